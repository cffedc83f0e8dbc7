package com;

/**
 * Joins strings for file paths, log lines and query arguments.
 */
public class StringUtils {
	public static String concat(String first, String second) {
		return first + second;
	}

	public static StringBuilder newBuilder(String start) {
		return new StringBuilder(start);
	}

	public static String concatAll(String... parts) {
		StringBuilder builder = new StringBuilder();
		for (String part : parts) {
			builder.append(part);
		}
		return builder.toString();
	}
}
