package saas.framework;

import java.util.EventObject;

/** Defines an event that occurs when two elements are swapped (during a sort). **/
public class SortSwapEvent extends EventObject
{
	private int index;
	private boolean before;
	private int pauseType;

	/** Creates a swap event for the given algorithm. **/
   	public SortSwapEvent(Sort algorithm, int index, boolean before, int pauseType)
     	{
       	// The source is the algorithm. before is true only for events from the one-argument
       	// fireSortSwapEvent, which always carry DO_NOT_PAUSE.
       	super(algorithm);
       	this.index = index;
       	this.before = before;
       	this.pauseType = pauseType;
     	}

	/** Returns the index of one of the two elements to be swapped. **/
   	public int getIndex()
     	{ return index; }

	/** Returns the type of event this is (before the swap or after the swap). **/
   	public boolean isBefore()
     	{ return before; }

  	/** Returns a int indicating whether to pause or not when fired. **/
   public int getPauseType()
     	{ return pauseType; }

} // End Class
