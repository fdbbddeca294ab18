/*
 * Represents a failure reported through an Automation interface as an IOException subclass that
 * holds a numeric code, a free-form source text and a description. A Hashtable shared by every
 * instance is filled once when the class loads and maps known codes to message strings, most of
 * them from ComErrorStrings. The package-private code-only constructors look a code up in that
 * table and fall back to an empty description when it has no entry. Any other Throwable reaches
 * this type through wrapThrowable, which removes one reflection wrapper, asks an optional static
 * interceptor and otherwise turns the throwable into a code plus its printed stack trace. A
 * private character-XOR routine produces the literal parts of messages and a few table values.
 */
package com.lantelio.jintegra;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.util.Hashtable;

/** An exception carrying an Automation error code, a source and a description.
 */
public class AutomationException extends IOException {

	/**
	 * Zero code. Neither it nor ONE has a key in errorMessages, whose keys start at 5. Building an
	 * exception from either through the code-only constructors therefore gives an empty
	 * description rather than a table message.
	 */
	static final long NO_ERROR = 0L;
		
    static final long ONE = 1L;
    /**
     * These values are larger than Integer.MAX_VALUE (2147483647). For example, 2147614726 is
     * 131079 above it, so they must be written as long literals with the L suffix. Without the
     * suffix, an int literal this large does not compile.
     */
    static final long DISP_E_UNKNOWNNAME = 2147614726L; 
    static final long DISP_E_NONAMEDARGS = 2147614727L; 
    /**
     * wrapThrowable uses this code for any throwable that is not an IllegalArgumentException, and
     * the Throwable constructor always uses it. The same value is also a key in errorMessages, so
     * the code-only constructors given it find a description.
     */
    static final long DISP_E_EXCEPTION = 2147614729L; 
    /**
     * wrapThrowable picks this code for IllegalArgumentException and for every subclass of it,
     * because the test there uses instanceof. A NumberFormatException from Integer.parseInt
     * therefore arrives with this code.
     */
    static final long DISP_E_TYPEMISMATCH = 2147614725L; 
    static final long DISP_E_BADINDEX = 2147614731L; 
    /**
     * Each CODE_ name repeats its own decimal value. Most of these values are also keys registered
     * in the static block, which lets the code-only constructors turn them into a message from the
     * table.
     */
    static final long CODE_2147549459 = 2147549459L;
    /**
     * CODE_1745 and CODE_1766 would fit in an int but are declared long like the rest. A
     * comparison with getCode widens either way, so 1745 and 1745L compare equal.
     */
    static final long CODE_1745 = 1745L;
    static final long CODE_1766 = 1766L;
    static final long CODE_2147614719 = 2147614719L;
    /**
     * This value has no key in errorMessages, and neither do CODE_2147944312 and CODE_2147942672.
     * The code-only constructors give these codes an empty description instead of a table message.
     */
    static final long CODE_2147944310 = 2147944310L;
    static final long DISP_E_PARAMNOTFOUND = 2147614724L; 
    static final long CODE_2147549445 = 2147549445L;
    static final long CODE_2147944312 = 2147944312L;
    static final long CODE_2147500034 = 2147500034L;
    static final long CODE_2147483652 = 2147483652L;
    static final long CODE_2147549460 = 2147549460L;
    static final long CODE_2147500033 = 2147500033L;
    static final long CODE_2147745801 = 2147745801L; 
    static final long CODE_2147549183 = 2147549183L;
    static final long CODE_2147942672 = 2147942672L;
    static final long CODE_2147549467 = 2147549467L;
    static final long CODE_2147549185 = 2147549185L;
    
    /**
     * Free-form origin text. It is either given by the caller or, for wrapped throwables, the full
     * printed stack trace, so it can span many lines. The code-only constructors set it to an
     * empty string.
     */
    String source;
    /**
     * Text returned by getDescription. The source-first package constructor replaces a null
     * argument with an empty string. The public code-first constructor stores whatever it is
     * given, including null.
     */
    String description;
    /**
     * Stored as long so that codes above Integer.MAX_VALUE stay positive. toString then prints
     * them as unsigned hex: 2147614729 prints as 80020009, not as a sixteen-digit sign-extended
     * form.
     */
    long errorCode;

    /**
     * Shared by every instance and filled once in the static block below, with Long keys and
     * String values. Lookups work with a newly built Long because Long.equals compares by value.
     * The field is set before the static block runs, because Java runs static initialisers in
     * textual order. The raw Hashtable type means a get result must be cast, as the code-only
     * constructor does.
     */
    static Hashtable errorMessages  = new Hashtable();
               
