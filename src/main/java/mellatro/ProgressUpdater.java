/*
 * Runs alongside a GameSimulator and mirrors its progress in a progress bar, a percentage label
 * and, if enabled, a live-results dialog. run builds the dialog first, then polls gs.simulating,
 * gs.progress and the win/loss/draw totals in gs.gt every 100 ms until simulating turns false. It
 * then resets the bar, shows "Done" and disposes the dialog.
 */
package mellatro;

import javax.swing.JLabel;
import javax.swing.JProgressBar;

/** Handles changing progressbar stats
 *
 */
public class ProgressUpdater implements Runnable
{
    JProgressBar jpb;
    GameSimulator gs;
    JLabel barLabel;
    LiveResults liveResults;

    public ProgressUpdater(JProgressBar jpb, GameSimulator gs, JLabel barLabel)
    {
        this.jpb = jpb;
        this.gs = gs;
        this.barLabel = barLabel;
    }

    /** Poll the simulator's progress every 100 ms while it is simulating,
     * updating the progress bar, its label and the live results.
     */
    public void run()
    {
        createLiveResults();
        // The maximum is read once, so gs.progress is taken to count games.
        jpb.setMaximum(gs.getNumGames());
        while(gs.simulating) {
            jpb.setValue(gs.progress);
            // getPercentComplete returns a fraction, so 250 of 1000 games gives 0.25 and the label
            // shows "25%".
            barLabel.setText(Math.round(jpb.getPercentComplete() * 100) + "%");
            updateLiveResults();
            try {
                Thread.sleep(100);
            }
            catch(InterruptedException e) {
                Utils.warn("Interrupted Progress Updater!");
                break;
            }
        }
        //indicate finish visually
        jpb.setValue(jpb.getMaximum());

        // The bar is set to its maximum and then straight back to 0, leaving it empty under the
        // "Done" label.
        jpb.setValue(0);
        barLabel.setText("Done");
        cleanupLiveResults();
    }

    private void createLiveResults()
    {
        if(Main.settings.shouldShowLiveResults() && gs.opponents.size() > 0) {
            // The extra one counts the user alongside the opponents.
            liveResults = new LiveResults(Main.mainpanel, false, gs.opponents.size() + 1);
            liveResults.setLocation(Utils.center(liveResults.getBounds(), Main.mainpanel.getBounds()));
            liveResults.setVisible(true);
        }
        else
            liveResults = null;
    }
    
    private void updateLiveResults()
    {
        if(liveResults != null)
            liveResults.updateStats(gs.gt.wins, gs.gt.losses, gs.gt.draws, gs.gt.games);
    }
     
    private void cleanupLiveResults()
    {
        if(liveResults != null) {
            liveResults.dispose();
        }
    }
}
