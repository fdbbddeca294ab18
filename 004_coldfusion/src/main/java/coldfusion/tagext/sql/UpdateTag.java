/*
 * Builds and runs an SQL UPDATE on one table from form values. retrieveDatabaseMetaData loads the
 * table's key columns into key_info and dbkeys, which setColumnList needs to split field names
 * into SET columns and WHERE key columns and to reject field sets missing a key. setSql assembles
 * the statement, and convertSqlType binds values in the same order as its placeholders. key_info
 * acts as a shared cursor: every scan of it ends with close() before another scan starts, and
 * isPrimaryKey runs a scan per field.
 */
package coldfusion.tagext.sql;

import coldfusion.runtime.DatabaseException;
import coldfusion.sql.QueryTable;
import coldfusion.tagext.GenericTagPermission;

import java.security.AccessController;
import java.security.Permission;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.StringTokenizer;

public class UpdateTag extends InsertTag {
   private static final GenericTagPermission tp = new GenericTagPermission("cfupdate");
   /**
    * WHERE clause built by setColumnList, such as "ID=? and REGION=?".
    */
   protected String keys;
   /**
    * Key column metadata, one row per key column with COLUMN_NAME; scanned many times.
    */
   protected QueryTable key_info;
   /**
    * Comma-separated field names; empty means the list comes from getFieldsEnum.
    */
   protected String formfieldsString = "";
   /**
    * Upper-cased key column names, each followed by a comma, such as "ID,REGION,".
    */
   private String dbkeys;
   private static final String debugDisplayName = "CFUPDATE";

   protected Permission getPermission() {
      return tp;
   }

   protected String getDebugDisplayName() {
      return "CFUPDATE";
   }

   /**
    * Null is ignored, so the previous value (empty after release) stays.
    */
   public void setFormfields(String s) {
      if (s != null) {
         this.formfieldsString = s;
      }

   }

   /**
    * Every key in dbkeys must appear in the upper-cased formfields as a whole field name, so key
    * "ID" is not satisfied by "USERID". Returns false when dbkeys holds no key. For example,
    * "ID,NAME," checks "ID" and then "NAME".
    */
   private boolean validateAllPrimaryKeys() {
      StringTokenizer temp = new StringTokenizer(this.dbkeys, ",");
      StringBuffer buf = new StringBuffer();

      while(temp.hasMoreElements()) {
         // Rebuilding through the tokenizer drops empty entries: "ID,,NAME," becomes "ID,NAME,".
         buf.append((String)temp.nextElement()).append(",");
      }

      String tablekeyStr = buf.toString().toUpperCase();
      // Spaces around commas are removed and commas added at both ends, so " id , name" becomes
      // ",ID,NAME," and each name can be searched as ",NAME,".
      String tmpFormfieldStr = "," + this.formfieldsString.trim().toUpperCase().replaceAll("\\s*,\\s*", ",") + ",";
      boolean pkStatus = false;

      // 44 is the comma; each pass checks the key before the first comma, then drops it from
      // tablekeyStr.
      for(int pos = tablekeyStr.indexOf(44); pos != -1; pos = tablekeyStr.indexOf(44)) {
         String tmp = tablekeyStr.substring(0, pos);
         if (tmpFormfieldStr.indexOf("," + tmp + ",") == -1) {
            return false;
         }

         pkStatus = true;
         tablekeyStr = tablekeyStr.substring(pos + 1);
      }

      return pkStatus;
   }