    static {

        // Each put boxes its key with new Long so that it equals the Long built at lookup time.
        // Hashtable rejects null values with a NullPointerException, so every ComErrorStrings
        // field referenced here must be non-null when this block runs, or class initialisation
        // fails.
        errorMessages.put(new Long(5), ComErrorStrings.text5);
        errorMessages.put(new Long(12), ComErrorStrings.text12);
        errorMessages.put(new Long(14), ComErrorStrings.text14);
        errorMessages.put(new Long(32), ComErrorStrings.text32);
        errorMessages.put(new Long(33), ComErrorStrings.text33);
        errorMessages.put(new Long(58), ComErrorStrings.text58);
        errorMessages.put(new Long(59), ComErrorStrings.text59);
        errorMessages.put(new Long(64), ComErrorStrings.text64);
        errorMessages.put(new Long(65), ComErrorStrings.text65);
        errorMessages.put(new Long(67), ComErrorStrings.text67);
        errorMessages.put(new Long(68), ComErrorStrings.text68);
        errorMessages.put(new Long(69), ComErrorStrings.text69);
        errorMessages.put(new Long(70), ComErrorStrings.text70);
        errorMessages.put(new Long(71), ComErrorStrings.text71);
        errorMessages.put(new Long(86), ComErrorStrings.text86);
        errorMessages.put(new Long(89), ComErrorStrings.text89);
        errorMessages.put(new Long(100), ComErrorStrings.text100);
        errorMessages.put(new Long(101), ComErrorStrings.text101);
        errorMessages.put(new Long(102), ComErrorStrings.text102);
        errorMessages.put(new Long(103), ComErrorStrings.text103);
        errorMessages.put(new Long(109), ComErrorStrings.text109);
        errorMessages.put(new Long(111), ComErrorStrings.text111);
        errorMessages.put(new Long(230), ComErrorStrings.text230);
        errorMessages.put(new Long(231), ComErrorStrings.text231);
        errorMessages.put(new Long(232), ComErrorStrings.text232);
        errorMessages.put(new Long(233), ComErrorStrings.text233);
        errorMessages.put(new Long(234), ComErrorStrings.text234);
        errorMessages.put(new Long(240), ComErrorStrings.text240);
        errorMessages.put(new Long(995), ComErrorStrings.text995);
        errorMessages.put(new Long(996), ComErrorStrings.text996);
        errorMessages.put(new Long(997), ComErrorStrings.text997);
        errorMessages.put(new Long(998), ComErrorStrings.text998);
        errorMessages.put(new Long(1001), ComErrorStrings.text1001);
        errorMessages.put(new Long(1056), ComErrorStrings.text1056);
        errorMessages.put(new Long(1057), ComErrorStrings.text1057);
        errorMessages.put(new Long(1058), ComErrorStrings.text1058);
        errorMessages.put(new Long(1059), ComErrorStrings.text1059);
        errorMessages.put(new Long(1060), ComErrorStrings.text1060);
        errorMessages.put(new Long(1061), ComErrorStrings.text1061);
        errorMessages.put(new Long(1062), ComErrorStrings.text1062);
        errorMessages.put(new Long(1064), ComErrorStrings.text1064);
        errorMessages.put(new Long(1067), ComErrorStrings.text1067);
        errorMessages.put(new Long(1069), ComErrorStrings.text1069);
        errorMessages.put(new Long(1070), ComErrorStrings.text1070);
        errorMessages.put(new Long(1114), ComErrorStrings.text1114);
        errorMessages.put(new Long(1115), ComErrorStrings.text1115);
        errorMessages.put(new Long(1150), ComErrorStrings.text1150);
        errorMessages.put(new Long(1151), ComErrorStrings.text1151);
        errorMessages.put(new Long(1152), ComErrorStrings.text1152);
        errorMessages.put(new Long(1153), ComErrorStrings.text1153);
        errorMessages.put(new Long(1154), ComErrorStrings.text1154);
        errorMessages.put(new Long(2202), ComErrorStrings.text2202);
        errorMessages.put(new Long(2250), ComErrorStrings.text2250);
        errorMessages.put(new Long(2401), ComErrorStrings.text2401);
        errorMessages.put(new Long(2402), ComErrorStrings.text2402);
        errorMessages.put(new Long(2404), ComErrorStrings.text2404);
        // Order in this block does not matter: the 1200 range comes after the 2400 range, and
        // Hashtable keeps no order. A second put with a key already present would silently replace
        // the earlier value, so keys should stay unique.
        errorMessages.put(new Long(1200), ComErrorStrings.text1200);
        errorMessages.put(new Long(1201), ComErrorStrings.text1201);
        errorMessages.put(new Long(1203), ComErrorStrings.text1203);
        errorMessages.put(new Long(1204), ComErrorStrings.text1204);
        errorMessages.put(new Long(1205), ComErrorStrings.text1205);
        errorMessages.put(new Long(1206), ComErrorStrings.text1206);
        errorMessages.put(new Long(1209), ComErrorStrings.text1209);
        errorMessages.put(new Long(1210), ComErrorStrings.text1210);
        errorMessages.put(new Long(1211), ComErrorStrings.text1211);
        errorMessages.put(new Long(1212), ComErrorStrings.text1212);
        errorMessages.put(new Long(1213), ComErrorStrings.text1213);
        errorMessages.put(new Long(1214), ComErrorStrings.text1214);
        errorMessages.put(new Long(1216), ComErrorStrings.text1216);
        errorMessages.put(new Long(1217), ComErrorStrings.text1217);
        errorMessages.put(new Long(1218), ComErrorStrings.text1218);
        errorMessages.put(new Long(1219), ComErrorStrings.text1219);
        errorMessages.put(new Long(1220), ComErrorStrings.text1220);
        errorMessages.put(new Long(1221), ComErrorStrings.text1221);
        errorMessages.put(new Long(1222), ComErrorStrings.text1222);
        errorMessages.put(new Long(1223), ComErrorStrings.text1223);
        errorMessages.put(new Long(1225), ComErrorStrings.text1225);
        errorMessages.put(new Long(1226), ComErrorStrings.text1226);
        errorMessages.put(new Long(1228), ComErrorStrings.text1228);
        errorMessages.put(new Long(1229), ComErrorStrings.text1229);
        errorMessages.put(new Long(1230), ComErrorStrings.text1230);
        errorMessages.put(new Long(1231), ComErrorStrings.text1231);
        errorMessages.put(new Long(1232), ComErrorStrings.text1232);
        errorMessages.put(new Long(1233), ComErrorStrings.text1233);
        errorMessages.put(new Long(1234), ComErrorStrings.text1234);
        errorMessages.put(new Long(1235), ComErrorStrings.text1235);
        errorMessages.put(new Long(1236), ComErrorStrings.text1236);
        errorMessages.put(new Long(1237), ComErrorStrings.text1237);
        errorMessages.put(new Long(1238), ComErrorStrings.text1238);
        errorMessages.put(new Long(1239), ComErrorStrings.text1239);
        errorMessages.put(new Long(1240), ComErrorStrings.text1240);
        errorMessages.put(new Long(1241), ComErrorStrings.text1241);
        errorMessages.put(new Long(1242), ComErrorStrings.text1242);
        errorMessages.put(new Long(1243), ComErrorStrings.text1243);
        errorMessages.put(new Long(1244), ComErrorStrings.text1244);
        errorMessages.put(new Long(1245), ComErrorStrings.text1245);
        errorMessages.put(new Long(1300), ComErrorStrings.text1300);
        errorMessages.put(new Long(1301), ComErrorStrings.text1301);
        errorMessages.put(new Long(1302), ComErrorStrings.text1302);
        errorMessages.put(new Long(1303), ComErrorStrings.text1303);
        errorMessages.put(new Long(1304), ComErrorStrings.text1304);
        errorMessages.put(new Long(1305), ComErrorStrings.text1305);
        errorMessages.put(new Long(1306), ComErrorStrings.text1306);
        errorMessages.put(new Long(1307), ComErrorStrings.text1307);
        errorMessages.put(new Long(1308), ComErrorStrings.text1308);
        errorMessages.put(new Long(1309), ComErrorStrings.text1309);
        errorMessages.put(new Long(1310), ComErrorStrings.text1310);
        errorMessages.put(new Long(1311), ComErrorStrings.text1311);
        errorMessages.put(new Long(1312), ComErrorStrings.text1312);
        errorMessages.put(new Long(1313), ComErrorStrings.text1313);
        errorMessages.put(new Long(1314), ComErrorStrings.text1314);
        errorMessages.put(new Long(1315), ComErrorStrings.text1315);
        errorMessages.put(new Long(1316), ComErrorStrings.text1316);
        errorMessages.put(new Long(1317), ComErrorStrings.text1317);
        errorMessages.put(new Long(1318), ComErrorStrings.text1318);
        errorMessages.put(new Long(1319), ComErrorStrings.text1319);
        errorMessages.put(new Long(1320), ComErrorStrings.text1320);
        errorMessages.put(new Long(1321), ComErrorStrings.text1321);
        errorMessages.put(new Long(1322), ComErrorStrings.text1322);
        errorMessages.put(new Long(1323), ComErrorStrings.text1323);
        errorMessages.put(new Long(1324), ComErrorStrings.text1324);
        errorMessages.put(new Long(1325), ComErrorStrings.text1325);
        errorMessages.put(new Long(1326), ComErrorStrings.text1326);
        errorMessages.put(new Long(1327), ComErrorStrings.text1327);
        errorMessages.put(new Long(1328), ComErrorStrings.text1328);
        errorMessages.put(new Long(1329), ComErrorStrings.text1329);
        errorMessages.put(new Long(1330), ComErrorStrings.text1330);
        errorMessages.put(new Long(1331), ComErrorStrings.text1331);
        errorMessages.put(new Long(1332), ComErrorStrings.text1332);
        errorMessages.put(new Long(1333), ComErrorStrings.text1333);
        errorMessages.put(new Long(1334), ComErrorStrings.text1334);
        errorMessages.put(new Long(1335), ComErrorStrings.text1335);
        errorMessages.put(new Long(1336), ComErrorStrings.text1336);
        errorMessages.put(new Long(1337), ComErrorStrings.text1337);
        errorMessages.put(new Long(1338), ComErrorStrings.text1338);
        errorMessages.put(new Long(1340), ComErrorStrings.text1340);
        errorMessages.put(new Long(1341), ComErrorStrings.text1341);
        errorMessages.put(new Long(1342), ComErrorStrings.text1342);
        errorMessages.put(new Long(1343), ComErrorStrings.text1343);
        errorMessages.put(new Long(1344), ComErrorStrings.text1344);
        errorMessages.put(new Long(1345), ComErrorStrings.text1345);
        errorMessages.put(new Long(1346), ComErrorStrings.text1346);
        errorMessages.put(new Long(1347), ComErrorStrings.text1347);
        errorMessages.put(new Long(1348), ComErrorStrings.text1348);
        errorMessages.put(new Long(1349), ComErrorStrings.text1349);
        errorMessages.put(new Long(1350), ComErrorStrings.text1350);
        errorMessages.put(new Long(1351), ComErrorStrings.text1351);
        errorMessages.put(new Long(1352), ComErrorStrings.text1352);
        errorMessages.put(new Long(1353), ComErrorStrings.text1353);
        errorMessages.put(new Long(1354), ComErrorStrings.text1354);
        errorMessages.put(new Long(1355), ComErrorStrings.text1355);
        errorMessages.put(new Long(1356), ComErrorStrings.text1356);
        errorMessages.put(new Long(1357), ComErrorStrings.text1357);
        errorMessages.put(new Long(1358), ComErrorStrings.text1358);
        errorMessages.put(new Long(1359), ComErrorStrings.text1359);
        errorMessages.put(new Long(1360), ComErrorStrings.text1360);
        errorMessages.put(new Long(1361), ComErrorStrings.text1361);
        errorMessages.put(new Long(1362), ComErrorStrings.text1362);
        errorMessages.put(new Long(1363), ComErrorStrings.text1363);
        errorMessages.put(new Long(1364), ComErrorStrings.text1364);
        errorMessages.put(new Long(1365), ComErrorStrings.text1365);
        errorMessages.put(new Long(1366), ComErrorStrings.text1366);
        errorMessages.put(new Long(1367), ComErrorStrings.text1367);
        errorMessages.put(new Long(1368), ComErrorStrings.text1368);
        errorMessages.put(new Long(1369), ComErrorStrings.text1369);
        errorMessages.put(new Long(1370), ComErrorStrings.text1370);
        errorMessages.put(new Long(1371), ComErrorStrings.text1371);
        errorMessages.put(new Long(1372), ComErrorStrings.text1372);
        errorMessages.put(new Long(1373), ComErrorStrings.text1373);
        errorMessages.put(new Long(1374), ComErrorStrings.text1374);
        errorMessages.put(new Long(1375), ComErrorStrings.text1375);
        errorMessages.put(new Long(1376), ComErrorStrings.text1376);
        errorMessages.put(new Long(1377), ComErrorStrings.text1377);
        errorMessages.put(new Long(1378), ComErrorStrings.text1378);
        errorMessages.put(new Long(1379), ComErrorStrings.text1379);
        errorMessages.put(new Long(1380), ComErrorStrings.text1380);
        errorMessages.put(new Long(1381), ComErrorStrings.text1381);
        errorMessages.put(new Long(1382), ComErrorStrings.text1382);
        errorMessages.put(new Long(1383), ComErrorStrings.text1383);
        errorMessages.put(new Long(1384), ComErrorStrings.text1384);
        errorMessages.put(new Long(1385), ComErrorStrings.text1385);
        errorMessages.put(new Long(1386), ComErrorStrings.text1386);
        errorMessages.put(new Long(1387), ComErrorStrings.text1387);
        errorMessages.put(new Long(1388), ComErrorStrings.text1388);
        errorMessages.put(new Long(1389), ComErrorStrings.text1389);
        errorMessages.put(new Long(1390), ComErrorStrings.text1390);
        errorMessages.put(new Long(1391), ComErrorStrings.text1391);
        errorMessages.put(new Long(1392), ComErrorStrings.text1392);
        errorMessages.put(new Long(1393), ComErrorStrings.text1393);
        errorMessages.put(new Long(1394), ComErrorStrings.text1394);
        errorMessages.put(new Long(1395), ComErrorStrings.text1395);
        errorMessages.put(new Long(1459), ComErrorStrings.text1459);
        errorMessages.put(new Long(1460), ComErrorStrings.text1460);
        errorMessages.put(new Long(1700), ComErrorStrings.text1700);
        errorMessages.put(new Long(1701), ComErrorStrings.text1701);
        errorMessages.put(new Long(1702), ComErrorStrings.text1702);
        errorMessages.put(new Long(1703), ComErrorStrings.text1703);
        errorMessages.put(new Long(1704), ComErrorStrings.text1704);
        errorMessages.put(new Long(1705), ComErrorStrings.text1705);
        errorMessages.put(new Long(1706), ComErrorStrings.text1706);
        errorMessages.put(new Long(1707), ComErrorStrings.text1707);
        errorMessages.put(new Long(1708), ComErrorStrings.text1708);
        errorMessages.put(new Long(1709), ComErrorStrings.text1709);
        errorMessages.put(new Long(1710), ComErrorStrings.text1710);
        errorMessages.put(new Long(1711), ComErrorStrings.text1711);
        errorMessages.put(new Long(1712), ComErrorStrings.text1712);
        errorMessages.put(new Long(1713), ComErrorStrings.text1713);
        errorMessages.put(new Long(1714), ComErrorStrings.text1714);
        errorMessages.put(new Long(1715), ComErrorStrings.text1715);
        errorMessages.put(new Long(1716), ComErrorStrings.text1716);
        errorMessages.put(new Long(1717), ComErrorStrings.text1717);
        errorMessages.put(new Long(1718), ComErrorStrings.text1718);
        errorMessages.put(new Long(1719), ComErrorStrings.text1719);
        errorMessages.put(new Long(1720), ComErrorStrings.text1720);
        errorMessages.put(new Long(1721), ComErrorStrings.text1721);
        errorMessages.put(new Long(1722), ComErrorStrings.text1722);
        errorMessages.put(new Long(1723), ComErrorStrings.text1723);
        errorMessages.put(new Long(1724), ComErrorStrings.text1724);
        errorMessages.put(new Long(1725), ComErrorStrings.text1725);
        errorMessages.put(new Long(1726), ComErrorStrings.text1726);
        errorMessages.put(new Long(1727), ComErrorStrings.text1727);
        errorMessages.put(new Long(1728), ComErrorStrings.text1728);
        errorMessages.put(new Long(1730), ComErrorStrings.text1730);
        errorMessages.put(new Long(1732), ComErrorStrings.text1732);
        errorMessages.put(new Long(1733), ComErrorStrings.text1733);
        errorMessages.put(new Long(1734), ComErrorStrings.text1734);
        errorMessages.put(new Long(1735), ComErrorStrings.text1735);
        errorMessages.put(new Long(1736), ComErrorStrings.text1736);
        errorMessages.put(new Long(1737), ComErrorStrings.text1737);
        errorMessages.put(new Long(1739), ComErrorStrings.text1739);
        errorMessages.put(new Long(1740), ComErrorStrings.text1740);
        errorMessages.put(new Long(1741), ComErrorStrings.text1741);
        errorMessages.put(new Long(1742), ComErrorStrings.text1742);
        errorMessages.put(new Long(1743), ComErrorStrings.text1743);
        errorMessages.put(new Long(1744), ComErrorStrings.text1744);
        errorMessages.put(new Long(1745), ComErrorStrings.text1745);
        errorMessages.put(new Long(1746), ComErrorStrings.text1746);
        errorMessages.put(new Long(1747), ComErrorStrings.text1747);
        errorMessages.put(new Long(1748), ComErrorStrings.text1748);
        errorMessages.put(new Long(1749), ComErrorStrings.text1749);
        errorMessages.put(new Long(1750), ComErrorStrings.text1750);
        errorMessages.put(new Long(1751), ComErrorStrings.text1751);
        errorMessages.put(new Long(1752), ComErrorStrings.text1752);
        errorMessages.put(new Long(1753), ComErrorStrings.text1753);
        errorMessages.put(new Long(1754), ComErrorStrings.text1753);
        errorMessages.put(new Long(1755), ComErrorStrings.text1755);
        errorMessages.put(new Long(1756), ComErrorStrings.text1756);
        errorMessages.put(new Long(1757), ComErrorStrings.text1757);
        errorMessages.put(new Long(1758), ComErrorStrings.text1758);
        errorMessages.put(new Long(1759), ComErrorStrings.text1759);
        errorMessages.put(new Long(1760), ComErrorStrings.text1760);
        errorMessages.put(new Long(1761), ComErrorStrings.text1761);
        errorMessages.put(new Long(1762), ComErrorStrings.text1762);
        errorMessages.put(new Long(1763), ComErrorStrings.text1763);
        errorMessages.put(new Long(1764), ComErrorStrings.text1764);
        errorMessages.put(new Long(1765), ComErrorStrings.text1765);
        errorMessages.put(new Long(1766), ComErrorStrings.text1766);
        errorMessages.put(new Long(1767), ComErrorStrings.text1767);
        errorMessages.put(new Long(1768), ComErrorStrings.text1768);
        errorMessages.put(new Long(1769), ComErrorStrings.text1769);
        errorMessages.put(new Long(1770), ComErrorStrings.text1770);
        errorMessages.put(new Long(1771), ComErrorStrings.text1771);
        errorMessages.put(new Long(1772), ComErrorStrings.text1772);
        errorMessages.put(new Long(1773), ComErrorStrings.text1773);
        errorMessages.put(new Long(1774), ComErrorStrings.text1774);
        errorMessages.put(new Long(1775), ComErrorStrings.text1775);
        errorMessages.put(new Long(1777), ComErrorStrings.text1777);
        errorMessages.put(new Long(1778), ComErrorStrings.text1778);
        errorMessages.put(new Long(1779), ComErrorStrings.text1779);
        errorMessages.put(new Long(1780), ComErrorStrings.text1780);
        errorMessages.put(new Long(1781), ComErrorStrings.text1781);
        errorMessages.put(new Long(1782), ComErrorStrings.text1782);
        errorMessages.put(new Long(1783), ComErrorStrings.text1783);
        errorMessages.put(new Long(1784), ComErrorStrings.text1784);
        errorMessages.put(new Long(1785), ComErrorStrings.text1785);
        errorMessages.put(new Long(1786), ComErrorStrings.text1786);
        errorMessages.put(new Long(1787), ComErrorStrings.text1787);
        errorMessages.put(new Long(1788), ComErrorStrings.text1788);
        errorMessages.put(new Long(1789), ComErrorStrings.text1789);
        errorMessages.put(new Long(1790), ComErrorStrings.text1790);
        // From here on the ComErrorStrings field names follow a different pattern. Only the Long
        // key on the left decides which code a string describes; the field name plays no part at
        // runtime.
        errorMessages.put(new Long(1791), ComErrorStrings.message1791);
        errorMessages.put(new Long(1792), ComErrorStrings.message1792);
        errorMessages.put(new Long(1793), ComErrorStrings.message1793);
        errorMessages.put(new Long(1794), ComErrorStrings.message1794);
        errorMessages.put(new Long(1795), ComErrorStrings.message1795);
        errorMessages.put(new Long(1796), ComErrorStrings.message1796);
        errorMessages.put(new Long(1797), ComErrorStrings.message1797);
        errorMessages.put(new Long(1798), ComErrorStrings.message1798);
        errorMessages.put(new Long(1799), ComErrorStrings.message1799);
        errorMessages.put(new Long(1800), ComErrorStrings.message1800);
        errorMessages.put(new Long(1801), ComErrorStrings.message1801);
        errorMessages.put(new Long(1802), ComErrorStrings.message1802);
        errorMessages.put(new Long(1803), ComErrorStrings.message1803);
        errorMessages.put(new Long(1804), ComErrorStrings.message1804);
        errorMessages.put(new Long(1805), ComErrorStrings.message1805);
        errorMessages.put(new Long(1806), ComErrorStrings.message1806);
        errorMessages.put(new Long(1807), ComErrorStrings.message1807);
        errorMessages.put(new Long(1808), ComErrorStrings.message1808);
        errorMessages.put(new Long(1809), ComErrorStrings.message1809);
        errorMessages.put(new Long(1810), ComErrorStrings.message1810);
        errorMessages.put(new Long(1811), ComErrorStrings.message1811);
        errorMessages.put(new Long(1812), ComErrorStrings.message1812);
        errorMessages.put(new Long(1813), ComErrorStrings.message1813);
        errorMessages.put(new Long(1814), ComErrorStrings.message1814);
        errorMessages.put(new Long(1815), ComErrorStrings.message1815);
        errorMessages.put(new Long(1816), ComErrorStrings.message1816);
        errorMessages.put(new Long(1817), ComErrorStrings.message1817);
        errorMessages.put(new Long(1818), ComErrorStrings.message1818);
        errorMessages.put(new Long(1819), ComErrorStrings.message1819);
        errorMessages.put(new Long(1820), ComErrorStrings.message1820);
        errorMessages.put(new Long(1821), ComErrorStrings.message1821);
        errorMessages.put(new Long(1822), ComErrorStrings.message1822);
        errorMessages.put(new Long(1823), ComErrorStrings.message1823);
        errorMessages.put(new Long(1824), ComErrorStrings.message1824);
        errorMessages.put(new Long(1825), ComErrorStrings.message1825);
        errorMessages.put(new Long(1826), ComErrorStrings.message1826);
        errorMessages.put(new Long(1827), ComErrorStrings.message1827);
        errorMessages.put(new Long(1828), ComErrorStrings.message1828);
        errorMessages.put(new Long(1829), ComErrorStrings.message1829);
        errorMessages.put(new Long(1830), ComErrorStrings.message1830);
        errorMessages.put(new Long(1831), ComErrorStrings.message1831);
        errorMessages.put(new Long(1832), ComErrorStrings.message1832);
        errorMessages.put(new Long(1898), ComErrorStrings.message1898);
        errorMessages.put(new Long(1899), ComErrorStrings.message1899);
        errorMessages.put(new Long(1900), ComErrorStrings.message1900);
        errorMessages.put(new Long(1901), ComErrorStrings.message1901);
        errorMessages.put(new Long(1902), ComErrorStrings.message1902);
        errorMessages.put(new Long(1903), ComErrorStrings.message1903);
        errorMessages.put(new Long(1904), ComErrorStrings.message1904);
        errorMessages.put(new Long(1905), ComErrorStrings.message1905);
        errorMessages.put(new Long(1906), ComErrorStrings.message1906);
        errorMessages.put(new Long(1907), ComErrorStrings.message1907);
        errorMessages.put(new Long(1908), ComErrorStrings.message1908);
        errorMessages.put(new Long(1909), ComErrorStrings.message1909);
        errorMessages.put(new Long(1910), ComErrorStrings.message1910);
        errorMessages.put(new Long(1911), ComErrorStrings.message1911);
        errorMessages.put(new Long(1912), ComErrorStrings.message1912);
        errorMessages.put(new Long(1913), ComErrorStrings.message1913);
        errorMessages.put(new Long(6118), ComErrorStrings.message6118);
        // The remaining keys are mostly too large for int literals and carry the L suffix. Smaller
        // groups further down use plain int literals, which new Long widens to the same long
        // value.
        errorMessages.put(new Long(2147549183L), ComErrorStrings.hresult8000FFFF);
        errorMessages.put(new Long(2147500033L), ComErrorStrings.hresult80004001);
        errorMessages.put(new Long(2147942414L), ComErrorStrings.hresult8007000E);
        errorMessages.put(new Long(2147942487L), ComErrorStrings.hresult80070057);
        errorMessages.put(new Long(2147500034L), ComErrorStrings.hresult80004002);
        errorMessages.put(new Long(2147500035L), ComErrorStrings.hresult80004003);
        errorMessages.put(new Long(2147942406L), ComErrorStrings.hresult80070006);
        errorMessages.put(new Long(2147500036L), ComErrorStrings.hresult80004004);
        errorMessages.put(new Long(2147500037L), ComErrorStrings.hresult80004005);
        errorMessages.put(new Long(2147942405L), ComErrorStrings.hresult80070005);
        errorMessages.put(new Long(2147483649L), ComErrorStrings.hresult80000001);
        errorMessages.put(new Long(2147483650L), ComErrorStrings.hresult80000002);
        errorMessages.put(new Long(2147483651L), ComErrorStrings.hresult80000003);
        errorMessages.put(new Long(2147483652L), ComErrorStrings.hresult80000004);
        errorMessages.put(new Long(2147483653L), ComErrorStrings.hresult80000005);
        errorMessages.put(new Long(2147483654L), ComErrorStrings.hresult80000006);
        errorMessages.put(new Long(2147483655L), ComErrorStrings.hresult80000007);
        errorMessages.put(new Long(2147483656L), ComErrorStrings.hresult80000008);
        errorMessages.put(new Long(2147483657L), ComErrorStrings.hresult80000009);
        errorMessages.put(new Long(2147483658L), ComErrorStrings.hresult8000000A);
        errorMessages.put(new Long(2147500038L), ComErrorStrings.hresult80004006);
        errorMessages.put(new Long(2147500039L), ComErrorStrings.hresult80004007);
        errorMessages.put(new Long(2147500040L), ComErrorStrings.hresult80004008);
        errorMessages.put(new Long(2147500041L), ComErrorStrings.hresult80004009);
        errorMessages.put(new Long(2147500042L), ComErrorStrings.hresult8000400A);
        errorMessages.put(new Long(2147500043L), ComErrorStrings.hresult8000400B);
        errorMessages.put(new Long(2147500044L), ComErrorStrings.hresult8000400C);
        errorMessages.put(new Long(2147500045L), ComErrorStrings.hresult8000400D);
        errorMessages.put(new Long(2147500046L), ComErrorStrings.hresult8000400E);
        errorMessages.put(new Long(2147500047L), ComErrorStrings.hresult8000400F);
        errorMessages.put(new Long(2147500048L), ComErrorStrings.hresult80004010);
        errorMessages.put(new Long(2147500049L), ComErrorStrings.hresult80004011);
        errorMessages.put(new Long(2147500050L), ComErrorStrings.hresult80004012);
        errorMessages.put(new Long(2147500051L), ComErrorStrings.hresult80004013);
        errorMessages.put(new Long(2147500052L), ComErrorStrings.hresult80004014);
        errorMessages.put(new Long(2147500053L), ComErrorStrings.Code80004015);
        errorMessages.put(new Long(2147500054L), ComErrorStrings.Code80004016);
        errorMessages.put(new Long(2147500055L), ComErrorStrings.Code80004017);
        errorMessages.put(new Long(2147500056L), ComErrorStrings.Code80004018);
        errorMessages.put(new Long(2147500057L), ComErrorStrings.Code80004019);
        errorMessages.put(new Long(2147500058L), ComErrorStrings.Code8000401A);
        errorMessages.put(new Long(2147500059L), ComErrorStrings.Code8000401B);
        errorMessages.put(new Long(2147500060L), ComErrorStrings.Code8000401C);
        errorMessages.put(new Long(2147500061L), ComErrorStrings.Code8000401D);
        errorMessages.put(new Long(2147500062L), ComErrorStrings.Code8000401E);
        errorMessages.put(new Long(2147500063L), ComErrorStrings.Code8000401F);
        errorMessages.put(new Long(2147500064L), ComErrorStrings.Code80004020);
        errorMessages.put(new Long(2147500065L), ComErrorStrings.Code80004021);
        errorMessages.put(new Long(2147745792L), ComErrorStrings.Code80040000);
        errorMessages.put(new Long(2147745793L), ComErrorStrings.Code80040001);
        errorMessages.put(new Long(2147745794L), ComErrorStrings.Code80040002);
        errorMessages.put(new Long(2147745795L), ComErrorStrings.Code80040003);
        errorMessages.put(new Long(2147745796L), ComErrorStrings.Code80040004);
        errorMessages.put(new Long(2147745797L), ComErrorStrings.Code80040005);
        errorMessages.put(new Long(2147745798L), ComErrorStrings.Code80040006);
        errorMessages.put(new Long(2147745799L), ComErrorStrings.Code80040007);
        errorMessages.put(new Long(2147745800L), ComErrorStrings.Code80040008);
        errorMessages.put(new Long(2147745801L), ComErrorStrings.Code80040009);
        errorMessages.put(new Long(2147745802L), ComErrorStrings.Code8004000A);
        errorMessages.put(new Long(2147745803L), ComErrorStrings.Code8004000B);
        errorMessages.put(new Long(2147745804L), ComErrorStrings.Code8004000C);
        errorMessages.put(new Long(2147745805L), ComErrorStrings.Code8004000D);
        errorMessages.put(new Long(2147745806L), ComErrorStrings.Code8004000E);
        errorMessages.put(new Long(2147745807L), ComErrorStrings.Code8004000F);
        errorMessages.put(new Long(2147745808L), ComErrorStrings.Code80040010);
        errorMessages.put(new Long(2147745809L), ComErrorStrings.Code80040011);
        errorMessages.put(new Long(2147745810L), ComErrorStrings.Code80040012);
        // Keys are sparse rather than continuous. A code between registered values, such as
        // 2147745811, has no entry and resolves to an empty description through the code-only
        // constructors.
        errorMessages.put(new Long(2147745892L), ComErrorStrings.Code80040064);
        errorMessages.put(new Long(2147745893L), ComErrorStrings.Code80040065);
        errorMessages.put(new Long(2147745894L), ComErrorStrings.Code80040066);
        errorMessages.put(new Long(2147745895L), ComErrorStrings.Code80040067);
        errorMessages.put(new Long(2147745896L), ComErrorStrings.Code80040068);
        errorMessages.put(new Long(2147745897L), ComErrorStrings.Code80040069);
        errorMessages.put(new Long(2147745898L), ComErrorStrings.Code8004006A);
        errorMessages.put(new Long(2147745899L), ComErrorStrings.Code8004006B);
        errorMessages.put(new Long(2147745900L), ComErrorStrings.Code8004006C);
        errorMessages.put(new Long(2147745901L), ComErrorStrings.Code8004006D);
        errorMessages.put(new Long(2147746064L), ComErrorStrings.Code80040110);
        errorMessages.put(new Long(2147746065L), ComErrorStrings.Code80040111);
        errorMessages.put(new Long(2147746112L), ComErrorStrings.Code80040140);
        errorMessages.put(new Long(2147746128L), ComErrorStrings.Code80040150);
        errorMessages.put(new Long(2147746129L), ComErrorStrings.Code80040151);
        errorMessages.put(new Long(2147746130L), ComErrorStrings.Code80040152);
        errorMessages.put(new Long(2147746131L), ComErrorStrings.Code80040153);
        errorMessages.put(new Long(2147746132L), ComErrorStrings.Code80040154);
        errorMessages.put(new Long(2147746133L), ComErrorStrings.Code80040155);
        errorMessages.put(new Long(2147746160L), ComErrorStrings.Code80040170);
        errorMessages.put(new Long(2147746176L), ComErrorStrings.Code80040180);
        errorMessages.put(new Long(2147746177L), ComErrorStrings.Code80040181);
        errorMessages.put(new Long(2147746208L), ComErrorStrings.Code800401A0);
        errorMessages.put(new Long(2147746209L), ComErrorStrings.Code800401A1);
        errorMessages.put(new Long(2147746240L), ComErrorStrings.Code800401C0);
        errorMessages.put(new Long(2147746241L), ComErrorStrings.Code800401C1);
        errorMessages.put(new Long(2147746242L), ComErrorStrings.Code800401C2);
        errorMessages.put(new Long(2147746243L), ComErrorStrings.Code800401C3);
        errorMessages.put(new Long(2147746244L), ComErrorStrings.Code800401C4);
        errorMessages.put(new Long(2147746245L), ComErrorStrings.Code800401C5);
        errorMessages.put(new Long(2147746256L), ComErrorStrings.Code800401D0);
        errorMessages.put(new Long(2147746257L), ComErrorStrings.Code800401D1);
        errorMessages.put(new Long(2147746258L), ComErrorStrings.Code800401D2);
        errorMessages.put(new Long(2147746259L), ComErrorStrings.Code800401D3);
        errorMessages.put(new Long(2147746260L), ComErrorStrings.Code800401D4);
        errorMessages.put(new Long(2147746272L), ComErrorStrings.Code800401E0);
        errorMessages.put(new Long(2147746273L), ComErrorStrings.Code800401E1);
        errorMessages.put(new Long(2147746274L), ComErrorStrings.Code800401E2);
        errorMessages.put(new Long(2147746275L), ComErrorStrings.Code800401E3);
        errorMessages.put(new Long(2147746276L), ComErrorStrings.Code800401E4);
        errorMessages.put(new Long(2147746277L), ComErrorStrings.Code800401E5);
        errorMessages.put(new Long(2147746278L), ComErrorStrings.Code800401E6);
        errorMessages.put(new Long(2147746279L), ComErrorStrings.Code800401E7);
        errorMessages.put(new Long(2147746280L), ComErrorStrings.Code800401E8);
        errorMessages.put(new Long(2147746281L), ComErrorStrings.Code800401E9);
        errorMessages.put(new Long(2147746282L), ComErrorStrings.Code800401EA);
        errorMessages.put(new Long(2147746283L), ComErrorStrings.Code800401EB);
        errorMessages.put(new Long(2147746284L), ComErrorStrings.Code800401EC);
        errorMessages.put(new Long(2147746285L), ComErrorStrings.Code800401ED);
        errorMessages.put(new Long(2147746286L), ComErrorStrings.Code800401EE);
        errorMessages.put(new Long(2147746287L), ComErrorStrings.Code800401EF);
        errorMessages.put(new Long(2147746288L), ComErrorStrings.Code800401F0);
        errorMessages.put(new Long(2147746289L), ComErrorStrings.Code800401F1);
        errorMessages.put(new Long(2147746290L), ComErrorStrings.Code800401F2);
        errorMessages.put(new Long(2147746291L), ComErrorStrings.Code800401F3);
        errorMessages.put(new Long(2147746292L), ComErrorStrings.Code800401F4);
        errorMessages.put(new Long(2147746293L), ComErrorStrings.Code800401F5);
        errorMessages.put(new Long(2147746294L), ComErrorStrings.Code800401F6);
        errorMessages.put(new Long(2147746295L), ComErrorStrings.Code800401F7);
        errorMessages.put(new Long(2147746296L), ComErrorStrings.Code800401F8);
        errorMessages.put(new Long(2147746297L), ComErrorStrings.Code800401F9);
        errorMessages.put(new Long(2147746298L), ComErrorStrings.Code800401FA);
        errorMessages.put(new Long(2147746299L), ComErrorStrings.Code800401FB);
        errorMessages.put(new Long(2147746300L), ComErrorStrings.Code800401FC);
        errorMessages.put(new Long(2147746301L), ComErrorStrings.Code800401FD);
        errorMessages.put(new Long(2147746302L), ComErrorStrings.Code800401FE);
        errorMessages.put(new Long(2147746303L), ComErrorStrings.Code800401FF);
        // These keys fit in an int. new Long(262144) widens the int to the same long, so a later
        // lookup with new Long(262144L) finds the entry.
        errorMessages.put(new Long(262144), ComErrorStrings.Code00040000);
        errorMessages.put(new Long(262145), ComErrorStrings.Code00040001);
        errorMessages.put(new Long(262146), ComErrorStrings.Code00040002);
        errorMessages.put(new Long(262400), ComErrorStrings.Code00040100);
        errorMessages.put(new Long(262401), ComErrorStrings.Code00040101);
        errorMessages.put(new Long(262402), ComErrorStrings.Code00040102);
        errorMessages.put(new Long(262448), ComErrorStrings.Code00040130);
        errorMessages.put(new Long(262464), ComErrorStrings.Code00040140);
        errorMessages.put(new Long(262512), ComErrorStrings.Code00040170);
        errorMessages.put(new Long(262513), ComErrorStrings.Code00040171);
        errorMessages.put(new Long(262514), ComErrorStrings.Code00040172);
        errorMessages.put(new Long(262528), ComErrorStrings.hresult00040180Message);
        errorMessages.put(new Long(262529), ComErrorStrings.hresult00040181Message);
        errorMessages.put(new Long(262530), ComErrorStrings.hresult00040182Message);
        errorMessages.put(new Long(262560), ComErrorStrings.hresult000401A0Message);
        errorMessages.put(new Long(262592), ComErrorStrings.hresult000401C0Message);
        errorMessages.put(new Long(262626), ComErrorStrings.hresult000401E2Message);
        errorMessages.put(new Long(262628), ComErrorStrings.hresult000401E4Message);
        errorMessages.put(new Long(262629), ComErrorStrings.hresult000401E5Message);
        errorMessages.put(new Long(262630), ComErrorStrings.hresult000401E6Message);
        errorMessages.put(new Long(262631), ComErrorStrings.hresult000401E7Message);
        errorMessages.put(new Long(2148007937L), ComErrorStrings.hresult80080001Message);
        errorMessages.put(new Long(2148007938L), ComErrorStrings.hresult80080002Message);
        errorMessages.put(new Long(2148007939L), ComErrorStrings.hresult80080003Message);
        errorMessages.put(new Long(2148007940L), ComErrorStrings.hresult80080004Message);
        errorMessages.put(new Long(2148007941L), ComErrorStrings.hresult80080005Message);
        errorMessages.put(new Long(2148007942L), ComErrorStrings.hresult80080006Message);
        errorMessages.put(new Long(2148007943L), ComErrorStrings.hresult80080007Message);
        errorMessages.put(new Long(2148007944L), ComErrorStrings.hresult80080008Message);
        errorMessages.put(new Long(2148007945L), ComErrorStrings.hresult80080009Message);
        errorMessages.put(new Long(2148007952L), ComErrorStrings.hresult80080010Message);
        errorMessages.put(new Long(2148007953L), ComErrorStrings.hresult80080011Message);
        errorMessages.put(new Long(524306), ComErrorStrings.hresult00080012Message);
        errorMessages.put(new Long(2147614721L), ComErrorStrings.hresult80020001Message);
        errorMessages.put(new Long(2147614723L), ComErrorStrings.hresult80020003Message);
        errorMessages.put(new Long(2147614724L), ComErrorStrings.hresult80020004Message);
        errorMessages.put(new Long(2147614725L), ComErrorStrings.hresult80020005Message);
        errorMessages.put(new Long(2147614726L), ComErrorStrings.hresult80020006Message);
        errorMessages.put(new Long(2147614727L), ComErrorStrings.hresult80020007Message);
        errorMessages.put(new Long(2147614728L), ComErrorStrings.hresult80020008Message);
        errorMessages.put(new Long(2147614729L), ComErrorStrings.hresult80020009Message);
        errorMessages.put(new Long(2147614730L), ComErrorStrings.hresult8002000AMessage);
        errorMessages.put(new Long(2147614731L), ComErrorStrings.hresult8002000BMessage);
        errorMessages.put(new Long(2147614732L), ComErrorStrings.hresult8002000CMessage);
        errorMessages.put(new Long(2147614733L), ComErrorStrings.hresult8002000DMessage);
        errorMessages.put(new Long(2147614734L), ComErrorStrings.hresult8002000EMessage);
        errorMessages.put(new Long(2147614735L), ComErrorStrings.hresult8002000FMessage);
        errorMessages.put(new Long(2147614736L), ComErrorStrings.hresult80020010Message);
        errorMessages.put(new Long(2147614737L), ComErrorStrings.hresult80020011Message);
        errorMessages.put(new Long(2147647510L), ComErrorStrings.hresult80028016Message);
        errorMessages.put(new Long(2147647512L), ComErrorStrings.hresult80028018Message);
        errorMessages.put(new Long(2147647513L), ComErrorStrings.hresult80028019Message);
        errorMessages.put(new Long(2147647516L), ComErrorStrings.hresult8002801CMessage);
        errorMessages.put(new Long(2147647517L), ComErrorStrings.hresult8002801DMessage);
        errorMessages.put(new Long(2147647527L), ComErrorStrings.hresult80028027Message);
        errorMessages.put(new Long(2147647528L), ComErrorStrings.hresult80028028Message);
        errorMessages.put(new Long(2147647529L), ComErrorStrings.hresult80028029Message);
        errorMessages.put(new Long(2147647530L), ComErrorStrings.hresult8002802AMessage);
        errorMessages.put(new Long(2147647531L), ComErrorStrings.hresult8002802BMessage);
        errorMessages.put(new Long(2147647532L), ComErrorStrings.hresult8002802CMessage);
        errorMessages.put(new Long(2147647533L), ComErrorStrings.hresult8002802DMessage);
        errorMessages.put(new Long(2147647534L), ComErrorStrings.hresult8002802EMessage);
        errorMessages.put(new Long(2147647535L), ComErrorStrings.hresult8002802FMessage);
        errorMessages.put(new Long(2147649725L), ComErrorStrings.hresult800288BDMessage);
        errorMessages.put(new Long(2147649733L), ComErrorStrings.hresult800288C5Message);
        errorMessages.put(new Long(2147649734L), ComErrorStrings.hresult800288C6Message);
        errorMessages.put(new Long(2147649743L), ComErrorStrings.hresult800288CFMessage);
        errorMessages.put(new Long(2147650720L), ComErrorStrings.hresult80028CA0Message);
        errorMessages.put(new Long(2147650721L), ComErrorStrings.hresult80028CA1Message);
        errorMessages.put(new Long(2147650722L), ComErrorStrings.hresult80028CA2Message);
        errorMessages.put(new Long(2147650723L), ComErrorStrings.hresult80028CA3Message);
        errorMessages.put(new Long(2147654730L), ComErrorStrings.hresult80029C4AMessage);
        errorMessages.put(new Long(2147654787L), ComErrorStrings.hresult80029C83Message);
        errorMessages.put(new Long(2147654788L), ComErrorStrings.hresult80029C84Message);
        // Lookup is an exact match on the whole long value, with no ranges or masking. A code
        // whose 32 bits were sign-extended into a negative long would not find the entry stored
        // here under its positive value.
        errorMessages.put(new Long(2147549185L), ComErrorStrings.hresult80010001Message);
        errorMessages.put(new Long(2147549186L), ComErrorStrings.hresult80010002Message);
        errorMessages.put(new Long(2147549187L), ComErrorStrings.hresult80010003Message);
        errorMessages.put(new Long(2147549188L), ComErrorStrings.hresult80010004Message);
        errorMessages.put(new Long(2147549189L), ComErrorStrings.hresult80010005Message);
        errorMessages.put(new Long(2147549190L), ComErrorStrings.hresult80010006Message);
        errorMessages.put(new Long(2147549191L), ComErrorStrings.hresult80010007Message);
        errorMessages.put(new Long(2147549192L), ComErrorStrings.hresult80010008Message);
        errorMessages.put(new Long(2147549193L), ComErrorStrings.hresult80010009Message);
        errorMessages.put(new Long(2147549194L), ComErrorStrings.hresult8001000AMessage);
        errorMessages.put(new Long(2147549195L), ComErrorStrings.hresult8001000BMessage);
        errorMessages.put(new Long(2147549196L), ComErrorStrings.hresult8001000CMessage);
        errorMessages.put(new Long(2147549197L), ComErrorStrings.hresult8001000DMessage);
        errorMessages.put(new Long(2147549198L), ComErrorStrings.hresult8001000EMessage);
        errorMessages.put(new Long(2147549199L), ComErrorStrings.hresult8001000FMessage);
        errorMessages.put(new Long(2147549200L), ComErrorStrings.hresult80010010Message);
        errorMessages.put(new Long(2147549201L), ComErrorStrings.hresult80010011Message);
        errorMessages.put(new Long(2147549202L), ComErrorStrings.hresult80010012Message);
        errorMessages.put(new Long(2147549440L), ComErrorStrings.hresult80010100Message);
        errorMessages.put(new Long(2147549441L), ComErrorStrings.hresult80010101Message);
        errorMessages.put(new Long(2147549442L), ComErrorStrings.hresult80010102Message);
        errorMessages.put(new Long(2147549443L), ComErrorStrings.hresult80010103Message);
        errorMessages.put(new Long(2147549444L), ComErrorStrings.hresult80010104Message);
        errorMessages.put(new Long(2147549445L), ComErrorStrings.hresult80010105Message);
        errorMessages.put(new Long(2147549446L), ComErrorStrings.hresult80010106Message);
        errorMessages.put(new Long(2147549447L), ComErrorStrings.hresult80010107Message);
        errorMessages.put(new Long(2147549448L), ComErrorStrings.hresult80010108Message);
        errorMessages.put(new Long(2147549449L), ComErrorStrings.hresult80010109Message);
        errorMessages.put(new Long(2147549450L), ComErrorStrings.hresult8001010AMessage);
        errorMessages.put(new Long(2147549451L), ComErrorStrings.hresult8001010BMessage);
        errorMessages.put(new Long(2147549452L), ComErrorStrings.hresult8001010CMessage);
        errorMessages.put(new Long(2147549453L), ComErrorStrings.hresult8001010DMessage);
        errorMessages.put(new Long(2147549454L), ComErrorStrings.hresult8001010EMessage);
        errorMessages.put(new Long(2147549455L), ComErrorStrings.hresult8001010FMessage);
        errorMessages.put(new Long(2147549456L), ComErrorStrings.hresult80010110Message);
        errorMessages.put(new Long(2147549457L), ComErrorStrings.hresult80010111Message);
        errorMessages.put(new Long(2147549458L), ComErrorStrings.hresult80010112Message);
        errorMessages.put(new Long(2147549459L), ComErrorStrings.hresult80010113Message);
        errorMessages.put(new Long(2147549460L), ComErrorStrings.hresult80010114Message);
        errorMessages.put(new Long(2147549461L), ComErrorStrings.hresult80010115Message);
        errorMessages.put(new Long(2147549462L), ComErrorStrings.hresult80010116Message);
        errorMessages.put(new Long(2147549463L), ComErrorStrings.hresult80010117Message);
        errorMessages.put(new Long(2147549464L), ComErrorStrings.hresult80010118Message);
        errorMessages.put(new Long(2147549465L), ComErrorStrings.hresult80010119Message);
        errorMessages.put(new Long(2147549466L), ComErrorStrings.hresult8001011AMessage);
        errorMessages.put(new Long(2147549467L), ComErrorStrings.hresult8001011BMessage);
        errorMessages.put(new Long(2147549468L), ComErrorStrings.hresult8001011CMessage);
        errorMessages.put(new Long(2147549469L), ComErrorStrings.hresult8001011DMessage);
        errorMessages.put(new Long(2147614719L), ComErrorStrings.hresult8001FFFF);
        errorMessages.put(new Long(2148073473L), ComErrorStrings.hresult80090001);
        errorMessages.put(new Long(2148073474L), ComErrorStrings.hresult80090002);
        errorMessages.put(new Long(2148073475L), ComErrorStrings.hresult80090003);
        errorMessages.put(new Long(2148073476L), ComErrorStrings.hresult80090004);
        errorMessages.put(new Long(2148073477L), ComErrorStrings.hresult80090005);
        errorMessages.put(new Long(2148073478L), ComErrorStrings.hresult80090006);
        errorMessages.put(new Long(2148073479L), ComErrorStrings.hresult80090007);
        errorMessages.put(new Long(2148073480L), ComErrorStrings.hresult80090008);
        errorMessages.put(new Long(2148073481L), ComErrorStrings.hresult80090009);
        errorMessages.put(new Long(2148073482L), ComErrorStrings.hresult8009000A);
        errorMessages.put(new Long(2148073483L), ComErrorStrings.hresult8009000B);
        errorMessages.put(new Long(2148073484L), ComErrorStrings.hresult8009000C);
        errorMessages.put(new Long(2148073485L), ComErrorStrings.hresult8009000D);
        errorMessages.put(new Long(2148073486L), ComErrorStrings.hresult8009000E);
        errorMessages.put(new Long(2148073487L), ComErrorStrings.hresult8009000F);
        errorMessages.put(new Long(2148073488L), ComErrorStrings.hresult80090010);
        errorMessages.put(new Long(2148073489L), ComErrorStrings.hresult80090011);
        errorMessages.put(new Long(2148073490L), ComErrorStrings.hresult80090012);
        errorMessages.put(new Long(2148073491L), ComErrorStrings.hresult80090013);
        errorMessages.put(new Long(2148073492L), ComErrorStrings.hresult80090014);
        errorMessages.put(new Long(2148073493L), ComErrorStrings.hresult80090015);
        errorMessages.put(new Long(2148073494L), ComErrorStrings.hresult80090016);
        errorMessages.put(new Long(2148073495L), ComErrorStrings.hresult80090017);
        errorMessages.put(new Long(2148073496L), ComErrorStrings.hresult80090018);
        errorMessages.put(new Long(2148073497L), ComErrorStrings.hresult80090019);
        errorMessages.put(new Long(2148073498L), ComErrorStrings.hresult8009001A);
        errorMessages.put(new Long(2148073499L), ComErrorStrings.hresult8009001B);
        errorMessages.put(new Long(2148073500L), ComErrorStrings.hresult8009001C);
        errorMessages.put(new Long(2148073501L), ComErrorStrings.hresult8009001D);
        errorMessages.put(new Long(2148073502L), ComErrorStrings.hresult8009001E);
        errorMessages.put(new Long(2148073503L), ComErrorStrings.hresult8009001F);
        errorMessages.put(new Long(2148073504L), ComErrorStrings.hresult80090020);
        errorMessages.put(new Long(2148073505L), ComErrorStrings.hresult80090021);
        errorMessages.put(new Long(2148204545L), ComErrorStrings.hresult800B0001);
        errorMessages.put(new Long(2148204546L), ComErrorStrings.hresult800B0002);
        errorMessages.put(new Long(2148204547L), ComErrorStrings.hresult800B0003);
        errorMessages.put(new Long(2148204548L), ComErrorStrings.hresult800B0004);
        errorMessages.put(new Long(2148204549L), ComErrorStrings.hresult800B0005);
        errorMessages.put(new Long(2148204550L), ComErrorStrings.hresult800B0006);
        errorMessages.put(new Long(2148204551L), ComErrorStrings.hresult800B0007);
        errorMessages.put(new Long(2148204552L), ComErrorStrings.hresult800B0008);
        errorMessages.put(new Long(2148204553L), ComErrorStrings.hresult800B0009);
        errorMessages.put(new Long(2148204554L), ComErrorStrings.hresult800B000A);
        errorMessages.put(new Long(2148204555L), ComErrorStrings.hresult800B000B);
        errorMessages.put(new Long(2148204800L), ComErrorStrings.hresult800B0100);
        errorMessages.put(new Long(2148204801L), ComErrorStrings.hresult800B0101);
        errorMessages.put(new Long(2148204802L), ComErrorStrings.hresult800B0102);
        errorMessages.put(new Long(2148204803L), ComErrorStrings.hresult800B0103);
        errorMessages.put(new Long(2148204804L), ComErrorStrings.hresult800B0104);
        errorMessages.put(new Long(2148204805L), ComErrorStrings.hresult800B0105);
        errorMessages.put(new Long(2148204806L), ComErrorStrings.hresult800B0106);
        errorMessages.put(new Long(2148204807L), ComErrorStrings.hresult800B0107);
        errorMessages.put(new Long(2148204808L), ComErrorStrings.hresult800B0108);
        errorMessages.put(new Long(2148204809L), ComErrorStrings.hresult800B0109);
        errorMessages.put(new Long(2148204810L), ComErrorStrings.hresult800B010A);
        // The last ten entries take their text from decrypt applied to literal arguments at
        // class-load time instead of from ComErrorStrings. decrypt reads no static state, so
        // calling it while the class is still initialising has no ordering hazard.
        errorMessages.put(new Long(2147803138L), decrypt(""));
        errorMessages.put(new Long(2147803139L), decrypt(""));
        errorMessages.put(new Long(2147803140L), decrypt(""));
        errorMessages.put(new Long(2147803141L), decrypt(""));
        errorMessages.put(new Long(2147803143L), decrypt(""));
        errorMessages.put(new Long(2147803148L), decrypt(""));
        errorMessages.put(new Long(2147803149L), decrypt(""));
        errorMessages.put(new Long(2147803150L), decrypt(""));
        errorMessages.put(new Long(2147803151L), decrypt(""));
        errorMessages.put(new Long(2147803168L), decrypt(""));
        
    }

