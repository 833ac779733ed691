package calvovan.filepanel;

import tellanex.Beallitasok;
import tellanex.Mindenes;
import tellanex.Nyelv;

import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 *
 * <p> Fájl fa.</p>
 *
 */
public class FileFa extends JTree
        implements FilePanelMegjelenito,
                          TreeSelectionListener,
                          TreeWillExpandListener {

    private String NINCS = Nyelv.get("FileTree.None");
    /**
     * File panel, amibe beépítésre került
     */
    private FilePanel filePanel;
    /**
     * Fájl lista, ebben vannak a konyvtar nélküli elemek
     */
    private File[] fajlok = new File[0];
    /**
     * Könyvtár lista
     */
    private File[] konyvtarak = new File[0];
    /**
     * Aktuális könyvtár
     */
    private File utvonal;
    /**
     * Kiválasztott fájl
     */
    private File kivalasztottFile = null;
    /**
     * fa model
     */
    private DefaultMutableTreeNode root = new DefaultMutableTreeNode("root");
    private DefaultTreeModel model = new DefaultTreeModel(root);
    /**
     * ide kerülnek a bejelentések.
     */
    private JLabel lbInfo;
    /**
     * Ha ez true, akkor a kibontási események lefutnak
     */
    private boolean csomopontEsemeny = true;

    /**
     * FileFa konstruktora, különböző standard dolgok beallitasa
     * @param filePanel A tartalmazó file panel
     * @param lbInfo Ide kerülnek az információk
     */
    public FileFa(FilePanel filePanel, JLabel lbInfo) {
        super();
        this.filePanel = filePanel;
        this.lbInfo = lbInfo;
        //Paraméterezés
        setCellRenderer(new FileTreeCellRenderer());
        setLargeModel(true);
        setModel(model);
        setRootVisible(false);
        for (int i = 0; i < FilePanel.meghajtok.length; i++) {
            DefaultMutableTreeNode m;
            root.add(m = new DefaultMutableTreeNode(new FilePanelFile(FilePanel.meghajtok[i])));
            // Each drive root starts with a placeholder child so it can be expanded; the real
            // content replaces it in utvonalKibontasa.
            m.add(new DefaultMutableTreeNode(NINCS));
        }
        expandPath(new TreePath(new Object[]{root}));
        setShowsRootHandles(true);
        getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        //Figyelők
        addTreeSelectionListener(this);
        addTreeWillExpandListener(this);
        //Tooltip
        ToolTipManager.sharedInstance().registerComponent(this);
        requestFocus();
    }

    public void processKeyEvent(KeyEvent e) {
        //Az F8-at a fa nem kapja meg
        if (e.getKeyCode() != KeyEvent.VK_F8) {
            super.processKeyEvent(e);
        }
        //továbbítás a file panelnek
        filePanel.processKeyEvent(e);
    }

    public void processMouseEvent(MouseEvent event) {
        super.processMouseEvent(event);
        if (event.getID() == MouseEvent.MOUSE_PRESSED) {
            //FELUGRÓ MENÜ
            if (event.getModifiers() == InputEvent.BUTTON3_MASK) {
                //A kiválasztást bal gombos eseménnyel végezzük el
                processMouseEvent(new MouseEvent(this, event.getID(), event.getWhen(), InputEvent.BUTTON1_MASK, event.getX(), event.getY(), event.getClickCount(), event.isPopupTrigger()));
                filePanel.showFelpattanoMenu(kivalasztottFile, event);
            }
        } else {
            // FILE MEGNYITÁSA
            if (event.getID() == MouseEvent.MOUSE_RELEASED) {
                // Only a plain left-button double click opens a file; clicks with modifier keys
                // are ignored.
                if (event.getClickCount() > 1 && event.getModifiers() == InputEvent.BUTTON1_MASK) {
                    action();
                }
            }
        }
    }

    public String getToolTipText(MouseEvent event) {
        String retValue = null;
        if (event != null && Beallitasok.filePanelToolTipText) {
            Point p = event.getPoint();
            // Takes the path nearest the pointer, so a tooltip can appear even below the last row.
            TreePath path = getUI().getClosestPathForLocation(this, p.x, p.y);
            Object lpc = path.getLastPathComponent();
            if (lpc != null && lpc instanceof DefaultMutableTreeNode) {
                retValue = lpc.toString();
            }
        }
        return retValue;
    }

    /**
     * Frissít, majd kiválasztja a megadott elemet, ha létezik.
     * @param node A kiválasztandó elem
     */
    public void frissit(Object node) {
        frissit();
        //node hozzáadása
        Vector v = Mindenes.getNodePath(utvonal.getAbsolutePath(), File.separatorChar, true);
        // The given node is added to the path only if a child with the same label exists under the
        // current directory node.
        if (Mindenes.getNodeGyerek(Mindenes.getNode(this, v), node.toString()) != null) {
            v.add(node);
        }
        Mindenes.setNodeUtvonal(this, v);
    }

    public void frissit() {
        // Remembers the selected node's label, then lists the current directory again and
        // reselects that child if it still exists.
        String node = getSelectedNev();
        listUtvonal(utvonal);
        //utvonal bontogatása
        Vector v = Mindenes.getNodePath(utvonal.getAbsolutePath(), File.separatorChar, true);
        if (Mindenes.getNodeGyerek(Mindenes.getNode(this, v), node) != null) {
            //node visszaállitása
            v.add(node);
        }
        Mindenes.setNodeUtvonal(this, v);
    }

    /** ADD node to folder node */
    private void addKonyvtar(DefaultMutableTreeNode folder, DefaultMutableTreeNode sub) {
        sub.add(new DefaultMutableTreeNode(NINCS));
        folder.add(sub);
    }

    /** enable/disable butons */
    private void setButtonEnable() {
        filePanel.jbUp.setEnabled(!FilePanel.isGyoker(utvonal));
        filePanel.jbHome.setEnabled(!utvonal.getPath().equals(Beallitasok.homeDir));
    }

    public boolean listUtvonal(File currentUtvonal) {
        return utvonalKibontasa(currentUtvonal, true);
    }

    /**
     * A könyvtár kibontása a szűrőkkel
     * @return Ha sikerült
     * @param currentUtvonal A kibontandó könyvtár
     */
    public boolean utvonalKibontasa(File currentUtvonal, boolean csoportoz) {
        // Expansion events are muted while the tree is rebuilt here, so treeWillExpand does not
        // re-enter this method; every exit path sets the flag back to true.
        csomopontEsemeny = false;
        try {
            //Mi vagyunk itt listázás színhelye
            DefaultMutableTreeNode node;
            //utvonal bontogatása
            Vector v = Mindenes.getNodePath(currentUtvonal.getAbsolutePath(), File.separatorChar, true);
            node = Mindenes.getNode(this, v);
            if (node == null) {
                // ha nincs ilyen csomópont, előbb a szülőt bontjuk ki
                utvonalKibontasa(currentUtvonal.getParentFile(), csoportoz);
                // The recursive call on the parent sets the flag back to true on return, so it is
                // cleared again before this node is filled.
                csomopontEsemeny = false;
                // majd újra megkeressük
                v = Mindenes.getNodePath(currentUtvonal.getAbsolutePath(), File.separatorChar, true);
                node = Mindenes.getNode(this, v);
            }
            lbInfo.setText(currentUtvonal.getAbsolutePath());
            //FILEOK
            fajlok = currentUtvonal.listFiles(filePanel.fileSzuro);
            konyvtarak = currentUtvonal.listFiles(filePanel.konyvtarSzuro);
            //SORTING
            Arrays.sort(fajlok);
            Arrays.sort(konyvtarak);
            // removeall
            node.removeAllChildren();
            filePanel.jbUp.setEnabled(!FilePanel.isGyoker(currentUtvonal));
            filePanel.jbHome.setEnabled(!currentUtvonal.getPath().equals(Beallitasok.homeDir));
            //A konyvtárak és FILEOK listázása
            for (int i = 0; i < konyvtarak.length; i++) {
                // Folder nodes get a placeholder child so the tree shows an expand handle before
                // their content is loaded.
                addKonyvtar(node, new DefaultMutableTreeNode(new FilePanelFile(konyvtarak[i])));
            }
            for (int i = 0; i < fajlok.length; i++) {
                node.add(new DefaultMutableTreeNode(new FilePanelFile(fajlok[i])));
            }
            v = Mindenes.getNodePath(currentUtvonal.getAbsolutePath(), File.separatorChar, true);
            //FRISSITES
            model.reload();
            Mindenes.setNodeUtvonal(this, v, csoportoz);
            //AZ UTVONAL KICSERELÉSE
            utvonal = currentUtvonal;
            csomopontEsemeny = true;
            return true;
        } catch (Exception e) {
            if (fajlok == null) {
                fajlok = new File[0];
            }
            if (konyvtarak == null) {
                konyvtarak = new File[0];
            }
            csomopontEsemeny = true;
            return false;
        }
    }

    /** Aktuális könyvtár */
    public File getUtvonal() {
        return utvonal;
    }

    /**
     * Returns an empty string while nothing has been selected.
     */
    public String getTeljesUtvonal() {
        String c = "";
        // Mentesi nev
        if (kivalasztottFile != null) {
            c = kivalasztottFile.getPath();
        }
        return c;
    }

    /** GETTING THE LAST NODE NAME, üres string, ha nincs kiválasztás */
    public String getSelectedNev() {
        Object node = getLastSelectedPathComponent();
        return node == null ? "" : node.toString();
    }

    /** Balra nyíl leütése: az aktuális könyvtár becsukása, illetve feljebb lépés */
    public void backSpace() {
        // Sends a synthetic Left key to the tree's own handling, which collapses the node or moves
        // up one level, skipping the F8 filter and the panel forwarding.
        super.processKeyEvent(new KeyEvent(this, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_LEFT));
    }

    private void action() {
        // Only plain files are opened; a double click on a directory just expands it.
        if (!FilePanel.isGyoker(kivalasztottFile) && kivalasztottFile.isFile()) {
            filePanel.fileMegnyitasa();
        }
    }

    /** Ez minden kiválasztás után lefut */
    public void valueChanged(TreeSelectionEvent e1) {
        String utvonalNev = Mindenes.getNodePath(e1.getPath().getPath(), File.separatorChar, false);
        lbInfo.setText(utvonalNev);
        DefaultMutableTreeNode node;
        node = Mindenes.getNode(this, e1.getPath().getPath());
        try {
            File f = ((FilePanelFile) node.getUserObject()).getFile();
            kivalasztottFile = f;
            // For a file, the current directory becomes its parent; for a directory or drive root
            // it is the item itself.
            if (!FilePanel.isGyoker(f) && f.isFile()) {
                f = f.getParentFile();
            }
            utvonal = f;
            setButtonEnable();
        } catch (Exception e) {
        }
    }

    public void treeWillCollapse(TreeExpansionEvent arg0) {
    }

    /** Kibontáskor betölti a könyvtár tartalmát */
    public void treeWillExpand(TreeExpansionEvent e1) {
        // Ignores the expansions that utvonalKibontasa itself causes while it restores the path.
        if (!csomopontEsemeny) {
            return;
        }
        String utvonalNev = Mindenes.getNodePath(e1.getPath().getPath(), File.separatorChar, false);
        utvonalKibontasa(new File(utvonalNev), false);
    }

    public void treeExpanded(TreeExpansionEvent arg0) {

    }

    public void treeCollapsed(TreeExpansionEvent arg0) {

    }
}
