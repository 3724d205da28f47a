package TorriRen.cspTools;

/**
 * The Counter class provides a routine for counting through a non-rectangular list.  
 */
public class Counter
{
	/**
	 * maxindex is the zero-based index of the last combination; currentindex starts at -1, so the
	 * first next() makes it 0.
	 */
	private int maxindex,currentindex; // the current count and the maximum count
	private int[] sizes; // the maximum value for each position
	private int[] current; // the current position in each list 
	/**
	 * Makes a counter over all combinations of the given position sizes
	 */
	public Counter(int[] sizes)
	{
		this.sizes=sizes;
		this.current=new int[sizes.length]; // all initialized to 0
		reset();
		// Product of all sizes less one: sizes {2,3} give 6 combinations and maxindex 5. Empty
		// sizes leave both indexes at 0, so hasMoreElements() is false.
		maxindex=1;
		for(int i=0; i<sizes.length; i++)
			maxindex*=sizes[i];
		maxindex--;
		return;
	}
	/**
	 * Reset the counter to the default, prior to first value.
	 */
	public void reset()
	{
		if(current.length==0) return;
		for(int i=0; i<current.length; i++)
			current[i]=0;
		// -1 in the last slot makes the first next() return all zeros.
		current[current.length-1]=-1;
		currentindex=-1;
	}
	/**
	 * increase the current value by one.
	 * @return the current position in each list after the increase
	 */
	public int[] next()
	{
		// Returns the internal array itself, so each call changes what earlier callers hold. After
		// the last combination every slot rolls back to 0 and currentindex is not increased.
		int element=current.length-1;
		while(element>=0) /* first try to increase by one */
			if(current[element]!=sizes[element]-1)
			{
				currentindex++;
				current[element]++;
				return current;
			}
			else /* failing that, we back up till we find something we can increase */
				current[element--]=0;
		return current;
	}
	/**
	 * accessor for current counter
	 * @return The current value.
	 */
	public int getCurrentIndex() { return currentindex; }
	public boolean hasMoreElements()
	{
		if(currentindex<maxindex)
			return true;
		else
			return false;
		
	}
	public void printCurrent()
	{
		System.out.print("COUNT:");
		for(int i=0; i<current.length; i++)
			System.out.print(" "+current[i]);
		System.out.println();
	}
}
