package saas.framework;

import java.awt.Color;
import java.awt.Graphics;

/**
 *  A simple vertical line stack view for the "saas.framework".
 *
 *  Purpose: View for sorting algorithms. Shows a stack of lines whose width grows
 *           with their index and whose vertical position is given by their value.
 *           Differentiates between unsorted, considering, considered and sorted states
 *           by colour.
 **/

public class LineStackView extends SortView
{
	// Vertical thickness of the horizontal lines.
	private int lineHeight = 2;  
	// Initial width of the smallest line.  
	private int lineWidthMin = 5;  
	// Gap between top edge and lines.
	private int initialGap = 10; 
	// Vertical space in between lines.
	private int gap = 3;
	// The x-position for the centre-point for the stack of lines.
	private int centrePoint = -1;  

	/**
   	* Constructs a new LineStackView and associates it with the specified algorithm.
   	**/
   	public LineStackView(Sort algo)
     	{
       	super(algo);
       	setBackground(getBackgroundColor());
     	}

	/** 
	 * Returns the maximum number of elements that can reasonably be displayed.
	 **/
    public static int getMaxElements() { return 65; }
 
	/** Returns the minimum number of elements that can reasonably be displayed. **/
    public static int getMinElements() { return 5; }

	/** 
	 * View methods need to override this so they can make the view take on the amount of
   	 * space they require.
   	 **/
   	public java.awt.Dimension getPreferredSize()
     	{
       	// The widest line is at index n - 1. For 65 elements: 5 + 128 + 1 = 134.
       	int width = lineWidthMin + (algorithm.getNumElements() - 1) * 2 + 1;       
       	// Rows sit at value * 5. For 65 elements: 64 * 5 + 20 = 340.
       	int height = (algorithm.getNumElements() - 1) * (lineHeight + gap) + initialGap * 2;
       	return new java.awt.Dimension(width, height);
     	}

	/** 
	 * Paint is always called once before any updateView calls made.  Means we can stop 
	 * recalculating
  	 * centrePoint every time we draw a line. 
  	 **/
   	public void paint(java.awt.Graphics g)
     	{
       	// drawLine positions every line relative to centrePoint, which is -1 until the first
       	// paint.
       	centrePoint = (getWidth() / 2) - 1;  
       	super.paint(g);
     	}

  	/**
  	 * Called after an element has been "considered" up to the very end of the swap.
  	 *
  	 * We will redraw just the given line to the screen.
 	 **/
   public void postSwap(int index, int swapType) 
      { 
        Color specialColor = getConsideredColor(); // Set default colour scheme
       
        // A value equal to its index is in its sorted position.
        if (algorithm.getElement(index) == index)  // Element in its final place
          specialColor = getSortedColor();
             
        // Any flag other than DO_NOT_PAUSE flashes the considering colour and sleeps before the
        // final colour.
        if (swapType != Sort.DO_NOT_PAUSE)         // Element "considering"       
          {
            drawLine(index, getConsideringColor());
            if (swapType == Sort.DO_PAUSE)         // Pause for the algorithm's delay
              Sort.sleep(algorithm.getPause());
            else
              Sort.sleep(getConsiderPause());      // View's pause
          }
        drawLine(index, specialColor);
      }
      

	/** 
	 * Called before a swap happens to "hide" elements that may be currently drawn on 
  	  * screen.
   	 **/
   	public void preSwap(int index) 
     {  drawLine(index, getBackgroundColor()); }

	/**
	 * Updates this view to show the given values.
	 *  
	 * Used when, i.e., moving a window and suddenly an element must be
	 * drawn again even though the sort did not terminate and swap elements normally.
	 * This allows us to minimize Component requests and handle them ourselves.
	 **/
	public void updateView(int index) 
	{
    // Finished considering the element and settled in its spot.
    if (algorithm.isConsidered(index))          
      postSwap(index, Sort.DO_NOT_PAUSE);                       
    else
      // Draw the line to the screen. 
      drawLine(index, getUnsortedColor());
  	}


	// ---------------------------------------------------------------------------------------
	// ---------------------------------------[ Internal ]------------------------------------
	// ---------------------------------------------------------------------------------------
	
    private void drawLine(int index, Color drawColor)
    {
      // Width grows with the index and the row follows the value. Index 10 with centrePoint c
      // spans c - 11 to c + 15, 26 pixels wide.
      Graphics g = getGraphics();  
      g.setColor(drawColor);  

      // Draw the line at the proper location in the stack.
      // The width of the line is the width of the smallest line (lineWidthMin) plus the index
      // times 2, plus 1:
      //
      // lineWidth = lineWidthMin + (index * 2) + 1
      //
      g.fillRect(centrePoint - index - 1, algorithm.getElement(index) * (lineHeight + gap) + initialGap, lineWidthMin + (index * 2) + 1, lineHeight);
      g.dispose();
    }  // End drawLine
} // End Class
