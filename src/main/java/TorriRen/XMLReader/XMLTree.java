package TorriRen.XMLReader;

import java.util.ArrayList;

/**
 * XMLTree reads an XML text into a tree of XMLBlocks, skipping <?...?> and comments.
 */
public class XMLTree
{
	private XMLBlock head; // the root block
	public XMLBlock getHead() { return head; }
	/**
	 * Reads a text into the tree
	 * @param text the XML text
	 * @throws XMLParseException if the text is not well formed
	 */
	public void readString(String text) throws XMLParseException
	{
		ArrayList<XMLBlock> open=new ArrayList<XMLBlock>(); // the blocks not yet closed, innermost last
		head=null;
		int i=0;
		while(i<text.length())
		{
			int start=text.indexOf('<',i);
			if(start<0)
				start=text.length();
			if(!open.isEmpty())
				open.get(open.size()-1).addText(text.substring(i,start));
			if(start==text.length())
				break;
			String close=text.startsWith("<!--",start)?"-->":text.startsWith("<?",start)?"?>":">";
			int end=text.indexOf(close,start);
			if(end<0)
				throw new XMLParseException("Unfinished tag at "+text.substring(start));
			i=end+close.length();
			if(!close.equals(">"))
				continue;
			String inside=text.substring(start+1,end);
			if(inside.startsWith("/"))
			{
				String tag=inside.substring(1).trim();
				if(open.isEmpty()||!open.get(open.size()-1).getTag().equals(tag))
					throw new XMLParseException("Closing tag </"+tag+"> does not match "+(open.isEmpty()?"any open tag":"<"+open.get(open.size()-1).getTag()+">"));
				open.remove(open.size()-1);
				continue;
			}
			boolean empty=inside.endsWith("/");
			XMLBlock block=new XMLBlock(empty?inside.substring(0,inside.length()-1):inside);
			if(!open.isEmpty())
				open.get(open.size()-1).addChild(block);
			else if(head==null)
				head=block;
			else
				throw new XMLParseException("More than one root tag: <"+block.getTag()+">");
			if(!empty)
				open.add(block);
		}
		if(!open.isEmpty())
			throw new XMLParseException("Tag <"+open.get(open.size()-1).getTag()+"> is never closed");
		if(head==null)
			throw new XMLParseException("No XML element found");
	}
}
