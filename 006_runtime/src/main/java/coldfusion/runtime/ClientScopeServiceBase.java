/*
 * Hands out client ids and saves id state through one ClientIDHelper built in the constructor.
 * Each helper call is wrapped in AccessController.doPrivileged so it runs under this class's own
 * permissions rather than the calling page's.
 */
package coldfusion.runtime;

import coldfusion.log.Logger;
import coldfusion.server.ServiceBase;
import coldfusion.server.ServiceException;
import coldfusion.server.ServiceFactory;

import java.security.AccessController;
import java.security.PrivilegedAction;

class ClientScopeServiceBase extends ServiceBase {


	protected Logger mLogger = null;
	private ClientIDHelper mIDHelper = null;

    public ClientScopeServiceBase() {
		mLogger = ServiceFactory.getLoggingService().getLogger(getClass().getName());
		mIDHelper = new ClientIDHelper();
    }

    public int GetClientId(NeoPageContext pageContext) {
        // The pageContext argument is not used; the id comes only from the shared helper.
        return ((Integer) AccessController.doPrivileged(new PrivilegedAction() {
            public Object run() {
                return new Integer(mIDHelper.GetClientId());
            }
        })).intValue();
    }
	
    public void store() throws ServiceException {
        AccessController.doPrivileged(new PrivilegedAction() {
            public Object run() {
                mIDHelper.save();
                return null;
            }
        });
    }

}
