/*
 * Supplies fixed, ordered lists of share targets for different share menus. Each ShareConfig
 * overload takes a list, usually from its deprecated no-argument counterpart, and runs it through
 * filterPlatforms. That filter strips the WeChat-related targets when the config reports WeChat
 * unavailable. Overloads that start from an empty array always return an empty array. Every call
 * allocates a new array, so callers may modify the result.
 */
package welrevio.umengcenter.share;

import com.u1city.androidframe.common.util.CollectionUtil;
import com.u1city.androidframe.common.text.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class SharePlatforms
{
    /**
     * 返回空的平台数组
     *
     * @param shareConfig 分享配置
     */
    public static Platform[] getEmptyPlatforms(ShareConfig shareConfig)
    {
        // shareConfig must be non-null even for an empty list, because filterPlatforms calls
        // isWeixinAvailable on it before returning.
        return filterPlatforms(new Platform[]{}, shareConfig);
    }

    /**
     * 返回空的平台数组
     *
     * @param shareConfig 分享配置
     */
    public static Platform[] getBrowserPlatforms(ShareConfig shareConfig)
    {
        return filterPlatforms(new Platform[]{}, shareConfig);
    }

    /**
     * 返回空的平台数组
     *
     * @param shareConfig 分享配置
     */
    public static Platform[] getImagePlatforms(ShareConfig shareConfig)
    {
        return filterPlatforms(new Platform[]{}, shareConfig);
    }

    @Deprecated
    public static Platform[] getDefaultPlatforms()
    {
        // Same three entries as getMinimalPlatforms.
        return new Platform[]{Platform.WEIXIN, Platform.WEIXIN_CIRCLE, Platform.COPY_URL};
    }

    /**
     * 获取默认的分享平台
     *
     * @param shareConfig 分享配置
     * @return Platform
     */
    public static Platform[] getDefaultPlatforms(ShareConfig shareConfig)
    {
        // With WeChat unavailable, WEIXIN and WEIXIN_CIRCLE are passed for removal, leaving
        // COPY_URL.
        return filterPlatforms(getDefaultPlatforms(), shareConfig);
    }

    // 微信不可用时移除所有微信相关平台
    private static Platform[] filterPlatforms(Platform[] platforms, ShareConfig shareConfig)
    {
        // Copies into a list so that entries can be dropped without touching the caller's array.
        List<Platform> newPlatformList = new ArrayList<>();
        for (int i = 0; i < platforms.length; i++)
        {
            newPlatformList.add(platforms[i]);
        }
        // All four WeChat-related constants are passed to CollectionUtil.remove, including ones
        // absent from the input list.
        if (!shareConfig.isWeixinAvailable())
        {
            CollectionUtil.remove(newPlatformList, Platform.WEIXIN);
            CollectionUtil.remove(newPlatformList, Platform.WECHAT_MULTI);
            CollectionUtil.remove(newPlatformList, Platform.WEIXIN_CIRCLE);
            CollectionUtil.remove(newPlatformList, Platform.WECHAT_MINIPROGRAM);
        }
        // The result is sized to whatever remains in the list, in list order.
        Platform[] newPlatforms = new Platform[newPlatformList.size()];
        for (int i = 0; i < newPlatformList.size(); i++)
        {
            newPlatforms[i] = newPlatformList.get(i);
        }
        return newPlatforms;
    }

    public static Platform[] getShareMenuPlatforms()
    {
        // Not deprecated, yet it returns the same five entries as getLegacyShareMenuPlatforms.
        return new Platform[]{Platform.WEIXIN, Platform.WEIXIN_CIRCLE, Platform.QRCODE,
                Platform.SMS, Platform.COPY_URL};
    }

    @Deprecated
    public static Platform[] getLegacyShareMenuPlatforms()
    {
        return new Platform[]{Platform.WEIXIN, Platform.WEIXIN_CIRCLE, Platform.QRCODE,
                Platform.SMS, Platform.COPY_URL};
    }

    public static Platform[] getShareMenuPlatforms(ShareConfig shareConfig)
    {
        // Filters the legacy list, so the result matches getShareMenuPlatforms() apart from the
        // WeChat filtering.
        return filterPlatforms(getLegacyShareMenuPlatforms(), shareConfig);
    }

    @Deprecated
    public static Platform[] getPosterPlatforms()
    {
        // The only list that starts with QR_POSTER and includes WECHAT_MULTI.
        return new Platform[]{Platform.QR_POSTER, Platform.WEIXIN, Platform.WEIXIN_CIRCLE,
                Platform.WECHAT_MULTI, Platform.SMS, Platform.COPY_URL};
    }

    public static Platform[] getPosterPlatforms(ShareConfig shareConfig)
    {
        // With WeChat unavailable, removing the three WeChat entries leaves QR_POSTER, SMS and
        // COPY_URL.
        return filterPlatforms(getPosterPlatforms(), shareConfig);
    }

    @Deprecated
    public static Platform[] getSimplePlatforms()
    {
        return new Platform[]{Platform.WEIXIN, Platform.WEIXIN_CIRCLE, Platform.SMS, Platform.COPY_URL};
    }

    public static Platform[] getSimplePlatforms(ShareConfig shareConfig)
    {
        // With WeChat unavailable, removal leaves SMS and COPY_URL.
        return filterPlatforms(getSimplePlatforms(), shareConfig);
    }

    @Deprecated
    public static Platform[] getMinimalPlatforms()
    {
        return new Platform[]{Platform.WEIXIN, Platform.WEIXIN_CIRCLE, Platform.COPY_URL};
    }


    public static Platform[] getMinimalPlatforms(ShareConfig shareConfig)
    {
        return filterPlatforms(getMinimalPlatforms(), shareConfig);
    }

    @Deprecated
    public static Platform[] getWeixinPlatforms()
    {
        return new Platform[]{Platform.WEIXIN, Platform.WEIXIN_CIRCLE};
    }

    public static Platform[] getWeixinPlatforms(ShareConfig shareConfig)
    {
        // With WeChat unavailable, both entries are removal targets, so the result can be empty.
        return filterPlatforms(getWeixinPlatforms(), shareConfig);
    }

    @Deprecated
    public static Platform[] getMiniProgramPlatforms(String miniProgramId)
    {
        // A non-empty id puts WECHAT_MINIPROGRAM first in place of WEIXIN; an empty id falls back
        // to the legacy share menu list.
        if (!TextUtil.isEmpty(miniProgramId))
        {
            return new Platform[]{Platform.WECHAT_MINIPROGRAM, Platform.WEIXIN_CIRCLE, Platform.QRCODE, Platform.SMS, Platform.COPY_URL};
        }
        else
        {
            return getLegacyShareMenuPlatforms();
        }
    }

    public static Platform[] getMiniProgramPlatforms(String miniProgramId, ShareConfig shareConfig)
    {
        // WECHAT_MINIPROGRAM is itself a WeChat-related target, so with WeChat unavailable only
        // QRCODE, SMS and COPY_URL would remain.
        return filterPlatforms(getMiniProgramPlatforms(miniProgramId), shareConfig);
    }

    /**
     * 返回空的平台数组
     *
     * @param shareConfig 分享配置
     */
    public static Platform[] getTextPlatforms(ShareConfig shareConfig)
    {
        // Always empty; the config only has to be non-null.
        return filterPlatforms(new Platform[]{}, shareConfig);
    }

    /**
     * 返回空的平台数组
     *
     * @param shareConfig 分享配置
     */
    public static Platform[] getLinkPlatforms(ShareConfig shareConfig)
    {
        return filterPlatforms(new Platform[]{}, shareConfig);
    }

    /**
     * 返回空的平台数组
     *
     * @param shareConfig 分享配置
     */
    public static Platform[] getFilePlatforms(ShareConfig shareConfig)
    {
        return filterPlatforms(new Platform[]{}, shareConfig);
    }
}
