/*
 * Holds the editor's settings as public static fields, reads them once at class load from a
 * key=value text file and writes them back in the same format. The static block first copies the
 * shared starter files into a per-user directory when in multiuser mode. It then sets defaults,
 * with the editing and display group keeping a second copy in alap twins, and loads the file
 * through betoltes and ertelmezes. Next it clamps out-of-range numbers and pushes the display
 * values into the text components with beallitasokAtadasa. Booleans are stored as igen/nem, colors
 * as (r,g,b), the line end as decimal codes, and list settings as repeated keys; mentes writes
 * everything back, and kimentes and kilepesElottiKimentes decide when.
 */
package tellanex;

import java.awt.Color;
import java.awt.Font;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JOptionPane;

import calvovan.szoveg.HtmlErtelmezo;
import calvovan.szoveg.JavaErtelmezo;
import calvovan.szoveg.JavaText;
import calvovan.szoveg.TextErtelmezo;
import calvovan.tabpanel.FileTabbedPane;

/**
 * A program beállításai.
 */
public final class Beallitasok {
  // Általános konstansok ---------------------
  // A sortörés karaktere
  public static final String SORVEG = System.getProperty("line.separator","\n");
  // A megjegyzések jele
  public static final char   MEGJEGYZES = '#';
  // Az elválasztó "=" karakter.
  public static final char   SEP = '=';
  // -------------------------------------------

  // Multiuser rendszerhez közös, módosított fájlok gyűjteménye ---------------------------------------
  public static final String[] multiuserFiles = {
    Mindenes.stringSzures("Free Java", " ") + ".properties", // a beállítások fájlja
    "AltBeilleszto.properties",
    "newjava",
    "newhtml",
    "interfesz",
    "metodus",
  };
  // Ez a fájl nevét tartalmazó fájl - ha létezik - multiuser üzemmódra kapcsolja a programot.
  public static final String multiuser = "Multiuser.properties";
  // A beállítások gyökérkönyvtára - a home-dir-en belül.
  private static final String beallitasokDir = ".tellanex";
  // A beállítások könyvtárát tartalmazza. A végén fájlelválasztó karakter található!
  public static String beallitasokUtvonala = "";     
  // ---------------------------------------------------------------------------------------------------

  private static final String userHome = System.getProperty("user.home","");

  /**
   * Name of the settings file inside getBeallitasokUtvonala(). The static block replaces this
   * initial value with the name built by Mindenes.stringSzures before betoltes runs, so this
   * initial text is never used to open a file.
   */
  private static String beallitasok = "TellaNex.properties";
  /**
   * Dirty flag. Only megvaltozott() sets it; betoltes clears it, and so does a mentes whose writes
   * and close all succeed. In this class only isMegvaltozott reads it.
   */
  private static boolean megvaltozott = false;

  /**
   * Overwritten by the PROGRAMVERZIO key. betoltes compares it with the literal version string and
   * forces the start-up warning on when they differ. mentes always writes the literal, never this
   * field.
   */
  public static String programVerzio = "1.01_T2004.08.28"; // Csak a saját config fájl megjelenítéséhez!
  /**
   * Loaded from the NYELVIFILE key and written back verbatim. This class never assigns either of
   * the two constants below to it.
   */
  public static String nyelviFile = "properties"; // A saját nyelvi fájl megjelenítése
  public static final String alapertelmezettNyelviFile = "TellaNex_HUN.properties"; // A beállítónak adandó paraméter
  public static final String angolNyelviFile           = "TellaNex_GBR.properties"; // A beállítónak adandó paraméter
  /**
   * Set to true only when betoltes cannot open or read the settings file, for example when it does
   * not exist yet. Nothing in this class sets it back to false.
   */
  public static boolean elsoInditas = false;
  /**
   * betoltes forces this to true when the stored PROGRAMVERZIO differs from the current version,
   * even if the file said INDITASNALHIBAFIGYELMEZTETES=nem.
   */
  public static boolean inditasnalHibaFigyelmeztetes = true;
  /**
   * The static block overrides this initializer with a locale test, and the INDITASNALSEGITSEG key
   * overrides it again if the file contains that key.
   */
  public static boolean inditasnalSegitseg = true;

  // --------------------------------------------------------
  // A fő ablak adatai, betöltött fájlok
  // --------------------------------------------------------
  // Az alapértelmezett pozíció és méret.
  public static int pozX =             0;
  /**
   * Main-window geometry and split-pane divider values. They are loaded and saved as plain
   * integers with no range check, so whatever the file holds is kept unchanged.
   */
  public static int pozY =             0;
  public static int szelesseg =      640;
  public static int magassag =       480;
  public static int splitPaneKepernyoPoz    = 120;
  public static int splitPaneSzerkesztoPoz  = 135;
  public static int splitPaneStrukturaPoz   = 260;

  // Segítség ablak
  public static int segitsegPozX       = Integer.MIN_VALUE;
  /**
   * Integer.MIN_VALUE is the starting value of these window fields. It is saved as -2147483648 and
   * Integer.parseInt reads that text back to the same value, and no range check applies, so the
   * value survives any number of save/load cycles.
   */
  public static int segitsegPozY       = Integer.MIN_VALUE;
  public static int segitsegSzelesseg  = Integer.MIN_VALUE;
  public static int segitsegMagassag   = Integer.MIN_VALUE;

  // Segítést kérdező dialógus.
  public static int segitsegDialogPozX       = Integer.MIN_VALUE;
  public static int segitsegDialogPozY       = Integer.MIN_VALUE;
  public static int segitsegDialogSzelesseg  = Integer.MIN_VALUE;
  public static int segitsegDialogMagassag   = Integer.MIN_VALUE;

  // JDK segítség ablak
  public static int JDKSegitsegPozX              = Integer.MIN_VALUE;
  public static int JDKSegitsegPozY              = Integer.MIN_VALUE;
  public static int JDKSegitsegSzelesseg         = Integer.MIN_VALUE;
  public static int JDKSegitsegMagassag          = Integer.MIN_VALUE;
  /**
   * Unlike the window fields next to it, this divider position starts at a concrete value, 150,
   * rather than Integer.MIN_VALUE.
   */
  public static int JDKSegitsegSplitPaneStrukturaPoz = 150;
  public static String JDKSegitsegUtolso = null;

  // A nézet
  public static boolean nezetEszkozSor = true;
  /**
   * Each view flag is stored under its NEZET... key as igen or nem. Any other text, including a
   * misspelt igen, loads as false, because getBoolean(String) only tests for igen.
   */
  public static boolean nezetFilePanel = true;
  public static boolean nezetStrukturaPanel = true;
  public static boolean nezetStatuszSor = true;
  // A file eszköz sor részei.
  public static boolean nezetEszkozSorFile = true;
  public static boolean nezetEszkozSorVisszavonas = true;
  public static boolean nezetEszkozSorVagolap = true;
  public static boolean nezetEszkozSorBeilleszto = true;
  public static boolean nezetEszkozSorKereses = true;
  public static boolean nezetEszkozSorKimenetek = true;
  public static boolean nezetEszkozSorFileFuttatas = true;
  public static boolean nezetEszkozSorFoFileFuttatas = true;

  // A betöltött külső kinézet osztály neve.
  public static String kinezet = "javax.swing.plaf.metal.MetalLookAndFeel";

  // A betöltött fájlok.
  public static Vector betoltFajlok = new Vector();
  /**
   * BETOLTINDEX is written only when betoltFajlok is non-empty. With no open files the saved file
   * has no such line, and the field keeps the value it had before loading, 0 by default.
   */
  public static int betoltIndex = 0;
  /**
   * Filled by KONYVJELZO lines as triples: a file name String followed by two Integers. mentes
   * does not write this vector back; it writes the bookmarks held in JavaText.konyvjelzok instead.
   */
  public static Vector konyvjelzok = new Vector();
  /**
   * Gets one String per UJRABETOLT line, in file order. betoltes clears it before reading, so
   * loading again does not duplicate the entries.
   */
  public static Vector ujraBetolt = new Vector();

  /**
   * File-panel filter switches, each stored under its own FILEPANEL... key. isKulcs compares whole
   * keys, so FILEPANELJAVA and FILEPANELJAVABAK never pick up each other's lines.
   */
  public static boolean filePanelFa = false;
  public static boolean filePanelMindenFile = false;
  public static boolean filePanelMindenIsmertFile = false;
  public static boolean filePanelEgyeniFile = true;
  public static boolean filePanelJava = true;
  public static boolean filePanelClass = false;
  public static boolean filePanelJavaBak = false;
  public static boolean filePanelJarZip = true;
  public static boolean filePanelHtml = true;
  public static boolean filePanelTxt = true;
  public static boolean filePanelKep = true;
  public static boolean filePanelHang = true;
  public static boolean filePanelSajat = false;
  /**
   * The extension list is joined with File.pathSeparator, so the default reads pas;c;cpp on
   * Windows and pas:c:cpp on Unix-like systems.
   */
  public static String filePanelSajatString = "pas" + File.pathSeparator + "c" + File.pathSeparator + "cpp";

