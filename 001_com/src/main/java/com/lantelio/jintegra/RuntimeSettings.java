/*
 * Reads runtime settings by key from a PropertySource that Manager supplies once, during class
 * initialization. Each getter passes its key through unscramble and then through one of four
 * readers: a string lookup, a presence test, or an int or long parse with a default. A missing or
 * unparsable number falls back to the caller's default, except in the two version readers. A class
 * that cannot be found during initialization surfaces as NoClassDefFoundError.
 */
package com.lantelio.jintegra;

import com.lantelio.spi.Manager;
import com.lantelio.spi.PropertySource;

class RuntimeSettings {
	static Class sourceClass;
	static Class factoryClass;
	/**
	 * Both Class fields are filled here on first use, so the source is fetched once and shared by
	 * every getter.
	 */
	private static PropertySource settingSource = 
		(PropertySource)Manager.get(
			sourceClass == null ? (sourceClass = loadClassOrFail(unscramble(""))) : sourceClass, 
			factoryClass == null ? (factoryClass = loadClassOrFail(unscramble(""))) : factoryClass);

	static String readStringSetting() {
		return readProperty(unscramble(""));
	}

	static boolean hasDebugFlag() {
		return hasProperty(unscramble(""));
	}

	static boolean hasTraceFlag() {
		return hasProperty(unscramble(""));
	}

	static boolean hasPingFlag() {
		return hasProperty(unscramble(""));
	}

	static boolean hasProxyFlag() {
		return hasProperty(unscramble(""));
	}

	static int getMaxRetries() {
		return readIntProperty(unscramble(""), -1);
	}

	static int getPoolSizeLimit() {
		return readIntProperty(unscramble(""), -1);
	}

	/**
	 * The value is read as an int and widened, so a value above Integer.MAX_VALUE falls back to 0.
	 */
	static long getConnectTimeout() {
		return readIntProperty(unscramble(""), 0);
	}

	static int getRetryDelay() {
		return readIntProperty(unscramble(""), 0);
	}

	/**
	 * The default is 300000 ms, which is five minutes.
	 */
	static long getIdleTimeoutMillis() {
		return readIntProperty(unscramble(""), 300000);
	}

	static String getHostName() {
		return readProperty(unscramble(""));
	}

	static boolean hasKeepAliveFlag() {
		return hasProperty(unscramble(""));
	}

	static int getThreadCount() {
		return readIntProperty(unscramble(""), 20);
	}

	static boolean hasSslFlag() {
		return hasProperty(unscramble(""));
	}

	static boolean isSecureMode() {
		return hasProperty(unscramble(""));
	}

	static boolean hasCompressionFlag() {
		return hasProperty(unscramble(""));
	}

	static boolean hasLoggingFlag() {
		return hasProperty(unscramble(""));
	}

	static boolean hasAutoReleaseFlag() {
		return hasProperty(unscramble(""));
	}

	static boolean hasVerboseFlag() {
		return hasProperty(unscramble(""));
	}

	static String getServerName() {
		return readProperty(unscramble(""));
	}

	static int getMaxSize() {
		return readIntProperty(unscramble(""), 0);
	}

	static boolean hasCacheFlag() {
		return hasProperty(unscramble(""));
	}

	static boolean hasStrictFlag() {
		return hasProperty(unscramble(""));
	}

	static boolean hasAsyncFlag() {
		return hasProperty(unscramble(""));
	}

	static String getUserName() {
		return readProperty(unscramble(""));
	}

	static int getBufferSize() {
		return readIntProperty(unscramble(""), 0);
	}

	static boolean hasRetryFlag() {
		return hasProperty(unscramble(""));
	}

	static boolean hasTlsFlag() {
		return hasProperty(unscramble(""));
	}

	static boolean hasPoolingFlag() {
		return hasProperty(unscramble(""));
	}

	static boolean hasDiagnosticsFlag() {
		return hasProperty(unscramble(""));
	}

	static boolean hasStatsFlag() {
		return hasProperty(unscramble(""));
	}

	static int getPortOrRandom(int defaultPort) {
		// -1 picks a random port in 1025..4024
		int port = (defaultPort == -1) ? (int)(Math.random() * 3000.0D + 1025.0D) : defaultPort;
		// A set value overrides the computed default. An unparsable one yields it instead, e.g.
		// defaultPort 8080 with value "x" gives 8080.
		return readIntProperty(unscramble(""), port);
	}

	static boolean hasSkipFlag() {
		return hasProperty(unscramble(""));
	}

	static String getFallbackString() {
		String primary = readProperty(unscramble(""));
		// The second key is read only when the first is unset.
		return (primary != null) ? primary : readProperty(unscramble(""));
	}

	static int getTimeoutSeconds() {
		return readIntProperty(unscramble(""), 0);
	}

	static boolean hasNoWaitFlag() {
		return hasProperty(unscramble(""));
	}

	static long getLongSetting() {
		return readLongProperty(unscramble(""), 0L);
	}

	static boolean hasHookFlag() {
		return hasProperty(unscramble(""));
	}

	static boolean hasRecoveryFlag() {
		return hasProperty(unscramble(""));
	}

	static boolean hasReportFlag() {
		return hasProperty(unscramble(""));
	}

	static int getMajorVersion(String protocol) {
		String value = readProperty(unscramble("") + protocol);
		// When unset, this returns 100. A set value is cut with indexOf and passed to
		// Integer.parseInt without a catch, so a value that does not parse throws
		// NumberFormatException instead of falling back.
		return (value != null) ? Integer.parseInt(value.substring(0, value.indexOf(""))) : 100;
	}

	static int getMinorVersion(String protocol) {
		String value = readProperty(unscramble("") + protocol);
		// Same as getMajorVersion but takes the part after the split point; when unset it returns
		// 100.
		return (value != null) ? Integer.parseInt(value.substring(value.indexOf("") + 1)) : 100;
	}

	private static String readProperty(String key) {
		return settingSource.getStringProperty(key);
	}

	/**
	 * Any Throwable, such as NumberFormatException for "12a" or a failure inside the source,
	 * returns defaultValue.
	 */
	private static int readIntProperty(String key, int defaultValue) {
		try {
			String value = readProperty(key);
			return (value != null) ? Integer.parseInt(value) : defaultValue;
		} catch (Throwable thrown) {
			return defaultValue;
		}
	}

	/**
	 * Like readIntProperty but parses a long, so values beyond the int range are kept.
	 */
	private static long readLongProperty(String key, long defaultValue) {
		try {
			String value = readProperty(key);
			return (value != null) ? Long.parseLong(value) : defaultValue;
		} catch (Throwable thrown) {
			return defaultValue;
		}
	}

	/**
	 * A flag counts as set whenever the key has any value, even "false".
	 */
	private static boolean hasProperty(String key) {
		return (readProperty(key) != null);
	}

	/**
	 * Converts the checked ClassNotFoundException into an Error so it can be thrown from the
	 * static initializer above.
	 */
	static Class loadClassOrFail(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException thrown) {
			throw new NoClassDefFoundError(thrown.getMessage());
		}
	}

	/**
	 * XORs each character with a key that cycles through five values by position; the output has
	 * the input's length.
	 */
	private static String unscramble(String value) {
		char[] chars = value.toCharArray();
		for (int i = 0, il = chars.length; i < il; i++) {
			char c = chars[i];
			chars[i] = 
				(char)(c ^ (
					(i % 5 == 0) ? 120 : ((i % 5 == 1) ? 22 : 
					((i % 5 == 2) ? 31 : ((i % 5 == 3) ? 74 : 
					52))
				)));
		}
		return new String(chars);
	}
}
