package com.dalderel.ftc.matches;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

/**
 * Custom table cell renderer for the "saved" column of the match table: a
 * saved match is a ticked box on green, an unsaved one an empty box on white.
 */
public final class MatchSavedRenderer extends JCheckBox implements TableCellRenderer {
    private static final long serialVersionUID = 1L;

    public Component getTableCellRendererComponent(final JTable table, final Object value,
            final boolean isSelected, final boolean hasFocus, final int row, final int column) {
        // A null or non-Boolean value is shown as unsaved.
        final boolean saved = Boolean.TRUE.equals(value);
        // The same component paints every cell, so each call sets every property it relies on.
        this.setSelected(saved);
        // Without opacity the green or white background would not be painted.
        this.setOpaque(true);
        this.setBackground(saved ? Color.GREEN : Color.WHITE);
        this.setHorizontalAlignment(SwingConstants.CENTER);
        return this;
    }
}
