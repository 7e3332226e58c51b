/*
 * Stands in for a browser's applet host, which this machine cannot run: it does the host's part
 * for SAASApplet and no more. It gives the applet a stub and a context (showStatus prints its
 * text, the other members do nothing), calls init() and start(), and shows the applet in a small
 * frame. Run it against the built classes:
 *
 *   java -cp target/classes examples/AppletHost.java
 */

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Image;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import saas.system.SAASApplet;

@SuppressWarnings("removal")
public class AppletHost {

	public static void main(String[] args) throws Exception {
		AppletContext context = new AppletContext() {
			public void showStatus(String status) {
				System.out.println(status);
			}

			public AudioClip getAudioClip(URL url) {
				return null;
			}

			public Image getImage(URL url) {
				return null;
			}

			public Applet getApplet(String name) {
				return null;
			}

			public Enumeration<Applet> getApplets() {
				return Collections.emptyEnumeration();
			}

			public void showDocument(URL url) {
			}

			public void showDocument(URL url, String target) {
			}

			public void setStream(String key, InputStream stream) {
			}

			public InputStream getStream(String key) {
				return null;
			}

			public Iterator<String> getStreamKeys() {
				return Collections.emptyIterator();
			}
		};
		AppletStub stub = new AppletStub() {
			public boolean isActive() {
				return true;
			}

			public URL getDocumentBase() {
				return null;
			}

			public URL getCodeBase() {
				return null;
			}

			public String getParameter(String name) {
				return null;
			}

			public AppletContext getAppletContext() {
				return context;
			}

			public void appletResize(int width, int height) {
			}
		};

		SwingUtilities.invokeAndWait(() -> {
			SAASApplet applet = new SAASApplet();
			applet.setStub(stub);
			applet.init();
			applet.start();

			JFrame frame = new JFrame("SAAS applet");
			frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			frame.add(applet);
			frame.setSize(300, 100);
			frame.setVisible(true);
		});
	}
}