    /**
     * The source of the exception. */	
    public String getSource() {
        // Can be null if the public code-first constructor was given null. For instances built
        // from a Throwable it returns the whole stack-trace text.
        return source;
    }

    /**  The exception description string. */
    public String getDescription() {
        // Never null for instances built by the package-private constructors, which turn null into
        // an empty string, or by the Throwable constructor, which stores the throwable's toString.
        // It can be null only through the public code-first constructor.
        return description;
    }
    
    /** The Automation error code. */
    public long getCode() {
        // Reflects the latest setCode call, if any. The superclass message and the description set
        // at construction do not change with it.
        return this.errorCode;
    }

    /** Describes the error code, the description and, if present, the source. */
    public String toString() {
        // Overrides Throwable.toString. Throwable.printStackTrace prints this text as the header
        // line, so the header shows code, description and source. The text has four parts: a
        // literal made by decrypt, the code from Long.toHexString, a second decrypt literal, and
        // the description. toHexString gives lowercase digits without padding or prefix, so 26
        // gives 1a and -1 gives ffffffffffffffff. A null description appears as the text null.
        String temp = decrypt("") + Long.toHexString(this.errorCode) + 
            decrypt("") + this.description;
        // The source part is added only when the source is non-null and non-empty. Instances from
        // the code-only constructors have an empty source and print without it. A stack-trace
        // source is appended in full, with its line breaks.
        if ( this.source != null && this.source.length() != 0 )			
            temp = temp + decrypt("") + this.source + "";
        return  temp;
    }

