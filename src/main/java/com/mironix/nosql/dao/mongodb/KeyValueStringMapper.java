/*
 * Maps a key-value entity to a MongoDB document like the byte mapper, but keeps the value as a
 * string field. It converts with the platform default charset in both directions.
 */
package com.mironix.nosql.dao.mongodb;

import com.mironix.nosql.data.KeyValue;
import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;

public class KeyValueStringMapper implements MongodbObjectMapper<KeyValue> {
  private static final String COLUMN_ID = "_id";
  private String columnValueName = "value";

  public KeyValueStringMapper() {}
  public KeyValueStringMapper(String columnValueName) { this.columnValueName = columnValueName; }

  @Override
  public KeyValue toObject(DBObject dbobj) throws Exception {
    KeyValue kv = new KeyValue();
    kv.setId((String)dbobj.get(COLUMN_ID));

    String svalue = (String)dbobj.get(columnValueName);
    if (svalue != null) {
      // getBytes uses the default charset, matching new String in fromObject, so a round trip
      // returns the original bytes only when they are valid text in that charset.
      kv.setValue(svalue.getBytes());
    }
    return kv;
  }

  @Override
  public DBObject fromObject(KeyValue entity) throws Exception {
    BasicDBObject dbobj = new BasicDBObject();
    dbobj.put(COLUMN_ID, entity.getId());
    // The value must be non-null here, since new String throws NullPointerException on null.
    dbobj.put(columnValueName, new String(entity.getValue()));
    return dbobj;
  }
}
