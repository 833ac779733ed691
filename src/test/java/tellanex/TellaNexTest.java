/*
 * Checks the main window as main() builds it: restoring and saving the session, open, edit, save
 * and close, javac errors and running Java with jumps to the failing line, javadoc with the HTML
 * viewer, menus enabled by the current file, undo and redo, language switching, calls from worker
 * threads and the view menu. Per-class setup creates the kept first Frame and turns off the
 * startup warning and help. Each test first saves a set of static Beallitasok values and the bytes
 * of every settings file, points the tools at the running JVM's bin folder and empties the
 * session. Teardown closes the windows, deletes new settings files, writes the old bytes back and
 * restores the statics. The helpers find menu items by action command and components by class and
 * text, and run Swing work through invokeAndWait.
 */
package tellanex;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.swing.*;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import caltetro.JavaThread;
import caltetro.JavaThreadPanel;
import caltetro.JavacThreadPanel;
import calvovan.szoveg.JavaTextArea;
import calvovan.tabpanel.TellaNexFile;
import eltetra.HtmlNezoFrame;
import eltetra.beallitasok.NyelvDialog;

/**
 * A főablak munkái a main() által felépített ablakon keresztül.
 */
public class TellaNexTest
{
  /**
   * The bin folder of the running JVM, from which javac, java and javadoc are taken.
   */
  private static final String BIN = System.getProperty("java.home") + File.separator + "bin" + File.separator;
  /**
   * Startup flags saved once per class and restored in visszaallitas.
   */
  private static boolean hibaFigyelmeztetes, segitseg;

  private File dir;
  private TellaNex tn;
  /**
   * Values in a fixed order; takaritas reads them back by index, so a new value must be added at
   * the same position in both places.
   */
  private Object[] mentett;
  /**
   * Maps each settings file to its bytes before the test, so takaritas can write the files back.
   */
  private HashMap beallitasFajlok = new HashMap();

  @BeforeClass
  public static void frameElobb()
  {
    // Called first so the kept Frame exists before main() creates any window.
    AblakTeszt.frameElobb();
    hibaFigyelmeztetes = Beallitasok.inditasnalHibaFigyelmeztetes;
    segitseg = Beallitasok.inditasnalSegitseg;
    // Turned off so that main() shows neither the startup error warning nor the help.
    Beallitasok.inditasnalHibaFigyelmeztetes = false;
    Beallitasok.inditasnalSegitseg = false;
  }

  @AfterClass
  public static void visszaallitas()
  {
    Beallitasok.inditasnalHibaFigyelmeztetes = hibaFigyelmeztetes;
    Beallitasok.inditasnalSegitseg = segitseg;
  }

  @Before
  public void elokeszites() throws Exception
  {
    // The canonical form resolves symbolic links, so paths built from dir can be compared as plain
    // strings.
    dir = Files.createTempDirectory("tellanex").toFile().getCanonicalFile();
    // The vectors are cloned because the tests change them in place, for example with clear and
    // addAll, which would otherwise also change the saved copy.
    mentett = new Object[] {Beallitasok.betoltFajlok.clone(), Beallitasok.betoltIndex, Beallitasok.ujraBetolt.clone(),
      Beallitasok.bezartFajlok.clone(), Beallitasok.javac, Beallitasok.java, Beallitasok.javadoc, Beallitasok.CP,
      Beallitasok.CPOS, Beallitasok.parameterFoFile, Beallitasok.pozX, Beallitasok.pozY, Beallitasok.szelesseg,
      Beallitasok.magassag, Beallitasok.nezetFilePanel, Beallitasok.nezetStrukturaPanel, Beallitasok.nezetStatuszSor,
      Beallitasok.nezetEszkozSor, Beallitasok.nezetEszkozSorFile, Beallitasok.nyelviFile};
    // An empty session, so main() opens only the files a test adds.
    Beallitasok.betoltFajlok.clear();
    Beallitasok.javac = BIN + "javac";
    Beallitasok.java = BIN + "java";
    Beallitasok.javadoc = BIN + "javadoc";
    Beallitasok.CP = ".";
    Beallitasok.CPOS = false;
    // a munkakönyvtár beállítás fájljai, hogy a kilépés mentése után visszaírhatók legyenek
    for (File f : new File(Beallitasok.getBeallitasokUtvonala()).listFiles())
      if (f.isFile())
        beallitasFajlok.put(f, Files.readAllBytes(f.toPath()));
  }

