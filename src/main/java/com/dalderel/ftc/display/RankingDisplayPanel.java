package com.dalderel.ftc.display;

import com.FIRST.FTC.Common.Enumerations;
import com.FIRST.FTC.Common.ScaleGUI;
import com.dalderel.ftc.StringBundle;
import com.dalderel.ftc.event.Division;
import com.dalderel.ftc.matches.MatchString;
import com.dalderel.ftc.messages.RankInformationMessage;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.jdesktop.layout.GroupLayout;

/**
 * New version of the ranking display (DESKTOP)
 */
public class RankingDisplayPanel extends JPanel {
	/** Serialization ID */
	private static final long serialVersionUID = 1L;
	/**
	 * number of rows to display (configure)
	 */
	private static final int NUMROWS = 10;

	// Display tags
	/**
	 * Footer for ranking display
	 */
	private static final String FOOTER = "</table></html>";
	/**
	 * Header fo ranking display (first part)
	 */
	private static final String HEADER_PART_1 = "<html><table border=2 width=";
	/**
	 * Header fo ranking display (second part)
	 */
	private static final String HEADER_PART_2 = "><tr>"
			+ "<th align=center>" + StringBundle.getString("Display.Rankings.RankColumn") + "</th>" // $NON-NLS-1$ //$NON-NLS-2$
			+ "<th align=center>" + StringBundle.getString("Display.Rankings.TeamColumn") + "</th>" // $NON-NLS-1$ //$NON-NLS-2$
			+ "<th align=center>" + StringBundle.getString("Display.Rankings.QPColumn") + "</th>" // $NON-NLS-1$ //$NON-NLS-2$
			+ "<th align=center>" + StringBundle.getString("Display.Rankings.RPColumn") + "</th>" // $NON-NLS-1$ //$NON-NLS-2$
			+ "<th align=center>" + StringBundle.getString("Display.Rankings.PlaysColumn") + "</th>" // $NON-NLS-1$ //$NON-NLS-2$
			+ "</tr>" ; //$NON-NLS-1$

	/**
	 * Header for overall rankings display
	 */
	private static final String HEADER_OVERALL = "><tr>"
			+ "<th align=center>" + StringBundle.getString("Display.Rankings.RankColumn") + "</th>" // $NON-NLS-1$ //$NON-NLS-2$
			+ "<th align=center>" + StringBundle.getString("Display.Rankings.TeamOverallColumn") + "</th>" // $NON-NLS-1$ //$NON-NLS-2$
			+ "<th align=center>" + StringBundle.getString("Display.Rankings.EventStatColumn") + "</th>" // $NON-NLS-1$ //$NON-NLS-2$
			+ "<th align=center>" + StringBundle.getString("Display.Rankings.LeagueStatColumn") + "</th>" // $NON-NLS-1$ //$NON-NLS-2$
			+ "</tr>" ; //$NON-NLS-1$
	/**
	 * header for match table (second part)
	 */
	private static final String MATCH_HEADER_PART2 = "><tr>" 
			+ "<th align=center>" + StringBundle.getString("Display.Rankings.MatchColumn") + "</th>"  // $NON-NLS-1$ //$NON-NLS-2$
			+ "<th align=center>" + StringBundle.getString("Display.Rankings.MatchResultsColumn") + "</th>"  // $NON-NLS-1$ //$NON-NLS-2$
			+ "</tr>"; //$NON-NLS-1$

	// Instance Member Data
	/**
	 * formatted header for ranking display
	 */
	private final String header;
	/**
	 * formatted header for match display
	 */
	private final String matchHeader;
	/**
	 * Width of ranking table
	 */
	private int tableWidth = 270;
	/**
	 * Width of match table
	 */
	private int matchTableWidth = 250;
	/**
	 * rows for rankings
	 */
	private Vector<String> rows;
	/**
	 * rows for matches
	 */
	private Vector<String> matchRows;
	/**
	 * Scroller to display ranking rows
	 */
	private final Scroller scroller;
	/**
	 * Scroller to display match rows
	 */
	private final Scroller matchScroller;
	/**
	 * The resolution to use for setting the display layout
	 */
	private Enumerations.Resolution resolution = Enumerations.Resolution.RES800X600;
	/**
	 * The label for the information field
	 */
	private JLabel infoLabel;
	/**
	 * The layered pane that holds the background and stuff
	 */
	private JLayeredPane jLayeredPane1;
	/**
	 * The panel to use for displaying the match list
	 */
	private JLabel matchLabel;
	/**
	 * The panel to use for displaying the ranking list
	 */
	private JLabel rankingLabel;
	/**
	 * The label for the page title
	 */
	private JLabel titleLabel;
	/**
	 * The panel to use for displaying information about what's currently being queued up
	 */
	private JLabel queueLabel;

