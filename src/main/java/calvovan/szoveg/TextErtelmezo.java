package calvovan.szoveg;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.util.Arrays;
import java.util.Vector;

  /** Paraméterként kapott szöveget (karakter tömböt) soronként elemekké alakítja a modellben,
   *  és a szöveg méretét átadja a JavaTextMeretListener-nek.
   */
  public class TextErtelmezo{

    /**
     * Tried in this order, and the first name present on the system wins; case variants are listed
     * because the lookup is exact and case sensitive.
     */
    private static String[] fontsName = new String[]{
      "Courier New","Courier new","courier new","CourierNew","Couriernew","couriernew",
      "Courier","courier","DialogInput","Dialoginput","dialoginput","Dialog Input","Dialog input",
      "dialog input","Dialog","dialog","Monospaced","MonoSpaced","monospaced","Mono spaced","Mono Spaced",
      "mono spaced","Monotxt","MonoTxt","monotxt","Lucida Console","lucida console","LucidaConsole",
      "lucidaconsole"
    };

    public static String fontName = fontsName[0];

    public static int sorMag = 13;
    public static int betuSzel = 13;
    public static int sorTav = 0;
    public static int kurzorGrafYEltolas = 0;
    public static int szegely = 3;
    public static Font szovegFont;

    /**a szerkesztendő szöveg háttérszíne*/
    public static Color hatterColor = Color.white;
    /**a szerkesztendő szöveg bal oldalá nduló vonal színe*/
    public static Color oldalSzeleColor = new Color(190,190,190);
    /**a szerkesztendő szöveg szovegColorja*/
    public static Color szovegColor = Color.black;
    /**a szerkesztendő szöveg kijelölt részének háttérszíne*/
    public static Color kijeloltColor = new Color(207,207,255);

    public static int nySorMag = 10;
    public static int nyBetuSzel = 10;
    public static int nySorTav = 0;
    public static Font nySzovegFont;

    /**a nyomtatandó szöveg háttérszíne*/
    public static Color nyHatterColor = Color.white;
    /**a nyomtatandó szöveg színe*/
    public static Color nySzovegColor = Color.black;

    static int fontStile = Font.PLAIN;
    static int nyFontStile = Font.PLAIN;

    // az első elérhető fontot választja a listából; a fenti mezők kezdőértékei már beálltak
    static {
      // Arrays.binarySearch needs a sorted array, so the returned family names are sorted first.
      String[] availableFontFamilyNames = GraphicsEnvironment.getLocalGraphicsEnvironment().
                                            getAvailableFontFamilyNames();
      Arrays.sort(availableFontFamilyNames);

      boolean megtalalt = false;
      for (int j=0;!megtalalt&&j<fontsName.length;j++)
        if (Arrays.binarySearch(availableFontFamilyNames, fontsName[j]) >= 0) {
          megtalalt = true;
          fontName = fontsName[j];
        }
      // When no listed name is found, fontName stays at the first entry of the list.
      System.out.println("fontname: "+fontName);
      // Runs after the field initializers above, so the fonts get their sizes and betuSzel,
      // szegely and kurzorGrafYEltolas keep the values computed here.
      init();
    }

    public static final int ID_TEXT = 0;
    public static final int ID_JAVA = 1;
    public static final int ID_HTML = 2;

    /**az értelmezés során előállított elemek*/
    Vector model = new Vector(100,50);
    ElemEpito elemEpito = new ElemEpito(model);
    JavaTextMeretListener javaTextMeretListener = null;
    public TextErtelmezo(){
    }

    public TextErtelmezo(JavaTextMeretListener javaTextMeretListener){
        this.javaTextMeretListener = javaTextMeretListener;
    }

    public void setJavaTextMeretListener(JavaTextMeretListener javaTextMeretListener){
      this.javaTextMeretListener = javaTextMeretListener;
    }

    public int getID(){return ID_TEXT;}

    public static void init(){
        setFont(fontStile);
        setNyomtatandoFont(nyFontStile);
    }

    public static void setFont(int fontStile){
        TextErtelmezo.fontStile = fontStile;
        szovegFont = new Font(fontName,fontStile,sorMag);
        // Needs at least one Frame to exist when this class loads, otherwise the array index
        // throws.
        FontMetrics fontMetrics = Frame.getFrames()[0].getFontMetrics(szovegFont);
        // Width of 'W' is taken as the width of every character, which only holds for the
        // monospaced fonts listed above.
        betuSzel = fontMetrics.charWidth('W');
        kurzorGrafYEltolas = (int)(fontMetrics.getDescent()/1.3);
        // Two thirds of a character width, with integer division first, e.g. betuSzel 8 gives
        // 8/3*2 = 4.
        szegely = Math.abs(betuSzel/3*2);
    }

    public static void setNyomtatandoFont(int nyFontStile){
        TextErtelmezo.nyFontStile = nyFontStile;
        nySzovegFont = new Font(fontName,nyFontStile,nySorMag);
        FontMetrics fontMetrics = Frame.getFrames()[0].getFontMetrics(nySzovegFont);
        nyBetuSzel = fontMetrics.charWidth('W');
    }

    public void ertelmezes(char[] szoveg){
        int szelesseg = 0;
        int seged = 0;
        int magassag = sorMag;
        int sorSzelesseg = 0;
        elemEpito.reset();
        elemEpito.ujElem(Elem.SZOVEG);
        int length = szoveg.length;
        int sorKezdet = 0;
        for ( int k=0 ; k < length ; k++ ){
            if (szoveg[k]=='\n'){
                int sorHossz = k-sorKezdet;
                elemEpito.add(szoveg,sorKezdet,sorHossz);
                elemEpito.sorEmeles();
                // One extra character width per line leaves room for the cursor after the last
                // character; e.g. betuSzel 8 and 5 characters gives 48.
                int lehetsegesSzelesseg = sorSzelesseg+(betuSzel*sorHossz+betuSzel);
                if (szelesseg < lehetsegesSzelesseg)
                  szelesseg = lehetsegesSzelesseg;
                sorSzelesseg = 0;
                // The first line is already counted in magassag's initial sorMag, so each newline
                // adds only the following line.
                magassag += sorMag + sorTav;
                sorKezdet = k+1;
            }
        }
        //az utolsó, sorvége nélküli rész
        int maradekHossz = length - sorKezdet;
        // A text ending in a newline adds no empty last element, though its height was already
        // counted.
        if (maradekHossz>0){
          elemEpito.add(szoveg,sorKezdet,maradekHossz);
          int maradekSzelesseg = sorSzelesseg+(betuSzel*maradekHossz+betuSzel);
          if (szelesseg < maradekSzelesseg)
            szelesseg = maradekSzelesseg;
        }
        elemEpito.vege();
        // The listener must be set first, or this throws; half a line is added at the bottom.
        javaTextMeretListener.setMeret(szelesseg+szegely,magassag+sorMag/2);
    }

    /**Visszaadja a szöveg betutipusát*/
    public static Font getFont(){return szovegFont;}
    /**Visszaadja a nyomtato szöveg betutipusát*/
    public static Font getNyomtatandoFont(){return nySzovegFont;}

    public Vector getModel(){return model;}

    public Vector getModelClone(){return (Vector)model.clone();}

    /**Visszaadja a modell másolatát, a fontot és a színeket a nyomtatandókra cserélve*/
    public Vector getNyomtatandoModel(){
      Vector vector = new Vector(model.size(),50);
      for (int i=0;i<model.size();i++){
        Object elem = model.get(i);
        // Compared by identity, so only the shared font and color objects are swapped; an equal
        // but separate object is copied unchanged.
        if (elem==szovegFont)
          vector.add(nySzovegFont);
        else if (elem==hatterColor)
          vector.add(nyHatterColor);
        else if (elem==szovegColor)
          vector.add(nySzovegColor);
        else vector.add(elem);
      }
      return vector;
    }
  } /* class TextErtelmezo */