  @After
  public void takaritas() throws Exception
  {
    JavaThread.futoSzalakMegolese();
    // Every HTML viewer is closed through its own kilepes, and every TellaNex window is disposed
    // directly.
    edt(() -> {
      for (Window w : Window.getWindows())
        if (w instanceof HtmlNezoFrame)
          ((HtmlNezoFrame) w).kilepes();
        else if (w instanceof TellaNex)
          w.dispose();
    });
    // Settings files that did not exist before the test are deleted, then the earlier ones get
    // their saved bytes back.
    for (File f : new File(Beallitasok.getBeallitasokUtvonala()).listFiles())
      if (f.isFile() && !beallitasFajlok.containsKey(f))
        f.delete();
    for (Object f : beallitasFajlok.keySet())
      Files.write(((File) f).toPath(), (byte[]) beallitasFajlok.get(f));
    // The indices match the order in which elokeszites filled mentett.
    Beallitasok.betoltFajlok = (Vector) mentett[0];
    Beallitasok.betoltIndex = (Integer) mentett[1];
    Beallitasok.ujraBetolt = (Vector) mentett[2];
    Beallitasok.bezartFajlok = (Vector) mentett[3];
    Beallitasok.javac = (String) mentett[4];
    Beallitasok.java = (String) mentett[5];
    Beallitasok.javadoc = (String) mentett[6];
    Beallitasok.CP = (String) mentett[7];
    Beallitasok.CPOS = (Boolean) mentett[8];
    Beallitasok.parameterFoFile = (String) mentett[9];
    Beallitasok.pozX = (Integer) mentett[10];
    Beallitasok.pozY = (Integer) mentett[11];
    Beallitasok.szelesseg = (Integer) mentett[12];
    Beallitasok.magassag = (Integer) mentett[13];
    Beallitasok.nezetFilePanel = (Boolean) mentett[14];
    Beallitasok.nezetStrukturaPanel = (Boolean) mentett[15];
    Beallitasok.nezetStatuszSor = (Boolean) mentett[16];
    Beallitasok.nezetEszkozSor = (Boolean) mentett[17];
    Beallitasok.nezetEszkozSorFile = (Boolean) mentett[18];
    // The language is reloaded only when a test has changed it.
    if (!Beallitasok.nyelviFile.equals(mentett[19]))
      Nyelv.betoltes((String) mentett[19]);
  }

  // ---------------------------------------------------------------- segédek

  private static void edt(Runnable r) throws Exception
  {
    SwingUtilities.invokeAndWait(r);
  }

  /**
   * Polls up to 300 times at 100 ms, about 30 seconds, then checks once more so that a timeout
   * fails the test.
   */
  private static void var(BooleanSupplier feltetel) throws Exception
  {
    for (int i = 0; i < 300 && !feltetel.getAsBoolean(); i++)
      Thread.sleep(100);
    assertTrue(feltetel.getAsBoolean());
  }

  /**
   * Creates missing parent folders, so names such as "p/Szia.java" or "a b/Dok.java" work.
   */
  private File fajl(String nev, String szoveg) throws Exception
  {
    File f = new File(dir, nev);
    f.getParentFile().mkdirs();
    Files.write(f.toPath(), szoveg.getBytes());
    return f;
  }

