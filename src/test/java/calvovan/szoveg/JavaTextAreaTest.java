package calvovan.szoveg;

import static org.junit.Assert.*;

import java.awt.Font;
import java.awt.Frame;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLClassLoader;

import javax.swing.JEditorPane;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import calvovan.tabpanel.TellaNexFileHasonlito;
import eltetra.beallitasok.AltBeillesztoDialog;
import eltetra.beallitasok.AltSor;
import tellanex.Beallitasok;

/** a szerkesztő feladatai a program hívásain át, és a szabályok, amelyekre épülnek */
public class JavaTextAreaTest {

  private static Frame frame;

  @BeforeClass
  public static void frame() {
    // a szöveg osztályok betöltése előtt kell egy Frame (megtartva, hogy a Frame.getFrames() lássa)
    frame = new Frame();
  }

  private static JavaTextArea szerkeszto(String utvonal, String szoveg) {
    // The constructor may start a painter thread. Waiting for it keeps it from overwriting the
    // model built from setText.
    JavaTextArea jta = new JavaTextArea(null, utvonal);
    // az értelmező választás rajzoló szála ne írja felül a teszt modelljét
    try {
      if (jta.getJavaText().rajzoloThread != null)
        jta.getJavaText().rajzoloThread.join();
    } catch (InterruptedException e) {}
    jta.setText(szoveg);
    // The text is interpreted here, on the calling thread, so the model is ready when the method
    // returns.
    jta.getJavaText().ertelmezes();
    return jta;
  }

  private static void gepel(JavaText jt, char c) {
    // The handler is called directly, with no event queue involved.
    jt.keyTyped(new KeyEvent(jt, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c));
  }

  private static void billentyu(JavaText jt, int kod, int modositok, char c) {
    jt.keyPressed(new KeyEvent(jt, KeyEvent.KEY_PRESSED, 0, modositok, kod, c));
  }

  /** gépelés, visszavonás, újra végrehajtás (Edit.Undo / Edit.Redo) */
  @Test
  public void gepelesVisszavonasUjra() {
    JavaTextArea jta = szerkeszto("", "abc");
    final int[] szoveg = {0};
    final boolean[] allapot = new boolean[2];
    jta.addSzovegListener(new SzovegListener() {
      public void szovegModosult() {szoveg[0]++;}
    });
    jta.addVisszavonoListener(new VisszavonoListener() {
      public void vanVisszavonas(boolean e, boolean k) {allapot[0] = e; allapot[1] = k;}
    });
    jta.setKurzorPozicio(3);
    gepel(jta.getJavaText(), 'x');
    gepel(jta.getJavaText(), 'y');
    assertEquals("abcxy", jta.getText());
    // Each typed character sends one notification.
    assertEquals(2, szoveg[0]);
    assertTrue(jta.isModosult());
    assertTrue(allapot[0]);
    // Both typed characters are undone in one step, and the caret returns to 3.
    jta.visszavonas();
    assertEquals("abc", jta.getText());
    assertEquals(3, jta.getKurzorPozicio());
    assertFalse(allapot[0]);
    assertTrue(allapot[1]);
    jta.ujraVegrehajtas();
    assertEquals("abcxy", jta.getText());
    assertEquals(5, jta.getKurzorPozicio());
    assertFalse(jta.vanKovetkezo());
  }

