package saas.system;

import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JLabel;

/**
 * A label extending from the standard JLabel that has an underline 
 * under the text and has fixed vertical placing.
 */
public class JUnderlinedLabel extends JLabel {

	private boolean underlined = true;
	
	public JUnderlinedLabel()
	{
		super();
	}
	
	public JUnderlinedLabel(String text) 
	{	
		super(text);
	}

	/**
	 * The underline is drawn after the normal label painting, so it sits on top of the text area.
	 */
	public void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		
		// only draw underline if label is set to do so
		if (underlined) {
			FontMetrics fm = getFontMetrics(getFont());
	        int height = fm.getHeight();
	        
	        int width = getText() != null ? fm.stringWidth(getText()) : 0;
	        // LEFT and LEADING alignment keep -1, so the line starts one pixel to the left of the
	        // label.
	        int startX = -1;
	        switch (getHorizontalAlignment()) {
	        case JLabel.CENTER:
	        	startX = getWidth() / 2 - width / 2; break;
	        case JLabel.RIGHT:
	        	startX = getWidth() - width; break;
	        case JLabel.TRAILING:
	        	startX = getWidth() - width; break;
	        }
	        
	        int endX = startX + width;
	        
	        int y = height;
	        switch (getVerticalAlignment()) {
	        case JLabel.CENTER:
	        	// Vertical CENTER is the JLabel default. With a label 20 high and a font height of
	        	// 16, y = 10 + 8 = 18, which becomes 17 after the shift below.
	        	y = (getHeight() / 2) + (height / 2); break;
	        case JLabel.TOP:
	        	y = height - 1; break;
	        case JLabel.BOTTOM:
	        	y = getHeight() - 1; break;
	        }
	        
	        y -= 1;
	        
	        // draw the line if there is text showing
	        if (getText() != null)
	        {
	        	g.setColor(getForeground());
	        	g.drawLine(startX, y, endX, y);
	        }
		}
	}	

	public boolean isUnderlined() {
		return underlined;
	}

	public void setUnderlined(boolean underlined) {
		this.underlined = underlined;
	}
	
}
