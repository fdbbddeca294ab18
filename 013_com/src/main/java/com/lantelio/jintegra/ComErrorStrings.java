/*
 * Keeps the package's message texts in public static String fields, each produced by running a
 * literal through decodeString while the class initializes. If Manager.get yields a Translate for
 * this class, a final static block then rewrites every String-valued field through that translator
 * by reflection. Java runs field initializers and static blocks in text order, so every text holds
 * its decoded value before the translation pass at the bottom of the class reads it. Callers read
 * a field and pass it as a pattern to one of the translate overloads, which fill its numbered
 * placeholders through MessageFormat.
 */
package com.lantelio.jintegra;

import com.lantelio.spi.Manager;
import com.lantelio.spi.Translate;
import java.lang.reflect.Field;
import java.text.MessageFormat;

/**
 * All members are static and the class keeps no instance state; its texts are reached by field
 * name from elsewhere in the package.
 */
class ComErrorStrings {

    /**
     * Class handle for this class, filled the first time the translation initializer needs it. It
     * is itself one of the declared fields the translation pass walks, and that pass skips it
     * because its value is not a String.
     */
    static Class resourceClass;

    /**
     * Like every String field in this class, this one gets its value from decodeString during
     * class initialization and may then be replaced by the translation pass. That pass looks the
     * field up by its exact name, so renaming a field changes the key the translator receives.
     */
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

	/**
	 * The textNNNN group follows the same rule as the fields above: decoded at initialization,
	 * then possibly replaced by the translator under the field's own name.
	 */
	public static String text1333 = decodeString("");
	public static String text1334 = decodeString("");
	public static String text1335 = decodeString("");
	public static String text1336 = decodeString("");
	public static String text1337 = decodeString("");
	public static String text1338 = decodeString("");
	public static String text1340 = decodeString("");
	public static String text1341 = decodeString("");
	public static String text1342 = decodeString("");
	public static String text1343 = decodeString("");
	public static String text1344 = decodeString("");
	public static String text1345 = decodeString("");
	public static String text1346 = decodeString("");
	public static String text1347 = decodeString("");
	public static String text1348 = decodeString("");
	public static String text1349 = decodeString("");

	public static String text1350 = decodeString("");
	public static String text1351 = decodeString("");
	public static String text1352 = decodeString("");
	public static String text1353 = decodeString("");
	public static String text1354 = decodeString("");
	public static String text1355 = decodeString("");
	public static String text1356 = decodeString("");
	public static String text1357 = decodeString("");
	public static String text1358 = decodeString("");
	public static String text1359 = decodeString("");
	public static String text1360 = decodeString("");
	public static String text1361 = decodeString("");
	public static String text1362 = decodeString("");
	public static String text1363 = decodeString("");
	public static String text1364 = decodeString("");
	public static String text1365 = decodeString("");
	public static String text1366 = decodeString("");
	public static String text1367 = decodeString("");
	public static String text1368 = decodeString("");
	public static String text1369 = decodeString("");

	public static String text1370 = decodeString("");
	public static String text1371 = decodeString("");
	public static String text1372 = decodeString("");
	public static String text1373 = decodeString("");
	public static String text1374 = decodeString("");
	public static String text1375 = decodeString("");
	public static String text1376 = decodeString("");
	public static String text1377 = decodeString("");
	public static String text1378 = decodeString("");
	public static String text1379 = decodeString("");
	public static String text1380 = decodeString("");
	public static String text1381 = decodeString("");
	public static String text1382 = decodeString("");
	public static String text1383 = decodeString("");
	public static String text1384 = decodeString("");
	public static String text1385 = decodeString("");
	public static String text1386 = decodeString("");
	public static String text1387 = decodeString("");
	public static String text1388 = decodeString("");
	public static String text1389 = decodeString("");

	public static String text1390 = decodeString("");
	public static String text1391 = decodeString("");
	public static String text1392 = decodeString("");
	public static String text1393 = decodeString("");
	public static String text1394 = decodeString("");

