/*
 * Turns a joined string of city codes into city names in the same order. The separator is treated
 * as a regex, unknown codes become null, and a null input yields null.
 */
package com.hn.client.city;

import com.hn.util.ExceptionUtils;

public class CitySplitter
{
	public static String[] splitCityNames(String joinedCodes, String separator)
	{
		String[] codes = null;
		try
		{
			codes = joinedCodes.split(separator);
		} catch (Exception e)
		{
			ExceptionUtils.printException(e);
		}
		String[] names = null;
		if (codes != null)
		{
			names = codes;
			for (int i = 0; i < names.length; i++)
			{
				names[i] = CityManager.getInstance().getCityName(names[i]);
			}
		}
		return names;
	}
}
