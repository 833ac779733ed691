/*
 * Groups static helpers with one ComponentListener instance: building JFileChooser objects with an
 * optional preview accessory, reading "*.ext" patterns out of filter descriptions, shortening path
 * strings to a pixel width, splitting and joining separator-delimited node paths, finding or
 * selecting the matching DefaultMutableTreeNode chain in a JTree, keeping combo box histories in
 * order and under a cap, and normalizing line ends and tabs on load and save. Tree lookups compare
 * node toString values level by level, starting below the model root when the first element
 * matches it. The static fileChooserPreviewer and fileChooserListaSzel are written by
 * getFileChooser and read by componentResized, so the chooser built last with a preview is the one
 * whose accessory gets resized.
 */
package tellanex;

import filter.FileChooserPreviewer;
import filter.FileChooserView;
import filter.OsszesFileFilter;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JTree;
import javax.swing.JViewport;
import javax.swing.filechooser.FileFilter;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import calvovan.szoveg.JavaText;

public final class Mindenes implements ComponentListener {

    /**
     * Values for the kezeles argument of setNodeUtvonal: 1 selects the found path, 2 collapses its
     * row, 3 expands it.
     */
    public static final int TREEPATHKIVALASZT = 1;
    public static final int TREEPATHBECSUK    = 2;
    public static final int TREEPATHKINYIT    = 3;

    /**
     * Cap used by getComboBoxLista, setComboBoxLista and the default comboBoxListaSzinkronizalas
     * overloads; minItemListElem is the lowest cap the latter accepts.
     */
    private static final int maxItemListElem = 40;
    private static final int minItemListElem = 4;

    /**
     * Previewer of the chooser built last with elo set; null when the last file-selection chooser
     * had none. Read by componentResized.
     */
    private static JComponent fileChooserPreviewer = null;
    /**
     * Width kept for the chooser's own part, taken from preferred sizes when a previewer is
     * attached; componentResized gives the previewer the rest.
     */
    private static int fileChooserListaSzel = 20;

    /**
     * Single shared filter instance added to every file-selection chooser.
     */
    public static FileFilter osszesFileFilter = new OsszesFileFilter();

    private Mindenes(){} // Statikus fuggvenyek, statikus valtozoi vannak

    /**
     * The accept-all filter is turned off, so in file mode osszesFileFilter is the only choosable
     * filter; directory mode adds none and leaves the static previewer untouched. With elo set, a
     * new Mindenes instance is registered so resizes reach componentResized.
     */
    public static JFileChooser getFileChooser(boolean fileselection, boolean elo)
    {
        JFileChooser jFileChooser = new JFileChooser();
        jFileChooser.setFileView(new FileChooserView());
        jFileChooser.setAcceptAllFileFilterUsed(false);
        if (fileselection)
        {
            jFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
            jFileChooser.addChoosableFileFilter(osszesFileFilter);

            if (elo)
            {
                jFileChooser.setAccessory(fileChooserPreviewer = new FileChooserPreviewer(jFileChooser));
                // Measured before the chooser is shown, from preferred widths: a 500 preferred
                // chooser width and a 150 previewer width keep 350 for the list.
                fileChooserListaSzel = jFileChooser.getPreferredSize().width - fileChooserPreviewer.getPreferredSize().width;
                jFileChooser.addComponentListener(new Mindenes());
            }
            else fileChooserPreviewer = null;
        }
        else jFileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        return jFileChooser;
    }

    /**
     * Returns, per filter, the ".ext" pieces of its description in order; a description containing
     * "*.*" gives an empty array. Each piece runs from the dot to the next ';' or ')' or the end.
     * Example: "Text (*.txt;*.log)" finds "*." at 6 and cuts 7..11 as ".txt", then finds it at 12
     * and cuts 13..17 as ".log".
     */
    public static String[][] getSzurokKiterjesztesei(FileFilter[] szurok)
    {
        String[][] retStr = new String[szurok.length][];
        String desc;
        int ix=0;
        Vector v = new Vector();
        for (int k=0; k<szurok.length; k++)
        {
            // The Vector is reused across filters, so it is emptied first.
            v.removeAllElements();
            desc = szurok[k].getDescription();
            if (desc.indexOf("*.*") == -1)
            {
                // ix is -1 after the previous filter's loop; indexOf treats a negative start as 0.
                ix = desc.indexOf("*.", ix);
                while (ix > 0)
                {
                    int start = ix+1;
                    ix += 2;
                    char c;
                    while ((ix < desc.length()) &&
                           ((c = desc.charAt(ix)) != ';') &&
                           (c != ')')) ix++;
                    v.add(desc.substring(start, ix));
                    ix = desc.indexOf("*.", ix);
                }
            }
            retStr[k] = new String[v.size()];
            for (int kk=0; kk<v.size(); kk++)
            {
                retStr[k][kk] = v.get(kk).toString();
            }
        }
        return retStr;
    }

