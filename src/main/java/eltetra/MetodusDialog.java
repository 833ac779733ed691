package eltetra;

import tellanex.TellaNex;
import tellanex.Mindenes;
import tellanex.Nyelv;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

import calvovan.filenezopanel.FileNezoPanel;
import calvovan.szoveg.JavaTextArea;

/**
 * Non-modal dialog for inserting a selected file's content into the editor on the active tab.
 */
public class MetodusDialog
  extends JDialog
  implements ActionListener
{

  /** Párbeszédablak panele. */
  JPanel panel = new JPanel();

  /** Elrendezés az ablakhoz. */
  BorderLayout borderLayout = new BorderLayout();

  /** Gombok számára panel. */
  JPanel pnGombok = new JPanel();

  /** Beillesztés ablak beillesztés gombja. */
  JButton btBeilleszt = new JButton();

  /** Beillesztés ablak megse gombja. */
  JButton btMegsem = new JButton();

  /** Figyelmeztető szöveg az ablak tetején. */
  JLabel lbFigyelem = new JLabel();

  /** A filekeresőpanel. */
  private FileNezoPanel fileNezoPanel;

  /** A szerkesztők füles panele. */
  private JTabbedPane tpSzerkesztok = new JTabbedPane();

  JButton btSegitseg = new JButton();

  /** Konstruktor a szerkesztő ablakból hívható.
   * Előállít és megjelenít egy ablakot.
   * @param parent Az ablakot hívó ablak.
   * @param title Beillesztő ablak címe.
   * @param cim A fájlnézőpanelnek átadott érték.
   * @param tpSzerkesztok A szerkesztők füles panele, amelyből az ablak hívva volt.
   */
  public MetodusDialog(Frame parent, String title, String cim, JTabbedPane tpSzerkesztok) {
    // false makes the dialog non-modal, so the editor stays usable while it is open.
    super(parent, title, false);
    this.tpSzerkesztok = tpSzerkesztok;
    try {
      // The panel is created before jbInit because the layout adds it; if creation throws, the
      // stack trace is printed and the dialog is never shown.
      this.fileNezoPanel = new FileNezoPanel( this, cim, ".java");
      jbInit();
      pack();
      setLocationRelativeTo(parent);
      setVisible(true);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /** Paraméter nélküli konstruktor. */
  public MetodusDialog() {
    // Passing null for the tab pane means actions that insert would throw, because beilleszt calls
    // a method on it without checking.
    this(null, "", null, null);
  }

  /** Az ablak komponenseinek a kapcsolgatása. */
  void jbInit() throws Exception {
    panel.setLayout(borderLayout);
    Nyelv.set(btBeilleszt,"MethodInsertDialog.Insert");
    Nyelv.set(btMegsem,   "Cancel");
    this.btSegitseg.setIcon( TellaNex.iIdea);
    this.btSegitseg.setMargin(new Insets(0,0,0,0));
    this.btSegitseg.addActionListener(this);
    this.lbFigyelem.setHorizontalAlignment(SwingConstants.CENTER);
    this.lbFigyelem.setText( Nyelv.get("MethodInsertDialog.Warning"));
    getContentPane().add(panel);
    panel.add(pnGombok,  BorderLayout.SOUTH);
    panel.add(this.fileNezoPanel,  BorderLayout.CENTER);
    pnGombok.add(btBeilleszt, null);
    pnGombok.add(btMegsem, null);
    pnGombok.add(btSegitseg, null);
    panel.add(this.lbFigyelem, BorderLayout.NORTH);
    this.fileNezoPanel.setKivalasztasActionListener( this);
    btBeilleszt.addActionListener(this);
    btMegsem.addActionListener(this);
    // Key events go to the focused list, text or button, not to processKeyEvent, so Escape is bound here.
    getRootPane().registerKeyboardAction(e -> setVisible(false),
        KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
  }

  /** Kiválasztott metódus beillesztése */
  private void beilleszt() {
    // The selected tab must be a JavaTextArea or the cast throws; when no tab is selected nothing
    // is inserted.
    JavaTextArea jta = (JavaTextArea)( this.tpSzerkesztok.getSelectedComponent());
    if( jta != null)
      jta.beilleszt( Mindenes.stringKonvertalas( this.fileNezoPanel.getMinta(), false));
  }

  /** Ha buttonra nyomnak vagy egy file kivalasztodott
   * @param e kapott esemeny
   */
  public void actionPerformed(ActionEvent e) {
    Object source = e.getSource();
    // A selection made in the file panel acts the same as pressing the insert button.
    if (source == btBeilleszt || source == fileNezoPanel) {
      beilleszt();
      setVisible(false);
    }
    else if( source == btMegsem) {
      setVisible(false);
    }
    else if( source == this.btSegitseg) {
      new HtmlNezoDialog( this, "html/index.html", "metodusbeillesztok.html");
    }
  }

  /**
   * Billentyű esemény megfogása az escape esetének kezelésére
   * @param e kapott esemény
   */
  protected void processKeyEvent(KeyEvent e) {
    super.processKeyEvent(e);
    if (e.getID() == KeyEvent.KEY_PRESSED && e.getKeyCode() == KeyEvent.VK_ESCAPE) {
      setVisible(false);
    }
  }

  /**
   * The panel is initialised only once the window has opened; other events get no default
   * processing, so closing just hides the dialog.
   */
  protected void processWindowEvent(WindowEvent e) {
    if(e.getID() == WindowEvent.WINDOW_OPENED) {
      this.fileNezoPanel.init();
    }
    else if(e.getID() == WindowEvent.WINDOW_CLOSING) {
      setVisible(false);
    }
  }
}
