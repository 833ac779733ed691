/*
 * Runs the main window's Search.Find command against a temporary Java file and checks find,
 * find-all, replace and replace-all through the dialogs' buttons. Before each test, megnyitas
 * saves the six static search settings of Beallitasok and opens a fresh copy of SZOVEG. Each test
 * then calls parameterek to open the parameter dialog and fill it, clicks a button and inspects
 * the text area. visszaallitas hides any dialog still showing and puts the saved settings back, so
 * one test's choices do not leak into the next.
 */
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
public class SzoKeresesParametereiDialogTest extends AblakTeszt {

  /**
   * Three lines contain "Szilva" and one contains "Alma". The replacement "PirosSzilva" itself
   * contains the search word, so replacing must not match again inside text it has just inserted.
   */
  static final String SZOVEG = "int Szilva = 1;\nint Alma = 2;\nint Szilva = 3;\nint Szilva = 4;\n";
  JavaTextArea jta;
  /**
   * Holds the six settings in a fixed order, and indices 0 to 5 must match the casts in
   * visszaallitas.
   */
  Object[] mentett;

  /**
   * invokeAndWait blocks until the runnable has run on the event thread, so assertions after edt
   * see its effects.
   */
  static void edt(Runnable r) throws Exception {
    SwingUtilities.invokeAndWait(r);
  }

  @Before
  public void megnyitas() throws Exception {
    mentett = new Object[] {Beallitasok.kereses, Beallitasok.keresesCsere, Beallitasok.keresesKurzortol,
        Beallitasok.keresesKisNagyBetu, Beallitasok.keresesTeljesSzora, Beallitasok.keresesLefele};
    File f = File.createTempFile("Keres", ".java");
    f.deleteOnExit();
    Files.write(f.toPath(), SZOVEG.getBytes());
    edt(() -> tellaNex.fileMegnyit(f.getPath(), 0));
    // Relies on fileMegnyit, which has already finished on the event thread, having made the new
    // file the current one.
    jta = (JavaTextArea) tellaNex.getAktualisFile();
  }

  @After
  public void visszaallitas() throws Exception {
    // Hides every showing JDialog first, so a test that failed halfway does not leave a dialog
    // that a later lathato call could find.
    for (Window w : Window.getWindows())
      if (w instanceof JDialog && w.isShowing())
        edt(() -> w.setVisible(false));
    Beallitasok.kereses = (Vector) mentett[0];
    Beallitasok.keresesCsere = (Vector) mentett[1];
    Beallitasok.keresesKurzortol = (Boolean) mentett[2];
    Beallitasok.keresesKisNagyBetu = (Boolean) mentett[3];
    Beallitasok.keresesTeljesSzora = (Boolean) mentett[4];
    Beallitasok.keresesLefele = (Boolean) mentett[5];
  }

  /** a Search.Find dialógusa (modális, az eseménysoron nyílik), lefelé keresve az elejétől */
  SzoKeresesParametereiDialog parameterek(String keres, String csere, boolean kisNagy) throws Exception {
    // The dialog is modal, so opening it blocks the event-thread call until it closes; invokeLater
    // returns at once, and lathato then obtains the shown dialog.
    SwingUtilities.invokeLater(() -> tellaNex.actionPerformed(new ActionEvent(tellaNex, 0, "Search.Find")));
    SzoKeresesParametereiDialog d = lathato(SzoKeresesParametereiDialog.class);
    edt(() -> {
      d.cboxKeres.getEditor().setItem(keres);
      d.cboxCsere.getEditor().setItem(csere);
      d.cbKisNagyBetu.setSelected(kisNagy);
      // Turns off from-cursor and whole-word matching and sets the downward direction, so a search
      // starts at the beginning of the text unless a test changes these afterwards.
      d.cbKurzortol.setSelected(false);
      d.cbTeljesSzora.setSelected(false);
      d.rbKeresesLefele.setSelected(true);
    });
    return d;
  }

