import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

import javax.tools.ToolProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** az appletviewer pótlása (stubs/appletviewer): egy generált applet oldala */
public class AppletViewerTest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /** a pótló szkript: a projekt gyökere (basedir), vagy a munkakönyvtár egyik szülője alatt */
  static File appletviewer() {
    String basedir = System.getProperty("basedir");
    File d = basedir != null ? new File(basedir) : new File(System.getProperty("user.dir")).getAbsoluteFile();
    for (; d != null; d = d.getParentFile()) {
      File f = new File(d, "stubs" + File.separator + "appletviewer" + File.separator + "appletviewer");
      if (f.isFile())
        return f;
    }
    fail("stubs/appletviewer/appletviewer nem található");
    return null;
  }

  static void ir(File f, String s) throws Exception {
    FileWriter fw = new FileWriter(f);
    fw.write(s);
    fw.close();
  }

  @Test
  public void generaltAppletFut() throws Exception {
    File dir = tmp.getRoot();
    // az osztály, ahogy az UjFileDialog generálja (extends java.applet.Applet), init és start törzzsel
    ir(new File(dir, "Proba.java"), "import java.applet.Applet;\n\npublic class Proba extends Applet {\n\n"
        + "  public Proba(){\n  }\n\n"
        + "  public void init(){\n    showStatus(\"init \" + getCodeBase());\n  }\n\n"
        + "  public void start(){\n    showStatus(\"start \" + getWidth() + \"x\" + getHeight());\n  }\n\n}");
    // az oldal, ahogy az UjFileDialog generálja
    ir(new File(dir, "Proba.html"), "<HTML>\n<HEAD>\n<Title>Proba</Title>\n</HEAD>\n<BODY>\n"
        + "<Applet code = \"Proba.class\"\n        width = \"300\"\n        height = \"120\">\n</Applet>\n"
        + "</BODY>\n</HTML>");
    ByteArrayOutputStream javac = new ByteArrayOutputStream();
    assertEquals(javac.toString(), 0, ToolProvider.getSystemJavaCompiler().run(null, javac, javac,
        new File(dir, "Proba.java").getPath()));

    File kimenet = new File(dir, "kimenet.txt");
    ProcessBuilder pb = new ProcessBuilder(appletviewer().getPath(), new File(dir, "Proba.html").getPath());
    pb.directory(dir);
    pb.redirectErrorStream(true);
    pb.redirectOutput(kimenet);
    Process p = pb.start();
    String s = "";
    try {
      for (int i = 0; i < 300 && !s.contains("start "); i++) {
        Thread.sleep(100);
        s = new String(Files.readAllBytes(kimenet.toPath()));
      }
    }
    finally {
      p.destroyForcibly();
    }
    assertTrue(s, s.contains("init " + dir.toURI().toURL()));
    assertTrue(s, s.contains("start 300x120"));
  }
}
