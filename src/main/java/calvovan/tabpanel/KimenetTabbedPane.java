/*
 * Shows the output of programs that were run, one tab per output, placed along the bottom edge.
 * Adding the first tab makes the output area visible through TellaNex, and removing the last one
 * hides it. A right click opens a popup with Close, Clear and Close All, and the Close text
 * follows the selected tab's title. Closing an output whose thread is still running asks for
 * confirmation first, then stops the thread. With no tabs, paint() draws a placeholder message
 * instead.
 */
package calvovan.tabpanel;

import tellanex.TellaNex;
import tellanex.Mindenes;
import tellanex.Nyelv;

import caltetro.JavaThread;
import caltetro.JavaThreadPanel;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import calvovan.FelpattanoMenu;

/**
 * <pre>
 * A <B>KimenetTabbedPane</B> a futtatott programok kimeneteinek
 * megjelenítésére szolgál.
 * </PRE>
 *
 */
public class KimenetTabbedPane
	extends JTabbedPane
	implements ActionListener, ChangeListener {

   TellaNex tellaNex;

	JPopupMenu pMenu;

	JMenuItem miBezar = new JMenuItem();

	JMenuItem miTorles = new JMenuItem();

	JMenuItem miBezarOsszes = new JMenuItem();

	/**
	 * Toggled by left clicks in the top-left corner while empty; it chooses which placeholder text
	 * paint() draws.
	 */
	boolean plusz = false;

	public KimenetTabbedPane(TellaNex tellaNex)
	{
		super();

		this.tellaNex = tellaNex;

		// Mouse events must be enabled so that processMouseEvent() receives clicks even with no
		// listener registered.
		enableEvents(AWTEvent.MOUSE_EVENT_MASK); // processMouseEvent() miatt

		setTabPlacement(JTabbedPane.BOTTOM);

		setMinimumSize(new Dimension(0,0));

		addChangeListener(this);

		miBezar.addActionListener(this);
		miTorles.addActionListener(this);
		miBezarOsszes.addActionListener(this);

		nyelvReset();
	} // KimenetTabbedPane()

	public void nyelvReset()
	{
		miBezar.setText(Nyelv.get("OutputsTabbedPane.Close"));
		miTorles.setText(Nyelv.get("OutputsTabbedPane.Clear"));
		miBezarOsszes.setText(Nyelv.get("OutputsTabbedPane.CloseAll"));

		for (int i=0;i<getComponentCount();i++) {
			if (getComponentAt(i) instanceof TellaNexKimenet) {
				((TellaNexKimenet) getComponentAt(i)).nyelvReset();
			}
		}

		// A dummy event re-runs the selection sync so the Close text picks up the new language
		// along with the current title.
		stateChanged(new ChangeEvent(new Object()));
	}

	public void processMouseEvent(MouseEvent evt)
	{
		super.processMouseEvent(evt);

		if (evt.getID() == MouseEvent.MOUSE_CLICKED) {
			if (evt.getModifiers() == InputEvent.BUTTON1_MASK) {
				// Only a plain left click within the 5×5 pixel corner of an empty pane toggles
				// plusz, and that corner matches the 4×4 square painted there.
				if ((getTabCount() == 0) && (evt.getX() < 5) && (evt.getY() < 5)) {
					plusz = !plusz;
					repaint();
				}
			}
			else if (evt.getModifiers() == InputEvent.BUTTON3_MASK) {
				if(getComponentCount() > 0 ) {
					// The popup is rebuilt on every right click.
					createPopupMenu();
					pMenu.show(evt.getComponent(), evt.getX(), evt.getY());
				} // if
			}
		} // if
	} // processMouseEvent()

	public boolean isRequestFocusEnabled()
	{
		return true;
	} // isRequestFocusEnabled()

	public void paint(Graphics graphics)
	{
		super.paint(graphics);

		// With tabs, the normal painting is left as is.
		if (this.getTabCount() != 0) {
			return;
		}

		Font font;
		int stringWidth;
		String text;
		FontMetrics fontMetrics;

		graphics.setColor(Color.white);
		graphics.fillRect(0, 0, getWidth(), getHeight());
		graphics.setColor(new Color(200, 200, 255));
		graphics.fillRect(0, 0, 4, 4);

		if (this.plusz) {
			graphics.setFont(font = new Font(getFont().getName(), Font.BOLD, 46));
			text = "Minta Elek program";
			stringWidth = getFontMetrics(font).stringWidth(text);
			// The text is centred: with width 400 and a text width of 120, x is 200 - 60 = 140. It
			// sits just above the bottom edge by the font descent.
			graphics.drawString(text, (getWidth() / 2) - (stringWidth / 2), getHeight() - (getFontMetrics(font).getDescent()));
		}
		else {
			graphics.setColor(Color.black);
			graphics.setFont(getFont());
			fontMetrics = getFontMetrics(getFont());
			text = Nyelv.get("OutputsTabbedPane.NoMessages");
			stringWidth = fontMetrics.stringWidth(text);
			// Adding half the font size to the middle height centres the text vertically, roughly.
			graphics.drawString(text, (getWidth() / 2) - (stringWidth / 2), (getHeight() / 2) + getFont().getSize() / 2);
		}
	} // paint()

	public Component add(String title, Component component) {
		super.add(title, component);
		// The cast means every component added through here must be a TellaNexKimenet, and its
		// path becomes the tab tooltip.
		this.setToolTipTextAt(indexOfComponent(component), ((TellaNexKimenet) component).getFileUtvonal());

		if (getTabCount() > 0) {
			if(!tellaNex.isKimenetLathato()) {
				tellaNex.setKimenetLathato(true);
			}
		}

		return component;
	} // add()

	public void remove(Component component)
	{
		super.remove(component);

		// Removing the last tab hides the output area.
		if (getTabCount() == 0) {
			tellaNex.setKimenetLathato(false);
		}
	} // remove()

	public boolean isKimenetLathato()
	{
		return tellaNex.isKimenetLathato();
	} // isKimenetLathato()

	public void setKimenetLathato(boolean lathato)
	{
		tellaNex.setKimenetLathato(lathato);
	} // setKimenetLathato()

	private void createPopupMenu()
	{
		this.pMenu = new FelpattanoMenu();

		this.pMenu.add(miBezar);
		this.pMenu.add(miTorles);
		this.pMenu.add(miBezarOsszes);

		// Updating the component tree applies the current look and feel to the reused menu items
		// in the new popup.
		SwingUtilities.updateComponentTreeUI(pMenu);
		pMenu.pack();
	} // createPopupMenu()

	/**
	 * <pre>
	 * A bezár menüpont szövegét és tooltipjét a kiválasztott
	 * kimenethez igazítja
	 * </PRE>
	 */
	private void menuSzinkronizacio(String title, TellaNexKimenet hasonlitoFile)
	{
		// The Close item's text is rebuilt from its current text and the tab title, and its
		// tooltip carries the output's path.
		this.miBezar.setText(Mindenes.menuIdezojelAtalakit(miBezar.getText(), title));
		this.miBezar.setToolTipText(hasonlitoFile.getFileUtvonal());
	} // menuSzinkronizacio(String, TellaNexKimenet)

	private boolean javaThreadBezar(JavaThread javaThread, Component component)
	{
         String[] options = {
			 Nyelv.get("Yes"),
			 Nyelv.get("No")
         };
		 JPanel panel = new JPanel();

		 panel.setPreferredSize(Toolkit.getDefaultToolkit().getScreenSize());

		 int ki = JOptionPane.showOptionDialog(
			panel,
			Nyelv.get("OutputsTabbedPane.WarningCloseText", javaThread.getFileUtvonal()),
			Nyelv.get("OutputsTabbedPane.WarningCloseTitle"),
			JOptionPane.DEFAULT_OPTION,
			JOptionPane.QUESTION_MESSAGE,
			null,
			options,
			options[0]);

		// Index 1 is "No". Either that answer or closing the dialog keeps the thread running and
		// the tab open.
		if (ki == 1 || ki == JOptionPane.CLOSED_OPTION) {
			return false;
		}
		else {
			// The thread is stopped before its tab is removed.
			javaThread.megol();
			this.remove(component);
			return true;
		}
	} // javaThreadBezar()

	public boolean bezar()
	{
		TellaNexKimenet tellaNexKimenet = (TellaNexKimenet) getSelectedComponent();
		Component component = getSelectedComponent();

		// With no thread, or a thread that is no longer running, the tab is closed without asking.
		if(tellaNexKimenet.getJavaThread() == null) {
			remove(component);
		}
		else {
			if (tellaNexKimenet.getJavaThread().isFut()) {
				// Returns false only when the user declines to stop a running thread. Every other
				// path returns true.
				return javaThreadBezar(tellaNexKimenet.getJavaThread(), component);
			}
			else {
				remove(component);
			} // else
		} // else

		return true;
	} // bezar()

	public void bezarOsszes()
	{
		// Closing from the last index to the first keeps the indexes still to be visited valid.
		// Tabs whose close was declined stay open.
		for (int i = getTabCount() - 1; i >= 0; i--) {
			// bezar() acts on the selected tab, so each tab is selected first.
			this.setSelectedIndex(i);
			this.bezar();
		}
	} // bezarOsszes()

	public void actionPerformed(ActionEvent evt)
	{
		Object source = evt.getSource();

		// The three popup items share this listener and are told apart by source. Clear empties
		// the selected output.
		if (source == miBezar) {
			bezar();
		} else if (source == miTorles) {
			((TellaNexKimenet)getSelectedComponent()).torles();
		} else if (source == miBezarOsszes) {
			bezarOsszes();
		}
	} // actionPerformed()

	public void stateChanged(ChangeEvent evt)
	{
		int index = getSelectedIndex();

		// An empty pane has no selection and nothing to sync.
		if (index == -1) {
			return;
		}

		menuSzinkronizacio(getTitleAt(index), (TellaNexKimenet)getComponentAt(index));

		Component selectedComponent = getSelectedComponent();

		// Focus moves to a thread panel only while its program is running.
		if (selectedComponent instanceof JavaThreadPanel) {
			if (((JavaThreadPanel) selectedComponent).isFut()) {
				((JavaThreadPanel) selectedComponent).requestFocus();
			}
		}
	} // stateChanged()

} // KimenetTabbedPane
