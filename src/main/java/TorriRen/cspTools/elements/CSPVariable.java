package TorriRen.cspTools.elements;

import TorriRen.cspTools.domains.DomainDiscrete;
import TorriRen.graphToolKit.elements.Point;

/**
 * A variable of a CSP: its name, its domain and its position on the graph.
 */
public class CSPVariable
{
	private String name;
	private DomainDiscrete domain;
	private Point pos;
	public CSPVariable(DomainDiscrete domain, Point pos)
	{
		this.domain=domain;
		this.pos=pos;
	}
	public void setName(String name) { this.name=name; }
	public String getName() { return name; }
	public DomainDiscrete getDomain() { return domain; }
	public Point getPos() { return pos; }
}
