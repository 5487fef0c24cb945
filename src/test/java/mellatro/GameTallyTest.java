/*
 * Checks GameTally's counts and its happiness verdict on hand-built games. It also checks that
 * GameTally2's group slots add up its per-player slots after a real run.
 */
package mellatro;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

public class GameTallyTest
{
    /** A holder of the given cards, written as "AS 10D". */
    static CardHolder holder(String cards) throws Exception
    {
        // Room for five cards, enough for a whole table; every card is added as enduring.
        CardHolder ch = new CardHolder(5);
        for(Card c : HandTest.cards(cards))
            ch.addEnduringCard(c);
        return ch;
    }

    @Test
    public void winsLossesAndDrawsAreCounted() throws Exception
    {
        // Sized for two opponents.
        GameTally gt = new GameTally(2);
        CardHolder table = holder("2C 7D 9H JS 3S");
        CardHolder kings = holder("KC KD"), queens = holder("QC QD");
        // Aces beat both pairs: a win, holding a pair.
        gt.tallyGame(holder("AC AD"), table, new Vector<CardHolder>(Arrays.asList(kings, queens)));
        // beating one opponent and drawing with the other is a draw
        gt.tallyGame(holder("KH KS"), table, new Vector<CardHolder>(Arrays.asList(kings, queens)));
        // 2, 3, 4, 5 and 7 make no straight, so 4C 5D is a jack-high high card and loses to both
        // pairs.
        gt.tallyGame(holder("4C 5D"), table, new Vector<CardHolder>(Arrays.asList(kings, queens)));
        assertEquals(3, gt.games);
        assertEquals(1, gt.wins);
        assertEquals(1, gt.draws);
        assertEquals(1, gt.losses);
        assertEquals(1, gt.userHandOutcomeTally[Hand.PAIR_INDEX][GameTally.WIN_INDEX]);
        assertEquals(1, gt.userHandOutcomeTally[Hand.HIGH_CARD_INDEX][GameTally.LOSS_INDEX]);
        // Row 0 holds the user's one win, one loss and one draw.
        assertArrayEquals(new int[] {1, 1, 1}, gt.winLossDraw[0]);
        assertArrayEquals(new int[] {0, 3, 0}, gt.winLossDraw[1]);
        // In each of the three games a pair was the best opponent hand, so the count is 3 even
        // though six pairs were held.
        assertEquals(3, gt.opponentBestHand[Hand.PAIR_INDEX]);
        // one win in three games is an even share against two opponents; one in four is
        // 3/4 of it, under the 4/5 that the user needs
        assertTrue(gt.isUserHappy());
        gt.tallyGame(holder("4H 5S"), table, new Vector<CardHolder>(Arrays.asList(kings, queens)));
        assertFalse(gt.isUserHappy());
    }

    @Test
    public void withoutOpponentsEveryHandIsTalliedAsAWin() throws Exception
    {
        // No opponents, and the two-argument tallyGame.
        GameTally gt = new GameTally(0);
        gt.tallyGame(holder("AC AD"), holder("2C 7D 9H JS 3S"));
        assertEquals(1, gt.games);
        // The win counter stays at 0, while the hand row still records the pair under WIN_INDEX.
        assertEquals(0, gt.wins);
        assertEquals(1, gt.userHandOutcomeTally[Hand.PAIR_INDEX][GameTally.WIN_INDEX]);
        assertTrue(gt.isUserHappy());
    }

    @Test
    public void theGroupSlotsSumThePlayersTallies() throws Exception
    {
        GameSimulator gs = new GameSimulator();
        gs.addComputerPlayer();
        gs.addComputerPlayer();
        // 300 games with the user and two opponents.
        gs.setNumGames(300);
        gs.run();
        GameTally2 t = gs.gt2;
        int outcomes = 0;
        // Every outcome, kind and rank cell is compared: 3 × 10 × 15 = 450 cells.
        for(int outcome = 0; outcome < 3; outcome++)
            for(int kind = 0; kind < 10; kind++)
                for(int rank = 0; rank < 15; rank++) {
                    int[] high = new int[3], any = new int[3];
                    for(int player = 0; player < 3; player++) {
                        // Player slots come after the NUM_ABSTRACT_PLAYERS group slots; offset 0
                        // is the user, as the opponents' total leaves it out.
                        int slot = player + GameTally2.NUM_ABSTRACT_PLAYERS;
                        high[player] = t.getNumHighHand(outcome, kind, rank, slot);
                        any[player] = t.getNumHandOccurrence(outcome, kind, rank, slot);
                    }
                    assertEquals(high[0] + high[1] + high[2], t.getNumHighHand(outcome, kind, rank, GameTally2.PLAYER_ALL_PLAYERS_TOTAL));
                    assertEquals(high[1] + high[2], t.getNumHighHand(outcome, kind, rank, GameTally2.PLAYER_ALL_OPPONENTS_TOTAL));
                    assertEquals(any[0] + any[1] + any[2], t.getNumHandOccurrence(outcome, kind, rank, GameTally2.PLAYER_ALL_PLAYERS_TOTAL));
                    assertEquals(any[1] + any[2], t.getNumHandOccurrence(outcome, kind, rank, GameTally2.PLAYER_ALL_OPPONENTS_TOTAL));
                }
        for(int outcome = 0; outcome < 3; outcome++)
            outcomes += t.getNumOutcomeForPlayer(outcome, GameTally2.PLAYER_ALL_PLAYERS_TOTAL);
        // Each game gives each of the three players exactly one outcome: 3 × 300 = 900.
        assertEquals(3 * 300, outcomes);
        // the user's outcomes agree with GameTally's
        assertEquals(gs.gt.wins, t.getNumOutcomeForPlayer(GameTally2.WIN_INDEX, GameTally2.PLAYER_USER_INDEX));
        assertEquals(gs.gt.draws, t.getNumOutcomeForPlayer(GameTally2.DRAW_INDEX, GameTally2.PLAYER_USER_INDEX));
    }
}
