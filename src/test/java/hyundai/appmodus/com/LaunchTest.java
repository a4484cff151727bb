/*
 * Checks the launch path, from the splash screen, which opens the home after a five-second delay
 * on the main looper, to the home screen's layout and the Intent each of its four grid entries
 * starts. The looper clock is advanced with idleFor, so no real time passes. The home tests read
 * the screen only after setup, with no server data involved.
 */
package hyundai.appmodus.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import fenritec.appmodus.com.contacts.Contact1Activity;
import fenritec.appmodus.com.customviews.Menu2View;
import fenritec.appmodus.com.menu.Menu2Activity;
import fenritec.appmodus.com.menu.MenuList1Activity;
import fenritec.appmodus.com.menu.MenuList2Activity;

public class LaunchTest extends AppTest {

	@Test
	public void splashShowsItsPageThenOpensTheHomeAfterFiveSeconds() {
		ActivityController<splash> controller = Robolectric.buildActivity(splash.class).setup();
		splash activity = controller.get();
		assertEquals("Showroom - application mobile", ((TextView) activity.findViewById(R.id.tvCopy)).getText().toString());
		assertNotNull(((ImageView) activity.findViewById(R.id.logo)).getDrawable());
		RelativeLayout root = (RelativeLayout) activity.findViewById(R.id.lin_lay);
		// The splash root's background is the opaque colour 0xFF1B3A5C, set as a ColorDrawable.
		assertEquals(0xFF1B3A5C, ((ColorDrawable) root.getBackground()).getColor());

		// Before the delay, nothing has been started.
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
		// Advancing the looper clock by five seconds runs the delayed switch to the home screen,
		// which also finishes the splash.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(Menu2Activity.class.getName(), next.getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void splashLeftBeforeItsFiveSecondsOpensNothing() {
		ActivityController<splash> controller = Robolectric.buildActivity(splash.class).setup();
		// Leaving the splash before the delay must cancel it, so advancing the clock afterwards
		// starts nothing.
		controller.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals(null, shadowOf(controller.get()).getNextStartedActivity());
	}

	@Test
	public void homePlacesItsMenuAndLogoAndEachTapOpensThatEntrysScreen() {
		Menu2Activity home = Robolectric.buildActivity(Menu2Activity.class).setup().get();
		assertNotNull(((ImageView) home.findViewById(R.id.bgimg)).getDrawable());
		ImageView logo = (ImageView) home.findViewById(R.id.img_logo);
		assertNotNull(logo.getDrawable());
		int[] logoRules = ((RelativeLayout.LayoutParams) logo.getLayoutParams()).getRules();
		// The logo is pinned to the top right of its RelativeLayout.
		assertTrue(logoRules[RelativeLayout.ALIGN_PARENT_TOP] != 0 && logoRules[RelativeLayout.ALIGN_PARENT_RIGHT] != 0);

		GridView grid = (GridView) home.findViewById(R.id.gridView1);
		// The menu grid is wrapped in a Menu2View pinned to the bottom left.
		Menu2View menu = (Menu2View) grid.getParent();
		int[] menuRules = ((RelativeLayout.LayoutParams) menu.getLayoutParams()).getRules();
		assertTrue(menuRules[RelativeLayout.ALIGN_PARENT_BOTTOM] != 0 && menuRules[RelativeLayout.ALIGN_PARENT_LEFT] != 0);
		assertEquals(4, grid.getAdapter().getCount());
		View cell = grid.getAdapter().getView(0, null, grid);
		assertEquals("ShowRooms", ((TextView) cell.findViewById(R.id.txt)).getText().toString());

		// Each row gives the target class, then two extras as key and value pairs, in grid order.
		// For example, entry 2 opens MenuList1Activity with dataType "getPromotionsList" and
		// bgImage "bg_offers".
		String[][] expected = {
				{MenuList2Activity.class.getName(), "dataType", "getHomeCity", "bgImage", "bg_pays"},
				{MenuList1Activity.class.getName(), "dataType", "getModelsList", "bgImage", ""},
				{MenuList1Activity.class.getName(), "dataType", "getPromotionsList", "bgImage", "bg_offers"},
				{Contact1Activity.class.getName(), "dataType", "getContactHome", "obj", ""}};
		for (int i = 0; i < expected.length; i++) {
			grid.performItemClick(null, i, i);
			Intent intent = shadowOf(home).getNextStartedActivity();
			assertEquals(expected[i][0], intent.getComponent().getClassName());
			assertEquals(expected[i][2], intent.getStringExtra(expected[i][1]));
			assertEquals(expected[i][4], intent.getStringExtra(expected[i][3]));
		}
	}
}
