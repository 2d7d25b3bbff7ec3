// Stand-in for the Umeng push SDK's tracker, which is not served: records message clicks in memory.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

import java.util.ArrayList;
import java.util.List;

public class UTrack {
    private static final UTrack INSTANCE = new UTrack();
    public final List<UMessage> clicks = new ArrayList<>();

    public static UTrack getInstance(Context context) {
        return INSTANCE;
    }

    public void trackMsgClick(UMessage msg) {
        clicks.add(msg);
    }
}
