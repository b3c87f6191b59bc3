/*
 * Holds the counts of scoring actions for one Relic Recovery score and turns them into period
 * point totals by multiplying each count by a fixed point value. The same counts are saved to and
 * restored from a pipe-separated text record. The thirteen counts are written by createFileString
 * and read by parseString in one fixed order (autonomous, then TeleOp, then EndGame), with the
 * inherited Score fields following, so the two methods must change together. reset clears the
 * inherited fields and then zeros every count, and the copy constructor copies all of them. Values
 * arrive through the setters unchecked, so each total is only as valid as the counts supplied.
 */
package com.dalderel.ftc.matches.relicrecovery;

import com.dalderel.StringTokenizerHelper;
import com.dalderel.ftc.matches.Score;

/** This class implements the scoring fields for the Relic Recovery FTC challenge game.
 *
 */

public class RelicRecoveryScore extends Score
{
    // The following are the point values for each of the scoring elements.
    private static final int AUTO_JEWELS_REMAINING = 30;
    private static final int AUTO_GLYPH_IN_CRYPTOBOX = 15;
    private static final int AUTO_CRYPTOBOX_KEY = 30;
    private static final int AUTO_ROBOT_PARKED = 10;
    private static final int TELE_GLYPH_SCORED = 2;
    private static final int TELE_COMPLETED_ROW = 10;
    private static final int TELE_COMPLETED_COLUMN = 20;
    private static final int TELE_COMPLETED_CIPHER = 30;
    private static final int ENDG_RELIC_ZONE_1 = 10;
    private static final int ENDG_RELIC_ZONE_2 = 20;
    /**
     * Zone values double from zone 1 to zone 2 and again to zone 3. For example, one relic in zone
     * 1 and one in zone 3 give 10 + 40 = 50 before the separate upright count is added.
     */
    private static final int ENDG_RELIC_ZONE_3 = 40;
    private static final int ENDG_RELIC_UPRIGHT = 15;
    private static final int ENDG_ROBOT_BALANCED = 20;
    
    // The following are constants used for determining the number of scoring elements or locations within an alliance.
    public static final int JEWELS_PER_ALLIANCE = 4;
    /**
     * These limits are public for callers; nothing in this class checks any count against them.
     */
    public static final int GLYPHS_TOTAL = 24;
    public static final int CRYPTOBOXES = 2;
    public static final int ROBOTS_PER_ALLIANCE = 2;
    public static final int MAX_ROWS = 8;
    public static final int MAX_COLUMNS = 6;
    public static final int RELICS_PER_ALLIANCE = 2;
    
    // Autonomous period fields
    private int autoJewelsRemaining = 0;
    private int autoGlyphsInCryptobox = 0;
    private int autoCryptoboxKeys = 0;
    private int autoRobotParked = 0;
    
    // TeleOp period fields
    private int teleGlyphsScored = 0;
    private int teleCompletedRows = 0;
    private int teleCompletedColumns = 0;
    private int teleCompletedCiphers = 0;
    
    // EndGame period fields
    private int endgRelicsInZone1 = 0;
    private int endgRelicsInZone2 = 0;
    private int endgRelicsInZone3 = 0;
    private int endgRelicsUpright = 0;
    private int endgRobotsBalanced = 0;

    // This game uses awarded penalties.
	static
    {
        // Because this assignment sits in a static initializer, it runs once when the class is
        // first initialized, not per instance, and it changes a static field shared by all code
        // that reads it.
        useAwardedPenalties = true;
    }
    
    /**
     * Every count starts at zero through the field initializers.
     */
    public RelicRecoveryScore()
    {
    }
    
    /** This constructor creates a duplicate of the source parameter.
     * 
     * @param source - the source object for the constructor.
     */
    public RelicRecoveryScore( RelicRecoveryScore source )
    {
    	// The Score copy constructor copies the base fields first, then each count is copied here.
    	super( source );
    	
        // Autonomous period fields
        autoJewelsRemaining = source.autoJewelsRemaining;
        autoGlyphsInCryptobox = source.autoGlyphsInCryptobox;
        autoCryptoboxKeys = source.autoCryptoboxKeys;
        autoRobotParked = source.autoRobotParked;
        
        // TeleOp period fields
        teleGlyphsScored = source.teleGlyphsScored;
        teleCompletedRows = source.teleCompletedRows;
        teleCompletedColumns = source.teleCompletedColumns;
        teleCompletedCiphers = source.teleCompletedCiphers;
        
        // EndGame period fields
        endgRelicsInZone1 = source.endgRelicsInZone1;
        endgRelicsInZone2 = source.endgRelicsInZone2;
        endgRelicsInZone3 = source.endgRelicsInZone3;
        endgRelicsUpright = source.endgRelicsUpright;
        endgRobotsBalanced = source.endgRobotsBalanced;
     }

