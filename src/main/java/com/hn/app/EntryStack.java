/*
 * All list operations stay available, so code can also insert or remove entries below the top. A
 * stored null looks the same as an empty stack to peek.
 */
package com.hn.app;

import java.util.ArrayList;

/**
 * A stack kept bottom to top in a list, so iteration runs from the bottom up. peek and pop give
 * null when it is empty.
 */
class EntryStack<T> extends ArrayList<T>
{
	T peek()
	{
		return isEmpty() ? null : get(size() - 1);
	}

	T pop()
	{
		return isEmpty() ? null : remove(size() - 1);
	}
}
