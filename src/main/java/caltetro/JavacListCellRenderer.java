package caltetro;

import tellanex.TellaNex;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

import calvovan.szoveg.Hiba;

/**
* A fordítási hibák listájának cellájaihoz rendeli,
* ezáltal megadva, hogy milyen legyen a cellák megjelenése.
**/
public class JavacListCellRenderer extends JLabel
    implements ListCellRenderer
 {

	private static Border noFocusBorder =
		new EmptyBorder(1, 1, 1, 1);
	private boolean figyelmeztetes;

	public JavacListCellRenderer() {
		super();
		setOpaque(true);
		setBorder(noFocusBorder);
	}

	/**
	* @param list: a listakezelő
	* @param value: az aktuális cella értéke
	* @param index: az aktuális cella indexe
	* @param isSelected: aktuális cella ki van jelölve
	* @param cellHasFocus: aktuális cella fókuszban
	* @return Aktuális cella rendereléséhez használatos komponens
	**/
	public Component getListCellRendererComponent(JList list, Object value,
		int index, boolean isSelected, boolean cellHasFocus) {
		setComponentOrientation(list.getComponentOrientation());

		if (isSelected) {
			setBackground(list.getSelectionBackground());
			setForeground(list.getSelectionForeground());
		} else {
			setBackground(list.getBackground());
			setForeground(list.getForeground());
		}

		// value must not be null, since toString is called on it directly.
		setText(value.toString());

		if (value instanceof Hiba) {
			figyelmeztetes = ((Hiba) value).isFigyelmeztetes();

			if (figyelmeztetes) {
				setIcon(TellaNex.iFigyelmeztetes);
			} else {
				setIcon(TellaNex.iHiba);

				// Errors are drawn in red only when the row is not selected, so the selection
				// colours stay readable.
				if (!isSelected) {
					setForeground(Color.red);
				}
			}
		} else {
			setIcon(null);
		}

		setEnabled(list.isEnabled());
		setFont(list.getFont());
		// The look-and-feel focus border is used only for the focused cell; other cells keep a
		// 1-pixel empty border so text does not shift.
		setBorder((cellHasFocus)
			? UIManager.getBorder("List.focusCellHighlightBorder")
			: noFocusBorder);
		return this;
	}
}
