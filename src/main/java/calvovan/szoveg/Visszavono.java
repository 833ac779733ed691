package calvovan.szoveg;

import java.util.Vector;

  public class Visszavono{
    private String eredeti ="";
    private int eredetiKurzorPoz = 0;
    /**a rögzített módosítások (Visszavonas)*/
    private Vector model = new Vector(100,100);
    private int index = 0;
    private VisszavonoListener visszavonoListener = null;
    private boolean voltElozo = false;
    private boolean voltKovetkezo = false;

    public void init(String eredeti){
      this.eredeti = eredeti;
      eredetiKurzorPoz = 0;
      index = 0;
      model.removeAllElements();
      visszavono();
    }

    private Visszavonas get(int index){
      return (Visszavonas)model.get(index);
    }

    /**Új módosítást vesz fel. Ha az aktuálissal összevonható, összevonja vele,
    különben az aktuális után szúrja be; az utána lévő lépéseket eldobja.*/
    public void add(Visszavonas visszavonas){
        boolean osszevont = false;
        if (index < model.size()&&index>=0)
          osszevont = get(index).osszevonas(visszavonas);
        if (!osszevont){
          if (index<=0){
            eredetiKurzorPoz = visszavonas.getKurzorPozicio();
          }
          // Appends when index points at the last step or the list is empty; otherwise inserts
          // after the current step.
          if (index+1 > model.size()){
            model.add(visszavonas);
            index = model.size()-1;
          }
          else
            model.insertElementAt(visszavonas,++index);
        }
        // Anything after the new current step is dropped, so redo is no longer possible after a
        // new edit.
        for (int i=model.size()-1;i>index;i--)
          model.remove(i);
        visszavono();
      }


      private Object szovegEloallito(int kurzorPoz){
        return szovegEloallito(kurzorPoz,false);
      }

    /**Az eredeti szövegből az index-ig tartó módosításokkal előállítja a szöveget.
      * Ha a kurzor nem a várt helyen áll, a várt pozíciót adja vissza Integer-ként. */
    private Object szovegEloallito(int kurzorPoz,boolean elozoKeres){
      // The text is always rebuilt from the original by replaying steps 0..index, so undo costs
      // grow with history length.
      StringBuffer uj = new StringBuffer(eredeti);
      int ujKurzorPoz = kurzorPoz;
      Visszavonas visszavonas = null;
      int i=0;
      for (;i<=index;i++){
        visszavonas = get(i);
        ujKurzorPoz = visszavonas.getKurzorPozicio();
        if (visszavonas.isAdd())
          uj.insert(visszavonas.getKurzorPozicio(),visszavonas.getText());
        else if (visszavonas.isTorles())
          uj.delete(visszavonas.getTorolPoz1(),visszavonas.getTorolPoz2());
        else if (visszavonas.isCsere()){
          uj.delete(visszavonas.getTorolPoz1(),visszavonas.getTorolPoz2());
          uj.insert(visszavonas.getTorolPoz1(),visszavonas.getText());
        }
      }
      // For undo, the step after index is the one being undone, so its expected cursor position is
      // checked.
      if (elozoKeres&&i<model.size())
        ujKurzorPoz = get(i).getElozoElotteKurzorPozicio();
      else if (visszavonas!=null)
        ujKurzorPoz = visszavonas.getKovetkezoElotteKurzorPozicio();
      // A mismatched cursor returns the expected position as an Integer, and callers undo the
      // index change.
      if (ujKurzorPoz==kurzorPoz)
        if (elozoKeres&&i<model.size()){
          if (i<model.size())
            visszavonas = get(i);
          return new SzovegAllapot(uj.toString(),get(i).getElozoUtanaKurzorPozicio(),visszavonas);
        }
        else if (visszavonas!=null){
          return new SzovegAllapot(uj.toString(),
            visszavonas.getKovetkezoUtanaKurzorPozicio(),visszavonas);
        }
        else
          return uj.toString();
      else
        return new Integer(ujKurzorPoz);
    }


    /**Egy lépést visszavon. Ha a kurzor nem a módosítás helyén áll, nem von vissza,
    *hanem Integer-ként a módosítás kurzorpozícióját adja vissza
    **/
    public Object elozo(int kurzorPoz){
      int regiIndex = index;
      index--;

      // -1 means every step is undone and the text equals the original.
      if (index<0)
        index=-1;
      Object ret = szovegEloallito(kurzorPoz,true);
      if (ret instanceof Integer)
        index = regiIndex;
      visszavono();
      return ret;
    }


    /**Egy lépést újra végrehajt. Ha a kurzor nem a módosítás helyén áll, nem hajtja végre,
    *hanem Integer-ként a módosítás kurzorpozícióját adja vissza
    **/
    public Object kovetkezo(int kurzorPoz){
      int regiIndex = index;
      index++;
      // Redo past the last step is clamped back, so the last step is replayed again.
      if (index>=model.size()){
        index = model.size()-1;
        if (index<0)
          index=-1;
      }
      Object ret = szovegEloallito(kurzorPoz);
      if (ret instanceof Integer)
        index = regiIndex;
      visszavono();
      return ret;
    }

    /**true, ha van visszavonható lépés*/
    public boolean vanElozo(){
      return index>=0&&model.size()>0;
    }

    /**true, ha van újra végrehajtható lépés*/
    public boolean vanKovetkezo(){
      return index<model.size()-1;
    }

    /**értesíti a figyelőt, ha változott a visszavonás vagy újra végrehajtás lehetősége*/
    private void visszavono(){
      // Notifies only when either flag changes, not on every edit.
      if (visszavonoListener!=null
         &&(voltElozo!=vanElozo()||voltKovetkezo!=vanKovetkezo())){
           visszavonoListener.vanVisszavonas(vanElozo(),vanKovetkezo());
           voltElozo = vanElozo();
           voltKovetkezo = vanKovetkezo();
      }
    }

    public void setVisszavonoListener(VisszavonoListener visszavonoListener){
      this.visszavonoListener = visszavonoListener;
    }

    public String toString(){
      final StringBuffer buffer = new StringBuffer("\n").append(index).append(" | ").append(model.size()).append("[");
      for (int i=0;i<model.size();i++){
        buffer.append(model.get(i).toString()).append(" |");
        if (buffer.toString().substring(buffer.toString().lastIndexOf('\n')).length()>140)
          buffer.append('\n');
      }
      return buffer.toString()+"]";
    }

  }
