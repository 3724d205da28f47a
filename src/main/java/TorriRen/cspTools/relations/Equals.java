package TorriRen.cspTools.relations;

/**
 * Equals allows values a and b of its two variables when a = b.
 */
public class Equals extends BaseRelation
{
	public Equals() { super("=","!="); }
	protected boolean rule(String a, String b) { return compare(a,b)==0; }
}
