/*
 * Starts an embedded Cassandra, creates the "profiles" keyspace and column family when absent, and
 * runs the shared put/get/delete check on the column DAO. It then removes one attribute from a
 * stored profile, puts it again, and expects the read to lack that attribute, so put has to drop
 * columns that are no longer in the map and not only write the present ones.
 */
package com.mironix.nosql.dao.cassandra;

import static org.junit.Assert.assertEquals;

import com.mironix.nosql.dao.UserProfileDaoCheck;
import com.mironix.nosql.data.UserProfile;

import java.util.Arrays;

import me.prettyprint.cassandra.service.ThriftKsDef;
import me.prettyprint.hector.api.Cluster;
import me.prettyprint.hector.api.Keyspace;
import me.prettyprint.hector.api.ddl.ComparatorType;
import me.prettyprint.hector.api.factory.HFactory;

import org.apache.cassandra.config.DatabaseDescriptor;
import org.apache.cassandra.service.EmbeddedCassandraService;
import org.junit.Test;

/**
 * Runs the column DAO on an embedded Cassandra, configured by the tests' cassandra.yaml.
 */
public class CassandraUserProfileColumnDaoTest {
  private static final String NAME = "profiles";

  @Test
  public void profilePutGetDelete() throws Exception {
    new EmbeddedCassandraService().start();
    Cluster cluster = HFactory.getOrCreateCluster(NAME, "127.0.0.1:" + DatabaseDescriptor.getRpcPort());
    // describeKeyspace gives null for an absent keyspace, so a second run on the same data does
    // not try to create it again; the true argument makes addKeyspace wait until the schema change
    // is done.
    if (cluster.describeKeyspace(NAME) == null) {
      // Replication factor 1, with column names compared as UTF-8 text.
      cluster.addKeyspace(HFactory.createKeyspaceDefinition(NAME, ThriftKsDef.DEF_STRATEGY_CLASS, 1,
        Arrays.asList(HFactory.createColumnFamilyDefinition(NAME, NAME, ComparatorType.UTF8TYPE))), true);
    }
    Keyspace keyspace = HFactory.createKeyspace(NAME, cluster);
    CassandraUserProfileColumnDao<UserProfile> dao = new CassandraUserProfileColumnDao<>(keyspace, NAME);
    UserProfileDaoCheck.putGetDelete(dao);

    UserProfile profile = dao.get("u2");
    profile.getAttributes().remove("city");
    dao.put(profile);
    assertEquals(profile.getAttributes(), dao.get("u2").getAttributes());
  }
}
