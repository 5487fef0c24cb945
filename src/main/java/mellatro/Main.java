/*
 * Builds and runs the simulator's main window. It has a Setup tab for placing cards in the deck,
 * the players, the table and the dead cards, a text Results tab and an Advanced Results tab, all
 * bound to the one shared default simulator. Simulate applies the game count and stage to the
 * simulator, then runs it on a new thread. The window is registered as the simulator's listener:
 * when a run begins it starts a progress thread, and when the run stops it shows, logs and judges
 * the results on the event thread. Menu items read and write the shared program settings at once.
 */
package mellatro;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * The program's start and its main window. The window joins the deck, the players, the table and
 * the dead cards of the default simulator, runs simulations and shows their results.
 */
public class Main extends JFrame implements GameStateListener
{
    static String ver = "1.0";
    static String titleString = "Texas Hold 'em Odds Simulator";
    /**
     * Created in main before the window, because the constructor's menus read it; the window tests
     * also change it directly.
     */
    static ProgramSettings settings;
    static Main mainpanel;

    /**
     * Every panel built below is handed this same simulator or one of its holders, so a change
     * made on the Setup tab is the state the next run uses.
     */
    GameSimulator gs = GameSimulator.defaultSimulator;
    PlayerPanel playerPanel;
    JTabbedPane tabs = new JTabbedPane();
    JTextArea resultsArea = new JTextArea();
    JScrollPane resultsTab = new JScrollPane(resultsArea);
    AdvancedResults advancedResults;
    /**
     * Shows the default game count in the grouped form, such as "2,000", that simulate() reads
     * back through Utils.getNum.
     */
    JTextField gamesField = new JTextField(Utils.formatNumber(GameSimulator.DEFAULT_GAMES), 8);
    JComboBox<String> stageBox = new JComboBox<String>();
    JProgressBar progressBar = new JProgressBar();
    JLabel progressLabel = new JLabel(" ");
    JButton addButton = new JButton("Add Opponent");
    JButton removeButton = new JButton("Remove Opponent");
    JButton simulateButton = new JButton("Simulate");
    JButton stopButton = new JButton("Stop");
    JCheckBoxMenuItem logItem = new JCheckBoxMenuItem("Log Results");
    JMenuItem logFileItem = new JMenuItem("Set Log File...");
    JCheckBoxMenuItem switchItem = new JCheckBoxMenuItem("Switch to results when done");
    JCheckBoxMenuItem liveItem = new JCheckBoxMenuItem("Show live results");
    JMenuItem helpItem = new JMenuItem("Help");
    JMenuItem exitItem = new JMenuItem("Exit");

    public static void main(String[] args)
    {
        // The settings are made first inside this task because the constructor's buildMenus reads
        // them, and the whole window is built on the event thread.
        java.awt.EventQueue.invokeLater(() -> {
            settings = new ProgramSettings();
            mainpanel = new Main();
            mainpanel.setVisible(true);
        });
    }

