/*
 * Loads one image and paints it scaled by nagyitas over a background colour. The image is centred
 * in the component given to the constructor on each axis where it is smaller than that component,
 * and placed at 0 otherwise. The preferred size is recomputed from the image and zoom on every
 * call. setNagyitas revalidates so that enclosing layouts and scroll panes pick up the new size.
 * The Scrollable methods step by a tenth or a half of the visible rectangle.
 */
package calvovan.kep;

import tellanex.Mindenes;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JViewport;
import javax.swing.Scrollable;
import javax.swing.SwingConstants;

import calvovan.szoveg.TextErtelmezo;

/**
 *  Kép megjelenítõ panel. 
 */
public class KepNezoPanel extends JPanel implements Scrollable {
	
	private Image kep;
	/**
	 * Starts from TextErtelmezo.hatterColor as read when the panel is constructed.
	 */
	private Color hatterSzin = TextErtelmezo.hatterColor;
	/**
	 * The zoom factor, where 1 means 100%. KepNezo sets it to the slider value divided by 100.
	 */
	private double nagyitas=1;
	private Component component;
	
	/**
	 * @param utvonal A kép útvonala
	 */
	public KepNezoPanel(Component component, String utvonal) {
		//Kép beállítása
		try {
			// A URL string is fetched through java.net.URL and anything else is treated as a file
			// path. If building the URL throws, kep stays null.
			if(Mindenes.isURL(utvonal)) 
				kep=Toolkit.getDefaultToolkit().getImage(new URL(utvonal));
			else kep = Toolkit.getDefaultToolkit().getImage(utvonal);
		} catch (Exception e) {
			
		}
		this.component=component;
		// megvárja a kép betöltését
		new ImageIcon(kep); 
		// Because of the preceding load wait, the width and height are known here rather than -1.
		setPreferredSize(new Dimension(kep.getWidth(this),kep.getHeight(this)));
	}
	
	/**
	 * Kirajzolás
	 */
	public void paint(Graphics pg) {
		// The whole area is filled after super.paint, so the background colour covers anything
		// painted before.
		super.paint(pg);
		pg.setColor(hatterSzin);
		pg.fillRect(0, 0, getWidth(), getHeight());
		pg.drawImage(kep, getKepX(), getKepY(), (int)(kep.getWidth(this)*nagyitas), (int)(kep.getHeight(this)*nagyitas), hatterSzin, this);
	}
	
	/**
	 * Nagyítás beállítása
	 */
	public void setNagyitas(double d) {
		nagyitas=d;
        // Both sides are scaled and truncated: for example, 401x300 at 0.5 gives 200x150.
        setPreferredSize(new Dimension((int)(kep.getWidth(this)*nagyitas),(int)(kep.getHeight(this)*nagyitas)));		
        // Revalidation lets the scroll pane recompute its extent for the new size.
        revalidate();
        repaint();
	}
	
	/**
	 * Nagyítás lekérése
	 */
	public double getNagyitas() {
		return nagyitas;
	}
	
	/**
	 * Hátterszín beállítása
	 */
	public void setHatterSzin(Color c) {
		hatterSzin = c;
		repaint();
	}
	
	/**
	 * Hátterszín lekérése
	 */
	public Color getHatterSzin() {
		return hatterSzin;
	}
	
	/**
	 * Képméret lekérése
	 */
	public String getPixelMeret() {
		// Reports the unscaled size, for example "640 x 480", or "-1 x -1" if the size is not yet
		// known.
		return ""+kep.getWidth(this) + " x " + kep.getHeight(this);
	}
	
	/**
	 * Kép visszaadása
	 */
	public Image getKep() {
		return kep;
	}
	
	public int getKepY() {
		// Centres vertically only while the scaled height is below the component's height. For
		// example, a component 500 high and an image 300 high at 1.0 gives 250-150=100. Otherwise
		// the image starts at 0 so scrolling reaches its top.
		return getPreferredSize().height<component.getHeight()?component.getHeight()/2-(int)(kep.getHeight(this)*nagyitas/2):0;
	}
	
	public int getKepX() {
		// Same rule as getKepY, applied to widths.
		return getPreferredSize().width<component.getWidth()?component.getWidth()/2-(int)(kep.getWidth(this)*nagyitas/2):0;
	}
	
	public Dimension getPreferredSize() {
		// Layout managers see this value, computed fresh from the image and the zoom on each call.
		return new Dimension((int)(kep.getWidth(this)*nagyitas),(int)(kep.getHeight(this)*nagyitas));
	}

	public Dimension getPreferredScrollableViewportSize() {
		return getPreferredSize();
	}

	public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction) {
		switch(orientation) {
			case SwingConstants.HORIZONTAL:
				// The unit step is a tenth of the visible extent, for example 80 pixels for an
				// 800-pixel-wide view.
				return visibleRect.width/10;
			case SwingConstants.VERTICAL:
				return visibleRect.height/10;
		}
		// Used only for an orientation other than the two handled above.
		return 10;//Ilyen úgysem lesz..
	}

	public int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction) {
		switch(orientation) {
			case SwingConstants.HORIZONTAL:
				// The block step is half of the visible extent.
				return visibleRect.width/2;
			case SwingConstants.VERTICAL:
				return visibleRect.height/2;
		}
		return 10;//Ilyen úgysem lesz..
	}

	public boolean getScrollableTracksViewportWidth() {
		if(getParent() instanceof JViewport)
			return ((JViewport)getParent()).getWidth()>getPreferredSize().width;
		else
			return false;
	}
	
	public boolean getScrollableTracksViewportHeight() {
		if(getParent() instanceof JViewport)
			return ((JViewport)getParent()).getHeight()>getPreferredSize().height;
		else
			return false;
	}
}
