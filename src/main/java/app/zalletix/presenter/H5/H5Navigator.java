/*
 * Sends the page at the API base URL plus /h5/agreement to an app the user picks, with the given
 * title on the chooser.
 */
package app.zalletix.presenter.H5;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.zalletix.api.ApiClient;

/** Opens the server's pages in the browser. */
public class H5Navigator {
    private final Activity activity;

    public H5Navigator(Activity activity) {
        this.activity = activity;
    }

    public void openAgreement(String title) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ApiClient.getBaseUrl() + "/h5/agreement"));
        activity.startActivity(Intent.createChooser(intent, title));
    }
}
