/*
 * Runs the Algorithm Race screen through its controls. setUpRace sets the element count and speed
 * scroll bars and presses Set-Up. algorithms reads the sort behind each of the four views that are
 * showing. waitForAll polls until four status labels read the same text. The tests check that all
 * four sorts start from the same data, end sorted or stopped, and that the buttons and both combo
 * boxes then return to their idle states.
 */
package saas.system;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JScrollBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import saas.framework.Sort;
import saas.framework.SortView;
import saas.framework.SortViews;

public class RacePanelTest {

	private RacePanel race;

	@Before
	public void setUp() throws Exception {
		MainPanel main = Gui.openProgram();
		Gui.click(Gui.menu(main, "Algorithm Race"));
		race = Gui.find(main, RacePanel.class, p -> true);
	}

	@After
	public void tearDown() throws Exception {
		Gui.disposeAll();
	}

	private void setUpRace(int elements, int speed) throws Exception {
		// The scroll bars are told apart by the start of their tool tips and set directly; the
		// Set-Up click then builds the race from those values.
		Gui.onEdt(() -> Gui.find(race, JScrollBar.class, b -> b.getToolTipText().startsWith("Select the number"))
				.setValue(elements));
		Gui.onEdt(() -> Gui.find(race, JScrollBar.class, b -> b.getToolTipText().startsWith("Select the speed"))
				.setValue(speed));
		Gui.click(race.setUpButton);
	}

	private Sort[] algorithms() throws Exception {
		// Only views that are showing count, and exactly four must be found.
		List<SortView> views = Gui.onEdt(() -> Gui.findAll(race, SortView.class, v -> v.isShowing()));
		assertEquals(4, views.size());
		Sort[] sorts = new Sort[4];
		for (int i = 0; i < 4; i++) {
			sorts[i] = SortViews.algorithmOf(views.get(i));
		}
		return sorts;
	}

	private void waitForAll(String status) throws Exception {
		Gui.waitFor("four " + status, () -> Gui.findAll(race, JLabel.class, l -> status.equals(l.getText()))
				.size() == 4);
	}

	private void assertIdle() throws Exception {
		// Idle here means Start, Pause and Stop are disabled, Set-Up is enabled, and both combo
		// boxes can be changed again.
		assertTrue(Gui.onEdt(() -> !race.startButton.isEnabled() && race.setUpButton.isEnabled()
				&& !race.pauseButton.isEnabled() && !race.stopButton.isEnabled()
				&& Gui.findAll(race, JComboBox.class, c -> c.isEnabled()).size() == 2));
	}

	@Test
	public void allFourRaceFromTheSameDataToSortedAndTheControlsReturnToIdle() throws Exception {
		// The data-order combo is the one whose first item is "Pre-sorted"; Random is chosen so
		// the data starts out of order.
		Gui.onEdt(() -> Gui.find(race, JComboBox.class, c -> "Pre-sorted".equals(c.getItemAt(0)))
				.setSelectedItem("Random"));
		setUpRace(12, 1);
		Sort[] sorts = algorithms();
		int[][] data = new int[4][12];
		for (int i = 0; i < 4; i++) {
			assertEquals(12, sorts[i].getNumElements());
			for (int index = 0; index < 12; index++) {
				data[i][index] = sorts[i].getElement(index);
			}
			// Each sort's data is compared with the first one's, so all four must race on the same
			// input.
			assertArrayEquals(data[0], data[i]);
		}
		assertFalse(SortViews.isSorted(sorts[0]));
		for (String name : new String[] { "BubbleSort", "InsertionSort", "QuickSort", "SelectionSort" }) {
			assertTrue(name, Gui.onEdt(() -> Gui.labelStarting(race, name).isShowing()));
		}

		Gui.click(race.startButton);
		// While the race runs, Stop is enabled and Set-Up is disabled.
		assertTrue(Gui.onEdt(() -> race.stopButton.isEnabled() && !race.setUpButton.isEnabled()));
		waitForAll("Done");
		for (Sort sort : sorts) {
			assertTrue(sort.getAlgorithmName(), SortViews.isSorted(sort));
		}
		assertIdle();
	}

	@Test
	public void stopDuringARaceStopsAllFour() throws Exception {
		// The checks below rely on the race still running when Stop is clicked.
		setUpRace(65, 100);
		Sort[] sorts = algorithms();
		Gui.click(race.startButton);
		waitForAll("Running");
		Gui.click(race.stopButton);
		waitForAll("Stopped");
		assertIdle();
		for (Sort sort : sorts) {
			// The join waits up to 10 seconds for each thread to end; isDone staying false shows
			// it ended by stopping, not by finishing.
			sort.join(10000);
			assertFalse(sort.isDone());
		}
	}
}
