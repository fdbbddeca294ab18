/*
 * Keeps the runtime's version, message and status strings as public static String fields, each
 * computed at class initialization by passing a literal through decodeString, which XORs every
 * character with a key that repeats every five characters. Once every field is set, the translator
 * field asks Manager for a Translate service. When one comes back, the static block walks this
 * class's declared fields by reflection and replaces each String value with
 * translator.textOf(fieldName, currentValue). The translate overloads then fill MessageFormat
 * placeholders such as {0} and {1} in a given pattern. Java runs static initializers in textual
 * order, so the String fields must stay above translator and the static block.
 */
package com.lantelio.jintegra;

import com.lantelio.spi.Manager;
import com.lantelio.spi.Translate;
import java.lang.reflect.Field;
import java.text.MessageFormat;

/** Named version and message strings used by the runtime. */
class ErrorMessages 

{
  /**
   * Cached Class object handed to Manager.get and reused by the static block as the class whose
   * fields get rewritten. It has no initializer, so it starts null. The first conditional
   * expression that reads it stores ErrorMessages.class there, and every later read returns that
   * same object.
   */
  static Class classLoaderRef;

  /**
   * Each field from here on is set by one decodeString call as the class initializes, in the order
   * written. None may be final: the static block overwrites them through Field.set, which throws
   * IllegalAccessException on a static final field, and that would abort class initialization. The
   * field's name, not its value, is the key the translator receives, so renaming a field changes
   * which translation it picks up.
   */
  public static String ROOT_VERSION = decodeString("");
  /**
   * Read by CONFIG_VERSION on the next line, so it must stay declared above it. A static field
   * read before its own initializer has run still holds null, and string concatenation would then
   * insert the word null.
   */
  public static String SB_VERSION = decodeString("");
  /**
   * Built once from the two version strings with one space between them; for example, values "A"
   * and "B" give "A B". This runs before the static block, so it joins the untranslated values.
   * The translator later sees CONFIG_VERSION as a separate field and may replace the whole
   * combined text, but a translation of ROOT_VERSION or SB_VERSION alone never flows into it.
   */
  public static String CONFIG_VERSION = new StringBuffer().append(ErrorMessages.ROOT_VERSION).append(" ").append(ErrorMessages.SB_VERSION)
          .toString();

  public static String EXCEPTION_REJECTING_CALL = decodeString("");
  public static String OBJECT_EXPORT_BANNED = decodeString("");
  public static String OBJECT_EXPORT_CHECKER_ALREADY_INSTALLED = decodeString("");
  public static String NO_SPI_SOCKET_MANAGER = decodeString("");
  public static String NO_SPI_DES = decodeString("");
  public static String NO_SPI_LICENSE = decodeString("");
  public static String NO_SPI_THREAD_MANAGER = decodeString("");
  /**
   * Being public and non-final, these fields can be reassigned by any code after initialization.
   * The static block runs only once per class loading, so a value assigned later is never passed
   * through the translator.
   */
  public static String NO_LICENSE = decodeString("");
  public static String BAD_LICENSE = decodeString("");
  public static String EXPIRED_LICENSE = decodeString("");
  /**
   * Serves as the prefix of the RuntimeException that the static block throws when rewriting a
   * field fails. Class.getDeclaredFields returns fields in no particular order, so at the moment
   * of failure this field may hold either its decodeString value or its translated value.
   */
  public static String INTERNAL_ERROR_TRANSLATING = decodeString("");
  /**
   * A pattern passed to a translate overload follows MessageFormat quoting rules: a single quote
   * starts a quoted section. So "it's {0}" prints as "its {0}" with the placeholder left unfilled,
   * and a literal apostrophe must be written as two quotes.
   */
  public static String RPC_LISTENER_STARTED = decodeString("");
  public static String REM_OR_TS = decodeString("");

  /**
   * Translation is keyed by field name, so two fields with different names can receive different
   * texts even when their decodeString results are identical.
   */
  public static String LOGGER_THREAD_DESC = decodeString("");
  public static String NATIVE_INIT_THREAD_DESC = decodeString("");
  public static String PONG_THREAD_DESC = decodeString("");
  public static String CID_RH_THREAD_DESC = decodeString("");
  public static String RH_THREAD_DESC = decodeString("");

	/**
	 * Fields with numeric names behave exactly like the named ones: the translator is asked for a
	 * text keyed by the literal name, such as _5L, including the leading underscore and the
	 * trailing L. Adding a field needs no other code change, because the static block discovers
	 * every declared field by reflection.
	 */
	public static String _5L = decodeString("");
	public static String _12L = decodeString("");
	public static String _14L = decodeString("");
	public static String _32L = decodeString("");
	public static String _33L = decodeString("");
	
	public static String _58L = decodeString(""); 
	public static String _59L = decodeString("");

	public static String _64L = decodeString("");
	
	public static String _65L = decodeString("");
	public static String _67L = decodeString("");
	
	
	public static String _68L = decodeString("");
	public static String _69L = decodeString("");

	public static String _70L = decodeString("");
	public static String _71L = decodeString("");

	public static String _86L = decodeString("");
	public static String _89L = decodeString("");
	
	public static String _100L = decodeString("");
	public static String _101L = decodeString(""); 

	public static String _102L = decodeString("");
	public static String _103L = decodeString("");
	public static String _109L = decodeString(""); 
	public static String _111L = decodeString(""); 

	
	public static String _230L = decodeString("");
	public static String _231L = decodeString("");
	public static String _232L = decodeString("");
	public static String _233L = decodeString("");
	public static String _234L = decodeString("");
	public static String _240L = decodeString("");

	
	public static String _995L = decodeString("");	
	public static String _996L = decodeString("");
	public static String _997L = decodeString("");
	public static String _998L = decodeString("");
	public static String _1001L = decodeString("");
	
	public static String _1056L = decodeString("");
	public static String _1057L = decodeString("");
	public static String _1058L = decodeString("");
	public static String _1059L = decodeString("");
	public static String _1060L = decodeString("");
	public static String _1061L = decodeString("");
	public static String _1062L = decodeString("");
	public static String _1064L = decodeString("");
	public static String _1067L = decodeString("");
	public static String _1069L = decodeString("");
	public static String _1070L = decodeString("");
	
	public static String _1114L = decodeString("");
	public static String _1115L = decodeString("");
	
	public static String _1150L = decodeString("");
	public static String _1151L = decodeString(""); 
	public static String _1152L = decodeString("");
	public static String _1153L = decodeString("");
	public static String _1154L = decodeString("");
	
	public static String _2202L = decodeString("");
		
	public static String _2250L = decodeString("");
		
	public static String _2401L = decodeString("");
	public static String _2402L = decodeString("");	
	public static String _2404L = decodeString("");
			
	public static String _1200L = decodeString("");
	public static String _1201L = decodeString("");
	public static String _1203L = decodeString("");
	public static String _1204L = decodeString("");
	public static String _1205L = decodeString("");
	public static String _1206L = decodeString("");
	public static String _1209L = decodeString("");
	public static String _1210L = decodeString("");
	public static String _1211L = decodeString("");
	public static String _1212L = decodeString("");
	public static String _1213L = decodeString("");
	public static String _1214L = decodeString("");
	public static String _1216L = decodeString("");
	public static String _1217L = decodeString("");
	public static String _1218L = decodeString("");
	public static String _1219L = decodeString("");
	public static String _1220L = decodeString("");
	public static String _1221L = decodeString("");
	public static String _1222L = decodeString("");
	public static String _1223L = decodeString("");
	public static String _1225L = decodeString("");
	public static String _1226L = decodeString("");

  /**
   * The stringConst, message and text series are handled the same way. The numeric suffix is part
   * of the key that textOf receives. Gaps in the numbering do not matter, because fields are found
   * by reflection, not by counting.
   */
  public static String stringConst1228 = decodeString("");
  public static String stringConst1229 = decodeString("");
  public static String stringConst1230 = decodeString("");
  public static String stringConst1231 = decodeString("");
  public static String stringConst1232 = decodeString("");
  public static String stringConst1233 = decodeString("");
  public static String stringConst1234 = decodeString("");
  public static String stringConst1235 = decodeString("");
  public static String stringConst1236 = decodeString("");
  public static String stringConst1237 = decodeString("");
  public static String stringConst1238 = decodeString("");
  public static String stringConst1239 = decodeString("");
  public static String stringConst1240 = decodeString("");
  public static String stringConst1241 = decodeString("");
  public static String stringConst1242 = decodeString("");
  public static String stringConst1243 = decodeString("");
  public static String stringConst1244 = decodeString("");
  public static String stringConst1245 = decodeString("");

