// Stand-in for the ad SDK's request: there is no ad service here (see README).
package com.google.ads;

public class AdRequest {
	/**
	 * Only NO_FILL, unlike the SDK's fuller enum.
	 */
	public enum ErrorCode {
		NO_FILL
	}
}
