package TorriRen.cspTools.domains;

/**
 * DomainChooser makes the domain of a variable TYPE.
 */
public class DomainChooser
{
	private static final String[] types={"Integer","String","Boolean"};
	/**
	 * @param type the TYPE, case not significant
	 * @return a new empty domain of that type, or null for an unknown type
	 */
	public static DomainDiscrete newObject(String type)
	{
		for(String t: types)
			if(t.equalsIgnoreCase(type))
				return new DomainDiscrete(t);
		return null;
	}
}
