/*
 * Shows a single-instance Swing window that lays out one 4096-code block of the 16-bit character
 * range as a grid of clickable UniCodeKarakter buttons, with the block picked in a combo box.
 * Clicking a grid button loads its code into the large preview button and into the decimal and hex
 * labels. Select, or a click on the preview, appends that character to the text field, and Copy
 * puts the field's text on the system clipboard. The static ablak field holds the open window so
 * that later constructions only restore it, and kilepes clears it on close.
 */
package eltetra.kiegeszitok;

import eltetra.HtmlNezoFrame;

import tellanex.TellaNex;
import tellanex.Nyelv;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

/**
 * Acts as the listener for every button, for the range combo box and for clipboard ownership, and
 * dispatches on the event source.
 */
public class UniCodeFrame extends JFrame implements ActionListener,ItemListener,ClipboardOwner
{
  /**
   * The window currently open, or null; it is shared by all instances, so only one window is built
   * at a time.
   */
  private static JFrame ablak=null;
  TellaNex tellaNex;
  JScrollPane spKarakterek = new JScrollPane();
  JPanel pnKarakterek = new JPanel();
  GridLayout gridLayoutKarakterek = new GridLayout();
  JPanel pnDel = new JPanel();
  JButton btKijeloles = new JButton();
  BorderLayout borderLayout = new BorderLayout();
  JTextField tfMasKar = new JTextField();
  JPanel pnGombok = new JPanel();
  JPanel pnMasKar = new JPanel();
  JButton btMegsem = new JButton();
  JPanel pnDelAlso = new JPanel();
  JLabel lbMasKar = new JLabel();
  JButton btMasolas = new JButton();
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel pnKarakter = new JPanel();
  JLabel lbKarakter = new JLabel();
  /**
   * Preview of the last clicked grid character; it starts at code 0, which matches the "0" labels
   * set in jbInit.
   */
  UniCodeKarakter uniCodeKarakter = new UniCodeKarakter(0);
  JLabel lbKarakterDec = new JLabel();
  JLabel lbKarDec = new JLabel();
  JLabel lbKarakterHexa = new JLabel();
  JLabel lbKarHexa = new JLabel();
  JPanel pnTartomany = new JPanel();
  JLabel lbTartomany = new JLabel();
  JComboBox cboxTartomany = new JComboBox();
  JButton btSegitseg = new JButton();

  /**
   * tellaNex must be non-null whenever no window is open yet, since its cursor, size and position
   * are used below.
   */
  public UniCodeFrame(TellaNex tellaNex)
  {
    super(Nyelv.get("UniCodeFrame.Title"));
    this.tellaNex=tellaNex;
    // When a window already exists, this new object is neither laid out nor shown; the existing
    // window is de-iconified and brought up instead, and ablak keeps pointing at it.
    if(ablak!=null)
    {
      if(ablak.getState()==Frame.ICONIFIED)ablak.setState(Frame.NORMAL);
      ablak.setVisible(true);
      return;
    }
    tellaNex.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    setIconImage(TellaNex.iTellaNex);
    try{jbInit();}catch(Exception e){e.printStackTrace();}
    pack();
    Dimension dim=tellaNex.getSize();
    // Centers the window over tellaNex: for an 800 wide parent at x 100 and a 600 wide window, x
    // is (800-600)/2+100 = 200.
    setLocation((dim.width-getWidth())/2+tellaNex.getX(),
                (dim.height-getHeight())/2+tellaNex.getY());
    // Only the top edge is clamped, so the title bar stays on screen when the window is taller
    // than its parent.
    if(getY()<0)setLocation(getX(),0);
    setVisible(true);
    ablak=this;
    btMegsem.requestFocus();
    tellaNex.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
  }
  public UniCodeFrame(){this(null);}
  void jbInit() throws Exception
  {
    pnKarakterek.setLayout(gridLayoutKarakterek);
    // With a nonzero row count GridLayout derives the columns from the component count, so 4096
    // buttons over 194 rows give (4096+193)/194 = 22 columns, and the column count set below does
    // not change the layout.
    gridLayoutKarakterek.setRows(194);
    gridLayoutKarakterek.setColumns(20);
    Nyelv.set(btMegsem,"Cancel");
    Nyelv.set(btKijeloles,"UniCodeFrame.Select");
    Nyelv.set(btMasolas,"UniCodeFrame.Copy");
    lbKarakter.setText(Nyelv.get("UniCodeFrame.Character"));
    lbKarakterDec.setText(Nyelv.get("UniCodeFrame.Decimal"));
    lbKarakterHexa.setText(Nyelv.get("UniCodeFrame.Hexa"));
    lbMasKar.setText(Nyelv.get("UniCodeFrame.CopyChars"));
    lbTartomany.setText(Nyelv.get("UniCodeFrame.Range"));

    btKijeloles.addActionListener(this);
    tfMasKar.setColumns(10);
    btMegsem.addActionListener(this);
    // Key events go to the focused button, not to processKeyEvent, so Escape is bound here.
    getRootPane().registerKeyboardAction(e->kilepes(),
      KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE,0),JComponent.WHEN_IN_FOCUSED_WINDOW);
    btSegitseg.setMargin(new Insets(0,0,0,0));
    btSegitseg.setIcon(TellaNex.iIdea);
    btSegitseg.addActionListener(this);

