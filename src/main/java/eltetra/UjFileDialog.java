/*
 * Runs a modal dialog that creates a new Java, HTML or template-based text file in a chosen
 * directory and then opens it in the owning TellaNex frame. Checkboxes, combo boxes and text
 * fields feed two generators that rebuild a read-only Java or HTML preview whenever an option
 * changes. Two FileNezoPanel tabs and an optional external-file tab supply sample text instead.
 * Every NEV placeholder is replaced by the entered name without its extension. On creation the
 * text of the selected tab is written to the target path, the package history is stored back into
 * Beallitasok, and the dialog hides so that showUjFileDialog can return the name.
 */
package eltetra;

import filter.HtmlFilter;
import filter.JavaFilter;

import tellanex.Beallitasok;
import tellanex.TellaNex;
import tellanex.Mindenes;
import tellanex.Nyelv;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

import calvovan.filenezopanel.FileNezoPanel;
import calvovan.szoveg.JavaText;
import calvovan.szoveg.JavaTextArea;

public class UjFileDialog
    extends JDialog
    implements ActionListener, ChangeListener, ItemListener, DocumentListener, KeyListener
{
  /**
   * Many of these panels and layouts exist only for nesting in jbInit; the fields that carry
   * behaviour are the text fields, check boxes, combo boxes, tab panes and preview areas that the
   * handlers below read.
   */
  JPanel panel = new JPanel();
  BorderLayout borderLayout = new BorderLayout();
  JPanel pnEszak = new JPanel();
  JPanel pnDel = new JPanel();
  GridLayout gridLayoutEszak = new GridLayout();
  JPanel pnHely = new JPanel();
  JPanel pnNev = new JPanel();
  JLabel lbNev = new JLabel();
  JLabel lbHely = new JLabel();
  GridLayout gridLayoutDel = new GridLayout();
  JLabel lbLetezoMinta = new JLabel();
  JPanel pnLetezoMinta = new JPanel();
  JPanel pnGombok = new JPanel();
  JButton btLetrehoz = new JButton();
  JButton btMegsem = new JButton();
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel pntfHely = new JPanel();
  JTextField tfHely = new JTextField();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  BorderLayout borderLayout2 = new BorderLayout();
  JPanel pntfNev = new JPanel();
  JTextField tfNev = new JTextField();
  GridBagLayout gridBagLayout3 = new GridBagLayout();
  BorderLayout borderLayout3 = new BorderLayout();
  JPanel pntfLetezoMinta = new JPanel();
  JTextField tfLetezoMinta = new JTextField();
  GridBagLayout gridBagLayout4 = new GridBagLayout();
  JPanel pnbtLetezoMinta = new JPanel();
  JButton btLetezoMinta = new JButton();
  GridBagLayout gridBagLayout5 = new GridBagLayout();
  /**
   * Top-level tab pane: the Java tab is at index 0 and the Html tab at index 1, and pnKulsoFile is
   * appended later. The lower-cased title of the selected tab is used as the file extension in
   * getFileName.
   */
  JTabbedPane tpFileTipusok = new JTabbedPane();
  JTabbedPane tpJava = new JTabbedPane();
  FileNezoPanel javaFileNezoPanel;
  JPanel pnJavaGeneralas = new JPanel();
  BorderLayout borderLayout4 = new BorderLayout();
  JPanel pnjgOpcioTarto = new JPanel();
  BorderLayout borderLayout5 = new BorderLayout();
  JPanel pnjgOpciok = new JPanel();
  GridLayout gridLayout1 = new GridLayout();
  JCheckBox cbClassPublic = new JCheckBox();
  JCheckBox cbFinal = new JCheckBox();
  JCheckBox cbAbstract = new JCheckBox();
  JCheckBox cbInterface = new JCheckBox();
  JCheckBox cbMain = new JCheckBox();
  JCheckBox cbKonstruktor = new JCheckBox();
  JComboBox cobKonstruktorLathatosag = new JComboBox();
  JTabbedPane tpHtml = new JTabbedPane();
  FileNezoPanel htmlFileNezoPanel;
  JPanel pnHtmlGeneralas = new JPanel();
  BorderLayout borderLayout7 = new BorderLayout();
  JPanel pnhgOpcioTarto = new JPanel();
  BorderLayout borderLayout8 = new BorderLayout();
  JPanel pnhgOpciok = new JPanel();
  GridLayout gridLayout2 = new GridLayout();
  JCheckBox cbTitle = new JCheckBox();
  JTextField tfTitle = new JTextField();
  JCheckBox cbApplet = new JCheckBox();
  JLabel lbAppletCode = new JLabel();
  JTextField tfAppletCode = new JTextField();
  JLabel lbAppletWidth = new JLabel();
  JTextField tfAppletWidth = new JTextField();
  JLabel lbAppletHeight = new JLabel();
  JTextField tfAppletHeight = new JTextField();
  /**
   * Tab for an external sample file; it is added to tpFileTipusok only after a file has been
   * loaded in kulsoFileBetoltese.
   */
  JPanel pnKulsoFile = new JPanel();
  BorderLayout borderLayout6 = new BorderLayout();
  private TellaNex tellaNex;
  /**
   * Placeholder that csere and letrehozas replace with the extension-less file name, in the
   * samples and in the generated text. It is public and not final, so any code can change it.
   */
  public static String NEV = "##name##";
  private JavaTextArea jtaJavaGeneralas = new JavaTextArea(null, "");
  private JavaTextArea jtaHtmlGeneralas = new JavaTextArea(null, "");
  private JavaTextArea jtaKulsoFile = new JavaTextArea(null, "");
  /**
   * Text of the loaded external file after conversion; it stays null until a file is loaded, and
   * csere returns early while it is null.
   */
  private String eredetiKulsoFile = null;
  /**
   * A run of spaces used to indent the generated members; it is built in the constructor from
   * JavaText.getTabMeret().
   */
  private String tab;
  /**
   * Set to true only after a file has been written; showUjFileDialog reads it to decide whether to
   * return a name.
   */
  private boolean letrehozas = false;
  /**
   * Directory handed in by the caller; it fills tfHely at start and again when btFilePanel is
   * pressed.
   */
  private String filePanelUtvonal;
  JPanel pnHelyGombok = new JPanel();
  JPanel pnbtHely = new JPanel();
  JButton btHely = new JButton();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  BorderLayout borderLayout9 = new BorderLayout();
  JButton btHomeDir = new JButton();
  JButton btFilePanel = new JButton();
  JPanel pnExtends = new JPanel();
  JLabel lbExtends = new JLabel();
  BorderLayout borderLayout10 = new BorderLayout();
  JTextField tfExtends = new JTextField();
  JButton btExtends = new JButton();
  JButton btSegitseg = new JButton();
  JLabel lbPackage = new JLabel();
  JComboBox cboxPackage = new JComboBox();
  /**
   * Original foreground of lbPackage, saved in jbInit so that packageEllenorzo can restore it
   * after marking a mismatch in red.
   */
  Color cPackageLabel;

  public UjFileDialog(Frame frame, String filePanelUtvonal)
  {
    // The dialog is modal, so the setVisible(true) call in showUjFileDialog blocks until the
    // dialog is hidden.
    super(frame, Nyelv.get("NewFileDialog.Title"), true);
    // The owner is cast to TellaNex, which is used to open the created file. The no-arg
    // constructor passes null, so tellaNex is null in that case.
    tellaNex = (TellaNex) frame;
    this.filePanelUtvonal = filePanelUtvonal;
    // Fills the package combo from Beallitasok.csomag before jbInit builds the rest of the dialog.
    ujFileBetoltes();

    // Builds the indent string with one space per tab position; a tab size of 4 gives four spaces.
    char[] c = new char[JavaText.getTabMeret()];
    for(int i=0;i<c.length;i++){
      c[i] = ' ';
    }
    tab = new String(c);
    // Failures in jbInit are only printed, so the dialog is still created even when part of the
    // layout failed.
    try {
      jbInit();
      pack();
      setLocationRelativeTo(frame);
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public UjFileDialog()
  {
    // Delegates with a null owner and an empty directory.
    this(null, "");
  }

/* lokalis metodusok*/
  void jbInit() throws Exception {
    // The two sample panels are created here and not at field declaration, because they take this
    // dialog as their first argument.
    javaFileNezoPanel = new FileNezoPanel(this, "newjava", ".java");
    htmlFileNezoPanel = new FileNezoPanel(this, "newhtml", ".html");
    panel.setLayout(borderLayout);
    pnEszak.setLayout(gridLayoutEszak);
    gridLayoutEszak.setRows(2);
    pnHely.setLayout(borderLayout1);
    pnNev.setLayout(borderLayout2);
    lbNev.setHorizontalAlignment(SwingConstants.LEFT);
    pnDel.setLayout(gridLayoutDel);
    gridLayoutDel.setRows(3);
    pnLetezoMinta.setLayout(borderLayout3);
    btSegitseg.setIcon(TellaNex.iIdea);
    btSegitseg.setMargin(new Insets(0,0,0,0));
    btSegitseg.addActionListener(this);
  // nyelvi transzformacio
    lbNev.setText(Nyelv.get("NewFileDialog.Name"));
    lbHely.setText(Nyelv.get("NewFileDialog.Dir"));
    lbLetezoMinta.setText(Nyelv.get("NewFileDialog.FileSample"));
    Nyelv.set(btLetrehoz,"NewFileDialog.Create");
    Nyelv.set(btMegsem,"Cancel");
  // vege
    tfHely.setPreferredSize(new Dimension(84, 21));
    tfHely.setEditable(false);
    pntfHely.setLayout(gridBagLayout1);
    tfNev.setPreferredSize(new Dimension(150, 21));
    pntfNev.setLayout(gridBagLayout3);
    tfLetezoMinta.setEditable(false);
    pntfLetezoMinta.setLayout(gridBagLayout4);
    btLetezoMinta.setText("...");
    btLetezoMinta.setMargin(new Insets(0,0,0,0));
    btLetezoMinta.addActionListener(this);
    pnbtLetezoMinta.setLayout(gridBagLayout5);
    pnJavaGeneralas.setLayout(borderLayout4);
    pnjgOpcioTarto.setLayout(borderLayout5);
    pnjgOpciok.setLayout(gridLayout1);
    pnHtmlGeneralas.setLayout(borderLayout7);
    pnhgOpcioTarto.setLayout(borderLayout8);
    pnhgOpciok.setLayout(gridLayout2);
    pnKulsoFile.setLayout(borderLayout6);
    gridLayout1.setRows(11);
    gridLayout1.setColumns(1);
    // Shows all four visibility choices without a scroll bar.
    cobKonstruktorLathatosag.setMaximumRowCount(4);
    cbClassPublic.setText("public");
    cbFinal.setText("final");
    cbAbstract.setText("abstract");
    cbInterface.setText("interface");
    cbKonstruktor.setText("constructor");
    cbMain.setText("main");
    // The item "package" is special: setJavaGeneralasString turns it into no modifier.
    cobKonstruktorLathatosag.addItem("public");
    cobKonstruktorLathatosag.addItem("private");
    cobKonstruktorLathatosag.addItem("protected");
    cobKonstruktorLathatosag.addItem("package");
    cbClassPublic.setSelected(true);
    cbKonstruktor.setSelected(true);
    gridLayout2.setRows(9);
    gridLayout2.setColumns(1);
    tfTitle.setEnabled(false);
    // Setting the preferred size to the current preferred size fixes it at its present value.
    tfTitle.setPreferredSize(tfTitle.getPreferredSize());
    cbTitle.setText("Title");
    cbApplet.setText("Applet");
    lbAppletCode.setText("Applet code");
    lbAppletWidth.setText("Applet width");
    lbAppletHeight.setText("Applet height");
    tfAppletCode.setText(".class");
    // The size is fixed while the field still holds its default text, here ".class"; the width and
    // height fields below are treated the same way.
    tfAppletCode.setPreferredSize(tfAppletCode.getPreferredSize());
    tfAppletWidth.setText("400");
    tfAppletWidth.setPreferredSize(tfAppletWidth.getPreferredSize());
    tfAppletHeight.setText("200");
    // Selecting the box here fires no handler, because cbApplet gets its listener only at the end
    // of jbInit; the applet fields keep their default enabled state.
    cbApplet.setSelected(true);
    tfAppletHeight.setPreferredSize(tfAppletHeight.getPreferredSize());
    pnbtHely.setLayout(gridBagLayout2);
    btHely.setMargin(new Insets(0,0,0,0));
    btHely.setText("...");
    btHely.addActionListener(this);
    pnHelyGombok.setLayout(borderLayout9);
    btHomeDir.setIcon(TellaNex.iFilePanelHome);
    btHomeDir.setMargin(new Insets(0,0,0,0));
    btFilePanel.setIcon(TellaNex.iFilePanel);
    btFilePanel.setMargin(new Insets(0,0,0,0));
    btHomeDir.addActionListener(this);
    btFilePanel.addActionListener(this);
    lbPackage.setText("package:");
    lbPackage.setHorizontalAlignment(SwingConstants.CENTER);
    // Must be read before packageEllenorzo can run, because that method restores this color.
    cPackageLabel=lbPackage.getForeground();
    // An editable combo, so the user can type a new package as well as pick one from the list.
    cboxPackage.setEditable(true);
    // A zero preferred size leaves the grid cell to decide the combo's size.
    cboxPackage.setPreferredSize(new Dimension(0, 0));
    String o="";
    // Clears both the editor text and the selection, so the generator starts with no package line
    // whatever ujFileBetoltes loaded.
    cboxPackage.getEditor().setItem(o);
    cboxPackage.setSelectedItem(o);
    cboxPackage.addItemListener(this);
    // The key listener sits on the editor component, so keyPressed and keyReleased see each
    // keystroke in the package field.
    cboxPackage.getEditor().getEditorComponent().addKeyListener(this);
    lbExtends.setHorizontalAlignment(SwingConstants.CENTER);
    lbExtends.setText("extends:");
    pnExtends.setLayout(borderLayout10);
    btExtends.setText("...");
    btExtends.setMargin(new Insets(0,0,0,0));
    btExtends.addActionListener(this);
    tfExtends.setPreferredSize(tfExtends.getPreferredSize());
    // Edits to the superclass name reach documentLekezelo and rebuild the Java preview.
    tfExtends.getDocument().addDocumentListener(this);

    getContentPane().add(panel);
    panel.add(pnEszak, BorderLayout.NORTH);
    pnEszak.add(pnHely, null);
    pnHely.add(lbHely, BorderLayout.WEST);
    pnHely.add(pntfHely, BorderLayout.CENTER);
    // Weight 1.0 with HORIZONTAL fill lets the directory field take all width left over by the
    // label and buttons.
    pntfHely.add(tfHely, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 0), 0, 0));
    pnHely.add(pnHelyGombok, BorderLayout.EAST);
    pnHelyGombok.add(pnbtHely, BorderLayout.WEST);
    pnbtHely.add(btHely, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 0, 5, 5), 0, 0));
    pnHelyGombok.add(btHomeDir, BorderLayout.CENTER);
    pnHelyGombok.add(btFilePanel, BorderLayout.EAST);
    pnEszak.add(pnNev, null);
    pnNev.add(lbNev, BorderLayout.WEST);
    pnNev.add(pntfNev, BorderLayout.CENTER);
    pntfNev.add(tfNev, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
    panel.add(pnDel, BorderLayout.SOUTH);
    pnDel.add(lbLetezoMinta, null);
    pnDel.add(pnLetezoMinta, null);
    pnLetezoMinta.add(pntfLetezoMinta, BorderLayout.CENTER);
    pntfLetezoMinta.add(tfLetezoMinta, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    pnLetezoMinta.add(pnbtLetezoMinta, BorderLayout.EAST);
    pnbtLetezoMinta.add(btLetezoMinta, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 5), 0, 0));
    pnDel.add(pnGombok, null);
    pnGombok.add(btLetrehoz, null);
    pnGombok.add(btMegsem, null);
    pnGombok.add(btSegitseg, null);
    panel.add(tpFileTipusok, BorderLayout.CENTER);
    // Tab titles "Java" and "Html" also serve as file extensions after lower-casing, so renaming
    // them changes the extension of created files.
    tpFileTipusok.add(tpJava,"Java");
    tpFileTipusok.setIconAt(0,TellaNex.iFilePanelJava);
    tpJava.add(pnJavaGeneralas,Nyelv.get("NewFileDialog.ClassGenerate"));
    tpJava.add(javaFileNezoPanel,Nyelv.get("NewFileDialog.ClassSample"));
    pnJavaGeneralas.add(pnjgOpcioTarto, BorderLayout.WEST);
    pnjgOpcioTarto.add(pnjgOpciok,BorderLayout.NORTH);
    // Eleven components go into this grid, matching the gridLayout1.setRows(11) call above.
    pnjgOpciok.add(lbPackage, null);
    pnjgOpciok.add(cboxPackage, null);
    pnjgOpciok.add(cbClassPublic, null);
    pnjgOpciok.add(cbInterface, null);
    pnjgOpciok.add(cbAbstract, null);
    pnjgOpciok.add(cbFinal, null);
    pnjgOpciok.add(cbMain, null);
    pnjgOpciok.add(cbKonstruktor, null);
    pnjgOpciok.add(cobKonstruktorLathatosag, null);
    pnjgOpciok.add(lbExtends, null);
    pnjgOpciok.add(pnExtends, null);
    pnExtends.add(tfExtends, BorderLayout.CENTER);
    pnExtends.add(btExtends, BorderLayout.EAST);
    pnJavaGeneralas.add(jtaJavaGeneralas,BorderLayout.CENTER);
      jtaJavaGeneralas.setFelpattanoMenu(false);
      jtaJavaGeneralas.setOldalSzelessegMegmutathato(false);
      jtaJavaGeneralas.setStatuszLatszik(false);
      jtaJavaGeneralas.setSzerkesztheto(false);
      // The preview areas are given a file path ending in .java or .html; jtaKulsoFile later gets
      // the real path of the loaded file.
      jtaJavaGeneralas.setFileUtvonal("java.java");
    tpFileTipusok.add(tpHtml,"Html");
    tpFileTipusok.setIconAt(1,TellaNex.iFilePanelHtml);
    tpHtml.add(pnHtmlGeneralas,Nyelv.get("NewFileDialog.HtmlGenerate"));
    tpHtml.add(htmlFileNezoPanel,Nyelv.get("NewFileDialog.HtmlSample"));
    pnHtmlGeneralas.add(pnhgOpcioTarto, BorderLayout.WEST);
    pnhgOpcioTarto.add(pnhgOpciok,BorderLayout.NORTH);
    // Nine components fill this grid, matching gridLayout2.setRows(9).
    pnhgOpciok.add(cbTitle, null);
    pnhgOpciok.add(tfTitle, null);
    pnhgOpciok.add(cbApplet, null);
    pnhgOpciok.add(lbAppletCode, null);
    pnhgOpciok.add(tfAppletCode, null);
    pnhgOpciok.add(lbAppletWidth, null);
    pnhgOpciok.add(tfAppletWidth, null);
    pnhgOpciok.add(lbAppletHeight, null);
    pnhgOpciok.add(tfAppletHeight, null);
    pnHtmlGeneralas.add(jtaHtmlGeneralas,BorderLayout.CENTER);
      jtaHtmlGeneralas.setFelpattanoMenu(false);
      jtaHtmlGeneralas.setOldalSzelessegMegmutathato(false);
      jtaHtmlGeneralas.setStatuszLatszik(false);
      jtaHtmlGeneralas.setSzerkesztheto(false);
      jtaHtmlGeneralas.setFileUtvonal("html.html");
    pnKulsoFile.add(jtaKulsoFile,BorderLayout.CENTER);
      jtaKulsoFile.setFelpattanoMenu(false);
      jtaKulsoFile.setOldalSzelessegMegmutathato(false);
      jtaKulsoFile.setStatuszLatszik(false);
      jtaKulsoFile.setSzerkesztheto(false);
    // Builds the first previews from the default option values before any listeners exist for
    // these controls.
    setJavaGeneralasString();
    setHtmlGeneralasString();
    tfHely.setText(filePanelUtvonal);
    tfHely.setToolTipText(filePanelUtvonal);
    tfNev.setText("");
    tfNev.setToolTipText(Nyelv.get("NewFileDialog.NameTooltip", NEV));
    btHomeDir.setToolTipText(Nyelv.get("NewFileDialog.WorkDir"));
    btFilePanel.setToolTipText(Nyelv.get("NewFileDialog.FileBrowserDir"));
    // Gives both labels the preferred size of the wider one so the two text fields line up. With
    // widths of 40 and 60, both labels end up 60 wide, with the height of the 60-wide label.
    JLabel[] feliratok = {lbNev, lbHely};
    Dimension prefSize = new Dimension(0, 0);
    for (int i = 0; i < feliratok.length; i++) {
      if (feliratok[i].getPreferredSize().width > prefSize.width) {
        prefSize = feliratok[i].getPreferredSize();
      }
    }
    for (int i = 0; i < feliratok.length; i++) {
      feliratok[i].setPreferredSize(prefSize);
    }
    // Listeners are registered only after the defaults and first previews are set, so the setup
    // calls above do not run the handlers.
    tpFileTipusok.addChangeListener(this);
    tpJava.addChangeListener(this);
    tpHtml.addChangeListener(this);
    // Pressing Enter in the name field fires an action event and creates the file, just as the
    // create button does.
    tfNev.addActionListener(this);
    tfNev.getDocument().addDocumentListener(this);
    cbAbstract.addItemListener(this);
    cbFinal.addItemListener(this);
    cbInterface.addItemListener(this);
    cbKonstruktor.addItemListener(this);
    cbMain.addItemListener(this);
    cbClassPublic.addItemListener(this);
    cobKonstruktorLathatosag.addItemListener(this);
    cbTitle.addItemListener(this);
    cbApplet.addItemListener(this);
    tfTitle.getDocument().addDocumentListener(this);
    tfAppletCode.getDocument().addDocumentListener(this);
    tfAppletWidth.getDocument().addDocumentListener(this);
    tfAppletHeight.getDocument().addDocumentListener(this);
    btLetrehoz.addActionListener(this);
    btMegsem.addActionListener(this);
  } // end jbInit
