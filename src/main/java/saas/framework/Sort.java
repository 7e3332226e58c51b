package saas.framework;

import javax.swing.event.EventListenerList;

/**
 * This is the parent class to implement the algorithm itself. We have created subclasses to
 * implement the algorithms themselves.
 *
 * Extend this class, and implement your own sorting algorithm to be displayable on the applet.
 * Make sure you pass the name for your sorting algorithm to the Sort constructor.
 *
 * Implementing this class gives you start/stop/pause/resume handling.
 *
 * This class acts as a communicator between the view and the algorithm, as well with the
 * applet.  The general flow is:
 *
 * 1) The algorithm takes control, and upon making any changes to the elements in its data set, calls
 *    <code>fireSortSwapEvent()</code>
 * 2) The view controlling the animation will receive the activation event and update the
 *    display accordingly
 * 3) The algorithm sleeps according to the user defined pause value set.
**/
public abstract class Sort extends Thread
{
	/**
	 * The length is fixed by the constructor. getNumElements, the views and the range checks all
	 * rely on it.
	 */
	private int[] intArray;                              
	/**
	 * volatile so the algorithm thread sees the null written by stopThread on another thread.
	 */
	protected volatile Thread runningAlgorithm;           // Null indicates algorithmic stop.
	private String name;

	// Algorithm tag.
	private int tag = 0;                                 

	// Indicates whether or not the algorithm is complete.
	private boolean done = false;                        
	// Pause time in milliseconds.
	private long pause = 100;                            
	// Indicates whether or not paused (used to determine correct return value for getStatus()).
	// volatile so the unsynchronized check in checkPause sees pauseThread's write at once.
	private volatile boolean paused = false;                      
  // Indicates whether or not the thread is stopped.
	private boolean stopped = true;                      

  // These fields are introduced for the timing experiment.
  // Keep track of the number of comparisons two elements.
	protected int comparisonCount = 0;      
  // For keeping track of how many swaps the algorithm performs.
	private int swapCount = 0;         
 	// For keeping track of the approximate time before the algorithm starts.
	private double startTime = 0;         
  // For keeping track of the approximate time after the algorithm ends.
  private double endTime = 0;     

  // Flags for each element telling views whether it has been considered yet.
	private boolean[] consideredArray;                   

  // All listeners are locally kept into a generic list for firing events on to all associated
  // listeners.
	private EventListenerList listenerList = new EventListenerList();

  // Orders the data is initially set to.
  // To differentiate between the data being reversely ordered.
	public final static int REVERSE_DATA = 0;
  // To differentiate between the data being ordered.
	public final static int INORDER_DATA = 1;
  // To differentiate between the data being shuffled.
	public final static int RANDOM_DATA = 2;
  // To differentiate between the data being partially sorted.
	public final static int PARTIALLY_SORTED_DATA = 3;

  // States of the algorithm.
  public final static int DONE = 0;
	/**
	 * These are the values getStatus returns and SortThreadEvent carries.
	 */
	public final static int STOPPED = 1;
	public final static int RUNNING = 3;
	public final static int PAUSED = 4;

  // Pause flags passed to the views, telling them how long to pause when drawing an element.
  protected static final int DO_PAUSE = 0;             
  /**
   * DO_NOT_PAUSE is also the flag on every before event.
   */
  protected static final int DO_NOT_PAUSE = 1;         
	// View pause (the view uses its own pause time).
  protected static final int VIEW_PAUSE = 2;           


  /**
   * Creates a new algorithm with default values.
   **/
  public Sort(String algoName)
  {
    // Start with a default number of elements.
    intArray = new int[30];        
    // The default length is 30. Until setDataOrder runs, every element is 0.
    name = algoName;
    consideredArray = new boolean[intArray.length];
  }

	/**
	 * Constructs a new sort with the specified delay between swaps and the specified name.
	 * @param numElements Number of elements in array.
	 * @param pauseValue Value to puase between each swap made.
	 * @param algoName Name of the algorithm.
	 **/
	public Sort(int numElements, long pauseValue, String algoName)
	{
		intArray = new int[numElements];

		pause = pauseValue;
		name = algoName;
		consideredArray = new boolean[intArray.length];
	}

	/**
	 * Adds the specified sort listener to receive sort events from this algorithm.
	 * @param s Sort listener to be added.
	 **/
	public void addSortListener(SortListener s)
	{
		// EventListenerList stores class and listener as a pair, so the same class must be used
		// for add and remove.
		listenerList.add(SortListener.class, s);
	}