    pnDelAlso.setLayout(borderLayout);
    btMasolas.addActionListener(this);
    pnDel.setLayout(borderLayout1);
    lbKarDec.setText("0");
    lbKarHexa.setText("0");
    spKarakterek.setMinimumSize(new Dimension(520,340));
    spKarakterek.setPreferredSize(new Dimension(520,340));
    getContentPane().add(spKarakterek,BorderLayout.CENTER);
    getContentPane().add(pnDel,BorderLayout.SOUTH);
    pnDel.add(pnDelAlso,BorderLayout.SOUTH);
    pnDelAlso.add(pnMasKar,BorderLayout.NORTH);
    pnMasKar.add(lbMasKar,null);
    pnMasKar.add(tfMasKar,null);
    pnDelAlso.add(pnGombok, BorderLayout.SOUTH);
    pnGombok.add(btKijeloles,null);
    pnGombok.add(btMasolas,null);
    pnGombok.add(btMegsem,null);
    pnGombok.add(btSegitseg,null);

    pnDel.add(pnKarakter,BorderLayout.NORTH);
    pnKarakter.add(lbKarakter,null);
    pnKarakter.add(uniCodeKarakter,null);
    pnKarakter.add(lbKarakterDec,null);
    pnKarakter.add(lbKarDec,null);
    pnKarakter.add(lbKarakterHexa,null);
    pnKarakter.add(lbKarHexa,null);
    getContentPane().add(pnTartomany,BorderLayout.NORTH);
    pnTartomany.add(lbTartomany,null);
    pnTartomany.add(cboxTartomany,null);
    // Entry order matters: generalas turns the selected index into the first code of the block, so
    // the entries must stay in ascending 4096-wide steps.
    cboxTartomany.addItem("0000 - 0FFF | 0 - 4095");
    cboxTartomany.addItem("1000 - 1FFF | 4096 - 8191");
    cboxTartomany.addItem("2000 - 2FFF | 8192 - 12287");
    cboxTartomany.addItem("3000 - 3FFF | 12288 - 16383");
    cboxTartomany.addItem("4000 - 4FFF | 16384 - 20479");
    cboxTartomany.addItem("5000 - 5FFF | 20480 - 24575");
    cboxTartomany.addItem("6000 - 6FFF | 24576 - 28671");
    cboxTartomany.addItem("7000 - 7FFF | 28672 - 32767");
    cboxTartomany.addItem("8000 - 8FFF | 32768 - 36863");
    cboxTartomany.addItem("9000 - 9FFF | 36864 - 40959");
    cboxTartomany.addItem("A000 - AFFF | 40960 - 45055");
    cboxTartomany.addItem("B000 - BFFF | 45056 - 49151");
    cboxTartomany.addItem("C000 - CFFF | 49152 - 53247");
    cboxTartomany.addItem("D000 - DFFF | 53248 - 57343");
    cboxTartomany.addItem("E000 - EFFF | 57344 - 61439");
    cboxTartomany.addItem("F000 - FFFF | 61440 - 65535");
    cboxTartomany.setSelectedIndex(0);
    // The listener is added after the initial selection, and generalas is called directly at the
    // end of jbInit, so the grid is built once at start.
    cboxTartomany.addItemListener(this);
    spKarakterek.getViewport().add(pnKarakterek,null);
    spKarakterek.getHorizontalScrollBar().setUnitIncrement(45);
    spKarakterek.getVerticalScrollBar().setUnitIncrement(45);

