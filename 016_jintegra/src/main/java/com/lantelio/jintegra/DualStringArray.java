package com.lantelio.jintegra;

import java.io.IOException;
import java.io.Serializable;

/**
 *  This class is used by DCOM to specify the protocol(s) and associated
 *  endpoints to use to communicate with a remote machine.  It is also
 *  used for security information.
 */
final class DualStringArray implements Serializable {

  /**
   * -1 means no port is known. While it stays -1, no "[port]" suffix is added to the TCP address.
   */
  private int port = -1;

  private int bindingCount = 0;
  /**
   * These arrays never grow, so at most MAX_BINDINGS entries can be added through addBinding and
   * addSecurityBinding.
   */
  private int[] towerIds = new int[MAX_BINDINGS];
  private String[] bindingAddresses = new String[MAX_BINDINGS];

  private int securityCount = 0;
  private int[] authnSvcs = new int[MAX_BINDINGS];
  private int[] authzSvcs = new int[MAX_BINDINGS];
  private String[] principalNames = new String[MAX_BINDINGS];

  private static final int MAX_BINDINGS = 255;

  private String networkAddress;
  private int networkIndex = -1;
  private String cachedString = null;
  static final int MAX_U_INT16 = 65535;
  static final int CONST_12 = 12;
  static final int CONST_10 = 10;
  static final int CONST_14 = 14;
  static final int CONST_8 = 8;
  static final int CONST_13 = 13;
  static final int CONST_31 = 31;
  static final int CONST_18 = 18;

  static final int TOWER_ID_TCP = 7;

  static final int HEADER_SIZE = 4;

  /**
   *  Add a security binding to the array
   *
   *  @param authnSvc the type of authentication protocol used
   *  @param authzSvc the security service used
   *  @param princName the principal name
   */
  void addSecurityBinding(int authnSvc, int authzSvc, String princName) {
    // There is no bounds check here, so the caller must keep securityCount below MAX_BINDINGS.
    authnSvcs[securityCount] = authnSvc;
    authzSvcs[securityCount] = authzSvc;
    principalNames[securityCount++] = princName;
  }

  /**
   *  Add an addressing entry to the array.
   *
   *  @param towerID the tower specifying the protocol/port
   *  @param bindAddress the binding address
   */
  void addBinding(int towerID, String bindAddress) {
    // A TCP binding becomes the network address
    if (towerID == TOWER_ID_TCP) {
      networkAddress = bindAddress;
      if ((networkAddress.indexOf("[") == -1)
              &&
          (port != -1))
        networkAddress += "[" + port + "]";
    }
    // bindingAddresses keeps the address as given, without the appended port, and write() sends
    // that form.
    towerIds[bindingCount] = towerID;
    bindingAddresses[bindingCount++] = bindAddress;
  }

  /**
   *  Check for equality between this DualStringArray and another.
   *  It's true if they have the same network address.
   *
   *  @param obj the DualStringArray to compare to this one
   *  @return true if they have the same network address
   */
  public boolean equals(Object obj) {
    // Only networkAddress is compared, so a TCP binding must already be set on this instance. The
    // cast throws for objects of any other class.
    DualStringArray dsa = (DualStringArray)obj;
    if (dsa == null) { return false; }
    return networkAddress.equals(dsa.networkAddress);
  }

  /**
   *  Size this DualStringArray in 16-bit units.
   *
   *  @return the size
   */
  int byteSize() {
    // Units are 16-bit. The 4 covers the two header words and the two terminators. For one binding
    // "abc" and no security: 4 + (1+3+1) = 9.
    int size = 4;
    int i;
    for (i = 0; i < bindingCount; ++i) {
      size += 1                                    // tower id
              + bindingAddresses[i].length() + 1;  // address string
    }
    for (i = 0; i < securityCount; ++i) {
      size += 2                                // authn & authz svcs
              + principalNames[i].length() + 1; // principal name string
    }
    return size;
  }

  /**
   *  Get the size of the string bindings part only, including its
   *  terminator; this is the offset of the security bindings.
   *
   *  @return the size of the string bindings part
   */
  private int stringBindingsSize() {
    // For one binding "abc": (1+3+1) + 1 terminator = 6. write() sends this value as
    // wSecurityOffset.
    int size = 0;
    for (int i = 0; i < bindingCount; ++i) {
      size += 1 + bindingAddresses[i].length() + 1;
    }
    size += 1; // terminator
    return size;
  }