    /** Creates a new AutomationException with the given code, source and description.*/
    public AutomationException( long errorCode, String source, String description) {				
        // The superclass message, which getMessage returns, is a decrypt literal followed by the
        // description and is fixed here. A later setCode does not change it, and the overridden
        // toString does not read it. A null description becomes the text null inside this message.
        super(decrypt("") + description);

        // No checks are made: any long is accepted, including codes with no table entry, and
        // source or description may be null.
        this.errorCode = errorCode;
        this.source = source;
        this.description = description;
        
    }

    /**
     * Wraps a Throwable in AutomationException; its stack trace becomes the source.
     * @param t the Throwable to wrap  */	
    public AutomationException(Throwable t) {
        // This constructor always uses this code, even for an IllegalArgumentException.
        // wrapThrowable does not call it; it chooses the code itself and uses the code-first
        // constructor. The implicit super() leaves the IOException message unset, so getMessage
        // returns null for these instances while getDescription does not.
        errorCode = DISP_E_EXCEPTION;
        // printStackTrace writes into a PrintWriter around a StringWriter, so the trace is
        // captured as text instead of going to standard error. That text becomes the source, and
        // toString then includes it.
        StringWriter lwStrWrt = new StringWriter();   
        t.printStackTrace(new PrintWriter(lwStrWrt));
        source = lwStrWrt.toString();
        // Concatenating with an empty string calls Throwable.toString. That gives the class name,
        // plus a colon and the message when there is one, for example
        // java.io.FileNotFoundException: x.
        description = t + "";
    }
     
