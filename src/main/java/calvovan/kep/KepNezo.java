/*
 * Places a KepNezoPanel inside a wrapper panel that serves as the scroll pane's view. Below it
 * sits a strip with the pixel size, a zoom slider from 10 to 200 percent and a background-colour
 * button. Slider moves go through stateChanged to the panel's zoom. The colour button opens a
 * JColorChooser and passes the chosen colour to the panel. Printing produces one page with the
 * zoomed image centred and clamped to the printable area, plus the path as a header. The file
 * queries describe a read-only file that is never modified.
 */
package calvovan.kep;

import tellanex.Mindenes;
import tellanex.Nyelv;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import calvovan.szoveg.TextErtelmezo;
import calvovan.tabpanel.TellaNexFile;

import zalrerix.Nyomtathato;

/**
 *  Képmegjelenítõ panel. Tulajdonképpen csupán glue a KepNezoPanel számára
 */
public class KepNezo extends JPanel implements TellaNexFile, Nyomtathato, ActionListener, ChangeListener {
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel pnKep = new JPanel();
	BorderLayout borderLayout2 = new BorderLayout();
	JPanel pnKijelzo = new JPanel();
	BorderLayout borderLayout3 = new BorderLayout();
	JPanel pnMeret = new JPanel();
	BorderLayout borderLayout4 = new BorderLayout();
	JPanel kepNezoPanelAlatet = new JPanel();
	BorderLayout borderLayout5 = new BorderLayout();
	JLabel lbMeret = new JLabel();
	JSlider slNagyitas = new JSlider();
	JLabel lbNagyitas = new JLabel();
	JPanel pnGombok = new JPanel();
	JButton btHatterSzin = new JButton();
	JScrollPane spKep = new JScrollPane();
	
	private String utvonal;
	private KepNezoPanel kepNezoPanel;
	