	/**
	 * Create the ranking display 
	 * @param newResolution the resolution to use when displaying the ranking display
	 */
	public RankingDisplayPanel(Enumerations.Resolution newResolution) {
		// The scaler is built from the field's initial value, 800x600, before the parameter is
		// stored; setScaleResolution then applies the requested resolution, so 800x600 acts as the
		// design size every bound and font below is scaled from.
		ScaleGUI scale = new ScaleGUI(resolution);
		// initialize the GUI
		this.resolution = newResolution;
		scale.setScaleResolution(resolution);
		// update the GUI
		initComponents();
		// Absolute positioning replaces the GroupLayout that initComponents just installed, so the
		// scaled setBounds calls below are what place the layered pane.
		this.setLayout(null);
		// Scale the background image
		jLayeredPane1.setBounds(scale.getScaledBounds(resolution.getRectangle()));
		// The background goes on the default layer, which sits under the labels added at layers 2
		// to 4 in initComponents.
		BackgroundPane bgp = BackgroundPane.getInstance(resolution);
		jLayeredPane1.add(bgp, javax.swing.JLayeredPane.DEFAULT_LAYER);
		// Scale the components
		infoLabel.setBounds(scale.getScaledBounds(infoLabel.getBounds()));
		infoLabel.setFont(scale.getScaledFont(infoLabel.getFont()));
		
		// Bounds and fonts must be scaled after initComponents, since they are read back from the
		// design values set there; scaling twice would shrink or grow them again.
		rankingLabel.setBounds(scale.getScaledBounds(rankingLabel.getBounds()));
		rankingLabel.setFont(scale.getScaledFont(rankingLabel.getFont()));
		matchLabel.setBounds(scale.getScaledBounds(matchLabel.getBounds()));
		matchLabel.setFont(scale.getScaledFont(matchLabel.getFont()));
		titleLabel.setBounds(scale.getScaledBounds(titleLabel.getBounds()));
		titleLabel.setFont(scale.getScaledFont(titleLabel.getFont()));
		queueLabel.setBounds(scale.getScaledBounds(queueLabel.getBounds()));
		queueLabel.setFont(scale.getScaledFont(queueLabel.getFont()));
		// Scale the tables
		tableWidth = scale.getScaledWidth(tableWidth);
		matchTableWidth = scale.getScaledWidth(matchTableWidth);
		
		// The scaled width is built into the header string once here, so header and matchHeader
		// are final and cannot follow a later resolution change.
		header = HEADER_PART_1 + tableWidth + HEADER_PART_2;
		matchHeader = HEADER_PART_1 + matchTableWidth + MATCH_HEADER_PART2;
		// Create the default row for the table
		String tempRow = "<tr><td align=center colspan=5>" + StringBundle.getString("Display.Rankings.NoRankingData") + "</td></tr></table>"; //$NON-NLS-1$ //$NON-NLS-2$
		// colspan=2 matches the two match columns, as colspan=5 above matches the five ranking
		// columns.
		String tempMatchRow = "<tr><td align=center colspan=2>" + StringBundle.getString("Display.Rankings.NoMatchData") + "</td></tr></table>"; //$NON-NLS-1$ //$NON-NLS-2$
		// Each list starts with one placeholder row, so the scrollers never show an empty table
		// before the first rankings message arrives.
		rows = new Vector<String>(1);
		rows.add(tempRow);
		matchRows = new Vector<String>(1);
		matchRows.add(tempMatchRow);


		// This shows the placeholder at once, before the scroller thread paints its first update.
		rankingLabel.setText(header + tempRow);
		// compute the number of rows to be scaled
		int numRows = scale.getScaledRows(NUMROWS);
		// create the scroller
		scroller = new Scroller(rankingLabel, numRows, rows);
		scroller.setHeader(header);
		scroller.setFooter(FOOTER);
		// The spacer row spans all five columns so the blank gap left when the list wraps has the
		// table's full width.
		scroller.setSpacerText("<tr><td colspan=5>&nbsp;</td></tr>"); //$NON-NLS-1$
		// Each scroller is its own thread and keeps repainting its label every period until
		// abortThread is called.
		scroller.start(); // start the scroller running
		matchScroller = new Scroller(matchLabel, numRows, matchRows);
		matchScroller.setHeader(matchHeader);
		matchScroller.setFooter(FOOTER);
		matchScroller.setSpacerText("<tr><td colspan=2>&nbsp;</td></tr>"); //$NON-NLS-1$
		matchScroller.start(); // start the scroller running
	}

