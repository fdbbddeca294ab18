package coldfusion.tagext.lang;

import coldfusion.runtime.ApplicationException;

/** Client management without a client storage, or in cookies that the application may not set. */
public class ApplicationTagInvalidClientSetting extends ApplicationException {
}
