/*
 * Replacement of the maker's base library, which is not served anywhere: only the members that
 * the app calls.
 */
package antara.systemhaus.com.base.request.retrofit;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The server's base URL, from the setting KEY in the default preferences; without it, a server on
 * this machine.
 */
public class BaseUrlProvider {

    public static final String KEY = "base_url";
    public static final String DEFAULT = "http://localhost:8080/";

    public static String get(Context context) {
        String url = PreferenceManager.getDefaultSharedPreferences(context).getString(KEY, DEFAULT);
        return url.endsWith("/") ? url : url + "/";
    }
}
