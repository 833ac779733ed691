package eltetra;

import tellanex.TellaNex;
import tellanex.Nyelv;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import calvovan.szoveg.JavaTextArea;
import calvovan.tabpanel.TellaNexFile;

/**
 * Kattintas eseten egy pici ablak jelenik meg, melybe beirhat
 * egy szamot a felhasznalo, majd az Ok-ra kattintva az adott sorra ugrik
 */
public class SorKeresoDialog extends JDialog implements ActionListener {
  JPanel panel1 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel pnGombok = new JPanel();
  JButton btOk = new JButton();
  JButton btMegsem = new JButton();
  JTextField tfSor = new JTextField();
  GridLayout gridLayout1 = new GridLayout();
  JPanel pnSor = new JPanel();
  JLabel lbSor = new JLabel();
  JavaTextArea jtaSzoveg;
  JButton btSegitseg = new JButton();

  /**
   * Konstruktor.
   * @param frame A felugro ablak szulo ablaka.
   * @exception ClassCastException Amennyiben a szoveg nem <i>JavaTextArea</i>,
   * mert sorra ugrani csak abban lehet.
   */
  public SorKeresoDialog(Frame frame, TellaNexFile szoveg)
    throws ClassCastException {
    // The dialog is modal, so setVisible(true) at the end blocks until it is hidden. Everything
    // the event handlers use must be set before that call.
    super(frame, Nyelv.get("GotoLineDialog.Title"), true);
    // The type is checked before any components are built. Only a JavaTextArea supports jumping to
    // a line, so anything else is rejected at once; null (the no-argument constructor) passes.
    if (szoveg != null && !(szoveg instanceof JavaTextArea)) {
      throw new ClassCastException(
        "Sorra ugorni csak JavaTextArea-ban lehet!");
    }
    try {
      jbInit();
      pack();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
    // This is assigned before setVisible(true). The modal call blocks, and sorraUgras() needs the
    // field while it runs.
    jtaSzoveg = (JavaTextArea) szoveg;
    setLocationRelativeTo(frame);
    setVisible(true);
  }

  public SorKeresoDialog() {
    this(null, null);
  }

  void jbInit() throws Exception {
    panel1.setLayout(borderLayout1);
    Nyelv.set(btOk, "Ok");
    Nyelv.set(btMegsem, "Cancel");
    btSegitseg.setIcon(TellaNex.iIdea);
    btSegitseg.setMargin(new Insets(0, 0, 0, 0));
    btSegitseg.addActionListener(this);
    gridLayout1.setRows(2);
    pnSor.setLayout(gridLayout1);
    lbSor.setText(Nyelv.get("GotoLineDialog.NewLine") + " ");
    getContentPane().add(panel1);
    panel1.add(pnGombok, BorderLayout.SOUTH);
    pnGombok.add(btOk, null);
    pnGombok.add(btMegsem, null);
    pnGombok.add(btSegitseg, null);
    panel1.add(pnSor, BorderLayout.NORTH);
    pnSor.add(lbSor, null);
    pnSor.add(tfSor, null);
    btOk.addActionListener(this);
    btMegsem.addActionListener(this);
    tfSor.addActionListener(this);
    // Key events go to the focused field or button, not to processKeyEvent, so Escape is bound here.
    getRootPane().registerKeyboardAction(e -> setVisible(false),
        KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
  }

  /**
   * Atalakitja a textfield karakterlancat SZAMma, ha ez sikertelen
   * vagy a szam 1-nel kisebb, hibauzenetet kap a felhasznalo.
   */
  private void sorraUgras() {
    try {
      // An empty field, non-digit text or a value beyond int range throws NumberFormatException.
      // It lands in the same catch as a value below 1.
      int szam = Integer.parseInt(tfSor.getText());
      if (szam < 1)
        throw new Exception();
      // The dialog is hidden only after the cursor moves. Bad input keeps it open.
      jtaSzoveg.setKurzorPozicio(1, szam, true);
      setVisible(false);
      jtaSzoveg.requestFocus();
    }
    catch(Exception E) {
      // The rejected text is put into the message so the user sees what was not accepted.
      JOptionPane.showConfirmDialog(this,
                                    Nyelv.get("GotoLineDialog.ErrorText",
                                              tfSor.getText()),
                                    Nyelv.get("GotoLineDialog.ErrorTitle"),
                                    JOptionPane.DEFAULT_OPTION,
                                    JOptionPane.ERROR_MESSAGE);
      // Focus goes back to the field so a corrected number can be typed and confirmed with Enter.
      tfSor.requestFocus();
    }
  }

  /**
   * Kezeli az esemenyeket.
   *
   * @param e <code>ActionEvent</code> valtozo
   */
  public void actionPerformed(ActionEvent e) {
    Object o = e.getSource();
    // An ActionEvent from the text field means Enter was pressed in it. It behaves like the Ok
    // button.
    if (o == btOk || o == tfSor) //Ha Enter-t utottek
      sorraUgras();
    else if (o == btMegsem)
      setVisible(false);
    else if (o == btSegitseg)
      new HtmlNezoDialog(this,"html/index.html","ugrasasorra.html");
  }

/**
   * Az ESC leutesere az ablak bezarodik.
   */
  protected void processKeyEvent(KeyEvent e) {
    // The key event is passed on first so normal key handling still happens before Escape closes
    // the dialog.
    super.processKeyEvent(e);
    if (e.getID() == KeyEvent.KEY_PRESSED &&
        e.getKeyCode() == KeyEvent.VK_ESCAPE) {
      setVisible(false);
    }
  }

  /**
   * Megnyitaskor a sorszam mezore allitja a fokuszt,
   * bezaraskor elrejti az ablakot.
   */
  protected void processWindowEvent(WindowEvent e) {
    // Closing the window only hides it. This ends the blocking modal call in the constructor.
    if (e.getID() == WindowEvent.WINDOW_OPENED)
      tfSor.requestFocus();
    else if (e.getID() == WindowEvent.WINDOW_CLOSING)
      setVisible(false);
  }

}//class
