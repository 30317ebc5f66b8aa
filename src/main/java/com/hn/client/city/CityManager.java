/*
 * Loads a whitespace-separated city list from a string resource into a map from code to entry and
 * a list of top-level groups, then answers name lookups by code. initialize must store the
 * application context before the first getInstance, because the lazily built singleton parses the
 * resource in its constructor. Construction is double-checked under the class lock, so the
 * resource is parsed once per process.
 */
package com.hn.client.city;

import android.content.Context;

import com.hn.client.consignee.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

public class CityManager
{
	public static CityManager getInstance()
	{
		if (instance == null)
		{
			synchronized (CityManager.class)
			{
				if (instance == null)
				{
					instance = new CityManager();
				}
			}
		}
		return instance;
	}

	public static void initialize(Context context)
	{
		appContext = context.getApplicationContext();
	}

	private CityManager()
	{
		cities = Collections.emptyMap();
		cityGroups = Collections.emptyList();
		loadCities();
	}

	private void loadCities()
	{
		String data = appContext.getResources().getString(R.string.cities);
		parseCities(data);
	}

	// each token has the form code`name`parentCode
	private void parseCities(String data)
	{
		List<CityGroup> list = new ArrayList<CityGroup>(40);
		Map<String, CityEntry> map = new HashMap<String, CityEntry>(1024);
		cities = map;
		cityGroups = list;

		// StringTokenizer splits on whitespace only, so a name cannot contain spaces.
		StringTokenizer tokenizer = new StringTokenizer(data);
		while (tokenizer.hasMoreTokens())
		{
			String item = tokenizer.nextToken();
			int end0 = item.indexOf('`');
			int end1 = item.indexOf('`', end0 + 1);

			String code = item.substring(0, end0);
			String name = item.substring(end0 + 1, end1);
			String parent = item.substring(end1 + 1);

			// A parent seen earlier makes this entry a child; otherwise the token starts a new
			// top-level group. For example, "A`X`0" followed by "B`Y`A" gives group A with child
			// B, so a parent must appear before its children.
			CityEntry parentEntry = map.get(parent);
			if (parentEntry == null)
			{
				CityGroup group = new CityGroup();
				group.code = code;
				group.name = name;
				group.parentCode = parent;
				group.children = new LinkedList<CityEntry>();
				map.put(code, group);

				// top group
				list.add(group);
			} else
			{
				CityGroup group = (CityGroup) parentEntry;
				CityEntry entry = new CityEntry();
				entry.code = code;
				entry.name = name;
				entry.parentCode = parent;
				if (group.children == null)
					group.children = new LinkedList<CityEntry>();

				group.children.add(entry);

				// Children are mapped by code too, so getCityName finds both levels. A repeated
				// code replaces the earlier map entry.
				map.put(code, entry);
			}
		}
	}

	public String getCityName(String code)
	{
		CityEntry entry = cities.get(code);
		return entry == null ? null : entry.name;
	}

	private static volatile CityManager instance = null;
	private static Context appContext = null;
	private Map<String, CityEntry> cities;
	private List<CityGroup> cityGroups;
}
