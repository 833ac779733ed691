/*
 * Startup warning dialog in AWT that checks the Java specification version and the operating
 * system name and shows any mismatch text in a read-only area. hibaFigyelmezteto does the checks
 * only while the Beallitasok setting allows it, and opens the modal dialog only if some warning
 * text was built. The user can acknowledge the warning, optionally turning off future warnings and
 * saving settings, or exit the program.
 */
package eltetra;

import tellanex.Beallitasok;
import tellanex.Nyelv;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

public class HibaFigyelmeztetoDialog extends Dialog implements ActionListener {
	Panel panel = new Panel();
	BorderLayout borderLayout1 = new BorderLayout();
	Panel pnGombok = new Panel();
	Button btMegertettem = new Button();
	Button btKilepes = new Button();
	Panel pnHiba = new Panel();
	BorderLayout borderLayout2 = new BorderLayout();
	Checkbox cbFigyelmeztet = new Checkbox();
	Panel pnEszak = new Panel();
	GridLayout gridLayout1 = new GridLayout();
	Label lbHibaTortent = new Label();
	Label lbHibaLeiras = new Label();
	TextArea taHiba = new TextArea();

	public HibaFigyelmeztetoDialog(Frame frame) {
		// Modal dialog; window events are enabled so that processWindowEvent receives open and
		// close events.
		super(frame, Nyelv.get("ErrorDialog.Title", "Free Java"), true);
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		try {
			jbInit();

			this.add(panel);
			this.pack();
			// Centers the packed dialog on the screen.
			Dimension ss = Toolkit.getDefaultToolkit().getScreenSize();
			this.setLocation(
				(ss.width - this.getWidth()) / 2,
				(ss.height - this.getHeight()) / 2);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	void jbInit() throws Exception {

		panel.setLayout(borderLayout1);

		btMegertettem.setLabel(Nyelv.get("ErrorDialog.Okay"));
		btMegertettem.addActionListener(this);
		btKilepes.setLabel(Nyelv.get("ErrorDialog.Exit"));
		btKilepes.addActionListener(this);

		pnHiba.setLayout(borderLayout2);

		cbFigyelmeztet.setLabel(Nyelv.get("ErrorDialog.StartUpWarning"));
		cbFigyelmeztet.setState(true);

		pnEszak.setLayout(gridLayout1);
		gridLayout1.setRows(2);
		gridLayout1.setColumns(1);
		lbHibaTortent.setAlignment(Label.CENTER);
		lbHibaTortent.setForeground(Color.red);
		lbHibaTortent.setText(Nyelv.get("ErrorDialog.Warning"));
		lbHibaLeiras.setText(Nyelv.get("ErrorDialog.Error"));

		taHiba.setEditable(false);

		panel.add(pnGombok, BorderLayout.SOUTH);
		pnGombok.add(btMegertettem, null);
		pnGombok.add(btKilepes, null);
		panel.add(pnHiba, BorderLayout.CENTER);
		pnHiba.add(cbFigyelmeztet, BorderLayout.SOUTH);
		pnHiba.add(pnEszak, BorderLayout.NORTH);
		pnEszak.add(lbHibaTortent, null);

		pnEszak.add(lbHibaLeiras, null);
		pnHiba.add(taHiba, BorderLayout.CENTER);
	}

	public static void hibaFigyelmezteto(Frame owner) {
		if (Beallitasok.inditasnalHibaFigyelmeztetes) {
			//Hibák összegyûjtése
			StringBuffer sbHiba = new StringBuffer();

			//javra tesztelés
			if (System.getProperty("java.specification.version", "1.3").compareTo(
				"1.3")
				!= 0) {
				// Warns on any specification version other than exactly 1.3, e.g. 1.8 or 17; if
				// the property is missing, the default of 1.3 means no warning.
				sbHiba.append(
					Nyelv.get(
						"ErrorDialog.Warning.1",
						"Free Java",
						"1.3",
						System.getProperty(
							"java.specification.version",
							Nyelv.get("Unknown"))));
			}

			//OS tesztelés
			if (System
				.getProperty("os.name", "windows")
				.toLowerCase()
				.indexOf("windows")
				< 0) {
				// Lower-cases the OS name and warns when it lacks windows; a missing property
				// defaults to windows, so no warning is given.
				sbHiba.append(
					Nyelv.get(
						"ErrorDialog.Warning.2",
						System.getProperty("os.name", Nyelv.get("Unknown"))));
			}

			// Builds and shows the dialog only when at least one warning was appended.
			if (sbHiba.length() > 0) {
				HibaFigyelmeztetoDialog hfDialog = new HibaFigyelmeztetoDialog(owner);
				hfDialog.showHiba(sbHiba.toString());
			}
		}
	}

	public void showHiba(String szHiba) {
		taHiba.setText(szHiba);
		// Puts the caret at the start so the text area shows the beginning of the warnings.
		taHiba.setCaretPosition(0);
		this.setVisible(true);
	}

	public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();
		if (o == btMegertettem) {
			// Unchecking the box turns the startup warning off and saves the settings straight
			// away; a checked box leaves them unchanged.
			if (!cbFigyelmeztet.getState()) {
				Beallitasok.inditasnalHibaFigyelmeztetes = false;
				Beallitasok.kimentes();
			}
			this.dispose();
		} else if (o == btKilepes) {
			// Ends the whole program with status -1.
			System.exit(-1);
		}
	}

	protected void processWindowEvent(WindowEvent e) {
		if (e.getID() == WindowEvent.WINDOW_OPENED) {
			// Gives the acknowledge button focus when the dialog opens.
			btMegertettem.requestFocus();
		} else if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			// Closing the window disposes it like the acknowledge button, but never changes the
			// warning setting.
			this.dispose();
		}
		super.processWindowEvent(e);
	}

}
