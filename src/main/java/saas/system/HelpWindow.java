package saas.system;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The HelpWindow class represents the help window for SAAS
 *
 */
public class HelpWindow extends JFrame
{

	// components
	private JScrollPane scrollPane;		// scroll pane containing the help label
	/**
	 * Each field below is set once in the constructor, and setScreenIndex changes only the text on
	 * them.
	 */
	private JLabel headerLabel;			// label shown at top of window
	private JPanel helpPanel;			// main panel of window
	private JPanel headerPanel;			// panel containing the header label
	private JPanel buttonPanel;			// panel containing the close button
	private JButton closeButton;		// closes the help window
	private JMultiLineLabel helpLabel;	// label containing the help description

	// string arrays
	private String[] screenTitles;
	/**
	 * This array is indexed in parallel with screenTitles, so index 0 to 3 picks the same screen
	 * in both.
	 */
	private String[] screenDescriptions;
	

	/**
	 * Handles mouse clicks from the buttons
	 */
	private MouseListener buttonMouseHandler = new MouseAdapter()
	{

		// Hides the window instead of disposing of it. The same instance can then be shown again
		// after setScreenIndex.
		public void mouseClicked(MouseEvent me)
		{
			// close help window
			HelpWindow.this.hide();
		}
	};

	/**
	 * Constructor
	 * 
	 * @param initialScreenIndex
	 *            index variable for which help to display initially
	 */
	public HelpWindow(int initialScreenIndex)
	{

		// initialize string arrays
		screenTitles = new String[4];
		// Screen indexes are fixed here. Any index outside 0 to 3, in the constructor or in
		// setScreenIndex, throws ArrayIndexOutOfBoundsException.
		screenTitles[0] = "Single View Screen";
		screenTitles[1] = "Algorithm Race Screen";
		screenTitles[2] = "Analysis Screen";
		screenTitles[3] = "Set-up Screen";

		screenDescriptions = new String[4];
		screenDescriptions[0] = "This screen allows you to view the animation of one sorting algorithm.\n\n"
				+ "Use the controls in the set-up section to set the parameters for the animation. You can choose the " +
						"type of sorting algorithm, the view to use, the order of the data to be sorted and the number of " +
						"elements to sort. To re-apply the settings, press the \"Set-Up\" button in the control panel.\n\n"
				+ "Use the controls in the control panel to control the animation. These controls allow you to re-create, " +
						"start, pause/resume, and stop the animation and adjust the speed of the animation.";
		screenDescriptions[1] = "This screen allows you race all the sorting algorithms against each other.\n\n"
				+ "Use the controls in the set-up section to set the parameters for the animations. You can choose the " +
						"the view to use, the order of the data to be sorted and the number of elements to sort. To " +
						"re-apply the settings, press the \"Set-Up\" button in the control panel.\n\n"
				+ "Use the controls in the control panel to control the animation. These controls allow you to re-create, " +
						"start, pause/resume, and stop the animations and adjust the speed of the animation.";
		screenDescriptions[2] = "This screen allows you to view information about the sorting algorithms used by SAAS\n\n"
				+ "Use the tick boxes to plot the graphs of each sorting algorithm in terms of execution time in relation " +
						"to the number of elements to be sorted.\n\n"
				+ "Use the buttons to view a description and find out about the complexity analysis of the sorting algorithms. " +
						"(Note: this will clear the graph and re-draw the selected algorithm)";
		screenDescriptions[3] = "This screen allows you to select the colours used for the animations.\n\n"
				+ "First select which colour you would like to change by using the option buttons on the left. " +
						"Then use the colour panel on the right to select a new colour.\n\n"
				+ "Once you have made your selections, use the \"Apply\" button to apply your settings. The key and " +
						"other screens of SAAS will automatically update themselves to reflect your changes.\n\n"
				+ "Should you wish to revert to the default settings, just click the \"Reset\" button.";

		// set the title of the help window
		setTitle("SAAS Help - " + screenTitles[initialScreenIndex]);

		// The frame's close button also only hides, which matches the Close button.
		setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);

		// The size is set before centring below, so getWidth and getHeight already read 400 there.
		setSize(400, 400);

		setResizable(false);

		// create and add header
		headerLabel = new JLabel(screenTitles[initialScreenIndex]);
		headerPanel = new JPanel();
		headerPanel.setLayout(new BoxLayout(headerPanel, BoxLayout.X_AXIS));
		headerPanel.add(Box.createHorizontalGlue());
		headerPanel.add(headerLabel);
		headerPanel.add(Box.createHorizontalGlue());

		// create and add close button
		closeButton = new JButton("Close");
		closeButton.addMouseListener(buttonMouseHandler);
		buttonPanel = new JPanel();
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
		buttonPanel.add(Box.createHorizontalGlue());
		buttonPanel.add(closeButton);
		buttonPanel.add(Box.createHorizontalGlue());

		// create and add help label
		helpLabel = new JMultiLineLabel(screenDescriptions[initialScreenIndex]);
		scrollPane = new JScrollPane(helpLabel);
		// The pane has not been laid out yet, so getWidth is 0 here. Only the fixed height of 250
		// pixels for the text has an effect.
		scrollPane.setPreferredSize(new Dimension(scrollPane.getWidth(), 250));
		scrollPane.setBorder(BorderFactory.createEmptyBorder(5, 8, 5, 8));

		// add all to help panel
		helpPanel = new JPanel();
		helpPanel.setLayout(new BoxLayout(helpPanel, BoxLayout.Y_AXIS));
		helpPanel.add(Box.createVerticalStrut(10));
		helpPanel.add(headerPanel);
		helpPanel.add(Box.createVerticalStrut(10));
		helpPanel.add(scrollPane);
		helpPanel.add(Box.createVerticalStrut(5));
		helpPanel.add(buttonPanel);
		helpPanel.add(Box.createVerticalGlue());

		// add help panel to the content pane
		setContentPane(helpPanel);
		
		// centre the window
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// On a 1920 x 1080 screen this gives (1920 - 400) / 2 = 760 and (1080 - 400) / 2 = 340.
		int x = (screenSize.width - getWidth()) / 2;
		int y = (screenSize.height - getHeight()) / 2;
		setLocation(x,y);

		// show the help window
		setVisible(true);
	}

	/**
	 * Sets the index of the window. All GUI components will be updated to
	 * reflect the information of the new window.
	 * 
	 * @param index
	 *            index variable of the screen
	 */
	public void setScreenIndex(int index)
	{
		// update all components
		headerLabel.setText(screenTitles[index]);
		// Changes the text only. The window stays hidden until the caller makes it visible.
		helpLabel.setText(screenDescriptions[index]);
		setTitle("SAAS Help - " + screenTitles[index]);
	}

} // End of class HelpWindow
