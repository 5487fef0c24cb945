package mellatro;

import java.awt.Color;
import java.awt.Component;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.io.Serializable;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * A panel showing one player's icon above two card slots. It listens to its CardHolder and
 * rebuilds the cards whenever the holder reports a change.
 */
public class PlayerComponent extends javax.swing.JPanel
	implements CardHolderEventListener, Serializable, GraphicalCardHolder
{
    static String COMPUTER_ICON_PATH = "/mellatro/" + PlayerPanel.BASE_OPPONENT_ICON_PATH + "1_sm.jpg";
    static String USER_HAPPY_ICON = "/mellatro/gfx/user-winning-small.jpg";
    static String USER_LOSING_ICON = "/mellatro/gfx/user-losing-small.jpg";
    static String OPPONENT_DISPLAY_NAME = "Opponent";
    static Color highlightColor = SystemColor.textHighlight;

    CardHolder player;
    Vector<DraggableCard> playersCards = new Vector<DraggableCard>(2);
    CardHolderDropTarget chdt;

    boolean isUser;
    boolean happyPlayer;

    /** This determines whether this component is drawn selected.
     * This only indicates the way the component is drawn, not whether it is selected.
     */
    boolean drawnSelected;

    /** Create a new PlayerComponent, containing the given "player" and
     * "user" status.
     *
     * @param player the player to represent in the panel
     * @param isUser - true if the player is the user
     * @throws Exception - thrown if the given CardHolder does not hold exactly two cards
     */
    public PlayerComponent(CardHolder player, boolean isUser) throws Exception
    {
        initComponents();
	// Only two-card holders are accepted, because the layout has exactly two card slots, leftPanel
	// and rightPanel.
	if(player.maxCards != 2)
	    throw new Exception("Tried to add a player with more/less than two cards.");

	this.player = player;
        // From here on, every change to the holder calls update(). PlayerPanel.removePlayer
        // detaches this listener again when an opponent leaves.
        player.addEventListener(this);

	this.isUser = isUser;

        // The user starts on the winning icon, so the first toggleIcon() call switches to the
        // losing one.
        happyPlayer = true;

        chdt = new CardHolderDropTarget(this);

	// Opponents get the first opponent icon and label here. PlayerPanel.addPlayer then replaces
	// the icon with one drawn from its pool.
	if(!isUser) {
	    iconLabel.setIcon(new ImageIcon(getClass().getResource(COMPUTER_ICON_PATH)));
            iconLabel.setText(OPPONENT_DISPLAY_NAME);
        }

        // Draws the holder's current cards at once, without waiting for a change event.
        update();
    }

    private void initComponents()//GEN-BEGIN:initComponents
    {        insidePanel = new JPanel();
            iconLabel = new javax.swing.JLabel();
            leftPanel = new javax.swing.JPanel();
            rightPanel = new javax.swing.JPanel();
            
            setBackground(new java.awt.Color(255, 255, 255));
            setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0)));
            setMaximumSize(new java.awt.Dimension(89, 175));
            insidePanel.setLayout(new java.awt.GridBagLayout());
            
            insidePanel.setBackground(new java.awt.Color(255, 255, 255));
            insidePanel.setOpaque(false);
            iconLabel.setBackground(new java.awt.Color(0, 0, 0));
            iconLabel.setForeground(new java.awt.Color(255, 255, 255));
            iconLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
            iconLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/mellatro/gfx/user-winning-small.jpg"))); // NOI18N
            iconLabel.setText("User");
            iconLabel.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0)));
            iconLabel.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
            iconLabel.setOpaque(true);
            iconLabel.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
            java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
            gridBagConstraints.gridwidth = 2;
            insidePanel.add(iconLabel, gridBagConstraints);
            
            leftPanel.setBackground(new java.awt.Color(255, 255, 255));
            leftPanel.setMinimumSize(new java.awt.Dimension(37, 47));
            leftPanel.setOpaque(false);
            leftPanel.setPreferredSize(new java.awt.Dimension(37, 47));
            gridBagConstraints = new java.awt.GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 1;
            gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
            insidePanel.add(leftPanel, gridBagConstraints);
            
            rightPanel.setBackground(new java.awt.Color(255, 255, 255));
            rightPanel.setMinimumSize(new java.awt.Dimension(37, 47));
            rightPanel.setOpaque(false);
            rightPanel.setPreferredSize(new java.awt.Dimension(37, 47));
            gridBagConstraints = new java.awt.GridBagConstraints();
            gridBagConstraints.gridx = 1;
            gridBagConstraints.gridy = 1;
            gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
            insidePanel.add(rightPanel, gridBagConstraints);
            
            add(insidePanel);
    }//GEN-END:initComponents
    
    public void cardHolderChanged(ActionEvent e)
    { 
	update();
    }
        
    /** Rebuild the drawn cards from the player's first two cards.
     *
     * Both card panels and playersCards are cleared, then a DraggableCard
     * is added for each of the player's two cards (a null card is drawn
     * as a blank card).
     */
    public void update()
    {
	// Both panels and playersCards are cleared together so they stay in step. The next addCard
	// then always finds the left slot free for card 0 and the right slot for card 1.
	leftPanel.removeAll();
	rightPanel.removeAll();
	playersCards.clear();

	try {
	    addCard(player.peekCard(0));
	    addCard(player.peekCard(1));
	}
	catch(Exception e) {
	    // A failure while adding cards is only printed. The panels are still revalidated and
	    // repainted with whatever was added before it.
	    System.err.println(e);
	    e.printStackTrace();
	}

	revalidate();
	repaint();
    }


    /** Revalidate the DraggableCards which show null (blank) cards
     * and make them visible again.
     */
    void revalidateCards()
    {
        // Only blank cards are revalidated and shown again; cards holding a real Card are left
        // untouched.
        for(int i = 0; i < playersCards.size(); i++)
            if(playersCards.get(i).isNullCard()) {
                playersCards.get(i).revalidate();
                playersCards.get(i).setVisible(true);
            }
    }

    /** Add the given card to the left-most free
     * spot on this PlayerComponent.
     *
     * Precondition:  this PlayerComponent is not already "full".
     * Postcondition: if this component was not previously full, a new
     * DraggableCard was added to this component, containing the
     * specified card.  Also, playersCards has the new DraggableCard added
     * to the end of its list.
     *
     * @param c The Card to add.  This may be null, in which case the card
     * will be drawn as a blank card.
     *
     * @throws Exception                thrown if this PlayerComponent is already full
     */
    private void addCard(Card c)
        throws Exception
    {
	if(full())
	    throw new Exception("ERROR: Tried to add more than two cards to a PlayerComponent!");

        DraggableCard dc = DraggableCard.getDraggableCard(c);

	// The card is appended before it is placed, so playersCards order matches left slot, then
	// right slot.
	playersCards.add(dc);

	// The left slot is filled first, so peekCard(0) always appears on the left.
	if(leftPanel.getComponentCount() == 0)
	    leftPanel.add(dc);
	else if(rightPanel.getComponentCount() == 0) {
	    rightPanel.add(dc);
        }
        else
            throw new Error("ERROR: Extra Card(s) in panel; could not add new " +
                    "DraggableCard to PlayerComponent.");

        dc.setParentCardHolder(this);
        dc.validate();
    }

    /** Return true if this PlayerComponent is storing
     * more than 2 Cards.
     */
    boolean full()
    {
	// Counts the entries in playersCards, not the components in the two panels.
	return playersCards.size() > 2;
    }

    /** Return true if this PlayerComponent represents the user
     */
    boolean isUser()
    {
	return isUser;
    }

    void toggleIcon()
    {
	// Only the user's icon toggles. Each call flips between the winning and losing pictures, and
	// happyPlayer records which one is showing.
	if(!isUser)
	    return;
		
	if(happyPlayer)
	    iconLabel.setIcon(new ImageIcon(getClass().getResource(USER_LOSING_ICON)));
	else
	    iconLabel.setIcon(new ImageIcon(getClass().getResource(USER_HAPPY_ICON)));
	    
	happyPlayer = !happyPlayer;
    }

    public void setIcon(Icon icn)
    {
	iconLabel.setIcon(icn);
    }
    
    public Icon getIcon()
    {
	return iconLabel.getIcon();
    }
    
    public void setLabel(String name)
    {
	iconLabel.setText(name);
    }

    /** Draw this component as selected (highlighted) or not selected.
     */
    public void setSelected(boolean selected)
    {
        // Only the background changes here. PlayerPanel keeps its own record of which component is
        // selected.
        if(selected)
            setBackground(highlightColor);
        else
            setBackground(Color.WHITE);

        drawnSelected = selected;
    }

    /** Return true if this component is drawn selected.
     * @see setSelected
     */
    public boolean isSelected()
    {
	return drawnSelected;
    }

    @Override
    public CardHolder getCardHolder()
    {
        return player;
    }

    @Override
    public Component getAssociatedComponent()
    {
        return this;
    }

    /** Print the info on this object.
     * This is useful for debugging.
     */
    void printDebugInfo()
    {
	Utils.warn("PLAYERCOMPONENT INFO:");
	Utils.warn("PlayerComponent: " + player);

	Utils.warn("left panel:" + leftPanel.getComponentCount() );
	Utils.warn("right panel:" + rightPanel.getComponentCount() );

	Utils.warn("playersCards:" + playersCards);
    }
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel iconLabel;
    private javax.swing.JPanel insidePanel;
    private javax.swing.JPanel leftPanel;
    private javax.swing.JPanel rightPanel;
    // End of variables declaration//GEN-END:variables
    
}
