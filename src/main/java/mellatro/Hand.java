package mellatro;

import java.util.Vector;

/**
 * Encapsulates a poker hand.
 */
public class Hand implements Comparable<Hand>
{
    /**
     * Row indices into handMatrix and handNames. A lower index is a better kind of hand, and
     * compareTo and findHighestKindOfHand walk the rows in that order.
     */
    static final int HIGH_CARD_INDEX = 9;
    static final int PAIR_INDEX = 8;
    static final int TWO_PAIR_INDEX = 7;
    static final int THREE_KIND_INDEX = 6;
    static final int STRAIGHT_INDEX = 5;
    static final int FLUSH_INDEX = 4;
    static final int FULL_HOUSE_INDEX = 3;
    static final int FOUR_KIND_INDEX = 2;
    static final int STRAIGHT_FLUSH_INDEX = 1;
    static final int ROYAL_FLUSH_INDEX = 0;

    private static final String EXCEPTN_STR = "Queried a Hand which has not finished building itself!";
    /**
     * Must stay in the same order as the *_INDEX constants, because getNameForHand indexes this
     * array directly.
     */
    static final String handNames[] = {
        "Royal Flush",
        "Straight Flush",
        "Four of a Kind",
        "Full House",
        "Flush",
        "Straight",
        "Three of a Kind",
        "Two Pair",
        "Pair",
        "High Card"
    };

    
    /**
     * for each kind of hand (indexed by the *_INDEX constants) this
     * matrix holds the ranks of the most significant cards of that kind,
     * highest first. a zero in the first entry of a row means this hand
     * doesn't contain that kind of hand. rows are ordered from the best
     * kind of hand to the worst, so two hands can be compared row by row.
     **/
    int[][]     handMatrix = {
        {0},                        // ROYAL FLUSH
        {0},                        // STRAIGHT FLUSH
        {0,0},                      // FOUR OF A kind
        {0,0},                      // FULL HOUSE
        {0,0,0,0,0},                // FLUSH
        {0},                        // STRAIGHT
        {0,0,0},                    // THREE OF A kind
        {0,0,0},                    // TWO PAIR
        {0,0,0,0},                  // PAIR
        {0,0,0,0,0}                 // HIGH CARD
    };

    private Vector<Card> cards;
    private int[] repTableRanks;
    private int[] repTableReps;
    private int suitOfFlush = 0;
    /**
     * HIGH_HAND_NOT_DETERMINED is static, so it already holds -1 when this instance field is
     * initialised, even though it is declared below.
     */
    private int highestKindOfHand = HIGH_HAND_NOT_DETERMINED;
    private static int HIGH_HAND_NOT_DETERMINED = -1;
    private boolean finishedComputingHandMatrix = false;

    /**
     * Create a new hand with a list of cards.
     * @param cardList
     * @throws mellatro.Hand.InsufficientCardsException
     */
    public Hand( Vector<Card> cardList ) throws InsufficientCardsException
    {
        // The list is copied so that sorting never reorders the caller's vector.
        this.cards = new Vector<Card>(cardList);
        if ( this.cards.size() < 5 )
            throw new InsufficientCardsException( this.cards.size() );
        sortCards( this.cards );
        buildHandMatrix();
    }

    /**
     * Create a new hand with two lists.
     * @param cardList
     * @param extraCards
     * @throws mellatro.Hand.InsufficientCardsException
     */
    public Hand( Vector<Card> cardList, Vector<Card> extraCards ) throws InsufficientCardsException
    {
        this.cards = new Vector<Card>(cardList);
        // Both lists are joined before the size check, so two shorter lists can together supply
        // the five cards required.
        this.cards.addAll(extraCards);
        if ( this.cards.size() < 5 )
            throw new InsufficientCardsException( this.cards.size() );
        sortCards( this.cards );
        buildHandMatrix();
    }

    /**
     * sort a vector of cards from ace to two.
     * @param sortUs
     */
    private void sortCards( Vector<Card> sortUs )
    {
        // This is a selection sort. Each pass takes the highest remaining card and nulls its slot.
        // The strict > keeps cards of equal rank in their input order. The rep table, flush pick
        // and hasCard all rely on this descending order.
        Card cArray[] = toCardArray( sortUs );
        sortUs.clear();
        for ( int i = 0; i < cArray.length; i++ )
        {
            int indexOfHighestCard = -1;
            for ( int j = 0; j < cArray.length; j++ )
            {
                if ( cArray[j] != null )
                {
                    if ( indexOfHighestCard < 0 ||
                            (cArray[j].rank > cArray[indexOfHighestCard].rank) )
                        indexOfHighestCard = j;
                }
            }
            sortUs.add( cArray[indexOfHighestCard] );
            cArray[indexOfHighestCard] = null;
        }
    }
    
