/*
 * Starts itself when constructed, asks the panel to parse the given source, waits 200 ms, and then
 * moves the panel back to the location it had when run began. Interrupting the thread also
 * restores that location. Until run reads the location, point refers to the shared kezdoPont at
 * (0,0).
 */
package calvovan.strukturapanel;

import java.awt.Point;

public class StrukturaPanelElemzoThread extends Thread {
  private StrukturaPanel strukturaPanel;
  private char[] forraskod;
  private static Point kezdoPont = new Point(0,0);
  private Point point;

  public StrukturaPanelElemzoThread(StrukturaPanel strukturaPanel, char[] forraskod) {
    this.strukturaPanel = strukturaPanel;
    this.forraskod = forraskod;
    this.point = StrukturaPanelElemzoThread.kezdoPont;
    this.start();
  }

  public void run() {
    try {
      while (forraskod.toString()==null);
      // Read before the parse, so the later pozicionalas call puts the panel back where it was.
      point = strukturaPanel.getLocation();
      strukturaPanel.elemzes(forraskod);
      try {Thread.sleep(200);} catch (Exception ee) {};
      pozicionalas();
    } catch (Exception e) {e.printStackTrace();}
  }

  public void interrupt() {
    pozicionalas();
    try {super.interrupt();} catch (Exception e) {};
  }

  private void pozicionalas() {strukturaPanel.setLocation(point);}
}
