/*
 * Keeps each user profile as one Cassandra row through Hector, keyed by the profile id, with one
 * string column per attribute. get reads up to 100 columns back into an attribute map. put writes
 * each attribute, then calls get and deletes columns no longer among the attributes, so the stored
 * attribute set ends up matching the profile. delete drops the whole row.
 */
package com.mironix.nosql.dao.cassandra;

import com.mironix.nosql.dao.UserProfileDao;
import com.mironix.nosql.data.UserProfile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.prettyprint.cassandra.serializers.StringSerializer;
import me.prettyprint.hector.api.Keyspace;
import me.prettyprint.hector.api.beans.ColumnSlice;
import me.prettyprint.hector.api.beans.HColumn;
import me.prettyprint.hector.api.factory.HFactory;
import me.prettyprint.hector.api.mutation.Mutator;
import me.prettyprint.hector.api.query.QueryResult;
import me.prettyprint.hector.api.query.SliceQuery;

import org.apache.log4j.Logger;

public class CassandraUserProfileColumnDao<X extends UserProfile> implements UserProfileDao {
  private static final Logger logger = Logger.getLogger(CassandraUserProfileColumnDao.class);

  private String columnFamilyName;
  private Keyspace keyspace;

  /**
   * Row keys and column names are both strings, so this one serializer is passed for both in every
   * query and mutation.
   */
  private final StringSerializer serializerKey = StringSerializer.get();
  private final StringSerializer serializerValue = StringSerializer.get();

  public CassandraUserProfileColumnDao(Keyspace keyspace, String columnFamilyName) {
    this.keyspace = keyspace;
    this.columnFamilyName = columnFamilyName;
    logger.debug("keyspace="+keyspace+" columnFamilyName="+columnFamilyName);
  }

  @Override
  public UserProfile get(String id) throws Exception {
    logger.debug("id="+id);

    SliceQuery<String, String, String> sliceQuery = HFactory.createSliceQuery(keyspace,
      serializerKey, serializerKey, serializerValue);

    sliceQuery.setColumnFamily(columnFamilyName);
    sliceQuery.setKey(id);
    // Null start and end with reversed false read from the first column in sort order, capped at
    // 100. A wider row yields only its first 100 columns, both here and in the cleanup inside put.
    sliceQuery.setRange(null, null, false, 100);

    QueryResult<ColumnSlice<String, String>> result = sliceQuery.execute();
    ColumnSlice<String, String> slice = result.get();
    List<HColumn<String, String>> cols = slice.getColumns();
    logger.debug("id="+id+" #columns="+cols.size());

    // An empty slice, as for a key with no columns, is reported as a missing profile.
    if (cols.size() == 0) {
      return null;
    }

    Map<String, String> attrs = new HashMap<>();
    for (HColumn<String, String> col : cols) {
      attrs.put(col.getName(), col.getValue());
    }

    UserProfile entity = new UserProfile(id);
    entity.setAttributes(attrs);
    return entity;
  }

  @Override
  public void put(UserProfile entity) throws Exception {
    String key = entity.getId();
    logger.debug("key="+key+" entity="+entity);

    List<String> columnNames = new ArrayList<>();
    // Each attribute is inserted on its own, with no single batch, so a failure partway leaves
    // some columns written. Columns whose names are no longer among the attributes are deleted
    // afterwards.
    for (Map.Entry<String, String> entry : entity.getAttributes().entrySet()) {
      String columnName = entry.getKey();
      columnNames.add(columnName);

      String value = entry.getValue();

      Mutator<String> mutator = HFactory.createMutator(keyspace, serializerKey);
      HColumn<String, String> hcol = HFactory.createColumn(columnName, value,
        serializerKey, serializerValue);
      mutator.insert(key, columnFamilyName, hcol);
    }

    // Reading back after the inserts gives the new columns plus any older ones. For example,
    // writing {a,b} over a stored {a,c} reads back {a,b,c}.
    UserProfile stored = get(key);
    // stored is null only when the row has no columns, that is, when the profile has no attributes
    // and nothing was stored before.
    if (stored != null) {
      // Dropping the names just written leaves only stale columns. In the example only c remains
      // and is queued for deletion.
      stored.getAttributes().keySet().removeAll(columnNames);
      Mutator<String> mutator = HFactory.createMutator(keyspace, serializerKey);
      for (String columnName : stored.getAttributes().keySet()) {
        mutator.addDeletion(key, columnFamilyName, columnName, serializerKey);
      }
      mutator.execute();
    }
  }

  @Override
  public void delete(String key) throws Exception {
    Mutator<String> m = HFactory.createMutator(keyspace, serializerKey);
    // A deletion with no column name removes the whole row, so a later get returns null.
    m.addDeletion(key, columnFamilyName);
    m.execute();
  }

  @Override
  public String toString() {
    return "[keyspace="+keyspace.getKeyspaceName()
         + " columnFamily="+columnFamilyName+"]";
  }
}
