package TorriRen.cspTools.dialogs;

import java.util.function.Consumer;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A panel that a host dialog shows: a label describing something, or a text field whose affirm() applies what was typed.
 */
public class AffirmPanel extends JPanel
{
	private JTextField field;
	private Consumer<String> apply;
	/**
	 * @param text the text shown
	 * @param apply takes the typed text on affirm(); null for a label that only shows the text
	 */
	public AffirmPanel(String text, Consumer<String> apply)
	{
		this.apply=apply;
		if(apply==null)
			add(new JLabel(text));
		else
			add(field=new JTextField(text,30));
	}
	/**
	 * Applies what was entered
	 */
	public void affirm()
	{
		if(apply!=null)
			apply.accept(field.getText());
	}
}
