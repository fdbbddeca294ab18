package coldfusion.runtime.com;

import coldfusion.runtime.ExpressionException;
import coldfusion.runtime.java.JavaProxy;

import com.lantelio.jintegra.Dispatch;
import com.lantelio.jintegra.Variant;

import javax.servlet.jsp.PageContext;

/**
 * Maps values between the page runtime and COM. The mapping of arguments is done by
 * ComUnknowObjTypeMapper (COM objects, to Variants) and ComKnowObjTypeMapper (known Java objects);
 * this class hands each call to the one that does it, and holds what both share: the invoke kinds
 * of type information (1 method, 2 property get, 4 put, 8 put by reference), the split of a
 * VARTYPE into its flags (high bits) and base type (low bits), and Wrap.
 */
public class ComObjectTypeMapper {
	private static ComObjectTypeMapper mapper;

	private static final String[] typeNames = { "VT_EMPTY", "VT_NULL", "VT_I2", "VT_I4", "VT_R4", "VT_R8",
			"VT_CY", "VT_DATE", "VT_BSTR", "VT_DISPATCH", "VT_ERROR", "VT_BOOL", "VT_VARIANT", "VT_UNKNOWN",
			"VT_DECIMAL", "", "VT_I1", "VT_UI1", "VT_UI2", "VT_UI4", "VT_I8", "VT_UI8", "VT_INT", "VT_UINT",
			"VT_VOID", "VT_HRESULT", "VT_PTR", "VT_SAFEARRAY", "VT_CARRAY", "VT_USERDEFINED", "VT_LPSTR",
			"VT_LPWSTR" };

	public static ComObjectTypeMapper getMapper() {
		if (mapper == null)
			mapper = new ComObjectTypeMapper();
		return mapper;
	}

	public Variant[] map(Object[] args, int[] paramFlags, PageContext pageContext, int[] paramTypes,
			Object[] optionalValues) throws ExpressionException {
		return ComUnknowObjTypeMapper.getUnknowObjMapper().map(args, paramFlags, pageContext, paramTypes, optionalValues);
	}

	public Variant[] mapUnknownInfoObjDispatch(Object[] args, PageContext pageContext) throws ExpressionException {
		return ComUnknowObjTypeMapper.getUnknowObjMapper().mapUnknownInfoObjDispatch(args, pageContext);
	}

	public Object[] mapUnknownInfoObjJavaProxy(Object[] args, JavaProxy javaProxy, String methodName)
			throws ExpressionException {
		return ComUnknowObjTypeMapper.getUnknowObjMapper().mapUnknownInfoObjJavaProxy(args, javaProxy, methodName);
	}

	public void unWrap(Object[] names, Object[] values, int[] paramFlags, PageContext pageContext)
			throws ExpressionException {
		ComUnknowObjTypeMapper.getUnknowObjMapper().unWrap(names, values, paramFlags, pageContext);
	}

	public Object[] mapKnownObj(Object[] names, int[] flags, PageContext pageContext, Object[] nameVals)
			throws ExpressionException {
		return ComKnowObjTypeMapper.geKnowObjMapper().mapKnownObj(names, flags, pageContext, nameVals);
	}

	public void unWrapKnownObj(Object[] names, Object[] params, int[] flags, PageContext pageContext)
			throws ExpressionException {
		ComKnowObjTypeMapper.geKnowObjMapper().unWrapKnownObj(names, params, flags, pageContext);
	}

	/**
	 * A ComProxy handed to COM goes as its dispatch (or, to a known Java object, as that object);
	 * a COM object that comes back becomes a ComProxy. Other values stay as they are.
	 */
	public Object Wrap(Object value, PageContext pageContext, boolean knownObj) {
		if (value instanceof ComProxy) {
			ComProxy proxy = (ComProxy) value;
			return knownObj ? proxy.getClassObj() : proxy.getDispatch();
		}
		if (!knownObj && value != null
				&& (value instanceof Dispatch || value.getClass().getName().equals("com.lantelio.jintegra.RemoteObject"))) {
			try {
				return new ComProxy(value instanceof Dispatch ? (Dispatch) value : new Dispatch(value), pageContext);
			} catch (java.io.IOException e) {
				throw new ComObjectInstantiationException(e);
			}
		}
		return value;
	}

	public boolean isGetProperty(int flag) {
		return flag == 2;
	}

	public boolean isPutProperty(int flag) {
		return flag == 4;
	}

	public boolean isPutRefProperty(int flag) {
		return flag == 8;
	}

	/** Whether a parameter is optional (PARAMFLAG_FOPT) or has a default (PARAMFLAG_FHASDEFAULT). */
	public boolean hasOptionalArgs(int[] paramFlags) {
		for (int i = 0; i < paramFlags.length; i++)
			if ((paramFlags[i] & 0x30) != 0)
				return true;
		return false;
	}

	/** The VARTYPE of a parameter (in its high 16 bits) or of a return type, by name. */
	public String getParamTypeInString(int type) {
		int vt = (type & 0xFFFF0000) != 0 ? (type >>> 16) : type;
		int low = getLowBits(vt);
		String name = low < typeNames.length ? typeNames[low] : "VT_" + low;
		if ((vt & 0x2000) != 0)
			name += "[]";
		if ((vt & 0x4000) != 0)
			name += "*";
		return name;
	}

	/** The flag bits of a VARTYPE: VT_VECTOR, VT_ARRAY, VT_BYREF. */
	protected int getHighBits(int type) {
		return type & 0xF000;
	}

	/** The base type of a VARTYPE. */
	protected int getLowBits(int type) {
		return type & 0x0FFF;
	}
}
