package tellanex;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** több felhasználós mód: a közös beállítások átmásolása a felhasználó könyvtárába */
public class BeallitasokTest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /** külön JVM-ben fut (saját user.home és munkakönyvtár): kiírja a betöltött margót */
  public static void main(String[] args) {
    // The kept frame has to exist before the settings are loaded.
    AblakTeszt.frameElobb();
    System.out.println("MARGO=" + Beallitasok.margo);
  }

  /**
   * A munkakönyvtárban a Multiuser jel és a közös beállítások vannak, a felhasználónak még nincs
   * saját könyvtára: az induló program az átmásolt közös beállításokat olvassa be.
   */
  @Test
  public void multiuserKozosBeallitasokatMasol() throws Exception {
    AblakTeszt.frameElobb();
    // a beállítások fájljának neve, ahogy a program olvassa
    Field f = Beallitasok.class.getDeclaredField("beallitasok");
    f.setAccessible(true);
    String nev = (String) f.get(null);
    File munka = tmp.newFolder("munka");
    File home = tmp.newFolder("home");
    // An empty marker file is enough; only its presence in the working directory matters.
    new File(munka, Beallitasok.multiuser).createNewFile();
    FileWriter fw = new FileWriter(new File(munka, nev));
    fw.write("MARGO=77" + Beallitasok.SORVEG);
    fw.close();

    // user.home and the working directory are fixed when a JVM starts, so the case needs a child
    // JVM with its own values.
    ProcessBuilder pb = new ProcessBuilder(
        System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
        "-Duser.home=" + home.getPath(), "-cp", System.getProperty("java.class.path"),
        BeallitasokTest.class.getName());
    pb.directory(munka);
    // Output and errors go to one file, so a failed assertion shows whatever the child printed.
    pb.redirectErrorStream(true);
    File kimenet = new File(tmp.getRoot(), "kimenet.txt");
    pb.redirectOutput(kimenet);
    Process p = pb.start();
    boolean vege = p.waitFor(30, TimeUnit.SECONDS);
    // Kills the child if it outlived the 30 s limit; it has no effect if the child already exited.
    p.destroyForcibly();
    assertTrue(vege);
    String s = new String(Files.readAllBytes(kimenet.toPath()));
    assertTrue(s, s.contains("MARGO=77"));
  }
}
