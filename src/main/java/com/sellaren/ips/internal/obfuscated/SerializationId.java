/*
 * Carries a bare integer uid as an identifier of undefined type with no beacon conversions. Its
 * name and sort key are the uid in decimal, and equality and the hash depend on the uid alone.
 */
package com.sellaren.ips.internal.obfuscated;

public class SerializationId extends BeaconIdentifier {

  public final static BeaconType type = BeaconType.UNDEFINED;

  public int uid;

  public SerializationId(int uid) {
    this.uid = uid;
  }

  @Override
  public BeaconType getType() {
    return type;
  }
  
  /**
   * The hash is the uid itself, so changing the uid while the instance is a key in a hash set or
   * map leaves it under the old hash.
   */
  public void setUid(int uid) {
    this.uid = uid;
  }
  
  public int getUid() {
     return uid;
  }

  @Override
  public BeaconId asBeaconId() {
    return null;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    if (getClass() != obj.getClass())
      return false;
    SerializationId other = (SerializationId) obj;
    return (uid == other.uid);
  }

  @Override
  public SLBeaconName asSLBeaconName() {
    return null;
  }

  @Override
  public String getName() {
    return "" + uid;
  }
  
  @Override
  public String getSortKey() {
	  // Compared as text, so uid 10 sorts before uid 9.
	  return getName();
  }

  @Override
  public int hashCode() {
    return uid;
  }

  public String toString() {
    return "SerializationId [uid=" + uid + "]";
  }

}