	/**
	 * Any of these texts passed to a translate overload is treated as a MessageFormat pattern. A
	 * single quote in a decoded or translated value starts a quoted section and must be doubled to
	 * print literally, and {n} marks where argument n is inserted.
	 */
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
	public static String message1777 = decodeString("");
	public static String message1778 = decodeString("");
	public static String message1779 = decodeString("");
	public static String message1780 = decodeString("");
	public static String message1781 = decodeString("");
	public static String message1782 = decodeString("");
	public static String message1783 = decodeString("");
	public static String message1784 = decodeString("");
	public static String message1785 = decodeString("");
	public static String message1786 = decodeString("");
	public static String message1787 = decodeString("");
	public static String message1788 = decodeString("");
	public static String message1789 = decodeString("");
	public static String message1790 = decodeString("");

	/**
	 * The tab between type and name is only layout; the reflection pass finds every declared field
	 * regardless of how it is written.
	 */
	public static String	_1791L = decodeString("");
	public static String	_1792L = decodeString("");
	public static String	_1793L = decodeString("");
	public static String	_1794L = decodeString("");
	public static String	_1795L = decodeString("");
	public static String	_1796L = decodeString("");
	public static String	_1797L = decodeString("");
	public static String	_1798L = decodeString("");
	public static String	_1799L = decodeString("");
	public static String	_1800L = decodeString("");
	public static String	_1801L = decodeString("");
	public static String	_1802L = decodeString("");
	public static String	_1803L = decodeString("");
	public static String	_1804L = decodeString("");
	public static String	_1805L = decodeString("");
	public static String	_1806L = decodeString("");
	public static String	_1807L = decodeString("");
	public static String	_1808L = decodeString("");
	public static String	_1809L = decodeString("");
	public static String	_1810L = decodeString("");
	public static String	_1811L = decodeString("");
	public static String	_1812L = decodeString("");
	public static String	_1813L = decodeString("");
	public static String	_1814L = decodeString("");
	public static String	_1815L = decodeString("");
	public static String	_1816L = decodeString("");
	public static String	_1817L = decodeString("");
	public static String	_1818L = decodeString("");
	public static String	_1819L = decodeString("");
	public static String	_1820L = decodeString("");
	public static String	_1821L = decodeString("");
	public static String	_1822L = decodeString("");
	public static String	_1823L = decodeString("");
	public static String	_1824L = decodeString("");
	public static String	_1825L = decodeString("");
	public static String	_1826L = decodeString("");
	public static String	_1827L = decodeString("");
	public static String	_1828L = decodeString("");
	public static String	_1829L = decodeString("");
	public static String	_1830L = decodeString("");
	public static String	_1831L = decodeString("");
	public static String	_1832L = decodeString("");
	public static String	_1898L = decodeString("");
	public static String	_1899L = decodeString("");
	public static String	_1900L = decodeString("");
	public static String	_1901L = decodeString("");
	public static String	_1902L = decodeString("");
	public static String	_1903L = decodeString("");
	public static String	_1904L = decodeString("");
	public static String	_1905L = decodeString("");
	public static String	_1906L = decodeString("");
	public static String	_1907L = decodeString("");
	public static String	_1908L = decodeString("");
	public static String	_1909L = decodeString("");
	public static String	_1910L = decodeString("");
	public static String	_1911L = decodeString("");
	public static String	_1912L = decodeString("");
	public static String	_1913L = decodeString("");
	/**
	 * The translator receives this name exactly as declared, leading underscore and trailing L
	 * included, because the key comes from Field.getName.
	 */
	public static String	_6118L = decodeString("");
	/**
	 * Names from here on spell digits after _0X; to Java they are ordinary identifiers and get no
	 * special treatment from decodeString or the translation pass.
	 */
	public static String	_0X8000FFFFL = decodeString("");
	public static String	_0X80004001L = decodeString("");
	public static String	_0X8007000EL = decodeString("");
	public static String	_0X80070057L = decodeString("");
	public static String	_0X80004002L = decodeString("");
	public static String	_0X80004003L = decodeString("");
	public static String	_0X80070006L = decodeString("");
	public static String	_0X80004004L = decodeString("");
	public static String	_0X80004005L = decodeString("");
	public static String	_0X80070005L = decodeString("");
	public static String	_0X80000001L = decodeString("");
	public static String	_0X80000002L = decodeString("");
	public static String	_0X80000003L = decodeString("");
	public static String	_0X80000004L = decodeString("");
	public static String	_0X80000005L = decodeString("");
	public static String	_0X80000006L = decodeString("");
	public static String	_0X80000007L = decodeString("");
	public static String	_0X80000008L = decodeString("");
	public static String	_0X80000009L = decodeString("");
	public static String	_0X8000000AL = decodeString("");
	public static String	_0X80004006L = decodeString("");
	public static String	_0X80004007L = decodeString("");
	public static String	_0X80004008L = decodeString("");
	public static String	_0X80004009L = decodeString("");
	public static String	_0X8000400AL = decodeString("");
	public static String	_0X8000400BL = decodeString("");
	public static String	_0X8000400CL = decodeString("");
	public static String	_0X8000400DL = decodeString("");
	public static String	_0X8000400EL = decodeString("");
	public static String	_0X8000400FL = decodeString("");
	public static String	_0X80004010L = decodeString("");
	public static String	_0X80004011L = decodeString("");
	public static String	_0X80004012L = decodeString("");
	public static String	_0X80004013L = decodeString("");
	public static String	_0X80004014L = decodeString("");


