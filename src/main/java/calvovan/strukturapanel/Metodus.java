/*
 * Represents a method or constructor node as a Valtozo that also holds a vector of Valtozo
 * parameters and a vector of exception names. The inherited tipus is the return type, and an empty
 * one counts as a constructor. The tree label is the name followed by the parameter list.
 */
package calvovan.strukturapanel;

import java.util.Vector;

public class Metodus extends Valtozo {
  Vector parameterek = new Vector(0, 2);
  Vector kivetelek = new Vector(0, 2);

  public Metodus(Modositok modositok, String tipus, String azonosito, int index) {
    super(modositok, tipus, azonosito, index);
  }

  public String getID() {return "Metodus";}

  public boolean isKonstruktor() {return tipus.equals("");}

  public String getVisszateresiTipus() {return tipus;}

  public void addParameter(Valtozo parameter) {parameterek.add(parameter);}

  public Vector getParameterek() {return parameterek;}

  public void setParameterek(Vector uj) {parameterek = uj;}

  public void addKivetel(String kivetel) {kivetelek.add(kivetel);}

  public Vector getKivetelek() {return kivetelek;}

  public String toString() {
    StringBuffer sb = new StringBuffer();
    // Initializer blocks get no parentheses. For example, a method add with parameters int a and
    // String b is labelled "add(int a, String b)", built from each parameter's getRovidTipus and
    // getAzonosito, while an initializer shows only its name.
    if (!modositok.isInicializator()) {
      sb.append('(');
      for (int i = 0; i < parameterek.size(); i++) {
        if (i > 0) sb.append(", ");
        sb.append(((Valtozo)parameterek.get(i)).getRovidTipus() + " " +
                  ((Valtozo)parameterek.get(i)).getAzonosito());
      }
      sb.append(')');
    }
    return mezo+sb.toString();
  }
}