/* metodusok vege*/

/*adat metodusok*/
  private void ujFileBetoltes(){
    // Loads the stored package list from Beallitasok.csomag into the combo.
    Mindenes.setComboBoxLista(cboxPackage,Beallitasok.csomag);
  }

  private void ujFileKimentes(){
    // Syncs the combo list, stores it back into Beallitasok.csomag and calls
    // Beallitasok.kimentes(); it runs after a successful create and when the window closes.
    Mindenes.comboBoxListaSzinkronizalas(cboxPackage);
    Beallitasok.csomag = Mindenes.getComboBoxLista(cboxPackage);
    Beallitasok.kimentes();
  }
/*adat vege*/

/* publikus metodusok*/
  /**
   * Megjelenik az 'UjFileDialog'.
   * @return a letrehozando filenak a tulajdonosi Swing Frame-hez
   * relativ eleresi utvonala /fileUtvonal nelkul/, ha nem jott letre
   * file, ures string
   */
  public String showUjFileDialog(){
    // Blocks here while the modal dialog is shown, and the result is read after letrehozas or a
    // close hides it. If nothing was created, the result stays empty.
    setVisible(true);
    String fileNev = "";
    if (letrehozas) {fileNev = getFileName();};
    return fileNev;
  }

  /**
   * Az 'UjFileDialog' 'Nev'text field-jenek tartalmat adja vissza.
   */
  public String getNevText(){
    return tfNev.getText();
  }
