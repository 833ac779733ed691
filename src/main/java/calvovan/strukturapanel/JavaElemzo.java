/*
 * Builds a Swing outline tree from Java source text held in a char array. elemzes scans the
 * top-level words. It records package and import lines under an imports group and passes each
 * class or interface to addClass or addInterface. Those read the header and let
 * valtozoMetodusKinyeres turn the body into field, method, constructor, initializer and nested
 * type nodes. Every helper takes a start index into the same array and returns the index where its
 * caller continues, and modifier words collect in modositok until a declaration clones and clears
 * them. Problems become nodes under an errors group instead of stopping the scan. The expanded
 * state of branches is saved before the tree is cleared and reapplied after sorting by matching
 * node paths by text.
 */
package calvovan.strukturapanel;

import tellanex.TellaNex;
import tellanex.Nyelv;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import calvovan.szoveg.JavaErtelmezo;

/**
 * Itt történik a Java nyelvű forráskód tartalmanak elemzése
 */
public class JavaElemzo
{
  //___ Java kulcsszavak
  private static char[][][] javaKulcsok = {
    {}, // 0 karakter
    {}, // 1 karakter
    {{'d','o'}, // 2 karakter
     {'i','f'}},                                              
    {{'f','o','r'},         // 3 karakter                     
     {'i','n','t'},                                           
     {'n','e','w'},                                           
     {'t','r','y'},                                           
     {'v','a','r'}}, 
    {{'b','y','t','e'},     // 4 karakter
     {'c','a','s','e'},
     {'c','a','s','t'},
     {'c','h','a','r'},
     {'e','l','s','e'},
     {'g','o','t','o'},
     {'l','o','n','g'},
     {'n','u','l','l'},
     {'r','e','s','t'},
     {'t','h','i','s'},
     {'t','r','u','e'},
     {'v','o','i','d'}},
    {{'b','r','e','a','k'}, // 5 karakter
     {'c','a','t','c','h'},
     {'c','l','a','s','s'},
     {'c','o','n','s','t'},
     {'f','a','l','s','e'},
     {'f','i','n','a','l'},
     {'f','l','o','a','t'},
     {'i','n','n','e','r'},
     {'o','u','t','e','r'},
     {'s','h','o','r','t'},
     {'s','u','p','e','r'},
     {'t','h','r','o','w'},
     {'w','h','i','l','e'}},
    {{'d','o','u','b','l','e'}, // 6 karakter
     {'i','m','p','o','r','t'},
     {'n','a','t','i','v','e'},
     {'p','u','b','l','i','c'},
     {'r','e','t','u','r','n'},
     {'s','t','a','t','i','c'},
     {'s','w','i','t','c','h'},
     {'t','h','r','o','w','s'}},
    {{'b','o','o','l','e','a','n'}, // 7 karakter
     {'d','e','f','a','u','l','t'},
     {'e','x','t','e','n','d','s'},
     {'f','i','n','a','l','l','y'},
     {'g','e','n','e','r','i','c'},
     {'p','a','c','k','a','g','e'},
     {'p','r','i','v','a','t','e'}},
    {{'a','b','s','t','r','a','c','t'}, // 8 karakter
     {'c','o','n','t','i','n','u','e'},
     {'o','p','e','r','a','t','o','r'},
     {'v','o','l','a','t','i','l','e'},
     {'s','t','r','i','c','t','f','p'}},
    {{'i','n','t','e','r','f','a','c','e'}, // 9 karakter
     {'p','r','o','t','e','c','t','e','d'},
     {'t','r','a','n','s','i','e','n','t'}},
    {{'i','m','p','l','e','m','e','n','t','s'}, // 10 karakter
     {'i','n','s','t','a','n','c','e','o','f'}},
    {}, // 11 karakter
    {{'s','y','n','c','h','r','o','n','i','z','e','d'}} // 12 karakter
  };

  /**
   * Table indexed by word length: row n holds the words of exactly n characters, so a lookup
   * compares only candidates of the right size; rows 0 to 2 and 11 are empty.
   */
  protected static char[][][] kulcsok = {
    {}, // 0 karakter
    {}, // 1 karakter
    {}, // 2 karakter
    {{'i','n','t'}}, // 3 karakter
    {{'b','y','t','e'},     // 4 karakter
     {'c','h','a','r'},
     {'l','o','n','g'},
     {'v','o','i','d'}},
    {{'c','l','a','s','s'}, // 5 karakter
     {'f','i','n','a','l'},
     {'f','l','o','a','t'},
     {'s','h','o','r','t'}},
    {{'d','o','u','b','l','e'}, // 6 karakter
     {'i','m','p','o','r','t'},
     {'n','a','t','i','v','e'},
     {'p','u','b','l','i','c'},
     {'s','t','a','t','i','c'},
     {'t','h','r','o','w','s'}},
    {{'b','o','o','l','e','a','n'}, // 7 karakter
     {'e','x','t','e','n','d','s'},
     {'p','a','c','k','a','g','e'},
     {'p','r','i','v','a','t','e'}},
    {{'a','b','s','t','r','a','c','t'}, // 8 karakter
     {'v','o','l','a','t','i','l','e'}},
    {{'i','n','t','e','r','f','a','c','e'}, // 9 karakter
     {'p','r','o','t','e','c','t','e','d'},
     {'t','r','a','n','s','i','e','n','t'}},
    {{'i','m','p','l','e','m','e','n','t','s'}}, // 10 karakter
    {}, // 11 karakter
    {{'s','y','n','c','h','r','o','n','i','z','e','d'}} // 12 karakter
  };
  /**
   * Single keywords matched with kulcsEgyezik, which also requires the span length to equal the
   * array length, so a span like 'classes' never matches CLASS.
   */
  private static char[] PACKAGE, CLASS, IMPORT, THROWS, INTERFACE, IMPLEMENTS, EXTENDS;
  /**
   * Modifier words grouped by length like kulcsok; isModosito looks only in the row equal to the
   * word length.
   */
  private static char[][][] MODOSITOK;
  /**
   * Parallel to MODOSITOK: MODOSITOKINT[n][i] is the Modositok flag for the word MODOSITOK[n][i],
   * so both tables must keep the same shape and order.
   */
  private static int[][] MODOSITOKINT;
  /**
   * Mode codes passed as szint or held in pos; sorKinyeres and felsorolasKinyeres branch on the
   * negative ones to decide whether a finished name becomes a package, an import, an implements
   * node or nothing, and SZ_METODUSVALTOZO makes sorKinyeres record a type span instead of
   * reporting errors.
   */
  private static final int SZ_PACKAGE = -1,
                           SZ_IMPORT = -2,
                           SZ_EXTENDS = -3,
                           SZ_IMPLEMENTS = -4,
                           SZ_MODOSITO = -5,
                           SZ_TIPUS = -6,
                           SZ_THROWS = -7,
                           SZ_FAJL = 0,
                           SZ_OSZTALY = 1,
                           SZ_INTERFESZ = 2,
                           SZ_METODUSVALTOZO = 3,
                           SZ_VALTOZO = 4,
                           SZ_VALTOZO_TOMB = 5,
                           SZ_METODUS = 6;
  /**
   * Set to SZ_METODUSVALTOZO by metodusFejAtporgetes; addImport declares a local and several
   * methods a parameter of the same name that hide it.
   */
  protected int szint = 0;

  /**
   * Saved expansion state: each entry is a Vector whose element 0 is a Boolean expanded flag,
   * followed by the TreeNodes from the root down to the branch; nyitottAllapot fills it, elemzes
   * may add defaults, and allapotBeallit removes each entry it matches.
   */
  protected Vector allapot = new Vector(16, 16);
  /**
   * Errors group node, created by the first addHiba of a run at child position 0 of the root;
   * elemzes resets it to null so each run builds a fresh group.
   */
  protected DefaultMutableTreeNode hibak = null;
  /**
   * csomag is the one package node allowed per run; importok is the lazily created group holding
   * it and all imports. elemzes resets both.
   */
  private DefaultMutableTreeNode csomag = null, importok = null;
  
  /**
   * Modifiers read since the last declaration, each with its text position; a declaration clones
   * them into its node and then calls torolModosito so the next one starts empty.
   */
  private Modositok modositok = new Modositok();
  /**
   * True until the first top-level class or interface; after that, package and import words are
   * reported as errors instead of parsed.
   */
  private boolean packageimport = true;
  /**
   * Text of the last error added; addHiba skips a message equal to it, so a fault reached
   * repeatedly is listed once, while the same text after a different message is listed again.
   */
  protected String elozoHiba = null;
  
  /**
   * Result slot of sorKinyeres in SZ_METODUSVALTOZO mode, read by metodusFejAtporgetes and
   * valtozoMetodusKinyeres right after the call.
   */
  private ReszTarolo minositettSorReszTarolo = null;
  /**
   * Parameters of the last method header read; metodusFejAtporgetes clears and refills it, and
   * each Metodus receives a clone so the next header does not change it.
   */
  private Vector metodusParameterek = new Vector();

