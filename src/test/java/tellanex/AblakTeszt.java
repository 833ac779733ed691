package tellanex;

import java.awt.Frame;

import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;

/**
 * A főablakot használó tesztek közös indítása: előbb egy megtartott Frame (a szövegosztályok
 * betöltése olvassa a Frame.getFrames()[0]-t, az pedig csak az élő ablakokat adja), aztán a főablak
 * az indításkori figyelmeztetés és súgó nélkül; a végén minden visszaáll.
 */
public abstract class AblakTeszt {
  /**
   * Created when the class is initialised and kept in a static field, so Frame.getFrames() is
   * never empty while tests run.
   */
  private static final Frame elsoFrame = new Frame();
  protected static TellaNex tellaNex;
  private static boolean hibaFigyelmeztetes, segitseg;

  /** létrehozza az első Frame-et, ha még nincs */
  public static Frame frameElobb() {
    // Any call forces class initialisation, so the frame exists once this returns.
    return elsoFrame;
  }

  @BeforeClass
  public static void ablakInditas() throws Exception {
    hibaFigyelmeztetes = Beallitasok.inditasnalHibaFigyelmeztetes;
    segitseg = Beallitasok.inditasnalSegitseg;
    // Turned off before the main window is built, so no startup dialog can block the test thread.
    Beallitasok.inditasnalHibaFigyelmeztetes = false;
    Beallitasok.inditasnalSegitseg = false;
    // The main window is built on the event thread and shared by every test in the class.
    SwingUtilities.invokeAndWait(() -> tellaNex = new TellaNex());
  }

  @AfterClass
  public static void ablakVege() throws Exception {
    SwingUtilities.invokeAndWait(() -> tellaNex.dispose());
    Beallitasok.inditasnalHibaFigyelmeztetes = hibaFigyelmeztetes;
    Beallitasok.inditasnalSegitseg = segitseg;
  }
}
