package caltetro;

import tellanex.Beallitasok;
import tellanex.TellaNex;
import tellanex.Nyelv;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

import calvovan.szoveg.Hiba;
import calvovan.tabpanel.TellaNexKimenetHasonlito;
import calvovan.tabpanel.KimenetTabbedPane;

public class JavacThread {
	
	/** A komapiláló információinak megjelenítéshez kell. */
	KimenetTabbedPane tpKimenetek;
	
	TellaNex tellaNex;
	
	JavacThreadPanel javacThreadPanel = null;
	
	/** A Javac folyamata.*/
	Process process = null;
	
	String fileUtvonal;
	
	/** Ide írjuk ki az állapotot.*/
	JLabel lbInfo;
	
	int hibaSzam = 0;
	int figyelmeztetesSzam = 0;
	
	/** <tt>true</tt> ha a fordítás lett megállítva.*/
	boolean megolve = false;
	
	public JavacThread(TellaNex tellaNex,String fileUtvonal,KimenetTabbedPane tpKimenetek,JLabel lbInfo) {
		this.tellaNex = tellaNex;
		this.fileUtvonal = fileUtvonal;
		this.tpKimenetek = tpKimenetek;
		this.lbInfo = lbInfo;
		tellaNex.requestFocus();
	}
	
	/**
	 * Megpróbál egy létező fájl utvonalot vissza adni.
	 * Tetszőleges utvonalat megkaphat, a futtatott fájl könyvtárához,
	 * majd a home könyvtárhoz fűzi az utvonalat, hátha sikerül.
	 * HA nem talál semmit, akkor null-lal tér vissza.
	 */
	private File getLehetsegesUtvonal(String utvonal)
	{		
		//ha relatív (. kezdetű az útvonal)
		if (utvonal.startsWith("."))
		{
			//a kezdő pontot levágom
			utvonal = utvonal.substring(1, utvonal.length());
		}
		
		//az utvonalat probálom a futtatott fájl szerint
		
		File aktualisFajl = new File(fileUtvonal);
		// The compiled file's directory is tried first, then the home directory.
		if (aktualisFajl.isFile())
		{
			//az útvonalat a könyvtárhoz fűzőm
			File relativ = new File(aktualisFajl.getParentFile(),utvonal);
			if (relativ.exists())
			{
				return relativ;
			}
		}
		
		//vagy a home könyvtárhoz fűzöm az útvonalat
		File homeKonyvtar = new File(Beallitasok.homeDir);
		if (homeKonyvtar.exists() && homeKonyvtar.isDirectory())
		{
			//az útvonalat a könyvtárhoz fűzőm
			File homeFajl = new File(homeKonyvtar,utvonal);
			if (homeFajl.exists())
			{
				return homeFajl;
			}
		}
		
		return null;
	}
	