  /**
   * Fills the keyword arrays and the two parallel modifier tables once, when the class is loaded.
   */
  static
  {
    PACKAGE = new char[]{'p','a','c','k','a','g','e'};
    CLASS = new char[]{'c','l','a','s','s'};
    IMPORT = new char[]{'i','m','p','o','r','t'};
    THROWS = new char[]{'t','h','r','o','w','s'};
    INTERFACE = new char[]{'i','n','t','e','r','f','a','c','e'};
    IMPLEMENTS = new char[]{'i','m','p','l','e','m','e','n','t','s'};
    EXTENDS = new char[]{'e','x','t','e','n','d','s'};
    MODOSITOK = new char[][][]{
      {}, // 0 karakter
      {}, // 1 karakter
      {}, // 2 karakter
      {}, // 3 karakter
      {}, // 4 karakter
      {{'f','i','n','a','l'}},    // 5 karakter
      {{'n','a','t','i','v','e'}, // 6 karakter
       {'p','u','b','l','i','c'},
       {'s','t','a','t','i','c'}},
      {{'p','r','i','v','a','t','e'}}, // 7 karakter
      {{'a','b','s','t','r','a','c','t'}, // 8 karakter
       {'v','o','l','a','t','i','l','e'}},
      {{'p','r','o','t','e','c','t','e','d'}, // 9 karakter
       {'t','r','a','n','s','i','e','n','t'}},
      {}, // 10 karakter
      {}, // 11 karakter
      {{'s','y','n','c','h','r','o','n','i','z','e','d'}} // 12 karakter
    };
    
    // Example: 'static' has length 6 and sits at index 2 of MODOSITOK[6], so MODOSITOKINT[6][2] is
    // Modositok.STATIC.
    MODOSITOKINT = new int[][]{
      {}, // 0 karakter
      {}, // 1 karakter
      {}, // 2 karakter
      {}, // 3 karakter
      {}, // 4 karakter
      {Modositok.FINAL},       // 5 karakter
      {Modositok.NATIVE,Modositok.PUBLIC,Modositok.STATIC},  // 6 karakter
      {Modositok.PRIVATE},        // 7 karakter
      {Modositok.ABSTRACT,Modositok.VOLATILE},  // 8 karakter
      {Modositok.PROTECTED,Modositok.TRANSIENT},    // 9 karakter
      {},         // 10 karakter
      {},         // 11 karakter
      {Modositok.SYNCHRONIZED}        // 12 karakter
    };
  }

  public String getID()
  {
    return "java";
  }

  //__ Segédfüggvények
  private boolean kulcsEgyezik(char[] szoveg, int index, int hossz, char[] kulcs)
  {
    // Needs an exact length match, a non-empty span and a span that fits in the text, then
    // compares character by character; for example, 'class' with hossz 5 against CLASS ends with
    // i=5 and gives true.
    if(hossz!=kulcs.length||index+hossz>szoveg.length||hossz==0) return false;
    int i = 0;
    while(i<hossz&&szoveg[index]==kulcs[i])
    {
      index++;
      i++;
    }
    if(i>=hossz)
      return true;
    return false;
  }

  private boolean isModosito(char[] szoveg, int index, int hossz)
  {
    // Empty spans, rows past the table end and missing rows are not modifiers; an empty row leaves
    // j at 0, so the result is false.
    if(hossz>=MODOSITOK.length||MODOSITOK[hossz]==null||hossz==0) return false;
    int i = 0;
    int j = 0;
    // Tries each candidate of this length; the loop stops once one matched completely (j reaches
    // hossz), leaving i one past the matching candidate.
    while(i<MODOSITOK[hossz].length&&j<hossz)
    {
      j = 0;
      int b = index;
      while(j<hossz&&szoveg[b]==MODOSITOK[hossz][i][j])
      {
        b++;
        j++;
      }
      i++;
    }
    // A true result also records the modifier and its position in modositok. Example: 'public'
    // fails against 'native' at j=0, then matches fully, i becomes 2, and MODOSITOKINT[6][1],
    // PUBLIC, is added.
    if(j>=hossz)
    {
      modositok.addModosito(MODOSITOKINT[hossz][i-1], index);
      return true;
    }
    return false;
  }

  private void addHiba(StrukturaPanel sp, String hibaLeiras, int index)
  {
    if(hibak==null)
    {
      // The group goes to position 0 of the root so errors appear first, and -1 marks a node with
      // no text location; clearing elozoHiba makes the first message of a new group always listed.
      sp.getTreeRootNode().insert(hibak = new DefaultMutableTreeNode(new Mezo(new Modositok(Modositok.HIBAK), Nyelv.get("JavaAnalytic.Errors"), -1)), 0);
      elozoHiba = null;
    }
    // The tree model is reloaded only when a node was actually added.
    if(elozoHiba==null||!hibaLeiras.equals(elozoHiba))
    {
      elozoHiba = hibaLeiras;
      hibak.add(new DefaultMutableTreeNode(new Mezo(new Modositok(Modositok.HIBA), hibaLeiras, index)));
      sp.modelReload();
    }
  }

  private void addImport(StrukturaPanel sp, String importLeiras, int index, boolean isPackage)
  {
    if(importok==null)
    {
      // The import group is appended lazily, so a text without package or import lines gets no
      // group.
      sp.getTreeRootNode().add(importok = new DefaultMutableTreeNode(new Mezo(new Modositok(Modositok.IMPORT), Nyelv.get("JavaAnalytic.Imports"), -1)));
    }
    // The text arrives from sorKinyeres with its terminator; a missing ';' is reported just past
    // the text, but the entry is still added.
    if(importLeiras.endsWith(";"))
    {
      importLeiras = importLeiras.substring(0, importLeiras.length()-1);
    }else
    {
      addHiba(sp, Nyelv.get("JavaAnalytic.WantEnd;", importLeiras), index+importLeiras.length());
    }

    // Modifiers pending before package or import do not belong there; they are reported at the
    // first modifier's position and dropped so they do not attach to the next class.
    if(!modositok.isTorolt())
    {
      addHiba(sp, Nyelv.get("JavaAnalytic.InvalidModifies"), modositok.getIndex());
      modositok.torolModosito();
    }
    // Local szint holds the node kind and hides the field of the same name.
    int szint = Modositok.IMPORT;
    if(isPackage)
    {
      // Only the first package of a run creates the csomag node, placed inside the import group;
      // later ones are reported and not added.
      if(csomag==null)
      {
        szint = Modositok.PACKAGE;
        importok.add(csomag = new DefaultMutableTreeNode(new Mezo(new Modositok(szint), importLeiras, index)));
      }else
      {
        addHiba(sp, Nyelv.get("JavaAnalytic.Only1Package", importLeiras), index);
      }
    }else
    {
      importok.add(new DefaultMutableTreeNode(new Mezo(new Modositok(szint), importLeiras, index)));
    }
  }

  private int kulcsKinyeresRendes(char[] szoveg, int index)
  {
    int leiras = 1;
    Character.isUnicodeIdentifierPart(szoveg[index]);
    int length;
    // Returns the index just past the run of Java identifier characters starting at index, or
    // index itself if the first character is not one.
    for(length = szoveg.length;index<length&&Character.isJavaIdentifierPart(szoveg[index]);index++);
    return index;
  }

  private int kulcsKinyeres(char[] szoveg, int index)
  {
    return kulcsKinyeres(szoveg, index, null);
  }

  private int kulcsKinyeres(char[] szoveg, int index, char[] zarok)
  {
    int leiras = 1;
    int length = szoveg.length;
    // At or past the end the token is empty and index comes back unchanged.
    if(index>=length) return index;
    // The first character picks the token class: an identifier character starts a name, anything
    // else starts a run of punctuation that ends at whitespace or the next identifier character.
    boolean unicode = Character.isUnicodeIdentifierPart(szoveg[index]);

    //az azonos fajtájú karakterekig olvas, a zárókaraktereknél megáll
    int i = index;
    // Example: with zarok {';',',','='}, '=5;' scanned from '=' returns index itself, a
    // zero-length token, while 'a.b' scanned from 'a' stops at the '.'.
    while(i<length
          &&!isCharAzEgyik(szoveg[i], zarok)
          &&((unicode&&Character.isJavaIdentifierPart(szoveg[i]))
            ||(!unicode&&!Character.isJavaIdentifierPart(szoveg[i])&&!Character.isWhitespace(szoveg[i]))))
    {
      i++;
    }
    return i;
  }

  private boolean isFullJavaAzonosito(char[] szoveg, int index, int max)
  {
    // True only if the first character can start an identifier and every later character up to max
    // (exclusive) can continue one.
    if(!Character.isJavaIdentifierStart(szoveg[index])) return false;
    index++;
    while(index<max)
    {
      if(!Character.isJavaIdentifierPart(szoveg[index]))
        return false;
      index++;
    }
    return true;
  }

