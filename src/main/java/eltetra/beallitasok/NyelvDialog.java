package eltetra.beallitasok;

import tellanex.Beallitasok;
import tellanex.TellaNex;
import tellanex.Nyelv;
import tellanex.NyelvInfo;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;

/** Itt lehet választani a nyelvet.
  */
public class NyelvDialog extends JDialog implements ActionListener,MouseListener,KeyListener {
  JPanel   panel = new JPanel();
  BorderLayout borderLayout = new BorderLayout();
  JPanel pnSzoveg = new JPanel();
  JLabel lbSzoveg = new JLabel();
  JPanel pnGombok = new JPanel();
  JButton btOk = new JButton();
  JButton btMegsem = new JButton();
  DefaultListModel lsModel = new DefaultListModel();
  /**
   * Fetched once when the dialog is built; the list shows this snapshot.
   */
  private Vector nyelvInfok = Nyelv.getNyelvInfok();
  private boolean nyelvMegvaltozott = false;
  private int betolteskoriIndex;
  JPanel pnKozepso = new JPanel();
  JScrollPane spNyelvek = new JScrollPane();
  JList lsNyelvek = new JList();
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel pnLocal = new JPanel();
  JLabel lbLocalFile = new JLabel();
  JPanel pnLocalFile = new JPanel();
  BorderLayout borderLayout2 = new BorderLayout();
  JPanel pnLocalHelp = new JPanel();
  JLabel lbLocalHelp = new JLabel();
  JPanel pnEllenorzes = new JPanel();
  JLabel lbEllenorzes = new JLabel();
  JButton btEllenorzes = new JButton();

/**
 * Order matters: jbInit attaches lsModel to the list, nyelvInfoBetolt fills it, and only then can
 * betoltes find and select the saved file.
 */
public NyelvDialog(TellaNex szulo) {
  super(szulo, Nyelv.get("LanguageOptionsDialog.Title"), true);
  try {
    jbInit();
    pack();
    setLocationRelativeTo(szulo);
  } catch (Exception ex) {
    ex.printStackTrace();
  }
  nyelvInfoBetolt();
  betoltes();
}
/** Megnyitja a dialogot modálisan.
  * A visszatérési érték akkor true, ha megnyomták az Ok-t
  * és a nyelv indexe eltér a betöltés után kapott értéktől.
  */
public boolean showNyelvDialog() {
  // The dialog is modal, so this blocks until it is hidden by Ok, Cancel, Escape or closing. The
  // flag is set only in ok() and never cleared.
  setVisible(true);
  return nyelvMegvaltozott;
}
/** Kijelöli a listában a beállításokban tárolt nyelvi fájlt,
  * ha ez hiányzik, akkor a TellaNex_HUN.properties fájlt.
  */
private void betoltes() {
  int i = -1;
  boolean megtalalt = false;
  // Linear search; on a match the loop stops with i at the matching index.
  while (!megtalalt) {
    i++;
    if (i >= lsModel.getSize()) {
      break;
    }
    if ( ( (NyelvInfo)lsModel.get(i)).
        fajlNeve.equals(Beallitasok.nyelviFile)
       ) {
      megtalalt = true;
    }
  }
  // Fall back to TellaNex_HUN.properties; if that is also absent from the list nothing is selected
  // and betolteskoriIndex becomes -1.
  if (!megtalalt) {
    int k = -1;
    while (!megtalalt) {
      k++;
      if (k >= lsModel.getSize()) {
        break;
      }
      if ( ( (NyelvInfo)lsModel.getElementAt(k)).
          fajlNeve.equals("TellaNex_HUN.properties")
         ) {
        megtalalt = true;
      }
    }
    if (megtalalt) {
      lsNyelvek.setSelectedValue(lsModel.get(k),true);
      lsNyelvek.requestFocus();
    }
  } else {
    lsNyelvek.setSelectedValue(lsModel.get(i),true);
    lsNyelvek.requestFocus();
  }
  // Recorded after the selection so ok() can tell whether the user picked a different entry.
  betolteskoriIndex = lsNyelvek.getSelectedIndex();
}
/** Az éppen kijelölt nevet (fájlnév.properties) kimenti a beállításokba.
  */
private void kimentes() {
  Beallitasok.nyelviFile = ((NyelvInfo)lsNyelvek.getSelectedValue()).fajlNeve;
  Beallitasok.kimentes();
}
/** A nyelvInfok tömbből feltöltjük az ablakban lévő listát.
  */
private void nyelvInfoBetolt() {
  for (int i=0;i<nyelvInfok.size();i++) {
    lsModel.addElement(nyelvInfok.get(i));
  }
}
public NyelvDialog() {
   this(null);
}
/** Az ablak létrehozásakor a komponenseket itt inicializáljuk.
  */
void jbInit() throws Exception{
  panel.setLayout(borderLayout);
  lbSzoveg.setText("Languages:");
  Nyelv.set(btOk,"Ok");
  Nyelv.set(btMegsem,"Cancel");
  btOk.addActionListener(this);
  btMegsem.addActionListener(this);
  spNyelvek.setPreferredSize(new Dimension(440, 300));
  // Single selection, so getSelectedValue returns the one chosen entry.
  lsNyelvek.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
  lsNyelvek.setModel(lsModel);
  lsNyelvek.addMouseListener(this);
  lsNyelvek.addKeyListener(this);
  // Key events go to the focused list or button, not to processKeyEvent, so Escape is bound here.
  getRootPane().registerKeyboardAction(e -> setVisible(false),
      KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
  pnKozepso.setLayout(borderLayout1);
  // The name comes from the ISO3 country of Nyelv.locale, e.g. a country code "HUN" gives
  // language/TellaNex_HUN.properties.
  File localFile = new File("language","TellaNex_"+
                            Nyelv.locale.getISO3Country()+".properties");
  StringBuffer localFileText = new StringBuffer("Your local language file: ");
  localFileText.append(localFile.getName());
  // The HUN file is never flagged as missing, even when it is absent from disk.
  if (!localFile.exists() &&
      !localFile.getName().equals("TellaNex_HUN.properties")) {
    localFileText.append(" (NOT exist!)");
  }
  lbLocalFile.setToolTipText(localFile.getAbsolutePath());
  lbLocalFile.setText(localFileText.toString());
  pnLocal.setLayout(borderLayout2);
  // Help is looked up as language/<ISO3 country>/index.html.
  File localHelp = new File(new File("language",Nyelv.locale.getISO3Country()),"index.html");
  StringBuffer localHelpText = new StringBuffer("Your local help file: ");
  localHelpText.append(localHelp.getPath());
  if (!localHelp.exists()) {
    localHelpText.append(" (NOT exist!)");
  }
  lbLocalHelp.setToolTipText(localHelp.getAbsolutePath());
  lbLocalHelp.setText(localHelpText.toString());
  lbEllenorzes.setText("Check selected properties file:");
  btEllenorzes.setMargin(new Insets(0, 0, 0, 0));
  btEllenorzes.setText("Check it");
  btEllenorzes.addActionListener(this);
  getContentPane().add(panel);  
  panel.add(pnSzoveg,  BorderLayout.NORTH);
  pnSzoveg.add(lbSzoveg, null);
  panel.add(pnGombok, BorderLayout.SOUTH);
  pnGombok.add(btOk, null);
  pnGombok.add(btMegsem, null);
  panel.add(pnKozepso, BorderLayout.CENTER);
  pnKozepso.add(spNyelvek, BorderLayout.CENTER);
  pnKozepso.add(pnLocal, BorderLayout.SOUTH);
  pnLocal.add(pnLocalFile, BorderLayout.CENTER);
  pnLocalFile.add(lbLocalFile, null);
  pnLocal.add(pnLocalHelp, BorderLayout.SOUTH);
  pnLocalHelp.add(lbLocalHelp, null);
  pnLocal.add(pnEllenorzes, BorderLayout.NORTH);
  pnEllenorzes.add(lbEllenorzes, null);
  pnEllenorzes.add(btEllenorzes, null);
  spNyelvek.getViewport().add(lsNyelvek, null);
}
/** Az Ok-re nyomáskor elmenti és betölti a kijelölt nyelvet,
  * és megjegyzi, hogy a kijelölés eltér-e a betöltéskoritól.
  */
private void ok() {
  // With no entry selected the saved language stays, and Ok only closes the dialog.
  if (lsNyelvek.getSelectedValue() == null) {
    setVisible(false);
    return;
  }
  kimentes();
  // Compared by list index, so reselecting the loaded entry gives false; the choice is still saved
  // and loaded either way.
  nyelvMegvaltozott = betolteskoriIndex != lsNyelvek.getSelectedIndex();
  Nyelv.betoltes(((NyelvInfo)lsNyelvek.getSelectedValue()).fajlNeve);
  setVisible(false);
}
/** Ellenőrzi a kijelölt nyelvi fájlt, és kiírja a hiányzó kulcsszavakat.
  */
private void ellenorzes() {
  if (lsNyelvek.getSelectedValue() == null)
    return;
  String nyelviFile = ((NyelvInfo)lsNyelvek.getSelectedValue()).fajlNeve;
  String hiba = Nyelv.ellenorzes(nyelviFile);
  // A null result means every keyword was found.
  if (hiba != null) {
    final JDialog hibaDialog = new
        JDialog(this,"Found undefined keywords in "+nyelviFile, true);
    JTextArea area = new JTextArea(" If you find _keyword then search the keyword in properties file\n and insert _ character in keyword value!\n~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~\n"+hiba);
    hibaDialog.getContentPane().add(new JScrollPane(area),BorderLayout.CENTER);
    hibaDialog.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    hibaDialog.setSize(380,470);
    hibaDialog.setLocationRelativeTo(this);
    area.setEditable(false);
    // Caret at 0 keeps the report scrolled to its top.
    area.setCaretPosition(0);
    hibaDialog.setVisible(true);
  } else {
    JOptionPane.showMessageDialog(this,"Found all keywords in "+nyelviFile, "All right!", JOptionPane.INFORMATION_MESSAGE);
  }
}
public void mouseEntered(MouseEvent e) {
}
public void mouseExited(MouseEvent e) {
}
public void mousePressed(MouseEvent e) {
}
public void mouseReleased(MouseEvent e) {
  // Only a release whose modifiers equal exactly BUTTON1_MASK and with at least two clicks confirms; other
  // buttons or held keys change the modifiers and prevent it.
  if (e.getModifiers()==InputEvent.BUTTON1_MASK && e.getClickCount()>=2) {
    ok();
  }
}
public void mouseClicked(MouseEvent e) {
}
public void keyReleased(KeyEvent e) {
}
public void keyPressed(KeyEvent e) {
  if (e.getKeyCode()==KeyEvent.VK_ENTER) {
    ok();
  }
}
public void keyTyped(KeyEvent e) {
}
public void actionPerformed(ActionEvent e) {
  Object src = e.getSource();
  if (src == btOk) {
    ok();
  } else if (src == btEllenorzes) {
    ellenorzes();
  } else if (src == btMegsem) {
    // Hiding without ok() leaves nyelvMegvaltozott and the saved settings unchanged.
    setVisible(false);
  }
}

protected void processKeyEvent(KeyEvent e){
  super.processKeyEvent(e);
  if (e.getID() == KeyEvent.KEY_PRESSED){
    if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
      // Escape behaves like Cancel; nothing is saved.
      setVisible(false);
    } else if (e.getKeyCode() == KeyEvent.VK_ENTER) {
      ok();
    }
  }
}
protected void processWindowEvent(WindowEvent e) {
  // super is not called; closing only hides, so the modal call in showNyelvDialog returns and the
  // dialog object can be shown again.
  if (e.getID()==WindowEvent.WINDOW_OPENED) {
    lsNyelvek.requestFocus();
  } else if (e.getID()==WindowEvent.WINDOW_CLOSING) {
   setVisible(false);
  }
 }
}
