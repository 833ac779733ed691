/*
 * Builds and runs the main window of a Java editing and running environment: menus and toolbar
 * buttons identified by string keys, a file browser over a structure panel, tabbed editors over
 * tabbed outputs, and a status line. Every menu item, toolbar button and popup item carries its
 * key as its action command, and actionPerformed dispatches on that key to the file, edit, view,
 * run and option handlers. After opens, saves and selection changes, menuJavaSzinkronizacio
 * re-enables items to match the selected tab's type and path. The constructor reads static
 * Beallitasok fields for layout, view toggles, recent files and the previous session's open files,
 * and kilepesElokeszites writes them back before exit. Compile and run requests go to
 * JavacThreadDialog and JavaThread, whose events return through actionPerformed to open generated
 * docs or jump to a stack-trace line.
 */
package tellanex;

import java.awt.*;
import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.*;
import java.awt.event.*;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Vector;
import javax.swing.*;

import almevan.Szo;
import almevan.SzoKeresesParametereiDialog;
import caltetro.JavaThread;
import caltetro.JavacThread;
import caltetro.JavacThreadDialog;
import calvovan.FelpattanoMenu;
import calvovan.KetteosztottPanel;
import calvovan.filepanel.FilePanel;
import calvovan.hang.HangHallgato;
import calvovan.kep.KepNezo;
import calvovan.szoveg.Hiba;
import calvovan.szoveg.JavaTextArea;
import calvovan.tabpanel.*;
import eltetra.*;
import eltetra.about.AboutDialog;
import eltetra.beallitasok.*;
import eltetra.kiegeszitok.UniCodeFrame;
import filter.*;
import zalrerix.Nyomtathato;
import zalrerix.NyomtatasNezoDialog;

/**
 * A program főablaka: menük, eszközsor, fájlböngésző, szerkesztők és kimenetek.
 * Sem a main, sem a statikus mezők nem nyúlnak a Beallitasok, Nyelv, JavaText
 * és értelmező osztályokhoz: azok csak a Frame létrejötte után töltődhetnek be.
 */
public class TellaNex extends JFrame implements ActionListener, DropTargetListener
{
  /**
   * Base window title; menuJavaSzinkronizacio appends " - " and the selected file's path when a
   * file is selected.
   */
  private static final String PROGRAMNEV = "Free Java";

  // ikonok: mind külön objektum, hiányzó kép esetén üres ikon
  public static ImageIcon iIdea = ikon("idea.png"), iFilePrint = ikon("fileprint.png"),
    iFilePanelUp = ikon("filepanelup.png"), iFilePanelHome = ikon("filepanelhome.png"),
    iFilePanelFa = ikon("filepanelfa.png"), iFilePanelReload = ikon("filepanelreload.png"),
    iFilePanelSmalUp = ikon("filepanelsmalup.png"), iFilePanelDrive = ikon("filepaneldrive.png"),
    iFilePanelDir = ikon("filepaneldir.png"), iFilePanel = ikon("filepanel.png"),
    iHiba = ikon("hiba.png"), iFigyelmeztetes = ikon("figyelmeztetes.png"),
    iFilePanelCsomagDir = ikon("filepanelcsomagdir.png"), iFilePanelJava = ikon("filepaneljava.png"),
    iFilePanelHtml = ikon("filepanelhtml.png"), iFilePanelTxt = ikon("filepaneltxt.png"),
    iFilePanelClass = ikon("filepanelclass.png"), iFilePanelHang = ikon("filepanelhang.png"),
    iFilePanelKep = ikon("filepanelkep.png"), iFilePanelFile = ikon("filepanelfile.png"),
    iFileNew = ikon("filenew.png"), iFileSzerkeszt = ikon("fileszerkeszt.png"),
    iFileDelete = ikon("filedelete.png"), iSearch = ikon("search.png"),
    iSearchPoint = ikon("searchpoint.png"), iFut = ikon("fut.png"), iAll = ikon("all.png"),
    iSmiley = ikon("smiley.png"), iMadSmiley = ikon("madsmiley.png"), iFordul = ikon("fordul.png"),
    iClassBrowserDown = ikon("classbrowserdown.png");
  /**
   * Frame icon set in the constructor; it comes through the same ikon fallback, so a missing image
   * gives the empty icon's image instead of an exception during class loading.
   */
  public static Image iTellaNex = ikon("tellanex.png").getImage();

  // a helyi súgó (language/<ország>/index.html), ha létezik
  public static String localSegitseg = null;
  /**
   * Resolved once from the default locale's three-letter country code relative to the working
   * directory, e.g. a locale with country HU looks for language/HUN/index.html; stays null if that
   * file is absent.
   */
  static
  {
    File f = new File("language" + File.separator + Locale.getDefault().getISO3Country() + File.separator + "index.html");
    if (f.exists())
      localSegitseg = f.getAbsolutePath();
  }

  // a fájl nevét idézőjelek között mutató menüpontok
  private static final String[] IDEZOJELES = {"File.Save", "File.SaveAs", "File.Print", "File.PrintPreview",
    "File.Close", "Run.Javac", "Run.Java", "Run.JavacJava", "Run.JavadocHtml", "Run.Appletviewer", "Run.Htmlview"};
  /**
   * Main-file run items: their text and tooltip follow Beallitasok.parameterFoFile, and foFileMenu
   * enables them only while that path is non-empty.
   */
  private static final String[] FOFILE = {"Run.MainJavac", "Run.MainJava", "Run.MainJavacJava"};
  /**
   * Items enabled only for an editable text tab; Edit.Select and Edit.Comment are submenus, so
   * disabling them also closes off all their entries.
   */
  private static final String[] SZERKESZTES = {"Edit.Paste", "Edit.Select", "Edit.Comment",
    "Edit.MethodInsert", "Edit.InterfaceInsert"};
  // az eszközsor részei (View.Toolbars.*) és gombjaik (menükulcsok)
  private static final String[] ESZKOZSORRESZEK = {"View.Toolbars.File", "View.Toolbars.Recantation",
    "View.Toolbars.Clipboard", "View.Toolbars.Insert", "View.Toolbars.Search", "View.Toolbars.Outputs",
    "View.Toolbars.Runs", "View.Toolbars.MainRuns"};
  /**
   * Row i becomes tbReszek[i] and is shown by NEZETEK entry i+1, so rows must keep the order of
   * ESZKOZSORRESZEK. Every key must also be created in menuEpites, because eszkozSorEpites copies
   * the enabled state from menuPontok.
   */
  private static final String[][] ESZKOZSOR = {
    {"File.New", "File.Open", "File.Save", "File.SaveAll", "File.Print"},
    {"Edit.Undo", "Edit.Redo"},
    {"Edit.Cut", "Edit.Copy", "Edit.Paste"},
    {"Edit.MethodInsert", "Edit.InterfaceInsert", "Options.AltInsert"},
    {"Search.Find", "Search.GotoLine", "Search.JavaClassBrowser"},
    {"View.Outputs"},
    {"Run.Javac", "Run.Java", "Run.JavacJava", "Run.JavadocHtml", "Run.Appletviewer", "Run.Htmlview", "Run.AllRunStop"},
    {"Run.MainJavac", "Run.MainJava", "Run.MainJavacJava"}};
  // a nézet menü pipái, ugyanebben a sorrendben a nezet* beállítások
  private static final String[] NEZETEK = {"View.Toolbar", "View.Toolbars.File", "View.Toolbars.Recantation",
    "View.Toolbars.Clipboard", "View.Toolbars.Insert", "View.Toolbars.Search", "View.Toolbars.Outputs",
    "View.Toolbars.Runs", "View.Toolbars.MainRuns", "View.FileBrowser", "View.Structure", "View.Statusbar"};

  /**
   * Status line, handed to the compile and run threads so they can report progress there too.
   */
  public JLabel lbInfo;
  /**
   * Editor tabs; every tab component is cast to TellaNexFile, and fileIndex finds tabs by path.
   */
  public FileTabbedPane tpSzerkesztok;
  public KimenetTabbedPane tpKimenetek;
  /**
   * Per-run stop submenu passed to each JavaThread; enabled together with Run.AllRunStop by
   * setOsszesFuttatasMegolMenuEnabled.
   */
  public JMenu mFuttatasMegol;

