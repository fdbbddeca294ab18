/*
 * Holds the program's message texts as public static String fields and turns them into their final
 * text while the class initializes. Each field initializer runs decodeString on its literal, in
 * declaration order. The translator initializer then asks Manager.get for a Translate service,
 * looking up and caching the two Class objects it needs through classForName. The static block,
 * which runs after every field initializer above it, walks the declared fields by reflection and,
 * when a translator exists, replaces each String value with translator.textOf(fieldName,
 * currentValue). The translate overloads fill a message pattern's {n} placeholders through
 * java.text.MessageFormat for callers that need arguments in the text.
 */
package com.lantelio.jintegra;

import com.lantelio.spi.Manager;
import com.lantelio.spi.Translate;
import java.lang.reflect.Field;
import java.text.MessageFormat;

// Static message text constants.
class ErrorMessages
{
  /**
   * Holds a Class rather than a String, so the translation pass in the static block reads its
   * value but never rewrites it.
   */
  static Class resourceClass;
  /**
   * First initializer to call decodeString; a static method needs no prior initialization, so it
   * can be called here even though it is declared at the end of the class.
   */
  public static String ROOT_VERSION = decodeString("");

  /**
   * Assigned its literal directly, without decodeString, unlike the fields around it; the
   * translation pass still treats it like any other String field.
   */
  public static String SB_VERSION = "";

  /**
   * Built once, at this point of initialization, from the current values of ROOT_VERSION and
   * SB_VERSION with one space between them: values "A" and "B" give "A B". The static block later
   * translates the three fields independently, so CONFIG_VERSION becomes whatever textOf returns
   * for the name CONFIG_VERSION and this joined text; it is not rebuilt from the translated
   * ROOT_VERSION and SB_VERSION. Moving this line above either of them would read a null, and
   * string concatenation would put the word null into the text.
   */
  public static String CONFIG_VERSION = ROOT_VERSION + " " + SB_VERSION ;

    /**
     * Message fields from here down to EXECUTOR_UNEXPECTED_ERROR are initialized top to bottom,
     * each to decodeString of its literal, before any translator exists. They are public and not
     * final because the static block assigns them through Field.set; declaring them static final
     * would make that call throw IllegalAccessException, which the block turns into a
     * RuntimeException that stops class initialization.
     */
    public static String EXCEPTION_REJECTING_CALL = decodeString("");

    public static String OBJECT_EXPORT_BANNED = decodeString("");

    public static String OBJECT_EXPORT_CHECKER_ALREADY_INSTALLED = decodeString("");

    public static String NO_SPI_SOCKET_MANAGER = decodeString("");

    public static String NO_SPI_DES = decodeString("");

    public static String NO_SPI_LICENSE = decodeString("");

    public static String NO_SPI_THREAD_MANAGER = decodeString("");

    public static String NO_LICENSE = decodeString("");

    public static String BAD_LICENSE = decodeString("");

    public static String EXPIRED_LICENSE = decodeString("");

    /**
     * Used by the static block as the prefix of its failure message. At the moment of a failure
     * this field holds its translated text if the loop has already reached it, otherwise its
     * decoded text, because getDeclaredFields returns fields in no guaranteed order.
     */
    public static String INTERNAL_ERROR_TRANSLATING = decodeString("");

    public static String RPC_LISTENER_STARTED = decodeString("");

    public static String REM_OR_TS = decodeString("");

    public static String LOGGER_THREAD_DESC = decodeString("");

    public static String NATIVE_INIT_THREAD_DESC = decodeString("");

    public static String PONG_THREAD_DESC = decodeString("");

    public static String CID_RH_THREAD_DESC = decodeString("");

    public static String RH_THREAD_DESC = decodeString("");

    /**
     * Numbered names such as this one are passed verbatim to translator.textOf as the lookup name,
     * leading underscore and trailing L included. Renaming a field changes the name the translator
     * is asked about, while moving the declaration elsewhere among the message fields changes
     * nothing.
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

    /**
     * Declaration order is not numeric here, and it does not need to be: each message field is
     * decoded and translated on its own, and no initializer reads another field except
     * CONFIG_VERSION.
     */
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

    public static String _1228L = decodeString("");
    public static String _1229L = decodeString("");
    public static String _1230L = decodeString("");
    public static String _1231L = decodeString("");
    public static String _1232L = decodeString("");

    public static String _1233L = decodeString("");
    public static String _1234L = decodeString("");

    public static String _1235L = decodeString("");
    public static String _1236L = decodeString("");
    public static String _1237L = decodeString("");
    public static String _1238L = decodeString("");
    public static String _1239L = decodeString("");
    public static String _1240L = decodeString("");
    public static String _1241L = decodeString("");
    public static String _1242L = decodeString("");
    public static String _1243L = decodeString("");
    public static String _1244L = decodeString("");
    public static String _1245L = decodeString("");