  public static String stringConst1300 = decodeString("");
  public static String stringConst1301 = decodeString("");
  public static String stringConst1302 = decodeString("");
  public static String stringConst1303 = decodeString("");
  public static String stringConst1304 = decodeString("");
  public static String stringConst1305 = decodeString("");
  public static String stringConst1306 = decodeString("");
  public static String stringConst1307 = decodeString("");
  public static String stringConst1308 = decodeString("");
  public static String stringConst1309 = decodeString("");

  public static String stringConst1310 = decodeString("");
  public static String stringConst1311 = decodeString("");
  public static String stringConst1312 = decodeString("");
  public static String stringConst1313 = decodeString("");
  public static String stringConst1314 = decodeString("");
  public static String stringConst1315 = decodeString("");
  public static String stringConst1316 = decodeString("");
  public static String stringConst1317 = decodeString("");
  public static String stringConst1318 = decodeString("");
  public static String stringConst1319 = decodeString("");

  public static String stringConst1320 = decodeString("");
  public static String stringConst1321 = decodeString("");
  public static String stringConst1322 = decodeString("");
  public static String stringConst1323 = decodeString("");
  public static String stringConst1324 = decodeString("");
  public static String stringConst1325 = decodeString("");
  public static String stringConst1326 = decodeString("");
  public static String stringConst1327 = decodeString("");
  public static String stringConst1328 = decodeString("");
  public static String stringConst1329 = decodeString("");

  public static String stringConst1330 = decodeString("");
  public static String stringConst1331 = decodeString("");
  public static String stringConst1332 = decodeString("");
  public static String stringConst1333 = decodeString("");
  public static String stringConst1334 = decodeString("");
  public static String stringConst1335 = decodeString("");
  public static String stringConst1336 = decodeString("");
  public static String stringConst1337 = decodeString("");
  public static String stringConst1338 = decodeString("");

  public static String stringConst1340 = decodeString("");
  public static String stringConst1341 = decodeString("");
  public static String stringConst1342 = decodeString("");
  public static String stringConst1343 = decodeString("");
  public static String stringConst1344 = decodeString("");
  public static String stringConst1345 = decodeString("");
  public static String stringConst1346 = decodeString("");
  public static String stringConst1347 = decodeString("");
  public static String stringConst1348 = decodeString("");
  public static String stringConst1349 = decodeString("");

  public static String stringConst1350 = decodeString("");
  public static String stringConst1351 = decodeString("");
  public static String stringConst1352 = decodeString("");
  public static String stringConst1353 = decodeString("");
  public static String stringConst1354 = decodeString("");
  public static String stringConst1355 = decodeString("");
  public static String stringConst1356 = decodeString("");
  public static String stringConst1357 = decodeString("");
  public static String stringConst1358 = decodeString("");
  public static String stringConst1359 = decodeString("");

  public static String stringConst1360 = decodeString("");
  public static String stringConst1361 = decodeString("");
  public static String stringConst1362 = decodeString("");
  public static String stringConst1363 = decodeString("");
  public static String stringConst1364 = decodeString("");

	/**
	 * Blank lines and indentation between these declarations carry no meaning. Each initializer is
	 * an independent decodeString call, and apart from CONFIG_VERSION, no field's value depends on
	 * another field.
	 */
	public static String message1365 = decodeString("");

	public static String message1366 = decodeString("");

	public static String message1367 = decodeString("");

	public static String message1368 = decodeString("");

	public static String message1369 = decodeString("");

	public static String message1370 = decodeString("");

	public static String message1371 = decodeString("");

	public static String message1372 = decodeString("");

	public static String message1373 = decodeString("");

	public static String message1374 = decodeString("");

	public static String message1375 = decodeString("");

	public static String message1376 = decodeString("");

	public static String message1377 = decodeString("");

	public static String message1378 = decodeString("");

	public static String message1379 = decodeString("");

	public static String message1380 = decodeString("");

	public static String message1381 = decodeString("");

	public static String message1382 = decodeString("");

	public static String message1383 = decodeString("");

	public static String message1384 = decodeString("");

	public static String message1385 = decodeString("");

	public static String message1386 = decodeString("");

	public static String message1387 = decodeString("");

	public static String message1388 = decodeString("");

	public static String message1389 = decodeString("");

	public static String message1390 = decodeString("");

	public static String message1391 = decodeString("");

	public static String message1392 = decodeString("");

	public static String message1393 = decodeString("");

	public static String message1394 = decodeString("");

	public static String message1395 = decodeString("");

	public static String message1459 = decodeString("");

	public static String message1460 = decodeString("");

	public static String message1700 = decodeString("");

    public static String message1701 = decodeString("");

    public static String message1702 = decodeString("");

    public static String message1703 = decodeString("");

    public static String message1704 = decodeString("");

    public static String message1705 = decodeString("");

    public static String message1706 = decodeString("");

    public static String message1707 = decodeString("");

    public static String message1708 = decodeString("");

    public static String message1709 = decodeString("");

    public static String message1710 = decodeString("");

    public static String message1711 = decodeString("");

    public static String message1712 = decodeString("");

    public static String message1713 = decodeString("");

    public static String message1714 = decodeString("");

    public static String message1715 = decodeString("");

    public static String message1716 = decodeString("");

    public static String message1717 = decodeString("");

    public static String message1718 = decodeString("");

    public static String message1719 = decodeString("");

    public static String message1720 = decodeString("");

    public static String message1721 = decodeString("");

    public static String message1722 = decodeString("");

    public static String message1723 = decodeString("");

    public static String message1724 = decodeString("");

    public static String message1725 = decodeString("");

    public static String message1726 = decodeString("");

    public static String message1727 = decodeString("");

    public static String message1728 = decodeString("");

    public static String message1730 = decodeString("");

    public static String message1732 = decodeString("");

    public static String message1733 = decodeString("");

    public static String message1734 = decodeString("");

    public static String message1735 = decodeString("");

    public static String message1736 = decodeString("");

    public static String message1737 = decodeString("");

    public static String message1739 = decodeString("");

    public static String message1740 = decodeString("");

    public static String message1741 = decodeString("");

    public static String message1742 = decodeString("");

    public static String message1743 = decodeString("");

    public static String message1744 = decodeString("");

    public static String message1745 = decodeString("");

    public static String message1746 = decodeString("");

    public static String message1747 = decodeString("");

    public static String message1748 = decodeString("");

    public static String message1749 = decodeString("");

    public static String message1750 = decodeString("");

    public static String message1751 = decodeString("");

    public static String message1752 = decodeString("");

    public static String message1753 = decodeString("");

    public static String message1754 = decodeString("");

    public static String message1755 = decodeString("");

    public static String message1756 = decodeString("");

    public static String message1757 = decodeString("");

    public static String message1758 = decodeString("");

    public static String message1759 = decodeString("");

    public static String message1760 = decodeString("");

    public static String message1761 = decodeString("");

    public static String message1762 = decodeString("");

    public static String message1763 = decodeString("");

    public static String message1764 = decodeString("");

    public static String message1765 = decodeString("");

    public static String message1766 = decodeString("");

    public static String message1767 = decodeString("");

    public static String message1768 = decodeString("");

    public static String message1769 = decodeString("");

    public static String message1770 = decodeString("");

    public static String message1771 = decodeString("");

    public static String message1772 = decodeString("");

    public static String message1773 = decodeString("");

    public static String message1774 = decodeString("");

    public static String message1775 = decodeString("");

