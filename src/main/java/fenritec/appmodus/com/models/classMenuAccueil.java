/*
 * Describes one menu item by name, image and color, all strings; name and image can be changed
 * later, while color is set only through the constructor.
 */
package fenritec.appmodus.com.models;

import java.io.Serializable;

public class classMenuAccueil implements Serializable{
	private String	name	;
	private String	image	;
	private	String	color	;

	public classMenuAccueil(String n, String img,String c) {
		name = n;
		image = img;
		color=c;
	}
	
	public String getColor(){return color;}	
	public String getName(){return name;}
	public void setName(String titre) {name = titre;}
	
	public String getImage(){return image;}
	public void setImage(String titre) {image = titre;}


}
