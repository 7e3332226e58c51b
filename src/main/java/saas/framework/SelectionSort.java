package saas.framework;

/**
 * This class implements the SelectionSort algorithm for the SAAS framework.
 * This is where the actual sorting takes place.
 **/
public class SelectionSort extends Sort
{
	private static final String NAME = "SelectionSort";

	/**
   	 * Constructs a new SelectionSort algorithm.
   	 **/
	public SelectionSort(int numElements, long pause)
	{
		super(numElements, pause, NAME);
	}

	// Implementation of SelectionSort algorithm.
	public void run()
	{
		runningAlgorithm = this; 
		// The last element needs no pass, because once the others are placed it is already the
		// largest.
		for(int i = 0; i <= getNumElements() - 2; i++)
		{
			if(runningAlgorithm == this)
			{
				int indexSmallest = i;
				checkPause();

				for(int j = i + 1; j <= getNumElements() - 1; j++)
				{
					// Keep track of number of times we compare two elements for relative size.
					comparisonCount++;      										
        
					// The strict < keeps the first of equal minima.
					if(getElement(j) < getElement(indexSmallest))
					{
						// Pause each time a new smallest element is found.
						sleep(getPause());    										
						indexSmallest = j;
					}
				}

				// Show the current element about to be swapped.
				fireSortSwapEvent(i);   
        
				// Show the smallest element it is swapped with.
				fireSortSwapEvent(indexSmallest); 
            
				// So we see that we're swapping two elements.
				sleep(getPause());    							

				// Swap element i with indexSmallest.  For SelectionSort, only 1 swap per pass.
				int temp = getElement(i);													                           
				// When indexSmallest equals i, the same value is written back, but the events
				// still fire.
				setElement(i, getElement(indexSmallest));
				setElement(indexSmallest, temp);									

				// Mark both swapped elements as considered.
				setConsidered(i);				
				// The last index is only marked after the loop.
				setConsidered(indexSmallest);				
				// Force view to repaint both elements again.
				fireSortSwapEvent(i, VIEW_PAUSE);  				
				fireSortSwapEvent(indexSmallest, VIEW_PAUSE);  				
			}
		}

		// The last element is in place once all the others are.
		setConsidered(getNumElements() - 1);						
		// View needs to show last bar as not erased.
		fireSortSwapEvent(getNumElements() - 1, DO_NOT_PAUSE);  		

		// Only finish if the user has not stopped the algorithm.
		if(!isStopped())            
			setDone();             	
	}
}
