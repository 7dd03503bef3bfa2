/*
 * Binds the generic REST cache store to user profiles, passing the URL, mapper and HTTP client up
 * unchanged, with no behavior of its own.
 */
package com.mironix.nosql.dao.ehcacherest;

import com.mironix.httpclient.ByteHttpClient;
import com.mironix.mapper.ObjectMapper;
import com.mironix.nosql.dao.UserProfileDao;
import com.mironix.nosql.data.UserProfile;

public class RestEhcacheUserProfileDao extends RestEhcacheDao<UserProfile> implements UserProfileDao {
  public RestEhcacheUserProfileDao(String url, ObjectMapper<UserProfile> entityMapper,
    ByteHttpClient byteHttpClient) {
    super(url, entityMapper, byteHttpClient);
  }
}
