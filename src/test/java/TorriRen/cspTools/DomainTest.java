/*
 * Tests DomainDiscrete's value choice, split representation and edit panels, and a relation's edit
 * panel. Each domain is an integer domain from DomainChooser, and each panel is driven as a dialog
 * would drive it, by setting its text field and calling affirm.
 */
package TorriRen.cspTools;

import static org.junit.Assert.*;

import TorriRen.cspTools.dialogs.AffirmPanel;
import TorriRen.cspTools.domains.DomainChooser;
import TorriRen.cspTools.domains.DomainDiscrete;

import javax.swing.JTextField;

import org.junit.Test;

public class DomainTest
{
	static DomainDiscrete domain(String... values)
	{
		DomainDiscrete d=DomainChooser.newObject("integer");
		for(String v: values)
			d.addElement(v);
		return d;
	}
	/**
	 * Only an editable panel holds a JTextField as component 0; a label-only panel would fail this
	 * cast.
	 */
	static void type(AffirmPanel panel, String text)
	{
		((JTextField)panel.getComponent(0)).setText(text);
		panel.affirm();
	}
	@Test public void setTakesOnlyHeldValues()
	{
		DomainDiscrete d=domain("1","2","3");
		// set compares String.valueOf(2), that is "2", with the held strings, so it finds index 1.
		assertTrue(d.set(2));
		assertEquals(1,d.getCurrent());
		assertFalse(d.set("9"));
		assertEquals(1,d.getCurrent());
	}
	@Test public void setRandNeedsValues()
	{
		DomainDiscrete d=domain("1","2");
		assertTrue(d.setRand(2));
		assertTrue(d.getCurrent()==0||d.getCurrent()==1);
		assertFalse(domain().setRand(2));
	}
	@Test public void splitRepCutsInHalves()
	{
		// The first half holds (3+1)/2 = 2 values, so an odd count leaves the extra value on the
		// left.
		assertEquals("{1, 2} {3}",domain("1","2","3").getSplitRep());
	}
	@Test public void domainPanelAppliesTypedValues()
	{
		DomainDiscrete d=domain("1");
		// The tokenizer splits on braces, commas and whitespace, so "4 5, 6" gives three values
		// once the old ones are cleared.
		type(d.getEditPanel(true),"4 5, 6");
		assertEquals("{4, 5, 6}",d.getRep());
	}
	@Test public void relationPanelTogglesComplement()
	{
		Relation r=RelationTest.relation("Equals","","1","1");
		type(r.getEditPanel(true),"complement");
		assertFalse(r.getAllowed(new int[]{0,0}));
		assertEquals("!=",r.getLabel());
		type(r.getEditPanel(true),"");
		assertTrue(r.getAllowed(new int[]{0,0}));
	}
}
