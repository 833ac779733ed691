/*
 * Draws an about-box world map with a blinking own-location dot, one dot per translator entry from
 * the NyelvInfo vector, and a crosshair that starts at a random spot and walks toward the own dot.
 * The Swing timer drives the blinking and the crosshair motion and triggers repaints. Mouse
 * handlers only update shared fields (crosshair position, hover flags, mouse coordinates), and
 * paint reads those fields on the next tick. Hovering shows a contact box or a translator box.
 * Double-clicking opens translator details or notifies the registered listener, and a triple click
 * in the bottom strip sets the flag returned by getHidenAction.
 */
package eltetra.about;

import tellanex.TellaNex;
import tellanex.NyelvInfo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.WindowConstants;

public class AboutInfoPanel extends JPanel implements ActionListener, MouseListener, MouseMotionListener {
	private Image vilag; //a térkép amin vannak a pontok
	private Timer villogo; //minden ütemben váltja a pontok színét
	
	private Font font = new Font("Dialog", Font.BOLD, 12); //az osztály egyetlen betûtípusa
	private boolean cian = false; //a pont színe
	
	/**
	 * Whether paint draws the crosshair. It is cleared once the crosshair has rested on the target
	 * long enough, set again by a left single click, and flipped by a right click in the top-left
	 * corner.
	 */
	private boolean celkeresztLatszik = true;
	/**
	 * Whether timer ticks move the crosshair; a right click in the top-right corner flips it.
	 */
	private boolean celkeresztMehet = true;
	/**
	 * Crosshair position. The lines are drawn at x+1 and y+1, so at pozX, pozY they cross the
	 * middle of the 3-pixel own dot.
	 */
	private int x;
	private int y;
	
	//az 'én itt vagyok' pont helye, ide tart a célkereszt
	private static final int pozX = 258;
	private static final int pozY = 50;
	/**
	 * Ticks counted since the crosshair reached the target; a left single click resets it to zero.
	 */
	private int kesleltetes = 0;
	private static final int kesleltetesMax = 120; //ennyi ütem után tûnik el a célkereszt a célponton
	
	/**
	 * Set only by a triple left click below the map; nothing in this class clears it.
	 */
	private boolean action = false;
	/**
	 * True while the mouse is over the own dot. Paint then shows the contact box instead of a
	 * translator box, and a double click notifies the listener instead of opening details.
	 */
	private boolean toolTip = false;
	private ActionListener actionListener = null;
	
	private Vector nyelvInfok;
	private int egerX = 0;
	private int egerY = 0;
	/**
	 * Set by a double click on the own dot; from then on paint shows the mouse coordinates in the
	 * bottom strip.
	 */
	private boolean koordinata = false;
	
	private JDialog aboutDialog;
	
	/**
	 * Clamps translator dots to y 228 by writing into the caller's NyelvInfo objects, so a 3-pixel
	 * dot ends above the gray strip that starts at row 230.
	 */
	public AboutInfoPanel (JDialog aboutDialog, Vector nyelvInfok) {
		super (new java.awt.BorderLayout ());
		
		vilag = java.awt.Toolkit.getDefaultToolkit ().getImage (TellaNex.class.getResource ("kepek/world.png"));
		new ImageIcon (vilag); //megvárja a kép betöltését
		this.aboutDialog = aboutDialog;
		
		this.nyelvInfok = nyelvInfok;
		
		// Random start: x runs from 100 to 369 and y from 0 to 199, since Math.random stays below
		// 1.
		x = 100 + (int)(Math.random () * 270);
		y = 0 + (int)(Math.random () * 200);
		
		// Fires every 260 ms on the event thread; each tick toggles the blink colour and steps the
		// crosshair.
		villogo = new Timer (260, this);
		setPreferredSize (new Dimension (471, 250)); //a panel alapmérete
		villogo.setRepeats (true);
		villogo.start ();
	
		addMouseListener (this);
		addMouseMotionListener (this);
		
		setCursor (java.awt.Cursor.getPredefinedCursor (java.awt.Cursor.CROSSHAIR_CURSOR));
		
		//a pontok ne kerüljenek a térkép alatti sávba
		for (int i=0; i<nyelvInfok.size (); i++)
			if (((NyelvInfo)(nyelvInfok.get (i))).y > 228)
				((NyelvInfo)(nyelvInfok.get (i))).y = 228;
	}

