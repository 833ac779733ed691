/*
 * JLabel drawn as white text on an opaque gray background.
 */
package tellanex;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JLabel;

public class StatuszSor extends JLabel
{
    Color hatterSzin = Color.gray;
    Color szin = Color.white;

    public StatuszSor()
    {
        super();
        setBackground(hatterSzin);
        setForeground(szin);
        setOpaque(true);
    }

    public void paint(Graphics g)
    {
        // Fills the whole area with hatterSzin before the label paints itself on top.
        g.setColor(hatterSzin);
        g.fillRect(0, 0, getWidth(), getHeight());
        super.paint(g);
    }
}
