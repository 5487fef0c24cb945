/*
 * Checks that Hand names the best kind of hand in five to seven cards, keeps the ranks that break
 * ties, and orders hands by kind, then ranks, then kickers.
 */
package mellatro;

import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.Test;

public class HandTest
{
    /** Cards written as "AS 10D 2C". */
    static Vector<Card> cards(String cards) throws Exception
    {
        Vector<Card> v = new Vector<Card>();
        for(String c : cards.split(" ")) {
            // Everything before the last character is the rank, so "10D" reads as rank 10.
            String rank = c.substring(0, c.length() - 1);
            // J, Q, K and A map to 11 to 14 and other ranks are parsed as numbers; "AS" gives 14.
            int r = "JQKA".indexOf(rank) >= 0 ? 11 + "JQKA".indexOf(rank) : Integer.parseInt(rank);
            // Suits C, D, H and S map to 1 to 4, so "10D" is Card(10, 2).
            v.add(new Card(r, "CDHS".indexOf(c.charAt(c.length() - 1)) + 1));
        }
        return v;
    }

    static Hand hand(String cards) throws Exception
    {
        return new Hand(cards(cards));
    }

    @Test
    public void everyKindOfHandIsFound() throws Exception
    {
        // Seven cards each, two of which play no part.
        assertEquals(Hand.ROYAL_FLUSH_INDEX, hand("AS KS QS JS 10S 2D 3C").getKindOfHand());
        assertEquals(Hand.STRAIGHT_FLUSH_INDEX, hand("9H 8H 7H 6H 5H KD 2C").getKindOfHand());
        assertEquals(Hand.FOUR_KIND_INDEX, hand("7C 7D 7H 7S KD 2C 3D").getKindOfHand());
        assertEquals(Hand.FULL_HOUSE_INDEX, hand("9C 9D 9H 5S 5D 2C KD").getKindOfHand());
        assertEquals(Hand.FLUSH_INDEX, hand("KD 9D 7D 4D 2D 3C 5S").getKindOfHand());
        assertEquals(Hand.STRAIGHT_INDEX, hand("QC JD 10H 9S 8C 2D 3H").getKindOfHand());
        assertEquals(Hand.THREE_KIND_INDEX, hand("QC QD QH 9S 5C 3D 2H").getKindOfHand());
        assertEquals(Hand.TWO_PAIR_INDEX, hand("JC JD 4H 4S 9C 2D 7H").getKindOfHand());
        assertEquals(Hand.PAIR_INDEX, hand("10C 10D 8H 6S 4C 3D 2H").getKindOfHand());
        assertEquals(Hand.HIGH_CARD_INDEX, hand("KC JD 9H 7S 5C 3D 2H").getKindOfHand());
        // the ace plays low in a five-high straight, and in a five-high straight flush
        Hand wheel = hand("AC 2D 3H 4S 5C 9D KH");
        assertEquals(Hand.STRAIGHT_INDEX, wheel.getKindOfHand());
        assertEquals(5, wheel.getRankOfMostSignificantCardForHand(Hand.STRAIGHT_INDEX));
        assertEquals(5, hand("AH 2H 3H 4H 5H").getRankOfMostSignificantCardForHand(Hand.STRAIGHT_FLUSH_INDEX));
        // of three pairs, the two highest count, and the best other card is the kicker
        assertArrayEquals(new int[] {13, 9, 4}, hand("KC KD 9H 9S 4C 4D 2H").handMatrix[Hand.TWO_PAIR_INDEX]);
    }

    @Test
    public void handsCompareByKindThenRanksThenKickers() throws Exception
    {
        assertTrue(hand("KD 9D 7D 4D 2D").compareTo(hand("9C 8D 7H 6S 5C")) > 0);
        assertTrue(hand("9C 8D 7H 6S 5C").compareTo(hand("KD 9D 7D 4D 2D")) < 0);
        // The wheel counts as five-high, so it loses to the six-high straight.
        assertTrue(hand("AC 2D 3H 4S 5C").compareTo(hand("6C 2D 3H 4S 5C")) < 0);
        assertTrue(hand("KC KD AH 7S 5C").compareTo(hand("KH KS QH 7D 5D")) > 0);
        // Only the best five count: the fifth cards, 5 and 4, decide, and the threes and twos play
        // no part.
        assertTrue(hand("KC KD AH 7S 5C 3D 2H").compareTo(hand("KH KS AD 7D 4C 3C 2S")) > 0);
        assertTrue(hand("9C 9D 9H 5S 5D").compareTo(hand("AD KD 7D 4D 2D")) > 0);
        // The same ranks in different suits compare equal.
        assertEquals(0, hand("KC KD AH 7S 5C").compareTo(hand("KH KS AD 7D 5D")));
    }

    @Test(expected = Hand.InsufficientCardsException.class)
    public void fewerThanFiveCardsMakeNoHand() throws Exception
    {
        // Four cards, one short of a hand.
        hand("AS KS QS JS");
    }
}
