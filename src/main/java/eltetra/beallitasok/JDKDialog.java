/*
 * A modal dialog for editing the paths of the Java tools (java, javac, appletviewer, javadoc), the
 * source archive, the JDK html help, the classpath and the working directory, all held as static
 * fields of Beallitasok. The constructor builds the form from the current Beallitasok values in
 * jbInit, then shows it and blocks until the dialog is hidden. Each "..." button opens a chooser
 * through getFileUtvonal and writes the approved path into its field. The all-set button scans one
 * chosen directory with utvonalFeltoltes to fill up to six fields at once. Ok copies the fields
 * back through kimentes and refreshes the file panel, while cancel and Escape only hide the
 * dialog; the static setJDKUtvonalakBeallitasa runs the same lookup against java.home without any
 * dialog.
 */
package eltetra.beallitasok;

import eltetra.HtmlNezoDialog;

import filter.HtmlFilter;
import filter.JarZipFilter;

import tellanex.Beallitasok;
import tellanex.TellaNex;
import tellanex.Mindenes;
import tellanex.Nyelv;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import calvovan.filepanel.FilePanel;

/**
 * The dialog is its own ActionListener for every button and its own ItemListener for the classpath
 * checkbox; actionPerformed tells the buttons apart by comparing the event source by identity.
 */
public class JDKDialog extends JDialog implements ActionListener, ItemListener {

    JPanel pnKepernyo = new JPanel();
    GridLayout gridLayout = new GridLayout();
    JPanel pnJava = new JPanel();
    JPanel pnCP = new JPanel();
    JPanel pnJavac = new JPanel();
    JButton btJava = new JButton();
    JButton btJavac = new JButton();
    JTextField tfCP = new JTextField();
    JButton btCP = new JButton();
    JTextField tfHomeDir = new JTextField();
    JButton btHomeDir = new JButton();
    JPanel pnHomeDir = new JPanel();
    JPanel pnAppletViewer = new JPanel();
    JButton btAppletViewer = new JButton();
    private FilePanel filePanel;
    JButton btJavadoc = new JButton();
    JTextField tfJavac = new JTextField();
    JTextField tfJava = new JTextField();
    JTextField tfAppletViewer = new JTextField();
    JTextField tfJavadoc = new JTextField();
    JTextField tfJavaSrcJar = new JTextField();
    JTextField tfJDKHelp = new JTextField();
    /**
     * The six fields the all-set action can fill; they are tinted cyan while its directory chooser
     * is open and restored afterwards.
     */
    JTextField[] JDKSzovegmezok = {tfJavac, tfJava, tfAppletViewer, tfJavadoc, tfJavaSrcJar, tfJDKHelp};
    JPanel pnJavadoc = new JPanel();
    JPanel pnJavaSrcJar = new JPanel();
    JButton btJavaSrcJar = new JButton();
    JLabel lbJavaSrcJar = new JLabel();
    JLabel lbJava = new JLabel();
    JLabel lbJavadoc = new JLabel();
    JLabel lbJavac = new JLabel();
    JLabel lbCP = new JLabel();
    JLabel lbHomeDir = new JLabel();
    JLabel lbAppletViewer = new JLabel();
    JLabel lbJDKHelp = new JLabel();
    /**
     * Labels that jbInit resizes to one common preferred size, so the text fields in every row
     * start at the same horizontal position.
     */
    JLabel[] feliratok = {lbJavaSrcJar, lbJava, lbJavadoc, lbJavac, lbCP, lbHomeDir, lbAppletViewer, lbJDKHelp};
    JPanel pnDel = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    JButton btMegsem = new JButton();
    JButton btOk = new JButton();
    JPanel pnGombok = new JPanel();
    JPanel pnBeallit = new JPanel();
    JButton btMindBeallit = new JButton();
    JButton btSegitseg = new JButton();
    JButton btJDKHelp = new JButton();
    JPanel pnJDKHelp = new JPanel();
    JPanel pnCPOS = new JPanel();
    JCheckBox cbCPOS = new JCheckBox();

