/*
 * Builds a Swing outline of an HTML document on a StrukturaPanel. elemzes saves the tree's
 * expansion state, clears the root, and repeatedly skips whitespace and <!-- --> comments before
 * handing each tag to addTag. addTag walks tags recursively, adding a node per element, Valtozo
 * children for attributes and quoted snippets for text; void tags (those listed in htmlKulcsok, or
 * whose name starts with a non-alphanumeric character) get no search for a closing tag. Problems
 * go through addHiba into one error group at the top of the root. Scan positions and counters
 * (length, poz, i, k, hossz, zaroTag, elozoIndex) are fields not declared here and are shared by
 * these methods, so length must be set before getParameterHossz runs.
 */
package calvovan.strukturapanel;

import tellanex.TellaNex;
import tellanex.Nyelv;

import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

import calvovan.szoveg.JavaErtelmezo;

public class HtmlElemzo extends JavaElemzo{

    /**
     * Element names indexed by their length, so row 2 holds "br", "hr" and the like and row 8
     * holds "basefont" and "colgroup"; addTag only looks at rows 1 to 8. A name found here, in any
     * letter case, is treated as having no closing tag.
     */
    private static String[][] htmlKulcsok = {
        {},
        {"p"},
        {"br","dd","dt","hr","li","td","th","tr"},
        {"col","img"},
        {"area","base","body","head","html","link","meta"},
        {"frame","input","param","tbody","tfoot","thead"},
        {"option"},
        {"isindex"},
        {"basefont","colgroup"}
    };

    private static final String PRE = "pre";

/**
 * Copies htmlKulcsok into the inherited static kulcsok table as char arrays of the same shape, so
 * addTag can compare characters by index; because the field is static, the assignment replaces the
 * table for every class reading it.
 */
private static void ujHtmlKulcsGeneral(){
	kulcsok = new char[htmlKulcsok.length][][];
	for(int i=0;i<htmlKulcsok.length;i++){
	  kulcsok[i] = new char[htmlKulcsok[i].length][];
	  for(int j=0;j<htmlKulcsok[i].length;j++){
	    kulcsok[i][j] = new char[htmlKulcsok[i][j].length()];
            for(int k=0;k<htmlKulcsok[i][j].length();k++) kulcsok[i][j][k] = htmlKulcsok[i][j].charAt(k);
	  }
        }
}

	static {
           // The key table is built first so it is ready even if loading an icon throws; in that
           // case the message is printed and any icon not yet assigned stays null.
           try{
              ujHtmlKulcsGeneral();
	      iHtmlElemzoHibak     = TellaNex.getIcon("javaelemzohibak.png");
	      iHtmlElemzoHiba      = TellaNex.iHiba;
	      iHtmlElemzoTag       = TellaNex.getIcon("javaelemzometodusstaticpublic.png");
	      iHtmlElemzoParameter = TellaNex.getIcon("javaelemzovaltozostaticpublic.png");
           } catch(Exception e) {
		System.out.println(new StringBuffer("Hiányzik a ")
			.append(e.getMessage())
			.append(" ikon a ")
			.append("Free Java")
			.append(".jar fájlból!")
		);
	   }
	}

	public String getID(){
		return "html";
	}

	private static final int SZ_FAJL   = 0;
	private static final int SZ_HTML   = 1;
	private static final int SZ_HEAD   = 2;
	private static final int SZ_BODY   = 3;
	private static final int SZ_TAG    = 4;
	private static final int SZ_PARAMETER   = 5;
	private static final int SZ_TEXT   = 6;
	/**
	 * Tag and attribute nodes carry these modifiers; text snippets from addSzoveg use the empty
	 * nullModositok instead.
	 */
	private static final Modositok htmlModositok = new Modositok(Modositok.PUBLIC|Modositok.STATIC);

	private static final Modositok nullModositok = new Modositok();

	public static ImageIcon iHtmlElemzoHibak;
	public static ImageIcon iHtmlElemzoHiba;
	public static ImageIcon iHtmlElemzoTag;
	public static ImageIcon iHtmlElemzoParameter;

