package TorriRen.cspTools;

import TorriRen.XMLReader.Pair;
import TorriRen.XMLReader.XMLBlock;
import TorriRen.XMLReader.XMLParseException;
import TorriRen.XMLReader.XMLTree;
import TorriRen.cspTools.domains.DomainChooser;
import TorriRen.cspTools.domains.DomainDiscrete;
import TorriRen.cspTools.elements.CSPVariable;
import TorriRen.cspTools.elements.Constraint;
import TorriRen.cspTools.relations.RelationChooser;
import TorriRen.graphToolKit.elements.Point;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.StringTokenizer;

import javax.swing.JOptionPane;

/**
 * IO describes the input format for a CSP problem.  
 * The format is wrapped in the XML tag CSPIF (with the version attribute)
 *  Inside the CSPIF tag is n indeterminate number of CSP blocks, each containing a group of Variable and Constraint tag.
 *  Each Variable tag must contain at least one NAME Subtag and can contain multiple VALUE Subtags.  
 *  Each Constraint tag must contain two GIVEN tags, which indicate which variables are connected.  ARGS Subtags indicate further information.
 * Each CSP block can also contain a PROPERTY tag, which is used to indicate the graph locations of objects.
 * The only way to specify this information would be to include a header explaining the method of entry.
 * This as well as the XML nature is important in that it ensures the file is machine readable.
 */
public class IO
{
	/**
	 * Tags are compared with equals(), so tag names in files must match these exactly, including
	 * case.
	 */
	public static final String xmltag="CSPIF"; //main tag	
	public static final String xmlvatt="VERSION"; // XML version attribute
	public static final String xmlversion="0.01"; // XML version 
	public static final String csptag="CSP"; // CSP objects, can be in CSPIF or not
	// common subsubtags:
		public static final String nametag="NAME"; // name of object (variable/constraint/csp)
	// variables
	public static final String vartag="VARIABLE"; // variable object
		public static final String atttype="TYPE"; //attribute type
		// optional sub tags
		public static final String customnametag="CUSTOMNAME"; // allows custom names aside from defaults
		public static final String proptag="PROPERTY"; // gives properties, like coordinates
		// Since more values can be added, we use a subsystem
		public static final String valtag="VALUE"; // used for variable sub tag 
	// Constraints
	public static final String cnstag="CONSTRAINT"; // constraint object
		public static final String inptag="GIVEN"; // variables form the constraint
		// Since constraints involve more arguments than type, we use a subsystem
		public static final String tabletag="TABLE"; // contains variables for custom domain
		public static final String argtag="ARGS"; // contains arguments for constraint subtype
	// common optional
		public static final String desctag="DESCRIPTION"; // a description tag
		// optional subsubtags, must be contained in description
		public static final String shorttag="SHORT"; // short description
		public static final String detailtag="DETAILED"; // long description
		
	
	
	/**
	 * These tables are only non-null while parseOld2XML runs. parseOldLine writes and reads them,
	 * so it throws NullPointerException if called outside that call.
	 */
	private static Hashtable<Integer,String> nodeNames;
	private static Hashtable<Integer,Integer> nodeSizes;

