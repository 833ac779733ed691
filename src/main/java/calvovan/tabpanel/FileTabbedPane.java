/*
 * Keeps open files as tabs and mirrors each one as a radio item in the window menu, with the file
 * path as the shared key. The tab tooltip and the menu item's tooltip both hold the path, and
 * every lookup between a tab and its item compares these strings. Selecting a tab updates focus,
 * the Java menu, the structure panel and the matching item. Choosing an item selects its tab, and
 * the itemStateEsemeny flag keeps the two listeners from driving each other. A static list of all
 * live instances lets frissit() reapply the icon and extension settings to every pane at once.
 */
package calvovan.tabpanel;

import tellanex.Beallitasok;
import tellanex.TellaNex;
import tellanex.Mindenes;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.dnd.DropTarget;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JMenu;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import calvovan.szoveg.JavaTextArea;

/**
 * <pre>
 * <B>JTabbedPane</B>, amit a szerkesztési tevékenységek során használunk
 * fileok szerkesztésekor.
 * </PRE>
 *
 * @see calvovan.tabpanel.TellaNexFile
 * 
 */
public class FileTabbedPane extends JTabbedPane
implements
      ChangeListener
    , ItemListener
{

	/** 
	 * A FileTabbedPane-ek példányai egy vector-ba kerülnek
	 */
	private static Vector tabPanelok = new Vector(1, 2);

	/**
	 * Receives the popup menu, file opening, Java-menu enabling and drag-and-drop events from this
	 * pane.
	 */
	private TellaNex tellaNex;

	/** Struktura-panel */
	private JPanel pnStrukturaPanel;

	/**
	 * A fileIkon beállítás utoljára alkalmazott értéke
	 */
	private static boolean fileIkon = Beallitasok.fileIkon;

	/**
	 * A fileKiterjesztes beállítás utoljára alkalmazott értéke
	 * @see fileIkon
	 */
	private static boolean fileKiterjesztes = Beallitasok.fileKiterjesztes;

	/** Ablak menü */
	private JMenu mAblak;

	/** Ablak-menüben radio-buttonok csoportja (1 megnyitott file --> 1 rb.) */
	private ButtonGroup bgAblak = new ButtonGroup();

	/**
	 * Ha hamis, az itemStateChanged() nem csinál semmit: a tabok
	 * váltásakor a rádiógomb beállítása ne váltson vissza tabot
	 *
	 * @see itemStateChanged(ItemEvent)
	 */
	private boolean itemStateEsemeny = true;

	public FileTabbedPane(
		  TellaNex tellaNex
		, JPanel pnStrukturaPanel
		, JMenu mAblak
		) {

		// Registering here is what makes the pane reachable from the static frissit().
		tabPanelok.add(this);

		this.tellaNex = tellaNex;
		this.pnStrukturaPanel = pnStrukturaPanel;
		this.mAblak = mAblak;

		// The pane listens to its own selection changes; see stateChanged().
		this.addChangeListener(this);
	} // FileTabbedPane()

	protected void finalize() throws Throwable
	{
		tabPanelok.remove(this);
		super.finalize();
	} // finalize()

	public void processMouseEvent(MouseEvent evt)
	{
		super.processMouseEvent(evt);

		if (evt.getID() == MouseEvent.MOUSE_CLICKED) {
			// The modifiers must equal the right-button mask exactly, so a right click with Shift
			// or Ctrl held shows no menu. An empty pane never shows one.
			if ((evt.getModifiers() == InputEvent.BUTTON3_MASK)&&
			    (getComponentCount() > 0)) {

				tellaNex.createSzerkesztokPopupMenu().show(evt.getComponent(), evt.getX(), evt.getY());
			}
		}
	} // processMouseEvent()

	public boolean isRequestFocusEnabled()
	{
		return true;
	}

	public void fileMegnyit(String utvonal, int kurzorPozicio)
	{
		tellaNex.fileMegnyit(utvonal,kurzorPozicio);
	} // fileMegnyit()

	public void elozoFile()
	{
		int selectedIndex;

		// With zero or one tab there is nowhere to move.
		if (getComponentCount() <= 1) {
			return;
		}
		selectedIndex = getSelectedIndex();
		// Wraps around: with 3 tabs, index 0 goes to 2.
		if (selectedIndex == 0) {
			selectedIndex = getComponentCount() - 1;
		} else {
			selectedIndex--;
		}
		setSelectedIndex(selectedIndex);
	} // elozoFile()

	public void kovetkezoFile()
	{
		int selectedIndex;

		if (getComponentCount() <= 1) {
			return;
		}
		selectedIndex = getSelectedIndex();

		// Wraps around: with 3 tabs, index 2 goes to 0.
		if (selectedIndex == getComponentCount() - 1) {
			selectedIndex = 0;
		} else {
			selectedIndex++;
		}
		setSelectedIndex(selectedIndex);
	} // kovetkezoFile()

	/**
	 * A file kiterjesztése alapján beállítja a tab ikonját
	 *
	 * @param index a tab indexe
	 */
	public void setComponentIcon(int index)
	{
		// Lower-casing makes the checks case-insensitive, so "A.JAVA" gets the Java icon. The
		// first matching group wins, and any other ending falls through to the generic file icon.
		String utvonal = ((TellaNexFile) getComponentAt(index)).getFileUtvonal().toLowerCase();

		if (
			   utvonal.endsWith(".java")
			|| utvonal.endsWith(".jav")
		) {
			    setIconAt(index, TellaNex.iFilePanelJava);
		}

		else if (
			   utvonal.endsWith(".html")
			|| utvonal.endsWith(".htm")
		) {
			    setIconAt(index, TellaNex.iFilePanelHtml);
		}

		else if (
			   utvonal.endsWith(".txt")
			|| utvonal.endsWith(".bat")
		    || utvonal.endsWith(".ini")
		) {
			    setIconAt(index, TellaNex.iFilePanelTxt);
		}

		else if (
		       utvonal.endsWith(".class")
		) {
			    setIconAt(index, TellaNex.iFilePanelClass);
		}

		else if (
			   utvonal.endsWith(".au")
			|| utvonal.endsWith(".rmf")
			|| utvonal.endsWith(".aif")
			|| utvonal.endsWith(".aiff")
			|| utvonal.endsWith(".wav")
			|| utvonal.endsWith(".mid")
		) {
			    setIconAt(index, TellaNex.iFilePanelHang);
		}

		else if (
			   utvonal.endsWith(".gif")
			|| utvonal.endsWith(".png")
			|| utvonal.endsWith(".jpg")
			|| utvonal.endsWith(".jpe")
			|| utvonal.endsWith(".jpeg")
		) {
			    setIconAt(index, TellaNex.iFilePanelKep);
		}

		else {
			setIconAt(index, TellaNex.iFilePanelFile);
		}
	} // setComponentIcon()

	public void setAllComponentIcon()
	{
		for(int i = 0; i < getComponentCount(); i++) {
			setComponentIcon(i);
		}
	} // setAllComponentIcon()

	public void nyelvReset()
	{
		int count = getComponentCount();

		for (int i=0;i<count;i++) {

			if (getComponentAt(i) instanceof TellaNexFile) {
				((TellaNexFile)getComponentAt(i)).nyelvReset();
			}
		}
	} // nyelvReset()

	public static void frissit()
	{
		if(
			   fileIkon!=Beallitasok.fileIkon
			|| fileKiterjesztes!=Beallitasok.fileKiterjesztes
		) {
			// Each pane compares against the old static values in nevIkonFrissit(), so the statics
			// must be updated only after the loop.
			int count = tabPanelok.size();

			for (int i=0;i<count;i++) {
				((FileTabbedPane)tabPanelok.get(i)).nevIkonFrissit();
			}

			fileIkon = Beallitasok.fileIkon;
			fileKiterjesztes = Beallitasok.fileKiterjesztes;
		}
	} // frissit()

	public void nevIkonFrissit()
	{
		// Only the settings that changed are reapplied. A newly enabled icon setting recomputes
		// icons from the file endings, and a disabled one clears them.
		if(fileIkon!=Beallitasok.fileIkon) {
			if(Beallitasok.fileIkon) {
				for (int i=0;i<getTabCount();i++) {
					setComponentIcon(i);
				}
			} // ha változott és bekapcs.
			else {
				for (int i=0;i<getTabCount();i++) {
					setIconAt(i,null);
				}
			}
		}
		if (fileKiterjesztes!=Beallitasok.fileKiterjesztes) {
			for (int i=0;i<getTabCount();i++) {
				setComponentNev(i);
			}
		}
	} // nevIkonFrissit

	private void setComponentNev(int index)
	// Tab-ba belerakott komponens nevének beállítása

	{
		String utvonal = ((TellaNexFile)getComponentAt(index)).getFileUtvonal();
		String name;

		// For a URL the name is what follows the last '/', otherwise what follows the last
		// platform separator. For example "…/dir/x.html" gives "x.html".
		if(Mindenes.isURL(utvonal)) {
			name = utvonal.substring(utvonal.lastIndexOf('/')+1);
		}
		else {
			name = utvonal.substring(utvonal.lastIndexOf(File.separatorChar)+1);
		}

		// névbol a kiterj.elt.
		if(!Beallitasok.fileKiterjesztes) {

			int pont;

			// Only the last dot is cut, so "a.tar.gz" becomes "a.tar". A name without a dot is
			// kept whole.
			if((pont=name.lastIndexOf('.'))>-1) {
				name = name.substring(0,pont);
			}
		}

		setTitleAt(index, name);
	} // setComponentNev()

	/**
	 * Every added component must be a TellaNexFile, otherwise the cast fails before anything is
	 * added.
	 */
	public Component add(Component component)
	{
		String utvonal = ((TellaNexFile)component).getFileUtvonal();
		String name;

		if(Mindenes.isURL(utvonal)) {
			name = utvonal.substring(utvonal.lastIndexOf('/')+1);
		}
		else {
			name = utvonal.substring(utvonal.lastIndexOf(File.separatorChar)+1);
		}

		// ablak menübe, rádio gomb beállítása
		JRadioButtonMenuItem rb = new JRadioButtonMenuItem(name);

		rb.setToolTipText(utvonal);
		rb.addItemListener(this);

		// Adding the item to the ButtonGroup keeps only one item selected, just as one tab is
		// selected.
		mAblak.add(rb);
		bgAblak.add(rb);

		super.add(component);
		// The title is set after super.add, because the index exists only once the tab is in the
		// pane.
		setComponentNev(indexOfComponent(component));
		// The new tab has no tooltip yet, so the override finds no item to rename and only stores
		// the path.
		setToolTipTextAt(indexOfComponent(component), utvonal);

		if(Beallitasok.fileIkon) {
			setComponentIcon(indexOfComponent(component));
		}

		// Files dropped onto the editor are handed to tellaNex.
		component.setDropTarget(new DropTarget(component, tellaNex));

		// ha ez az elso tabfile
		if(getTabCount()==1) {

			// The first tab enables the Java menu, and removeTabAt() disables it again when the
			// last one goes.
			tellaNex.menuJavaEnabled(true);
		}

		return component;
	} // add()

	public void removeTabAt(int index)
	{
		// The path is read before removal, because afterwards the index refers to a different tab
		// or to none.
		String utvonal = ((TellaNexFile)getComponentAt(index)).getFileUtvonal();

		super.removeTabAt(index);

		if (getTabCount()==0){

			// With nothing open, the menu is synchronised against a placeholder with an empty
			// path, and the structure panel is cleared.
			tellaNex.menuJavaEnabled(false);
			tellaNex.menuJavaSzinkronizacio(new TellaNexFileHasonlito(""));

			setStrukturaPanel(null);
		} else {

			setStrukturaPanel((TellaNexFile)getSelectedComponent());
		}

		// és akkor az ablakmenüben levo radiogomb eltüntetese
		Enumeration elements = bgAblak.getElements();
		JRadioButtonMenuItem rb;

		while(elements.hasMoreElements()) {
			rb = (JRadioButtonMenuItem)elements.nextElement();
			// The first item whose tooltip equals the removed path is detached from the menu, the
			// group and this listener.
			if(rb.getToolTipText().equals(utvonal)) {
				mAblak.remove(rb);
				bgAblak.remove(rb);
				rb.removeItemListener(this);
				break;
			}
		}

		// hogy az ablakmenüben lévő radiogomb kiválasztottsága össze
		// legyen kötve a tabpanellel, ki kell választani a megfelelőt
		if (getTabCount()>0) {
			// The now-selected tab's tooltip holds its path, which locates the item to select.
			utvonal = getToolTipTextAt(getSelectedIndex());
			elements = bgAblak.getElements();
			while(elements.hasMoreElements()) {
				rb = (JRadioButtonMenuItem)elements.nextElement();
				if(rb.getToolTipText().equals(utvonal)) {
					rb.setSelected(true);
					break;
				}
			}
		}
	} // removeTabAt()

	public void requestFocus()
	{
		if (getSelectedComponent() != null) {
			getSelectedComponent().requestFocus();
		}
	} // requestFocus()

	public void komponensekUjraRajzolasa()
	{
		// Titles and icons are refreshed before the text areas are redrawn.
		frissit();

		for ( int i = 0; i < getComponentCount(); i++) {

			// Only JavaTextArea tabs are redrawn. Each gets a full redraw, a cursor position
			// refresh, a focus drop and a restart of its structure analysis.
			if(getComponentAt(i) instanceof JavaTextArea) {
				((JavaTextArea)getComponentAt(i)).ujraRajzolas(true);
				((JavaTextArea)getComponentAt(i)).kurzorPozicioFrissitese();
				((JavaTextArea)getComponentAt(i)).fokuszEldobas();
				((JavaTextArea)getComponentAt(i)).strukturaElemzoValodiInditas();
			}
		}

		// Focus returns to the selected tab after the loop, since each area dropped its focus
		// inside it.
		if ( getComponentCount() > 0 ) {

			getSelectedComponent().requestFocus();
		}
	} // komponensekUjraRajzolasa()

	public void strukturaPanelokUjraElemzese()
	{
		for (int i = 0; i < getComponentCount(); i++) {

			if (getComponentAt(i) instanceof JavaTextArea) {

				((JavaTextArea) getComponentAt(i)).strukturaElemzoValodiInditas();
			}
		}
	} // strukturaPanelokUjraElemzese()

	private void setStrukturaPanel(TellaNexFile component)
	{
		// The side panel always shows at most one structure view: the old one is removed, and only
		// a JavaTextArea with a non-null structure panel puts a new one in the centre.
		pnStrukturaPanel.removeAll();

		if (component != null) {

			if (
			    (component instanceof JavaTextArea)
			   ) {

				Component strukturaPanel = ((JavaTextArea)component).getStrukturaPanel();

				if (strukturaPanel != null) {
					pnStrukturaPanel.add(strukturaPanel, BorderLayout.CENTER);
					strukturaPanel.repaint();
				}
			}
		}

		pnStrukturaPanel.repaint();
	} // setStrukturaPanel()

	public void setToolTipTextAt(int index, String toolTipText)
	{
		// Itt most lehet, hogy név is változik --> a hozzátartozó rb. nevéthez is
		// hozzá kell nyúlni

		String toolTipTextEredeti = getToolTipTextAt(index);
		String name;
		Enumeration elements;
		JRadioButtonMenuItem rb;

		super.setToolTipTextAt(index, toolTipText);

		elements = bgAblak.getElements();
		while(elements.hasMoreElements()) {

			rb = (JRadioButtonMenuItem)elements.nextElement();

			// The item is found by the old tooltip before it is replaced. The label is recomputed
			// as in setComponentNev(), except that the extension is always kept.
			if(rb.getToolTipText().equals(toolTipTextEredeti)) {

				rb.setToolTipText(toolTipText);

				// és a rádiogombnévvel is kezdeni kell valamit
				if(Mindenes.isURL(toolTipTextEredeti)) {
					name = toolTipText.substring(toolTipText.lastIndexOf('/')+1);
				}
				else {
					name = toolTipText.substring(toolTipText.lastIndexOf(File.separatorChar)+1);
				}

				rb.setText(name);

				break;
			}
		}

	} // setToolTipTextAt()

	/**
	 * <pre>
	 * Az ablakmenü rádiógombjának kiválasztásakor a hozzá
	 * tartozó tabot választja ki
	 * </PRE>
	 *
	 * @see stateChanged(ChangeEvent)
	 */
	public void itemStateChanged(ItemEvent e)
	{
		// Set to false by stateChanged() while it selects an item itself, so that call cannot
		// reselect a tab.
		if (!itemStateEsemeny) {
			return;
		}

		JRadioButtonMenuItem rb = ((JRadioButtonMenuItem)e.getItem());
		String utvonal = rb.getToolTipText();

		for(int i=0;i<getTabCount();i++) {

			// Tabs are matched by comparing their tooltip paths with the item's tooltip.
			if(getToolTipTextAt(i).equals(utvonal)) {

				// The tab is selected only if it is not already selected, which avoids firing
				// another stateChanged().
				if(getSelectedIndex()!=i) {

					setSelectedIndex(i);
				}
				break;
			}
		}
	} //itemStateChanged()

	/**
	 * ablak menüben be kell állítani a rádiógombot, miszerint éppen
	 * melyik táblapanel is aktív
	 *
	 * @see itemStateChanged(ItemEvent)
	 */
	public void stateChanged(ChangeEvent e)
	{
		int index;

		// The selected index is -1 when the pane is empty, and then there is nothing to sync.
		// Otherwise the selected component is assumed to be a TellaNexFile.
		if ((index = getSelectedIndex()) > -1) {

			TellaNexFile selectedComponent = (TellaNexFile)getSelectedComponent();
			selectedComponent.requestFocus();
			selectedComponent.ujraRajzolas(false);
			tellaNex.menuJavaSzinkronizacio(selectedComponent); // a menua is szinkronizálja
			setStrukturaPanel(selectedComponent);

			// és ablak menü
			String utvonal = selectedComponent.getFileUtvonal();
			Enumeration elements = bgAblak.getElements();

			JRadioButtonMenuItem rb;

			while(elements.hasMoreElements()) {

				rb = (JRadioButtonMenuItem)elements.nextElement();
				if(rb.getToolTipText().equals(utvonal)) {

					if (!rb.isSelected()) {
						// The flag is lowered around setSelected so that the resulting item events
						// are ignored.
						itemStateEsemeny = false;
						rb.setSelected(true);
						itemStateEsemeny = true;
					}
					break;
				}
			}
		}
	} // stateChanged(ChangeEvent)

} // FileTabbedPane
