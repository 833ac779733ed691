package calvovan.filepanel;

import java.io.File;

/**
 * file list megjelenitese
 *
 */
public interface FilePanelMegjelenito {

    /**
     * Lists the current directory again, then selects the given entry if possible.
     */
    void frissit(Object ujFajl);

    /**
     * Frissitjük a filepanelt, utana kiválasztjuk a
     * korábban kiválasztott itemet
     */
    void frissit();

    /**
     * A megadott könyvtár listázása
     * @param currentUtvonal New path, it tries to change
     * @return false, ha nem sikerült
     */
    boolean listUtvonal(File currentUtvonal);

    /**
     * Aktuális utvonal kérése.
     */
    File getUtvonal();

    /**
     * A kivalasztott fájl neve
     * @return including the full absolute path from file name
     */
    String getTeljesUtvonal();

    /**
     * @return A file neve
     */
    String getSelectedNev();

    /** Egy szinttel feljebb lép */
    void backSpace();

    /**
     * Lets the panel move focus to whichever view is shown.
     */
    void requestFocus();

}
