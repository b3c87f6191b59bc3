/*
 * Builds a fixed-layout score overlay for two alliances of three teams each and scales it from
 * 800x600 design coordinates to a chosen resolution. The constructor calls initComponents to
 * create and place every label at fixed positions, then rescales each one's bounds, font or icon
 * with ScaleGUI. Finally it builds the digit icon source and a shared background pane beneath
 * everything else. The MatchTimerInterface setters then write team numbers, card states, the match
 * label, the division name and the clock digits into those labels. Several interface methods are
 * left empty in this panel.
 */
package com.dalderel.ftc.display;

import com.FIRST.FTC.Common.Enumerations;
import com.FIRST.FTC.Common.ScaleGUI;
import com.dalderel.ftc.event.Division;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.jdesktop.layout.GroupLayout;

/**
 * A JPanel that hosts one JLayeredPane with the background at the bottom layer, game-piece and
 * status icons on layers 1 and 2, and the clock panel on the palette layer. All components are
 * created in initComponents and must exist before the constructor scales them, so the constructor
 * has to call it before touching any component field.
 */
public class MatchTimerOverlayPanelScore extends JPanel implements MatchTimerInterface {

  private static final long serialVersionUID = 1L;
  /**
   * Holds the 800x600 value until the constructor overwrites it with the requested resolution. The
   * team setters later read it to build a ScaleGUI for font adjustment.
   */
  private Enumerations.Resolution resolution = Enumerations.Resolution.RES800X600;

  /**
   * Supplies digit and colon icons for the clock. It is obtained only after the minute and colon
   * labels are scaled, so the icons are requested at the scaled label sizes.
   */
  private final NumberIconManager numberIcons;

  /**
   * Team numbers by station: index 0, 1 and 2 hold stations 1, 2 and 3. The team setters write
   * here, and the matching label shows the same number as text.
   */
  private final int[] red = new int[3], blue = new int[3];

  /**
   * Shared background pane for this resolution, fetched with getInstance(r) and added at the
   * bottom layer of jLayeredPane.
   */
  private final BackgroundPaneOverlay background;

  /**
   * Team number labels, three per alliance; each is opaque, filled with its alliance color and
   * centered in a 90x30 box.
   */
  private JLabel blue1TeamLabel;
  private JLabel blue2TeamLabel;
  private JLabel blue3TeamLabel;
  private JLabel colonLabel;
  private JLayeredPane jLayeredPane;
  private JLabel matchLabel;
  private JLabel matchStateLabel;
  private JLabel minLabel;
  private JLabel red1TeamLabel;
  private JLabel red2TeamLabel;
  private JLabel red3TeamLabel;
  private JLabel secOnesLabel;
  private JLabel secTensLabel;
  private JPanel timePanel;
  /**
   * Opaque 60x60 alliance-colored squares placed side by side between the two team columns.
   */
  private JPanel bluescore;
  private JPanel redscore;
  /**
   * Balance, jewel and park indicator labels, one near and one far per alliance; each gets a
   * shared scaled icon in the constructor.
   */
  private JLabel bluebalancenear;
  private JLabel bluebalancefar;
  private JLabel redbalancenear;
  private JLabel redbalancefar;
  private JLabel bluejewelnear;
  private JLabel bluejewelfar;
  private JLabel redjewelnear;
  private JLabel redjewelfar;
  private JLabel blueparknear;
  private JLabel blueparkfar;
  private JLabel redparknear;
  private JLabel redparkfar;
  /**
   * Each of these 80x105 labels holds the grid image behind one 4x3 block of cell labels.
   */
  private JLabel bluesidecrypto;
  private JLabel bluecencrypto;
  private JLabel redsidecrypto;
  private JLabel redcencrypto;
  /**
   * Grid cells named side or cen, then a row letter A to D and a column digit 1 to 3. In
   * initComponents the letter sets the y position (504, 526, 549, 570) and the digit sets the x
   * position in steps of about 22 pixels.
   */
  private JLabel bluesideA1;
  private JLabel bluesideA2;
  private JLabel bluesideA3;
  private JLabel bluesideB1;
  private JLabel bluesideB2;
  private JLabel bluesideB3;
  private JLabel bluesideC1;
  private JLabel bluesideC2;
  private JLabel bluesideC3;
  private JLabel bluesideD1;
  private JLabel bluesideD2;
  private JLabel bluesideD3;
  private JLabel bluecenA1;
  private JLabel bluecenA2;
  private JLabel bluecenA3;
  private JLabel bluecenB1;
  private JLabel bluecenB2;
  private JLabel bluecenB3;
  private JLabel bluecenC1;
  private JLabel bluecenC2;
  private JLabel bluecenC3;
  private JLabel bluecenD1;
  private JLabel bluecenD2;
  private JLabel bluecenD3;
  private JLabel redsideA1;
  private JLabel redsideA2;
  private JLabel redsideA3;
  private JLabel redsideB1;
  private JLabel redsideB2;
  private JLabel redsideB3;
  private JLabel redsideC1;
  private JLabel redsideC2;
  private JLabel redsideC3;
  private JLabel redsideD1;
  private JLabel redsideD2;
  private JLabel redsideD3;
  private JLabel redcenA1;
  private JLabel redcenA2;
  private JLabel redcenA3;
  private JLabel redcenB1;
  private JLabel redcenB2;
  private JLabel redcenB3;
  private JLabel redcenC1;
  private JLabel redcenC2;
  private JLabel redcenC3;
  private JLabel redcenD1;
  private JLabel redcenD2;
  private JLabel redcenD3;

  /**
   * One scaled font shared by all six team labels and both score panels, derived once from
   * blue1TeamLabel's 24-point Arial Black font. The team setters pass it back as the base font
   * each time a number changes.
   */
  private final Font teamNumberFont;

