/*
 * Narrows the generic store contract to key-value entities and adds no methods.
 */
package com.mironix.nosql.dao;

import com.mironix.nosql.data.KeyValue;

public interface KeyValueDao extends NoSqlDao<KeyValue> {}
