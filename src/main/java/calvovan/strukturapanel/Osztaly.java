/*
 * Represents a class or interface node as a Valtozo with an empty type. It holds its package and
 * superclass, plus vectors of imports, interfaces, inner classes, fields and methods. The getters
 * return the live vectors, so callers fill them in place.
 */
package calvovan.strukturapanel;

import java.util.Vector;

public class Osztaly extends Valtozo {
  Mezo os = null;
  Mezo csomag = null;
  Vector importok = new Vector(2,2);
  Vector interfeszek = new Vector(1,2);
  Vector belsoOsztalyok = new Vector(0,2);
  Vector valtozok = new Vector(10,8);
  Vector metodusok = new Vector(10,8);

  public Osztaly(Modositok m, String azonosito, int index) {
    super(m, "", azonosito, index);
  }

  public String getID() {return "Osztaly";}

  public boolean isInterface() {return modositok.isInterface();}

  public Vector getImportok() {return importok;}

  public Vector getInterfeszek() {return interfeszek;}

  public Vector getBelsoOsztalyok() {return belsoOsztalyok;}

  public Vector getValtozok() {return valtozok;}

  public Vector getMetodusok() {return metodusok;}

  public String toString() {
    String t = mezo;
    // A qualified name such as "a.b.C" is shown as "C".
    int i = t.lastIndexOf('.');
    if (i>=0) return t.substring(i+1);
    return t;
  }
}