  /** Java szöveg értelmezve, a kulcsszó a kulcsszó színével rajzolódik */
  @Test
  public void javaKulcsszoSzine() {
    JavaTextArea jta = szerkeszto("A.java", "public class A {}\n");
    JavaText jt = jta.getJavaText();
    jt.setSize(400, 100);
    BufferedImage kep = new BufferedImage(400, 100, BufferedImage.TYPE_INT_RGB);
    jt.paint(kep.getGraphics());
    // p is the height of one line. The scan covers the first line plus 2 pixels.
    int p = TextErtelmezo.sorMag + TextErtelmezo.sorTav;
    boolean kulcsszo = false;
    // The first 6 columns hold "public".
    for (int x = TextErtelmezo.szegely; x < TextErtelmezo.szegely + 6 * TextErtelmezo.betuSzel; x++)
      for (int y = 0; y < p + 2; y++)
        kulcsszo |= kep.getRGB(x, y) == JavaErtelmezo.kulcsSzoColor.getRGB();
    assertTrue(kulcsszo);
    // a "{}" nem kulcsszó: ott nincs kulcsszó színű képpont
    for (int x = TextErtelmezo.szegely + 15 * TextErtelmezo.betuSzel; x < TextErtelmezo.szegely + 17 * TextErtelmezo.betuSzel; x++)
      for (int y = 0; y < p + 2; y++)
        assertTrue(kep.getRGB(x, y) != JavaErtelmezo.kulcsSzoColor.getRGB());
  }

  /** ugrás sorra (SorKeresoDialog: setKurzorPozicio(1, n, true)); nem létező sor kivételt dob */
  @Test
  public void ugrasSorra() {
    JavaTextArea jta = szerkeszto("", "a\nbb\nccc");
    jta.setKurzorPozicio(1, 3, true);
    assertEquals(5, jta.getKurzorPozicio());
    try {
      jta.setKurzorPozicio(1, 4, true);
      fail();
    } catch (Exception e) {}
    assertEquals(5, jta.getKurzorPozicio());
  }

  /** keresés és csere a SzoKeresesParametereiDialog hívásaival: egy csere, majd összes csere */
  @Test
  public void keresesCsere() {
    JavaTextArea jta = szerkeszto("", "foo bar foo foo");
    // összes csere találat nélkül (a puffert nem kérte): nem módosít
    jta.osszesCsere();
    assertFalse(jta.isModosult());
    assertFalse(jta.vanElozo());
    // egy csere: kijelöli a találatot, a következő keresés cseréli
    jta.setKurzorPozicio(4);
    jta.setKijeloles(4, 7);
    assertEquals("bar", jta.getKijeloltText());
    jta.csere(4, 7, "baz");
    assertEquals("foo baz foo foo", jta.getText());
    // összes csere: az élő pufferben, a szöveget minden csere után újraolvasva
    StringBuffer sb = jta.getStringBufferText();
    for (int i = jta.getText().indexOf("foo"); i >= 0; i = jta.getText().indexOf("foo", i + 1))
      sb.replace(i, i + 3, "quux");
    jta.osszesCsere();
    assertEquals("quux baz quux quux", jta.getText());
    assertTrue(jta.isModosult());
    // az összes csere egy lépésben vonható vissza (a kurzort előbb a lépés helyére viszi)
    jta.visszavonas();
    jta.visszavonas();
    assertEquals("foo baz foo foo", jta.getText());
    // This undo moves the caret to 7, the end of "baz". The next one undoes the single
    // replacement.
    jta.visszavonas();
    assertEquals(7, jta.getKurzorPozicio());
    jta.visszavonas();
    assertEquals("foo bar foo foo", jta.getText());
  }

  /** nyomtatási kép: lapok száma, a lap utáni index NO_SUCH_PAGE */
  @Test
  public void nyomtatasiKepLapszam() throws Exception {
    StringBuffer sb = new StringBuffer("class A {");
    // 301 lines need more than one page.
    for (int i = 0; i < 300; i++)
      sb.append("\n  int a").append(i).append(";");
    JavaTextArea jta = szerkeszto("A.java", sb.toString());
    PageFormat pf = new PageFormat();
    jta.getNyomtatandoAdat(pf);
    int lapok = jta.getNyomtatandoLapokSzama();
    assertTrue(lapok > 1);
    BufferedImage kep = new BufferedImage((int)pf.getWidth(), (int)pf.getHeight(), BufferedImage.TYPE_INT_RGB);
    // Page indexes run from 0 to lapok - 1.
    assertEquals(Printable.PAGE_EXISTS, jta.print(kep.getGraphics(), pf, lapok - 1));
    assertEquals(Printable.NO_SUCH_PAGE, jta.print(kep.getGraphics(), pf, lapok));
    // Calling nyomtatasVege a second time must not throw.
    jta.nyomtatasVege();
    jta.nyomtatasVege();
    // egy sor egy lap; előkészítés nélkül is nyomtat
    JavaTextArea egy = szerkeszto("", "x");
    // Printing works without getNyomtatandoAdat having been called first.
    assertEquals(Printable.PAGE_EXISTS, egy.print(kep.getGraphics(), pf, 0));
    assertEquals(1, egy.getNyomtatandoLapokSzama());
  }

