package com.lantelio.jintegra;

class ErrorMessages {
	
	static Class classLoaderRef;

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

}
