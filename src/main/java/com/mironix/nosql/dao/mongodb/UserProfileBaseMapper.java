/*
 * Holds the id and timestamp handling shared by the user profile mappers. Subclasses call
 * newUserProfile when reading a document and newBasicDBObject when writing one, then add the
 * attributes. The timestamp is stored either as a Date or as epoch milliseconds, and on write it
 * is either the current time or the profile's own. Both flags default to true and are read on
 * every call, so reads must use the setting the documents were written with.
 */
package com.mironix.nosql.dao.mongodb;

import com.mironix.nosql.data.UserProfile;
import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;

import java.util.Date;

public abstract class UserProfileBaseMapper implements MongodbObjectMapper<UserProfile> {
  private boolean useDateTimestamp; // Save timestamp as date instead of long
  private boolean useAutoTimestamp; // Stamp with the current date instead of the profile's own timestamp

  public UserProfileBaseMapper() {
    this.useDateTimestamp = true;
    this.useAutoTimestamp = true;
  }

  UserProfile newUserProfile(DBObject dbobj) {
    UserProfile userState = new UserProfile();
    userState.setId((String)dbobj.get(Constants.COLUMN_ID));
    // Missing id or timestamp fields leave those profile values as the no-arg constructor set
    // them.
    setTimestamp(userState, dbobj);
    return userState;
  }

  BasicDBObject newBasicDBObject(UserProfile userState) {
    BasicDBObject dbobj = new BasicDBObject();
    dbobj.put(Constants.COLUMN_ID, userState.getId());
    // With auto stamping the stored time is the moment of writing, and the profile's own timestamp
    // is ignored.
    if (useAutoTimestamp) {
      setTimestamp(dbobj, new Date());
    } else {
      setTimestamp(dbobj, userState.getTimestamp());
    }
    return dbobj;
  }

  private void setTimestamp(DBObject dbobj, Date date) {
    // A null date writes no timestamp field. This happens only when auto stamping is off and the
    // profile has no timestamp.
    if (date == null) {
      return;
    }
    if (useDateTimestamp) {
      dbobj.put(Constants.COLUMN_TIMESTAMP, date);
    } else {
      dbobj.put(Constants.COLUMN_TIMESTAMP, date.getTime());
    }
  }

  private void setTimestamp(UserProfile userState, DBObject dbobj) {
    if (useDateTimestamp) {
      setTimestampDate(userState, dbobj);
    } else {
      setTimestampLong(userState, dbobj);
    }
  }

  private void setTimestampDate(UserProfile userState, DBObject dbobj) {
    // The cast throws ClassCastException when the field holds a long, as in documents written with
    // useDateTimestamp false.
    Date timestamp = (Date)dbobj.get(Constants.COLUMN_TIMESTAMP);
    if (timestamp != null) {
      userState.setTimestamp(timestamp);
    }
  }

  private void setTimestampLong(UserProfile userState, DBObject dbobj) {
    // A Date in the field makes this cast fail in the same way, while an absent field leaves the
    // profile timestamp unset.
    Long millis = (Long)dbobj.get(Constants.COLUMN_TIMESTAMP);
    if (millis != null) {
      userState.setTimestamp(new Date(millis.longValue()));
    }
  }

  public void setUseDateTimestamp(boolean value) {
    this.useDateTimestamp = value;
  }

  public void setUseAutoTimestamp(boolean value) {
    this.useAutoTimestamp = value;
  }

  @Override
  public String toString() {
    return "useDateTimestamp="+useDateTimestamp
         + " useAutoTimestamp="+useAutoTimestamp;
  }
}
