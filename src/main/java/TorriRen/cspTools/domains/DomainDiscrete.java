package TorriRen.cspTools.domains;

import TorriRen.cspTools.Domain;
import TorriRen.cspTools.dialogs.AffirmPanel;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * A domain of a type holding a list of values, as strings, with a current value.
 */
public class DomainDiscrete implements Domain
{
	private String type;
	private ArrayList<String> values=new ArrayList<String>();
	private int current=-1; // the index of the current value, -1 for none
	public DomainDiscrete(String type) { this.type=type; }
	public void clear()
	{
		values.clear();
		current=-1;
	}
	public void addElement(String value) { values.add(value); }
	public int size() { return values.size(); }
	public String elementAt(int index) { return values.get(index); }
	/**
	 * @return the index of the current value, -1 for none
	 */
	public int getCurrent() { return current; }
	public String getTypeString() { return type; }
	public String getRep() { return rep(values); }
	/**
	 * @return the values cut in two halves, as domain splitting would
	 */
	public String getSplitRep()
	{
		int half=(values.size()+1)/2;
		return rep(values.subList(0,half))+" "+rep(values.subList(half,values.size()));
	}
	private static String rep(List<String> list) { return "{"+String.join(", ",list)+"}"; }
	public boolean set(Object val)
	{
		int index=values.indexOf(String.valueOf(val));
		if(index<0)
			return false;
		current=index;
		return true;
	}
	public boolean setRand(int n)
	{
		if(values.isEmpty())
			return false;
		current=(int)(Math.random()*values.size());
		return true;
	}
	public AffirmPanel getEditPanel(boolean editable)
	{
		return new AffirmPanel(getRep(),!editable?null:text->
		{
			clear();
			for(StringTokenizer tkn=new StringTokenizer(text,"{}, \t"); tkn.hasMoreTokens();)
				addElement(tkn.nextToken());
		});
	}
}
