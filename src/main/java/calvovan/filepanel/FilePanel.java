/*
 * Builds a file-browser panel: a compact button row on top and a scroll pane that holds one active
 * view, either a tree (FileFa) or a list (FileLista), both used through FilePanelMegjelenito.
 * Buttons, popup menu items and key presses all go to actionPerformed or processKeyEvent. Those
 * handlers read the current directory or the selected path from the active view and then either
 * steer the view or call the TellaNex main window to open, close, compile, run, or set the main
 * file. The panel reads and writes shared settings in Beallitasok (view choice, work directory,
 * filters, run command), and the static root list meghajtok is shared by all instances. The
 * TellaNex reference must be set before jbInit runs.
 */
package calvovan.filepanel;

import eltetra.HtmlNezoFrame;
import eltetra.OsztalyBongeszoDialog;

import tellanex.Beallitasok;
import tellanex.TellaNex;
import tellanex.Mindenes;
import tellanex.Nyelv;

import caltetro.JavaThread;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

import calvovan.FelpattanoMenu;

/**
 * The panel is its own ActionListener for every button and menu item, and actionPerformed tells
 * them apart by comparing the event source by identity.
 */
public class FilePanel extends JPanel implements ActionListener {

  BorderLayout borderLayout = new BorderLayout();
  JScrollPane spFile = new JScrollPane();
  JPanel pnGombok = new JPanel();
  FlowLayout flowLayout = new FlowLayout();
  FileSzuro fileSzuro;
  KonyvtarSzuro konyvtarSzuro = new KonyvtarSzuro();
  TellaNex tellaNex;
  /**
   * File-system roots are read once, when the class loads. isGyoker compares against this array,
   * and gotoHomeDir falls back to its last entry, so a root that appears later is not recognised.
   */
  static File[] meghajtok = File.listRoots();
  /**
   * Replaced with a new FelpattanoMenu on every popup and null until the first one, which is why
   * updateUI guards its refresh.
   */
  FelpattanoMenu pMenu;
  JButton jbUp = new JButton(TellaNex.iFilePanelUp);
  JButton jbHome = new JButton(TellaNex.iFilePanelHome);
  JToggleButton jtbFa = new JToggleButton(TellaNex.iFilePanelFa);
  JButton jbReload = new JButton(TellaNex.iFilePanelReload);
  JMenuItem miAction = new JMenuItem(""); //alapértelmesett menüpont
  /**
   * Its text is switched between the file and directory deletion wording each time the popup is
   * built.
   */
  JMenuItem miTorles = new JMenuItem(TellaNex.iHiba);
  JMenuItem miTomoritettFileBongeszo = new JMenuItem(TellaNex.iFilePanelCsomagDir);
  JMenuItem miJavacFile = new JMenuItem(TellaNex.iFilePanelJava);
  JMenuItem miJavaFile = new JMenuItem(TellaNex.iFilePanelJava);
  JMenuItem miJavacJavaFile = new JMenuItem(TellaNex.iFilePanelJava);
  JMenuItem miJavadocFile = new JMenuItem(TellaNex.iFilePanelJava);
  JMenuItem miAppletviewerFile = new JMenuItem(TellaNex.iFilePanelHtml);
  JMenuItem miHtmlNezoFile = new JMenuItem(TellaNex.iFilePanelHtml);
  JMenuItem miTulajdonsagok = new JMenuItem();
  JMenuItem miFileUj = new JMenuItem();
  JMenuItem miKonyvtarUj = new JMenuItem();
  JMenuItem miFoFile = new JMenuItem();
  JMenuItem miHomeDir = new JMenuItem();
  JMenuItem miFileSzuro = new JMenuItem();
  JMenu mKinezet = new JMenu();
  JRadioButtonMenuItem rbmiLista = new JRadioButtonMenuItem();
  JRadioButtonMenuItem rbmiFa = new JRadioButtonMenuItem();
  ButtonGroup bgKinezet = new ButtonGroup();
  /**
   * The single active view, replaced by setMegjelenito; navigation, selection, refresh and focus
   * calls are all delegated to it.
   */
  private FilePanelMegjelenito filePanelMegjelenito = null;
  /**
   * Cleared while setMegjelenito is running; actionPerformed ignores the tree toggle button while
   * it is false.
   */
  private boolean megjelenitoEsemeny = false;

