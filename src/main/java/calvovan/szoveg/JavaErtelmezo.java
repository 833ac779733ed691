/*
 * Scans Java source in one left-to-right pass, cutting it into typed runs for elemEpito (plain
 * text, line, block and doc comments, numbers, string and char literals, keywords) and reporting
 * the measured size to javaTextMeretListener. In ertelmezes, kezdet marks where unemitted plain
 * text begins: a recognised token usually flushes ch[kezdet..token) as SZOVEG, emits itself and
 * moves kezdet past it, so other characters just accumulate. Width is characters times
 * TextErtelmezo.betuSzel, keeping the widest line, and each line break adds sorMag plus sorTav.
 * The keyword table, fonts and colours are static and shared, and getNyomtatandoModel swaps screen
 * styles for print ones.
 */
package calvovan.szoveg;

import java.awt.Color;
import java.awt.Font;
import java.util.Vector;

/**
   Ez az osztály JAVA nyelven megírt forráskódok értelmezésére szolgál ( hagyományos java környezetben )
 */
public class JavaErtelmezo extends TextErtelmezo
{
  // KÉPERNYŐRE SZÓLÓ KONSTANSOK:
  public static char[][][] kulcsok =  
    {
      {}, // 0-s mérető ( semmi sem lehet ILYEN KULCSSZÓ )
      {}, // 1-s méret ( semmi sem lehet ILYEN KULCSSZÓ )
      {{'d', 'o'}, {'i', 'f'}}, // 2-s méret
      {{'f', 'o', 'r'}, {'i', 'n', 't'}, {'n', 'e', 'w'}, {'t', 'r', 'y'}, {'v', 'a', 'r'}}, // 3-s méret
      {{'b', 'y', 't', 'e'}, {'c', 'a', 's', 'e'}, {'c', 'a', 's', 't'}, {'c', 'h', 'a', 'r'}, {'e', 'l', 's', 'e'}, {'g', 'o', 't', 'o'}, {'l', 'o', 'n', 'g'}, {'n', 'u', 'l', 'l'}, {'r', 'e', 's', 't'}, {'t', 'h', 'i', 's'}, {'t', 'r', 'u', 'e'}, {'v', 'o', 'i', 'd'}}, // 4-s méret
      {{'b', 'r', 'e', 'a', 'k'}, {'c', 'a', 't', 'c', 'h'}, {'c', 'l', 'a', 's', 's'}, {'c', 'o', 'n', 's', 't'}, {'f', 'a', 'l', 's', 'e'}, {'f', 'i', 'n', 'a', 'l'}, {'f', 'l', 'o', 'a', 't'}, {'i', 'n', 'n', 'e', 'r'}, {'o', 'u', 't', 'e', 'r'}, {'s', 'h', 'o', 'r', 't'}, {'s', 'u', 'p', 'e', 'r'}, {'t', 'h', 'r', 'o', 'w'}, {'w', 'h', 'i', 'l', 'e'}}, // 5-s méret
      {{'d', 'o', 'u', 'b', 'l', 'e'}, {'i', 'm', 'p', 'o', 'r', 't'}, {'n', 'a', 't', 'i', 'v', 'e'}, {'p', 'u', 'b', 'l', 'i', 'c'}, {'r', 'e', 't', 'u', 'r', 'n'}, {'s', 't', 'a', 't', 'i', 'c'}, {'s', 'w', 'i', 't', 'c', 'h'}, {'t', 'h', 'r', 'o', 'w', 's'}}, // 6-s méret
      {{'b', 'o', 'o', 'l', 'e', 'a', 'n'}, {'d', 'e', 'f', 'a', 'u', 'l', 't'}, {'e', 'x', 't', 'e', 'n', 'd', 's'}, {'f', 'i', 'n', 'a', 'l', 'l', 'y'}, {'g', 'e', 'n', 'e', 'r', 'i', 'c'}, {'p', 'a', 'c', 'k', 'a', 'g', 'e'}, {'p', 'r', 'i', 'v', 'a', 't', 'e'}}, // 7-s méret
      {{'a', 'b', 's', 't', 'r', 'a', 'c', 't'}, {'c', 'o', 'n', 't', 'i', 'n', 'u', 'e'}, {'o', 'p', 'e', 'r', 'a', 't', 'o', 'r'}, {'v', 'o', 'l', 'a', 't', 'i', 'l', 'e'}, {'s', 't', 'r', 'i', 'c', 't', 'f', 'p'}}, // 8-as méret
      {{'i', 'n', 't', 'e', 'r', 'f', 'a', 'c', 'e'}, {'p', 'r', 'o', 't', 'e', 'c', 't', 'e', 'd'}, {'t', 'r', 'a', 'n', 's', 'i', 'e', 'n', 't'}}, // 9-es méret
      {{'i', 'm', 'p', 'l', 'e', 'm', 'e', 'n', 't', 's'}, {'i', 'n', 's', 't', 'a', 'n', 'c', 'e', 'o', 'f'}}, // 10-es méret
      {}, // 11-es méret
      {{'s', 'y', 'n', 'c', 'h', 'r', 'o', 'n', 'i', 'z', 'e', 'd'}} // 12-es méret
    };
  /**
   * Null until init has run, and rebuilt by setKulcsSzoFont; getNyomtatandoModel matches it by
   * identity, so after a rebuild, model entries holding the earlier Font object are no longer
   * swapped for the print font.
   */
  public static Font kulcsSzoFont; // kulcsszavak karakterformázása
  /**
   * Each screen colour is matched by reference in getNyomtatandoModel, so reassigning one of these
   * fields changes which model entries get replaced by the print colour.
   */
  public static Color kulcsSzoColor = new Color(0,0,125); // kulcsszavak színe
  public static Color stringColor = Color.blue; // stringek színe
  public static Color szamColor = new Color(24,197,255); // számok színe
  /**
   * hibaColor, futasiHibaColor and strukturaColor have no print counterpart, so
   * getNyomtatandoModel leaves them untouched.
   */
  public static Color hibaColor = Color.red; // hibás részek színe
  public static Color futasiHibaColor = Color.cyan; // futási hiba színe
  public static Color strukturaColor = Color.yellow; // fa-struktúra elem főbb kulcsszavai
  public static Color megjegyzesColor = new Color(0,135,0); // szöveg blokkok megjegyzés kiemelése
  public static Color dokumentumMegjegyzesColor = new Color(80,171,109); // dokumentum megjegyzés kiemelése
  // NYOMTATÁSRA SZÓLÓ KONSTANSOK:
  public static Font nyKulcsSzoFont; // kulcsszavak karakterformázása nyomtatáshoz
  public static Color nyKulcsSzoColor = new Color(0,0,125); // kulcsszavak színe
  public static Color nyStringColor = Color.blue; // stringek színe
  public static Color nySzamColor = new Color(24,197,255); // számok színe
  public static Color nyMegjegyzesColor = new Color(0,135,0); // szöveg blokkok megjegyzés kiemelése
  public static Color nyDokumentumMegjegyzesColor = new Color(80,171,109); // dokumentum megjegyzés kiemelése
  /**
   * The two styles are remembered so that init rebuilds both keyword fonts with whatever style the
   * setters last received, BOLD until then.
   */
  static int kulcsSzoFontStile = Font.BOLD;
  static int nyKulcsSzoFontStile = Font.BOLD;
  /**
   * Runs once at class load, so the keyword fonts exist before any instance is built; it must
   * follow the kulcsok table and the style fields above by textual order of static initializers.
   */
  static
  {
    init();
  }

