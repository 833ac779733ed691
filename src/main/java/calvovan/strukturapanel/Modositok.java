/*
 * Stores a declaration's Java modifiers and node kind as one int bit set, one power of two per
 * flag, together with the smallest source index given with a modifier. addModosito replaces any
 * visibility flag instead of adding a second one. The is... methods each test a single bit, and
 * compareToLathatosag ranks two objects by visibility. toString prints only the Java keyword
 * flags, in a fixed order.
 */
package calvovan.strukturapanel;

public class Modositok implements Cloneable {
  /**
   * Each flag is a separate power of two, so flags combine with | and are tested with &. PACKAGE
   * is 16384 and each later flag shifts it one more place, up to DEPRECATED at 16384 << 7 =
   * 2097152, well inside an int.
   */
  public static final int PUBLIC =        1;
  public static final int PRIVATE =       2;
  public static final int PROTECTED =     4;
  public static final int STATIC =        8;
  public static final int FINAL =         16;
  public static final int SYNCHRONIZED =  32;
  public static final int VOLATILE =      64;
  public static final int TRANSIENT =     128;
  public static final int NATIVE =        256;
  public static final int INTERFACE =     512;
  public static final int ABSTRACT  =     1024;
  public static final int STRICT    =     2048;
  /**
   * HIBAK, HIBA, PACKAGE and the flags after them are not Java keywords. The renderer reads them
   * to choose icons, and toString ignores them.
   */
  public static final int HIBAK   =       4096;
  public static final int HIBA    =       8192;
  public static final int PACKAGE =       16384;
  public static final int IMPORT  =       (16384 << 1);
  public static final int EXTENDS =       (16384 << 2);
  public static final int IMPLEMENTS =    (16384 << 3);
  public static final int KONSTRUKTOR =   (16384 << 4);
  public static final int TOMB =          (16384 << 5);
  public static final int INICIALIZATOR = (16384 << 6);
  public static final int DEPRECATED = (16384 << 7);

  private int modositok = 0;
  /**
   * Starts at Integer.MAX_VALUE, so the first index passed to addModosito always replaces it;
   * getIndex reports the unset value as -1.
   */
  private int index = Integer.MAX_VALUE;

  public Modositok() {}
  public Modositok(int flags) {modositok = flags;}
  /**
   * Both fields are ints, so the copy shares nothing with the original.
   */
  public Object clone() {Modositok masolat = new Modositok(modositok); masolat.index = index; return masolat;}

  /**
   * Ha a kapott objektum nem Modositok, akkor 0-t ad vissza.
   */
  public int compareToLathatosag(Object o) {
    // Visibility ranks are public 0, protected 1, package 2 and private 3, and a side with no
    // visibility flag also ranks 0, like public. For example, private against protected compares 3
    // with 1 and returns 1.
    int jobb = 0, bal = 0;
    if (o instanceof Modositok) {
      if (this.isPublic()) bal = 0;
      else if (this.isProtected()) bal = 1;
      else if (this.isPackage()) bal = 2;
      else if (this.isPrivate()) bal = 3;
      if (((Modositok)o).isPublic()) jobb = 0;
      else if (((Modositok)o).isProtected()) jobb = 1;
      else if (((Modositok)o).isPackage()) jobb = 2;
      else if (((Modositok)o).isPrivate()) jobb = 3;
      if (bal > jobb) return 1;
      if (bal < jobb) return -1;
    }
    return 0;
  }

  public boolean isLathatosag(int flag) {
    // Checks the argument, not this object's flags: it is true when any visibility bit is set in
    // it, so PUBLIC|STATIC counts as a visibility flag.
    return (flag & PACKAGE) == PACKAGE ||(flag & PRIVATE) == PRIVATE ||
        (flag & PROTECTED) == PROTECTED || (flag & PUBLIC) == PUBLIC;
  }
  public boolean isLathatosag() {
    return (modositok & PACKAGE) == PACKAGE ||(modositok & PRIVATE) == PRIVATE ||
        (modositok & PROTECTED) == PROTECTED || (modositok & PUBLIC) == PUBLIC;
  }
  /**
   * Each bit is subtracted only after checking that it is set, so the subtraction clears exactly
   * that bit and never borrows from the others.
   */
  public void lathatosagTorlese() {
    if ((modositok & PACKAGE) == PACKAGE) modositok -= PACKAGE;
    if ((modositok & PRIVATE) == PRIVATE) modositok -= PRIVATE;
    if ((modositok & PROTECTED) == PROTECTED) modositok -= PROTECTED;
    if ((modositok & PUBLIC) == PUBLIC) modositok -= PUBLIC;
  }

