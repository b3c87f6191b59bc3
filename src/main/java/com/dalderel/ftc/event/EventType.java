/*
 * Lists the event types, each with a localized display name and five flags that other code reads
 * through the accessors; findEventType maps a display name back to its constant.
 */
package com.dalderel.ftc.event;

import com.dalderel.ftc.StringBundle;

/**
 * The different supported event types supported by this tool.
 */
public enum EventType {
    /**
     * Arguments in order: bundle key for the name, official, eliminations optional, overall
     * rankings allowed, multiple divisions allowed, initial rankings imported. For example,
     * LEAGUE_CHAMPIONSHIP sets all five flags, while SCRIMMAGE sets only eliminations optional.
     */
    SCRIMMAGE("EventType.Scrimmage", false, true, false, false, false),
    LEAGUE ("EventType.League", true, true, false, true, false),
    LEAGUE_CHAMPIONSHIP("EventType.LeagueChampionship", true, true, true, true, true),
    QUALIFIER("EventType.Qualifier", true, false, false, true, false ),
    REGIONAL_CHAMPIONSHIP( "EventType.RegionalChampionship", true, false, false, true, false),
    SUPERREGIONAL("EventType.SuperRegional", true, false, false, true, false),
    WORLDS("EventType.WorldChampionship", true, false, false, true, false),
    OTHER("EventType.Other", false, true, false, true, false)
    ;
    private String name;
    /**
     * Whether this is an official event type.
     */
    private final boolean official;
    private final boolean eliminationsOptional;
    private final boolean allowsOverallRankings;
    private final boolean allowsMultipleDivisions;
    private final boolean importInitialRankings;

    /**
     * Matches against the translated name, not the constant or the bundle key, so the input must
     * come from the same bundle. An unmatched input gives null, and because the loop does not stop
     * early, the later of two types sharing a name is returned.
     */
    public static EventType findEventType(String in) {
        EventType result = null;
        for (EventType type : EventType.values()) {
            if (type.getName().equals(in)) {
                result = type;
            }
        }
        return result;
    }

    private EventType(String in, boolean officialEvent, boolean eliminations, boolean rankings, boolean multiple, boolean initialRankings) {
        name = StringBundle.getString(in);
        official = officialEvent;
        allowsOverallRankings = rankings;
        eliminationsOptional = eliminations;
        allowsMultipleDivisions = multiple;
        importInitialRankings = initialRankings;
    }

    public boolean allowsMultipleDivisions() {
        return allowsMultipleDivisions;
    }

    public boolean allowsOverallRankings() {
        return allowsOverallRankings;
    }
    
    public boolean eliminationsOptional() {
        return eliminationsOptional;
    }

    public String getName() {
        return name;
    }
    
    public boolean importInitialRankings() {
        return importInitialRankings;
    }
    
    public boolean isOfficial() {
        return official;
    }
}