	public KepNezo(String utvonal) {
		enableEvents(AWTEvent.KEY_EVENT_MASK | AWTEvent.INPUT_METHOD_EVENT_MASK);

		this.utvonal = utvonal;
		// The wrapper is passed in so that the image panel can centre against it. The panel is
		// created before jbInit because nyelvReset reads its pixel size.
		kepNezoPanel = new KepNezoPanel(kepNezoPanelAlatet,utvonal);
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Override. Ne tudjunk se csinálni..
	 */
	protected void processKeyEvent(KeyEvent e) {

	}

	/**
	 * Nyelvi feliratok beállítása
	 */
	public void nyelvReset() {
		// The size text is read when this is called. If the image size is still unknown,
		// java.awt.Image reports -1 for each side.
		lbMeret.setText(Nyelv.get("ImagePanel.Size", kepNezoPanel.getPixelMeret()));
		btHatterSzin.setText(Nyelv.get("ImagePanel.Color"));
	}

	/**
	 * Felépíti a panelt.
	 */
	void jbInit() throws Exception {
		nyelvReset();
		this.setLayout(this.borderLayout1);
		setMinimumSize(new Dimension(0, 0));
		pnKep.setLayout(borderLayout2);
		pnKijelzo.setLayout(borderLayout3);
		pnMeret.setLayout(borderLayout4);
		kepNezoPanelAlatet.setLayout(borderLayout5);
		slNagyitas.setMajorTickSpacing(10);
		// The slider runs from 10 to 200 in steps of 10 and starts at 100, matching a zoom factor
		// of 1.
		slNagyitas.setMinimum(10);
		slNagyitas.setValue(100);
		slNagyitas.setPaintTicks(true);
		slNagyitas.setMaximum(200);
		slNagyitas.setSnapToTicks(true);
		slNagyitas.setMinorTickSpacing(10);
		slNagyitas.setRequestFocusEnabled(false);
		lbNagyitas.setText("100 %");
		// Freezes the label's preferred size at the width of "100 %", so changing text does not
		// resize the slider.
		lbNagyitas.setPreferredSize(lbNagyitas.getPreferredSize());
		btHatterSzin.setRequestFocusEnabled(false);
		this.add(pnKep, BorderLayout.CENTER);
		pnKep.add(pnKijelzo, BorderLayout.SOUTH);
		pnKijelzo.add(pnMeret, BorderLayout.CENTER);
		pnMeret.add(lbMeret, BorderLayout.WEST);
		pnMeret.add(slNagyitas, BorderLayout.CENTER);
		pnMeret.add(lbNagyitas, BorderLayout.EAST);
		pnKijelzo.add(pnGombok, BorderLayout.EAST);
		pnGombok.add(btHatterSzin, null);
		pnKep.add(spKep, BorderLayout.CENTER);
		kepNezoPanelAlatet.add(kepNezoPanel, BorderLayout.CENTER);
		// The viewport's view is the wrapper, not KepNezoPanel. The wrapper's size is what getKepX
		// and getKepY centre the image against.
		spKep.getViewport().add(kepNezoPanelAlatet);
		// Arrow clicks on either scroll bar move the view 25 pixels.
		spKep.getHorizontalScrollBar().setUnitIncrement(25);
		spKep.getVerticalScrollBar().setUnitIncrement(25);
		btHatterSzin.addActionListener(this);
		slNagyitas.addChangeListener(this);
	}

	/**
	 * Újrarajzolás
	 */
	public void ujraRajzolas(boolean forced) {
		repaint();
	}

	/**
	 * File útvonalának beállítása
	 */
	public void setFileUtvonal(String c) {
		this.utvonal = c;
	}

	/**
	 * File útvonalának lekérése
	 */
	public String getFileUtvonal() {
		return utvonal;
	}

	/**
	 * String leírás
	 */
	public String toString() {
		return utvonal;
	}

	/**
	 * Nem csinál semmit
	 */
	public void fokuszEldobas() {}

	/**
	 * Equals
	 */
	public boolean equals(Object o) {
		if (o instanceof TellaNexFile)
			return utvonal.equals(((TellaNexFile) o).getFileUtvonal());
		else
			return false;
	}

	/**
	 * Dummy
	 */
	public int getKurzorPozicio() {
		return 1;
	}

	/**
	 * Szerkeszthetõ-e?
	 */
	public boolean isSzerkesztheto() {
		return false;
	}

	/**
	 * Java forrás?
	 */
	public boolean isJava() {
		return false;
	}

	/**
	 * HTML forrás?
	 */
	public boolean isHtml() {
		return false;
	}

	/**
	 * Egy URL mögé van tuddásunk szerint téve?
	 */
	public boolean isURL() {
		return Mindenes.isURL(utvonal);
	}

	/**
	 * Módosult-e a file?
	 */
	public boolean isModosult() {
		return false;
	}

	/**
	 * Dummy
	 */
	public void elmentve() {}

	/**
	 * Dummy
	 */
	public void getNyomtatandoAdat(PageFormat pf) {}

	/**
	 * Nyomtatandó oldalak száma
	 */
	public int getNyomtatandoLapokSzama() {
		return 1;
	}

	/**
	 * Dummy
	 */
	public void nyomtatasVege() {}

	/**
	 * Nyomtatás
	 */
	public int print(Graphics pg, PageFormat pf, int pageIndex) throws PrinterException {
		// Only page index 0 exists, so every later index ends the print job.
		if (pageIndex > 0)
			return NO_SUCH_PAGE;
		Font nf = TextErtelmezo.getNyomtatandoFont();
		FontMetrics lfontMetrics = getFontMetrics(nf);
		pg.setFont(nf);
		// The imageable area is inset by one pixel on each side.
		int xp = (int) pf.getImageableX()+1, yp = (int) pf.getImageableY() + 1;
		int ww = (int) pf.getImageableWidth() - 1, wh = (int) pf.getImageableHeight() - 1;
		// The header baseline sits one font height below the top of the area.
		int y = yp + lfontMetrics.getHeight();
		//Kép rajzolás
		Image i = kepNezoPanel.getKep();
		// Each side is zoomed, then clamped on its own to the page. For example, a 400x300 image
		// at 150% becomes 600x450; on a 500x700 area mx is clamped to 500 and my stays 450. The
		// image is then drawn at x offset 250-250=0 and y offset 350-225=125.
		int my = (int)(i.getHeight(kepNezoPanel)*kepNezoPanel.getNagyitas());
		int mx = (int)(i.getWidth(kepNezoPanel)*kepNezoPanel.getNagyitas());
		if(mx>ww) mx = ww;
		if(my>wh) my = wh;
		// The background colour fills transparent pixels.
		pg.drawImage(i,xp+(ww/2-mx/2),yp+(wh/2-my/2),mx,my, kepNezoPanel.getHatterSzin(), kepNezoPanel);
		//Fejléc - útvonal
		String s = Mindenes.getFejlecUtvonal(lfontMetrics, getFileUtvonal(), ww);
		// A white copy one pixel right and down sits under the black text, so the header stays
		// readable over the image.
		pg.setColor(Color.white);
		pg.drawString(s, xp + 2, y + 1);
		pg.setColor(Color.black);
		pg.drawString(s, xp + 1, y);

		return PAGE_EXISTS;
	}

	/**
	 * Nagyítás beállítása
	 */
	public void stateChanged(ChangeEvent event) {
		if (event.getSource() == slNagyitas) {
			// The slider value maps to a factor: for example, 150 gives "150 %" and 1.5.
			lbNagyitas.setText(slNagyitas.getValue() + " %");
			kepNezoPanel.setNagyitas((double)slNagyitas.getValue()/100);
			// After the zoom changes, the scroll pane, viewport, image panel and this panel are
			// laid out again. The current view position is re-applied in between.
			spKep.doLayout();
			spKep.getViewport().setViewPosition(spKep.getViewport().getViewPosition());
			kepNezoPanel.validate();
			doLayout();
			kepNezoPanel.setSize(kepNezoPanel.getSize());
		}
	}
	
	/**
	 * Hátterszín választása
	 */
	public void actionPerformed(ActionEvent event) {
		if(event.getSource() == btHatterSzin) {
			Color c = JColorChooser.showDialog(this, Nyelv.get("ImagePanel.ColorTitle"), kepNezoPanel.getHatterSzin());
			// Cancelling the dialog returns null, which keeps the old colour.
			if(c != null)
				kepNezoPanel.setHatterSzin(c);
		}
	}
}
