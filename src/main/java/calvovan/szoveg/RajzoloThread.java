package calvovan.szoveg;

import javax.swing.SwingUtilities;

/**
   Ez az egyszerű THREAD egy bizonyos JavaText-nek kell, hogy odaadjuk a JavaText megjelenítőjét.
 */
public class RajzoloThread extends Thread
{
  /**
   * Each thread handles a single JavaText and runs at most once.
   */
  private JavaText javaText;
  private boolean ujraErtelmezes;
  
  /**
     A boolean érték szerint indulhat rögtön a Thread; a rajzoláshoz a paraméterül kapott javaText méreteit veszi alapul.
   */
  public RajzoloThread(JavaText javaText, boolean ujraErtelmezes, boolean run)
  {
    this.javaText = javaText;
    this.ujraErtelmezes = ujraErtelmezes;

    if (run)
    {
      start();
    }
  }
  
  public void run()
  {
    // Re-parsing before painting keeps the drawn view in step with the changed text.
    if (ujraErtelmezes)
    {
      javaText.ertelmezes();
    }
    // Paints at once on the event thread, after the parse done on this thread.
    SwingUtilities.invokeLater(new Runnable()
    {
      public void run()
      {
        javaText.paintImmediately(0,0,javaText.getWidth(), javaText.getHeight());
      }
    });
  }
  
  public void szalFogas()throws InterruptedException
  {
    if (isAlive())
    {
      // Waits at most 10 milliseconds, so the caller is never blocked for long.
      join(10);
    }
  }
}