  /** Creates the score overlay panel, scaled to the given resolution. */
  public MatchTimerOverlayPanelScore(final Color bgColor, final boolean useTimer, final Enumerations.Resolution r) {
    // The scaler is created from the field's 800x600 default, before the field takes r.
    // setScaleResolution below then points it at r, so every later scaling call maps design
    // coordinates to the requested resolution.
    final ScaleGUI scale = new ScaleGUI(resolution);

    resolution = r;

    scale.setScaleResolution(resolution);

    // Every component field is null until this runs, so it has to come before any scaling or
    // visibility call below.
    initComponents();

    // With useTimer false the clock panel starts hidden. hideTimer can also hide it later, but
    // nothing in this class shows it again.
    timePanel.setVisible(useTimer);

    // Replaces the GroupLayout that initComponents installed with absolute positioning. Without
    // this, the scaled bounds set on jLayeredPane next would be overridden by that layout.
    setLayout(null);
    // The layered pane covers the resolution's full rectangle after scaling, so all child bounds
    // below are taken relative to that area.
    jLayeredPane.setBounds(scale.getScaledBounds(resolution.getRectangle()));

    // Read after initComponents has set the 24-point font on blue1TeamLabel. The other team labels
    // were built with the same font, so one scaled copy serves them all.
    teamNumberFont = scale.getScaledFont(blue1TeamLabel.getFont());

    // Each component follows the same pattern: its design bounds from initComponents are read
    // back, scaled, and written again. Scaling a component twice would shrink or grow it a second
    // time.
    blue1TeamLabel.setBounds(scale.getScaledBounds(blue1TeamLabel.getBounds()));
    blue1TeamLabel.setFont(teamNumberFont);

    blue2TeamLabel.setBounds(scale.getScaledBounds(blue2TeamLabel.getBounds()));
    blue2TeamLabel.setFont(teamNumberFont);

    blue3TeamLabel.setBounds(scale.getScaledBounds(blue3TeamLabel.getBounds()));
    blue3TeamLabel.setFont(teamNumberFont);

    matchLabel.setBounds(scale.getScaledBounds(matchLabel.getBounds()));
    matchLabel.setFont(scale.getScaledFont(matchLabel.getFont()));

    red1TeamLabel.setBounds(scale.getScaledBounds(red1TeamLabel.getBounds()));
    red1TeamLabel.setFont(teamNumberFont);

    red2TeamLabel.setBounds(scale.getScaledBounds(red2TeamLabel.getBounds()));
    red2TeamLabel.setFont(teamNumberFont);

    red3TeamLabel.setBounds(scale.getScaledBounds(red3TeamLabel.getBounds()));
    red3TeamLabel.setFont(teamNumberFont);

    // The score squares get scaled bounds and the shared team font; nothing in this class sets
    // their content.
    bluescore.setBounds(scale.getScaledBounds(bluescore.getBounds()));
    bluescore.setFont(teamNumberFont);

    redscore.setBounds(scale.getScaledBounds(redscore.getBounds()));
    redscore.setFont(teamNumberFont);

    // Bounds are scaled before getSize is read, so the icon is produced at the final on-screen
    // size of this 25x25 label.
    bluejewelfar.setBounds(scale.getScaledBounds(bluejewelfar.getBounds()));
    // The split-ball icon is created once and assigned to all four jewel labels. This relies on
    // every jewel label sharing the same 25x25 design size.
    final ImageIcon JewelMulti = scale.getScaledIcon(bluejewelfar.getSize(), "/com/dalderel/ftc/graphics/livescore/ball-split.png", true);
    scale.getScaledIcon(bluejewelfar.getSize(), "/com/dalderel/ftc/graphics/livescore/ball-black.png", true);
    scale.getScaledIcon(bluejewelfar.getSize(), "/com/dalderel/ftc/graphics/livescore/ball_red.png", true);
    scale.getScaledIcon(bluejewelfar.getSize(), "/com/dalderel/ftc/graphics/livescore/ball_red.png", true);
    bluejewelfar.setIcon(JewelMulti);

    // Reuses the icon sized from bluejewelfar; this label must keep the same design size or the
    // icon will not fit it.
    bluejewelnear.setBounds(scale.getScaledBounds(bluejewelnear.getBounds()));
    bluejewelnear.setIcon(JewelMulti);

    redjewelfar.setBounds(scale.getScaledBounds(redjewelfar.getBounds()));
    redjewelfar.setIcon(JewelMulti);

    redjewelnear.setBounds(scale.getScaledBounds(redjewelnear.getBounds()));
    redjewelnear.setIcon(JewelMulti);

    // The black balance icon is sized from the 88x21 bluebalancefar and shared with the other
    // three balance labels, which have the same design size.
    bluebalancefar.setBounds(scale.getScaledBounds(bluebalancefar.getBounds()));
    final ImageIcon BalanceBlack = scale.getScaledIcon(bluebalancefar.getSize(), "/com/dalderel/ftc/graphics/livescore/tt_black.png", true);
    scale.getScaledIcon(bluebalancefar.getSize(), "/com/dalderel/ftc/graphics/livescore/tt_red.png", true);
    scale.getScaledIcon(bluebalancefar.getSize(), "/com/dalderel/ftc/graphics/livescore/tt_blue.png", true);
    bluebalancefar.setIcon(BalanceBlack);

    bluebalancenear.setBounds(scale.getScaledBounds(bluebalancenear.getBounds()));
    bluebalancenear.setIcon(BalanceBlack);

    redbalancefar.setBounds(scale.getScaledBounds(redbalancefar.getBounds()));
    redbalancefar.setIcon(BalanceBlack);

    redbalancenear.setBounds(scale.getScaledBounds(redbalancenear.getBounds()));
    redbalancenear.setIcon(BalanceBlack);

    // The black parking icon is sized from blueparkfar (25x25) and shared by all four park labels.
    // It is a separate icon from the jewel one, though both happen to share a size.
    blueparkfar.setBounds(scale.getScaledBounds(blueparkfar.getBounds()));
    final ImageIcon ParkBlack = scale.getScaledIcon(blueparkfar.getSize(), "/com/dalderel/ftc/graphics/livescore/parking_black.png", true);
    scale.getScaledIcon(blueparkfar.getSize(), "/com/dalderel/ftc/graphics/livescore/parking_red.png", true);
    scale.getScaledIcon(blueparkfar.getSize(), "/com/dalderel/ftc/graphics/livescore/parking_blue.png", true);
    blueparkfar.setIcon(ParkBlack);

    blueparknear.setBounds(scale.getScaledBounds(blueparknear.getBounds()));
    blueparknear.setIcon(ParkBlack);

    redparkfar.setBounds(scale.getScaledBounds(redparkfar.getBounds()));
    redparkfar.setIcon(ParkBlack);

    redparknear.setBounds(scale.getScaledBounds(redparknear.getBounds()));
    redparknear.setIcon(ParkBlack);

    // The blank grid icon is sized from the 80x105 bluesidecrypto and set on all four crypto
    // labels, which all use that size in initComponents.
    bluesidecrypto.setBounds(scale.getScaledBounds(bluesidecrypto.getBounds()));
    final ImageIcon GridBlank = scale.getScaledIcon(bluesidecrypto.getSize(), "/com/dalderel/ftc/graphics/livescore/grid-blank.png", true);
    scale.getScaledIcon(bluesidecrypto.getSize(), "/com/dalderel/ftc/graphics/livescore/bird-grid-blue.png", true);
    scale.getScaledIcon(bluesidecrypto.getSize(), "/com/dalderel/ftc/graphics/livescore/bird-grid-red.png", true);
    scale.getScaledIcon(bluesidecrypto.getSize(), "/com/dalderel/ftc/graphics/livescore/froggy-grid-blue.png", true);
    scale.getScaledIcon(bluesidecrypto.getSize(), "/com/dalderel/ftc/graphics/livescore/froggy-grid-red.png", true);
    scale.getScaledIcon(bluesidecrypto.getSize(), "/com/dalderel/ftc/graphics/livescore/snake-grid-blue.png", true);
    scale.getScaledIcon(bluesidecrypto.getSize(), "/com/dalderel/ftc/graphics/livescore/snake-grid-red.png", true);
    bluesidecrypto.setIcon(GridBlank);

    bluecencrypto.setBounds(scale.getScaledBounds(bluecencrypto.getBounds()));
    bluecencrypto.setIcon(GridBlank);

    redsidecrypto.setBounds(scale.getScaledBounds(redsidecrypto.getBounds()));
    redsidecrypto.setIcon(GridBlank);

    redcencrypto.setBounds(scale.getScaledBounds(redcencrypto.getBounds()));
    redcencrypto.setIcon(GridBlank);

    // Cell icons are sized from bluesideA1 after its bounds are scaled. All 48 cells share its
    // 22x25 design size, so one blue and one red icon serve every cell.
    bluesideA1.setBounds(scale.getScaledBounds(bluesideA1.getBounds()));
    // Every blue cell, side and center, starts with the blue square icon.
    final ImageIcon GlyphBlue = scale.getScaledIcon(bluesideA1.getSize(), "/com/dalderel/ftc/graphics/livescore/blue-square.png", true);
    final ImageIcon GlyphRed = scale.getScaledIcon(bluesideA1.getSize(), "/com/dalderel/ftc/graphics/livescore/red-square.png", true);
    scale.getScaledIcon(bluesideA1.getSize(), "/com/dalderel/ftc/graphics/livescore/brown-square.png", true);
    scale.getScaledIcon(bluesideA1.getSize(), "/com/dalderel/ftc/graphics/livescore/gray-square.png", true);
    scale.getScaledIcon(bluesideA1.getSize(), "/com/dalderel/ftc/graphics/livescore/yellow-brown-square.png", true);
    scale.getScaledIcon(bluesideA1.getSize(), "/com/dalderel/ftc/graphics/livescore/yellow-grey-square.png", true);
    scale.getScaledIcon(bluesideA1.getSize(), "/com/dalderel/ftc/graphics/livescore/snake-grid-red.png", true);
    bluesideA1.setIcon(GlyphBlue);

    bluesideA2.setBounds(scale.getScaledBounds(bluesideA2.getBounds()));
    bluesideA2.setIcon(GlyphBlue);

    bluesideA3.setBounds(scale.getScaledBounds(bluesideA3.getBounds()));
    bluesideA3.setIcon(GlyphBlue);

    bluesideB1.setBounds(scale.getScaledBounds(bluesideB1.getBounds()));
    bluesideB1.setIcon(GlyphBlue);

    bluesideB2.setBounds(scale.getScaledBounds(bluesideB2.getBounds()));
    bluesideB2.setIcon(GlyphBlue);

    bluesideB3.setBounds(scale.getScaledBounds(bluesideB3.getBounds()));
    bluesideB3.setIcon(GlyphBlue);

    bluesideC1.setBounds(scale.getScaledBounds(bluesideC1.getBounds()));
    bluesideC1.setIcon(GlyphBlue);

    bluesideC2.setBounds(scale.getScaledBounds(bluesideC2.getBounds()));
    bluesideC2.setIcon(GlyphBlue);

    bluesideC3.setBounds(scale.getScaledBounds(bluesideC3.getBounds()));
    bluesideC3.setIcon(GlyphBlue);

    bluesideD1.setBounds(scale.getScaledBounds(bluesideD1.getBounds()));
    bluesideD1.setIcon(GlyphBlue);

    bluesideD2.setBounds(scale.getScaledBounds(bluesideD2.getBounds()));
    bluesideD2.setIcon(GlyphBlue);

    bluesideD3.setBounds(scale.getScaledBounds(bluesideD3.getBounds()));
    bluesideD3.setIcon(GlyphBlue);

    bluecenA1.setBounds(scale.getScaledBounds(bluecenA1.getBounds()));
    bluecenA1.setIcon(GlyphBlue);

    bluecenA2.setBounds(scale.getScaledBounds(bluecenA2.getBounds()));
    bluecenA2.setIcon(GlyphBlue);

    bluecenA3.setBounds(scale.getScaledBounds(bluecenA3.getBounds()));
    bluecenA3.setIcon(GlyphBlue);

    bluecenB1.setBounds(scale.getScaledBounds(bluecenB1.getBounds()));
    bluecenB1.setIcon(GlyphBlue);

    bluecenB2.setBounds(scale.getScaledBounds(bluecenB2.getBounds()));
    bluecenB2.setIcon(GlyphBlue);

    bluecenB3.setBounds(scale.getScaledBounds(bluecenB3.getBounds()));
    bluecenB3.setIcon(GlyphBlue);

    bluecenC1.setBounds(scale.getScaledBounds(bluecenC1.getBounds()));
    bluecenC1.setIcon(GlyphBlue);

    bluecenC2.setBounds(scale.getScaledBounds(bluecenC2.getBounds()));
    bluecenC2.setIcon(GlyphBlue);

    bluecenC3.setBounds(scale.getScaledBounds(bluecenC3.getBounds()));
    bluecenC3.setIcon(GlyphBlue);

    bluecenD1.setBounds(scale.getScaledBounds(bluecenD1.getBounds()));
    bluecenD1.setIcon(GlyphBlue);

    bluecenD2.setBounds(scale.getScaledBounds(bluecenD2.getBounds()));
    bluecenD2.setIcon(GlyphBlue);

    bluecenD3.setBounds(scale.getScaledBounds(bluecenD3.getBounds()));
    bluecenD3.setIcon(GlyphBlue);

    // Every red cell, side and center, starts with the red square icon.
    redsideA1.setBounds(scale.getScaledBounds(redsideA1.getBounds()));
    redsideA1.setIcon(GlyphRed);

    redsideA2.setBounds(scale.getScaledBounds(redsideA2.getBounds()));
    redsideA2.setIcon(GlyphRed);

    redsideA3.setBounds(scale.getScaledBounds(redsideA3.getBounds()));
    redsideA3.setIcon(GlyphRed);

    redsideB1.setBounds(scale.getScaledBounds(redsideB1.getBounds()));
    redsideB1.setIcon(GlyphRed);

    redsideB2.setBounds(scale.getScaledBounds(redsideB2.getBounds()));
    redsideB2.setIcon(GlyphRed);

    redsideB3.setBounds(scale.getScaledBounds(redsideB3.getBounds()));
    redsideB3.setIcon(GlyphRed);

    redsideC1.setBounds(scale.getScaledBounds(redsideC1.getBounds()));
    redsideC1.setIcon(GlyphRed);

    redsideC2.setBounds(scale.getScaledBounds(redsideC2.getBounds()));
    redsideC2.setIcon(GlyphRed);

    redsideC3.setBounds(scale.getScaledBounds(redsideC3.getBounds()));
    redsideC3.setIcon(GlyphRed);

    redsideD1.setBounds(scale.getScaledBounds(redsideD1.getBounds()));
    redsideD1.setIcon(GlyphRed);

    redsideD2.setBounds(scale.getScaledBounds(redsideD2.getBounds()));
    redsideD2.setIcon(GlyphRed);

    redsideD3.setBounds(scale.getScaledBounds(redsideD3.getBounds()));
    redsideD3.setIcon(GlyphRed);

    redcenA1.setBounds(scale.getScaledBounds(redcenA1.getBounds()));
    redcenA1.setIcon(GlyphRed);

    redcenA2.setBounds(scale.getScaledBounds(redcenA2.getBounds()));
    redcenA2.setIcon(GlyphRed);

    redcenA3.setBounds(scale.getScaledBounds(redcenA3.getBounds()));
    redcenA3.setIcon(GlyphRed);

    redcenB1.setBounds(scale.getScaledBounds(redcenB1.getBounds()));
    redcenB1.setIcon(GlyphRed);

    redcenB2.setBounds(scale.getScaledBounds(redcenB2.getBounds()));
    redcenB2.setIcon(GlyphRed);

    redcenB3.setBounds(scale.getScaledBounds(redcenB3.getBounds()));
    redcenB3.setIcon(GlyphRed);

    redcenC1.setBounds(scale.getScaledBounds(redcenC1.getBounds()));
    redcenC1.setIcon(GlyphRed);

    redcenC2.setBounds(scale.getScaledBounds(redcenC2.getBounds()));
    redcenC2.setIcon(GlyphRed);

    redcenC3.setBounds(scale.getScaledBounds(redcenC3.getBounds()));
    redcenC3.setIcon(GlyphRed);

    redcenD1.setBounds(scale.getScaledBounds(redcenD1.getBounds()));
    redcenD1.setIcon(GlyphRed);

    redcenD2.setBounds(scale.getScaledBounds(redcenD2.getBounds()));
    redcenD2.setIcon(GlyphRed);

    redcenD3.setBounds(scale.getScaledBounds(redcenD3.getBounds()));
    redcenD3.setIcon(GlyphRed);

    // The clock panel is scaled within the layered pane. Its four digit labels below are scaled
    // separately, relative to the panel, because they are its children.
    timePanel.setBounds(scale.getScaledBounds(timePanel.getBounds()));

    // These scaled sizes feed NumberIconManager.getInstance just below, so they must be final
    // before that call.
    minLabel.setBounds(scale.getScaledBounds(minLabel.getBounds()));
    colonLabel.setBounds(scale.getScaledBounds(colonLabel.getBounds()));
    secTensLabel.setBounds(scale.getScaledBounds(secTensLabel.getBounds()));
    secOnesLabel.setBounds(scale.getScaledBounds(secOnesLabel.getBounds()));
    matchStateLabel.setBounds(scale.getScaledBounds(matchStateLabel.getBounds()));

    // Created from the scaled minute-digit size and the scaled colon size. setTime asks this
    // object for every icon it shows, so it must exist before the first setTime call.
    numberIcons = NumberIconManager.getInstance(minLabel.getSize(), colonLabel.getSize());

    // Uses the constructor argument r directly, which equals resolution at this point.
    background = BackgroundPaneOverlay.getInstance(r);

    background.setOverlayColor(bgColor);

    // DEFAULT_LAYER is below layers 1 and 2 and below PALETTE_LAYER, so the background draws under
    // every label and the clock. It is added last, after all the scaling.
    jLayeredPane.add(background, JLayeredPane.DEFAULT_LAYER);
  }

