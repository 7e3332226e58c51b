package saas.system;

import javax.swing.JTextArea;
import javax.swing.text.DefaultCaret;
import javax.swing.UIManager;

/**
 * A read-only label of several lines. Long text wraps at word boundaries to the width of the
 * scroll pane the label sits in, and line breaks in the text are kept.
 */
public class JMultiLineLabel extends JTextArea {

	public JMultiLineLabel(String text)
	{
		super(text);
		setLineWrap(true);
		setWrapStyleWord(true);
		// Not editable and not focusable, so no caret shows and it reads like a label.
		setEditable(false);
		setFocusable(false);
		// New text does not move the caret, so the scroll pane is not scrolled to its end.
		((DefaultCaret) getCaret()).setUpdatePolicy(DefaultCaret.NEVER_UPDATE);
		setFont(UIManager.getFont("Label.font"));
		setBackground(UIManager.getColor("Label.background"));
	}

}
