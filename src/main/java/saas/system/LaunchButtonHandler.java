/*
 * Reacts to a mouse click by showing the applet's SAAS window.
 */
package saas.system;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class LaunchButtonHandler extends MouseAdapter {
  
  private final SAASApplet applet;
  
  LaunchButtonHandler(SAASApplet c){
  
    applet = c;
  
  } // end constructor
  
  public void mouseClicked(MouseEvent evt){
    
    // Clicks while the window is already showing are ignored.
    if(applet.saas.isVisible() == false){
      
      applet.saas.show();
    
    } // end if
  
  } // end mouseClicked
  
} // end LaunchButtonHandler
