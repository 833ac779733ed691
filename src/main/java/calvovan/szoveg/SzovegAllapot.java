package calvovan.szoveg;

  /**Paraméterként kapott szöveget eltárolja, továbbá a megadott kurzorpozíciót
   * és a hozzá tartozó visszavonást
   */
  public class SzovegAllapot{
    /**a szöveget tárolja*/
    private String text;
    /**kurzor pozicioja*/
    private int kurzorPozicio;
    /**az aktualis visszavonas, nem az az amely letrehozta, hanem amely vegrehajtasra kerul*/
    private Visszavonas visszavonas;
    /**konstruktor paraméterrel*/
    public SzovegAllapot(String text, int kurzorPozicio, Visszavonas visszavonas){
        this.text = text;
        this.kurzorPozicio = kurzorPozicio;
        this.visszavonas = visszavonas;
    }
    /**visszaadja a szöveget*/
    public String getText(){return text;}
    /**visszaadja a kurzorpozíciót*/
    public int getKurzorPozicio(){return kurzorPozicio;}
    /**
     * Returned unchanged, so a null given to the constructor comes back as null; Visszavono passes
     * its current step here, or the one to be undone.
     */
    public Visszavonas getVisszavonas(){return visszavonas;}
    public String toString() {return text;}
  } /* class SzovegAllapot */
