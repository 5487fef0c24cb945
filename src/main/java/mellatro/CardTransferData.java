package mellatro;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

/** Data transferred while dragging and dropping cards.  Unlike other
 * Transferable objects, this one only holds strong references (no weak ones) to whatever
 * will be transferred.
 */
public class CardTransferData implements Transferable {
	/**
	 * The class itself is the flavor's representation, so getTransferData can return this object.
	 * Flavors are matched with equals.
	 */
	static DataFlavor cardFlavor = new DataFlavor(CardTransferData.class, "CardTransferData");
	Card transferredCard;
	/** What holder this it's from */
	CardHolder originalHolder;
	
	public CardTransferData(Card transferredCard, CardHolder originalHolder)
	{
		this.transferredCard = transferredCard;
		this.originalHolder = originalHolder;
	}

	/**
	 * The flavor is not checked, so this object is returned even for a flavor that
	 * isDataFlavorSupported rejects.
	 */
	public Object getTransferData(DataFlavor flavor) {
		return this;	// um, since there is nothing else to return
	}

	public DataFlavor[] getTransferDataFlavors() {
		return new DataFlavor[] {cardFlavor};
	}

	public boolean isDataFlavorSupported(DataFlavor flavor) {
		return flavor.equals (cardFlavor);
	}
}
