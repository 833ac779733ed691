/*
 * A modal find-and-replace dialog for a JavaTextArea, with find next, replace next, find all and
 * replace all. Each button first goes through keresesInit, which rejects an empty search text,
 * saves the controls into Beallitasok, hides the dialog and sets the start position and step with
 * keresesReset. kereses then scans the text from that state. The scan position, step direction and
 * a pending single replacement stay in fields between kereses calls, so repeated calls carry on
 * from the last hit. Find-all hits go, one line of text each, to a results panel in the output tab
 * pane.
 */
package almevan;

import eltetra.HtmlNezoDialog;

import tellanex.Beallitasok;
import tellanex.TellaNex;
import tellanex.Mindenes;
import tellanex.Nyelv;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.KeyStroke;

import calvovan.szoveg.JavaTextArea;
import calvovan.tabpanel.TellaNexFile;
import calvovan.tabpanel.TellaNexKimenetHasonlito;
import calvovan.tabpanel.KimenetTabbedPane;

public class SzoKeresesParametereiDialog extends JDialog implements ActionListener, KeyListener {
	JPanel pnAblak = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel pnGombokTarto = new JPanel();
	BorderLayout borderLayout2 = new BorderLayout();
	JPanel pnGombok = new JPanel();
	GridLayout gridLayout1 = new GridLayout();
	JButton btSzovegKeres = new JButton();
	JButton btSzovegCsere = new JButton();
	JButton btOsszKeres = new JButton();
	JButton btOsszCsere = new JButton();
	JButton btMegsem = new JButton();
	JPanel pnOpciokTarto = new JPanel();
	JPanel pnOpciok = new JPanel();
	BorderLayout borderLayout3 = new BorderLayout();
	GridLayout gridLayout2 = new GridLayout();
	JPanel pnKeres = new JPanel();
	BorderLayout borderLayout4 = new BorderLayout();
	JLabel lbKeres = new JLabel();
	JPanel pnCsere = new JPanel();
	BorderLayout borderLayout5 = new BorderLayout();
	JLabel lbCsere = new JLabel();
	JComboBox cboxKeres = new JComboBox();
	JComboBox cboxCsere = new JComboBox();
	JCheckBox cbKisNagyBetu = new JCheckBox();
	JCheckBox cbKurzortol = new JCheckBox();
	JCheckBox cbTeljesSzora = new JCheckBox();
	JRadioButton rbKeresesLefele = new JRadioButton();
	JRadioButton rbKeresesFelfele = new JRadioButton();
	ButtonGroup keresesIranya = new ButtonGroup();
	private JavaTextArea jtaSzoveg;
	private SzoKeresesDialog szoKeresesDialog;
	/**
	 * Next position kereses examines. keresesReset sets it, and it moves past each hit so the next
	 * call resumes from there.
	 */
	private int index;
	/**
	 * Step of the scan: 1 scans downward and -1 upward, as chosen by keresesReset.
	 */
	private int leptetes;
	private TellaNex tellaNex;
	private KimenetTabbedPane tpKimenetek;
	private SzoKeresesVegeredmenyPanel szoKeresesVegeredmenyPanel;

	/**
	 * A replacement that a single replace step has selected but not yet applied, holding its
	 * start, end and replacement text. The next kereses call applies it; csereReset and megjelenit
	 * drop it.
	 */
	private Szo csereMehet = null;
	JPanel pnSegitseg = new JPanel();
	JButton btSegitseg = new JButton();
	FlowLayout flowLayout1 = new FlowLayout();