    /**
     * The dialog is modal, so setVisible(true) blocks and the constructor returns only after Ok,
     * cancel or Escape hides it. filePanel is refreshed by Ok. If jbInit throws, the stack trace
     * is printed and the dialog is not shown.
     */
    public JDKDialog(Frame frame, FilePanel filePanel) {
        super(frame, Nyelv.get("JDKOptionsDialog.Title"), true);
        this.filePanel = filePanel;
        try {
            jbInit();
            pack();
            setLocationRelativeTo(frame);
            setVisible(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds the dialog with no owner frame and no file panel.
     */
    public JDKDialog() {
        this(null,null);
    }

    /**
     * Sets texts and tooltips first, then sizes and initial values taken from Beallitasok, then
     * adds the panels to the layout, and last brings the classpath widgets in line with the
     * checkbox.
     */
    void jbInit()  throws Exception {
        this.setResizable(false);
        pnKepernyo.setLayout(gridLayout);
        // Ten rows of one column, one per panel added below: javac, java, appletviewer, javadoc,
        // source archive, help, checkbox, classpath, working directory and the button bar.
        gridLayout.setRows(10);
        gridLayout.setColumns(1);
        lbJava.setText("Java VM :");
        lbJavac.setText("Java compiler :");
        lbCP.setText("CLASSPATH :");
        lbAppletViewer.setText("Appletviewer :");
        lbJavadoc.setText("Javadoc:");
        lbJavaSrcJar.setText("Java src.jar:");
        lbJDKHelp.setText("JDK html help:");

        btMegsem.addActionListener(this);
        btOk.addActionListener(this);
        btMindBeallit.addActionListener(this);
        // Key events go to the focused field or button, not to processKeyEvent, so Escape is bound here.
        getRootPane().registerKeyboardAction(e -> setVisible(false),
                KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
        Nyelv.set(btMegsem, "Cancel");
        Nyelv.set(btOk, "Ok");
        Nyelv.set(btMindBeallit,"JDKOptionsDialog.AllSet");
        lbHomeDir.setText(Nyelv.get("JDKOptionsDialog.WorkDir") + ":");

        lbJava.setToolTipText(Nyelv.get("JDKOptionsDialog.Java"));
        lbJavac.setToolTipText(Nyelv.get("JDKOptionsDialog.Javac"));
        cbCPOS.setText(Nyelv.get("JDKOptionsDialog.CPOS"));
        lbCP.setToolTipText(Nyelv.get("JDKOptionsDialog.CP"));
        lbHomeDir.setToolTipText(Nyelv.get("JDKOptionsDialog.WorkDir"));
        lbAppletViewer.setToolTipText(Nyelv.get("JDKOptionsDialog.AppletViewer"));
        lbJavadoc.setToolTipText(Nyelv.get("JDKOptionsDialog.Javadoc"));
        lbJavaSrcJar.setToolTipText(Nyelv.get("JDKOptionsDialog.JavaSrc"));
        lbJDKHelp.setToolTipText(Nyelv.get("JDKOptionsDialog.JDKHelp"));

        // Each field reuses its label's tooltip, so these lines must run after the label tooltips
        // above are set.
        tfJava.setToolTipText(lbJava.getToolTipText());
        tfJavac.setToolTipText(lbJavac.getToolTipText());
        tfCP.setToolTipText(lbCP.getToolTipText());
        tfHomeDir.setToolTipText(lbHomeDir.getToolTipText());
        tfAppletViewer.setToolTipText(lbAppletViewer.getToolTipText());
        tfJavadoc.setToolTipText(lbJavadoc.getToolTipText());
        tfJavaSrcJar.setToolTipText(lbJavaSrcJar.getToolTipText());
        tfJDKHelp.setToolTipText(lbJDKHelp.getToolTipText());

        // feliratok egyforma meretre igazitasa
        Dimension prefSize = new Dimension(0, 0);
        // Finds the widest label; for example with widths 60, 95 and 80 the 95-wide label's size
        // is kept, height included, and applied to every label in the next loop.
        for (int i = 0; i < feliratok.length; i++) {
            if (feliratok[i].getPreferredSize().width > prefSize.width) {
                prefSize = feliratok[i].getPreferredSize();
            }
        }
        for (int i = 0; i < feliratok.length; i++) {
            feliratok[i].setPreferredSize(prefSize);
        }
        feliratok = null;

        tfJava.setColumns(25);
        tfJava.setText(Beallitasok.java);
        btJava.setMargin(new Insets(0, 0, 0, 0));
        btJava.setText("...");
        btJava.addActionListener(this);

        tfJavac.setColumns(25);
        tfJavac.setText(Beallitasok.javac);
        btJavac.setMargin(new Insets(0, 0, 0, 0));
        btJavac.setText("...");
        btJavac.addActionListener(this);

        // The listener is registered before setSelected, but setSelected only fires an event when
        // the state actually changes, so jbInit also calls itemStateChanged directly at its end to
        // set the initial enabled state.
        cbCPOS.addItemListener(this);
        cbCPOS.setSelected(Beallitasok.CPOS);
        tfCP.setColumns(25);
        tfCP.setText(Beallitasok.CP);
        btCP.setMargin(new Insets(0, 0, 0, 0));
        btCP.setText("...");
        // A mouse click on this button does not take focus, so the classpath field keeps focus
        // along with the selection that actionPerformed reads to decide what to replace.
        btCP.setRequestFocusEnabled(false);
        btCP.addActionListener(this);

        tfHomeDir.setColumns(25);
        tfHomeDir.setText(Beallitasok.homeDir);
        btHomeDir.setText("...");
        btHomeDir.setMargin(new Insets(0, 0, 0, 0));
        btHomeDir.addActionListener(this);

        tfAppletViewer.setColumns(25);
        tfAppletViewer.setText(Beallitasok.appletViewer);
        btAppletViewer.setMargin(new Insets(0, 0, 0, 0));
        btAppletViewer.setText("...");
        btAppletViewer.addActionListener(this);

        btJavadoc.addActionListener(this);
        btJavadoc.setMargin(new Insets(0, 0, 0, 0));
        btJavadoc.setText("...");
        lbJavadoc.setPreferredSize(prefSize);
        tfJavadoc.setText(Beallitasok.javadoc);
        tfJavadoc.setColumns(25);
        tfJavadoc.setToolTipText(lbJavadoc.getToolTipText());

        tfJavaSrcJar.setToolTipText(lbJavaSrcJar.getToolTipText());
        tfJavaSrcJar.setText(Beallitasok.javaSrcJar);
        tfJavaSrcJar.setColumns(25);
        tfJavaSrcJar.setToolTipText(lbJavaSrcJar.getToolTipText());
        btJavaSrcJar.addActionListener(this);
        btJavaSrcJar.setMargin(new Insets(0, 0, 0, 0));
        btJavaSrcJar.setText("...");
        lbJavaSrcJar.setPreferredSize(prefSize);
        lbJavaSrcJar.setPreferredSize(prefSize);

        pnDel.setLayout(borderLayout1);
        btSegitseg.setIcon(TellaNex.iIdea);
        btSegitseg.setMargin(new Insets(0, 0, 0, 0));
        btSegitseg.addActionListener(this);

        btJDKHelp.setText("...");
        btJDKHelp.setMargin(new Insets(0, 0, 0, 0));
        btJDKHelp.addActionListener(this);
        lbJDKHelp.setPreferredSize(prefSize);
        lbJDKHelp.setPreferredSize(prefSize);
        tfJDKHelp.setToolTipText(lbJDKHelp.getToolTipText());
        tfJDKHelp.setToolTipText(lbJDKHelp.getToolTipText());
        tfJDKHelp.setText(Beallitasok.JDKHelp);
        tfJDKHelp.setColumns(25);

        // The order of the add calls below sets the row order in the grid.
        this.getContentPane().add(pnKepernyo, BorderLayout.CENTER);
        pnKepernyo.add(pnJavac, null);
        pnJavac.add(lbJavac, null);
        pnJavac.add(tfJavac, null);
        pnJavac.add(btJavac, null);
        pnKepernyo.add(pnJava, null);
        pnJava.add(lbJava, null);
        pnJava.add(tfJava, null);
        pnJava.add(btJava, null);
        pnKepernyo.add(pnAppletViewer, null);
        pnAppletViewer.add(lbAppletViewer, null);
        pnAppletViewer.add(tfAppletViewer, null);
        pnAppletViewer.add(btAppletViewer, null);
        pnKepernyo.add(pnJavadoc, null);
        pnJavadoc.add(lbJavadoc, null);
        pnJavadoc.add(tfJavadoc, null);
        pnJavadoc.add(btJavadoc, null);
        pnKepernyo.add(pnJavaSrcJar, null);
        pnJavaSrcJar.add(lbJavaSrcJar, null);
        pnJavaSrcJar.add(tfJavaSrcJar, null);
        pnJavaSrcJar.add(btJavaSrcJar, null);
        pnKepernyo.add(pnJDKHelp, null);
        pnJDKHelp.add(lbJDKHelp, null);
        pnJDKHelp.add(tfJDKHelp, null);
        pnJDKHelp.add(btJDKHelp, null);
        pnKepernyo.add(pnCPOS, null);
        pnCPOS.add(cbCPOS, null);
        pnKepernyo.add(pnCP, null);
        pnCP.add(lbCP, null);
        pnCP.add(tfCP, null);
        pnCP.add(btCP, null);
        pnKepernyo.add(pnHomeDir, null);
        pnHomeDir.add(lbHomeDir, null);
        pnHomeDir.add(tfHomeDir, null);
        pnHomeDir.add(btHomeDir, null);
        pnKepernyo.add(pnDel, null);
        // Ok, cancel and help sit at the right of the bottom row, and the all-set button at the
        // left.
        pnDel.add(pnGombok, BorderLayout.EAST);
        pnGombok.add(btOk, null);
        pnGombok.add(btMegsem, null);
        pnGombok.add(btSegitseg, null);
        pnDel.add(pnBeallit, BorderLayout.WEST);
        pnBeallit.add(btMindBeallit, null);
        // kezdo allapot beallitasa
        this.itemStateChanged(new ItemEvent(cbCPOS, 0, null, 0));
        // focus beallitasa
        btMegsem.requestFocus();
    }

    /**
     * Opens a chooser and returns the chosen absolute path, or null on cancel. When fileban is
     * false it picks directories and starts in utvonal, or in the default folder when utvonal is
     * null. When true it picks files and preselects utvonal.
     */
    private String getFileUtvonal(final boolean fileban, final String utvonal, final String cim) {
        JFileChooser jFileChooser;
        if (!fileban) {
            jFileChooser = Mindenes.getFileChooser(false, false);
            jFileChooser.setCurrentDirectory(utvonal == null ? null : new File(utvonal));
        } else {
            jFileChooser = Mindenes.getFileChooser(true, false);
            // The title text picks an extra file filter: a title mentioning src.jar gets the
            // jar/zip filter, one mentioning index.html gets the html filter, and any other title
            // gets none.
            if (cim.indexOf("src.jar") > 0) {
                jFileChooser.addChoosableFileFilter(new JarZipFilter());
            } else if (cim.indexOf("index.html") > 0) {
                jFileChooser.addChoosableFileFilter(new HtmlFilter());
            }
            jFileChooser.setSelectedFile(new File(utvonal));
        }
        jFileChooser.setDialogTitle(cim);
        // The approve button is labelled "Set" and the chooser is placed relative to this dialog's
        // root pane; only an approved choice yields a path.
        if (jFileChooser.showDialog(getRootPane(), "Set") == JFileChooser.APPROVE_OPTION) {
            return jFileChooser.getSelectedFile().getAbsolutePath();
        } else {
            return null;
        }
    }

    /**
     * Copies every field into Beallitasok, then ensures the working directory exists and points
     * the user.home system property at it.
     */
    private void kimentes() {
        Beallitasok.java = tfJava.getText();
        Beallitasok.javac = tfJavac.getText();
        Beallitasok.appletViewer = tfAppletViewer.getText();
        Beallitasok.javadoc = tfJavadoc.getText();
        Beallitasok.javaSrcJar = tfJavaSrcJar.getText();
        Beallitasok.JDKHelp = tfJDKHelp.getText();
        Beallitasok.CPOS = cbCPOS.isSelected();
        Beallitasok.CP = tfCP.getText();
        Beallitasok.homeDir = tfHomeDir.getText();
        // The fields are copied before this call, so Beallitasok.kimentes works with the edited
        // values.
        Beallitasok.kimentes();
        File userHome = new File(tfHomeDir.getText());
        // mkdirs may fail, so existence is checked again and user.home is changed only when the
        // directory is really there; otherwise Beallitasok.homeDir holds the new text while
        // user.home keeps its old value.
        if (!userHome.exists()) {
            userHome.mkdirs();
        }
        if (userHome.exists()) {
            System.setProperty("user.home", Beallitasok.homeDir);
        }
    }

    /**
     * Fills Beallitasok from the running JVM's java.home. Each value is overwritten only when its
     * file is found, so a missing tool leaves its earlier setting in place. Unlike the all-set
     * button, this method tries only src.jar, with no src.zip fallback, and it does not call
     * Beallitasok.kimentes.
     */
    public static void setJDKUtvonalakBeallitasa() {
        String java_home = System.getProperty("java.home", "");
        String ertek;
        ertek = JDKDialog.utvonalFeltoltes(java_home, "java", null);
        if (ertek != null) {
            Beallitasok.java = ertek;
        }
        ertek = JDKDialog.utvonalFeltoltes(java_home, "javac", null);
        if (ertek != null) {
            Beallitasok.javac = ertek;
        }
        ertek = JDKDialog.utvonalFeltoltes(java_home, "javadoc", null);
        if (ertek != null) {
            Beallitasok.javadoc = ertek;
        }
        ertek = JDKDialog.utvonalFeltoltes(java_home, "appletviewer", null);
        if (ertek != null) {
            Beallitasok.appletViewer = ertek;
        }
        ertek = JDKDialog.utvonalFeltoltes(java_home, "src.jar", null);
        if (ertek != null) {
            Beallitasok.javaSrcJar = ertek;
        }
        // The help page is searched as index.html in java.home/docs and then in
        // java.home/docs/bin.
        ertek = JDKDialog.utvonalFeltoltes(java_home + File.separator + "docs", "index.html", null);
        if (ertek != null) {
            Beallitasok.JDKHelp = ertek;
        }
    }

    /**
     * Looks for progNev first directly in java_home, then in java_home/bin, and returns the found
     * path, or null when nothing is found. With a field it also writes the path into the field.
     */
    private static String utvonalFeltoltes(final String java_home, final String progNev, final JTextField tf) {
        String kiegeszito = "";
        // Only program names get a platform suffix; names ending in .html, .jar or .zip are used
        // as given. When os.name contains "windows" in any letter case, "javac" is searched as
        // "javac.exe".
        if (!progNev.endsWith(".html") && !progNev.endsWith(".jar") && !progNev.endsWith(".zip")) {
            String system = System.getProperty("os.name", "").toLowerCase();
            if (system.indexOf("windows") > -1) {
                kiegeszito = ".exe";
            }
        }
        // For java_home /opt/jdk and progNev javac on a non-Windows system, /opt/jdk/javac is
        // tried first, then /opt/jdk/bin/javac. When neither exists, null is returned and the
        // field keeps its text.
        File possibleJava = new File(java_home, progNev + kiegeszito);
        if (possibleJava.exists()) {
            if (tf == null) {
                return possibleJava.getPath();
            } else {
                tf.setText(possibleJava.getPath());
                return possibleJava.getPath();
            }
        } else {
            File bin = new File(java_home, "bin");
            possibleJava = new File(bin, progNev + kiegeszito);
            if (possibleJava.exists()) {
                if (tf == null) {
                    return possibleJava.getPath();
                } else {
                    tf.setText(possibleJava.getPath());
                    return possibleJava.getPath();
                }
            }
        }
        return null;
    }

    /**
     * A checked box disables the classpath label and button and makes the field read-only;
     * unchecking restores all three. jbInit calls this with a synthetic event whose source is
     * cbCPOS just to run this sync.
     */
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource() == cbCPOS) {
            lbCP.setEnabled(!cbCPOS.isSelected());
            tfCP.setEditable(!cbCPOS.isSelected());
            btCP.setEnabled(!cbCPOS.isSelected());
        }
    }

    public void actionPerformed(ActionEvent e) {
        Object src = e.getSource();
        if (src == btOk) {
            // Settings are saved before the panel is refreshed, so the panel sees the new values;
            // hiding the dialog then lets the constructor return.
            kimentes();
            filePanel.frissit();
            setVisible(false);
        } else if (src == btMegsem) {
            // Cancel only hides the dialog, so the edits are dropped and Beallitasok keeps its
            // previous values.
            setVisible(false);
        } else if (src == btSegitseg) {
            // Opens the help page in an html viewer owned by this dialog.
            new HtmlNezoDialog(this, "html/index.html", "jdkbeallitasok.html");
        } else if (src == btMindBeallit) {
            // Only tfJavac's background is saved, and it is restored to all six fields, so they
            // are expected to share one background color.
            final Color szin = tfJavac.getBackground();
            for (int i = 0; i < JDKSzovegmezok.length; i++) {
                JDKSzovegmezok[i].setBackground(Color.cyan);
            }
            // The directory chooser starts at the parent of the current src.jar path, because that
            // file normally sits in the JDK root. For a path with no directory part getParent
            // returns null, and the chooser starts in its default folder.
            String javaSrcFileUtvonal = getFileUtvonal(false, new File(tfJavaSrcJar.getText()).getParent(), Nyelv.get("JDKOptionsDialog.AllSetTitle"));
            // When the chooser is cancelled, no field changes. Otherwise each tool is looked up in
            // the chosen directory and then in its bin subdirectory, and only the fields whose
            // file is found are overwritten.
            if (javaSrcFileUtvonal != null) {
                utvonalFeltoltes(javaSrcFileUtvonal, "java", tfJava);
                utvonalFeltoltes(javaSrcFileUtvonal, "javac", tfJavac);
                utvonalFeltoltes(javaSrcFileUtvonal, "javadoc", tfJavadoc);
                utvonalFeltoltes(javaSrcFileUtvonal, "appletviewer", tfAppletViewer);
                // src.zip is tried only when src.jar is not found, and both end up in the same
                // field; neither name gets the Windows .exe suffix.
                if (utvonalFeltoltes(javaSrcFileUtvonal, "src.jar", tfJavaSrcJar) == null) {
                    utvonalFeltoltes(javaSrcFileUtvonal, "src.zip", tfJavaSrcJar);
                }
                utvonalFeltoltes(javaSrcFileUtvonal + File.separator + "docs", "index.html", tfJDKHelp);
            }
            for (int i = 0; i < JDKSzovegmezok.length; i++) {
                JDKSzovegmezok[i].setBackground(szin);
            }
        } else if (src == btJava) {
            // The chooser starts at the field's current path, and the field changes only when a
            // file is approved; the buttons below follow the same pattern for their own fields.
            String javaFileUtvonal = getFileUtvonal(true, tfJava.getText(), Nyelv.get("JDKOptionsDialog.Java") + " " + Nyelv.get("JDKOptionsDialog.Path"));
            if (javaFileUtvonal != null) {
                tfJava.setText(javaFileUtvonal);
            }
        } else if (src == btJavac) {
            String javacFileUtvonal = getFileUtvonal(true, tfJavac.getText(), Nyelv.get("JDKOptionsDialog.Javac") + " " + Nyelv.get("JDKOptionsDialog.Path"));
            if (javacFileUtvonal != null) {
                tfJavac.setText(javacFileUtvonal);
            }
        } else if (src == btAppletViewer) {
            String appletViewerFileUtvonal = getFileUtvonal(true, tfAppletViewer.getText(), Nyelv.get("JDKOptionsDialog.AppletViewer") + " " + Nyelv.get("JDKOptionsDialog.Path"));
            if (appletViewerFileUtvonal != null) {
                tfAppletViewer.setText(appletViewerFileUtvonal);
            }
        } else if (src == btJavadoc) {
            String javadocFileUtvonal = getFileUtvonal(true, tfJavadoc.getText(), Nyelv.get("JDKOptionsDialog.Javadoc") + " " + Nyelv.get("JDKOptionsDialog.Path"));
            if (javadocFileUtvonal != null) {
                tfJavadoc.setText(javadocFileUtvonal);
            }
        } else if (src == btJavaSrcJar) {
            String javaSrcJarFileUtvonal = getFileUtvonal(true, tfJavaSrcJar.getText(), Nyelv.get("JDKOptionsDialog.JavaSrc") + " " + Nyelv.get("JDKOptionsDialog.Path"));
            if (javaSrcJarFileUtvonal != null) {
                tfJavaSrcJar.setText(javaSrcJarFileUtvonal);
            }
        } else if (src == btJDKHelp) {
            String jdkHelpFileUtvonal = getFileUtvonal(true, tfJDKHelp.getText(), Nyelv.get("JDKOptionsDialog.JDKHelp") + " " + Nyelv.get("JDKOptionsDialog.Path"));
            if (jdkHelpFileUtvonal != null) {
                tfJDKHelp.setText(jdkHelpFileUtvonal);
            }
        } else if (src == btCP) {
            // With text selected, the chooser starts at the selection and the chosen directory
            // replaces only that part of the field. Without a selection, it starts at the whole
            // text minus a leading "." and path separator, which substring(2) strips as exactly
            // two characters.
            String cpFileUtvonal = tfCP.getSelectedText();
            if (cpFileUtvonal == null) {
                cpFileUtvonal = tfCP.getText();
                if (cpFileUtvonal.startsWith("." + File.pathSeparator)) {
                    cpFileUtvonal = cpFileUtvonal.substring(2);
                }
            }
            cpFileUtvonal = getFileUtvonal(false, cpFileUtvonal, Nyelv.get("JDKOptionsDialog.CP") + " " + Nyelv.get("JDKOptionsDialog.Path"));
            if (cpFileUtvonal != null) {
                // A selection means splicing: with ":" as path separator and text ".:/a:/b",
                // selecting "/a" and choosing /c gives ".:/c:/b". Without a selection the whole
                // field becomes "." plus the separator plus the choice, so choosing /lib gives
                // ".:/lib".
                if (tfCP.getSelectedText() == null) {
                    tfCP.setText("." + File.pathSeparator + cpFileUtvonal);
                } else {
                    String sor = tfCP.getText();
                    sor = sor.substring(0, tfCP.getSelectionStart()) + cpFileUtvonal + sor.substring(tfCP.getSelectionEnd(), sor.length());
                    tfCP.setText(sor);
                }
            }
        } else if (src == btHomeDir) {
            // The working directory is chosen as a directory, starting from the field's current
            // text.
            String homeFileUtvonal = getFileUtvonal(false, tfHomeDir.getText(), Nyelv.get("JDKOptionsDialog.WorkDir") + " " + Nyelv.get("JDKOptionsDialog.Path"));
            if (homeFileUtvonal != null) {
                tfHomeDir.setText(homeFileUtvonal);
            }
        }
    }

    /**
     * After normal processing, an Escape press that reaches the dialog itself hides it, just like
     * cancel.
     */
    protected void processKeyEvent(KeyEvent e) {
        super.processKeyEvent(e);
        if (e.getID() == KeyEvent.KEY_PRESSED) {
            if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                setVisible(false);
            }
        }
    }
}