	@Override
    public int calculateAutonomousBonusScore()
    {
        // This game scores no autonomous bonus, so the bonus total is always 0.
        return 0;
    }

    /**
     * Each count is multiplied by its point value. For example, 2 jewels remaining, 3 glyphs, 1
     * key and 2 parked robots give 60 + 45 + 30 + 20 = 155.
     */
    @Override
    public int calculateAutonomousScore()
    {
        // Calculate the autonomous period score.
        return AUTO_JEWELS_REMAINING * autoJewelsRemaining + 
               AUTO_GLYPH_IN_CRYPTOBOX * autoGlyphsInCryptobox +
               AUTO_CRYPTOBOX_KEY * autoCryptoboxKeys + 
               AUTO_ROBOT_PARKED * autoRobotParked;
    }

    /**
     * With 1 relic in zone 3, 1 upright and 1 balanced robot, the total is 40 + 15 + 20 = 75;
     * zones 1 and 2 add nothing when their counts are 0.
     */
    @Override
    public int calculateEndGameScore()
    {
        // Calculate the end game score.
        return ENDG_RELIC_ZONE_1 * endgRelicsInZone1 + 
               ENDG_RELIC_ZONE_2 * endgRelicsInZone2 + 
               ENDG_RELIC_ZONE_3 * endgRelicsInZone3 + 
               ENDG_RELIC_UPRIGHT * endgRelicsUpright +
               ENDG_ROBOT_BALANCED * endgRobotsBalanced;
    }

    /**
     * For example, 10 glyphs, 2 rows and 1 column give 20 + 20 + 20 = 60; each cipher would add 30
     * more.
     */
    @Override
    public int calculateTeleOpScore()
    {
         // Calculate the tele-op period score.
        return TELE_GLYPH_SCORED * teleGlyphsScored + 
               TELE_COMPLETED_ROW * teleCompletedRows + 
               TELE_COMPLETED_COLUMN * teleCompletedColumns + 
               TELE_COMPLETED_CIPHER * teleCompletedCiphers; 
    }

    @Override
    public String createFileString()
    {
        // Every count is followed by "|", including the last one, so the base-class text is
        // appended straight after it. A freshly built score produces thirteen "0|" entries before
        // the base part.
        StringBuilder fileString = new StringBuilder();
        
        // Autonomous period fields
        fileString.append( autoJewelsRemaining );
        fileString.append( "|" );
        fileString.append( autoGlyphsInCryptobox );
        fileString.append( "|" );
        fileString.append( autoCryptoboxKeys );
        fileString.append( "|" );
        fileString.append( autoRobotParked );
        fileString.append( "|" );
        
        // TeleOp period fields
        fileString.append( teleGlyphsScored );
        fileString.append( "|" );
        fileString.append( teleCompletedRows );
        fileString.append( "|" );
        fileString.append( teleCompletedColumns );
        fileString.append( "|" );
        fileString.append( teleCompletedCiphers );
        fileString.append( "|" );
        
        // EndGame period fields
        fileString.append( endgRelicsInZone1 );
        fileString.append( "|" );
        fileString.append( endgRelicsInZone2 );
        fileString.append( "|" );
        fileString.append( endgRelicsInZone3 );
        fileString.append( "|" );
        fileString.append( endgRelicsUpright );
        fileString.append( "|" );
        fileString.append( endgRobotsBalanced );
        fileString.append( "|" );
        
        // Grab the Base-class elements as well.
        fileString.append( super.createFileString() );

        return fileString.toString();
    }
    
    /**
     * These getters return the raw counts, not points; only the calculate methods convert counts
     * to points.
     */
    public final int getAutoCryptoboxKeys()
    {
        return autoCryptoboxKeys;
    }

    public final int getAutoGlyphsInCryptobox()
    {
        return autoGlyphsInCryptobox;
    }

    public final int getAutoJewelsRemaining()
    {
        return autoJewelsRemaining;
    }

    public final int getAutoRobotParked()
    {
        return autoRobotParked;
    }
        
    public final int getEndgRelicsInZone1()
    {
        return endgRelicsInZone1;
    }

    public final int getEndgRelicsInZone2()
    {
        return endgRelicsInZone2;
    }

    public final int getEndgRelicsInZone3()
    {
        return endgRelicsInZone3;
    }

