package mellatro;

import java.util.Date;
import java.util.Vector;

public class GameTally {

	// Outcome indices for winLossDraw and the hand outcome tallies
	final static int WIN_INDEX = 0;
	final static int LOSS_INDEX = 1;
	final static int DRAW_INDEX = 2;

	/*
	 * A tally of number of occurrences for each kind of hand.
	 */
	int[] usersTally;
	int[] opponentTally;

	/*
	 * win-loss-draws for each opponent. No aggregation of opponent stats.
	 * Opponent i's stats are on tally[i][]
	 */
	int[][] winLossDraw;
	int[][] userHandOutcomeTally;
	int[][] opponentHandOutcomeTally;

	/*
	 * opponentBestHand[Hand.TWO_PAIR_INDEX] == number of games in which the best hand among the
	 * opponents was a two pair.
	 */
	int[] opponentBestHand;
	int wins = 0;
	int losses = 0;
	int draws = 0;
	int games = 0; /* kept to avoid addition of all tabulations */

	public GameTally(int numOpponents) {
		opponentBestHand = new int[10];
		usersTally = new int[10];
		opponentTally = new int[10];
		winLossDraw = new int[numOpponents][3];
		userHandOutcomeTally = new int[10][3];
		opponentHandOutcomeTally = new int[10][3];
	}

	/**
	 * tallyGame(): Given answers to each opponent's hand and the user's result,
	 * takes note of how many of each kind of hand appeared and who won each game.
	 * 
	 * Current results:
	 * 
	 * Percentage of wins, losses and draws for the user and for each opponent.
	 * Number of times each kind of hand happened for the user - bucketed
	 * 
	 * @param user
	 * @param table
	 * @param opponents
	 */
	public void tallyGame(CardHolder user, CardHolder table, Vector<CardHolder> opponents) {
		/*
		 * Build the Hand objects (which can compare themselves best-to-worst by default)
		 */
		Hand userHand;
		// One slot more than there are opponents: the last slot is kept for the user's hand and
		// filled only after the opponent occurrence count, so that count never includes the user.
		Hand[] opponentHands = new Hand[opponents.size() + 1];
		// If any hand fails to build, the whole game is dropped and no counter changes, including
		// games.
		try {
			userHand = new Hand(user.cards, table.cards);
			for (int i = 0; i < opponentHands.length - 1; i++) {
				opponentHands[i] = new Hand(opponents.get(i).cards, table.cards);
			}
		}
		/* Skip this game if the hands can't be built. */
		catch (Exception e) {
			e.printStackTrace();
			return;
		}

		/* tabulate all the user's hands in their ordinals from array entry 0-9 */
		tallyHandToArray(userHand, usersTally);

		// Only kinds 0 to 8 are counted here, matching the nine rows occurrenceString prints;
		// index 9 stays zero.
		for (int i = 0; i < Hand.HIGH_CARD_INDEX; i++) {
			/* count each kind of hand once if at least one opponent had it */
			for (int j = 0; j < opponentHands.length - 1; j++) {
				// A nonzero first entry means this opponent's cards hold this kind. The break
				// counts the kind once per game however many opponents hold it.
				if (opponentHands[j].handMatrix[i][0] != 0) {
					opponentTally[i]++;
					break;
				}
			}
		}

		/*
		 * Now add the user's big hand to the comparison matrix and tally all the
		 * win-loss-draws
		 */
		opponentHands[opponentHands.length - 1] = userHand;

		/*
		 * How do I distinguish between this or that here? Winning with a
		 * high-card K-J-2-3-4 isn't the same *thing* as winning with a jack as high
		 * card only. Do I care? Is this column *selfcomparing* or not?
		 */
		switch (successOfHand(userHand, opponentHands, opponentHands.length - 1)) {
		case -1:
			losses++;
			userHandOutcomeTally[userHand.getKindOfHand()][LOSS_INDEX]++;
			break;
		case 0:
			draws++;
			userHandOutcomeTally[userHand.getKindOfHand()][DRAW_INDEX]++;
			break;
		case 1:
			wins++;
			userHandOutcomeTally[userHand.getKindOfHand()][WIN_INDEX]++;
			break;
		default:
			// Not reached while successOfHand returns only -1, 0 or 1.
			throw new Error("Weird return value in tallyGame.");
		}

		// Lower kind numbers are better hands, so the search starts at the worst kind. With no
		// opponents the loop does not run and the game is counted under kind 9.
		int bestHand = Hand.HIGH_CARD_INDEX;

		for (int i = 0; i < opponentHands.length - 1; i++) {
			int kindOfHand = opponentHands[i].getKindOfHand();
			// Each opponent is compared with every other opponent and with the user in the last
			// slot.
			switch (successOfHand(opponentHands[i], opponentHands, i)) {
			case -1:
				winLossDraw[i][LOSS_INDEX]++;
				opponentHandOutcomeTally[kindOfHand][LOSS_INDEX]++;
				break;
			case 0:
				winLossDraw[i][DRAW_INDEX]++;
				opponentHandOutcomeTally[kindOfHand][DRAW_INDEX]++;
				break;
			case 1:
				winLossDraw[i][WIN_INDEX]++;
				opponentHandOutcomeTally[kindOfHand][WIN_INDEX]++;
				break;
			default:
				throw new Error("Weird return value in tallyGame.");
			}

			if (kindOfHand < bestHand) {
				bestHand = kindOfHand;
			}
		}

		opponentBestHand[bestHand]++;
		games++;
	} /* end of tallyGame() */

