/*
 * Adds a type name to the data kept by Mezo and can return that type without its dotted prefix.
 */
package calvovan.strukturapanel;

public class Valtozo extends Mezo {

	String tipus;

	public Valtozo(Modositok kat, String tip, String azon, int poz) {
		super(kat, azon, poz);
		tipus = tip;
	}

	public String getID() {
		return "Valtozo";
	}

	public String getTipus() {
		return tipus;
	}

	public String getRovidTipus() {
		// For example, "java.util.List" gives "List".
		int i = tipus.lastIndexOf('.');
		if (i >= 0)
			return tipus.substring(i+1);
		return tipus;
	}

	public String getAzonosito() {
		return mezo;
	}
}
