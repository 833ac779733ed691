/*
 * A modal Swing dialog for editing Alt-key insert snippets, each a key character, a description, a
 * text and a cursor offset, and for inserting one into the current editor. The static altSorok
 * list is read from AltBeilleszto.properties in the settings directory when the class loads. Each
 * dialog then re-reads the file into a table and into a working copy, altSorBejegyzesek, whose
 * entries are separate objects, so edits stay out of altSorok until kimentes writes the file and
 * hands the working copy over. Selecting a row loads its text and cursor into the embedded editor,
 * and editor changes are written back into the selected entry.
 */
package eltetra.beallitasok;

import eltetra.HtmlNezoDialog;

import tellanex.Beallitasok;
import tellanex.TellaNex;
import tellanex.Mindenes;
import tellanex.Nyelv;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import calvovan.szoveg.JavaTextArea;
import calvovan.szoveg.KurzorListener;
import calvovan.szoveg.SzovegListener;

public class AltBeillesztoDialog extends JDialog
	implements ActionListener,
			ListSelectionListener,
			KurzorListener,
			SzovegListener,
			KeyListener,
			MouseListener {
	JPanel panel = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel pnEszak = new JPanel();
	BorderLayout borderLayout2 = new BorderLayout();
	JPanel pnTablaGombok = new JPanel();
	JButton btUj = new JButton();
	JButton btSzerkesztes = new JButton();
	JButton btTorles = new JButton();
	JScrollPane spTabla = new JScrollPane();
	JTable tbAlt = new JTable();
	/**
	 * Its rows are kept in the same order and at the same indexes as altSorBejegyzesek, so a
	 * selected row index addresses both.
	 */
	DefaultTableModel tbModel;
	FlowLayout flowLayout1 = new FlowLayout();
	JPanel pnSzoveg = new JPanel();
	JLabel lbSzoveg = new JLabel();
	BorderLayout borderLayout3 = new BorderLayout();
	private JavaTextArea jtaSzoveg = new JavaTextArea(null, "");
	/**
	 * False while altSorSzinkronizacio loads an entry into the editor, so caret moves caused by
	 * that load are not stored as the entry's cursor.
	 */
	private boolean kurzorListenerMehet = true;
	/**
	 * Working copy sorted by AltSor.compareTo. Cancel drops it; OK or Insert saves it and makes it
	 * altSorok.
	 */
	private Vector altSorBejegyzesek = new Vector();
	/**
	 * Shared by every dialog; kimentes replaces it with the working vector itself rather than a
	 * copy.
	 */
	public static Vector altSorok = new Vector();
	private static final String SORVEG = Beallitasok.SORVEG;
	private static final char MEGJEGYZES = '#';
	private static final char SEP = '=';
	private static final String ALTBEILLESZTO = "AltBeilleszto.properties";
	JPanel pnDel = new JPanel();
	BorderLayout borderLayout4 = new BorderLayout();
	JPanel pnBeilleszt = new JPanel();
	JButton btBeilleszt = new JButton();
	JButton btMegsem = new JButton();
	JButton btOk = new JButton();
	JPanel pnGombok = new JPanel();
	FlowLayout flowLayout2 = new FlowLayout();
	private TellaNex tellaNex;
	JButton btSegitseg = new JButton();

	static{
		// Fills altSorok once at class load, with no table or copy to update.
		betoltes(null, null);
	}

	/**
	 * Konstruktor
	 * @param tellaNex tellanex ablak, melyre a JDialog illeszkedik.
	 */
	public AltBeillesztoDialog(TellaNex tellaNex){
		// The dialog is modal, so setVisible(true) at the end blocks until the dialog is hidden.
		super(tellaNex, Nyelv.get("AltInsertDialog.Title"), true);
		this.tellaNex = tellaNex;
		enableInputMethods(true);
		try{
			// jbInit must run first because it creates tbModel, which listAlt fills; setVisible
			// comes last because it blocks.
			jbInit();
			pack();
			listAlt();
			setLocationRelativeTo(tellaNex);
			setVisible(true);
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
	public AltBeillesztoDialog(){
		this(null);
	}
	/**
	 * Komponensek, layoutok feltöltése
	 * @exception Exception Gond van.
	 */
	void jbInit() throws Exception{
		panel.setLayout(borderLayout1);
		pnEszak.setLayout(borderLayout2);
		pnTablaGombok.setLayout(flowLayout1);
		flowLayout1.setAlignment(FlowLayout.LEFT);
		pnSzoveg.setLayout(borderLayout3);
		jtaSzoveg.setPreferredSize(new Dimension(350, 140));
		pnDel.setLayout(borderLayout4);
		Nyelv.set(btUj, "AltInsertDialog.New");
		Nyelv.set(btSzerkesztes, "AltInsertDialog.Edit");
		Nyelv.set(btTorles, "AltInsertDialog.Delete");
		Nyelv.set(btBeilleszt, "AltInsertDialog.Insert");
		Nyelv.set(btMegsem, "Cancel");
		Nyelv.set(btOk , "Ok");
		lbSzoveg.setText(Nyelv.get("AltInsertDialog.Text"));
		btMegsem.addActionListener(this);
		btBeilleszt.addActionListener(this);
		// Insert is enabled only when the main window's current file is an editable JavaTextArea;
		// beilleszt checks the same condition.
		btBeilleszt.setEnabled(
				(
				tellaNex.getAktualisFile() instanceof JavaTextArea)
				&&
				(
				((JavaTextArea)tellaNex.getAktualisFile()).isSzerkesztheto()
				));
		btOk.addActionListener(this);
		btSegitseg.setIcon(TellaNex.iIdea);
		btSegitseg.setMargin(new Insets(0,0,0,0));
		btSegitseg.addActionListener(this);
		pnGombok.setLayout(flowLayout2);
		flowLayout2.setAlignment(FlowLayout.RIGHT);
		this.getContentPane().add(panel);
		panel.add(pnEszak, BorderLayout.NORTH);
		pnEszak.add(pnTablaGombok, BorderLayout.SOUTH);
		pnTablaGombok.add(btUj, null);
		pnTablaGombok.add(btSzerkesztes, null);
		pnTablaGombok.add(btTorles, null);
		pnEszak.add(spTabla, BorderLayout.CENTER);
		panel.add(pnSzoveg, BorderLayout.CENTER);
		pnSzoveg.add(lbSzoveg, BorderLayout.NORTH);
		pnSzoveg.add(jtaSzoveg, BorderLayout.CENTER);
		panel.add(pnDel, BorderLayout.SOUTH);
		pnDel.add(pnBeilleszt, BorderLayout.WEST);
		pnBeilleszt.add(btBeilleszt, null);
		pnDel.add(pnGombok, BorderLayout.CENTER);
		pnGombok.add(btOk, null);
		pnGombok.add(btMegsem, null);
		pnGombok.add(btSegitseg, null);
		jtaSzoveg.setFelpattanoMenu(false);
		jtaSzoveg.setOldalSzelessegMegmutathato(false);
		jtaSzoveg.setStatuszLatszik(false);
		// The path's extension picks the highlighting; szintakszisSzinkronizacio switches it
		// between this and "html.html".
		jtaSzoveg.setFileUtvonal("java.java");
		jtaSzoveg.setKurzorMindigLatszik(true);
		jtaSzoveg.addKurzorListener(this);
		jtaSzoveg.addSzovegListener(this);
		spTabla.getViewport().add(tbAlt, null);
		// Cells are read-only; entries change only through AltSorDialog and the editor below.
		tbModel= new DefaultTableModel(){
			  public boolean isCellEditable(int row, int column){
					return false;
				}
			};
		tbAlt.setModel(tbModel);
		tbAlt.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		spTabla.setPreferredSize(new Dimension(350, 140));
		tbAlt.getSelectionModel().addListSelectionListener(this);
		tbAlt.addKeyListener(this);
		tbAlt.addMouseListener(this);
		btUj.addActionListener(this);
		btSzerkesztes.addActionListener(this);
		btTorles.addActionListener(this);
		// Key events go to the focused table, text or button, not to processKeyEvent, so Escape is bound here.
		getRootPane().registerKeyboardAction(e -> setVisible(false),
				KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
		// Everything starts disabled; WINDOW_OPENED enables it if the table has rows, and
		// addAltSor does when the first row is added.
		setComponentEnabled(false);
	}
	/**
	 * Betölti a beillesztőkből álló vektort fájlból.
	 */
	public static void betoltes(DefaultTableModel tm, Vector ts){
		// A record builds up over several lines; these sentinels mark fields not yet read, and a
		// record is stored once all four are set, in any order.
		char alt = (char)65535; //ki nem adhato karakter
		String leiras = null;
		String szoveg = null;
		int kurzor = -1;
		try{
			// Cleared first so that loading again replaces the list instead of appending to it.
			altSorok.removeAllElements();
			BufferedInputStream bis = new BufferedInputStream(
			new FileInputStream (Beallitasok.getBeallitasokUtvonala()+ ALTBEILLESZTO));
			// The whole file is read with one read call sized by available().
			byte[] data = new byte[bis.available()];
			bis.read(data, 0, data.length);
			bis.close();
			String file = Mindenes.stringKonvertalas(new String(data, 0, data.length), false);
			// StringTokenizer returns no empty tokens, so blank lines are skipped, including blank
			// lines inside a SZOVEG body.
			StringTokenizer st = new StringTokenizer(file, "\n", false);
			for (int i = 0; st.hasMoreTokens(); i++){ //sorok miatt...
				String sor=st.nextToken();
				int pos;
				// Only a line starting with '#' is a comment; a '#' inside a key line is part of its
				// value. Lines of a SZOVEG body are read by the loop below and keep any '#'.
				if ((pos = sor.indexOf(MEGJEGYZES)) == 0){
					// substring(0, 0) leaves an empty line that matches no key below.
					sor = sor.substring(0, pos);
				}
				// An empty ALT+ value makes charAt(0) throw; the catch leaves alt unset, so that
				// record does not complete on this key.
				if (Beallitasok.isKulcs(sor, "ALT+"))
				try{
					alt=Beallitasok.getString(sor).charAt(0);
				}
				catch(Exception e){}

				else if(Beallitasok.isKulcs(sor, "LEIRAS"))
					leiras=Beallitasok.getString(sor);

				else if(sor.startsWith("SZOVEG:")){
					// The body starts on the next line and runs up to the first '\f'. For example,
					// the lines "for(){" and "}\f" give "for(){\n}". If no '\f' comes before the
					// file ends, the last line is kept whole.
					if (st.hasMoreTokens())sor=st.nextToken();
					StringBuffer sb = new StringBuffer("");
					while ((pos = sor.indexOf('\f'))<0 && st.hasMoreTokens()){
						sb.append(sor+"\n");
						if (st.hasMoreTokens())sor=st.nextToken();
					}
					if (pos < 0){
						sb.append(sor);
					}
					else{
						sb.append(sor.substring(0, pos));
					}
					szoveg = sb.toString();
				}

				else if(Beallitasok.isKulcs(sor, "KURZOR")){
					kurzor = Beallitasok.getInteger(sor);
					if (kurzor<0){
						kurzor = 0;
					}
				}
				// Inserted before the first entry that is not smaller, so the list stays sorted;
				// the fields are then reset for the next record.
				if ( alt != (char)65535
						&&
						kurzor != -1
						&& leiras != null
						&& szoveg != null){
					int l = 0;
					AltSor altSor = new AltSor(alt, leiras, szoveg, kurzor);
					for(; l < altSorok.size()
						&& ((AltSor)altSorok.get(l)).compareTo(altSor) < 0;
						l++);
					altSorok.insertElementAt(altSor, l);
					alt = (char)65535;
					kurzor = -1;
					leiras = null;
					szoveg = null;
				}
			}
		}
		catch(Exception k){
			// Defaults are used only when the file is missing. If the file exists but reading
			// fails, altSorok keeps whatever was parsed before the failure.
			if (!(new File(Beallitasok.getBeallitasokUtvonala()+ ALTBEILLESZTO)).exists()){
				altSorok.removeAllElements();

				// Cursor offsets index into the text: in "class  {" offset 6 falls between the two
				// spaces, and in the for template offset 17 lands just after "i<".
				altSorok.add(new AltSor('c', "class",
							"class  {\n  \n}", 6));
				altSorok.add(new AltSor('d', "doc comment",
							"/*\n *\n *\n *\n *\n *\n */", 2));
				altSorok.add(new AltSor('f', "for",
							"for (int i=0 ; i<; i++){\n  \n}", 17));
				altSorok.add(new AltSor('s', "switch",
							"switch(){\n  case : break;\n}", 7));
				altSorok.add(new AltSor('p', "println",
							"System.out.println(\"\");", 20));
				altSorok.add(new AltSor('t', "try",
							"try{\n  \n}catch(Exception exc){\n" +
							"  exc.printStackTrace();\n}", 7));
				altSorok.add(new AltSor('W', "do while",
							"do{\n  \n}while();", 14));
				altSorok.add(new AltSor('w', "while",
							"while(){\n  \n}", 6));
			}
		}
		// The table is emptied and refilled in list order. After k rows have been added the row
		// count equals k, so each row goes through insertRow at the end.
		if (tm != null){
			while (tm.getRowCount() > 0){
				tm.removeRow(0);
			}			
			for ( int k = 0; k < altSorok.size(); k++){
				if (k <= tm.getRowCount()){
					tm.insertRow(k, ((AltSor)altSorok.get(k)).getSor());
				}
				else{
					tm.addRow(((AltSor)altSorok.get(k)).getSor());
				}
			}
		}
		// ts receives new AltSor objects, so the dialog's edits to them leave altSorok untouched.
		if (ts != null){
			ts.removeAllElements();
			for ( int k = 0; k < altSorok.size(); k++){
				AltSor s = (AltSor)altSorok.get(k);
				ts.add(new AltSor(
							s.getKarakter(),
							s.getLeiras(),
							s.getSzoveg(),
							s.getKurzor()
							));
			}
		}
	}
	/**
	 * Beállítás mentése.
	 */
	private void kimentes(){
		try{
			// Writes the layout betoltes parses: ALT+=, LEIRAS= and KURZOR= lines, then "SZOVEG:"
			// with the body on the following lines ending in '\f'.
			FileWriter bw = new FileWriter(Beallitasok.getBeallitasokUtvonala()+ ALTBEILLESZTO);
			bw.write("#"+"Free Java Alt beillesztő adatait tartalmazó fájl."+SORVEG);
			bw.write("#"+"Az értékek kötött sorrendűek."+SORVEG);
			bw.write("#"+"Ne változtassa meg a tartalmát, ha nem ért hozzá!"+
						SORVEG+SORVEG);
			for (int i=0; i < altSorBejegyzesek.size(); i++){
				AltSor altSor = (AltSor)altSorBejegyzesek.get(i);
				bw.write(
				"ALT+" +"="+altSor.getKarakter()+SORVEG);
				bw.write(
				"LEIRAS" +"="+altSor.getLeiras()+SORVEG);
				
				bw.write(
				"KURZOR"+"="+altSor.getKurzor()+SORVEG);
				bw.write("SZOVEG" + ":" +
						SORVEG
						+ Mindenes.stringKonvertalasMenteskor(altSor.getSzoveg())
						+"\f"
						+ SORVEG+SORVEG
						);
			}
			bw.close();
		}
		catch(Exception e){
		}
		// This runs even if writing threw, and from then on altSorok and the working copy are the
		// same vector.
		altSorok = altSorBejegyzesek;
	}
	/**
	 * Felveszi az oszlopokat, és a beillesztőket kiírja a JTable-be.
	 */
	private void listAlt(){
		tbModel.addColumn("Alt +");
		tbModel.addColumn(Nyelv.get("AltInsertDialog.Description"));
		tbAlt.getColumnModel().getColumn(0).setMaxWidth(400);
		tbAlt.getColumnModel().getColumn(0).setMinWidth(80);
		tbAlt.getColumnModel().getColumn(0).setMinWidth(10);
		// Re-reads the file, refreshing altSorok, filling the table and building the working copy.
		betoltes(tbModel, altSorBejegyzesek);
	}
	/**
	 * Be, illetve kikapcsolja az itemeket, a szöveges részt is.
	 * @param tf true: bekapcsolás, false: kikapcsolás.
	 */
	private void setComponentEnabled(boolean tf){
		btSzerkesztes.setEnabled(tf);
		btTorles.setEnabled(tf);
		jtaSzoveg.setEnabled(tf);
		jtaSzoveg.setSzerkesztheto(tf);
		// When disabling, the editor is also cleared so it shows no stale snippet.
		if (!tf){
			jtaSzoveg.setText("");
			jtaSzoveg.ujraRajzolas(true);
		}
	}
	/**
	 * Rendezett beillesztés. 
	 * @param aS altSor.
	 */
	private void rendezveAdd(AltSor aS){
		int i = 0;
		// Linear scan to the first entry not smaller than aS; for keys a and c, a new b gets i =
		// 1. The table row is inserted at the same index to keep both in step.
		for(; i < altSorBejegyzesek.size() && 
			((AltSor)altSorBejegyzesek.get(i)).compareTo(aS) < 0; i++);
		
		altSorBejegyzesek.insertElementAt(aS, i);
		if (i <= tbModel.getRowCount()){
			tbModel.insertRow(i, aS.getSor());
		}
		else{
			tbModel.addRow(aS.getSor());
		}
	}
	/**
	 * Hozzáadja az AltSort a vektorhoz. 
	 * Ha már benne volt, a régit eltávolítja.
	 */
	private void addAltSor(AltSor aS){
		// indexOf uses AltSor.equals, which compares only the key character, so an entry with the
		// same key is replaced, not duplicated.
		int i = altSorBejegyzesek.indexOf(aS);
		if (i<0){
			rendezveAdd(aS);
		}
		else {
			altSorBejegyzesek.remove(i);
			tbModel.removeRow(i);
			rendezveAdd(aS);
		}
		// A row count of 1 means the list was empty before this add, so the controls are switched
		// on.
		if (tbModel.getRowCount() == 1){
			setComponentEnabled(true);
		}
		if ((i=altSorBejegyzesek.indexOf(aS))>=0){
			tbAlt.setRowSelectionInterval(i ,i );
		}
	}
	/**
	 * A dialógus segítségevel bevitel...
	 */
	private void uj(){
		AltSor aS;
		// showSorDialog returns null when nothing is to be added; otherwise the new entry is
		// added, selected and loaded into the editor.
		if ((aS = (new AltSorDialog(this)).
					showSorDialog(null, altSorBejegyzesek)) != null){
			addAltSor(aS);
			altSorSzinkronizacio();
			jtaSzoveg.requestFocus();
		}
	}
	/**
	 * Megnyitja a szerkesztő dialógust.
	 */
	private void szerkeszt(){
		// Uses the selected row to look up the working copy entry to edit.
		AltSor kijeloltAltSor = (AltSor)altSorBejegyzesek.get(tbAlt.getSelectedRow());
		AltSor aS;
		if ((aS = (new AltSorDialog(this)).
					showSorDialog(kijeloltAltSor, altSorBejegyzesek)) != null){
			addAltSor(aS);
			altSorSzinkronizacio();
		}
	}
	/**
	 * Törlés.
	 */
	private void torles(){
		String options[] = {Nyelv.get("Yes"),Nyelv.get("Cancel")};
		int sor = tbAlt.getSelectedRow();
		if (JOptionPane.showOptionDialog(this, Nyelv.get(
					"AltInsertDialog.DeleteText",
					tbModel.getValueAt(sor, 0),
					tbModel.getValueAt(sor, 1)),
					Nyelv.get("AltInsertDialog.DeleteTitle"),
					JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE,
					null,options,options[0]) == 0 ){

			// The selected row is read again after the confirmation dialog closes. The next
			// selection stays at the same index if that index still exists, otherwise moves to the
			// last row.
			tbModel.removeRow((sor = tbAlt.getSelectedRow()));
			altSorBejegyzesek.remove(sor);
			if (tbModel.getRowCount()==0){
				setComponentEnabled(false);
			}
			else if (sor<tbModel.getRowCount()){
				tbAlt.setRowSelectionInterval(sor ,sor );
			}
			else{
				tbAlt.setRowSelectionInterval(tbAlt.getRowCount()-1 ,tbAlt.getRowCount()-1 );
			}
			altSorSzinkronizacio();
		}
	}
	/**
	 * A kurzor módosulásáról értesíti a listát.
	 * @param kurzor kurzor helye.
	 */
	public void kurzorModosult(int sor, int oszlop, int kurzor){
		// Stores the caret offset into the selected entry, unless altSorSzinkronizacio is loading
		// text.
		if (!kurzorListenerMehet)return;
		int i;
		if ((i =tbAlt.getSelectedRow()) >= 0){
			((AltSor)altSorBejegyzesek.get(i)).setKurzor(kurzor);
		}
	}
	/**
	 * A szöveg első nem üres karaktere alapján html vagy java kiemelést állít.
	 */
	private void szintakszisSzinkronizacio(int i){
		try{
			String szoveg =
				((AltSor)altSorBejegyzesek.get(i)).getSzoveg();
			// Skips leading spaces and newlines. Text starting with '<' gets HTML highlighting;
			// otherwise Java. For empty or blank text charAt throws, and the catch leaves the
			// highlighting unchanged.
			for(i=0; i < szoveg.length()
						&& (szoveg.charAt(i)==' '
							|| szoveg.charAt(i) == '\n');i++);
			if (szoveg.charAt(i) == '<'){
				jtaSzoveg.setFileUtvonal("html.html");
			}
			else{
				jtaSzoveg.setFileUtvonal("java.java");
			}
		}
		catch(Exception e){}
	}
	public void szovegModosult(){
		int i;
		// With no selection i is -1, so the lookup in szintakszisSzinkronizacio throws inside its
		// try and nothing changes.
		if ((i = tbAlt.getSelectedRow()) >=0 ){
			((AltSor)altSorBejegyzesek.get(i)).setSzoveg(jtaSzoveg.getText());

		}
		szintakszisSzinkronizacio(i);		

	}
	/**
	 * Egy másik sor lett kijelölve.
	 */
	private void altSorSzinkronizacio(){
		int i;
		if ((i = tbAlt.getSelectedRow()) >=0 ){
			// The flag is lowered around setText and setKurzorPozicio, so the stored cursor is
			// applied instead of being overwritten by caret moves the load causes.
			kurzorListenerMehet = false;
			szintakszisSzinkronizacio(i);
			jtaSzoveg.setText(((AltSor)altSorBejegyzesek.get(i)).getSzoveg());
				jtaSzoveg.ujraRajzolas(true);
			jtaSzoveg.setKurzorPozicio(((AltSor)altSorBejegyzesek.get(i)).getKurzor());
			kurzorListenerMehet = true;
		}
	}
	/**
	 * Szöveggel beillesztés az java szerkesztőbe.
	 */
	private void beilleszt(){
		// The same condition as the Insert button's, so Enter and double-click insert only where it
		// is enabled.
		if (tellaNex.getAktualisFile() instanceof JavaTextArea
				&& ((JavaTextArea)tellaNex.getAktualisFile()).isSzerkesztheto()){
			int i;
			if ((i =tbAlt.getSelectedRow()) >= 0){
				// The snippet goes in at the editor with its own cursor offset, then the working
				// copy is saved and the dialog is hidden, as OK does.
				AltSor as = (AltSor)altSorBejegyzesek.get(i);
				((JavaTextArea)tellaNex.getAktualisFile()).beilleszt(as.getSzoveg(), as.getKurzor());
				kimentes();
				setVisible(false);
			}
		}
	}

	public void keyPressed(KeyEvent k){
		if (k.getKeyCode()== KeyEvent.VK_ENTER){
			// Consumed so the table does not act on Enter itself; Enter inserts the selected
			// snippet.
			k.consume();
			beilleszt();
		}
		else if ( k.getKeyCode()== KeyEvent.VK_TAB){
			k.consume();
			// Tab jumps from the table to the New button instead of moving between cells.
			btUj.requestFocus();
		}
	}

	public void keyTyped(KeyEvent k){
	}
	public void keyReleased(KeyEvent k){
		// Loads the entry after any key release, which covers selection changes made with the
		// arrow keys.
		altSorSzinkronizacio();
	}
	public void mouseEntered(MouseEvent m){
	}
	public void mouseExited(MouseEvent m){
	}
	public void mousePressed(MouseEvent m){
	}
	public void mouseReleased(MouseEvent m){
	}
	public void mouseClicked(MouseEvent m){
		if (m.getSource() == tbAlt){
			// Only a double click with the left button and no modifier keys inserts.
			if (m.getModifiers() == MouseEvent.BUTTON1_MASK){
				if (m.getClickCount() >= 2 ){
					beilleszt();
				}
			}
		}
	}

	public void valueChanged(ListSelectionEvent l){
		// Only adjusting events, as sent while the mouse changes the selection, reload the editor;
		// keyboard changes are handled in keyReleased.
		if (l.getValueIsAdjusting()){
			altSorSzinkronizacio();
		}
	}
	/**
	 * Cancel,OK,...	 
	 */
	public void actionPerformed(ActionEvent a){
		Object o=a.getSource();
		if(o==btOk){
			// OK saves the working copy; Cancel just hides, dropping unsaved edits.
			kimentes();
			setVisible(false);
		}
		else if(o==btMegsem){
			setVisible(false);
		}
		else if (o==btBeilleszt){
			beilleszt();
		}
		else if (o==btUj){
			uj();
		}
		else if (o==btSzerkesztes){
			szerkeszt();
		}
		else if(o == btTorles){
			torles();
		}
		else if(o == btSegitseg){
			new HtmlNezoDialog(this, "html/index.html",
					"altbeilleszto.html");
		}
	}
	/**
	 * Esc -> bezárás.
	 */
	protected void processKeyEvent(KeyEvent k){
		super.processKeyEvent(k);
		if(k.getID()==KeyEvent.KEY_PRESSED){
			if (k.getKeyCode()==KeyEvent.VK_ESCAPE)
				setVisible(false);
			else if(k.getKeyCode()==KeyEvent.VK_ENTER)
				;
		}
	}
	/**
	 * Ablakesemény.
	 */
	protected void processComponentEvent(ComponentEvent c){
		super.processComponentEvent(c);
		if(c.getID() == ComponentEvent.COMPONENT_RESIZED){
			// On resize the selected entry is reloaded into the editor.
			altSorSzinkronizacio();
		}
	}
	/**
	 * Ablakesemény.
	 */
	protected void processWindowEvent(WindowEvent w){
		if(w.getID() == WindowEvent.WINDOW_OPENED){
			// On opening, the first row is selected and focused so that Enter works at once.
			if (tbModel.getRowCount() > 0){
				setComponentEnabled(true);
				tbAlt.setRowSelectionInterval(0 ,0 );
				tbAlt.requestFocus();
				altSorSzinkronizacio();
			}
		}
		else if(w.getID() == WindowEvent.WINDOW_CLOSING){
			setVisible(false);
		}
	}
}