	/**
	 * returns -1 if h lost to at least one of the other hands; +1 if h beat every
	 * other hand; 0 otherwise (h drew with at least one hand and lost to none).
	 * The hand at indexOfTested is skipped.
	 * 
	 * @param h
	 * @param opponentsHands
	 * @param indexOfTested
	 * @return
	 */
	int successOfHand(Hand h, Hand[] opponentsHands, int indexOfTested) {
		// One loss ends the test at once. A win needs at least one beaten hand and no draws:
		// beating one hand and tying another gives 0. With no other hands the result is 0, a draw.
		boolean hBeatSomeone = false;
		boolean drewWithSomeone = false;

		for (int i = 0; i < opponentsHands.length; i++) {
			if (i != indexOfTested) {
				int comparison = h.compareTo(opponentsHands[i]);
				if (comparison < 0) {
					return -1;
				} else if (comparison > 0) {
					hBeatSomeone = true;
				} else {
					drewWithSomeone = true;
				}
			}
		}
		if (hBeatSomeone && !drewWithSomeone) {
			return 1;
		}

		return 0;
	}

	/**
	 * Meant to indicate whether the user would have fared sufficiently well to
	 * continue giving money to the computer. The user is happy if his win rate is
	 * more than 80% of the rate expected for an even share of the players.
	 * 
	 * @return
	 */
	public boolean isUserHappy() {
		// With no opponents there is nothing to lose to, so the user counts as happy.
		if (winLossDraw.length == 0)
			return true;
		// Example: 3 opponents give an expected share of 0.25, so the user needs a win rate above
		// 0.20. If games is 0, the float division gives NaN and the method returns false.
		float expectedPercentage = 1.0f / (winLossDraw.length + 1);
		float winPercentage = (float) wins / games;
		return winPercentage / expectedPercentage > 0.80;
	}
	/**
	 * To be used in the results of a game in which opponents were not simmed. This
	 * method will create a Hand for the user using the best combination of his
	 * picked cards and the table cards, and tally that hand in the user's stats.
	 * opponentTally will not be touched; the vector opponentBestHand will not be
	 * changed.
	 * 
	 * Every hand is counted in the win column of userHandOutcomeTally.
	 * 
	 * @param user
	 * @param table
	 */
	public void tallyGame(CardHolder user, CardHolder table) {
		/* Translate the cards into an instance of Hand */
		Hand userHand;
		try {
			userHand = new Hand(user.cards, table.cards);
		}
		/* Skip this game if the hand can't be built. */
		catch (Exception e) {
			e.printStackTrace();
			return;
		}

		tallyHandToArray(userHand, usersTally);

		int kindOfHand = userHand.getKindOfHand();
		// Every hand lands in the win column. wins, losses and draws are left untouched.
		userHandOutcomeTally[kindOfHand][WIN_INDEX]++;
		games++;
	}

