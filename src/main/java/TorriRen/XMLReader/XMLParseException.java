package TorriRen.XMLReader;

/**
 * Thrown when a text is not well formed XML.
 */
public class XMLParseException extends Exception
{
	public XMLParseException(String message) { super(message); }
}
