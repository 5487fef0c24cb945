/*
 * Paints a flat bar filled from the left in barColor, with an optional vertical marker line.
 * Progress and marker are fractions of the panel's width.
 */
package mellatro;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JPanel;

public class SlimProgressBar extends JPanel
{
    private Color barColor;
    private float markerPos;
    private boolean drawMarker;
    private int barWidth;

    public SlimProgressBar()
    {
        barColor = new Color(255, 204, 0);
        markerPos = 0;
        drawMarker = true;
        barWidth = 0;

        initComponents();
    }

    private void initComponents() {
        setLayout(new BorderLayout());
        setOpaque(false);
    }

    public void setProgress(float progress)
    {
        int width = getWidth();
        // Width is read at call time, so 0.4 on a 200-pixel panel fills 80 pixels; the fill is not
        // rescaled on resize.
        barWidth = Math.round(progress * width);
        repaint();
    }

    public void setDrawMarker(boolean drawMarker)
    {
        this.drawMarker = drawMarker;
    }

    /**
     * These setters do not repaint; the change shows on the next paint.
     */
    public void setMarker(float position)
    {
        markerPos = position;
    }

    public void setBarColor(Color c)
    {
        barColor = c;
    }

    public void paint(Graphics g)
    {
        g.setColor(barColor);
        g.fillRect(0, 0, barWidth, getHeight());

        if(drawMarker) {
            int xpos = Math.round(getWidth() * markerPos);
            // For a 200-pixel panel with the marker at 0.5, xpos is 100: drawn in barColor when
            // barWidth is 80, and in the darker shade when it is 120.
            if(xpos > barWidth + 1)
                g.setColor(barColor);
            else
                g.setColor(new Color(232, 163, 0));

            g.drawLine(xpos, 0, xpos, getHeight());
        }
    }
}
