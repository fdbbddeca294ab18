package coldfusion.runtime.com;

import coldfusion.runtime.ExpressionException;
import coldfusion.runtime.Invokable;
import coldfusion.runtime.ObjectException;
import coldfusion.runtime.Scope;
import coldfusion.runtime.java.ClassUtility;
import coldfusion.runtime.java.JavaProxy;
import coldfusion.util.FastHashtable;
import coldfusion.util.SoftCache;

import com.dorrotor.typeInfo.InterfaceInfo;
import com.dorrotor.typeInfo.InterfaceInfoFactory;
import com.dorrotor.typeInfo.MethodInfo;
import com.dorrotor.typeInfo.VARInfo;
import com.lantelio.jintegra.AutomationException;
import com.lantelio.jintegra.Cleaner;
import com.lantelio.jintegra.Dispatch;
import com.lantelio.jintegra.Variant;
import com.lantelio.jintegra.VariantEnumeration;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Stack;
import java.util.Vector;

import javax.servlet.jsp.PageContext;

public class ComProxy extends Scope implements Invokable, Map
{
  /**
   * Default host when none is given.
   */
  private static final String localhost = "localhost";

  // instance vars
  private String host = null;
  private String clsId = null;
  private String context = null;
  private String knownComObjStr = null;
  private String action = null;
  private boolean bKnownComObj = false;
	 
	// class vars
  private static final ComObjectTypeMapper mapper = ComObjectTypeMapper.getMapper(); 
  private static KnownObjectClassMap knownObjMap = new KnownObjectClassMap();

	 // objects
  private Dispatch dispatcher = null;
  private InterfaceInfo info = null;
  private JavaProxy jp = null;
  private PageContext mPageContext = null;
  private Object knownObj = null;	
	
	
   // Flyweight patterns
   // Cache about method type info
  private static ComMethodTypeInfoCache methodTypeInfoCache = new ComMethodTypeInfoCache(); 
  private static ComMethodPutTypeInfoCache methodPutTypeInfoCache = new ComMethodPutTypeInfoCache();
  private static FastHashtable infoKeytable = new FastHashtable();
  private TypeInfoKey infoKey = null;

   // Object instances list
  private Stack objlist = new Stack();

  // Cache flags
  private static final int iMethod = 1;
  private static final int iPutProperties = 2;
  private static final int iGetProperties = 3;
    
