package mellatro;

import java.util.Vector;

/**
 * Runs batches of random rounds, meant for use as a Runnable. Game settings reject changes while
 * simulating is true.
 */
public class GameSimulator implements Runnable
{
    // *** constants ***
    final static String SIM_IN_PROGRESS_ERR =
            "Warning! Tried to access ";    // error string, for exceptions.
    final static int NUM_PLAYER_CARDS = 2;  // Number of cards in the player's hand.
    final static int NUM_TABLE_CARDS = 5;   // Number of cards in the shared table hand.
    final static int DEFAULT_GAMES = 100000;
    final static int NUM_MAX_COMPUTER_PLAYERS = 9;
    /**
     * Capacity given to burnedCards.
     */
    final static int NUM_ALLOWED_BURNED_CARDS = 13; // Capacity of the burned cards holder.
    // *** variables ***
    static GameSimulator defaultSimulator = new GameSimulator();
    // The list of all listeners to the game.
    // They get notified of state changes in the game --
    // when number of players changed, simulation started or stopped...
    Vector<GameStateListener> listeners = new Vector<GameStateListener>();
    boolean simulating = false;
    int lengthOfTableHand = NUM_TABLE_CARDS;
    // for when the user only wants to see card distributions at the flop, etc.
    public int progress; // amount of games simulated so far
    double simTime = 0D; //amount of time the sim took, in seconds...
    // *** internal references ***
    Dealer dealer;
    CardHolder player;
    CardHolder table;
    CardHolder burnedCards;
    Vector<CardHolder> opponents;
    private int gamesToRun = DEFAULT_GAMES;
    GameTally gt;
    GameTally2 gt2;
    boolean abort = false;
    
    public GameSimulator()
    {
        dealer = Dealer.defaultDealer;
        player = new CardHolder(NUM_PLAYER_CARDS);
        table = new CardHolder(NUM_TABLE_CARDS);
        burnedCards = new CardHolder(NUM_ALLOWED_BURNED_CARDS);
        opponents = new Vector<CardHolder>(NUM_MAX_COMPUTER_PLAYERS);
        // Starts with zero opponents. runGame builds a fresh tally sized to the opponents at that
        // time.
        gt = new GameTally(opponents.size());
    }// GameSimulator()
    
    public void run()
    {
        // This flag is the only guard against starting a second run.
        if(!simulating)
            runGame();
    }// run()
    
    private void runGame()
    {
        // Set before the start event so listeners see the simulation as running.
        simulating = true;
        notifyOfChange(GameStateMessage.GAME_SIM_STARTED);
        abort = false;
        
        // determine whether there are any other players
        boolean includeOtherPlayers = opponents.size() > 0;
        
        // start a timer for how long the game simulation takes...
        gt = new GameTally(opponents.size());
        gt2 = new GameTally2(this);
        long startTime = System.currentTimeMillis();
        
        // abort is checked before each round, so progress ends at the number of rounds completed.
        for(progress = 0; (progress < gamesToRun) && !abort; progress++)
            simulateRound(includeOtherPlayers);
        
        // Milliseconds to seconds: 2500 ms gives 2.5.
        simTime = 0.001 * (System.currentTimeMillis() - startTime);
        simulating = false;
        notifyOfChange(GameStateMessage.GAME_SIM_STOPPED);
    }// runGame()
    
    /**
     * @param simOpponents A boolean to determine whether a round should
     * be simulated for the other players at the table.
     * (If there are no other players, this parameter is irrelevant,
     * and will be false).
     *
     */
    private void simulateRound(boolean simOpponents)
    {
        // deal player hand and given table hand the appropriate cards
        dealer.fillHandRandomly(player);
        // the table is filled up to lengthOfTableHand cards; enduring
        // cards it already holds beyond that are kept.
        dealer.fillHandRandomly(table, lengthOfTableHand);
        // Player, table and opponents are filled before the tally. Opponents get only what the
        // deck has left after the player and table.
        if(simOpponents)
        {
            for(int i=0;i<opponents.size();i++)
                dealer.fillHandRandomly(opponents.get(i));
            gt.tallyGame(player, table, opponents);
        }// if simOpponents
        else
            gt.tallyGame(player, table);
        gt2.tallyGame();
        // Only volatile cards return, so user-placed enduring cards carry over to every round. An
        // Error is thrown if the 52-card count does not hold.
        dealer.gatherVolatileCards();
    }// simulateRound()
    public void addComputerPlayer() throws SimInProgressException
    {
        if(simulating)
            throw new SimInProgressException();
        // Requests beyond 9 opponents are dropped without notice.
        if(opponents.size() >= NUM_MAX_COMPUTER_PLAYERS)
            // just ignore it.
            return;
        opponents.add(new CardHolder(NUM_PLAYER_CARDS));
        notifyOfChange(GameStateMessage.NUM_PLAYERS_CHANGED);
    }// addComputerPlayer()
    
    public void removeComputerPlayer(CardHolder ch)
    throws SimInProgressException
    {
        if(simulating)
            throw new SimInProgressException();
        opponents.remove(ch);
        // The removed opponent's cards, enduring ones included, go back to the deck.
        dealer.gatherAllFromPlayer(ch);
        notifyOfChange(GameStateMessage.NUM_PLAYERS_CHANGED);
    }// removeComputerPlayer(ch)
    
    public void setNumGames(int num)
    throws SimInProgressException
    {
        if(simulating)
            throw new SimInProgressException();
        // Zero or negative counts are rejected.
        if(num < 1)
            throw new IllegalArgumentException();
        gamesToRun = num;
    }// setNumGames()
    
