/*
 * Tree-node value for parsed HTML items: a Metodus whose tree label is its mezo text.
 */
package calvovan.strukturapanel;

public class Html extends Metodus {

  public Html(Modositok modositok,String azonosito,int poz) {
    super(modositok,"",azonosito,poz);
  }

  public String toString() {
    return mezo;
  }
}