  private boolean isNemJavaKulcs(char[] szoveg, int index, int max)
  {
    boolean nemJavaKulcs = false;
    int i = 0, j = 0, npos = 0, length = max-index;
    // Uses the keyword table of JavaErtelmezo, indexed by length; spans of at most one character,
    // or longer than the table, count as non-keywords without any comparison.
    if(length>=JavaErtelmezo.kulcsok.length||length<=1||JavaErtelmezo.kulcsok[length]==null) return true;
    for(i=0;i<JavaErtelmezo.kulcsok[length].length;i++)
    {
      //végigmegy a karaktereken vizsgálva megy
      for(j=0;j<JavaErtelmezo.kulcsok[length][i].length;j++,npos++)
      {
        // Stops at the first differing character; j equal to the candidate length means every
        // character matched, so the span is a keyword.
        if(JavaErtelmezo.kulcsok[length][i][j]!=szoveg[index+j]) break;
      }
      if(j==JavaErtelmezo.kulcsok[length][i].length)
      {
        return false;
      }
    }
    return true;
  }

  private int porgetes(char[] szoveg, int index, boolean zarojelOda)
  {
    // Returns the index of the first character that is neither whitespace nor inside a comment, or
    // length if there is none; with zarojelOda true, string and character literals are skipped
    // too, so their contents are never read as tokens.
    int length = szoveg.length;
    while(index<length)
    {
      if(szoveg[index]=='/'&&index+1<length&&szoveg[index+1]=='/') // // egysoros comment
      {
        for(index+=2;index<length&&szoveg[index]!='\n';index++);
      }else
      if(szoveg[index]=='/'&&index+1<length&&szoveg[index+1]=='*') // /**/ blokk comment
      {
        for(index+=2;(index+1<length&&(szoveg[index]!='*'||szoveg[index+1]!='/'))||index+1==length;index++);
        int bezarult = 0;
        // When the comment is closed, index sits on the '*'; this extra step plus the shared one
        // below moves past the '/'.
        if((index-2 > 0 && szoveg[index-2] == '*' && szoveg[index-1]=='/')||(index+1<length && szoveg[index]=='*' && szoveg[index+1]=='/'))
          bezarult = 1;
        if(bezarult != 0)
        {
          index++;
        }
      }else
      if(zarojelOda&&szoveg[index]=='"') // "" egysoros string
      {
        // Ends at a newline or at a quote that is not escaped: a quote after one backslash stays
        // inside the literal, while a quote after two backslashes closes it because the backslash
        // itself was escaped.
        for(index++;index<length&&(szoveg[index]!='"'||(szoveg[index-1]=='\\'&&szoveg[index]=='"'&&index-2>=0&&szoveg[index-2]!='\\'))&&szoveg[index]!='\n';index++);
        // An unterminated literal is clamped to the last character so the shared increment ends
        // the scan exactly at length.
        if(index>=length) index = length-1;
      }else
      if(zarojelOda&&szoveg[index]=='\'') // '' karakter
      {
        for(index++;index<length&&(szoveg[index]!='\''||(szoveg[index-1]=='\\'&&szoveg[index]=='\''&&index-2>=0&&szoveg[index-2]!='\\'))&&szoveg[index]!='\n';index++);
        if(index>=length) index = length-1;
      }else
      if(Character.isWhitespace(szoveg[index]));
      else
      {
        return index;   
      }
      index++;
    }
    // Reached only when everything up to the end could be skipped.
    return length;
  }

  //az aktuális karakter az zárójelek között felsoroltak egyike
  private boolean isCharAzEgyik(char egyik, char[] zarojelek)
  {
    // A null list matches nothing, which lets kulcsKinyeres be called without terminators.
    if(zarojelek==null)
    {
      return false;
    }
    for(int i=0;i<zarojelek.length;i++)
    {
      if(zarojelek[i]==egyik)
      {
        return true;
      }
    }
    return false;
  }

  private int whitespaceAzEgyik(char[] szoveg)
  {
    // Returns the position of the first whitespace character, or -1 when there is none or the
    // array is empty.
    for(int i=0;i<szoveg.length;i++)
    {
      if(Character.isWhitespace(szoveg[i]))
      {
        return i;
      }
    }
    return -1;
  }

  //______ FŐBB ELEMZŐ FÜGGVÉNYEK
  private int sorKinyeres(StrukturaPanel sp, char[] szoveg, int index, DefaultMutableTreeNode node, int szint, char[] zaro, char[] elvalaszto)
  {
    // Reads one dotted name such as a.b.C from index and returns where the caller continues; zaro
    // lists terminators, elvalaszto separators. sb keeps the whole name, azon only the current
    // segment, and azonStart, prevAz and prevPont mark the first identifier character, the last
    // identifier character and the last separator, which anchor the error positions.
    int length = szoveg.length;
    StringBuffer sb = new StringBuffer();
    StringBuffer azon = new StringBuffer();
    int azonStart = -1, prevAz = 0, prevPont = -1, valtozoIndex = -1;
    // space and enter record whitespace seen since the last identifier character, so a second word
    // after a gap can be told apart from a name that continues.
    boolean space = false, enter = false, valtozone = true;
    // In this mode the result is the span of the qualified name read so far, stored here rather
    // than returned, also when the text ends first. It stays null only if no identifier was read
    // before the break, and callers clone it right after the call.
    if(szint==SZ_METODUSVALTOZO) minositettSorReszTarolo = null;
    while(index<length)
    {
      if(szoveg[index]=='/'&&index+1<length&&szoveg[index+1]=='/') // // egysoros comment
      {
        for(index+=2;index<length&&szoveg[index]!='\n';index++);
      }else
      if(szoveg[index]=='/'&&index+1<length&&szoveg[index+1]=='*') // /**/ blokk comment
      {
        // Same comment skipping as in porgetes; string and character literals are not skipped
        // here.
        for(index+=2;(index+1<length&&(szoveg[index]!='*'||szoveg[index+1]!='/'))||index+1==length;index++);
        boolean bezarult = false;
        if((index-2 > 0 && szoveg[index-2] == '*' && szoveg[index-1]=='/')||(index+1<length && szoveg[index]=='*' && szoveg[index+1]=='/'))
          bezarult = true;
        if(bezarult)
        {
          index++;
        }
      }else
      if(Character.isJavaIdentifierPart(szoveg[index]))
      {
        if(valtozoIndex==-1) valtozoIndex = index;
        if(azonStart==-1) azonStart = index;
        // After whitespace, a word continues the name only if the text so far ends with a
        // separator; for 'java.util.Vector v' in SZ_METODUSVALTOZO mode, the type span ends after
        // Vector and the index of 'v' is returned, while the other modes report a missing
        // separator.
        if(space||enter)
        {
          space = enter = false;
          if(sb.length()>0&&!isCharAzEgyik(sb.toString().charAt(sb.length()-1), elvalaszto))
          {
            if(szint == SZ_METODUSVALTOZO)
            {
              minositettSorReszTarolo = new ReszTarolo(szoveg, azonStart, prevAz+1);
              return index;
            }
            addHiba(sp, Nyelv.get("JavaAnalytic.FaultSeparate", "" + elvalaszto[0]), prevAz+1);
            return index;
          }
        }
        sb.append(szoveg[index]);
        azon.append(szoveg[index]);
        prevAz = index;
      }else
      if(isCharAzEgyik(szoveg[index], elvalaszto))
      {
        // A separator with no segment before it, as in 'a..b' or a leading '.', is reported just
        // after the previous separator.
        if(azon.length()==0)
        {
          addHiba(sp, Nyelv.get("JavaAnalytic.NoDefine"), prevPont+1);
          return index;
        }else
        {
          // Starts a new segment, so azon holds only the part after the last separator; that is
          // why the implements node below gets 'Serializable' from 'java.io.Serializable'.
          azon.setLength(0);
          sb.append(szoveg[index]);
          valtozone = false;
          prevPont = index;
          space = false;
        }
      }else
      if((szint==SZ_PACKAGE||szint==SZ_IMPORT)&&szoveg[index]=='*')
      {
        // In package and import names '*' is accepted only as a whole segment, as in
        // 'java.util.*'; 'util*' is reported.
        if(azon.length()>0)
        {
          addHiba(sp, Nyelv.get("JavaAnalytic.WantPointAfore"), index);
          return index;
        }else
        {
          azon.append(szoveg[index]);
          sb.append(szoveg[index]);
        }
      }else
      if(szoveg[index]=='\n')
      {
        enter = true;
        //ilyenkor jobb hibát is kiíratni, ha hiba van
        if(azon.length()>0&&(szint==SZ_PACKAGE||szint==SZ_IMPORT))
        {
          addHiba(sp, Nyelv.get("JavaAnalytic.WantEnd", "" + zaro[0]), prevAz+1);
          return index;
        }
      }else
      if(isCharAzEgyik(szoveg[index], zaro))
      {
        // Reaching a terminator right after a separator, as in 'a.;', leaves the segment empty and
        // is an error.
        if(azon.length()==0)
        {
          addHiba(sp, Nyelv.get("JavaAnalytic.NoDefine"), prevPont);
          return index;
        }else
        {
          // For implements, the segment becomes a child of node and the terminator's index is
          // returned so felsorolasKinyeres sees the ',' or '{'; throws names are only skipped.
          if(szint==SZ_IMPLEMENTS)
          {
            node.add(new DefaultMutableTreeNode(new Osztaly(new Modositok(Modositok.IMPLEMENTS), azon.toString(), azonStart)));
            return index;
          }else
          if(szint==SZ_THROWS)
          {
            return index;
          }
          sb.append(szoveg[index]);
          azon.append(szoveg[index]);
          // Package and import texts keep the terminator and the method returns past it; addImport
          // strips the ';'.
          if(szint==SZ_PACKAGE)
          {
            addImport(sp, sb.toString(), azonStart, true);
          }else
          if(szint==SZ_IMPORT)
          {
            addImport(sp, sb.toString(), azonStart, false);
          }
          return index+1;
        }
      }else
      {
        // Any other visible character ends the name: in SZ_METODUSVALTOZO mode the span read so
        // far is recorded, or nothing if no identifier came first, and the character's index is
        // returned for the caller to handle.
        if(!Character.isWhitespace(szoveg[index]))
        {
          if(szint==SZ_METODUSVALTOZO)
          {
            if(azonStart==-1) return index;
            minositettSorReszTarolo = new ReszTarolo(szoveg, azonStart, prevAz+1);
            return index;
          }
          String zaroS = "";
          if(zaro.length>0)
          {
            zaroS = "" + zaro[0];
          }
          // In the other modes it counts as a missing terminator; an empty zaro gives an empty
          // symbol in the message.
          addHiba(sp, Nyelv.get("JavaAnalytic.WantEnd", zaroS), prevAz+1);
          return index;
        }
        space = true;
      }
      index++;
    }
    if(szint==SZ_METODUSVALTOZO&&azonStart!=-1) minositettSorReszTarolo = new ReszTarolo(szoveg, azonStart, prevAz+1);
    return index;
  }

