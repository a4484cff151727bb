/*
 * Holds app-wide settings as mutable static fields read by screens, loaders and parsers, plus
 * helpers for menu navigation and screen density. Because the fields are static, a change to one,
 * such as lng, is seen by every later reader in the process.
 */
package hyundai.appmodus.com;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;

import org.brickred.socialauth.android.SocialAuthAdapter;
import org.json.JSONObject;

import fenritec.appmodus.com.classe.menuClass;
import fenritec.appmodus.com.contacts.Contact1Activity;
import fenritec.appmodus.com.gallerieImages.GalleriesActivity;
import fenritec.appmodus.com.liens.LiensActivity;
import fenritec.appmodus.com.liens.PDFDownLoadActivity;
import fenritec.appmodus.com.menu.MenuList1Activity;
import fenritec.appmodus.com.menu.MenuList2Activity;
import fenritec.appmodus.com.menuDetails.MenuDetails1Activity;

/**
 * Settings shared by every screen, and the menu navigation.
 */
public class strConfig {

	// folder under external storage
	public static String name = "showroom";
	public static String version = "1";
	public static String packageName = "hyundai.appmodus.com";
	// content server
	public static String hostName = "http://api.example";
	public static String demoTag = "";
	// 0 fr, 1 en, 2 ar
	public static int lng = 0;
	public static String nameBarTitreApp = "Showroom";
	public static SocialAuthAdapter adapter;

	/**
	 * Builds the splash settings as JSON; if any put fails the whole result is null, so callers
	 * must check for null.
	 */
	public static JSONObject init_page_splash(){
		JSONObject obj ;
		try {
			obj = new JSONObject();
			obj.put("backgroundImage", "bg_splash");
			obj.put("nameDevApp", "Showroom - application mobile");
			obj.put("backgroundColor", "#1B3A5C");
			obj.put("classTo", "fenritec.appmodus.com.menu.Menu2Activity");
		} catch (Exception e) {
			obj = null;
		}
		return obj;
	}

	/**
	 * Opens the screen named by the entry's vueType, with the extras that screen reads.
	 */
	public static void click_menu_app(Context ctx, menuClass obj){
		Intent intent = null;
		String vueType = obj.getVueType();
		// Each block tests a different vueType, so at most one sets the intent; an unknown vueType
		// leaves it null and nothing is started. For example "viewImageList" opens
		// MenuList1Activity with id, dataType and bgImage.
		if (vueType.equals("viewIconList") || vueType.equals("viewImageList")) {
			intent = new Intent(ctx, vueType.equals("viewIconList") ? MenuList2Activity.class : MenuList1Activity.class);
			intent.putExtra("id", obj.getId());
			intent.putExtra("dataType", obj.getDataType());
			intent.putExtra("bgImage", obj.getBackgroundImageLocal());
		}
		if (vueType.equals("viewContact")) {
			intent = new Intent(ctx, Contact1Activity.class);
			// A missing obj is sent as an empty string rather than left out, so the contact screen
			// always finds the extra.
			intent.putExtra("obj", obj.getObj() != null ? obj.getObj().toString() : "");
			intent.putExtra("dataType", obj.getDataType());
		}
		if (vueType.equals("viewGallerie")) {
			intent = new Intent(ctx, GalleriesActivity.class);
			intent.putExtra("id", obj.getId());
			intent.putExtra("dataType", obj.getDataType());
		}
		if (vueType.equals("viewLienPDF") || vueType.equals("viewLienWeb")) {
			intent = new Intent(ctx, vueType.equals("viewLienPDF") ? PDFDownLoadActivity.class : LiensActivity.class);
			// Both link screens receive the entry's id under "lien".
			intent.putExtra("lien", obj.getId());
		}
		if (vueType.equals("viewDetails")) {
			intent = new Intent(ctx, MenuDetails1Activity.class);
			intent.putExtra("id", obj.getId());
		}
		if (intent != null)
			ctx.startActivity(intent);
	}

	public static float getDensity(Context ctx){
		return ctx.getResources().getDisplayMetrics().density;
	}

	public static float convertPixelsToDp(float px, Context ctx){
		DisplayMetrics metrics = ctx.getResources().getDisplayMetrics();
		// densityDpi / 160 is the pixels per dp; at 320 dpi that factor is 2, so 100 px gives 50
		// dp.
		return px / (metrics.densityDpi / 160f);
	}
}
