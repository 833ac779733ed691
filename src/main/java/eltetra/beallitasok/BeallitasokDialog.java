/*
 * Builds and runs the modal options dialog: the constructor creates one color element per screen
 * color from the current and default values in Beallitasok, jbInit lays out seven tabs and wires
 * the listeners, and betoltes fills the widgets. Edits stay in the widgets and in the color
 * elements until Ok. kimentes then checks the tab width and margin, writes the values back into
 * Beallitasok's static fields, saves them, switches the multiuser flag file if needed and redraws
 * the editors. The Default and Reset buttons only reload the widgets, from the default or the
 * current values. The two sample panels are redrawn by listeners whenever the selected element, a
 * style box, a color or a spinner changes.
 */
package eltetra.beallitasok;

import tellanex.Beallitasok;
import tellanex.TellaNex;
import tellanex.Nyelv;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * A program általános beállításainak ablaka: szerkesztő, képernyő, színek, nyomtatás, Java, Html, egyéb.
 */
public class BeallitasokDialog extends JDialog implements ActionListener, ChangeListener, ListSelectionListener {
    /**
     * The owning main window: the dialog is centered on it, and its editor tab pane is redrawn
     * after Ok.
     */
    private TellaNex tellaNex;
    // Ok-val zárták-e be az ablakot.
    private boolean ok = false;

    JPanel panel = new JPanel();
    BorderLayout borderLayout = new BorderLayout();
    JTabbedPane tpFulek = new JTabbedPane();
    JPanel pnGombok = new JPanel();
    /**
     * Default reloads the widgets from the alap* values and Reset reloads them from the current
     * ones. Neither writes Beallitasok, so pressing Cancel afterwards keeps the old settings.
     */
    JButton btAlap = new JButton();
    JButton btReset = new JButton();
    JButton btOk = new JButton();
    JButton btMegsem = new JButton();

    // Szerkesztő
    JPanel pnSzerkeszto = new JPanel();
    /**
     * Zero rows with one column makes the layout add a row for each component, so the editor tab
     * stacks its nine entries vertically.
     */
    GridLayout gridLayoutSzerkeszto = new GridLayout(0, 1);
    JPanel pnTabulator = new JPanel(new FlowLayout(FlowLayout.LEFT));
    JLabel lbTabulator = new JLabel();
    /**
     * This is free text, not a spinner, so its value is checked only on Ok, when szamEllenorzes
     * tests it against 2..16.
     */
    JTextField tfTabulator = new JTextField(4);
    JCheckBox cbGyorsSzerkesztes = new JCheckBox();
    JCheckBox cbSzintakszisKiemeles = new JCheckBox();
    JCheckBox cbSorVegiSpaceTorol = new JCheckBox();
    JPanel pnSorvegjel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    JLabel lbSorvegjel = new JLabel();
    /**
     * Holds Sorvegjel items. On Ok, the selected item's getSorvegjel string goes into
     * Beallitasok.menteskorSorvegjel.
     */
    JComboBox cbxSorvegjel = new JComboBox();
    JCheckBox cbVisszavonoReset = new JCheckBox();
    JCheckBox cbBiztonsagiMentes = new JCheckBox();
    JCheckBox cbFileIkon = new JCheckBox();
    JCheckBox cbFileKiterjesztes = new JCheckBox();

    // Képernyő
    JPanel pnKepernyo = new JPanel();
    BorderLayout borderLayoutKepernyo = new BorderLayout();
    JPanel pnKepernyoElemek = new JPanel(new GridLayout(0, 1));
    JCheckBox cbMargo = new JCheckBox();
    JPanel pnMargo = new JPanel(new FlowLayout(FlowLayout.LEFT));
    JLabel lbMargo = new JLabel();
    /**
     * Like the tab field, this is checked only on Ok, against 2..1000.
     */
    JTextField tfMargo = new JTextField(5);
    JCheckBox cbSorszam = new JCheckBox();
    JPanel pnBetu = new JPanel(new FlowLayout(FlowLayout.LEFT));
    JLabel lbBetuMeret = new JLabel();
    /**
     * The model arguments are initial value, minimum, maximum and step: 12 within 6..28, in steps
     * of 1. betoltes then replaces the 12 with the stored size.
     */
    JSpinner spBetuMeret = new JSpinner(new SpinnerNumberModel(12, 6, 28, 1));
    JLabel lbSorTav = new JLabel();
    /**
     * Line spacing offset, from -6 to 6 and starting at 0. It is passed only to the screen sample;
     * the color sample gets 0 instead.
     */
    JSpinner spSorTav = new JSpinner(new SpinnerNumberModel(0, -6, 6, 1));
    BetuMinta bmKepernyo = new BetuMinta(2);

    // Színek
    JPanel pnSzinek = new JPanel();
    BorderLayout borderLayoutSzinek = new BorderLayout();
    JPanel pnElemek = new JPanel(new BorderLayout());
    JLabel lbElemek = new JLabel();
    DefaultListModel lsModel = new DefaultListModel();
    /**
     * The list shows the thirteen KepernyoElem objects in the order jbInit adds them. Single
     * selection means getSelectedValue is the one element that the color controls act on.
     */
    JList lsElemek = new JList(lsModel);
    JScrollPane spElemek = new JScrollPane(lsElemek);
    JPanel pnElemJobb = new JPanel(new BorderLayout());
    JPanel pnElemBeallitas = new JPanel(new GridLayout(0, 1));
    JPanel pnSzin = new JPanel(new FlowLayout(FlowLayout.LEFT));
    JLabel lbSzin = new JLabel();
    /**
     * Shows the selected element's color. Clicking it opens a JColorChooser through
     * actionPerformed.
     */
    SzinButton btSzin = new SzinButton();
    JPanel pnStilus = new JPanel(new FlowLayout(FlowLayout.LEFT));
    JLabel lbStilus = new JLabel();
    JCheckBox cbKover = new JCheckBox();
    JCheckBox cbDolt = new JCheckBox();
    JPanel pnElemGombok = new JPanel(new GridLayout(0, 1, 0, 5));
    JButton btElemReset = new JButton();
    JButton btElemAlap = new JButton();
    BetuMinta bmSzin = new BetuMinta(1);
    /**
     * Assigned in the constructor. Each element keeps its own edited color until kimentes copies
     * it into Beallitasok; keSzoveg and keKulcsSzo also keep bold and italic values.
     */
    KepernyoElem keHatter, keMargo, keSzoveg, keKijeloles, keKulcsSzo, keString, keSzam,
                 keMegjegyzes, keDokumentumMegjegyzes, keHiba, keFutasiHiba, keStruktura, keHtmlParameter;