    public static String text1777 = decodeString("");
    public static String text1778 = decodeString("");
    public static String text1779 = decodeString("");
    public static String text1780 = decodeString("");
    public static String text1781 = decodeString("");
    public static String text1782 = decodeString("");
    public static String text1783 = decodeString("");
    public static String text1784 = decodeString("");
    public static String text1785 = decodeString("");
    public static String text1786 = decodeString("");
    public static String text1787 = decodeString("");
    public static String text1788 = decodeString("");
    public static String text1789 = decodeString("");
    public static String text1790 = decodeString("");
    public static String text1791 = decodeString("");
    public static String text1792 = decodeString("");
    public static String text1793 = decodeString("");
    public static String text1794 = decodeString("");
    public static String text1795 = decodeString("");
    public static String text1796 = decodeString("");
    public static String text1797 = decodeString("");
    public static String text1798 = decodeString("");
    public static String text1799 = decodeString("");
    public static String text1800 = decodeString("");
    public static String text1801 = decodeString("");
    public static String text1802 = decodeString("");
    public static String text1803 = decodeString("");
    public static String text1804 = decodeString("");
    public static String text1805 = decodeString("");
    public static String text1806 = decodeString("");
    public static String text1807 = decodeString("");
    public static String text1808 = decodeString("");
    public static String text1809 = decodeString("");
    public static String text1810 = decodeString("");
    public static String text1811 = decodeString("");
    public static String text1812 = decodeString("");
    public static String text1813 = decodeString("");
    public static String text1814 = decodeString("");
    public static String text1815 = decodeString("");
    public static String text1816 = decodeString("");
    public static String text1817 = decodeString("");
    public static String text1818 = decodeString("");
    public static String text1819 = decodeString("");
    public static String text1820 = decodeString("");
    public static String text1821 = decodeString("");
    public static String text1822 = decodeString("");
    public static String text1823 = decodeString("");
    public static String text1824 = decodeString("");
    public static String text1825 = decodeString("");
    public static String text1826 = decodeString("");
    public static String text1827 = decodeString("");
    public static String text1828 = decodeString("");
    public static String text1829 = decodeString("");
    public static String text1830 = decodeString("");
    public static String text1831 = decodeString("");
    public static String text1832 = decodeString("");
    public static String text1898 = decodeString("");
    public static String text1899 = decodeString("");
    public static String text1900 = decodeString("");
    public static String text1901 = decodeString("");
    public static String text1902 = decodeString("");
    public static String text1903 = decodeString("");
    public static String text1904 = decodeString("");
    public static String text1905 = decodeString("");
    public static String text1906 = decodeString("");
    public static String text1907 = decodeString("");
    public static String text1908 = decodeString("");
    public static String text1909 = decodeString("");
    public static String text1910 = decodeString("");
    public static String text1911 = decodeString("");
    public static String text1912 = decodeString("");
    public static String text1913 = decodeString("");
    public static String text6118 = decodeString("");

    /**
     * Fields named after a hexadecimal value are keyed by that whole name, for example
     * hresult8000ffff, not by the number itself. Nothing in this class converts a numeric value
     * into the matching field.
     */
    public static String hresult8000ffff = decodeString("");
    public static String hresult80004001 = decodeString("");
    public static String hresult8007000e = decodeString("");
    public static String hresult80070057 = decodeString("");
    public static String hresult80004002 = decodeString("");
    public static String hresult80004003 = decodeString("");
    public static String hresult80070006 = decodeString("");
    public static String hresult80004004 = decodeString("");
    public static String hresult80004005 = decodeString("");
    public static String hresult80070005 = decodeString("");
    public static String hresult80000001 = decodeString("");
    public static String hresult80000002 = decodeString("");
    public static String hresult80000003 = decodeString("");
    public static String hresult80000004 = decodeString("");
    public static String hresult80000005 = decodeString("");
    public static String hresult80000006 = decodeString("");
    public static String hresult80000007 = decodeString("");
    public static String hresult80000008 = decodeString("");
    public static String hresult80000009 = decodeString("");
    public static String hresult8000000a = decodeString("");
    public static String hresult80004006 = decodeString("");
    public static String hresult80004007 = decodeString("");
    public static String hresult80004008 = decodeString("");
    public static String hresult80004009 = decodeString("");
    public static String hresult8000400a = decodeString("");
    public static String hresult8000400b = decodeString("");
    public static String hresult8000400c = decodeString("");
    public static String hresult8000400d = decodeString("");
    public static String hresult8000400e = decodeString("");
    public static String hresult8000400f = decodeString("");
    public static String hresult80004010 = decodeString("");
    public static String hresult80004011 = decodeString("");
    public static String hresult80004012 = decodeString("");
    public static String hresult80004013 = decodeString("");
    public static String hresult80004014 = decodeString("");
    public static String hresult80004015 = decodeString("");
    public static String hresult80004016 = decodeString("");
    public static String hresult80004017 = decodeString("");
    public static String hresult80004018 = decodeString("");

	/**
	 * This series writes its hex digits in upper case, with a leading _0X and a trailing L.
	 * Because names are the translation keys, _0X8000401AL and any other spelling of the same
	 * digits would be different keys.
	 */
	public static String _0X80004019L = decodeString("");

	public static String _0X8000401AL = decodeString("");

	public static String _0X8000401BL = decodeString("");

	public static String _0X8000401CL = decodeString("");

	public static String _0X8000401DL = decodeString("");

	public static String _0X8000401EL = decodeString("");

	public static String _0X8000401FL = decodeString("");

	public static String _0X80004020L = decodeString("");

	public static String _0X80004021L = decodeString("");

	public static String _0X80040000L = decodeString("");

	public static String _0X80040001L = decodeString("");

	public static String _0X80040002L = decodeString("");

	public static String _0X80040003L = decodeString("");

	public static String _0X80040004L = decodeString("");

	public static String _0X80040005L = decodeString("");

	public static String _0X80040006L = decodeString("");

	public static String _0X80040007L = decodeString("");

	public static String _0X80040008L = decodeString("");

	public static String _0X80040009L = decodeString("");

	public static String _0X8004000AL = decodeString("");

	public static String _0X8004000BL = decodeString("");

	public static String _0X8004000CL = decodeString("");

	public static String _0X8004000DL = decodeString("");

	public static String _0X8004000EL = decodeString("");

	public static String _0X8004000FL = decodeString("");

	public static String _0X80040010L = decodeString("");

	public static String _0X80040011L = decodeString("");

	public static String _0X80040012L = decodeString("");

	public static String _0X80040064L = decodeString("");

	public static String _0X80040065L = decodeString("");

	public static String _0X80040066L = decodeString("");

	public static String _0X80040067L = decodeString("");

	public static String _0X80040068L = decodeString("");

	public static String _0X80040069L = decodeString("");

	public static String _0X8004006AL = decodeString("");

	public static String _0X8004006BL = decodeString("");

	public static String _0X8004006CL = decodeString("");

	public static String _0X8004006DL = decodeString("");

	public static String _0X80040110L = decodeString("");

	public static String _0X80040111L = decodeString("");

	public static String _0X80040140L = decodeString("");

	public static String _0X80040150L = decodeString("");

	public static String _0X80040151L = decodeString("");

	public static String _0X80040152L = decodeString("");

	public static String _0X80040153L = decodeString("");

	public static String _0X80040154L = decodeString("");

	public static String _0X80040155L = decodeString("");

	public static String _0X80040170L = decodeString("");

	public static String _0X80040180L = decodeString("");

	public static String _0X80040181L = decodeString("");

	public static String _0X800401A0L = decodeString("");

	public static String _0X800401A1L = decodeString("");

	public static String _0X800401C0L = decodeString("");

	public static String _0X800401C1L = decodeString("");

	public static String _0X800401C2L = decodeString("");

	public static String _0X800401C3L = decodeString("");

	public static String _0X800401C4L = decodeString("");

	public static String _0X800401C5L = decodeString("");

	public static String _0X800401D0L = decodeString("");

	public static String _0X800401D1L = decodeString("");

	public static String _0X800401D2L = decodeString("");

	public static String _0X800401D3L = decodeString("");

	public static String _0X800401D4L = decodeString("");

	public static String _0X800401E0L = decodeString("");

	public static String _0X800401E1L = decodeString("");

	public static String _0X800401E2L = decodeString("");

	public static String _0X800401E3L = decodeString("");

	public static String _0X800401E4L = decodeString("");

	public static String _0X800401E5L = decodeString("");

	public static String _0X800401E6L = decodeString("");

	public static String _0X800401E7L = decodeString("");

	public static String _0X800401E8L = decodeString("");

	public static String _0X800401E9L = decodeString("");

	public static String _0X800401EAL = decodeString("");

	public static String _0X800401EBL = decodeString("");

	public static String _0X800401ECL = decodeString("");

	public static String _0X800401EDL = decodeString("");

	public static String _0X800401EEL = decodeString("");

	public static String _0X800401EFL = decodeString("");

	public static String _0X800401F0L = decodeString("");

	public static String _0X800401F1L = decodeString("");

	public static String _0X800401F2L = decodeString("");

	public static String _0X800401F3L = decodeString("");

	public static String _0X800401F4L = decodeString("");