  /**
   * Creates a ComProxy based on a progId or ClsId String
   * @param progId
   * @param host
   */
  public ComProxy(String progId, String context, String host, String action, PageContext page) throws ObjectException
  {
    // Save the CFML context & host
    this.context = context;
    this.host = host;	
    this.mPageContext = page;
    this.action = action;
		
    // Known progIds, matched case-insensitively, name a Java class built by reflection below
    // instead of going through the type library.
    knownComObjStr = knownObjMap.get(progId.toLowerCase());

    if(host != null){
			
       //check for http:// or http\\
       int dowSlash = host.indexOf("//");
       int backSlash = host.indexOf("\\");
			
       if((dowSlash >= 0) && (backSlash < 0))
          host = host.substring(dowSlash+2, host.length());
       else if ((backSlash >= 0) && (dowSlash < 0))
          host = host.substring(backSlash+2, host.length());
    }
		 
    if (knownComObjStr == null)
    {
      bKnownComObj = false;

      if  (info == null)
      {
        // A braced CLSID such as "{X}" is looked up as "X".
        if  (progId.startsWith("{")) 
        {
          // its a CLSID
          String sclsid = progId.substring(1, progId.length()-1);
          try
          {
            info = InterfaceInfoFactory.getInfoGivenCLSID(sclsid);
            clsId = sclsid;
          }	
					
          catch (Exception e)
          {
            // explicitly release the component reference
            this.release();
            throw new ComObjectInstantiationException(e);
					
          }
        }
        else
        {
	         // get clsId from progId
	         try
	         {
            info = InterfaceInfoFactory.getInfoGivenPROGID(progId);
            if (info != null)
               clsId = info.getCLSID();			
            else
            {
               clsId = InterfaceInfoFactory.getClsidAsStringGivenProgId(progId); 
               info = InterfaceInfoFactory.getInfoGivenCLSID(clsId);
            }
            // An empty or blank CLSID counts as a failed lookup.
            if (clsId == null || clsId.trim().length() == 0)
				      throw new ComObjectInstantiationException(new Exception("Invalid COM object"));
          }
          catch (Exception e)
          {
            this.release(); 
            throw new ComObjectInstantiationException(e); 
          }
	      }
      
      }

      try
      {
        // Look for running instances of this progid first but only when using CONNECT
        if (action.equals("CONNECT") && clsId != null)		
        {
          try
          {
            Object objInstance = Dispatch.getActiveObject(clsId);
            dispatcher = new Dispatch(objInstance);
          }
          catch (Exception excp)
          {
            throw new ComObjectConnectionException(this, excp);
          }
        }

        // Without CONNECT no dispatcher exists yet, so a new instance is created on the given host
        // or on the local machine.
        if (dispatcher == null && clsId != null)
        {
          // if we have a host name in the proxy as a hint to create a
			 // component on a remote machine use that
			 if (host != null)
				dispatcher = new Dispatch(clsId, host);
          else
				dispatcher = new Dispatch(clsId, localhost);
        }

        // Only do if we havent already done it above.
        if (info == null && dispatcher != null)
          info = InterfaceInfoFactory.getInfoGivenIDispatch(dispatcher);		      
      }
		 
      catch (AutomationException ae)
      {
        this.release();
        throw new ComObjectInstantiationException(ae);
      }
         
      catch (ComObjectConnectionException ce)
      {
        this.release();
        throw ce;
      }

      catch (Exception e)
      {
        this.release();
        throw new ComObjectInstantiationException(e);
      }
   }
   else
   {
      // This is a known object. Lets not run through InterfaceInfoFactory
      try
      {
         // If we have a known object, send the hostname to the constructor just in
         // case we have to exec on the remote machine.

         // objInstance would have a value only 
         // if we need to connect to an already running COM object
         Object objInstance = null;

         // place-holder for constructor params
         Object[] objArray = new Object[1];
         Class[] clsArray = new Class[1];
			 
         if (action.equals("CONNECT"))
         {
            try
            {
               if (clsId != null)
                  objInstance = Dispatch.getActiveObject(clsId);								  
               else if (progId.startsWith("{"))
                  objInstance = Dispatch.getActiveObject(progId);			
               else
	            {
                  clsId = InterfaceInfoFactory.getClsidAsStringGivenProgId(progId);
                  if (clsId != null)
                     objInstance = Dispatch.getActiveObject(clsId);
               }	
            }
            catch (Exception excp)
            {
               throw new ComObjectConnectionException(this, excp);
            }		
            
         // A running instance, when found, is passed to init. Otherwise the host name is passed,
         // defaulting to localhost.
         if (objInstance != null) 
         {
            objArray[0] = objInstance;
            clsArray[0] = (new Object()).getClass();
         }
			 else
       {
				if (host != null)		    
					objArray[0] = new String(host);
				else  
					objArray[0] = new String(localhost);
         
         clsArray[0] = (new String()).getClass();
       }			
      }
		   else
       {
			if (host != null)		    
				objArray[0] = new String(host);
			else  
				objArray[0] = new String(localhost);
      
         clsArray[0] = (new String()).getClass();
       }


			 
         // Create the known object using reflection.
         Class cls = Class.forName(knownComObjStr);
         jp = new JavaProxy(cls);

         // init is tried with the single argument first. Any failure there, not only a missing
         // overload, retries init with no arguments.
         try
         {   
            // Invoke constructor with host name
            jp.invoke("init", objArray, mPageContext);
         }	       
         catch (Exception excp)
         {
            // host name is not a param, so use the default constructor with no args.
            objArray = new Object[0];
            jp.invoke("init", objArray, mPageContext);        
         }	

         knownObj = jp.getObject();

         // dispatcher needed for data conversion.
         dispatcher = new Dispatch(knownObj);
         if (info == null)
         {
         	info = InterfaceInfoFactory.getInfoGivenIDispatch(dispatcher);
          	if (info != null)
          		clsId = info.getCLSID();
         }		
         bKnownComObj = true;	
      	}
      	catch (AutomationException ae)
      	{ 
         	this.release();
         	throw new ComObjectInstantiationException(ae);
      	}
		catch (ComObjectConnectionException ae)
		{
			this.release();
			throw ae;
		}
      	catch (Throwable t) 
      	{ 
         	this.release();
         	throw new ComObjectInstantiationException(t);
      	}
   	}

	// no thread safety here. Creation of many objects of same type could find that keytable does not contain 
   	// the required objects, due to timesharing.
   	try
   	{   
      	// Setup Flyweight types.
      	if (clsId != null)
      		infoKey = (TypeInfoKey) infoKeytable.get(clsId);
      	// The key is shared across instances by CLSID and keeps the method info of the first proxy
      	// seen for that CLSID. Without type info no key is made.
      	if (infoKey == null && info != null)
      	{
         	infoKey = new TypeInfoKey(clsId, info.getMethodInfo()); 
         	infoKeytable.put(clsId, infoKey);    
      	}
   	}
   	catch (Throwable t) 
   	{ 
      	this.release();
      	throw new ComObjectInstantiationException(t);
   	}
}