    // Listening on the preview button makes a click on it append the previewed character, the same
    // as Select.
    uniCodeKarakter.addActionListener(this);
    generalas();
  }
  public void copy()
  {getToolkit().getSystemClipboard().setContents(new StringSelection(tfMasKar.getText()),this);}
  public void lostOwnership(Clipboard clipboard,Transferable contents){}
  /**
   * Rebuilds the grid from scratch for the chosen block and creates 4096 new buttons each time it
   * runs.
   */
  private void generalas()
  {
    int tartomany=cboxTartomany.getSelectedIndex();
    pnKarakterek.removeAll();
    // Equal to tartomany*4096: index 3 gives kezdo 12288 and utolso 16383, the inclusive end of
    // that block.
    int kezdo=tartomany*4095+tartomany;
    int utolso=kezdo+4095;
    for(int i=kezdo;i<=utolso;i++){AbstractButton ab=new UniCodeKarakter(i);ab.addActionListener(this);pnKarakterek.add(ab);}
    // After removeAll and the new additions, the scroll pane is revalidated so the new buttons get
    // laid out and shown.
    spKarakterek.validate();
    spKarakterek.doLayout();
  }
  public void actionPerformed(ActionEvent ae)
  {
    Object o=ae.getSource();
    // The preview button is itself a UniCodeKarakter, so it must be tested before the instanceof
    // branch; otherwise clicking it would only reselect its own code.
    if(o==btKijeloles||o==uniCodeKarakter)
      tfMasKar.setText(tfMasKar.getText()+String.valueOf((char)uniCodeKarakter.getKarakter()));
    else if(o==btMasolas)
      copy();
    else if(o==btMegsem)
      kilepes();
    else if(o==btSegitseg)
      new HtmlNezoFrame(this,"html/index.html","unicodekaraktertablazat.html");
    else if(o instanceof UniCodeKarakter)
    {
      // Grid click: copies the code into the preview and shows it as decimal and as lower-case
      // hex, for example 8364 and 20ac.
      uniCodeKarakter.setKarakter(((UniCodeKarakter)o).getKarakter());
      lbKarDec.setText(""+((UniCodeKarakter)o).getKarakter());
      lbKarHexa.setText(Integer.toHexString(((UniCodeKarakter)o).getKarakter()));
    }
  }
  public void itemStateChanged(ItemEvent ie)
  {
    // Any item event from the range box, selection or deselection, rebuilds the grid.
    if(ie.getSource()!=cboxTartomany)return;
    generalas();
  }

  private void kilepes()
  {
    // Clearing ablak lets the next constructor build a fresh window. This one is released.
    ablak=null;
    dispose();
  }
  protected void processKeyEvent(KeyEvent ke)
  {
    // Escape through this path reaches kilepes only when the frame itself gets the key event; the
    // root pane binding in jbInit covers the focused buttons.
    super.processKeyEvent(ke);
    if(ke.getID()==KeyEvent.KEY_PRESSED)
      switch(ke.getKeyCode())
      {
        case KeyEvent.VK_ESCAPE:
          kilepes();
      }
  }
  protected void processWindowEvent(WindowEvent e)
  {
    // WINDOW_OPENED moves focus to Cancel, and closing the window from its title bar goes through
    // kilepes so that ablak is reset.
    if(e.getID()==WindowEvent.WINDOW_OPENED)
      btMegsem.requestFocus();
    else if(e.getID()==WindowEvent.WINDOW_CLOSING)
      kilepes();
  }
}
