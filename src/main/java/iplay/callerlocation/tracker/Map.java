/*
 * Builds the map screen from three string extras: it parses "lat" and "lon" into one LatLng, adds
 * a single marker there titled with "mobile", and moves the camera to it without animation. The
 * map is taken from the R.id.map fragment of the nearmap layout, so setContentView has to run
 * before that lookup.
 */
package iplay.callerlocation.tracker;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

// Shows the looked-up number's state on the map.
public class Map extends Activity {

	GoogleMap map;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nearmap);
		String mobile = getIntent().getStringExtra("mobile");
		// Both extras must be present and numeric; Double.parseDouble throws on a missing extra or
		// on text such as "", which ends onCreate with an exception.
		LatLng place = new LatLng(Double.parseDouble(getIntent().getStringExtra("lat")),
				Double.parseDouble(getIntent().getStringExtra("lon")));

		map = ((MapFragment) getFragmentManager().findFragmentById(R.id.map)).getMap();
		// The same LatLng object goes to the marker and to the camera, so both point at the
		// identical place.
		map.addMarker(new MarkerOptions().position(place).title(mobile));
		map.moveCamera(CameraUpdateFactory.newLatLng(place));
	}
}