	/**
	 * Only a JavaTextArea can be searched; any other TellaNexFile is rejected before the dialog is
	 * built.
	 */
	public SzoKeresesParametereiDialog(TellaNex szulo, TellaNexFile file, KimenetTabbedPane tpKimenetek) throws ClassCastException {
		super(szulo, Nyelv.get("SearchParameterDialog.Title"), true);
		this.tellaNex = szulo;
		if (!(file instanceof JavaTextArea))
			throw new ClassCastException("Keresni csak JavaTextArea-ban lehet!");
		this.tpKimenetek = tpKimenetek;
		this.jtaSzoveg = (JavaTextArea) file;
		try {
			jbInit();
			pack();

			// If the packed dialog is wider than the screen, each combo box gets the screen width
			// minus its label, the button column and a 40-pixel margin, and the dialog is narrowed
			// by 30 pixels.
			if (getWidth() > Toolkit.getDefaultToolkit().getScreenSize().width) {
				Dimension dim = new Dimension(Toolkit.getDefaultToolkit().getScreenSize().width - lbKeres.getWidth() - pnGombok.getWidth() - 40,
						cboxKeres.getHeight());
				cboxKeres.setPreferredSize(dim);
				dim = new Dimension(Toolkit.getDefaultToolkit().getScreenSize().width - lbCsere.getWidth() - pnGombok.getWidth() - 40, cboxCsere
						.getHeight());

				cboxCsere.setPreferredSize(dim);
				dim = getSize();
				dim.width -= 30;
				setSize(dim);
			}
			// The search width is raised to at least 60 before the widths are compared, and the
			// wider value goes to the other box. For example, 40 and 50 become 60 and 50, so the
			// replace box is set to 60.
			Dimension dcboxKeres = cboxKeres.getPreferredSize();
			Dimension dcboxCsere = cboxCsere.getPreferredSize();
			if (dcboxKeres.width < 60)
				dcboxKeres.width = 60;
			if (dcboxKeres.width > dcboxCsere.width)
				cboxCsere.setPreferredSize(dcboxKeres);
			else if (dcboxCsere.width > dcboxKeres.width)
				cboxKeres.setPreferredSize(dcboxCsere);

			setLocationRelativeTo(szulo);
			setResizable(false);
			// The dialog is modal, so this call returns only after a button, Escape or a window
			// close hides it again.
			setVisible(true);
		}
		catch (Exception e) {
		}
	}

	public SzoKeresesParametereiDialog() {
		this(null, null, null);
	}

