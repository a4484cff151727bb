/*
 * Carries one list entry as strings: a name, two image references, a direction value, an article
 * id and a date, each with a getter and setter; it is Serializable so an entry can be passed as a
 * whole.
 */
package fenritec.appmodus.com.models;

import java.io.Serializable;

public class classList implements Serializable{
	private String	name		;
	private String	image		;
	private String	image2		;
	private String	dir			;
	private String	articleId	;
	private String	date		;

	/**
	 * Arguments come in a different order from the fields: name, image, date, article id, second
	 * image, direction.
	 */
	public classList(String n, String img, String dt, String id , String img2,String direction) {
		name = n;
		image = img;
		articleId = id;
		date=dt;
		image2=img2;
		dir=direction;
	}
	
	public String getDir(){return dir;}
	public void setDir(String titre) {dir = titre;}
	
	public String getName(){return name;}
	public void setName(String titre) {name = titre;}
	
	public String getImage(){return image;}
	public void setImage(String titre) {image = titre;}
	
	public String getImage2(){return image2;}
	public void setImage2(String titre) {image2 = titre;}
	
	public String getArticleId(){return articleId;}
	public void setArticleId(String titre) {articleId = titre;}
	
	public String getDate(){return date;}
	public void setDate(String titre) {date = titre;}

}
