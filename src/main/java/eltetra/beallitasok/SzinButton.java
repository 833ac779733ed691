package eltetra.beallitasok;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JButton;

public class SzinButton extends JButton {
    /**
     * Konstruktor, ha nem adunk meg színt, a gomb
     * háttérszíne lesz az ikon színe
     */
    public SzinButton() {
        setSzin(getBackground());
    }

    /**
     * Konstruktor, a megadott szín lesz az ikon színe
     */
    public SzinButton(Color szin) {
        setSzin(szin);
    }

    /**
     * Beállítja a gomb színét: egy ilyen színű ikont
     * és hátteret ad a gombnak
     *
     * @param szin A választott szín
     */
    public void setSzin(Color szin) {
        // The icon is a solid 22x15 pixel swatch. The background is set to the same colour so the
        // colour also shows around the icon.
        BufferedImage ikon = new BufferedImage(22, 15, BufferedImage.TYPE_INT_RGB);
        Graphics g = ikon.getGraphics();
        g.setColor(szin);
        g.fillRect(0, 0, 22, 15);
        this.setIcon(new ImageIcon(ikon));
        this.setBackground(szin);
    }

    /**
     * A gombnak a javasolt méretét határozhatjuk meg
     *
     * @return A gomb mérete (30x30)
     */
    public Dimension getPreferredSize() {
        // A fixed 30x30 size keeps every colour button the same size whatever the layout or the
        // icon.
        return new Dimension(30, 30);
    }
}
