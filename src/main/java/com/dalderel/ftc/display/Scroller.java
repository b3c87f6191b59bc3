package com.dalderel.ftc.display;

import java.util.Vector;

import javax.swing.JLabel;

/**
 * Class responsible for displaying a list of labels, scrolling them if needed
 *
 */
public class Scroller extends java.lang.Thread {
	/**
	 * The period between each scroll update
	 */
	private static final int SCROLL_PERIOD = 4000; // 4 seconds
	/**
	 * Divisor applied to the visible row count to get the number of rows to scroll each time
	 */
	private static final int SCROLL_JUMP = 3;
	/**
	 * The label to use for displaying the vector of data
	 */
	private final JLabel component;
	/**
	 * The current index to display in the list
	 */
	private int startIdx;
	/**
	 * The number of rows to display at a time
	 */
	private final int rows;
	/**
	 * The labels currently being displayed
	 */
	private Vector<String> labels;
	/**
	 * The labels to display next time a scroll happens
	 */
	private Vector<String> nextLabels;
	/**
	 * Flag that controls whether or not the scroller is running
	 */
	private boolean running;
	/**
	 * The period between update times
	 */
	private final int period;
	/**
	 * Whatever goes at the head of the label (eg. table, html, other stuff)
	 */
	private String header;
	/**
	 * Whatever goes at the end of the label
	 */
	private String footer;
	/**
	 * Text shown between the end of the list and its restart when the list wraps around
	 */
	private String spacerText;

	/**
	 * Creates a scroller given the following:
	 * @param inComp The label element to be updated with the scroll data
	 * @param inRows The number of rows that can be displayed at a time
	 * @param inLabels The data that should be displayed
	 */
	public Scroller(JLabel inComp, int inRows, Vector<String> inLabels) {
		this.component = inComp;
		this.startIdx = 0;
		this.rows = inRows;
		this.labels = inLabels;
		this.nextLabels = null;
		this.running = true;
		this.period = SCROLL_PERIOD;
		this.header = "<html>"; //$NON-NLS-1$
		this.footer = "</html>"; //$NON-NLS-1$
		this.spacerText = null;
	}

	/**
	 * Stops the scroller after its current update
	 */
	public final void abortThread() {
		this.running = false;
	}

	/**
	 * Runnable method executed by the thread
	 */
	@Override
	public final void run() {
		// running is neither volatile nor synchronized, so the loop might not see a change made by
		// abortThread from another thread.
		while(running) {
			StringBuffer result = new StringBuffer();
			// Append the html
			result.append(header);
            int currIdx = startIdx;
            // The loop stops at the visible row count or the list size, whichever comes first, so
            // a short list is shown once and never repeats.
            for (int i = 0; i < rows && i < labels.size() ; i++) {
                if (i != 0) {
                	result.append("<br>"); //$NON-NLS-1$
                }       
            	result.append(labels.elementAt(currIdx));
                currIdx++;
                if (currIdx == labels.size()) {
                	// The spacer only appears when the list is longer than the window and wraps
                	// within one page; it takes up one of the visible rows.
                	if(spacerText != null && labels.size() > rows) {
                		result.append("<br>"); //$NON-NLS-1$
    	            	result.append(spacerText);
                		i++;
                	}                	
                	// Wrapping back to index 0 fills the rest of the window from the top of the
                	// list.
                	currIdx = 0;
                }
            }

            if (labels.size() > rows) {
            	// Each tick advances a third of the window, integer division; 10 visible rows move
            	// 3 per tick. With fewer than 3 visible rows the step is 1 row per tick.
            	startIdx += Math.max(1, rows / SCROLL_JUMP);
            	// New data is only swapped in when the scroll runs past the end, so a change never
            	// cuts into a cycle already in progress.
            	if (startIdx >= labels.size()) {
            		startIdx = 0;
            		if (nextLabels != null) { // if we need to replace the label elements
            			labels = nextLabels;
            		}
            	}
            }
            else { // we don't need to scroll the list
            	// A list that fits on one page takes new data on the very next tick.
            	if (nextLabels != null) { // if we need to replace the label elements
            		labels = nextLabels;
            	}
            }
            result.append(footer);
            // setText is called from this thread rather than the Swing event thread.
            component.setText(result.toString());
            try {
                // An interrupt only ends this sleep early and never stops the loop.
                Thread.sleep(period);
            }
            catch (java.lang.InterruptedException ex) {
                // ignored, the next update simply follows
            }
		}
	}

	/**
	 * Method to set the next batch of data to happen on the next possible update (when the label is scrolling 
	 * through to the top);
	 * @param newLabels The data that should be set next time the data is synched with the labels
	 */
	public final void setData(Vector<String> newLabels) {
		// Pending data waits here until run() swaps it in; a second call before that replaces the
		// first.
		this.nextLabels = newLabels;
	}

	/**
	 * Method to set the footer that will go on the end of the label
	 * @param newFooter The footer element 
	 */
	public final void setFooter(String newFooter) {
		this.footer = newFooter;
	}

	/**
	 * Method to set the header that will go at the start of the label
	 * @param newHeader The header element
	 */
	public final void setHeader(String newHeader) {
		this.header = newHeader;
	}

	/**
	 * Method to set the spacer so that when it gets shown, a little bit of text is also shown so the row is not cut off
	 * @param newSpacerText The spacer element that should be used to separate the table parts
	 */
	public final void setSpacerText(String newSpacerText) {
		this.spacerText = newSpacerText;
	}
}
