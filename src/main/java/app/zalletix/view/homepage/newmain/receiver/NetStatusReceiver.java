/*
 * Turns each connectivity broadcast into one state code, based on the active network, and passes
 * it to the listener. If no listener has been set, the broadcast is dropped.
 */
package app.zalletix.view.homepage.newmain.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/** Reports the network: 0 none, 1 wifi, 2 4G, 3 an older mobile network. */
public class NetStatusReceiver extends BroadcastReceiver {
    public interface INetStatusListener {
        void getNetState(int state);
    }

    /**
     * Only one listener is held, and setting a new one replaces the old.
     */
    private INetStatusListener listener;

    public void setNetStatusListener(INetStatusListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service is treated the same as having no network.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        int state;
        // A network that exists but is not connected, for example one still connecting, also
        // yields 0.
        if (info == null || !info.isConnected()) {
            state = 0;
        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            state = 1;
        } else {
            // Every connected network that isn't wifi ends up here, ethernet included, and only an
            // LTE subtype gives 2. Example: a 3G subtype gives 3.
            state = info.getSubtype() == TelephonyManager.NETWORK_TYPE_LTE ? 2 : 3;
        }
        if (listener != null) {
            listener.getNetState(state);
        }
    }
}
