/*
 * A preview component that paints sample text using the chosen colours, font style, size and line
 * spacing. With mintaSor 1 it draws one centred line, plus a selection box or margin line when the
 * chosen screen part calls for it. With mintaSor 2 it draws two lines, sorMag plus sorTav apart.
 * The setters store values, rebuild the font from TextErtelmezo's font name where needed, and
 * repaint.
 */
package eltetra.beallitasok;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JComponent;

import calvovan.szoveg.TextErtelmezo;


public class BetuMinta extends JComponent
   {
   private static final String minta1 = "Free Java 2004";
   private static final String minta2 = "Second sample line XxYyZz";

   private Color hatter = Color.white;
   private Color betu = Color.black;
   private Color margo = Color.darkGray;
   private Color kijeloles = Color.lightGray;
   /**
    * The screen part being edited. paint uses it to decide whether to draw the selection box or
    * the margin line.
    */
   private int resz = 0;
   private int mintaSor = 1;
   private int sorTav = 0;
   private int sorMag = 12;
   private int fontStile = Font.PLAIN;
   
   /**
    * Set only by setFont, which runs from setFontMeret and setKinezet(KepernyoElem), so one of
    * these is needed before the first paint.
    */
   private Font font;

   public BetuMinta(int mintaSor)
      {
      this.mintaSor = mintaSor;
      }

   public void setSorTavolsag(int sorTav)
      {
      this.sorTav = sorTav;
      repaint();
      }

   private void setFont()
      { 
      font = new Font(TextErtelmezo.getFont().getName(), fontStile, sorMag);
      }
      
   public void setFontMeret(int sorMag)
      {
      this.sorMag = sorMag;
      setFont();
      repaint();
      }

   /**
    * This overload only stores values. It neither rebuilds the font nor repaints, so the changes
    * show after a later setFontMeret or repaint.
    */
   public void setKinezet(Color hatter, Color betu, int fontStile, 
      int sorMag, int sorTav)
      {
      this.hatter = hatter;
      this.betu = betu;
      this.fontStile = fontStile;
      this.sorMag = sorMag;
      this.sorTav = sorTav;
      }

   public void setKinezet(KepernyoElem k)
      {
      // part 0 and 1: text, 2: background, 3: selection, 4: margin
      resz = k.getResz();
      if (resz == KepernyoElem.KARAKTER || resz == KepernyoElem.BETUSZIN)
         betu = k.getColor();
      else if (resz == KepernyoElem.HATTER)
         hatter = k.getColor();
      else if (resz == KepernyoElem.KIJELOLES)
         kijeloles = k.getColor();
      else if (resz == KepernyoElem.MARGO)
         margo = k.getColor();
      // The font style is taken from the element whichever part it is.
      fontStile = k.getFontStile();
      setFont();
      repaint();
      }

      
public void paint(Graphics g)
      {
      FontMetrics metrics = getFontMetrics(font);
      g.setFont(font);
      if (mintaSor == 1)
         {
         // Centres the text horizontally, for example a width of 200 and a text width of 80 give x
         // = 100 - 40 = 60.
         int x = getWidth() / 2 - metrics.stringWidth(minta1) / 2;
         int y = getHeight() / 2;
         g.setColor(hatter);
         g.fillRect(0, 0, getWidth(), getHeight());
         if (resz == KepernyoElem.KIJELOLES)
            {
            g.setColor(kijeloles);
            // The box starts at the top of the glyphs, covers the first half of the sample text
            // and is sorMag tall.
            g.fillRect(x, y - metrics.getAscent(), metrics.stringWidth(minta1)/2, sorMag);
            }
         else if (resz == KepernyoElem.MARGO)
            {
            g.setColor(margo);
			        // The margin line sits at two thirds of the width, for example at x = 200 for
			        // a width of 300.
			        g.drawLine(getWidth() - getWidth()/3, 0, getWidth() - getWidth()/3, getHeight());
            }
         g.setColor(betu);
         g.drawString(minta1, x, y);
         }
      else if (mintaSor == 2)
         {
         int x = getWidth() / 2 - metrics.stringWidth(minta1) / 2;
         // The baseline is raised by half a line height so that the pair of lines sits around the
         // middle. The second baseline lies sorMag + sorTav lower, for example 12 + 4 = 16 pixels.
         int y = getHeight() / 2 - metrics.getHeight() / 2;
         g.setColor(hatter);
         g.fillRect(0, 0, getWidth(), getHeight());
         g.setColor(betu);
         g.drawString(minta1, x, y);
         g.drawString(minta2, 
            getWidth() / 2 - metrics.stringWidth(minta2) / 2, 
            y + (sorMag + sorTav));
         }
      }
   }
