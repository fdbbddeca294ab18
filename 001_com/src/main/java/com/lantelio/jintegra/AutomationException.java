/*
 * Represents failures reported by, or raised inside, an automation server as an IOException
 * subclass that carries a numeric code, a source string and a description. A static table is built
 * once at class load. It maps known codes, both small decimal numbers and 32-bit values held
 * unsigned in a long, to message texts, and the package-private constructors that take only a code
 * fill the description from it. toAutomationException turns any Throwable into an instance of this
 * class: it unwraps a reflection wrapper, then lets an optional process-wide interceptor supply
 * the result before falling back to its own conversion. toString and the constructors build their
 * text partly from literals passed through decode, a private per-character XOR routine.
 */
package com.lantelio.jintegra;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
    AutomationException is thrown when there is an exception
    from or in an automation server.
*/

public class AutomationException extends IOException {
   /**
    * Package-private code constants. Each value equals the hex digits in its name and is held as a
    * non-negative long, so codes with the top bit of a 32-bit word set stay positive and compare
    * equal to the table keys below. Neither 0 nor 1 is a key in the table.
    */
   static final long HRESULT_00000000        = 0x00000000L; 
   static final long HRESULT_00000001        = 0x00000001L; 


   /**
    * Constants in the 0x8002xxxx range. HRESULT_80020009 is the default code used by
    * toAutomationException and by the Throwable constructor, and HRESULT_80020005 is the code
    * chosen for IllegalArgumentException.
    */
   static final long HRESULT_80020006        = 0x80020006L; 
   static final long HRESULT_80020007        = 0x80020007L; 
   static final long HRESULT_80020009        = 0x80020009L; 
   static final long HRESULT_80020005        = 0x80020005L; 
   static final long HRESULT_8002000B        = 0x8002000BL; 

   /**
    * 0x80010113 is 2147549459 in decimal, the key the table maps to errorCode80010113, so new
    * AutomationException(HRESULT_80010113) finds that text.
    */
   static final long HRESULT_80010113        = 0x80010113L; 

   /**
    * Despite the HRESULT prefix, these two are small values: 0x6D1 is 1745 and 0x6E6 is 1766,
    * which match the decimal keys 1745 and 1766 in the table.
    */
   static final long HRESULT_CODE_1745        = 0x000006D1L; 
   static final long HRESULT_CODE_1766        = 0x000006E6L; 


   /**
    * 0x8001FFFF equals 2147614719, the key mapped to errorCode8001FFFF in the table.
    */
   static final long HRESULT_8001FFFF        = 0x8001FFFFL;

   /**
    * 0x80070776 is 2147944310, which has no table entry, so an instance built from this code alone
    * gets an empty description.
    */
   static final long HRESULT_80070776        = 0x80070776L; 

   static final long HRESULT_80020004        = 0x80020004L;

   static final long HRESULT_80010105        = 0x80010105L;

   /**
    * 0x80070778 also has no table entry; the lookup returns null and the description becomes an
    * empty string.
    */
   static final long HRESULT_80070778        = 0x80070778L;

   /**
    * 0x80004002 is 2147500034 and 0x80000004 is 2147483652; both are keys in the table.
    */
   static final long HRESULT_80004002        = 0x80004002L;
   static final long HRESULT_80000004        = 0x80000004L; 


   /**
    * 0x80010114 is 2147549460, 0x80004001 is 2147500033 and 0x80040009 is 2147745801; each of
    * these has a table entry.
    */
   static final long HRESULT_80010114        = 0x80010114L; 
   static final long HRESULT_80004001        = 0x80004001L; 
   static final long HRESULT_80040009        = 0x80040009L; 


   /**
    * 0x8000FFFF is 2147549183, the first of the large keys added in the static block. 0x80070110,
    * on the next line, is 2147942672 and has no entry.
    */
   static final long HRESULT_8000FFFF        = 0x8000FFFFL; 
   static final long HRESULT_80070110        = 0x80070110L; 


   /**
    * 0x8001011B is 2147549467 and 0x80010001 is 2147549185; both are table keys.
    */
   static final long HRESULT_8001011B        = 0x8001011BL;

   static final long HRESULT_80010001        = 0x80010001L; 


   /**
    * Says where the failure came from. For wrapped Java throwables it holds the full printed stack
    * trace; the public three-argument constructor stores it as given, including null.
    */
   String source;
   /**
    * Human-readable text. It can be null only through the public three-argument constructor,
    * because the package-private constructors replace null with an empty string.
    */
   String description;
   /**
    * Numeric code, an unsigned 32-bit value held in a long. setCode can change it after
    * construction, but only from inside the package.
    */
   long code;

   /**
    * Optional hook, shared through this class by every caller. When it is non-null,
    * toAutomationException consults it first; when null, the default conversion applies.
    */
   static ExceptionInterceptor interceptor;

   /**
    * Raw Hashtable from a Long code to a message String. The static block fills it once and the
    * code-only constructors read it. A lookup must use a Long of the same numeric value, so a code
    * sign-extended from a 32-bit int (for example -2147418113 instead of 2147549183) finds
    * nothing.
    */
   static java.util.Hashtable errorsByCode = new java.util.Hashtable();
   