	/**
	 * True only when hossz is non-zero, equals the pattern's length, fits inside the array from
	 * poz, and every character matches; for "<br>" with "br" at poz 1, hossz 2 gives true and
	 * hossz 3 gives false.
	 */
	private boolean kulcsEgyezik(char[] karakterek,int poz,int hossz,char[] minta){
	    if(hossz!=minta.length || poz+hossz > karakterek.length || hossz==0) return false;
	    int j=0;
	    for(j=0;j<hossz;j++,poz++)
		if(karakterek[poz]!=minta[j]) break;
	    if(j>=hossz) return true;
	    return false;
	}

	/**
	 * Errors go under one group node, created at the root's first position when the first error
	 * arrives. HIBAK marks that group, and elemzes skips it when recording expansion state.
	 */
	private void addHiba(StrukturaPanel panel,String hibaLeiras,int poz){
	    if(hibak==null){
		panel.getTreeRootNode().insert(
			hibak = new DefaultMutableTreeNode(
				new Mezo(new Modositok(Modositok.HIBAK),Nyelv.get("JavaAnalytic.Errors"),-1)
			),0
		);
		// A new group starts with no previous message, so its first error is always added.
		this.elozoHiba = null;
	    }
	    // An error whose text equals the one just added is dropped, so a repeated message gives a
	    // single entry; a different message in between lets it appear again.
	    if(this.elozoHiba==null || !hibaLeiras.equals(this.elozoHiba)){
		this.elozoHiba = hibaLeiras;
		hibak.add(new DefaultMutableTreeNode(
			new Mezo(new Modositok(Modositok.HIBA),hibaLeiras,poz)
		));
		// The model is refreshed for each added error rather than once at the end; dropped
		// duplicates cause no reload.
		panel.modelReload();
	    }
	}

	/**
	 * Returns the index of the first character at or after poz that is not a Java identifier part,
	 * or the array length; poz must lie inside the array because the character there is read
	 * before the loop.
	 */
	private int kulcsKinyeresRendes(char[] karakterek,int poz){
	    int i;
	    int hossz = 1;
	    Character.isUnicodeIdentifierPart(karakterek[poz]);
	    int j = poz;
	    i = karakterek.length;
	    for(;j<i;j++){
		if(!Character.isJavaIdentifierPart(karakterek[j])) break;
	    }
	    return j;
	}

	private int kulcsKinyeres(char[] karakterek,int poz){
	    return kulcsKinyeres(karakterek,poz,null);
	}

	/**
	 * Returns the end of the run starting at poz, whose kind is set by its first character: an
	 * identifier run continues over Java identifier parts, any other run continues until an
	 * identifier part or whitespace. Any character in elvalaszto ends either run. For "=\"x" from
	 * 0 the run covers '=' and '"' and stops at 'x', giving 2; a poz at or past the end is
	 * returned unchanged.
	 */
	private int kulcsKinyeres(char[] karakterek,int poz,char[] elvalaszto){
		int hossz  = 1;
		int i,j;
		boolean kiterjesztett=false;
		i = karakterek.length;
	        if(poz>=i) return poz;
		kiterjesztett = Character.isUnicodeIdentifierPart(karakterek[poz]);
		for(j=poz;j<i;j++){
		  if(isCharAzEgyik(karakterek[j],elvalaszto)) break;
		  if(kiterjesztett){
		    if(!Character.isJavaIdentifierPart(karakterek[j])) break;
		  } else {
		    if(Character.isJavaIdentifierPart(karakterek[j]) || Character.isWhitespace(karakterek[j])) break;
		  }
		}
	        return j;
	}

	/**
	 * Checks that the whole range from poz up to veg forms a Java identifier; the first character
	 * is read unconditionally, so poz must be a valid index.
	 */
	private boolean isFullJavaAzonosito(char[] karakterek,int poz,int veg){
	    if(!Character.isJavaIdentifierStart(karakterek[poz])) return false;
	    while(++poz<veg)
	          if(!Character.isJavaIdentifierPart(karakterek[poz])) return false;
	    return true;
	}