  /** a visszavonó végein a gomb nem rontja el a történetet; máshol álló kurzornál először oda ugrik */
  @Test
  public void visszavonasSzabalyai() {
    JavaTextArea jta = szerkeszto("", "abc");
    // Undo and redo with an empty history change nothing.
    jta.visszavonas();
    jta.ujraVegrehajtas();
    assertFalse(jta.vanElozo());
    assertFalse(jta.vanKovetkezo());
    jta.setKurzorPozicio(3);
    gepel(jta.getJavaText(), 'x');
    // Redo at the end of the history must not drop the step just typed.
    jta.ujraVegrehajtas();
    assertTrue(jta.vanElozo());
    jta.setKurzorPozicio(0);
    // With the caret away from the step, the first undo only moves the caret to 4.
    jta.visszavonas();
    assertEquals("abcx", jta.getText());
    assertEquals(4, jta.getKurzorPozicio());
    jta.visszavonas();
    assertEquals("abc", jta.getText());
    assertFalse(jta.vanElozo());
    // két Backspace egy lépés
    jta.setKurzorPozicio(3);
    billentyu(jta.getJavaText(), KeyEvent.VK_BACK_SPACE, 0, KeyEvent.CHAR_UNDEFINED);
    billentyu(jta.getJavaText(), KeyEvent.VK_BACK_SPACE, 0, KeyEvent.CHAR_UNDEFINED);
    assertEquals("a", jta.getText());
    jta.visszavonas();
    assertEquals("abc", jta.getText());
  }

  /** setText nem módosít és nem értesít; elmentve törli a módosult jelzőt */
  @Test
  public void setTextEsMentes() {
    JavaTextArea jta = szerkeszto("", "abc");
    final int[] szoveg = {0};
    jta.addSzovegListener(new SzovegListener() {
      public void szovegModosult() {szoveg[0]++;}
    });
    // setText sends no notification, does not mark the text modified and leaves no undo history.
    jta.setText("xyz");
    assertEquals(0, szoveg[0]);
    assertFalse(jta.isModosult());
    assertFalse(jta.vanElozo());
    gepel(jta.getJavaText(), 'q');
    assertTrue(jta.isModosult());
    boolean reset = Beallitasok.menteskorVisszavonoReset;
    // elmentve clears the history only when this setting is true. The setting is restored right
    // after.
    Beallitasok.menteskorVisszavonoReset = true;
    jta.elmentve();
    Beallitasok.menteskorVisszavonoReset = reset;
    assertFalse(jta.isModosult());
    assertFalse(jta.vanElozo());
  }

  /** csak olvasható: a szöveg nem változik, a kijelölés és a kurzor igen */
  @Test
  public void csakOlvashato() {
    JavaTextArea jta = szerkeszto("", "abc");
    jta.setSzerkesztheto(false);
    JavaText jt = jta.getJavaText();
    gepel(jt, 'x');
    billentyu(jt, KeyEvent.VK_DELETE, 0, KeyEvent.CHAR_UNDEFINED);
    jta.beilleszt("zz");
    jta.csere(0, 1, "q");
    // Shift+Right still selects "a" even though the text cannot be edited.
    billentyu(jt, KeyEvent.VK_RIGHT, InputEvent.SHIFT_DOWN_MASK, KeyEvent.CHAR_UNDEFINED);
    assertEquals("abc", jta.getText());
    assertEquals("a", jta.getKijeloltText());
    jta.kivagas();
    assertEquals("abc", jta.getText());
  }

