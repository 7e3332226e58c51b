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
    // This covers the whole array. Every partition keeps id <= j <= jd.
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

	private void quicksort(int id, int jd)
  	{
			// Check if our thread has been stopped by the user.
     	if(runningAlgorithm == this)
     	{
				// Need to be able to pause/play QuickSort.
				checkPause();

       	int pivot;

				// Two elements that may need to be swapped.
       	if(jd - id == 1)   
       	{
					if(getElement(id) > getElement(jd))
						swap(id, jd);
         // Keep track of how many times we compared two elements for relative size.
         comparisonCount++;
         return;
       	}
       	else
       	{
					// The middle element becomes the pivot and is moved to id. Index id then holds
					// a value equal to pivot for the whole partition.
					fireSortSwapEvent((id + jd) / 2);   // Show the pivot about to move.
					fireSortSwapEvent(id);   						// Show the first element about to move.

					// Choose the middle element of the current range as pivot. 
					pivot = getElement((id + jd) / 2);

					// Move the first element into the middle location.
					setElement((id + jd) / 2, getElement(id));
					// Move the pivot to the start of the range.
					setElement(id, pivot);
					// Mark the element as considered, note: the element is still not sorted.
					setConsidered(id);      
					// Mark the pivot as considered, note: the element is still not sorted.
					setConsidered((id + jd) / 2); 

					// Force view to repaint to show that they've been swapped.
					fireSortSwapEvent(id, VIEW_PAUSE); 
					// Force view to repaint to show that they've been swapped.
					fireSortSwapEvent((id + jd) / 2, VIEW_PAUSE); 

					// Partition the subarray.
					int i =  id + 1;
					int j = jd;
			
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
					
						// There is no bound on j. The value at id equals pivot and is never
						// greater, so j stops at id at the latest.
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
						// Swapping the pivot there leaves id..j-1 <= pivot and j+1..jd > pivot.
						// Example: 3 1 4 2 with pivot 1 ends with j = id.
						if(i >= j)
						{
							fireSortSwapEvent(id);     		// Show the elements about to move.
							fireSortSwapEvent(j);  
							// Move the element at the partition point to the start.
							setElement(id, getElement(j)); 
							// Place pivot to correct position.
							setElement(j, pivot);  						
						
							setConsidered(jd);     // Mark the end of the range.
							setConsidered(id);     // Mark the start of the range.

							fireSortSwapEvent(id, VIEW_PAUSE);
							fireSortSwapEvent(j, VIEW_PAUSE);	
							// Recursive call to left partition.	
							if(id < j - 1)  
								quicksort(id, j - 1);
							// Recursive call to right partition.
							if(j + 1 < jd)			
								quicksort(j + 1, jd);
			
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
	private void swap(int id, int jd)
	{
		fireSortSwapEvent(id);           // Before.
		fireSortSwapEvent(jd);   				 // Before.

		// Element id is swapped with element jd.
		int temp = getElement(id);
		setElement(id, getElement(jd));
		setElement(jd, temp);  

		// Mark both elements as considered; they are not necessarily sorted yet.
		setConsidered(id);     
		setConsidered(jd);     

		fireSortSwapEvent(id, VIEW_PAUSE);    // After.
		fireSortSwapEvent(jd, VIEW_PAUSE);   	 // After.
		sleep(getPause());		
	}
}