  private void modositoHozzaAdasa(int flag){
    // Adding a visibility flag first removes the old one, so PRIVATE followed by PUBLIC leaves
    // only PUBLIC. A flag is added only when none of its bits are already set, so adding STATIC
    // twice does not carry into FINAL.
    if (isLathatosag(flag)) lathatosagTorlese();
    if ((modositok & flag) == 0) modositok += flag;
  }

  public Modositok addModosito(int flag){
    modositoHozzaAdasa(flag);
    return this;
  }

  public Modositok addModosito(int flag, int index){
    modositoHozzaAdasa(flag);
    // Keeps the smallest index seen; passing 40, then 12, then 30 leaves 12.
    if (index < this.index) this.index = index;
    return this;
  }
  /**
   * Returns to the same state as a newly built object.
   */
  public void torolModosito() {modositok = 0; index = Integer.MAX_VALUE;}
  public int getIndex() {return index == Integer.MAX_VALUE ? -1 : index;}
  public boolean isTorolt() {return modositok == 0;}
  /**
   * True when any bit of the given mask is set, not necessarily all of them.
   */
  public boolean isModositok(int flag) {return (modositok & flag) != 0;}
  public boolean isPublic() {return (modositok & PUBLIC) != 0;}
  public boolean isPrivate() {return (modositok & PRIVATE) != 0;}
  public boolean isProtected() {return (modositok & PROTECTED) != 0;}
  public boolean isStatic() {return (modositok & STATIC) != 0;}
  public boolean isFinal() {return (modositok & FINAL) != 0;}
  public boolean isSynchronized() {return (modositok & SYNCHRONIZED) != 0;}
  public boolean isVolatile() {return (modositok & VOLATILE) != 0;}
  public boolean isTransient() {return (modositok & TRANSIENT) != 0;}
  public boolean isNative() {return (modositok & NATIVE) != 0;}
  public boolean isInterface() {return (modositok & INTERFACE) != 0;}
  public boolean isAbstract() {return (modositok & ABSTRACT) != 0;}
  public boolean isStrict() {return (modositok & STRICT) != 0;}
  public boolean isHibak() {return (modositok & HIBAK) != 0;}
  public boolean isHiba() {return (modositok & HIBA) != 0;}
  public boolean isPackage() {return (modositok & PACKAGE) != 0;}
  public boolean isImport() {return (modositok & IMPORT) != 0;}
  public boolean isExtends() {return (modositok & EXTENDS) != 0;}
  public boolean isImplements() {return (modositok & IMPLEMENTS) != 0;}
  public boolean isKonstruktor() {return (modositok & KONSTRUKTOR) != 0;}
  public boolean isTomb() {return (modositok & TOMB) != 0;}
  public boolean isInicializator() {return (modositok & INICIALIZATOR) != 0;}

  /**
   * For example, PUBLIC|STATIC|FINAL gives "public static final"; the node-kind flags never
   * appear.
   */
  public String toString() {
    StringBuffer sb = new StringBuffer();
    if ((modositok & PUBLIC) != 0) sb.append("public ");
    if ((modositok & PRIVATE) != 0) sb.append("private ");
    if ((modositok & PROTECTED) != 0) sb.append("protected ");
    if ((modositok & ABSTRACT) != 0) sb.append("abstract ");
    if ((modositok & STATIC) != 0) sb.append("static ");
    if ((modositok & FINAL) != 0) sb.append("final ");
    if ((modositok & TRANSIENT) != 0) sb.append("transient ");
    if ((modositok & VOLATILE) != 0) sb.append("volatile ");
    if ((modositok & NATIVE) != 0) sb.append("native ");
    if ((modositok & SYNCHRONIZED) != 0) sb.append("synchronized ");
    if ((modositok & INTERFACE) != 0) sb.append("interface ");
    if ((modositok & STRICT) != 0) sb.append("strictfp ");
    int i;
    // Cuts off the trailing space after the last keyword; with no keyword flags the result is an
    // empty string.
    if ((i = sb.length()) > 0) return sb.toString().substring(0,i-1);
    return "";
  }
}
