package caltetro;

import tellanex.TellaNex;
import tellanex.Mindenes;
import tellanex.Nyelv;

import java.awt.BorderLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.WindowConstants;

import calvovan.tabpanel.KimenetTabbedPane;

/**
 * Runs javac for one file behind a modal dialog. The work goes on its own thread because
 * setVisible(true) on a modal dialog blocks until the dialog is hidden. The thread is started
 * before setVisible, so compiling runs while the constructor is blocked. The result can be read
 * once the constructor returns.
 */
public class JavacThreadDialog extends JDialog implements ActionListener,Runnable,WindowListener {
	
	JPanel panel = new JPanel();
	BorderLayout borderLayout = new BorderLayout();
	JPanel pnMegsem = new JPanel();
	JButton btMegsem = new JButton();
	JLabel lbIkon = new JLabel();
	JLabel lbUtvonal = new JLabel();
	
	/** A komapiláló információinak megjelenítéshez kell. */
	KimenetTabbedPane tpKimenetek;
	
	TellaNex tellaNex;
	
	JavacThread javacThread = null;
	
	/** A Javac folyamata.*/
	Process process = null;
	
	String fileUtvonal;
	
	/** Ide írjuk ki az állapotot.*/
	JLabel lbInfo;
	
	/** <tt>true</tt> ha a fordítás lett megállítva.*/
	boolean megolve = false;
	
	/** A compilálás sikerességét adta vissza.*/
	boolean valasz = false;
	
	/** A fordítást futtató szál.*/
	Thread tr;
	
	/**
	 * Fires on the Swing event thread every 1000 ms. actionPerformed tells it from the Cancel
	 * button by the event source.
	 */
	private Timer ido = new Timer(1000,this);
	
	private int idoMp = 0;
	JPanel pnIdo = new JPanel();
	JLabel lbIdoFelirat = new JLabel();
	BorderLayout borderLayout1 = new BorderLayout();
	JLabel lbIdo = new JLabel();
	
	/**
	 * Compilália a fájlt.
	 */
	public JavacThreadDialog(TellaNex tellaNex,String fileUtvonal,KimenetTabbedPane tpKimenetek,JLabel lbInfo) {
		super(tellaNex,Nyelv.get("JavacThreadDialog.Compiling"),true);
		//Beállítom az ablak szerepét
		this.tellaNex = tellaNex;
		//a compilandó fájl utvonala
		this.fileUtvonal = fileUtvonal;
		//ezeket regélem a kimenetek számára
		this.tpKimenetek = tpKimenetek;
		//ahová a compilá történetét információit írja ki a szál
		this.lbInfo = lbInfo;
		try{
			//előállítja az ablakot
			jbInit();
			//megfelelő számba az ablak méretét hozza
			pack();
		}catch(Exception e) {
			//kivétel eseetén
			e.printStackTrace();
		}
		//A szülő középre kerül
		setLocationRelativeTo( tellaNex );
		//Az ablak nem méreteztethető
		setResizable(false);
		//a bezáró gomb a windowClosing()-ban leállítja a fordítást
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(this);
		//ismétlődően tikkelem az időt
		ido.setRepeats(true);
		//Létrehozom és elindítom a fordító szálat
		(tr = new Thread(this)).start();
		//Elindítom az órát
		ido.start();
		//Megjelenítem a modális ablakot
		setVisible(true);
	}
	
	public JavacThreadDialog()
	{
		this(null,"",null,null);
	}
	
