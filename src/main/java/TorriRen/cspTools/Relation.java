package TorriRen.cspTools;

import TorriRen.cspTools.VE.Factor;
import TorriRen.cspTools.dialogs.AffirmPanel;
import TorriRen.cspTools.domains.DomainDiscrete;
import TorriRen.cspTools.elements.CSPVariable;
import TorriRen.cspTools.elements.Constraint;

import java.util.ArrayList;
import java.util.Enumeration;

/**
 * An abstract class describing a Relation, which can be edited, and, for Factors, undergo VariableElimination	
 */
public abstract class Relation
{
	protected Constraint cns; // the constraint to which this relation is tied. 
	protected boolean satisfiable;
	// abstract methods that must be implemented
	public abstract Factor getFactor(); // if possible, returns the factor that corresponds to the current relation 
	public abstract void reset(); // restores the default appearance of the relation
	public abstract void init(Constraint c); // initializes the domains for this relation, as well as the main parameters.
	public abstract String getType(); // gets the type of the relation in a more computer readable format
	public abstract String getLabel(); // Gets the text to be displayed as the label of the relation
	public abstract boolean viable(int valIndex, int position); // a function that determines if a certain value is viable given any other bound variables in the relation
	public abstract boolean testVar(CSPVariable variable); // tests to see if the variable meets an acceptance criteria, and if so, adds it to the relation. If the variable is already in, this is assumed true.
	public abstract boolean testDomains(Domain[] dom); // adds the specified (some unsatisfied) domains to the relation if they match. All must match.
	public abstract boolean complete(); // returns true if this relation contains no unsatisfied domains.
	public abstract boolean getAllowed(int[] selection); // returns true if a certain combination of domains fits the constraint
	public abstract boolean test(); // tests to see if any constraint still satisfiable under current domain set
	public abstract String getTypeString(); // a string describing the type of relation.
	public abstract boolean addDomain(Domain domain);
	public abstract boolean removeDomain(Domain domain);
	public boolean openRD(){ return false;} // returns true if this relation is editable, default false (only factors)
	public abstract AffirmPanel getEditPanel(boolean editable);
	public void setConstraint(Constraint c){ this.cns=c; }
	public Constraint getConstraint(){ return cns; }
	/**
	 * The default adds nothing and ignores s. Subclasses can override it to add XML output.
	 */
	public String additionalXML(String s){ return ""; }	
	/**
	 * IO passes a StringTokenizer built by strip(), so tokens arrive as Objects with quotes,
	 * commas, parentheses and '=' already removed.
	 */
	public abstract boolean setArgs(Enumeration iter); // sets specific arguments for a relation, using an Enumeration of Token Strings
	public abstract void setLabel(String s); // sets the label manually for the relation
	/**
	 * Puts together an array of Domains for use in Factor's constructor
	 * @param v The Vector of Variables to be converted
	 * @return the array of variables
	 */
	protected DomainDiscrete[] getDomains(ArrayList<CSPVariable> v)
	{
		// Element i is the domain of v.get(i), so the order follows v. An empty list yields an
		// empty array.
		DomainDiscrete[] variables=new DomainDiscrete[v.size()];
		for(int i=0; i<variables.length; i++)
			variables[i]=(v.get(i)).getDomain();
		return variables;
	}
}
