/*
 * Holds the broadcast permission name for the com.syrara.hole package as a constant.
 */
package com.syrara.hole;

public final class Manifest {
	public static final class permission {
		public static final String KW_SDK_BROADCAST = "com.syrara.hole.permission.KW_SDK_BROADCAST";
	}
}
