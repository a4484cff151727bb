/*
 * Holds one menu entry as plain strings: titles, description, icon and image names, a color for
 * each text part, view and data types, latitude and longitude, and a local background image name.
 * It also carries an optional list of image strings and a raw JSON object. Every string field
 * starts empty, so its getter returns null only after a setter stores null; the images list and
 * the JSON object start as null. Contact1Activity reads dataType to choose behavior, lat and lng
 * to place a map marker, and titre1 with colorTitre1 to build a row.
 */
package fenritec.appmodus.com.classe;

import java.util.ArrayList;

import org.json.JSONObject;

public class menuClass {
    /**
     * Unlike the string fields, this has no initializer and the constructor does not set it, so
     * getImages returns null until setImages is called.
     */
    private ArrayList<String> images;
    private String id = "";
    private String titre1 = "";
    private String titre2 = "";
    private String description = "";
    private String icone = "";
    private String image = "";
    private String colorIcone = "";
    private String colorTitre1 = "";
    private String colorTitre2 = "";
    private String colorDescription = "";
    private String vueType = "";
    private String dataType = "";
    private String lat = "";
    private String lng = "";
    private String backgroundImageLocal = "";
    /**
     * Stored by reference exactly as given; setObj and getObj do no parsing or copying.
     */
    private JSONObject obj=null;

    /**
     * Re-assigns the same values the field initializers already set, so a new instance has every
     * string field empty and images and obj null.
     */
    public menuClass() {
        id = "";
        titre1 = "";
        titre2 = "";
        description = "";
        icone = "";
        image = "";
        colorIcone = "";
        colorTitre1 = "";
        colorTitre2 = "";
        colorDescription = "";
        vueType = "";
        lat = "";
        lng = "";
        dataType = "";
        backgroundImageLocal = "";
    }
    public void setObj(JSONObject val) {
        obj = val;
    }

    public JSONObject getObj() {
        return obj;
    }



    public void setLat(String val) {
        lat = val;
    }

    public void setLng(String val) {
        lng = val;
    }

    public void setBackgroundImageLocal(String val) {
        backgroundImageLocal = val;
    }

    public void setDataType(String val) {
        dataType = val;
    }

    public void setVueType(String val) {
        vueType = val;
    }

    public void setId(String val) {
        id = val;
    }

    public void setTitre1(String val) {
        titre1 = val;
    }

    public void setTitre2(String val) {
        titre2 = val;
    }

    public void setDescription(String val) {
        description = val;
    }

    public void setIcone(String val) {
        icone = val;
    }

    public void setImage(String val) {
        image = val;
    }

    /**
     * Stores the caller's list object itself, so later changes the caller makes show up through
     * getImages.
     */
    public void setImages(ArrayList<String> val) {
        images = val;
    }

    public void setColorIcone(String val) {
        colorIcone = val;
    }

    public void setColorTitre1(String val) {
        colorTitre1 = val;
    }

    public void setColorTitre2(String val) {
        colorTitre2 = val;
    }

    public void setColorDescription(String val) {
        colorDescription = val;
    }

    public String getId() {
        return id;
    }

    public String getTitre1() {
        return titre1;
    }

    public String getTitre2() {
        return titre2;
    }

    public String getDescription() {
        return description;
    }

    public String getIcone() {
        return icone;
    }

    public String getImage() {
        return image;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it affect this entry.
     */
    public ArrayList<String> getImages() {
        return images;
    }

    public String getColorIcone() {
        return colorIcone;
    }

    public String getColorTitre1() {
        return colorTitre1;
    }

    public String getColorTitre2() {
        return colorTitre2;
    }

    public String getColorDescription() {
        return colorDescription;
    }

    public String getDataType() {
        return dataType;
    }

    public String getVueType() {
        return vueType;
    }

    /**
     * Latitude and longitude are kept as text. Contact1Activity parses them with
     * Double.parseDouble, which throws NumberFormatException on the empty default or on any
     * non-numeric value.
     */
    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getBackgroundImageLocal() {
        return backgroundImageLocal;
    }

}
