/*
 * Exercises the Single View screen. Combo boxes are found by their first item and scroll bars by
 * their tool tips; Set-Up builds the algorithm and its view from these choices, then Start,
 * Pause/Resume and Stop drive the sort thread while status labels are polled. The tests check the
 * chosen classes, the final data and counts, a comparison count that stays still while paused, a
 * stop that leaves the sort unfinished, and clamping of the element count for each view type.
 */
package saas.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JScrollBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import saas.framework.BubbleSort;
import saas.framework.GraphView;
import saas.framework.Sort;
import saas.framework.SortView;
import saas.framework.SortViews;

public class SingleViewPanelTest {

	private SingleViewPanel single;

	@Before
	public void setUp() throws Exception {
		MainPanel main = Gui.openProgram();
		Gui.click(Gui.menu(main, "Single View"));
		single = Gui.find(main, SingleViewPanel.class, p -> true);
	}

	@After
	public void tearDown() throws Exception {
		Gui.disposeAll();
	}

	/** Chooses an item of the combo whose first item is given, as a user's choice does. */
	private void choose(String firstItem, String item) throws Exception {
		// The algorithm combo starts with "BubbleSort", the view combo with "ColorStack" and the
		// data-order combo with "Pre-sorted".
		Gui.onEdt(() -> Gui.find(single, JComboBox.class, c -> firstItem.equals(c.getItemAt(0)))
				.setSelectedItem(item));
	}

	private JScrollBar bar(String toolTip) throws Exception {
		return Gui.onEdt(() -> Gui.find(single, JScrollBar.class, b -> toolTip.equals(b.getToolTipText())));
	}

	private void setUpRun(int elements, int speed) throws Exception {
		JScrollBar numScroll = bar("Select the number of elements to sort");
		JScrollBar speedScroll = bar("Select the speed of the animation");
		Gui.onEdt(() -> numScroll.setValue(elements));
		Gui.onEdt(() -> speedScroll.setValue(speed));
		// Set-Up reads the two scroll bar values just set and builds a new algorithm and view from
		// them.
		Gui.click(single.setUpButton);
	}

	private Sort algorithm() throws Exception {
		// The panel must hold exactly one SortView, or find throws.
		return SortViews.algorithmOf(Gui.onEdt(() -> Gui.find(single, SortView.class, v -> true)));
	}

	private void waitForStatus(String status) throws Exception {
		Gui.waitFor(status, () -> !Gui.findAll(single, javax.swing.JLabel.class, l -> status.equals(l.getText()))
				.isEmpty());
	}

	private void assertIdle() throws Exception {
		assertTrue(Gui.onEdt(() -> !single.startButton.isEnabled() && single.setUpButton.isEnabled()
				&& !single.pauseButton.isEnabled() && !single.stopButton.isEnabled()));
		// Once idle, the pause button must read Pause again, so a pause from the finished run does
		// not carry over.
		assertEquals("Pause", Gui.onEdt(single.pauseButton::getText));
	}

	@Test
	public void chosenRunEndsDoneAndSortedWithItsCountsShown() throws Exception {
		choose("BubbleSort", "BubbleSort");
		choose("ColorStack", "Graph");
		choose("Pre-sorted", "Reverse-sorted");
		setUpRun(10, 1);
		Sort sort = algorithm();
		assertTrue(sort instanceof BubbleSort);
		assertTrue(Gui.onEdt(() -> Gui.find(single, SortView.class, v -> true)) instanceof GraphView);
		// Reverse-sorted data of 10 elements puts 9 first.
		assertEquals(9, sort.getElement(0));

		Gui.click(single.startButton);
		waitForStatus("Done");
		assertTrue(SortViews.isSorted(sort));
		// Reverse-sorted data makes BubbleSort compare and swap every pair.
		assertTrue(Gui.onEdt(() -> Gui.labelStarting(single, "Swaps: 45 ") != null));
		// 45 is 10 × 9 / 2, the number of pairs among 10 elements.
		assertTrue(Gui.onEdt(() -> Gui.labelStarting(single, "Comparisons: 45") != null));
		assertIdle();
	}

	@Test
	public void pauseThenResumeAndTheRunStillEndsSorted() throws Exception {
		setUpRun(40, 5);
		Gui.click(single.startButton);
		Gui.click(single.pauseButton);
		waitForStatus("Paused");
		assertEquals("Resume", Gui.onEdt(single.pauseButton::getText));
		// The sort blocks at its next pause check, at the latest when its current pass ends.
		Thread.sleep(300);
		// The count is read twice, 200 ms apart; equal values show the paused thread is doing no
		// work.
		int comparisons = algorithm().getComparisonCount();
		Thread.sleep(200);
		assertEquals(comparisons, algorithm().getComparisonCount());

		Gui.click(single.pauseButton);
		// The second click resumes the run and sets the label back to Pause.
		assertEquals("Pause", Gui.onEdt(single.pauseButton::getText));
		waitForStatus("Done");
		assertTrue(SortViews.isSorted(algorithm()));
		assertIdle();
	}

	@Test
	public void stopDuringARunLeavesItStopped() throws Exception {
		setUpRun(65, 50);
		Gui.click(single.startButton);
		waitForStatus("Running");
		Gui.click(single.stopButton);
		waitForStatus("Stopped");
		assertIdle();
		// The join waits up to 10 seconds; isDone staying false shows the thread ended by
		// stopping, not by finishing.
		algorithm().join(10000);
		assertFalse(algorithm().isDone());
	}

	@Test
	public void elementCountIsClampedToTheChosenViewsLimits() throws Exception {
		JScrollBar numScroll = bar("Select the number of elements to sort");
		Gui.onEdt(() -> numScroll.setValue(40));
		// Changing the view alone, with no Set-Up click, rebuilds the algorithm: 40 is raised to
		// 80 for Dotsview, and the scroll bar and label follow. Switching to Graph then cuts 80 to
		// 50.
		choose("ColorStack", "Dotsview");
		assertEquals(80, algorithm().getNumElements());
		assertEquals(80, (int) Gui.onEdt(numScroll::getValue));
		assertTrue(Gui.onEdt(() -> Gui.labelStarting(single, "80 Elements:") != null));
		choose("ColorStack", "Graph");
		assertEquals(50, algorithm().getNumElements());
	}
}