	/**
	 * Looks the range up in JavaErtelmezo.kulcsok, indexed by word length. A length of 0 or 1, a
	 * length beyond the table, or an empty row counts as not a keyword. Returns false as soon as
	 * one keyword of that length matches every character.
	 */
	private boolean isNemJavaKulcs(char[] karakterek,int poz,int veg){
	    int i,k,m;
	    int hossz = veg-poz;
	    if(hossz>=JavaErtelmezo.kulcsok.length || hossz<=1) return true;
	    if(JavaErtelmezo.kulcsok[hossz]==null) return true;
	    m = 0;
	    for(k = 0;k<JavaErtelmezo.kulcsok[hossz].length;k++){
		for(i=0;i<JavaErtelmezo.kulcsok[hossz][k].length;i++)
		    if(JavaErtelmezo.kulcsok[hossz][k][i]!=karakterek[poz+i]) break;
		if(i==JavaErtelmezo.kulcsok[hossz][k].length) return false;
	    }
	    return true;
	}

	/**
	 * Returns the index of the first non-whitespace character from poz, or the array length; with
	 * kommentek set, every <!-- ... --> comment met on the way is skipped too. For "  <!-- a -->x"
	 * from 0 the result is the index of 'x'.
	 */
	private int porgetes(char[] karakterek,int poz,boolean kommentek){
	    int veg = karakterek.length;
	    for(;poz<veg;poz++){
		if(kommentek && karakterek[poz]=='<' &&
		   poz+3<veg && karakterek[poz+1]=='!' &&
                   karakterek[poz+2]=='-' && karakterek[poz+3]=='-'){
			for(poz+=4;poz<veg;poz++){
			  // Positions among the last two characters are passed over, so the three-character
			  // check never reads past the end; an unclosed comment leaves poz at the end.
			  if(poz+2==veg || poz+1==veg) continue;
	                  if(karakterek[poz]=='-' && karakterek[poz+1]=='-' && karakterek[poz+2]=='>') break;
			}
			boolean vege = false;
			if(
			    (poz-3>=0 && karakterek[poz-3]=='-' && karakterek[poz-2]=='-' && karakterek[poz-1]=='>') ||
			    (poz+2<veg&& karakterek[poz]  =='-' && karakterek[poz+1]  =='-'&& karakterek[poz+2]  =='>')
			) vege = true;
			// Moving onto the '>' lets the loop's increment step past the comment.
			if(vege==true) poz+=2;
	         } else if(!Character.isWhitespace(karakterek[poz])) return poz;
	     }
	    return veg;
	}

	/**
	 * A null set matches no character, which leaves kulcsKinyeres relying on character classes
	 * alone.
	 */
	private boolean isCharAzEgyik(char c,char[] jelek){
	    if(jelek==null) return false;
	    for(int j=0;j<jelek.length;j++)
		if(jelek[j]==c) return true;
	    return false;
        }

	/**
	 * Index of the first whitespace character in the whole array, or -1 when there is none.
	 */
	private int whitespaceAzEgyik(char[] karakterek){
	    for(int poz=0;poz<karakterek.length;poz++){
		 if(Character.isWhitespace(karakterek[poz])) return poz;
	    }
	    return -1;
        }

