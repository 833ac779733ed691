/*
 * Shows a sound file as a tab with a loop toggle, a play button and a stop button along the
 * bottom, and a HangHallgatoPanel in the centre that holds the clip. Button clicks reach
 * actionPerformed, which calls play, loop or stop. Each of these first sets the toggle's state and
 * then calls the panel's clip methods. The panel is built from the constructor's path only, so
 * setFileUtvonal changes equality, toString and isURL but not what plays. The file-state queries
 * report a read-only, never-modified file.
 */
package calvovan.hang;

import tellanex.Mindenes;
import tellanex.Nyelv;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

import calvovan.tabpanel.TellaNexFile;

/**
 * Hang fájlok hallgatisa
 */
public class HangHallgato extends JPanel implements TellaNexFile, ActionListener {
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel pnGombok = new JPanel();
	JButton btLejatszas = new JButton();
	JButton btAlj = new JButton();
	JToggleButton tbFolyamatosLejatszas = new JToggleButton();
	JPanel pnHangHallgato = new JPanel();
	BorderLayout borderLayout2 = new BorderLayout();
	
	private HangHallgatoPanel hangHallgatoPanel;
	private String utvonal;
	
	public HangHallgato(String utvonal) {
		// Key and input-method events are enabled so that they reach the overridden
		// processKeyEvent, which does nothing with them.
		enableEvents(AWTEvent.KEY_EVENT_MASK | AWTEvent.INPUT_METHOD_EVENT_MASK);
		
		this.utvonal=utvonal;
		// The panel must exist before jbInit, which adds it to pnHangHallgato.
		hangHallgatoPanel = new HangHallgatoPanel(utvonal);
		
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Override. Ne tudjunk se csinálni..
	 */
	protected void processKeyEvent(KeyEvent event) {
	}

	public void nyelvReset() {
		btLejatszas.setText(Nyelv.get("SoundPanel.Play"));
		btAlj.setText(Nyelv.get("SoundPanel.Stop"));
		tbFolyamatosLejatszas.setText(Nyelv.get("SoundPanel.Loop"));
	}
	
	void jbInit() throws Exception {
		// Labels are set before the buttons are laid out, so the buttons get their size from the
		// real text.
		nyelvReset();
		this.setLayout(borderLayout1);
		// Clicking these buttons does not take the keyboard focus.
		btLejatszas.setRequestFocusEnabled(false);
		btAlj.setRequestFocusEnabled(false);
		tbFolyamatosLejatszas.setRequestFocusEnabled(false);
		pnHangHallgato.setLayout(borderLayout2);
		this.add(pnGombok,  BorderLayout.SOUTH);
		pnGombok.add(tbFolyamatosLejatszas, null);
		pnGombok.add(btLejatszas, null);
		pnGombok.add(btAlj, null);
		this.add(pnHangHallgato, BorderLayout.CENTER);
		pnHangHallgato.add(hangHallgatoPanel, BorderLayout.CENTER);
		btAlj.addActionListener(this);
		btLejatszas.addActionListener(this);
		tbFolyamatosLejatszas.addActionListener(this);
	}

	public void ujraRajzolas(boolean forced) {
		repaint();
	}

	public void setFileUtvonal(String c) {
		this.utvonal=c;
	}

	public String getFileUtvonal() {
		return utvonal;
	}
	
	public String toString() {
		return utvonal;
	}

	public void fokuszEldobas() {
	}

	/**
	 * Equality is by path against any TellaNexFile, not only against sound viewers.
	 */
	public boolean equals(Object o) {
		if(o instanceof TellaNexFile)
			return utvonal.equals(((TellaNexFile)o).getFileUtvonal());
		else return false;
	}

	public int getKurzorPozicio() {
		// There is no cursor in a sound view, so a fixed 1 is returned.
		return 1;
	}

	public boolean isSzerkesztheto() {
		return false;
	}

	public boolean isJava() {
		return false;
	}

	public boolean isHtml() {
		return false;
	}

	public boolean isURL() {
		return Mindenes.isURL(utvonal);
	}

	public boolean isModosult() {
		return false;
	}

	public void elmentve() {
	}

	
	private void play() {
		// Play clears the loop toggle so that a one-shot play replaces any looping. The panel
		// stops the clip before playing it, so each click restarts the clip.
		tbFolyamatosLejatszas.setSelected(false);
		hangHallgatoPanel.playAudioClip();
	}
	
	private void loop() {
		// Swing has already flipped the toggle when this action fires, so selected means looping
		// was just switched on and unselected means it was just switched off.
		if(tbFolyamatosLejatszas.isSelected())
			hangHallgatoPanel.loopAudioClip();
		else hangHallgatoPanel.stopAudioClip();
	}
	
	public void stop() {
		tbFolyamatosLejatszas.setSelected(false);
		hangHallgatoPanel.stopAudioClip();
	}

	public void actionPerformed(ActionEvent ae) {
		Object s = ae.getSource();
		// The three sources are distinct components, so at most one branch runs per event.
		if(s == btLejatszas) play();
		if(s == tbFolyamatosLejatszas) loop();
		if(s == btAlj) stop();
	}
	
	/**
	 * Override: nincs minimális méret
	 */
	public Dimension getMinimumSize() {
		return new Dimension(0,0);
	}
		
}
