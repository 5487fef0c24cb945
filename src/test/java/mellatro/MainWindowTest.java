/*
 * Drives the one main window, opened once for the class, through its buttons, menus, card drops
 * and dialogs, and checks the simulator and settings they change. After each test the log item is
 * unticked, so later runs write no log, and reset() is called. The simulation tests wait for the
 * run thread and for the results it posts to the event thread.
 */
package mellatro;

import static mellatro.WindowDriver.*;
import static org.junit.Assert.*;

import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.ImageIcon;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** What the main window does, driven through its own controls. */
public class MainWindowTest
{
    /**
     * Shared by every test in the class and started once in open().
     */
    static Main w;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @BeforeClass
    public static void open() throws Exception
    {
        w = start();
    }

    @After
    public void clean() throws Exception
    {
        // Unticking through the item itself also updates the settings, through its action
        // listener.
        onEdt(() -> {
            if(w.logItem.isSelected())
                w.logItem.doClick();
        });
        reset();
    }

    @Test
    public void cardsMoveByDragAndDropBetweenTheDeckAndEveryHolder() throws Exception
    {
        onEdt(w.addButton::doClick);
        Card ace = card(14, 4), king = card(13, 3), two = card(2, 1);
        // Two cards fill the user's two-card hand.
        drop(componentOf(gs.player), ace, null);
        drop(componentOf(gs.player), king, null);
        assertTrue(gs.player.hasCard(ace));
        assertFalse(gs.dealer.hasCard(ace));
        // The card's draggable component now sits inside the user's component.
        assertTrue(SwingUtilities.isDescendingFrom(DraggableCard.getDraggableCard(ace), componentOf(gs.player)));
        // the hand is full: a third card stays in the deck
        drop(componentOf(gs.player), two, null);
        assertTrue(gs.dealer.hasCard(two));

        // The king moves from the user's hand to the opponent.
        drop(componentOf(gs.opponents.get(0)), king, gs.player);
        assertTrue(gs.opponents.get(0).hasCard(king));
        drop(symbolOf(gs.table), ace, gs.player);
        assertTrue(gs.table.hasCard(ace));
        assertFalse(gs.player.hasCard(ace));
        // The ace goes on from the table to the dead cards, leaving the table empty.
        drop(symbolOf(gs.burnedCards), ace, gs.table);
        assertTrue(gs.burnedCards.hasCard(ace));
        assertEquals(0, gs.table.cardsHeld());
        drop(find(w, DeckPanel.class, d -> true), ace, gs.burnedCards);
        assertTrue(gs.dealer.hasCard(ace));
        // Only the king, still with the opponent, is out of the deck: 52 - 1 = 51.
        assertEquals(51, gs.dealer.deck.size());
    }

    @Test
    public void opponentsAreAddedAndTheClickedOneRemoved() throws Exception
    {
        onEdt(() -> { w.addButton.doClick(); w.addButton.doClick(); });
        assertEquals(2, gs.opponents.size());
        CardHolder first = gs.opponents.get(0), second = gs.opponents.get(1);
        drop(componentOf(gs.player), card(14, 4), null);
        drop(componentOf(first), card(13, 3), null);

        // With no selection, and then with the user selected, Remove only shows its hint and
        // changes nothing.
        onEdt(w.playerPanel::unselectAll);
        String message = messageAfter(w.removeButton);
        assertTrue(message, message.startsWith("Select an opponent"));
        onEdt(() -> w.playerPanel.select(w.playerPanel.user));
        assertTrue(messageAfter(w.removeButton).startsWith("Select an opponent"));
        assertEquals(2, gs.opponents.size());
        assertTrue(gs.player.hasCard(card(14, 4)));

        onEdt(() -> {
            // A click is dispatched at a point inside the first opponent's component, converted
            // into the panel's coordinates, so the panel's own click handling selects it before
            // Remove runs.
            Point p = SwingUtilities.convertPoint(componentOf(first), 5, 5, w.playerPanel);
            w.playerPanel.dispatchEvent(new MouseEvent(w.playerPanel, MouseEvent.MOUSE_CLICKED,
                    0, 0, p.x, p.y, 1, false));
            w.removeButton.doClick();
        });
        // Only the second opponent is left, the removed one's component is gone, and the king it
        // held is back in the deck.
        assertEquals(Arrays.asList(second), gs.opponents);
        assertNull(componentOf(first));
        assertTrue(gs.dealer.hasCard(card(13, 3)));
    }

    @Test
    public void aBadNumberOfGamesShowsAMessageAndStartsNothing() throws Exception
    {
        GameTally before = gs.gt;
        int gamesBefore = gs.getNumGames();
        // A zero count and unreadable text both give the same message.
        for(String games : new String[] {"0", "none"}) {
            onEdt(() -> w.gamesField.setText(games));
            String message = messageAfter(w.simulateButton);
            assertTrue(message, message.contains("at least 1"));
        }
        // The same tally object and game count show that no run was started.
        assertSame(before, gs.gt);
        assertEquals(gamesBefore, gs.getNumGames());
    }

