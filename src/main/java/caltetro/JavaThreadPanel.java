/*
 * Serves as the output tab of one run: a JavaThreadTextArea inside a scroll pane, plus a
 * right-click popup to close this tab, close all tabs, or stop the process. JavaThread.run either
 * builds a new panel or reuses an idle one with the same tab title, rebinding it through
 * setJavaThread. isFut, getFileUtvonal and torles pass straight to whichever thread is bound at
 * the time. The thread switches the stop item on and off with setKillMenu while its process runs.
 */
package caltetro;

import tellanex.Nyelv;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import calvovan.FelpattanoMenu;
import calvovan.tabpanel.TellaNexKimenet;
import calvovan.tabpanel.KimenetTabbedPane;

/**
* A panelnek van egy saját JavaThread változója,
* ebből kérdezi le a kimenetet futtató File nevét.
* Azaz EZ nem szál, csak a szál segítői közül való.
*
* Minden szál saját panellal rendelkezik, melyre a kimenete
* és a leállító menüpontja kerül.
*/
public class JavaThreadPanel extends JPanel
	implements TellaNexKimenet, ActionListener, MouseListener {

	private JavaThread javaThread;
	private JTabbedPane tpKimenetek;
	private FelpattanoMenu pMenu;
	BorderLayout borderLayout = new BorderLayout();
	JScrollPane spKimenet = new JScrollPane();
	JavaThreadTextArea taKimenet = new JavaThreadTextArea();
	JMenuItem miRemove = new JMenuItem();
	JMenuItem miRemoveAll = new JMenuItem();
	JMenuItem miKill = new JMenuItem();

	public JavaThreadPanel(JavaThread _javaThread, JTabbedPane _tpKimenetek) {
		javaThread = _javaThread;
		tpKimenetek = _tpKimenetek;

		try {
			// javaThread must be assigned first, because jbInit reads the file path for the
			// tooltips; a failure here is only printed, leaving the panel partly built.
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void nyelvReset() {
		miRemove.setText(Nyelv.get("JavaThreadPanel.Remove"));
		miRemoveAll.setText(Nyelv.get("JavaThreadPanel.RemoveAll"));
		miKill.setText(Nyelv.get("JavaThreadPanel.Stop"));
	}

	void jbInit() throws Exception {
		nyelvReset();
		setLayout(borderLayout);

		taKimenet.setTabSize(2);

		Font courierFont = new Font("Courier", Font.PLAIN, 12);
		taKimenet.setFont(courierFont);

		this.add(spKimenet, BorderLayout.CENTER);
		spKimenet.getViewport().add(taKimenet, null);
		// felpattanó menü
		pMenu = new FelpattanoMenu();
		// Tooltips are set once, from the thread given at construction, and are not refreshed when
		// the panel is reused.
		miRemove.setToolTipText(getFileUtvonal());
		miRemove.addActionListener(this);
		miRemoveAll.addActionListener(this);
		miKill.setToolTipText(getFileUtvonal());
		miKill.addActionListener(this);

		pMenu.add(miRemove);
		pMenu.add(miRemoveAll);
		pMenu.addSeparator();
		pMenu.add(miKill);
		pMenu.pack();

		taKimenet.addMouseListener(this);
	}

	/**
	 * A reused tab follows the new run, so later delegations and stop requests reach this thread.
	 */
	public void setJavaThread(JavaThread _javaThread) {
		javaThread = _javaThread;
	}

	public JavaThread getJavaThread() {
		return javaThread;
	}

	public void setKillMenu(boolean b) {
		miKill.setEnabled(b);
	}

	public JPopupMenu getPopupMenu() {
		return pMenu;
	}

	/**
	 * JavaThread.run reuses a tab only while this returns false.
	 */
	public boolean isFut() {
		return javaThread.isFut();
	}

	public String getFileUtvonal() {
		return javaThread.getFileUtvonal();
	}

	public JavaThreadTextArea getTextAreaKimenet() {
		return taKimenet;
	}

	public void requestFocus() {
		taKimenet.requestFocus();
	}

	public void torles() {
		javaThread.torles();
	}

	public void mouseEntered(MouseEvent evt) {
	}

	public void mouseExited(MouseEvent evt) {
	}

	public void mousePressed(MouseEvent evt) {
	}

	public void mouseReleased(MouseEvent evt) {
	}

	/**
	* Jobb egérgombos kattintásra megjeleníti a felpattanó menüt.
	*/
	public void mouseClicked(MouseEvent evt) {
		// Only a plain right click, with no other modifier held, opens the menu.
		if (evt.getModifiers() == MouseEvent.BUTTON3_MASK) {
			pMenu.show(evt.getComponent(), evt.getX(), evt.getY());
		}
	}

	public void actionPerformed(ActionEvent evt) {
		Object obj = evt.getSource();

		// The cast relies on JavaThread.run adding this panel directly to a KimenetTabbedPane.
		if (obj == miRemove) {
			((KimenetTabbedPane) getParent()).bezar();
		} else if (obj == miRemoveAll){
			((KimenetTabbedPane) getParent()).bezarOsszes();
		}

		// megol destroys the process and calls leallitas, which disables this item again through
		// setKillMenu(false).
		if (obj == miKill) {
			javaThread.megol();
		}

	}
}
