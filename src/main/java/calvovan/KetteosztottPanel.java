/*
 * Split container with no layout manager that places two components and a draggable divider strip
 * by hand. uzemmod FUGGOLEGES stacks them top and bottom, any other value side by side; poz is the
 * divider's distance from the top or left edge with FENT, or the lower or right component's size
 * with LENT. komponensRendezes recomputes all bounds and runs on resize, validate, visibility
 * changes, setVonalPoz and each drag step. A left press on the divider sets mozgatva, and drag
 * events then shift poz by the pointer movement tracked in egerX and egerY.
 */
package calvovan;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class KetteosztottPanel extends JPanel {
	public static final int VIZSZINTES = 1;
	public static final int FUGGOLEGES = 2;

	public static final int FENT = 3;
	public static final int LENT = 4;
	
	/**
	 * Divider thickness in pixels along the split axis.
	 */
	private static final int VONALVASTAGSAG = 8;
	/**
	 * Starting value; komponensRendezes clamps it to the panel size.
	 */
	private int poz = 150;
	private int uzemmod = FUGGOLEGES;
	private int vonalPozUzemmod = LENT;
	
	private boolean felsoLathato = true;
	private boolean alsoLathato = true;
	
	private JComponent felso = null;
	private JComponent also = null;
	
	private JPanel vonal = new JPanel();
	
	//MouseMotionListener - hez kellenek..
	private int egerX, egerY;
	private boolean mozgatva = false;
	
	public KetteosztottPanel(JComponent felso, JComponent also, int uzemmod, int vonalPozUzemmod) {
		super(null);
		enableEvents(AWTEvent.COMPONENT_EVENT_MASK | AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK | AWTEvent.INPUT_METHOD_EVENT_MASK);
		this.felso = felso;
		this.also = also;
		this.uzemmod = uzemmod;
		this.vonalPozUzemmod = vonalPozUzemmod;
		// A vertical resize cursor for stacked halves, a horizontal one otherwise.
		if (uzemmod == FUGGOLEGES) vonal.setCursor(Cursor.getPredefinedCursor(Cursor.S_RESIZE_CURSOR));
		else vonal.setCursor(Cursor.getPredefinedCursor(Cursor.W_RESIZE_CURSOR));
		vonal.setSize(new Dimension(VONALVASTAGSAG, VONALVASTAGSAG));
		add(felso);
		add(also);
		add(vonal);
	}
	public boolean isFelsoLathato() {
		return felsoLathato;
	}
	public boolean isAlsoLathato() {
		return alsoLathato;
	}
	/**
	 * Hidden halves and the divider are taken out of the container; the flags then pick the layout
	 * branch, and with both false no branch lays anything out.
	 */
	public void setLathato(boolean felso, boolean also) {
		if (felso && also) {
			add(this.felso);
			add(this.also);
			add(vonal);
		} else if (felso && !also) {
			add(this.felso);
			remove(this.also);
			remove(vonal);
		} else if (!felso && also) {
			add(this.also);
			remove(this.felso);
			remove(vonal);
		} else if (! felso && !also) {
			remove(this.felso);
			remove(this.also);
			remove(vonal);
		}
		
		felsoLathato = felso;
		alsoLathato = also;
		
		komponensRendezes();
	}
	public void setVonalPoz(int poz) {
		this.poz = poz;
		if (this.getSize() == null) return;
		komponensRendezes();
	}
	public int getVonalPoz() {
		return this.poz;
	}
	private void komponensRendezes() {
		Dimension size = getSize();
		// Skipped before the panel has a size, since clamping against a zero height would set poz
		// to -10.
		if (size.height <= 0 || size.width <= 0) {
			return;
		}
		
		if (felsoLathato && alsoLathato) {
			if (uzemmod == FUGGOLEGES) {
				// The clamped value is stored back into poz, e.g. height 400 and poz 500 give 390.
				if (poz < 10) poz = 10;
				else if (poz > size.height - 10) poz = size.height - 10;
				
				// Example with height 400 and poz 150: felso covers y 0 to 148, the divider y 150
				// to 157, and also starts at 158 with height 400 - 150 - 8 = 242.
				if (vonalPozUzemmod == FENT) {
					felso.setLocation(0, 0);
					felso.setSize(size.width, poz - 1);
					
					vonal.setLocation(0, poz);
					vonal.setSize(size.width, VONALVASTAGSAG);
					
					also.setLocation(0, poz + VONALVASTAGSAG);
					also.setSize(size.width, size.height - poz - VONALVASTAGSAG);
				} else {
					felso.setLocation(0, 0);
					felso.setSize(size.width, size.height - poz - VONALVASTAGSAG - 1);
					
					vonal.setLocation(0, size.height - poz - VONALVASTAGSAG);
					vonal.setSize(size.width, VONALVASTAGSAG);
					
					also.setLocation(0, size.height - poz);
					also.setSize(size.width, poz - 1);
				}
			} else {
				if (poz < 10) poz = 10;
				else if (poz > size.width - 10) poz = size.width - 10;
				
				if (vonalPozUzemmod == FENT) {
					felso.setLocation(0, 0);
					felso.setSize(poz - 1, size.height);
					
					vonal.setLocation(poz, 0);
					vonal.setSize(VONALVASTAGSAG, size.height);
					
					also.setLocation(poz + VONALVASTAGSAG, 0);
					also.setSize(size.width - poz - VONALVASTAGSAG, size.height);
				} else {
					felso.setLocation(0, 0);
					felso.setSize(size.width - poz - VONALVASTAGSAG - 1, size.height);
					
					vonal.setLocation(size.width - poz - VONALVASTAGSAG, 0);
					vonal.setSize(VONALVASTAGSAG, size.height);
					
					also.setLocation(size.width - poz, 0);
					also.setSize(poz - 1, size.height);
				}
			}
			// Each child re-lays itself out for its new size.
			felso.validate();
			vonal.validate();
			also.validate();
		} else if (felsoLathato && !alsoLathato) {
			felso.setLocation(0, 0);
			felso.setSize(size);
			felso.validate();
		} else if (!felsoLathato && alsoLathato) {
			also.setLocation(0, 0);
			also.setSize(size);
			also.validate();
		}
	}
	public void validate() {
		komponensRendezes();
		super.validate();
	}
/////////////
//MOUSE - hoz:

	protected void processMouseEvent(MouseEvent ev) {
		// A left press on the divider starts a drag. Presses elsewhere go to normal processing.
		// The drag ends on release wherever the pointer is.
		if (ev.getID() == MouseEvent.MOUSE_RELEASED) mozgatva = false;
		if (this.getComponentAt(ev.getPoint()) == this.vonal) {
			if (ev.getID() == MouseEvent.MOUSE_PRESSED) {
				// The modifiers must equal BUTTON1_MASK exactly, so a press with Shift or Ctrl
				// does not start a drag.
				if (ev.getModifiers() == MouseEvent.BUTTON1_MASK) {
					Point p = ev.getPoint();
					SwingUtilities.convertPointFromScreen(p, this);
					egerX = p.x;
					egerY = p.y;
					mozgatva = true;
				}
			} else if (ev.getID() == MouseEvent.MOUSE_RELEASED) {
					mozgatva = false;
			}
		} else super.processMouseEvent(ev);
	}
	protected void processMouseMotionEvent(MouseEvent ev) {
		Component c = this.getComponentAt(ev.getPoint());
		// While dragging, events over either half are handled too, so a fast drag that slips off
		// the thin divider keeps moving it.
		if (mozgatva && (c == vonal || c == felso || c == also)) {
			if (ev.getID() ==  MouseEvent.MOUSE_DRAGGED) {
				Point p = ev.getPoint();
				SwingUtilities.convertPointFromScreen(p, this);
				int iranyHatas = 1;
				// With LENT, poz is measured from the bottom or right, so pointer motion down or
				// right must shrink it, e.g. 20 pixels down lowers poz by 20.
				if (vonalPozUzemmod == LENT) iranyHatas = -1;
				if (uzemmod == FUGGOLEGES) {
					this.poz += (p.y - egerY) * iranyHatas;
				} else {
					this.poz += (p.x - egerX) * iranyHatas;
				}
				komponensRendezes();
				// Storing the new pointer position makes each event add only its own movement.
				egerX = p.x;
				egerY = p.y;
			}
		} else super.processMouseMotionEvent(ev);
	}
	protected void processComponentEvent(ComponentEvent ev) {
		// Superclass first so registered listeners still get the event, then a resize re-lays the
		// children.
		super.processComponentEvent(ev);
		if (this.getSize() == null) return;
		if (ev.getID() == ComponentEvent.COMPONENT_RESIZED) {
			komponensRendezes();
		}
	}
	
	public void updateUI() {
		try {
			super.updateUI();
			
			also.updateUI();
			felso.updateUI();
			vonal.updateUI();
		} catch (Exception e) {}
	}
	/**
	 * A fixed 30 by 30 minimum, whatever the children need.
	 */
	public Dimension getMinimumSize() {
		return new Dimension(30, 30);
	}
}
