package TorriRen.cspTools.relations;

import TorriRen.cspTools.CSP;
import TorriRen.cspTools.Counter;
import TorriRen.cspTools.Domain;
import TorriRen.cspTools.IO;
import TorriRen.cspTools.Relation;
import TorriRen.cspTools.VE.Factor;
import TorriRen.cspTools.dialogs.AffirmPanel;
import TorriRen.cspTools.domains.DomainDiscrete;
import TorriRen.cspTools.elements.CSPVariable;
import TorriRen.cspTools.elements.Constraint;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.StringTokenizer;

/**
 * BaseRelation holds the work the relations share: the domains they work on, the ARGS word complement
 * that negates the rule, the label, and the search through combinations of values with Counter.
 * A relation of two variables gives its rule over their values.
 */
public abstract class BaseRelation extends Relation
{
	protected ArrayList<DomainDiscrete> domains=new ArrayList<DomainDiscrete>(); // one a GIVEN, in order
	protected boolean complement; // negates the rule
	private String symbol,complementSymbol; // the labels of the rule and of its complement
	private String label; // a label given by setLabel, null for none
	protected BaseRelation(String symbol, String complementSymbol)
	{
		this.symbol=symbol;
		this.complementSymbol=complementSymbol;
	}
	/**
	 * The rule for values a and b of the first and second variables; by default every pair is allowed
	 */
	protected boolean rule(String a, String b) { return true; }
	/**
	 * @return true if a combination of value indexes fits the rule, complement aside
	 */
	protected boolean allowed(int[] selection)
	{
		return rule(domains.get(0).elementAt(selection[0]),domains.get(1).elementAt(selection[1]));
	}
	/**
	 * Reads an ARGS token other than complement
	 * @param n how many such tokens were read before it
	 * @return false if it does not fit
	 */
	protected boolean arg(String token, int n) { return false; }
	/**
	 * @return the arguments, as setArgs reads them
	 */
	protected String args() { return complement?"complement":""; }
	protected String argTag() { return IO.argtag; }
	protected int arity() { return 2; } // how many domains the relation works on
	// numbers compared as numbers, other values as text
	protected static int compare(String a, String b)
	{
		try { return Double.compare(Double.parseDouble(a),Double.parseDouble(b)); }
		catch(NumberFormatException e) { return a.compareTo(b); }
	}
	public boolean getAllowed(int[] selection) { return allowed(selection)!=complement; }
	public void init(Constraint c)
	{
		cns=c;
		domains.clear();
		for(CSPVariable v: c.getVariables())
			testVar(v);
		reset();
	}
	public void reset() {}
	public boolean testVar(CSPVariable variable)
	{
		return domains.contains(variable.getDomain())||addDomain(variable.getDomain());
	}
	public boolean testDomains(Domain[] dom)
	{
		if(domains.size()+dom.length>arity())
			return false;
		for(Domain d: dom)
			if(!(d instanceof DomainDiscrete))
				return false;
		for(Domain d: dom)
			addDomain(d);
		return true;
	}
	public boolean addDomain(Domain domain)
	{
		if(complete()||!(domain instanceof DomainDiscrete))
			return false;
		domains.add((DomainDiscrete)domain);
		return true;
	}
	public boolean removeDomain(Domain domain) { return domains.remove(domain); }
	public boolean complete() { return domains.size()==arity(); }
	public boolean viable(int valIndex, int position) { return search(valIndex,position); }
	public boolean test() { return satisfiable=search(-1,-1); }
	/**
	 * Looks for an allowed combination, each position but the given one taking its domain's current value
	 * where one is set, else any of its values
	 * @param valIndex the value at position
	 * @param position the position whose value is given, -1 for none
	 */
	private boolean search(int valIndex, int position)
	{
		if(!complete())
			return false;
		int[] fixed=new int[domains.size()],sizes=new int[fixed.length],selection=new int[fixed.length];
		for(int i=0; i<fixed.length; i++)
		{
			fixed[i]=i==position?valIndex:domains.get(i).getCurrent();
			sizes[i]=fixed[i]<0?domains.get(i).size():1;
		}
		for(Counter c=new Counter(sizes); c.hasMoreElements();)
		{
			int[] count=c.next();
			for(int i=0; i<fixed.length; i++)
				selection[i]=fixed[i]<0?count[i]:fixed[i];
			if(getAllowed(selection))
				return true;
		}
		return false;
	}
	public Factor getFactor()
	{
		if(!complete())
			return null;
		DomainDiscrete[] doms=getDomains(cns.getVariables());
		Factor factor=new Factor(doms);
		int[] sizes=new int[doms.length];
		for(int i=0; i<doms.length; i++)
			sizes[i]=doms[i].size();
		for(Counter c=new Counter(sizes); c.hasMoreElements();)
		{
			int[] selection=c.next();
			factor.setValue(selection,getAllowed(selection)?1:0);
		}
		return factor;
	}
	public String getType() { return getClass().getSimpleName(); }
	public String getTypeString() { return getType().replaceAll("(?<=[a-z])(?=[A-Z])"," "); }
	public String getLabel() { return label!=null?label:complement?complementSymbol:symbol; }
	public void setLabel(String s) { label=s; }
	public boolean setArgs(Enumeration iter)
	{
		boolean fit=true;
		for(int n=0; iter.hasMoreElements();)
		{
			String token=(String)iter.nextElement();
			if(token.equals("complement"))
				complement=true;
			else
				fit=arg(token,n++)&&fit;
		}
		return fit;
	}
	public String additionalXML(String s)
	{
		String xml=s+CSP.tag(argTag(),args());
		return label==null?xml:s+CSP.tag(IO.customnametag,label)+xml;
	}
	public AffirmPanel getEditPanel(boolean editable)
	{
		if(!editable)
			return new AffirmPanel(getTypeString()+": "+getLabel(),null);
		return new AffirmPanel(args(),text->
		{
			complement=false;
			reset();
			setArgs(new StringTokenizer(text));
		});
	}
}
