package TorriRen.cspTools.elements;

import TorriRen.cspTools.Relation;
import TorriRen.graphToolKit.elements.Point;

import java.util.ArrayList;

/**
 * A constraint of a CSP: its variables in order, its position, its relation and the label it shows.
 */
public class Constraint
{
	private ArrayList<CSPVariable> variables;
	private Point pos;
	private Relation relation;
	private String label;
	public Constraint(ArrayList<CSPVariable> variables, Point pos)
	{
		this.variables=variables;
		this.pos=pos;
	}
	public ArrayList<CSPVariable> getVariables() { return variables; }
	public Point getPos() { return pos; }
	public Relation getRelation() { return relation; }
	/**
	 * Ties a relation to this constraint
	 */
	public void setRelation(Relation relation)
	{
		this.relation=relation;
		relation.setConstraint(this);
	}
	public String getLabel() { return label; }
	public void setLabel(String label) { this.label=label; }
}