    /**
     * Package-private setter that replaces only the code. Description, source and the superclass
     * message stay as they were, so after setCode the description need not match the table entry
     * for the new code.
     */
    void setCode(long lvCode){
        errorCode = lvCode;
    }
    

        
    /**
     * One interceptor for the whole class, shared by all callers. The default is null, which makes
     * wrapThrowable go straight to its own conversion.
     */
    static ExceptionInterceptor exceptionInterceptor;
  
    /** Sets the interceptor that may turn thrown exceptions into AutomationExceptions. */
    public static void setExceptionInterceptor(ExceptionInterceptor interceptor) {
        // Replaces any earlier interceptor, and passing null turns interception off. The change
        // applies to every later wrapThrowable call, whatever thread makes it.
        exceptionInterceptor = interceptor;
    }

    /** Wraps an exception in an AutomationException. The interceptor is asked first;
     * otherwise AutomationExceptions are returned unchanged and other exceptions wrapped.*/
    static AutomationException wrapThrowable( Throwable t) {
        
        // if exception is invoked from a method it is an InvocationTargetException
        // unwrap it.
        if (t instanceof InvocationTargetException)
            t = ((InvocationTargetException)t).getTargetException();

        // Stays null unless the interceptor returns a result, so the null test below chooses
        // between the interceptor's answer and the built-in conversion. The step above removes
        // only one level of InvocationTargetException; a target that is itself such a wrapper
        // passes on unchanged.
        AutomationException at = null;
        
        // see if there is an exception interceptor
        if ( exceptionInterceptor != null ) {
            // The interceptor sees the unwrapped throwable. Its result is used even when t is
            // already an AutomationException; returning null hands the case back to the default
            // handling. Anything the interceptor throws leaves wrapThrowable unchanged, since no
            // catch surrounds the call.
            at = exceptionInterceptor.handleException(t);
        }
        if ( at == null ) {
            // An AutomationException passes through as the same object, keeping its code, source
            // and description. No new stack trace is taken, and no new instance is made.
            if ( t instanceof AutomationException)
                at = (AutomationException)t;
            else {
                // Any other throwable is converted: its type gives the code, its printed stack
                // trace the source, and its message the description.
                long errCode;
                StringWriter lwStrWrt = new StringWriter();   
                t.printStackTrace(new PrintWriter(lwStrWrt));
                String temp = lwStrWrt.toString();
                // getMessage can be null or empty; new RuntimeException(), for example, has no
                // message. In that case the description falls back to the throwable's toString,
                // which always contains at least the class name.
                String desc = t.getMessage();
                if ( desc == null || desc.length() == 0 )
                    desc = t + "";
                // instanceof also matches subclasses, so NumberFormatException and other
                // IllegalArgumentException subtypes get DISP_E_TYPEMISMATCH. Everything else gets
                // DISP_E_EXCEPTION, including checked exceptions and Errors such as
                // OutOfMemoryError.
                if ( t instanceof IllegalArgumentException )
                    errCode = DISP_E_TYPEMISMATCH; 
                else 
                    errCode = DISP_E_EXCEPTION;
                // Uses the public code-first constructor. So, unlike the Throwable constructor,
                // this sets the superclass message from desc, and getMessage returns a non-null
                // text.
                at = new AutomationException(errCode,temp,desc);
            }        
        }
                    
        // When the method returns normally, at is non-null. Every path assigns it: from the
        // interceptor, from t itself, or from a new instance.
        return at;
            
    }