  // --------------------------------------------------------
  // Szerkesztési, megjelenítési és nyomtatási beállítások.
  // Az "alap" kezdetű mezők az alapértelmezett értékeket tárolják.
  // --------------------------------------------------------
  public static int tabulator;
  /**
   * The alap twins are assigned only in the static block, together with their working fields.
   * ertelmezes never touches them, so they keep the built-in defaults whatever the file says.
   */
  public static int alapTabulator;
  public static boolean gyorsSzerkesztes;
  public static boolean alapGyorsSzerkesztes;
  public static boolean betolteskorSzintakszisKiemeles;
  public static boolean alapBetolteskorSzintakszisKiemeles;
  public static boolean betolteskorSorVegiSpaceTorol;
  public static boolean alapBetolteskorSorVegiSpaceTorol;
  /**
   * null means the automatic line end; the file stores it as auto. Any other value is kept as the
   * actual characters, for example carriage return plus line feed, and encoded as decimal codes
   * when saved.
   */
  public static String menteskorSorvegjel;
  public static String alapMenteskorSorvegjel;
  public static boolean menteskorVisszavonoReset;
  public static boolean alapMenteskorVisszavonoReset;
  public static boolean biztonsagiMentes;
  public static boolean alapBiztonsagiMentes;
  public static boolean fileIkon;
  public static boolean alapFileIkon;
  public static boolean fileKiterjesztes;
  public static boolean alapFileKiterjesztes;
  public static boolean margoLegyen;
  public static boolean alapMargoLegyen;
  /**
   * Allowed range is 2..1000. The static block resets a loaded value outside it, such as
   * MARGO=1500, to 2.
   */
  public static int margo;
  public static int alapMargo;
  public static boolean sorszamLegyen;
  public static boolean alapSorszamLegyen;
  /**
   * Allowed range is 6..28. A loaded BETUMERET=4 or 40 becomes 12 in the static block.
   */
  public static int betuMeret;
  public static int alapBetuMeret;
  // Az egyes sorok közötti távolság növelése/csökkentése pixelben.
  public static int betuSorTavMeret;
  public static int alapBetuSorTavMeret;
  public static boolean betuKover;
  public static boolean alapBetuKover;
  public static boolean betuDolt;
  public static boolean alapBetuDolt;
  /**
   * Colors are saved through getColor(Color) as (r,g,b), for example (255,255,255) for white. A
   * loaded component outside 0..255 makes the line be ignored.
   */
  public static Color hatterColor;
  public static Color alapHatterColor;
  public static Color oldalSzeleColor;
  public static Color alapOldalSzeleColor;
  public static Color szovegColor;
  public static Color alapSzovegColor;
  public static Color kijeloltColor;
  public static Color alapKijeloltColor;
  /**
   * getFontStile combines the keyword bold and italic flags into one java.awt.Font style for both
   * the screen and the print keyword font.
   */
  public static boolean kulcsSzoBetuKover;
  public static boolean alapKulcsSzoBetuKover;
  public static boolean kulcsSzoBetuDolt;
  public static boolean alapKulcsSzoBetuDolt;
  public static Color kulcsSzoColor;
  public static Color alapKulcsSzoColor;
  public static Color stringColor;
  public static Color alapStringColor;
  public static Color szamColor;
  public static Color alapSzamColor;
  public static Color hibaColor;
  public static Color alapHibaColor;
  public static Color futasiHibaColor;
  public static Color alapFutasiHibaColor;
  public static Color strukturaColor;
  public static Color alapStrukturaColor;
  public static Color megjegyzesColor;
  public static Color alapMegjegyzesColor;
  public static Color dokumentumMegjegyzesColor;
  public static Color alapDokumentumMegjegyzesColor;
  public static Color htmlParameterColor;
  public static Color alapHtmlParameterColor;
  /**
   * The print flags are stored under NYOMTATAS... keys. beallitasokAtadasa does not pass on the
   * three boolean flags in this group; only the print size and spacing values go to the text
   * components.
   */
  public static boolean nyomtatasSzines;
  public static boolean alapNyomtatasSzines;
  public static boolean nyomtatasSzintakszis;
  public static boolean alapNyomtatasSzintakszis;
  public static boolean nyomtatasSorszam;
  public static boolean alapNyomtatasSorszam;
  /**
   * Allowed range is 6..28. A loaded value outside it is reset to 13 in the static block.
   */
  public static int nyomtatasBetuMeret;
  public static int alapNyomtatasBetuMeret;
  public static int nyomtatasBetuSorTavMeret;
  public static int alapNyomtatasBetuSorTavMeret;
  /**
   * Allowed range is 500..5000; an out-of-range loaded value becomes 2000. HTMLNEZETKESLELTETES
   * uses the same range with 2500 as the fallback.
   */
  public static int javaStrukturaKesleltetes;
  public static int alapJavaStrukturaKesleltetes;
  public static boolean javaStrukturaLathatosag;
  public static boolean alapJavaStrukturaLathatosag;
  public static boolean javaStrukturaTipus;
  public static boolean alapJavaStrukturaTipus;
  public static boolean javaStrukturaABC;
  public static boolean alapJavaStrukturaABC;
  public static boolean javaBalMargoBlokk;
  public static boolean alapJavaBalMargoBlokk;
  public static boolean javaSzerkesztoZarojelBlokk;
  public static boolean alapJavaSzerkesztoZarojelBlokk;
  public static boolean htmlNezet;
  public static boolean alapHtmlNezet;
  public static int htmlNezetKesleltetes;
  public static int alapHtmlNezetKesleltetes;
  /**
   * Decides what kimentes does. While this is true, kimentes returns without writing, and the file
   * is written only through kilepesElottiKimentes.
   */
  public static boolean kilepeskorMent;
  public static boolean alapKilepeskorMent;
  public static boolean filePanelToolTipText;
  public static boolean alapFilePanelToolTipText;
  public static boolean menuSorAlt;
  public static boolean alapMenuSorAlt;

  // ----------------------------------------------------------------
  // a JDK teljes útvonala
  // ----------------------------------------------------------------
  public static int beallitasokIndex   = 0;
  /**
   * Tool paths start as fixed Windows paths. The JAVAC, JAVA, APPLETVIEWER, JAVADOC, JAVASRCJAR
   * and JDKHELP keys replace them with whatever text follows the '=' sign.
   */
  public static String javac         = "C:\\jdk1.3\\bin\\javac.exe";
  public static String java          = "C:\\jdk1.3\\bin\\java.exe";
  public static String appletViewer  = "C:\\jdk1.3\\bin\\appletviewer.exe";
  public static String javadoc       = "C:\\jdk1.3\\bin\\javadoc.exe";
  public static String javaSrcJar    = "C:\\jdk1.3\\src.jar";
  public static String JDKHelp       = "C:\\jdk1.3\\docs\\index.html";

  // --------------------------------------------------------
  // CLASSPATH
  // --------------------------------------------------------
  public static boolean CPOS = false;
  /**
   * CPOS is stored under CLASSPATHOS as igen/nem and CP under CLASSPATH as raw text. Because
   * betoltes cuts each line at the first '#', a class path containing '#' would be truncated
   * there.
   */
  public static String CP    = ".;C:\\javalib;"; // Alapértelmezett CLASSPATH

  // --------------------------------------------------------
  // A futtatási paraméterek, fájlok
  // --------------------------------------------------------
  public static String homeDir          = "C:\\javaprog";
  /**
   * Stored as raw text after the '=' sign. Leading and trailing spaces are kept as written, and a
   * '#' ends the value on loading.
   */
  public static String parameterFuttat  = "";
  // Fordítási paraméterek
  public static boolean parameterForditG               = false;
  /**
   * Compiler switches, each stored as igen/nem under its own PARAMETERFORDIT... key. The
   * ...SAJATKONYVTARSTRING and ...SAJATSTRING keys hold free text rather than booleans.
   */
  public static boolean parameterForditGNone           = false;
  public static boolean parameterForditO               = false;
  public static boolean parameterForditNowarn          = false;
  public static boolean parameterForditVerbose         = false;
  public static boolean parameterForditDeprecation     = true;
  public static boolean parameterForditFileKonyvtar    = true;
  public static boolean parameterForditFoOsztalyKonyvtar = false;
  public static boolean parameterForditSajatKonyvtar   = false;
  public static String parameterForditSajatKonyvtarString = "C:\\javaprog\\classoutput";
  public static boolean parameterForditSajat           = false;
  public static String parameterForditSajatString      = "-help";
  public static String parameterFoFile = "";

  // --------------------------------------------------------
  // Az új fájl és a keresési ablak adatai
  // --------------------------------------------------------
  public static Vector csomag = new Vector();
  /**
   * Each ALMEVAN line adds one entry here and each KERESESCSERE line adds one to keresesCsere, in
   * file order. mentes writes them back in vector order, so the order survives a round trip.
   */
  public static Vector kereses = new Vector();
  public static Vector keresesCsere = new Vector();
  public static boolean keresesKisNagyBetu  = true;
  public static boolean keresesKurzortol    = false;
  public static boolean keresesTeljesSzora  = false;
  public static boolean keresesLefele       = true;

  // --------------------------------------------------------
  // A fájl nyomtatási képének adatai
  // --------------------------------------------------------
  public static int nyomtatasiKepPozX          = Integer.MIN_VALUE;
  public static int nyomtatasiKepPozY          = Integer.MIN_VALUE;
  public static int nyomtatasiKepSzelesseg     = Integer.MIN_VALUE;
  public static int nyomtatasiKepMagassag      = Integer.MIN_VALUE;
  /**
   * Allowed range is 10..8000; the static block resets any other loaded value to 100. The window
   * geometry above it is not range-checked.
   */
  public static int nyomtatasiKepNagyitas      = 100;

  // --------------------------------------------------------
  // A böngésző ablak adatai
  // --------------------------------------------------------
  public static Vector osztalyBongeszo = new Vector();

  // --------------------------------------------------------
  // Az osztály elemző ablak adatai
  // --------------------------------------------------------
  public static Vector osztalyElemzo = new Vector();
  /**
   * Class-analyser switches, each stored as igen/nem under its own OSZTALYELEMZO... key. The bare
   * OSZTALYELEMZO key instead appends text to the osztalyElemzo vector.
   */
  public static boolean osztalyElemzoBelsoOsztaly = false;
  public static boolean osztalyElemzoCsomag    = false;
  public static boolean osztalyElemzoLathatosaga = false;
  public static boolean osztalyElemzoInterfesz = true;
  public static boolean osztalyElemzoKonstruktor = true;
  public static boolean osztalyElemzoKozvetlenOs = true;
  public static boolean osztalyElemzoMetodus   = true;
  public static boolean osztalyElemzoMezo      = false;
  public static boolean osztalyElemzoOsszesKonstruktor = true;
  public static boolean osztalyElemzoOsszesOse   = false;
  public static boolean osztalyElemzoOsszesPubMetod = false;
  public static boolean osztalyElemzoOsszesPubMezo = false;
  public static int osztalyElemzoPozX          = Integer.MIN_VALUE;
  public static int osztalyElemzoPozY          = Integer.MIN_VALUE;
  public static int osztalyElemzoSzelesseg     = Integer.MIN_VALUE;
  public static int osztalyElemzoMagassag      = Integer.MIN_VALUE;

  // --------------------------------------------------------
  // A szöveges ablakban megnyitott fájlok zárás előtti kurzor poziciója
  // --------------------------------------------------------
  public static Vector bezartFajlok = new Vector();

