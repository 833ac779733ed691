/*
 * Paints the editor's left margin: a background, a cyan marker labelled with its index for each
 * bookmark of this file, a bracket over the selected block and, if enabled, zero-padded line
 * numbers. It repaints on each change of the scroll bar. setKonyvjelzok must be called before the
 * first paint, because paint reads that array directly.
 */
package calvovan.szoveg;

import tellanex.Beallitasok;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import javax.swing.JComponent;
import javax.swing.JScrollBar;

public class BalMargo extends JComponent implements AdjustmentListener {

	/**
	 * Width of the bookmark and block column; it is the whole margin when line numbers are off.
	 */
	static int blokkSzelesseg = 10;

	public int szelesseg = 24;
	JScrollBar sbVertical;
	int blokk1 = -1, blokk2 = -1;

	private Konyvjelzo[] konyvjelzok;

	private Font font = new Font(TextErtelmezo.fontName, Font.PLAIN, 12);

	private String file;

	private int i, utolsoSor, sorSzel, y1, y2, seged;
	private StringBuffer sb = new StringBuffer();

	public BalMargo(String file, JScrollBar sbVer) {
		this.file = file;
		sbVertical = sbVer;

		if (!Beallitasok.sorszamLegyen)
			szelesseg = blokkSzelesseg;

		sbVertical.addAdjustmentListener(this);
	}

	/**
	 * Left-pads with zeros to hossz digits, so getSzam(7, 3) gives "007"; longer numbers stay
	 * whole.
	 */
	private String getSzam(int szam, int hossz) {
		sb.setLength(0);
		sb.append(szam);
		while (sb.length() < hossz)
			sb.insert(0, '0');
		return sb.toString();
	}

	public void paint(Graphics g) {
		// After this shift all drawing uses document coordinates, so the fill starts at the scroll
		// value to cover the visible area.
		g.translate(0, 0-sbVertical.getValue());

		g.setColor(TextErtelmezo.hatterColor);
		g.fillRect(0, sbVertical.getValue(), szelesseg, getHeight());

		g.setFont(font);

		for (i=0; i<konyvjelzok.length; i++) {
			if (konyvjelzok[i].file.equals(file) && konyvjelzok[i].y != 0) {
				g.setColor(Color.cyan);
				// Bookmark lines are 1-based: with a line pitch (sorMag+sorTav) of 15 and y of 4,
				// the marker top is 45 plus the cursor offset minus 1.
				y1 = (TextErtelmezo.sorMag+TextErtelmezo.sorTav) * (konyvjelzok[i].y-1) + TextErtelmezo.kurzorGrafYEltolas - 1;
				g.fillRect(szelesseg-blokkSzelesseg+1, y1, 7, TextErtelmezo.sorMag);
				g.setColor(Color.black);
				g.drawString(String.valueOf(i), szelesseg-blokkSzelesseg+1, y1 + TextErtelmezo.sorMag);
			}
		}

		g.setColor(TextErtelmezo.szovegColor);
		g.drawLine(szelesseg-1, sbVertical.getValue(), szelesseg-1, sbVertical.getValue()+getHeight());

		if (blokk1 != -1) {
			seged = szelesseg - blokkSzelesseg + 3;
			// With a pitch of 15, sorSzel is 6, so a blokk1 of 3 puts the bracket top at 39.
			sorSzel = (int)((TextErtelmezo.sorMag+TextErtelmezo.sorTav) / 2.2);
			g.drawLine(seged, y1=(TextErtelmezo.sorMag+TextErtelmezo.sorTav)*blokk1-sorSzel, seged, y2=(TextErtelmezo.sorMag+TextErtelmezo.sorTav)*blokk2 - sorSzel);
			g.drawLine(seged+1, y1, seged+1, y2);
			g.drawLine(seged+2, y1, szelesseg-4, y1);
			g.drawLine(seged+2, y2, szelesseg-4, y2);
		}

		if (Beallitasok.sorszamLegyen) {
			try {
				// A pitch of 15 and a scroll value of 100 give 6 as the first number, drawn on
				// baseline 87 when sorTav is 3.
				i = sbVertical.getValue() / (TextErtelmezo.sorMag+TextErtelmezo.sorTav);
				sorSzel = TextErtelmezo.sorMag+TextErtelmezo.sorTav;
				y1 = i * sorSzel - TextErtelmezo.sorTav;
				utolsoSor = (sbVertical.getValue()+getHeight()) / (TextErtelmezo.sorMag+TextErtelmezo.sorTav);
				utolsoSor++;

				// The digit count of the last visible line, at least 2, sets the width; a change
				// relays out the component during paint.
				seged = Integer.toString(utolsoSor).length();
				if (seged < 2)
					seged = 2;
				if (seged * TextErtelmezo.betuSzel + blokkSzelesseg != szelesseg) {
					szelesseg = seged * TextErtelmezo.betuSzel + blokkSzelesseg;
					doLayout();
					revalidate();
				}

				for (; i<=utolsoSor; i++) {
					g.drawString(getSzam(i, seged), 1, y1);
					y1 += sorSzel;
				}
			} catch (Exception err) {}
		} else if (szelesseg != blokkSzelesseg) {
			szelesseg = blokkSzelesseg;
			doLayout();
			revalidate();
		}
	}

	public void setKonyvjelzok(Konyvjelzo[] konyvjelzok) {
		this.konyvjelzok = konyvjelzok;
	}

	/**
	 * The XOR swap puts the lines in order, so (9, 4) stores 4 and 9.
	 */
	public void setBlokk(int elsoSor, int utolsoSor) {
		if (utolsoSor < elsoSor) {
			elsoSor = elsoSor ^ utolsoSor;
			utolsoSor = utolsoSor ^ elsoSor;
			elsoSor = elsoSor ^ utolsoSor;
		}
		blokk1 = elsoSor;
		blokk2 = utolsoSor;
		repaint();
	}

	public boolean isBlokk() {
		return blokk1 != -1;
	}

	public void blokkTorol() {
		blokk1 = -1;
		repaint();
	}

	public void adjustmentValueChanged(AdjustmentEvent e) {
		repaint();
	}

	public Dimension getPreferredSize() {
		return new Dimension(szelesseg, getHeight());
	}
}