	public static String _0X800401F5L = decodeString("");

	public static String _0X800401F6L = decodeString("");

	public static String _0X800401F7L = decodeString("");

	public static String _0X800401F8L = decodeString("");

	public static String _0X800401F9L = decodeString("");

	public static String _0X800401FAL = decodeString("");

	public static String _0X800401FBL = decodeString("");

	public static String _0X800401FCL = decodeString("");

	public static String _0X800401FDL = decodeString("");

	public static String _0X800401FEL = decodeString("");

	public static String _0X800401FFL = decodeString("");

	/**
	 * The same rule covers names whose leading hex digits are zero, such as _0X00040000L: the key
	 * is the full field name, unaffected by leading zeros.
	 */
	public static String _0X00040000L = decodeString("");

	public static String _0X00040001L = decodeString("");

	public static String _0X00040002L = decodeString("");

	public static String _0X00040100L = decodeString("");

	public static String _0X00040101L = decodeString("");

	public static String _0X00040102L = decodeString("");

	public static String _0X00040130L = decodeString("");

	public static String _0X00040140L = decodeString("");

	public static String _0X00040170L = decodeString("");

	public static String _0X00040171L = decodeString("");

	public static String _0X00040172L = decodeString("");

	public static String _0X00040180L = decodeString("");

	public static String _0X00040181L = decodeString("");

	public static String _0X00040182L = decodeString("");

	public static String _0X000401A0L = decodeString("");

	public static String _0X000401C0L = decodeString("");

	public static String _0X000401E2L = decodeString("");

	public static String _0X000401E4L = decodeString("");

	public static String _0X000401E5L = decodeString("");

	public static String _0X000401E6L = decodeString("");

	public static String _0X000401E7L = decodeString("");

	public static String _0X80080001L = decodeString("");

	public static String _0X80080002L = decodeString("");

	public static String _0X80080003L = decodeString("");

	public static String _0X80080004L = decodeString("");

	public static String _0X80080005L = decodeString("");

	public static String _0X80080006L = decodeString("");

	public static String _0X80080007L = decodeString("");

	public static String _0X80080008L = decodeString("");

	public static String _0X80080009L = decodeString("");

	public static String _0X80080010L = decodeString("");

	public static String _0X80080011L = decodeString("");

	public static String _0X00080012L = decodeString("");

	public static String _0X80020001L = decodeString("");
	public static String _0X80020003L = decodeString("");
	public static String _0X80020004L = decodeString("");
	public static String _0X80020005L = decodeString("");
	public static String _0X80020006L = decodeString("");
	public static String _0X80020007L = decodeString("");
	public static String _0X80020008L = decodeString("");
	public static String _0X80020009L = decodeString("");
	public static String _0X8002000AL = decodeString("");
	public static String _0X8002000BL = decodeString("");
	public static String _0X8002000CL = decodeString("");
	public static String _0X8002000DL = decodeString("");
	public static String _0X8002000EL = decodeString("");
	public static String _0X8002000FL = decodeString("");
	public static String _0X80020010L = decodeString("");
	public static String _0X80020011L = decodeString("");
	public static String _0X80028016L = decodeString("");
	public static String _0X80028018L = decodeString("");
	public static String _0X80028019L = decodeString("");
	public static String _0X8002801CL = decodeString("");
	public static String _0X8002801DL = decodeString("");
	public static String _0X80028027L = decodeString("");
	public static String _0X80028028L = decodeString("");
	public static String _0X80028029L = decodeString("");
	public static String _0X8002802AL = decodeString("");
	public static String _0X8002802BL = decodeString("");
	public static String _0X8002802CL = decodeString("");
	public static String _0X8002802DL = decodeString("");
	public static String _0X8002802EL = decodeString("");
	public static String _0X8002802FL = decodeString("");

	public static String _0X800288BDL = decodeString("");
	public static String _0X800288C5L = decodeString("");
	public static String _0X800288C6L = decodeString("");
	public static String _0X800288CFL = decodeString("");
	public static String _0X80028CA0L = decodeString("");
	public static String _0X80028CA1L = decodeString("");
	public static String _0X80028CA2L = decodeString("");
	public static String _0X80028CA3L = decodeString("");

	public static String _0X80029C4AL = decodeString("");
	public static String _0X80029C83L = decodeString("");
	public static String _0X80029C84L = decodeString("");

	public static String _0X80010001L = decodeString("");
	public static String _0X80010002L = decodeString("");
	public static String _0X80010003L = decodeString("");
	public static String _0X80010004L = decodeString("");
	public static String _0X80010005L = decodeString("");
	public static String _0X80010006L = decodeString("");
	public static String _0X80010007L = decodeString("");
	public static String _0X80010008L = decodeString("");
	public static String _0X80010009L = decodeString("");
	public static String _0X8001000AL = decodeString("");
	public static String _0X8001000BL = decodeString("");
	public static String _0X8001000CL = decodeString("");
	public static String _0X8001000DL = decodeString("");
	public static String _0X8001000EL = decodeString("");
	public static String _0X8001000FL = decodeString("");
	public static String _0X80010010L = decodeString("");
	public static String _0X80010011L = decodeString("");
	public static String _0X80010012L = decodeString("");

	public static String _0X80010100L = decodeString("");
	public static String _0X80010101L = decodeString("");
	public static String _0X80010102L = decodeString("");
	public static String _0X80010103L = decodeString("");
	public static String _0X80010104L = decodeString("");
	public static String _0X80010105L = decodeString("");

	public static String _0X80010106L = decodeString("");
	public static String _0X80010107L = decodeString("");
	public static String _0X80010108L = decodeString("");
	public static String _0X80010109L = decodeString("");

	public static String _0X8001010AL = decodeString("");
	public static String _0X8001010BL = decodeString("");
	public static String _0X8001010CL = decodeString("");
	public static String _0X8001010DL = decodeString("");
	public static String _0X8001010EL = decodeString("");
	public static String _0X8001010FL = decodeString("");
	public static String _0X80010110L = decodeString("");

	public static String _0X80010111L = decodeString("");
	public static String _0X80010112L = decodeString("");
	public static String _0X80010113L = decodeString("");
	public static String _0X80010114L = decodeString("");
	public static String _0X80010115L = decodeString("");
	public static String _0X80010116L = decodeString("");
	public static String _0X80010117L = decodeString("");
	public static String _0X80010118L = decodeString("");
	public static String _0X80010119L = decodeString("");
	public static String _0X8001011AL = decodeString("");
	public static String _0X8001011BL = decodeString("");
	public static String _0X8001011CL = decodeString("");
	public static String _0X8001011DL = decodeString("");
	public static String _0X8001FFFFL = decodeString("");

	public static String _0X80090001L = decodeString("");
	public static String _0X80090002L = decodeString("");
	public static String _0X80090003L = decodeString("");
	public static String _0X80090004L = decodeString("");
	public static String _0X80090005L = decodeString("");
	public static String _0X80090006L = decodeString("");
	public static String _0X80090007L = decodeString("");
	public static String _0X80090008L = decodeString("");
	public static String _0X80090009L = decodeString("");
	public static String _0X8009000AL = decodeString("");
	public static String _0X8009000BL = decodeString("");
	public static String _0X8009000CL = decodeString("");
	public static String _0X8009000DL = decodeString("");
	public static String _0X8009000EL = decodeString("");
	public static String _0X8009000FL = decodeString("");
	public static String _0X80090010L = decodeString("");
	public static String _0X80090011L = decodeString("");
	public static String _0X80090012L = decodeString("");
	public static String _0X80090013L = decodeString("");
	public static String _0X80090014L = decodeString("");
	public static String _0X80090015L = decodeString("");
	public static String _0X80090016L = decodeString("");

