/*
 * The LocationManager is fetched lazily and shared across calls; when the manager throws, the
 * error is logged and the callback is not called.
 */
package app.zalletix.sdk.lbs;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import app.zalletix.core.App;

import com.u1city.androidframe.utils.log.LogUtil;

import welrevio.amapcenter.AmapLocationInfo;

/**
 * Locates once through Android's LocationManager (in place of the AMap SDK) and calls back with
 * the position, which also becomes the customer's position.
 */
public class LbsLocator {
    /**
     * Fetched once by init and reused by every locate.
     */
    private static LocationManager sManager;

    public static void init() {
        if (sManager == null) {
            sManager = (LocationManager) App.getContext().getSystemService(Context.LOCATION_SERVICE);
        }
    }

    public static void locate(Context context, final LdyLBSCallback callback) {
        init();
        try {
            // A cached network fix answers at once, with no wait for a new one.
            Location last = sManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (last != null) {
                report(last, callback);
                return;
            }
            // Only one update is requested, and it is delivered on the main thread, so report and
            // the callback run there.
            sManager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    report(location, callback);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            }, Looper.getMainLooper());
        } catch (RuntimeException e) {
            // Catches SecurityException when location permission is missing and
            // IllegalArgumentException for an absent provider; in either case the callback is not
            // called.
            LogUtil.error("location unavailable: " + e.getMessage());
        }
    }

    private static void report(Location location, LdyLBSCallback callback) {
        // The App fields are set before the callback so it can read them; the location info gets
        // latitude first, then longitude.
        App.getContext().customerLng = location.getLongitude();
        App.getContext().customerLat = location.getLatitude();
        callback.locationData(new AmapLocationInfo(location.getLatitude(), location.getLongitude(), ""));
    }
}