    /**
     * convert a vector to an array
     * @param v
     */
    private Card[] toCardArray( Vector<Card> v )
    {
        int numCards = v.size();
        Card[] cds = new Card[numCards];
        for ( int i = 0; i < numCards; i++ )
            cds[i] = v.get(i);
        return cds;
    }

    /**
     * get the rank of the most significant card for a given hand.
     * for example - a flush is represented by the five ranks on which the flush is based.
     * @param handType - a hand identifier, e.g. Hand.FLUSH_INDEX
     */
    public int getRankOfMostSignificantCardForHand( int handType )
    {
        // Returns 0 when the hand does not contain that kind.
        return handMatrix[handType][0];
    }

    /**
     * compare one hand to another. return <-1,0,1> depending on comparison.
     * hands MUST be completely built for this function, or
     * a RuntimeException will be thrown. 
     * @param other
     */
    public int compareTo( Hand other ) 
    {
        if ( !finishedComputingHandMatrix )
            throw new RuntimeException( EXCEPTN_STR );

        boolean foundHighHand = false;
        // Rows are compared from royal flush down, and the first differing entry decides. An entry
        // that is zero in both hands ends that row, since neither hand has that kind. Once a row
        // matches on a nonzero entry, its remaining entries (kickers) are still compared, but no
        // lower row is visited. For example, pair rows {13,14,9,5} and {13,14,9,4} are decided at
        // the last entry.
        for ( int i = 0; i < handMatrix.length && !(foundHighHand); i++ )
        {
            for ( int j = 0; j < handMatrix[i].length; j++ )
            {
                if ( other.handMatrix[i][j] != handMatrix[i][j] )
                {
                    if ( other.handMatrix[i][j] > handMatrix[i][j] )
                        return -1;
                    else
                        return 1;
                }
                else if ( other.handMatrix[i][j] == 0 )
                    // if you don't match here, there's no reason
                    // to match with subsequent possibilities
                    break;
                // at this point both hands share this kind of hand with
                // the same rank, so no lower kind of hand needs comparing.
                foundHighHand = true;
            }
        }
        return 0;        
    }

    /**
     * get the index of the best kind of hand this hand contains.
     * @return a hand identifier, e.g. Hand.FLUSH_INDEX
     */
    public int getKindOfHand()
    { 
        if ( !finishedComputingHandMatrix )
            throw new RuntimeException( EXCEPTN_STR );

        // The result is computed on the first query and cached.
        if ( highestKindOfHand == HIGH_HAND_NOT_DETERMINED )
            findHighestKindOfHand();
        return highestKindOfHand;
    }

    public static String getNameForHand( int hand )
    {
        return handNames[hand];
    }

    /**
     * internal method.
     * called the first time the kind of hand is queried.
     */
    private void findHighestKindOfHand()
    {
        if ( !finishedComputingHandMatrix )
            throw new RuntimeException( "Internal check on unfinished hand!" );
        // The high card row is filled from the first five cards, so with nonzero ranks this loop
        // always finds a row.
        for ( int i = 0; i < handMatrix.length; i++ )
        {
            if ( handMatrix[i][0] != 0 )
            {
                highestKindOfHand = i;
                return;
            }
        }
    }

    /**
     * determine whether this hand is a pair or not.
     * pair index == 8. this is for stat use, don't use for hand comparison.
     * @return true if the hand is a pair
     */
    public boolean isPair()
    {
        if ( !finishedComputingHandMatrix )
            throw new RuntimeException( EXCEPTN_STR );

        // The pair row is also filled when the highest repeated rank is a set or four of a kind,
        // so this is true for those hands too.
        return (handMatrix[PAIR_INDEX][0] != 0);
    }

    public boolean isTwoPair()
    {
        if ( !finishedComputingHandMatrix )
            throw new RuntimeException( EXCEPTN_STR );

        return (handMatrix[TWO_PAIR_INDEX][0] != 0);
    }

