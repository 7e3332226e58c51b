package saas.system;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.util.EventObject;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import saas.framework.QuickSort;
import saas.framework.Sort;
import saas.framework.SortAdapter;
import saas.framework.SortListener;
import saas.framework.SortSwapEvent;

public class MainPanel extends JPanel {

  private RacePanel racePanel;
  private SingleViewPanel singleViewPanel;
  private KeyPanel keyPanel;
  private SetUpPanel setUpPanel;
  private AnalysisPanel analysisPanel;
  private HelpWindow helpWindow;
  
  private JPanel subPanel, menuPanel, headerPanel, introPanel, introSubPanel, cardPanel, aboutPanel, aboutSubPanel;
  private JPanel[] menuButtonPanels;
  private CardLayout cardLayout;
  private JButton[] menuButtons;
  private JLabel headerLabel = new JLabel("S A A S   b y   A l e x   C a r t e r");
  private JLabel[] introLabels;
  
  private String introStr ;
  private char[] introChars, sortedIntroChars;
  private long pause = 75;
  
  private QuickSort algorithm;
  
  private String[] screens = {"IntroPanel", "SingleViewPanel", "RacePanel", "AnalysisPanel", "SetUpPanel", "AboutPanel"};
  private int screenIndex = 0;
  
  private static final double version = 1.1;
  private static final String versionDate = "16/04/2003";
  
  private KeyListener menuKeyHandler = new MenuKeyHandler(this);
  private MouseListener menuMouseHandler = new MenuMouseHandler(this);

/*
 * Updates the intro text each time the quick sort swaps its characters
 */    
  private SortListener sortHandler = new SortAdapter(){
      
    public void swapOccurred(SortSwapEvent evt){
    
      // The sort works on index values, each one picking a character from sortedIntroChars, so
      // after every swap the label shows the characters in the sort's current order of those
      // indices.
      introChars[evt.getIndex()] = sortedIntroChars[algorithm.getElement(evt.getIndex())];
      introLabels[0].setText(new String(introChars));
    
    } // end swapOccurred
  
  }; // end sortHandler
  
/*
 * The change listener for the setUp panel
 */
  private ChangeListener setUpPanelHandler = new ChangeListener(){
    
    // All five colours are read on every change and pushed to each panel. The key panel takes no
    // background colour.
    public void stateChanged(ChangeEvent evt){
      
      // Values are read from setUpPanel at the time of the event, so panels always get its current
      // state.
      Color sortedColor = setUpPanel.getSortedColor(),
            unsortedColor = setUpPanel.getUnsortedColor(),
            backgroundColor = setUpPanel.getBackgroundColor(),
            consideringColor = setUpPanel.getConsideringColor(),
            consideredColor = setUpPanel.getConsideredColor();
      
      // pass the new colours to the key, single view and race panels
      
      keyPanel.setSortedColor(sortedColor);
      keyPanel.setUnsortedColor(unsortedColor);
      keyPanel.setConsideredColor(consideredColor);
      keyPanel.setConsideringColor(consideringColor);
      
      singleViewPanel.setSortedColor(sortedColor);
      singleViewPanel.setUnsortedColor(unsortedColor);
      singleViewPanel.setConsideredColor(consideredColor);
      singleViewPanel.setConsideringColor(consideringColor);
      singleViewPanel.setBackgroundColor(backgroundColor);
      
      racePanel.setSortedColor(sortedColor);
      racePanel.setUnsortedColor(unsortedColor);
      racePanel.setConsideredColor(consideredColor);
      racePanel.setConsideringColor(consideringColor);
      racePanel.setBackgroundColor(backgroundColor);
    
    }    
  
  }; // end setUpPanelHandler

/**
 * Constructs the main panel for SAAS
 */  
  
