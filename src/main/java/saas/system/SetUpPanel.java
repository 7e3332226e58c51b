/*
 * Builds a colour set-up panel with five labelled rows, each with a radio button and a painted
 * swatch, beside a colour chooser and above Apply and Reset buttons. Choosing a row's radio button
 * stores its index in selectedIndex. A later click in the chooser writes that row's colour through
 * ColourChooserHandler. The package-private fields are shared state that both handlers edit
 * directly. Listeners notified from ButtonHandler read the result through the five getters.
 */
package saas.system;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import saas.framework.SortView;

public class SetUpPanel extends JPanel
{
	ColourPanel colourChooser;
	private JPanel subPanel, selectionPanel, buttonPanel;
	ColourSelectionPanel[] colourSelectionPanels;
	JButton resetButton;
	private JButton applyButton;
	private ButtonGroup buttonGroup;
	/**
	 * Indexed 0 background, 1 sorted, 2 unsorted, 3 considered, 4 considering, matching the labels
	 * and getters. Each row's swatch keeps its own reference, so any writer must update both.
	 */
	Color[] colors;
	/**
	 * -1 means no row has been chosen yet, and ColourChooserHandler ignores chooser clicks until
	 * then.
	 */
	int selectedIndex = -1;
	
	/**
	 * Field initializers run before the constructor body, so these handlers receive this while the
	 * arrays and components are still null. They read them only when a click arrives.
	 */
	private MouseListener buttonHandler = new ButtonHandler(this), 
						  colourChooserHandler = new ColourChooserHandler(this);
	
	public SetUpPanel()
	{
		String[] strings = {"Background:", "Sorted:", "Unsorted:", "Considered:",
			"Considering:"};
		
		colors = new Color[5];
		colors[0] = SortView.DEFAULT_BACKGROUND_COLOR; colors[1] = SortView.DEFAULT_SORTED_COLOR;
		colors[2] = SortView.DEFAULT_UNSORTED_COLOR; colors[3] = SortView.DEFAULT_CONSIDERED_COLOR;
		colors[4] = SortView.DEFAULT_CONSIDERING_COLOR;
		
		// Sized from the labels, so there are five rows. The handlers index colors by row
		// position, so both arrays must have the same length.
		colourSelectionPanels = new ColourSelectionPanel[strings.length];
		selectionPanel = new JPanel();
		selectionPanel.setLayout(new GridLayout(colourSelectionPanels.length,1));
		
		buttonGroup = new ButtonGroup();
		for(int i=0; i<colourSelectionPanels.length; i++)
		{
			colourSelectionPanels[i] = new ColourSelectionPanel(this, strings[i], colors[i], i);
			colourSelectionPanels[i].addToButtonGroup(buttonGroup);
			selectionPanel.add(colourSelectionPanels[i]);
		}
		
		colourChooser = new ColourPanel();
		colourChooser.addMouseListener(colourChooserHandler);
		
		subPanel = new JPanel();
		subPanel.setLayout(new BoxLayout(subPanel, BoxLayout.X_AXIS));
		subPanel.add(Box.createHorizontalGlue());
		subPanel.add(selectionPanel);
		subPanel.add(Box.createHorizontalGlue());
		subPanel.add(colourChooser);
		subPanel.add(Box.createHorizontalGlue());
		
		resetButton = new JButton("Reset");
		resetButton.setToolTipText("Reset the colours to their default values");
		resetButton.addMouseListener(buttonHandler);
		applyButton = new JButton("Apply");
		applyButton.setToolTipText("Apply the chosen colours to SAAS");
		// Apply shares the Reset handler, so a click on Apply only fires the change event.
		applyButton.addMouseListener(buttonHandler);
		buttonPanel = new JPanel();
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
		buttonPanel.add(Box.createHorizontalGlue());
		buttonPanel.add(applyButton);
		buttonPanel.add(Box.createHorizontalGlue());
		buttonPanel.add(resetButton);
		buttonPanel.add(Box.createHorizontalGlue());
		
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		add(Box.createVerticalGlue());
		add(subPanel);
		add(Box.createVerticalGlue());
		add(buttonPanel);
		add(Box.createVerticalGlue());
		
		setBorder(BorderFactory.createCompoundBorder(
			BorderFactory.createEmptyBorder(3,0,3,0),
			BorderFactory.createTitledBorder("Set-Up")));
	}
	