   static {
      // Small decimal codes come first: 5, 12, 14, 32, 33, 58, 59, 64, 65, 67 to 71, 86 and 89.
      // Each key maps to the ErrorMessages constant with the same number in its name. A later put
      // with an equal key would replace the earlier value.
      errorsByCode.put(new Long(5), ErrorMessages.text5);
      errorsByCode.put(new Long(12), ErrorMessages.text12);
      errorsByCode.put(new Long(14), ErrorMessages.text14);
      errorsByCode.put(new Long(32), ErrorMessages.text32);
      errorsByCode.put(new Long(33), ErrorMessages.text33);
      errorsByCode.put(new Long(58), ErrorMessages.text58);
      errorsByCode.put(new Long(59), ErrorMessages.text59);
      errorsByCode.put(new Long(64), ErrorMessages.text64);
      errorsByCode.put(new Long(65), ErrorMessages.text65);
      errorsByCode.put(new Long(67), ErrorMessages.text67);
      errorsByCode.put(new Long(68), ErrorMessages.text68);
      errorsByCode.put(new Long(69), ErrorMessages.text69);
      errorsByCode.put(new Long(70), ErrorMessages.text70);
      errorsByCode.put(new Long(71), ErrorMessages.text71);
      errorsByCode.put(new Long(86), ErrorMessages.text86);
      errorsByCode.put(new Long(89), ErrorMessages.text89);
      // Keys 100 to 103, 109 and 111. Codes 104 to 108 and 110 are absent and would produce an
      // empty description.
      errorsByCode.put(new Long(100), ErrorMessages.text100);
      errorsByCode.put(new Long(101), ErrorMessages.text101);
      errorsByCode.put(new Long(102), ErrorMessages.text102);
      errorsByCode.put(new Long(103), ErrorMessages.text103);
      errorsByCode.put(new Long(109), ErrorMessages.text109);
      errorsByCode.put(new Long(111), ErrorMessages.text111);
      // Keys 230 to 234 and 240, followed by 995 to 998.
      errorsByCode.put(new Long(230), ErrorMessages.text230);
      errorsByCode.put(new Long(231), ErrorMessages.text231);
      errorsByCode.put(new Long(232), ErrorMessages.text232);
      errorsByCode.put(new Long(233), ErrorMessages.text233);
      errorsByCode.put(new Long(234), ErrorMessages.text234);
      errorsByCode.put(new Long(240), ErrorMessages.text240);
      errorsByCode.put(new Long(995), ErrorMessages.text995);
      errorsByCode.put(new Long(996), ErrorMessages.text996);
      errorsByCode.put(new Long(997), ErrorMessages.text997);
      errorsByCode.put(new Long(998), ErrorMessages.text998);
      // Key 1001, then 1056 to 1062, 1064, 1067, 1069 and 1070. The gaps at 1063, 1065, 1066 and
      // 1068 have no text.
      errorsByCode.put(new Long(1001), ErrorMessages.text1001);
      errorsByCode.put(new Long(1056), ErrorMessages.text1056);
      errorsByCode.put(new Long(1057), ErrorMessages.text1057);
      errorsByCode.put(new Long(1058), ErrorMessages.text1058);
      errorsByCode.put(new Long(1059), ErrorMessages.text1059);
      errorsByCode.put(new Long(1060), ErrorMessages.text1060);
      errorsByCode.put(new Long(1061), ErrorMessages.text1061);
      errorsByCode.put(new Long(1062), ErrorMessages.text1062);
      errorsByCode.put(new Long(1064), ErrorMessages.text1064);
      errorsByCode.put(new Long(1067), ErrorMessages.text1067);
      errorsByCode.put(new Long(1069), ErrorMessages.text1069);
      errorsByCode.put(new Long(1070), ErrorMessages.text1070);
      // Keys 1114 and 1115, then the contiguous run 1150 to 1154.
      errorsByCode.put(new Long(1114), ErrorMessages.text1114);
      errorsByCode.put(new Long(1115), ErrorMessages.text1115);
      errorsByCode.put(new Long(1150), ErrorMessages.text1150);
      errorsByCode.put(new Long(1151), ErrorMessages.text1151);
      errorsByCode.put(new Long(1152), ErrorMessages.text1152);
      errorsByCode.put(new Long(1153), ErrorMessages.text1153);
      errorsByCode.put(new Long(1154), ErrorMessages.text1154);
      // Keys 2202, 2250, 2401, 2402 and 2404. They are inserted before the 1200 block, which has
      // no effect on a Hashtable.
      errorsByCode.put(new Long(2202), ErrorMessages.text2202);
      errorsByCode.put(new Long(2250), ErrorMessages.text2250);
      errorsByCode.put(new Long(2401), ErrorMessages.text2401);
      errorsByCode.put(new Long(2402), ErrorMessages.text2402);
      errorsByCode.put(new Long(2404), ErrorMessages.text2404);

      // The 1200 to 1395 run skips some numbers, such as 1202, 1207, 1208, 1215, 1224, 1227 and
      // 1339; those codes get no table text.
      errorsByCode.put(new Long(1200), ErrorMessages.text1200);
      errorsByCode.put(new Long(1201), ErrorMessages.text1201);
      errorsByCode.put(new Long(1203), ErrorMessages.text1203);
      errorsByCode.put(new Long(1204), ErrorMessages.text1204);
      errorsByCode.put(new Long(1205), ErrorMessages.text1205);
      errorsByCode.put(new Long(1206), ErrorMessages.text1206);
      errorsByCode.put(new Long(1209), ErrorMessages.text1209);
      errorsByCode.put(new Long(1210), ErrorMessages.text1210);
      errorsByCode.put(new Long(1211), ErrorMessages.text1211);
      errorsByCode.put(new Long(1212), ErrorMessages.text1212);
      errorsByCode.put(new Long(1213), ErrorMessages.text1213);
      errorsByCode.put(new Long(1214), ErrorMessages.text1214);
      errorsByCode.put(new Long(1216), ErrorMessages.text1216);
      // From 1217 to 1395 the message constants use a different naming pattern, but the number in
      // each name still matches its key.
      errorsByCode.put(new Long(1217), ErrorMessages.stringConst1217);
      errorsByCode.put(new Long(1218), ErrorMessages.stringConst1218);
      errorsByCode.put(new Long(1219), ErrorMessages.stringConst1219);
      errorsByCode.put(new Long(1220), ErrorMessages.stringConst1220);
      errorsByCode.put(new Long(1221), ErrorMessages.stringConst1221);
      errorsByCode.put(new Long(1222), ErrorMessages.stringConst1222);
      errorsByCode.put(new Long(1223), ErrorMessages.stringConst1223);
      errorsByCode.put(new Long(1225), ErrorMessages.stringConst1225);
      errorsByCode.put(new Long(1226), ErrorMessages.stringConst1226);
      errorsByCode.put(new Long(1228), ErrorMessages.stringConst1228);
      errorsByCode.put(new Long(1229), ErrorMessages.stringConst1229);
      errorsByCode.put(new Long(1230), ErrorMessages.stringConst1230);
      errorsByCode.put(new Long(1231), ErrorMessages.stringConst1231);
      errorsByCode.put(new Long(1232), ErrorMessages.stringConst1232);
      errorsByCode.put(new Long(1233), ErrorMessages.stringConst1233);
      errorsByCode.put(new Long(1234), ErrorMessages.stringConst1234);
      errorsByCode.put(new Long(1235), ErrorMessages.stringConst1235);
      errorsByCode.put(new Long(1236), ErrorMessages.stringConst1236);
      errorsByCode.put(new Long(1237), ErrorMessages.stringConst1237);
      errorsByCode.put(new Long(1238), ErrorMessages.stringConst1238);
      errorsByCode.put(new Long(1239), ErrorMessages.stringConst1239);
      errorsByCode.put(new Long(1240), ErrorMessages.stringConst1240);
      errorsByCode.put(new Long(1241), ErrorMessages.stringConst1241);
      errorsByCode.put(new Long(1242), ErrorMessages.stringConst1242);
      errorsByCode.put(new Long(1243), ErrorMessages.stringConst1243);
      errorsByCode.put(new Long(1244), ErrorMessages.stringConst1244);
      errorsByCode.put(new Long(1245), ErrorMessages.stringConst1245);
      errorsByCode.put(new Long(1300), ErrorMessages.stringConst1300);
      errorsByCode.put(new Long(1301), ErrorMessages.stringConst1301);
      errorsByCode.put(new Long(1302), ErrorMessages.stringConst1302);
      errorsByCode.put(new Long(1303), ErrorMessages.stringConst1303);
      errorsByCode.put(new Long(1304), ErrorMessages.stringConst1304);
      errorsByCode.put(new Long(1305), ErrorMessages.stringConst1305);
      errorsByCode.put(new Long(1306), ErrorMessages.stringConst1306);
      errorsByCode.put(new Long(1307), ErrorMessages.stringConst1307);
      errorsByCode.put(new Long(1308), ErrorMessages.stringConst1308);
      errorsByCode.put(new Long(1309), ErrorMessages.stringConst1309);
      errorsByCode.put(new Long(1310), ErrorMessages.stringConst1310);
      errorsByCode.put(new Long(1311), ErrorMessages.stringConst1311);
      errorsByCode.put(new Long(1312), ErrorMessages.stringConst1312);
      errorsByCode.put(new Long(1313), ErrorMessages.stringConst1313);
      errorsByCode.put(new Long(1314), ErrorMessages.stringConst1314);
      errorsByCode.put(new Long(1315), ErrorMessages.stringConst1315);
      errorsByCode.put(new Long(1316), ErrorMessages.stringConst1316);
      errorsByCode.put(new Long(1317), ErrorMessages.stringConst1317);
      errorsByCode.put(new Long(1318), ErrorMessages.stringConst1318);
      errorsByCode.put(new Long(1319), ErrorMessages.stringConst1319);
      errorsByCode.put(new Long(1320), ErrorMessages.stringConst1320);
      errorsByCode.put(new Long(1321), ErrorMessages.stringConst1321);
      errorsByCode.put(new Long(1322), ErrorMessages.stringConst1322);
      errorsByCode.put(new Long(1323), ErrorMessages.stringConst1323);
      errorsByCode.put(new Long(1324), ErrorMessages.stringConst1324);
      errorsByCode.put(new Long(1325), ErrorMessages.stringConst1325);
      errorsByCode.put(new Long(1326), ErrorMessages.stringConst1326);
      errorsByCode.put(new Long(1327), ErrorMessages.stringConst1327);
      errorsByCode.put(new Long(1328), ErrorMessages.stringConst1328);
      errorsByCode.put(new Long(1329), ErrorMessages.stringConst1329);
      errorsByCode.put(new Long(1330), ErrorMessages.stringConst1330);
      errorsByCode.put(new Long(1331), ErrorMessages.stringConst1331);
      errorsByCode.put(new Long(1332), ErrorMessages.stringConst1332);
      errorsByCode.put(new Long(1333), ErrorMessages.stringConst1333);
      errorsByCode.put(new Long(1334), ErrorMessages.stringConst1334);
      errorsByCode.put(new Long(1335), ErrorMessages.stringConst1335);
      errorsByCode.put(new Long(1336), ErrorMessages.stringConst1336);
      errorsByCode.put(new Long(1337), ErrorMessages.stringConst1337);
      errorsByCode.put(new Long(1338), ErrorMessages.stringConst1338);
      errorsByCode.put(new Long(1340), ErrorMessages.stringConst1340);
      errorsByCode.put(new Long(1341), ErrorMessages.stringConst1341);
      errorsByCode.put(new Long(1342), ErrorMessages.stringConst1342);
      errorsByCode.put(new Long(1343), ErrorMessages.stringConst1343);
      errorsByCode.put(new Long(1344), ErrorMessages.stringConst1344);
      errorsByCode.put(new Long(1345), ErrorMessages.stringConst1345);
      errorsByCode.put(new Long(1346), ErrorMessages.stringConst1346);
      errorsByCode.put(new Long(1347), ErrorMessages.stringConst1347);
      errorsByCode.put(new Long(1348), ErrorMessages.stringConst1348);
      errorsByCode.put(new Long(1349), ErrorMessages.stringConst1349);
      errorsByCode.put(new Long(1350), ErrorMessages.stringConst1350);
      errorsByCode.put(new Long(1351), ErrorMessages.stringConst1351);
      errorsByCode.put(new Long(1352), ErrorMessages.stringConst1352);
      errorsByCode.put(new Long(1353), ErrorMessages.stringConst1353);
      errorsByCode.put(new Long(1354), ErrorMessages.stringConst1354);
      errorsByCode.put(new Long(1355), ErrorMessages.stringConst1355);
      errorsByCode.put(new Long(1356), ErrorMessages.stringConst1356);
      errorsByCode.put(new Long(1357), ErrorMessages.stringConst1357);
      errorsByCode.put(new Long(1358), ErrorMessages.stringConst1358);
      errorsByCode.put(new Long(1359), ErrorMessages.stringConst1359);
      errorsByCode.put(new Long(1360), ErrorMessages.stringConst1360);
      errorsByCode.put(new Long(1361), ErrorMessages.stringConst1361);
      errorsByCode.put(new Long(1362), ErrorMessages.stringConst1362);
      errorsByCode.put(new Long(1363), ErrorMessages.stringConst1363);
      errorsByCode.put(new Long(1364), ErrorMessages.stringConst1364);
      errorsByCode.put(new Long(1365), ErrorMessages.stringConst1365);
      errorsByCode.put(new Long(1366), ErrorMessages.stringConst1366);
      errorsByCode.put(new Long(1367), ErrorMessages.stringConst1367);
      errorsByCode.put(new Long(1368), ErrorMessages.stringConst1368);
      errorsByCode.put(new Long(1369), ErrorMessages.stringConst1369);
      errorsByCode.put(new Long(1370), ErrorMessages.stringConst1370);
      errorsByCode.put(new Long(1371), ErrorMessages.stringConst1371);
      errorsByCode.put(new Long(1372), ErrorMessages.stringConst1372);
      errorsByCode.put(new Long(1373), ErrorMessages.stringConst1373);
      errorsByCode.put(new Long(1374), ErrorMessages.stringConst1374);
      errorsByCode.put(new Long(1375), ErrorMessages.stringConst1375);
      errorsByCode.put(new Long(1376), ErrorMessages.stringConst1376);
      errorsByCode.put(new Long(1377), ErrorMessages.stringConst1377);
      errorsByCode.put(new Long(1378), ErrorMessages.stringConst1378);
      errorsByCode.put(new Long(1379), ErrorMessages.stringConst1379);
      errorsByCode.put(new Long(1380), ErrorMessages.stringConst1380);
      errorsByCode.put(new Long(1381), ErrorMessages.stringConst1381);
      errorsByCode.put(new Long(1382), ErrorMessages.stringConst1382);
      errorsByCode.put(new Long(1383), ErrorMessages.stringConst1383);
      errorsByCode.put(new Long(1384), ErrorMessages.stringConst1384);
      errorsByCode.put(new Long(1385), ErrorMessages.stringConst1385);
      errorsByCode.put(new Long(1386), ErrorMessages.stringConst1386);
      errorsByCode.put(new Long(1387), ErrorMessages.stringConst1387);
      errorsByCode.put(new Long(1388), ErrorMessages.stringConst1388);
      errorsByCode.put(new Long(1389), ErrorMessages.stringConst1389);
      errorsByCode.put(new Long(1390), ErrorMessages.stringConst1390);
      errorsByCode.put(new Long(1391), ErrorMessages.stringConst1391);
      errorsByCode.put(new Long(1392), ErrorMessages.stringConst1392);
      errorsByCode.put(new Long(1393), ErrorMessages.stringConst1393);
      errorsByCode.put(new Long(1394), ErrorMessages.stringConst1394);
      errorsByCode.put(new Long(1395), ErrorMessages.stringConst1395);
      // Codes 1459 and 1460, then a run from 1700 to 1832 with gaps at 1729, 1731, 1738 and 1776.
      errorsByCode.put(new Long(1459), ErrorMessages.textConst1459);
      errorsByCode.put(new Long(1460), ErrorMessages.textConst1460);
      errorsByCode.put(new Long(1700), ErrorMessages.textConst1700);
      errorsByCode.put(new Long(1701), ErrorMessages.textConst1701);
      errorsByCode.put(new Long(1702), ErrorMessages.textConst1702);
      errorsByCode.put(new Long(1703), ErrorMessages.textConst1703);
      errorsByCode.put(new Long(1704), ErrorMessages.textConst1704);
      errorsByCode.put(new Long(1705), ErrorMessages.textConst1705);
      errorsByCode.put(new Long(1706), ErrorMessages.textConst1706);
      errorsByCode.put(new Long(1707), ErrorMessages.textConst1707);
      errorsByCode.put(new Long(1708), ErrorMessages.textConst1708);
      errorsByCode.put(new Long(1709), ErrorMessages.textConst1709);
      errorsByCode.put(new Long(1710), ErrorMessages.textConst1710);
      errorsByCode.put(new Long(1711), ErrorMessages.textConst1711);
      errorsByCode.put(new Long(1712), ErrorMessages.textConst1712);
      errorsByCode.put(new Long(1713), ErrorMessages.textConst1713);
      errorsByCode.put(new Long(1714), ErrorMessages.textConst1714);
      errorsByCode.put(new Long(1715), ErrorMessages.textConst1715);
      errorsByCode.put(new Long(1716), ErrorMessages.textConst1716);
      errorsByCode.put(new Long(1717), ErrorMessages.textConst1717);
      errorsByCode.put(new Long(1718), ErrorMessages.textConst1718);
      errorsByCode.put(new Long(1719), ErrorMessages.textConst1719);
      errorsByCode.put(new Long(1720), ErrorMessages.textConst1720);
      errorsByCode.put(new Long(1721), ErrorMessages.textConst1721);
      errorsByCode.put(new Long(1722), ErrorMessages.textConst1722);
      errorsByCode.put(new Long(1723), ErrorMessages.textConst1723);
      errorsByCode.put(new Long(1724), ErrorMessages.textConst1724);
      errorsByCode.put(new Long(1725), ErrorMessages.textConst1725);
      errorsByCode.put(new Long(1726), ErrorMessages.textConst1726);
      errorsByCode.put(new Long(1727), ErrorMessages.textConst1727);
      errorsByCode.put(new Long(1728), ErrorMessages.textConst1728);
      errorsByCode.put(new Long(1730), ErrorMessages.textConst1730);
      errorsByCode.put(new Long(1732), ErrorMessages.textConst1732);
      errorsByCode.put(new Long(1733), ErrorMessages.textConst1733);
      errorsByCode.put(new Long(1734), ErrorMessages.textConst1734);
      errorsByCode.put(new Long(1735), ErrorMessages.textConst1735);
      errorsByCode.put(new Long(1736), ErrorMessages.textConst1736);
      errorsByCode.put(new Long(1737), ErrorMessages.textConst1737);
      errorsByCode.put(new Long(1739), ErrorMessages.textConst1739);
      errorsByCode.put(new Long(1740), ErrorMessages.textConst1740);
      errorsByCode.put(new Long(1741), ErrorMessages.textConst1741);
      errorsByCode.put(new Long(1742), ErrorMessages.textConst1742);
      errorsByCode.put(new Long(1743), ErrorMessages.textConst1743);
      errorsByCode.put(new Long(1744), ErrorMessages.textConst1744);
      // Key 1745 is the value of HRESULT_CODE_1745, and key 1766 further down is the value of
      // HRESULT_CODE_1766.
      errorsByCode.put(new Long(1745), ErrorMessages.textConst1745);
      errorsByCode.put(new Long(1746), ErrorMessages.textConst1746);
      errorsByCode.put(new Long(1747), ErrorMessages.textConst1747);
      errorsByCode.put(new Long(1748), ErrorMessages.textConst1748);
      errorsByCode.put(new Long(1749), ErrorMessages.textConst1749);
      errorsByCode.put(new Long(1750), ErrorMessages.textConst1750);
      errorsByCode.put(new Long(1751), ErrorMessages.textConst1751);
      errorsByCode.put(new Long(1752), ErrorMessages.textConst1752);
      errorsByCode.put(new Long(1753), ErrorMessages.textConst1753);
      errorsByCode.put(new Long(1754), ErrorMessages.textConst1753);
      errorsByCode.put(new Long(1755), ErrorMessages.textConst1755);
      errorsByCode.put(new Long(1756), ErrorMessages.textConst1756);
      errorsByCode.put(new Long(1757), ErrorMessages.textConst1757);
      errorsByCode.put(new Long(1758), ErrorMessages.textConst1758);
      errorsByCode.put(new Long(1759), ErrorMessages.textConst1759);
      errorsByCode.put(new Long(1760), ErrorMessages.textConst1760);
      errorsByCode.put(new Long(1761), ErrorMessages.textConst1761);
      errorsByCode.put(new Long(1762), ErrorMessages.textConst1762);
      errorsByCode.put(new Long(1763), ErrorMessages.textConst1763);
      errorsByCode.put(new Long(1764), ErrorMessages.textConst1764);
      errorsByCode.put(new Long(1765), ErrorMessages.textConst1765);
      errorsByCode.put(new Long(1766), ErrorMessages.textConst1766);
      errorsByCode.put(new Long(1767), ErrorMessages.textConst1767);
      errorsByCode.put(new Long(1768), ErrorMessages.textConst1768);
      errorsByCode.put(new Long(1769), ErrorMessages.textConst1769);
      errorsByCode.put(new Long(1770), ErrorMessages.textConst1770);
      errorsByCode.put(new Long(1771), ErrorMessages.textConst1771);
      errorsByCode.put(new Long(1772), ErrorMessages.textConst1772);
      errorsByCode.put(new Long(1773), ErrorMessages.textConst1773);
      errorsByCode.put(new Long(1774), ErrorMessages.textConst1774);
      errorsByCode.put(new Long(1775), ErrorMessages.textConst1775);
      errorsByCode.put(new Long(1777), ErrorMessages.textConst1777);
      errorsByCode.put(new Long(1778), ErrorMessages.textConst1778);
      errorsByCode.put(new Long(1779), ErrorMessages.textConst1779);
      errorsByCode.put(new Long(1780), ErrorMessages.textConst1780);
      errorsByCode.put(new Long(1781), ErrorMessages.textConst1781);
      errorsByCode.put(new Long(1782), ErrorMessages.textConst1782);
      errorsByCode.put(new Long(1783), ErrorMessages.textConst1783);
      errorsByCode.put(new Long(1784), ErrorMessages.textConst1784);
      errorsByCode.put(new Long(1785), ErrorMessages.textConst1785);
      errorsByCode.put(new Long(1786), ErrorMessages.textConst1786);
      errorsByCode.put(new Long(1787), ErrorMessages.textConst1787);
      errorsByCode.put(new Long(1788), ErrorMessages.textConst1788);
      errorsByCode.put(new Long(1789), ErrorMessages.textConst1789);
      errorsByCode.put(new Long(1790), ErrorMessages.textConst1790);
      errorsByCode.put(new Long(1791), ErrorMessages.textConst1791);
      errorsByCode.put(new Long(1792), ErrorMessages.textConst1792);
      errorsByCode.put(new Long(1793), ErrorMessages.textConst1793);
      errorsByCode.put(new Long(1794), ErrorMessages.textConst1794);
      errorsByCode.put(new Long(1795), ErrorMessages.textConst1795);
      errorsByCode.put(new Long(1796), ErrorMessages.textConst1796);
      errorsByCode.put(new Long(1797), ErrorMessages.textConst1797);
      errorsByCode.put(new Long(1798), ErrorMessages.textConst1798);
      errorsByCode.put(new Long(1799), ErrorMessages.textConst1799);
      errorsByCode.put(new Long(1800), ErrorMessages.textConst1800);
      errorsByCode.put(new Long(1801), ErrorMessages.textConst1801);
      errorsByCode.put(new Long(1802), ErrorMessages.textConst1802);
      errorsByCode.put(new Long(1803), ErrorMessages.textConst1803);
      errorsByCode.put(new Long(1804), ErrorMessages.textConst1804);
      errorsByCode.put(new Long(1805), ErrorMessages.textConst1805);
      errorsByCode.put(new Long(1806), ErrorMessages.textConst1806);
      errorsByCode.put(new Long(1807), ErrorMessages.textConst1807);
      errorsByCode.put(new Long(1808), ErrorMessages.textConst1808);
      errorsByCode.put(new Long(1809), ErrorMessages.textConst1809);
      errorsByCode.put(new Long(1810), ErrorMessages.textConst1810);
      errorsByCode.put(new Long(1811), ErrorMessages.textConst1811);
      errorsByCode.put(new Long(1812), ErrorMessages.textConst1812);
      errorsByCode.put(new Long(1813), ErrorMessages.textConst1813);
      errorsByCode.put(new Long(1814), ErrorMessages.textConst1814);
      errorsByCode.put(new Long(1815), ErrorMessages.textConst1815);
      errorsByCode.put(new Long(1816), ErrorMessages.textConst1816);
      errorsByCode.put(new Long(1817), ErrorMessages.textConst1817);
      errorsByCode.put(new Long(1818), ErrorMessages.textConst1818);
      errorsByCode.put(new Long(1819), ErrorMessages.textConst1819);
      errorsByCode.put(new Long(1820), ErrorMessages.textConst1820);
      errorsByCode.put(new Long(1821), ErrorMessages.textConst1821);
      errorsByCode.put(new Long(1822), ErrorMessages.textConst1822);
      errorsByCode.put(new Long(1823), ErrorMessages.textConst1823);
      errorsByCode.put(new Long(1824), ErrorMessages.textConst1824);
      errorsByCode.put(new Long(1825), ErrorMessages.textConst1825);
      errorsByCode.put(new Long(1826), ErrorMessages.textConst1826);
      errorsByCode.put(new Long(1827), ErrorMessages.textConst1827);
      errorsByCode.put(new Long(1828), ErrorMessages.textConst1828);
      errorsByCode.put(new Long(1829), ErrorMessages.textConst1829);
      errorsByCode.put(new Long(1830), ErrorMessages.textConst1830);
      errorsByCode.put(new Long(1831), ErrorMessages.textConst1831);
      errorsByCode.put(new Long(1832), ErrorMessages.textConst1832);
      // Codes 1898 through 1913, plus 6118, end the decimal section. Every key up to here is below
      // 2^31, so an int literal widened to long is enough.
      errorsByCode.put(new Long(1898), ErrorMessages.textConst1898);
      errorsByCode.put(new Long(1899), ErrorMessages.textConst1899);
      errorsByCode.put(new Long(1900), ErrorMessages.code1900);
      errorsByCode.put(new Long(1901), ErrorMessages.code1901);
      errorsByCode.put(new Long(1902), ErrorMessages.code1902);
      errorsByCode.put(new Long(1903), ErrorMessages.code1903);
      errorsByCode.put(new Long(1904), ErrorMessages.code1904);
      errorsByCode.put(new Long(1905), ErrorMessages.code1905);
      errorsByCode.put(new Long(1906), ErrorMessages.code1906);
      errorsByCode.put(new Long(1907), ErrorMessages.code1907);
      errorsByCode.put(new Long(1908), ErrorMessages.code1908);
      errorsByCode.put(new Long(1909), ErrorMessages.code1909);
      errorsByCode.put(new Long(1910), ErrorMessages.code1910);
      errorsByCode.put(new Long(1911), ErrorMessages.code1911);
      errorsByCode.put(new Long(1912), ErrorMessages.code1912);
      errorsByCode.put(new Long(1913), ErrorMessages.code1913);
      errorsByCode.put(new Long(6118), ErrorMessages.code6118);

      // From here on, most keys are 32-bit values above Integer.MAX_VALUE and are written as long
      // literals. Each is the decimal form of the hex in its message name: 2147549183 is
      // 0x8000FFFF, and 2147500033 is 0x80004001.
      errorsByCode.put(new Long(2147549183L), 
         	ErrorMessages.hresult8000FFFF);
      errorsByCode.put(new Long(2147500033L), 
         	ErrorMessages.hresult80004001);
      // 2147942414 is 0x80070000 (2147942400) plus 14, that is 0x8007000E. The next key,
      // 2147942487, is plus 87, or 0x80070057.
      errorsByCode.put(new Long(2147942414L),
         	ErrorMessages.hresult8007000E);
      errorsByCode.put(new Long(2147942487L),
         	ErrorMessages.hresult80070057);
      errorsByCode.put(new Long(2147500034L),
         	ErrorMessages.hresult80004002);
      errorsByCode.put(new Long(2147500035L),
         	ErrorMessages.hresult80004003);
      errorsByCode.put(new Long(2147942406L),
         	ErrorMessages.hresult80070006);
      errorsByCode.put(new Long(2147500036L),
         	ErrorMessages.hresult80004004);
      errorsByCode.put(new Long(2147500037L),
         	ErrorMessages.hresult80004005);
      errorsByCode.put(new Long(2147942405L),
         	ErrorMessages.hresult80070005);
      // A run counting up from 2147483649, which is 0x80000001, one above 2^31, through
      // 2147483658, which is 0x8000000A.
      errorsByCode.put(new Long(2147483649L),
         	ErrorMessages.hresult80000001);
      errorsByCode.put(new Long(2147483650L),
         	ErrorMessages.hresult80000002);
      errorsByCode.put(new Long(2147483651L),
         	ErrorMessages.hresult80000003);
      errorsByCode.put(new Long(2147483652L),
         	ErrorMessages.hresult80000004);
      errorsByCode.put(new Long(2147483653L),
         	ErrorMessages.hresult80000005);
      errorsByCode.put(new Long(2147483654L),
         	ErrorMessages.hresult80000006);
      errorsByCode.put(new Long(2147483655L),
         	ErrorMessages.hresult80000007);
      errorsByCode.put(new Long(2147483656L),
         	ErrorMessages.hresult80000008);
      errorsByCode.put(new Long(2147483657L),
         	ErrorMessages.hresult80000009);
      errorsByCode.put(new Long(2147483658L),
         	ErrorMessages.hresult8000000A);
      // Resumes the 0x80004xxx series. 2147500038 is 2147483648 plus 0x4006 (16390), and the run
      // continues without gaps to 0x80004021.
      errorsByCode.put(new Long(2147500038L),
         	ErrorMessages.hresult80004006);
      errorsByCode.put(new Long(2147500039L),
         	ErrorMessages.hresult80004007);
      errorsByCode.put(new Long(2147500040L),
         	ErrorMessages.hresult80004008);
      errorsByCode.put(new Long(2147500041L),
         	ErrorMessages.hresult80004009);
      errorsByCode.put(new Long(2147500042L),
         	ErrorMessages.hresult8000400A);
      errorsByCode.put(new Long(2147500043L),
         	ErrorMessages.hresult8000400B);
      errorsByCode.put(new Long(2147500044L),
         	ErrorMessages.hresult8000400C);
      errorsByCode.put(new Long(2147500045L),
         	ErrorMessages.hresult8000400D);
      errorsByCode.put(new Long(2147500046L),
         	ErrorMessages.hresult8000400E);
      errorsByCode.put(new Long(2147500047L),
         	ErrorMessages.hresult8000400F);
      errorsByCode.put(new Long(2147500048L),
         	ErrorMessages.hresult80004010);
      errorsByCode.put(new Long(2147500049L),
         	ErrorMessages.hresult80004011);
      errorsByCode.put(new Long(2147500050L),
         	ErrorMessages.hresult80004012);
      errorsByCode.put(new Long(2147500051L),
         	ErrorMessages.hresult80004013);
      errorsByCode.put(new Long(2147500052L),
         	ErrorMessages.hresult80004014);
      errorsByCode.put(new Long(2147500053L),
         	ErrorMessages.hresult80004015);
      errorsByCode.put(new Long(2147500054L),
         	ErrorMessages.hresult80004016);
      errorsByCode.put(new Long(2147500055L),
         	ErrorMessages.hresult80004017);
      errorsByCode.put(new Long(2147500056L),
         	ErrorMessages.hresult80004018);
      errorsByCode.put(new Long(2147500057L),
         	ErrorMessages.hresult80004019);
      errorsByCode.put(new Long(2147500058L),
         	ErrorMessages.hresult8000401A);
      errorsByCode.put(new Long(2147500059L),
         	ErrorMessages.hresult8000401B);
      errorsByCode.put(new Long(2147500060L),
         	ErrorMessages.hresult8000401C);
      errorsByCode.put(new Long(2147500061L),
         	ErrorMessages.hresult8000401D);
      errorsByCode.put(new Long(2147500062L),
         	ErrorMessages.hresult8000401E);
      errorsByCode.put(new Long(2147500063L),
         	ErrorMessages.hresult8000401F);
      errorsByCode.put(new Long(2147500064L),
         	ErrorMessages.hresult80004020);
      errorsByCode.put(new Long(2147500065L),
         	ErrorMessages.hresult80004021);
      // 2147745792 is 2147483648 plus 262144, that is 0x80040000. The run goes to 0x80040012 and
      // resumes at 2147745892, which is 0x80040064 because 0x64 is 100.
      errorsByCode.put(new Long(2147745792L),
         	ErrorMessages.hresult80040000);
      errorsByCode.put(new Long(2147745793L),
         	ErrorMessages.hresult80040001);
      errorsByCode.put(new Long(2147745794L),
         	ErrorMessages.hresult80040002);
      errorsByCode.put(new Long(2147745795L),
         	ErrorMessages.hresult80040003);
      errorsByCode.put(new Long(2147745796L),
         	ErrorMessages.hresult80040004);
      errorsByCode.put(new Long(2147745797L),
         	ErrorMessages.hresult80040005);
      errorsByCode.put(new Long(2147745798L),
         	ErrorMessages.hresult80040006);
      errorsByCode.put(new Long(2147745799L),
         	ErrorMessages.hresult80040007);
      errorsByCode.put(new Long(2147745800L),
         	ErrorMessages.hresult80040008);
      errorsByCode.put(new Long(2147745801L),
         	ErrorMessages.hresult80040009);
      errorsByCode.put(new Long(2147745802L),
         	ErrorMessages.hresult8004000A);
      errorsByCode.put(new Long(2147745803L),
         	ErrorMessages.hresult8004000B);
      errorsByCode.put(new Long(2147745804L),
         	ErrorMessages.hresult8004000C);
      errorsByCode.put(new Long(2147745805L),
         	ErrorMessages.hresult8004000D);
      errorsByCode.put(new Long(2147745806L),
         	ErrorMessages.hresult8004000E);
      errorsByCode.put(new Long(2147745807L),
         	ErrorMessages.hresult8004000F);
      errorsByCode.put(new Long(2147745808L),
         	ErrorMessages.hresult80040010);
      errorsByCode.put(new Long(2147745809L),
         	ErrorMessages.hresult80040011);
      errorsByCode.put(new Long(2147745810L),
         	ErrorMessages.hresult80040012);
      errorsByCode.put(new Long(2147745892L),
         	ErrorMessages.hresult80040064);
      errorsByCode.put(new Long(2147745893L),
         	ErrorMessages.hresult80040065);
      errorsByCode.put(new Long(2147745894L),
         	ErrorMessages.hresult80040066);
      errorsByCode.put(new Long(2147745895L),
         	ErrorMessages.hresult80040067);
      errorsByCode.put(new Long(2147745896L),
         	ErrorMessages.hresult80040068);
      errorsByCode.put(new Long(2147745897L),
         	ErrorMessages.hresult80040069);
      errorsByCode.put(new Long(2147745898L),
         	ErrorMessages.hresult8004006A);
      errorsByCode.put(new Long(2147745899L),
         	ErrorMessages.hresult8004006B);
      errorsByCode.put(new Long(2147745900L),
         	ErrorMessages.hresult8004006C);
      errorsByCode.put(new Long(2147745901L),
         	ErrorMessages.hresult8004006D);
      // 2147746064 is 0x80040000 plus 272, and 272 is 0x110, so the key matches hresult80040110.
      errorsByCode.put(new Long(2147746064L),
         	ErrorMessages.hresult80040110);
      errorsByCode.put(new Long(2147746065L),
         	ErrorMessages.hresult80040111);

      errorsByCode.put(new Long(2147746112L),
         		ErrorMessages.hresult80040140);

      errorsByCode.put(new Long(2147746128L),
         	ErrorMessages.hresult80040150);
      errorsByCode.put(new Long(2147746129L),
         	ErrorMessages.hresult80040151);
      errorsByCode.put(new Long(2147746130L),
         	ErrorMessages.hresult80040152);
      errorsByCode.put(new Long(2147746131L),
         	ErrorMessages.hresult80040153);
      errorsByCode.put(new Long(2147746132L),
         	ErrorMessages.hresult80040154);
      errorsByCode.put(new Long(2147746133L),
         	ErrorMessages.hresult80040155);
      errorsByCode.put(new Long(2147746160L),
         	ErrorMessages.hresult80040170);
      errorsByCode.put(new Long(2147746176L),
      		ErrorMessages.hresult80040180);
      errorsByCode.put(new Long(2147746177L),
      		ErrorMessages.hresult80040181);
      errorsByCode.put(new Long(2147746208L),
         	ErrorMessages.hresult800401A0);
      errorsByCode.put(new Long(2147746209L),
         		ErrorMessages.hresult800401A1);
      errorsByCode.put(new Long(2147746240L),
         		ErrorMessages.hresult800401C0);
      errorsByCode.put(new Long(2147746241L),
         		ErrorMessages.hresult800401C1);
      errorsByCode.put(new Long(2147746242L),
         		ErrorMessages.hresult800401C2);
      // The names switch to an errorCode prefix here while the keys keep counting up. 2147746243
      // is 0x80040000 plus 451, that is 0x800401C3.
      errorsByCode.put(new Long(2147746243L),
         		ErrorMessages.errorCode800401C3);
      errorsByCode.put(new Long(2147746244L),
         		ErrorMessages.errorCode800401C4);
      errorsByCode.put(new Long(2147746245L),
         		ErrorMessages.errorCode800401C5);
      errorsByCode.put(new Long(2147746256L),
         		ErrorMessages.errorCode800401D0 );
      errorsByCode.put(new Long(2147746257L),
         		ErrorMessages.errorCode800401D1);
      errorsByCode.put(new Long(2147746258L),
         		ErrorMessages.errorCode800401D2);
      errorsByCode.put(new Long(2147746259L),
         		ErrorMessages.errorCode800401D3);
      errorsByCode.put(new Long(2147746260L),
         		ErrorMessages.errorCode800401D4);
      errorsByCode.put(new Long(2147746272L),
         		ErrorMessages.errorCode800401E0);
      errorsByCode.put(new Long(2147746273L),
         		ErrorMessages.errorCode800401E1);
      errorsByCode.put(new Long(2147746274L),
         		ErrorMessages.errorCode800401E2);
      errorsByCode.put(new Long(2147746275L),
         		ErrorMessages.errorCode800401E3);
      errorsByCode.put(new Long(2147746276L),
         		ErrorMessages.errorCode800401E4);
      errorsByCode.put(new Long(2147746277L),
         		ErrorMessages.errorCode800401E5);
      errorsByCode.put(new Long(2147746278L),
         		ErrorMessages.errorCode800401E6);
      errorsByCode.put(new Long(2147746279L),
         		ErrorMessages.errorCode800401E7);
      errorsByCode.put(new Long(2147746280L),
         		ErrorMessages.errorCode800401E8);
      errorsByCode.put(new Long(2147746281L),
         		ErrorMessages.errorCode800401E9);
      errorsByCode.put(new Long(2147746282L),
         		ErrorMessages.errorCode800401EA);
      errorsByCode.put(new Long(2147746283L),
         		ErrorMessages.errorCode800401EB);
      errorsByCode.put(new Long(2147746284L),
         		ErrorMessages.errorCode800401EC);
      errorsByCode.put(new Long(2147746285L),
         		ErrorMessages.errorCode800401ED);
      errorsByCode.put(new Long(2147746286L),
         		ErrorMessages.errorCode800401EE);
      errorsByCode.put(new Long(2147746287L),
         		ErrorMessages.errorCode800401EF);
      errorsByCode.put(new Long(2147746288L),
         		ErrorMessages.errorCode800401F0);
      errorsByCode.put(new Long(2147746289L),
         		ErrorMessages.errorCode800401F1);
      errorsByCode.put(new Long(2147746290L),
         		ErrorMessages.errorCode800401F2);
      errorsByCode.put(new Long(2147746291L),
         		ErrorMessages.errorCode800401F3);
      errorsByCode.put(new Long(2147746292L),
         		ErrorMessages.errorCode800401F4);
      errorsByCode.put(new Long(2147746293L),
         		ErrorMessages.errorCode800401F5);
      errorsByCode.put(new Long(2147746294L),
         		ErrorMessages.errorCode800401F6);
      errorsByCode.put(new Long(2147746295L),
         		ErrorMessages.errorCode800401F7);
      errorsByCode.put(new Long(2147746296L),
         		ErrorMessages.errorCode800401F8);
      errorsByCode.put(new Long(2147746297L),
         		ErrorMessages.errorCode800401F9);
      errorsByCode.put(new Long(2147746298L),
         		ErrorMessages.errorCode800401FA);
      errorsByCode.put(new Long(2147746299L),
         		ErrorMessages.errorCode800401FB);
      errorsByCode.put(new Long(2147746300L),
         		ErrorMessages.errorCode800401FC);
      errorsByCode.put(new Long(2147746301L),
         		ErrorMessages.errorCode800401FD);
      errorsByCode.put(new Long(2147746302L),
         		ErrorMessages.errorCode800401FE);
      errorsByCode.put(new Long(2147746303L),
         		ErrorMessages.errorCode800401FF);
      // These keys have the top bit clear. 262144 is 0x00040000 and 262626 is 0x000401E2, so they
      // sit far below the 0x8004xxxx keys that share the same low digits.
      errorsByCode.put(new Long(262144),
         		ErrorMessages.errorCode00040000);
      errorsByCode.put(new Long(262145),
         		ErrorMessages.errorCode00040001);
      errorsByCode.put(new Long(262146),
         		ErrorMessages.errorCode00040002);
      errorsByCode.put(new Long(262400),
         		ErrorMessages.errorCode00040100);
      errorsByCode.put(new Long(262401),
         		ErrorMessages.errorCode00040101);
      errorsByCode.put(new Long(262402),
         		ErrorMessages.errorCode00040102);
      errorsByCode.put(new Long(262448),
         		ErrorMessages.errorCode00040130);
      errorsByCode.put(new Long(262464),
         		ErrorMessages.errorCode00040140);
      errorsByCode.put(new Long(262512),
         		ErrorMessages.errorCode00040170);
      errorsByCode.put(new Long(262513),
         		ErrorMessages.errorCode00040171);
      errorsByCode.put(new Long(262514),
         		ErrorMessages.errorCode00040172);
      errorsByCode.put(new Long(262528),
         		ErrorMessages.errorCode00040180);
      errorsByCode.put(new Long(262529),
         		ErrorMessages.errorCode00040181);
      errorsByCode.put(new Long(262530),
         		ErrorMessages.errorCode00040182);
      errorsByCode.put(new Long(262560),
         		ErrorMessages.errorCode000401A0);
      errorsByCode.put(new Long(262592),
         		ErrorMessages.errorCode000401C0);
      errorsByCode.put(new Long(262626),
         		ErrorMessages.errorCode000401E2);
      errorsByCode.put(new Long(262628),
         		ErrorMessages.errorCode000401E4);
      errorsByCode.put(new Long(262629),
         		ErrorMessages.errorCode000401E5);
      errorsByCode.put(new Long(262630),
         		ErrorMessages.errorCode000401E6);
      errorsByCode.put(new Long(262631),
         		ErrorMessages.errorCode000401E7);
      // 2148007937 is 0x80080000 plus 1. The run jumps from 2148007945 to 2148007952, that is from
      // 0x80080009 to 0x80080010, because hex 10 is decimal 16.
      errorsByCode.put(new Long(2148007937L),
         		ErrorMessages.errorCode80080001);
      errorsByCode.put(new Long(2148007938L),
         		ErrorMessages.errorCode80080002);
      errorsByCode.put(new Long(2148007939L),
         		ErrorMessages.errorCode80080003);
      errorsByCode.put(new Long(2148007940L),
         		ErrorMessages.errorCode80080004);
      errorsByCode.put(new Long(2148007941L),
         		ErrorMessages.errorCode80080005);
      errorsByCode.put(new Long(2148007942L),
         		ErrorMessages.errorCode80080006);
      errorsByCode.put(new Long(2148007943L),
         		ErrorMessages.errorCode80080007);
      errorsByCode.put(new Long(2148007944L),
         		ErrorMessages.errorCode80080008);
      errorsByCode.put(new Long(2148007945L),
         		ErrorMessages.errorCode80080009 );
      errorsByCode.put(new Long(2148007952L),
         		ErrorMessages.errorCode80080010);
      errorsByCode.put(new Long(2148007953L),
         		ErrorMessages.errorCode80080011);
      // 524306 is 0x00080012. Unlike the neighbouring keys, this value would fit in an int even
      // without the L suffix.
      errorsByCode.put(new Long(524306L),
         		ErrorMessages.errorCode00080012);
      // 2147614721 is 0x80020001. 0x80020002 has no entry, so that code gets an empty description.
      errorsByCode.put(new Long(2147614721L),
         		ErrorMessages.errorCode80020001);
      errorsByCode.put(new Long(2147614723L),
         		ErrorMessages.errorCode80020003);
      errorsByCode.put(new Long(2147614724L),
         		ErrorMessages.errorCode80020004);
      errorsByCode.put(new Long(2147614725L),
         		ErrorMessages.errorCode80020005);
      errorsByCode.put(new Long(2147614726L),
         		ErrorMessages.errorCode80020006);
      errorsByCode.put(new Long(2147614727L),
         		ErrorMessages.errorCode80020007);
      errorsByCode.put(new Long(2147614728L),
         		ErrorMessages.errorCode80020008);
      // Key 2147614729 equals HRESULT_80020009, and key 2147614725 above equals HRESULT_80020005.
      // The conversion paths set those codes with their own descriptions, so these texts appear
      // only when an instance is built from the code alone.
      errorsByCode.put(new Long(2147614729L),
         		ErrorMessages.errorCode80020009);
      errorsByCode.put(new Long(2147614730L),
         		ErrorMessages.errorCode8002000A);
      errorsByCode.put(new Long(2147614731L),
         		ErrorMessages.errorCode8002000B);
      errorsByCode.put(new Long(2147614732L),
         		ErrorMessages.errorCode8002000C);
      errorsByCode.put(new Long(2147614733L),
         		ErrorMessages.errorCode8002000D);
      errorsByCode.put(new Long(2147614734L),
         		ErrorMessages.errorCode8002000E);
      errorsByCode.put(new Long(2147614735L),
         		ErrorMessages.errorCode8002000F);
      errorsByCode.put(new Long(2147614736L),
         		ErrorMessages.errorCode80020010);
      errorsByCode.put(new Long(2147614737L),
         		ErrorMessages.errorCode80020011);
      // 2147647510 is 0x80028000 (2147647488) plus 0x16 (22), matching errorCode80028016.
      errorsByCode.put(new Long(2147647510L),
         		ErrorMessages.errorCode80028016);
      errorsByCode.put(new Long(2147647512L),
         		ErrorMessages.errorCode80028018);
      errorsByCode.put(new Long(2147647513L),
         		ErrorMessages.errorCode80028019);
      errorsByCode.put(new Long(2147647516L),
         		ErrorMessages.errorCode8002801C);
      errorsByCode.put(new Long(2147647517L),
         		ErrorMessages.errorCode8002801D);
      errorsByCode.put(new Long(2147647527L),
         		ErrorMessages.errorCode80028027);
      errorsByCode.put(new Long(2147647528L),
         		ErrorMessages.errorCode80028028);
      errorsByCode.put(new Long(2147647529L),
         		ErrorMessages.errorCode80028029);
      errorsByCode.put(new Long(2147647530L),
         		ErrorMessages.errorCode8002802A);
      errorsByCode.put(new Long(2147647531L),
         		ErrorMessages.errorCode8002802B);
      errorsByCode.put(new Long(2147647532L),
         		ErrorMessages.errorCode8002802C);
      errorsByCode.put(new Long(2147647533L),
         		ErrorMessages.errorCode8002802D);
      errorsByCode.put(new Long(2147647534L),
         		ErrorMessages.errorCode8002802E);
      errorsByCode.put(new Long(2147647535L),
         		ErrorMessages.errorCode8002802F);
      // 2147649725 is 0x80028800 (2147649536) plus 0xBD (189). The entries that follow climb in
      // scattered steps rather than a contiguous run.
      errorsByCode.put(new Long(2147649725L),
         		ErrorMessages.errorCode800288BD);
      errorsByCode.put(new Long(2147649733L),
         		ErrorMessages.errorCode800288C5);
      errorsByCode.put(new Long(2147649734L),
         		ErrorMessages.errorCode800288C6);
      errorsByCode.put(new Long(2147649743L),
         		ErrorMessages.errorCode800288CF);
      // 2147650720 is 0x80028C00 (2147650560) plus 0xA0 (160), that is 0x80028CA0.
      errorsByCode.put(new Long(2147650720L),
         		ErrorMessages.errorCode80028CA0);
      errorsByCode.put(new Long(2147650721L),
         		ErrorMessages.errorCode80028CA1);
      errorsByCode.put(new Long(2147650722L),
         		ErrorMessages.errorCode80028CA2);
      errorsByCode.put(new Long(2147650723L),
         		ErrorMessages.errorCode80028CA3);
      // 2147654730 is 0x80029C00 (2147654656) plus 0x4A (74), that is 0x80029C4A.
      errorsByCode.put(new Long(2147654730L),
         		ErrorMessages.errorCode80029C4A );
      errorsByCode.put(new Long(2147654787L),
         		ErrorMessages.errorCode80029C83);
      errorsByCode.put(new Long(2147654788L),
         		ErrorMessages.errorCode80029C84);
      // 2147549185 is 0x80010001, the value of HRESULT_80010001. The run goes to 0x80010012 and
      // restarts at 2147549440, which is 0x80010100.
      errorsByCode.put(new Long(2147549185L),
         		ErrorMessages.errorCode80010001);
      errorsByCode.put(new Long(2147549186L),
         		ErrorMessages.errorCode80010002);
      errorsByCode.put(new Long(2147549187L),
         		ErrorMessages.errorCode80010003);
      errorsByCode.put(new Long(2147549188L),
         		ErrorMessages.errorCode80010004);
      errorsByCode.put(new Long(2147549189L),
         		ErrorMessages.errorCode80010005);
      errorsByCode.put(new Long(2147549190L),
         		ErrorMessages.errorCode80010006);
      errorsByCode.put(new Long(2147549191L),
         		ErrorMessages.errorCode80010007);
      errorsByCode.put(new Long(2147549192L),
         		ErrorMessages.errorCode80010008);
      errorsByCode.put(new Long(2147549193L),
         		ErrorMessages.errorCode80010009);
      errorsByCode.put(new Long(2147549194L),
         		ErrorMessages.errorCode8001000A);
      errorsByCode.put(new Long(2147549195L),
         		ErrorMessages.errorCode8001000B);
      errorsByCode.put(new Long(2147549196L),
         		ErrorMessages.errorCode8001000C);
      errorsByCode.put(new Long(2147549197L),
         		ErrorMessages.errorCode8001000D);
      errorsByCode.put(new Long(2147549198L),
         		ErrorMessages.errorCode8001000E);
      errorsByCode.put(new Long(2147549199L),
         		ErrorMessages.errorCode8001000F);
      errorsByCode.put(new Long(2147549200L),
         		ErrorMessages.errorCode80010010);
      errorsByCode.put(new Long(2147549201L),
         		ErrorMessages.errorCode80010011);
      errorsByCode.put(new Long(2147549202L),
         		ErrorMessages.errorCode80010012);
      errorsByCode.put(new Long(2147549440L),
         		ErrorMessages.errorCode80010100);
      errorsByCode.put(new Long(2147549441L),
         		ErrorMessages.errorCode80010101);
      errorsByCode.put(new Long(2147549442L),
         		ErrorMessages.errorCode80010102);
      errorsByCode.put(new Long(2147549443L),
         		ErrorMessages.errorCode80010103);
      errorsByCode.put(new Long(2147549444L),
         		ErrorMessages.errorCode80010104);
      errorsByCode.put(new Long(2147549445L),
         		ErrorMessages.errorCode80010105);
      errorsByCode.put(new Long(2147549446L),
         		ErrorMessages.errorCode80010106);
      errorsByCode.put(new Long(2147549447L),
         		ErrorMessages.errorCode80010107);
      errorsByCode.put(new Long(2147549448L),
         		ErrorMessages.errorCode80010108);
      errorsByCode.put(new Long(2147549449L),
         		ErrorMessages.errorCode80010109);
      errorsByCode.put(new Long(2147549450L),
         		ErrorMessages.errorCode8001010A);
      errorsByCode.put(new Long(2147549451L),
         		ErrorMessages.errorCode8001010B);
      errorsByCode.put(new Long(2147549452L),
         		ErrorMessages.errorCode8001010C);
      errorsByCode.put(new Long(2147549453L),
         		ErrorMessages.errorCode8001010D);
      errorsByCode.put(new Long(2147549454L),
         		ErrorMessages.errorCode8001010E);
      errorsByCode.put(new Long(2147549455L),
         		ErrorMessages.errorCode8001010F);
      errorsByCode.put(new Long(2147549456L),
         		ErrorMessages.errorCode80010110);
      errorsByCode.put(new Long(2147549457L),
         		ErrorMessages.errorCode80010111);
      errorsByCode.put(new Long(2147549458L),
         		ErrorMessages.errorCode80010112);
      errorsByCode.put(new Long(2147549459L),
         		ErrorMessages.errorCode80010113);
      errorsByCode.put(new Long(2147549460L),
         		ErrorMessages.errorCode80010114);
      errorsByCode.put(new Long(2147549461L),
         		ErrorMessages.errorCode80010115);
      errorsByCode.put(new Long(2147549462L),
         		ErrorMessages.errorCode80010116);
      errorsByCode.put(new Long(2147549463L),
         		ErrorMessages.errorCode80010117);
      errorsByCode.put(new Long(2147549464L),
         		ErrorMessages.errorCode80010118);
      errorsByCode.put(new Long(2147549465L),
         		ErrorMessages.errorCode80010119);
      errorsByCode.put(new Long(2147549466L),
         		ErrorMessages.errorCode8001011A);
      errorsByCode.put(new Long(2147549467L),
         		ErrorMessages.errorCode8001011B);
      errorsByCode.put(new Long(2147549468L),
         		ErrorMessages.errorCode8001011C);
      errorsByCode.put(new Long(2147549469L),
         		ErrorMessages.errorCode8001011D);
      // 2147614719 is 0x8001FFFF, the value of HRESULT_8001FFFF. It sits two below the 0x80020001
      // key 2147614721.
      errorsByCode.put(new Long(2147614719L),
         		ErrorMessages.errorCode8001FFFF);
      // 2148073473 is 0x80090000 plus 1, and the run covers 0x80090001 to 0x80090021 without gaps.
      errorsByCode.put(new Long(2148073473L),
         		ErrorMessages.errorCode80090001);
      errorsByCode.put(new Long(2148073474L),
         		ErrorMessages.errorCode80090002);
      errorsByCode.put(new Long(2148073475L),
         		ErrorMessages.errorCode80090003);
      errorsByCode.put(new Long(2148073476L),
         		ErrorMessages.errorCode80090004);
      errorsByCode.put(new Long(2148073477L),
         		ErrorMessages.errorCode80090005);
      errorsByCode.put(new Long(2148073478L),
         		ErrorMessages.errorCode80090006);
      errorsByCode.put(new Long(2148073479L),
         		ErrorMessages.errorCode80090007);
      errorsByCode.put(new Long(2148073480L),
         		ErrorMessages.errorCode80090008);
      errorsByCode.put(new Long(2148073481L),
         		ErrorMessages.errorCode80090009);
      errorsByCode.put(new Long(2148073482L),
         		ErrorMessages.errorCode8009000A);
      errorsByCode.put(new Long(2148073483L),
         		ErrorMessages.errorCode8009000B);
      errorsByCode.put(new Long(2148073484L),
         		ErrorMessages.errorCode8009000C);
      errorsByCode.put(new Long(2148073485L),
         		ErrorMessages.errorCode8009000D);
      errorsByCode.put(new Long(2148073486L),
         		ErrorMessages.errorCode8009000E);
      errorsByCode.put(new Long(2148073487L),
         		ErrorMessages.errorCode8009000F);
      errorsByCode.put(new Long(2148073488L),
         		ErrorMessages.errorCode80090010);
      errorsByCode.put(new Long(2148073489L),
         		ErrorMessages.errorCode80090011);
      errorsByCode.put(new Long(2148073490L),
         		ErrorMessages.errorCode80090012);
      errorsByCode.put(new Long(2148073491L),
         		ErrorMessages.errorCode80090013);
      errorsByCode.put(new Long(2148073492L),
         		ErrorMessages.errorCode80090014);
      errorsByCode.put(new Long(2148073493L),
         		ErrorMessages.errorCode80090015);
      errorsByCode.put(new Long(2148073494L),
         		ErrorMessages.errorCode80090016);
      errorsByCode.put(new Long(2148073495L),
         		ErrorMessages.errorCode80090017);
      errorsByCode.put(new Long(2148073496L),
         		ErrorMessages.errorCode80090018);
      errorsByCode.put(new Long(2148073497L),
         		ErrorMessages.errorCode80090019);
      errorsByCode.put(new Long(2148073498L),
         		ErrorMessages.errorCode8009001A);
      errorsByCode.put(new Long(2148073499L),
         		ErrorMessages.errorCode8009001B);
      errorsByCode.put(new Long(2148073500L),
         		ErrorMessages.errorCode8009001C);
      errorsByCode.put(new Long(2148073501L),
         		ErrorMessages.errorCode8009001D);
      errorsByCode.put(new Long(2148073502L),
         		ErrorMessages.errorCode8009001E);
      errorsByCode.put(new Long(2148073503L),
         		ErrorMessages.errorCode8009001F);
      errorsByCode.put(new Long(2148073504L),
         		ErrorMessages.errorCode80090020);
      errorsByCode.put(new Long(2148073505L),
         		ErrorMessages.errorCode80090021);

      // 2148204545 is 0x800B0001, and the second run starts at 2148204800, which is 0x800B0100.
      errorsByCode.put(new Long(2148204545L),
         		ErrorMessages.errorCode800B0001);
      errorsByCode.put(new Long(2148204546L),
         		ErrorMessages.errorCode800B0002);
      errorsByCode.put(new Long(2148204547L),
         		ErrorMessages.errorCode800B0003);
      errorsByCode.put(new Long(2148204548L),
         		ErrorMessages.errorCode800B0004);
      errorsByCode.put(new Long(2148204549L),
         		ErrorMessages.errorCode800B0005);
      errorsByCode.put(new Long(2148204550L),
         		ErrorMessages.errorCode800B0006);
      errorsByCode.put(new Long(2148204551L),
         		ErrorMessages.errorCode800B0007);
      errorsByCode.put(new Long(2148204552L),
         		ErrorMessages.errorCode800B0008);
      errorsByCode.put(new Long(2148204553L),
         		ErrorMessages.errorCode800B0009);
      errorsByCode.put(new Long(2148204554L),
         		ErrorMessages.errorCode800B000A);
      errorsByCode.put(new Long(2148204555L),
         		ErrorMessages.errorCode800B000B);
      errorsByCode.put(new Long(2148204800L),
         		ErrorMessages.errorCode800B0100);
      errorsByCode.put(new Long(2148204801L),
         		ErrorMessages.errorCode800B0101);
      errorsByCode.put(new Long(2148204802L),
         		ErrorMessages.errorCode800B0102);
      errorsByCode.put(new Long(2148204803L),
         		ErrorMessages.errorCode800B0103);
      errorsByCode.put(new Long(2148204804L),
         		ErrorMessages.errorCode800B0104);
      errorsByCode.put(new Long(2148204805L),
         		ErrorMessages.errorCode800B0105);
      errorsByCode.put(new Long(2148204806L),
         		ErrorMessages.errorCode800B0106);
      errorsByCode.put(new Long(2148204807L),
         		ErrorMessages.errorCode800B0107);
      errorsByCode.put(new Long(2148204808L),
         		ErrorMessages.errorCode800B0108);
      errorsByCode.put(new Long(2148204809L),
         		ErrorMessages.errorCode800B0109);
      errorsByCode.put(new Long(2148204810L),
         		ErrorMessages.errorCode800B010A);

      // Ten keys whose text comes from decode at class load rather than from ErrorMessages. decode
      // runs once per entry, and the results are what the code-only constructors return for these
      // codes.
      errorsByCode.put(new Long(2147803138L), decode(""));
      errorsByCode.put(new Long(2147803139L), decode(""));
      errorsByCode.put(new Long(2147803140L), decode(""));
      errorsByCode.put(new Long(2147803141L), decode(""));
      errorsByCode.put(new Long(2147803143L), decode(""));
      errorsByCode.put(new Long(2147803148L), decode(""));
      errorsByCode.put(new Long(2147803149L), decode(""));
      errorsByCode.put(new Long(2147803150L), decode(""));
      errorsByCode.put(new Long(2147803151L), decode(""));
      errorsByCode.put(new Long(2147803168L), decode(""));

   }

