/*
 * Document field names that the user profile mappers read and write for id, attributes and
 * timestamp.
 */
package com.mironix.nosql.dao.mongodb;

public class Constants {
  public static final String COLUMN_ID = "_id";
  public static final String COLUMN_ATTRS = "attrs";
  public static final String COLUMN_TIMESTAMP = "timestamp";
}
