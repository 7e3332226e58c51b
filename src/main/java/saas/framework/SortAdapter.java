package saas.framework;

/**
 *  Provides an empty implementation of the listener interface which can be overridden by interested parties. 
 *  Assists in correctly handling events.
 **/
public class SortAdapter implements SortListener
{
	/**
	 * Called when the status of the algorithm's thread changes. 
   	 * Does nothing until overridden.
   	 **/
   	public void threadStatusChanged(SortThreadEvent e) { }

	/**
	 * Called when a swap event occurs. 
     * Does nothing until overridden.
   	 **/
   	public  void swapOccurred(SortSwapEvent e) { }
}
