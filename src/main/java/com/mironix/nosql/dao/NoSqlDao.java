/*
 * Store contract for entities addressed by a string id, with put, get and delete; any of them may
 * throw.
 */
package com.mironix.nosql.dao;

import com.mironix.nosql.data.NoSqlEntity;

public interface NoSqlDao<T extends NoSqlEntity> {
  public void put(T entity) throws Exception;
  public T get(String id) throws Exception;
  public void delete(String id) throws Exception;
}