/* publikus metodusok vege*/

/* lokalis/privat metodusok*/
  /**
   * @return a letrehozando filenak a tulajdonosi Swing Frame-hez
   * relativ eleresi utvonala /fileUtvonal nelkul/
   */
  private String getFileName(){
    // Appends the lower-cased tab title as an extension unless the name already ends with it,
    // ignoring case. With the Java tab, "Foo" gives "Foo.java" while "Foo.JAVA" is left as it is.
    // With the external-file tab selected, the name is returned unchanged.
    String ext = tpFileTipusok.getTitleAt(tpFileTipusok.getSelectedIndex()).toLowerCase();
    if (tpFileTipusok.getSelectedComponent()!=pnKulsoFile &&
        !tfNev.getText().toLowerCase().endsWith("." + ext) ) {
      return tfNev.getText() + "." + ext;
    }
    else {
      return tfNev.getText();
    }
  }

  /**
   * @return a letrehozando filenak a kiterjesztes nelkuli nevet
   * adja vissza
   */
  public String getFileNameNotExt(){
    // Strips ".ext" only when the name ends with it, ignoring case. On the Java tab "Foo.java" has
    // length 8, and cutting 1 + 4 characters leaves "Foo"; "Foo" itself is returned unchanged.
    String ext = tpFileTipusok.getTitleAt(tpFileTipusok.getSelectedIndex()).toLowerCase();
    if (tpFileTipusok.getSelectedComponent()!=pnKulsoFile &&
       tfNev.getText().toLowerCase().endsWith("." + ext)){
      return tfNev.getText().substring(0,
             tfNev.getText().length() - (1 + ext.length()));
    }
    else {
      return tfNev.getText();
    }
  }

  /**
   * True only when the trimmed superclass starts with "java.lang." and holds exactly two dots.
   * "java.lang.Thread" gives true, while "java.lang.ref.Reference" has three dots and gives false.
   */
  private boolean isJavaLangExtends()
  {
    String str = tfExtends.getText().trim();
    boolean b = false;
    int csomagDb = 0;
    if (str.startsWith("java.lang."))
    {
      for (int i = 0; i < str.length(); i++)
      {
        if (str.charAt(i) == '.') {csomagDb++;}
      }
      if (csomagDb == 2){b = true;}
    }
    return b;
  }

  private String getJavaExtends()
  {
    // Returns the simple name after the last dot, so "javax.swing.JPanel" gives "JPanel" and a
    // name with no dot comes back whole, for example "Foo".
    String extends_ = tfExtends.getText().trim();
    int index = extends_.lastIndexOf('.');
    if (index < 0)
    {
      return extends_;
    }
    else
    {
      return extends_.substring(index + 1, extends_.length());
    }
  }

  /**
   * Rebuilds the Java preview from scratch. Any enabled and selected modifier boxes are emitted in
   * the order public, abstract, final, then interface or class. Boxes that itemStateChanged has
   * disabled are ignored even if they stay ticked.
   */
  private void setJavaGeneralasString()
  {
    StringBuffer sb = new StringBuffer();
    // package
    if (!isJavaLangExtends() && !cboxPackage.getEditor().getItem().toString().trim().equals(""))
    {
      // With package "app" and superclass "javax.swing.JPanel", this block and the import below
      // produce "package app;" and "import javax.swing.JPanel;", each followed by a blank line.
      sb.append("package " + cboxPackage.getEditor().getItem().toString().trim() + ";\n\n");
    }
    // import
    if (!isJavaLangExtends() && !tfExtends.getText().trim().equals(""))
    {
      sb.append("import " + tfExtends.getText().trim() + ";\n\n");
    }
    // class
    if (cbClassPublic.isSelected())
    {
      sb.append("public ");
    }
    if (cbAbstract.isEnabled() && cbAbstract.isSelected())
    {
      sb.append("abstract ");
    }
    if (cbFinal.isEnabled() && cbFinal.isSelected())
    {
      sb.append("final ");
    }
    if (cbInterface.isEnabled() && cbInterface.isSelected())
    {
      sb.append("interface ");
    }
    else
    {
      sb.append("class ");
    }
    sb.append(getFileNameNotExt());
    // The empty check uses the trimmed simple name, but the java.lang.Object check compares the
    // raw field text, so only an exact "java.lang.Object" suppresses the extends clause.
    if (!getJavaExtends().equals("") && !tfExtends.getText().equals("java.lang.Object"))
    {
      sb.append(" extends " + getJavaExtends());
    }
    sb.append(" {\n");
    // main
    if (cbMain.isEnabled() && cbMain.isSelected())
    {
      // The main body calls the constructor only when the constructor box is enabled and ticked,
      // so main and the constructor stay consistent.
      sb.append("\n" + tab + "public static void main(String[] args){\n");
      if (cbKonstruktor.isEnabled() && cbKonstruktor.isSelected())
      {
        sb.append(tab + tab + "new " + getFileNameNotExt() + "();\n");
      }
      sb.append(tab + "}\n");
    }
    // konstruktor
    if (cbKonstruktor.isEnabled() && cbKonstruktor.isSelected())
    {
      String konstruktorLathatosag = cobKonstruktorLathatosag.getSelectedItem().toString();
      // "package" stands for default access, so no modifier is written; other choices get a
      // trailing space, for example "private Foo(){".
      if ( konstruktorLathatosag.equals("package") )
      {
        konstruktorLathatosag = "";
      }
      else
      {
        konstruktorLathatosag += " ";
      }
      sb.append("\n" + tab + konstruktorLathatosag + getFileNameNotExt() + "(){\n" +
      tab + "}\n");
    }
    // class
    sb.append("\n}");

    // The preview is replaced, redrawn and scrolled back to the start on every rebuild.
    jtaJavaGeneralas.setText(sb.toString());
    jtaJavaGeneralas.ujraRajzolas(true);
    jtaJavaGeneralas.setKurzorPozicio(0);
  }

  /**
   * Rebuilds the HTML preview. A title line appears only when cbTitle is ticked; for example "Hi"
   * gives "<Title>Hi</Title>". An applet element appears only when cbApplet is ticked, using the
   * three field values verbatim, with defaults ".class", 400 and 200.
   */
  private void setHtmlGeneralasString(){
    StringBuffer sb = new StringBuffer();
    sb.append("<HTML>\n" +
              "<HEAD>\n");
    if (cbTitle.isSelected()){
      sb.append("<Title>" + tfTitle.getText() + "</Title>\n");
    }
    sb.append("</HEAD>\n" +
              "<BODY>\n");
    if (cbApplet.isSelected()){
      sb.append("<Applet code = \"" + tfAppletCode.getText() + "\"\n" +
                "        width = \"" + tfAppletWidth.getText() + "\"\n" +
                "        height = \"" + tfAppletHeight.getText() + "\">\n" +
                "</Applet>\n");
    }
    sb.append("</BODY>\n" +
              "</HTML>");
    jtaHtmlGeneralas.setText(sb.toString());
    jtaHtmlGeneralas.ujraRajzolas(true);
    jtaHtmlGeneralas.setKurzorPozicio(0);
  }

