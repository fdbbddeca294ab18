package com.lantelio.jintegra;

/**
 * NT credentials (domain, user, password) for authenticated DCOM connections, with the LM and NT
 * password hashes that the NTLM responses are computed from. A default set applies to connections
 * opened without credentials of their own.
 */
public class AuthInfo {

    private static AuthInfo defaultAuth;
    /** RPC_C_AUTHN_LEVEL_CONNECT */
    private static int defaultAuthLevel = 2;

    private String domain;
    private String user;
    private String password;

    public AuthInfo(String domain, String user, String password) {
        this.domain = domain;
        this.user = user;
        this.password = password;
    }

    /** The caller of an incoming connection, as part 016's ServerConnection records it after AUTH3. */
    boolean authenticated;

    AuthInfo(String domain, String user, boolean authenticated) {
        this(domain, user, (String) null);
        this.authenticated = authenticated;
    }

    public static void setDefault(String domain, String user, String password) {
        defaultAuth = new AuthInfo(domain, user, password);
    }

    static AuthInfo getDefault() {
        return defaultAuth;
    }

    /** The credentials of the caller whose request the current thread runs (part 013's executor worker sets them). */
    private static ThreadLocal callerCredentials = new ThreadLocal();

    static void setCallerCredentials(com.lantelio.spi.CallerCredentials credentials) {
        callerCredentials.set(credentials);
    }

    static int getDefaultAuthLevel() {
        return defaultAuthLevel;
    }

    int getAuthLevel() {
        return defaultAuthLevel;
    }

    String getDomain() {
        return domain;
    }

    String getUser() {
        return user;
    }

    /** The name of this machine, sent as the workstation. */
    String getHost() {
        try {
            return java.net.InetAddress.getLocalHost().getHostName();
        } catch (Exception e) {
            return "";
        }
    }

    /** MD4 of the password in UTF-16LE. */
    byte[] getNtPasswordHash() {
        if (password == null)
            return null;
        byte[] pwd;
        try {
            pwd = password.getBytes("UTF-16LE");
        } catch (java.io.UnsupportedEncodingException e) {
            return null;
        }
        Md4Digest md4 = new Md4Digest();
        md4.reset();
        md4.update(pwd, pwd.length);
        return md4.finishDigest();
    }

    /** The upper-cased password, padded to 14 bytes, keys two DES encryptions of "KGS!@#$%". */
    byte[] getLmPasswordHash() {
        if (password == null)
            return null;
        byte[] key = new byte[14];
        byte[] pwd = password.toUpperCase().getBytes();
        System.arraycopy(pwd, 0, key, 0, Math.min(14, pwd.length));
        byte[] magic = "KGS!@#$%".getBytes();
        byte[] hash = new byte[16];
        System.arraycopy(NtlmAuthHandler.encryptChallenge(magic, key, 0), 0, hash, 0, 8);
        System.arraycopy(NtlmAuthHandler.encryptChallenge(magic, key, 7), 0, hash, 8, 8);
        return hash;
    }

    int getAuthenticationLevel() {
        return getAuthLevel();
    }

    byte[] getNtHash() {
        return getNtPasswordHash();
    }

    byte[] getLmHash() {
        return getLmPasswordHash();
    }

    /** The name of this machine, sent as the workstation. */
    static String getLocalHostName() {
        return new AuthInfo(null, null, null).getHost();
    }

    /** The NetBIOS calling name: this machine's name. */
    static String getDefaultName() {
        return getLocalHostName();
    }

    /** Part 013's names (PureAuth) for the workstation name and the level. */
    static String getHostName() {
        return getLocalHostName();
    }

    int getLevel() {
        return getAuthLevel();
    }
}
