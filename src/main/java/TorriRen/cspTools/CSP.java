package TorriRen.cspTools;

import TorriRen.cspTools.domains.DomainDiscrete;
import TorriRen.cspTools.elements.CSPVariable;
import TorriRen.cspTools.elements.Constraint;
import TorriRen.graphToolKit.elements.Point;

import java.util.ArrayList;

/**
 * A CSP: its name, its descriptions, and the constraint graph it is built with, shown on its canvas.
 */
public class CSP
{
	private String name="Untitled",shortDesc="",detailedDesc="";
	private CSPCanvas canvas=new CSPCanvas();
	private CSPgraph graph=canvas.graph; // the graph the CSP is built with; a program may show another
	private int placed; // how many positions getPos has given
	public void setName(String name) { this.name=name; }
	public String getName() { return name; }
	public void setShortDesc(String desc) { shortDesc=desc; }
	public String getShortDesc() { return shortDesc; }
	public void setDetailedDesc(String desc) { detailedDesc=desc; }
	public String getDetailedDesc() { return detailedDesc; }
	public CSPCanvas getCanvas() { return canvas; }
	/**
	 * @return a position for an element read without one, a new one each call
	 */
	public Point getPos()
	{
		// Positions fill rows of five, 100 apart, starting at 50. For example, the seventh call
		// (placed=6) gives (150,150).
		Point p=new Point(50+100*(placed%5),50+100*(placed/5));
		placed++;
		return p;
	}
	/**
	 * Makes a variable for a graph; addVariable puts it in
	 */
	public CSPVariable newVariable(DomainDiscrete domain, CSPgraph graph, Point p) { return new CSPVariable(domain,p); }
	/**
	 * Makes a constraint over the given variables for a graph; addConstraint puts it in
	 */
	public Constraint newConstraint(CSPgraph graph, Point p, ArrayList<CSPVariable> vars, int type, CSP csp) { return new Constraint(vars,p); }
	/**
	 * Adds to the graph the CSP is built with, even when the canvas shows another one.
	 */
	public void addVariable(CSPVariable var) { graph.variables.add(var); }
	public void addConstraint(Constraint cns) { graph.constraints.add(cns); }
	/**
	 * @return the variable of that name, or null
	 */
	public CSPVariable getVariable(String name)
	{
		// The first variable with that name wins, so a later duplicate name is never found.
		for(CSPVariable v: graph.variables)
			if(v.getName().equals(name))
				return v;
		return null;
	}
	/**
	 * Gives each constraint the label of its relation
	 */
	public void resetLabels()
	{
		for(Constraint c: graph.constraints)
			c.setLabel(c.getRelation().getLabel());
	}
	/**
	 * Writes the CSP block that IO.parseCSP reads
	 * @param prefix leads each line
	 * @param current true for the graph now on the canvas, false for the graph the CSP is built with
	 * @return the XML text
	 */
	public String toXML(String prefix, boolean current)
	{
		// The current canvas graph can differ from the build graph, so the caller picks which one
		// is written.
		CSPgraph g=current?canvas.graph:graph;
		String in=prefix+"\t",in2=in+"\t";
		StringBuffer xml=new StringBuffer(prefix).append("<").append(IO.csptag).append(">\n");
		xml.append(in).append(tag(IO.nametag,name)).append(in).append("<").append(IO.desctag).append(">\n");
		xml.append(in2).append(tag(IO.shorttag,shortDesc)).append(in2).append(tag(IO.detailtag,detailedDesc));
		xml.append(in).append("</").append(IO.desctag).append(">\n");
		for(CSPVariable v: g.variables)
		{
			DomainDiscrete d=v.getDomain();
			// The type value goes inside the quotes without escaping.
			xml.append(in).append("<").append(IO.vartag).append(" ").append(IO.atttype).append("=\"").append(d.getTypeString()).append("\">\n");
			xml.append(in2).append(tag(IO.nametag,v.getName())).append(in2).append(position(v.getPos()));
			// Values are written in domain order, so they read back with the same indices.
			for(int i=0; i<d.size(); i++)
				xml.append(in2).append(tag(IO.valtag,d.elementAt(i)));
			xml.append(in).append("</").append(IO.vartag).append(">\n");
		}
		for(Constraint c: g.constraints)
		{
			xml.append(in).append("<").append(IO.cnstag).append(" ").append(IO.atttype).append("=\"").append(c.getRelation().getType()).append("\">\n");
			// Inputs are written by name and resolved by name on reading. The order here is the
			// constraint's variable order.
			for(CSPVariable v: c.getVariables())
				xml.append(in2).append(tag(IO.inptag,v.getName()));
			// The relation's own extra elements follow the position.
			xml.append(in2).append(position(c.getPos())).append(c.getRelation().additionalXML(in2));
			xml.append(in).append("</").append(IO.cnstag).append(">\n");
		}
		return xml.append(prefix).append("</").append(IO.csptag).append(">\n").toString();
	}
	private static String position(Point p)
	{
		return tag(IO.proptag,"position="+p.x+","+p.y);
	}
	/**
	 * @return a line holding text, with &, < and > escaped, between an opening and a closing tag
	 */
	public static String tag(String tag, String text)
	{
		// The & must be replaced first. Otherwise the & of "&lt;" would be escaped again: "a<b"
		// must become "a&lt;b", not "a&amp;lt;b".
		return "<"+tag+">"+text.replace("&","&amp;").replace("<","&lt;").replace(">","&gt;")+"</"+tag+">\n";
	}
}
