/*
 * Holds a piece of source text and its starting offset. A piece is either built empty and appended
 * to one character at a time, or cut from a char array. getTipus classifies it into a T_ kind by
 * its first character.
 */
package calvovan.strukturapanel;

public class ReszTarolo implements Cloneable {
  /**
   * These are the kinds that getTipus returns; they are compared only by value.
   */
  static int T_SORTORES = 0, T_WHITESPACE = 1,
      T_VESSZO = 2, T_PONT = 3, T_JAVA = 4,
      T_PONTOSVESSZO = 5, T_BLOKKNYITO = 6, T_BLOKKZARO = 7,
      T_ZAROJELNYITO = 8, T_ZAROJELZARO = 9;

  private StringBuffer resz;
  private int index;
  public ReszTarolo(int poz) {
    index = poz;
    resz = new StringBuffer();
  }
  /**
   * Takes the characters from poz up to, but not including, veg; veg is an end offset, not a length.
   */
  public ReszTarolo(char[] cs, int poz, int veg) {
    index = poz;
    // For example, poz 3 and veg 7 copies the four characters at offsets 3 to 6. A veg smaller
    // than poz makes the String constructor throw IndexOutOfBoundsException.
    resz = new StringBuffer(new String(cs,poz,veg-poz));
  }
  public Object clone() {
    // The text is copied into a new buffer, so appending to the clone leaves the original
    // unchanged; the offset is kept.
    ReszTarolo tarolo = new ReszTarolo(index);
    tarolo.resz = new StringBuffer(resz.toString());
    return tarolo;
  }
  public void append(char karakter) {resz.append(karakter);}
  public int getIndex() {return index;}
  public int getHossz() {return resz.length();}
  public int getTipus() {return getTipus(this);}
  public static int getTipus(ReszTarolo tarolo) {
    // An empty piece, and any first character not matched below such as a digit, quote or
    // operator, falls back to T_JAVA. '\n' is tested before isWhitespace, so a newline gets
    // T_SORTORES rather than T_WHITESPACE.
    int tipus = ReszTarolo.T_JAVA;
    if (tarolo.getStringBuffer().length()>0) {
      char c;
      if ((c = tarolo.getStringBuffer().charAt(0)) == '\n') tipus = ReszTarolo.T_SORTORES;
      else if (Character.isWhitespace(c)) tipus = ReszTarolo.T_WHITESPACE;
      else if (c == ',') tipus = ReszTarolo.T_VESSZO;
      else if (c == '.') tipus = ReszTarolo.T_PONT;
      else if (c == ';') tipus = ReszTarolo.T_PONTOSVESSZO;
      else if (c == '{') tipus = ReszTarolo.T_BLOKKNYITO;
      else if (c == '}') tipus = ReszTarolo.T_BLOKKZARO;
      else if (c == '(') tipus = ReszTarolo.T_ZAROJELNYITO;
      else if (c == ')') tipus = ReszTarolo.T_ZAROJELZARO;
      else if (Character.isJavaIdentifierStart(c)) tipus = ReszTarolo.T_JAVA;
    }
    return tipus;
  }
  public char getEndChar() {
    // An empty piece reports a space.
    return resz.length() == 0 ? ' ' : resz.charAt(resz.length()-1);
  }
  /**
   * Returns the live buffer, so any change to it also changes this piece.
   */
  public StringBuffer getStringBuffer() {return resz;}
  public String toString() {return resz.toString();}
}
