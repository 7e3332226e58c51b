/*
 * Builds and drives one sorting animation. The user picks an algorithm, a data order, a view and
 * an element count, and setUpView replaces the Sort and SortView fields with new objects built
 * from those choices. The Start, Pause/Resume, Stop and Set-Up buttons reach start, pause, resume,
 * stop and setUpView through ButtonMouseHandler, which reads this panel's package-private button
 * fields and paused flag. While a run is active, a Swing Timer refreshes the stats labels, and a
 * status listener on the current algorithm returns the controls to idle on DONE. After a run ends
 * or is stopped, Start stays disabled until setUpView builds a fresh algorithm.
 */
package saas.system;

import java.awt.Adjustable;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.Timer;

import saas.framework.BubbleSort;
import saas.framework.ColourStackView;
import saas.framework.DotsView;
import saas.framework.GraphView;
import saas.framework.InsertionSort;
import saas.framework.LineStackView;
import saas.framework.QuickSort;
import saas.framework.SelectionSort;
import saas.framework.Sort;
import saas.framework.SortAdapter;
import saas.framework.SortListener;
import saas.framework.SortThreadEvent;
import saas.framework.SortView;

public class SingleViewPanel extends JPanel {
	// Visualisation variables
	private SortView view;

	// Algorithm variables
	private Sort algorithm;

	// Panels & layout

	private JPanel controlPanel;
	private JPanel setUpPanel;
	private JPanel viewPanel;
	private JPanel buttonPanel;
	private JPanel numScrollPanel;
	private JPanel speedScrollPanel;
	private JPanel comboPanel;
	private JPanel labelPanel;
	private JPanel subViewPanel;

	// Labels
	private JLabel numScrollLabel;
	private JLabel speedScrollLabel;

	private JLabel viewLabel;
	private JLabel statusLabel;
	private JLabel swapAndTimeLabel;
	private JLabel comparisonLabel;

	// Panel 1 - Controls

	// Buttons
	JButton stopButton;
	/**
	 * These four buttons and the paused flag have package access because ButtonMouseHandler
	 * compares event sources against them and reads their enabled state before acting.
	 */
	JButton startButton;
	JButton pauseButton;
	JButton setUpButton;
	// Combo-boxes
	private JComboBox viewCombo;
	private JComboBox dataCombo;
	private JComboBox sortCombo;

	// Scroll bars
	private JScrollBar numScroll;
	private JScrollBar speedScroll;

	private Timer timer;
	/**
	 * Read only when the timer is built at the end of the constructor, so changing it later does
	 * not change the refresh rate.
	 */
	private int timerDelay = 100;

	/**
	 * Chooses between resume and pause when the Pause button is clicked. pause sets it, and resume
	 * and resetControls clear it, so it must match the button text "Pause" or "Resume".
	 */
	boolean paused = false;
	/**
	 * Only setUp assigns it, to true, and nothing in this class resets it. isSetUp reports it.
	 */
	private boolean setUpDone = false;

	/**
	 * These colours are kept here, not only on the view, because setUpView creates a new view each
	 * time and must reapply them. Otherwise custom colours would revert to the SortView defaults.
	 */
	private Color backgroundColor = SortView.DEFAULT_BACKGROUND_COLOR;
	private Color sortedColor = SortView.DEFAULT_SORTED_COLOR;
	private Color unsortedColor = SortView.DEFAULT_UNSORTED_COLOR;
	private Color consideredColor = SortView.DEFAULT_CONSIDERED_COLOR;
	private Color consideringColor = SortView.DEFAULT_CONSIDERING_COLOR;

	/**
	 * A single handler instance serves all four buttons and tells them apart by event source.
	 */
	private MouseListener buttonHandler = new ButtonMouseHandler(this);

	/**
	 * Any selection change in any of the three combos rebuilds the algorithm and view at once
	 * through setUpView. The constructor selects its defaults before adding this listener, so
	 * construction triggers no rebuild.
	 */
	private ActionListener comboHandler = new ActionListener() {
		public void actionPerformed(ActionEvent event) {
			setUpView();
		}
	};

