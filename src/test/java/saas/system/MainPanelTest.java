/*
 * Drives the main window's menu buttons and checks which screen each one shows, whether Help is
 * enabled there, and how the help window tracks the current screen. Each test opens a fresh
 * program window and disposes every frame afterwards. helpWindow returns the displayable
 * HelpWindow, or null when none exists, so a test can tell whether a Help click opened anything.
 */
package saas.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.util.concurrent.Callable;

import javax.swing.JButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class MainPanelTest {

	private MainPanel main;

	@Before
	public void setUp() throws Exception {
		main = Gui.openProgram();
	}

	@After
	public void tearDown() throws Exception {
		Gui.disposeAll();
	}

	private boolean showing(Class<? extends Component> screen) throws Exception {
		return Gui.onEdt(() -> Gui.find(main, screen, c -> true).isShowing());
	}

	private boolean helpEnabled() throws Exception {
		return Gui.onEdt(() -> Gui.menu(main, "Help").isEnabled());
	}

	@Test
	public void eachMenuButtonShowsItsScreenAndHelpOnlyWhereThereIsHelp() throws Exception {
		// Each row holds a button's text, the panel class it must show (null where no panel is
		// checked), and whether Help must then be enabled.
		Object[][] screens = { { "Single View", SingleViewPanel.class, true },
				{ "Algorithm Race", RacePanel.class, true }, { "Analysis", AnalysisPanel.class, true },
				{ "Set-Up", SetUpPanel.class, true }, { "About", null, false }, { "Home", null, false } };
		for (Object[] screen : screens) {
			Gui.click(Gui.menu(main, (String) screen[0]));
			// About and Home have no panel class here; their screens are checked through their
			// labels below.
			if (screen[1] != null) {
				assertTrue((String) screen[0], showing((Class<? extends Component>) screen[1]));
			}
			assertEquals((String) screen[0], screen[2], helpEnabled());
		}
		// Home was the last button clicked in the loop, so its version label must be showing.
		assertTrue(Gui.onEdt(() -> Gui.labelStarting(main, "Version:").isShowing()));
		Gui.click(Gui.menu(main, "About"));
		assertTrue(Gui.onEdt(() -> Gui.labelStarting(main, "Designed and implemented").isShowing()));
	}

	@Test
	public void aKeyReleasedOnAMenuButtonSelectsIt() throws Exception {
		Gui.releaseKey(Gui.menu(main, "Analysis"), KeyEvent.VK_SPACE);
		assertTrue(showing(AnalysisPanel.class));
		assertTrue(helpEnabled());
	}

	private HelpWindow helpWindow() throws Exception {
		return Gui.onEdt((Callable<HelpWindow>) () -> {
			for (Frame frame : Frame.getFrames()) {
				// Disposed frames stay in getFrames, so only a displayable HelpWindow counts as
				// open.
				if (frame instanceof HelpWindow && frame.isDisplayable()) {
					return (HelpWindow) frame;
				}
			}
			return null;
		});
	}

	@Test
	public void helpShowsTheCurrentScreensHelpFollowsTheScreenAndCloses() throws Exception {
		// Home has no help: the disabled button opens nothing.
		Gui.click(Gui.menu(main, "Help"));
		// A null result means the Help click created no window at all.
		assertEquals(null, helpWindow());

		Gui.click(Gui.menu(main, "Single View"));
		Gui.click(Gui.menu(main, "Help"));
		HelpWindow help = helpWindow();
		assertTrue(Gui.onEdt(help::isVisible));
		assertEquals("SAAS Help - Single View Screen", Gui.onEdt(help::getTitle));
		assertTrue(Gui.onEdt(() -> Gui.find(help.getContentPane(), JMultiLineLabel.class, l -> true)
				.getText().startsWith("This screen allows you to view the animation of one")));

		Gui.click(Gui.menu(main, "Analysis"));
		// The help object is not fetched again: the window that is already open retitles itself
		// when the screen changes.
		assertEquals("SAAS Help - Analysis Screen", Gui.onEdt(help::getTitle));
		assertTrue(Gui.onEdt(() -> Gui.labelStarting(help.getContentPane(), "Analysis Screen") != null));

		Gui.click(Gui.button(help.getContentPane(), JButton.class, "Close"));
		// Close hides the window, and the same object becomes visible again when Help is next
		// clicked.
		assertFalse(Gui.onEdt(help::isVisible));
		Gui.click(Gui.menu(main, "Set-Up"));
		Gui.click(Gui.menu(main, "Help"));
		assertTrue(Gui.onEdt(help::isVisible));
		assertEquals("SAAS Help - Set-up Screen", Gui.onEdt(help::getTitle));
	}
}