    public boolean isThreeKind()
    {
        if ( !finishedComputingHandMatrix )
            throw new RuntimeException( EXCEPTN_STR );

        return (handMatrix[THREE_KIND_INDEX][0] != 0);
    }

    public boolean isStraight()
    {
        if ( !finishedComputingHandMatrix )
            throw new RuntimeException( EXCEPTN_STR );

        return (handMatrix[STRAIGHT_INDEX][0] != 0);
    }

    public boolean isFlush()
    {
        if ( !finishedComputingHandMatrix )
            throw new RuntimeException( EXCEPTN_STR );

        return (handMatrix[FLUSH_INDEX][0] != 0);
    }

    public boolean isFullHouse()
    {
        if ( !finishedComputingHandMatrix )
            throw new RuntimeException( EXCEPTN_STR );

        return (handMatrix[FULL_HOUSE_INDEX][0] != 0);
    }

    public boolean isFourKind()
    {
        if ( !finishedComputingHandMatrix )
            throw new RuntimeException( EXCEPTN_STR );

        return (handMatrix[FOUR_KIND_INDEX][0] != 0);
    }

    public boolean isStraightFlush()
    {
        if ( !finishedComputingHandMatrix )
            throw new RuntimeException( EXCEPTN_STR );
        
        return (handMatrix[STRAIGHT_FLUSH_INDEX][0] != 0);
    }

    public boolean isRoyalFlush()
    {
        if ( !finishedComputingHandMatrix )
            throw new RuntimeException( EXCEPTN_STR );
        
        return (handMatrix[ROYAL_FLUSH_INDEX][0] != 0);
    }

    /**
     * this function builds the most significant cards
     * referred to by the handMatrix - this
     * in turn is more than just the rank of each hand. e.g. a flush
     * is possibly the top five cards from the entire deal to a player
     * and the matrix will store those top five.
     */
    private void buildHandMatrix()
    {
        // Order matters. The rep table must exist first. fullHouseRank reads the THREE_KIND row,
        // straightFlushRank reads the STRAIGHT and FLUSH rows, and royalFlushRank reads the
        // STRAIGHT_FLUSH row.
        buildRepTable();
        handMatrix[HIGH_CARD_INDEX] = highCardRank();
        handMatrix[PAIR_INDEX] = pairRank();
        handMatrix[TWO_PAIR_INDEX] = twoPairRank();
        handMatrix[THREE_KIND_INDEX] = threeKindRank();
        handMatrix[STRAIGHT_INDEX] = straightRank();
        handMatrix[FLUSH_INDEX] = flushRank();
        handMatrix[FULL_HOUSE_INDEX] = fullHouseRank();
        handMatrix[FOUR_KIND_INDEX] = fourKindRank();
        handMatrix[STRAIGHT_FLUSH_INDEX] = straightFlushRank();
        handMatrix[ROYAL_FLUSH_INDEX] = royalFlushRank();
        finishedComputingHandMatrix = true;
    }

    /**
     * create a rep table for this
     * hand. the rep table has pairs of
     * <rank,numReps>.
     */
    private void buildRepTable()
    {
        // Sized for the case where every rank is distinct, then trimmed below.
        repTableRanks = new int[cards.size()];
        repTableReps = new int[cards.size()];
        int repTableLength = 0;
        // Cards are sorted, so ranks enter the table highest first. For example, 14,14,9,9,9,5,2
        // gives ranks {14,9,5,2} and reps {2,3,1,1}.
        for ( int i = 0; i < cards.size(); i++ )
        {
            int thisRank = cards.get(i).rank;
            // look up this rank in the table
            boolean entryFound = false;
            for ( int j = 0; j < repTableLength; j++ )
            {
                if ( repTableRanks[j] == thisRank )
                {
                    repTableReps[j]++;
                    entryFound = true;
                    break;
                }
            }
            if ( !entryFound )
            {
                // put the new entry in the table
                repTableRanks[repTableLength] = thisRank;
                repTableReps[repTableLength] = 1;
                repTableLength++;
            }
        }
        // create new arrays with the right length.
        int    newTableRanks[] = new int[repTableLength];
        int    newTableReps[] = new int[repTableLength];
        // copy the old to the new.
        System.arraycopy( repTableRanks, 0, newTableRanks, 0, repTableLength);
        System.arraycopy( repTableReps, 0, newTableReps, 0, repTableLength);
        // assign the new to the old.
        repTableRanks = newTableRanks;
        repTableReps = newTableReps;
    }

