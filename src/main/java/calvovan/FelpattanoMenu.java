/*
 * Popup menu that takes keyboard focus when shown, keeps itself inside the screen, and gives focus
 * back to its invoker when hidden. show first lets JPopupMenu size the popup so its width and
 * height are known, then moves it in screen coordinates.
 */
package calvovan;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;

import javax.swing.JPopupMenu;

public class FelpattanoMenu extends JPopupMenu {
	public FelpattanoMenu () {
		super();
	}
	public boolean isManagingFocus() {
		return true;
	}
	public boolean isFocusTraversable() {
		return true;
	}
	public boolean isRequestFocusEnabled() {
		return true;
	}
	public void setVisible(boolean b) {
		super.setVisible(b);
		if (! b && getInvoker() != null) getInvoker().requestFocus();
	}
	public void show(Component invoker, int x, int y) {
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		// Reserves two font sizes at the bottom, e.g. a 768-pixel screen with a 12-point font
		// leaves 744.
		d.height -= getFont().getSize() * 2;
		Point p1 = invoker.getLocationOnScreen();
		int kepernyoX, kepernyoY;
		kepernyoX = p1.x + x;
		kepernyoY = p1.y + y;
		// Must come before the checks below, since getWidth and getHeight only hold the popup's
		// size once it is shown.
		super.show(invoker, x, y);
		// Example: usable width 1024, popup 200 wide, x at 900 overflows, so x becomes 1024 - 200
		// - 5 = 819; the bottom edge is kept 15 pixels above the reduced height the same way.
		if (d.getWidth() < kepernyoX + getWidth()) kepernyoX = (int) d.getWidth() - getWidth() - 5;
		if (d.getHeight() < kepernyoY + getHeight()) kepernyoY = (int) d.getHeight() - getHeight() - 15;
		this.setLocation(kepernyoX, kepernyoY);
		super.requestFocus();
		super.grabFocus();
	}
	
}
