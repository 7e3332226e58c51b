/*
 * Shows a clickable grid of colour swatches and records the colour under the last click. The
 * constructor turns the flat RGB table into one Color per cell. paintComponent lays the cells out
 * on an 11-pixel pitch, mirrored when the orientation is right to left, and getColumn and getRow
 * invert that mapping for mouse coordinates. The two listeners share selectedColor and the
 * last-highlight fields: clicks set or clear the selection, and hovering (only after
 * setHighlight(true)) draws a white outline that is later restored to the normal look.
 */
package saas.system;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.MouseMotionListener;

import javax.swing.JPanel;

public class ColourPanel extends JPanel {

	/**
	 * One entry per cell in row-major order, so index = row * numSwatches.width + column.
	 */
	private Color[] colors;
	/**
	 * Stays null until a click lands inside the grid, and goes back to null after a click outside
	 * it.
	 */
	Color selectedColor;
	Dimension numSwatches;
	Dimension gap;
	Dimension swatchSize;
	/**
	 * While false, mouseMoved does nothing, so no hover outline is drawn.
	 */
	boolean highlight = false;

	/**
	 * Pixel origin, column and row of the cell that last got a hover outline; -1 means none has
	 * been drawn yet.
	 */
	int lastX = -1;
	int lastY = -1;
	int lastColumn = -1;
	int lastRow = -1;
	
	/** Array describes RGB values for each color swatch (RGB values between 0-255) */ 
	private int[] rawValues = {
		        255, 255, 255, 204, 204, 204, 204, 204, 204, 153, 153, 153, 153, 153, 153, 
				102, 102, 102, 102, 102, 102, 51, 51, 51, 0, 0, 0, 
				
				204, 255, 255, 153, 255, 255, 102, 255, 255, 51, 255, 255, 0, 255, 255, 0, 204, 204, 
				0, 153, 153, 0, 102, 102, 0, 51, 51, 
				
				204, 204, 255, 153, 204, 255, 102, 204, 255, 51, 204, 255, 0, 204, 255, 0, 204, 204, 
				0, 153, 153, 0, 102, 102, 0, 51, 51, 
				
				204, 204, 255, 153, 153, 255,102, 153, 255, 51, 153, 255, 0, 153, 255, 0, 153, 204, 
				0, 153, 153, 0, 102, 102, 0, 51, 51,
		                
		                204, 204, 255, 153, 153, 255, 102, 102, 255, 51, 102, 255, 0, 102, 255, 0, 102, 204, 
		                0, 102, 153, 0, 102, 102, 0, 51, 51, 
		                
		                204, 204, 255, 153, 153, 255, 102, 102, 255, 51, 51, 255, 0, 51, 255, 0, 51, 204, 
		                0, 51, 153, 0, 51, 102, 0, 51, 51,
		                
		                204, 204, 255, 153, 153, 255, 102, 102, 255, 51, 51, 255, 0, 0, 255, 0, 0, 204, 
		                0, 0, 153, 0, 0, 102, 0, 0, 51,
		                
		                204, 204, 255, 153, 153, 255, 102, 102, 255, 51, 51, 255, 51, 0, 255, 51, 0, 204,
		                51, 0, 153, 51, 0, 102, 51, 0, 51,
		                
		                204, 204, 255, 153, 153, 255, 102, 102, 255, 102, 51, 255, 102, 0, 255, 102, 0, 204,
		                102, 0, 153, 102, 0, 102, 51, 0, 51,
		                
		                204, 204, 255, 153, 153, 255, 153, 102, 255, 153, 51, 255, 153, 0, 255, 153, 0, 204,
		                153, 0, 153, 102, 0, 102, 51, 0, 51,
		                
		                204, 204, 255, 204, 153, 255, 204, 102, 255, 204, 51, 255, 204, 0, 255, 204, 0, 204,
		                153, 0, 153, 102, 0, 102, 51, 0, 51,
		                
		                255, 204, 255, 255, 153, 255, 255, 102, 255, 255, 51, 255, 255, 0, 255, 204, 0, 204,
		                153, 0, 153, 102, 0, 102, 51, 0, 51,
		                
		                255, 204, 204, 255, 153, 204, 255, 102, 204, 255, 51, 204, 255, 0, 204, 204, 0, 204,
		                153, 0, 153, 102, 0, 102, 51, 0, 51,
		                
		                255, 204, 204, 255, 153, 153, 255, 102, 153, 255, 51, 153,255, 0, 153, 204, 0, 153, 
		                153, 0, 153, 102, 0, 102, 51, 0, 51,
		                
		                255, 204, 204, 255, 153, 153, 255, 102, 102, 255, 51, 102, 255, 0, 102, 204, 0, 102,
		                153, 0, 102, 102, 0, 102, 51, 0, 51,
		                
		                255, 204, 204, 255, 153, 153, 255, 102, 102, 255, 51, 51, 255, 0, 51, 204, 0, 51,
		                153, 0, 51, 102, 0, 51, 51, 0, 51,

		                255, 204, 204, 255, 153, 153, 255, 102, 102, 255, 51, 51, 255, 0, 0, 204, 0, 0,
		                153, 0, 0, 102, 0, 0, 51, 0, 0,
		                
		                255, 204, 204, 255, 153, 153, 255, 102, 102, 255, 51, 51, 255, 51, 0, 204, 51, 0,
						153, 51, 0, 102, 51, 0, 51, 51, 0,
						
		                255, 204, 204, 255, 153, 153, 255, 102, 102, 255, 102, 51, 255, 102, 0, 204, 102, 0,
						153, 102, 0, 102, 102, 0, 51, 51, 0,
						
		                255, 204, 204, 255, 153, 153, 255, 153, 102, 255, 153, 51, 255, 153, 0, 204, 153, 0,
						153, 153, 0, 102, 102, 0, 51, 51, 0,
						
		                255, 204, 204, 255, 204, 153, 255, 204, 102, 255, 204, 51, 255, 204, 0, 204, 204, 0,
						153, 153, 0, 102, 102, 0, 51, 51, 0,
						
		                255, 255, 204, 255, 255, 153, 255, 255, 102, 255, 255, 51, 255, 255, 0, 204, 204, 0,
						153, 153, 0, 102, 102, 0, 51, 51, 0,
						
		                204, 255, 204, 204, 255, 153, 204, 255, 102, 204, 255, 51, 204, 255, 0, 204, 204, 0,
						153, 153, 0, 102, 102, 0, 51, 51, 0,
						
		                204, 255, 204, 153, 255, 153, 153, 255, 102, 153, 244, 51, 153, 255, 0, 153, 204, 0,
						153, 153, 0, 102, 102, 0, 51, 51, 0,
						
		                204, 255, 204, 153, 255, 153, 102, 255, 102, 102, 255, 51, 102, 255, 0, 102, 204, 0,
						102, 153, 0, 102, 102, 0, 51, 51, 0,
		
		                204, 255, 204, 153, 255, 153, 102, 255, 102, 51, 255, 51, 51, 255, 0, 51, 204, 0,
						51, 153, 0, 51, 102, 0, 0, 51, 0,
						
		                204, 255, 204, 153, 255, 153, 102, 255, 102, 51, 255, 51, 0, 255, 0, 0, 204, 0,
						0, 153, 0, 0, 102, 0, 0, 51, 51,
						
		                204, 255, 204, 153, 255, 153, 102, 255, 102, 51, 255, 51, 0, 255, 51, 0, 204, 51,
						0, 153, 51, 0, 102, 51, 0, 51, 51,
						
		                204, 255, 204, 153, 255, 153, 102, 255, 102, 51, 255, 102, 0, 255, 102, 0, 204, 102,
						0, 153, 102, 0, 102, 102, 0, 51, 51,
						
		                204, 255, 204, 153, 255, 153, 102, 255, 153, 51, 255, 153, 0, 255, 153, 0, 204, 153,
						0, 153, 153, 0, 102, 102, 0, 51, 51,
						
		                204, 255, 204, 153, 255, 204, 102, 255, 204, 51, 255, 204, 0, 255, 204, 0, 204, 204,
		                0, 153, 153, 0, 102, 102, 51, 51, 51
	};
	
