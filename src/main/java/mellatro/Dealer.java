package mellatro;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Tracks every card as either in deck or in whoHasWhat, never both. Outside a round, deck.size() +
 * enduringCardsDealt is 52: with 2 enduring cards in the player's hand and 3 on the table, deck
 * holds 47.
 */
public class Dealer implements Serializable
{
    // *** variables ***
    Vector<Card> deck;      // deck of remaining cards
    // (static vars) the full, pristine deck from which deck was
    // made by copy.
    static Vector<Card> fullDeck = new Vector<Card>(52);
    // static default dealer...will point to the card dealer used by
    // all the GUI components throughout the program.
    static Dealer defaultDealer = new Dealer();
    // Dealer is responsible for knowing who has what cards --
    // this hash maps from each currently dealt out card to the CardHolder who
    // holds it.
    // Only dealt out cards are held here -- cards in the deck are in Dealer.deck
    Map<Card, CardHolder> whoHasWhat =
        Collections.synchronizedMap(new HashMap<Card,CardHolder>());
    // The dealer keeps track of all listeners who want to be
    // informed of changes to the state of the game. 
    Vector<GameStateListener> listeners = new Vector<GameStateListener>();
    // The number of enduring cards currently dealt out.
    int enduringCardsDealt;
    
    public Dealer()
    {
        populateDeck();            // make fullDeck
        // fullDeck keeps its standard order, which DeckPanel and DraggableCard read by position
        // 0..51. Cards are therefore always removed from deck, not from fullDeck.
        deck = Utils.cardCopy(fullDeck); // copy fullDeck into deck
    }
    
    /**
     * This function "populates" Dealer.fullDeck:  It
     * goes through each rank and suit and adds a new Card object
     * to fullDeck which represents it.
     *
     */
    static void populateDeck()
    {
        fullDeck.clear(); // first, clear fullDeck of all contents. (Current cards)
        // Suit is the outer loop and rank the inner, so a card's index is (rank-2) + 13*(suit-1).
        // The 2 of clubs is 0 and the ace of spades (14, 4) is 12 + 39 = 51.
        for(int s=Card.SUIT_C; s <= Card.SUIT_S; s++)      // Suit 1 is clubs, 2=diamonds,
            // 3=hearts, 4=spades.
            // note that 1 is lowest, 4 is highest.    
            for(int r=Card.LOWEST_CARD; r <= Card.HIGHEST_CARD; r++)
                try
                {
                    fullDeck.add(new Card(r, s));
                }catch(Exception e)
                {
                    System.err.println(e);
                }
    }
    
    
    /**
     * Deals a randomly chosen enduring card to ch.
     * Failures (for example a full recipient) are printed, not thrown.
     */
    public void dealRandomEnduringCard(CardHolder ch)
    {
        // The index is picked outside the try, so only failures from dealEnduringCard are printed
        // here.
        int indexOfRandomCard = Utils.mt.nextInt(deck.size());
        try
        { dealEnduringCard(deck.get(indexOfRandomCard),ch); }
        catch(Exception e){ e.printStackTrace(); }
        
    }
    
    
    /**
     * Deals a single random volatile card to CardHolder ch.
     */
    public void dealRandomVolatileCard(CardHolder ch) throws Exception
    {
        // Both checks run before anything is removed, so a throw leaves deck and whoHasWhat
        // unchanged.
        if(deck.isEmpty())
            throw new DeckEmptyException("Can't dealRandomCard! Deck empty.");
        if(ch.full())
            throw new RecipientFullException("Can't dealRandomCard! Recipient full.");
        // all checks complete, safe to deal a card.
        int randomCardIndex = Utils.mt.nextInt(deck.size());
        // Volatile deals leave enduringCardsDealt alone and fire no event. They are undone by
        // gatherVolatileCards.
        Card dealt = deck.remove(randomCardIndex);
        ch.addVolatileCard(dealt);
        // Recording the holder is what lets gatherVolatileCards find this holder again through the
        // map's values.
        whoHasWhat.put(dealt,ch);
    }// dealRandomVolatileCard()
    
    
    /**
     * Fills the player's hand with volatile (facedown) cards.
     */
    public void fillHandRandomly(CardHolder ch)
    {
        // Any failure, such as the deck running out before ch is full, ends the whole process with
        // status 1.
        while(!ch.full())
            try
            {  dealRandomVolatileCard(ch);  }
            catch(Exception e)
            {
                System.err.println(e);
                System.exit(1);
            }
    }
    
