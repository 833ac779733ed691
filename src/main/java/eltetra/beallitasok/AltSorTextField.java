/*
 * A text field for a single Alt key character. It ignores normal typing and, on a key press of a
 * letter or digit that no other line in the shared list uses, shows that character and notifies
 * the listener.
 */
package eltetra.beallitasok;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.JTextField;


public class AltSorTextField extends JTextField
   {
   private ActionListener actionListener;
   private Vector altSorok;

   private char  karakter;
   
   /**
    * Stays 0 for a new line. When editing, it holds the line's own character, which is accepted
    * although the list contains it.
    */
   private char eredetiKarakter=0;


   public AltSorTextField(ActionListener actionListener)
      {
      this.actionListener = actionListener;
      }
      
    
   public void setEredetiKarakter(char ch)
      {
      eredetiKarakter = ch;
      }


   public void setAltSorok(Vector c)
      {altSorok = c;}


   /**
    * super is not called, so typed keys never reach the document and the text changes only through
    * setText.
    */
   protected void processKeyEvent(KeyEvent e)
      {
      // Only letters and digits are accepted, and only if no other line uses them yet
      if (e.getID() == KeyEvent.KEY_PRESSED
          && (Character.isLetterOrDigit(karakter = e.getKeyChar())
              || e.getKeyCode() >= KeyEvent.VK_0 && e.getKeyCode() <= KeyEvent.VK_9)
          && !Character.isWhitespace(karakter))
          {
          AltSor altSor = new AltSor(karakter);
          // Vector.indexOf compares with equals against a probe AltSor. altSorok must be set
          // before the first key press.
          if (altSorok.indexOf(altSor) < 0 || karakter == eredetiKarakter)
             {
             setText(karakter + "");
             actionListener.actionPerformed(new ActionEvent(this, 0, ""));
             }
          }
      }
      

   /**
    * Returns the character of the last key press examined, including a rejected one.
    */
   public char getKarakter()
      {
      return karakter;
      }
   }