    /**
     * True only when no file or directory of that name exists and java.net.URL accepts the string,
     * that is its protocol is known; any parse failure gives false.
     */
    public static boolean isURL(String fname)
    {
        boolean url = false;
        File fl = new File(fname);
        URL Url = null;
        if (!fl.exists())
        {
            try { Url = new URL(fname); } catch (Exception e) {}
            if (Url != null) url = true;
        }
        return url;
    }

    public static boolean isHexa(char ch)
    {
        if ((ch >= '0') && (ch <= '9') || (ch >= 'a') && (ch <= 'f') || (ch >= 'A') && (ch <= 'F')) return true;
        return false;
    }

    /**
     * Left-pads with zeros up to destLength and optionally appends one space: getSzam(7, 3, true)
     * gives "007 ", while longer numbers stay as they are.
     */
    public static String getSzam(int i, int destLength, boolean space)
    {
        StringBuffer sb = new StringBuffer();
        sb.append(i);
        while (sb.length() < destLength) sb.insert(0, '0');
        if (space) sb.append(' ');
        return sb.toString();
    }

    /**
     * Cuts leading path segments until the pixel width fits destLength, then marks the cut with
     * "...". Each pass deletes from the first separator up to the next one, or to the end if there
     * is none. Example with '\': "C:\a\b\c.txt" loses "\a" to give "C:\b\c.txt", and the final
     * insert gives "C:\...\b\c.txt".
     */
    public static String getFileUtvonal(FontMetrics fM, String str, int destLength)
    {
        int strLen = fM.stringWidth(str);
        StringBuffer sb = new StringBuffer(str);
        boolean modosult = false;
        while (strLen > destLength)
        {
            int ix = sb.toString().indexOf(File.separatorChar);
            int ixend = sb.toString().indexOf(File.separatorChar, ix+1);
            if (ixend < 0) ixend = sb.toString().length();
            try
            {
                // With no File.separatorChar, ix is -1 and delete throws, so the catch retries
                // with '/'; when fewer than two '/' remain it drops the first character instead.
                sb.delete(ix, ixend);
                modosult = true;
            }
            catch (Exception e) // nincs File.separatorChar, '/' szerint vag
            {
                ix = sb.toString().indexOf('/');
                ixend = sb.toString().indexOf('/', ix+1);
                if ((ix == -1) || (ixend == -1))
                {
                    ix = ixend = 0;
                    if (sb.length() > 0) ixend = 1;
                }
                sb.delete(ix, ixend);
                modosult = true;
            }
            strLen = fM.stringWidth(sb.toString());
        }
        if (modosult)
        {
            // The insert is tried with the platform separator first, then with '/'; if neither is
            // present nothing is added.
            try { sb.insert(sb.toString().indexOf(File.separatorChar), File.separator+"..."); }
            catch (Exception e)
            {
                try { sb.insert(sb.toString().indexOf('/'), "/..."); }
                catch (Exception ee) {}
            }
        }
        return sb.toString();
    }

    /**
     * Works like getFileUtvonal, but splits on '/' when isURL accepts the string and first
     * subtracts the width of "/...999._" from the budget, leaving room beside the shortened path.
     */
    public static String getFejlecUtvonal(FontMetrics fM, String str, int destLength)
    {
        char stringSep = File.separatorChar;
        if (isURL(str)) stringSep = '/';
        int strLen = fM.stringWidth(str);
        StringBuffer sb = new StringBuffer(str);
        boolean modosult = false;
        int len = fM.stringWidth("/...999._");
        destLength -= len;
        while (strLen > destLength)
        {
            int ix = sb.toString().indexOf(stringSep);
            int ixend = sb.toString().indexOf(stringSep, ix+1);
            sb.delete(ix, ixend);
            strLen = fM.stringWidth(sb.toString());
            modosult = true;
        }
        if (modosult)
        {
            sb.insert(sb.toString().indexOf(stringSep), stringSep+"...");
        }
        return sb.toString();
    }

