package com.FIRST.FTC.Common;

import com.dalderel.ftc.logging.FTCLogger;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.border.Border;

/********************
 * Class ScaleGUI - scale font and dimensions to match the screen
 * 
 ********************/

public class ScaleGUI {
	private		Enumerations.Resolution			res;
	/**
	 * All layout values are written for 800x600; other resolutions scale from this.
	 */
	private		final Enumerations.Resolution	baseRes=Enumerations.Resolution.RES800X600;	//dimension we develop for

	/**
	 * Ratio of target to base size, for example 1280x720 gives widthScale 1.6 and heightScale 1.2.
	 */
	private		float							widthScale;
	private 	float							heightScale;

	private final Logger logger = FTCLogger.getInstance();

	/*****************
	 * Constructor
	 * @param r Resolution we're using for the screen
	 *****************/
	public ScaleGUI(Enumerations.Resolution r) {
		super();
		this.res=r;
		// The scale factors must be computed before any getScaled method is called.
		calcScale();
	}

	/*****************
	 * autoAdjustFont - change the font on a label to fit the constraints
	 * @param l Label to alter
	 * @param originalFont Font to start from
	 *****************/
	public final void autoAdjustFont(JLabel l, Font originalFont) {
		Font modifiedFont = originalFont;
		l.setFont(originalFont);

		float originlaSize = modifiedFont.getSize();
		FontMetrics metrics = l.getFontMetrics(l.getFont());

		// Border insets are taken off the label width so the text fits inside the border, not just
		// inside the label.
		int stringWidth = metrics.stringWidth(l.getText());
		int leftBorder  = 0;
		int rightBorder = 0;
		Border border = l.getBorder();
		if (border != null) {
			Insets insets = border.getBorderInsets(l);
			leftBorder = insets.left;
			rightBorder = insets.right;
		}

		int labelWidth = l.getWidth() - leftBorder - rightBorder;
		float size = modifiedFont.getSize();

		// Find the size of the font with size >= 1/2 original and fitting horizontally
		while ((stringWidth >= labelWidth)
				&& (size > originlaSize / 2)) {
			size = modifiedFont.getSize2D() - 1;
			modifiedFont = modifiedFont.deriveFont(size);
			l.setFont(modifiedFont);
			metrics = l.getFontMetrics(l.getFont());
			stringWidth = metrics.stringWidth(l.getText());
			// The label width is read again on every pass, so it must already be laid out; a zero
			// width makes the loop shrink to half size.
			labelWidth = l.getWidth() - leftBorder - rightBorder;
		}
	}

	/*****************
	 * calcScale - calculates the scaling for the resolution
	 *****************/
	private void calcScale() {
		this.widthScale = (float) res.getWidth() / baseRes.getWidth();
		this.heightScale = (float) res.getHeight() / baseRes.getHeight();
	}

	/*****************
	 * getScaledBounds - returns the bounds for this resolution
	 * @param o Rectangle at original resolution
	 * @return Rectangle scaled to match current resolution
	 *****************/
	public final Rectangle getScaledBounds(Rectangle o) {
		// Each value is rounded; at 1024x768 (scale 1.28) the rectangle (10,20,100,50) becomes
		// (13,26,128,64).
		Rectangle newRect = new Rectangle(
				Math.round((float) (o.getX() * this.widthScale)), 
				Math.round((float) (o.getY() * this.heightScale)), 
				Math.round((float) (o.getWidth() * this.widthScale)), 
				Math.round((float) (o.getHeight() * this.heightScale)));

		return newRect;
	}

	/******************
	 * getScaledFont - returns a font corresponding to current scaling, and preserves a "nice" size
	 * @param o Font at original resolution
	 * @return Font scaled to match new resolution
	 ******************/
	public final Font getScaledFont(Font o) {
		int orgSize = o.getSize();
		// Fonts scale by height only and are truncated, so 12 points at heightScale 1.2 gives 14.
		int newSize = (int) (orgSize * this.heightScale);
		if (orgSize % 2 == 0) {
			// must preserve even-sized fonts
			newSize=(newSize % 2==0)?newSize:newSize-1;
		}
		return new Font(o.getFontName(), o.getStyle(), newSize);
	}

	/*****************
	 * getScaledIcon - scale an icon for our current size
	 * @param d Dimension for icon
	 * @param resource Resource path or FIILE
	 * @return ImageIcon correctly set to a specific size
	 *****************/
	public final ImageIcon getScaledIcon(Dimension d, String resource) {
		return getScaledIcon(d, resource, false);
	}

