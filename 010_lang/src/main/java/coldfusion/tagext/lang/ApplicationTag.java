/*
 * Handles the cfapplication tag at run time by installing the application, session and client
 * scopes for the current request into FusionContext. The setters record tag attributes first;
 * doStartTag then checks login storage, creates or reuses the named application scope and, when
 * session or client management is on, gathers CFID/CFTOKEN and validates the settings. It then
 * builds the session scope from either the servlet container's HttpSession or a tracker keyed by
 * name, CFID and CFTOKEN, sets up the client scope, and finally writes a urltoken string. The
 * order matters: the ids must exist before the session and client scopes are keyed, and the token
 * needs the container session id set during J2EE session setup.
 */
package coldfusion.tagext.lang;

import coldfusion.filter.FormScope;
import coldfusion.filter.FusionContext;
import coldfusion.filter.UrlScope;
import coldfusion.runtime.ApplicationScope;
import coldfusion.runtime.ApplicationScopeTracker;
import coldfusion.runtime.ClientScope;
import coldfusion.runtime.ClientScopeKey;
import coldfusion.runtime.ClientScopeService;
import coldfusion.runtime.ClientStorageException;
import coldfusion.runtime.ExpressionException;
import coldfusion.runtime.NeoPageContext;
import coldfusion.runtime.NoOperClientScope;
import coldfusion.runtime.NoOperScope;
import coldfusion.runtime.SessionScope;
import coldfusion.runtime.SessionTracker;
import coldfusion.server.RuntimeService;
import coldfusion.server.ServiceFactory;
import coldfusion.tagext.GenericTag;
import coldfusion.tagext.net.CookieTag;
import coldfusion.util.URLDecoder;

import java.util.Map;
import java.util.Properties;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;

// APPLICATION TAG implements cfapplication tag's runtime needs.
public final class ApplicationTag extends GenericTag {
    /**
     * Application name; doStartTag replaces null with an empty string, and the value keys the
     * application scope, sessions and client scope.
     */
    private String name;
    private boolean clientmanagement = false;
	private boolean sessionmanagement = false;
    private String clientstorage = null;
	private boolean domaincookie = false;
    private String domain = null;
    private boolean sessionTimeoutSet = false;
    /**
     * Session timeout in seconds, read only when sessionTimeoutSet is true; a value of 0 ends the
     * session instead of extending it.
     */
    private int sessiontimeout;
	/**
	 * In seconds; createAppScope reads it only when applicationTimeoutSet is true and otherwise
	 * takes the runtime's application timeout.
	 */
	private int applicationtimeout = 2880 * 60;
    private boolean applicationTimeoutSet = false;	
	private boolean setclientcookies = true;
    /**
     * Filled by getClientIDs from the form, URL or cookies, or freshly generated there; used to
     * key CF-style sessions and the client scope.
     */
    private String cfid = null;
    private String cftoken = null;
	/**
	 * Set only by the J2EE session path; computeURLToken appends it to the token when present.
	 */
	private String jsessionid = null;
	private String urltoken = null;
	
	private ClientScopeService service  = null;
	private RuntimeService runtime = null;

	private Map scopeSettingsMap = null;
	private SessionScope sessionScope = null;
	private ApplicationScope applicationScope = null;
    private ClientScope clientScope = null;

	/**
	 * Shared static no-op scopes installed in place of a real scope when that scope is disabled or
	 * not requested.
	 */
	private static NoOperScope NoOperSessionScope = new NoOperScope("session");
	private static NoOperClientScope NoOperClientScope = new NoOperClientScope("client");
	private static NoOperScope NoOperAppScope = new NoOperScope("application");
            // keep the default as cookie.
            private String loginStorage = "cookie";    private boolean IsClientIdFromUrl = false;
	/**
	 * Static, so the runtime's J2EE-session choice is read on the first doStartTag and reused by
	 * every later instance in this class loader.
	 */
	private static Boolean usej2eesession = null;
        
    public ApplicationTag() {
        super();
    }

	// <cfapplication setclientcookies>
	public void setSetclientcookies(boolean setclientcookies) {
		this.setclientcookies = setclientcookies;
	}

    // <cfapplication name >
    public void setName(String name) {
        this.name = name;
    }

    //<cfapplication clientmanagement>
    public void setClientmanagement(boolean clientmanagement) {
        this.clientmanagement = clientmanagement;
    }

    // <cfapplication setdomaincookies >
    public void setSetDomainCookies(boolean domaincookie) {
        // The domain is derived from the request at attribute time, so request must already be
        // available when this setter runs.
        this.domaincookie = domaincookie;
		if(domain == null)
			domain = getDomain();
    }