    /**
     * Moving fields within this list changes nothing, since no value here depends on its position,
     * as long as every String field stays above translator and the static block.
     */
    public static String CANNOT_GENERATE_UUIDS_USING_IP_ADDRESS = decodeString("");
    public static String CANNOT_GET_LOCAL_HOST_ADDRESSES = decodeString("");
    public static String CANNOT_GET_LOCAL_HOST = decodeString("");
    public static String CANNOT_GET_JVM_VERSION_INFO = decodeString("");
    public static String CANNOT_HANDLE_COM_TYPE = decodeString("");
    public static String CANNOT_CREATE_LOG_FILE = decodeString("");
    public static String CANNOT_CREATE_INTERNAL_LOG_FILE = decodeString("");
    public static String CANNOT_CONVERT_FROM_COM_IDISPATCH_TO_JAVA_DATE = decodeString("");
    public static String CANNOT_CONVERT_FROM_COM_IDISPATCH_TO_JAVA_BIG_DEC = decodeString("");
    public static String CANNOT_CONVERT_FROM_COM_VT_TO = decodeString("");
    public static String CANNOT_CREATE_VARIANT_FOR = decodeString("");
    public static String CANNOT_DISPLAY_THIS_OBJECT = decodeString("");
    public static String ATTEMPT_TO_UNSUBSCRIBE_FROM_UNKNOWN_LISTENER = decodeString("");
    public static String BEFORE_OBJECT_NOT_FOUND = decodeString("");
    public static String AFTER_OBJECT_NOT_FOUND = decodeString("");
    public static String CANNOT_FIND_PROXY = decodeString("");
    public static String ARGUMENT_NOT_REMOTE_OBJECT = decodeString("");
    public static String ARGUMENT_NOT_COM_OBJECT = decodeString("");
    public static String BEFORE_AND_AFTER_OBJECT_CANNOT_BE_SPECIFIED = decodeString("");
    public static String ALL_LOCAL_PORTS_ARE_IN_USE = decodeString("");
    public static String CANNOT_FIND_PROXY_EXCEPTION = decodeString("");
    public static String ATTEMPT_TO_INVOKE_UNSUPPORTED_IDISPATCH_METHOD = decodeString("");
    public static String ATTEMPT_TO_CONSTRUCT_VARIANT_EXCEPTION = decodeString("");
    public static String ATTEMPT_TO_CONSTRUCT_VARIANT_ERROR = decodeString("");
    public static String CANNOT_FIND_CLASS_TO_BUILD_RETURNED_ARRAY = decodeString("");
    public static String CANNOT_FIND_OBJECT_PROXY = decodeString("");
    public static String CANNOT_FIND_INTERFACE_DESC_FOR_THUNK = decodeString("");
    public static String CANNOT_FIND_CONTEXT_FOR_IID = decodeString("");
    public static String ATTEMPT_TO_QUERY_INTERFACE_ON_A_RELEASED_OBJ = decodeString("");
    public static String ATTEMPT_TO_INVOKE_METHOD_ON_PROPERTY = decodeString("");
    public static String ADVISE_ON_AND_GAVE_EXCEPTION = decodeString("");
    public static String ATTEMPT_TO_RELEASE_ALL_TWICE = decodeString("");
    public static String ATTEMPT_TO_RELEASE_A_RELEASED_OBJECT = decodeString("");
    public static String ATTEMPT_TO_SEND_A_REF_TO_A_RELEASED_OBJ = decodeString("");
    public static String ATTEMPT_TO_GET_REF_ON_A_RELEASED_OBJ = decodeString("");
    public static String ATTEMPT_TO_RELEASE_NON_EXISTENT = decodeString("");
    public static String ATTEMPT_TO_RELEASE_TOO_MANY_TIMES = decodeString("");
    public static String ATTEMPT_TO_INVOKE_RPC_ON_A_RELEASED_OBJ = decodeString("");
    public static String CALL_METHOD_ON_NONEXISTANT_IPID = decodeString("");
    public static String ATTEMPT_TO_INVOKE_METHOD_AFTER_ALL_OBJS_RELEASED= decodeString("");
    public static String ATTEMPT_TO_INVOKE_METHOD_BEFORE_VISIBLE = decodeString("");
    public static String ATTEMPT_TO_INVOKE_METHOD_AFTER_RELEASED = decodeString("");
    public static String ATTEMPT_TO_USE_CONNECTION_HANDLER_NOT_IN_USE = decodeString("");
    public static String ATTEMPT_TO_SET_NATIVE_MODE = decodeString("");
    public static String ATTEMPT_TO_MARK_CONNECTION_HANDLER = decodeString("");
    public static String ATTEMPT_TO_USE_ACTIVEX_IN_NON_NATIVE_MODE = decodeString("");
    public static String ARRAYS_OF_TYPE_NOT_SUPPORTED = decodeString("");
    public static String ARRAYS_OF_TYPE_NOT_SUPPORTED_ERROR = decodeString("");
    public static String ARRAYS_WITH_MORE_THAN_TWO_DIMENSIONS_NOT_SUPPORTED = decodeString("");
    public static String ATTEMPT_TO_CONSTRUCT_ARRAY_FROM_NON_ARRAY = decodeString("");
    public static String ATTEMPT_TO_CONVERT_DISPATCH_TO = decodeString("");
    public static String _0X80090017L = decodeString("");
    public static String _0X80090018L = decodeString("");
    public static String _0X80090019L = decodeString("");
    public static String _0X8009001AL = decodeString("");
    public static String _0X8009001BL = decodeString("");
    public static String _0X8009001CL = decodeString("");
    public static String _0X8009001DL = decodeString("");
    public static String _0X8009001EL = decodeString("");
    public static String _0X8009001FL = decodeString("");
    public static String _0X80090020L = decodeString("");
    public static String _0X80090021L = decodeString("");
    public static String _0X800B0001L = decodeString("");
    public static String _0X800B0002L = decodeString("");
    public static String _0X800B0003L = decodeString("");
    public static String _0X800B0004L = decodeString("");
    public static String _0X800B0005L = decodeString("");
    public static String _0X800B0006L = decodeString("");
    public static String _0X800B0007L = decodeString("");
    public static String _0X800B0008L = decodeString("");
    public static String _0X800B0009L = decodeString("");
    public static String _0X800B000AL = decodeString("");
    public static String _0X800B000BL = decodeString("");
    public static String _0X800B0100L = decodeString("");
    public static String _0X800B0101L = decodeString("");
    public static String _0X800B0102L = decodeString("");
    public static String _0X800B0103L = decodeString("");
    public static String _0X800B0104L = decodeString("");
    public static String _0X800B0105L = decodeString("");
    public static String _0X800B0106L = decodeString("");
    public static String _0X800B0107L = decodeString("");
    public static String _0X800B0108L = decodeString("");
    public static String _0X800B0109L = decodeString("");
    public static String _0X800B010AL = decodeString("");