  /** az útvonal választja az értelmezőt; a szintakszis kikapcsolva sima szöveg; azonosság útvonal szerint */
  @Test
  public void utvonalErtelmezo() {
    JavaTextArea jta = new JavaTextArea(null, "a/B.java");
    assertEquals(TextErtelmezo.ID_JAVA, jta.getJavaText().ertelmezo.getID());
    assertTrue(jta.isJava());
    jta.setFileUtvonal("c.htm");
    assertEquals(TextErtelmezo.ID_HTML, jta.getJavaText().ertelmezo.getID());
    assertNotNull(jta.getStrukturaPanel());
    // The HTML structure panel is kept, not rebuilt on each call.
    assertSame(jta.getStrukturaPanel(), jta.getStrukturaPanel());
    jta.setFileUtvonal("d.txt");
    assertEquals(TextErtelmezo.ID_TEXT, jta.getJavaText().ertelmezo.getID());
    assertNull(jta.getStrukturaPanel());
    boolean szintakszis = Beallitasok.betolteskorSzintakszisKiemeles;
    // The setting is read when the editor is built, so it is restored right after.
    Beallitasok.betolteskorSzintakszisKiemeles = false;
    JavaTextArea sima = new JavaTextArea(null, "E.java");
    Beallitasok.betolteskorSzintakszisKiemeles = szintakszis;
    assertEquals(TextErtelmezo.ID_TEXT, sima.getJavaText().ertelmezo.getID());
    // Equality with TellaNexFileHasonlito depends only on the path.
    assertTrue(sima.equals(new TellaNexFileHasonlito("E.java")));
    assertFalse(sima.equals(new TellaNexFileHasonlito("F.java")));
  }

  /** sor megjegyzés és tab jobbra/balra a kijelölt sorokon, egy visszavonási lépés */
  @Test
  public void megjegyzesEsTab() {
    JavaTextArea jta = szerkeszto("", "  a;\n  b;\nc;");
    jta.setKurzorPozicio(0);
    // The selection 0–6 reaches into the second line, so both lines are commented and "c;" is not.
    jta.setKijeloles(0, 6);
    jta.sorMegjegyzes();
    assertEquals("//  a;\n//  b;\nc;", jta.getText());
    jta.sorMegjegyzesFeloldas();
    assertEquals("  a;\n  b;\nc;", jta.getText());
    // Undo brings back the commented text in one step.
    jta.visszavonas();
    assertEquals("//  a;\n//  b;\nc;", jta.getText());
    jta.setText("  a;\nb;");
    jta.setKurzorPozicio(0);
    jta.setKijeloles(0, 7);
    jta.getJavaText().tabBalra();
    assertEquals("a;\nb;", jta.getText());
    jta.getJavaText().tabJobbra();
    // The tab is getTabMeret spaces. This works for sizes up to 16.
    String tab = "                ".substring(0, JavaText.getTabMeret());
    assertEquals(tab + "a;\n" + tab + "b;", jta.getText());
    jta.setText("x = 1;");
    jta.setKurzorPozicio(0);
    jta.setKijeloles(0, 6);
    jta.blokkMegjegyzes();
    assertEquals("/*x = 1;*/", jta.getText());
    // A caret inside the block comment is enough to remove it.
    jta.setKurzorPozicio(4);
    jta.blokkMegjegyzesFeloldas();
    assertEquals("x = 1;", jta.getText());
  }

  /** Alt+betű az Alt beillesztő szövegét teszi be, a kurzor a megadott helyre kerül */
  @Test
  public void altBeilleszto() {
    boolean menuSorAlt = Beallitasok.menuSorAlt;
    // With menuSorAlt off, Alt+letter reaches the editor instead of the menu bar.
    Beallitasok.menuSorAlt = false;
    // The text is inserted at the caret, 1, and the caret goes 4 further, to 5.
    AltSor as = new AltSor('\u00e9', "", "if (){\n}", 4);
    AltBeillesztoDialog.altSorok.add(as);
    try {
      JavaTextArea jta = szerkeszto("", "ab");
      jta.setKurzorPozicio(1);
      billentyu(jta.getJavaText(), KeyEvent.VK_UNDEFINED, InputEvent.ALT_DOWN_MASK, '\u00e9');
      assertEquals("aif (){\n}b", jta.getText());
      assertEquals(5, jta.getKurzorPozicio());
    } finally {
      // altSorok is static, so the entry is removed even when the test fails.
      AltBeillesztoDialog.altSorok.remove(as);
      Beallitasok.menuSorAlt = menuSorAlt;
    }
  }