  private int addClass(StrukturaPanel sp, char[] szoveg, int index, DefaultMutableTreeNode top)
  {
    // Called with index just after the word 'class'; reads the name, an optional extends type, an
    // optional implements list and the body, and adds the class node under top. On a missing name,
    // a missing brace or an unexpected word it reports an error and returns without reading the
    // body.
    int length = szoveg.length, i = 0;
    index = porgetes(szoveg, index, false);
    if(index<length&&Character.isJavaIdentifierStart(szoveg[index]))
    {
      int end = kulcsKinyeres(szoveg, index);
      String osztaly = new String(szoveg, index, end-index);
      // The pending modifiers belong to this class and are cleared right after, so the extends
      // node below clones an empty set plus EXTENDS.
      Modositok mo = (Modositok)modositok.clone();
      // A type with no visibility modifier gets PACKAGE.
      if(!mo.isLathatosag()) mo.addModosito(Modositok.PACKAGE, index);
      DefaultMutableTreeNode node = new DefaultMutableTreeNode(new Osztaly(mo, osztaly, index));
      top.add(node);
      modositok.torolModosito();
      index = end;
      // extends
      index = porgetes(szoveg, index, false);
      if(index<length&&Character.isJavaIdentifierStart(szoveg[index]))
      {
        end = kulcsKinyeres(szoveg, index);
        if(kulcsEgyezik(szoveg, index, end-index, EXTENDS))
        {
          index = porgetes(szoveg, end, false);
          // With no terminators, SZ_METODUSVALTOZO reads a possibly qualified name and stops at
          // the next word or symbol; 'extends a.B implements' returns the index of 'implements'.
          end = sorKinyeres(sp, szoveg, index, top, SZ_METODUSVALTOZO, new char[0], new char[]{'.'});
          // The extends node is added only if a name was read; its text is the span from the name
          // start to the returned index.
          if(end-index>0&&Character.isJavaIdentifierStart(szoveg[index]))
          {
            Modositok mod = ((Modositok)modositok.clone()).addModosito(Modositok.EXTENDS);
            node.add(new DefaultMutableTreeNode(new Osztaly(mod, new String(szoveg, index, end-index), index)));
          }
        }else
        {
          // The word was not 'extends'; resetting end makes the implements check below look at the
          // same word.
          end = index;
        }
      }
      // implements
      index = porgetes(szoveg, end, false);
      if(index<length&&Character.isJavaIdentifierStart(szoveg[index]))
      {
        end = kulcsKinyeres(szoveg, index);
        if(kulcsEgyezik(szoveg, index, end-index, IMPLEMENTS))
        {
          // Returns the index of the '{' that ends the list; each interface name becomes an
          // IMPLEMENTS child of node.
          index = felsorolasKinyeres(sp, szoveg, end, node, SZ_IMPLEMENTS, new char[]{'{'}, new char[]{','});
        }else
        {
          // Any other word here is neither extends nor implements; the class node stays, but its
          // body is not read.
          addHiba(sp, Nyelv.get("JavaAnalytic.NotImplements"), index);
          return end;
        }
      }
      // {} kezdő karakter
      end = porgetes(szoveg, index, false);
      // index already points at the first visible character after the header, so end equals index
      // and the body parser starts on the '{'.
      if(index<length&&szoveg[end]=='{')
      {
        end = valtozoMetodusKinyeres(sp, szoveg, index, node, false);
        // A body that runs to the end of the text without a final '}' is reported at the end.
        if(end>=length&&end-1<length&&szoveg[end-1]!='}')
          addHiba(sp, Nyelv.get("JavaAnalytic.WantEnd", "}"), end);
        return end;
      }else
      {
        // Without the '{' the class node stays in the tree with no members.
        addHiba(sp, Nyelv.get("JavaAnalytic.WantFront", "{"), index);
        return end;
      }
    }else
    {
      // Nothing is added when the word after 'class' cannot start a name.
      addHiba(sp, Nyelv.get("JavaAnalytic.WantClassName"), index);
    }
    return index;
  }

  private int felsorolasKinyeres(StrukturaPanel sp, char[] szoveg, int index, DefaultMutableTreeNode top, int szint, char[] zaro, char[] elvalaszto)
  {
    // Reads a list of names delimited by separators, such as the interfaces after implements or
    // the exceptions after throws, and returns the index of the first zaro character outside a
    // name, or length. sb records the shape, 'j' for each name and 'e' for each separator, so two
    // names in a row are caught.
    int length = szoveg.length;
    StringBuffer sb = new StringBuffer(), szo = new StringBuffer();
    int end = -1, end2 = -1, end3 = -1, start = index, identifierLast = -1;
    Vector references = new Vector(4, 3);
    while(index<length)
    {
      if(szoveg[index]=='/'&&index+1<length&&szoveg[index+1]=='/') // // egysoros comment
      {
        for(index+=2;index<length&&szoveg[index]!='\n';index++);
      }else
      if(szoveg[index]=='/'&&index+1<length&&szoveg[index+1]=='*') // /**/ blokk comment
      {
        for(index+=2;(index+1<length&&(szoveg[index]!='*'||szoveg[index+1]!='/'))||index+1==length;index++);
        boolean bezarult = false;
        if((index-2 > 0 && szoveg[index-2] == '*' && szoveg[index-1]=='/')||(index+1<length && szoveg[index]=='*' && szoveg[index+1]=='/'))
          bezarult = true;
        if(bezarult)
        {
          index++;
        }
      }else
      if(Character.isJavaIdentifierPart(szoveg[index]))
      {
        // A name directly after a name, as in 'implements A B', is reported as a missing
        // separator.
        if(sb.length() > 0 && sb.charAt(sb.length()-1) == 'j')
        {
          addHiba(sp, Nyelv.get("JavaAnalytic.FaultSeparate", "" + elvalaszto[0]), index);
          return index;
        }
        if(szint==SZ_IMPLEMENTS)
        {
          // sorKinyeres stops on the ',' or '{' after the name without consuming it; stepping back
          // one lets the increment below land on that character again so this loop handles it.
          index = sorKinyeres(sp, szoveg, index, top, SZ_IMPLEMENTS, new char[]{',','{'}, new char[]{'.'});
        }else
        if(szint==SZ_THROWS)
        {
          // Throws lists may also end at ';' for bodiless methods; top is null here, and the
          // SZ_THROWS branch of sorKinyeres does not use it.
          index = sorKinyeres(sp, szoveg, index, top, SZ_THROWS, new char[]{',','{',';'}, new char[]{'.'});
        }
        index--;
        sb.append('j');
      }else
      if(isCharAzEgyik(szoveg[index], elvalaszto))
      {
        sb.append('e');
      }else
      if(!Character.isWhitespace(szoveg[index])&&isCharAzEgyik(szoveg[index], zaro))
      {
        // Only a zaro character ends the list; other characters are passed over one at a time.
        return index;
      }
      index++;
    }
    return index;
  }

