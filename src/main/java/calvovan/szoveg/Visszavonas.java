package calvovan.szoveg;

  /**egy visszavonható szövegmódosítás: beszúrás, törlés vagy csere*/
  public class Visszavonas{
    /**a módosítás kurzorpozíciója*/
    private int kurzorPozicio;
    /**a kijelölés másik végének pozíciója*/
    private int kurzorKijeloltPozicio = -1;
    /**null, ha törlés; különben a beszúrt szöveg.
    Ha torolPoz1 is meg van adva, akkor csere*/
    private StringBuffer text = null;
    /**törlés vagy csere esetén a törölt rész eleje*/
    private int torolPoz1 = -1;
    /**törlés vagy csere esetén a törölt rész vége*/
    private int torolPoz2 = -1;

    /**
     * false keeps this step from ever being merged with another one.
     */
    private boolean megvaltozhat = true;

    /**konstruktor, beszúrás, összevonható*/
    public Visszavonas(int kurzorPozicio, String text){
      this(kurzorPozicio,text,true);
    }

    /**konstruktor, beszúrás
    *@param megvaltozhat true, ha más módosítással összevonható
    */
    public Visszavonas(int kurzorPozicio, String text, boolean megvaltozhat){
      this.kurzorPozicio = kurzorPozicio;
      this.text = new StringBuffer(text);
      this.megvaltozhat = megvaltozhat;
    }

    /**konstruktor, törlés a kurzorPozicio és torolPoz2 között, összevonható*/
    public Visszavonas(int kurzorPozicio, int torolPoz2){
      this(kurzorPozicio,torolPoz2,true);
    }

    public Visszavonas(int kurzorPozicio, int torolPoz2, boolean megvaltozhat){
      this.kurzorPozicio = kurzorPozicio;
      // For a deletion the start is the cursor itself, so the removed range is kurzorPozicio up to
      // torolPoz2.
      torolPoz1 = kurzorPozicio;
      this.torolPoz2 = torolPoz2;
      this.megvaltozhat = megvaltozhat;
    }

    /**konstruktor, csere: törli a torolPoz1 és torolPoz2 közötti részt, és beszúrja a szöveget*/
    public Visszavonas(int kurzorPozicio, int torolPoz1, int torolPoz2, String text){
      this(kurzorPozicio,torolPoz1,torolPoz2,text,true);
    }

    public Visszavonas(int kurzorPozicio, int torolPoz1, int torolPoz2,
                       String text,boolean megvaltozhat){
      this(kurzorPozicio,kurzorPozicio,torolPoz1,torolPoz2,text,megvaltozhat);
    }

    public Visszavonas(int kurzorPozicio, int kurzorKijeloltPozicio,
                       int torolPoz1, int torolPoz2, String text,
                       boolean megvaltozhat){
      this.kurzorPozicio = kurzorPozicio;
      this.kurzorKijeloltPozicio = kurzorKijeloltPozicio;
      this.torolPoz1 = torolPoz1;
      this.torolPoz2 = torolPoz2;
      this.text = new StringBuffer(text);
      this.megvaltozhat = megvaltozhat;
    }

    /**true, ha beszúrás*/
    public boolean isAdd(){
      // The kind comes from the fields: text null means deletion, torolPoz1 set means a deleted
      // range; text null with torolPoz1 -1 matches none of the three.
      return text!=null&&torolPoz1==-1;
    }

    /**true, ha törlés*/
    public boolean isTorles(){
      return text==null&&torolPoz1!=-1;
    }

    /**true, ha csere*/
    public boolean isCsere(){
      return text!=null&&torolPoz1!=-1;
    }

    /**visszaadja, hogy összevonható-e más módosítással*/
    public boolean isMegvaltozhat(){
      return megvaltozhat;
    }

    /**összevonható-e a két módosítás, azaz mindkettő azonos típusú*/
    public boolean isOsszevonhato(Visszavonas masik){
      if (megvaltozhat&&masik.isMegvaltozhat()){
        if (
            (isAdd()&&masik.isAdd())||
            (isTorles()&&masik.isTorles())||
            (isCsere()&&masik.isCsere())
        )
        return true;
      }
      return false;
    }

    /**összevonja a karakter beszúrást vagy törlést, ha volt összevonás akkor true*/
    public boolean osszevonas(Visszavonas masik){
      // Only a single-character step is merged into this one; this step may already span many
      // characters.
      if (isOsszevonhato(masik)&&masik.isEgyKarakter()){
        boolean osszevon = false;
        if (isAdd()){
          // Same position means the new character went before the stored text; e.g. stored "bc" at
          // 4, new "a" at 4 gives "abc".
          if (kurzorPozicio==masik.getKurzorPozicio()){
            text.insert(0,masik.getText());
            osszevon=true;
          }
          else if (kurzorPozicio+text.length()==masik.getKurzorPozicio()){
            text.append(masik.getText());
            osszevon=true;
          }
        }
        else if (isTorles()){
          // Backspace case: a character just before the range extends it backward by one, e.g.
          // 5..6 then 4..5 gives 4..6.
          if (torolPoz1-1==masik.getTorolPoz1()){
            torolPoz1-=1;
            osszevon=true;
          }
          else if (torolPoz1==masik.getTorolPoz1()){
            torolPoz2+=1;
            osszevon=true;
          }
        }else if (isCsere()){
          if ((torolPoz1==masik.getTorolPoz2())&&(kurzorPozicio-1==masik.getKurzorPozicio())){
            torolPoz1-=1;
            kurzorPozicio-=1;
            text.insert(0,masik.getText());
            osszevon=true;
          }
          else if ((torolPoz2==masik.getTorolPoz1())&&(kurzorPozicio+text.length()==masik.getKurzorPozicio())){
            torolPoz2+=1;
            text.append(masik.getText());
            osszevon=true;
          }
        }
        return osszevon;
      }
      return false;
    }

    /**visszavonáskor a kurzor elvárt pozíciója a visszavonás előtt*/
    public int getElozoElotteKurzorPozicio(){
      // Undo is only allowed when the cursor stands where the step left it; these four getters
      // give that position and the one after.
      if (isAdd())
        return kurzorPozicio+text.length();
      else if (isTorles())
        return torolPoz1;
      else //isCsere, azaz volt torlés is meg szúrás is
        return kurzorPozicio+text.length();
    }

    /**visszavonás után a kurzor pozíciója*/
    public int getElozoUtanaKurzorPozicio(){
      if (isAdd())
        return kurzorPozicio;
      else if (isTorles())
        return torolPoz2;
      else //isCsere, azaz volt torlés is meg szúrás is
        return kurzorPozicio;
    }

    /**újra végrehajtáskor a kurzor elvárt pozíciója a végrehajtás előtt*/
    public int getKovetkezoElotteKurzorPozicio(){
      if (isAdd())
        return kurzorPozicio;
      else if (isTorles())
        return torolPoz2;
      else //isCsere, azaz volt torlés is meg szúrás is
        return kurzorPozicio;
    }

    /**újra végrehajtás után a kurzor pozíciója*/
    public int getKovetkezoUtanaKurzorPozicio(){
      if (isAdd())
        return kurzorPozicio+text.length();
      else if (isTorles())
        return torolPoz1;
      else //isCsere, azaz volt torlés is meg szúrás is
        return kurzorPozicio+text.length();
    }

    /**true, ha csak egy charot módosítottak*/
    public boolean isEgyKarakter(){
      if (isAdd())
        return text.length()==1;
      else if (isTorles())
        return torolPoz2-torolPoz1==1;
      else
        return text.length()==1&&torolPoz2-torolPoz1==1;
    }

    public int getKurzorPozicio(){return kurzorPozicio;}

    public String getText(){
      if (text==null)
        return "";
      return text.toString();
    }
    public int getTorolPoz1(){return torolPoz1;}
    public int getTorolPoz2(){return torolPoz2;}

  }