  /** a hiba jelzése a sorra ugrik és megjelöli; a hely nélküli hiba és a következő módosítás törli */
  @Test
  public void hibaJelzes() {
    JavaTextArea jta = szerkeszto("A.java", "a\nbcd\n");
    jta.hibaBeallitasa(new Hiba("hiba", "A.java", 2, 2, false));
    assertEquals(3, jta.getKurzorPozicio());
    assertEquals(2, jta.getJavaText().hibaSor);
    // hely nélküli hiba: a régi jelzés eltűnik
    jta.hibaBeallitasa(new Hiba("hiba", "A.java", 0, 0, false));
    assertEquals(0, jta.getJavaText().hibaSor);
    jta.hibaBeallitasa(new Hiba("hiba", "A.java", 2, 2, false));
    gepel(jta.getJavaText(), 'x');
    assertEquals(0, jta.getJavaText().hibaSor);
  }

  /** gyors szerkesztés: a modell elemei helyben változnak, újraértelmezés nélkül is a szöveget adják */
  @Test
  public void gyorsSzerkesztes() {
    boolean gyors = Beallitasok.gyorsSzerkesztes;
    // The setting is static and is restored in finally.
    Beallitasok.gyorsSzerkesztes = true;
    try {
      JavaTextArea jta = szerkeszto("A.java", "int a;\n// x\nb");
      JavaText jt = jta.getJavaText();
      // The same thread must still be there at the end, which shows that no new interpretation
      // started.
      RajzoloThread szal = jt.rajzoloThread;
      jta.setKurzorPozicio(7);
      // Offset 7 is the start of "// x", so Enter inserts an empty line before it.
      billentyu(jt, KeyEvent.VK_ENTER, 0, '\n');
      jta.setKurzorPozicio(jta.getText().length());
      // Backspace at the end removes "b", and then "c" is typed in its place.
      billentyu(jt, KeyEvent.VK_BACK_SPACE, 0, KeyEvent.CHAR_UNDEFINED);
      gepel(jt, 'c');
      StringBuffer sb = new StringBuffer();
      for (int i = 0; i < jt.model.size(); i++) {
        Elem e = (Elem)jt.model.get(i);
        // The rows of one element are joined with line breaks, and the elements follow each other
        // directly.
        for (int j = 0; j < e.sorok.length; j++)
          sb.append(j > 0 ? "\n" : "").append(e.sorok[j]);
      }
      assertEquals(jta.getText(), sb.toString());
      assertEquals("int a;\n\n// x\nc", jta.getText());
      // nem indult újraértelmezés
      assertSame(szal, jt.rajzoloThread);
    } finally {
      Beallitasok.gyorsSzerkesztes = gyors;
    }
  }

