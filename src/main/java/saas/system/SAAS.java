package saas.system;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The SAAS window, holding the main panel. The program's window ends the program on Exit, while
 * the window built for the applet only hides, so the applet's launch button can show it again.
 */
public class SAAS extends JFrame {

  private MainPanel mainPanel;
  
  private boolean forApplet;
  
/*
 * Listens for the Exit button of the main panel
 */
  private ChangeListener exitHandler = new ChangeListener(){
    
    public void stateChanged(ChangeEvent evt){
      
      exit();
    
    }
  
  }; // end exitHandler

/**
 * Constructs the program's SAAS window
 */
  
  public SAAS(){
    
    this(false);
  
  } // end constructor

/**
 * Constructs the SAAS window
 * @param forApplet - true for the window the applet shows, which only hides on exit
 */
  
  public SAAS(boolean forApplet){
    
    this.forApplet = forApplet;
    
    mainPanel = new MainPanel();
    mainPanel.addChangeListener(exitHandler);
    setContentPane(mainPanel);
    setTitle("SAAS " + mainPanel.getVersion());
    
    // The close box does the same as the Exit button.
    setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
    addWindowListener(new WindowAdapter(){
      
      public void windowClosing(WindowEvent evt){
        
        exit();
      
      }
    
    });
    
    pack();
    
    // centre the window
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    setLocation((screenSize.width - getWidth()) / 2, (screenSize.height - getHeight()) / 2);
  
  } // end constructor

/**
 * Hides the applet's window, or ends the program
 */
  
  private void exit(){
    
    if(forApplet){
      
      setVisible(false);
    
    }
    else{
      
      System.exit(0);
    
    } // end else
  
  } // end exit

} // end SAAS