  static {
    // Runs first so that, in multiuser mode, the starter settings file is copied into the per-user
    // directory before betoltes tries to read it from there.
    beallitasokMasolasa();
    // Magyar területi beállításnál induláskor segítséget ajánl fel.
    if ( Locale.getDefault().getISO3Country().equals("HUN") )
      inditasnalSegitseg = true;
    else
      inditasnalSegitseg = false;

    // Az alapértelmezett értékek.
    tabulator = alapTabulator = 2;
    // Each chained assignment stores the same default in the working field and in its alap twin.
    // The Color objects are shared between the two, which is harmless because java.awt.Color is
    // immutable.
    gyorsSzerkesztes = alapGyorsSzerkesztes = true;
    betolteskorSzintakszisKiemeles = alapBetolteskorSzintakszisKiemeles = true;
    betolteskorSorVegiSpaceTorol = alapBetolteskorSorVegiSpaceTorol = true;
    menteskorSorvegjel = alapMenteskorSorvegjel = null;
    menteskorVisszavonoReset = alapMenteskorVisszavonoReset = true;
    biztonsagiMentes = alapBiztonsagiMentes = true;
    fileIkon = alapFileIkon = true;
    fileKiterjesztes = alapFileKiterjesztes = false;
    margoLegyen = alapMargoLegyen = false;
    margo = alapMargo = 80;
    sorszamLegyen = alapSorszamLegyen = true;
    betuMeret = alapBetuMeret = 12;
    betuSorTavMeret = alapBetuSorTavMeret = 0;
    betuKover = alapBetuKover = false;
    betuDolt = alapBetuDolt = false;
    hatterColor = alapHatterColor = Color.white;
    oldalSzeleColor = alapOldalSzeleColor = new Color(190, 190, 190);
    szovegColor = alapSzovegColor = Color.black;
    kijeloltColor = alapKijeloltColor = new Color(207, 207, 255);
    kulcsSzoBetuKover = alapKulcsSzoBetuKover = true;
    kulcsSzoBetuDolt = alapKulcsSzoBetuDolt = false;
    kulcsSzoColor = alapKulcsSzoColor = new Color(0, 0, 125);
    stringColor = alapStringColor = Color.blue;
    szamColor = alapSzamColor = new Color(0, 154, 255);
    hibaColor = alapHibaColor = Color.red;
    futasiHibaColor = alapFutasiHibaColor = Color.cyan;
    strukturaColor = alapStrukturaColor = Color.yellow;
    megjegyzesColor = alapMegjegyzesColor = new Color(0, 135, 0);
    dokumentumMegjegyzesColor = alapDokumentumMegjegyzesColor = new Color(80, 171, 109);
    htmlParameterColor = alapHtmlParameterColor = Color.magenta;
    nyomtatasSzines = alapNyomtatasSzines = true;
    nyomtatasSzintakszis = alapNyomtatasSzintakszis = true;
    nyomtatasSorszam = alapNyomtatasSorszam = true;
    nyomtatasBetuMeret = alapNyomtatasBetuMeret = 8;
    nyomtatasBetuSorTavMeret = alapNyomtatasBetuSorTavMeret = 0;
    javaStrukturaKesleltetes = alapJavaStrukturaKesleltetes = 2000;
    javaStrukturaLathatosag = alapJavaStrukturaLathatosag = true;
    javaStrukturaTipus = alapJavaStrukturaTipus = true;
    javaStrukturaABC = alapJavaStrukturaABC = true;
    javaBalMargoBlokk = alapJavaBalMargoBlokk = true;
    javaSzerkesztoZarojelBlokk = alapJavaSzerkesztoZarojelBlokk = true;
    htmlNezet = alapHtmlNezet = false;
    htmlNezetKesleltetes = alapHtmlNezetKesleltetes = 2500;
    kilepeskorMent = alapKilepeskorMent = true;
    filePanelToolTipText = alapFilePanelToolTipText = true;
    menuSorAlt = alapMenuSorAlt = false;

    // Rebuilds the file name the same way as multiuserFiles[0], so the file that is loaded and
    // saved is exactly the one beallitasokMasolasa copies.
    beallitasok = Mindenes.stringSzures("Free Java", " ") + ".properties";
    // Loading must follow the defaults above: ertelmezes overwrites only the keys present in the
    // file, so every missing key keeps its default.
    betoltes();

    // A tartományon kívüli betöltött értékek javítása.
    if ( tabulator < 2 || tabulator > 16 )
      tabulator = 2;
    // The clamping runs after betoltes, because the loader stores parsed numbers without checking
    // them. For example, TABULATOR=20 from the file ends up as 2 here.
    if ( margo < 2 || margo > 1000 )
      margo = 2;
    if ( betuMeret < 6 || betuMeret > 28 )
      betuMeret = 12;
    // The spacing check is symmetric: -6 and 6 pass, -7 or 7 becomes 0.
    if ( betuSorTavMeret < -6 || betuSorTavMeret > 6 )
      betuSorTavMeret = 0;
    if ( nyomtatasBetuMeret < 6 || nyomtatasBetuMeret > 28 )
      nyomtatasBetuMeret = 13;
    if ( nyomtatasBetuSorTavMeret < -6 || nyomtatasBetuSorTavMeret > 6 )
      nyomtatasBetuSorTavMeret = 0;
    // Both delay settings share the 500..5000 window but fall back to different defaults, 2000 and
    // 2500.
    if ( javaStrukturaKesleltetes < 500 || javaStrukturaKesleltetes > 5000 )
      javaStrukturaKesleltetes = 2000;
    if ( htmlNezetKesleltetes < 500 || htmlNezetKesleltetes > 5000 )
      htmlNezetKesleltetes = 2500;
    // nyomtatasiKepNagyitas has no alap twin; an out-of-range loaded value returns to the same 100
    // it starts with.
    if ( nyomtatasiKepNagyitas < 10 || nyomtatasiKepNagyitas > 8000 )
      nyomtatasiKepNagyitas = 100;

    // A beállítások átadása a szövegkomponenseknek.
    beallitasokAtadasa();
  }

  /**
   * A beállítások átadása a szövegkomponenseknek: a static blokk és a beállítások ablaka (Ok után) is ezt hívja.
   */
  public static void beallitasokAtadasa() {
    // Copies the current public fields into static members of JavaText, TextErtelmezo,
    // JavaErtelmezo and HtmlErtelmezo. Changing a field here later has no effect on the components
    // until this is called again.
    JavaText.setTabMeret(tabulator);
    // The text components receive the settings here, once at start and again after Ok in the
    // options dialog; other changes of the public fields are not pushed.
    JavaText.setOldalSzelessegLatszik(margoLegyen);
    JavaText.setOldalSzelesseg(margo);
    // The text line height is set straight from the font size, and the extra line spacing is
    // passed separately as sorTav.
    TextErtelmezo.sorMag = betuMeret;
    TextErtelmezo.sorTav = betuSorTavMeret;
    // Example: betuKover=true, betuDolt=false gives style 1 (bold). The keyword font gets its own
    // style from the kulcsSzo flags on the next line.
    TextErtelmezo.setFont(getFontStile(betuKover, betuDolt));
    JavaErtelmezo.setKulcsSzoFont(getFontStile(kulcsSzoBetuKover, kulcsSzoBetuDolt));
    TextErtelmezo.hatterColor = hatterColor;
    TextErtelmezo.oldalSzeleColor = oldalSzeleColor;
    TextErtelmezo.szovegColor = szovegColor;
    TextErtelmezo.kijeloltColor = kijeloltColor;
    // The print text color is not a separate setting; it is always a copy of the screen text
    // color.
    TextErtelmezo.nySzovegColor = szovegColor;
    JavaErtelmezo.kulcsSzoColor = kulcsSzoColor;
    JavaErtelmezo.stringColor = stringColor;
    JavaErtelmezo.szamColor = szamColor;
    JavaErtelmezo.hibaColor = hibaColor;
    JavaErtelmezo.futasiHibaColor = futasiHibaColor;
    JavaErtelmezo.strukturaColor = strukturaColor;
    JavaErtelmezo.megjegyzesColor = megjegyzesColor;
    JavaErtelmezo.dokumentumMegjegyzesColor = dokumentumMegjegyzesColor;
    HtmlErtelmezo.htmlParameterColor = htmlParameterColor;
    // Nyomtatási beállítások
    JavaErtelmezo.nyKulcsSzoColor = kulcsSzoColor;
    JavaErtelmezo.nyStringColor = stringColor;
    JavaErtelmezo.nySzamColor = szamColor;
    JavaErtelmezo.nyMegjegyzesColor = megjegyzesColor;
    JavaErtelmezo.nyDokumentumMegjegyzesColor = dokumentumMegjegyzesColor;
    HtmlErtelmezo.nyHtmlParameterColor = htmlParameterColor;
    // Print line height and spacing come from the nyomtatas values, which the static block clamps
    // into 6..28 and -6..6 on the start-up path.
    TextErtelmezo.nySorMag = nyomtatasBetuMeret;
    TextErtelmezo.nySorTav = nyomtatasBetuSorTavMeret;
    // Print fonts reuse the screen bold/italic flags, so the print font differs from the screen
    // font only in size.
    TextErtelmezo.setNyomtatandoFont(getFontStile(betuKover, betuDolt));
    JavaErtelmezo.setNyomtatandoKulcsSzoFont(getFontStile(kulcsSzoBetuKover, kulcsSzoBetuDolt));
  }

  /**
   * The marker file name is relative, so it is looked up in the process's working directory, not
   * in user.home.
   */
  public static boolean isMultiuserUzemmod() {
    if ( new File(multiuser).exists() )
      return true;
    else
      return false;
  }

  // Ha a Multiuser jel létezik, de a user.home/.tellanex könyvtár nem, akkor az itt definiált konfig fájlokat
  // a user.home alatti beállítási könyvtárba másolja, vagyis a felhasználó saját példányt kap belőlük.
  public static void beallitasokMasolasa() {
    // Copies only when the per-user directory is still missing and the marker exists. Once the
    // directory exists nothing is copied again, even if the files in it are deleted.
    if ( !isBeallitasokUserHomeDirExists() && isMultiuserUzemmod() ) {
      for ( int i = 0; i < multiuserFiles.length; i++ ) {
        // Each name in multiuserFiles is resolved against the working directory. It is passed to
        // Mindenes.fajlMasol together with the settings directory, which in multiuser mode is
        // user.home/.tellanex.
        Mindenes.fajlMasol(new File(getBeallitasokUtvonala()), new File(multiuserFiles[i]) );
      }
    }
  }

  /**
   * Private constructor: the class is only a holder of static state and is never instantiated.
   */
  private Beallitasok() {}

  // Kiszámolja a beállítások útvonalát.
  public static String getBeallitasokUtvonala() {
    String beallitasokUtvonala;

    // This is the same test as isMultiuserUzemmod. In multiuser mode the path is
    // user.home/.tellanex; otherwise it is the working directory.
    if ( new File(multiuser).exists() )
      beallitasokUtvonala = new File(userHome, beallitasokDir).getAbsolutePath();
    else
      beallitasokUtvonala = System.getProperty("user.dir","");
    // Guarantees a trailing separator so callers can append a bare file name. For example,
    // /home/u/.tellanex becomes /home/u/.tellanex/ before the settings name is added.
    if ( !beallitasokUtvonala.endsWith(File.separator) )
      beallitasokUtvonala += File.separator;
    return beallitasokUtvonala;
  }

  // Létezik-e a annak a könyvtárnak az útvonala, ahová beállítások tárolódnak?
  public static boolean isBeallitasokUserHomeDirExists() {
    // Checks user.home/.tellanex in every mode, including single-user mode, where the settings
    // themselves live in the working directory.
    return ( new File(userHome, beallitasokDir).exists() );
  }

  /**
   * Egy boolean értékeket stílus számmá alakítja.
   * @param kover Vastag legyen?
   * @param dolt  Dőlt legyen?
   * @return Java.awt.Font.PLAIN, Java.awt.Font.BOLD, Java.awt.Font.ITALIC, or Java.awt.Font.BOLD + Java.awt.Font.ITALIC
   */
  public static int getFontStile(boolean kover, boolean dolt) {
    // Bold, italic, plain, stb flageket lehet ötvözni bele kell összegezni
    // PLAIN=0(normál), BOLD(=1), ITALIC (=2)
    int stile = Font.PLAIN;
    // Incrementing by one is the same as adding Font.BOLD, because BOLD is 1 and PLAIN is 0.
    if ( kover )
      ++stile;
    // ITALIC is 2, so it never overlaps the bold bit.
    if ( dolt )
      stile += Font.ITALIC;
    // Example: kover=true, dolt=true gives 0+1+2 = 3, the bold-italic style.
    return stile;
  }