    public static String _1300L = decodeString("");
    public static String _1301L = decodeString("");
    public static String _1302L = decodeString("");
    public static String _1303L = decodeString("");
    public static String _1304L = decodeString("");
    public static String _1305L = decodeString("");
    public static String _1306L = decodeString("");
    public static String _1307L = decodeString("");
    public static String _1308L = decodeString("");
    public static String _1309L = decodeString("");
    public static String _1310L = decodeString("");
    public static String _1311L = decodeString("");
    public static String _1312L = decodeString("");
    public static String _1313L = decodeString("");
    public static String _1314L = decodeString("");
    public static String _1315L = decodeString("");
    public static String _1316L = decodeString("");
    public static String _1317L = decodeString("");
    public static String _1318L = decodeString("");
    public static String _1319L = decodeString("");
    public static String _1320L = decodeString("");
    public static String _1321L = decodeString("");
    public static String _1322L = decodeString("");
    public static String _1323L = decodeString("");
    public static String _1324L = decodeString("");
    public static String _1325L = decodeString("");
    public static String _1326L = decodeString("");
    public static String _1327L = decodeString("");
    public static String _1328L = decodeString("");
    public static String _1329L = decodeString("");
    public static String _1330L = decodeString("");
    public static String _1331L = decodeString("");
    public static String _1332L = decodeString("");
    public static String _1333L = decodeString("");
    public static String _1334L = decodeString("");
    public static String _1335L = decodeString("");
    public static String _1336L = decodeString("");
    public static String _1337L = decodeString("");
    public static String _1338L = decodeString("");
    public static String _1340L = decodeString("");
    public static String _1341L = decodeString("");
    public static String _1342L = decodeString("");
    public static String _1343L = decodeString("");
    public static String _1344L = decodeString("");
    public static String _1345L = decodeString("");
    public static String _1346L = decodeString("");
    public static String _1347L = decodeString("");
    public static String _1348L = decodeString("");
    public static String _1349L = decodeString("");
    public static String _1350L = decodeString("");

	public static String _1351L = decodeString("");
	public static String _1352L = decodeString("");
	public static String _1353L = decodeString("");
	public static String _1354L = decodeString("");
	public static String _1355L = decodeString("");
	public static String _1356L = decodeString("");
	public static String _1357L = decodeString("");
	public static String _1358L = decodeString("");
	public static String _1359L = decodeString("");
	public static String _1360L = decodeString("");
	public static String _1361L = decodeString("");
	public static String _1362L = decodeString("");
	public static String _1363L = decodeString("");
	public static String _1364L = decodeString("");
	public static String _1365L = decodeString("");
	public static String _1366L = decodeString("");
	public static String _1367L = decodeString("");
	public static String _1368L = decodeString("");
	public static String _1369L = decodeString("");
	public static String _1370L = decodeString("");
	public static String _1371L = decodeString("");
	public static String _1372L = decodeString("");
	public static String _1373L = decodeString("");
	public static String _1374L = decodeString("");
	public static String _1375L = decodeString("");
	public static String _1376L = decodeString("");
	public static String _1377L = decodeString("");
	public static String _1378L = decodeString("");
	public static String _1379L = decodeString("");
	public static String _1380L = decodeString("");
	public static String _1381L = decodeString("");
	public static String _1382L = decodeString("");
	public static String _1383L = decodeString("");
	public static String _1384L = decodeString("");
	public static String _1385L = decodeString("");
	public static String _1386L = decodeString("");
	public static String _1387L = decodeString("");
	public static String _1388L = decodeString("");
	public static String _1389L = decodeString("");
	public static String _1390L = decodeString("");
	public static String _1391L = decodeString("");
	public static String _1392L = decodeString("");
	public static String _1393L = decodeString("");
	public static String _1394L = decodeString("");
	public static String _1395L = decodeString("");
	
	public static String _1459L = decodeString("");
	public static String _1460L = decodeString("");
	
	public static String _1700L = decodeString("");
	public static String _1701L = decodeString("");
	public static String _1702L = decodeString("");
	public static String _1703L = decodeString("");
	public static String _1704L = decodeString("");
	public static String _1705L = decodeString("");
	public static String _1706L = decodeString("");
	public static String _1707L = decodeString("");
	public static String _1708L = decodeString("");
	public static String _1709L = decodeString("");
	public static String _1710L = decodeString("");
	public static String _1711L = decodeString("");
	public static String _1712L = decodeString("");
	public static String _1713L = decodeString("");
	public static String _1714L = decodeString("");
	public static String _1715L = decodeString("");
	public static String _1716L = decodeString("");
	public static String _1717L = decodeString("");
	public static String _1718L = decodeString("");
	public static String _1719L = decodeString("");
	public static String _1720L = decodeString("");
	public static String _1721L = decodeString("");
	public static String _1722L = decodeString("");
	public static String _1723L = decodeString("");
	public static String _1724L = decodeString("");
	public static String _1725L = decodeString("");
	public static String _1726L = decodeString("");
	public static String _1727L = decodeString("");
	public static String _1728L = decodeString("");
	public static String _1730L = decodeString("");