    /**
     * Stops at toSize or at capacity, whichever comes first. Enduring cards already held count
     * toward toSize, so a table holding 4 enduring cards with toSize 3 gets nothing.
     */
    public void fillHandRandomly(CardHolder ch, int toSize)
    {
        while(!(ch.cardsHeld() >= toSize || ch.full()))
            try
            {  dealRandomVolatileCard(ch);  }
            catch(Exception e)
            {
                System.err.println(e);
                System.exit(1);
            }
    }
    
    
    /**
     * dealEnduringCard -- This function is for use in
     * simulating Texas hold 'em, and other games where cards have
     * to be dealt specially. In general, the program won't
     * call this function -- rather, the user will call it
     * to specify cards that are in the computer player's hand,
     * or cards he expects to be dealt flop.
     * If ch is null, or c is not in the deck (including c=null),
     * nothing is dealt.
     *
     * @param c Card to deal to ch.
     * @param ch recipient of c.
     * @throws Exception if there are no cards left in the deck,
     * or the recipient has no space.
     */
    public void dealEnduringCard(Card c, CardHolder ch) throws Exception
    {
        // A null recipient returns quietly, before the empty-deck check can throw.
        if(ch == null)
            return;
        if(deck.isEmpty())
            throw new DeckEmptyException("Can't deal enduring Card! Deck empty.");
        if(ch.full())
            throw new RecipientFullException("Can't dealRandomCard! Recipient full.");
        // perform a linear search of the cards
        // to find the desired one...
        int indexOfCard = deck.indexOf(c);
        // A card that is not found returns without throwing and without firing an event.
        if(indexOfCard < 0)
        {
            // card not in the deck; nothing to deal.
            return;
        }
        ch.addEnduringCard(deck.remove(indexOfCard)); //card knows where it is.
        // The counter is updated before the event fires, so listeners see the new count.
        enduringCardsDealt++;
        whoHasWhat.put(c, ch);
        // fire event
        notifyOfChange(GameStateMessage.ENDURING_CARDS_MOVED);
    }// dealEnduringCard(Card c, CardHolder ch);
    
    
    /**
     * Takes Card c from the person who has it
     * and puts it back in the deck.
     * @param c the card to gather; c=null is safe.
     */
    public void gatherCard(Card c)
    {
        if(c == null)
            return;
        CardHolder heHasIt = whoHasWhat.get(c);
        if(heHasIt != null)
        {
            // The holder's returned instance is the one put back in the deck.
            c = heHasIt.removeCard(c);
            // if c is an enduring card, then removing it
            // signifies enduring card movement.
            boolean enduring = !c.volatileCard;
            if(enduring)
            {
                enduringCardsDealt--;
                // Clearing the enduring mark lets the card be dealt randomly later as an ordinary
                // volatile card.
                c.volatileCard = true;
            }
            deck.add(c);
            whoHasWhat.remove(c);
            // fire events.
            if(enduring)
                notifyOfChange(GameStateMessage.ENDURING_CARDS_MOVED);
        }
        else if(deck.indexOf(c) < 0)
        {
            // An Error, not a checked exception: the card is neither held nor in the deck, so the
            // 52-card accounting is already broken.
            throw new Error("Lost card!"+
                    " Card not in card location map or deck.");
        }
        // else card was already in deck -- nothing to do.
    }
    
