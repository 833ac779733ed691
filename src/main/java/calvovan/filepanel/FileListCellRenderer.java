/*
 * Draws each row of the file list with one reused label. Colours follow the list's selection state
 * and row 0 gets the up icon. FilePanelFile entries get the icon from FilePanel.getRendererIcon
 * and their path as tooltip, and any other value gets the error icon.
 */
package calvovan.filepanel;

import tellanex.TellaNex;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

/**
 * file list cell render, colorful
 * with toolTipText and icons
 *
 */
public class FileListCellRenderer extends JLabel implements ListCellRenderer {

    private static Border noFocusBorder = new EmptyBorder(1, 1, 1, 1);

    public FileListCellRenderer() {
        super();
        setOpaque(true);
        setBorder(noFocusBorder);
    }

    /**
     * Gives outside callers access to the label's protected processMouseEvent.
     */
    public void processMouseEventHivo(MouseEvent e) {
        super.processMouseEvent(e);
    }

    /**
     * A lista egy cellájának megjelenítése
     */
    public Component getListCellRendererComponent(
            JList list,
            Object value,
            int index,
            boolean isSelected,
            boolean cellHasFocus) {
        setComponentOrientation(list.getComponentOrientation());
        if (isSelected) {
            setBackground(list.getSelectionBackground());
            setForeground(list.getSelectionForeground());
        } else {
            setBackground(list.getBackground());
            setForeground(list.getForeground());
        }
        setText(value.toString());
        // Row 0 is always the parent-directory entry of the list, so its icon is chosen by
        // position, not by the value.
        if (index == 0) {//..
            setIcon(TellaNex.iFilePanelSmalUp);
        } else {
            if (value instanceof FilePanelFile) {
                File f = ((FilePanelFile) value).getFile();
                setIcon(FilePanel.getRendererIcon(f));
                setToolTipText(f.getPath());
            } else {
                setIcon(TellaNex.iHiba);
            }
        }
        setEnabled(list.isEnabled());
        setFont(list.getFont());
        // Focus is shown only by the border; unfocused cells keep the one-pixel empty border so
        // their text does not shift.
        setBorder((cellHasFocus)
                ? UIManager.getBorder("List.focusCellHighlightBorder")
                : noFocusBorder);
        return this;
    }
}