  /**
   * Igen-nem féle betűkké alakítja az értéket.
   * @param bool true-ra igen, false-ra nem.
   * @return Az igen, vagy nem karaktersorozatot.
   */
  private static String getBoolean(boolean bool) {
    // Produces the only two forms the loader understands; getBoolean(String) reads igen back as
    // true and everything else as false.
    String iNStr = "nem";
    if ( bool )
      iNStr = "igen";
    return iNStr;
  }
  /**
   *  Igen-nem féle betűkből ad vissza logikai értéket.
   *  @param kifejezes Formátum: kulcs=[igen|nem]
   *                   A kis- és nagybetű nem számít.
   * @return true, ha az érték "igen".
   */
  private static boolean getBoolean(String kifejezes) {
    // Keeps the text after the first '=' sign: BETUKOVER=Igen becomes Igen, which the next line
    // accepts because the comparison ignores case.
    kifejezes = kifejezes.substring(kifejezes.indexOf(SEP)+1, kifejezes.length());
    // Any value other than igen, including nem, an empty value or a typo, yields false rather than
    // an error.
    return kifejezes.equalsIgnoreCase("igen");
  }
  /**
   * Számbeolvasás, fájl karaktersorozatából.
   * @param kifejezes A konfig fájlbeli bejegyzés: kulcs=érték-szám
   * @exception java.lang.Exception Hibás számformátum esetén.
   * @return a kifejezesben talált szám
   */
  public static int getInteger(String kifejezes) throws Exception {
    // Example: MARGO=80 yields 80. MARGO=80 followed by a space, or a non-number, makes
    // Integer.parseInt throw; ertelmezes catches that and the field keeps its earlier value.
    kifejezes = kifejezes.substring(kifejezes.indexOf(SEP)+1, kifejezes.length());
    return Integer.parseInt(kifejezes);
  }
  // A színeket (piros,zöld,kék) alakban menti és olvassa be.
  private static String getColor(Color szin) {
    // Example: new Color(0, 135, 0) is written as (0,135,0).
    return "(" + szin.getRed() + "," + szin.getGreen() + "," + szin.getBlue() + ")";
  }
  private static Color getColor(String kifejezes) throws Exception {
    // The initial 128 values are always overwritten or abandoned by an exception; they never reach
    // the returned Color.
    int red = 128, green = 128, blue = 128;
    //kifejezés = KULCS=(red,green,blue)
    kifejezes = kifejezes.substring(kifejezes.indexOf(SEP)+1, kifejezes.length());
    // Mostamár: (red,green,blue)
    int kezdo = kifejezes.indexOf('(');
    int eleje, vege;
    // Trace for KULCSSZOSZIN=(0,0,125): after the key is cut off, the text is (0,0,125). red is
    // read from index 1 to the first comma, green from after it to the second comma, and blue up
    // to the ')'.
    eleje = kezdo + 1;
    vege = kifejezes.indexOf(',');
    // No spaces are allowed inside the parentheses: Integer.parseInt rejects something like a
    // space before 135, and the whole line is ignored.
    red = Integer.parseInt(kifejezes.substring(eleje, vege));
    eleje = vege;
    vege = kifejezes.indexOf(',',eleje+1 );
    green = Integer.parseInt(kifejezes.substring(eleje+1, vege ));
    eleje = vege;
    vege = kifejezes.indexOf(')');
    blue = Integer.parseInt(kifejezes.substring(eleje+1, vege ));
    // Out-of-range components are rejected with an exception instead of being clamped, so for
    // example (300,0,0) leaves the color at its previous value.
    if ( red   < 0 || red   > 255 ||
         green < 0 || green > 255 ||
         blue  < 0 || blue  > 255 )
      throw new IllegalArgumentException("Szin értéke 0..255 lehet!");
    return new Color(red,green,blue);
  }
  /**
   * Egy file nevet és pozíciót vagy mást kell betölteni.
   * A hiányzó számok helyére 0 kerül.
   * @param vektor a fájlokat ide kell pakolni.
   * @param kifejezes A betöltendő sor
   * @param szamokDarabszama Hány egész szám legyen e fájl sorban.
   */
  private static void getFilePozicio(Vector vektor, String kifejezes, int szamokDarabszama) {
    // eleje marks the comma before the current number and vege the comma after it. szamokSzamlalo
    // counts the numbers added, so the finally block can pad up to szamokDarabszama.
    int eleje, vege;
    int szamokSzamlalo = 0;
    try{
    //kifejezés = BETOLT=fájlnév,x,y
    kifejezes = kifejezes.substring(kifejezes.indexOf(SEP)+1, kifejezes.length());
    // Mostamár: fájlnév,X,Y
    if ( (eleje=kifejezes.indexOf(',')) == -1 )
      eleje = kifejezes.length();
    // The file name is always added first, even when no number follows it. This keeps the
    // name-then-numbers layout that mentes steps through.
    vektor.add(kifejezes.substring(0, eleje));
    vege = eleje;
    // Each comma after the first one closes a number. Example: a.java,5,9 with two numbers wanted
    // finds the comma at index 8, parses 5 from between indexes 7 and 8, and moves eleje to 8.
    while ( (vege = kifejezes.indexOf(',',vege+1)) != -1 ) {
      int szam = Integer.parseInt(kifejezes.substring(eleje+1, vege));
      vektor.add(new Integer(szam));
      eleje = vege;
      ++szamokSzamlalo;
    }
    // The last number has no comma after it. In the example, the count is 1, which is less than 2,
    // so 9 is parsed from index 9 to the end.
    if ( szamokSzamlalo < szamokDarabszama && eleje < kifejezes.length() ) {
      int szam = Integer.parseInt(kifejezes.substring(eleje+1, kifejezes.length()));
      vektor.add(new Integer(szam));
      ++szamokSzamlalo;
    }
    }catch(Exception c){}
    finally {
      // Pads with zeros whatever was not parsed. BETOLT=foo.java with no comma gives foo.java then
      // 0, and BETOLT=foo.java,abc gives foo.java then 0 after the parse error is swallowed.
      for ( int i = szamokSzamlalo; i < szamokDarabszama; i++ )
        vektor.add(new Integer(0));
    }
  }
  /**
   * The returned value may contain spaces and later '=' signs. For example, CLASSPATH=a=b yields
   * a=b, because only the first '=' is split on.
   */
  public static String getString(String kifejezes) {
    return kifejezes.substring(kifejezes.indexOf(SEP)+1, kifejezes.length());
  }
  /**
   * A "\13\10" formában kódolt sorvégjelet alakítja vissza karaktersorozattá.
   * Ha nincs benne kód, akkor null-lal tér vissza.
   */
  private static String getStringCode(String kifejezes) {
    // Receives the whole line including its key. That works because only backslashes are searched
    // for, and the key names contain none.
    StringBuffer sb = new StringBuffer();
    int i = 0;
    // Each backslash starts one decimal character code that runs up to the next backslash or the
    // end of the line.
    while ( (i = kifejezes.indexOf('\\',i)) != -1 ) {
      int vege;
      vege = i + 1;
      while ( vege < kifejezes.length() && kifejezes.charAt(vege) != '\\' )
        vege++;
      // Trace for MENTESKORSORVEGJEL followed by \13\10: 13 becomes a carriage return, then 10
      // becomes a line feed, giving a two-character line end.
      sb.append((char)Integer.parseInt(kifejezes.substring(i+1, vege)));
      i = vege;
    }
    String sorvegjel = sb.toString();
    // A value with no backslash, such as auto, produces an empty buffer and therefore null, which
    // means the automatic line end.
    if ( sorvegjel.equals("") )
      sorvegjel = null;
    return sorvegjel;
  }
  // A sorvégjel karaktereit "\kód" alakban kódolja; null esetén "auto".
  private static String getCodeString(String sorVegjel) {
    // Inverse of getStringCode. A two-character carriage return and line feed is written as
    // \13\10, and null as auto, which getStringCode reads back as null.
    StringBuffer sb = new StringBuffer();
    if ( sorVegjel == null )
      return "auto";
    for ( int i = 0; i < sorVegjel.length(); i++ )
      sb.append( "\\" + String.valueOf((int)sorVegjel.charAt(i)) );
    return sb.toString();
  }
  // Ha a '=' előtti szöveg (kis- és nagybetűtől függetlenül) a kulcs, akkor true-val tér vissza.
  public static boolean isKulcs(String sor, String kulcs) {
    // The key must start at index 0. A line whose first character is '=' or that has no '=' at all
    // never matches any key.
    int index = sor.indexOf(SEP);
    // Only the text before the first '=' is compared, with no trimming. A space in front of the
    // '=' sign makes the key fail to match.
    if ( index > 0 ) {
      String szo = sor.substring(0, index);
      return szo.equalsIgnoreCase(kulcs);
    }
    else
      return false;
  }

