/*
 * Shows a map centred on a fixed point, with one marker and the user's location layer turned on.
 * onCreate inflates the layout, sets up the title bar, then takes the map from the support
 * fragment and positions the camera, all once at creation.
 */
package fenritec.appmodus.com.map;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import hyundai.appmodus.com.R;

import fenritec.appmodus.com.customviews.Title2View;

public class MapsActivity extends FragmentActivity {
	Context ctx = this;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_maps);

		// Above API level 9 the thread policy is replaced by one that permits everything, so disk
		// and network calls on the main thread are not flagged.
		if (android.os.Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		Title2View titleView = (Title2View) findViewById(R.id.barTitre);
		titleView.setData(this);

		GoogleMap map = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
		LatLng latLng = new LatLng(Double.parseDouble("36"), Double.parseDouble("3"));
		
		map.setMyLocationEnabled(true);

		float zoom = 13;

		map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));

		map.addMarker(new MarkerOptions().title("titre").snippet("adresse").position(latLng));

		// The move at zoom 5 replaces the earlier zoom 13 view, so the map opens at zoom 5 over
		// the same point before the two-second zoom animation runs.
		float finalzoom = 5;

		map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, finalzoom));

		map.animateCamera(CameraUpdateFactory.zoomTo(finalzoom), 2000, null);

	}

	@Override
	public void onResume() {
		super.onResume();
	}

}
