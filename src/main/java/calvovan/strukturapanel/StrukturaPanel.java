/*
 * Shows a scrollable tree with a hidden root whose children JavaElemzo.elemzes fills in.
 * elemzes(char[]) stores the source and starts a worker thread. While fut is set, further requests
 * are dropped, not queued. The scroll position is saved before each parse and restored after it.
 */
package calvovan.strukturapanel;

import tellanex.Nyelv;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeSelectionModel;

/**
 * Shows the parsed source structure; elemzes starts a separate thread that hands the parse to the
 * event thread.
 */
public class StrukturaPanel extends JPanel implements Runnable {
  BorderLayout borderLayout = new BorderLayout();
  JScrollPane spStruktura = new JScrollPane();
  StrukturaFa trFa = new StrukturaFa();
  Point location = new Point(0, 0);
  private DefaultMutableTreeNode root = new DefaultMutableTreeNode("root");
  private DefaultTreeModel model = new DefaultTreeModel(root);
  private JavaElemzo strukturaElemzo = new JavaElemzo();
  /**
   * Declared volatile because it is set under the monitor in elemzes but cleared on the worker
   * thread without holding it.
   */
  private volatile boolean fut = false;
  private char[] forraskod;

  public StrukturaPanel() {
    super(new java.awt.BorderLayout());
    try {
      jbInit();
    }
    catch (Exception e) {
      // A failure in jbInit is only printed, which can leave the panel partly built.
      e.printStackTrace();
    }
  }

  void jbInit() throws Exception {
    this.setLayout(borderLayout);
    this.add(spStruktura, BorderLayout.CENTER);
    spStruktura.getViewport().add(trFa, null);
    // With the root hidden and root handles shown, the top-level entries appear as roots with
    // their own expand handles.
    trFa.setRootVisible(false);
    trFa.setLargeModel(true);
    trFa.setModel(model);
    trFa.setShowsRootHandles(true);
    trFa.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

    root.setAllowsChildren(true);
    model.reload();
  }

  public void modelReload() {model.reload();}

  public void nyelvReset() {  }

  /**
   * The started thread hands the run to the event thread, because the parse rebuilds the tree
   * model and moves the viewport, and waits for it there. fut stays set until then, so a new
   * request cannot change forraskod while a run is in progress.
   */
  public void run() {
    if (!SwingUtilities.isEventDispatchThread()) {
      try {SwingUtilities.invokeAndWait(this);} catch (Exception e) {e.printStackTrace();}
      fut = false;
      return;
    }
    // With no analyser set, the tree shows one error entry whose text comes from Nyelv and whose
    // position is -1.
    if (strukturaElemzo == null) {
      root.removeAllChildren();
      root.add(new DefaultMutableTreeNode(new Mezo(
          new Modositok(Modositok.HIBA),
          Nyelv.get("StructurePanel.Unknown"), -1)));
      model.reload();
    }
    else {
      location = spStruktura.getViewport().getViewPosition();
      // The selection is cleared before the parse rebuilds the tree.
      trFa.removeSelectionPath(trFa.getSelectionPath());
      strukturaElemzo.elemzes(forraskod, this);
      spStruktura.getViewport().setViewPosition(location);
      int i = 0;
      // Sets the saved position again, at most five more times, until the viewport reports it
      // back.
      while (i++ < 5 &&
             !spStruktura.getViewport().getViewPosition().equals(location))
        spStruktura.getViewport().setViewPosition(location);
    }
  }

  public synchronized void elemzes(char[] forraskod) {
    // A call that arrives during a run returns at once without storing its source, so that source
    // is never parsed.
    if (fut) return;
    fut = true;
    this.forraskod = forraskod;
    (new Thread(this)).start();
  }

  public JavaElemzo getStrukturaElemzo() {return strukturaElemzo;}

  public void setStrukturaElemzo(JavaElemzo strukturaElemzo) {
    this.strukturaElemzo = strukturaElemzo;
    // The icon renderer is installed only here, so until this is called the tree uses its default
    // renderer.
    trFa.setCellRenderer(new JavaTreeCellRenderer());
    modelReload();
  }

  public JTree getTree(){return trFa;}

  public DefaultTreeModel getTreeModel(){return model;}

  public DefaultMutableTreeNode getTreeRootNode(){return root;}

  /**
   * Lets layouts shrink the panel's width to zero but its height only to 80 pixels.
   */
  public Dimension getMinimumSize() {return new Dimension(0, 80); }
}
