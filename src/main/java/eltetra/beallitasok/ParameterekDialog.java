/*
 * Shows a modal dialog for editing the run and compile settings kept as static fields of
 * Beallitasok. The constructor copies those fields into the widgets, builds the layout in jbInit,
 * and then shows the dialog. Because the dialog is modal, the constructor does not return until
 * the dialog is hidden. Ok writes the widget states back, calls Beallitasok.kimentes and creates
 * the custom output directory if it is missing. Cancel and Escape only hide the dialog, so the
 * static fields keep their old values. Item listeners make the custom javac field and the
 * custom-directory controls editable only while their checkbox or radio button is selected.
 */
package eltetra.beallitasok;

import eltetra.HtmlNezoDialog;

import filter.JavaFilter;

import tellanex.Beallitasok;
import tellanex.TellaNex;
import tellanex.Mindenes;
import tellanex.Nyelv;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

/**
 * A futtatási és fordítási paraméterek beállításának ablaka
 */
public class ParameterekDialog extends JDialog implements ActionListener, ItemListener {
    /**
     * Both titled borders stay null until jbInit creates them, so they can be used only after that
     * call.
     */
    TitledBorder tbFoOsztaly;
    TitledBorder tbForditasiPar;
    JPanel panel = new JPanel();
    BorderLayout borderLayout = new BorderLayout();
    JPanel pnParam = new JPanel();
    GridLayout gridLayout = new GridLayout();
    JLabel lbFut = new JLabel();
    JTextField tfFut = new JTextField();
    JPanel pnGombok = new JPanel();
    JButton btMegsem = new JButton();
    JButton btOk = new JButton();
    JPanel pnDel = new JPanel();
    GridLayout gridLayout1 = new GridLayout();
    JTextField tfFoFile = new JTextField();
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel pnFoFile = new JPanel();
    JButton btFoFile = new JButton();
    JPanel pnForditasTarto = new JPanel();
    BorderLayout borderLayout3 = new BorderLayout();
    JCheckBox cbDeprecation = new JCheckBox();
    JCheckBox cbNowarn = new JCheckBox();
    JCheckBox cbVerbose = new JCheckBox();
    JCheckBox cbG = new JCheckBox();
    GridLayout gridLayout2 = new GridLayout();
    JCheckBox cbGNone = new JCheckBox();
    JPanel pnForditasParam = new JPanel();
    JCheckBox cbO = new JCheckBox();
    JPanel pnForditasMezoParam = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    JLabel lbSajatFordit = new JLabel();
    JPanel pnSajatFortitasParam = new JPanel();
    JTextField tfFordit = new JTextField();
    JCheckBox cbSajatForditasiParameter = new JCheckBox();
    BorderLayout borderLayout4 = new BorderLayout();
    JPanel pnOsztalyKimenet = new JPanel();
    GridLayout gridLayout3 = new GridLayout();
    JLabel lbOsztalyKimenet = new JLabel();
    JRadioButton rbFileKonyvtar = new JRadioButton();
    JRadioButton rbFoOsztalyKonyvtar = new JRadioButton();
    JPanel pnEgyeniKonyvtar = new JPanel();
    BorderLayout borderLayout5 = new BorderLayout();
    JRadioButton rbEgyeniKonyvtar = new JRadioButton();
    JButton btEgyeniKonyvtar = new JButton();
    JTextField tfEgyeniKonyvtar = new JTextField();
    /**
     * The group is filled in jbInit, after parameterekBetoltes has set the three radio buttons one
     * by one. When a button is added, Swing's ButtonGroup keeps the first selected button it meets
     * and deselects any later selected one. The add order is file, main-file, custom, so that
     * order decides which button wins if more than one stored flag is true.
     */
    ButtonGroup buttonGroupOsztalyKimenet = new ButtonGroup();
    JButton btSegitseg = new JButton();

