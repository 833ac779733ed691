/*
 * Loads a named class through the program's own class loader, without initializing it, and uses
 * reflection to write out the parts selected by twelve check boxes. The report goes into a
 * read-only JavaTextArea whose interpreter is an OsztalyErtelmezo. Analysis starts from the
 * constructor, the Analyze button or Enter in the name field. Each run copies the options into
 * Beallitasok, builds the report as a string, and redraws the output after resetting the
 * interpreter's parsed state. Cancel, Escape and the window's close button all run kilepes, which
 * hides the window, clears the static reference and writes the settings and window bounds through
 * Beallitasok.kimentes.
 */
package eltetra;

import calvovan.szoveg.JavaTextArea;
import calvovan.szoveg.OsztalyErtelmezo;

import tellanex.Beallitasok;
import tellanex.Mindenes;
import tellanex.Nyelv;
import tellanex.TellaNex;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Iterator;
import java.util.TreeSet;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

/**
 * Java osztály elemző ablak: a megadott osztályt a program saját JVM-jébe tölti
 * (Class.forName), és a bejelölt részeit kiírja. A kimenet sorvégi jelölői az
 * OsztalyErtelmezo számára: '#' kiemelt sor, '!' hiba.
 * Egyszerre csak egy ablak van, ezt az ablak statikus mező tartja.
 */
@SuppressWarnings({"unchecked","rawtypes"})
public class OsztalyElemzoFrame extends JFrame implements ActionListener, KeyListener
{
  // Set only after the first window has been built and shown, and cleared by kilepes. The next
  // construction after a close therefore builds a fresh window instead of showing the hidden one.
  private static OsztalyElemzoFrame ablak = null;
  TellaNex tellaNex;
  JPanel pnEszak = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel pnComboBox = new JPanel();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  JComboBox cboxOsztaly = new JComboBox();
  JPanel pnOpciok = new JPanel();
  // Zero rows means as many rows as needed, so twelve check boxes in four columns make three rows.
  GridLayout gridLayoutOpciok = new GridLayout(0, 4);
  JCheckBox cbCsomag = new JCheckBox();
  JCheckBox cbLathatosag = new JCheckBox();
  JCheckBox cbKozvetlenOs = new JCheckBox();
  JCheckBox cbOsszesOse = new JCheckBox();
  JCheckBox cbInterfesz = new JCheckBox();
  JCheckBox cbBelsoOsztaly = new JCheckBox();
  JCheckBox cbKonstruktor = new JCheckBox();
  JCheckBox cbOsszesKonstruktor = new JCheckBox();
  JCheckBox cbOsszesPubMezo = new JCheckBox();
  JCheckBox cbMezo = new JCheckBox();
  JCheckBox cbOsszesPubMetod = new JCheckBox();
  JCheckBox cbMetodus = new JCheckBox();
  JPanel pnGombok = new JPanel();
  JButton btElemez = new JButton();
  JButton btMegsem = new JButton();
  JButton btSegitseg = new JButton();
  // Built with a null host and an empty path: no close item and no HTML controls. jbInit replaces
  // its interpreter.
  JavaTextArea jtaKimenet = new JavaTextArea(null, "");
  OsztalyErtelmezo osztalyErtelmezo;

