/*
 * Swing panel for comparing four sorts, made of a header, a graph with a checkbox key, algorithm
 * buttons and a scrolling description. The header shows the chosen algorithm's name with its
 * letters scrambled, and a small Sort over those letters puts them back in order live through its
 * swap events. Pressing a button shows that algorithm's description and builds a new header sort.
 * It also checks only that algorithm's key entry and draws its graph. Releasing the button scrolls
 * the description to the top and starts the new sort. algorithmNames, descriptions, keyColors,
 * keyPanels and algorithmButtons share one index from 0 to 3.
 */
package saas.system;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import saas.framework.BubbleSort;
import saas.framework.InsertionSort;
import saas.framework.QuickSort;
import saas.framework.SelectionSort;
import saas.framework.Sort;
import saas.framework.SortAdapter;
import saas.framework.SortListener;
import saas.framework.SortSwapEvent;

public class AnalysisPanel
   extends JPanel
{
   private JPanel headerPanel;

   private JPanel graphContainerPanel;

   private JPanel buttonPanel;

   private JPanel keyPanel;

   GraphKeyPanel[] keyPanels;

   private JLabel headerLabel;

   JMultiLineLabel descriptionLabel;

   JScrollPane scrollPane;

   private JButton[] algorithmButtons;

   private Color[] keyColors;

   GraphAnalysis graph;

   private boolean setUpDone = false;

   Sort algorithm;

   private long pause = 200;

   /**
    * Letters currently shown; headerChars[i] is sortedHeaderChars[element i], so the sort's
    * element values act as positions in the unscrambled name.
    */
   private char[] headerChars;

   private char[] sortedHeaderChars;

   /**
    * Maps the button and key index to the number passed to graph.drawGraph and clearGraph; for
    * example, index 1 (InsertionSort) gives 2.
    */
   int[] algorithmTypes =
   {
      0, 2,
      3, 1
   };

   private String[] algorithmNames =
   {
      "BubbleSort", "InsertionSort", "QuickSort", "SelectionSort"
   };

   String[] descriptions =
   {
      "Bubble sort works by repeatedly moving the largest element to the " +
          "highest index position of the array. Rather than search the " +
          "entire array to find the largest element, bubble sort focuses " +
          "on successive adjacent pairs of elements in the array. When the " +
          "focus reaches the end of the array, the largest element will " +
          "have "
          + "\"bubbled\" from whatever its original position was, to the " +
          "last or highest index position in the array. The procedure is " +
          "then repeated, causing the next largest element to bubble up " +
          "to the highest index position - 1. This is repeated until all " +
          "elements in the array have been sorted.\n\n" +
          "Average case: O(n) = n^2\n\n" +
          "Worst case: O(n) = n^2 (when reverse sorted)\n\n" +
          "Best case: O(n) = n^2 (when pre-sorted)",
      "Like selection sort - consider the array to be divided into a " +
          "sorted and unsorted section. On each pass of the array, take " +
          "the current item and search back through the sorted section of " +
          "the array and insert the item in its correct position.\n\n" +
          "Average case O(n) = n^2\n\n" +
          "Worst case: O(n) = n^2 (when reverse sorted)\n\n" +
          "Best case: O(n) = n^2 (when pre-sorted)",
      "An advanced sorting method which has the advantage of being fast in " +
          "most circumstances. It was designed by Tony Hoare in 1962. It is " +
          "generally regarded as the best method for general purpose " +
          "sorting, but unfortunately its worst case performance is poor " +
          "in comparison to its average case. Unlike the other sorting " +
          "algorithms shown here, Quicksort uses a " +
          "\"divide-and-conquer\" method. It works by " +
          "partitioning the array into a large half and a small half, " +
          "around a chosen pivot value, and then calling itself recursively " +
          "to sort the subsequences.\n\n" +
          "Average case: O(n) = n log n (1.38n log n basic operations)\n\n" +
          "Worst case: O(n) = n^2 (when reverse sorted)\n\n" +
          "Best case: O(n) = n log n - This occurs when the partition point " +
          "is always in the middle of each array fragment.",
      "One of the simplest sorting methods. At each stage you can " +
          "consider the array to be divided into a sorted part and an " +
          "unsorted part. Then in each stage of the sorting process, find " +
          "the next smallest value and place it in order.\n\n" +
          "Average case: O(n) = n^2\n\n" +
          "Worst case: O(n) = n^2 (when reverse sorted)\n\n" +
          "Best case: O(n) = n^2 (when pre-sorted)",
                };

   private MouseListener buttonHandler = new MouseAdapter()
      {
         public void mousePressed(MouseEvent me)
         {
            // The button's name holds its index, set in the constructor, so this parses to a value
            // from 0 to 3.
            int algorithmIndex =
               Integer.parseInt( ( (JButton) me.getSource()).getName());
            descriptionLabel.setText(descriptions[algorithmIndex]);
            // Replaces algorithm with a fresh sort, so the release handler starts the sort built
            // here.
            setUpHeader(algorithmIndex);
            // Unchecks every key entry so that only the chosen algorithm is shown as selected.
            for (int index = 0; index < keyPanels.length; index++)
            {
               keyPanels[index].setSelected(false);
            }
            keyPanels[algorithmIndex].setSelected(true);
            graph.drawGraph(algorithmTypes[algorithmIndex]);
         }

         public void mouseReleased(MouseEvent me)
         {
            // Press and release are split so the header sort is built on press and only started
            // once the button is let go.
            scrollPane.getVerticalScrollBar().setValue(0);
            algorithm.start();
         }
      };

   private SortListener sortHandler = new SortAdapter()
      {
         public void swapOccurred(SortSwapEvent se)
         {
            // Only the swapped position is rewritten; for QuickSort, if position 0 now holds
            // element 8, header letter 0 becomes 't'.
            headerChars[se.getIndex()] = sortedHeaderChars[algorithm.
               getElement(se.getIndex())];
            headerLabel.setText(new String(headerChars));
         }
      };

   public AnalysisPanel()
   {
      super();

      headerLabel = new JLabel();
      // Builds the BubbleSort header first; algorithm is still null here, so no listener is
      // removed.
      setUpHeader(0);
      headerPanel = new JPanel();
      headerPanel.setLayout(new BoxLayout(headerPanel, BoxLayout.X_AXIS));
      headerPanel.add(Box.createHorizontalGlue());
      headerPanel.add(headerLabel);
      headerPanel.add(Box.createHorizontalGlue());
      headerPanel.setBorder(BorderFactory.createTitledBorder(""));

      // The graph is built with the header label's font metrics and initial type 0.
      graph = new GraphAnalysis(headerLabel.getFontMetrics(
         headerLabel.getFont()), 0);
      // Kept hidden until setUp is called.
      graph.setVisible(false);
      graph.setSize(graph.getPreferredSize());
      // Colours are taken from the graph in the same order as algorithmNames, so each key swatch
      // matches its curve.
      keyColors = new Color[algorithmNames.length];
      keyColors[0] = graph.getBubbleSortColor();
      keyColors[1] = graph.getInsertionSortColor();
      keyColors[2] = graph.getQuickSortColor();
      keyColors[3] = graph.getSelectionSortColor();
      keyPanel = new JPanel();
      keyPanel.setLayout(new BoxLayout(keyPanel, BoxLayout.Y_AXIS));
      keyPanels = new GraphKeyPanel[algorithmNames.length];
      for (int index = 0; index < algorithmNames.length; index++)
      {
         keyPanels[index] = new GraphKeyPanel(this, algorithmNames[index],
            keyColors[index], index);
         keyPanel.add(keyPanels[index]);
      }
      // Matches the BubbleSort header and description the panel starts with.
      keyPanels[0].setSelected(true);
      graphContainerPanel = new JPanel();
      graphContainerPanel.setLayout(new BoxLayout(graphContainerPanel,
         BoxLayout.X_AXIS));
      graphContainerPanel.add(keyPanel);
      graphContainerPanel.add(graph);
      graphContainerPanel.add(Box.createHorizontalGlue());
      graphContainerPanel.setBorder(BorderFactory.createTitledBorder("Graph"));

      descriptionLabel = new JMultiLineLabel(descriptions[0]);
      scrollPane = new JScrollPane(descriptionLabel);
      // Fixes the description area's preferred height at 125 pixels.
      scrollPane.setPreferredSize(new Dimension(scrollPane.getWidth(), 125));
      scrollPane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.
         createEmptyBorder(0, 0, 2, 0), BorderFactory.createTitledBorder(
         "Description")));

      algorithmButtons = new JButton[algorithmNames.length];
      JPanel panel = new JPanel();
      panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
      panel.add(Box.createHorizontalGlue());
      for (int index = 0; index < algorithmButtons.length; index++)
      {
         algorithmButtons[index] = new JButton(algorithmNames[index]);
         algorithmButtons[index].setToolTipText("View " +
            algorithmNames[index] + " analysis");
         // The index is stored as the button's name so buttonHandler can tell the four buttons
         // apart with one listener.
         algorithmButtons[index].setName("" + index);
         // A mouse listener is used instead of an action listener because press and release run
         // different steps.
         algorithmButtons[index].addMouseListener(buttonHandler);
         panel.add(algorithmButtons[index]);
         panel.add(Box.createHorizontalGlue());
      }
      panel.setBorder(BorderFactory.createTitledBorder("Algorithms"));

      setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
      add(Box.createVerticalStrut(11));
      add(headerPanel);
      add(Box.createVerticalGlue());
      add(graphContainerPanel);
      add(Box.createVerticalGlue());
      add(panel);
      add(Box.createVerticalStrut(5));
      add(scrollPane);
   }

   public boolean isSetUp()
   {
      return setUpDone;
   }

   public void setUp()
   {
      // Marks the panel as set up, shows the graph and starts the header sort built most recently.
      setUpDone = true;
      graph.setVisible(true);
      algorithm.start();
   }

   final void setUpHeader(int index)
   {
      // Detaches the old sort so its later swaps cannot write into the header arrays being rebuilt
      // below.
      if (algorithm != null)
      {
         algorithm.removeSortListener(sortHandler);
      }
      // The sort gets one element per letter; for example, "BubbleSort" gives a 10-element sort.
      sortedHeaderChars = algorithmNames[index].toCharArray();
      headerChars = new char[sortedHeaderChars.length];
      switch (index)
      {
         case 0:
            algorithm = new BubbleSort(sortedHeaderChars.length, pause);
            break;

         case 1:
            algorithm = new InsertionSort(sortedHeaderChars.length, pause);
            break;

         case 2:
            algorithm = new QuickSort(sortedHeaderChars.length, pause);
            break;

         // Covers index 3, SelectionSort, and any other index.
         default:
            algorithm = new SelectionSort(sortedHeaderChars.length, pause);
      }
      // Random order makes the header start scrambled.
      algorithm.setDataOrder(Sort.RANDOM_DATA);
      // Element values must stay within 0 to length-1, since each one indexes sortedHeaderChars.
      for (int elemIndex = 0; elemIndex < algorithm.getNumElements();
         elemIndex++)
      {
         headerChars[elemIndex] = sortedHeaderChars[algorithm.
            getElement(elemIndex)];
      }
      // The listener is added only after the arrays are filled, so no swap event sees a partly
      // built header.
      algorithm.addSortListener(sortHandler);
      headerLabel.setText(new String(headerChars));
   }

   /**
    * One key entry: a checkbox with a swatch of the algorithm's graph colour drawn to its right.
    * Ticking it adds that curve to the graph, and unticking it clears the curve.
    */
   static class GraphKeyPanel
      extends JPanel
      implements ActionListener
   {
      private JCheckBox colorCheckBox;

      private Color color;

      private int recHeight;

      private int recWidth;

      /**
       * Index into the owner's algorithmTypes; the constructor always replaces the initial -1.
       */
      private int index = -1;

      private final AnalysisPanel analysisPanel;

      private GraphKeyPanel(AnalysisPanel analysisPanel, String title,
         Color newColor, int newIndex)
      {
         super();
      
         this.analysisPanel = analysisPanel;
         recHeight = 5;
         recWidth = 50;
         color = newColor;
         index = newIndex;
         colorCheckBox = new JCheckBox(title);
         colorCheckBox.setToolTipText("Plot the " + title + " graph");
         colorCheckBox.setHorizontalAlignment(SwingConstants.LEFT);
         colorCheckBox.addActionListener(this);
         // Two equal cells; the empty panel in the second cell leaves room for the swatch that
         // paint draws.
         setLayout(new GridLayout(1, 2, 5, 0));
         add(colorCheckBox);
         add(new JPanel());
      }

      public void actionPerformed(ActionEvent actionEvent)
      {
         if (colorCheckBox.isSelected())
         {
            // Adds this algorithm's curve, passing false as the second argument.
            analysisPanel.graph.drawGraph(analysisPanel.algorithmTypes[index], false);
         }
         else
         {
            analysisPanel.graph.clearGraph(analysisPanel.algorithmTypes[index]);
         }
         // Tooltip is refreshed after each toggle so it names the action a further click would
         // take.
         setCheckBoxToolTipText(colorCheckBox.isSelected());
      }

      public void paint(Graphics g)
      {
         super.paint(g);
         // The swatch starts 5 px right of the checkbox and is centred vertically; a checkbox at y
         // 0 with height 25 gives y = (25 - 5) / 2 = 10.
         int x = colorCheckBox.getX() + colorCheckBox.getWidth() + 5;
         int y = colorCheckBox.getY() +
             (colorCheckBox.getHeight() - recHeight) / 2;
         g.setColor(color);
         g.fillRect(x, y, recWidth, recHeight);
         g.setColor(Color.black);
         // The black outline sits one pixel outside the fill on every side.
         g.drawRect(x - 1, y - 1, recWidth + 1, recHeight + 1);
      }

      final void setSelected(boolean selected)
      {
         // Setting the box from code does not fire an action event, so the tooltip is updated here
         // by hand.
         colorCheckBox.setSelected(selected);
         setCheckBoxToolTipText(selected);
      }

      private void setCheckBoxToolTipText(boolean state)
      {
         if (state)
         {
            colorCheckBox.setToolTipText("Remove the " +
               colorCheckBox.getText() + " graph");
         }
         else
         {
            colorCheckBox.setToolTipText("Plot the " +
               colorCheckBox.getText() + " graph");
         }
      }
   }
}
