/*
 * Modal Swing dialog that lists editor tabs as check boxes so the user can pick files to save or
 * close. The owner frame, cast to TellaNex, does the actual saving and closing.
 * showFileMentesDialog fills the list from the tabbed pane, then blocks until the dialog hides and
 * returns valasz, which only the OK paths set to true. In MENTES mode only modified tabs appear,
 * already checked; in close mode every tab appears, unchecked. Closing can take two steps: the
 * first OK gathers checked tabs with unsaved changes into a second list and switches uzemmod, and
 * the second OK saves the ones still checked there before closing.
 */
package eltetra;

import tellanex.TellaNex;
import tellanex.Nyelv;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;

import calvovan.tabpanel.TellaNexFile;

/**
 * Holds two check box panels: pnNevek for the first list and pnNevekBezarNemMentett for the second
 * list that closing may need.
 */
public class FileMentesDialog extends JDialog implements ActionListener {
	JPanel panel = new JPanel();
	BorderLayout borderLayout = new BorderLayout();
	JPanel pnGombok = new JPanel();
	JButton btOsszes = new JButton();
	JButton btEgySem = new JButton();
	JButton btOk = new JButton();
	JButton btMegsem = new JButton();
	JScrollPane spNevek = new JScrollPane();
	JPanel pnNevek = new JPanel();
	JPanel pnNevekBezarNemMentett = new JPanel();
	GridLayout gridLayout = new GridLayout();
	GridLayout gridLayout2 = new GridLayout();
	private TellaNex tellaNex;
	private JTabbedPane tpSzerkesztok;
	/**
	 * Stays false unless an OK path ends the dialog, so Cancel, Escape or the window close button
	 * all yield false.
	 */
	private boolean valasz = false;
	/**
	 * Starts as MENTES or BEZARAS and may change to BEZARASNEMMENTETT during a close, which
	 * changes what mindBeallit, ok and the help button act on.
	 */
	private int uzemmod;

	public static final int MENTES = 1;
	public static final int BEZARAS = 2;
	/**
	 * Private because callers only pass the first two modes; the dialog enters this one itself.
	 */
	private static final int BEZARASNEMMENTETT = 3;
	JButton btSegitseg = new JButton();

