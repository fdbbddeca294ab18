package com.lantelio.jintegra;

/**
 * String constants, decoded when the class is initialized.
 */
class ErrorMessages {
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

  static Class classLoaderRef;

}
