package saas.framework;

/**
 * This class implements the QuickSort algorithm for the SAAS framework.
 * This is where the actual sorting takes place.
 *
 * The middle element of each range is used as the pivot. The algorithm checks
 * for pauses and for being stopped inside its partition loops so that the
 * animation can be paused or stopped at any point.
 **/
public class QuickSort extends Sort
{
	private static final String NAME = "QuickSort";

	/**
   	 * Constructs a new QuickSort algorithm.
   	 **/
	public QuickSort(int numElements, long pause)
	{
		super(numElements, pause, NAME);
	}

  // Implementation of QuickSort algorithm.
  // Implements the required methods for the Sort Framework.
  public void run()
  {
    runningAlgorithm = this;
    // This covers the whole array. Every partition keeps low <= j <= high.
    quicksort(0, getNumElements() - 1);   
    
    // Only finish if the user has not stopped the algorithm.
    if(!isStopped())                       
    {
      // Ranges of one element are never recursed into and so never marked. This pass marks every
      // index and redraws it.
      for(int i = 0; i < getNumElements(); i++) 
      { 
        // Force view to repaint (mark which elements are in the correct position for a final time).
        fireSortSwapEvent(i, DO_NOT_PAUSE);  
        setConsidered(i);                                     
      }
      setDone();
    }
  }

	private void quicksort(int low, int high)
  	{
			// Check if our thread has been stopped by the user.
     	if(runningAlgorithm == this)
     	{
				// Need to be able to pause/play QuickSort.
				checkPause();

       	int pivot;

				// Two elements that may need to be swapped.
       	if(high - low == 1)   
       	{
					if(getElement(low) > getElement(high))
						swap(low, high);
         // Keep track of how many times we compared two elements for relative size.
         comparisonCount++;
         return;
       	}
       	else
       	{
					// The middle element becomes the pivot and is moved to low. Index low then holds
					// a value equal to pivot for the whole partition.
					fireSortSwapEvent((low + high) / 2);   // Show the pivot about to move.
					fireSortSwapEvent(low);   						// Show the first element about to move.

					// Choose the middle element of the current range as pivot. 
					pivot = getElement((low + high) / 2);

					// Move the first element into the middle location.
					setElement((low + high) / 2, getElement(low));
					// Move the pivot to the start of the range.
					setElement(low, pivot);
					// Mark the element as considered, note: the element is still not sorted.
					setConsidered(low);      
					// Mark the pivot as considered, note: the element is still not sorted.
					setConsidered((low + high) / 2); 

					// Force view to repaint to show that they've been swapped.
					fireSortSwapEvent(low, VIEW_PAUSE); 
					// Force view to repaint to show that they've been swapped.
					fireSortSwapEvent((low + high) / 2, VIEW_PAUSE); 

					// Partition the subarray.
					int i =  low + 1;
					int j = high;
			
					while (true)
					{
						// i stops at the first value greater than pivot and never passes j.
						while(i <= j && getElement(i) <= pivot)
						{
							// Check for pause in case the user pauses in the middle of a pivot.
							checkPause();

							// Returning ends only this range. Each enclosing call enters its next
							// range through quicksort, which checks runningAlgorithm and returns.
							if(runningAlgorithm != this)
								return;	
		
              // Keep track of number of times loop executed to compare elements for relative order. 
              comparisonCount++;
		
							i++;
						}
					
						// There is no bound on j. The value at low equals pivot and is never
						// greater, so j stops at low at the latest.
						while(getElement(j) > pivot)
						{
							checkPause();

							if(runningAlgorithm != this)
								return;											
								
							// Keep track of number of times loop executed to compare elements for relative order. 
							comparisonCount++;
							j--;
						}
						   
						if(i < j)	
							swap(i, j);
			
						// Once the scans cross, j is the last index holding a value <= pivot.
						// Swapping the pivot there leaves low..j-1 <= pivot and j+1..high > pivot.
						// Example: 3 1 4 2 with pivot 1 ends with j = low.
						if(i >= j)
						{
							fireSortSwapEvent(low);     		// Show the elements about to move.
							fireSortSwapEvent(j);  
							// Move the element at the partition point to the start.
							setElement(low, getElement(j)); 
							// Place pivot to correct position.
							setElement(j, pivot);  						
						
							setConsidered(high);     // Mark the end of the range.
							setConsidered(low);     // Mark the start of the range.

							fireSortSwapEvent(low, VIEW_PAUSE);
							fireSortSwapEvent(j, VIEW_PAUSE);	
							// Recursive call to left partition.	
							if(low < j - 1)  
								quicksort(low, j - 1);
							// Recursive call to right partition.
							if(j + 1 < high)			
								quicksort(j + 1, high);
			
							break;
						}
					}
				}
			}
  	}

	/**
	 * The before events fire first and are the ones counted by getSwapCount. The after events then
	 * redraw with the view's pause.
	 */
	private void swap(int first, int second)
	{
		fireSortSwapEvent(first);           // Before.
		fireSortSwapEvent(second);   				 // Before.

		// Element first is swapped with element second.
		int temp = getElement(first);
		setElement(first, getElement(second));
		setElement(second, temp);  

		// Mark both elements as considered; they are not necessarily sorted yet.
		setConsidered(first);     
		setConsidered(second);     

		fireSortSwapEvent(first, VIEW_PAUSE);    // After.
		fireSortSwapEvent(second, VIEW_PAUSE);   	 // After.
		sleep(getPause());		
	}
}
