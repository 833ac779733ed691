/*
 * Tests the JDK help frame and viewer against local HTML files in a temporary folder. The first
 * test checks that the frame reopens the page stored as last visited, and that pressing Enter on a
 * tree node loads that page. The second test checks that the viewer reports a missing or unset
 * help file in its path label and is still built. The viewer loads pages in the background, so
 * betoltott polls the shown URL on the event thread. The help settings are saved before each
 * change and restored in finally.
 */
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
import tellanex.Nyelv;

/** a JDK súgó: helyi fájlok megnyitása (az utolsó oldal visszaállítása, oldal a fából) */
public class HtmlNezoFrameTest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  HtmlNezoFrame frame;

  /**
   * The parent folders are created first because one page lives in a subfolder.
   */
  static void oldal(File f, String szoveg) throws Exception {
    f.getParentFile().mkdirs();
    FileWriter fw = new FileWriter(f);
    fw.write("<html><body>" + szoveg + "</body></html>");
    fw.close();
  }

  /** a megjelenített oldal, ha betöltődött a várt oldal (a JEditorPane a háttérben tölt) */
  String betoltott(File vart) throws Exception {
    // The one-element array lets the lambda running on the event thread hand the page back.
    // String.valueOf turns a missing page into "null". The loop tries up to 100 times at 50 ms,
    // and it returns the last value read even without a match, so the caller's assertEquals shows
    // what was actually loaded.
    String[] oldal = new String[1];
    for (int i = 0; i < 100; i++) {
      SwingUtilities.invokeAndWait(() -> oldal[0] = String.valueOf(frame.htmlNezo.epHtmlNezo.getPage()));
      // The expected form is the file: URL that toURI().toURL() gives, which the comparison needs
      // to match exactly.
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
    // The last visited page is in a subfolder, not the index, so the check shows that the stored
    // page is restored rather than the start page.
    Beallitasok.JDKSegitsegUtolso = a.getPath();
    Beallitasok.kilepeskorMent = true;
    try {
      SwingUtilities.invokeAndWait(() -> frame = new HtmlNezoFrame(null, "JDKHELP"));
      // az utolsó oldal visszaállt
      assertEquals(a.toURI().toURL().toString(), betoltott(a));
      // a fában kijelölt oldal Enterrel nyílik meg
      SwingUtilities.invokeAndWait(() -> {
        // Only the root's direct children are searched, and b.html lies directly in the help
        // folder.
        HtmlNezoFileFa fa = frame.htmlNezoFileFa;
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) fa.getModel().getRoot();
        for (int i = 0; i < root.getChildCount(); i++) {
          DefaultMutableTreeNode node = (DefaultMutableTreeNode) root.getChildAt(i);
          if (node.toString().equals("b.html"))
            fa.setSelectionPath(new TreePath(node.getPath()));
        }
        // The synthetic Enter press is passed straight to processKeyEvent, with no modifiers, on
        // the event thread.
        fa.processKeyEvent(new KeyEvent(fa, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
            KeyEvent.VK_ENTER, '\n'));
      });
      assertEquals(b.toURI().toURL().toString(), betoltott(b));
    }
    finally {
      // frame stays null if construction failed, and then only the settings are restored.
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

  @Test
  public void jdkSugoBetoltesiHibajaLatszik() throws Exception {
    AblakTeszt.frameElobb();
    String help = Beallitasok.JDKHelp;
    HtmlNezo[] nezo = new HtmlNezo[2];
    try {
      // nem létező súgó fájl: a hibaüzenet megmarad
      Beallitasok.JDKHelp = new File(tmp.getRoot(), "nincs.html").getPath();
      // The expected URL is built with the same helper the viewer uses, so the message text
      // matches exactly.
      String url = HtmlNezo.getFileURL(Beallitasok.JDKHelp).toString();
      SwingUtilities.invokeAndWait(() -> nezo[0] = new HtmlNezo(null, HtmlNezo.JDKHELP));
      assertEquals(Nyelv.get("HtmlView.Error", url), nezo[0].lbUtvonal.getText());
      // beállítás nélkül: a néző akkor is felépül, hibaüzenettel
      Beallitasok.JDKHelp = null;
      SwingUtilities.invokeAndWait(() -> nezo[1] = new HtmlNezo(null, HtmlNezo.JDKHELP));
      // The label sits two levels below the viewer itself, which shows the viewer's layout was
      // built despite the load error.
      assertSame(nezo[1], nezo[1].lbUtvonal.getParent().getParent());
      // With no help path set, the error message carries the text "null" as its URL.
      assertEquals(Nyelv.get("HtmlView.Error", "null"), nezo[1].lbUtvonal.getText());
    }
    finally {
      Beallitasok.JDKHelp = help;
    }
  }
}
