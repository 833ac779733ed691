package eltetra.beallitasok;

import java.awt.Color;
import java.awt.Font;

/** Mintaablakra kirakva a szinek és az egyes elemek.
  */
public class KepernyoElem {
  /** Karakter elem, csak ennek lehet kover vagy dolt stilusa.*/
  public final static int KARAKTER = 0;
  /** Betuszin elem.*/
  public final static int BETUSZIN = 1;
  /** Hatter elem.*/
  public final static int HATTER = 2;
  /** Kijeloles elem.*/
  public final static int KIJELOLES = 3;
  /** Margo elem.*/
  public final static int MARGO = 4;
  /** Az elem neve, a toString ezt adja vissza.*/
  private String nev;
  /** Az alapertelmezett szin.*/
  private Color alapSzin;
  /** A reset utan visszaallitott szin.*/
  private Color resetSzin;
  /** Mintaablakra kerult elem szine.*/
  private Color szin;
  /** Alapkent kover-e.*/
  private boolean alapKover;
  /** Reset utan kover-e.*/
  private boolean resetKover;
  /** Mintaablakon kover-e.*/
  private boolean kover;
  /** Alapkent dolt-e.*/
  private boolean alapDolt;
  /** Reset utan dolt-e.*/
  private boolean resetDolt;
  /** Mintaablakon dolt-e.*/
  private boolean dolt;
  /** Az elem a KARAKTER, BETUSZIN, HATTER, KIJELOLES, MARGO osztaly van.
    * @see KepernyoElem
    */
  private int resz = 1;

/** Az elemet alapertelmezett ertekekkel ellatja.
  */
public KepernyoElem(String s, Color alapEsReset, Color szin) {
  // Both style flags start false and the part defaults to BETUSZIN. The second argument becomes
  // only the default colour; the reset colour is the third, as in the full constructor.
  this(s,alapEsReset,szin,BETUSZIN,false,false,false,false);
}
/** Az elemnek beallitja a nevet, a szineit es a reszet.
  */
public KepernyoElem(String s, Color alapEsReset, Color szin, int resz) {
  this(s,alapEsReset,szin,resz,false,false,false,false);
}
/** Az elem alapbe irasara kapja a szinet, a nevet, es mindent.
  */
public KepernyoElem(String nev, Color alapSzin, Color szin, int resz, boolean alapKover, boolean kover, boolean alapDolt, boolean dolt) {
  this.nev = nev;
  this.alapSzin = alapSzin;
  this.szin = szin;
  // The starting values are kept as the reset state, so reset() returns to these, while alap()
  // switches to the alap* values instead.
  this.resetSzin = szin;
  this.resz = resz;
  this.alapKover = alapKover;
  this.kover = kover;
  this.resetKover = kover;
  this.alapDolt = alapDolt;
  this.dolt = dolt;
  this.resetDolt = dolt;
}
/** Visszaallitja a letrehozaskori szint, illetve dolt-, kover allitast.
  */
public void reset() {
  this.szin = resetSzin;
  this.dolt = resetDolt;
  this.kover = resetKover;
}
/** Az elem szinet es stilusat az alapertelmezes szerint allitja be.
  */
public void alap() {
  this.szin = alapSzin;
  this.dolt = alapDolt;
  this.kover = alapKover;
}
public void setColor(Color szin) {
  this.szin = szin;
}
public Color getColor() {
  return szin;
}
public void setFontStile(boolean kover, boolean dolt) {
  this.kover = kover;
  this.dolt = dolt;
}
/** Visszateri a Fontosztalyban szokasos szamkodban az aktualis stilust.
  */
public int getFontStile() {
  // The sum matches the Font style codes: bold gives 1, italic 2, both 3, neither 0 (plain).
  int stile = Font.PLAIN;
  if (kover) {
    stile+=Font.BOLD;
  }
  if (dolt) {
    stile+=Font.ITALIC;
  }
  return stile;
}
public boolean isKover() {
  // Only a KARAKTER element reports bold or italic; for any other part the stored flag is ignored
  // here.
  if (!isKarakter()) return false;
  return kover;
}
public boolean isDolt() {
  if (!isKarakter()) return false;
  return dolt;
}
public boolean isKarakter() {
  return resz==KARAKTER;
}
/** Visszaadja KepernyoElem tipusat.
  */
public int getResz() {
  return resz;
}
public String toString() {
  return nev;
}
}
