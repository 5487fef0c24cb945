package mellatro;

import java.io.File;
import java.io.Serializable;

/** This class houses user-changeable settings data for the program.
 * Only the value of the settings are housed here - an external object
 * is responsible for changing settings here.
 */
public class ProgramSettings implements Serializable
{
    /**
     * A relative name, so the file is resolved against the working directory.
     */
    static String DEFAULT_LOG_FILE_NAME = "Results.txt";

    /** Switch tabs when a simulation finishes?
     */
    private boolean switchTabs;

    /** Show the live results dialogue when simulating?
     */
    private boolean showLiveResults;

    private boolean isLogging;

    private File logfile;

    public ProgramSettings()
    {
        switchTabs = true;
        showLiveResults = true;

        isLogging = false;
        // A default logfile exists from construction on, but nothing is logged until
        // setLogging(true).
        logfile = new File(DEFAULT_LOG_FILE_NAME);
    }

    public void setSwitchTabs(boolean switchTabs)
    {
        this.switchTabs = switchTabs;
    }

    public void setShowLiveResults(boolean showLiveResults)
    {
        this.showLiveResults = showLiveResults;
    }

    /** Set the filename of the file to log results to.
     * If the filename denotes a directory, false is returned
     * and the logfile will not be set.
     */
    public boolean setLogfile(String filename)
    {
        boolean success = false;
        File newfile = new File(filename);
        // A directory name is rejected and the previous logfile is kept. The title is refreshed
        // either way.
        if(newfile != null && !newfile.isDirectory()) {
            this.logfile = newfile;
            success = true;
        }
        updateMainTitle();

        return success;
    }

    /** Change the title of the parent frame (i.e. main) to match the logfile
     *
     */
    public void updateMainTitle()
    {
        // Main.mainpanel must already exist whenever this runs, including through setLogfile and
        // setLogging.
        if(isLogging())
           Main.mainpanel.setTitle(Main.titleString + " - Logging to \"" + logfile.getName() + "\"");
        else
           Main.mainpanel.setTitle(Main.titleString);
    }

    /** Set the logging status to the given value and update the main title.
     */
    public void setLogging(boolean setLogging)
    {
        isLogging = setLogging;
        updateMainTitle();
    }

    /** True if the program should log results, and has a logfile
     * to which it can log those results.
     * This method returns false if no logfile has been set, or if
     * logging has not been turned on
     */
    public boolean isLogging()
    {
        return logfile != null && isLogging;
    }

    public boolean isLogfileSet()
    {
        return logfile != null;
    }

    public File getLogfile()
    {
        return logfile;
    }

    /** Return true if the program should switch tabs when
     * simulation has ended.
     */
    public boolean shouldSwitchTabs()
    {
        return switchTabs;
    }

    public boolean shouldShowLiveResults()
    {
        return showLiveResults;
    }

}