  // az ablak úgy, ahogy a main() felépíti
  private TellaNex inditas(String... args) throws Exception
  {
    // A snapshot taken before main(), so only a newly opened TellaNex is picked up; if none is
    // found, tn keeps its earlier value.
    java.util.List elotte = Arrays.asList(Frame.getFrames());
    // main() runs on the event thread and is awaited, so the window is built before the search
    // below.
    edt(() -> TellaNex.main(args));
    for (Frame f : Frame.getFrames())
      if (f instanceof TellaNex && f.isShowing() && !elotte.contains(f))
        tn = (TellaNex) f;
    return tn;
  }

  /**
   * Searches the menu tree depth first for a JMenuItem with the given action command and returns
   * the first match, or null. A JMenu is also a JMenuItem, so "File.Reopen" returns the submenu
   * itself.
   */
  private static JMenuItem keres(MenuElement e, String kulcs)
  {
    for (MenuElement m : e.getSubElements())
    {
      if (m instanceof JMenuItem && kulcs.equals(((JMenuItem) m).getActionCommand()))
        return (JMenuItem) m;
      JMenuItem t = keres(m, kulcs);
      if (t != null)
        return t;
    }
    return null;
  }

  private JMenuItem menu(String kulcs)
  {
    return keres(tn.getJMenuBar(), kulcs);
  }

  private void kattint(String kulcs) throws Exception
  {
    // doClick(0) fires the item without the default pause of the pressed button.
    edt(() -> menu(kulcs).doClick(0));
  }

  private String aktualis()
  {
    return tn.getAktualisFile().getFileUtvonal();
  }

  // a kurzor sora (1-től)
  private int kurzorSor()
  {
    JavaTextArea jta = (JavaTextArea) tn.getAktualisFile();
    return jta.getText().substring(0, jta.getKurzorPozicio()).split("\n", -1).length;
  }

  /**
   * Recursive search for a component of the class; a null text matches any such component, and a
   * given text is compared with the button's text, so it is only used with button classes.
   */
  private static Component komponens(Container c, Class osztaly, String szoveg)
  {
    for (Component k : c.getComponents())
    {
      if (osztaly.isInstance(k) && (szoveg == null || szoveg.equals(((AbstractButton) k).getText())))
        return k;
      if (k instanceof Container && komponens((Container) k, osztaly, szoveg) != null)
        return komponens((Container) k, osztaly, szoveg);
    }
    return null;
  }

  /**
   * The first output tab of the given class, or null.
   */
  private Component kimenet(Class osztaly)
  {
    for (int i = 0; i < tn.tpKimenetek.getTabCount(); i++)
      if (osztaly.isInstance(tn.tpKimenetek.getComponentAt(i)))
        return tn.tpKimenetek.getComponentAt(i);
    return null;
  }

  // ---------------------------------------------------------------- tesztek

  @Test
  public void inditasEsKilepesAMunkamenettel() throws Exception
  {
    File a = fajl("a.txt", "alma\nkorte\n");
    File b = fajl("B.java", "class B {}\n");
    // betoltFajlok holds pairs of path and caret position: a at 7 and B.java at 0; in
    // "alma\nkorte\n", 7 falls after "alma\nko".
    Beallitasok.betoltFajlok.addAll(Arrays.asList(a.getPath(), 7, b.getPath(), 0));
    Beallitasok.betoltIndex = 0;
    inditas();
    assertEquals(2, tn.tpSzerkesztok.getTabCount());
    assertEquals(a.getPath(), aktualis());
    assertEquals(7, ((TellaNexFile) tn.tpSzerkesztok.getComponentAt(0)).getKurzorPozicio());

    // The closed file is expected at the front of ujraBetolt, so that File.Reopen can offer it
    // later.
    edt(() -> tn.fileBezar(a.getPath(), true));
    assertEquals(a.getPath(), Beallitasok.ujraBetolt.get(0));
    boolean[] kilepett = new boolean[1];
    // setBounds comes before kilepesElokeszites, so the saved position and size must be 10, 20,
    // 700, 500 after the restart.
    edt(() -> { tn.setBounds(10, 20, 700, 500); kilepett[0] = tn.kilepesElokeszites(); });
    assertTrue(kilepett[0]);
    assertFalse(tn.isDisplayable());
    assertEquals(Arrays.asList(b.getPath(), 0), Beallitasok.betoltFajlok);
    assertEquals(0, Beallitasok.betoltIndex);
    assertEquals(700, Beallitasok.szelesseg);
    // a beállítás fájlba is kiírta
    boolean kiirva = false;
    // At least one file in the settings folder must contain the session line with B.java and caret
    // 0.
    for (File f : new File(Beallitasok.getBeallitasokUtvonala()).listFiles())
      kiirva |= f.isFile() && new String(Files.readAllBytes(f.toPath())).contains("BETOLT=" + b.getPath() + ",0");
    assertTrue(kiirva);

    // újraindítás: a munkamenet és az újra megnyitható fájl
    inditas();
    assertEquals(1, tn.tpSzerkesztok.getTabCount());
    assertEquals(b.getPath(), aktualis());
    assertEquals(new Rectangle(10, 20, 700, 500), tn.getBounds());
    // The first item of the File.Reopen submenu reopens a.txt with its caret restored to 7.
    edt(() -> ((JMenuItem) ((JMenu) menu("File.Reopen")).getMenuComponent(0)).doClick(0));
    assertEquals(a.getPath(), aktualis());
    assertEquals(7, tn.getAktualisFile().getKurzorPozicio());
  }

