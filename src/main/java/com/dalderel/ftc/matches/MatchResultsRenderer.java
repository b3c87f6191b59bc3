package com.dalderel.ftc.matches;

import com.dalderel.ftc.StringBundle;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Custom table cell renderer so that match result cells are highlighted 
 * in a manner that denotes the winner (ie. blue background, white text 
 * implies blue alliance was the winner).
 * 
 */
public final class MatchResultsRenderer extends JLabel implements TableCellRenderer {
	/**
	 * Generated serial ID.
	 */
    private static final long serialVersionUID = 1L;

    /* (non-Javadoc)
     * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(
     * 	 javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
     */
    public Component getTableCellRendererComponent(final JTable table, final Object value, 
            final boolean isSelected, final boolean hasFocus, final int row, final int column) {
        // Only String values are restyled; for any other value the same label comes back with the
        // text and colors of the last String cell. value must not be null.
        if (value.getClass() == String.class) {
            final String myString = (String) value;
            Color newColor = Color.WHITE;
            Color fontColor = Color.BLACK;
            // Suffixes are tested in the order red, blue, tie, and the first match decides the
            // colors.
            if (myString.endsWith(StringBundle.getString("Score.Suffix.Red"))) {
                newColor = Color.RED;
                fontColor = Color.WHITE;
            }
            else if (myString.endsWith(StringBundle.getString("Score.Suffix.Blue"))) {
                newColor = Color.BLUE;
                fontColor = Color.WHITE;
            }
            else if (myString.endsWith(StringBundle.getString("Score.Suffix.Tie"))) {
            	newColor = Color.LIGHT_GRAY;
            }
            // A JLabel paints its background only when opaque.
            this.setOpaque(true);
            this.setBackground(newColor);
            this.setForeground(fontColor);
            this.setText(myString);
            this.setHorizontalAlignment(JLabel.CENTER);
        }
        return this;
    }
}
