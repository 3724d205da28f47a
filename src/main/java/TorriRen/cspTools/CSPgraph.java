package TorriRen.cspTools;

import TorriRen.cspTools.elements.CSPVariable;
import TorriRen.cspTools.elements.Constraint;

import java.util.ArrayList;

/**
 * The constraint graph: its variables and constraints, in the order added.
 */
public class CSPgraph
{
	public ArrayList<CSPVariable> variables=new ArrayList<CSPVariable>();
	public ArrayList<Constraint> constraints=new ArrayList<Constraint>();
}
