/*
 * A modal, fixed-size dialog showing read-only properties of one file or directory: icon, name,
 * parent path, type, size, last-modified date, and the read, write and hidden flags. jbInit first
 * calls lekerdezes to fill the value labels, then builds the layout, adding a content row only for
 * directories. A directory's size comes from the recursive getDirSize, which also counts files and
 * subdirectories in two instance fields that lekerdezes then displays. The constructor shows the
 * dialog, which blocks until OK hides and disposes it.
 */
package calvovan.filepanel;

import tellanex.TellaNex;
import tellanex.Nyelv;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * Az állományok tulajdonságait megjelenítő dialógus
 */
public class FileTulajdonsagDialog extends JDialog implements ActionListener {

  private File file;
  
  /**
   * Counters filled by getDirSize. They are never reset, so the walk must run only once per
   * dialog.
   */
  private int fajl = 0;
  private int konyvtar = -1;	// -1, mert a kiinduló könyvtárat is megszámolja
  
  JPanel panel = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel pnDel = new JPanel();
  JPanel pnFile = new JPanel();
  JLabel lbNev = new JLabel();
  FlowLayout flowLayout1 = new FlowLayout();
  JPanel pnFeliratokTarto = new JPanel();
  JPanel pnKulcsok = new JPanel();
  JPanel pnFeliratok = new JPanel();
  GridLayout gridLayout1 = new GridLayout();
  BorderLayout borderLayout2 = new BorderLayout();
  JLabel lbTipus = new JLabel();
  BorderLayout borderLayout3 = new BorderLayout();
  JLabel lbModositva = new JLabel();
  JLabel lbMeret = new JLabel();
  JLabel lbHely = new JLabel();
  JPanel pnErtekek = new JPanel();
  GridLayout gridLayout2 = new GridLayout();
  JLabel lbTipusNev = new JLabel();
  JLabel lbHelyNev = new JLabel();
  JLabel lbModositvaNev = new JLabel();
  JLabel lbMeretNev = new JLabel();
  BorderLayout borderLayout4 = new BorderLayout();
  JPanel pnTulajdonsagok = new JPanel();
  JPanel pnGomb = new JPanel();
  JButton btOk = new JButton();
  JLabel lbIkon = new JLabel();
  Border border1;
  TitledBorder titledBorder1;
  GridLayout gridLayout3 = new GridLayout();
  JPanel pnUres = new JPanel();
  JPanel pnOlvashato = new JPanel();
  JCheckBox cbOlvashato = new JCheckBox();
  FlowLayout flowLayout2 = new FlowLayout();
  JPanel pnRejtett = new JPanel();
  JCheckBox cbRejtett = new JCheckBox();
  JPanel pnIrhato = new JPanel();
  JCheckBox cbIrhato = new JCheckBox();
  JLabel lbOlvashato = new JLabel();
  JLabel lbRejtett = new JLabel();
  JLabel lbIrhato = new JLabel();
  FlowLayout flowLayout3 = new FlowLayout();
  FlowLayout flowLayout4 = new FlowLayout();
  JLabel lbTartalom = new JLabel();
  JLabel lbTartalomNev = new JLabel();
  
