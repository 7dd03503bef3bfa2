/*
 * In-memory key-value store backed by a synchronized HashMap, adding nothing beyond the generic
 * map store.
 */
package com.mironix.nosql.dao.hashmap;

import com.mironix.nosql.dao.KeyValueDao;
import com.mironix.nosql.data.KeyValue;

public class HashMapKeyValueDao extends HashMapDao<KeyValue> implements KeyValueDao {
  public HashMapKeyValueDao() throws Exception {
    super();
  }
}
