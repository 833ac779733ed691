/*
 * Serves as a preview pane beside a JFileChooser. It listens for the chooser's selected-file
 * changes and shows the file either as an image scaled to the pane width or, if the file does not
 * load as an image, as the opening bytes read as text. A left click toggles the preview off and
 * on, and a crossed box is drawn while it is off. load fills icon and text from f, and paint reads
 * them, calling load itself while no icon is held.
 */
package filter;

import tellanex.Mindenes;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.StringTokenizer;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFileChooser;

public class FileChooserPreviewer extends JComponent implements PropertyChangeListener
{
  private ImageIcon icon=null;
  private String text=null;
  private File f=null;
  /**
   * While false, file changes only update f; load runs when the preview is turned back on.
   */
  private boolean megmutat=true;
  /**
   * Width limit for images: scaled images get szelesseg-10 pixels, 130 at the start, which leaves
   * a 5-pixel margin on each side.
   */
  private int szelesseg=140;
  public FileChooserPreviewer(JFileChooser chooser)
  {
    enableEvents(AWTEvent.MOUSE_EVENT_MASK|AWTEvent.INPUT_METHOD_EVENT_MASK);
    setPreferredSize(new Dimension(szelesseg,50));
    chooser.addPropertyChangeListener(this);
  }
  public void processMouseEvent(MouseEvent me)
  {
    super.processMouseEvent(me);
    // getModifiers must equal BUTTON1_MASK exactly, so a left click with Shift or Ctrl held does
    // not toggle the preview.
    if(me.getID()==MouseEvent.MOUSE_CLICKED&&me.getModifiers()==InputEvent.BUTTON1_MASK)
    {
      megmutat=!megmutat;
      // a rejtve kiválasztott fájl előnézete most töltődik be
      if(megmutat)load();
      repaint();
    }
  }

  public void load()
  {
    text=null;
    icon=null;
    if(f!=null)
    {
      // An image wider than the limit is scaled with height -1, which keeps its aspect ratio: a
      // 260x100 image becomes 130x50 at the default width.
      ImageIcon tmpIcon=new ImageIcon(f.getPath());
      if(tmpIcon.getIconWidth()>szelesseg-10)
        icon=new ImageIcon(tmpIcon.getImage().getScaledInstance(szelesseg-10,-1,Image.SCALE_DEFAULT));
      else
        icon=tmpIcon;
      // not an image: show the beginning of the file as text
      if(icon==null||icon.getIconHeight()==-1)
      {
        try
        {
          BufferedInputStream bis=new BufferedInputStream(new FileInputStream(f));
          // The amount read is what available() reports, capped at 900 bytes, so only the start of
          // a large file is shown.
          int hossz=bis.available();
          if(hossz>900)hossz=900;
          byte[] b=new byte[hossz];
          bis.read(b,0,b.length);
          bis.close();
          // The bytes are decoded with the platform default charset before stringKonvertalas
          // processes them.
          text=Mindenes.stringKonvertalas(new String(b,0,b.length),true);
        }catch(Exception e){}
      }
    }
  }
  public void propertyChange(PropertyChangeEvent e)
  {
    String prop=e.getPropertyName();
    if(prop==JFileChooser.SELECTED_FILE_CHANGED_PROPERTY)
    {
      f=(File)e.getNewValue();
      if(isShowing())
      {
        if(megmutat)load();
        repaint();
      }
    }
  }
  public void paint(Graphics g)
  {
    if(!megmutat)
    {
      g.setColor(getBackground());
      g.fillRect(0,0,getWidth(),getHeight());
      g.setColor(Color.black);
      g.drawLine(0,0,getWidth(),getHeight());
      g.drawLine(0,getHeight(),getWidth(),0);
      return;
    }
    // With no icon yet, paint loads one but draws it only on the next repaint; the text block
    // below still uses the text that was just loaded.
    if(icon==null)
      load();
    else
    {
      int x=getWidth()/2-icon.getIconWidth()/2;
      int y=getHeight()/2-icon.getIconHeight()/2;
      if(y<0)y=0;
      if(x<5)x=5;
      icon.paintIcon(this,g,x,y);
    }
    // Text mode covers the whole pane with white and draws one line per newline-separated token
    // from a 4-pixel left margin until a baseline would reach the bottom edge; empty lines are
    // dropped, since StringTokenizer skips consecutive delimiters.
    if((icon==null||icon.getIconHeight()==-1)&&text!=null)
    {
      g.setColor(Color.white);
      g.fillRect(0,0,getWidth(),getHeight());
      g.setColor(Color.black);
      g.drawLine(0,0,0,getHeight());
      int lineHeight=getFontMetrics(getFont()).getHeight();
      int textHeight=lineHeight;
      int textWidth=4;
      int panelHeight=getHeight();
      StringTokenizer sTokenizer=new StringTokenizer(text,"\n",false);
      while(textHeight<panelHeight&&sTokenizer.hasMoreTokens())
      {
        String nextToken=sTokenizer.nextToken();
        g.drawString(nextToken,textWidth,textHeight);
        textHeight+=lineHeight;
      }
    }
  }
  /**
   * Widths of 140 or less leave szelesseg unchanged, so the image limit never drops below its
   * start value; an image already held is reloaded at the new width.
   */
  public void setSize(Dimension d)
  {
    if(d.width>140)szelesseg=d.width;
    super.setSize(d);
    if(icon!=null)load();
  }
}