/**
 * Lecserelni a ##name## fajbeli (szoveges) minta nev szubsztringjet a fajl kiterjesztes nelkuli filenevere.
 */
  private void csere() {
    // JavaFileNezoPanel mintajano a NEV szubsztring lecserelese
    javaFileNezoPanel.csere(NEV, getFileNameNotExt());
    // Both sample panels get the current extension-less name, and then the external sample is
    // rebuilt from its unmodified original, so repeated edits never compound. With "class ##name##
    // {" and the name "Foo" the text becomes "class Foo {". An empty name restores the original
    // text unchanged.
    htmlFileNezoPanel.csere(NEV, getFileNameNotExt());
    // Letezo minta filenak szerkesztese
    if (eredetiKulsoFile == null){return;}
    if (getFileNameNotExt().equals("")) {
      jtaKulsoFile.setText(eredetiKulsoFile);
      jtaKulsoFile.ujraRajzolas(true);
      return;
    }
    StringBuffer sb = new StringBuffer();
    int ind = 0;
    int vIndex = 0;
    // Scans from vIndex for each placeholder, copies the text before it plus the name, and resumes
    // just past the placeholder, so adjacent or repeated placeholders are all replaced.
    while ((ind = eredetiKulsoFile.indexOf(NEV,vIndex)) != -1){
      sb.append(eredetiKulsoFile.substring(vIndex, ind)).append(getFileNameNotExt());
      vIndex = ind + NEV.length();
    }
    sb.append(eredetiKulsoFile.substring(vIndex));
    jtaKulsoFile.setText(sb.toString());
    jtaKulsoFile.ujraRajzolas(true);
  }

  /**
   * Az 'UjFileDialog' 'Letrehoz' gombjanak lenyomasat lekezelo metodus
   * itt tortenik a tenyleges file letrehozasa.
   */
  private void letrehozas(){
    // The target path joins the chosen directory, the platform separator and getFileName; it is
    // computed before the empty-name check, while the name is still blank.
    StringBuffer sb = new StringBuffer();
    String fileUtvonalNelkul = tfHely.getText() + File.separatorChar + getFileName();
    // Validation order: an empty name is rejected first, then an existing file. Either case leaves
    // the dialog open with focus back on the name field.
    if (tfNev.getText().equals("")){
      JOptionPane.showConfirmDialog(this,
                                    Nyelv.get("NewFileDialog.ErrorNameText"),
                                    Nyelv.get("NewFileDialog.ErrorNameTitle"),
                                    JOptionPane.DEFAULT_OPTION,
                                    JOptionPane.ERROR_MESSAGE);
      tfNev.requestFocus();
    }
    else
    if  (new File(fileUtvonalNelkul).exists()){
      JOptionPane.showConfirmDialog(this,
                                    Nyelv.get("NewFileDialog.ErrorExistText",getFileName(),
                                    fileUtvonalNelkul),
                                    Nyelv.get("NewFileDialog.ErrorExistTitle"),
                                    JOptionPane.DEFAULT_OPTION,
                                    JOptionPane.ERROR_MESSAGE);
      tfNev.requestFocus();
    }
    else {
      String fileNameNotExt_ = getFileNameNotExt();
      String fileGeneralas = "";
      // file szerkezet generalasanak hozzaferese
      if (tpFileTipusok.getSelectedComponent() == tpJava) {
        if (tpJava.getSelectedComponent() == javaFileNezoPanel) {
          fileGeneralas = javaFileNezoPanel.getMinta();
        }
        else
        if (tpJava.getSelectedComponent() == pnJavaGeneralas) {
          fileGeneralas = jtaJavaGeneralas.getText();
        }
      }
      else if (tpFileTipusok.getSelectedComponent()==tpHtml) {
        if (tpHtml.getSelectedComponent() == htmlFileNezoPanel) {
          fileGeneralas = htmlFileNezoPanel.getMinta();
        }
        else
        if (tpHtml.getSelectedComponent() == pnHtmlGeneralas) {
          fileGeneralas = jtaHtmlGeneralas.getText();
        }
      }
      else if (tpFileTipusok.getSelectedComponent()==pnKulsoFile) {
        fileGeneralas = eredetiKulsoFile;
      }
      // file szerkezet generalasanak hozzaferese vege
      // file generalas
      int ind = 0;
      int vIndex = 0;
      // Same placeholder replacement as in csere, but applied to the text that is actually
      // written, so a preview shows the same substitution the file gets.
      while ((ind = fileGeneralas.indexOf(NEV,vIndex)) != -1){
        sb.append(fileGeneralas.substring(vIndex, ind)).append(fileNameNotExt_);
        vIndex = ind + NEV.length();
      }
      sb.append(fileGeneralas.substring(vIndex));
      // kiirás fájlba
      try{
        FilterOutputStream fos = new BufferedOutputStream(new FileOutputStream(fileUtvonalNelkul));
        try {
          // The text passes through Mindenes.stringKonvertalasMenteskor and is encoded with
          // String.getBytes() before it is written; the finally block closes the stream even when
          // the write fails.
          fos.write(Mindenes.stringKonvertalasMenteskor(sb.toString()).getBytes());
        }
        finally {
          fos.close();
        }
        // The flag is set only after the stream is closed without error, so a failed write never
        // makes showUjFileDialog return a name.
        letrehozas = true;
        // programbeallitasok mentese
          ujFileKimentes();
        // programbeallitasok mentese vege
        setVisible(false);
        tellaNex.fileMegnyit(fileUtvonalNelkul,0);
      }
      catch(IOException ioe){
        JOptionPane.showConfirmDialog(this,
                                      Nyelv.get("NewFileDialog.ErrorCreateText"),
                                      Nyelv.get("NewFileDialog.ErrorCreateTitle"),
                                      JOptionPane.DEFAULT_OPTION,
                                      JOptionPane.ERROR_MESSAGE);
        // On a write error the dialog stays open and focus moves to the directory chooser button.
        btHely.requestFocus();
      }
      // file letrehozas vege
    // letrehozas/aboration vege
    }
  }

  /**
   * Ha 'filtered==true' akkor hozzaadja a Html es Java file szuroket.
   * Ha 'filtered==false' akkor nem ad hozza szuroket.
   * A 'startDir' meghatarozza a JFileChooser indulo konyvtarat.
   * A 'cim' meghatarozza a JFileChooser kezdeti feliratat.
   * @return a JFileChooser altal kivalasztott file eleresi ut nevet adja
   * vissza, vagy 'null'-t, ha a felhasznalo megvaltoztatta (Cancel, Esc,
   * X vagy Alt+F4) a valasztast
   */
  private String getFileUtvonal(boolean filtered, String startDir, String cim){
    JFileChooser jfc = null;
    // The unfiltered chooser starts in startDir as a directory. The filtered one pre-selects
    // startDir as a file and adds the HTML and Java filters.
    if (!filtered) {
       jfc = Mindenes.getFileChooser(false,false);
       jfc.setCurrentDirectory(new File(startDir));
    }
    else {
      jfc = Mindenes.getFileChooser(true, true);
      jfc.addChoosableFileFilter(new HtmlFilter());
      jfc.addChoosableFileFilter(new JavaFilter());
      jfc.setSelectedFile(new File(startDir));
    }
    jfc.setDialogTitle(cim);
    // Approval returns the absolute path; any other result, such as cancel or close, gives null.
    if (jfc.showDialog(rootPane, "Set") == JFileChooser.APPROVE_OPTION) {
      return jfc.getSelectedFile().getAbsolutePath();
    }
    else {
      return null;
    }
  }

  /**
   * The chooser starts from the previously chosen sample, or from Beallitasok.homeDir when none
   * has been chosen yet.
   */
  private void kulsoFileBetoltese(){
    String startDir = tfLetezoMinta.getText();
    if (startDir.equals("")){
      startDir = Beallitasok.homeDir;
    }
    String fileUtvonal = getFileUtvonal(true, startDir, Nyelv.get("NewFileDialog.OuterFileTitle"));
    if (fileUtvonal != null){
      tfLetezoMinta.setText(fileUtvonal);
      try {
        BufferedInputStream bis = new BufferedInputStream(new FileInputStream(fileUtvonal));
        byte [] b;
        try {
          // Reads as many bytes as available() reports in a single read call, then closes the
          // stream in finally.
          b = new byte[bis.available()];
          bis.read(b,0,b.length);
        }
        finally {
          bis.close();
        }
        // eredetiKulsoFile is set before the tab is added or selected, because the resulting tab
        // change calls csere, which reads it.
        eredetiKulsoFile = Mindenes.stringKonvertalas(new String(b),false);
        // The external tab is added only once; later loads reuse it. The icon goes on the last
        // tab, which is the one just added.
        if (tpFileTipusok.indexOfComponent(pnKulsoFile)==-1) {
          tpFileTipusok.add(Nyelv.get("NewFileDialog.OuterFile"),pnKulsoFile);
          tpFileTipusok.setIconAt(tpFileTipusok.getComponentCount()-1,TellaNex.iFilePanelTxt);
         }
        tpFileTipusok.setSelectedComponent(pnKulsoFile);
        jtaKulsoFile.setText(eredetiKulsoFile);
        jtaKulsoFile.setFileUtvonal(fileUtvonal);
      }
      catch(IOException e) {
        // On a read error the preview shows a message, but eredetiKulsoFile keeps its previous
        // value.
        jtaKulsoFile.setText(Nyelv.get("NewFileDialog.ErrorOuterFile"));
      }
      finally{
        jtaKulsoFile.ujraRajzolas(true);
      }
    }
  }
