package TorriRen.XMLReader;

/**
 * A Pair holds a name and its value, such as an attribute of an XML tag.
 */
public class Pair
{
	public String name,value;
	public Pair(String name, String value)
	{
		this.name=name;
		this.value=value;
	}
}
