/*
 * Shows detailed poker-simulation statistics from a GameSimulator in one panel. The user picks a
 * player or group, which outcomes (win, loss, draw) to count, and a hand kind; read-only text
 * fields then fill with percentages. The constructor builds the widgets, gathers the text fields
 * into arrays indexed by hand kind or card rank, and connects every control to updateHandStats.
 * refreshData must run before any figures appear, because it copies both tallies out of the
 * simulator and updateHandStats returns at once while the second tally is null. updateUserList
 * then fills the player list, and its selection of entry 0 starts the first update. Each figure is
 * a GameTally2 count summed over the checked outcomes by countChecked and turned into a percentage
 * by percentOf.
 */
package mellatro;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 *  A tab providing access to more fine-grained detail in the combined
 *  simulation results. "User-friendly", these data are not.
 *
 *  Many data presented are derived from the objects present in a
 *  <code>
 *  GameSimulator
 *  </code>.
 *
 *  This class extends <code>JPanel</code>.
 */
public class AdvancedResults extends JPanel {

    /**
     * Set once in the constructor, after the widgets exist, and read again on every refreshData
     * and updateUserList call, so nothing that runs inside initComponents may use it.
     */
    private GameSimulator game;
    /**
     * Copied from game.gt by refreshData and read only for its games count on the Simulated Rounds
     * label; it is null until the first refresh.
     */
    private GameTally results;
    /**
     * Counts keyed by outcome, hand kind, rank and player slot, copied from game.gt2 by
     * refreshData. While it is null, updateHandStats does nothing, so listener events raised
     * before the first refresh read no tally.
     */
    private GameTally2 tally;
    /**
     * Holds the ten hand-kind radio buttons so only one kind is chosen at a time; the chosen
     * button's action command is parsed as the kind index. Nothing is selected at start, which
     * leaves every card-statistics field at zero until the user picks a kind.
     */
    private ButtonGroup handGroup = new ButtonGroup();
    
    /**
     * Filled by initTextFieldTables; the array index equals the kind index passed to the tally and
     * carried in the radio buttons' action commands, so the order must stay in step with both.
     */
    private JTextField[] highHandFields;        // [0] = royal flush, ..., [9] = high card
    /**
     * One slot shorter than highHandFields, so updateHandStats loops only to kind 8 for this
     * column, and the grid puts a fixed label where a tenth field would sit.
     */
    private JTextField[] handOccurrenceFields;  // [0] = royal flush, ..., [8] = pair;
                                                // high card is always 100%
    private JTextField[] cardOccurrenceFields;

    // Captures data for one player
    private class PlayerListElement {
        /**
         * Marks an entry for one concrete CardHolder. The int constructor rejects this value, so
         * such entries come only from the label-and-player constructor.
         */
        static final int SINGLE_PLAYER_FLAG = 0;
        /**
         * The two group flags make updateHandStats replace the index it derives from the list
         * position with the GameTally2 slot that totals every player or every opponent.
         */
        static final int ALL_PLAYERS_FLAG = 1;
        static final int ALL_OPPONENTS_FLAG = 2;

        String label;                   // The string to show in the list
        /**
         * Null exactly for the two group entries, since the single-player constructor rejects
         * null. updateHandStats never reads it; it picks the tally slot from the list position and
         * typeOfPlayer instead.
         */
        CardHolder player;
        int typeOfPlayer;               // a specific player or a group of players

        /**
         * Rejects a null player, so every single-player entry refers to a real CardHolder; the
         * label is stored as given and becomes the list text.
         */
        PlayerListElement(String label, CardHolder player) {
            if (player == null) throw new IllegalArgumentException("Must supply valid CardHolder to PlayerListElement!");
            this.label = label;
            this.player = player;
            this.typeOfPlayer = SINGLE_PLAYER_FLAG;
        }

        // Constructor for "all-players" and "all-opponents" distinction
        PlayerListElement(int flag) {
            // Any flag other than the two group flags, SINGLE_PLAYER_FLAG included, falls through
            // to the RuntimeException below, so a single-player entry can never be built without a
            // CardHolder.
            if (flag == ALL_PLAYERS_FLAG) {
                this.label = "All Players";
                this.player = null;
                this.typeOfPlayer = ALL_PLAYERS_FLAG;
            }
            else if (flag == ALL_OPPONENTS_FLAG) {
                this.label = "All Opponents";
                this.player = null;
                this.typeOfPlayer = ALL_OPPONENTS_FLAG;
            }
            else
                throw new RuntimeException("Invalid player type flag for playerListElement");
        }

        /**
         * JList's default renderer draws each entry through toString, so this label is the text
         * the user sees in the player list.
         */
        @Override
        public String toString() {
            return label;
        }
    }


    /**
     * @param game The simulator whose results are to be examined.
     */
    public AdvancedResults(GameSimulator game) {
        // The order of these steps matters. initComponents creates the widgets,
        // initTextFieldTables then copies their references into arrays (called earlier, it would
        // store nulls), and initListeners runs last so every control it touches exists. The tally
        // is still null here, so any event raised while listeners are attached leaves
        // updateHandStats at once.
        initComponents();
        initTextFieldTables();
        this.game = game;
        initListeners();
    }

    /** Joins the list, the check boxes, the radio buttons and the "?" button to the figures. */
    private void initListeners() {
        // The two source buttons, best hand versus any occurrence, get a group of their own.
        // Choosing one therefore does not clear the hand kind selected in handGroup, and the card
        // rows can switch source while keeping the kind.
        ButtonGroup sourceGroup = new ButtonGroup();
        // The ten kind buttons are locals of initComponents, so scanning the panel's children is
        // the only way this code reaches them. Any radio button later added to handStatsPanel
        // joins handGroup automatically and must carry a numeric action command, or
        // Integer.parseInt in updateHandStats throws NumberFormatException.
        for (Component c : handStatsPanel.getComponents()) {
            if (c instanceof JRadioButton) {
                JRadioButton rb = (JRadioButton) c;
                if (rb == rb_HighHand || rb == rb_AnyOccurrence)
                    sourceGroup.add(rb);
                else
                    handGroup.add(rb);
                // Every radio button, source or kind, recomputes all figures when clicked, because
                // the best-hand and any-occurrence columns and the card rows all depend on the
                // same selections.
                rb.addActionListener(e -> updateHandStats());
            }
        }
        // Starting with the best-hand source selected means updateHandStats always reads one of
        // the two tensors. setSelected raises no action event, so no update runs yet.
        rb_HighHand.setSelected(true);
        // All three outcomes start checked, so the first figures count every round. Unchecking all
        // three makes every sum zero, and percentOf then shows zero everywhere instead of dividing
        // by zero.
        for (JCheckBox cb : new JCheckBox[]{cb_win, cb_loss, cb_draw}) {
            cb.setSelected(true);
            cb.addActionListener(e -> updateHandStats());
        }
        // This listener also fires while updateUserList replaces and reselects the list data;
        // updateHandStats handles the brief no-selection state through its index check.
        rPlayersList.addListSelectionListener(e -> updateHandStats());
        // The message only explains what the card-statistics rows measure; the dialog is modal to
        // this panel and changes no state.
        b_CardStatsHelp.addActionListener(e -> JOptionPane.showMessageDialog(this,
                "The most significant card of a hand is the card its kind is ranked by first:\n"
                + "the rank of the pair, of the set or of the four of a kind, the top card of a\n"
                + "straight or a flush, the set of a full house, the higher pair of two pair,\n"
                + "and the highest card of a high-card hand."));
    }