  /**
   * @param osztalyNev pl. java.lang.String; ha üres, nincs elemzés
   */
  public OsztalyElemzoFrame(TellaNex tellaNex, String osztalyNev)
  {
    super(Nyelv.get("ClassAnalyzeFrame.Title"));
    this.tellaNex = tellaNex;
    // a szerkesztőben kijelölt szöveg sorvéggel is jöhet
    osztalyNev = osztalyNev.trim();
    // Ha már van ablak, az elemzi az új nevet, ez az objektum üres és rejtett marad
    if (ablak != null)
    {
      // An iconified window is restored first so that toFront actually brings it into view.
      if (ablak.getState() == Frame.ICONIFIED) ablak.setState(Frame.NORMAL);
      ablak.setVisible(true);
      ablak.toFront();
      if (!osztalyNev.equals("")) ablak.elemzes(osztalyNev);
      return;
    }
    // The host must be non-null on this path. The wait cursor stays while the window is built and
    // the first analysis runs.
    tellaNex.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    setIconImage(TellaNex.iTellaNex);
    // An exception from jbInit is only printed, and construction continues.
    try{jbInit();}catch(Exception e){e.printStackTrace();}
    // Saved bounds are used only when all four values are set. Integer.MIN_VALUE marks an unset
    // value.
    if (Beallitasok.osztalyElemzoPozX != Integer.MIN_VALUE &&
        Beallitasok.osztalyElemzoPozY != Integer.MIN_VALUE &&
        Beallitasok.osztalyElemzoSzelesseg != Integer.MIN_VALUE &&
        Beallitasok.osztalyElemzoMagassag != Integer.MIN_VALUE)
    {
      setLocation(Beallitasok.osztalyElemzoPozX, Beallitasok.osztalyElemzoPozY);
      setSize(Beallitasok.osztalyElemzoSzelesseg, Beallitasok.osztalyElemzoMagassag);
    }
    else
    {
      // Alapértelmezés: a főablak közepére, a képernyőn belül
      pack();
      setLocationRelativeTo(tellaNex);
    }
    setVisible(true);
    ablak = this;
    if (!osztalyNev.equals("")) elemzes(osztalyNev);
    tellaNex.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
  }