    /**
     * Konstruktor, betölti a tulajdonságokat
     */
    public ParameterekDialog(Frame parent) {
        // The last argument true makes the dialog modal, so setVisible(true) at the end of the
        // constructor blocks until Ok, Cancel or Escape hides the window.
        super(parent, Nyelv.get("ParameterOptionsDialog.Title"), true);
        // Loading runs before jbInit, which works because every widget is created by a field
        // initializer. jbInit later re-applies two of these values after their listeners are
        // attached.
        parameterekBetoltes();
        try {
            jbInit();
            setLocationRelativeTo(parent);
            setVisible(true);
        } catch (Exception e) {
            // If jbInit throws, the stack trace is printed, and the positioning and setVisible
            // calls are skipped, so the dialog is never shown.
            e.printStackTrace();
        }
    }

    /**
     * With a null parent, setLocationRelativeTo(null) centres the dialog on the screen.
     */
    public ParameterekDialog() {
        this(null);
    }

    /**
     * Létrehozza a grafikus felületet
     *
     * @throws Exception
     */
    void jbInit() throws Exception {
        setResizable(false);

        // The localized title is padded with one space on each side so the text sits apart from
        // the two-pixel line border.
        tbFoOsztaly = new TitledBorder(BorderFactory.createLineBorder(Color.darkGray, 2),
                new StringBuffer(" ").append(Nyelv.get("ParameterOptionsDialog.MainFile")).append(" ").toString());
        tbForditasiPar = new TitledBorder(BorderFactory.createLineBorder(Color.darkGray, 2),
                new StringBuffer(" ").append(Nyelv.get("ParameterOptionsDialog.Javac")).append(" ").toString());

        panel.setLayout(borderLayout);
        pnParam.setLayout(gridLayout);
        // Two rows and one column place the run label above the run parameter field.
        gridLayout.setRows(2);
        gridLayout.setColumns(1);

        btSegitseg.setIcon(TellaNex.iIdea);
        btSegitseg.setMargin(new Insets(0, 0, 0, 0));
        btSegitseg.addActionListener(this);

        lbFut.setText(Nyelv.get("ParameterOptionsDialog.Run"));
        Nyelv.set(btMegsem, "Cancel");
        Nyelv.set(btOk, "Ok");

        cbDeprecation.setToolTipText(Nyelv.get("ParameterOptionsDialog.Deprecation"));
        cbNowarn.setToolTipText(Nyelv.get("ParameterOptionsDialog.Nowarn"));
        cbVerbose.setToolTipText(Nyelv.get("ParameterOptionsDialog.Verbose"));
        cbG.setToolTipText(Nyelv.get("ParameterOptionsDialog.G"));
        cbGNone.setToolTipText(Nyelv.get("ParameterOptionsDialog.GNone"));
        cbO.setToolTipText(Nyelv.get("ParameterOptionsDialog.O"));

        lbSajatFordit.setText(Nyelv.get("ParameterOptionsDialog.OtherComp"));
        lbOsztalyKimenet.setText(Nyelv.get("ParameterOptionsDialog.ClassOutput"));

        rbFileKonyvtar.setText(Nyelv.get("ParameterOptionsDialog.FileDir"));
        rbFoOsztalyKonyvtar.setText(Nyelv.get("ParameterOptionsDialog.MainFileDir"));
        rbEgyeniKonyvtar.setText(Nyelv.get("ParameterOptionsDialog.OthetDir"));

        btMegsem.addActionListener(this);
        btOk.addActionListener(this);
        // Key events go to the focused field, not to processKeyEvent, so Escape is bound here.
        getRootPane().registerKeyboardAction(e -> setVisible(false),
                KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);

        pnDel.setLayout(gridLayout1);
        gridLayout1.setRows(2);
        gridLayout1.setColumns(1);

        tfFoFile.setEditable(false);
        // The tooltip is taken once from the path that parameterekBetoltes loaded. It is not
        // updated when the browse button changes the text later.
        tfFoFile.setToolTipText(tfFoFile.getText());

        pnFoFile.setLayout(borderLayout1);
        pnFoFile.setBorder(tbFoOsztaly);

        btFoFile.setMargin(new Insets(0, 0, 0, 0));
        btFoFile.setText("...");
        btFoFile.addActionListener(this);

        pnForditasTarto.setLayout(borderLayout3);

        cbDeprecation.setText("deprecation");
        cbNowarn.setText("nowarn");
        cbVerbose.setText("verbose");

        cbG.setText("g");
        // Six javac flag checkboxes fill this 2×3 grid row by row in the add order below. The
        // first row is g, O, verbose and the second is g:none, nowarn, deprecation.
        gridLayout2.setRows(2);
        gridLayout2.setColumns(3);
        cbGNone.setText("g:none");
        pnForditasParam.setLayout(gridLayout2);
        cbO.setText("O");

        pnForditasTarto.setBorder(tbForditasiPar);

        pnForditasMezoParam.setLayout(borderLayout2);
        pnSajatFortitasParam.setLayout(borderLayout4);
        cbSajatForditasiParameter.setHorizontalAlignment(SwingConstants.CENTER);
        cbSajatForditasiParameter.addItemListener(this);
        // Re-selecting after addItemListener fires an event only if the state actually changes.
        // Since parameterekBetoltes already set the same value, the explicit itemStateChanged
        // calls below are what apply the initial editable state.
        cbSajatForditasiParameter.setSelected(Beallitasok.parameterForditSajat);

        pnOsztalyKimenet.setLayout(gridLayout3);
        gridLayout3.setRows(4);
        gridLayout3.setColumns(1);
        pnEgyeniKonyvtar.setLayout(borderLayout5);
        rbEgyeniKonyvtar.addItemListener(this);
        // This is set again from the stored flag, for the same reason as the checkbox above.
        rbEgyeniKonyvtar.setSelected(Beallitasok.parameterForditSajatKonyvtar);

        btEgyeniKonyvtar.setText("...");
        btEgyeniKonyvtar.addActionListener(this);
        btEgyeniKonyvtar.setMargin(new Insets(0, 0, 0, 0));

        getContentPane().add(panel);
        panel.add(pnParam, BorderLayout.NORTH);
        pnParam.add(lbFut, null);
        pnParam.add(tfFut, null);
        panel.add(pnDel, BorderLayout.SOUTH);
        pnGombok.add(btOk, null);
        pnGombok.add(btMegsem, null);
        pnGombok.add(btSegitseg, null);
        panel.add(pnForditasTarto, BorderLayout.CENTER);
        pnForditasTarto.add(pnForditasParam, BorderLayout.CENTER);
        pnForditasParam.add(cbG, null);
        pnForditasParam.add(cbO, null);
        pnForditasParam.add(cbVerbose, null);
        pnForditasParam.add(cbGNone, null);
        pnForditasParam.add(cbNowarn, null);
        pnForditasParam.add(cbDeprecation, null);
        pnForditasTarto.add(pnForditasMezoParam, BorderLayout.SOUTH);
        pnForditasMezoParam.add(pnSajatFortitasParam, BorderLayout.SOUTH);
        pnSajatFortitasParam.add(cbSajatForditasiParameter, BorderLayout.WEST);
        pnSajatFortitasParam.add(tfFordit, BorderLayout.CENTER);
        pnSajatFortitasParam.add(lbSajatFordit, BorderLayout.NORTH);
        pnForditasMezoParam.add(pnOsztalyKimenet, BorderLayout.NORTH);
        pnOsztalyKimenet.add(lbOsztalyKimenet, null);
        pnOsztalyKimenet.add(rbFileKonyvtar, null);
        pnOsztalyKimenet.add(rbFoOsztalyKonyvtar, null);
        pnOsztalyKimenet.add(pnEgyeniKonyvtar, null);
        pnEgyeniKonyvtar.add(rbEgyeniKonyvtar, BorderLayout.WEST);
        pnEgyeniKonyvtar.add(btEgyeniKonyvtar, BorderLayout.EAST);
        pnEgyeniKonyvtar.add(tfEgyeniKonyvtar, BorderLayout.CENTER);

        buttonGroupOsztalyKimenet.add(rbFileKonyvtar);
        buttonGroupOsztalyKimenet.add(rbFoOsztalyKonyvtar);
        buttonGroupOsztalyKimenet.add(rbEgyeniKonyvtar);
        pnDel.add(pnFoFile, null);
        pnDel.add(pnGombok, null);
        pnFoFile.add(tfFoFile, BorderLayout.CENTER);
        pnFoFile.add(btFoFile, BorderLayout.EAST);

        // itemStateChanged checks only the event source, so these synthetic events, with id 0 and
        // no item, are enough to apply the starting editable and enabled states.
        itemStateChanged(new ItemEvent(cbSajatForditasiParameter, 0, null, 0));
        itemStateChanged(new ItemEvent(rbEgyeniKonyvtar, 0, null, 0));

        // pack sizes the dialog to its contents. The width is then raised to at least 400 pixels
        // while the packed height is kept.
        pack();

        if (getWidth() < 400)
            setSize(400, getHeight());
    }

