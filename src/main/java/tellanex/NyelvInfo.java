/*
 * Holds a set of public String fields, x and y defaulting to -1 and a Vector, read through plain
 * getters. toString joins nyelvSajatNyelven, nyelvAngolul, verzio and fajlNeve, and compareTo
 * orders instances by nyelvSajatNyelven alone, which is what sorting them uses.
 */
package tellanex;

import java.util.Vector;

public class NyelvInfo implements Comparable
{
    /**
     * Left null by the no-argument constructor, unlike the other Strings, which start empty.
     */
    public String fajlNeve;
    public String keszitoNeve = "";
    public String email = "";
    public String nyelvAngolul = "";
    public String nyelvSajatNyelven = "";
    public String verzio = "";
    public String scrollText = "";
    public int y = -1, x = -1;
    public Vector info = new Vector(5);

    public NyelvInfo(){}

    public NyelvInfo(String _keszitoNeve, String _email,
                        String _nyelvAngolul, String _nyelvSajatNyelven, String _verzio,
                        String _scrollText, int _x, int _y, Vector _info, String _fajlNeve)
    {
        keszitoNeve = _keszitoNeve;
        email = _email;
        nyelvAngolul = _nyelvAngolul;
        nyelvSajatNyelven = _nyelvSajatNyelven;
        verzio = _verzio;
        scrollText = _scrollText;
        x = _x;
        y = _y;
        // Stores the given Vector itself, so later changes by the caller show here.
        info = _info;
        fajlNeve = _fajlNeve;
    }

    public String getFajlNeve() { return fajlNeve; }
    public String getKeszitoNeve() { return keszitoNeve; }
    public String getEmail() { return email; }
    public String getNyelvAngolul() { return nyelvAngolul; }
    public String getNyelvSajatNyelven() { return nyelvSajatNyelven; }
    public String getVerzio() { return verzio; }
    public int getX() { return x; }
    public int getY() { return y; }
    public Vector getInfo() { return info; }
    public String getScrollText() { return scrollText; }

    public String toString()
    {
        return ""+nyelvSajatNyelven+" "+nyelvAngolul+"  v"+verzio+" ("+fajlNeve+")";
    }

    public int compareTo(Object o)
    {
        // Throws ClassCastException for any other type; equal nyelvSajatNyelven values compare as
        // 0.
        return (nyelvSajatNyelven.compareTo(((NyelvInfo)o).nyelvSajatNyelven));
    }
}
