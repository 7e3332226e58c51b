package saas.system;

/**
 * Driver class which shows the SAAS window.
 */
public class Driver {

	/**
	 * Main method to start SAAS
	 */
	public static void main(String[] args) {
		// show SAAS
		SAAS saas = new SAAS();
		// Showing the window starts the Swing event thread, which keeps the program running after
		// main returns.
		saas.setVisible(true);
	}
}