  /** összes csere: a csere szövegében álló keresett szót nem cseréli újra, és véget ér */
  @Test
  public void osszesCsereMindenTalalatotEgyszer() throws Exception {
    SzoKeresesParametereiDialog d = parameterek("Szilva", "PirosSzilva", true);
    edt(() -> d.btOsszCsere.doClick());
    // Each of the three matches becomes "PirosSzilva" exactly once, and the click returns, so the
    // replace loop has ended.
    assertEquals(SZOVEG.replace("Szilva", "PirosSzilva"), jta.getText());
  }

  /** csere, majd Következő: minden találatot egyszer ajánl és cserél, a végén jelzi, hogy nincs több */
  @Test
  public void csereLepesenkentMindenTalalatotEgyszer() throws Exception {
    String vart = SZOVEG.replace("Szilva", "PirosSzilva");
    SzoKeresesParametereiDialog d = parameterek("Szilva", "PirosSzilva", true);
    // The stepwise SzoKeresesDialog blocks too, hence invokeLater.
    SwingUtilities.invokeLater(() -> d.btSzovegCsere.doClick());
    SzoKeresesDialog lepes = lathato(SzoKeresesDialog.class);
    // In the expected text, poz is 4, 39 and 60. Earlier matches are already replaced at each
    // step, so these positions also hold in the current text, where the still-unreplaced "Szilva"
    // must be selected.
    for (int poz = vart.indexOf("PirosSzilva"); poz >= 0; poz = vart.indexOf("PirosSzilva", poz + 1)) {
      assertEquals(poz, jta.getKurzorPozicio());
      assertEquals("Szilva", jta.getKijeloltText());
      SwingUtilities.invokeLater(() -> lepes.btKovetkezo.doClick());
      // The empty task waits until the queued Következő click has finished.
      edt(() -> {});
    }
    // After the last match a message dialog appears, and its first component is taken as the
    // JOptionPane.
    JOptionPane vege = (JOptionPane) lathato(JDialog.class).getContentPane().getComponent(0);
    // Setting the option pane's value closes its dialog, and the stepwise dialog must be hidden
    // afterwards.
    edt(() -> vege.setValue(JOptionPane.OK_OPTION));
    assertFalse(lepes.isShowing());
    assertEquals(vart, jta.getText());
  }

  /** összes keresése kis/nagybetű nélkül: a lista a sort úgy mutatja, ahogy írva van, és a találatot jelöli ki */
  @Test
  public void osszesKereseseAzEredetiSorral() throws Exception {
    SzoKeresesParametereiDialog d = parameterek("alma", "", false);
    edt(() -> d.btOsszKeres.doClick());
    SzoKeresesVegeredmenyPanel lista = (SzoKeresesVegeredmenyPanel) tellaNex.tpKimenetek.getSelectedComponent();
    assertEquals(1, lista.utolso.getChildCount());
    assertEquals("int Alma = 2;", ((DefaultMutableTreeNode) lista.utolso.getChildAt(0)).toString());
    assertEquals("Alma", jta.getKijeloltText());
    assertEquals(SZOVEG, jta.getText());
  }

  /** felfelé keresés a kurzortól, a kurzor a szöveg végén: az utolsó találatot jelöli ki */
  @Test
  public void felfeleKeresesASzovegVegerol() throws Exception {
    // Puts the caret at 62, the end of the text, and the last "Szilva" is expected at 50.
    edt(() -> jta.setKurzorPozicio(SZOVEG.length()));
    SzoKeresesParametereiDialog d = parameterek("Szilva", "", true);
    edt(() -> {
      d.rbKeresesFelfele.setSelected(true);
      d.cbKurzortol.setSelected(true);
    });
    // invokeLater again, because the find button opens the blocking SzoKeresesDialog.
    SwingUtilities.invokeLater(() -> d.btSzovegKeres.doClick());
    lathato(SzoKeresesDialog.class);
    assertEquals(SZOVEG.lastIndexOf("Szilva"), jta.getKurzorPozicio());
  }
}
