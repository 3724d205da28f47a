package TorriRen.cspTools.relations;

import TorriRen.cspTools.Relation;
import TorriRen.cspTools.elements.Constraint;

/**
 * RelationChooser makes the relation of a constraint TYPE: the class of that name in this package.
 */
public class RelationChooser
{
	/**
	 * @param type the TYPE, such as Equals or Custom
	 * @param cns the constraint the relation is initialised on
	 * @return the new relation, or null for an unknown type
	 */
	public static Relation newObject(String type, Constraint cns)
	{
		try
		{
			Relation relation=(Relation)Class.forName(RelationChooser.class.getPackage().getName()+"."+type).getDeclaredConstructor().newInstance();
			relation.init(cns);
			return relation;
		}
		catch(ReflectiveOperationException|ClassCastException e) { return null; }
	}
}