   /**
    * May hold a multi-line stack trace when the instance wraps a Java throwable.
    */
   public String getSource() { return source; }
   
   /**
    * Not the same as getMessage. The message passed to IOException puts a decoded prefix in front
    * of this text, and the Throwable constructor passes no message at all.
    */
   public String getDescription() { return description; }
   
   /**
    * Returned as stored. Codes with the top bit of a 32-bit word set come back as positive values
    * above Integer.MAX_VALUE.
    */
   public long getCode() { return code; }

   /**
    * Assembles, in order, a decoded prefix, the hex code, a decoded separator and the description,
    * then optionally another decoded separator and the source.
    */
   public String toString() {
      StringBuffer buf = new StringBuffer(decode(""));

      // Long.toHexString gives lowercase digits with no zero padding, so code 0x80020009L prints
      // as 80020009 and code 5 prints as 5.
      buf.append(Long.toHexString(code));
      buf.append(decode(""));
      // A null description appends the four characters null; only the public three-argument
      // constructor can leave it null.
      buf.append(description);

      // The source part is added only when there is text to show. For wrapped throwables, this
      // puts the whole stack trace into the string.
      if (source != null && source.length() != 0) {
         buf.append(decode(""));
         buf.append(source);
			buf.append("");
      }

      return buf.toString();
   }

