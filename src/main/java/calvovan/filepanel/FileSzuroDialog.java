/*
 * A modal dialog that lets the user choose which files the file panel lists: every file, every
 * known file, or an individual set built from extension checkboxes plus a free-text pattern. The
 * constructor builds the components in jbInit, copies the current choices from the static
 * Beallitasok fields into them, then shows the dialog, which blocks until it is hidden. Item
 * events from the individual radio button and the own-pattern checkbox keep the dependent controls
 * enabled or disabled. Only OK writes the controls back to Beallitasok, makes the file panel
 * rebuild its filter and refresh, and persists the settings. Cancel and ESC just hide the dialog.
 */
package calvovan.filepanel;

import tellanex.Beallitasok;
import tellanex.TellaNex;
import tellanex.Nyelv;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.TitledBorder;

/**
 * Fájlpanelen megjelenő filék szűrése
 */
public class FileSzuroDialog extends JDialog implements ActionListener, ItemListener {
	
  JPanel panel = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel pnGombok = new JPanel();
  JButton btOk = new JButton();
  JButton btMegsem = new JButton();
  JPanel pnOpciok = new JPanel();
  GridLayout gridLayout1 = new GridLayout();
  JRadioButton rbMindenIsmertFile = new JRadioButton();
  JRadioButton rbMindenFile = new JRadioButton();
  JRadioButton rbEgyeni = new JRadioButton();
  /**
   * Selecting one of the three radio buttons deselects the others. If none of the loaded flags is
   * true, none starts selected.
   */
  ButtonGroup bgOpciok = new ButtonGroup();
  JPanel pnEgyeni = new JPanel();
  TitledBorder titledBorder1;
  BorderLayout borderLayout2 = new BorderLayout();
  JPanel pnSzeles = new JPanel();
  JPanel pnKeskeny = new JPanel();
  GridLayout gridLayout2 = new GridLayout();
  GridLayout gridLayout3 = new GridLayout();
  JCheckBox cbJava = new JCheckBox();
  JCheckBox cbTxt = new JCheckBox();
  JCheckBox cbClass = new JCheckBox();
  JCheckBox cbJavaBak = new JCheckBox();
  JCheckBox cbHtml = new JCheckBox();
  JCheckBox cbJarZip = new JCheckBox();
  JCheckBox cbKep = new JCheckBox();
  JCheckBox cbHang = new JCheckBox();
  /**
   * Row holding the own-pattern checkbox and its text field. It sits inside pnSzeles, so it is one
   * of the components the individual-mode loop toggles.
   */
  JPanel pnSajat = new JPanel();
  BorderLayout borderLayout3 = new BorderLayout();
  JCheckBox cbSajat = new JCheckBox();
  JTextField tfSajat = new JTextField();
  
  /**
   * Panel that is told to rebuild its filter and refresh after OK copies the settings.
   */
  private FilePanel filePanel;
  
