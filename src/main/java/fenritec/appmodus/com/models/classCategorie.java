/*
 * Holds one category record as plain strings: its own id and name, the id and name of its root and
 * of its parent category, two flag values kept as text, and an optional image reference. Two
 * constructors set every field at once and differ only in the image. Getters and setters then read
 * or replace single fields without any checks.
 */
package fenritec.appmodus.com.models;

public class classCategorie {
	/**
	 * Defaults to an empty string, so objects built with the eight-argument constructor return ""
	 * rather than null from getImage.
	 */
	private String	image	= ""			;
	private String	idCategory				;
	private String	categorylName			;
	private String	idRootCategory			;
	private String	rootCategorylName		;
	private String	idParentCategory		;
	private String	parentCategorylName		;
	/**
	 * isRoot and hasProducts are stored exactly as passed in; nothing here converts or validates
	 * them, so callers must compare the text themselves.
	 */
	private String	isRoot					;
	private String	hasProducts				;


	public classCategorie(String idcategory,
							String categorylname,
							String idrootcategory,
							String rootcategorylname,
							String idparentcategory,
							String parentcategorylname,
							String isroot,
							String hasproducts) {
						idCategory = idcategory;
						categorylName = categorylname;
						idRootCategory=idrootcategory;
						rootCategorylName=rootcategorylname;
						idParentCategory=idparentcategory;
						parentCategorylName=parentcategorylname;
						isRoot=isroot;
						hasProducts=hasproducts;
	}
	
	
	/**
	 * Same as the constructor above, but it also sets image and replaces the empty default.
	 */
	public classCategorie(String idcategory,
			String categorylname,
			String idrootcategory,
			String rootcategorylname,
			String idparentcategory,
			String parentcategorylname,
			String isroot,
			String hasproducts,
			String image) {
			idCategory = idcategory;
			categorylName = categorylname;
			idRootCategory=idrootcategory;
			rootCategorylName=rootcategorylname;
			idParentCategory=idparentcategory;
			parentCategorylName=parentcategorylname;
			isRoot=isroot;
			hasProducts=hasproducts;
			this.image = image;
	}
	
	public String getImage(){return image;}
	public void setImage(String titre) {image = titre;}
	
	
	public String getidCategory(){return idCategory;}
	public void setidCategory(String titre) {idCategory = titre;}
	
	public String getcategorylName(){return categorylName;}
	public void setcategorylName(String titre) {categorylName = titre;}
	
	public String getidRootCategory(){return idRootCategory;}
	public void setidRootCategory(String titre) {idRootCategory = titre;}
	
	public String getrootCategorylName(){return rootCategorylName;}
	public void setrootCategorylName(String titre) {rootCategorylName = titre;}
	
	public String getidParentCategory(){return idParentCategory;}
	public void setidParentCategory(String titre) {idParentCategory = titre;}
	
	public String getparentCategorylName(){return parentCategorylName;}
	public void setparentCategorylName(String titre) {parentCategorylName = titre;}
	
	public String getisRoot(){return isRoot;}
	public void setisRoot(String titre) {isRoot = titre;}
	
	public String gethasProducts(){return hasProducts;}
	public void sethasProducts(String titre) {hasProducts = titre;}

}
