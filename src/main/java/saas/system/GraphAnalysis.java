package saas.system;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JPanel;

import saas.framework.BubbleSort;
import saas.framework.InsertionSort;
import saas.framework.QuickSort;
import saas.framework.SelectionSort;
import saas.framework.Sort;

/**
 * Graph of each algorithm's execution time against the number of elements sorted. The time is
 * the basic operations, comparisons plus swaps, that the algorithm's Sort class counts for the
 * timing experiment, measured once by running each sort on random data. Type numbers are 0
 * BubbleSort, 1 SelectionSort, 2 InsertionSort and 3 QuickSort.
 */
public class GraphAnalysis
   extends JPanel
{
   /**
    * Each curve's colour, indexed by type number.
    */
   private Color[] colors =
   {
      Color.red, Color.blue,
      new Color(0, 150, 0), Color.magenta
   };

   /**
    * The element counts measured, 10 to 100 in steps of 10.
    */
   int[] elementCounts = new int[10];

   /**
    * operations[type][point] is the count measured for elementCounts[point] elements.
    */
   int[][] operations;

   /**
    * Tells, by type number, which curves are drawn.
    */
   boolean[] plotted;

   /**
    * One y scale for all four curves, so that they compare: the top of the axis and the step
    * between its numbers.
    */
   private int maxOperations;

   private int operationsStep;

   private FontMetrics metrics;

   private String xAxisTitle = "Number of elements";

   private String yAxisTitle = "Operations (comparisons + swaps)";

   public GraphAnalysis(FontMetrics metrics, int type)
   {
      super();
      this.metrics = metrics;
      setBackground(Color.white);

      operations = new int[colors.length][elementCounts.length];
      int largest = 0;
      for (int point = 0; point < elementCounts.length; point++)
      {
         elementCounts[point] = (point + 1) * 10;
         for (int sortType = 0; sortType < colors.length; sortType++)
         {
            Sort algorithm = createSort(sortType, elementCounts[point]);
            algorithm.setDataOrder(Sort.RANDOM_DATA);
            // run is called directly, so the sort finishes on this thread with no pause.
            algorithm.run();
            operations[sortType][point] = algorithm.getComparisonCount() +
               algorithm.getSwapCount();
            largest = Math.max(largest, operations[sortType][point]);
         }
      }

      // About five steps of 1, 2, ... 9 times a power of ten, for example 2000 up to 8000.
      int magnitude = 1;
      while (magnitude * 10 <= largest / 5)
      {
         magnitude *= 10;
      }
      operationsStep = ( (largest / 5) / magnitude + 1) * magnitude;
      maxOperations = ( (largest + operationsStep - 1) / operationsStep) *
         operationsStep;

      plotted = new boolean[colors.length];
      plotted[type] = true;
   }

   private static Sort createSort(int type, int numElements)
   {
      switch (type)
      {
         case 0:
            return new BubbleSort(numElements, 0);

         case 1:
            return new SelectionSort(numElements, 0);

         case 2:
            return new InsertionSort(numElements, 0);

         default:
            return new QuickSort(numElements, 0);
      }
   }

   /**
    * Removes one algorithm's curve and leaves the others.
    */
   public void clearGraph(int type)
   {
      plotted[type] = false;
      repaint();
   }

   /**
    * Clears the graph and draws only the given algorithm's curve.
    */
   public void drawGraph(int type)
   {
      drawGraph(type, true);
   }

   /**
    * Draws the given algorithm's curve, after clearing the others when clear is true.
    */
   public void drawGraph(int type, boolean clear)
   {
      if (clear)
      {
         for (int index = 0; index < plotted.length; index++)
         {
            plotted[index] = false;
         }
      }
      plotted[type] = true;
      repaint();
   }

   public Color getBubbleSortColor()
   {
      return colors[0];
   }

   public Color getInsertionSortColor()
   {
      return colors[2];
   }

   public Dimension getPreferredSize()
   {
      return new Dimension(400, 240);
   }

   public Color getQuickSortColor()
   {
      return colors[3];
   }

   public Color getSelectionSortColor()
   {
      return colors[1];
   }

   public void paintComponent(Graphics g)
   {
      super.paintComponent(g);
      g.setFont(metrics.getFont());
      int lineHeight = metrics.getHeight();
      int maxCount = elementCounts[elementCounts.length - 1];

      // The margins leave room for the scale numbers and the axis titles.
      int left = metrics.stringWidth("" + maxOperations) + 10;
      int right = getWidth() - metrics.stringWidth("" + maxCount) / 2 - 10;
      int top = lineHeight + 10;
      int bottom = getHeight() - lineHeight * 2 - 10;

      g.setColor(Color.black);
      g.drawLine(left, top, left, bottom);
      g.drawLine(left, bottom, right, bottom);
      g.drawString(yAxisTitle, 5, lineHeight);
      g.drawString(xAxisTitle, (left + right - metrics.stringWidth(xAxisTitle)) / 2,
         getHeight() - 5);

      for (int point = 0; point < elementCounts.length; point++)
      {
         int x = left + elementCounts[point] * (right - left) / maxCount;
         String number = "" + elementCounts[point];
         g.drawLine(x, bottom, x, bottom + 3);
         g.drawString(number, x - metrics.stringWidth(number) / 2,
            bottom + 3 + metrics.getAscent());
      }

      for (int value = 0; value <= maxOperations; value += operationsStep)
      {
         int y = bottom - (int) ( (long) value * (bottom - top) / maxOperations);
         String number = "" + value;
         g.drawLine(left - 3, y, left, y);
         g.drawString(number, left - 5 - metrics.stringWidth(number),
            y + metrics.getAscent() / 2);
      }

      // Each curve starts at the origin, since no elements take no operations.
      for (int type = 0; type < colors.length; type++)
      {
         if (plotted[type])
         {
            g.setColor(colors[type]);
            int lastX = left;
            int lastY = bottom;
            for (int point = 0; point < elementCounts.length; point++)
            {
               int x = left + elementCounts[point] * (right - left) / maxCount;
               int y = bottom - (int) ( (long) operations[type][point] *
                  (bottom - top) / maxOperations);
               g.drawLine(lastX, lastY, x, y);
               lastX = x;
               lastY = y;
            }
         }
      }
   }
}