    /**
     * Declared without an initializer, so this field and the twelve declared after it hold null
     * until the static block below assigns them. Only declarations lie between here and that
     * block, so none of them is read while still null.
     */
    public static String _0X80004015L;

    public static String _0X80004016L;

    public static String _0X80004017L;

    public static String _0X80004018L;

    public static String _0X80004019L;

    public static String _0X8000401AL;

    public static String _0X8000401BL;

    public static String _0X8000401CL;

    public static String _0X8000401DL;

    public static String _0X8000401EL;


    public static String _0X8000401FL;

    public static String _0X80004020L;

    public static String _0X80004021L;


    /**
     * Runs in text order, after the thirteen declarations above and before the initializer of
     * _0X80040000L below. It assigns each of those fields its decoded text, with the same effect
     * as giving each an inline initializer, so the translation pass later finds them already set.
     */
    static
    {

        _0X80004015L = decodeString("");

        _0X80004016L = decodeString("");

        _0X80004017L = decodeString("");

        _0X80004018L = decodeString("");

        _0X80004019L = decodeString("");

        _0X8000401AL = decodeString("");

        _0X8000401BL = decodeString("");

        _0X8000401CL = decodeString("");

        _0X8000401DL = decodeString("");

        _0X8000401EL = decodeString("");

        _0X8000401FL = decodeString("");

        _0X80004020L = decodeString("");

        _0X80004021L = decodeString("");

    }

    /**
     * Initialized inline again from here on. Each initializer only calls decodeString on its own
     * literal, so reordering these declarations changes no value as long as they stay above the
     * translation block.
     */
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
     * This run of names has a different digit prefix from the run above, but the code treats it
     * exactly the same: decoded first, then translated by name.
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

    /**
     * A Class-typed field placed among the texts; the translation pass reads it but passes over
     * it, because its value is never a String.
     */
    static Class cachedClass;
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
    /**
     * Each of these values is ready as soon as its own initializer runs; none depends on another
     * field, so the order within this run carries no meaning.
     */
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
    /**
     * decodeString returns a new String built from a fresh array on every call, so no two fields
     * share a char array even when their literals match.
     */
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
    /**
     * The translator later receives the decoded text of each field, not the literal written here,
     * as its second argument.
     */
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

    /**
     * Descriptively named texts begin here. The code treats them exactly like the numbered ones:
     * decoded at initialization and translated by field name.
     */
    public static String ATTEMPT_TO_CONSTRUCT_VARIANT_ERROR = decodeString("");
    public static String ATTEMPT_TO_CONSTRUCT_VARIANT_EXCEPTION = decodeString("");

    public static String ATTEMPT_TO_CONVERT_DISPATCH_TO = decodeString("");

