/*
 * Checks how relations answer over tiny CSPs that are built from XML and loaded through the IOTest
 * helpers. Each test takes the relation of the first constraint and then tests one part of it:
 * per-type rules, rejected arguments, how viability and tests change once a domain is narrowed,
 * factors, Counter ordering and custom tables.
 */
package TorriRen.cspTools;

import static org.junit.Assert.*;

import TorriRen.cspTools.VE.Factor;
import TorriRen.cspTools.domains.DomainDiscrete;

import org.junit.Test;

public class RelationTest
{
	// the relation of a CSP read from CSPIF, over variables a and b with the given values
	static Relation relation(String type, String args, String a, String b)
	{
		// Spaces in a or b split them into several VALUE elements, so "1 2 3" gives the variable
		// three values.
		String xml="<CSP><VARIABLE TYPE=String><NAME>a</NAME><VALUE>"+a.replace(" ","</VALUE><VALUE>")+"</VALUE></VARIABLE>"
			+"<VARIABLE TYPE=String><NAME>b</NAME><VALUE>"+b.replace(" ","</VALUE><VALUE>")+"</VALUE></VARIABLE>"
			+"<CONSTRAINT TYPE="+type+"><GIVEN>a</GIVEN><GIVEN>b</GIVEN><ARGS>"+args+"</ARGS></CONSTRAINT></CSP>";
		return IOTest.graph(IOTest.load(xml)).constraints.get(0).getRelation();
	}
	@Test public void eachTypeAppliesItsRule()
	{
		// Each row holds the type, the args, the values of a and b, and the expected answer.
		// Crossword with cat and ant expects true for positions 1 0, which both hold 'a'. It
		// expects false for 0 0 ('c' against 'a') and for position 5, which is past the word's
		// end.
		String[][] cases={{"Equals","","2","2.0","true"},{"Equals","complement","2","2","false"},
			{"LessThan","","9","10","true"},{"LessThan","","b","a","false"},{"GreaterThan","complement","3","3","true"},
			{"And","","true","true","true"},{"And","","true","false","false"},{"Or","","false","false","false"},
			{"Or","complement","false","false","true"},{"Implies","","true","false","false"},{"Implies","","false","false","true"},
			{"Trivial","","x","y","true"},{"Trivial","complement","x","y","false"},{"Crossword","1 0","cat","ant","true"},
			{"Crossword","0 0","cat","ant","false"},{"Crossword","5 0","cat","ant","false"},{"Queens","1","1","2","false"},
			{"Queens","1","1","3","true"},{"Queens","2","1","3","false"},{"Queens","1","2","2","false"},
			{"Custom","","x","y","true"}};
		for(String[] c: cases)
			assertEquals(String.join(" ",c),Boolean.parseBoolean(c[4]),relation(c[0],c[1],c[2],c[3]).getAllowed(new int[]{0,0}));
	}
	@Test public void argsThatDoNotFitAreRefused()
	{
		Relation r=relation("Crossword","","cat","ant");
		// A non-numeric token and a third token are both rejected. A three-entry table is rejected
		// because 1 by 2 values gives only two combinations.
		assertFalse(r.setArgs(new java.util.StringTokenizer("1 x")));
		assertFalse(r.setArgs(new java.util.StringTokenizer("1 2 3")));
		assertFalse(relation("Custom","","x","y z").setArgs(new java.util.StringTokenizer("T T T")));
	}
	@Test public void viableAndTestHonourBoundValues()
	{
		Relation r=relation("LessThan","","1 2 3","1 2 3");
		assertTrue(r.viable(0,0));
		assertFalse(r.viable(2,0));
		assertTrue(r.test());
		DomainDiscrete b=r.getConstraint().getVariables().get(1).getDomain();
		// Binding b to 1 leaves no value of a below it, so viable and test both flip to false.
		b.set("1");
		assertFalse(r.viable(0,0));
		assertFalse(r.test());
	}
	@Test public void factorHoldsAllowedCombinations()
	{
		Relation r=relation("LessThan","","1 2","1 2 3");
		Factor f=r.getFactor();
		// With a in {1,2} and b in {1,2,3}, index {0,1} means 1<2 and gives 1, {1,0} means 2<1 and
		// gives 0, and {1,2} means 2<3 and gives 1.
		assertEquals(1,f.getValue(new int[]{0,1}),0);
		assertEquals(0,f.getValue(new int[]{1,0}),0);
		assertEquals(1,f.getValue(new int[]{1,2}),0);
		// Once a's domain is removed the relation has no factor and its test fails.
		r.removeDomain(r.getConstraint().getVariables().get(0).getDomain());
		assertNull(r.getFactor());
		assertFalse(r.test());
	}
	@Test public void counterVisitsEachCombinationOnceInOrder()
	{
		Counter c=new Counter(new int[]{2,3});
		StringBuilder seen=new StringBuilder();
		while(c.hasMoreElements())
		{
			int[] n=c.next();
			seen.append(n[0]).append(n[1]).append(" ");
		}
		// The last position varies fastest, so sizes 2 and 3 give six arrays.
		assertEquals("00 01 02 10 11 12 ",seen.toString());
	}
	@Test public void customTableIsReadInCounterOrder()
	{
		CSP csp=IOTest.load("<CSP><VARIABLE TYPE=\"Integer\"><NAME>a</NAME><VALUE>1</VALUE><VALUE>2</VALUE></VARIABLE>"
			+"<VARIABLE TYPE=\"Integer\"><NAME>b</NAME><VALUE>1</VALUE><VALUE>2</VALUE><VALUE>3</VALUE></VARIABLE>"
			+"<CONSTRAINT TYPE=\"Custom\"><GIVEN>a</GIVEN><GIVEN>b</GIVEN><ARGS>complement</ARGS><TABLE>T F F F F T</TABLE></CONSTRAINT></CSP>");
		Relation r=IOTest.graph(csp).constraints.get(0).getRelation();
		// Table entries follow Counter order and complement inverts them. So (0,0), read as T,
		// becomes false, (0,1) becomes true and (1,2) becomes false, and the label gains a leading
		// "!".
		assertFalse(r.getAllowed(new int[]{0,0}));
		assertTrue(r.getAllowed(new int[]{0,1}));
		assertFalse(r.getAllowed(new int[]{1,2}));
		assertEquals("!CUSTOM",r.getLabel());
	}
}
