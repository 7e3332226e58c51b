package saas.system;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

import saas.framework.SortView;

/**
 * Key Panel represents the key of all the different states of the cells being
 * sorted.
 * 
 */
public class KeyPanel extends JPanel {
	private JLabel[] labels;
	private Color[] colors;
	
	// constants for drawing the squares
	private int gap;
	private int recWidth;
	private int recHeight;

	public KeyPanel() {
		super();
		
		// This must run before the label loop, because gap sizes the struts added there.
		initialise();
		
		// set up labels
		labels = new JLabel[4];
		// Index order is Sorted, Unsorted, Considered, Considering. The setters write to these
		// fixed indexes, so the order of the labels must match.
		colors = new Color[labels.length];
		colors[0] = SortView.DEFAULT_SORTED_COLOR;
		colors[1] = SortView.DEFAULT_UNSORTED_COLOR;
		colors[2] = SortView.DEFAULT_CONSIDERED_COLOR;
		colors[3] = SortView.DEFAULT_CONSIDERING_COLOR;
		
		String[] labelTexts = new String[4];
		labelTexts[0] = "Sorted:";
		labelTexts[1] = "Unsorted:";
		labelTexts[2] = "Considered:";
		labelTexts[3] = "Considering:";
		
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		add(Box.createHorizontalGlue());
		// add labels
		for(int i = 0; i < labels.length; i++) {
			labels[i] = new JLabel(labelTexts[i]);
			add(labels[i]);
			// The 100 pixel strut is the space that paint fills with a 50 pixel bar, 5 pixels
			// after each label.
			add(Box.createHorizontalStrut(gap));
		}
		
		add(Box.createHorizontalGlue());
		setBorder(BorderFactory.createTitledBorder("Key"));
	}
	
	private void initialise() {
		gap = 100;
		recWidth = 50;
		recHeight = 5;
	}
	
	/**
	 * Overrides paint rather than paintComponent, so the bars are drawn after, and over, the
	 * children and border. They depend on the label positions from layout.
	 */
	public void paint(Graphics g) {
		super.paint(g);

		// draw squares next to the labels
		for (int i = 0; i < labels.length; i++) {
			int x = labels[i].getX() + labels[i].getWidth() + 5;
			// Centres the bar on the label. For a label 16 high, (16 - 5) / 2 = 5 pixels down.
			int y = labels[i].getY() + (labels[i].getHeight() - recHeight) / 2;
			g.setColor(colors[i]);
			g.fillRect(x, y, recWidth, recHeight);
			g.setColor(Color.black);
			// The outline covers x - 1 to x + 50, so it forms a one-pixel frame just outside the
			// 50 x 5 fill.
			g.drawRect(x - 1, y - 1, recWidth + 1, recHeight + 1);
		}
	}
	
	/**
	 * Sets the Color value which represents the considered state. This will
	 * then basically be updated in the graphical representation.
	 * 
	 * @param	consideredColor		Color to represent the considered state.
	 */
	public void setConsideredColor(Color consideredColor) {
		colors[2] = consideredColor;
		repaint();
	}
	
	/**
	 * Sets the Color value which represents the considering state. This will
	 * then basically be updated in the graphical representation.
	 * 
	 * @param	consideringColor	Color to represent the considering state.
	 */
	public void setConsideringColor(Color consideringColor) {
		colors[3] = consideringColor;
		repaint();
	}
	
	/**
	 * Sets the Color value which represents the sorted state. This will
	 * then basically be updated in the graphical representation.
	 * 
	 * @param	sortedColor		Color to represent the sorted state.
	 */
	public void setSortedColor(Color sortedColor) {
		colors[0] = sortedColor;
		repaint();
	}
	
	/**
	 * Sets the Color value which represents the unsorted state. This will
	 * then basically be updated in the graphical representation.
	 * 
	 * @param	unsortedColor	Color to represent the unsorted state.
	 */
	public void setUnsortedColor(Color unsortedColor) {
		colors[1] = unsortedColor;
		repaint();
	}
}