    public static String CANNOT_HANDLE_GETTING_VARIANT_ERROR = decodeString("");
    public static String CANNOT_HANDLE_GETTING_VARIANT_EXCEPTION = decodeString("");
    public static String CANNOT_HANDLE_MULTI_DIMENTIONAL_ARRAYS = decodeString("");
    public static String CANNOT_MAP_MEMID_TO_MEMBER = decodeString("");
    public static String CANNOT_READ_OBJREFS = decodeString("");
    public static String CANNOT_READ_OBJREFS_LOG_MESSAGE = decodeString("");
    public static String CANNOT_READ_VT = decodeString("");
    public static String CANNOT_RECEIVE_CALLS = decodeString("");
    public static String CANNOT_SEND_WITH = decodeString("");
    public static String CANNOT_SUBSCRIBE_TO_EVENTS = decodeString("");
    public static String CANNOT_USE_COM_OBJS = decodeString("");
    public static String CANNOT_USE_NATIVE_CODE_AS_INIT_FAILED = decodeString("");
    public static String CAN_ONLY_CONVERT_SINGLE_ELEMENT_STR_TO_CHARACTER = decodeString("");
    public static String CLEAR_CAUSALITY_ID_AFTER_OUTBOUND_REQUEST_TO = decodeString("");
    public static String COM_INTERFACE_NOT_SUPPORTED = decodeString("");
    public static String COM_OBJ_REFERENCE_VIA_IID = decodeString("");
    public static String COM_VERSION_NOT_INITIALIZED = decodeString("");
    public static String COM_VERSION_NOT_INITIALIZED_IN_RPC = decodeString("");
    public static String CONFIG_BANNER = decodeString("");
    public static String CONNECTION_LISTENER_REJECTED_CONNECTION = decodeString("");
    public static String CONNECTION_POINT_CONTAINER_NOT_DEFINED = decodeString("");
    public static String COOKIE_NOT_DEFINED = decodeString("");
    public static String CREATE_INSTANCE_FAILED = decodeString("");
    public static String CREATE_INSTANCE_EXCEPTION = decodeString("");
    public static String CUSTOM_OBJ_REF_RECEIVED_WITH_UNKNOWN_CLSID = decodeString("");
    public static String DCOM_TO_REMOTE_OBJ_DISCONNECTED_IN_SEND = decodeString("");
    public static String DCOM_TO_REMOTE_OBJ_DISCONNECTED_IN_WAIT_FOR_RESPONSE = decodeString("");
    public static String DCOM_TO_REMOTE_OBJ_DISCONNECTED_IN_WAIT_FOR_RESPONSE_2 = decodeString("");
    public static String DELIBERATE_EXCEPTION = decodeString("");
    public static String DELIBERATE_EXCEPTION_TO_PRINT_STACK_TRACE = decodeString("");
    public static String DO_NOT_KNOW_HOW_TO_MARSHAL = decodeString("");
    public static String DOMAIN_USER_PASSWORD_INCORRECT = decodeString("");
    public static String ELEMENT_IN_DATE_ARRAY_IS_NULL = decodeString("");
    public static String ERROR_ACTIVATING = decodeString("");
    public static String ERROR_ATTEMPTING_TO_REM_ADD_REF = decodeString("");
    public static String ERROR_CALLING_INITIALIZE_COM = decodeString("");
    public static String ERROR_CLOSING_ALL_CONNECTIONS = decodeString("");
    public static String ERROR_GETTING_PARAMETERS = decodeString("");
    public static String ERROR_INITIALISING_NATIVE_AUTH_SERVICES = decodeString("");
    public static String ERROR_PERFORMING_INITIAL_COMPLEX_PING = decodeString("");
    public static String ERROR_PERFORMING_SIMPLE_PING = decodeString("");
    public static String ERROR_PERFORMING_SUBSEQUENT_COMPLEX_PING = decodeString("");
    public static String ERROR_READING_CUSTOM_MARSHALLED_IRECORDINFO = decodeString("");
    public static String ERROR_RELEASING_ALL_OBJ_REFS = decodeString("");
    public static String ERROR_RELEASING_BATCHED_OBJ_REFS = decodeString("");
    public static String ERROR_USING_INTROSPECTION_ON = decodeString("");
    public static String EXCEPTION_INVOKING_MEMBER = decodeString("");
    public static String EXCEPTION_RELEASING_NATIVE_OBJ_REF = decodeString("");
    public static String EXCEPTION_START_OXID_RESOLVER = decodeString("");
    public static String EXPECTED_ACCEPTANCE_BUT_GOT = decodeString("");
    public static String EXPECTED_ALTER_CONTEXT_RESP_BUT_GOT = decodeString("");
    public static String EXPECTED_ALTER_CONTEXT_RESP_BUT_GOT_WHEN_CHANGING_CONTEXT = decodeString("");
    public static String EXPECTED_BIND_BUT_GOT = decodeString("");
    public static String EXPECTED_BIND_ACK_BUT_GOT = decodeString("");
    public static String EXPECTED_BIND_ACK_BUT_RECEIVED_PDU = decodeString("");
    public static String EXPECTED_REQUEST_BUT_GOT = decodeString("");
    public static String EXPECTED_RESPONSE_BUT_GOT = decodeString("");
    public static String EXPECTED_RESULT_EQUAL_TO_ONE_BUT_GOT = decodeString("");
    public static String FAILED_TO_CONNECT_TO_HOST = decodeString("");
    public static String FAILED_TO_GET_DRAWING_SURFACE_INFO = decodeString("");
    public static String FAILED_TO_INITIALIZE_NATIVE_CODE_INVOCATION = decodeString("");
    public static String FAILED_TO_INITIALIZE_NATIVE_CODE_LIBRARY = decodeString("");
    public static String FAILED_TO_LOAD_NATIVE_AUTH_LIBRARY = decodeString("");
    public static String FAILED_TO_RELEASE = decodeString("");
    public static String FIELD_NOT_FOUND_IN_STRUCT_CLASS = decodeString("");
    public static String FIND_CONNECTION_POINT_FAILED_ON = decodeString("");
    public static String FORWARD_DECLARED_ALL_TYPES_DEFINED = decodeString("");
    public static String GET_NONEXISTENT_PORT_FROM_STRING_BINDING = decodeString("");
    public static String HOST_NAME_AND_PORT_NUMBER_MISSING = decodeString("");
    public static String HOST_UNRECOGNIZED = decodeString("");
    public static String ICONNECTION_POINT_CONTAINER_FIND_CONNECTION_POINT_FAILED = decodeString("");
    public static String ICONNECTION_POINT_CONTAINER_METHOD_NOT_IMPLEMENTED = decodeString("");
    public static String ICONNECTION_POINT_METHOD_NOT_IMPLEMENTED = decodeString("");
    public static String IDISPATCH_GET_IDS_OF_NAMES_NAMED_PARAMETERS_NOT_SUPPORTED = decodeString("");
    public static String IDISPATCH_GET_IDS_OF_NAMES_UNKNOWN_MEMBER = decodeString("");
    public static String IDISPATCH_INVOKE_ATTEMPT_ON_INVALID_MEMID = decodeString("");
    public static String IDISPATCH_INVOKE_ERROR_IN_RESPONSE = decodeString("");

