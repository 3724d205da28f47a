package TorriRen.cspTools.relations;

/**
 * And allows true/false values a and b of its two variables when a and b.
 */
public class And extends BaseRelation
{
	public And() { super("AND","NAND"); }
	protected boolean rule(String a, String b) { return Boolean.parseBoolean(a)&&Boolean.parseBoolean(b); }
}
