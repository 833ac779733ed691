/*
 * Holds one Alt-key snippet: its key character, description, text and a cursor offset into the
 * text, clamped to at least 0.
 */
package eltetra.beallitasok;

public class AltSor implements Comparable{
	private char karakter;
	private String leiras;
	private String szoveg;
	private int kurzor;

	public AltSor(char k){
		this(k, "","", 0);
	}
	public AltSor(char k, String l){
		this(k, l, "", 0);
	}

	public AltSor(char k, String l, String s, int ku){
		karakter = k;
		leiras = l;
		szoveg = s;
		if (ku < 0)ku=0;
		kurzor = ku;
	}

	public char getKarakter(){
		return karakter;
	}
	public String getLeiras(){
		return leiras;
	}
	public String getSzoveg(){
		return szoveg;
	}
	public int getKurzor(){
		return kurzor;
	}

	public void setKarakter(char k){
		karakter = k;
	}
	public void setLeiras(String l){
		leiras = l;
	}
	public void setSzoveg(String s){
		szoveg = s;
	}
	public void setKurzor(int i){
		if (i < 0)i = 0;
		kurzor = i;
	}
	/**
	 * @return a táblázat egy sora: karakter és leírás.
	 */
	public Object[] getSor(){
		return new Object[]{karakter+"", leiras};
	}
	
	/**
	 * Equality looks only at the key character.
	 */
	public boolean equals(Object o){
		boolean b = false;
		if (o instanceof AltSor)
			b = karakter==((AltSor)o).getKarakter();
		return b;
	}

	// Equal rows share the key character, so they share the hash too.
	public int hashCode(){
		return karakter;
	}
	
	public int compareTo(Object o){
		int i = 1;
		if (o instanceof AltSor){
			// Sorting ignores case first, then breaks ties by character code, so 'a', 'B', 'b',
			// 'c' come in that order. A non-AltSor argument always compares as greater.
			i = (karakter+"").compareToIgnoreCase(((AltSor)o).getKarakter()+"");
			if (i == 0){
				i = (karakter+"").compareTo((((AltSor)o).getKarakter()+""));
			}
		}
		return i;
	}

	public String toString(){
		return "'" + karakter+ "' " + leiras;
	}
}
