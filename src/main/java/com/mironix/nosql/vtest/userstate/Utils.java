/*
 * Static helpers that build a UserProfile for a key, with an attribute map holding one entry per
 * listed attribute name.
 */
package com.mironix.nosql.vtest.userstate;

import com.mironix.nosql.data.UserProfile;
import com.mironix.vtest.services.datagen.ValueGenerator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class Utils {
	private static final Logger logger = Logger.getLogger(Utils.class);

	/**
	 * Calls valueGenerator.getValue() once per name, in list order; a repeated name keeps only its
	 * last generated value.
	 */
	public static UserProfile newUserProfile(String key, ValueGenerator valueGenerator, List<String> attributeNames) {
		UserProfile userProfile = new UserProfile(key);
		Map<String, String> attrs = new HashMap<String, String>();
		for(String attributeName: attributeNames) {
			String svalue = valueGenerator.getValue();
			attrs.put(attributeName, svalue);
		}
		userProfile.setAttributes(attrs);
		return userProfile;
	}
	
	/**
	 * Gives every attribute the same svalue, e.g. names [a, b] with "x" yield {a=x, b=x}; an empty
	 * list yields an empty map.
	 */
	public static UserProfile _newUserProfile(String key, String svalue, List<String> attributeNames) {
		UserProfile userProfile = new UserProfile(key);
		Map<String, String> attrs = new HashMap<String, String>();
		for(String attributeName: attributeNames) {
			attrs.put(attributeName, svalue);
		}
		userProfile.setAttributes(attrs);
		return userProfile;
	}

}
