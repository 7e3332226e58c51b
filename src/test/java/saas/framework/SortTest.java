/*
 * Tests the four Sort subclasses through the shared Sort methods. Each sort runs on its own
 * thread: a test calls start(), then join with a time limit, and reads the status, counts and
 * elements afterwards. ALGORITHMS builds each sort with 0 as its second argument. The
 * thread-control tests use a BubbleSort of 60 with 5 there, so they can act on it mid-run. Data is
 * checked with SortViews.isSorted and with isPermutation.
 */
package saas.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.IntFunction;

import org.junit.Test;

public class SortTest {

	/**
	 * Index order is BubbleSort, InsertionSort, QuickSort, SelectionSort, so ALGORITHMS[2] is
	 * QuickSort and ALGORITHMS[3] is SelectionSort; building a generic array needs the unchecked
	 * suppression.
	 */
	@SuppressWarnings("unchecked")
	private static final IntFunction<Sort>[] ALGORITHMS = new IntFunction[] { n -> new BubbleSort(n, 0),
			n -> new InsertionSort(n, 0), n -> new QuickSort(n, 0), n -> new SelectionSort(n, 0) };

	private static int[] elements(Sort sort) {
		int[] elements = new int[sort.getNumElements()];
		for (int i = 0; i < elements.length; i++) {
			elements[i] = sort.getElement(i);
		}
		return elements;
	}

	/**
	 * Sorts a copy and checks that position i holds i, so it passes only when the values are
	 * exactly 0 to n-1, each once; for example {2,0,1} passes and {0,0,2} fails at index 1.
	 */
	private static boolean isPermutation(int[] elements) {
		int[] sorted = elements.clone();
		Arrays.sort(sorted);
		for (int i = 0; i < sorted.length; i++) {
			if (sorted[i] != i) {
				return false;
			}
		}
		return true;
	}

	@Test
	public void everyAlgorithmSortsEveryDataOrder() throws Exception {
		for (IntFunction<Sort> algorithm : ALGORITHMS) {
			// Steps through every integer order code from REVERSE_DATA to PARTIALLY_SORTED_DATA
			// inclusive.
			for (int order = Sort.REVERSE_DATA; order <= Sort.PARTIALLY_SORTED_DATA; order++) {
				Sort sort = algorithm.apply(40);
				sort.setDataOrder(order);
				sort.start();
				// join waits at most ten seconds, so a sort that never ends fails the DONE check
				// instead of hanging the test.
				sort.join(10000);
				String run = sort.getAlgorithmName() + " on order " + order;
				assertEquals(run, Sort.DONE, sort.getStatus());
				assertEquals(run, "Done", sort.getStatusString());
				assertTrue(run, SortViews.isSorted(sort));
				assertTrue(run, sort.getComparisonCount() > 0);
			}
		}
	}

	@Test
	public void countsFollowEachAlgorithmsComparisonsAndSwaps() throws Exception {
		// Reverse data of 10: BubbleSort compares and swaps all 45 pairs, SelectionSort swaps once a
		// pass.
		Sort bubble = ALGORITHMS[0].apply(10);
		Sort selection = ALGORITHMS[3].apply(10);
		for (Sort sort : new Sort[] { bubble, selection }) {
			sort.setDataOrder(Sort.REVERSE_DATA);
			sort.start();
			sort.join(10000);
		}
		// 45 is 10*9/2, the number of pairs among 10 elements; SelectionSort's 9 swaps are one for
		// each of its 9 passes.
		assertEquals(45, bubble.getComparisonCount());
		assertEquals(45, bubble.getSwapCount());
		assertEquals(45, selection.getComparisonCount());
		assertEquals(9, selection.getSwapCount());
	}

	@Test
	public void dataOrdersProduceWhatTheirNamesSay() {
		Sort sort = ALGORITHMS[0].apply(40);
		sort.setDataOrder(Sort.REVERSE_DATA);
		for (int i = 0; i < 40; i++) {
			assertEquals(39 - i, sort.getElement(i));
		}
		sort.setDataOrder(Sort.INORDER_DATA);
		assertTrue(SortViews.isSorted(sort));

		sort.setDataOrder(Sort.RANDOM_DATA);
		assertTrue(isPermutation(elements(sort)));
		assertFalse(SortViews.isSorted(sort));

		// Only the first quarter is swapped away, so at least half the elements stay in place.
		sort.setDataOrder(Sort.PARTIALLY_SORTED_DATA);
		int[] partial = elements(sort);
		assertTrue(isPermutation(partial));
		int inPlace = 0;
		for (int i = 0; i < partial.length; i++) {
			inPlace += partial[i] == i ? 1 : 0;
		}
		// 20 is half of the 40 elements.
		assertTrue(inPlace >= 20);
	}

	@Test
	public void pauseResumeAndStopFireTheirStatusAndStopEndsWithoutDone() throws Exception {
		Sort sort = new BubbleSort(60, 5);
		List<Integer> events = new ArrayList<>();
		sort.addSortListener(new SortAdapter() {
			public void threadStatusChanged(SortThreadEvent event) {
				synchronized (events) {
					events.add(event.getThreadStatus());
				}
			}
		});
		sort.setDataOrder(Sort.REVERSE_DATA);
		sort.start();
		sort.pauseThread();
		// Checked straight after the call, so pauseThread must set PAUSED before returning; the
		// two counts taken 200 ms apart must then match.
		assertEquals(Sort.PAUSED, sort.getStatus());
		Thread.sleep(100);
		int comparisons = sort.getComparisonCount();
		Thread.sleep(200);
		assertEquals(comparisons, sort.getComparisonCount());

		sort.resumeThread();
		assertEquals(Sort.RUNNING, sort.getStatus());
		Thread.sleep(50);
		sort.stopThread();
		sort.join(10000);
		assertFalse(sort.isAlive());
		assertFalse(sort.isDone());
		assertEquals("Stopped", sort.getStatusString());
		assertFalse(SortViews.isSorted(sort));
		synchronized (events) {
			// The listener runs on the sort thread, hence the lock; each control call fires
			// exactly one event, and a stopped sort never reports DONE.
			assertEquals(Arrays.asList(Sort.RUNNING, Sort.PAUSED, Sort.RUNNING, Sort.STOPPED), events);
		}
	}

	@Test
	public void stopWhilePausedEndsTheBlockedThread() throws Exception {
		Sort sort = new BubbleSort(60, 5);
		sort.setDataOrder(Sort.REVERSE_DATA);
		sort.start();
		sort.pauseThread();
		// Long enough for the sort to reach its next pause check and block there.
		Thread.sleep(300);
		sort.stopThread();
		sort.join(5000);
		assertFalse(sort.isAlive());
		assertEquals("Stopped", sort.getStatusString());
	}

	@Test
	public void elementsOutOfRangeReadAsMinusOneAndAreNotWritten() {
		Sort sort = ALGORITHMS[2].apply(5);
		sort.setDataOrder(Sort.INORDER_DATA);
		// Reads outside 0 to 4 give -1, and the writes below are ignored, so the in-order data
		// stays sorted.
		assertEquals(-1, sort.getElement(-1));
		assertEquals(-1, sort.getElement(5));
		sort.setElement(5, 0);
		sort.setElement(-1, 0);
		assertTrue(SortViews.isSorted(sort));
	}
}
