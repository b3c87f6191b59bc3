/*
 * Builds the HTML awards report, which can also serve as an emcee script. sortAwards copies the
 * awards from AwardController and pulls out the recognised ones in a fixed sequence, using the two
 * findAward lookups. It returns the leftover awards followed by the pulled ones. printReportData
 * then writes one centered table per award, holding its name, its finalists and its winner. When
 * scripts are requested it adds boilerplate and judges' script rows, plus opening and closing
 * emcee text, and all output goes through the write, writeLine and writer members inherited from
 * BaseReport, with the writer flushed at the end.
 */
package com.dalderel.ftc.awards;

import com.dalderel.ftc.StringBundle;
import com.dalderel.ftc.event.Division;
import com.dalderel.ftc.event.DivisionController;
import com.dalderel.ftc.reporting.BaseReport;
import com.dalderel.ftc.teams.Team;

import java.io.IOException;
import java.util.Vector;

/**
 * Report class to print out the awards information
 */
public final class AwardsReport extends com.dalderel.ftc.reporting.BaseReport
{
    /**
     * Default Constructor
     */
    public AwardsReport()
    {
        super(StringBundle.getString("Reports.Awards.Title"), true);
    }

    /**
     * Finds the first award whose name contains the named string
     */
    private Award findAward(Vector<Award> awards, String nameID)
    {
        // nameID is a StringBundle key, so the match uses the localized text and is a substring
        // test; if that text appears in several award names, the first one in the vector wins.
        String name = StringBundle.getString(nameID);
        Award result = null;

        for (Award award : awards)
        {
            if  (award.getName().contains(name))
            {
                result = award;
                break;
            }
        }

        // Null when no award name contains the text.
        return result;
    }

    /**
     * Finds the award for a given division
     */
    private Award findAward(Vector<Award> awards, String nameID, int divisionNumber)
    {
        // If the division number is unknown, divisionName stays empty, and since every string
        // contains the empty string the test below reduces to the plain name match.
        String divisionName = "";
        Division division = DivisionController.getInstance().getDivision(divisionNumber);
        if (division != null)
            divisionName = division.getName();
        String name = StringBundle.getString(nameID);
        Award result = null;

        for (Award award : awards)
        {
            // Both substrings must appear, e.g. a finalist award whose name also holds the name of
            // division 1.
            if  (award.getName().contains(name) && award.getName().contains(divisionName))
            {
                result = award;
                break;
            }
        }

        return result;
    }

