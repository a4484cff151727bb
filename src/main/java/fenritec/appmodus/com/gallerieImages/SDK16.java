package fenritec.appmodus.com.gallerieImages;

import android.annotation.TargetApi;
import android.view.View;

/**
 * Helper for accessing features in {@link View} only found in API-level 16 and above.
 */
@TargetApi(16)
public class SDK16 {
    /**
     * Call only on API 16 or later, because older View classes lack postOnAnimation.
     */
    public static void postOnAnimation(View view, Runnable runnable) {
        view.postOnAnimation(runnable);
    }

}