    //<cfapplication clientstorage>
    public void setClientstorage(String clientstorage) {
        this.clientstorage = clientstorage;
    }

    //<cfapplication sessionmanagement>
    public void setSessionmanagement(boolean sessionmanagement) {
        this.sessionmanagement = sessionmanagement;
    }

    //<cfapplication sessiontimeout>
    public void setSessiontimeout(double days) {
		// Converts days to seconds, truncating: 0.5 days gives 43200, and 0 days gives 0, which
		// ends the session.
		sessiontimeout = (int)(60 * 60 * 24 * days);	
        sessionTimeoutSet = true;
    }

    //<cfapplication applicationtimeout>
    public void setApplicationtimeout(double days) {
		applicationtimeout = (int)(60 * 60 * 24 * days);	
        applicationTimeoutSet = true;
    }

        // loginstorage: "cookie" or "session"
        public void setLoginstorage( String loginStorage )
        {
            this.loginStorage = loginStorage;
        }

        // private helpers
    // performs a validation post clientScopeService is initialized.
    private void validateClientMangement() {
        // if no clientStorage was given...
        if (clientstorage == null) {

            // use defaultDSN
            clientstorage = service.GetDefaultDSN();
        }

        if (clientstorage == null) {
            throw new ApplicationTagInvalidClientSetting();
        }

            if(clientstorage.equals(""))
		throw new ClientStorageException();
			
	// Cookie client storage needs client cookies, so combining it with setclientcookies false is
	// rejected.
	if(clientstorage.equalsIgnoreCase("cookie")){
		if(!setclientcookies){
                    throw new ApplicationTagInvalidClientSetting();
		}
            }

    }

	private void validateSessionManagement() {
		// Session management is refused when the runtime has sessions switched off.
		if (runtime.isSessionEnabled() == false)
			throw new SessionScopeDisabledException(this);
	}

    /**
     * Returns everything from the first dot on, for a cookie domain: "web.shop.net" gives
     * ".shop.net", while a host with no dot gives null.
     */
    private final String getDomain(){
		String serverName = request.getServerName();
		
		// Loopback host names yield no domain, so cookies stay host-only.
		if(serverName.equalsIgnoreCase("localhost") || serverName.equalsIgnoreCase("127.0.0.1"))
			return null;
		
		String domain = null;
		int dotIndex = serverName.indexOf('.');

        if ( dotIndex != -1 )
			domain = serverName.substring(dotIndex, serverName.length());
		return domain;
    }

    //Tag Handlers
    public int doStartTag() throws JspException {		
                // An unnamed application still gets scopes, all keyed by the empty string.
                if (name == null)
                    name = "";
		
		runtime = ServiceFactory.getRuntimeService();
                scopeSettingsMap = runtime.getVariables();
                // only "session" and "cookie" are valid login storages
                if ( !loginStorage.equalsIgnoreCase("session" ) && !loginStorage.equalsIgnoreCase("cookie") )
                    throw new InvalidLoginStorage( this, loginStorage);
                // Storing login credentials in the session needs session management on.
                if (sessionmanagement == false && loginStorage.equalsIgnoreCase("session") ) {						
                    throw new SessionNotEnabled(this);
		}
		
                //set up the application scope
		createAppScope();
		
		if (sessionmanagement || clientmanagement)
		{
			//get CFID & CFTOKEN from form, url or cookie
			service = ServiceFactory.getClientScopeService();
			getClientIDs();
			
			if(clientmanagement) 
				validateClientMangement();
			
			if(sessionmanagement)
				validateSessionManagement();
		}
		
		// First use caches the runtime's choice in the static field.
		if(usej2eesession == null)
			usej2eesession  = new Boolean(runtime.useJ2eeSession());
				
		if(usej2eesession)
			setupJ2eeSessionScope();
		else
			setupCF5SessionScope();
		
		// Client scope follows session setup, and the url token comes last because it reads
		// jsessionid and both scopes.
		setupClientScope();
		computeURLToken();
		
        // The tag body is never evaluated.
        return SKIP_BODY;
    }
	
	 /**
	  * cfid may hold only Java identifier characters; cftoken may also hold hyphens, so "ab-12"
	  * passes as a token but "a b" fails either check.
	  */
	 private void validateIDs(String cfid,String cftoken){
		for(int i=0;i<cfid.length();i++){
			if(!Character.isJavaIdentifierPart(cfid.charAt(i)))
					throw new InvalidClientIdentifier(this, cfid);
		}
		for(int i=0;i<cftoken.length(); i++){
			char ch = cftoken.charAt(i);
			if(!Character.isJavaIdentifierPart(ch) && ch != '-')
					throw new InvalidClientIdentifier(this,cftoken);
		}
    }
	
