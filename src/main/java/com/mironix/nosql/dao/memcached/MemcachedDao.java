/*
 * Stores entities in memcached through a spymemcached client, one item per entity id, with the
 * ObjectMapper turning each entity into bytes and back. Every call waits on the client's future
 * for at most timeout milliseconds, so a slow or absent server shows up as an exception from the
 * call rather than an endless wait. The client is shared by all calls, and the second constructor
 * opens its own connection to hostname and port.
 */
package com.mironix.nosql.dao.memcached;

import com.mironix.mapper.ObjectMapper;
import com.mironix.nosql.dao.NoSqlDao;
import com.mironix.nosql.data.NoSqlEntity;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;

import net.spy.memcached.MemcachedClient;

import org.apache.log4j.Logger;

/**
 * Stores each entity as one memcached item under its id, with the mapper supplying the bytes.
 * The expiration is in seconds; the timeout, in milliseconds, bounds the wait of each call.
 */
public class MemcachedDao<T extends NoSqlEntity> implements NoSqlDao<T> {
  private static final Logger logger = Logger.getLogger(MemcachedDao.class);

  private MemcachedClient client;
  private int expiration;
  private long timeout;
  private ObjectMapper<T> objectMapper;

  public MemcachedDao(MemcachedClient client, int expiration, long timeout,
    ObjectMapper<T> objectMapper) throws IOException {
    this.client = client;
    this.expiration = expiration;
    this.timeout = timeout;
    this.objectMapper = objectMapper;
    logger.debug("expiration="+expiration+" timeout="+timeout);
  }

  public MemcachedDao(String hostname, int port, int expiration, long timeout,
    ObjectMapper<T> objectMapper) throws IOException {
    this(new MemcachedClient(new InetSocketAddress(hostname, port)), expiration, timeout,
      objectMapper);
  }

  @Override
  public void put(T entity) throws Exception {
    String key = entity.getId();
    logger.debug("put: key="+key);
    // Waiting on the future makes put return only after the server has answered; the item expires
    // after expiration seconds.
    client.set(key, expiration, objectMapper.toBytes(entity)).get(timeout, TimeUnit.MILLISECONDS);
  }

  @Override
  public T get(String key) throws Exception {
    // A missing key gives null here, which get passes on as "not found"; the cast relies on put
    // having stored a byte array.
    byte[] value = (byte[])client.asyncGet(key).get(timeout, TimeUnit.MILLISECONDS);
    if (value == null) {
      return null;
    }
    T object = objectMapper.toObject(value);
    // The id is set from the key because the mapper's bytes need not carry it, so a read entity
    // still knows its id.
    object.setId(key);
    return object;
  }

  @Override
  public void delete(String key) throws Exception {
    client.delete(key).get(timeout, TimeUnit.MILLISECONDS);
  }

  @Override
  public String toString() {
    return "[class="+getClass().getName()
         + " expiration="+expiration
         + " timeout="+timeout
         + " objectMapper="+objectMapper
         + "]";
  }
}
