/*
 * Checks the in-memory DAOs: a profile is stored and read back, a missing id gives null, and a
 * deleted id gives null again. The key-value test runs the same steps on HashMapKeyValueDao and on
 * a HashMapDao built with true.
 */
package com.mironix.nosql.dao.hashmap;

import static org.junit.Assert.*;

import com.mironix.nosql.dao.NoSqlDao;
import com.mironix.nosql.data.KeyValue;
import com.mironix.nosql.data.UserProfile;

import org.junit.Test;

public class HashMapDaoTest {
  @Test
  public void profilePutGetDelete() throws Exception {
    HashMapUserProfileDao dao = new HashMapUserProfileDao();
    UserProfile profile = new UserProfile("u1");
    profile.getAttributes().put("city", "Oslo");
    dao.put(profile);

    assertEquals("Oslo", dao.get("u1").getAttributes().get("city"));
    assertNull(dao.get("u2"));
    dao.delete("u1");
    assertNull(dao.get("u1"));
  }

  @Test
  public void keyValuePutGetDeleteInBothMaps() throws Exception {
    // A raw NoSqlDao array is used because Java cannot create an array of a generic type; each DAO
    // in it gets a fresh KeyValue.
    for (NoSqlDao<KeyValue> dao : new NoSqlDao[] {new HashMapKeyValueDao(), new HashMapDao<KeyValue>(true)}) {
      KeyValue kv = new KeyValue();
      kv.setId("k1");
      kv.setValue(new byte[] {1, 2});
      dao.put(kv);

      assertArrayEquals(new byte[] {1, 2}, dao.get("k1").getValue());
      assertNull(dao.get("k2"));
      dao.delete("k1");
      assertNull(dao.get("k1"));
    }
  }
}
