/*
 * Shows one directory as a flat Swing list and lets the user walk it. listUtvonal rebuilds the
 * model as one ".." entry, then the sorted subdirectories, then the sorted files, then every drive
 * from FilePanel.meghajtok, and every index decision below depends on that layout. konyvtarak and
 * fajlok hold the last listing and map rows back to files, while utvonal holds the shown
 * directory. Keys, double clicks and selection changes branch on the row range to go up, enter a
 * folder, open a file or switch drive. The static meghajtokUtvonala remembers the last directory
 * per drive and is shared by every instance.
 */
package calvovan.filepanel;

import tellanex.Beallitasok;
import tellanex.Nyelv;

import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Arrays;

import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListSelectionModel;
import javax.swing.ToolTipManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 *
 * The single part list
 *
 */
public class FileLista extends JList
        implements ListSelectionListener,
                           FilePanelMegjelenito {

    /**
     * File panel, amibe beépítésre került
     */
    private FilePanel filePanel;
    /**
     * Fájl lista, ebben vannak a konyvtar nélküli elemek
     */
    private File[] fajlok = new File[0];
    /**
     * Könyvtár lista
     */
    private File[] konyvtarak = new File[0];
    /**
     * Meghajtónként az utoljára megnyitott útvonal
     */
    private static File[] meghajtokUtvonala = FilePanel.meghajtok.clone();
    /**
     * Aktuális könyvtár
     */
    private File utvonal;
    /**
     * lista model
     */
    private DefaultListModel listModel = new DefaultListModel();
    /**
     * ide kerülnek a bejelentések.
     */
    private JLabel lbInfo;

    /**
     * FileLista konstruktora, különböző standard dolgok beallitasa
     * @param filePanel A tartalmazó file panel
     * @param lbInfo Ide kerülnek az információk
     */
    public FileLista(FilePanel filePanel, JLabel lbInfo) {
        super();
        this.filePanel = filePanel;
        this.lbInfo = lbInfo;
        // Paraméterezés
        setModel(listModel);
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        setCellRenderer(new FileListCellRenderer());
        //Figyelők
        addListSelectionListener(this);
        //Tooltip
        ToolTipManager.sharedInstance().registerComponent(this);
    }

    /**
     * F8 is kept from the list's own key handling but still reaches FilePanel through the last
     * else branch. Only KEY_PRESSED events are acted on here, and modifiers are compared with ==,
     * so only that exact combination counts: ALT+SHIFT+ENTER runs the plain ENTER action.
     */
    public void processKeyEvent(KeyEvent event) {
        // Az F8-at a lista nem kapja meg
        if (event.getKeyCode() != KeyEvent.VK_F8) {
            super.processKeyEvent(event);
        }
        if (event.getID() == KeyEvent.KEY_PRESSED) {
            if (event.getKeyCode() == KeyEvent.VK_ENTER
                    || event.getKeyCode() == KeyEvent.VK_SPACE) {
                int selectedIndex = getSelectedIndex();
                // This range covers exactly the file rows; with 2 directories and 3 files that is
                // indices 3 to 5.
                if (event.getModifiers() == KeyEvent.ALT_MASK
                        && selectedIndex > konyvtarak.length
                        && selectedIndex - 1 < konyvtarak.length
                        + fajlok.length) {
                    // ALT+ENTER fájlon: főfájl beállítása
                    filePanel.setFoFile(getTeljesUtvonal());
                } else if (event.getModifiers() == KeyEvent.CTRL_MASK) {
                    // CTRL+ENTER frissítés
                    frissit(getSelectedValue() == null ? "" : getSelectedValue().toString());
                } else {
                    // ENTER
                    action();
                }
            } else {
                if (event.getKeyCode() == KeyEvent.VK_DELETE) {
                    int selectedIndex = getSelectedIndex();
                    // CTRL+DELETE accepts any directory or file row, because index 0 is ".." and
                    // the last FilePanel.meghajtok.length rows are drives.
                    if (event.getModifiers() == KeyEvent.CTRL_MASK
                            && selectedIndex > 0
                            && selectedIndex < listModel.getSize() - FilePanel.meghajtok.length) {
                        filePanel.fileTorles(new File(utvonal, getSelectedValue().toString()));
                    } else {
                        // Ha fájl akkor zár
                        if (selectedIndex > konyvtarak.length
                                && selectedIndex - 1 < konyvtarak.length
                                + fajlok.length) {
                            // Plain DELETE on a file row asks FilePanel to close that file by its
                            // full path; on other rows it does nothing.
                            filePanel.fileBezar(getTeljesUtvonal(), true);
                        }
                    }
                } else {
                    // A többi billentyűt a file panel kezeli
                    filePanel.processKeyEvent(event);
                }
            }
        }
    }

    public void processMouseEvent(MouseEvent event) {
        super.processMouseEvent(event);
        if (event.getID() == MouseEvent.MOUSE_PRESSED) {
            // FELUGRÓ MENÜ
            if (event.getModifiers() == InputEvent.BUTTON3_MASK) {
                // A kiválasztást bal gombos eseménnyel végezzük el
                processMouseEvent(new MouseEvent(this, event.getID(),
                                event.getWhen(), InputEvent.BUTTON1_MASK,
                                event.getX(), event.getY(), event.getClickCount(),
                                event.isPopupTrigger()));
                // The right-button press was replayed above as a left-button press so the list
                // first selects the row under the pointer; the replay carries BUTTON1_MASK, so it
                // does not recurse again. The popup receives null when the selection is the ".."
                // string.
                Object objFFile = getSelectedValue();
                File filePU = null;
                if(objFFile instanceof FilePanelFile) filePU = ((FilePanelFile)objFFile).getFile();
                filePanel.showFelpattanoMenu(filePU, event);
            }
        } else {
            // FILE MEGNYITÁSA
            if (event.getID() == MouseEvent.MOUSE_RELEASED) {
                // A double click with only the left button runs the same action as ENTER.
                if (event.getClickCount() > 1
                        && event.getModifiers() == InputEvent.BUTTON1_MASK) {
                    action();
                }
            }
        }
    }

    public String getToolTipText(MouseEvent mouseEvent) {
        String retValue = null;
        if (mouseEvent != null && Beallitasok.filePanelToolTipText) {
            Point mousePoint = mouseEvent.getPoint();
            // locationToIndex gives the nearest row, or -1 for an empty list; the ".." String
            // entry gets no tooltip because only FilePanelFile entries qualify.
            int elemIndex = getUI().locationToIndex(this, mousePoint);
            if (elemIndex != -1) {
                Object elem = listModel.getElementAt(elemIndex);
                if (elem != null && elem instanceof FilePanelFile) {
                    retValue = elem.toString();
                }
            }
        }
        return retValue;
    }

    public void frissit(Object ujFajl) {
        frissit();
        // If the value is not listed as given, a FilePanelFile for that name in the current
        // directory is selected instead, matched through equals of the listed elements.
        if(listModel.contains(ujFajl)) setSelectedValue(ujFajl, true);
        else setSelectedValue(new FilePanelFile(new File(utvonal, ujFajl.toString())), true);
    }

    public void frissit() {
        // Index and value are saved before the model is rebuilt. The value is restored if it is
        // found past index 0; otherwise the same index is reselected while still in range, so
        // after a file disappears the row that moved into its place is selected.
        int selectedIndex = getSelectedIndex();
        Object object = getSelectedValue();
        // list up
        listUtvonal(utvonal);
        //Ha volt érteke (és nem <..> volt) akkor visszaállitjuk
        if (listModel.indexOf(object) > 0) {
            setSelectedValue(object, true);
        } else {
            // különben az előző indexen folytatjuk
            if (selectedIndex >= 0 && selectedIndex < listModel.getSize()) {
                setSelectedValue(listModel.getElementAt(selectedIndex), true);
            }
        }
    }

    public boolean listUtvonal(File currentUtvonal) {
        // utvonal changes before listing, so after a failure it already points at the unreadable
        // directory; backSpace and action therefore list the previous directory again.
        utvonal = currentUtvonal;
        //Mi vagyunk itt listázás színhelye
        try {
            lbInfo.setText(utvonal.getAbsolutePath());
            //FILEOK
            fajlok = utvonal.listFiles(filePanel.fileSzuro);
            // listFiles returns null when the path cannot be listed as a directory; Arrays.sort
            // then throws, and the catch block puts empty arrays back so the index arithmetic
            // elsewhere keeps working.
            konyvtarak = utvonal.listFiles(filePanel.konyvtarSzuro);
            //SORTING
            Arrays.sort(fajlok);
            Arrays.sort(konyvtarak);
            // removeall
            listModel.removeAllElements();
            removeAll();
            filePanel.jbUp.setEnabled(!FilePanel.isGyoker(utvonal));
            filePanel.jbHome.setEnabled(!utvonal.getPath().equals(Beallitasok.homeDir));
            //".."
            listModel.addElement("..");
            // A konyvtárak és FILEOK listázása
            for (int i = 0; i < konyvtarak.length; i++) {
                listModel.addElement(new FilePanelFile(konyvtarak[i]));
            }
            for (int i = 0; i < fajlok.length; i++) {
                listModel.addElement(new FilePanelFile(fajlok[i]));
            }
            // a ".." elem kiválasztása
            setSelectedValue("..",true);
            //MEGHAJTÓK LISTÁZÁSA
            for (int i = 0; i < FilePanel.meghajtok.length; i++) {
                // Drives are added last, so a drive row's index minus 1 minus the directory and
                // file counts gives its position in FilePanel.meghajtok.
                listModel.addElement(new FilePanelFile(FilePanel.meghajtok[i]));
            }
            return true;
        } catch (Exception e) {
            if (fajlok == null) {
                fajlok = new File[0];
            }
            if (konyvtarak == null) {
                konyvtarak = new File[0];
            }
            return false;
        }
    }

    /**
     * meghajtó váltásakor fut le
     */
    private void meghajtoValtas() {
        // p keeps the current directory so it can be listed again if neither the remembered path
        // nor the drive root can be listed.
        File p = utvonal.getAbsoluteFile();
        int selectedIndex = getSelectedIndex();
        // A meghajtó listában eltároljuk az aktuális meghajtó útvonalát
        File mpont = utvonal;
        File apont = utvonal.getParentFile();
        // Walking up with getParentFile until null finds the top-most parent, e.g. C:\work\src
        // ends at C:\.
        while (apont != null) {
            mpont = apont;
            apont = apont.getParentFile();
        }
        for (int i = 0; i < meghajtokUtvonala.length; i++) {
            if (FilePanel.meghajtok[i].equals(mpont)) {
                meghajtokUtvonala[i] = utvonal.getAbsoluteFile();
                // Setting i to the length stops the loop after the first matching drive.
                i = meghajtokUtvonala.length;
            }
        }
        // -1=.. 
        int meghajtoIndex = selectedIndex - 1 - (konyvtarak.length + fajlok.length);
        // With 2 directories and 3 files, the drive row at index 6 gives meghajtoIndex 6 - 1 - 5 =
        // 0, the first drive.
        if (!listUtvonal(meghajtokUtvonala[meghajtoIndex])) {
            utvonal = p;
            // ha nem sikerül, a meghajtó gyökerét próbáljuk
            if (!listUtvonal(FilePanel.meghajtok[meghajtoIndex])) {
                listUtvonal(p);
                // When both attempts fail, the previous directory is listed again and the drive
                // row is reselected by its old index.
                setSelectedValue(listModel.getElementAt(selectedIndex), true);
                lbInfo.setText(Nyelv.get("FileList.ErrorRead", FilePanel.meghajtok[meghajtoIndex]));
            }
        }
    }

    /**
     * BACK TO UP FOLDER
     */
    public void backSpace() {
        File c = utvonal;
        File p = utvonal.getParentFile();
        if (p != null) {
            if (listUtvonal(p)) {
                // After going up, the directory just left is selected, matched through equals of a
                // new FilePanelFile.
                setSelectedValue(new FilePanelFile(c), true);
            } else {
                // ha nem listázható, visszaállunk az előzőre
                listUtvonal(c);
                lbInfo.setText(Nyelv.get("FileList.ErrorDir", p.getAbsolutePath()));
            }
        }
    }

    /**
     * Aktuális könyvtár
     * @return file
     */
    public File getUtvonal() {
        return utvonal;
    }

    /**
     * @return A kiválasztott elem teljes útvonala
     */
    public String getTeljesUtvonal() {
        // When FilePanel.isGyoker reports a root no separator is added, since a root path such as
        // / or C:\ already ends with one. For ".." or drive rows getSelectedNev is empty, so only
        // the directory path comes back, with a trailing separator unless it is a root.
        String fileSeparator = FilePanel.isGyoker(utvonal) ? "" : File.separator;
        return utvonal.getAbsolutePath() + fileSeparator + getSelectedNev();
    }

    /**
     * @return A kiválasztott könyvtár vagy fájl neve, különben üres string
     */
    public String getSelectedNev() {
        String fajlNev = "";
        int selectedIndex;
        // With 2 directories, index 2 gives konyvtarak[1] and index 3 gives fajlok[0]; ".." and
        // drive rows give an empty string.
        if ((selectedIndex = getSelectedIndex()) > 0) {
            if (selectedIndex - 1 < konyvtarak.length) {
                fajlNev = konyvtarak[(selectedIndex - 1)].getName();
            } else {
                if (selectedIndex - 1 < konyvtarak.length + fajlok.length) {
                    fajlNev = fajlok[(selectedIndex - konyvtarak.length - 1)].getName();
                }
            }
        }
        return fajlNev;
    }

    private void action() {
        int selectedIndex;
        if ((selectedIndex = getSelectedIndex()) >= 0) {
            if (selectedIndex == 0) {
                backSpace();
            } else if (selectedIndex <= konyvtarak.length) {
                File currentUtvonal = utvonal;
                // The directory is rebuilt from the current path and its name, and is only entered
                // if it still exists on disk.
                File f = new File(utvonal, konyvtarak[selectedIndex - 1].getName());
                if (f.exists()) {
                    // ha nem listázható, visszaállunk az előzőre
                    if (!listUtvonal(f)) {
                        listUtvonal(currentUtvonal);
                        lbInfo.setText(Nyelv.get("FileList.ErrorDir", f.getAbsolutePath()));
                    }
                }
            } else if (selectedIndex <= konyvtarak.length + fajlok.length) {
                // A file megnyitásának kérése
                filePanel.fileMegnyitasa();
            } else {// meghajtó
                // Every row past the files is a drive.
                meghajtoValtas();
            }
        }
    }

    public void valueChanged(ListSelectionEvent e1) {
        int selectedIndex;
        if ((selectedIndex = getSelectedIndex()) >= 0) {
            if (selectedIndex == 0) {//..
                lbInfo.setText(utvonal.getAbsolutePath());
            } else if (selectedIndex <= konyvtarak.length + fajlok.length) {
                lbInfo.setText(utvonal.getAbsolutePath());
            } else {// meghajtó
                // Drive rows show the current path together with the remembered path of that
                // drive, using the same index arithmetic as meghajtoValtas.
                lbInfo.setText(utvonal.getPath()
                        + " || link >> "
                        + meghajtokUtvonala[selectedIndex - 1 - (konyvtarak.length + fajlok.length)]);
            }

        }
    }
}
