/*
 * Collects the shared values for the match display: enums for match phase, timing state,
 * disqualification side, match type and screen resolution, the classpath paths of the display
 * images, two colours, and a helper that styles a label for the yellow-card look. MatchType reads
 * its texts from StringBundle when the enum is first initialised. Its elimination check looks the
 * same bundle key up again, so the check depends on that lookup giving matching text. Resolution
 * stores a pixel size and counts as HD only when it is given an alternate label.
 */
package com.FIRST.FTC.Common;

import com.dalderel.ftc.StringBundle;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.border.Border;

/******************************
 * Class Enumerations - stores all of the general enumerations and constants, plus a few utilities
 * 
 ******************************/
public final class Enumerations {
	/**********************
	 * Enumeration - possible phases of the match
	 **********************/
	public static enum MatchPhase {
		NOT_STARTED("Not Started", "Match Has Not Started"), 
		AUTONOMOUS("Autonomous", "AUTONOMOUS Mode"), 
		/**
		 * CONTROLLER_WARNING and TELEOPERATED_COUNTDOWN share the same description, so only their
		 * short names tell them apart when shown.
		 */
		CONTROLLER_WARNING("Transitioning", "Drivers Pick Up Controllers"),
		TELEOPERATED_COUNTDOWN("Countdown", "Drivers Pick Up Controllers"),
		TELEOPERATED("Driver-Controlled", "DRIVER-CONTROLLED Mode"),
		ENDGAME("End Game", "END GAME Period"),
		COMPLETE("Complete", "Match Complete");
		
		private final String	shortName;
		private final String	description;
		
		private MatchPhase(String inShort, String inDesc) {
			this.shortName = inShort;
			this.description = inDesc;
		}

		/**************
		 * getDescription - get the plain english description of current phase
		 * @return String with description
		 **************/
		public String getDescription() {
			return this.description;
		}

		/**************
		 * getShortName - get the short name for enumeration
		 * @return String with enumeration
		 **************/
		public String getShortName() {
			return this.shortName;
		}		
	}
	
	/**********************
	 * Enumeration - possible states of the match timings
	 **********************/
	public static enum MatchState {
		NORMAL("Running"), 
		PAUSED("Paused"), 
		ABORTED("Aborted");
		
		/**
		 * getName returns this label, e.g. "Running" for NORMAL, while the built-in name() still
		 * returns the constant name "NORMAL".
		 */
		private final String	name;
		
		private MatchState(String in) {
			this.name=in;
		}
		
		/**************
		 * getName - gets name of state
		 * @return String with name of state
		 **************/
		public String getName() {
			return this.name;
		}
	}
	
	/**********************
	 * Enumeration - status of a disqualification (i.e., which team(s) have one)
	 **********************/
	public enum DisqualificationStatus {
		NONE, RED, BLUE, BOTH
	}
	
	/**********************
	 * Enumeration - possible types of matches
	 **********************/
	public enum MatchType {
		/**
		 * The three strings are looked up once, when MatchType is initialised, so a later change
		 * to the bundle does not reach these constants. PRACTICE and QUALIFICATION use their own
		 * name key as their type, while SEMIFINAL and FINAL share the elimination key.
		 */
		PRACTICE (StringBundle.getString("MatchType.Practice.Short"), StringBundle.getString("MatchType.Practice"), StringBundle.getString("MatchType.Practice")),
		QUALIFICATION (StringBundle.getString("MatchType.Qualification.Short"), StringBundle.getString("MatchType.Qualification"), StringBundle.getString("MatchType.Qualification")),
		SEMIFINAL (StringBundle.getString("MatchType.Semifinal.Short"), StringBundle.getString("MatchType.Semifinal"), StringBundle.getString("MatchType.Elimination")),
		FINAL (StringBundle.getString("MatchType.Final.Short"), StringBundle.getString("MatchType.Final"), StringBundle.getString("MatchType.Elimination"));
		
		private final String	shortName;
		private final String	name;
		private final String	type;
		
		private MatchType(String inShort, String inName, String inType) {
			this.shortName = inShort;
			this.name = inName;
			this.type = inType;
		}
		
		/**************
		 * getName - get full text name for type
		 * @return String with full name
		 **************/
		public String getName() {
			return this.name;
		}
		
