/*
 * Checks that FileChooserPreviewer, built for a JFileChooser and placed in a frame, draws the
 * chooser's selected image. It also checks that the preview follows a selection changed between
 * two clicks, and that it draws nothing once the selection is cleared. The helpers write
 * single-colour PNG files into a temporary folder, paint the previewer into an off-screen image
 * and read its centre pixel, and send it a synthetic left click. All Swing work goes through
 * invokeAndWait, and the frame is disposed in a finally block.
 */
package filter;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** a fájlválasztó előnézete: mindig a kiválasztott fájlt mutatja */
public class FileChooserPreviewerTest {

  /**
   * JUnit creates a fresh temporary folder for each test and deletes it afterwards.
   */
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * Writes a 40x30 image of a single colour, so whichever pixel of it lands at the preview's
   * centre has exactly that colour.
   */
  static File kep(File f, Color szin) throws Exception {
    BufferedImage kep = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
    for (int x = 0; x < 40; x++)
      for (int y = 0; y < 30; y++)
        kep.setRGB(x, y, szin.getRGB());
    ImageIO.write(kep, "png", f);
    return f;
  }

  /** az előnézet közepének színe (0, ha nem rajzolt oda semmit) */
  static int kozep(FileChooserPreviewer elo) throws Exception {
    // A new ARGB image is fully transparent, so a centre the preview left untouched reads as 0.
    BufferedImage kep = new BufferedImage(elo.getWidth(), elo.getHeight(), BufferedImage.TYPE_INT_ARGB);
    // Painting runs on the event thread into the off-screen image rather than to the screen.
    SwingUtilities.invokeAndWait(() -> elo.paint(kep.getGraphics()));
    return kep.getRGB(elo.getWidth() / 2, elo.getHeight() / 2);
  }

  static void kattint(FileChooserPreviewer elo) throws Exception {
    // A single MOUSE_CLICKED at (5, 5) with the left button, dispatched straight to the component
    // so its mouse listeners run without real input.
    SwingUtilities.invokeAndWait(() -> elo.dispatchEvent(new MouseEvent(elo, MouseEvent.MOUSE_CLICKED,
        0, InputEvent.BUTTON1_MASK, 5, 5, 1, false)));
  }

  @Test
  public void rejtveValasztottEsUresKijeloles() throws Exception {
    File piros = kep(tmp.newFile("piros.png"), Color.red), kek = kep(tmp.newFile("kek.png"), Color.blue);
    // The chooser starts in the temporary folder that holds both images.
    JFileChooser chooser = new JFileChooser(tmp.getRoot());
    FileChooserPreviewer elo = new FileChooserPreviewer(chooser);
    JFrame frame = new JFrame();
    try {
      SwingUtilities.invokeAndWait(() -> {
        frame.add(elo);
        frame.setSize(200, 120);
        frame.setVisible(true);
        // The selection is set in the same task, after the frame is visible, so the previewer
        // already has a size when it is first painted.
        chooser.setSelectedFile(piros);
      });
      // Color.red.getRGB() carries full alpha, matching an opaque pixel read back from the ARGB
      // image.
      assertEquals(Color.red.getRGB(), kozep(elo));
      // elrejtve másik fájl kiválasztása, majd újra megjelenítés: a kék kép látszik
      kattint(elo);
      // The selection changes between the two clicks, so the second click must show the new file,
      // not the one selected before.
      SwingUtilities.invokeAndWait(() -> chooser.setSelectedFile(kek));
      kattint(elo);
      assertEquals(Color.blue.getRGB(), kozep(elo));
      // nincs kiválasztott fájl: nincs kép
      SwingUtilities.invokeAndWait(() -> chooser.setSelectedFile(null));
      // 0 is the transparent background, meaning nothing was drawn at the centre.
      assertEquals(0, kozep(elo));
    }
    finally {
      // Disposed on the event thread even when an assertion fails, so no frame outlives the test.
      SwingUtilities.invokeAndWait(() -> frame.dispose());
    }
  }
}
