/*
 * Launches the program once through Main.main and drives its window from tests by clicking
 * buttons, dropping cards and reading dialogs. The static window and the default simulator gs are
 * shared by every test, so reset clears opponents and cards between tests, and start must run
 * before helpers that use window. Swing work goes through onEdt, which blocks until the event
 * thread has run it. waitFor polls a condition every 20 ms and fails after 30 seconds.
 */
package mellatro;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Point;
import java.awt.Window;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDropEvent;
import java.util.Vector;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/** Starts the program's main window once and drives it from the tests as a user would. */
class WindowDriver
{
    /**
     * Set only on the first start call and kept afterwards, so all tests share one window.
     */
    static Main window;
    static GameSimulator gs = GameSimulator.defaultSimulator;

    /**
     * Unlike Supplier, a check may throw checked exceptions.
     */
    interface Check { boolean holds() throws Exception; }

    static Main start() throws Exception
    {
        if(window == null) {
            Main.main(new String[0]);
            // Polls until the panel exists and is on screen instead of relying on main having
            // finished building it.
            waitFor(() -> Main.mainpanel != null && Main.mainpanel.isShowing());
            window = Main.mainpanel;
        }
        return window;
    }

    /** Sends every card back to the deck and removes every opponent. */
    static void reset() throws Exception
    {
        onEdt(() -> {
            // Iterates over a copy so that removing players from gs.opponents does not disturb the
            // loop.
            for(CardHolder opponent : new Vector<CardHolder>(gs.opponents))
                try { gs.removeComputerPlayer(opponent); } catch(Exception e) { throw new RuntimeException(e); }
            gs.dealer.gatherAllCards();
        });
    }

    static void waitFor(Check check) throws Exception
    {
        long end = System.currentTimeMillis() + 30000;
        while(!check.holds()) {
            if(System.currentTimeMillis() > end)
                throw new AssertionError("timed out waiting");
            Thread.sleep(20);
        }
    }

    static void onEdt(Runnable r) throws Exception
    {
        SwingUtilities.invokeAndWait(r);
    }

    static Card card(int rank, int suit)
    {
        // Assumes fullDeck holds suits in blocks of 13 ranks starting at rank 2, suits counted
        // from 1; rank 14, suit 2 gives index 14 - 2 + 13 = 25.
        return Dealer.fullDeck.get(rank - 2 + 13 * (suit - 1));
    }

    /** Presses the button, then returns the message it shows and closes it. */
    static String messageAfter(AbstractButton button) throws Exception
    {
        // Queued with invokeLater so this thread is not blocked while the modal dialog stays open.
        SwingUtilities.invokeLater(button::doClick);
        // A one-element array lets the lambda store the found pane.
        JOptionPane[] pane = new JOptionPane[1];
        waitFor(() -> (pane[0] = showing(JOptionPane.class)) != null);
        String message = String.valueOf(pane[0].getMessage());
        onEdt(() -> SwingUtilities.getWindowAncestor(pane[0]).dispose());
        return message;
    }

    /** A component of the given type in a showing dialog, or null. */
    static <T> T showing(Class<T> type)
    {
        for(Window w : Window.getWindows())
            if(w instanceof Dialog && w.isShowing()) {
                T found = find(w, type, c -> true);
                if(found != null)
                    return found;
            }
        return null;
    }

    /**
     * Depth-first search that checks each component before its children and returns the first that
     * has the type and passes the test.
     */
    static <T> T find(Container in, Class<T> type, Predicate<T> test)
    {
        for(Component c : in.getComponents()) {
            if(type.isInstance(c) && test.test(type.cast(c)))
                return type.cast(c);
            if(c instanceof Container) {
                T found = find((Container)c, type, test);
                if(found != null)
                    return found;
            }
        }
        return null;
    }

    static PlayerComponent componentOf(CardHolder ch)
    {
        return find(window.playerPanel, PlayerComponent.class, pc -> pc.getCardHolder() == ch);
    }

    static CardHolderSymbol symbolOf(CardHolder ch)
    {
        return find(window, CardHolderSymbol.class, s -> s.getCardHolder() == ch);
    }

    /** Drops card c, dragged from holder from (null: the deck), on the target's drop target. */
    static void drop(Component target, Card c, CardHolder from) throws Exception
    {
        onEdt(() -> {
            DropTarget dt = target.getDropTarget();
            // Builds a move drop at point (1, 1) and hands it straight to the drop target,
            // skipping a real drag gesture.
            dt.drop(new DropTargetDropEvent(dt.getDropTargetContext(), new Point(1, 1),
                    DnDConstants.ACTION_MOVE, DnDConstants.ACTION_MOVE) {
                public Transferable getTransferable() { return new CardTransferData(c, from); }
                // Left empty so a rejection by the drop handler does nothing on this built event.
                public void rejectDrop() { }
            });
        });
    }

    /** Presses Simulate and waits until the window shows the results. */
    static void simulate() throws Exception
    {
        // Cleared first so the wait below sees only the new results, not earlier text.
        onEdt(() -> window.resultsArea.setText(""));
        onEdt(window.simulateButton::doClick);
        waitFor(() -> !window.resultsArea.getText().isEmpty());
        // An empty task lets events already queued on the event thread finish before returning.
        onEdt(() -> { });
    }
}