  /**
   * Gets the JPanel for display.
   *
   * @return the JPanel for display
   */
  public final JPanel getPanel() {
    // The panel itself is the display component; callers embed this same instance.
    return this;
  }

  @Override
  public final void hideBlueTeam3() {
    // Hides only the label. The number stays in blue[2] and the label text, and setBlueTeam3 makes
    // the label visible again.
    setBlue3Visible(false);
  }

  @Override
  public void hideRankings(final boolean hide) {
    // Not implemented
  }

  @Override
  public final void hideRedTeam3() {
    setRed3Visible(false);
  }

  @Override
  public final void hideTimer() {
    // Hides the whole clock panel, so all four digit labels disappear together.
    timePanel.setVisible(false);
  }

  /**
   * Creates every component and places it at fixed coordinates inside an 800x600 layered pane. The
   * constructor reads these bounds back as design values to scale, so changing a number here moves
   * or resizes that component at every resolution.
   */
  private void initComponents() {

    // All components are created before any is configured, so the later blocks can add them in any
    // order.
    jLayeredPane = new JLayeredPane();
    red1TeamLabel = new JLabel();
    blue1TeamLabel = new JLabel();
    matchLabel = new JLabel();
    timePanel = new JPanel();
    minLabel = new JLabel();
    colonLabel = new JLabel();
    secTensLabel = new JLabel();
    secOnesLabel = new JLabel();
    red2TeamLabel = new JLabel();
    red3TeamLabel = new JLabel();
    blue2TeamLabel = new JLabel();
    blue3TeamLabel = new JLabel();
    matchStateLabel = new JLabel();
    bluescore = new JPanel();
    redscore = new JPanel();
    bluebalancenear = new JLabel();
    bluebalancefar = new JLabel();
    redbalancenear = new JLabel();
    redbalancefar = new JLabel();
    bluejewelnear = new JLabel();
    bluejewelfar = new JLabel();
    redjewelnear = new JLabel();
    redjewelfar = new JLabel();
    blueparknear = new JLabel();
    blueparkfar = new JLabel();
    redparknear = new JLabel();
    redparkfar = new JLabel();
    bluesidecrypto = new JLabel();
    bluecencrypto = new JLabel();
    redsidecrypto = new JLabel();
    redcencrypto = new JLabel();
    bluesideA1 = new JLabel();
    bluesideA2 = new JLabel();
    bluesideA3 = new JLabel();
    bluesideB1 = new JLabel();
    bluesideB2 = new JLabel();
    bluesideB3 = new JLabel();
    bluesideC1 = new JLabel();
    bluesideC2 = new JLabel();
    bluesideC3 = new JLabel();
    bluesideD1 = new JLabel();
    bluesideD2 = new JLabel();
    bluesideD3 = new JLabel();
    bluecenA1 = new JLabel();
    bluecenA2 = new JLabel();
    bluecenA3 = new JLabel();
    bluecenB1 = new JLabel();
    bluecenB2 = new JLabel();
    bluecenB3 = new JLabel();
    bluecenC1 = new JLabel();
    bluecenC2 = new JLabel();
    bluecenC3 = new JLabel();
    bluecenD1 = new JLabel();
    bluecenD2 = new JLabel();
    bluecenD3 = new JLabel();
    redsideA1 = new JLabel();
    redsideA2 = new JLabel();
    redsideA3 = new JLabel();
    redsideB1 = new JLabel();
    redsideB2 = new JLabel();
    redsideB3 = new JLabel();
    redsideC1 = new JLabel();
    redsideC2 = new JLabel();
    redsideC3 = new JLabel();
    redsideD1 = new JLabel();
    redsideD2 = new JLabel();
    redsideD3 = new JLabel();
    redcenA1 = new JLabel();
    redcenA2 = new JLabel();
    redcenA3 = new JLabel();
    redcenB1 = new JLabel();
    redcenB2 = new JLabel();
    redcenB3 = new JLabel();
    redcenC1 = new JLabel();
    redcenC2 = new JLabel();
    redcenC3 = new JLabel();
    redcenD1 = new JLabel();
    redcenD2 = new JLabel();
    redcenD3 = new JLabel();

    // Zero alignment on both axes pins this panel and the layered pane to the top-left.
    setAlignmentX(0.0F);
    setAlignmentY(0.0F);

    jLayeredPane.setAlignmentX(0.0F);
    jLayeredPane.setAlignmentY(0.0F);
    // Minimum and maximum are both 800x600, matching the design coordinates used for every child
    // below.
    jLayeredPane.setMaximumSize(new Dimension(800, 600));
    jLayeredPane.setMinimumSize(new Dimension(800, 600));
    jLayeredPane.setName("jLayeredPane"); // NOI18N

    // The label must be opaque, or the red background would not paint behind the white number.
    red1TeamLabel.setBackground(new Color(255, 0, 0));
    red1TeamLabel.setFont(new Font("Arial Black", 1, 24));
    red1TeamLabel.setForeground(new Color(255, 255, 255));
    red1TeamLabel.setHorizontalAlignment(SwingConstants.CENTER);
    red1TeamLabel.setBorder(BorderFactory.createLineBorder(Color.red, 2));
    red1TeamLabel.setName("red1TeamLabel");
    red1TeamLabel.setOpaque(true);
    red1TeamLabel.setBounds(260, 500, 90, 30);
    // Team labels sit on layer 2, above the layer-1 cells and the default-layer background.
    jLayeredPane.add(red1TeamLabel, Integer.valueOf(2));

    blue1TeamLabel.setBackground(new Color(0, 0, 255));
    blue1TeamLabel.setFont(new Font("Arial Black", 1, 24));
    blue1TeamLabel.setForeground(new Color(255, 255, 255));
    blue1TeamLabel.setHorizontalAlignment(SwingConstants.CENTER);
    blue1TeamLabel.setBorder(BorderFactory.createLineBorder(Color.blue, 2));
    blue1TeamLabel.setName("blue1TeamLabel");
    blue1TeamLabel.setOpaque(true);
    blue1TeamLabel.setBounds(460, 500, 90, 30);
    jLayeredPane.add(blue1TeamLabel, Integer.valueOf(2));

    // Transparent, so the background shows around the centered match text; its 34-point font is
    // scaled separately in the constructor.
    matchLabel.setOpaque(false);
    matchLabel.setFont(new Font("Arial Black", 1, 34));
    matchLabel.setHorizontalAlignment(SwingConstants.CENTER);
    matchLabel.setAlignmentX(0.5F);
    matchLabel.setName("matchLabel"); // NOI18N
    matchLabel.setBounds(115, 455, 220, 45);

    jLayeredPane.add(matchLabel, Integer.valueOf(2));

    // The dark panel uses a null layout; its children's bounds are relative to the panel, not to
    // the layered pane.
    timePanel.setBackground(new Color(25, 25, 25));
    timePanel.setName("timePanel");
    timePanel.setLayout(null);

    // Digit slots are 26 wide with 5-pixel gaps and a 6-wide colon: minute at 5, colon at 36, tens
    // at 47, ones at 78. Together they fill the 110-wide panel.
    minLabel.setName("minLabel");
    timePanel.add(minLabel);
    minLabel.setBounds(5, 5, 26, 62);

    colonLabel.setName("colonLabel");
    timePanel.add(colonLabel);
    colonLabel.setBounds(36, 5, 6, 62);

    secTensLabel.setName("secTensLabel");
    timePanel.add(secTensLabel);
    secTensLabel.setBounds(47, 5, 26, 62);

    secOnesLabel.setName("secOnesLabel");
    timePanel.add(secOnesLabel);
    secOnesLabel.setBounds(78, 5, 26, 62);

    // PALETTE_LAYER is above layers 1 and 2, so the clock draws over any label it overlaps.
    timePanel.setBounds(350, 530, 110, 70);
    jLayeredPane.add(timePanel, JLayeredPane.PALETTE_LAYER);

    // Stations 2 and 3 stack below station 1 in 30-pixel steps (y 500, 530, 560) in the same x
    // column. The blue column mirrors this at x 460.
    red2TeamLabel.setBackground(Color.red);
    red2TeamLabel.setFont(new Font("Arial Black", 1, 24));
    red2TeamLabel.setForeground(Color.white);
    red2TeamLabel.setHorizontalAlignment(SwingConstants.CENTER);
    red2TeamLabel.setBorder(BorderFactory.createLineBorder(Color.red, 2));
    red2TeamLabel.setName("red2TeamLabel");
    red2TeamLabel.setOpaque(true);
    red2TeamLabel.setBounds(260, 530, 90, 30);
    jLayeredPane.add(red2TeamLabel, Integer.valueOf(2));

    red3TeamLabel.setBackground(Color.red);
    red3TeamLabel.setFont(new Font("Arial Black", 1, 24));
    red3TeamLabel.setForeground(Color.white);
    red3TeamLabel.setHorizontalAlignment(SwingConstants.CENTER);
    red3TeamLabel.setBorder(BorderFactory.createLineBorder(Color.red, 2));
    red3TeamLabel.setName("red3TeamLabel");
    red3TeamLabel.setOpaque(true);
    red3TeamLabel.setBounds(260, 560, 90, 30);
    jLayeredPane.add(red3TeamLabel, Integer.valueOf(2));

    blue2TeamLabel.setBackground(new Color(0, 0, 255));
    blue2TeamLabel.setFont(new Font("Arial Black", 1, 24));
    blue2TeamLabel.setForeground(new Color(255, 255, 255));
    blue2TeamLabel.setHorizontalAlignment(SwingConstants.CENTER);
    blue2TeamLabel.setBorder(BorderFactory.createLineBorder(Color.blue, 2));
    blue2TeamLabel.setName("blue2TeamLabel");
    blue2TeamLabel.setOpaque(true);
    blue2TeamLabel.setBounds(460, 530, 90, 30);
    jLayeredPane.add(blue2TeamLabel, Integer.valueOf(2));

    blue3TeamLabel.setBackground(new Color(0, 0, 255));
    blue3TeamLabel.setFont(new Font("Arial Black", 1, 24));
    blue3TeamLabel.setForeground(new Color(255, 255, 255));
    blue3TeamLabel.setHorizontalAlignment(SwingConstants.CENTER);
    blue3TeamLabel.setBorder(BorderFactory.createLineBorder(Color.blue, 2));
    blue3TeamLabel.setName("blue3TeamLabel");
    blue3TeamLabel.setOpaque(true);
    blue3TeamLabel.setBounds(460, 560, 90, 30);
    jLayeredPane.add(blue3TeamLabel, Integer.valueOf(2));

    matchStateLabel.setOpaque(false);
    matchStateLabel.setName("matchStateLabel");
    matchStateLabel.setBounds(400, 450, 45, 45);
    jLayeredPane.add(matchStateLabel, Integer.valueOf(2));

    // Blue's square at x 400 and red's at x 340 meet edge to edge, 60 pixels each, between the red
    // team column ending at 350 and the blue one starting at 460.
    bluescore.setBackground(new Color(0, 0, 255));
    bluescore.setFont(new Font("Arial Black", 1, 24));
    bluescore.setForeground(new Color(255, 255, 255));
    bluescore.setBorder(BorderFactory.createLineBorder(Color.blue, 2));
    bluescore.setName("bluescore");
    bluescore.setOpaque(true);
    bluescore.setBounds(400, 500, 60, 60);
    jLayeredPane.add(bluescore, Integer.valueOf(2));

    redscore.setBackground(new Color(255, 0, 0));
    redscore.setFont(new Font("Arial Black", 1, 24));
    redscore.setForeground(new Color(255, 255, 255));
    redscore.setBorder(BorderFactory.createLineBorder(Color.red, 2));
    redscore.setName("redscore");
    redscore.setOpaque(true);
    redscore.setBounds(340, 500, 60, 60);
    jLayeredPane.add(redscore, Integer.valueOf(2));

    // Balance labels are transparent, so only their icon shows; near is at y 530 and far at y 580
    // on each side.
    bluebalancenear.setName("bluebalancenear");
    bluebalancenear.setOpaque(false);
    bluebalancenear.setBounds(555, 530, 88, 21);
    jLayeredPane.add(bluebalancenear, Integer.valueOf(2));

    bluebalancefar.setName("bluebalancenear");
    bluebalancefar.setOpaque(false);
    bluebalancefar.setBounds(555, 580, 88, 21);
    jLayeredPane.add(bluebalancefar, Integer.valueOf(2));

    redbalancenear.setName("redbalancenear");
    redbalancenear.setOpaque(false);
    redbalancenear.setBounds(170, 530, 88, 21);
    jLayeredPane.add(redbalancenear, Integer.valueOf(2));

    redbalancefar.setName("redbalancefar");
    redbalancefar.setOpaque(false);
    redbalancefar.setBounds(170, 580, 88, 21);
    jLayeredPane.add(redbalancefar, Integer.valueOf(2));

    // Jewel and park labels pair up: the jewel at x 555 or 170, the park 60 pixels to the right,
    // near at y 505 and far at y 555.
    bluejewelnear.setName("bluejewelnear");
    bluejewelnear.setOpaque(false);
    bluejewelnear.setBounds(555, 505, 25, 25);
    jLayeredPane.add(bluejewelnear, Integer.valueOf(2));

    bluejewelfar.setName("bluejewelfar");
    bluejewelfar.setOpaque(false);
    bluejewelfar.setBounds(555, 555, 25, 25);
    jLayeredPane.add(bluejewelfar, Integer.valueOf(1));

    redjewelnear.setName("redjewelnear");
    redjewelnear.setOpaque(false);
    redjewelnear.setBounds(170, 505, 25, 25);
    jLayeredPane.add(redjewelnear, Integer.valueOf(1));

    redjewelfar.setName("redjewelfar");
    redjewelfar.setOpaque(false);
    redjewelfar.setBounds(170, 555, 25, 25);
    jLayeredPane.add(redjewelfar, Integer.valueOf(2));

    blueparknear.setName("blueparknear");
    blueparknear.setOpaque(false);
    blueparknear.setBounds(615, 505, 25, 25);
    jLayeredPane.add(blueparknear, Integer.valueOf(2));

    blueparkfar.setName("blueparkfar");
    blueparkfar.setOpaque(false);
    blueparkfar.setBounds(615, 555, 25, 25);
    jLayeredPane.add(blueparkfar, Integer.valueOf(1));

    redparknear.setName("redparknear");
    redparknear.setOpaque(false);
    redparknear.setBounds(230, 505, 25, 25);
    jLayeredPane.add(redparknear, Integer.valueOf(1));

    redparkfar.setName("redparkfar");
    redparkfar.setOpaque(false);
    redparkfar.setBounds(230, 555, 25, 25);
    jLayeredPane.add(redparkfar, Integer.valueOf(2));

    // The four crypto grids are 80 wide and sit in pairs at the outer edges: red side at 0, red
    // center at 80, blue center at 640, blue side at 720.
    bluesidecrypto.setName("bluesidecrypto");
    bluesidecrypto.setOpaque(false);
    bluesidecrypto.setBounds(640, 495, 80, 105);
    jLayeredPane.add(bluesidecrypto, Integer.valueOf(2));

    bluecencrypto.setName("bluecencrypto");
    bluecencrypto.setOpaque(false);
    bluecencrypto.setBounds(720, 495, 80, 105);
    jLayeredPane.add(bluecencrypto, Integer.valueOf(2));

    redsidecrypto.setName("redsidecrypto");
    redsidecrypto.setOpaque(false);
    redsidecrypto.setBounds(0, 495, 80, 105);
    jLayeredPane.add(redsidecrypto, Integer.valueOf(2));

    redcencrypto.setName("redcencrypto");
    redcencrypto.setOpaque(false);
    redcencrypto.setBounds(80, 495, 80, 105);
    jLayeredPane.add(redcencrypto, Integer.valueOf(2));

    // Red side cells start 7 pixels inside the red side grid at x 0. Columns are 7, 29 and 51, and
    // rows A to D are 504, 526, 549 and 570.
    redsideA1.setName("redsideA1");
    redsideA1.setOpaque(false);
    redsideA1.setBounds(7, 504, 22, 25);
    jLayeredPane.add(redsideA1, Integer.valueOf(1));

    redsideB1.setName("redsideB1");
    redsideB1.setOpaque(false);
    redsideB1.setBounds(7, 526, 22, 25);
    jLayeredPane.add(redsideB1, Integer.valueOf(1));

    redsideC1.setName("redsideC1");
    redsideC1.setOpaque(false);
    redsideC1.setBounds(7, 549, 22, 25);
    jLayeredPane.add(redsideC1, Integer.valueOf(1));

    redsideD1.setName("redsideD1");
    redsideD1.setOpaque(false);
    redsideD1.setBounds(7, 570, 22, 25);
    jLayeredPane.add(redsideD1, Integer.valueOf(1));

    redsideA2.setName("redsideA2");
    redsideA2.setOpaque(false);
    redsideA2.setBounds(29, 504, 22, 25);
    jLayeredPane.add(redsideA2, Integer.valueOf(1));

    redsideB2.setName("redsideB2");
    redsideB2.setOpaque(false);
    redsideB2.setBounds(29, 526, 22, 25);
    jLayeredPane.add(redsideB2, Integer.valueOf(1));

    redsideC2.setName("redsideC2");
    redsideC2.setOpaque(false);
    redsideC2.setBounds(29, 549, 22, 25);
    jLayeredPane.add(redsideC2, Integer.valueOf(1));

    redsideD2.setName("redsideD2");
    redsideD2.setOpaque(false);
    redsideD2.setBounds(29, 570, 22, 25);
    jLayeredPane.add(redsideD2, Integer.valueOf(1));

    redsideA3.setName("redsideA3");
    redsideA3.setOpaque(false);
    redsideA3.setBounds(51, 504, 22, 25);
    jLayeredPane.add(redsideA3, Integer.valueOf(1));

    redsideB3.setName("redsideB3");
    redsideB3.setOpaque(false);
    redsideB3.setBounds(51, 526, 22, 25);
    jLayeredPane.add(redsideB3, Integer.valueOf(1));

    redsideC3.setName("redsideC3");
    redsideC3.setOpaque(false);
    redsideC3.setBounds(51, 549, 22, 25);
    jLayeredPane.add(redsideC3, Integer.valueOf(1));

    redsideD3.setName("redsideD3");
    redsideD3.setOpaque(false);
    redsideD3.setBounds(51, 570, 22, 25);
    jLayeredPane.add(redsideD3, Integer.valueOf(1));

    // Red center cells use the same rows at columns 88, 110 and 132, that is, 8 pixels into the
    // grid at x 80.
    redcenA1.setName("redcenA1");
    redcenA1.setOpaque(false);
    redcenA1.setBounds(88, 504, 22, 25);
    jLayeredPane.add(redcenA1, Integer.valueOf(1));

    redcenB1.setName("redcenB1");
    redcenB1.setOpaque(false);
    redcenB1.setBounds(88, 526, 22, 25);
    jLayeredPane.add(redcenB1, Integer.valueOf(1));

    redcenC1.setName("redcenC1");
    redcenC1.setOpaque(false);
    redcenC1.setBounds(88, 549, 22, 25);
    jLayeredPane.add(redcenC1, Integer.valueOf(1));

    redcenD1.setName("redcenD1");
    redcenD1.setOpaque(false);
    redcenD1.setBounds(88, 570, 22, 25);
    jLayeredPane.add(redcenD1, Integer.valueOf(1));

    redcenA2.setName("redcenA2");
    redcenA2.setOpaque(false);
    redcenA2.setBounds(110, 504, 22, 25);
    jLayeredPane.add(redcenA2, Integer.valueOf(1));

    redcenB2.setName("redcenB2");
    redcenB2.setOpaque(false);
    redcenB2.setBounds(110, 526, 22, 25);
    jLayeredPane.add(redcenB2, Integer.valueOf(1));

    redcenC2.setName("redcenC2");
    redcenC2.setOpaque(false);
    redcenC2.setBounds(110, 549, 22, 25);
    jLayeredPane.add(redcenC2, Integer.valueOf(1));

    redcenD2.setName("redcenD2");
    redcenD2.setOpaque(false);
    redcenD2.setBounds(110, 570, 22, 25);
    jLayeredPane.add(redcenD2, Integer.valueOf(1));

    redcenA3.setName("redcenA3");
    redcenA3.setOpaque(false);
    redcenA3.setBounds(132, 504, 22, 25);
    jLayeredPane.add(redcenA3, Integer.valueOf(1));

    redcenB3.setName("redcenB3");
    redcenB3.setOpaque(false);
    redcenB3.setBounds(132, 526, 22, 25);
    jLayeredPane.add(redcenB3, Integer.valueOf(1));

    redcenC3.setName("redcenC3");
    redcenC3.setOpaque(false);
    redcenC3.setBounds(132, 549, 22, 25);
    jLayeredPane.add(redcenC3, Integer.valueOf(1));

    redcenD3.setName("redcenD3");
    redcenD3.setOpaque(false);
    redcenD3.setBounds(132, 570, 22, 25);
    jLayeredPane.add(redcenD3, Integer.valueOf(1));

    // Blue center cells sit at columns 647, 669 and 691, inside the grid at x 640.
    bluecenA1.setName("bluecenA1");
    bluecenA1.setOpaque(false);
    bluecenA1.setBounds(647, 504, 22, 25);
    jLayeredPane.add(bluecenA1, Integer.valueOf(1));

    bluecenB1.setName("bluecenB1");
    bluecenB1.setOpaque(false);
    bluecenB1.setBounds(647, 526, 22, 25);
    jLayeredPane.add(bluecenB1, Integer.valueOf(1));

    bluecenC1.setName("bluecenC1");
    bluecenC1.setOpaque(false);
    bluecenC1.setBounds(647, 549, 22, 25);
    jLayeredPane.add(bluecenC1, Integer.valueOf(1));

    bluecenD1.setName("bluecenD1");
    bluecenD1.setOpaque(false);
    bluecenD1.setBounds(647, 570, 22, 25);
    jLayeredPane.add(bluecenD1, Integer.valueOf(1));

    bluecenA2.setName("bluecenA2");
    bluecenA2.setOpaque(false);
    bluecenA2.setBounds(669, 504, 22, 25);
    jLayeredPane.add(bluecenA2, Integer.valueOf(1));

    bluecenB2.setName("bluecenB2");
    bluecenB2.setOpaque(false);
    bluecenB2.setBounds(669, 526, 22, 25);
    jLayeredPane.add(bluecenB2, Integer.valueOf(1));

    bluecenC2.setName("bluecenC2");
    bluecenC2.setOpaque(false);
    bluecenC2.setBounds(669, 549, 22, 25);
    jLayeredPane.add(bluecenC2, Integer.valueOf(1));

    bluecenD2.setName("bluecenD2");
    bluecenD2.setOpaque(false);
    bluecenD2.setBounds(669, 570, 22, 25);
    jLayeredPane.add(bluecenD2, Integer.valueOf(1));

    bluecenA3.setName("bluecenA3");
    bluecenA3.setOpaque(false);
    bluecenA3.setBounds(691, 504, 22, 25);
    jLayeredPane.add(bluecenA3, Integer.valueOf(1));

    bluecenB3.setName("bluecenB3");
    bluecenB3.setOpaque(false);
    bluecenB3.setBounds(691, 526, 22, 25);
    jLayeredPane.add(bluecenB3, Integer.valueOf(1));

    bluecenC3.setName("bluecenC3");
    bluecenC3.setOpaque(false);
    bluecenC3.setBounds(691, 549, 22, 25);
    jLayeredPane.add(bluecenC3, Integer.valueOf(1));

    bluecenD3.setName("bluecenD3");
    bluecenD3.setOpaque(false);
    bluecenD3.setBounds(691, 570, 22, 25);
    jLayeredPane.add(bluecenD3, Integer.valueOf(1));

    // Blue side cells sit at columns 726, 749 and 771, inside the grid at x 720. The first step is
    // 23 pixels and the second 22.
    bluesideA1.setName("bluesideA1");
    bluesideA1.setOpaque(false);
    bluesideA1.setBounds(726, 504, 22, 25);
    jLayeredPane.add(bluesideA1, Integer.valueOf(1));

    bluesideB1.setName("bluesideB1");
    bluesideB1.setOpaque(false);
    bluesideB1.setBounds(726, 526, 22, 25);
    jLayeredPane.add(bluesideB1, Integer.valueOf(1));

    bluesideC1.setName("bluesideC1");
    bluesideC1.setOpaque(false);
    bluesideC1.setBounds(726, 549, 22, 25);
    jLayeredPane.add(bluesideC1, Integer.valueOf(1));

    bluesideD1.setName("bluesideD1");
    bluesideD1.setOpaque(false);
    bluesideD1.setBounds(726, 570, 22, 25);
    jLayeredPane.add(bluesideD1, Integer.valueOf(1));

    bluesideA2.setName("bluesideA2");
    bluesideA2.setOpaque(false);
    bluesideA2.setBounds(749, 504, 22, 25);
    jLayeredPane.add(bluesideA2, Integer.valueOf(1));

    bluesideB2.setName("bluesideB2");
    bluesideB2.setOpaque(false);
    bluesideB2.setBounds(749, 526, 22, 25);
    jLayeredPane.add(bluesideB2, Integer.valueOf(1));

    bluesideC2.setName("bluesideC2");
    bluesideC2.setOpaque(false);
    bluesideC2.setBounds(749, 549, 22, 25);
    jLayeredPane.add(bluesideC2, Integer.valueOf(1));

    bluesideD2.setName("bluesideD2");
    bluesideD2.setOpaque(false);
    bluesideD2.setBounds(749, 570, 22, 25);
    jLayeredPane.add(bluesideD2, Integer.valueOf(1));

    bluesideA3.setName("bluesideA3");
    bluesideA3.setOpaque(false);
    bluesideA3.setBounds(771, 504, 22, 25);
    jLayeredPane.add(bluesideA3, Integer.valueOf(1));

    bluesideB3.setName("bluesideB3");
    bluesideB3.setOpaque(false);
    bluesideB3.setBounds(771, 526, 22, 25);
    jLayeredPane.add(bluesideB3, Integer.valueOf(1));

    bluesideC3.setName("bluesideC3");
    bluesideC3.setOpaque(false);
    bluesideC3.setBounds(771, 549, 22, 25);
    jLayeredPane.add(bluesideC3, Integer.valueOf(1));

    bluesideD3.setName("bluesideD3");
    bluesideD3.setOpaque(false);
    bluesideD3.setBounds(771, 570, 22, 25);
    jLayeredPane.add(bluesideD3, Integer.valueOf(1));

    // This GroupLayout gives the layered pane a preferred size of 810 by 610. The constructor
    // replaces it with a null layout as soon as this method returns.
    GroupLayout layout = new GroupLayout(this);
    setLayout(layout);
    layout.setHorizontalGroup(
        layout.createParallelGroup(GroupLayout.LEADING)
            .add(jLayeredPane, GroupLayout.PREFERRED_SIZE, 810, GroupLayout.PREFERRED_SIZE)
    );
    layout.setVerticalGroup(
        layout.createParallelGroup(GroupLayout.LEADING)
            .add(jLayeredPane, GroupLayout.PREFERRED_SIZE, 610, GroupLayout.PREFERRED_SIZE)
    );
  }