    /**
     * Copies the simulator's current tallies and table details into this panel. It updates the
     * labels only; the percentage fields change when updateHandStats next runs, which
     * updateUserList's reselection or any control event triggers.
     */
    public void refreshData() {
        this.results = game.gt;
        this.tally = game.gt2;
        // These labels reflect the simulator's card holders at call time, so refresh after each
        // simulation run to keep them in step with the tallies copied just above.
        lbl_tableCards.setText(Utils.unformattedVector(game.table.cards));
        lbl_deadCards.setText(Utils.unformattedVector(game.burnedCards.cards));
        lbl_numRounds.setText(Utils.formatNumber(results.games));
        lbl_handStage.setText(game.getGameExtentName());
    }


    /** Get pointers to all textfields in this AdvancedResults
     * object, so they can easily be manipulated. These pointers
     * are members, not local variables. */
    private void initTextFieldTables() {
        // Index i holds the field in grid row i+1 of handStatsPanel, beside the radio button whose
        // action command is i, so kind i, field i and button i all describe the same hand.
        this.highHandFields = new JTextField[]{tf_HH_0, tf_HH_1, tf_HH_2, tf_HH_3,
                                          tf_HH_4, tf_HH_5, tf_HH_6, tf_HH_7, tf_HH_8, tf_HH_9};

        // Same kind indexing as highHandFields, stopping at pair (kind 8); high card has no field
        // in this column.
        this.handOccurrenceFields = new JTextField[]{tf_HO_0, tf_HO_1, tf_HO_2, tf_HO_3,
                                                tf_HO_4, tf_HO_5, tf_HO_6, tf_HO_7, tf_HO_8};

        // Indexed by card rank directly: slots 0 and 1 stay null so that tf_CS_2 sits at index 2
        // and tf_CS_14, the field under the A label, at index 14. Any rank used with this array
        // must therefore lie between 2 and 14.
        this.cardOccurrenceFields = new JTextField[]{null, null, tf_CS_2, tf_CS_3, tf_CS_4, tf_CS_5, tf_CS_6, tf_CS_7, tf_CS_8, tf_CS_9,
                                                tf_CS_10, tf_CS_11, tf_CS_12, tf_CS_13, tf_CS_14};
    }


    /**
     * Builds the list of selectable players from all cardholders known to the
     * GameSimulator.
     */
    void updateUserList() {
        int i;
        // One slot per player plus the two group entries. The layout assumes getNumPlayers()
        // counts the user and each opponent. With three players the array has five slots: user at
        // 0, opponents at 1 and 2, All Opponents at 3, All Players at 4.
        PlayerListElement[] playerList = new PlayerListElement[game.getNumPlayers() + 2];
        CardHolder opp;

        // The last two entries are the group options
        playerList[playerList.length - 1] = new PlayerListElement(PlayerListElement.ALL_PLAYERS_FLAG);
        // Putting the groups last keeps the list positions of real players in the order user, then
        // opponents, which updateHandStats turns into tally slots by adding a fixed offset.
        playerList[playerList.length - 2] = new PlayerListElement(PlayerListElement.ALL_OPPONENTS_FLAG);

        // Option 0: the User
        playerList[0] = new PlayerListElement("User (" + Utils.unformattedVector(game.player.cards) + ")", game.player);

        // Options 1..: The User's Opponents
        for (i = 0; i < game.opponents.size(); i++) {
            // Opponent i goes to list position i+1, behind the user at 0; updateHandStats relies
            // on this order when it adds NUM_ABSTRACT_PLAYERS to the position.
            opp = game.opponents.get(i);
            playerList[i+1] = new PlayerListElement("Opponent (" + Utils.unformattedVector(opp.cards) + ")", opp);
        }
        // setListData replaces the model, which drops the old selection. Selecting entry 0
        // afterwards fires the selection listener, so the user's figures are recomputed from the
        // tally refreshData copied last.
        rPlayersList.setListData(playerList);
        rPlayersList.setSelectedIndex(0);
    }// end updateUserList()

