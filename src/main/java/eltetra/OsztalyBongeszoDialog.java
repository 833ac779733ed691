/*
 * Shows a modal dialog whose tree lists the entries of either the configured Java source archive
 * or another JAR/ZIP path, and lets the user pick, open or analyze an entry. faFeltoltese fills
 * the tree through setJarFile and fahozAdas, and caches the finished model in static fields keyed
 * by the archive path, so later dialogs for the same archive reuse it. Selecting a leaf writes its
 * dotted path into the editable combo box, whose history is loaded from and saved to Beallitasok.
 * actionPerformed hides the dialog and then returns the item, opens the entry through TellaNex, or
 * starts OsztalyElemzoFrame. The mode passed to the constructor decides which buttons appear and
 * which archive is read.
 */
package eltetra;

import tellanex.Beallitasok;
import tellanex.TellaNex;
import tellanex.Mindenes;
import tellanex.Nyelv;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.util.Enumeration;
import java.util.Vector;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Osztályböngésző ablak: a beállított Java forrás JAR-t, vagy egy megadott
 * JAR/ZIP fájl tartalmát mutatja fastruktúrában.
 **/

@SuppressWarnings({"unchecked","rawtypes"})
public class OsztalyBongeszoDialog
        extends JDialog
        implements ActionListener, TreeSelectionListener, KeyListener, ItemListener {

    // Mode values for uzemmod. The first is the source-JAR browser with Open and Analyze buttons.
    // The second is the source-JAR picker with an Ok button, used through showGetItem. The third
    // views the archive at the path given to the constructor.
    public static final int JAVASRCJARBONGESZO = 1; //beállított forrás fájlok szerint
    public static final int JAVASRCJAR = 2; //beállított forrás fájlok szerint
    public static final int JARZIPFILENEZO = 3;
    
    // Static cache shared by every instance, holding the archive path last loaded and its tree
    // model. There is one pair for the source JAR and one for the viewer, and faFeltoltese
    // compares the path before it rebuilds anything.
    private static String javaSrcJar = null;
    private static DefaultTreeModel javaSrcJarModel = null;
    private static String jarFileNezo = null;
    // Path given to the latest viewer-mode constructor; setJarFile opens it, and faFeltoltese
    // compares it with jarFileNezo.
    private static String jarFileNezoUjUtvonal = null;
    private static DefaultTreeModel jarFileNezoModel = null;

    private int uzemmod = JAVASRCJARBONGESZO;

    // Dotted path of the last selected leaf, set in valueChanged; megnyitas uses it in viewer
    // mode, where the combo box is not shown.
    private String kivalasztottUtvonal = "";
    JPanel panel = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel pnGombok = new JPanel();
    JButton btOk = new JButton();
    JButton btMegnyit = new JButton();
    JButton btElemez = new JButton();
    JButton btMegsem = new JButton();
    JScrollPane spOsztaly = new JScrollPane();
    JTree trFa = new JTree();
    // faFeltoltese may replace this with a cached root or with the "src" child, so code that runs
    // after it must read root again.
    DefaultMutableTreeNode root = new DefaultMutableTreeNode("root");
    DefaultTreeModel trModel = new DefaultTreeModel(root);
    private TellaNex tellaNex;
    private JarFile jarFile = null;
    // Only the Ok branch of actionPerformed sets this to true; showGetItem returns null while it
    // is false.
    private boolean ok = false;
    JPanel pnEszak = new JPanel();
    JPanel pnComboBox = new JPanel();
    JComboBox cboxOsztaly = new JComboBox();
    JLabel lbOsztaly = new JLabel();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    BorderLayout borderLayout2 = new BorderLayout();
    JButton btSegitseg = new JButton();
    JButton btPozicio = new JButton();
    // Either "" or "src/", set when the source-JAR tree was last built; megnyitas prefixes entry names
    // with it because the "src" level is hidden from the tree.
    private static String src = "";

    public OsztalyBongeszoDialog(TellaNex owner, int uzem, String ujUtvonal) {
        this(owner, uzem, owner, ujUtvonal);
    }

    public OsztalyBongeszoDialog(TellaNex owner, int uzem, JFrame parent, String ujUtvonal) {
        super(parent, true);
        tellaNex = owner;
        uzemmod = uzem;
        // The wait cursor covers the archive read inside jbInit, and the finally block restores it
        // even if building the dialog throws.
        tellaNex.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        osztalyBongeszoBetoltes();
        if (uzem == JAVASRCJARBONGESZO || uzem == JAVASRCJAR) {
            setTitle(Nyelv.get("ClassBrowserDialog.JarTitle"));
        } else if (uzem == JARZIPFILENEZO) {
            setTitle(Nyelv.get("ClassBrowserDialog.ZipTitle"));
            // This must be set before jbInit, because faFeltoltese, which jbInit calls, reads it
            // to decide whether to reuse the cached viewer model.
            jarFileNezoUjUtvonal = ujUtvonal;
        }
        try {
            jbInit();
            pack();
            Dimension ablak = getSize();
            // The width is fixed at 380 pixels after pack, and the packed height is kept.
            ablak.width = 380;
            setSize(ablak);
            setLocationRelativeTo(owner);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            owner.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }

    public OsztalyBongeszoDialog() {
        // This passes a null owner, so the tellaNex.setCursor call in the delegated constructor
        // would throw.
        this(null, JAVASRCJARBONGESZO, null);
    }

    // The buttons depend on uzemmod: Ok for JAVASRCJAR, Open and Analyze for JAVASRCJARBONGESZO,
    // and only Open for JARZIPFILENEZO, with Cancel and help added in every mode. The north panel
    // with the combo box is added only in the two source-JAR modes.
    void jbInit() throws Exception {
        panel.setLayout(borderLayout1);
        Nyelv.set(btOk, "Ok");
        Nyelv.set(btMegnyit, "ClassBrowserDialog.Open");
        Nyelv.set(btElemez, "ClassBrowserDialog.Analyze");
        Nyelv.set(btMegsem, "Cancel");
        btPozicio.setIcon(TellaNex.iClassBrowserDown);
        btPozicio.setMargin(new Insets(0, 0, 0, 0));
        btPozicio.addActionListener(this);

        btSegitseg.setIcon(TellaNex.iIdea);
        btSegitseg.setMargin(new Insets(0, 0, 0, 0));
        btSegitseg.addActionListener(this);

        btOk.addActionListener(this);
        btMegnyit.addActionListener(this);
        btElemez.addActionListener(this);
        btMegsem.addActionListener(this);
        cboxOsztaly.setEditable(true);
        // The listener sits on the editor component so that keyPressed receives Enter and typed
        // keys while the user edits the text.
        cboxOsztaly.getEditor().getEditorComponent().addKeyListener(this);
        cboxOsztaly.addItemListener(this);
        // Key events go to the focused field, tree or button, not to processKeyEvent, so Escape is bound here.
        getRootPane().registerKeyboardAction(e -> setVisible(false),
                KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
        lbOsztaly.setText(Nyelv.get("ClassBrowserDialog.ClassName"));
        pnComboBox.setLayout(gridBagLayout1);
        pnEszak.setLayout(borderLayout2);
        getContentPane().add(panel);
        panel.add(pnGombok, BorderLayout.SOUTH);
        if (uzemmod == JAVASRCJAR) {
            pnGombok.add(btOk, null);
            panel.add(pnEszak, BorderLayout.NORTH);
        } else if (uzemmod == JAVASRCJARBONGESZO) {
            pnGombok.add(btMegnyit, null);
            pnGombok.add(btElemez, null);
            panel.add(pnEszak, BorderLayout.NORTH);
        } else if (uzemmod == JARZIPFILENEZO) {
            pnGombok.add(btMegnyit, null);
        }
        pnGombok.add(btMegsem, null);
        pnGombok.add(btSegitseg, null);
        panel.add(spOsztaly, BorderLayout.CENTER);
        pnEszak.add(lbOsztaly, BorderLayout.WEST);
        pnEszak.add(pnComboBox, BorderLayout.CENTER);
        pnComboBox.add(cboxOsztaly, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
                , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
        pnEszak.add(btPozicio, BorderLayout.EAST);
        spOsztaly.getViewport().add(trFa, null);
        trFa.setCellRenderer(new OsztalyBongeszoTreeCellRenderer());
        trFa.setLargeModel(true);
        trFa.setModel(trModel);
        trFa.setScrollsOnExpand(true);
        // With the root hidden and root handles shown, the root's children appear as expandable
        // top-level entries.
        trFa.setRootVisible(false);
        trFa.expandPath(new TreePath(new Object[]{root}));
        trFa.setShowsRootHandles(true);
        trFa.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        trFa.addTreeSelectionListener(this);
        root.setAllowsChildren(true);
        // The tree is filled last, after the model, renderer and selection listener are in place.
        faFeltoltese();
    }

    private void osztalyBongeszoBetoltes() {
        // Fills the combo's history list from the saved Beallitasok.osztalyBongeszo list.
        Mindenes.setComboBoxLista(cboxOsztaly, Beallitasok.osztalyBongeszo);
    }

    // Brings the combo's list in line with the typed text, then stores the list and writes the
    // settings. Every closing button except Cancel calls this before hiding the dialog.
    private void osztalyBongeszoKimentes() {
        Mindenes.comboBoxListaSzinkronizalas(cboxOsztaly);
        Beallitasok.osztalyBongeszo = Mindenes.getComboBoxLista(cboxOsztaly);
        Beallitasok.kimentes();
    }

    /**
     * @param csakOsztalyKiterjesztes ha false, akkor levágja a ".java"-t
     * @param utvonal pl java.io.Serializable, java.lang.ThreadLocal$ThreadLocalMap$Entry
     * @return a kiválasztott elem, vagy null, ha nem Ok-val zárták be
     */
    public String showGetItem(boolean csakOsztalyKiterjesztes, String utvonal) {
        // Resets the result flag, so a value left over from an earlier showing of the same dialog
        // cannot count.
        ok = false;
        if (!utvonal.equals("")) {
            // Mindenes.getNodePath turns the dotted name into a node path. root is inserted first
            // because the tree's paths start at the hidden root.
            Vector nodePath = Mindenes.getNodePath(utvonal, '.', false);
            nodePath.insertElementAt(root, 0);
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) nodePath.lastElement();
            // Appends ".java" to the last node's text so the path names the source file entry, for
            // example Serializable.java.
            node.setUserObject(node.getUserObject().toString() + ".java");
            Mindenes.setNodeUtvonal(trFa, nodePath);
            comboBoxToolTip();
        }
        // The dialog is modal, so this blocks until a button or Escape hides it, and the combo
        // text is read only afterwards.
        setVisible(true);
        String item = Mindenes.getItem(cboxOsztaly);
        if (ok) {
            if (!csakOsztalyKiterjesztes) {
                // The check ignores case. For example, "java.io.File.java" or "java.io.File.JAVA"
                // becomes "java.io.File" when csakOsztalyKiterjesztes is false.
                if (item.toLowerCase().endsWith(".java")) {
                    item = item.substring(0, item.length() - 5);
                }
            }
            return item;
        }
        return null;
    }

    /**
     * @param szo - a JAR bejegyzés neve, '/'-rel tagolva
     * @param folder - true, ha könyvtár, amúgy fájl
     */
    private void fahozAdas(String szo, boolean folder) {
        // Descends from root through the first count segments of the '/'-separated name. It reuses
        // a child found by Mindenes.getNodeGyerek or adds a new one. Then it adds segment number
        // count as a new child whose allowsChildren is the folder flag.
        DefaultMutableTreeNode szulo = root;
        DefaultMutableTreeNode gyerek = null;
        String szo2 = "";
        int i = 0;
        int count = Mindenes.getNodeDarab(szo, '/');
        for (i = 0; i < count; i++) {
            szo2 = Mindenes.getNode(szo, '/', i);
            gyerek = Mindenes.getNodeGyerek(szulo, szo2, folder);
            if (gyerek == null) {
                gyerek = new DefaultMutableTreeNode(szo2, true);
                szulo.add(gyerek);
            }
            szulo = gyerek;
        }
        if (i == count && szulo != null) {
            gyerek = new DefaultMutableTreeNode(Mindenes.getNode(szo, '/', i), folder);
            szulo.add(gyerek);
        }
    }

    // Opens the archive with verification enabled; the source modes use the configured
    // Beallitasok.javaSrcJar, and the viewer uses the constructor's path.
    private void setJarFile() throws Exception {
        if (uzemmod == JAVASRCJARBONGESZO || uzemmod == JAVASRCJAR) {
            jarFile = new JarFile(Beallitasok.javaSrcJar, true);
        } else if (uzemmod == JARZIPFILENEZO) {
            jarFile = new JarFile(jarFileNezoUjUtvonal, true);
        }
    }

    /**
     * Ha a statikusan tárolt JAR útvonal null vagy nem egyenlő az új beállítással,
     * akkor betölti a JAR szerkezetét, amúgy csak a static változóban
     * tárolt modellt állítja be a fának, és abból veszi a rootot.
     */
    private void faFeltoltese() {
        // Reuses the cached model when the cached source path equals the current setting, so the
        // archive is not read again.
        if ((uzemmod == JAVASRCJARBONGESZO || uzemmod == JAVASRCJAR) && javaSrcJar != null && javaSrcJar.equals(Beallitasok.javaSrcJar)) {
            trFa.setModel(trModel = javaSrcJarModel);
            root = (DefaultMutableTreeNode) trModel.getRoot();
            if (root != null) {
                trFa.expandPath(new TreePath(new Object[]{root}));
            }
        } else if ((uzemmod == JARZIPFILENEZO) && (jarFileNezo != null) && jarFileNezo.equals(jarFileNezoUjUtvonal)) {
            //static mentés utolsónak nyíltra
            trFa.setModel(trModel = jarFileNezoModel);
            root = (DefaultMutableTreeNode) trModel.getRoot();
            if (root != null) {
                trFa.expandPath(new TreePath(new Object[]{root}));
            }
        } else {
            //JAR betöltés
            try {
                // Each entry name is added through fahozAdas, which merges shared directory
                // prefixes into one branch.
                setJarFile();
                Enumeration en = jarFile.entries();
                while (en.hasMoreElements()) {
                    Object bejegyzes = en.nextElement();
                    ZipEntry je = jarFile.getJarEntry(bejegyzes.toString());
                    fahozAdas(je.getName(), je.isDirectory());
                }
            } catch (Exception e) {
            } finally {
                // The finally block runs even if opening or reading fails. So in source modes the
                // cache key is always updated to the current setting, with whatever tree was
                // built.
                if (uzemmod == JAVASRCJAR || uzemmod == JAVASRCJARBONGESZO) {
                    src = ""; //hátha volt korábban és nem sikerült most a betöltés
                    // If the archive has a top-level "src" directory, that node becomes the model
                    // root, so the tree starts at package level. src then records the prefix that
                    // megnyitas adds back.
                    DefaultMutableTreeNode gyerek = Mindenes.getNodeGyerek(root, "src", true);
                    if (gyerek != null) {
                        root = gyerek; //src kivétellel
                        src = "src/";
                    }
                    javaSrcJar = Beallitasok.javaSrcJar;
                    javaSrcJarModel = trModel = new DefaultTreeModel(root);
                    trFa.setModel(trModel);
                } else if (root != null) {
                    // Viewer mode caches the current model under the new path.
                    jarFileNezo = jarFileNezoUjUtvonal;
                    jarFileNezoModel = trModel;
                }
                // Reads root back from the model, because the source branch may have replaced it.
                root = (DefaultMutableTreeNode) trModel.getRoot();
                if (root != null) {
                    trFa.expandPath(new TreePath(new Object[]{root}));
                }
            }
            // Nodes were added straight to the nodes, not through the model, so reload tells the
            // tree to redraw its structure.
            trModel.reload();
        }
    }

    // Maps the chosen dotted name back to an entry name and opens it through TellaNex.fileMegnyit.
    private void megnyitas() {
        try {
            setJarFile();
            StringBuffer nev;
            if (uzemmod == JAVASRCJAR || uzemmod == JAVASRCJARBONGESZO) {
                // For example, the combo text "java.io.File.java" with src "src/" gives
                // "src/java/io/File/java".
                nev = new StringBuffer(src + cboxOsztaly.getSelectedItem().toString().replace('.', '/')); //src/ fixvel
            } else {
                nev = new StringBuffer(kivalasztottUtvonal.replace('.', '/'));
            }
            // While no entry with this name exists, the loop turns the last '/' at or before pos
            // into '.'. Example: "src/java/io/File/java" (length 21) has its '/' at index 16
            // replaced, giving "src/java/io/File.java". The loop stops once pos becomes -1.
            int pos = nev.length();
            while ((pos >= 0) && (jarFile.getEntry(nev.toString()) == null)) {
                pos = nev.toString().lastIndexOf('/',pos);
                if (pos > -1) {
                    nev.replace(pos, pos + 1, ".");
                }
            }
            // This builds a "jar:file:<path>!/<entry>" URL with forward slashes; if no entry
            // matched, the last name tried is opened anyway.
            tellaNex.fileMegnyit(new StringBuffer("jar:")
                    .append(HtmlNezo.getFileURL(jarFile.getName().replace(File.separatorChar, '/')))
                    .append('!')
                    .append('/')
                    .append(nev.toString()).toString(), -1);
            // Closes the archive opened by setJarFile at the start of this method.
            jarFile.close();
        } catch (Exception e) {
        }
    }

    // Only leaf selections count. The path components after the hidden root are joined with dots,
    // so root, java, io, File.java gives "java.io.File.java".
    public void valueChanged(TreeSelectionEvent e) {
        TreePath tp = trFa.getSelectionPath();
        if (tp == null) {
            return;
        }
        if (!((DefaultMutableTreeNode) tp.getLastPathComponent()).isLeaf()) {
            return;
        }
        Object[] o = tp.getPath();
        String szo = "";
        for (int i = 1; i < o.length; i++) {
            szo += "." + o[i].toString();
        }
        // Removes the dot that the loop puts before the first component; a path holding only the
        // root stays "".
        if (szo.startsWith(".")) {
            szo = szo.substring(1);
        }
        kivalasztottUtvonal = szo;
        // The combo box exists on screen only in the source modes.
        if (uzemmod == JAVASRCJAR || uzemmod == JAVASRCJARBONGESZO) {
            cboxOsztaly.getEditor().setItem(szo);
            comboBoxToolTip(); //mert nem lesz ItemStateChenged triggerelő, ha ugyanaz az 1. elem
        }
    }

    public void itemStateChanged(ItemEvent e) {
        comboBoxToolTip();
    }

    private void comboBoxToolTip() {
        cboxOsztaly.setToolTipText(cboxOsztaly.getEditor().getItem().toString());
    }

    // Enter is routed to the Ok branch through a synthetic event in every mode, so it saves the
    // history, sets ok and hides the dialog.
    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            actionPerformed(new ActionEvent(btOk, 0, ""));
        } else {
            comboBoxToolTip();
        }
    }

    public void keyTyped(KeyEvent e) {
    }

    public void keyReleased(KeyEvent e) {
    }

    // The Open and Analyze branches hide the dialog before acting, so the file window or analysis
    // frame is not blocked by this modal dialog.
    public void actionPerformed(ActionEvent e) {
        Object object = e.getSource();
        if (object == btOk) {
            osztalyBongeszoKimentes();
            ok = true;
            setVisible(false);
        } else if (object == btMegnyit) {
            osztalyBongeszoKimentes();
            setVisible(false);
            megnyitas();
        } else if (object == btElemez) {
            osztalyBongeszoKimentes();
            setVisible(false);
            // Removes a trailing ".java", ignoring case, so OsztalyElemzoFrame receives a dotted
            // class name.
            String osztalyNev = cboxOsztaly.getSelectedItem().toString();
            if (osztalyNev.toLowerCase().endsWith(".java")) {
                osztalyNev = osztalyNev.substring(0, osztalyNev.length() - 5);
            }
            new OsztalyElemzoFrame(tellaNex, osztalyNev);
        } else if (object == btPozicio) {
            // Selects the tree path for the typed name. Unlike showGetItem, no ".java" is
            // appended, so the typed text must already name the leaf.
            Vector nodePath = Mindenes.getNodePath(cboxOsztaly.getEditor().getItem().toString(), '.', false);
            nodePath.insertElementAt(root, 0);
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) nodePath.lastElement();
            node.setUserObject(node.getUserObject().toString());
            Mindenes.setNodeUtvonal(trFa, nodePath);
            comboBoxToolTip();
        } else if (object == btMegsem) {
            setVisible(false);
        } else if (object == btSegitseg) {
            // Opens the help page for this dialog.
            new HtmlNezoDialog(this, "html/index.html", "javaosztalybongeszo.html");
        }
    }

    // Handles Escape for key events that reach the dialog itself; the root-pane binding in jbInit
    // covers focused child components.
    protected void processKeyEvent(KeyEvent e) {
        super.processKeyEvent(e);
        if (e.getID() == KeyEvent.KEY_PRESSED && e.getKeyCode() == KeyEvent.VK_ESCAPE) {
            setVisible(false);
        }
    }
}
