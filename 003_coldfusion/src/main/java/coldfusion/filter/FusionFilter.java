package coldfusion.filter;

/**
 * One step of serving a request: each filter does its part and hands the context on to the
 * next; a page is the last step.
 */
public abstract class FusionFilter {
	protected final FusionFilter next;

	protected FusionFilter(FusionFilter next) {
		this.next = next;
	}

	public abstract void invoke(FusionContext ctx) throws Throwable;
}