    /** Shows the figures for the selected list entry, checked outcomes and chosen hand. */
    void updateHandStats() {
        // An index of -1 means nothing is selected, as happens briefly while updateUserList swaps
        // the list data; in that case getSelectedValue below would be null, so the early return
        // also guards it.
        int index = rPlayersList.getSelectedIndex();
        if (tally == null || index < 0)
            return;
        // List entry i is tensor index i + NUM_ABSTRACT_PLAYERS; the groups have their own slots.
        int player = index + GameTally2.NUM_ABSTRACT_PLAYERS;
        // Example: with a user and two opponents, list position 2 (the second opponent) becomes
        // slot 2 + NUM_ABSTRACT_PLAYERS. Positions 3 and 4 hold the groups, and for them the
        // offset index is discarded in favour of the group totals below.
        int type = rPlayersList.getSelectedValue().typeOfPlayer;
        if (type == PlayerListElement.ALL_OPPONENTS_FLAG)
            player = GameTally2.PLAYER_ALL_OPPONENTS_TOTAL;
        else if (type == PlayerListElement.ALL_PLAYERS_FLAG)
            player = GameTally2.PLAYER_ALL_PLAYERS_TOTAL;

        // The denominator is the sum of best-hand counts over all ten kinds for the checked
        // outcomes, so whenever it is nonzero the ten best-hand percentages add up to 100, apart
        // from rounding. Example: with only wins checked, 50 high-card, 40 pair and 10 two-pair
        // wins make 100, and the pair field shows 40.
        int games = 0;
        for (int kind = 0; kind < 10; kind++)
            games += countChecked(true, kind, GameTally2.TOTAL_INDEX, player);
        for (int kind = 0; kind < 10; kind++)
            highHandFields[kind].setText(percentOf(countChecked(true, kind, GameTally2.TOTAL_INDEX, player), games));
        // Any-occurrence figures share the best-hand denominator rather than using their own sum,
        // so the nine values need not add up to 100.
        for (int kind = 0; kind < 9; kind++)
            handOccurrenceFields[kind].setText(percentOf(countChecked(false, kind, GameTally2.TOTAL_INDEX, player), games));

        // The card rows follow both the chosen kind and the chosen source. With no kind chosen
        // yet, count and total stay zero, and every card field shows zero through percentOf's
        // zero-total rule.
        ButtonModel chosen = handGroup.getSelection();
        boolean highHand = rb_HighHand.isSelected();
        // Each rank's count is divided by the kind's total at TOTAL_INDEX, read from the same
        // source and the same checked outcomes, so the rows show how that kind's rounds split
        // across most significant cards. Example: 200 pair rounds, 30 of them with a king as the
        // pair's rank, gives 15 in the K field (index 13).
        for (int rank = Card.LOWEST_CARD; rank <= Card.HIGHEST_CARD; rank++) {
            int count = 0, total = 0;
            if (chosen != null) {
                // The action command set in initComponents is the kind index, "0" for royal flush
                // through "9" for high card, so the card rows and the hand columns use the same
                // kind numbering.
                int kind = Integer.parseInt(chosen.getActionCommand());
                count = countChecked(highHand, kind, rank, player);
                total = countChecked(highHand, kind, GameTally2.TOTAL_INDEX, player);
            }
            // The field array is indexed by rank, which works only while the loop bounds stay
            // inside the array's non-null range of 2 to 14.
            cardOccurrenceFields[rank].setText(percentOf(count, total));
        }
    }

    /** Sums a count of the tally over the checked outcomes, from the best-hand tensor or the
     * any-occurrence one. */
    private int countChecked(boolean highHand, int kind, int rank, int player) {
        JCheckBox[] outcomes = {cb_win, cb_loss, cb_draw};   // in the order WIN, LOSS, DRAW
        // Each checked box adds its outcome's count, and the loop index is the outcome index
        // passed to the tally, so the order of the boxes in the array decides which outcome each
        // one sums. Example: wins 30, losses 12 and draws 5 with losses unchecked gives 35;
        // nothing checked gives 0.
        int count = 0;
        for (int outcome = 0; outcome < outcomes.length; outcome++)
            if (outcomes[outcome].isSelected())
                count += highHand ? tally.getNumHighHand(outcome, kind, rank, player)
                        : tally.getNumHandOccurrence(outcome, kind, rank, player);
        return count;
    }

    /**
     * Returns a formatted percentage, and a zero total yields zero instead of a division by zero.
     * The 100.0 factor makes the arithmetic floating point before dividing, so a count of 1 out of
     * 8 gives 12.5 rather than an integer quotient of 0.
     */
    private static String percentOf(int count, int total) {
        return Utils.decimalRound(total == 0 ? 0 : 100.0 * count / total);
    }
                         
    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        // Builds every widget and its layout. Fields the rest of the class reads are assigned
        // here; decorative labels, separators and the ten kind buttons are locals, so other
        // methods reach the kind buttons only through handStatsPanel's children.
        JLabel resultsLabel = new JLabel();
        groupGrabPanel = new JPanel();
        JLabel jLabel45 = new JLabel();
        jRadioButton13 = new JRadioButton();
        jRadioButton14 = new JRadioButton();
        cardStatsPanel = new JPanel();
        JLabel jLabel24 = new JLabel();
        JLabel jLabel26 = new JLabel();
        lbl_cardStats_details = new JLabel();
        JLabel jLabel28 = new JLabel();
        JLabel jLabel29 = new JLabel();
        JLabel jLabel30 = new JLabel();
        JLabel jLabel31 = new JLabel();
        JLabel jLabel32 = new JLabel();
        JLabel jLabel33 = new JLabel();
        JLabel jLabel34 = new JLabel();
        JLabel jLabel35 = new JLabel();
        JLabel jLabel36 = new JLabel();
        JLabel jLabel37 = new JLabel();
        JLabel jLabel38 = new JLabel();
        JLabel jLabel39 = new JLabel();
        JLabel jLabel40 = new JLabel();
        tf_CS_14 = new JTextField();
        tf_CS_13 = new JTextField();
        tf_CS_12 = new JTextField();
        tf_CS_11 = new JTextField();
        tf_CS_10 = new JTextField();
        tf_CS_9 = new JTextField();
        tf_CS_8 = new JTextField();
        tf_CS_7 = new JTextField();
        tf_CS_6 = new JTextField();
        tf_CS_5 = new JTextField();
        tf_CS_4 = new JTextField();
        tf_CS_3 = new JTextField();
        tf_CS_2 = new JTextField();
        JSeparator jSeparator7 = new JSeparator();
        b_CardStatsHelp = new JButton();
        pickUserPanel = new JPanel();
        jScrollPane2 = new JScrollPane();
        rPlayersList = new JList<PlayerListElement>();
        JLabel jLabel3 = new JLabel();
        pickWinStatusPanel = new JPanel();
        cb_win = new JCheckBox();
        cb_loss = new JCheckBox();
        cb_draw = new JCheckBox();
        JLabel jLabel14 = new JLabel();
        handStatsPanel = new JPanel();
        JRadioButton rb_HS_0 = new JRadioButton();
        JRadioButton rb_HS_1 = new JRadioButton();
        JRadioButton rb_HS_2 = new JRadioButton();
        JRadioButton rb_HS_3 = new JRadioButton();
        JRadioButton rb_HS_4 = new JRadioButton();
        JRadioButton rb_HS_5 = new JRadioButton();
        JRadioButton rb_HS_6 = new JRadioButton();
        JRadioButton rb_HS_7 = new JRadioButton();
        JRadioButton rb_HS_8 = new JRadioButton();
        JRadioButton rb_HS_9 = new JRadioButton();
        tf_HO_0 = new JTextField();
        tf_HO_1 = new JTextField();
        tf_HO_2 = new JTextField();
        tf_HO_3 = new JTextField();
        tf_HO_4 = new JTextField();
        tf_HO_5 = new JTextField();
        tf_HO_6 = new JTextField();
        tf_HO_7 = new JTextField();
        tf_HO_8 = new JTextField();
        tf_HH_0 = new JTextField();
        tf_HH_1 = new JTextField();
        tf_HH_2 = new JTextField();
        tf_HH_3 = new JTextField();
        tf_HH_4 = new JTextField();
        tf_HH_5 = new JTextField();
        tf_HH_6 = new JTextField();
        tf_HH_7 = new JTextField();
        tf_HH_8 = new JTextField();
        tf_HH_9 = new JTextField();
        JSeparator jSeparator6 = new JSeparator();
        JLabel jLabel4 = new JLabel();
        JLabel jLabel5 = new JLabel();
        JLabel jLabel6 = new JLabel();
        JLabel jLabel7 = new JLabel();
        JLabel jLabel8 = new JLabel();
        JLabel jLabel9 = new JLabel();
        JLabel jLabel10 = new JLabel();
        JLabel jLabel11 = new JLabel();
        JLabel jLabel12 = new JLabel();
        JLabel jLabel13 = new JLabel();
        JLabel jLabel16 = new JLabel();
        JLabel jLabel17 = new JLabel();
        JLabel jLabel18 = new JLabel();
        JLabel jLabel19 = new JLabel();
        JLabel jLabel20 = new JLabel();
        JLabel jLabel21 = new JLabel();
        JLabel jLabel22 = new JLabel();
        JLabel jLabel23 = new JLabel();
        JLabel jLabel25 = new JLabel();
        rb_HighHand = new JRadioButton();
        rb_AnyOccurrence = new JRadioButton();
        ta_handStats_details = new JTextArea();
        JLabel jLabel15 = new JLabel();
        JLabel jLabel41 = new JLabel();
        simInfoPanel = new JPanel();
        JLabel jLabel1 = new JLabel();
        JLabel jLabel42 = new JLabel();
        JLabel jLabel2 = new JLabel();
        lbl_tableCards = new JLabel();
        lbl_deadCards = new JLabel();
        lbl_numRounds = new JLabel();
        lbl_handStage = new JLabel();
        JLabel jLabel47 = new JLabel();
        JLabel jLabel49 = new JLabel();
        JSeparator jSeparator1 = new JSeparator();
        jSeparator5 = new JSeparator();

