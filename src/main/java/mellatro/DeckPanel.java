package mellatro;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.SystemColor;
import java.util.HashMap;

import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * Shows a 13-column by 4-row grid, rank by suit. Cards still in the dealer's deck appear face up,
 * and dealt cards are replaced by face-down placeholders in the same cell.
 */
public class DeckPanel extends javax.swing.JPanel
implements GraphicalCardHolder, GameStateListener
{
    static Border unselectedBorder = new javax.swing.border.EmptyBorder(1,1,1,1);
    static Border selectedBorder = new javax.swing.border.LineBorder(Color.BLACK,1);
    static Color backDropColor = SystemColor.control;
    private Dealer d; //dealer keeps track of which cards are already dealt out.
    /**
     * Indexed by indexOfCard. True means the face-up card is currently shown.
     */
    private boolean[] presentCards = new boolean[52]; // { all false } each entry
    // stores whether it has been created/added to the panel already.
    private boolean isSelected = false;
    /**
     * Holds one placeholder per dealt card, so it can be taken out when that card returns to the
     * deck.
     */
    private HashMap<Card, DraggableCard> overturnedCards = new HashMap<Card, DraggableCard>();
    private JPanel cardsPanel; // the panel that holds the cards.
    
    
    /** Creates a new instance of DeckPanel */
    public DeckPanel(Dealer d)
    {
        this.d = d;
        initComponents();
        myInit();
    }
    
    
    private void myInit()
    {
        new CardHolderDropTarget(this); // become the handler for drop events
        d.addListener(this); // when deck changes, panel updates itself.
        for(int i=0;i<52;i++)
            //for every card, set not present
            //so everything gets updated into the panel when we call update()
            presentCards[i] = false;
        update();
    }// myInit();
    private GridBagConstraints constraintsForCard(Card c)
    {
        // The column is rank-2 (0..12) and the row is suit-1 (0..3). The queen of hearts (12, 3)
        // sits at column 10, row 2.
        return new java.awt.GridBagConstraints(c.rank-Card.LOWEST_CARD, (c.suit-Card.SUIT_C), 1,1,
                1.0, 1.0, java.awt.GridBagConstraints.CENTER,
                java.awt.GridBagConstraints.NONE,
                new Insets(2,2,2,2), 0,0);
    }// constraintsForCard()
    
    /**
     * indexOfCard()
     *
     * <p>This function takes a card and returns its index in
     * Dealer.fullDeck.
     *
     * <p>These cards are arrayed in an order starting in the upper left
     * hand corner and running to the bottom right, and this also represents
     * card index order. That is,
     * <code>
     * The indexes in Dealer.fullDeck are:
     * [   0,   1,   2,   3,   4,   5,   6,   7,   8,   9,  10,  11,  12  ]
     * [  13,  14,  15,  16,  17,  18,  19,  20,  21,  22,  23,  24,  25  ]
     * [  26,  27,  28,  29,  30,  31,  32,  33,  34,  35,  36,  37,  38  ]
     * [  39,  40,  41,  42,  43,  44,  45,  46,  47,  48,  49,  50,  51  ]
     * </code>
     *
     * <p>and this function returns just this index, without looking
     * it up against fullDeck O(1).<br>
     * <p>The function assumes fullDeck is in standard order.
     *
     *
     * @param c the card to index.
     *
     *
     */
    public int indexOfCard(Card c)
    {
        // Queen of hearts: 10 + 13*2 = 36. This matches the order populateDeck builds.
        int x = c.rank - Card.LOWEST_CARD;
        int y = c.suit - Card.SUIT_C;
        return x + (13 * y);
    }// indexOfCard()
    
    
    
    /**
     * update()
     *
     * <p>This function updates the panel to the latest about
     * which cards have been dealt out and which haven't.<br>
     * <p>It assumes the cards to be in standard order as they are in
     * fullDeck.
     */
    public void update()
    {
        // for each card in standard order
        for(int i=0; i<52; i++)
        {
            // Only cards whose deck membership differs from presentCards are touched. Unchanged
            // cells are left alone.
            Card c = d.fullDeck.get(i);
            // if the deck has the card
            // but the panel doesn't show it,
            if(d.hasCard(c) && (!presentCards[indexOfCard(c)]))
            {
                // remove the overturned card from the container.
                try
                {cardsPanel.remove(overturnedCards.remove(c));}
                catch(Exception e){/* just do nothing -- nothing to remove */}
                // get the card's DraggableCard
                DraggableCard cardToAdd = DraggableCard.getDraggableCard(c);
                // Each real card's DraggableCard is a single shared instance. Adding it here also
                // removes it from whatever container held it before.
                cardToAdd.setParentCardHolder(this);
                cardsPanel.add(cardToAdd, constraintsForCard(c));
                presentCards[indexOfCard(c)] = true;
            }
            // else if the card has been dealt out
            // and its cell holds no placeholder yet
            else
                if(!d.hasCard(c) && !overturnedCards.containsKey(c))
            {
                // remove the draggableCard from the container
                try{cardsPanel.remove(DraggableCard.getDraggableCard(c));  }
                catch(Exception e)
                { /* cardsPanel may not have had the card */ }
                // create an overturned card for that index
                DraggableCard overturnedCardToAdd =
                        DraggableCard.getDraggableCard(null);
                // The constraints place the placeholder in the card's cell. The index argument
                // only sets its position among cardsPanel's children.
                overturnedCardToAdd.setParentCardHolder(this);
                // add at the index in the container.
                cardsPanel.add(overturnedCardToAdd, constraintsForCard(c),
                        indexOfCard(c));
                // enter the dc into the overturnedCards hashmap.
                overturnedCards.put(c, overturnedCardToAdd);
                presentCards[indexOfCard(c)] = false;
            }
        }
        // Children were added or removed, so layout must be redone before the change shows.
        revalidate();
        repaint();
    }// update()
    
    public boolean isSelected()
    { return isSelected; }
    
    public void setSelected(boolean selected)
    {
        // The look changes only on a transition, so repeated calls with the same value do nothing.
        if((isSelected == false) && selected == true)
        {
            setBackground(SystemColor.textHighlight);
            setBorder(selectedBorder);
        }
        else if((isSelected == true) && (selected == false))
        {
            setBackground(backDropColor);
            setBorder(unselectedBorder);
        }
        isSelected = selected;
    }
    /**
     * The deck is not a CardHolder. Cards dragged from this panel carry a null holder in their
     * transfer data.
     */
    public CardHolder getCardHolder(){ return null; }
    public Component getAssociatedComponent(){ return this; }
    
    public void gameStateChanged(GameStateMessage gsm)
    {
        // Volatile deals during a simulation fire no event, so the panel only redraws for enduring
        // moves.
        if(gsm.message.equals(GameStateMessage.ENDURING_CARDS_MOVED))
            update();
    }
    
    //<editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents()
    {
        cardsPanel = new javax.swing.JPanel();
        
        setLayout(new java.awt.GridBagLayout());
        
        cardsPanel.setLayout(new java.awt.GridBagLayout());
        
        // Kept transparent so the outer panel's selection background shows around the cards.
        cardsPanel.setOpaque(false);
        java.awt.GridBagConstraints gridBagConstraints1;
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 2, 2);
        add(cardsPanel, gridBagConstraints1);
        
    }
    //</editor-fold>//GEN-END:initComponents
    
}
