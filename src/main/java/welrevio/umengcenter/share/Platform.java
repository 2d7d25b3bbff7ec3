/*
 * Share target constants only, with no per-constant data or methods.
 */
package welrevio.umengcenter.share;

public enum Platform {
    WEIXIN, WEIXIN_CIRCLE, WECHAT_MULTI, WECHAT_MINIPROGRAM, QRCODE, SMS, COPY_URL, QR_POSTER
}
