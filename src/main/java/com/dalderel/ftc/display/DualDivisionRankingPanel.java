/*
 * Shows two divisions side by side, each with a ranking table and a match-results table, drawn as
 * HTML inside JLabels and paged by Scroller objects. The constructor lays out the designer
 * components, rescales their bounds and fonts to the chosen resolution, builds the header strings,
 * and gives every division a placeholder row and two started scrollers. setRankings turns a
 * RankInformationMessage into HTML rows through createRow and createMatchRow and hands the new row
 * lists to that division's scrollers. setDivisionName rewrites only the ranking-table title.
 * initComponents has to run before the scaling code, because the scaling reads the bounds that it
 * sets.
 */
package com.dalderel.ftc.display;

import com.FIRST.FTC.Common.Enumerations;
import com.FIRST.FTC.Common.ScaleGUI;
import com.dalderel.ftc.StringBundle;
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

public class DualDivisionRankingPanel extends JPanel {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Per-division state: rows feeds scroller and matchRows feeds matchScroller, each holding
	 * finished HTML table rows; number is the 1-based division index.
	 */
	public static class DivInfo {
		public Vector<String> rows;
		public Scroller scroller;
		
		public int number;
		public String divName;
		
		public Scroller matchScroller;
		public Vector<String> matchRows;
	}
	
	/**
	 * Always two entries, where index 0 is division 1 and is bound to rankingLabelDiv1 and
	 * matchLabelDiv1.
	 */
	private final DivInfo[] divs;
	private Enumerations.Resolution resolution = Enumerations.Resolution.RES800X600;
	
	/**
	 * Base number of visible rows, passed through getScaledRows before it reaches each Scroller.
	 */
	private static final int NUMROWS = 5;
    /**
     * A full label text is HEADER, then a font size, then HEADER2, then a title, then a table
     * header, then the rows, then FOOTER, which closes the table and the html.
     */
    private final static String HEADER = "<html><center><strong><font size=";
    private final static String HEADER2 = ">";
    private final static String TABLE_HEADER_PART_1 = "</font></strong></center><table border=2 width=";
    private final static String TABLE_HEADER_PART_2 = "><tr><th align=center>Rank</th><th align=center>Team #</th><th align=center>QP</th><th align=center>RP</th><th align=center>Matches</th></tr>";
    private final static String MATCH_HEADER_PART_2 = "><tr><th align=center>Match</th><th align=center>Results</th></tr>";
    private final static String FOOTER = "</table></html>";
    
    /**
     * Both are fixed in the constructor once the widths have been scaled, so they always carry the
     * scaled width.
     */
    private final String tableHeader;
    private final String matchHeader;
    private int tableWidth = 270;
    private int matchTableWidth = 250;
    private int fontSize = 4;