    public Main()
    {
        super(titleString);
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        // Registers for the start and stop messages handled in gameStateChanged.
        gs.addListener(this);

        JPanel setup = new JPanel();
        setup.setLayout(new BoxLayout(setup, BoxLayout.Y_AXIS));
        setup.add(titled("Deck", new DeckPanel(gs.dealer)));
        playerPanel = new PlayerPanel(gs);
        JScrollPane players = new JScrollPane(playerPanel);
        // The player panel asks for a very wide viewport, so that it scrolls sideways.
        players.setPreferredSize(new Dimension(600, playerPanel.getPreferredSize().height + 25));
        setup.add(titled("Players (click an opponent to select it)", players));
        JPanel cards = new JPanel(new FlowLayout(FlowLayout.LEFT));
        cards.add(titled("Table Cards", new CardHolderSymbol(gs.table,
                CardHolderSymbol.DEFAULT_MARGIN, CardHolderSymbol.DEFAULT_SPACING)));
        cards.add(titled("Dead Cards", new CardHolderSymbol(gs.burnedCards,
                CardHolderSymbol.DEFAULT_MARGIN, CardHolderSymbol.DEFAULT_SPACING)));
        setup.add(cards);

        // The stage names are added for extents 3, 4 and 5 in that order, so a list index is the
        // extent minus 3, which simulate() relies on; index 2 selects extent 5, shown in the
        // results as Showdown.
        for(int extent = 3; extent <= 5; extent++)
            stageBox.addItem(gs.getNameForExtent(extent));
        stageBox.setSelectedIndex(2);
        JPanel controls = new JPanel(new FlowLayout(FlowLayout.LEFT));
        controls.add(addButton);
        controls.add(removeButton);
        controls.add(new JLabel("Games:"));
        controls.add(gamesField);
        controls.add(new JLabel("Stage:"));
        controls.add(stageBox);
        controls.add(simulateButton);
        controls.add(stopButton);
        setup.add(controls);
        JPanel progress = new JPanel(new BorderLayout(5, 0));
        progress.setBorder(BorderFactory.createEmptyBorder(0, 5, 5, 5));
        progress.add(progressBar);
        progress.add(progressLabel, BorderLayout.EAST);
        setup.add(progress);

        resultsArea.setEditable(false);
        resultsArea.setFont(new Font("Monospaced", Font.PLAIN, 12));
        advancedResults = new AdvancedResults(gs);
        tabs.addTab("Setup", setup);
        tabs.addTab("Results", resultsTab);
        tabs.addTab("Advanced Results", new JScrollPane(advancedResults));
        getContentPane().add(tabs);

        addButton.addActionListener(e -> addOpponent());
        removeButton.addActionListener(e -> removeOpponent());
        simulateButton.addActionListener(e -> simulate());
        // Stop only raises the simulator's abort flag; the run thread ends by itself, and its
        // stopped message then shows the partial results.
        stopButton.addActionListener(e -> gs.abort = true);
        buildMenus();
        pack();
        setLocationRelativeTo(null);
    }

    private JPanel titled(String title, Component c)
    {
        JPanel panel = new JPanel(new BorderLayout());
        panel.setBorder(BorderFactory.createTitledBorder(title));
        panel.add(c);
        return panel;
    }

    private void buildMenus()
    {
        JMenuBar bar = new JMenuBar();
        JMenu file = new JMenu("File");
        // Each item starts from the stored setting and writes its new state back on each click.
        logItem.setSelected(settings.isLogging());
        logItem.addActionListener(e -> settings.setLogging(logItem.isSelected()));
        logFileItem.addActionListener(e -> chooseLogFile());
        exitItem.addActionListener(e -> System.exit(0));
        file.add(logItem);
        file.add(logFileItem);
        file.addSeparator();
        file.add(exitItem);
        JMenu options = new JMenu("Options");
        switchItem.setSelected(settings.shouldSwitchTabs());
        switchItem.addActionListener(e -> settings.setSwitchTabs(switchItem.isSelected()));
        liveItem.setSelected(settings.shouldShowLiveResults());
        liveItem.addActionListener(e -> settings.setShowLiveResults(liveItem.isSelected()));
        options.add(switchItem);
        options.add(liveItem);
        JMenu help = new JMenu("Help");
        helpItem.addActionListener(e -> {
            HelpDialog dialog = new HelpDialog(this, false);
            // Utils.center places the help dialog over the main window's bounds.
            dialog.setLocation(Utils.center(dialog.getBounds(), getBounds()));
            dialog.setVisible(true);
        });
        help.add(helpItem);
        bar.add(file);
        bar.add(options);
        bar.add(help);
        setJMenuBar(bar);
    }

    private void showMessage(String message)
    {
        JOptionPane.showMessageDialog(this, message);
    }

    private void addOpponent()
    {
        try {
            // Refused with SimInProgressException while a run is going; the simulator's own
            // message is shown, one saying a simulation is in progress.
            gs.addComputerPlayer();
        }
        catch(GameSimulator.SimInProgressException e) {
            showMessage(e.getMessage());
        }
    }