	public static String _1732L = decodeString("");
	public static String _1733L = decodeString("");
	public static String _1734L = decodeString("");
	public static String _1735L = decodeString("");

	/**
	 * The textConst fields follow another naming pattern but are handled the same way. The
	 * translation pass selects fields by the type of their current value, not by their name, so
	 * any String-valued static field of this class is included.
	 */
	public static String textConst1736 = decodeString("");
	public static String textConst1737 = decodeString("");
  public static String textConst1739 = decodeString("");
  public static String textConst1740 = decodeString("");
  public static String textConst1741 = decodeString("");
  public static String textConst1742 = decodeString("");
  public static String textConst1743 = decodeString("");
  public static String textConst1744 = decodeString("");
  public static String textConst1745 = decodeString("");
  public static String textConst1746 = decodeString("");
  public static String textConst1747 = decodeString("");
  public static String textConst1748 = decodeString("");
  public static String textConst1749 = decodeString("");
	public static String textConst1750 = decodeString("");
	public static String textConst1751 = decodeString("");
	public static String textConst1752 = decodeString("");
	public static String textConst1753 = decodeString("");
	public static String textConst1754 = decodeString("");
	public static String textConst1755 = decodeString("");
	public static String textConst1756 = decodeString("");
	public static String textConst1757 = decodeString("");
	public static String textConst1758 = decodeString("");
	public static String textConst1759 = decodeString("");
	public static String textConst1760 = decodeString("");
	public static String textConst1761 = decodeString("");
	public static String textConst1762 = decodeString("");
	public static String textConst1763 = decodeString("");
	public static String textConst1764 = decodeString("");
	public static String textConst1765 = decodeString("");
	public static String textConst1766 = decodeString("");
	public static String textConst1767 = decodeString("");
	public static String textConst1768 = decodeString("");
	public static String textConst1769 = decodeString("");
	public static String textConst1770 = decodeString("");
	public static String textConst1771 = decodeString("");
	public static String textConst1772 = decodeString("");
	public static String textConst1773 = decodeString("");
	public static String textConst1774 = decodeString("");
	public static String textConst1775 = decodeString("");
  public static String textConst1777 = decodeString("");
  public static String textConst1778 = decodeString("");
  public static String textConst1779 = decodeString("");
  public static String textConst1780 = decodeString("");
  public static String textConst1781 = decodeString("");
  public static String textConst1782 = decodeString("");
  public static String textConst1783 = decodeString("");
  public static String textConst1784 = decodeString("");
  public static String textConst1785 = decodeString("");
  public static String textConst1786 = decodeString("");
  public static String textConst1787 = decodeString("");
  public static String textConst1788 = decodeString("");
  public static String textConst1789 = decodeString("");
  public static String textConst1790 = decodeString("");
  public static String textConst1791 = decodeString("");
  public static String textConst1792 = decodeString("");
  public static String textConst1793 = decodeString("");
  public static String textConst1794 = decodeString("");
  public static String textConst1795 = decodeString("");
  public static String textConst1796 = decodeString("");
  public static String textConst1797 = decodeString("");
  public static String textConst1798 = decodeString("");
  public static String textConst1799 = decodeString("");
  public static String textConst1800 = decodeString("");
  public static String textConst1801 = decodeString("");
  public static String textConst1802 = decodeString("");
  public static String textConst1803 = decodeString("");
  public static String textConst1804 = decodeString("");
  public static String textConst1805 = decodeString("");
	public static String textConst1806 = decodeString("");
	public static String textConst1807 = decodeString("");
	public static String textConst1808 = decodeString("");
	public static String textConst1809 = decodeString("");
	public static String textConst1810 = decodeString("");
	public static String textConst1811 = decodeString("");
	public static String textConst1812 = decodeString("");
	public static String textConst1813 = decodeString("");
	public static String textConst1814 = decodeString("");
	public static String textConst1815 = decodeString("");
	public static String textConst1816 = decodeString("");
	public static String textConst1817 = decodeString("");
	public static String textConst1818 = decodeString("");
	public static String textConst1819 = decodeString("");
	public static String textConst1820 = decodeString("");
	public static String textConst1821 = decodeString("");
	public static String textConst1822 = decodeString("");
	public static String textConst1823 = decodeString("");
	public static String textConst1824 = decodeString("");
	public static String textConst1825 = decodeString("");
  public static String textConst1826 = decodeString("");
  public static String textConst1827 = decodeString("");
  public static String textConst1828 = decodeString("");
  public static String textConst1829 = decodeString("");
  public static String textConst1830 = decodeString("");
  public static String textConst1831 = decodeString("");
  public static String textConst1832 = decodeString("");
  public static String textConst1898 = decodeString("");

	public static String textConst1899 = decodeString("");