	@Override
	public String toString() {
		String s = "Game Results:\n";
		s += "Wins: \t" + wins + "\n";
		s += "Losses: " + losses + "\n";
		s += "Draws: \t" + draws + "\n";
		s += "Games: \t" + games + "\n";
		s += "User's results: \n" + Utils.arrayToString(usersTally) + "\n";
		return s;
	}

	/**
	 * Counts every kind the hand holds, not just its best, so one hand can raise several entries.
	 */
	private void tallyHandToArray(Hand h, int[] array) {
		for (int i = 0; i < 10; i++) {
			if (h.handMatrix[i][0] != 0) {
				array[i]++;
			}
		}
	}

	String resultsString(GameSimulator game, boolean simmedOpponents, boolean exportLog) {
		// (string building must be in chronological order)
		String sep = exportLog ? Utils.sysLineSep : "\n";
		String indent = exportLog ? "\t\t\t" : "\t\t";
		String s = "";

		if (exportLog) {
			s += doubleDiv + sep + "PokerOdds v." + Main.ver + " Simulation Results" + sep + new Date() + sep + doubleDiv
					+ sep + sep;
		}

		s += "ROUNDS SIMULATED:\t" + Utils.formatNumber(games) + sep + "SPECIFIED TABLE CARDS:\t"
				+ Utils.unformattedVector(game.table.cards) + sep + "SPECIFIED DEAD CARDS:\t"
				+ Utils.unformattedVector(game.burnedCards.cards) + sep + "HAND STAGE:\t\t" + game.getGameExtentName() + sep
				+ "SIMULATION TIME:\t" + Utils.decimalRound(game.simTime) + " seconds" + sep + indent + "("
				+ Utils.formatNumber((int) Math.round(games / game.simTime)) + " rounds/sec)" + sep;

		if (simmedOpponents) {
			// win/loss summary for every player
			s += sep + winLossString(game, exportLog) + sep;

		} else {
			s += "PLAYER'S CARDS:\t" + Utils.unformattedVector(game.player.cards) + sep + sep;
		}

		s += occurrenceString(game, simmedOpponents, exportLog) + sep;

		s += bestHandDistributionString(simmedOpponents, exportLog) + sep;

		if (simmedOpponents) {
			// Calculate totals for opponents
			int opponentWins = totalOutcomesForOpponents(WIN_INDEX);

			int opponentLosses = totalOutcomesForOpponents(LOSS_INDEX);

			int opponentDraws = totalOutcomesForOpponents(DRAW_INDEX);

			s += outcomeStatsString(userHandOutcomeTally, "USER", exportLog) + sep;
			s += outcomeStatsString(opponentHandOutcomeTally, "COMPETITION", exportLog) + sep;
			s += handDistributionString(userHandOutcomeTally, wins, losses, draws, "USER", exportLog) + sep;
			s += handDistributionString(opponentHandOutcomeTally, opponentWins, opponentLosses, opponentDraws,
					"COMPETITION", exportLog);
		}

		// append the simulator's discrepancy message
		s += game.discrepancyMessage(exportLog) + sep;

		if (exportLog) // add blank lines after the log entry
			s += sep + sep;

		return s;
	} /* end of resultsString() */

	private int totalOutcomesForOpponents(int outcome) {
		int sum = 0;
		for (int i = 0; i < winLossDraw.length; i++) {
			sum += winLossDraw[i][outcome];
		}
		return sum;
	}