	/**
	 * Consumes a text run from poz up to the next '<' that does not open a comment, or up to the
	 * end, and returns that position. The label keeps only the first line, quoted and cut short
	 * with " ..." appended. The node is added only if at least one character was collected, and it
	 * records where the run started.
	 */
	private int addSzoveg(StrukturaPanel panel,char[] karakterek,int poz,DefaultMutableTreeNode node){
	    int v = karakterek.length;
	    int kezdet = poz;
	    int hossz = 0;
	    boolean vege=false;
	    StringBuffer buffer = new StringBuffer();
	    for(;poz<v;poz++){
		// A comment opener inside the text is scanned through to its "-->", so a '<' inside the
		// comment does not end the run.
		if(karakterek[poz]=='<' && poz+3<v && karakterek[poz+1]=='!' && karakterek[poz+2]=='-' && karakterek[poz+3]=='-'){
		  poz+=4;
		  for(;poz<v;poz++){
		    if(poz+2==v || poz+1==v) continue;
	            if(karakterek[poz]=='-' && karakterek[poz+1]=='-' && karakterek[poz+2]=='>') break;
		  }
		  if(
		    (poz-3>=0 && karakterek[poz-3]=='-' && karakterek[poz-2]=='-' && karakterek[poz-1]=='>') ||
		    (poz+2<v&& karakterek[poz]  =='-' && karakterek[poz+1]  =='-'&& karakterek[poz+2]  =='>')
		  ) poz++;
		} else if(karakterek[poz]=='<') break;               // TAG és TAGVEGE elölt
		else if(karakterek[poz]=='\n') vege=true;            // Új sor megtalálva
		else if(!vege){                                      // Ha nem volt új sor
                  if(hossz==0) buffer.append('"');
		  buffer.append(karakterek[poz]);
		  // hossz reaches 29 on the 29th character, so that character is the last one kept.
		  if(++hossz>28){
		    vege=true;
                    buffer.append(" ...");
		  }
		}
	    }
	    if(buffer.length()>0){
                buffer.append('"');
		node.add(new DefaultMutableTreeNode(new Html(nullModositok,buffer.toString(),kezdet)));
	    }
	    return poz;
	}

	/**
	 * Measures one attribute token from poz. It stops at whitespace, '=' or '>', but a quoted part
	 * is taken whole with both quotes, so "a b"> measured from the first quote gives 5. It relies
	 * on the length field set by addTag and overwrites the shared hossz field; an unclosed quote
	 * runs to the end.
	 */
	private int getParameterHossz(char[] karakterek,int poz){
	      hossz = 0;
	      while(poz < length){
                  if(Character.isWhitespace(karakterek[poz])) break;
                  if(karakterek[poz]=='=' || karakterek[poz]=='>') break;
                  if(karakterek[poz]=='"' || karakterek[poz]=='\''){
                    char c = karakterek[poz];
                    for(poz++,hossz++;poz<length;poz++,hossz++){
                      if(karakterek[poz]!=c) continue;
                      break;
                    }
                  }
                  if(poz < length){ hossz++; poz++; }
              }
              return hossz;
	}