  @Test
  public void kinezetABeallitasokbolAzIndulaskor() throws Exception
  {
    String kinezet = Beallitasok.kinezet;
    // The look and feel is set in the settings before startup; the finally block restores both the
    // setting and the UIManager.
    Beallitasok.kinezet = "javax.swing.plaf.nimbus.NimbusLookAndFeel";
    try
    {
      inditas();
      assertEquals(Beallitasok.kinezet, UIManager.getLookAndFeel().getClass().getName());
      // a kinézet előtt, mezőként létrejött eszközsor panel is az új kinézettel
      assertTrue(((JPanel) tn.getContentPane().getComponent(0)).getUI() instanceof javax.swing.plaf.synth.SynthPanelUI);
    }
    finally
    {
      Beallitasok.kinezet = kinezet;
      edt(() -> {
        try
        {
          // A failure to restore the earlier look and feel is ignored.
          UIManager.setLookAndFeel(kinezet);
        }
        catch (Exception e) {}
      });
    }
  }

  @Test
  public void megnyitasSzerkesztesMentesBezaras() throws Exception
  {
    // A tab and a CRLF line ending, which the loaded editor text is expected not to contain.
    File f = fajl("C.txt", "egy\tketto\r\nharom\n");
    inditas(f.getPath());
    JavaTextArea jta = (JavaTextArea) tn.getAktualisFile();
    assertEquals(f.getPath(), jta.getFileUtvonal());
    assertFalse(jta.getText().contains("\t") || jta.getText().contains("\r"));

    // Inserting at position 0 marks the editor as modified.
    edt(() -> jta.beilleszt("uj ", 0));
    assertTrue(jta.isModosult());
    // Saving writes the file and is expected to leave a backup with "~" appended to the name.
    kattint("File.Save");
    assertTrue(new String(Files.readAllBytes(f.toPath())).startsWith("uj egy"));
    assertTrue(new File(f.getPath() + "~").exists());
    assertFalse(jta.isModosult());

    // már megnyitott, módosítatlan fájl: nincs új fül; hiányzó fájl: hiba az állapotsorban
    edt(() -> tn.fileMegnyit(f.getPath(), -1));
    // Opening an already open, unmodified file adds no tab and sets the NoFileOpen message.
    assertEquals(1, tn.tpSzerkesztok.getTabCount());
    assertEquals(Nyelv.get("TellaNex.NoFileOpen", f.getPath()), tn.lbInfo.getText());
    edt(() -> tn.fileMegnyit(new File(dir, "nincs.txt").getPath(), -1));
    assertEquals(Nyelv.get("TellaNex.ErrorOpen", new File(dir, "nincs.txt").getPath()), tn.lbInfo.getText());

    kattint("File.Close");
    assertEquals(0, tn.tpSzerkesztok.getTabCount());
    assertEquals(Nyelv.get("TellaNex.Close", f.getPath()), tn.lbInfo.getText());
  }

