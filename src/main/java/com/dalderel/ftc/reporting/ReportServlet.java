package com.dalderel.ftc.reporting;

import com.FIRST.FTC.Common.Enumerations;
import com.dalderel.ftc.awards.JudgeSchedulePanelReport;
import com.dalderel.ftc.awards.JudgeScheduleTotalReport;
import com.dalderel.ftc.event.InspectionScheduleReport;
import com.dalderel.ftc.event.InspectionScheduleTotalReport;
import com.dalderel.ftc.logging.FTCLogger;
import com.dalderel.ftc.matches.MatchListReport;
import com.dalderel.ftc.matches.MatchResultsDetailsReport;
import com.dalderel.ftc.matches.MatchResultsReport;
import com.dalderel.ftc.matches.RankingReport;
import com.dalderel.ftc.teams.TeamInformationReport;
import com.dalderel.ftc.time.ScheduleCategory;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This is the servlet that will handle all the report requests from the
 * embedded web server and turn them into reports.
 * 
 */
public class ReportServlet extends HttpServlet {

  private static final long serialVersionUID = 1L;

  // The following String contants define the paths that are used for
  // the various reports
  /** The link name for the team list report */
  public static final String TEAM_LIST_LINK = "TeamList";
  /** The link name for the ranking report */
  public static final String RANKING_LINK = "Rankings";
  /** The link name for the match list report */
  public static final String MATCH_LIST_LINK = "MatchList";
  /** The link name for the match results report */
  public static final String MATCH_RESULTS_LINK = "MatchResults";
  /** The link name for the match details report */
  public static final String MATCH_DETAILS_LINK = "MatchDetails";
  /** The link name for the judging panel report */
  public static final String JUDGE_PANEL_LINK = "JudgingPanel";
  /** The link name for the inspection report */
  public static final String INSPECTION_LINK = "InspectionSchedule";
  /*
   * The link name to select all of the panels. This is used for all of the multiple panel based
   * reports.
   */
  public static final String ALL_PANELS_SUBLINK = "All";
  /** The link name for the instructions report */
  public static final String INSTRUCTIONS_LINK = "Instructions";

  // The following constants define the number of seconds between automatic refreshes of the web
  // page
  /** The number of seconds for the match reports to auto-refresh */
  public static final int MATCH_RESULT_REFRESH = 30;
  /** The number of seconds for the ranking reports to auto-refresh */
  public static final int RANKING_REFRESH = 15;

  private static final Logger LOGGER = FTCLogger.getInstance();

  @Override
  protected final void doGet(HttpServletRequest request, HttpServletResponse response)
      throws ServletException, IOException {

    // We want to make sure the response is proper.
    response.setContentType("text/html");
    response.setStatus(HttpServletResponse.SC_OK);

    // Get the requested report
    String key = request.getPathInfo();
    // getPathInfo() returns null when the request names no path after the servlet mapping, so a
    // bare request to the root would fail here before any report is chosen.
    if (key.startsWith("/")) {
      // Eat the slash
      key = key.substring(1);
    }

    // Exact matches are tested before the prefix matches below; a key such as "TeamListX" falls
    // through to the index page rather than to the team list.
    if (key.equals(INSTRUCTIONS_LINK)) {
      generateInstructions(response);
    } else if (key.equals(TEAM_LIST_LINK)) {
      generateTeamInformation(response);
    } else if (key.equals(RANKING_LINK)) {
      generateRankingReport(response);
    } else if (key.equals(MATCH_LIST_LINK)) {
      generateMatchList(response);
    } else if (key.equals(MATCH_RESULTS_LINK)) {
      generateMatchResults(response);
    } else if (key.equals(MATCH_DETAILS_LINK)) {
      generateMatchDetails(response);
    } else if (key.startsWith(JUDGE_PANEL_LINK)) {
      // Only the first occurrence is removed, so "JudgingPanel3" leaves "3" and "JudgingPanelAll"
      // leaves "All".
      String specific = key.replaceFirst(JUDGE_PANEL_LINK, "");
      // "All" is checked before parsing because it is the only non-numeric suffix that produces a
      // report.
      if (specific.equals(ALL_PANELS_SUBLINK)) {
        generateJudgeSchedule(response);
      } else {
        try {
          // An empty suffix (plain "JudgingPanel") or any non-numeric text throws here. Negative
          // or zero numbers still parse and are passed on unchecked.
          int panel = Integer.parseInt(specific);
          generateJudgePanelSchedule(response, panel);
        } catch (NumberFormatException nfe) {
          // On a bad panel number nothing is written, so the client gets an empty page with the
          // status 200 set above.
          LOGGER.logp(Level.FINEST, "ReportServlet", "doGet", "Error parsing judge panel number",
              nfe);
        }
      }
    } else if (key.startsWith(INSPECTION_LINK)) {
      // Same suffix handling as the judging panels, e.g. "InspectionSchedule2" gives table 2 and
      // "InspectionScheduleAll" gives the combined schedule.
      String specific = key.replaceFirst(INSPECTION_LINK, "");
      if (specific.equals(ALL_PANELS_SUBLINK)) {
        generateInspectionSchedule(response);
      } else {
        try {
          int panel = Integer.parseInt(specific);
          generateInspectionSchedule(response, panel);
        } catch (NumberFormatException nfe) {
          // As with judging, a bad number yields an empty 200 response; the failure is only logged
          // at FINEST.
          LOGGER.logp(Level.FINEST, "ReportServlet", "doGet",
              "Error parsing inspection table number", nfe);
        }
      }
    } else {
      // Any unknown key, including the empty path, shows the index page instead of returning an
      // error status.
      generateIndex(response);
    }
  }

