/*
 * Holds one template module as Gson fills it from the homeDataList JSON. The class has no setters
 * and no constructor, so its fields are set by reflection and are read through the getters.
 */
package app.zalletix.view.homepage.customadapter.bean;

/** One module of a home template: 1 picture, 2 goods, 3 video. */
public class BaseDataBean {
    public static final int TYPE_VIDEO = 3;
    /**
     * Holds the module kind from the JSON. Only the video value has a constant here.
     */
    private int moduleType;
    private String title;
    private String picUrl;
    private String videoUrl;
    private String goodsName;
    private String price;

    public int getModuleType() {
        return moduleType;
    }

    public String getTitle() {
        return title;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getPrice() {
        return price;
    }
}
