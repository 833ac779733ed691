/*
 * Shows the folder holding the configured JDK help path as a file tree and loads a chosen file
 * into an HtmlNezo. The tree model is static: it is built once by a recursive walk and shared by
 * later instances. Selecting a node only records its file. Enter, Space or a plain left double
 * click then loads that file into the viewer and adds a history entry.
 */
package eltetra;

import tellanex.Beallitasok;
import tellanex.Mindenes;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Arrays;

import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import calvovan.filepanel.FilePanelFile;
import calvovan.filepanel.FileSzuro;
import calvovan.filepanel.FileTreeCellRenderer;
import calvovan.filepanel.KonyvtarSzuro;

public class HtmlNezoFileFa extends JTree implements TreeSelectionListener {
  private DefaultMutableTreeNode root = new DefaultMutableTreeNode("root");
  /**
   * Shared by all trees. It is rebuilt when null, or when Beallitasok.JDKHelp is no longer the
   * same String object read at class load, because the check uses !=.
   */
  private static DefaultTreeModel model = null;
  private static String JDKSegitsegUtvonal = Beallitasok.JDKHelp;
  private HtmlNezo htmlNezo;
  private static FileSzuro fileSzuro = new FileSzuro(false,false,false,false,false,false,true,false,false,false,false,"");
  private static KonyvtarSzuro konyvtarSzuro = new KonyvtarSzuro();
  private File kivalasztottFile = null;

  public HtmlNezoFileFa(HtmlNezo _htmlNezo) {
    super();
    htmlNezo = _htmlNezo;
    setCellRenderer(new FileTreeCellRenderer(false));
    setLargeModel(true);
    if (model == null || JDKSegitsegUtvonal != Beallitasok.JDKHelp) {
      model = new DefaultTreeModel(root);
      faFeltoltese(root,(new File(Beallitasok.JDKHelp)).getParentFile());
      setModel(model);
    }
    setModel(model);
    model.reload();
    setRootVisible(false);
    setShowsRootHandles(true);
    getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
    addTreeSelectionListener(this);
    expandPath(new TreePath(new Object[]{root}));
    requestFocus();
  }

  /**
   * Adds sorted subfolders first, each filled recursively, then sorted files. A folder left with
   * no entries is removed from its parent, so empty branches disappear. Any exception ends filling
   * that node silently, such as sorting the null listing of an unreadable folder or removing the
   * root, which has no parent.
   */
  private void faFeltoltese(DefaultMutableTreeNode node, File dir) {
    try {
      DefaultMutableTreeNode kNode;
      File[] fajlokTmp = dir.listFiles(fileSzuro);
      File[] mappakTmp = dir.listFiles(konyvtarSzuro);
      Arrays.sort(fajlokTmp);
      Arrays.sort(mappakTmp);
      for (int i = 0; i < mappakTmp.length; i++) {
        kNode = new DefaultMutableTreeNode(new FilePanelFile(mappakTmp[i]));
        node.add(kNode);
        faFeltoltese(kNode, mappakTmp[i]);
      }
      for (int i = 0; i < fajlokTmp.length; i++) {
        node.add(new DefaultMutableTreeNode(new FilePanelFile(fajlokTmp[i])));
      }
      if (dir.isDirectory() && mappakTmp.length == 0 && fajlokTmp.length == 0)
        model.removeNodeFromParent(node);
    }
    catch (Exception ex) {}
  }
  public File getKivalasztottFile() {
    return kivalasztottFile;
  }
  /**
   * Folders are ignored. Before any selection the file is null, and the resulting exception is
   * swallowed.
   */
  private void action() {
      try {
        if (kivalasztottFile.isFile())
          htmlNezo.setPage(HtmlNezo.getFileURL(kivalasztottFile.getPath()),true);
      }
      catch (Exception ex) {}
  }
  public void processKeyEvent(KeyEvent e) {
    super.processKeyEvent(e);
    if (e.getID() == KeyEvent.KEY_PRESSED &&
          (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_SPACE)) {
        action();
        // The viewer's setPage moves focus to its pane, so the tree takes focus back for further
        // key navigation.
        requestFocus();
    }
  }
  public void processMouseEvent(MouseEvent e) {
    super.processMouseEvent(e);
    // Modifiers must equal the left button mask exactly, so a double click with Shift or Ctrl does
    // nothing.
    if (e.getID() == MouseEvent.MOUSE_RELEASED && e.getClickCount() > 1 &&
          e.getModifiers() == MouseEvent.BUTTON1_MASK) {
      action();
    }
  }
  /**
   * The root holds a String, so the cast fails and the previously chosen file is kept.
   */
  public void valueChanged(TreeSelectionEvent ev) {
    DefaultMutableTreeNode node = Mindenes.getNode(this,ev.getPath().getPath());
    try {
      kivalasztottFile = ((FilePanelFile)node.getUserObject()).getFile();
    }
    catch (Exception ex) {}
  }
}
