/*
 * Applet whose only content is a centred launch button; clicks reach LaunchButtonHandler, which
 * shows the SAAS window created with the applet.
 */
package saas.system;

import java.awt.event.MouseListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JPanel;
 
public class SAASApplet extends JApplet {

  private JButton launchButton;
  private JPanel buttonPanel;
  
  /**
   * Package-visible so LaunchButtonHandler can test and show it; created at construction, before
   * init runs.
   */
  SAAS saas = new SAAS(true);
  
  private MouseListener buttonHandler = new LaunchButtonHandler(this);
  
  public void init(){
    
    showStatus("Loading SAAS... please wait");
    
    launchButton = new JButton("Launch SAAS");
    launchButton.addMouseListener(buttonHandler);
    
    buttonPanel = new JPanel();
    buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
    buttonPanel.add(Box.createHorizontalGlue());
    buttonPanel.add(launchButton);
    buttonPanel.add(Box.createHorizontalGlue());
    
    setContentPane(buttonPanel);
    
    // Clears the loading message once the button panel is in place.
    showStatus("");
  
  
  } // end init

  public String getAppletInfo(){
    
    return "By Alex Carter - Written 02/2003";
  
  } // end getAppletInfo
  
} // end SAASApplet
