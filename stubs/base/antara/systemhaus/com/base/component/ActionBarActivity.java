/*
 * Replacement of the maker's base library, which is not served anywhere: only the members that
 * the app calls.
 */
package antara.systemhaus.com.base.component;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import antara.systemhaus.com.base.request.RequestManager;

/**
 * Base of the app's screens: shows getLayout() and then calls initialize().
 */
public abstract class ActionBarActivity extends Activity {

    private final RequestManager requestManager = new RequestManager();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        initialize();
    }

    public abstract int getLayout();

    protected abstract void initialize();

    public RequestManager getRequestManager() {
        return requestManager;
    }

    /**
     * Shows a message, such as a failed request's, to the user.
     */
    public void processNotification(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }
}
