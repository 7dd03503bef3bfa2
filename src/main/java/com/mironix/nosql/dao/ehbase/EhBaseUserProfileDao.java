/*
 * Binds the HTTP-backed store to user profiles so it can serve wherever a user profile store is
 * expected; the constructor only passes its arguments up.
 */
package com.mironix.nosql.dao.ehbase;

import com.mironix.httpclient.ByteHttpClient;
import com.mironix.mapper.ObjectMapper;
import com.mironix.nosql.dao.UserProfileDao;
import com.mironix.nosql.data.UserProfile;

public class EhBaseUserProfileDao extends EhBaseDao<UserProfile> implements UserProfileDao {
  public EhBaseUserProfileDao(String url, ObjectMapper<UserProfile> entityMapper,
    ByteHttpClient byteHttpClient) throws Exception {
    super(url, entityMapper, byteHttpClient);
  }
}
