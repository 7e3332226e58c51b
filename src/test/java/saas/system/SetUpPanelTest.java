/*
 * Uses the Set-Up screen as a user would: pick a colour row with its radio button, click a swatch
 * in the colour chooser, then press Apply or Reset. sortedColours reads the sorted colour from
 * every SortView and from a pixel of the key panel's painted bar. The tests use it to check that a
 * change reaches the Single View, the race and the key together, or that nothing changes.
 */
package saas.system;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import saas.framework.SortView;

public class SetUpPanelTest {

	private MainPanel main;
	private SetUpPanel setUp;

	@Before
	public void setUp() throws Exception {
		main = Gui.openProgram();
		Gui.click(Gui.menu(main, "Set-Up"));
		setUp = Gui.find(main, SetUpPanel.class, p -> true);
	}

	@After
	public void tearDown() throws Exception {
		Gui.disposeAll();
	}

	private void chooseRow(String label) throws Exception {
		// The row is found by the label it holds, and exactly one row may hold that text.
		SetUpPanel.ColourSelectionPanel row = Gui.onEdt(() -> Gui.find(setUp, SetUpPanel.ColourSelectionPanel.class,
				p -> !Gui.findAll(p, JLabel.class, l -> label.equals(l.getText())).isEmpty()));
		Gui.click(Gui.find(row, JRadioButton.class, b -> true));
	}

	/** Clicks the swatch at that column and row and returns its colour. */
	private Color clickSwatch(int column, int row) throws Exception {
		// Cells are taken as 11 pixels apart, and the +5 offset aims inside the cell: column 4,
		// row 6 is clicked at (49, 71).
		Gui.click(setUp.colourChooser, column * 11 + 5, row * 11 + 5);
		return setUp.colourChooser.getColorForCell(column, row);
	}

	/** The sorted colour of the Single View view, of each race view, and of the key's bar. */
	private Color[] sortedColours() throws Exception {
		return Gui.onEdt(() -> {
			List<SortView> views = Gui.findAll(main, SortView.class, v -> true);
			// Five views are expected: one for Single View and four for the race, all sharing one
			// sorted colour.
			assertEquals(5, views.size());
			for (SortView view : views) {
				assertEquals(views.get(0).getSortedColor(), view.getSortedColor());
			}
			KeyPanel key = Gui.find(main, KeyPanel.class, p -> true);
			// The key is painted into an image in memory, so its bar colour can be read without a
			// screen capture.
			BufferedImage image = new BufferedImage(key.getWidth(), key.getHeight(), BufferedImage.TYPE_INT_RGB);
			key.paint(image.getGraphics());
			JLabel sorted = Gui.labelStarting(key, "Sorted:");
			// The sample is taken 30 pixels right of the Sorted label's right edge, at the label's
			// vertical middle.
			Color bar = new Color(image.getRGB(sorted.getX() + sorted.getWidth() + 30,
					sorted.getY() + sorted.getHeight() / 2));
			return new Color[] { views.get(0).getSortedColor(), bar };
		});
	}

	private void apply() throws Exception {
		Gui.click(Gui.button(setUp, JButton.class, "Apply"));
	}

	@Test
	public void applySendsTheChosenColourToTheKeySingleViewAndRace() throws Exception {
		chooseRow("Sorted:");
		Color chosen = clickSwatch(4, 6);
		// Before Apply, the views still hold the default colour.
		assertEquals(SortView.DEFAULT_SORTED_COLOR, sortedColours()[0]);
		apply();
		assertEquals(chosen, sortedColours()[0]);
		assertEquals(chosen, sortedColours()[1]);
	}

	@Test
	public void aSwatchClickedBeforeAnyRowIsChosenChangesNothing() throws Exception {
		// With no row chosen, the swatch click has nothing to apply to.
		clickSwatch(4, 6);
		apply();
		assertEquals(SortView.DEFAULT_SORTED_COLOR, sortedColours()[0]);
		assertEquals(SortView.DEFAULT_SORTED_COLOR, sortedColours()[1]);
	}

	@Test
	public void resetRestoresTheDefaults() throws Exception {
		// Both the background and the sorted colours are changed, so Reset is shown to restore
		// more than one setting.
		chooseRow("Background:");
		clickSwatch(0, 0);
		chooseRow("Sorted:");
		clickSwatch(4, 6);
		apply();
		Gui.click(Gui.button(setUp, JButton.class, "Reset"));
		assertEquals(SortView.DEFAULT_SORTED_COLOR, sortedColours()[0]);
		assertEquals(SortView.DEFAULT_SORTED_COLOR, sortedColours()[1]);
		assertEquals(SortView.DEFAULT_BACKGROUND_COLOR, Gui.onEdt(() -> Gui.findAll(main, SortView.class, v -> true)
				.get(0).getBackgroundColor()));
	}
}
