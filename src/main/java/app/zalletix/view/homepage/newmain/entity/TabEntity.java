/*
 * Holds one tab's title, icon address and type, all fixed at construction. MainPresenter
 * serializes a list of these to JSON as the default tab settings.
 */
package app.zalletix.view.homepage.newmain.entity;

/** One tab of the server's tab settings. */
public class TabEntity {
    private String title;
    private String iconUrl;
    /**
     * Counts from 1 in the defaults MainPresenter builds, one per title.
     */
    private int tabType;

    public TabEntity(String title, String iconUrl, int tabType) {
        this.title = title;
        this.iconUrl = iconUrl;
        this.tabType = tabType;
    }

    public String getTitle() {
        return title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getTabType() {
        return tabType;
    }
}