	/** Creates new form DualDivisionRankingPanel */
    public DualDivisionRankingPanel(Enumerations.Resolution res) {

        // The scaler is first built with the 800x600 field default and is then pointed at the
        // requested resolution before any bounds are scaled.
        final ScaleGUI scale = new ScaleGUI(resolution);
        this.resolution = res;
        scale.setScaleResolution(resolution);

        // setLayout(null) replaces the GroupLayout installed by initComponents, so the absolute
        // setBounds calls below are what position the components.
        initComponents();       
        setLayout(null);     
        
        // The layered pane covers the whole target resolution, while each label below rescales its
        // own designer bounds and font in place.
        jLayeredPane1.setBounds(scale.getScaledBounds(resolution.getRectangle()));

    	rankingLabelDiv1.setBounds(scale.getScaledBounds(rankingLabelDiv1.getBounds()));
    	rankingLabelDiv1.setFont(scale.getScaledFont(rankingLabelDiv1.getFont()));
    	
    	rankingLabelDiv2.setBounds(scale.getScaledBounds(rankingLabelDiv2.getBounds()));
    	rankingLabelDiv2.setFont(scale.getScaledFont(rankingLabelDiv2.getFont()));
    	
    	matchLabelDiv1.setBounds(scale.getScaledBounds(matchLabelDiv1.getBounds()));
    	matchLabelDiv1.setFont(scale.getScaledFont(matchLabelDiv1.getFont()));
    	
    	matchLabelDiv2.setBounds(scale.getScaledBounds(matchLabelDiv2.getBounds()));
    	matchLabelDiv2.setFont(scale.getScaledFont(matchLabelDiv2.getFont()));
    	    	    	
    	titleLabel.setBounds(scale.getScaledBounds(titleLabel.getBounds()));
    	titleLabel.setFont(scale.getScaledFont(titleLabel.getFont()));


	    // Background
    	final BackgroundPane bgp = BackgroundPane.getInstance(resolution, true);
        jLayeredPane1.add(bgp, JLayeredPane.DEFAULT_LAYER);

    	// Widths and the HTML font size go through the same width scaling; for example, if the
    	// scaling doubled widths, 270 would become 540 and size 4 would become 8.
    	tableWidth = scale.getScaledWidth(tableWidth);
    	tableHeader = TABLE_HEADER_PART_1 + tableWidth + TABLE_HEADER_PART_2;
    	matchTableWidth = scale.getScaledWidth(matchTableWidth);
    	matchHeader = TABLE_HEADER_PART_1 + matchTableWidth + MATCH_HEADER_PART_2;
    	fontSize = scale.getScaledWidth(fontSize);

    	divs = new DivInfo[2];
    	// Placeholder rows close the table themselves, and their colspan values of 5 and 2 match
    	// the column counts of the ranking and match headers.
    	final String tempRow = "<tr><td align=center colspan=5>" + StringBundle.getString("Display.NoRankings") + "</td></tr></table>";
    	final String tempMatchRow = "<tr><td align=center colspan=2>" + StringBundle.getString("Display.NoMatchData") + "</td></tr></table>";
    	
    	for (int i =0; i < divs.length; i++) {
    		final DivInfo d = new DivInfo();
    		
    		d.number = i + 1;
    		d.divName = StringBundle.getFormattedString("Display.DualDivisionRankings.DivisionNum", d.number);
    		    		    		
			d.rows = new Vector<String>(1);
			d.rows.add(tempRow);
			
    		d.matchRows = new Vector<String>(1);
			d.matchRows.add(tempMatchRow);
    		
    		JLabel temp = null;
    		JLabel matchTemp = null;

			// The first loop pass wires division 1's labels and the second wires division 2's.
			if(i == 0){
    			temp = rankingLabelDiv1;
    			matchTemp = matchLabelDiv1;
    		}else{
    			temp = rankingLabelDiv2;
    			matchTemp = matchLabelDiv2;
    		}
			
			// Every scroller gets the same scaled row count.
			final int numRows = scale.getScaledRows(NUMROWS);
    		temp.setText(HEADER + d.divName + tableHeader + tempRow);
    					
			// The scroller keeps the label, the visible row count and the row vector, and it wraps
			// the rows with the header and footer set just below.
			d.scroller =
				new Scroller(temp, numRows, d.rows);

    		d.scroller.setHeader(HEADER + fontSize + HEADER2 + d.divName + tableHeader);
    		d.scroller.setFooter(FOOTER);
    		// Each division starts two scrollers, so four run in total.
    		d.scroller.start();
    		
    		
    		matchTemp.setText(HEADER + "Matches" + matchHeader + tempMatchRow);
    		
    		d.matchScroller = 
    			new Scroller(matchTemp, numRows, d.matchRows);
    		
    		d.matchScroller.setHeader(HEADER + fontSize + HEADER2 + StringBundle.getString("general.Matches") + matchHeader);
    		d.matchScroller.setFooter(FOOTER);
    		d.matchScroller.start();
    		
    		divs[i] = d;
    		
    	}
    	
    }
    
