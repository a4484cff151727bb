/*
 * Supplies the fixed content of the home screen: four menu rows and a layout description. Each
 * row's dataType names a request that a loader in this package serves, so renaming one of these
 * strings means changing the matching branch there.
 */
package fenritec.appmodus.com.models;

import java.util.ArrayList;

import org.json.JSONObject;

import fenritec.appmodus.com.classe.menuClass;

public class DataPageHome {

	/**
	 * Builds a new list on every call, in fixed order: ShowRooms (getHomeCity, served by
	 * DataPageIconList), Modèles and Promotions (served by DataPageImageList), then Contacts
	 * (getContactHome with id "0", served by DataPageContact).
	 */
	public static ArrayList<menuClass> getDataMenu(){
				
		ArrayList<menuClass> arr= new ArrayList<menuClass>();
		
		menuClass m1 = new menuClass();
		m1.setTitre1("ShowRooms");
		m1.setIcone("{fa-flag-o}");
		m1.setColorIcone("#FFFFFF");
		m1.setVueType("viewIconList");
		m1.setDataType("getHomeCity");
		m1.setBackgroundImageLocal("bg_pays");
		arr.add(m1);

		menuClass m2 = new menuClass();
		m2.setTitre1("Modèles");
		m2.setIcone("{fa-star-o}");
		m2.setColorIcone("#FFFFFF");
		m2.setVueType("viewImageList");
		m2.setDataType("getModelsList");
		arr.add(m2);
		
		menuClass m3 = new menuClass();
		m3.setTitre1("Promotions");
		m3.setIcone("{fa-tag}");
		m3.setColorIcone("#FFFFFF");
		m3.setVueType("viewImageList");
		m3.setDataType("getPromotionsList");
		m3.setBackgroundImageLocal("bg_offers");
		arr.add(m3);
		
		menuClass m4 = new menuClass();
		m4.setTitre1("Contacts");
		m4.setIcone("{fa-comment-o}");
		m4.setColorIcone("#FFFFFF");
		m4.setVueType("viewContact");
		m4.setDataType("getContactHome");
		m4.setId("0");		
		arr.add(m4);	
	
		return arr;
	}
	
	/**
	 * If any put throws, null is returned instead of a partly filled object, so callers must check
	 * for null.
	 */
	public static JSONObject init_page_home(){
		JSONObject obj ;
    	try {
			obj = new JSONObject();
			obj.put("class", "fenritec.appmodus.com.menu.Menu2Activity");
			obj.put("backgroundImage", "bg_img_tableau_bord");
			obj.put("menuHor", "left");
			obj.put("menuVer", "bottom");
			obj.put("logoImage", "bg_logo");
			obj.put("logoHor", "right");
			obj.put("logoVer", "top");
		} catch (Exception e) {
			obj = null;				
		}
    	return obj;
	}

}