   protected void setColumnList() throws SQLException {
      StringBuffer key2;
      if (this.formfieldsString != null && this.formfieldsString.length() > 0) {
         StringTokenizer tmpe = new StringTokenizer(this.formfieldsString, ",");

         // The outer loop body runs once: every path through it returns or throws.
         while(true) {
            while(tmpe.hasMoreElements()) {
               String entry = (String)tmpe.nextElement();
               String tmpStr = entry.trim();
               // An invalid entry throws InvalidColumnNameException when invalidFieldNameCheck
               // flags it; otherwise it is removed from formfieldsString and left out of the
               // statement.
               if (!this.validateGivenFormfields(tmpStr)) {
                  if (this.invalidFieldNameCheck(tmpStr)) {
                     throw new InvalidColumnNameException(this, tmpStr, this.table_name);
                  }

                  this.formfieldsString = this.stripInvalidStringFrFormfields(this.formfieldsString, entry);
               }
            }

            this.fields_enum = new StringTokenizer(this.formfieldsString, ",");
            StringBuffer v = new StringBuffer();
            key2 = new StringBuffer();

            while(this.fields_enum.hasMoreElements()) {
               String col_name = (String)this.fields_enum.nextElement();
               col_name = col_name.trim();
               // Key fields go to the WHERE list, others to SET: fields "ID,NAME,AGE" with key ID
               // give values "NAME=?,AGE=?" and keys "ID=?" once the trailing comma and the last
               // 5-character " and " are cut.
               if (this.isPrimaryKey(col_name)) {
                  key2.append(col_name);
                  key2.append("=? and ");
               } else {
                  v.append(col_name);
                  v.append("=?,");
               }
            }

            this.values = v.length() == 0 ? "" : v.substring(0, v.length() - 1);
            keys = key2.length() == 0 ? "" : key2.substring(0, key2.length() - 5);
            key2 = new StringBuffer();
            // Once one key field is present all must be; keys is then rebuilt from key_info, so
            // the WHERE order follows the key metadata, the order in which convertSqlType binds
            // keys.
            if (keys != null && !keys.equalsIgnoreCase("")) {
               if (!this.validateAllPrimaryKeys()) {
                  throw new IncompletePrimaryKeyException(this, this.dbkeys, this.table_name);
               }

               while(key_info.next()) {
                  key2.append(key_info.getString("COLUMN_NAME")).append("=? and ");
               }

               key_info.close();
               keys = key2.length() == 0 ? "" : key2.substring(0, key2.length() - 5);
               // Reset because convertSqlType walks the field list again to bind SET values.
               this.fields_enum = new StringTokenizer(this.formfieldsString, ",");
               return;
            }

            // No key field given: NoPrimaryKeyException when dbkeys is empty, otherwise
            // MissingPrimaryKeyException naming the expected keys.
            if (this.dbkeys.equalsIgnoreCase("")) {
               throw new NoPrimaryKeyException(this.table_name);
            }

            throw new MissingPrimaryKeyException(this, this.dbkeys, this.table_name);
         }
      } else {
         // Without formfields the list comes from getFieldsEnum, and the same split and key checks
         // follow.
         this.formfieldsString = this.getFieldsEnum();
         this.fields_enum = new StringTokenizer(this.formfieldsString, ",");
         StringBuffer v = new StringBuffer();
         key2 = new StringBuffer();

         while(this.fields_enum.hasMoreElements()) {
            String col_name = (String)this.fields_enum.nextElement();
            col_name = col_name.trim();
            if (this.isPrimaryKey(col_name)) {
               key2.append(col_name);
               key2.append("=? and ");
            } else {
               v.append(col_name);
               v.append("=?,");
            }
         }

         this.values = v.length() == 0 ? "" : v.substring(0, v.length() - 1);
         keys = key2.length() == 0 ? "" : key2.substring(0, key2.length() - 5);
         key2 = new StringBuffer();
         if (keys != null && !keys.equalsIgnoreCase("")) {
            if (!this.validateAllPrimaryKeys()) {
               throw new IncompletePrimaryKeyException(this, this.dbkeys, this.table_name);
            }

            while(key_info.next()) {
               key2.append(key_info.getString("COLUMN_NAME")).append("=? and ");
            }

            key_info.close();
            keys = key2.length() == 0 ? "" : key2.substring(0, key2.length() - 5);
            this.fields_enum = new StringTokenizer(this.formfieldsString, ",");
            return;
         }

         if (this.dbkeys.equalsIgnoreCase("")) {
            throw new NoPrimaryKeyException(this.table_name);
         }

         throw new MissingPrimaryKeyException(this, this.dbkeys, this.table_name);
      }

   }

