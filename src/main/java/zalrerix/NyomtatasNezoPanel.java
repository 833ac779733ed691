package zalrerix;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import javax.swing.JPanel;

import calvovan.szoveg.TextErtelmezo;

/**
 * Shows one page of a Nyomtathato at the current magnification and remembers whether the last page
 * drawn existed.
 */
public class NyomtatasNezoPanel extends JPanel
{
  private Nyomtathato nyomtathato;
  private PageFormat pageFormat;
  private int pageIndex=0;
  /**
   * Result of the last print call. 0 equals Printable.PAGE_EXISTS.
   */
  private int nyomtatoValasz=0;
  private double nagyitas=1.0;
  public NyomtatasNezoPanel(Nyomtathato nyomtathato,PageFormat pageFormat)
  {
    this.nyomtathato=nyomtathato;
    this.pageFormat=pageFormat;
    setForeground(TextErtelmezo.nyHatterColor);
    // PageFormat sizes are in 1/72 inch and are truncated to whole pixels at magnification 1.0.
    setPreferredSize(new Dimension((int)pageFormat.getWidth(),(int)pageFormat.getHeight()));
    repaint();
  }
  public int getPageIndex()
  {
    return pageIndex;
  }
  public void setPageIndex(int oldalIndex)
  {
    if(oldalIndex>=0&&oldalIndex<nyomtathato.getNyomtatandoLapokSzama())
      pageIndex=oldalIndex;
    // Repaints at once even when the index is out of range and left unchanged.
    paintImmediately(0,0,getWidth(),getHeight());
  }
  public void kovetkezo()
  {
    pageIndex++;
    // Azonnali rajzolás, hogy a nyomtatoValasz már az új lapra vonatkozzon
    paintImmediately(0,0,getWidth(),getHeight());
    if(nyomtatoValasz==Printable.NO_SUCH_PAGE)
    {
      pageIndex--;
      // The last paint found no page, so the previous page is drawn again.
      repaint();
    }
  }
  public void elozo()
  {
    if(pageIndex>0)
    {
      pageIndex--;
      paintImmediately(0,0,getWidth(),getHeight());
    }
  }
  public void setNagyitas(double nagyitas)
  {
    this.nagyitas=nagyitas;
    // Scales the scrollable size, so a 600x800 page at 1.5 becomes 900x1200.
    setPreferredSize(new Dimension((int)(pageFormat.getWidth()*nagyitas),(int)(pageFormat.getHeight()*nagyitas)));
    repaint();
  }
  public double getNagyitas()
  {
    return nagyitas;
  }
  /**
   * Scales the page by the magnification, fills its background, then lets the Printable draw the
   * current page; its return value is kept for kovetkezo, and an exception counts as NO_SUCH_PAGE.
   */
  public void paint(Graphics g)
  {
    super.paint(g);
    Graphics2D g2=(Graphics2D)g;
    // Scaling comes first so that both the background and the page content are magnified.
    g2.scale(nagyitas,nagyitas);
    g2.setColor(TextErtelmezo.nyHatterColor);
    g2.fillRect(0,0,(int)pageFormat.getWidth(),(int)pageFormat.getHeight());
    try
    {
      nyomtatoValasz=nyomtathato.print(g2,pageFormat,pageIndex);
    }
    catch (Exception e)
    {
      // hibás lapra nem lehet továbblépni
      nyomtatoValasz=Printable.NO_SUCH_PAGE;
    }
  }
}