  private int addInterface(StrukturaPanel sp, char[] szoveg, int index, DefaultMutableTreeNode top)
  {
    // Works like addClass, but the node also gets INTERFACE. The parents after extends are read as
    // a list, each becoming an IMPLEMENTS child. The body is parsed with interfaceIs true so
    // members get the implicit interface modifiers.
    int length = szoveg.length, i = 0;
    index = porgetes(szoveg, index, false);
    if(index<length&&Character.isJavaIdentifierStart(szoveg[index]))
    {
      int end = kulcsKinyeres(szoveg, index);
      String osztaly = new String(szoveg, index, end-index);
      Modositok mo = (Modositok)modositok.clone();
      if(!mo.isLathatosag()) mo.addModosito(Modositok.PACKAGE, index);
      DefaultMutableTreeNode node = new DefaultMutableTreeNode(new Osztaly(mo.addModosito(Modositok.INTERFACE), osztaly, index));
      top.add(node);
      modositok.torolModosito();
      index = end;
      // extends
      index = porgetes(szoveg, index, false);
      if(index<length&&Character.isJavaIdentifierStart(szoveg[index]))
      {
        end = kulcsKinyeres(szoveg, index);
        if(kulcsEgyezik(szoveg, index, end-index, EXTENDS))
        {
          // mehet a felsorolás
          index = felsorolasKinyeres(sp, szoveg, end, node, SZ_IMPLEMENTS, new char[]{'{'}, new char[]{','});
        }else
        {
          // Any word other than 'extends' after the name stops here without reading the body.
          addHiba(sp, Nyelv.get("JavaAnalytic.NotExtends"), index);
          return end;
        }
      }
      // {} kezdő karakter
      end = porgetes(szoveg, index, false);
      // index is at the '{' left by porgetes or felsorolasKinyeres, so the body parser starts on
      // it.
      if(index<length&&szoveg[end]=='{')
      {
        end = valtozoMetodusKinyeres(sp, szoveg, index, node, true);
        if(end>=length&&end-1<length&&szoveg[end-1]!='}')
          addHiba(sp, Nyelv.get("JavaAnalytic.WantEnd", "}"), end);
        return end;
      }else
      {
        addHiba(sp, Nyelv.get("JavaAnalytic.WantFront", "{"), index);
        return end;
      }
    }else
    {
      addHiba(sp, Nyelv.get("JavaAnalytic.WantInterfaceName"), index);
    }
    return index;
  }

  private int metodusAtporgetes(StrukturaPanel sp, char[] szoveg, int index, DefaultMutableTreeNode top)
  {
    // Skips a block that starts at a '{', counting braces outside comments and literals. Example:
    // '{ if(a) { s="}"; } }' moves the counter 1, 2, 1, 0 and returns just after the last '}'; an
    // unclosed block returns length.
    int nyitva = 0, length = szoveg.length;
    while(index<length)
    {
      int next = kulcsKinyeres(szoveg, index);
      if(szoveg[index]=='/'&&index+1<length&&szoveg[index+1]=='/') // // egysoros comment
      {
        for(index+=2;index<length&&szoveg[index]!='\n';index++);
      }else
      if(szoveg[index]=='/'&&index+1<length&&szoveg[index+1]=='*') // /**/ blokk comment
      {
        for(index+=2;(index+1<length&&(szoveg[index]!='*'||szoveg[index+1]!='/'))||index+1==length;index++);
        boolean bezarult = false;
        if((index-2 > 0 && szoveg[index-2] == '*' && szoveg[index-1]=='/')||(index+1<length && szoveg[index]=='*' && szoveg[index+1]=='/'))
          bezarult = true;
        if(bezarult)
        {
          index++;
        }
      }else
      if(szoveg[index]=='"') // "" egysoros string
      {
        // Literals are skipped with the same escape rule as in porgetes, so braces inside them are
        // not counted.
        for(index++;index<length&&(szoveg[index]!='"'||(szoveg[index-1]=='\\'&&szoveg[index]=='"'&&index-2>=0&&szoveg[index-2]!='\\'))&&szoveg[index]!='\n';index++);
        if(index>=length) index = length-1;
      }else
      if(szoveg[index]=='\'') // '' karakter
      {
        for(index++;index<length&&(szoveg[index]!='\''||(szoveg[index-1]=='\\'&&szoveg[index]=='\''&&index-2>=0&&szoveg[index-2]!='\\'))&&szoveg[index]!='\n';index++);
        if(index>=length) index = length-1;
      }else
      if(szoveg[index]=='{')
      {
        nyitva++;
      }else
      if(szoveg[index]=='}')
      {
        nyitva--;
        if(nyitva==0)
        {
          return index+1;
        }
      }
      index++;
    }
    return length;
  }

  private int metodusParameterKinyeres(StrukturaPanel sp, char[] szoveg, int index, DefaultMutableTreeNode top, Modositok mo)
  {
    // Reads a method or constructor from its '(' to its end: the parameters go into
    // metodusParameterek, then an optional throws list, then either the body block is skipped or
    // the ';' of a bodiless declaration is stepped over. Returns the index after that, or the
    // failing position after reporting it.
    int length = szoveg.length;
    index = metodusFejAtporgetes(sp, szoveg, index, top);
    index = porgetes(szoveg, index, true);
    if(index<length&&Character.isJavaIdentifierStart(szoveg[index]))
    {
      int end = kulcsKinyeres(szoveg, index);
      // Only 'throws' may follow the parameter list; another word is reported and index stays on
      // it, so the check below also fails there and adds a second message.
      if(kulcsEgyezik(szoveg, index, end-index, THROWS))
      {
        index = felsorolasKinyeres(sp, szoveg, end, null, SZ_THROWS, new char[]{'{',';'}, new char[]{','});
      }else
      {
        addHiba(sp, Nyelv.get("JavaAnalytic.NotThrows"), index);
      }
    }
    index = porgetes(szoveg, index, true);
    if(index<length&&(szoveg[index]=='{'||szoveg[index]==';'))
    {
      if(szoveg[index]=='{')
      {
        index = metodusAtporgetes(sp, szoveg, index, top);
      }else
      {
        index++;
      }
    }else
    {
      addHiba(sp, Nyelv.get("JavaAnalytic.WantEndMethod"), index);
    }
    return index;
  }

  private int metodusFejAtporgetes(StrukturaPanel sp, char[] szoveg, int index, DefaultMutableTreeNode top)
  {
    // Reads the parameter list from '(' and returns the index after the matching ')', or length.
    // reszek collects each parameter as type then name and is turned into a Valtozo in
    // metodusParameterek at each ',' or the final ')'; a parameter without a name is not added.
    int length = szoveg.length, end = index, nyitva = 0;
    Vector reszek = new Vector(2);
    char[] zarok = new char[]{',',')'};
    // Cleared first so a failing header keeps no parameters from the previous method.
    metodusParameterek.removeAllElements();
    while(index<length)
    {
      index = porgetes(szoveg, end, true);
      // For punctuation kulcsKinyeres may return a run such as '),'; the bracket branches reset
      // end to index+1 so each symbol is handled on its own.
      end = kulcsKinyeres(szoveg, index, zarok);
      if(index>=length)
      {
        return length;
      }
      // nyitva counts open parentheses; the list ends only when it falls back to zero.
      if(szoveg[index]=='(')
      {
        nyitva++;
        end = index+1;
      }else
      if(szoveg[index]==')')
      {
        nyitva--;
        end = index+1;
        if(nyitva==0)
        {
          if(reszek.size()==2)
          {
            metodusParameterek.add(new Valtozo(new Modositok(), reszek.get(0).toString(), reszek.get(1).toString(), ((ReszTarolo)reszek.get(1)).getIndex()));
          }
          return index+1;
        }
      }else
      if(Character.isJavaIdentifierStart(szoveg[index])&&end-index > 0)
      {
        // Also sets the shared field szint; the first word is read as a qualified type through
        // sorKinyeres, the second as a plain name.
        szint = SZ_METODUSVALTOZO;
        if(reszek.size()==0)
        {
          end = sorKinyeres(sp, szoveg, index, top, szint, new char[0], new char[]{'.'});
          reszek.add(minositettSorReszTarolo.clone());
        }else
        if(reszek.size()==1)
        {
          reszek.add(new ReszTarolo(szoveg, index, end));
        }
      }else
      if(szoveg[index]==',')
      {
        if(reszek.size()==2)
        {
          metodusParameterek.add(new Valtozo(new Modositok(), reszek.get(0).toString(), reszek.get(1).toString(), ((ReszTarolo)reszek.get(1)).getIndex()));
        }
        reszek.removeAllElements();
        end = index+1;
      }else
      if(reszek.size()>0&&isCharAzEgyik(szoveg[index], new char[]{'[',']'}))
      {
        ((ReszTarolo)reszek.get(reszek.size()-1)).append(szoveg[index]);
        // The bracket was added to the last part, so 'String[] a' stores type 'String[]' and 'int
        // a[]' stores name 'a[]'; stepping one character keeps '[]' from being taken as one run.
        end = index+1;
      }else
      {
        // Any other symbol, such as '@', is reported; end is already past it from kulcsKinyeres,
        // so the scan goes on.
        addHiba(sp, Nyelv.get("JavaAnalytic.NoDefine"), index);
      }
    }
    return length;
  }

