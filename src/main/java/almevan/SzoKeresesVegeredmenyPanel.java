/*
 * Shows search results as a tree under a hidden root: each search becomes a top-level node, and
 * the words found become leaf children of the latest search node. addUjKereses must run before
 * addUjSzo and showUtolsoKereses, because both use the node it stores in utolso. Selecting a word
 * node, by selection change or by a plain single left click, passes the word to
 * tellaNex.szoBeallitasa; a double click or Enter moves focus to the current file instead. equals
 * compares getFileUtvonal results, and every instance returns the same static utvonal, so any two
 * of these panels are equal.
 */
package almevan;

import tellanex.TellaNex;
import tellanex.Nyelv;

import caltetro.JavaThread;

import java.awt.BorderLayout;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Enumeration;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import calvovan.tabpanel.TellaNexKimenet;
import calvovan.tabpanel.KimenetTabbedPane;

public class SzoKeresesVegeredmenyPanel extends JPanel implements TellaNexKimenet, MouseListener, KeyListener, TreeSelectionListener {
	/**
	 * Static, so all instances share it; nyelvReset re-reads it from Nyelv under the same key.
	 */
	public static String utvonal = Nyelv.get("SearchPanel.Path");
	BorderLayout borderLayout1 = new BorderLayout();
	JScrollPane spLista = new JScrollPane();
	JTree trFa = new JTree();
	/**
	 * Null until the first addUjKereses call, so addUjSzo and showUtolsoKereses throw a
	 * NullPointerException if called before it.
	 */
	DefaultMutableTreeNode utolso;
	DefaultMutableTreeNode root = new DefaultMutableTreeNode("root", true);
	DefaultTreeModel trModel = new DefaultTreeModel(root);
	
	TellaNex tellaNex;
	KimenetTabbedPane tpKimenetek;
	