	public static String _1900L = decodeString("");
	public static String _1901L = decodeString("");
	public static String _1902L = decodeString("");
	public static String _1903L = decodeString("");
	public static String _1904L = decodeString("");
	public static String _1905L = decodeString("");
	public static String _1906L = decodeString("");
	public static String _1907L = decodeString("");
	public static String _1908L = decodeString("");
	public static String _1909L = decodeString("");
	public static String _1910L = decodeString("");
	public static String _1911L = decodeString("");
	public static String _1912L = decodeString("");
	public static String _1913L = decodeString("");
	public static String _6118L = decodeString("");
	/**
	 * Names in this hexadecimal style are ordinary identifiers; nothing in this class parses their
	 * digits, and textOf receives the field name exactly as written, for example _0X8000FFFFL.
	 */
	public static String _0X8000FFFFL = decodeString("");
	public static String _0X80004001L = decodeString("");
	public static String _0X8007000EL = decodeString("");
	public static String _0X80070057L = decodeString("");
	public static String _0X80004002L = decodeString("");
	public static String _0X80004003L = decodeString("");
	public static String _0X80070006L = decodeString("");
	public static String _0X80004004L = decodeString("");
	public static String _0X80004005L = decodeString("");
	public static String _0X80070005L = decodeString("");
	public static String _0X80000001L = decodeString("");
	public static String _0X80000002L = decodeString("");
	public static String _0X80000003L = decodeString("");
	public static String _0X80000004L = decodeString("");
	public static String _0X80000005L = decodeString("");
	public static String _0X80000006L = decodeString("");
	public static String _0X80000007L = decodeString("");
	public static String _0X80000008L = decodeString("");
	public static String _0X80000009L = decodeString("");
	public static String _0X8000000AL = decodeString("");
	public static String _0X80004006L = decodeString("");
	public static String _0X80004007L = decodeString("");
	public static String _0X80004008L = decodeString("");
	public static String _0X80004009L = decodeString("");
	public static String _0X8000400AL = decodeString("");
	public static String _0X8000400BL = decodeString("");
	public static String _0X8000400CL = decodeString("");
	public static String _0X8000400DL = decodeString("");
	public static String _0X8000400EL = decodeString("");
	public static String _0X8000400FL = decodeString("");
	public static String _0X80004010L = decodeString("");
	public static String _0X80004011L = decodeString("");
	public static String _0X80004012L = decodeString("");
	public static String _0X80004013L = decodeString("");
	public static String _0X80004014L = decodeString("");
	public static String _0X80004015L = decodeString("");
	public static String _0X80004016L = decodeString("");
	public static String _0X80004017L = decodeString("");
	public static String _0X80004018L = decodeString("");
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

