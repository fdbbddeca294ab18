package com.lantelio.jintegra;

class ErrorMessages {
	static Class classLoaderRef;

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
}
