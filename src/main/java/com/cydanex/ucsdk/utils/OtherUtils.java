/*
 * Reports an object empty only when null or the empty string.
 */
package com.cydanex.ucsdk.utils;

public class OtherUtils {
	public static boolean isEmpty(Object object) {
		return object == null || "".equals(object);
	}
}
