/*
 * Holds process-wide in-memory state as the Application object: the logged-in user and the current
 * trip id. The static instance is set in onCreate, so getInstance returns null before the
 * application has been created.
 */
package fenritec.appmodus.com.global;

import android.app.Application;

import fenritec.appmodus.com.models.UserModel;

public class GlobalStorage extends Application {

    private static GlobalStorage instance;

    // user data
    private UserModel currentUser = null;

    // trip data
    private int currentTripId = 1;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static GlobalStorage getInstance() {
        return instance;
    }

    public static void setInstance(GlobalStorage instance) {
        GlobalStorage.instance = instance;
    }

    public int getCurrentUserId() {
        // Without an in-memory user, falls back to the id stored in preferences, which is -1 when
        // none has been saved.
        return currentUser != null ? currentUser.getId() : PersistentStorage.getInstance(getApplicationContext()).getUserId();
    }

    public UserModel getCurrentUser() {
        return currentUser;
    }

    public void setCurrentUser(UserModel currentUser) {
        this.currentUser = currentUser;
    }

    public int getCurrentTripId() {
        return currentTripId;
    }

    public void setCurrentTripId(int currentTripId) {
        this.currentTripId = currentTripId;
    }

    public void clearTripData() {
    }
}
