/*
 * Opens the program on the Analysis screen and checks its graph. plotted copies the graph's
 * per-algorithm flags, which show which curves are drawn, so each copy can be compared after a
 * button or check box click. The second test checks the graph's stored operation counts against
 * bounds drawn from each algorithm's behaviour.
 */
package saas.system;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JButton;
import javax.swing.JCheckBox;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class AnalysisPanelTest {

	private AnalysisPanel analysis;

	@Before
	public void setUp() throws Exception {
		MainPanel main = Gui.openProgram();
		Gui.click(Gui.menu(main, "Analysis"));
		// The predicate accepts every AnalysisPanel, so exactly one must exist or find throws.
		analysis = Gui.find(main, AnalysisPanel.class, p -> true);
	}

	@After
	public void tearDown() throws Exception {
		Gui.disposeAll();
	}

	private boolean[] plotted() throws Exception {
		// The copy is made on the event thread, so later clicks cannot change an array already
		// being compared.
		return Gui.onEdt(() -> analysis.graph.plotted.clone());
	}

	private void tick(String name) throws Exception {
		Gui.click(Gui.button(analysis, JCheckBox.class, name));
	}

	@Test
	public void algorithmButtonsRedrawOnlyTheirCurveAndKeyBoxesAddAndRemoveCurves() throws Exception {
		// Type numbers: 0 BubbleSort, 1 SelectionSort, 2 InsertionSort, 3 QuickSort.
		assertTrue(Gui.onEdt(analysis.graph::isShowing));
		assertArrayEquals(new boolean[] { true, false, false, false }, plotted());

		Gui.click(Gui.button(analysis, JButton.class, "QuickSort"));
		assertArrayEquals(new boolean[] { false, false, false, true }, plotted());
		// The description array is in a different order from the type numbers: QuickSort's text is
		// at index 2 while its curve flag is at index 3.
		assertEquals(analysis.descriptions[2], Gui.onEdt(() -> analysis.descriptionLabel.getText()));
		assertTrue(Gui.onEdt(() -> Gui.button(analysis, JCheckBox.class, "QuickSort").isSelected()
				&& !Gui.button(analysis, JCheckBox.class, "BubbleSort").isSelected()));
		// The header label changes after the click has been handled, so it is polled rather than
		// checked once.
		Gui.waitFor("the header to read QuickSort",
				() -> !Gui.findAll(analysis, javax.swing.JLabel.class, l -> "QuickSort".equals(l.getText())).isEmpty());

		// Ticking a key box adds that curve to those shown; ticking a box that is already selected
		// removes its curve.
		tick("SelectionSort");
		assertArrayEquals(new boolean[] { false, true, false, true }, plotted());
		tick("QuickSort");
		assertArrayEquals(new boolean[] { false, true, false, false }, plotted());
	}

	@Test
	public void curvesAreTheOperationsTheSortClassesCount() throws Exception {
		int[][] operations = analysis.graph.operations;
		for (int point = 0; point < analysis.graph.elementCounts.length; point++) {
			int n = analysis.graph.elementCounts[point];
			// BubbleSort compares every pair at least once.
			assertTrue(operations[0][point] >= n * (n - 1) / 2);
		}
		// The tenth point stands for 100 elements, where QuickSort must count fewer operations
		// than BubbleSort.
		assertEquals(100, analysis.graph.elementCounts[9]);
		assertTrue(operations[3][9] < operations[0][9]);
	}
}