    /**
     * Betölti a beállításokat a Beallitasok osztályból
     */
    private void parameterekBetoltes() {
        // Each Beallitasok field maps to exactly one widget, and parameterekKimentes mirrors this
        // mapping. A new setting has to be added to both methods.
        tfFut.setText(Beallitasok.parameterFuttat);
        cbDeprecation.setSelected(Beallitasok.parameterForditDeprecation);
        cbG.setSelected(Beallitasok.parameterForditG);
        cbGNone.setSelected(Beallitasok.parameterForditGNone);
        cbNowarn.setSelected(Beallitasok.parameterForditNowarn);
        cbO.setSelected(Beallitasok.parameterForditO);
        cbVerbose.setSelected(Beallitasok.parameterForditVerbose);

        // The three radio buttons are set from three separate flags, with no group yet. The final
        // selection is settled when they are added to buttonGroupOsztalyKimenet.
        rbEgyeniKonyvtar.setSelected(Beallitasok.parameterForditSajatKonyvtar);
        rbFoOsztalyKonyvtar.setSelected(Beallitasok.parameterForditFoOsztalyKonyvtar);
        rbFileKonyvtar.setSelected(Beallitasok.parameterForditFileKonyvtar);
        tfEgyeniKonyvtar.setText(Beallitasok.parameterForditSajatKonyvtarString);
        cbSajatForditasiParameter.setSelected(Beallitasok.parameterForditSajat);
        tfFordit.setText(Beallitasok.parameterForditSajatString);

        tfFoFile.setText(Beallitasok.parameterFoFile);
    }

