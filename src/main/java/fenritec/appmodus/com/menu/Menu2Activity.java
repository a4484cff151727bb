/*
 * Builds the home screen from the configuration object returned by DataPageHome.init_page_home. It
 * fills a menu view with the DataPageHome.getDataMenu entries, sets a background image and places
 * a logo, each positioned by string keys such as menuVer, menuHor, logoVer and logoHor. The menu
 * view is created in code and added to the root RelativeLayout, while the background and logo
 * image views come from the layout and only get their drawables and logo position. When the
 * configuration is null nothing is built, and an exception at any step leaves the remaining steps
 * undone.
 */
package fenritec.appmodus.com.menu;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import hyundai.appmodus.com.R;
import hyundai.appmodus.com.strConfig;

import java.util.ArrayList;

import org.json.JSONObject;

import fenritec.appmodus.com.classe.menuClass;
import fenritec.appmodus.com.customviews.Menu2View;
import fenritec.appmodus.com.models.DataPageHome;

public class Menu2Activity extends Activity {

	Context ctx = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menu2);

		JSONObject col = DataPageHome.init_page_home();
		if (col != null)
		{
			try {
				// menu
				ArrayList<menuClass> arr = DataPageHome.getDataMenu();

				RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.rl_main);
				Menu2View menuView = new Menu2View(this);

				menuView.setData(this, arr);
				int hMenu = 210;
				int wMenu = RelativeLayout.LayoutParams.MATCH_PARENT;

				// With more than 4 entries the menu is full width and 240 tall; otherwise it is a
				// 210 by 210 block. The sizes pass through strConfig.convertPixelsToDp; match-parent
				// stays as it is.
				if (arr.size() > 4) {
					hMenu = 240;
				} else {
					wMenu = (int) strConfig.convertPixelsToDp(210, this);
				}

				RelativeLayout.LayoutParams lp_menu = new RelativeLayout.LayoutParams(wMenu, (int) strConfig.convertPixelsToDp(hMenu, this));
				// Each position key is compared against three words, and the vertical and
				// horizontal rules combine, so "bottom" with "right" pins the menu to the
				// bottom-right corner. A value that matches none of the words adds no rule for
				// that axis, which leaves RelativeLayout's default top-left placement.
				if (col.getString("menuVer").equals("bottom")) {
					lp_menu.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				}
				if (col.getString("menuVer").equals("top")) {
					lp_menu.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				}
				if (col.getString("menuVer").equals("center")) {
					lp_menu.addRule(RelativeLayout.CENTER_VERTICAL);
				}
				if (col.getString("menuHor").equals("left")) {
					lp_menu.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				}
				if (col.getString("menuHor").equals("right")) {
					lp_menu.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				}
				if (col.getString("menuHor").equals("center")) {
					lp_menu.addRule(RelativeLayout.CENTER_HORIZONTAL);
				}

				relativeLayout.addView(menuView, lp_menu);
				// end menu

				// background
				ImageView img = (ImageView) findViewById(R.id.bgimg);
				// The configured name is looked up as a drawable in strConfig.packageName.
				// getIdentifier returns 0 when no such drawable exists, which makes getDrawable
				// throw and skips the logo setup that follows.
				int idimg = ctx.getResources().getIdentifier(col.getString("backgroundImage"), "drawable", strConfig.packageName);
				Drawable resImg = ctx.getResources().getDrawable(idimg);
				img.setImageDrawable(resImg);
				// end background

				// set logo
				ImageView img_logo = (ImageView) findViewById(R.id.img_logo);

				// logo position
				RelativeLayout.LayoutParams lp_logo = new RelativeLayout.LayoutParams(
						(int) strConfig.convertPixelsToDp(90, this), (int) strConfig.convertPixelsToDp(90, this));
				// The logo is a fixed 90 by 90 square, after conversion through
				// strConfig.convertPixelsToDp. It is positioned by logoVer and logoHor using the
				// same three words as the menu.
				if (col.getString("logoVer").equals("bottom")) {
					lp_logo.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				}
				if (col.getString("logoVer").equals("top")) {
					lp_logo.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				}
				if (col.getString("logoVer").equals("center")) {
					lp_logo.addRule(RelativeLayout.CENTER_VERTICAL);
				}
				if (col.getString("logoHor").equals("left")) {
					lp_logo.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				}
				if (col.getString("logoHor").equals("right")) {
					lp_logo.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				}
				if (col.getString("logoHor").equals("center")) {
					lp_logo.addRule(RelativeLayout.CENTER_HORIZONTAL);
				}

				img_logo.setLayoutParams(lp_logo);

				// logo
				idimg = ctx.getResources().getIdentifier(col.getString("logoImage"), "drawable", strConfig.packageName);
				// idimg is reused for the logo lookup. A missing logo drawable throws here, after
				// the menu, the background and the logo position have already been applied.
				resImg = ctx.getResources().getDrawable(idimg);
				img_logo.setImageDrawable(resImg);
			} catch (Exception e) {

			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

}
