package eltetra.beallitasok;

/**
 * A named line-ending option. toString returns the display name, so a list or combo box shows the
 * name while getSorvegjel gives the actual characters.
 */
public class Sorvegjel {
    private String nev;
    private String sorvegjel;

    /**
     * Konstruktor, értékeket ad át az osztály változóinak
     *
     * @param nev A lehetőségek megjelenítendő neve
     * @param sorvegjel A sorvégjel sztring értéke
     */
    public Sorvegjel(String nev, String sorvegjel) {
        this.nev = nev;
        this.sorvegjel = sorvegjel;
    }

    /**
     * Visszaadja a sorvégjel értékét
     *
     * @return A sorvégjel
     */
    public String getSorvegjel() {
        return sorvegjel;
    }

    /**
     * Ez a metódus felüldefiniálja az Object osztályét, használat:
     * System.out.println(object);
     * Ebben az esetben a kiírt sztring: this.toString()
     *
     * Esetünkben: this.toString() visszaadja a nev értékét
     *
     * @return A nevet
     */
    public String toString() {
        return nev;
    }
}