    /**
     * The argument order differs from the public constructor: source first, description second,
     * code last, which keeps the two three-argument signatures apart. Java needs the super call
     * first, so the superclass message is built from the raw description before any null is
     * replaced.
     */
    AutomationException(String errString,String lvDescription,long error) {
        super(decrypt("") + lvDescription);
        // A null here, usually a failed table lookup from the code-only constructor, becomes an
        // empty string. getDescription then returns an empty string, while getMessage still
        // contains the text null added by concatenation in the super call.
        if (lvDescription ==null) lvDescription ="";
        // The caller's source text, stored as given; the code-only constructors pass an empty
        // string here.
        source = errString;
        this.description = lvDescription;
        errorCode = error;
    }

  	
    AutomationException( long error, String errString ) {		
        // Looks the code up in errorMessages and passes the result as the description. The cast is
        // needed because the Hashtable is raw. A code with no entry gives null, which the target
        // constructor turns into an empty string. For example, code 5 gives the string stored from
        // ComErrorStrings.text5.
        this(errString , (String) errorMessages.get(new Long(error)),error);
    }

    /**
     * Code-only form with an empty source. Trace for code 3, which has no entry: this(3, "") looks
     * up Long 3 and gets null. The target then stores source "", description "" and code 3, so
     * toString prints no source part.
     */
    AutomationException(long error) {		
        this(error , "");
    }
    
