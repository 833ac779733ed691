/*
 * Keeps every text the program shows in one static map from key to text, and hands texts out with
 * their mnemonics split off, {n} turned into line breaks and {0}..{4} filled in. reset fills the
 * map with built-in Hungarian texts. betoltes then lays a properties-style file from the language
 * directory on top; if that file is missing it falls back to the default locale's file and then to
 * the English one. When a translation's info.version differs from the built-in one, the English
 * file is read first, so keys the translation lacks still get English text. Class loading creates
 * the language directory and runs this load for the file named in Beallitasok.nyelviFile.
 * getNyelvInfok reads only the info. lines of each file to describe the languages on offer, and
 * ellenorzes lists the keys a file lacks; every load replaces the shared map seen by all callers.
 */
package tellanex;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.AbstractButton;

/**
 * Nyelvi szovegek kezelese: a beepitett magyar alapszovegek es a
 * language konyvtarban talalhato nyelvi fajlok betoltese.
 */

public class Nyelv
{ //Konstansok
  /**
   * Read once when the class loads. Its ISO3 country code forms the fallback name
   * TellaNex_<code>.properties in betoltes, and the static initializer prints it.
   */
  public static final Locale locale = Locale.getDefault(); //Alapertelmezett nyelv
  /**
   * Single store for all texts: a plain key maps to its display text, and MENUJEL followed by a
   * key maps to a one-character mnemonic string written by add. This declaration must stay above
   * the static block, because static initializers run in textual order and the block's call into
   * betoltes and reset needs the map to exist already.
   */
  private static final HashMap kulcsok = new HashMap(1500);
  /**
   * Platform line separator from the system property, or "\n" when the property is absent. get
   * puts a plain "\n" for {n}, not this value.
   */
  public static final String SORVEG = System.getProperty("line.separator","\n");
  /**
   * Every file reader here skips a line whose very first character is this. The test runs before
   * trimming, so an indented '#' line is passed on and parsed like any other line.
   */
  public static final char MEGJEGYZES = '#';
  /**
   * Only the first occurrence splits a line, so a value may contain '=' itself. A line that starts
   * with it or has none is ignored, because the split position must be greater than zero.
   */
  public static final char SEP = '='; //Kulcs-ertek elvalaszto
  /**
   * Marks the mnemonic letter inside a text, and a doubled pair counts as literal. It also
   * prefixes the map key under which add stores that mnemonic.
   */
  private static final char MENUJEL = '_'; //Menu gyorsbillentyu jelzo karakter
  /**
   * Runs once, when the class is first used: it logs the country code, makes sure a language
   * directory exists, then loads the saved language choice, which also writes the resolved file
   * name back to the settings.
   */
  static
  { System.out.println("locale.getISO3Country(): "+locale.getISO3Country());
    // Any failure while creating the directory is swallowed, and loading goes on with whatever
    // files can still be read.
    try
    { File dir = new File("language");
      // If a plain file named language is in the way, mkdir returns false without an exception and
      // nothing else changes.
      if( !dir.exists() || dir.isFile() ) //language konyvtar letrehozasa
      { dir.mkdir();
      }
    } catch(Exception e){}
    // The saved name may be null or point to a missing file; betoltes then resolves a fallback.
    betoltes(Beallitasok.nyelviFile);
  }