    public static String ATTEMPT_TO_GET_REF_ON_A_RELEASED_OBJ = decodeString("");

    public static String ATTEMPT_TO_INVOKE_METHOD_AFTER_ALL_OBJS_RELEASED = decodeString("");

    public static String ATTEMPT_TO_INVOKE_METHOD_AFTER_RELEASED = decodeString("");

    public static String ATTEMPT_TO_INVOKE_METHOD_BEFORE_VISIBLE = decodeString("");

    public static String ATTEMPT_TO_INVOKE_METHOD_ON_PROPERTY = decodeString("");

    public static String ATTEMPT_TO_INVOKE_RPC_ON_A_RELEASED_OBJ = decodeString("");

    public static String ATTEMPT_TO_INVOKE_UNSUPPORTED_IDISPATCH_METHOD = decodeString("");

    public static String ATTEMPT_TO_MARK_CONNECTION_HANDLER = decodeString("");

    public static String ATTEMPT_TO_QUERY_INTERFACE_ON_A_RELEASED_OBJ = decodeString("");

    public static String ATTEMPT_TO_RELEASE_ALL_TWICE = decodeString("");

    public static String ATTEMPT_TO_RELEASE_A_RELEASED_OBJECT = decodeString("");

    public static String ATTEMPT_TO_RELEASE_NON_EXISTENT = decodeString("");

    public static String ATTEMPT_TO_RELEASE_TOO_MANY_TIMES = decodeString("");

    public static String ATTEMPT_TO_SEND_A_REF_TO_A_RELEASED_OBJ = decodeString("");

    public static String ATTEMPT_TO_SET_NATIVE_MODE = decodeString("");

    public static String ATTEMPT_TO_UNSUBSCRIBE_FROM_UNKNOWN_LISTENER = decodeString("");

    public static String ATTEMPT_TO_USE_ACTIVEX_IN_NON_NATIVE_MODE = decodeString("");

    public static String ATTEMPT_TO_USE_CONNECTION_HANDLER_NOT_IN_USE = decodeString("");

    public static String BEFORE_AND_AFTER_OBJECT_CANNOT_BE_SPECIFIED = decodeString("");

    public static String BEFORE_OBJECT_NOT_FOUND = decodeString("");

    public static String CALL_METHOD_ON_NONEXISTANT_IPID = decodeString("");

    public static String CANNOT_CONVERT_FROM_COM_IDISPATCH_TO_JAVA_BIG_DEC = decodeString("");

    public static String CANNOT_CONVERT_FROM_COM_IDISPATCH_TO_JAVA_DATE = decodeString("");

    public static String CANNOT_CONVERT_FROM_COM_VT_TO = decodeString("");

    public static String CANNOT_CREATE_INTERNAL_LOG_FILE = decodeString("");

    public static String CANNOT_CREATE_LOG_FILE = decodeString("");


    public static String CANNOT_CREATE_VARIANT_FOR = decodeString("");

    public static String CANNOT_DISPLAY_THIS_OBJECT = decodeString("");

    public static String CANNOT_FIND_CLASS_TO_BUILD_RETURNED_ARRAY = decodeString("");

    public static String CANNOT_FIND_CONTEXT_FOR_IID = decodeString("");

    public static String CANNOT_FIND_INTERFACE_DESC_FOR_THUNK = decodeString("");

    public static String CANNOT_FIND_OBJECT_PROXY = decodeString("");

    public static String CANNOT_FIND_PROXY = decodeString("");

    public static String CANNOT_FIND_PROXY_EXCEPTION = decodeString("");

    public static String CANNOT_GENERATE_UUIDS_USING_IP_ADDRESS = decodeString("");

    public static String CANNOT_GET_JVM_VERSION_INFO = decodeString("");

    public static String CANNOT_GET_LOCAL_HOST = decodeString("");

    public static String CANNOT_GET_LOCAL_HOST_ADDRESSES = decodeString("");