  @Override
  public void setBlue1YellowCard(final boolean yellow) {
    // Passes the label, its alliance color and the flag to Enumerations.setYellowCard. Every blue
    // card method passes Color.BLUE, and every red one passes Color.RED.
    Enumerations.setYellowCard(blue1TeamLabel, Color.BLUE, yellow);
  }

  @Override
  public void setBlue2YellowCard(final boolean yellow) {
    Enumerations.setYellowCard(blue2TeamLabel, Color.BLUE, yellow);
  }

  private void setBlue3Visible(final boolean visible) {
    // The only place the blue station 3 label's visibility changes; both hideBlueTeam3 and
    // setBlueTeam3 route through here.
    blue3TeamLabel.setVisible(visible);
  }

  @Override
  public void setBlue3YellowCard(final boolean yellow) {
    Enumerations.setYellowCard(blue3TeamLabel, Color.BLUE, yellow);
  }

  @Override
  public final void setBlueTeam1(final int num) {

    // Stores the number in the blue array as well as showing it on the label.
    blue[0] = num;

    // Any int, including zero or a negative number, is shown as its decimal text.
    blue1TeamLabel.setText(num + "");

    (new ScaleGUI(resolution)).autoAdjustFont(blue1TeamLabel, teamNumberFont);
  }

