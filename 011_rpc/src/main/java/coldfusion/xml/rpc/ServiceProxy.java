/*
 * Lets script code call web service operations on an Axis client stub by name, with named (Map) or
 * positional arguments. Named arguments are first put in declared order using per-operation name
 * and type metadata. Then the first public stub method whose name matches case-insensitively,
 * whose parameter count matches and whose arguments can all be coerced is chosen, with the
 * arguments converted as it is checked. Before the reflective call, credentials, proxy properties
 * and timeout are pushed onto the stub, and the thread's context class loader is switched to the
 * stub's loader. Results are converted back to script types, and holder (out/inout) values are
 * written back to page attributes.
 */
package coldfusion.xml.rpc;

import coldfusion.runtime.ApplicationException;
import coldfusion.runtime.Cast;
import coldfusion.runtime.Invokable;
import coldfusion.runtime.NamedInvokable;
import coldfusion.runtime.OleDateTime;
import coldfusion.runtime.Struct;
import coldfusion.runtime.java.JavaProxy;
import coldfusion.sql.QueryTable;
import coldfusion.util.FastHashtable;
import coldfusion.util.SoftPool;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.jsp.PageContext;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Stub;

/**
 * This class can be used to be invoked from ColdFusion Scripting.
 * It invokes the webservice using Axis calling convention.
 */

public class ServiceProxy implements Invokable, NamedInvokable {
	
	/**
	 * Credentials reach the stub only when username is non-empty; the password is sent together
	 * with it.
	 */
	private String username;
	private String password;
	/**
	 * proxyPort is sent only with proxyServer, and proxyPassword only with proxyUser.
	 */
	private String proxyServer;
	private String proxyPort;
	private String proxyUser;
	private String proxyPassword;
	/**
	 * Held in seconds and multiplied by 1000 at each call.
	 */
	private int timeout = 0;
	/**
	 * Borrowed from the pool given to the constructor; close sets it to null and checks it back
	 * in.
	 */
	private Stub service;
	private Class clazz;
	/**
	 * Filled lazily by the first findMethod call and reused afterwards.
	 */
	private Method[] methods;
	/**
	 * May be null, in which case named arguments are passed in the map's iteration order.
	 */
	private MethodParam method_param;
	private SoftPool pool;
	
	protected ServiceProxy(Stub service, MethodParam method_param, SoftPool pool) {
		this.service = service;
		clazz = service.getClass();
		this.method_param = method_param;
		this.pool = pool;
	}
	
	/**
	 * The field is cleared before check-in, so this proxy stops referring to a stub the pool can
	 * hand out again.
	 */
	public void close() {
		Stub s = service;
		service = null;
		pool.checkIn(s);
	}
	
