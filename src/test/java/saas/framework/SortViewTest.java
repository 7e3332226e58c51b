/*
 * Checks on screen that each view type draws a finished sort in the sorted colour.
 * drawnAfterSorting puts a view in a frame, runs the sort thread to its end and captures the
 * view's pixels. count then tallies the pixels of one exact colour in that capture. The tests
 * compare those tallies, and single pixels, with SortView's default colours.
 */
package saas.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.image.BufferedImage;
import java.util.function.Function;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class SortViewTest {

	/** Runs the sort to the end in a shown view and returns what the view shows on screen. */
	private static BufferedImage drawnAfterSorting(Sort sort, Function<Sort, SortView> viewType) throws Exception {
		// The data order is set before the view is built and before the thread starts, so the run
		// begins from shuffled data.
		sort.setDataOrder(Sort.RANDOM_DATA);
		SortView view = viewType.apply(sort);
		Frame frame = new Frame();
		Robot robot = new Robot();
		try {
			// invokeAndWait returns only after the frame is packed and shown, so the location and
			// size read later are real.
			SwingUtilities.invokeAndWait(() -> {
				frame.add(view);
				frame.pack();
				frame.setVisible(true);
			});
			robot.waitForIdle();
			// The idle wait and the pause give the window time to paint once before the sort
			// starts changing the data.
			Thread.sleep(300);
			sort.start();
			// The join is bounded at 10 seconds; if the thread is still running then, the isDone
			// assertion fails instead of the test hanging.
			sort.join(10000);
			assertTrue(sort.isDone());
			// Two idle waits with a pause between them let the final repaint reach the screen
			// before the capture.
			robot.waitForIdle();
			Thread.sleep(300);
			robot.waitForIdle();
			// The capture rectangle is the view's own screen bounds, so frame borders and other
			// windows are not counted.
			return robot.createScreenCapture(new Rectangle(view.getLocationOnScreen(), view.getSize()));
		} finally {
			// Disposing in finally closes the frame even when an assertion fails, so it cannot
			// cover the next run's capture.
			SwingUtilities.invokeAndWait(frame::dispose);
		}
	}

	private static int count(BufferedImage image, Color color) {
		int count = 0;
		for (int x = 0; x < image.getWidth(); x++) {
			for (int y = 0; y < image.getHeight(); y++) {
				// Only exact RGB matches count, so blended or anti-aliased edge pixels add
				// nothing.
				count += image.getRGB(x, y) == color.getRGB() ? 1 : 0;
			}
		}
		return count;
	}

	@Test
	public void eachViewShowsTheSortedDataInTheSortedColour() throws Exception {
		// Each row holds a sort whose first argument is the element count, a view constructor and
		// the least number of sorted-colour pixels; for example 20 * 2 asks for two pixels per
		// BubbleSort line.
		Object[][] runs = { { new BubbleSort(20, 0), (Function<Sort, SortView>) LineStackView::new, 20 * 2 },
				{ new QuickSort(100, 0), (Function<Sort, SortView>) DotsView::new, 100 },
				{ new SelectionSort(20, 0), (Function<Sort, SortView>) GraphView::new, 20 * 6 } };
		for (Object[] run : runs) {
			BufferedImage image = drawnAfterSorting((Sort) run[0], (Function<Sort, SortView>) run[1]);
			String name = ((Sort) run[0]).getAlgorithmName();
			// No pixel may still carry the unsorted colour once the sort is done.
			assertEquals(name, 0, count(image, SortView.DEFAULT_UNSORTED_COLOR));
			// At least every element's line, dot or bar is in the sorted colour.
			assertTrue(name, count(image, SortView.DEFAULT_SORTED_COLOR) >= (Integer) run[2]);
		}
	}

	@Test
	public void colourStackViewColoursEachRowByItsPlaceOnTheColourWheel() throws Exception {
		BufferedImage image = drawnAfterSorting(new InsertionSort(100, 0), ColourStackView::new);
		int centre = image.getWidth() / 2;
		// Once sorted, row v (10 pixels down) holds the line of index v: 0 is red, 50 is cyan.
		assertEquals(Color.red.getRGB(), image.getRGB(centre, 10));
		assertEquals(Color.cyan.getRGB(), image.getRGB(centre, 10 + 50));
		// Row 5 lies above row 10, where the first line is drawn, so it must show the background
		// colour.
		assertEquals(SortView.DEFAULT_BACKGROUND_COLOR.getRGB(), image.getRGB(centre, 5));
	}
}
