/*
 * Narrows the generic store contract to user profiles and adds no methods.
 */
package com.mironix.nosql.dao;

import com.mironix.nosql.data.UserProfile;

public interface UserProfileDao extends NoSqlDao<UserProfile> {}
