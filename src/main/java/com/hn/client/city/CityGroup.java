/*
 * A top-level city record that also keeps the entries whose parent code names it.
 */
package com.hn.client.city;

import java.util.List;

class CityGroup extends CityEntry
{
	List<CityEntry> children;
}
