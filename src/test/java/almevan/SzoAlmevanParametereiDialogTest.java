package almevan;

import static eltetra.HtmlNezoDialogTest.lathato;
import static org.junit.Assert.*;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import calvovan.szoveg.JavaTextArea;
import tellanex.AblakTeszt;
import tellanex.Beallitasok;

/** keresés és csere a főablak Search.Find menüpontjából, a dialógusok gombjaival */
public class SzoAlmevanParametereiDialogTest extends AblakTeszt {

  static final String SZOVEG = "int Szilva = 1;\nint Alma = 2;\nint Szilva = 3;\nint Szilva = 4;\n";
  JavaTextArea jta;
  Object[] mentett;

  static void edt(Runnable r) throws Exception {
    SwingUtilities.invokeAndWait(r);
  }

  @Before
  public void megnyitas() throws Exception {
    mentett = new Object[] {Beallitasok.almevan, Beallitasok.almevanCsere, Beallitasok.almevanKurzortol,
        Beallitasok.almevanKisNagyBetu, Beallitasok.almevanTeljesSzora, Beallitasok.almevanLefele};
    File f = File.createTempFile("Keres", ".java");
    f.deleteOnExit();
    Files.write(f.toPath(), SZOVEG.getBytes());
    edt(() -> tellaNex.fileMegnyit(f.getPath(), 0));
    jta = (JavaTextArea) tellaNex.getAktualisFile();
  }

  @After
  public void visszaallitas() throws Exception {
    for (Window w : Window.getWindows())
      if (w instanceof JDialog && w.isShowing())
        edt(() -> w.setVisible(false));
    Beallitasok.almevan = (Vector) mentett[0];
    Beallitasok.almevanCsere = (Vector) mentett[1];
    Beallitasok.almevanKurzortol = (Boolean) mentett[2];
    Beallitasok.almevanKisNagyBetu = (Boolean) mentett[3];
    Beallitasok.almevanTeljesSzora = (Boolean) mentett[4];
    Beallitasok.almevanLefele = (Boolean) mentett[5];
  }

  /** a Search.Find dialógusa (modális, az eseménysoron nyílik), lefelé keresve az elejétől */
  SzoAlmevanParametereiDialog parameterek(String keres, String csere, boolean kisNagy) throws Exception {
    SwingUtilities.invokeLater(() -> tellaNex.actionPerformed(new ActionEvent(tellaNex, 0, "Search.Find")));
    SzoAlmevanParametereiDialog d = lathato(SzoAlmevanParametereiDialog.class);
    edt(() -> {
      d.cboxKeres.getEditor().setItem(keres);
      d.cboxCsere.getEditor().setItem(csere);
      d.cbKisNagyBetu.setSelected(kisNagy);
      d.cbKurzortol.setSelected(false);
      d.cbTeljesSzora.setSelected(false);
      d.rbAlmevanLefele.setSelected(true);
    });
    return d;
  }

  /** összes csere: a csere szövegében álló keresett szót nem cseréli újra, és véget ér */
  @Test
  public void osszesCsereMindenTalalatotEgyszer() throws Exception {
    SzoAlmevanParametereiDialog d = parameterek("Szilva", "PirosSzilva", true);
    edt(() -> d.btOsszCsere.doClick());
    assertEquals(SZOVEG.replace("Szilva", "PirosSzilva"), jta.getText());
  }

  /** csere, majd Következő: minden találatot egyszer ajánl és cserél, a végén jelzi, hogy nincs több */
  @Test
  public void csereLepesenkentMindenTalalatotEgyszer() throws Exception {
    String vart = SZOVEG.replace("Szilva", "PirosSzilva");
    SzoAlmevanParametereiDialog d = parameterek("Szilva", "PirosSzilva", true);
    SwingUtilities.invokeLater(() -> d.btSzovegCsere.doClick());
    SzoAlmevanDialog lepes = lathato(SzoAlmevanDialog.class);
    for (int poz = vart.indexOf("PirosSzilva"); poz >= 0; poz = vart.indexOf("PirosSzilva", poz + 1)) {
      assertEquals(poz, jta.getKurzorPozicio());
      assertEquals("Szilva", jta.getKijeloltText());
      SwingUtilities.invokeLater(() -> lepes.btKovetkezo.doClick());
      edt(() -> {});
    }
    JOptionPane vege = (JOptionPane) lathato(JDialog.class).getContentPane().getComponent(0);
    edt(() -> vege.setValue(JOptionPane.OK_OPTION));
    assertFalse(lepes.isShowing());
    assertEquals(vart, jta.getText());
  }

  /** összes keresése kis/nagybetű nélkül: a lista a sort úgy mutatja, ahogy írva van, és a találatot jelöli ki */
  @Test
  public void osszesKereseseAzEredetiSorral() throws Exception {
    SzoAlmevanParametereiDialog d = parameterek("alma", "", false);
    edt(() -> d.btOsszKeres.doClick());
    SzoAlmevanVegeredmenyPanel lista = (SzoAlmevanVegeredmenyPanel) tellaNex.tpKimenetek.getSelectedComponent();
    assertEquals(1, lista.utolso.getChildCount());
    assertEquals("int Alma = 2;", ((DefaultMutableTreeNode) lista.utolso.getChildAt(0)).toString());
    assertEquals("Alma", jta.getKijeloltText());
    assertEquals(SZOVEG, jta.getText());
  }

  /** felfelé keresés a kurzortól, a kurzor a szöveg végén: az utolsó találatot jelöli ki */
  @Test
  public void felfeleKeresesASzovegVegerol() throws Exception {
    edt(() -> jta.setKurzorPozicio(SZOVEG.length()));
    SzoAlmevanParametereiDialog d = parameterek("Szilva", "", true);
    edt(() -> {
      d.rbAlmevanFelfele.setSelected(true);
      d.cbKurzortol.setSelected(true);
    });
    SwingUtilities.invokeLater(() -> d.btSzovegKeres.doClick());
    lathato(SzoAlmevanDialog.class);
    assertEquals(SZOVEG.lastIndexOf("Szilva"), jta.getKurzorPozicio());
  }
}
