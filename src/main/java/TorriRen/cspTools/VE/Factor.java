package TorriRen.cspTools.VE;

import TorriRen.cspTools.domains.DomainDiscrete;

/**
 * A Factor is a table over some domains, with one value a combination of their values in Counter's order.
 */
public class Factor
{
	private DomainDiscrete[] variables;
	private double[] values;
	public Factor(DomainDiscrete[] variables)
	{
		this.variables=variables;
		int size=1;
		for(DomainDiscrete d: variables)
			size*=d.size();
		values=new double[size];
	}
	// the place of a combination of value indexes, the first domain counting slowest
	private int index(int[] selection)
	{
		int index=0;
		for(int i=0; i<variables.length; i++)
			index=index*variables[i].size()+selection[i];
		return index;
	}
	public void setValue(int[] selection, double value) { values[index(selection)]=value; }
	public double getValue(int[] selection) { return values[index(selection)]; }
}
