/*
 * Turns the JavaText canvas into a complete editor panel. The canvas and its two scroll bars sit
 * in pnSzoveg, a BalMargo is built anew for each new path, and a status row of buttons and check
 * boxes shares its toggle models with the popup menu. The lowercased path suffix picks a Java,
 * HTML or plain interpreter and decides whether a structure panel and an HTML preview split are
 * offered. Edits reach szovegModosult, which restarts two one-shot timers. When they fire,
 * actionPerformed reparses the structure on a StrukturaPanelElemzoThread and renders the preview
 * on an HtmlKepRajzoloThread. Most other public methods pass straight through to javaText.
 */
package calvovan.szoveg;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.Timer;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;

import calvovan.FelpattanoMenu;
import calvovan.strukturapanel.HtmlElemzo;
import calvovan.strukturapanel.JavaElemzo;
import calvovan.strukturapanel.Mezo;
import calvovan.strukturapanel.StrukturaPanel;
import calvovan.strukturapanel.StrukturaPanelElemzoThread;
import calvovan.tabpanel.TellaNexFile;
import eltetra.HtmlNezoFrame;
import tellanex.Beallitasok;
import tellanex.Mindenes;
import tellanex.Nyelv;
import tellanex.TellaNex;
import zalrerix.Nyomtathato;

/**
 * A szerkesztő panel: a JavaText vászon, a bal margó, a gördítők, a státuszsor, a felpattanó menü,
 * a struktúra panel és a html nézet. A file útvonala választja az értelmezőt.
 */
