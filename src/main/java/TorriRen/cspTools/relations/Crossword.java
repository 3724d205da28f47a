package TorriRen.cspTools.relations;

/**
 * Crossword, with ARGS i j, allows words a and b of its two variables when letter i of a equals letter j of b (from 0).
 */
public class Crossword extends BaseRelation
{
	private int first,second; // the letter positions in the first and second words
	public Crossword() { super("CROSSWORD","!CROSSWORD"); }
	protected boolean rule(String a, String b)
	{
		return first<a.length()&&second<b.length()&&a.charAt(first)==b.charAt(second);
	}
	protected boolean arg(String token, int n)
	{
		try
		{
			if(n==0)
				first=Integer.parseInt(token);
			else if(n==1)
				second=Integer.parseInt(token);
			else
				return false;
		}
		catch(NumberFormatException e) { return false; }
		return true;
	}
	protected String args() { return (super.args()+" "+first+" "+second).trim(); }
}
