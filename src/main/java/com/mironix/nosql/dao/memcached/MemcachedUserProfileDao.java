/*
 * Binds the generic memcached store to user profiles. One constructor takes an existing client and
 * the other a host and port. Both pass expiration, timeout and the mapper through unchanged.
 */
package com.mironix.nosql.dao.memcached;

import com.mironix.mapper.ObjectMapper;
import com.mironix.nosql.dao.UserProfileDao;
import com.mironix.nosql.data.UserProfile;

import java.io.IOException;

import net.spy.memcached.MemcachedClient;

public class MemcachedUserProfileDao extends MemcachedDao<UserProfile> implements UserProfileDao {
  public MemcachedUserProfileDao(MemcachedClient client, int expiration, long timeout,
    ObjectMapper<UserProfile> entityMapper) throws IOException {
    super(client, expiration, timeout, entityMapper);
  }

  public MemcachedUserProfileDao(String hostname, int port, int expiration, long timeout,
    ObjectMapper<UserProfile> entityMapper) throws IOException {
    super(hostname, port, expiration, timeout, entityMapper);
  }
}
