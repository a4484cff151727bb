/*
 * Wraps the map's view in a FrameLayout that reports each touch to an optional listener before
 * passing it on to the map.
 */
package fenritec.appmodus.com.map;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.SupportMapFragment;

/**
 * Map fragment that tells its listener when the map is touched.
 */
public class MapsView extends SupportMapFragment {

	public interface OnTouchListener {
		public void onTouch();
	}

	private OnTouchListener listener;

	public void setListener(OnTouchListener listener) {
		this.listener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FrameLayout wrapper = new FrameLayout(getActivity()) {
			@Override
			public boolean dispatchTouchEvent(MotionEvent ev) {
				// Runs for every event of a gesture, down, move and up alike; a null listener just
				// skips the call.
				if (listener != null)
					listener.onTouch();
				return super.dispatchTouchEvent(ev);
			}
		};
		wrapper.addView(super.onCreateView(inflater, container, savedInstanceState));
		return wrapper;
	}
}
