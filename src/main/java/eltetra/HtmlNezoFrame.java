package eltetra;

import tellanex.Beallitasok;
import tellanex.TellaNex;
import tellanex.Mindenes;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.URL;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.KeyStroke;

/**
 * <p>Title: HTML falböngésző ablak</p>
 */
public class HtmlNezoFrame
  extends JFrame
{

  /** Táblázat elrendezéshez */
  BorderLayout borderLayout1 = new BorderLayout();

  /** struktúra fa számára */
  JScrollPane spStruktura = new JScrollPane();

  /** struktúra splitpane */
  JSplitPane sppStruktura = new JSplitPane();

  /** HTML megjelenítő */
  HtmlNezo htmlNezo;

  /** Html fájlok közötti böngészést biztosító fa filenezőpanel számára */
  HtmlNezoFileFa htmlNezoFileFa = null;

  /** Segítség típusa, melyik ablakot jelenítsük meg */
  String helpUtvonal = null;

  /** Az összes megnyitott súgóablak */
  private static Vector ablakok = new Vector(4, 2);

  /** HTML nézo konstruktor.
   * @param c Szülő komponens: az az ablak vagy panel, amelyhez viszonyítva a kívánt megjelenítés.
   * @param oldalNev Melyik oldal legyen betöltve.
   */
  public HtmlNezoFrame(Component c, String oldalNev) {
    this(c, oldalNev, null);
  }

  /**
   * HTML nézo konstruktor
   * @param c Szülő komponens, ennek helyére és méretére nyílik az ablak,
   * ha nem a program vagy a JDK súgója nyílik.
   * @param helpUtvonal A nyíló HelpUtvonal
   * @param oldalNev Melyik oldal legyen betöltve.
   */
  public HtmlNezoFrame(Component c, String helpUtvonal, String oldalNev) {
    // The viewer is built before the branches below because the JDK file tree is created around
    // it; helpUtvonal is dereferenced without a null check, so a null route throws here.
    this.htmlNezo = (new HtmlNezo(this, helpUtvonal, oldalNev));
    setIconImage(TellaNex.iTellaNex);
    if (helpUtvonal.equals("html/index.html") ||
        helpUtvonal.equals("MAGYARHELP")) {
      this.helpUtvonal = helpUtvonal;
      // Integer.MIN_VALUE marks a bound that was never saved; only when all four are set is the
      // stored geometry reused.
      if (Beallitasok.segitsegPozX != Integer.MIN_VALUE &&
          Beallitasok.segitsegPozY != Integer.MIN_VALUE &&
          Beallitasok.segitsegSzelesseg != Integer.MIN_VALUE &&
          Beallitasok.segitsegMagassag != Integer.MIN_VALUE) {
        setLocation(Beallitasok.segitsegPozX, Beallitasok.segitsegPozY);
        setSize(Beallitasok.segitsegSzelesseg, Beallitasok.segitsegMagassag);
      }
      else {
        // Alapértelmezés: a képernyő kétharmada, a jobb alsó sarokba igazítva
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        // Dividing by 1.5 gives two thirds of the screen, e.g. 1920x1080 becomes 1280x720.
        d.height = (int)(d.height / 1.5);
        d.width = (int)(d.width / 1.5);
        setSize(d);
        Dimension poz = Toolkit.getDefaultToolkit().getScreenSize();
        // With a 1920x1080 screen and a 1280x720 window this places the window at 610,330, 30
        // pixels in from the bottom right corner.
        setLocation(poz.width - getWidth() - 30, poz.height - getHeight() - 30);
      }
    }
    else if (helpUtvonal.equals("JDKHELP")) {
      this.htmlNezoFileFa = new HtmlNezoFileFa(this.htmlNezo);
      this.helpUtvonal = "JDKHELP";
      if (Beallitasok.JDKSegitsegPozX != Integer.MIN_VALUE && Beallitasok.JDKSegitsegPozY != Integer.MIN_VALUE &&
          Beallitasok.JDKSegitsegSzelesseg != Integer.MIN_VALUE && Beallitasok.JDKSegitsegMagassag != Integer.MIN_VALUE) {
        setLocation(Beallitasok.JDKSegitsegPozX, Beallitasok.JDKSegitsegPozY);
        setSize(Beallitasok.JDKSegitsegSzelesseg, Beallitasok.JDKSegitsegMagassag);
      }
      else {
        // Alapértelmezés: a képernyő kétharmada, a jobb alsó sarokba igazítva
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        d.height = (int)(d.height / 1.5);
        d.width = (int)(d.width / 1.5);
        setSize(d);
        Dimension poz = Toolkit.getDefaultToolkit().getScreenSize();
        setLocation(poz.width - getWidth() - 30, poz.height - getHeight() - 30);
      }
      // The last page is restored only if that file still exists; any failure while loading or
      // expanding the tree is swallowed, leaving the window without a restored page.
      if (Beallitasok.JDKSegitsegUtolso != null && new File(Beallitasok.JDKSegitsegUtolso).exists()) {
        try {
          setPage(HtmlNezo.getFileURL(Beallitasok.JDKSegitsegUtolso), true);
          String kezdet = new File(Beallitasok.JDKHelp).getParent();
          String utolsoUtvonal = Beallitasok.JDKSegitsegUtolso;
          // The path is rewritten relative to the parent folder of the JDK help file and prefixed
          // with "root" so it matches the tree's node path; paths outside that folder are not
          // expanded in the tree.
          if (utolsoUtvonal.startsWith(kezdet)) {
            Vector vUtvonal = Mindenes.getNodePath("root" + utolsoUtvonal.substring(kezdet.length(), utolsoUtvonal.length()), File.separatorChar, false);
            Mindenes.setNodeUtvonal(htmlNezoFileFa, vUtvonal, true, 1);
          }
        }
        catch (Exception e) {
        }
      }
    }
    else {
      // Other routes open exactly over the given component, which must be showing on screen or
      // getLocationOnScreen throws.
      setLocation(c.getLocationOnScreen());
      setSize(c.getSize());
    }
    // indexOf relies on equals, which compares the viewers; when an equal window is already open,
    // that window is restored, reset and shown, and this new frame is never laid out or shown.
    int idx = ablakok.indexOf(this);
    if (idx != -1) {
      if (((JFrame)ablakok.get(idx)).getState() == Frame.ICONIFIED) {
        ((JFrame)ablakok.get(idx)).setState(Frame.NORMAL);
      }
      ( (HtmlNezoFrame)ablakok.get(idx)).reset();
      if( oldalNev != null)
        ((HtmlNezoFrame)ablakok.get(idx)).setPage(TellaNex.class.getResource("html/" + oldalNev), true);
      ( (JFrame)ablakok.get(idx)).setVisible(true);
    }
    else {
      // Registered before the layout is built, so even a frame whose jbInit failed counts as open.
      ablakok.add(this);
      try {
        jbInit();
      }
      catch (Exception e) {
        e.printStackTrace();
      }
      setVisible(true);
      show();
      toFront();
    }
  }
  /** A súgó ablakának a komponenseinek összerendezése */
  private void jbInit() throws Exception {
    getContentPane().setLayout(borderLayout1);
    // The split layout is used only for the JDK help, the only route that creates the file tree.
    if (helpUtvonal != null && helpUtvonal.equals("JDKHELP")) {
      sppStruktura.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
      sppStruktura.setDividerLocation(Beallitasok.JDKSegitsegSplitPaneStrukturaPoz);
      sppStruktura.setOneTouchExpandable(true);
      spStruktura.getViewport().add(htmlNezoFileFa);
      sppStruktura.add(spStruktura, JSplitPane.LEFT);
      sppStruktura.add(htmlNezo, JSplitPane.RIGHT);
      getContentPane().add(sppStruktura, BorderLayout.CENTER);
    }
    else {
      getContentPane().add(htmlNezo, BorderLayout.CENTER);
    }
    // Key events go to the focused viewer or tree, not to processKeyEvent, so Escape is bound here.
    getRootPane().registerKeyboardAction(e -> { htmlNezo.kilepes(); kilepes(); },
        KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
  }

  /** A megjelenítendő weboldal beállítása.
   * @param u a beállítandó weboldal URL címe.
   * @param eloreAd a HTML megjelenítőnek továbbadott jelző.
   */
  private void setPage(URL u, boolean eloreAd) {
    htmlNezo.setPage(u, eloreAd);
  }

  /** Két HtmlNezoFrame egyezőségének vizsgálata.
   * @param o A hasonlítás másik tárgya.
   * @return A HTML megjelenítő egyezőségvizsgálatának eredménye.
   */
  public boolean equals(Object o) {
    // Equality is delegated entirely to the viewer, which is what lets the open-window list find
    // an existing window.
    return htmlNezo.equals(o);
  }

  /** Az HtmlNezoFrame szöveges meghatározása
   * @return A HTML megjelenítő szöveges alakja.
   */
  public String toString() {
    return this.htmlNezo.toString();
  }

  /** Reseteli a példányt. */
  public void reset() {
    this.htmlNezo.reset();
  }

  /** Kilépés: az ablak elrejtése és helyzetének mentése a beállításokba */
  public void kilepes() {
    // The window is removed from the open list so the next request creates a new frame instead of
    // reusing this one.
    setVisible(false);
    ablakok.remove(this);
    if (helpUtvonal != null) {
      if (helpUtvonal.equals("html/index.html") ||
          helpUtvonal.equals("MAGYARHELP")) {
        Beallitasok.segitsegPozX      = getX();
        Beallitasok.segitsegPozY      = getY();
        Beallitasok.segitsegSzelesseg = getWidth();
        Beallitasok.segitsegMagassag  = getHeight();
        Beallitasok.kimentes();
      }
      else if (helpUtvonal.equals("JDKHELP")) {
        Beallitasok.JDKSegitsegPozX      = getX();
        Beallitasok.JDKSegitsegPozY      = getY();
        Beallitasok.JDKSegitsegSzelesseg = getWidth();
        Beallitasok.JDKSegitsegMagassag  = getHeight();
        Beallitasok.JDKSegitsegSplitPaneStrukturaPoz = this.sppStruktura.getDividerLocation();
        // When the selected file is the JDK help start page itself, an empty string is stored
        // instead of the path.
        if( htmlNezoFileFa != null && htmlNezoFileFa.getKivalasztottFile() != null)
          if( htmlNezoFileFa.getKivalasztottFile().getPath().equals( Beallitasok.JDKHelp))
            Beallitasok.JDKSegitsegUtolso = "";
          else
            Beallitasok.JDKSegitsegUtolso = htmlNezoFileFa.getKivalasztottFile().getPath();
        Beallitasok.kimentes();
      }
    }
  }

  /**
   * Billentyű esemény megfogása az escape esetének kezelésére
   * @param e kapott esemény
   */
  protected void processKeyEvent(KeyEvent e) {
    super.processKeyEvent(e);
    if (e.getID() == KeyEvent.KEY_PRESSED && e.getKeyCode() == KeyEvent.VK_ESCAPE) {
      htmlNezo.kilepes();
      kilepes();
    }
  }

  /**
   * Only closing is handled and the superclass is not called, so other window events get no
   * default processing and the frame is hidden rather than disposed.
   */
  protected void processWindowEvent(WindowEvent e) {
    if(e.getID() == WindowEvent.WINDOW_CLOSING) {
      htmlNezo.kilepes();
      kilepes();
    }
  }

}
