/*
 * Checks program start through Driver.main and window hiding when SAAS is built with true. The
 * first test finds the visible SAAS frame and checks what the Home screen shows. The second checks
 * that Exit and the close box both hide the window, and that it can be shown again.
 */
package saas.system;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JLabel;

import org.junit.After;
import org.junit.Test;

public class SAASTest {

	@After
	public void tearDown() throws Exception {
		Gui.disposeAll();
	}

	@Test
	public void programStartShowsTheHomeScreenWhoseWelcomeLineUnscrambles() throws Exception {
		// main returns nothing, so the window it opened is looked up among all frames.
		Driver.main(new String[0]);
		MainPanel main = Gui.onEdt(() -> {
			for (Frame frame : Frame.getFrames()) {
				if (frame instanceof SAAS && frame.isVisible()) {
					return (MainPanel) ((SAAS) frame).getContentPane();
				}
			}
			return null;
		});
		assertTrue(Gui.onEdt(() -> Gui.labelStarting(main, "Version: 1.1").isShowing()));
		assertFalse(Gui.onEdt(() -> Gui.find(main, SingleViewPanel.class, p -> true).isShowing()));
		// The welcome label reaches its final text only after some time, so it is polled.
		Gui.waitFor("the welcome line", () -> !Gui.findAll(main, JLabel.class,
				l -> "Welcome to SAAS (Sorting Algorithm Animation System)".equals(l.getText())).isEmpty());
	}

	@Test
	public void exitAndTheCloseBoxHideTheAppletsWindowWhichCanShowAgain() throws Exception {
		SAAS saas = Gui.onEdt(() -> {
			SAAS window = new SAAS(true);
			window.setVisible(true);
			return window;
		});
		Gui.click(Gui.menu((MainPanel) saas.getContentPane(), "Exit"));
		assertFalse(Gui.onEdt(saas::isVisible));

		Gui.onEdt(() -> saas.setVisible(true));
		assertTrue(Gui.onEdt(saas::isVisible));
		// Dispatching WINDOW_CLOSING acts as a click on the window's close box.
		Gui.onEdt(() -> saas.dispatchEvent(new WindowEvent(saas, WindowEvent.WINDOW_CLOSING)));
		assertFalse(Gui.onEdt(saas::isVisible));
	}
}
