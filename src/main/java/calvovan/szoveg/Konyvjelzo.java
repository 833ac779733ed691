/*
 * Records a file name with x and y ints; equals holds only when all three match, comparing file by
 * String.equals.
 */
package calvovan.szoveg;

public class Konyvjelzo
{
  public String file;
  public int x, y;
  
  public Konyvjelzo(String file, int x, int y)
  {
    this.file = file;
    this.x = x;
    this.y = y;
  }
  
  public boolean equals(Object o)
  {
    if (o instanceof Konyvjelzo)
    {
      if (file.equals(((Konyvjelzo)o).file) && x == ((Konyvjelzo)o).x && y == ((Konyvjelzo)o).y)
      {
        return true;
      }
    }
    return false;
  }
}