	private AdjustmentListener scrollBarHandler = new AdjustmentListener() {
		public void adjustmentValueChanged(AdjustmentEvent event) {
			// The element-count bar only updates its label here. The count is read from the bar
			// when setUpView next builds an algorithm.
			if (event.getSource() == numScroll) {
				numScrollLabel.setText(numScroll.getValue() + " Elements:");
			} else if (event.getSource() == speedScroll) {
				speedScrollLabel.setText("Speed " + speedScroll.getValue() + ":");
				// The speed value goes straight to the current algorithm's setPause, so dragging
				// the bar during a run changes the pause of that run. The same value is passed as
				// the second constructor argument in setUpView.
				algorithm.setPause(speedScroll.getValue());
			}

		}
	};

	/**
	 * A status of DONE returns the controls to the idle state and shows the final stats. Other
	 * statuses only update the status text.
	 */
	private SortListener statusHandler = new SortAdapter() {
		public void threadStatusChanged(SortThreadEvent event) {
			if (algorithm.getStatus() == Sort.DONE) {
				timer.stop();
				resetControls();
				updateStatsLabel();
			}
			statusLabel.setText(algorithm.getStatusString());
		}
	};

	/**
	 * While a run is active, the timer refreshes the stats every timerDelay ms (100). It is
	 * started in start/resume and stopped in pause/stop and when the run is done.
	 */
	private ActionListener timerHandler = new ActionListener() {
		public void actionPerformed(ActionEvent event) {
			updateStatsLabel();
		}
	};

