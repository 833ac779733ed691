/*
 * Draws each node of the class-browser tree as an opaque label showing the node's text. Selection
 * colors come from UIManager, and the icon is chosen from the node's leaf status and its
 * lower-cased file extension. The same label instance is returned for every cell, so each call
 * sets the text, colors, icon, font and border again.
 */
package eltetra;

import tellanex.TellaNex;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;

/**
 * Fa megjelenítése a fájl kiterjesztése szerinti ikonnal
 */
public class OsztalyBongeszoTreeCellRenderer
        extends JLabel
        implements TreeCellRenderer {

    /**
     * An empty one-pixel border keeps unfocused cells the same size as cells with the focus
     * border.
     */
    private static Border noFocusBorder = new EmptyBorder(1, 1, 1, 1);

    public OsztalyBongeszoTreeCellRenderer() {
        super();
        setOpaque(true);
        setBorder(noFocusBorder);
    }

    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
                                                  boolean leaf, int row, boolean hasFocus) {
        // The value is assumed to be a DefaultMutableTreeNode, as the browser dialog's model
        // builds.
        String szoveg = ((DefaultMutableTreeNode) value).getUserObject().toString();
        setText(szoveg);
        if (selected) {
            setBackground(UIManager.getColor("Tree.selectionBackground"));
            setForeground(UIManager.getColor("Tree.selectionForeground"));
        } else {
            setBackground(UIManager.getColor("Tree.textBackground"));
            setForeground(UIManager.getColor("Tree.textForeground"));
        }
        // Non-leaf nodes always get the package folder icon, whatever their name.
        if (!leaf) {
            setIcon(TellaNex.iFilePanelCsomagDir);
        } else {
            // The extension checks are case-insensitive, so "Main.JAVA" gets the Java icon.
            String kisbetus = szoveg.toLowerCase();
            if (kisbetus.endsWith(".java") || kisbetus.endsWith(".jav")) {
                setIcon(TellaNex.iFilePanelJava);
            } else if (kisbetus.endsWith(".html") || kisbetus.endsWith(".htm")) {
                setIcon(TellaNex.iFilePanelHtml);
            } else if (kisbetus.endsWith(".txt") || kisbetus.endsWith(".bat") || kisbetus.endsWith(".ini")) {
                setIcon(TellaNex.iFilePanelTxt);
            } else if (kisbetus.endsWith(".jar") || kisbetus.endsWith(".zip")) {
                // JAR and ZIP leaves share the folder icon.
                setIcon(TellaNex.iFilePanelCsomagDir);
            } else if (kisbetus.endsWith(".class")) {
                setIcon(TellaNex.iFilePanelClass);
            } else if (kisbetus.endsWith(".au")
                    || kisbetus.endsWith(".rmf")
                    || kisbetus.endsWith(".aif")
                    || kisbetus.endsWith(".aiff")
                    || kisbetus.endsWith(".wav")
                    || kisbetus.endsWith(".mid")) {
                setIcon(TellaNex.iFilePanelHang);
            } else if (kisbetus.endsWith(".gif")
                    || kisbetus.endsWith(".png")
                    || kisbetus.endsWith(".jpg")
                    || kisbetus.endsWith(".jpe")
                    || kisbetus.endsWith(".jpeg")) {
                setIcon(TellaNex.iFilePanelKep);
            } else {
                // Any other extension, or a name without one, falls back to the generic file icon.
                setIcon(TellaNex.iFilePanelFile);
            }
        }
        setEnabled(tree.isEnabled());
        setFont(tree.getFont());
        // Shows the list focus border only on the focused cell.
        setBorder(hasFocus ? UIManager.getBorder("List.focusCellHighlightBorder") : noFocusBorder);
        return this;
    }
}
