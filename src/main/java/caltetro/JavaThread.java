package caltetro;

import tellanex.TellaNex;
import tellanex.Nyelv;

import java.awt.Component;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import calvovan.tabpanel.KimenetTabbedPane;

/**
* A JDK szálait foglalja tartalmazza a szálak számon tartása miatt.
*
* Ebben a szálban fut a Java progamunk, és a kimenetek különböző
* routinok készítenek el benne.<P>
*
* Parancsok lehetnek:<BR>
* java<br>
* prg.class <BR>
*
*/
public class JavaThread extends Thread implements ActionListener {
	// elemek, komponensek

	// JDKben inditott process
	private Process process;

	private boolean futhat = true;
	private boolean hiba = false;
	private BufferedReader brHiba;
	private BufferedReader br;
	private BufferedWriter bw;

	private int hibaKar;
	private int kar;
	// futtatási parancs
	private String[] parancs;
	// kezelőben levő file neve
	private String name;
	// környezeti változók tömbje
	private String[] envp;
	// munkakönyvtár
	private String konyvtar;
	// a futtatott file teljes útvonala
	private String teljesUtvonal;
	// melyik editor file-t futtattuk (ha JAVAC, akkor nem ilyen nevű!!)
	private String eredetiTeljesUtvonal;
	// menü, amibe beregisztráljuk magunkat, hogy mutassa
	private JMenu menu;
	// infó sávban megjelenő szöveg
	private JLabel lbInfo;
	private JavaThreadTextArea taKimenet;

	private KimenetTabbedPane tpKimenetek;
	// a szálat kidolgozó panel, ahova a kimenet is kerül.
	private JavaThreadPanel javaThreadPanel = null;

	// menüpont, amellyel a szál leállítható
	private JMenuItem miMenupont;
	// a szál befejezete után, milyen action-t dobjon
	private ActionListener actionListener;

	private TellaNex tellaNex;
	private int actionID = 0;

	// a futó szálak helye
	private static Vector szalak = new Vector(6, 2);

	/**
	* Sikeres lefutás után a figyelő megkapja a munkakönyvtárat.
	*/
	public static final int HTMLNEZOBETOLTES = 1;

	/**
	* Lefuttatáskor a hibának ugrunk megfelelő sorra
	*/
	public static final int HIBABEALLITASA = 2;

	/**
	* A szálnak átadja a futtatáshoz szükséges paramétereket:
	* @param parancs - a futtatási parancs
	* @param name - a szerkesztőben levő file neve
	* @param tpKimenetek - melyik panelban dolgoz
	* @param TellaNex - azaz, mely osztály végzi a lefuttatást
	*/
	public JavaThread(String _parancs, String[] _envp, String _name,
		String _konyvtar, String _teljesUtvonal, String _eredetiUtvonal,
		JMenu _menu, JLabel _lbInfo, KimenetTabbedPane _tpKimenetek,
		TellaNex _actionListener) {
		// szóközönként darabolva, mint a Runtime.exec(String)
		this(_parancs.trim().split("\\s+"), _envp, _name, _konyvtar, _teljesUtvonal,
			_eredetiUtvonal, _menu, _lbInfo, _tpKimenetek, _actionListener);
	}

	/**
	* Argumentumonként adott paranccsal, így a szóközt tartalmazó útvonal egyben marad.
	*/
	public JavaThread(String[] _parancs, String[] _envp, String _name,
		String _konyvtar, String _teljesUtvonal, String _eredetiUtvonal,
		JMenu _menu, JLabel _lbInfo, KimenetTabbedPane _tpKimenetek,
		TellaNex _actionListener) {

		parancs = _parancs;
		envp = _envp;
		name = _name;
		konyvtar = _konyvtar;
		teljesUtvonal = _teljesUtvonal;
		eredetiTeljesUtvonal = _eredetiUtvonal;
		menu = _menu;
		lbInfo = _lbInfo;
		tpKimenetek = _tpKimenetek;
		actionListener = _actionListener;
		tellaNex = _actionListener;

		// The thread starts itself here, so run() may begin before the caller returns;
		// setFutasUtanActionID therefore races with the loop, and only a value set before the
		// process exits takes effect.
		start();
	}