  @Test
  public void javacHibaListazvaEsKattintva() throws Exception
  {
    File h = fajl("Hibas.java", "public class Hibas {\n  int x = ;\n}\n");
    inditas(h.getPath());
    kattint("Run.Javac");
    JavacThreadPanel p = (JavacThreadPanel) kimenet(JavacThreadPanel.class);
    // Read right after the click, so the error list is expected to be filled by the time the menu
    // action returns.
    assertTrue(p.getHibaListModel().getSize() > 0);
    assertTrue(tn.isKimenetLathato());

    // a hiba kiválasztása megnyitja a fájlt a hiba során
    edt(() -> tn.fileBezar(h.getPath(), false));
    // With the file closed, init is expected to reopen it with the caret on the error's line.
    edt(() -> p.init());
    assertEquals(h.getPath(), aktualis());
    assertEquals(2, kurzorSor());
  }

  @Test
  public void javaFuttatasKimenettelEsHibaSorral() throws Exception
  {
    File s = fajl("p/Szia.java", "package p;\npublic class Szia {\n  public static void main(String[] a) {\n"
      + "    System.out.println(\"Szia vilag\");\n    throw new RuntimeException(\"baj\");\n  }\n}\n");
    inditas(s.getPath());
    kattint("Run.JavacJava");
    // Waits up to about 30 seconds for the run's output tab to exist and contain ">>1".
    var(() -> kimenet(JavaThreadPanel.class) != null
      && ((JavaThreadPanel) kimenet(JavaThreadPanel.class)).getTextAreaKimenet().getText().contains(">>1"));
    JavaThreadPanel p = (JavaThreadPanel) kimenet(JavaThreadPanel.class);
    String kimenet = p.getTextAreaKimenet().getText();
    assertTrue(kimenet, kimenet.contains("Szia vilag"));

    // kattintás a verem sorára: a fájl a hiba során nyílik meg
    String sor = kimenet.substring(kimenet.indexOf("at p.Szia.main"));
    // The stack line cut after its closing bracket, for example "at p.Szia.main(Szia.java:5)".
    String kattintott = sor.substring(0, sor.indexOf(')') + 1);
    edt(() -> tn.fileBezar(s.getPath(), false));
    edt(() -> tn.actionPerformed(new ActionEvent(p.getJavaThread(), JavaThread.HIBABEALLITASA, kattintott + "\n" + s.getPath())));
    assertEquals(s.getPath(), aktualis());
    assertEquals(5, kurzorSor());
  }

  @Test
  public void javadocUtanHtmlNezo() throws Exception
  {
    // szóközt tartalmazó mappában is
    File d = fajl("a b/Dok.java", "/** Dokumentalt osztaly. */\npublic class Dok {}\n");
    inditas(d.getPath());
    kattint("Run.JavadocHtml");
    // Waits for a shown HTML viewer, then expects the generated index.html in a doc folder beside
    // the source.
    var(() -> Arrays.stream(Window.getWindows()).anyMatch(w -> w instanceof HtmlNezoFrame && w.isShowing()));
    assertTrue(new File(d.getParentFile(), "doc" + File.separator + "index.html").exists());
  }

