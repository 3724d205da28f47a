package TorriRen.cspTools;

import TorriRen.cspTools.dialogs.AffirmPanel;

/**
 * Domain is an interface that all Domain objects must implement
 * This allows each domain to be customized.
 */

public interface Domain
{
	/**
	 * @return a string which describes the internals of this domain
	 */
	String getRep();
	String getSplitRep();
	/**
	 * 
	 * @param editable if this editor is editable, will return an editor for this domain, otherwise it will return a label describing the domain.
	 * @return The editor for this domain
	 */
	AffirmPanel getEditPanel(boolean editable);
	/**
	 * sets the current value to a random value
	 * @param n a number which can be used to specify the range of the random value
	 * @return true if successful
	 */
	boolean setRand(int n);
	/**
	 * sets the current value to a given value
	 * @param val the value to set to
	 * @return if successful
	 */
	boolean set(Object val);
	/**
	 * @return a String describing the type of domain
	 */
	String getTypeString();
}
