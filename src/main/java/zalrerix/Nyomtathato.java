/*
 * A Printable that also prepares its data, reports its page count and learns when printing ends.
 */
package zalrerix;

import java.awt.print.PageFormat;
import java.awt.print.Printable;

public interface Nyomtathato extends Printable
{
  public void getNyomtatandoAdat(PageFormat pageFormat);
  public int getNyomtatandoLapokSzama();
  public void nyomtatasVege();
}