    // Nyomtatás
    JPanel pnNyomtatas = new JPanel();
    BorderLayout borderLayoutNyomtatas = new BorderLayout();
    JPanel pnNyomtatasElemek = new JPanel(new GridLayout(0, 1));
    JCheckBox cbNySzines = new JCheckBox();
    JCheckBox cbNySzintakszis = new JCheckBox();
    JCheckBox cbNySorszam = new JCheckBox();
    /**
     * betoltes calls nyomtatoMintaFrissites, which replaces these three constructor flags, so once
     * loaded the sample matches the print checkboxes.
     */
    NyomtatoMinta nmMinta = new NyomtatoMinta(true, true, true);

    // Java
    JPanel pnJava = new JPanel();
    BorderLayout borderLayoutJava = new BorderLayout();
    JPanel pnJavaElemek = new JPanel(new BorderLayout());
    JPanel pnJavaFrissites = new JPanel(new FlowLayout(FlowLayout.LEFT));
    JLabel lbJavaKesleltetes = new JLabel();
    /**
     * Starts at 2000 within 500..5000, in steps of 100. On Ok it is written to
     * javaStrukturaKesleltetes; it has no listener because no sample shows it.
     */
    JSpinner spJavaKesleltetes = new JSpinner(new SpinnerNumberModel(2000, 500, 5000, 100));
    JPanel pnJavaRendezes = new JPanel(new GridLayout(0, 1));
    JCheckBox cbJavaLathatosag = new JCheckBox();
    JCheckBox cbJavaTipus = new JCheckBox();
    JCheckBox cbJavaABC = new JCheckBox();
    JPanel pnJavaBlokk = new JPanel(new GridLayout(0, 1));
    JCheckBox cbJavaBalMargoBlokk = new JCheckBox();
    JCheckBox cbJavaZarojelBlokk = new JCheckBox();

    // Html
    JPanel pnHtml = new JPanel();
    BorderLayout borderLayoutHtml = new BorderLayout();
    JPanel pnHtmlElemek = new JPanel(new GridLayout(0, 1));
    JCheckBox cbHtmlNezet = new JCheckBox();
    JPanel pnHtmlFrissites = new JPanel(new FlowLayout(FlowLayout.LEFT));
    JLabel lbHtmlKesleltetes = new JLabel();
    /**
     * Same range and step as the Java delay, but starting at 2500.
     */
    JSpinner spHtmlKesleltetes = new JSpinner(new SpinnerNumberModel(2500, 500, 5000, 100));

    // Egyéb
    JPanel pnEgyeb = new JPanel();
    BorderLayout borderLayoutEgyeb = new BorderLayout();
    JPanel pnEgyebElemek = new JPanel(new GridLayout(0, 1));
    /**
     * This box has no Beallitasok field of its own. Its state is read from
     * Beallitasok.isMultiuserUzemmod and, on Ok, applied by creating or deleting the file named by
     * Beallitasok.multiuser.
     */
    JCheckBox cbMultiuser = new JCheckBox();
    JCheckBox cbKilepeskorMent = new JCheckBox();
    JCheckBox cbFilePanelToolTip = new JCheckBox();
    JCheckBox cbMenuSorAlt = new JCheckBox();