  private int valtozoErtekAtporgetes(StrukturaPanel sp, char[] szoveg, int index, DefaultMutableTreeNode top)
  {
    // Skips a field's initializer from its '=' and returns the index of the ',' or ';' that ends
    // it, or length. Commas inside braces or parentheses are ignored, so '= new int[]{1, 2}, b;'
    // stops at the comma before b; porgetes skips literals and comments.
    int length = szoveg.length, end = index;
    int jelek = 0, zaro = 0;
    while(index<length)
    {
      index = porgetes(szoveg, index, true);
      if(index>=length) break;
      if(szoveg[index]=='{')
      {
        jelek++;
      }else
      if(szoveg[index]=='}')
      {
        jelek--;
      }else
      if(szoveg[index]=='(')
      {
        zaro++;
      }else
      if(szoveg[index]==')')
      {
        zaro--;
      }else
      if(jelek==0&&zaro==0&&(szoveg[index]==','||szoveg[index]==';'))
      {
        // The delimiter is returned rather than passed so the caller can tell ',' from ';'.
        return index;
      }
      index++;
    }
    return length;
  }

  private int valtozoMetodusKinyeres(StrukturaPanel sp, char[] szoveg, int index, DefaultMutableTreeNode top, boolean interfaceIs)
  {
    // Parses a class or interface body token by token and returns the index after its closing '}',
    // or length. reszek holds the parts read so far: part 0 is the type, or a constructor name,
    // and part 1 the member name. '(' then makes a method; ';', ',' or '=' make a field; a '{'
    // with no parts is an initializer block.
    int length = szoveg.length, end = index, nyitva = 0, pos = SZ_MODOSITO;
    Vector reszek = new Vector(4, 4);
    Object prevObj = null;
    // Modifiers left over from the enclosing header must not carry over to the first member.
    modositok.torolModosito();
    char[] zarok = new char[]{';',',','='}; 
    // Steps past the opening brace so it is not taken for an initializer block.
    if(szoveg[index]=='{')
    {
      end++;
    }
    while(index<length&&end<length)
    {
      index = porgetes(szoveg, end, true);
      end = kulcsKinyeres(szoveg, index, zarok);
      if(index>=length)
      {
        return length;
      }
      // Nested types are added under top and parsed recursively; addClass and addInterface take
      // over the modifiers read before them.
      if(kulcsEgyezik(szoveg, index, end-index, CLASS))
      {
        end = addClass(sp, szoveg, end, top);
        modositok.torolModosito();
      }else
      if(kulcsEgyezik(szoveg, index, end-index, INTERFACE))
      {
        end = addInterface(sp, szoveg, end, top);
        modositok.torolModosito();
      }else
      if(!isModosito(szoveg, index, end-index))
      {
        // Only non-modifier tokens get here; the isModosito call above has already stored any
        // modifier in modositok.
        if(reszek.size()==0&&szoveg[index]=='{')
        {
          // A '{' before any part starts an initializer, for example after 'static'; its block is
          // skipped and it is listed with an empty type.
          end = metodusAtporgetes(sp, szoveg, index, null);
          int kezdet = index;
          Modositok mo = (Modositok)modositok.clone();
          if(interfaceIs) mo.addModosito(Modositok.ABSTRACT, kezdet);
          // An initializer's visibility is removed; PRIVATE together with KONSTRUKTOR and
          // INICIALIZATOR marks it.
          if(mo.isLathatosag()) mo.lathatosagTorlese();
          mo.addModosito(Modositok.PRIVATE, kezdet);
          top.add(new DefaultMutableTreeNode(new Metodus(mo.addModosito(Modositok.KONSTRUKTOR|Modositok.INICIALIZATOR), "", "< " + Nyelv.get("JavaAnalytic.initializer") + " >", kezdet)));
          modositok.torolModosito();
        }else
        {
          // The closing brace of this body ends the scan, and the caller continues just after it.
          if(szoveg[index]=='}')
          {
            return index+1;
          }else
          if(Character.isJavaIdentifierStart(szoveg[index])&&end-index>0&&!isModosito(szoveg, index, end-index))
          {
            pos = SZ_METODUSVALTOZO;
            if(reszek.size()==0)
            {
              end = sorKinyeres(sp, szoveg, index, top, pos, new char[0], new char[]{'.'});
              reszek.add(minositettSorReszTarolo.clone());
            }else
            {
              reszek.add(new ReszTarolo(szoveg, index, end));
            }
          }else
          if(reszek.size()==1&&szoveg[index]=='(') // metodus fej kiolvasása
          {
            // One part before '(' means no return type, so that part is the name: it is a
            // constructor when it equals the enclosing class name; otherwise an error is listed,
            // but the method is still added with type 'this'.
            end = metodusParameterKinyeres(sp, szoveg, index, top, (Modositok)modositok.clone());
            int metodusPoz = ((ReszTarolo)reszek.get(0)).getIndex();
            Modositok mo = (Modositok)modositok.clone();
            if(interfaceIs) mo.addModosito(Modositok.ABSTRACT, metodusPoz);
            // Members without visibility get PUBLIC inside an interface and PACKAGE inside a
            // class.
            if(!mo.isLathatosag())
            {
              if(interfaceIs) mo.addModosito(Modositok.PUBLIC, metodusPoz);
              else mo.addModosito(Modositok.PACKAGE, metodusPoz);
            }
            if(top.getUserObject() instanceof Osztaly)
            {
              if(((Osztaly)top.getUserObject()).getMezo().equals(reszek.get(0).toString()))
              {
                mo.addModosito(Modositok.KONSTRUKTOR);
              }else
              {
                addHiba(sp, Nyelv.get("JavaAnalytic.NoDefineText", reszek.get(0).toString()), ((ReszTarolo)reszek.get(0)).getIndex());
              }
            }
            Metodus me;
            top.add(new DefaultMutableTreeNode(me = new Metodus(mo, "this", reszek.get(0).toString(), metodusPoz)));
            // The list is cloned because metodusFejAtporgetes reuses metodusParameterek for the
            // next header.
            me.setParameterek((Vector)metodusParameterek.clone());
            modositok.torolModosito();
            reszek.removeAllElements();
            pos = SZ_MODOSITO;
          }else
          if(reszek.size()==2)
          {
            // Two parts followed by '(' is an ordinary method: return type part 0, name part 1.
            if(szoveg[index]=='(') // metódus fej kiolvasása
            {
              end = metodusParameterKinyeres(sp, szoveg, index, top, new Modositok());
              int metodusPoz = ((ReszTarolo)reszek.get(1)).getIndex();
              Modositok mo = (Modositok)modositok.clone();
              if(interfaceIs) mo.addModosito(Modositok.ABSTRACT, metodusPoz);
              if(!mo.isLathatosag())
              {
                if(interfaceIs) mo.addModosito(Modositok.PUBLIC, metodusPoz);
                else mo.addModosito(Modositok.PACKAGE, metodusPoz);
              }
              Metodus me;
              top.add(new DefaultMutableTreeNode(me = new Metodus(mo, reszek.get(0).toString(), reszek.get(1).toString(), metodusPoz)));
              me.setParameterek((Vector)metodusParameterek.clone());
              modositok.torolModosito();
              reszek.removeAllElements();
              pos = SZ_MODOSITO;
            }else
            if(isCharAzEgyik(szoveg[index], new char[]{'[',']'}))
            {
              ((ReszTarolo)reszek.get(1)).append(szoveg[index]);
              // '[' and ']' after the name belong to it, as in 'int a[];', taken one character at
              // a time.
              end = index+1;
            }else
            if(szoveg[index]==';'||szoveg[index]==','||szoveg[index]=='=')
            {
              // A field is complete at ';', ',' or '='; its node is added before deciding what
              // comes next.
              int valtozoPoz = ((ReszTarolo)reszek.get(1)).getIndex();
              Modositok mo = (Modositok)modositok.clone();
              // Interface fields get STATIC and FINAL, interface methods ABSTRACT, and members without
              // visibility get PUBLIC instead of PACKAGE.
              if(interfaceIs) mo.addModosito(Modositok.STATIC|Modositok.FINAL, valtozoPoz);
              if(!mo.isLathatosag())
              {
                if(interfaceIs) mo.addModosito(Modositok.PUBLIC, valtozoPoz);
                else mo.addModosito(Modositok.PACKAGE, valtozoPoz);
              }
              top.add(new DefaultMutableTreeNode(new Valtozo(mo, reszek.get(0).toString(), reszek.get(1).toString(), valtozoPoz)));
              // ';' ends the declaration; ',' drops only the name, so 'int a, b;' gives two int
              // fields with the same modifiers; '=' first skips the value.
              if(szoveg[index]==';')
              {
                modositok.torolModosito();
                reszek.removeAllElements();
              }else
              if(szoveg[index]==',')
              {
                reszek.removeElementAt(1);
              }else
              if(szoveg[index]=='=')
              {
                end = valtozoErtekAtporgetes(sp, szoveg, index, top);
                reszek.removeElementAt(1);
                // Only a ';' after the value ends the declaration; a ',' keeps the type and
                // modifiers for the next name.
                if(end<length&&szoveg[end]==';')
                {
                  modositok.torolModosito();
                  reszek.removeAllElements();
                }
              }
              pos = SZ_VALTOZO;
            }
          }
        }
      }
      // Because ';', ',' and '=' are in zarok, kulcsKinyeres returns a zero-length token for them,
      // and without this step end would stay on the same character; after '=' it moves past the
      // delimiter returned by valtozoErtekAtporgetes.
      if(isCharAzEgyik(szoveg[index], zarok))
      {
        end++;
      }
    }
    // The text ended before the closing '}'.
    return length;
  }

