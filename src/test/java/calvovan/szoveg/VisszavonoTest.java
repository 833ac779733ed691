package calvovan.szoveg;

import static org.junit.Assert.*;
import org.junit.Test;

/**a visszavonási történet szabályai: gépelés, visszavonás, újra végrehajtás*/
public class VisszavonoTest{

  @Test
  public void gepelesVisszavonasUjra(){
    Visszavono v = new Visszavono();
    v.init("abc");
    assertFalse(v.vanElozo());
    v.add(new Visszavonas(3,"d"));
    v.add(new Visszavonas(4,"e"));
    assertTrue(v.vanElozo());
    // a kurzor máshol áll: először oda kell vinni, a szöveg nem változik
    Object ret = v.elozo(0);
    // Cursor 0 is not where typing stopped (after "abc" plus "d" at 3 and "e" at 4 it stands at
    // 5), so undo only returns that position as an Integer and the text stays as it is.
    assertEquals(Integer.valueOf(5),ret);
    assertTrue(v.vanElozo());
    // With the cursor at 5, one undo removes both letters, so the two typings form a single step.
    SzovegAllapot allapot = (SzovegAllapot)v.elozo(5);
    assertEquals("abc",allapot.getText());
    assertEquals(3,allapot.getKurzorPozicio());
    assertFalse(v.vanElozo());
    assertTrue(v.vanKovetkezo());
    allapot = (SzovegAllapot)v.kovetkezo(3);
    assertEquals("abcde",allapot.getText());
    assertEquals(5,allapot.getKurzorPozicio());
    assertFalse(v.vanKovetkezo());
  }

  @Test
  public void ujModositasEldobjaAzUjraVegrehajtast(){
    Visszavono v = new Visszavono();
    v.init("");
    // With false as the third argument, each addition stays its own step, so elozo(2) below undoes
    // only "y".
    v.add(new Visszavonas(0,"x",false));
    v.add(new Visszavonas(1,"y",false));
    v.elozo(2);
    assertTrue(v.vanKovetkezo());
    // A new change after an undo drops the redo tail; the text becomes "xz" and one undo returns
    // "x".
    v.add(new Visszavonas(1,"z",false));
    assertFalse(v.vanKovetkezo());
    assertEquals("x",((SzovegAllapot)v.elozo(2)).getText());
  }

  /** a történet két végén a máshol álló kurzor csak a helyet kapja, a lépések állapota nem változik */
  @Test
  public void vegekenMasholAlloKurzor(){
    Visszavono v = new Visszavono();
    v.init("abc");
    v.add(new Visszavonas(3,"d"));
    // At the end of the history, a cursor elsewhere only yields its position; the redo state does
    // not change.
    assertTrue(v.kovetkezo(0) instanceof Integer);
    assertTrue(v.vanElozo());
    assertFalse(v.vanKovetkezo());
    assertEquals("abc",((SzovegAllapot)v.elozo(4)).getText());
    assertTrue(v.elozo(0) instanceof Integer);
    assertFalse(v.vanElozo());
    assertTrue(v.vanKovetkezo());
    assertEquals("abcd",((SzovegAllapot)v.kovetkezo(3)).getText());
  }
}
