package calvovan.szoveg;

import java.awt.Point;

import javax.swing.JEditorPane;
import javax.swing.JViewport;

// A szoveg beallitasa utan a szerkesztot a megadott viewport aljahoz igazitja

public class HtmlKepRajzoloThread extends Thread {

	private JEditorPane epHtml;
	private String text;
	private JViewport viewport;

	/**
	 * Every instance starts sharing this one static Point until run replaces it, so pozicionalas
	 * on an unstarted thread mutates the shared one.
	 */
	private static Point p = new Point(0, 0);
	private Point point = p;

	public HtmlKepRajzoloThread(JViewport vp, JEditorPane ep, String t) {
		viewport = vp;
		epHtml = ep;
		text = t;
		// The thread starts itself from the constructor.
		start();
	}

	public void run() {
		try {
			point = epHtml.getLocation();
			epHtml.setText(text);
			// Gives the pane time to lay out the new text so its height is valid before it is
			// aligned.
			try {Thread.sleep(200);} catch (Exception err) {}
			pozicionalas();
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