    private void removeOpponent()
    {
        PlayerComponent selected = playerPanel.getSelected();
        // A null selection and the user's own component both get the same hint, since only
        // computer opponents can be removed.
        if(selected == null || selected.isUser()) {
            showMessage("Select an opponent to remove by clicking on it.");
            return;
        }
        try {
            // Removes the opponent by its card holder; the cards it held go back to the deck, as
            // the window test shows.
            gs.removeComputerPlayer(selected.getCardHolder());
        }
        catch(GameSimulator.SimInProgressException e) {
            showMessage(e.getMessage());
        }
    }

    private void simulate()
    {
        try {
            // Both settings are applied before the thread starts, and either failure returns
            // first, so bad input starts nothing and leaves the previous tally in place.
            gs.setNumGames(Utils.getNum(gamesField.getText()));
            // Turns the list index back into a table length: Flop at index 0 becomes 3, Showdown
            // at index 2 becomes 5.
            gs.setLengthOfTableHand(stageBox.getSelectedIndex() + 3);
        }
        catch(GameSimulator.SimInProgressException e) {
            showMessage(e.getMessage());
            return;
        }
        catch(IllegalArgumentException e) {
            // A zero count, which setNumGames refuses, and unreadable text such as "none" both
            // reach this message.
            showMessage("The number of games must be a whole number of at least 1.");
            return;
        }
        // The simulator runs on its own thread, so the window keeps responding and Stop can be
        // pressed.
        new Thread(gs).start();
    }

    private void chooseLogFile()
    {
        GenericFileFilter filter = new GenericFileFilter("txt", "Text files (*.txt)");
        JFileChooser chooser = new JFileChooser();
        chooser.setFileFilter(filter);
        // Opens on the current log file, so its folder and name are preselected.
        chooser.setSelectedFile(settings.getLogfile().getAbsoluteFile());
        if(chooser.showSaveDialog(this) != JFileChooser.APPROVE_OPTION)
            return;
        String name = chooser.getSelectedFile().getPath();
        // Adds the filter's extension when it is missing: choosing "odds" logs to "odds.txt",
        // while a name that already ends in it, even a folder's, is kept as is.
        if(!name.endsWith(filter.getExtension()))
            name += filter.getExtension();
        // setLogfile reports false for a directory and keeps the previous log file.
        if(!settings.setLogfile(name))
            showMessage(name + " is a directory. Choose a file to log to.");
    }

    public void gameStateChanged(GameStateMessage gsm)
    {
        // A start message spawns a thread that keeps the progress bar and label current. A stop
        // message queues showResults on the event thread because it changes Swing components.
        // Other messages are ignored.
        if(gsm.message.equals(GameStateMessage.GAME_SIM_STARTED))
            new Thread(new ProgressUpdater(progressBar, gs, progressLabel)).start();
        else if(gsm.message.equals(GameStateMessage.GAME_SIM_STOPPED))
            java.awt.EventQueue.invokeLater(() -> showResults());
    }

    private void showResults()
    {
        // Passed to resultsString as whether any opponent was simulated; zero opponents gives
        // false.
        boolean simmedOpponents = gs.opponents.size() > 0;
        // The window shows the form with the last flag false; the log gets the form with it true.
        resultsArea.setText(gs.gt.resultsString(gs, simmedOpponents, false));
        // Moves the caret to the start so the text area shows the top of the report.
        resultsArea.setCaretPosition(0);
        if(settings.isLogging()) {
            // Opened in append mode, so each run is added after earlier ones. Try-with-resources
            // closes the file even when writing fails, and a failure only shows a message.
            try(FileWriter log = new FileWriter(settings.getLogfile(), true)) {
                log.write(gs.gt.resultsString(gs, simmedOpponents, true));
            }
            catch(IOException e) {
                showMessage("Could not write to the log file: " + e.getMessage());
            }
        }
        if(settings.shouldSwitchTabs())
            tabs.setSelectedComponent(resultsTab);
        // happyPlayer records which face the icon shows, so the icon is toggled only when it
        // differs from the tally's verdict.
        if(playerPanel.user.happyPlayer != gs.gt.isUserHappy())
            playerPanel.user.toggleIcon();
        // The Advanced Results tab is refreshed after each run in this order: its data, then the
        // player list, then the hand figures.
        advancedResults.refreshData();
        advancedResults.updateUserList();
        advancedResults.updateHandStats();
    }
}