  /**
     Fontos a TextMeretListener osztály hivatkozás
   */
  public JavaErtelmezo(JavaTextMeretListener listener)
  {
    super(listener);
  }
  
  /**
     Rá kell kérdezni az értelmező típusára vagy tipus azonosítörja... egész szám !
   */
  public int getID()
  {
    return ID_JAVA; // az azonosító a JavaErtelmezőé
  }

  /**
     static adattagokat inicializálni kell !
   */
  public static void init()
  {
    // Runs TextErtelmezo.init first, ahead of the two font builds that read
    // TextErtelmezo.fontName, sorMag and nySorMag.
    TextErtelmezo.init();
    setKulcsSzoFont(kulcsSzoFontStile);
    setNyomtatandoKulcsSzoFont(nyKulcsSzoFontStile);
  }

  /**
   * Records the style for later init calls and builds a fresh keyword Font from
   * TextErtelmezo.fontName at size TextErtelmezo.sorMag, e.g. Font.BOLD | Font.ITALIC for bold
   * italic keywords.
   */
  public static void setKulcsSzoFont(int s)
  {
    kulcsSzoFontStile = s;
    kulcsSzoFont = new Font(TextErtelmezo.fontName, s, TextErtelmezo.sorMag);
  }

  public static void setNyomtatandoKulcsSzoFont(int s)
  {
    nyKulcsSzoFontStile = s;
    nyKulcsSzoFont = new Font(TextErtelmezo.fontName, s, TextErtelmezo.nySorMag);
  }

