package com.dalderel.ftc.matches;

import com.dalderel.StringTokenizerHelper;
import com.dalderel.TextReadWriteable;
import com.dalderel.ftc.teams.Team;
import com.dalderel.ftc.teams.TeamController;

/**
 * Object that represents an FTC alliance captain and choices.
 */
public class Alliance implements TextReadWriteable {

    /**
     * Maximum number of teams allowed in an alliance
     */
    private static final int MAX_TEAMS_PER_ALLIANCE = 3;
    /**
     * Division associated with the captain.
     */
    private int division;
    /**
     * Alliance number the captain leads.
     */
    private int number;
    /**
     * The captain and his choices.
     */
    private Team[] teams;
    /**
     * The captain has declined a selection.
     */
    private boolean captainDeclined;

    /**
     * Constructor
     */
    public Alliance() {
        reset();
    }

    /**
     * Comparison method.
     *
     * @param in Alliance to compare to
     * @return result value.
     */
    public final int compareTo(Alliance in) {
        // Orders by division first, then by alliance number; for example division 1 alliance 4
        // sorts before division 2 alliance 1. The teams on the alliance play no part in the order.
        int returnVal = 0;
        int rightDiv = in.getDivision();
        Integer left = number;
        Integer right = in.getNumber();
        if (division > rightDiv) {
            returnVal = 1;
        } else if (division < rightDiv) {
            returnVal = -1;
        } else {
            returnVal = left.compareTo(right);
        }
        return returnVal;
    }

    /**
     * Comparison method.
     *
     * @param arg0 rhs of op.
     * @return result of compare.
     */
    @Override
    public final int compareTo(TextReadWriteable arg0) {
        // Throws ClassCastException when arg0 is not an Alliance.
        return compareTo((Alliance) arg0);
    }

    /**
     * Writes the alliance information to a string in order to save.
     *
     * @return the alliance information in a String format.
     */
    @Override
    public final String createFileString() {
        // Line format is division|number|count|team...; for example division 1, alliance 2 with
        // three teams gives "1|2|3|5225|1234|987". parseString reads the fields in this same
        // order, so the two must change together. Every slot must hold a Team, since getNumber is
        // called on each one.
        StringBuffer buf = new StringBuffer();
        buf.append(this.division);
        buf.append("|");
        buf.append(this.number);
        buf.append("|");
        buf.append(this.teams.length);
        for (Team team : this.teams) {
            buf.append("|");
            buf.append(team.getNumber());
        }
        return buf.toString();
    }

    /**
     * Equality function.
     *
     * @param in object to compare to
     * @return true if division and number are the same.
     */
    @Override
    public final boolean equals(Object in) {
        boolean retVal = false;

        if ((in != null) && (in.getClass() == this.getClass())) {
            Alliance temp = (Alliance) in;
            // Members are not compared, so two alliances with the same division and number are
            // equal whatever teams they hold. AllianceController.setAlliance relies on this
            // through Vector.indexOf.
            retVal = (this.division == temp.getDivision()) && (this.number == temp.getNumber());
        }

        return retVal;
    }

    /**
     * Gets the captain of the alliance
     *
     * @return the Teams captain
     */
    public final Team getCaptain() {
        return this.teams[0];
    }

    /**
     * Gets if the captain declined or not.
     *
     * @return true if the captain declines
     */
    public final boolean getCaptainDeclined() {
        return this.captainDeclined;
    }

    /**
     * Gets the team that the captain has chosen to be in his alliance.
     *
     * @return the first choice team of the captain
     */
    public final Team getChoice1() {
        return this.teams[1];
    }

    /**
     * Gets the second team that the captain has chosen to be in his alliance.
     *
     * @return The second choice team of the captain or null if the event does
     * not have enough teams for a second selection.
     */
    public final Team getChoice2() {
        Team temp = null;
        // The third slot exists only when the array has three entries; parseString and
        // setNumberOfTeams can make it shorter.
        if (this.teams.length == MAX_TEAMS_PER_ALLIANCE) {
            temp = this.teams[2];
        }
        return temp;
    }

    /**
     * Gets the division
     *
     * @return division number
     */
    public final int getDivision() {
        return this.division;
    }

    /**
     * Gets the Alliance number of the captain.
     *
     * @return alliance number
     */
    public final int getNumber() {
        return this.number;
    }

    /**
     * Gets the number of teams in the alliance
     *
     * @return int number of teams in alliance.
     */
    public final int getNumberOfTeams() {
        return this.teams.length;
    }

    /**
     * Gets the team at the requested index
     *
     * @param index index of team to get
     * @return the team and index or null if index is too large.
     */
    public final Team getTeam(int index) {
        Team temp = null;
        // Only the upper bound is checked; a negative index throws ArrayIndexOutOfBoundsException.
        if (index < this.teams.length) {
            temp = this.teams[index];
        }
        return temp;
    }

