package mellatro;

import java.awt.Component;

/**
 * Defines the minimum interface for anything that "contains cards" to communicate with the GUI. <b>Do not implement this unless GameSimulator is taking
 * complete authority over the highlighting of what's selected and unselected</b>.
 * 
 */
public interface GraphicalCardHolder
{
	/**
	 * Returns the underlying holder of cards.
	 * 
	 * @return
	 */
	public CardHolder getCardHolder();
	
	/**
	 * Sets whether this card holder is selected.
	 * 
	 * @param select
	 *            if the deck is selected
	 */
	public void setSelected(boolean select);
	
	/**
	 * Returns the Component associated with this card holder.
	 * 
	 * @return
	 */
	public Component getAssociatedComponent();
	
	/**
	 * Tells whether the card holder is selected.
	 * 
	 * @return
	 */
	public boolean isSelected();
}
