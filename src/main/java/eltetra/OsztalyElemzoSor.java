package eltetra;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Egy sora az elemzés táblának: Konstruktora Field vagy Method vagy Constructor objektumod
 * fogad. leiras Strngként elment egy formázott szöveget.
 */


public class OsztalyElemzoSor implements Comparable {

    private String nev;
    private int modositok;
    private boolean kiemelni = false;
    private String leiras;

    public OsztalyElemzoSor(Field elem, boolean kiemelt) {
        nev = elem.getName();
        modositok = modositokAtalakit(elem.getModifiers());
        kiemelni = kiemelt;
        // leiras is the key for equals and the final tie-break in compareTo, so two members with
        // the same shortened text count as equal.
        leiras = szovegAtalakit(elem.toString());
    }

    public OsztalyElemzoSor(Method elem, boolean kiemelt) {
        nev = elem.getName();
        modositok = modositokAtalakit(elem.getModifiers());
        kiemelni = kiemelt;
        leiras = szovegAtalakit(elem.toString());
    }

    public OsztalyElemzoSor(Constructor elem, boolean kiemelt) {
        nev = elem.getName();
        modositok = modositokAtalakit(elem.getModifiers());
        kiemelni = kiemelt;
        leiras = szovegAtalakit(elem.toString());
    }

    /**
     * A reflection-től kapott szövegből levágja a csomag- és osztályminősítéseket
     *
     * @param szoveg - pl. public void java.awt.Component.show()
     * @return - public void show()
     */
    private String szovegAtalakit(String szoveg) {
        StringBuffer sb = new StringBuffer(szoveg);
        // Each pass removes one qualifier, from the previous space, '(' or ',' up to and including
        // the dot. For example, "java.awt.Component.show()" loses "java.", then "awt.", then
        // "Component.".
        int pos = szoveg.indexOf(".");
        while (pos != -1) {
            String s = sb.toString();
            // This starts one character left of the dot and scans back to the token boundary; if
            // none is found, start becomes -1 and the deletion begins at index 0.
            int start = pos - 1; //egyel balra	
            while (start >= 0 && s.charAt(start) != ' ' && s.charAt(start) != '(' && s.charAt(start) != ',') {
                start--;
            }
            //a minősítés eleje a szóköz, '(' vagy ',' utáni, illetve a szöveg eleji pozíció
            sb.delete(start + 1, pos + 1);
            pos = sb.toString().indexOf(".");
        }
        return sb.toString();
    }

    /**
     * Rendezési súly a láthatóság szerint: public, package, protected, private
     */
    private int modositokAtalakit(int modosito) {
        // The weights are distinct powers of ten: public 100, package 1000, protected 10000,
        // private 100000. A lower value sorts earlier.
        int visszaad = 0;
        if (Modifier.isPublic(modosito)) {
            visszaad += 100;
        }
        if (!Modifier.isPublic(modosito) && !Modifier.isProtected(modosito) && !Modifier.isPrivate(modosito)) {
            visszaad += 1000;
        }
        if (Modifier.isProtected(modosito)) {
            visszaad += 10000;
        }
        if (Modifier.isPrivate(modosito)) {
            visszaad += 100000;
        }
        return visszaad;
    }

    public String getNev() {
        return nev;
    }

    public int getModositok() {
        return modositok;
    }

    public String getLeiras() {
        return leiras;
    }

    public OsztalyElemzoSor setKiemelni(boolean b) {
        kiemelni = b;
        return this;
    }

    public boolean equals(Object object) {
        if (!(object instanceof OsztalyElemzoSor)) {
            return false;
        }
        OsztalyElemzoSor osztalyElemzo = (OsztalyElemzoSor) object;
        if (leiras.equals(osztalyElemzo.getLeiras())) {
            return true;
        }
        return false;
    }

    /**
     * Rendezés láthatóság szerint (public, package, protected, private),
     * azon belül név, majd leírás szerint.
     */
    public int compareTo(Object object) {
        if (!(object instanceof OsztalyElemzoSor)) {
            // Any other kind of object sorts after this row.
            return -1;
        }
        OsztalyElemzoSor osztalyElemzo = (OsztalyElemzoSor) object;
        if (modositok > osztalyElemzo.getModositok()) {
            return 1;
        }
        if (modositok < osztalyElemzo.getModositok()) {
            return -1;
        }
        int rendezes = nev.compareTo(osztalyElemzo.getNev());
        if (rendezes == 0) {
            rendezes = leiras.compareTo(osztalyElemzo.getLeiras());
        }
        return rendezes;
    }

    public String toString() {
        // A "#" suffix marks rows chosen for highlighting; it does not affect equals or sorting.
        String szo = (kiemelni) ? "#" : "";
        return leiras + szo;
    }
}