  public MainPanel(){
    
  // initialise the header panel
      
    headerPanel = new JPanel();
    headerPanel.setLayout(new BoxLayout(headerPanel, BoxLayout.X_AXIS));
    headerPanel.add(Box.createHorizontalGlue());
    headerPanel.add(headerLabel);
    headerPanel.add(Box.createHorizontalGlue());
    headerPanel.setBorder(BorderFactory.createTitledBorder(""));
    
  // initialise the menu panel
    
    menuButtons = new JButton[screens.length + 2];// add two more for help and exit
    menuButtonPanels = new JPanel[menuButtons.length];
    menuPanel = new JPanel();
    menuPanel.setLayout(new GridLayout(menuButtons.length, 1));
    
    menuButtons[0] = new JButton("Home");
    menuButtons[0].setMnemonic(KeyEvent.VK_H);
    menuButtons[1] = new JButton("Single View");
    menuButtons[1].setMnemonic(KeyEvent.VK_S);
    menuButtons[2] = new JButton("Algorithm Race");
    menuButtons[2].setMnemonic(KeyEvent.VK_R);
    menuButtons[3] = new JButton("Analysis");
    menuButtons[3].setMnemonic(KeyEvent.VK_A);
    menuButtons[4] = new JButton("Set-Up");
    menuButtons[4].setMnemonic(KeyEvent.VK_U);
    menuButtons[5] = new JButton("About");
    menuButtons[5].setMnemonic(KeyEvent.VK_B);
    menuButtons[6] = new JButton("Help");
    menuButtons[6].setMnemonic(KeyEvent.VK_E);
    menuButtons[6].setEnabled(false);
    menuButtons[6].setToolTipText("No help is associated with this screen");
    menuButtons[7] = new JButton("Exit");
    menuButtons[7].setMnemonic(KeyEvent.VK_X);
    
    // Find the widest minimum width so every menu button can be given the same width.
    int maxWidth = (int)menuButtons[0].getMinimumSize().getWidth();
    
    for(int c=1;c<menuButtons.length;c++){
    
      if((int)menuButtons[c].getMinimumSize().getWidth() > maxWidth){
        
        maxWidth = (int)menuButtons[c].getMinimumSize().getWidth();
      
      } // end if
    
    } // end for
    
    FontMetrics metrics = menuButtons[0].getFontMetrics(menuButtons[0].getFont());
    
    // Button height is one line of the button font.
    int height = metrics.getHeight();
    
    for(int c=0;c<menuButtons.length;c++){
     
      menuButtons[c].setPreferredSize(new Dimension(maxWidth, height));
      // The name carries the button's index as text. buttonSelected parses it back, so it must
      // stay a plain integer.
      menuButtons[c].setName(""+c);
     
      menuButtonPanels[c] = new JPanel();
      menuButtonPanels[c].setLayout(new BoxLayout(menuButtonPanels[c], BoxLayout.X_AXIS));
     
      menuButtonPanels[c].add(Box.createHorizontalGlue());
      menuButtonPanels[c].add(Box.createHorizontalStrut(5));
      menuButtonPanels[c].add(menuButtons[c]);
      menuButtonPanels[c].add(Box.createHorizontalStrut(5));
      menuButtonPanels[c].add(Box.createHorizontalGlue());
      
      menuButtons[c].addMouseListener(menuMouseHandler);
      menuButtons[c].addKeyListener(menuKeyHandler);
      
      menuPanel.add(menuButtonPanels[c]);
    
    } // end for
    
    menuPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(3,0,3,0), BorderFactory.createTitledBorder("Menu")));
    
  // initialise the intro panel
    
    introStr = "Welcome to SAAS (Sorting Algorithm Animation System)";
    sortedIntroChars = introStr.toCharArray();
    
    introChars = new char[sortedIntroChars.length];
    // One element per character of introStr, so every value from getElement is a valid index into
    // sortedIntroChars.
    algorithm = new QuickSort(sortedIntroChars.length, pause);
    algorithm.setDataOrder(Sort.RANDOM_DATA);
    
    // Fill the starting text from the algorithm's initial order so the first label matches the
    // data before any swap.
    for(int c=0;c<algorithm.getNumElements();c++){
      
      introChars[c] = sortedIntroChars[algorithm.getElement(c)];
    
    } // end for
    
    // The swap handler writes to introLabels[0], created just below. This is only reached from
    // paint(), which starts the sort after construction.
    algorithm.addSortListener(sortHandler);
    
    introLabels = new JLabel[3];
    
    introLabels[0] = new JLabel(new String(introChars));
    introLabels[1] = new JLabel("Version: "+version);
    introLabels[2] = new JLabel("Date of this version is: "+versionDate);
    
    introSubPanel = new JPanel();
    introSubPanel.setLayout(new GridLayout(introLabels.length,1));
    
    for(int c=0;c<introLabels.length;c++){
      
      introLabels[c].setHorizontalAlignment(JLabel.CENTER);
      introSubPanel.add(introLabels[c]);
      
    } // end for
    
    JMultiLineLabel introTextLabel = new JMultiLineLabel("SAAS is an algorithm animation system for sorting algorithms, providing " + 
                                                      "various animations for well-known sorting algorithms\n\n" +
	    										                          "To begin, please select one of the options in the menu on the left.\n\n" +
														                        "The \"Single View\" and \"Algorithm Race\" screens allow you to set-up and view the " + 
														                        "animations.\n\nYou can view information about the analysis of each sorting algorithm " + 
														                        "by going to the \"Analysis\" screen.\n\nIf you would like to configure the colours used " +
														                        "for the animations, please go to the \"Set-Up\" screen. Should you require help " +
														                        "information about a screen, just click the \"Help\" button when you are viewing the screen for which " +
														                        "you require additional information.");
    
    JScrollPane scrollPane = new JScrollPane(introTextLabel);
    scrollPane.setBorder(BorderFactory.createEmptyBorder(8,5,8,5));
    
    introPanel = new JPanel();
    introPanel.setLayout(new BoxLayout(introPanel, BoxLayout.Y_AXIS));
    introPanel.add(Box.createVerticalStrut(5));
    introPanel.add(introSubPanel);
    introPanel.add(Box.createVerticalStrut(30));
    introPanel.add(scrollPane);
    introPanel.add(Box.createVerticalGlue());
    introPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(3,0,3,0), BorderFactory.createTitledBorder("Home")));
    
  // initialise the about panel
  
    JLabel[] aboutLabels = new JLabel[5];
    
    aboutLabels[0] = new JLabel("Designed and implemented by Alex Carter for his dissertation in Sept 2002 - May 2003");
    aboutLabels[1] = new JLabel("For further info please see:");
    aboutLabels[2] = new JUnderlinedLabel("http://www.university.example/~user1");
    aboutLabels[3] = new JLabel("and");
    aboutLabels[4] = new JUnderlinedLabel("http://www.personal-site.example");
   
    aboutSubPanel = new JPanel();
    aboutSubPanel.setLayout(new GridLayout(aboutLabels.length,1));
    
    for(int c=0;c<aboutLabels.length;c++){
      
      aboutLabels[c].setHorizontalAlignment(JLabel.CENTER);
      aboutSubPanel.add(aboutLabels[c]);
      
    } // end for
    
    aboutPanel = new JPanel();
    aboutPanel.setLayout(new BoxLayout(aboutPanel, BoxLayout.Y_AXIS));
    aboutPanel.add(Box.createVerticalGlue());
    aboutPanel.add(aboutSubPanel);
    aboutPanel.add(Box.createVerticalGlue());
    aboutPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(3,0,3,0), BorderFactory.createTitledBorder("About")));
  
  // initialise the individual panels
  
    cardPanel = new JPanel();
  
    cardLayout = new CardLayout();
    cardPanel.setLayout(cardLayout);
    
    // Each card is registered under screens[index], and that index must equal the menu button
    // index, since buttonSelected shows screens[screenIndex].
    addToCardLayout(introPanel, 0);
    singleViewPanel = new SingleViewPanel();
    addToCardLayout(singleViewPanel, 1);
    racePanel = new RacePanel();
    addToCardLayout(racePanel, 2);
    analysisPanel = new AnalysisPanel();
    addToCardLayout(analysisPanel, 3);
    setUpPanel = new SetUpPanel();
    // setUpPanelHandler reads keyPanel, singleViewPanel and racePanel, so it may only fire once
    // all three are assigned. keyPanel is assigned below.
    setUpPanel.addChangeListener(setUpPanelHandler);
    addToCardLayout(setUpPanel, 4);
    addToCardLayout(aboutPanel, 5);
    
  // initialise the key panel
    
    keyPanel = new KeyPanel();
    
  // add everything to the main panel
    
    subPanel = new JPanel();
    subPanel.setLayout(new BoxLayout(subPanel, BoxLayout.X_AXIS));
    subPanel.add(menuPanel);
    subPanel.add(Box.createHorizontalStrut(5));
    subPanel.add(cardPanel);
      
    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    add(headerPanel);
    add(Box.createVerticalStrut(3));
    add(subPanel);
    add(Box.createVerticalStrut(3));
    add(keyPanel);
    
    setBorder(BorderFactory.createEmptyBorder(5,5,5,5));

    cardLayout.show(cardPanel, screens[0]);

  } // end constructor
  