    /**
     * Elmenti a beállításokat az Beallitasok osztályba
     */
    private void parameterekKimentes() {
        // This only updates the static fields in memory. Writing them to storage happens through
        // Beallitasok.kimentes, which actionPerformed calls right after this method.
        Beallitasok.parameterFuttat = tfFut.getText();
        Beallitasok.parameterForditDeprecation = cbDeprecation.isSelected();
        Beallitasok.parameterForditG = cbG.isSelected();
        Beallitasok.parameterForditGNone = cbGNone.isSelected();
        Beallitasok.parameterForditNowarn = cbNowarn.isSelected();
        Beallitasok.parameterForditO = cbO.isSelected();
        Beallitasok.parameterForditVerbose = cbVerbose.isSelected();

        Beallitasok.parameterForditSajatKonyvtar = rbEgyeniKonyvtar.isSelected();
        Beallitasok.parameterForditFoOsztalyKonyvtar = rbFoOsztalyKonyvtar.isSelected();
        Beallitasok.parameterForditFileKonyvtar = rbFileKonyvtar.isSelected();
        Beallitasok.parameterForditSajatKonyvtarString = tfEgyeniKonyvtar.getText();
        Beallitasok.parameterForditSajat = cbSajatForditasiParameter.isSelected();
        Beallitasok.parameterForditSajatString = tfFordit.getText();

        Beallitasok.parameterFoFile = tfFoFile.getText();
    }

