/*
 * Reads the current row's _ID as text; getColumnIndexOrThrow throws when the cursor's projection
 * lacks that column.
 */
package com;

import android.database.Cursor;
import android.provider.BaseColumns;

/**
 * Reads values out of MediaStore cursors.
 */
public class CursorUtils {
	// The current row's _ID column as a string, to append to a content URI
	public static String getIdString(Cursor cursor) {
		return cursor.getString(cursor.getColumnIndexOrThrow(BaseColumns._ID));
	}
}
