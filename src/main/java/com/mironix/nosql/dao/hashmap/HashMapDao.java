/*
 * Keeps entities in an in-process map keyed by the string form of their id, with no serialization,
 * so get returns the very instance that was put. A put with an existing id replaces the earlier
 * entity; get on an absent id returns null and delete does nothing.
 */
package com.mironix.nosql.dao.hashmap;

import com.mironix.nosql.dao.NoSqlDao;
import com.mironix.nosql.data.NoSqlEntity;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HashMapDao<T extends NoSqlEntity> implements NoSqlDao<T> {
  private Map<String, T> cache;

  public HashMapDao() {
    this.cache = Collections.synchronizedMap(new HashMap<String, T>());
  }

  public HashMapDao(boolean useConcurrentHashMap) {
    // true picks ConcurrentHashMap, which throws on null keys or values; false gives the same
    // synchronized HashMap as the no-arg constructor.
    this.cache = useConcurrentHashMap ? new ConcurrentHashMap<String, T>() : Collections.synchronizedMap(new HashMap<String, T>());
  }

  @Override
  public void put(T entity) throws Exception {
    String key = getKey(entity);
    cache.put(key, entity);
  }

  @Override
  public T get(String id) throws Exception {
    return cache.get(id);
  }

  @Override
  public void delete(String id) throws Exception {
    cache.remove(id);
  }

  private String getKey(T entity) {
    return entity.getId().toString();
  }

  @Override
  public String toString() {
    return "cache.size="+cache.size()
         + " cache.class="+cache.getClass().getName();
  }
}