  /**
   * Settings are loaded after jbInit, so the item listeners are already attached and update the
   * enabled states as the saved selections are applied. The dialog is modal, so setVisible(true)
   * blocks and the constructor returns only after OK, Cancel or ESC hides it. A layout failure is
   * printed and the dialog still opens.
   */
  public FileSzuroDialog(Frame parent, FilePanel filePanel) {
    super(parent, Nyelv.get("FileFilterDialog.Title"), true);
    this.filePanel = filePanel;
    try {
      jbInit();
      pack();
      setLocationRelativeTo(parent);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    parameterekBetoltes();
    setVisible(true);
  }

  public FileSzuroDialog() {
    this(null, null);
  }

//Component initialization
  void jbInit() throws Exception  {
    titledBorder1 = new TitledBorder(BorderFactory.createLineBorder(Color.black,2),
        " " + Nyelv.get("FileFilterDialog.Own") + " ");

    panel.setLayout(borderLayout1);
    pnOpciok.setLayout(gridLayout1);
    
    gridLayout1.setRows(3);
    gridLayout1.setColumns(1);
    
    Nyelv.set(btOk, "Ok");
    Nyelv.set(btMegsem, "Cancel");
    rbMindenIsmertFile.setText(Nyelv.get("FileFilterDialog.AllKnownFile"));
    rbMindenFile.setText(Nyelv.get("FileFilterDialog.AllFile"));
    rbEgyeni.setText(Nyelv.get("FileFilterDialog.Individual"));
    cbSajat.setText(Nyelv.get("FileFilterDialog.Own"));
    pnEgyeni.setBorder(titledBorder1);
    pnEgyeni.setLayout(borderLayout2);
    pnKeskeny.setLayout(gridLayout2);
    gridLayout2.setRows(3);
    gridLayout2.setColumns(2);
    pnSzeles.setLayout(gridLayout3);
    gridLayout3.setRows(3);
    gridLayout3.setColumns(1);
    // The checkbox captions are display text only: saving stores just each box's selected state,
    // never these strings.
    cbJava.setText("*.java *.jav");
    cbJava.setPressedIcon(TellaNex.iFilePanelJava);
    cbTxt.setText("*.txt");
    cbClass.setText("*.class");
    cbJavaBak.setText("*.java~");
    cbHtml.setText("*.html *.htm");
    cbJarZip.setText("*.jar *.zip");
    cbKep.setText("*.gif *.png *.jpg *.jpeg *.jpe");
    cbHang.setText("*.au *.wav *.mid *.rmf *.aif *.aiff");
    pnSajat.setLayout(borderLayout3);
    tfSajat.setColumns(20);
    
    getContentPane().add(panel);
    panel.add(pnGombok, BorderLayout.SOUTH);
    pnGombok.add(btOk, null);
    pnGombok.add(btMegsem, null);
    panel.add(pnOpciok, BorderLayout.NORTH);
    pnOpciok.add(rbMindenFile, null);
    pnOpciok.add(rbMindenIsmertFile, null);
    pnOpciok.add(rbEgyeni, null);
    panel.add(pnEgyeni, BorderLayout.CENTER);
    pnEgyeni.add(pnSzeles, BorderLayout.SOUTH);
    pnSzeles.add(cbKep, null);
    pnSzeles.add(cbHang, null);
    pnSzeles.add(pnSajat, null);
    pnSajat.add(cbSajat, BorderLayout.WEST);
    pnSajat.add(tfSajat, BorderLayout.CENTER);
    pnEgyeni.add(pnKeskeny, BorderLayout.NORTH);
    pnKeskeny.add(cbJava, null);
    pnKeskeny.add(cbClass, null);
    pnKeskeny.add(cbJavaBak, null);
    pnKeskeny.add(cbJarZip, null);
    pnKeskeny.add(cbHtml, null);
    pnKeskeny.add(cbTxt, null);
    
    bgOpciok.add(rbMindenFile);
    bgOpciok.add(rbMindenIsmertFile);
    bgOpciok.add(rbEgyeni);

    // Listeners are attached before any setSelected call, so later selection changes, including
    // those in parameterekBetoltes, fire itemStateChanged.
    cbSajat.addItemListener(this);
    cbSajat.setSelected(Beallitasok.filePanelSajat);
    rbEgyeni.addItemListener(this);
    btOk.addActionListener(this);
    btMegsem.addActionListener(this);
    // ESC bárhonnan az ablakban: mint a Mégsem gomb
    btMegsem.registerKeyboardAction(this, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
    // itemStateChanged reads only the event source, so these synthetic events sync the enabled
    // states even when no selection has changed yet. With no radio button selected, every checkbox
    // and the text field start disabled.
    itemStateChanged(new ItemEvent(cbSajat, 0, null, 0));
    itemStateChanged(new ItemEvent(rbEgyeni, 0, null, 0));
  }
  
  /** A mentett paraméterek betöltése */
  private void parameterekBetoltes() {
    // Each setSelected that changes a state fires itemStateChanged, so the enabling follows the
    // loaded choice.
    rbMindenFile.setSelected(Beallitasok.filePanelMindenFile);
    rbMindenIsmertFile.setSelected(Beallitasok.filePanelMindenIsmertFile);
    rbEgyeni.setSelected(Beallitasok.filePanelEgyeniFile);
    cbClass.setSelected(Beallitasok.filePanelClass);
    cbHang.setSelected(Beallitasok.filePanelHang);
    cbHtml.setSelected(Beallitasok.filePanelHtml);
    cbJarZip.setSelected(Beallitasok.filePanelJarZip);
    cbJava.setSelected(Beallitasok.filePanelJava);
    cbJavaBak.setSelected(Beallitasok.filePanelJavaBak);
    cbKep.setSelected(Beallitasok.filePanelKep);
    cbTxt.setSelected(Beallitasok.filePanelTxt);
    cbSajat.setSelected(Beallitasok.filePanelSajat);
    tfSajat.setText(Beallitasok.filePanelSajatString);
  }
  
  /** Az aktuális paraméterek mentése */
  private void parameterekKimentes() {
    // Every control is copied before the panel is notified at the end, so setFileSzuro and frissit
    // run only after all fields are written.
    Beallitasok.filePanelMindenFile = rbMindenFile.isSelected();
    Beallitasok.filePanelMindenIsmertFile = rbMindenIsmertFile.isSelected();
    Beallitasok.filePanelEgyeniFile = rbEgyeni.isSelected();
    Beallitasok.filePanelClass = cbClass.isSelected();
    Beallitasok.filePanelHang = cbHang.isSelected();
    Beallitasok.filePanelHtml = cbHtml.isSelected();
    Beallitasok.filePanelJarZip = cbJarZip.isSelected();
    Beallitasok.filePanelJava = cbJava.isSelected();
    Beallitasok.filePanelJavaBak = cbJavaBak.isSelected();
    Beallitasok.filePanelKep = cbKep.isSelected();
    Beallitasok.filePanelTxt = cbTxt.isSelected();
    Beallitasok.filePanelSajat = cbSajat.isSelected();
    Beallitasok.filePanelSajatString = tfSajat.getText();
    
    filePanel.setFileSzuro();
    filePanel.frissit();
  }
 
  /**
   * Both branches recompute from the controls' current state rather than from the event's state
   * value. This is what lets jbInit pass events whose state is 0.
   */
  public void itemStateChanged(ItemEvent e) {
    Object o = e.getSource();
    if (o == cbSajat) {
      // Editable follows the tick alone, but the field is enabled only when the own checkbox is
      // both enabled and ticked.
      tfSajat.setEditable(cbSajat.isSelected());
      tfSajat.setEnabled(cbSajat.isEnabled() && cbSajat.isSelected());
    }
    else if (o == rbEgyeni) {
      // Enabling a JPanel does not enable its children. pnSajat is toggled only as a panel, so
      // cbSajat is set explicitly below and tfSajat then follows it.
      for (int i = 0; i < pnKeskeny.getComponentCount(); i++) {
        pnKeskeny.getComponent(i).setEnabled(rbEgyeni.isSelected());
      }
      for (int i = 0; i < pnSzeles.getComponentCount(); i++) {
        pnSzeles.getComponent(i).setEnabled(rbEgyeni.isSelected());
      }
      cbSajat.setEnabled(rbEgyeni.isSelected());
      // The cbSajat rule is repeated because cbSajat's enabled state just changed, and that fires
      // no item event.
      tfSajat.setEditable(cbSajat.isSelected());
      tfSajat.setEnabled(cbSajat.isEnabled() && cbSajat.isSelected());
    }
  }

  /**
   * The ESC action registered on btMegsem arrives here with btMegsem as its source, so it takes
   * the Cancel branch.
   */
  public void actionPerformed(ActionEvent e) {
    Object o = e.getSource();
    if (o == btOk) {
      // Copies the controls into Beallitasok and refreshes the panel first; only then does
      // Beallitasok.kimentes persist them. Cancel skips both steps.
      parameterekKimentes();
      // Paraméterek mentése
      Beallitasok.kimentes();
      setVisible(false);
    } 
    else if (o == btMegsem) {
      setVisible(false);
    }
  }
  
  /** ESC hatására bezárás, ha maga az ablak kapja; a gyerekekről a Mégsem gomb billentyűje zár */
  @Override
  protected void processKeyEvent(KeyEvent e) {
    // The superclass runs first so any key listeners still receive the event before the dialog
    // hides.
    super.processKeyEvent(e);
    if (e.getID() == KeyEvent.KEY_PRESSED && e.getKeyCode() == KeyEvent.VK_ESCAPE) {
      setVisible(false);
    }
  }
}