	private String occurrenceString(GameSimulator game, boolean simmedOpponents, boolean fixedWidth) {
		String sep = fixedWidth ? Utils.sysLineSep : "\n";
		String colSep = fixedWidth ? "\t\t" : "\t";
		String s = "OCCURRENCE RATES FOR HANDS" + sep + "( \"How often did someone have each kind of hand or better?\" )"
				+ sep + (simmedOpponents ? "Hand Type\t\tUser" + colSep + "Competition" + sep : "Hand Type\t\tRate of Occurrence" + sep)
				+ GameTally.div + sep;
		for (int i = 0; i < Hand.HIGH_CARD_INDEX; i++) {
			// In fixed-width output, rows 4 and 8 get an extra tab to keep the columns aligned.
			String colSep2 = fixedWidth && (i == 4 || i == 8) ? "\t\t\t" : "\t\t";

			s += Hand.handNames[i] + colSep2 + Utils.percent(usersTally[i], games) + colSep
					+ (simmedOpponents ? Utils.percent(opponentTally[i], games) : "") + sep;
		}

		return s;
	}

	private static String outcomeStatsString(int[][] outcomeTally, String tallyName, boolean fixedWidth) {
		String sep = fixedWidth ? Utils.sysLineSep : "\n";
		String s = "OUTCOME DISTRIBUTION BY HAND, " + tallyName + sep
				+ "( \"If a player has a certain hand, does he win, lose, or draw?\" )" + sep + "Hand Type\t\t% Win\t% Loss\t% Draw"
				+ sep + div + sep;
		for (int i = 0; i < 10; i++) {
			String colSep = fixedWidth && (i == 4 || i == 8) ? "\t\t\t" : "\t\t";
			// Percentages are taken over this kind's own total, so each row reads across as win,
			// loss and draw shares.
			int totalHands = outcomeTally[i][WIN_INDEX] + outcomeTally[i][LOSS_INDEX] + outcomeTally[i][DRAW_INDEX];
			s += Hand.handNames[i] + colSep + Utils.percent(outcomeTally[i][WIN_INDEX], totalHands) + "\t"
					+ Utils.percent(outcomeTally[i][LOSS_INDEX], totalHands) + "\t" + Utils.percent(outcomeTally[i][DRAW_INDEX], totalHands) + sep;
		}
		return s;
	}

	private static String handDistributionString(int[][] outcomeTally, int totalWins, int totalLosses, int totalDraws,
			String tallyName, boolean fixedWidth) {
		String sep = fixedWidth ? Utils.sysLineSep : "\n";
		String s = "HAND DISTRIBUTION BY OUTCOME, " + tallyName + sep
				+ "( \"If a player won, lost, or drew, what was his best hand?\" )" + sep + "Hand Type\t\tWin\tLoss\tDraw" + sep
				+ div + sep;
		for (int i = 0; i < 10; i++) {
			String colSep = fixedWidth && (i == 4 || i == 8) ? "\t\t\t" : "\t\t";
			// Percentages are taken over all games with that outcome, so each column reads down as
			// a share of that outcome.
			s += Hand.handNames[i] + colSep + Utils.percent(outcomeTally[i][WIN_INDEX], totalWins) + "\t"
					+ Utils.percent(outcomeTally[i][LOSS_INDEX], totalLosses) + "\t" + Utils.percent(outcomeTally[i][DRAW_INDEX], totalDraws) + sep;
		}
		return s;
	}