    /**
     * Prints the report data
     * @param includeScripts
     *            if true, the emcee scripts are included and only awards with a
     *            selected winner are printed
     */
    public void printReportData(Boolean includeScripts)
    {
        // Awards arrive already in report order; see sortAwards.
        Vector<Award> awards = sortAwards();
        String line;

        // write out the opening script
        if (includeScripts)
        {
            String eventName = DivisionController.getInstance().getEventName();
            line = StringBundle.getFormattedString("Award.EmceeIntro", eventName);
            writeLine(line);
            writeLine("<hr>");
            line = StringBundle.getString("Award.EmceeBringJudges");
            writeLine(line);
            writeLine("<hr>");
        }

        for (Award award : awards)
        {
            // sortAwards appends the Inspire lookup result even when it is null, so null entries
            // are skipped here.
            if (null == award)
            {
                continue;
            }

            // Without scripts every award is printed; with scripts, only awards whose winner is
            // selected. includeScripts is unboxed, so it must not be null.
            boolean includeAward = !includeScripts || award.isWinnerSelected();
            if  (includeAward)
            {
                writeLine("<DIV ALIGN=CENTER><TABLE BORDER=2 CELLPADDING=5 CELLSPACING=1 WIDTH=75%>");

                String thTag = "<TH ALIGH=CENTER>";
                String tdTag = "<TD>";
                String tdCenterTag = "<TD ALIGN=CENTER>";
                String tdClose = "</TD>";
                String trTag = "<TR>";
                String trClose = "</TR>";

                write(trTag + thTag);
                write(award.getName());
                writeLine(tdClose + trClose);

                // boilerplate information
                if (includeScripts)
                {
                    write(trTag + tdTag);
                    // &nbsp; keeps the cell visible when there is no boilerplate.
                    if (award.getBoilerplate() != null)
                    {
                        line = award.getBoilerplate();
                        write(line);
                    }
                    else
                        write("&nbsp;");
                    writeLine(tdClose + trClose);
                }
                
                // Finalists
                if (!award.isNonTeamAward())
                {
                    // Team awards only: a header row, then one centered cell listing the
                    // runners-up.
                    write(trTag + tdTag);
                    write("<STRONG>" + StringBundle.getString("Reports.Awards.FinalistsAre") + "</STRONG>");
                    writeLine(tdClose + trClose);
                    // Index 0 is not read here; the loop uses only indices 1 and 2, which the
                    // existing comment calls second and third place.
                    Vector<Team> top = award.getTop();
                    String number;

                    // Records whether any team line was written, so an empty cell gets &nbsp;
                    // instead.
                    boolean anyData = false;
                    write(trTag + tdCenterTag);
                    // report the 2nd and 3rd place finalists
                    for (int i = 1; i <= 2; i++)
                    {
                        // stop at the end of the list
                        if (i >= top.size())
                        {
                            // Short lists are tolerated: with two entries only index 1 prints, and
                            // with one or none the cell stays empty.
                            continue;
                        }
                        Team team = top.elementAt(i);

                        // include 2nd and 3rd place labels for ordered awards
                        number = "";
                        // Ordered awards get the place label put in front of the team line, e.g.
                        // the Second text followed by the formatted team; unordered awards get the
                        // team line alone.
                        switch (i)
                        {
                            case 1:
                                if (award.isOrdered())
                                    number = StringBundle.getString("Reports.Awards.Second");
                                break;
                            case 2:
                                if (award.isOrdered())
                                    number = StringBundle.getString("Reports.Awards.Third");
                                break;
                            default:
                                number = "";
                        }

                        if  (null != team)
                        {
                            // A team numbered 0 counts as no team and prints nothing.
                            if (0 != team.getNumber())
                            {
                                number += StringBundle.getFormattedString("Reports.Awards.Team", team.toString()) + "<br>";
                                write(number);
                                anyData = true;
                            }
                        }
                    }
                    if (!anyData)
                    write("&nbsp;");
                    writeLine(tdClose + trClose);
                }

                // print out the judges script
                if  (includeScripts)
                {
                    write(trTag + tdTag);
                    line = "<STRONG>" + StringBundle.getFormattedString("Reports.Awards.WhatJudgesSaid", award.getName()) + "</STRONG>";
                    write(line);
                    writeLine(tdClose + trClose);
                    if (award.getScript() != null)
                    {
                        write(trTag + tdTag);
                        write(award.getScript());
                        writeLine(tdClose + trClose);
                    }
                    else
                        write("&nbsp;");
                }

                // bulk of the script: winner
                write(trTag + tdTag);
                write("<STRONG>" + StringBundle.getFormattedString("Reports.Awards.PresentTo", award.getName()) + "</STRONG>");
                writeLine(tdClose + trClose);

                // Winner row: team awards show the team with its city and state through the
                // TeamInfo format, and a null winner or team number 0 prints the fixed placeholder
                // text.
                write(trTag + tdCenterTag);
                if (!award.isNonTeamAward())
                {
                    Team winner = award.getWinner();
                    if (winner != null && winner.getNumber() != 0)
                        write(StringBundle.getFormattedString("Reports.Awards.TeamInfo", winner.toString(), winner.getCity(), winner.getState()));
                    else
                        write("No team selected");
                }
                else // non team winner
                {
                    String winnerString = award.getNonTeamWinner();
                    // A null or single-space string counts as no winner.
                    if  (winnerString != null && !winnerString.equals(" "))
                    {
                        write(winnerString);
                    }
                    else
                    {
                        write("No winner selected");
                    }
                }

                // close tables
                writeLine(tdClose + trClose + "</TABLE></DIV>");
            }
        }

        // closing remarks
        if  (includeScripts)
        {
            writeLine("<hr>");
            line = StringBundle.getString("Award.EmceeClosing");
            writeLine(line);
            writeLine("<hr>");
            writeLine("<p>");
        }
        try
        {
            // Flushing pushes the whole report to the writer's target; an IOException is only
            // printed, not rethrown.
            writer.flush();
        }
        catch (IOException ioe)
        {
            ioe.printStackTrace();
        }
    }