   protected void setSql() {
      // Qualifier and owner are prefixed only when non-empty: owner "dbo", table "users" and the
      // values above give "update dbo.users set NAME=?,AGE=? where ID=?", SET placeholders first.
      this.impl.setSql("update " + (this.table_qualifier != null && this.table_qualifier.length() != 0 ? this.table_qualifier + "." : "") + (this.table_owner != null && this.table_owner.length() != 0 ? this.table_owner + "." : "") + this.table_name + " set " + this.values + " where " + keys);
   }

   private ResultSet getPrimaryKeys(final DatabaseMetaData meta) throws SQLException {
      // Under a security manager the driver call runs in doPrivileged; run throws only
      // SQLException, so the wrapped exception is unwrapped and rethrown.
      if (System.getSecurityManager() == null) {
         return meta.getPrimaryKeys(this.table_qualifier, this.table_owner, this.table_name);
      } else {
         try {
            return (ResultSet)AccessController.doPrivileged(new PrivilegedExceptionAction() {
               public Object run() throws SQLException {
                  return meta.getPrimaryKeys(UpdateTag.this.table_qualifier, UpdateTag.this.table_owner, UpdateTag.this.table_name);
               }
            });
         } catch (PrivilegedActionException ex) {
            throw (SQLException)ex.getException();
         }
      }
   }

   private ResultSet getBestRowIdentifier(final DatabaseMetaData meta) throws SQLException {
      if (System.getSecurityManager() == null) {
         // Scope 0 is DatabaseMetaData.bestRowTemporary; false leaves out nullable columns.
         return meta.getBestRowIdentifier(this.table_qualifier, this.table_owner, this.table_name, 0, false);
      } else {
         try {
            return (ResultSet)AccessController.doPrivileged(new PrivilegedExceptionAction() {
               public Object run() throws SQLException {
                  return meta.getBestRowIdentifier(UpdateTag.this.table_qualifier, UpdateTag.this.table_owner, UpdateTag.this.table_name, 0, false);
               }
            });
         } catch (PrivilegedActionException ex) {
            throw (SQLException)ex.getException();
         }
      }
   }

   protected void retrieveDatabaseMetaData() throws SQLException {
      super.retrieveDatabaseMetaData();
      Connection con = null;
      ResultSet rset = null;

      try {
         con = this.impl.getConnection();
         DatabaseMetaData meta = con.getMetaData();

         try {
            // The best row identifier is tried only when the primary key lookup throws; if both
            // fail, the second error is wrapped in PrimaryKeyNotFoundException.
            rset = this.getPrimaryKeys(meta);
         } catch (SQLException se) {
            try {
               rset = this.getBestRowIdentifier(meta);
            } catch (SQLException se2) {
               throw new PrimaryKeyNotFoundException(se2, this.table_name);
            }
         }

         this.key_info = new QueryTable(rset);
         // An empty key list throws, so dbkeys is set only when at least one key column exists.
         if (this.key_info.getRowCount() > 0) {
            StringBuffer pk = new StringBuffer();

            while(this.key_info.next()) {
               pk.append(this.key_info.getString("COLUMN_NAME")).append(",");
            }

            this.key_info.close();
            this.dbkeys = pk.toString().toUpperCase();
         } else {
            throw new FailToFindPrimaryKeyException(this, this.table_name, this.dimpl.getDatasrc());
         }
      } finally {
         try {
            // rset is closed after key_info was built from it; close errors are ignored.
            if (rset != null) {
               rset.close();
            }
         } catch (Exception ex) {
         }

      }

   }

   /**
    * Case-insensitive linear search of key_info; close() runs on both the match and the no-match
    * exit.
    */
   private boolean isPrimaryKey(String col) throws SQLException {
      do {
         if (!this.key_info.next()) {
            this.key_info.close();
            return false;
         }
      } while(!col.equalsIgnoreCase(this.key_info.getString("COLUMN_NAME")));

      this.key_info.close();
      return true;
   }

