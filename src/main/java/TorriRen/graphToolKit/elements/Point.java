package TorriRen.graphToolKit.elements;

/**
 * A Point is a position on the graph.
 */
public class Point
{
	public float x,y;
	public Point() {}
	public Point(float x, float y)
	{
		this.x=x;
		this.y=y;
	}
}
