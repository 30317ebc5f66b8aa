/*
 * Tests isValidNumber: 13800138000 passes; null, empty, ten or twelve digits, a leading 2, a
 * letter, a leading space or a +86 prefix fail.
 */
package com.hn.app.util;

import static com.hn.app.util.PhoneUtils.isValidNumber;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PhoneUtilsTest
{
	@Test
	public void elevenDigitsStartingWithOne()
	{
		assertTrue(isValidNumber("13800138000"));
		for (String bad : new String[] { null, "", "1380013800", "138001380001", "23800138000", "1380013800a",
				" 13800138000", "+8613800138000" })
			assertFalse(bad, isValidNumber(bad));
	}
}
