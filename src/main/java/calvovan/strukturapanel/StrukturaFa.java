/*
 * Passes key events to the normal JTree handling except F8 presses, which are dropped before any
 * key binding or listener sees them.
 */
package calvovan.strukturapanel;

import java.awt.AWTEvent;
import java.awt.event.KeyEvent;

import javax.swing.JTree;

public class StrukturaFa extends JTree {

  public StrukturaFa() {
    enableEvents(AWTEvent.KEY_EVENT_MASK | AWTEvent.INPUT_METHOD_EVENT_MASK);
  }

  protected void processKeyEvent(KeyEvent e) {
    if (e.getKeyCode() == KeyEvent.VK_F8) return;
    super.processKeyEvent(e);
  }
}
