package mellatro;

import java.awt.event.ActionEvent;
import java.io.Serializable;
import java.util.Vector;

/**
 * Card holder is a stack of cards held by some entity.  It is possible to peek at and remove them
 * by doing so with a specific instance of that card.
 */
public class CardHolder2 implements Serializable {
	/* This class manages two vectors of cards - one for enduring and one for
	 * volatile cards.
	 */
	static int totalCardHolders = 0;
	private Vector<Card> enduringCards, volatileCards;
	int maxCards;
	private Vector<CardHolderEventListener> listeners;
	/** Easy way to identify if 2 references really refer to the same CardHolder */
	private int cardHolderNo = 0;
	
	public CardHolder2(int maxCards) {
		this.maxCards = maxCards;
		this.enduringCards = new Vector<Card>(maxCards);
		this.volatileCards = new Vector<Card>(maxCards);
		listeners = new Vector<CardHolderEventListener>();
		cardHolderNo = totalCardHolders++;
	}
	
	/**
	 * @return the Card removed, or null if this card wasn't found
	 */
	public Card removeCard(Card c) {
		// Adds here do not reject duplicates, so an equal card can sit in both lists. The enduring
		// one is searched and removed first.
		int indexOfCard = enduringCards.indexOf(c);
		if (indexOfCard < 0) {
			if ((indexOfCard = volatileCards.indexOf(c)) >= 0) {
				return volatileCards.remove(indexOfCard);
			}
			//card not found:
			return null;
		}
		// Listeners are notified after the removal, so during the callback the card is gone.
		Card removed = enduringCards.remove(indexOfCard);
		notifyOfEnduringChange();
		return removed;
	}
	
	/**
	 * Removes all cards, volatile and enduring
	 * @return a Vector containing all cards in this CardHolder
	 */
	public Vector<Card> removeAll() {
		int numEnduring = enduringCards.size();
		// Enduring cards come first in the result, followed by the volatile ones. The result is
		// the old enduring vector itself, not a copy.
		Vector<Card> returnThese = enduringCards;
		returnThese.addAll(volatileCards);
		enduringCards = new Vector<Card>(maxCards);
		volatileCards = new Vector<Card>(maxCards);
		if (numEnduring>0) {
			notifyOfEnduringChange();
		}
		return returnThese;
	}
	
	/**
	 * Removes volatile cards from this CardHolder instance.  Shouldn't be used (while simulating,
	 * at least)
	 * @return All cards removed, in a new Vector
	 */
	public Vector<Card> removeVolatileCards() {
		// No notification is sent, since the enduring cards are unchanged.
		Vector<Card> returnThese = volatileCards;
		volatileCards = new Vector<Card>(maxCards);
		return returnThese;
	}

	/** Cards accepted as volatile cards will be put immediately behind enduring cards, and will
	 * be marked as volatile.
	 * @throws Exception if this CardHolder is already full.
	 */
	public void addVolatileCard(Card c) throws Exception {
		if (full()) {
			throw new Exception("Can't accept volatile card, CardHolder full!");
		}
		// This sets the flag on the caller's instance. Unlike CardHolder, no duplicate check is
		// made.
		c.volatileCard = true;
		volatileCards.add(c);
	}
	public void addEnduringCard(Card c) throws Exception {
		if (full()) {
			throw new Exception("Can't accept enduring card, CardHolder full!");
		}
		c.volatileCard = false;
		enduringCards.add(c);
		notifyOfEnduringChange();
	}

	public boolean full() {
		// Capacity counts both lists together.
		return (volatileCards.size()+enduringCards.size() >= maxCards);
	}
	
	public int cardsHeld() {
		return volatileCards.size()+enduringCards.size();
	}
	
	public int getNumEnduringCards() {
		return enduringCards.size();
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
		for (i=0; i<listeners.size(); i++) {
			listeners.get(i).cardHolderChanged(e);
		}
	}
	
	/**
	 * @param c = the card searched for
	 * @return true if this card is held, whether volatile or not
	 */
	public boolean hasCard(Card c) {
		return (enduringCards.indexOf(c) >= 0) || (volatileCards.indexOf(c) >= 0);
	}
	
	/**
	 * @return copy of vector of all cards
	 */
	public Vector<Card> peekAllCards() {
		// The vector is new, but the Card objects in it are shared with this holder.
		Vector<Card> allCards = new Vector<Card>(cardsHeld());
		allCards.addAll(enduringCards);
		allCards.addAll(volatileCards);
		return allCards;
	}
	
	/**
	 * Peeks at the nth card, enduring cards first, then volatile ones.
	 */
	public Card peekCard(int n) {
		// Each call copies every card, so looping over all n costs O(n²). A negative n throws from
		// Vector.get.
		Vector<Card> allCards = peekAllCards();
		if (n >= allCards.size()) {
			return null;
		}
		return allCards.get(n);
	}
	
	/** Returns string of volatileCards separated from enduringCards with newline */
	@Override
	public String toString() {
		return "CardHolder number "+cardHolderNo
			+ "\nVolatile cards: " + Utils.unformattedVector(volatileCards)
			+ "\nEnduring cards: " + Utils.unformattedVector(enduringCards);
	}
	
	/**
	 * Since CardHolder are meant to be unique entities in the program, this simply
	 * compares this CardHolder's unique identifier to that of o if o is a CardHolder.
	 */
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof CardHolder2)) {
			return false;
		}
		CardHolder2 ch = (CardHolder2) o;
		if (ch.cardHolderNo==cardHolderNo) {
			return true;
		}
		return false;
	}
}