    /**
     * XORs each character with one of five fixed offsets, chosen by its position modulo 5, and
     * returns a new String. The input string is not changed, because toCharArray works on a new
     * copy. XOR undoes itself, so passing a result through decrypt again gives back the input. A
     * null buffer throws NullPointerException at toCharArray.
     */
    private static String decrypt( String buffer ) {
        
        char chars[] = buffer.toCharArray();
        
        // The length comes from the copy and never changes, because the loop only rewrites
        // characters in place. The output therefore has exactly as many characters as the input.
        int count =  chars.length;
                
        for ( int i=0; i < count; i++ ) {
            int offset;
            // Worked positions: character 7 has 7 % 5 = 2 and takes the third offset, and
            // character 10 wraps back to the first. i is never negative, so the default branch
            // covers exactly remainder 4.
            switch ( i % 5 ) {
                case 0 :  offset = 82; break;
                case 1 :  offset = 17; break;
                case 2 :  offset = 15; break;
                case 3 :  offset = 109; break;
                default : offset = 66;
            }
            // The char is widened to int, XORed and cast back to char. Every offset is below 128,
            // so only the low seven bits of each UTF-16 unit can change and the upper bits are
            // kept.
            chars[i] = (char)(chars[i] ^ offset);
        }
        
        // The new String is built from the rewritten copy. Each call returns its own String, even
        // for equal inputs.
        return new String(chars);
   }


}
