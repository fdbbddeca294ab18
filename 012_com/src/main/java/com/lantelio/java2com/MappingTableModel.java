package com.lantelio.java2com;

import java.util.Hashtable;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableModel;

/**
 * Table model for the mapping editor.
 * <p/>
 * The columns are the mapped flag, the Java name, the COM name and an icon
 * that marks fields with a global mapping. The data comes from the Hashtable
 * of mappings and the fields of the current class node.
 */
class MappingTableModel extends DefaultTableModel {
	// columns common to all tables
	static final int COLUMN_MAPPED=0;
	static final int COLUMN_FIELD_NAME=1;
	static final int COLUMN_COM_NAME=2;
	static final int COLUMN_ICON=3;
	static final ImageIcon mappedIcon;

	private ClassNode currentNode;
	private Hashtable mappings=null;

	public ClassNode getCurrentNode()
	{
		return currentNode;
	}

	static
	{
		mappedIcon=new ImageIcon((MappingTableModel.resourceClass == null
			? (MappingTableModel.resourceClass = MappingTableModel.class) : MappingTableModel.resourceClass)
			.getResource(decrypt("")));
	}

	public MappingTableModel(Hashtable mappings) {
		this.mappings = mappings;
	}

	/**
	 * Add a global mapping and a matching field to the current node.
	 */
	public void addGlobalMapping(String javaName,String comName) {
		// update mappings and model
		mappings.put(javaName, comName);
		currentNode.addField(javaName);
		// update gui
		fireTableDataChanged();
	}

	/**
	 * Remove a global mapping and its field from the current node.
	 */
	public void removeGlobalMapping(String javaName) {
		// update mappings and model
		mappings.remove(javaName);
		currentNode.removeField(javaName);
		// update gui
		fireTableDataChanged();
	}

	/**
	 * Force the table to redraw when the current node is set.
	 */
	public void setCurrentClassNode(ClassNode node) {
		currentNode = node;
		fireTableDataChanged();
	}

	/**
	 * Return the number of fields of the current node.
	 */
	public int getRowCount() {
		return currentNode == null ? 0: currentNode.getFieldCount();
	}

	/*
	* Four columns: mapped, java, com, icon
	*/
	public int getColumnCount() {
		return 4;
	}

	/*
	* Column names
	*/
	public String getColumnName(int column) {
		switch(column) {
			case(COLUMN_MAPPED):
				return decrypt("");
			case(COLUMN_FIELD_NAME):
				return decrypt("");
			case(COLUMN_COM_NAME):
				return decrypt("");
			case(COLUMN_ICON):
				return " ";
		}
		return null;
	}

	/*
	 * Tell the table how to display values per column
	 */
	public Class getColumnClass(int column) {
		if(column == COLUMN_MAPPED)
			return (booleanClass == null)
			? (booleanClass =
			Boolean.class)
			: booleanClass;
		if(column == COLUMN_ICON)
			return (iconClass == null)
			? (iconClass =
			ImageIcon.class) : iconClass;
			return (stringClass == null)
			? (stringClass =
				String.class) : stringClass;
	}

	/**
	 * Decide whether a cell is editable. Outside the global node, a field
	 * with a global mapping is never editable.
	 */
	public boolean isCellEditable(int row, int column) {

		// in the global node the mapped column and non-empty mappings are editable
		if(currentNode.isGlobalMapping() == true) {
			if(column == COLUMN_MAPPED)
				return true;
			return !"".equals(getGlobalMapping(row));
		}

		if(getGlobalMapping(row) != null)
			return false;

		// the com name is editable unless the mapping is disabled
		if(column == COLUMN_COM_NAME) {
			if(getMappedName(row) == null)
				return true;
			else
				return !getMappedName(row).equals("");
		}

		// user can disable by setting to false
		return(column == COLUMN_MAPPED);
	}

	private String getMappedName(int row) {
		return getGlobalMapping(row) != null ? getGlobalMapping(row)
		: (String)mappings.get(currentNode.getFieldSignature(row));
	}

	// See setValueAt for rules on saving records
	public Object getValueAt(int row, int column) {

		if(column == COLUMN_FIELD_NAME)
			return currentNode.getFieldName(row);

		if(column == COLUMN_ICON)
			return (getGlobalMapping(row) != null &&
				currentNode.isGlobalMapping() == false) ? mappedIcon : null;

		String fieldName = currentNode.getFieldSignature(row);
		String mappedName = (String)mappings.get(fieldName);

		if(column == COLUMN_COM_NAME) {
			// global mapping?
			if(getGlobalMapping(row) != null)
				return getGlobalMapping(row);
			else {
				// never mapped?
				if(mappedName == null)
					return "";
				// mapped name exists or is disabled string
				return mappedName;
			}
		}

		if(column == COLUMN_MAPPED) {
			// handle global mapping
			if(getGlobalMapping(row) != null)
				return new Boolean(!"".equals(getGlobalMapping(row)));

			// an empty string disables the member, no entry means enabled
			if(mappedName != null)
				return new Boolean(!"".equals(mappedName));
			return new Boolean(true);
		}

		return null;
	}

	/**
	 * Return the global mapping for the given field, looked up by its name
	 * without parameter list.
	 */
	public String getGlobalMapping(int row) {
		String fieldName = currentNode.getFieldName(row);
		if(fieldName.indexOf('(') != -1)
			fieldName = fieldName.substring(0,fieldName.indexOf('('));
		return(String)mappings.get(fieldName);
	}

	/*
	 * Set the value of a cell and change the mappings:
	 *    - a non-empty COM name is stored without parameter list
	 *    - setting mapped to true removes the entry, false stores ""
	 *    - in the global node, renaming a field moves its mapping to the new name
	 */
	public void setValueAt(Object value, int row, int column) {

		if(column != COLUMN_FIELD_NAME) {

			String fieldName = currentNode.getFieldSignature(row);

			if(column == COLUMN_COM_NAME) {
				// never enter a blank com name
				if(!value.equals("")) {
					String mappingValue = (String)value;
					if(mappingValue.indexOf('(') != -1)
						mappingValue = mappingValue.substring(0,mappingValue.indexOf('('));
					mappings.put(fieldName,mappingValue);
					return;
				}
			}

			if(column != COLUMN_MAPPED)
				return;

			if(((Boolean)value).booleanValue() == true) {
				mappings.remove(fieldName);
				return;
			}
			mappings.put(fieldName,"");
			return;
		}


		if(currentNode.isGlobalMapping() == true) {
			// move the mapping to the new key and rename the field
			String key = currentNode.getFieldName(row);
			String dataValue = (String)mappings.get(key);
			key = currentNode.getFieldName(row);
			if(dataValue != null) {
				mappings.remove(key);
				mappings.put(value,dataValue);
			}
			currentNode.updateFieldName(key, (String)value);
			fireTableRowsUpdated(row, row);
		}

	}

	static Class loadClass(String values) {
		try { return Class.forName(values); } catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	static Class resourceClass;

	static Class booleanClass, iconClass, stringClass;

	/**
	 * Decodes an obfuscated string.
	 */
	private static String decrypt(String v) {
		char[] data=v.toCharArray();
		int mask[] = {33, 28, 117, 80, 104};
		for(int i=0; i<data.length; i++)
			data[i]=(char)(data[i]^mask[i%5]);
		return new String(data);
	}
}
