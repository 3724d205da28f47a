package TorriRen.cspTools.relations;

import TorriRen.cspTools.IO;
import TorriRen.cspTools.domains.DomainDiscrete;

import java.util.Arrays;

/**
 * Custom allows the combinations of values that its TABLE marks T: one T or F a combination, in Counter's order, over one domain a GIVEN.
 */
public class Custom extends BaseRelation
{
	private boolean[] table;
	public Custom() { super("CUSTOM","!CUSTOM"); }
	protected int arity() { return cns.getVariables().size(); }
	/**
	 * Sizes the table to the domains, all T
	 */
	public void reset()
	{
		int size=1;
		for(DomainDiscrete d: domains)
			size*=d.size();
		table=new boolean[size];
		Arrays.fill(table,true);
	}
	protected boolean allowed(int[] selection)
	{
		int index=0;
		for(int i=0; i<domains.size(); i++)
			index=index*domains.get(i).size()+selection[i];
		return table[index];
	}
	protected boolean arg(String token, int n)
	{
		if(n>=table.length||!(token.equals("T")||token.equals("F")))
			return false;
		table[n]=token.equals("T");
		return true;
	}
	protected String args()
	{
		StringBuffer s=new StringBuffer(super.args());
		for(boolean b: table)
			s.append(b?" T":" F");
		return s.toString().trim();
	}
	protected String argTag() { return IO.tabletag; }
}
