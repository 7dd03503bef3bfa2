/*
 * Holds one user's attributes as a name-to-value map plus a timestamp, on top of the id from
 * NoSqlEntity.
 */
package com.mironix.nosql.data;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * A user's string attributes, keyed by attribute name, with the time they were written.
 */
public class UserProfile extends NoSqlEntity {
  /**
   * Starts as an empty map so callers can add attributes through getAttributes() at once; the
   * getter hands out this live map, and setAttributes replaces it.
   */
  private Map<String, String> attributes = new HashMap<String, String>();
  private Date timestamp;

  public UserProfile() {}

  public UserProfile(String id) {
    setId(id);
  }

  public Map<String, String> getAttributes() {
    return attributes;
  }

  public void setAttributes(Map<String, String> attributes) {
    this.attributes = attributes;
  }

  public Date getTimestamp() {
    return timestamp;
  }

  public void setTimestamp(Date timestamp) {
    this.timestamp = timestamp;
  }

  @Override
  public String toString() {
    return "[id="+getId()
         + " timestamp="+timestamp
         + " attributes="+attributes+"]";
  }
}
