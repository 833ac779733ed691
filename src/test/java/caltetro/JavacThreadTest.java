package caltetro;

import static org.junit.Assert.*;

import java.awt.Window;
import java.io.File;
import java.io.FileWriter;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.Timer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import tellanex.Beallitasok;
import tellanex.AblakTeszt;

/** a fordító: csak figyelmeztetéssel végző fordítás, csomag felismerése a forrásból */
public class JavacThreadTest extends AblakTeszt {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();


  static File fajl(File f, String s) throws Exception {
    FileWriter fw = new FileWriter(f);
    fw.write(s);
    fw.close();
    return f;
  }

  /** a javac helyett futó szkript */
  static File javac(File dir, String sorok) throws Exception {
    // The shebang and the execute bit let the path be run in place of javac.
    File f = fajl(new File(dir, "javac"), "#!/bin/sh\n" + sorok);
    f.setExecutable(true);
    return f;
  }

  /**
   * A "javac" kiír két figyelmeztetést, lezárja a hibakimenetét, és csak utána lép ki: a fordítás
   * sikeres (a kilépési kódját megvárja), a fájlhoz tartozó figyelmeztetés nem hiba.
   */
  @Test
  public void csakFigyelmeztetesSikeres() throws Exception {
    String eredetiJavac = Beallitasok.javac;
    // The script writes one note and one file warning, closes stderr and only then sleeps 1 s. The
    // end of stderr therefore arrives before the exit, and success must come from the exit code.
    Beallitasok.javac = javac(tmp.getRoot(), "echo 'Note: figyelmeztetes' >&2\n"
        + "echo 'A.java:1: warning: [synchronization] attempt to synchronize on an instance of a value-based class' >&2\n"
        + "exec 2>&-\n/bin/sleep 1\n").getPath();
    // a hibaablak (ha mégis megjelenne) ne várakoztasson
    Timer zaro = new Timer(200, e -> {
      for (Window w : Window.getWindows())
        if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane)
          w.dispose();
    });
    zaro.start();
    try {
      File a = fajl(tmp.newFile("A.java"), "class A {}\n");
      JavacThread jt = new JavacThread(tellaNex, a.getPath(), tellaNex.tpKimenetek, tellaNex.lbInfo);
      assertTrue(jt.javacFuttat());
      assertEquals(0, jt.getHibaSzam());
      // Only the line tied to A.java counts as a warning. The "Note:" line does not.
      assertEquals(1, jt.getFigyelmeztetesSzam());
    }
    finally {
      zaro.stop();
      Beallitasok.javac = eredetiJavac;
    }
  }

  /** szóközt tartalmazó mappában a fájl útvonala egy argumentum marad */
  @Test
  public void szokozosMappabanForditja() throws Exception {
    String eredetiJavac = Beallitasok.javac;
    // az utolsó argumentumnak létező fájlnak kell lennie
    Beallitasok.javac = javac(tmp.getRoot(), "for a; do u=\"$a\"; done\n"
        + "[ -f \"$u\" ] || { echo \"A.java:1: error: nincs $u\" >&2; exit 2; }\n").getPath();
    try {
      File a = fajl(new File(tmp.newFolder("a b"), "A.java"), "class A {}\n");
      assertTrue(new JavacThread(tellaNex, a.getPath(), tellaNex.tpKimenetek, tellaNex.lbInfo).javacFuttat());
    }
    finally {
      Beallitasok.javac = eredetiJavac;
    }
  }

  /** a több soros megjegyzés vége után közvetlenül álló package sem veszhet el */
  @Test
  public void csomagTobbSorosMegjegyzesUtan() throws Exception {
    File f = fajl(tmp.newFile("A.java"), "/* fejléc\n */package a.b;\nclass A {}\n");
    String[] csomag = JavacThread.getCsomag(f.getPath());
    assertNotNull(csomag);
    assertEquals("a.b", csomag[0]);
    // The second element is the package as a relative path, built with File.separator.
    assertEquals("a" + File.separator + "b", csomag[1]);
  }
}