    public static String IDISPATCH_INVOKE_FOR_AN_EVENT = decodeString("");
    public static String IDISPATCH_INVOKE_GOT_ATTEMPT_TO_INVOKE_MEMBER = decodeString("");
    public static String IDISPATCH_INVOKE_MEMBER_NOT_FOUND = decodeString("");
    public static String IDISPATCH_INVOKE_NO_MEMBER_WITH_ID = decodeString("");
    public static String IENUM_CONNECTION_POINTS_METHOD_NOT_IMPLEMENTED = decodeString("");
    public static String IF_JAVA_VER_1_4_PUT_JRE_BIN_ON_SYS_PATH = decodeString("");
    public static String IOXID_RESOLVER_METHOD_NOT_IMPLEMENTED = decodeString("");
    public static String IOXID_RESOLVER_NO_DUAL_STRING_ARRAY = decodeString("");
    public static String IREM_UNKNOWN_IID_NOT_SUPPORTED = decodeString("");
    public static String IREM_UNKNOWN_RECEIVED_ON_UNKNOWN_IPID = decodeString("");
    public static String IREM_UNKNOWN_REQUEST_RECEIVED_ON_UNKNOWN_IPID = decodeString("");
    public static String ISUPPORT_ERROR_INFO_METHOD_NOT_IMPLEMENTED = decodeString("");
    public static String ITYPE_INFO_METHOD_NOT_IMPLEMENTED = decodeString("");
    public static String INCOMPATIBLE_VERSIONS_FOR_DISPATCH = decodeString("");
    public static String INITIALIZE_FAILED = decodeString("");
    public static String INITIALIZING_AUTH_EXCEPTION = decodeString("");
    public static String INSTANCIATE_CLASS_IN_UNREGISTERED_JVM = decodeString("");
    public static String INTERFACE_DESC_EXCEPTION = decodeString("");
    public static String INTERFACE_DESC_ERROR_RESOLVING_TARGET_CLASS = decodeString("");
    public static String INTERFACE_DESC_ERROR_RESOLVING_WRAPPER_CLASS = decodeString("");
    public static String INTERFACE_DESC_INTERNAL_ERROR = decodeString("");
    public static String INTERFACE_IS_NULL = decodeString("");
    public static String INTERFACE_NOT_SUPPORTED = decodeString("");
    public static String INTERNAL_ERROR_ON = decodeString("");
    public static String INTERNAL_VERSION = decodeString("");
    public static String INVALID_LICENSE = decodeString("");
    public static String INVALID_NAME = decodeString("");
    public static String INVALID_RESPONSE_TO_NEGOTIATE_REQUEST = decodeString("");
    public static String INVALID_USE_OF_NULL_AUTH = decodeString("");
    public static String INVOKE = decodeString("");
    public static String INVOKING_METHOD_ON_OBJECT_OF_TYPE = decodeString("");
    public static String IO_EXCEPTION_READING_FROM_SOCKET = decodeString("");
    public static String IS = decodeString("");
    public static String JAVA_CLASS_NOT_SPECIFIED = decodeString("");
    public static String KEY_CANNOT_BE_SPECIFIED = decodeString("");
    public static String LICENSE = decodeString("");
    public static String LOG_IMMEDIATELY_INVALID_LOG_LEVEL = decodeString("");
    public static String MARSHALLER_CANNOT_GET_FIELD = decodeString("");
    public static String MARSHALLER_CANNOT_SET_FIELD = decodeString("");
    public static String MARSHALLER_CANNOT_SET_VALUE = decodeString("");
    public static String METHOD_CANNOT_USE_IN_DCOM_MODE = decodeString("");
    public static String MISMATCH_GETTING_VT = decodeString("");
    public static String MISMATCH_GETTING_VT_VARIANT = decodeString("");
    public static String MULTI_DIMENSIONAL_ARRAYS_NOT_SUPPORTED = decodeString("");
    public static String NATIVE_OBJECT_REF_VIA_IID = decodeString("");
    public static String NBT_SESSION_REQUEST_FAILED = decodeString("");
    public static String NEGOTIATE_REQUEST_FAILED = decodeString("");
    public static String NO_AUTHENTICATION = decodeString("");
    public static String NON_DISPATCH_METHOD_INVOKED = decodeString("");
    public static String NON_REQUEST_PDU_RECEIVED_IN_CONNECTION_SERVER = decodeString("");
    public static String NO_PPCP_IN_RESPONSE = decodeString("");
    public static String NO_PPCP_IN_RESPONSE_TO_ENUM_CONNECTION_POINTS = decodeString("");
    public static String NO_PPCP_IN_RESPONSE_TO_FIND_CONNECTION_POINT = decodeString("");
    public static String NO_PPCP_IN_RESPONSE_TO_FIND_CONNECTION_POINT_TEXT = decodeString("");
    public static String NO_QI_RESULT = decodeString("");
    public static String NO_QI_RESULTS_IN_RESPONSE = decodeString("");
    public static String NO_SUCH_METHOD = decodeString("");
    public static String NO_SUCH_PROPERTY = decodeString("");
    public static String NOT_ENOUGH_DATA_IN_PDU = decodeString("");
    public static String OBJECT_EXPORTER_IPID_IS = decodeString("");
    public static String OBJECT_IS_NOT_REMOTE_OBJECT = decodeString("");
    public static String OBJECT_NOT_FOUND = decodeString("");
    public static String OBJECT_TO_RELEASE_IS_NOT_REMOTE_OBJECT = decodeString("");
    public static String OBJ_REF_MEOW_NOT_FOUND = decodeString("");
    public static String OBJREF_SIG_NOT_FOUND = decodeString("");
    public static String PARAMETER_IS_NULL = decodeString("");
    public static String PARAMETER_MUST_BE_ONE_ELEMENT_ARRAY = decodeString("");
    public static String PARAMETER_MUST_BE_SINGLE_ELEMENT_ARRAY = decodeString("");
    public static String PARAMETER_NOT_A_NUMBER = decodeString("");
    public static String PARAMETER_SHOULD_NOT_BE_NULL = decodeString("");
    public static String PASSING_VARIANTS_BY_REF_NOT_SUPPORTED = decodeString("");
    public static String PASSING_VARIANTS_BY_REF_NOT_SUPPORTED_WITH_VT = decodeString("");
    public static String PDU_FRAGMENT_SMALLER_THAN_STANDARD_RPC_HEADER = decodeString("");
    public static String PDU_HEADER_LARGER_THAN_BODY = decodeString("");
    public static String PING_CHECKER_HAS_DIED = decodeString("");
    public static String PRODUCT_NAME = decodeString("");
    public static String PRODUCT_VERSION_IS = decodeString("");
    public static String PROXY_NOT_FOUND_OR_NOT_CREATED = decodeString("");
    public static String RECEIVED_ORPC_REQUEST_ON_UNKNOWN_IPID = decodeString("");
    public static String RECEIVED_A_REQUEST_WITH_NO_IPID = decodeString("");
    public static String RECEIVED_ATTEMPT_TO_INVOKE_IREM_UNKNOWN_METHOD = decodeString("");
    public static String RECEIVED_ON = decodeString("");

/**
 * These declarations start at column zero but are still members of ErrorMessages. Only their
 * position relative to translator and the static block affects how they are initialized.
 */
public static String REDUCED_LOGGING = decodeString("");
public static String RELEASER_GOT_EXCEPTION = decodeString("");
public static String REM_OBJECT_EXPORTER_TO_STRING = decodeString("");
public static String REMOTE_COM_OBJECT_NOT_SUPPORT_ICONNECTION_POINT_CONTAINER = decodeString("");
public static String REM_OXID_RESOLVER_TO_STRING = decodeString("");
public static String REQUEST_HANDLER_THREAD_CREATED_FOR_CID = decodeString("");
public static String REQUEST_RECEIVED_FOR_UNKNOWN_OXID = decodeString("");
public static String REQUEST_RECEIVED_ON_UNKNOWN_SET = decodeString("");
public static String REQUEST_RECEIVED_ON_UNKNOWN_SET_CREATING_IT = decodeString("");
public static String RESPONSE_FROM_REM_QUERY_INTERFACE_FOR_IID = decodeString("");
public static String RESPONSE_LENGTH_WAS_NOT_ONE = decodeString("");
public static String RESPONSE_STATUS_NOT_OK = decodeString("");
public static String RPC_BIND_ERROR = decodeString("");
public static String RPC_BIND_PROTOCOL_ERROR = decodeString("");
public static String RPC_CONNECTION_HANDLER_SEND_FAILED = decodeString("");
public static String RPC_CONNECTION_HANDLER_WAIT_FOR_RESPONSE_FAILED = decodeString("");
public static String RPC_CONNECTION_HANDLER_WAIT_FOR_RESPONSE_FAILED_UNEXPECTED = decodeString("");
public static String RPC_CONNECTION_HANDLER_WAIT_FOR_RESPONSE_2_FAILED = decodeString("");
public static String RPC_EXPECTED_BIND_BUT_GOT = decodeString("");
public static String RPC_FAULT_RECEIVED = decodeString("");
public static String RPC_PROTOCOL_ERROR = decodeString("");
public static String SANITY_CHECK_ON_AUTH_TYPE_FAILED = decodeString("");
public static String SECURITY_EXCEPTION_OPENING_SOCKET = decodeString("");
public static String SECURITY_EXCEPTION_WHILE_TRYING_TO_LISTEN_ON_A_PORT = decodeString("");
public static String SENDING_ARRAYS_OF_TYPE_NOT_SUPPORTED_ERROR = decodeString("");
public static String SENDING_ARRAYS_OF_TYPE_NOT_SUPPORTED_EXCEPTION = decodeString("");
public static String SIZE_EXCEEDED_COM_DECIMALS_MAX_SIZE = decodeString("");
public static String STRUCTURE_NULL_ON_SECOND_PASS = decodeString("");
public static String TARGET_NOT_INTERFACE_DESC_TARGET_CLASS = decodeString("");
public static String TERMINATING_WITH_EXCEPTION = decodeString("");
public static String THREW_NULL_POINTER_EXCEPTION = decodeString("");
public static String THREW_NULL_POINTER_EXCEPTION_WAIT_AND_RETRY = decodeString("");
public static String TKIND_NOT_SUPPORTED = decodeString("");
public static String TOO_MANY_DIMENSIONS = decodeString("");
public static String TOO_MANY_SECURITY_BINDINGS = decodeString("");
public static String TOO_MANY_STRING_BINDINGS = decodeString("");
public static String TRACK_OBJECTS_IN_CURRENT_THREAD_NOT_CALLED = decodeString("");
public static String TWO_DIMENSIONAL_ARRAYS_OF_TYPE_NOT_SUPPORTED = decodeString("");
public static String UNABLE_TO_CREATE_LOG_FILE = decodeString("");
public static String UNABLE_TO_ESTABLISH_PURE_AUTH = decodeString("");
public static String UNABLE_TO_ESTABLISH_RPC_CONNECTION = decodeString("");
public static String UNABLE_TO_ESTABLISH_RPC_CONNECTION_TO_DCOM_SCM = decodeString("");
public static String UNABLE_TO_RECEIVE_CALLS = decodeString("");
public static String UNADVISE_ON_AND_GAVE_ERROR = decodeString("");
public static String UNCLAIMED_POINTER_IDS = decodeString("");
public static String UNEXPECTED = decodeString("");
public static String UNEXPECTED_ERROR_AT_STAGE = decodeString("");
public static String UNEXPECTED_ERROR_INVOKING = decodeString("");
public static String UNEXPECTED_IO_EXCEPTION_WHILE_HANDLING_A_REQUEST = decodeString("");
public static String UNEXPECTED_INVOKING = decodeString("");
public static String UNEXPECTED_MESSAGE_TYPE_IN_SPDU = decodeString("");
public static String UNEXPECTED_USING = decodeString("");
public static String UNEXPECTED_USING_AND_CHECK_IF_COMPILED = decodeString("");
public static String UNHANDLED_ENUM_CONNECTION_POINTS_CALL = decodeString("");
public static String UNIMPLEMENTED = decodeString("");
public static String UNIMPLEMENTED_INVOCATION = decodeString("");
public static String UNKNOWN_ALIGNMENT_FOR = decodeString("");
public static String UNKNOWN_COM_INTERFACE = decodeString("");
public static String UNKNOWN_STRUCT_CLASS = decodeString("");
public static String UNKNOWN_STRUCT_UUID = decodeString("");
public static String UNREFERENCED_NOTIFIER_CHECKER_HAS_DIED = decodeString("");
public static String UNREFERENCED_NOTIFIER_GOT_EXCEPTION = decodeString("");
public static String VARIANT_NOT_SUPPORTED = decodeString("");
public static String VARIANT_NOT_SUPPORTED_FOR_PARAMETER = decodeString("");
public static String WRAPPER_AROUND = decodeString("");
/**
 * This is the last String field above translator. A String field declared below the static block
 * would still be null when the loop reads it, so the instanceof test would skip it, and it would
 * keep its untranslated decodeString value afterwards.
 */
public static String EXECUTOR_UNEXPECTED_ERROR = decodeString("");

/**
 * Obtained from Manager.get with this class and the Translate interface. Each conditional argument
 * stores its class in the matching cache field on first use and otherwise reuses what is already
 * there. The result is cast to Translate, so an object of another type fails class initialization
 * with ClassCastException, wrapped in ExceptionInInitializerError. A null result leaves every
 * string as decodeString produced it.
 */
private static Translate translator = (Translate) Manager.get(
    ErrorMessages.classLoaderRef == null ? (ErrorMessages.classLoaderRef = ErrorMessages.class) : ErrorMessages.classLoaderRef,
    ErrorMessages.fallbackClass == null ? (ErrorMessages.fallbackClass = Translate.class) : ErrorMessages.fallbackClass);

// Replaces each message field with its translated text, if a translator is available
static {

  // With no translator, nothing is rewritten. Class initialization runs under the JVM's
  // initialization lock, so any thread that can use this class sees the values this block leaves
  // behind.
  if (translator != null) {
    try {
      // Resolves the same cached Class used for the translator lookup, so the fields walked are
      // this class's own.
      Class theClass = ErrorMessages.classLoaderRef == null ? (ErrorMessages.classLoaderRef = ErrorMessages.class)
        : ErrorMessages.classLoaderRef;
      // getDeclaredFields lists every field declared here, including the private translator and
      // the two Class caches, but no inherited fields. The instanceof test below is what limits
      // the rewrite to String values.
      Field[] fields = theClass.getDeclaredFields();
      int i = 0;
      // flag is seeded from Dispatch.controlFlag and cleared at the top of the first pass. The
      // loop condition holds while flag is set or i is still inside the array, so after that first
      // pass only the bounds test governs it.
      boolean flag = Dispatch.controlFlag;

      for (; flag || i < fields.length; ++i)  {
        flag = false;
        // The field name is the lookup key given to textOf. For example, the field NO_LICENSE is
        // passed as the text "NO_LICENSE" together with its current value.
        String s1 = fields[i].getName();
        // get(null) is valid because every field in this class is static. Reading the private
        // translator field succeeds because the reflective caller is this class itself.
        Object o = fields[i].get(null);
        // Skips the non-String fields, such as translator and the Class caches. It also skips any
        // String field still holding null, since null fails instanceof.
        if (o instanceof String)  {
          String s = (String)o;

          // The translator's return value replaces the field exactly as returned; this class
          // performs no check on it before later readers see it.
          fields[i].set(null, translator.textOf(s1, s));
        }
      }
    } catch (Exception e) {
      // An exception from reflection or from textOf stops the loop at that field, leaving earlier
      // fields rewritten and later ones not. It is rethrown unchecked, with its toString appended
      // to INTERNAL_ERROR_TRANSLATING. Thrown from a static initializer, it reaches the first user
      // of the class as ExceptionInInitializerError, and later uses of the class then fail with
      // NoClassDefFoundError.
      throw new RuntimeException(new StringBuffer().append(INTERNAL_ERROR_TRANSLATING).append(e).toString());
    }
  }
}

/**
 * Formats pattern s with o as argument {0}. The variable-arity call wraps o in a one-element array
 * because o's static type is Object, so even an Object[] passed through this overload fills only
 * {0}. For example, "Port {0}" with "x" gives "Port x".
 */
public static String translate(String s, Object o) {
  try {
    String result = MessageFormat.format(s, o);
    return result;
  } catch (Exception e) {  // Tolerate bad format strings

    // On any exception, the pattern is formatted again with a new String as the sole argument in
    // place of o. The pattern itself is unchanged, so an exception caused by parsing s is thrown
    // again from this second call and is not caught.
    String original = new String("");
    return MessageFormat.format(s, original);
  }
}

/**
 * Boxes b so that MessageFormat prints it through Boolean.toString; for example, "Enabled: {0}"
 * with true yields "Enabled: true". Unlike the Object overload, a malformed pattern throws
 * IllegalArgumentException straight to the caller.
 */
public static String translate(String s, boolean b) {

  return (MessageFormat.format(s, new Boolean(b)));
}

/**
 * Boxes i into an Integer, which MessageFormat formats with the default locale's NumberFormat for
 * a plain {0}. In an English locale, 12345 prints as "12,345", so a pattern needing ungrouped
 * digits should use {0,number,#}.
 */
public static String translate(String s, int i) {

  return (MessageFormat.format(s, new Integer(i)));
}

/**
 * Fills {0} with i and {1} with j, both formatted as locale numbers; for example, "{0} of {1}"
 * with 3 and 10 gives "3 of 10".
 */
public static String translate(String s, int i, int j) {

  return (MessageFormat.format(s, new Integer(i), new Integer(j)));
}

/**
 * Fills {0} with o and {1} with o1. Following MessageFormat, a placeholder whose argument is null
 * prints as the word null.
 */
public static String translate(String s, Object o, Object o1) {

  return (MessageFormat.format(s, o, o1
   ));
}

/**
 * Passes the array straight through as the argument list, so element k fills {k}. A placeholder
 * with no matching element is copied literally: "{0} of {1}" with an array holding only "a" gives
 * "a of {1}".
 */
public static String translate(String s, Object aobj[]) {

  return (MessageFormat.format(s, aobj));
}

/**
 * Loads and initializes the named class through Class.forName, which uses the class loader that
 * defined this class.
 */
static Class classForName(String s) {
  try {
    return Class.forName(s);
  } catch (ClassNotFoundException e) {
    // Only the message text is carried over. The ClassNotFoundException is not attached as a
    // cause, so its stack trace is lost, and callers need no checked-exception handling.
    throw new NoClassDefFoundError(e.getMessage());
  }
}

private static String decodeString(String s) { // XOR each character with a key cycling over five positions
  // Because XOR undoes itself, running a result back through this method restores the original
  // text. The method works on UTF-16 chars one at a time and never changes the length.
  char as[] = s.toCharArray();

  // l caches the length. The char array is a copy, edited in place and wrapped in a new String at
  // the end, so the caller's String is left untouched.
  for (int i = 0, l = as.length; i < l; ++i) {
    char c = as[i];

    // Positions 0 and 2 use 'Y', position 1 uses 1, position 3 uses '`', and position 4 uses 'K';
    // index 5 starts the cycle again. For example, a 'b' at index 6 gives 6 % 5 = 1, so it becomes
    // 'b' ^ 1 = 'c'.
    switch (i % 0x5) {
    case 0:
    case 2:
      // A compound XOR on a char narrows the int result back to char implicitly, so no cast is
      // needed and no bits above sixteen can survive.
      c ^= 'Y';
      break;

    case 1:
      c ^= 1;
      break;

    case 3:
      c ^= '`';
      break;

    // Only remainder 4 reaches default, since remainders 0 to 3 have their own cases.
    default:
      c ^= 'K';
      break;
    }
    as[i] = c;
  }

  return new String(as);
}
/**
 * Second Class cache, filled with Translate.class by translator's initializer. It is declared
 * after the static block with no initializer, so reaching this declaration during class
 * initialization assigns nothing, and the stored value survives.
 */
static Class fallbackClass;
}