	public void paint (Graphics g) {
		g.setFont (font);
		g.drawImage (vilag, 0, 0, this); //térkép kirajzolása
		
		g.setColor (Color.gray);
		g.fillRect (0, 230, 471, 20); //szürkére töltjük a térkép alján az informativ rész helyét
		
		//célkereszt rajzolása XOR módban
		if (celkeresztLatszik) {
			// XOR mode is combined with the current gray colour, so the lines alter the map pixels
			// beneath them rather than covering them with one colour. The vertical line stops at
			// row 229, above the strip.
			g.setXORMode (Color.black);
			g.drawLine (x+1, 0, x+1, 229); //függõleges vonal
			g.drawLine (0, y+1, 471, y+1);
			g.setPaintMode ();
		}
		
		g.setColor (Color.black);
		g.drawString ("This is my location", 215, 244);
		g.drawString ("Local translator", 21, 244);
		// cian flips every tick, so the own-location dots alternate black and cyan while the
		// translator dots alternate magenta and yellow.
		if (cian) g.setColor (Color.cyan);
		g.fillOval (pozX, pozY, 3, 3); //alapértelmezett 'én itt vagyok' pont rajzolása
		g.fillOval (210, 238, 3, 3); //a 'This is my location' felirat pontja
		
		if (cian)
			g.setColor (Color.yellow);
		else
			g.setColor (Color.magenta);
		// Entries whose x or y is not above zero have no map position; they are neither drawn nor
		// hit-tested.
		for (int i=0; i<nyelvInfok.size (); i++)
			if (((NyelvInfo)(nyelvInfok.get (i))).x > 0 && ((NyelvInfo)(nyelvInfok.get (i))).y > 0)
				g.fillOval (((NyelvInfo)(nyelvInfok.get (i))).x, ((NyelvInfo)(nyelvInfok.get (i))).y, 3, 3);
		g.fillOval (14, 238, 3, 3); //Local translator
		
		if (toolTip) { //elérhetõség az 'én itt vagyok' pont mellett
			String[] ss = new String []{"Minta Péter", "telefon:", "+36 1 555 0100", "mobil:", "+36 30 555 0199"};
			String max = ""; //leghosszabb sor
			for (int i=0; i < ss.length; i++)
				if (ss[i].length () > max.length ()) max = ss[i];
			
			g.setColor (Color.black);
			// Box width is the widest line plus 10 px of padding, and its height is five font
			// sizes (60 px), matching five lines spaced 12 px apart.
			g.fillRect (pozX + 15, pozY, g.getFontMetrics (font).stringWidth (max) + 10, font.getSize () * 5);
			g.setColor (Color.white);
			g.drawString (ss[0], pozX + 20, pozY + 10);
			g.drawString (ss[1], pozX + 20, pozY + 10 + 12);
			g.drawString (ss[2], pozX + 20, pozY + 10 + 12 * 2);
			g.drawString (ss[3], pozX + 20, pozY + 10 + 12 * 3);
			g.drawString (ss[4], pozX + 20, pozY + 10 + 12 * 4);
		} else {
			int index;
			// The hover box's first line joins the author name and the English language name,
			// followed by the info lines. The total is capped at five lines, and each line is
			// trimmed one character at a time until it fits in 200 px.
			if ((index = nyelvInfokEgerPoz (egerX, egerY)) >= 0) { //az egér alatti fordító adatai
				Vector v = new Vector ();
				v.add (String.valueOf (((NyelvInfo)(nyelvInfok.get (index))).keszitoNeve) + " - " + ((NyelvInfo)(nyelvInfok.get (index))).nyelvAngolul);
				v.addAll (((NyelvInfo)(nyelvInfok.get (index))).info);
				if (v.size () > 5) v.setSize (5); //legfeljebb 5 sor
				for (int i=0; i<v.size (); i++)
					if (g.getFontMetrics (font).stringWidth ((String)(v.get (i))) > 200) { //200 a limit szélesség
						StringBuffer k = new StringBuffer ((String)(v.get (i)));
						while (g.getFontMetrics (font).stringWidth (k.toString ()) > 200)
							k.deleteCharAt (k.length () - 1);
						v.set (i, k.toString ());
					}
				
				int maxLength = 0;
				for (int i=0; i<v.size (); i++)
					if (g.getFontMetrics (font).stringWidth ((String)(v.get (i))) > maxLength)
						maxLength = g.getFontMetrics (font).stringWidth ((String)(v.get (i)));
				
				g.setColor (Color.black);
				
				int eltolasX = 0;
				int eltolasY = 0;
				// Flips the box so it stays inside the panel. For example, a dot at x 400 with a
				// widest line of 100 px gives 400+125 = 525 > 470, so eltolasX becomes -125 and
				// the box starts at x 290, left of the dot. Height is checked against row 228 the
				// same way.
				if (((NyelvInfo)(nyelvInfok.get (index))).x + 15 + maxLength + 10 > 470) //a panel szélessége
					eltolasX = (15 + maxLength + 10) * -1;
				if (((NyelvInfo)(nyelvInfok.get (index))).y + font.getSize () * v.size () > 228)
					eltolasY = (font.getSize () * v.size ()) * -1;
				g.fillRect (((NyelvInfo)(nyelvInfok.get (index))).x + 15 + eltolasX, ((NyelvInfo)(nyelvInfok.get (index))).y + eltolasY, maxLength + 10, font.getSize () * v.size ());
				g.setColor (Color.white);
				for (int i=0; i<v.size (); i++) g.drawString ((String)(v.get (i)), ((NyelvInfo)(nyelvInfok.get (index))).x + 20 + eltolasX, ((NyelvInfo)(nyelvInfok.get (index))).y + 10 + (12 * i) + eltolasY);
			}
		}
		
		if (koordinata) {
			g.setColor (Color.white);
			g.drawString (new StringBuffer ().append (egerX).append (" : ").append (egerY) + "", 400, 244);
		}
	}
	
