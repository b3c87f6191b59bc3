/*
 * Publishes the ranking and match result reports to an FTP server and refreshes them whenever the
 * match controller signals a change. Uploaders are kept one per remote address in a static map.
 * initialize builds or reuses the uploader named in the stored properties and applies its
 * settings, and writeProperties saves them back. start registers the uploader as an observer,
 * creates the shared FTPClient and launches a first upload, and each later notification launches
 * another UploadThread. Each thread locks the client, connects, logs in, writes rankings.html and
 * then matchresults.html under the base directory, and disconnects, so concurrent threads upload
 * one after another.
 */
package com.dalderel.ftc.reporting;

import com.dalderel.ftc.FTCProperties;
import com.dalderel.ftc.logging.FTCLogger;
import com.dalderel.ftc.matches.MatchController;
import com.dalderel.ftc.matches.MatchResultsReport;
import com.dalderel.ftc.matches.RankingReport;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

public final class FTPUploader implements Observer {
    
    /**
     * Each upload runs on its own thread but shares the parent's single FTPClient, so overlapping
     * uploads take turns on it.
     */
    private class UploadThread extends Thread {
        
        /**
         * Captured when the thread is built, so start must have created the parent's client before
         * any thread exists.
         */
        private final FTPClient client;
        
        private final FTPUploader parent;
        
        private boolean isConnected = false;
        
        /**
         * Per-thread state: a new thread starts logged out, so each upload logs in again.
         */
        private boolean isLoggedIn = false;
        
        public UploadThread(final FTPUploader in) {
            parent = in;
            client = in.client;
        }
        
        /**
         * Returns true only when this call opens a connection and the server answers with a
         * positive completion reply. If the client is already connected, the result stays false
         * and run skips the uploads. Login is tried whenever isLoggedIn is false, and its result
         * does not affect the return value.
         */
        public boolean connect() {
            boolean success = false;
            
            try {
                isConnected = client.isConnected();
                
                if (!isConnected) {
                    client.connect(parent.site, parent.port);
                    int reply = client.getReplyCode();
                    
                    if (FTPReply.isPositiveCompletion(reply)) {
                        if (parent.usePassiveMode) {
                            client.enterLocalPassiveMode();
                        }
                        
                        LOGGER.logp(Level.FINEST,
                                "FTPUploader.UploadThread", "connect" , "Connected to FTP Server");
                        success = true;
                    } else {
                        LOGGER.logp(Level.FINEST, "FTPUploader.UploadThread",
                                "connect" , "Error connecting: "
                                + client.getReplyString());
                        // When the server's greeting is not a positive completion, the connection
                        // is closed and success stays false.
                        client.disconnect();
                    }
                }
                
                if (!isLoggedIn) {
                    isLoggedIn = client.login(parent.user, parent.password);
                }
            } catch (IOException ioe) {
                LOGGER.logp(Level.FINEST, "FTPUploader.UploadThread", "connect",
                        "Error connecting to FTP Client, IOException caught", ioe);
            }
            
            return success;
        }
        
        public void disconnect() {
            try {
                // Flags are cleared before the server is contacted, so a failed logout still
                // leaves this thread marked as disconnected.
                isConnected = false;
                isLoggedIn = false;
                
                // logout and disconnect run only on a live connection; otherwise nothing is sent.
                if ((client != null) && client.isConnected()) {
                    client.logout();
                    client.disconnect();
                }
            } catch (IOException ioe) {
                LOGGER.logp(Level.FINEST, "FTPUploader.UploadThread",
                        "disconnect" , "Error disconnecting from client", ioe);
            }
        }
        
        @Override
        public void run() {
            // Locking the shared client makes overlapping threads wait their turn, so one thread's
            // connect, uploads and disconnect never interleave with another's.
            synchronized (client) {
                boolean success = connect();
                
                if (success) {
                    uploadTeamReports();
                    uploadMatchReports();
                }

                // Disconnect runs even when connect failed, so the next thread finds a closed
                // client and connects fresh.
                disconnect();
            }
        }
        
        /**
         * Uploads the match results report
         */
        private void uploadMatchReports() {
            
            LOGGER.logp(Level.FINEST, "FTPUploader.UploadThread",
                    "uploadMatchReports", "Updating Match Results on "
                    + parent.site.getHostName());
            
            final MatchResultsReport mrr = new MatchResultsReport();
            uploadReport("matchresults.html", mrr);
        }
        
