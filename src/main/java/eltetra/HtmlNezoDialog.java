/*
 * Hosts an HtmlNezo viewer in a non-modal dialog owned by another dialog. A static list of open
 * dialogs lets a repeated request for a page already shown by the same owner reuse that dialog.
 * The close button, Escape, this window's close box and the owner's close box all go through the
 * viewer's kilepes. That call comes back to this class's kilepes, which hides the dialog,
 * unregisters it and saves its bounds.
 */
package eltetra;

import tellanex.Beallitasok;
import tellanex.TellaNex;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.net.URL;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;

public class HtmlNezoDialog extends JDialog implements WindowListener {
  BorderLayout borderLayout1 = new BorderLayout();
  HtmlNezo htmlNezo;
  private static Vector ablakok = new Vector(2,2);
  JDialog szulo;

  public HtmlNezoDialog(Component _component, String _utvonal) {
    this(_component, _utvonal, null);
  }

  /**
   * The owner must be a JDialog, or the cast fails. The viewer is built and its pages loaded
   * before the reuse check, even when this instance ends up unused.
   */
  public HtmlNezoDialog(Component _component, String _utvonal, String magyarHelp) {
    super((JDialog)_component, false);
    szulo = (JDialog)_component;
    szulo.addWindowListener(this);
    htmlNezo = new HtmlNezo(this, _utvonal, magyarHelp);
    // Help uses saved bounds only when all four are set. Otherwise the dialog takes two thirds of
    // the screen, 30 pixels from the bottom-right corner: a 1920x1080 screen gives 1280x720 at
    // 610,330. Other pages cover the owner exactly.
    if (_utvonal.equals(HtmlNezo.HELP)) {
      if (Beallitasok.segitsegDialogPozX != Integer.MIN_VALUE &&
              Beallitasok.segitsegDialogPozY != Integer.MIN_VALUE &&
              Beallitasok.segitsegDialogSzelesseg != Integer.MIN_VALUE &&
              Beallitasok.segitsegDialogMagassag != Integer.MIN_VALUE) {
        this.setLocation(Beallitasok.segitsegDialogPozX,Beallitasok.segitsegDialogPozY);
        this.setSize(Beallitasok.segitsegDialogSzelesseg,Beallitasok.segitsegDialogMagassag);
      }
      else {
        Dimension k = Toolkit.getDefaultToolkit().getScreenSize();
        k.height /= 1.5;
        k.width /= 1.5;
        this.setSize(k);
        k = Toolkit.getDefaultToolkit().getScreenSize();
        this.setLocation(k.width - this.getWidth() - 30, k.height - this.getHeight() - 30);
      }
    }
    else {
      this.setLocation(_component.getLocationOnScreen());
      this.setSize(_component.getSize());
    }
    int i;
    // An open dialog with the same start URL is reset and shown again if it belongs to the same
    // parent; this new instance is then neither registered nor shown. One left by another (hidden)
    // parent would stay blocked by a modal parent, so it is dropped and disposed.
    if ((i=ablakok.indexOf(this)) != -1 && ((JDialog)ablakok.get(i)).getOwner() != szulo)
      ((JDialog)ablakok.remove(i)).dispose();
    if ((i=ablakok.indexOf(this)) != -1) {
      ((HtmlNezoDialog)ablakok.get(i)).reset();
      // The reused dialog gets the bundled html/ copy of the extra page, without the
      // language-folder lookup that the viewer's constructor does.
      if (magyarHelp != null)
          ((HtmlNezoDialog)ablakok.get(i)).setPage(TellaNex.class.getResource("html/" + magyarHelp),true);
      ((JDialog)ablakok.get(i)).setVisible(true);
    }
    else {
      ablakok.add(this);
      try  {
        jbInit();
      }
      catch(Exception e) {
        e.printStackTrace();
      }
      setVisible(true);
    }
  }
  private void jbInit() throws Exception {
    this.getContentPane().setLayout(borderLayout1);
    this.getContentPane().add(htmlNezo,  BorderLayout.CENTER);
    // Key events go to the focused viewer, not to processKeyEvent, so Escape is bound here.
    getRootPane().registerKeyboardAction(e -> htmlNezo.kilepes(),
        KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
  }
  private void setPage(URL url, boolean elojegyez) {
    htmlNezo.setPage(url,elojegyez);
  }
  public boolean equals(Object o) {
    return htmlNezo.equals(o);
  }
  public String toString() {
    return htmlNezo.toString();
  }
  public void reset() {
    htmlNezo.reset();
  }
  /**
   * Bounds are stored whichever page the dialog shows, though only a HELP dialog reads them back.
   */
  public void kilepes() {
    this.setVisible(false);
    ablakok.remove(this);
    Beallitasok.segitsegDialogPozX = this.getX();
    Beallitasok.segitsegDialogPozY = this.getY();
    Beallitasok.segitsegDialogSzelesseg = this.getWidth();
    Beallitasok.segitsegDialogMagassag = this.getHeight();
    Beallitasok.kimentes();
  }
  /**
   * Escape reaches this method only when the dialog itself holds focus.
   */
  protected void processKeyEvent(KeyEvent e) {
    super.processKeyEvent(e);
    if (e.getID() == KeyEvent.KEY_PRESSED && e.getKeyCode() == KeyEvent.VK_ESCAPE) {
      htmlNezo.kilepes();
    }
  }
  /**
   * Registered on the owner, so closing the owner also closes this dialog.
   */
  public void windowClosing(WindowEvent e) {
    htmlNezo.kilepes();
  }
  public void windowOpened(WindowEvent e) {
  }

  public void windowIconified(WindowEvent e) {
  }

  public void windowDeiconified(WindowEvent e) {
  }

  public void windowClosed(WindowEvent e) {
  }

  public void windowActivated(WindowEvent e) {
  }

  public void windowDeactivated(WindowEvent e) {
  }
  /**
   * Only a close request is handled here. super is not called, so the window is hidden through
   * kilepes rather than the default close operation.
   */
  protected void processWindowEvent(WindowEvent e) {
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      htmlNezo.kilepes();
    }
  }
}