  public FilePanel() {
    try {
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Any exception from jbInit is printed and swallowed, so construction does not fail, but the
   * panel may be left only partly built.
   */
  public FilePanel(TellaNex tellaNex) {
    this.tellaNex = tellaNex;
    try {
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  void jbInit() throws Exception {
    this.setLayout(borderLayout);
    mKinezet.add(rbmiFa);
    mKinezet.add(rbmiLista);
    jbUp.setRequestFocusEnabled(false);
    jbHome.setRequestFocusEnabled(false);
    jtbFa.setRequestFocusEnabled(false);
    jbReload.setRequestFocusEnabled(false);
    pnGombok.add(jbUp, null);
    pnGombok.add(jbHome, null);
    pnGombok.add(jtbFa, null);
    pnGombok.add(jbReload, null);
    // Zero insets and zero minimum sizes keep the icon buttons tight in the flow row with
    // one-pixel gaps.
    Insets insets = new Insets(0, 0, 0, 0);
    jbUp.setMargin(insets);
    jbHome.setMargin(insets);
    jtbFa.setMargin(insets);
    jbReload.setMargin(insets);
    Dimension dimension = new Dimension(0, 0);
    jbUp.setMinimumSize(dimension);
    jbHome.setMinimumSize(dimension);
    jtbFa.setMinimumSize(dimension);
    jbReload.setMinimumSize(dimension);
    pnGombok.setLayout(flowLayout);
    flowLayout.setAlignment(FlowLayout.LEFT);
    flowLayout.setHgap(1);
    flowLayout.setVgap(1);
    this.add(spFile, BorderLayout.CENTER);
    this.add(pnGombok, BorderLayout.NORTH);
    setFileSzuro();
    // Both radio items share bgKinezet through their models, so selecting one deselects the other.
    rbmiFa.getModel().setGroup(bgKinezet);
    rbmiLista.getModel().setGroup(bgKinezet);
    // The view must exist before gotoHomeDir, because listUtvonal is passed on to it.
    // setMegjelenito reads tellaNex.lbInfo, so tellaNex has to be set before jbInit runs.
    setMegjelenito(Beallitasok.filePanelFa);
    gotoHomeDir();
    jbUp.addActionListener(this);
    jbHome.addActionListener(this);
    jtbFa.addActionListener(this);
    jbReload.addActionListener(this);

    miAction.addActionListener(this);
    miTomoritettFileBongeszo.addActionListener(this);
    miJavaFile.addActionListener(this);
    miJavacFile.addActionListener(this);
    miJavacJavaFile.addActionListener(this);
    miJavadocFile.addActionListener(this);
    miAppletviewerFile.addActionListener(this);
    miHtmlNezoFile.addActionListener(this);
    miTulajdonsagok.addActionListener(this);
    miFileUj.addActionListener(this);
    miFoFile.addActionListener(this);
    miHomeDir.addActionListener(this);
    miKonyvtarUj.addActionListener(this);
    miTorles.addActionListener(this);
    miFileSzuro.addActionListener(this);
    rbmiFa.addActionListener(this);
    rbmiLista.addActionListener(this);
    // Labels are filled last. nyelvReset is public so that it can be called again to relabel
    // everything.
    nyelvReset();
  }

  /**
   * Sets the translated base texts. The run and view items are later rewritten per file by
   * menuJavaSzinkronizacio. miAction and miTorles get their text elsewhere.
   */
  public void nyelvReset() {
    miTomoritettFileBongeszo.setText(Nyelv.get("FileBrowser.JarZipView"));
    miJavacFile.setText(Nyelv.get("Run.Javac"));
    miJavaFile.setText(Nyelv.get("Run.Java"));
    miJavacJavaFile.setText(Nyelv.get("Run.JavacJava"));
    miJavadocFile.setText(Nyelv.get("Run.JavadocHtml"));
    miAppletviewerFile.setText(Nyelv.get("Run.Appletviewer"));
    miHtmlNezoFile.setText(Nyelv.get("Run.Htmlview"));
    miTulajdonsagok.setText(Nyelv.get("FileBrowser.Property")); // Tulajdonságok
    miFileUj.setText(Nyelv.get("File.New")); // Új file...
    miKonyvtarUj.setText(Nyelv.get("FileBrowser.NewDir")); // Új könyvtár...
    miFoFile.setText(Nyelv.get("FileBrowser.SetMainFile"));
    miHomeDir.setText(Nyelv.get("FileBrowser.SetWorkDir"));
    miFileSzuro.setText(Nyelv.get("FileBrowser.Filter")); // Fájlszűrő...
    mKinezet.setText(Nyelv.get("FileBrowser.Output"));
    rbmiLista.setText(Nyelv.get("FileBrowser.List")); // Lista
    rbmiFa.setText(Nyelv.get("FileBrowser.Tree")); // Fa
    jbUp.setToolTipText(Nyelv.get("FileBrowser.Up")); // Szinttel feljebb
    jbHome.setToolTipText(Nyelv.get("FileBrowser.WorkDir")); // Ugrás munkakönyvtárba
    jtbFa.setToolTipText(Nyelv.get("FileBrowser.TreeView")); // Fa nézet bekapcsolása
    jbReload.setToolTipText(Nyelv.get("FileBrowser.Reload")); // Frissítés
  }

  /**
   * Only KEY_PRESSED is handled, and modifiers are compared with ==, so only exact combinations
   * match. For example, Alt+Enter sets the main file and Ctrl+Enter refreshes, while Shift+Enter
   * has SHIFT_MASK and falls through to opening the file. Plain Home does nothing. Ctrl+Delete
   * deletes the selection, and plain Delete closes it in the editor with editor information turned
   * on.
   */
  protected void processKeyEvent(KeyEvent e) {

    if (e.getID() == KeyEvent.KEY_PRESSED) {
      if (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_SPACE) {
        if (e.getModifiers() == KeyEvent.ALT_MASK) {
          this.setFoFile(filePanelMegjelenito.getTeljesUtvonal());
        } else if (e.getModifiers() == KeyEvent.CTRL_MASK) {
          this.frissit(filePanelMegjelenito.getSelectedNev());
        } else {
          this.fileMegnyitasa();
        }
      } else if (e.getKeyCode() == KeyEvent.VK_BACK_SPACE) {
        backSpace();
      } else if (e.getKeyCode() == KeyEvent.VK_HOME) {
        if (e.getModifiers() == KeyEvent.ALT_MASK) {
          this.setHomeDir(filePanelMegjelenito.getUtvonal().getPath());
        } else if (e.getModifiers() == KeyEvent.CTRL_MASK) {
          gotoHomeDir();
        }
      } else if (e.getKeyCode() == KeyEvent.VK_INSERT) {
        if (e.getModifiers() == KeyEvent.CTRL_MASK) {
          this.ujKonyvtar();
        } else {
          this.fileUj();
        }
      } else if (e.getKeyCode() == KeyEvent.VK_DELETE) {
        if (e.getModifiers() == KeyEvent.CTRL_MASK) {
          this.fileTorles(new File(filePanelMegjelenito.getTeljesUtvonal()));
        } else {
          this.fileBezar(filePanelMegjelenito.getTeljesUtvonal(), true);
        }
      }
    }
  }

  /**
   * Replaces fileSzuro with one built from the current Beallitasok filter flags plus the custom
   * pattern string.
   */
  void setFileSzuro() {

    fileSzuro = new FileSzuro(Beallitasok.filePanelMindenFile, //minden file
            Beallitasok.filePanelMindenIsmertFile, //Minden ismert file
            Beallitasok.filePanelJava, //Java forrás file-ok: *.java;*.jav
            Beallitasok.filePanelJavaBak, // Java forrás back-up: *.java~
            Beallitasok.filePanelClass, // Compyult java ( byte kodban ).
            Beallitasok.filePanelJarZip, //Tömöritett file-ok
            Beallitasok.filePanelHtml, // html,htm forrás
            Beallitasok.filePanelTxt, //Text file-ok 
            Beallitasok.filePanelKep, //Képek
            Beallitasok.filePanelHang, //Hang
            Beallitasok.filePanelSajat, //saját szűrő
            Beallitasok.filePanelSajatString //saját
            );
  }

  /**
   * True selects the tree and false selects the list. The directory shown by the old view is
   * remembered, a new view is built, and the new view is listed at that same directory. For
   * example, switching from the list at /work to the tree creates a FileFa and calls
   * listUtvonal(/work). On the first call there is no old view, so nothing is listed and
   * gotoHomeDir does it instead. The choice is written back to Beallitasok.
   */
  private void setMegjelenito(boolean megjelenit) {
    megjelenitoEsemeny = false;
    File utvonal = null;
    if (filePanelMegjelenito != null) {
      utvonal = filePanelMegjelenito.getUtvonal();
    }
    JComponent jComponent;
    if (megjelenit) {
      jComponent = new FileFa(this, tellaNex.lbInfo);
      rbmiFa.setSelected(true);
    } else {
      jComponent = new FileLista(this, tellaNex.lbInfo);
      rbmiLista.setSelected(true);
    }
    // The toggle button and the radio items are both synced here, so whichever control started the
    // switch, all of them show the same view.
    jtbFa.setSelected(megjelenit);
    filePanelMegjelenito = (FilePanelMegjelenito) jComponent;
    // A JViewport holds a single view, so adding the new component replaces the previous one.
    spFile.getViewport().add(jComponent, null);
    filePanelMegjelenito.requestFocus();
    if (utvonal != null) {
      filePanelMegjelenito.listUtvonal(utvonal);
    }
    Beallitasok.filePanelFa = megjelenit;
    Beallitasok.megvaltozott();
    megjelenitoEsemeny = true;
  }

  public File getUtvonal() {
    return filePanelMegjelenito.getUtvonal();
  }

  /**
   * Puts the file name into the action and tool item texts through Mindenes.menuIdezojelAtalakit,
   * starting from each item's current text, and puts the full path into their tooltips. It runs
   * for every popup on a regular file.
   */
  private void menuJavaSzinkronizacio(File file) {
    String name = file.getName();
    miAction.setText(name);
    miJavacFile.setText(Mindenes.menuIdezojelAtalakit(miJavacFile.getText(), name));
    miJavaFile.setText(Mindenes.menuIdezojelAtalakit(miJavaFile.getText(), name));

    miJavacJavaFile.setText(Mindenes.menuIdezojelAtalakit(miJavacJavaFile.getText(), name));

    miJavadocFile.setText(Mindenes.menuIdezojelAtalakit(miJavadocFile.getText(), name));

    miAppletviewerFile.setText(Mindenes.menuIdezojelAtalakit(miAppletviewerFile.getText(), name));

    miHtmlNezoFile.setText(Mindenes.menuIdezojelAtalakit(miHtmlNezoFile.getText(), name));

    miAction.setToolTipText(file.getPath());
    miJavacFile.setToolTipText(file.getPath());
    miJavaFile.setToolTipText(file.getPath());
    miJavacJavaFile.setToolTipText(file.getPath());
    miJavadocFile.setToolTipText(file.getPath());
    miAppletviewerFile.setToolTipText(file.getPath());
    miHtmlNezoFile.setToolTipText(file.getPath());
    miTomoritettFileBongeszo.setToolTipText(file.getPath());
    miTulajdonsagok.setToolTipText(file.getPath());
  }

  /**
   * JPanel's constructor calls updateUI before pMenu is assigned, and pMenu stays null until the
   * first popup, so any exception from refreshing it is ignored.
   */
  public void updateUI() {
    super.updateUI();
    try {
      SwingUtilities.updateComponentTreeUI(pMenu);
    } catch (Exception e) {
    }
  }

  /**
   * Builds a fresh popup for the clicked entry. A null entry or a root gets only the new file and
   * new directory items. A regular file gets the open item, extra items chosen by its lowercase
   * extension, and the common items; for example, "Main.JAVA" gets the javac, java, javac+java and
   * javadoc items. A directory gets properties, new, work directory and delete. The filter item
   * and the look submenu are always added at the end.
   */
  public void showFelpattanoMenu(File file, MouseEvent e) {
    pMenu = new FelpattanoMenu();
    pMenu.removeAll();
    String filenev;
    if (file == null || isGyoker(file)) {
      pMenu.add(miFileUj);
      pMenu.add(miKonyvtarUj);
      pMenu.addSeparator();
    } else {
      miTorles.setToolTipText(file.getPath());
      // The tooltip shows the view's current directory, because miHomeDir sets that directory
      // rather than the clicked entry.
      miHomeDir.setToolTipText(filePanelMegjelenito.getUtvonal().getPath());
      if (file.isFile()) {
        menuJavaSzinkronizacio(file);
        miAction.setIcon(getRendererIcon(file));
        miFoFile.setToolTipText(file.getPath());
        pMenu.add(miAction);
        filenev = file.getName().toLowerCase();
        if (filenev.endsWith(".java") || filenev.endsWith(".jav") || filenev.endsWith(".java~")) {
          // miJavaFile is shared by Java sources and class files, so its icon is set again on each
          // popup.
          miJavaFile.setIcon(TellaNex.iFilePanelJava);
          pMenu.add(miJavacFile);
          pMenu.add(miJavaFile);
          pMenu.add(miJavacJavaFile);
          pMenu.add(miJavadocFile);
        } else if (filenev.endsWith(".class") || filenev.endsWith(".cla")) {
          miJavaFile.setIcon(TellaNex.iFilePanelClass);
          pMenu.add(miJavaFile);
        } else if (filenev.endsWith(".jar")) {
          pMenu.add(miTomoritettFileBongeszo);
        } else if (filenev.endsWith(".html") || filenev.endsWith(".htm")) {
          pMenu.add(miAppletviewerFile);
          pMenu.add(miHtmlNezoFile);
        }
        pMenu.add(miTulajdonsagok);
        pMenu.addSeparator();
        pMenu.add(miFileUj);
        pMenu.add(miKonyvtarUj);
        pMenu.addSeparator();
        pMenu.add(miFoFile);
        pMenu.add(miHomeDir);
        pMenu.addSeparator();
        miTorles.setText(Nyelv.get("FileBrowser.FileDel")); //file törlése...
        pMenu.add(miTorles);
        pMenu.addSeparator();
      } else if (file.isDirectory()) {
        pMenu.add(miTulajdonsagok);
        miTulajdonsagok.setToolTipText(file.getPath());
        pMenu.addSeparator();
        pMenu.add(miFileUj);
        pMenu.add(miKonyvtarUj);
        pMenu.addSeparator();
        pMenu.add(miHomeDir);
        pMenu.addSeparator();
        miTorles.setText(Nyelv.get("FileBrowser.DirDel")); //könyvtár törlése...
        pMenu.add(miTorles);
        pMenu.addSeparator();
      }
    }
    pMenu.add(miFileSzuro);
    // The shared items and the submenu move from the previous popup into this one, because a Swing
    // component has only one parent at a time.
    mKinezet.add(rbmiFa);
    mKinezet.add(rbmiLista);
    pMenu.add(mKinezet);
    // Reused items may have been created under an earlier look and feel, so the whole popup tree
    // is refreshed before it is shown.
    SwingUtilities.updateComponentTreeUI(pMenu);
    pMenu.pack();
    pMenu.show(e.getComponent(), e.getX(), e.getY());

  }

  /**
   * Passes a name through to the view's refresh; ujKonyvtar passes the name of the directory it
   * just created.
   */
  public void frissit(String selectedNev) {
    filePanelMegjelenito.frissit(selectedNev);
  }

  public void frissit() {
    filePanelMegjelenito.frissit();
  }

  public boolean listUtvonal(File file) {
    return filePanelMegjelenito.listUtvonal(file);
  }

  void backSpace() {
    filePanelMegjelenito.backSpace();
  }

  /**
   * Falls back in three steps: the saved work directory, then the user.dir property (or "/" if
   * that property is unset), then the last file-system root. For example, if the saved directory
   * was deleted, the process's working directory is listed instead.
   */
  void gotoHomeDir() {
    File file = new File(Beallitasok.homeDir);
    if (!file.exists()) {
      file = new File(System.getProperties().getProperty("user.dir", "/"));
    }
    if (!file.exists()) {
      file = new File(meghajtok[meghajtok.length - 1].getPath());
    }
    listUtvonal(file);
  }

  /**
   * Matches only by exact equality with a root's path string, so a root written another way, such
   * as in different case or without its trailing separator, is not counted as a root.
   */
  public static boolean isGyoker(File file) {
    for (int i = 0; i < meghajtok.length; i++) {
      if (meghajtok[i].getPath().equals(file.getPath())) {
        return true;
      }
    }
    return false;
  }

  /**
   * The order of the tests matters. Roots are checked first because a root is also a directory,
   * and missing entries get the warning icon before any extension test. The remaining entries are
   * matched by lowercase suffix; for example, "Photo.JPG" becomes "photo.jpg" and gets the image
   * icon. A ".java~" name is not matched here and gets the generic file icon.
   */
  public static Icon getRendererIcon(File file) {
    if (isGyoker(file)) {
      return TellaNex.iFilePanelDrive;
    } else if (!file.exists()) {
      return TellaNex.iFigyelmeztetes;
    } else if (file.isDirectory()) {
      return TellaNex.iFilePanelDir;
    } else {
      String filenev = file.getName().toLowerCase();
      if (filenev.endsWith(".java") || filenev.endsWith(".jav")) {
        return TellaNex.iFilePanelJava;
      } else if (filenev.endsWith(".html") || filenev.endsWith(".htm")) {
        return TellaNex.iFilePanelHtml;
      } else if (filenev.endsWith(".txt") || filenev.endsWith(".bat") || filenev.endsWith(".ini")) {
        return TellaNex.iFilePanelTxt;
      } else if (filenev.endsWith(".jar") || filenev.endsWith(".zip")) {
        return TellaNex.iFilePanelCsomagDir;
      } else if (filenev.endsWith(".class")) {
        return TellaNex.iFilePanelClass;
      } else if (filenev.endsWith(".au")
              || filenev.endsWith(".rmf")
              || filenev.endsWith(".aif")
              || filenev.endsWith(".aiff")
              || filenev.endsWith(".wav")
              || filenev.endsWith(".mid")) {
        return TellaNex.iFilePanelHang;
      } else if (filenev.endsWith(".gif")
              || filenev.endsWith(".png")
              || filenev.endsWith(".jpg")
              || filenev.endsWith(".jpe")
              || filenev.endsWith(".jpeg")) {
        return TellaNex.iFilePanelKep;
      }
      return TellaNex.iFilePanelFile;
    }
  }
  //Menü kezelők

  String getTeljesUtvonal() {
    return filePanelMegjelenito.getTeljesUtvonal();
  }

  /**
   * Creates the new directory inside the view's current directory. Cancelling the prompt returns
   * null and nothing happens. An existing name shows an error dialog. Otherwise the view is
   * refreshed with the new name, and the result of mkdir is not checked.
   */
  void ujKonyvtar() {
    File utvonal = filePanelMegjelenito.getUtvonal();
    File file = null;
    String s = JOptionPane.showInputDialog(tellaNex, Nyelv.get("FileBrowser.NewDirText"), //Új könyvtár neve:
            Nyelv.get("FileBrowser.NewDirTitle"), JOptionPane.QUESTION_MESSAGE); //Új könyvtár létrehozása
    if (s != null) {
      file = new File(utvonal, s);
      if (file.exists()) {
        JOptionPane.showConfirmDialog(tellaNex, Nyelv.get("FileBrowser.WarningNewDirText", s, file.getAbsolutePath()), //A(z) "+s+" file vagy könyvtár már létezik:\n"+file.getAbsolutePath()
                Nyelv.get("FileBrowser.WarningNewDirTitle"), JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE); //Új alkönyvtár létrehozása
      } else {
        file.mkdir();
        frissit(s);
      }
    }
  }

  /**
   * Deletes depth-first, children before their parent, because File.delete removes only empty
   * directories. Failures to delete are not reported.
   */
  private void dirDelete(File file) {
    if (file.exists()) {
      if (file.isFile()) {
        file.delete();
      } else {
        File[] f = file.listFiles();
        // listFiles() returns null for unreadable directories
        if (f != null) {
          for (int i = 0; i < f.length; i++) {
            dirDelete(f[i]);
          }
        }
        file.delete();
      }
    }
  }

  //fájl kezelői:
  //File/Fájl=========================
  public void setFoFile(String fonev) {
    setFoFile(new File(fonev));
  }

  /**
   * Only an existing regular file becomes the main file; any other path is ignored with no
   * message.
   */
  public void setFoFile(File file) {
    if (file.exists() && file.isFile()) {
      tellaNex.setFoFile(file.getPath());
      tellaNex.lbInfo.setText(Nyelv.get("FileBrowser.SetMainFileOk", file.getPath())); // => Ez lett a főfájl: "+file.getPath()
    }
  }

  public void setHomeDir(String kv) {
    setHomeDir(new File(kv));
  }

  /**
   * Only an existing directory is accepted. The settings are saved at once, and the home button is
   * disabled.
   */
  public void setHomeDir(File file) {
    if (file.exists() && file.isDirectory()) {
      Beallitasok.homeDir = file.getPath();
      Beallitasok.kimentes();
      jbHome.setEnabled(false);
      tellaNex.lbInfo.setText(Nyelv.get("FileBrowser.SetWorkDirOk", file.getPath())); // => Ez lett a megjelenített könyvtár:
    }
  }

  public void fileUj() {
    tellaNex.fileUj();
  }

  /**
   * Acts only on an existing regular file; a directory does nothing here. A ".jar" name is run
   * through JavaThread with the run parameters. Any other file is opened in the editor with
   * position -1, and focus then returns to the view. A missing path is reported both in the status
   * label and in a dialog.
   */
  public void fileMegnyitasa() {
    File file = new File(filePanelMegjelenito.getTeljesUtvonal());
    if (file.exists() && file.isFile()) {
      String s = filePanelMegjelenito.getSelectedNev();
      if (s.toLowerCase().endsWith(".jar")) {
        // Run as "<java> -jar <selected name> <run parameters>". The selected name is used as it
        // is, not the full path. For example, "App.jar" gives "<java> -jar App.jar" followed by
        // the parameters.
        String cmd = Beallitasok.java + " " + "-jar" + " " + s + " " + Beallitasok.parameterFuttat;
        // When Beallitasok.CPOS is true, env becomes null instead of carrying the CLASSPATH entry
        // from the settings.
        String[] env = new String[]{"CLASSPATH=" + Beallitasok.CP};
        if (Beallitasok.CPOS) {
          env = null;
        }
        JavaThread futtat = new JavaThread(cmd, env, s, file.getParent(), file.getAbsolutePath(), file.getAbsolutePath(), tellaNex.mFuttatasMegol, tellaNex.lbInfo, tellaNex.tpKimenetek, tellaNex);
      } else {
        tellaNex.fileMegnyit(file.getAbsolutePath(), -1);
        filePanelMegjelenito.requestFocus();
      }
    } else if (!file.exists()) {
      tellaNex.lbInfo.setText(Nyelv.get("FileBrowser.Unknown", file.getAbsolutePath())); // => A következő file vagy könyvtár nem létezik:
      JOptionPane.showMessageDialog(tellaNex, Nyelv.get("FileBrowser.WarningUnknownText", file.getAbsolutePath()), // => A következő file vagy könyvtár nem létezik:
              Nyelv.get("FileBrowser.WarningUnknownTitle"), JOptionPane.ERROR_MESSAGE); //File vagy könyvtár nem létezik
    }
  }

  /**
   * The file or directory wording comes from isFile, so a path that no longer exists gets the
   * directory wording. Deletion goes ahead only when the first button, "Yes", returns YES_OPTION;
   * closing the dialog returns another value. A file loaded in the editor is refused. A non-empty
   * directory needs a second confirmation before the recursive delete, for example one with three
   * entries. An empty directory, or one whose listing is null, is deleted directly. After the
   * first "Yes" the view is refreshed whatever happened.
   */
  public void fileTorles(File file) {
    String tipus;
    if (file.isFile()) {
      tipus = Nyelv.get("FileBrowser.file");
    } else {
      tipus = Nyelv.get("FileBrowser.dir");
    }
    String[] valasz = new String[]{Nyelv.get("Yes"), Nyelv.get("Cancel")};
    int n = JOptionPane.showOptionDialog(tellaNex, Nyelv.get("FileBrowser.DeleteText", tipus, file.getAbsolutePath()), // => Törli ezt a file-t:
            Nyelv.get("FileBrowser.DeleteTitle", tipus), JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null,
            valasz, valasz[0]);
    if (n == JOptionPane.YES_OPTION) { //Igen 
      if (file.isFile()) {
        if (tellaNex.isFileBetoltve(file.getPath())) {
          JOptionPane.showMessageDialog(tellaNex, Nyelv.get("FileBrowser.WarningDeleteText", file.getAbsolutePath()), //=> Ez a file már használatban van:
                  Nyelv.get("FileBrowser.WarningDeleteTitle"), JOptionPane.ERROR_MESSAGE); // => File törlése
        } else {
          file.delete();
        }
      } else {
        String[] dir = file.list();
        if (dir != null && dir.length > 0) {
          String valasz2[] = new String[]{Nyelv.get("Yes"), Nyelv.get("Cancel")};
          int nn = JOptionPane.showOptionDialog(tellaNex, Nyelv.get("FileBrowser.WarningDirDeleteText", file.getAbsolutePath()),
                  Nyelv.get("FileBrowser.WarningDirDeleteTitle"), JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null,
                  valasz2, valasz2[0]);
          if (nn == JOptionPane.YES_OPTION) {
            dirDelete(file);
          }
        } else {
          file.delete();
        }
      }
      frissit();
    }
  }

  /**
   * Only an existing regular file is passed to the main window to close, and then focus returns to
   * the view.
   */
  public void fileBezar(String utvonal, boolean szerkesztoInformacio) {
    File f = new File(utvonal);
    if (f.exists() && f.isFile()) {
      tellaNex.fileBezar(utvonal, szerkesztoInformacio);
      filePanelMegjelenito.requestFocus();
    }

  }

  //File kezelők vége===============================

  public void requestFocus() {
    filePanelMegjelenito.requestFocus();
  }
  //Menü kezelők vége==================================

  public void actionPerformed(ActionEvent e) {
    Object o = e.getSource();
    if (o == jbUp) {
      backSpace();
    } else if (o == jbHome) {
      gotoHomeDir();
    } else if (o == jtbFa && megjelenitoEsemeny) {
      setMegjelenito(jtbFa.isSelected());
    } else if (o == jbReload) {
      frissit();
    } else if (o == rbmiFa && rbmiFa.isSelected()) {
      setMegjelenito(true);
    } else if (o == rbmiLista && rbmiLista.isSelected()) {
      setMegjelenito(false);
    } else if (o == miFoFile) {
      setFoFile(new File(filePanelMegjelenito.getTeljesUtvonal()));
    } else if (o == miHomeDir) {
      setHomeDir(filePanelMegjelenito.getUtvonal());
    } else if (o == miAction) {
      fileMegnyitasa();
    }
    tellaNex.kepernyoUjraRajzolas();
    if (o == miTomoritettFileBongeszo) {
      new OsztalyBongeszoDialog(tellaNex, OsztalyBongeszoDialog.JARZIPFILENEZO, getTeljesUtvonal()).setVisible(true);
    } else if (o == miJavacFile) { // Javac
      tellaNex.javacFuttat(getTeljesUtvonal());
    } else if (o == miJavaFile) {
      tellaNex.javaFuttat(getTeljesUtvonal());
    } else if (o == miJavacJavaFile) {
      // The program is run only when javacFuttat returns true for the same path.
      if (tellaNex.javacFuttat(getTeljesUtvonal())) {
        tellaNex.javaFuttat(getTeljesUtvonal());
      }
    } else if (o == miJavadocFile) {
      tellaNex.javadocFuttat(getTeljesUtvonal());
    } else if (o == miAppletviewerFile) {
      // The appletviewer item passes the HTML path to the same javaFuttat call that the Java run
      // item uses.
      tellaNex.javaFuttat(getTeljesUtvonal());
    } else if (o == miHtmlNezoFile) {
      new HtmlNezoFrame(tellaNex.tpSzerkesztok, getTeljesUtvonal());
    } else if (o == miTulajdonsagok) {
      new FileTulajdonsagDialog(tellaNex, new File(getTeljesUtvonal()));
    } else if (o == miFileUj) {
      fileUj();
    } else if (o == miKonyvtarUj) {
      ujKonyvtar();
    } else if (o == miTorles) {
      fileTorles(new File(getTeljesUtvonal()));
    } else if (o == miFileSzuro) {
      new FileSzuroDialog(tellaNex, this);
    }
  }

}
