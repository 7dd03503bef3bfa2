/*
 * Stores entities over HTTP, one resource per entity at the base URL plus a slash and the entity
 * id. put serializes with the object mapper and sends the bytes, get fetches bytes and maps them
 * back, and delete removes the resource. get sets the id from the requested key, so the returned
 * id does not depend on what the mapper reads from the bytes.
 */
package com.mironix.nosql.dao.ehbase;

import com.mironix.httpclient.ByteHttpClient;
import com.mironix.mapper.ObjectMapper;
import com.mironix.nosql.dao.NoSqlDao;
import com.mironix.nosql.data.NoSqlEntity;

import org.apache.log4j.Logger;

public class EhBaseDao<T extends NoSqlEntity> implements NoSqlDao<T> {
  private static final Logger logger = Logger.getLogger(EhBaseDao.class);

  private ObjectMapper<T> objectMapper;
  private String baseUrl;
  private ByteHttpClient byteHttpClient;

  public EhBaseDao(String baseUrl, ObjectMapper<T> objectMapper, ByteHttpClient byteHttpClient) {
    this.objectMapper = objectMapper;
    this.byteHttpClient = byteHttpClient;
    this.baseUrl = baseUrl;
    logger.debug("baseUrl="+baseUrl);
  }

  @Override
  public T get(String key) throws Exception {
    String url = baseUrl+"/"+key;

    byte[] value = byteHttpClient.get(url);
    // A null body from the client means a missing entity, and the mapper is not called.
    if (value == null) {
      return null;
    }

    T object = objectMapper.toObject(value);
    object.setId(key);
    return object;
  }

  @Override
  public void put(T object) throws Exception {
    String key = getKey(object);
    logger.debug("put: key="+key);

    String url = baseUrl+"/"+key;

    byte[] request = objectMapper.toBytes(object);
    byteHttpClient.put(url, request);
  }

  @Override
  public void delete(String key) throws Exception {
    String url = baseUrl+"/"+key;
    byteHttpClient.delete(url);
  }

  private String getKey(T object) {
    // toString on the id throws NullPointerException for a null id, before any request is sent.
    return object.getId().toString();
  }

  @Override
  public String toString() {
    return "[class="+getClass().getName()
         + " objectMapper="+objectMapper
         + "]";
  }
}