  void jbInit() throws Exception
  {
    // The listener goes on the editor component because, in an editable combo box, key events
    // reach the text field inside it and not the combo itself.
    Mindenes.setComboBoxLista(cboxOsztaly, Beallitasok.osztalyElemzo);
    cboxOsztaly.setEditable(true);
    cboxOsztaly.getEditor().getEditorComponent().addKeyListener(this);
    // Key events go to the focused field, box or text, not to processKeyEvent, so Escape is bound here.
    getRootPane().registerKeyboardAction(e -> kilepes(),
        KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);

    cbCsomag.setText(Nyelv.get("ClassAnalyzeFrame.Package"));
    cbLathatosag.setText(Nyelv.get("ClassAnalyzeFrame.Visibility"));
    cbKozvetlenOs.setText(Nyelv.get("ClassAnalyzeFrame.SuperClass"));
    cbOsszesOse.setText(Nyelv.get("ClassAnalyzeFrame.AllSuperClass"));
    cbInterfesz.setText(Nyelv.get("ClassAnalyzeFrame.Interface"));
    cbBelsoOsztaly.setText(Nyelv.get("ClassAnalyzeFrame.InnerClass"));
    cbKonstruktor.setText(Nyelv.get("ClassAnalyzeFrame.Constructor"));
    cbOsszesKonstruktor.setText(Nyelv.get("ClassAnalyzeFrame.AllPublicConstructor"));
    cbOsszesPubMezo.setText(Nyelv.get("ClassAnalyzeFrame.AllPublicField"));
    cbMezo.setText(Nyelv.get("ClassAnalyzeFrame.Field"));
    cbOsszesPubMetod.setText(Nyelv.get("ClassAnalyzeFrame.AllPublicMethod"));
    cbMetodus.setText(Nyelv.get("ClassAnalyzeFrame.Method"));
    cbCsomag.setSelected(Beallitasok.osztalyElemzoCsomag);
    cbLathatosag.setSelected(Beallitasok.osztalyElemzoLathatosaga);
    cbKozvetlenOs.setSelected(Beallitasok.osztalyElemzoKozvetlenOs);
    cbOsszesOse.setSelected(Beallitasok.osztalyElemzoOsszesOse);
    cbInterfesz.setSelected(Beallitasok.osztalyElemzoInterfesz);
    cbBelsoOsztaly.setSelected(Beallitasok.osztalyElemzoBelsoOsztaly);
    cbKonstruktor.setSelected(Beallitasok.osztalyElemzoKonstruktor);
    cbOsszesKonstruktor.setSelected(Beallitasok.osztalyElemzoOsszesKonstruktor);
    cbOsszesPubMezo.setSelected(Beallitasok.osztalyElemzoOsszesPubMezo);
    cbMezo.setSelected(Beallitasok.osztalyElemzoMezo);
    cbOsszesPubMetod.setSelected(Beallitasok.osztalyElemzoOsszesPubMetod);
    cbMetodus.setSelected(Beallitasok.osztalyElemzoMetodus);

    Nyelv.set(btElemez, "ClassAnalyzeFrame.Analyze");
    btElemez.setToolTipText(Nyelv.get("ClassAnalyzeFrame.SelectedAnalyze"));
    Nyelv.set(btMegsem, "Cancel");
    btElemez.addActionListener(this);
    btMegsem.addActionListener(this);
    btSegitseg.setMargin(new Insets(0, 0, 0, 0));
    btSegitseg.setIcon(TellaNex.iIdea);
    btSegitseg.addActionListener(this);

    // kimenet: csak olvasható, az OsztalyErtelmezo rajzolja
    jtaKimenet.setSzerkesztheto(false);
    jtaKimenet.setStatuszLatszik(false);
    jtaKimenet.setOldalSzelessegMegmutathato(false);
    jtaKimenet.setFelpattanoMenu(false);
    // The reference is kept so that each run can reset its parsed state. It reads the '#' and '!'
    // line-end marks that elemzesSzoveg writes.
    osztalyErtelmezo = new OsztalyErtelmezo(jtaKimenet.getJavaText());
    jtaKimenet.setErtelmezo(osztalyErtelmezo);
    // pack uses this size when no saved bounds exist.
    jtaKimenet.setPreferredSize(new Dimension(640, 420));

    pnEszak.setLayout(borderLayout1);
    pnComboBox.setLayout(gridBagLayout1);
    // A weightx of 1.0 with HORIZONTAL fill stretches the combo over the full width, with 5-pixel
    // margins.
    pnComboBox.add(cboxOsztaly, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
            , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
    pnOpciok.setLayout(gridLayoutOpciok);
    pnOpciok.add(cbCsomag, null);
    pnOpciok.add(cbLathatosag, null);
    pnOpciok.add(cbKozvetlenOs, null);
    pnOpciok.add(cbOsszesOse, null);
    pnOpciok.add(cbInterfesz, null);
    pnOpciok.add(cbBelsoOsztaly, null);
    pnOpciok.add(cbKonstruktor, null);
    pnOpciok.add(cbOsszesKonstruktor, null);
    pnOpciok.add(cbOsszesPubMezo, null);
    pnOpciok.add(cbMezo, null);
    pnOpciok.add(cbOsszesPubMetod, null);
    pnOpciok.add(cbMetodus, null);
    pnEszak.add(pnComboBox, BorderLayout.NORTH);
    pnEszak.add(pnOpciok, BorderLayout.CENTER);
    pnGombok.add(btElemez, null);
    pnGombok.add(btMegsem, null);
    pnGombok.add(btSegitseg, null);
    getContentPane().add(pnEszak, BorderLayout.NORTH);
    getContentPane().add(jtaKimenet, BorderLayout.CENTER);
    getContentPane().add(pnGombok, BorderLayout.SOUTH);
  }

  /**
   * Elemez gomb: ha van kijelölt szöveg a kimenetben, azt elemzi, különben a combo szövegét.
   */
  void elemzes()
  {
    // A selection in the output takes precedence, so a class name shown in the report can be
    // selected and analyzed directly. When both sources are empty, nothing changes.
    String nev = jtaKimenet.getKijeloltText().trim();
    if (nev.equals("")) nev = Mindenes.getItem(cboxOsztaly).trim();
    if (nev.equals("")) return;
    elemzes(nev);
  }

  void elemzes(String osztalyNev)
  {
    // The name goes into the combo list first, so beallitasokAtadasa saves it together with the
    // check box states.
    Mindenes.comboBoxListaSzinkronizalas(cboxOsztaly, osztalyNev);
    beallitasokAtadasa();
    // The parsed flag is cleared before the new text is set and ujraRajzolas(true) redraws it, so
    // the interpreter works on the new report.
    osztalyErtelmezo.setErtelmezve(false);
    jtaKimenet.setText(elemzesSzoveg(osztalyNev));
    jtaKimenet.setKurzorPozicio(0);
    jtaKimenet.ujraRajzolas(true);
  }

  /**
   * Az elemzés szövege, minden sora '\n'-nel zárul (az utolsó sort is így jelöli az értelmező).
   */
  String elemzesSzoveg(String osztalyNev)
  {
    StringBuffer sb = new StringBuffer();
    try
    {
      // betöltés inicializálás nélkül, a program saját osztálybetöltőjével
      Class osztaly = Class.forName(osztalyNev, false, OsztalyElemzoFrame.class.getClassLoader());
      // The word for interface or class, inserted into the section titles.
      String szo = Nyelv.get(osztaly.isInterface() ? "ClassAnalyzeFrame.InterfaceWord" : "ClassAnalyzeFrame.Class");
      // The first line is the full name, marked with '#'.
      sb.append(osztaly.getName() + "#\n");
      if (cbCsomag.isSelected())
      {
        sb.append("\n" + Nyelv.get("ClassAnalyzeFrame.TextPackage", szo) + "\n");
        // A class in the unnamed package has an empty package name, which gives a line holding
        // only the indent.
        sb.append("  " + osztaly.getPackageName() + "\n");
      }
      if (cbLathatosag.isSelected())
        sb.append("\n" + Nyelv.get("ClassAnalyzeFrame.TextVisibility", szo) + Modifier.toString(osztaly.getModifiers()) + "\n");
      if (cbKozvetlenOs.isSelected())
      {
        sb.append("\n" + Nyelv.get("ClassAnalyzeFrame.TextSuperClass", szo) + "\n");
        // Object, interfaces and primitive types have no superclass, which leaves the section
        // empty.
        if (osztaly.getSuperclass() != null) sb.append("  " + osztaly.getSuperclass().getName() + "\n");
      }
      if (cbOsszesOse.isSelected())
      {
        sb.append("\n" + Nyelv.get("ClassAnalyzeFrame.TextAllSuperClass", szo) + "\n");
        // Walks up to Object. For java.util.ArrayList it lists AbstractList, AbstractCollection
        // and Object.
        for (Class os = osztaly.getSuperclass(); os != null; os = os.getSuperclass())
          sb.append("  " + os.getName() + "\n");
      }
      if (cbInterfesz.isSelected())
      {
        sb.append("\n" + Nyelv.get("ClassAnalyzeFrame.TextInterface", szo) + "\n");
        // Only the directly implemented interfaces, not those of the superclasses.
        Class[] interfeszek = osztaly.getInterfaces();
        for (int i = 0; i < interfeszek.length; i++)
          sb.append("  " + interfeszek[i].getName() + "\n");
      }
      if (cbBelsoOsztaly.isSelected())
      {
        // Sorted by binary name, such as java.util.Map$Entry. This title takes no class word.
        TreeSet nevek = new TreeSet();
        Class[] belsok = osztaly.getDeclaredClasses();
        for (int i = 0; i < belsok.length; i++) nevek.add(belsok[i].getName());
        sb.append("\n" + Nyelv.get("ClassAnalyzeFrame.TextInnerClass") + "\n");
        for (Iterator it = nevek.iterator(); it.hasNext(); ) sb.append("  " + it.next() + "\n");
      }
      // Az "összes publikus" listákban az osztály saját tagjai kiemeltek; ha a saját tagok is
      // kellenek, azok mind kiemeltek. A TreeSet a két listában egyező sorokat egyszer tartja meg.
      if (cbKonstruktor.isSelected() || cbOsszesKonstruktor.isSelected())
      {
        TreeSet sorok = new TreeSet();
        if (cbOsszesKonstruktor.isSelected())
        {
          // getConstructors returns only this class's own public constructors, so every one of
          // them is flagged.
          Constructor[] k = osztaly.getConstructors();
          for (int i = 0; i < k.length; i++) sorok.add(new OsztalyElemzoSor(k[i], true));
        }
        if (cbKonstruktor.isSelected())
        {
          Constructor[] k = osztaly.getDeclaredConstructors();
          // Declared constructors, including non-public ones, are flagged only when the all-public
          // list is requested too.
          for (int i = 0; i < k.length; i++) sorok.add(new OsztalyElemzoSor(k[i], cbOsszesKonstruktor.isSelected()));
        }
        sorokKiirasa(sb, Nyelv.get("ClassAnalyzeFrame.TextConstructor", szo), sorok);
      }
      if (cbMezo.isSelected() || cbOsszesPubMezo.isSelected())
      {
        TreeSet sorok = new TreeSet();
        if (cbOsszesPubMezo.isSelected())
        {
          Field[] m = osztaly.getFields();
          // getFields includes public fields inherited from supertypes. Only those declared by
          // this class are flagged.
          for (int i = 0; i < m.length; i++) sorok.add(new OsztalyElemzoSor(m[i], m[i].getDeclaringClass() == osztaly));
        }
        if (cbMezo.isSelected())
        {
          Field[] m = osztaly.getDeclaredFields();
          // Declared fields of every visibility are flagged only when the all-public list is
          // requested too.
          for (int i = 0; i < m.length; i++) sorok.add(new OsztalyElemzoSor(m[i], cbOsszesPubMezo.isSelected()));
        }
        sorokKiirasa(sb, Nyelv.get("ClassAnalyzeFrame.TextField", szo), sorok);
      }
      if (cbMetodus.isSelected() || cbOsszesPubMetod.isSelected())
      {
        TreeSet sorok = new TreeSet();
        if (cbOsszesPubMetod.isSelected())
        {
          Method[] m = osztaly.getMethods();
          // For example, for ArrayList the list includes Object.wait, flagged false because its
          // declaring class is Object.
          for (int i = 0; i < m.length; i++) sorok.add(new OsztalyElemzoSor(m[i], m[i].getDeclaringClass() == osztaly));
        }
        if (cbMetodus.isSelected())
        {
          Method[] m = osztaly.getDeclaredMethods();
          for (int i = 0; i < m.length; i++) sorok.add(new OsztalyElemzoSor(m[i], cbOsszesPubMetod.isSelected()));
        }
        // Sections appear in a fixed order: package, visibility, superclass, all superclasses,
        // interfaces, inner classes, constructors, fields, methods.
        sorokKiirasa(sb, Nyelv.get("ClassAnalyzeFrame.TextMethod", szo), sorok);
      }
    }
    catch (Throwable e)
    {
      // nem tölthető be (vagy egy általa használt osztály sem): hibasorok, a '!' a jelölő
      sb = new StringBuffer();
      // Throwable is caught because loading can fail with errors as well as exceptions, such as
      // ClassNotFoundException or a LinkageError. The partial report is discarded and replaced by
      // three message blocks, the last naming the exception class.
      sb.append(hibaSorok(Nyelv.get("ClassAnalyzeFrame.TextException.1")));
      sb.append(hibaSorok(Nyelv.get("ClassAnalyzeFrame.TextException.2")));
      sb.append("\n" + hibaSorok(Nyelv.get("ClassAnalyzeFrame.TextException.3", e.getClass().getName())));
    }
    return sb.toString();
  }

  private void sorokKiirasa(StringBuffer sb, String cim, TreeSet sorok)
  {
    // Each section is a blank line, its title, then one indented line per entry in the set's
    // iteration order.
    sb.append("\n" + cim + "\n");
    for (Iterator it = sorok.iterator(); it.hasNext(); ) sb.append("  " + it.next() + "\n");
  }

  /** Minden sor végére hibajelölő '!' */
  private String hibaSorok(String szoveg)
  {
    // For example, "a\nb" becomes "a!\nb!\n", so every line, including the last, ends with '!'
    // before its newline.
    return szoveg.replaceAll("\n", "!\n") + "!\n";
  }

  /** A jelölőnégyzetek és a név-lista a beállításokba */
  private void beallitasokAtadasa()
  {
    // Only the static settings change here; kilepes writes them out with kimentes.
    Beallitasok.osztalyElemzo = Mindenes.getComboBoxLista(cboxOsztaly);
    Beallitasok.osztalyElemzoCsomag = cbCsomag.isSelected();
    Beallitasok.osztalyElemzoLathatosaga = cbLathatosag.isSelected();
    Beallitasok.osztalyElemzoKozvetlenOs = cbKozvetlenOs.isSelected();
    Beallitasok.osztalyElemzoOsszesOse = cbOsszesOse.isSelected();
    Beallitasok.osztalyElemzoInterfesz = cbInterfesz.isSelected();
    Beallitasok.osztalyElemzoBelsoOsztaly = cbBelsoOsztaly.isSelected();
    Beallitasok.osztalyElemzoKonstruktor = cbKonstruktor.isSelected();
    Beallitasok.osztalyElemzoOsszesKonstruktor = cbOsszesKonstruktor.isSelected();
    Beallitasok.osztalyElemzoOsszesPubMezo = cbOsszesPubMezo.isSelected();
    Beallitasok.osztalyElemzoMezo = cbMezo.isSelected();
    Beallitasok.osztalyElemzoOsszesPubMetod = cbOsszesPubMetod.isSelected();
    Beallitasok.osztalyElemzoMetodus = cbMetodus.isSelected();
  }

  public void actionPerformed(ActionEvent ae)
  {
    Object o = ae.getSource();
    if (o == btElemez)
      elemzes();
    else if (o == btMegsem)
      kilepes();
    else if (o == btSegitseg)
      new HtmlNezoFrame(this, "html/index.html", "javaosztalyelemzo.html");
  }

  public void keyPressed(KeyEvent e)
  {
    // Enter a név mezőben: elemzés
    if (e.getKeyCode() == KeyEvent.VK_ENTER) elemzes();
  }

  public void keyTyped(KeyEvent e) {}

  public void keyReleased(KeyEvent e) {}

  /** Kilépés: elrejtés, a beállítások és az ablak helyzetének mentése */
  void kilepes()
  {
    // Clearing ablak lets the next construction build a new window. The bounds stored below become
    // that window's position and size through the check in the constructor.
    ablak = null;
    setVisible(false);
    beallitasokAtadasa();
    Beallitasok.osztalyElemzoPozX = getX();
    Beallitasok.osztalyElemzoPozY = getY();
    Beallitasok.osztalyElemzoSzelesseg = getWidth();
    Beallitasok.osztalyElemzoMagassag = getHeight();
    Beallitasok.kimentes();
  }

  protected void processKeyEvent(KeyEvent ke)
  {
    // Runs only when the frame itself receives the key event. The root pane binding in jbInit
    // covers focused children.
    super.processKeyEvent(ke);
    if (ke.getID() == KeyEvent.KEY_PRESSED && ke.getKeyCode() == KeyEvent.VK_ESCAPE)
      kilepes();
  }

  /**
   * Csak a bezárást kezeli, a super nem hívódik: az ablak rejtve marad, nem szűnik meg.
   */
  protected void processWindowEvent(WindowEvent e)
  {
    // A title-bar close therefore behaves like Cancel, and every other window event is dropped.
    if (e.getID() == WindowEvent.WINDOW_CLOSING)
      kilepes();
  }
}