    public static String CANNOT_HANDLE_COM_TYPE = decodeString("");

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
    /**
     * Two related texts sit side by side here, but each is its own field with its own key for the
     * translator.
     */
    public static String DCOM_TO_REMOTE_OBJ_DISCONNECTED_IN_SEND = decodeString("");
    public static String DCOM_TO_REMOTE_OBJ_DISCONNECTED_IN_WAIT_FOR_RESPONSE = decodeString("");

	//
	// All these strings will be automatically translated!
	//
	public static String INTERNAL_ERROR_TRANSLATING = decodeString("");
	/**
	 * The comment above holds for every field in the class, not just this group, because the
	 * translation pass walks all declared fields regardless of where they are.
	 */
	public static String REQUEST_RECEIVED_ON_UNKNOWN_SET_CREATING_IT = decodeString("");
	public static String RESPONSE_FROM_REM_QUERY_INTERFACE_FOR_IID = decodeString("");
	public static String RESPONSE_LENGTH_WAS_NOT_ONE = decodeString("");
	public static String RESPONSE_STATUS_NOT_OK = decodeString("");
	public static String NO_SPI_DES = decodeString("");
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
	 * This is the last String field before the translation block. A String field declared after
	 * that block would get its value only after the translation pass ran, so it would never be
	 * translated.
	 */
	public static String EXECUTOR_UNEXPECTED_ERROR = decodeString("");
	/**
	 * Set once by the initializer below from Manager.get. When it is null, the whole translation
	 * pass is skipped and every text keeps its decoded value. Because it is typed Translate, its
	 * own entry in the declared-field walk fails the String test and is left alone.
	 */
	private static Translate translator;
	/**
	 * Holds Translate.class once the initializer below fills it; it is passed to Manager.get as
	 * the second argument, alongside this class.
	 */
	static Class fallbackClass;
	
	static {
		// On first run both conditionals find their fields null and assign them, so Manager.get
		// receives ComErrorStrings.class and Translate.class. The result is cast to Translate
		// outside the try below, so an object of another type would raise ClassCastException and
		// fail class initialization.
		translator = (Translate) Manager.get(
					  (resourceClass!=null?resourceClass:(resourceClass=ComErrorStrings.class))
					, (fallbackClass!=null?fallbackClass:(fallbackClass=Translate.class)));
		// Without a translator, the field walk below never runs.
		if (translator != null) {
			try {
			// resourceClass was assigned just above, so this conditional simply returns it.
			// getDeclaredFields lists every field declared in this class, of any access and
			// including the Class and Translate fields, but none inherited, and in no guaranteed
			// order.
			Field stringsClassFields[] = (resourceClass==null?(resourceClass= ComErrorStrings.class):resourceClass).getDeclaredFields();
			// Index into the field array; it advances only after a field has been handled.
			int i = 0;
			// When the flag is set, the first field is processed before any bounds check
			boolean checkBound = !Dispatch.flowFlag;
			// The loop alternates between two steps driven by checkBound: a bounds step that ends
			// the loop once i reaches the array length, and a work step that handles field i. With
			// flowFlag false the trace is: check i=0, handle field 0, i becomes 1, check, handle
			// field 1, and so on until i equals the length and the loop breaks.
			while (true) {
				if (checkBound) {
					// Apart from an exception, this is the only way out of the loop.
					if (i >= stringsClassFields.length) {
						break;
					}
					// Switch to the work step so the next iteration handles field i.
					checkBound = false;
				} else {
					// The field's name is the lookup key handed to the translator.
					String field = stringsClassFields[i].getName();
					// Static fields are read with a null receiver. An IllegalAccessException or
					// any other failure from Field.get is caught below and rethrown as a
					// RuntimeException.
					Object value = stringsClassFields[i].get(null);
					// instanceof is false for null, so this skips non-String fields as well as any
					// String field whose value is null.
					if (value instanceof String){
						String string = (String)value;
						// Writes back whatever textOf returns for the field's name and current
						// text. That value then stays in the field unless something later assigns
						// it again.
						stringsClassFields[i].set(null, translator.textOf(field,string));
					}
					// i is advanced before the bounds step is turned back on, so the next check
					// tests the next index.
					i++;
					// Hands control back to the bounds step, so no field is read past the end of
					// the array once the first one is done.
					checkBound = true;
				}
			}
			} catch (Exception e) {
				// Any failure in the walk ends here, including one thrown by textOf, and the
				// message is prefixed with INTERNAL_ERROR_TRANSLATING. That field may already hold
				// its translated value if the walk reached it first. Thrown from a static
				// initializer, this surfaces to the first user of the class as
				// ExceptionInInitializerError, and later uses get NoClassDefFoundError.
				throw new RuntimeException(INTERNAL_ERROR_TRANSLATING +e);
			}
		}
	}
	