public class JavaTextArea extends JPanel implements TellaNexFile, Nyomtathato, ScrollBarListener,
    KurzorListener, SzovegListener, ActionListener, TreeSelectionListener
{
  /**
   * May be null, as with the class analyzer's output panel. In that case the close item is left
   * out of the popup and both browser entries stay hidden, so the calls on it in actionPerformed
   * are never reached.
   */
  private TellaNex tellaNex;
  /**
   * Starts null, so the first setFileUtvonal call from the constructor always takes the new-margin
   * branch. equals, toString, isJava and isHtml all read it afterwards.
   */
  private String fileUtvonal;
  private JavaText javaText = new JavaText();
  private BalMargo balMargo;
  private JPanel pnSzoveg = new JPanel(new BorderLayout());
  private JPanel pnStatusz = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 1));
  private JLabel lbPozicio = new JLabel("1 : 1");
  private JButton btOsszes = new JButton(), btTabBalra = new JButton(), btTabJobbra = new JButton();
  private JButton btHtmlBongeszo = new JButton();
  private JCheckBox cbSzintakszis = new JCheckBox(), cbHtmlNezet = new JCheckBox(), cbHtmlVegere = new JCheckBox();
  private FelpattanoMenu pmMenu = new FelpattanoMenu();
  private JMenuItem miKivagas = new JMenuItem(), miMasolas = new JMenuItem(), miBeillesztes = new JMenuItem();
  private JMenuItem miTabBalra = new JMenuItem(), miTabJobbra = new JMenuItem(), miBezaras = new JMenuItem();
  private JMenuItem miHtmlBongeszo = new JMenuItem();
  private JCheckBoxMenuItem cmiSzintakszis = new JCheckBoxMenuItem(), cmiHtmlNezet = new JCheckBoxMenuItem();
  private JCheckBoxMenuItem cmiHtmlVegere = new JCheckBoxMenuItem();
  /**
   * When false, felpattanoMenu(MouseEvent) returns before enabling any item or showing the menu.
   */
  private boolean felpattanoMenu = true;
  private StrukturaPanel strukturaPanel;
  /**
   * Id of the file type the structure panel's parser was built for. getStrukturaPanel compares it
   * with the current type and swaps the parser when they differ.
   */
  private int strukturaTipus = -1;
  /**
   * Both timers report to this panel's actionPerformed. The constructor makes them one-shot, and
   * szovegModosult restarts them on each edit.
   */
  private Timer strukturaTimer = new Timer(Beallitasok.javaStrukturaKesleltetes, this);
  private Timer htmlTimer = new Timer(Beallitasok.htmlNezetKesleltetes, this);
  private JEditorPane epHtml;
  private JScrollPane spHtml;
  private JSplitPane spHtmlNezet;
  private HtmlKepRajzoloThread htmlKepRajzoloThread;

  /**
   * Order matters here. Components and listeners are wired first. nyelvReset labels the status
   * controls before the menu items copy their texts. setFileUtvonal runs last because it builds
   * the margin, picks the interpreter and may open the HTML split, and all of that needs the
   * panels and check box states set above.
   */
  public JavaTextArea(TellaNex tellaNex, String fileUtvonal) {
    super(new BorderLayout());
    this.tellaNex = tellaNex;
    pnSzoveg.add(javaText, BorderLayout.CENTER);
    pnSzoveg.add(javaText.sbVertical, BorderLayout.EAST);
    pnSzoveg.add(javaText.sbHorizontal, BorderLayout.SOUTH);
    add(pnSzoveg, BorderLayout.CENTER);
    add(pnStatusz, BorderLayout.SOUTH);
    pnStatusz.add(lbPozicio);
    // All seven status controls get the same small margin, no focus and this listener. Clicking
    // them therefore never takes the keyboard focus away from the text.
    AbstractButton[] gombok = {btOsszes, btTabBalra, btTabJobbra, cbSzintakszis, cbHtmlNezet, cbHtmlVegere, btHtmlBongeszo};
    for (int i = 0; i < gombok.length; i++) {
      gombok[i].setMargin(new Insets(0, 2, 0, 2));
      gombok[i].setFocusable(false);
      gombok[i].addActionListener(this);
      pnStatusz.add(gombok[i]);
    }
    // a felpattanó menü kapcsolói a státuszsoréval közös modellt használnak: az esemény a státuszsor gombjáé
    cmiSzintakszis.setModel(cbSzintakszis.getModel());
    cmiHtmlNezet.setModel(cbHtmlNezet.getModel());
    cmiHtmlVegere.setModel(cbHtmlVegere.getModel());
    // Null entries become separators. The close item is added only when tellaNex is non-null.
    // Check box items get no listener here; the status check box they share a model with reports
    // their clicks.
    JMenuItem[] menuk = {miKivagas, miMasolas, miBeillesztes, null, miTabBalra, miTabJobbra, null, cmiSzintakszis,
                         cmiHtmlNezet, cmiHtmlVegere, miHtmlBongeszo, null, miBezaras};
    for (int i = 0; i < menuk.length; i++)
      if (menuk[i] == null)
        pmMenu.addSeparator();
      else if (menuk[i] != miBezaras || tellaNex != null) {
        if (!(menuk[i] instanceof JCheckBoxMenuItem))
          menuk[i].addActionListener(this);
        pmMenu.add(menuk[i]);
      }
    // The initial toggle states come from the settings and are set before setFileUtvonal, so the
    // interpreter choice and the HTML view made in that call see them. setSelected fires no
    // ActionEvent, so no handler runs at this point.
    cbSzintakszis.setSelected(Beallitasok.betolteskorSzintakszisKiemeles);
    cbHtmlNezet.setSelected(Beallitasok.htmlNezet);
    strukturaTimer.setRepeats(false);
    htmlTimer.setRepeats(false);
    javaText.setScrollBarListener(this);
    javaText.addKurzorListener(this);
    javaText.addSzovegListener(this);
    javaText.addMouseListener(new MouseAdapter() {
      public void mousePressed(MouseEvent e) {felpattanoMenu(e);}
      public void mouseReleased(MouseEvent e) {felpattanoMenu(e);}
    });
    nyelvReset();
    setFileUtvonal(fileUtvonal);
  }

  // ---------- szöveg ----------

  public String getText() {return javaText.szoveg.toString();}

  /** új szöveg; nem értelmez és nem értesít, utána ujraRajzolas(true) kell */
  public void setText(String s) {javaText.setText(s);}

  /** az élő szöveg puffer (az összes csere közvetlenül módosítja, utána osszesCsere) */
  public StringBuffer getStringBufferText() {return javaText.getSzovegPuffer();}

  /** a pufferben végzett összes csere lezárása: egy visszavonható lépés */
  public void osszesCsere() {javaText.osszesCsere();}

  /**
   * On a non-editable text the replacement is dropped without any error.
   */
  public void csere(int poz1, int poz2, String uj) {
    if (javaText.szerkesztheto)
      javaText.csere(poz1, poz2, uj);
  }

  public String getKijeloltText() {return javaText.getKijeloltText();}
  public void setKijeloles(int kezdet, int veg) {javaText.setKijeloles(kezdet, veg);}
  public void setKurzorPozicio(int poz) {javaText.kurzorMozgatas(poz, false);}
  public int getKurzorPozicio() {return javaText.kurzor;}

  /**
   * A kurzor az oszlop, sor (1-től) helyre; nem létező sornál kivételt dob.
   * @param lathato a kurzor a látható részbe gördül (mindig)
   */
  public void setKurzorPozicio(int oszlop, int sor, boolean lathato) {javaText.setKurzorPozicio(oszlop, sor);}

  public void beilleszt(String szoveg) {javaText.beilleszt(szoveg);}
  public void beilleszt(String szoveg, int kurzor) {javaText.beilleszt(szoveg, kurzor);}

  public boolean isSzerkesztheto() {return javaText.szerkesztheto;}
  public void setSzerkesztheto(boolean b) {javaText.szerkesztheto = b;}

  public void setStatuszLatszik(boolean b) {pnStatusz.setVisible(b);}

  public void setOldalSzelessegMegmutathato(boolean b) {
    javaText.oldalSzelessegMegmutathato = b;
    // The flag is read at paint time, hence the repaint.
    javaText.repaint();
  }

  public void setFelpattanoMenu(boolean b) {felpattanoMenu = b;}

  public void setKurzorMindigLatszik(boolean b) {
    javaText.kurzorMindigLatszik = b;
    javaText.repaint();
  }

  public void setEnabled(boolean b) {
    super.setEnabled(b);
    javaText.setEnabled(b);
    javaText.repaint();
  }

  public void addKurzorListener(KurzorListener l) {javaText.addKurzorListener(l);}
  public void addSzovegListener(SzovegListener l) {javaText.addSzovegListener(l);}
  public void addKijelolveListener(KijelolveListener l) {javaText.addKijelolveListener(l);}
  public void addVisszavonoListener(VisszavonoListener l) {javaText.addVisszavonoListener(l);}

  // ---------- file útvonal, értelmező ----------

  public String getFileUtvonal() {return fileUtvonal;}

  /** az útvonal kiterjesztése választja az értelmezőt; csak módváltáskor értelmez újra */
  public void setFileUtvonal(String utvonal) {
    // Compares with the old path, which is null on the first call, so the margin is rebuilt only
    // for a different path. The visibility and interpreter steps below run on every call.
    if (!utvonal.equals(fileUtvonal)) {
      // a könyvjelzők file-hoz kötöttek: új bal margó
      if (balMargo != null) {
        // The old margin is taken out of the layout and also detached from the vertical scroll
        // bar. Otherwise the discarded margin would keep receiving scroll events.
        pnSzoveg.remove(balMargo);
        javaText.sbVertical.removeAdjustmentListener(balMargo);
      }
      // The new margin receives the static, shared JavaText.konyvjelzok store. javaText is then
      // given both the margin and the path.
      balMargo = new BalMargo(utvonal, javaText.sbVertical);
      balMargo.setKonyvjelzok(JavaText.konyvjelzok);
      pnSzoveg.add(balMargo, BorderLayout.WEST);
      javaText.balMargo = balMargo;
      javaText.file = utvonal;
      revalidate();
    }
    // Stored before the isHtml calls below, which read this field.
    fileUtvonal = utvonal;
    cbHtmlNezet.setVisible(isHtml());
    cbHtmlVegere.setVisible(isHtml());
    // The browser button and menu item also need a host, because their action opens HtmlNezoFrame
    // with tellaNex.
    btHtmlBongeszo.setVisible(isHtml() && tellaNex != null);
    cmiHtmlNezet.setVisible(isHtml());
    cmiHtmlVegere.setVisible(isHtml());
    miHtmlBongeszo.setVisible(isHtml() && tellaNex != null);
    // Reparses only when the interpreter actually changed. For example, renaming a.txt to a.java
    // with syntax on switches from ID_TEXT to ID_JAVA and returns true. htmlNezetBeallitas then
    // shows or hides the preview for the new suffix.
    if (ertelmezoValasztas())
      javaText.rajzolas(true);
    htmlNezetBeallitas();
  }

  /** a szintakszis és a kiterjesztés szerinti értelmező; true, ha cserélte */
  private boolean ertelmezoValasztas() {
    // With syntax off the result is always ID_TEXT. Otherwise .java and .jav give ID_JAVA, .html
    // and .htm give ID_HTML, and any other suffix gives ID_TEXT.
    int id = !cbSzintakszis.isSelected() ? TextErtelmezo.ID_TEXT
             : isJava() ? TextErtelmezo.ID_JAVA : isHtml() ? TextErtelmezo.ID_HTML : TextErtelmezo.ID_TEXT;
    // An interpreter with the same id is kept as it is, so calls that change nothing rebuild
    // nothing.
    if (javaText.ertelmezo.getID() == id)
      return false;
    if (id == TextErtelmezo.ID_JAVA)
      javaText.ertelmezo = new JavaErtelmezo(javaText);
    else if (id == TextErtelmezo.ID_HTML)
      javaText.ertelmezo = new HtmlErtelmezo(javaText);
    else
      javaText.ertelmezo = new TextErtelmezo(javaText);
    return true;
  }

  /** az osztályelemző értelmezője (OsztalyErtelmezo) */
  public void setErtelmezo(TextErtelmezo ertelmezo) {
    // Replaces the interpreter without parsing or redrawing; ujraRajzolas(true) does that
    // afterwards. A later syntax toggle or path change can replace it again through
    // ertelmezoValasztas whenever the ids differ.
    javaText.ertelmezo = ertelmezo;
  }

  public JavaText getJavaText() {return javaText;}

  /**
   * With ujraParzolva true, the labels are refreshed (the tab buttons show the tab size), the
   * structure is reparsed at once instead of waiting for the timer, and the preview is rendered
   * again if it is showing. In every case the scroll bars, the margin and the canvas are redrawn
   * afterwards.
   */
  public void ujraRajzolas(boolean ujraParzolva) {
    // új szöveg vagy beállítás változás után (pl. a tab méret a gombokon), a struktúra is
    if (ujraParzolva) {
      nyelvReset();
      strukturaElemzoValodiInditas();
      // getParent() == this tells a preview that is shown now apart from one built earlier and
      // hidden again, whose split pane is kept.
      if (spHtmlNezet != null && spHtmlNezet.getParent() == this)
        htmlFrissites();
    }
    javaText.gorditoFrissites();
    balMargo.repaint();
    javaText.rajzolas(ujraParzolva);
  }

  /** betű vagy sortáv változás után: a kurzor újra látható és értesít */
  public void kurzorPozicioFrissitese() {javaText.kurzorValtozas();}

  /** a fókusz elvesztése: a kurzor nem látszik (hacsak nem mindig látszó) */
  public void fokuszEldobas() {javaText.repaint();}

  public void requestFocus() {javaText.requestFocus();}

  // ---------- TellaNexFile ----------

  public boolean equals(Object o) {
    // Equality compares only the paths. Any TellaNexFile with the same path counts as equal,
    // whatever its text.
    return o instanceof TellaNexFile && fileUtvonal.equals(((TellaNexFile)o).getFileUtvonal());
  }

  public String toString() {return fileUtvonal;}

  public boolean isModosult() {return javaText.modosult;}

  public void elmentve() {
    javaText.modosult = false;
    // Unless this setting is on, the undo history is kept, and undo can go back past the save.
    if (Beallitasok.menteskorVisszavonoReset)
      javaText.visszavono.init(getText());
  }

  public boolean isJava() {
    // Lowercasing makes the suffix test case-insensitive, so "A.JAVA" counts as Java.
    String s = fileUtvonal.toLowerCase();
    return s.endsWith(".java") || s.endsWith(".jav");
  }

  public boolean isHtml() {
    String s = fileUtvonal.toLowerCase();
    return s.endsWith(".html") || s.endsWith(".htm");
  }

  public boolean isURL() {return Mindenes.isURL(fileUtvonal);}

  /**
   * Menu items copy the texts of their status counterparts, so the buttons must be labelled first.
   * The tab size is built into two labels, which is why ujraRajzolas(true) calls this again.
   */
  public void nyelvReset() {
    Nyelv.set(btOsszes, "Edit.Select.All");
    btOsszes.setToolTipText(Nyelv.get("JavaTextArea.SelectAllTooltip"));
    btTabBalra.setText(Nyelv.get("JavaTextArea.TabLeft", String.valueOf(JavaText.getTabMeret())));
    btTabBalra.setToolTipText(Nyelv.get("JavaTextArea.TabLeftTooltip"));
    btTabJobbra.setText(Nyelv.get("JavaTextArea.TabRight", String.valueOf(JavaText.getTabMeret())));
    btTabJobbra.setToolTipText(Nyelv.get("JavaTextArea.TabRightTooltip"));
    cbSzintakszis.setText(Nyelv.get("JavaTextArea.Syntax"));
    cbHtmlNezet.setText(Nyelv.get("JavaTextArea.HtmlView"));
    cbHtmlVegere.setText(Nyelv.get("JavaTextArea.HtmlViewEnd"));
    cbHtmlVegere.setToolTipText(Nyelv.get("JavaTextArea.HtmlViewTooltip"));
    btHtmlBongeszo.setText(Nyelv.get("JavaTextArea.HtmlBrowser"));
    btHtmlBongeszo.setToolTipText(Nyelv.get("JavaTextArea.HtmlBrowserTooltip", Nyelv.get("HtmlView.HtmlView").trim()));
    Nyelv.set(miKivagas, "Edit.Cut");
    Nyelv.set(miMasolas, "Edit.Copy");
    Nyelv.set(miBeillesztes, "Edit.Paste");
    miTabBalra.setText(btTabBalra.getText());
    miTabJobbra.setText(btTabJobbra.getText());
    miBezaras.setText(Nyelv.get("JavaTextArea.Close"));
    cmiSzintakszis.setText(cbSzintakszis.getText());
    cmiHtmlNezet.setText(cbHtmlNezet.getText());
    cmiHtmlVegere.setText(cbHtmlVegere.getText());
    miHtmlBongeszo.setText(btHtmlBongeszo.getText());
  }

  // ---------- a TellaNex menüinek műveletei ----------

  public void visszavonas() {javaText.visszavonas();}
  public void ujraVegrehajtas() {javaText.ujraVegrehajtas();}
  public boolean vanElozo() {return javaText.visszavono.vanElozo();}
  public boolean vanKovetkezo() {return javaText.visszavono.vanKovetkezo();}
  public void kivagas() {javaText.kivagas();}
  public void masolas() {javaText.masolas();}
  public void beillesztes() {javaText.beillesztes();}
  public boolean vanKijeloles() {return javaText.vanKijeloles();}
  public void osszesKijelolese() {javaText.osszesKijelolese();}
  public void sorKijelolese() {javaText.sorKijelolese();}
  public void szoKijelolese() {javaText.szoKijelolese();}
  public void sorMegjegyzes() {javaText.sorMegjegyzes();}
  public void sorMegjegyzesFeloldas() {javaText.sorMegjegyzesFeloldas();}
  public void blokkMegjegyzes() {javaText.blokkMegjegyzes();}
  public void blokkMegjegyzesFeloldas() {javaText.blokkMegjegyzesFeloldas();}

  /** a hiba sorának megjelölése (fordítási, futási vagy struktúra hiba színével) */
  public void hibaBeallitasa(Hiba hiba) {javaText.hibaBeallitasa(hiba);}

  public void hibaEltuntetese() {
    javaText.hibaSor = 0;
    javaText.repaint();
  }

  // ---------- listenerek ----------

  public void setScrollBar(boolean v, boolean h) {
    // The layout is redone only when visibility really changes. Repeated calls with the same flags
    // cost nothing.
    if (javaText.sbVertical.isVisible() != v || javaText.sbHorizontal.isVisible() != h) {
      javaText.sbVertical.setVisible(v);
      javaText.sbHorizontal.setVisible(h);
      pnSzoveg.revalidate();
    }
  }

  public void kurzorModosult(int sor, int oszlop, int pozicio) {
    // The label shows the line before the column.
    lbPozicio.setText(sor + " : " + oszlop);
  }

  /** szerkesztés után a struktúra és a html nézet késleltetett frissítése */
  public void szovegModosult() {
    // Each edit restarts the delay, so steady typing postpones the reparse. With a 500 ms delay
    // and a key every 200 ms, nothing runs until 500 ms after the last key. The delay is reread
    // each time, so a changed setting applies at the next edit. The structure timer runs only once
    // a structure panel exists, and the preview timer only while the preview is shown.
    if (strukturaPanel != null) {
      strukturaTimer.setInitialDelay(Beallitasok.javaStrukturaKesleltetes);
      strukturaTimer.restart();
    }
    if (spHtmlNezet != null && spHtmlNezet.getParent() == this) {
      htmlTimer.setInitialDelay(Beallitasok.htmlNezetKesleltetes);
      htmlTimer.restart();
    }
  }

  private void felpattanoMenu(MouseEvent e) {
    // Checked on both press and release, because platforms differ on which of the two is the popup
    // trigger.
    if (!e.isPopupTrigger() || !felpattanoMenu)
      return;
    // Enabled states are recomputed for each popup. Cut needs a selection and an editable text,
    // copy only a selection, and paste and the tab moves only editability.
    miKivagas.setEnabled(vanKijeloles() && isSzerkesztheto());
    miMasolas.setEnabled(vanKijeloles());
    miBeillesztes.setEnabled(isSzerkesztheto());
    miTabBalra.setEnabled(isSzerkesztheto());
    miTabJobbra.setEnabled(isSzerkesztheto());
    pmMenu.show(javaText, e.getX(), e.getY());
  }

  /**
   * A single dispatcher for both timers, the status controls and the popup items. Clicks on check
   * box menu items arrive with the status check box as their source, through the shared model.
   */
  public void actionPerformed(ActionEvent e) {
    Object o = e.getSource();
    if (o == strukturaTimer)
      strukturaElemzoValodiInditas();
    else if (o == htmlTimer)
      htmlFrissites();
    else if (o == btOsszes)
      osszesKijelolese();
    else if (o == btTabBalra || o == miTabBalra)
      javaText.tabBalra();
    else if (o == btTabJobbra || o == miTabJobbra)
      javaText.tabJobbra();
    else if (o == cbSzintakszis) {
      // Turning syntax off falls back to ID_TEXT, and only a real change of interpreter triggers a
      // reparse.
      if (ertelmezoValasztas())
        javaText.rajzolas(true);
    }
    else if (o == cbHtmlNezet)
      htmlNezetBeallitas();
    else if (o == cbHtmlVegere)
      htmlFrissites();
    else if (o == btHtmlBongeszo || o == miHtmlBongeszo)
      new HtmlNezoFrame(tellaNex, fileUtvonal);
    else if (o == miKivagas)
      kivagas();
    else if (o == miMasolas)
      masolas();
    else if (o == miBeillesztes)
      beillesztes();
    else if (o == miBezaras)
      tellaNex.fileBezar(fileUtvonal, true);
    // Focus goes back to the text after user actions but not after timer ticks, so a background
    // refresh does not grab the focus.
    if (o != strukturaTimer && o != htmlTimer)
      javaText.requestFocus();
  }

  // ---------- struktúra panel ----------

  /** Java és html file-nál a saját struktúra panel, különben null */
  public StrukturaPanel getStrukturaPanel() {
    // The panel is created on the first call for a Java or HTML file. Until then szovegModosult
    // starts no structure timer.
    if (!isJava() && !isHtml())
      return null;
    if (strukturaPanel == null) {
      strukturaPanel = new StrukturaPanel();
      strukturaPanel.getTree().addTreeSelectionListener(this);
    }
    int tipus = isJava() ? TextErtelmezo.ID_JAVA : TextErtelmezo.ID_HTML;
    // Renaming a file between .java and .html swaps the parser but keeps the panel and its tree
    // listener.
    if (strukturaTipus != tipus) {
      strukturaPanel.setStrukturaElemzo(isJava() ? new JavaElemzo() : new HtmlElemzo());
      strukturaTipus = tipus;
    }
    return strukturaPanel;
  }

  public void strukturaElemzoValodiInditas() {
    // Each call builds a new StrukturaPanelElemzoThread over a char array copy of the text, so
    // edits made during the parse do not reach it.
    if (strukturaPanel != null)
      new StrukturaPanelElemzoThread(strukturaPanel, getText().toCharArray());
  }

  /** a fa elemére kattintva a kurzor a helyére ugrik; hibás elemnél struktúra hiba jelzés */
  public void valueChanged(TreeSelectionEvent e) {
    // A cleared selection has no lead path, and nothing happens.
    if (e.getNewLeadSelectionPath() == null)
      return;
    Object o = ((DefaultMutableTreeNode)e.getNewLeadSelectionPath().getLastPathComponent()).getUserObject();
    // Only Mezo nodes with a non-negative position act. Every other node is ignored.
    if (o instanceof Mezo && ((Mezo)o).getPoz() >= 0) {
      Mezo m = (Mezo)o;
      int sor = javaText.getSor(m.getPoz());
      if (m.getModositok() != null && m.getModositok().isHiba())
        hibaBeallitasa(new Hiba(m.getMezo(), fileUtvonal, m.getPoz() - javaText.getSorKezdet(sor) + 1, sor + 1, false, true));
      else
        setKurzorPozicio(m.getPoz());
    }
  }

  // ---------- html nézet ----------

  private void htmlNezetBeallitas() {
    // The split pane is built the first time it is needed and then kept. Hiding it only detaches
    // it from this panel.
    boolean lathato = isHtml() && cbHtmlNezet.isSelected();
    if (lathato && spHtmlNezet == null) {
      epHtml = new JEditorPane("text/html", "");
      epHtml.setEditable(false);
      spHtml = new JScrollPane(epHtml);
      spHtmlNezet = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
      spHtmlNezet.setResizeWeight(0.5);
      spHtmlNezet.setBottomComponent(spHtml);
    }
    // Returns when the wanted state already holds, where shown means the split is currently this
    // panel's child.
    if (lathato == (spHtmlNezet != null && spHtmlNezet.getParent() == this))
      return;
    if (lathato) {
      // pnSzoveg is removed here before becoming the split's top component, because a component
      // has only one parent. The hiding branch moves it back.
      remove(pnSzoveg);
      spHtmlNezet.setTopComponent(pnSzoveg);
      add(spHtmlNezet, BorderLayout.CENTER);
      htmlFrissites();
    }
    else {
      remove(spHtmlNezet);
      add(pnSzoveg, BorderLayout.CENTER);
    }
    revalidate();
    repaint();
  }

  private void htmlFrissites() {
    // Without a preview ever built, there is nothing to render into.
    if (spHtmlNezet == null)
      return;
    // A render still in progress is interrupted before a new one starts on the current text. The
    // viewport is passed only while cbHtmlVegere is selected, otherwise null.
    if (htmlKepRajzoloThread != null)
      htmlKepRajzoloThread.interrupt();
    htmlKepRajzoloThread = new HtmlKepRajzoloThread(cbHtmlVegere.isSelected() ? spHtml.getViewport() : null, epHtml, getText());
  }

  // ---------- nyomtatás ----------

  public void getNyomtatandoAdat(PageFormat pageFormat) {javaText.getNyomtatandoAdat(pageFormat);}

  public int getNyomtatandoLapokSzama() {return javaText.getNyomtatandoLapokSzama();}

  public int print(Graphics g, PageFormat pf, int lap) {return javaText.print(g, pf, lap, fileUtvonal);}

  public void nyomtatasVege() {javaText.nyomtatasVege();}
}
