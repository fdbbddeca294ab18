package coldfusion.server.j2ee.pool;

/**
 * The settings of an object pool: its name, its size limit and whether that limit may be passed,
 * and whether objects are kept at all once they come back.
 */
public class PoolMetaData
{
	private String name;
	private int maximumSize = Integer.MAX_VALUE;
	private boolean maximumSoft;
	private boolean disablePooling;

	public String getName() { return name; }
	public void setName(String name) { this.name = name; }

	public int getMaximumSize() { return maximumSize; }
	public void setMaximumSize(int maximumSize) { this.maximumSize = maximumSize; }

	/** A soft maximum lets the pool create objects past the maximum rather than make callers wait. */
	public boolean isMaximumSoft() { return maximumSoft; }
	public void setMaximumSoft(boolean maximumSoft) { this.maximumSoft = maximumSoft; }

	/** With pooling disabled, an object checked in is expired instead of kept for reuse. */
	public boolean isDisablePooling() { return disablePooling; }
	public void setDisablePooling(boolean disablePooling) { this.disablePooling = disablePooling; }
}
