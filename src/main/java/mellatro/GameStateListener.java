package mellatro;

// The GameStateListener's job is to receive
// messages about changes to the game state.
public interface GameStateListener {
    /**
     * When the game state changes, all listeners get notified through this method.
     * The game state represents the state of the game you are simulating...
     * the players, the cards
     */
    void gameStateChanged(GameStateMessage gsm);
    
}// GameStateListener interface