  /**
   *  Get the network address (IP[PORT] form) specified in
   *  this DualStringArray
   *
   *  @return the network address
   */
  String getAddress() { return networkAddress; }

  /**
   *  Get the host name/IP address of the host specified
   *  in this DualStringArray
   *
   *  @return the host name/IP address
   */
  String getHost() {
    if (networkAddress == null) { return null; }
    int open = networkAddress.indexOf("[");
    if (open == -1) { return networkAddress; }
    return networkAddress.substring(0, open);
  }

  /**
   *  Get the port from the network address (IP[PORT] form) based in
   *  this DualStringArray
   *
   *  @return the network address port
   */
  int getPort() {
    int open = networkAddress.indexOf("[");
    if (open == -1) {
      // This throws when the address has no embedded port and setPort was never called.
      if (port == -1) {
        throw new RuntimeException(
                "Jintegra internal error: Attempt to get non-existent "
                        + "port from string binding: " + this);
      }
      return port;
    }
    int close = networkAddress.indexOf("]");
    // The port is parsed between the first '[' and the first ']', so "host[1234]" gives 1234.
    return Integer.parseInt(networkAddress.substring(open + 1, close));
  }

  /**
   *  Create a hash code for this DualStringArray based on
   *  the network address.  All DualStringArrays that have the
   *  same network address will have the same hash code.
   *
   *  @return the hash code
   */
  public int hashCode() {
    // This hash matches equals(), which also uses only networkAddress, and it needs networkAddress
    // to be set.
    return networkAddress.hashCode();
  }

  /**
   *  Create a DualStringArray
   */
  DualStringArray() {}

  /**
   *  Create a DualStringArray, reading it from the given buffer
   *
   *  @param buf the buffer to read from
   */
  DualStringArray(NdrReader buf) throws IOException {

    buf.beginSection("DUALSTRINGARRAY **ppdsaOxidBindings");
    int size = buf.readUInt16("u_int16", "wNumEntries");
    int sub_size = buf.readUInt16("u_int16", "wSecurityOffset");
    if (size == 0) {
      buf.endSection();
      return;
    }

    // Both limits are measured from the position after the two header words. Each loop stops short
    // of its limit so the 2-byte terminator is read on its own below, not as a tower id.
    int a_end = buf.getPosition() + (sub_size * 2) - 3;
    int b_end = buf.getPosition() + (size * 2) - 2;

    // Read the string binding parts
    String bindAddr = null;
    while (buf.getPosition() < a_end - 2) {
      buf.beginSection("String binding");
      towerIds[bindingCount] = buf.readUInt16("u_int16", "wTowerId");
      bindingAddresses[bindingCount] = buf.readCString("aNetworkAddr");
      // Only the first TCP binding becomes networkAddress. networkIndex records its slot, so
      // nextNetworkAddress() continues after it.
      if (towerIds[bindingCount] == TOWER_ID_TCP && networkAddress == null) {
        networkIndex = bindingCount;
        networkAddress = bindingAddresses[bindingCount];
        if ((networkAddress.indexOf("[") == -1) && (port != -1))
          networkAddress += "[" + port + "]";
      }
      bindingCount++;
      // The check runs after the increment, so reading stops with an exception before the next
      // slot would overflow. At most 254 entries are accepted.
      if (bindingCount == MAX_BINDINGS) {
        throw new RuntimeException("Jintegra: Too many string bindings "
                + "in Dual String Array");
      }
      buf.endSection();
    }
    // The terminator value is read but not checked.
    buf.readUInt16("u_int16", "terminator"); // terminator (2 bytes)

    // Read the security parts
    while (buf.getPosition() < b_end - 2) {
      buf.beginSection("Security binding");

      authnSvcs[securityCount] = buf.readUInt16("u_int16", "wAuthnSvc");
      authzSvcs[securityCount] = buf.readUInt16("u_int16", "wAuthzSvc");
      principalNames[securityCount] = buf.readCString("aPrincName");

      securityCount++;
      if (securityCount == MAX_BINDINGS) {
        throw new RuntimeException("Jintegra: Too many security bindings "
                + "in Dual String Array");
      }
      buf.endSection();
    }
    // The security list ends with the same 2-byte terminator.
    buf.readUInt16("u_int16", "terminator"); // terminator (2 bytes)
    buf.endSection();
  }