  /**
   * Generates the web server index page for the FTC-SMS reports.
   * 
   * @param response HTTP response object
   */
  private void generateIndex(final HttpServletResponse response) {
    // Every generator follows the same order: initialize, then header, data and footer. Printing
    // is skipped entirely when initialization fails, so no partial page is written.
    ReportIndex index = new ReportIndex();
    boolean success = index.initializeForWeb(response);
    if (success) {
      index.printReportHeader();
      index.printReportData();
      index.printWebFooter();
    } else {
      // Failures are logged at FINEST only, so they do not appear unless that level is enabled,
      // and the client still receives status 200.
      LOGGER.logp(Level.FINEST, "ReportServlet", "generateIndex", "Error writing web page");
    }
  }

  /**
   * Generates the complete inspection schedule report.
   * 
   * @param response HTTP response object
   */
  private void generateInspectionSchedule(final HttpServletResponse response) {
    InspectionScheduleTotalReport report = new InspectionScheduleTotalReport();
    boolean success = report.initializeForWeb(response);
    if (success) {
      report.printReportHeader();
      report.printReportData();
      report.printWebFooter();
    } else {
      LOGGER.logp(Level.FINEST, "ReportServlet", "generateInspectionTotalSchedule",
          "Error writing web page");
    }
  }

  /**
   * Generates the inspection schedule report for a specific panel
   * 
   * @param response HTTP response object
   * @param panel the panel to print
   */
  private void generateInspectionSchedule(HttpServletResponse response, int panel) {
    InspectionScheduleReport report = new InspectionScheduleReport(panel);
    boolean success = report.initializeForWeb(response);
    if (success) {
      report.printReportHeader();
      report.printReportData();
      report.printWebFooter();
    } else {
      LOGGER.logp(Level.FINEST, "ReportServlet", "generateInspectionSchedule",
          "Error writing web page for panel " + panel);
    }
  }

  /**
   * Generates the HTML for the Instructions page.
   * 
   * @param response The HTTP response object
   */
  private void generateInstructions(HttpServletResponse response) {
    WebPageInstructionsReport report = new WebPageInstructionsReport();
    boolean success = report.initializeForWeb(response);
    if (success) {
      report.printReportHeader();
      report.printReportData();
      report.printWebFooter();
    } else {
      LOGGER.logp(Level.FINEST, "ReportServlet", "generateInstructions", "Error writing web page");
    }
  }

