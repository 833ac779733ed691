/*
 * Tests the class analyzer frame by opening it on the event thread with a class name and reading
 * its text output. @Before saves the name history, the twelve option flags and the window
 * geometry, then installs an empty history and a fixed set of options; @After closes the frame and
 * restores all of them. The checks cover the output rules: the analyzed class's own members end
 * with '#', every error line ends with '!', and each analyzed name goes to the front of the
 * history. Results also come from the Elemez button, which analyzes the selected output text when
 * there is a selection.
 */
package eltetra;

import static org.junit.Assert.*;

import java.util.Vector;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import tellanex.Beallitasok;
import tellanex.Nyelv;
import tellanex.AblakTeszt;

/** az osztály elemző: elemzés a bejelölt részekkel, hibás név, kiemelés, kijelölt szöveg elemzése */
public class OsztalyElemzoFrameTest extends AblakTeszt {

  OsztalyElemzoFrame frame;
  // a teszt előtti beállítások
  Vector lista;
  boolean[] opciok;
  int[] geometria;

  /**
   * Runs the code synchronously on the event thread; exceptions are passed on through
   * invokeAndWait.
   */
  static void edt(Runnable r) throws Exception {
    SwingUtilities.invokeAndWait(r);
  }

  @Before
  public void mentes() {
    // Only the reference is kept, because a new Vector replaces the setting, so the saved list is
    // not the one the test fills.
    lista = Beallitasok.osztalyElemzo;
    opciok = new boolean[] {Beallitasok.osztalyElemzoCsomag, Beallitasok.osztalyElemzoLathatosaga,
        Beallitasok.osztalyElemzoKozvetlenOs, Beallitasok.osztalyElemzoOsszesOse, Beallitasok.osztalyElemzoInterfesz,
        Beallitasok.osztalyElemzoBelsoOsztaly, Beallitasok.osztalyElemzoKonstruktor,
        Beallitasok.osztalyElemzoOsszesKonstruktor, Beallitasok.osztalyElemzoOsszesPubMezo, Beallitasok.osztalyElemzoMezo,
        Beallitasok.osztalyElemzoOsszesPubMetod, Beallitasok.osztalyElemzoMetodus};
    geometria = new int[] {Beallitasok.osztalyElemzoPozX, Beallitasok.osztalyElemzoPozY,
        Beallitasok.osztalyElemzoSzelesseg, Beallitasok.osztalyElemzoMagassag};
    // alapértelmezett beállítások, üres név-lista
    Beallitasok.osztalyElemzo = new Vector();
    // In beallit's order, direct superclass, interfaces, constructors, all constructors and
    // methods are on. Package, visibility, all ancestors, inner classes, all public fields, fields
    // and all public methods are off.
    beallit(new boolean[] {false, false, true, false, true, false, true, true, false, false, false, true});
  }

  /**
   * Maps array positions to settings; the array needs at least 12 elements, in the same order as
   * opciok in mentes.
   */
  static void beallit(boolean[] o) {
    Beallitasok.osztalyElemzoCsomag = o[0];
    Beallitasok.osztalyElemzoLathatosaga = o[1];
    Beallitasok.osztalyElemzoKozvetlenOs = o[2];
    Beallitasok.osztalyElemzoOsszesOse = o[3];
    Beallitasok.osztalyElemzoInterfesz = o[4];
    Beallitasok.osztalyElemzoBelsoOsztaly = o[5];
    Beallitasok.osztalyElemzoKonstruktor = o[6];
    Beallitasok.osztalyElemzoOsszesKonstruktor = o[7];
    Beallitasok.osztalyElemzoOsszesPubMezo = o[8];
    Beallitasok.osztalyElemzoMezo = o[9];
    Beallitasok.osztalyElemzoOsszesPubMetod = o[10];
    Beallitasok.osztalyElemzoMetodus = o[11];
  }

  @After
  public void visszaallitas() throws Exception {
    // frame is null when the test never opened it; kilepes runs on the event thread.
    if (frame != null) edt(() -> frame.kilepes());
    Beallitasok.osztalyElemzo = lista;
    beallit(opciok);
    Beallitasok.osztalyElemzoPozX = geometria[0];
    Beallitasok.osztalyElemzoPozY = geometria[1];
    Beallitasok.osztalyElemzoSzelesseg = geometria[2];
    Beallitasok.osztalyElemzoMagassag = geometria[3];
  }