  /**
   *  Get the host of the next TCP address entry
   *
   *  @return the address entry, or null if there are no more
   */
  String nextNetworkAddress() {
    // Pre-increment: after resetIterator() the first call examines slot 0.
    networkIndex++;
    // The scan runs to the array length, not bindingCount. Unused slots hold tower id 0, which
    // never equals TOWER_ID_TCP.
    while (networkIndex < bindingAddresses.length) {
      if (towerIds[networkIndex] == TOWER_ID_TCP) {
        String bind = bindingAddresses[networkIndex];
        int open = bind.indexOf("[");
        // The host is returned without any "[port]" suffix.
        if (open == -1) { return bind; }
        return bind.substring(0, open);
      }
      networkIndex++;
    }
    return null;
  }

  /**
   *  Reset the iterator used in nextNetworkAddress() back
   *  to the beginning of the array
   */
  void resetIterator() { networkIndex = -1; }

  /**
   *  Set the port associated with the network address.  If the
   *  network address has no port embedded (IP[PORT] form), the
   *  port is appended to it.
   *
   *  @param _port the port to use
   */
  void setPort(int _port) {
    port = _port;
    // The port is kept even without an address, and addBinding applies it when a TCP binding
    // arrives later.
    if (networkAddress == null) return;
    if ((networkAddress.indexOf("[") == -1) && (port != -1))
      networkAddress += "[" + port + "]";
  }

  /**
   *  Represent this DualStringArray as a String (mainly
   *  for error/debug logging)
   *
   *  @return the array as a String
   */
  public String toString() {
    // The first result is cached, so bindings added after the first call do not appear in it.
    if (cachedString != null) { return cachedString; }

    cachedString = "Net={";
    for (int i = 0; i < bindingCount; ++i) {
      if (i != 0) { cachedString += ", "; }
      cachedString += "{ 0x" + Integer.toHexString(towerIds[i])
              + ", " + bindingAddresses[i] + "}";
    }
    cachedString += "} Sec={";
    for (int i = 0; i < securityCount; ++i) {
      if (i != 0) { cachedString += ", "; }
      cachedString += "{ 0x" + Integer.toHexString(authnSvcs[i])
              + ", 0x" + Integer.toHexString(authzSvcs[i])
              + ", " + principalNames[i] + "}";
    }
    cachedString += "}";
    return cachedString;
  }

  /**
   *  Write the DualStringArray to the given buffer
   *
   *  @param buf the buffer to write to
   */
  void write(NdrWriter buf) throws IOException {
    buf.beginSection("DUALSTRINGARRAY **ppdsaOxidBindings");

    // An empty array is written as a single zero u_int32
    if (bindingCount == 0) {
      // An empty array becomes two zero u_int16 values (no entries, offset 0). Any security
      // bindings are not written.
      buf.writeUInt32(0L, "u_int32", "empty");
      buf.endSection();
      return;
    }

    // Write the number of entries
    buf.writeUInt16(byteSize() - 2, "u_int16", "wNumEntries");

    // Write the offset of the security bindings
    buf.writeUInt16(stringBindingsSize(), "u_int16", "wSecurityOffset");

    // Write the bindings
    for (int i = 0; i < bindingCount; ++i) {
      buf.beginSection("String binding");
      buf.writeUInt16(towerIds[i], "u_int16", "wTowerId");
      // The appended '\000' is the string terminator that byteSize() counts as +1.
      buf.writeString(bindingAddresses[i] + '\000', "aNetworkAddr");
      buf.endSection();
    }

    // Write terminator
    buf.writeUInt16(0, "u_int16", "terminator");

    // Write the security part
    for (int i = 0; i < securityCount; ++i) {
      buf.beginSection("Security binding");
      buf.writeUInt16(authnSvcs[i], "u_int16", "wAuthnSvc");
      buf.writeUInt16(authzSvcs[i], "u_int16", "wAuthzSvc");
      buf.writeString(principalNames[i] + '\000', "aPrincName");
      buf.endSection();
    }

    // Write the terminator
    buf.writeUInt16(0, "u_int16", "terminator");
    buf.endSection();
  }
}
