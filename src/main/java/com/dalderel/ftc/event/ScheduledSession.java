package com.dalderel.ftc.event;

import com.dalderel.StringTokenizerHelper;
import com.dalderel.TextReadWriteable;
import com.dalderel.ftc.teams.Team;
import com.dalderel.ftc.teams.TeamController;
import com.dalderel.ftc.time.TimePeriod;

/**
 * Data structure for each Sessions. No reference to the data ID because each
 * one will be overwritten when saving anyways.
 *
 */
public final class ScheduledSession
        implements TextReadWriteable
{

    //<editor-fold defaultstate="collapsed" desc="Class Constants">
    public static String getHeaderLine()
    {
        // The column order must match createFileString and parseString: panel, team, then the
        // TimePeriod fields.
        return "Panel|Team|" + TimePeriod.getHeaderLine();
    }

//</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="Instance Variables">
    private int panel;
    private Team team;
    private TimePeriod time;

//</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="Constructor">
    public ScheduledSession()
    {
        reset();
    }

    public ScheduledSession(int panelIn)
    {
        // replace with a method call/object so that we can do validation.
        reset();
        panel = panelIn;
    }

    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="TextReadWriteable Method(s)">
    @Override
    public int compareTo(TextReadWriteable o)
    {
        // Objects of another class always compare as greater, so the result is not symmetric
        // across types.
        int retVal = 1;

        // checking for correct object
        if (o.getClass() != this.getClass())
        {
            // returning a higher value. Need to think about haw to handle this case.
        } else
        { // Note: could use getClass().cast(obj); to do this, but not sure how errors are handled
            // Sessions are ordered by panel number only; their times are ignored.
            retVal = ((Integer) panel).compareTo(((ScheduledSession) o).panel);
        }
        return retVal;
    }

    @Override
    public String createFileString()
    {
        return this.panel + "|" + this.team.getNumber() + "|" + this.time.createFileString();
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == null)
        {
            return false;
        }
        if (getClass() != obj.getClass())
        {
            return false;
        }
        final ScheduledSession other = (ScheduledSession) obj;
        // Equality and hashCode both use panel only, so sessions at different times on the same
        // panel are equal; keep the two methods in step.
        if (this.panel != other.panel)
        {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode()
    {
        int hash = 5;
        hash = 47 * hash + this.panel;
        return hash;
    }

    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="TextInputOutput Method(s)">
    @Override
    public boolean parseString(StringTokenizerHelper s)
    {
        this.panel = s.readNextInt();
        int teamNum = s.readNextInt();
        // An empty slot (team 0) or an unknown team keeps the placeholder team that reset gives.
        Team found = TeamController.getInstance().getTeam(teamNum);
        this.team = (found != null) ? found : new Team();

        time = new TimePeriod();

        // Success reflects only the two integer reads; the time fields are then checked by
        // TimePeriod.parseString.
        boolean success = s.getSuccess();

        if (success)
        {
            success = time.parseString(s);
        }
        return success;
    }

    @Override
    public void reset()
    {
        panel = 0;
        // reset gives non-null team and time placeholders, so a new session can be written out
        // without null checks.
        team = new Team();
        time = new TimePeriod();
    }

    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="Selectors">
    public int getPanel()
    {
        return panel;
    }

    public Team getTeam()
    {
        return team;
    }

    public TimePeriod getTime()
    {
        return time;
    }

    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="Mutators">
    public void setPanel(int panelIn)
    {
        panel = panelIn;
    }

    public void setTeam(Team teamIn)
    {
        team = teamIn;
    }

    public void setTime(TimePeriod timeIn)
    {
        time = timeIn;
    }

    //</editor-fold>
}
