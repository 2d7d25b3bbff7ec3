/*
 * Holds one flag fixed at construction; nothing can change it later.
 */
package welrevio.umengcenter.share;

public class ShareConfig {
    private final boolean weixinAvailable;

    public ShareConfig(boolean weixinAvailable) {
        this.weixinAvailable = weixinAvailable;
    }

    public boolean isWeixinAvailable() {
        return weixinAvailable;
    }
}
