package TorriRen.cspTools.relations;

/**
 * Queens, with ARGS d, allows rows a and b of two queens d columns apart when neither attacks the other.
 */
public class Queens extends BaseRelation
{
	private int distance; // how many columns apart the queens are
	public Queens() { super("QUEENS","!QUEENS"); }
	protected boolean rule(String a, String b)
	{
		double x=Double.parseDouble(a),y=Double.parseDouble(b);
		return x!=y&&Math.abs(x-y)!=distance;
	}
	protected boolean arg(String token, int n)
	{
		try { distance=Integer.parseInt(token); }
		catch(NumberFormatException e) { return false; }
		return n==0;
	}
	protected String args() { return (super.args()+" "+distance).trim(); }
}