  //__ NYITOTT ÁLLAPOT BEÁLLÍTÁSA
  protected void nyitottAllapot(JTree tree, DefaultMutableTreeNode root)
  {
    // Stores the path of every non-leaf branch with its expanded flag before the tree is rebuilt;
    // only expanded branches are descended, so branches inside a collapsed one get no saved entry.
    Enumeration e = root.children();
    while(e.hasMoreElements())
    {
      DefaultMutableTreeNode node = (DefaultMutableTreeNode)e.nextElement();
      if(!node.isLeaf())
      {
        //lekérni a csomópont útvonalát
        TreeNode t[] = node.getPath();
        Vector path = new Vector(t.length);
        for(int i=0;i<t.length;i++)
        {
          path.add(t[i]);
        }
        //kiolvasni a jelenlegi állapotát a levélnek
        vege = tree.isExpanded(new TreePath(node.getPath()));
        // The flag goes at position 0 so allapotBeallit compares nodes from position 1 on.
        if(vege) path.add(0, new Boolean(true));
        else path.add(0, new Boolean(false));
        allapot.add(path);
        // és hívja meg rekurzívan, ez még az allapot beállítás előtt
        if(vege) nyitottAllapot(tree, node);
      }
    }
  }

  protected void allapotBeallit(JTree tree, DefaultMutableTreeNode addedNode)
  {
    // Reapplies saved state to the rebuilt tree: a branch matches a saved path of the same length
    // whose nodes have the same text at every level, since the new nodes are different objects. A
    // match supplies its flag and is removed, so two identical paths use successive entries; with
    // no match the branch is collapsed. Only expanded branches are descended.
    Enumeration e = addedNode.children();
    while(e.hasMoreElements())
    {
      DefaultMutableTreeNode node = (DefaultMutableTreeNode)e.nextElement();
      if(!node.isLeaf())
      {
        // i, k and vege are fields shared with the recursive call and with elemzes, so they are
        // reset for each child before use.
        i = 0;
        TreeNode t[] = node.getPath();
        vege = false;
        while(i<allapot.size())
        {
          if(((Vector)allapot.get(i)).size()==t.length+1)
          {
            //útvonal összehasonlítása
            k = 0;
            // On a mismatch k jumps to t.length and the increment makes it t.length+1, so k equals
            // t.length afterwards only when every level matched; with three levels, a mismatch at
            // level 1 ends with k = 4.
            while(k<t.length)
            {
              if(!((Vector)allapot.get(i)).get(k+1).toString().equals(t[k].toString()))
              {
                k = t.length;
              }
              k++;
            }
            if(k==t.length)
            {
              // ha teljesmérteben megegyezik akkor
              vege = ((Boolean)((Vector)allapot.get(i)).get(0)).booleanValue();
              // majd törölni az állapotból
              allapot.remove(i);
              // Setting i to the size ends the search after the first match.
              i = allapot.size();
            }
          }
          i++;
        }
        // kinyitja vagy összecsukja
        if(vege)
        {
          tree.expandPath(new TreePath(t));
          allapotBeallit(tree, node);
        }else
        {
          tree.collapsePath(new TreePath(t));
        }
      }
    }
  }

  //______ RENDEZÉS
  private void rekurzivRendezes(DefaultMutableTreeNode node)
  {
    // Sorts the children of node that hold a Mezo, using the ordering of JavaRendezo, after first
    // sorting each of their subtrees. Extends and implements nodes are not sorted, and because
    // sorted nodes are removed and appended at the end, the skipped nodes end up in front.
    Vector vec = new Vector();
    Enumeration e = node.children();
    while(e.hasMoreElements())
    {
      DefaultMutableTreeNode gyerek = (DefaultMutableTreeNode)e.nextElement();
      Object rend = gyerek.getUserObject();
      if(rend instanceof Mezo)
      {
        Modositok mo = ((Mezo)rend).getModositok();
        if(mo.isImplements()||mo.isExtends())
        {
          continue;
        }
        vec.add(new JavaRendezo(gyerek));
        if(!gyerek.isLeaf())
        {
          rekurzivRendezes(gyerek);
        }
      }
    }
    Collections.sort(vec);
    Iterator it = vec.iterator();
    while(it.hasNext())
    {
      DefaultMutableTreeNode tempNode = ((JavaRendezo)it.next()).getNode();
      node.remove(tempNode);
      // a rendezett sorrendben a végére kerül
      node.add(tempNode);
    }
  }

  private void rendezes(StrukturaPanel sp)
  {
    DefaultMutableTreeNode gyoker = sp.getTreeRootNode();
    // The error and import groups are removed before sorting and put back at position 0, imports
    // first and then errors, so errors come first and imports second.
    if(hibak!=null) gyoker.remove(hibak);
    if(importok!=null) gyoker.remove(importok);
    rekurzivRendezes(gyoker);
    if(importok!=null)
      gyoker.insert(importok, 0);
    if(hibak!=null)
      gyoker.insert(hibak, 0);
  }

