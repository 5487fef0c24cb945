package mellatro;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.Serializable;
import java.net.URL;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.Scrollable;

/**
 * A horizontal strip of PlayerComponents. The user's component is added first, then one per
 * opponent of the GameSimulator, kept in step on NUM_PLAYERS_CHANGED messages.
 */
public class PlayerPanel extends javax.swing.JPanel
    implements Scrollable, Serializable, GameStateListener
{
    /**
     * This path is relative to the mellatro package for getResource here. PlayerComponent
     * prefixes it with "/mellatro/" to make it absolute.
     */
    static String BASE_OPPONENT_ICON_PATH = "gfx/opponent_";

    private Vector<Icon> availableIcons;
    private Vector<Icon> allIcons;

    /**List of all computer PlayerComponents playing in the game.
     * This does NOT include the user, who has his or her own PlayerComponent.
     */
    private Vector<PlayerComponent> playerComponents;
    private PlayerComponent selectedComponent;
    PlayerComponent user;

    GameSimulator gs;


    /** Create a new PlayerPanel.
     *
     * @param gs             the GameSimulator which contains the opponents
     *                       whom this PlayerPanel represents
     */
    public PlayerPanel(GameSimulator gs)
    {
        initComponents();
        // Icons must be loaded before update() adds opponents, since addPlayer draws from
        // availableIcons.
        buildOpponentIconTable();

        this.gs = gs;
        gs.addListener(this);

        playerComponents = new Vector<PlayerComponent>();

        try {
            // The user's component is added to the panel but not to playerComponents. So update()
            // never removes it, and it never takes an icon from the pool.
            user = new PlayerComponent(gs.player, true);
            add(user);
        }
        catch(Exception e) {
            System.err.println(e);
            e.printStackTrace();
        }

        update();
    }


    private void initComponents() {//GEN-BEGIN:initComponents
        setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));
        
        setBackground(new java.awt.Color(255, 255, 255));
        addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                formMouseClicked(evt);
            }
        });
    }//GEN-END:initComponents

    private void formMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_formMouseClicked
        //Select the PlayerComponent under the click; a click anywhere else
        //  unselects whatever is currently selected

        Point clickedPoint = evt.getPoint();
        Component clickedComponent = getComponentAt(clickedPoint);

        // Any click that does not land on a PlayerComponent, including a click on the panel
        // itself, clears the selection.
        if(clickedComponent instanceof PlayerComponent) {
            select((PlayerComponent)clickedComponent);
            return;
        }
        else
            unselectAll();
    }//GEN-LAST:event_formMouseClicked

    /** Load and create all available opponent icons from their
     * resource path.
     * Icons are looked up as BASE_OPPONENT_ICON_PATH followed by a
     * running number (starting at 1) and "_sm.jpg", until one is missing.
     */
    private void buildOpponentIconTable()
    {
        allIcons = new Vector<Icon>();
        int i = 1;

        while(true) {
            // Numbers must run without gaps. For example, with opponent_1 to opponent_4 present,
            // the loop stops at 5 and loads four icons; a missing 3 would stop it at two.
            URL iconPath = getClass().getResource(BASE_OPPONENT_ICON_PATH + i + "_sm.jpg");
            if(iconPath == null)
                break;
            Icon icn = new ImageIcon(iconPath);
            if(icn == null) {
                Utils.warn("Could not create icon");
                break;
            }
            allIcons.add(icn);
            i++;
        }

        // availableIcons is a separate copy, so removing icons from it leaves allIcons complete
        // for later refills.
        availableIcons = new Vector<Icon>(allIcons);
    }


    /** Return the preferred viewport size of this panel.
     * This is a fixed width of 5000 and the preferred height of this panel.
     */
    public Dimension getPreferredScrollableViewportSize()
    {
        Dimension dim = getPreferredSize();
        return new Dimension(5000, dim.height);
    }

    /** Return the width of an opponent icon
     */
    public int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction)
    {
        return widthOfPlayer();
    }

    /** Use a smaller increment.
     * **/
    public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction)
    {
        return 5;
    }

    /** Return true because we must track the viewport's height.
     */
    public boolean getScrollableTracksViewportHeight()
    {
        // The panel tracks the viewport's height but not its width, so it keeps its preferred
        // width and scrolls only horizontally.
        return true;
    }

    /** Return false because we do not track the viewport's width.
     * This allows scrollbars to appear.
     */
    public boolean getScrollableTracksViewportWidth()
    {
        return false;
    }

    /** Return the preferred size of this panel.
     * This is wide enough for all opponents' PlayerComponents plus the user's,
     * and as high as a single PlayerComponent plus a margin.
     */
    public Dimension getPreferredSize()
    {
        if(playerComponents.size() <= 0)
            return new Dimension(100, 185);

        Dimension dim = playerComponents.get(0).getPreferredSize();
        // For example, three opponents 89 wide give (89 + 5) * 4 + 10 = 386. This assumes the
        // user's component is as wide as an opponent's.
        int x = (dim.width + 5) * (playerComponents.size() + 1) + 10;  //+1 for user's player component panel
        int y = dim.height + 10;
        return new Dimension(x, y);
    }

    public Dimension getMinimumSize()
    {
        // The minimum equals the preferred size, so the layout never squeezes the player
        // components.
        return getPreferredSize();
    }

    /** Receive notification of changes in a GameSimulator.
     *
     * @param gsm GameStateMessage containing information about the event
     */
    public void gameStateChanged(GameStateMessage gsm)
    {
        if(gsm.message == GameStateMessage.NUM_PLAYERS_CHANGED)
            update();
    }

    /** Bring the PlayerComponents in this panel in line with the
     * opponents of the GameSimulator
     */
    public void update()
    {
        //remove all PlayerComponents from this panel which are not
        //in the list of opponents
        int i = playerComponents.size();
        // This walks from the end. After a removal, i restarts at the new size, because
        // removePlayer shifts the later entries down.
        while(i > 0) {
            CardHolder ch = playerComponents.get(i - 1).player;
            if(gs.opponents.indexOf(ch) < 0) {
                removePlayer(ch);
                i = playerComponents.size();
            }
            else
                i--;
        }

        //add associated PlayerComponents for all opponents in the given GameSimulator
        //which are not found in this panel already
        for(int j = 0; j < gs.opponents.size(); j++)
            if(findPlayer(gs.opponents.get(j)) < 0)
                addPlayer(gs.opponents.get(j));

        revalidatePlayerComponents();
        repaint();
    }

    /* Ensure that all PlayerComponents will be visible once
     * they are ADDED.
     */
    void revalidatePlayerComponents()
    {
        for(int i = 0; i < playerComponents.size(); i++) {
            playerComponents.get(i).revalidate();
            playerComponents.get(i).setVisible(true);
        }
    }

    /** Return the width of one player's surface.
     * If there are no players present in this panel, then 89 is returned.
     */
    private int widthOfPlayer()
    {
        // This uses the laid-out size, which is 0 until the first layout pass.
        return playerComponents.size() > 0 ?
                playerComponents.get(0).getSize().width : 89;
    }

    /** Add a new opponent to this panel.
     * If the given CardHolder is already an opponent represented in this panel,
     * nothing is added.
     **/
    public void addPlayer(CardHolder ch)
    {
        if(findPlayer(ch) >= 0)
            return;

        try {
            // The constructor throws unless the holder takes exactly two cards. In that case
            // nothing is added and the exception is printed.
            PlayerComponent pc = new PlayerComponent(ch, false);
            playerComponents.add(pc);
            pc.setLabel(PlayerComponent.OPPONENT_DISPLAY_NAME);
            pc.setIcon(getNextIcon());
            add(pc);
        }
        catch(Exception e) {
            System.err.println(e);
            e.printStackTrace();
        }
    }

    /** Return a randomly chosen, non-duplicate icon from icons. */
    private Icon getNextIcon()
    {
        if(availableIcons.size() == 0)
            availableIcons = new Vector<Icon>(allIcons);

        // Icons are drawn without replacement. Once all are in use, the pool refills with every
        // icon, so repeats appear only with more opponents than icons.
        return availableIcons.remove(Utils.mt.nextInt(availableIcons.size()));
    }

    /** Re-add an icon to the icon list.
     * This is what happens when a player who currently occupies that icon
     * is removed.
     * Note that icon must be an icon currently found in allIcons
     */
    private void returnIcon(Icon icn)
    {
        // These checks keep the pool from growing beyond allIcons or holding an icon twice, for
        // example after a refill has already put it back.
        if(availableIcons.size() < allIcons.size() &&
           availableIcons.indexOf(icn) < 0)
            availableIcons.add(icn);
    }

    /** Remove the given opponent from the list of players in this panel.
     * If the given CardHolder is not on this panel of players, then nothing
     * is removed  - the PlayerPanel should remain the exact same.
     *
     * Also note that cards from this player are preserved (but no longer drawn).
     */
    public void removePlayer(CardHolder ch)
    {
        int index = findPlayer(ch);
        if(index < 0)
            return;

        PlayerComponent thisPc = playerComponents.remove(index);
        ch.removeEventListener(thisPc);
        //if this is the currently selected PlayerComponent, then the surface
        //that takes its place (if any) is selected instead.
        remove(thisPc);

        returnIcon(thisPc.getIcon());
        thisPc.removeNotify();

        // Selection passes to the component that moved into the removed one's index. If the last
        // component was removed, nothing stays selected.
        if(selectedComponent != null && selectedComponent.player == ch) {
            selectedComponent = null;
            if(index < playerComponents.size())
                select(playerComponents.get(index));
        }
    }

    /** Return the PlayerComponent which is currently selected.
     *
     * A PlayerComponent is selected via its setSelected method.
     */
    public PlayerComponent getSelected()
    {
        return selectedComponent;
    }

    /** Set all PlayerComponents (surfaces) of this panel to not-selected.
     * If no player is selected, this has no effect.
     */
    public void unselectAll()
    {
        if(selectedComponent == null)
            return;

        selectedComponent.setSelected(false);
        selectedComponent = null;
    }

    /** Select the given PlayerComponent on this panel.
     * The given component must be represented in this panel or be the user's.
     * 
     * If the given player comp is null, this method acts as unselectAll().
     *
     */
    public void select(PlayerComponent pc)
    {
        if(pc == null) {
            unselectAll();
            return;
        }

        // A component that belongs neither to this panel nor to the user is ignored, and the
        // current selection stays.
        if(playerComponents.indexOf(pc) >= 0 || pc.isUser) {
            unselectAll();
            pc.setSelected(true);
            selectedComponent = pc;
        }
    }


    /** Find the index of the PlayerComponent holding the given CardHolder.
     * Returns -1 if it could not be found.
     */
    int findPlayer(CardHolder p)
    {
        for(int i = 0; i < playerComponents.size(); i++)
            if(playerComponents.get(i).player.equals(p))
                return i;

        return -1;
    }


    /** Return the currently selected cardholder (via the CardHolder's contained in
     * the currently selected PlayerComponent in this panel).
     * Returns null if no CardHolder is currently selected.
     */
    public CardHolder getSelectedCardHolder()
    {
        if(selectedComponent == null)
            return null;

        return selectedComponent.getCardHolder();
    }
    
}
