/*
 * Shows a contact page. It reads obj and dataType from the launching intent, asks DataPageContact
 * for a list of menuClass entries, and receives them through onDataPageContact. Each entry becomes
 * an item_menu3 row in ll_main, and entries whose dataType is address also place a marker on the
 * embedded map fragment. Tapping a row's title finds the entry by the index stored as its tag and,
 * depending on dataType, opens an email chooser, places a call, or hands the entry to
 * strConfig.click_menu_app.
 */
package fenritec.appmodus.com.contacts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import hyundai.appmodus.com.R;
import hyundai.appmodus.com.strConfig;

import java.util.ArrayList;

import fenritec.appmodus.com.classe.menuClass;
import fenritec.appmodus.com.customviews.Title2View;
import fenritec.appmodus.com.map.MapsView;
import fenritec.appmodus.com.models.DataPageContact;

public class Contact1Activity extends FragmentActivity implements
        DataPageContact.OnDataPageContactListener, View.OnClickListener {

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact1);

        // Lifts StrictMode's thread limits on SDK levels above 9, so disk or network work on the
        // main thread does not throw.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                    .permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        ((SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_map)).getMap();

        // The same fragment is cast to both SupportMapFragment and MapsView, so fragment_map must
        // be an instance of both types; otherwise a ClassCastException ends onCreate.
        final ScrollView mScrollView = (ScrollView) findViewById(R.id.sv_container);
        ((MapsView) getSupportFragmentManager().findFragmentById(
                R.id.fragment_map))
                .setListener(new MapsView.OnTouchListener() {
                    @Override
                    public void onTouch() {
                        // Runs when the map is touched. It stops the scroll view from intercepting
                        // the current gesture, so panning the map does not scroll the page.
                        mScrollView.requestDisallowInterceptTouchEvent(true);
                    }
                });

        /** data navigation */
        Intent thisIntent = getIntent();
        // getExtras() is null when the intent carries no extras, which makes this line throw, so
        // the screen must be started with both strings.
        String obj = thisIntent.getExtras().getString("obj");
        String dataType = thisIntent.getExtras().getString("dataType");

        Title2View titleView = (Title2View) findViewById(R.id.barTitre);
        titleView.setData(this);

        // The activity registers itself as listener, so results arrive in onDataPageContact, and
        // rows are built only there.
        DataPageContact dpc = new DataPageContact(this);
        dpc.getDataMenuImageList(this, dataType, obj);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Kept so onClick can map a tag index back to its entry. It stays null until the first
     * onDataPageContact call.
     */
    ArrayList<menuClass> arrMc;

    @Override
    public void onDataPageContact(ArrayList<menuClass> arr) {

        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout svMain = (LinearLayout) this.findViewById(R.id.ll_main);

        arrMc = arr;
        // Each entry is built inside its own try. A failing entry, such as one with an unreadable
        // color or icon, throws before addView, so that row is left out and the loop continues.
        for (int i = 0; i < arr.size(); i++) {
            try {
                menuClass mc = arr.get(i);

                // add map
                if (mc.getDataType().equals("address")) {
                    try {

                        // An empty or non-numeric lat or lng makes parseDouble throw. The inner
                        // catch then skips only the map step, and the text row is still built.
                        double latA = Double.parseDouble(mc.getLat());
                        double logA = Double.parseDouble(mc.getLng());

                        LatLng habtoor = new LatLng(latA, logA);
                        GoogleMap map = ((SupportMapFragment) getSupportFragmentManager()
                                .findFragmentById(R.id.fragment_map)).getMap();
                        map.setMyLocationEnabled(true);
                        // The camera moves to zoom 13, then to zoom 15 on the point, then animates
                        // to zoom 7, so zoom 7 is the one left on screen. With several address
                        // entries every marker stays, but the camera ends on the last one.
                        map.moveCamera(CameraUpdateFactory.newLatLngZoom(habtoor, 13));
                        map.addMarker(new MarkerOptions().title(mc.getTitre1())
                                .snippet("").position(habtoor));
                        map.moveCamera(CameraUpdateFactory.newLatLngZoom(habtoor, 15));
                        map.animateCamera(CameraUpdateFactory.zoomTo(7));
                    } catch (Exception ea) {
                        ea.printStackTrace();
                    }
                }

                //item_menu3

                View convertView = inflater.inflate(R.layout.item_menu3, null);

                TextView tvTitre2 = (TextView) convertView.findViewById(R.id.txt);
                tvTitre2.setText(mc.getTitre1());
                // parseColor throws on a malformed colorTitre1, and the outer catch then drops the
                // whole row.
                tvTitre2.setTextColor(Color.parseColor(mc.getColorTitre1()));

                // The tag is the entry's index in arr, and onClick looks it up in arrMc, so both
                // must refer to the same list.
                tvTitre2.setTag(i);
                tvTitre2.setOnClickListener(this);

                if (mc.getIcone().length() > 0) {
                    ImageView img = (ImageView) convertView.findViewById(R.id.img);

                    // getIdentifier returns 0 when no drawable of that name exists in
                    // strConfig.packageName, and getDrawable(0) then throws, so the row is
                    // dropped.
                    int idimg = this.getResources().getIdentifier(
                            mc.getIcone(), "drawable", strConfig.packageName);
                    Drawable resImg = this.getResources().getDrawable(idimg);
                    img.setImageDrawable(resImg);

                } else {
                    ImageView img = (ImageView) convertView.findViewById(R.id.img);
                    // An empty icon name keeps the image view in the layout but makes its image
                    // fully transparent, so rows stay aligned.
                    img.setAlpha(0);
                }
                svMain.addView(convertView);
            }catch (Exception e){

            }




        }

    }

    @Override
    public void onClick(View v) {
        try {
            // Any failure here, such as a missing tag or no app able to handle the intent, is
            // swallowed by the catch and the tap does nothing.
            menuClass mc = arrMc.get((Integer) v.getTag());

            // Uses the first title as the recipient address, with a fixed subject and an empty
            // body, and offers the user a chooser of mail apps.
            if (mc.getDataType().equals("email")) {
                Intent email = new Intent(Intent.ACTION_SEND);
                email.putExtra(Intent.EXTRA_EMAIL,
                        new String[]{mc.getTitre1().toString()});
                email.putExtra(Intent.EXTRA_SUBJECT, "E-Mail");
                email.putExtra(Intent.EXTRA_TEXT, "");
                email.setType("text/plain");
                startActivity(Intent.createChooser(email,
                        "Choisissez un client de messagerie :"));

            }

            // These three data types share one path: the entry's title is dialed as a phone
            // number.
            if (mc.getDataType().equals("mobile")
                    || mc.getDataType().equals("phone")
                    || mc.getDataType().equals("function")) {
                appTel(mc.getTitre1());
            }

            if (mc.getDataType().equals("viewLienWeb")) {
                strConfig.click_menu_app(this, mc);
            }

        } catch (Exception e) {
        }

    }

    public void appTel(String str) {
        // Replaces the +213 prefix with 0, then removes every non-digit. For example, "+213 21 12
        // 34 56" becomes "0 21 12 34 56" and then "021123456".
        str = str.replace("+213", "0").replaceAll(" ", "").replaceAll("[^0-9]", "");
        // ACTION_CALL dials without a confirmation screen and needs the CALL_PHONE permission.
        // Without that permission startActivity throws SecurityException, which onClick's catch
        // swallows.
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse("tel:" + str));
        startActivity(callIntent);
    }
}
