/*
 * Tests reading and writing CSPs through IO: the example file, saved text read back, a converted
 * old-format file, the description text and malformed XML. load asserts that parsing succeeds, and
 * graph reads the graph on the canvas, where parsing puts variables and constraints.
 */
package TorriRen.cspTools;

import static org.junit.Assert.*;

import TorriRen.cspTools.elements.Constraint;

import java.awt.HeadlessException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.Test;

public class IOTest
{
	static CSP load(String xml)
	{
		CSP csp=new CSP();
		assertTrue(IO.parseXML(xml,csp));
		return csp;
	}
	static CSPgraph graph(CSP csp) { return (CSPgraph)csp.getCanvas().graph; }
	/**
	 * The path is relative, so the tests must run from the project root.
	 */
	static CSP example() throws Exception { return load(Files.readString(Path.of("example/small.xml"))); }
	@Test public void loadsVariablesAndConstraints() throws Exception
	{
		CSP csp=example();
		assertEquals("Small example",csp.getName());
		assertEquals(4,graph(csp).variables.size());
		assertEquals("{dot, egg}",csp.getVariable("V").getDomain().getRep());
		assertEquals(120f,csp.getVariable("A").getPos().x,0);
		assertNotEquals(csp.getVariable("B").getPos().x,csp.getVariable("W").getPos().x,0);
		Constraint c=graph(csp).constraints.get(2);
		assertEquals(Arrays.asList(csp.getVariable("A"),csp.getVariable("B")),c.getVariables());
		assertEquals("never",c.getLabel());
		// The third constraint's relation admits no combination of values.
		assertFalse(c.getRelation().test());
	}
	@Test public void savedTextReadsBackTheSame() throws Exception
	{
		String saved=IO.createXML(example(),true);
		// Saving, loading and saving again must give identical text, so createXML and parseXML
		// have to agree on every field.
		assertEquals(saved,IO.createXML(load(saved),true));
		assertTrue(saved.contains("<CUSTOMNAME>never</CUSTOMNAME>"));
		CSP marked=example();
		marked.setName("<b> & c");
		// CSP.tag escapes &, < and >, and XMLBlock.getText decodes them, so a name holding markup
		// comes back unchanged.
		assertEquals("<b> & c",load(IO.createXML(marked,true)).getName());
	}
	@Test public void convertedOldFormatLoads()
	{
		CSP csp=load(IO.parseOld2XML(new java.util.ArrayList<String>(Arrays.asList("% old", "n:2,C,1,1,Boolean", "n:0,A,1,1,Integer,1,2",
			"n:1,B,1,1,BOOLEAN", "n:3,x<y,1,1,String,<&>", "e:2,0,CUSTOM,0,1", "e:2,1,XOR", "e:0,0,<=", "e:3,3,TRUE", "endConstraintGraph"))));
		// A Boolean variable listed without values ends up with true and false.
		assertEquals("{true, false}",csp.getVariable("B").getDomain().getRep());
		assertEquals("{<&>}",csp.getVariable("x<y").getDomain().getRep());
		StringBuilder types=new StringBuilder();
		for(Constraint c: graph(csp).constraints)
			types.append(c.getRelation().getType()).append(" ").append(c.getLabel()).append(";");
		// XOR is read as a complemented Equals, so it shows != and allows a pair only when the
		// values differ. <= likewise becomes a complemented GreaterThan.
		assertEquals("Custom CUSTOM;Equals !=;GreaterThan <=;Trivial TRUE;",types.toString());
		Relation custom=graph(csp).constraints.get(0).getRelation(),xor=graph(csp).constraints.get(1).getRelation();
		assertTrue(custom.getAllowed(new int[]{1,0}));
		assertFalse(custom.getAllowed(new int[]{0,1}));
		assertTrue(xor.getAllowed(new int[]{0,1}));
		assertTrue(xor.getAllowed(new int[]{1,0}));
		assertFalse(xor.getAllowed(new int[]{1,1}));
	}
	@Test public void describesDescriptions() throws Exception
	{
		String d=IO.editDescription(example());
		assertTrue(d.contains("Overview Description: \nTwo queens, two words\n"));
		assertTrue(d.contains("Detail Description: \nQueens A and B stand"));
	}
	@Test public void badTextReachesParseError()
	{
		for(String bad: new String[]{"<CSP><NAME>x</CSP>","<CSP><NAME>x</NAME>","<!-- only -->",
			"<CSP><VARIABLE TYPE=Real><NAME>x</NAME></VARIABLE></CSP>",
			"<CSP><VARIABLE TYPE=Integer COLOUR=red><NAME>x</NAME></VARIABLE></CSP>"})
			try
			{
				// The five texts hold a mismatched closing tag, an unclosed tag, no element, an
				// unknown type and an extra attribute. Returning normally fails the test; only a
				// HeadlessException, which Swing throws when a window is needed without a display,
				// passes.
				IO.parseXML(bad,new CSP());
				fail(bad);
			}
			catch(HeadlessException e) {}
	}
}
