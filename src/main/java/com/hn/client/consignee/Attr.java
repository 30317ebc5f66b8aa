/*
 * Declares an empty final class with no members.
 */
package com.hn.client.consignee;

public final class Attr
{
}