		/**************
		 * getShortName - get short name for type
		 * @return String with short name
		 **************/
		public String getShortName() {
			return this.shortName;
		}
		
		/**************
		 * getType - get type of match ("Practice", "Qualification" or "Elimination")
		 * @return String with type of match
		 **************/
		public String getType() {
			return this.type;
		}
		
		/**************
		 * isElimination - return whether match is elimination or not
		 * @return true if is elimination
		 **************/
		public boolean isElimination() {
			// This looks the elimination text up again and compares it with equals. It yields true
			// for SEMIFINAL and FINAL. It yields false for the other two only while the bundle
			// gives the practice and qualification keys text that differs from the elimination
			// text.
			return this.type.equals(StringBundle.getString("MatchType.Elimination"));
		}
	}
	
	/**********************
	 * Enumeration - represent screen resolutions
	 **********************/
	public enum Resolution {
		/**
		 * The first four constants pass no label and are therefore not HD; RES720 and RES1080 pass
		 * one and are HD.
		 */
		RES800X600 (800,600),
		RES1024X768 (1024,768),
		RES1280X960 (1280,960),
		RES1600X1200 (1600,1200),
		RES720(1280, 720, "720P"),
		RES1080(1920, 1080, "1080p/i");

		private final int height;
		private final int width;
		private final boolean  hd;
		private final String	hdString;
		
		Resolution(int inW, int inH) {
			// Passing a null label is what marks these resolutions as non-HD.
			this(inW, inH, null);
		}
		
		Resolution(int inW, int inH, String hdAlternateString) {
			this.height = inH;
			this.width = inW;
			// HD status is derived only from whether a label was supplied, not from the pixel
			// size.
			this.hd = hdAlternateString != null;
			this.hdString = hdAlternateString;
		}
		
		public Dimension getDimension() {
			// A new Dimension is built on each call, so callers can change the result without
			// touching the enum.
			return new Dimension(this.width, this.height);
		}
		
		public int getHeight() {
			return this.height;
		}
		
		public Rectangle getRectangle() {
			// The rectangle sits at the origin (0,0) and has the resolution's width and height.
			return new Rectangle(this.getDimension());
		}
		
		public int getWidth() {
			return this.width;
		}
		
		public boolean isHD() {
			return this.hd;
		}
		
		@Override
		public String toString() {
			// Non-HD values print plain, e.g. RES800X600 gives "800x600". HD values wrap the size
			// after their label with no space, e.g. RES720 gives "720P(1280x720)".
			StringBuilder builder = new StringBuilder(this.hd ? this.hdString + "(" : "");
			builder.append(this.width);
			builder.append("x");
			builder.append(this.height);
			builder.append(this.hd ? ")" : "");
			
			return builder.toString();
		}
	}
	
	/**
	 * The leading slash makes these absolute classpath paths, so Class.getResource resolves them
	 * from the classpath root and not from the calling class's package.
	 */
	public static final String IMAGE_BASE="/com/dalderel/ftc/graphics/";

	public static final String BACKGROUND_IMAGE=IMAGE_BASE + "DisplayBackground.png";
	public static final String BACKGROUND_IMAGE_HD=IMAGE_BASE + "DisplayBackgroundHD.png";
	public static final String FTCLOGO_IMAGE=IMAGE_BASE + "FTClogo.png";
	public static final String GAMELOGO_IMAGE=IMAGE_BASE + "gamelogo.png";
	public static final String SPONSORS_IMAGE=IMAGE_BASE + "sponsors.png";
	public static final String PRESENTING_SPONSOR=IMAGE_BASE + "presenting_sponsor.png";
	public static final String PROGRAM_SPONSORS=IMAGE_BASE + "program_sponsors.png";
	public static final String OVERLAY_IMAGE=IMAGE_BASE + "oneThird.png";
	public static final String OVERLAY_IMAGE_HD=IMAGE_BASE + "oneThirdHD.png";
	public static final String ALLIANCE=IMAGE_BASE + "alliancebar.png";
	public static final String RED_ALLIANCE=IMAGE_BASE + "alliancered.png";
	public static final String BLUE_ALLIANCE=IMAGE_BASE + "allianceblue.png";
	
