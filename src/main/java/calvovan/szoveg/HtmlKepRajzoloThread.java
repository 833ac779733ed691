package calvovan.szoveg;

import java.awt.Point;

import javax.swing.JEditorPane;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;

// A szoveg beallitasa utan a szerkesztot a megadott viewport aljahoz igazitja

public class HtmlKepRajzoloThread extends Thread {

	private JEditorPane epHtml;
	private String text;
	private JViewport viewport;

	/**
	 * Every instance starts sharing this one static Point until run replaces it, so pozicionalas
	 * on an unstarted thread mutates the shared one.
	 */
	private static Point kezdoPont = new Point(0, 0);
	private Point point = kezdoPont;

	public HtmlKepRajzoloThread(JViewport vp, JEditorPane ep, String t) {
		viewport = vp;
		epHtml = ep;
		text = t;
		// The thread starts itself from the constructor.
		start();
	}

	public void run() {
		try {
			// The pane is read and changed on the event thread only.
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					point = epHtml.getLocation();
					epHtml.setText(text);
				}
			});
			// Gives the pane time to lay out the new text; the alignment is queued on the event
			// thread behind that layout, so its height is valid however long the layout takes.
			try {Thread.sleep(200);} catch (Exception err) {}
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {pozicionalas();}
			});
		} catch (Exception err) {}
	}

	/**
	 * Aligns immediately when interrupted, then interrupts.
	 */
	public void interrupt() {
		pozicionalas();
		try {super.interrupt();} catch (Exception err) {}
	}

	private void pozicionalas() {
		if (viewport != null)
			point.y = 0 - (epHtml.getHeight() - viewport.getHeight());
		epHtml.setLocation(point);
	}
}
