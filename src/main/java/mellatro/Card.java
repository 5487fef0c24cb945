package mellatro;

import java.io.Serializable;

/**
 * Card represents a playing card.  Cards are "volatile" or "enduring".  
 * Enduring cards are the ones that will be in all simulation instances.  Those
 * that are volatile - mostly randomly generated rivers - will expire after one
 * simulation.
 */
public class Card implements Serializable, Comparable<Card> {
	/**
	 * These constants will be used more for maintaining Card instance integrity than
	 * anything else.  Phrased in more verbose descriptions and using a 2d
	 * arrray, they would make the code more readable... (?)
	 */
	public static final byte SUIT_C=1, SUIT_D=2, SUIT_H=3, SUIT_S=4, SUIT_INVALID = 0,
							RANK_J=11, RANK_Q=12, RANK_K=13, RANK_A=14, RANK_INVALID = -1,
							LOWEST_CARD=2, HIGHEST_CARD=14;
	public static String INVALID_SUIT_MSG = "Tried to read card with invalid suit.",
					INVALID_RANK_MSG = "Tried to read card with invalid rank.";
	/**
	 * Its suit is 0 and its rank is -1, so toString on it throws Error. isUnknownCard tests
	 * identity, so another card made with the no-arg constructor is not the unknown card.
	 */
	public static final Card UNKNOWN_CARD = new Card();
	/* Suit and rank are kept as bytes so they can be combined by bit shifts,
	 * e.g. to make an efficient hash code for this class. */
	protected byte suit, rank;
	boolean volatileCard;
	
	/** 
	 * @param rank
	 * @param suit
	 * @throws Exception if rank or suit is out of range
	 */
	public Card(byte rank, byte suit) throws Exception {
		if (rank<LOWEST_CARD || rank>HIGHEST_CARD || suit < SUIT_C || suit > SUIT_S) {
			throw new Exception("Illegal Card: "+rank+", "+suit);
		}
		this.suit = suit;
		this.rank = rank;
		volatileCard = true;
	}
	// int version of above
	public Card(int rank, int suit) throws Exception {
		// The range is checked before the byte casts, so a value such as 270 is rejected instead
		// of wrapping to a valid rank.
		if (rank<LOWEST_CARD || rank>HIGHEST_CARD || suit < SUIT_C || suit > SUIT_S) {
			throw new Exception("Illegal Card: "+rank+", "+suit);
		}
		this.suit = (byte) suit;
		this.rank = (byte) rank;
		volatileCard = true;
	}
	
	public Card() {
		suit = SUIT_INVALID;
		rank = RANK_INVALID;
		volatileCard = true;
	}
	
	/**
	 * Only rank and suit are copied; the copy is volatile whatever c was.
	 */
	public Card(Card c) {
		suit=c.suit;
		rank=c.rank;
		volatileCard=true;
	}

	/* For fastest performance, cards should simply be tested by '==' reference
	 * comparison whenever possible - this method should only be used outside
	 * the class on an As Needed basis.
	 */
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Card)) {
			return false;
		}
		else {
			Card other = (Card) o;
			// Volatility is ignored, so an enduring card equals its volatile copy.
			if (rank==other.rank && suit==other.suit)
				return true;
			return false;
		}
	}
	
	char suit() {
		switch (suit) {
		case SUIT_C:
			return 'C';
		case SUIT_D:
			return 'D';
		case SUIT_H:
			return 'H';
		case SUIT_S:
			return 'S';
		default:
			throw new Error(INVALID_SUIT_MSG);
		}
	}
	String rank() {
		if (rank>=LOWEST_CARD && rank<=10) {
			return String.valueOf(rank);
		}
		else {
			switch (rank) {
			case RANK_J:
				return "J";
			case RANK_Q:
				return "Q";
			case RANK_K:
				return "K";
			case RANK_A:
				return "A";
			default:
				throw new Error(INVALID_RANK_MSG);
			}
		}
	}
	
	@Override
	public String toString() {
		return rank() + suit();
	}		
	
	public boolean isInvalid() {
		// I don't know if this method belongs here
		if (rank<LOWEST_CARD || rank>HIGHEST_CARD || suit < SUIT_C || suit > SUIT_S) {
			return true;
		}
		return false;
	}
	
	public boolean isVolatile() {
		return volatileCard;
	}
	
	public Card setVolatile(boolean b) {
		volatileCard = b;
		return this;
	}
	
	public boolean isUnknownCard() {
		return (this==UNKNOWN_CARD);
	}
	
	/**
	 * ORs the rank and suit as bits into an int
	 */
	@Override
	public int hashCode() {
		// Rank goes in bits 4 and up and suit in the low 4 bits, so valid cards never collide: the
		// ace of spades gives 14<<4 | 4 = 228. An invalid card gives -1<<4 | 0 = -16.
		return (rank << 4 | suit);
	}

	/**
	 * Only rank is compared, so two cards of equal rank and different suit return 0 even though
	 * equals is false. A sorted set would keep just one of them.
	 */
	public int compareTo(Card c) {
		if (rank < c.rank) {
			return -1;
		}
		else if (rank == c.rank) {
			return 0;
		}
		else {
			return 1;
		}
	}
}
