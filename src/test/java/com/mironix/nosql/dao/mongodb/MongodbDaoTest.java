/*
 * Runs the MongoDB DAOs and mappers against an in-memory MongoDB server shared by every test in
 * the class. Each test uses its own collection name, so documents left by one test cannot change
 * what another reads. The tests cover the attribute mapper with automatic Date timestamps, with
 * the profile's own timestamp stored as a long, and with a reserved attribute name; the blob
 * mapper storing attributes as bytes or as a string; and two key-value mappers.
 */
package com.mironix.nosql.dao.mongodb;

import static org.junit.Assert.*;

import com.mironix.mapper.PropertiesObjectMapper;
import com.mironix.nosql.data.KeyValue;
import com.mironix.nosql.data.UserProfile;
import com.mongodb.BasicDBObject;
import com.mongodb.DB;
import com.mongodb.DBCollection;
import com.mongodb.MongoClient;
import com.mongodb.ServerAddress;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import java.util.Date;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class MongodbDaoTest {
  private static MongoServer server;
  private static MongoClient client;
  private static DB db;

  @BeforeClass
  public static void startServer() {
    server = new MongoServer(new MemoryBackend());
    // bind picks a local address, and the client connects to it.
    client = new MongoClient(new ServerAddress(server.bind()));
    db = client.getDB("test");
  }

  @AfterClass
  public static void stopServer() {
    client.close();
    server.shutdown();
  }

  private static UserProfile profile(String id) {
    UserProfile profile = new UserProfile(id);
    profile.getAttributes().put("city", "Oslo");
    profile.getAttributes().put("lang", "no");
    // A fixed time 1000 ms after the epoch lets the tests tell whether the mapper kept the
    // profile's timestamp or put in the time of writing.
    profile.setTimestamp(new Date(1000));
    return profile;
  }

  @Test
  public void attrMapperStoresFieldsWithAutoDateTimestamp() throws Exception {
    DBCollection coll = db.getCollection("attrs");
    MongodbUserProfileDao dao = new MongodbUserProfileDao(coll, new UserProfileAttrMapper());
    // Taken before put: a read timestamp at or after it shows the default mapper wrote the time of
    // the put, not the profile's fixed 1000.
    long before = System.currentTimeMillis();
    dao.put(profile("u1"));

    // Reads the raw document to show each attribute is stored as its own top-level field.
    assertEquals("Oslo", coll.findOne(new BasicDBObject("_id", "u1")).get("city"));
    UserProfile read = dao.get("u1");
    assertEquals("u1", read.getId());
    assertEquals(profile("u1").getAttributes(), read.getAttributes());
    assertTrue(read.getTimestamp().getTime() >= before);
    assertNull(dao.get("u2"));
    dao.delete("u1");
    assertNull(dao.get("u1"));
  }

  @Test
  public void attrMapperStoresOwnTimestampAsLong() throws Exception {
    DBCollection coll = db.getCollection("attrsLong");
    UserProfileAttrMapper mapper = new UserProfileAttrMapper();
    // With both options off, the stored timestamp must be the profile's own 1000, kept as a Long.
    mapper.setUseDateTimestamp(false);
    mapper.setUseAutoTimestamp(false);
    MongodbUserProfileDao dao = new MongodbUserProfileDao(coll, mapper);
    dao.put(profile("u1"));

    assertEquals(1000L, coll.findOne(new BasicDBObject("_id", "u1")).get("timestamp"));
    assertEquals(new Date(1000), dao.get("u1").getTimestamp());
  }

  @Test
  public void attrMapperRefusesReservedName() throws Exception {
    MongodbUserProfileDao dao = new MongodbUserProfileDao(db.getCollection("reserved"),
      new UserProfileAttrMapper());
    UserProfile profile = profile("u1");
    // "timestamp" clashes with the mapper's own field, so put is expected to throw a
    // RuntimeException naming it.
    profile.getAttributes().put("timestamp", "x");
    try {
      dao.put(profile);
      fail("reserved attribute name accepted");
    } catch (RuntimeException e) {
      assertTrue(e.getMessage().contains("reserved attribute name: timestamp"));
    }
    // The failed put must have stored nothing.
    assertNull(dao.get("u1"));
  }

  @Test
  public void blobMapperStoresBytesOrString() throws Exception {
    // Runs once storing bytes and once storing a string, in collections blobfalse and blobtrue.
    for (boolean asString : new boolean[] {false, true}) {
      DBCollection coll = db.getCollection("blob" + asString);
      UserProfileBlobMapper mapper = new UserProfileBlobMapper(new PropertiesObjectMapper());
      mapper.setStoreAsString(asString);
      // Automatic timestamps are off so the fixed 1000 comes back on read.
      mapper.setUseAutoTimestamp(false);
      MongodbUserProfileDao dao = new MongodbUserProfileDao(coll, mapper);
      dao.put(profile("u1"));

      Object attrs = coll.findOne(new BasicDBObject("_id", "u1")).get("attrs");
      // The class of the raw attrs field shows which form was stored.
      assertEquals(asString ? String.class : byte[].class, attrs.getClass());
      UserProfile read = dao.get("u1");
      assertEquals("u1", read.getId());
      assertEquals(new Date(1000), read.getTimestamp());
      assertEquals(profile("u1").getAttributes(), read.getAttributes());
      dao.delete("u1");
      assertNull(dao.get("u1"));
    }
  }

  @Test
  public void keyValueMappersRoundTrip() throws Exception {
    // A raw array, as Java cannot create a generic one; each mapper then gets a collection named
    // after its class.
    MongodbObjectMapper[] mappers = {new KeyValueMapper(), new KeyValueStringMapper()};
    for (MongodbObjectMapper<KeyValue> mapper : mappers) {
      MongodbDao<KeyValue> dao = new MongodbDao<KeyValue>(
        db.getCollection(mapper.getClass().getSimpleName()), mapper);
      KeyValue kv = new KeyValue();
      kv.setId("k1");
      kv.setValue("hello".getBytes());
      dao.put(kv);

      assertArrayEquals("hello".getBytes(), dao.get("k1").getValue());
      assertNull(dao.get("k2"));
      dao.delete("k1");
      assertNull(dao.get("k1"));
    }
  }
}
