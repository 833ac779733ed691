package calvovan.strukturapanel;

/**
 * Minden mező konténernek nevezett bejegyzésnek felel meg a strukturaTreenél.
 * Minden Mezo rendelkezik egy módosítók leíróval, amely megmondja, hogy milyen
 * típusú elemről van szó, és van egy String típusú mezoje is ami megnevezi magát
 * a bejegyzést.
 */
public class Mezo {
  /**
   * Flag set that decides the icon and role of this entry.
   */
  Modositok modositok;
  String mezo;
  /**
   * Position of the entry; the error entry in StrukturaPanel uses -1.
   */
  int poz;

  public Mezo(Modositok modositok, String mezo, int poz) {
    this.modositok = modositok;
    this.mezo = mezo;
    this.poz=poz;
  }

  /**
   * Creates an entry with no flags at all.
   */
  public Mezo(String mezo, int poz) {
    this.modositok = new Modositok();
    this.mezo = mezo;
    this.poz=poz;
  }

  public String getID() {return "Mezo";}

  public Modositok getModositok() {return modositok;}

  public String getMezo() {return mezo;}

  public int getPoz() {return poz;}

  public String toString() {return mezo;}
}