   /**
    * Public constructor that stores all three values unchanged. Unlike the package-private
    * variants, it does not replace a null description.
    */
   public AutomationException(long code, String source, String description) {
      // The IOException message is built before the fields are set, because super must run first.
      // It is a decoded prefix followed by the description argument.
      super(new StringBuffer(decode("")).append(description).toString());

      this.code = code;
      this.source = source;
      this.description = description;
   }
   
   /**
      create a wrapper AutomationException around 
      generic Throwables
   */
   
   public AutomationException(Throwable e) {
      // Every throwable wrapped this way gets the same code whatever its type;
      // toAutomationException instead picks 0x80020005 for IllegalArgumentException.
      code = HRESULT_80020009;

      // Captures the printed stack trace of e as text so it can be carried as the source string.
      StringWriter writer = new StringWriter();
      e.printStackTrace(new PrintWriter(writer));
         
      source = writer.toString();
      // Uses the toString form of e (class name, plus its message when present) rather than
      // getMessage. The implicit IOException() super call leaves getMessage null for this
      // instance.
      description = new StringBuffer().append(e).append("").toString();
   }

   /**
    * Package-private mutator and the only way to change the code after construction. It does not
    * touch the description or the source.
    */
   void setCode(long code) {
      this.code = code;
   }
   
