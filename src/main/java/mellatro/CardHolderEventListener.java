package mellatro;

import java.awt.event.ActionEvent;

/**
 * Objects implementing this interface are given action listener-y-like
 * access to an event notification service from CardHolder containers.
 */
public interface CardHolderEventListener {
	/**
	 * Used to notify listeners of cards changing in a container card holder.
	 * @param e contains the card holder which has the notified event,
	 *  and a message to be used a discretion ("enduring cards change")
	 */
	public void cardHolderChanged(ActionEvent e);
}
