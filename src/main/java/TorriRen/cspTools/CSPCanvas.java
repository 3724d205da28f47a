package TorriRen.cspTools;

/**
 * Stand-in for the drawing canvas of the graph editor, which this library does not hold:
 * it keeps only the graph on show.
 */
public class CSPCanvas
{
	public CSPgraph graph=new CSPgraph();
}
