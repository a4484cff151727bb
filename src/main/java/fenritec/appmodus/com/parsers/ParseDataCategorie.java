/*
 * Turns a JSON text whose "categories" array lists category objects into classCategorie entries
 * appended to the caller's list. Each element gets a display name chosen by strConfig.lng, then
 * its other fields are copied as strings, with image only when that key is present and not null.
 * The same list is returned on success and null after a JSONException, and entries added before
 * the failure stay in the list.
 */
package fenritec.appmodus.com.parsers;

import hyundai.appmodus.com.strConfig;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import fenritec.appmodus.com.models.classCategorie;

public class ParseDataCategorie {
public static ArrayList<classCategorie> getParseDataCategorie(String Data,ArrayList<classCategorie> top) {

	
	try {
		
    	JSONObject j	= new JSONObject(Data);
    	JSONArray 	s	= j.getJSONArray("categories");
        
       
        String		catName; 
        int			count	= s.length();
        JSONObject  o;
        
        for(int i=0;i<count;i++)
        {
        	
        	o				= s.getJSONObject(i);
        	
        	try {
				// Index 0 prefers "frName", 1 "enName" and 2 "arName"; any other value, a null
				// localized key, or an empty localized name (checked below) uses "categorylName".
				if (strConfig.lng==0) {
					if (!o.isNull("frName"))
						catName	=  o.getString("frName");
					else catName	= o.getString("categorylName");
				 }
				else if (strConfig.lng==1) {
					if (!o.isNull("enName"))
						catName	=  o.getString("enName");
					else catName	= o.getString("categorylName");
				 }
				else if (strConfig.lng==2){
					if (!o.isNull("arName"))
						catName	=  o.getString("arName");
					else catName	= o.getString("categorylName");
				}
				else 
					catName	= o.getString("categorylName");
				
				if (catName.length()==0)
					catName	= o.getString("categorylName");
				
			} catch ( Exception ea) {
				// A missing localized key or any other error falls back to "categorylName"; if
				// that key is also missing, the JSONException leaves this block and the outer
				// catch returns null.
				ea.printStackTrace();
				catName	= o.getString("categorylName");
			}
        	
        	
        	if (o.isNull("image")){
        		top.add(new classCategorie(o.getString("idCategory"),
        									catName,
						        			o.getString("idRootCategory"), 
						        			o.getString("rootCategoryName"),
						        			o.getString("idParentCategory"),
						        			o.getString("parentCategoryName"),
						        			o.getString("isRoot"), 
						        			o.getString("hasProducts")));
        		
        	}
        	else {
        		top.add(new classCategorie(o.getString("idCategory"),
    									catName,
					        			o.getString("idRootCategory"), 
					        			o.getString("rootCategoryName"),
					        			o.getString("idParentCategory"),
					        			o.getString("parentCategoryName"),
					        			o.getString("isRoot"), 
					        			o.getString("hasProducts"),
					        			o.getString("image")));
        		}
        	
            
        }

		return top;
	} catch (JSONException e) {
		e.printStackTrace();
		top=null;
		return top;

	}
		
    
   
}

}
