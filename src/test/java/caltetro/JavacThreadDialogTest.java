/*
 * Runs JavacThreadDialog with a shell script in place of the javac setting: one script sleeps, the
 * other exits at once. javacFuttat blocks while the dialog shows, so it is started with
 * invokeLater and the test thread polls Window.getWindows for the dialog. The javac setting is
 * static, so each test restores it in finally and presses Mégsem on any dialog still showing.
 */
package caltetro;

import static org.junit.Assert.*;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import tellanex.Beallitasok;
import tellanex.AblakTeszt;

/** a fordítás ablaka: a bezáró gomb leállítja a fordítást */
public class JavacThreadDialogTest extends AblakTeszt {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();


  @Test
  public void bezarasLeallitja() throws Exception {
    // a "javac" sokáig dolgozna
    File javac = JavacThreadTest.javac(tmp.getRoot(), "exec /bin/sleep 30\n");
    File a = tmp.newFile("A.java");
    String eredetiJavac = Beallitasok.javac;
    Beallitasok.javac = javac.getPath();
    // Starts as true, so the assertFalse below passes only if javacFuttat really returned false.
    boolean[] eredmeny = {true};
    JavacThreadDialog d = null;
    try {
      SwingUtilities.invokeLater(() -> eredmeny[0] = new JavacThreadDialog(tellaNex, a.getPath(),
          tellaNex.tpKimenetek, tellaNex.lbInfo).javacFuttat());
      // Polls up to 100 times 50 ms, about 5 seconds, for the dialog to show.
      for (int i = 0; i < 100 && d == null; i++) {
        Thread.sleep(50);
        for (Window w : Window.getWindows())
          if (w instanceof JavacThreadDialog && w.isShowing())
            d = (JavacThreadDialog) w;
      }
      assertNotNull(d);
      JavacThreadDialog ablak = d;
      // WINDOW_CLOSING stands for the title-bar close button, and it is dispatched on the event
      // thread.
      SwingUtilities.invokeAndWait(() -> ablak.dispatchEvent(new WindowEvent(ablak, WindowEvent.WINDOW_CLOSING)));
      for (int i = 0; i < 100 && d.isShowing(); i++)
        Thread.sleep(50);
      assertFalse(d.isShowing());
      // The empty task lets the queued lambda finish storing javacFuttat's result before it is
      // read.
      SwingUtilities.invokeAndWait(() -> {});
      assertFalse(eredmeny[0]);
    }
    finally {
      // a Mégsem gomb zár, ha a bezárás nem tette
      if (d != null && d.isShowing()) {
        JavacThreadDialog ablak = d;
        SwingUtilities.invokeAndWait(() -> ablak.btMegsem.doClick());
      }
      Beallitasok.javac = eredetiJavac;
    }
  }

  /** a megjelenítés előtt végző fordítás után is bezárul az ablak, és az órája megáll */
  @Test
  public void gyorsForditasUtanBezarulEsOraMegall() throws Exception {
    // This script exits with code 0 immediately.
    File javac = JavacThreadTest.javac(tmp.getRoot(), "exit 0\n");
    File a = tmp.newFile("A.java");
    String eredetiJavac = Beallitasok.javac;
    Beallitasok.javac = javac.getPath();
    JavacThreadDialog[] d = {null};
    try {
      SwingUtilities.invokeLater(() -> d[0] = new JavacThreadDialog(tellaNex, a.getPath(), tellaNex.tpKimenetek, tellaNex.lbInfo) {
        // Waits for tr.join() before showing, so the compilation has ended before setVisible(true)
        // runs.
        public void setVisible(boolean b) {
          // a fordítás még a megjelenítés előtt véget ér
          if (b)
            try {
              tr.join();
            }
            catch (InterruptedException e) {
            }
          super.setVisible(b);
        }
      });
      // Polls up to 60 times 50 ms, about 3 seconds, and d[0] is set once the constructor and
      // javacFuttat have returned.
      for (int i = 0; i < 60 && d[0] == null; i++)
        Thread.sleep(50);
      assertNotNull(d[0]);
      // The dialog must not stay open even though it appeared only after the work had finished.
      assertFalse(d[0].isShowing());
      String ido = d[0].lbIdo.getText();
      // The time label must stay unchanged for 1.5 seconds.
      Thread.sleep(1500);
      assertEquals(ido, d[0].lbIdo.getText());
    }
    finally {
      for (Window w : Window.getWindows())
        if (w instanceof JavacThreadDialog && w.isShowing())
          SwingUtilities.invokeAndWait(() -> ((JavacThreadDialog) w).btMegsem.doClick());
      Beallitasok.javac = eredetiJavac;
    }
  }
}