   protected void convertSqlType() throws SQLException {
      String token;
      // Binding order mirrors setSql: non-key fields in field-list order, then every key column in
      // key_info order.
      while(this.fields_enum.hasMoreElements()) {
         token = ((String)this.fields_enum.nextElement()).trim();
         if (!this.isPrimaryKey(token)) {
            this.setInParam(token);
         }
      }

      while(this.key_info.next()) {
         token = this.key_info.getString("COLUMN_NAME");
         this.setInParam(token);
      }

      this.key_info.close();
   }

   protected void setInParam(String col_name) throws SQLException {
      // Scans table_info for the column; the value comes from page attribute "FORM." plus the
      // column name.
      while(this.table_info.next()) {
         if (col_name.equalsIgnoreCase(this.table_info.getString("COLUMN_NAME"))) {
            int sqltype = this.table_info.getInt("DATA_TYPE");
            String tmp = "FORM." + col_name;
            Object param = this.pageContext.findAttribute(tmp);
            // Types 91, 92 and 93 (java.sql.Types DATE, TIME, TIMESTAMP) with a non-empty value go
            // through processSpecialSqlTypes; BIT (-7) with a non-empty value goes through
            // substituteForBoolean; others pass unchanged.
            if (sqltype != 92 && sqltype != 93 && sqltype != 91 || param == null || param.toString().equalsIgnoreCase("")) {
               if (sqltype == -7 && param != null && !param.toString().equalsIgnoreCase("")) {
                  param = this.substituteForBoolean(param, sqltype);
               }
            } else {
               param = processSpecialSqlTypes(param, sqltype);
            }

            // An empty string is bound as SQL null; a null attribute is passed as null too.
            if (param != null && param.toString().equalsIgnoreCase("")) {
               this.impl.setInParam(null, sqltype, -1, null);
            } else {
               this.impl.setInParam(param, sqltype, -1, null);
            }
         }
      }

      this.table_info.close();
   }

   /**
    * formfieldsString returns to "" rather than null, since setColumnList tests its length;
    * super.release runs last.
    */
   public void release() {
      this.keys = null;
      this.key_info = null;
      this.formfieldsString = "";
      this.dbkeys = null;
      super.release();
   }

   /** The driver can list neither the table's primary key nor its best row identifier. */
   public static class PrimaryKeyNotFoundException extends DatabaseException {
      public String tblname;

      /**
       * Carries the error from the best row identifier lookup, the second of the two attempts.
       */
      public PrimaryKeyNotFoundException(SQLException cause, String tblname) {
         super(cause);
         this.tblname = tblname;
      }
   }

   /** The table's key metadata lists no column. */
   public static class FailToFindPrimaryKeyException extends DatabaseException {
      public String tblname;
      public String datasource;
      private final UpdateTag tag;

      /**
       * Thrown by retrieveDatabaseMetaData with the data source name from dimpl.
       */
      protected FailToFindPrimaryKeyException(UpdateTag tag, String tblname, String datasource) {
         this.tag = tag;
         this.tblname = tblname;
         this.datasource = datasource;
      }
   }

   /** The fields give some of the table's key columns but not all (dbkeys lists them). */
   public static class IncompletePrimaryKeyException extends DatabaseException {
      public String dbkeys;
      public String tblname;
      private final UpdateTag tag;

      protected IncompletePrimaryKeyException(UpdateTag tag, String dbkeys, String tblname) {
         this.tag = tag;
         this.dbkeys = dbkeys;
         this.tblname = tblname;
      }
   }

   /** The table has no primary key, so no row can be named. */
   public static class NoPrimaryKeyException extends DatabaseException {
      public String tblname;

      /**
       * Thrown by setColumnList when no field is a key and dbkeys is empty.
       */
      public NoPrimaryKeyException(String tblname) {
         this.tblname = tblname;
      }
   }

   /** None of the fields is one of the table's key columns (dbkeys lists them). */
   public static class MissingPrimaryKeyException extends DatabaseException {
      public String dbkeys;
      public String tblname;
      private final UpdateTag tag;

      protected MissingPrimaryKeyException(UpdateTag tag, String dbkeys, String tblname) {
         this.tag = tag;
         this.dbkeys = dbkeys;
         this.tblname = tblname;
      }
   }
}
