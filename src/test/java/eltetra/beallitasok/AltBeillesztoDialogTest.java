/*
 * Tests the Alt inserter dialog. AltBeilleszto.properties in the settings folder is copied before
 * each test, then written back after it, or deleted if it did not exist, and the static list is
 * reloaded. One test adds a row whose description contains '#' and checks that it survives saving
 * and reloading. The other opens a jar entry, which opens read-only, and checks that Enter in the
 * table changes nothing.
 */
package eltetra.beallitasok;

import static eltetra.HtmlNezoDialogTest.lathato;
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import calvovan.szoveg.JavaTextArea;
import eltetra.OsztalyBongeszoDialogTest;
import tellanex.AblakTeszt;
import tellanex.Beallitasok;

/** Alt beillesztő: mentés és visszatöltés, beillesztés csak olvasható szerkesztőbe */
public class AltBeillesztoDialogTest extends AblakTeszt {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * The path is joined by plain concatenation, so the settings folder string has to end with a
   * separator.
   */
  File fajl = new File(Beallitasok.getBeallitasokUtvonala() + "AltBeilleszto.properties");
  byte[] mentett;
  AltBeillesztoDialog dialog;

  static void edt(Runnable r) throws Exception {
    SwingUtilities.invokeAndWait(r);
  }

  @Before
  public void mentes() throws Exception {
    // null records that the file did not exist, and visszaallitas then deletes it.
    mentett = fajl.exists() ? Files.readAllBytes(fajl.toPath()) : null;
  }

  /** a modális dialógus, az eseménysoron nyitva */
  void nyitas() throws Exception {
    // Created with invokeLater so the modal dialog does not block the test thread; lathato waits
    // until it shows.
    SwingUtilities.invokeLater(() -> new AltBeillesztoDialog(tellaNex));
    dialog = lathato(AltBeillesztoDialog.class);
  }

  @After
  public void visszaallitas() throws Exception {
    if (dialog != null)
      edt(() -> dialog.dispose());
    if (mentett != null)
      Files.write(fajl.toPath(), mentett);
    else
      fajl.delete();
    // Reloads the list from the restored file, so the next test starts from the saved state.
    AltBeillesztoDialog.betoltes(null, null);
  }

  @Test
  public void kettoskeresztALeirasban() throws Exception {
    nyitas();
    // Clicked with invokeLater because the click opens the row dialog, which the test then waits
    // for.
    SwingUtilities.invokeLater(() -> dialog.btUj.doClick());
    AltSorDialog sor = lathato(AltSorDialog.class);
    edt(() -> {
      sor.tfAlt.setText("q");
      sor.tfLeiras.setText("egy # kettő");
      sor.btOk.setEnabled(true);
      sor.btOk.doClick();
    });
    edt(() -> dialog.btOk.doClick());
    AltBeillesztoDialog.betoltes(null, null);
    // The lookup works only if AltSor equality matches rows by their Alt character alone.
    int i = AltBeillesztoDialog.altSorok.indexOf(new AltSor('q'));
    assertTrue(i >= 0);
    assertEquals("egy # kettő", ((AltSor) AltBeillesztoDialog.altSorok.get(i)).getLeiras());
  }

  @Test
  public void csakOlvashatoSzerkesztobeEnterNemIllesztBe() throws Exception {
    // The helper jar's single entry holds "class B {}\n", which the final assertion compares
    // against.
    File jar = OsztalyBongeszoDialogTest.jar(new File(tmp.getRoot(), "R.jar"), "R.java");
    // a jar tartalma csak olvasható szerkesztőben nyílik meg
    String url = "jar:" + jar.toURI().toURL() + "!/R.java";
    edt(() -> tellaNex.fileMegnyit(url, -1));
    nyitas();
    AltBeillesztoDialog d = dialog;
    // With the read-only editor active, the Insert button starts disabled.
    assertFalse(d.btBeilleszt.isEnabled());
    edt(() -> {
      d.tbAlt.setRowSelectionInterval(0, 0);
      // The Enter press is given straight to the dialog's keyPressed, with the first row selected.
      d.keyPressed(new KeyEvent(d.tbAlt, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n'));
    });
    // mint a tiltott Beilleszt gomb: semmi sem történik, az ablak nyitva marad
    assertTrue(d.isShowing());
    assertEquals("class B {}\n", ((JavaTextArea) tellaNex.getAktualisFile()).getText());
  }
}
