/*
 * Keeps the Context given at construction and passes each addAlias call, with alias and type
 * unchanged, to PushAgent for that Context.
 */
package welrevio.umengcenter.push;

import android.content.Context;

import com.umeng.message.PushAgent;

public class PushRegistrar {
    private final Context context;

    public PushRegistrar(Context context) {
        this.context = context;
    }

    public void addAlias(String alias, String type) {
        PushAgent.getInstance(context).addAlias(alias, type);
    }
}