/* lokalis/privat metodusok vege*/

/* publikus/default interfesz metodus implementaciok*/
/**
 * Az 'UjFileDialog' osszes ActionListen-eljel rendelkezo Component-janak lekezelo metodusa
 */
  public void actionPerformed(ActionEvent e)
  {
    Object o;
    // Enter in the name field and the create button share the same path.
    if (((o = e.getSource()) == btLetrehoz) || (o == tfNev)) {
      letrehozas();
    }
    else if (o == btMegsem){
      setVisible(false);
    }
    else if (o == btSegitseg) {
       new HtmlNezoDialog(this, "html/index.html", "ujfajlletrehozasa.html");
    }
    else if (o == btHely){
      String ujHely = getFileUtvonal(false,tfHely.getText(), Nyelv.get("NewFileDialog.DirTitle"));
      if (ujHely != null) {
        tfHely.setText(ujHely);
        tfHely.setToolTipText(ujHely);
        // Every way of changing the directory rechecks the package against it, so the label colour
        // stays in step.
        packageEllenorzo();
      }
    }
    else if (o == btHomeDir) {
      tfHely.setText(Beallitasok.homeDir);
      tfHely.setToolTipText(Beallitasok.homeDir);
      packageEllenorzo();
    }
    else if (o == btFilePanel) {
      tfHely.setText(filePanelUtvonal);
      tfHely.setToolTipText(filePanelUtvonal);
      packageEllenorzo();
    }
    else if (o == btExtends) {
      OsztalyBongeszoDialog dialog;
      dialog = new OsztalyBongeszoDialog(tellaNex,OsztalyBongeszoDialog.JAVASRCJAR,"");
      // The chooser is pre-filled with the current superclass. A null or empty answer leaves the
      // field as it is, and a non-empty one updates it and, through the document listener, the
      // Java preview.
      String str = dialog.showGetItem(false, tfExtends.getText().trim());
      if (str != null && !str.equals("")) {
        tfExtends.setText(str);
        tfExtends.setToolTipText(str);
      }
    }
    else if (o == btLetezoMinta) {
      kulsoFileBetoltese();
    }
  }

