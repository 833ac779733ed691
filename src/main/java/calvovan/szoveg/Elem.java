/*
 * Holds one run of text of a single kind as lines without their line breaks, and edits it by
 * character offset. Offsets count each line break as one character, so the lines {"ab","cd"} have
 * length 5 and offset 3 is 'c'. Each edit walks the lines, summing lengths to find the target line
 * and column, then rebuilds that line or the line array.
 */
package calvovan.szoveg;

public class Elem {

	/**
	 * Kind codes stored in tipus.
	 */
	public static int	SZOVEG=0,
								KULCSSZO=1,
								STRING=2,
								SZAM=3,
								MEGJEGYZES=4,
								DOKUMENTUMMEGJEGYZES=5,
								HTMLPARAMETER=6,
								KIEMELENDO=7,
								HIBA=8,
								BESZURT=9;

	public static int RENDBEN=0, TOROLNI=1;

	int tipus;
	String sorok[];

	public Elem(int t, String s[]) {
		tipus = t;
		sorok = s;
	}

	/**
	 * {"ab","cde"} gives 5 plus 1 separator, which is 6.
	 */
	public int getHossz() {
		int re=0;
		for (int i=0; i<sorok.length; i++)
			re += sorok[i].length();
		return re + sorok.length - 1;
	}

	public int getUtolsoSzel() {
		if (sorok.length-1 >= 0)
			return sorok[sorok.length-1].length();
		else
			return 0;
	}

	/**
	 * Inserts ch before offset sorPoz; a '\n' splits that line in two, growing the array by one.
	 */
	public void addChar(int sorPoz, char ch) {
		int i=0, miota=0;
		int len=0, k;
		int aktSor = 0, aktElem = 0;
		boolean add=false;
		char tomb[] = null, seged[] = null;

		for (i=0; i<sorok.length; i++) {
			// The first line whose end reaches sorPoz takes the edit, so an offset at a line's end
			// goes to that line and not to the start of the next.
			if (sorPoz <= (aktElem + sorok[i].length())) {
				miota = sorPoz - aktElem;
				len = sorok[i].length();
				if (ch=='\n') {
					String uj[] = new String[sorok.length+1];
					for (int u=0; u<i; u++)
						uj[u] = sorok[u];
					tomb = sorok[i].toCharArray();
					uj[i] = String.copyValueOf(tomb, 0, miota);
					uj[i+1] = String.copyValueOf(tomb, miota, len-miota);
					for (int u=i+2; u<uj.length; u++)
						uj[u] = sorok[u-1];
					sorok = uj;
				} else {
					seged = new char[len+1];
					tomb = sorok[i].toCharArray();
					System.arraycopy(tomb, 0, seged, 0, miota);
					seged[miota] = ch;
					System.arraycopy(tomb, miota, seged, miota+1, len-miota);
					sorok[i] = new String(seged);
				}
				add = true;
				// Ends the loop; the check below then skips the offset update.
				i = sorok.length;
			}

			if (i < sorok.length) {
				aktElem += sorok[i].length() + 1;
			}
		}

		// An offset past every line appends: a '\n' adds an empty last line, and any other
		// character goes to the end of the last line.
		if (!add) {
			int sorHossz = aktElem - sorPoz;

			int utolsoSzel=0;
			try {
				utolsoSzel = sorok[sorok.length-1].length();
			} catch (Exception err) {}


			if (ch=='\n') {
				String uj[] = new String[sorok.length+1];
				for (int u=0; u<sorok.length; u++)
					uj[u] = sorok[u];
				uj[sorok.length] = "";
				sorok = uj;
			} else {
				k = 0;
				try {k = sorok.length-1;} catch (Exception err) {}
				seged = new char[utolsoSzel+1];

				tomb = new char[0];
				try {
					tomb = sorok[sorok.length-1].toCharArray();
				} catch (Exception err) {}
				System.arraycopy(tomb, 0, seged, 0, utolsoSzel);
				seged[utolsoSzel] = ch;
				sorok[sorok.length-1] = new String(seged);
			}
		}
	}

	/**
	 * Removes the character at sorPoz; at a line's end it removes the break instead and joins that
	 * line with the next, so {"ab","cd"} at 2 becomes {"abcd"}. An offset past every line changes
	 * nothing.
	 */
	public void delChar(int sorPoz) {
		int i=0, miota=0;
		int len=0, k;
		int aktSor = 0, aktElem = 0;
		boolean add=false;
		char tomb[] = null, seged[] = null;

		for (i=0; i<sorok.length; i++) {
			if (sorPoz <= (aktElem + sorok[i].length())) {
				miota = sorPoz - aktElem;
				len = sorok[i].length();

				if (miota==len) {
					String uj[] = new String[sorok.length-1];
					for (int u=0; u<i; u++)
						uj[u] = sorok[u];

					tomb = new char[len+sorok[i+1].length()];
					System.arraycopy(sorok[i].toCharArray(), 0, tomb, 0, len);
					seged = sorok[i+1].toCharArray();
					System.arraycopy(seged, 0, tomb, len, seged.length);
					uj[i] = new String(tomb);

					for (int u=i+1; u<uj.length; u++)
						uj[u] = sorok[u+1];
					sorok = uj;
				} else {
					tomb = new char[len-1];
					seged = sorok[i].toCharArray();
					System.arraycopy(seged, 0, tomb, 0, miota);
					System.arraycopy(seged, miota+1, tomb, miota, len-miota-1);
					sorok[i] = new String(tomb);
				}
				i = sorok.length;
			}

			if (i < sorok.length) {
				aktElem += sorok[i].length() + 1;
			}
		}
	}

	/**
	 * Overwrites the character at sorPoz's column; an offset past every line appends ch as addChar
	 * does.
	 */
	public void csereChar(int sorPoz, char ch) {
		int i=0, miota=0;
		int len=0, k;
		int aktSor = 0, aktElem = 0;
		boolean add=false;
		char tomb[] = null, seged[] = null;

		for (i=0; i<sorok.length; i++) {
			if (sorPoz <= (aktElem + sorok[i].length())) {
				miota = sorPoz - aktElem;
				len = sorok[i].length();

				tomb = sorok[i].toCharArray();
				tomb[miota]= ch;
				sorok[i] = new String(tomb);

				add = true;
				i = sorok.length;
			}

			if (i < sorok.length) {
				aktElem += sorok[i].length() + 1;
			}
		}

		if (!add) {
			int sorHossz = aktElem - sorPoz;

			int utolsoSzel=0;
			try {
				utolsoSzel = sorok[sorok.length-1].length();
			} catch (Exception err) {}


			if (ch=='\n') {
				String uj[] = new String[sorok.length+1];
				for (int u=0; u<sorok.length; u++)
					uj[u] = sorok[u];
				uj[sorok.length] = "";
				sorok = uj;
			} else {
				k = 0;
				try {k = sorok.length-1;} catch (Exception err) {}
				seged = new char[utolsoSzel+1];

				tomb = new char[0];
				try {
					tomb = sorok[sorok.length-1].toCharArray();
				} catch (Exception err) {}
				System.arraycopy(tomb, 0, seged, 0, utolsoSzel);
				seged[utolsoSzel] = ch;
				sorok[sorok.length-1] = new String(seged);
			}
		}
	}
}
