/*
 * Keeps entities in one MongoDB collection, one document per entity, with the MongodbObjectMapper
 * converting each way. put saves the mapped document, while get and delete look it up by the
 * Constants.COLUMN_ID field, so the mapper must write the id under that field for a later lookup
 * to find it.
 */
package com.mironix.nosql.dao.mongodb;

import com.mironix.nosql.dao.NoSqlDao;
import com.mironix.nosql.data.NoSqlEntity;
import com.mongodb.BasicDBObject;
import com.mongodb.DBCollection;
import com.mongodb.DBObject;

import org.apache.log4j.Logger;

/**
 * Stores each entity as one document keyed by _id, with the mapper supplying the document.
 */
public class MongodbDao<T extends NoSqlEntity> implements NoSqlDao<T> {
  private static final Logger logger = Logger.getLogger(MongodbDao.class);

  private DBCollection dbcoll;
  private MongodbObjectMapper<T> mapper;

  public MongodbDao(DBCollection dbcoll, MongodbObjectMapper<T> mapper) {
    this.dbcoll = dbcoll;
    this.mapper = mapper;
    logger.debug("dbcoll="+dbcoll.getFullName()+" mapper="+mapper);
  }

  @Override
  public void put(T entity) throws Exception {
    logger.debug("entity="+entity);
    // save replaces a document with the same _id.
    dbcoll.save(mapper.fromObject(entity));
  }

  @Override
  public T get(String id) throws Exception {
    logger.debug("id="+id);
    // findOne gives null when no document has this id, and that null becomes get's "not found"
    // result.
    DBObject dbobj = dbcoll.findOne(new BasicDBObject(Constants.COLUMN_ID, id));
    if (dbobj == null) {
      return null;
    }
    return mapper.toObject(dbobj);
  }

  @Override
  public void delete(String id) throws Exception {
    // Removing an id that matches no document changes nothing.
    dbcoll.remove(new BasicDBObject(Constants.COLUMN_ID, id));
  }

  @Override
  public String toString() {
    return "[dbcoll="+dbcoll.getFullName()
         + " mapper="+mapper
         + "]";
  }
}