  /**
   * A sor tartamlat értelmezi, a benne szereplő paraméternek megfelelően, és elvégzi a beállításokat.
   * Kommentet már itt nem kezeli!
   * @param sor A beolvasott sor. Egy konkrét beállítás.
   */
  private static void ertelmezes(String sor) {
    // A hibás sort figyelmen kívül hagyja.
    try {
      // Each key is compared whole, so the order of this chain never decides between similar keys
      // such as JAVA and JAVAC. An unknown key has no effect, and a parser exception leaves the
      // field at its earlier value.
      if ( isKulcs(sor, "PROGRAMVERZIO") )
        programVerzio = getString(sor);
      else if ( isKulcs(sor, "NYELVIFILE") )
        nyelviFile = getString(sor);
      else if ( isKulcs(sor, "INDITASNALSEGITSEG") )
        inditasnalSegitseg = getBoolean(sor);
      else if ( isKulcs(sor, "INDITASNALHIBAFIGYELMEZTETES") )
        inditasnalHibaFigyelmeztetes = getBoolean(sor);
      else if ( isKulcs(sor, "POZX") )
        pozX = getInteger(sor);
      else if ( isKulcs(sor, "POZY") )
        pozY = getInteger(sor);
      else if ( isKulcs(sor, "SZELESSEG") )
        szelesseg = getInteger(sor);
      else if ( isKulcs(sor, "MAGASSAG") )
        magassag = getInteger(sor);
      else if ( isKulcs(sor, "SPLITPANEKEPERNYOPOZ") )
        splitPaneKepernyoPoz = getInteger(sor);
      else if ( isKulcs(sor, "SPLITPANESZERKESZTOPOZ") )
        splitPaneSzerkesztoPoz = getInteger(sor);
      else if ( isKulcs(sor, "SPLITPANESTRUKTURAPOZ") )
        splitPaneStrukturaPoz = getInteger(sor);
      else if ( isKulcs(sor, "SEGITSEGPOZX") )
        segitsegPozX = getInteger(sor);
      else if ( isKulcs(sor, "SEGITSEGPOZY") )
        segitsegPozY = getInteger(sor);
      else if ( isKulcs(sor, "SEGITSEGSZELESSEG") )
        segitsegSzelesseg = getInteger(sor);
      else if ( isKulcs(sor, "SEGITSEGMAGASSAG") )
        segitsegMagassag = getInteger(sor);
      else if ( isKulcs(sor, "SEGITSEGDIALOGPOZX") )
        segitsegDialogPozX = getInteger(sor);
      else if ( isKulcs(sor, "SEGITSEGDIALOGPOZY") )
        segitsegDialogPozY = getInteger(sor);
      else if ( isKulcs(sor, "SEGITSEGDIALOGSZELESSEG") )
        segitsegDialogSzelesseg = getInteger(sor);
      else if ( isKulcs(sor, "SEGITSEGDIALOGMAGASSAG") )
        segitsegDialogMagassag = getInteger(sor);
      else if ( isKulcs(sor, "JDKSEGITSEGPOZX") )
        JDKSegitsegPozX = getInteger(sor);
      else if ( isKulcs(sor, "JDKSEGITSEGPOZY") )
        JDKSegitsegPozY = getInteger(sor);
      else if ( isKulcs(sor, "JDKSEGITSEGSZELESSEG") )
        JDKSegitsegSzelesseg = getInteger(sor);
      else if ( isKulcs(sor, "JDKSEGITSEGMAGASSAG") )
        JDKSegitsegMagassag = getInteger(sor);
      else if ( isKulcs(sor, "JDKSEGITSEGSPLITPANESTRUKTURAPOZ") )
        JDKSegitsegSplitPaneStrukturaPoz = getInteger(sor);
      else if ( isKulcs(sor, "JDKSEGITSEGUTOLSO") )
        JDKSegitsegUtolso = getString(sor);
      else if ( isKulcs(sor, "NEZETESZKOZSOR") )
        nezetEszkozSor = getBoolean(sor);
      else if ( isKulcs(sor, "NEZETFILEPANEL") )
        nezetFilePanel = getBoolean(sor);
      else if ( isKulcs(sor, "NEZETSTRUKTURAPANEL") )
        nezetStrukturaPanel = getBoolean(sor);
      else if ( isKulcs(sor, "NEZETSTATUSZSOR") )
        nezetStatuszSor = getBoolean(sor);
      else if ( isKulcs(sor, "NEZETESZKOZSORFILE") )
		nezetEszkozSorFile = getBoolean(sor);
      else if ( isKulcs(sor, "NEZETESZKOZSORVISSZAVONAS") )
        nezetEszkozSorVisszavonas = getBoolean(sor);
      else if ( isKulcs(sor, "NEZETESZKOZSORVAGOLAP") )
        nezetEszkozSorVagolap = getBoolean(sor);
      else if ( isKulcs(sor, "NEZETESZKOZSORBEILLESZTO") )
        nezetEszkozSorBeilleszto = getBoolean(sor);
      else if ( isKulcs(sor, "NEZETESZKOZSORKERESES") )
        nezetEszkozSorKereses = getBoolean(sor);
      else if ( isKulcs(sor, "NEZETESZKOZSORKIMENETEK") )
		nezetEszkozSorKimenetek = getBoolean(sor);
      else if ( isKulcs(sor, "NEZETESZKOZSORFILEFUTTATAS") )
        nezetEszkozSorFileFuttatas = getBoolean(sor);
      else if ( isKulcs(sor, "NEZETESZKOZSORFOFILEFUTTATAS") )
		nezetEszkozSorFoFileFuttatas = getBoolean(sor);
      else if ( isKulcs(sor, "KINEZET") )
  		kinezet = getString(sor);
      else if ( isKulcs(sor, "BETOLT") )
	    getFilePozicio(betoltFajlok, sor, 1);
      else if ( isKulcs(sor, "BETOLTINDEX") )
		betoltIndex = getInteger(sor);
      else if ( isKulcs(sor, "KONYVJELZO") )
	    getFilePozicio(konyvjelzok, sor, 2);
      else if ( isKulcs(sor, "UJRABETOLT") )
		ujraBetolt.add(getString(sor));
      else if ( isKulcs(sor, "FILEPANELFA") )
		filePanelFa = getBoolean(sor);
      else if ( isKulcs(sor, "FILEPANELMINDENFILE") )
  		filePanelMindenFile = getBoolean(sor);
      else if ( isKulcs(sor, "FILEPANELMINDENISMERTFILE") )
		filePanelMindenIsmertFile = getBoolean(sor);
      else if ( isKulcs(sor, "FILEPANELEGYENIFILE") )
		filePanelEgyeniFile = getBoolean(sor);
      else if ( isKulcs(sor, "FILEPANELJAVABAK") )
		filePanelJavaBak = getBoolean(sor);
      else if ( isKulcs(sor, "FILEPANELJAVA") )
		filePanelJava = getBoolean(sor);
      else if ( isKulcs(sor, "FILEPANELCLASS") )
		filePanelClass = getBoolean(sor);
      else if ( isKulcs(sor, "FILEPANELJARZIP") )
		filePanelJarZip = getBoolean(sor);
      else if ( isKulcs(sor, "FILEPANELHTML") )
		filePanelHtml = getBoolean(sor);
      else if ( isKulcs(sor, "FILEPANELTXT") )
		filePanelTxt = getBoolean(sor);
      else if ( isKulcs(sor, "FILEPANELKEP") )
		filePanelKep = getBoolean(sor);
      else if ( isKulcs(sor, "FILEPANELHANG") )
		filePanelHang = getBoolean(sor);
      else if ( isKulcs(sor, "FILEPANELSAJATSTRING") )
        filePanelSajatString = getString(sor);
      else if ( isKulcs(sor, "FILEPANELSAJAT") )
		filePanelSajat = getBoolean(sor);
      else if ( isKulcs(sor, "TABULATOR") )
		Beallitasok.tabulator = getInteger(sor);
      else if ( isKulcs(sor, "GYORSSZERKESZTES") )
  		Beallitasok.gyorsSzerkesztes =  getBoolean(sor);
      else if ( isKulcs(sor, "BETOLTESKORSZINTAKSZISKIEMELES") )
		Beallitasok.betolteskorSzintakszisKiemeles =  getBoolean(sor);
      else if ( isKulcs(sor, "BETOLTESKORSORVEGISPACETOROL") )
		Beallitasok.betolteskorSorVegiSpaceTorol = getBoolean(sor);
      else if ( isKulcs(sor, "MENTESKORSORVEGJEL") )
		Beallitasok.menteskorSorvegjel = getStringCode(sor);
      else if ( isKulcs(sor, "MENTESKORVISSZAVONORESET") )
		Beallitasok.menteskorVisszavonoReset = getBoolean(sor);
      else if ( isKulcs(sor, "BIZTONSAGIMENTES") )
	    biztonsagiMentes = getBoolean(sor);
      else if ( isKulcs(sor, "FILEIKON") )
		Beallitasok.fileIkon = getBoolean(sor);
      else if ( isKulcs(sor, "FILEKITERJESZTES") )
  		Beallitasok.fileKiterjesztes =  getBoolean(sor);
      else if ( isKulcs(sor, "MARGOLEGYEN") )
		Beallitasok.margoLegyen = getBoolean(sor);
      else if ( isKulcs(sor, "MARGO") )
		Beallitasok.margo = getInteger(sor);
      else if ( isKulcs(sor, "SORSZAMLEGYEN") )
		Beallitasok.sorszamLegyen =  getBoolean(sor);
      else if ( isKulcs(sor, "BETUMERET") )
		Beallitasok.betuMeret = getInteger(sor);
      else if ( isKulcs(sor, "BETUSORTAVMERET") )
		Beallitasok.betuSorTavMeret = getInteger(sor);
      else if ( isKulcs(sor, "BETUKOVER") )
		Beallitasok.betuKover = getBoolean(sor);
      else if ( isKulcs(sor, "BETUDOLT") )
		Beallitasok.betuDolt = getBoolean(sor);
      else if ( isKulcs(sor, "HATTERSZIN") )
		Beallitasok.hatterColor = getColor(sor);
      else if ( isKulcs(sor, "OLDALSZELESZIN") )
		Beallitasok.oldalSzeleColor = getColor(sor);
      else if ( isKulcs(sor, "SZOVEGSZIN") )
		Beallitasok.szovegColor = getColor(sor);
      else if ( isKulcs(sor, "KIJELOLTSZIN") )
		Beallitasok.kijeloltColor = getColor(sor);
      else if ( isKulcs(sor, "KULCSSZOBETUKOVER") )
		Beallitasok.kulcsSzoBetuKover = getBoolean(sor);
      else if ( isKulcs(sor, "KULCSSZOBETUDOLT") )
		Beallitasok.kulcsSzoBetuDolt = getBoolean(sor);
      else if ( isKulcs(sor, "KULCSSZOSZIN") )
		Beallitasok.kulcsSzoColor = getColor(sor);
      else if ( isKulcs(sor, "SZTRINGSZIN") )
		Beallitasok.stringColor = getColor(sor);
      else if ( isKulcs(sor, "SZAMSZIN") )
		Beallitasok.szamColor = getColor(sor);
      else if ( isKulcs(sor, "HIBASZIN") )
		Beallitasok.hibaColor = getColor(sor);
      else if ( isKulcs(sor, "FUTASIHIBASZIN") )
  		Beallitasok.futasiHibaColor =  getColor(sor);
      else if ( isKulcs(sor, "STRUKTURASZIN") )
		Beallitasok.strukturaColor = getColor(sor);
      else if ( isKulcs(sor, "MEGJEGYZESSZIN") )
  		Beallitasok.megjegyzesColor =  getColor(sor);
      else if ( isKulcs(sor, "DOKUMENTUMMEGJEGYZESSZIN") )
  		Beallitasok.dokumentumMegjegyzesColor = getColor(sor);
      else if ( isKulcs(sor, "HTMLPARAMETERSZIN") )
  		Beallitasok.htmlParameterColor = getColor(sor);
      else if ( isKulcs(sor, "NYOMTATASSZINES") )
  		Beallitasok.nyomtatasSzines =  getBoolean(sor);
      else if ( isKulcs(sor, "NYOMTATASSZINTAKSZIS") )
		Beallitasok.nyomtatasSzintakszis = getBoolean(sor);
      else if ( isKulcs(sor, "NYOMTATASSORSZAM") )
		Beallitasok.nyomtatasSorszam =  getBoolean(sor);
      else if ( isKulcs(sor, "NYOMTATASBETUMERET") )
		Beallitasok.nyomtatasBetuMeret = getInteger(sor);
      else if ( isKulcs(sor, "NYOMTATASBETUSORTAVMERET") )
  		Beallitasok.nyomtatasBetuSorTavMeret = getInteger(sor);
      else if ( isKulcs(sor, "JAVASTRUKTURAKESLELTETES") )
		Beallitasok.javaStrukturaKesleltetes = getInteger(sor);
      else if ( isKulcs(sor, "JAVASTRUKTURALATHATOSAG") )
  		Beallitasok.javaStrukturaLathatosag = getBoolean(sor);
      else if ( isKulcs(sor, "JAVASTRUKTURATIPUS") )
		Beallitasok.javaStrukturaTipus = getBoolean(sor);
      else if ( isKulcs(sor, "JAVASTRUKTURAABC") )
		Beallitasok.javaStrukturaABC = getBoolean(sor);
      else if ( isKulcs(sor, "JAVABALMARGOBLOKK") )
		Beallitasok.javaBalMargoBlokk= getBoolean(sor);
      else if ( isKulcs(sor, "JAVASZERKESZTOZAROJELBLOKK") )
		Beallitasok.javaSzerkesztoZarojelBlokk = getBoolean(sor);
      else if ( isKulcs(sor, "HTMLNEZET") )
		Beallitasok.htmlNezet =  getBoolean(sor);
      else if ( isKulcs(sor, "HTMLNEZETKESLELTETES") )
		Beallitasok.htmlNezetKesleltetes = getInteger(sor);
      else if ( isKulcs(sor, "KILEPESKORMENT") )
		Beallitasok.kilepeskorMent = getBoolean(sor);
      else if ( isKulcs(sor, "FILEPANELTOOLTIPTEXT") )
		Beallitasok.filePanelToolTipText = getBoolean(sor);
      else if ( isKulcs(sor, "MENUSORALT") )
		Beallitasok.menuSorAlt = getBoolean(sor);
      else if ( isKulcs(sor, "BEALLITASOKINDEX") )
		Beallitasok.beallitasokIndex = getInteger(sor);
      else if ( isKulcs(sor, "JAVAC") )
		javac = getString(sor);
      else if ( isKulcs(sor, "JAVADOC") )
		javadoc = getString(sor);
      else if ( isKulcs(sor, "JAVASRCJAR") )
		javaSrcJar = getString(sor);
      else if ( isKulcs(sor, "JAVA") )
		java = getString(sor);
      else if ( isKulcs(sor, "JDKHELP") )
		JDKHelp = getString(sor);
      else if ( isKulcs(sor, "APPLETVIEWER") )
		appletViewer = getString(sor);
      else if ( isKulcs(sor, "CLASSPATHOS") )
		CPOS = getBoolean(sor);
      else if ( isKulcs(sor, "CLASSPATH") )
		CP = getString(sor);
      else if ( isKulcs(sor, "HOMEDIR") )
		homeDir = getString(sor);
      else if ( isKulcs(sor, "PARAMETERFUTTAT") )
		parameterFuttat = getString(sor);
      else if ( isKulcs(sor, "PARAMETERFORDITGNONE") )
		parameterForditGNone = getBoolean(sor);
      else if ( isKulcs(sor, "PARAMETERFORDITG") )
		parameterForditG = getBoolean(sor);
      else if ( isKulcs(sor, "PARAMETERFORDITO") )
		parameterForditO = getBoolean(sor);
      else if ( isKulcs(sor, "PARAMETERFORDITNOWARN") )
		parameterForditNowarn = getBoolean(sor);
      else if ( isKulcs(sor, "PARAMETERFORDITVERBOSE") )
		parameterForditVerbose = getBoolean(sor);
      else if ( isKulcs(sor, "PARAMETERFORDITDEPRECATION") )
		parameterForditDeprecation = getBoolean(sor);
      else if ( isKulcs(sor, "PARAMETERFORDITFILEKONYVTAR") )
		parameterForditFileKonyvtar = getBoolean(sor);
      else if ( isKulcs(sor, "PARAMETERFORDITFOOSZTALYKONYVTAR") )
		parameterForditFoOsztalyKonyvtar = getBoolean(sor);
      else if ( isKulcs(sor, "PARAMETERFORDITSAJATKONYVTARSTRING") )
		parameterForditSajatKonyvtarString = getString(sor);
      else if ( isKulcs(sor, "PARAMETERFORDITSAJATKONYVTAR") )
		parameterForditSajatKonyvtar = getBoolean(sor);
      else if ( isKulcs(sor, "PARAMETERFORDITSAJATSTRING") )
		parameterForditSajatString = getString(sor);
      else if ( isKulcs(sor, "PARAMETERFORDITSAJAT") )
		parameterForditSajat = getBoolean(sor);
      else if ( isKulcs(sor, "PARAMETERFOFILE") )
		parameterFoFile = getString(sor);
      else if ( isKulcs(sor, "CSOMAG") )
		csomag.add(getString(sor));
      else if ( isKulcs(sor, "ALMEVAN") )
		kereses.add(getString(sor));
      else if ( isKulcs(sor, "KERESESCSERE") )
		keresesCsere.add(getString(sor));
      else if ( isKulcs(sor, "KERESESKISNAGYBETU") )
		keresesKisNagyBetu = getBoolean(sor);
      else if ( isKulcs(sor, "KERESESKURZORTOL") )
		keresesKurzortol = getBoolean(sor);
      else if ( isKulcs(sor, "KERESESTELJESSZORA") )
		keresesTeljesSzora = getBoolean(sor);
      else if ( isKulcs(sor, "KERESESLEFELE") )
		keresesLefele = getBoolean(sor);
      else if ( isKulcs(sor, "NYOMTATASIKEPPOZX") )
		nyomtatasiKepPozX = getInteger(sor);
      else if ( isKulcs(sor, "NYOMTATASIKEPPOZY") )
		nyomtatasiKepPozY = getInteger(sor);
      else if ( isKulcs(sor, "NYOMTATASIKEPSZELESSEG") )
		nyomtatasiKepSzelesseg = getInteger(sor);
      else if ( isKulcs(sor, "NYOMTATASIKEPMAGASSAG") )
		nyomtatasiKepMagassag = getInteger(sor);
      else if ( isKulcs(sor, "NYOMTATASIKEPNAGYITAS") )
		nyomtatasiKepNagyitas = getInteger(sor);
      else if ( isKulcs(sor, "OSZTALYBONGESZO") )
		osztalyBongeszo.add(getString(sor));
      else if ( isKulcs(sor, "OSZTALYELEMZOPOZX") )
		osztalyElemzoPozX = getInteger(sor);
      else if ( isKulcs(sor, "OSZTALYELEMZOPOZY") )
		osztalyElemzoPozY = getInteger(sor);
      else if ( isKulcs(sor, "OSZTALYELEMZOSZELESSEG") )
		osztalyElemzoSzelesseg = getInteger(sor);
      else if ( isKulcs(sor, "OSZTALYELEMZOMAGASSAG") )
		osztalyElemzoMagassag = getInteger(sor);
      else if ( isKulcs(sor, "OSZTALYELEMZOBELSOOSZTALY") )
		osztalyElemzoBelsoOsztaly = getBoolean(sor);
      else if ( isKulcs(sor, "OSZTALYELEMZOCSOMAG") )
		osztalyElemzoCsomag = getBoolean(sor);
      else if ( isKulcs(sor, "OSZTALYELEMZOLATHATOSAGA") )
		osztalyElemzoLathatosaga = getBoolean(sor);
      else if ( isKulcs(sor, "OSZTALYELEMZOINTERFESZ") )
		osztalyElemzoInterfesz = getBoolean(sor);
      else if ( isKulcs(sor, "OSZTALYELEMZOKONSTRUKTOR") )
		osztalyElemzoKonstruktor = getBoolean(sor);
      else if ( isKulcs(sor, "OSZTALYELEMZOKOZVETLENOS") )
		osztalyElemzoKozvetlenOs = getBoolean(sor);
      else if ( isKulcs(sor, "OSZTALYELEMZOMETODUS") )
		osztalyElemzoMetodus = getBoolean(sor);
      else if ( isKulcs(sor, "OSZTALYELEMZOMEZO") )
		osztalyElemzoMezo = getBoolean(sor);
      else if ( isKulcs(sor, "OSZTALYELEMZOOSSZESKONSTRUKTOR") )
		osztalyElemzoOsszesKonstruktor = getBoolean(sor);
      else if ( isKulcs(sor, "OSZTALYELEMZOOSSZESOSE") )
		osztalyElemzoOsszesOse = getBoolean(sor);
      else if ( isKulcs(sor, "OSZTALYELEMZOOSSZESPUBMETOD") )
		osztalyElemzoOsszesPubMetod = getBoolean(sor);
      else if ( isKulcs(sor, "OSZTALYELEMZOOSSZESPUBMEZO") )
		osztalyElemzoOsszesPubMezo = getBoolean(sor);
      else if ( isKulcs(sor, "OSZTALYELEMZO") ) {
		// Unlike the scalar OSZTALYELEMZO... switches above, this key can repeat, and each
		// occurrence appends its text to osztalyElemzo.
		osztalyElemzo.add(getString(sor));
      }
	  else if ( isKulcs(sor, "BEZART") ) {
		// Stores each closed file as a name followed by one Integer. mentes writes these back in
		// pairs, so the layout must stay name-then-number.
		getFilePozicio(bezartFajlok, sor, 1);
	  }
    } catch (Exception e) {;}
  }

