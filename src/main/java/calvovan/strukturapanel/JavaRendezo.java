/*
 * Wraps a tree node so that nodes can be sorted through Comparable; compareTo reads the Mezo user
 * objects of both nodes and the sorting switches in Beallitasok.
 */
package calvovan.strukturapanel;

import tellanex.Beallitasok;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 *
 * Ez az osztály leírja, hogy a JTree-ben megjelenő elemeket hogyan kell
 * rendezni.
 & - láthatóság alapján
 & - típus alapján
 & - ABC sorrend alapján
*/
public class JavaRendezo implements Comparable{

        private DefaultMutableTreeNode node;

	public JavaRendezo(DefaultMutableTreeNode node){
	    this.node=node;
	}

	/**
	 * Keys apply in order, each only when its Beallitasok switch is on: visibility first, then a
	 * type rank of Osztaly 0, Metodus 1 and Valtozo 2, then String order of getMezo. Any other ID
	 * ranks 0 like Osztaly, so a Metodus sorts after it. A non-Mezo value, a foreign argument, or
	 * all switches off give 0, making the nodes compare equal.
	 */
	public int compareTo(Object masik) {
	if(!(masik instanceof JavaRendezo)) return 0;

	Object userObject = node.getUserObject();
	Object masikUserObject = ((JavaRendezo)masik).getNode().getUserObject();

	if(userObject instanceof Mezo && masikUserObject instanceof Mezo){
	    Mezo mezo1 = (Mezo)userObject;
	    Mezo mezo2 = ((Mezo)masikUserObject);
	    int compareToLathatosag;

	    if(Beallitasok.javaStrukturaLathatosag){
		compareToLathatosag = mezo1.getModositok().compareToLathatosag(mezo2.getModositok());
		if (compareToLathatosag!=0) return compareToLathatosag;
	    }

	    if(Beallitasok.javaStrukturaTipus){
	    	int mezo1Sorrend=0;
                        if(mezo1.getID().equals("Osztaly"))  mezo1Sorrend=0;
                   else if(mezo1.getID().equals("Metodus")) mezo1Sorrend=1;
                   else if(mezo1.getID().equals("Valtozo")) mezo1Sorrend=2;

		int mezo2Sorrend=0;
                        if(mezo2.getID().equals("Osztaly"))  mezo2Sorrend=0;
                   else if(mezo2.getID().equals("Metodus")) mezo2Sorrend=1;
                   else if(mezo2.getID().equals("Valtozo")) mezo2Sorrend=2;

		if (mezo1Sorrend>mezo2Sorrend) return 1; // vált, rakjuk után
		if (mezo1Sorrend<mezo2Sorrend) return -1; // nem vált, rakjuk elé
	    }

	    if(Beallitasok.javaStrukturaABC)
	      return mezo1.getMezo().compareTo(mezo2.getMezo()); // ABC
	}
        return 0;
	}

	public DefaultMutableTreeNode getNode(){
	  return node;
	}
}
