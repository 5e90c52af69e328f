// Stand-in for the maps SDK's camera move (see README): where the camera is to go.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public class CameraUpdate {
	/**
	 * Public here; the SDK's CameraUpdate is opaque.
	 */
	public final LatLng target;

	CameraUpdate(LatLng target) {
		this.target = target;
	}
}
