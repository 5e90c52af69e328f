// Stand-in for the maps SDK's fragment: no map renderer can be had here (see README), so its view
// is a plain blank map area and its GoogleMap only keeps what it is given.
package com.google.android.gms.maps;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class MapFragment extends Fragment {
	private final GoogleMap map = new GoogleMap();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View area = new View(getActivity());
		area.setBackgroundColor(0xFFE8F0D8);
		return area;
	}

	public GoogleMap getMap() {
		// Always this inert map; the SDK's getMap may return null.
		return map;
	}
}
