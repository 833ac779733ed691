/*
 * Callback with one method, szovegKijelolve, that receives a single boolean flag.
 */
package calvovan.szoveg;

public interface KijelolveListener
{
  public void szovegKijelolve(boolean kijeloles);
}
