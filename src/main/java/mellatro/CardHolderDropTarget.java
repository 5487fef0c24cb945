package mellatro;

import java.awt.Component;
import java.awt.Point;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;

/**
 * Each instance listens both as a drop target on its own component and on the shared default
 * DragSource. The drag-source callbacks fire for every drag, so each one must test isOverThis
 * itself.
 */
public class CardHolderDropTarget implements DropTargetListener,
		DragSourceListener {
	CardHolder ch;
	GraphicalCardHolder graphicalHolder;
	DropTarget dt;

	/** This should be able to work for any derivative component of JComponent */
	public CardHolderDropTarget(GraphicalCardHolder graphicalHolder) {
		this.graphicalHolder = graphicalHolder;
		dt = new DropTarget(graphicalHolder.getAssociatedComponent(), DnDConstants.ACTION_MOVE,
				this);
		// Because the shared default DragSource is used, this object gets drag events from every
		// drag in the application.
		DragSource.getDefaultDragSource().addDragSourceListener(this);
	}

	/**
	 * These drop-target callbacks are empty; highlighting and the cursor are driven from the
	 * drag-source side.
	 */
	@Override
	public void dragEnter(DropTargetDragEvent dtde) {
	}
	public void dragEnter(DragSourceDragEvent dsde) {
		CardTransferData data = Utils.getCardTfData(
				dsde.getDragSourceContext().getTransferable());
		// Holders are compared by reference, so dragging over the card's own holder neither
		// highlights it nor offers a drop.
		if (data == null || !isOverThis(dsde) || data.originalHolder == graphicalHolder.getCardHolder())
			return;
		/* if this point is reached, it is safe to declare this is OK for a drop as a positive, but
		 * the value of this is questionable.
		 */
		graphicalHolder.setSelected(true);
		dsde.getDragSourceContext().setCursor(DragSource.DefaultMoveDrop);
	}

	@Override
	public void dragExit(DropTargetEvent dte) {
	}
	public void dragExit(DragSourceEvent dse) {
		// I assume this method runs correctly for this.  otherwise, I'd have to
		// track other elements firing and see if the source was said, and if the
		// current DropTarget is also the source.
		if (graphicalHolder.isSelected()) {
			graphicalHolder.setSelected(false);
		}
		dse.getDragSourceContext().setCursor(DragSource.DefaultMoveNoDrop);
	}

	@Override
	public void dragOver(DropTargetDragEvent dtde) {
	}
	/**
	 * State changes only on transitions, so setSelected and setCursor are not repeated on every
	 * mouse move. The last branch shows the no-drop cursor over a holder that cannot accept the
	 * card.
	 */
	public void dragOver(DragSourceDragEvent dsde) {
		// the methods to do in this method are identical to the ones in drag enter
		if (shouldDrawSelected ( dsde )) {
			if (!graphicalHolder.isSelected()) {
				graphicalHolder.setSelected(true);
				dsde.getDragSourceContext().setCursor (
						DragSource.DefaultMoveDrop);
			}
		}
		else if (graphicalHolder.isSelected()) {
			graphicalHolder.setSelected(false);
		}
		else if (isOverThis(dsde) && !dsde.getDragSourceContext().getCursor()
				.equals(DragSource.DefaultMoveNoDrop)) {
			dsde.getDragSourceContext().setCursor(DragSource.DefaultMoveNoDrop);
		}
	}

	@Override
	public void drop(DropTargetDropEvent dtde) {
		CardTransferData data = Utils.getCardTfData ( dtde.getTransferable() );
		if ( data == null ) { 
			dtde.rejectDrop();
			return;
		}
		CardHolder recipient = graphicalHolder.getCardHolder();
		// Drops are rejected during a simulation, onto the source holder, or onto a full
		// recipient. A null recipient passes this check.
		if (GameSimulator.defaultSimulator.simulating
			|| recipient == data.originalHolder ||
				(recipient != null && recipient.full())) {
			dtde.rejectDrop();
			return;
		}
		// for now, default method also deals card swaps.  hmm
		GameSimulator gs = GameSimulator.defaultSimulator;
		// The dealer takes the card back first, then deals it as an enduring card to the
		// recipient.
		dtde.acceptDrop(DnDConstants.ACTION_MOVE);
		gs.dealer.gatherCard(data.transferredCard);
		try {
			gs.dealer.dealEnduringCard(data.transferredCard, recipient);
			dtde.dropComplete(true);
		} catch (Exception e) {
			Utils.warn(e);
			dtde.dropComplete(false);
		}
	}
	/**
	 * Every instance receives this, so all highlights are cleared when any drag ends.
	 */
	public void dragDropEnd(DragSourceDropEvent dsde) {
		// the source of drag event
		graphicalHolder.setSelected(false);
	}

	@Override
	public void dropActionChanged(DropTargetDragEvent dtde) {}
	public void dropActionChanged(DragSourceDragEvent dsde) {
	}

	boolean shouldDrawSelected(DragSourceEvent dse) {
		/* Should draw selected when the originating CardHolder is not this CardHolder and
		 *  there is a mouse drag
		 */
		CardTransferData data = Utils.getCardTfData ( dse.getDragSourceContext().getTransferable() );
		if ( data == null ) return false;
		if (isOverThis(dse) && data.originalHolder != graphicalHolder.getCardHolder())
			return true;
		return false;
	}
	
	boolean isOverThis(DragSourceEvent dse) {
		/*
		 * I wonder if there's a more efficient (not necessarily easier) way to
		 * this - maybe a pixel by pixel anomaly?
		 */
		Component thisComponent = graphicalHolder.getAssociatedComponent();
		// getLocationOnScreen throws IllegalComponentStateException for a component that is not
		// showing, so this check must come first.
		if (!thisComponent.isShowing())
			return false;
		Point cursorLoc = dse.getLocation();
		// Event locations are in screen coordinates. Subtracting the component's screen origin
		// gives the local point that contains expects.
		Point compLoc = thisComponent.getLocationOnScreen();
		return thisComponent.contains(cursorLoc.x - compLoc.x, cursorLoc.y
				- compLoc.y);
	}
}
