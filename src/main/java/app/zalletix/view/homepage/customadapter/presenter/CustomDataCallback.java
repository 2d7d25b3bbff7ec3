/*
 * Receives the outcome of parsing template module JSON: either a bean list, with or without a
 * refresh flag, or an error that carries no details.
 */
package app.zalletix.view.homepage.customadapter.presenter;

import app.zalletix.view.homepage.customadapter.bean.BaseDataBean;

import java.util.List;

public interface CustomDataCallback {
    void requestSuccess(boolean isRefresh, List<BaseDataBean> baseDataBeanList);

    void requestSuccess(List<BaseDataBean> baseDataBeanList);

    void requestError();
}
