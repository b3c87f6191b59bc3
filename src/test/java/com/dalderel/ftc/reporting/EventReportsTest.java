/*
 * Plays one division of a multi-division event in a class-level setup, from three qualification
 * matches through a two-match final, and then checks three users of that state. The report
 * generator must write each report as a complete HTML file. The report web server must answer its
 * pages, stop, and start again. The saved division winner file must read back through the
 * dual-division winners dialog. All three tests share the singletons filled in playEvent
 * (division, teams, matches, alliances, elimination tracker), so none of them builds an event of
 * its own.
 */
package com.dalderel.ftc.reporting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.FIRST.FTC.Common.Enumerations.MatchType;
import com.dalderel.ftc.FTCProperties;
import com.dalderel.ftc.Peek;
import com.dalderel.ftc.TestWorkDir;
import com.dalderel.ftc.awards.Award;
import com.dalderel.ftc.event.Division;
import com.dalderel.ftc.event.DivisionController;
import com.dalderel.ftc.matches.Alliance;
import com.dalderel.ftc.matches.AllianceController;
import com.dalderel.ftc.matches.Match;
import com.dalderel.ftc.matches.MatchController;
import com.dalderel.ftc.systemUI.dialogs.DualDivisionWinnersSetupDialog;
import com.dalderel.ftc.teams.Team;
import com.dalderel.ftc.teams.TeamController;
import com.dalderel.ftc.time.ScheduleCategory;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Scanner;
import java.util.Vector;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The Reports menu, the web server and Save Division Winners on one event played through its
 * final.
 */
public class EventReportsTest {
    /**
     * Free port picked once in playEvent and passed to the web server through the webServerPort
     * property; get builds every URL from it.
     */
    private static int port;
    /**
     * Static so that stop can shut the server down after the class, even when the test that
     * started it fails part way.
     */
    private static ReportWebServer web;

    @BeforeClass
    public static void playEvent() throws Exception {
        TestWorkDir.prepare();
        // Binding to port 0 lets the operating system pick a free port; closing the probe releases
        // it before the server binds it later.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        FTCProperties.getInstance().setProperty("webServerPort", String.valueOf(port));

        final DivisionController dc = DivisionController.getInstance();
        dc.setEventName("State");
        dc.setMultiDivision(true);
        final Division north = new Division();
        north.setNumber(1);
        north.setName("North");
        north.setEventRegion("Ohio");
        dc.setDivision(north);

        final TeamController tc = TeamController.getInstance();
        // Six teams, 101 to 106, in division 1.
        final Vector<Team> teams = TestWorkDir.teams(1, 101, 106);
        tc.addTeams(teams);

        final MatchController mc = MatchController.getInstance();
        // Three qualification matches, one per row: the match number, then four team numbers each
        // followed by a 0; every team appears in exactly two rows.
        mc.saveGeneratedMatches(new BufferedReader(new StringReader(
                "1 101 0 102 0 103 0 104 0\n2 105 0 106 0 101 0 102 0\n3 103 0 104 0 105 0 106 0\n")), 2,
                MatchType.QUALIFICATION);
        // Passed to score as 1, 2 and 3 in schedule order, incrementing after each use.
        int jewels = 1;
        for (Match m : mc.getMatches(MatchType.QUALIFICATION)) {
            TestWorkDir.score(m, jewels++, 0);
        }

        final Vector<Alliance> alliances = new Vector<>();
        // Team number is 101 + 3 * a + i, so alliance 1 gets 101, 102, 103 and alliance 2 gets
        // 104, 105, 106; savedDivisionWinnersReadBack checks these numbers.
        for (int a = 0; a < 2; a++) {
            final Alliance alliance = new Alliance();
            alliance.setDivision(1);
            alliance.setNumber(a + 1);
            for (int i = 0; i < 3; i++) {
                alliance.setTeam(i, tc.getTeam(101 + 3 * a + i));
            }
            alliances.add(alliance);
        }
        AllianceController.getInstance().setAlliances(alliances);
        // The alliances are saved before createEliminationTracker builds the final from them.
        AllianceController.getInstance().saveAlliances();
        mc.createEliminationTracker(false);
        // the red alliance takes the final in two
        TestWorkDir.score(mc.getMatches(MatchType.FINAL).get(0), 3, 1);
        TestWorkDir.score(mc.getMatches(MatchType.FINAL).get(1), 2, 0);
        // The final must be decided here, because savedDivisionWinnersReadBack reads back its
        // winner and finalist.
        assertTrue(mc.getEliminationTracker().isDone());
    }


    @AfterClass
    public static void stop() {
        if (web != null) {
            web.stopServer();
        }
    }