   /**
    * Replaces any interceptor set before; passing null restores the default conversion for all
    * later calls.
    */
   public static void setExceptionInterceptor(ExceptionInterceptor interceptor) {
      AutomationException.interceptor = interceptor;
   }
   
   /**
    * Conversion entry point. It returns, in order of preference: the interceptor's non-null
    * result; e itself if it is already an AutomationException; or a new instance built from e's
    * stack trace, message and type.
    */
   static AutomationException toAutomationException(Throwable e) {

      // Reflective invocation wraps the real failure, so one level of InvocationTargetException is
      // removed. The interceptor and all later steps see the inner throwable.
      if (e instanceof java.lang.reflect.InvocationTargetException) {
         e = ((java.lang.reflect.InvocationTargetException)e).getTargetException();
      }      

      AutomationException ax = null;
      
      // A non-null interceptor result wins even when e is already an AutomationException.
      if (interceptor != null) 
         ax = interceptor.handleException(e);

      // The else binds to the inner instanceof test, so it runs only when the interceptor returned
      // nothing and e is some other throwable.
      if (ax == null) 
         if (e instanceof AutomationException) 
            return (AutomationException)e;
         else {
            // The full printed stack trace becomes the source, which makes toString include it.
            StringWriter writer = new StringWriter();
            e.printStackTrace(new PrintWriter(writer));
            
            String stackTrace = writer.toString();
            String errorDesc = e.getMessage();
            
            // An exception without a message, such as new RuntimeException(), falls back to its
            // toString form, so the description at least names the class.
            if (errorDesc == null || errorDesc.length() == 0) {
               errorDesc = new StringBuffer().append(e).append("").toString();
            }
            
            // instanceof also matches subclasses, so a NumberFormatException gets 0x80020005 too;
            // every other throwable gets 0x80020009.
            long code = (e instanceof IllegalArgumentException) 
               ? HRESULT_80020005
               : HRESULT_80020009;

            // errorDesc is never null here, because the fallback above always produces a string;
            // the public constructor stores it as is.
            ax = new AutomationException(code, stackTrace, errorDesc);         
         }

      return ax;
   }
   
