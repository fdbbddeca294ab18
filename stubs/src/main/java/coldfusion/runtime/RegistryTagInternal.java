package coldfusion.runtime;

import coldfusion.sql.QueryTable;
import coldfusion.tagext.lang.RegistryException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the registry tag that the server runs on its own behalf: the Windows registry is
 * not here, so the branches live in this process, in one tree whose key names ignore case.
 * Actions: getall (the branch's string values, its subkeys or both as a query of entry, type and
 * value; from startrow, at most maxrows, and after the start key when one is given), set (a
 * string value; the branch is made) and delete (a value when an entry is given, else the branch
 * with all beneath it). A branch that is not there raises RegistryException.
 */
public class RegistryTagInternal {
	/** Each branch by its full path, with its string values. */
	private static final TreeMap registry = new TreeMap(String.CASE_INSENSITIVE_ORDER);

	private final Map variables = new HashMap();
	private String action, type, branch, name, entry, value, startKey;
	private int startrow, maxrows = Integer.MAX_VALUE;

	public void setAction(String action) {
		this.action = action;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setBranch(String branch) {
		this.branch = branch;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setEntry(String entry) {
		this.entry = entry;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void setStartrow(String startrow) {
		this.startrow = Integer.parseInt(startrow);
	}

	public void setMaxrows(String maxrows) {
		this.maxrows = Integer.parseInt(maxrows);
	}

	public void setGetAllStartKeyStr(String startKey) {
		this.startKey = startKey;
	}

	public Object getVariable(String name) {
		return variables.get(name);
	}

	public int doStartTag() {
		synchronized (registry) {
			if (action.equalsIgnoreCase("set")) {
				for (String b = branch; b.indexOf('\\') > 0 && !registry.containsKey(b); b = b.substring(0, b.lastIndexOf('\\')))
					registry.put(b, new TreeMap(String.CASE_INSENSITIVE_ORDER));
				((Map) registry.get(branch)).put(entry, value);
				return 0;
			}
			Map values = (Map) registry.get(branch);
			if (values == null)
				throw new RegistryException("Registry branch " + branch + " does not exist.");
			if (action.equalsIgnoreCase("delete")) {
				if (entry != null)
					values.remove(entry);
				else {
					registry.keySet().removeAll(new ArrayList(registry.subMap(branch + "\\", branch + "\\\uffff").keySet()));
					registry.remove(branch);
				}
				return 0;
			}
			List rows = new ArrayList();
			if (!type.equalsIgnoreCase("string"))
				for (Iterator i = registry.tailMap(branch + "\\").keySet().iterator(); i.hasNext();) {
					String path = (String) i.next();
					if (!path.regionMatches(true, 0, branch + "\\", 0, branch.length() + 1))
						break;
					String key = path.substring(branch.length() + 1);
					if (key.indexOf('\\') < 0 && (startKey == null || key.compareToIgnoreCase(startKey) > 0))
						rows.add(new String[] { key, "KEY", "" });
				}
			if (!type.equalsIgnoreCase("key"))
				for (Iterator i = values.entrySet().iterator(); i.hasNext();) {
					Map.Entry e = (Map.Entry) i.next();
					rows.add(new String[] { (String) e.getKey(), "STRING", (String) e.getValue() });
				}
			int from = Math.min(startrow, rows.size());
			rows = rows.subList(from, maxrows >= rows.size() - from ? rows.size() : from + maxrows);
			QueryTable table = new QueryTable(rows.size(), new String[] { "entry", "type", "value" });
			for (int r = 0; r < rows.size(); r++)
				for (int c = 0; c < 3; c++)
					table.setField(r + 1, c + 1, ((String[]) rows.get(r))[c]);
			variables.put(name, table);
			return 0;
		}
	}
}
