/*
 * Renders the elimination bracket for the current division as HTML. printReportHeader writes the
 * page head and the whiteText style, then printReportData finds the finals and both semifinals in
 * the EliminationTracker's ladder and lays them out as tables. A match is found by building a
 * probe EliminationMatchStructure with a type and series and passing it to indexOf. An alliance is
 * found by building a probe Alliance with a number and division and passing it to indexOf on the
 * AllianceController list. Output goes through BaseReport's write and writeLine, and each method
 * flushes the writer at its end.
 */
package com.dalderel.ftc.event;

import com.FIRST.FTC.Common.Enumerations;
import com.dalderel.ftc.StringBundle;
import com.dalderel.ftc.matches.Alliance;
import com.dalderel.ftc.matches.AllianceController;
import com.dalderel.ftc.matches.EliminationMatchStructure;
import com.dalderel.ftc.matches.EliminationTracker;
import com.dalderel.ftc.matches.MatchController;
import com.dalderel.ftc.reporting.BaseReport;

import java.io.IOException;
import java.util.Vector;

public class EliminationLadderReport extends BaseReport {

    /**
     * The title comes from the string bundle key Reports.ElimLadder.Title and is passed to
     * BaseReport, which printReportHeader later reads as reportName.
     */
    public EliminationLadderReport() {
        super(StringBundle.getString("Reports.ElimLadder.Title"));
    }

