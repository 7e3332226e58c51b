package saas.framework;

import java.awt.Color;
import java.awt.Graphics;

/**
 *  A simple vertical line stack view for the "saas.framework".
 *
 *  Purpose: View for sorting algorithms. The vertical position and colour of each
 *           line represent a number in the array. Does not use the sorted or
 *           considered colours; each line keeps the colour given by its value's
 *           position on the colour wheel.
 *
 **/
public class ColourStackView extends SortView
{
	// vertical thickness of lines
	private int lineHeight = 1;
	// How wide the lines are
	private int lineWidth = 100;
	// gap between top edge and lines.
	private int initialGap = 10;
	// What is the centre point for this particular view.
	private int centrePoint = -1;     

	/**
   	* Constructs a new ColourStackView and associates it with the specified algorithm.
   	**/
	public ColourStackView(Sort algo)
	{
		super(algo);
		setBackground(getBackgroundColor());
	}

	/** 
	 * Returns the maximum number of elements that can reasonably be displayed.
	 **/
	public static int getMaxElements() 
      { 
        return 300; 
      }

	/** Returns the minimum number of elements that can reasonably be displayed. **/
	public static int getMinElements() 
      { 
        return 100; 
      }

	/** 
	 * View methods need to override this so they can make the view take on the amount of
	 * space they require.
	 **/
	public java.awt.Dimension getPreferredSize()
	{
		// Values run 0..n-1 at one pixel each, with initialGap above and below. For 300 elements
		// this gives 110 x 319.
		return new java.awt.Dimension(lineWidth + initialGap, algorithm.getNumElements() - 1 + initialGap * 2);
	}

	/** 
	 * Paint is always called once before any updateView calls made.  Means we can stop recalculating
	 * centrePoint every time we draw a line. 
	 **/
	public void paint(java.awt.Graphics g)
	{
		// centrePoint is -1 until the first paint, so lines drawn before then land at the left
		// edge.
		centrePoint = getWidth() / 2 - 1;  
		super.paint(g);
	}

 	/**
  	 * Called after an element has been "considered" up to the very end of the swap.  This means
  	 * that the given element has already been swapped and so you are free to draw the
  	 * element now.
 	 **/
   public void postSwap(int index, int swapType) 
      {
       // DO_PAUSE sleeps for the algorithm's pause, VIEW_PAUSE for the view's consider pause, and
       // DO_NOT_PAUSE not at all. The line is drawn only after the sleep.
       if (swapType == Sort.DO_PAUSE)  // Pause for the algorithm's delay
         Sort.sleep(algorithm.getPause());
       else
         if (swapType != Sort.DO_NOT_PAUSE)  // Pause for the view's delay
           Sort.sleep(getConsiderPause());
       
       drawLine(index); 
      }

	/** 
   	* Called before a swap happens to 
      *  "hide" elements that may be currently drawn on screen.
   	**/
   	public void preSwap(int index) 
     	{ 
        	// The line's row comes from the element's current value, so erasing must happen before
        	// the value changes.
        	drawLine(index, getBackgroundColor()); 
     	}

	/**
	 * Updates this view to show the given values.
	 *  
	 * Used when, i.e., moving a window and suddenly an element must be
	 * drawn again even though the sort did not terminate and swap elements normally.
	 *
	 * This allows us to minimize Component requests and handle them ourselves.
	 **/
	 public void updateView(int index) 
      { 
        drawLine(index);  // Draw the line to the screen. 
      }


	// ---------------------------------------------------------------------------------------
	// ---------------------------------------[ Internal ]------------------------------------
	// ---------------------------------------------------------------------------------------
	
	
    // Maps an index to a colour on the colour wheel, from red through to magenta.
    private Color calculateColour(int index)
      {
        // The index is scaled onto 0..1530, six segments of 255 each. Each branch keeps every
        // component within 0..255. For 300 elements, index 150 gives 765, which is Color(0, 255,
        // 255). The colour follows the array slot, while the row follows the value.
        int value = (int)(index/(double)algorithm.getNumElements()*1530);
        if (value <= 255)
          return new Color(255, value, 0);
        
        if (value <= 510)
          return new Color(510 - value, 255, 0);

        if (value <= 765)
          return new Color(0, 255, value - 510);
          
        if (value <= 1020) 
          return new Color(0, 1020 - value, 255);
          
        if (value <= 1275) 
          return new Color(value - 1020, 0, 255);

        return new Color(255, 0, 1530 - value);
      }  
    
      
    // Draws the line at the given index in its own colour.
    private void drawLine(int index)
         {
           drawLine(index, calculateColour(index));
         }

	 // Index is the index of the line to be drawn.
    private void drawLine(int index, Color drawColor)
    {
      Graphics g = getGraphics();
      g.setColor(drawColor);
      // x starts at centrePoint - lineWidth/2 + 1 so the 100-pixel line is centred. y is the
      // element's value plus the top gap.
      g.fillRect(centrePoint - (lineWidth/2) + 1, algorithm.getElement(index) + initialGap, lineWidth, lineHeight);
      g.dispose();
    }
} // End Class