  OsztalyElemzoFrame nyitas(String nev) throws Exception {
    // The tests read jtaKimenet straight after this, so the constructor must run the analysis for
    // the given name.
    edt(() -> frame = new OsztalyElemzoFrame(tellaNex, nev));
    return frame;
  }

  @Test
  public void arrayListAlapBeallitasokkal() throws Exception {
    // a menü a szerkesztő kijelölését adja át, sorvéggel együtt is
    String s = nyitas("java.util.ArrayList\n").jtaKimenet.getText();
    // The name comes with a trailing newline, yet the output starts with the bare name and '#',
    // and the history stores it without the newline.
    String osztaly = Nyelv.get("ClassAnalyzeFrame.Class");
    assertTrue(s, s.startsWith("java.util.ArrayList#\n"));
    assertTrue(s, s.contains(Nyelv.get("ClassAnalyzeFrame.TextSuperClass", osztaly) + "\n  java.util.AbstractList\n"));
    assertTrue(s, s.contains(Nyelv.get("ClassAnalyzeFrame.TextInterface", osztaly) + "\n"));
    assertTrue(s, s.contains("\n  java.util.RandomAccess\n"));
    assertTrue(s, s.contains("\n  public int size()\n"));
    // alapból nincsenek mezők, és a saját tagok nem kiemeltek
    assertFalse(s, s.contains(Nyelv.get("ClassAnalyzeFrame.TextField", osztaly)));
    assertFalse(s, s.contains("size()#"));
    assertEquals("java.util.ArrayList", Beallitasok.osztalyElemzo.get(0));
  }

  @Test
  public void nemLetezoOsztaly() throws Exception {
    // A name that cannot be loaded produces only error text.
    String s = nyitas("nincs.ilyen.Osztaly").jtaKimenet.getText();
    // minden hibasor '!' jelölővel zárul
    assertTrue(s, s.startsWith(Nyelv.get("ClassAnalyzeFrame.TextException.1") + "!\n"));
    assertTrue(s, s.contains(Nyelv.get("ClassAnalyzeFrame.TextException.3", "java.lang.ClassNotFoundException") + "!\n"));
    // An empty line is the only kind allowed without the '!' marker.
    for (String sor : s.split("\n"))
      assertTrue(sor, sor.equals("") || sor.endsWith("!"));
  }

  @Test
  public void osszesPublikusMetodusKiemelesInterfesz() throws Exception {
    nyitas("java.util.ArrayList");
    // The options are changed through the check boxes and elemzes is called directly; the new box
    // state must reach Beallitasok, as checked below.
    edt(() -> {
      frame.cbMetodus.setSelected(false);
      frame.cbOsszesPubMetod.setSelected(true);
      frame.elemzes("java.util.List");
    });
    String s = frame.jtaKimenet.getText();
    // a két azonos kulcsú szöveg külön él: jelölőnégyzet és a fejlécbe kerülő szó
    assertEquals("Interf\u00e9szei", frame.cbInterfesz.getText());
    assertTrue(s, s.contains(Nyelv.get("ClassAnalyzeFrame.TextMethod", "interf\u00e9sz")));
    // saját metódus kiemelt, örökölt nem
    assertTrue(s, s.contains("\n  public abstract int size()#\n"));
    assertTrue(s, s.contains("\n  public default void forEach(Consumer)\n"));
    assertTrue(Beallitasok.osztalyElemzoOsszesPubMetod);
    // The newest name goes to index 0 and the earlier one moves to index 1.
    assertEquals("java.util.List", Beallitasok.osztalyElemzo.get(0));
    assertEquals("java.util.ArrayList", Beallitasok.osztalyElemzo.get(1));
  }

  @Test
  public void elemezGombComboEsKijeloles() throws Exception {
    // An empty name leaves the output empty.
    nyitas("");
    assertEquals("", frame.jtaKimenet.getText());
    edt(() -> {
      // The text is set on the combo's editor, not picked from the list, so Elemez has to read the
      // editor.
      frame.cboxOsztaly.getEditor().setItem("java.util.ArrayList");
      frame.btElemez.doClick();
    });
    String s = frame.jtaKimenet.getText();
    assertTrue(s, s.startsWith("java.util.ArrayList#\n"));
    // kijelölt szöveg esetén azt elemzi
    int kezdet = s.indexOf("java.util.AbstractList");
    edt(() -> {
      frame.jtaKimenet.setKijeloles(kezdet, kezdet + "java.util.AbstractList".length());
      frame.btElemez.doClick();
    });
    s = frame.jtaKimenet.getText();
    assertTrue(s, s.startsWith("java.util.AbstractList#\n"));
  }
}
