/*
 * Holds one match as a text, a path and start and end positions, with equality over all four
 * values and the text as its string form.
 */
package almevan;

/** Egy találat leírása: szöveg, útvonal, kezdő- és végpozíció. */
public class Szo {
    private String leiras;
    private String utvonal;
    private int pozEleje;
    private int pozVege;

    public Szo(String leiras, String utvonal, int pozEleje, int pozVege) {
        this.leiras = leiras;
        this.utvonal = utvonal;
        this.pozEleje = pozEleje;
        this.pozVege = pozVege;
    }

    /**
     * Two matches are equal only when the text, path and both positions all match. A null text or
     * path in this object makes the call throw NullPointerException.
     */
    public boolean equals(Object o) {
        if (!(o instanceof Szo)) return false;
        return leiras.equals(((Szo)o).getLeiras()) &&
               utvonal.equals(((Szo)o).getUtvonal()) &&
               pozEleje == ((Szo)o).getPozEleje() &&
               pozVege  == ((Szo)o).getPozVege();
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

    public int getPozEleje() {
        return pozEleje;
    }

    public int getPozVege() {
        return pozVege;
    }
}