	/**
	 * Constructor
	 */
	public ColourPanel() {
		// Nine columns by 31 rows; the table holds 279 RGB triples, exactly one per cell.
		numSwatches = new Dimension(9, 31);
		gap = new Dimension(1, 1);
		swatchSize = new Dimension(10, 10);
		
		// Each colour takes three consecutive ints, so 837 values give 279 colours.
		int numColors = rawValues.length / 3;
		colors = new Color[numColors];

		for (int i = 0; i < numColors; i++) {
			colors[i] = new Color(rawValues[3 * i], rawValues[3 * i + 1],
					rawValues[(3 * i) + 2]);
		}

		// The listener fields are set by their initialisers before the constructor body runs, so
		// they are non-null here.
		addMouseListener(mouseHandler);
		addMouseMotionListener(motionHandler);
	}

	/**
	 * Draws the component
	 */
	public void paintComponent(Graphics g) {
		// Clearing to the background first leaves the 1-pixel gaps between swatches in the
		// background colour.
		g.setColor(getBackground());
		g.fillRect(0, 0, getWidth(), getHeight());
		
		for (int row = 0; row < numSwatches.height; row++) {
			for (int column = 0; column < numSwatches.width; column++) {
				
				g.setColor(getColorForCell(column, row));
				int x;				
				// Right to left mirrors the columns, e.g. column 0 is drawn at x = (9 - 0 - 1) *
				// 11 = 88 instead of 0.
				if (!getComponentOrientation().isLeftToRight()) {
					x =  (numSwatches.width - column - 1) * (swatchSize.width + gap.width);
				} 
				else {
					x =  column * (swatchSize.width + gap.width);
				}
				int y = row * (swatchSize.height + gap.height);
				g.fillRect(x, y, swatchSize.width, swatchSize.height);
				// Every swatch gets a black right and bottom edge; the hover code redraws this
				// same edge to erase a white outline.
				drawRightBottomOutline(x, y, Color.black, g);
			}
		}
	}

