/*
 * Paints the about box's scrolling text once into a 400×30 image with its timer stopped. It then
 * checks that the rightmost dark pixel lies within the measured width grafMaxPoz, so the text is
 * drawn in the font it was measured with.
 */
package eltetra.about;

import static org.junit.Assert.*;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** a névjegy futó szövege */
public class AboutScrollTextTest {

  @Test
  public void aMertBetuvelRajzol() throws Exception {
    BufferedImage kep = new BufferedImage(400, 30, BufferedImage.TYPE_INT_RGB);
    AboutScrollText[] t = new AboutScrollText[1];
    SwingUtilities.invokeAndWait(() -> {
      t[0] = new AboutScrollText("WWWWWWWWWW");
      // With the timer stopped, the text position cannot move between creation and painting.
      t[0].utemezo.stop();
      new JPanel().add(t[0]);
      t[0].setSize(400, 30);
      Graphics g = kep.getGraphics();
      t[0].paint(g);
      g.dispose();
    });
    // a (sötétszürke) szöveg jobb széle a mért szélességen belül van
    int jobbSzel = -1;
    for (int x = 0; x < 400; x++)
      for (int y = 0; y < 30; y++)
        if ((kep.getRGB(x, y) & 0xff) > 0 && (kep.getRGB(x, y) & 0xff) < 128)
          jobbSzel = x;
    assertTrue(jobbSzel + " > " + t[0].grafMaxPoz, jobbSzel >= 0 && jobbSzel <= t[0].grafMaxPoz);
  }
}