/**
 * Adds a change listener to the panel. The change listener listens for the user clicking
 * the exit button
 * @param listener - the listener to add
 */  
  
  public void addChangeListener(ChangeListener listener){
  
    // The ChangeListener class is the key that pairs each listener in listenerList.
    listenerList.add(ChangeListener.class, listener);
  
  } // end addChangeListener
  
/**
 * Adds the JPanel associated with the index parameter
 * @param panel - the panel to be added to the layout manager
 * @param index - the index of the panel to be added
 */
  
  private void addToCardLayout(JPanel panel, int index){
    
    cardPanel.add(panel, screens[index]);
  
  } // end addToCardLayout

/**
 * Activated when the user clicks on or releases a key over a menu button
 * @param evt - the mouse or key event
 */  

  final void buttonSelected(EventObject evt){
  
    // Only menu buttons carry this listener, so the source is always a JButton whose name is its
    // index.
    JButton b = (JButton)evt.getSource();
    
    int index = Integer.parseInt(b.getName());
    
    
    if(index == menuButtons.length - 2)
    { // the second last button is the help button
    
      // A disabled Help button still receives clicks and key releases, so its state is checked
      // here.
      if(b.isEnabled()){
        
        // The help window is created on first use and reused afterwards. Its index is screenIndex
        // - 1 because Home has no help, so screens 1 to 4 map to help pages 0 to 3.
        if(helpWindow == null){
          helpWindow = new HelpWindow(screenIndex-1);
        }
        else{
          helpWindow.setVisible(true);
          helpWindow.setScreenIndex(screenIndex-1);
        } // end else
        
      }
    } else if(index == menuButtons.length - 1){
      // exit
		  fireChangeEvent();
    }
    else{
      
      screenIndex = index;
      
      // Only Single View, Race, Analysis and Set-Up have help. Home and About disable the button
      // again.
      if(screenIndex > 0 && screenIndex < 5){
        
        // enable help button
        
        menuButtons[6].setEnabled(true);
        menuButtons[6].setToolTipText("");
        
        if(helpWindow != null){
          
          // Keep an already open help window in step with the newly shown screen.
          helpWindow.setScreenIndex(screenIndex -1);
          
        } // end if
        
      }
      else{
        
        menuButtons[6].setEnabled(false);
        menuButtons[6].setToolTipText("No help is associated with this screen");
      
      }
      
      cardLayout.show(cardPanel, screens[screenIndex]);
      
      // The heavier panels are set up only when first shown. isSetUp stops a repeat on later
      // visits.
      if(screenIndex == 2 && !racePanel.isSetUp()){
        
        racePanel.setUp();
        
      }else if(screenIndex == 1 && !singleViewPanel.isSetUp()){
	
			  singleViewPanel.setUp();
			
		  } else if(screenIndex == 3 && !analysisPanel.isSetUp()){
        
        analysisPanel.setUp();
      
      } // end if

    } // end else
  
  } // end buttonSelected  
  
/**
 * Fires the change event to the listeners
 */
  
  private void fireChangeEvent()
  {
    Object[] listeners = listenerList.getListenerList();
    // The listener list is a flat array of (class, listener) pairs. It is walked from the end in
    // steps of two, so the listeners added last are notified first.
    for(int i = listeners.length - 2; i >= 0; i -= 2)
      if(listeners[i] == ChangeListener.class)
        ((ChangeListener)listeners[i + 1]).stateChanged(new ChangeEvent(this));

  }

/**
 * Gets the version of SAAS currently being used
 * @return the version being used
 */

  public double getVersion(){
      return version;
  }

/**
 * Begins the intro animation once the panel has been painted
 * @param g the graphics context
 */
  
  public void paint(Graphics g){
    
    super.paint(g);
    
    // paint can run many times, so start() is gated on the sort reporting STOPPED rather than
    // being called on every repaint.
    if(algorithm.getStatus() == Sort.STOPPED){
      
      algorithm.start();
    
    } // end if
  
  } // end paint

/**
 * Removes a change listener
 * @param listener - the change listener to remove
 */
  
  public void removeChangeListener(ChangeListener listener)
  {
    listenerList.remove(ChangeListener.class, listener);
  }

} // end MainPanel
