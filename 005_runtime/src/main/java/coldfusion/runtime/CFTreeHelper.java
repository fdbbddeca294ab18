package coldfusion.runtime;

import coldfusion.sql.QueryTable;

import java.util.Hashtable;
import java.util.Map;

/**
 * This utility class is used to create and merge all the trees passed to
 * CFTREE.
 * CFTree can be made using 1. a query, or 2. data simply passed in to it.
 * Passed in data are added to the structures created using QueryTable.
 * All the above takes place in CFTreeHelper.
 */

public class CFTreeHelper {

    private static final String ATTRIBUTE_SEPARATOR = String.valueOf('\u0001');

    private static final String ITEM_SEPARATOR = String.valueOf('\u0002');

    private static final String NULLITEM = String.valueOf('\u0003');

    /**
     * This method creates a hierarchial structure from the query result set and
     * attaches it to the special level 0 structure.
     * First the specified key columns are used to form the tree structure.
     * Then for creating each node in tree we add properties read from the
     * nested columns.
     *
     * @param stTrees tree root node
     * @param queryTable query result
     * @param rootName name attribute of CFTREE
     * @param key key columns
     * @param display display columns
     * @param imgColumns optional img columns for html rendering
     * @param imgOpenColumns optional imgopen columns for html rendering
     * @param href href columns
     * @param target target columns
     * @param expand expand columns
     * @return root of the tree with the hiearchial structure
     */
    public static Map query2map(Map stTrees, QueryTable queryTable, String rootName, Array key, Array display,
            Array imgColumns, Array imgOpenColumns, Array href, Array target, Array expand) {
        Object originalvalue;
        int length = key.size();

        for (queryTable.beforeFirst(); queryTable.next();) {
            /*
             * Each row starts again at the level 0 structure stored under
             * rootName.
             */
            Map stValues = (Map) stTrees.get(rootName);
            for (int i = 0; i < length; i++) {
                String value;
                Object o0 = queryTable.getObject(key.get(i).toString());
                if (o0 == null) {
                    value = "(null)";
                } else {
                    value = o0.toString();
                }
                String displayvalue;
                o0 = queryTable.getObject(display.get(i).toString());
                if (o0 == null) {
                    displayvalue = "(null)";
                } else {
                    displayvalue = o0.toString();
                }
                if (i > 0) {
                    originalvalue = queryTable.getObject(key.get(i - 1).toString());
                } else {
                    originalvalue = rootName;
                }
                String parentvalue;
                if (originalvalue == null) {
                    parentvalue = "(null)";
                } else {
                    parentvalue = originalvalue.toString();
                }
                Map stChildren = (Map) stValues.get("stChildren");
                // In case a child for a given value (value of current
                // level) is not already present we create one and
                // populate it with the data required for rendering
                // html tree.
                if (!stChildren.containsKey(value)) {
                    Map newVal = new Struct();
                    newVal.put("value", value);
                    newVal.put("display", displayvalue);
                    newVal.put("parent", parentvalue);
                    newVal.put("img", imgColumns.size() > i ? imgColumns.get(i) : "");
                    newVal.put("imgopen", imgOpenColumns.size() > i ? imgOpenColumns.get(i) : "");
                    newVal.put("href", href.size() > i ? href.get(i) : "");
                    newVal.put("target", target.size() > i ? target.get(i) : "");
                    newVal.put("expand", expand.size() > i ? expand.get(i) : "false");
                    newVal.put("stChildren", new Struct());
                    newVal.put("children", new Array());
                    stChildren.put(value, newVal);
                    ((Array) stValues.get("children")).add(newVal);
                }
                stValues = (Map) stChildren.get(value);
            }

        }

        return stTrees;
    }

