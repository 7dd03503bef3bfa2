/*
 * Builds a fresh expected profile on each call to profile, so the checks compare what the store
 * gives back with maps built independently of the objects that were put.
 */
package com.mironix.nosql.dao;

import static org.junit.Assert.*;

import com.mironix.nosql.data.UserProfile;

/**
 * The store tests' shared check: two profiles put, one read back, an unknown id, a delete.
 */
public class UserProfileDaoCheck {
  private static UserProfile profile(String id) {
    UserProfile profile = new UserProfile(id);
    profile.getAttributes().put("name", "name of " + id);
    profile.getAttributes().put("city", "Oslo");
    return profile;
  }

  public static void putGetDelete(UserProfileDao dao) throws Exception {
    dao.put(profile("u1"));
    dao.put(profile("u2"));

    UserProfile read = dao.get("u1");
    // The id must come back on read, which matters for stores whose mapper drops it.
    assertEquals("u1", read.getId());
    assertEquals(profile("u1").getAttributes(), read.getAttributes());
    // An id never stored must give null, not an exception.
    assertNull(dao.get("u3"));
    dao.delete("u1");
    assertNull(dao.get("u1"));
    assertEquals(profile("u2").getAttributes(), dao.get("u2").getAttributes());
  }
}
