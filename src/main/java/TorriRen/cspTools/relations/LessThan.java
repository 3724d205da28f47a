package TorriRen.cspTools.relations;

/**
 * LessThan allows values a and b of its two variables when a < b.
 */
public class LessThan extends BaseRelation
{
	public LessThan() { super("<",">="); }
	protected boolean rule(String a, String b) { return compare(a,b)<0; }
}