	/**
	 * These and the following live-score images sit in a livescore subfolder under the same base.
	 */
	public static final String	JEWEL_BLUE 			= IMAGE_BASE + "livescore/ball_blue.png";
	public static final String	JEWEL_RED	 		= IMAGE_BASE + "livescore/ball_red.png";
	public static final String 	JEWEL_BLACK			= IMAGE_BASE + "livescore/ball-black.png";
	public static final String	JEWEL_MULTI			= IMAGE_BASE + "livescore/ball-split.png";

	public static final String  GRID_BLANK 			= IMAGE_BASE + "livescore/grid-blank.png";
	public static final String  GRID_BLUE 			= IMAGE_BASE + "livescore/empty-grid-blue.png";
	public static final String  GRID_RED 			= IMAGE_BASE + "livescore/empty-grid-red.png";
	public static final String  GRID_BLUE_BIRD		= IMAGE_BASE + "livescore/bird-grid-blue.png";
	public static final String  GRID_RED_BIRD		= IMAGE_BASE + "livescore/bird-grid-red.png";
	public static final String  GRID_BLUE_FROGGY	= IMAGE_BASE + "livescore/froggy-grid-blue.png";
	public static final String  GRID_RED_FROGGY		= IMAGE_BASE + "livescore/froggy-grid-red.png";
	public static final String  GRID_BLUE_SNAKE		= IMAGE_BASE + "livescore/snake-grid-blue.png";
	public static final String  GRID_RED_SNAKE		= IMAGE_BASE + "livescore/snake-grid-red.png";
	
	public static final String	SQUARE_BLUE			= IMAGE_BASE + "livescore/blue-square.png";
	public static final String	SQUARE_RED			= IMAGE_BASE + "livescore/red-square.png";
	public static final String	SQUARE_BROWN		= IMAGE_BASE + "livescore/brown-square.png";
	public static final String	SQUARE_GREY			= IMAGE_BASE + "livescore/gray-square.png";
	public static final String	SQUARE_YELLOW		= IMAGE_BASE + "livescore/yellow-square.png";
	public static final String	SQUARE_YELLOW_BROWN	= IMAGE_BASE + "livescore/yellow-brown-square.png";
	public static final String	SQUARE_YELLOW_GREY	= IMAGE_BASE + "livescore/yellow-grey-square.png";

	public static final String 	PARK_BLACK			= IMAGE_BASE + "livescore/parking_black.png";
	public static final String 	PARK_BLUE			= IMAGE_BASE + "livescore/parking_blue.png";
	public static final String 	PARK_RED			= IMAGE_BASE + "livescore/parking_red.png";
	
	public static final String	TT_BLACK			= IMAGE_BASE + "livescore/tt_black.png";
	public static final String	TT_BLUE				= IMAGE_BASE + "livescore/tt_blue.png";
	public static final String	TT_RED				= IMAGE_BASE + "livescore/tt_red.png";

	public static final Color	FTC_COLOR			= new Color(245, 126, 37);
	public static final Color   YELLOW_CARD_COLOR   = Color.YELLOW;
	/**
	 * The html wrapper makes a Swing label render the numeric character reference as a glyph
	 * instead of showing the literal text.
	 */
	public static final String  YELLOW_CARD_CHAR    = "<html>&#10074;</html>";
	
	/**************
	 * Set border for a label to make looks like there is a yellow card still available
	 * @param Label to set
	 * @param original background color of label
	 * @param if true, put out border, else no border
	 **************/
	public static void setYellowCard(JLabel label, Color originalColor, boolean yellow) {
		// With yellow true, the label shows text in the original colour on a yellow background.
		// With yellow false, it shows white text on the original colour. The background only shows
		// if the label is opaque.
		label.setForeground(yellow ? originalColor : Color.WHITE);
		label.setBackground(yellow ? YELLOW_CARD_COLOR : originalColor);
		// A 2-pixel border in the original colour is added only when yellow is true. A false call
		// leaves any existing border in place.
		if (yellow) {
			Border lineBorder = BorderFactory.createLineBorder(originalColor, 2);
			label.setBorder(lineBorder);
		}
	}
	
	/**
	 * The private constructor, together with the final class, keeps this type a holder of static
	 * members that is never instantiated.
	 */
	private Enumerations() {
	}
}