	/**
	 * creates an XML output for the csp
	 * @param csp the csp to generate the xml for
	 * @param current start at the current constraint graph
	 */
	public static String createXML(CSP csp,boolean current)
	{
		StringBuffer xml=new StringBuffer(header());
		xml.append(csp.toXML("",current));
		xml.append(footer());
		return xml.toString();
	}
	/**
	 * Generates a text describing the descriptions of the csp
	 * @param csp the csp to describe
	 * @return the description text
	 */
	public static String editDescription(CSP csp)
	{
		String sd="Overview Description: \n"+csp.getShortDesc()+"\n";
		String ld="Detail Description: \n"+csp.getDetailedDesc()+"\n";
		return "\n"+sd+"\n"+ld;
	}
	private static String header()
	{
		// gives the XML head tag
		StringBuffer header=new StringBuffer("<");
		header.append(xmltag).append(" ").append(xmlvatt).append("=\"").append(xmlversion).append("\">\n");
		return header.toString();
	}
	private static String footer()
	{
		// gives the XML closing tag
		return "</"+xmltag+">\n";
	}
	/**
	 * Attempts to parse a string in XML format, returns true if successful, putting the result in CSP graph.  
	 * Error is indicated by an error dialog
	 * @param text the text to parse
	 * @param csp the csp to fill
	 * @return true for success
	 */
	public static boolean parseXML(String text, CSP csp)
	{
		boolean value=false;
		XMLTree tree=new XMLTree();
		try { tree.readString(text); }
		catch(XMLParseException e) { parseError(e.getLocalizedMessage()); return false; }
		XMLBlock head=tree.getHead();
		// A bare CSP root is parsed directly. Under CSPIF only the first CSP block is read, and
		// any others are ignored.
		if(head.getTag().equals(csptag))
			value=parseCSP(head,csp);
		else if(head.getTag().equals(xmltag)) // for files
		{
			ArrayList<XMLBlock> csps=head.searchChildTag(csptag);
			if(csps!=null)
				value=parseCSP(csps.get(0),csp);
		}
		// Any false result shows this message too, even one whose cause was already reported. A
		// syntax error returns earlier with its own dialog.
		if(!value)
			parseError("No CSP Tags found");
		else
			csp.resetLabels();
		return value;
	}
	/**
	 * Parses a set of XML Blocks into a csp graph
	 * @param block the block to parse
	 * @param csp the csp graph to fill
	 * @return true if successful
	 */
	public static boolean parseCSP(XMLBlock block, CSP csp)
	{
		// Variables must be parsed before constraints because GIVEN names are looked up in csp.
		// Parsing stops at the first failing block, but anything added before it stays in csp.
		ArrayList<XMLBlock> variables=block.searchChildTag(vartag);
		ArrayList<XMLBlock> constraints=block.searchChildTag(cnstag);
		ArrayList<XMLBlock> names=block.searchChildTag(nametag);
		// first set the name
		if(names==null||names.size()==0)
			csp.setName("Untitled");
		else
			csp.setName(names.get(0).getText());
		// then place descriptions
		ArrayList<XMLBlock> descs=block.searchChildTag(desctag);
		ArrayList<XMLBlock> sdescs=new ArrayList<XMLBlock>();
		ArrayList<XMLBlock> ldescs=new ArrayList<XMLBlock>();
		if(descs==null||descs.size()==0)
		{
			csp.setShortDesc("");
			csp.setDetailedDesc("");
		}
		else
		{
			sdescs=descs.get(0).searchChildTag(shorttag);
			ldescs=descs.get(0).searchChildTag(detailtag);
			if(sdescs==null||sdescs.size()==0)
				csp.setShortDesc("");
			else
				csp.setShortDesc(sdescs.get(0).getText());
			if(ldescs==null||ldescs.size()==0)
				csp.setDetailedDesc("");
			else
				csp.setDetailedDesc(ldescs.get(0).getText());
		}
		// then place variables
		if(variables!=null)
			for(XMLBlock b: variables)
				if(!parseVariable(b,csp))
					return false;
		// then place constraints
		if(constraints!=null)
			for(XMLBlock b: constraints)
				if(!parseConstraint(b,csp))
					return false;
		return true;
	}
	/**
	 * Parses an XML variable into the CSP
	 * @param block the block to parse
	 * @param csp the csp to fill
	 * @return true if successful
	 */
	public static boolean parseVariable(XMLBlock block, CSP csp)
	{
		String name=null;
		Point p=null;
		String type=null;
		ArrayList<XMLBlock> values=null;
		ArrayList<String> stringValues=new ArrayList<String>();
		ArrayList<Pair> properties=block.getProperties();
		//  Check for defined position or custom name
		if (properties.size()!=1)
		{
			// Exactly one attribute, TYPE, is accepted. A missing, different or extra attribute
			// rejects the whole variable.
			parseError("Incorrect Properties Length\n"+block.toString());
			return false;
		}
		Pair property=properties.get(0);
		if(!property.name.equals(atttype))
		{
			parseError("Incorrect Property "+property.name+" "+property.value);
			return false;
		}
		// Quotes are separators, so quoted and unquoted values give the same type; anything after
		// the first word is ignored.
		type=strip(property.value).nextToken();
		values=block.searchChildTag(valtag); 
		ArrayList<XMLBlock> names=block.searchChildTag(nametag);
		ArrayList<XMLBlock> props=block.searchChildTag(proptag);
		if(names!=null&&names.size()!=0)
			name=names.get(0).getText();
		if(props!=null&&props.size()!=0)
		{
			// if specified, set position values
			StringTokenizer tkn=strip(props.get(0).getText());
			// Expects "position x y". strip() turns "position = (1.5, 2)" into position, 1.5, 2. A
			// bad or unknown property is only reported, and the position then comes from
			// csp.getPos().
			if(!tkn.nextToken().equals("position"))
				parseError("Unknown Property");
			else
				try { 
					p=new Point();
					p.x=Float.parseFloat(tkn.nextToken());
					p.y=Float.parseFloat(tkn.nextToken());
				} catch(Exception e) { p=null; parseError("Incorrect Position Syntax");} 
		}
		// create Variable domain to fill
		if(values!=null)
			for(XMLBlock b: values)
				stringValues.add(b.getText());
		DomainDiscrete domain=DomainChooser.newObject(type);
		if(domain==null)
		{
			parseError("Variable TYPE "+type+" Not Found");
			return false;
		}
		// Clearing first means only the VALUE tags end up in the domain. No VALUE tags leave it
		// empty.
		domain.clear();
		for(String s: stringValues)
			domain.addElement(s);
		if(p==null)
			p=csp.getPos();
		CSPVariable var=csp.newVariable(domain,csp.getCanvas().graph,p);
		// Without a NAME tag the variable takes the CSP's own name.
		if(name==null)
			name=csp.getName();
		var.setName(name);
		csp.addVariable(var);
		return true;
	}
	/**
	 * Parses an XML Constraint into the CSP
	 * @param block the block to parse
	 * @param csp the csp to fill
	 * @return true if success
	 */
	public static boolean parseConstraint(XMLBlock block, CSP csp)
	{
		Point p=null;
		ArrayList<XMLBlock> variables=block.searchChildTag(inptag);
		ArrayList<XMLBlock> props=block.searchChildTag(proptag);
		ArrayList<XMLBlock> args=block.searchChildTag(argtag);
		ArrayList<XMLBlock> table=block.searchChildTag(tabletag);
		ArrayList<XMLBlock> customnames=block.searchChildTag(customnametag);
		ArrayList<String> stringVarNames=new ArrayList<String>();
		ArrayList<Pair> properties=block.getProperties();
		//  Check for defined position or custom name
		if (properties.size()!=1)
		{
			// Same single-TYPE rule as for variables.
			parseError("Incorrect Properties Length\n"+block.toString());
			return false;
		}
		Pair property=properties.get(0);
		if(!property.name.equals(atttype))
		{
			parseError("Incorrect Property "+property.name+" "+property.value);
			return false;
		}
		String type=strip(property.value).nextToken();
		if(props!=null&&props.size()!=0)
		{
			// if specified, set position values
			StringTokenizer tkn=strip(props.get(0).getText());
			if(!tkn.nextToken().equals("position"))
				parseError("Unknown Property");
			else
				try { p=new Point(Float.parseFloat(tkn.nextToken()),Float.parseFloat(tkn.nextToken())); }
				catch(Exception e) { parseError("Incorrect Position Syntax");} 
		}
		if(variables!=null)
			for(XMLBlock b: variables)
				stringVarNames.add(b.getText());
		// A GIVEN name with no matching variable is reported and skipped. The constraint is still
		// built, so it can hold fewer variables than there are GIVEN tags.
		ArrayList<CSPVariable> vars=new ArrayList<CSPVariable>();
		for(String s: stringVarNames)
		{
			CSPVariable v=csp.getVariable(s);
			if(v!=null)
				vars.add(v);
			else
				parseError("GIVEN "+s+" does not have corresponding variable");
		}
		// If position parsing throws, p is never assigned, so the default position is used.
		if(p==null)
			p=csp.getPos();
		Constraint cns= csp.newConstraint(csp.getCanvas().graph, p, vars, 1,csp);
		Relation relation=RelationChooser.newObject(type,cns);
		cns.setRelation(relation);
		if(customnames!=null&&customnames.size()!=0)
			relation.setLabel(customnames.get(0).getText());
		if(args!=null&&args.size()!=0)
			relation.setArgs(strip(args.get(0).getText()));
		// ARGS are applied before reset() and TABLE after it, so whatever reset() restores cannot
		// overwrite the table.
		relation.reset();
		if(table!=null&&table.size()!=0)
			relation.setArgs(strip(table.get(0).getText()));
		// Reached whenever TYPE is valid; unresolved GIVENs and bad positions only raise dialogs.
		csp.addConstraint(cns);
		return true;
	}
	// tokenizes the string in the given xml, ignoring tab/newline/spaces/equals/quotes/parentheses/commas
	private static StringTokenizer strip(String s)
	{
		// Runs of separators collapse, so no empty tokens appear; "(1.5, 2)" yields 1.5 and 2.
		return new StringTokenizer(s," \"=(,)\t\n");
	}
	/**
	 * parseError is used to indicate a reading error from a stream
	 * @param error the error string
	 */
	public static void parseError(String error)
	{
		JOptionPane.showMessageDialog(null,"XML Parsing Error: "+error,"Error",JOptionPane.ERROR_MESSAGE);
	}
	/**
	 * parseOld2XML converts the old format to the new format
	 * @param oldGraph the old format for reading
	 * @return the converted new form
	 */
	public static String parseOld2XML(ArrayList<String> oldGraph)
	{
		// Fresh tables are made for each call. Node lines must come before any edge line that
		// names them, because edges read names and sizes from here.
		nodeNames=new Hashtable<Integer,String>();
		nodeSizes = new Hashtable<Integer,Integer>();
		StringBuffer xml=new StringBuffer("<!--Translated From Original TorriRen CSP Format-->\n");
		xml.append(header()).append("<").append(csptag).append(">\n");
		for(String s: oldGraph)
			xml.append(parseOldLine(s));
		xml.append("</").append(csptag).append(">\n").append(footer());
		nodeNames=null;
		nodeSizes=null;
		return xml.toString();
	}
	private static String parseOldLine(String line)
	{
		StringBuffer val=new StringBuffer();
		// Splits on : , / ; *. For example "n:3:A:10:20:T:x,y" gives index 3, name A, position
		// (10,20), type T and values x and y.
		StringTokenizer ln=new StringTokenizer(line,":,/;*");
		if (!ln.hasMoreTokens()) return val.toString();
		String lntype=ln.nextToken();

		// Only the first character selects the line kind; a leading % yields no output.
		if (lntype.charAt(0)=='%') 
		    return "";
		else if (lntype.charAt(0)=='n')
		{
			int numvals=0;
			Integer index=new Integer(ln.nextToken());
			String name=ln.nextToken();
			Float xcoord=new Float(ln.nextToken());
			Float ycoord=new Float(ln.nextToken());
			String type=ln.nextToken();
			ArrayList<String> domain=new ArrayList<String>();
			while (ln.hasMoreTokens()){
				numvals++;
				domain.add(ln.nextToken());
			}
			// BOOLEAN, in any case, appends true and false after any listed values, and these
			// count toward the recorded size.
			if (type.toUpperCase().equals("BOOLEAN"))
			{
				domain.add("true");
				domain.add("false");
			}
			// The recorded size sets the table dimensions for later Custom edges.
			nodeNames.put(index,name);nodeSizes.put(index,new Integer(domain.size()));
			// The attribute value is written unquoted; strip() ignores quotes on reading either
			// way.
			val.append("<").append(vartag).append(" ").append(atttype).append("=").append(type).append(">\n");
			val.append("\t").append(CSP.tag(nametag,name));
			// Written as "position =x,y", which parseVariable reads back through strip().
			val.append("\t<").append(proptag).append(">position =").append(xcoord).append(",").append(ycoord).append("</").append(proptag).append(">\n");
			for(String s: domain)
				val.append("\t").append(CSP.tag(valtag,s));
			val.append("</").append(vartag).append(">\n");
		}
		else if (lntype.charAt(0)=='e'&& !lntype.equals("endConstraintGraph"))
		{
			// An edge line holds two node indexes, a type symbol, then arguments.
			// endConstraintGraph also starts with e but is skipped.
			Integer index0=new Integer(ln.nextToken());
			Integer index1=new Integer(ln.nextToken());
			String type=ln.nextToken();
			ArrayList<String> args=new ArrayList<String>();
			while(ln.hasMoreTokens()) 
				args.add(ln.nextToken());
			// Unlisted symbols stay Custom and become an explicit truth table. Negated forms map
			// to a base relation plus a "complement" argument, e.g. <= becomes complemented
			// GreaterThan.
			String newtype="Custom";
			boolean complement=false,invert=false;
			if (type.equals("<")) newtype="LessThan";
			else if (type.equals(">")) newtype="GreaterThan";
			else if (type.equals("=")) newtype="Equals";
			else if (type.equals("!=")) {newtype="Equals";complement=true;}
			else if (type.equals("CROSSWORD")) newtype="Crossword";
			else if (type.equals("QUEENS")) newtype="Queens";
			else if (type.equals("XOR")) {newtype="Equals";complement=true;}
			else if (type.equals("NAND")) {newtype="And";complement=true;}
			else if (type.equals("NOR")) {newtype="Or";complement=true;}
			else if (type.equals("<-"))  {newtype="Implies";invert=true;}
			else if (type.equals("->")) newtype="Implies";
			else if (type.equals("TRUE")) newtype="Trivial";
			else if (type.equals("<=")) {newtype="GreaterThan";complement=true;}
			else if (type.equals(">=")) {newtype="LessThan";complement=true;}
			else if (type.equals("AND")) newtype="And";
			else if (type.equals("OR")) newtype="Or";
			// finished deciding on type
			if(invert)
			{
				// "<-" becomes Implies with the two endpoints swapped.
				Integer temp=index0;
				index0=index1;
				index1=temp;
			}
			StringBuffer arguments=new StringBuffer();
			StringBuffer table= new StringBuffer();
			if (newtype.equals("Custom"))
			{
				// custom attribute
				table.append("<").append(tabletag).append(">\n\t");
				// The table has s0*s1 cells, all F except those listed. Each argument pair (a, b)
				// marks cell a + s1*b; with s0=2 and s1=3 the pair 2,1 marks cell 5 of 6.
				int s0=nodeSizes.get(index0).intValue();
				int s1=nodeSizes.get(index1).intValue();
				int[] trueEls=new int[args.size()/2];
				int i=0;
				for (Iterator<String> itr=args.iterator();itr.hasNext();)
				{
				    trueEls[i++]=(Integer.parseInt(itr.next())+s1*(Integer.parseInt(itr.next())));
				}
				String[] b=new String[s1*s0];
				for (int j=0;j<b.length;j++)
				    b[j]="F";
				for (int j=0;j<trueEls.length;j++)
				    b[trueEls[j]]="T";
				for (int j=0;j<b.length;j++)
				    table.append(b[j]).append(" ");
				table.append("\n</").append(tabletag).append(">\n");
			}
			else
			{
				// standard attribute
				if(complement)
					arguments.append("complement ");
				for(String s: args)
					arguments.append(s).append(" ");
			}
			val.append("<").append(cnstag).append(" ").append(atttype).append("=").append(newtype).append(">\n");
			val.append(CSP.tag(inptag,String.valueOf(nodeNames.get(index0))));
			val.append(CSP.tag(inptag,String.valueOf(nodeNames.get(index1))));
			// ARGS is always written, empty for Custom. TABLE is written only for Custom, and
			// parseConstraint applies it after ARGS.
			val.append("\t<").append(argtag).append(">").append(arguments).append("</").append(argtag).append(">\n");
			val.append(table).append("</").append(cnstag).append(">\n");
		}
		return val.toString();
	}
}
