package app.zalletix.sdk.IM;

import app.zalletix.core.App;

/** Holds the IM client. The chat service is not rebuilt here: the client is a plain stand-in object. */
public class IMManager {
    private static final IMManager INSTANCE = new IMManager();
    private Object client;

    public static IMManager getInstance() {
        return INSTANCE;
    }

    public Object getClient() {
        return client;
    }

    public void init(App app) {
        client = new Object();
    }
}
