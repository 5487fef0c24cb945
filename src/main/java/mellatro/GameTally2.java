package mellatro;

/**
 * Gathers statistics from a sample of games. Does not expose the sample of
 * cards; only the tallies, the number of games, and so on. The first index of
 * each tensor holds NUM_ABSTRACT_PLAYERS aggregate categories followed by the
 * players, so player i is index [3 + i]. <br>
 * 
 * The tensors have dimensions [3+n][10][3][15]: player, kind of hand, outcome
 * (win, loss or draw) and rank of the most significant card, where rank index 0
 * holds the total.
 */
public class GameTally2 {

	/* Outcome indices */
	final static int WIN_INDEX = 0;
	final static int LOSS_INDEX = 1;
	final static int DRAW_INDEX = 2;
	final static int PLAYER_USER_INDEX = 3;

	/* Aggregate player categories */
	final static int PLAYER_ALL_OPPONENTS_TOTAL = 0; // whenever opponent info is group-tabulated
	final static int PLAYER_ALL_OPPONENTS_INDIVIDUAL = 1;
	final static int PLAYER_ALL_PLAYERS_TOTAL = 2; // for info on each player in aggregate

	final static int TOTAL_INDEX = 0; /* index holding totals */

	final static int NUM_ABSTRACT_PLAYERS = 3;

	private int numPlayers;

	private GameSimulator game;

	/* Stats to be retrieved for later */
	private int games = 0;

	/*
	 * <b>highHandOccurrenceTensor</b>[player index][hand type][outcome][rank]:
	 * how many times a player's best hand was of each kind, by outcome and most
	 * significant rank; rank 0 is the total. <br>
	 * <b>handOccurrenceTensor</b>[player index][hand type][outcome][rank]: how
	 * many times a player held each kind of hand at all, by outcome and most
	 * significant rank. <br>
	 * <b>cardList</b>[player] = enduring cards of the player, 0 is the user <br>
	 * <b>playerNames</b>[player] = descriptive name of the player, 0 is the user
	 */

	private int[][][][] highHandOccurrenceTensor;

	private int[][][][] handOccurrenceTensor;

	private String[] cardList;

	private String[] playerNames;

	/**
	 * <b>Constructor</b> - records the players' enduring cards and names from the
	 * simulator.
	 * 
	 * @param s
	 */
	public GameTally2(GameSimulator s) {
		this.game = s;
		// numPlayers includes the user, so the arrays below hold the user at 0 and opponent i-1 at
		// i.
		this.numPlayers = s.getNumPlayers();

		// Tensor index = player index + 3; for example the user, player 0, is tensor index 3.
		int numPlayerTallies = numPlayers + NUM_ABSTRACT_PLAYERS; /* see top-of-class notes on indexing */
		highHandOccurrenceTensor = new int[numPlayerTallies][10][3][15];
		handOccurrenceTensor = new int[numPlayerTallies][10][3][15];
		cardList = new String[numPlayers]; // for opponents' ease of human access. :-)
		playerNames = new String[numPlayers];
		cardList[0] = s.player.listEnduringCards(); // user precedent for
		playerNames[0] = "User"; // all access methods
		for (int i = 1; i < cardList.length; i++) { // set cardsList[1] to opponents[0], etc.
			cardList[i] = s.opponents.get(i - 1).listEnduringCards();
			playerNames[i] = "Opponent " + i;
		}
	} /* end of constructor */

	/**
	 * To be called at the end of each game. Tallies every player's outcome, best
	 * hand, and every kind of hand the player held.
	 */
	public void tallyGame() {
		/*
		 * Build the Hand objects (which can compare themselves best-to-worst by default)
		 */
		int[] opponentsHighestRankFound = new int[10]; // highest rank found for each kind of hand
		Hand[] hands = buildHands();

		/*
		 * Tabulate the outcome and hands of every player
		 */
		int[] outcomes = new int[hands.length];
		for (int i = 0; i < hands.length; i++) {
			/* WIN=0, LOSS=1, DRAW=2 */
			outcomes[i] = outcomeForPlayer(hands, i);

			int highHand = hands[i].getKindOfHand();
			int significantCard = hands[i].getRankOfMostSignificantCardForHand(highHand);
			tallyHighHand(i, highHand, outcomes[i], significantCard);

			tallyHandOccurrences(hands[i], i, outcomes[i], (i == indexOfPlayer(PLAYER_USER_INDEX) ? null : opponentsHighestRankFound));

			// The group slots count the same again: every player's tallies in all players, and
			// every opponent's in all opponents.
			int[] groups = (i == indexOfPlayer(PLAYER_USER_INDEX)) ? new int[] { PLAYER_ALL_PLAYERS_TOTAL }
					: new int[] { PLAYER_ALL_PLAYERS_TOTAL, PLAYER_ALL_OPPONENTS_TOTAL };
			for (int group : groups) {
				tallyHighHand(indexOfPlayer(group), highHand, outcomes[i], significantCard);
				tallyHandOccurrences(hands[i], indexOfPlayer(group), outcomes[i], null);
			}
		}

		games++;
	} /* end of tallyGame() */

	/**
	 * Tallies every kind of hand h contains by outcome and most significant rank,
	 * and records the highest rank per kind in overlaps if given.
	 */
	private void tallyHandOccurrences(Hand h, int player, int winStatus, int[] overlaps) {
		for (int i = 0; i < 10; i++) {
			// A rank of 0 means the hand holds no such kind, so it is skipped.
			int rank = h.getRankOfMostSignificantCardForHand(i);
			if (rank != 0) {
				handOccurrenceTensor[player + NUM_ABSTRACT_PLAYERS][i][winStatus][rank]++;
				handOccurrenceTensor[player + NUM_ABSTRACT_PLAYERS][i][winStatus][TOTAL_INDEX]++;
				if (overlaps != null) {
					overlaps[i] = Math.max(overlaps[i], rank);
				}
			}
		}

	} /* end of tallyHandOccurrences() */