  /**
   * Generates the judging panel report for a particular panel.
   * 
   * @param response HTTP response object
   * @param panel the panel to print
   */
  private void generateJudgePanelSchedule(HttpServletResponse response, int panel) {
    JudgeSchedulePanelReport report = new JudgeSchedulePanelReport(panel);
    boolean success = report.initializeForWeb(response);
    if (success) {
      report.printReportHeader();
      report.printReportData();
      report.printWebFooter();
    } else {
      LOGGER.logp(Level.FINEST, "ReportServlet", "generateJudgePanelSchedule",
          "Error writing web page for panel " + panel);
    }
  }

  /**
   * Generates the judging schedule report that includes all of the judge panels.
   * 
   * @param response HTTP response object
   */
  private void generateJudgeSchedule(HttpServletResponse response) {
    JudgeScheduleTotalReport report = new JudgeScheduleTotalReport();
    boolean success = report.initializeForWeb(response);
    if (success) {
      report.printReportHeader();
      report.printReportData();
      report.printWebFooter();
    } else {
      LOGGER.logp(Level.FINEST, "ReportServlet", "generateJudgeTotalSchedule",
          "Error writing web page");
    }
  }

  /**
   * Generates a detailed version of the match results, to include the notes and alliance details.
   * 
   * @param response HTTP response object
   */
  private void generateMatchDetails(HttpServletResponse response) {
    MatchResultsDetailsReport report = new MatchResultsDetailsReport();
    boolean success = report.initializeForWeb(response);
    if (success) {
      report.printReportHeader();
      report.printReportData();
      // Passing a refresh interval makes the footer auto-reload the page every 30 seconds; reports
      // whose footer takes no argument stay static.
      report.printWebFooter(MATCH_RESULT_REFRESH);
    } else {
      LOGGER.logp(Level.FINEST, "ReportServlet", "generateMatchDetails", "Error writing web page");
    }
  }

  /**
   * Generates a report that lists the matches that are scheduled for an event.
   * 
   * @param response HTTP response object
   */
  private void generateMatchList(HttpServletResponse response) {
    // Always list qualification matches
    MatchListReport report = new MatchListReport(false, false, 1);
    boolean success = report.initializeForWeb(response);
    if (success) {
      report.printReportHeader();
      // Unlike the other reports, this data call needs the match type and schedule category to
      // select which matches are printed.
      report.printReportData(Enumerations.MatchType.QUALIFICATION, ScheduleCategory.QUALIFICATION);
      report.printWebFooter();
    } else {
      LOGGER.logp(Level.FINEST, "ReportServlet", "generateMatchList", "Error writing web page");
    }
  }

  /**
   * Writes a report of the match results to the web page
   * 
   * @param response HTTP response object
   */
  private void generateMatchResults(HttpServletResponse response) {
    MatchResultsReport report = new MatchResultsReport();
    boolean success = report.initializeForWeb(response);
    if (success) {
      report.printReportHeader();
      report.printReportData();
      report.printWebFooter(MATCH_RESULT_REFRESH);
    } else {
      LOGGER.logp(Level.FINEST, "ReportServlet", "generateMatchResults", "Error writing web page");
    }
  }

  /**
   * Writes the ranking report to the web page
   * 
   * @param response HTTP response object
   */
  private void generateRankingReport(HttpServletResponse response) {
    RankingReport report = new RankingReport();
    boolean success = report.initializeForWeb(response);
    if (success) {
      report.printReportHeader();
      report.printReportData();
      // Rankings refresh every 15 seconds, twice as often as the 30-second match result pages.
      report.printWebFooter(RANKING_REFRESH);
    } else {
      LOGGER.logp(Level.FINEST, "ReportServlet", "generateRankingReport", "Error writing web page");
    }
  }

  /**
   * Writes the team information and registration details
   * 
   * @param response HTTP response object
   */
  private void generateTeamInformation(HttpServletResponse response) {
    TeamInformationReport report = new TeamInformationReport();
    boolean success = report.initializeForWeb(response);
    if (success) {
      report.printReportHeader();
      report.printReportData();
      report.printWebFooter();
    } else {
      LOGGER.logp(Level.FINEST, "ReportServlet", "generateTeamInformation", "Error writing web page");
    }
  }
}
