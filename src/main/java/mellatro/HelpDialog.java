/*
 * Shows a help page loaded from a classpath resource in a read-only HTML pane inside a scrolling
 * dialog, with an OK button that disposes it. The constructor first builds the widgets through
 * initComponents, then sets the HTML editor kit, loads the page, returns the caret to the start
 * and registers a listener so that clicked links open in the same pane. Load errors are printed or
 * passed to Utils.warn rather than thrown, so the dialog still opens. main shows the dialog on the
 * Swing event thread.
 */
package mellatro;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.html.HTMLEditorKit;

public class HelpDialog extends JDialog
{
    private JEditorPane         epn;
    private JButton             jButton1;
    private JPanel              jPanel1;
    private JScrollPane         jScrollPane1;
    
    public HelpDialog( java.awt.Frame parent, boolean modal )
    {
        super(parent, modal);
        initComponents();
        // initComponents must run first, because epn is only created there.
        epn.setEditorKit( new HTMLEditorKit() );

        // getResource returns null when the file is not on the classpath; setPage then throws, and
        // the exception is only printed.
        URL helpPage = getClass().getResource("/mellatro/html/help.html");
        try
        {
            epn.setPage( helpPage );
        }
        catch( Exception e )
        {
            e.printStackTrace();
        }
        // Moving the caret to position 0 keeps the view at the top of the page instead of wherever
        // the caret lands.
        epn.setCaretPosition( 0 );

        epn.addHyperlinkListener(new HyperlinkListener()
        {
            public void hyperlinkUpdate( HyperlinkEvent evt )
            {
                // Only ACTIVATED events, which are clicks, load a page; ENTERED and EXITED hover
                // events are ignored.
                if ( evt.getEventType().equals( HyperlinkEvent.EventType.ACTIVATED ) )
                {
                    try
                    {
                        epn.setPage( evt.getURL() );
                    }
                    catch ( Exception e )
                    {
                        Utils.warn( e );
                    }
                }
            }
        });
    }

    private void initComponents()//GEN-BEGIN:initComponents
    {
        jScrollPane1 = new javax.swing.JScrollPane();
        epn = new javax.swing.JEditorPane();
        jPanel1 = new javax.swing.JPanel();
        jButton1 = new javax.swing.JButton();
        
        // Closing from the window frame disposes the dialog, as the OK button does.
        setDefaultCloseOperation( javax.swing.WindowConstants.DISPOSE_ON_CLOSE );
        setTitle( "PokerOdds Help" );
        epn.setBorder( null );
        epn.setEditable( false );
        epn.setMargin( new java.awt.Insets(5, 5, 5, 5) );
        epn.setMinimumSize( new java.awt.Dimension( 550, 550) );
        epn.setPreferredSize( new java.awt.Dimension( 550, 550 ) );
        jScrollPane1.setViewportView( epn );
        
        getContentPane().add( jScrollPane1, BorderLayout.CENTER );
        
        jPanel1.setLayout( new FlowLayout( FlowLayout.CENTER, 5, 8 ) );
        
        jPanel1.setMinimumSize( new java.awt.Dimension( 59, 35) );
        jPanel1.setPreferredSize( new java.awt.Dimension( 10, 39) );
        jButton1.setText( "OK" );
        jButton1.addActionListener( new java.awt.event.ActionListener()
        {
            public void actionPerformed( java.awt.event.ActionEvent evt )
            {
                jButton1ActionPerformed( evt );
            }
        });
        
        jPanel1.add( jButton1 );
        
        getContentPane().add( jPanel1, BorderLayout.SOUTH );
        
        // pack sizes the window from the preferred sizes set above, so the 550 by 550 pane mostly
        // fixes the opening size.
        pack();
    }//GEN-END:initComponents

    private void jButton1ActionPerformed( java.awt.event.ActionEvent evt )//GEN-FIRST:event_jButton1ActionPerformed
    {//GEN-HEADEREND:event_jButton1ActionPerformed
        this.dispose();
    }//GEN-LAST:event_jButton1ActionPerformed
    
    public static void main(String args[])
    {
        java.awt.EventQueue.invokeLater( new Runnable()
        {
            public void run()
            {
                // The owner is a new JFrame that is never made visible.
                new HelpDialog( new javax.swing.JFrame(), true ).setVisible(true);
            }
        });
    }
    
}