   /**
    * Creates a ComProxy based on a dispatcher object - This comes into 
    * play when dereferencing a result returned by a COM object
    * @param obj
    */
    public ComProxy(Dispatch obj, PageContext page) throws ComObjectInstantiationException
    {
        this.mPageContext = page;
        bKnownComObj = false;
	    	
        try
        {
            dispatcher = obj;
            // Used for dispatch objects returned by COM calls and by collection enumeration. Type
            // info is read from the live interface.
            info = InterfaceInfoFactory.getInfoGivenIDispatch(dispatcher);
            if (info == null)
                return; // no type information: calls go by name, as from the CLSID constructor
            clsId = info.getCLSID();
		    // Get Flyweight object		    
            infoKey = (TypeInfoKey) infoKeytable.get(clsId);
            if (infoKey == null)       
            {
                infoKey = new TypeInfoKey(clsId, info.getMethodInfo());   
                infoKeytable.put(clsId, infoKey);
            }	
        }
    
        catch (Exception e)
        {
            this.release();
            throw new ComObjectInstantiationException(e);
        }
    }

   /**
    * Creates a ComProxy based on a known Java object
    * @param knownObj
    */
   public ComProxy(Object knownObj, PageContext page) throws ComObjectInstantiationException
   {
      this.mPageContext = page;
      this.knownObj = knownObj;
      bKnownComObj = true; 
      
      try
      {
         jp = new JavaProxy(knownObj);

         dispatcher = new Dispatch(knownObj);

         info = InterfaceInfoFactory.getInfoGivenIDispatch(dispatcher);
         if (info == null)
            return; // no type information: calls go by name, as from the CLSID constructor
         clsId = info.getCLSID();	
	
	      // Get Flyweight object				
         infoKey = (TypeInfoKey) infoKeytable.get(clsId);
         if (infoKey == null)       
         {
            infoKey = new TypeInfoKey(clsId, info.getMethodInfo());   
            infoKeytable.put(clsId, infoKey);
         }
      }
      catch (Throwable t)
      {
         this.release();
         throw new ComObjectInstantiationException(t);
      }
   }

   /**
    * release() can throw, so the finally still reaches super.finalize().
    */
   protected void finalize() throws Throwable
   {
      try
      {
         release();
      }
      finally
      {
         super.finalize();
      }
   }    
    
	/**
	 * Explicitly releases the proxy object
	 * and the underlying COM component
	 */
    public void release()
    {
      // Constructors call this on partly built proxies, so each field is checked for null. Because
      // every step nulls its field, a second call, such as from finalize after an explicit
      // release, does nothing more.
      try
      {
			while(objlist.isEmpty() == false)
			{
				// child proxies are only dropped here, not released
				ComProxy obj = (ComProxy) objlist.pop();
			}

      		if (jp != null)
      		{		         
				//1. call quit method on the com object
		        Object[] obj = new Object[0];
			 	// quit is tried first, and release on the Java object only if quit fails. The
			 	// underlying object is then released in any case, with failures ignored.
			 	try
			 	{
					jp.invoke("quit", obj, mPageContext);
				}
		   		catch (Throwable t1)
		   		{	
				 	//2. call release method on the proxy
			 		try
			 		{
				  		jp.invoke("release", obj, mPageContext);
					}
			 		catch (Throwable t2)
			 		{
					}
			   	}
			 	//3. release the underlying object as a last resort
		   		try
                {
			 		Cleaner.release(jp.getObject());
			 	}
		   		catch (Throwable t3)
		   		{
				}
          		jp = null;
      		}
      		if (dispatcher != null)
      		{
         		Cleaner.release(dispatcher);
         		dispatcher = null;
      		}
      		if (info != null)
      		{
		 		info.release();
				info = null;
      		}
 	  	}
 	  	catch (Exception ex)
 	  	{
		    throw new MethodExcutionException(ex);
 	  	}
   	}
	
   protected Dispatch getDispatch()
   {
      return dispatcher;
   }
   
   protected InterfaceInfo getInfo()
   {
      return info;
   }

   protected Object getClassObj()
   {
      return knownObj;
   }

