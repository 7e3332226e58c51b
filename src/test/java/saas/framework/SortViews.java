package saas.framework;

/**
 * Test helper: reads the algorithm a view draws, through the package's access to the view.
 */
public final class SortViews {

	private SortViews() {
	}

	public static Sort algorithmOf(SortView view) {
		return view.algorithm;
	}

	/** Whether the algorithm holds 0..n-1 in order. */
	public static boolean isSorted(Sort sort) {
		for (int i = 0; i < sort.getNumElements(); i++) {
			if (sort.getElement(i) != i) {
				return false;
			}
		}
		return true;
	}
}
