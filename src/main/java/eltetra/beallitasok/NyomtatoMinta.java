/*
 * Paints a fixed code sample that previews the printer options: colors, syntax styling and line
 * numbers. Each setter stores its flag and repaints, and paint walks one of two token arrays,
 * where a Font or Color changes the drawing style, a String is drawn and moves x right, and null
 * starts a new line.
 */
package eltetra.beallitasok;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.JComponent;

import calvovan.szoveg.TextErtelmezo;

public class NyomtatoMinta extends JComponent {
  private boolean szines = true;
  private boolean szintakszis = true;
  private boolean sorszam = true;
  private int sorMag = 12;
  private int betuSzel = 12;
  private Font font = new Font(TextErtelmezo.fontName, Font.PLAIN, sorMag);
  private Font fontBold = new Font(TextErtelmezo.fontName, Font.BOLD, sorMag);
  private Color hatter = Color.white;
  private Color betu = Color.black;
  private Color kulcsSzo = new Color(0,0,125);
  private Color megjegyzes = new Color(0,135,0);
  private Color kek = Color.blue;
  /** A minta elemei: Font es Color a stilust allitja, String kiirodik, null uj sort kezd. */
  private Object[] model =  {fontBold,kulcsSzo,"import",font,betu," tellanex.*;",null,
                            megjegyzes,"// Kovacs Janos",null,
                            fontBold,kulcsSzo,"public class",font,betu," TellaNex {",null,
                            fontBold,kulcsSzo,"  int",font,betu," i = ",kek,"2",betu,";",null,
                            "  String s = ",kek,"\"Kovacs\"",betu,";",null,
                            "}"
                           };
  /**
   * Field initializers run in textual order, so both arrays must come after the font and color
   * fields; placed earlier they would hold nulls, which paint reads as line breaks.
   */
  private Object[] modelSorszam =  {font, betu,"01 ",fontBold,kulcsSzo,"import",font,betu," tellanex.*;",null,
                                   betu,"02 ",megjegyzes,"// Kovacs Janos",null,
                                   betu,"03 ",fontBold,kulcsSzo,"public class",font,betu," TellaNex {",null,
                                   "04 ",fontBold,kulcsSzo,"  int",font,betu," i = ",kek,"2",betu,";",null,
                                   "05   String s = ",kek,"\"Kovacs\"",betu,";",null,
                                   "06 }"
                                  };


  public NyomtatoMinta(boolean szines, boolean szintakszis, boolean sorszam) {
    this.szines = szines;
    this.szintakszis = szintakszis;
    this.sorszam = sorszam;
    // Every character advances by the width of "W" in the plain font, bold text included; e.g.
    // with a 7 px W, " tellanex.*;" (12 chars) takes 84 px.
    betuSzel = getFontMetrics(font).stringWidth("W");
    setPreferredSize(new Dimension(200,80));
    repaint();
  }
  public void setSzines(boolean szines) {
    this.szines = szines;
    repaint();
  }
  public void setSzintakszis(boolean szintakszis) {
    this.szintakszis = szintakszis;
    repaint();
  }
  public void setSorszam(boolean sorszam) {
    this.sorszam = sorszam;
    repaint();
  }
  public void paint(Graphics g) {
    g.setColor(hatter);
    g.fillRect(0,0,getWidth(),getHeight());
    g.setColor(Color.darkGray);
    g.drawRect(1,1,getWidth()-3,getHeight()-3);
    // Shifts all text 4 px right, clear of the border drawn at x=1.
    g.translate(4,0);
    // With colors off, Color tokens are skipped, so black is set once here; otherwise the text
    // would stay the dark gray of the border.
    if (!szines) g.setColor(betu);
    // With syntax off, Font tokens are skipped in the same way, and the whole sample stays in the
    // plain font.
    if (!szintakszis) g.setFont(font);
    int x = 0;
    // drawString takes the baseline, so the first line starts one line height down, at 12 px, and
    // each null adds another 12.
    int y = sorMag;
    Object[] elemek;
    if (sorszam) elemek = modelSorszam;
    else elemek = model;
    for (int i=0;i<elemek.length;i++) {
      if (elemek[i]==null) {
        x = 0;
        y += sorMag;
      } else if (elemek[i] instanceof Font && szintakszis) {
        g.setFont((Font)elemek[i]);
      } else if (elemek[i] instanceof Color && szines) {
        g.setColor((Color)elemek[i]);
      } else if (elemek[i] instanceof String) {
        g.drawString((String)elemek[i],x,y);
        x += betuSzel*((String)elemek[i]).length();
      }
    }
  }
}
