package calvovan.filepanel;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileWriter;

import javax.swing.JList;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import tellanex.Beallitasok;
import tellanex.AblakTeszt;

/** a fájlböngésző: lista és fa nézet, be a könyvtárba és vissza, megnyitás Enterrel, jar futtatása */
public class FilePanelTest extends AblakTeszt {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  static FilePanel filePanel;
  static boolean fa;

  @BeforeClass
  public static void inditas() throws Exception {
    // Stored before any test switches the view, so vege can put the setting back afterwards.
    fa = Beallitasok.filePanelFa;
    // invokeAndWait makes the component search run on the event dispatch thread and finish before
    // the first test reads the field.
    SwingUtilities.invokeAndWait(() -> filePanel = filePanel(tellaNex));
  }

  @AfterClass
  public static void vege() {
    Beallitasok.filePanelFa = fa;
  }

  /** a főablak fájlböngészője */
  static FilePanel filePanel(Container c) {
    for (Component k : c.getComponents()) {
      if (k instanceof FilePanel)
        return (FilePanel) k;
      // Depth-first search: a nested container is searched once to test the result and again to
      // return it. The first FilePanel in component order wins, and null comes back when there is
      // none.
      if (k instanceof Container && filePanel((Container) k) != null)
        return filePanel((Container) k);
    }
    return null;
  }

  static File fajl(File f) throws Exception {
    f.getParentFile().mkdirs();
    FileWriter fw = new FileWriter(f);
    // Writes a minimal class named after the file, so A.java gets "class A {}".
    fw.write("class " + f.getName().replace(".java", "") + " {}\n");
    fw.close();
    return f;
  }