    public final int getEndgRelicsUpright()
    {
        return endgRelicsUpright;
    }

    public final int getEndgRobotsBalanced()
    {
        return endgRobotsBalanced;
    }

    /** Report RelicRecovery-specific game penalties awarded.
     * 
     * No RelicRecovery-specific penalties are tracked, so this always returns 0.
     * 
     * @return number of RelicRecovery-specific penalties found
     */
    @Override
    public int getGameSpecificAwardedPenalties()
    {
        return 0;
    }

    public final int getTeleCompletedCiphers()
    {
        return teleCompletedCiphers;
    }

    public final int getTeleCompletedColumns()
    {
        return teleCompletedColumns;
    }

    public final int getTeleCompletedRows()
    {
        return teleCompletedRows;
    }

    public final int getTeleGlyphsScored()
    {
        return teleGlyphsScored;
    }
    
	/**
	 * Reads the counts in exactly the order createFileString writes them, then lets Score read its
	 * own fields from the same tokens. The base part must therefore follow the thirteenth count in
	 * the text.
	 */
	@Override
    public boolean parseString( StringTokenizerHelper tokens )
    {
        // Autonomous period fields
        autoJewelsRemaining = tokens.readNextInt();
        autoGlyphsInCryptobox = tokens.readNextInt();
        autoCryptoboxKeys = tokens.readNextInt();
        autoRobotParked = tokens.readNextInt();
        
        // TeleOp period fields
        teleGlyphsScored = tokens.readNextInt();
        teleCompletedRows = tokens.readNextInt();
        teleCompletedColumns = tokens.readNextInt();
        teleCompletedCiphers = tokens.readNextInt();
        
        // EndGame period fields
        endgRelicsInZone1 = tokens.readNextInt();
        endgRelicsInZone2 = tokens.readNextInt();
        endgRelicsInZone3 = tokens.readNextInt();
        endgRelicsUpright = tokens.readNextInt();
        endgRobotsBalanced = tokens.readNextInt();
        
        // Read the inherited fields.
        super.parseString( tokens );

        // The value returned by super.parseString is not used; the result comes from the
        // tokenizer's success state after all reads.
        return tokens.getSuccess();
    }

    @Override
    public void reset()
    {
    	// The inherited fields are cleared first, then each of the thirteen counts is set back to
    	// zero.
    	super.reset();
    	
        // Autonomous period fields
        autoJewelsRemaining = 0;
        autoGlyphsInCryptobox = 0;
        autoCryptoboxKeys = 0;
        autoRobotParked = 0;
        
        // TeleOp period fields
        teleGlyphsScored = 0;
        teleCompletedRows = 0;
        teleCompletedColumns = 0;
        teleCompletedCiphers = 0;
          
        // EndGame period fields
        endgRelicsInZone1 = 0;
        endgRelicsInZone2 = 0;
        endgRelicsInZone3 = 0;
        endgRelicsUpright = 0;
        endgRobotsBalanced = 0;
    }
    
    /**
     * The setters store the value exactly as given, with no check against the limits above. A
     * negative count lowers its period total.
     */
    public final void setAutoCryptoboxKeys( int keys )
    {
        autoCryptoboxKeys = keys;
    }

    public final void setAutoGlyphsInCryptobox( int glyphs )
    {
        autoGlyphsInCryptobox = glyphs;
    }

    public final void setAutoJewelsRemaining( int remaining )
    {
        autoJewelsRemaining = remaining;
    }

    public final void setAutoRobotParked( int parked )
    {
        autoRobotParked = parked;
    }
    
    public final void setEndgRelicsInZone1( int relics )
    {
        endgRelicsInZone1 = relics;
    }

    public final void setEndgRelicsInZone2( int relics )
    {
        endgRelicsInZone2 = relics;
    }

    public final void setEndgRelicsInZone3( int relics )
    {
        endgRelicsInZone3 = relics;
    }

    public final void setEndgRelicsUpright( int relics )
    {
        endgRelicsUpright = relics;
    }


    public final void setEndgRobotsBalanced( int balanced )
    {
        endgRobotsBalanced = balanced;
    }

    public final void setTeleCompletedCiphers( int ciphers )
    {
        teleCompletedCiphers = ciphers;
    }

    public final void setTeleCompletedColumns( int columns )
    {
        teleCompletedColumns = columns;
    }

    public final void setTeleCompletedRows( int rows )
    {
        teleCompletedRows = rows;
    }

    public final void setTeleGlyphsScored( int glyphs )
    {
        teleGlyphsScored = glyphs;
    }
}
