package saas.system;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Handles all respective buttons for a particular <code>SingleViewPanel</code>.
 */
class ButtonMouseHandler extends MouseAdapter {
    /**
     * The <code>SingleViewPanel</code> that owns all the respective buttons.
     */
    private final SingleViewPanel owner;

    /**
     * Constructs a <code>ButtonMouseHandler</code> that owns the butons in the
     * <code>SingleVewPanel</code> that is passed in.
     *
     * @param panel the <code>SingleViewPanel</code> that owns the buttons.
     */
    ButtonMouseHandler(SingleViewPanel panel) {
        owner = panel;
    }

    /**
     * Takes the appropriate action for each button when they are clicked on.
     *
     * @param event the <code>MouseEvent</code> that occurred.
     */
    public void mouseClicked(MouseEvent event) {

        // Clicks still reach this listener while a button is disabled, so each branch checks
        // isEnabled first.
        if (event.getSource() == owner.startButton) {
            if (owner.startButton.isEnabled()) {
                owner.start();
            }
        } else if (event.getSource() == owner.stopButton) {
            if (owner.stopButton.isEnabled()) {
                owner.stop();
            }
        } else if (event.getSource() == owner.pauseButton) {
            if (owner.pauseButton.isEnabled()) {
                // One button serves both actions, and the panel's paused flag decides between
                // pausing and resuming.
                if (owner.paused)
                    owner.resume();
                else
                    owner.pause();
            }
        } else if (event.getSource() == owner.setUpButton) {
            if (owner.setUpButton.isEnabled()) {
                // Set-Up rebuilds the algorithm and view from the current combo and scroll-bar
                // choices.
                owner.setUpView();
            }
        }

    }

} // end ButtonMouseHandler
