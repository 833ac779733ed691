package caltetro;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JTextArea;

import calvovan.szoveg.JavaText;

/**
* Ezzel az osztállyal valósul meg a processzel való kommunikálás.
*
* A JTextArea leszármazottja; a futtatás kimenetét mutatja,
* a begépelt sort Enterig olvassa, majd továbbadja a figyelőnek.
*/
public class JavaThreadTextArea extends JTextArea {
	public static final int ENTER = 1;
	public static final int KLIKK = 2;
	/**
	 * Receives the ENTER and KLIKK events; when it is null, typed lines and clicks are not passed
	 * on.
	 */
	ActionListener actionListener = null;

	// A a TextArea kurozoranak poziciojat jegyzi meg
	private int poz = 0;
	private boolean szerkesztheto = true;

	public JavaThreadTextArea() {
		setTabSize(JavaText.getTabMeret());
	}

	protected void processKeyEvent(KeyEvent evt) {
		int curPos = getCaretPosition();

		if (evt.getID() == KeyEvent.KEY_PRESSED) {
			// Navigation, modifier keys and Ctrl+C always go through, so a read-only output can
			// still be browsed and copied.
			if ((evt.getKeyCode() == KeyEvent.VK_UP)
				|| (evt.getKeyCode() == KeyEvent.VK_DOWN)
				|| (evt.getKeyCode() == KeyEvent.VK_LEFT)
				|| (evt.getKeyCode() == KeyEvent.VK_RIGHT)
				|| (evt.getKeyCode() == KeyEvent.VK_HOME)
				|| (evt.getKeyCode() == KeyEvent.VK_END)
				|| (evt.getKeyCode() == KeyEvent.VK_PAGE_UP)
				|| (evt.getKeyCode() == KeyEvent.VK_PAGE_DOWN)
				|| (evt.getKeyCode() == KeyEvent.VK_SHIFT)
				|| (evt.getKeyCode() == KeyEvent.VK_CONTROL)
				|| ((evt.getKeyCode() == KeyEvent.VK_C) && (evt.getModifiers() == KeyEvent.CTRL_MASK))) {
				super.processKeyEvent(evt);
				return;
			}

			// Ha nem szerkesztheto, akkor nem irhato!
			if (szerkesztheto == false) {
				return;
			}

			// extra Beillesztes tiltasa
			if ((evt.getKeyCode() == KeyEvent.VK_V)
				&& (evt.getModifiers() == KeyEvent.CTRL_MASK)
				|| (evt.getKeyCode() == KeyEvent.VK_X)
				&& (evt.getModifiers() == KeyEvent.CTRL_MASK)) {
				return;
			}

			// akciok, billentyuleutesek vizsgalata
			if (evt.getKeyCode() == KeyEvent.VK_BACK_SPACE) {
				// Pozicio vizsgalata BS gombra
				int bsPos = getCaretPosition() - 1;

				if (bsPos < 0) {
					bsPos = 0;
				}

				String text = getText();
				char chartmp = 0;
				// When the caret is at or before the end of the program's output, or the character
				// before it is a line break, Backspace is consumed and a space is appended instead,
				// so no earlier output is deleted.
				if ((bsPos < poz)
					|| ((text.length() > 0)
					&& ((chartmp = text.charAt(bsPos)) == '\r'
					|| (chartmp == '\n')))) {
					evt.setKeyCode(KeyEvent.VK_LEFT);
					evt.consume();
					// BackSpaceboz kell egy új karaktert szúrni,
					// hogy legyen mit törölni!
					setText(getText().concat(" "));
					return;
				}
				// minden mas esetben, vagyis mikor lehet visszamenni gond nelkul
				super.processKeyEvent(evt);

			} else {
				// Ha a kurzor pozicio a mögötti par karaktert nem babralhatja!!
				if (curPos < poz) {
					setCaretPosition(getText().length());
				}

				// Ha nem BackSpace, akkor le pöccentjuk!

				if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
					curPos = getCaretPosition();
				}

				super.processKeyEvent(evt);

				if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
					// linet lekérdezi
					String line = getEnterLine();
					// a poziciot jegyzi
					poz = getText().length();

					if (actionListener != null) {
						actionListener.actionPerformed(new ActionEvent(this,
								ENTER, line));
					}
				}
			}

		} else if (evt.getID() == KeyEvent.KEY_TYPED) {
			if (szerkesztheto == false) {
				return;
			}

			// ha a kurzor pozicio a mögötti karaktereket nem tackojagatja
			if (curPos < poz) {
				setCaretPosition(getText().length());
			}

			super.processKeyEvent(evt);
		}
	}

	protected void processMouseEvent(MouseEvent evt) {
		super.processMouseEvent(evt);

		// Only a single plain left click sends KLIKK, leaving right clicks to the popup menu.
		if ((evt.getID() == MouseEvent.MOUSE_CLICKED)
			&& (evt.getClickCount() == 1)
			&& (evt.getModifiers() == MouseEvent.BUTTON1_MASK)) {
			if (actionListener != null) {
				actionListener.actionPerformed(new ActionEvent(this, KLIKK,
						getLine()));
			}
		}
	}

	public void setSzerkesztheto(boolean _szerkesztheto) {
		szerkesztheto = _szerkesztheto;
	}

	public String getLine() {
		String text = getText();
		String line = "";
		int n = text.length();

		char chartmp = 0;
		// The backward scan starts before the caret, so a caret on the line break still finds its
		// own line.
		int pos1 = Math.max(getCaretPosition() - 1, 0);
		int pos2 = getCaretPosition();

		// Both scans stop at position 0 or n; with the caret at 0 neither moves and the result is
		// empty.
		while ((pos1 > 0) && (pos1 < n)) {
			chartmp = text.charAt(pos1);

			if ((chartmp != '\r') && (chartmp != '\n')) {
				pos1--;
			} else {
				break;
			}
		}

		while ((pos2 < n) && (pos2 > 0)) {
			chartmp = text.charAt(pos2);

			if ((chartmp != '\r') && (chartmp != '\n')) {
				pos2++;
			} else {
				break;
			}
		}

		// Skips the line break the backward scan stopped on, so the returned line does not start
		// with it.
		if ((pos1 < n)
			&& (((chartmp = text.charAt(pos1)) == '\r') || (chartmp == '\n'))) {
			pos1++;
		}

		// A failed substring leaves the empty line.
		try {
			line = text.substring(pos1, pos2);
		} catch (Exception f) {
		}

		return line;
	}

	/**
	* Az Enterrel lezárt, begépelt sort adja vissza sorvégjellel.
	*/
	public String getEnterLine() {
		String text = getText();
		String line = "\n";
		int n = text.length();
		int pos1 = poz;
		int pos2 = n;

		// az utolsó sorvége, ha nincs, akkor 0
		pos2 = text.lastIndexOf('\n');

		if (pos2 < 0) {
			pos2 = 0;
		}

		// ha a megjegyzett pozicio az utolsó sor utánra mutat,
		// az előző sorvégtől olvasunk
		if (pos1 > (pos2 + 1)) {
			pos1 = text.lastIndexOf('\n', pos2);

			if (pos1 < 0) {
				pos1 = 0;
			}
		}

		char chartmp = 0;

		if (((pos1 > 1)
			&& (((chartmp = text.charAt(pos1 - 1)) != '\n') || (chartmp != '\r'))
			&& (((chartmp = text.charAt(pos1 - 2)) == '\n') || (chartmp == '\r')))) {
			pos1--;
		}

		if ((chartmp = text.charAt(pos1)) == '\n') {
			pos1++;
		}

		// Moved to the end so the same text is never sent twice.
		poz = n;

		try {
			line = text.substring(pos1, pos2).concat("\n");
		} catch (Exception f) {
		}

		return line;
	}

	/**
	* A poziciot helyesen allitjak maguktol.
	*/
	public void setText(String text) {
		super.setText(text);
		poz = text.length();
		setCaretPosition(poz);
	}

	/**
	* A poziciot helyesen allitjak maguktol.
	*/
	public void append(String text) {
		super.append(text);
		poz = getText().length();
		setCaretPosition(poz);
	}

	/**
	* Ha mondat vagy karakter kerult terminal-ba,
	* azt tovabbitja egy actionListener segalytojanak.
	*
	* @param _actionListener: melyik actionListener(leiro) kapja meg akciokat.
	*/
	public void setFigyelo(ActionListener _actionListener) {
		actionListener = _actionListener;
	}
}
