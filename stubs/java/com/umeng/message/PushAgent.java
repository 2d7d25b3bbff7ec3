// Stand-in for the Umeng push SDK's agent, which is not served: keeps aliases and delivers messages to the handler.
package com.umeng.message;

import android.app.NotificationManager;
import android.content.Context;

import com.umeng.message.entity.UMessage;

import java.util.HashMap;
import java.util.Map;

public class PushAgent {
    private static final PushAgent INSTANCE = new PushAgent();
    public final Map<String, String> aliases = new HashMap<>();
    private Context context;
    private UmengMessageHandler handler = new UmengMessageHandler();
    private int notificationId;

    public static PushAgent getInstance(Context context) {
        INSTANCE.context = context.getApplicationContext();
        return INSTANCE;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        this.handler = handler;
    }

    public UmengMessageHandler getMessageHandler() {
        return handler;
    }

    /**
     * This stub only stores the alias in a local map, keeping one type per alias. The Umeng push
     * SDK instead binds the alias on its push server and reports the outcome through a callback.
     */
    public void addAlias(String alias, String type) {
        aliases.put(alias, type);
    }

    public void deliver(UMessage msg) {
        if ("custom".equals(msg.display_type)) {
            handler.dealWithCustomMessage(context, msg);
        } else {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                    .notify(++notificationId, handler.getNotification(context, msg));
        }
    }
}