    /**
     * Gets the teams on the alliance
     *
     * @return The teams in the alliance.
     */
    public final Team[] getTeams() {
        return this.teams;
    }

    /**
     * Hash code method.
     *
     * @return the hash code for this object
     */
    @Override
    public final int hashCode() {
        int hash = 7;
        // Only the number feeds the hash. This still matches equals, because equal alliances
        // always share a number.
        hash = 97 * hash + this.number;
        return hash;
    }

    /**
     * Parses the information in a String format into an Alliance object.
     *
     * @param s tokenizer holding the information to parse into an object
     * @return true if process completed successfully.
     */
    @Override
    public final boolean parseString(StringTokenizerHelper s) {
        // Division must be read before the teams, because placeholder teams built below copy it.
        // The array length comes from the count in the line, so a count of 2 yields a two-slot
        // alliance.
        this.division = s.readNextInt();
        this.number = s.readNextInt();

        int numberOfTeams = s.readNextInt();
        this.teams = new Team[numberOfTeams];
        TeamController tc = TeamController.getInstance();
        for (int i = 0; i < numberOfTeams; i++) {
            int temp = s.readNextInt();
            // A team number unknown to TeamController becomes a placeholder Team that carries only
            // that number and this alliance's division.
            Team tempTeam = tc.getTeam(temp);
            if (tempTeam != null) {
                this.teams[i] = tempTeam;
            } else {
                this.teams[i] = new Team();
                this.teams[i].setNumber(temp);
                this.teams[i].setDivision(division);
            }
        }
        return s.getSuccess();
    }

    /**
     * Resets the internal settings for the Alliance object.
     */
    @Override
    public final void reset() {
        // The division is left as it was. Slots get blank Teams rather than null, so the getNumber
        // calls in toString and createFileString work on a fresh alliance.
        this.captainDeclined = false;
        this.number = 0;
        this.teams = new Team[MAX_TEAMS_PER_ALLIANCE];
        for (int i = 0; i < MAX_TEAMS_PER_ALLIANCE; i++) {
            this.teams[i] = new Team();
        }
    }

    /**
     * Sets the captain for the alliance.
     *
     * @param in Team to set as the captain
     */
    public final void setCaptain(Team in) {
        this.teams[0] = in;
    }

    /**
     * Sets if captain declines.
     *
     * @param in true if captain declines the selection.
     */
    public final void setCaptainDeclined(boolean in) {
        this.captainDeclined = in;
    }

    /**
     * Sets the first team selected as part of the captain's alliance
     *
     * @param in the Team selected.
     */
    public final void setChoice1(Team in) {
        this.teams[1] = in;
    }

    /**
     * Sets the second team selected as part of the captain's alliance. Depending
     * on the number of teams in the event, this could not be used.
     *
     * @param in Team selected.
     */
    public final void setChoice2(Team in) {
        if (this.teams.length == MAX_TEAMS_PER_ALLIANCE) {
            this.teams[2] = in;
        }
    }

    /**
     * Set the division
     *
     * @param in division number
     */
    public final void setDivision(int in) {
        this.division = in;
    }

    /**
     * Set the alliance number
     *
     * @param in number
     */
    public final void setNumber(int in) {
        this.number = in;
    }

    /**
     * Sets the number of teams allowed in the Alliance, discarding the current
     * members.
     *
     * @param in the number of teams allowed in the Alliance.
     */
    public final void setNumberOfTeams(int in) {
        // The new slots are null. Callers must fill every slot before createFileString, toString
        // or AllianceController.populateLists touches this alliance.
        this.teams = new Team[in];
    }

    /**
     * Set specific alliance member.
     *
     * @param index location of team in alliance
     * @param in Team to place in alliance.
     */
    public final void setTeam(int index, Team in) {
        if (index < this.teams.length) {
            this.teams[index] = in;
        }
    }

    /**
     * Generates a String that indicates who all the members of the Alliance.
     *
     * @return The alliance captain and selections in String format.
     */
    @Override
    public final String toString() {
        String returnVal = "";
        returnVal = this.number + ": ";
        try {
            // A team number of 0 marks an empty slot, and that slot is skipped. The catch covers
            // alliances with fewer than three slots; the text then stops after the last existing
            // slot, for example "2: 5225,1234".
            if (this.teams[0].getNumber() != 0) {
                returnVal += this.teams[0].getNumber();
            }
            if (this.teams[1].getNumber() != 0) {
                returnVal += "," + this.teams[1].getNumber();
            }
            if (this.teams[2].getNumber() != 0) {
                returnVal += "," + this.teams[2].getNumber();
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            // Do Nothing
        }
        return returnVal;
    }
}
// EOF - Alliance.java
