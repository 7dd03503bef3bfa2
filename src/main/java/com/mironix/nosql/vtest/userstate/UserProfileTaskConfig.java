/*
 * Bundles a UserProfileDao and a list of attribute names on top of NoSqlTaskConfig; the
 * constructor stores both references as passed, and the getters return those same objects.
 */
package com.mironix.nosql.vtest.userstate;

import com.mironix.nosql.dao.UserProfileDao;
import com.mironix.nosql.vtest.NoSqlTaskConfig;

import java.util.ArrayList;
import java.util.List;

public class UserProfileTaskConfig extends NoSqlTaskConfig {
    private UserProfileDao userStateDao;

    /**
     * The empty list is always replaced in the constructor, so getAttributeNames returns exactly
     * the argument passed, null included.
     */
    private List<String> attributeNames = new ArrayList<String>();

	public UserProfileTaskConfig(UserProfileDao userStateDao, List<String> attributeNames) throws Exception {
		super();
		this.userStateDao = userStateDao;
		this.attributeNames = attributeNames;
	}
	
	public UserProfileDao getUserProfileDao(){
		return this.userStateDao;
	}

	public List<String> getAttributeNames() {
		return attributeNames;
	}

}
