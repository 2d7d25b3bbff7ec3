/*
 * Wraps the server's list of template tabs, one TabListBean each.
 */
package app.zalletix.model.javabean.custompage;

import java.util.List;

public class TemplateTabListBean {
    private List<TabListBean> templateTabList;

    public List<TabListBean> getTemplateTabList() {
        return templateTabList;
    }
}
