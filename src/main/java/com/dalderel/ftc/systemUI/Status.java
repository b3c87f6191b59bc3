package com.dalderel.ftc.systemUI;

import com.dalderel.ftc.StringBundle;

import java.awt.Color;

/**
 * The status of one step of running an event, as shown on the Dashboard.
 */
public enum Status {
    /**
     * Each constant holds a string bundle key and a label colour; the key is looked up each time
     * the label text is needed.
     */
    INCOMPLETE("Status.Incomplete", Color.RED),
    INPROGRESS("Status.InProgress", Color.YELLOW),
    COMPLETE("Status.Complete", Color.GREEN),
    OPTIONAL("Status.Optional", new Color(192, 192, 192));

    private final String key;
    private final Color color;

    Status(final String key, final Color color) {
        this.key = key;
        this.color = color;
    }

    /**
     * @return the background colour of a label showing this status
     */
    public Color getColor() {
        return color;
    }

    /**
     * @return the label text of this status
     */
    @Override
    public String toString() {
        // The text follows the string bundle, so comparisons should go through toString rather
        // than a fixed string.
        return StringBundle.getString(key);
    }
}