	/**
	 * The frame must be a TellaNex, because it is cast and then used to save, close and position
	 * against.
	 */
	public FileMentesDialog(Frame frame, JTabbedPane tpSzerkesztok, int uzemmod) {
		// Modal with an empty title; showFileMentesDialog sets the title once the mode is known.
		super(frame, "", true);
		frame.repaint();
		this.tellaNex = (TellaNex) frame;
		this.tpSzerkesztok = tpSzerkesztok;
		this.uzemmod = uzemmod;
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public FileMentesDialog() {
		this(null, null, MENTES);
	}

	void jbInit() throws Exception {
		panel.setLayout(borderLayout);
		borderLayout.setHgap(4);
		borderLayout.setVgap(4);

		btSegitseg.setIcon(TellaNex.iIdea);
		btSegitseg.setMargin(new Insets(0, 0, 0, 0));
		btSegitseg.addActionListener(this);

		Nyelv.set(btOk, "Ok");
		Nyelv.set(btOsszes, "FileSaveDialog.All");
		Nyelv.set(btEgySem, "FileSaveDialog.None");
		Nyelv.set(btMegsem, "Cancel");
		// Gives all three text buttons the preferred size of the Cancel button so they line up,
		// which only works after the localized texts are set.
		Dimension ps = btMegsem.getPreferredSize();
		btOsszes.setPreferredSize(ps);
		btEgySem.setPreferredSize(ps);
		btOk.setPreferredSize(ps);
		spNevek.getViewport().add(pnNevek, null);
		pnNevek.setLayout(gridLayout);
		pnNevekBezarNemMentett.setLayout(gridLayout2);
		this.getContentPane().add(panel);
		panel.add(pnGombok, BorderLayout.SOUTH);
		pnGombok.add(btOsszes, null);
		pnGombok.add(btEgySem, null);
		pnGombok.add(btOk, null);
		pnGombok.add(btMegsem, null);
		pnGombok.add(btSegitseg, null);
		panel.add(spNevek, BorderLayout.CENTER);
		btOsszes.addActionListener(this);
		btEgySem.addActionListener(this);
		btOk.addActionListener(this);
		btMegsem.addActionListener(this);
		// Key events go to the focused button or box, not to processKeyEvent, so Escape is bound here.
		getRootPane().registerKeyboardAction(e -> setVisible(false),
				KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
	}

	/**
	 * megjelenítő rutin Ablak megjelenítése, majd várakozás felhasználó
	 * bezáráására és válasz (akarta-e az editorban lévő fájlok
	 * mentését.
	 */

	public boolean showFileMentesDialog() {
		switch (uzemmod) {
			case MENTES :
				this.setTitle(Nyelv.get("FileSaveDialog.Title"));
				break;
			default :
				this.setTitle(Nyelv.get("FileSaveDialog.CloseTitle"));
				break;
		}

		TellaNexFile fAktualis;
		JCheckBox ckbFile;
		int nErtek = 0;
		boolean bSelected;
		for (int i = 0; i < tpSzerkesztok.getTabCount(); i++) {
			fAktualis = (TellaNexFile) tpSzerkesztok.getComponentAt(i);
			bSelected = false;
			// Only save mode pre-checks, and only modified files.
			if (fAktualis.isModosult() && uzemmod == MENTES) {
				bSelected = true;
			}

			// Example: three tabs with two modified give two checked boxes in save mode, but three
			// unchecked boxes in close mode.
			if (fAktualis.isModosult() || uzemmod != MENTES) {
				ckbFile = new JCheckBox(fAktualis.getFileUtvonal(), bSelected);
				pnNevek.add(ckbFile);
				nErtek++;
			}
		}
		// With nothing to list (save mode with no modified tabs, or no tabs at all) the dialog is
		// never shown and the call counts as confirmed.
		if (nErtek == 0) {
			return true;
		}

		// One column and one row per check box, so the grid stacks the paths vertically.
		gridLayout.setColumns(1);
		gridLayout.setRows(nErtek);

		// Packs to the preferred size, then clamps width and height separately to the screen size
		// so a long path cannot push the dialog off screen.
		this.pack();
		int x = getToolkit().getScreenSize().width;
		if (getWidth() > x) {
			this.setSize(x, this.getHeight());
		}

		int y = getToolkit().getScreenSize().height;
		if (getHeight() > y) {
			this.setSize(this.getWidth(), y);
		}

		this.setLocationRelativeTo(tellaNex);
		this.setResizable(false);
		// The dialog is modal, so this call blocks until ok, Cancel or Escape hides it.
		this.setVisible(true);

		//most itt várakozik, amilyent a felhasználó mond
		return valasz;
	}

	/**
	 * In the second close step the All/None buttons act on the unsaved-files list, not the first
	 * list.
	 */
	private void mindBeallit(boolean lenyom) {
		JCheckBox jcbAct;
		if (uzemmod == BEZARASNEMMENTETT) {
			for (int i = 0; i < pnNevekBezarNemMentett.getComponentCount(); i++) {
				jcbAct = (JCheckBox) pnNevekBezarNemMentett.getComponent(i);
				jcbAct.getModel().setSelected(lenyom);
			}

		} else {
			for (int i = 0; i < pnNevek.getComponentCount(); i++) {
				jcbAct = (JCheckBox) pnNevek.getComponent(i);
				jcbAct.getModel().setSelected(lenyom);
			}
		}
	}

	/**
	 * Sends each checked path from the first list to the frame, to be saved in save mode or else
	 * closed with false as the second argument; the label text is the path that identifies the
	 * file.
	 */
	private void fileokAction() {
		JCheckBox ckbFile;
		for (int i = 0; i < pnNevek.getComponentCount(); i++) {
			ckbFile = (JCheckBox) pnNevek.getComponent(i);
			if (ckbFile.getModel().isSelected()) {
				if (uzemmod == MENTES) {
					tellaNex.fileMentes(ckbFile.getText());
				} else {
					tellaNex.fileBezar(ckbFile.getText(), false);
				}
			}
		}
	}

	private void ok() {
		TellaNexFile fAktualis;
		if (uzemmod == MENTES) {
			fileokAction();

			valasz = true;
			this.setVisible(false);
		} else if (uzemmod == BEZARAS) {
			JCheckBox ckbFile;
			int nErtek = 0;
			for (int i = 0; i < pnNevek.getComponentCount(); i++) {
				// The index of a check box matches its tab index because close mode adds a box for
				// every tab in tab order.
				fAktualis = (TellaNexFile) tpSzerkesztok.getComponentAt(i);
				ckbFile = (JCheckBox) pnNevek.getComponent(i);
				if (ckbFile.getModel().isSelected() && fAktualis.isModosult()) {
					pnNevekBezarNemMentett.add(new JCheckBox(fAktualis.getFileUtvonal(), true));
					nErtek++;
				}
			}
			//üres volt a lista?

			if (nErtek == 0) {
				fileokAction();

				valasz = true;
				this.setVisible(false);
				return;
			}

			setTitle(Nyelv.get("FileSaveDialog.CloseSaveTitle"));

			// Swaps the scroll pane's view to the unsaved-files list and repacks; the dialog stays
			// open so that the next OK takes the branch for the new mode.
			spNevek.getViewport().remove(pnNevek);
			spNevek.getViewport().add(pnNevekBezarNemMentett, null);
			gridLayout2.setColumns(1);
			gridLayout2.setRows(nErtek);

			this.pack();
			this.setLocationRelativeTo(tellaNex);
			uzemmod = BEZARASNEMMENTETT;
		} else if (uzemmod == BEZARASNEMMENTETT) {
			//mindegyiket megnézzük 
			JCheckBox ckbFile;
			// Saves the files still checked here first, then closes everything checked in the
			// first list, so unchecked unsaved files are closed without saving.
			for (int i = 0; i < pnNevekBezarNemMentett.getComponentCount(); i++) {
				ckbFile = (JCheckBox) pnNevekBezarNemMentett.getComponent(i);
				if (ckbFile.getModel().isSelected()) {
					tellaNex.fileMentes(ckbFile.getText());
				}
			}
			fileokAction();

			valasz = true;
			this.setVisible(false);
		}

	}

	public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();
		if (o == btOsszes) {
			mindBeallit(true);
		} else if (o == btEgySem) {
			mindBeallit(false);
		} else if (o == btOk) {
			ok();
		} else if (o == btMegsem) {
			this.setVisible(false);
		} else if (o == btSegitseg) {
			// The help page depends on the mode, so both close steps open the page about closing
			// files.
			if (uzemmod == MENTES) {
				new HtmlNezoDialog(this, "html/index.html", "kilepes.html");
			} else {
				new HtmlNezoDialog(this, "html/index.html", "fajlokbezarasa.html");
			}

		}
	}

	/**
	 * Also hides on Escape when the dialog itself receives the key event, the same as Cancel.
	 */
	protected void processKeyEvent(KeyEvent e) {
		super.processKeyEvent(e);
		if (e.getID() == KeyEvent.KEY_PRESSED) {
			if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
				this.setVisible(false); //ugyanaz mint a gombok
			}
		}
	}
}