  /**
     true-zal tér vissza ha a paraméterként kapott karakter elfoadható hexadecimális szám része
   */
  private boolean isHexa(char c)
  {
    // Accepts 0-9, a-f and A-F; used to extend a literal after its 0x or 0X prefix, so 0x1Fg stops
    // before the g.
    if (c >= '0' && c <= '9' || c >= 'a' && c <= 'f' || c >= 'A' && c <= 'F')
    {
      return true;
    }
    return false;
  }

  /**
     true-zal tér vissza ha a paraméterként kapott karakter elfoadható oktális szám része
   */
  private boolean isOktal(char c)
  {
    // Accepts 0-7 only, so 0178 is coloured as 017, and the 8, following a digit, stays plain
    // text.
    if (c >= '0' && c <= '7')
    {
      return true;
    }
    return false;
  }

  /**
     true-zal tér vissza ha a megadott karaktersorozat-részlet csak szóközökből áll
   */
  private boolean isSpace(char[] ch,int ind,int vegig)
  {
    // True when the vegig characters from ind are all ' '; tabs count as non-space, and vegig 0
    // gives true, so an empty pending run counts as spaces.
    for (int i = 0; i < vegig; i++)
    {
      if (ch[ind + i] != ' ')
      {
        return false;
      }
    }
    return true;
  }

