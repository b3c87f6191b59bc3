/*
 * Writes the HTML index page that links to the other reports. The constructor builds a title from
 * the event and division names, hands it to the base report and turns off the name at the top.
 * printReportData then writes paragraphs and horizontal lines in a fixed order through the
 * inherited writers: team and ranking links, match links, then inspection and judging links. Link
 * text comes from string bundle keys. The per-panel links follow the controllers' panel counts,
 * which are read each time the data is printed.
 */
package com.dalderel.ftc.reporting;

import com.dalderel.ftc.CompetitionInfo;
import com.dalderel.ftc.StringBundle;
import com.dalderel.ftc.awards.JudgingController;
import com.dalderel.ftc.event.DivisionController;
import com.dalderel.ftc.event.InspectionController;

/**
 * Index report for the reporting system
 */
public class ReportIndex extends BaseReport {

    // Constants
    private static final String LINK_OPEN = "<h3><a href=";
    /**
     * A link is LINK_OPEN + target + LINK_MID + text + LINK_END, which gives a level-3 heading
     * around an anchor whose href is written without quotes.
     */
    private static final String LINK_MID = ">";
    private static final String LINK_END = "</a></h3>";

    // Build the report title from the event and division names
    private static String getTitle() {
        // Get the header from the StringBundle

        String title = StringBundle.getString("Reports.IndexTitle");
        final String eventName = DivisionController.getInstance().getEventName();
        // getDivision() is used directly, so a division must exist before an index is built.
        final String divisionName = DivisionController.getInstance().getDivision().getName();
        // Add the event name if available
        if (eventName != null) {
            // The event name goes right after the bundle title with no separator, and " - " is
            // added only when a division follows. For example, event "State" and division "Red"
            // give the title plus "State - Red " plus the suffix.
            title = title + eventName;
            if (divisionName != null) {
                title = title + " - ";
            }
        }

        // Append division if available
        if (divisionName != null) {
            title = title + divisionName + " " + StringBundle.getString("Reports.DivisionSuffix");
        }
        return title;
    }

    /**
     * The title comes from a static helper because it must be computed before the call to super.
     */
    public ReportIndex() {
        super(getTitle());

        // Don't print the name at the top of the report
        setPrintNameAtTop(false);
    }

    /**
     * Wraps a localized name in a heading link to the target and writes it as one paragraph.
     */
    private void createLink(String link, String nameResource) {
        // Build the name String
        final StringBuilder builder = new StringBuilder(LINK_OPEN);
        builder.append(link);
        builder.append(LINK_MID);
        builder.append(StringBundle.getString(nameResource));
        builder.append(LINK_END);
        writeParagraph(builder.toString());
    }

    @Override
    public final void printReportData() {
        // The year and game name are filled into the bundle's formatted pattern.
        writeParagraph(StringBundle.getFormattedString("Reports.Index.Title", CompetitionInfo.getYear(), CompetitionInfo
                .getGameName()));

        writeParagraph(StringBundle.getString("Reports.Index.InstructionsLink"));
        writeHorzLine();

        // Team and Standings
        createLink("TeamList", "Reports.Index.TeamListLink");
        createLink("Rankings", "Reports.Index.RankingsLink");
        writeHorzLine();

        // Match results
        writeParagraph(StringBundle.getString("Reports.Index.MatchInfoHeader"));
        createLink("MatchList", "Reports.Index.MatchListLink");
        createLink("MatchResults", "Reports.Index.MatchResultsLink");
        createLink("MatchDetails", "Reports.Index.MatchDetailsLink");
        writeHorzLine();

        // Inspection and Judging
        writeParagraph(StringBundle.getString("Reports.Index.InspectionHeader"));
        createLink("InspectionScheduleAll", "Reports.Index.InspectionAllLink");
        int panels = InspectionController.getInstance().getNumberPanels();
        for (int i = 1; i <= panels; i++) {
            // This link is built inline, not through createLink, because its text needs the panel
            // number formatted in. Panels count from 1, so a count of 0 writes no links and 2
            // writes InspectionSchedule1 and InspectionSchedule2.
            final StringBuilder builder = new StringBuilder(LINK_OPEN + "InspectionSchedule" + i + LINK_MID);
            builder.append(StringBundle.getFormattedString("Reports.Index.InspectionPanelLink", i));
            builder.append(LINK_END);
            writeParagraph(builder.toString());
        }
        writeHorzLine();

        writeParagraph(StringBundle.getString("Reports.Index.JudgingHeader"));
        createLink("JudgingPanelAll", "Reports.Index.JudgingAllLink");
        // The same variable is reused for the judging count, which is fetched on its own.
        panels = JudgingController.getInstance().getNumberPanels();
        for (int i = 1; i <= panels; i++) {
            final StringBuilder builder = new StringBuilder(LINK_OPEN + "JudgingPanel" + i + LINK_MID);
            builder.append(StringBundle.getFormattedString("Reports.Index.JudgingPanelLink", i));
            builder.append(LINK_END);
            writeParagraph(builder.toString());
        }
        writeHorzLine();
    }

}