	public SingleViewPanel() {
		// The initial algorithm, random data and LineStackView match the default combo indices
		// set below (3, 2, 3). Keep the two in step.
		algorithm = new SelectionSort(40, 10);
		algorithm.setDataOrder(Sort.RANDOM_DATA);
		view = new LineStackView(algorithm);

		viewLabel = new JLabel(algorithm.getAlgorithmName());
		statusLabel = new JLabel(algorithm.getStatusString());

		swapAndTimeLabel = new JLabel();
		comparisonLabel = new JLabel();

		// setUpView moves this listener from each replaced algorithm to its successor. The
		// listener reads the algorithm field, so it always reports on whichever object is current.
		algorithm.addSortListener(statusHandler);
		view.setVisible(false);
		labelPanel = new JPanel();
		labelPanel.setLayout(new GridLayout(4, 1));
		labelPanel.add(viewLabel);
		labelPanel.add(statusLabel);
		labelPanel.add(swapAndTimeLabel);
		labelPanel.add(comparisonLabel);
		viewLabel.setHorizontalAlignment(JLabel.CENTER);
		statusLabel.setHorizontalAlignment(JLabel.CENTER);
		swapAndTimeLabel.setHorizontalAlignment(JLabel.CENTER);
		comparisonLabel.setHorizontalAlignment(JLabel.CENTER);

		subViewPanel = new JPanel();
		subViewPanel.setLayout(new BoxLayout(subViewPanel, BoxLayout.X_AXIS));
		subViewPanel.add(Box.createHorizontalGlue());
		subViewPanel.add(view);
		subViewPanel.add(Box.createHorizontalGlue());

		viewPanel = new JPanel();
		viewPanel.setLayout(new BoxLayout(viewPanel, BoxLayout.Y_AXIS));
		viewPanel.add(subViewPanel);
		viewPanel.add(labelPanel);
		viewPanel.setBorder(BorderFactory.createTitledBorder("Single View"));

		// Control buttons
		stopButton = new JButton("Stop");
		stopButton.setToolTipText("Stop the animation");
		startButton = new JButton("Start");
		startButton.setToolTipText("Start the animation");
		pauseButton = new JButton("Pause");
		pauseButton.setToolTipText("Pause the animation");
		setUpButton = new JButton("Set-Up");
		setUpButton.setToolTipText("Set-up the animation");
		startButton.addMouseListener(buttonHandler);
		stopButton.addMouseListener(buttonHandler);
		pauseButton.addMouseListener(buttonHandler);
		setUpButton.addMouseListener(buttonHandler);

		buttonPanel = new JPanel();
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
		buttonPanel.add(Box.createHorizontalGlue());
		buttonPanel.add(setUpButton);
		buttonPanel.add(Box.createHorizontalGlue());
		buttonPanel.add(startButton);
		buttonPanel.add(Box.createHorizontalGlue());
		buttonPanel.add(pauseButton);
		buttonPanel.add(Box.createHorizontalGlue());
		buttonPanel.add(stopButton);
		buttonPanel.add(Box.createHorizontalGlue());

		// Scroll bar that controls the speed
		speedScroll = new JScrollBar(Adjustable.HORIZONTAL);
		speedScroll.setMinimum(1);
		speedScroll.setMaximum(500);
		speedScroll.setVisibleAmount(0);
		speedScroll.setUnitIncrement(50);
		speedScroll.setToolTipText("Select the speed of the animation");
		speedScroll.addAdjustmentListener(scrollBarHandler);

		// The label is first given the widest text, the maximum "Speed 500:", so its preferred
		// width fits every value. It then shows the minimum, "Speed 1:". This keeps the bar from
		// shifting as the digits change.
		speedScrollLabel = new JLabel("Speed " + speedScroll.getMaximum() + ":");
		speedScrollLabel.setPreferredSize(calculatePreferredSize(speedScrollLabel));
		speedScrollLabel.setText("Speed " + speedScroll.getMinimum() + ":");

		speedScrollPanel = new JPanel();
		speedScrollPanel.setLayout(new BoxLayout(speedScrollPanel, BoxLayout.X_AXIS));
		speedScrollPanel.add(Box.createHorizontalGlue());
		speedScrollPanel.add(Box.createHorizontalStrut(5));
		speedScrollPanel.add(speedScrollLabel);
		speedScrollPanel.add(Box.createHorizontalStrut(2));
		speedScrollPanel.add(speedScroll);
		speedScrollPanel.add(Box.createHorizontalStrut(5));
		speedScrollPanel.add(Box.createHorizontalGlue());

		controlPanel = new JPanel();
		controlPanel.setLayout(new BoxLayout(controlPanel, BoxLayout.Y_AXIS));
		controlPanel.add(buttonPanel);
		controlPanel.add(Box.createVerticalStrut(5));
		controlPanel.add(speedScrollPanel);
		controlPanel.setBorder(BorderFactory.createTitledBorder("Controls"));

		// Combo boxes
		String[] algorithmNames = { "BubbleSort", "InsertionSort", "QuickSort", "SelectionSort" };
		String[] orderNames = { "Pre-sorted", "Partially-sorted", "Random", "Reverse-sorted" };
		String[] viewNames = { "ColorStack", "Dotsview", "Graph", "Linestack" };

		sortCombo = new JComboBox(algorithmNames);
		sortCombo.setSelectedIndex(3);
		sortCombo.setToolTipText("Select the sorting algorithm");
		sortCombo.addActionListener(comboHandler);

		dataCombo = new JComboBox(orderNames);
		dataCombo.setSelectedIndex(2);
		dataCombo.setToolTipText("Select the order of the data to be sorted");
		dataCombo.addActionListener(comboHandler);

		viewCombo = new JComboBox(viewNames);
		viewCombo.setSelectedIndex(3);
		viewCombo.setToolTipText("Select the view for the animation");
		viewCombo.addActionListener(comboHandler);

		// Create panels
		comboPanel = new JPanel();
		comboPanel.setLayout(new BoxLayout(comboPanel, BoxLayout.X_AXIS));
		comboPanel.add(Box.createHorizontalGlue());
		comboPanel.add(new JLabel("Algorithm:"));
		comboPanel.add(Box.createHorizontalStrut(2));
		comboPanel.add(sortCombo);
		comboPanel.add(Box.createHorizontalGlue());
		comboPanel.add(new JLabel("View:"));
		comboPanel.add(Box.createHorizontalStrut(2));
		comboPanel.add(viewCombo);
		comboPanel.add(Box.createHorizontalGlue());
		comboPanel.add(new JLabel("Data order:"));
		comboPanel.add(Box.createHorizontalStrut(2));
		comboPanel.add(dataCombo);
		comboPanel.add(Box.createHorizontalGlue());

		// The first bounds come from LineStackView because that is the default view. setUpView
		// replaces them with the bounds of whichever view is chosen.
		int maxElements = LineStackView.getMaxElements();
		int minElements = LineStackView.getMinElements();

		// Scroll bars
		numScrollLabel = new JLabel(maxElements + " Elements:");
		numScrollLabel.setPreferredSize(calculatePreferredSize(numScrollLabel));

		numScroll = new JScrollBar(Adjustable.HORIZONTAL);
		numScroll.setMinimum(minElements);
		numScroll.setMaximum(maxElements);
		// With a visible amount of 0, a JScrollBar can reach its maximum value, because its value
		// range is minimum to maximum minus extent.
		numScroll.setVisibleAmount(0);
		numScroll.setUnitIncrement(10);
		numScroll.setToolTipText("Select the number of elements to sort");
		numScroll.addAdjustmentListener(scrollBarHandler);

		// Create the panel to hold the scroll bars
		numScrollPanel = new JPanel();
		numScrollPanel.setLayout(new BoxLayout(numScrollPanel, BoxLayout.X_AXIS));
		numScrollPanel.add(Box.createHorizontalGlue());
		numScrollPanel.add(Box.createHorizontalStrut(5));
		numScrollPanel.add(numScrollLabel);
		numScrollPanel.add(Box.createHorizontalStrut(2));
		numScrollPanel.add(numScroll);
		numScrollPanel.add(Box.createHorizontalStrut(5));
		numScrollPanel.add(Box.createHorizontalGlue());

		// Add panels to panel
		setUpPanel = new JPanel();
		setUpPanel.setLayout(new BoxLayout(setUpPanel, BoxLayout.Y_AXIS));
		setUpPanel.add(Box.createVerticalGlue());
		setUpPanel.add(Box.createVerticalStrut(2));
		setUpPanel.add(comboPanel);
		setUpPanel.add(Box.createVerticalStrut(5));
		setUpPanel.add(numScrollPanel);
		setUpPanel.add(Box.createVerticalStrut(5));
		setUpPanel.add(Box.createVerticalGlue());
		setUpPanel.setBorder(BorderFactory.createTitledBorder("Set-Up"));

		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

		add(viewPanel);
		add(Box.createVerticalGlue());
		add(controlPanel);
		add(Box.createVerticalGlue());
		add(setUpPanel);
		setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));

		// Enable/disable some controls initially
		stopButton.setEnabled(false);
		pauseButton.setEnabled(false);
		// setValue fires scrollBarHandler, which calls algorithm.setPause and updates the label.
		// That is why the algorithm and both labels must already exist here. JScrollBar clamps a
		// pause outside 1..500 into that range.
		speedScroll.setValue((int) algorithm.getPause());
		numScroll.setValue(algorithm.getNumElements());

		updateStatsLabel();
		// The timer is created last and not started. start and resume start it, and pause, stop
		// and the DONE status stop it.
		timer = new Timer(timerDelay, timerHandler);
	}

	/**
	 * Width comes from the label's current minimum size, which follows its present text. Height is
	 * the font's line height. Callers therefore set the widest text before calling this.
	 */
	private static Dimension calculatePreferredSize(JLabel label) {
		FontMetrics metrics = label.getFontMetrics(label.getFont());

		return new Dimension((int) label.getMinimumSize().getWidth(), metrics.getHeight());
	}

	public boolean isSetUp() {
		return setUpDone;
	}

	/**
	 * Stopping the timer freezes the displayed stats while the algorithm's thread is paused.
	 */
	final void pause() {
		pauseButton.setText("Resume");
		pauseButton.setToolTipText("Resume the animation");

		paused = true;
		algorithm.pauseThread();
		timer.stop();
	}

	/**
	 * Returns to the idle layout. The set-up controls are enabled and the run controls are
	 * disabled, including Start. A new run therefore needs setUpView to build a fresh algorithm,
	 * since that is where Start is re-enabled. Speed is disabled too and setUpView turns it back
	 * on.
	 */
	private void resetControls() {
		paused = false;
		pauseButton.setText("Pause");
		pauseButton.setEnabled(false);
		viewCombo.setEnabled(true);
		dataCombo.setEnabled(true);
		sortCombo.setEnabled(true);
		startButton.setEnabled(false);
		stopButton.setEnabled(false);
		setUpButton.setEnabled(true);
		speedScroll.setEnabled(false);
		numScroll.setEnabled(true);
	}

	/**
	 * This mirrors pause: it restores the label and flag, resumes the thread and restarts the
	 * periodic stats refresh.
	 */
	final void resume() {
		pauseButton.setText("Pause");
		pauseButton.setToolTipText("Pause the animation");
		paused = false;
		algorithm.resumeThread();
		timer.start();
	}

	/*
	 * Sets visibility of View panel and setUpDone to true
	 */
	public void setUp() {
		if (view.isVisible() == false) {
			view.setVisible(true);
		}
		setUpDone = true;
	}

	/**
	 * During a run, the combos, Set-Up and the element bar are locked, so setUpView cannot replace
	 * the algorithm or view mid-run. Speed stays enabled for live adjustment.
	 */
	final void start() {
		startButton.setEnabled(false);
		setUpButton.setEnabled(false);
		viewCombo.setEnabled(false);
		dataCombo.setEnabled(false);
		sortCombo.setEnabled(false);
		pauseButton.setEnabled(true);
		stopButton.setEnabled(true);
		speedScroll.setEnabled(true);
		numScroll.setEnabled(false);
		algorithm.start();
		timer.start();
	}

	/**
	 * Controls are reset before the thread is told to stop. The timer is stopped last so no
	 * further stats refresh runs.
	 */
	final void stop() {
		resetControls();
		algorithm.stopThread();
		timer.stop();
	}

	/**
	 * The element count comes from the bar and is clamped to the chosen view's range. For example,
	 * if the bar shows 300 and the view allows 10..100, then 100 elements are used. The speed is
	 * taken from the speed bar.
	 */
	final void setUpView() {
		int value = numScroll.getValue();
		long speed = speedScroll.getValue();
		int max = 0, min = 0;

		switch (viewCombo.getSelectedIndex()) {
		case 0: // Colour Stack View
			min = ColourStackView.getMinElements();
			max = ColourStackView.getMaxElements();
			break;
		case 1: // Dots view
			min = DotsView.getMinElements();
			max = DotsView.getMaxElements();
			break;
		case 2: // Graph view
			min = GraphView.getMinElements();
			max = GraphView.getMaxElements();
			break;
		case 3: // Line stack view
			min = LineStackView.getMinElements();
			max = LineStackView.getMaxElements();
			break;
		default:
			break;
		} // end switch

		if (value > max) {
			value = max;
		} else if (value < min) {
			value = min;
		}

		// The listener is detached before the field is replaced. Otherwise status events from the
		// old algorithm would still reach statusHandler, which reads the new algorithm field and
		// could reset the controls.
		algorithm.removeSortListener(statusHandler);
		switch (sortCombo.getSelectedIndex()) {
		case 0: // Bubble sort
			algorithm = new BubbleSort(value, speed);
			break;
		case 1: // Insertion sort
			algorithm = new InsertionSort(value, speed);
			break;
		case 2: // Quick sort
			algorithm = new QuickSort(value, speed);
			break;
		case 3: // Selection sort
			algorithm = new SelectionSort(value, speed);
			break;
		default:
			break;
		} // end switch

		// The data order is set on the new algorithm before a view is built from it, because each
		// view is constructed around the algorithm it displays.
		switch (dataCombo.getSelectedIndex()) {
		case 0: // Pre-sorted
			algorithm.setDataOrder(Sort.INORDER_DATA);
			break;
		case 1: // Partially-sorted
			algorithm.setDataOrder(Sort.PARTIALLY_SORTED_DATA);
			break;
		case 2: // Random
			algorithm.setDataOrder(Sort.RANDOM_DATA);
			break;
		case 3: // Reverse-sorted
			algorithm.setDataOrder(Sort.REVERSE_DATA);
			break;
		default:
			break;
		} // end switch

		switch (viewCombo.getSelectedIndex()) {
		case 0: // Stacked view
			view = new ColourStackView(algorithm);
			break;
		case 1: // Dots view
			view = new DotsView(algorithm);
			break;
		case 2: // Graph view
			view = new GraphView(algorithm);
			break;
		case 3: // Stacked view
			view = new LineStackView(algorithm);
			break;
		default:
			break;
		} // end switch

		// The stored colours are reapplied so that choices made through the colour setters survive
		// a view change.
		view.setBackgroundColor(backgroundColor);
		view.setUnsortedColor(unsortedColor);
		view.setSortedColor(sortedColor);
		view.setConsideredColor(consideredColor);
		view.setConsideringColor(consideringColor);

		// The old view is removed. The new one is re-added between the same horizontal glue so it
		// stays centred, and validate then lays it out.
		subViewPanel.removeAll();
		view.setSize(view.getPreferredSize());

		subViewPanel.add(Box.createHorizontalGlue());
		subViewPanel.add(view);
		subViewPanel.add(Box.createHorizontalGlue());

		algorithm.addSortListener(statusHandler);

		viewLabel.setText(algorithm.getAlgorithmName());
		validate();

		// The label is sized again using the new maximum, so its width fits the largest count this
		// view allows.
		numScrollLabel.setText(max + " Elements:");
		numScrollLabel.setPreferredSize(calculatePreferredSize(numScrollLabel));

		// The minimum is set before the maximum, and then the clamped value. Each change may fire
		// scrollBarHandler, and the label is set explicitly afterwards from the final value.
		numScroll.setMinimum(min);
		numScroll.setMaximum(max);
		numScroll.setVisibleAmount(0);
		numScroll.setValue(value);
		numScrollLabel.setText(numScroll.getValue() + " Elements:");
		updateStatsLabel();
		statusLabel.setText(algorithm.getStatusString());
		// Start is enabled only here, so every run uses an algorithm built by this method. Speed
		// is re-enabled after resetControls disabled it.
		startButton.setEnabled(true);
		speedScroll.setEnabled(true);
	}

	/**
	 * Accessor method to set the background colour property.
	 * 
	 * @param backgroundColor
	 *            the new value for the background colour property.
	 **/
	public void setBackgroundColor(Color backgroundColor) {
		// Each colour setter stores the value for views built later by setUpView and also applies
		// it to the current view.
		this.backgroundColor = backgroundColor;
		view.setBackgroundColor(backgroundColor);
	}

	/**
	 * Accessor method to set the considered colour property.
	 * 
	 * @param consideredColor
	 *            the new value for the considered colour property.
	 **/
	public void setConsideredColor(Color consideredColor) {
		this.consideredColor = consideredColor;
		view.setConsideredColor(consideredColor);
	}

	/**
	 * Accessor method to set the considering set colour property.
	 * 
	 * @param consideringColor
	 *            the new value for the consideringSetColour colour property.
	 **/
	public void setConsideringColor(Color consideringColor) {
		this.consideringColor = consideringColor;
		view.setConsideringColor(consideringColor);
	}

	/**
	 * Accessor method to set the sorted set colour property.
	 * 
	 * @param sortedColor
	 *            the new value for the sorted set colour property.
	 **/
	public void setSortedColor(Color sortedColor) {
		this.sortedColor = sortedColor;
		view.setSortedColor(sortedColor);
	}

	/**
	 * Accessor method to the set the unsorted set colour property.
	 * 
	 * @param unsortedColor
	 *            the new value for unsorted set colour property.
	 **/
	public void setUnsortedColor(Color unsortedColor) {
		this.unsortedColor = unsortedColor;
		view.setUnsortedColor(unsortedColor);
	}

	/**
	 * This is called from the constructor, setUpView, every timer tick and the DONE status. For
	 * example, a time text of "1234.0" is shown as "1234".
	 */
	private void updateStatsLabel() {
		String temp = "" + algorithm.getTimeTaken();
		temp = temp.substring(0, temp.length() - 2); // Remove decimal point and last decimal digit
		swapAndTimeLabel.setText("Swaps: " + algorithm.getSwapCount() + "    Time: " + temp);
		comparisonLabel.setText("Comparisons: " + algorithm.getComparisonCount());
	}

}
