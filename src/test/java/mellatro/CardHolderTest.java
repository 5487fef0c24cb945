/*
 * Checks a card holder's capacity, its refusal of a card it already holds, and how removals change
 * the count of enduring cards.
 */
package mellatro;

import static org.junit.Assert.*;

import org.junit.Test;

public class CardHolderTest
{
    @Test
    public void aHolderKeepsItsLimitAndRefusesDuplicates() throws Exception
    {
        CardHolder h = new CardHolder(2);
        h.addEnduringCard(new Card(14, 4));
        try {
            // The same rank and suit again is refused with an Error, even as a volatile card.
            h.addVolatileCard(new Card(14, 4));
            fail();
        }
        catch(Error e) { }
        h.addVolatileCard(new Card(13, 4));
        assertTrue(h.full());
        try {
            // A full holder refuses any further card with an exception, so it still holds two
            // cards.
            h.addEnduringCard(new Card(12, 4));
            fail();
        }
        catch(Exception e) { }
        assertEquals(2, h.cardsHeld());
        assertEquals(1, h.getNumEnduringCards());
    }

    @Test
    public void removingCardsKeepsTheEnduringCount() throws Exception
    {
        CardHolder h = new CardHolder(3);
        h.addEnduringCard(new Card(14, 4));
        h.addVolatileCard(new Card(13, 4));
        h.addVolatileCard(new Card(12, 4));
        assertEquals(2, h.removeVolatileCards().size());
        assertEquals(1, h.cardsHeld());
        // removeCard matches an equal card, made anew here, and returns it.
        assertEquals(new Card(14, 4), h.removeCard(new Card(14, 4)));
        assertEquals(0, h.getNumEnduringCards());
        assertNull(h.removeCard(new Card(14, 4)));
    }
}
