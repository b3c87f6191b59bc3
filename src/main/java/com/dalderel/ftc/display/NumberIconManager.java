package com.dalderel.ftc.display;

import com.FIRST.FTC.Common.Enumerations;
import com.FIRST.FTC.Common.ScaleGUI;
import com.dalderel.ftc.logging.FTCLogger;

import java.awt.Dimension;
import java.util.Hashtable;
import java.util.Observable;
import java.util.logging.Logger;

import javax.swing.ImageIcon;

/**
 * Class for handling all of the digit icons required by this package.
 */
public final class NumberIconManager
    extends Observable
{
    /** The index from within the icon array of the colon. */
    public static final int COLON_IDX = 10;
    /** The index from within the icon array of the colon-off. */
    public static final int COLON_OFF_IDX = 11;
    /** The index from within the icon array of the Digit-off array. */
    public static final int DIGIT_OFF_IDX = 12;
    /** The number of styles of icons to represent. */
    public static final int ICON_COLORS = Enumerations.MatchPhase.values().length;
    /** The number of icons required for each style for our application. */
    public static final int TOTAL_ICONS = 13;

    /**
     * Managers are cached by digit label size and shared across panels. The lookup and insert are
     * not done atomically, so two threads can each build a manager for the same size.
     */
    private static Hashtable<Dimension, NumberIconManager> instances = new Hashtable<>();
    /**
     * Icons are scaled once when a manager is built. Changing the scale later does not affect
     * managers that already exist.
     */
    private static ScaleGUI scale = new ScaleGUI(Enumerations.Resolution.RES800X600);
    private static Logger logger = FTCLogger.getInstance();
    /** The main storage array to hold the individual icons of the digits. */
    private ImageIcon[][] timeIcons;
    /** Whether the colon should be shown or not current state of variable. */
    private boolean showColon;
    private final Dimension numberDim;
    private final Dimension colonDim;

    /**
     * colonSize is used only when a manager is first made for numberSize; later calls with another
     * colon size get the cached colon icons.
     */
    public static NumberIconManager getInstance(Dimension numberSize, Dimension colonSize)
    {
        NumberIconManager instance = instances.get(numberSize);
        if (instance == null)
        {
            instance = new NumberIconManager(numberSize, colonSize);
            instances.put(numberSize, instance);
        }
        return instance;
    }

    public static synchronized void setScale(ScaleGUI scaleIn)
    {
        if (!scaleIn.equals(scale))
        {
            scale = scaleIn;
        }
    }

    private NumberIconManager(Dimension numberSize, Dimension colonSize)
    {
        numberDim = numberSize;
        colonDim = colonSize;
        initIcons();
    }

    /**
     * Returns colon-off on the first call and then alternates. The toggle state belongs to the
     * shared manager, so every panel using it advances the same blink.
     */
    public ImageIcon getColon(Enumerations.MatchPhase phase)
    {
        int idx;
        if (!showColon)
        {
            showColon = true;
            idx = COLON_OFF_IDX;
        }
        else
        {
            showColon = false;
            idx = COLON_IDX;
        }
        return timeIcons[phase.ordinal()][idx];
    }

    /**
     * number must be 0 to 12. Values 10 to 12 return the colon, colon-off and digit-off icons, not
     * digits.
     */
    public ImageIcon getNumber(int number, Enumerations.MatchPhase phase)
    {
        return timeIcons[phase.ordinal()][number];
    }

    /**
     * Loads all 13 icons for each match phase, one row per phase ordinal. Colon icons are sized to
     * colonDim and the rest to numberDim.
     */
    private void initIcons()
    {
        final String iconBase = "/com/dalderel/ftc/graphics/digits/";
        timeIcons = new ImageIcon[ICON_COLORS][TOTAL_ICONS];
        // One file prefix per phase, indexed by ordinal. If MatchPhase has more than 7 values, the
        // later prefixes stay null and those file paths contain "null". Fewer than 7 values throws
        // an exception here.
        final String[] prefixes = new String[ICON_COLORS];
        prefixes[0] = "W";
        prefixes[1] = "W";
        prefixes[2] = "Y";
        prefixes[3] = "R";
        prefixes[4] = "W";
        prefixes[5] = "W";
        prefixes[6] = "W";
        int iconIndex;
        int color;
        for (color = 0; color < ICON_COLORS; color++)
        {
            for (iconIndex = 0; iconIndex < TOTAL_ICONS; iconIndex++)
            {
                String icon = iconBase + prefixes[color];
                switch (iconIndex)
                {
                    case COLON_IDX:
                    {
                        icon += "colon.png";
                        timeIcons[color][iconIndex] = scale.getScaledIcon(colonDim, icon);
                        break;
                    }
                    case COLON_OFF_IDX:
                    {
                        icon += "colonoff.png";
                        timeIcons[color][iconIndex] = scale.getScaledIcon(colonDim, icon);
                        break;
                    }
                    case DIGIT_OFF_IDX:
                    {
                        icon += "digitoff.png";
                        timeIcons[color][iconIndex] = scale.getScaledIcon(numberDim, icon);
                        break;
                    }
                    default:
                    {
                        // Digits 0 to 9 use paths like "W7.png" under iconBase.
                        icon += iconIndex + ".png";
                        timeIcons[color][iconIndex] = scale.getScaledIcon(numberDim, icon);
                        break;
                    }
                }
            }
        }
    }
}