	/**
	 * Method to format a match result into a row for the match table
	 * @param ms the match string to be formatted
	 * @return String representing the formatted row
	 */
	public final String createMatchRow(MatchString ms) {
		// create the td tag to start the cell
		String tdTag = "<TD align=center BGCOLOR="; //$NON-NLS-1$
		String bgColorStr = "\"#FFFFFF\""; //$NON-NLS-1$
		String txtColorStr = "\"#000000\""; //$NON-NLS-1$
		String end = "</font></td>"; //$NON-NLS-1$
		// what color to use
		if (ms.getBackground() == Color.RED) {
			bgColorStr = "\"#FF0000\""; //$NON-NLS-1$
		}
		else if (ms.getBackground() == Color.BLUE) {
			bgColorStr = "\"#0000FF\""; //$NON-NLS-1$
		}
		else if (ms.getBackground() == Color.GRAY) {
			bgColorStr = "\"#CCCCCC\""; //$NON-NLS-1$
		}
		// Text stays black unless it is the Color.WHITE constant itself.
		if (ms.getTextColor() == Color.WHITE) {
			txtColorStr = "\"#FFFFFF\""; //$NON-NLS-1$
		}
		tdTag += bgColorStr + ">" + "<font color=" + txtColorStr + ">"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		String result = "<tr>"; //$NON-NLS-1$
		// Both cells share the same colours, so the whole match row takes the winner's colour.
		result += tdTag + ms.getMatchNumber() + end; 
		result += tdTag + ms.getScore() + end;
		result += "</tr>"; //$NON-NLS-1$
		return result;
	}

	/**
	 * Method to create the row for a overall team display
	 * @param rank the row position in the queue
	 * @param team team number
	 * @param qp team qualifying points
	 * @param rp team ranking points
	 * @param matches number of matches played
	 * @param oRank the overall rank of the team
	 * @param oQP qualifying points in the overall ranking
	 * @param oRP ranking points in the overall ranking
	 * @param oMatches total number of matches played in the season
	 * @return String representing the new row
	 */
	public final String createOverallRow(int rank, int team, int qp, int rp, int matches, 
			int oRank, int oQP, int oRP, int oMatches) {
		// The returned row is opened with <tr> and closed with </tr>, like createRow.
		String result = "<tr>"; //$NON-NLS-1$
		String tdTag = "<TD align=center BGCOLOR=\"#CCCCCC\">"; //$NON-NLS-1$
		String tdLeft = "<TD align=left BGCOLOR=\"#CCCCCC\">"; //$NON-NLS-1$
		// Odd ranks get white and even ranks grey, so rows alternate starting with white for rank
		// 1.
		if (rank % 2 != 0) {
			tdTag = "<TD align=center BGCOLOR=\"#FFFFFF\">"; //$NON-NLS-1$
			tdLeft = "<TD align=left BGCOLOR=\"#FFFFFF\">"; //$NON-NLS-1$
		}
		// append rank
		result += tdTag +rank + "</td>"; //$NON-NLS-1$
		// append team
		result += tdTag + team + "</td>"; //$NON-NLS-1$
		// append team stats
		result += tdTag + qp + "/" + rp + "/" + matches + "</td>"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		// append overall stats
		result += tdLeft + oRank + ":" + oQP + "/" + oRP + "/" + oMatches + "</td>"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		result += "</tr>"; //$NON-NLS-1$
		return result;
	}

