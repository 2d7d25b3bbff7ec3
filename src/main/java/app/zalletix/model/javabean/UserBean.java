/*
 * Keeps the customer's fields as parsed from the server's JSON; only mobile, password, store id
 * and name, and guider id and nick have setters.
 */
package app.zalletix.model.javabean;

import com.u1city.androidframe.common.util.NumberUtil;

/** The customer as the server returns it from login, register and customer info. */
public class UserBean {
    private int customerId;
    private String mobile;
    /**
     * Write-only here: it has a setter and no getter.
     */
    private String password;
    private String nickName;
    private String storeId;
    private String storeName;
    private String businessName;
    /**
     * Kept as a number, although setGuiderId takes text.
     */
    private int guiderId;
    private String guiderNick;
    private String homePageId;

    public int getCustomerId() {
        return customerId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getNickName() {
        return nickName;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getBusinessName() {
        return businessName;
    }

    public int getGuiderId() {
        return guiderId;
    }

    /**
     * Takes the id in text form and stores it through NumberUtil.toInt, so "25" is kept as 25.
     */
    public void setGuiderId(String guiderId) {
        this.guiderId = NumberUtil.toInt(guiderId);
    }

    public String getGuiderNick() {
        return guiderNick;
    }

    public void setGuiderNick(String guiderNick) {
        this.guiderNick = guiderNick;
    }

    public String getHomePageId() {
        return homePageId;
    }
}
