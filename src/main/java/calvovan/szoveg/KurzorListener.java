/*
 * Callback receiving three int values, sor, oszlop and pozicio, in one call.
 */
package calvovan.szoveg;

public interface KurzorListener
{
  public void kurzorModosult(int sor, int oszlop, int pozicio);
}