  /**
   * A beállítások betöltése.
   */
  public static void betoltes() {
    // Only the open-file and reload lists are emptied first. KONYVJELZO, CSOMAG, ALMEVAN,
    // KERESESCSERE, OSZTALYBONGESZO, OSZTALYELEMZO and BEZART lines append to whatever their
    // vectors already hold.
    betoltFajlok.clear();
    ujraBetolt.clear();
    // Values read from disk count as saved, so the dirty flag starts clear.
    megvaltozott = false;
    try {
      // FileReader uses the platform default charset, the same one FileWriter uses in mentes, so
      // the accented comment lines read back as written.
      BufferedReader in = new BufferedReader ( new FileReader (getBeallitasokUtvonala() + beallitasok) );
      String sor;
      while ( (sor = in.readLine()) != null ) {
        // A line whose first character is '#' is skipped whole, which covers every header and
        // section heading mentes writes.
        if ( !sor.startsWith(MEGJEGYZES + "") ) {
          // Anything from the first '#' onward is dropped. A value that contains '#' is therefore
          // truncated there, and a space left before it stays part of the value.
          int i = sor.indexOf(MEGJEGYZES);
          if ( i != -1 )
            sor = sor.substring(0, i);
          ertelmezes(sor);
        }
      }
      in.close();
    }
    catch (Exception e) {
      // Any I/O failure ends the reading loop. Lines interpreted before the failure keep their
      // effect, and the start is marked as a first start.
      elsoInditas = true;
    }
    // Ha a verzió szám nem azonos, akkor mindenképen bekerüljön a figyelmeztetés.
    if ( !"1.01_T2004.08.28".equals(Beallitasok.programVerzio) )
      Beallitasok.inditasnalHibaFigyelmeztetes = true;
  }
  /**
   * Feltétel nélkül kimenti a beállításokat.
   */
  public static void kilepesElottiKimentes() {
    // Writes unconditionally, whatever kilepeskorMent says. It is the variant meant for program
    // exit.
    mentes();
  }
  /**
   * Csak akkor ment, ha a <b>kilepeskorMent</b> ki van kapcsolva.
   * Figyelem: Programzáráskor, ezt biztosan a <b>kilepesElottiKimentes()</b> -el kell helyetesíteni!
   */
  public static void kimentes() {
    // Ha kilépéskor úgyis ment, akkor most nem kell kimenteni.
    if ( kilepeskorMent )
      return;
    // Reached only when kilepeskorMent is false; the settings are then written whenever this is
    // called.
    mentes();
  }
  private static void mentes() {
    try {
      // FileWriter creates the file or truncates an existing one. If the settings directory does
      // not exist, the constructor throws and the catch below reports the error.
      FileWriter fo = new FileWriter (getBeallitasokUtvonala() + beallitasok);
      // The header lines start with '#', so betoltes skips them when reading the file back.
      fo.write("#Free Java beállításait tartalmazó fájl." + SORVEG);
      // The loader matches keys by name, so scalar lines may appear in any order. Only repeated
      // list keys such as ALMEVAN depend on file order, because they are appended as read.
      fo.write("#Az értékek kötött sorrendüek." + SORVEG);
      fo.write("#Ne változtassa meg a tartalmát, ha nem ért hozzá!" + SORVEG + SORVEG);
      // Writes the current version literally, so after one save the file no longer triggers the
      // version-mismatch warning in betoltes.
      fo.write("PROGRAMVERZIO=1.01_T2004.08.28" + SORVEG);
      fo.write("NYELVIFILE=" + nyelviFile + SORVEG);
      fo.write("INDITASNALHIBAFIGYELMEZTETES=" + getBoolean(inditasnalHibaFigyelmeztetes) + SORVEG);
      fo.write("INDITASNALSEGITSEG=" + getBoolean(inditasnalSegitseg) + SORVEG);

      // Section headings are built from MEGJEGYZES and therefore start with '#', so the loader
      // ignores them.
      fo.write(SORVEG + MEGJEGYZES + "A fő ablak adatai:" + SORVEG + SORVEG);
      fo.write("POZX=" + pozX + SORVEG);
      fo.write("POZY=" + pozY + SORVEG);
      fo.write("SZELESSEG=" + szelesseg + SORVEG);
      fo.write("MAGASSAG=" + magassag + SORVEG);
      fo.write("SPLITPANEKEPERNYOPOZ=" + splitPaneKepernyoPoz + SORVEG);
      fo.write("SPLITPANESZERKESZTOPOZ=" + splitPaneSzerkesztoPoz + SORVEG);
      fo.write("SPLITPANESTRUKTURAPOZ=" + splitPaneStrukturaPoz + SORVEG);

      fo.write("SEGITSEGPOZX=" + segitsegPozX + SORVEG);
      fo.write("SEGITSEGPOZY=" + segitsegPozY + SORVEG);
      fo.write("SEGITSEGSZELESSEG=" + segitsegSzelesseg + SORVEG);
      fo.write("SEGITSEGMAGASSAG=" + segitsegMagassag + SORVEG);

      fo.write("SEGITSEGDIALOGPOZX=" + segitsegDialogPozX + SORVEG);
      fo.write("SEGITSEGDIALOGPOZY=" + segitsegDialogPozY + SORVEG);
      fo.write("SEGITSEGDIALOGSZELESSEG=" + segitsegDialogSzelesseg + SORVEG);
      fo.write("SEGITSEGDIALOGMAGASSAG=" + segitsegDialogMagassag + SORVEG);

      fo.write("JDKSEGITSEGPOZX=" + JDKSegitsegPozX + SORVEG);
      fo.write("JDKSEGITSEGPOZY=" + JDKSegitsegPozY + SORVEG);
      fo.write("JDKSEGITSEGSZELESSEG=" + JDKSegitsegSzelesseg + SORVEG);
      fo.write("JDKSEGITSEGMAGASSAG=" + JDKSegitsegMagassag + SORVEG);
      fo.write("JDKSEGITSEGSPLITPANESTRUKTURAPOZ=" + JDKSegitsegSplitPaneStrukturaPoz + SORVEG);
      fo.write("JDKSEGITSEGUTOLSO=" + JDKSegitsegUtolso + SORVEG);

      fo.write("NEZETESZKOZSOR=" + getBoolean(nezetEszkozSor) + SORVEG);
      fo.write("NEZETFILEPANEL=" + getBoolean(nezetFilePanel) + SORVEG);
      fo.write("NEZETSTRUKTURAPANEL=" + getBoolean(nezetStrukturaPanel) + SORVEG);
      fo.write("NEZETSTATUSZSOR=" + getBoolean(nezetStatuszSor) + SORVEG);
      fo.write("#  Az eszközsor részei:" + SORVEG);
      fo.write("NEZETESZKOZSORFILE=" + getBoolean(nezetEszkozSorFile) + SORVEG);
      fo.write("NEZETESZKOZSORVISSZAVONAS=" + getBoolean(nezetEszkozSorVisszavonas) + SORVEG);
      fo.write("NEZETESZKOZSORVAGOLAP=" + getBoolean(nezetEszkozSorVagolap) + SORVEG);
      fo.write("NEZETESZKOZSORBEILLESZTO=" + getBoolean(nezetEszkozSorBeilleszto) + SORVEG);
      fo.write("NEZETESZKOZSORKERESES=" + getBoolean(nezetEszkozSorKereses) + SORVEG);
      fo.write("NEZETESZKOZSORKIMENETEK=" + getBoolean(nezetEszkozSorKimenetek) + SORVEG);
      fo.write("NEZETESZKOZSORFILEFUTTATAS=" + getBoolean(nezetEszkozSorFileFuttatas) + SORVEG);
      fo.write("NEZETESZKOZSORFOFILEFUTTATAS=" + getBoolean(nezetEszkozSorFoFileFuttatas) + SORVEG);
      fo.write("KINEZET=" + kinezet + SORVEG);

      // BETOLT lines and BETOLTINDEX are written only when there are open files.
      if ( betoltFajlok.size() > 0 ) {
        fo.write(SORVEG + MEGJEGYZES + "A szerkesztésre betöltött fájlok:" + SORVEG);
        // Steps by two because each open file has a name entry and an Integer entry. An odd size
        // makes get(i+1) throw, which ends the save early and shows the error dialog.
        for ( int i = 0; i < betoltFajlok.size(); i+=2 )
          fo.write("BETOLT=" + betoltFajlok.get(i).toString() + "," + betoltFajlok.get(i+1).toString() + SORVEG);
        fo.write("BETOLTINDEX=" + betoltIndex + SORVEG);
      }

      // The bookmark heading is always written, even when there are no bookmarks.
      fo.write(SORVEG + MEGJEGYZES + "A szerkesztésre betöltött fájlok könyjelzői:" + SORVEG);
      // Writes name,x,y per bookmark from JavaText.konyvjelzok. On loading, getFilePozicio with
      // two numbers reads each line back into three entries of the konyvjelzok vector.
      for ( int i = 0; i < JavaText.konyvjelzok.length; i++ ) {
        fo.write("KONYVJELZO=" + JavaText.konyvjelzok[i].file + "," + JavaText.konyvjelzok[i].x + "," + JavaText.konyvjelzok[i].y + SORVEG);
      }

      // Reload entries are written only when there are some, one UJRABETOLT line each, in vector
      // order.
      if ( ujraBetolt.size() > 0 ) {
        fo.write(SORVEG + MEGJEGYZES + "Az újra betölthető fájlok:" + SORVEG);
        for ( int i = 0; i < ujraBetolt.size(); i++ )
          fo.write("UJRABETOLT=" + ujraBetolt.get(i).toString() + SORVEG);
      }

      fo.write(SORVEG + MEGJEGYZES + "A Fájl Panel adatai:" + SORVEG);
      fo.write("FILEPANELFA=" + getBoolean(filePanelFa) + SORVEG);
      fo.write("FILEPANELMINDENFILE=" + getBoolean(filePanelMindenFile) + SORVEG);
      fo.write("FILEPANELMINDENISMERTFILE=" + getBoolean(filePanelMindenIsmertFile) + SORVEG);
      fo.write("FILEPANELEGYENIFILE=" + getBoolean(filePanelEgyeniFile) + SORVEG);
      fo.write("FILEPANELJAVA=" + getBoolean(filePanelJava) + SORVEG);
      fo.write("FILEPANELCLASS=" + getBoolean(filePanelClass) + SORVEG);
      fo.write("FILEPANELJAVABAK=" + getBoolean(filePanelJavaBak) + SORVEG);
      fo.write("FILEPANELJARZIP=" + getBoolean(filePanelJarZip) + SORVEG);
      fo.write("FILEPANELHTML=" + getBoolean(filePanelHtml) + SORVEG);
      fo.write("FILEPANELTXT=" + getBoolean(filePanelTxt) + SORVEG);
      fo.write("FILEPANELKEP=" + getBoolean(filePanelKep) + SORVEG);
      fo.write("FILEPANELHANG=" + getBoolean(filePanelHang) + SORVEG);
      fo.write("FILEPANELSAJAT=" + getBoolean(filePanelSajat) + SORVEG);
      fo.write("FILEPANELSAJATSTRING=" + filePanelSajatString + SORVEG);

      fo.write(SORVEG + MEGJEGYZES + "Általános beállítások:" + SORVEG);
      fo.write("TABULATOR=" + tabulator + SORVEG);
      fo.write("GYORSSZERKESZTES=" + getBoolean(gyorsSzerkesztes) + SORVEG );
      fo.write("BETOLTESKORSZINTAKSZISKIEMELES=" + getBoolean(betolteskorSzintakszisKiemeles) + SORVEG );
      fo.write("BETOLTESKORSORVEGISPACETOROL=" + getBoolean(betolteskorSorVegiSpaceTorol) + SORVEG );
      // Example: a carriage return plus line feed is written as \13\10, and a null line end is
      // written as auto.
      fo.write("MENTESKORSORVEGJEL=" + getCodeString(menteskorSorvegjel) + SORVEG );
      fo.write("MENTESKORVISSZAVONORESET=" + getBoolean(menteskorVisszavonoReset) + SORVEG );
      fo.write("BIZTONSAGIMENTES=" + getBoolean(biztonsagiMentes) + SORVEG );
      fo.write("FILEIKON=" + getBoolean(fileIkon) + SORVEG );
      fo.write("FILEKITERJESZTES=" + getBoolean(fileKiterjesztes) + SORVEG );
      fo.write("MARGOLEGYEN=" + getBoolean(margoLegyen) + SORVEG );
      fo.write("MARGO=" + margo + SORVEG);
      fo.write("SORSZAMLEGYEN=" + getBoolean(sorszamLegyen) + SORVEG );
      fo.write("BETUMERET=" + betuMeret + SORVEG);
      fo.write("BETUSORTAVMERET=" + betuSorTavMeret + SORVEG);
      fo.write("BETUKOVER=" + getBoolean(betuKover) + SORVEG );
      fo.write("BETUDOLT=" + getBoolean(betuDolt) + SORVEG );
      // getColor(Color) writes (r,g,b) with no spaces, the exact form getColor(String) can parse
      // back.
      fo.write("HATTERSZIN=" + getColor(hatterColor) + SORVEG);
      fo.write("OLDALSZELESZIN=" + getColor(oldalSzeleColor) + SORVEG);
      fo.write("SZOVEGSZIN=" + getColor(szovegColor) + SORVEG);
      fo.write("KIJELOLTSZIN=" + getColor(kijeloltColor) + SORVEG);
      fo.write("KULCSSZOBETUKOVER=" + getBoolean(kulcsSzoBetuKover) + SORVEG );
      fo.write("KULCSSZOBETUDOLT=" + getBoolean(kulcsSzoBetuDolt) + SORVEG );
      fo.write("KULCSSZOSZIN=" + getColor(kulcsSzoColor) + SORVEG);
      fo.write("SZTRINGSZIN=" + getColor(stringColor) + SORVEG);
      fo.write("SZAMSZIN=" + getColor(szamColor) + SORVEG);
      fo.write("HIBASZIN=" + getColor(hibaColor) + SORVEG);
      fo.write("FUTASIHIBASZIN=" + getColor(futasiHibaColor) + SORVEG);
      fo.write("STRUKTURASZIN=" + getColor(strukturaColor) + SORVEG);
      fo.write("MEGJEGYZESSZIN=" + getColor(megjegyzesColor) + SORVEG);
      fo.write("DOKUMENTUMMEGJEGYZESSZIN=" + getColor(dokumentumMegjegyzesColor) + SORVEG);
      fo.write("HTMLPARAMETERSZIN=" + getColor(htmlParameterColor) + SORVEG);
      fo.write("NYOMTATASSZINES=" + getBoolean(nyomtatasSzines) + SORVEG);
      fo.write("NYOMTATASSZINTAKSZIS=" + getBoolean(nyomtatasSzintakszis) + SORVEG );
      fo.write("NYOMTATASSORSZAM=" + getBoolean(nyomtatasSorszam) + SORVEG );
      fo.write("NYOMTATASBETUMERET=" + nyomtatasBetuMeret + SORVEG);
      fo.write("NYOMTATASBETUSORTAVMERET=" + nyomtatasBetuSorTavMeret + SORVEG);
      fo.write("JAVASTRUKTURAKESLELTETES=" + javaStrukturaKesleltetes + SORVEG);
      fo.write("JAVASTRUKTURALATHATOSAG=" + getBoolean(javaStrukturaLathatosag) + SORVEG );
      fo.write("JAVASTRUKTURATIPUS=" + getBoolean(javaStrukturaTipus) + SORVEG );
      fo.write("JAVASTRUKTURAABC=" + getBoolean(javaStrukturaABC) + SORVEG );
      fo.write("JAVABALMARGOBLOKK=" + getBoolean(javaBalMargoBlokk) + SORVEG );
      fo.write("JAVASZERKESZTOZAROJELBLOKK=" + getBoolean(javaSzerkesztoZarojelBlokk) + SORVEG );
      fo.write("HTMLNEZET=" + getBoolean(htmlNezet) + SORVEG );
      fo.write("HTMLNEZETKESLELTETES=" + htmlNezetKesleltetes + SORVEG );
      fo.write("KILEPESKORMENT=" + getBoolean(kilepeskorMent) + SORVEG );
      fo.write("FILEPANELTOOLTIPTEXT=" + getBoolean(filePanelToolTipText) + SORVEG );
      fo.write("MENUSORALT=" + getBoolean(menuSorAlt) + SORVEG );
      fo.write("BEALLITASOKINDEX=" + beallitasokIndex + SORVEG);

      fo.write(SORVEG + MEGJEGYZES + "A JDK útvonalai:" + SORVEG);
      fo.write("JAVAC=" + javac + SORVEG);
      fo.write("JAVA=" + java + SORVEG);
      fo.write("APPLETVIEWER=" + appletViewer + SORVEG);
      fo.write("JAVADOC=" + javadoc + SORVEG);
      fo.write("JAVASRCJAR=" + javaSrcJar + SORVEG);
      fo.write("JDKHELP=" + JDKHelp + SORVEG);
      // CLASSPATHOS is written before CLASSPATH. The order does not matter on reading, because
      // keys are compared whole.
      fo.write("CLASSPATHOS=" + getBoolean(CPOS) + SORVEG);
      fo.write("CLASSPATH=" + CP + SORVEG);
      fo.write("HOMEDIR=" + homeDir + SORVEG);

      fo.write(SORVEG + MEGJEGYZES + "A futási/fordítási paraméterek:" + SORVEG);
      fo.write("PARAMETERFUTTAT=" + parameterFuttat + SORVEG);
      fo.write("PARAMETERFORDITG=" + getBoolean(parameterForditG) + SORVEG);
      fo.write("PARAMETERFORDITGNONE=" + getBoolean(parameterForditGNone) + SORVEG);
      fo.write("PARAMETERFORDITO=" + getBoolean(parameterForditO) + SORVEG);
      fo.write("PARAMETERFORDITNOWARN=" + getBoolean(parameterForditNowarn) + SORVEG);
      fo.write("PARAMETERFORDITVERBOSE=" + getBoolean(parameterForditVerbose) + SORVEG);
      fo.write("PARAMETERFORDITDEPRECATION=" + getBoolean(parameterForditDeprecation) + SORVEG);
      fo.write("PARAMETERFORDITFILEKONYVTAR=" + getBoolean(parameterForditFileKonyvtar) + SORVEG);
      fo.write("PARAMETERFORDITFOOSZTALYKONYVTAR=" + getBoolean(parameterForditFoOsztalyKonyvtar) + SORVEG);
      fo.write("PARAMETERFORDITSAJATKONYVTAR=" + getBoolean(parameterForditSajatKonyvtar) + SORVEG);
      fo.write("PARAMETERFORDITSAJATKONYVTARSTRING=" + parameterForditSajatKonyvtarString + SORVEG);
      fo.write("PARAMETERFORDITSAJAT=" + getBoolean(parameterForditSajat) + SORVEG);
      fo.write("PARAMETERFORDITSAJATSTRING=" + parameterForditSajatString + SORVEG);
      fo.write("PARAMETERFOFILE=" + parameterFoFile + SORVEG);

      fo.write(SORVEG + MEGJEGYZES + "Az új fájl ablak adatai:" + SORVEG);
      // One CSOMAG line per entry. Since betoltes does not clear csomag, its contents come only
      // from the file at start-up plus whatever the program adds.
      for ( int i = 0; i < csomag.size(); i++ )
        fo.write("CSOMAG=" + csomag.get(i).toString() + SORVEG);

      fo.write(SORVEG + MEGJEGYZES + "A keresés/csere ablak adatai:" + SORVEG);
      fo.write("KERESESKISNAGYBETU=" + getBoolean(keresesKisNagyBetu) + SORVEG );
      fo.write("KERESESKURZORTOL=" + getBoolean(keresesKurzortol) + SORVEG );
      fo.write("KERESESTELJESSZORA=" + getBoolean(keresesTeljesSzora) + SORVEG );
      fo.write("KERESESLEFELE=" + getBoolean(keresesLefele) + SORVEG );
      // Search history is written under the key ALMEVAN, which ertelmezes maps back into kereses.
      for ( int i = 0; i < kereses.size(); i++ )
        fo.write("ALMEVAN=" + kereses.get(i).toString() + SORVEG);
      for ( int i = 0; i < keresesCsere.size(); i++ )
        fo.write("KERESESCSERE=" + keresesCsere.get(i).toString() + SORVEG);

      fo.write(SORVEG + MEGJEGYZES + "A Fájl nyomtatási képe ablak adatai:" + SORVEG);
      fo.write("NYOMTATASIKEPPOZX=" + nyomtatasiKepPozX + SORVEG);
      fo.write("NYOMTATASIKEPPOZY=" + nyomtatasiKepPozY + SORVEG);
      fo.write("NYOMTATASIKEPSZELESSEG=" + nyomtatasiKepSzelesseg + SORVEG);
      fo.write("NYOMTATASIKEPMAGASSAG=" + nyomtatasiKepMagassag + SORVEG);
      fo.write("NYOMTATASIKEPNAGYITAS=" + nyomtatasiKepNagyitas + SORVEG );

      // Class-browser entries are written only when there are some.
      if ( osztalyBongeszo.size() > 0 ) {
        fo.write(SORVEG + MEGJEGYZES + "Az osztály böngésző ablak adatai:" + SORVEG);
        for ( int i = 0; i < osztalyBongeszo.size(); i++ )
          fo.write("OSZTALYBONGESZO=" + osztalyBongeszo.get(i).toString() + SORVEG);
      }

      fo.write(SORVEG + MEGJEGYZES + "Az osztály elemző ablak adatai:" + SORVEG);
      fo.write("OSZTALYELEMZOPOZX=" + osztalyElemzoPozX + SORVEG);
      fo.write("OSZTALYELEMZOPOZY=" + osztalyElemzoPozY + SORVEG);
      fo.write("OSZTALYELEMZOSZELESSEG=" + osztalyElemzoSzelesseg + SORVEG);
      fo.write("OSZTALYELEMZOMAGASSAG=" + osztalyElemzoMagassag + SORVEG);
      fo.write("OSZTALYELEMZOCSOMAG=" + getBoolean(osztalyElemzoCsomag) + SORVEG );
      fo.write("OSZTALYELEMZOLATHATOSAGA=" + getBoolean(osztalyElemzoLathatosaga) + SORVEG );
      fo.write("OSZTALYELEMZOINTERFESZ=" + getBoolean(osztalyElemzoInterfesz) + SORVEG );
      fo.write("OSZTALYELEMZOBELSOOSZTALY=" + getBoolean(osztalyElemzoBelsoOsztaly) + SORVEG );
      fo.write("OSZTALYELEMZOKONSTRUKTOR=" + getBoolean(osztalyElemzoKonstruktor) + SORVEG );
      fo.write("OSZTALYELEMZOOSSZESKONSTRUKTOR=" + getBoolean(osztalyElemzoOsszesKonstruktor) + SORVEG );
      fo.write("OSZTALYELEMZOKOZVETLENOS=" + getBoolean(osztalyElemzoKozvetlenOs) + SORVEG );
      fo.write("OSZTALYELEMZOMETODUS=" + getBoolean(osztalyElemzoMetodus) + SORVEG );
      fo.write("OSZTALYELEMZOMEZO=" + getBoolean(osztalyElemzoMezo) + SORVEG );
      fo.write("OSZTALYELEMZOOSSZESOSE=" + getBoolean(osztalyElemzoOsszesOse) + SORVEG );
      fo.write("OSZTALYELEMZOOSSZESPUBMETOD=" + getBoolean(osztalyElemzoOsszesPubMetod) + SORVEG );
      fo.write("OSZTALYELEMZOOSSZESPUBMEZO=" + getBoolean(osztalyElemzoOsszesPubMezo) + SORVEG );
      // One OSZTALYELEMZO line per entry, after the scalar OSZTALYELEMZO... switches. The loader
      // distinguishes them by full key name.
      for ( int i = 0; i < osztalyElemzo.size(); i++ )
        fo.write("OSZTALYELEMZO=" + osztalyElemzo.get(i).toString() + SORVEG);

      // Closed-file positions are written in name,number pairs, matching the layout getFilePozicio
      // builds with one number.
      if ( bezartFajlok.size() > 0 ) {
        fo.write(SORVEG + SORVEG + MEGJEGYZES + "A bezárt fájlok kurzor pozíciója:" + SORVEG);
        for ( int i = 0; i < bezartFajlok.size(); i+=2 )
          fo.write("BEZART=" + bezartFajlok.get(i).toString() + "," + bezartFajlok.get(i+1).toString() + SORVEG);
      }

      // close() flushes the buffered writer. A failure here also lands in the catch and leaves the
      // dirty flag set.
      fo.close();
      // The flag is cleared only after close succeeds. If any write throws, the flag stays set and
      // the user is told.
      megvaltozott = false;
    }catch (Exception e) {
      // The error dialog has no parent window and no title. The full path of the settings file is
      // passed to Nyelv.get along with the message key TellaNex.ErrorSave.
      JOptionPane.showMessageDialog(null, Nyelv.get("TellaNex.ErrorSave", getBeallitasokUtvonala() + beallitasok),
          null, JOptionPane.ERROR_MESSAGE);
    }
      // Runs after the try/catch, so it is called whether the save succeeded or failed.
      FileTabbedPane.frissit();
  }


  /**
   * Jelezni, hogy valamilyen adata megváltozott a beállításoknak.
   */
  public static void megvaltozott() {
    // Only marks the settings as changed; it does not trigger a save.
    megvaltozott = true;
  }

  /**
   * Megváltozott-e valamely beállítás?
   */
  public static boolean isMegvaltozott() {
    // Returns the flag that megvaltozott() sets and that betoltes and a successful mentes clear.
    return megvaltozott;
  }

  /**
   * True when betoltes could not read the settings file during class initialisation.
   */
  public static boolean isElsoInditas() {
    return elsoInditas;
  }

}
