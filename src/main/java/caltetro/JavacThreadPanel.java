/*
 * Output tab that shows Java compiler messages in one scroll pane, either as a list of Hiba
 * entries or as plain text, switched from a right-click popup menu. Selecting a list entry passes
 * a clone of it to tellaNex through hibaBeallitasa, while Enter, Space or a left double-click
 * calls hibaEltuntetese. Every instance reports the same static path, and equals compares that
 * path with any other TellaNexKimenet's, so two compiler panels always count as equal. torles
 * empties both views and puts the smiley icon back on this panel's tab.
 */
package caltetro;

import tellanex.TellaNex;
import tellanex.Nyelv;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import calvovan.FelpattanoMenu;
import calvovan.szoveg.Hiba;
import calvovan.tabpanel.TellaNexKimenet;

/**
 * A Java fordítók üzeneteit megjelenítő panel egy tabpanel fülében.
 * Egyenlőség definíció csak a TellanexKimenet-ek között értelmezett.
 */
public class JavacThreadPanel extends JPanel implements TellaNexKimenet, KeyListener, MouseListener, ListSelectionListener, ActionListener {

    /**
     * Static and shared, so changing it changes the path that every panel returns and compares
     * against.
     */
    public static String utvonal = "Java compiler"; // Minden fordítónak ugyanaz :)
    BorderLayout borderLayout = new BorderLayout();
    JScrollPane spPanel = new JScrollPane();
    /**
     * Holds Hiba objects, since hibaListValaszto casts the selected value to Hiba.
     */
    DefaultListModel hibaListModel = new DefaultListModel();
    JTextArea taHibaKimenet = new JTextArea();
    JTabbedPane tpKimenetek;
    TellaNex tellaNex;
    JList lHiba = new JList(hibaListModel);
    FelpattanoMenu pMenu;
    // A kimenet megjelenésének menüje:
    JMenu mKimenet = new JMenu();
    JRadioButtonMenuItem rbmiLista = new JRadioButtonMenuItem();
    JRadioButtonMenuItem rbmiSzoveg = new JRadioButtonMenuItem();
    ButtonGroup bgKimenet = new ButtonGroup();
    /**
     * False only while mouseClicked runs hibaListValaszto, so selection events raised during that
     * call do not run it a second time.
     */
    boolean valueChangedMehet = true;