	/**
	<i>Adds a <CODE>ChangeListener</CODE> to the listener list. The
	<CODE>ChangeListener</CODE> will receive <CODE>ChangeEvent</CODE>s from
	this <CODE>SetUpPanel</CODE>.</i>
	**/
	
	public void addChangeListener(ChangeListener l)
	{
		listenerList.add(ChangeListener.class, l);
	}
	
	
	// Notifies every registered ChangeListener, last added first.
	final void fireChangeEvent()
	{
		Object[] listeners = listenerList.getListenerList();
		// The listener list holds each class and its listener in alternating slots, so the loop
		// steps back by two. With two listeners the length is 4, and i visits 2 then 0.
		for (int i = listeners.length-2; i>=0; i-=2)
			if (listeners[i] == ChangeListener.class)
				((ChangeListener)listeners[i+1]).stateChanged(new ChangeEvent(this));
	}
	
	
	public Color getBackgroundColor()
	{
		return colors[0];
	}
	
	public Color getConsideredColor()
	{
		return colors[3];
	}
	
	public Color getConsideringColor()
	{
		return colors[4];
	}
	
	public Color getSortedColor()
	{
		return colors[1];
	}
	
	public Color getUnsortedColor()
	{
		return colors[2];
	}
	
	public void removeChangeListener(ChangeListener l)
	{
		listenerList.remove(ChangeListener.class, l);
	}
	
	/**
	 * One labelled row. With the grid's 5 px gap, the empty third cell is where paint draws the
	 * swatch.
	 */
	static class ColourSelectionPanel extends JPanel implements ActionListener
	{
		
		private JLabel colourLabel;
		private JRadioButton colourRadioButton;
		private Color color;
		private int recHeight = 5, recWidth = 50,
					index = -1;
		
		private final SetUpPanel owner;
		
		private ColourSelectionPanel(SetUpPanel owner, String label, Color color, int index)
		{
			super();
			this.owner = owner;
			this.color = color;
			this.index = index;
			colourLabel = new JLabel(label);
			colourLabel.setHorizontalAlignment(JLabel.LEFT);
			colourRadioButton = new JRadioButton();
			colourRadioButton.setHorizontalAlignment(JRadioButton.RIGHT);
			colourRadioButton.addActionListener(this);
			setLayout(new GridLayout(1,3,5,0));
			add(colourRadioButton);
			add(colourLabel);
			add(new JPanel());
		}
		
		
		public void actionPerformed(ActionEvent a)
		{
			// Records which colors slot the next chooser click will change.
			owner.selectedIndex = index;
			owner.colourChooser.setHighlight(true);
		}
		
		private void addToButtonGroup(ButtonGroup buttonGroup)
		{
			buttonGroup.add(colourRadioButton);
		}
		
		public void paint(Graphics g)
		{
			super.paint(g);
			
			// The swatch starts 5 px right of the label and is centred vertically on it. A 21 px
			// label at y 0 gives recY = (21 - 5) / 2 = 8.
			int recX = colourLabel.getX() + colourLabel.getWidth() + 5, 
				recY = colourLabel.getY() + ((colourLabel.getHeight() - recHeight)/ 2);
			g.setColor(color);
			g.fillRect(recX, recY, recWidth, recHeight);
			g.setColor(Color.black);
			// The outline sits one pixel outside the fill on every side, because drawRect spans
			// width + 1 pixels.
			g.drawRect((recX-1), (recY-1), (recWidth+1), (recHeight+1));
		}
		
		
		final void setColor(Color color)
		{
			this.color = color;
			// Repaints so the new swatch appears; the owner's colors entry is not changed here.
			repaint();
		}
	}
}
