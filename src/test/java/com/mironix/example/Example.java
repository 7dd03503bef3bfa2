/*
 * Shows the user-profile flow in memory: a UserProfileTaskConfig holds the HashMap-backed DAO and
 * the attribute names, Utils.newUserProfile fills each named attribute from the generator, and the
 * DAO then puts, gets and deletes profiles by id.
 */
package com.mironix.example;

import com.mironix.nosql.dao.UserProfileDao;
import com.mironix.nosql.dao.hashmap.HashMapUserProfileDao;
import com.mironix.nosql.vtest.userstate.UserProfileTaskConfig;
import com.mironix.nosql.vtest.userstate.Utils;
import com.mironix.vtest.services.datagen.ValueGenerator;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * Builds two generated profiles, stores them in memory, reads one back and deletes it.
 */
public class Example {
  public static void main(String[] args) throws Exception {
    List<String> attributeNames = Arrays.asList("color", "size");
    UserProfileTaskConfig config = new UserProfileTaskConfig(new HashMapUserProfileDao(), attributeNames);
    // Each call yields the first 8 characters of a random UUID, so each attribute gets its own
    // value.
    ValueGenerator generator = () -> UUID.randomUUID().toString().substring(0, 8);

    UserProfileDao dao = config.getUserProfileDao();
    dao.put(Utils.newUserProfile("user1", generator, config.getAttributeNames()));
    dao.put(Utils.newUserProfile("user2", generator, config.getAttributeNames()));

    System.out.println("get user1: "+dao.get("user1"));
    dao.delete("user1");
    // Prints null, as the HashMap profile DAO returns null for an id it no longer holds.
    System.out.println("after delete, get user1: "+dao.get("user1"));
  }
}
