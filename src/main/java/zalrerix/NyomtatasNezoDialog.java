/*
 * Shows a modal print preview of a Nyomtathato. The panel inside the scroll pane draws one page at
 * a time, and the arrow buttons, the slider and the editable magnification box change the page or
 * the scale. The constructor builds the widgets in jbInit, restores the saved window bounds and
 * zoom from Beallitasok, then blocks in setVisible until the dialog is hidden. Every page change
 * goes through the panel and then setOldal, which brings the label, slider and arrow buttons back
 * in line. Cancel, Escape and closing the window all reach kilepes, which ends printing and saves
 * the bounds and zoom.
 */
package zalrerix;

import eltetra.HtmlNezoDialog;

import tellanex.Beallitasok;
import tellanex.TellaNex;
import tellanex.Mindenes;
import tellanex.Nyelv;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.KeyStroke;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class NyomtatasNezoDialog extends JDialog implements ActionListener,ItemListener,ChangeListener
{
  JPanel panel = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  JScrollPane spKep = new JScrollPane();
  NyomtatasNezoPanel pnKep;
  private Nyomtathato nyomtathato;
  private PageFormat pageFormat;
  JPanel pnDel = new JPanel();
  BorderLayout borderLayout2 = new BorderLayout();
  JComboBox cboxMeret = new JComboBox();
  JButton btKovetkezo = new JButton();
  JButton btMegsem = new JButton();
  JButton btNyomtatas = new JButton();
  JLabel lbMeret = new JLabel();
  JPanel pnGombok = new JPanel();
  JButton btElozo = new JButton();
  JLabel lbOldal = new JLabel();
  JSlider slOldal = new JSlider();
  JButton btSegitseg = new JButton();
  /**
   * Because the dialog is modal, the setVisible call at the end does not return until kilepes
   * hides the dialog. Both nyomtathato and pageFormat must be stored before jbInit, which uses
   * them.
   */
  public NyomtatasNezoDialog(Frame szulo,Nyomtathato nyomtathato,PageFormat pageFormat)
  {
    super(szulo,Nyelv.get("PrintPreviewDialog.Title"),true);
    this.nyomtathato=nyomtathato;
    this.pageFormat=pageFormat;
    try
    {
      jbInit();
      pack();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
    // A dialógus méretének és helyének beállítása a Beallitasok osztályban lévo értékek alapján:
    if(Beallitasok.nyomtatasiKepPozX!=Integer.MIN_VALUE&&Beallitasok.nyomtatasiKepPozY!=Integer.MIN_VALUE&&
       Beallitasok.nyomtatasiKepSzelesseg!=Integer.MIN_VALUE&&Beallitasok.nyomtatasiKepMagassag!=Integer.MIN_VALUE)
    {
      // Integer.MIN_VALUE in a field means that value was never saved, so the saved bounds are
      // used only when all four fields are set.
      setLocation(Beallitasok.nyomtatasiKepPozX,Beallitasok.nyomtatasiKepPozY);
      setSize(Beallitasok.nyomtatasiKepSzelesseg,Beallitasok.nyomtatasiKepMagassag);
    }
    else
    {
      // With no saved bounds, the packed size is kept, but its height is capped at the screen
      // height so the dialog fits on screen.
      int magassag=getToolkit().getScreenSize().height;
      if(getHeight()>magassag)
        setSize(getWidth(), magassag);
      setLocationRelativeTo(szulo);
    }
    setVisible(true);
  }
  public NyomtatasNezoDialog()
  {
    this(null,null,null);
  }
  void jbInit() throws Exception
  {
    pnKep=new NyomtatasNezoPanel(nyomtathato,pageFormat);
    nyomtathato.getNyomtatandoAdat(pageFormat);
    panel.setLayout(borderLayout1);
    pnDel.setLayout(borderLayout2);
    cboxMeret.addItem("50 %");
    cboxMeret.addItem("70 %");
    cboxMeret.addItem("100 %");
    cboxMeret.addItem("120 %");
    cboxMeret.addItem("150 %");
    cboxMeret.setEditable(true);
    cboxMeret.setSelectedIndex(2);
    cboxMeret.addItemListener(this);
    // A kijelzett nagyítási érték beállítása a Beallitasok osztály tagjai alapján!
    String meret=Beallitasok.nyomtatasiKepNagyitas+" %";
    cboxMeret.getEditor().setItem(meret);
    cboxMeret.setSelectedItem(meret);
    // Applies the saved zoom to the panel directly. Passing null is harmless because
    // itemStateChanged never reads its argument.
    itemStateChanged(null);
    btKovetkezo.setText(">>");
    btKovetkezo.setMnemonic('>');
    // The forward button starts enabled only when there is more than one page. The back button
    // starts disabled because the preview opens on the first page.
    btKovetkezo.setEnabled(nyomtathato.getNyomtatandoLapokSzama()>1);
    btKovetkezo.addActionListener(this);
    btSegitseg.setIcon(TellaNex.iIdea);
    btSegitseg.setMargin(new Insets(0,0,0,0));
    btSegitseg.addActionListener(this);
    Nyelv.set(btMegsem,"Cancel");
    Nyelv.set(btNyomtatas,"PrintPreviewDialog.Print");
    lbMeret.setText(Nyelv.get("PrintPreviewDialog.Magnification"));
    btMegsem.addActionListener(this);
    btNyomtatas.setIcon(TellaNex.iFilePrint);
    btNyomtatas.setMargin(new Insets(0,0,0,0));
    btNyomtatas.addActionListener(this);
    btElozo.setText("<<");
    btElozo.setMnemonic('<');
    btElozo.setEnabled(false);
    btElozo.addActionListener(this);
    // Key events go to the focused button or box, not to processKeyEvent, so Escape is bound here.
    getRootPane().registerKeyboardAction(e -> kilepes(),
      KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
    lbOldal.setText("1.");
    getContentPane().add(panel);
    panel.add(spKep,BorderLayout.CENTER);
    panel.add(pnDel,BorderLayout.SOUTH);
    pnDel.add(pnGombok,BorderLayout.SOUTH);
    pnGombok.add(btElozo,null);
    pnGombok.add(lbOldal,null);
    pnGombok.add(btKovetkezo,null);
    pnGombok.add(lbMeret,null);
    pnGombok.add(cboxMeret,null);
    pnGombok.add(btNyomtatas,null);
    pnGombok.add(btMegsem,null);
    pnGombok.add(btSegitseg,null);
    pnDel.add(slOldal,BorderLayout.NORTH);
    spKep.getViewport().add(pnKep, null);
    spKep.getHorizontalScrollBar().setUnitIncrement(25);
    spKep.getVerticalScrollBar().setUnitIncrement(25);
    // The slider runs over 1-based page numbers, from 1 to the page count, with one snapping tick
    // per page. The panel uses 0-based indices, so stateChanged subtracts one.
    slOldal.setMinimum(1);
    slOldal.setMaximum(nyomtathato.getNyomtatandoLapokSzama());
    slOldal.setValue(1);
    slOldal.setPaintTicks(true);
    slOldal.setSnapToTicks(true);
    slOldal.setMajorTickSpacing(1);
    slOldal.addChangeListener(this);
  }
  /**
   * Rebuilds the page label, slider and both arrow buttons from the panel's 0-based index. For
   * example, index 2 of 3 pages shows "3.", slider 3, back enabled and forward disabled.
   */
  private void setOldal()
  {
    lbOldal.setText((1+pnKep.getPageIndex()) + ".");
    slOldal.setValue(1+pnKep.getPageIndex());
    btElozo.setEnabled(pnKep.getPageIndex()>0);
    btKovetkezo.setEnabled(pnKep.getPageIndex()+1<nyomtathato.getNyomtatandoLapokSzama());
  }
  private void elozo()
  {
    if(pnKep.getPageIndex()>0)
    {
      pnKep.elozo();
      btKovetkezo.setEnabled(true);
      setOldal();
    }
  }
  /**
   * The panel itself steps back when drawing reports NO_SUCH_PAGE, so setOldal then shows the
   * index the panel kept.
   */
  private void kovetkezo()
  {
    if(pnKep.getPageIndex()<nyomtathato.getNyomtatandoLapokSzama())
    {
      pnKep.kovetkezo();
      btElozo.setEnabled(true);
      setOldal();
    }
  }
  /**
   * Opens the system print dialog and prints only if the user confirms it. Any exception thrown by
   * print is caught and produces no message.
   */
  private void nyomtatas()
  {
    PrinterJob printerJob=PrinterJob.getPrinterJob();
    printerJob.setPrintable(nyomtathato,pageFormat);
    if(printerJob.printDialog())
      try
      {
        printerJob.print();
      }
      catch(Exception ex)
      {
      }
  }
  public void stateChanged(ChangeEvent e)
  {
    if(e.getSource()==slOldal)
    {
      pnKep.setPageIndex(slOldal.getValue()-1);
      setOldal();
    }
  }
  /**
   * Keeps only the digits of the box text, reads them as a percentage, clamps the value to
   * 10..8000 and scales the panel by value/100. For example, "75 %" gives a scale of 0.75, and "5"
   * is raised to 10, giving 0.1. Text without digits makes parseDouble throw, and the catch leaves
   * the zoom unchanged.
   */
  public void itemStateChanged(ItemEvent ev)
  {
    try
    {
      String s=Mindenes.getItem(cboxMeret);
      StringBuffer sb=new StringBuffer(s.length());
      for(int i=0;i<s.length();i++)
        if (Character.isDigit(s.charAt(i)))
          sb.append(s.charAt(i));
      double value=Double.parseDouble(sb.toString());
      if (value<10)
        value=10;
      else if (value>8000)
        value=8000;
      pnKep.setNagyitas(value/100);
      // Revalidating the viewport makes the scroll pane pick up the panel's new preferred size, so
      // the scroll bars match the zoom.
      spKep.getViewport().revalidate();
      spKep.getViewport().doLayout();
    }
    catch(Exception e)
    {
    }
  }
  /**
   * Hiding the dialog lets the modal constructor return. The bounds and the zoom, rounded to a
   * whole percent (1.5 becomes 150), are then stored and written out by kimentes.
   */
  public void kilepes()
  {
    nyomtathato.nyomtatasVege();
    setVisible(false);
    // Az ablak pozíció-,méret- és nagyítási adatának mentése a Beallitasok osztály tagjaiba
    Beallitasok.nyomtatasiKepPozX=getX();
    Beallitasok.nyomtatasiKepPozY=getY();
    Beallitasok.nyomtatasiKepSzelesseg=getWidth();
    Beallitasok.nyomtatasiKepMagassag=getHeight();
    Beallitasok.nyomtatasiKepNagyitas=(int)Math.round(pnKep.getNagyitas()*100);
    Beallitasok.kimentes(); // Itt menti ki az értékeket.
  }
  public void actionPerformed(ActionEvent e)
  {
    Object forras=e.getSource();
    if(forras==btMegsem)
    {
      nyomtathato.nyomtatasVege();
      kilepes();
    }
    else if(forras==btNyomtatas)
    {
      nyomtatas();
    }
    else if(forras==btElozo)
    {
      elozo();
    }
    else if(forras==btKovetkezo)
    {
      kovetkezo();
    }
    else if(forras==btSegitseg)
      new HtmlNezoDialog(this, "html/index.html", "fajlnyomtatasikepe.html");
  }
  protected void processKeyEvent(KeyEvent e)
  {
    super.processKeyEvent(e);
    if(e.getID()==KeyEvent.KEY_PRESSED&&e.getKeyCode()==KeyEvent.VK_ESCAPE)
      kilepes();
  }
  /**
   * Closing the window goes through kilepes, so the bounds and zoom are saved just as they are on
   * Cancel.
   */
  public void processWindowEvent(WindowEvent e)
  {
    if(e.getID()==WindowEvent.WINDOW_CLOSING)
      kilepes();
  }
}