	/**
	 * Ha az hibaUtvonal nem létezik sikerél a alapKonyvtar elérési utvonalát az
	 * útvonal második részéhez fűzni, ahol az útvonalak egymásonak a részei.
	 * Ha sikerül akkor visszaadja a további létező fájlt, ha nem sikerül akkor 
	 * a (kiegészített) hibaUtvonal értéket adja vissza.
	 * */
	private String getLehetsegesHibaUtvonal(String alapKonyvtar,String hibaUtvonal)
	{
		File fajl = new File(hibaUtvonal);
		if (fajl.exists()) {
			return hibaUtvonal;
		}
		
		//ha relatív (. kezdetű az útvonal)
		if (hibaUtvonal.startsWith("."))
		{
			//a kezdő pontot levágom
			hibaUtvonal = hibaUtvonal.substring(1, hibaUtvonal.length());
		}
		
		if (!hibaUtvonal.startsWith(File.separator))
		{
			//az útvonal elejéhez elválasztót fűzök
			hibaUtvonal = File.separatorChar + hibaUtvonal;
		}
		
		fajl = new File(alapKonyvtar, hibaUtvonal);
		int utolsoElvalaszto = alapKonyvtar.lastIndexOf(File.separatorChar);
		
		// Addig keresek, amíg sikerül a fájlnak megtalálni
		// vagy nem marad már könyvátr rész
		while(!fajl.exists() && utolsoElvalaszto != -1)
		{
			alapKonyvtar = alapKonyvtar.substring(0,utolsoElvalaszto);
			fajl = new File(alapKonyvtar,hibaUtvonal);
			utolsoElvalaszto = alapKonyvtar.lastIndexOf(File.separatorChar);
		}
		
		// Ha megtaláltuk a fájlt, akkor visszaajdom
		if (fajl.exists())
		{
			return fajl.getPath();
		}
		else
		{
			return hibaUtvonal;
		}
	}
	
	
	/** Hiba-lista összeállítása a hibakimenet szövege alapján. Van-e elem a listában. */
	private boolean hibaListaOsszeallit()
	{
		// Consecutive newlines yield no empty tokens, so blank lines are skipped.
		StringTokenizer st = new StringTokenizer(javacThreadPanel.getTaHibaKimenet().getText(),"\n");
		DefaultListModel llm = javacThreadPanel.getHibaListModel();
		llm.removeAllElements();
		
		// Első kettő sort kihagyom.
		for(int i=0;i<2 && st.hasMoreTokens();i++)
		{
			st.nextToken();
		}
		
		String eredetiSor,fajlUtvonal,s,megjelenitettSor;
		
		int javaIndex,kezdo,szamKezdet,sorSzam,szamVeg,karetPoz,karetIndex;
		javaIndex = kezdo = szamKezdet = sorSzam = szamVeg = karetPoz = karetIndex = 0;
		while(st.hasMoreTokens())
		{
			s = st.nextToken();
			
			//a [ ] közötti sorokat kihagyom
			if (s.startsWith("[") && s.endsWith("]"))
			{
				continue;
			}
			
			javaIndex = s.indexOf(".java");
			if (javaIndex == -1) continue;
			
			eredetiSor = s;
			
			// 5 is the length of ".java". E.g. "src/A.java:12: error" gives "src/A.java".
			fajlUtvonal = s.substring(0,javaIndex+5);
			
			//ha nem létezik a fájl
			if (!(new File(fajlUtvonal)).exists())
			{
				//megpróbálom a relatív elérési utvonalat a 
				//hasonló fájl alapján meghatározni
				File lehetsegesUtvonal = getLehetsegesUtvonal(fajlUtvonal);
				
				if (lehetsegesUtvonal != null)
				{
					fajlUtvonal = lehetsegesUtvonal.getPath();
				}
			}
			
			//.java-tól égésig keresem a számot
				kezdo = javaIndex;
				// The line number is the first run of digits after ".java". E.g. "A.java:12: x"
				// gives 12, and the shown remainder starts at ": x".
				while(javaIndex < s.length() && !Character.isDigit(s.charAt(javaIndex))) 
				{
					javaIndex++;
				}
				//nincs szám a sorban
				if (javaIndex >= s.length()) 
				{
					// A line with no digit after ".java" is still listed, with line and column 0.
					llm.addElement(new Hiba(eredetiSor,fajlUtvonal,0,0, false));
					continue;
				}
				szamKezdet = javaIndex;
				
				// Számot keresek a sorban
				while(javaIndex < s.length() && Character.isDigit(s.charAt(javaIndex)))
				{
					javaIndex++;
				}
			sorSzam = Integer.parseInt(s.substring(szamKezdet,javaIndex));
			
			//A következő sorokban keresem a ^ karaktert, ebből lesz az oszlop
			// TODO Javítani egy konkrétabb algoritmusra
			szamVeg = javaIndex;
			karetIndex = 0;
			karetPoz = 0;
			// Reads the following lines up to the first one containing '^'. Its index + 1 becomes
			// the 1-based column, e.g. "    ^" gives 5. These lines are consumed, so they are
			// never parsed as error lines. If no later line has a caret, every remaining line is
			// consumed and the column stays 0.
			while(karetPoz==0 && st.hasMoreTokens())
			{
				karetIndex = st.nextToken().indexOf("^");
				if (karetIndex != -1)
				{
					karetPoz = karetIndex + 1;
				}
			}
			
			megjelenitettSor = fajlUtvonal + " ("+sorSzam+":"+karetPoz+") " +eredetiSor.substring(szamVeg);
			
			// The displayed text keeps the resolved path, while navigation uses the path resolved
			// against the compiled file's location.
			llm.addElement(new Hiba(megjelenitettSor,getLehetsegesHibaUtvonal(fileUtvonal,fajlUtvonal),karetPoz,sorSzam, false));
		}
		
		if (llm.getSize()>0)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	/** Kezelli az exception esetét. */
	private void javacFuttatHiba(String hibaSzoveg, String[] classpathTomb)
	{
		TellaNexKimenetHasonlito tellaNexKimenetHasonlito = new TellaNexKimenetHasonlito(JavacThreadPanel.utvonal);
		int pozicio = tpKimenetek.indexOfComponent(tellaNexKimenetHasonlito);
		if (pozicio == -1)
		{
			javacThreadPanel = new JavacThreadPanel(tellaNex,tpKimenetek);
			tpKimenetek.add(Nyelv.get("JavacThread.Compiler"),javacThreadPanel);
			tpKimenetek.setSelectedComponent(javacThreadPanel);
			// The index is read again after the new tab is added, so the icon goes on that tab.
			pozicio = tpKimenetek.indexOfComponent(tellaNexKimenetHasonlito);
		}
		else
		{
			javacThreadPanel = (JavacThreadPanel)tpKimenetek.getComponentAt(pozicio);
			tpKimenetek.setSelectedIndex(pozicio);
			javacThreadPanel.requestFocus();
		}
		//Megjelenítem
		if (!tpKimenetek.isKimenetLathato())
		{
			tpKimenetek.setKimenetLathato(true);
		}
		tpKimenetek.setIconAt(pozicio,TellaNex.iMadSmiley);
		//Kiírás beállítás
		javacThreadPanel.setKimenet(false);
		
		javacThreadPanel.getTaHibaKimenet().setText(">>" + hibaSzoveg + "\n");
		
		if (classpathTomb != null)
			javacThreadPanel.getTaHibaKimenet().append(">>"+classpathTomb[0]);
		else
			javacThreadPanel.getTaHibaKimenet().append(">>CLASSPATH= Operating System default settings\n");
			
		javacThreadPanel.getTaHibaKimenet().setCaretPosition(0);
		
		JOptionPane.showConfirmDialog(tellaNex,//komponens
									  Nyelv.get("JavacThread.ErrorText"),//szöveg
									  Nyelv.get("JavacThread.ErrorTitle"),//keret szövegz
									  JOptionPane.DEFAULT_OPTION,//kattintásgomb féle
									  JOptionPane.ERROR_MESSAGE);//ikon féle
		return;
	}
	
	/**
	 * Itt indítom a Javac programot.
	 * Ha nem tudom beolvasni, akkor hibát adok meg.
	 * @return Ha sikerült a lefutás akkor <tt>true</tt> értéket ad vissza, ha 
	 * nem <tt>false</tt>.
	 */
	public boolean javacFuttat()
	{
		lbInfo.setText(Nyelv.get("JavacThread.Start", fileUtvonal));
		
		// Paraméterek összeállítása
		StringBuffer sb = new StringBuffer(Beallitasok.javac + " ");
		// Ugyanezek argumentumonként, így a szóközt tartalmazó útvonalak egyben maradnak.
		Vector parancs = new Vector();
		parancs.add(Beallitasok.javac);
		
		//a fordítandó fájl könyvtára
		String munkaKonyvtar = fileUtvonal.substring(0, fileUtvonal.lastIndexOf(File.separatorChar)+1);
		
		// Package felismerés
		String[] csomag = getCsomag(fileUtvonal);
		// Both stay at their defaults unless an output directory option names an existing
		// directory. A non-null forrasUtvonal later adds -sourcepath.
		String kimenetiKonyvtarParam = "";
		String forrasUtvonal = null;
		
		//ha a felhasználói paraméter meglétezik
		if (Beallitasok.parameterForditSajat)
		{	
			sb.append(Beallitasok.parameterForditSajatString + " ");
			StringTokenizer st = new StringTokenizer(Beallitasok.parameterForditSajatString);
			while (st.hasMoreTokens()) parancs.add(st.nextToken());
		}
		
		//ha az opció meglétezik
		if (Beallitasok.parameterForditFoOsztalyKonyvtar)
		{	
			File parent = (new File(Beallitasok.parameterFoFile)).getParentFile();
			
			// Csak akkor menjen bele, ha létezik a főfájl mappája.
			if (parent.exists() && parent.isDirectory())
			{
				kimenetiKonyvtarParam = "-d " + parent.getPath() + " ";
				forrasUtvonal = munkaKonyvtar;
				munkaKonyvtar = parent.getPath();
			}
		}
		else if (Beallitasok.parameterForditSajatKonyvtar)
		{	
			File parent = new File(Beallitasok.parameterForditSajatKonyvtarString);
			
			// Csak akkor menjen bele, ha létezik a mappa.
			if (parent.exists() && parent.isDirectory())
			{
				kimenetiKonyvtarParam = "-d " + parent.getPath() + " ";
				forrasUtvonal = munkaKonyvtar;
				munkaKonyvtar = parent.getPath();
			}
		}
		
		//ha megvan a csompag elérési utvonala
		if (csomag != null)
		{
			String konyvtarVagySourcePath = "";
			
			// Ideiglenesen kimenetinek szánom, amíg nem tudom, hogy sourcepath-e
			konyvtarVagySourcePath = munkaKonyvtar;
			
			//ha nincs bekapcsolva a kimeneti könyvtár opció
			if (forrasUtvonal == null)
			{
				//ha a munkakönyvtár (fájl könyvtára) végződik a csompág utvonalával
				if (munkaKonyvtar.endsWith(csomag[1]+File.separatorChar))
				{
					//ez meg kimenetinek szánom
					konyvtarVagySourcePath = munkaKonyvtar.substring(0,munkaKonyvtar.length()-csomag[1].length()-1);
					munkaKonyvtar = konyvtarVagySourcePath;
				}
			}
			else
			{
				// A munkakönyvtár aktuális könyvtárat adja vissza
				munkaKonyvtar = fileUtvonal.substring(0, fileUtvonal.lastIndexOf(File.separatorChar)+1);
				
				// Ha a forrasUtvonal rendelkezik csomag jelzéssel, akkor el kell távolítani.
				if (forrasUtvonal.endsWith(csomag[1]+File.separatorChar))
				{
					forrasUtvonal = forrasUtvonal.substring(0, forrasUtvonal.length()-csomag[1].length()-1);
				}
			}
			
			// Overwrites any -d set above.
			kimenetiKonyvtarParam = "-d " + konyvtarVagySourcePath + " ";
		}
		
		// Kimeneti könyvtár js param
		sb.append(kimenetiKonyvtarParam);
		if (kimenetiKonyvtarParam.length() > 0)
		{
			// "-d " + könyvtár + " " alakú
			parancs.add("-d");
			parancs.add(kimenetiKonyvtarParam.substring(3, kimenetiKonyvtarParam.length() - 1));
		}
		if (forrasUtvonal != null)
		{
			sb.append("-sourcepath " + forrasUtvonal + " ");
			parancs.add("-sourcepath");
			parancs.add(forrasUtvonal);
		}
		int kapcsolok = sb.length();
		
		//Beállítok minden opciót
		if (Beallitasok.parameterForditG) sb.append("-g ");
		if (Beallitasok.parameterForditGNone) sb.append("-g:none ");
		if (Beallitasok.parameterForditO) sb.append("-O ");
		if (Beallitasok.parameterForditNowarn) sb.append("-nowarn ");
		if (Beallitasok.parameterForditVerbose) sb.append("-verbose ");
		if (Beallitasok.parameterForditDeprecation) sb.append("-deprecation ");
		StringTokenizer kapcsolo = new StringTokenizer(sb.substring(kapcsolok));
		while (kapcsolo.hasMoreTokens()) parancs.add(kapcsolo.nextToken());
		
		//a fájl file elérési utvonlala (fájl)
		sb.append(fileUtvonal);
		parancs.add(fileUtvonal);
		
		//Paraméterek string-é alakítása
		String javParam = sb.toString();
		
		//A környezeti változók: a beállított CLASSPATH
		String[] classpathTomb = {"CLASSPATH="+Beallitasok.CP};
		
		//Ha be van kapcsolva opciónak hogy azt az OS-re állítsa
		if (Beallitasok.CPOS)classpathTomb=null;
		
		Runtime rt = Runtime.getRuntime();
		
		try
		{
			// Compiler is futhat, ha sikerül
			process = rt.exec((String[]) parancs.toArray(new String[0]),classpathTomb,new File(munkaKonyvtar));
			
			BufferedReader br = new BufferedReader(new InputStreamReader(process.getErrorStream()));
			
			TellaNexKimenetHasonlito tellaNexKimenetHasonlito = new TellaNexKimenetHasonlito(JavacThreadPanel.utvonal);
			int pozicio = tpKimenetek.indexOfComponent(tellaNexKimenetHasonlito);
			if ( pozicio >= 0)
			{
				javacThreadPanel = (JavacThreadPanel)tpKimenetek.getComponentAt(pozicio);
				tpKimenetek.setSelectedIndex(pozicio);
				javacThreadPanel.requestFocus();
			}
			
			String s;
			// No stderr output at all counts as success. An existing compiler tab is removed, but
			// a stopped run still returns false.
			if ((s=br.readLine()) == null)
			{
				br.close();
				
				if (javacThreadPanel != null)
				{
					tpKimenetek.remove(javacThreadPanel);
				}
				
				if (!megolve)
				{
					lbInfo.setText(Nyelv.get("JavacThread.Ok",fileUtvonal));
					return true;
				}
				else
				{
					return false;
				}
			}
			else
			{
				if (pozicio < 0)
				{	
					javacThreadPanel = new JavacThreadPanel(tellaNex,tpKimenetek);
					tpKimenetek.add(Nyelv.get("JavacThread.Compiler"),javacThreadPanel);
					tpKimenetek.setSelectedComponent(javacThreadPanel);
					javacThreadPanel.requestFocus();
				}
				
				//Ha nincs megjelenítve, akkor jelenítse meg.
				if (!tpKimenetek.isKimenetLathato())
				{
					tpKimenetek.setKimenetLathato(true);
				}
				
				// These two header lines are what hibaListaOsszeallit skips.
				javacThreadPanel.getTaHibaKimenet().setText(">>" + javParam + "\n");
				if (classpathTomb != null)
					javacThreadPanel.getTaHibaKimenet().append(">>" + classpathTomb[0] + "\n");
				else
					javacThreadPanel.getTaHibaKimenet().append(">>CLASSPATH= Operating System default settings\n");
					
				//Addig olvasok, amíg a hibaszöveg létezik bennem
				do
				{
					javacThreadPanel.getTaHibaKimenet().append(s+"\n");
				}while ((s=br.readLine()) != null);
					
				br.close();
				
				//hibalista összeállítása
				hibaListaOsszeallit();
				
				// Hibák számolása
				Object[] ol = javacThreadPanel.getHibaListModel().toArray();
				for(int i=0;i<ol.length;i++)
				{
					//figyelmeztetés
					if (((Hiba)ol[i]).isFigyelmeztetes())
					{
						figyelmeztetesSzam++;
					}
					else
					{
						hibaSzam++;
					}
				}
				
				if (0 == ol.length)
				{
					javacThreadPanel.setKimenet(false);
				}
				else
				{
					javacThreadPanel.setKimenet(true);
				}
	
				lbInfo.setText(Nyelv.get("JavacThread.End",fileUtvonal,""+hibaSzam,""+figyelmeztetesSzam));
				
				// The second test reduces to: no list entries while -verbose is on.
				if ((150<hibaSzam) || !(0 != ol.length || !Beallitasok.parameterForditVerbose) )
				{
					tpKimenetek.setIconAt(tpKimenetek.indexOfComponent(javacThreadPanel),TellaNex.iSmiley);
				}
				else
				{
					tpKimenetek.setIconAt(tpKimenetek.indexOfComponent(javacThreadPanel),TellaNex.iMadSmiley);
				}
				
				// waitFor() megvárja a javac végét, és a kilépési kódját adja.
				return ( (0 == hibaSzam)  && (process.waitFor() == 0)  );
			}
		}
		catch(Exception e)
		{
			lbInfo.setText(fileUtvonal + " " + Nyelv.get("JavacThread.ErrorTitle") + " Free Java Exception");
			
			javacFuttatHiba(javParam,classpathTomb);
			
			return false;
		}
	}
	
	public int getHibaSzam() 
	{
		return hibaSzam;
	}

	public int getFigyelmeztetesSzam() 
	{
		return figyelmeztetesSzam;
	}
	
	/** Ha a Compilert meg akarjuk állítani.*/
	public void megol()
	{
		// Destroying javac ends the stderr stream, so javacFuttat stops reading. megolve then
		// makes it report failure.
		if (process != null)
		{
			process.destroy();
		}
		
		megolve = true;
	}
	
	/**
	 * Megtalálja a fájlban a package definiálását mely a tb[0]-adik
	 * elemébe teszi a csomag nevét, a tb[1]-adik elemébe pedig 
	 * az elérési utvonalját, file.separator-os elválasztással.
	 * Ha nem talál csomagot a fájlban, vagy nem olvasható a fájl,
	 * <tt>null</tt>-al tér vissza.
	 * 
	 * @param fajlNev A file utvonala amiben keresi ezeket.
	 * @return A csomag neve és útvonala, vagy <tt>null</tt>.
	 */
	public static String[] getCsomag(String fajlNev)
	{
		//Az utvonon lévő fájlhoz
		File fajl = new File(fajlNev);
	
		//Az összegyűjtött nem szóköz karakterek
		StringBuffer s = new StringBuffer();
		
		//A bemeneti adatfolyamhoz
		BufferedReader br;
		
		String line;
		
		int comment = -1;
		
		try
		{
			//Létrehozom az adatfolysamot
			br = new BufferedReader(new FileReader(fajl));
			
			// Az adtfolyamról addig olvasok amíg van mit olvasni
			while ((line=br.readLine()) != null)
			{
				int length = line.length();
				for(int i=0;i<length;i++)
				{
					//a sor kommentet indít
					if (line.charAt(i)=='/' && i+1<length && line.charAt(i+1)=='/')
					{
						i=length;
					}
					//blokk komment
					else if (line.charAt(i)=='/' && i+1<length && line.charAt(i+1)=='*')
					{
						//a kommentetl való indítás kijelölése
						i+=2;
						//itt akezdeti kommentet vége 
						int vege = line.indexOf("*/",i);
						
						//nem található akkor keresgélek
						if (vege==-1)
						{
							comment = -1;
							while(comment==-1 && (line=br.readLine())!=null)
							{
								//ellenőrzésre a sor hossz
								length = line.length();
								comment = line.indexOf("*/");
								if (comment != -1)
								{
									i = comment+1;
								}
							}
						}
						else
						{
							i = vege+1;
						}
						
						
					}
					else if (Character.isWhitespace(line.charAt(i)) || !Character.isDefined(line.charAt(i)) )
					{
						//nem hozzáadhatóa
					}
					else 
					{
						//az első ';' lezárja az első utasítást
						if (line.charAt(i) == ';')
						{
							if (s.toString().startsWith("package"))
							{
								s.delete(0,7);
								
								String r = s.toString().replace('.', File.separatorChar);
								return new String[] {s.toString(),r};
							}
							else
							{
								return null;
							}
						}
						s.append(line.charAt(i));
					}
				}
			}
			
			br.close();
		}
		catch(Exception e)
		{}
		
		return null;
	}
	
}
