/*
 * Stores each profile attribute as its own top-level document field, next to the id and timestamp
 * written by the base mapper. Reading copies every non-reserved field back as a string. Writing
 * rejects attributes named like reserved fields, so they cannot overwrite them.
 */
package com.mironix.nosql.dao.mongodb;

import com.mironix.nosql.data.UserProfile;
import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;

import java.util.Map;

public class UserProfileAttrMapper extends UserProfileBaseMapper {
  @Override
  public UserProfile toObject(DBObject dbobj) throws Exception {
    UserProfile userState = newUserProfile(dbobj);

    // entrySet is reached through BasicDBObject, so any other DBObject kind fails with a
    // RuntimeException.
    if (dbobj instanceof BasicDBObject) {
      BasicDBObject bobj = (BasicDBObject)dbobj;
      for (Map.Entry<String, Object> entry : bobj.entrySet()) {
        String key = entry.getKey();
        if (! isReserved(key)) {
          // Values become strings by concatenation, so a number field 5 comes back as "5" and a
          // null field as "null".
          userState.getAttributes().put(key, ""+entry.getValue());
        }
      }
    } else {
      throw new RuntimeException("Expecting BasicDBObject for dbobj="+dbobj);
    }

    return userState;
  }

  @Override
  public DBObject fromObject(UserProfile userState) throws Exception {
    BasicDBObject dbobj = newBasicDBObject(userState);

    for (Map.Entry<String, String> entry : userState.getAttributes().entrySet()) {
      String key = entry.getKey();
      if (! isReserved(key)) {
        dbobj.put(key, entry.getValue());
      } else {
        throw new RuntimeException("Found reserved attribute name: "+key+" for userState="+userState);
      }
    }
    return dbobj;
  }

  private boolean isReserved(String attrName) {
    // attrs is not reserved here, so an attribute with that name is written as an ordinary field.
    return Constants.COLUMN_ID.equals(attrName) || Constants.COLUMN_TIMESTAMP.equals(attrName);
  }
}
