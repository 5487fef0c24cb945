/*
 * Shows one playing card as a small Swing panel with its suit icon and rank, and lets the user
 * drag it. A static map built from Dealer.fullDeck keeps one shared panel per real card, and
 * getDraggableCard returns that shared panel. A null card instead gets a fresh placeholder that
 * keeps the card-back art. Dragging a real card starts a move drag whose payload is a
 * CardTransferData holding the card and the parent holder's CardHolder, so setParentCardHolder
 * must be called before any drag. Suit icons load on first use into static fields that every card
 * shares.
 */
package mellatro;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetEvent;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.ImageIcon;

public class DraggableCard extends javax.swing.JPanel
    implements DragSourceListener,DragGestureListener
{
    /**
     * Set from the static cardsMade counter, so the 52 map cards get ids 1 to 52 and later
     * placeholders get 53, 54 and so on; equals uses it to tell placeholders apart.
     */
    int cardID;
    Card c; //this panel represents a card.
    GraphicalCardHolder parent;
    DropTarget dt;
    // default size constants
    static int CARD_WIDTH = 29;
    static int CARD_HEIGHT = 40;
    static int cardsMade = 0;
    
    /**
     * The one drag source shared by every card; each constructor sets it again to the default drag
     * source.
     */
    static DragSource ds;
    
    static ImageIcon cardBack;
    static ImageIcon club;
    static ImageIcon diamond;
    static ImageIcon heart;
    static ImageIcon spade;
    /**
     * Declared after the other statics because building the map runs the constructor 52 times. If
     * it came before cardsMade, the "= 0" initializer would run afterwards and reset the count the
     * map cards had already raised to 52.
     */
    private static HashMap<Card, DraggableCard> draggableCardMap =
            populateDraggableCardMap();
    
    /** Creates a new instance of DraggableCard */
    public DraggableCard(Card c)
    {
        initComponents();
        ds = DragSource.getDefaultDragSource();
        this.c = c;
        cardID = ++cardsMade;
        // register this card as a drag source. Placeholders are never dragged and are made
        // fresh on each request, so they stay off the shared source's listener list.
        if(c != null)
            ds.addDragSourceListener(this);
        // Placeholders get a gesture recognizer too, but dragGestureRecognized returns early for
        // them, so they never start a drag.
        ds.createDefaultDragGestureRecognizer(this,
                DnDConstants.ACTION_MOVE, this);
        // if c is a null card, don't
        // try to set the jlabel art...
        if(c == null)
            return;
        // otherwise, it's a regular card.
        switch(c.suit)
        {
            // Clubs and spades get black text, while diamonds and hearts below get the reddish
            // brown (128,43,0).
            case Card.SUIT_C:
            {
                jLabel1.setIcon(getImageIcon("club"));
                jLabel1.setForeground(Color.black);
                break;
            }
            case Card.SUIT_D:
            {
                jLabel1.setIcon(getImageIcon("diamond"));
                jLabel1.setForeground(new Color(128,43,0));
                break;
            }
            case Card.SUIT_H:
            {
                jLabel1.setIcon(getImageIcon("heart"));
                jLabel1.setForeground(new Color(128,43,0));
                break;
            }
            case Card.SUIT_S:
            {
                jLabel1.setIcon(getImageIcon("spade"));
                jLabel1.setForeground(Color.black);
                break;
            }
            // Any suit outside the four constants stops construction with an Error, which also
            // aborts the class's static map build when it happens there.
            default:
                throw new Error
                    ("Tried to construct DraggableCard with invalid suit: "+c);
        }// switch()
        // The rank string sits above the suit icon, because initComponents puts label text at the
        // top and in the centre.
        jLabel1.setText(c.rank());
    }// DraggableCard()
    
    /**
     * Relies on Dealer.fullDeck already holding the 52 cards; populateDeck fills it while Dealer's
     * own static fields are set up.
     */
    static HashMap<Card, DraggableCard> populateDraggableCardMap()
    {
        Vector<Card> fullDeck = Dealer.fullDeck;
        HashMap<Card, DraggableCard> map = new HashMap<Card, DraggableCard>(52);
        for(int i=0; i<52; i++)
            map.put(fullDeck.get(i), new DraggableCard(fullDeck.get(i)));
        return map;
    }// populateDraggableCardMap()
    
    /**
     * Real cards map to one shared panel, so adding that panel to a new container takes it out of
     * its old one. A card not in the map gives null.
     */
    static DraggableCard getDraggableCard(Card c)
    {
        // if it's the null card, make a new one...
        if(c==null)
            return new DraggableCard(null);
        return draggableCardMap.get(c);
    }// getDraggableCard()
    public Dimension getPreferredSize()
    {
        // 29+2 by 40+2 gives 31 by 42, the same fixed size initComponents sets.
        return new Dimension(CARD_WIDTH+2, CARD_HEIGHT+2);
    }// getPreferredSize()
    
    /**
     * Each icon is read from the classpath once and then reused from its static field. Names other
     * than the five handled return null.
     */
    ImageIcon getImageIcon(String name)
    {
        if(name.equals("cardBack"))
        {
            if(cardBack == null)
                cardBack = new ImageIcon
                    (getClass().getResource("/mellatro/gfx/card_back.gif"));
            return cardBack;
        }
        else if(name.equals("club"))
        {
            if(club == null)
                club = new ImageIcon
                    (getClass().getResource("/mellatro/gfx/club_trans.gif"));
            return club;
        }
        else if(name.equals("diamond"))
        {
            if(diamond == null)
                diamond = new ImageIcon
                    (getClass().getResource("/mellatro/gfx/diam_trans.gif"));
            return diamond;
        }
        else if(name.equals("heart"))
        {
            if(heart == null)
                heart = new ImageIcon
                    (getClass().getResource("/mellatro/gfx/heart_trans.gif"));
            return heart;
        }
        else if(name.equals("spade"))
        {
            if(spade == null)
                spade = new ImageIcon
                    (getClass().getResource("/mellatro/gfx/spade_trans.gif"));
            return spade;
        }
        return null;
    }// getImageIcon(name)
    
    public void setParentCardHolder(GraphicalCardHolder holder)
    {
        parent = holder;
    }// setParentCardHolder()
    
    
    //DragSourceListener methods
    public void dragDropEnd(DragSourceDropEvent dsde){}
    public void dragEnter(DragSourceDragEvent dsde){}
    public void dragExit(DragSourceEvent dse){}
    public void dragOver(DragSourceDragEvent dsde){}
    public void dropActionChanged(DragSourceDragEvent dsde){}
    
    //DragGestureListener method
    public void dragGestureRecognized(DragGestureEvent dge)
    {
        // don't drag null cards.
        if(c == null)
            return;
        // The drag image is an offscreen image the size of this panel, fixed to the cursor at
        // offset (0,0). This card also receives the drag source events.
        ds.startDrag(dge, DragSource.DefaultMoveNoDrop, createImage(
                getWidth(), getHeight()), new Point(0,0),
                new CardTransferData(c, parent.getCardHolder()), this);
    }// dragGestureRecognized()
    
    /**
     * True only when the drop target's component is this very panel, not a child or a parent.
     */
    boolean isOverMe(DropTargetEvent dte)
    {
        Component dropTargetComponent =
            dte.getDropTargetContext().getComponent();
        return (dropTargetComponent == this);
    }// isOverMe(DropTargetEvent dte)
    
    boolean isOverMe(DragSourceEvent dse)
    {
        Component dragSourceComponent =
            dse.getDragSourceContext().getComponent();
        return (dragSourceComponent == this);
    }// isOverMe(DragSourceEvent dse)
    
    public String toString()
    {
        return ("DraggableCard "+ (c == null ? "null card" : c.toString()));
    }// toString()
    
    public boolean isNullCard()
    {
        return (c==null);
    }// isNullCard()
    
    /**
     * Two real cards are equal when their Card objects are equal, so the shared panel for a card
     * matches any panel for that card. Two placeholders are equal only when they have the same
     * cardID, so ids 53 and 54 differ. A placeholder never equals a real card.
     */
    public boolean equals(Object o)
    {
        if(!(o instanceof DraggableCard))
            return false;
        else
        {
            DraggableCard dc = (DraggableCard)o;
            if(dc.c == null)
            {
                if(this.c == null)
                    return (dc.cardID == this.cardID);
                // else, this is a real card.
                return false;
            }// if dc.c is null...
            else
                return dc.c.equals(this.c);
        }// else, dc isn't null...
    }// equals()
    
    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    //<editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents()
    {
        jLabel1 = new javax.swing.JLabel();
        
        setLayout(new java.awt.GridBagLayout());
        
        setBackground(new java.awt.Color(255, 255, 255));
        setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0)));
        setMaximumSize(new java.awt.Dimension(31, 42));
        setMinimumSize(new java.awt.Dimension(31, 42));
        setPreferredSize(new java.awt.Dimension(31, 42));
        setRequestFocusEnabled(false);
        jLabel1.setFont(new java.awt.Font("Monospaced", java.awt.Font.BOLD, 14));
        // The card back is set here by default. Placeholders return before the suit switch, so
        // they keep it.
        jLabel1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/mellatro/gfx/card_back.gif")));
        jLabel1.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jLabel1.setIconTextGap(1);
        jLabel1.setVerticalTextPosition(javax.swing.SwingConstants.TOP);
        add(jLabel1, new java.awt.GridBagConstraints());
        
    }//GEN-END:initComponents
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel jLabel1;
    // End of variables declaration//GEN-END:variables
    
}
