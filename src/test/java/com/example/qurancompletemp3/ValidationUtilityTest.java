/*
 * Checks ValidationUtility.isExists: null, an empty string, an empty StringBuilder and empty lists
 * and maps count as absent, while non-empty ones count as present.
 */
package com.example.qurancompletemp3;

import static org.junit.Assert.*;

import java.util.*;

import org.junit.Test;

public class ValidationUtilityTest {

	@Test
	public void isExistsIsFalseForNullAndEmpty() {
		assertFalse(ValidationUtility.isExists(null));
		assertFalse(ValidationUtility.isExists(""));
		assertFalse(ValidationUtility.isExists(new StringBuilder()));
		assertFalse(ValidationUtility.isExists(new ArrayList<Object>()));
		assertFalse(ValidationUtility.isExists(new LinkedList<Object>()));
		assertFalse(ValidationUtility.isExists(new HashMap<Object, Object>()));
		assertTrue(ValidationUtility.isExists("a"));
		assertTrue(ValidationUtility.isExists(new StringBuilder("a")));
		assertTrue(ValidationUtility.isExists(Arrays.asList(1)));
		assertTrue(ValidationUtility.isExists(new HashMap<Object, Object>(Map.of(1, 1))));
		// An object that is neither text nor a collection counts as present.
		assertTrue(ValidationUtility.isExists(new Object()));
	}
}
