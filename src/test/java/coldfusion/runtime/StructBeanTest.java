/*
 * Tests StructBean, which shows a Java object as a structure. Property names reach getters,
 * setters and public fields while ignoring case, and invoke calls methods by name, converting the
 * arguments. A JavaProxy of a bare class gets its instance created when a get or put first needs
 * it. The security test swaps the global SecurityService, so the @After method switches sandbox
 * security off again for the other tests.
 */
package coldfusion.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import coldfusion.runtime.java.JavaProxy;
import coldfusion.security.SecurityManager;
import coldfusion.server.SecurityService;
import coldfusion.server.ServiceFactory;

import java.security.Permissions;

import org.junit.After;
import org.junit.Test;

public class StructBeanTest {

	/**
	 * label has both a public field and a getter that return different values, so a test can see
	 * which of them a read uses; setCount is overloaded on int and String, and getBroken always
	 * throws.
	 */
	public static class Counter {
		public String label = "field";
		private int count;
		private boolean active;

		public String getLabel() {
			return "getter";
		}

		public int getCount() {
			return count;
		}

		public void setCount(int count) {
			this.count = count;
		}

		public void setCount(String count) {
			this.count = -1;
		}

		public boolean isActive() {
			return active;
		}

		public int add(int a, int b) {
			return a + b + count;
		}

		public int getBroken() {
			throw new IllegalStateException("broken getter");
		}
	}

	@After
	public void securityOff() {
		ServiceFactory.setSecurityService(new SecurityService(false, false, null));
	}

	@Test
	public void javaObjectSeenAsAStructure() throws Throwable {
		Counter counter = new Counter();
		StructBean bean = new StructBean(counter);

		bean.put("COUNT", new Integer(4));
		// An Integer value picks setCount(int), found through the uppercase name "COUNT".
		assertEquals(4, counter.count);
		assertEquals(new Integer(4), bean.get("count"));
		assertEquals(Boolean.FALSE, bean.get("Active"));
		// Reads "field", not "getter", so the public field is taken ahead of the getter here.
		assertEquals("field", bean.get("label"));
		assertTrue(bean.containsKey("active"));
		assertFalse(bean.containsKey("missing"));
		assertNull(bean.get("missing"));
		// Getter names appear capitalised, as "Count", "Active" and "Broken", next to the field
		// name "label".
		assertTrue(bean.keySet().containsAll(java.util.Arrays.asList("Count", "Active", "label", "Broken")));

		// the exact overload first; otherwise the arguments are converted by the CFML rules
		bean.put("count", "7");
		// The string "7" picks the exact overload setCount(String), which sets -1 instead of
		// converting.
		assertEquals(-1, counter.count);
		// 2 + 4 + count (-1) gives 5.
		assertEquals(new Integer(5), bean.invoke("ADD", new Object[] { new Integer(2), new Integer(4) }));
		// "3.9" and 6.0 are converted to int: 3 + 6 - 1 = 8, so "3.9" is cut down to 3.
		assertEquals(new Integer(8), bean.invoke("add", new Object[] { "3.9", new Double(6) }));

		// {Count} is filled from the subclass's getter, and a name with no property is left in its
		// braces.
		assertEquals("Size 4 of {missing}", StructBean.replaceVars(new Counter() {
			public int getCount() {
				return 4;
			}
		}, "Size {Count} of {missing}"));
	}

	@Test
	public void lazyInstanceIsHandedBackToItsProxy() throws Throwable {
		JavaProxy proxy = new JavaProxy(Counter.class);
		StructBean bean = new StructBean(proxy);
		bean.put("label", "set");
		assertTrue(proxy.getObject() instanceof Counter);
		// The instance created for the put is the one the proxy holds from then on.
		assertEquals("set", ((Counter) proxy.getObject()).label);
		// 1 + 2 plus the new instance's count of 0 gives 3.
		assertEquals(new Integer(3), bean.invoke("add", new Object[] { new Integer(1), new Integer(2) }));
	}

	@Test
	public void aGetterOnAClassWithNoInstanceYetMakesOne() {
		JavaProxy proxy = new JavaProxy(Counter.class);
		assertEquals(new Integer(0), new StructBean(proxy).get("count"));
		assertTrue(proxy.getObject() instanceof Counter);
	}

	public static class Lamp {
		String colour;

		public void setColour(String colour) {
			this.colour = colour;
		}
	}

	@Test
	public void aSetterOnAClassWithNoInstanceYetMakesOne() {
		JavaProxy proxy = new JavaProxy(Lamp.class);
		new StructBean(proxy).put("colour", "amber");
		assertEquals("amber", ((Lamp) proxy.getObject()).colour);
	}

	@Test
	public void unknownFieldAndFailingGetter() {
		StructBean bean = new StructBean(new Counter());
		try {
			bean.put("nothing", "x");
			fail();
		} catch (StructBean.FieldAccessException e) {
			assertEquals("nothing", e.FieldName);
			assertTrue(e.getCause() instanceof NoSuchFieldException);
		}
		try {
			bean.get("broken");
			fail();
		} catch (StructBean.FieldAccessException e) {
			// The getter's exception message is carried in ErrorMessage.
			assertEquals("broken getter", e.ErrorMessage);
		}
		try {
			bean.invoke("add", new Object[] { "x", "y" });
			fail();
		} catch (Throwable e) {
			// No add takes two words as numbers; the NoSuchMethodException comes through as
			// itself.
			assertTrue(e instanceof NoSuchMethodException);
		}
	}

	@Test
	public void classObjectsNeedOneOfTwoPermissionsUnderSandboxSecurity() throws Throwable {
		// Sandbox on with no permissions: calling a method on a Class object is refused, and the
		// exception names the method.
		ServiceFactory.setSecurityService(new SecurityService(true, true, new Permissions()));
		try {
			new StructBean(String.class).invoke("getName", new Object[0]);
			fail();
		} catch (StructBean.SecurityException e) {
			assertEquals("getName", e.MethodName);
		}
		// an ordinary object is not checked
		assertEquals(new Integer(3), new StructBean(new Counter()).invoke("add", new Object[] { new Integer(1), new Integer(2) }));

		Permissions granted = new Permissions();
		granted.add(SecurityManager.CREATE_OBJECT);
		ServiceFactory.setSecurityService(new SecurityService(true, true, granted));
		// The CREATE_OBJECT permission on its own is enough for the call.
		assertEquals("java.lang.String", new StructBean(String.class).invoke("getName", new Object[0]));

		ServiceFactory.setSecurityService(new SecurityService(true, false, new Permissions()));
		// With the second flag false, the call goes through without permissions, and getName's own
		// string comes back.
		assertSame(String.class.getName(), new StructBean(String.class).invoke("getName", new Object[0]));
	}
}
