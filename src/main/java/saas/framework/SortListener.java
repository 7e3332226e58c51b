package saas.framework;

import java.util.EventListener;

/** Provides methods which interested parties can use to be notified when certain
 *  actions occur relating to the sorting algorithms. **/
public interface SortListener extends EventListener
{
	/** Notifies that the status of the algorithm's thread has changed. **/
	public void threadStatusChanged(SortThreadEvent e);

	/** Notifies that the swap event occurred and forwards the event. **/
	public void swapOccurred(SortSwapEvent e);
}
