/*
 * Handles clicks on the set-up panel's Reset and Apply buttons, which share one instance. Reset
 * first restores the five default colours to the panel's array and row swatches; a click on either
 * button then notifies the panel's change listeners.
 */
package saas.system;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import saas.framework.SortView;

class ButtonHandler extends MouseAdapter
{
	
	private final SetUpPanel owner;
	
	ButtonHandler(SetUpPanel owner)
	{
		this.owner = owner;
	}
	
	
	
	public void mouseClicked(MouseEvent m)
	{
		if(m.getSource() == owner.resetButton)
		{
			owner.colors[0] = SortView.DEFAULT_BACKGROUND_COLOR; owner.colors[1] = SortView.DEFAULT_SORTED_COLOR;
			owner.colors[2] = SortView.DEFAULT_UNSORTED_COLOR; owner.colors[3] = SortView.DEFAULT_CONSIDERED_COLOR;
			owner.colors[4] = SortView.DEFAULT_CONSIDERING_COLOR;
			for(int i=0; i<owner.colourSelectionPanels.length; i++)
			{
				owner.colourSelectionPanels[i].setColor(owner.colors[i]);
			}
		}
		owner.fireChangeEvent();
	}
}
