/*
 * Stand-in for the SKT T store ARM licence service itself, as the binder it hands to a bound
 * client: executeArm always refuses with "T store client not installed" (0xF0000014), a code the
 * game's ArmServiceConnection knows. It makes no key and grants no licence.
 */
package com.skt.arm;

import com.skt.arm.aidl.IArmService;

public class RefusingArmService extends IArmService.Stub {

	/** 0xF0000014: the T store client is not installed. */
	public static final int T_STORE_CLIENT_NOT_INSTALLED = 0xF0000014;

	@Override
	public int executeArm(String aid) {
		return T_STORE_CLIENT_NOT_INSTALLED;
	}
}