  @Override
  public final void setBlueTeam2(final int num) {

    blue[1] = num;

    blue2TeamLabel.setText(num + "");

    (new ScaleGUI(resolution)).autoAdjustFont(blue2TeamLabel, teamNumberFont);
  }

  @Override
  public final void setBlueTeam3(final int num) {

    // Setting station 3 also makes its label visible, so to keep it hidden, call hideBlueTeam3
    // after this rather than before.
    blue[2] = num;

    blue3TeamLabel.setText(num + "");

    // Runs before the font adjustment, so the label is visible when its font is fitted.
    setBlue3Visible(true);

    (new ScaleGUI(resolution)).autoAdjustFont(blue3TeamLabel, teamNumberFont);
  }

  @Override
  public final void setDivisionLabel(final Division in) {
    // Calls in.getName() directly, so a null Division throws a NullPointerException. The name is
    // shown on the shared background pane rather than on a label of this panel.
    background.setDivisionName(in.getName());
    background.showDivisionName(true);
  }

  @Override
  public void setDivisionLabel(final String in) {
    // Not implemented for this panel
  }

  @Override
  public final void setMatchLabel(final String in) {
    // The text is shown as given in the 34-point centered match label.
    matchLabel.setText(in);
  }

  @Override
  public void setMatchStatus(final String in) {
    // Not implemented
  }