/**
 * Az 'UjFileDialog' osszes ChangeListener-rel rendelkezo Component-janak lekezelo metodusa
 */
  public void stateChanged(ChangeEvent e)
  {
    // tabbpane
    if (e.getSource() instanceof JTabbedPane) {
      // Any switch in the three tab panes refreshes the name substitution and both previews, then
      // moves focus to the newly shown tab when one is selected.
      csere();
      setHtmlGeneralasString();
      setJavaGeneralasString();
      JTabbedPane takbPane = (JTabbedPane)e.getSource();
      if (takbPane.getSelectedIndex() >  - 1) {
        takbPane.getSelectedComponent().requestFocus();
      }
    }
  }

/**
 * Az 'UjFileDialog' osszes ItemListener-rel rendelkezo Component-janak lekezelo metodusa
 */
  public void itemStateChanged(ItemEvent e)
  {
    // Enforces the modifier rules by enabling and disabling boxes: abstract disables final; final
    // disables abstract and interface; interface disables final, constructor, constructor
    // visibility and main; main disables interface; the constructor box toggles its visibility
    // combo. Each branch then rebuilds the matching preview.
    Object o = e.getSource();
    if (o == cbAbstract)
    {
      if (cbAbstract.isSelected())
      {
        cbFinal.setEnabled(false);
      }
      else
      {
        cbFinal.setEnabled(true);
      }
      setJavaGeneralasString();
    }
    else
    if (o == cbFinal)
    {
      if (cbFinal.isSelected())
      {
        cbAbstract.setEnabled(false);
        cbInterface.setEnabled(false);
      }
      else
      {
        cbAbstract.setEnabled(true);
        cbInterface.setEnabled(true);
      }
      setJavaGeneralasString();
    }
    else
    if (o == cbInterface)
    {
      if (cbInterface.isSelected())
      {
        cbFinal.setEnabled(false);
        cbKonstruktor.setEnabled(false);
        cobKonstruktorLathatosag.setEnabled(false);
        cbMain.setEnabled(false);
      }
      else
      {
        cbFinal.setEnabled(true);
        cbKonstruktor.setEnabled(true);
        cobKonstruktorLathatosag.setEnabled(true);
        cbMain.setEnabled(true);
      }
      setJavaGeneralasString();
    }
    else
    if (o == cbMain)
    {
      if (cbMain.isSelected())
      {
        cbInterface.setEnabled(false);
      }
      else
      {
        cbInterface.setEnabled(true);
      }
      setJavaGeneralasString();
    }
    else
    if (o == cbKonstruktor)
    {
      if (cbKonstruktor.isSelected())
      {
        cobKonstruktorLathatosag.setEnabled(true);
      }
      else
      {
        cobKonstruktorLathatosag.setEnabled(false);
      }
      setJavaGeneralasString();
    }
    else
    if (o == cbClassPublic)
    {
      setJavaGeneralasString();
    }
    else
    if (o == cobKonstruktorLathatosag)
    {
      setJavaGeneralasString();
    }
    else
    if (o == cboxPackage)
    {
      // A new package choice rebuilds the preview and rechecks it against the directory.
      setJavaGeneralasString();
      this.packageEllenorzo();
    }
    else
    if (o == cbTitle)
    {
      if (cbTitle.isSelected()){
        tfTitle.setEnabled(true);}
      else{
        tfTitle.setEnabled(false);
      }
      setHtmlGeneralasString();
    }
    else
    if (o == cbApplet)
    {
      if (cbApplet.isSelected()){
        lbAppletCode.setEnabled(true);
        tfAppletCode.setEnabled(true);
        lbAppletWidth.setEnabled(true);
        tfAppletWidth.setEnabled(true);
        lbAppletHeight.setEnabled(true);
        tfAppletHeight.setEnabled(true);}
      else{
        lbAppletCode.setEnabled(false);
        tfAppletCode.setEnabled(false);
        lbAppletWidth.setEnabled(false);
        tfAppletWidth.setEnabled(false);
        lbAppletHeight.setEnabled(false);
        tfAppletHeight.setEnabled(false);
      }
      setHtmlGeneralasString();
    }
  }

  /**
   * Only the name field triggers csere, because it alone feeds the placeholder; the other fields
   * rebuild only the preview that uses them. Focus is returned to the name field after the
   * refresh.
   */
  private void documentLekezelo(DocumentEvent e)
  {
    Document dok = e.getDocument();
    if (dok == tfNev.getDocument())
    {
      csere();
      setJavaGeneralasString();
      tfNev.requestFocus();
    }
    else
    if (dok == tfExtends.getDocument())
    {
      setJavaGeneralasString();
    }
    else
    if ((dok == tfTitle.getDocument()) || 
    (dok == tfAppletCode.getDocument()) || 
    (dok == tfAppletWidth.getDocument()) || 
    (dok == tfAppletHeight.getDocument()))
    {
      setHtmlGeneralasString();
    }
  }

  public void removeUpdate(DocumentEvent e)
  {
    documentLekezelo(e);
  }

  public void insertUpdate(DocumentEvent e)
  {
    documentLekezelo(e);
  }

  /**
   * Plain text fields send no attribute changes, so only insertions and removals are handled.
   */
  public void changedUpdate(DocumentEvent e)
  {
  }

  /**
   * Turns the package label red when the package, as a path, is not the tail of the chosen
   * directory. On a system that uses "/", package "a.b" becomes "a/b", and "/src/a/b" keeps the
   * normal colour while "/src" turns it red. An empty package always restores the normal colour.
   */
  private void packageEllenorzo()
  {
    String hely = tfHely.getText();
    String csomagUtvonal = cboxPackage.getEditor().getItem().toString().trim().replace('.',File.separatorChar);
    if (!csomagUtvonal.equals("") && !hely.endsWith(File.separator + csomagUtvonal))
    {
      lbPackage.setForeground(Color.red);
    }
    else
    {
      lbPackage.setForeground(cPackageLabel);
    }
  }

/**
 * A 'UjFileDialog' JComboBox-jai KeyListener-rel rendelkezo
 * Component-janak lekezelo metodusa
 */
  public void keyTyped(KeyEvent e)
  {
  }

  public void keyPressed(KeyEvent e)
  {
    // Typed package text is reread from the editor on each key event, so the preview and the label
    // colour follow the keystrokes.
    packageEllenorzo();
    setJavaGeneralasString();
  }

  public void keyReleased(KeyEvent e)
  {
    packageEllenorzo();
    setJavaGeneralasString();
  }

/**
 * A 'UjFileDialog' WindowEvent-jeinek lekezelo metodusa
 */
  protected void processWindowEvent(WindowEvent e) {
    // Only opening and closing are handled: opening moves focus to the name field, and closing
    // stores the package list and hides the dialog without setting letrehozas, so showUjFileDialog
    // returns an empty string.
    if (e.getID() == WindowEvent.WINDOW_OPENED){
       tfNev.requestFocus();
    }
    else if (e.getID() == WindowEvent.WINDOW_CLOSING){
       ujFileKimentes();
       setVisible(false);
    }
  }
/* publikus/default interfesz metodus implementaciok vege*/
} // end UjFileDialog