        // The numbered step headings use the same bold Tahoma at size 11.
        resultsLabel.setFont(new Font("Tahoma", Font.BOLD, 18)); // NOI18N
        resultsLabel.setText("Advanced Results");

        groupGrabPanel.setLayout(new GridBagLayout());

        groupGrabPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), BorderFactory.createEmptyBorder(5, 5, 5, 5)));
        jLabel45.setFont(new Font("Tahoma", Font.BOLD, 11)); // NOI18N
        jLabel45.setText("3. Stats Reflect:");
        jLabel45.setEnabled(false);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        groupGrabPanel.add(jLabel45, gridBagConstraints);

        jRadioButton13.setText("Entire Group");
        jRadioButton13.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        groupGrabPanel.add(jRadioButton13, gridBagConstraints);

        jRadioButton14.setText("Winning/Losing players only");
        jRadioButton14.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        groupGrabPanel.add(jRadioButton14, gridBagConstraints);

        // Card-statistics panel: a heading row with the help button, a separator, a row of rank
        // labels with a row of thirteen read-only fields below it, and a caption at the bottom.
        cardStatsPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), BorderFactory.createEmptyBorder(5, 5, 5, 5)));
        jLabel24.setText("Pick a hand type and an occurrence restriction to examine above. ");

        jLabel26.setFont(new Font("Tahoma", Font.BOLD, 11)); // NOI18N
        jLabel26.setText("5. Most Significant Card Statistics:");

        lbl_cardStats_details.setText("Percentages reflect fraction of total times the selected player [won/lost/drew] with a [hand]");

        jLabel28.setText("A");

        jLabel29.setText("K");

        jLabel30.setText("Q");

        jLabel31.setText("J");

        jLabel32.setText("10");

        jLabel33.setText("9");

        jLabel34.setText("8");

        // This variable holds the 6 label and the next one the 7; the horizontal group below
        // places jLabel36 before jLabel35, so the row still reads 8, 7, 6 from left to right.
        jLabel35.setText("6");

        jLabel36.setText("7");

        jLabel37.setText("5");

        jLabel38.setText("4");

        jLabel39.setText("3");

        jLabel40.setText("2");

        // Each card field is display-only; the 00.000 text and the 41-pixel width are what the
        // user sees until updateHandStats writes a value.
        tf_CS_14.setEditable(false);
        tf_CS_14.setText("00.000");
        tf_CS_14.setPreferredSize(new Dimension(41, 20));

        tf_CS_13.setEditable(false);
        tf_CS_13.setText("00.000");
        tf_CS_13.setPreferredSize(new Dimension(41, 20));

        tf_CS_12.setEditable(false);
        tf_CS_12.setText("00.000");
        tf_CS_12.setPreferredSize(new Dimension(41, 20));

        tf_CS_11.setEditable(false);
        tf_CS_11.setText("00.000");
        tf_CS_11.setPreferredSize(new Dimension(41, 20));

        tf_CS_10.setEditable(false);
        tf_CS_10.setText("00.000");
        tf_CS_10.setPreferredSize(new Dimension(41, 20));

        tf_CS_9.setEditable(false);
        tf_CS_9.setText("00.000");
        tf_CS_9.setPreferredSize(new Dimension(41, 20));

        tf_CS_8.setEditable(false);
        tf_CS_8.setText("00.000");
        tf_CS_8.setPreferredSize(new Dimension(41, 20));

        tf_CS_7.setEditable(false);
        tf_CS_7.setText("00.000");
        tf_CS_7.setPreferredSize(new Dimension(41, 20));

        tf_CS_6.setEditable(false);
        tf_CS_6.setText("00.000");
        tf_CS_6.setPreferredSize(new Dimension(41, 20));

        tf_CS_5.setEditable(false);
        tf_CS_5.setText("00.000");
        tf_CS_5.setPreferredSize(new Dimension(41, 20));

        tf_CS_4.setEditable(false);
        tf_CS_4.setText("00.000");
        tf_CS_4.setPreferredSize(new Dimension(41, 20));

        tf_CS_3.setEditable(false);
        tf_CS_3.setText("00.000");
        tf_CS_3.setPreferredSize(new Dimension(41, 20));

        tf_CS_2.setEditable(false);
        tf_CS_2.setText("00.000");
        tf_CS_2.setPreferredSize(new Dimension(41, 20));

        b_CardStatsHelp.setText("?");
        b_CardStatsHelp.setToolTipText("What is a \"most significant card\"?");
        b_CardStatsHelp.setMargin(new Insets(2, 5, 2, 5));

        GroupLayout cardStatsPanelLayout = new GroupLayout(cardStatsPanel);
        cardStatsPanel.setLayout(cardStatsPanelLayout);
        // The rank labels sit in their own sequential row with fixed gaps, separate from the field
        // row below. They stay above their fields only while those gaps and the 41-pixel field
        // widths stay in step, so resizing either row means adjusting the other.
        cardStatsPanelLayout.setHorizontalGroup(
            cardStatsPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(cardStatsPanelLayout.createSequentialGroup()
                .add(cardStatsPanelLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(jLabel26)
                    .add(jLabel24))
                .add(194, 194, 194)
                .add(b_CardStatsHelp))
            .add(jSeparator7, GroupLayout.PREFERRED_SIZE, 533, GroupLayout.PREFERRED_SIZE)
            .add(cardStatsPanelLayout.createSequentialGroup()
                .add(17, 17, 17)
                .add(jLabel28)
                .add(34, 34, 34)
                .add(jLabel29)
                .add(34, 34, 34)
                .add(jLabel30)
                .add(35, 35, 35)
                .add(jLabel31)
                .add(32, 32, 32)
                .add(jLabel32)
                .add(32, 32, 32)
                .add(jLabel33)
                .add(35, 35, 35)
                .add(jLabel34)
                .add(35, 35, 35)
                .add(jLabel36)
                .add(35, 35, 35)
                .add(jLabel35)
                .add(35, 35, 35)
                .add(jLabel37)
                .add(35, 35, 35)
                .add(jLabel38)
                .add(35, 35, 35)
                .add(jLabel39)
                .add(35, 35, 35)
                .add(jLabel40))
            .add(cardStatsPanelLayout.createSequentialGroup()
                .add(tf_CS_14, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(tf_CS_13, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(tf_CS_12, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(tf_CS_11, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(tf_CS_10, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(tf_CS_9, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(tf_CS_8, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(tf_CS_7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(tf_CS_6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(tf_CS_5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(tf_CS_4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(tf_CS_3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(tf_CS_2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .add(lbl_cardStats_details)
        );
        // Vertically, the help button is pushed down 2 pixels beside the two stacked heading
        // labels, and the flexible gap before the caption absorbs any extra height given to the
        // panel.
        cardStatsPanelLayout.setVerticalGroup(
            cardStatsPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(cardStatsPanelLayout.createSequentialGroup()
                .add(cardStatsPanelLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(cardStatsPanelLayout.createSequentialGroup()
                        .add(jLabel26)
                        .add(jLabel24))
                    .add(cardStatsPanelLayout.createSequentialGroup()
                        .add(2, 2, 2)
                        .add(b_CardStatsHelp)))
                .add(5, 5, 5)
                .add(jSeparator7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(5, 5, 5)
                .add(cardStatsPanelLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(jLabel28)
                    .add(jLabel29)
                    .add(jLabel30)
                    .add(jLabel31)
                    .add(jLabel32)
                    .add(jLabel33)
                    .add(jLabel34)
                    .add(jLabel36)
                    .add(jLabel35)
                    .add(jLabel37)
                    .add(jLabel38)
                    .add(jLabel39)
                    .add(jLabel40))
                .add(cardStatsPanelLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(tf_CS_14, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(tf_CS_13, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(tf_CS_12, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(tf_CS_11, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(tf_CS_10, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(tf_CS_9, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(tf_CS_8, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(tf_CS_7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(tf_CS_6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(tf_CS_5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(tf_CS_4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(tf_CS_3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(tf_CS_2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(lbl_cardStats_details))
        );

        // Step 1 panel: a bold heading above a scroll pane that wraps the player list.
        pickUserPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), BorderFactory.createEmptyBorder(5, 5, 5, 5)));
        jScrollPane2.setPreferredSize(new Dimension(140, 132));

        // Single selection lets updateHandStats rely on one selected index and one selected value.
        rPlayersList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        jScrollPane2.setViewportView(rPlayersList);

        jLabel3.setFont(new Font("Tahoma", Font.BOLD, 11)); // NOI18N
        jLabel3.setText(" 1. Display Stats For:");

        GroupLayout pickUserPanelLayout = new GroupLayout(pickUserPanel);
        pickUserPanel.setLayout(pickUserPanelLayout);
        // The scroll pane is held at 170 pixels wide; vertically it starts at 199 pixels and may
        // stretch without limit as the panel grows.
        pickUserPanelLayout.setHorizontalGroup(
            pickUserPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(jLabel3)
            .add(jScrollPane2, GroupLayout.PREFERRED_SIZE, 170, GroupLayout.PREFERRED_SIZE)
        );
        pickUserPanelLayout.setVerticalGroup(
            pickUserPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(pickUserPanelLayout.createSequentialGroup()
                .add(jLabel3)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jScrollPane2, GroupLayout.DEFAULT_SIZE, 199, Short.MAX_VALUE))
        );

        // Step 2 panel: a heading and three outcome check boxes stacked in one column.
        pickWinStatusPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), BorderFactory.createEmptyBorder(5, 5, 5, 5)));
        // The check box texts are labels only; countChecked maps the boxes to outcome indices by
        // their position in its own array, not by their text.
        cb_win.setText("Wins");

        cb_loss.setText("Losses");

        cb_draw.setText("Draws");

        jLabel14.setFont(new Font("Tahoma", Font.BOLD, 11)); // NOI18N
        jLabel14.setText("2. Examine:");

        GroupLayout pickWinStatusPanelLayout = new GroupLayout(pickWinStatusPanel);
        pickWinStatusPanel.setLayout(pickWinStatusPanelLayout);
        // The check boxes are indented 10 pixels under the heading, and the trailing container gap
        // absorbs extra width.
        pickWinStatusPanelLayout.setHorizontalGroup(
            pickWinStatusPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(pickWinStatusPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(pickWinStatusPanelLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(pickWinStatusPanelLayout.createSequentialGroup()
                        .add(10, 10, 10)
                        .add(pickWinStatusPanelLayout.createParallelGroup(GroupLayout.LEADING)
                            .add(cb_win)
                            .add(cb_loss)
                            .add(cb_draw)))
                    .add(jLabel14))
                .addContainerGap(93, Short.MAX_VALUE))
        );
        pickWinStatusPanelLayout.setVerticalGroup(
            pickWinStatusPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(pickWinStatusPanelLayout.createSequentialGroup()
                .add(jLabel14)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(cb_win)
                .add(cb_loss)
                .add(cb_draw)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Hand-statistics grid. Column 0 holds the kind buttons, 1 the best-hand fields, 2 percent
        // signs, 3 a vertical separator, 4 the any-occurrence fields, 5 percent signs. Row 0 holds
        // the heading and source buttons, rows 1 to 10 the kinds, and row 11 the caption.
        handStatsPanel.setLayout(new GridBagLayout());

        handStatsPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), BorderFactory.createEmptyBorder(5, 5, 5, 5)));
        rb_HS_0.setText("Royal Flush");
        // The action commands "0" to "9" are parsed as the kind index in updateHandStats, so each
        // button's command must match the field index of its row.
        rb_HS_0.setActionCommand("0");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Row number is kind plus one, because row 0 carries the headings.
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        handStatsPanel.add(rb_HS_0, gridBagConstraints);

        rb_HS_1.setText("Straight Flush");
        rb_HS_1.setActionCommand("1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        handStatsPanel.add(rb_HS_1, gridBagConstraints);

        rb_HS_2.setText("Four of a Kind");
        rb_HS_2.setActionCommand("2");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        handStatsPanel.add(rb_HS_2, gridBagConstraints);

        rb_HS_3.setText("Full House");
        rb_HS_3.setActionCommand("3");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        handStatsPanel.add(rb_HS_3, gridBagConstraints);

        rb_HS_4.setText("Flush");
        rb_HS_4.setActionCommand("4");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        handStatsPanel.add(rb_HS_4, gridBagConstraints);

        rb_HS_5.setText("Straight");
        rb_HS_5.setActionCommand("5");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        handStatsPanel.add(rb_HS_5, gridBagConstraints);

        rb_HS_6.setText("Three of a Kind");
        rb_HS_6.setActionCommand("6");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        handStatsPanel.add(rb_HS_6, gridBagConstraints);

        rb_HS_7.setText("Two Pair");
        rb_HS_7.setActionCommand("7");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        handStatsPanel.add(rb_HS_7, gridBagConstraints);

        rb_HS_8.setText("Pair");
        rb_HS_8.setActionCommand("8");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        handStatsPanel.add(rb_HS_8, gridBagConstraints);

        rb_HS_9.setText("High Card");
        rb_HS_9.setActionCommand("9");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        handStatsPanel.add(rb_HS_9, gridBagConstraints);

        // Any-occurrence fields fill column 4, rows 1 to 9; row 10 gets the fixed 100% label
        // instead of a field.
        tf_HO_0.setEditable(false);
        tf_HO_0.setHorizontalAlignment(JTextField.TRAILING);
        tf_HO_0.setText("00.000");
        tf_HO_0.setPreferredSize(new Dimension(50, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        handStatsPanel.add(tf_HO_0, gridBagConstraints);

        tf_HO_1.setEditable(false);
        tf_HO_1.setHorizontalAlignment(JTextField.TRAILING);
        tf_HO_1.setText("00.000");
        tf_HO_1.setPreferredSize(new Dimension(50, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        handStatsPanel.add(tf_HO_1, gridBagConstraints);

        tf_HO_2.setEditable(false);
        tf_HO_2.setHorizontalAlignment(JTextField.TRAILING);
        tf_HO_2.setText("00.000");
        tf_HO_2.setPreferredSize(new Dimension(50, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        handStatsPanel.add(tf_HO_2, gridBagConstraints);

        tf_HO_3.setEditable(false);
        tf_HO_3.setHorizontalAlignment(JTextField.TRAILING);
        tf_HO_3.setText("00.000");
        tf_HO_3.setPreferredSize(new Dimension(50, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        handStatsPanel.add(tf_HO_3, gridBagConstraints);

        tf_HO_4.setEditable(false);
        tf_HO_4.setHorizontalAlignment(JTextField.TRAILING);
        tf_HO_4.setText("00.000");
        tf_HO_4.setPreferredSize(new Dimension(50, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 5;
        handStatsPanel.add(tf_HO_4, gridBagConstraints);

        tf_HO_5.setEditable(false);
        tf_HO_5.setHorizontalAlignment(JTextField.TRAILING);
        tf_HO_5.setText("00.000");
        tf_HO_5.setPreferredSize(new Dimension(50, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 6;
        handStatsPanel.add(tf_HO_5, gridBagConstraints);

        tf_HO_6.setEditable(false);
        tf_HO_6.setHorizontalAlignment(JTextField.TRAILING);
        tf_HO_6.setText("00.000");
        tf_HO_6.setPreferredSize(new Dimension(50, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 7;
        handStatsPanel.add(tf_HO_6, gridBagConstraints);

        tf_HO_7.setEditable(false);
        tf_HO_7.setHorizontalAlignment(JTextField.TRAILING);
        tf_HO_7.setText("00.000");
        tf_HO_7.setPreferredSize(new Dimension(50, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 8;
        handStatsPanel.add(tf_HO_7, gridBagConstraints);

        tf_HO_8.setEditable(false);
        tf_HO_8.setHorizontalAlignment(JTextField.TRAILING);
        tf_HO_8.setText("00.000");
        tf_HO_8.setPreferredSize(new Dimension(50, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 9;
        handStatsPanel.add(tf_HO_8, gridBagConstraints);

        // Best-hand fields fill column 1, rows 1 to 10, one for each of the ten kinds.
        tf_HH_0.setEditable(false);
        tf_HH_0.setHorizontalAlignment(JTextField.TRAILING);
        tf_HH_0.setText("00.000");
        tf_HH_0.setPreferredSize(new Dimension(50, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        handStatsPanel.add(tf_HH_0, gridBagConstraints);

        tf_HH_1.setEditable(false);
        tf_HH_1.setHorizontalAlignment(JTextField.TRAILING);
        tf_HH_1.setText("00.000");
        tf_HH_1.setPreferredSize(new Dimension(50, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        handStatsPanel.add(tf_HH_1, gridBagConstraints);

        tf_HH_2.setEditable(false);
        tf_HH_2.setHorizontalAlignment(JTextField.TRAILING);
        tf_HH_2.setText("00.000");
        tf_HH_2.setPreferredSize(new Dimension(50, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        handStatsPanel.add(tf_HH_2, gridBagConstraints);

        tf_HH_3.setEditable(false);
        tf_HH_3.setHorizontalAlignment(JTextField.TRAILING);
        tf_HH_3.setText("00.000");
        tf_HH_3.setPreferredSize(new Dimension(50, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        handStatsPanel.add(tf_HH_3, gridBagConstraints);

        tf_HH_4.setEditable(false);
        tf_HH_4.setHorizontalAlignment(JTextField.TRAILING);
        tf_HH_4.setText("00.000");
        tf_HH_4.setPreferredSize(new Dimension(50, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        handStatsPanel.add(tf_HH_4, gridBagConstraints);

        tf_HH_5.setEditable(false);
        tf_HH_5.setHorizontalAlignment(JTextField.TRAILING);
        tf_HH_5.setText("00.000");
        tf_HH_5.setPreferredSize(new Dimension(50, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        handStatsPanel.add(tf_HH_5, gridBagConstraints);

        tf_HH_6.setEditable(false);
        tf_HH_6.setHorizontalAlignment(JTextField.TRAILING);
        tf_HH_6.setText("00.000");
        tf_HH_6.setPreferredSize(new Dimension(50, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        handStatsPanel.add(tf_HH_6, gridBagConstraints);

        tf_HH_7.setEditable(false);
        tf_HH_7.setHorizontalAlignment(JTextField.TRAILING);
        tf_HH_7.setText("00.000");
        tf_HH_7.setPreferredSize(new Dimension(50, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        handStatsPanel.add(tf_HH_7, gridBagConstraints);

        tf_HH_8.setEditable(false);
        tf_HH_8.setHorizontalAlignment(JTextField.TRAILING);
        tf_HH_8.setText("00.000");
        tf_HH_8.setPreferredSize(new Dimension(50, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        handStatsPanel.add(tf_HH_8, gridBagConstraints);

        tf_HH_9.setEditable(false);
        tf_HH_9.setHorizontalAlignment(JTextField.TRAILING);
        tf_HH_9.setText("00.000");
        tf_HH_9.setPreferredSize(new Dimension(50, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        handStatsPanel.add(tf_HH_9, gridBagConstraints);

        // The separator spans rows 0 to 10 between the two columns of figures, with 10 pixels of
        // padding on each side.
        jSeparator6.setOrientation(SwingConstants.VERTICAL);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 11;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.insets = new Insets(0, 10, 0, 10);
        handStatsPanel.add(jSeparator6, gridBagConstraints);

        // The percent signs are added out of row order; each sits in column 2 or 5 beside the
        // field in the same row, and only the grid coordinates decide the placement.
        jLabel4.setText("%");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        handStatsPanel.add(jLabel4, gridBagConstraints);

        jLabel5.setText("%");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        handStatsPanel.add(jLabel5, gridBagConstraints);

        jLabel6.setText("%");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        handStatsPanel.add(jLabel6, gridBagConstraints);

        jLabel7.setText("%");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        handStatsPanel.add(jLabel7, gridBagConstraints);

        jLabel8.setText("%");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        handStatsPanel.add(jLabel8, gridBagConstraints);

        jLabel9.setText("%");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        handStatsPanel.add(jLabel9, gridBagConstraints);

        jLabel10.setText("%");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        handStatsPanel.add(jLabel10, gridBagConstraints);

        jLabel11.setText("%");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        handStatsPanel.add(jLabel11, gridBagConstraints);

        jLabel12.setText("%");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        handStatsPanel.add(jLabel12, gridBagConstraints);

        jLabel13.setText("%");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        handStatsPanel.add(jLabel13, gridBagConstraints);

        jLabel16.setText("%");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        handStatsPanel.add(jLabel16, gridBagConstraints);

        jLabel17.setText("%");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        handStatsPanel.add(jLabel17, gridBagConstraints);

        jLabel18.setText("%");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        handStatsPanel.add(jLabel18, gridBagConstraints);

        jLabel19.setText("%");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        handStatsPanel.add(jLabel19, gridBagConstraints);

        jLabel20.setText("%");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        handStatsPanel.add(jLabel20, gridBagConstraints);

        jLabel21.setText("%");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        handStatsPanel.add(jLabel21, gridBagConstraints);

        jLabel22.setText("%");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        handStatsPanel.add(jLabel22, gridBagConstraints);

        jLabel23.setText("%");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        handStatsPanel.add(jLabel23, gridBagConstraints);

        jLabel25.setText("%");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        handStatsPanel.add(jLabel25, gridBagConstraints);

        // Each source button spans two columns so it sits over its field and percent column; the
        // group that makes the two exclusive is set up in initListeners, not here.
        rb_HighHand.setText("Highest Hand:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        handStatsPanel.add(rb_HighHand, gridBagConstraints);

        rb_AnyOccurrence.setText("Any Occurrence:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        handStatsPanel.add(rb_AnyOccurrence, gridBagConstraints);

        // A non-editable, transparent text area is used as a two-line caption spread across every
        // column.
        ta_handStats_details.setEditable(false);
        ta_handStats_details.setFont(new Font("Dialog", Font.PLAIN, 11)); // NOI18N
        ta_handStats_details.setText("Percentages reflect fraction of total times the selected player \n[won/lost/drew].");
        ta_handStats_details.setOpaque(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        handStatsPanel.add(ta_handStats_details, gridBagConstraints);

        jLabel15.setFont(new Font("Tahoma", Font.BOLD, 11)); // NOI18N
        jLabel15.setText("4. Hand Statistics:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 4);
        handStatsPanel.add(jLabel15, gridBagConstraints);

        // This fixed label takes the place of an any-occurrence field for high card and spans
        // columns 4 and 5.
        jLabel41.setText("100%");
        jLabel41.setToolTipText("Every hand is a high hand!");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        handStatsPanel.add(jLabel41, gridBagConstraints);

        // Summary panel; refreshData overwrites the four value labels set below.
        simInfoPanel.setBorder(BorderFactory.createEtchedBorder());
        jLabel1.setFont(new Font("Tahoma", Font.BOLD, 11)); // NOI18N
        jLabel1.setText("Table Cards:");

        jLabel42.setFont(new Font("Tahoma", Font.BOLD, 11)); // NOI18N
        jLabel42.setText("Dead Cards:");

        jLabel2.setFont(new Font("Tahoma", Font.BOLD, 11)); // NOI18N
        jLabel2.setText("Simulated Rounds:");

        // These initial texts remain until refreshData first runs.
        lbl_tableCards.setText("(None)");
        lbl_deadCards.setText("(None)");
        lbl_numRounds.setText("100,000");
        lbl_handStage.setText("Showdown");

        jLabel47.setFont(new Font("Tahoma", Font.BOLD, 11)); // NOI18N
        jLabel47.setText("Hand Stage:");

        jLabel49.setText("Simulation Info:");

        GroupLayout simInfoPanelLayout = new GroupLayout(simInfoPanel);
        simInfoPanel.setLayout(simInfoPanelLayout);
        // Captions sit in one column and values in the next after a 10-pixel gap, with 165 pixels
        // of trailing space.
        simInfoPanelLayout.setHorizontalGroup(
            simInfoPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(simInfoPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(simInfoPanelLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(jSeparator1, GroupLayout.DEFAULT_SIZE, 332, Short.MAX_VALUE)
                    .add(jLabel49)
                    .add(simInfoPanelLayout.createSequentialGroup()
                        .add(simInfoPanelLayout.createParallelGroup(GroupLayout.LEADING)
                            .add(jLabel1)
                            .add(jLabel2)
                            .add(jLabel42)
                            .add(jLabel47))
                        .add(10, 10, 10)
                        .add(simInfoPanelLayout.createParallelGroup(GroupLayout.LEADING)
                            .add(lbl_handStage)
                            .add(lbl_deadCards)
                            .add(lbl_tableCards)
                            .add(lbl_numRounds))
                        .add(165, 165, 165)))
                .addContainerGap())
        );
        // Each caption and its value share a baseline group so their text lines up.
        simInfoPanelLayout.setVerticalGroup(
            simInfoPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(simInfoPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(jLabel49, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jSeparator1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(simInfoPanelLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel1)
                    .add(lbl_tableCards))
                .add(3, 3, 3)
                .add(simInfoPanelLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel42)
                    .add(lbl_deadCards))
                .add(3, 3, 3)
                .add(simInfoPanelLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel2)
                    .add(lbl_numRounds))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(simInfoPanelLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel47)
                    .add(lbl_handStage))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Top-level layout: title and separator across the top, the three choice panels stacked on
        // the left, the simulation info and hand statistics on the right, and card statistics
        // across the bottom.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.TRAILING)
                    .add(GroupLayout.LEADING, layout.createSequentialGroup()
                        .add(layout.createParallelGroup(GroupLayout.LEADING, false)
                            .add(pickWinStatusPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(groupGrabPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(pickUserPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(layout.createParallelGroup(GroupLayout.LEADING, false)
                            .add(handStatsPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(simInfoPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                    .add(GroupLayout.LEADING, cardStatsPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .add(jSeparator5, GroupLayout.DEFAULT_SIZE, 567, Short.MAX_VALUE)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(resultsLabel)
                .addContainerGap(398, Short.MAX_VALUE))
        );
        // Hand statistics is held at 297 pixels high, so in their columns the simulation info
        // panel and the player panel take up any slack.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(resultsLabel)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jSeparator5, GroupLayout.PREFERRED_SIZE, 2, GroupLayout.PREFERRED_SIZE)
                .add(5, 5, 5)
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                        .add(pickUserPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(pickWinStatusPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(groupGrabPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                        .add(simInfoPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(handStatsPanel, GroupLayout.PREFERRED_SIZE, 297, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(cardStatsPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents


                     



    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton b_CardStatsHelp;
    /**
     * Contains the rank labels, the thirteen card fields and the help button.
     */
    private JPanel cardStatsPanel;
    /**
     * Read by countChecked, whose array order, win then loss then draw, decides which outcome each
     * box sums.
     */
    private JCheckBox cb_draw;
    private JCheckBox cb_loss;
    private JCheckBox cb_win;
    private JPanel groupGrabPanel;
    /**
     * Scanned by initListeners to find and connect every radio button, so the kind buttons need no
     * fields of their own.
     */
    private JPanel handStatsPanel;
    private JRadioButton jRadioButton13;
    private JRadioButton jRadioButton14;
    private JScrollPane jScrollPane2;
    private JSeparator jSeparator5;
    private JLabel lbl_cardStats_details;
    /**
     * Value labels written by refreshData.
     */
    private JLabel lbl_deadCards;
    private JLabel lbl_handStage;
    private JLabel lbl_numRounds;
    private JLabel lbl_tableCards;
    private JPanel pickUserPanel;
    private JPanel pickWinStatusPanel;
    /**
     * Holds PlayerListElement entries; the selected position and its typeOfPlayer decide which
     * player slot of the tally is shown.
     */
    private JList<PlayerListElement> rPlayersList;
    private JRadioButton rb_AnyOccurrence;
    /**
     * When selected, the best-hand tensor is read for the card rows; otherwise the any-occurrence
     * tensor is used.
     */
    private JRadioButton rb_HighHand;
    private JPanel simInfoPanel;
    private JTextArea ta_handStats_details;
    /**
     * Card fields by rank, collected into cardOccurrenceFields at the index equal to their number.
     */
    private JTextField tf_CS_10;
    private JTextField tf_CS_11;
    private JTextField tf_CS_12;
    private JTextField tf_CS_13;
    private JTextField tf_CS_14;
    private JTextField tf_CS_2;
    private JTextField tf_CS_3;
    private JTextField tf_CS_4;
    private JTextField tf_CS_5;
    private JTextField tf_CS_6;
    private JTextField tf_CS_7;
    private JTextField tf_CS_8;
    private JTextField tf_CS_9;
    /**
     * Best-hand fields, collected into highHandFields at the index equal to their number.
     */
    private JTextField tf_HH_0;
    private JTextField tf_HH_1;
    private JTextField tf_HH_2;
    private JTextField tf_HH_3;
    private JTextField tf_HH_4;
    private JTextField tf_HH_5;
    private JTextField tf_HH_6;
    private JTextField tf_HH_7;
    private JTextField tf_HH_8;
    private JTextField tf_HH_9;
    /**
     * Any-occurrence fields for kinds 0 to 8, collected into handOccurrenceFields at the index
     * equal to their number.
     */
    private JTextField tf_HO_0;
    private JTextField tf_HO_1;
    private JTextField tf_HO_2;
    private JTextField tf_HO_3;
    private JTextField tf_HO_4;
    private JTextField tf_HO_5;
    private JTextField tf_HO_6;
    private JTextField tf_HO_7;
    private JTextField tf_HO_8;
    // End of variables declaration//GEN-END:variables

}