	/** Used to synchronize and block the current thread until user unpauses. **/
	protected final void checkPause()
	{
		try
		{
			// The unsynchronized check skips locking when not paused. The while loop rechecks
			// after every wake-up, because wait can return without notify.
			if(isPaused())
			{
				synchronized(this)
				{
					while(isPaused())                                    
					{
						// wait releases this object's monitor so resumeThread can take it and
						// notify.
						wait();
					}
				}
			}
		}
		catch(InterruptedException e)
		{
			// An interrupt is only printed. checkPause then returns even if still paused.
			System.out.println("Error!");
			System.out.println(e.toString());
		}
	}

	/**
	 * Fires an event to all the listeners telling them the element at the given index
	 * is about to change. Uses DO_NOT_PAUSE.
	 * @param index Index of the element to be swapped.
	 **/
	protected final void fireSortSwapEvent(int index)
	{
		// Only before events are counted. getSwapCount halves the total, assuming two per swap.
		fireSortSwapEvent(index, DO_NOT_PAUSE, true);   
		// Each swap fires two of these events, so getSwapCount() halves this count.
    swapCount++;         
	}

	/**
	 * Fires an event to all the listeners telling them the element at the given index
	 * has changed.
	 * @param index Index of the element to be swapped.
	 * @param swapType DO_PAUSE, DO_NOT_PAUSE or VIEW_PAUSE.
	 **/
	protected final void fireSortSwapEvent(int index, int swapType) 
      { 
               fireSortSwapEvent(index, swapType, false);        
      }

	/**
	 * The list holds class/listener pairs, so the loop steps by 2 and reads the listener at i + 1,
	 * going from the last listener to the first. A new event object is built per listener.
	 */
	private void fireSortSwapEvent(int index, int swapType, boolean beforeSwap)
	{
		// Guaranteed to return a non-null array.
		Object[] listeners = listenerList.getListenerList();         

		// Process the listeners last to first, notifying those that are interested in this event.
		for(int i = listeners.length - 2; i >= 0; i -= 2)  
		{
			// Throw the event on each loop iteration.
			((SortListener)listeners[i + 1]).swapOccurred(new SortSwapEvent(this, index, beforeSwap, swapType));
		}
	}

	/** Fires a SortThreadEvent on behalf of the algorithm. **/
	private void fireSortThreadEvent()
	{
		// Guaranteed to return a non-null array.
		Object[] listeners = listenerList.getListenerList();         

		// Process the listeners last to first, notifying those that are interested in this event.
		for(int i = listeners.length - 2; i >= 0; i -= 2)  
		{
			// Throw the event on each loop iteration
			((SortListener)listeners[i + 1]).threadStatusChanged(new SortThreadEvent(this, getStatus()));
		}
	}

	/** Gets the name of the algorithm. **/
	public final String getAlgorithmName()
	{
		return name;
	}

  /**
   * Returns the total number of comparisons for the timing experiment.
   * @return Returns the total number of comparisons.
   */
  public final int getComparisonCount()
  {
      return comparisonCount;
  }

  /**
	 * Returns the element at the given index or -1 if index is not within the valid range.
	 * @param index The index of the element that will be returned.
	 **/
	public final int getElement(int index)
	{
		// Out of range returns -1 instead of throwing. Filled values are 0..n-1, so -1 never looks
		// like a real value.
		return ((index >= 0 && index < intArray.length) ? intArray[index] : -1);
	}

	/**
	 * Returns the approximate end time (the time at which the algorithm calls setDone).
	 * @return double End time (the time at which the algorithm calls setDone).
	 **/
	public double getEndTime()
	{
		return endTime;
	}

	/**
	 * Returns the current length of this sort.
	 * @return Number of elements that are currently being sorted.
	 **/
	public final int getNumElements()
	{
		return (intArray.length);
	}

	/**
	 * Returns the pause time between animation events (in ms).
	 * @return Pause time between swaps.
	 **/
	public final long getPause()
	{
		return pause;
	}

	/**
	 * Returns the approximate start time (the time at the beginning of the
	 * algorithm's execution, when its start method is called).
	 * @return double Start time (the time at the beginning of the algorithm's execution).
	 **/
	public double getStartTime()
	{
		return startTime;
	}

	/**
	 * Returns the current state of the algorithm.
	 * @return DONE The algorithm has finished. STOPPED The algorithm has been stopped. etc.
	 **/
	public final int getStatus()
	{
		// done wins over stopped, which wins over paused. stopped starts true, so a Sort that has
		// not started reports STOPPED.
		return (done ? DONE : (stopped ? STOPPED : (paused ? PAUSED : RUNNING)));
	}