	public void setUsername(String username) {
		this.username = username;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setProxyServer(String proxyServer) {
		this.proxyServer = proxyServer;
	}

	public void setProxyPort(String proxyPort) {
		this.proxyPort = proxyPort;
	}

	public void setProxyUser(String proxyUser) {
		this.proxyUser = proxyUser;
	}

	public void setProxyPassword(String proxyPassword) {
		this.proxyPassword = proxyPassword;
	}

	public void setTimeout(int x) {
		this.timeout = x;
	}
	
	public Object invoke(String operationName,Map args, PageContext pc) {	
		
		// A single argumentCollection entry stands for the whole argument map, e.g.
		// {argumentCollection: {a:1, b:2}} is handled as {a:1, b:2}.
		if(args.size()==1 && args.containsKey("argumentCollection"))
			args = (Map)args.get("argumentCollection");

		// Both lookups use the argument count, so the metadata can tell apart operations that
		// share a name.
		String[] paramNames = getOperationParamNames(operationName, args.size());
		Class[] paramTypes = getOperationParamClasses(operationName, args.size());

		ArrayList argNames = new ArrayList();
		ArrayList argValues = new ArrayList();
		// Names and values are kept at the same index so rearrangeParams can pick a value by the
		// position of its name.
		for(Iterator iter = args.keySet().iterator(); iter.hasNext();) {
				String k = (String)iter.next();
				Object v = args.get(k);
				argNames.add(k);
				argValues.add(v);
		}

		Object[] methodArgs = rearrangeParams(paramNames, paramTypes, argNames, argValues);
		try {
			return invokeImpl(operationName, methodArgs, pc);
		} catch(ServiceMethodNotFoundException e) {
			// Rethrown with the map so the message shows the named arguments rather than the
			// reordered array.
			throw new ServiceMethodNotFoundException(this, operationName, args);
		}
	}

	/**
	 * @param operationName Operation name to be invoked on the service
	 * @param args operation parameters.
	 * @param pc PageContext used to reset the OUT and INOUT parameters.
	 */

	public Object invoke(String operationName, Object[] args, PageContext pc) {
		// Out and inout arguments are given as strings naming page attributes, which are read
		// before the call and written after it.
		return invokeImpl(operationName, args, pc);
	}

	private Object invokeImpl(String operationName, Object[] args, PageContext pc) {
		Object ret = null;
		// findMethod replaces entries with coerced values, so it works on a copy; args keeps the
		// attribute-name strings that postProcessParam needs.
		Object original[] = new Object[args.length];
		System.arraycopy(args, 0, original, 0, args.length);
		Method m = findMethod(operationName, original, pc);
		if(m == null)
			throw new ServiceMethodNotFoundException(this, operationName, args);

		Object[] params = new Object[args.length];
		// getParameterTypes returns a new array, so the holder types that findMethod swapped out
		// of its own array are still holder types here.
		Class[] paramTypes = m.getParameterTypes();

		for(int i = 0; i < params.length; i++)
			params[i] = preProcessParam(original[i], paramTypes[i]);

		if(username!=null && username.length()>0) {
			service.setUsername(username);
			service.setPassword(password);
		}

		// The stub runs with its own class loader as the context loader; the finally block
		// restores the caller's loader on every path.
		Thread th = Thread.currentThread();
		ClassLoader ac_loader = th.getContextClassLoader();
		th.setContextClassLoader(service.getClass().getClassLoader());
		
		// Proxy properties are set or removed on every call so values left on a pooled stub by an
		// earlier caller don't carry over.
		if(proxyServer!=null) {
			service._setProperty("coldfusion.proxyHost", proxyServer);
			service._setProperty("coldfusion.proxyPort", proxyPort);
			if(proxyUser!=null) {			
				service._setProperty("coldfusion.proxyUser", proxyUser);
				service._setProperty("coldfusion.proxyPassword", proxyPassword);
			} else {
				service.removeProperty("coldfusion.proxyUser");
				service.removeProperty("coldfusion.proxyPassword");
			}
		} else {
			service.removeProperty("coldfusion.proxyHost");
			service.removeProperty("coldfusion.proxyPort");
			service.removeProperty("coldfusion.proxyUser");
			service.removeProperty("coldfusion.proxyPassword");
		}
		
		// A timeout of 30 becomes 30000 milliseconds.
		service.setTimeout(timeout*1000);
		
		try {
		    ret = m.invoke(service, params);
		    ret = convertResult(ret, m.getReturnType());
		} catch (InvocationTargetException t) {
		    // Errors thrown by the stub arrive wrapped; an AxisFault is reported through its
		    // dumped text, anything else as the cause.
		    Throwable tt = t.getTargetException();
		    if (tt instanceof AxisFault)
			throw new ServiceInvocationException(this, operationName, ((AxisFault)tt).dumpToString());
		    else 
			throw new ServiceInvocationException(this, operationName, tt);
		} catch (Throwable t) {
		    throw new ServiceInvocationException(this, operationName, t);
		} finally {
		    // make sure that after invocation, context classloader always
		    // will be restored
		    th.setContextClassLoader(ac_loader);
		}

		// Holder values are copied back only after a successful call, using the original args to
		// name the attributes.
		for(int i = 0; i < params.length; i++)
			postProcessParam(args[i], paramTypes[i], params[i], pc);

		return ret;
	}

	/**
	 * Loaded lazily by isOutParam and shared by all instances.
	 */
	static Class holderClass;

	/**
	 * True for any type implementing the JAX-RPC Holder interface.
	 */
	private boolean isOutParam(Class c) {
		holderClass = holderClass == null ? classForName("javax.xml.rpc.holders.Holder") : holderClass;
		return holderClass.isAssignableFrom(c);
	}

	/**
	 * For a holder type, a new holder is built with its no-argument constructor and its public
	 * value field is set; errors are printed and the holder, or null, is passed on.
	 */
	private Object preProcessParam(Object param, Class c) {
		if(isOutParam(c)) {
			Object result = null;
			try {
				result = c.newInstance();
				if(param != null)
				    c.getField("value").set(result, param);
			} catch(Exception ex) {
				ex.printStackTrace();
			}
			return result;
		} else {
			// Plain Java objects wrapped for scripts are unwrapped before being passed to the
			// stub.
			if(param instanceof JavaProxy)
				return ((JavaProxy)param).getObject();
		}
		return param;
	}

	/**
	 * Converts stub results into script types, recursing into arrays, maps and query cells; a null
	 * class yields an empty string.
	 */
	private Object convertResult(Object obj, Class c) {
		if(c == null)
			return "";

		if(obj == null)
			return obj;

		// Query cells are copied 1-based into the table; null cells are left unset and each other
		// cell is converted by its own runtime class.
		if (obj instanceof QueryBean) {
			QueryBean bean = (QueryBean)obj;
			String[] cls = bean.getColumnList();
			Object[][] dat = bean.getData();
			QueryTable qTable = new QueryTable(dat.length, cls);

			for (int i=0; i<dat.length; i++) {
				for (int j=0; j<dat[i].length; j++) {
					if (dat[i][j]!=null)
					qTable.setField(i+1, j+1, convertResult(dat[i][j], dat[i][j].getClass()));
				}
			}
			return qTable;
		}

		// Calendar is tested before Date so both become OleDateTime values.
		if (obj instanceof Calendar) {
			return new OleDateTime(((Calendar)obj).getTime());
		} else if (obj instanceof Date) {
			return new OleDateTime((Date)obj);
		} else if (c.isArray() || obj.getClass().isArray()) {
			int length =  Array.getLength(obj);
			Class c1 = c.getComponentType();
			for(int i = 0; i < length; i++) {
				Object o = Array.get(obj, i);
				if(o != null) {
					Object ret = convertResult(o, c1);
					if(ret != null) {
						if(c1.isAssignableFrom(ret.getClass()))
							Array.set(obj, i, ret);
						else
							Array.set(obj, i, convertParam(ret, c1));
					}
				}
			} // end for i
			return obj;
		} else if(obj instanceof Map) {
			Struct st = new Struct();
			Map m = (Map)obj;
			for(Iterator it = m.keySet().iterator(); it.hasNext();) {
				Object k1 = it.next();
				Object v1 = m.get(k1);
				if(v1 != null)
					st.put(k1, convertResult(v1, v1.getClass()));
				else {
					try {
					    st.put(k1, null);
					} catch(Exception ex) {
						
					}	
				}
			}
			return st;
		}
		return obj;
	}
	
	/**
	 * Converts script values toward the type c the stub expects; the bean, array and map branches
	 * return null on failure, and any unmatched value is returned unchanged.
	 */
	private Object convertParam(Object obj, Class c) {
		// Each key k calls a setter named "set"+k found case-insensitively, e.g. key NAME uses
		// setName; one key without a usable setter makes the result null.
		if(obj instanceof FastHashtable && !(mapClass == null ? (mapClass = classForName("java.util.Map")) : mapClass).isAssignableFrom(c)) {
			try {
				Object beanInst = c.newInstance();
				final FastHashtable ht = (FastHashtable)obj;
				for(Iterator iter = ht.keySet().iterator(); iter.hasNext();) {
					Object k = iter.next();
					Object[] oo = new Object[]{ht.get(k)};
					String setMethodName = "set" + k;
					Method mm = findSetMethod(c, setMethodName, oo);
					if(mm==null)
					    return null;
					else
					    mm.invoke(beanInst, oo);
				} // end for iter
				return beanInst;
			} catch(Exception ex) {
				return null;
			}
		} else if(obj instanceof coldfusion.runtime.Array && c.isArray()) {
			try {
				final Class cc = c.getComponentType();
				coldfusion.runtime.Array arr = (coldfusion.runtime.Array)obj;
				Object arrInst = Array.newInstance(cc, arr.size());
				int w = 0;
				for(Enumeration e = arr.elements(); e.hasMoreElements();w++) {
					Object v = e.nextElement();
					Object o = null;
					Class target_type = cc; 
					if(target_type==(objectClass==null?(objectClass=classForName("java.lang.Object")):objectClass) && v!=null) {
						target_type = v.getClass();
					}
					if(v instanceof FastHashtable || v instanceof QueryTable) {
						o = convertParam(v, target_type);
						if(o == null) {
							o = v;
						}
					} else {
						try {
							o = Cast._cast(v, target_type);
						} catch(Exception _ex) {
							o = convertParam(v, target_type);
							if(o == null) {
								o = v;
							}
						}
					}
					Array.set(arrInst, w, o);
				} // end for e
				return arrInst;
			} catch(Exception exx) {
				return null;
			}
		} else if(obj instanceof QueryTable) {
			QueryBean bean = new QueryBean();
			QueryTable table = (QueryTable)obj;
			String[] columnList = table.getColumnList();
			int recordCount = table.getRecordCount();
			bean.setColumnList(columnList);
			Object[][] returnData = new Object[recordCount][columnList.length];
			for (int i=0; i<recordCount; i++) {
				for (int j=0; j<columnList.length; j++) {
					returnData[i][j] = table.getField(i+1, j+1);
				}
			}
			bean.setData(returnData);
			return bean;
		} else if(obj instanceof FastHashtable && (mapClass == null ? (mapClass = classForName("java.util.Map")) : mapClass).isAssignableFrom(c)) {
			try {
				Map newInst;
				// A HashMap is used when c is Map itself or a FastHashtable type; other map types
				// are built with their no-argument constructor.
				if(c == (mapClass == null ? (mapClass = classForName("java.util.Map")) : mapClass) || (fastHashtableClass==null?(fastHashtableClass=classForName("coldfusion.util.FastHashtable")):fastHashtableClass).isAssignableFrom(c))
					newInst = new HashMap();
				else
					newInst = (Map)c.newInstance();
				Map ft = (Map)obj;
				for(Iterator iter = ft.keySet().iterator();iter.hasNext();) {
					Object k = iter.next();
					Object v = ft.get(k);
					if(v!=null) {
						// Values are converted by their own class, and the original is kept when
						// conversion returns null.
						Object nv = convertParam(v, v.getClass());
						if(nv==null)
							newInst.put(k, v);
						else
							newInst.put(k, nv);
					} else {
						try {
						    newInst.put(k, null);
						} catch(Exception ex) {
							
						}
					}
				} // end for k
				return newInst;
			} catch(Exception exx) {
				return null;
			}
		} else if(obj instanceof OleDateTime && c.isAssignableFrom(calendarClass==null?(calendarClass=classForName("java.util.Calendar")):calendarClass)) {
			OleDateTime d = (OleDateTime)obj;
			Calendar ca = Calendar.getInstance();
			ca.setTime(new Date(d.getTime()));
			return ca;
		}
		return obj;
	}

	/**
	 * p is the original argument, whose text names the page attribute; the holder's value is
	 * re-wrapped in a JavaProxy when the existing attribute was one, and errors are printed.
	 */
	private void postProcessParam(Object p, Class c, Object param, PageContext pc) {
		if(isOutParam(c)) {
			try {
				Field f = param.getClass().getField("value");
				Object current = pc.findAttribute(p.toString());
				if(current!=null && current instanceof JavaProxy)
				    pc.setAttribute(p.toString(), new JavaProxy(f.get(param)));
				else
				    pc.setAttribute(p.toString(), f.get(param));
			} catch(Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	static Class mapClass;

	/**
	 * Returns the first public one-argument method matching name case-insensitively, replacing
	 * params[0] with the coerced value; a null value matches the first such method.
	 */
	private Method findSetMethod(Class c, String name, Object[] params) {
		Method[] methods = c.getMethods();
		for(int i = 0; i < methods.length; i++) {
			Method m = methods[i];
			if(m.getName().equalsIgnoreCase(name)) {
				Class[] paramTypes = m.getParameterTypes();
				if(paramTypes.length == 1) {
					Class cc = paramTypes[0];
					Object param = params[0];
					if(param == null)
						return m;

					if(param instanceof FastHashtable && (mapClass == null?(mapClass=classForName("java.util.Map")):mapClass).isAssignableFrom(cc)) {
						params[0] = convertParam(param, cc);
						return m;
					}

					if(cc.isAssignableFrom(param.getClass()))
						return m;

					try {
						params[0] = Cast._cast(param, cc);
						return m;
					} catch (Exception ex) {
						Object o = null;
						if((o = convertParam(param, cc)) != null) {
							params[0] = o;
							return m;
						}
					}
				}
			}
		}
		return null;
	}

	static Class objectClass, fastHashtableClass, calendarClass, stringClass;

	/**
	 * Coerced values replace entries in params as candidates are checked, and those changes stay
	 * in place when a later candidate is tried.
	 */
	private Method findMethod(String name, Object[] params, PageContext pc) {
		if(methods == null)
			methods = clazz.getMethods();
		for(int i = 0; i < methods.length; i++)
		{
			Method m = methods[i];
			if(m.getName().equalsIgnoreCase(name)) {
				Class[] paramTypes = m.getParameterTypes();
				// A no-argument call matches the first same-named method with no parameters.
				if(params.length==0 && paramTypes.length==0)
				    return m;
				if(params.length == paramTypes.length) {
					for(int j = 0; j < paramTypes.length; j++) {
						// A string given for a holder parameter is replaced by the page attribute
						// it names, and the value is then checked against the holder's value field
						// type.
						if(isOutParam(paramTypes[j]) && params[j].getClass() == (stringClass==null?(stringClass=classForName("java.lang.String")):stringClass)) { 
							params[j] = pc.findAttribute(params[j].toString());
							if (params[j] instanceof JavaProxy) {
								params[j] = ((JavaProxy)params[j]).getObject();
							}
							try {
							    paramTypes[j] = paramTypes[j].getField("value").getType();
							} catch(java.lang.NoSuchFieldException nsfe) {
							    // A holder with no value field stops the whole search with null.
							    return null;
							}
						}
						// Null arguments are accepted for any parameter without coercion.
						if(params[j] != null) {
							if(params[j] instanceof FastHashtable && (mapClass == null?(mapClass=classForName("java.util.Map")):mapClass).isAssignableFrom(paramTypes[j])) {
								params[j] = convertParam(params[j], paramTypes[j]);
							} else if(params[j] instanceof Date && (calendarClass==null?(calendarClass=classForName("java.util.Calendar")):calendarClass).isAssignableFrom(paramTypes[j])) {
							    try {
								Calendar c = Calendar.getInstance();
								c.setTime((Date)params[j]);
								params[j] = c;
							    } catch (Throwable tt) {}
							} else if(!paramTypes[j].isAssignableFrom(params[j].getClass())) {
								try {
									params[j] = Cast._cast(params[j], paramTypes[j]);
								} catch(Exception ex) {
									Object o = null;
									if((o = convertParam(params[j], paramTypes[j])) != null) {
										params[j] = o;
									} else
									    break;
								}
							}
						} 
						// Reaching the last parameter without a break means every argument fitted,
						// so this method is chosen.
						if(j == paramTypes.length - 1)
							return m;
					} // end for j
				}
			}
		} // end for i
		return null;
	}

	/**
	 * Null without metadata, which makes rearrangeParams keep the given order.
	 */
	private String[] getOperationParamNames(String operationName, int size) {
		if(method_param !=null)
			return method_param.getParamNames(operationName, size);
		return null;
	}

	private Class[] getOperationParamClasses(String operationName, int size) {
		if(method_param !=null)
			return method_param.getParamTypes(operationName, size);
		return null;
	}

	/**
	 * Names match case-insensitively, e.g. names [a, b] with arguments {B:2, A:1} give [1, 2]; a
	 * missing name throws and extra arguments are dropped.
	 */
	private Object[] rearrangeParams(String[] names, Class[] paramTypes, ArrayList argNames, ArrayList argValues) {
		if(names==null || paramTypes==null)
			return argValues.toArray();
		Object[] ret = new Object[names.length];
		for(int i=0;i<names.length;i++) {
			int t = indexOf(argNames, names[i]);
			if(t==-1)
				throw new ParameterNameNotFoundException(this, names[i], argNames);
			ret[i] = argValues.get(t);
		}
		return ret;
	}

	/**
	 * Returns -1 when s or the list is null or no entry matches.
	 */
	private int indexOf(ArrayList x, String s) {
		for(int i=0;s!=null && x!=null && i<x.size();i++) 
				if(s.equalsIgnoreCase((String)x.get(i)))	
					return i;
		return -1;
	}

	/**
	 * Carries the missing parameter name and the supplied names rendered as {x,y}.
	 */
	public static class ParameterNameNotFoundException extends ApplicationException
	{
		public String name;
		public String args;
		private final ServiceProxy owner;

		ParameterNameNotFoundException(ServiceProxy owner, String name, ArrayList al) {
			this.owner = owner;
			this.name = name;
			StringBuffer sb = new StringBuffer();
			sb.append('{');
			for(int i=0;i<al.size();i++) {
				sb.append(al.get(i));
				if(i<al.size()-1)
					sb.append(',');
			}
			sb.append('}');
			args = sb.toString();
		}
	} // end class


	public static class ServiceMethodNotFoundException extends ApplicationException
	{
		public String name;
		public String args;
		private final ServiceProxy owner;

		/**
		 * Renders positional arguments as {v1,v2}; the map form uses the map's own text.
		 */
		ServiceMethodNotFoundException(ServiceProxy owner, String name, Object[] args) {
			this.owner = owner;
			this.name = name;
			StringBuffer sb = new StringBuffer();
			sb.append('{');
			for(int i=0;i<args.length;i++) {
				sb.append(args[i]);
				if(i<args.length-1)
					sb.append(',');
			}
			sb.append('}');
			this.args = sb.toString();
		}
		ServiceMethodNotFoundException(ServiceProxy owner, String name, Map args) {
			this.owner = owner;
			this.name = name;
			this.args = args.toString();
		}
	} // end class

	public static class ServiceInvocationException extends ApplicationException
	{
		public String name;
		public String faultString;
		private final ServiceProxy owner;

		/**
		 * faultString is empty when a cause is given; the other constructor carries the fault text
		 * instead.
		 */
		ServiceInvocationException(ServiceProxy owner, String name, Throwable cause) {
			super(cause);
			this.owner = owner;
			this.faultString = "";
			this.name = name;
		}

		ServiceInvocationException(ServiceProxy owner, String name, String faultString) {
			this.owner = owner;
			this.faultString = "";
			this.faultString = faultString;
			this.name = name;
		}
	} // end ServiceInvocationException

	/**
	 * A missing class surfaces as NoClassDefFoundError, an unchecked error, so callers need no
	 * checked handling.
	 */
	static Class classForName(String clsName) 
	{
		try 
		{
			return Class.forName(clsName);
		} catch (ClassNotFoundException cnfe) {
			throw new NoClassDefFoundError(cnfe.getMessage());
		}
	}

}