  @Test
  public void menukAzAktualisFajlSzerint() throws Exception
  {
    File j = fajl("D.java", "class D {}\n");
    File h = fajl("e.html", "<html></html>\n");
    File k = new File(dir, "f.png");
    // Copies an image from the program's resources, so the third file is a picture.
    Files.copy(TellaNex.class.getResourceAsStream("kepek/idea.png"), k.toPath());
    inditas();
    // With no file open, the close, jar and main class items are disabled.
    assertFalse(menu("File.Close").isEnabled());
    assertFalse(menu("Tools.JarFileCreator").isEnabled());
    assertFalse(menu("Run.MainJava").isEnabled());

    edt(() -> tn.fileMegnyit(j.getPath(), -1));
    assertTrue(menu("Run.Javac").isEnabled());
    assertTrue(menu("Run.Javac").getText().contains("\"D.java\""));
    assertFalse(menu("Run.Htmlview").isEnabled());
    assertTrue(menu("Edit.Paste").isEnabled());
    edt(() -> tn.fileMegnyit(h.getPath(), -1));
    assertFalse(menu("Run.Javac").isEnabled());
    assertTrue(menu("Run.Htmlview").isEnabled());
    // For an image, paste and save-as are disabled but print stays enabled.
    edt(() -> tn.fileMegnyit(k.getPath(), -1));
    assertFalse(menu("Edit.Paste").isEnabled());
    assertFalse(menu("File.SaveAs").isEnabled());
    assertTrue(menu("File.Print").isEnabled());

    // Files were opened as D.java, e.html, f.png, so one step back from the image is the HTML
    // file.
    kattint("Window.Previous");
    assertEquals(h.getPath(), aktualis());
    // Once a main file is set, its run item is enabled and names the file.
    edt(() -> tn.setFoFile(j.getPath()));
    assertTrue(menu("Run.MainJava").isEnabled());
    assertTrue(menu("Run.MainJava").getText().contains("\"D.java\""));
  }

  @Test
  public void szerkesztesMenuAVisszavonasEsKijelolesSzerint() throws Exception
  {
    File f = fajl("g.txt", "szoveg\n");
    inditas(f.getPath());
    JavaTextArea jta = (JavaTextArea) tn.getAktualisFile();
    // A freshly opened file has nothing to undo and no selection to copy.
    assertFalse(menu("Edit.Undo").isEnabled());
    assertFalse(menu("Edit.Copy").isEnabled());
    kattint("Edit.Select.All");
    assertTrue(menu("Edit.Cut").isEnabled());
    assertTrue(menu("Edit.Copy").isEnabled());
    // Cutting the whole text empties the editor and enables Undo; Undo brings the text back and
    // enables Redo.
    kattint("Edit.Cut");
    assertEquals("", jta.getText());
    assertTrue(menu("Edit.Undo").isEnabled());
    kattint("Edit.Undo");
    assertEquals("szoveg\n", jta.getText());
    assertTrue(menu("Edit.Redo").isEnabled());
  }

  @Test
  public void nyelvValtasUtanMindenReszUjSzoveget() throws Exception
  {
    File f = fajl("h.txt", "x\n");
    // The language file goes into the language folder under the working directory and is deleted
    // in finally.
    File nyelv = new File("language", "TellaNex_TST.properties");
    Files.write(nyelv.toPath(), ("info.language=Teszt\ninfo.englishLanguage=Test\ninfo.version=1.01_T2004.08.28\n"
      + "File=_Filex\nFile.Close=Close \"\"\nJavaTextArea.Syntax=Szintx\n").getBytes());
    try
    {
      inditas(f.getPath());
      // a modális nyelv dialógusban a teszt nyelv kiválasztása és Ok
      new Thread(() -> {
        try
        {
          var(() -> Arrays.stream(Window.getWindows()).anyMatch(w -> w instanceof NyelvDialog && w.isShowing()));
          edt(() -> {
            for (Window w : Window.getWindows())
              if (w instanceof NyelvDialog && w.isShowing())
              {
                JList l = (JList) komponens((Container) w, JList.class, null);
                for (int i = 0; i < l.getModel().getSize(); i++)
                  if (l.getModel().getElementAt(i).toString().contains("Test"))
                    l.setSelectedIndex(i);
                ((AbstractButton) komponens((Container) w, JButton.class, Nyelv.get("Ok"))).doClick(0);
              }
          });
        }
        catch (Exception e) {}
      }).start();
      kattint("LanguageOptionsDialog.Title");
      assertEquals("TellaNex_TST.properties", Beallitasok.nyelviFile);
      // The shown text of the first menu is expected to be "Filex", without the leading
      // underscore.
      assertEquals("Filex", ((JMenu) tn.getJMenuBar().getComponent(0)).getText());
      // The empty quotes of "Close \"\"" are expected to be filled with the current file's name.
      assertEquals("Close \"h.txt\"", menu("File.Close").getText());
      // a szerkesztő is új szöveget kapott
      assertNotNull(komponens(tn.tpSzerkesztok, JCheckBox.class, "Szintx"));
    }
    finally
    {
      nyelv.delete();
    }
  }

