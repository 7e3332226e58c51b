package saas.framework;

/**
 * This class implements the BubbleSort algorithm for the SAAS framework.  This is where the
 * actual sorting takes place.
 *
 * It demonstrates how to implement the required method "run()" and how
 * to properly fire the SortSwapEvent's to your view.
 **/
public class BubbleSort extends Sort
{
	private static final String NAME = "BubbleSort";

	/**
	 * Constructs a new BubbleSort algorithm.
	 **/
	public BubbleSort(int numElements, long pause)
	{
		super(numElements, pause, NAME);
	}
	
  

  // Implementation of BubbleSort algorithm.
  // Implements the required methods for the Sort Framework.
	public void run()
	{
		// stopThread sets runningAlgorithm to null. The inner loop tests it before every
		// comparison, so after a stop the loops run to their end without comparing or swapping.
		runningAlgorithm = this;
		for(int i = 0; i < getNumElements() - 1; i++)
		{
			checkPause();
			// After pass i the i + 1 largest values already sit at the end, so each pass stops i
			// pairs earlier. With 5 elements, pass 0 compares 4 pairs and pass 3 compares 1.
			for(int j = 0; j < getNumElements() - 1 - i; j++)
			{
				if(runningAlgorithm == this)
				{
					checkPause();

					// Keep track of how many times we compared two elements for relative size.
					comparisonCount++;
					if(getElement(j + 1) < getElement(j))       
					{                                      
						// Must fire event to display two elements now being compared.
						fireSortSwapEvent(j + 1);                     	            
						// Both before events fire while indices j and j + 1 still hold their old
						// values.
						fireSortSwapEvent(j);                              
             
						// Swap the two elements.
						int temp = getElement(j);            
						setElement(j, getElement(j + 1));               
						setElement(j + 1, temp);                        
             
						// Mark the element that received the larger value as considered.
						setConsidered(j + 1);                      
             
						// Must fire event, draw element again after it is done swapping.
						fireSortSwapEvent(j + 1, VIEW_PAUSE);              
             
						// Always make sure we sleep each time through the loop.
						sleep(getPause());                             
					}
           
					// Mark the element that we just looked at as considered.
					setConsidered(j);                    
           
					// Redraw this element without pausing.
					fireSortSwapEvent(j, DO_NOT_PAUSE);       
				}
			}
		}
		// Index n - 1 is marked inside the loop only when the first pass ends with a swap, so it
		// is marked here every time. With no elements this passes -1, which setConsidered ignores.
		setConsidered(getNumElements() - 1);             
		fireSortSwapEvent(getNumElements() - 1, DO_NOT_PAUSE); 

		// Only finish if the user has not stopped the algorithm.
		if(!isStopped())                                 
			setDone();
	}
}
