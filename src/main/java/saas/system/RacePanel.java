package saas.system;

import java.awt.Adjustable;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.SwingUtilities;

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

/**
 * Panel that races all four sorting algorithms on the same data, each in its own view, with run
 * controls and set-up choices for view, data order and element count.
 */
public class RacePanel extends JPanel {
	// One algorithm, view and label set for each of BubbleSort, InsertionSort, QuickSort and
	// SelectionSort, in that order.
	private Sort[] algorithms = new Sort[4];
	private SortView[] views = new SortView[4];
	private JPanel[] subViewPanels = new JPanel[4];
	private JLabel[] viewLabels = new JLabel[4];
	private JLabel[] statusLabels = new JLabel[4];

	private JPanel racePanel;
	private JPanel controlPanel;
	private JPanel setUpPanel;

	private JLabel numScrollLabel;
	private JLabel speedScrollLabel;

	// Package-visible so the button handler can match event sources.
	JButton stopButton;
	JButton startButton;
	JButton pauseButton;
	JButton setUpButton;

	private JComboBox viewCombo;
	private JComboBox dataCombo;

	private JScrollBar numScroll;
	private JScrollBar speedScroll;

	boolean paused = false;
	private boolean setUpDone = false;

	/**
	 * The number of algorithms in the current race that have neither finished nor been stopped.
	 */
	private int running = 0;

	/**
	 * Data order code for each data combo index, the same mapping as Single View's.
	 */
	private static final int[] dataOrders = { Sort.INORDER_DATA, Sort.PARTIALLY_SORTED_DATA,
			Sort.RANDOM_DATA, Sort.REVERSE_DATA };

	/**
	 * Element limits for each view combo index.
	 */
	private static final int[] minElements = { ColourStackView.getMinElements(),
			DotsView.getMinElements(), GraphView.getMinElements(), LineStackView.getMinElements() };
	private static final int[] maxElements = { ColourStackView.getMaxElements(),
			DotsView.getMaxElements(), GraphView.getMaxElements(), LineStackView.getMaxElements() };

	private Color backgroundColor = SortView.DEFAULT_BACKGROUND_COLOR;
	private Color sortedColor = SortView.DEFAULT_SORTED_COLOR;
	private Color unsortedColor = SortView.DEFAULT_UNSORTED_COLOR;
	private Color consideredColor = SortView.DEFAULT_CONSIDERED_COLOR;
	private Color consideringColor = SortView.DEFAULT_CONSIDERING_COLOR;

	/**
	 * Clicks still reach this listener while a button is disabled, so it checks isEnabled first.
	 */
	private MouseListener buttonHandler = new MouseAdapter() {
		public void mouseClicked(MouseEvent event) {
			JButton button = (JButton) event.getSource();
			if (!button.isEnabled()) {
				return;
			}
			if (button == startButton) {
				start();
			} else if (button == stopButton) {
				stop();
			} else if (button == pauseButton) {
				if (paused)
					resume();
				else
					pause();
			} else if (button == setUpButton) {
				setUpViews();
			}
		}
	};

	/**
	 * Any combo change sets the race up again. start() disables the combos while a race runs.
	 */
	private ActionListener comboHandler = new ActionListener() {
		public void actionPerformed(ActionEvent event) {
			setUpViews();
		}
	};

	private AdjustmentListener scrollBarHandler = new AdjustmentListener() {
		public void adjustmentValueChanged(AdjustmentEvent event) {
			if (event.getSource() == numScroll) {
				numScrollLabel.setText(numScroll.getValue() + " Elements:");
			} else if (event.getSource() == speedScroll) {
				speedScrollLabel.setText("Speed " + speedScroll.getValue() + ":");
				for (int i = 0; i < algorithms.length; i++) {
					algorithms[i].setPause(speedScroll.getValue());
				}
			}
		}
	};

	/**
	 * Shows each algorithm's status, and returns the controls to the idle state once every
	 * algorithm has finished or been stopped.
	 */
	private SortListener statusHandler = new SortAdapter() {
		public void threadStatusChanged(SortThreadEvent event) {
			for (int i = 0; i < algorithms.length; i++) {
				if (event.getSource() == algorithms[i]) {
					statusLabels[i].setText(algorithms[i].getStatusString());
				}
			}
			if (event.getThreadStatus() == Sort.DONE || event.getThreadStatus() == Sort.STOPPED) {
				synchronized (RacePanel.this) {
					running--;
					if (running == 0) {
						resetControls();
					}
				}
			}
		}
	};

