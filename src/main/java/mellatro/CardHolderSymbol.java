/*
 * Shows a CardHolder's cards as one row of DraggableCard components, padded with empty slots up to
 * the holder's capacity when drawUnfilledCards is set. The constructor registers the panel as the
 * holder's listener, so each enduring-card change calls update(), which rebuilds every child
 * component. A CardHolderDropTarget bound to this panel calls getCardHolder, isSelected and
 * setSelected while a card is dragged over it. getPreferredSize derives the panel size from the
 * slot count, margins and selection state.
 */
package mellatro;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

public class CardHolderSymbol extends JPanel implements GraphicalCardHolder,
		CardHolderEventListener {
	// ! DEFAULT_MARGIN IS HARDCODED
	static int DEFAULT_MARGIN = 3, DEFAULT_SPACING = 5;
	CardHolder ch;
	private int margin = DEFAULT_MARGIN, 
		spacing = DEFAULT_SPACING;
	private boolean selected = false,
		drawUnfilledCards = true;
	private Border selectedBorder, unselectedBorder;
	private JLabel labelIcon = null;
	Color bgColor = SystemColor.control, 
		selectedColor = SystemColor.textHighlight;

	public CardHolderSymbol(CardHolder ch, int margin, int spacing, boolean drawUnfilledCards, Icon labelIcon) {
		this.ch = ch;
		this.margin = margin;
		this.spacing = spacing;
		this.drawUnfilledCards = drawUnfilledCards;
		if (labelIcon != null) {
			this.labelIcon = new JLabel (labelIcon);
		}
		// The selected border wraps the empty margin border in a 1-pixel line, so selection adds
		// one pixel per side; this matches the extra 2 in getPreferredSize.
		unselectedBorder = new EmptyBorder(margin, margin, margin, margin
				);
		selectedBorder = new CompoundBorder(new LineBorder(Color.BLACK, 1),
				unselectedBorder);
		ch.addEventListener(this);
		new CardHolderDropTarget(this);
		// Layout and border are set before update() adds the children.
		initComponents();
		update();
	}
	
	public CardHolderSymbol(CardHolder ch, int margin, int spacing, boolean drawUnfilledCards) {
		this (ch, margin, spacing, drawUnfilledCards, null);
	}
	
	public CardHolderSymbol(CardHolder ch, int margin, int spacing) {
		this (ch, margin, spacing, true, null);
	}
	
	/**
	 * Updates the JPanel's layout to the data structure it represents.
	 * The registered listener of ch is the way to update a
	 * <tt>JPanel</tt> whenever its <tt>CardHolder</tt>'s
	 * cards change.
	 */
	public void update () {
		int i, limit;
		// This is JPanel's removeAll, clearing child components, not the CardHolder's cards.
		removeAll ();
		if (labelIcon != null) {
			add (labelIcon);
		}
		i = 0;
		for ( ; i < ch.cardsHeld(); i ++) {
			// Reads the holder's package-private cards vector directly, in held order.
			DraggableCard thisCard = DraggableCard.getDraggableCard(ch.cards.get(i));
			thisCard.setParentCardHolder(this);
			add (thisCard);
		}
		// fill in the rest of the container
		limit = ch.maxCards;
		// With maxCards 5 and 2 cards held, i starts at 2 and 3 empty slots are added.
		for (; i < limit && drawUnfilledCards; i ++) {
			DraggableCard thisCard = DraggableCard.getDraggableCard(null);
			thisCard.setParentCardHolder(this);
			add (thisCard);
		}
		revalidate();	// ! I think this is needed for the label icon
		repaint ();
	}
	
	@Override
	public Dimension getPreferredSize() {
		// With no icon, margin 3, spacing 5, 5 slots and not selected, the width is
		// 5*(CARD_WIDTH+7)+6-2.
		int iconSpace = (labelIcon == null) ? -2 : labelIcon.getPreferredSize().width; 
		if (drawUnfilledCards) {
			return new Dimension(ch.maxCards
					* (DraggableCard.CARD_WIDTH + spacing + 2) + 2 * margin + iconSpace + ((selected) ? 2 : 0),
					DraggableCard.CARD_HEIGHT + 2 * margin + 2 + ((selected) ? 2 : 0));
		}
		else {
			return new Dimension(ch.cardsHeld ()
					* (DraggableCard.CARD_WIDTH + spacing + 2) + 2 * margin + iconSpace + ((selected) ? 2 : 0),
					DraggableCard.CARD_HEIGHT + 2 * margin + 2 + ((selected) ? 2 : 0));
		}
	}

	@Override
	public void cardHolderChanged(ActionEvent e) {
		// this (the listener is the CardHolderSymbol)
		update();
	}
	
	public CardHolder getCardHolder() {
		return ch;
	}
	
	/**
	 * Selects/deselects this CardHolderSymbol by swapping the border and
	 * the background colour of the panel.
	 */
	public void setSelected(boolean selected) {
		this.selected = selected;
		if (selected) {
			setBorder(selectedBorder);
			setBackground(selectedColor);
		} else {
			setBorder(unselectedBorder);
			setBackground(bgColor);
		}
	}

	public boolean isSelected () {
		return selected;
	}
	
	public Component getAssociatedComponent() {
		return this;
	}

	private void initComponents()
	{
		// With one row fixed, GridLayout adds columns as needed, so the icon label still fits
		// beside maxCards cards.
		setLayout(
				new GridLayout(1, ch.maxCards, spacing, spacing));
		setBorder(unselectedBorder);
	}
}