        private void createAppScope() {

		// The application name is recorded even when the application scope is disabled.
		FusionContext.getCurrent().setApplicationName(name);

		if (!runtime.isApplicationEnabled()){
                        FusionContext.SymTab_setApplicationScope(NoOperAppScope);
			return;
		}
		
		// Looks up the scope by name and creates it on first use, so requests with the same name
		// share one scope.
		applicationScope = ApplicationScopeTracker.getApplicationScope(name);
		if (applicationScope == null)
			applicationScope = ApplicationScopeTracker.createApplication(name, application);
		
		applicationScope.setLastAccess();
		
		if (applicationTimeoutSet) {
			// A requested timeout above the runtime maximum is clamped: 2 days (172800 s) against
			// a 86400 s maximum stores 86400.
			if (applicationtimeout > runtime.getApplicationMaxTimeout()) {
				applicationScope.SetMaxInactiveInterval(runtime.getApplicationMaxTimeout());
			} else
				applicationScope.SetMaxInactiveInterval(applicationtimeout);
		} else {
			long applicationTimeout = runtime.getApplicationTimeout();
			applicationScope.SetMaxInactiveInterval(applicationTimeout);
		}

		// The flag lives on the shared application scope, so each request running this tag
		// overwrites it.
		applicationScope.setStoreloginCredentialInSession( loginStorage.equalsIgnoreCase("session"));
		
		FusionContext.SymTab_setApplicationScope(applicationScope);
	}
	
	private void setupCF5SessionScope() {		
		if (sessionmanagement) {
			// An explicit zero timeout removes the tracked session and returns without installing
			// any session scope for this request.
			if (sessionTimeoutSet && (sessiontimeout == 0) ) {
				SessionTracker.cleanUp(name, cfid, cftoken);
				return;	
			}

			// CF-style sessions are keyed by application name plus cfid and cftoken.
			sessionScope = SessionTracker.getSession(name, cfid, cftoken);

            if (sessionScope == null)
            {
				// Timeout and identity keys are set only when the session is first created; later
				// tags leave an existing session's interval unchanged.
				sessionScope = SessionTracker.createSession(name, cfid, cftoken);	

				if (sessionTimeoutSet) {
					if (sessiontimeout > runtime.getSessionMaxTimeout()) {
						sessionScope.SetMaxInactiveInterval(runtime.getSessionMaxTimeout());
					} else
						sessionScope.SetMaxInactiveInterval(sessiontimeout);
                } 
                else
				{
                	long sessionTimeout = runtime.getSessionTimeout();
                	sessionScope.SetMaxInactiveInterval(sessionTimeout);
				}

				sessionScope.put("cfid", cfid);
				sessionScope.put("cftoken",cftoken);
				// For name "shop", cfid "100" and cftoken "abc" the session id is "SHOP_100_abc".
				sessionScope.put("sessionid", new StringBuffer().append(name.toUpperCase()).append("_").append(cfid).append("_").append(cftoken).toString());
            }
			
			sessionScope.setLastAccess();
			// Records whether the ids came from the form or URL scope rather than cookies.
			sessionScope.setIsIdFromURL( IsClientIdFromUrl );
			
            FusionContext.SymTab_setSessionScope(sessionScope);
		} else
                FusionContext.SymTab_setSessionScope(NoOperSessionScope);
	}
	
	private void setupJ2eeSessionScope() {
            if (sessionmanagement) {
                // Passing true makes the container create an HttpSession if none exists.
                HttpSession session = request.getSession(true);
                // As in the CF-style path, an explicit zero timeout discards this application's
                // session data and returns early.
                if (sessionTimeoutSet && (0 == sessiontimeout)) {
                   SessionTracker.cleanUp(session, name);
                   return;
                }
                sessionScope = SessionTracker.getSession(session, name);
                if (null == sessionScope) {
                    sessionScope = SessionTracker.createSession(session, name);
                    if (sessionTimeoutSet) {
                        if (sessiontimeout > runtime.getSessionMaxTimeout()) {
                            sessionScope.SetMaxInactiveInterval(runtime.getSessionMaxTimeout());
                        } else {
                            sessionScope.SetMaxInactiveInterval(sessiontimeout);
                        }
                    } else {
                        long sessionTimeout = runtime.getSessionTimeout();
                        sessionScope.SetMaxInactiveInterval(sessionTimeout);
                    }
                    // Here the session id is the container's own session id.
                    sessionScope.put("sessionid", session.getId());
                }

                // keep track of the session id for the url token
                jsessionid = session.getId();
                sessionScope.setLastAccess();
                // Unlike the CF-style path, the URL flag comes from how the container received its
                // session id.
                sessionScope.setIsIdFromURL(request.isRequestedSessionIdFromURL());
                FusionContext.SymTab_setSessionScope(sessionScope);
            } else
                FusionContext.SymTab_setSessionScope(NoOperSessionScope);
	}
	
