package TorriRen.XMLReader;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * An XMLBlock is one element of an XML tree: its tag, attributes, text and child blocks.
 */
public class XMLBlock
{
	// an attribute: a name, then its value, quoted or bare
	private static final Pattern attribute=Pattern.compile("([^\\s=]+)\\s*=\\s*(\"[^\"]*\"|'[^']*'|[^\\s\"']+)");
	private String tag;
	private StringBuffer text=new StringBuffer();
	private ArrayList<Pair> properties=new ArrayList<Pair>();
	private ArrayList<XMLBlock> children=new ArrayList<XMLBlock>();
	/**
	 * Makes a block from the inside of its opening tag
	 * @param inside the tag's name followed by its attributes
	 */
	public XMLBlock(String inside)
	{
		// Split once on whitespace so the tag is the first word and the rest holds every
		// attribute. Trimming first keeps leading spaces from giving an empty tag: " VARIABLE
		// TYPE=Integer" yields tag "VARIABLE" and attributes "TYPE=Integer".
		String[] parts=inside.trim().split("\\s+",2);
		tag=parts[0];
		if(parts.length>1)
			for(Matcher m=attribute.matcher(parts[1]); m.find();)
				properties.add(new Pair(m.group(1),m.group(2)));
	}
	public String getTag() { return tag; }
	/**
	 * @return the block's own text, trimmed, with its entities decoded
	 */
	public String getText() { return text.toString().trim().replace("&lt;","<").replace("&gt;",">").replace("&quot;","\"").replace("&apos;","'").replace("&amp;","&"); }
	public ArrayList<Pair> getProperties() { return properties; }
	void addText(String s) { text.append(s); }
	void addChild(XMLBlock b) { children.add(b); }
	/**
	 * @param tag the tag to look for
	 * @return the direct children with that tag, in order, or null when there is none
	 */
	public ArrayList<XMLBlock> searchChildTag(String tag)
	{
		ArrayList<XMLBlock> found=new ArrayList<XMLBlock>();
		for(XMLBlock b: children)
			if(b.tag.equals(tag))
				found.add(b);
		// Callers get null, not an empty list, when nothing matches, so they must check for null
		// before looping.
		return found.isEmpty()?null:found;
	}
	/**
	 * @return the block written back as XML
	 */
	public String toString()
	{
		StringBuffer xml=new StringBuffer("<").append(tag);
		// Values keep the quotes they were read with, so they are written back as they came in.
		// Text goes out as stored, not as getText decodes it.
		for(Pair p: properties)
			xml.append(" ").append(p.name).append("=").append(p.value);
		xml.append(">").append(text.toString().trim());
		for(XMLBlock b: children)
			xml.append(b);
		return xml.append("</").append(tag).append(">").toString();
	}
}