    /**
     * Counts separators in the platform-default byte form, taking a doubled separator as one and
     * not counting a trailing one. Example "a/b//c/" with '/': hits at 1, 3 (with 4 skipped) and 6
     * make 3, minus the trailing one gives 2.
     */
    public static int getNodeDarab(String str, char szulokSep)
    {
        int darab = 0;
        byte[] b = str.getBytes();
        for (int k=0; k<b.length; k++)
        {
            if (b[k] == szulokSep)
            {
                darab++;
                if ((k+1 < b.length) && (b[k+1] == szulokSep)) k++;
            }
        }
        if (((b.length-1) >= 0) && (b[b.length-1] == szulokSep)) darab--;
        return darab;
    }

    /**
     * Joins the toString values with stringSep, starting at index 1 when root is false, and adds
     * no separator after an element that already ends with it. Example: ["/", "usr", "bin"] gives
     * "/usr/bin", or "usr/bin" without the root.
     */
    public static String getNodePath(Object[] objectArray, char stringSep, boolean root)
    {
        StringBuffer sb = new StringBuffer();
        int offset = 0;
        if (!root) offset++;
        for (int k=0+offset; k<objectArray.length; k++)
        {
            if ((k > 0+offset) && !objectArray[k-1].toString().endsWith(""+stringSep))
                sb.append(stringSep);
            sb.append(objectArray[k]);
        }
        return sb.toString();
    }

    /**
     * Builds the string from the tree's current selection, so a selection must exist. The first
     * element is skipped when the root is hidden; root set forces a separator before every later
     * element, otherwise one is added whenever the previous element does not end with stringSep.
     * Example: hidden root R and selection R, a, b with '/' give "/a/b", because the skipped R
     * still counts as the previous element.
     */
    public static String getNodePath(JTree jt, char stringSep, boolean root)
    {
        TreePath tP = jt.getSelectionPath();
        int offset = 0;
        if (!jt.isRootVisible()) offset++;
        StringBuffer sb = new StringBuffer();
        for (int k=0+offset; k<tP.getPathCount(); k++)
        {
            if (((k > 0+offset) && root) ||
                     ((k > 0) && !tP.getPathComponent(k-1).toString().endsWith(""+stringSep)))
                sb.append(stringSep);
            sb.append(tP.getPathComponent(k));
        }
        return sb.toString();
    }

    /**
     * Splits a path string into one DefaultMutableTreeNode per segment; a doubled separator stays
     * as the last character of the segment before it ("a//b" gives "a/" and "b") and a trailing
     * separator adds no empty segment. With elsoRoot the first segment keeps its separator, so
     * "/usr/bin" gives "/", "usr", "bin", the reverse of the Object[] getNodePath.
     */
    public static Vector getNodePath(String nodePathFullName, char stringSep, boolean elsoRoot)
    {
        Vector v = new Vector();
        int len = nodePathFullName.length()-1;
        int eleje = 0;
        int poz = 0;
        while (eleje < nodePathFullName.length())
        {
            poz = nodePathFullName.indexOf(stringSep, eleje);
            if (poz < 0) poz = nodePathFullName.length();
            else
            {
                if (((poz+1) < nodePathFullName.length()) && (nodePathFullName.charAt(poz+1) == stringSep))
                    poz++;
            }
            // Moves the cut one place right for the first segment only, so the substring includes
            // the separator, then moves it back so the next segment starts right after it.
            if ((eleje == 0) && elsoRoot) poz++;
            v.add(new DefaultMutableTreeNode(nodePathFullName.substring(eleje, poz)));
            if ((eleje == 0) && elsoRoot) poz--;
            eleje = poz+1;
        }
        return v;
    }

