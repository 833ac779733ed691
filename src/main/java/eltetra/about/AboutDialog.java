/*
 * Builds and runs a modal about dialog with tabs for program credits, a sorted table of Java
 * system properties with a memory readout, a licence text and a list of translators. The
 * constructor builds the components and fills the property table. It then starts a repeating Swing
 * timer and blocks in setVisible until the dialog hides. Afterwards it stops that timer and the
 * scrolling text's timer and disposes the dialog. Button, timer and info-panel events all come
 * back to one actionPerformed, which dispatches on the event source. An info-panel event adds an
 * extra tab once, and Ok can resize the parent frame when the info panel reports its hidden
 * action.
 */
package eltetra.about;

import tellanex.Beallitasok;
import tellanex.TellaNex;
import tellanex.Nyelv;
import tellanex.NyelvInfo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.table.DefaultTableModel;

/**
 * A program <code>"Névjegy"</code> ablaka.
 * Ebben szerepel a keszito neve, a verzio, a rendszer beallitasai,
 * a memoria adatai, a licenc es a forditok listaja.
 */
public class AboutDialog extends JDialog implements ActionListener {
  JPanel panel = new JPanel();
  BorderLayout borderLayout = new BorderLayout();
  JPanel pnOk = new JPanel();
  JButton btOk = new JButton();
  JTabbedPane tpAbout = new JTabbedPane();
  JPanel pnAbout = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel pnSzoveg = new JPanel();
  JLabel lbProgram = new JLabel();
  GridLayout gridLayout = new GridLayout();
  JLabel lbCopyright = new JLabel();
  JLabel lbCim = new JLabel();
  JPanel pnInfo = new JPanel();
  BorderLayout borderLayout2 = new BorderLayout();
  JPanel pnMemoria = new JPanel();
  JScrollPane spInfo = new JScrollPane();
  BorderLayout borderLayout3 = new BorderLayout();
  JButton btTakaritas = new JButton();
  JLabel lbJavaMemoria = new JLabel();
  /**
   * Filled only by memoriaMerete on each timer tick, so it stays blank until the first tick after
   * the dialog opens.
   */
  JLabel lbMemoria = new JLabel();
  JLabel lbLakasCim = new JLabel();
  /**
   * Az ablak aljan futo szoveg objektuma.
   */
  AboutScrollText szoveg;
  /**
   * A szulo ablak referenciaja.
   */
  Frame frame;
  /**
   * Idozito.
   */
  Timer utemezo;
  /**
   * A rendszer beallitasainak tablazata.
   */
  JTable tbInfo = new JTable();
  /**
   * Read-only model created in jbInit; listProperties adds its columns and rows, so jbInit has to
   * run first.
   */
  DefaultTableModel tbModel;

  /**
   * Latszik-e mar a rejtett panel.
   */

  boolean rejtettPanelLatszik = false;
  JPanel pnLicenc = new JPanel();
  JScrollPane cpLicenc = new JScrollPane();
  JTextArea taLicenc = new JTextArea();
  BorderLayout borderLayout4 = new BorderLayout();
  JPanel aboutInfoPanelTarto = new JPanel();
  /**
   * Its action events reach actionPerformed with this panel as the source, and the first one opens
   * the extra tab.
   */
  AboutInfoPanel aboutInfoPanel;
  FlowLayout flowLayout1 = new FlowLayout();
  //A program nyelv informacioit tartalmazo Vector
  private Vector nyelvInfok = Nyelv.getNyelvInfok();
  /**
   * Localized prefixes of the memory label, read once when the dialog object is created.
   */
  String memoriaTeljes = Nyelv.get("AboutDialog.MemAllocated");
  String memoriaSzabad = Nyelv.get("AboutDialog.MemFree");
  JPanel pnMagan = new JPanel();
  GridLayout gridLayout1 = new GridLayout();
  JLabel lbWeb = new JLabel();
  JLabel lbEmail = new JLabel();
  /**
   * Addresses shown in turn in lbWeb; weboldalValtas picks one by dividing webekIndex by four.
   */
  private static String[] webek = new String[] {
    "Web: www.minta1.example",
    "Web: www.minta2.example",
    "Web: http://minta3.example"};

  /**
   * Counts timer ticks since the last wrap; with three addresses and four ticks per address it
   * stays between 0 and 11.
   */
  private int webekIndex = 0;