	public void removeNotify () { //az ablak eldobásakor a villogás leáll
		villogo.stop ();
		super.removeNotify ();
	}

	public boolean getHidenAction () {
		return action;
	}

	public void setActionListener (ActionListener actionListener) { //ezt értesíti a saját pontra dupla kattintás
		this.actionListener = actionListener;
	}

	public void mouseEntered (java.awt.event.MouseEvent e) {
	}
	
	public void mouseExited (java.awt.event.MouseEvent e) {
	}
	
	public void mousePressed (java.awt.event.MouseEvent e) {
	}
	
	public void mouseReleased (java.awt.event.MouseEvent e) {
	}

	/**
	 * Modifiers are compared exactly, so a click with Shift or Ctrl held matches neither branch.
	 * Swing reports every click of a double click, so its first click also moves the crosshair.
	 */
	public void mouseClicked (java.awt.event.MouseEvent e) {
		if (e.getModifiers () == InputEvent.BUTTON1_MASK) { //bal gomb
			if (e.getClickCount () == 1) {
				celkeresztLatszik = true;
				kesleltetes = 0;
				x = e.getX ();
				if (e.getY () > 229)
					y = 229;
				else
					y = e.getY ();
			} else if (e.getClickCount () == 2) {
				// The listener receives an ActionEvent with id 0 and an empty command.
				if (toolTip) {
					koordinata = true;
					if (actionListener != null)
						actionListener.actionPerformed (new ActionEvent (this, 0, ""));
				} else {
					int index;
					if ((index = nyelvInfokEgerPoz (e.getX (), e.getY ())) >= 0) { //a fordító részletes adatai külön ablakban
						// The dialog is modal, so setVisible blocks until it is closed; it covers
						// the panel at the same size and is disposed on close.
						JDialog d = new JDialog (aboutDialog, ((NyelvInfo)(nyelvInfok.get (index))).keszitoNeve + " - " + ((NyelvInfo)(nyelvInfok.get (index))).nyelvSajatNyelven, true);
						d.getContentPane ().setLayout (new java.awt.BorderLayout ());
						JLabel label = new JLabel (((NyelvInfo)(nyelvInfok.get (index))).email);
						label.setHorizontalAlignment (SwingConstants.CENTER);
						d.getContentPane ().add (label, BorderLayout.NORTH);
						JTextArea t = new JTextArea ();
						t.setText (((NyelvInfo)(nyelvInfok.get (index))).scrollText);
						t.setEditable (false);
						t.setLineWrap (true);
						t.setWrapStyleWord (true);
						JScrollPane p = new JScrollPane (t);
						d.getContentPane ().add (p, BorderLayout.CENTER);
						d.setLocation (getLocationOnScreen ());
						d.setSize (getSize ());
						d.setDefaultCloseOperation (WindowConstants.DISPOSE_ON_CLOSE);
						d.setVisible (true);
					}
				}
			} else if (e.getClickCount () == 3) {
				if (e.getY () > 229) action = true; //tripla kattintás a térkép alatti sávon
			}
		} else if (e.getModifiers () == InputEvent.BUTTON3_MASK) { //jobb gomb
			if (e.getClickCount () == 1) {
				// The right-click hot spots are 5-pixel squares in the two top corners.
				if (e.getY () < 5) { //a felsõ sarkokban
					if (e.getX () < 5) celkeresztLatszik = !celkeresztLatszik;
					else if (e.getX () > 465) celkeresztMehet = !celkeresztMehet;
				}
			}
		}
	}
	