	/******************
	 * getScaledIcon - scale an icon for our current size
	 * @param d Dimension for icon
	 * @param resource Resource or FILE of image size
	 * @param aspect If true, maintain the aspect ratio of the image
	 * @return ImageIcon with appropriate size
	 ******************/
	public final ImageIcon getScaledIcon(Dimension d, String resource, boolean aspect) {
		// A classpath resource is tried first; if none is found the string is treated as a file
		// path.
		URL imageUrl = this.getClass().getResource(resource);

		Dimension scaleDim = new Dimension(d);
		ImageIcon scaledIcon;
		if (imageUrl != null) {
			logger.logp(Level.FINEST, "ScaleGUI", "getScaledIcon", "Scaling resource " + imageUrl);
			scaledIcon = new ImageIcon(imageUrl);
		} else {
			logger.logp(Level.FINEST, "ScaleGUI", "getScaledIcon", "Scaling file " + resource);
			scaledIcon = new ImageIcon(resource);
		}

		Image originalImage = scaledIcon.getImage();
		if (aspect) {
			//	Maintain aspect ratio
			int imageWidth  = originalImage.getWidth(null);
			int imageHeight = originalImage.getHeight(null);		 
			double imageRatio = (double)imageWidth/imageHeight;
			double dimRatio = d.getWidth() / d.getHeight();

			// Adjust image for aspect ratio
			if (imageRatio < dimRatio) { 
				//	Image is narrower than requested, so set height to maintain aspect ratio
				logger.logp(Level.FINEST, "ScaleGUI", "getScaleIcon", "Scaling image with height set to maintain aspect ratio");
				// A -1 size tells getScaledInstance to derive this side from the image's own
				// aspect ratio.
				scaleDim.width = -1;
			} else if (imageRatio > dimRatio) {
				//	Image is wider than requested, so set width to maintain aspect ratio
				logger.logp(Level.FINEST, "ScaleGUI", "getScaleIcon", "Scaling image with width set to maintain aspect ratio");
				scaleDim.height = -1;
			}
		}

		// Actual image comes from the hints above
		Image scaledImage = originalImage.getScaledInstance((int) scaleDim.getWidth(), (int) scaleDim.getHeight(), java.awt.Image.SCALE_SMOOTH);
		scaledIcon.setImage(scaledImage);
		return scaledIcon;
	}

	/*****************
	 * getScaledRows - scale the number of rows for the device
	 * @param origRows Number of rows at original size
	 * @return Number of rows at new size
	 *****************/
	public final int getScaledRows(int origRows) {
		float rowHeightScale = 1;

		// Rows grow in steps rather than linearly: heightScale up to 1.0 keeps 1, below 1.5 uses
		// 1.2, below 2.0 uses 1.25, and 2.0 or more uses 1.4.
		if (this.heightScale <= 1.0)
			rowHeightScale = 1.0f;
		else
			if (this.heightScale < 1.5f)
				rowHeightScale = 1.2f;
			else
				if (this.heightScale < 2.0f)
					rowHeightScale = 1.25f;
				else
					if (this.heightScale >= 2.0f)
						rowHeightScale = 1.4f;
		int newInt = origRows;
		if (rowHeightScale != 1) {
			// Truncated, so 10 rows at 1080p (heightScale 1.8, factor 1.25) gives 12.
			newInt = (int) (origRows * rowHeightScale);
		}
		return newInt;
	}

	/*****************
	 * getScaledSize - get a dimension scaled to the current Resolution
	 * @param o Original dimension
	 * @return New dimension scaled as necessary
	 *****************/
	public final Dimension getScaledSize(Dimension o) {
		// Rounded the same way as getScaledBounds, so sizes and bounds stay consistent.
		Dimension d = new Dimension(
				Math.round((float) (o.getWidth() * this.widthScale)), 
				Math.round((float) (o.getHeight() * this.heightScale)));
		return d;
	}

	/**************
	 * getScaledWidth - gets a new width for the current resolution
	 * @param o original width (e.g., for an X coordinate)
	 * @return new width (e.g., for an X coordinate)
	 **************/
	public final int getScaledWidth(int o) {
		// Truncated rather than rounded, so 101 at scale 1.28 gives 129, not 129.28 rounded.
		int newWidth = (int) (o * this.widthScale);
		return newWidth;
	}

	/**********************
	 * setScaleResolution - change the scale resolution to a resolution
	 * other than that in the screen.
	 * @param r resolution to set
	 *********************/
	public final void setScaleResolution(Enumerations.Resolution r) {
		this.res=r;
		// Scale factors must be recomputed, or later calls keep using the previous resolution.
		calcScale();
	}
}
