/*
 * Holds the broadcast permission name for the com.syrara.hole.m4399 package as a constant.
 */
package com.syrara.hole.m4399;

public final class Manifest {
	public static final class permission {
		public static final String KW_SDK_BROADCAST = "com.syrara.hole.m4399.permission.KW_SDK_BROADCAST";
	}
}
