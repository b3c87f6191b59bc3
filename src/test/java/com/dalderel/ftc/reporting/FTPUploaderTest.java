package com.dalderel.ftc.reporting;

import static org.junit.Assert.assertEquals;

import com.FIRST.FTC.Common.Enumerations;
import com.dalderel.ftc.FTCProperties;
import com.dalderel.ftc.TestWorkDir;
import com.dalderel.ftc.matches.Match;
import com.dalderel.ftc.matches.MatchController;
import com.dalderel.ftc.matches.MatchResultsReport;
import com.dalderel.ftc.matches.RankingReport;
import com.dalderel.ftc.teams.Team;
import com.dalderel.ftc.teams.TeamController;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Vector;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Uploads the reports through FTPUploader to an embedded FTP server on 127.0.0.1.
 */
public class FTPUploaderTest {

    /**
     * Started in setUp and stopped in tearDown.
     */
    private static FtpServer server;

    /**
     * The results folder under the FTP user's home; the /results base directory in the properties
     * names it from the server side.
     */
    private static File baseDir;

    @BeforeClass
    public static void setUp() throws Exception {
        final File work = TestWorkDir.prepare();
        final File root = new File(work, "ftproot");
        baseDir = new File(root, "results");
        baseDir.mkdirs();

        final int port;
        try (ServerSocket probe = new ServerSocket(0)) {
            port = probe.getLocalPort();
        }
        final FtpServerFactory serverFactory = new FtpServerFactory();
        final ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress("127.0.0.1");
        listener.setPort(port);
        serverFactory.addListener("default", listener.createListener());
        final UserManager users = new PropertiesUserManagerFactory().createUserManager();
        final BaseUser user = new BaseUser();
        user.setName("scorer");
        user.setPassword("secret");
        // The home is root, so the uploader's base directory /results lands in baseDir.
        user.setHomeDirectory(root.getAbsolutePath());
        // The WritePermission authority lets the scorer account store files; without it the server
        // refuses uploads.
        user.setAuthorities(Collections.singletonList(new WritePermission()));
        users.save(user);
        serverFactory.setUserManager(users);
        server = serverFactory.createServer();
        server.start();

        // These properties describe the server started above, and they are set before the test
        // calls FTPUploader.initialize.
        FTCProperties.getInstance().setProperty("FTPUploadSite", "127.0.0.1");
        FTCProperties.getInstance().setProperty("FTPUploadPort", "" + port);
        FTCProperties.getInstance().setProperty("FTPUploadUser", "scorer");
        FTCProperties.getInstance().setProperty("FTPUploadPassword", "secret");
        FTCProperties.getInstance().setProperty("FTPUploadBaseDirectory", "/results");
    }

    @AfterClass
    public static void tearDown() {
        server.stop();
    }

    @Test
    public void uploadsReportsOnStartAndAfterEachSavedMatch() throws Exception {
        final Vector<Team> teams = TestWorkDir.teams(1, 101, 104);
        TeamController.getInstance().addTeams(teams);
        // A single qualification match for teams 101 to 104, so both reports have content.
        MatchController.getInstance().saveGeneratedMatches(
                new BufferedReader(new StringReader("1 101 0 102 0 103 0 104 0\n")), 1,
                Enumerations.MatchType.QUALIFICATION);

        final FTPUploader uploader = FTPUploader.initialize();
        uploader.start();
        // First wait: both reports as they stand before any score.
        awaitReports();

        final Match match = MatchController.getInstance().getMatches().firstElement();
        // Scoring changes the reports, so the second wait only passes once the uploader has sent
        // the new versions.
        TestWorkDir.score(match, 2, 0);
        awaitReports();
        uploader.stop();
    }

    /**
     * Waits until both uploaded files hold what the reports print now, apart from the time they
     * were generated at.
     */
    private static void awaitReports() throws Exception {
        final String rankings = printed(new RankingReport());
        final String results = printed(new MatchResultsReport());
        String uploadedRankings = null;
        String uploadedResults = null;
        // Up to 100 tries, 100 ms apart, about ten seconds in all; read returns null while a file
        // is missing, which keeps the loop going.
        for (int i = 0; i < 100; i++) {
            uploadedRankings = read(new File(baseDir, "rankings.html"));
            uploadedResults = read(new File(baseDir, "matchresults.html"));
            if (rankings.equals(uploadedRankings) && results.equals(uploadedResults)) {
                break;
            }
            Thread.sleep(100);
        }
        // Asserted after the loop so that a timeout shows the difference between the expected and
        // uploaded text.
        assertEquals(rankings, uploadedRankings);
        assertEquals(results, uploadedResults);
    }

    private static String printed(final BaseReport report) throws IOException {
        // Created in the working directory; the report writes into it through initialize, then
        // header, data and footer in that order.
        final File file = File.createTempFile("report", ".html", new File("."));
        report.initialize(file);
        report.printReportHeader();
        report.printReportData();
        report.printReportFooter();
        return read(file);
    }

    private static String read(final File file) throws IOException {
        if (!file.exists()) {
            return null;
        }
        // Strips every timestamp shaped as three two-digit groups joined by slashes, then hh:mm:ss
        // and AM or PM. Reports generated at different moments then compare equal, since both
        // sides pass through here.
        return new String(Files.readAllBytes(file.toPath())).replaceAll("\\d\\d/\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d [AP]M", "");
    }
}