    /**
     * This method handles nodes with a treevalue column. Each row becomes a
     * node keyed by its value; when makefunique is set, duplicate keys get a
     * numeric suffix and the treevalue column is updated accordingly.
     *
     * @param stTrees tree node
     * @param queryTable query results
     * @param value value column
     * @param treevalue treevalue column
     * @param display display column
     * @param parent parent column
     * @param makefunique set makeUnique property of CFTREE
     * @param img image column
     * @param imgopen imgopen column
     * @param href href column
     * @param target target column
     * @param expand expand column
     * @return hierarchial tree structure
     */
    public static Map query2map(Map stTrees, QueryTable queryTable, String value, String treevalue, String display,
            String parent, boolean makefunique, String img, String imgopen, String href, String target,
            String expand) {
        int i = 1;

        for (queryTable.beforeFirst(); queryTable.next();) {
            Map stVal = new Struct();
            stVal.put("value", String.valueOf(queryTable.getObject(value)));
            stVal.put("treevalue", String.valueOf(queryTable.getObject(treevalue)));
            stVal.put("display", String.valueOf(queryTable.getObject(display)));
            stVal.put("img", (queryTable.findColumn(img) > 0) ? String.valueOf(queryTable.getObject(img)) : img);
            stVal.put("imgopen", (queryTable.findColumn(imgopen) > 0) ? String.valueOf(queryTable
                    .getObject(imgopen)) : imgopen);
            stVal.put("href", (queryTable.findColumn(href) > 0) ? String.valueOf(queryTable.getObject(href)) : href);
            stVal.put("target", (queryTable.findColumn(target) > 0) ? String.valueOf(queryTable.getObject(target)) : target);
            stVal.put("expand", (queryTable.findColumn(expand) > 0) ? String.valueOf(queryTable.getObject(expand)) : expand);
            if (queryTable.findColumn(parent) > 0) {
                stVal.put("parent", String.valueOf(queryTable.getObject(parent)));
            } else {
                stVal.put("parent", parent);
            }
            stVal.put("children", new Array());
            String key = String.valueOf(queryTable.getObject(value));
            if (makefunique) {
                if (stTrees.containsKey(key)) {
                    String newKey = new StringBuffer(key).append("_").append(i++).toString();
                    stTrees.put(newKey, stVal);
                    stVal.put("treevalue", newKey);
                    queryTable.getColumn("treevalue").set(queryTable.getRow() - 1, newKey);
                } else {
                    stTrees.put(key, stVal);
                }
            } else {
                stTrees.put(key, stVal);
            }

        }

        return stTrees;

    }

