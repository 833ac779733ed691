/*
 * Tests the jar/zip browser dialog on small jar files built in a temporary folder. Each test
 * selects an entry, presses Open, and checks through isFileBetoltve that the main window loaded
 * the entry as a jar: URL. The first test opens the dialog as the file browser does and finds it
 * by polling the showing windows. The second creates a source-jar browser, a zip viewer and
 * another source-jar browser in turn on the event thread. The browser list, the source jar path
 * and kilepeskorMent are restored in finally.
 */
package eltetra;

import static org.junit.Assert.*;

import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Vector;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import tellanex.Beallitasok;
import tellanex.AblakTeszt;

/** a jar/zip böngésző: egy bejegyzés megnyitása a szerkesztőben */
public class OsztalyBongeszoDialogTest extends AblakTeszt {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();


  @Test
  public void jarBejegyzesMegnyitasa() throws Exception {
    // The single entry a/B.java gives a tree with root, then folder a, then B.java, which the
    // selection below relies on.
    File jar = new File(tmp.getRoot(), "Tar.jar");
    JarOutputStream jo = new JarOutputStream(new FileOutputStream(jar));
    jo.putNextEntry(new ZipEntry("a/B.java"));
    jo.write("class B {}\n".getBytes());
    jo.close();
    Vector lista = Beallitasok.osztalyBongeszo;
    boolean kilepeskorMent = Beallitasok.kilepeskorMent;
    Beallitasok.kilepeskorMent = true;
    OsztalyBongeszoDialog d = null;
    try {
      // ahogy a fájlböngésző nyitja jar fájlon
      SwingUtilities.invokeLater(() -> new OsztalyBongeszoDialog(tellaNex, OsztalyBongeszoDialog.JARZIPFILENEZO,
          jar.getPath()).setVisible(true));
      // Polls up to 100 times at 50 ms and stops as soon as a showing browser dialog is found.
      for (int i = 0; i < 100 && d == null; i++) {
        Thread.sleep(50);
        for (Window w : Window.getWindows())
          if (w instanceof OsztalyBongeszoDialog && w.isShowing())
            d = (OsztalyBongeszoDialog) w;
      }
      assertNotNull(d);
      // The lambda below needs an effectively final copy because d is reassigned in the loop.
      OsztalyBongeszoDialog ablak = d;
      SwingUtilities.invokeAndWait(() -> {
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) ablak.trFa.getModel().getRoot();
        DefaultMutableTreeNode a = (DefaultMutableTreeNode) root.getChildAt(0);
        // The path is root, then its first child a, then a's first child, the only entry.
        ablak.trFa.setSelectionPath(new TreePath(new Object[] {root, a, a.getChildAt(0)}));
        ablak.btMegnyit.doClick();
      });
      // The expected name has the form jar:file:...!/a/B.java.
      assertTrue(tellaNex.isFileBetoltve("jar:" + jar.toURI().toURL() + "!/a/B.java"));
    }
    finally {
      if (d != null)
        d.dispose();
      Beallitasok.osztalyBongeszo = lista;
      Beallitasok.kilepeskorMent = kilepeskorMent;
    }
  }

  /** egy bejegyzésű jar ("class B {}") */
  public static File jar(File f, String bejegyzes) throws Exception {
    // Writes exactly one entry whose content is always "class B {}\n", whatever the entry name is,
    // and returns the same File.
    JarOutputStream jo = new JarOutputStream(new FileOutputStream(f));
    jo.putNextEntry(new ZipEntry(bejegyzes));
    jo.write("class B {}\n".getBytes());
    jo.close();
    return f;
  }

  @Test
  public void forrasJarSrcMappajaZipNezoUtan() throws Exception {
    // The entry sits under src/, so the source jar's tree has the src level.
    File forras = jar(new File(tmp.getRoot(), "src.jar"), "src/a/B.java");
    File zip = jar(new File(tmp.getRoot(), "Z.jar"), "b/C.java");
    Vector lista = Beallitasok.osztalyBongeszo;
    String javaSrcJar = Beallitasok.javaSrcJar;
    boolean kilepeskorMent = Beallitasok.kilepeskorMent;
    Beallitasok.kilepeskorMent = true;
    Beallitasok.javaSrcJar = forras.getPath();
    try {
      // a forrás JAR fája (a rejtett src szinttel), majd egy zip nézője, aztán újra a tárolt forrás fa
      SwingUtilities.invokeAndWait(() -> {
        // The source-jar browser takes its jar from Beallitasok.javaSrcJar, so its path argument
        // is empty.
        new OsztalyBongeszoDialog(tellaNex, OsztalyBongeszoDialog.JAVASRCJARBONGESZO, "").dispose();
        new OsztalyBongeszoDialog(tellaNex, OsztalyBongeszoDialog.JARZIPFILENEZO, zip.getPath()).dispose();
        OsztalyBongeszoDialog d = new OsztalyBongeszoDialog(tellaNex, OsztalyBongeszoDialog.JAVASRCJARBONGESZO, "");
        // The class is chosen by its dotted name without the src level, yet the loaded URL must
        // still contain src/a/B.java.
        d.cboxOsztaly.setSelectedItem("a.B.java");
        d.btMegnyit.doClick();
        d.dispose();
      });
      assertTrue(tellaNex.isFileBetoltve("jar:" + forras.toURI().toURL() + "!/src/a/B.java"));
    }
    finally {
      Beallitasok.osztalyBongeszo = lista;
      Beallitasok.javaSrcJar = javaSrcJar;
      Beallitasok.kilepeskorMent = kilepeskorMent;
    }
  }
}
