/*
 * Lays text out line by line for elemEpito, choosing a line's element kind from its last character
 * before the newline: '#' gives KIEMELENDO, '!' HIBA, '@' BESZURT, otherwise SZOVEG, with the
 * marker left out. A final line without a newline is SZOVEG even when it ends in a marker. The
 * first array passed to ertelmezes is kept; until setErtelmezve(false), later calls parse that
 * stored array and ignore their argument. The measured size goes to javaTextMeretListener.
 */
package calvovan.szoveg;

import java.awt.Color;
import java.awt.Font;

public class OsztalyErtelmezo extends TextErtelmezo
{
  Font szovegFont = new Font(TextErtelmezo.fontName, Font.PLAIN, TextErtelmezo.sorMag);
  /**
   * These copy the references JavaErtelmezo's static colours hold when an instance is built; later
   * reassignments of those statics do not reach it.
   */
  Color hibaColor = JavaErtelmezo.hibaColor;
  Color kulcsSzoColor = JavaErtelmezo.kulcsSzoColor;
  Font kiemeltSorFont = new Font(TextErtelmezo.fontName, Font.BOLD, TextErtelmezo.sorMag);
  Color kiemeltSorColor = new Color(0,0,125);

  private boolean ertelmezve = false;
  private char[] ertelmezettCharTomb;
  
  public OsztalyErtelmezo(JavaTextMeretListener javaTextMeretListener)
  {
    super();
    this.javaTextMeretListener = javaTextMeretListener;
  }
  
  public void setErtelmezve(boolean b)
  {
    ertelmezve = b;
  }
  
  public void ertelmezes(char[] ch)
  {
    // Fonts are rebuilt on each call so they follow the current TextErtelmezo.fontName and sorMag.
    szovegFont = new Font(TextErtelmezo.fontName, Font.PLAIN, TextErtelmezo.sorMag);
    kiemeltSorFont = new Font(TextErtelmezo.fontName, Font.BOLD, TextErtelmezo.sorMag);
    
    int i = 0;
    
    if (ertelmezve)
    {
      ch = ertelmezettCharTomb;
    }
    else
    {
      ertelmezettCharTomb = ch;
    }

    elemEpito.reset();      
    
    int maxSzelesseg = 0; // szélesség
    int magassag = 0; // sor
    int sorMag = TextErtelmezo.sorMag;
    int szelesseg = 0;

    int sorHossz;

    int n = ch.length;
    int kezdet = 0;

    for ( ; i < n; i++ )
    {
      if (ch[i] == '\n')
      {
        sorHossz = i - kezdet;

        // a sor végi jelölő karakter határozza meg a sor kiemelését
        if (i-1 >= 0)
        {
          if (ch[i-1] == '#')
          {
            // For abc! the element is HIBA and holds abc, 3 characters.
            --sorHossz;
            elemEpito.ujElem(Elem.KIEMELENDO);
          }
          else if (ch[i-1] == '!')
          {
            --sorHossz;
            elemEpito.ujElem(Elem.HIBA);
          }
          else if (ch[i-1] == '@')
          {
            --sorHossz;
            elemEpito.ujElem(Elem.BESZURT);
          }
          else
          {
            elemEpito.ujElem(Elem.SZOVEG);
          }
        }

        elemEpito.add(ch, kezdet, sorHossz);
        elemEpito.sorEmeles();

        // Each line width gets one extra betuSzel: 3 characters at betuSzel 7 count as 28.
        int lehetsegesSzelesseg = szelesseg + (TextErtelmezo.betuSzel * sorHossz + betuSzel);
        if (maxSzelesseg < lehetsegesSzelesseg)
        {
          maxSzelesseg = lehetsegesSzelesseg;
        }
        szelesseg = 0;
        sorMag += TextErtelmezo.sorMag + TextErtelmezo.sorTav;
        kezdet = i + 1;
      }
    }
    
    int h = n - kezdet;
    if (h > 0)
    {
      elemEpito.ujElem(Elem.SZOVEG);
      elemEpito.add(ch, kezdet, h);
      
      szelesseg += TextErtelmezo.betuSzel * h + betuSzel;
      if (maxSzelesseg < szelesseg)
      {
        maxSzelesseg = szelesseg;
      }
    }
    
    elemEpito.vege();
    // magassag is 0, so the height is the line total plus half a line.
    javaTextMeretListener.setMeret(maxSzelesseg + TextErtelmezo.szegely, magassag + sorMag + TextErtelmezo.sorMag / 2);
    
    if (!ertelmezve)
    {
      ertelmezve = true;
    }
  }
}
