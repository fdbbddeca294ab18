/*
 * Tests ServiceProxy against a real SOAP service. startService deploys Calc as an Axis RPC service
 * on a loopback SimpleAxisServer at a free port. CalcStub is a client stub whose methods all go
 * through one operation table. Each test wraps a stub in a ServiceProxy, together with a
 * MethodParam built from that table (or null) and a SoftPool, then invokes methods by name with
 * positional arrays or named maps. The tests cover argument conversion and parameter matching,
 * turning SOAP results into runtime types, mapping failures to the proxy's exceptions, and
 * timeouts given in seconds.
 */
package coldfusion.xml.rpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import coldfusion.runtime.OleDateTime;
import coldfusion.runtime.Struct;
import coldfusion.sql.QueryTable;
import coldfusion.util.SoftPool;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.axis.client.Stub;
import org.apache.axis.configuration.SimpleProvider;
import org.apache.axis.constants.Style;
import org.apache.axis.constants.Use;
import org.apache.axis.description.OperationDesc;
import org.apache.axis.description.ParameterDesc;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;
import org.apache.axis.handlers.soap.SOAPService;
import org.apache.axis.providers.java.RPCProvider;
import org.apache.axis.transport.http.SimpleAxisServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class ServiceProxyTest {

	/**
	 * The namespace gives both the SOAP operation names and the XML type of QueryBean.
	 */
	static final String NS = "urn:calc";
	static final QName XSD_INT = new QName("http://www.w3.org/2001/XMLSchema", "int");
	static final QName XSD_STRING = new QName("http://www.w3.org/2001/XMLSchema", "string");
	static final QName XSD_DATETIME = new QName("http://www.w3.org/2001/XMLSchema", "dateTime");
	/**
	 * Axis's Map type in the xml-soap namespace carries the HashMap that pair returns.
	 */
	static final QName MAP = new QName("http://xml.apache.org/xml-soap", "Map");
	static final QName QUERY_BEAN = new QName(NS, "QueryBean");

	/** The web service. */
	public static class Calc {
		public int add(int a, int b) {
			return a + b;
		}

		public String concat(String first, String second) {
			return first + second;
		}

		public Calendar dayAfter(Calendar day) {
			// The argument is cloned so that adding a day leaves the caller's Calendar unchanged.
			Calendar next = (Calendar) day.clone();
			next.add(Calendar.DATE, 1);
			return next;
		}

		public HashMap pair(String key, String value) {
			HashMap m = new HashMap();
			m.put(key, value);
			return m;
		}

		public QueryBean table() {
			QueryBean q = new QueryBean();
			q.setColumnList(new String[] { "ID", "NAME" });
			// The second row's NAME is null, to check that a null survives the trip into a
			// QueryTable.
			q.setData(new Object[][] { { Integer.valueOf(1), "one" }, { Integer.valueOf(2), null } });
			return q;
		}

		public String fail(String message) throws Exception {
			// The thrown exception reaches the client as a SOAP fault whose fault string contains
			// the message.
			throw new Exception(message);
		}

		public int pause(int millis) throws InterruptedException {
			// pause sleeps for the given number of milliseconds, so the timeout test can make a
			// call outlast its limit.
			Thread.sleep(millis);
			return millis;
		}
	}

	/**
	 * params are read in triples of name, XML type and Java class, hence the step of 3. For
	 * example, add passes two triples and gets parameters a and b. The return element is named
	 * after the operation, as in "addReturn".
	 */
	private static OperationDesc operation(String name, QName returnType, Class returnClass, Object... params) {
		OperationDesc op = new OperationDesc();
		op.setName(name);
		op.setStyle(Style.RPC);
		op.setUse(Use.ENCODED);
		for (int i = 0; i < params.length; i += 3)
			op.addParameter(new ParameterDesc(new QName("", (String) params[i]), ParameterDesc.IN, (QName) params[i + 1], (Class) params[i + 2], false, false));
		op.setReturnType(returnType);
		op.setReturnClass(returnClass);
		op.setReturnQName(new QName("", name + "Return"));
		return op;
	}

	/** A client stub of the service, as Axis generates them from a WSDL. */
	public static class CalcStub extends Stub {
		/**
		 * A position in this array is the index that call uses: add is 0 and pause is 6.
		 * MethodParam is built from the same array, so the two must stay in step.
		 */
		static final OperationDesc[] _operations = {
				operation("add", XSD_INT, int.class, "a", XSD_INT, int.class, "b", XSD_INT, int.class),
				operation("concat", XSD_STRING, String.class, "first", XSD_STRING, String.class, "second", XSD_STRING, String.class),
				operation("dayAfter", XSD_DATETIME, Calendar.class, "day", XSD_DATETIME, Calendar.class),
				operation("pair", MAP, HashMap.class, "key", XSD_STRING, String.class, "value", XSD_STRING, String.class),
				operation("table", QUERY_BEAN, QueryBean.class),
				operation("fail", XSD_STRING, String.class, "message", XSD_STRING, String.class),
				operation("pause", XSD_INT, int.class, "millis", XSD_INT, int.class) };

		CalcStub(URL endpoint) {
			// cachedEndpoint and service are the inherited Stub fields that _createCall and call
			// rely on.
			cachedEndpoint = endpoint;
			service = new Service();
		}

		private Object call(int operation, Object... args) throws RemoteException {
			try {
				// Each invocation gets its own Call, so the per-call settings below are applied
				// every time.
				Call call = _createCall();
				call.setOperation(_operations[operation]);
				call.setOperationName(new QName(NS, _operations[operation].getName()));
				call.setTargetEndpointAddress(cachedEndpoint);
				// cachedTimeout holds a timeout only if one was set on the stub. Otherwise the
				// Call keeps its default.
				if (cachedTimeout != null)
					call.setTimeout(cachedTimeout);
				// Without this mapping the table result could not be deserialized into a QueryBean
				// on the client.
				call.registerTypeMapping(QueryBean.class, QUERY_BEAN, BeanSerializerFactory.class, BeanDeserializerFactory.class);
				return call.invoke(args);
			} catch (javax.xml.rpc.ServiceException e) {
				// ServiceException is wrapped because the stub methods declare only
				// RemoteException.
				throw new RemoteException("no call", e);
			}
		}

		public int add(int a, int b) throws RemoteException {
			// The boxed Integer result is unboxed to match the int signature of Calc.add.
			return ((Integer) call(0, a, b)).intValue();
		}

		public String concat(String first, String second) throws RemoteException {
			return (String) call(1, first, second);
		}

		public Calendar dayAfter(Calendar day) throws RemoteException {
			return (Calendar) call(2, day);
		}

		public HashMap pair(String key, String value) throws RemoteException {
			return (HashMap) call(3, key, value);
		}

		public QueryBean table() throws RemoteException {
			return (QueryBean) call(4);
		}

		public String fail(String message) throws RemoteException {
			return (String) call(5, message);
		}

		public int pause(int millis) throws RemoteException {
			return ((Integer) call(6, millis)).intValue();
		}
	}

	private static SimpleAxisServer server;
	private static URL endpoint;

	@BeforeClass
	public static void startService() throws Exception {
		SOAPService calc = new SOAPService(new RPCProvider());
		calc.setOption("className", Calc.class.getName());
		// "*" exposes every public method of Calc as an operation.
		calc.setOption("allowedMethods", "*");
		SimpleProvider config = new SimpleProvider();
		config.deployService("Calc", calc);
		((org.apache.axis.encoding.TypeMapping) calc.getTypeMappingRegistry().getOrMakeTypeMapping("http://schemas.xmlsoap.org/soap/encoding/"))
				.register(QueryBean.class, QUERY_BEAN, new BeanSerializerFactory(QueryBean.class, QUERY_BEAN), new BeanDeserializerFactory(QueryBean.class, QUERY_BEAN));
		server = new SimpleAxisServer();
		server.setMyConfig(config);
		ServerSocket socket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
		server.setServerSocket(socket);
		server.start(true);
		// The path ends in "Calc", the name under which the service was deployed above.
		endpoint = new URL("http://127.0.0.1:" + socket.getLocalPort() + "/axis/services/Calc");
	}

	@AfterClass
	public static void stopService() {
		server.stop();
	}

	@Test(timeout = 60000)
	public void callsTheServiceWithPositionalAndNamedArgumentsAndConvertsResults() throws Exception {
		SoftPool pool = new SoftPool();
		CalcStub stub = new CalcStub(endpoint);
		ServiceProxy proxy = new ServiceProxy(stub, new MethodParam(CalcStub._operations), pool);
		// A 30 second timeout is far more than these calls need; the last test shows the unit is
		// seconds.
		proxy.setTimeout(30);
		// "ADD" still finds add, and the string "2" and the double 3 are converted to int, giving
		// 5.
		assertEquals(Integer.valueOf(5), proxy.invoke("ADD", new Object[] { "2", Double.valueOf(3) }, null));

		Map named = new LinkedHashMap();
		named.put("SECOND", "b");
		named.put("first", "a");
		// SECOND is put before first, yet the result is "ab", so named arguments bind by name,
		// ignoring case, not by map order.
		assertEquals("ab", proxy.invoke("concat", named, null));
		Map collection = new HashMap();
		collection.put("argumentCollection", named);
		// A map under argumentCollection is unwrapped and treated like the named arguments
		// themselves.
		assertEquals("ab", proxy.invoke("concat", collection, null));

		// 86400000 ms is one day, so this date is 1000 days after the epoch and the result should
		// be exactly one day later.
		Date day = new Date(86400000L * 1000);
		Object next = proxy.invoke("dayAfter", new Object[] { day }, null);
		assertTrue(next instanceof OleDateTime);
		assertEquals(day.getTime() + 86400000L, ((Date) next).getTime());

		Object pair = proxy.invoke("pair", new Object[] { "k", "v" }, null);
		// The returned HashMap arrives as a Struct.
		assertTrue(pair instanceof Struct);
		assertEquals("v", ((Struct) pair).get("k"));

		QueryTable table = (QueryTable) proxy.invoke("table", new Object[0], null);
		assertEquals(2, table.getRecordCount());
		assertEquals("NAME", table.getColumnList()[1]);
		// getField takes a row and a column counted from 1, so (1, 1) is the first row's ID.
		assertEquals(Integer.valueOf(1), table.getField(1, 1));
		assertEquals("one", table.getField(1, 2));
		assertEquals(Integer.valueOf(2), table.getField(2, 1));
		assertNull(table.getField(2, 2));

		proxy.close();
		// close returns the stub to the pool, so the next checkOut hands back the same instance.
		assertSame(stub, pool.checkOut());
	}

	@Test(timeout = 60000)
	public void unknownMethodsMissingNamesAndFaultsRaiseTheirErrors() throws Exception {
		ServiceProxy proxy = new ServiceProxy(new CalcStub(endpoint), new MethodParam(CalcStub._operations), new SoftPool());
		try {
			proxy.invoke("subtract", new Object[] { "1", "2" }, null);
			fail("unknown method");
		} catch (ServiceProxy.ServiceMethodNotFoundException e) {
			assertEquals("subtract", e.name);
			// The exception records the method name and the positional arguments, rendered as
			// "{1,2}".
			assertEquals("{1,2}", e.args);
		}
		try {
			proxy.invoke("add", new Object[] { "x", "2" }, null);
			fail("an argument that converts to no parameter");
		} catch (ServiceProxy.ServiceInvocationException e) {
			// "x" cannot become an int, so the conversion failure is wrapped as the cause of a
			// ServiceInvocationException.
			assertTrue(e.getCause() instanceof IllegalArgumentException);
		}
		Map named = new LinkedHashMap();
		named.put("first", "a");
		named.put("third", "c");
		try {
			proxy.invoke("concat", named, null);
			fail("missing name");
		} catch (ServiceProxy.ParameterNameNotFoundException e) {
			// The first parameter concat lacks is reported by name, with the given keys listed as
			// "{first,third}".
			assertEquals("second", e.name);
			assertEquals("{first,third}", e.args);
		}
		named = new LinkedHashMap();
		named.put("a", "1");
		try {
			proxy.invoke("add", named, null);
			fail("unknown method for one named argument");
		} catch (ServiceProxy.ServiceMethodNotFoundException e) {
			// One named argument for the two-parameter add gives method-not-found, with the
			// arguments shown as a map.
			assertEquals("{a=1}", e.args);
		}
		try {
			proxy.invoke("fail", new Object[] { "broken on purpose" }, null);
			fail("fault");
		} catch (ServiceProxy.ServiceInvocationException e) {
			assertEquals("fail", e.name);
			// The fault string from the server carries the message of the exception Calc threw.
			assertTrue(e.faultString, e.faultString.contains("broken on purpose"));
		}
	}

	@Test(timeout = 60000)
	public void theTimeoutIsInSeconds() throws Exception {
		// No MethodParam is given, yet positional calls with string arguments still succeed.
		ServiceProxy proxy = new ServiceProxy(new CalcStub(endpoint), null, new SoftPool());
		proxy.setTimeout(2);
		// A 300 ms pause fits within 2 seconds, and "300" converts to int 300.
		assertEquals(Integer.valueOf(300), proxy.invoke("pause", new Object[] { "300" }, null));
		proxy.setTimeout(1);
		try {
			// A 2500 ms pause exceeds the 1 second limit, so the call fails with a "timed out"
			// fault string.
			proxy.invoke("pause", new Object[] { "2500" }, null);
			fail("a call past its timeout");
		} catch (ServiceProxy.ServiceInvocationException e) {
			assertTrue(e.faultString, e.faultString.contains("timed out"));
		}
	}
}
