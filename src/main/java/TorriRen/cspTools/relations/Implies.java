package TorriRen.cspTools.relations;

/**
 * Implies allows true/false values a and b of its two variables when a implies b.
 */
public class Implies extends BaseRelation
{
	public Implies() { super("->","!->"); }
	protected boolean rule(String a, String b) { return !Boolean.parseBoolean(a)||Boolean.parseBoolean(b); }
}
