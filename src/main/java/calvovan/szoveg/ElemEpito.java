/*
 * Splits incoming characters into Elem objects added to the caller's Vector: characters collect in
 * per-line buffers, sorEmeles starts a new line, and ujElem with a different type code closes the
 * current element.
 */
package calvovan.szoveg;

import java.util.Vector;

//TODO: CHAR[] STRING HELYETT?

public class ElemEpito {

	private Vector model, adatok=new Vector(10, 10);
	private int hasznaltAdat = 0;

	private int aktualisTipus = -1;

	public ElemEpito(Vector m) {
		model = m;
		adatok.add(new StringBuffer());
	}

	public void reset() {
		model.removeAllElements();
		aktualisTipus = -1;
		hasznaltAdat = 0;
		((StringBuffer)adatok.get(hasznaltAdat)).setLength(0);
	}

	public void vege() {
		// 1111 matches no Elem type code, so the pending element is flushed.
		ujElem(1111);
	}

	public void ujElem(int ujTip) {
		if (aktualisTipus != ujTip) {
			String[] sorok = new String[hasznaltAdat+1];
			for (int i=0; i<=hasznaltAdat; i++)
				sorok[i] = ((StringBuffer)adatok.get(i)).toString().intern();
			if (aktualisTipus != -1) {
				// Nothing is emitted before the first type is set, or for a single empty line.
				if (sorok.length>1 || sorok[0].length()>0)
					model.add(new Elem(aktualisTipus, sorok));
			}
			aktualisTipus = ujTip;
			hasznaltAdat = 0;
			((StringBuffer)adatok.get(hasznaltAdat)).setLength(0);
		}
	}

	public void add(char[] cs, int c, int l) {
		((StringBuffer)adatok.get(hasznaltAdat)).append(cs, c, l);
	}

	public void sorEmeles() {
		hasznaltAdat++;
		if (hasznaltAdat > adatok.size()-1)
			adatok.add(new StringBuffer());
		else
			((StringBuffer)adatok.get(hasznaltAdat)).setLength(0);
	}
}