	/**
	 * Parses from poz under node until its element is closed or the input ends, and returns the
	 * position reached. The first tag that is not void becomes aktualis, the parent for the text
	 * and void tags that follow; its name is kept in nyito, and a later closing tag with that
	 * name, compared ignoring case, ends the call. Later non-void tags go to a recursive call
	 * starting at their '<'. If the input ends with nyito open and the last tag was not void, an
	 * error asks for the closing tag, or for the opening tag when nyito itself was a closing tag.
	 */
	private int addTag(StrukturaPanel panel,char[] karakterek,int poz,DefaultMutableTreeNode node){
	    int m,n;
	    int kezdet=poz;
	    length = karakterek.length;
	    boolean nemTag=false;
	    boolean vegeTalalt=false;
	    String nyito=null;
	    DefaultMutableTreeNode hibaNode=null;
	    DefaultMutableTreeNode aktualis=null;
	    StringBuffer buffer = new StringBuffer();
	    // The shared fields this.poz, i, k, hossz, zaroTag, vege and elozoIndex are set again on
	    // every pass before use, so nothing depends on what a recursive call leaves in them.
	    while(poz<length && !vegeTalalt){
		poz = porgetes(karakterek,poz,true); // Szöveg tagolása
		if(poz<length && karakterek[poz]=='<'){
		    kezdet = poz;
		} else {
		     // Text goes under the open element if there is one, otherwise under node.
		     poz = addSzoveg(panel,karakterek,poz,aktualis==null?node:aktualis);
		     continue;
		}

		poz++;
		zaroTag=0;
		this.poz = poz;
		if(poz<length && karakterek[poz]=='/'){
		  this.poz++;
		  zaroTag++;
		}
		i = this.poz;
		// Whitespace or a comment between '<' and the name is reported, and the skipped span is
		// counted into hossz.
		k = porgetes(karakterek,this.poz,true);
		if(k>i){
		  addHiba(panel,Nyelv.get("JavaAnalytic.NoDefineText","Tag"),this.poz);
		  this.poz = k;
		  hossz = k-i;
		} else {
		  hossz = 0;
		}

		while(this.poz<length && !Character.isWhitespace(karakterek[this.poz])){
		    if(karakterek[this.poz]=='>') break; // Rögtön vége
		    this.poz++;
		    hossz++;
		}

		// Záró tag nélküli elem?
		nemTag = false;
		vege = true;
		// vege is true when the character right after the name is not an identifier part, or when
		// the name reaches the end.
		if(poz+hossz+zaroTag<length) vege = !Character.isUnicodeIdentifierPart(karakterek[poz+hossz+zaroTag]);
		// A name beginning with something other than a letter or digit, such as "!DOCTYPE", gets
		// no closing-tag search.
		if(hossz>0 && !Character.isLetterOrDigit(karakterek[poz+zaroTag])) nemTag = true;
		if(vege && !nemTag){ // Ha a név itt véget ér, keresés a kulcslistában
			i = 0; k = 0;
			// The row for this name length is searched with the input lowercased, so "<BR>"
			// matches "br". "</br>" matches too, because zaroTag shifts past the '/'. k counts
			// matched characters and is reset after a partial match, and hossz below 9 keeps the
			// row index inside the table.
			while(hossz>0 && hossz<9 && i<JavaElemzo.kulcsok[hossz].length){
			    if(JavaElemzo.kulcsok[hossz][i][k]==Character.toLowerCase(karakterek[poz+zaroTag])){
				k++;
				while(k<JavaElemzo.kulcsok[hossz][i].length){
				    if(JavaElemzo.kulcsok[hossz][i][k]!=Character.toLowerCase(karakterek[poz+k+zaroTag])) break;
				    k++;
				}
				if(k==JavaElemzo.kulcsok[hossz][i].length){ nemTag=true; break; }
				k=0;
			    }
			    i++;
			}
		}
		// A closing tag keeps its '/', so "</div>" gives "/div".
		String tagNev = new String(karakterek,poz,hossz+zaroTag);

		// A szülő tag lezárása
		if(!nemTag && tagNev.length()>0){
		    // If the first tag this call meets closes the node it was given, the '<' position is
		    // returned unconsumed, so the caller's loop parses that tag again and can match it
		    // against its own nyito.
		    if(tagNev.charAt(0)=='/' && node.getUserObject() instanceof Html){
			String azonosito = ((Html)node.getUserObject()).getAzonosito();
			if(tagNev.length()>1 && azonosito.equalsIgnoreCase(tagNev.substring(1))){
			    if(nyito==null) return kezdet;
			}
		    }
		}
		if(!nemTag && nyito!=null && tagNev.length()>0){
		     if(tagNev.charAt(0)=='/' && nyito.equalsIgnoreCase(tagNev.substring(1))){
			 vegeTalalt = true;
		     }
		}

		// Tag beszúrása
		if(nyito==null && !nemTag){
		    node.add(aktualis = new DefaultMutableTreeNode(new Html(htmlModositok,tagNev,poz)));
		}
		// Void tags become children of the open element, or of node when none is open; hibaNode
		// keeps the new node so that its attributes attach to it.
		if(nemTag){
		     (aktualis == null ? node : aktualis).add(hibaNode = new DefaultMutableTreeNode(new Html(htmlModositok,tagNev,poz)));
		}

		// Parameterek beszúrása
		if(nyito==null || nemTag || vegeTalalt){
		    // Parameterek elkérése
		    if(hossz+zaroTag>0) poz += hossz+zaroTag;              // Ha volt tag átugrás arra
		    // Attributes are read only for the first tag, for void tags and for the matching
		    // closing tag, after poz has moved past the name. Each token is stored as "name" or
		    // "name=value" with whitespace around '=' dropped, so href = "a.html" becomes
		    // href="a.html".
		    elozoIndex = poz;
		    while(poz < length){
		      if(karakterek[poz]=='>') break;
		      if(!Character.isWhitespace(karakterek[poz])){
		          buffer.setLength(0);                             // Parameter elkérése
			  elozoIndex = poz;
			  boolean van=false;
			  hossz = getParameterHossz(karakterek,poz);
			  n = poz+hossz;
			  buffer.append(karakterek,elozoIndex,hossz);
			  // Whitespace before '=' is skipped without looking for comments; if no '=' follows,
			  // the token is a bare name.
			  m = porgetes(karakterek,n,false);
			  if(m<length && karakterek[m]=='='){
                            van = true;
                            buffer.append(karakterek[m]);
                            m++;
			  }
		          poz = porgetes(karakterek,m,false);
		          if(van){
		            hossz = getParameterHossz(karakterek,poz);
                            buffer.append(karakterek,poz,hossz);
                            poz+=hossz;
                          }
			  (nemTag?hibaNode:aktualis).add(
			         new DefaultMutableTreeNode(
                                 new Valtozo(htmlModositok,"",buffer.toString(),elozoIndex)
                                 )
                                 );
		      }
		      // One whitespace character is consumed per pass; any further ones are caught by the
		      // non-whitespace test on the next pass.
		      if(poz<length && karakterek[poz]!='>' && Character.isWhitespace(karakterek[poz])) poz++;
		    }
		    // The closing '>' is consumed so the next pass starts after the tag.
		    if(poz<length && karakterek[poz]=='>') poz++;
		}
		if(vegeTalalt) return poz;

		if(!nemTag){
		    // Tag-en belülre szúrás
		    poz = addTag(panel,karakterek,nyito!=null?kezdet:poz,aktualis);
		    if(nyito==null) nyito = tagNev;
		}
	    }// Ciklus vége

	    if(!nemTag && !vegeTalalt && nyito!=null){
		if(nyito.length()>1 && nyito.charAt(0)=='/')
		     addHiba(panel,Nyelv.get("JavaAnalytic.WantFront",nyito.substring(1)),kezdet);
		else addHiba(panel,Nyelv.get("JavaAnalytic.WantEnd","/"+nyito),kezdet);
	    }
	    return poz;
	}

