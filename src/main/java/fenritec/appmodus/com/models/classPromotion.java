/*
 * Holds a promotion's title, id and image as strings; the title is read and written through
 * getTitre and setTitre.
 */
package fenritec.appmodus.com.models;

public class classPromotion {
	private String title	;
	private String id		;
	private String image	;

	public classPromotion(String titre,String val,String img) {
		title = titre;
		id=val;
		image=img;
	}

	public String getImage(){return image;}
	public void setImage(String l) {image = l ;}
	
	public String getTitre(){return title;}
	public void setTitre(String l) {title = l ;}
	
	public String getId(){return id;}
	public void setId(String l) {id = l ;}

}