    public JavacThreadPanel(TellaNex tellaNex, JTabbedPane tpKimenetek) {
        this.tellaNex = tellaNex;
        this.tpKimenetek = tpKimenetek;
        try {
            jbInit();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public JavacThreadPanel() {
        this(null,null);
    }

    /**
     * Reads the popup-menu labels from Nyelv. jbInit calls it before the menu items are first
     * used.
     */
    public void nyelvReset() {
        mKimenet.setText(Nyelv.get("JavacThreadPanel.Output"));
        rbmiLista.setText(Nyelv.get("JavacThreadPanel.List"));
        rbmiSzoveg.setText(Nyelv.get("JavacThreadPanel.Text"));
    }

    private void jbInit() throws Exception {
        nyelvReset();
        // The group makes the two view choices exclusive. List view is selected at the start,
        // matching the list placed in the viewport below.
        bgKimenet.add(rbmiLista);
        bgKimenet.add(rbmiSzoveg);
        rbmiLista.setSelected(true);
        setLayout(borderLayout);
        add(spPanel, BorderLayout.CENTER);
        spPanel.getViewport().add(lHiba, null);
        Font fFont = new Font("Courier",Font.PLAIN,12);
        taHibaKimenet.setEditable(false);
        taHibaKimenet.setFont(fFont);
        lHiba.setCellRenderer(new JavacListCellRenderer());
        lHiba.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        taHibaKimenet.addMouseListener(this);
        lHiba.addListSelectionListener(this);
        lHiba.addMouseListener(this);
        lHiba.addKeyListener(this);
        rbmiLista.addActionListener(this);
        rbmiSzoveg.addActionListener(this);
    }

    /** @return a fordító hibaüzeneteit megjelenítő szövegmező. */
    public JTextArea getTaHibaKimenet() {
        return taHibaKimenet;
    }

    /** @return a hibakimenet lista modelje. */
    public DefaultListModel getHibaListModel() {
        return hibaListModel;
    }

    public String getFileUtvonal() {
        return utvonal;
    }

    /**
     * Focus goes to whichever component the viewport currently shows.
     */
    public void requestFocus() {
        if (spPanel.getViewport().getView() == lHiba)
            lHiba.requestFocus();
        else
            taHibaKimenet.requestFocus();
    }

    /** Kiválasztja a lista első elemét, illetve a szöveg elejére viszi a kurzort. */
    public void init() {
        if (spPanel.getViewport().getView() == lHiba) {
            lHiba.setSelectedIndex(0);
        } else {
            taHibaKimenet.setCaretPosition(0);
        }
    }

    /** @return null, mert nem java szál. */
    public JavaThread getJavaThread() {
        return null;
    }
    
    /** Ha a másik TellaNexKimenet, true, akkor, ha ugyanazt az utvonalat írják le. */
    public boolean equals(Object obj) {
        if (obj instanceof TellaNexKimenet)
            return utvonal.equals(((TellaNexKimenet)obj).getFileUtvonal());
        else
            return false;    
    }

    /** Kitörli a kimenet tartalmát, és visszaállítja a fül ikonját. */
    public void torles() {
        taHibaKimenet.setText("");
        hibaListModel.removeAllElements();
        // indexOfComponent finds this panel's own tab before its icon is reset.
        tpKimenetek.setIconAt(tpKimenetek.indexOfComponent(this),TellaNex.iSmiley);
    }

    /** A kiválasztott hiba másolatát átadja a TellaNex-nak beállításra,
     * majd a fókusz a listán marad. */
    private void hibaListValaszto() {
        Hiba hiba;
        try {
            // Any failure returns without touching tellaNex, including no selection (null) or a
            // value that is not a Hiba. tellaNex receives the clone, not the list's own object.
            hiba = (Hiba) ((Hiba) lHiba.getSelectedValue()).clone();
        } catch (Exception e) {
            return;
        }

        tellaNex.hibaBeallitasa(hiba);
        // Focus is pulled back to the list after tellaNex has handled the selected error.
        lHiba.requestFocus();
        lHiba.grabFocus();
    }

    /** Vagy listaként, vagy szövegként jelennek meg a hibaüzenetek.
     * @param lista Ha igaz, akkor hibalistaként jelennek meg a hibák, különben szövegként.
     */
    public void setKimenet(boolean lista) {
        if (lista) {
            // A viewport holds one view, so adding a component replaces the other one. The radio
            // item is updated so the menu matches calls that did not come from it.
            spPanel.getViewport().add(lHiba, null);
            rbmiLista.setSelected(true);
            spPanel.getViewport().setLocation(0,0);
        } else {
            spPanel.getViewport().add(taHibaKimenet, null);
            rbmiSzoveg.setSelected(true);
            spPanel.getViewport().setLocation(0,0);
        }
    }

    private void createPopupMenu() {
        // The menu is built again on every right-click, moving the two radio items into a new
        // menu. updateComponentTreeUI applies the current look and feel before the final pack.
        pMenu = new FelpattanoMenu();
        pMenu.add(mKimenet);
        mKimenet.add(rbmiLista);
        mKimenet.add(rbmiSzoveg);
        pMenu.pack();
        SwingUtilities.updateComponentTreeUI(pMenu);
        pMenu.pack();
    }    

    public void actionPerformed(ActionEvent ev) {
        Object src = ev.getSource();
        
        if ((src == rbmiLista) && rbmiLista.isSelected()) {
            setKimenet(true);
        } else if ((src == rbmiSzoveg) && rbmiSzoveg.isSelected()) {
            setKimenet(false);            
        }    
    }

    public void keyPressed(KeyEvent ev) {
        // Hibaeltuntetés
        if (ev.getKeyCode() == KeyEvent.VK_ENTER || ev.getKeyCode() == KeyEvent.VK_SPACE) {
            // Enter or Space pressed in the list dismisses the error through tellaNex.
            tellaNex.hibaEltuntetese();
        }
    }

    public void keyTyped(KeyEvent e) {

    }

    public void keyReleased(KeyEvent e) {

    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    public void mousePressed(MouseEvent e) {

    }
    
    /** Hibaeltűntetés. */
    public void mouseReleased(MouseEvent e) {
        // Modifiers must equal BUTTON1_MASK exactly, so a double-click with Shift or Ctrl held
        // does nothing. Click counts above two also dismiss.
        if (e.getSource() == lHiba && e.getModifiers() == MouseEvent.BUTTON1_MASK && e.getClickCount() >= 2) {
            tellaNex.hibaEltuntetese();
        }        
    }

    public void mouseClicked(MouseEvent e) {
        Object src = e.getSource();
        // Exact BUTTON3_MASK equality opens the popup, at the click point, only for a plain
        // right-click.
        if (e.getModifiers() == MouseEvent.BUTTON3_MASK) {
            createPopupMenu();
            pMenu.show(e.getComponent(), e.getX(), e.getY());
        } else if (src == lHiba && e.getClickCount() == 1) {
            // A single non-popup click on the list passes the error on again even if the selection
            // did not change, with valueChanged muted meanwhile.
            valueChangedMehet = false;
            hibaListValaszto();
            valueChangedMehet = true;            
        }
    }

    public void valueChanged(ListSelectionEvent e) {
        // Ignored while mouseClicked handles the same selection itself.
        if (!valueChangedMehet) return;
        hibaListValaszto();
    }
}
