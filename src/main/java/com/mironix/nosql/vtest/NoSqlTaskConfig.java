package com.mironix.nosql.vtest;

/**
 * Base of the configurations that the load-test tasks run with.
 */
public class NoSqlTaskConfig {
  /**
   * Holds no fields, so creating it needs no arguments.
   */
  public NoSqlTaskConfig() {}
}