  /**
   * Konstruktor.
   */
  public AboutDialog(Frame fr) {
    super(fr, Nyelv.get("AboutDialog.Title"), true);
    frame = fr;
    try {
      // Has to exist before jbInit, which registers this dialog as its listener and places it in
      // the About tab.
      aboutInfoPanel = new AboutInfoPanel(this, nyelvInfok);
      jbInit();
      // Runs after jbInit because it fills tbModel, which jbInit creates.
      listProperties();
      pack();
      setLocationRelativeTo(fr);
      // Ticks every 1550 ms into actionPerformed, refreshing the memory label and rotating the web
      // address. It is started before the modal setVisible call, which blocks until the dialog
      // hides.
      utemezo = new Timer(1550, this);
      utemezo.setRepeats(true);
      utemezo.start();
      setVisible(true);
      // The modal call has returned, so the dialog is closed for good: the timers stop and the
      // dialog is released.
      utemezo.stop();
      szoveg.utemezo.stop();
      dispose();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  public AboutDialog() {
    // Without a parent frame the dialog is centred on the screen, and the hidden action in
    // actionPerformed is skipped.
    this(null);
  }

  /**
   * Komponensek beallitasai.
   */
  void jbInit() throws Exception {
    this.setResizable(false);
    panel.setLayout(borderLayout);
    Nyelv.set(btOk, "Ok");
    Nyelv.set(btTakaritas, "AboutDialog.GC");
    btTakaritas.setToolTipText(
      Nyelv.get("AboutDialog.GCTooltip"));
    lbJavaMemoria.setText(Nyelv.get("AboutDialog.Mem"));
    pnMagan.setLayout(gridLayout1);
    lbWeb.setHorizontalAlignment(SwingConstants.CENTER);
    lbWeb.setText(webek[0]);
    gridLayout1.setRows(1);
    gridLayout1.setColumns(2);
    lbEmail.setHorizontalAlignment(SwingConstants.CENTER);
    lbEmail.setText("e-mail: teszt.elek@mail.example");
    tpAbout.add(pnAbout, Nyelv.get("AboutDialog.About"));
    tpAbout.add(pnInfo, Nyelv.get("AboutDialog.SystemInfo"));
    pnAbout.setLayout(borderLayout1);
    lbProgram.setHorizontalAlignment(SwingConstants.CENTER);
    lbProgram.setText("Free Java v1.01_T2004.08.28 Copyright (c)2002-2004 Elek Teszt from Hungary.");
    pnSzoveg.setLayout(gridLayout);
    gridLayout.setRows(6);
    gridLayout.setColumns(1);
    lbCopyright.setHorizontalAlignment(SwingConstants.CENTER);
    lbCopyright.setText("Minden jog fenntartva!  All rights reserved!");
    lbCim.setHorizontalAlignment(SwingConstants.CENTER);
    lbCim.setText("Ha bármi észrevétele, javaslata lenne kérem jelezze.");
    lbLakasCim.setHorizontalAlignment(SwingConstants.CENTER);
    lbLakasCim.setText("Mail: H-0000 Mintaváros Minta u. 1.");
    pnInfo.setLayout(borderLayout2);
    pnMemoria.setLayout(borderLayout3);
    lbMemoria.setHorizontalAlignment(SwingConstants.CENTER);
    taLicenc.setEditable(false);
    taLicenc.setLineWrap(true);
    taLicenc.setWrapStyleWord(true);
    taLicenc.setText(
          "A program licence:\n\n"+
          "Teszt Elek minden jogot fenntart magának a programmal kapcsolatban.\n"+
          "A Free Java egy mindenki által ingyen használható Java fejlesztőkörnyezet.\n"+
          "A program használatából eredő esetlegesen fellépő hibákért, károkért semminemű felelősséget nem vállalok!!!\n"+
          "A program szabadon terjeszthető, de a szerző által mellékelt *.txt állományokat\n"+
          "és az angol nyelvi fájlt minden esetben tartalmaznia kell!\n"+
          "Amennyiben a program felkerülne egy honlapra, vagy ne adj isten egy újság CD mellékletére, azt kérném, jelezzék vissza nekem! (teszt.elek@mail.example)\n"+
          "Újság esetén egy tiszteletpéldányt is szívesen elfogadnék.\n\n"+
          "The licence of the program:\n\n"+
          "Elek Teszt maintains all the rights in connection with the program. All rights reserved. The Free Java is a Java developing environment and it can be used by everyone free of charge. I do not take any responsibilities for any kind of errors or damage using this program!!!\n"+
          "The program can be spread free but the enclosed *.txt files by the author and the English language file have to be always contained!\n"+
          "If the program appeared on a homepage or on a CD of a newspaper or magazin's supplement Please give signs back to me! (teszt.elek@mail.example)\n"+
          "In the case of a newspaper or a magazin I would be grateful to get a complimentary copy.");
    // Moves the caret to the start, so the scroll pane opens at the top of the text.
    taLicenc.setCaretPosition(0);
    pnLicenc.setLayout(borderLayout4);
    aboutInfoPanel.setActionListener(this);
    aboutInfoPanelTarto.setLayout(flowLayout1);
    flowLayout1.setHgap(0);
    flowLayout1.setVgap(0);
    getContentPane().add(panel);
    panel.add(pnOk, BorderLayout.SOUTH);
    pnOk.add(btOk, null);
    panel.add(tpAbout, BorderLayout.CENTER);
    pnAbout.add(pnSzoveg, BorderLayout.SOUTH);
    pnSzoveg.add(lbProgram, null);
    pnSzoveg.add(lbCopyright, null);
    pnSzoveg.add(lbCim, null);
    pnSzoveg.add(pnMagan, null);
    pnMagan.add(lbWeb, null);
    pnMagan.add(lbEmail, null);
    pnSzoveg.add(lbLakasCim, null);
    pnAbout.add(aboutInfoPanelTarto, BorderLayout.CENTER);
    aboutInfoPanelTarto.add(aboutInfoPanel, null);
    pnInfo.add(pnMemoria, BorderLayout.SOUTH);
    pnMemoria.add(btTakaritas, BorderLayout.EAST);
    pnMemoria.add(lbJavaMemoria, BorderLayout.WEST);
    pnMemoria.add(lbMemoria, BorderLayout.CENTER);
    pnInfo.add(spInfo, BorderLayout.CENTER);
    // Tabs keep the order they are added in: About, system info, licence, then translators from
    // forditokKoszonetKeszit, and the optional extra tab last.
    tpAbout.add(pnLicenc, "Licence");
    pnLicenc.add(cpLicenc, BorderLayout.CENTER);
    cpLicenc.getViewport().add(taLicenc, null);
    spInfo.getViewport().add(tbInfo, null);
    //minden cella szerkeszthetetlen
    tbModel = new DefaultTableModel() {
      //minden cella szerkeszthetetlen
      public boolean isCellEditable(int row, int column) {
        return false;
      }
    };
    tbInfo.setModel(tbModel);
      spInfo.setPreferredSize(new Dimension(200,200));
      //annyi szokoz, hogy a futo szoveg az ablak szelen kivulrol induljon
      int darab = getPreferredSize().width / getFontMetrics(getFont()).stringWidth(" ")+20;
      char[] szokoz = new char[darab];
      for(int i=0 ; i<darab ; i++)
        szokoz[i] = ' ';
      String scrollText = new String(szokoz)+Nyelv.get("info.scrollText")+new String(szokoz);
    //Az about ablak aljan futo szoveg:
    szoveg = new AboutScrollText(scrollText);
    // Added last, so it fills the sixth row of the grid.
    pnSzoveg.add(szoveg, null);
    //A forditok koszonetlistajanak elkeszitese
    forditokKoszonetKeszit();
    //a fobb esemenyek kezelesenek felrakasa
    btOk.addActionListener(this);
    btTakaritas.addActionListener(this);
    // Key events go to the focused button or tab, not to processKeyEvent, so Escape is bound here.
    getRootPane().registerKeyboardAction(e -> setVisible(false),
        KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
  }

  /**
   * A rendszer sajat beallitasainak listazasa.
   */
  private void listProperties() {
    // A TreeSet sorts the property names in natural string order and drops duplicates, so the
    // table rows come out alphabetical.
    TreeSet ts = new TreeSet();
    tbModel.addColumn(Nyelv.get("AboutDialog.Key"));
    tbModel.addColumn(Nyelv.get("AboutDialog.Value"));
    //kiolvasom es beteszem egy set-be a system properties neveit
    Enumeration keys = System.getProperties().keys();
    while (keys.hasMoreElements())
      ts.add(keys.nextElement().toString());
    //majd rendezett sorrendben feldolgozom azokat
    Iterator nevek = ts.iterator();
    while (nevek.hasNext()) {
      Object nev = nevek.next();
      // A property whose value cannot be read as a string shows as an empty cell because of the ""
      // default.
      tbModel.addRow(new Object[] {
                     nev,
          System.getProperty(nev.toString(), "")});
      //a sorveg karakterei lathatatlanok, ezert a kodjukat is kiirom
      if(nev.toString().equals("line.separator")) {
        String jelveg = System.getProperty("line.separator", "");
        String jelvegek = "";
        // An empty separator adds no extra row. The codes are joined with commas, so "\r\n" gives
        // "13,10" and "\n" gives "10".
        if(!jelveg.equals("")) {
          for(int i=0 ; i<jelveg.length() ; i++) {
            jelvegek += (int)jelveg.charAt(i);
            if(i+1 != jelveg.length()) jelvegek += ",";
          }
          //amennyiben van sorveg karakter akkor berakom
          tbModel.addRow(new Object[] {
            "line.separator char code", jelvegek });
        }
      }
    }
    tbInfo.getColumnModel().getColumn(0).setMaxWidth(400);
    tbInfo.getColumnModel().getColumn(0).setMinWidth(170);
    tbInfo.getColumnModel().getColumn(0).setMinWidth(10);
  }

  /**
   * A forditok listajat egy JTextArea-ba gyujti, es a tpAbout
   * uj fulekent jeleniti meg.
   */
  private void forditokKoszonetKeszit() {
    JPanel panel2 = new JPanel(new BorderLayout());
    JLabel label = new JLabel("Thanks to translate:");
    label.setHorizontalAlignment(SwingConstants.CENTER);
    panel2.add(label, BorderLayout.NORTH);
    JTextArea ta = new JTextArea();
    StringBuffer sb = new StringBuffer();
    Vector felvettBejegyzesek = new Vector();
    //kigyujtom a vektorbol a nyelvi informaciokat
    for (int i = 0; i < nyelvInfok.size(); i++) {
      // Entries are taken in the order of nyelvInfok. The duplicate key is the plain concatenation
      // of language, version, author and e-mail.
      NyelvInfo ni = (NyelvInfo) nyelvInfok.get(i);
      //a program keszitojet kihagyom a listabol,
      //es ha mar volt benne akkor is kihagyom
      if(!ni.keszitoNeve.equals("Teszt Elek") &&
           !felvettBejegyzesek.contains(
             ni.nyelvAngolul + ni.verzio +
             ni.keszitoNeve + ni.email
             ) ) {
        //a felvett bejegyzeseket megjegyzem, igy egy sem szerepel ketszer
        felvettBejegyzesek.add(
          ni.nyelvAngolul + ni.verzio +
          ni.keszitoNeve + ni.email
          );
        // Each line reads: the English language name, "Translate v" with the version, then the
        // author and the e-mail, separated by two spaces.
        sb.append(ni.nyelvAngolul);
        sb.append("  Translate v");
        sb.append(ni.verzio);
        sb.append("  ");
        sb.append(ni.keszitoNeve);
        sb.append("  ");
        sb.append(ni.email);
        sb.append('\n');
      }
    }
    ta.setText(sb.toString());
    ta.setEditable(false);
    ta.setLineWrap(false);
    ta.setWrapStyleWord(true);
    panel2.add(new JScrollPane(ta), BorderLayout.CENTER);
    // Called from jbInit after the licence tab is added, so translators becomes the fourth tab.
    tpAbout.add( panel2, "Translators" );
  }

  /**
   * A rejtett esemeny lekezelese.
   */
  private void rejtettEsemeny() {
    // Moves the parent frame to the top-left corner, sizes it to the whole screen and beeps. It is
    // called only from the Ok branch when a parent frame exists.
    frame.setLocation(0, 0);
    frame.setSize(Toolkit.getDefaultToolkit().getScreenSize());
    frame.setVisible(true);
    //jelzés
    Toolkit.getDefaultToolkit().beep();
  }

  /**
   * A rejtett panelt megjelenito metodus.
   * Egy kepet es a nyelvi fajlban tarolt <b>Free Java szoveget</b> mutatja.
   */
  private void rejtettPanelKeszit() {
    JPanel rejtPnl = new JPanel(new BorderLayout());
    JLabel label = new JLabel(new ImageIcon(Toolkit.
      getDefaultToolkit().getImage(TellaNex.class.getResource("kepek/about.png"))));
    label.setHorizontalAlignment(SwingConstants.CENTER);
    rejtPnl.add(label, BorderLayout.NORTH);
    //magyar nyelv eseten az aktualis nyelvi fajl szovege,
    //egyebkent az angol nyelvi fajle
    JTextArea ta = new JTextArea();
    // The configured language file decides the source. With the Hungarian file the current
    // translation's text is used. Otherwise the English file's entry is looked up among the loaded
    // language infos, and if none matches the area stays empty.
    if((Beallitasok.nyelviFile).equals("TellaNex_HUN.properties")) {
      ta.setText(Nyelv.get("info.scrollText"));
    }else {
      //lekerdezzuk a nyelvi fajlokbol az angol szoveget
      for(int i=0 ; i<nyelvInfok.size() ; i++) {
        if( ((NyelvInfo)nyelvInfok.get(i)).fajlNeve.equals(
          "TellaNex_GBR.properties") ) {
          ta.setText(((NyelvInfo)nyelvInfok.get(i)).scrollText);
          //break
          i = nyelvInfok.size();
        }
      }
    }
    ta.setEditable(false);
    ta.setLineWrap(true);
    ta.setWrapStyleWord(true);
    ta.setCaretPosition(0);
    rejtPnl.add(new JScrollPane(ta), BorderLayout.CENTER);
    rejtPnl.setBackground(Color.black);
    tpAbout.add( rejtPnl, "Free Java" );
    // getTabCount()-1 is the tab just added, so only the new tab gets the black and white colours.
    tpAbout.setBackgroundAt(tpAbout.getTabCount()-1, Color.black);
    tpAbout.setForegroundAt(tpAbout.getTabCount()-1, Color.white);
    // Set last so actionPerformed adds this tab at most once, however many events the info panel
    // sends.
    rejtettPanelLatszik = true;
  }

  /**
   * Valtas a WEB cimek kozott.
   */
  private void weboldalValtas() {
    webekIndex++;
    // Each address stays for four ticks: indexes 0–3 show the first, 4–7 the second and 8–11 the
    // third. At 12 the division gives 3, which is past the end, so the index wraps to 0. At 1550
    // ms per tick that is 6.2 seconds per address.
    if(( (webekIndex) / 4 ) >= webek.length) {
      webekIndex = 0;
    }
    lbWeb.setText(webek[webekIndex / 4]);
  }


  /**
   * A rendelkezesre allo memoria meretenek kiirasa.
   */
  private void memoriaMerete() {
    // Both values are read in kilobytes, and each switches to megabytes on its own above 20480 KB.
    // Integer division truncates, so 65536 KB shows as 64 MB, while 20480 KB stays 20480 KB.
    long allMemory = Runtime.getRuntime().totalMemory() / 1024;
    long freeMemory = Runtime.getRuntime().freeMemory() / 1024;
    String allEgyseg = " KB", fEgyseg = " KB";
    if (allMemory > 20480) {
      allMemory /= 1024;
      allEgyseg = " MB";
    }
    if (freeMemory > 20480) {
      freeMemory /= 1024;
      fEgyseg = " MB";
    }
    lbMemoria.setText(memoriaTeljes + " " + allMemory + allEgyseg
                      + " " + memoriaSzabad + " " + freeMemory + fEgyseg);
  }

  /**
   * Memoria takaritas (szemetgyujtes).
   */
  private void memoriaTakaritasa() {
    // These calls only request finalization and collection, which the JVM may ignore. The new free
    // amount appears at the next timer tick, not at once.
    System.runFinalization();
    Runtime.getRuntime().runFinalization();
    System.gc();
    Runtime.getRuntime().gc();
  }

  /**
   * Kezeli az esemenyeket.
   */
  public void actionPerformed(ActionEvent e) {
    Object forras = e.getSource();
    if (forras == btOk) {
      // The hidden action is checked when Ok is pressed, before the dialog hides and the modal
      // call returns. It needs the parent frame, which the no-argument constructor leaves null.
      if (aboutInfoPanel.getHidenAction() && frame != null) {
        rejtettEsemeny();
      }
      setVisible(false);
    }
    else if(forras == aboutInfoPanel) {
      if(!rejtettPanelLatszik)
        rejtettPanelKeszit();
    }else if (forras == btTakaritas) {
      memoriaTakaritasa();
    }else if (forras == utemezo) {
      memoriaMerete();
      weboldalValtas();
    }
  }//actionPerformed

  /**
   * Az ESC leutesere az ablak bezarodik.
   */
  protected void processKeyEvent(KeyEvent e) {
    // Runs only for key events the dialog itself receives; Escape on a focused child is handled by
    // the root pane binding made in jbInit.
    super.processKeyEvent(e);
    if (e.getID() == KeyEvent.KEY_PRESSED &&
        e.getKeyCode() == KeyEvent.VK_ESCAPE) {
      setVisible(false);
    }
  }

}//class