	void jbInit()throws Exception {
		//Aktiválom a panelokat
		panel.setLayout(borderLayout);
		//ikon alapmegállapítás
		lbIkon.setHorizontalAlignment(SwingConstants.CENTER);
		lbIkon.setIcon(TellaNex.iFordul);
		btMegsem.setText(Nyelv.get("Cancel"));
		lbIkon.setText(Nyelv.get("JavacThreadDialog.Working"));
		
		//Az utvonl levágagzása ha szükséges
		lbUtvonal.setText(Nyelv.get("JavacThreadDialog.FileCompiling",
				Mindenes.getFileUtvonal(getFontMetrics(lbUtvonal.getFont()),
						fileUtvonal,Toolkit.getDefaultToolkit().getScreenSize().width/2)));
		
		//Az időtartam panelnek szöveg
		lbIdoFelirat.setText(Nyelv.get("JavacThreadDialog.Time")+"  ");
		//Borderlayout beállítás
		pnIdo.setLayout(borderLayout1);
		//Az időtartam szöveg kezdeti megállapítása
		lbIdo.setText("0           ");
		
		//Hozzáadom a panel dialógushez
		getContentPane().add(panel);
		panel.add(pnMegsem, BorderLayout.EAST);
		pnMegsem.add(btMegsem, null);
		panel.add(lbIkon, BorderLayout.CENTER);
		
		panel.add( lbUtvonal, BorderLayout.NORTH );
		
		//Az időszámláló hozzáadása
		panel.add(pnIdo, BorderLayout.SOUTH);
		pnIdo.add(lbIdoFelirat, BorderLayout.WEST);
		pnIdo.add(lbIdo, BorderLayout.CENTER);
		
		btMegsem.addActionListener(this);
	}
	
	/** Fordítás a szálban */
	public void run()
	{
		//maga a fordító
		javacThread = new JavacThread(tellaNex,fileUtvonal,tpKimenetek,lbInfo);
		valasz = javacThread.javacFuttat();
		
		// On cancel, megol() has already hidden the dialog and written the status line. Here the
		// result is only forced to false, even if javacFuttat() finished with success. The hiding
		// goes through the event thread, so it comes after the constructor's setVisible(true) even
		// when compiling ends first.
		if (!megolve)
		{
			SwingUtilities.invokeLater(() -> {
				//Az állapot szöveghez hozzáírom az eltelt másodperceket
				lbInfo.setText(lbInfo.getText()+" ("+idoMp+" sec)");
				ido.stop();
				setVisible(false);
			});
		}
		else
		{
			valasz = false;
		}
	}
	
	/**
	 * Meaningful only after the constructor has returned, because the dialog is hidden only when
	 * the run ends or is cancelled.
	 */
	public boolean javacFuttat()
	{
		return valasz;
	}
	
	/**
	 * Ha a Compilert meg akarjuk állítani
	 */
	private void megol()
	{
		if (javacThread != null)
		{
			//leállítja magát a műveletet
			javacThread.megol();
		}
			
		//Most vége a procsszomknak
		megolve = true;
		//A válasz pedgi most mar negativ
		valasz = false;
		
		// Cancel can come before the worker thread has created javacThread, so zero counts are
		// shown then.
		int hibak = javacThread != null ? javacThread.getHibaSzam() : 0;
		int figyelmeztetesek = javacThread != null ? javacThread.getFigyelmeztetesSzam() : 0;
		lbInfo.setText(Nyelv.get("JavacThread.End",fileUtvonal,""+hibak,""+figyelmeztetesek)+
				" "+ Nyelv.get("JavacThreadDialog.Break")+" ("+idoMp+" sec)");
		
		ido.stop();
		setVisible(false);
	}
	
	public void actionPerformed(ActionEvent aev)
	{
		Object eventObject = aev.getSource();
		
		if (eventObject == ido)
		{
			//tikkel
			lbIdo.setText(""+(++idoMp));
		}
		//bezárás
		else if (eventObject == btMegsem)
		{
			megol();
		}
	}
	
	/** Az ablak zárása leállítja a fordítást. */
	public void windowClosing(WindowEvent wev)
	{
		megol();
	}
	
	public void windowOpened(WindowEvent wev    ){}
	public void windowIconified(WindowEvent wev ){}
	public void windowDeiconified(WindowEvent wev){}
	public void windowClosed(WindowEvent wev    ){}
	public void windowActivated(WindowEvent wev ){}
	public void windowDeactivated(WindowEvent wev){}
}
