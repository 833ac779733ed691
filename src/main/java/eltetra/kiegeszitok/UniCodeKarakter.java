/*
 * Draws one character as a 45x45 button in a bold 24-point Dialog font, with a dark gray frame
 * while the mouse is over it. The character code is kept as a char alongside the button text, and
 * setKarakter updates both, so getKarakter and the painted text stay in step.
 */
package eltetra.kiegeszitok;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.MouseEvent;

import javax.swing.JButton;

public class UniCodeKarakter extends JButton
{
  static Font font=new Font("Dialog",Font.BOLD,24);
  char kar=(char)0;
  boolean fokusz=false;
  public UniCodeKarakter(int kar)
  {
    super();
    try
    {
      // Casting keeps only the low 16 bits, so a code of 65536 becomes 0.
      this.kar=(char)kar;
      enableEvents(AWTEvent.MOUSE_EVENT_MASK);
      setText(""+(char)kar);
      jbInit();
    }
    catch(Exception e){e.printStackTrace();}
  }
  public UniCodeKarakter()
  {
    super();
    try
    {
      setText("a");
      jbInit();
    }
    catch(Exception e){e.printStackTrace();}
  }
  void jbInit() throws Exception
  {
    setFont(font);
    setPreferredSize(new Dimension(45,45));
  }
  public int getKarakter(){return kar;}
  public void setKarakter(int kod)
  {
    kar=(char)kod;
    setText(""+(char)kod);
  }
  protected void processMouseEvent(MouseEvent me)
  {
    super.processMouseEvent(me);
    if(me.getID()==MouseEvent.MOUSE_ENTERED)
    {
      fokusz=true;
      repaint();
    }
    else if(me.getID()==MouseEvent.MOUSE_EXITED)
    {
      fokusz=false;
      repaint();
    }
  }
  /**
   * Replaces the normal button painting: fills the background, centers the text horizontally and
   * sets its baseline just below the middle by the font descent, then adds the hover frame when
   * fokusz is set.
   */
  public void paint(Graphics g)
  {
    g.setFont(font);
    g.setColor(getBackground());
    g.fillRect(0,0,getWidth(),getHeight());
    FontMetrics fm=getFontMetrics(font);
    g.setColor(getForeground());
    g.drawString(getText(),(getWidth()-fm.stringWidth(getText()))/2,getHeight()/2+fm.getDescent());
    if(fokusz){g.setColor(Color.darkGray);g.drawRect(1,1,getWidth()-2,getHeight()-2);}
  }
}