    /**
     * Builds one two-cell row (match number and score), where both cells share a background and
     * text colour taken from the match. Colours are compared by identity with the Color constants,
     * so any other colour object leaves a white background and black text. For example, a BLUE
     * background with WHITE text gives cells starting BGCOLOR="#0000FF"><font color="#FFFFFF">.
     */
    public final String createMatchRow(MatchString match) {
    	String tdTag = "<TD align=center BGCOLOR=";
    	String bgColorStr = "\"#FFFFFF\"";
    	String txtColorStr = "\"#000000\"";
    	final String end = "</font></td>";
    	
    	if (match.getBackground() == Color.RED) {
    		bgColorStr = "\"#FF0000\"";
    	} else if (match.getBackground() == Color.BLUE) {
    		bgColorStr = "\"#0000FF\"";
    	} else if (match.getBackground() == Color.GRAY) {
    		bgColorStr = "\"#CCCCCC\"";
    	}
    	
    	if (match.getTextColor() == Color.WHITE) 
    		 txtColorStr = "\"#FFFFFF\"";
    	
    	tdTag += bgColorStr + "><font color=" + txtColorStr + ">";
    	
    	
    	String result = "<tr>";
    	result += tdTag + match.getMatchNumber() + end;
    	result += tdTag + match.getScore() + end;
    	result += "</tr>";
    	
    	return result;
    }

