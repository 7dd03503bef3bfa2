/*
 * Turns a profile's attribute map into java.util.Properties text and back, for tests of the
 * byte-based stores. Only the attributes travel: the id and timestamp are not written, so a store
 * that reads through this mapper has to set the id itself, as MemcachedDao.get does.
 */
package com.mironix.mapper;

import com.mironix.nosql.data.UserProfile;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * The tests' ObjectMapper: a profile's attributes as java.util.Properties text.
 */
public class PropertiesObjectMapper implements ObjectMapper<UserProfile> {
  @Override
  public UserProfile toObject(byte[] data) throws Exception {
    Properties props = new Properties();
    // load decodes the bytes as ISO-8859-1 with escapes, the same form store writes.
    props.load(new ByteArrayInputStream(data));
    Map<String, String> attrs = new HashMap<String, String>();
    for (String name : props.stringPropertyNames()) {
      attrs.put(name, props.getProperty(name));
    }
    UserProfile profile = new UserProfile();
    profile.setAttributes(attrs);
    return profile;
  }

  @Override
  public byte[] toBytes(UserProfile entity) throws Exception {
    Properties props = new Properties();
    props.putAll(entity.getAttributes());
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // store writes a date comment line even with null comments; load skips it.
    props.store(out, null);
    return out.toByteArray();
  }
}