  /**
   * Scratch fields for elemzes and the tree-state methods; being fields, they are shared between
   * these methods and overwritten by every call.
   */
  protected int index, length, elozoIndex, hossz, poz, zaroTag, i;
  /**
   * elsoElemzes stays true until the first run that produces nodes, which then gets default
   * expansion.
   */
  protected boolean eleje, vege, kulcs, elsoElemzes = true;
  protected int k;
  /**
   * Elemzi a fájlt és elkészíti az elemzési fát
   *
   * @param szoveg a feldolgozandó szöveg
   * @param sp    az elemző fa
   */
  public void elemzes(char[] szoveg, StrukturaPanel sp)
  {
    // Per-run state is reset so each text starts with no error, package or import groups, no
    // pending modifiers, and package and import allowed again.
    hibak = null;
    csomag = null;
    importok = null;
    packageimport = true;
    modositok.torolModosito();
    DefaultTreeModel model = sp.getTreeModel();
    DefaultMutableTreeNode top = sp.getTreeRootNode();
    // The expansion state must be captured before removeAllChildren, because after that the old
    // branches are gone.
    allapot.removeAllElements();
    nyitottAllapot(sp.getTree(), top);
    top.removeAllChildren();

    length = szoveg.length;
    elozoIndex = index = 0;
    while(index<length)
    {
      // Each step starts at the next visible character; literals are not skipped at the top level.
      index = porgetes(szoveg, index, false);
      //az azonosító hosszának megállapítása
      poz = index;
      hossz = 0;
      while(poz<length&&Character.isJavaIdentifierPart(szoveg[poz]))
      {
        poz++;
        hossz++;
      }
      if(hossz>0)
      {
        // Only whole words count, and a run touching an identifier character on either side is
        // ignored. After a late 'package' is reported, index is not moved past it, so the next
        // step starts at 'ackage', whose preceding 'p' makes eleje false.
        eleje = vege = true;
        if(index>0) eleje = !Character.isUnicodeIdentifierPart(szoveg[index-1]);
        if(index+hossz<length) vege = !Character.isUnicodeIdentifierPart(szoveg[index+hossz]);
        if(eleje&&vege)
        {
          if(kulcsEgyezik(szoveg, index, hossz, PACKAGE))
          {
            if(!packageimport)
            {
              addHiba(sp, Nyelv.get("JavaAnalytic.NoWritePackage"), index);
            }else
            {
              // sorKinyeres reads the name after the keyword and adds it to the import group
              // itself.
              index = sorKinyeres(sp, szoveg, poz, null, SZ_PACKAGE, new char[]{';'}, new char[]{'.'});
            }
          }else
          if(kulcsEgyezik(szoveg, index, hossz, IMPORT))
          {
            if(!packageimport)
            {
              addHiba(sp, Nyelv.get("JavaAnalytic.NoWriteImport"), index);
            }else
            {
              index = sorKinyeres(sp, szoveg, poz, null, SZ_IMPORT, new char[]{';'}, new char[]{'.'});
            }
          }else
          if(kulcsEgyezik(szoveg, index, hossz, CLASS))
          {
            packageimport = false;
            // addClass returns where the class ended; subtracting one offsets the index++ at the
            // end of the loop.
            index = addClass(sp, szoveg, poz, sp.getTreeRootNode())-1;
          }else
          if(kulcsEgyezik(szoveg, index, hossz, INTERFACE))
          {
            packageimport = false;
            index = addInterface(sp, szoveg, poz, sp.getTreeRootNode())-1;
          }else
          if(isModosito(szoveg, index, hossz))
          {
            // A top-level modifier is kept in modositok for the next class or interface.
            index = index+hossz;
          }else
          if(isFullJavaAzonosito(szoveg, index, index+hossz))
          {
            // Any other top-level word is reported; characters that are not identifier characters
            // are passed one at a time.
            addHiba(sp, Nyelv.get("JavaAnalytic.WriteClassInterface"), index);
            index = index+hossz;
          }
        }
      }
      index++;
    }
    // Sorting comes before the model reload and the state restore, so the restored paths refer to
    // the final layout.
    rendezes(sp);
    //allapot beállítása a hibák és import nélkül
    if(elsoElemzes&&top.getChildCount()>0)
    {
      // length and index are reused here as child count and loop counter; the text scan is done.
      length = top.getChildCount();
      for(index=0;index<length;index++)
      {
        // HIBAK and IMPORT mark the error and import group nodes, so those two groups are not
        // opened by default.
        if(top.getChildAt(index).getAllowsChildren()&&((DefaultMutableTreeNode)top.getChildAt(index)).getUserObject() instanceof Mezo
            &&!((Mezo)((DefaultMutableTreeNode)top.getChildAt(index)).getUserObject()).getModositok().isModositok(Modositok.HIBAK|Modositok.IMPORT))
        {
          TreeNode t[] = ((DefaultMutableTreeNode)top.getChildAt(index)).getPath();
          Vector path = new Vector(t.length+1), path2;
          for(i=0;i<t.length;i++)
          {
            path.add(t[i]);
          }
          path2 = (Vector)path.clone();
          path.add(0, new Boolean(true));
          path2.add(0, new Boolean(false));
          // Vector equality compares the flag and the nodes element by element, so an existing
          // entry with either flag blocks the default.
          if(!allapot.contains(path)&&!allapot.contains(path2))
          {
            allapot.add(path);
          }
        }
      }
      elsoElemzes = false;
    }
    // reload rebuilds the view from the changed nodes and collapses it; allapotBeallit then
    // expands or collapses each branch from the saved entries.
    model.reload();
    allapotBeallit(sp.getTree(), top);
  }

  //IKONOK
  public static ImageIcon iJavaElemzoHibak, iJavaElemzoHiba;
  /**
   * Node icons, set once in the static block below; an icon stays null if loading stops before it.
   */
  public static ImageIcon iJavaElemzoImport, iJavaElemzoPackage;
  public static ImageIcon iJavaElemzoExtends;
  public static ImageIcon iJavaElemzoOsztalyPublic, iJavaElemzoOsztalyPackage, iJavaElemzoOsztalyProtected, iJavaElemzoOsztalyPrivate;
  public static ImageIcon iJavaElemzoImplements;
  public static ImageIcon iJavaElemzoInterfeszPublic, iJavaElemzoInterfeszPackage, iJavaElemzoInterfeszProtected, iJavaElemzoInterfeszPrivate;
  public static ImageIcon iJavaElemzoKonstruktorPublic, iJavaElemzoKonstruktorPackage, iJavaElemzoKonstruktorProtected, iJavaElemzoKonstruktorPrivate;
  public static ImageIcon iJavaElemzoMetodusPublic, iJavaElemzoMetodusPackage, iJavaElemzoMetodusProtected, iJavaElemzoMetodusPrivate;
  public static ImageIcon iJavaElemzoMetodusStaticPublic, iJavaElemzoMetodusStaticPackage, iJavaElemzoMetodusStaticProtected, iJavaElemzoMetodusStaticPrivate;
  public static ImageIcon iJavaElemzoValtozoPublic, iJavaElemzoValtozoPackage, iJavaElemzoValtozoProtected, iJavaElemzoValtozoPrivate;
  public static ImageIcon iJavaElemzoValtozoStaticPublic, iJavaElemzoValtozoStaticPackage, iJavaElemzoValtozoStaticProtected, iJavaElemzoValtozoStaticPrivate;

  static
  {
    // If a load throws, the icons after it stay null and a message with the exception text is
    // printed instead of failing class initialization.
    try
    {
      // alapértelmezett ikonok
      iJavaElemzoHibak = TellaNex.getIcon("javaelemzohibak.png");
      iJavaElemzoHiba = TellaNex.iHiba;
      iJavaElemzoImport = TellaNex.getIcon("javaelemzoimport.png");
      iJavaElemzoPackage = TellaNex.iFilePanelCsomagDir;
      iJavaElemzoExtends = TellaNex.getIcon("javaelemzoextends.png");
      iJavaElemzoOsztalyPublic = TellaNex.getIcon("javaelemzoosztalypublic.png");
      iJavaElemzoOsztalyPackage = TellaNex.getIcon("javaelemzoosztalypackage.png");
      iJavaElemzoOsztalyProtected = TellaNex.getIcon("javaelemzoosztalyprotected.png");
      iJavaElemzoOsztalyPrivate = TellaNex.getIcon("javaelemzoosztalyprivate.png");
      iJavaElemzoImplements = TellaNex.getIcon("javaelemzoimplements.png");
      iJavaElemzoInterfeszPublic = TellaNex.getIcon("javaelemzointerfeszpublic.png");
      iJavaElemzoInterfeszPackage = TellaNex.getIcon("javaelemzointerfeszpackage.png");
      iJavaElemzoInterfeszProtected = TellaNex.getIcon("javaelemzointerfeszprotected.png");
      iJavaElemzoInterfeszPrivate = TellaNex.getIcon("javaelemzointerfeszprivate.png");
      iJavaElemzoKonstruktorPublic = TellaNex.getIcon("javaelemzokonstruktorpublic.png");
      iJavaElemzoKonstruktorPackage = TellaNex.getIcon("javaelemzokonstruktorpackage.png");
      iJavaElemzoKonstruktorProtected = TellaNex.getIcon("javaelemzokonstruktorprotected.png");
      iJavaElemzoKonstruktorPrivate = TellaNex.getIcon("javaelemzokonstruktorprivate.png");
      iJavaElemzoMetodusPublic = TellaNex.getIcon("javaelemzometoduspublic.png");
      iJavaElemzoMetodusPackage = TellaNex.getIcon("javaelemzometoduspackage.png");
      iJavaElemzoMetodusProtected = TellaNex.getIcon("javaelemzometodusprotected.png");
      iJavaElemzoMetodusPrivate = TellaNex.getIcon("javaelemzometodusprivate.png");
      iJavaElemzoMetodusStaticPublic = TellaNex.getIcon("javaelemzometodusstaticpublic.png");
      iJavaElemzoMetodusStaticPackage = TellaNex.getIcon("javaelemzometodusstaticpackage.png");
      iJavaElemzoMetodusStaticProtected = TellaNex.getIcon("javaelemzometodusstaticprotected.png");
      iJavaElemzoMetodusStaticPrivate = TellaNex.getIcon("javaelemzometodusstaticprivate.png");
      iJavaElemzoValtozoPublic = TellaNex.getIcon("javaelemzovaltozopublic.png");
      iJavaElemzoValtozoPackage = TellaNex.getIcon("javaelemzovaltozopackage.png");
      iJavaElemzoValtozoProtected = TellaNex.getIcon("javaelemzovaltozoprotected.png");
      iJavaElemzoValtozoPrivate = TellaNex.getIcon("javaelemzovaltozoprivate.png");
      iJavaElemzoValtozoStaticPublic = TellaNex.getIcon("javaelemzovaltozostaticpublic.png");
      iJavaElemzoValtozoStaticPackage = TellaNex.getIcon("javaelemzovaltozostaticpackage.png");
      iJavaElemzoValtozoStaticProtected = TellaNex.getIcon("javaelemzovaltozostaticprotected.png");
      iJavaElemzoValtozoStaticPrivate = TellaNex.getIcon("javaelemzovaltozostaticprivate.png");
    }catch(Exception e)
    {
      System.out.println("Hiányzik a " + e.getMessage() + " ikon a " + "Free Java" + ".jar fájlból!");  
    }
  }
}
