/*
 * A self-drawn Java source editor surface that keeps its text in a StringBuffer with "\n" line
 * ends, plus a caret offset and a selection anchor. A lazily rebuilt table of line starts converts
 * between offsets and line/column positions. Every edit goes through modositas: it replaces a
 * range, records an undo step, and then either patches the painted model for a single-character
 * change or hands off to a new RajzoloThread for a full reparse. paintComponent draws the parser's
 * model snapshot in fixed-width cells, offset by the scroll bars. For printing, getNyomtatandoAdat
 * splits the model into lines and pages, and print renders one page.
 */
package calvovan.szoveg;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import eltetra.beallitasok.AltBeillesztoDialog;
import eltetra.beallitasok.AltSor;
import tellanex.Beallitasok;
import tellanex.Mindenes;

/**
 * Saját rajzolású szövegvászon: szöveg puffer, kurzor, kijelölés, értelmezés, rajzolás,
 * billentyű és egér szerkesztés, visszavonás. A JavaTextArea panel tartja.
 */
public class JavaText extends JComponent implements JavaTextMeretListener, KeyListener,
    MouseListener, MouseMotionListener, FocusListener, AdjustmentListener, VisszavonoListener, ActionListener
{
  // Beallitasok static blokkja hívja a settereket: ezek a mezők a Beallitasok-ot érintő static blokk előtt álljanak
  private static int tabMeret = 2;
  /**
   * Static, so every editor instance shares the page-width guide switch; the setter triggers no
   * repaint.
   */
  private static boolean oldalSzelessegLatszik = true;
  /**
   * Guide column, in character cells: paintComponent draws the line at szegely + oldalSzelesseg *
   * betuSzel.
   */
  private static int oldalSzelesseg = 80;
  /** a könyvjelzők (0..9), minden rekesz kitöltve; az üres rekesz file-ja "", y-ja 0 */
  public static Konyvjelzo[] konyvjelzok = new Konyvjelzo[10];
  static {
    // Every slot is filled before loading, so later lookups never meet null even when fewer saved
    // bookmarks exist.
    for (int i = 0; i < konyvjelzok.length; i++)
      konyvjelzok[i] = new Konyvjelzo("", 0, 0);
    // a betöltött könyvjelzők: név, x, y hármasok
    Vector v = Beallitasok.konyvjelzok;
    // Only whole name/x/y triples are read, capped at ten slots; with 7 saved values the triples
    // at 0 and 3 load, and at i=6 the test 8 < 7 fails, so the trailing value is ignored.
    for (int i = 0; i + 2 < v.size() && i / 3 < konyvjelzok.length; i += 3)
      konyvjelzok[i / 3] = new Konyvjelzo((String)v.get(i), ((Integer)v.get(i + 1)).intValue(),
                                          ((Integer)v.get(i + 2)).intValue());
  }

  /** a szöveg, csak \n sorvégekkel */
  StringBuffer szoveg = new StringBuffer();
  /**
   * Caret offset into szoveg, from 0 to szoveg.length(); kurzorMozgatas and setKijeloles clamp it
   * into that range.
   */
  int kurzor = 0;
  /** a kijelölés másik vége, -1 ha nincs kijelölés */
  int kijeloles = -1;
  /**
   * The parser that builds the model; its monitor guards both parsing and the model clone in
   * ertelmezes.
   */
  TextErtelmezo ertelmezo = new TextErtelmezo(this);
  /** a rajzolt modell pillanatképe */
  Vector model = new Vector();
  /**
   * Size reported by the parser through setMeret, used as a lower bound for the scroll ranges.
   */
  private int szovegSzelesseg = 0, szovegMagassag = 0;
  /**
   * Pixel offsets of the view; paintComponent translates by their values, and any adjustment
   * triggers a repaint.
   */
  JScrollBar sbVertical = new JScrollBar(JScrollBar.VERTICAL);
  JScrollBar sbHorizontal = new JScrollBar(JScrollBar.HORIZONTAL);
  /**
   * May be null; every use checks for null first.
   */
  BalMargo balMargo;
  /**
   * Registered back to this component in the constructor, which forwards availability changes to
   * visszavonoListenerek.
   */
  Visszavono visszavono = new Visszavono();
  /**
   * Told after each range update whether the vertical and horizontal bars are needed.
   */
  private ScrollBarListener scrollBarListener;
  /**
   * Listeners are notified in the order they were added.
   */
  private Vector kurzorListenerek = new Vector(), szovegListenerek = new Vector();
  private Vector kijelolveListenerek = new Vector(), visszavonoListenerek = new Vector();
  /** a file útvonala, a könyvjelzőkhöz */
  String file = "";
  /**
   * szerkesztheto gates every editing entry point; modosult is set by modosulas and cleared only
   * by setText; felulIras is the overwrite mode toggled by Insert.
   */
  boolean szerkesztheto = true, modosult = false, felulIras = false;
  /**
   * kurzorMindigLatszik draws the caret even without focus; oldalSzelessegMegmutathato lets a
   * single instance hide the shared page guide.
   */
  boolean kurzorMindigLatszik = false, oldalSzelessegMegmutathato = true;
  /**
   * voltKijeloles holds the last reported selection state, so KijelolveListener fires only on a
   * change; kurzorMutatando defers scrolling to the caret until the component has a height.
   */
  private boolean voltKijeloles = false, kurzorMutatando = false;
  /** a megjelölt hibás sor (1-től), 0 ha nincs */
  int hibaSor = 0;
  /**
   * Chosen in hibaBeallitasa according to the error kind.
   */
  private Color hibaSzin;
  /**
   * Offsets of the bracket pair at the caret, -1 when there is none; zarojel1 is set only after
   * zarojel2 was found, so both are valid together.
   */
  private int zarojel1 = -1, zarojel2 = -1;
  /**
   * The most recent drawing thread; rajzolas waits on it before starting a replacement.
   */
  RajzoloThread rajzoloThread;
  /** gyors szerkesztésnél a késleltetett teljes értelmezés */
  private Timer gyorsTimer = new Timer(500, this);
  /** a sorok kezdőpozíciói */
  private int[] sorKezdetek = new int[16];
  /**
   * sorokSzama is at least 1, since empty text counts as one line; leghosszabbSor is the character
   * count of the longest line, excluding its "\n".
   */
  private int sorokSzama = 1, leghosszabbSor = 0;
  /**
   * Every path that changes szoveg must call sorokValtoztak, or offset/line lookups read a stale
   * table.
   */
  private boolean sorokErvenyesek = false;
  /** az összes csere előtti szöveg, amíg a puffert kívülről szerkesztik; különben null */
  private String osszesCsereElott;
  /** nyomtatáshoz: a sorok elemei (Elem darabok), laponkénti sorszám */
  private Vector nySorok;
  /**
   * Lines per page and number of pages; meaningful only while nySorok is not null.
   */
  private int nyLapSorok, nyLapokSzama;

  public JavaText() {
    // Undo availability changes come back through vanVisszavonas.
    visszavono.setVisszavonoListener(this);
    // One-shot: modositas restarts it on each quick edit, so the full reparse runs 500 ms after
    // the last quick keystroke.
    gyorsTimer.setRepeats(false);
    setFocusable(true);
    // Without this, Tab would move the focus instead of reaching keyPressed as an indent.
    setFocusTraversalKeysEnabled(false);
    setCursor(Cursor.getPredefinedCursor(Cursor.TEXT_CURSOR));
    addKeyListener(this);
    addMouseListener(this);
    addMouseMotionListener(this);
    addFocusListener(this);
    // On resize the scroll ranges depend on the new size, and a caret scroll requested while the
    // height was 0 is carried out now.
    addComponentListener(new ComponentAdapter() {
      public void componentResized(ComponentEvent e) {
        gorditoFrissites();
        if (kurzorMutatando)
          kurzorLathatova();
      }
    });
    sbVertical.addAdjustmentListener(this);
    sbHorizontal.addAdjustmentListener(this);
    // Each wheel notch scrolls three lines; for example, with a line pitch of 16 a rotation of 1
    // moves 48 pixels, and the scroll bar clamps the value.
    addMouseWheelListener(new MouseWheelListener() {
      public void mouseWheelMoved(MouseWheelEvent e) {
        sbVertical.setValue(sbVertical.getValue() + e.getWheelRotation() * 3 * getSorTav());
      }
    });
  }

  /**
   * Static settings shared by all instances; changing them causes no repaint by itself.
   */
  public static int getTabMeret() {return tabMeret;}
  public static void setTabMeret(int tabMeret) {JavaText.tabMeret = tabMeret;}
  public static void setOldalSzelessegLatszik(boolean b) {oldalSzelessegLatszik = b;}
  public static void setOldalSzelesseg(int oldalSzelesseg) {JavaText.oldalSzelesseg = oldalSzelesseg;}

  /** a szöveg újraértelmezése az aktuális értelmezővel (a RajzoloThread-en fut) */
  void ertelmezes() {
    // A local copy keeps the lock and the call on the same parser object even if the field is
    // reassigned meanwhile.
    TextErtelmezo e = ertelmezo;
    synchronized (e) {
      // The parser gets a fresh char copy of the whole text, so later edits to the buffer do not
      // reach this parse.
      e.ertelmezes(szoveg.toString().toCharArray());
      // Painting reads this cloned snapshot, not the parser's working model.
      model = e.getModelClone();
    }
  }

  /** az értelmező jelzi a szöveg méretét; a gördítők az eseménykezelő szálon frissülnek */
  public void setMeret(int szelesseg, int hosszusag) {
    // The new size is stored at once, but the scroll bars are Swing components, so their update is
    // posted to the event thread.
    szovegSzelesseg = szelesseg;
    szovegMagassag = hosszusag;
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {gorditoFrissites();}
    });
  }

  /** újrarajzolás a RajzoloThread-del, kérésre újraértelmezéssel */
  void rajzolas(boolean ujraErtelmezes) {
    // Waits for the previous drawing thread to finish; on interruption the wait is abandoned and a
    // new thread is started anyway.
    try {
      if (rajzoloThread != null)
        rajzoloThread.szalFogas();
    } catch (InterruptedException e) {}
    // A new thread on each call; the flag tells it whether the text must be parsed again.
    rajzoloThread = new RajzoloThread(this, ujraErtelmezes, true);
  }

  // ---------- sorok ----------

  /** a sorok táblája érvénytelen (a szöveg változott) */
  private synchronized void sorokValtoztak() {
    // Only marks the table stale; it is rebuilt on the next query.
    sorokErvenyesek = false;
  }

  // a sorok táblájához a RajzoloThread rajzolása is hozzányúl, ezért szinkronizált
  private synchronized void sorokSzamolasa() {
    // Cheap when nothing changed; otherwise the whole text is scanned.
    if (sorokErvenyesek)
      return;
    sorokSzama = 1;
    leghosszabbSor = 0;
    int n = szoveg.length();
    for (int i = 0; i < n; i++)
      if (szoveg.charAt(i) == '\n') {
        // The table doubles when full, and only the used entries are copied.
        if (sorokSzama == sorKezdetek.length) {
          int[] uj = new int[sorKezdetek.length * 2];
          System.arraycopy(sorKezdetek, 0, uj, 0, sorokSzama);
          sorKezdetek = uj;
        }
        // Line length is the newline offset minus the line start; for "ab\ncde" the newline at 2
        // gives 2, and the next start is 3.
        leghosszabbSor = Math.max(leghosszabbSor, i - sorKezdetek[sorokSzama - 1]);
        sorKezdetek[sorokSzama++] = i + 1;
      }
    // The last line has no "\n", so it is measured to the text end; in "ab\ncde" that is 6 - 3 =
    // 3, the longest line.
    leghosszabbSor = Math.max(leghosszabbSor, n - sorKezdetek[sorokSzama - 1]);
    sorokErvenyesek = true;
  }

  /** a pozíció sora (0-tól) */
  synchronized int getSor(int poz) {
    // Binary search for the last line start that is at or before poz.
    sorokSzamolasa();
    int a = 0, b = sorokSzama - 1;
    while (a < b) {
      int k = (a + b + 1) / 2;
      if (sorKezdetek[k] <= poz)
        a = k;
      else
        b = k - 1;
    }
    // An offset holding "\n" belongs to the line it ends, because the next line starts one past
    // it.
    return a;
  }

  synchronized int getSorKezdet(int sor) {
    sorokSzamolasa();
    // No bounds check: sor must lie between 0 and getSorokSzama() - 1.
    return sorKezdetek[sor];
  }

  /** a sor vége (a \n pozíciója, vagy a szöveg vége) */
  synchronized int getSorVeg(int sor) {
    sorokSzamolasa();
    // For the last line the end is the text length, because no newline follows it.
    return sor + 1 < sorokSzama ? sorKezdetek[sor + 1] - 1 : szoveg.length();
  }

  synchronized int getSorokSzama() {
    sorokSzamolasa();
    return sorokSzama;
  }

  /** a sor adott oszlopának pozíciója, a sor végére szorítva */
  private int getPozicio(int sor, int oszlop) {
    // A column past the line end is clamped to the end; a line starting at 10 with 3 characters
    // and column 7 gives 13.
    return getSorKezdet(sor) + Math.min(oszlop, getSorVeg(sor) - getSorKezdet(sor));
  }

  // ---------- gördítők ----------

  private int getSorTav() {return TextErtelmezo.sorMag + TextErtelmezo.sorTav;}

  /**
   * Recomputes the scroll ranges from the text size and the component size.
   */
  void gorditoFrissites() {
    int p = getSorTav();
    int w = getWidth(), h = getHeight();
    int dokMag, dokSzel;
    synchronized (this) {
      sorokSzamolasa();
      // Height is at least the line count times the pitch plus half a line, and width is the
      // longest line plus one cell and the border, so the caret cell past the end stays reachable.
      dokMag = Math.max(szovegMagassag, sorokSzama * p + TextErtelmezo.sorMag / 2);
      dokSzel = Math.max(szovegSzelesseg, (leghosszabbSor + 1) * TextErtelmezo.betuSzel + TextErtelmezo.szegely);
    }
    // The maximum is at least the visible size, so the extent never exceeds the range; the current
    // value is kept and the bar clamps it.
    sbVertical.setValues(sbVertical.getValue(), h, 0, Math.max(dokMag, h));
    sbVertical.setUnitIncrement(p);
    // A page step leaves one line of overlap, but is never less than one line.
    sbVertical.setBlockIncrement(Math.max(p, h - p));
    sbHorizontal.setValues(sbHorizontal.getValue(), w, 0, Math.max(dokSzel, w));
    sbHorizontal.setUnitIncrement(TextErtelmezo.betuSzel);
    sbHorizontal.setBlockIncrement(Math.max(TextErtelmezo.betuSzel, w / 2));
    if (scrollBarListener != null)
      scrollBarListener.setScrollBar(dokMag > h, dokSzel > w);
  }

  /** a kurzort a látható részbe gördíti */
  void kurzorLathatova() {
    int h = getHeight(), w = getWidth();
    // még nincs mérete: megjelenéskor gördít
    kurzorMutatando = h <= 0;
    if (kurzorMutatando)
      return;
    // Ranges are refreshed first, so the setValue calls below are not clamped by a stale maximum.
    gorditoFrissites();
    int p = getSorTav();
    int sor = getSor(kurzor);
    int y = sor * p;
    if (y < sbVertical.getValue())
      sbVertical.setValue(y);
    else if (y + p > sbVertical.getValue() + h)
      sbVertical.setValue(y + p - h);
    // Horizontally, two cells of margin are kept to the right of the caret, and scrolling to the
    // left exposes the border.
    int x = TextErtelmezo.szegely + (kurzor - getSorKezdet(sor)) * TextErtelmezo.betuSzel;
    if (x - TextErtelmezo.szegely < sbHorizontal.getValue())
      sbHorizontal.setValue(x - TextErtelmezo.szegely);
    else if (x + 2 * TextErtelmezo.betuSzel > sbHorizontal.getValue() + w)
      sbHorizontal.setValue(x + 2 * TextErtelmezo.betuSzel - w);
  }

  /**
   * Either scroll bar moving changes the translation used in paintComponent.
   */
  public void adjustmentValueChanged(AdjustmentEvent e) {
    repaint();
  }

  // ---------- rajzolás ----------

  private Color[] getSzinek() {
    // Indexed by Elem.tipus, so each position matches a type code.
    Color[] szinek = {TextErtelmezo.szovegColor, JavaErtelmezo.kulcsSzoColor, JavaErtelmezo.stringColor,
      JavaErtelmezo.szamColor, JavaErtelmezo.megjegyzesColor, JavaErtelmezo.dokumentumMegjegyzesColor,
      HtmlErtelmezo.htmlParameterColor, TextErtelmezo.szovegColor, TextErtelmezo.szovegColor, TextErtelmezo.szovegColor};
    // Only OsztalyErtelmezo supplies colors for the highlighted, error and inserted types.
    if (ertelmezo instanceof OsztalyErtelmezo) {
      OsztalyErtelmezo oe = (OsztalyErtelmezo)ertelmezo;
      szinek[Elem.KIEMELENDO] = oe.kiemeltSorColor;
      szinek[Elem.HIBA] = oe.hibaColor;
      szinek[Elem.BESZURT] = oe.kulcsSzoColor;
    }
    return szinek;
  }

  /**
   * Keyword and highlighted elements get their own fonts; every other type uses the common text
   * font.
   */
  private Font getBetu(int tipus) {
    if (tipus == Elem.KULCSSZO)
      return JavaErtelmezo.kulcsSzoFont;
    if (tipus == Elem.KIEMELENDO)
      return ((OsztalyErtelmezo)ertelmezo).kiemeltSorFont;
    return TextErtelmezo.getFont();
  }

  protected void paintComponent(Graphics g) {
    int p = getSorTav();
    // y0 shifts the highlight bars and the caret relative to the top of the line.
    int bs = TextErtelmezo.betuSzel, sz = TextErtelmezo.szegely, y0 = TextErtelmezo.kurzorGrafYEltolas - 1;
    int w = getWidth(), h = getHeight();
    int dx = sbHorizontal.getValue(), dy = sbVertical.getValue();
    g.setColor(TextErtelmezo.hatterColor);
    g.fillRect(0, 0, w, h);
    // From here on, drawing uses document coordinates; the translation is undone at the end.
    g.translate(-dx, -dy);
    sorokSzamolasa();
    // First and last line touching the view; the +1 includes a partly visible bottom line.
    int elso = dy / p, utolso = (dy + h) / p + 1;
    // hibaSor is 1-based, hence the -1.
    if (hibaSor > 0) {
      g.setColor(hibaSzin);
      g.fillRect(dx, (hibaSor - 1) * p + y0, w, TextErtelmezo.sorMag);
    }
    // One rectangle per line; the middle and first lines extend one cell past their end, so a
    // selected line break shows.
    if (vanKijeloles()) {
      int a = Math.min(kurzor, kijeloles), b = Math.max(kurzor, kijeloles);
      int sa = getSor(a), sb = getSor(b);
      g.setColor(TextErtelmezo.kijeloltColor);
      // Only the selected lines that are visible are filled.
      for (int s = Math.max(sa, elso); s <= Math.min(sb, utolso); s++) {
        int o1 = s == sa ? a - getSorKezdet(s) : 0;
        int o2 = s == sb ? b - getSorKezdet(s) : getSorVeg(s) - getSorKezdet(s) + 1;
        g.fillRect(sz + o1 * bs, s * p + y0, (o2 - o1) * bs, p);
      }
    }
    if (oldalSzelessegLatszik && oldalSzelessegMegmutathato) {
      g.setColor(TextErtelmezo.oldalSzeleColor);
      g.drawLine(sz + oldalSzelesseg * bs, dy, sz + oldalSzelesseg * bs, dy + h);
    }
    // Boxes both brackets of the pair; zarojel2 is always valid when zarojel1 is set.
    if (zarojel1 >= 0) {
      g.setColor(TextErtelmezo.szovegColor);
      for (int i = 0; i < 2; i++) {
        int poz = i == 0 ? zarojel1 : zarojel2, s = getSor(poz);
        g.drawRect(sz + (poz - getSorKezdet(s)) * bs, s * p + y0, bs - 1, TextErtelmezo.sorMag);
      }
    }
    // a szöveg a modellből: elemenként, soronként, rögzített cellaszélességgel
    Vector m = model;
    // Walks the model: each further string inside an Elem starts a new line; the loop stops once
    // it is past the last visible line.
    Color[] szinek = getSzinek();
    int sor = 0, x = sz;
    for (int i = 0; i < m.size() && sor <= utolso; i++) {
      Elem e = (Elem)m.get(i);
      for (int j = 0; j < e.sorok.length; j++) {
        if (j > 0) {
          sor++;
          x = sz;
        }
        // Lines off screen and empty strings are skipped, but x still advances, so later elements
        // on the line stay in their columns.
        if (sor >= elso && sor <= utolso && e.sorok[j].length() > 0) {
          g.setFont(getBetu(e.tipus));
          g.setColor(szinek[e.tipus]);
          // The baseline sits at the bottom of the line's pitch, minus the line spacing.
          g.drawString(e.sorok[j], x, (sor + 1) * p - TextErtelmezo.sorTav);
        }
        x += bs * e.sorok[j].length();
      }
    }
    // In insert mode the caret is a 2-pixel bar; in overwrite mode it is a box around the cell.
    if (isEnabled() && (hasFocus() || kurzorMindigLatszik)) {
      int s = getSor(kurzor);
      x = sz + (kurzor - getSorKezdet(s)) * bs;
      g.setColor(TextErtelmezo.szovegColor);
      if (felulIras)
        g.drawRect(x, s * p + y0, bs - 1, TextErtelmezo.sorMag);
      else
        g.fillRect(x, s * p + y0, 2, TextErtelmezo.sorMag);
    }
    // Restores the Graphics translation for the caller.
    g.translate(dx, dy);
  }

  // ---------- kurzor és kijelölés ----------

  boolean vanKijeloles() {
    // An anchor equal to the caret counts as no selection.
    return kijeloles >= 0 && kijeloles != kurzor;
  }

  /**
   * Empty when nothing is selected; otherwise the text between the two ends, in either order.
   */
  String getKijeloltText() {
    if (!vanKijeloles())
      return "";
    return szoveg.substring(Math.min(kurzor, kijeloles), Math.max(kurzor, kijeloles));
  }

  /** kurzor az új helyre; kijelol esetén a kijelölés a régi helytől tart */
  void kurzorMozgatas(int uj, boolean kijelol) {
    // The anchor is fixed only when extending starts, so repeated shift moves keep the original
    // end.
    if (!kijelol)
      kijeloles = -1;
    else if (kijeloles < 0)
      kijeloles = kurzor;
    // Clamping keeps the caret inside the text.
    kurzor = Math.max(0, Math.min(uj, szoveg.length()));
    kurzorValtozas();
  }

  /**
   * kezdet becomes the caret and veg the anchor, both clamped into the text.
   */
  void setKijeloles(int kezdet, int veg) {
    kurzor = Math.max(0, Math.min(kezdet, szoveg.length()));
    kijeloles = Math.max(0, Math.min(veg, szoveg.length()));
    kurzorValtozas();
  }

  /** a kurzor vagy a kijelölés változott: gördítés, zárójelek, értesítések */
  void kurzorValtozas() {
    // The caret is scrolled into view before listeners get its 1-based line and column.
    kurzorLathatova();
    zarojelKereses();
    int sor = getSor(kurzor);
    for (int i = 0; i < kurzorListenerek.size(); i++)
      ((KurzorListener)kurzorListenerek.get(i)).kurzorModosult(sor + 1, kurzor - getSorKezdet(sor) + 1, kurzor);
    // KijelolveListener fires only when the state flips between selected and not selected.
    if (voltKijeloles != vanKijeloles()) {
      voltKijeloles = vanKijeloles();
      for (int i = 0; i < kijelolveListenerek.size(); i++)
        ((KijelolveListener)kijelolveListenerek.get(i)).szovegKijelolve(voltKijeloles);
    }
    repaint();
  }

  /** a zárójel párja, -1 ha nincs */
  private int parKereses(int poz) {
    // The character at poz must be one of ( ) { }, otherwise charAt(-1) throws; openers scan
    // forward, closers backward.
    char c = szoveg.charAt(poz);
    int nyito = "({".indexOf(c), zaro = ")}".indexOf(c);
    char par = nyito >= 0 ? ")}".charAt(nyito) : "({".charAt(zaro);
    // The depth rises on the same character and falls on its partner; for "(a(b))" from 0 it
    // reaches 0 at 5. Strings and comments are not skipped.
    int irany = nyito >= 0 ? 1 : -1, melyseg = 0;
    for (int i = poz; i >= 0 && i < szoveg.length(); i += irany) {
      if (szoveg.charAt(i) == c)
        melyseg++;
      else if (szoveg.charAt(i) == par && --melyseg == 0)
        return i;
    }
    return -1;
  }

  /** () és {} pár a kurzornál, {} blokk a bal margón (Java szövegnél) */
  private void zarojelKereses() {
    // Both pair offsets start cleared; bracket matching applies only to Java text with the setting
    // on.
    zarojel1 = zarojel2 = -1;
    boolean java = ertelmezo.getID() == TextErtelmezo.ID_JAVA;
    if (java && Beallitasok.javaSzerkesztoZarojelBlokk) {
      int poz = -1;
      // A bracket just before the caret is preferred over the one after it.
      if (kurzor > 0 && "(){}".indexOf(szoveg.charAt(kurzor - 1)) >= 0)
        poz = kurzor - 1;
      else if (kurzor < szoveg.length() && "(){}".indexOf(szoveg.charAt(kurzor)) >= 0)
        poz = kurzor;
      // zarojel1 is set only when a partner exists.
      if (poz >= 0 && (zarojel2 = parKereses(poz)) >= 0)
        zarojel1 = poz;
    }
    // The block shown in the margin needs a margin to display it.
    if (balMargo == null)
      return;
    int nyito = -1;
    // Scans back for the nearest "{" not closed before the caret; each "}" passed raises the depth
    // it must skip.
    if (java && Beallitasok.javaBalMargoBlokk)
      for (int i = kurzor - 1, melyseg = 0; i >= 0 && nyito < 0; i--)
        if (szoveg.charAt(i) == '}')
          melyseg++;
        else if (szoveg.charAt(i) == '{' && melyseg-- == 0)
          nyito = i;
    // The margin gets 1-based lines; with no enclosing block a previously shown block is cleared.
    int zaro = nyito >= 0 ? parKereses(nyito) : -1;
    if (zaro >= 0)
      balMargo.setBlokk(getSor(nyito) + 1, getSor(zaro) + 1);
    else if (balMargo.isBlokk())
      balMargo.blokkTorol();
  }

  /**
   * The anchor goes to 0 and the caret to the end, so the whole text is selected.
   */
  void osszesKijelolese() {
    kijeloles = 0;
    kurzor = szoveg.length();
    kurzorValtozas();
  }

  /**
   * The selection includes the line's "\n"; on the last line it ends at the text end.
   */
  void sorKijelolese() {
    int sor = getSor(kurzor);
    kijeloles = getSorKezdet(sor);
    kurzor = Math.min(getSorVeg(sor) + 1, szoveg.length());
    kurzorValtozas();
  }

  /**
   * Extends over Java identifier characters; if the caret touches none, both ends match and
   * nothing counts as selected.
   */
  void szoKijelolese() {
    int a = kurzor, b = kurzor;
    while (a > 0 && Character.isJavaIdentifierPart(szoveg.charAt(a - 1)))
      a--;
    while (b < szoveg.length() && Character.isJavaIdentifierPart(szoveg.charAt(b)))
      b++;
    kijeloles = a;
    kurzor = b;
    kurzorValtozas();
  }

  // ---------- módosítás ----------

  /** az [a,b) részt s-re cseréli, a lépést a visszavonóba teszi, a kurzor a beszúrt szöveg végére kerül */
  void modositas(int a, int b, String s, Visszavonas visszavonas) {
    // A quick edit applies only when exactly one character is inserted or deleted (typing 'x'
    // gives 1 + 0 = 1; replacing one selected character gives 2); the model is patched before the
    // buffer changes, so offsets still match.
    boolean gyors = Beallitasok.gyorsSzerkesztes && s.length() + b - a == 1
                    && gyorsModositas(a, b == a ? s.charAt(0) : ' ', b > a);
    // The line table is stale after any replacement.
    szoveg.replace(a, b, s);
    sorokValtoztak();
    visszavono.add(visszavonas);
    // The caret lands after the inserted text, and the selection is dropped.
    kurzor = a + s.length();
    kijeloles = -1;
    // The quick path repaints the patched model now and leaves the full reparse to the timer;
    // otherwise a reparse runs at once.
    if (gyors) {
      repaint();
      gyorsTimer.restart();
    }
    else
      rajzolas(true);
    modosulas();
  }

  /** gyors szerkesztés: egy karakter beszúrása vagy törlése a modell elemében, értelmezés nélkül */
  private boolean gyorsModositas(int poz, char ch, boolean torles) {
    // Finds the element covering poz by adding up element lengths; with lengths 3 and 4, an insert
    // at 3 appends to element 0, and a delete at 3 hits element 1 at 0.
    Vector m = model;
    int eleje = 0;
    for (int i = 0; i < m.size(); i++) {
      Elem e = (Elem)m.get(i);
      int h = e.getHossz();
      if (torles ? poz < eleje + h : poz <= eleje + h) {
        if (torles)
          e.delChar(poz - eleje);
        else
          e.addChar(poz - eleje, ch);
        return true;
      }
      eleje += h;
    }
    // Past the total length, no element matches and the caller falls back to a full reparse.
    return false;
  }

  /** a szöveg megváltozott: jelző, hibajel törlése, kurzor, értesítés */
  void modosulas() {
    // Any change clears the error line mark, because its line may no longer match.
    modosult = true;
    hibaSor = 0;
    kurzorValtozas();
    for (int i = 0; i < szovegListenerek.size(); i++)
      ((SzovegListener)szovegListenerek.get(i)).szovegModosult();
  }

  /** a gyors szerkesztés késleltetett értelmezése */
  public void actionPerformed(ActionEvent e) {
    // Fired by gyorsTimer after quick edits.
    rajzolas(true);
  }

  /**
   * A selection is replaced; overwrite mode replaces one character, but never a "\n" at the caret
   * and never when typing a newline; otherwise the text is inserted.
   */
  void gepeles(String s) {
    if (!szerkesztheto)
      return;
    if (vanKijeloles()) {
      int a = Math.min(kurzor, kijeloles), b = Math.max(kurzor, kijeloles);
      modositas(a, b, s, new Visszavonas(a, a, b, s, false));
    }
    else if (felulIras && s.length() == 1 && kurzor < szoveg.length() && szoveg.charAt(kurzor) != '\n' && s.charAt(0) != '\n')
      modositas(kurzor, kurzor + 1, s, new Visszavonas(kurzor, kurzor, kurzor + 1, s));
    else
      modositas(kurzor, kurzor, s, new Visszavonas(kurzor, s));
  }

  /** beillesztés a kurzorhoz (a kijelölés helyére), egy visszavonási lépés */
  void beilleszt(String s) {
    if (!szerkesztheto)
      return;
    // Without a selection both ends are the caret, and a plain insert step is recorded.
    int a = vanKijeloles() ? Math.min(kurzor, kijeloles) : kurzor, b = vanKijeloles() ? Math.max(kurzor, kijeloles) : kurzor;
    modositas(a, b, s, a == b ? new Visszavonas(a, s, false) : new Visszavonas(a, a, b, s, false));
  }

  /** beillesztés, a kurzor a beillesztés eleje + kurzor helyre kerül */
  void beilleszt(String s, int k) {
    if (!szerkesztheto)
      return;
    // The start is captured before beilleszt moves the caret; with a selection 5..9 and k = 2 the
    // caret ends at 7.
    int eleje = vanKijeloles() ? Math.min(kurzor, kijeloles) : kurzor;
    beilleszt(s);
    kurzorMozgatas(eleje + k, false);
  }

  /**
   * A selection is removed as a whole; otherwise one character before the caret (vissza) or after
   * it, with nothing done at either text end.
   */
  void torles(boolean vissza) {
    if (!szerkesztheto)
      return;
    if (vanKijeloles()) {
      int a = Math.min(kurzor, kijeloles), b = Math.max(kurzor, kijeloles);
      modositas(a, b, "", new Visszavonas(a, b, false));
    }
    else if (vissza && kurzor > 0)
      modositas(kurzor - 1, kurzor, "", new Visszavonas(kurzor - 1, kurzor));
    else if (!vissza && kurzor < szoveg.length())
      modositas(kurzor, kurzor + 1, "", new Visszavonas(kurzor, kurzor + 1));
  }

  /** az [a,b) rész cseréje egy lépésben; a kurzor a végére kerül */
  void csere(int a, int b, String s) {
    // Unlike gepeles, this ignores szerkesztheto.
    modositas(a, b, s, new Visszavonas(a, a, b, s, false));
  }

  /** az élő puffer az összes cseréhez; az első kérés megjegyzi a csere előtti szöveget */
  StringBuffer getSzovegPuffer() {
    // The snapshot is taken only on the first request, so several replacements in a row share one
    // pre-replace text.
    if (osszesCsereElott == null)
      osszesCsereElott = szoveg.toString();
    return szoveg;
  }

  /** a pufferben kívülről végzett összes csere egy lépésként: az egész régi szöveg cseréje az újra */
  void osszesCsere() {
    // Clearing the snapshot first lets the next round of replacements start fresh.
    String elotte = osszesCsereElott;
    osszesCsereElott = null;
    // nem volt találat, vagy a csere nem változtatott: nincs módosítás
    if (elotte == null || elotte.contentEquals(szoveg))
      return;
    // A single undo step covers the whole text, from the old length to the new text.
    visszavono.add(new Visszavonas(0, 0, elotte.length(), szoveg.toString(), false));
    sorokValtoztak();
    // The text may have shrunk, so the caret is clamped.
    kurzor = Math.min(kurzor, szoveg.length());
    kijeloles = -1;
    rajzolas(true);
    modosulas();
  }

  /**
   * Copies to the system clipboard only when something is selected.
   */
  void masolas() {
    if (vanKijeloles())
      Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(getKijeloltText()), null);
  }

  void kivagas() {
    if (szerkesztheto && vanKijeloles()) {
      masolas();
      torles(true);
    }
  }

  /**
   * Any failure to read text from the clipboard is ignored and nothing is inserted.
   */
  void beillesztes() {
    try {
      String s = (String)Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
      beilleszt(Mindenes.stringKonvertalas(s, false));
    } catch (Exception e) {}
  }

  /** a kijelölt (vagy a kurzor) sorainak módosítása egy lépésben: minden sorra a sorModositas fut */
  private void sorokModositasa(int muvelet) {
    // Operation codes: 0 comment, 1 uncomment, 2 unindent, 3 indent; each touches every line from
    // the selection start to its end, or just the caret line.
    if (!szerkesztheto)
      return;
    int a = vanKijeloles() ? Math.min(kurzor, kijeloles) : kurzor, b = vanKijeloles() ? Math.max(kurzor, kijeloles) : kurzor;
    int s1 = getSor(a), s2 = getSor(b);
    // a kijelölés a következő sor elején végződik: az a sor nem tartozik hozzá
    if (s2 > s1 && b == getSorKezdet(s2))
      s2--;
    // The range covers whole lines, without the final "\n".
    int eleje = getSorKezdet(s1), vege = getSorVeg(s2);
    StringBuffer uj = new StringBuffer();
    for (int s = s1; s <= s2; s++) {
      String sor = szoveg.substring(getSorKezdet(s), getSorVeg(s));
      // Only leading spaces count as indentation.
      int behuzas = 0;
      while (behuzas < sor.length() && sor.charAt(behuzas) == ' ')
        behuzas++;
      // Unindent removes at most tabMeret leading spaces: with tabMeret 2, "   x" becomes " x",
      // and "x" stays unchanged.
      if (muvelet == 0)
        sor = "//" + sor;
      else if (muvelet == 1 && sor.startsWith("//", behuzas))
        sor = sor.substring(0, behuzas) + sor.substring(behuzas + 2);
      else if (muvelet == 2)
        sor = sor.substring(Math.min(behuzas, tabMeret));
      else if (muvelet == 3)
        sor = "                ".substring(0, tabMeret) + sor;
      uj.append(sor);
      if (s < s2)
        uj.append('\n');
    }
    // Unchanged lines add no undo step; after csere the caret is at the end, and the anchor at
    // eleje keeps the lines selected.
    if (!uj.toString().equals(szoveg.substring(eleje, vege))) {
      csere(eleje, vege, uj.toString());
      kijeloles = eleje;
      kurzorValtozas();
    }
  }

  /**
   * Thin wrappers choosing the operation code.
   */
  void sorMegjegyzes() {sorokModositasa(0);}
  void sorMegjegyzesFeloldas() {sorokModositasa(1);}
  void tabBalra() {sorokModositasa(2);}
  void tabJobbra() {sorokModositasa(3);}

  /** a kijelölés /* *\/ megjegyzésbe */
  void blokkMegjegyzes() {
    // Wraps the selection in a block comment, and the result remains selected.
    if (szerkesztheto && vanKijeloles()) {
      int a = Math.min(kurzor, kijeloles), b = Math.max(kurzor, kijeloles);
      csere(a, b, "/*" + szoveg.substring(a, b) + "*/");
      kijeloles = a;
      kurzorValtozas();
    }
  }

  /** a kurzort (kijelölést) körülvevő /* *\/ megjegyzés feloldása */
  void blokkMegjegyzesFeloldas() {
    if (!szerkesztheto)
      return;
    int k = vanKijeloles() ? Math.min(kurzor, kijeloles) : kurzor;
    // Finds the last opener starting at or before the selection start, then the first closer after
    // it; the block is removed only if that closer ends at or after the selection end.
    int a = szoveg.toString().lastIndexOf("/*", k);
    int b = a < 0 ? -1 : szoveg.indexOf("*/", a + 2);
    if (b >= 0 && b + 2 >= Math.max(kurzor, kijeloles)) {
      csere(a, b + 2, szoveg.substring(a + 2, b));
      kijeloles = a;
      kurzorValtozas();
    }
  }

  // ---------- visszavonás ----------

  void visszavonas() {
    // Only allowed when editable and a previous step exists.
    if (szerkesztheto && visszavono.vanElozo())
      allapotBeallitas(visszavono.elozo(kurzor));
  }

  void ujraVegrehajtas() {
    if (szerkesztheto && visszavono.vanKovetkezo())
      allapotBeallitas(visszavono.kovetkezo(kurzor));
  }

  /** a visszavonó válasza: Integer esetén csak a kurzor lép oda, különben új szöveg */
  private void allapotBeallitas(Object o) {
    // An Integer answer only moves the caret; any other answer replaces the text with its
    // toString.
    if (o instanceof Integer) {
      kurzorMozgatas(((Integer)o).intValue(), false);
      return;
    }
    szoveg.setLength(0);
    szoveg.append(o.toString());
    sorokValtoztak();
    kijeloles = -1;
    // A SzovegAllapot carries its own caret; otherwise the old caret is clamped to the new length.
    kurzor = o instanceof SzovegAllapot ? ((SzovegAllapot)o).getKurzorPozicio() : Math.min(kurzor, szoveg.length());
    rajzolas(true);
    modosulas();
  }

  /**
   * Forwards the undo object's availability report to every registered listener.
   */
  public void vanVisszavonas(boolean vanElozo, boolean vanKovetkezo) {
    for (int i = 0; i < visszavonoListenerek.size(); i++)
      ((VisszavonoListener)visszavonoListenerek.get(i)).vanVisszavonas(vanElozo, vanKovetkezo);
  }

  // ---------- könyvjelzők, hiba ----------

  /** a könyvjelző ki/be kapcsolása a kurzor sorában */
  void konyvjelzoBeallitas(int i) {
    // Pressing it again on the same file and line clears the slot; otherwise the slot moves here
    // with a 1-based column and line, so each slot holds a single position.
    int sor = getSor(kurzor);
    if (konyvjelzok[i].file.equals(file) && konyvjelzok[i].y == sor + 1)
      konyvjelzok[i] = new Konyvjelzo("", 0, 0);
    else
      konyvjelzok[i] = new Konyvjelzo(file, kurzor - getSorKezdet(sor) + 1, sor + 1);
    if (balMargo != null)
      balMargo.repaint();
  }

  void konyvjelzoUgras(int i) {
    // Jumps only when the bookmark belongs to this file and its line still exists; a column past
    // the line end is clamped.
    if (konyvjelzok[i].file.equals(file) && konyvjelzok[i].y > 0 && konyvjelzok[i].y <= getSorokSzama())
      kurzorMozgatas(getPozicio(konyvjelzok[i].y - 1, konyvjelzok[i].x - 1), false);
  }

  /** kurzor az oszlop, sor (1-től) helyre; nem létező sornál kivétel */
  void setKurzorPozicio(int oszlop, int sor) {
    // A column below 1 is treated as 1, while an invalid line throws.
    if (sor < 1 || sor > getSorokSzama())
      throw new IllegalArgumentException("sor: " + sor);
    kurzorMozgatas(getPozicio(sor - 1, Math.max(oszlop, 1) - 1), false);
  }

  void hibaBeallitasa(Hiba hiba) {
    // Structure, runtime and plain errors each get their own color.
    hibaSzin = hiba.isStruktura() ? JavaErtelmezo.strukturaColor
               : hiba.isFutasIdeju() ? JavaErtelmezo.futasiHibaColor : JavaErtelmezo.hibaColor;
    // a régi jelzés eltűnik, hely nélküli hibánál nincs új
    hibaSor = 0;
    // The line check keeps setKurzorPozicio from throwing for an error beyond the text.
    if (!hiba.isXYZero() && hiba.getY() <= getSorokSzama()) {
      setKurzorPozicio(hiba.getX(), hiba.getY());
      hibaSor = hiba.getY();
    }
    repaint();
  }

  // ---------- billentyűzet, egér, fókusz ----------

  public void keyPressed(KeyEvent e) {
    // The caret's line and column are computed before any move, and vertical keys reuse the
    // column.
    int k = e.getKeyCode(), sor = getSor(kurzor), oszlop = kurzor - getSorKezdet(sor);
    boolean shift = e.isShiftDown(), ctrl = e.isControlDown();
    // A page step is the number of whole lines that fit, at least 1.
    int lap = Math.max(1, getHeight() / getSorTav());
    // Alt+betű: az Alt beillesztő szövege, ha a menüsoron nincs Alt gyorsbillentyű
    if (e.isAltDown() && !ctrl && !Beallitasok.menuSorAlt) {
      // Looked up through indexOf, so the match depends on AltSor.equals for the typed character.
      int i = AltBeillesztoDialog.altSorok.indexOf(new AltSor(e.getKeyChar()));
      if (i >= 0) {
        AltSor as = (AltSor)AltBeillesztoDialog.altSorok.get(i);
        beilleszt(as.getSzoveg(), as.getKurzor());
        e.consume();
      }
      // Every Alt combination stops here, but only one that matched is consumed.
      return;
    }
    if (k == KeyEvent.VK_LEFT)
      kurzorMozgatas(kurzor - 1, shift);
    else if (k == KeyEvent.VK_RIGHT)
      kurzorMozgatas(kurzor + 1, shift);
    else if (k == KeyEvent.VK_UP)
      kurzorMozgatas(sor > 0 ? getPozicio(sor - 1, oszlop) : kurzor, shift);
    else if (k == KeyEvent.VK_DOWN)
      kurzorMozgatas(sor + 1 < getSorokSzama() ? getPozicio(sor + 1, oszlop) : kurzor, shift);
    else if (k == KeyEvent.VK_HOME)
      kurzorMozgatas(ctrl ? 0 : getSorKezdet(sor), shift);
    else if (k == KeyEvent.VK_END)
      kurzorMozgatas(ctrl ? szoveg.length() : getSorVeg(sor), shift);
    else if (k == KeyEvent.VK_PAGE_UP)
      kurzorMozgatas(getPozicio(Math.max(0, sor - lap), oszlop), shift);
    else if (k == KeyEvent.VK_PAGE_DOWN)
      kurzorMozgatas(getPozicio(Math.min(getSorokSzama() - 1, sor + lap), oszlop), shift);
    else if (k == KeyEvent.VK_BACK_SPACE)
      torles(true);
    else if (k == KeyEvent.VK_DELETE)
      torles(false);
    else if (k == KeyEvent.VK_ENTER)
      gepeles("\n");
    else if (k == KeyEvent.VK_TAB)
      gepeles("                ".substring(0, tabMeret));
    else if (k == KeyEvent.VK_INSERT && !ctrl && !shift) {
      // Toggles overwrite mode; the caret shape changes on repaint.
      felulIras = !felulIras;
      repaint();
    }
    else if (ctrl && k == KeyEvent.VK_C)
      masolas();
    else if (ctrl && k == KeyEvent.VK_X)
      kivagas();
    else if (ctrl && k == KeyEvent.VK_V)
      beillesztes();
    else if (ctrl && k == KeyEvent.VK_A)
      osszesKijelolese();
    else if (ctrl && k == KeyEvent.VK_Z)
      visszavonas();
    else if (ctrl && k == KeyEvent.VK_Y)
      ujraVegrehajtas();
    else if (ctrl && k >= KeyEvent.VK_0 && k <= KeyEvent.VK_9) {
      // Ctrl+Shift+szám: könyvjelző ki/be, Ctrl+szám: ugrás a könyvjelzőre
      if (shift)
        konyvjelzoBeallitas(k - KeyEvent.VK_0);
      else
        konyvjelzoUgras(k - KeyEvent.VK_0);
    }
    else
      return;
    // Reached only by handled keys; unhandled keys returned earlier without consuming.
    e.consume();
  }

  public void keyTyped(KeyEvent e) {
    char c = e.getKeyChar();
    // Control characters and DEL are left to keyPressed; Ctrl or Alt alone is skipped, but both
    // together or neither pass as typed text.
    if (c < ' ' || c == 127 || e.isControlDown() != e.isAltDown())
      return;
    // Typed characters go through gepeles, so overwrite mode and selection replacement apply.
    gepeles(String.valueOf(c));
    e.consume();
  }

  public void keyReleased(KeyEvent e) {}

  /** az egérpont szöveg pozíciója */
  private int getEgerPozicio(int x, int y) {
    // The line is clamped to the existing lines.
    int p = getSorTav();
    int sor = Math.max(0, Math.min((y + sbVertical.getValue() - TextErtelmezo.kurzorGrafYEltolas + 1) / p, getSorokSzama() - 1));
    // Half a cell is added to round to the nearest boundary; with cell width 8, border 4 and x =
    // 17, (17 - 4 + 4) / 8 = 2.
    int oszlop = Math.max(0, (x + sbHorizontal.getValue() - TextErtelmezo.szegely + TextErtelmezo.betuSzel / 2) / TextErtelmezo.betuSzel);
    return getPozicio(sor, oszlop);
  }

  /**
   * Any button takes focus, but only the left button moves the caret; Shift extends the selection.
   */
  public void mousePressed(MouseEvent e) {
    requestFocus();
    if (!SwingUtilities.isLeftMouseButton(e))
      return;
    kurzorMozgatas(getEgerPozicio(e.getX(), e.getY()), e.isShiftDown());
  }

  /**
   * Dragging always extends the selection from the pressed point.
   */
  public void mouseDragged(MouseEvent e) {
    if (SwingUtilities.isLeftMouseButton(e))
      kurzorMozgatas(getEgerPozicio(e.getX(), e.getY()), true);
  }

  public void mouseClicked(MouseEvent e) {}
  public void mouseReleased(MouseEvent e) {}
  public void mouseEntered(MouseEvent e) {}
  public void mouseExited(MouseEvent e) {}
  public void mouseMoved(MouseEvent e) {}

  /**
   * The caret is drawn only with focus, unless kurzorMindigLatszik is set.
   */
  public void focusGained(FocusEvent e) {repaint();}
  public void focusLost(FocusEvent e) {repaint();}

  // ---------- listenerek ----------

  void setScrollBarListener(ScrollBarListener l) {scrollBarListener = l;}
  /**
   * Listeners are only appended and never removed.
   */
  void addKurzorListener(KurzorListener l) {kurzorListenerek.add(l);}
  void addSzovegListener(SzovegListener l) {szovegListenerek.add(l);}
  void addKijelolveListener(KijelolveListener l) {kijelolveListenerek.add(l);}
  void addVisszavonoListener(VisszavonoListener l) {visszavonoListenerek.add(l);}

  /** új szöveg: kurzor és kijelölés törlése, visszavonó alaphelyzetbe, nem módosult */
  void setText(String s) {
    // Starts no repaint or reparse and notifies no listener; undo history restarts from this text.
    szoveg.setLength(0);
    szoveg.append(s);
    sorokValtoztak();
    kurzor = 0;
    kijeloles = -1;
    hibaSor = 0;
    zarojel1 = zarojel2 = -1;
    if (balMargo != null && balMargo.isBlokk())
      balMargo.blokkTorol();
    modosult = false;
    visszavono.init(s);
  }

  // ---------- nyomtatás ----------

  private Color[] getNySzinek() {
    // Print palette, in the same tipus order as getSzinek.
    Color[] szinek = {TextErtelmezo.nySzovegColor, JavaErtelmezo.nyKulcsSzoColor, JavaErtelmezo.nyStringColor,
      JavaErtelmezo.nySzamColor, JavaErtelmezo.nyMegjegyzesColor, JavaErtelmezo.nyDokumentumMegjegyzesColor,
      HtmlErtelmezo.nyHtmlParameterColor, TextErtelmezo.nySzovegColor, TextErtelmezo.nySzovegColor, TextErtelmezo.nySzovegColor};
    return szinek;
  }

  /** a nyomtatandó modell sorokra bontva és lapokra osztva */
  void getNyomtatandoAdat(PageFormat pf) {
    // Locking the parser keeps a drawing thread from reparsing while the print model is read.
    TextErtelmezo te = ertelmezo;
    Vector m;
    // a RajzoloThread értelmezése közben ne olvassuk a modellt
    synchronized (te) {
      ertelmezes();
      m = te.getNyomtatandoModel();
    }
    // Each string of an element becomes a one-string Elem on the current line, and a further
    // string inside an element starts a new line.
    nySorok = new Vector();
    Vector sor = new Vector();
    nySorok.add(sor);
    for (int i = 0; i < m.size(); i++) {
      Elem e = (Elem)m.get(i);
      for (int j = 0; j < e.sorok.length; j++) {
        if (j > 0)
          nySorok.add(sor = new Vector());
        sor.add(new Elem(e.tipus, new String[] {e.sorok[j]}));
      }
    }
    FontMetrics fm = getFontMetrics(TextErtelmezo.getNyomtatandoFont());
    int p = TextErtelmezo.nySorMag + TextErtelmezo.nySorTav;
    // Two font heights are reserved for the header; a height of 700, a font height of 14 and a
    // pitch of 12 give 56 lines, and 120 lines then need 3 pages.
    nyLapSorok = Math.max(1, ((int)pf.getImageableHeight() - 2 * fm.getHeight()) / p);
    nyLapokSzama = (nySorok.size() + nyLapSorok - 1) / nyLapSorok;
  }

  int getNyomtatandoLapokSzama() {return nyLapokSzama;}

  /**
   * Drops the print data so the next print job rebuilds it.
   */
  void nyomtatasVege() {nySorok = null;}

  /**
   * The print data is built on the first call; nyomtatasVege discards it afterwards.
   */
  int print(Graphics g, PageFormat pf, int lap, String fejlec) {
    if (nySorok == null)
      getNyomtatandoAdat(pf);
    if (lap >= nyLapokSzama)
      return Printable.NO_SUCH_PAGE;
    Font nf = TextErtelmezo.getNyomtatandoFont();
    FontMetrics fm = getFontMetrics(nf);
    // The header baseline sits one font height below the top of the printable area.
    int x0 = (int)pf.getImageableX() + 1, y = (int)pf.getImageableY() + fm.getHeight();
    int ww = (int)pf.getImageableWidth() - 1;
    g.setFont(nf);
    g.setColor(TextErtelmezo.nySzovegColor);
    // fejléc: útvonal és lapszám
    g.drawString(Mindenes.getFejlecUtvonal(fm, fejlec, ww) + " " + (lap + 1) + ".", x0, y);
    g.drawLine(x0, y + 3, x0 + ww, y + 3);
    y += fm.getHeight();
    // Text running past the printable width is clipped.
    g.clipRect(x0, (int)pf.getImageableY(), ww, (int)pf.getImageableHeight());
    Color[] szinek = getNySzinek();
    // Line numbers get a common width of at least 2 digits; 1500 lines give 4.
    int jegyek = Math.max(2, String.valueOf(nySorok.size()).length());
    int p = TextErtelmezo.nySorMag + TextErtelmezo.nySorTav;
    // Covers this page's slice of lines, with the last page possibly shorter.
    for (int s = lap * nyLapSorok; s < Math.min(nySorok.size(), (lap + 1) * nyLapSorok); s++) {
      y += p;
      int x = x0;
      if (Beallitasok.nyomtatasSorszam) {
        String szam = Mindenes.getSzam(s + 1, jegyek, true);
        g.setFont(nf);
        g.setColor(TextErtelmezo.nySzovegColor);
        g.drawString(szam, x, y);
        // Text after the line number shifts by its width in print cells.
        x += szam.length() * TextErtelmezo.nyBetuSzel;
      }
      Vector sor = (Vector)nySorok.get(s);
      for (int i = 0; i < sor.size(); i++) {
        Elem e = (Elem)sor.get(i);
        // The keyword font is used only when syntax printing is on; color applies only when color
        // printing is on.
        g.setFont(Beallitasok.nyomtatasSzintakszis && e.tipus == Elem.KULCSSZO ? JavaErtelmezo.nyKulcsSzoFont : nf);
        g.setColor(Beallitasok.nyomtatasSzines ? szinek[e.tipus] : TextErtelmezo.nySzovegColor);
        g.drawString(e.sorok[0], x, y);
        x += e.sorok[0].length() * TextErtelmezo.nyBetuSzel;
      }
    }
    return Printable.PAGE_EXISTS;
  }
}