  public void ertelmezes(char[] ch)
  {
    // maxSzelesseg is the widest finished line in pixels, szelesseg the width of the current line
    // emitted so far, sorMag the running total height.
    int maxSzelesseg = 0; // szélesség
    int magassag = 0; // sor
    int sorMag = TextErtelmezo.sorMag;
    int szelesseg = 0;

    int sorHossz;

    elemEpito.reset();

    int n = ch.length;
    // kezdet is the start of pending plain text, kez2 the start of the current token, vege the
    // start of the current line inside a block comment.
    int kezdet = 0, kez2, vege;

    for (int i = 0; i < n; i++ )
    {
      // SORTÖRÉS:
      if (ch[i] == '\n')
      {
        // The pending text up to the newline becomes one SZOVEG run; with betuSzel 7, a line
        // ending in 5 pending characters after 14 px already emitted measures 14 + 35 = 49 px.
        sorHossz = i - kezdet;
        elemEpito.ujElem(Elem.SZOVEG);
        elemEpito.add(ch, kezdet, sorHossz);
        elemEpito.sorEmeles();
        
        szelesseg += TextErtelmezo.betuSzel * sorHossz;
        if (maxSzelesseg < szelesseg)
        {
          maxSzelesseg = szelesseg;
        }
        szelesseg = 0;
        // With sorMag 12 and sorTav 2, three lines give 12 + 14 + 14 = 40.
        sorMag += TextErtelmezo.sorMag + TextErtelmezo.sorTav;
        kezdet = i + 1;
      }
      // "//" MEGJEGYZÉS BLOKK-------------------------------------------
      else if (ch[i] == '/' && i + 1 < n && ch[i + 1] == '/')
      {
        kez2 = i;

        // The comment covers // up to but not including the newline, and i stops on that newline
        // or at n.
        i += 2;
        int s = 2;
        while (i < n && ch[i] != '\n')
        {
          i++;
          s++;
        }

        elemEpito.ujElem(Elem.SZOVEG);
        elemEpito.add(ch, kezdet, kez2 - kezdet);

        // The line width is the text before the comment plus the comment itself, measured as one
        // finished line.
        int sorSzelesseg = szelesseg + (TextErtelmezo.betuSzel * (kez2 - kezdet));

        elemEpito.ujElem(Elem.MEGJEGYZES);
        elemEpito.add(ch, kez2, i - kez2);

        if (i < n)
        {
          elemEpito.sorEmeles();
        }

        sorSzelesseg += TextErtelmezo.betuSzel * (i - kez2);

        if (maxSzelesseg < sorSzelesseg)
        {
          maxSzelesseg = sorSzelesseg;
        }

        szelesseg = 0;

        if (i < n && ch[i] == '\n')
        {
          sorMag += TextErtelmezo.sorMag + TextErtelmezo.sorTav;
        }
        // kezdet skips the newline; at end of input it becomes n + 1, which makes the final
        // leftover count negative so nothing more is emitted.
        kezdet = i + 1;
      }
      // "/*" MEGJEGYZÉS BLOKK----------------------------------------------------
      else if (ch[i] == '/' && i + 1 < n && ch[i + 1] == '*')
      {
        kez2 = i;
        
        elemEpito.ujElem(Elem.SZOVEG);
        elemEpito.add(ch, kezdet, i - kezdet);
        int sorSzelesseg = szelesseg + (TextErtelmezo.betuSzel * (i - kezdet));
        vege = i;
        
        i += 2;
        if (i < n && ch[i] == '*')
        {
          elemEpito.ujElem(Elem.DOKUMENTUMMEGJEGYZES);
        }
        else
        {
          elemEpito.ujElem(Elem.MEGJEGYZES);
        }
        
        while (i + 1 < n && (ch[i] != '*' || ch[i + 1] != '/') || i + 1 == n)
        {
          if (ch[i] == '\n')
          {
            // Every newline inside the comment adds that line's piece and a line break, so height
            // and widest width grow per comment line; later lines start at width 0.
            sorHossz = i - vege;
            elemEpito.add(ch, vege, sorHossz);
            sorSzelesseg += TextErtelmezo.betuSzel * sorHossz;
            if (maxSzelesseg < sorSzelesseg)
            {
              maxSzelesseg = sorSzelesseg;
            }
            sorSzelesseg = 0;
            sorMag += TextErtelmezo.sorMag + TextErtelmezo.sorTav;
            elemEpito.sorEmeles();
            vege = i + 1;
          }
          i++;
        }

        int l = (i - vege);

        if ( (i - 2 > kez2 + 1 && ch[i - 2] == '*' && ch[i - 1] == '/') || (i + 1 < n && ch[i] == '*' && ch[i + 1] == '/'))
        {
          l+=2;
          ++i;
        }
        else if (i < n && ch[i] != '\n')
        {
          ++l;
        }

        elemEpito.add(ch, vege, l);
        szelesseg = sorSzelesseg + (TextErtelmezo.betuSzel * l);
        kezdet = i + 1; // i a '/' utolsó karakterére mutat...
      }
      //0-nál kezdődő számok, valamint a 0 után 'x' jöhet (hexadecimális vagy oktális adatok)
      else if (ch[i] == '0') 
      {
        // s and l measure the literal: 0x1F gives l = 4 (prefix 2 plus two hex digits), 017 gives
        // l = 3, and a bare 0 gives l = 1.
        int s = i;
        int l = 0;
        
        if (i + 1 < n && (ch[i + 1] == 'x' || ch[i + 1] == 'X'))
        {
          s += 2;
          l += 2;
          
          while (s < n && isHexa(ch[s]))
          {
            s++;
            l++;
          }
        }
        else 
        {
          s++;
          l++;
          
          while (s < n && isOktal(ch[s]))
          {
            s++;
            l++;
          }
        }
        
        // A 0 glued to an identifier, as in a0, is skipped and stays in the pending plain text.
        if (i > 0 && Character.isJavaIdentifierPart(ch[i - 1])) // csak számot nem írhatunk !
        {
          i += l - 1;
        }
        else 
        {
          elemEpito.ujElem(Elem.SZOVEG);
          elemEpito.add(ch, kezdet, i - kezdet);
          
          int sorSzelesseg = szelesseg + (TextErtelmezo.betuSzel * (i - kezdet));
          
          elemEpito.ujElem(Elem.SZAM);
          elemEpito.add(ch, i, l);
          kezdet = i + l;
          
          i += l - 1;
          szelesseg = sorSzelesseg + TextErtelmezo.betuSzel * l;
        }
      }
      // SZÁM-------------------------------------------------------------------
      else if (Character.isDigit(ch[i]))
      {
        // Only decimal digits are taken, so in 12L the L is not part of the number.
        int s = i;
        int l = 0;
        
        while (s < n && Character.isDigit(ch[s]))
        {
          s++;
          l++;
        }
        
        if (i > 0 && Character.isJavaIdentifierPart(ch[i - 1])) // csak számot nem írhatunk !
        {
          i += l - 1;
        }
        else 
        {
          elemEpito.ujElem(Elem.SZOVEG);
          elemEpito.add(ch, kezdet, i - kezdet);
          
          int sorSzelesseg = szelesseg + (TextErtelmezo.betuSzel * (i - kezdet));
          
          elemEpito.ujElem(Elem.SZAM);
          elemEpito.add(ch, i, l);
          kezdet = i + l;
          
          i += l - 1;
          szelesseg = sorSzelesseg + TextErtelmezo.betuSzel * l;
        }
      }

      // STRING-----------------------------------------------------------------
      else if (ch[i] == '"')
      {
        kez2 = i;
        i++;
        
        int h = 1;
        // Stops at a closing quote or a newline. A quote right after a backslash continues the
        // string unless that backslash follows another backslash, so an escaped backslash still
        // lets the quote close. h counts the opening quote plus the body.
        while (i < n && 
               ( !( ch[i] == '"' && ! ( (ch[i-1] == '\\' && ch[i] == '"') && (i-2>=0 && ch[i-2] != '\\') ) ) && 
                 ch[i] != '\n' ) 
               )
        {
          h++;
          i++;
        }
        if (i >= n)
        {
          i = n - 1;
        }
        
        // The closing quote is counted only when one was found, i.e. i was not clamped back.
        if (ch[i] == '"' && kez2 + h == i)
        {
          h++;
        }
        
        elemEpito.ujElem(Elem.SZOVEG);
        elemEpito.add(ch, kezdet, kez2 - kezdet);
        
        int sorSzelesseg = szelesseg + (TextErtelmezo.betuSzel * (kez2 - kezdet));

        elemEpito.ujElem(Elem.STRING);
        elemEpito.add(ch, kez2, h);

        // When the string stopped at a newline, kezdet also skips that newline, and the line is
        // closed here instead of in the newline branch.
        kezdet = i + 1;
        if (ch[i] == '\n')
        {
          sorSzelesseg += TextErtelmezo.betuSzel * h;
          if (maxSzelesseg < sorSzelesseg)
          {
            maxSzelesseg = sorSzelesseg;
          }
          szelesseg = 0;
          sorMag += TextErtelmezo.sorMag + TextErtelmezo.sorTav;
          elemEpito.sorEmeles();
        }
        else
        {
          szelesseg = sorSzelesseg + TextErtelmezo.betuSzel * h;
        }
      }
      // RÖVID STRING-------------------------------------------------------------
      else if (ch[i] == '\'')
      {
        kez2 = i;
        i++;
        int h = 1;
        boolean ok = true;
        
        while (i < n && ! ( ( ch[i] == '\'' && ! ( (ch[i-1] == '\\' && ch[i] == '\'') && (i-2>=0 && ch[i-2] != '\\') ) ) || ( ch[i] == '\n' ) ) )
        {
          h++;
          i++;
        }
        
        if (i >= n)
        {
          i = n - 1;
        }
        
        // Only a closed literal is checked (i was not clamped back); an unclosed one on its own
        // line stays coloured.
        if (ch[i] == '\'' && kez2 + h == i)
        {
          h++;
          ok = false;
          
          // csak egy karakter, egy escape-elt karakter vagy egy \\u kód fogadható el
          if ( (h == 3 && ch[ kez2 + 1 ] != '\\') || 
               ( h == 4 && kez2 + 1 < n && ch[ kez2 + 1 ] == '\\') || 
               ( h == 8 && kez2 + 2 < n && ch[ kez2 + 1 ] == '\\' && ch[ kez2 + 2 ] == 'u') )
          {
            ok = true;
          }
        }
        
        // A rejected literal emits nothing: kezdet stays put, so the quotes and contents remain
        // pending plain text, and scanning resumes after the closing quote.
        if (ok)
        {
          elemEpito.ujElem(Elem.SZOVEG);
          elemEpito.add(ch, kezdet, kez2 - kezdet);
          
          int sorSzelesseg = szelesseg + (TextErtelmezo.betuSzel * (kez2 - kezdet));

          elemEpito.ujElem(Elem.STRING);
          elemEpito.add(ch, kez2, h);
          
          kezdet = i + 1;
          if (ch[i] == '\n')
          {
            sorSzelesseg += TextErtelmezo.betuSzel * h;
            if (maxSzelesseg < sorSzelesseg)
            {
              maxSzelesseg = sorSzelesseg;
            }
            szelesseg = 0;
            sorMag += TextErtelmezo.sorMag + TextErtelmezo.sorTav;
            elemEpito.sorEmeles();
          }
          else
          {
            szelesseg = sorSzelesseg + TextErtelmezo.betuSzel * h;
          }
        }
      }
      // KULCS_SZÓ----------------------------------------------------------------
      else
      {
        // Measures the run of letters; a character that no earlier branch took and that is not a
        // letter gives l = 0 and is just left in the pending text.
        int s = i;
        int l = 0;
        
        while (s < n && Character.isLetter(ch[s]))
        {
          s++;
          l++;
        }
        
        // Only lengths 2 to 12 can match, and 11's row is empty; l >= 13 must be excluded because
        // kulcsok has no row past index 12, and a new keyword belongs in the row equal to its
        // length.
        if (l <= 1 || l >= 13 || l == 11)
        {
          if (l > 1)
          {
            // Skipping the whole word means no keyword is found inside a longer word, e.g. format
            // is not read as for.
            i += l - 1;
          }
        }
        else
        {
          // The word must not touch identifier characters on either side: in if2 or _if the
          // neighbour is an identifier part, so nothing is coloured.
          int szoEleje = 1;
          if (i > 0)
          {
            szoEleje = Character.isUnicodeIdentifierPart(ch[i - 1]) ? 0 : 1;
          }
          
          int szoVege = 1;
          if (i + l < n )
          {
            szoVege = Character.isUnicodeIdentifierPart(ch[i + l]) ? 0 : 1;
          }
          if (szoEleje == 0 || szoVege == 0)
          {
            if (l > 1)
            {
              i += l - 1;
            }
          }
          else
          {
            // Compares the word with each same-length entry in turn; j counts matching characters
            // and is reset to 0 after a partial match, so talalt becomes true only on a full
            // match.
            int k = 0,
              j = 0;
            boolean talalt = false;
            while(k < kulcsok[l].length && !talalt)
            {
              if (kulcsok[l][k][j] == ch[i])
              {
                j++;
                
                while(j < kulcsok[l][k].length && kulcsok[l][k][j] == ch[i + j])
                {
                  j++;
                }

                if (j == kulcsok[l][k].length)
                {
                  talalt = true;
                }
                else
                {
                  j = 0;
                }
              }
              ++k;
              if (k >= kulcsok[l].length)
              {
                break;
              }
            }
            if (talalt)
            {
              // When everything pending since kezdet is spaces, those spaces join the keyword
              // element instead of forming a separate SZOVEG run.
              if (isSpace(ch, kezdet, (i - kezdet)))
              {
                elemEpito.ujElem(Elem.KULCSSZO);
                elemEpito.add(ch, kezdet, i - kezdet + l);
                szelesseg += TextErtelmezo.betuSzel * (i - kezdet + l);
              }
              else
              {
                elemEpito.ujElem(Elem.SZOVEG);
                elemEpito.add(ch, kezdet, i - kezdet);
                
                int sorSzelesseg = szelesseg + (TextErtelmezo.betuSzel * (i - kezdet));

                elemEpito.ujElem(Elem.KULCSSZO);
                elemEpito.add(ch, i, l);
                
                szelesseg = sorSzelesseg + TextErtelmezo.betuSzel * l;
              }
              kezdet = i + l;
            }
            i += l - 1;
          }
        }
      }
    }
    // ----------------------------------------------------------------------------

    int h = n - kezdet;

    // Leftover text after the last token or newline becomes a final SZOVEG run; h is 0 or negative
    // when nothing is left.
    if (h > 0)
    {
      elemEpito.ujElem(Elem.SZOVEG);
      elemEpito.add(ch, kezdet, h);
      szelesseg += TextErtelmezo.betuSzel * h;
    }

    if (maxSzelesseg < szelesseg)
    {
      maxSzelesseg = szelesseg;
    }

    magassag += sorMag;
    // One extra betuSzel is added to the widest line; a widest line of 20 characters at betuSzel 7
    // reports 147 plus szegely.
    szelesseg = maxSzelesseg + TextErtelmezo.betuSzel;

    elemEpito.vege();
    // Height gets half a line on top: 40 px of lines at sorMag 12 report 46.
    javaTextMeretListener.setMeret(szelesseg + TextErtelmezo.szegely, magassag + TextErtelmezo.sorMag / 2);
  }