  private FilePanel filePanel;
  /**
   * Shared with FileTabbedPane, which fills it, and shown under the file browser in kpBal.
   */
  private JPanel pnStrukturaPanel = new JPanel(new BorderLayout());
  /**
   * kpBal stacks browser over structure, kpSzerkeszto stacks editors over outputs, kpKepernyo puts
   * kpBal to the left; divider positions are restored in the constructor and saved on exit.
   */
  private KetteosztottPanel kpBal, kpSzerkeszto, kpKepernyo;
  private JPanel pnEszkozSor = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
  /**
   * One toolbar per ESZKOZSOR row, each shown or hidden on its own by nezetBeallitas.
   */
  private JToolBar[] tbReszek = new JToolBar[ESZKOZSOR.length];
  private JMenu mAblak, mUjraBetolt;
  // menükulcs -> menüpont, illetve eszközsor gomb
  private HashMap menuPontok = new HashMap();
  private HashMap gombok = new HashMap();
  /**
   * Top-level menus only; menuSzovegek clears their mnemonics when menuSorAlt is off.
   */
  private Vector foMenuk = new Vector();
  /**
   * Shared by print, print preview and page setup; File.PrintSet replaces it with whatever the
   * page dialog returns.
   */
  private PageFormat pageFormat = PrinterJob.getPrinterJob().defaultPage();

  /**
   * Looks the image up under kepek/ next to this class on the classpath and throws with the file
   * name as message when it is not found, so ikon can report which file is missing.
   */
  public static ImageIcon getIcon(String fileName) throws Exception
  {
    URL url = TellaNex.class.getResource("kepek/" + fileName);
    if (url == null)
      throw new Exception(fileName);
    return new ImageIcon(url);
  }

  /**
   * Never throws: a missing image is logged and gives an empty icon, so static initialisation and
   * toolbar building carry on.
   */
  private static ImageIcon ikon(String fileName)
  {
    try
    {
      return getIcon(fileName);
    }
    catch (Exception e)
    {
      System.out.println("Missing icon: " + e.getMessage());
      return new ImageIcon();
    }
  }

  /**
   * The first argument is opened with cursor -1, which lets fileMegnyit restore the position
   * remembered when that file was last closed.
   */
  public static void main(String[] args)
  {
    TellaNex tellaNex = new TellaNex();
    if (args.length > 0)
      tellaNex.fileMegnyit(args[0], -1);
  }