    /**
     * find the most significant part of this hand.
     */
    private int[] highCardRank()
    {
        int highCardRank[] = new int[5];
        // Duplicates are kept, so 14,14,9,9,9,5,2 gives {14,14,9,9,9}.
        for ( int i = 0; (i < this.cards.size()) && (i < 5) ; i++ )
            highCardRank[i] = this.cards.get(i).rank;

        return highCardRank;
    }

    /**
     * internal method for finding the highest pair in my hand.
     */
    private int[] pairRank()
    {
        // first pair is pairRank[0]. rest of the hand
        // are the next best three that are not part
        // of the main pair.
        int pairRank[] = new int[4];
        for ( int i = 0; i < repTableRanks.length; i++ )
        {
            // A count above 1 also matches a set. With the table above the row becomes {14,9,5,2},
            // and the set of nines counts only once as a kicker.
            if ( repTableReps[i] > 1 )
            {
                pairRank[0] = repTableRanks[i];
                break;
            }
        }
        // A zero here means no pair, so a card rank of 0 could not be told apart from an absent
        // entry.
        if ( pairRank[0] == 0 )
            // no pair in this hand.
            return pairRank;
        // now, i have the highest set. i need the three best cards
        // that aren't part of that same pair. so loop through the
        // rep table again until the bin is occupied and make sure
        // that the index of the rank is not the same as the
        // pairRank[0].
        int bindex = 1;
        for ( int i = 0; bindex < pairRank.length && i < repTableRanks.length; i++ )
            if ( repTableRanks[i] != pairRank[0] )
                pairRank[bindex++] = repTableRanks[i];
        
        return pairRank;
    }

    /**
     * create an array of two pair
     * representing the most significant part of
     * this hand.
     */
    private int[] twoPairRank()
    {
        int numPairs = 0;
        int pairRanks[] = new int[3];
        // Takes the two highest repeated ranks, and either of them may be a set.
        for ( int i = 0; i < repTableRanks.length && numPairs < 2; i++ )
        {
            if ( repTableReps[i] > 1 )
            {
                pairRanks[numPairs] = repTableRanks[i];
                numPairs++;
            }
        }
        // A fresh zero row is returned, dropping a single pair found above.
        if ( numPairs < 2 ) 
            return new int[3];
        // this hand has two pair. the two pair are indexed by
        // pairRank[0] and pairRank[1]. the next best card
        // is pairRank[2]. find it and put it there.
        for ( int i = 0; i < repTableRanks.length; i++ )
        {
            if ( repTableRanks[i] != pairRanks[0] &&
                 repTableRanks[i] != pairRanks[1] )
            {
                pairRanks[2] = repTableRanks[i];
                break;
            }
        }
        return pairRanks;
    }

    /**
     * internal method for finding the highest set in the hand.
     */
    private int[] threeKindRank()
    {
        int threeKindRanks[] = new int[3];
        for ( int i = 0; i < repTableRanks.length; i++ )
        {
            if ( repTableReps[i] >= 3 )
            {
                threeKindRanks[0] = repTableRanks[i];
                break;
            }
        }

        // now, i have the highest set.
        // i need the next best cards that are not part of this set
        // to complete the low end of the three of a kind hand - these
        // will be the next highest bins in the table
        int indexOfKicker = 1;
        for ( int i = 0; indexOfKicker < 3 && i < repTableRanks.length; i++ )
        {
            if ( repTableRanks[i] != threeKindRanks[0] )
            {
                threeKindRanks[indexOfKicker] = repTableRanks[i];
                indexOfKicker++;
            }
        }
        
        return threeKindRanks;
    }
    
