package com;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Checks a runtime permission: 0 (PackageManager.PERMISSION_GRANTED) when it is granted.
 */
public class PermissionHelper {
	public static int check(Context context, String permission) {
		return ContextCompat.checkSelfPermission(context, permission);
	}
}