    public int getNumGames()
    {
        return gamesToRun;
    }// getNumGames()
    
    public String getGameExtentName()
    {
        // we call it a terminated game if we specify we want only the flop to be
        // dealt, for example.
        int roundExtent = Math.max(lengthOfTableHand, table.getNumEnduringCards());
        // The extent is the larger of the requested length and the enduring table cards. Length 3
        // with 4 enduring cards gives 4, "Turn".
        return getNameForExtent(roundExtent);
    }// getGameExtentName()
    
    public int getNumPlayers()
    { return opponents.size()+1; }//getnumplayers()
    
    public String getNameForExtent(int xt)
    {
        switch(xt)
        {
            case 3:
                return "Flop";
            case 4:
                return "Turn";
            case 5:
                return "Showdown";
            default:
                return "Unknown";
        }
    }// getNameForExtent()
    
    public void setLengthOfTableHand(int l)
    throws SimInProgressException
    {
        if(simulating)
            throw new SimInProgressException();
        // Only 3, 4 or 5 (flop, turn, showdown) are accepted.
        if((l < 3) || (l > 5))
            throw new RuntimeException("Bad flop size: "+l);
        lengthOfTableHand = l;
    }// setLengthOfTableHand()
    
    void addListener(GameStateListener gsl)
    {
        if(listeners.indexOf(gsl) < 0)
        {
            listeners.add(gsl);
            // Also registered with the dealer, so the listener hears enduring-card moves as well
            // as simulator events.
            dealer.addListener(gsl);
        }
    }// addListener()
    
    void removeListener(GameStateListener gsl)
    {
        listeners.remove(gsl);
        dealer.removeListener(gsl);
    }// removeListener(GameStateListener gsl)
    
    void notifyOfChange(String message)
    {
        GameStateMessage gsm = new GameStateMessage(this, message);
        for(int i=0;i<listeners.size();i++)
            listeners.get(i).gameStateChanged(gsm);
    }// notifyOfChange()
    
    /**
     * Moves c to recipient in place of replaceMe. If recipient is null, c only goes back to the
     * deck. If c is null, replaceMe goes back and nothing is dealt.
     */
    public void replaceEnduringCard(CardHolder recipient, Card replaceMe, Card c)
    throws SimInProgressException, RecipientFullException
    {
        if(simulating)
            throw new SimInProgressException();
        CardHolder donor = dealer.ownerOf(c);
        // Returns early if c is already held by the recipient, or if both cards are null.
        if((donor == recipient) || ((replaceMe == null) && (c == null)))
            // it is already a card held by the recipient
            // or it's null
            // or the owner is changing nothing
            return;
        
        // otherwise, we are moving card c from donor to recipient,
        // in place of replaceMe.
        
        // take c back from its current holder if there...
        if(donor != null && c != null)
            dealer.gatherCard(c);
        // if the recipient is not the bit bucket,
        if(recipient != null)
            // add it to his hand
        {
            // return the replaced card to the deck first.
            dealer.gatherCard(replaceMe);
            // c and replaceMe are both gathered before dealing, so a recipient that was full has a
            // free slot for c.
            try
            {
                dealer.dealEnduringCard(c, recipient);
            }catch(Exception e)
            {
                Utils.warn(e);
                e.printStackTrace();
                // Any dealing failure is reported as this simulator's RecipientFullException.
                throw new RecipientFullException();
            }
        }
    }// replaceEnduringCard()
    
    public String discrepancyMessage(boolean fixedWidth)
    {
        // Empty unless the table's enduring cards go past the requested length, for example length
        // 3 with 5 enduring cards.
        if(lengthOfTableHand >= table.getNumEnduringCards())
            // only give the message about the discrepancy if there is one
            return "";
        String sep = fixedWidth ? Utils.sysLineSep : "\n";
        int wanted = lengthOfTableHand;
        int given = table.getNumEnduringCards();
        String msg = sep+sep+"NOTE:"+sep;
        msg += "It seems you requested to only deal out games to the "+
                getNameForExtent(wanted).toLowerCase()+", but you've"+sep+
                "specified table cards up to the "+
                getNameForExtent(given).toLowerCase()+". The statistics shown above"+sep+
                "represent what happens when games are simulated as far as the"+sep+
                getNameForExtent(given).toLowerCase()+
                ". To simulate games to the "+getNameForExtent(wanted).toLowerCase()+
                ", remove all but the "+getNumberName(wanted)+sep+
                "cards you want from the table. For more info, see the documentation.";
        if(fixedWidth)
            msg += sep;
        return msg;
    }// discrepancyMessage()
    public String getNumberName(int n)
    {
        switch(n)
        {
            case 3:
                return "three";
            case 4:
                return "four";
            case 5:
                return "five";
            default: return String.valueOf(n);
        }
    }// getNumberName()
    /**
     * Inner classes, so they are created from a GameSimulator instance.
     */
    public class SimInProgressException extends Exception
    {
        SimInProgressException()
        {
            super("Can't make changes to game while simulation is in progress!");
        }// SimInProgressException()
    }// SimInProgressException class
    
    public class RecipientFullException extends Exception
    {
        RecipientFullException()
        {
            super("Can't deal card, recipient full!");
        }// RecipientFullException()
    }// RecipientFullException class
    
    public String toString()
    {
        String s = "GameSimulator\n";
        s += "Player: \t"+player+"\n";
        s += "Table: \t\t"+table+"\n";
        s += "Opponents: \t"+opponents+"\n";
        s += "Games: \t"+gamesToRun+"\n";
        return s;
    }// toString()
}// GameSimulator class
