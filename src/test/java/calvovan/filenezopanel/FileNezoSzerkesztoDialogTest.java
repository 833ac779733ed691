/*
 * Checks that FileNezoSzerkesztoDialog can be built without arguments and that a failed save is
 * reported. The failure test points the dialog at /dev/full, opens it with invokeLater because
 * showDialog blocks, enters text in the editor and presses Ok. It then finds the error dialog by
 * its title, closes it, presses Mégsem and expects showDialog to return false.
 */
package calvovan.filenezopanel;

import static org.junit.Assert.*;

import java.awt.Window;
import java.io.File;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.Test;

import calvovan.szoveg.JavaTextArea;
import tellanex.AblakTeszt;

/** a minta fájl szerkesztő ablaka */
public class FileNezoSzerkesztoDialogTest {

  /** a paraméter nélküli konstruktor is használható ablakot ad */
  @Test
  public void parameterNelkul() throws Exception {
    AblakTeszt.frameElobb();
    SwingUtilities.invokeAndWait(() -> new FileNezoSzerkesztoDialog().dispose());
  }

  /** Ok, de a fájl nem írható (tele a lemez): hibaüzenet, az ablak nyitva marad, nem jelez sikert */
  @Test
  public void sikertelenMentes() throws Exception {
    AblakTeszt.frameElobb();
    FileNezoSzerkesztoDialog[] d = new FileNezoSzerkesztoDialog[1];
    Boolean[] eredmeny = new Boolean[1];
    // On Linux, writing to /dev/full always fails with no space left on device.
    SwingUtilities.invokeAndWait(() -> d[0] = new FileNezoSzerkesztoDialog(null, null, new File("/dev/full")));
    SwingUtilities.invokeLater(() -> eredmeny[0] = d[0].showDialog());
    try {
      for (int i = 0; i < 100 && !d[0].isShowing(); i++)
        Thread.sleep(50);
      SwingUtilities.invokeLater(() -> {
        ((JavaTextArea) ((JPanel) d[0].getContentPane().getComponent(0)).getComponent(1)).setText("class A {}");
        d[0].btOk.doClick();
      });
      JDialog hiba = null;
      for (int i = 0; i < 100 && hiba == null; i++) {
        Thread.sleep(50);
        for (Window w : Window.getWindows())
          if (w != d[0] && w instanceof JDialog && w.isShowing() && d[0].getTitle().equals(((JDialog) w).getTitle()))
            hiba = (JDialog) w;
      }
      assertNotNull("nincs hibaüzenet", hiba);
      JDialog h = hiba;
      SwingUtilities.invokeAndWait(() -> h.dispose());
      assertTrue(d[0].isShowing());
      SwingUtilities.invokeAndWait(() -> d[0].btMegsem.doClick());
      // showDialog's result is stored on the event thread after Mégsem, so the test polls until it
      // is set.
      for (int i = 0; i < 100 && eredmeny[0] == null; i++)
        Thread.sleep(50);
      assertEquals(Boolean.FALSE, eredmeny[0]);
    }
    finally {
      // Disposes the dialog even when an assertion failed, so no window is left behind.
      SwingUtilities.invokeAndWait(() -> d[0].dispose());
    }
  }
}
