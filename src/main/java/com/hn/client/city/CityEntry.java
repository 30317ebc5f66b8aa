/*
 * Holds one parsed city record (code, display name and parent code), filled in directly by
 * CityManager.
 */
package com.hn.client.city;

class CityEntry
{
	String code;
	String name;
	String parentCode;
}