	public RacePanel() {
		racePanel = new JPanel();
		racePanel.setLayout(new GridLayout(2, 2));
		for (int i = 0; i < algorithms.length; i++) {
			viewLabels[i] = new JLabel();
			statusLabels[i] = new JLabel();
			viewLabels[i].setHorizontalAlignment(JLabel.CENTER);
			statusLabels[i].setHorizontalAlignment(JLabel.CENTER);

			subViewPanels[i] = new JPanel();
			subViewPanels[i].setLayout(new BoxLayout(subViewPanels[i], BoxLayout.X_AXIS));

			JPanel labelPanel = new JPanel();
			labelPanel.setLayout(new GridLayout(2, 1));
			labelPanel.add(viewLabels[i]);
			labelPanel.add(statusLabels[i]);

			JPanel viewPanel = new JPanel();
			viewPanel.setLayout(new BoxLayout(viewPanel, BoxLayout.Y_AXIS));
			viewPanel.add(subViewPanels[i]);
			viewPanel.add(labelPanel);
			racePanel.add(viewPanel);
		}
		racePanel.setBorder(BorderFactory.createTitledBorder("Algorithm Race"));

		// Control buttons
		stopButton = new JButton("Stop");
		stopButton.setToolTipText("Stop the race");
		startButton = new JButton("Start");
		startButton.setToolTipText("Start the race");
		pauseButton = new JButton("Pause");
		pauseButton.setToolTipText("Pause the race");
		setUpButton = new JButton("Set-Up");
		setUpButton.setToolTipText("Set-up the race");
		startButton.addMouseListener(buttonHandler);
		stopButton.addMouseListener(buttonHandler);
		pauseButton.addMouseListener(buttonHandler);
		setUpButton.addMouseListener(buttonHandler);

		JPanel buttonPanel = new JPanel();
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

		// The speed bar gives pauses of 1 to 500, as in Single View.
		speedScroll = new JScrollBar(Adjustable.HORIZONTAL);
		speedScroll.setMinimum(1);
		speedScroll.setMaximum(500);
		speedScroll.setVisibleAmount(0);
		speedScroll.setUnitIncrement(50);
		speedScroll.setToolTipText("Select the speed of the race");
		speedScrollLabel = new JLabel("Speed " + speedScroll.getMaximum() + ":");
		speedScrollLabel.setPreferredSize(speedScrollLabel.getMinimumSize());

		controlPanel = new JPanel();
		controlPanel.setLayout(new BoxLayout(controlPanel, BoxLayout.Y_AXIS));
		controlPanel.add(buttonPanel);
		controlPanel.add(Box.createVerticalStrut(5));
		controlPanel.add(createScrollPanel(speedScrollLabel, speedScroll));
		controlPanel.setBorder(BorderFactory.createTitledBorder("Controls"));

		String[] orderNames = { "Pre-sorted", "Partially-sorted", "Random", "Reverse-sorted" };
		String[] viewNames = { "ColorStack", "Dotsview", "Graph", "Linestack" };

		// The defaults, Random data in a Linestack, are chosen before the listeners are added.
		dataCombo = new JComboBox(orderNames);
		dataCombo.setSelectedIndex(2);
		dataCombo.setToolTipText("Select the order of the data to be sorted");
		dataCombo.addActionListener(comboHandler);
		viewCombo = new JComboBox(viewNames);
		viewCombo.setSelectedIndex(3);
		viewCombo.setToolTipText("Select the view for the race");
		viewCombo.addActionListener(comboHandler);

		JPanel comboPanel = new JPanel();
		comboPanel.setLayout(new BoxLayout(comboPanel, BoxLayout.X_AXIS));
		comboPanel.add(Box.createHorizontalGlue());
		comboPanel.add(new JLabel("View:"));
		comboPanel.add(Box.createHorizontalStrut(2));
		comboPanel.add(viewCombo);
		comboPanel.add(Box.createHorizontalGlue());
		comboPanel.add(new JLabel("Data order:"));
		comboPanel.add(Box.createHorizontalStrut(2));
		comboPanel.add(dataCombo);
		comboPanel.add(Box.createHorizontalGlue());

		numScroll = new JScrollBar(Adjustable.HORIZONTAL);
		numScroll.setVisibleAmount(0);
		numScroll.setUnitIncrement(10);
		numScroll.setToolTipText("Select the number of elements to sort");
		numScroll.setValue(40);
		numScrollLabel = new JLabel();

		setUpPanel = new JPanel();
		setUpPanel.setLayout(new BoxLayout(setUpPanel, BoxLayout.Y_AXIS));
		setUpPanel.add(Box.createVerticalGlue());
		setUpPanel.add(comboPanel);
		setUpPanel.add(Box.createVerticalStrut(5));
		setUpPanel.add(createScrollPanel(numScrollLabel, numScroll));
		setUpPanel.add(Box.createVerticalGlue());
		setUpPanel.setBorder(BorderFactory.createTitledBorder("Set-Up"));

		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		add(racePanel);
		add(Box.createVerticalGlue());
		add(controlPanel);
		add(Box.createVerticalGlue());
		add(setUpPanel);
		setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));

		// Enable/disable some controls initially
		stopButton.setEnabled(false);
		pauseButton.setEnabled(false);
		speedScroll.setValue(10);
		setUpViews();
		speedScroll.addAdjustmentListener(scrollBarHandler);
		numScroll.addAdjustmentListener(scrollBarHandler);
		speedScrollLabel.setText("Speed " + speedScroll.getValue() + ":");
		// The views stay hidden until setUp() is called.
		for (int i = 0; i < views.length; i++) {
			views[i].setVisible(false);
		}
	}

	private static JPanel createScrollPanel(JLabel label, JScrollBar scrollBar) {
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
		panel.add(Box.createHorizontalGlue());
		panel.add(Box.createHorizontalStrut(5));
		panel.add(label);
		panel.add(Box.createHorizontalStrut(2));
		panel.add(scrollBar);
		panel.add(Box.createHorizontalStrut(5));
		panel.add(Box.createHorizontalGlue());
		return panel;
	}

	public boolean isSetUp() {
		return setUpDone;
	}

	/*
	 * Shows the views and sets setUpDone to true
	 */
	public void setUp() {
		for (int i = 0; i < views.length; i++) {
			views[i].setVisible(true);
		}
		setUpDone = true;
	}

	final void pause() {
		pauseButton.setText("Resume");
		pauseButton.setToolTipText("Resume the race");
		paused = true;
		for (int i = 0; i < algorithms.length; i++) {
			algorithms[i].pauseThread();
		}
	}

	final void resume() {
		pauseButton.setText("Pause");
		pauseButton.setToolTipText("Pause the race");
		paused = false;
		for (int i = 0; i < algorithms.length; i++) {
			algorithms[i].resumeThread();
		}
	}

	/**
	 * Returns the controls to the idle state. Start stays disabled until the next set-up.
	 */
	private void resetControls() {
		paused = false;
		pauseButton.setText("Pause");
		pauseButton.setEnabled(false);
		viewCombo.setEnabled(true);
		dataCombo.setEnabled(true);
		startButton.setEnabled(false);
		stopButton.setEnabled(false);
		setUpButton.setEnabled(true);
		speedScroll.setEnabled(false);
		numScroll.setEnabled(true);
	}

	/**
	 * Locks the set-up controls for the race and starts all four algorithms.
	 */
	final void start() {
		startButton.setEnabled(false);
		setUpButton.setEnabled(false);
		viewCombo.setEnabled(false);
		dataCombo.setEnabled(false);
		pauseButton.setEnabled(true);
		stopButton.setEnabled(true);
		speedScroll.setEnabled(true);
		numScroll.setEnabled(false);
		synchronized (this) {
			running = algorithms.length;
		}
		for (int i = 0; i < algorithms.length; i++) {
			algorithms[i].start();
		}
	}

	final void stop() {
		resetControls();
		for (int i = 0; i < algorithms.length; i++) {
			algorithms[i].stopThread();
		}
	}

	/**
	 * Builds the four algorithms and views from the combos and scroll bars. The element count is
	 * clamped to the chosen view's limits, and every algorithm starts from the same data.
	 */
	final void setUpViews() {
		int viewIndex = viewCombo.getSelectedIndex();
		int min = minElements[viewIndex];
		int max = maxElements[viewIndex];
		int value = Math.max(min, Math.min(max, numScroll.getValue()));
		long speed = speedScroll.getValue();

		for (int i = 0; i < algorithms.length; i++) {
			if (algorithms[i] != null) {
				algorithms[i].removeSortListener(statusHandler);
			}
		}
		algorithms[0] = new BubbleSort(value, speed);
		algorithms[1] = new InsertionSort(value, speed);
		algorithms[2] = new QuickSort(value, speed);
		algorithms[3] = new SelectionSort(value, speed);

		// Every algorithm starts from the first one's arrangement, so the race is fair.
		algorithms[0].setDataOrder(dataOrders[dataCombo.getSelectedIndex()]);
		for (int i = 1; i < algorithms.length; i++) {
			for (int index = 0; index < value; index++) {
				algorithms[i].setElement(index, algorithms[0].getElement(index));
			}
		}

		for (int i = 0; i < algorithms.length; i++) {
			switch (viewIndex) {
			case 0:
				views[i] = new ColourStackView(algorithms[i]);
				break;
			case 1:
				views[i] = new DotsView(algorithms[i]);
				break;
			case 2:
				views[i] = new GraphView(algorithms[i]);
				break;
			default:
				views[i] = new LineStackView(algorithms[i]);
				break;
			}
			views[i].setSize(views[i].getPreferredSize());

			// The panel keeps the view's room while the view is hidden, so the window leaves
			// space for it.
			subViewPanels[i].setPreferredSize(views[i].getPreferredSize());
			subViewPanels[i].removeAll();
			subViewPanels[i].add(Box.createHorizontalGlue());
			subViewPanels[i].add(views[i]);
			subViewPanels[i].add(Box.createHorizontalGlue());

			algorithms[i].addSortListener(statusHandler);
			viewLabels[i].setText(algorithms[i].getAlgorithmName());
			statusLabels[i].setText(algorithms[i].getStatusString());
		}
		applyColours();
		validate();
		// Views larger than the window's room make it grow, centred again, so all four still show
		// at once.
		Window window = SwingUtilities.getWindowAncestor(this);
		if (window != null) {
			Dimension size = window.getPreferredSize();
			if (size.width > window.getWidth() || size.height > window.getHeight()) {
				window.setSize(Math.max(size.width, window.getWidth()), Math.max(size.height, window.getHeight()));
				window.setLocationRelativeTo(null);
			}
		}

		// The label is sized at the widest count text before it shows the current value.
		numScrollLabel.setText(max + " Elements:");
		numScrollLabel.setPreferredSize(numScrollLabel.getMinimumSize());
		numScroll.setMinimum(min);
		numScroll.setMaximum(max);
		numScroll.setVisibleAmount(0);
		numScroll.setValue(value);
		numScrollLabel.setText(numScroll.getValue() + " Elements:");
		startButton.setEnabled(true);
		speedScroll.setEnabled(true);
	}

	public void setBackgroundColor(Color backgroundColor) {
		this.backgroundColor = backgroundColor;
		applyColours();
	}

	public void setConsideredColor(Color consideredColor) {
		this.consideredColor = consideredColor;
		applyColours();
	}

	public void setConsideringColor(Color consideringColor) {
		this.consideringColor = consideringColor;
		applyColours();
	}

	public void setSortedColor(Color sortedColor) {
		this.sortedColor = sortedColor;
		applyColours();
	}

	public void setUnsortedColor(Color unsortedColor) {
		this.unsortedColor = unsortedColor;
		applyColours();
	}

	/**
	 * Gives the kept colours to all four views.
	 */
	private void applyColours() {
		for (int i = 0; i < views.length; i++) {
			views[i].setBackgroundColor(backgroundColor);
			views[i].setUnsortedColor(unsortedColor);
			views[i].setSortedColor(sortedColor);
			views[i].setConsideredColor(consideredColor);
			views[i].setConsideringColor(consideringColor);
		}
	}
}