	public static String _0X800B0106L=decodeString("");
	public static String _0X800B0107L=decodeString("");
	public static String _0X800B0108L=decodeString("");
	public static String _0X800B0109L=decodeString("");
	public static String _0X800B010AL=decodeString("");
	/**
	 * If one of these texts is passed as the pattern to a translate overload, MessageFormat rules
	 * apply to it. {0}, {1} and so on are replaced by arguments. A single apostrophe is not
	 * printed; it starts quoted text in which braces are not placeholders, so an apostrophe in a
	 * translated message changes the output.
	 */
	public static String ADVISE_ON_AND_GAVE_EXCEPTION=decodeString("");
	public static String AFTER_OBJECT_NOT_FOUND=decodeString("");
	public static String ALL_LOCAL_PORTS_ARE_IN_USE=decodeString("");
	public static String ARGUMENT_NOT_COM_OBJECT=decodeString("");
	public static String ARGUMENT_NOT_REMOTE_OBJECT=decodeString("");
	public static String ARRAYS_OF_TYPE_NOT_SUPPORTED=decodeString("");
	public static String ARRAYS_OF_TYPE_NOT_SUPPORTED_ERROR=decodeString("");
	public static String ARRAYS_WITH_MORE_THAN_TWO_DIMENSIONS_NOT_SUPPORTED=decodeString("");
	public static String ATTEMPT_TO_CONSTRUCT_ARRAY_FROM_NON_ARRAY=decodeString("");
	public static String ATTEMPT_TO_CONSTRUCT_VARIANT_ERROR=decodeString("");
	public static String ATTEMPT_TO_CONSTRUCT_VARIANT_EXCEPTION=decodeString("");
	public static String ATTEMPT_TO_CONVERT_DISPATCH_TO=decodeString("");
	public static String ATTEMPT_TO_GET_REF_ON_A_RELEASED_OBJ=decodeString("");
	public static String ATTEMPT_TO_INVOKE_METHOD_AFTER_ALL_OBJS_RELEASED=decodeString("");
	public static String ATTEMPT_TO_INVOKE_METHOD_AFTER_RELEASED=decodeString("");
	public static String ATTEMPT_TO_INVOKE_METHOD_BEFORE_VISIBLE=decodeString("");
	public static String ATTEMPT_TO_INVOKE_METHOD_ON_PROPERTY=decodeString("");
	public static String ATTEMPT_TO_INVOKE_RPC_ON_A_RELEASED_OBJ=decodeString("");
	public static String ATTEMPT_TO_INVOKE_UNSUPPORTED_IDISPATCH_METHOD=decodeString("");
	public static String ATTEMPT_TO_MARK_CONNECTION_HANDLER=decodeString("");
	public static String ATTEMPT_TO_QUERY_INTERFACE_ON_A_RELEASED_OBJ=decodeString("");
	public static String ATTEMPT_TO_RELEASE_ALL_TWICE=decodeString("");
	public static String ATTEMPT_TO_RELEASE_A_RELEASED_OBJECT=decodeString("");
	public static String ATTEMPT_TO_RELEASE_NON_EXISTENT=decodeString("");
	public static String ATTEMPT_TO_RELEASE_TOO_MANY_TIMES=decodeString("");
	public static String ATTEMPT_TO_SEND_A_REF_TO_A_RELEASED_OBJ=decodeString("");
	public static String ATTEMPT_TO_SET_NATIVE_MODE=decodeString("");
	public static String ATTEMPT_TO_UNSUBSCRIBE_FROM_UNKNOWN_LISTENER=decodeString("");
	public static String ATTEMPT_TO_USE_ACTIVEX_IN_NON_NATIVE_MODE=decodeString("");
	public static String ATTEMPT_TO_USE_CONNECTION_HANDLER_NOT_IN_USE=decodeString("");
	public static String BEFORE_AND_AFTER_OBJECT_CANNOT_BE_SPECIFIED=decodeString("");
	public static String BEFORE_OBJECT_NOT_FOUND=decodeString("");
	public static String CALL_METHOD_ON_NONEXISTANT_IPID=decodeString("");
	public static String CANNOT_CONVERT_FROM_COM_IDISPATCH_TO_JAVA_BIG_DEC=decodeString("");
	public static String CANNOT_CONVERT_FROM_COM_IDISPATCH_TO_JAVA_DATE=decodeString("");
	public static String CANNOT_CONVERT_FROM_COM_VT_TO=decodeString("");
	public static String CANNOT_CREATE_INTERNAL_LOG_FILE=decodeString("");
	public static String CANNOT_CREATE_LOG_FILE=decodeString("");
	public static String CANNOT_CREATE_VARIANT_FOR=decodeString("");
	public static String CANNOT_DISPLAY_THIS_OBJECT=decodeString("");
	public static String CANNOT_FIND_CLASS_TO_BUILD_RETURNED_ARRAY=decodeString("");
	public static String CANNOT_FIND_CONTEXT_FOR_IID=decodeString("");
	public static String CANNOT_FIND_INTERFACE_DESC_FOR_THUNK=decodeString("");
	public static String CANNOT_FIND_OBJECT_PROXY=decodeString("");
	public static String CANNOT_FIND_PROXY=decodeString("");
	public static String CANNOT_FIND_PROXY_EXCEPTION=decodeString("");
	public static String CANNOT_GENERATE_UUIDS_USING_IP_ADDRESS=decodeString("");
	public static String CANNOT_GET_JVM_VERSION_INFO=decodeString("");
	public static String CANNOT_GET_LOCAL_HOST=decodeString("");
	public static String CANNOT_GET_LOCAL_HOST_ADDRESSES=decodeString("");
	public static String CANNOT_HANDLE_COM_TYPE=decodeString("");
	public static String CANNOT_HANDLE_GETTING_VARIANT_ERROR=decodeString("");
	public static String CANNOT_HANDLE_GETTING_VARIANT_EXCEPTION=decodeString("");
	public static String CANNOT_HANDLE_MULTI_DIMENTIONAL_ARRAYS=decodeString("");
	public static String CANNOT_MAP_MEMID_TO_MEMBER=decodeString("");
	public static String CANNOT_READ_OBJREFS=decodeString("");
	public static String CANNOT_READ_OBJREFS_LOG_MESSAGE=decodeString("");
	public static String CANNOT_READ_VT=decodeString("");
	public static String CANNOT_RECEIVE_CALLS=decodeString("");
	public static String CANNOT_SEND_WITH=decodeString("");
	public static String CANNOT_SUBSCRIBE_TO_EVENTS=decodeString("");
	public static String CANNOT_USE_COM_OBJS=decodeString("");
	public static String CANNOT_USE_NATIVE_CODE_AS_INIT_FAILED=decodeString("");
	public static String CAN_ONLY_CONVERT_SINGLE_ELEMENT_STR_TO_CHARACTER=decodeString("");
	public static String CLEAR_CAUSALITY_ID_AFTER_OUTBOUND_REQUEST_TO=decodeString("");
	public static String COM_INTERFACE_NOT_SUPPORTED=decodeString("");
	public static String COM_OBJ_REFERENCE_VIA_IID=decodeString("");