   /**
    * Invokes the specified method of this COM object
    * 
    * @param methodName: Name of the method to invoke
    * @param params: params that this method expects
    * @return Object that this method returns
    */
   public Object invoke(String methodName, Object params[], PageContext page) throws Throwable
   {
    this.mPageContext = page;
    	Object retObject = new Object();

	    MethodInfo[] methodInfo = null;
	    int[] ptypes = new int[0];
	    int[] jtypes = new int[0];
 	  Object[] defaultValues = new Object[0];
	    MethodInfo minfo =  null;
	    boolean bfound = false;
	    int flag = 0;

      // Method tables come from the soft caches, built per CLSID on a miss. Get and method entries
      // are kept apart from put and put-by-ref entries because a property can appear under one
      // name in both.
      FastHashtable mtypeCache = (FastHashtable) methodTypeInfoCache.get(infoKey);	
	    FastHashtable mputtypeCache = (FastHashtable) methodPutTypeInfoCache.get(infoKey);
	
	    // Setup Flyweight types members
	    try 
	    {
	      if (mtypeCache == null && info != null)
	      {
			    methodInfo = info.getMethodInfo();
				  mtypeCache = new FastHashtable(methodInfo.length + 1);
	        for (int indx = 0; indx < methodInfo.length; indx++)
		      {
            flag = methodInfo[indx].getFlag();
             if(!mapper.isPutProperty(flag) && !mapper.isPutRefProperty(flag))
            {
                  mtypeCache.put(methodInfo[indx].getName(), methodInfo[indx]);
			       }
            else
            {
                    mputtypeCache.put(methodInfo[indx].getName(), methodInfo[indx]);
				    }
			     }		    
		    }       

	    if (info != null)
	    {
			minfo = (MethodInfo) mtypeCache.get(methodName);
			if (minfo != null)
			{
				bfound = true;
				flag = minfo.getFlag();
				jtypes = minfo.getJParams();
				ptypes = minfo.getParams();
				defaultValues = minfo.getDefaultValues();
	
				// a property get whose params do not fit falls back to the put property
	    			if (mapper.isGetProperty(flag)
	    				&& ((ptypes != null && params.length != ptypes.length && !mapper.hasOptionalArgs(ptypes))
	    					|| (ptypes == null && params.length != 0)))
	    			{
				   		minfo = (MethodInfo) mputtypeCache.get(methodName);
				   		if (minfo != null)
				   		{
					 		flag = minfo.getFlag();
					 		jtypes = minfo.getJParams();
					 		ptypes = minfo.getParams();
							defaultValues = minfo.getDefaultValues();
					 		bfound = true;
				   		}
				   		else
				      			bfound = false;
	    			}	
       			}
			else
			{
				minfo = (MethodInfo) mputtypeCache.get(methodName);
				if (minfo != null)
				{
					flag = minfo.getFlag();
					jtypes = minfo.getJParams();
					ptypes = minfo.getParams();
					defaultValues = minfo.getDefaultValues();
					bfound = true;
				}
				else
				    bfound = false;
			}
    	    }
        } 
        catch (Exception e)
	    { 
		    throw new MethodExcutionException(e);
	    }

	    // Name and arity checks apply only when type info is known. Without it the call is
	    // dispatched by name with untyped argument mapping.
	    if (bfound == false && info != null)
		    throw new MethodSelectionException(methodName);

	    if (ptypes != null  && info != null)
	    {
            // The argument count must match exactly unless the signature has optional arguments. A
            // member with no parameter list accepts only zero arguments.
            if (params.length == ptypes.length || mapper.hasOptionalArgs(ptypes))
			    bfound = true;
    	    else
                throw new MethodSelectionException(methodName);
	    }		
	    else if (ptypes == null && info != null)
	    {
      		if (params.length == 0)
				bfound = true;
      		else
				throw new MethodSelectionException(methodName);
    	    }	

    	    // Invoke the method
    	    if (bKnownComObj != true)
    	    {
		// Translate the arguments
		Variant[] retVar  = new Variant[0]; 
		try
				{
			if (ptypes != null && info != null)
                retVar = mapper.map(params, ptypes, mPageContext, jtypes, defaultValues);
			else
				retVar = mapper.mapUnknownInfoObjDispatch(params, mPageContext);
		        }
		catch (ExpressionException e)
		{		
			// Maybe an object was passed with the intent of getting/setting its default value.
	 		// sort of like try to set a property
	    		if (mapper.isGetProperty(flag))
			{
				// A get property whose arguments cannot be converted is retried as its put
				// property. If it has none, or that conversion also fails, the first conversion error
				// is the one reported.
				minfo = (MethodInfo) mputtypeCache.get(methodName);
				if (minfo != null)
				{
					flag = minfo.getFlag();
					jtypes = minfo.getJParams();
					ptypes = minfo.getParams();
					defaultValues = minfo.getDefaultValues();
					bfound = true;

					try
					{
						if (ptypes != null  && info != null)
							retVar = mapper.map(params, ptypes, mPageContext, jtypes, defaultValues);
						else
							retVar = mapper.mapUnknownInfoObjDispatch(params, mPageContext);
					}
					catch(ExpressionException ee)
					{
                        throw new FieldAccessException(e); 
					}
				}
				else
					throw new FieldAccessException(e);
			}
		    else
				throw new FieldAccessException(e);
		}

		try
		{			
	    		// The flag chosen above decides the dispatch style. Put and put-by-ref calls
	    		// return no value, so the result is null.
	    		if (mapper.isGetProperty(flag))
	    		{
                retObject = dispatcher.invokePropertyGetByName(methodName, retVar);
	    		}
			else if(mapper.isPutRefProperty(flag))
			{
				dispatcher.invokePropertyPutByRefByName(methodName, retVar);
				retObject = null;
			}
			else if(mapper.isPutProperty(flag))
			{
                dispatcher.invokePropertyPutByName(methodName, retVar);
				retObject = null;
			}
			else
                retObject = dispatcher.invokeMethodByName(methodName, retVar);

		}
		catch (AutomationException e) { throw new MethodExcutionException(e); }
		catch (IOException e) { throw new MethodExcutionException(e); }
		catch (NoSuchMethodException e) { throw new MethodSelectionException(methodName);  }
		catch (Throwable t) { throw new MethodExcutionException(t); } 
	
		// Perform out unwrapping
		try
		{
			// Copies by-reference results back into the caller's params. This needs known
			// parameter types.
			if (ptypes != null && info != null)
			    mapper.unWrap(params, retVar, ptypes, mPageContext);
		} 
		catch (ExpressionException e)	{ throw new MethodExcutionException(e); } 
	   }
		else 
        {		
		Object out[] = new Object[0];
		Object[] outArgs = null;
		String methodNameToInvoke;
			
		// Known Java objects expose get properties as getters, so "Name" is invoked as "getName".
		// A fallback to the put entry below switches back to the plain name.
		if  (mapper.isGetProperty(flag))
		    methodNameToInvoke =  new StringBuffer().append("get").append(methodName).toString();
		else
		    methodNameToInvoke =  methodName;
			
		try
		{
			if (ptypes != null && info != null)
		     	out = mapper.mapKnownObj(params, ptypes, mPageContext, defaultValues);
			else
                out = mapper.mapUnknownInfoObjJavaProxy(params, jp, methodNameToInvoke);
		}
		catch(ExpressionException e)
		{
            if (mapper.isGetProperty(flag))
			{
				minfo = (MethodInfo) mputtypeCache.get(methodName);
				if (minfo != null)
				{
					flag = minfo.getFlag();
					jtypes = minfo.getJParams();
					ptypes = minfo.getParams();
					defaultValues = minfo.getDefaultValues();
					
					try
					{
						if (ptypes != null  && info != null)
							out = mapper.mapKnownObj(params, ptypes, mPageContext, defaultValues);
						else
                    			out = mapper.mapUnknownInfoObjJavaProxy(params, jp, methodNameToInvoke);
					}
					catch(ExpressionException ee)
					{
                        throw new FieldAccessException(e); 
					}

					methodNameToInvoke =  methodName;
				}	
			}
		    else
				throw new FieldAccessException(e);
    }

		try
		{	
		     // Exceptions already of the proxy's own kinds pass through unchanged. Anything else
		     // is wrapped as an execution failure.
		     retObject = jp.invoke(methodNameToInvoke, out, mPageContext);
				retObject = ClassUtility.Wrap(retObject);				
		}
		catch (MethodExcutionException ime) { throw ime; }
 		catch (MethodSelectionException msme) { throw msme; }
 		catch (FieldAccessException ime) { throw ime; }
		catch (Throwable t) {	throw new MethodExcutionException(t); }
			
		// Unwrap known Java objects params
		try 
		{
			if (ptypes != null && info != null)
		    	mapper.unWrapKnownObj(params, jp.getOutArgs(), ptypes, mPageContext); 
		}
		catch(ExpressionException e) { throw new MethodExcutionException(e); }
    }		

	    // map returned values to Coldfusion types
		retObject = mapper.Wrap(retObject, mPageContext, bKnownComObj);
		// Proxies returned from calls are kept so release() drops them along with this one.
		if (retObject instanceof ComProxy)
    	// will be freed on GC or explicit release
			objlist.push(retObject); 
    	return retObject;
	}