  /**
     Nyomtatáshoz a képernyőre szóló formázó elemeket a nyomtatásra szóló megfelelőikre cseréli
   */
  public Vector getNyomtatandoModel()
  {
    // Starts from TextErtelmezo's print model and replaces screen styles with their ny
    // counterparts at the same positions.
    Vector v = super.getNyomtatandoModel();

    for ( int i = 0; i < v.size(); i++ )
    {
      // Entries are read from model at index i and compared by reference, not equals, against the
      // static screen styles.
      Object o = model.get(i);
      // Azon objektumokat amik kicserélésre kerülnek : 1. kulcsSzoFont, 2. dokumentumMegjegyzesColor, 3. kulcsSzoColor, 4. megjegyzesColor, 5. stringColor, 6. szamColor
      if (o == kulcsSzoFont)
      {
        // Removing and inserting at i keeps the Vector's size and order, so later indices still
        // line up with model.
        v.removeElementAt(i);
        v.add(i, nyKulcsSzoFont);
      }
      else if (o == dokumentumMegjegyzesColor)
      {
        v.removeElementAt(i);
        v.add(i, nyDokumentumMegjegyzesColor);
      }
      else if (o == kulcsSzoColor)
      {
        v.removeElementAt(i);
        v.add(i, nyKulcsSzoColor);
      }
      else if (o == megjegyzesColor)
      {
        v.removeElementAt(i);
        v.add(i, nyMegjegyzesColor);
      }
      else if (o == stringColor)
      {
        v.removeElementAt(i);
        v.add(i, nyStringColor);
      }
      else if (o == szamColor)
      {
        v.removeElementAt(i);
        v.add(i, nySzamColor);
      }
    }


    return v;
  }
}
