/*
 * In-memory user profile store backed by a synchronized HashMap, adding nothing beyond the generic
 * map store.
 */
package com.mironix.nosql.dao.hashmap;

import com.mironix.nosql.dao.UserProfileDao;
import com.mironix.nosql.data.UserProfile;

public class HashMapUserProfileDao extends HashMapDao<UserProfile> implements UserProfileDao {
  public HashMapUserProfileDao() throws Exception {
    super();
  }
}