    /**
     * Megjeleníti a fájlválasztót, java módban a JavaFilter szűrővel
     *
     * @param javaMod az ablak java fájlt válasszon (könyvtár helyett)?
     * @param kezdet mi az alap elérési út?
     * @param cim mi az ablak címe?
     * @return a választott fájl elérési útja (ha lemondja az ablakot, akkor null)
     */
    private String getFileUtvonal(boolean javaMod, String kezdet, String cim) {
        JFileChooser fileChooser;
        // In directory mode the chooser opens in kezdet. In Java mode kezdet is preselected as a
        // file, so the chooser opens on the current main file, and a JavaFilter is added to the
        // chooser's filters.
        if (!javaMod) {
            fileChooser = Mindenes.getFileChooser(false, false);
            fileChooser.setCurrentDirectory(new File(kezdet));
        } else {
            fileChooser = Mindenes.getFileChooser(true, true);
            fileChooser.addChoosableFileFilter(new JavaFilter());
            fileChooser.setSelectedFile(new File(kezdet));
        }
        fileChooser.setDialogTitle(cim);
        // The approve button is labelled Set. Any result other than APPROVE_OPTION, such as
        // cancel, closing the window or an error, returns null.
        if (fileChooser.showDialog(rootPane, "Set") == JFileChooser.APPROVE_OPTION)
            return fileChooser.getSelectedFile().getAbsolutePath();
        else
            return null;
    }

    /**
     * Events are dispatched by source. This method is also called directly from jbInit to set the
     * starting state.
     */
    public void itemStateChanged(ItemEvent e) {
        Object forras = e.getSource();
        if (forras == cbSajatForditasiParameter) {
            tfFordit.setEditable(cbSajatForditasiParameter.isSelected());
        } else if (forras == rbEgyeniKonyvtar) {
            // Selecting another radio button in the group fires a deselect event on
            // rbEgyeniKonyvtar, which disables both the path field and its browse button.
            tfEgyeniKonyvtar.setEditable(rbEgyeniKonyvtar.isSelected());
            btEgyeniKonyvtar.setEnabled(rbEgyeniKonyvtar.isSelected());
        }
    }

    /**
     * Az ablakban lévő gombokra kattintva hajtja végre a hozzájuk tartozó feladatot
     */
    public void actionPerformed(ActionEvent e) {
        Object forras = e.getSource();
        if (forras == btOk) {
            // The order matters: the widgets are copied to Beallitasok, the settings are saved,
            // and only then is the directory created.
            parameterekKimentes();
            Beallitasok.kimentes();
            if (rbEgyeniKonyvtar.isSelected()) {
                // For example, with the custom option selected and the text out/classes, mkdirs
                // creates both out and classes if they are missing. A relative path is resolved
                // against the working directory.
                File konyvtar = new File(tfEgyeniKonyvtar.getText());
                if (!konyvtar.exists())
                    konyvtar.mkdirs();
            }
            setVisible(false);
        } else if (forras == btMegsem) {
            // Hiding without calling parameterekKimentes discards every edit made in the dialog.
            setVisible(false);
        } else if (forras == btSegitseg) {
            // The help viewer is given this dialog as its owner.
            new HtmlNezoDialog(this, "html/index.html", "futasiforditasiparameterek.html");
        } else if (forras == btFoFile) {
            // The current field text is passed as the starting selection. The field changes only
            // when a file is approved, because a null result leaves it as it was.
            String foFileUtvonal = getFileUtvonal(true, tfFoFile.getText(), Nyelv.get("ParameterOptionsDialog.MainFileTitle"));
            if (foFileUtvonal != null) {
                tfFoFile.setText(foFileUtvonal);
            }
        } else if (forras == btEgyeniKonyvtar) {
            // The custom directory text is the chooser's starting directory. A cancelled chooser
            // leaves the field unchanged.
            String fileUtvonal = getFileUtvonal(false, tfEgyeniKonyvtar.getText(), Nyelv.get("ParameterOptionsDialog.OtherDirTitle"));
            if (fileUtvonal != null) {
                tfEgyeniKonyvtar.setText(fileUtvonal);
            }
        }
    }


    protected void processKeyEvent(KeyEvent e) {
        // super runs first so that any registered key listeners still get the event. Escape then
        // hides the dialog only on KEY_PRESSED, and only when the dialog itself, not a child,
        // receives the key event.
        super.processKeyEvent(e);
        if ((e.getID() == KeyEvent.KEY_PRESSED) && (e.getKeyCode() == KeyEvent.VK_ESCAPE)) {
            setVisible(false);
        }
    }
}
