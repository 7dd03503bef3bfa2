/*
 * Maps a key-value entity to a MongoDB document, with the id under _id and the raw byte value
 * under a configurable field, by default value, and back again.
 */
package com.mironix.nosql.dao.mongodb;

import com.mironix.nosql.data.KeyValue;
import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;

public class KeyValueMapper implements MongodbObjectMapper<KeyValue> {
  private static final String COLUMN_ID = "_id";
  private String columnValueName = "value";

  public KeyValueMapper() {}
  public KeyValueMapper(String columnValueName) { this.columnValueName = columnValueName; }

  @Override
  public KeyValue toObject(DBObject dbobj) throws Exception {
    KeyValue kv = new KeyValue();
    kv.setId((String)dbobj.get(COLUMN_ID));

    byte[] bytes = (byte[])dbobj.get(columnValueName);
    // A document without the value field leaves the entity's value unset instead of assigning
    // null.
    if (bytes != null) {
      kv.setValue(bytes);
    }
    return kv;
  }

  @Override
  public DBObject fromObject(KeyValue entity) throws Exception {
    BasicDBObject dbobj = new BasicDBObject();
    dbobj.put(COLUMN_ID, entity.getId());
    // The byte array is put as is, so the driver stores it as binary data.
    dbobj.put(columnValueName, entity.getValue());
    return dbobj;
  }
}
