package mellatro;

/**
 * Message describing a change in the state of a game simulation.
 */
public class GameStateMessage
{
	static String	NUM_PLAYERS_CHANGED	= "Players have been added/removed from the simulation.";
	
	static String	ENDURING_CARDS_MOVED	= "Enduring cards have been moved.";
	
	static String	GAME_SIM_STARTED	= "Game simulated started.";
	
	static String	GAME_SIM_STOPPED	= "Game simulation stopped.";
	
	/**
	 * Holds the text given to the constructor; nothing checks it against the constants above.
	 */
	String			message;
	
	/**
	 * The simulator whose state changed.
	 */
	GameSimulator	source;
	
	/**
	 * Constructs the message with an appropriate message type.
	 * 
	 * @param src
	 * @param message
	 */
	public GameStateMessage(GameSimulator src, String message)
	{
		super();
		this.message = message;
		this.source = src;
	}
}