	void jbInit() throws Exception {
		// Created once per dialog. keresesInit later sets its mode and texts, and actionPerformed
		// shows it after a hit.
		szoKeresesDialog = new SzoKeresesDialog(tellaNex, this);
		pnAblak.setLayout(borderLayout1);
		pnGombokTarto.setLayout(borderLayout2);
		pnGombok.setLayout(gridLayout1);
		gridLayout1.setRows(5);
		gridLayout1.setColumns(1);
		Nyelv.set(btSzovegKeres, "SearchParameterDialog.Find");
		Nyelv.set(btSzovegCsere, "SearchParameterDialog.Replace");
		Nyelv.set(btOsszKeres, "SearchParameterDialog.FindAll");
		Nyelv.set(btOsszCsere, "SearchParameterDialog.ReplaceAll");
		Nyelv.set(btMegsem, "Cancel");

		lbKeres.setText(Nyelv.get("SearchParameterDialog.FindText"));
		lbCsere.setText(Nyelv.get("SearchParameterDialog.ReplaceText"));
		cbKisNagyBetu.setText(Nyelv.get("SearchParameterDialog.LittleBigSensitive"));
		cbKurzortol.setText(Nyelv.get("SearchParameterDialog.FindCursor"));
		cbTeljesSzora.setText(Nyelv.get("SearchParameterDialog.FindWord"));
		rbKeresesLefele.setText(Nyelv.get("SearchParameterDialog.FindDown"));
		rbKeresesFelfele.setText(Nyelv.get("SearchParameterDialog.FindUp"));

		pnOpciokTarto.setLayout(borderLayout3);
		pnOpciok.setLayout(gridLayout2);
		gridLayout2.setRows(7);
		gridLayout2.setColumns(1);
		pnKeres.setLayout(borderLayout4);
		pnCsere.setLayout(borderLayout5);
		cboxKeres.setEditable(true);
		cboxCsere.setEditable(true);
		// keyPressed handles Enter in either combo box editor.
		cboxKeres.getEditor().getEditorComponent().addKeyListener(this);
		cboxCsere.getEditor().getEditorComponent().addKeyListener(this);
		// Key events go to the focused field, box or button, not to processKeyEvent, so Escape is bound here.
		getRootPane().registerKeyboardAction(e -> { eltuntet(); setVisible(false); },
				KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
		btSegitseg.setIcon(TellaNex.iIdea);
		btSegitseg.setMargin(new Insets(0, 0, 0, 0));
		btSegitseg.addActionListener(this);
		pnSegitseg.setLayout(flowLayout1);
		flowLayout1.setAlignment(FlowLayout.RIGHT);
		this.getContentPane().add(pnAblak);
		pnAblak.add(pnGombokTarto, BorderLayout.EAST);
		pnGombokTarto.add(pnGombok, BorderLayout.NORTH);
		pnGombok.add(btSzovegKeres, null);
		pnGombok.add(btSzovegCsere, null);
		pnGombok.add(btOsszKeres, null);
		pnGombok.add(btOsszCsere, null);
		pnGombok.add(btMegsem, null);
		pnGombokTarto.add(pnSegitseg, BorderLayout.SOUTH);
		pnSegitseg.add(btSegitseg, null);
		pnAblak.add(pnOpciokTarto, BorderLayout.CENTER);
		pnOpciokTarto.add(pnOpciok, BorderLayout.NORTH);
		pnOpciok.add(pnKeres, null);
		pnKeres.add(lbKeres, BorderLayout.WEST);
		pnKeres.add(cboxKeres, BorderLayout.EAST);
		pnOpciok.add(pnCsere, null);
		pnCsere.add(lbCsere, BorderLayout.WEST);
		pnCsere.add(cboxCsere, BorderLayout.EAST);
		pnOpciok.add(cbKisNagyBetu, null);
		pnOpciok.add(cbKurzortol, null);
		pnOpciok.add(cbTeljesSzora, null);
		pnOpciok.add(rbKeresesFelfele, null);
		pnOpciok.add(rbKeresesLefele, null);
		keresesIranya.add(rbKeresesLefele);
		keresesIranya.add(rbKeresesFelfele);
		// Both labels get the preferred size of the wider one, so the two combo boxes start at the
		// same column.
		JLabel[] lbSzoveg = { lbKeres, lbCsere };
		Dimension dSzelesseg = new Dimension(0, 0);
		for (int i = 0; i < lbSzoveg.length; i++)
			if (lbSzoveg[i].getPreferredSize().width > dSzelesseg.width)
				dSzelesseg = lbSzoveg[i].getPreferredSize();

		for (int i = 0; i < lbSzoveg.length; i++)
			lbSzoveg[i].setPreferredSize(dSzelesseg);
		// The saved history is loaded first, so a selection in the text, written in below,
		// replaces whatever the history put into the search field.
		megjelenit();

		// The current selection, passed through Mindenes.stringSzures with "\n", becomes the
		// search text. It is then selected so that typing overwrites it.
		if (!jtaSzoveg.getKijeloltText().equals("")) {
			cboxKeres.getEditor().setItem(Mindenes.stringSzures(jtaSzoveg.getKijeloltText(), "\n"));
			cboxKeres.getEditor().selectAll();
		}
		// The replace label, field and buttons are enabled only when the text area is editable.
		lbCsere.setEnabled(jtaSzoveg.isSzerkesztheto());
		cboxCsere.setEnabled(jtaSzoveg.isSzerkesztheto());
		btSzovegCsere.setEnabled(jtaSzoveg.isSzerkesztheto());
		btOsszCsere.setEnabled(jtaSzoveg.isSzerkesztheto());
		btMegsem.addActionListener(this);
		btSzovegCsere.addActionListener(this);
		btSzovegKeres.addActionListener(this);
		btOsszCsere.addActionListener(this);
		btOsszKeres.addActionListener(this);
	}

	/**
	 * Re-reads the area's current text, lowercased unless the case-sensitive box is ticked, to
	 * match how kereses prepares the pattern. Replace All calls it after each edit.
	 */
	private char[] getCharText(StringBuffer sb) {
		if (cbKisNagyBetu.isSelected())
			return jtaSzoveg.getText().toCharArray();
		else
			return jtaSzoveg.getText().toLowerCase().toCharArray();

	}

	/**
	 * Runs one scan in one of four modes: no flag finds the next hit, osszes alone lists all hits,
	 * csere alone selects the next hit for replacement, and both flags replace every hit. It
	 * returns true only when a single-step mode stops on a hit; otherwise it runs to the end of
	 * the text and returns false. keresesInit guarantees that the search text is non-empty.
	 */
	public boolean kereses(boolean osszes, boolean csere) {
		int matchVege;
		int i;
		char[] cszoveg, cszavak;

		// Applies the replacement held back by the previous single-replace step before scanning,
		// so the text read below already includes it. A downward scan goes on after it.
		if (csereMehet != null) {
			jtaSzoveg.csere(csereMehet.getPozEleje(), csereMehet.getPozVege(), csereMehet.getLeiras());
			// Downward, the scan resumes right after the inserted text: replacing positions 4 to 6
			// with "xyz" resumes at 7. Upward, index already points before the match, so the edit
			// does not affect it.
			if (leptetes > 0)
				index = csereMehet.getPozEleje() + csereMehet.getLeiras().length();
			csereMehet = null;
		}
		// A case-insensitive search lowercases both the text and the pattern, so the offsets still
		// refer to the same characters.
		if (cbKisNagyBetu.isSelected()) {
			cszoveg = jtaSzoveg.getText().toCharArray();
			cszavak = Mindenes.getItem(cboxKeres).toCharArray();
		}
		else {
			cszoveg = jtaSzoveg.getText().toLowerCase().toCharArray();
			cszavak = Mindenes.getItem(cboxKeres).toLowerCase().toCharArray();
		}
		int szovegHossza = cszoveg.length;
		if (osszes && !csere) {
			// Reuses the results tab found by SzoKeresesVegeredmenyPanel.utvonal, or creates and
			// selects a new one. It then makes the output area visible and adds a new search
			// heading with the pattern and file path.
			int tpis = tpKimenetek.indexOfComponent(new TellaNexKimenetHasonlito(SzoKeresesVegeredmenyPanel.utvonal));
			if (tpis == -1) {
				szoKeresesVegeredmenyPanel = new SzoKeresesVegeredmenyPanel(tellaNex, tpKimenetek);
				tpKimenetek.add(Nyelv.get("SearchParameterDialog.SearchPanelTitle"), szoKeresesVegeredmenyPanel);
				tpKimenetek.setSelectedComponent(szoKeresesVegeredmenyPanel);
			}
			else {
				tpKimenetek.setSelectedIndex(tpis);
				szoKeresesVegeredmenyPanel = (SzoKeresesVegeredmenyPanel) tpKimenetek.getComponentAt(tpis);
			}
			if (!tpKimenetek.isKimenetLathato())
				tpKimenetek.setKimenetLathato(true);
			szoKeresesVegeredmenyPanel.addUjKereses(Mindenes.getItem(cboxKeres), jtaSzoveg.getFileUtvonal());
		}
		// The loop ends when index leaves the text at either end, in the direction given by
		// leptetes.
		while ((index < szovegHossza) && (index > -1)) {
			// A candidate must start with the first pattern character and fit inside the text. The
			// remaining characters are compared up to the first mismatch, so on a full match i
			// equals the pattern length and matchVege is the exclusive end.
			if (cszoveg[index] == cszavak[0] && index + cszavak.length - 1 < szovegHossza) {
				matchVege = index + 1;
				for (i = 1; i < cszavak.length; i++, matchVege++)
					if (cszoveg[matchVege] != cszavak[i])
						break;
				if (i == cszavak.length) {
					boolean elotteHatarolo = true;
					boolean utanaHatarolo = true;
					// In whole-word mode, the characters just before and after the match must be
					// absent or not Unicode identifier parts. For example, "ab" at position 1 in
					// "xab c" is rejected because 'x' precedes it.
					if (cbTeljesSzora.isSelected()) {
						elotteHatarolo = (index - 1 < 0) || (!Character.isUnicodeIdentifierPart(cszoveg[index - 1]));
						utanaHatarolo = (index + i >= szovegHossza) || (!Character.isUnicodeIdentifierPart(cszoveg[index + i]));
					}
					if (elotteHatarolo && utanaHatarolo) {
						if (osszes && !csere) {
							// Finds the line that holds the hit: back to the previous '\n' (then
							// one step past it) and forward to the next '\n' or the end. In
							// "ab\ncd ab" with the hit at 6 this gives 3 to 8, the line "cd ab".
							// The line is cut from the text as written, not the lowercased copy.
							int eleje;
							for (eleje = index; eleje > 0; eleje--)
								if (cszoveg[eleje] == '\n')
									break;
							if (eleje > 0)
								eleje++;
							int vege;
							for (vege = matchVege; vege < szovegHossza; vege++)
								if (cszoveg[vege] == '\n')
									break;
							szoKeresesVegeredmenyPanel.addUjSzo(new Szo(jtaSzoveg.getText().substring(eleje, vege), jtaSzoveg.getFileUtvonal(), index,
									matchVege));
						}
						else {
							if (!osszes && !csere) {
								// Selects the hit and moves index on from its start, so the next
								// call finds the following hit instead of the same one.
								jtaSzoveg.setKurzorPozicio(index);
								jtaSzoveg.setKijeloles(index, matchVege);
								index += leptetes;
								return true;
							}
							else {
								if (osszes && csere) {
									// Replace All edits the buffer directly and re-reads the text,
									// so later offsets refer to the changed text. A downward scan
									// then steps on after the replacement.
									StringBuffer sb = jtaSzoveg.getStringBufferText();
									sb.replace(index, matchVege, Mindenes.getItem(cboxCsere));
									cszoveg = getCharText(sb);
									szovegHossza = cszoveg.length;
									// Downward, index ends just past the replacement once the loop
									// adds its own step: replacing "ab" at 4 with "xyz" gives
									// 4+2+1 = 7. With an empty replacement, index stays at 4,
									// where the text after the removed match now begins.
									if (leptetes > 0)
										index += Mindenes.getItem(cboxCsere).length() - 1;
								}
								else {
									if (!osszes && csere) {
										// The hit is only selected here. The replacement is stored
										// in csereMehet and applied at the start of the next call.
										jtaSzoveg.setKurzorPozicio(index);
										jtaSzoveg.setKijeloles(index, matchVege);
										csereMehet = new Szo(Mindenes.getItem(cboxCsere), "", index, matchVege);
										index += leptetes;
										return true;
									}
								}
							}
						}
					}
				}
			}
			index += leptetes;
		}
		// Once the scan ends, Replace All calls osszesCsere, a replace step with no further hit
		// collapses the selection to the cursor, and Find All tells the results panel to show this
		// search.
		if (csere)
			if (osszes)
				jtaSzoveg.osszesCsere();
			else
				jtaSzoveg.setKijeloles(jtaSzoveg.getKurzorPozicio(), jtaSzoveg.getKurzorPozicio());
		else if (osszes)
			szoKeresesVegeredmenyPanel.showUtolsoKereses();
		return false;
	}

	public void csereReset() {
		csereMehet = null;
	}

	/**
	 * A downward scan starts at 0 with step 1. An upward scan starts at the last character with
	 * step -1, or at 0 for an empty text, where the scan loop then does not run.
	 */
	public void keresesReset() {
		if (rbKeresesLefele.isSelected()) {
			index = 0;
			leptetes = 1;
		}
		else {
			index = jtaSzoveg.getText().length() - 1;
			if (index < 0) {
				index = 0;
			}
			leptetes = -1;
		}
		// Starting from the cursor overrides the direction's default start but keeps the step
		// direction; upward from the end of the text it starts at the last char.
		if (cbKurzortol.isSelected()) {
			index = jtaSzoveg.getKurzorPozicio();
			if (leptetes < 0 && index == jtaSzoveg.getText().length())
				index--;
		}
	}

	/**
	 * An empty search text stops here with false and changes nothing. Otherwise the combo lists
	 * are synchronised, the companion dialog gets the mode and texts, a replace drops any pending
	 * replacement, the settings are saved, the dialog is hidden and the scan position is reset.
	 */
	private boolean keresesInit(boolean csere) {
		if (Mindenes.getItem(cboxKeres).equals("")) {
			return false;
		}
		Mindenes.comboBoxListaSzinkronizalas(cboxKeres);
		if (csere) {
			Mindenes.comboBoxListaSzinkronizalas(cboxCsere);
			szoKeresesDialog.setUzemmod(SzoKeresesDialog.CSERE, Mindenes.getItem(cboxKeres), Mindenes.getItem(cboxCsere));
			csereReset();
		}
		else {
			szoKeresesDialog.setUzemmod(SzoKeresesDialog.KERESES, Mindenes.getItem(cboxKeres), "");
		}
		eltuntet();
		this.setVisible(false);
		keresesReset();
		return true;
	}

	/**
	 * Copies the saved histories and options from Beallitasok into the controls and drops any
	 * pending replacement. eltuntet does the reverse.
	 */
	public void megjelenit() {
		Mindenes.setComboBoxLista(cboxKeres, Beallitasok.kereses);
		Mindenes.setComboBoxLista(cboxCsere, Beallitasok.keresesCsere);
		cbKurzortol.setSelected(Beallitasok.keresesKurzortol);
		cbKisNagyBetu.setSelected(Beallitasok.keresesKisNagyBetu);
		cbTeljesSzora.setSelected(Beallitasok.keresesTeljesSzora);
		if (Beallitasok.keresesLefele)
			rbKeresesLefele.setSelected(true);
		else
			rbKeresesFelfele.setSelected(true);
		if (csereMehet != null)
			csereMehet = null;
	}

	/**
	 * Writes the controls back into Beallitasok and saves them with kimentes. Every path that
	 * hides the dialog calls this first, so the next opening shows the same state.
	 */
	public void eltuntet() {
		Beallitasok.kereses = Mindenes.getComboBoxLista(cboxKeres);
		Beallitasok.keresesCsere = Mindenes.getComboBoxLista(cboxCsere);
		Beallitasok.keresesKurzortol = cbKurzortol.isSelected();
		Beallitasok.keresesKisNagyBetu = cbKisNagyBetu.isSelected();
		Beallitasok.keresesTeljesSzora = cbTeljesSzora.isSelected();
		Beallitasok.keresesLefele = rbKeresesLefele.isSelected();
		Beallitasok.kimentes();
	}

	/**
	 * Error box naming the search text, shown when a find or replace step finds no hit.
	 */
	private void nincsIlyenSzo() {
		JOptionPane.showConfirmDialog(tellaNex, Nyelv.get("SearchParameterDialog.ErrorFindText", Mindenes.getItem(cboxKeres)), Nyelv
				.get("SearchParameterDialog.ErrorFindTitle"), JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * Enter in the search field acts as Find, and Enter in the replace field acts as Replace.
	 */
	public void keyPressed(KeyEvent e) {
		Object obj = e.getSource();
		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			if (obj == cboxKeres.getEditor().getEditorComponent())
				actionPerformed(new ActionEvent(btSzovegKeres, 0, ""));
			else if (obj == cboxCsere.getEditor().getEditorComponent())
				actionPerformed(new ActionEvent(btSzovegCsere, 0, ""));
		}
	}

	/**
	 * Required by KeyListener; only key presses are handled.
	 */
	public void keyTyped(KeyEvent e) {
	}

	public void keyReleased(KeyEvent e) {

	}

	/**
	 * Find and Replace show the companion dialog after a hit and the error box otherwise. Find All
	 * and Replace All report nothing here, and no button does anything when keresesInit rejects an
	 * empty search text.
	 */
	public void actionPerformed(ActionEvent ae) {
		Object obj = ae.getSource();

		if (obj == btMegsem) {
			eltuntet();
			this.setVisible(false);
		}
		else if (obj == btSegitseg) {
			// Opens the help page for text search and replace.
			new HtmlNezoDialog(this, "html/index.html", "szovegkeresesecsereje.html");
		}
		else if (obj == btSzovegKeres) {
			if (keresesInit(false))
				if (kereses(false, false))
					szoKeresesDialog.megjelenit();
				else
					nincsIlyenSzo();
		}
		else if (obj == btOsszKeres) {
			if (keresesInit(false))
				kereses(true, false);
		}
		else if (obj == btSzovegCsere) {
			if( keresesInit(true) )
				if( kereses( false, true ) )
					szoKeresesDialog.megjelenit();
				else
					nincsIlyenSzo();
		}
		else if( obj == btOsszCsere ) {
			if( keresesInit(true) )
				kereses( true, true );
		}
	}

	/**
	 * An Escape press that reaches the dialog itself saves the settings and hides it, as the
	 * root-pane binding does.
	 */
	protected void processKeyEvent( KeyEvent ke ) {
		super.processKeyEvent(ke);
		if( ke.getID() == KeyEvent.KEY_PRESSED && ke.getKeyCode() == KeyEvent.VK_ESCAPE ) {
			eltuntet();
			this.setVisible( false );
		}
	}

	/**
	 * Focus starts in the search field when the window opens, and closing the window saves the
	 * settings and hides the dialog.
	 */
	protected void processWindowEvent( WindowEvent we ) {
		if( we.getID() == WindowEvent.WINDOW_OPENED ) {
			cboxKeres.requestFocus();
		}
		else if( we.getID() == WindowEvent.WINDOW_CLOSING ) {
			eltuntet();
			this.setVisible( false );
		}
	}
}
