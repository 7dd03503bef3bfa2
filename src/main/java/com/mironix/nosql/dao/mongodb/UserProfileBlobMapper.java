/*
 * Stores all of a profile's attributes as one serialized blob under attrs, next to the id and
 * timestamp from the base mapper. The object mapper encodes the whole profile, but on read only
 * the attributes are taken from its result, so id and timestamp always come from the document
 * fields.
 */
package com.mironix.nosql.dao.mongodb;

import com.mironix.mapper.ObjectMapper;
import com.mironix.nosql.data.UserProfile;
import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;

public class UserProfileBlobMapper extends UserProfileBaseMapper {
  private ObjectMapper<UserProfile> objectMapper;
  /**
   * Defaults to false, which stores raw bytes. true stores text made with the default charset, and
   * it must match how existing documents were written, since the casts in toObject depend on it.
   */
  private boolean storeAsString;

  public UserProfileBlobMapper(ObjectMapper<UserProfile> objectMapper) {
    this.objectMapper = objectMapper;
  }

  @Override
  public UserProfile toObject(DBObject dbobj) throws Exception {
    UserProfile userState = newUserProfile(dbobj);

    if (storeAsString) {
      String svalue = (String)dbobj.get(Constants.COLUMN_ATTRS);
      if (svalue != null) {
        byte[] value = svalue.getBytes();
        UserProfile entity = objectMapper.toObject(value);
        userState.setAttributes(entity.getAttributes());
      }
    } else {
      // A document written with storeAsString true holds a String here, so this cast throws
      // ClassCastException.
      byte[] value = (byte[])dbobj.get(Constants.COLUMN_ATTRS);
      if (value != null) {
        UserProfile entity = objectMapper.toObject(value);
        userState.setAttributes(entity.getAttributes());
      }
    }
    return userState;
  }

  @Override
  public DBObject fromObject(UserProfile userState) throws Exception {
    BasicDBObject dbobj = newBasicDBObject(userState);

    // A profile with no attributes gets no attrs field. Reading such a document then leaves the
    // attributes as newUserProfile created them.
    if (userState.getAttributes().size() > 0) {
      byte[] value = objectMapper.toBytes(userState);
      if (storeAsString) {
        dbobj.put(Constants.COLUMN_ATTRS, new String(value));
      } else {
        dbobj.put(Constants.COLUMN_ATTRS, value);
      }
    }
    return dbobj;
  }

  public void setStoreAsString(boolean value) {
    this.storeAsString = value;
  }

  @Override
  public String toString() {
    return "objectMapper="+objectMapper.getClass().getName()
         + " "+super.toString()
         + " storeAsString="+storeAsString;
  }
}