	final Color getColorForLocation(int x, int y) {
		return getColorForCell(getColumn(x), getRow(y));
	}

	final Color getColorForCell(int column, int row) {
		// Row 2, column 3 gives index 2 * 9 + 3 = 21; callers must keep column and row inside the
		// grid or the array index fails.
		return colors[(row * numSwatches.width) + column];
	}

	final int getColumn(int x) {
		if (!getComponentOrientation().isLeftToRight()) {
			// Mirrors getColumn the same way paintComponent mirrors x, e.g. x = 25 lies in slot 25
			// / 11 = 2, which is column 9 - 2 - 1 = 6.
			return numSwatches.width - (x / (swatchSize.width + gap.width)) - 1;
		} 
		else {
			return x / (swatchSize.width + gap.width);
		}
	}
	
	final int getRow(int y) {
		// A y in the gap line below a swatch (e.g. 10) still maps to the row above it (0).
		return y / (swatchSize.height + gap.height);
	}

	private MouseListener mouseHandler = new MouseAdapter() {

		public void mouseClicked(MouseEvent evt) {
			// A click to the right of or below the grid fails this test and clears the selection.
			if (getRow(evt.getY()) < numSwatches.height
					&& getColumn(evt.getX()) < numSwatches.width && getColumn(evt.getX()) >= 0) {
				selectedColor = getColorForLocation(evt.getX(), evt.getY());
			} else {
				selectedColor = null;
			}
		}

		public void mouseExited(MouseEvent e) {
			// Draws straight onto the component outside paintComponent, so the Graphics obtained
			// here has to be disposed.
			Graphics g = getGraphics();

			if (lastX > -1 && lastY > -1) {
				// Restores the last highlighted cell to its painted look: black right and bottom,
				// left and top in the swatch's own colour.
				drawRightBottomOutline(lastX, lastY, Color.black, g);
				drawLeftTopOutline(lastX, lastY, getColorForCell(lastColumn,
						lastRow), g);
			}
			g.dispose();
		}
	};

	private MouseMotionListener motionHandler = new MouseMotionAdapter() {

		public void mouseMoved(MouseEvent e) {
			if (highlight) {
				int mouseX = e.getX();
				int currentColumn = getColumn(mouseX);
				int currentRow = getRow(e.getY());
				Graphics g = getGraphics();

				// Erases the previous outline before drawing a new one, so only one cell looks
				// highlighted at a time.
				if (lastX > -1 && lastY > -1) {
					drawRightBottomOutline(lastX, lastY, Color.black, g);
					drawLeftTopOutline(lastX, lastY, getColorForCell(
							lastColumn, lastRow), g);
				}

				if (currentRow < numSwatches.height
						&& currentColumn < numSwatches.width && currentColumn >= 0) {
					// The cell's pixel origin, which right-to-left mirrors from its column.
					int x = (mouseX / (swatchSize.width + gap.width)) * (swatchSize.width + gap.width);
					// Same vertical pitch as paintComponent, e.g. row 3 starts at y = 33.
					int y = currentRow * (swatchSize.height + gap.height);
					drawOutline(x, y, Color.white, g);

					// These are updated only when the pointer is over a cell, so outside the grid
					// the old cell is erased again on each move, which does no harm.
					lastX = x;
					lastY = y;
					lastColumn = currentColumn;
					lastRow = currentRow;
				}
				g.dispose();
			}
		}
	};

	final void drawOutline(int x, int y, Color color, Graphics g) {
		drawRightBottomOutline(x, y, color, g);
		drawLeftTopOutline(x, y, color, g);
	}

	final void drawLeftTopOutline(int x, int y, Color color, Graphics g) {
		g.setColor(color);
		// Both lines end at width - 1 and height - 1, so the outline stays inside the 10 by 10
		// swatch and never paints the gap.
		g.drawLine(x, y, x + swatchSize.width - 1, y);
		g.drawLine(x, y, x, y + swatchSize.height - 1);
	}
	
	final void drawRightBottomOutline(int x, int y, Color color, Graphics g) {
		g.setColor(color);
		// The right edge is x + 9 and the bottom edge y + 9, the last pixel column and row of the
		// swatch.
		g.drawLine(x + swatchSize.width - 1, y, x + swatchSize.width - 1, y
				+ swatchSize.height - 1);
		g.drawLine(x, y + swatchSize.height - 1, x + swatchSize.width - 1, y
				+ swatchSize.height - 1);
	}
	
	public void setHighlight(boolean highlight) {
		this.highlight = highlight;
	}

	public Color getSelectedColor() {
		return selectedColor;
	}

	public Dimension getPreferredSize() {
		// The minus 1 drops the trailing gap: 9 * 11 - 1 = 98 wide and 31 * 11 - 1 = 340 high.
		int width = (numSwatches.width * (swatchSize.width + gap.width)) - 1;
		int height = (numSwatches.height * (swatchSize.height + gap.height)) - 1;
		
		return new Dimension(width, height);
	}
}