    /**
     * Returns a Enumeration of values for the COM object / known COM obj
     */
    protected Enumeration getNames()
    {
		Variant[] retVariant = new Variant[0];
		Enumeration retObject = null;
        Vector retValues = new Vector();

        try
        {
            // if its a known COM object get enumeration from "get_NewEnum"
            if (bKnownComObj)
            {                
				// Known objects expose the enumerator as get_NewEnum. COM objects are tried for
				// _NewEnum as a property, then as a method.
				retObject = (Enumeration) jp.invoke("get_NewEnum", retVariant, mPageContext);
            }
            else
            {
				// Try _NewEnum as a property first, then as a method.
				Object obj = null;
                try
                {
                   obj = dispatcher.invokePropertyGetByName("_NewEnum", retVariant);
                }
				catch (Exception iph)
                {
                   obj = dispatcher.invokeMethodByName("_NewEnum", retVariant);
                }
                retObject = new VariantEnumeration(obj);                
            }

            while(retObject.hasMoreElements())
            {
					// Each element is wrapped as its own proxy and tracked for release.
					ComProxy p = new ComProxy(new Dispatch(retObject.nextElement()), mPageContext);
					retValues.add(p);
					objlist.push(p);
            }
        }
		catch (NoSuchElementException ns) {}
        catch (Throwable mee)
        {
            // Some VB collections (eg. projects in VBEProjects) do not expose "new"
			// whilst they do expose .Item, so walk the items by index.
			int indx = 0;
			Object obj = null;

			Object[] o = new Object[1];

			try
			{
		    		// Walks Item by index so both 0-based and 1-based collections work. The loop
		    		// keeps going while items come back, and an empty result at index 0 still lets
		    		// index 1 be tried. With items at 1 to 3, index 0 yields nothing, items 1 to 3
		    		// are collected, and the walk ends when index 4 returns null or raises an
		    		// AutomationException.
		    		do
		    		{
		        		obj = null;
		        		o[0] =  new Integer(indx);

		        		try
		        		{
		            		if (bKnownComObj)
						obj = mapper.Wrap(ClassUtility.Wrap(jp.invoke("getitem", o, mPageContext)), mPageContext, bKnownComObj);
		            		else
							obj = mapper.Wrap(dispatcher.invokeMethodByName("Item", o), mPageContext, bKnownComObj);
		        		}


					catch (AutomationException ae)
					{
						// An AutomationException at index 0 or 1 is taken as a probe miss. From
						// index 2 on, it ends the walk.
						if (indx > 1)
							break;
		        		}

				if (obj != null)
				{
					retValues.add(obj);
					if (obj instanceof ComProxy)
						objlist.push(obj);
				}
				indx++;
			}while (obj == null && indx == 1 || obj != null);
			    }
			catch (Throwable mex)
			{
		   	     // Other errors are reported only when they happen at index 0. Later errors keep
		   	     // the items collected so far.
		   	     if (indx == 0) throw new MethodExcutionException(mex);
			}
        }
		return retValues.elements();
	}