	/**
	 * Returns the current state of the algorithm.
	 * @return String Done, Stopped, Paused, Running.
	 **/
	public final String getStatusString()
	{
		String status;

		// Same precedence as getStatus.
		if(done)
			status = "Done";
		else if(stopped)
			status = "Stopped";
		else if(paused)
			status = "Paused";
		else
			status = "Running";

		return status;
	}

	/**
	 * Returns the total number of swaps for the timing experiment.
	 * @return int Total number of swaps.
	 **/
	public final int getSwapCount()
	{
		// Integer halving: 11 before events give 5.
		return (swapCount / 2);
	}

	/**
	 * Returns the tag associated with this algorithm.
	 * @return Tag value.
	 **/
	public final int getTag()
	{
		return tag;
	}

	/**
	 * Returns the total time taken for the sort to run from beginning
	 * to end. If it has not ended yet, we'll just return the time
	 * since the sort began.
	 *
	 * Should only be used when a user wishes to time the execution of algorithms.
	 * @return double Total if sort is done, otherwise, duration so far.
	 **/
	public double getTimeTaken()
	{
		// Times are milliseconds stored as double. A startTime of 0 means start() has not run.
		if(done)
			return endTime - startTime;
		else if (startTime == 0)
			return 0;
		else
			return (System.currentTimeMillis() - startTime);
	}

	/** Sets up the array with contents 0, 1, 2, etc. **/
	private void inorder()
	{
		for(int i = 0; i < intArray.length; i++)
		{
			intArray[i] = i;
		}
	}

	/**
	 * Flag for the SortView to determine the proper colour to draw the element
	 * (whether it has been considered before yet or only now).
	 * @return boolean Specifies whether or not the element at the given index is "considered."
	 **/
	protected final boolean isConsidered(int index)
	{
		return ((index >= 0 && index < consideredArray.length) ? consideredArray[index] : false);
	}

	/**
	 * Indicates whether the algorithm is done.
	 * @return boolean True indicates the algorithm is done (finished its sorting algorithm).
	 **/
	public final boolean isDone()
	{
		return done;
	}

	/**
	 * Indicates whether the algorithm is paused.
	 * @return boolean True indicates the algorithm is paused.
	 **/
	public final boolean isPaused()
	{
		return paused;
	}

	/**
	 * Indicates whether the algorithm is stopped.
	 * @return boolean True indicates the algorithm is stopped.
	 **/
	public final boolean isStopped()
	{
		return stopped;
	}

	/**
	 * Sets up the array with partially sorted contents.
	 **/
	private void partiallySort()
	{
		int temp = 0;
		int index = 0;

		inorder();

		// Swaps the first 25% of the elements with a random index each.
		for(int i = 0; i < intArray.length / 4; i++)
		{
			// index may equal i, which makes that swap a no-op. Only i < n/4 are swapped: 7 swaps
			// for 30 elements.
			index = (int)(Math.random() * intArray.length);

			temp = intArray[i];
			intArray[i] = intArray[index];
			intArray[index] = temp;
		}
	}

	/**
	 * Suspends the algorithm if it has started and has not finished.
	 * Algorithm will be put into it's wait statement.
	 * If it is already suspended nothing happens.
	 **/
	public final void pauseThread()
	{
		// This only sets the flag. The algorithm blocks at its next checkPause call.
		if(!paused && !done)
		{
			// Block.
			paused = true;         
      // Need to know when algorithm is paused, i.e., to update button status.
			fireSortThreadEvent();  
		}
	}

	/**
	 * Sets up the array with contents 0, 1, 2, etc. Randomly shuffled.
	 **/
	private void randomize()
	{
		int temp = 0;
		int index = 0;

		inorder();

		for(int currentElement = 0; currentElement < intArray.length; currentElement++)
		{
			// The loop redraws until index differs from currentElement, so every position is
			// swapped with a different one (a single element has none and stays where it is).
			index = (int)(Math.random() * intArray.length);

			while (currentElement == index && intArray.length > 1)
				index = (int)(Math.random() * intArray.length);

			// Swap currentElement with random index.
			temp = intArray[currentElement];
			intArray[currentElement] = intArray[index];
			intArray[index] = temp;
		}
	}

	/**
	 * Resumes execution of a paused algorithm.
	 **/
	public final synchronized void resumeThread()
	{
		// synchronized because notify requires the monitor that checkPause waits on. paused is
		// cleared before notify so the woken loop exits.
		if(paused && !done)
		{
			// Allow to continue.
			paused = false;        
      // Need to know when algorithm resumes itself, i.e., to update button status.
			fireSortThreadEvent(); 

			// Signal the eventual awakening.
			notify();              
		}
	}

