package coldfusion.runtime;

import java.util.Date;

/** A date and time value of the page runtime. */
public class OleDateTime extends Date
{
	public OleDateTime(Date date)
	{
		super(date.getTime());
	}
}