	/**
	 * Method to create a row to display a team's information
	 * @param rank the row position in the queue
	 * @param team team number
	 * @param qp team qualifying points
	 * @param rp team ranking points
	 * @param matches number of matches played
	 * @param moreCells whether more cells follow, in which case the row is left open
	 * @return String representing the new row
	 */
	public final String createRow(int rank, int team, int qp, int rp, int matches, boolean moreCells) {  
		String result = "<tr>"; //$NON-NLS-1$
		String tdTag = "<TD align=center BGCOLOR=\"#CCCCCC\">"; //$NON-NLS-1$
		if (rank % 2 != 0) {
			tdTag = "<TD align=center BGCOLOR=\"#FFFFFF\">"; //$NON-NLS-1$
		}
		result += tdTag + rank + "</td>"; //$NON-NLS-1$
		result += tdTag + team + "</td>"; //$NON-NLS-1$
		result += tdTag + qp + "</td>"; //$NON-NLS-1$
		result += tdTag + rp + "</td>"; //$NON-NLS-1$
		result += tdTag + matches + "</td>"; //$NON-NLS-1$

		// A row left open lets the caller append further cells before closing it with </tr>.
		if (!moreCells) {
			result += "</tr>"; //$NON-NLS-1$
		}
		return result;
	}

	/**
	 * This method is called from within the constructor to
	 * initialize the form.
	 * WARNING: Do NOT modify this code. The content of this method is
	 * always regenerated by the Form Editor.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" }) //$NON-NLS-1$
	private void initComponents() {
		jLayeredPane1 = new JLayeredPane();
		matchLabel = new JLabel();
		rankingLabel = new JLabel();
		titleLabel = new JLabel();
		infoLabel = new JLabel();

		// 800x600 is the design size; the constructor rescales from it rather than resizing the
		// panel.
		setMaximumSize(new Dimension(800, 600));
		setMinimumSize(new Dimension(800, 600));
		setName("Form"); // NOI18N //$NON-NLS-1$

		jLayeredPane1.setName("jLayeredPane1"); // NOI18N //$NON-NLS-1$

		matchLabel.setOpaque(false);
		matchLabel.setFont(new Font("Lucida Grande", 0, 15)); // NOI18N //$NON-NLS-1$
		matchLabel.setVerticalAlignment(SwingConstants.TOP);
		matchLabel.setName("matchLabel"); // NOI18N //$NON-NLS-1$
		matchLabel.setBounds(420, 100, 270, 340);
		jLayeredPane1.add(matchLabel, Integer.valueOf(3));

		rankingLabel.setOpaque(false);
		rankingLabel.setFont(new Font("Lucida Grande", 0, 15)); // NOI18N //$NON-NLS-1$
		rankingLabel.setHorizontalAlignment(SwingConstants.CENTER);
		rankingLabel.setVerticalAlignment(SwingConstants.TOP);
		rankingLabel.setName("rankingLabel"); // NOI18N //$NON-NLS-1$
		rankingLabel.setBounds(110, 100, 300, 340);
		jLayeredPane1.add(rankingLabel, Integer.valueOf(3));

		titleLabel.setFont(new Font("Lucida Grande", 1, 32)); // NOI18N //$NON-NLS-1$
		titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		titleLabel.setName("titleLabel"); // NOI18N //$NON-NLS-1$
		titleLabel.setBounds(205, 12, 500, 60);
		jLayeredPane1.add(titleLabel, Integer.valueOf(2));

		infoLabel.setHorizontalAlignment(SwingConstants.TRAILING);
		infoLabel.setName("infoLabel"); // NOI18N //$NON-NLS-1$
		infoLabel.setFont(new Font("Lucida Grande", 0, 15));
		infoLabel.setBounds(450, 490,300,80);
		jLayeredPane1.add(infoLabel, Integer.valueOf(4));

		queueLabel= new JLabel();
		queueLabel.setHorizontalAlignment(SwingConstants.LEADING);
		queueLabel.setName("queueLabel"); // NOI18N //$NON-NLS-1$
		queueLabel.setFont(new Font("Lucida Grande", 0, 15));
		queueLabel.setBounds(150, 500,300,60);
		// Added with no layer index, so it lands on the default layer alongside the background
		// pane.
		jLayeredPane1.add(queueLabel);

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING)
				.add(jLayeredPane1, GroupLayout.DEFAULT_SIZE, 800, Short.MAX_VALUE));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING)
				.add(jLayeredPane1, GroupLayout.DEFAULT_SIZE, 600, Short.MAX_VALUE));
		// END OF GENERATED CODE //GEN-END:initComponents
	}

	/**
	 * Method to set the page title to the rankings of the given division
	 * @param division the division whose name is shown in the title
	 */
	public final void setDivisionLabel(Division division) {
		// A null division throws here, before the title is changed.
		this.titleLabel.setText(StringBundle.getFormattedString("Display.Rankings.DivsionRankings",division.getName())); //$NON-NLS-1$
	}
	
