/*
 * Scrolls one line of dark gray text horizontally in bursts that accelerate and then decelerate,
 * now and then running backward, driven by a Swing timer; paint draws the text shifted left by the
 * current offset.
 */
package eltetra.about;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.Timer;

public class AboutScrollText extends JComponent implements ActionListener {
	Timer utemezo;
	String text;
	int grafPoz = 0; //a szöveg vízszintes eltolása
	Font font = new Font ("Arial", Font.PLAIN, 10); //a görgetett szöveg betûtípusa
	int fontEltolas = 0; //a betûk emelkedése, a függõleges középre igazításhoz
	int grafMaxPoz = -1; //a szöveg szélessége, ennél visszaugrik az elejére
	int sebesseg = 1; //a görgetés sebessége ütemenként
	boolean gyorsit = true; //gyorsul vagy lassul a görgetés
	int irany = 1;
	int iranyLeptetes = 0;
	
	public AboutScrollText (String text) {
		this.text = text;
		grafMaxPoz = getFontMetrics (font).stringWidth (text);
		fontEltolas = getFontMetrics (font).getAscent ();
		utemezo = new Timer (140, this);
		utemezo.setRepeats (true);
		utemezo.start ();
	}

	public void actionPerformed (ActionEvent e) {
		// Ticks are skipped while the component has no width.
		if (getWidth () < 1) return;
		grafPoz += sebesseg * irany;
		
		// One burst moves 1+2+…+8 and then 7+…+2 pixels, 63 in all over 14 ticks of 140 ms. At
		// speed 1 a counter picks the direction: forward below 10, backward at 10, then it
		// restarts at 1, so after the first round every tenth burst runs backward.
		if (gyorsit) {
			sebesseg++;
			if (sebesseg > 7) gyorsit = false;
		} else {
			sebesseg--;
			if (sebesseg < 2) {
				if (iranyLeptetes < 10) irany = 1;
				else irany = -1;
				
				if (iranyLeptetes > 9) iranyLeptetes = 0;
				iranyLeptetes++;
				
				gyorsit = true;
			}
		}
		
		// The offset returns to 0 once the whole text width has scrolled past.
		if (grafPoz >= grafMaxPoz) grafPoz = 0;
		repaint ();
	}
	
	public void paint (java.awt.Graphics g) {
		g.setColor (getParent ().getBackground ());
		g.drawRect (0, 0, getWidth (), getHeight ());
		g.setColor (Color.darkGray);
		g.setFont (font);
		// A baseline at half the height plus half the ascent centres the text vertically; a height
		// of 20 with an ascent of 10 gives 15.
		g.drawString (text, 0 - grafPoz, (getHeight () / 2) + (fontEltolas / 2));
	}
}
