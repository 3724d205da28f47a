package TorriRen.cspTools.relations;

/**
 * Trivial allows all values of its two variables, as BaseRelation's rule does.
 */
public class Trivial extends BaseRelation
{
	public Trivial() { super("TRUE","FALSE"); }
}