    public static String  COM_VERSION_NOT_INITIALIZED                               = decodeString("");
    public static String  COM_VERSION_NOT_INITIALIZED_IN_RPC                         = decodeString("");
    public static String  CONFIG_BANNER                                             = decodeString("");
    public static String  CONNECTION_LISTENER_REJECTED_CONNECTION                   = decodeString("");
    public static String  CONNECTION_POINT_CONTAINER_NOT_DEFINED                    = decodeString("");
    public static String  COOKIE_NOT_DEFINED                                        = decodeString("");
    public static String  CREATE_INSTANCE_FAILED                                    = decodeString("");
    public static String  CREATE_INSTANCE_EXCEPTION                                 = decodeString("");
    public static String  CUSTOM_OBJ_REF_RECEIVED_WITH_UNKNOWN_CLSID                 = decodeString("");
    public static String  DCOM_TO_REMOTE_OBJ_DISCONNECTED_IN_SEND                   = decodeString("");
    public static String  DCOM_TO_REMOTE_OBJ_DISCONNECTED_IN_WAIT_FOR_RESPONSE       = decodeString("");
    public static String  DCOM_TO_REMOTE_OBJ_DISCONNECTED_IN_WAIT_FOR_RESPONSE_2     = decodeString("");
    public static String  DELIBERATE_EXCEPTION                                      = decodeString("");
    public static String  DELIBERATE_EXCEPTION_TO_PRINT_STACK_TRACE                  = decodeString("");
    public static String  DO_NOT_KNOW_HOW_TO_MARSHAL                                  = decodeString("");
    public static String  DOMAIN_USER_PASSWORD_INCORRECT                                  = decodeString("");
    public static String  ELEMENT_IN_DATE_ARRAY_IS_NULL                             = decodeString("");
    public static String  ERROR_ACTIVATING                                          = decodeString("");
    public static String  ERROR_ATTEMPTING_TO_REM_ADD_REF                            = decodeString("");
    public static String  ERROR_CALLING_INITIALIZE_COM                              = decodeString("");
    public static String  ERROR_CLOSING_ALL_CONNECTIONS                             = decodeString("");
    public static String  ERROR_GETTING_PARAMETERS                                  = decodeString("");
    public static String  ERROR_INITIALISING_NATIVE_AUTH_SERVICES                        = decodeString("");
    public static String  ERROR_PERFORMING_INITIAL_COMPLEX_PING                         = decodeString("");
    public static String  ERROR_PERFORMING_SIMPLE_PING                              = decodeString("");
    public static String  ERROR_PERFORMING_SUBSEQUENT_COMPLEX_PING                  = decodeString("");
    public static String  ERROR_READING_CUSTOM_MARSHALLED_IRECORDINFO               = decodeString("");
    public static String  ERROR_RELEASING_ALL_OBJ_REFS                              = decodeString("");
    public static String  ERROR_RELEASING_BATCHED_OBJ_REFS                           = decodeString("");
    public static String  ERROR_USING_INTROSPECTION_ON                                  = decodeString("");
    public static String  EXCEPTION_INVOKING_MEMBER                                  = decodeString("");
    public static String  EXCEPTION_RELEASING_NATIVE_OBJ_REF                               = decodeString("");
    public static String  EXCEPTION_START_OXID_RESOLVER                             = decodeString("");
    public static String  EXPECTED_ACCEPTANCE_BUT_GOT                               = decodeString("");
    public static String  EXPECTED_ALTER_CONTEXT_RESP_BUT_GOT                         = decodeString("");
    public static String  EXPECTED_ALTER_CONTEXT_RESP_BUT_GOT_WHEN_CHANGING_CONTEXT = decodeString("");
    public static String  EXPECTED_BIND_BUT_GOT                                     = decodeString("");
    public static String  EXPECTED_BIND_ACK_BUT_GOT                                 = decodeString("");
    public static String  EXPECTED_BIND_ACK_BUT_RECEIVED_PDU                         = decodeString("");
    public static String  EXPECTED_REQUEST_BUT_GOT                                  = decodeString("");
    public static String  EXPECTED_RESPONSE_BUT_GOT                                 = decodeString("");
    public static String  EXPECTED_RESULT_EQUAL_TO_ONE_BUT_GOT                      = decodeString("");
    public static String  FAILED_TO_CONNECT_TO_HOST                                 = decodeString("");
    public static String  FAILED_TO_GET_DRAWING_SURFACE_INFO                             = decodeString("");
    public static String  FAILED_TO_INITIALIZE_NATIVE_CODE_INVOCATION                    = decodeString("");
    public static String  FAILED_TO_INITIALIZE_NATIVE_CODE_LIBRARY                       = decodeString("");
    public static String  FAILED_TO_LOAD_NATIVE_AUTH_LIBRARY                             = decodeString("");
    public static String  FAILED_TO_RELEASE                                          = decodeString("");
    public static String  FIELD_NOT_FOUND_IN_STRUCT_CLASS                           = decodeString("");
    public static String  FIND_CONNECTION_POINT_FAILED_ON                           = decodeString("");
    public static String  FORWARD_DECLARED_ALL_TYPES_DEFINED                        = decodeString("");
    public static String  GET_NONEXISTENT_PORT_FROM_STRING_BINDING                  = decodeString("");
    public static String  HOST_NAME_AND_PORT_NUMBER_MISSING                         = decodeString("");
    public static String  HOST_UNRECOGNIZED                                         = decodeString("");
    public static String  ICONNECTION_POINT_CONTAINER_FIND_CONNECTION_POINT_FAILED   = decodeString("");
    public static String  ICONNECTION_POINT_CONTAINER_METHOD_NOT_IMPLEMENTED         = decodeString("");
    public static String  ICONNECTION_POINT_METHOD_NOT_IMPLEMENTED                   = decodeString("");
    public static String  IDISPATCH_GET_IDS_OF_NAMES_NAMED_PARAMETERS_NOT_SUPPORTED = decodeString("");
    public static String  IDISPATCH_GET_IDS_OF_NAMES_UNKNOWN_MEMBER                   = decodeString("");
    public static String  IDISPATCH_INVOKE_ATTEMPT_ON_INVALID_MEMID                   = decodeString("");
    public static String  IDISPATCH_INVOKE_ERROR_IN_RESPONSE                          = decodeString("");
    public static String  IDISPATCH_INVOKE_FOR_AN_EVENT                                = decodeString("");
    public static String  IDISPATCH_INVOKE_GOT_ATTEMPT_TO_INVOKE_MEMBER               = decodeString("");
    public static String  IDISPATCH_INVOKE_MEMBER_NOT_FOUND                           = decodeString("");
    public static String  IDISPATCH_INVOKE_NO_MEMBER_WITH_ID                            = decodeString("");
    public static String  IENUM_CONNECTION_POINTS_METHOD_NOT_IMPLEMENTED             = decodeString("");
    public static String  IF_JAVA_VER_1_4_PUT_JRE_BIN_ON_SYS_PATH                      = decodeString("");
    public static String  IOXID_RESOLVER_METHOD_NOT_IMPLEMENTED                      = decodeString("");
    public static String  IOXID_RESOLVER_NO_DUAL_STRING_ARRAY                        = decodeString("");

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
     * Last message field before translator. The static block sees only the values that exist when
     * it runs. A String field declared below the static block would still be null then, fail the
     * instanceof test, and keep its untranslated text once its own initializer ran afterwards.
     */
    public static String EXECUTOR_UNEXPECTED_ERROR = decodeString("");
    /**
     * Initialized after every message field above and just before the static block. Each
     * conditional expression looks up its Class through classForName only while the cached field
     * is still null, stores it in ownClass or serviceClass, and passes both to Manager.get. The
     * result is cast to Translate and may be null, which the static block checks. A class that
     * cannot be found ends initialization with the NoClassDefFoundError raised by classForName.
     */
    private static Translate translator = (Translate) Manager.get(ErrorMessages.ownClass == null
            ? (ErrorMessages.ownClass = classForName(decodeString(""))) : ErrorMessages.ownClass,
            ErrorMessages.serviceClass == null ? (ErrorMessages.serviceClass = classForName(decodeString(""))) : ErrorMessages.serviceClass);
    /**
     * ownClass and serviceClass have no initializers, so the values stored into them while
     * translator was being initialized are kept. Adding = null to either declaration would clear
     * the cached Class right after it was set, and the static block would then look ownClass up
     * again through classForName.
     */
    static Class ownClass;
    static Class serviceClass;

