package mellatro;

import static mellatro.WindowDriver.*;
import static org.junit.Assert.*;

import java.lang.reflect.Field;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.junit.Test;

/** The Advanced Results tab after a simulation started from the main window. */
public class AdvancedResultsTest
{
    static AdvancedResults tab;

    @SuppressWarnings("unchecked")
    static <T> T field(String name)
    {
        try {
            Field f = AdvancedResults.class.getDeclaredField(name);
            f.setAccessible(true);
            return (T)f.get(tab);
        }
        catch(ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static double value(String textField)
    {
        return Double.parseDouble(AdvancedResultsTest.<JTextField>field(textField).getText());
    }

    @Test
    public void theTabShowsTheFiguresOfEachListEntry() throws Exception
    {
        Main w = start();
        tab = w.advancedResults;
        onEdt(() -> {
            w.addButton.doClick();
            w.addButton.doClick();
            w.gamesField.setText("3,000");
        });
        // the user holds a pair of aces, the first opponent a pair of kings
        drop(componentOf(gs.player), card(14, 1), null);
        drop(componentOf(gs.player), card(14, 2), null);
        drop(componentOf(gs.opponents.get(0)), card(13, 1), null);
        drop(componentOf(gs.opponents.get(0)), card(13, 2), null);
        drop(symbolOf(gs.burnedCards), card(9, 4), null);
        simulate();

        assertEquals("3,000", AdvancedResultsTest.<JLabel>field("lbl_numRounds").getText());
        assertEquals("9S", AdvancedResultsTest.<JLabel>field("lbl_deadCards").getText());
        assertEquals("Showdown", AdvancedResultsTest.<JLabel>field("lbl_handStage").getText());
        JList<?> list = field("rPlayersList");
        assertEquals(5, list.getModel().getSize());
        assertEquals("Opponent (KC KD)", list.getModel().getElementAt(1).toString());
        assertEquals("All Players", list.getModel().getElementAt(4).toString());

        // the user: any occurrence of a pair is certain, and the best hands agree with the report
        assertEquals(0, list.getSelectedIndex());
        assertEquals(100.0, value("tf_HO_8"), 0);
        GameTally gt = gs.gt;
        for(int kind = 0; kind < 10; kind++) {
            int[] outcomes = gt.userHandOutcomeTally[kind];
            assertEquals(100.0 * (outcomes[0] + outcomes[1] + outcomes[2]) / gt.games, value("tf_HH_" + kind), 0.001);
        }
        // each hand button is labelled with the kind its action command stands for
        for(java.awt.Component c : AdvancedResultsTest.<JPanel>field("handStatsPanel").getComponents())
            if(c instanceof JRadioButton && ((JRadioButton)c).getActionCommand().matches("\\d"))
                assertEquals(Hand.handNames[Integer.parseInt(((JRadioButton)c).getActionCommand())],
                        ((JRadioButton)c).getText());
        // the aces are the most significant card of every pair the user holds
        onEdt(() -> {
            AdvancedResultsTest.<JRadioButton>field("rb_AnyOccurrence").doClick();
            find(AdvancedResultsTest.<JPanel>field("handStatsPanel"), JRadioButton.class,
                    rb -> rb.getActionCommand().equals("8")).doClick();
        });
        assertEquals(100.0, value("tf_CS_14"), 0);
        assertEquals(0.0, value("tf_CS_13"), 0);

        // without the wins, the figures are over the user's losses and draws alone
        onEdt(AdvancedResultsTest.<JCheckBox>field("cb_win")::doClick);
        for(int kind = 0; kind < 10; kind++) {
            int[] outcomes = gt.userHandOutcomeTally[kind];
            assertEquals(100.0 * (outcomes[1] + outcomes[2]) / (gt.losses + gt.draws), value("tf_HH_" + kind), 0.001);
        }
        onEdt(AdvancedResultsTest.<JCheckBox>field("cb_win")::doClick);

        // list entry 1 is the first opponent, entry 2 the second, then the two groups
        onEdt(() -> list.setSelectedIndex(1));
        assertEquals(100.0, value("tf_HO_8"), 0);
        onEdt(() -> list.setSelectedIndex(2));
        assertTrue(value("tf_HO_8") < 100.0);
        GameTally2 tally = gs.gt2;
        for(int entry = 3; entry <= 4; entry++) {
            int slot = entry == 3 ? GameTally2.PLAYER_ALL_OPPONENTS_TOTAL : GameTally2.PLAYER_ALL_PLAYERS_TOTAL;
            int entryIndex = entry;
            onEdt(() -> list.setSelectedIndex(entryIndex));
            int games = 0, straights = 0;
            for(int outcome = 0; outcome < 3; outcome++) {
                games += tally.getNumOutcomeForPlayer(outcome, slot);
                straights += tally.getNumOutcomeAndHighHand(outcome, Hand.STRAIGHT_INDEX, slot);
            }
            assertEquals(3000 * (entry == 3 ? 2 : 3), games);
            assertEquals(100.0 * straights / games, value("tf_HH_5"), 0.001);
        }
    }
}
