package calvovan.hang;

import tellanex.Mindenes;

import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.io.File;
import java.net.URL;

import javax.swing.JPanel;

/**
 * Hang lejátszó panel, a fájl nevét jeleníti meg.
 */
public class HangHallgatoPanel extends JPanel {
	
	private AudioClip ac = null;
	private String file;
	
	public HangHallgatoPanel(String utvonal) {
		//Hallgatókészítés
		try {
			// URLs are used as given, and plain paths go through HtmlNezo.getFileURL. If creating the clip
			// fails, ac stays null and the calls below swallow the resulting exception.
			if(Mindenes.isURL(utvonal))
				ac = Applet.newAudioClip(new URL(utvonal));
			else ac = Applet.newAudioClip(eltetra.HtmlNezo.getFileURL(utvonal));
		} catch (Exception e) {
			
		}
		if(Mindenes.isURL(utvonal)) 
			file = utvonal.substring(utvonal.lastIndexOf('/')+1);
		else file = utvonal.substring(utvonal.lastIndexOf(File.separator)+1);
		setFont(new Font("Courier", Font.BOLD, 32));
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
	void jbInit() throws Exception {
    }
	
	/**
	 * Kirajzolás
	 */
    public void paint(Graphics grap) {
    	FontMetrics metrics = getFontMetrics(getFont());
    	// Centers the name horizontally: a width of 400 and text of 100 gives x 150. y puts the
    	// baseline at mid-height.
    	int x = getWidth()/2-metrics.stringWidth(file)/2;
    	int y = getHeight()/2;
		grap.setColor(Color.black);
		grap.fillRect(0, 0, getWidth(), getHeight());
		grap.setColor(Color.cyan);
		grap.setFont(getFont());
		grap.drawString(file, x, y);
    }
    
    /**
     * Hallgató játékbaindítása
     */
    public void playAudioClip() {
        try{
			// The clip is stopped before each play or loop, so only one playback mode is active at
			// a time.
			ac.stop();
			ac.play();
		}catch(Exception e){
			
		}
    }
    
    /**
     * Hallgató loopolása
     */
    public void loopAudioClip() {
        try{
			ac.stop();
			ac.loop();
		}catch(Exception e){
			
		}
    }
    
    /**
     * Hallgató leállítása
     */
    public void stopAudioClip() {
    	try {
    		ac.stop();
    	}catch(Exception e){
    		
    	}
    }
}
