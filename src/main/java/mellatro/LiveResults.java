package mellatro;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/** A small window showing the user's results while a simulation runs.
 * Each share of the games played so far is shown as a number and as a bar.
 */
public class LiveResults extends JDialog
{
    private JLabel winLabel = new JLabel("-");
    private JLabel lossLabel = new JLabel("-");
    private JLabel drawLabel = new JLabel("-");
    private JLabel gamesLabel = new JLabel("-");
    private SlimProgressBar winBar = new SlimProgressBar();
    private SlimProgressBar lossBar = new SlimProgressBar();
    private SlimProgressBar drawBar = new SlimProgressBar();

    public LiveResults(Frame parent, boolean modal, int numPlayers)
    {
        super(parent, "Live Results", modal);

        JPanel panel = new JPanel(new GridBagLayout());
        addRow(panel, 0, "Wins:", winLabel, winBar);
        addRow(panel, 1, "Losses:", lossLabel, lossBar);
        addRow(panel, 2, "Draws:", drawLabel, drawBar);
        addRow(panel, 3, "Games played:", gamesLabel, null);

        // The marker shows the share of wins an even player would have.
        winBar.setMarker(1.0f / numPlayers);
        lossBar.setDrawMarker(false);
        drawBar.setDrawMarker(false);

        getContentPane().add(panel);
        updateStats(0, 0, 0, 0);
        pack();
    }

    private void addRow(JPanel panel, int row, String name, JLabel value, SlimProgressBar bar)
    {
        GridBagConstraints c = new GridBagConstraints();
        c.gridy = row;
        c.anchor = GridBagConstraints.WEST;
        c.insets = new Insets(4, 6, 4, 6);
        panel.add(new JLabel(name), c);
        value.setPreferredSize(new Dimension(70, value.getPreferredSize().height));
        panel.add(value, c);
        if(bar != null) {
            bar.setPreferredSize(new Dimension(150, 12));
            panel.add(bar, c);
        }
    }

    /** Show the user's wins, losses and draws out of the games played so far.
     */
    public void updateStats(int wins, int losses, int draws, int games)
    {
        gamesLabel.setText(Utils.formatNumber(games));
        if(games == 0) {
            winLabel.setText("-");
            lossLabel.setText("-");
            drawLabel.setText("-");
            return;
        }
        winLabel.setText(Utils.percent(wins, games));
        lossLabel.setText(Utils.percent(losses, games));
        drawLabel.setText(Utils.percent(draws, games));
        winBar.setProgress((float)wins / games);
        lossBar.setProgress((float)losses / games);
        drawBar.setProgress((float)draws / games);
    }
}