   /**
    * The argument order differs from the public constructor: source, description, code. Both
    * code-only constructors below route through this one.
    */
   AutomationException(String source, String description, long code) {
      // The null check is done inline because super must be the first statement, before the
      // parameter can be reassigned.
      super(new StringBuffer(decode("")).append((description == null) ? "" : description).toString());

      // Normalises null so that getDescription and toString never show null for instances built
      // here. A code missing from the table arrives here as null.
      if (description == null) {
         description = "";
      }

      this.source = source;
      this.description = description;
      this.code = code;
   }

   /**
    * Looks up the text for the code. new AutomationException(0x80020009L, s) finds key 2147614729
    * and uses errorCode80020009, while a code with no entry, such as 0x80070776L, ends with an
    * empty description.
    */
   AutomationException(long code, String source) {
      this(source, (String)errorsByCode.get(new Long(code)), code);
   }
    
   
   /**
    * Same lookup with an empty source, so toString leaves out the source part.
    */
   AutomationException(long code) {
      this(code, "");
   }
   
   /**
    * Returns a new string in which each character is XORed with one of five fixed masks, chosen by
    * position modulo 5. Applying it twice gives back the input, and the argument is not changed
    * because toCharArray returns a copy.
    */
   private static String decode(String encoded) {
      char[] data = encoded.toCharArray();
      int dataLength = data.length;

      for (int i = 0; i < dataLength; i++) {
         int original = i;
         int mask = 0; 

         // The position selects the mask. Index 7 gives 7 % 5 = 2, hence mask 0x20, so a character
         // 0x41 at index 7 becomes 0x61; the pattern repeats every five characters.
         switch (i % 5) {
            case 0: mask = 0x3B; break;
            case 1: mask = 0x04; break;
            case 2: mask = 0x20; break;
            case 3: mask = 0x77; break;
            case 4: mask = 0x69; break;
         }

         // The compound assignment narrows back to char implicitly. Every mask is below 0x80, so
         // only the low seven bits can change and any higher bits of a character are kept.
         data[original] ^= (char)mask;
      }

      // Builds the result from the modified copy, so its length always equals the input length.
      return new String(data);
   }

}
