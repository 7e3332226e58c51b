/*
 * Forwards each mouse click on a menu button to MainPanel.buttonSelected, the same method the key
 * handler calls.
 */
package saas.system;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MenuMouseHandler extends MouseAdapter {

  private final MainPanel mainPanel;
  
  MenuMouseHandler(MainPanel p){
  
    mainPanel = p;
  
  }
  
  public void mouseClicked(MouseEvent evt){
    
    mainPanel.buttonSelected(evt);
  
  } // end mouseClicked
  
} // end MenuMouseHandler
