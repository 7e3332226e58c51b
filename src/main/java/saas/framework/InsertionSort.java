package saas.framework;

/**
 * This class implements the InsertionSort algorithm for the SAAS framework.
 * This is where the actual sorting takes place.
 **/
public class InsertionSort extends Sort
{
	private static final String NAME = "InsertionSort";

	/**
   	 * Constructs a new InsertionSort algorithm.
   	 **/
	public InsertionSort(int numElements, long pause)
	{
		super(numElements, pause, NAME);
	}

  // Implementation of InsertionSort algorithm.
  public void run()
	{
		runningAlgorithm = this;
		// Pass i inserts element i into the sorted prefix 0..i-1. A stop makes the remaining
		// passes do nothing.
		for(int i = 0; i < getNumElements(); i++)
		{
			if(runningAlgorithm == this)
			{
				checkPause();

				// Value of the first unsorted element.
				int key = getElement(i);

				// Starting from the top, go back down, 1 before the index i.
				int j = i - 1;
				// Show the element about to be inserted.
				fireSortSwapEvent(i);  
				// Keep track of number of times loop executed to compare elements for relative order. 
				comparisonCount++;

				// Loops while the earlier element is greater than the key.
				for(; j >= 0 && getElement(j) > key; j--)
				{
					// Keep track of how many times we compare two elements.
					comparisonCount++;
					
					// Show the element about to be shifted.
					fireSortSwapEvent(j);     
	
					// Key is less than j, so move j up.
					setElement(j + 1, getElement(j));
					
					// Mark the shifted element as considered.
					setConsidered(j + 1);
					// Show the shift with a pause.
					fireSortSwapEvent(j + 1, DO_PAUSE);  
				}

				// Insert the key in its place.
				setElement(j + 1, key); 
				// j + 1 is the key's slot. After this, indices 0..i are in order.
				setConsidered(j + 1);
				// Show the inserted element.
				fireSortSwapEvent(j + 1, VIEW_PAUSE);  
			
				// Make sure we always sleep each time through the loop.
				sleep(getPause());   										
			}				
		}

		// Only finish if the user has not stopped the algorithm.
		if(!isStopped())
		{
			setDone();
		}
	}
}
