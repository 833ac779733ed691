/*
 * Drives the settings dialog the way a user would. It opens the dialog through the main window's
 * menu item, edits fields on the event thread, and answers nested modal windows such as the colour
 * chooser and error messages with a Swing Timer that finds them by title. After the dialog closes,
 * the results are checked against Beallitasok, the editor classes, the menu bar and the saved
 * properties file. @Before and @After save and restore the tab size, background colour,
 * kilepeskorMent and menuSorAlt, then call beallitasokAtadasa. All waiting is done by polling with
 * a ten-second limit.
 */
package eltetra.beallitasok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import calvovan.szoveg.JavaText;
import calvovan.szoveg.JavaTextArea;
import calvovan.szoveg.TextErtelmezo;
import tellanex.AblakTeszt;
import tellanex.Beallitasok;
import tellanex.Nyelv;

public class BeallitasokDialogTest extends AblakTeszt {
    /**
     * volatile because it is set inside callables and timer code and read by the test thread.
     */
    private volatile BeallitasokDialog dialog;
    // A timer által bezárt ablak üzenete.
    private volatile String uzenet;

    private int regiTabulator;
    private Color regiHatter;
    private boolean regiKilepeskorMent;
    private boolean regiMenuSorAlt;

    @Before
    public void mentes() {
        regiTabulator = Beallitasok.tabulator;
        regiHatter = Beallitasok.hatterColor;
        regiKilepeskorMent = Beallitasok.kilepeskorMent;
        regiMenuSorAlt = Beallitasok.menuSorAlt;
    }