	/**
	 * Sets cfid and cftoken: tries the form scope, then the URL scope, then COOKIE page
	 * attributes, then raw request cookies, and generates new ids if any is still missing.
	 */
	private void getClientIDs() {
		FusionContext fusionContext = FusionContext.getCurrent();
		FormScope formScope = fusionContext.getFormScope();
		UrlScope urlScope = (UrlScope)fusionContext.hiddenScope.get("URL");
                if(formScope != null)
	    {
                    // Uppercase keys are tried first; if either is missing both are reread from
                    // lowercase keys, so the pair always comes from one spelling.
                    cfid = (String) formScope.get("CFID");
                    cftoken = (String) formScope.get("CFTOKEN");
		
                    if(cfid == null || cftoken == null) {
                        cfid = (String) formScope.get("cfid");
                        cftoken = (String) formScope.get("cftoken");
						}
		}
		//fall back to the URL scope when the form scope has no ids
                if(cfid == null && cftoken == null && urlScope!=null)
	    {   
                    cfid = (String) urlScope.get("CFID");
                    cftoken = (String) urlScope.get("CFTOKEN");

                    if(cfid == null || cftoken == null) {
                        cfid = (String) urlScope.get("cfid");
                        cftoken = (String) urlScope.get("cftoken");
                    }
        }

                IsClientIdFromUrl = ((cfid != null) && (cftoken != null));
                if( !IsClientIdFromUrl ) 
        {
            // Cookie values are used only as a pair: a CFID without a CFTOKEN attribute is
            // ignored.
            Object cfidobj = pageContext.findAttribute("COOKIE.CFID");
            if (cfidobj != null) 
            {
                Object cftokenobj = pageContext.findAttribute("COOKIE.CFTOKEN");
                if (cftokenobj != null) {
                    cfid = cfidobj.toString();
                    cftoken = cftokenobj.toString();
                }
            }

                    if (cfid == null || cftoken == null)
            {
                Cookie[] cookies = request.getCookies();
                if (cookies != null)
                    for (int i = 0; i < cookies.length; i++) {
                        // Names match case-insensitively, and a later matching cookie overwrites
                        // an earlier one.
                        if (cookies[i].getName().equalsIgnoreCase("CFID"))
                            cfid = URLDecoder.decode(cookies[i].getValue());
                        if (cookies[i].getName().equalsIgnoreCase("CFTOKEN"))
                            cftoken = URLDecoder.decode(cookies[i].getValue());
                }
        }
                }
                // Ids are trimmed before validation, so surrounding spaces never fail validateIDs.
                if(cfid != null)
		cfid = cfid.trim();
                
		if(cftoken != null)
		cftoken = cftoken.trim();

	
		// Only ids supplied with the request are validated; generated ids skip this check.
		if(cfid != null && cftoken != null)
			validateIDs(cfid,cftoken);	
                // If either id is missing, both are replaced with a new pair from the client scope
                // service.
                if (cfid == null || cftoken == null) 
        {

                           cfid = Integer.toString(service.GetClientId((NeoPageContext) pageContext));
                cftoken = service.GetCFTOKEN();
                           Cookie cfidcookie = new Cookie("CFID", cfid);
                           Cookie cftokencookie = new Cookie("CFTOKEN", cftoken);
						
		       	// New cookies use the maximum cookie age and path "/" so every page of the site
		       	// sends them back.
		       	cfidcookie.setMaxAge(CookieTag.Max_Cookie_Age);
                cfidcookie.setPath("/");
                cftokencookie.setMaxAge(CookieTag.Max_Cookie_Age);
                cftokencookie.setPath("/");
				
			// A domain is attached only when domain cookies were asked for and getDomain found
			// one.
			if(domaincookie)
			{
				if(domain != null)
				{
					cftokencookie.setDomain(domain);
					cfidcookie.setDomain(domain);
				}
                
			}
				
			// With setclientcookies false no cookies are stored, but the new ids still serve this
			// request.
			if(setclientcookies) 
            {
                pageContext.setAttribute("COOKIE.CFID", cfidcookie);
                pageContext.setAttribute("COOKIE.CFTOKEN", cftokencookie);
			}
		}
	}

