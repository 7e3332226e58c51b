package saas.framework;

import java.util.EventObject;

/** Defines an event regarding the status of a sorting algorithm.
 *  An indication of the status of a sorting algorithm after this object is fired. **/
public class SortThreadEvent extends EventObject
{
	private int threadStatus;
	/** Creates a thread status event for the given algorithm. **/
   	public SortThreadEvent(Object algorithm, int status)
     	{
       	super(algorithm);
       	// The status is captured when the event is fired, as one of Sort's DONE, STOPPED, RUNNING
       	// or PAUSED.
       	this.threadStatus = status;
     	}

	/** Returns the status of the algorithm, as reported by the message. **/
   	public int getThreadStatus()
     	{ return threadStatus; }
}