        /**
         * Uploads the named report to the FTP server
         */
        private void uploadReport(final String filename, final BaseReport report) {
            try {
                // The remote path joins baseDir and the filename with a slash, so baseDir "ftc"
                // gives "ftc/matchresults.html". storeFileStream starts the transfer and returns
                // the stream to write the file into.
                final OutputStream out = client.storeFileStream(baseDir + "/" + filename);
                // A 1xx preliminary reply means the server accepted the transfer and is waiting
                // for the data.
                if (FTPReply.isPositivePreliminary(client.getReplyCode())) {
                    report.initializeWithOutputStream(out);
                    report.printReportHeader();
                    report.printReportData();
                    // The footer closes the report's writer, which wraps out.
                    report.printReportFooter();
                    out.close();
                
                    // completePendingCommand has to follow closing the stream. It reads the
                    // server's final reply, and false means the file was not stored completely.
                    if (!client.completePendingCommand()) {
                        LOGGER.logp(Level.FINEST, "FTPUploader", "uploadReport",
                                "Error completing file write");
                    }
                } else {
                    // A stream may still have been returned even though the reply was not
                    // preliminary, so it is closed before logging.
                    if (out != null) {
                        out.close();
                    }
                    LOGGER.logp(Level.WARNING, "FTPUploader", "uploadReport",
                            filename + " not uploaded to " + parent.site.getHostName()
                    + " successfully: " + client.getReplyString());
                }
            } catch (IOException ioe) {
                // Failures are only logged and printed, so run still goes on to the next report.
                LOGGER.logp(Level.FINEST, "FTPUploader", "uploadReports",
                        "Error uploading report", ioe);
                ioe.printStackTrace();
            }
        }

        /**
         * Uploads the ranking report
         */
        private void uploadTeamReports() {
            
            LOGGER.logp(Level.FINEST, "FTPUploader.UploadThread",
                    "uploadTeamReports", "Updating Ranking Reports on "
                    + parent.site.getHostName());
            
            final RankingReport rr = new RankingReport();
            uploadReport("rankings.html", rr);
        }
        
    }
    
    private static final Logger LOGGER = FTCLogger.getInstance();
    
    /**
     * Keyed by address only, so one address has at most one uploader whatever port is asked for.
     */
    private static final HashMap<InetAddress, FTPUploader> SITES_MAP = new HashMap<>();
    
    public static void destroyInstance(final InetAddress address) {
        // Only drops the registry entry and does not call stop, so a running uploader stays
        // registered with the match controller.
        SITES_MAP.remove(address);
    }
    
    /**
     * port is used only when a new uploader is created. A later call for the same address with
     * another port returns the existing uploader with its original port.
     */
    public static FTPUploader getInstance(final InetAddress address, final int port) {
        FTPUploader instance = SITES_MAP.get(address);
        if (instance == null) {
            instance = new FTPUploader(address, port);
            SITES_MAP.put(address, instance);
        }
        return instance;
    }
    
    public static HashMap<InetAddress, FTPUploader> getSites() {
        // Callers get a copy, so adding or removing entries in it does not change the registry.
        final HashMap<InetAddress, FTPUploader> retVal = new HashMap<>(SITES_MAP);
        return retVal;
    }
    
