package com.mironix.nosql.data;

/**
 * Base of the stored entities: every entity is keyed by its String id.
 */
public class NoSqlEntity {
  /**
   * Null until set; the DAOs store and look up entities by it.
   */
  private String id;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }
}