    /**
     * Skips futniHanyat separators and returns the segment that follows, up to the next separator
     * (plus one more if doubled) or the end. Example: "a/b/c" with 1 gives "b"; with 0 it gives
     * "a".
     */
    public static String getNode(String nodeFullName, char szulokSep, int futniHanyat)
    {
        int poz = 0;
        while ((poz > -1) && (futniHanyat > 0))
        {
            poz = nodeFullName.indexOf(szulokSep, poz);
            if (poz > -1) poz++;
            futniHanyat--;
        }
        int eleje = poz;
        poz = nodeFullName.indexOf(szulokSep, poz);
        if (poz < 0) poz = nodeFullName.length();
        if (((poz+1) < nodeFullName.length()) && (nodeFullName.charAt(poz+1) == szulokSep)) poz++;
        return nodeFullName.substring(eleje, poz);
    }

    /**
     * Linear search of the direct children for the first whose toString equals gyerekutv; null
     * when none does.
     */
    public static DefaultMutableTreeNode getNodeGyerek(DefaultMutableTreeNode node, String gyerekutv, boolean onlyName)
    {
        Enumeration e = node.children();
        boolean megvan = false;
        while (!megvan && e.hasMoreElements())
        {
            node = (DefaultMutableTreeNode)e.nextElement();
            megvan = (node.toString().equals(gyerekutv));
        }
        if (megvan) return node;
        else return null;
    }

    /**
     * Same search as the overload above.
     */
    public static DefaultMutableTreeNode getNodeGyerek(DefaultMutableTreeNode node, String gyerekutv)
    {
        Enumeration e = node.children();
        boolean megvan = false;
        while (!megvan && e.hasMoreElements())
        {
            node = (DefaultMutableTreeNode)e.nextElement();
            megvan = (node.toString().equals(gyerekutv));
        }
        if (megvan) return node;
        else return null;
    }

    /**
     * Copies the array into a Vector for the Vector overload.
     */
    public static DefaultMutableTreeNode getNode(JTree jT, Object objArr[])
    {
        Vector vector = new Vector();
        for (int k=0; k<objArr.length; k++) vector.add(objArr[k]);

        return getNode(jT, vector);
    }

