/*
 * Lists the files of one directory whose names match an extension, below a first empty entry, and
 * shows the selected file read-only in a JavaTextArea. Each selection change reloads that preview
 * through beolvasas and setMinta, which may put a name from an enclosing UjFileDialog into the
 * text before showing it. The three buttons create a file, edit the selected file in a modal
 * FileNezoSzerkesztoDialog, or delete it, and then relist the directory or reload the preview. A
 * double click or Enter on the list sends an event to the listener set with
 * setKivalasztasActionListener. The constructor fills the list before it builds the layout, and
 * init selects the first entry and focuses the list.
 */
package calvovan.filenezopanel;

import eltetra.UjFileDialog;

import tellanex.Beallitasok;
import tellanex.TellaNex;
import tellanex.Mindenes;
import tellanex.Nyelv;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import calvovan.szoveg.JavaTextArea;

public class FileNezoPanel extends JPanel implements MouseListener,KeyListener,
ListSelectionListener,ActionListener {
    BorderLayout borderLayout = new BorderLayout();
    JLabel lbUtvonal = new JLabel();
    /**
     * Directory name appended to Beallitasok.getBeallitasokUtvonala(); listing, creating and full
     * file paths are all built from it.
     */
    String konyvtar;
    /**
     * Unchanged text of the current selection; csere always rebuilds the preview from it, so
     * repeated substitutions never stack.
     */
    String eredetiMinta = "";
    JavaTextArea jtaMinta = new JavaTextArea(null,"");
    DefaultListModel lFileModel = new DefaultListModel();
    ActionListener al = null;             //Dupla klikkelésre, vagy Enter lenyomására

    JPanel pnLista = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    JList lFile = new JList();
    JScrollPane spLista = new JScrollPane();
    JPanel pnGombok = new JPanel();
    JButton btUj = new JButton();
    JButton btSzerkeszt = new JButton();
    JButton btTorol = new JButton();
    FlowLayout flowLayout1 = new FlowLayout();
    /**
     * Compared against lower-cased file names both in FileSzuro and in ujFile, so it matches only
     * when it is given in lower case.
     */
    private String kiterjesztes;
    /**
     * Parent of the editor dialog; when it is an UjFileDialog, its name field drives the
     * substitution in setMinta.
     */
    private Dialog dialog;

    public FileNezoPanel() {
        this(null,null,null);
    }

    /**
     * Fills the list model before jbInit attaches it to the list; listKonyvtar first creates the
     * directory if it is missing.
     */
    public FileNezoPanel(Dialog dialog,String konyvtar,String kiterjesztes) {
        this.dialog = dialog;
        this.konyvtar = konyvtar;
        this.kiterjesztes = kiterjesztes;

        this.setPreferredSize(new Dimension(500,250));
        listKonyvtar();
        try {
            jbInit();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    void jbInit() throws Exception {
        lbUtvonal.setText(new File(Beallitasok.getBeallitasokUtvonala(),konyvtar).getAbsolutePath() + Nyelv.get("FileViewPanel.Empty"));
        this.setLayout(borderLayout);
        // The preview is read-only; editing goes through FileNezoSzerkesztoDialog.
        jtaMinta.setSzerkesztheto(false);
        jtaMinta.setStatuszLatszik(false);
        jtaMinta.setOldalSzelessegMegmutathato(false);
        jtaMinta.setFelpattanoMenu(false);
        lFile.setModel(lFileModel);
        lFile.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        pnLista.setLayout(borderLayout1);
        btUj.setIcon(TellaNex.iFileNew);
        btSzerkeszt.setIcon(TellaNex.iFileSzerkeszt);
        btTorol.setIcon(TellaNex.iFileDelete);
        Insets margo = new Insets(0,0,0,0);
        btUj.setMargin(margo);
        btSzerkeszt.setMargin(margo);
        btTorol.setMargin(margo);
        // The buttons don't take focus when clicked, so the list keeps keyboard focus and Enter
        // still reaches keyPressed.
        btUj.setRequestFocusEnabled(false);
        btSzerkeszt.setRequestFocusEnabled(false);
        btTorol.setRequestFocusEnabled(false);
        btUj.setToolTipText(Nyelv.get("FileViewPanel.New"));
        btSzerkeszt.setToolTipText(Nyelv.get("FileViewPanel.Edit"));
        btTorol.setToolTipText(Nyelv.get("FileViewPanel.Delete"));
        pnGombok.setLayout(flowLayout1);
        flowLayout1.setAlignment(FlowLayout.LEFT);
        flowLayout1.setHgap(1);
        flowLayout1.setVgap(1);

        this.add(lbUtvonal,BorderLayout.NORTH);
        this.add(jtaMinta,BorderLayout.CENTER);
        this.add(pnLista,BorderLayout.WEST);
        pnLista.add(pnGombok,BorderLayout.NORTH);
        spLista.getViewport().add(lFile, null);
        pnLista.add(spLista,BorderLayout.CENTER);
        pnGombok.add(btUj, null);
        pnGombok.add(btSzerkeszt, null);
        pnGombok.add(btTorol, null);

        // Index 0 is the empty entry, so edit and delete start disabled; the New button is never
        // disabled.
        setButtonEnabled(false);

        lFile.addMouseListener(this);
        lFile.addKeyListener(this);
        lFile.addListSelectionListener(this);
        btUj.addActionListener(this);
        btSzerkeszt.addActionListener(this);
        btTorol.addActionListener(this);
    }

    /** A konyvtárban található, a kiterjesztésnek megfelelő fájlok nevét listázza ki a listába.
     */
    private void listKonyvtar() {
        // Entry 0 is always the FileViewPanel.Empty text, and file names start at index 1, sorted
        // in File path order.
        lFileModel.removeAllElements();
        lFileModel.addElement(Nyelv.get("FileViewPanel.Empty"));
        File d = new File(Beallitasok.getBeallitasokUtvonala() + konyvtar);
        // Creates the directory on first use; the exists and isDirectory test below skips the
        // listing if it still is not a directory.
        if (!d.exists())
            d.mkdir();
        if (d.exists() && d.isDirectory()) {
            File[] files = d.listFiles(new FileSzuro(kiterjesztes));
            Arrays.sort(files);
            for (int i=0;i<files.length;i++) {
                lFileModel.addElement(files[i].getName());
            }
        }
    }

    public void init() {
        // If this changes the selection, valueChanged shows an empty sample and disables edit and
        // delete.
        lFile.setSelectedIndex(0);
        lFile.requestFocus();
    }

    /** A <B>setKivalasztasActionListener()</B> metódussal definiálhatjuk, hogy
     *  milyen ActionListenert hajtson végre, ha az lista Enter-rel vagy dupla klikkeléssel
     *  került kiválsztásra.
     *  @param al a megadott ActionEventListener
     */
    public void setKivalasztasActionListener(ActionListener al) {
        this.al = al;
    }

    private void kivalasztasAction() {
        // Does nothing unless a listener was set; the event's source is this panel and its command
        // is empty.
        if (al != null)
            al.actionPerformed(new ActionEvent(this,ActionEvent.ACTION_PERFORMED,""));
    }

    public JList getFileList() {
        return lFile;
    }

    public String getMinta() {
        // Returns the text as shown, which after csere may differ from the loaded original.
        return jtaMinta.getText();
    }

    /**
     *  Az aktuális, eredeti mintát állítja be.
     *  @param utvonal az eredeti minta utvonala, ahonnan betöltötték
     *  @param eredetiMinta az eredeti minta
     */
    public void setMinta(String utvonal,String eredetiMinta) {
        this.eredetiMinta = eredetiMinta;
        lbUtvonal.setText(utvonal);
        jtaMinta.setFileUtvonal(utvonal);
        // If an UjFileDialog holds a non-empty name, every UjFileDialog.NEV in the text is
        // replaced by that name without its extension; otherwise the original text is shown
        // unchanged.
        if ((dialog instanceof UjFileDialog) &&
            !(((UjFileDialog)dialog).getNevText().equals("")))
        {
            csere(UjFileDialog.NEV,((UjFileDialog)dialog).getFileNameNotExt());
        } else {
            jtaMinta.setText(eredetiMinta);
            jtaMinta.ujraRajzolas(true);                   //mehet a kijelölés
        }
        jtaMinta.setKurzorPozicio(0);
    }

    /** A paraméterként kapott <B>regi</B> szöveget lecserèli <B>uj</B>-ra.
     */
    public void csere(String regi,String uj) {
        // An empty replacement shows the original text with its markers left in.
        if (uj.equals("")) {
            jtaMinta.setText(eredetiMinta);
            jtaMinta.ujraRajzolas(true);                   //mehet a kijelölés
            return;
        }
        StringBuffer sb = new StringBuffer();
        int p;
        int i=0;
        // Appends the text before each non-overlapping match plus the replacement, then resumes
        // after the match. Example: original axybxy, regi xy, uj Q: the match at 1 appends a and
        // Q, p=i=3; the match at 4 appends b and Q, p=i=6; there is no further match, so the empty
        // tail is appended, giving aQbQ.
        for (p=0;(p=eredetiMinta.indexOf(regi,p))!=-1;) {
            sb.append(eredetiMinta.substring(i,p));
            sb.append(uj);
            p += regi.length();
            i = p;
        }
        sb.append(eredetiMinta.substring(i));
        jtaMinta.setText(sb.toString());
        jtaMinta.ujraRajzolas(true);                   //mehet a kijelölés
    }

    private String getTeljesUtvonal() {
        // Joins the base path, konyvtar, a separator and the selected list text; at index 0 that
        // text is the empty entry, so beolvasas checks index 0 and edit and delete are disabled
        // there.
        StringBuffer sb = new StringBuffer(String.valueOf(Beallitasok.getBeallitasokUtvonala()));
        sb.append(konyvtar);
        sb.append(File.separatorChar);
        sb.append(lFile.getSelectedValue());
        return sb.toString();
    }

    private void beolvasas() {
        File file = new File(getTeljesUtvonal());
        // The empty entry gives an empty sample, and the label shows the directory path followed
        // by the FileViewPanel.Empty text.
        if (lFile.getSelectedIndex() == 0) {
            setMinta(new File(Beallitasok.getBeallitasokUtvonala(),konyvtar).getAbsolutePath() +
                     Nyelv.get("FileViewPanel.Empty"),"");
        } else {
            try (BufferedInputStream bs = new BufferedInputStream(new FileInputStream(file))) {
                // The buffer is sized by available(); the bytes are decoded with the default
                // charset and passed through Mindenes.stringKonvertalas before display.
                byte[] b = new byte[bs.available()];
                bs.read(b,0,b.length);
                setMinta(file.getAbsolutePath(), Mindenes.stringKonvertalas(new String(b),false));
            } catch (IOException e) {
                setMinta(file.getAbsolutePath()+Nyelv.get("FileViewPanel.Empty"),"");
            }
        }
    }

    private void ujFile() {
        String ujNev = JOptionPane.showInputDialog(this,Nyelv.get("FileViewPanel.NewText"),
        Nyelv.get("FileViewPanel.NewTitle"),JOptionPane.QUESTION_MESSAGE);
        if (ujNev != null && !ujNev.equals("")) {
            // Adds the extension when it is missing. With kiterjesztes .txt, the name notes
            // becomes notes.txt, while Notes.TXT matches after lower-casing and is kept as typed.
            if (!ujNev.toLowerCase().endsWith(kiterjesztes)) {
                ujNev += kiterjesztes;
            }
            File uj = new File(Beallitasok.getBeallitasokUtvonala()+konyvtar,ujNev);
            // An existing name is reported, and nothing is created.
            if (uj.exists()) {
                JOptionPane.showConfirmDialog(this,Nyelv.get("FileViewPanel.WarningNewText",ujNev,uj.getPath()),
                        Nyelv.get("FileViewPanel.WarningNewTitle"),JOptionPane.DEFAULT_OPTION,JOptionPane.ERROR_MESSAGE);
            } else {
                boolean jo;
                try {
                    jo = uj.createNewFile();
                } catch (IOException e) {
                    jo = false;
                }
                if (jo) {
                    // Relisting adds the new name to the model; selecting it scrolls to it and
                    // fires valueChanged, which loads the empty file and enables the buttons.
                    listKonyvtar();
                    lFile.setSelectedValue(ujNev, true);
                } else {
                    JOptionPane.showConfirmDialog(this,Nyelv.get("FileViewPanel.ErrorNewText"),
                            Nyelv.get("FileViewPanel.ErrorNewTitle"),JOptionPane.DEFAULT_OPTION,JOptionPane.ERROR_MESSAGE);
                }
            }
        }
    }

    private void fileSzerkesztes() {
        // The editor is placed over the preview; the preview is reloaded from disk only after a
        // successful save.
        FileNezoSzerkesztoDialog szerkesztoDialog = new FileNezoSzerkesztoDialog(dialog,jtaMinta,new File(getTeljesUtvonal()));
        if (szerkesztoDialog.showDialog()) {
            beolvasas();
        }
    }

    private void fileTorles() {
        File f = new File(getTeljesUtvonal());
        String[] aValaszok = {Nyelv.get("Yes"),Nyelv.get("Cancel")};
        int iValasz = JOptionPane.showOptionDialog(this,Nyelv.get("FileViewPanel.WarningDeleteText",f.getPath()),
            Nyelv.get("FileViewPanel.WarningDeleteTitle",lFile.getSelectedValue()),JOptionPane.DEFAULT_OPTION,JOptionPane.QUESTION_MESSAGE,
            null,aValaszok,aValaszok[0]);
        // YES_OPTION is 0, the index of the first choice in aValaszok.
        if (iValasz == JOptionPane.YES_OPTION) {
            try {
                f.delete();
            } catch (Exception e) {}
            // Keeps the same position after relisting, moved back to the new last index if needed.
            // Deleting the last of three files (index 3, size 4) leaves size 3, so index 2 is
            // selected; otherwise the next file moves into that index.
            int indx = lFile.getSelectedIndex();
            listKonyvtar();
            if (indx>=lFileModel.getSize()) {
                indx = lFileModel.getSize()-1;
            }
            lFile.setSelectedIndex(indx);
        }
    }

    /**
     * Only edit and delete depend on the selection.
     */
    private void setButtonEnabled(boolean enabled) {
        btSzerkeszt.setEnabled(enabled);
        btTorol.setEnabled(enabled);
    }

    /* A MouseListener interfész metódusai */
    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    public void mousePressed(MouseEvent e) {
    }

    public void mouseReleased(MouseEvent e) {
        // Exact equality means the left button with no modifier keys; the second release of a
        // double click triggers the selection action.
        if ((e.getModifiers() == MouseEvent.BUTTON1_MASK) && e.getClickCount()>=2) {
            kivalasztasAction();
        }
    }

    public void mouseClicked(MouseEvent e) {
    }

    /* A KeyListener interfész metódusai */
    public void keyReleased(KeyEvent e) {
    }

    public void keyPressed(KeyEvent e) {
        // Enter on the list triggers the same action as a double click.
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            kivalasztasAction();
        }
    }

    public void keyTyped(KeyEvent e) {
    }

    /* A ListSelectionListener Intarfész metódusa */
    public void valueChanged(ListSelectionEvent e) {
        // Each selection change reloads the preview; the buttons are enabled for any index other
        // than the empty entry at 0.
        if (e.getSource() == lFile) {
            beolvasas();
            setButtonEnabled(lFile.getSelectedIndex() != 0);
        }
    }

    /* Az ActionListener Interfész metódusai */
    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();

        // Routes each button to its own handler.
        if (source == btUj) {
            ujFile();
        } else if (source == btSzerkeszt) {
            fileSzerkesztes();
        } else if (source == btTorol) {
            fileTorles();
        }
    }
}
