package mellatro;

import java.awt.event.ActionEvent;
import java.io.Serializable;
import java.util.Vector;

/**
 * Card holder is a stack of cards held by some entity.  It is possible to peek at and remove them
 * by doing so with a specific instance of that card.  Managed by the <tt>Dealer</tt>.
 */
public class CardHolder implements Serializable {
	static int totalCardHolders = 0;
	Vector<Card> cards;
	int enduringCards,	// number of "enduring" cards - these are always held in simulations
		maxCards,
		/** Easy way to identify if 2 references really refer to the same CardHolder */
		cardHolderNo;
	Dealer dealer;
	private Vector<CardHolderEventListener> listeners;
	
	public CardHolder(int maxCards) {
		this.maxCards = maxCards;
		cards = new Vector<Card>(maxCards);
		listeners = new Vector<CardHolderEventListener>();
		dealer = Dealer.defaultDealer;
		cardHolderNo = totalCardHolders++;
	}
	
	/**
	 * @return the Card removed, or null if this card wasn't found
	 */
	public Card removeCard(Card c) {
		// indexOf uses Card.equals, so any card with the same rank and suit matches. The held
		// instance is the one removed and returned.
		int indexOfCard = cards.indexOf(c);
		if (indexOfCard < 0) {
			return null;
		}
		// c now refers to the held instance, so its volatility flag decides whether the enduring
		// count drops.
		c = cards.remove(indexOfCard);
		// remember that Card && Object equals () come to same result, at the moment
		if (!c.volatileCard) {
			enduringCards--;
			notifyOfEnduringChange();
		}
		return c;
	}
	
	/**
	 * @return a Vector containing all cards in this CardHolder
	 */
	public Vector<Card> removeAll() {
		// hand the old vector to the caller and start over with a fresh one
		Vector<Card> oldCards = cards;
		// The caller gets the old vector itself; this holder no longer references it.
		cards = new Vector<Card>( maxCards );
		// The count is cleared before listeners run, so they see an empty holder.
		if (enduringCards>0) {
			enduringCards=0;
			notifyOfEnduringChange();
		}
		return oldCards;
	}
	
	/**
	 * Removes volatile cards from this CardHolder instance.  Shouldn't be used (while simulating,
	 * at least)
	 * @return All cards removed, in a new Vector
	 */
	public Vector<Card> removeVolatileCards() {
		// If every held card is enduring, nothing is volatile and nothing needs scanning.
		if (enduringCards == cards.size()) {
			return new Vector<Card>(0);
		}
		Vector<Card> volatileCards = new Vector<Card>(cards.size()-enduringCards);
		int i = cards.size();
		// The scan runs from the end and restarts at the new size after each removal. For [E, V1,
		// V2] it returns [V2, V1], reversed from the held order.
		while (i>0) {
			if (cards.get(i-1).volatileCard) {
				volatileCards.add (cards.remove(i-1));
				// in case vector changes, recalculate index - luckily remove () returns value
				i=cards.size();
			}
			else {
				i--;
			}
		}
		return volatileCards;
	}

	/** Cards accepted as volatile cards will be appended to the held cards, and will
	 * be marked as volatile.
	 * @throws Exception if this CardHolder is already full.
	 */
	public void addVolatileCard(Card c) throws Exception {
		if (full()) {
			throw new Exception("Can't accept volatile card, CardHolder full!");
		}
		// The full check comes first, so a full holder reports full even for a duplicate. A
		// duplicate by rank and suit raises an unchecked Error, not the declared Exception.
		int indexOfCard = cards.indexOf(c);
		if (indexOfCard >= 0)
			throw new Error("ERROR: Duplicate card on acceptVolatileCard: " + cards.get(indexOfCard));
		// This sets the flag on the caller's instance, so every other reference to that card sees
		// the change too.
		c.volatileCard = true;
		cards.add(c);
	}
	public void addEnduringCard(Card c) throws Exception {
		if (full()) {
			throw new Exception("Can't accept enduring card, CardHolder full!");
		}
		int indexOfCard = cards.indexOf(c);
		if (indexOfCard >= 0)
			throw new Error("ERROR: DuplicateCard on acceptEnduringCard: " + cards.get(indexOfCard));
		c.volatileCard = false;
		cards.add(c);	// replace with insertElementAt if I want order to be different
		// The count and the notification come after the add, so listeners see the new card.
		enduringCards ++;
		notifyOfEnduringChange();
	}

	public boolean full() {
		return (cards.size() >= maxCards);
	}
	
	public int cardsHeld() {
		return cards.size();
	}
	
	public int getNumEnduringCards() {
		return enduringCards;
	}


	void addEventListener(CardHolderEventListener chel) {
		listeners.add(chel);
	}
	void removeEventListener(CardHolderEventListener chel) {
		listeners.remove(chel);
	}
	/**
	 * Implementation is an expensive prototype - I can't think of a performance-efficient way
	 * to make the registered listeners as detailed in their notification as they should... would
	 * rather see other developers put the delay on themselves than prematurely optimzse in 
	 * programming.
	 */
	void notifyOfEnduringChange() {
		int i;
		if (listeners.size()<=0) {
			return;
		}
		ActionEvent e = new ActionEvent(this, ActionEvent.ACTION_PERFORMED,
				"Enduring cards changed");
		// Listeners are called in registration order.
		for (i=0; i<listeners.size(); i++) {
			listeners.get(i).cardHolderChanged(e);
		}
	}
	
	/**
	 * @param c = the card searched for
	 * @return true if this card is held, whether volatile or not
	 */
	public boolean hasCard(Card c) {
		return (cards.indexOf(c) >= 0);
	}
	
	/**
	 * A negative n passes this check, and Vector.get then throws.
	 */
	public Card peekCard(int n) {
		if (n >= cards.size()) {
			return null;
		}
		return cards.get(n);
	}
	
	@Override
	public String toString() {
		return "CardHolder number "+cardHolderNo +"; Cards: "+cards.toString();
	}
	
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof CardHolder)) {
			return false;
		}
		CardHolder ch = (CardHolder) o;
		if (ch.cardHolderNo==cardHolderNo) {
			return true;
		}
		return false;
	}
	
	public String listEnduringCards() {
		Vector<Card> v = new Vector<Card>();
		for (int i=0; i<cards.size(); i++) {
			if (!cards.get(i).isVolatile()) {
				v.add(cards.get(i));
			}
		}
		return Utils.unformattedVector(v);
	}
}
