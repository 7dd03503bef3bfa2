package com.mironix.vtest.services.datagen;

/**
 * Supplies the attribute values of generated test profiles, one call per value.
 */
public interface ValueGenerator {
  /**
   * Called once per attribute, so each call may return a new value.
   */
  public String getValue();
}
