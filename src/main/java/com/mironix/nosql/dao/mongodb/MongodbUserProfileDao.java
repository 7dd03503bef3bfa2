/*
 * Binds the generic MongoDB store to user profiles, passing the collection and document mapper
 * through unchanged.
 */
package com.mironix.nosql.dao.mongodb;

import com.mironix.nosql.dao.UserProfileDao;
import com.mironix.nosql.data.UserProfile;
import com.mongodb.DBCollection;

public class MongodbUserProfileDao extends MongodbDao<UserProfile> implements UserProfileDao {
  public MongodbUserProfileDao(DBCollection dbcoll, MongodbObjectMapper<UserProfile> entityMapper) {
    super(dbcoll, entityMapper);
  }
}