    /**
     * Reads the whole file as UTF-8 text.
     */
    private static String read(File f) throws IOException {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void reportsMenuWritesEachReport() throws Exception {
        final ReportGenerator rg = ReportGenerator.getInstance();
        rg.generateMatchResultsReport(null, false);
        rg.generateMatchResultsDetailsReport(null, false);
        rg.generateFTAMatchList(MatchType.QUALIFICATION, false);
        rg.generateMatchCycleTimeReport(null, false);
        rg.generateRankingReport(null, false);
        rg.generateTeamInformationReport(null, false);
        rg.generateEliminationLadderReport(null, false);
        rg.generateAnnouncerSheets(false);
        rg.generateAnnouncerAllianceSheets(false);
        rg.generateAwardsReport(false, null, false);
        rg.generateAdvancementReport(null, false);
        rg.generateWebPageInstructions(null, false);
        rg.generateMatchList(MatchType.QUALIFICATION, ScheduleCategory.QUALIFICATION, true, false, 2, true);
        // Names follow the event and division names, State and North; the awards and advancement
        // reports use "all" instead.
        final String[] written = {"MatchResults_State_North.html", "MatchResultsDetails_State_North.html",
            "FTAMatches_State_North.html", "MatchCycleTime_State_North.html", "Rankings_State_North.html",
            "TeamInfo_State_North.html", "ElimLadder_State_North.html", "AnnouncerSheets_State_North.html",
            "AnnouncerAllianceSheets_State_North.html", "Awards_all.html", "AdvancementReport_all.html",
            "webInstructions.htmlState_North.html", "Match_With_Times_State_North.html"};
        for (String name : written) {
            final File f = new File(ReportGenerator.getReportDir(), name);
            assertTrue(name, f.isFile());
            // A file that ends in </HTML> after trimming was written through to its footer.
            assertTrue(name, read(f).trim().endsWith("</HTML>"));
        }
        // Spot checks on content: team 106's name must be in the team information report, and team
        // 104, the first team of alliance 2, must be on the alliance announcer sheets.
        assertTrue(read(new File(ReportGenerator.getReportDir(), "TeamInfo_State_North.html")).contains("Team 106"));
        assertTrue(read(new File(ReportGenerator.getReportDir(), "AnnouncerAllianceSheets_State_North.html")).contains("104"));
    }

    /**
     * Fetches path from the local server, appends the whole body and returns the status code. The
     * \A delimiter makes the scanner read the stream as one token, and an empty body appends
     * nothing. A refused connection makes getInputStream throw IOException, and the restart check
     * relies on that.
     */
    private static int get(String path, StringBuilder body) throws IOException {
        final HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + path).openConnection();
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            body.append(s.useDelimiter("\\A").hasNext() ? s.next() : "");
        }
        return c.getResponseCode();
    }

    @Test
    public void webServerServesReportPagesAndRestarts() throws Exception {
        web = new ReportWebServer();
        assertTrue(web.isRunning());
        // Each page must answer 200 with a full HTML document; the numbered judging panel and
        // inspection schedule pages use division 1.
        final String[] pages = {"/", "/TeamList", "/Rankings", "/MatchList", "/MatchResults", "/MatchDetails",
            "/JudgingPanelAll", "/JudgingPanel1", "/InspectionScheduleAll", "/InspectionSchedule1", "/Instructions"};
        for (String page : pages) {
            final StringBuilder body = new StringBuilder();
            assertEquals(page, 200, get(page, body));
            assertTrue(page, body.toString().contains("</HTML>"));
        }
        final StringBuilder rankings = new StringBuilder();
        get("/Rankings", rankings);
        // Team 105 played two qualification matches, so it must appear on the rankings page.
        assertTrue(rankings.toString().contains("Team 105"));

        // After stopServer the port must refuse connections. The AssertionError thrown inside the
        // try is not an IOException, so it escapes the catch and fails the test.
        web.stopServer();
        assertFalse(web.isRunning());
        try {
            get("/", new StringBuilder());
            throw new AssertionError("server still answers");
        } catch (IOException expected) {
            // refused
        }
        // Restarting the same instance must serve pages again on the same port.
        web.startServer();
        assertEquals(200, get("/TeamList", new StringBuilder()));
    }

    @Test
    public void savedDivisionWinnersReadBack() throws Exception {
        // Relative to the working directory; mkdir only returns false if the folder is already
        // there.
        final File dir = new File("winners");
        dir.mkdir();
        MatchController.getInstance().saveWinner(dir);
        final File file = new File(dir, "State_North_Winner.txt");
        assertTrue(file.isFile());

        final DualDivisionWinnersSetupDialog dialog = new DualDivisionWinnersSetupDialog(null, true);
        // Calls the dialog's readDivisionWinner(File, int) by name with division 1 and expects
        // TRUE back.
        assertEquals(Boolean.TRUE, Peek.call(dialog, "readDivisionWinner", new Class<?>[] {File.class, int.class}, file, 1));
        assertEquals("North", dialog.getDivisions().get(0).getName());
        final Alliance red = dialog.getAlliances().get(0);
        assertEquals(1, red.getNumber());
        // Alliance 1 was 101, 102, 103 in playEvent, so captain 101 and second pick 103 show that
        // the red winners were saved.
        assertEquals(101, red.getCaptain().getNumber());
        assertEquals(103, red.getChoice2().getNumber());
        // Three teams come back, which is one alliance of three.
        assertEquals(3, dialog.getTeams().size());
        final Vector<Award> awards = dialog.getAwards();
        assertEquals(2, awards.size());
        assertEquals("North Winning Alliance", awards.get(0).getName());
        assertEquals("North Finalist Alliance", awards.get(1).getName());
        assertNotNull(awards.get(1).getWinner());
        // 104 is the first team of alliance 2, the side that lost the final.
        assertEquals(104, awards.get(1).getWinner().getNumber());
    }
}
