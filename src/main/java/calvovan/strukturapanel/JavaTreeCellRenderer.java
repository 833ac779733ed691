/*
 * Draws each node of the structure tree with one reused opaque label. The node's user object gives
 * the text through toString. Its runtime class and modifier flags choose an icon from the static
 * icons on JavaElemzo. Colors come from the look-and-feel's Tree keys and depend on selection. The
 * border switches between a one-pixel empty border and the list focus border. The same label is
 * returned for every row, so validate, revalidate and repaint are emptied and stamping it raises
 * no layout or paint requests.
 */
package calvovan.strukturapanel;

import java.awt.Component;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;

public class JavaTreeCellRenderer extends JLabel implements TreeCellRenderer {

  /**
   * Shared by every instance; it keeps a one-pixel margin on each side while the row has no focus.
   */
  private static Border noFocusBorder = new EmptyBorder(1, 1, 1, 1);

  public JavaTreeCellRenderer() {
    super();
    // A JLabel is transparent by default, so without this the per-row background color set below
    // would never be painted.
    setOpaque(true);
    setBorder(noFocusBorder);
  }

  public Component getTreeCellRendererComponent(
      JTree tree, Object value, boolean selected, boolean expanded,
      boolean leaf, int row, boolean hasFocus) {
    // The value is cast without a check, so every node in the model must be a
    // DefaultMutableTreeNode with a non-null user object, or toString fails.
    Object object = ((DefaultMutableTreeNode) value).getUserObject();

    // label szöveg beállítás
    setText(object.toString());

    // háttér és betű színek beállítása
    if (selected) {
      this.setBackground(UIManager.getColor("Tree.selectionBackground"));
      this.setForeground(UIManager.getColor("Tree.selectionForeground"));
    }
    else {
      this.setBackground(UIManager.getColor("Tree.textBackground"));
      this.setForeground(UIManager.getColor("Tree.textForeground"));
    }

    // ikonok beállítása
    if (object instanceof Osztaly) {
      // Osztaly and Metodus both extend Valtozo, so they must be tested before the Valtozo branch;
      // otherwise classes and methods would get variable icons. For interfaces the visibility flag
      // picks the variant.
      if (((Mezo)object).getModositok().isInterface()) {
        if (((Mezo)object).getModositok().isPackage())
          setIcon(JavaElemzo.iJavaElemzoInterfeszPackage);
        else if (((Mezo)object).getModositok().isPrivate())
          setIcon(JavaElemzo.iJavaElemzoInterfeszPrivate);
        else if (((Mezo)object).getModositok().isProtected())
          setIcon(JavaElemzo.iJavaElemzoInterfeszProtected);
        else if (((Mezo)object).getModositok().isPublic())
          setIcon(JavaElemzo.iJavaElemzoInterfeszPublic);
      }
      else {
        // For classes the implements and extends flags win over visibility, so a node flagged
        // IMPLEMENTS shows that icon whatever its visibility. With none of these flags the icon is
        // cleared.
        if (((Mezo)object).getModositok().isImplements())
          setIcon(JavaElemzo.iJavaElemzoImplements);
        else if (((Mezo)object).getModositok().isExtends())
          setIcon(JavaElemzo.iJavaElemzoExtends);
        else if (((Mezo)object).getModositok().isPackage())
          setIcon(JavaElemzo.iJavaElemzoOsztalyPackage);
        else if (((Mezo)object).getModositok().isPrivate())
          setIcon(JavaElemzo.iJavaElemzoOsztalyPrivate);
        else if (((Mezo)object).getModositok().isProtected())
          setIcon(JavaElemzo.iJavaElemzoOsztalyProtected);
        else if (((Mezo)object).getModositok().isPublic())
          setIcon(JavaElemzo.iJavaElemzoOsztalyPublic);
        else
          setIcon(null);
      }
    } else if (object instanceof Metodus) {
      // Constructors are recognised by the KONSTRUKTOR modifier flag here, not by
      // Metodus.isKonstruktor's empty return type test.
      if (((Mezo)object).getModositok().isKonstruktor()) {
        if (((Mezo)object).getModositok().isPackage())
          setIcon(JavaElemzo.iJavaElemzoKonstruktorPackage);
        else if (((Mezo)object).getModositok().isPrivate())
          setIcon(JavaElemzo.iJavaElemzoKonstruktorPrivate);
        else if (((Mezo)object).getModositok().isProtected())
          setIcon(JavaElemzo.iJavaElemzoKonstruktorProtected);
        else if (((Mezo)object).getModositok().isPublic())
          setIcon(JavaElemzo.iJavaElemzoKonstruktorPublic);
      }
      else if (((Mezo)object).getModositok().isStatic()) {
        // Static methods that are not constructors get their own icon set, again chosen by the
        // first visibility flag that matches.
        if (((Mezo)object).getModositok().isPackage())
          setIcon(JavaElemzo.iJavaElemzoMetodusStaticPackage);
        else if (((Mezo)object).getModositok().isPrivate())
          setIcon(JavaElemzo.iJavaElemzoMetodusStaticPrivate);
        else if (((Mezo)object).getModositok().isProtected())
          setIcon(JavaElemzo.iJavaElemzoMetodusStaticProtected);
        else if (((Mezo)object).getModositok().isPublic())
          setIcon(JavaElemzo.iJavaElemzoMetodusStaticPublic);
      }
      else {
        if (((Mezo)object).getModositok().isPackage())
          setIcon(JavaElemzo.iJavaElemzoMetodusPackage);
        else if (((Mezo)object).getModositok().isPrivate())
          setIcon(JavaElemzo.iJavaElemzoMetodusPrivate);
        else if (((Mezo)object).getModositok().isProtected())
          setIcon(JavaElemzo.iJavaElemzoMetodusProtected);
        else if (((Mezo)object).getModositok().isPublic())
          setIcon(JavaElemzo.iJavaElemzoMetodusPublic);
        else
          setIcon(null);
      }
    } else if (object instanceof Valtozo) {
      // Variables are split only by the static flag, then by visibility.
      if (((Mezo)object).getModositok().isStatic()) {
        if (((Mezo)object).getModositok().isPackage())
          setIcon(JavaElemzo.iJavaElemzoValtozoStaticPackage);
        else if (((Mezo)object).getModositok().isPrivate())
          setIcon(JavaElemzo.iJavaElemzoValtozoStaticPrivate);
        else if (((Mezo)object).getModositok().isProtected())
          setIcon(JavaElemzo.iJavaElemzoValtozoStaticProtected);
        else if (((Mezo)object).getModositok().isPublic())
          setIcon(JavaElemzo.iJavaElemzoValtozoStaticPublic);
      }
      else {
        if (((Mezo)object).getModositok().isPackage())
          setIcon(JavaElemzo.iJavaElemzoValtozoPackage);
        else if (((Mezo)object).getModositok().isPrivate())
          setIcon(JavaElemzo.iJavaElemzoValtozoPrivate);
        else if (((Mezo)object).getModositok().isProtected())
          setIcon(JavaElemzo.iJavaElemzoValtozoProtected);
        else if (((Mezo)object).getModositok().isPublic())
          setIcon(JavaElemzo.iJavaElemzoValtozoPublic);
        else
          setIcon(null);
      }
    } else if (object instanceof Mezo) {
      // A plain Mezo, such as a package, import or error entry, is told apart only by flags. HIBAK
      // is tested before HIBA, so a node with both shows the HIBAK icon.
      if (((Mezo)object).getModositok().isHibak())
        setIcon(JavaElemzo.iJavaElemzoHibak);
      else if (((Mezo)object).getModositok().isHiba())
        setIcon(JavaElemzo.iJavaElemzoHiba);
      else if (((Mezo)object).getModositok().isPackage())
        setIcon(JavaElemzo.iJavaElemzoPackage);
      else if (((Mezo)object).getModositok().isImport())
        setIcon(JavaElemzo.iJavaElemzoImport);
      else
        setIcon(null);
    }
    else
      setIcon(null);

    // Enabled state and font follow the tree, so the stamped label matches the tree's own look.
    setEnabled(tree.isEnabled());
    setFont(tree.getFont());
    setBorder(hasFocus ? UIManager.getBorder(
        "List.focusCellHighlightBorder") : noFocusBorder);
    // The tree paints this single label once per row, which is why every call resets the text,
    // colors and border.
    return this;
  }

  /**
   * Emptied because the label is only stamped by the tree through its renderer pane, and these
   * calls would otherwise queue needless layout and repaint work for every row.
   */
  public void validate() {}

  public void revalidate() {}

  public void repaint(long tm, int x, int y, int width, int height) {}

  public void repaint(Rectangle rec) {}
}