	/**************************************************************
	 ** Methods
	 **************************************************************/
	/**
	 * Translates the wanted message and feeds it with the relevant data.
	 */
	public static String translate(String message, Object arg) {
	// Varargs wraps the single Object into a one-element argument array, so it fills {0}. If
	// formatting throws, the same pattern is formatted once more with an empty string as the
	// argument.
	try {
		return MessageFormat.format(message, arg);
	}catch (Exception ex) {
		String carg = new String("");
		// If the retry fails too, for instance because the pattern itself is malformed, its
		// exception propagates to the caller.
		return MessageFormat.format(message, carg);
	}
	}

 /**
  * The boolean is boxed, so {0} prints true or false.
  */
 public static String translate(String message, boolean arg) {
	return MessageFormat.format(message, new Boolean(arg));
}

 /**
  * The int is boxed to an Integer, so a plain {0} is formatted as a number under the default
  * locale. For example, 12345 prints as 12,345 in an English locale, while {0,number,#} prints
  * 12345.
  */
 public static String translate(String message, int arg) {
	return MessageFormat.format(message, new Integer(arg));
}

 /**
  * Fills {0} and {1} with the two ints in that order, using the same locale-dependent number
  * formatting as the single-int form.
  */
 public static String translate(String message, int arg, int arg1) {
	return MessageFormat.format(message, new Integer(arg),new Integer(arg1));
}

 /**
  * Fills {0} with arg and {1} with arg1. Unlike the single-Object form there is no fallback, so a
  * formatting error goes straight to the caller.
  */
 public static String translate(String message, Object arg, Object arg1) {
	return MessageFormat.format(message, arg, arg1);
}

	/**
	 * Passes the array itself as MessageFormat's argument array, so arg[0] fills {0}, arg[1] fills
	 * {1}, and so on. A placeholder whose index lies beyond the array is left in the output as
	 * written, for example {3} when the array has only three elements.
	 */
	public static String translate(String message, Object arg[]) {
		return MessageFormat.format(message, arg);
	}

	/**
	 * Resolves a class by fully qualified name through Class.forName, which also initializes the
	 * class it loads.
	 */
	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			// Turns the checked ClassNotFoundException into the unchecked NoClassDefFoundError
			// carrying the same message, so callers need no try block. The original exception is
			// not attached as the cause.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	// XORs each character with a repeating five-value key
	private static String decodeString(String encoded) {
		// toCharArray returns a fresh array, so changing it here leaves the argument string itself
		// untouched.
		char[] chars = encoded.toCharArray();
		int length = chars.length;
		// Each character is transformed on its own, so the output always has the same length as
		// the input.
		for (int i = 0; i < length; i++) {
			int index = i;
			char ch = chars[index];
			int key;
			// The key is chosen by position modulo 5. Positions 0, 5 and 10 use the first value
			// and positions 1, 6 and 11 the second; position 7 falls in case 2 because 7 % 5 is 2.
			switch (i % 5) {
				case 0:
					key = 109;
					break;
				case 1:
					key = 18;
					break;
				case 2:
					key = 40;
					break;
				case 3:
					key = 85;
					break;
				default:
					key = 99;
					break;
			}
			// XOR is its own inverse, so running this method twice on a string gives back the
			// original. XOR of two values that both fit in a char also fits in a char, so the cast
			// loses no bits.
			chars[index] = (char) (ch ^ key);
		}
		// A new String is built from the changed array, so the result never shares storage with
		// the input.
		return new String(chars);
	}
}
