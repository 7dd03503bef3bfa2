package com.mironix.nosql.dao.ehcacherest;

import com.mironix.httpclient.ByteHttpClient;
import com.mironix.mapper.ObjectMapper;
import com.mironix.nosql.dao.ehbase.EhBaseDao;
import com.mironix.nosql.data.NoSqlEntity;

/**
 * The Ehcache REST API keeps each element as a blob at cacheUrl/key, the same calls EhBaseDao
 * makes.
 */
public class RestEhcacheDao<T extends NoSqlEntity> extends EhBaseDao<T> {
  /**
   * Only hands its arguments to EhBaseDao, so it stores and reads exactly as that class does.
   */
  public RestEhcacheDao(String url, ObjectMapper<T> objectMapper, ByteHttpClient byteHttpClient) {
    super(url, objectMapper, byteHttpClient);
  }
}
