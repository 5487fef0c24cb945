/*
 * Checks the simulator's guards, and one full run made on this thread, using a fresh simulator per
 * test rather than the shared default one.
 */
package mellatro;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Test;

public class GameSimulatorTest
{
    GameSimulator gs = new GameSimulator();

    @After
    public void gatherAll()
    {
        // Runs after each test, even a failed one, so cards dealt to the table are back with the
        // dealer.
        gs.dealer.gatherAllCards();
    }

    /**
     * Lets each guarded call be written as a lambda or method reference that throws checked
     * exceptions.
     */
    interface Change { void make() throws Exception; }

    @Test
    public void nothingChangesWhileSimulating() throws Exception
    {
        gs.addComputerPlayer();
        // Setting the flag directly makes the simulator act as if mid-run, without starting a
        // thread.
        gs.simulating = true;
        Change[] changes = {
            gs::addComputerPlayer,
            () -> gs.removeComputerPlayer(gs.opponents.get(0)),
            () -> gs.setNumGames(10),
            () -> gs.setLengthOfTableHand(3),
            () -> gs.replaceEnduringCard(gs.table, null, WindowDriver.card(2, 1)),
        };
        for(Change change : changes)
            try {
                change.make();
                fail();
            }
            catch(GameSimulator.SimInProgressException e) { }
        // The refused calls changed nothing: there is still one opponent and no table card.
        assertEquals(1, gs.opponents.size());
        assertEquals(0, gs.table.cardsHeld());
    }

    @Test
    public void badSettingsAreRefused() throws Exception
    {
        // Lengths 2 and 6 lie just outside the range 3 to 5.
        for(int length : new int[] {2, 6})
            try {
                gs.setLengthOfTableHand(length);
                fail();
            }
            catch(RuntimeException e) { }
        try {
            gs.setNumGames(0);
            fail();
        }
        catch(IllegalArgumentException e) { }
        assertEquals(GameSimulator.DEFAULT_GAMES, gs.getNumGames());
        // Ten adds in a row raise no exception and leave exactly the maximum number of opponents.
        for(int i = 0; i < 10; i++)
            gs.addComputerPlayer();
        assertEquals(GameSimulator.NUM_MAX_COMPUTER_PLAYERS, gs.opponents.size());
    }

    @Test
    public void knownTableCardsPastTheStageSetTheStage() throws Exception
    {
        gs.setLengthOfTableHand(3);
        // Four known table cards, one more than the flop's three.
        for(int rank = 2; rank <= 5; rank++)
            gs.dealer.dealEnduringCard(WindowDriver.card(rank, 1), gs.table);
        gs.setNumGames(200);
        gs.run();
        // The run moves the stage to match those cards, and the discrepancy message names the flop
        // that was asked for.
        assertEquals("Turn", gs.getGameExtentName());
        assertTrue(gs.discrepancyMessage(false).contains("the flop"));
        assertEquals(200, gs.gt.games);
        assertEquals(200, gs.gt2.getNumGames());
        assertEquals(4, gs.table.cardsHeld());
        // 52 minus the four enduring table cards: the cards dealt during the 200 games are back in
        // the deck.
        assertEquals(48, gs.dealer.deck.size());
    }
}