    @Test
    public void aSimulationShowsLogsAndJudgesTheResults() throws Exception
    {
        // The log goes to a temporary folder that the rule removes after the test.
        File log = new File(tmp.getRoot(), "log.txt");
        onEdt(() -> {
            Main.settings.setLogfile(log.getPath());
            if(!w.logItem.isSelected())
                w.logItem.doClick();
            if(!w.switchItem.isSelected())
                w.switchItem.doClick();
            w.gamesField.setText("2,000");
            // Index 0 is the flop stage, reported as Flop.
            w.stageBox.setSelectedIndex(0);
            w.tabs.setSelectedIndex(0);
            w.addButton.doClick();
        });
        // seven-two against a pair of aces: the user loses most games
        drop(componentOf(gs.player), card(7, 1), null);
        drop(componentOf(gs.player), card(2, 2), null);
        drop(componentOf(gs.opponents.get(0)), card(14, 3), null);
        drop(componentOf(gs.opponents.get(0)), card(14, 4), null);
        simulate();

        String results = w.resultsArea.getText();
        // The tab text starts with the game count in grouped form and lists the user's two cards.
        assertTrue(results.startsWith("ROUNDS SIMULATED:\t2,000"));
        assertTrue(results.contains("HAND STAGE:\t\tFlop"));
        assertTrue(results.contains("User\t7C 2D\t"));
        // The switch setting moved the window to the Results tab.
        assertSame(w.resultsTab, w.tabs.getSelectedComponent());
        String logged = new String(Files.readAllBytes(log.toPath()));
        assertTrue(logged.contains("Simulation Results"));
        assertTrue(logged.contains("ROUNDS SIMULATED:\t2,000"));
        assertFalse(gs.gt.isUserHappy());
        // Losing most games flips the user's icon to its losing picture.
        assertTrue(((ImageIcon)w.playerPanel.user.getIcon()).getDescription().endsWith("user-losing-small.jpg"));
        // The label is set by the progress thread, so it is waited for rather than checked at
        // once.
        waitFor(() -> w.progressLabel.getText().equals("Done"));
    }

    @Test
    public void stopEndsARunningSimulationThatRefusesChangesAndShowsLiveResults() throws Exception
    {
        onEdt(() -> {
            w.addButton.doClick();
            if(!w.liveItem.isSelected())
                w.liveItem.doClick();
            // Fifty million games keep the run going long enough to stop it midway.
            w.gamesField.setText("50,000,000");
            // Cleared so that the wait below ends only when this run's results are shown.
            w.resultsArea.setText("");
            w.simulateButton.doClick();
        });
        waitFor(() -> gs.simulating);
        LiveResults[] live = new LiveResults[1];
        // The one-cell array carries the found window out of the lambda.
        waitFor(() -> Arrays.stream(Window.getWindows())
                .anyMatch(x -> x instanceof LiveResults && x.isShowing() && (live[0] = (LiveResults)x) != null));
        // The live labels show "-" until games have been played, so a percentage means updates are
        // arriving.
        waitFor(() -> find(live[0], JLabel.class, l -> l.getText().endsWith("%")) != null);
        // Adding an opponent during the run is refused with a message.
        assertTrue(messageAfter(w.addButton).contains("simulation is in progress"));

        onEdt(w.stopButton::doClick);
        waitFor(() -> !w.resultsArea.getText().isEmpty());
        // Fewer games than asked show the run ended early, and the refused add left one opponent.
        assertTrue(gs.gt.games < 50000000);
        assertEquals(1, gs.opponents.size());
        // The live window closes once the run has stopped.
        waitFor(() -> !live[0].isShowing());
    }

    @Test
    public void theMenusChangeTheSettingsChooseTheLogFileAndOpenTheHelp() throws Exception
    {
        // Each item is clicked once, whatever its state, and the settings must then match the
        // items.
        onEdt(() -> { w.logItem.doClick(); w.switchItem.doClick(); w.liveItem.doClick(); });
        assertEquals(w.logItem.isSelected(), Main.settings.isLogging());
        // The title mentions logging exactly when logging is on.
        assertEquals(w.logItem.isSelected(), w.getTitle().contains("Logging to"));
        assertEquals(w.switchItem.isSelected(), Main.settings.shouldSwitchTabs());
        assertEquals(w.liveItem.isSelected(), Main.settings.shouldShowLiveResults());

        // A name without an extension gets .txt added.
        chooseInLogFileDialog(new File(tmp.getRoot(), "odds"));
        waitFor(() -> new File(tmp.getRoot(), "odds.txt").equals(Main.settings.getLogfile()));
        // A folder whose name already ends in .txt is kept as chosen, refused as a directory, and
        // leaves odds.txt as the log file.
        chooseInLogFileDialog(tmp.newFolder("folder.txt"));
        JOptionPane[] pane = new JOptionPane[1];
        waitFor(() -> (pane[0] = showing(JOptionPane.class)) != null);
        assertTrue(String.valueOf(pane[0].getMessage()).contains("is a directory"));
        onEdt(() -> SwingUtilities.getWindowAncestor(pane[0]).dispose());
        assertEquals(new File(tmp.getRoot(), "odds.txt"), Main.settings.getLogfile());

        onEdt(w.helpItem::doClick);
        JEditorPane[] help = new JEditorPane[1];
        waitFor(() -> (help[0] = showing(JEditorPane.class)) != null);
        waitFor(() -> help[0].getText().contains("Add Opponent"));
        onEdt(() -> SwingUtilities.getWindowAncestor(help[0]).dispose());
    }

    private void chooseInLogFileDialog(File file) throws Exception
    {
        // Queued rather than run here, because the save dialog is modal and blocks until closed;
        // this thread then finds and drives it.
        SwingUtilities.invokeLater(w.logFileItem::doClick);
        JFileChooser[] chooser = new JFileChooser[1];
        waitFor(() -> (chooser[0] = showing(JFileChooser.class)) != null);
        // folders are listed, so the user can browse into them
        assertTrue(chooser[0].accept(tmp.getRoot()));
        // Selecting a file and approving it on the event thread closes the dialog as its approve
        // button would.
        onEdt(() -> { chooser[0].setSelectedFile(file); chooser[0].approveSelection(); });
        waitFor(() -> !chooser[0].isShowing());
    }
}