    @After
    public void visszaallitas() throws Exception {
        // The dialog is only hidden, on the event thread, so its modal call returns.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                if (dialog != null)
                    dialog.setVisible(false);
            }
        });
        Beallitasok.tabulator = regiTabulator;
        Beallitasok.hatterColor = regiHatter;
        Beallitasok.kilepeskorMent = regiKilepeskorMent;
        Beallitasok.menuSorAlt = regiMenuSorAlt;
        Beallitasok.beallitasokAtadasa();
    }

    private void edt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    /**
     * Calls the condition every 50 ms until it returns Boolean.TRUE; false or null keep it
     * waiting. After ten seconds the assertion fails, naming what did not happen.
     */
    private void varakozas(String mire, java.util.concurrent.Callable feltetel) throws Exception {
        long vege = System.currentTimeMillis() + 10000;
        while (!Boolean.TRUE.equals(feltetel.call())) {
            assertTrue("nem történt meg: " + mire, System.currentTimeMillis() < vege);
            Thread.sleep(50);
        }
    }

    /** Megnyitja a dialógust a főablak Beállítások... menüpontjával, a modális hívás az eseménysoron fut. */
    private void dialogNyitas() throws Exception {
        // Cleared so that a dialog left from an earlier test is not taken for the new one.
        dialog = null;
        // Found by action command rather than caption, so the lookup does not depend on the loaded
        // language.
        final javax.swing.JMenuItem menuPont = menuPont(tellaNex.getJMenuBar(), "Options.Options");
        kattintas(menuPont);
        varakozas("a dialógus látszik", new java.util.concurrent.Callable() {
            public Object call() {
                Window[] ablakok = Window.getWindows();
                for (int i = 0; i < ablakok.length; i++)
                    if (ablakok[i] instanceof BeallitasokDialog && ablakok[i].isShowing())
                        dialog = (BeallitasokDialog) ablakok[i];
                return Boolean.valueOf(dialog != null);
            }
        });
    }

    /** A főablak menüpontja a kulcsa (action command) szerint. */
    private static javax.swing.JMenuItem menuPont(javax.swing.MenuElement e, String kulcs) {
        // Depth-first over menu elements; a JMenu's sub-element is its popup, so items inside
        // menus are reached too.
        javax.swing.MenuElement[] elemek = e.getSubElements();
        for (int i = 0; i < elemek.length; i++) {
            if (elemek[i] instanceof javax.swing.JMenuItem
                    && kulcs.equals(((javax.swing.JMenuItem) elemek[i]).getActionCommand()))
                return (javax.swing.JMenuItem) elemek[i];
            javax.swing.JMenuItem talalt = menuPont(elemek[i], kulcs);
            if (talalt != null)
                return talalt;
        }
        return null;
    }

    /** Megvárja, hogy a dialógus bezáruljon, és a főablak menüpontjának kezelése lefusson. */
    private void bezarulas() throws Exception {
        // dialog must already be set by dialogNyitas.
        varakozas("a dialógus bezárult", new java.util.concurrent.Callable() {
            public Object call() {
                return Boolean.valueOf(!dialog.isShowing());
            }
        });
        // The empty task waits until everything queued on the event thread before it has run,
        // including the rest of the menu handler after the modal dialog returns.
        edt(new Runnable() {
            public void run() {
            }
        });
    }

    private void kattintas(final javax.swing.AbstractButton gomb) {
        // invokeLater keeps the test thread free when the click opens a modal window.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                gomb.doClick();
            }
        });
    }

    /** Timer: megkeresi a címével adott modális ablakot, átadja a feladatnak, és leáll. */
    private void ablakKezelo(final String cim, final AblakFeladat feladat) {
        // Fires every 100 ms on the event thread, so it still runs while a modal dialog is open.
        // It stops itself before calling the task, so the task runs once for the first showing
        // JDialog with that title.
        final Timer timer = new Timer(100, null);
        timer.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Window[] ablakok = Window.getWindows();
                for (int i = 0; i < ablakok.length; i++) {
                    if (ablakok[i].isShowing() && ablakok[i] instanceof JDialog
                            && cim.equals(((JDialog) ablakok[i]).getTitle())) {
                        timer.stop();
                        feladat.vegrehajt((JDialog) ablakok[i]);
                        return;
                    }
                }
            }
        });
        timer.start();
    }

    private interface AblakFeladat {
        void vegrehajt(JDialog ablak);
    }

    /**
     * Returns the first component, depth first, that is an instance of the class, or null if there
     * is none.
     */
    private static Component keres(Container c, Class osztaly) {
        for (int i = 0; i < c.getComponentCount(); i++) {
            Component k = c.getComponent(i);
            if (osztaly.isInstance(k))
                return k;
            if (k instanceof Container) {
                Component talalt = keres((Container) k, osztaly);
                if (talalt != null)
                    return talalt;
            }
        }
        return null;
    }

    private static File beallitasokFajl() throws Exception {
        // Takes the first .properties file in the settings folder whose text contains TABULATOR=.
        // It returns null if the folder is missing or no file matches.
        File[] fajlok = new File(Beallitasok.getBeallitasokUtvonala()).listFiles();
        for (int i = 0; fajlok != null && i < fajlok.length; i++) {
            if (fajlok[i].getName().endsWith(".properties")
                    && new String(Files.readAllBytes(fajlok[i].toPath())).contains("TABULATOR="))
                return fajlok[i];
        }
        return null;
    }

    /**
     * Tabulátor, háttérszín és Alt gyorsbillentyűk a főablakból nyitott dialóguson át, Ok: a nyitott
     * szerkesztő, a főmenü és a mentett beállítás is változik.
     */
    @Test
    public void tabulatorEsSzinOkUtan() throws Exception {
        // A real source file opened in the editor gives a live editor whose painting can be
        // checked afterwards.
        File forras = File.createTempFile("Minta", ".java");
        forras.deleteOnExit();
        FileWriter fw = new FileWriter(forras);
        fw.write("public class Minta {\n  int i = 2;\n}\n");
        fw.close();
        final String utvonal = forras.getAbsolutePath();
        edt(new Runnable() {
            public void run() {
                tellaNex.fileMegnyit(utvonal, 0);
            }
        });
        final JavaTextArea szerkeszto = (JavaTextArea) tellaNex.getAktualisFile();
        assertNotNull(szerkeszto);

        // Always differs from the current value: 5, or 6 when the current value is already 5.
        final int ujTabulator = Beallitasok.tabulator == 5 ? 6 : 5;
        final Color ujSzin = new Color(10, 200, 30);
        dialogNyitas();
        edt(new Runnable() {
            public void run() {
                dialog.tfTabulator.setText(String.valueOf(ujTabulator));
                // Azonnal mentsen, ne csak kilépéskor.
                dialog.cbKilepeskorMent.setSelected(false);
                // With the background element selected, the colour button edits the background
                // colour.
                dialog.lsElemek.setSelectedValue(dialog.keHatter, true);
                // Az Alt gyorsbillentyűk átváltása a főmenüre is hat.
                dialog.cbMenuSorAlt.setSelected(!regiMenuSorAlt);
            }
        });
        // Registered before the colour button is clicked because the chooser is modal. After the
        // colour is set, the chooser's default button accepts it.
        ablakKezelo(Nyelv.get("OptionsDialog.ColorChooser"), new AblakFeladat() {
            public void vegrehajt(JDialog ablak) {
                ((JColorChooser) keres(ablak.getContentPane(), JColorChooser.class)).setColor(ujSzin);
                ablak.getRootPane().getDefaultButton().doClick();
            }
        });
        kattintas(dialog.btSzin);
        // The click was queued with invokeLater, so the test waits for the button to show the new
        // colour.
        varakozas("a szín gomb az új színt mutatja", new java.util.concurrent.Callable() {
            public Object call() {
                return Boolean.valueOf(ujSzin.equals(dialog.btSzin.getBackground()));
            }
        });
        kattintas(dialog.btOk);
        bezarulas();

        assertEquals(ujTabulator, Beallitasok.tabulator);
        assertEquals(ujTabulator, JavaText.getTabMeret());
        assertEquals(ujSzin, TextErtelmezo.hatterColor);
        // The first menu has a mnemonic exactly when Alt shortcuts are on.
        assertEquals(!regiMenuSorAlt, tellaNex.getJMenuBar().getMenu(0).getMnemonic() != 0);
        // A nyitott szerkesztő az új háttérszínnel rajzol.
        final JavaText jt = szerkeszto.getJavaText();
        // The image matches the editor's size. The sample source is short, so the pixel three in
        // from the bottom-right corner shows only background.
        final BufferedImage kep = new BufferedImage(jt.getWidth(), jt.getHeight(), BufferedImage.TYPE_INT_RGB);
        edt(new Runnable() {
            public void run() {
                jt.paint(kep.getGraphics());
            }
        });
        assertEquals(ujSzin.getRGB(), kep.getRGB(kep.getWidth() - 3, kep.getHeight() - 3));

        File fajl = beallitasokFajl();
        assertNotNull(fajl);
        String tartalom = new String(Files.readAllBytes(fajl.toPath()));
        assertTrue(tartalom.contains("TABULATOR=" + ujTabulator));
        // The colour is stored as (r,g,b).
        assertTrue(tartalom.contains("HATTERSZIN=(10,200,30)"));

        // A mentett fájl is a régi értékeket kapja vissza.
        Beallitasok.tabulator = regiTabulator;
        Beallitasok.hatterColor = regiHatter;
        Beallitasok.menuSorAlt = regiMenuSorAlt;
        Beallitasok.kimentes();
    }

    /**
     * Tartományon kívüli tabulátor, majd hibás margó: hibaüzenet, az ablak nyitva marad, a régi érték
     * visszakerül a mezőbe és a beállításokban; Mégsem után false.
     */
    @Test
    public void hibasTabulatorEsMargo() throws Exception {
        final int regiMargo = Beallitasok.margo;
        dialogNyitas();
        edt(new Runnable() {
            public void run() {
                // 17 lies outside the tab range 2 to 16 given in the expected message, and "x" is
                // not a number.
                dialog.tfTabulator.setText("17");
                dialog.tfMargo.setText("x");
            }
        });
        // Stores the option pane's message, then disposes the window so its modal call returns.
        AblakFeladat bezaro = new AblakFeladat() {
            public void vegrehajt(JDialog ablak) {
                uzenet = String.valueOf(((JOptionPane) keres(ablak.getContentPane(), JOptionPane.class)).getMessage());
                ablak.dispose();
            }
        };
        // Cleared before each round, so the wait sees only this round's message.
        uzenet = null;
        ablakKezelo(Nyelv.get("OptionsDialog.ErrorTabTitle"), bezaro);
        kattintas(dialog.btOk);
        varakozas("a tabulátor hibaüzenete bezárult", new java.util.concurrent.Callable() {
            public Object call() {
                return Boolean.valueOf(uzenet != null);
            }
        });
        assertEquals(Nyelv.get("OptionsDialog.ErrorTabText", "2", "16"), uzenet);
        // The pause lets the dialog close if it wrongly would, so the isShowing check that follows
        // means something.
        Thread.sleep(200);
        assertTrue(dialog.isShowing());
        // The bad value is replaced with the old one, and the tab holding the field is brought to
        // the front.
        assertEquals(String.valueOf(regiTabulator), dialog.tfTabulator.getText());
        assertSame(dialog.pnSzerkeszto, dialog.tpFulek.getSelectedComponent());

        // The tab field now holds a valid value, so the second Ok stops at the margin, whose range
        // is 2 to 1000.
        uzenet = null;
        ablakKezelo(Nyelv.get("OptionsDialog.ErrorWidthTitle"), bezaro);
        kattintas(dialog.btOk);
        varakozas("a margó hibaüzenete bezárult", new java.util.concurrent.Callable() {
            public Object call() {
                return Boolean.valueOf(uzenet != null);
            }
        });
        assertEquals(Nyelv.get("OptionsDialog.ErrorWidthText", "2", "1000"), uzenet);
        Thread.sleep(200);
        assertTrue(dialog.isShowing());
        assertEquals(String.valueOf(regiMargo), dialog.tfMargo.getText());
        assertSame(dialog.pnKepernyo, dialog.tpFulek.getSelectedComponent());

        kattintas(dialog.btMegsem);
        bezarulas();
        assertEquals(regiTabulator, Beallitasok.tabulator);
        assertEquals(regiTabulator, JavaText.getTabMeret());
        assertEquals(regiMargo, Beallitasok.margo);
    }

    /**
     * Alap: minden mező és színelem az alap* értéket kapja (a stílus csak a karakter elemeknél számít);
     * Jelenlegi: a megnyitáskori értékek jönnek vissza.
     */
    @Test
    public void alapEsJelenlegiErtekek() throws Exception {
        final Color regiKulcsSzo = Beallitasok.kulcsSzoColor;
        final boolean regiKulcsSzoKover = Beallitasok.kulcsSzoBetuKover;
        // These values differ from the defaults, so the default and current-value buttons give
        // results that can be told apart.
        Beallitasok.tabulator = Beallitasok.alapTabulator + 3;
        Beallitasok.kulcsSzoColor = Color.orange;
        Beallitasok.kulcsSzoBetuKover = !Beallitasok.alapKulcsSzoBetuKover;
        try {
            dialogNyitas();
            edt(new Runnable() {
                public void run() {
                    // Clicked with invokeAndWait because these buttons open no modal window.
                    dialog.btAlap.doClick();
                }
            });
            assertEquals(String.valueOf(Beallitasok.alapTabulator), dialog.tfTabulator.getText());
            assertEquals(Beallitasok.alapKulcsSzoColor, dialog.keKulcsSzo.getColor());
            assertEquals(Beallitasok.alapKulcsSzoBetuKover, dialog.keKulcsSzo.isKover());
            assertEquals(Beallitasok.alapHatterColor, dialog.keHatter.getColor());

            edt(new Runnable() {
                public void run() {
                    dialog.btReset.doClick();
                }
            });
            assertEquals(String.valueOf(Beallitasok.tabulator), dialog.tfTabulator.getText());
            assertEquals(Color.orange, dialog.keKulcsSzo.getColor());
            assertEquals(Beallitasok.kulcsSzoBetuKover, dialog.keKulcsSzo.isKover());
        } finally {
            Beallitasok.kulcsSzoColor = regiKulcsSzo;
            Beallitasok.kulcsSzoBetuKover = regiKulcsSzoKover;
        }
    }

    /** Nyelvi beállítások: Ok kijelölt nyelv nélkül bezár, a beállított nyelv marad. */
    @Test
    public void nyelvDialogOkKijelolesNelkul() throws Exception {
        final String nyelviFile = Beallitasok.nyelviFile;
        final NyelvDialog[] nyelv = new NyelvDialog[1];
        final boolean[] valtozott = {true};
        // showNyelvDialog blocks until the dialog closes, so it runs through invokeLater.
        // valtozott starts as true, so assertFalse proves the call really returned false.
        edt(() -> nyelv[0] = new NyelvDialog(tellaNex));
        SwingUtilities.invokeLater(() -> valtozott[0] = nyelv[0].showNyelvDialog());
        varakozas("a nyelv dialógus látszik", () -> nyelv[0].isShowing());
        try {
            edt(() -> {
                nyelv[0].lsNyelvek.clearSelection();
                nyelv[0].btOk.doClick();
            });
            varakozas("a nyelv dialógus bezárult", () -> !nyelv[0].isShowing());
            // Waits for the invokeLater task itself, which stores the result after the dialog has
            // already stopped showing.
            edt(() -> {});
            assertFalse(valtozott[0]);
            assertEquals(nyelviFile, Beallitasok.nyelviFile);
        } finally {
            edt(() -> nyelv[0].dispose());
        }
    }
}
