/*
 * Draws each node of the search tree as one reused opaque label, so every call resets text,
 * colors, icon, font and border. Colors come from the UIManager tree keys depending on selection,
 * and the icon depends on whether the node holds a Szo: word leaves get TellaNex.iSearchPoint, all
 * other nodes TellaNex.iSearch.
 */
package almevan;

import tellanex.TellaNex;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;

public class SzoTreeCellRenderer extends JLabel implements TreeCellRenderer{
	/**
	 * Shared one-pixel empty border used when the cell lacks focus.
	 */
	private static Border noFocusBorder = new EmptyBorder(1, 1, 1, 1);
	public SzoTreeCellRenderer() {
		// A JLabel is transparent by default; without this the background colors set below would
		// not be painted.
		setOpaque(true);
		setBorder(noFocusBorder);
	}
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean cellHasFocus) {
		setText(tree.convertValueToText(value, selected,expanded, leaf, row, cellHasFocus));
		// The value must be a DefaultMutableTreeNode, otherwise this cast throws
		// ClassCastException.
		Object u = ((DefaultMutableTreeNode) value).getUserObject();
		
		if (selected) {
			setBackground(UIManager.getColor("Tree.selectionBackground"));
			setForeground(UIManager.getColor("Tree.selectionForeground"));
		} else {
			setBackground(UIManager.getColor("Tree.textBackground"));
			setForeground(UIManager.getColor("Tree.textForeground"));
		}
		if (u instanceof Szo) setIcon(TellaNex.iSearchPoint);
		else setIcon(TellaNex.iSearch);
		setEnabled(tree.isEnabled());
		setFont(tree.getFont());
		// The focused cell borrows the list focus border from the look and feel.
		setBorder((cellHasFocus) ? UIManager.getBorder("List.focusCellHighlightBorder") : noFocusBorder);
		return this;
	}
}
