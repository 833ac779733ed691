/*
 * A modal dialog that lets the user pick a single letter or digit to pair with Alt and enter a
 * description for it, either creating a new AltSor or editing an existing one. showSorDialog fills
 * the fields, then blocks in setVisible(true) until the dialog is hidden. After that, the ok flag
 * decides whether a line or null is returned. tfAlt reports an accepted key by calling
 * actionPerformed with itself as source, which enables OK. Both text fields forward their key
 * events to the dialog so that Escape and Enter work while they hold the focus.
 */
package eltetra.beallitasok;

import tellanex.Nyelv;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class AltSorDialog extends JDialog implements ActionListener 
   {
	   JPanel panel = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel pnGombok = new JPanel();
    JButton btOk = new JButton();
    JButton btMegsem = new JButton();
    JPanel pnEszak = new JPanel();
    JPanel pnAlt = new JPanel();
    JPanel pnLeiras = new JPanel();
    JLabel lbAlt = new JLabel();
    // The fields hold the focus, so they pass their keys on to the dialog for Escape and Enter.
    AltSorTextField tfAlt = new AltSorTextField(this)
       {
       protected void processKeyEvent(KeyEvent key)
          {super.processKeyEvent(key); AltSorDialog.this.processKeyEvent(key);}
       };
    JLabel lbLeiras = new JLabel();
    JTextField tfLeiras = new JTextField()
       {
       protected void processKeyEvent(KeyEvent key)
          {super.processKeyEvent(key); AltSorDialog.this.processKeyEvent(key);}
       };
    BorderLayout borderLayout2 = new BorderLayout();
    BorderLayout borderLayout3 = new BorderLayout();
    BorderLayout borderLayout4 = new BorderLayout();
    /**
     * Set only by the OK button or by Enter, and read once the modal setVisible call returns, to
     * choose between returning a line and returning null.
     */
    private boolean ok = false;



    public AltSorDialog(Dialog dialog)
      {
      // The true argument makes the dialog modal, which is what lets showSorDialog wait for the
      // user inside setVisible(true).
      super(dialog, Nyelv.get("AltLineDialog.Title"), true);
      try
         {
         jbInit();
         pack();
         // Widen the packed size by 60 pixels so the fields get room beyond their minimal
         // preferred width.
         Dimension d = getSize();
         d.width += 60;
         setSize(d);
         setLocationRelativeTo(dialog);
         }
      catch(Exception e)
         {
         e.printStackTrace();
         }
      }

    public AltSorDialog()
      {this(null);}


	   void jbInit() throws Exception
      {
      panel.setLayout(borderLayout1);
      Nyelv.set(btOk, "Ok");
      Nyelv.set(btMegsem, "Cancel");
      lbLeiras.setText(" " + Nyelv.get("AltInsertDialog.Description")+": ");
      pnEszak.setLayout(borderLayout2);
      lbAlt.setText(" Alt + : ");
      pnAlt.setLayout(borderLayout3);
      pnLeiras.setLayout(borderLayout4);
      getContentPane().add(panel);
      panel.add(pnGombok, BorderLayout.SOUTH);
      pnGombok.add(btOk, null);
      pnGombok.add(btMegsem, null);
      panel.add(pnEszak, BorderLayout.CENTER);
      pnEszak.add(pnAlt, BorderLayout.NORTH);
      pnAlt.add(lbAlt, BorderLayout.WEST);
      pnAlt.add(tfAlt, BorderLayout.CENTER);
      pnEszak.add(pnLeiras, BorderLayout.SOUTH);
      pnLeiras.add(lbLeiras, BorderLayout.WEST);
      pnLeiras.add(tfLeiras, BorderLayout.CENTER);
      // Giving the Alt label the description label's preferred size makes both labels equally
      // wide, so the two text fields start at the same x.
      lbAlt.setPreferredSize(lbLeiras.getPreferredSize());
      btMegsem.addActionListener(this);
      btOk.addActionListener(this);
      // OK stays off until a key is chosen, either through tfAlt's callback or by showSorDialog
      // when it is editing an existing line.
      btOk.setEnabled(false);
   }


    /**
     * sorok is the list of existing lines that tfAlt checks for duplicates. A null sor means a new
     * line is created, otherwise sor is updated in place and returned. Cancel, Escape or closing
     * the window returns null.
     */
    public AltSor showSorDialog(AltSor sor, Vector sorok)
      {
      tfAlt.setAltSorok(sorok);
      if (sor != null)
         {
         tfAlt.setText(sor.getKarakter() + "");
         // Lets the line keep its own character, although that character is already in sorok.
         tfAlt.setEredetiKarakter(sor.getKarakter());
         tfLeiras.setText(sor.getLeiras());
         btOk.setEnabled(true);
         setTitle(Nyelv.get("AltLineDialog.EditTitle"));
         }
      setVisible(true);
      if (ok)
         {
         if (sor == null)
            {
            // charAt(0) has a character to read, because OK and Enter are enabled only after tfAlt
            // has set one or an existing line filled it in.
            return new AltSor(tfAlt.getText().charAt(0), tfLeiras.getText());
            }
         else
            {
            sor.setKarakter(tfAlt.getText().charAt(0));
            sor.setLeiras(tfLeiras.getText());
            return sor;
            }
         }
      else
         return null;
      }


    public void actionPerformed(ActionEvent e)
      {
      Object o = e.getSource();
      if (o == btOk)
         {
         ok = true;
         setVisible(false);
         }
      else if (o == btMegsem)
         setVisible(false);
      else if (o == tfAlt)
         btOk.setEnabled(true);
      }


    /**
     * Receives the dialog's own key events and those forwarded by the two text fields.
     */
    protected void processKeyEvent(KeyEvent key)
      {
      super.processKeyEvent(key);
      if (key.getID() == KeyEvent.KEY_PRESSED)
         {
         // Escape closes, Enter accepts when a key has been chosen
         if (key.getKeyCode() == KeyEvent.VK_ESCAPE)
            setVisible(false);
         else if (key.getKeyCode() == KeyEvent.VK_ENTER)
            if (btOk.isEnabled())
               {
               ok = true;
               setVisible(false);
               }
         }
      }


    /**
     * super is not called, so opening and closing are the only window events acted on. Closing
     * only hides the dialog and leaves ok false, so it counts as cancel.
     */
    protected void processWindowEvent(WindowEvent e)
      {
      if (e.getID() == WindowEvent.WINDOW_OPENED)
         tfAlt.requestFocus();
     else if (e.getID() == WindowEvent.WINDOW_CLOSING)
        setVisible(false);
      }
   }