   /**
    * Returns clsId of object
    */
   public String getClsIDString()
   {
   	   return clsId;
   }

    /**
 * Returns the signatures of the methods of this COM object as strings.
 *
 * @return <code>String[]</code> of method signatures.
 */
   public String[] getObjMethodInfo()
   {
       return this.getObjTypeInfoAsString(iMethod);
   }

    /**
 * Returns the signatures of the <code>Put</code> properties of this COM object as strings.
 *
 * @return <code>String[]</code> of <code>Put</code> property signatures.
 */
   public String[] getObjPutPropertyInfo()
   {
       return this.getObjTypeInfoAsString(iPutProperties);
   }

    /**
 * Returns the signatures of the <code>Get</code> properties of this COM object as strings.
 *
 * @return <code>String[]</code> of <code>Get</code> property signatures.
 */
   public String[] getObjGetPropertyInfo()
   {
       return this.getObjTypeInfoAsString(iGetProperties);
   }

    private String[] getObjTypeInfoAsString(int type)
    {
        FastHashtable h = null;
        // Methods and get properties share the non-put table and are told apart by flag below.
        if(type == iMethod || type == iGetProperties)
            h = (FastHashtable)methodTypeInfoCache.get(infoKey);
        else if (type == iPutProperties)
            h = (FastHashtable)methodPutTypeInfoCache.get(infoKey);
        if (h == null)
            return new String[0];
         
      Enumeration keys = h.keys();

      Vector v = new Vector(h.size());
      while( keys.hasMoreElements() )
      {
         String methodName = (String) keys.nextElement();
         MethodInfo mInfo = (MethodInfo)h.get(methodName);

         // Determine if we skip this method or property based on the 
         // specific type of names that we want to pick
         if(type == iMethod)
         {
             // Dont show PROPERTY_GET method type
             if( mapper.isGetProperty(mInfo.getFlag()) )
                 continue;		
         }
         else if(type == iGetProperties)
         {
             // Only display PROPERTY_GET method type
             if( !mapper.isGetProperty(mInfo.getFlag()) )
                 continue;		
         }

         int returnType = mInfo.getReturnType();
         int[] params = mInfo.getParams();
            
         StringBuffer one = new StringBuffer(methodName);

         // Produces "name(t1, t2, [out, retval]r)", with each type as the mapper's text for it. A
         // member with no parameter list gives "name([out, retval]r)". Entries come in the table's
         // key order.
         if( params != null )
         {
            one.append("(");
            for(int i = 0; i < params.length; ++i)
            {
                one.append( mapper.getParamTypeInString( params[i] ) ).append(", ");
            }

            one.append("[out, retval]").append(
          mapper.getParamTypeInString(returnType)).append(")");
        }
        else
        {
            one.append("(").append("[out, retval]").append(
            mapper.getParamTypeInString(returnType)).append(")");
        }

        v.add( one.toString() );

      }

      // Make an array to return.
      String[] retVal = new String[v.size()];
      Object[] objs = v.toArray();
      for(int i = 0; i < v.size(); ++i)
        retVal[i] = (String) objs[ i ];
        return retVal;
   }