  @Override
  public void setMatchStatusColor(final Color in) {
    // Not implemented
  }

  @Override
  public void setRankStrings(final Vector<String> in) {
    // Not implemented
  }

  @Override
  public void setRed1YellowCard(final boolean yellow) {
    // Same call pattern as the blue card setters, passing Color.RED for each red station.
    Enumerations.setYellowCard(red1TeamLabel, Color.RED, yellow);
  }

  @Override
  public void setRed2YellowCard(final boolean yellow) {
    Enumerations.setYellowCard(red2TeamLabel, Color.RED, yellow);
  }

  private void setRed3Visible(final boolean visible) {
    red3TeamLabel.setVisible(visible);
  }

  @Override
  public void setRed3YellowCard(final boolean yellow) {
    Enumerations.setYellowCard(red3TeamLabel, Color.RED, yellow);
  }

  @Override
  public final void setRedTeam1(final int num) {
    // Red stations map to red[0] to red[2] exactly as blue stations map to blue.
    red[0] = num;
    red1TeamLabel.setText(num + "");
    (new ScaleGUI(resolution)).autoAdjustFont(red1TeamLabel, teamNumberFont);
  }

  @Override
  public final void setRedTeam2(final int num) {
    red[1] = num;
    red2TeamLabel.setText(num + "");
    (new ScaleGUI(resolution)).autoAdjustFont(red2TeamLabel, teamNumberFont);
  }

  @Override
  public final void setRedTeam3(final int num) {
    red[2] = num;
    red3TeamLabel.setText(num + "");
    // As on the blue side, setting station 3 reverses an earlier hideRedTeam3.
    setRed3Visible(true);
    (new ScaleGUI(resolution)).autoAdjustFont(red3TeamLabel, teamNumberFont);
  }

  @Override
  public final void setTime(final int min, final int sec, final Enumerations.MatchPhase phase) {

    // Splits seconds into two digit indices with integer division and remainder; sec 47 gives tens
    // 4 and ones 7. Java's truncating division makes sec -5 give tens 0 and ones -5.
    final int tensIdx = sec / 10;
    final int onesIdx = sec % 10;

    // Every icon is chosen by phase, so the colon and the digits always come from the same phase's
    // icon set.
    colonLabel.setIcon(numberIcons.getColon(phase));
    // Only one minute slot exists, so min goes to getNumber unchanged. setTime(2, 30, phase) shows
    // the icons for 2, colon, 3 and 0.
    minLabel.setIcon(numberIcons.getNumber(min, phase));
    secTensLabel.setIcon(numberIcons.getNumber(tensIdx, phase));
    secOnesLabel.setIcon(numberIcons.getNumber(onesIdx, phase));
  }
}