    /**
     * Places the awards in a specific order for reporting
     */
    private Vector<Award> sortAwards()
    {
        // Localized award names in printing order. Each one is matched by substring and removed
        // once found, so a later lookup cannot pick it again.
        String[] awardsOrder = {"Award.Judges.Name", "Award.Compass.Name", "Award.Promote.Name",
                "Award.Control.Name", "Award.Motivate.Name", "Award.Design.Name", "Award.Innovate.Name",
                "Award.Connect.Name", "Award.Think.Name",};
        // Works on a copy, so removing matched awards leaves the collection from AwardController
        // unchanged.
        Vector<Award> unorderedAwards = new Vector<Award>(AwardController.getInstance().getAwards());
        Vector<Award> orderedAwards = new Vector<Award>(unorderedAwards.size());

        Award award = null;

        // pull out the regular old awards
        for  (String name : awardsOrder)
        {
            // Names with no matching award are skipped, so events lacking some awards still sort.
            award = findAward(unorderedAwards, name);
            if (award != null)
            {
                orderedAwards.add(award);
                unorderedAwards.remove(award);;
            }
        }

        // single divisions
        award = findAward(unorderedAwards, "Award.Finalist.Name", 1);
        if (award != null)
        {
            orderedAwards.add(award);
            unorderedAwards.remove(award);
        }
        award = findAward(unorderedAwards, "Award.Winners.Name", 1);
        if (award != null)
        {
            orderedAwards.add(award);
            unorderedAwards.remove(award);
        }

        // this is a multi-division event
        if (DivisionController.getInstance().isMultiDivision())
        {
            // pull out the second division awards
            award = findAward(unorderedAwards, "Award.Finalist.Name", 2);
            if (award != null)
            {
                orderedAwards.add(award);
                unorderedAwards.remove(award);
            }
            award = findAward(unorderedAwards, "Award.Winners.Name", 2);
            if (award != null)
            {
                orderedAwards.add(award);
                unorderedAwards.remove(award);
            }
            // pull out championship awards
            award = findAward(unorderedAwards, "Award.Finalist.Name");
            if (award != null)
            {
                orderedAwards.add(award);
                unorderedAwards.remove(award);
            }
            // Like the finalist lookup above, this name-only championship lookup runs after both
            // division lookups have removed their matches, so it takes the first remaining award
            // with that name.
            award = findAward(unorderedAwards, "Award.Winners.Name");
            if (award != null)
            {
                orderedAwards.add(award);
                unorderedAwards.remove(award);
            }
        }

        // pull out the deans list finalist and semi-finalist
        award = findAward(unorderedAwards, "Award.DeansList.Semi.Name");
        if (award != null)
        {
            orderedAwards.add(award);
            unorderedAwards.remove(award);
        }
        award = findAward(unorderedAwards, "Award.DeansList.Finalist.Name");
        if (award != null)
        {
            orderedAwards.add(award);
            unorderedAwards.remove(award);
        }

        // Inspire award must be last
        award = findAward(unorderedAwards, "Award.Inspire.Name");
        // Added without a null check: when no Inspire award is found, null is appended, and
        // printReportData skips it.
        orderedAwards.add(award);
        unorderedAwards.remove(award);
        
        // The result lists unmatched awards first, in their original order, then the matched ones
        // in the sequence built above, leaving Inspire last.
        Vector<Award> result = new Vector<Award>(unorderedAwards);
        result.addAll(orderedAwards);

        return result;
    }
}
