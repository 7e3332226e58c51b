/*
 * Copies the chooser's selected colour into the selected row's swatch and its colors entry on each
 * click. Change listeners hear of this only when a button is clicked later.
 */
package saas.system;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ColourChooserHandler extends MouseAdapter
{
	
	private final SetUpPanel owner;
	
	ColourChooserHandler(SetUpPanel owner)
	{
		this.owner = owner;
	}
	
	
	public void mouseClicked(MouseEvent m)
	{
		if(owner.selectedIndex == -1 || owner.colourChooser.getSelectedColor() == null)
		{
			return;
		}
		owner.colourSelectionPanels[owner.selectedIndex].setColor(owner.colourChooser.getSelectedColor());
		owner.colors[owner.selectedIndex] = owner.colourChooser.getSelectedColor();
	}
}