  @Test
  public void munkaSzalHivasaiAzEsemenySzalon() throws Exception
  {
    inditas();
    assertFalse(tn.isKimenetLathato());
    // amíg az eseményszál foglalt, a munkaszál hívása még nem változtat a felületen
    edt(() -> {
      Thread t = new Thread(() -> {
        tn.setKimenetLathato(true);
        tn.setOsszesFuttatasMegolMenuEnabled(true);
      });
      t.start();
      try
      {
        // Waits at most 5 seconds, so the check can go ahead even if the worker is still blocked.
        t.join(5000);
      }
      catch (InterruptedException e) {}
      assertFalse(tn.isKimenetLathato());
      assertFalse(tn.mFuttatasMegol.isEnabled());
    });
    edt(() -> {});
    assertTrue(tn.isKimenetLathato());
    assertTrue(menu("View.Outputs").isSelected());
    assertTrue(menu("Run.AllRunStop").isEnabled());
    assertTrue(tn.mFuttatasMegol.isEnabled());
  }

  @Test
  public void nezetMenu() throws Exception
  {
    inditas();
    // Turning everything off hides the status bar label, and Statusbar alone brings it back.
    kattint("View.NoneVisible");
    assertFalse(Beallitasok.nezetFilePanel || Beallitasok.nezetStatuszSor || Beallitasok.nezetEszkozSor);
    assertFalse(tn.lbInfo.isVisible());
    kattint("View.Statusbar");
    assertTrue(Beallitasok.nezetStatuszSor);
    assertTrue(tn.lbInfo.isVisible());
    kattint("View.AllVisible");
    assertTrue(Beallitasok.nezetFilePanel && Beallitasok.nezetStrukturaPanel && Beallitasok.nezetEszkozSorFile);
    assertTrue(tn.isKimenetLathato());
  }

  @Test
  public void ikonokKulonObjektumokEsAHianyzoKepNevet() throws Exception
  {
    // Keyed by object identity, so two static icon fields sharing one ImageIcon would make the
    // size smaller than db.
    IdentityHashMap ikonok = new IdentityHashMap();
    int db = 0;
    for (Field f : TellaNex.class.getFields())
      if (Modifier.isStatic(f.getModifiers()) && f.getType() == ImageIcon.class)
      {
        ikonok.put(f.get(null), f.getName());
        db++;
      }
    assertEquals(db, ikonok.size());
    try
    {
      // A missing image must throw an exception whose message is the image name.
      TellaNex.getIcon("nincsilyen.png");
      fail();
    }
    catch (Exception e)
    {
      assertEquals("nincsilyen.png", e.getMessage());
    }
  }

  /** látható gyökerű fa kijelölt csomópontjának útvonala */
  @Test
  public void faUtvonalLathatoGyokerrel()
  {
    // A tree whose visible root "/" holds usr, which holds bin; the expected path "/usr/bin" does
    // not repeat the separator after the root.
    javax.swing.tree.DefaultMutableTreeNode gyoker = new javax.swing.tree.DefaultMutableTreeNode("/"),
        usr = new javax.swing.tree.DefaultMutableTreeNode("usr"), bin = new javax.swing.tree.DefaultMutableTreeNode("bin");
    gyoker.add(usr);
    usr.add(bin);
    JTree fa = new JTree(gyoker);
    fa.setSelectionPath(new javax.swing.tree.TreePath(bin.getPath()));
    assertEquals("/usr/bin", Mindenes.getNodePath(fa, '/', false));
  }
}
