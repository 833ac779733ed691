/*
 * Renders each node of a file tree with a single reused label: the node's text, optionally without
 * its extension, selection colors from the look and feel, a file icon, and the full path as a
 * tooltip. It casts every value to DefaultMutableTreeNode and takes icon and path only from
 * FilePanelFile user objects.
 */
package calvovan.filepanel;

import tellanex.TellaNex;

import java.awt.Component;
import java.io.File;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;

public class FileTreeCellRenderer extends JLabel implements TreeCellRenderer {
    
  /** Üres keret */
  private static Border noFocusBorder = new EmptyBorder(1, 1, 1, 1);
  
  /** Legyen-e kiterjesztés */
  private boolean kiterjesztes = true;

  public FileTreeCellRenderer() {
    this(true);
  }

  /**
   * Passing false strips the extension from displayed names; the no-argument constructor keeps
   * extensions.
   */
  public FileTreeCellRenderer(boolean kiterjesztes) {
    this.kiterjesztes = kiterjesztes;
    // The label must be opaque for the per-cell background colors to be painted.
    setOpaque(true);
    setBorder(noFocusBorder);
  }

  /**
   * The same label serves every cell, so each call resets text, colors, icon, tooltip and border
   * rather than keeping the previous cell's values.
   */
  public Component getTreeCellRendererComponent(JTree tree, Object value, boolean isSelected, boolean expanded, 
                                                boolean leaf, int row, boolean hasFocus) {
    DefaultMutableTreeNode node = (DefaultMutableTreeNode)value;
    Object object = node.getUserObject();
    if (kiterjesztes) {
      setText(object.toString());
    }
    else {
      String filename = object.toString();
      int pos = filename.lastIndexOf('.');
      // pos > 0 keeps a name whose only dot is its first character whole: ".profile" stays as is,
      // while "app.tar.gz" becomes "app.tar".
      if (pos > 0) {
        filename = filename.substring(0, pos);
      }
      setText(filename);
    }
    if (isSelected) {
      setBackground(UIManager.getColor("Tree.selectionBackground"));
      setForeground(UIManager.getColor("Tree.selectionForeground"));
    }
    else {
      setBackground(UIManager.getColor("Tree.textBackground"));
      setForeground(UIManager.getColor("Tree.textForeground"));
    }

    if (object instanceof FilePanelFile) {
      FilePanelFile filePanelFile = (FilePanelFile)object;
      File file = filePanelFile.getFile();
      setIcon(FilePanel.getRendererIcon(file));
      setToolTipText(file.getPath());	// A fájl elérési útvonala tooltipként
    }
    else {
      // Any node that does not hold a FilePanelFile gets the error icon and no tooltip.
      setIcon(TellaNex.iHiba);
      setToolTipText(null);
    }
    
    setEnabled(tree.isEnabled());
    setFont(tree.getFont());
    // A focused cell borrows the list focus highlight border; all other cells share the 1-pixel
    // empty border.
    setBorder(hasFocus ? UIManager.getBorder("List.focusCellHighlightBorder") : noFocusBorder);
    return this;
  }
}
