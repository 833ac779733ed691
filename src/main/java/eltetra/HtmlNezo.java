/*
 * Shows HTML pages in a read-only editor pane inside an owner frame or dialog. Below the pane are
 * back, forward, reset, close and help buttons, plus a status line for hovered links and load
 * errors. The constructor picks the start URL from the path argument and loads it, optionally
 * followed by a second help page. It then builds the layout in jbInit. Every page load, whether
 * from a link, a button or another component, goes through setPage, which keeps a history list and
 * cursor that back and forward walk. Closing goes through kilepes, which saves the start-up help
 * checkbox if it was touched and hands the closing to the owner.
 */
package eltetra;

import tellanex.Beallitasok;
import tellanex.TellaNex;
import tellanex.Nyelv;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.BufferedInputStream;
import java.io.File;
import java.net.URL;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

public class HtmlNezo extends JComponent implements ActionListener, HyperlinkListener, ItemListener {
  BorderLayout borderLayout1 = new BorderLayout();
  JScrollPane spHtmlNezo = new JScrollPane();
  JEditorPane epHtmlNezo = new JEditorPane();
  JPanel pnAlso = new JPanel();
  BorderLayout borderLayout2 = new BorderLayout();
  JButton btReset = new JButton();
  JButton btBalra = new JButton();
  JButton btOk = new JButton();
  JPanel pnGombok = new JPanel();
  JButton btJobbra = new JButton();
  JLabel lbUtvonal = new JLabel();
  JPanel pnHelpIndulas = new JPanel();
  JCheckBox cbHelpIndulas = new JCheckBox();
  FlowLayout flowLayout1 = new FlowLayout();
  /**
   * Start URL chosen by the constructor; reset returns to it, and equals and toString compare and
   * print it.
   */
  private URL utvonal;
  private String nev;
  public static final String HELP = "html/index.html";
  public static final String MAGYARHELP = "MAGYARHELP";
  public static final String JDKHELP = "JDKHELP";
  /**
   * True only for the HELP path; it decides whether the start-up checkbox row is shown.
   */
  private boolean help = false;
  private static Vector ablakok = new Vector(4,2);
  /**
   * Visited URLs in order; utvonalakPoz points at the shown one and stays -1 until a page loads
   * successfully.
   */
  private Vector utvonalak = new Vector();
  private int utvonalakPoz = -1;
  /**
   * Set by any checkbox change, so kilepes writes settings only when the user touched the box.
   */
  private boolean helpBeallitasMegvaltozott = false;
  JButton btSegitseg = new JButton();
  private Component comp;
  private String ut;
  private String helpUt;
  static {
            byte[] bytes = new byte[]{(byte) 0x0C, (byte)0x0D, (byte)0x0E};
    try {
      URL u = TellaNex.class.getResource(HELP);
      BufferedInputStream bis = new BufferedInputStream(u.openStream());
      byte[] b = new byte[bis.available()];
      bis.read(b, 0, b.length);
      bis.close();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  public HtmlNezo(Component _component, String _utvonal) {
    this(_component, _utvonal, null);
  }

  /**
   * HELP, MAGYARHELP and JDKHELP select a built-in start page, and any other value is taken as a
   * file path. MAGYARHELP loads the same bundled page as HELP but leaves help false, so no
   * start-up checkbox row appears.
   */
  public HtmlNezo(Component _component, String _utvonal, String magyarHelp) {
    comp = _component;
    ut = _utvonal;
    helpUt = magyarHelp;
    // Read-only before the first page loads: switching it later rebuilds the views on the event
    // thread while the loader thread is still inserting the page.
    epHtmlNezo.setEditable(false);
    try {
      if (ut.equals(HELP)) {
        help = true;
        // A configured local help file takes precedence over the bundled one.
        if (TellaNex.localSegitseg != null)
          utvonal = getFileURL(TellaNex.localSegitseg);
        else
          utvonal = TellaNex.class.getResource(HELP);
        nev = Nyelv.get("HtmlView.Help") + " ";
      }
      else if (ut.equals(MAGYARHELP)) {
        utvonal = TellaNex.class.getResource(HELP);
        nev = Nyelv.get("HtmlView.Help") + " ";
      }
      else if (ut.equals(JDKHELP)) {
        utvonal = getFileURL(Beallitasok.JDKHelp);
        nev = Nyelv.get("HtmlView.JDKHelp") + " ";
      }
      else {
        utvonal = getFileURL(ut);
        nev = Nyelv.get("HtmlView.HtmlView") + " ";
      }
      setPage(utvonal,true);
      // The extra page is pushed onto the history after the start page. Lookup order for country
      // DEU and helpUt x.html is language/DEU/x.html, then language/GBR/x.html, then the bundled
      // html/x.html; for HUN the GBR folder is skipped.
      if (helpUt != null) {
        File f;
        f = new File("language"  + File.separatorChar + Nyelv.locale.getISO3Country() + File.separatorChar + helpUt);
        if (f.exists())
          setPage(getFileURL(f.getAbsolutePath()),true);
        else {
          if (!Nyelv.locale.getISO3Country().equals("HUN")) {
            f = new File("language" + File.separatorChar + "GBR" + File.separatorChar + helpUt);
            if (f.exists())
              setPage(getFileURL(f.getAbsolutePath()),true);
            else {
              setPage(TellaNex.class.getResource("html/" + helpUt),true);
            }
          }
          else {
            setPage(TellaNex.class.getResource("html/" + helpUt),true);
          }
        }
      }
      jbInit();
    }
    catch(Exception ex) {
      // A failed step still builds the viewer, with the error in its status line.
      try {
        jbInit();
      }
      catch (Exception e) {
      }
      // String.valueOf gives the text null when no start URL was resolved, so the message still
      // builds.
      lbUtvonal.setText(Nyelv.get("HtmlView.Error", String.valueOf(utvonal)));
    }
  }
  private void jbInit() throws Exception {
    this.setLayout(borderLayout1);
    this.add(spHtmlNezo, BorderLayout.CENTER);
    this.add(pnAlso,  BorderLayout.SOUTH);
    if (comp instanceof JFrame)
      ((JFrame)comp).setTitle(nev + utvonal);
    else if (comp instanceof JDialog)
      ((JDialog)comp).setTitle(nev + utvonal);
    pnAlso.setLayout(borderLayout2);
    Nyelv.set(btReset,"Reset");
    btBalra.setText("<<");
    Nyelv.set(btOk,"Ok");
    btJobbra.setText(">>");
    btBalra.setMnemonic('<');
    btJobbra.setMnemonic('>');
    btSegitseg.setIcon(TellaNex.iIdea);
    btSegitseg.setMargin(new Insets(0,0,0,0));
    // An error left by the start page's setPage stays shown.
    if (lbUtvonal.getText().length() == 0)
      lbUtvonal.setText(" ");
    cbHelpIndulas.setMargin(new Insets(0,0,0,0));
    cbHelpIndulas.setSelected(Beallitasok.inditasnalSegitseg);
    cbHelpIndulas.setText(Nyelv.get("HtmlView.StartUp"));
    cbHelpIndulas.addItemListener(this);
    pnHelpIndulas.setLayout(flowLayout1);
    flowLayout1.setAlignment(FlowLayout.LEFT);
    pnAlso.add(pnGombok, BorderLayout.CENTER);
    pnGombok.add(btBalra, null);
    pnGombok.add(btJobbra, null);
    pnGombok.add(btReset, null);
    pnGombok.add(btOk, null);
    pnGombok.add(btSegitseg, null);
    pnAlso.add(lbUtvonal, BorderLayout.SOUTH);
    // The checkbox row is attached only for HELP, though the checkbox itself is built either way.
    if (help)
      pnAlso.add(pnHelpIndulas, BorderLayout.NORTH);
    pnHelpIndulas.add(cbHelpIndulas, null);
    spHtmlNezo.getViewport().add(epHtmlNezo, null);
    btOk.addActionListener(this);
    btReset.addActionListener(this);
    btBalra.addActionListener(this);
    btJobbra.addActionListener(this);
    btSegitseg.addActionListener(this);
    epHtmlNezo.addHyperlinkListener(this);
  }
  /**
   * Makes a file: URL by plain prefixing, with no encoding. For example, /home/a.html gives
   * file:/home/a.html and C:/doc/a.html gives file:/C:/doc/a.html.
   */
  public static URL getFileURL(String file) throws Exception {
    if (file.startsWith("/"))
      return new URL("file:" + file);
    else
      return new URL("file:/" + file);
  }
  /**
   * Loads url into the pane, retitles the owner and clears the status line. With elojegyez true,
   * the URL is inserted just after the cursor and everything beyond it is dropped: history [A,B,C]
   * at cursor 0 with a new page D becomes [A,D] at cursor 1. Back and forward pass false, so only
   * the cursor moves. A failed load leaves the history unchanged and shows the error instead.
   */
  public void setPage(URL url, boolean elojegyez) {
    try {
      epHtmlNezo.setPage(url);
      epHtmlNezo.requestFocus();
      spHtmlNezo.getViewport().setViewPosition(new Point(0,30));
      if (comp instanceof JFrame)
        ((JFrame)comp).setTitle(nev + url.toString());
      else if (comp instanceof JDialog)
        ((JDialog)comp).setTitle(nev + url.toString());
      lbUtvonal.setText(" ");
      if (elojegyez) {
        utvonalak.add(++utvonalakPoz, url);
        if (utvonalakPoz < utvonalak.size() - 1) {
          for (int i = utvonalak.size() - 1; i > utvonalakPoz; i--)
            utvonalak.remove(i);
        }
      }
    }
    catch (Exception ex) {
      lbUtvonal.setText(Nyelv.get("HtmlView.Error",String.valueOf(url)));
    }
    // Buttons are set from the cursor even after a failed load. At cursor -1 forward is disabled,
    // and the back handler ignores clicks because it requires a position above 0.
    if (utvonalakPoz == 0)
      btBalra.setEnabled(false);
    else
      btBalra.setEnabled(true);
    if (utvonalakPoz == utvonalak.size() - 1)
      btJobbra.setEnabled(false);
    else
      btJobbra.setEnabled(true);
  }
  /**
   * Compares the start URL's text with o.toString(), so two viewers match when they began at the
   * same page; HtmlNezoDialog finds an open dialog this way.
   */
  public boolean equals(Object o) {
    return utvonal.toString().equals(o.toString());
  }

  public String toString() {
    return utvonal.toString();
  }

  /**
   * Activated links are followed and recorded in history. Hovering shows the target in the status
   * line, and leaving the link clears it.
   */
  public void hyperlinkUpdate(HyperlinkEvent ev) {
    if (ev.getEventType().equals(HyperlinkEvent.EventType.ACTIVATED)) {
      try {
        setPage(ev.getURL(),true);
      }
      catch (Exception ex) {
      }
    }
    else if (ev.getEventType().equals(HyperlinkEvent.EventType.ENTERED))
      lbUtvonal.setText(ev.getURL().toString());
    else if (ev.getEventType().equals(HyperlinkEvent.EventType.EXITED))
      lbUtvonal.setText(" ");
  }
  /**
   * History is cleared first, so the start page becomes entry 0 and back is disabled.
   */
  public void reset() {
    utvonalak.removeAllElements();
    utvonalakPoz = -1;
    setPage(utvonal,true);
  }
  /**
   * Saves the checkbox state only if it changed, then lets the owner close itself; an owner of any
   * other type is not closed here.
   */
  public void kilepes() {
    if (helpBeallitasMegvaltozott) {
      Beallitasok.inditasnalSegitseg = cbHelpIndulas.isSelected();
      Beallitasok.kimentes();
    }
    if (comp instanceof HtmlNezoFrame)
      ((HtmlNezoFrame)comp).kilepes();
    else if (comp instanceof HtmlNezoDialog)
      ((HtmlNezoDialog)comp).kilepes();
  }
  public void itemStateChanged(ItemEvent ev) {
    helpBeallitasMegvaltozott = true;
  }
  public void actionPerformed(ActionEvent e) {
    Object source = e.getSource();
    if (source == btOk) {
      kilepes();
    }
    else if (source == btReset) {
      reset();
    }
    else if (source == btBalra) {
      if (utvonalakPoz > 0)
        setPage((URL)utvonalak.get(--utvonalakPoz),false);
    }
    else if (source == btJobbra) {
      if (utvonalakPoz < utvonalak.size() - 1)
        setPage((URL)utvonalak.get(++utvonalakPoz),false);
    }
    else if (source == btSegitseg) {
      File f;
      f = new File("language"  + File.separatorChar + Nyelv.locale.getISO3Country() + File.separatorChar + "htmlnezo.html");
      if (ut.equals(HELP) && f.exists()) {
        try {
          setPage(getFileURL(f.getAbsolutePath()),true);
        }
        catch (Exception ex) {
        }
      }
      else
        setPage(TellaNex.class.getResource("html/htmlnezo.html"),true);
    }
  }
}