   /**
    * returns the property value of this object with the given name 
    * @param name
    */
   protected Object resolveName(String name)
   {
      Object result = null;
      Object[] retVariant = new Object[0];			
			
		  try
		  {
         if(!bKnownComObj)
         {
         	result = dispatcher.getPropertyByName(name);
         }
         else
         {
            result = ClassUtility.Wrap(jp.invoke(new StringBuffer().append("get").append(name).toString(), retVariant,
          mPageContext));
         }
      }
      catch(AutomationException ae)
      { throw new FieldAccessException(ae); }
      catch(IOException e)
      { throw new FieldAccessException(e); }
      catch (NoSuchFieldException nsf)
      { throw new FieldAccessException(nsf); }
      catch (Throwable t)
      { 
				// For known objects, when the getter fails with an error other than the three
				// caught above, "is"+name is tried, as for boolean getters.
				if (!bKnownComObj)
					throw new FieldAccessException(t); 
	 			else
				{
					try 
					{
					result = ClassUtility.Wrap(jp.invoke(new StringBuffer().append("is").append(name).toString(), retVariant,
                                mPageContext));
				}
					catch(Throwable v)
					{ throw new FieldAccessException(v); }
				}
      }
		
      result = mapper.Wrap(result, mPageContext, bKnownComObj);
			if (result instanceof ComProxy)
			// will be freed on GC or explicit release
				objlist.push(result);
      return result;
   }

		/**
		 * Used to check if the given name is the name of a property in the
		 * COM interface information of the object represented by this ComProxy
		 *
		 * @return true if the name is a property, false otherwise
		 */
   protected boolean containsName(String name)
   {
		try
		{
			VARInfo[] vars = info.getProperties();
		  	if (vars != null)
		  	{
				for (int i=0; i < vars.length; i++)
			{
					String fldName = vars[i].getName();							
					// Property names match case-insensitively. Missing type info or any lookup
					// error counts as not found.
					if( fldName.equalsIgnoreCase(name) )
						return true;
			}
				return false;
			}
		}
		catch (Exception e0)
		{}
		
		return false;
   }

		/**
	*  Sets the given value to the given name in this ComProxy
	*/
  	protected void bindName(String name, Object value)
  	{
		Object[] params = { value };
		Object[] result = null;

		int[] ptypes = new int[0];
		int[] jtypes = new int[0];
		Object[] defaultValues = new Object[0];
		MethodInfo minfo =  null;
			
		boolean bfound = false;
		int flag = 0;

		try
		{
			FastHashtable mputtypeCache = (FastHashtable) methodPutTypeInfoCache.get(infoKey);
	
			// On a cache miss, a table of every entry that is not a get property is built for this
			// call only and not stored.
			if (mputtypeCache == null)
			{
		     		MethodInfo[] methodInfo = info.getMethodInfo();
				mputtypeCache = new FastHashtable(methodInfo.length + 1);
				for (int indx = 0; indx < methodInfo.length; indx++)
				{
					flag = methodInfo[indx].getFlag();
                    if (!mapper.isGetProperty(flag))
						mputtypeCache.put(methodInfo[indx].getName(), methodInfo[indx]);
				}
			}
		
	        // A failed lookup leaves bfound false, so the value is set as a plain property put by
	        // name.
	        minfo = (MethodInfo) mputtypeCache.get(name);
	        if (minfo != null)
	        {
	       		flag = minfo.getFlag();
	       		jtypes = minfo.getJParams();
		   		ptypes = minfo.getParams();
		   		defaultValues = minfo.getDefaultValues();
		   		bfound = true;
	        }
	        else
	      		bfound = false;

		}
		catch (Exception e)
		{
		}

		// Invoke the method
		if (bKnownComObj != true)
		{
	   		Variant[] retVar  = new Variant[0]; 
	   		// Typed conversion happens only when the member has parameters. Otherwise the value is
	   		// mapped untyped.
	   		if (ptypes != null && ptypes.length > 0  && info != null)
                retVar = mapper.map(params, ptypes, mPageContext, jtypes, defaultValues);
	   		else
                retVar = mapper.mapUnknownInfoObjDispatch(params, mPageContext);

	   		try
	   		{
				if (bfound)
				{
					 if (mapper.isPutProperty(flag))
	 					dispatcher.invokePropertyPutByName(name, retVar);
	 				else if(mapper.isPutRefProperty(flag))
                        dispatcher.invokePropertyPutByRefByName(name, retVar);
				}
		    		else 		dispatcher.invokePropertyPutByName(name, retVar);
	        }
	 		catch (AutomationException e)
	 		{
                throw new MethodExcutionException(e);
	        }
	 		catch (IOException e)
	 		{
                throw new MethodExcutionException(e);
	        }
	 		catch (NoSuchMethodException e)
	 		{
                throw new MethodSelectionException(name);
	        }
	 		catch (Throwable t)
	 		{
                throw new MethodExcutionException(t);
	        } 
		}
		else
		{
	   		Object out[] = new Object[0];

			if (ptypes != null && ptypes.length > 0  && info != null) 
	        	out = mapper.mapKnownObj(params, ptypes, mPageContext, defaultValues);
			else 
				out = params;

			try
			{
            	// Known Java objects are set through "set"+name, so "Color" goes through
            	// "setColor". Without parameter types the raw value is passed.
            	Object r = jp.invoke(new StringBuffer().append("set").append(name).toString(), out, mPageContext);
			}
			catch (MethodExcutionException ime) { throw ime; }
	 		catch (MethodSelectionException msme) { throw msme; }
	 		catch (FieldAccessException ime) { throw ime; }
			catch (Throwable t) {	throw new MethodExcutionException(t); }
		}
	 }


