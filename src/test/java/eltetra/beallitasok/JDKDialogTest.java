/*
 * Checks that the JDK options dialog fills the java, javac and javadoc path fields from a chosen
 * JDK root folder. Setup saves four static settings, blanks them, posts the main window's
 * "Options.JDKOptions" action and waits for the dialog. Teardown presses the dialog's cancel
 * button and restores the saved values. The test thread drives the folder chooser itself: it posts
 * the button click with invokeLater, polls for the chooser to appear, then approves or cancels it
 * through invokeAndWait.
 */
package eltetra.beallitasok;

import static eltetra.HtmlNezoDialogTest.lathato;
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import tellanex.AblakTeszt;
import tellanex.Beallitasok;

/** JDK beállítások, Mind beállít: a választott JDK gyökérből kitölti a programok útvonalát */
public class JDKDialogTest extends AblakTeszt {

  /**
   * The running JVM's home folder serves as the JDK root, so the expected paths are built from it.
   */
  static final String JAVA_HOME = System.getProperty("java.home");
  JDKDialog dialog;
  String[] mentett;

  /**
   * Runs the task on the event thread and blocks until it has finished.
   */
  static void edt(Runnable r) throws Exception {
    SwingUtilities.invokeAndWait(r);
  }

  /** a látható mappa választó (a JDialog tartalma a JFileChooser); vár rá */
  static JFileChooser valaszto() throws Exception {
    // Polls up to 200 times at 50 ms, about 10 seconds, for a showing JDialog whose first content
    // component is a JFileChooser.
    for (int i = 0; i < 200; i++) {
      for (Window w : Window.getWindows())
        if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane().getComponentCount() > 0
            && ((JDialog) w).getContentPane().getComponent(0) instanceof JFileChooser)
          return (JFileChooser) ((JDialog) w).getContentPane().getComponent(0);
      Thread.sleep(50);
    }
    // fail throws an AssertionError, so the return below is only there for the compiler.
    fail("nem nyílt meg a választó");
    return null;
  }

  @Before
  public void nyitas() throws Exception {
    // Saved before anything is changed, in the order that visszaallitas reads back by index.
    mentett = new String[] {Beallitasok.java, Beallitasok.javac, Beallitasok.javadoc, Beallitasok.javaSrcJar};
    // az első indítás alapértéke: Linuxon nincs mappa része
    Beallitasok.javaSrcJar = "C:\\jdk1.3\\src.jar";
    // Empty paths, so any text in the fields afterwards was set by the dialog.
    Beallitasok.java = Beallitasok.javac = Beallitasok.javadoc = "";
    // Only posted, not awaited, so the test thread stays free to find the dialog through lathato.
    SwingUtilities.invokeLater(() -> tellaNex.actionPerformed(new ActionEvent(tellaNex, 0, "Options.JDKOptions")));
    dialog = lathato(JDKDialog.class);
  }

  @After
  public void visszaallitas() throws Exception {
    // The dialog is closed through its own cancel button before the static settings are restored.
    edt(() -> dialog.btMegsem.doClick());
    Beallitasok.java = mentett[0];
    Beallitasok.javac = mentett[1];
    Beallitasok.javadoc = mentett[2];
    Beallitasok.javaSrcJar = mentett[3];
  }

  @Test
  public void mindBeallitAJDKGyokerebol() throws Exception {
    // The normal background, kept so the test can check it returns after the chooser closes.
    Color szin = dialog.tfJava.getBackground();
    // Posted rather than awaited, because the click opens the chooser and may not return until the
    // chooser closes.
    SwingUtilities.invokeLater(() -> dialog.btMindBeallit.doClick());
    JFileChooser valaszto = valaszto();
    // While the chooser is open, the java field is expected to be highlighted in cyan.
    assertEquals(Color.cyan, dialog.tfJava.getBackground());
    edt(() -> {
      valaszto.setSelectedFile(new File(JAVA_HOME));
      valaszto.approveSelection();
    });
    // An empty task on the event thread lets the events queued by the approval run before the
    // fields are read.
    edt(() -> {});
    // With a JAVA_HOME of /opt/jdk, for example, the expected java path is /opt/jdk/bin/java.
    String bin = JAVA_HOME + File.separator + "bin" + File.separator;
    assertEquals(bin + "java", dialog.tfJava.getText());
    assertEquals(bin + "javac", dialog.tfJavac.getText());
    assertEquals(bin + "javadoc", dialog.tfJavadoc.getText());
    assertEquals(szin, dialog.tfJava.getBackground());

    // mappa résszel a választó ott indul; Mégsem: a mezők maradnak, a színük visszaáll
    edt(() -> {
      // The marker "x" shows whether cancelling leaves the field untouched.
      dialog.tfJava.setText("x");
      // The src field gets a path inside JAVA_HOME/lib, so the chooser is expected to open in that
      // folder.
      dialog.tfJavaSrcJar.setText(JAVA_HOME + File.separator + "lib" + File.separator + "src.zip");
    });
    SwingUtilities.invokeLater(() -> dialog.btMindBeallit.doClick());
    JFileChooser masodik = valaszto();
    // The chooser's start folder must equal the folder part of the src field.
    assertEquals(new File(JAVA_HOME, "lib"), masodik.getCurrentDirectory());
    edt(() -> masodik.cancelSelection());
    edt(() -> {});
    assertEquals("x", dialog.tfJava.getText());
    assertEquals(szin, dialog.tfJava.getBackground());
  }
}
