/*
 * Forwards each key release on a menu button to MainPanel.buttonSelected, which turns the button's
 * name into a menu index.
 */
package saas.system;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class MenuKeyHandler extends KeyAdapter {
  
  private final MainPanel mainPanel;
  
  MenuKeyHandler(MainPanel p){
  
    mainPanel = p;
  
  }
  
  public void keyReleased(KeyEvent evt){
    
    mainPanel.buttonSelected(evt);
  
  } // end keyReleased
  
} // end MenuKeyHandler
