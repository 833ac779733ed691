/*
 * Modal dialog that steps through find or replace by passing each button press on to the
 * search-options dialog given to it, whose kereses call reports whether another occurrence was
 * found. setUzemmod picks the mode, sets the title and label text and rebuilds the button row,
 * adding the skip button only in replace mode. When a step finds nothing, the dialog hides itself
 * and shows an error box naming the searched text. The screen position is kept in a static field,
 * so every instance reopens where the last one was hidden.
 */
package almevan;

import tellanex.Nyelv;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

public class SzoKeresesDialog extends JDialog implements ActionListener {
    /**
     * Mode values for uzemmod. Any other value leaves the title unchanged and shows only the next,
     * all, options and cancel buttons.
     */
    static int KERESES = 10;
    static int CSERE   = 11;

    JPanel pnAblak = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    JLabel lbSzoveg = new JLabel();
    JPanel pnGombok = new JPanel();
    JButton btKovetkezo = new JButton();
    JButton btTovabb = new JButton();
    JButton btBeallitasok = new JButton();
    JButton btMegsem = new JButton();
    JButton btOsszest = new JButton();
    /**
     * Shared by all instances: it is set when the first dialog is built and updated each time a
     * dialog hides, so megjelenit can restore it.
     */
    private static Point location = null;
    private SzoKeresesParametereiDialog szkpd;
    private int uzemmod   = KERESES;
    private String keres  = "";
    private Frame frame;

    public SzoKeresesDialog(Frame frame, SzoKeresesParametereiDialog szkpd) {
        super(frame, "", true);
        this.frame  = frame;
        this.szkpd  = szkpd;
        try
        {
            jbInit();
            pack();
            // Only the first dialog built is centred on the frame here; later instances are placed
            // from the stored location when megjelenit runs.
            if (location == null) {
                setLocationRelativeTo(frame);
                location = getLocation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public SzoKeresesDialog() {
        this(null, null);
    }

    void jbInit() throws Exception
    {
        setResizable(false);
        pnAblak.setLayout(borderLayout1);
        lbSzoveg.setHorizontalAlignment(SwingConstants.CENTER);
        lbSzoveg.setText("Szöveg");
        Nyelv.set(btKovetkezo, "SearchDialog.Next");
        Nyelv.set(btTovabb, "SearchDialog.Onwards");
        Nyelv.set(btBeallitasok, "SearchDialog.Options");
        Nyelv.set(btMegsem, "Cancel");
        Nyelv.set(btOsszest, "SearchDialog.All");
        getContentPane().add(pnAblak);
        pnAblak.add(lbSzoveg, BorderLayout.CENTER);
        pnAblak.add(pnGombok, BorderLayout.SOUTH);
        btBeallitasok.addActionListener(this);
        btKovetkezo.addActionListener(this);
        btTovabb.addActionListener(this);
        btMegsem.addActionListener(this);
        btOsszest.addActionListener(this);
        // Key events go to the focused button, not to processKeyEvent, so Escape is bound here.
        getRootPane().registerKeyboardAction(e -> eltuntet(),
                KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    public void setUzemmod(int uzemmod, String keres, String csere) {
        this.uzemmod = uzemmod;
        this.keres = keres;
        // The buttons are removed and added again so the row reads next, then skip in replace mode
        // only, then all, options and cancel.
        pnGombok.removeAll();
        pnGombok.add(btKovetkezo, null);
        if (uzemmod == KERESES) {
            setTitle(Nyelv.get("SearchDialog.FindTitle"));
            lbSzoveg.setText(Nyelv.get("SearchDialog.FindText", keres));
            Nyelv.set(btKovetkezo, "SearchDialog.Next");
        } else if (uzemmod == CSERE) {
            setTitle(Nyelv.get("SearchDialog.ReplaceTitle"));
            lbSzoveg.setText(Nyelv.get("SearchDialog.ReplaceText", keres, csere));
            Nyelv.set(btKovetkezo, "SearchDialog.Replace");
            pnGombok.add(btTovabb, null);
        }
        pnGombok.add(btOsszest, null);
        pnGombok.add(btBeallitasok, null);
        pnGombok.add(btMegsem, null);
        // Repacks because the new label and buttons change the size, then recentres on the frame;
        // megjelenit still moves the dialog to the stored location.
        pack();
        setLocationRelativeTo(frame);
    }
    
    public void eltuntet() {
        // Storing the position before hiding lets the next megjelenit, on this or any other
        // instance, reopen at the same spot.
        location = getLocation();
        setVisible(false);
    }
    
    public void megjelenit() {
        setLocation(location);
        setVisible(true);    
    }
    
    /**
     * One replace step calls kereses with the all flag off and the replace flag on. A false result
     * means no further occurrence, so the dialog hides and the replace-end message appears.
     */
    private void normalCsere() {
        if (!szkpd.kereses(false, true)) {
            eltuntet();
            // Nincs több előfordulás
            JOptionPane.showConfirmDialog(frame,
                                          Nyelv.get("SearchDialog.FindEndText", keres),
                                          Nyelv.get("SearchDialog.ReplaceEndTitle"),
                                          JOptionPane.DEFAULT_OPTION,
                                          JOptionPane.ERROR_MESSAGE);
        }
    }

    public void actionPerformed(ActionEvent ev) {
        Object src = ev.getSource();

        if (src == btMegsem) { // Megsem
            eltuntet();
        } else if (src == btBeallitasok) { // Keresés beállítások
            eltuntet();
            szkpd.setVisible(true);
        } else if (src == btKovetkezo) { // Következő (keresés, csere)
            if (uzemmod == KERESES) {
                // Következő keresés - megnézzük, hogy sikerül-e
                if (!szkpd.kereses(false, false)) {
                    eltuntet();
                    // A keresett szó nem található
                    JOptionPane.showConfirmDialog(frame,
                                                  Nyelv.get("SearchDialog.FindEndText", keres),
                                                  Nyelv.get("SearchDialog.FindEndTitle"),
                                                  JOptionPane.DEFAULT_OPTION,
                                                  JOptionPane.ERROR_MESSAGE);

                }
            } else if (uzemmod == CSERE) {
                // Csere - következő csere
                // Megnézzük, hogy az utolsó csere volt-e
                normalCsere();                   
            }
        } else if (src == btTovabb) { // Továbblépés csere nélkül
            // Skip differs from replace only in calling csereReset before running the same
            // normalCsere step.
            szkpd.csereReset();
            normalCsere();
        } else if (src == btOsszest) { // Összes (keresés, csere)
            // The dialog hides first. Then keresesReset runs, plus csereReset in replace mode,
            // before kereses runs with the all flag on. Its boolean result is ignored, so no end
            // message is shown.
            eltuntet();
            if (uzemmod == KERESES) {
                // Keresés az összes előfordulásra
                szkpd.keresesReset();
                szkpd.kereses(true, false);
            } else if (uzemmod == CSERE) {
                // A csere az összesre
                szkpd.keresesReset();
                szkpd.csereReset();
                szkpd.kereses(true, true);
            }
        }
    }

    protected void processKeyEvent(KeyEvent e) {
        super.processKeyEvent(e);
        // Escape handled on the dialog itself hides it, as the cancel button and the root-pane
        // binding also do.
        if (e.getID()==KeyEvent.KEY_PRESSED && e.getKeyCode()==KeyEvent.VK_ESCAPE) {
            eltuntet();
        }
    }
}