	private int metodusAtporgetes(StrukturaPanel panel,char[] karakterek,int poz,DefaultMutableTreeNode node){
	    int veg;
	    int melyseg=0;
	    veg = karakterek.length;
	    for(;poz<veg;poz++){
		kulcsKinyeres(karakterek,poz);
		if(karakterek[poz]=='/' && poz+1<veg && karakterek[poz+1]=='/'){
		    // //
		    for(poz+=2;poz<veg;poz++)
		      if(karakterek[poz]=='\n') break;
		} else if(karakterek[poz]=='/' && poz+1<veg && karakterek[poz+1]=='*'){
		    // /*   */
		    for(poz+=2;poz<veg;poz++){
		      if(poz+1==veg) continue;
		      if(karakterek[poz]=='*' && karakterek[poz+1]=='/')
			break;
		    }
		    boolean vege = false;
		    if(
				(poz-2>0 && karakterek[poz-2]=='*' && karakterek[poz-1]=='/') ||
				(poz+1<veg&& karakterek[poz]  =='*' && karakterek[poz+1]=='/')
		    ) vege = true;
		    if(vege==true) poz++;
		} else if(karakterek[poz]=='"'){
		    for(poz++;poz<veg;poz++)
			if(karakterek[poz]=='"' && karakterek[poz-1]=='\\' && karakterek[poz]=='"' && poz-2>=0 && karakterek[poz-2]!='\\') continue;
			else if(karakterek[poz]=='"' || karakterek[poz]=='\n') break;
		    // An unclosed literal stops at the last index, so the loop's increment ends the scan.
		    if(poz>=veg) poz = veg-1;
		} else if(karakterek[poz]=='\''){
		    for(poz++;poz<veg;poz++)
			if(karakterek[poz]=='\'' && karakterek[poz-1]=='\\' && karakterek[poz]=='\'' && poz-2>=0 && karakterek[poz-2]!='\\') continue;
		        else if(karakterek[poz]=='\'' || karakterek[poz]=='\n') break;
		    if(poz>=veg) poz = veg-1;
		} else if(karakterek[poz]=='{'){
		    melyseg++;
		} else if(karakterek[poz]=='}'){
		    melyseg--;
		    if(melyseg == 0) return poz+1;
		}

	     }
	    return veg;
	}

