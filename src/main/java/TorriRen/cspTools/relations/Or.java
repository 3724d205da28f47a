package TorriRen.cspTools.relations;

/**
 * Or allows true/false values a and b of its two variables when a or b.
 */
public class Or extends BaseRelation
{
	public Or() { super("OR","NOR"); }
	protected boolean rule(String a, String b) { return Boolean.parseBoolean(a)||Boolean.parseBoolean(b); }
}
