package app.zalletix.model.javabean.homepage;

import java.util.ArrayList;

/** All stores by distance, and those whose service area holds the location. */
public class SwitchStoreListBean {
    private ArrayList<SwitchStoreBean> storeList;
    private ArrayList<SwitchStoreBean> serviceStoreList;

    public ArrayList<SwitchStoreBean> getStoreList() {
        return storeList;
    }

    public ArrayList<SwitchStoreBean> getServiceStoreList() {
        return serviceStoreList;
    }
}