    /**
     * create a matrix that represents the most significant part
     * of this hand, in this case a straight.
     */
    private int[] straightRank()
    {
        // look for five ranks in a row in the rep table, which is
        // sorted from the highest rank down. the top rank of the
        // current run is kept in highestRank.
        int highestRank = this.repTableRanks[0];
        int cardsInRow = 1;
        for ( int i = 1; i < repTableRanks.length && cardsInRow < 5; i++ )
        {
            if ( repTableRanks[i] == this.repTableRanks[i-1]-1 )
            {
                cardsInRow++;
                // special case - this might be an ace low (A-2-3-4-5)
                if ( cardsInRow == 4 && this.repTableRanks[i] == Card.LOWEST_CARD
                     && this.repTableRanks[0] == Card.RANK_A )
                    cardsInRow++;
            }
            else
            {
                cardsInRow = 1;
                highestRank = this.repTableRanks[i];
            }
        }
        if ( cardsInRow < 5 )
            return new int[]{0};
        else
            return new int[]{highestRank};
    }

    /**
     * this function computes the rank of the most significant part of the best
     * possible flush. this is simply the highest five cards of the first suit
     * that has at least five cards.
     */
    private int[] flushRank()
    {
        // Indexed by suit, so suits must lie in 1..4. Suit 0 is reserved for "no flush".
        int suitCardCount[] = new int[5];
        // bin zero means there's no flush.
        int flushRanks[] = new int[5];

        for ( int i = 0; i < cards.size(); i++ )
            suitCardCount[cards.get(i).suit]++;

        // suit cannot be zero because that means there's no flush.
        for ( int i = 0; i < suitCardCount.length; i++ )
        {
            if ( suitCardCount[i] >= 5 )
            {
                this.suitOfFlush = i;
                break;
            }
        }

        if ( this.suitOfFlush == 0 )
            // no flush in this hand.
            return flushRanks;

        // pick the 5 best cards for this suit.
        int targetBin = 0;
        // Cards are sorted, so the first five of the flush suit are its highest five.
        for ( int i = 0; i < cards.size() && targetBin < 5; i++ )
        {
            if ( cards.get(i).suit == this.suitOfFlush )
            {
                flushRanks[targetBin] = cards.get(i).rank;
                targetBin++;
            }
        }
        
        return flushRanks;
    }

    /**
     * create a rank array representing this hand's full house -
     * that is to say, the three of a kind rank is put in index [0],
     * and the two pair rank is put in index[1].
     */
    private int[] fullHouseRank()
    {
        // full house is made up of the three of a kind pair and
        // the highest two pair that isn't part of the three of a kind.

        int fullHouseRanks[] = new int[2];

        // the three of a kind part of this full house was already computed
        // by threeKindRank. use this stored three of a kind and find the
        // highest remaining pair in the rep table.
        int setRank = this.handMatrix[THREE_KIND_INDEX][0];
        if ( setRank == 0 )
            // no set means no full house
            return fullHouseRanks;

        // now look for the highest remaining pair.
        for ( int i = 0; i < repTableRanks.length; i++ )
        {
            // A count above 1 also matches a second set. For example, 9,9,9,5,5,5,2 gives {9,5}.
            // [0] is set only when a pair is found, so a set with no pair leaves {0,0}.
            if ( repTableReps[i] > 1 && repTableRanks[i] != setRank )
            {
                fullHouseRanks[0] = setRank;
                fullHouseRanks[1] = repTableRanks[i];
                break;
            }
        }
        return fullHouseRanks;
    }

    /**
     * compute the four of a kind rank for a full hand.
     */
    private int[] fourKindRank()
    {
        int[] fourKindRanks = new int[2];
        for ( int i = 0; i < repTableRanks.length; i++ )
        {
            if ( repTableReps[i] >= 4 )
            {
                fourKindRanks[0] = repTableRanks[i];
                break;
            }
        }
        if ( fourKindRanks[0] == 0 )
            // no four of a kind here.
            return fourKindRanks;

        // now find the best remaining card. it can't be the same as the
        // top hand's rank.
        for ( int i = 0; i < repTableRanks.length; i++ )
        {
            if ( repTableRanks[i] != fourKindRanks[0] )
            {
                fourKindRanks[1] = repTableRanks[i];
                break;
            }
        }
        if ( fourKindRanks[1] == 0 )
            // can't happen.
            throw new Error( "Couldn't find the last card in a four of-a-kind-hand." );

        return fourKindRanks;

    }

