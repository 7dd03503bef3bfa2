/*
 * Checks the Utils profile builders. newUserProfile takes one generator value per attribute name,
 * in list order, and the profile it builds is stored and read back through the task config's DAO;
 * _newUserProfile puts one shared value into each listed attribute.
 */
package com.mironix.nosql.vtest.userstate;

import static org.junit.Assert.*;

import com.mironix.nosql.dao.hashmap.HashMapUserProfileDao;
import com.mironix.nosql.data.UserProfile;
import com.mironix.vtest.services.datagen.ValueGenerator;

import java.util.Arrays;

import org.junit.Test;

public class UtilsTest {
  @Test
  public void generatedProfileIsStoredThroughTheTaskConfig() throws Exception {
    UserProfileTaskConfig config = new UserProfileTaskConfig(new HashMapUserProfileDao(),
      Arrays.asList("a", "b", "c"));
    // A one-element array serves as the counter, since a lambda may only capture effectively final
    // locals.
    int[] count = {0};
    ValueGenerator counter = () -> "v" + (++count[0]);

    UserProfile profile = Utils.newUserProfile("u1", counter, config.getAttributeNames());
    config.getUserProfileDao().put(profile);

    UserProfile read = config.getUserProfileDao().get("u1");
    // Three names mean exactly three generator calls, and a→v1, b→v2, c→v3 shows values are handed
    // out in list order.
    assertEquals(3, count[0]);
    assertEquals(Arrays.asList("v1", "v2", "v3"), Arrays.asList(read.getAttributes().get("a"),
      read.getAttributes().get("b"), read.getAttributes().get("c")));
  }

  @Test
  public void sharedValueGoesToEveryAttribute() {
    UserProfile profile = Utils._newUserProfile("u1", "x", Arrays.asList("a", "b"));
    assertEquals("u1", profile.getId());
    // Two names give two attributes, both holding "x".
    assertEquals(2, profile.getAttributes().size());
    assertEquals("x", profile.getAttributes().get("a"));
    assertEquals("x", profile.getAttributes().get("b"));
  }
}