  /**
   * Clears the map and refills it with the built-in Hungarian texts through add, so their
   * mnemonics are split out exactly as for file entries. Every load with reset enabled starts from
   * this set, so a translation file only has to hold the keys it changes. ellenorzes also takes
   * the resulting key set as the full list of expected keys.
   */
  public static void reset() //Beepitett magyar alapszovegek
  {
    // Clearing drops all entries of the previous language, including its underscore-prefixed
    // mnemonic entries.
    kulcsok.clear();

    //info sor, a nyelvek kozotti valasztas adatai
    add("info.name", "Sample Author");
    add("info.email","author@mail.example");
    add("info.englishLanguage","Hungary");
    add("info.language","Magyar");
    add("info.version","1.01_T2004.08.28");
    // The info. prefix stops add from taking the underscore in the embedded file name as a
    // mnemonic marker, so the text keeps it.
    add("info.scrollText","Hello vil\u00e1g!!! ;-) Boldog vagyok, hogy el\u00e9rkeztem ahhoz a ponthoz amikor m\u00e1r \u00e9rdemes egy programot t\u00f6bbnyelv\u0171s\u00edteni. <= (Pont :-) Ha ennek ellen\u00e9re Te m\u00e9gsem a saj\u00e1t anyanyelveden olvasod most ezt a sz\u00f6veget, akkor a Free Java program language k\u00f6nyvt\u00e1r\u00e1ban tal\u00e1lhat\u00f3 angol(TellaNex_GBR.properties) nyelvi f\u00e1jl csak arra v\u00e1r, hogy leford\u00edtsd! \u00c9s persze visszak\u00fcld nekem, hogy m\u00e1sok m\u00e1r azzal haszn\u00e1lhass\u00e1k a Free Java-t! Sok sikert! \u00c9s programhib\u00e1kt\u00f3l mentes munk\u00e1t k\u00edv\u00e1nok mindenkinek!");
    // Stored here as text. For language files, nyelvErtelmezes parses the matching lines with
    // Integer.parseInt.
    add("info.x","-1");
    add("info.y","-1");
    // Empty values make get print a warning and return the string "null" for these keys. Language
    // files gather their tool tips through nyelvErtelmezes instead.
    add("info.toolTip.1","");
    add("info.toolTip.2","");
    add("info.toolTip.3","");
    add("info.toolTip.4","");

    //Fomenu
    add("File", "_F\u00e1jl");
    // The underscore need not come first: the letter right after it, here j, becomes the mnemonic.
    add("File.New", "\u00da_j f\u00e1jl l\u00e9trehoz\u00e1sa...");
    add("File.Open", "F\u00e1jl _megnyit\u00e1sa...");
    add("File.Reopen", "F\u00e1jl _\u00fajra megnyit\u00e1sa");
    // The empty quote pair is kept as written, since get does not process it.
    add("File.Save", "F\u00e1jl m_ent\u00e9se \"\"");
    add("File.SaveAll", "\u00d6_sszes f\u00e1jl ment\u00e9se");
    add("File.SaveAs", "F_\u00e1jl ment\u00e9se m\u00e1sk\u00e9nt \"\"...");
    add("File.Print", "F\u00e1jl _nyomtat\u00e1sa \"\"...");
    add("File.PrintPreview", "F\u00e1j_l nyomtat\u00e1si k\u00e9pe \"\"...");
    add("File.PrintSet", "Nyomtat\u00f3 _be\u00e1ll\u00edt\u00e1sa...");
    add("File.Close", "F\u00e1jl bez\u00e1_r\u00e1sa \"\"");
    add("File.Closes", "F\u00e1jlok be_z\u00e1r\u00e1sa...");
    add("File.Exit", "K_il\u00e9p\u00e9s");
    add("Edit", "_Szerkeszt\u00e9s");
    add("Edit.Undo", "El\u0151_z\u0151");
    add("Edit.Redo", "K\u00f6_vetkez\u0151");
    add("Edit.Cut", "K_iv\u00e1g");
    add("Edit.Copy", "M_\u00e1sol");
    add("Edit.Paste", "Bei_lleszt");
    add("Edit.Select", "Ki_jel\u00f6l\u00e9s");
    add("Edit.Select.All", "Teljes _kijel\u00f6l\u00e9s");
    add("Edit.Select.Line", "So_r kijel\u00f6l\u00e9s");
    add("Edit.Select.Word", "Sz_o kijel\u00f6l\u00e9s");
    add("Edit.Comment", "_Megjegyz\u00e9s");
    add("Edit.Comment.LineMake", "_Sor megjegyz\u00e9sbe tesz");
    add("Edit.Comment.LineRelease", "S_or megjegyz\u00e9sb\u0151l kivesz");
    add("Edit.Comment.Make", "M_egjegyz\u00e9sbe tesz");
    add("Edit.Comment.Release", "Me_gjegyz\u00e9sb\u0151l kivesz");
    add("Edit.MethodInsert", "Me_t\u00f3dus beilleszt\u0151...");
    add("Edit.InterfaceInsert", "I_nterf\u00e9sz beilleszt\u0151...");

    add("Search", "_Keres\u00e9s");
    add("Search.Find", "Sz\u00f6v_eg keres\u00e9se/cser\u00e9je...");
    add("Search.GotoLine", "U_gr\u00e1s a sorra...");
    add("Search.JavaClassBrowser", "Java oszt\u00e1ly _b\u00f6ng\u00e9sz\u0151...");
    add("Search.JavaClassAnalytic", "Java oszt\u00e1ly ele_mz\u0151...");

    add("View", "_N\u00e9zet");
    add("View.Toolbar", "_Eszk\u00f6zsor");
    add("View.Toolbars", "Eszk\u00f6zso_r r\u00e9szei");
    add("View.Toolbars.File", "_F\u00e1jl");
    add("View.Toolbars.Recantation", "_Visszavon\u00e1s");
    add("View.Toolbars.Clipboard", "V\u00e1_g\u00f3lap");
    add("View.Toolbars.Insert", "_Beilleszt\u0151");
    add("View.Toolbars.Search", "_Keres\u00e9s");
    add("View.Toolbars.Outputs", "Ki_menetek");
    add("View.Toolbars.Runs", "F\u00e1jl f_uttat\u00e1s");
    add("View.Toolbars.MainRuns", "F\u0151 f\u00e1jl futt_at\u00e1s");
    add("View.Toolbars.AllVisible", "_Mind l\u00e1tszik");
    add("View.Toolbars.NoneVisible", "Egyik _se l\u00e1tszik");
    add("View.FileBrowser", "_F\u00e1jlb\u00f6ng\u00e9sz\u0151");
    add("View.Structure", "Strukt\u00fara _panel");
    add("View.Outputs", "_Kimenetek");
    add("View.Statusbar", "S_t\u00e1tuszsor");
    add("View.AllVisible", "_Mind l\u00e1tszik");
    add("View.NoneVisible", "Egyik _se l\u00e1tszik");
    add("View.LookAndFeel", "Kin\u00e9_zet");

    add("Run", "F_uttat\u00e1s");
    // Mnemonic c: the stored label keeps every letter and loses only the underscore.
    add("Run.Javac", "java_c \"\"");
    add("Run.Java", "_java \"\""); /*java*/
    // The mnemonic can be a non-letter: here add stores '+' under _Run.JavacJava.
    add("Run.JavacJava", "javac_+java \"\""); /*javac+java*/
    add("Run.JavadocHtml", "java_doc+html \"\""); /*javadoc+html*/
    add("Run.Appletviewer", "_appletviewer \"\""); /*Applet viewer*/
    add("Run.Htmlview", "_Html n\u00e9z\u0151 \"\""); /*html viewer*/
    add("Run.MainJavac", "javac f_\u0151 f\u00e1jl \"\"");
    add("Run.MainJava", "java f\u0151 f\u00e1j_l \"\"");
    add("Run.MainJavacJava", "ja_vac+java f\u0151 f\u00e1jl \"\"");
    add("Run.RunStop", "Fut\u00f3 program le\u00e1ll\u00edt\u00e1_sa");
    add("Run.AllRunStop", "\u00d6_sszes fut\u00f3 program le\u00e1ll\u00edt\u00e1sa");

    add("Options", "_Be\u00e1ll\u00edt\u00e1sok");
    add("Options.Options", "B_e\u00e1ll\u00edt\u00e1sok...");
    add("Options.AltInsert", "_Alt beilleszt\u0151...");
    add("Options.JDKOptions", "_JDK be\u00e1ll\u00edt\u00e1sok...");
    add("Options.RunCompilerOptions", "F_ut\u00e1si/ford\u00edt\u00e1si param\u00e9terek...");
    add("Tools", "K_ieg\u00e9sz\u00edt\u0151k");
    add("Tools.JarFileCreator", "_Jar f\u00e1jl k\u00e9sz\u00edt\u0151");
    add("Tools.UNICODECharTable", "_UNICODE karakter t\u00e1bl\u00e1zat...");

    add("Window", "_Ablak");
    add("Window.Previous", "El\u0151_z\u0151");
    add("Window.Next", "K\u00f6_vetkez\u0151");

    add("Help", "S_eg\u00edts\u00e9g");
    add("Help.Help", "Se_g\u00edts\u00e9g");
    add("Help.JDKHelp", "_JDK seg\u00edts\u00e9g");
    add("Help.About", "A _programr\u00f3l");

    //Tobb helyen hasznalt szovegek
    add("Yes", "_Igen"); /*Igen*/
    add("No", "_Nem"); /*Nem*/
    add("Ok", "_Ok"); /*Ok*/
    add("Cancel", "_M\u00e9gsem"); /*Cancel*/
    add("All", "\u00d6_sszes");
    add("None", "_Egy sem"); /*Egy sem*/
    // This text has no underscore, so add stores it alone and _get returns a space for this key.
    add("Unknown", "Ismeretlen"); /* Ismeretlen */
    add("Reset", "_Reset");
    add("Default", "_Alap");

    //FileSaveDialog.java
    add("FileSaveDialog.Title", "M\u00f3dos\u00edtott f\u00e1jlok ment\u00e9se");
    add("FileSaveDialog.CloseTitle", "F\u00e1jlok bez\u00e1r\u00e1sa");
    add("FileSaveDialog.CloseSaveTitle", "A bez\u00e1rand\u00f3 f\u00e1jlok nincsenek elmentve. Elmenti?");
    // Same wording as All and None but under separate keys, so a translation can word them
    // differently for this dialog.
    add("FileSaveDialog.All", "\u00d6_sszes");
    add("FileSaveDialog.None", "_Egy sem"); /*Egy sem*/

    //ErrorDialog.java
    add("ErrorDialog.Title", "Hiba keletkezett a {0} bet\u00f6lt\u00e9sekor!");
    add("ErrorDialog.Okay", "Meg\u00e9rtettem");
    add("ErrorDialog.Exit", "Kil\u00e9p\u00e9s");
    add("ErrorDialog.StartUpWarning", "Legk\u00f6zelebb is legyen figyelmeztet\u00e9s");
    add("ErrorDialog.Warning", "Figyelmeztet\u00e9s lehets\u00e9ges hibaforr\u00e1sokra");
    add("ErrorDialog.Error", " Az \u00e9szlelt hiba le\u00edr\u00e1sa:");
    // Combines {n} with three parameters: get first turns each {n} into a newline, then the
    // five-argument get fills {0}, {1} and {2} in that order.
    add("ErrorDialog.Warning.1", "A {0} JDK {1} alatt lett fejlesztve!{n}Ha m\u00e1s verzi\u00f3j\u00fa JRE-vel futtatja, az a program hib\u00e1s{n}m\u0171k\u00f6d\u00e9s\u00e9t okozhatja!{n}A jelenleg \u00e9szlelt JRE verzi\u00f3sz\u00e1ma: {2}{n}{n}");
    add("ErrorDialog.Warning.2", "A Rendszert Windows alatt fejlesztettem \u00e9s teszteltem.{n}Ha m\u00e1s oper\u00e1ci\u00f3s rendszer alatt pr\u00f3b\u00e1lja futtatni, az hib\u00e1k okoz\u00f3ja lehet.{n}A jelenleg \u00e9szlelt oper\u00e1ci\u00f3s rendszer: {0}{n}{n}");

    //HtmlView.java
    add("HtmlView.HtmlView", "Html n\u00e9z\u0151 :");
    add("HtmlView.Help", "Seg\u00edts\u00e9g :");
    add("HtmlView.JDKHelp", "JDK Seg\u00edts\u00e9g :");
    add("HtmlView.StartUp", "Minden indul\u00e1skor l\u00e1that\u00f3 legyen");
    add("HtmlView.Error", "Hiba a bet\u00f6lt\u00e9skor: {0}");

    //MethodInsertDialog.java
    add("MethodInsertDialog.Insert", "_Beilleszt\u00e9s");
    add("MethodInsertDialog.Warning", "A beilleszt\u00e9s az aktu\u00e1lis kurzorpozici\u00f3ban lesz.");

    //ClassBrowserDialog.java
    add("ClassBrowserDialog.JarTitle", "Java oszt\u00e1ly b\u00f6ng\u00e9sz\u0151");
    add("ClassBrowserDialog.ZipTitle", "T\u00f6m\u00f6r\u00edtett f\u00e1jl b\u00f6ng\u00e9sz\u0151");
    add("ClassBrowserDialog.Open", "Meg_nyit");
    add("ClassBrowserDialog.Analyze", "_Elemez");
    add("ClassBrowserDialog.ClassName", "Oszt\u00e1ly neve:");

    //ClassAnalyzeFrame.java
    add("ClassAnalyzeFrame.Title", "Java oszt\u00e1ly elemz\u0151");
    add("ClassAnalyzeFrame.Package", "Csomagja");
    add("ClassAnalyzeFrame.Visibility", "L\u00e1that\u00f3s\u00e1ga");
    add("ClassAnalyzeFrame.SuperClass", "K\u00f6zvetlen \u0151se");
    add("ClassAnalyzeFrame.AllSuperClass", "\u00d6sszes \u0151se");
    add("ClassAnalyzeFrame.Interface", "Interf\u00e9szei");
    add("ClassAnalyzeFrame.InnerClass", "Bels\u0151 oszt\u00e1lyok");
    add("ClassAnalyzeFrame.Constructor", "Konstruktorok");
    add("ClassAnalyzeFrame.AllPublicConstructor", "\u00d6sszes publikus konstruktora");
    add("ClassAnalyzeFrame.AllPublicField", "\u00d6sszes publikus mez\u0151je");
    add("ClassAnalyzeFrame.Field", "Mez\u0151i");
    add("ClassAnalyzeFrame.AllPublicMethod", "\u00d6sszes publikus met\u00f3dusa");
    add("ClassAnalyzeFrame.Method", "Met\u00f3dusai");
    add("ClassAnalyzeFrame.Analyze", "Ele_mez");
    add("ClassAnalyzeFrame.SelectedAnalyze", "Ha van kijel\u00f6lve sz\u00f6veg, akkor azt elemzi.");
    add("ClassAnalyzeFrame.Class", "oszt\u00e1ly");
    add("ClassAnalyzeFrame.InterfaceWord", "interf\u00e9sz");
    add("ClassAnalyzeFrame.TextPackage", "Az {0} csomagja:");
    add("ClassAnalyzeFrame.TextVisibility", "Az {0} l\u00e1that\u00f3s\u00e1ga: ");
    add("ClassAnalyzeFrame.TextSuperClass", "Az {0} k\u00f6zvetlen \u0151se:");
    add("ClassAnalyzeFrame.TextAllSuperClass", "Az {0} \u00f6sszes \u0151se:");
    add("ClassAnalyzeFrame.TextInterface", "Az {0} az al\u00e1bbi interf\u00e9szeket val\u00f3sitja meg:");
    add("ClassAnalyzeFrame.TextInnerClass", "Az oszt\u00e1ly az al\u00e1bbi bels\u0151 oszt\u00e1lyokat tartalmazza:");
    add("ClassAnalyzeFrame.TextConstructor", "Az {0} az al\u00e1bbi konstruktorokat tartalmazza:");
    add("ClassAnalyzeFrame.TextField", "Az {0} az al\u00e1bbi mez\u0151ket tartalmazza:");
    add("ClassAnalyzeFrame.TextMethod", "Az {0} az al\u00e1bbi met\u00f3dusokat tartalmazza:");
    add("ClassAnalyzeFrame.TextException.1", "Nem lehet az oszt\u00e1lyt bet\u00f6lteni!");
    add("ClassAnalyzeFrame.TextException.2", "Val\u00f3sz\u00edn\u00fcleg rossz a n\u00e9v, vagy a Futtat\u00f3 k\u00f6rnyezet{n}nem tartalmazza a megadott oszt\u00e1lyt.");
    add("ClassAnalyzeFrame.TextException.3", "********* {0} Exception *********");

    //GotoLineDialog.java
    add("GotoLineDialog.Title", "Ugr\u00e1s a sorra");
    add("GotoLineDialog.NewLine", "A kurzor \u00faj sora :");
    add("GotoLineDialog.ErrorTitle", "Nem lehet a sort be\u00e1ll\u00edtani");
    // A placeholder may sit inside quotes, because substitution replaces exactly the three
    // characters {0}.
    add("GotoLineDialog.ErrorText", "Ilyen sor: \"{0}\" Nem l\u00e9tezik!{n}Adjon meg egy l\u00e9tez\u0151 sorsz\u00e1mot.");

    //NewFileDialog.java
    add("NewFileDialog.Title", "\u00daj f\u00e1jl l\u00e9trehoz\u00e1sa");
    add("NewFileDialog.Name", "\u00daj f\u00e1jl neve :");
    add("NewFileDialog.Dir", "\u00daj f\u00e1jl helye :");
    add("NewFileDialog.FileSample", "L\u00e9tez\u0151 f\u00e1jl mint minta :");
    add("NewFileDialog.Create", "_L\u00e9trehoz\u00e1s");
    add("NewFileDialog.ClassSample", "Oszt\u00e1ly mint\u00e1k");
    add("NewFileDialog.ClassGenerate", "Oszt\u00e1ly gener\u00e1l\u00e1sa");
    add("NewFileDialog.HtmlSample", "Html mint\u00e1k");
    add("NewFileDialog.HtmlGenerate", "Html gener\u00e1l\u00e1sa");
    add("NewFileDialog.NameTooltip", "A mint\u00e1ban kicser\u00e9l\u00e9sre ker\u00fcl a {0} azonosit\u00f3val");
    add("NewFileDialog.WorkDir", "Munka k\u00f6nyvt\u00e1r");
    add("NewFileDialog.FileBrowserDir", "F\u00e1jl b\u00f6ng\u00e9sz\u0151 aktu\u00e1lis k\u00f6nyvt\u00e1ra");
    add("NewFileDialog.ErrorNameTitle", "N\u00e9vnek nincs megadva semmi.");
    add("NewFileDialog.ErrorNameText", "Nem nevezte el az \u00faj f\u00e1jlt!{n}");
    add("NewFileDialog.ErrorExistTitle", "Van m\u00e1r ilyen nev\u00fc f\u00e1jl.");
    add("NewFileDialog.ErrorExistText", "Ez a f\u00e1jl {0}{n}{1} \u00fatvonalon{n}M\u00e1r l\u00e9tezik! Adjon neki \u00faj nevet vagy{n}rakja \u00e1t egy m\u00e1sik k\u00f6nyvt\u00e1rba!");
    add("NewFileDialog.ErrorCreateTitle", "Hiba a l\u00e9trehoz\u00e1skor.");
    add("NewFileDialog.ErrorCreateText", "Nem lehet a f\u00e1jlt l\u00e9trehozni!{n}V\u00e1ltoztassa meg az \u00faj f\u00e1jl \u00fatvonal\u00e1t.");
    add("NewFileDialog.OuterFileTitle", "Minta f\u00e1jl \u00fatvonala");
    add("NewFileDialog.OuterFile", "K\u00fcls\u0151 f\u00e1jl");
    add("NewFileDialog.ErrorOuterFile", "Hiba a bet\u00f6lt\u00e9skor.");
    add("NewFileDialog.DirTitle", "\u00daj f\u00e1jl helye");

    //AboutDialog.java
    add("AboutDialog.Title", "A programr\u00f3l");
    add("AboutDialog.Mem", "Java mem\u00f3ria:");
    add("AboutDialog.MemAllocated", "Teljes:");
    add("AboutDialog.MemFree", "Ebb\u0151l szabad:");
    add("AboutDialog.GC", "_Takar\u00edt\u00e1s");
    add("AboutDialog.GCTooltip", "Szem\u00e9tgy\u00fcjt\u0151 elind\u00edt\u00e1sa");
    add("AboutDialog.About", "N\u00e9vjegy");
    add("AboutDialog.SystemInfo", "Rendszer inform\u00e1ci\u00f3k");
    add("AboutDialog.Key", "Kulcs");
    add("AboutDialog.Value", "\u00c9rt\u00e9k");
    add("AboutDialog.Please", "Ha b\u00e1rmi \u00e9szrev\u00e9tele, javaslata lenne k\u00e9rem jelezze:");

    //AltInsertDialog.java
    add("AltInsertDialog.Title", "Alt beilleszt\u0151");
    add("AltInsertDialog.New", "\u00da_j...");
    add("AltInsertDialog.Edit", "_Szerkeszt\u00e9s...");
    add("AltInsertDialog.Delete", "_T\u00f6rl\u00e9s...");
    add("AltInsertDialog.Insert", "_Beilleszt");
    add("AltInsertDialog.Text", " Sz\u00f6veg:");
    add("AltInsertDialog.DeleteText", "Biztos, hogy t\u00f6r\u00f6lni akarja a bejegyz\u00e9st?{n}'{0}'  \"{1}\"");
    add("AltInsertDialog.DeleteTitle", "Bejegyz\u00e9s t\u00f6rl\u00e9se");
    add("AltInsertDialog.Description", "Le\u00edr\u00e1s");

    //AltLineDialog.java
    add("AltLineDialog.Title", "\u00daj bejegyz\u00e9s");
    add("AltLineDialog.EditTitle", "Bejegyz\u00e9s m\u00f3dos\u00edt\u00e1sa");

    //OptionsDialog.java
    add("OptionsDialog.Title", "Be\u00e1ll\u00edt\u00e1sok");
    add("OptionsDialog.Edit", "Szerkeszt\u0151");
    add("OptionsDialog.EditTab", "Tabul\u00e1tor m\u00e9rete:");
    add("OptionsDialog.EditRapidEditor", "Gyors\u00edtott sz\u00f6veg szerkeszt\u00e9s");
    add("OptionsDialog.EditSyntax", "Bet\u00f6lt\u00e9skor legyen szintakszis kiemel\u00e9s");
    add("OptionsDialog.EditSpace", "Bet\u00f6lt\u00e9skor t\u00f6r\u00f6lje a sorv\u00e9gi sz\u00f3k\u00f6z\u00f6ket");
    add("OptionsDialog.EditLineEnd", "Ment\u00e9skor haszn\u00e1lt sorv\u00e9gjel:");
    add("OptionsDialog.EditLineEndAutomatic", "Automatikus");
    add("OptionsDialog.EditRedoUndo", "Ment\u00e9skor t\u00f6rl\u0151dj\u00f6n a visszavon\u00f3 tartalma");
    add("OptionsDialog.EditSaveBak", "Legyen biztons\u00e1gi ment\u00e9s {0}");
    add("OptionsDialog.EditIcon", "Legyen ikon a f\u00e1jl neve el\u0151tt");
    add("OptionsDialog.EditExtension", "L\u00e1tsz\u00f3djon a f\u00e1jl kiterjeszt\u00e9se is");
    add("OptionsDialog.Display", "K\u00e9perny\u0151");
    add("OptionsDialog.DispMargin", "L\u00e1that\u00f3 a jobb oldali marg\u00f3");
    add("OptionsDialog.DispMarginSize", "M\u00e9rete:");
    add("OptionsDialog.DispLine", "Legyenek sorsz\u00e1mozva a sorok");
    add("OptionsDialog.DispFontOffset", "Sort\u00e1vols\u00e1g:");
    add("OptionsDialog.DispFont", "Bet\u0171 m\u00e9ret:");
    add("OptionsDialog.Color", "Sz\u00ednek");
    add("OptionsDialog.ColorElement", "Szerkeszt\u0151 elemek:");
    add("OptionsDialog.ColorColor", "Sz\u00edn:");
    add("OptionsDialog.ColorReset", "Jelenlegi \u00e9rt\u00e9k");
    add("OptionsDialog.ColorDefault", "Alap\u00e9rtelmezett \u00e9rt\u00e9k");
    add("OptionsDialog.ColorFont", "Bet\u0171:");
    add("OptionsDialog.ColorItalic", "d\u00f6lt");
    add("OptionsDialog.ColorBold", "k\u00f6v\u00e9r");
    add("OptionsDialog.ColorBackground", "H\u00e1tt\u00e9r");
    add("OptionsDialog.ColorMargin", "Jobb oldali marg\u00f3");
    add("OptionsDialog.ColorText", "Sz\u00f6veg");
    add("OptionsDialog.ColorTextHighlight", "Sz\u00f6veg kijel\u00f6l\u00e9s");
    add("OptionsDialog.ColorKeyText", "Kulcssz\u00f3");
    add("OptionsDialog.ColorString", "Sztring");
    add("OptionsDialog.ColorNumber", "Sz\u00e1m");
    add("OptionsDialog.ColorRem", "Megjegyz\u00e9s");
    add("OptionsDialog.ColorJavadocRem", "Javadoc megjegyz\u00e9s");
    add("OptionsDialog.ColorError", "Hiba");
    add("OptionsDialog.ColorRunError", "Fut\u00e1si hiba");
    add("OptionsDialog.ColorStructure", "Strukt\u00fara kiemel\u00e9s");
    add("OptionsDialog.ColorHtmlParameter", "Html param\u00e9ter");
    add("OptionsDialog.ColorChooser", "Sz\u00edn kiv\u00e1laszt\u00e1sa");
    add("OptionsDialog.Print", "Nyomtat\u00e1s");
    add("OptionsDialog.PrintColor", "Szines nyomtat\u00e1s");
    add("OptionsDialog.PrintSyntax", "Szintakszis kiemel\u00e9ses nyomtat\u00e1s");
    add("OptionsDialog.PrintLine", "Sorsz\u00e1mok nyomtat\u00e1sa");
    add("OptionsDialog.JavaStructureRefresh", "Java strukt\u00fara friss\u00edt\u00e9se");
    add("OptionsDialog.JavaDelay", "K\u00e9sleltet\u00e9s:");
    add("OptionsDialog.JavaStructureSettling", "Java strukt\u00fara rendez\u00e9se");
    add("OptionsDialog.JavaVisible", "L\u00e1that\u00f3s\u00e1g szerint (public / protected / package / private)");
    add("OptionsDialog.JavaType", "Oszt\u00e1ly / met\u00f3dus / v\u00e1ltoz\u00f3 szerint");
    add("OptionsDialog.JavaAbc", "Abc sorrend szerint");
    // Braces in any other form than {n} or {0}..{4}, such as {blokk}, reach the screen unchanged.
    add("OptionsDialog.JavaLeftMargin", "{blokk} jel p\u00e1r jelz\u00e9se a bal marg\u00f3n");
    add("OptionsDialog.JavaEdit", "(z\u00e1r\u00f3jel) \u00e9s {blokk} jel p\u00e1r jelz\u00e9se a sz\u00f6vegszerkeszt\u0151ben");
    add("OptionsDialog.HtmlStartUp", "Bet\u00f6lt\u00e9skor legyen bekapcsolva a Html n\u00e9zet");
    add("OptionsDialog.HtmlViewRefresh", "Html n\u00e9zet friss\u00edt\u00e9se");
    add("OptionsDialog.Othet", "Egy\u00e9b");
    add("OptionsDialog.MultiuserMode", "T\u00f6bb felhaszn\u00e1l\u00f3s \u00fczemm\u00f3d");
    add("OptionsDialog.OtherSave", "Csak kil\u00e9p\u00e9skor mentse el a v\u00e1ltoztat\u00e1sokat");
    add("OptionsDialog.OtherFileBrowser", "A F\u00e1jlb\u00f6ng\u00e9sz\u0151n legyen seg\u00edts\u00e9g tipp sz\u00f6veg a f\u00e1jl nev\u00e9vel");
    add("OptionsDialog.OtherMenuAlt", "Legyen Alt gyorsbillenty\u0171 a men\u00fcsoron (men\u00fc F10)");
    add("OptionsDialog.Default", "Alap\u00e9rtelmezett \u00e9rt\u00e9kek");
    add("OptionsDialog.Reset", "Jelenlegi \u00e9rt\u00e9kek");
    add("OptionsDialog.ErrorTabTitle", "Hib\u00e1s a tabul\u00e1tor m\u00e9rete");
    // get(key, a, b) fills {0} and then {1}; the {n} markers are already newlines by then.
    add("OptionsDialog.ErrorTabText", "A tabul\u00e1tornak csak pozit\u00edv eg\u00e9sz{n}sz\u00e1m {0} \u00e9s {1} k\u00f6z\u00f6tti \u00e9rt\u00e9k adhat\u00f3 meg.");
    add("OptionsDialog.ErrorWidthTitle", "Hib\u00e1s az oldal sz\u00e9less\u00e9g \u00e9rt\u00e9ke");
    add("OptionsDialog.ErrorWidthText", "Az oldal sz\u00e9less\u00e9g\u00e9nek csak pozit\u00edv eg\u00e9sz{n}sz\u00e1m {0} \u00e9s {1} k\u00f6z\u00f6tti \u00e9rt\u00e9k adhat\u00f3 meg.");

    //JDKOptionsDialog.java
    add("JDKOptionsDialog.Title", "JDK be\u00e1ll\u00edt\u00e1sok");
    add("JDKOptionsDialog.AllSet", "Mind _be\u00e1ll\u00edt");
    add("JDKOptionsDialog.WorkDir", "Munka k\u00f6nyvt\u00e1r");
    add("JDKOptionsDialog.Java", "Java futtat\u00f3 (java)");
    add("JDKOptionsDialog.Javac", "Java fordit\u00f3 (javac)");
    add("JDKOptionsDialog.CPOS", "Haszn\u00e1ld az Oper\u00e1ci\u00f3s Rendszer CLASSPATH be\u00e1ll\u00edt\u00e1s\u00e1t");
    add("JDKOptionsDialog.CP", "Java k\u00f6rnyezeti v\u00e1ltoz\u00f3");
    add("JDKOptionsDialog.AppletViewer", "Applet n\u00e9z\u0151 (appletviewer)");
    add("JDKOptionsDialog.Javadoc", "Java k\u00f3d dokument\u00e1l\u00f3");
    add("JDKOptionsDialog.JavaSrc", "Java forr\u00e1sk\u00f3d \u00e1llom\u00e1ny (src.jar)");
    add("JDKOptionsDialog.JDKHelp", "JDK html help \u00e1llom\u00e1ny (index.html)");
    // Each doubled backslash in the Java source becomes a single backslash in the stored text.
    add("JDKOptionsDialog.AllSetTitle", "Telep\u00edtett JDK k\u00f6nyvt\u00e1r \u00fatvonala (Pl.: C:\\jdk1.3\\)");
    add("JDKOptionsDialog.Path", "\u00fatvonala");

    //LanguageOptionsDialog.java
    add("LanguageOptionsDialog.Title", "Nyelvi be\u00e1ll\u00edt\u00e1sok");

    //ParameterOptionsDialog.java
    add("ParameterOptionsDialog.Title", "Fut\u00e1si / ford\u00edt\u00e1si param\u00e9terek");
    add("ParameterOptionsDialog.Run", "Futtat\u00e1si param\u00e9terek :");
    add("ParameterOptionsDialog.Deprecation", "Elavult utas\u00edt\u00e1sok pontos jelz\u00e9se");
    add("ParameterOptionsDialog.Nowarn", "Ne legyen figyelmeztet\u00e9s");
    add("ParameterOptionsDialog.Verbose", "Ford\u00edt\u00e1s menet\u00e9nek ki\u00edr\u00e1sa a konzolra");
    add("ParameterOptionsDialog.G", "Debug inform\u00e1ciok ford\u00edt\u00e1sa (lassit)");
    add("ParameterOptionsDialog.GNone", "Nem ford\u00edt debug inform\u00e1ciokat a k\u00f3dba");
    add("ParameterOptionsDialog.O", "Optimaliz\u00e1lja a k\u00f3dot (lassit)");
    add("ParameterOptionsDialog.OtherComp", "Egy\u00e9ni ford\u00edt\u00e1si param\u00e9terek :");
    add("ParameterOptionsDialog.ClassOutput", "Class f\u00e1jlok kimenete:");
    add("ParameterOptionsDialog.FileDir", "A f\u00e1jl k\u00f6nyvt\u00e1r\u00e1ba");
    add("ParameterOptionsDialog.MainFileDir", "A f\u0151 f\u00e1jl (oszt\u00e1ly) k\u00f6nyvt\u00e1r\u00e1ba");
    add("ParameterOptionsDialog.OthetDir", "Egy\u00e9ni:");
    add("ParameterOptionsDialog.MainFile", "F\u0151 f\u00e1jl megnevez\u00e9se");
    add("ParameterOptionsDialog.Javac", "Java compiler opci\u00f3i");
    add("ParameterOptionsDialog.MainFileTitle", "F\u0151 f\u00e1jl \u00fatvonala");
    add("ParameterOptionsDialog.OtherDirTitle", "Az oszt\u00e1lyok kimeneti k\u00f6nyvt\u00e1ra");

    //UniCodeFrame.java
    add("UniCodeFrame.Title", "UNICODE karakter t\u00e1bl\u00e1zat");
    add("UniCodeFrame.Select", "_Kijel\u00f6l\u00e9s");
    add("UniCodeFrame.Copy", "M\u00e1_sol\u00e1s");
    add("UniCodeFrame.Character", "Karakter:");
    add("UniCodeFrame.Decimal", "Decim\u00e1lis:");
    add("UniCodeFrame.Hexa", "Hexa:");
    add("UniCodeFrame.CopyChars", "M\u00e1soland\u00f3 karakterek:");
    add("UniCodeFrame.Range", "Tartom\u00e1ny:");

    //FileFilter.java
    add("FileFilter.Sound", "Hang f\u00e1jlok");
    add("FileFilter.Html", "Html f\u00e1jlok");
    add("FileFilter.JarZip", "T\u00f6m\u00f6r\u00edtett f\u00e1jlok");
    add("FileFilter.JavaBak", "Java biztons\u00e1gi ment\u00e9sek");
    add("FileFilter.Java", "Java forr\u00e1sk\u00f3dok");
    add("FileFilter.Image", "K\u00e9p f\u00e1jlok");
    add("FileFilter.AllFile", "\u00d6sszes f\u00e1jl");
    add("FileFilter.AllKnownFile", "\u00d6sszes ismert f\u00e1jl form\u00e1tum");

    //TellaNex.java
    add("TellaNex.SetLoad", "K\u00f6rnyezet bet\u00f6ltve");
    add("TellaNex.SetFileLoad", "K\u00f6rnyezet \u00e9s a kijel\u00f6lt f\u00e1jl bet\u00f6ltve");
    add("TellaNex.FileOpen", "F\u00e1jl megnyit\u00e1sa");
    add("TellaNex.WarningFileOpenTitle", "\"{0}\" f\u00e1jl megnyit\u00e1sa");
    add("TellaNex.WarningFileOpenText", "M\u00e1r van ilyen nev\u00fc f\u00e1jl bet\u00f6ltve.{n}{0} \u00fatvonalon{n}Fel\u00fcl akarja ezt \u00edrni?");
    add("TellaNex.NoFileOpen", "{0} m\u00e1r r\u00e9gebben bet\u00f6lt\u00f6tt\u00fck");
    add("TellaNex.Open", "{0} megnyit\u00e1sa");
    add("TellaNex.ErrorOpen", "{0} hiba a megnyit\u00e1skor");
    add("TellaNex.FileSave", "{0} ment\u00e9se");
    add("TellaNex.ErrorSave", "{0} hiba a ment\u00e9skor");
    add("TellaNex.SaveAll", "{0} f\u00e1jl mentve");
    add("TellaNex.FileSaveAs", "F\u00e1jl ment\u00e9se m\u00e1sk\u00e9nt \"{0}\"");
    add("TellaNex.WarningFileSaveAsTitle", "\"{0}\" f\u00e1jl ment\u00e9se m\u00e1sk\u00e9nt");
    add("TellaNex.WarningFileSaveAsText", "M\u00e1r van egy ilyen nev\u00fc f\u00e1jl!{n}{0} \u00fatvonalon{n}Fel\u00fcl akarja ezt \u00edrni?");
    add("TellaNex.WarningFileCloseTitle", "F\u00e1jl bez\u00e1r\u00e1sa");
    add("TellaNex.WarningFileCloseText", "A f\u00e1jl nincs elmentve.{n}{0} \u00fatvonalon{n}El akarja menteni?");
    add("TellaNex.Close", "{0} bez\u00e1r\u00e1sa");
    add("TellaNex.MethodInsert", "Met\u00f3dus beilleszt\u0151");
    add("TellaNex.InterfaceInsert", "Interf\u00e9sz beilleszt\u0151");

    //JavacThread.java
    add("JavacThread.Compiler", "Ford\u00edt\u00f3");
    add("JavacThread.ErrorTitle", "Hiba a ford\u00edt\u00e1skor");
    add("JavacThread.ErrorText", "Val\u00f3sz\u00edn\u0171leg rossz el\u00e9r\u00e9si utat{n}adott meg a javac ford\u00edtonak.{n}");
    add("JavacThread.Start", "{0} ford\u00edt\u00e1sa folyamatban van");
    add("JavacThread.Ok", "{0} ford\u00edt\u00e1sa siker\u00fclt");
    add("JavacThread.End", "{0} {1} hiba \u00e9s {2} figyelmeztet\u00e9s a ford\u00edt\u00e1skor");

    //JavacThreadDialog.java
    add("JavacThreadDialog.Compiling", "Ford\u00edt\u00e1s");
    add("JavacThreadDialog.Working", "Dolgozom...");
    add("JavacThreadDialog.FileCompiling", "{0} oszt\u00e1ly ford\u00edt\u00e1sa");
    add("JavacThreadDialog.Time", "Eltelt m\u00e1sodperc :");
    add("JavacThreadDialog.Break", "Megszak\u00edtva!");

    //JavacThreadPanel.java
    add("JavacThreadPanel.Output", "Kimenet");
    add("JavacThreadPanel.List", "Lista");
    add("JavacThreadPanel.Text", "Sz\u00f6veg");

    //JavaThread.java
    add("JavaThread.Start", "{0} futtat\u00e1sa");
    add("JavaThread.Error", "{0} hiba a futtat\u00e1skor");
    add("JavaThread.End", "{0} fut\u00e1sa befejez\u0151d\u00f6tt");
    add("JavaThread.ErrorTitle", "Hiba a futtat\u00e1skor");
    add("JavaThread.ErrorText", "Val\u00f3sz\u00edn\u0171leg rossz el\u00e9r\u00e9si utat{n}adott meg a JDK be\u00e1ll\u00edt\u00e1sokn\u00e1l.{n}");
    add("JavaThread.ErrorInput", "{0} hiba a bemenetre val\u00f3 \u00edr\u00e1skor");
    add("JavaThread.ErrorInputEnd", "{0} hiba a bemeneti adatfolyam lez\u00e1r\u00e1sakor");
    add("JavaThread.ErrorOutputEnd", "{0} hiba a kimeneti adatfolyam lez\u00e1r\u00e1sakor");
    add("JavaThread.ErrorErrorEnd", "{0} hiba a hiba kimeneti adatfolyam lez\u00e1r\u00e1sakor");

    //JavaThreadPanel.java
    add("JavaThreadPanel.Remove", "\u00dczenet elt\u00e1vol\u00edt\u00e1sa");
    add("JavaThreadPanel.RemoveAll", "\u00d6sszes \u00fczenet elt\u00e1vol\u00edt\u00e1sa");
    add("JavaThreadPanel.Stop", "Fut\u00f3 program le\u00e1ll\u00edt\u00e1sa");

    //SearchDialog.java
    add("SearchDialog.Next", "K\u00f6v_etkez\u0151");
    add("SearchDialog.Onwards", "_Tov\u00e1bb");
    add("SearchDialog.Options", "_Be\u00e1ll\u00edt\u00e1sok...");
    add("SearchDialog.All", "\u00d6_sszest");
    add("SearchDialog.FindTitle", "Sz\u00f3 keres\u00e9se");
    add("SearchDialog.FindText", "\"{0}\" keres\u00e9se a sz\u00f6vegben");
    add("SearchDialog.ReplaceTitle", "Sz\u00f3 cser\u00e9je");
    add("SearchDialog.ReplaceText", "\"{0}\" kicser\u00e9l\u00e9se erre: \"{1}\" a sz\u00f6vegben");
    add("SearchDialog.Replace", "Csere");
    add("SearchDialog.ReplaceEndTitle", "Csere befejez\u0151d\u00f6tt");
    add("SearchDialog.FindEndTitle", "Keres\u00e9s befejez\u0151d\u00f6tt");
    add("SearchDialog.FindEndText", "A megadott param\u00e9terekkel a \"{0}\" sz\u00f3b\u00f3l{n}nem tal\u00e1lhat\u00f3 m\u00e1r t\u00f6bb a sz\u00f6vegben.");

    //SearchParameterDialog.java
    add("SearchParameterDialog.Title", "Sz\u00f6veg keres\u00e9se/cser\u00e9je");
    add("SearchParameterDialog.Find", "Sz\u00f6veg _keres\u00e9se...");
    add("SearchParameterDialog.Replace", "Sz\u00f6veg _cser\u00e9je...");
    add("SearchParameterDialog.FindAll", "\u00d6ssz_es keres\u00e9se");
    add("SearchParameterDialog.ReplaceAll", "\u00d6ssze_s cser\u00e9je");
    add("SearchParameterDialog.FindText", "Keresett sz\u00f6veg :");
    add("SearchParameterDialog.ReplaceText", "Erre cser\u00e9ljem :");
    add("SearchParameterDialog.LittleBigSensitive", "Kis / nagybet\u0171 megk\u00fcl\u00f6nb\u00f6ztet\u00e9se");
    add("SearchParameterDialog.FindCursor", "Keres\u00e9s a kurzort\u00f3l");
    add("SearchParameterDialog.FindWord", "Keres\u00e9s csak teljes sz\u00f3ra");
    add("SearchParameterDialog.FindDown", "Keres\u00e9s lefel\u00e9");
    add("SearchParameterDialog.FindUp", "Keres\u00e9s felfel\u00e9");
    add("SearchParameterDialog.SearchPanelTitle", "Keres\u00e9s");
    add("SearchParameterDialog.ErrorFindTitle", "A keres\u00e9s eredm\u00e9nytelen");
    add("SearchParameterDialog.ErrorFindText", "A megadott param\u00e9terekkel a \"{0}\" sz\u00f3{n}nem tal\u00e1lhat\u00f3 a sz\u00f6vegben.");

    //SearchPanel.java
    add("SearchPanel.Path", "Keres\u00e9sek v\u00e9geredm\u00e9nye");
    add("SearchPanel.Find", "\"{0}\" keres\u00e9se a f\u00e1jlban: {1}");



    //FileViewPanel.java
    add("FileViewPanel.Empty", "<\u00fcres>");
    add("FileViewPanel.New", "\u00daj f\u00e1jl l\u00e9trehoz\u00e1sa");
    add("FileViewPanel.Edit", "F\u00e1jl szerkeszt\u00e9se");
    add("FileViewPanel.Delete", "F\u00e1jl t\u00f6rl\u00e9se");
    add("FileViewPanel.NewTitle", "\u00daj f\u00e1jl l\u00e9trehoz\u00e1sa");
    add("FileViewPanel.NewText", "A f\u00e1jl neve :");
    add("FileViewPanel.WarningNewTitle", "Van m\u00e1r ilyen nev\u00fc f\u00e1jl");
    add("FileViewPanel.WarningNewText", "Ez a f\u00e1jl {0}{n}{1} \u00fatvonalon{n}M\u00e1r l\u00e9tezik! Ez\u00e9rt nem lehet l\u00e9trehozni.");
    add("FileViewPanel.ErrorNewTitle", "Hiba a l\u00e9trehoz\u00e1skor");
    add("FileViewPanel.ErrorNewText", "Nem lehet a f\u00e1jlt l\u00e9trehozni!");
    add("FileViewPanel.WarningDeleteTitle", "{0} t\u00f6rl\u00e9se");
    add("FileViewPanel.WarningDeleteText", "Biztos, hogy t\u00f6r\u00f6lni akarja a f\u00e1jlt?{n}{0} \u00fatvonalon");

    add("FileViewEditDialog.Title", "F\u00e1jl szerkeszt\u00e9se: {0}");

    //FileTree.java
    add("FileTree.None", "Nem tartalmaz f\u00e1jlt");

    //FileList.java
    add("FileList.ErrorRead", "[{0}] nem olvashat\u00f3");
    add("FileList.ErrorDir", "{0} a k\u00f6nyvt\u00e1r nem list\u00e1zhat\u00f3");

    //FileBrowser.java
    add("FileBrowser.JarZipView", "T\u00f6m\u00f6r\u00edtett f\u00e1jl b\u00f6ng\u00e9sz\u00e9se...");
    add("FileBrowser.Property", "Tulajdons\u00e1gok...");
    add("FileBrowser.NewDir", "\u00daj k\u00f6nyvt\u00e1r l\u00e9trehoz\u00e1sa...");
    add("FileBrowser.SetMainFile", "Ez legyen a f\u0151 f\u00e1jl");
    add("FileBrowser.SetWorkDir", "Ez legyen a munka k\u00f6nyvt\u00e1r");
    add("FileBrowser.Filter", "F\u00e1jl sz\u0171r\u0151...");
    add("FileBrowser.Output", "Kin\u00e9zet");
    add("FileBrowser.List", "Lista");
    add("FileBrowser.Tree", "Fa");
    add("FileBrowser.Up", "Egy szinttel fel");
    add("FileBrowser.WorkDir", "Ugr\u00e1s a munka k\u00f6nyvt\u00e1rba");
    add("FileBrowser.TreeView", "Fa megjelen\u00edt\u00e9s");
    add("FileBrowser.Reload", "K\u00f6nyvt\u00e1r \u00fajraolvas\u00e1sa");
    add("FileBrowser.FileDel", "F\u00e1jl t\u00f6rl\u00e9se...");
    add("FileBrowser.DirDel", "K\u00f6nyvt\u00e1r t\u00f6rl\u00e9se...");
    add("FileBrowser.NewDirTitle", "\u00daj k\u00f6nyvt\u00e1r l\u00e9trehoz\u00e1sa");
    add("FileBrowser.NewDirText", "A k\u00f6nyvt\u00e1r neve :");
    add("FileBrowser.WarningNewDirTitle", "Van m\u00e1r ilyen nev\u0171 k\u00f6nyvt\u00e1r");
    add("FileBrowser.WarningNewDirText", "Ez a k\u00f6nyvt\u00e1r {0}{n}{1} \u00fatvonalon{n}M\u00e1r l\u00e9tezik! Ez\u00e9rt nem lehet l\u00e9trehozni.");
    add("FileBrowser.SetMainFileOk", "{0} F\u0151 f\u00e1jl megjegyezve");
    add("FileBrowser.SetWorkDirOk", "{0} Munka k\u00f6nyvt\u00e1r megjegyezve");
    add("FileBrowser.Unknown", "{0} a f\u00e1jl nem l\u00e9tezik");
    add("FileBrowser.WarningUnknownTitle", "A f\u00e1jl nem l\u00e9tezik");
    add("FileBrowser.WarningUnknownText", "A f\u00e1jlt nem lehet el\u00e9rni.{n}Az {0} \u00fatvonalon{n}Valaki m\u00e1s let\u00f6r\u00f6lhette.");
    add("FileBrowser.file", "f\u00e1jl");
    add("FileBrowser.dir", "k\u00f6nyvt\u00e1r");
    add("FileBrowser.DeleteTitle", "{0} t\u00f6rl\u00e9se");
    add("FileBrowser.DeleteText", "Biztos, hogy t\u00f6r\u00f6lni akarja a {0}t?{n}{1} \u00fatvonalon");
    add("FileBrowser.WarningDeleteTitle", "Bet\u00f6lt\u00f6tt f\u00e1jl nem t\u00f6r\u00f6lhet\u0151");
    add("FileBrowser.WarningDeleteText", "A t\u00f6rlend\u0151 f\u00e1jl be van t\u00f6ltve szerkeszt\u00e9sre{n}Az {0} \u00fatvonalon{n}Ha t\u00f6r\u00f6lni akarja, el\u0151tte z\u00e1rja be a f\u00e1jlt.");
    add("FileBrowser.WarningDirDeleteTitle", "K\u00f6nyvt\u00e1r t\u00f6rl\u00e9se");
    add("FileBrowser.WarningDirDeleteText", "A k\u00f6nyvt\u00e1r nem \u00fcres.{n}{0} \u00fatvonalon{n}T\u00f6r\u00f6ljem le a benne tal\u00e1lhat\u00f3 adatokkal egy\u00fctt?");

    //FileFilterDialog.java
    add("FileFilterDialog.Title", "F\u00e1jl sz\u0171r\u0151");
    add("FileFilterDialog.Individual", "Egy\u00e9ni");
    add("FileFilterDialog.AllKnownFile", "Minden ismert f\u00e1jl form\u00e1tum");
    add("FileFilterDialog.AllFile", "Minden f\u00e1jl (*.*)");
    add("FileFilterDialog.Own", "Saj\u00e1t:");

    //FilePropertyDialog.java
    add("FilePropertyDialog.Title", "{0} tulajdons\u00e1gai");
    add("FilePropertyDialog.file", "f\u00e1jl");
    add("FilePropertyDialog.dir", "k\u00f6nyvt\u00e1r");
    add("FilePropertyDialog.Content", "Tartalom :");
    add("FilePropertyDialog.byte", "b\u00e1jt");
    add("FilePropertyDialog.Attributes", "Jellemz\u0151k");
    add("FilePropertyDialog.Type", "T\u00edpus :");
    add("FilePropertyDialog.Modify", "M\u00f3d\u00f3s\u00edtva :");
    add("FilePropertyDialog.Size", "M\u00e9ret :");
    add("FilePropertyDialog.Location", "Hely :");
    add("FilePropertyDialog.Read", "Olvashat\u00f3");
    add("FilePropertyDialog.Hidden", "Rejtett");
    add("FilePropertyDialog.Write", "\u00cdrhat\u00f3");

    //SoundPanel.java
    add("SoundPanel.Play", "Lej\u00e1tsz\u00e1s");
    add("SoundPanel.Stop", "\u00c1llj");
    add("SoundPanel.Loop", "Folyamatos lej\u00e1tsz\u00e1s");

    //ImagePanel.java
    add("ImagePanel.Size", "M\u00e9ret pixelben: {0}  Nagy\u00edt\u00e1s:");
    add("ImagePanel.Color", "H\u00e1tt\u00e9r sz\u00edn...");
    add("ImagePanel.ColorTitle", "H\u00e1tt\u00e9r sz\u00edn kiv\u00e1laszt\u00e1sa");

    //StructurePanel.java
    add("StructurePanel.Unknown", "Ismeretlen form\u00e1tum");

    //JavaAnalytic.java
    add("JavaAnalytic.Errors", "Hib\u00e1k");
    add("JavaAnalytic.Imports", "Importok");
    // The semicolon is part of the key, so this entry and JavaAnalytic.WantEnd are separate.
    add("JavaAnalytic.WantEnd;", "Nincs z\u00e1r\u00f3 ;  : {0}");
    add("JavaAnalytic.InvalidModifies", "\u00c9rv\u00e9nytelen mod\u00f3s\u00edto(k)!");
    add("JavaAnalytic.Only1Package", "Csak egy package lehet!  : {0}");
    add("JavaAnalytic.FaultSeparate", "Kimaradt egy elv\u00e1laszt\u00f3 karakter! {0}");
    add("JavaAnalytic.NoDefine", "\u00c9rtelmezhetetlen!");
    add("JavaAnalytic.WantPointAfore", "Nincs pont el\u00f6tte!");
    add("JavaAnalytic.WantEnd", "Nincs z\u00e1r\u00f3 {0}");
    add("JavaAnalytic.WantClassName", "Adja meg az oszt\u00e1ly nev\u00e9t!");
    add("JavaAnalytic.NotImplements", "Ez nem implements!");
    add("JavaAnalytic.WantFront", "Nincs nyit\u00f3 {0}");
    add("JavaAnalytic.WantInterfaceName", "Adja meg az interf\u00e9sz nev\u00e9t!");
    add("JavaAnalytic.NotExtends", "Ez nem extends!");
    add("JavaAnalytic.NotThrows", "Ez nem throws!");
    add("JavaAnalytic.WantEndMethod", "Nincs lez\u00e1rva a met\u00f3dus!");
    add("JavaAnalytic.initializer", "inicializ\u00e1tor");
    add("JavaAnalytic.NoDefineText", "Nem \u00e9rtelmezhet\u0151 {0}");
    add("JavaAnalytic.NoWritePackage", "Ide m\u00e1r nem \u00edrhat be package-t!");
    add("JavaAnalytic.NoWriteImport", "Ide m\u00e1r nem \u00edrhat be import-ot!");
    add("JavaAnalytic.WriteClassInterface", "class vagy interface-t \u00edrhat be!");

    //JavaTextArea.java
    add("JavaTextArea.TabLeft", "{0} Tab balra");
    add("JavaTextArea.TabRight", "{0} Tab jobbra");
    add("JavaTextArea.Syntax", "Szintakszis");
    add("JavaTextArea.Close", "F\u00e1jl bez\u00e1r\u00e1sa");
    add("JavaTextArea.HtmlView", "Html n\u00e9zet");
    add("JavaTextArea.HtmlViewEnd", "Html n\u00e9zetn\u00e9l a v\u00e9g\u00e9re");
    add("JavaTextArea.HtmlBrowser", "Html megjelen\u00edt\u00e9se");
    add("JavaTextArea.SelectAllTooltip", "Teljes sz\u00f6veg kijel\u00f6l\u00e9se");
    add("JavaTextArea.TabLeftTooltip", "Kijel\u00f6lt sz\u00f6veg mozgat\u00e1sa balra");
    add("JavaTextArea.TabRightTooltip", "Kijel\u00f6lt sz\u00f6veg mozgat\u00e1sa jobbra");
    add("JavaTextArea.HtmlViewTooltip", "Html n\u00e9zetn\u00e9l a dokumentum v\u00e9g\u00e9re ugrik");
    add("JavaTextArea.HtmlBrowserTooltip", "Megjelenit\u00e9s a {0}-nel");

    //OutputsTabbedPane.java
    add("OutputsTabbedPane.Close", "\u00dczenet elt\u00e1vol\u00edt\u00e1sa \"\"");
    add("OutputsTabbedPane.Clear", "\u00dczenet let\u00f6rl\u00e9se");
    add("OutputsTabbedPane.CloseAll", "\u00d6sszes \u00fczenet elt\u00e1vol\u00edt\u00e1sa");
    add("OutputsTabbedPane.NoMessages", "Nincs \u00fczenet");
    add("OutputsTabbedPane.WarningCloseTitle", "\u00dczenet elt\u00e1vol\u00edt\u00e1sa");
    add("OutputsTabbedPane.WarningCloseText", "Az \u00fczenet panelt m\u00e9g haszn\u00e1lja egy program{n}{0} \u00fatvonalon{n}Le\u00e1ll\u00edtsam a fut\u00f3 programot?");

    //PrintPreviewDialog.java
    add("PrintPreviewDialog.Title", "F\u00e1jl nyomtat\u00e1si k\u00e9pe");
    add("PrintPreviewDialog.Print", "_Nyomtat\u00e1s...");
    add("PrintPreviewDialog.Magnification", "Nagy\u00edt\u00e1s:");

  }
//--Segedrutinok---------------------------------------------------------------
  private static void add(String key,String text) //Az elso nem duplazott _ utani betu a gyorsbillentyu
  { int ind=0;
    while( (ind=text.indexOf(MENUJEL,ind )) >= 0 && ind+1 < text.length() && text.charAt(ind+1) == MENUJEL) ind+=2; //a dupla _ nem menujel
    // ind ends on the first single underscore, or on -1 when there is none, because the loop jumps
    // two positions past each doubled pair. Example: "a__b_c" stops at 4, stores "a__bc" and the
    // mnemonic 'c'; doubled underscores stay doubled in the stored text. An underscore as the last
    // character, and any info. key, take the else branch and are stored verbatim.
    if( !key.startsWith("info.") && ind>=0 && ind+1<text.length() )
    { StringBuffer sb = new StringBuffer(text);
      // Only the marker is removed and the mnemonic letter stays in the visible text, so "_Igen"
      // becomes "Igen" with mnemonic 'I'.
      sb.deleteCharAt( ind );
      kulcsok.put( key , sb.toString() );                   //_ eltavolitasa utan
      // Stored as a one-character string under the underscore-prefixed key in the same map; _get
      // reads its first character. A later text without an underscore does not remove this entry,
      // only clear does.
      kulcsok.put( MENUJEL+key , ""+text.charAt(ind+1) );   //gyorsbillentyu
    }else
    { kulcsok.put( key , text );
    }
  }//endMethod
  /**
   * Both calls read the same key, so the label and the mnemonic come from the same load. A key
   * with no mnemonic entry passes a space to setMnemonic.
   */
  public static void set( AbstractButton but , String key ) //felirat es gyorsbillentyu beallitasa
  { but.setText( get(key) );
    but.setMnemonic( _get( key ) );
  }//endMethod
  /**
   * Looks the key up and returns the text with each {n} turned into a newline. A missing key or an
   * empty value returns the four-letter string "null" and prints a warning, so callers never get
   * Java null. Example: "A{n}B" yields A, a newline, then B.
   */
  public static String get( String key )
  { StringBuffer sb = new StringBuffer();
    // The lookup and cast sit in a try, so any failure falls back to the same "null" text as a
    // missing key.
    try
    { String s = (String)kulcsok.get(key);
      if( s!=null && !s.equals("") ) sb.append( s );
      else{ sb = new StringBuffer("null");
            System.out.println("Undefined lingual keyword: "+key);
          }
    }catch(Exception e)
    { sb = new StringBuffer("null");
      System.out.println("Undefined lingual keyword: "+key);
    }
    // {n} is expanded here and not in add, so stored texts keep the marker and ellenorzes reports
    // them with it.
    int ind=0;
    // The search restarts at the replaced position; the one-character newline cannot form a new
    // {n}, so each pass moves forward until no marker is left.
    while ( (ind=sb.toString().indexOf("{n}",ind)) != -1) //{n} -> sortores
    { sb.replace(ind,ind+3,"\n");
    }
    return sb.toString();
  }//endMethod
  /**
   * The shorter overloads pad with null, and a null argument ends substitution at its placeholder
   * in the five-argument form.
   */
  public static String get( String key, Object text0 )
  { return get(key, text0, null, null, null, null );
  }//endMethod
  public static String get( String key, Object text0, Object text1 )
  { return get(key, text0, text1, null, null, null );
  }//endMethod
  public static String get( String key, Object text0, Object text1, Object text2 )
  { return get(key, text0, text1, text2, null, null );
  }//endMethod
  public static String get( String key, Object text0, Object text1, Object text2, Object text3 )
  { return get(key, text0, text1, text2, text3, null );
  }//endMethod
  /**
   * Takes the text from get(key), so {n} is already a newline, then replaces only the first
   * occurrence of {0}, {1} and so on, in that order. A placeholder missing from the text makes
   * indexOf return -1 so replace throws, and a null argument throws on toString; either way the
   * catch keeps what was filled so far. Example: "{0} / {1}" with ("a", "b") gives "a / b", while
   * "{0} {2}" with three arguments stops after {0} and leaves "{2}" visible.
   */
  public static String get( String key, Object text0, Object text1, Object text2, Object text3, Object text4 ) //{0}..{4} helyettesitese; az elso hianyzonal megall
  { StringBuffer sb = new StringBuffer( get( key ) );
    try
    { int ind;
      // Each search scans the whole current text, so if an argument itself contains a later
      // placeholder such as {1}, that occurrence is the one replaced.
      ind = sb.toString().indexOf("{0}");
      sb.replace( ind , ind+3, text0.toString() );
      ind = sb.toString().indexOf("{1}");
      sb.replace( ind , ind+3, text1.toString() );
      ind = sb.toString().indexOf("{2}");
      sb.replace( ind , ind+3, text2.toString() );
      ind = sb.toString().indexOf("{3}");
      sb.replace( ind , ind+3, text3.toString() );
      ind = sb.toString().indexOf("{4}");
      sb.replace( ind , ind+3, text4.toString() );
    }catch(Exception e){}
    // When substitution stopped early, the partly filled text is returned.
    return sb.toString();
  }//endMethod
  /**
   * Returns the first character of the entry add stored under the underscore-prefixed key. When
   * that entry is missing, charAt is called on null, and the catch returns a space.
   */
  public static char _get( String key ) //gyorsbillentyu, ha nincs: szokoz
  { try{ return ((String)kulcsok.get(MENUJEL+key)).charAt(0); }catch(Exception e){ return ' ';}
  }//endMethod
//--Betoltes rutin--------------------------------------------------------------
  private static void nyelvErtelmezes( String sor,NyelvInfo ni )
  { try
    { int egyenlosegPoz = sor.indexOf(SEP);
      if( egyenlosegPoz > 0 )
      { //csak az info. kulcsok erdekesek
        if( sor.substring(0,egyenlosegPoz).equals("info.name") ) ni.keszitoNeve=sor.substring(egyenlosegPoz+1,sor.length());
        if( sor.substring(0,egyenlosegPoz).equals("info.email") ) ni.email=sor.substring(egyenlosegPoz+1,sor.length());
        if( sor.substring(0,egyenlosegPoz).equals("info.englishLanguage") ) ni.nyelvAngolul=sor.substring(egyenlosegPoz+1,sor.length());
        if( sor.substring(0,egyenlosegPoz).equals("info.language") ) ni.nyelvSajatNyelven=sor.substring(egyenlosegPoz+1,sor.length());
        if( sor.substring(0,egyenlosegPoz).equals("info.version") ) ni.verzio=sor.substring(egyenlosegPoz+1,sor.length());
        if( sor.substring(0,egyenlosegPoz).equals("info.scrollText") ) ni.scrollText=sor.substring(egyenlosegPoz+1,sor.length());
        // A non-numeric value throws, and the catch leaves ni.x as it was; info.y behaves the
        // same.
        if( sor.substring(0,egyenlosegPoz).equals("info.x") ) ni.x=Integer.parseInt(sor.substring(egyenlosegPoz+1,sor.length()));
        if( sor.substring(0,egyenlosegPoz).equals("info.y") ) ni.y=Integer.parseInt(sor.substring(egyenlosegPoz+1,sor.length()));
        // Every info.toolTip. line is appended in file order, whatever number follows the prefix,
        // so gaps or repeats in the numbering make no difference.
        if( sor.substring(0,egyenlosegPoz).startsWith("info.toolTip.") )
        { ni.info.add(sor.substring(egyenlosegPoz+1,sor.length()));
        }
      }
    }catch(Exception e){}
  }//endMethod
  /**
   * Builds one NyelvInfo for each .properties file in the language directory, adds the built-in
   * Hungarian entry, then sorts the list. Each file is read to the end, but only its info. lines
   * are used.
   */
  public static Vector getNyelvInfok() //a language konyvtar nyelvi fajljai es a beepitett magyar
  { File file = new File("language");
    // listFiles returns the entries in no defined order; the sort at the end sets the order
    // callers see.
    File[] nyelviFileok = file.listFiles();
    Vector nyelviEltarolok = new Vector(nyelviFileok.length);
    for(int j=0; j < nyelviFileok.length ; j++)
    { if( nyelviFileok[j].toString().endsWith(".properties") && !nyelviFileok[j].getName().equalsIgnoreCase("TellaNex_HUN.properties") )
      { nyelviEltarolok.add(nyelviFileok[j]);
      }
    }
    Vector nyelviInfok = new Vector(nyelviEltarolok.size());
    for(int j=0; j < nyelviEltarolok.size() ; j++)
    { NyelvInfo ni = new NyelvInfo();
      try{
        String sor;
        // If reading fails partway, the partly filled NyelvInfo is still added, but fajlNeve is
        // set only after the loop and so is not set by this read.
        BufferedReader br = new BufferedReader(new FileReader( (File)nyelviEltarolok.get(j) ) );
        while( (sor = br.readLine()) != null)
        { if(!sor.startsWith(""+MEGJEGYZES)) nyelvErtelmezes(sor.trim(),ni);
        }
        ni.fajlNeve=((File)nyelviEltarolok.get(j)).getName();
        br.close();
      }catch(Exception e){}
      nyelviInfok.add( ni );
    }
    // The built-in Hungarian entry is added here, because reset holds those texts and
    // TellaNex_HUN.properties is excluded above even when present.
    nyelviInfok.add( new NyelvInfo( "Sample Author" , "author@mail.example" , "Hungary" , "Magyar" , "1.01_T2004.08.28" ,"" , -1,-1, new Vector(0) ,"TellaNex_HUN.properties" ) );
    // Collections.sort needs NyelvInfo to be Comparable; its compareTo decides the order of the
    // returned list.
    Collections.sort( nyelviInfok );
    return nyelviInfok;
  }//endMethod
  /**
   * Tells whether the part before the first '=' equals keyword, ignoring case. For example
   * ("Info.Name=x", "info.name") gives true, while "=x" or a line without '=' gives false.
   */
  public static boolean isKulcs( String sor , String keyword)
  { int egyenlosegPoz = sor.indexOf( SEP );
    if( egyenlosegPoz > 0 )
    { return sor.substring(0,egyenlosegPoz).equalsIgnoreCase(keyword);
    }
    return false;
  }//endMethod
  //----------------------------
  private static String text2Unicode(String text) //\\uXXXX escape-ek karakterre cserelese
  { StringBuffer sb = new StringBuffer(text);
    // Each pass searches from the start of the buffer, because every replaced escape shrinks it by
    // five characters. The index < length test ends the loop once the exit value below is set.
    int index = 0;
    while( index < sb.toString().length() && (index = sb.toString().indexOf("\\u")) != -1)
    { if( index+5 < sb.toString().length()
            && Mindenes.isHexa( sb.charAt( index + 2 ) )
            && Mindenes.isHexa( sb.charAt( index + 3 ) )
            && Mindenes.isHexa( sb.charAt( index + 4 ) )
            && Mindenes.isHexa( sb.charAt( index + 5 ) ) )
      { String hexa = sb.substring( index + 2, index + 6 );
        sb.delete( index, index + 6 );
        // Four hex digits give a value below 0x10000, so the cast to char loses nothing.
        sb.insert( index , (char)Integer.parseInt( hexa, 16 ) );
      }
      else
      { index = text.length(); //kilepes
      }
    }
    return sb.toString();
  }//endMethod
  private static void ertelmezes( String sor )
  { try
    { int egyenlosegPoz = sor.indexOf( SEP );
      // Splits a trimmed file line at the first '=' and registers it through add, so file values
      // get the same mnemonic and info. handling as built-in ones. Spaces around '=' are kept: "a
      // = b" stores the key "a " with the value " b". Any exception is swallowed and the line is
      // skipped.
      if( egyenlosegPoz > 0 )
      { add( sor.substring(0,egyenlosegPoz) , text2Unicode(sor.substring(egyenlosegPoz+1,sor.length())) );
      }
    }catch(Exception e){}
  }//endMethod
  //----------------------------
  public static void betoltes( String nyelviFNev )
  { betoltes( nyelviFNev, true );
  }//endMethod
  /**
   * Works out which file to load, may preload English, saves the choice in the settings, then lays
   * the chosen file's lines over the map. With resetelje true the base is the built-in Hungarian
   * set. With false the map ends up holding only keys from the files read, which ellenorzes
   * depends on.
   */
  private static void betoltes( String nyelviFNev, boolean resetelje )
  {
    if(resetelje) reset();
    else kulcsok.clear();
    File file = null;
    // A null name leaves file null, and the next test turns that into the locale fallback.
    if( nyelviFNev != null ) file = new File("language",nyelviFNev);
    // Fallback chain: the requested file, then TellaNex_<ISO3 country of the default
    // locale>.properties, then TellaNex_GBR.properties. TellaNex_HUN.properties is accepted even
    // when no such file exists, because the Hungarian texts are built into reset.
    if( (file==null || (!file.exists() && !file.getName().equals("TellaNex_HUN.properties") ))
        || nyelviFNev == null
      )
    { //nincs ilyen fajl: a helyi orszag nyelvi fajlja
      // Example: a default locale whose country code is DEU gives TellaNex_DEU.properties.
      nyelviFNev="TellaNex_";
      nyelviFNev+=locale.getISO3Country();
      nyelviFNev+=".properties";
    }
    file = new File("language",nyelviFNev);
    // When neither the requested file nor the locale file exists, English is used. The Hungarian
    // name passes both tests, because its texts come from reset.
    if( !file.exists() && !nyelviFNev.equals("TellaNex_HUN.properties") ) //ha az sincs: angol
    { nyelviFNev="TellaNex_GBR.properties";
      // If the English file is missing too, the read further down fails without a message and only
      // the base texts remain.
      file = new File("language","TellaNex_GBR.properties");
    }
    // English preloading is considered only for an existing file in a third language; the
    // Hungarian and English files need no base beyond reset.
    if( file.exists() && !nyelviFNev.equals("TellaNex_HUN.properties") && !nyelviFNev.equals("TellaNex_GBR.properties") )
    { try
      { Vector v = getNyelvInfok();
        NyelvInfo ni = null;
        // Finds the list entry whose fajlNeve matches the chosen name. If none matches, ni stays
        // null, the version check throws and the catch skips preloading.
        for(int j=0; ni==null && j < v.size() ; j++)
        { if( ((NyelvInfo)v.get(j)).fajlNeve.equals(nyelviFNev) ) ni = (NyelvInfo)v.get(j);
        }//for
        // Versions are compared only on a load with reset. A translation whose info.version equals
        // the built-in string gets no English base, so any key it lacks shows the built-in
        // Hungarian text.
        if(resetelje&&ni.verzio.compareTo("1.01_T2004.08.28") != 0 )
        { //mas verzioju forditas: a hianyzo kulcsokhoz elobb az angol szovegek toltodnek be
          // The English lines go through ertelmezes and overwrite the Hungarian texts, then the
          // chosen file below overwrites them again for each key it defines.
          BufferedReader br = new BufferedReader(new FileReader( new File( "language" , "TellaNex_GBR.properties" ) ) );
          String sor;
          while( (sor = br.readLine()) != null)
          { if(!sor.startsWith(""+MEGJEGYZES)) ertelmezes(sor.trim());
          }
          br.close();
        }
      }catch(Exception e){}
    }
    // The resolved name is saved, not the requested one, so later starts go straight to the
    // fallback that was used. ellenorzes also passes through here and therefore restores the
    // setting itself.
    Beallitasok.nyelviFile = nyelviFNev;
    Beallitasok.kimentes();
    BufferedReader br=null;
    try
    { br = new BufferedReader(new FileReader( file ) );
      String sor;
      while( (sor = br.readLine()) != null)
      { if(!sor.startsWith(""+MEGJEGYZES)) ertelmezes(sor.trim());
      }
      br.close();
    }catch(Exception e){}
  }//endMethod
  //----------------------------
  public static String ellenorzes( String nyelv ) //a nyelvi fajlbol hianyzo kulcsok, az angol fajl ertekeivel
  { if( !nyelv.equals("TellaNex_HUN.properties") )
    { StringBuffer sb = new StringBuffer();
      // Lists the entries the built-in set has but the given file lacks, one key=value line each
      // in key order, with values from the English load. It returns null for the Hungarian file or
      // when nothing is missing. The current language name is saved first, because each betoltes
      // call below overwrites it in the settings.
      String nyelvVolt = Beallitasok.nyelviFile;
      // reset alone yields the full expected key set, including the underscore-prefixed mnemonic
      // entries.
      reset();
      HashMap keysEgy = (HashMap)kulcsok.clone(); //minden alap kulcs
      // Without reset the map holds only this file's keys. If the file does not exist, the locale
      // or English fallback is read instead, and its keys are the ones compared.
      betoltes( nyelv, false );
      HashMap keysKetto = (HashMap)kulcsok.clone(); //a vizsgalt fajl kulcsai
      Iterator it = keysKetto.keySet().iterator();
      // Removing every key the file defines leaves only the missing ones. Mnemonic entries count
      // as keys: if the file has Yes=Yes without an underscore, _Yes stays in the result.
      while( it.hasNext() ) //csak a hianyzo kulcsok maradnak
      { keysEgy.remove( it.next() );
      }
      // The public betoltes resets first, so keysHarom holds the English texts on top of the
      // Hungarian ones. A key the English file lacks therefore reports its Hungarian text, and
      // every key left in keysEgy has a value here.
      betoltes( "TellaNex_GBR.properties" );
      HashMap keysHarom = (HashMap)kulcsok.clone(); //az angol ertekek
      Iterator jt = keysEgy.keySet().iterator();
      // The TreeSet sorts the missing keys alphabetically, and info. keys are left out because
      // each file sets those for itself.
      TreeSet sorted = new TreeSet();
      while( jt.hasNext() )
      { Object key = jt.next();
        if( key.toString().startsWith("info.") ) continue;
        sorted.add( key.toString() );
      }
      it = sorted.iterator();
      while( it.hasNext() )
      { Object key = it.next();
        // Each line ends with a plain "\n"; a mnemonic entry produces a line such as _Yes followed
        // by '=' and a single character.
        sb.append( key.toString() ).append('=').append( keysHarom.get( key ).toString() ).append("\n");
      }

      // Reloading the saved name puts both the map and the settings entry back to the language in
      // use before the check.
      betoltes(nyelvVolt);
      if(sb.length() > 0) return sb.toString();
    }
    return null;
  }//endMethod
//-----------------------------------------------------------------------------
}//endClass