    /**
     * gatherVolatileCards()
     *
     * <p>This function gathers the volatile cards from all
     * the card holders. Enduring cards -- that is, cards
     * that were dealt with a known origin -- aren't
     * collected.
     *
     */
    public void gatherVolatileCards()
    {
        // Copied to an array because the loop removes map entries while it walks them. A holder
        // appears once per card it holds, and holders holding nothing are absent.
        CardHolder[] allCardHolders =
                whoHasWhat.values().toArray(new CardHolder[0]);
        for(int i=0;i<allCardHolders.length;i++)
        {
            Vector<Card> volatileCards = allCardHolders[i].removeVolatileCards();
            while(volatileCards.size() > 0)
            {
                Card thisCard = volatileCards.remove(0);
                deck.add(thisCard);
                whoHasWhat.remove(thisCard);
            }
        }
        // check for missing cards...
        if(deck.size() + enduringCardsDealt != 52)
            throw new Error("Missing cards / extra cards"+
                    " after volatilecard recollection!");
        // no event: enduring cards weren't moved.
    }
    
    /**
     * Returns every held card, enduring ones included, then resets the enduring count to 0.
     */
    public void gatherAllCards()
    {
        // iterate over all cardholders
        CardHolder[] allCardHolders = getAllCardHolders();
        for(int i=0;i<allCardHolders.length;i++)
            gatherAllFromPlayer(allCardHolders[i]);
        // check for extra cards...
        if(deck.size() > 52)
            throw new Error("More than 52 cards"+
                    " after card recollection!");
        enduringCardsDealt = 0;
    }// gatherAllCards()
    
    /**
     * The array can list one holder several times, once per card. A value that is not a CardHolder
     * leaves a null slot and a warning.
     */
    public CardHolder[] getAllCardHolders()
    {
        // iterate over all cardholders
        Object[] values = whoHasWhat.values().toArray();
        CardHolder[] cardHolders = new CardHolder[values.length];
        for(int i=0; i<cardHolders.length;i++)
            if(values[i] instanceof CardHolder)
                cardHolders[i] = (CardHolder)values[i];
            else
                Utils.warn("Non cardholder value! "+values[i]);
        return cardHolders;
    }
    
    /**
     * ch need not be in whoHasWhat. One event fires per enduring card returned.
     */
    public void gatherAllFromPlayer(CardHolder ch)
    {
        Vector<Card> allCards = ch.removeAll();
        while(allCards.size() > 0)
        {
            Card thisCard = allCards.remove(0);
            deck.add(thisCard);
            whoHasWhat.remove(thisCard);
            if(!thisCard.volatileCard)
                {
                enduringCardsDealt--;
                notifyOfChange(GameStateMessage.ENDURING_CARDS_MOVED);
                }
        }
    }
    
    /** ownerOf()
     * Returns who currently holds card c
     */
    public CardHolder ownerOf(Card c)
    {
        if(c == null)
            return null;
        return whoHasWhat.get(c);
    }
    
    /** 
     * hasCard()
     * Returns true if card is in the deck.
     *  Note -- if card is in one of the CardHolders, returns false.
     */
    public boolean hasCard(Card c)
    {
        // This is a linear search using Card.equals. It is true only for cards still in the deck.
        if(deck.indexOf(c) >= 0)
            return true;
        return false;
    }
    
    public void addListener(GameStateListener gsl)
    {
        // Duplicates are ignored, so each listener hears each change once.
        if(listeners.indexOf(gsl) < 0)
            listeners.add(gsl);
    }
    
    public void removeListener(GameStateListener gsl)
    {
        listeners.remove(gsl);
    }
    
    void notifyOfChange(String message)
    {
        // The event source is the default simulator, not this dealer.
        GameStateMessage gsm = new GameStateMessage(GameSimulator.defaultSimulator, message);
        for(int i=0;i<listeners.size();i++)
            listeners.get(i).gameStateChanged(gsm);
    }// notifyOfChange()
    
    /**
     * Both are inner (non-static) classes, so they are created from within a Dealer instance.
     */
    public class RecipientFullException extends Exception
    {
        RecipientFullException(String message){super(message);}
    }
    
    public class DeckEmptyException extends Exception
    {
        DeckEmptyException(String message){super(message);}
    }// DeckEmptyException
    
}
