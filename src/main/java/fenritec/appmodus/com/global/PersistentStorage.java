/*
 * Keeps the current user's fields in a private SharedPreferences file under fixed keys, through
 * one shared instance. Each setter opens an editor, writes one value and commits synchronously.
 * getCurrentUser rebuilds a UserModel from the stored fields, and a stored id of -1 means no user.
 */
package fenritec.appmodus.com.global;

import android.content.Context;
import android.content.SharedPreferences;

import fenritec.appmodus.com.models.UserModel;

public class PersistentStorage {

    /**
     * Name of the preferences file; every instance reads and writes this same file.
     */
    public static final String PREFS_NAME = "SmartTravelServer";
    private static PersistentStorage sInstance;

    private Context mContext;
    private SharedPreferences mSharedPreferences;

    // User model
    private final static String USER_ID = "user_id";
    private final static String USER_NAME = "user_name";
    private final static String USER_EMAIL = "user_email";
    private final static String USER_FULL_NAME = "user_full_name";
    private final static String USER_PHONE = "user_phone";

    private PersistentStorage(Context context) {
        mContext = context;
        mSharedPreferences = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Only the context from the first call is kept; contexts passed in later calls are ignored.
     */
    public static PersistentStorage getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PersistentStorage(context);
        }

        return sInstance;
    }

    public UserModel getCurrentUser() {
        int userId = getUserId();
        // -1 is the default returned by getUserId when no id was ever stored, so it stands for no
        // saved user.
        if (userId == -1)
            return null;

        String username = getUsername();
        String fullName = getUserFullName();
        String email = getUserEmail();
        String phone = getUserPhone();

        // The two constructor arguments that are not persisted here are passed as empty strings.
        return new UserModel(userId, email, username, "", "", fullName, phone);
    }

    public void setCurrentUser(UserModel user) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        // The user must not be null; each field is written under its key and all are committed
        // together.
        editor.putInt(USER_ID, user.getId());
        editor.putString(USER_EMAIL, user.getEmail());
        editor.putString(USER_NAME, user.getUsername());
        editor.putString(USER_FULL_NAME, user.getFullname());
        editor.putString(USER_PHONE, user.getPhoneNumber());
        // commit writes synchronously and returns whether the write succeeded; that result is not
        // checked here.
        editor.commit();
    }

    public int getUserId() {
        // Returns -1 when no id is stored, the value getCurrentUser treats as no user.
        return mSharedPreferences.getInt(USER_ID, -1);
    }

    public void setUserId(int userId) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putInt(USER_ID, userId);
        editor.commit();
    }

    public String getUsername() {
        // Each string getter returns an empty string when its key has never been written.
        return mSharedPreferences.getString(USER_NAME, "");
    }

    public void setUsername(String username) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(USER_NAME, username);
        editor.commit();
    }

    public String getUserFullName() {
        return mSharedPreferences.getString(USER_FULL_NAME, "");
    }

    public void setUserFullName(String fullName) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(USER_FULL_NAME, fullName);
        editor.commit();
    }

    public String getUserEmail() {
        return mSharedPreferences.getString(USER_EMAIL, "");
    }

    public void setUserEmail(String email) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(USER_EMAIL, email);
        editor.commit();
    }

    public String getUserPhone() {
        return mSharedPreferences.getString(USER_PHONE, "");
    }

    public void setUserPhone(String phone) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(USER_PHONE, phone);
        editor.commit();
    }

}
