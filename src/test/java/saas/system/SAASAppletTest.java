/*
 * Starts SAASApplet outside a browser, using stub and context objects built from proxies. It then
 * checks that Launch SAAS shows the applet's SAAS window, that a second click leaves it shown, and
 * that a click after Exit has hidden the window shows it again.
 */
package saas.system;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.lang.reflect.Proxy;

import javax.swing.JButton;

import org.junit.After;
import org.junit.Test;

/**
 * The applet classes are marked for removal, and this suppresses those warnings.
 */
@SuppressWarnings("removal")
public class SAASAppletTest {

	@After
	public void tearDown() throws Exception {
		Gui.disposeAll();
	}

	@Test
	public void launchButtonShowsTheSAASWindowOnceWhileItIsHidden() throws Exception {
		// A host's stub and context, which init needs for showStatus. Their members do nothing.
		AppletContext context = (AppletContext) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { AppletContext.class }, (proxy, method, args) -> null);
		// The stub answers getAppletContext with the context above and isActive with true; every
		// other method returns null.
		AppletStub stub = (AppletStub) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { AppletStub.class }, (proxy, method, args) -> method.getName()
						.equals("getAppletContext") ? context : method.getName().equals("isActive") ? true : null);
		SAASApplet applet = Gui.onEdt(() -> {
			SAASApplet host = new SAASApplet();
			host.setStub(stub);
			host.init();
			// Setting a size and validating lays out the content, so the button gets a real size
			// and the centre click lands on it.
			host.setSize(200, 60);
			host.validate();
			return host;
		});
		JButton launch = Gui.button(applet.getContentPane(), JButton.class, "Launch SAAS");
		assertFalse(Gui.onEdt(applet.saas::isVisible));

		Gui.click(launch);
		assertTrue(Gui.onEdt(applet.saas::isVisible));
		Gui.click(launch);
		assertTrue(Gui.onEdt(applet.saas::isVisible));

		Gui.click(Gui.menu((MainPanel) applet.saas.getContentPane(), "Exit"));
		assertFalse(Gui.onEdt(applet.saas::isVisible));
		Gui.click(launch);
		assertTrue(Gui.onEdt(applet.saas::isVisible));
	}
}