    /**
     * Cells follow the header's column order (rank, team, QP, RP, matches), and shading alternates
     * by rank: odd ranks are white and even ranks are #CCCCCC, so rank 1 is white and rank 2 is
     * grey.
     */
    public final String createRow (int rank, int team, int qp, int rp, int matches) {
    	String result = "<tr>";
    	String tdTag = "<TD align=center BGCOLOR=\"#CCCCCC\">";
    	if (rank%2 != 0) tdTag = "<TD align=center BGCOLOR=\"#FFFFFF\">";
    	result = result + tdTag + rank + "</td>";
    	result = result + tdTag + team + "</td>";
    	result = result + tdTag + qp + "</td>";
    	result = result + tdTag + rp + "</td>";
    	result = result + tdTag + matches + "</td>";
    	result = result + "</tr>";
    	
    	return result;
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        // Builds the designer layout in 800x600 coordinates; the constructor later rescales these
        // bounds, and the scrollers overwrite the sample label texts.
        jLayeredPane1 = new JLayeredPane();
        rankingLabelDiv1 = new JLabel();
        matchLabelDiv2 = new JLabel();
        rankingLabelDiv2 = new JLabel();
        titleLabel = new JLabel();
        matchLabelDiv1 = new JLabel();

        setBackground(new Color(255, 255, 255));
        setMaximumSize(new Dimension(800, 600));
        setMinimumSize(new Dimension(800, 600));
        setName("Form"); // NOI18N

        jLayeredPane1.setName("jLayeredPane1"); // NOI18N

        rankingLabelDiv1.setFont(new Font("Lucida Grande", 0, 12));
        rankingLabelDiv1.setHorizontalAlignment(SwingConstants.CENTER);
        rankingLabelDiv1.setText("<html><center><strong><font size=4>Division 1</font></strong></center><table border=2 width=570> <tr><th align=center>Rank</th><th align=center>Matches</hd><th align=center>QP</th><th align=center>RP</th><th align=center>Team #</th></tr> <tr><td align=center>1</td></tr> <tr><td align=center>2</td></tr> <tr><td align=center>3</td></tr> <tr><td align=center>4</td></tr></table></Html>");
        rankingLabelDiv1.setVerticalAlignment(SwingConstants.TOP);
        rankingLabelDiv1.setName("rankingLabelDiv1"); // NOI18N
        rankingLabelDiv1.setBounds(110, 100, 300, 170);
        jLayeredPane1.add(rankingLabelDiv1, JLayeredPane.DEFAULT_LAYER);

        matchLabelDiv2.setFont(new Font("Lucida Grande", 0, 12));
        matchLabelDiv2.setVerticalAlignment(SwingConstants.TOP);
        matchLabelDiv2.setName("matchLabelDiv2"); // NOI18N
        matchLabelDiv2.setBounds(420, 270, 270, 170);
        jLayeredPane1.add(matchLabelDiv2, JLayeredPane.DEFAULT_LAYER);

        rankingLabelDiv2.setFont(new Font("Lucida Grande 16 12", 0, 12));
        rankingLabelDiv2.setHorizontalAlignment(SwingConstants.CENTER);
        rankingLabelDiv2.setText("<html><center><strong><font size=4>Division 2</font></strong></center><table border=2 width=570> <tr><th align=center>Rank</th><th align=center>Matches</hd><th align=center>QP</th><th align=center>RP</th><th align=center>Team #</th></tr> <tr><td align=center>1</td></tr> <tr><td align=center>2</td></tr> <tr><td align=center>3</td></tr> <tr><td align=center>4</td></tr></table></Html>");
        rankingLabelDiv2.setVerticalAlignment(SwingConstants.TOP);
        rankingLabelDiv2.setName("rankingLabelDiv2"); // NOI18N
        rankingLabelDiv2.setBounds(110, 270, 300, 170);
        jLayeredPane1.add(rankingLabelDiv2, JLayeredPane.DEFAULT_LAYER);

        titleLabel.setFont(new Font("Lucida Grande 36", 0, 36));
        titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
        titleLabel.setText(StringBundle.getString("general.Rankings"));
        titleLabel.setName("titleLabel"); // NOI18N
        titleLabel.setBounds(205, 20, 500, 60);
        // Layer 2 keeps the title above the DEFAULT_LAYER labels and background.
        jLayeredPane1.add(titleLabel, new Integer(2));

        matchLabelDiv1.setFont(new Font("Lucida Grande", 0, 12));
        matchLabelDiv1.setVerticalAlignment(SwingConstants.TOP);
        matchLabelDiv1.setName("matchLabelDiv1"); // NOI18N
        matchLabelDiv1.setBounds(420, 100, 270, 170);
        jLayeredPane1.add(matchLabelDiv1, JLayeredPane.DEFAULT_LAYER);

        // This layout only stays in effect until the constructor switches the panel to a null
        // layout.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(jLayeredPane1, GroupLayout.DEFAULT_SIZE, 800, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(jLayeredPane1, GroupLayout.DEFAULT_SIZE, 600, Short.MAX_VALUE)
        );
    }
    
    /**
     * num is 1-based; any value outside 1 to divs.length is ignored. Only the ranking scroller's
     * header is rebuilt, so the match table keeps its generic title.
     */
    public final void setDivisionName(int num, String name) {
    	if (num <= divs.length && num > 0) {
    		DivInfo d = divs[num - 1];
    		d.divName = name;
    		d.scroller.setHeader(HEADER + fontSize + HEADER2 + d.divName + tableHeader);
    	}
    }
       
	/**
	 * A division number from 1 to divs.length selects the stored DivInfo that the updates below go
	 * to.
	 */
	public final void setRankings(RankInformationMessage rankInfo) {
		
    	DivInfo d = new DivInfo();
    	int num = rankInfo.getDivision();
    	if (num <= divs.length && num > 0) {
    		d = divs[num - 1];
    	}
    	
    	// Fresh vectors sized from the message replace the old ones instead of changing lists the
    	// scrollers already hold.
    	d.rows = new Vector<String> (rankInfo.getNumberTeams());
    	d.matchRows = new Vector<String>(rankInfo.getMatchesSent());
    	
    	for(int i = 0; i < rankInfo.getNumberTeams(); i++){
			// Rank is the entry's position in the message plus one, so index 0 is shown as rank 1.
			final String tempRow = createRow(i+1, rankInfo.getTeamNumber(i), rankInfo.getQualifyingPoints(i), rankInfo.getRankingPoints(i), rankInfo.getMatches(i));
			d.rows.add(tempRow);			
    	}
    	
    	for (int j = 0; j < rankInfo.getMatchesSent(); j++) {
    		// The MatchString's background and text colours decide the cell colours in
    		// createMatchRow.
    		final MatchString match = new MatchString(rankInfo.getMatchNumber(j), rankInfo.getRedScore(j), rankInfo.getBlueScore(j), rankInfo.getWinner(j));
			final String tempRow = createMatchRow(match);
			d.matchRows.add(tempRow);
    	}
    	
    	
    	// The new row lists only reach the display through setData on the two scrollers.
    	d.scroller.setData(d.rows);
    	d.matchScroller.setData(d.matchRows);

	}

    /**
     * All of these are created in initComponents.
     */
    private JLabel matchLabelDiv1;
    private JLabel matchLabelDiv2;
    private JLabel rankingLabelDiv1;
    private JLabel rankingLabelDiv2;
    private JLabel titleLabel;
    private JLayeredPane jLayeredPane1;
    
}