    /**
     * Konstruktor, felépíti az ablakot a jelenlegi beállításokkal; megjeleníteni a showBeallitasokDialog-gal kell.
     */
    public BeallitasokDialog(TellaNex tellaNex) {
        // The dialog is modal, so setVisible(true) in showBeallitasokDialog blocks until Ok,
        // Cancel or Escape hides it.
        super(tellaNex, Nyelv.get("OptionsDialog.Title"), true);
        this.tellaNex = tellaNex;
        // A színelemek a jelenlegi értékkel jönnek létre, így a reset() ezt, az alap() az alap* értéket adja.
        keHatter = new KepernyoElem(Nyelv.get("OptionsDialog.ColorBackground"),
                Beallitasok.alapHatterColor, Beallitasok.hatterColor, KepernyoElem.HATTER);
        keMargo = new KepernyoElem(Nyelv.get("OptionsDialog.ColorMargin"),
                Beallitasok.alapOldalSzeleColor, Beallitasok.oldalSzeleColor, KepernyoElem.MARGO);
        // Besides its own entry, keSzoveg's color and font style serve as the base text look in
        // both samples.
        keSzoveg = new KepernyoElem(Nyelv.get("OptionsDialog.ColorText"),
                Beallitasok.alapSzovegColor, Beallitasok.szovegColor, KepernyoElem.KARAKTER,
                Beallitasok.alapBetuKover, Beallitasok.betuKover, Beallitasok.alapBetuDolt, Beallitasok.betuDolt);
        keKijeloles = new KepernyoElem(Nyelv.get("OptionsDialog.ColorTextHighlight"),
                Beallitasok.alapKijeloltColor, Beallitasok.kijeloltColor, KepernyoElem.KIJELOLES);
        keKulcsSzo = new KepernyoElem(Nyelv.get("OptionsDialog.ColorKeyText"),
                Beallitasok.alapKulcsSzoColor, Beallitasok.kulcsSzoColor, KepernyoElem.KARAKTER,
                Beallitasok.alapKulcsSzoBetuKover, Beallitasok.kulcsSzoBetuKover,
                Beallitasok.alapKulcsSzoBetuDolt, Beallitasok.kulcsSzoBetuDolt);
        keString = new KepernyoElem(Nyelv.get("OptionsDialog.ColorString"),
                Beallitasok.alapStringColor, Beallitasok.stringColor);
        keSzam = new KepernyoElem(Nyelv.get("OptionsDialog.ColorNumber"),
                Beallitasok.alapSzamColor, Beallitasok.szamColor);
        keMegjegyzes = new KepernyoElem(Nyelv.get("OptionsDialog.ColorRem"),
                Beallitasok.alapMegjegyzesColor, Beallitasok.megjegyzesColor);
        keDokumentumMegjegyzes = new KepernyoElem(Nyelv.get("OptionsDialog.ColorJavadocRem"),
                Beallitasok.alapDokumentumMegjegyzesColor, Beallitasok.dokumentumMegjegyzesColor);
        keHiba = new KepernyoElem(Nyelv.get("OptionsDialog.ColorError"),
                Beallitasok.alapHibaColor, Beallitasok.hibaColor);
        keFutasiHiba = new KepernyoElem(Nyelv.get("OptionsDialog.ColorRunError"),
                Beallitasok.alapFutasiHibaColor, Beallitasok.futasiHibaColor);
        keStruktura = new KepernyoElem(Nyelv.get("OptionsDialog.ColorStructure"),
                Beallitasok.alapStrukturaColor, Beallitasok.strukturaColor);
        keHtmlParameter = new KepernyoElem(Nyelv.get("OptionsDialog.ColorHtmlParameter"),
                Beallitasok.alapHtmlParameterColor, Beallitasok.htmlParameterColor);
        // jbInit must run before betoltes: the list selection and spinner values that betoltes
        // sets reach the samples only through the listeners jbInit registers. pack then sizes the
        // dialog to the laid-out tabs. Any exception is printed and the constructor still returns,
        // leaving a partly built dialog.
        try {
            jbInit();
            betoltes(false);
            pack();
            setLocationRelativeTo(tellaNex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Megnyitja az ablakot modálisan.
     * @return true, ha Ok-val zárták be, ekkor a beállítások már átadva, elmentve és a szerkesztők újrarajzolva.
     */
    public boolean showBeallitasokDialog() {
        // Blocks here while the dialog is open. ok is set to true only in kimentes, so Cancel,
        // Escape or closing the window returns false, unless an earlier Ok already set it.
        setVisible(true);
        return ok;
    }

    /**
     * Létrehozza a grafikus felületet
     */
    void jbInit() throws Exception {
        panel.setLayout(borderLayout);

        btAlap.setText(Nyelv.get("OptionsDialog.Default"));
        btReset.setText(Nyelv.get("OptionsDialog.Reset"));
        Nyelv.set(btOk, "Ok");
        Nyelv.set(btMegsem, "Cancel");
        // All four bottom buttons share actionPerformed, which tells them apart by the event
        // source.
        btAlap.addActionListener(this);
        btReset.addActionListener(this);
        btOk.addActionListener(this);
        btMegsem.addActionListener(this);
        // Key events go to the focused field, box or tab, not to processKeyEvent, so Escape is bound here.
        getRootPane().registerKeyboardAction(e -> setVisible(false),
                KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);

        // Szerkesztő
        pnSzerkeszto.setLayout(gridLayoutSzerkeszto);
        lbTabulator.setText(Nyelv.get("OptionsDialog.EditTab"));
        cbGyorsSzerkesztes.setText(Nyelv.get("OptionsDialog.EditRapidEditor"));
        cbSzintakszisKiemeles.setText(Nyelv.get("OptionsDialog.EditSyntax"));
        cbSorVegiSpaceTorol.setText(Nyelv.get("OptionsDialog.EditSpace"));
        lbSorvegjel.setText(Nyelv.get("OptionsDialog.EditLineEnd"));
        // A null sorvégjel az automatikus: mentéskor a rendszer sorvégjele kerül a fájlba.
        cbxSorvegjel.addItem(new Sorvegjel(Nyelv.get("OptionsDialog.EditLineEndAutomatic"), null));
        // The first item added to an empty combo box becomes its selection. That selection stays
        // whenever betoltes finds no matching line-end string.
        cbxSorvegjel.addItem(new Sorvegjel("Windows (CR+LF)", "\r\n"));
        cbxSorvegjel.addItem(new Sorvegjel("Unix (LF)", "\n"));
        cbxSorvegjel.addItem(new Sorvegjel("Macintosh (CR)", "\r"));
        cbVisszavonoReset.setText(Nyelv.get("OptionsDialog.EditRedoUndo"));
        // A biztonsági másolat a fájl neve után írt ~ jellel készül (lásd filter.JavaBakFilter).
        cbBiztonsagiMentes.setText(Nyelv.get("OptionsDialog.EditSaveBak", "(*~)"));
        cbFileIkon.setText(Nyelv.get("OptionsDialog.EditIcon"));
        cbFileKiterjesztes.setText(Nyelv.get("OptionsDialog.EditExtension"));
        pnSzerkeszto.add(pnTabulator, null);
        pnTabulator.add(lbTabulator, null);
        pnTabulator.add(tfTabulator, null);
        pnSzerkeszto.add(cbGyorsSzerkesztes, null);
        pnSzerkeszto.add(cbSzintakszisKiemeles, null);
        pnSzerkeszto.add(cbSorVegiSpaceTorol, null);
        pnSzerkeszto.add(pnSorvegjel, null);
        pnSorvegjel.add(lbSorvegjel, null);
        pnSorvegjel.add(cbxSorvegjel, null);
        pnSzerkeszto.add(cbVisszavonoReset, null);
        pnSzerkeszto.add(cbBiztonsagiMentes, null);
        pnSzerkeszto.add(cbFileIkon, null);
        pnSzerkeszto.add(cbFileKiterjesztes, null);

        // Képernyő
        pnKepernyo.setLayout(borderLayoutKepernyo);
        cbMargo.setText(Nyelv.get("OptionsDialog.DispMargin"));
        lbMargo.setText(Nyelv.get("OptionsDialog.DispMarginSize"));
        cbSorszam.setText(Nyelv.get("OptionsDialog.DispLine"));
        lbBetuMeret.setText(Nyelv.get("OptionsDialog.DispFont"));
        lbSorTav.setText(Nyelv.get("OptionsDialog.DispFontOffset"));
        // Only these two spinners notify stateChanged, since they are the ones that change the
        // screen sample.
        spBetuMeret.addChangeListener(this);
        spSorTav.addChangeListener(this);
        // Preferred size is 300 by 90. Placed at CENTER, the sample takes the space left below the
        // controls.
        bmKepernyo.setPreferredSize(new Dimension(300, 90));
        bmKepernyo.setBorder(BorderFactory.createLoweredBevelBorder());
        pnKepernyo.add(pnKepernyoElemek, BorderLayout.NORTH);
        pnKepernyoElemek.add(cbMargo, null);
        pnKepernyoElemek.add(pnMargo, null);
        pnMargo.add(lbMargo, null);
        pnMargo.add(tfMargo, null);
        pnKepernyoElemek.add(cbSorszam, null);
        pnKepernyoElemek.add(pnBetu, null);
        pnBetu.add(lbBetuMeret, null);
        pnBetu.add(spBetuMeret, null);
        pnBetu.add(lbSorTav, null);
        pnBetu.add(spSorTav, null);
        pnKepernyo.add(bmKepernyo, BorderLayout.CENTER);

        // Színek
        pnSzinek.setLayout(borderLayoutSzinek);
        lbElemek.setText(Nyelv.get("OptionsDialog.ColorElement"));
        // The selection listener calls elemFrissites on every selection change, so the color
        // controls always follow the chosen element.
        lsElemek.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        lsElemek.addListSelectionListener(this);
        // The order of these additions sets the list order. Index 0, keHatter, is the element
        // betoltes selects when nothing is selected yet.
        lsModel.addElement(keHatter);
        lsModel.addElement(keMargo);
        lsModel.addElement(keSzoveg);
        lsModel.addElement(keKijeloles);
        lsModel.addElement(keKulcsSzo);
        lsModel.addElement(keString);
        lsModel.addElement(keSzam);
        lsModel.addElement(keMegjegyzes);
        lsModel.addElement(keDokumentumMegjegyzes);
        lsModel.addElement(keHiba);
        lsModel.addElement(keFutasiHiba);
        lsModel.addElement(keStruktura);
        lsModel.addElement(keHtmlParameter);
        lbSzin.setText(Nyelv.get("OptionsDialog.ColorColor"));
        btSzin.setToolTipText(Nyelv.get("OptionsDialog.ColorChooser"));
        // btSzin, cbKover, cbDolt, btElemReset and btElemAlap all act on the list's selected
        // element in actionPerformed.
        btSzin.addActionListener(this);
        lbStilus.setText(Nyelv.get("OptionsDialog.ColorFont"));
        cbKover.setText(Nyelv.get("OptionsDialog.ColorBold"));
        cbDolt.setText(Nyelv.get("OptionsDialog.ColorItalic"));
        // ActionListener, mert az elem kiválasztásakor beállított jelölés nem írhat vissza az elembe.
        cbKover.addActionListener(this);
        cbDolt.addActionListener(this);
        btElemReset.setText(Nyelv.get("OptionsDialog.ColorReset"));
        btElemAlap.setText(Nyelv.get("OptionsDialog.ColorDefault"));
        btElemReset.addActionListener(this);
        btElemAlap.addActionListener(this);
        bmSzin.setPreferredSize(new Dimension(300, 60));
        bmSzin.setBorder(BorderFactory.createLoweredBevelBorder());
        pnSzinek.add(pnElemek, BorderLayout.WEST);
        pnElemek.add(lbElemek, BorderLayout.NORTH);
        pnElemek.add(spElemek, BorderLayout.CENTER);
        pnSzinek.add(pnElemJobb, BorderLayout.CENTER);
        pnElemJobb.add(pnElemBeallitas, BorderLayout.NORTH);
        // Adds a 5-pixel gap on the left and right between the list and the element controls.
        pnElemJobb.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
        pnElemBeallitas.add(pnSzin, null);
        pnSzin.add(lbSzin, null);
        pnSzin.add(btSzin, null);
        pnElemBeallitas.add(pnStilus, null);
        pnStilus.add(lbStilus, null);
        pnStilus.add(cbKover, null);
        pnStilus.add(cbDolt, null);
        pnElemBeallitas.add(pnElemGombok, null);
        pnElemGombok.add(btElemReset, null);
        pnElemGombok.add(btElemAlap, null);
        pnSzinek.add(bmSzin, BorderLayout.SOUTH);

        // Nyomtatás
        pnNyomtatas.setLayout(borderLayoutNyomtatas);
        cbNySzines.setText(Nyelv.get("OptionsDialog.PrintColor"));
        cbNySzintakszis.setText(Nyelv.get("OptionsDialog.PrintSyntax"));
        cbNySorszam.setText(Nyelv.get("OptionsDialog.PrintLine"));
        // These three are the only registered sources that reach the final else branch of
        // actionPerformed, which refreshes the print sample.
        cbNySzines.addActionListener(this);
        cbNySzintakszis.addActionListener(this);
        cbNySorszam.addActionListener(this);
        pnNyomtatas.add(pnNyomtatasElemek, BorderLayout.NORTH);
        pnNyomtatasElemek.add(cbNySzines, null);
        pnNyomtatasElemek.add(cbNySzintakszis, null);
        pnNyomtatasElemek.add(cbNySorszam, null);
        pnNyomtatas.add(nmMinta, BorderLayout.CENTER);

        // Java
        pnJava.setLayout(borderLayoutJava);
        pnJavaFrissites.setBorder(new TitledBorder(Nyelv.get("OptionsDialog.JavaStructureRefresh")));
        lbJavaKesleltetes.setText(Nyelv.get("OptionsDialog.JavaDelay"));
        // The "0" pattern shows the delay as a plain integer without grouping separators, for
        // example 2000 rather than 2,000.
        spJavaKesleltetes.setEditor(new JSpinner.NumberEditor(spJavaKesleltetes, "0"));
        pnJavaRendezes.setBorder(new TitledBorder(Nyelv.get("OptionsDialog.JavaStructureSettling")));
        cbJavaLathatosag.setText(Nyelv.get("OptionsDialog.JavaVisible"));
        cbJavaTipus.setText(Nyelv.get("OptionsDialog.JavaType"));
        cbJavaABC.setText(Nyelv.get("OptionsDialog.JavaAbc"));
        cbJavaBalMargoBlokk.setText(Nyelv.get("OptionsDialog.JavaLeftMargin"));
        cbJavaZarojelBlokk.setText(Nyelv.get("OptionsDialog.JavaEdit"));
        pnJava.add(pnJavaElemek, BorderLayout.NORTH);
        pnJavaElemek.add(pnJavaFrissites, BorderLayout.NORTH);
        pnJavaFrissites.add(lbJavaKesleltetes, null);
        pnJavaFrissites.add(spJavaKesleltetes, null);
        pnJavaElemek.add(pnJavaRendezes, BorderLayout.CENTER);
        pnJavaRendezes.add(cbJavaLathatosag, null);
        pnJavaRendezes.add(cbJavaTipus, null);
        pnJavaRendezes.add(cbJavaABC, null);
        pnJavaElemek.add(pnJavaBlokk, BorderLayout.SOUTH);
        pnJavaBlokk.add(cbJavaBalMargoBlokk, null);
        pnJavaBlokk.add(cbJavaZarojelBlokk, null);

        // Html
        pnHtml.setLayout(borderLayoutHtml);
        cbHtmlNezet.setText(Nyelv.get("OptionsDialog.HtmlStartUp"));
        pnHtmlFrissites.setBorder(new TitledBorder(Nyelv.get("OptionsDialog.HtmlViewRefresh")));
        // Reuses the Java tab's delay label key.
        lbHtmlKesleltetes.setText(Nyelv.get("OptionsDialog.JavaDelay"));
        spHtmlKesleltetes.setEditor(new JSpinner.NumberEditor(spHtmlKesleltetes, "0"));
        pnHtml.add(pnHtmlElemek, BorderLayout.NORTH);
        pnHtmlElemek.add(cbHtmlNezet, null);
        pnHtmlElemek.add(pnHtmlFrissites, null);
        pnHtmlFrissites.add(lbHtmlKesleltetes, null);
        pnHtmlFrissites.add(spHtmlKesleltetes, null);

        // Egyéb
        pnEgyeb.setLayout(borderLayoutEgyeb);
        cbMultiuser.setText(Nyelv.get("OptionsDialog.MultiuserMode"));
        cbKilepeskorMent.setText(Nyelv.get("OptionsDialog.OtherSave"));
        cbFilePanelToolTip.setText(Nyelv.get("OptionsDialog.OtherFileBrowser"));
        cbMenuSorAlt.setText(Nyelv.get("OptionsDialog.OtherMenuAlt"));
        pnEgyeb.add(pnEgyebElemek, BorderLayout.NORTH);
        pnEgyebElemek.add(cbMultiuser, null);
        pnEgyebElemek.add(cbKilepeskorMent, null);
        pnEgyebElemek.add(cbFilePanelToolTip, null);
        pnEgyebElemek.add(cbMenuSorAlt, null);

        // A "Java" és "Html" fülnek nincs nyelvi kulcsa, a nevük nem fordítandó.
        tpFulek.add(pnSzerkeszto, Nyelv.get("OptionsDialog.Edit"));
        tpFulek.add(pnKepernyo, Nyelv.get("OptionsDialog.Display"));
        tpFulek.add(pnSzinek, Nyelv.get("OptionsDialog.Color"));
        tpFulek.add(pnNyomtatas, Nyelv.get("OptionsDialog.Print"));
        tpFulek.add(pnJava, "Java");
        tpFulek.add(pnHtml, "Html");
        tpFulek.add(pnEgyeb, Nyelv.get("OptionsDialog.Othet"));

        // panel fills the content pane, with the tabs in the center and the four buttons below
        // them.
        getContentPane().add(panel);
        panel.add(tpFulek, BorderLayout.CENTER);
        panel.add(pnGombok, BorderLayout.SOUTH);
        pnGombok.add(btAlap, null);
        pnGombok.add(btReset, null);
        pnGombok.add(btOk, null);
        pnGombok.add(btMegsem, null);
    }

    /**
     * Az ablak elemeibe tölti a beállításokat.
     * @param alap true: az alapértelmezett (alap*) értékeket, false: a jelenlegieket.
     */
    private void betoltes(boolean alap) {
        // Every widget below takes either the alap* field or the current field, chosen by the same
        // flag. Default and Reset therefore touch the same widgets, except the multiuser box.
        tfTabulator.setText(String.valueOf(alap ? Beallitasok.alapTabulator : Beallitasok.tabulator));
        cbGyorsSzerkesztes.setSelected(alap ? Beallitasok.alapGyorsSzerkesztes : Beallitasok.gyorsSzerkesztes);
        cbSzintakszisKiemeles.setSelected(alap ? Beallitasok.alapBetolteskorSzintakszisKiemeles : Beallitasok.betolteskorSzintakszisKiemeles);
        cbSorVegiSpaceTorol.setSelected(alap ? Beallitasok.alapBetolteskorSorVegiSpaceTorol : Beallitasok.betolteskorSorVegiSpaceTorol);
        String sorvegjel = alap ? Beallitasok.alapMenteskorSorvegjel : Beallitasok.menteskorSorvegjel;
        // Every item is compared and the last match wins. The null check pairs a null setting with
        // the automatic item without calling equals on null. For example, a stored "\n" selects
        // index 2, the Unix item.
        for (int i = 0; i < cbxSorvegjel.getItemCount(); i++) {
            String s = ((Sorvegjel) cbxSorvegjel.getItemAt(i)).getSorvegjel();
            if (s == null ? sorvegjel == null : s.equals(sorvegjel))
                cbxSorvegjel.setSelectedIndex(i);
        }
        cbVisszavonoReset.setSelected(alap ? Beallitasok.alapMenteskorVisszavonoReset : Beallitasok.menteskorVisszavonoReset);
        cbBiztonsagiMentes.setSelected(alap ? Beallitasok.alapBiztonsagiMentes : Beallitasok.biztonsagiMentes);
        cbFileIkon.setSelected(alap ? Beallitasok.alapFileIkon : Beallitasok.fileIkon);
        cbFileKiterjesztes.setSelected(alap ? Beallitasok.alapFileKiterjesztes : Beallitasok.fileKiterjesztes);

        cbMargo.setSelected(alap ? Beallitasok.alapMargoLegyen : Beallitasok.margoLegyen);
        tfMargo.setText(String.valueOf(alap ? Beallitasok.alapMargo : Beallitasok.margo));
        cbSorszam.setSelected(alap ? Beallitasok.alapSorszamLegyen : Beallitasok.sorszamLegyen);
        // Setting these spinners fires stateChanged, which redraws the screen sample. A stored
        // value outside a spinner's range makes SpinnerNumberModel reject it with
        // IllegalArgumentException.
        spBetuMeret.setValue(new Integer(alap ? Beallitasok.alapBetuMeret : Beallitasok.betuMeret));
        spSorTav.setValue(new Integer(alap ? Beallitasok.alapBetuSorTavMeret : Beallitasok.betuSorTavMeret));

        // Every color element is reloaded, not only the selected one, so the whole Color tab
        // returns to default or current values.
        for (int i = 0; i < lsModel.size(); i++) {
            if (alap)
                ((KepernyoElem) lsModel.get(i)).alap();
            else
                ((KepernyoElem) lsModel.get(i)).reset();
        }
        // Happens on the first load only: selecting index 0 fires valueChanged. Later loads keep
        // the existing selection.
        if (lsElemek.getSelectedIndex() == -1)
            lsElemek.setSelectedIndex(0);

        cbNySzines.setSelected(alap ? Beallitasok.alapNyomtatasSzines : Beallitasok.nyomtatasSzines);
        cbNySzintakszis.setSelected(alap ? Beallitasok.alapNyomtatasSzintakszis : Beallitasok.nyomtatasSzintakszis);
        cbNySorszam.setSelected(alap ? Beallitasok.alapNyomtatasSorszam : Beallitasok.nyomtatasSorszam);

        spJavaKesleltetes.setValue(new Integer(alap ? Beallitasok.alapJavaStrukturaKesleltetes : Beallitasok.javaStrukturaKesleltetes));
        cbJavaLathatosag.setSelected(alap ? Beallitasok.alapJavaStrukturaLathatosag : Beallitasok.javaStrukturaLathatosag);
        cbJavaTipus.setSelected(alap ? Beallitasok.alapJavaStrukturaTipus : Beallitasok.javaStrukturaTipus);
        cbJavaABC.setSelected(alap ? Beallitasok.alapJavaStrukturaABC : Beallitasok.javaStrukturaABC);
        cbJavaBalMargoBlokk.setSelected(alap ? Beallitasok.alapJavaBalMargoBlokk : Beallitasok.javaBalMargoBlokk);
        cbJavaZarojelBlokk.setSelected(alap ? Beallitasok.alapJavaSzerkesztoZarojelBlokk : Beallitasok.javaSzerkesztoZarojelBlokk);

        cbHtmlNezet.setSelected(alap ? Beallitasok.alapHtmlNezet : Beallitasok.htmlNezet);
        spHtmlKesleltetes.setValue(new Integer(alap ? Beallitasok.alapHtmlNezetKesleltetes : Beallitasok.htmlNezetKesleltetes));

        // A több felhasználós üzemmódnak nincs alap értéke, csak a jel fájl léte számít; az Alap nem váltja át.
        if (!alap)
            cbMultiuser.setSelected(Beallitasok.isMultiuserUzemmod());
        cbKilepeskorMent.setSelected(alap ? Beallitasok.alapKilepeskorMent : Beallitasok.kilepeskorMent);
        cbFilePanelToolTip.setSelected(alap ? Beallitasok.alapFilePanelToolTipText : Beallitasok.filePanelToolTipText);
        cbMenuSorAlt.setSelected(alap ? Beallitasok.alapMenuSorAlt : Beallitasok.menuSorAlt);

        // Called explicitly because Reset and Default leave the selection unchanged, so no
        // selection event fires. Without this call, the color button, style boxes and samples
        // would keep showing the element's earlier values.
        elemFrissites();
        nyomtatoMintaFrissites();
    }

    /**
     * A beírt számot adja vissza, ha min és max közé esik; különben hibaüzenetet ad, visszaírja a jelenlegi
     * értéket, és -1-gyel tér vissza.
     */
    private int szamEllenorzes(JTextField tf, int min, int max, int jelenlegi, JPanel ful, String hibaCim, String hibaSzoveg) {
        int szam;
        try {
            // trim lets " 4 " pass. Empty or non-numeric text is caught and turned into min - 1.
            szam = Integer.parseInt(tf.getText().trim());
        } catch (NumberFormatException e) {
            // min - 1 always lies below the range, so unreadable text takes the same error path as
            // an out-of-range number.
            szam = min - 1;
        }
        // Both bounds are inclusive: for the tab width, 2 and 16 pass and 17 fails.
        if (szam >= min && szam <= max)
            return szam;
        // Switches to the tab holding the field, so the rejected value is visible. The message key
        // receives min and max as its two arguments.
        tpFulek.setSelectedComponent(ful);
        JOptionPane.showMessageDialog(this, Nyelv.get(hibaSzoveg, String.valueOf(min), String.valueOf(max)),
                Nyelv.get(hibaCim), JOptionPane.ERROR_MESSAGE);
        // The field is set back to the stored value, not the default, and gets the focus again. -1
        // cannot clash with a valid result, since both callers pass min 2.
        tf.setText(String.valueOf(jelenlegi));
        tf.requestFocus();
        return -1;
    }

    /**
     * Az ablak értékeit a Beallitasok osztályba írja, átadja a szövegkomponenseknek, elmenti, és
     * újrarajzolja a szerkesztőket. Hibás tabulátor vagy margó esetén nem zárja be az ablakot.
     */
    private void kimentes() {
        // Both numbers are checked before any field is written, so a rejection leaves Beallitasok
        // unchanged and the dialog open. The tab width is checked first; if both fields are wrong,
        // only its error shows, and the margin is checked on the next Ok.
        int tabulator = szamEllenorzes(tfTabulator, 2, 16, Beallitasok.tabulator, pnSzerkeszto,
                "OptionsDialog.ErrorTabTitle", "OptionsDialog.ErrorTabText");
        if (tabulator == -1)
            return;
        int margo = szamEllenorzes(tfMargo, 2, 1000, Beallitasok.margo, pnKepernyo,
                "OptionsDialog.ErrorWidthTitle", "OptionsDialog.ErrorWidthText");
        if (margo == -1)
            return;

        Beallitasok.tabulator = tabulator;
        Beallitasok.gyorsSzerkesztes = cbGyorsSzerkesztes.isSelected();
        Beallitasok.betolteskorSzintakszisKiemeles = cbSzintakszisKiemeles.isSelected();
        Beallitasok.betolteskorSorVegiSpaceTorol = cbSorVegiSpaceTorol.isSelected();
        // The automatic item gives null here.
        Beallitasok.menteskorSorvegjel = ((Sorvegjel) cbxSorvegjel.getSelectedItem()).getSorvegjel();
        Beallitasok.menteskorVisszavonoReset = cbVisszavonoReset.isSelected();
        Beallitasok.biztonsagiMentes = cbBiztonsagiMentes.isSelected();
        Beallitasok.fileIkon = cbFileIkon.isSelected();
        Beallitasok.fileKiterjesztes = cbFileKiterjesztes.isSelected();

        Beallitasok.margoLegyen = cbMargo.isSelected();
        Beallitasok.margo = margo;
        Beallitasok.sorszamLegyen = cbSorszam.isSelected();
        // A SpinnerNumberModel built from int values holds Integer values, so this cast holds.
        Beallitasok.betuMeret = ((Integer) spBetuMeret.getValue()).intValue();
        Beallitasok.betuSorTavMeret = ((Integer) spSorTav.getValue()).intValue();

        // Colors and styles are read from the element objects, not from btSzin or the style boxes,
        // so edits made to any of the thirteen elements are saved, selected or not.
        Beallitasok.hatterColor = keHatter.getColor();
        Beallitasok.oldalSzeleColor = keMargo.getColor();
        Beallitasok.szovegColor = keSzoveg.getColor();
        Beallitasok.betuKover = keSzoveg.isKover();
        Beallitasok.betuDolt = keSzoveg.isDolt();
        Beallitasok.kijeloltColor = keKijeloles.getColor();
        Beallitasok.kulcsSzoColor = keKulcsSzo.getColor();
        Beallitasok.kulcsSzoBetuKover = keKulcsSzo.isKover();
        Beallitasok.kulcsSzoBetuDolt = keKulcsSzo.isDolt();
        Beallitasok.stringColor = keString.getColor();
        Beallitasok.szamColor = keSzam.getColor();
        Beallitasok.megjegyzesColor = keMegjegyzes.getColor();
        Beallitasok.dokumentumMegjegyzesColor = keDokumentumMegjegyzes.getColor();
        Beallitasok.hibaColor = keHiba.getColor();
        Beallitasok.futasiHibaColor = keFutasiHiba.getColor();
        Beallitasok.strukturaColor = keStruktura.getColor();
        Beallitasok.htmlParameterColor = keHtmlParameter.getColor();

        Beallitasok.nyomtatasSzines = cbNySzines.isSelected();
        Beallitasok.nyomtatasSzintakszis = cbNySzintakszis.isSelected();
        Beallitasok.nyomtatasSorszam = cbNySorszam.isSelected();

        Beallitasok.javaStrukturaKesleltetes = ((Integer) spJavaKesleltetes.getValue()).intValue();
        Beallitasok.javaStrukturaLathatosag = cbJavaLathatosag.isSelected();
        Beallitasok.javaStrukturaTipus = cbJavaTipus.isSelected();
        Beallitasok.javaStrukturaABC = cbJavaABC.isSelected();
        Beallitasok.javaBalMargoBlokk = cbJavaBalMargoBlokk.isSelected();
        Beallitasok.javaSzerkesztoZarojelBlokk = cbJavaZarojelBlokk.isSelected();

        Beallitasok.htmlNezet = cbHtmlNezet.isSelected();
        Beallitasok.htmlNezetKesleltetes = ((Integer) spHtmlKesleltetes.getValue()).intValue();

        Beallitasok.kilepeskorMent = cbKilepeskorMent.isSelected();
        Beallitasok.filePanelToolTipText = cbFilePanelToolTip.isSelected();
        Beallitasok.menuSorAlt = cbMenuSorAlt.isSelected();

        // Called only after every field above has been assigned, so it works with the new values.
        Beallitasok.beallitasokAtadasa();
        // A mentés még a régi helyre ír; a jel fájl csak utána változik.
        Beallitasok.kimentes();
        // Acts only if the box differs from the current mode: checking it creates the flag file
        // and copies the settings, and unchecking it deletes the file. Any exception is printed,
        // and the dialog still closes with ok set to true.
        if (cbMultiuser.isSelected() != Beallitasok.isMultiuserUzemmod()) {
            try {
                if (cbMultiuser.isSelected()) {
                    new File(Beallitasok.multiuser).createNewFile();
                    // A közös fájlokat a felhasználó saját beállítási könyvtárába másolja.
                    Beallitasok.beallitasokMasolasa();
                } else {
                    new File(Beallitasok.multiuser).delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The editors are redrawn last, after every setting has been stored and saved.
        tellaNex.tpSzerkesztok.komponensekUjraRajzolasa();
        ok = true;
        setVisible(false);
    }

    /**
     * A kijelölt színelemhez igazítja a szín gombot, a stílus jelölőket és a mintát.
     */
    private void elemFrissites() {
        // With no selection, returns early and leaves the controls as they are.
        KepernyoElem elem = (KepernyoElem) lsElemek.getSelectedValue();
        if (elem == null)
            return;
        btSzin.setSzin(elem.getColor());
        // The style boxes are enabled only when isKarakter is true. When disabled, they still show
        // the element's flags.
        cbKover.setEnabled(elem.isKarakter());
        cbDolt.setEnabled(elem.isKarakter());
        cbKover.setSelected(elem.isKover());
        cbDolt.setSelected(elem.isDolt());
        // The size comes from the live spinner, not from Beallitasok, so this sample follows
        // unsaved changes. Line spacing is passed as 0 here.
        int betuMeret = ((Integer) spBetuMeret.getValue()).intValue();
        // Először a háttér és a szöveg, utána a kijelölt elem saját része kerül a mintára.
        bmSzin.setKinezet(keHatter.getColor(), keSzoveg.getColor(), keSzoveg.getFontStile(), betuMeret, 0);
        bmSzin.setKinezet(elem);
        // The screen sample is refreshed too, since it uses the background and text element
        // colors.
        kepernyoMintaFrissites();
    }

    /**
     * Redraws the screen tab's sample from the background and text elements plus both spinners. It
     * runs after each element refresh, so color edits on the Color tab show here as well.
     */
    private void kepernyoMintaFrissites() {
        int betuMeret = ((Integer) spBetuMeret.getValue()).intValue();
        bmKepernyo.setKinezet(keHatter.getColor(), keSzoveg.getColor(), keSzoveg.getFontStile(),
                betuMeret, ((Integer) spSorTav.getValue()).intValue());
        bmKepernyo.setFontMeret(betuMeret);
    }

    /**
     * Copies the three print checkboxes into the printer sample. It is called from betoltes and
     * from the final branch of actionPerformed.
     */
    private void nyomtatoMintaFrissites() {
        nmMinta.setSzines(cbNySzines.isSelected());
        nmMinta.setSzintakszis(cbNySzintakszis.isSelected());
        nmMinta.setSorszam(cbNySorszam.isSelected());
    }

    /**
     * Fires on every selection change, including the one betoltes makes. Each call simply redraws,
     * so repeated events are harmless.
     */
    public void valueChanged(ListSelectionEvent e) {
        elemFrissites();
    }

    /**
     * A betűméret és a sortávolság változása a képernyő mintán látszik.
     */
    public void stateChanged(ChangeEvent e) {
        // Both registered spinners end up here. bmSzin is not redrawn, so its font size catches up
        // at the next elemFrissites.
        kepernyoMintaFrissites();
    }

    /**
     * Az ablakban lévő gombokra kattintva hajtja végre a hozzájuk tartozó feladatot
     */
    public void actionPerformed(ActionEvent e) {
        // elem is read up front for the element branches. It is the list selection, which betoltes
        // sets to index 0 when the dialog loads.
        Object forras = e.getSource();
        KepernyoElem elem = (KepernyoElem) lsElemek.getSelectedValue();
        if (forras == btOk) {
            kimentes();
        } else if (forras == btMegsem) {
            setVisible(false);
        } else if (forras == btAlap) {
            betoltes(true);
        } else if (forras == btReset) {
            betoltes(false);
        } else if (forras == btSzin) {
            // The chooser opens with the selected element's current color.
            Color szin = JColorChooser.showDialog(this, Nyelv.get("OptionsDialog.ColorChooser"), elem.getColor());
            // Mégsem esetén null jön, a szín marad.
            if (szin != null) {
                elem.setColor(szin);
                elemFrissites();
            }
        } else if (forras == cbKover || forras == cbDolt) {
            // Both flags are written together from the boxes, so toggling bold keeps the current
            // italic state, and the other way round.
            elem.setFontStile(cbKover.isSelected(), cbDolt.isSelected());
            elemFrissites();
        } else if (forras == btElemReset) {
            // Affects only the selected element, while the bottom Reset and Default buttons reload
            // every widget.
            elem.reset();
            elemFrissites();
        } else if (forras == btElemAlap) {
            elem.alap();
            elemFrissites();
        } else {
            // Reached only by the three print checkboxes.
            nyomtatoMintaFrissites();
        }
    }

    /**
     * Escape acts like Cancel: the dialog is hidden without saving.
     */
    protected void processKeyEvent(KeyEvent e) {
        // The superclass gets the event first, so any key listeners still receive it. Only a
        // KEY_PRESSED event with VK_ESCAPE hides the dialog, and ok is left as it is.
        super.processKeyEvent(e);
        if ((e.getID() == KeyEvent.KEY_PRESSED) && (e.getKeyCode() == KeyEvent.VK_ESCAPE)) {
            setVisible(false);
        }
    }
}