    /**
     * Walks down from the model root one level per element, matching each against the current
     * node's children by toString; the first element is skipped when it equals the root's user
     * object. Returns the last matched node, the root when nothing is left to match, or null on
     * the first miss. The vector must be non-empty, since firstElement throws otherwise.
     */
    public static DefaultMutableTreeNode getNode(JTree jT, Vector vector)
    {
        DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode)jT.getModel().getRoot();
        DefaultMutableTreeNode node = null;
        DefaultMutableTreeNode gyerekNode;
        Enumeration e;
        boolean megvan;
        int kk = 0;
        if (rootNode.getUserObject().toString().equals(vector.firstElement().toString())) kk = 1;
        int k;
        for (k=kk; k<vector.size(); k++)
        {
            e = rootNode.children();
            megvan = false;
            while (!megvan && e.hasMoreElements())
            {
                gyerekNode = (DefaultMutableTreeNode)e.nextElement();
                megvan = (gyerekNode.toString().equals(vector.get(k).toString()));
                if (megvan) node = gyerekNode;
            }
            if (megvan) rootNode = node;
            else k = vector.size()+1;
        }
        // A miss sets k past the size to leave the loop early, and that value is what marks the
        // failure here.
        if (k > vector.size()) rootNode = null;
        return rootNode;
    }

    /**
     * Uses the path's own nodes as the element list; a first node matching the root's user object
     * is skipped by the walk.
     */
    public static void setNodeUtvonal(JTree jT, TreePath tP)
    {
        Vector vector = new Vector();
        Object[] objArr = tP.getPath();
        for (int k=0; k<objArr.length; k++) vector.add(objArr[k]);

        setNodeUtvonal(jT, vector);
    }

    /**
     * Scrolls to the result and, through the next overload, selects it.
     */
    public static void setNodeUtvonal(JTree jT, Vector vector)
    {
        setNodeUtvonal(jT, vector, true);
    }

    public static void setNodeUtvonal(JTree jT, Vector vector, boolean scroll)
    {
        setNodeUtvonal(jT, vector, scroll, TREEPATHKIVALASZT);
    }

    /**
     * Matches each element against children as getNode does, collecting the matched chain from the
     * model root, then selects, expands or collapses that chain and optionally scrolls to it. On a
     * miss the chain stops at the deepest match, so the action falls on the nearest existing
     * ancestor; any other kezeles value only scrolls.
     */
    public static void setNodeUtvonal(JTree jT, Vector vector, boolean scroll, int kezeles)
    {
        Vector visszaAdas = new Vector(vector.size());
        DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode)jT.getModel().getRoot();
        DefaultMutableTreeNode node = null;
        DefaultMutableTreeNode gyerekNode;
        Enumeration e;
        boolean megvan;
        int kk = 0;
        visszaAdas.add(rootNode);
        if (rootNode.getUserObject().toString().equals(vector.firstElement().toString())) kk = 1;
        for (int k=kk; k<vector.size(); k++)
        {
            e = rootNode.children();
            megvan = false;
            while (!megvan && e.hasMoreElements())
            {
                gyerekNode = (DefaultMutableTreeNode)e.nextElement();
                megvan = (gyerekNode.toString().equals(vector.get(k).toString()));
                if (megvan) node = gyerekNode;
            }
            if (megvan)
            {
                visszaAdas.add(node);
                rootNode = node;
            }
            else if (k < vector.size()-1)
            {
                // bar nem az utolso, de hatha sikerul (pl v1.0 es v1.1 esetben)
                vector.set(k, new DefaultMutableTreeNode(""+vector.get(k).toString()+'.'+vector.get(k+1).toString()));
                // Together with the set above, a missed element that is not the last is merged
                // with the next using '.', then retried via k--: [root, "v1", "0"] becomes [root,
                // "v1.0"]. This changes the caller's Vector.
                vector.removeElementAt(k+1);
                k--;
            }
            else k = vector.size();
        }
        if (kezeles == TREEPATHKIVALASZT) jT.setSelectionPath(new TreePath(visszaAdas.toArray()));
        else if (kezeles == TREEPATHKINYIT) jT.expandPath(new TreePath(visszaAdas.toArray()));
        else if (kezeles == TREEPATHBECSUK) jT.collapseRow(jT.getRowForPath(new TreePath(visszaAdas.toArray())));

        if (!scroll) return;

        JViewport jVP = null;
        if (jT.getParent() instanceof JViewport) jVP = (JViewport)jT.getParent();
        if (jVP != null)
        {
            // Scrolls so the bottom of the chain's last row sits at the viewport's vertical
            // middle: a row at y 300, height 20, in a 200-high viewport gives a view start of 220.
            // An unsized viewport uses two font sizes above the bottom instead, the result is
            // clamped at 0, x is kept, and null bounds (row not shown) mean no scroll.
            Rectangle rect = jT.getPathBounds(new TreePath(visszaAdas.toArray()));
            Point p = jVP.getViewPosition();
            if (rect != null)
            {
                p.y = (rect.y+rect.height) - jVP.getHeight()/2;
                if (jVP.getHeight() <= 0) p.y = (rect.y+rect.height) - 2*jT.getFont().getSize();
                if (p.y < 0) p.y = 0;
                jVP.setViewPosition(p);
            }
        }
    }

    /**
     * Copies the items in order and keeps only the first 40.
     */
    public static Vector getComboBoxLista(JComboBox comboBox)
    {
        Vector vector = new Vector(comboBox.getItemCount());
        for (int kk=0; kk<comboBox.getItemCount(); kk++)
        {
            vector.add(comboBox.getItemAt(kk));
        }
        if (vector.size() > maxItemListElem) vector.setSize(maxItemListElem);

        return vector;
    }

    /**
     * Truncates the given Vector itself to 40 and appends its items after any already in the box;
     * nothing is cleared first.
     */
    public static void setComboBoxLista(JComboBox comboBox, Vector vector)
    {
        if (vector.size() > maxItemListElem) vector.setSize(maxItemListElem);
        for (int kkk = 0; kkk < vector.size(); kkk++) comboBox.addItem(vector.get(kkk));
    }

    /**
     * Reads the editor's current content, which can differ from the selected item while text is
     * being typed.
     */
    public static String getItem(JComboBox box){ return box.getEditor().getItem().toString(); }

    /**
     * These overloads default to the editor text and the 40-item cap.
     */
    public static void comboBoxListaSzinkronizalas(JComboBox cBox){ comboBoxListaSzinkronizalas(cBox, getItem(cBox), maxItemListElem); }
    public static void comboBoxListaSzinkronizalas(JComboBox cBox, Object ujItem){ comboBoxListaSzinkronizalas(cBox, ujItem, maxItemListElem); }
    public static void comboBoxListaSzinkronizalas(JComboBox cBox, int maxElem){ comboBoxListaSzinkronizalas(cBox, getItem(cBox), maxElem); }
    /**
     * Moves an item equal to ujItem to the front and selects it; otherwise inserts ujItem at the
     * front, selects it and drops items from the end down to maxElem, raised to at least 4.
     * Example with cap 5 and A..E: new F gives F, A, B, C, D; existing C gives C, A, B, D, E.
     */
    public static void comboBoxListaSzinkronizalas(JComboBox cBox, Object ujItem, int maxElem)
    {
        maxElem = (maxElem < minItemListElem) ? minItemListElem : maxElem;
        boolean ujelem = true;
        for (int kkk=0; kkk<cBox.getItemCount(); kkk++)
        {
            Object elem = cBox.getItemAt(kkk);
            if (elem.equals(ujItem))
            {
                cBox.removeItem(elem);
                cBox.insertItemAt(elem, 0);
                cBox.setSelectedItem(elem);
                // Ends the loop after the first match, because the item list was just reordered.
                kkk = cBox.getItemCount();
                ujelem = false;
            }
        }
        if (ujelem)
        {
            cBox.insertItemAt(ujItem, 0);
            cBox.setSelectedIndex(0);
            while (cBox.getItemCount() > maxElem) cBox.removeItemAt(cBox.getItemCount()-1);
        }
    }

    /**
     * Replaces the text between the first and last double quote with menuLabel, keeping both
     * quotes: 'set "Old" x' with "New" gives 'set "New" x'. The string must contain a quote.
     */
    public static String menuIdezojelAtalakit(String menuString, String menuLabel)
    {
        String elsoResz = menuString.substring(0, menuString.indexOf("\""));
        String masodikResz = menuString.substring(menuString.lastIndexOf("\""));
        return elsoResz+"\""+menuLabel+masodikResz;
    }

    /**
     * Removes every character listed in kodJelek, since the tokenizer drops delimiters: "a-b_c"
     * with "-_" gives "abc".
     */
    public static String stringSzures(String str, String kodJelek)
    {
        StringTokenizer st = new StringTokenizer(str, kodJelek, false);
        StringBuffer sb = new StringBuffer(str.length());
        while (st.hasMoreTokens())
        {
            sb.append(st.nextToken());
        }
        return sb.toString();
    }

    /**
     * Turns each tab into JavaText.getTabMeret() spaces and "\r\n" or a lone "\r" into "\n"; with
     * sorvegVagas, spaces before each line end and at the end are removed. Example with 4-space
     * tabs: "a \r\nb\t" becomes "a\nb".
     */
    public static String stringKonvertalas(String str, boolean sorvegVagas)
    {
        int iCh;
        StringBuffer sb = new StringBuffer(str.length());
        char[] tabElem = new char[JavaText.getTabMeret()];
        for (int k=0; k<tabElem.length; k++) tabElem[k] = ' ';
        int k = 0;
        int lastCh = -1;
        try
        {
            // The loop also runs while lastCh holds a character read ahead after a '\r', so that
            // character is still processed.
            while ((k < str.length()) || (lastCh != -1))
            {
                iCh = lastCh;
                if (iCh == -1) iCh = str.charAt(k++);
                else lastCh = -1;
                if (((iCh == '\n') || (iCh == '\r')) && sorvegVagas)
                {
                    int kk=sb.length()-1;
                    while ((kk>=0) && (sb.charAt(kk) == ' ')) sb.deleteCharAt(kk--);
                }
                switch (iCh)
                {
                    case '\t':
                        sb.append(tabElem);
                        break;
                    case '\r':
                        // After '\r' the next character is read ahead: a '\n' is swallowed,
                        // anything else is kept in lastCh for the next pass; the case then falls
                        // through to append a single '\n'.
                        lastCh = (k < str.length()) ? str.charAt(k++) : -1;
                        if (lastCh == '\n') lastCh = -1;
                    case '\n':
                        sb.append('\n');
                        break;
                    default:
                        sb.append((char)iCh);
                }
            }
            if (sorvegVagas)
            {
                k=sb.length()-1;
                while ((k>=0) && (sb.charAt(k) == ' ')) sb.deleteCharAt(k--);
            }
        }
        catch (Exception e) {} // hiba eseten az addig feldolgozott resz marad
        return sb.toString();
    }

    /**
     * Writes each "\n" as Beallitasok.menteskorSorvegjel, or the system line separator when that
     * is null, and returns the input unchanged when the target is "\n"; with "\r\n", "a\nb"
     * becomes "a\r\nb".
     */
    public static String stringKonvertalasMenteskor(String str)
    {
        String menteskorSeparator = Beallitasok.menteskorSorvegjel;
        if (menteskorSeparator == null) menteskorSeparator = System.getProperty("line.separator", "\n");

        if (menteskorSeparator.equals("\n")) return str;
        StringBuffer sb = new StringBuffer(str.length());
        int k = 0;
        while (k < str.length())
        {
            char iCh = str.charAt(k++);
            switch (iCh)
            {
                case '\n':
                    sb.append(menteskorSeparator);
                    break;
                default:
                    sb.append(iCh);
            }
        }
        return sb.toString();
    }

    /**
     * Copies a file or a whole directory tree into celKonyvtar, creating directories as needed;
     * existing target files are left as they are and existing directories are filled in. A missing
     * or unreadable source does nothing, and an exception is printed and ends that call.
     */
    public static void fajlMasol(File celKonyvtar, File masolandoFajl)
    {
        if (!masolandoFajl.exists() || !masolandoFajl.canRead()) return;
        try
        {
            if (!celKonyvtar.exists()) celKonyvtar.mkdirs();
            File cel = new File(celKonyvtar, masolandoFajl.getName());
            if (masolandoFajl.isDirectory())
            {
                if (!cel.exists()) cel.mkdirs();

                // Rekurzió van!
                File masolandok[] = masolandoFajl.listFiles();
                // Each child is copied into the new directory cel, not into celKonyvtar.
                for (int k=0; k<masolandok.length; k++) fajlMasol(cel, masolandok[k]);
            }
            else if (!cel.exists())
            {
                BufferedInputStream bIS = new BufferedInputStream(new FileInputStream(masolandoFajl));
                BufferedOutputStream bOS = new BufferedOutputStream(new FileOutputStream(cel));
                byte buff[] = new byte[bIS.available()];
                bIS.read(buff, 0, buff.length);
                bOS.write(buff);
                bIS.close();
                bOS.close();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /*
        component listener fuggvenyek
    */
    public void componentResized (ComponentEvent ce)
    {
        // Gives the previewer the chooser parent's width minus fileChooserListaSzel, so a 600-wide
        // parent with 420 kept gives 180, then lays the chooser out again. Only events from a
        // JFileChooser, and only while a previewer exists, are handled.
        Object obj = ce.getSource();
        if (obj instanceof JFileChooser)
        {
            if (fileChooserPreviewer == null) return;
            Dimension dFCP = fileChooserPreviewer.getSize();
            dFCP.width = ((JFileChooser)obj).getParent().getSize().width - fileChooserListaSzel;
            fileChooserPreviewer.setPreferredSize(dFCP);
            fileChooserPreviewer.setSize(dFCP);
            Dimension dFC = ((JFileChooser)obj).getSize();
            ((JFileChooser)obj).setSize(dFC);
            ((JFileChooser)obj).doLayout();
            ((JFileChooser)obj).validate();
            ((JFileChooser)obj).repaint();
        }
    }
    /**
     * The other component events are not used.
     */
    public void componentMoved (ComponentEvent componentEvent) {}
    public void componentShown (ComponentEvent componentEvent) {}
    public void componentHidden (ComponentEvent componentEvent) {}
}