    // Replaces every message field with its translation when a translator is available.
    static {
        // Without a translator every field keeps its decoded text, and nothing else in the block
        // runs.
        if (translator != null) {
            try {
                // Reuses the Class cached by the translator initializer unless it is null.
                // getDeclaredFields returns every field of this class, public or private,
                // including translator, ownClass, serviceClass and resourceClass, in no guaranteed
                // order.
                final Field[] declaredFields = (ownClass == null ? (ownClass = classForName(decodeString(""))) : ownClass)
                        .getDeclaredFields();
                int i = 0;
                int checkBound;
                // checkBound selects the step the next pass of the loop takes: 1 tests i against
                // the array length, 0 processes declaredFields[i]. When Dispatch.flowFlag is
                // nonzero the first pass processes index 0 without the length test; otherwise the
                // loop starts with the test.
                if (Dispatch.flowFlag != 0) {
                    checkBound = 0;
                } else {
                    checkBound = 1;
                }
                // The two steps alternate until the test fails. Traced with three fields and
                // checkBound starting at 1: test 0<3, process 0, test 1<3, process 1, test 2<3,
                // process 2, test 3>=3 and break. Each field is visited exactly once, in array
                // order.
                while (true) {
                    if (checkBound != 0) {
                        if (i >= declaredFields.length) {
                            break;
                        }
                        // Clearing checkBound after a passed test makes the next pass process
                        // field i, which is now known to be in range.
                        checkBound = 0;
                    } else {
                        final String name = declaredFields[i].getName();
                        // get(null) reads the static value without an instance; a non-static field
                        // would make it throw NullPointerException, and the catch below would end
                        // initialization. Private fields such as translator need no setAccessible
                        // call because this code runs inside the class that declares them.
                        final Object value = declaredFields[i].get(null);
                        // Values that are not Strings fail this test: the Translate object, the
                        // Class fields and any field still null are read but left unchanged.
                        if (value instanceof String) {
                            final String text = (String) value;
                            // The translator receives the field's name and its current text, and
                            // whatever textOf returns becomes the field's new value, so later
                            // readers of the field see only the translated result.
                            declaredFields[i].set(null, translator.textOf(name, text));
                        }
                        // i advances only after a field is processed, and checkBound returns to 1
                        // so that the next pass tests the new index before it is used.
                        i++;
                        checkBound = 1;
                    }
                }
            }
            catch (Exception ex) {
                // Any exception from reflection or from textOf stops the pass, leaving the fields
                // handled so far translated and the rest untranslated, and is rethrown as a
                // RuntimeException whose text is INTERNAL_ERROR_TRANSLATING followed by the
                // exception's toString. Thrown from a static initializer, it reaches the first
                // user of the class wrapped in ExceptionInInitializerError, and later uses of the
                // class fail with NoClassDefFoundError.
                throw new RuntimeException(new StringBuffer().append(INTERNAL_ERROR_TRANSLATING).append(ex).toString());
            }
        }
    }

