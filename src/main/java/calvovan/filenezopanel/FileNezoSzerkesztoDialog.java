/*
 * Modal editor for one text file: showDialog loads the file into a JavaTextArea, blocks while the
 * dialog is visible, and returns whether Ok saved the text. Ok writes the text through
 * Mindenes.stringKonvertalasMenteskor and closes the dialog only if the write succeeded. Cancel
 * and the window's close box just hide it.
 */
package calvovan.filenezopanel;

import tellanex.Mindenes;
import tellanex.Nyelv;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import calvovan.szoveg.JavaTextArea;

/**
 *  A {@link calvovan.filenezopanel.FileNezoPanel FileNezoPanel} osztály segítségével
 *  szöveges fájlok feltöltésére, szerkesztésére lehet felhasználni.
 */
public class FileNezoSzerkesztoDialog extends JDialog implements ActionListener {
    JPanel panel = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel pnGombok = new JPanel();
    JButton btOk = new JButton();
    JButton btMegsem = new JButton();
    private JavaTextArea jtaSzoveg;
    private File file;

    /* Jelzi, hogy a dialógus melyik gombbal zárult: Ok - true, Mégse - false */
    private boolean ok = false;

    public FileNezoSzerkesztoDialog(Dialog dialog,Component komp,File file) {
        // Modal, so setVisible(true) in showDialog blocks until the dialog is hidden.
        super(dialog,Nyelv.get("FileViewEditDialog.Title",file == null ? "" : file.getPath()),true);
        this.file = file;
        try {
            jbInit();
            // When a component is given, the dialog covers it by taking its screen location and
            // size.
            if (komp != null) {
                setLocation(komp.getLocationOnScreen());
                setSize(komp.getSize());
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    public FileNezoSzerkesztoDialog() {
        this(null,null,null);
    }

    void jbInit() throws Exception {
        panel.setLayout(borderLayout1);
        jtaSzoveg = new JavaTextArea(null,file == null ? "" : file.getPath());
        jtaSzoveg.setStatuszLatszik(false);
        jtaSzoveg.setOldalSzelessegMegmutathato(false);
        jtaSzoveg.setFelpattanoMenu(false);
        Nyelv.set(btOk,"Ok");
        Nyelv.set(btMegsem,"Cancel");

        this.getContentPane().add(panel);
        panel.add(pnGombok, BorderLayout.SOUTH);
        pnGombok.add(btOk, null);
        pnGombok.add(btMegsem, null);
        panel.add(jtaSzoveg, BorderLayout.CENTER);

        btOk.addActionListener(this);
        btMegsem.addActionListener(this);
    }

    public boolean showDialog() {
        betoltes();
        setVisible(true);
        // The flag is read only after the modal dialog has closed; it is true only when Ok saved
        // the file.
        return ok;
    }

    private void betoltes() {
        // The buffer is sized by available(), and the bytes are decoded with the default charset
        // and converted by Mindenes.stringKonvertalas. A read failure is ignored and leaves the
        // editor text as it was.
        try (BufferedInputStream bs = new BufferedInputStream(new FileInputStream(file))) {
            byte[] b = new byte[bs.available()];
            bs.read(b,0,b.length);
            jtaSzoveg.setText(Mindenes.stringKonvertalas(new String(b),false));
            jtaSzoveg.ujraRajzolas(true);                // mehet a kijelölés
        } catch (IOException e) {}
    }

    /** @return false, ha az írás nem sikerült; ezt hibaüzenet jelzi */
    private boolean kimentes() {
        // Text is encoded with the platform default charset.
        byte[] puffer = Mindenes.stringKonvertalasMenteskor(jtaSzoveg.getText()).getBytes();
        // Overwrites the whole file with the buffer; try-with-resources closes the stream.
        try (FilterOutputStream kimenet = new BufferedOutputStream(new FileOutputStream(file))) {
            kimenet.write(puffer);
        } catch (IOException e) {
            JOptionPane.showMessageDialog(this, Nyelv.get("TellaNex.ErrorSave", file.getPath()),
                    getTitle(), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return true;
    }

    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();

        if (source == btOk) {
            // Ha a mentés nem sikerült, a dialógus nyitva marad, így a módosítás nem vész el.
            ok = kimentes();
            if (ok) {
                setVisible(false);
            }
        } else if (source == btMegsem) {
            // Cancel leaves ok unchanged, so after a failed Ok it still reads false.
            setVisible(false);
        }
    }

    protected void processWindowEvent(WindowEvent e) {
        // Focus goes to the editor once the window opens.
        if (e.getID() == WindowEvent.WINDOW_OPENED) {
            jtaSzoveg.requestFocus();
        } else if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            setVisible(false);
        }
    }
}
