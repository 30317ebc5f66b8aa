/*
 * Returns object as type, its toString() when type is String, and otherwise null:
 * convertTo(Integer.class, "5") gives null.
 */
package com.hn.app.util;

public class ConvertUtil {
	public static <T> T convertTo(Class<T> type,Object object) {
		T result = null;
		if(object != null) {
			if(!type.isInstance(object)) {
				if(type == String.class) {
					object = object.toString();
				}else {
					object = null;
				}
			}
			result = (T)object;
		}
		return result;
	}
}