    /**
     * Formats pattern s with o as argument {0}. Because o has static type Object, it is passed as
     * one argument even when it is an array at run time. A null o is not an error, since
     * MessageFormat prints it as null.
     */
    public static String translate(final String s, final Object o) {
        try {
            // MessageFormat.format builds a new MessageFormat from s on every call. A pattern with
            // an unmatched brace throws IllegalArgumentException here, and the retry below throws
            // it again.
            return MessageFormat.format(s, o);
        }
        catch (Exception ex) {
            // After a failure, such as o's toString throwing, the pattern is formatted once more
            // with a String argument in place of o; an exception from this second call propagates
            // to the caller.
            final String s2 = new String("");
            return MessageFormat.format(s, s2);
        }
    }

    /**
     * Boxes b so that {0} prints true or false: "enabled={0}" with true gives "enabled=true".
     */
    public static String translate(final String s, final boolean b) {
        return MessageFormat.format(s, new Boolean(b));
    }

    /**
     * Boxes n. A plain {0} then goes through the default locale's number format, so 1234 prints as
     * 1,234 under an English locale, while {0,number,#} prints 1234.
     */
    public static String translate(final String s, final int n) {
        return MessageFormat.format(s, new Integer(n));
    }

    /**
     * n fills {0} and n2 fills {1}. A placeholder with no matching argument, such as {2}, is
     * printed literally as {2}.
     */
    public static String translate(final String s, final int n, final int n2) {
        return MessageFormat.format(s, new Integer(n), new Integer(n2));
    }

    /**
     * o fills {0} and o2 fills {1}. Unlike the single-Object overload there is no retry, so any
     * formatting exception goes straight to the caller.
     */
    public static String translate(final String s, final Object o, final Object o2) {
        return MessageFormat.format(s, o, o2);
    }

    /**
     * Element k of the array fills {k}. With a null array, or one shorter than the highest
     * placeholder index, the unmatched placeholders stay in the output as written: "{0} of {1}"
     * with a one-element array {"3"} gives "3 of {1}".
     */
    public static String translate(final String s, final Object[] array) {
        return MessageFormat.format(s, array);
    }

    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError carrying the
     * same message. This lets the call appear inside field initializers and conditional
     * expressions, which cannot declare or catch checked exceptions.
     */
    static Class classForName(final String s) {
        try {
            return Class.forName(s);
        }
        catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    // XOR-decodes an obfuscated string literal.
    private static String decodeString(final String s) {
        // Works on a copy of the characters, so the result always has the same length as s. It
        // reads no static field, so it gives the same result when called from the first
        // initializers, before any other field is set.
        final char[] charArray = s.toCharArray();
        for (int length = charArray.length, i = 0; i < length; ++i) {
            char c = charArray[i];
            // Each character is XORed with one of five fixed characters chosen by its index modulo
            // 5, so the key repeats every five characters: indexes 0, 5 and 10 use the first one,
            // and index 7 uses the third ('*'). Applying the same function twice returns the
            // original text, because XOR with the same value undoes itself.
            switch (i % 5) {
                case 0: {
                    c ^= '<';
                    break;
                }
                case 1: {
                    c ^= 'V';
                    break;
                }
                case 2: {
                    c ^= '*';
                    break;
                }
                case 3: {
                    c ^= 'Y';
                    break;
                }
                default: {
                    c ^= '{';
                    break;
                }
            }
            // Writes the changed character back at the same index, so no character is added,
            // removed or moved.
            charArray[i] = c;
        }
        return new String(charArray);
    }
}
