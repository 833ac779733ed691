/*
 * Checks that the help viewer opened from a modal dialog's help button belongs to that dialog, so
 * a second dialog's help still works after the first dialog's help was used. Each dialog is
 * created with invokeLater so the test thread is not blocked, and lathato polls until it appears.
 * Buttons are found either by the shared help icon or by their caption, and are clicked on the
 * event thread. The static settings the test changes are saved first and put back in finally, and
 * every window of the three dialog types is closed there.
 */
package eltetra;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.io.FileWriter;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import eltetra.beallitasok.JDKDialog;
import eltetra.beallitasok.ParameterekDialog;
import tellanex.Beallitasok;
import tellanex.Nyelv;
import tellanex.TellaNex;

/** a párbeszédablakok súgója: két ablak súgó gombja egymás után */
public class HtmlNezoDialogTest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * Searches the component tree depth first and returns the first JButton that matches. A button
   * matches when its icon is the very same object as ikon, which must be non-null, or when its
   * text equals szoveg. With a null ikon only the text counts, and with a null szoveg only the
   * icon counts. Returns null when nothing matches.
   */
  static JButton gomb(Container c, Object ikon, String szoveg) {
    for (Component k : c.getComponents()) {
      if (k instanceof JButton && (((JButton) k).getIcon() == ikon && ikon != null
          || szoveg != null && szoveg.equals(((JButton) k).getText())))
        return (JButton) k;
      // JButton is itself a Container, so the search also descends into buttons; the button check
      // above runs first.
      if (k instanceof Container) {
        JButton b = gomb((Container) k, ikon, szoveg);
        if (b != null)
          return b;
      }
    }
    return null;
  }

  /** a látható (modális) ablak a megadott osztályból; vár rá */
  public static <T extends Window> T lathato(Class<T> osztaly) throws Exception {
    // Polls up to 100 times at 50 ms, about five seconds, and returns the first showing window of
    // the class. fail throws, so the return after it only satisfies the compiler.
    for (int i = 0; i < 100; i++) {
      for (Window w : Window.getWindows())
        if (osztaly.isInstance(w) && w.isShowing())
          return osztaly.cast(w);
      Thread.sleep(50);
    }
    fail(osztaly.getName() + " nem látszik");
    return null;
  }

  static void kattint(JButton b) throws Exception {
    // invokeAndWait returns only after the click's listeners have run on the event thread.
    SwingUtilities.invokeAndWait(() -> b.doClick());
  }

  @Test
  public void masodikAblakSugojaHasznalhato() throws Exception {
    Frame frame = new Frame();
    // A minimal local page that the help viewer loads instead of the real help.
    File index = tmp.newFile("index.html");
    FileWriter fw = new FileWriter(index);
    fw.write("<html><body>súgó</body></html>");
    fw.close();
    // The help path and the help dialog's position and size are recorded here and restored in
    // finally.
    String localSegitseg = TellaNex.localSegitseg;
    int[] geometria = {Beallitasok.segitsegDialogPozX, Beallitasok.segitsegDialogPozY,
        Beallitasok.segitsegDialogSzelesseg, Beallitasok.segitsegDialogMagassag};
    TellaNex.localSegitseg = index.getPath();
    boolean kilepeskorMent = Beallitasok.kilepeskorMent;
    Beallitasok.kilepeskorMent = true;
    // Captions come from Nyelv exactly as the program sets them on its buttons, so finding a
    // button by text works in whatever language is loaded.
    String megsem = szoveg("Cancel"), ok = szoveg("Ok");
    try {
      // első ablak: súgó, majd Mégsem (elrejti az ablakot)
      SwingUtilities.invokeLater(() -> new ParameterekDialog(frame));
      JDialog elso = lathato(ParameterekDialog.class);
      kattint(gomb(elso, TellaNex.iIdea, null));
      // The owner check fails if the help window were attached to the main frame instead of the
      // dialog that asked for it.
      assertSame(elso, lathato(HtmlNezoDialog.class).getOwner());
      kattint(gomb(elso, null, megsem));
      // második ablak súgója: ehhez az ablakhoz tartozik, így a modális ablak nem tiltja le
      SwingUtilities.invokeLater(() -> new JDKDialog(frame, null));
      JDialog masodik = lathato(JDKDialog.class);
      kattint(gomb(masodik, TellaNex.iIdea, null));
      // lathato returns the first showing HtmlNezoDialog, so the help window from the first dialog
      // must no longer be showing at this point.
      HtmlNezoDialog sugo = lathato(HtmlNezoDialog.class);
      assertSame(masodik, sugo.getOwner());
      kattint(gomb(sugo, null, ok));
      assertFalse(sugo.isShowing());
      kattint(gomb(masodik, null, megsem));
    }
    finally {
      // Runs even after a failed assertion, so no modal dialog stays open to block later tests.
      for (Window w : Window.getWindows())
        if (w instanceof ParameterekDialog || w instanceof JDKDialog || w instanceof HtmlNezoDialog)
          SwingUtilities.invokeAndWait(() -> { w.setVisible(false); w.dispose(); });
      TellaNex.localSegitseg = localSegitseg;
      Beallitasok.kilepeskorMent = kilepeskorMent;
      Beallitasok.segitsegDialogPozX = geometria[0];
      Beallitasok.segitsegDialogPozY = geometria[1];
      Beallitasok.segitsegDialogSzelesseg = geometria[2];
      Beallitasok.segitsegDialogMagassag = geometria[3];
    }
  }

  /** a gomb felirata, ahogy a program beállítja */
  static String szoveg(String kulcs) {
    JButton minta = new JButton();
    Nyelv.set(minta, kulcs);
    return minta.getText();
  }
}