	public static void futoSzalakMegolese() {
		try {
			// Each pass kills the first running thread; the loop only ends when run() of that
			// thread reaches its finally block and removes itself, so this call spins until every
			// thread has finished.
			while (szalak.size() > 0) {
				if (((JavaThread) szalak.get(0)).isFut()) {
					((JavaThread) szalak.get(0)).megol();
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	* A process futtatása, figyelés klikkre, és kimenetre, valamit ha vége
	* akkor az akció figyelőnek az akcio ID-s akciót lőni, azt az akció
	* figyelő dolgát majd az dolgozza fel.
	*/
	public void run() {
		// Registered first so futoSzalakMegolese can see it; the finally block always removes it
		// again, even when exec fails.
		szalak.add(this);

		lbInfo.setText(Nyelv.get("JavaThread.Start", teljesUtvonal));
		// menüpontot hozzáadjuk
		miMenupont = new JMenuItem(name);
		miMenupont.setToolTipText(teljesUtvonal);
		miMenupont.addActionListener(this);

		//Panelban való munka

		// van-e már ehhez szál
		for (int i = 0; (i < tpKimenetek.getTabCount())
			&& (javaThreadPanel == null); i++) {
			// An existing tab is reused only when it has the same title and its thread is no
			// longer running, so two runs of one file never share a panel.
			if (tpKimenetek.getComponentAt(i) instanceof JavaThreadPanel) {
				JavaThreadPanel tmp = (JavaThreadPanel) tpKimenetek.getComponentAt(
						i);
				if ((tpKimenetek.getTitleAt(i).equals(name))
					&& (!tmp.isFut())) {
					javaThreadPanel = tmp;
					javaThreadPanel.setJavaThread(this);
					tpKimenetek.setSelectedIndex(i);
				}
			}
		}

		if (javaThreadPanel == null) {
			javaThreadPanel = new JavaThreadPanel(this, tpKimenetek);
			tpKimenetek.add(name, javaThreadPanel);
			tpKimenetek.setSelectedComponent(javaThreadPanel);
		}
		if (!tpKimenetek.isKimenetLathato()) {
			tpKimenetek.setKimenetLathato(true);
		}

		// Uses the selected index, which the search above or the new tab just made the panel of
		// this thread.
		tpKimenetek.setIconAt(tpKimenetek.getSelectedIndex(),
			TellaNex.iFut);

		taKimenet = javaThreadPanel.getTextAreaKimenet();
		// engedélyezzük a kimenetre gépelést
		taKimenet.setSzerkesztheto(true);
		// a begépelt sorokat és a kattintásokat a szál kapja meg
		taKimenet.setFigyelo(this);
		taKimenet.requestFocus();
		taKimenet.grabFocus();
		javaThreadPanel.setKillMenu(true);

		menu.add(miMenupont);
		// The first entry in the menu turns on the kill-all item; the finally block turns it off
		// again when the menu becomes empty.
		if (menu.getMenuComponentCount() == 1) {
			tellaNex.setOsszesFuttatasMegolMenuEnabled(true);
		}
		Runtime rt = Runtime.getRuntime();
		try {
			// Clearing happens before exec, so the command line is shown even if starting the
			// process throws.
			torles();
			process = rt.exec(parancs, envp, new File(konyvtar));
			//JDKre csatlakozás
			brHiba = new BufferedReader(new InputStreamReader(
						process.getErrorStream()));
			br = new BufferedReader(new InputStreamReader(
						process.getInputStream()));
			bw = new BufferedWriter(new OutputStreamWriter(
						process.getOutputStream()));

			// Polling loop: futhat is cleared by leallitas, either when exitValue succeeds or when
			// megol is called from another thread.
			while (futhat) {
				// lehet olvasni
				try {
					// Only characters already buffered are read, so this never blocks; the 120 ms
					// sleep keeps the loop from spinning.
					streamLekerdez();
					//0,12 sec
					Thread.sleep(120);
				} catch (Exception ea) {
				}

				// exitValue throws IllegalThreadStateException while the process runs, and the
				// empty catch makes that mean keep waiting.
				try {
					// a process befejeződé lekérdezése,  így lő kivételt
					int retCode = process.exitValue();
					// Drained once more after exit so the last output is shown before the exit
					// code, for example ">>0".
					streamLekerdez();
					// ha befejezte a processt
					appendString("\n>>" + retCode);

					leallitas();

					// sikeres futás után a figyelő megkapja a munkakönyvtárat
					// ID-ként meghatározzuk
					if ((actionID == HTMLNEZOBETOLTES) && (retCode == 0)) {
						actionListener.actionPerformed(new ActionEvent(
								this, actionID, this.konyvtar));
					}
				} catch (Exception ea) {
				}
			}

			// álllapotsorba mondjuk hogy vege a processnek
			if (hiba) {
				lbInfo.setText(Nyelv.get("JavaThread.Error", teljesUtvonal));
			} else {
				lbInfo.setText(Nyelv.get("JavaThread.End", teljesUtvonal));
			}

		} catch (Exception e) {
			// Reached when exec or stream setup fails; the process field may still be null here.
			leallitas();
			lbInfo.setText(Nyelv.get("JavaThread.Error", teljesUtvonal) + " Free Java Exception");

			// A screen-sized dummy parent makes the dialog appear centred on the screen.
			Component component = new Panel();
			component.setSize(Toolkit.getDefaultToolkit().getScreenSize());
			JOptionPane.showConfirmDialog(component,
				Nyelv.get("JavaThread.ErrorText"),
				Nyelv.get("JavaThread.ErrorTitle"), JOptionPane.DEFAULT_OPTION,
				JOptionPane.ERROR_MESSAGE);
		} finally {
			menu.remove(miMenupont);
			szalak.remove(this);
			if (menu.getMenuComponentCount() == 0) {
				tellaNex.setOsszesFuttatasMegolMenuEnabled(false);
			}
			tellaNex.tpSzerkesztok.requestFocus();
		}
	}

	// argumentumként karaktert!
	private void appendChar(int kar) {
		// Each call appends one character, so output shows up as soon as it is read.
		taKimenet.append(String.valueOf((char) kar));
	}

	// argumentumként Stringet!
	private void appendString(String mondat) {
		taKimenet.append(mondat);
	}

	/**
	 * Sends typed input to the process's stdin; flush is needed or the line stays in the buffer.
	 */
	private void writeProcessOutput(String mondat) {
		try {
			bw.write(mondat);
			bw.flush();
		} catch (IOException e) {
			lbInfo.setText(Nyelv.get("JavaThread.ErrorInput", teljesUtvonal));
		}
	}

	/**
	* A process kimenetét és hibakimenetét karakterenként
	* a kimeneti szövegmezőbe másolja.
	*/
	private void streamLekerdez() throws Exception {
		// ready() guards each read so the poll loop never blocks on a silent process; stdout is
		// always drained before stderr, so their relative order can differ from the process's own.
		while (br.ready()) {
			kar = br.read();
			if (kar != -1) {
				appendChar(kar);
			}
		}

		while (brHiba.ready()) {
			hibaKar = brHiba.read();
			if (hibaKar != -1) {
				appendChar(hibaKar);
			}
		}
	}

	public boolean isFut() {
		return futhat;
	}

	/**
	* Ha vége a Process-nek, vegyük azt úgy hogy lutto JDK miatt leallitjuk
	* a szalat is.
	*/
	private void leallitas() {
		// Cleared first so the run loop ends on its next check.
		futhat = false;
		tpKimenetek.setSelectedComponent(javaThreadPanel);
		tpKimenetek.setIconAt(tpKimenetek.getSelectedIndex(),
			TellaNex.iAll);
		taKimenet.setSzerkesztheto(false);
		javaThreadPanel.setKillMenu(false);

		// Each stream is closed in its own try so one failure does not leave the others open.
		try {
			bw.close();
		} catch (Exception e1) {
			lbInfo.setText(Nyelv.get("JavaThread.ErrorInputEnd", teljesUtvonal));
		}

		try {
			br.close();
		} catch (Exception e2) {
			lbInfo.setText(Nyelv.get("JavaThread.ErrorOutputEnd", teljesUtvonal));
		}

		try {
			brHiba.close();
		} catch (Exception e3) {
			lbInfo.setText(Nyelv.get("JavaThread.ErrorErrorEnd", teljesUtvonal));
		}
	}

	/**
	* Megöli a szálat, azaz a javac vagy java processt.
	*/
	public void megol() {
		// The process is destroyed before leallitas closes the streams.
		process.destroy();
		leallitas();
	}

	/**
	* A szálban inditott file utvonalát adja vissza.
	* Mindenképp el kell tudni dönteni, hogy ez egy javac-os,
	* vagy sima java futtatós szál.
	* Bár egyforma okból inditódnak, mást kell tőlük várni!
	*
	* @return file teljes útvonala
	*/
	public String getFileUtvonal() {
		return teljesUtvonal;
	}

	/**
	* Kimenet törlése üzenettel.
	*/
	public void torles() {
		taKimenet.setText(">>".concat(String.join(" ", parancs)).concat("\n"));

		if (envp != null) {
			// Only the first environment entry is shown.
			taKimenet.append(">>" + envp[0] + "\n");
		} else {
			taKimenet.append(">>CLASSPATH= Operating System default settings\n");
		}
	}

	public void setFutasUtanActionID(int ID) {
		actionID = ID;
	}

	public void actionPerformed(ActionEvent evt) {
		Object obj = evt.getSource();

		// ha menüpont, megöljük a szálat
		if (obj == miMenupont) {
			megol();
		} else if (obj == taKimenet) {
			if ((evt.getID() == JavaThreadTextArea.ENTER) && (futhat)) {
				writeProcessOutput(evt.getActionCommand());
				// kattintott sor és az eredeti file a hibának ugrás miatt
			} else if (evt.getID() == JavaThreadTextArea.KLIKK) {
				// The clicked line and the edited file's path are sent separated by a newline, so
				// the listener can jump to the error.
				actionListener.actionPerformed(new ActionEvent(this,
						JavaThread.HIBABEALLITASA,
						evt.getActionCommand() + "\n" + eredetiTeljesUtvonal));
			}
		}
	}
}
