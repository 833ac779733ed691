package caltetro;

import static org.junit.Assert.*;

import java.awt.event.KeyEvent;

import javax.swing.SwingUtilities;

import org.junit.Test;

import tellanex.AblakTeszt;

/** a futás kimenete: a program saját kiírása védett, a kattintott sor a teljes sor */
public class JavaThreadTextAreaTest {

  @Test
  public void kiirasVedettEsKattintottSor() throws Exception {
    AblakTeszt.frameElobb();
    String[] eredmeny = new String[2];
    SwingUtilities.invokeAndWait(() -> {
      JavaThreadTextArea ta = new JavaThreadTextArea();
      // sortörés nélküli kérdés, a felhasználó még nem gépelt semmit
      ta.append("Neve: ");
      // Backspace right after the program's own prompt must not delete any of it.
      ta.processKeyEvent(new KeyEvent(ta, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_BACK_SPACE, '\b'));
      eredmeny[0] = ta.getText();
      // kattintás a sor szövegétől jobbra: a kurzor a sortörésen áll
      ta.setText("start\n  at A.main(A.java:5)\n>>1");
      // The caret sits on the line break at the end of the second line. getLine must return that
      // line, not the next one.
      ta.setCaretPosition(ta.getText().indexOf("\n>>1"));
      eredmeny[1] = ta.getLine();
    });
    // The actual text is the failure message.
    assertTrue(eredmeny[0], eredmeny[0].startsWith("Neve: "));
    assertEquals("  at A.main(A.java:5)", eredmeny[1]);
  }
}
