/*
 * Abstract AWT canvas that draws the state of a Sort and keeps in step with it by listening to the
 * sort's swap and thread events. A swap event marked "before" goes to preSwap, and any other swap
 * event goes to postSwap with its pause type. A finished sort causes a repaint of the whole view.
 * paint pauses a running sort, redraws every element through updateView, then resumes the sort
 * only if it was running before the paint. The view holds its own colours, and each of the five
 * colour setters repaints at once.
 */
package saas.framework;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

public abstract class SortView
   extends Canvas
{
   public static final Color DEFAULT_BACKGROUND_COLOR = Color.black;

   public static final Color DEFAULT_SORTED_COLOR = Color.green;

   public static final Color DEFAULT_UNSORTED_COLOR = Color.red;

   public static final Color DEFAULT_CONSIDERED_COLOR = Color.orange;

   public static final Color DEFAULT_CONSIDERING_COLOR = Color.cyan;

   protected Sort algorithm;

   private Color backgroundColor = DEFAULT_BACKGROUND_COLOR;

   private Color sortedColor = DEFAULT_SORTED_COLOR;

   private Color unsortedColor = DEFAULT_UNSORTED_COLOR;

   private Color consideredColor = DEFAULT_CONSIDERED_COLOR;

   private Color consideringColor = DEFAULT_CONSIDERING_COLOR;

   /**
    * Registered with the algorithm in the constructor; it splits each swap into two calls, so
    * subclasses can mark an index before the swap and redraw it afterwards.
    */
   private SortListener eventHandler = new SortListener()
      {
         public void swapOccurred(SortSwapEvent se)
         {
            if (se.isBefore())
            {
               preSwap(se.getIndex());
            }
            else
            {
               postSwap(se.getIndex(), se.getPauseType());
            }
         }

         public void threadStatusChanged(SortThreadEvent ste)
         {
            // Force paint to repaint the whole view once the sort is done.
            if (ste.getThreadStatus() == Sort.DONE)
            {
               repaint();
            }
         }
      };

   public SortView(Sort newAlgorithm)
   {
      // newAlgorithm must not be null; the listener is attached at once, so the view receives
      // every event raised after construction.
      algorithm = newAlgorithm;
      algorithm.addSortListener(eventHandler);
   }

   public abstract Dimension getPreferredSize();

   protected abstract void postSwap(int index, int pauseType);

   protected abstract void preSwap(int index);

   protected abstract void updateView(int index);

   public final Color getBackgroundColor()
   {
      return backgroundColor;
   }

   public final Color getConsideredColor()
   {
      return consideredColor;
   }

   public final Color getConsideringColor()
   {
      return consideringColor;
   }

   public final long getConsiderPause()
   {
      // Integer division, so a sort pause of 200 gives 50, and a pause below 4 gives 0.
      return algorithm.getPause() / 4;
   }

   public static int getMaxElements()
   {
      return 100;
   }

   public static int getMinElements()
   {
      return 20;
   }

   public final Color getSortedColor()
   {
      return sortedColor;
   }

   public final Color getUnsortedColor()
   {
      return unsortedColor;
   }

   public void paint(Graphics g)
   {
      boolean wasPaused = false;

      setBackground(backgroundColor);
      // Read before this method pauses the thread, so a sort the user had paused stays paused
      // after the repaint.
      wasPaused = algorithm.isPaused();

      // The thread is only paused while it is neither done nor stopped
      if (!algorithm.isDone() && !algorithm.isStopped())
      {

         algorithm.pauseThread();
      }
      // Each element is redrawn while the sort thread is held, so the array cannot change partway
      // through the redraw.
      for (int index = 0; index < algorithm.getNumElements(); index++)
      {
         updateView(index);
      }

      // If the thread was running before we paused it (so it isn't done and
      // isn't paused now) resume it
      if (!wasPaused && !algorithm.isDone())
      {
         algorithm.resumeThread();
      }
   }

   public final void setBackgroundColor(Color newColor)
   {
      backgroundColor = newColor;
      repaint();
   }

   public final void setConsideredColor(Color newColor)
   {
      consideredColor = newColor;
      repaint();
   }

   public final void setConsideringColor(Color newColor)
   {
      consideringColor = newColor;
      repaint();
   }

   public final void setSortedColor(Color newColor)
   {
      sortedColor = newColor;
      repaint();
   }

   public final void setUnsortedColor(Color newColor)
   {
      unsortedColor = newColor;
      repaint();
   }
}