	/**
	 * Returns the index of the first ',' or ';' outside all braces and parentheses, or the array
	 * length; whitespace and <!-- --> comments are skipped. For "f(a,b), c" from 0, the comma at 3
	 * lies inside parentheses, so the result is 6.
	 */
	private int valtozoErtekAtporgetes(StrukturaPanel panel,char[] karakterek,int poz,DefaultMutableTreeNode node){
	    int v = karakterek.length;
	    int kezdet = poz;
	    int kapcsos = 0;
	    int zarojel = 0;
	    for(;poz<v;poz++){
		poz = porgetes(karakterek,poz,true);
		if(poz>=v) break;
	        if(karakterek[poz]=='{') kapcsos++;
		else if(karakterek[poz]=='}') kapcsos--;
		else if(karakterek[poz]=='(') zarojel++;
		else if(karakterek[poz]==')') zarojel--;
		else if(kapcsos==0 && zarojel==0 && (karakterek[poz]==',' || karakterek[poz]==';'))
		     return poz;
	    }
	    return v;
	}

	/**
	 * The open or closed state of the old tree is saved into allapot before the root is cleared
	 * and is restored after the reload. hibak is cleared so the next error creates a fresh group
	 * in the empty root.
	 */
	public void elemzes(char[] karakterek,StrukturaPanel panel){
	    hibak = null;
	    DefaultTreeModel treeModel = panel.getTreeModel();
	    DefaultMutableTreeNode treeRootNode = panel.getTreeRootNode();

	    allapot.removeAllElements();
	    nyitottAllapot(panel.getTree(),treeRootNode);

	    treeRootNode.removeAllChildren();

	    length = karakterek.length;
	    index = 0;
	    szint=0;

	    // Each addTag call returns where it stopped, and the loop resumes there until the input is
	    // used up.
	    while(index<length){
	        index = porgetes(karakterek,index,true); // Szöveg tagolása
		if(index>=length) break;
                index = addTag(panel,karakterek,index,panel.getTreeRootNode());
	    }
	    // On the first analysis each top-level Html branch is marked expanded unless a state for
	    // it is already recorded. elsoElemzes stays set while the root is empty, so a later run
	    // tries again.
	    if(elsoElemzes) {
                if(treeRootNode.getChildCount()>0){
                    // The length field is reused as the child count now that parsing is done.
                    length = treeRootNode.getChildCount();
                    for(index=0;index<length;index++){
                        if(!treeRootNode.getChildAt(index).getAllowsChildren()) continue;
                        if(
                            !(((DefaultMutableTreeNode)treeRootNode.getChildAt(index)).getUserObject() instanceof Html)
                        ) continue;
			if(
                            ((Html)((DefaultMutableTreeNode)treeRootNode.getChildAt(index)).getUserObject()).getModositok().isModositok(
                                Modositok.HIBAK
                            )
                        ) continue;
                      // A state entry is the node's path with a Boolean at the front: true for
                      // expanded, false for collapsed. Both forms are checked so that a recorded
                      // choice is kept.
                      TreeNode[] path = ((DefaultMutableTreeNode)treeRootNode.getChildAt(index)).getPath();
                      Vector nyitottUtvonal = new Vector(path.length+1);
                      for(i=0;i<path.length;i++) nyitottUtvonal.add(path[i]);
                      Vector zartUtvonal = (Vector)nyitottUtvonal.clone();
		      nyitottUtvonal.add(0,new Boolean(true));
		      zartUtvonal.add(0,new Boolean(false));
		      if(!allapot.contains(nyitottUtvonal) && !allapot.contains(zartUtvonal))
			allapot.add(nyitottUtvonal);
                    }
                    elsoElemzes = false;
                }
            }
	    treeModel.reload();
	    allapotBeallit(panel.getTree(),treeRootNode);
	}
}
