package com.lantelio.jintegra;

// Message texts, decoded when the class is loaded.
class ComErrorStrings
{
	static Class resourceClass;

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
}