  /** a könyvjelzők tömbje betöltéskor teljes; Ctrl+Shift+szám ki/be kapcsol, Ctrl+szám odaugrik */
  @Test
  public void konyvjelzok() {
    // All 10 slots hold a Konyvjelzo with a file, even when unused.
    assertEquals(10, JavaText.konyvjelzok.length);
    for (int i = 0; i < JavaText.konyvjelzok.length; i++)
      assertNotNull(JavaText.konyvjelzok[i].file);
    // The bookmarks are static, so slot 7 is saved and restored.
    Konyvjelzo regi = JavaText.konyvjelzok[7];
    try {
      JavaTextArea jta = szerkeszto("K.java", "a\nbb\nccc");
      JavaText jt = jta.getJavaText();
      jta.setKurzorPozicio(4);
      billentyu(jt, KeyEvent.VK_7, InputEvent.CTRL_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK, '7');
      assertEquals(new Konyvjelzo("K.java", 3, 2), JavaText.konyvjelzok[7]);
      jta.setKurzorPozicio(0);
      billentyu(jt, KeyEvent.VK_7, InputEvent.CTRL_DOWN_MASK, '7');
      assertEquals(4, jta.getKurzorPozicio());
      billentyu(jt, KeyEvent.VK_7, InputEvent.CTRL_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK, '7');
      // Pressing Ctrl+Shift+7 again clears the slot to ("", 0, 0).
      assertEquals(new Konyvjelzo("", 0, 0), JavaText.konyvjelzok[7]);
    } finally {
      JavaText.konyvjelzok[7] = regi;
    }
  }

  /** kivágás, beillesztés a rendszer vágólapjával; szó, sor, teljes kijelölés a KijelolveListener értesítésével */
  @Test
  public void vagolapEsKijeloles() {
    JavaTextArea jta = szerkeszto("", "ab cd\nef");
    final boolean[] kijelolve = {false};
    jta.addKijelolveListener(new KijelolveListener() {
      public void szovegKijelolve(boolean k) {kijelolve[0] = k;}
    });
    jta.setKurzorPozicio(4);
    // The caret at 4 is inside "cd".
    jta.szoKijelolese();
    assertEquals("cd", jta.getKijeloltText());
    assertTrue(kijelolve[0]);
    jta.kivagas();
    assertEquals("ab \nef", jta.getText());
    // Cutting removes the selection and reports false.
    assertFalse(kijelolve[0]);
    jta.setKurzorPozicio(0);
    jta.beillesztes();
    assertEquals("cdab \nef", jta.getText());
    jta.sorKijelolese();
    // The selected line includes its line break.
    assertEquals("cdab \n", jta.getKijeloltText());
    jta.osszesKijelolese();
    assertEquals(jta.getText(), jta.getKijeloltText());
  }

  /** az osztályelemző értelmezője: a hibás sor a hiba színével rajzolódik */
  @Test
  public void osztalyErtelmezo() {
    JavaTextArea jta = new JavaTextArea(null, "");
    OsztalyErtelmezo oe = new OsztalyErtelmezo(jta.getJavaText());
    jta.setErtelmezo(oe);
    jta.setText("ok#\nrossz!\n");
    jta.getJavaText().ertelmezes();
    JavaText jt = jta.getJavaText();
    jt.setSize(200, 60);
    BufferedImage kep = new BufferedImage(200, 60, BufferedImage.TYPE_INT_RGB);
    jt.paint(kep.getGraphics());
    int p = TextErtelmezo.sorMag + TextErtelmezo.sorTav;
    boolean hiba = false;
    for (int x = 0; x < 200; x++)
      for (int y = p; y < 2 * p; y++)
        hiba |= kep.getRGB(x, y) == oe.hibaColor.getRGB();
    assertTrue(hiba);
  }

  /** indulási sorrend: akár a JavaText, akár a Beallitasok töltődik be előbb, a beállítás marad, a könyvjelzők teljesek */
  @Test
  public void inditasiSorrend() throws Exception {
    URL[] utak = {JavaText.class.getProtectionDomain().getCodeSource().getLocation()};
    String[] elso = {"calvovan.szoveg.JavaText", "tellanex.Beallitasok"};
    for (int i = 0; i < elso.length; i++) {
      // The platform loader as parent means both classes are loaded again by this loader, so each
      // order starts with fresh static initialisers.
      ClassLoader cl = new URLClassLoader(utak, ClassLoader.getPlatformClassLoader());
      Class.forName(elso[i], true, cl);
      Class jt = cl.loadClass("calvovan.szoveg.JavaText");
      Field latszik = jt.getDeclaredField("oldalSzelessegLatszik");
      latszik.setAccessible(true);
      // The field must equal margoLegyen whichever class initialises first.
      assertEquals(cl.loadClass("tellanex.Beallitasok").getField("margoLegyen").get(null), latszik.get(null));
      Object[] kj = (Object[])jt.getField("konyvjelzok").get(null);
      for (int k = 0; k < kj.length; k++)
        assertNotNull(kj[k].getClass().getField("file").get(kj[k]));
    }
  }