  static void billentyu(Component c, int kod) throws Exception {
    // Only a KEY_PRESSED event is sent, with no modifiers. It is dispatched synchronously, so the
    // panel's handler has run when this returns.
    SwingUtilities.invokeAndWait(() -> c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED,
        System.currentTimeMillis(), 0, kod, KeyEvent.CHAR_UNDEFINED)));
  }

  /** a nézet (lista vagy fa) beállítása az eszköztár gombjával */
  static Component nezet(boolean faNezet) throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      // Clicks only when the state differs, because doClick flips the toggle and would otherwise
      // switch away from a view that already matches.
      if (filePanel.jtbFa.isSelected() != faNezet)
        filePanel.jtbFa.doClick();
    });
    // Read after invokeAndWait returns, so the viewport already shows the chosen view.
    return filePanel.spFile.getViewport().getView();
  }

  @Test
  public void listaEsFaNezet() throws Exception {
    File dir = tmp.getRoot();
    File sub = new File(dir, "sub");
    File a = fajl(new File(dir, "A.java"));
    File b = fajl(new File(sub, "B.java"));

    // lista: a könyvtár tartalma, be az alkönyvtárba Enterrel, vissza Backspace-szel
    JList lista = (JList) nezet(false);
    SwingUtilities.invokeAndWait(() -> filePanel.listUtvonal(dir));
    // Expected order is ".." first, then the directory sub before the file A.java.
    assertEquals("..", lista.getModel().getElementAt(0));
    assertEquals(new FilePanelFile(sub), lista.getModel().getElementAt(1));
    assertEquals(new FilePanelFile(a), lista.getModel().getElementAt(2));
    SwingUtilities.invokeAndWait(() -> lista.setSelectedIndex(1));
    billentyu(lista, KeyEvent.VK_ENTER);
    assertEquals(sub, filePanel.getUtvonal());
    assertEquals(new FilePanelFile(b), lista.getModel().getElementAt(1));
    billentyu(lista, KeyEvent.VK_BACK_SPACE);
    assertEquals(dir, filePanel.getUtvonal());
    // After going back, the list selects the directory just left.
    assertEquals(new FilePanelFile(sub), lista.getSelectedValue());
    // a fájl megnyitása Enterrel
    SwingUtilities.invokeAndWait(() -> lista.setSelectedIndex(2));
    billentyu(lista, KeyEvent.VK_ENTER);
    assertTrue(tellaNex.isFileBetoltve(a.getAbsolutePath()));

    // fa: a könyvtár kijelölve, az alkönyvtár kibontva, benne a fájl megnyitása Enterrel
    FileFa fa = (FileFa) nezet(true);
    SwingUtilities.invokeAndWait(() -> filePanel.listUtvonal(dir));
    assertEquals(dir, filePanel.getUtvonal());
    SwingUtilities.invokeAndWait(() -> {
      // The selection ends at the node for dir. Child 0 is sub and child 1 is A.java, the same
      // order as the list.
      DefaultMutableTreeNode node = (DefaultMutableTreeNode) fa.getSelectionPath().getLastPathComponent();
      assertEquals(dir.getName(), node.toString());
      assertEquals("A.java", node.getChildAt(1).toString());
      TreePath alkonyvtar = fa.getSelectionPath().pathByAddingChild(node.getChildAt(0));
      fa.expandPath(alkonyvtar);
      // Selecting B.java inside the expanded sub makes getTeljesUtvonal return its full path.
      fa.setSelectionPath(alkonyvtar.pathByAddingChild(((DefaultMutableTreeNode) node.getChildAt(0)).getChildAt(0)));
    });
    assertEquals(b.getPath(), filePanel.getTeljesUtvonal());
    billentyu(fa, KeyEvent.VK_ENTER);
    assertTrue(tellaNex.isFileBetoltve(b.getAbsolutePath()));
  }

  /** frissítés gombbal kijelölés nélkül (pl. Ctrl+kattintás után) lista és fa nézetben */
  @Test
  public void frissitesKijelolesNelkul() throws Exception {
    File dir = tmp.getRoot();
    fajl(new File(dir, "A.java"));
    for (boolean faNezet : new boolean[]{false, true}) {
      Component nezet = nezet(faNezet);
      SwingUtilities.invokeAndWait(() -> {
        filePanel.listUtvonal(dir);
        // With nothing selected, the reload must still keep the current directory.
        if (faNezet)
          ((FileFa) nezet).clearSelection();
        else
          ((JList) nezet).clearSelection();
        filePanel.jbReload.doClick();
      });
      assertEquals(dir, filePanel.getUtvonal());
    }
  }

  /** dupla kattintás vagy Enter egy jar fájlon: "java -jar" a fájl saját nevével */
  @Test
  public void jarFuttatasaSajatNevevel() throws Exception {
    File dir = tmp.getRoot();
    new File(dir, "App.jar").createNewFile();
    // a java helyett: feljegyzi, ha a kapott jar létezik
    File java = new File(dir, "java");
    FileWriter fw = new FileWriter(java);
    // The script writes its second argument to futott.txt only if that file exists. For "java -jar
    // App.jar", that argument is the jar path. The relative name lands in the process's working
    // directory, which the test expects to be dir.
    fw.write("#!/bin/sh\n[ -f \"$2\" ] && echo \"$2\" > futott.txt\n");
    fw.close();
    java.setExecutable(true);
    String eredetiJava = Beallitasok.java;
    Beallitasok.java = java.getPath();
    try {
      JList lista = (JList) nezet(false);
      SwingUtilities.invokeAndWait(() -> {
        filePanel.listUtvonal(dir);
        lista.setSelectedValue(new FilePanelFile(new File(dir, "App.jar")), false);
      });
      billentyu(lista, KeyEvent.VK_ENTER);
      File futott = new File(dir, "futott.txt");
      // Launching is asynchronous, so the test polls at most 100 times at 50 ms, about 5 seconds.
      for (int i = 0; i < 100 && futott.length() == 0; i++)
        Thread.sleep(50);
      assertTrue(futott.length() > 0);
    }
    finally {
      Beallitasok.java = eredetiJava;
    }
  }
}
