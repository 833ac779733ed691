package eltetra;

import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileWriter;

import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import tellanex.AblakTeszt;
import tellanex.Beallitasok;

/** a JDK súgó: helyi fájlok megnyitása (az utolsó oldal visszaállítása, oldal a fából) */
public class HtmlNezoFrameTest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  HtmlNezoFrame frame;

  static void oldal(File f, String szoveg) throws Exception {
    f.getParentFile().mkdirs();
    FileWriter fw = new FileWriter(f);
    fw.write("<html><body>" + szoveg + "</body></html>");
    fw.close();
  }

  /** a megjelenített oldal, ha betöltődött a várt oldal (a JEditorPane a háttérben tölt) */
  String betoltott(File vart) throws Exception {
    String[] oldal = new String[1];
    for (int i = 0; i < 100; i++) {
      SwingUtilities.invokeAndWait(() -> oldal[0] = String.valueOf(frame.htmlNezo.epHtmlNezo.getPage()));
      if (oldal[0].equals(vart.toURI().toURL().toString()))
        break;
      Thread.sleep(50);
    }
    return oldal[0];
  }

  @Test
  public void jdkSugoHelyiOldalai() throws Exception {
    AblakTeszt.frameElobb();
    File index = new File(tmp.getRoot(), "index.html");
    File a = new File(tmp.getRoot(), "sub" + File.separator + "a.html");
    File b = new File(tmp.getRoot(), "b.html");
    oldal(index, "index");
    oldal(a, "a");
    oldal(b, "b");
    String help = Beallitasok.JDKHelp, utolso = Beallitasok.JDKSegitsegUtolso;
    int[] geometria = {Beallitasok.JDKSegitsegPozX, Beallitasok.JDKSegitsegPozY, Beallitasok.JDKSegitsegSzelesseg,
        Beallitasok.JDKSegitsegMagassag, Beallitasok.JDKSegitsegSplitPaneStrukturaPoz};
    boolean kilepeskorMent = Beallitasok.kilepeskorMent;
    Beallitasok.JDKHelp = index.getPath();
    Beallitasok.JDKSegitsegUtolso = a.getPath();
    Beallitasok.kilepeskorMent = true;
    try {
      SwingUtilities.invokeAndWait(() -> frame = new HtmlNezoFrame(null, "JDKHELP"));
      // az utolsó oldal visszaállt
      assertEquals(a.toURI().toURL().toString(), betoltott(a));
      // a fában kijelölt oldal Enterrel nyílik meg
      SwingUtilities.invokeAndWait(() -> {
        HtmlNezoFileFa fa = frame.htmlNezoFileFa;
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) fa.getModel().getRoot();
        for (int i = 0; i < root.getChildCount(); i++) {
          DefaultMutableTreeNode node = (DefaultMutableTreeNode) root.getChildAt(i);
          if (node.toString().equals("b.html"))
            fa.setSelectionPath(new TreePath(node.getPath()));
        }
        fa.processKeyEvent(new KeyEvent(fa, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
            KeyEvent.VK_ENTER, '\n'));
      });
      assertEquals(b.toURI().toURL().toString(), betoltott(b));
    }
    finally {
      if (frame != null)
        SwingUtilities.invokeAndWait(() -> { frame.kilepes(); frame.dispose(); });
      Beallitasok.JDKHelp = help;
      Beallitasok.JDKSegitsegUtolso = utolso;
      Beallitasok.JDKSegitsegPozX = geometria[0];
      Beallitasok.JDKSegitsegPozY = geometria[1];
      Beallitasok.JDKSegitsegSzelesseg = geometria[2];
      Beallitasok.JDKSegitsegMagassag = geometria[3];
      Beallitasok.JDKSegitsegSplitPaneStrukturaPoz = geometria[4];
      Beallitasok.kilepeskorMent = kilepeskorMent;
    }
  }
}
