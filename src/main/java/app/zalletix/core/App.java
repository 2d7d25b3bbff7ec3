/*
 * Application class that makes itself reachable through getContext, then sets up utilities, loads
 * the saved login and installs push message handling.
 */
package app.zalletix.core;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.u1city.androidframe.utils.log.LogUtil;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import welrevio.umengcenter.push.PushEventListener;
import welrevio.umengcenter.push.PushMessageHandler;

public class App extends Application {
    private static App sInstance;
    public double customerLng;
    public double customerLat;
    public String distance;
    private boolean isAppStart;

    public static App getContext() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come first: AppConfig.load and other code reach the context through getContext,
        // which returns null until this line has run.
        sInstance = this;
        Utils.init(this);
        AppConfig.load();
        // Incoming push messages only have their title logged here.
        PushAgent.getInstance(this).setMessageHandler(new PushMessageHandler(this, new PushEventListener() {
            @Override
            public void pushEvent(UMessage msg) {
                LogUtil.debug("push: " + msg.title);
            }
        }));
    }

    public void setIsAppStart(boolean isAppStart) {
        this.isAppStart = isAppStart;
    }
}