    /**
     * Sets up the uploader for the site stored in the properties.
     * Returns null if no site is configured.
     */
    public static FTPUploader initialize() {
        final Properties properties = FTCProperties.getInstance();
        final String site = properties.getProperty("FTPUploadSite", "");
        // A non-numeric port setting throws NumberFormatException out of this method, since only
        // IOException is caught below.
        final int port = Integer.parseInt(properties.getProperty("FTPUploadPort", "21"));
        final String base = properties.getProperty("FTPUploadBaseDirectory", "");
        final String user = properties.getProperty("FTPUploadUser", "");
        final String password = properties.getProperty("FTPUploadPassword", "");
        final boolean passive = Boolean.parseBoolean(properties.getProperty("FTPUploadPassive", "false"));
        
        FTPUploader myUploader = null;
        
        // With no site configured, nothing is created and null is returned.
        if (!"".equals(site)) {
            try {
                // A name that cannot be resolved throws UnknownHostException, which is an
                // IOException, so the method then returns null.
                final InetAddress address = InetAddress.getByName(site);
                // An uploader already registered for this address is reused and has its settings
                // overwritten, but it keeps its port.
                myUploader = getInstance(address, port);
                myUploader.setBaseDir(base);
                myUploader.setPassword(password);
                myUploader.setUser(user);
                myUploader.setUsePassiveMode(passive);
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
        }
        
        return myUploader;
    }
    
    private InetAddress site;
    
    private String user = "";
    
    private String password = "";
    
    private String baseDir = "";
    
    private int port;
    
    /**
     * Set by start and cleared by stop. It only reports state and does not affect threads already
     * launched.
     */
    private boolean isRunning = false;
    
    private FTPClient client;
    
    /**
     * Fetched once when the uploader is built; start and stop add and remove this uploader as its
     * observer.
     */
    private final MatchController matchController = MatchController.getInstance();
    
    private boolean usePassiveMode;
    
    private FTPUploader() {
    }
    
    private FTPUploader(final InetAddress address, final int inPort) {
        site = address;
        port = inPort;
        
        LOGGER.logp(Level.FINEST, "FTPUploader", "<init>" , "Creating FTPUploader for "
                + site.getHostName());
    }
    
    public String getBaseDir() {
        return baseDir;
    }
    
    public String getPassword() {
        return password;
    }
    
    public int getPort() {
        return port;
    }
    
    public InetAddress getSite() {
        return site;
    }
    
    public String getUser() {
        return user;
    }
    
    public boolean isPassiveMode() {
        return usePassiveMode;
    }
    
    public boolean isRunning() {
        return isRunning;
    }
    
    public void setBaseDir(final String base) {
        LOGGER.logp(Level.FINEST, "FTPUploader", "setBaseDir", "Setting base directory for "
                + site.getHostName() + " to " + base);
        baseDir = base;
    }
    
    public void setPassword(final String newPassword) {
        LOGGER.logp(Level.FINEST, "FTPUploader", "setPassword", "Updating password for "
                + site.getHostName());
        password = newPassword;
    }
    
    public void setPort(final int newPort) {
        port = newPort;
    }
    
    public void setUsePassiveMode(final boolean usPassiveMode) {
        usePassiveMode = usPassiveMode;
    }
    
    public void setUser(String userName) {
        LOGGER.logp(Level.FINEST, "FTPUploader", "setUser", "Setting username for "
                + site.getHostName() + " to " + userName);
        user = userName;
    }
    
    public void start() {
        LOGGER.logp(Level.FINEST, "FTPUploader", "start" , "Starting FTPUploader for "
                + site.getHostName());
        
        // Register observer
        matchController.addObserver(this);
        isRunning = true;
        // Each start replaces any previous client, and threads already running keep the client
        // they captured.
        client = new FTPClient();
        client.setRemoteVerificationEnabled(false);
        
        // Upload the reports right away
        final UploadThread myThread = new UploadThread(this);
        // The first upload runs immediately rather than waiting for a match change.
        myThread.start();
    }
    
    public void stop() {
        LOGGER.logp(Level.FINEST, "FTPUploader", "stop", "Stopping FTPUploader for "
                + site.getHostName());
        
        // Deregister observer
        matchController.deleteObserver(this);
        
        // Threads already started still finish their uploads, because clearing the flag does not
        // cancel them.
        isRunning = false;
    }
    
    @Override
    public void update(final Observable observable, final Object arg) {
        // The notification's arguments are ignored: every change starts a full upload of both
        // reports, queued behind any upload still holding the client.
        final UploadThread myThread = new UploadThread(this);
        myThread.start();
    }

    public void writeProperties() {
        final Properties properties = FTCProperties.getInstance();
        // The host name is stored rather than a numeric address, so initialize resolves it again
        // when it next reads the properties.
        properties.setProperty("FTPUploadSite", site.getHostName());
        properties.setProperty("FTPUploadPort", "" + port);
        properties.setProperty("FTPUploadBaseDirectory", baseDir);
        properties.setProperty("FTPUploadUser", user);
        properties.setProperty("FTPUploadPassword", password);
        // The keys match those read by initialize, so the saved settings come back on its next
        // call.
        properties.setProperty("FTPUploadPassive", Boolean.toString(usePassiveMode));
    }
    
}
