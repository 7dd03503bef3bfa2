package com.mironix.nosql.data;

/**
 * An opaque byte value stored under its id.
 */
public class KeyValue extends NoSqlEntity {
  /**
   * Held by reference; neither accessor copies the array.
   */
  private byte[] value;

  public KeyValue() {}

  public byte[] getValue() {
    return value;
  }

  public void setValue(byte[] value) {
    this.value = value;
  }
}