	public void mouseDragged (java.awt.event.MouseEvent e) {
	}
	
	/**
	 * Megvizsgálja, hogy az egér pozicíóban van-e valamelyik Vector-nak megfelelõ objektum.
	 * Amennyiben igen, úgy visszatér a pont Vector-beli indexével.
	 * @param mX az egér x koordinátája
	 * @param mY az egér y koordinátája
	 * @return a pont indexe, vagy -1
	 */
	private int nyelvInfokEgerPoz (int mX, int mY) {
		for (int i=0; i<nyelvInfok.size (); i++) {
			if (((NyelvInfo)(nyelvInfok.get (i))).x > 0 && ((NyelvInfo)(nyelvInfok.get (i))).y > 0) {
				// The hit area is 2x2 from the dot's corner, so a dot at (100,50) matches the
				// mouse at x 100-101 and y 50-51. The first match in vector order wins.
				if (mX >= ((NyelvInfo)(nyelvInfok.get (i))).x && mX < (((NyelvInfo)(nyelvInfok.get (i))).x + 2) &&
					mY >= ((NyelvInfo)(nyelvInfok.get (i))).y && mY < (((NyelvInfo)(nyelvInfok.get (i))).y + 2)) {

					return i;
				}
			}
		}
		return -1;
	}

	/**
	 * Only fields and the cursor change here, with no repaint, so hover boxes appear on the next
	 * timer tick, within 260 ms.
	 */
	public void mouseMoved (java.awt.event.MouseEvent e) {
		egerX = e.getX ();
		egerY = e.getY ();
		if (e.getX () >= pozX && e.getX () < (pozX + 3) && e.getY () >= pozY && e.getY () < (pozY + 3)) {
			toolTip = true;
			setCursor (java.awt.Cursor.getPredefinedCursor (java.awt.Cursor.HAND_CURSOR));
		} else if (nyelvInfokEgerPoz (egerX, egerY) >= 0) {
			setCursor (java.awt.Cursor.getPredefinedCursor (java.awt.Cursor.HAND_CURSOR));
		} else {
			toolTip = false;
			setCursor (java.awt.Cursor.getPredefinedCursor (java.awt.Cursor.CROSSHAIR_CURSOR));
		}
	}

	/**
	 * Each tick moves the crosshair one pixel per axis toward the target, diagonally and then
	 * straight. From (300,120), x arrives after 42 ticks and both axes after 70; 120 ticks later
	 * (about 31 s) the crosshair hides. The kesleltetes < kesleltetesMax check stops counting at
	 * 120, so it hides only once until a click resets the counter.
	 */
	public void actionPerformed (ActionEvent e) {
		cian = !cian;
		if (celkeresztMehet) {
			if (pozX > x) x++;
			else if (pozX < x) x--;
			if (pozY > y) y++;
			else if (pozY < y) y--;
			//ha a célkereszt elérte a célpontot, kesleltetesMax ütem után eltûnik
			if (pozX == x && pozY == y && kesleltetes < kesleltetesMax && ++kesleltetes == kesleltetesMax)
				celkeresztLatszik = false;
		}
		
		// The repaint region covers the map and the strip text down to row 244, not the full
		// 250-pixel height.
		repaint (0, 0, 472, 244);
	}

}