	// Sets up the array with reverse contents.
	private void reverse()
  	{
	     for(int i = 0; i < intArray.length; i++)
	     {
	       // For 5 elements: 4, 3, 2, 1, 0.
	       intArray[i] = intArray.length - i - 1;
	     }
  	}

	/**
	 * Removes the specified sort listener so it no longer receives sort events from this algorithm.
	 * @param s Sort listener to be removed.
	 **/
	public void removeSortListener(SortListener s)
	{
		listenerList.remove(SortListener.class, s);
	}

	/**
	 * Sets a flag for the SortView to determine the proper color to draw the element
	 * when it draws it initially when switching to this view.
	 * @param index  If the element at the given index is "considered."
	 **/
	protected final void setConsidered(int index) 
      {
        // Out-of-range indices are ignored, the same as setElement.
        if (index >= 0 && index < consideredArray.length)
          consideredArray[index] = true;
      }

	/**
	 * Sets the new order of this array. Accepts an integer from 0-3.
	 * @param state REVERSE_DATA, INORDER_DATA, RANDOM_DATA (Random),
	 * PARTIALLY_SORTED_DATA.
	 **/
	public final void setDataOrder(int state)
 	{
		// Any other value falls back to random order.
		switch(state)
		{
			case REVERSE_DATA:
				reverse();
				break;
			case INORDER_DATA:
				inorder();
				break;
			case RANDOM_DATA:
				randomize();
				break;
			case PARTIALLY_SORTED_DATA:
				partiallySort();
				break;
			default:
				randomize();
				break;
		}
	}

  /** Sets the algorithm as finished, notifies any views. **/
  protected final void setDone()
  {
      // For keeping track of the time ending.
      endTime = System.currentTimeMillis();

      // done is set before the event so listeners read DONE.
      done = true;
      fireSortThreadEvent();
  }

	/**
	 * Sets the value of the element at the given index without updating any views.
	 * @param index The index of the element at which to set the new value.
	 * @param element The value that the element will be set to.
	 **/
	public final void setElement(int index, int element)
	{
		if(index >= 0 && index < intArray.length)
		{
			intArray[index] = element;
		}
	}

	/**
	 * Sets the pause time between animation events (in ms).
	 * @param pauseAmount Time to pause in ms between swaps.
	 **/
	public final void setPause(final long pauseAmount)
	{
		pause = pauseAmount;
	}

	/**
	 * Sets the tag for this algorithm.
	 * @param value The value to which to set the tag.
	 **/
	public final void setTag(int value)
	{
		tag = value;
	}

	/**
	 * Pauses thread in between swaps. This simply is a wrapper so that we
	 * don't have to continually write the try-catch block.
	 * @param millis Time to sleep in milliseconds.
	 **/
	public static final void sleep(long millis)
	{
		try
		{
			Thread.sleep(millis);
		}
		catch(InterruptedException e)
		{
			System.out.println("Error!");
			System.out.println(e.toString());
		}
	}

	/**
	 * Starts the algorithm. Invokes this threads run() method.
	 * Resets any data fields associated with the timer.
	 **/
	public void start()
	{
		// Reset our timer fields, now that the algorithm is about to start.
		comparisonCount = 0;
		swapCount = 0;

		stopped = false;
		// stopped is cleared before the event so listeners read RUNNING, or PAUSED if already
		// paused.
		fireSortThreadEvent();

    // Used to track the approximate time when the algorithm begins its execution.
		startTime = System.currentTimeMillis();
		// Thread.start runs run() on a new thread. A second call throws
		// IllegalThreadStateException, after the counters here have already been reset.
		super.start();
	}

	/**
	 * Stops the algorithm if it is running and has not finished, and notifies the listeners.
	 */
	public final synchronized void stopThread()
	{
		if(!stopped && !done)
		{
			// Block.
			stopped = true;      
			// The event goes out while runningAlgorithm is still set. The loops see null only
			// after this.
			fireSortThreadEvent();

			// Null tells the running algorithm to stop its loops.
			runningAlgorithm = null;          
			// Wakes an algorithm blocked in checkPause so it can see the stop and end.
			paused = false;
			notify();
    }
  } // end stopThread

	/**
	 * Returns a string containing all the elements.
	 * @return String Contains the elements separated by new lines.
	 **/
	public final String toString()
	{
		String str = "";

		for(int i = 0; i < intArray.length; i++)
		{
			str += intArray[i] + "\n";
		}

		return str;
	}
} // End Class
