package TorriRen.cspTools.relations;

/**
 * GreaterThan allows values a and b of its two variables when a > b.
 */
public class GreaterThan extends BaseRelation
{
	public GreaterThan() { super(">","<="); }
	protected boolean rule(String a, String b) { return compare(a,b)>0; }
}
