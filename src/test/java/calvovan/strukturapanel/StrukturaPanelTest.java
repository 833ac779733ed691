package calvovan.strukturapanel;

import static org.junit.Assert.*;

import java.awt.Frame;
import java.util.Enumeration;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.BeforeClass;
import org.junit.Test;

/** a struktúra fa: az elemzők gépelés közbeni, félbehagyott szövegen, és az elemzés szála */
public class StrukturaPanelTest {

  private static Frame frame;

  @BeforeClass
  public static void frame() {
    // a szöveg osztályok betöltése előtt kell egy Frame (megtartva, hogy a Frame.getFrames() lássa)
    frame = new Frame();
  }

  /** az elemzés után a fa csomópontjai sorban, vesszővel elválasztva */
  private static String fa(JavaElemzo elemzo, String szoveg) throws Exception {
    // A new panel per call keeps the results separate.
    StrukturaPanel sp = new StrukturaPanel();
    SwingUtilities.invokeAndWait(() -> elemzo.elemzes(szoveg.toCharArray(), sp));
    StringBuffer sb = new StringBuffer();
    Enumeration e = sp.getTreeRootNode().preorderEnumeration();
    // The first element is the root. It is skipped, and every other node gets a leading comma,
    // e.g. ",A,x".
    for (e.nextElement(); e.hasMoreElements(); )
      sb.append(',').append(((DefaultMutableTreeNode)e.nextElement()).getUserObject());
    return sb.toString();
  }

  /** a szöveg végén félbehagyott mező érték, típus név, paraméter lista és megjegyzés nyitó */
  @Test
  public void felbehagyottSzoveg() throws Exception {
    assertTrue(fa(new JavaElemzo(), "class A { int x = 5\n  ").endsWith(",A,x"));
    assertTrue(fa(new JavaElemzo(), "class A { int x; String").endsWith(",A,x"));
    assertTrue(fa(new JavaElemzo(), "class A { void f(int a, String").endsWith(",A,f(int a)"));
    // The incomplete "<" and the comment opener must not drop the nodes before them.
    assertTrue(fa(new HtmlElemzo(), "<p>x</p>< <!--").endsWith(",p,\"x\",/p, <!--"));
  }

  /** az elemzés az eseménykezelő szálon fut; a futás közben érkező kérés elmarad, a későbbi nem */
  @Test
  public void elemzesSzala() throws Exception {
    // This records, for every elemzes call, whether it ran on the event thread.
    Vector szalak = new Vector();
    StrukturaPanel sp = new StrukturaPanel();
    SwingUtilities.invokeAndWait(() -> sp.setStrukturaElemzo(new JavaElemzo() {
      public void elemzes(char[] szoveg, StrukturaPanel panel) {
        szalak.add(SwingUtilities.isEventDispatchThread());
        super.elemzes(szoveg, panel);
      }
    }));
    // amíg az eseménykezelő szál foglalt, az első elemzés sem fejeződhet be
    CountDownLatch kapu = new CountDownLatch(1);
    // The event thread is held until countDown, so both requests arrive before the first can run.
    SwingUtilities.invokeLater(() -> { try { kapu.await(); } catch (InterruptedException e) {} });
    sp.elemzes("class A {}".toCharArray());
    sp.elemzes("class B {}".toCharArray());
    kapu.countDown();
    Thread.sleep(500);
    SwingUtilities.invokeAndWait(() -> {});
    // Only one call happened, and the tree shows the first class. The second request was dropped.
    assertEquals("[true]", szalak.toString());
    assertEquals("A", sp.getTreeRootNode().getChildAt(0).toString());
    // A request made after the previous one finished must still be carried out.
    sp.elemzes("class C {}".toCharArray());
    Thread.sleep(500);
    SwingUtilities.invokeAndWait(() -> {});
    assertEquals("C", sp.getTreeRootNode().getChildAt(0).toString());
  }
}