    /**
     * Using the relations created defines a hierarchical structure from the
     * queryTable data.
     *
     * @param stTrees
     *            stTrees hierarchial tree
     * @param queryTable query results
     * @return hierarchial tree with correct parent properties
     */
    public static Map defineRelationShips(Map stTrees, QueryTable queryTable) {
        for (queryTable.beforeFirst(); queryTable.next();) {
            // Look up the node by the current row's treevalue
            Map node = (Map) stTrees.get(queryTable.getColumn("treevalue").get(queryTable.getRow() - 1));
            if (node != null && node.containsKey("parent")) {
                String parent = String.valueOf(node.get("parent"));
                if (parent.trim().length() > 0) {
                    if (stTrees.containsKey(parent)) {
                        try {
                            ((Array) ((Map) stTrees.get(parent)).get("children")).add(node);
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
        return stTrees;
    }

    /**
     * Get the elements of the tree which are at level 0.An Array is returned,
     * with this information.
     * Takes in to account the nesting of cftreeitem and cftreitemquery.For each
     * such element a particular set of properties is used to form parent-child
     * hierarchy.
     * @param vInfo tree items
     * @param vQueries query parts
     * @param stTrees hierarchial tree
     * @param parents list of parents
     * @return array of elements at level 0 of this tree
     */
    public static Array getRootElements(Array vInfo, Array vQueries, Map stTrees, String parents) {
        Array vRoot = new Array();
        int count = 0;
        for (int i = 0, len = vInfo.size(); i < len; i++) {
            Map curInfo = (Map) vInfo.get(i);
            // All elements under cftreeitemquery
            if (curInfo.containsKey("query")) {
                if (vQueries.size() > count) {
                    Map stVal = (Map) stTrees.get(curInfo.get("parent"));
                    Map first = (Map) ((Map) vQueries.get(count++)).get(curInfo.get("query"));
                    if (curInfo.containsKey("parent") && stTrees.containsKey(curInfo.get("parent"))) {
                        if (Cast._boolean(curInfo.get("queryAsRoot"))) {
                            ((Array) stVal.get("children")).add(first);
                        } else {

                            ((Array) stVal.get("children")).addAll((Array) first.get("children"));
                        }
                    } else if (Cast._boolean(curInfo.get("queryAsRoot"))) {
                        vRoot.add(first);
                    } else {
                        vRoot.addAll((Array) first.get("children"));
                    }
                }
            } else {
                String parent = String.valueOf(curInfo.get("parent"));
                if (parent.trim().length() == 0 || CFPage.ListFindNoCase(parents, parent) == 0) {
                    vRoot.add(stTrees.get(String.valueOf(curInfo.get("value"))));
                }
            }
        }
        return vRoot;
    }

    /**
     * Creates the string to be sent to javascript , that will render this cftree.
     * @param vRoot root of the trees
     * @return String containing info for creating tree
     */
    public static String getCFTreeString(Array vRoot) {
        return getCFTreeString(vRoot, -1, new StringBuffer());
    }

    /**
     * Format the string which will be used by javascript to render CFTREE This
     * creates a string corresponding to each new node using ITEM_SEPARATOR and
     * builds the required properties with unique separator ATTRIBUTE_SEPARATOR
     *
     * @param vRoot tree items
     * @param level the nested level at which this item is currently present
     * @param sb string that would contain this tree's data for creating tree item in javascript
     * @return string with resulting tree.
     */
    public static String getCFTreeString(Array vRoot, int level, StringBuffer sb) {
        int len = vRoot.size();
        for (int i = 0; i < len; i++) {
            Hashtable curNode = (Hashtable) vRoot.get(i);
            // Always start with rowseperator, levels and value
            sb.append(ITEM_SEPARATOR);
            sb
                    .append(new StringBuffer(String.valueOf(level)).append(ATTRIBUTE_SEPARATOR).append(
                            curNode.get("value")).toString());
            sb.append(new StringBuffer(ATTRIBUTE_SEPARATOR).append(curNode.get("display")).toString());
            // See if img,imgopen,href etc properties tag have values .if not
            // use the default separator value
            if (curNode.containsKey("img") && ((String) curNode.get("img")).length() > 0) {
                sb.append(new StringBuffer(ATTRIBUTE_SEPARATOR).append(curNode.get("img")).toString());
            } else {
                sb.append(new StringBuffer(ATTRIBUTE_SEPARATOR).append(NULLITEM).toString());
            }
            if (curNode.containsKey("imgopen") && ((String) curNode.get("imgopen")).length() > 0) {
                sb.append(new StringBuffer(ATTRIBUTE_SEPARATOR).append(curNode.get("imgopen")).toString());
            } else {
                sb.append(new StringBuffer(ATTRIBUTE_SEPARATOR).append(NULLITEM).toString());
            }

            if (curNode.containsKey("href") && ((String) curNode.get("href")).length() > 0) {
                sb.append(new StringBuffer(ATTRIBUTE_SEPARATOR).append(curNode.get("href")).toString());
            } else {
                sb.append(new StringBuffer(ATTRIBUTE_SEPARATOR).append(NULLITEM).toString());
            }
            if (curNode.containsKey("target") && ((String) curNode.get("target")).length() > 0) {
                sb.append(new StringBuffer(ATTRIBUTE_SEPARATOR).append(curNode.get("target")).toString());
            } else {
                sb.append(new StringBuffer(ATTRIBUTE_SEPARATOR).append(NULLITEM).toString());
            }
            if (curNode.containsKey("expand") && Cast._boolean(curNode.get("expand")) == false) {
                sb.append(new StringBuffer(ATTRIBUTE_SEPARATOR).append("H").toString());
            } else {
                sb.append(new StringBuffer(ATTRIBUTE_SEPARATOR).append(NULLITEM).toString());
            }
            // Recurse if there are more sub nodes
            if (((Array) curNode.get("children")).size() > 0) {
                getCFTreeString((Array) curNode.get("children"), level + 1, sb);
            }
        }
        return sb.toString();
    }
}
