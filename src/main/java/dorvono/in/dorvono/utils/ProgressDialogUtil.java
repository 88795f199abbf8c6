/*
 * A single shared instance shows and hides one Android progress dialog, so callers show it with a
 * Context and later dismiss it through the same instance.
 */
package dorvono.in.dorvono.utils;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressDialogUtil {
    private ProgressDialog pd;

    private static ProgressDialogUtil ourInstance = new ProgressDialogUtil();

    public static ProgressDialogUtil getInstance() {
        return ourInstance;
    }

    private ProgressDialogUtil() {
    }

    public void showProgressDialog(Context context, String message) {

        // Each call builds a new dialog and overwrites pd, so dismiss acts only on the most recent
        // one.
        pd = new ProgressDialog(context);
        // A null message falls back to the text Loading.
        if (message == null) {
            pd.setMessage("Loading");
        } else
            pd.setMessage(message);
        pd.show();
    }


    public void dismissProgressDialog() {
        // The guard makes dismiss a no-op before any show or when the dialog is already closed.
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
    }
}
