/*
 * Records one diagnostic message with its source path and x/y position, and decides at
 * construction whether the message is a warning.
 */
package calvovan.szoveg;

public class Hiba implements Cloneable {
	private String leiras, utvonal;
	private int x, y;
	private boolean futasIdeju, figyelmeztetes=false, struktura;

	public Hiba(String le, String ut, int x, int y, boolean ff) {
		this(le, ut, x, y, ff, false);
	}

	public Hiba(String le, String ut, int x, int y, boolean ff, boolean strukt) {
		leiras = le;
		utvonal = ut;
		this.x = x;
		this.y = y;
		futasIdeju = ff;
		struktura = strukt;

		// Looks for "deprecated" or javac's ": warning:" only after the last ".java", so a file path
		// cannot match; lines starting with "note: " are warnings too.
		int i = leiras.toLowerCase().lastIndexOf(".java");
		// Without ".java" the search starts at offset 0.
		i = (i==-1? 0 : i);
		if (leiras.indexOf(": warning:", i) == -1)
			i = leiras.toLowerCase().indexOf("deprecated", i);
		// The value 1 only marks a match; it is not used as a position.
		if (i == -1 && leiras.toLowerCase().startsWith("note: "))
			i = 1;

		if (i != -1)
			figyelmeztetes = true;

		// Drops the six-character "note: " prefix from the path, in any letter case.
		if (ut.toLowerCase().startsWith("note: "))
			utvonal = ut.substring(6);
	}

	/**
	 * The copy always has struktura false, and its warning flag is worked out again from the
	 * message.
	 */
	public Object clone() {
		return new Hiba(leiras, utvonal, x, y, futasIdeju);
	}

	/**
	 * Flags are ignored: two messages match on text, path, x and y alone.
	 */
	public boolean equals(Object ujHiba) {
		if (ujHiba instanceof Hiba) {
			String utv = ((Hiba)ujHiba).getUtvonal();
			String lei = ((Hiba)ujHiba).getLeiras();
			return leiras.equals(lei) && utvonal.equals(utv) && x==((Hiba)ujHiba).getX() && y==((Hiba)ujHiba).getY();
		}
		return false;
	}

	public String toString() {
		return leiras;
	}

	public String getLeiras() {
		return leiras;
	}

	public String getUtvonal() {
		return utvonal;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public void setXYZero() {
		x = 0;
		y = 0;
	}

	public boolean isXYZero() {
		return x<=0 && y<=0;
	}

	public boolean isFigyelmeztetes() {
		return figyelmeztetes;
	}

	public boolean isFutasIdeju() {
		return futasIdeju;
	}

	public boolean isStruktura() {
		return struktura;
	}
}
