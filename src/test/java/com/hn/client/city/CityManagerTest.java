/*
 * Checks that city codes map to names from the cities resource: splitCityNames splits on the given
 * separator and gives null for a code it cannot find, and CityManager looks up a single code.
 */
package com.hn.client.city;

import static org.junit.Assert.*;

import com.hn.client.consignee.AppTestCase;

import org.junit.Test;

public class CityManagerTest extends AppTestCase
{
	@Test
	public void codesGiveTheNamesOfTheCitiesResource()
	{
		assertArrayEquals(new String[] { "北京", "广州" }, CitySplitter.splitCityNames("110100`440100", "`"));
		assertArrayEquals(new String[] { "广东省", null }, CitySplitter.splitCityNames("440000`999999", "`"));
		assertEquals("深圳", CityManager.getInstance().getCityName("440300"));
	}
}