    protected void unbindName(String name)
    {
        throw new UnsupportedOperationException("cannot remove properties from a com object");
    }

    public Object clone() throws CloneNotSupportedException
    {
      throw new CloneNotSupportedException();
    }

		//Map.put: returns the previous property value (if readable) and sets the new one
		public Object put(Object key, Object value)
		{
			Object retVal = null;
			try{
				// The old value is read before the write so it can be returned. If it cannot be
				// read, null is returned and the write still happens.
				retVal = resolveName((String) key);
			}catch(Exception e){
			}
			bindName ((String) key, value);
			return retVal;
		}

		///////////////Caching of property and method type info (Flyweight pattern)//////////////

		private static class ComMethodTypeInfoCache extends SoftCache
		{
        		protected Object fetch(Object key)
        		{
                    TypeInfoKey infoKey = (TypeInfoKey) key;
                    Object value = null;
		    
		    MethodInfo[] mInfo = null;
                    try
                    {
		      mInfo = infoKey.getMethodInfo();
                   }
                   catch (Exception e)
                   {
                       return null;
                   }

			// With no method info for the key, the cache yields null.
			if (mInfo == null)
				return null;
                        
			FastHashtable htable = new FastHashtable(mInfo.length + 1);
            for (int i = 0; i < mInfo.length; i++)
            {
				int flag = mInfo[i].getFlag();
               // This table holds every member except put and put-by-ref entries. When a name
               // appears twice, the last entry wins.
               if(!mapper.isPutProperty(flag) && !mapper.isPutRefProperty(flag))
					htable.put(mInfo[i].getName(), mInfo[i]);
			}
			return htable;
        	}
		}

		private static class ComMethodPutTypeInfoCache extends SoftCache
		{
        	protected Object fetch(Object key)    
        	{	 
            	TypeInfoKey infoKey = (TypeInfoKey) key;
            	Object value = null;

            MethodInfo[] mInfo = null;
                try
                {
                    mInfo = infoKey.getMethodInfo();
                }
                catch (Exception e)
                {
                    return null;
                }

			if (mInfo == null)
				return null;
			
         int flag;
            FastHashtable htable = new FastHashtable(mInfo.length + 1);
            for (int i = 0; i < mInfo.length; i++)
            {
				flag = mInfo[i].getFlag();
                // This table holds only put and put-by-ref entries.
                if(mapper.isPutProperty(flag) || mapper.isPutRefProperty(flag))
					htable.put(mInfo[i].getName(), mInfo[i]);
        	}
			return htable;
        	}
		}



    // Something that can be used as a key into the MethodTypeInfo cache		
    private static class TypeInfoKey
    {
      private String m_sClsID = null;
      private MethodInfo[] m_methodInfo = null;

      private int m_hashCode;
      private boolean m_hashInited = false;

      public TypeInfoKey(String clsID, MethodInfo[] methodInfo)
      {
        // CLSIDs compare case-insensitively. Equality and hash use only the CLSID, never the
        // method info.
        m_sClsID = clsID.toLowerCase();		
        m_methodInfo = methodInfo;
      }

      public TypeInfoKey(String clsID)
      {
        m_sClsID = clsID.toLowerCase();
      }

      public MethodInfo[] getMethodInfo() { return m_methodInfo; }
      public int hashCode()
      {
        if (m_hashInited == false)
          m_hashCode = m_sClsID.hashCode();

        return m_hashCode;
      }

      public boolean equals(Object o)
      {
        if (this == o)return true;
        if (o instanceof TypeInfoKey)
          if ( ((TypeInfoKey) o).m_sClsID.equals(m_sClsID) )
            return true;

        return false;
      }
    }	

   public static class ComObjectConnectionException extends ObjectException
   {
      /**
       * Keeps the proxy whose connection failed.
       */
      private final ComProxy owner;
      
      public ComObjectConnectionException(ComProxy p, Throwable t)
      {
         super(t);
         owner = p;
      }
   }
}