	private String bestHandDistributionString(boolean simmedOps, boolean fixedWidth) {
		String sep = fixedWidth ? Utils.sysLineSep : "\n";
		String s = "BEST HAND DISTRIBUTION" + sep + "( \"How often was each kind of hand the BEST hand?\" )" + sep;
		String colSep = fixedWidth ? "\t\t" : "\t";

		s += (simmedOps ? "Hand Type\t\tFor User\tAmong Competition" : "Hand Type\t\tLikelihood Best Hand") + sep + GameTally.div + sep;

		for (int i = 0; i < 10; i++) {
			String colSep2 = fixedWidth && (i == 4 || i == 8) ? "\t\t\t" : "\t\t";

			// The sum of win, loss and draw for a kind is the number of games in which that kind
			// was the user's best hand.
			int totalHandsUser = userHandOutcomeTally[i][WIN_INDEX] + userHandOutcomeTally[i][LOSS_INDEX] + userHandOutcomeTally[i][DRAW_INDEX];
			s += Hand.handNames[i] + colSep2 + Utils.percent(totalHandsUser, games) + colSep
					+ (simmedOps ? Utils.percent(opponentBestHand[i], games) : "") + sep;

		}

		return s;
	}

	private String winLossString(GameSimulator game, boolean fixedWidth) {
		String sep = fixedWidth ? Utils.sysLineSep : "\n";
		String s = "WIN / LOSS STATISTICS" + sep + "Player\tCards\t% Win\t% Loss\t% Draw" + sep + GameTally.div + sep;

		// Create a net summary of the whole user vs. competition for the sample size
		s += "User" + "\t" + Utils.unformattedVector(game.player.cards) + "\t" + Utils.percent(wins, games) + "\t"
				+ Utils.percent(losses, games) + "\t" + Utils.percent(draws, games) + sep;

		// One row for each opponent

		for (int i = 0; i < game.opponents.size(); i++) {
			s += (i + 1) + "\t" + Utils.unformattedVector(game.opponents.get(i).cards) + "\t"
					+ Utils.percent(winLossDraw[i][WIN_INDEX], games) + "\t" + Utils.percent(winLossDraw[i][LOSS_INDEX], games) + "\t"
					+ Utils.percent(winLossDraw[i][DRAW_INDEX], games) + sep;
		}

		return s;
	}

	String dumpResultsDebug() {
		// This local divider shadows the static div.
		String div = "________________________________\n";
		String s = "User wins: " + wins + " User losses: " + losses + " User draws: " + draws + "\n";

		s += "Games: " + games + "\n" + div + "Occurrences for user:\n";

		for (int i = 0; i < usersTally.length; i++) {
			s += Hand.getNameForHand(i) + ": " + usersTally[i] + "\n";
		}

		s += div + "Occurrences for at least one opponent:\n";

		for (int i = 0; i < opponentTally.length; i++) {
			s += Hand.getNameForHand(i) + ": " + opponentTally[i] + "\n";
		}

		s += div + "Hand outcomes for user:\n";
		s += "Name, Win, Loss, Draw\n";
		for (int i = 0; i < userHandOutcomeTally.length; i++) {
			s += Hand.getNameForHand(i) + ": " + userHandOutcomeTally[i][WIN_INDEX] + " " + userHandOutcomeTally[i][LOSS_INDEX] + " "
					+ userHandOutcomeTally[i][DRAW_INDEX] + "\n";
		}

		s += div + "Hand outcomes for all opponents:\n";
		s += "Name, Win, Loss, Draw\n";
		for (int i = 0; i < opponentHandOutcomeTally.length; i++) {
			s += Hand.getNameForHand(i) + ": " + opponentHandOutcomeTally[i][WIN_INDEX] + " " + opponentHandOutcomeTally[i][LOSS_INDEX] + " "
					+ opponentHandOutcomeTally[i][DRAW_INDEX] + "\n";
		}

		s += div + "Wins, losses, and draws for each opponent:\n";
		for (int i = 0; i < winLossDraw.length; i++) {
			s += i + ": " + winLossDraw[i][WIN_INDEX] + " " + winLossDraw[i][LOSS_INDEX] + " " + winLossDraw[i][DRAW_INDEX] + "\n";
		}

		s += div + div;

		return s;
	} /* end of debug method */

	static String div = "__________________________________________________________";
	static String doubleDiv = "==========================================================";

}
