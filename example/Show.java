import TorriRen.cspTools.CSP;
import TorriRen.cspTools.CSPgraph;
import TorriRen.cspTools.IO;
import TorriRen.cspTools.elements.Constraint;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;

/**
 * Loads a CSPIF file, or an old-format file converted with IO.parseOld2XML first, and prints
 * its descriptions, each constraint's label and whether it is satisfiable, then the CSP as CSPIF.
 */
public class Show
{
	public static void main(String[] args) throws Exception
	{
		Path file=Path.of(args[0]);
		String text=Files.readString(file);
		if(!text.trim().startsWith("<"))
			text=IO.parseOld2XML(new ArrayList<String>(Files.readAllLines(file)));
		CSP csp=new CSP();
		if(!IO.parseXML(text,csp))
			return;
		System.out.println(IO.editDescription(csp));
		for(Constraint c: ((CSPgraph)csp.getCanvas().graph).constraints)
			System.out.println(c.getLabel()+" satisfiable: "+c.getRelation().test());
		System.out.println();
		System.out.print(IO.createXML(csp,true));
	}
}