    @Override
    public final void printReportData() {
        // With no EliminationTracker nothing is written at all, not even the closing rule or a
        // flush.
        final MatchController mController = MatchController.getInstance();
        final EliminationTracker elimTracker = mController.getEliminationTracker();
        
        //if the elimination tracker is not null we have something to do
        if (null != elimTracker) {
            Vector<EliminationMatchStructure> eliminationLadder = elimTracker.getEliminationLadder();
            final AllianceController alController = AllianceController.getInstance();
            final Vector<Alliance> alliances = alController.getAlliances();
            // These two attribute strings go inside the winner cell's opening td tag, whose
            // closing '>' is written later at the start of the winner heading.
            final String redBG = "bgcolor=#ff0000";
            final String blueBG = "bgColor=#0000ff";
            String alColor;
            Alliance tempAl = new Alliance();
            tempAl = new Alliance();
            // Probe for the finals entry, with type FINAL and series 0. indexOf returns the ladder
            // entry whose equals accepts this probe, so no other field needs to be set.
            EliminationMatchStructure ems = new EliminationMatchStructure();
            ems.setType(Enumerations.MatchType.FINAL);
            ems.setSeries(0);
            int division = DivisionController.getInstance().getDivisionNumber();
            int winAl = 0;
            int alIdx = winAl;
            int emsIdx;

            // When no finals entry exists, emsIdx is -1 and the whole bracket is skipped,
            // including the semifinals.
            emsIdx = eliminationLadder.indexOf(ems);
            //make sure we've got information for the finals match
            if (emsIdx >= 0) {
                // Swap the probe for the real ladder entry so the winner and alliance numbers are
                // read from it.
                ems = eliminationLadder.elementAt(emsIdx);

                // A winner value of 0 means the finals are undecided, so the winner banner is left
                // out but the bracket is still drawn.
                if (0 != ems.getWinner()) {
                    writeLine("<TABLE ALIGN=CENTER BORDER=2 FRAME=VOID CELLPADDING=5>");
                    //show the winner at the top
                    write("<tr><td align=center class=whiteText ");

                    // Winner 1 selects red; any other non-zero value is treated as blue.
                    if (1 == ems.getWinner()) {
                        write(redBG);
                        tempAl = new Alliance();
                        tempAl.setNumber(ems.getRedAlliance());
                        tempAl.setDivision(division);
                        alColor = StringBundle.getString("general.RedAlliance");
                    } else {
                        write(blueBG);
                        tempAl = new Alliance();
                        tempAl.setNumber(ems.getBlueAlliance());
                        tempAl.setDivision(division);
                        alColor = StringBundle.getString("general.BlueAlliance");
                    }

                    // The winning alliance must be in the AllianceController list for this
                    // division, because the index from indexOf is passed straight to elementAt.
                    // Its toString and the colour name fill the Winner message.
                    winAl = alliances.indexOf(tempAl);
                    tempAl = alliances.elementAt(winAl);
                    writeLine('>'
                            + "<h2>"
                            + StringBundle.getFormattedString(
                            "Reports.ElimLadder.Winner",
                            alColor, tempAl.toString())
                            + "</h2></td></tr>");
                    writeLine("</table><p></p><p></p>");
                }

                // Finals table: two rows, with the red finalist in the first and the blue finalist
                // in the second. The F label and the spacer cells span both rows.
                writeLine("<TABLE ALIGN=CENTER WIDTH=90% BORDER=2 FRAME=VOID>");

                writeLine("<TR>");

                writeLine("<TD WIDTH=40% ROWSPAN=2></TD>");

                writeLine("<TD WIDTH=5% ALIGN=CENTER ROWSPAN=2>F</TD>");

                write("<TD WIDTH=20% ALIGN=CENTER BGCOLOR=#FF0000 class=whiteText>RED - Winner SF 1:<br>");

                // Alliance number 0 means that side of the finals is not yet filled, so a
                // non-breaking space keeps the cell from collapsing.
                if (0 != ems.getRedAlliance()) {
                    tempAl = new Alliance();
                    tempAl.setNumber(ems.getRedAlliance());
                    tempAl.setDivision(division);
                    alIdx = alliances.indexOf(tempAl);
                    tempAl = alliances.elementAt(alIdx);
                    writeLine(StringBundle.getFormattedString(
                            "Reports.ElimLadder.Alliance",
                            tempAl.toString()));
                } else {
                    write("&nbsp;");
                }
                writeLine("</td>");

                writeLine("<TD WIDTH=35% ROWSPAN=2></TD>");
                writeLine("</tr><tr>");


                writeLine("<TD WIDTH=15% ALIGN=CENTER BGCOLOR=#0000FF class=whiteText>BLUE - Winner SF 2:<br>");

                if (0 != ems.getBlueAlliance()) {
                    tempAl = new Alliance();
                    tempAl.setNumber(ems.getBlueAlliance());
                    tempAl.setDivision(division);
                    alIdx = alliances.indexOf(tempAl);
                    tempAl = alliances.elementAt(alIdx);
                    writeLine(StringBundle.getFormattedString(
                            "Reports.ElimLadder.Alliance",
                            tempAl.toString()));
                } else {
                    write("&nbsp;");
                }
                writeLine("</td>");
                writeLine("</TR></TABLE><p></p><p></p>");

                //we have the Finals info so now to the SemiFinals match info

                ems = new EliminationMatchStructure();
                // Semifinals table: the first row holds the red alliances of SF1 and SF2 side by
                // side, and the second row holds their blue alliances. Unlike the finals, the
                // series 1 and 2 entries are fetched with elementAt on indexOf without a check, so
                // once the ladder holds the finals it must also hold both semifinals.
                ems.setType(Enumerations.MatchType.SEMIFINAL);
                ems.setSeries(1);
                ems = eliminationLadder.elementAt(eliminationLadder.indexOf(ems));

                writeLine("<TABLE ALIGN=CENTER WIDTH=90% BORDER=2 FRAME=VOID>");

                writeLine("<TR>");

                writeLine("<TD WIDTH=15% ROWSPAN=2></TD>");

                writeLine("<TD WIDTH=5% ALIGN=CENTER ROWSPAN=2>SF1</TD>");

                write("<TD WIDTH=20% ALIGN=CENTER BGCOLOR=#FF0000 class=whiteText>");
                if (0 != ems.getRedAlliance()) {
                    tempAl = new Alliance();
                    tempAl.setNumber(ems.getRedAlliance());
                    tempAl.setDivision(division);
                    alIdx = alliances.indexOf(tempAl);
                    tempAl = alliances.elementAt(alIdx);
                    writeLine(StringBundle.getFormattedString(
                            "Reports.ElimLadder.RedAlliance",
                            tempAl.toString()));
                } else {
                    write("&nbsp;");
                }
                writeLine("</td>");

                writeLine("<TD WIDTH=25% ROWSPAN=2></TD>");

                //get semi final 2

                ems = new EliminationMatchStructure();
                // Fetching series 2 replaces ems, which is why series 1 is looked up again below
                // before its blue cell is written.
                ems.setType(Enumerations.MatchType.SEMIFINAL);
                ems.setSeries(2);
                ems = eliminationLadder.elementAt(eliminationLadder.indexOf(ems));

                writeLine("<TD WIDTH=5% ALIGN=CENTER ROWSPAN=2>SF2</TD>");

                write("<TD WIDTH=20% ALIGN=CENTER BGCOLOR=#FF0000 class=whiteText>");
                if (0 != ems.getRedAlliance()) {
                    tempAl = new Alliance();
                    tempAl.setNumber(ems.getRedAlliance());
                    tempAl.setDivision(division);
                    alIdx = alliances.indexOf(tempAl);
                    tempAl = alliances.elementAt(alIdx);
                    writeLine(StringBundle.getFormattedString(
                            "Reports.ElimLadder.RedAlliance",
                            tempAl.toString()));
                } else {
                    write("&nbsp;");
                }
                writeLine("</td>");
                
                // This ends the first row, which holds both semifinals' red cells; their blue
                // cells follow in the next row.
                writeLine("<TD WIDTH=15% ROWSPAN=2></TD></tr><tr>");


                //get semi final 1
                ems = new EliminationMatchStructure();
                ems.setType(Enumerations.MatchType.SEMIFINAL);
                ems.setSeries(1);
                ems = eliminationLadder.elementAt(eliminationLadder.indexOf(ems));

                write("<TD ALIGN=CENTER WIDTH=15% bgcolor=#0000FF class=whiteText>");
                if (0 != ems.getBlueAlliance()) {
                    tempAl = new Alliance();
                    tempAl.setNumber(ems.getBlueAlliance());
                    tempAl.setDivision(division);
                    alIdx = alliances.indexOf(tempAl);
                    tempAl = alliances.elementAt(alIdx);
                    writeLine(StringBundle.getFormattedString(
                            "Reports.ElimLadder.BlueAlliance",
                            tempAl.toString()));
                } else {
                    write("&nbsp;");
                }
                writeLine("</td>");

               //get semi final 2

                ems = new EliminationMatchStructure();
                ems.setType(Enumerations.MatchType.SEMIFINAL);
                ems.setSeries(2);
                ems = eliminationLadder.elementAt(eliminationLadder.indexOf(ems));

                write("<TD ALIGN=CENTER WIDTH=15% bgcolor=#0000FF class=whiteText>");
                if (0 != ems.getBlueAlliance()) {
                    tempAl = new Alliance();
                    tempAl.setNumber(ems.getBlueAlliance());
                    tempAl.setDivision(division);
                    alIdx = alliances.indexOf(tempAl);
                    tempAl = alliances.elementAt(alIdx);
                    writeLine(StringBundle.getFormattedString(
                            "Reports.ElimLadder.BlueAlliance",
                            tempAl.toString()));
                } else {
                    write("&nbsp;");
                }
                writeLine("</td>");

                writeLine("</TR></TABLE><p></p><p></p>");
                writeLine("<hr>");
                // An IOException from flushing is printed to standard error and not passed on, so
                // callers see the report as finished either way.
                try {
                    writer.flush();
                }
                catch (IOException ioe) {
                    ioe.printStackTrace();
                }
            }
        }
    }

    @Override
    public final void printReportHeader() {
        // In the head, whiteText gives the coloured alliance cells a light foreground, and TD sets
        // a normal-weight sans-serif font for all cells.
        writeLine("<HTML>");
        writeLine("<head>");
        writeLine("<TITLE>" +reportName +"</TITLE>");
        writeLine("<STYLE TYPE=\"text/css\">");
        writeLine("<!--");
        writeLine("    .whiteText");
        writeLine("    { color:#eeeeee; }");
        writeLine("    TD");
        writeLine("    {");
        writeLine("    font-family:sans-serif;");
        writeLine("    font-weight:normal;");
        writeLine("    }");
        writeLine("-->");
        writeLine("</style>");
        writeLine("</head>");
        // header is supplied by BaseReport and is shown above reportName in one centred heading.
        writeLine("<CENTER><H2>" +header +"<BR>");
        writeLine(reportName +"</H2></CENTER>");
        writeLine("<HR>");
        try {
            writer.flush();
        }
        catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }
}
