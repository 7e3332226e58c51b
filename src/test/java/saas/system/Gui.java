/*
 * Runs test code on the Swing event thread, fakes user input by dispatching mouse and key events
 * straight to components, and searches the component tree. Both onEdt variants block until the
 * work ends; the Callable one also hands back its result or rethrows its exception in the caller's
 * thread. find, button, menu and labelStarting build on findAll and demand exactly one match.
 * openProgram and disposeAll bracket each test: the first opens a program window, the second
 * disposes every frame.
 */
package saas.system;

import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/**
 * Test helper: drives the program's components on the event thread as a user would, with real
 * mouse and key events, and finds components in the component tree.
 */
final class Gui {

	private Gui() {
	}

	static void onEdt(Runnable runnable) throws Exception {
		SwingUtilities.invokeAndWait(runnable);
	}

	static <T> T onEdt(Callable<T> callable) throws Exception {
		// A lambda cannot assign local variables, and Runnable cannot throw checked exceptions, so
		// the result and any failure travel out through these references.
		AtomicReference<T> result = new AtomicReference<>();
		AtomicReference<Exception> failure = new AtomicReference<>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.set(callable.call());
			} catch (Exception e) {
				failure.set(e);
			}
		});
		// Rethrowing makes the test fail in its own thread; otherwise the exception would be
		// dropped and null returned.
		if (failure.get() != null) {
			throw failure.get();
		}
		return result.get();
	}

	/** A left-button press, release and click in the middle of the component. */
	static void click(Component component) throws Exception {
		click(component, component.getWidth() / 2, component.getHeight() / 2);
	}

	static void click(Component component, int x, int y) throws Exception {
		onEdt(() -> {
			// All three events share one timestamp and a click count of 1, so listeners see a
			// single press, release and click at the same point.
			long now = System.currentTimeMillis();
			component.dispatchEvent(new MouseEvent(component, MouseEvent.MOUSE_PRESSED, now,
					MouseEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
			component.dispatchEvent(new MouseEvent(component, MouseEvent.MOUSE_RELEASED, now, 0, x, y,
					1, false, MouseEvent.BUTTON1));
			component.dispatchEvent(new MouseEvent(component, MouseEvent.MOUSE_CLICKED, now, 0, x, y,
					1, false, MouseEvent.BUTTON1));
		});
	}

	static void releaseKey(Component component, int keyCode) throws Exception {
		// Only a release is dispatched, with no press before it.
		onEdt(() -> component.dispatchEvent(new KeyEvent(component, KeyEvent.KEY_RELEASED,
				System.currentTimeMillis(), 0, keyCode, KeyEvent.CHAR_UNDEFINED)));
	}

	static void waitFor(String what, BooleanSupplier condition) throws Exception {
		// The deadline is 30 seconds from the first check; the condition is re-read on the event
		// thread every 20 ms, and fail ends the loop by throwing.
		long end = System.currentTimeMillis() + 30000;
		while (!onEdt(condition::getAsBoolean)) {
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			Thread.sleep(20);
		}
	}

	/**
	 * The search is depth first and visits a parent before its children, so results follow tree
	 * order; the root itself is never tested.
	 */
	static <T extends Component> List<T> findAll(Container root, Class<T> type, Predicate<T> test) {
		List<T> found = new ArrayList<>();
		for (Component child : root.getComponents()) {
			if (type.isInstance(child) && test.test(type.cast(child))) {
				found.add(type.cast(child));
			}
			if (child instanceof Container) {
				found.addAll(findAll((Container) child, type, test));
			}
		}
		return found;
	}

	static <T extends Component> T find(Container root, Class<T> type, Predicate<T> test) {
		List<T> found = findAll(root, type, test);
		// No match and several matches both fail, with a message such as "2 matching JLabel".
		if (found.size() != 1) {
			throw new AssertionError(found.size() + " matching " + type.getSimpleName());
		}
		return found.get(0);
	}

	static <T extends AbstractButton> T button(Container root, Class<T> type, String text) {
		return find(root, type, b -> text.equals(b.getText()));
	}

	/** The menu button of that name: the only buttons with a mnemonic. */
	static JButton menu(MainPanel main, String text) {
		return find(main, JButton.class, b -> text.equals(b.getText()) && b.getMnemonic() != 0);
	}

	static JLabel labelStarting(Container root, String start) {
		// Labels with null text are skipped, since startsWith cannot take them.
		return find(root, JLabel.class, l -> l.getText() != null && l.getText().startsWith(start));
	}

	/** Opens the program's window, as Driver does, and returns its main panel. */
	static MainPanel openProgram() throws Exception {
		return onEdt(() -> {
			SAAS saas = new SAAS();
			saas.setVisible(true);
			// The content pane is cast to MainPanel; any other pane would throw ClassCastException
			// here.
			return (MainPanel) saas.getContentPane();
		});
	}

	static void disposeAll() throws Exception {
		onEdt(() -> {
			// getFrames also lists hidden frames and help windows, so every window opened during a
			// test is disposed.
			for (Frame frame : Frame.getFrames()) {
				frame.dispose();
			}
		});
	}
}