	/**
	 * Exceptions from jbInit are printed and swallowed, so the constructor always returns.
	 */
	SzoKeresesVegeredmenyPanel(TellaNex tellaNex, KimenetTabbedPane tpKimenetek) {
		this.tellaNex = tellaNex;
		this.tpKimenetek = tpKimenetek;
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	void jbInit() throws Exception{
		this.setLayout(borderLayout1);
		this.add(spLista, BorderLayout.CENTER);
		spLista.getViewport().add(trFa, null);
		trFa.setModel(trModel);
		trFa.setScrollsOnExpand(true);
		trFa.addMouseListener(this);
		trFa.setRootVisible(false);
		// The root is hidden, so it is expanded up front to keep its children, the search nodes,
		// visible.
		trFa.expandPath(new TreePath(new Object[]{root}));
		trFa.setShowsRootHandles(true);
		trFa.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		trFa.setCellRenderer(new SzoTreeCellRenderer());
		trFa.addKeyListener(this);
		trFa.addTreeSelectionListener(this);
		root.setAllowsChildren(true);
	}
	public void nyelvReset(){
		SzoKeresesVegeredmenyPanel.utvonal = Nyelv.get("SearchPanel.Path");
	}
	/**
	 * The label is built from the search expression and file name; the loop stops at the first
	 * child with the same text and removes only that one, so repeating a search on the same file
	 * moves it to the end with no words instead of adding a twin. Example: searching the same
	 * expression in the same file twice leaves one node, last, holding only words added after the
	 * second call.
	 */
	public void addUjKereses(String kifejezes, String fnev){
		Enumeration elemek = root.children();
		DefaultMutableTreeNode temp = null;
		utolso = new DefaultMutableTreeNode(Nyelv.get("SearchPanel.Find", kifejezes, fnev), true);
		boolean egyforma = false;
		while (! egyforma && elemek.hasMoreElements()) {
			temp = (DefaultMutableTreeNode)elemek.nextElement(); 
			egyforma = temp.toString().equals(utolso.toString());
		}
		if (egyforma) root.remove(temp);
		root.add(utolso);
		utolso.setAllowsChildren(true);
		trModel.reload();
	}
	public void addUjSzo(Szo szo){
		// The Szo is the user object, so the tree shows its toString text and the renderer picks
		// the word icon for it.
		DefaultMutableTreeNode szoNode = new DefaultMutableTreeNode(szo, false);
		utolso.add(szoNode);
		szoNode.setAllowsChildren(false);
		trModel.reload();
	}
	/**
	 * Selects the latest search's first word if it has one, otherwise the search node itself; a
	 * changed selection fires valueChanged, which hands that word to tellaNex.
	 */
	public void showUtolsoKereses() {
		TreeNode szoNode = null;
		if (utolso.getChildCount() > 0) szoNode = utolso.getChildAt(0);
		if (szoNode == null) 
			trFa.setSelectionPath(new TreePath(new Object[]{root, utolso}));
		else
			trFa.setSelectionPath(new TreePath(new Object[]{root, utolso, szoNode}));
		trFa.requestFocus();
	}
	public String getFileUtvonal() {
		return utvonal;
	}
	public boolean equals(Object o) {
		if (! (o instanceof TellaNexKimenet)) return false;
		return this.getFileUtvonal().equals(((TellaNexKimenet) o).getFileUtvonal());
	}
	public void torles() {
		root.removeAllChildren();
		trModel.reload();
	}
	/**
	 * No thread is tied to this output, so callers get null.
	 */
	public JavaThread getJavaThread() {
		return null;
	}
	/**
	 * Only word leaves move focus; search nodes and an empty selection return without effect.
	 */
	private void szoKivalasztasa() {
		Object kivalasztott = trFa.getLastSelectedPathComponent();
		if (!(kivalasztott instanceof DefaultMutableTreeNode)) return;
		Object o = ((DefaultMutableTreeNode)kivalasztott).getUserObject();
		if (o != null && o instanceof Szo) tellaNex.getAktualisFile().requestFocus();
	}
	/**
	 * Fires for every selection change, including keyboard arrows and the selection made by
	 * showUtolsoKereses.
	 */
	public void valueChanged(TreeSelectionEvent ev) {
		Object o = trFa.getLastSelectedPathComponent();
		if (o instanceof DefaultMutableTreeNode) {
			o = ((DefaultMutableTreeNode) o).getUserObject();
			if (o instanceof Szo) {
				tellaNex.szoBeallitasa((Szo) o, trFa);
			}
		}
	}
	public void mouseClicked(MouseEvent ev) {
		// The modifiers must equal BUTTON1_MASK exactly, so only a plain left click is handled
		// here; right clicks and clicks with Shift or Ctrl go to tpKimenetek.
		if (ev.getModifiers() == MouseEvent.BUTTON1_MASK) {
			if (ev.getClickCount() == 1) 
				/* Egyszeres kattintásnál akkor is lefut a kijelölés kezelése, ha a kijelölés nem változott. */
				valueChanged(new TreeSelectionEvent(trFa, trFa.getSelectionPath(), false, trFa.getSelectionPath(), trFa.getSelectionPath()));
		} else tpKimenetek.processMouseEvent(ev);
	}
	public void mousePressed(MouseEvent ev) {
	}
	public void mouseReleased(MouseEvent ev) {
		// A double click is acted on at release, when the click count is above one.
		if (ev.getModifiers() == MouseEvent.BUTTON1_MASK && ev.getClickCount() > 1) {
			szoKivalasztasa();
		}
	}
	public void mouseEntered(MouseEvent e) {
	}
	public void mouseExited(MouseEvent e) {
	}
	public void keyPressed(KeyEvent ev) {
		// Enter works like a double click on the selected node.
		if (ev.getKeyCode() == KeyEvent.VK_ENTER) {
			szoKivalasztasa();
		}
	}
	public void keyTyped(KeyEvent e) {
	}
	public void keyReleased(KeyEvent e) {
	}
}