  /** a szöveg végén félbehagyott megjegyzés, string, karakter: az értelmezés nem dob kivételt, a modell a teljes szöveg */
  @Test
  public void felbehagyottVegek() {
    // The cases are an unclosed comment, a string and a character ending in an escaped quote, and
    // an HTML comment opener.
    String[][] esetek = {{"A.java", "a /*/"}, {"A.java", "s = \"ab\\\""}, {"A.java", "c = '\\'"}, {"b.html", "<p><!-->"}};
    int[] tipus = {Elem.MEGJEGYZES, Elem.STRING, Elem.STRING, Elem.MEGJEGYZES};
    for (int i = 0; i < esetek.length; i++) {
      JavaText jt = szerkeszto(esetek[i][0], esetek[i][1]).getJavaText();
      StringBuffer sb = new StringBuffer();
      for (int j = 0; j < jt.model.size(); j++)
        sb.append(((Elem)jt.model.get(j)).sorok[0]);
      assertEquals(esetek[i][1], sb.toString());
      assertEquals(tipus[i], ((Elem)jt.model.lastElement()).tipus);
    }
  }

  /** sortörés az elem vége után: új üres sor, a régiek megmaradnak */
  @Test
  public void ujSorAzElemVegeUtan() {
    Elem e = new Elem(Elem.SZOVEG, new String[] {"abc", "d"});
    // Position 9 is past the end of the element's text.
    e.addChar(9, '\n');
    assertArrayEquals(new String[] {"abc", "d", ""}, e.sorok);
  }

  /** betöltéskor (a beállítások nélkül) a betűk a mezők kezdőértékeivel készülnek, a kulcsszó félkövér */
  @Test
  public void betukBetolteskor() throws Exception {
    URL[] utak = {JavaText.class.getProtectionDomain().getCodeSource().getLocation()};
    // In a fresh loader no settings have been applied, so the fields keep their initial values.
    ClassLoader cl = new URLClassLoader(utak, ClassLoader.getPlatformClassLoader());
    Class te = Class.forName("calvovan.szoveg.TextErtelmezo", true, cl);
    Font f = (Font)te.getField("szovegFont").get(null);
    assertEquals(13, f.getSize());
    // betuSzel is the width of "W" in the text font.
    assertEquals(frame.getFontMetrics(f).charWidth('W'), te.getField("betuSzel").getInt(null));
    Class je = Class.forName("calvovan.szoveg.JavaErtelmezo", true, cl);
    assertTrue(((Font)je.getField("kulcsSzoFont").get(null)).isBold());
  }

  /** a rajzoló szálak a komponenseket az eseménykezelő szálon rajzolják és állítják */
  @Test
  public void rajzolasEsemenySzalon() throws Exception {
    final boolean[] edt = {false, false, false};
    JavaText jt = new JavaText() {
      public void paintImmediately(int x, int y, int w, int h) {edt[0] = SwingUtilities.isEventDispatchThread();}
    };
    // join returns at once for a thread that was never started, so the constructor must start it
    // for the check to mean anything.
    new RajzoloThread(jt, false, true).join();
    JEditorPane ep = new JEditorPane() {
      public void setText(String t) {edt[1] = SwingUtilities.isEventDispatchThread(); super.setText(t);}
      public void setLocation(int x, int y) {edt[2] = SwingUtilities.isEventDispatchThread(); super.setLocation(x, y);}
    };
    new HtmlKepRajzoloThread(null, ep, "x").join();
    // The empty task runs after any work the threads queued on the event thread.
    SwingUtilities.invokeAndWait(new Runnable() {public void run() {}});
    assertTrue(edt[0] && edt[1] && edt[2]);
    assertEquals("x", ep.getText());
  }
}
