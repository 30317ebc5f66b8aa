/*
 * Declares an empty package-private type with no fields, methods or supertype.
 */
package com.hn.client.city;

class CityBase
{

}
