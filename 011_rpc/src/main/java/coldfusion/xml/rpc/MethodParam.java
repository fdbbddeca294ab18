package coldfusion.xml.rpc;

import org.apache.axis.description.OperationDesc;
import org.apache.axis.description.ParameterDesc;

/**
 * The parameter names and Java types of a web service's operations, read from Axis's
 * descriptions of them (a generated stub's _operations). An operation is found by its name, in
 * any case, and its number of parameters; null when there is none.
 */
public class MethodParam
{
	private final OperationDesc[] operations;

	public MethodParam(OperationDesc[] operations)
	{
		this.operations = operations;
	}

	private OperationDesc find(String operationName, int size)
	{
		for (int i = 0; i < operations.length; i++)
			if (operations[i].getName().equalsIgnoreCase(operationName) && operations[i].getNumParams() == size)
				return operations[i];
		return null;
	}

	public String[] getParamNames(String operationName, int size)
	{
		OperationDesc op = find(operationName, size);
		if (op == null)
			return null;
		String[] names = new String[size];
		for (int i = 0; i < size; i++)
			names[i] = op.getParameter(i).getName();
		return names;
	}

	public Class[] getParamTypes(String operationName, int size)
	{
		OperationDesc op = find(operationName, size);
		if (op == null)
			return null;
		Class[] types = new Class[size];
		for (int i = 0; i < size; i++)
		{
			ParameterDesc p = op.getParameter(i);
			types[i] = p.getJavaType();
		}
		return types;
	}
}
