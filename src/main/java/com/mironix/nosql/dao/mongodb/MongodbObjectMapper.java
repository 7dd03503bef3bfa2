/*
 * Converts an entity to and from a MongoDB document, and both directions may throw.
 */
package com.mironix.nosql.dao.mongodb;

import com.mironix.nosql.data.NoSqlEntity;
import com.mongodb.DBObject;

public interface MongodbObjectMapper<T extends NoSqlEntity> {
  public T toObject(DBObject dbobj) throws Exception;
  public DBObject fromObject(T object) throws Exception;
}