    /**
     * find any most significant part of the straight flush.
     */
    private int[] straightFlushRank()
    {
        // A straight flush needs both a straight and a flush.
        if ( this.handMatrix[STRAIGHT_INDEX][0] == 0 )
            // no straight
            return new int[]{0};
        else if ( this.handMatrix[FLUSH_INDEX][0] == 0 )
            // no flush
            return new int[]{0};
        //
        // i might have a straight flush.
        //
        for ( int i = 0; i < this.cards.size()-3; i++ )
        {
            // look for the straight starting with i.
            int numCardsInLine = 1;
            for ( int j = 1; j < 5; j++ )
            {
                if ( hasCard(this.cards.get(i).rank - j,this.cards.get(i).suit) )
                {
                    numCardsInLine++;
                    if ( numCardsInLine == 5 )
                        // we have a straight flush AS TOP CARD.
                        // that's good enough.
                        return new int[]{this.cards.get(i).rank};
                }
                else
                {
                    // no straight flush starting here.
                    numCardsInLine = 1;
                    break;
                }
            }
        }
        return new int[]{0};
    }

    /**
     * compute the royal flush rank of this hand - there's one of these,
     * so we simply need to determine whether this hand has a royal
     * and if  so, return an an array whose first (and only element)
     * is 'ace'. otherwise return zero.
     */
    private int[] royalFlushRank()
    {
        // An ace-high straight flush.
        if ( this.handMatrix[STRAIGHT_FLUSH_INDEX][0] == Card.RANK_A )
            return new int[]{Card.RANK_A};
        else
            return new int[]{0};
    }

    /**
     * does this hand have a card of a given rank and suit.
     * this is used for, among other things, determining
     * whether a hand has a straight flush. the indices of the
     * for-loop are delicate. see the comment below.
     * @param rank - the rank of the card to look for; rank 1 stands for a low ace
     * @param suit - the suit of the card in question.
     */
    public boolean hasCard( int rank, int suit )
    {
        if ( rank == 1 ) // an ace low.
            return this.hasCard( Card.RANK_A, suit );

        // the highest rank is up front.
        // so if i'm looping for, say a 3, i only need
        // to loop until the current card's rank is
        // lower than 3.
        for ( int i = 0; i < this.cards.size(); i++ )
        {
            if ( this.cards.get(i).rank < rank )
                return false;
            else if ( this.cards.get(i).rank == rank && this.cards.get(i).suit == suit )
                return true;
        }
        // if i drop down here, the rank i'm
        // looking for was never found.
        return false;
    }
    
    @Override
    public String toString()
    {
        String s = "Hand " + this.cards.toString() + "\n";
        
        s += "Royal Flush: \t" + Utils.arrayToString( this.handMatrix[ROYAL_FLUSH_INDEX] ) + "\n";
        s += "Straight Flush: " + Utils.arrayToString( this.handMatrix[STRAIGHT_FLUSH_INDEX] ) + "\n";
        s += "Four/kind: \t" + Utils.arrayToString( this.handMatrix[FOUR_KIND_INDEX] ) + "\n";
        s += "Full House: \t" + Utils.arrayToString( this.handMatrix[FULL_HOUSE_INDEX] ) + "\n";
        s += "Flush: \t\t" + Utils.arrayToString( this.handMatrix[FLUSH_INDEX] ) + "\n";
        s += "Straight: \t" + Utils.arrayToString( this.handMatrix[STRAIGHT_INDEX] ) + "\n";
        s += "Three/kind: \t" + Utils.arrayToString( this.handMatrix[THREE_KIND_INDEX] ) + "\n";
        s += "Two Pair: \t" + Utils.arrayToString( this.handMatrix[TWO_PAIR_INDEX] ) + "\n";
        s += "Pair: \t\t" + Utils.arrayToString( this.handMatrix[PAIR_INDEX] ) + "\n";
        s += "High Card: \t" + Utils.arrayToString( this.handMatrix[HIGH_CARD_INDEX] ) + "\n";
        s += "REP TABLE: \t" + Utils.arrayToString( this.repTableRanks ) + "\n";
        s += "\t\t" + Utils.arrayToString( this.repTableReps ) + "\n";
        return s;
    }

    /**
     * internal exception - only used to signal if we try to create
     * a new hand with less than five cards.
     */
    class InsufficientCardsException extends Exception
    {
        /**
         * This is an inner, non-static class, so it can only be created with an enclosing Hand.
         */
        InsufficientCardsException( int foundCards )
        {
            super( "Tried to create a hand with less than five cards: " + foundCards );
        }
    }
}