	/**
	 * Joins the ids and container session id: cfid "100", cftoken "abc" and jsessionid "xyz" give
	 * "CFID=100&CFTOKEN=abc&jsessionid=xyz"; with none the token is an empty string.
	 */
	private final void computeURLToken(){
		boolean append = false;
		StringBuffer sb = new StringBuffer();
		
		if(cfid != null && cftoken != null)
		{
			append = true;
			sb.append("CFID");
			sb.append("=");
			sb.append(cfid);
			sb.append('&');
			sb.append("CFTOKEN");
			sb.append("=");
			sb.append(cftoken);			
		}
		if(jsessionid != null)
		{
			if(append)
				sb.append('&');
			sb.append("jsessionid");
			sb.append("=");
			sb.append(jsessionid);
		}
		
		urltoken = sb.toString();
		// instanceof is false for null, so nothing is stored when no session scope exists.
		if(sessionScope instanceof SessionScope)
			sessionScope.put("urltoken", urltoken);
        
		if(clientScope instanceof ClientScope)
			clientScope.put("urltoken", urltoken);
	}
    
	/**
	 * Builds the client scope keyed by cfid, application name and cftoken, passing the storage
	 * name as a property when one is known.
	 */
	private void setupClientScope() {
		if (clientmanagement) {
			//check if clientstorage is valid dsn.
			if(clientstorage != null && !service.IsValidDSN(clientstorage)) 
				throw new InvalidClientStorageException(clientstorage);

			//set properties
			Properties properties = new Properties();
			if (clientstorage != null)
				properties.setProperty("clientstorage", clientstorage);
			clientScope = service.GetClientScope((NeoPageContext) pageContext,
					new ClientScopeKey(cfid, name, cftoken), properties);
                        
                        clientScope.setIsClientIdFromUrl(IsClientIdFromUrl);
                        FusionContext.SymTab_setClientScope(clientScope);
                }
		else
            FusionContext.SymTab_setClientScope(NoOperClientScope);
	}

    /**
     * Calls the base release, then drops the ids, the container session id and the session and
     * application scope references from the last doStartTag.
     */
    public void release() {
        super.release();
		cfid = null;
		cftoken = null;
		jsessionid = null;
		sessionScope = null;
        applicationScope = null;  
    }

	/**
	 * Carries the requested and maximum application timeouts in public fields along with the tag.
	 */
	public final static class InvalidApplicationTimeout extends ExpressionException {
        public long timeout;
        public long maxtimeout;
        private final ApplicationTag applicationTag;

        public InvalidApplicationTimeout(ApplicationTag tag, long t, long maxt) {
            applicationTag = tag;
            timeout = t;
            maxtimeout = maxt;
        }
    }
    
    /**
     * Carries the requested and maximum session timeouts in public fields along with the tag.
     */
    public final static class InvalidSessionTimeout extends ExpressionException {
        public long timeout;
        public long maxtimeout;
        private final ApplicationTag applicationTag;

        public InvalidSessionTimeout(ApplicationTag tag, long t, long maxt) {
			applicationTag = tag;
            timeout = t;
            maxtimeout = maxt;
        }
    }

	public final static class ApplicationScopeDisabledException extends ExpressionException {
		private final ApplicationTag applicationTag;

		public ApplicationScopeDisabledException(ApplicationTag tag) {
			applicationTag = tag;
		}
	}

	public final static class SessionScopeDisabledException extends ExpressionException {
		private final ApplicationTag applicationTag;

		public SessionScopeDisabledException(ApplicationTag tag) {
			applicationTag = tag;
		}
	}

	/**
	 * Thrown by validateIDs; id holds the rejected cfid or cftoken string.
	 */
	public final static class InvalidClientIdentifier extends ExpressionException {
    		public String id;
		private final ApplicationTag applicationTag;

		 public InvalidClientIdentifier(ApplicationTag tag,String idstr) {
                applicationTag = tag;
                id = idstr;
            }
	 }

	 /**
	  * Thrown by doStartTag when login storage is session but session management is off.
	  */
	 public final static class SessionNotEnabled extends ExpressionException {
                private final ApplicationTag applicationTag;

                public SessionNotEnabled(ApplicationTag tag) 
                {
                    applicationTag = tag;		
                }
         }
	    
	    /**
	     * Thrown by doStartTag for a login storage other than session or cookie; Storage holds the
	     * given value.
	     */
	    public final static class InvalidLoginStorage extends ExpressionException {
   
	    	public String Storage; 
                private final ApplicationTag applicationTag;

                public InvalidLoginStorage(ApplicationTag tag,String storageStr) {
                    applicationTag = tag;
                    Storage = storageStr;
                }
         }
}
