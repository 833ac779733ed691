// Stand-in for the JDK's appletviewer (gone since JDK 11), run by the script beside it as a single
// source file: reads the page's <applet code width height [codebase]> tag and its <param> tags,
// loads the class from the page's folder (or codebase), and shows the applet in a window of that
// size, calling init() and start(), and stop() and destroy() when the window closes.

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows only the first applet tag of the page in one window, whereas the JDK appletviewer opens a
 * window for each applet tag it finds.
 */
@SuppressWarnings("removal")
public class AppletViewer implements AppletStub, AppletContext {

  static final Pattern ATTRIBUTUM = Pattern.compile("(\\w+)\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)'|([^\\s>]+))");

  final Map<String, String> parameterek = new HashMap<>();
  URL dokumentum, kodBazis;
  Applet applet;
  Frame ablak;

  public static void main(String[] args) throws Exception {
    new AppletViewer(new File(args[0]).getAbsoluteFile());
  }

  /** a tag attribútumai kisbetűs névvel */
  static Map<String, String> attributumok(String tag) {
    Map<String, String> m = new HashMap<>();
    Matcher a = ATTRIBUTUM.matcher(tag);
    while (a.find())
      m.put(a.group(1).toLowerCase(), a.group(2) != null ? a.group(2) : a.group(3) != null ? a.group(3) : a.group(4));
    return m;
  }

  AppletViewer(File oldal) throws Exception {
    String html = new String(Files.readAllBytes(oldal.toPath()));
    Matcher m = Pattern.compile("<applet\\b([^>]*)>(.*?)</applet\\s*>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(html);
    if (!m.find())
      throw new Exception("no <applet> tag in " + oldal);
    Map<String, String> tag = attributumok(m.group(1));
    Matcher p = Pattern.compile("<param\\b([^>]*)>", Pattern.CASE_INSENSITIVE).matcher(m.group(2));
    while (p.find()) {
      Map<String, String> param = attributumok(p.group(1));
      parameterek.put(param.get("name").toLowerCase(), param.get("value"));
    }
    dokumentum = oldal.toURI().toURL();
    String codebase = tag.get("codebase");
    kodBazis = new URL(dokumentum, codebase == null ? "./" : codebase.endsWith("/") ? codebase : codebase + "/");
    String code = tag.get("code");
    String osztaly = (code.endsWith(".class") ? code.substring(0, code.length() - 6) : code).replace('/', '.');
    int szelesseg = Integer.parseInt(tag.get("width").trim());
    int magassag = Integer.parseInt(tag.get("height").trim());

    ClassLoader betolto = new URLClassLoader(new URL[] {kodBazis}, AppletViewer.class.getClassLoader());
    applet = (Applet) betolto.loadClass(osztaly).getDeclaredConstructor().newInstance();
    applet.setStub(this);
    applet.setPreferredSize(new Dimension(szelesseg, magassag));
    ablak = new Frame("Applet Viewer: " + code);
    ablak.add(applet, BorderLayout.CENTER);
    ablak.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        applet.stop();
        applet.destroy();
        ablak.dispose();
        System.exit(0);
      }
    });
    applet.init();
    ablak.pack();
    ablak.setVisible(true);
    applet.start();
  }

  // AppletStub
  public boolean isActive() { return true; }
  public URL getDocumentBase() { return dokumentum; }
  public URL getCodeBase() { return kodBazis; }
  public String getParameter(String name) { return parameterek.get(name.toLowerCase()); }
  public AppletContext getAppletContext() { return this; }
  public void appletResize(int width, int height) {
    applet.setPreferredSize(new Dimension(width, height));
    ablak.pack();
  }

  // AppletContext
  public void showStatus(String status) { System.out.println(status); }
  /**
   * Audio clips and images are always null in this stub, where the JDK appletviewer loads them
   * from the given URL.
   */
  public AudioClip getAudioClip(URL url) { return null; }
  public Image getImage(URL url) { return null; }
  public Applet getApplet(String name) { return null; }
  public Enumeration<Applet> getApplets() { return Collections.emptyEnumeration(); }
  public void showDocument(URL url) {}
  public void showDocument(URL url, String target) {}
  /**
   * Streams are dropped here, so getStream always gives null, while the JDK applet context keeps
   * each stream under its key.
   */
  public void setStream(String key, InputStream stream) {}
  public InputStream getStream(String key) { return null; }
  public Iterator<String> getStreamKeys() { return Collections.emptyIterator(); }
}