  /**
   * setVisible is inside the try, so if jbInit throws, the trace is printed and the dialog is
   * never shown. Because the dialog is modal, the call blocks until OK is pressed.
   */
  public FileTulajdonsagDialog(Frame parent, File file) {
    super(parent, true);
    this.file = file;
    setTitle(Nyelv.get("FilePropertyDialog.Title", file.getName()));
    setResizable(false);
    try {
      jbInit();
      pack();
      setLocationRelativeTo(parent);
      setVisible(true);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }
  
  public FileTulajdonsagDialog() {
    this(null, null);
  }
  
  /**
   * Sums regular-file lengths depth-first, adding one to fajl per file and to konyvtar per
   * directory, including the starting one. Example: a directory with two 100-byte files and a
   * subdirectory holding one 50-byte file returns 250, with fajl = 3 and konyvtar = -1 + 2 = 1. A
   * path that does not exist adds 0 and counts nothing.
   */
  private long getDirSize(File aktFile) {
    long osszeg = 0;
    if (aktFile.exists()) {
      if (aktFile.isFile()) {
        osszeg += aktFile.length();
        fajl++;
      }
      else {
        konyvtar++;
        File[] array = aktFile.listFiles();
        // Nem olvasható könyvtárnál nincs lista
        if (array != null) {
          for (int i = 0; i < array.length; i++) {
            osszeg += getDirSize(array[i]);
          }
        }
      }
    }
    return osszeg;
  }
  
  private void lekerdezes() {
    lbIkon.setIcon(FilePanel.getRendererIcon(file));
    lbNev.setText(file.getName());
    lbHelyNev.setText(file.getParent());
    long meret;
    // Anything that is not a regular file takes the else branch. A missing path lands there too,
    // getting size 0 and the directory type.
    if (file.isFile()) {
      String tipus = "";
      // The type is the text after the last dot: "Main.java" gives "java", "archive.tar.gz" gives
      // "gz", and "README" gives an empty type.
      int idx = file.getName().lastIndexOf('.');
      if (idx >= 0) {
        tipus = file.getName().substring(idx + 1);
      }
      String extra = "";
      // The suffix is chosen by comparing, by reference, the icon set at the top of this method
      // with the generic file icon.
      if (lbIkon.getIcon() != TellaNex.iFilePanelFile) {
        extra = " Free Java";
      }
      lbTipusNev.setText(tipus + extra + " " + Nyelv.get("FilePropertyDialog.file"));
      meret = file.length();
    }
    else {
      // The walk also sets fajl and konyvtar, which the content label reads just below.
      meret = getDirSize(file);
      lbTipusNev.setText(Nyelv.get("FilePropertyDialog.dir"));
      lbTartalom.setText(Nyelv.get("FilePropertyDialog.Content"));
      lbTartalomNev.setText(fajl + " " + Nyelv.get("FilePropertyDialog.file") + ", " + 
                            konyvtar + " " + Nyelv.get("FilePropertyDialog.dir"));
    }
    
    // eredetiMeret keeps the exact byte count for the parenthesis while meret is scaled. Integer
    // division truncates: 1,572,864 bytes is at least 1024 * 1024, so it shows as "1 MB", exactly
    // 1024 bytes shows "1 kB", and 1023 stays in bytes. The largest constant, 1024 * 1024 * 1024,
    // still fits in an int, so the comparisons are exact.
    long eredetiMeret = meret;
    String ertek = " " + Nyelv.get("FilePropertyDialog.byte");
    if (meret >= 1024 * 1024 * 1024) {
      meret /= 1024 * 1024 * 1024;
      ertek = " GB";
    }
    else if (meret >= 1024 * 1024) {
      meret /= 1024 * 1024;
      ertek = " MB";
    }
    else if (meret >= 1024) {
      meret /= 1024;
      ertek = " kB";
    }
    lbMeretNev.setText(meret + ertek + ", (" + eredetiMeret + " " + Nyelv.get("FilePropertyDialog.byte") + ")");
    
    // Calendar.MONTH counts from 0, hence the + 1. A timestamp on the fifth day of the third month
    // prints with "3. 5." after the year.
    Calendar cal = new GregorianCalendar();
    cal.setTime(new Date(file.lastModified()));
    lbModositvaNev.setText(cal.get(Calendar.YEAR) + ". " + (cal.get(Calendar.MONTH) + 1) + ". " + 
                           cal.get(Calendar.DAY_OF_MONTH) + ".");
  }
  
  /**
   * The value labels are filled first; the rest only sets layouts and adds components, so pack in
   * the constructor measures the final texts.
   */
  void jbInit() throws Exception {
    lekerdezes();
    
    border1 = BorderFactory.createEmptyBorder(10,10,10,10);
    titledBorder1 = new TitledBorder(BorderFactory.createLineBorder(Color.black,1),
        " " + Nyelv.get("FilePropertyDialog.Attributes") + " ");

    panel.setLayout(borderLayout1);
    lbNev.setIconTextGap(40);
    pnFile.setLayout(flowLayout1);
    flowLayout1.setAlignment(FlowLayout.LEFT);
    flowLayout1.setHgap(25);
    pnKulcsok.setLayout(gridLayout1);
    pnFeliratok.setLayout(borderLayout2);
    pnFeliratokTarto.setLayout(borderLayout3);
    lbTipus.setText(Nyelv.get("FilePropertyDialog.Type"));
    lbModositva.setText(Nyelv.get("FilePropertyDialog.Modify"));
    lbMeret.setText(Nyelv.get("FilePropertyDialog.Size"));
    lbHely.setText(Nyelv.get("FilePropertyDialog.Location"));
    lbOlvashato.setText(Nyelv.get("FilePropertyDialog.Read"));
    lbRejtett.setText(Nyelv.get("FilePropertyDialog.Hidden"));
    lbIrhato.setText(Nyelv.get("FilePropertyDialog.Write"));
    
    Nyelv.set(btOk, "Ok");
    // Five rows leave room for the optional content row; a regular file fills only four.
    gridLayout1.setRows(5);
    gridLayout1.setColumns(1);
    gridLayout1.setHgap(4);
    gridLayout1.setVgap(4);
    pnErtekek.setLayout(gridLayout2);
    gridLayout2.setRows(5);
    gridLayout2.setColumns(1);
    gridLayout2.setHgap(4);
    gridLayout2.setVgap(4);
    borderLayout2.setHgap(14);
    pnDel.setLayout(borderLayout4);
    btOk.addActionListener(this);
    pnFeliratokTarto.setBorder(border1);
    pnTulajdonsagok.setBorder(titledBorder1);
    pnTulajdonsagok.setLayout(gridLayout3);
    gridLayout3.setRows(3);
    gridLayout3.setColumns(1);
    gridLayout3.setHgap(4);
    // The attribute checkboxes are disabled, so they only show the flags read once here and cannot
    // be toggled.
    cbOlvashato.setSelected(file.canRead());
    cbOlvashato.setEnabled(false);
    pnOlvashato.setLayout(flowLayout2);
    flowLayout2.setAlignment(FlowLayout.LEFT);
    cbRejtett.setSelected(file.isHidden());
    cbRejtett.setEnabled(false);
    cbIrhato.setSelected(file.canWrite());
    cbIrhato.setEnabled(false);
    pnIrhato.setLayout(flowLayout3);
    flowLayout3.setAlignment(FlowLayout.LEFT);
    pnRejtett.setLayout(flowLayout4);
    flowLayout4.setAlignment(FlowLayout.LEFT);
    pnUres.setPreferredSize(new Dimension(200, 15));
    
    getContentPane().add(panel);
    panel.add(pnDel, BorderLayout.SOUTH);
    pnDel.add(pnTulajdonsagok,  BorderLayout.CENTER);
    pnTulajdonsagok.add(pnOlvashato, null);
    pnOlvashato.add(cbOlvashato, null);
    pnOlvashato.add(lbOlvashato, null);
    pnTulajdonsagok.add(pnIrhato, null);
    pnIrhato.add(cbIrhato, null);
    pnIrhato.add(lbIrhato, null);
    pnTulajdonsagok.add(pnRejtett, null);
    pnRejtett.add(cbRejtett, null);
    pnRejtett.add(lbRejtett, null);
    pnDel.add(pnGomb, BorderLayout.SOUTH);
    pnGomb.add(btOk, null);
    panel.add(pnFile, BorderLayout.NORTH);
    pnFile.add(lbIkon, null);
    pnFile.add(lbNev, null);
    panel.add(pnFeliratokTarto, BorderLayout.CENTER);
    pnFeliratokTarto.add(pnFeliratok, BorderLayout.NORTH);
    pnFeliratok.add(pnKulcsok, BorderLayout.WEST);
    pnKulcsok.add(lbTipus, null);
    pnKulcsok.add(lbHely, null);
    pnKulcsok.add(lbMeret, null);
    pnKulcsok.add(lbModositva, null);
    pnFeliratok.add(pnErtekek, BorderLayout.CENTER);
    pnErtekek.add(lbTipusNev, null);
    pnErtekek.add(lbHelyNev, null);
    pnErtekek.add(lbMeretNev, null);
    pnErtekek.add(lbModositvaNev, null);
    pnFeliratokTarto.add(pnUres, BorderLayout.SOUTH);
    
    // The content row is added last, so it takes the fifth grid cell. Its labels were filled only
    // in the directory branch of lekerdezes.
    if (file.isDirectory()) {
      pnKulcsok.add(lbTartalom, null);
      pnErtekek.add(lbTartalomNev, null);
    }
  }

  /**
   * dispose releases the window's native resources after hiding; the dialog is not reused.
   */
  public void actionPerformed(ActionEvent e) {
    if (e.getSource() == btOk) {
      setVisible(false);
      dispose();
    } 
  }

  
}
