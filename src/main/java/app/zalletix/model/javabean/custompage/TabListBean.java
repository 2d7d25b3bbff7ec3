/*
 * Describes one home-page template tab by its id, title and picture; the picture width arrives as
 * text, like every field here.
 */
package app.zalletix.model.javabean.custompage;

/** One template tab of the home page. */
public class TabListBean {
    private String templateId;
    private String title;
    private String tabPicUrl;
    private String picWidth;

    public String getTemplateId() {
        return templateId;
    }

    public String getTitle() {
        return title;
    }

    public String getTabPicUrl() {
        return tabPicUrl;
    }

    public String getPicWidth() {
        return picWidth;
    }
}