  public TellaNex()
  {
    // Beallitasok is first touched after this call, once the frame exists.
    super(PROGRAMNEV);
    // innentől létezik Frame, betölthetők a beállítások
    try
    {
      // A look and feel that cannot be set is ignored and the default stays.
      UIManager.setLookAndFeel(Beallitasok.kinezet);
    }
    catch (Exception e) {}
    // On first start the JDK paths are asked for before any panel is built.
    if (Beallitasok.isElsoInditas())
      JDKDialog.setJDKUtvonalakBeallitasa();

    lbInfo = new StatuszSor();
    // Menus come first: FileTabbedPane needs mAblak, and toolbar buttons copy their enabled state
    // from the menu items.
    menuEpites();
    tpSzerkesztok = new FileTabbedPane(this, pnStrukturaPanel, mAblak);
    tpKimenetek = new KimenetTabbedPane(this);
    filePanel = new FilePanel(this);
    kpBal = new KetteosztottPanel(filePanel, pnStrukturaPanel, KetteosztottPanel.FUGGOLEGES, KetteosztottPanel.FENT);
    kpSzerkeszto = new KetteosztottPanel(tpSzerkesztok, tpKimenetek, KetteosztottPanel.FUGGOLEGES, KetteosztottPanel.LENT);
    kpKepernyo = new KetteosztottPanel(kpBal, kpSzerkeszto, KetteosztottPanel.VIZSZINTES, KetteosztottPanel.FENT);
    kpBal.setVonalPoz(Beallitasok.splitPaneStrukturaPoz);
    kpSzerkeszto.setVonalPoz(Beallitasok.splitPaneSzerkesztoPoz);
    kpKepernyo.setVonalPoz(Beallitasok.splitPaneKepernyoPoz);
    // Starts with the editors shown and the output pane hidden; setKimenetLathato opens it later.
    kpSzerkeszto.setLathato(true, false);
    eszkozSorEpites();
    getContentPane().add(pnEszkozSor, BorderLayout.NORTH);
    getContentPane().add(kpKepernyo, BorderLayout.CENTER);
    getContentPane().add(lbInfo, BorderLayout.SOUTH);

    // Runs after every panel and toolbar exists, because menuSzovegek syncs menus with the current
    // tab and nezetBeallitas shows or hides tbReszek and the split panes.
    menuSzovegek();
    nezetBeallitas();
    setBounds(Beallitasok.pozX, Beallitasok.pozY, Beallitasok.szelesseg, Beallitasok.magassag);
    setIconImage(iTellaNex);
    // Closing is routed through kilepes so the save dialog can cancel it.
    setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent e)
      {
        kilepes();
      }
    });
    // a kinézet beállítása előtt létrejött panelek (mezők) is az új kinézetet kapják
    SwingUtilities.updateComponentTreeUI(this);
    setVisible(true);

    HibaFigyelmeztetoDialog.hibaFigyelmezteto(this);
    if (Beallitasok.inditasnalSegitseg)
      new HtmlNezoFrame(this, HtmlNezo.HELP);
    // az előző munkamenet fájljai
    for (int i = 0; i < Beallitasok.betoltFajlok.size(); i += 2)
      fileMegnyit(Beallitasok.betoltFajlok.get(i).toString(), ((Integer) Beallitasok.betoltFajlok.get(i + 1)).intValue());
    // Guards against fewer tabs than last time, e.g. when a saved file no longer opens.
    if (Beallitasok.betoltIndex < tpSzerkesztok.getTabCount())
      tpSzerkesztok.setSelectedIndex(Beallitasok.betoltIndex);
    lbInfo.setText(Nyelv.get("TellaNex.SetLoad"));
  }

  // ---------------------------------------------------------------- menük, eszközsor

  private JMenu menu(JMenuBar mb, String kulcs)
  {
    // Registers the top-level menu under its key so menuSzovegek gives it text and a mnemonic, and
    // adds it to foMenuk for the Alt rule.
    JMenu m = new JMenu();
    menuPontok.put(kulcs, m);
    foMenuk.add(m);
    mb.add(m);
    return m;
  }

  private JMenuItem menuElem(JMenu menu, JMenuItem mi, String kulcs)
  {
    // Shared by plain items, check boxes and submenus; the text is set later by menuSzovegek from
    // the key. A repeated key would replace the earlier entry in menuPontok.
    mi.setActionCommand(kulcs);
    mi.addActionListener(this);
    menuPontok.put(kulcs, mi);
    menu.add(mi);
    return mi;
  }

  private JMenuItem menuPont(JMenu menu, String kulcs)
  {
    // Plain item whose key is both its action command and its lookup key for engedely and
    // menuSzoveg.
    return menuElem(menu, new JMenuItem(), kulcs);
  }

  private void menuEpites()
  {
    // The key strings below are the contract with actionPerformed, ESZKOZSOR, NEZETEK and the
    // other key tables.
    JMenuBar mb = new JMenuBar();
    JMenu m = menu(mb, "File");
    menuPont(m, "File.New");
    menuPont(m, "File.Open");
    // Its entries are rebuilt by ujraBetoltMenu at the end of this method and after each open or
    // close.
    mUjraBetolt = (JMenu) menuElem(m, new JMenu(), "File.Reopen");
    m.addSeparator();
    menuPont(m, "File.Save");
    menuPont(m, "File.SaveAll");
    menuPont(m, "File.SaveAs");
    m.addSeparator();
    menuPont(m, "File.Print");
    menuPont(m, "File.PrintPreview");
    menuPont(m, "File.PrintSet");
    m.addSeparator();
    menuPont(m, "File.Close");
    menuPont(m, "File.Closes");
    m.addSeparator();
    menuPont(m, "File.Exit");

    m = menu(mb, "Edit");
    menuPont(m, "Edit.Undo");
    menuPont(m, "Edit.Redo");
    m.addSeparator();
    menuPont(m, "Edit.Cut");
    menuPont(m, "Edit.Copy");
    menuPont(m, "Edit.Paste");
    m.addSeparator();
    JMenu al = (JMenu) menuElem(m, new JMenu(), "Edit.Select");
    menuPont(al, "Edit.Select.All");
    menuPont(al, "Edit.Select.Line");
    menuPont(al, "Edit.Select.Word");
    al = (JMenu) menuElem(m, new JMenu(), "Edit.Comment");
    menuPont(al, "Edit.Comment.LineMake");
    menuPont(al, "Edit.Comment.LineRelease");
    menuPont(al, "Edit.Comment.Make");
    menuPont(al, "Edit.Comment.Release");
    m.addSeparator();
    menuPont(m, "Edit.MethodInsert");
    menuPont(m, "Edit.InterfaceInsert");

    m = menu(mb, "Search");
    menuPont(m, "Search.Find");
    menuPont(m, "Search.GotoLine");
    m.addSeparator();
    menuPont(m, "Search.JavaClassBrowser");
    menuPont(m, "Search.JavaClassAnalytic");

    m = menu(mb, "View");
    // Check-box ticks are set by nezetBeallitas; clicking one fires its View.* key, which
    // nezetMentes reads back.
    menuElem(m, new JCheckBoxMenuItem(), "View.Toolbar");
    al = (JMenu) menuElem(m, new JMenu(), "View.Toolbars");
    for (int i = 0; i < ESZKOZSORRESZEK.length; i++)
      menuElem(al, new JCheckBoxMenuItem(), ESZKOZSORRESZEK[i]);
    al.addSeparator();
    menuPont(al, "View.Toolbars.AllVisible");
    menuPont(al, "View.Toolbars.NoneVisible");
    menuElem(m, new JCheckBoxMenuItem(), "View.FileBrowser");
    menuElem(m, new JCheckBoxMenuItem(), "View.Structure");
    menuElem(m, new JCheckBoxMenuItem(), "View.Outputs");
    menuElem(m, new JCheckBoxMenuItem(), "View.Statusbar");
    m.addSeparator();
    menuPont(m, "View.AllVisible");
    menuPont(m, "View.NoneVisible");
    m.addSeparator();
    al = (JMenu) menuElem(m, new JMenu(), "View.LookAndFeel");
    // a kinézet osztálya a menüpont nevében
    ButtonGroup bg = new ButtonGroup();
    UIManager.LookAndFeelInfo[] kinezetek = UIManager.getInstalledLookAndFeels();
    for (int i = 0; i < kinezetek.length; i++)
    {
      // Preselected when its class name equals the saved look and feel.
      JRadioButtonMenuItem rb = new JRadioButtonMenuItem(kinezetek[i].getName(),
        kinezetek[i].getClassName().equals(Beallitasok.kinezet));
      // The class name rides in the component name, which actionPerformed passes to UIManager;
      // these items are not in menuPontok, so their installed names are never translated.
      rb.setName(kinezetek[i].getClassName());
      rb.setActionCommand("View.LookAndFeel");
      rb.addActionListener(this);
      bg.add(rb);
      al.add(rb);
    }

    m = menu(mb, "Run");
    menuPont(m, "Run.Javac");
    menuPont(m, "Run.Java");
    menuPont(m, "Run.JavacJava");
    menuPont(m, "Run.JavadocHtml");
    menuPont(m, "Run.Appletviewer");
    menuPont(m, "Run.Htmlview");
    m.addSeparator();
    menuPont(m, "Run.MainJavac");
    menuPont(m, "Run.MainJava");
    menuPont(m, "Run.MainJavacJava");
    m.addSeparator();
    // Starts disabled together with Run.AllRunStop; gombok is still empty here, so engedely only
    // touches the menu item.
    mFuttatasMegol = (JMenu) menuElem(m, new JMenu(), "Run.RunStop");
    menuPont(m, "Run.AllRunStop");
    setOsszesFuttatasMegolMenuEnabled(false);

    m = menu(mb, "Options");
    menuPont(m, "Options.Options");
    menuPont(m, "Options.AltInsert");
    menuPont(m, "Options.JDKOptions");
    menuPont(m, "Options.RunCompilerOptions");
    menuPont(m, "LanguageOptionsDialog.Title");

    m = menu(mb, "Tools");
    // a jar készítőnek nincs kódja
    menuPont(m, "Tools.JarFileCreator").setEnabled(false);
    menuPont(m, "Tools.UNICODECharTable");

    mAblak = menu(mb, "Window");
    menuPont(mAblak, "Window.Previous");
    menuPont(mAblak, "Window.Next");
    mAblak.addSeparator();

    m = menu(mb, "Help");
    menuPont(m, "Help.Help");
    menuPont(m, "Help.JDKHelp");
    m.addSeparator();
    menuPont(m, "Help.About");

    setJMenuBar(mb);
    // Fills File.Reopen from the saved recent list.
    ujraBetoltMenu();
  }

  private void eszkozSorEpites()
  {
    // Builds toolbars in ESZKOZSOR order after the menus, since each button copies its menu item's
    // enabled state.
    for (int i = 0; i < ESZKOZSOR.length; i++)
    {
      tbReszek[i] = new JToolBar();
      tbReszek[i].setFloatable(false);
      for (int j = 0; j < ESZKOZSOR[i].length; j++)
      {
        String kulcs = ESZKOZSOR[i][j];
        // Icon name from the key, e.g. "Run.JavacJava" becomes runjavacjava.png; a missing one
        // gives an empty button icon.
        JButton b = new JButton(ikon(kulcs.toLowerCase().replace(".", "") + ".png"));
        b.setActionCommand(kulcs);
        b.addActionListener(this);
        // From here on engedely keeps button and menu item enabled in step.
        b.setEnabled(((JMenuItem) menuPontok.get(kulcs)).isEnabled());
        gombok.put(kulcs, b);
        tbReszek[i].add(b);
      }
      pnEszkozSor.add(tbReszek[i]);
    }
  }

  // menük szövege és gyorsbillentyűje (nyelv vagy beállítás változása után is)
  private void menuSzovegek()
  {
    // Sets text and mnemonic for every registered key, top menus and submenus included, from the
    // current language.
    for (Iterator it = menuPontok.keySet().iterator(); it.hasNext(); )
    {
      String kulcs = (String) it.next();
      Nyelv.set((AbstractButton) menuPontok.get(kulcs), kulcs);
    }
    // a nyelvi dialógus címének nincs gyorsbillentyűje
    ((JMenuItem) menuPontok.get("LanguageOptionsDialog.Title")).setMnemonic(0);
    // Alt nélkül a menüsor az F10-re nyílik, az Alt+betű az Alt beillesztőé
    if (!Beallitasok.menuSorAlt)
      for (int i = 0; i < foMenuk.size(); i++)
        ((JMenu) foMenuk.get(i)).setMnemonic(0);
    // Button tooltips use the same language text as the menu item.
    for (Iterator it = gombok.keySet().iterator(); it.hasNext(); )
    {
      String kulcs = (String) it.next();
      ((JButton) gombok.get(kulcs)).setToolTipText(Nyelv.get(kulcs));
    }
    // With no tab selected an empty-path TellaNexFileHasonlito is passed, so every path-dependent
    // item is disabled and the file name is left out of the quoted texts.
    TellaNexFile f = getAktualisFile();
    menuJavaSzinkronizacio(f != null ? f : new TellaNexFileHasonlito(""));
    // Reapplies the main-file text, which the Nyelv.set loop above overwrote.
    foFileMenu();
  }

  /**
   * Called after the language dialog confirms; the browser and both tab panes refresh their own
   * texts.
   */
  private void nyelvReset()
  {
    menuSzovegek();
    filePanel.nyelvReset();
    tpSzerkesztok.nyelvReset();
    tpKimenetek.nyelvReset();
  }

  /**
   * The key must be in menuPontok; a toolbar button is optional and updated only if one exists.
   */
  private void engedely(String kulcs, boolean b)
  {
    ((JMenuItem) menuPontok.get(kulcs)).setEnabled(b);
    if (gombok.get(kulcs) != null)
      ((JButton) gombok.get(kulcs)).setEnabled(b);
  }

  /**
   * Text gets the bare file name, tooltip the full path.
   */
  private void menuSzoveg(String kulcs, String utvonal)
  {
    // Cuts after the last '/' or platform separator so both URLs and local paths work, e.g.
    // C:\src\A.java and jar:file:/x.jar!/p/B.java give A.java and B.java; an empty path gives an
    // empty name.
    String nev = utvonal.substring(Math.max(utvonal.lastIndexOf('/'), utvonal.lastIndexOf(File.separatorChar)) + 1);
    String szoveg = Mindenes.menuIdezojelAtalakit(Nyelv.get(kulcs), nev);
    ((JMenuItem) menuPontok.get(kulcs)).setText(szoveg);
    ((JMenuItem) menuPontok.get(kulcs)).setToolTipText(utvonal);
    if (gombok.get(kulcs) != null)
      ((JButton) gombok.get(kulcs)).setToolTipText(szoveg);
  }

  // a fő fájl futtatásai
  private void foFileMenu()
  {
    // The main file's quoted name goes into each main-run item, which stays disabled while no main
    // file is set.
    for (int i = 0; i < FOFILE.length; i++)
    {
      menuSzoveg(FOFILE[i], Beallitasok.parameterFoFile);
      engedely(FOFILE[i], !Beallitasok.parameterFoFile.equals(""));
    }
  }

  private void ujraBetoltMenu()
  {
    // Rebuilt from scratch on each call; each item's text is the path that File.Reopen reads back.
    mUjraBetolt.removeAll();
    for (int i = 0; i < Beallitasok.ujraBetolt.size(); i++)
    {
      JMenuItem mi = new JMenuItem(Beallitasok.ujraBetolt.get(i).toString());
      mi.setActionCommand("File.Reopen");
      mi.addActionListener(this);
      mUjraBetolt.add(mi);
    }
    // An empty recent list disables the whole submenu.
    mUjraBetolt.setEnabled(Beallitasok.ujraBetolt.size() > 0);
  }

  // a nézet beállításai a komponensekre és a pipákra
  private void nezetBeallitas()
  {
    // Index map: 0 the toolbar panel, 1 to 8 the toolbar parts tbReszek[0..7], 9 file browser, 10
    // structure, 11 status line.
    boolean[] nezet = {Beallitasok.nezetEszkozSor, Beallitasok.nezetEszkozSorFile,
      Beallitasok.nezetEszkozSorVisszavonas, Beallitasok.nezetEszkozSorVagolap, Beallitasok.nezetEszkozSorBeilleszto,
      Beallitasok.nezetEszkozSorKereses, Beallitasok.nezetEszkozSorKimenetek, Beallitasok.nezetEszkozSorFileFuttatas,
      Beallitasok.nezetEszkozSorFoFileFuttatas, Beallitasok.nezetFilePanel, Beallitasok.nezetStrukturaPanel,
      Beallitasok.nezetStatuszSor};
    for (int i = 0; i < NEZETEK.length; i++)
      ((JMenuItem) menuPontok.get(NEZETEK[i])).setSelected(nezet[i]);
    pnEszkozSor.setVisible(nezet[0]);
    for (int i = 0; i < tbReszek.length; i++)
      tbReszek[i].setVisible(nezet[i + 1]);
    kpBal.setLathato(nezet[9], nezet[10]);
    // The left pane is hidden only when both the file browser and the structure panel are off.
    kpKepernyo.setLathato(nezet[9] || nezet[10], true);
    lbInfo.setVisible(nezet[11]);
    ((JMenuItem) menuPontok.get("View.Outputs")).setSelected(isKimenetLathato());
    validate();
  }

  // a nézet pipáiból a beállításokba
  private void nezetMentes()
  {
    // Called after a check box has already toggled itself, so the ticks are the new state; it
    // saves them and reapplies them to the layout.
    boolean[] nezet = new boolean[NEZETEK.length];
    for (int i = 0; i < NEZETEK.length; i++)
      nezet[i] = ((JMenuItem) menuPontok.get(NEZETEK[i])).isSelected();
    Beallitasok.nezetEszkozSor = nezet[0];
    Beallitasok.nezetEszkozSorFile = nezet[1];
    Beallitasok.nezetEszkozSorVisszavonas = nezet[2];
    Beallitasok.nezetEszkozSorVagolap = nezet[3];
    Beallitasok.nezetEszkozSorBeilleszto = nezet[4];
    Beallitasok.nezetEszkozSorKereses = nezet[5];
    Beallitasok.nezetEszkozSorKimenetek = nezet[6];
    Beallitasok.nezetEszkozSorFileFuttatas = nezet[7];
    Beallitasok.nezetEszkozSorFoFileFuttatas = nezet[8];
    Beallitasok.nezetFilePanel = nezet[9];
    Beallitasok.nezetStrukturaPanel = nezet[10];
    Beallitasok.nezetStatuszSor = nezet[11];
    // Saved before reapplying, so the view choice persists even if the program later ends
    // abnormally.
    Beallitasok.kimentes();
    nezetBeallitas();
  }

  /**
   * Range is tol inclusive to ig exclusive: 1 to 9 covers the eight toolbar parts and leaves the
   * master View.Toolbar tick alone.
   */
  private void nezetMind(int tol, int ig, boolean b)
  {
    for (int i = tol; i < ig; i++)
      ((JMenuItem) menuPontok.get(NEZETEK[i])).setSelected(b);
    nezetMentes();
  }

  // Swing változás az eseménykezelő szálon
  private static void esemenySzalon(Runnable r)
  {
    // On the event thread the change runs at once; from any other thread it is queued with
    // invokeLater.
    if (SwingUtilities.isEventDispatchThread())
      r.run();
    else
      SwingUtilities.invokeLater(r);
  }

  // ---------------------------------------------------------------- fájlok

  private int fileIndex(String utvonal)
  {
    // Returns -1 when no tab matches the path; fileMegnyit makes local paths absolute before
    // storing, so callers should pass the same form.
    return tpSzerkesztok.indexOfComponent(new TellaNexFileHasonlito(utvonal));
  }

  // kiválasztja a fájlt, ha kell, megnyitja
  private TellaNexFile kivalaszt(String utvonal)
  {
    // Opens the file when it is not loaded; if it still has no tab the open failed and null is
    // returned.
    if (fileIndex(utvonal) == -1)
      fileMegnyit(utvonal, -1);
    int i = fileIndex(utvonal);
    if (i == -1)
      return null;
    tpSzerkesztok.setSelectedIndex(i);
    return (TellaNexFile) tpSzerkesztok.getComponentAt(i);
  }

  public void fileMegnyit(String utvonal, int kurzorPozicio)
  {
    // URLs are kept as given; local paths are made absolute so relative spellings of one file find
    // the same tab.
    if (!Mindenes.isURL(utvonal))
      utvonal = new File(utvonal).getAbsolutePath();
    int i = fileIndex(utvonal);
    if (i != -1)
    {
      // már betöltött fájl: csak a módosított példányt kérdezi felülírásra
      tpSzerkesztok.setSelectedIndex(i);
      String[] valasz = {Nyelv.get("Yes"), Nyelv.get("No")};
      // An unmodified tab is just selected and nothing is reloaded. A modified one is reloaded
      // only on Yes (0); No or closing the dialog (-1) keeps the edits.
      if (!((TellaNexFile) tpSzerkesztok.getComponentAt(i)).isModosult()
          || JOptionPane.showOptionDialog(this, Nyelv.get("TellaNex.WarningFileOpenText", utvonal),
             Nyelv.get("TellaNex.WarningFileOpenTitle", tpSzerkesztok.getTitleAt(i)), JOptionPane.DEFAULT_OPTION,
             JOptionPane.QUESTION_MESSAGE, null, valasz, valasz[0]) != 0)
      {
        lbInfo.setText(Nyelv.get("TellaNex.NoFileOpen", utvonal));
        return;
      }
      tpSzerkesztok.removeTabAt(i);
    }
    // Type chosen by extension, case-insensitively: images to KepNezo, sounds to HangHallgato,
    // anything else as text.
    String kicsi = utvonal.toLowerCase();
    Component c;
    try
    {
      if (kicsi.endsWith(".gif") || kicsi.endsWith(".png") || kicsi.endsWith(".jpg")
          || kicsi.endsWith(".jpe") || kicsi.endsWith(".jpeg"))
        c = new KepNezo(utvonal);
      else if (kicsi.endsWith(".au") || kicsi.endsWith(".rmf") || kicsi.endsWith(".aif")
          || kicsi.endsWith(".aiff") || kicsi.endsWith(".wav") || kicsi.endsWith(".mid"))
        c = new HangHallgato(utvonal);
      else
      {
        // Reads the whole file or URL stream into memory and decodes it with the platform default
        // charset.
        InputStream be = Mindenes.isURL(utvonal) ? new URL(utvonal).openStream() : new FileInputStream(utvonal);
        byte[] b = be.readAllBytes();
        be.close();
        final JavaTextArea jta = new JavaTextArea(this, utvonal);
        jta.setText(Mindenes.stringKonvertalas(new String(b), Beallitasok.betolteskorSorVegiSpaceTorol));
        // jar/URL tartalom csak olvasható
        if (Mindenes.isURL(utvonal))
          jta.setSzerkesztheto(false);
        // a visszavonás és a kijelölés állapota a menükben
        jta.addVisszavonoListener((vanElozo, vanKovetkezo) -> {
          if (getAktualisFile() == jta)
          {
            engedely("Edit.Undo", vanElozo && jta.isSzerkesztheto());
            engedely("Edit.Redo", vanKovetkezo && jta.isSzerkesztheto());
          }
        });
        jta.addKijelolveListener(kijeloles -> {
          if (getAktualisFile() == jta)
          {
            engedely("Edit.Cut", kijeloles && jta.isSzerkesztheto());
            engedely("Edit.Copy", kijeloles);
          }
        });
        c = jta;
      }
    }
    catch (Exception e)
    {
      // Any read or viewer failure only writes a status message and adds no tab.
      lbInfo.setText(Nyelv.get("TellaNex.ErrorOpen", utvonal));
      return;
    }
    tpSzerkesztok.add(c);
    tpSzerkesztok.setSelectedComponent(c);
    if (c instanceof JavaTextArea)
    {
      JavaTextArea jta = (JavaTextArea) c;
      jta.ujraRajzolas(true);
      // -1: a bezáráskor megjegyzett kurzor pozíció
      int k = Beallitasok.bezartFajlok.indexOf(utvonal);
      if (kurzorPozicio == -1 && k != -1)
        kurzorPozicio = ((Integer) Beallitasok.bezartFajlok.get(k + 1)).intValue();
      if (kurzorPozicio > 0)
        jta.setKurzorPozicio(Math.min(kurzorPozicio, jta.getText().length()));
    }
    // Now open, so it leaves the recent list.
    Beallitasok.ujraBetolt.remove(utvonal);
    ujraBetoltMenu();
    lbInfo.setText(Nyelv.get("TellaNex.Open", utvonal));
  }

  public void fileMentes(String utvonal)
  {
    int i = fileIndex(utvonal);
    // Only text tabs are saved; other tabs and unknown paths are ignored.
    if (i == -1 || !(tpSzerkesztok.getComponentAt(i) instanceof JavaTextArea))
      return;
    JavaTextArea jta = (JavaTextArea) tpSzerkesztok.getComponentAt(i);
    // URL and jar content is never written.
    if (jta.isURL())
      return;
    try
    {
      File file = new File(utvonal);
      // biztonsági mentés: <fájl>~
      if (Beallitasok.biztonsagiMentes && file.exists())
      {
        // The previous ~ copy is deleted first and the current file renamed to it, e.g. A.java
        // becomes A.java~, before the new content is written under the original name.
        File bak = new File(utvonal + "~");
        bak.delete();
        file.renameTo(bak);
      }
      FileOutputStream ki = new FileOutputStream(file);
      // Text is encoded with the platform default charset after the save-time conversion.
      ki.write(Mindenes.stringKonvertalasMenteskor(jta.getText()).getBytes());
      ki.close();
      // Marks the area as saved only after a successful write.
      jta.elmentve();
      lbInfo.setText(Nyelv.get("TellaNex.FileSave", utvonal));
    }
    catch (Exception e)
    {
      // Write errors only reach the status line; the tab stays modified.
      lbInfo.setText(Nyelv.get("TellaNex.ErrorSave", utvonal));
    }
    // Refreshes Save and the other items that depend on the modified state.
    if (getAktualisFile() != null)
      menuJavaSzinkronizacio(getAktualisFile());
  }

  public void fileBezar(String utvonal, boolean szerkesztoInformacio)
  {
    int i = fileIndex(utvonal);
    if (i == -1)
      return;
    TellaNexFile f = (TellaNexFile) tpSzerkesztok.getComponentAt(i);
    // With szerkesztoInformacio false a modified file is closed without asking.
    if (szerkesztoInformacio && f.isModosult())
    {
      String[] valasz = {Nyelv.get("Yes"), Nyelv.get("No"), Nyelv.get("Cancel")};
      int n = JOptionPane.showOptionDialog(this, Nyelv.get("TellaNex.WarningFileCloseText", utvonal),
        Nyelv.get("TellaNex.WarningFileCloseTitle"), JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE,
        null, valasz, valasz[0]);
      // Yes saves and closes, No closes without saving, Cancel or closing the dialog (-1) keeps
      // the tab.
      if (n == 0)
        fileMentes(utvonal);
      else if (n != 1)
        return;
    }
    // a kurzor pozíció és az újra megnyitható fájlok
    int k = Beallitasok.bezartFajlok.indexOf(utvonal);
    if (k != -1)
    {
      // Removing at k twice drops the path and then its cursor, which has shifted into k.
      Beallitasok.bezartFajlok.remove(k);
      Beallitasok.bezartFajlok.remove(k);
    }
    Beallitasok.bezartFajlok.add(utvonal);
    Beallitasok.bezartFajlok.add(Integer.valueOf(f.getKurzorPozicio()));
    Beallitasok.ujraBetolt.remove(utvonal);
    // Most recently closed file goes to the top of the recent list.
    Beallitasok.ujraBetolt.add(0, utvonal);
    ujraBetoltMenu();
    if (f instanceof HangHallgato)
      ((HangHallgato) f).stop();
    tpSzerkesztok.removeTabAt(fileIndex(utvonal));
    lbInfo.setText(Nyelv.get("TellaNex.Close", utvonal));
  }

  public void fileUj()
  {
    // Offers the new file dialog in the browser's current directory, then refreshes the browser to
    // show the result.
    new UjFileDialog(this, filePanel.getUtvonal().getPath()).showUjFileDialog();
    filePanel.frissit();
  }

  public boolean isFileBetoltve(String utvonal)
  {
    return fileIndex(utvonal) != -1;
  }

  public TellaNexFile getAktualisFile()
  {
    // Null when no tab is selected; the cast assumes every tab component is a TellaNexFile.
    return (TellaNexFile) tpSzerkesztok.getSelectedComponent();
  }

  private void fileMegnyitas()
  {
    // Starts in the browser's directory and offers type filters; the result opens with the
    // remembered cursor.
    JFileChooser fc = Mindenes.getFileChooser(true, true);
    fc.setDialogTitle(Nyelv.get("TellaNex.FileOpen"));
    fc.addChoosableFileFilter(new JavaFilter());
    fc.addChoosableFileFilter(new HtmlFilter());
    fc.addChoosableFileFilter(new KepFilter());
    fc.addChoosableFileFilter(new HangFilter());
    fc.addChoosableFileFilter(new JarZipFilter());
    fc.addChoosableFileFilter(new JavaBakFilter());
    fc.setCurrentDirectory(filePanel.getUtvonal());
    if (fc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
      fileMegnyit(fc.getSelectedFile().getAbsolutePath(), -1);
  }

  private void fileMentesMaskent()
  {
    // File.SaveAs is enabled only for text tabs, so the cast holds when called from the menu.
    JavaTextArea jta = (JavaTextArea) getAktualisFile();
    JFileChooser fc = Mindenes.getFileChooser(true, false);
    fc.setDialogTitle(Nyelv.get("TellaNex.FileSaveAs", tpSzerkesztok.getTitleAt(tpSzerkesztok.getSelectedIndex())));
    fc.setSelectedFile(new File(jta.getFileUtvonal()));
    if (fc.showSaveDialog(this) != JFileChooser.APPROVE_OPTION)
      return;
    File file = fc.getSelectedFile().getAbsoluteFile();
    String[] valasz = {Nyelv.get("Yes"), Nyelv.get("No")};
    // Asks only when the target exists; anything but Yes (0) cancels.
    if (file.exists() && JOptionPane.showOptionDialog(this, Nyelv.get("TellaNex.WarningFileSaveAsText", file.getPath()),
        Nyelv.get("TellaNex.WarningFileSaveAsTitle", file.getName()), JOptionPane.DEFAULT_OPTION,
        JOptionPane.QUESTION_MESSAGE, null, valasz, valasz[0]) != 0)
      return;
    int i = tpSzerkesztok.getSelectedIndex();
    // The path changes before saving so fileIndex finds this tab under its new path; content from
    // a URL becomes an editable local file.
    jta.setFileUtvonal(file.getPath());
    jta.setSzerkesztheto(true);
    fileMentes(file.getPath());
    String nev = file.getName();
    // With extensions hidden "Foo.java" becomes "Foo"; names without a dot stay whole.
    if (!Beallitasok.fileKiterjesztes && nev.lastIndexOf('.') > -1)
      nev = nev.substring(0, nev.lastIndexOf('.'));
    tpSzerkesztok.setTitleAt(i, nev);
    tpSzerkesztok.setToolTipTextAt(i, file.getPath());
    if (Beallitasok.fileIkon)
      tpSzerkesztok.setComponentIcon(i);
    menuJavaSzinkronizacio(jta);
  }

  private void osszesMentese()
  {
    // Paths are collected first, then saved, and the reported count is the number of modified tabs
    // found.
    Vector modositott = new Vector();
    for (int i = 0; i < tpSzerkesztok.getTabCount(); i++)
      if (((TellaNexFile) tpSzerkesztok.getComponentAt(i)).isModosult())
        modositott.add(((TellaNexFile) tpSzerkesztok.getComponentAt(i)).getFileUtvonal());
    for (int i = 0; i < modositott.size(); i++)
      fileMentes(modositott.get(i).toString());
    lbInfo.setText(Nyelv.get("TellaNex.SaveAll", "" + modositott.size()));
  }

  private void nyomtatas()
  {
    Nyomtathato nyomtathato = (Nyomtathato) getAktualisFile();
    // Prepares print data for the current page format before the job is set up.
    nyomtathato.getNyomtatandoAdat(pageFormat);
    PrinterJob printerJob = PrinterJob.getPrinterJob();
    printerJob.setPrintable(nyomtathato, pageFormat);
    // Print failures are ignored; nyomtatasVege runs whether the dialog was cancelled, printing
    // failed or it succeeded.
    if (printerJob.printDialog())
      try
      {
        printerJob.print();
      }
      catch (Exception e) {}
    nyomtathato.nyomtatasVege();
  }

  // ---------------------------------------------------------------- futtatás

  // a fájl osztályainak gyökere: a könyvtára a csomag útvonala nélkül
  private static String osztalyGyoker(String utvonal, String[] csomag)
  {
    String konyvtar = new File(utvonal).getParent();
    // csomag[1] is treated as a path suffix: directory /w/src/a/b with csomag[1] a/b gives /w/src;
    // a directory not ending in it is returned unchanged, as is any directory when csomag is null.
    if (csomag != null && konyvtar.endsWith(File.separator + csomag[1]))
      konyvtar = konyvtar.substring(0, konyvtar.length() - csomag[1].length() - 1);
    return konyvtar;
  }

  private static String[] kornyezet()
  {
    // Null when CPOS is set, otherwise a single CLASSPATH entry from CP.
    return Beallitasok.CPOS ? null : new String[] {"CLASSPATH=" + Beallitasok.CP};
  }

  public boolean javacFuttat(String utvonal)
  {
    // a lemezen lévő fájlt fordítja
    if (isFileBetoltve(utvonal) && ((TellaNexFile) tpSzerkesztok.getComponentAt(fileIndex(utvonal))).isModosult())
      fileMentes(utvonal);
    // Returns the dialog's result, which Run.JavacJava and Run.MainJavacJava use to decide whether
    // to run.
    return new JavacThreadDialog(this, utvonal, tpKimenetek, lbInfo).javacFuttat();
  }

  public void javaFuttat(String utvonal)
  {
    File file = new File(utvonal);
    String kicsi = utvonal.toLowerCase();
    String parancs, konyvtar = file.getParent();
    // HTML files go to the applet viewer by bare name, run in their own directory.
    if (kicsi.endsWith(".html") || kicsi.endsWith(".htm"))
      parancs = Beallitasok.appletViewer + " " + file.getName();
    else
    {
      // Class name is the file name without extension, e.g. Foo.java gives Foo, prefixed with the
      // package when one is found.
      String osztaly = file.getName().substring(0, file.getName().lastIndexOf('.'));
      // class fájl csomagja a mellette lévő forrásból
      String[] csomag = JavacThread.getCsomag(kicsi.endsWith(".class")
        ? utvonal.substring(0, utvonal.length() - 6) + ".java" : utvonal);
      if (csomag != null)
        osztaly = csomag[0] + "." + osztaly;
      // ahová a javac az osztályokat tette
      konyvtar = osztalyGyoker(utvonal, csomag);
      // Working directory priority: the main file's directory if that option is on and it exists,
      // else the user directory option, else the package root.
      File foKonyvtar = new File(Beallitasok.parameterFoFile).getAbsoluteFile().getParentFile();
      if (Beallitasok.parameterForditFoOsztalyKonyvtar && foKonyvtar.isDirectory())
        konyvtar = foKonyvtar.getPath();
      else if (Beallitasok.parameterForditSajatKonyvtar && new File(Beallitasok.parameterForditSajatKonyvtarString).isDirectory())
        konyvtar = Beallitasok.parameterForditSajatKonyvtarString;
      // Command is the java launcher, the qualified class name and the run parameters, joined by
      // spaces.
      parancs = Beallitasok.java + " " + osztaly + " " + Beallitasok.parameterFuttat;
    }
    new JavaThread(parancs, kornyezet(), file.getName(), konyvtar, file.getAbsolutePath(), utvonal,
      mFuttatasMegol, lbInfo, tpKimenetek, this);
  }

  public void javadocFuttat(String utvonal)
  {
    // a dokumentáció a fájl melletti doc könyvtárba kerül
    File doc = new File(new File(utvonal).getParentFile(), "doc");
    // An existing doc directory is reused; the result of mkdir is not checked.
    doc.mkdir();
    JavaThread javaThread = new JavaThread(new String[] {Beallitasok.javadoc, "-d", doc.getPath(), utvonal}, kornyezet(),
      new File(utvonal).getName(), doc.getPath(), new File(utvonal).getAbsolutePath(), utvonal,
      mFuttatasMegol, lbInfo, tpKimenetek, this);
    // When the run ends, actionPerformed gets a HTMLNEZOBETOLTES event and opens index.html under
    // the directory carried in its command.
    javaThread.setFutasUtanActionID(JavaThread.HTMLNEZOBETOLTES);
  }

  public void setFoFile(String utvonal)
  {
    // Persists the new main file at once and refreshes the main-run items.
    Beallitasok.parameterFoFile = utvonal;
    Beallitasok.kimentes();
    foFileMenu();
  }

  // futás kimenetén kattintott sor: "at csomag.Osztaly.metodus(Osztaly.java:12)"
  private void futasiHibaBeallitasa(String parancs)
  {
    try
    {
      // Expects the clicked line, a newline, then the path of the file that was run.
      String sor = parancs.substring(0, parancs.indexOf('\n'));
      String eredeti = parancs.substring(parancs.indexOf('\n') + 1);
      int zarojel = sor.lastIndexOf('(');
      int kettospont = sor.lastIndexOf(':');
      // For "at p.q.Foo.bar(Foo.java:12)": fajl is Foo.java, szam 12, osztaly p.q.Foo.bar then
      // p.q.Foo, csomag p.q, so the file is the run file's package root plus p/q/Foo.java.
      String fajl = sor.substring(zarojel + 1, kettospont);
      int szam = Integer.parseInt(sor.substring(kettospont + 1, sor.lastIndexOf(')')));
      String osztaly = sor.substring(sor.indexOf("at ") + 3, zarojel);
      osztaly = osztaly.substring(0, osztaly.lastIndexOf('.'));
      String csomag = osztaly.lastIndexOf('.') == -1 ? "" : osztaly.substring(0, osztaly.lastIndexOf('.'));
      File file = new File(new File(osztalyGyoker(eredeti, JavacThread.getCsomag(eredeti)),
        csomag.replace('.', File.separatorChar)), fajl);
      // Lines that do not parse, and files that do not exist, are silently ignored.
      if (file.exists())
        hibaBeallitasa(new Hiba(sor, file.getPath(), 0, szam, true));
    }
    catch (Exception e) {}
  }

  // ---------------------------------------------------------------- a többi osztály hívásai

  public void kepernyoUjraRajzolas()
  {
    // Lays out again and repaints after settings change sizes or fonts.
    validate();
    repaint();
  }

  public boolean isKimenetLathato()
  {
    // Visibility of the lower pane of the editor split, where the outputs are.
    return kpSzerkeszto.isAlsoLathato();
  }

  public void setKimenetLathato(final boolean lathato)
  {
    // Queued onto the event thread when needed, and keeps the View.Outputs tick in step with the
    // pane.
    esemenySzalon(() -> {
      kpSzerkeszto.setLathato(true, lathato);
      ((JMenuItem) menuPontok.get("View.Outputs")).setSelected(lathato);
      kpSzerkeszto.validate();
    });
  }

  public void menuJavaEnabled(boolean b)
  {
    // a fájl típusától függő menüpontokat a szinkronizáció állítja
    menuJavaSzinkronizacio(b ? getAktualisFile() : new TellaNexFileHasonlito(""));
  }

  public void menuJavaSzinkronizacio(TellaNexFile f)
  {
    // f must not be null; an empty path means no file, which sets van false.
    String utvonal = f.getFileUtvonal();
    for (int i = 0; i < IDEZOJELES.length; i++)
      menuSzoveg(IDEZOJELES[i], utvonal);
    boolean van = !utvonal.equals("");
    // Compile and run actions need a local Java file; URL content can be viewed but not run.
    boolean java = van && f.isJava() && !f.isURL();
    boolean szoveg = f instanceof JavaTextArea;
    boolean szerk = szoveg && f.isSzerkesztheto();
    // Save needs an editable local text tab; Save As only needs a text tab.
    engedely("File.Save", szerk && !f.isURL());
    engedely("File.SaveAll", van);
    engedely("File.SaveAs", szoveg);
    engedely("File.Print", f instanceof Nyomtathato);
    engedely("File.PrintPreview", f instanceof Nyomtathato);
    engedely("File.Close", van);
    engedely("File.Closes", van);
    // Short-circuiting keeps the JavaTextArea casts from running for non-text tabs.
    engedely("Edit.Undo", szerk && ((JavaTextArea) f).vanElozo());
    engedely("Edit.Redo", szerk && ((JavaTextArea) f).vanKovetkezo());
    engedely("Edit.Cut", szerk && ((JavaTextArea) f).vanKijeloles());
    engedely("Edit.Copy", szoveg && ((JavaTextArea) f).vanKijeloles());
    for (int i = 0; i < SZERKESZTES.length; i++)
      engedely(SZERKESZTES[i], szerk);
    engedely("Search.Find", szoveg);
    engedely("Search.GotoLine", szoveg);
    engedely("Run.Javac", java);
    engedely("Run.Java", java);
    engedely("Run.JavacJava", java);
    engedely("Run.JavadocHtml", java);
    // Appletviewer needs a local HTML file, while the HTML viewer also accepts URLs.
    engedely("Run.Appletviewer", van && f.isHtml() && !f.isURL());
    engedely("Run.Htmlview", van && f.isHtml());
    engedely("Window.Previous", van);
    engedely("Window.Next", van);
    setTitle(van ? PROGRAMNEV + " - " + utvonal : PROGRAMNEV);
  }

  public void setOsszesFuttatasMegolMenuEnabled(final boolean b)
  {
    // Routed through esemenySzalon so it can be called from any thread.
    esemenySzalon(() -> {
      engedely("Run.AllRunStop", b);
      mFuttatasMegol.setEnabled(b);
    });
  }

  public JPopupMenu createSzerkesztokPopupMenu()
  {
    // Null entries become separators.
    String[] kulcsok = {"File.Save", "File.SaveAs", "File.Close", "File.Closes", null, "File.Print",
      "File.PrintPreview", null, "Run.Javac", "Run.Java", "Run.JavacJava", "Run.JavadocHtml",
      "Run.Appletviewer", "Run.Htmlview"};
    JPopupMenu menu = new FelpattanoMenu();
    for (int i = 0; i < kulcsok.length; i++)
    {
      if (kulcsok[i] == null)
      {
        menu.addSeparator();
        continue;
      }
      // Copies text, mnemonic and enabled state when the popup is built, so it reflects the menu
      // at that moment; the same keys route clicks back to actionPerformed.
      JMenuItem eredeti = (JMenuItem) menuPontok.get(kulcsok[i]);
      JMenuItem mi = new JMenuItem(eredeti.getText());
      mi.setMnemonic(eredeti.getMnemonic());
      mi.setEnabled(eredeti.isEnabled());
      mi.setActionCommand(kulcsok[i]);
      mi.addActionListener(this);
      menu.add(mi);
    }
    // Matches the popup to the current look and feel.
    SwingUtilities.updateComponentTreeUI(menu);
    return menu;
  }

  public void hibaBeallitasa(Hiba hiba)
  {
    // Opens the file if needed; markers are set only in text tabs.
    TellaNexFile f = kivalaszt(hiba.getUtvonal());
    if (f instanceof JavaTextArea)
      ((JavaTextArea) f).hibaBeallitasa(hiba);
  }

  public void hibaEltuntetese()
  {
    // Clears the marker in the current text tab and returns focus to the editor.
    TellaNexFile f = getAktualisFile();
    if (f instanceof JavaTextArea)
      ((JavaTextArea) f).hibaEltuntetese();
    if (f != null)
      f.requestFocus();
  }

  public void szoBeallitasa(Szo szo, JTree fa)
  {
    // Opens and selects the word's file, places the cursor at the word's start and selects it,
    // then gives focus back to the tree for further browsing.
    TellaNexFile f = kivalaszt(szo.getUtvonal());
    if (f instanceof JavaTextArea)
    {
      ((JavaTextArea) f).setKurzorPozicio(szo.getPozEleje());
      ((JavaTextArea) f).setKijeloles(szo.getPozEleje(), szo.getPozVege());
    }
    fa.requestFocus();
  }

  // ---------------------------------------------------------------- kilépés

  private void kilepes()
  {
    // Exits only when preparation succeeded; a cancelled save dialog leaves the program running.
    if (kilepesElokeszites())
      System.exit(0);
  }

  /**
   * A kilépés lépései a System.exit előtt; hamis, ha a mentés dialógusban a Mégsemet választották.
   */
  boolean kilepesElokeszites()
  {
    // The save dialog comes first, so cancelling it changes nothing.
    if (!new FileMentesDialog(this, tpSzerkesztok, FileMentesDialog.MENTES).showFileMentesDialog())
      return false;
    // Bounds are stored only for a normal window, so a maximized or iconified size does not
    // replace the saved one.
    if (getExtendedState() == NORMAL)
    {
      Beallitasok.pozX = getX();
      Beallitasok.pozY = getY();
      Beallitasok.szelesseg = getWidth();
      Beallitasok.magassag = getHeight();
    }
    Beallitasok.splitPaneKepernyoPoz = kpKepernyo.getVonalPoz();
    Beallitasok.splitPaneSzerkesztoPoz = kpSzerkeszto.getVonalPoz();
    Beallitasok.splitPaneStrukturaPoz = kpBal.getVonalPoz();
    // Rebuilt as path, cursor pairs in tab order, the form the constructor reads back.
    Beallitasok.betoltFajlok.clear();
    for (int i = 0; i < tpSzerkesztok.getTabCount(); i++)
    {
      TellaNexFile f = (TellaNexFile) tpSzerkesztok.getComponentAt(i);
      Beallitasok.betoltFajlok.add(f.getFileUtvonal());
      Beallitasok.betoltFajlok.add(Integer.valueOf(f.getKurzorPozicio()));
    }
    // Becomes -1 when no tab is open.
    Beallitasok.betoltIndex = tpSzerkesztok.getSelectedIndex();
    // Running processes are stopped before the settings are written and the window disposed.
    JavaThread.futoSzalakMegolese();
    Beallitasok.kilepesElottiKimentes();
    dispose();
    return true;
  }

  // ---------------------------------------------------------------- események

  public void actionPerformed(ActionEvent e)
  {
    Object o = e.getSource();
    String k = e.getActionCommand();
    // Thread events are told apart by ID: HTMLNEZOBETOLTES carries a directory in its command,
    // HIBABEALLITASA the clicked output line and the file path.
    if (o instanceof JavaThread)
    {
      if (e.getID() == JavaThread.HTMLNEZOBETOLTES)
        SwingUtilities.invokeLater(() -> new HtmlNezoFrame(tpSzerkesztok, k + File.separator + "index.html"));
      else if (e.getID() == JavaThread.HIBABEALLITASA)
        futasiHibaBeallitasa(k);
      return;
    }
    // Edit.* branches call jta directly; menuJavaSzinkronizacio enables those items only for text
    // tabs.
    TellaNexFile f = getAktualisFile();
    String ut = f != null ? f.getFileUtvonal() : "";
    JavaTextArea jta = f instanceof JavaTextArea ? (JavaTextArea) f : null;

    // Dispatch on the key; File.Reopen takes the path from the clicked item's text,
    // Run.Appletviewer shares javaFuttat, which picks the applet viewer by extension, and
    // JavacJava runs only after a successful compile.
    if (k.equals("File.New")) fileUj();
    else if (k.equals("File.Open")) fileMegnyitas();
    else if (k.equals("File.Reopen")) fileMegnyit(((JMenuItem) o).getText(), -1);
    else if (k.equals("File.Save")) fileMentes(ut);
    else if (k.equals("File.SaveAll")) osszesMentese();
    else if (k.equals("File.SaveAs")) fileMentesMaskent();
    else if (k.equals("File.Print")) nyomtatas();
    else if (k.equals("File.PrintPreview")) new NyomtatasNezoDialog(this, (Nyomtathato) f, pageFormat);
    else if (k.equals("File.PrintSet")) pageFormat = PrinterJob.getPrinterJob().pageDialog(pageFormat);
    else if (k.equals("File.Close")) fileBezar(ut, true);
    else if (k.equals("File.Closes")) new FileMentesDialog(this, tpSzerkesztok, FileMentesDialog.BEZARAS).showFileMentesDialog();
    else if (k.equals("File.Exit")) kilepes();

    else if (k.equals("Edit.Undo")) jta.visszavonas();
    else if (k.equals("Edit.Redo")) jta.ujraVegrehajtas();
    else if (k.equals("Edit.Cut")) jta.kivagas();
    else if (k.equals("Edit.Copy")) jta.masolas();
    else if (k.equals("Edit.Paste")) jta.beillesztes();
    else if (k.equals("Edit.Select.All")) jta.osszesKijelolese();
    else if (k.equals("Edit.Select.Line")) jta.sorKijelolese();
    else if (k.equals("Edit.Select.Word")) jta.szoKijelolese();
    else if (k.equals("Edit.Comment.LineMake")) jta.sorMegjegyzes();
    else if (k.equals("Edit.Comment.LineRelease")) jta.sorMegjegyzesFeloldas();
    else if (k.equals("Edit.Comment.Make")) jta.blokkMegjegyzes();
    else if (k.equals("Edit.Comment.Release")) jta.blokkMegjegyzesFeloldas();
    else if (k.equals("Edit.MethodInsert")) new MetodusDialog(this, Nyelv.get("TellaNex.MethodInsert"), "metodus", tpSzerkesztok);
    else if (k.equals("Edit.InterfaceInsert")) new MetodusDialog(this, Nyelv.get("TellaNex.InterfaceInsert"), "interfesz", tpSzerkesztok);

    else if (k.equals("Search.Find")) new SzoKeresesParametereiDialog(this, f, tpKimenetek);
    else if (k.equals("Search.GotoLine")) new SorKeresoDialog(this, f);
    else if (k.equals("Search.JavaClassBrowser")) new OsztalyBongeszoDialog(this, OsztalyBongeszoDialog.JAVASRCJARBONGESZO, "").setVisible(true);
    else if (k.equals("Search.JavaClassAnalytic")) new OsztalyElemzoFrame(this, jta != null ? jta.getKijeloltText() : "");

    else if (k.equals("View.Toolbars.AllVisible")) nezetMind(1, 9, true);
    else if (k.equals("View.Toolbars.NoneVisible")) nezetMind(1, 9, false);
    else if (k.equals("View.AllVisible") || k.equals("View.NoneVisible"))
    {
      // The output pane is not in NEZETEK, so it is switched on its own before all the view ticks
      // are set.
      setKimenetLathato(k.equals("View.AllVisible"));
      nezetMind(0, NEZETEK.length, k.equals("View.AllVisible"));
    }
    else if (k.equals("View.Outputs")) setKimenetLathato(!isKimenetLathato());
    else if (k.startsWith("View.Toolbar") || k.equals("View.FileBrowser") || k.equals("View.Structure")
        || k.equals("View.Statusbar")) nezetMentes();
    else if (k.equals("View.LookAndFeel"))
    {
      try
      {
        // The chosen class name comes from the radio item's component name; it is saved only after
        // it has been applied without error.
        UIManager.setLookAndFeel(((Component) o).getName());
        SwingUtilities.updateComponentTreeUI(this);
        Beallitasok.kinezet = ((Component) o).getName();
        Beallitasok.kimentes();
      }
      catch (Exception ex) {}
    }

    else if (k.equals("Run.Javac")) javacFuttat(ut);
    else if (k.equals("Run.Java") || k.equals("Run.Appletviewer")) javaFuttat(ut);
    else if (k.equals("Run.JavacJava")) { if (javacFuttat(ut)) javaFuttat(ut); }
    else if (k.equals("Run.JavadocHtml")) javadocFuttat(ut);
    else if (k.equals("Run.Htmlview")) new HtmlNezoFrame(tpSzerkesztok, ut);
    else if (k.equals("Run.MainJavac")) javacFuttat(Beallitasok.parameterFoFile);
    else if (k.equals("Run.MainJava")) javaFuttat(Beallitasok.parameterFoFile);
    else if (k.equals("Run.MainJavacJava")) { if (javacFuttat(Beallitasok.parameterFoFile)) javaFuttat(Beallitasok.parameterFoFile); }
    else if (k.equals("Run.AllRunStop")) JavaThread.futoSzalakMegolese();

    else if (k.equals("Options.Options"))
    {
      // The window is refreshed only when the settings dialog reports a confirmed change.
      if (new BeallitasokDialog(this).showBeallitasokDialog())
      {
        kepernyoUjraRajzolas();
        menuSzovegek();
      }
    }
    else if (k.equals("Options.AltInsert")) new AltBeillesztoDialog(this);
    else if (k.equals("Options.JDKOptions")) new JDKDialog(this, filePanel);
    else if (k.equals("Options.RunCompilerOptions"))
    {
      new ParameterekDialog(this);
      // The parameter dialog may change the main file, so its items are refreshed.
      foFileMenu();
    }
    else if (k.equals("LanguageOptionsDialog.Title"))
    {
      // Only a confirmed language choice retranslates the window.
      if (new NyelvDialog(this).showNyelvDialog())
        nyelvReset();
    }
    else if (k.equals("Tools.UNICODECharTable")) new UniCodeFrame(this);
    else if (k.equals("Window.Previous")) tpSzerkesztok.elozoFile();
    else if (k.equals("Window.Next")) tpSzerkesztok.kovetkezoFile();
    else if (k.equals("Help.Help")) new HtmlNezoFrame(this, HtmlNezo.HELP);
    else if (k.equals("Help.JDKHelp")) new HtmlNezoFrame(this, HtmlNezo.JDKHELP);
    else if (k.equals("Help.About")) new AboutDialog(this);
  }

  // a szerkesztőre ejtett fájlok megnyitása
  public void drop(DropTargetDropEvent e)
  {
    try
    {
      // Accepts as a copy, then opens each dropped file with its remembered cursor; any failure
      // reports the drop as unsuccessful.
      e.acceptDrop(DnDConstants.ACTION_COPY);
      List fajlok = (List) e.getTransferable().getTransferData(DataFlavor.javaFileListFlavor);
      for (int i = 0; i < fajlok.size(); i++)
        fileMegnyit(((File) fajlok.get(i)).getAbsolutePath(), -1);
      e.dropComplete(true);
    }
    catch (Exception ex)
    {
      e.dropComplete(false);
    }
  }

  /**
   * Drag feedback is left to defaults; only the drop itself is handled.
   */
  public void dragEnter(DropTargetDragEvent e) {}
  public void dragOver(DropTargetDragEvent e) {}
  public void dropActionChanged(DropTargetDragEvent e) {}
  public void dragExit(DropTargetEvent e) {}
}
