/*
 * Checks the shared default dealer: dealing and gathering keep all 52 cards accounted for, full
 * holders and cards already dealt get nothing, and a card found nowhere is an error.
 */
package mellatro;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Test;

public class DealerTest
{
    Dealer d = Dealer.defaultDealer;
    Card ace = WindowDriver.card(14, 4), king = WindowDriver.card(13, 4);

    @After
    public void gatherAll()
    {
        // The dealer is shared, so every card goes back to it after each test.
        d.gatherVolatileCards();
        d.gatherAllCards();
    }

    @Test
    public void dealingAndGatheringKeepEvery52Cards() throws Exception
    {
        CardHolder hand = new CardHolder(2), table = new CardHolder(5);
        d.dealEnduringCard(ace, hand);
        d.fillHandRandomly(hand);
        d.fillHandRandomly(table, 3);
        assertEquals(2, hand.cardsHeld());
        assertEquals(3, table.cardsHeld());
        // One enduring card and four random ones are out: 52 - 5 = 47.
        assertEquals(47, d.deck.size());

        // the volatile cards go back; the enduring one stays with its holder
        d.gatherVolatileCards();
        // The four random cards return and the ace stays out: 51.
        assertEquals(51, d.deck.size());
        assertEquals(1, d.enduringCardsDealt);
        assertSame(hand, d.ownerOf(ace));
        assertEquals(0, table.cardsHeld());

        d.gatherCard(ace);
        assertEquals(52, d.deck.size());
        assertEquals(0, d.enduringCardsDealt);
        // A gathered card goes back as volatile, with no owner.
        assertTrue(ace.isVolatile());
        assertNull(d.ownerOf(ace));
    }

    @Test
    public void aFullHolderOrACardOutOfTheDeckGetsNothing() throws Exception
    {
        CardHolder hand = new CardHolder(1), other = new CardHolder(2);
        d.dealEnduringCard(ace, hand);
        try {
            d.dealEnduringCard(king, hand);
            fail();
        }
        catch(Dealer.RecipientFullException e) { }
        // The refused king stays in the deck.
        assertTrue(d.hasCard(king));
        // the ace is already dealt, so it is not dealt again
        d.dealEnduringCard(ace, other);
        assertEquals(0, other.cardsHeld());
        assertSame(hand, d.ownerOf(ace));
    }

    @Test
    public void aCardNeitherHeldNorInTheDeckIsAnError()
    {
        // Removed from the deck list directly, the king is held nowhere; the finally block puts it
        // back so the shared dealer stays whole.
        d.deck.remove(king);
        try {
            d.gatherCard(king);
            fail();
        }
        catch(Error e) {
            assertTrue(e.getMessage().startsWith("Lost card!"));
        }
        finally {
            d.deck.add(king);
        }
    }
}