	private void tallyHighHand(int player, int highestKindOfHand, int winLossOrDraw, int mostSignificantCard) {
		// bucket by outcome and by most significant card in the hand
		highHandOccurrenceTensor[player + NUM_ABSTRACT_PLAYERS][highestKindOfHand][winLossOrDraw][mostSignificantCard]++;

		// running total at rank index 0
		highHandOccurrenceTensor[player + NUM_ABSTRACT_PLAYERS][highestKindOfHand][winLossOrDraw][TOTAL_INDEX]++;
	} /* end of tallyHighHand() */

	/**
	 * Index 0 is the user and index i is opponent i-1, the same layout as cardList.
	 */
	private Hand[] buildHands() {
		Hand[] hands = new Hand[numPlayers];
		/*
		 * Build the Hand objects (which can compare themselves best-to-worst by
		 * default)
		 */
		try {
			// build the user's hand
			hands[0] = new Hand(game.player.cards, game.table.cards);
			// then build the opponents' hands
			for (int i = 1; i < hands.length; i++) {
				hands[i] = new Hand(game.opponents.get(i - 1).cards, game.table.cards);
			}
		}
		/* Exit if the hands can't be built. */
		catch (Exception e) {
			// Unlike GameTally, a failure here ends the whole process instead of skipping the
			// game.
			Utils.warn(e);
			System.exit(1);
		}
		return hands;
	} /* end of buildHands() */

	/**
	 * Returns LOSS_INDEX if the tested hand lost to any hand, WIN_INDEX if it beat
	 * every other hand, and DRAW_INDEX otherwise.
	 * 
	 * @param allHands
	 * @param indexOfTested
	 * @return
	 */
	private int outcomeForPlayer(Hand[] allHands, int indexOfTested) {
		boolean hBeatSomeone = false; // did the tested player beat anyone
		boolean drewWithSomeone = false; // did the tested player draw with anyone

		// The tested hand is compared with itself as well. The i != indexOfTested check keeps that
		// self-comparison from counting as a draw.
		for (int i = 0; i < allHands.length; i++) {
			int comparison = allHands[indexOfTested].compareTo(allHands[i]);
			if (comparison < 0) {
				return LOSS_INDEX; // lost to someone
			}
			if (comparison > 0) {
				hBeatSomeone = true; // hand i was beaten
			} else if (i != indexOfTested) {
				drewWithSomeone = true;
			}
		}
		if (hBeatSomeone && !drewWithSomeone) {
			return WIN_INDEX;
		}
		return DRAW_INDEX;
	} /* end of outcomeForPlayer() */

	public int getNumGames() {
		return games;
	} /* end of getNumGames() */

	private int indexOfPlayer(int externalIndex) {
		// Turns a tensor index back into a player index; for example 3 becomes 0, the user.
		return externalIndex - NUM_ABSTRACT_PLAYERS;
	} /* end of indexOfPlayer() */

	/**
	 * Returns the enduring cards listed for the player; 0 is the user.
	 * 
	 * @param player
	 * @return
	 */
	public String getCardsForPlayer(int player) {
		// Takes a player index (0 is the user), not a tensor index.
		return cardList[player];
	}

	/**
	 * Returns the name of the player; 0 is the user.
	 * 
	 * @param player
	 * @return
	 */
	public String getNameForPlayer(int player) {
		return playerNames[player];
	}

	/**
	 * getNumOutcomeForPlayer is to be called with outcomes -- <i>WIN_INDEX</i>,
	 * <i>LOSS_INDEX</i>, <i>DRAW_INDEX</i> -- and a tensor player index. <br>
	 * As a return the method will give the number of times that outcome was achieved
	 * for that player
	 * 
	 * @param outcome
	 * @param player
	 * @return
	 */

	public int getNumOutcomeForPlayer(int outcome, int player) {
		// player is a tensor index; the sum adds the rank-0 totals over all ten kinds.
		int runningTotal = 0;
		for (int i = 0; i < 10; i++) {
			/* rank index 0 holds the total */
			runningTotal += highHandOccurrenceTensor[player][i][outcome][TOTAL_INDEX];
		}
		return runningTotal;
	} /* end of getNumOutcomeForPlayer() */

	/**
	 * Returns how many times the player had the given kind of hand as best hand
	 * with the given outcome. <br>
	 * <i>outcome</i> is any <b>one</b> of these: wins, losses, draws <br>
	 * <i>handType</i> is the kind of hand <br>
	 * <i>player</i> is the tensor player index.
	 * 
	 * @param outcome
	 * @param handType
	 * @param player
	 * @return
	 */
	public int getNumOutcomeAndHighHand(int outcome, int handType, int player) {
		return highHandOccurrenceTensor[player][handType][outcome][TOTAL_INDEX];
	} /* end of getNumOutcomeAndHighHand() */

	/**
	 * Returns how many times the tensor player's best hand was of the given kind, with the given
	 * outcome and most significant rank; rank 0 gives every rank.
	 */
	public int getNumHighHand(int outcome, int handType, int rank, int player) {
		return highHandOccurrenceTensor[player][handType][outcome][rank];
	}

	/**
	 * Returns how many times the tensor player held the given kind at all, with the given outcome
	 * and most significant rank; rank 0 gives every rank.
	 */
	public int getNumHandOccurrence(int outcome, int handType, int rank, int player) {
		return handOccurrenceTensor[player][handType][outcome][rank];
	}

} /* end of class GameTally2 */