	/**
	 * Method to process a RankInformationMessage and update the display
	 * @param rim the RankInformationMessage to process
	 */
	public final void setRankings(RankInformationMessage rim) {
		// New vectors are built for every message instead of clearing the old ones, so the
		// scroller keeps reading its current lists while these fill.
		this.rows = new Vector<String>(rim.getNumberTeams());
		this.matchRows = new Vector<String>(rim.getMatchesSent());
		
		// The statistics text is expected to open the html block that is closed with </html>
		// below.
		String info = StringBundle.getFormattedString("Display.Rankings.Statistics", rim.getMatchesCompleted(),rim.getTotalMatches(),rim.getMatchesPerTeam()); //$NON-NLS-1$
		if(rim.isDisplayOverall()) {
			info+=StringBundle.getString("Display.Rankings.OverallExplanation"); //$NON-NLS-1$
		}
		info += "</html>"; //$NON-NLS-1$
		this.infoLabel.setText(info);

		for (int i = 0; i < rim.getNumberTeams(); i++) {
			String tempRow = ""; //$NON-NLS-1$
			if(rim.isDisplayOverall()) {
				tempRow = createOverallRow(i + 1, rim.getTeamNumber(i), rim.getQualifyingPoints(i), rim.getRankingPoints(i),
						rim.getMatches(i), rim.getOverallRank(i), rim.getOverallQualifyingPoints(i), rim.getOverallRankingPoints(i), rim.getOverallMatches(i));
			}
			else {
				// isDisplayOverall is always false on this branch, so the row is always closed
				// with </tr>.
				tempRow = this.createRow(i + 1, rim.getTeamNumber(i), rim.getQualifyingPoints(i), rim.getRankingPoints(i),
						rim.getMatches(i), rim.isDisplayOverall());
			}
			rows.add(tempRow);
		}	

		for (int j = 0; j < rim.getMatchesSent(); j++) {
			// The match row's colours come from the winner passed to MatchString.
			MatchString ms = new MatchString(rim.getMatchNumber(j), rim.getRedScore(j), rim.getBlueScore(j), rim.getWinner(j));
			String tempRow = createMatchRow(ms);
			matchRows.add(tempRow);
		}
		int[] matchesBeingQueued = rim.getMatchesBeingQueued();
		// An empty queue hides the label entirely instead of showing the heading alone.
		if(matchesBeingQueued.length>0) {
			String queueString = "<html>"+StringBundle.getString("Display.Rankings.BeingQueued"); //$NON-NLS-1$
			for(int q=0;q<matchesBeingQueued.length;q++) {
				// The first number goes on a new line under the heading; later ones follow after
				// commas, for example 12, 13, 14.
				if(q==0) {
					queueString+="<br>";
				}
				else {
					queueString+=", ";
				}
				queueString+=matchesBeingQueued[q];
			}
			queueString += "</html>"; //$NON-NLS-1$
			this.queueLabel.setVisible(true);
			this.queueLabel.setText(queueString);
		}
		else {
			this.queueLabel.setVisible(false);
		}
		// The header is replaced straight away, but the rows only swap on the scroller's next
		// wrap, so for a moment the header can belong to the new mode while the old rows still
		// show.
		String newHeader = HEADER_PART_1 + this.tableWidth+ HEADER_PART_2;
		if(rim.isDisplayOverall()) {
			newHeader = HEADER_PART_1 + this.tableWidth + HEADER_OVERALL;
		}
		// The match scroller keeps the header it got in the constructor, since the match table has
		// the same columns in both modes.
		scroller.setHeader(newHeader);
		scroller.setData(rows);
		matchScroller.setData(matchRows);

	}
}
