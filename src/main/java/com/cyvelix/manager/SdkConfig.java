package com.cyvelix.manager;

import java.io.Serializable;

/**
 * 相关账户的配置
 * 
 */
public class SdkConfig implements Serializable {

    /**
     * A fixed serialVersionUID keeps stored instances readable only while the field layout stays
     * compatible. All fields are public, so direct assignment and the setters change the same
     * values.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 用户姓名
     */
    public String name;
    /**
     * 用户的邮箱
     */
    public String email;
    /**
     * domain
     */
    public String helpAddress;
    /**
     * sdkname
     */
    public String sdkName;
    /**
     * appId
     */
    public String appId;

    /**
     * Kf5Launcher.initSdk passes only email and appId to SdkService, so deviceToken is not sent by
     * that call.
     */
    public String deviceToken;

    /**
     * 得到推送的DeviceToken
     * 
     * @return deviceToken
     */
    public String getDeviceToken() {
        return deviceToken;
    }
    /**
     * 设置推送的DeviceToken
     * 
     * @param deviceToken
     */
    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    /**
     * 得到sdk名
     * 
     * @return sdk名
     */
    public String getSdkName() {
        return sdkName;
    }

    /**
     * 设置sdk名
     * 
     * @param sdkName
     *            sdk名
     */
    public void setSdkName(String sdkName) {
        this.sdkName = sdkName;
    }

    /**
     * 得到用户的昵称
     * 
     * @return 用户的昵称
     */
    public String getName() {
        return name;
    }

    /**
     * 设置用户的昵称
     * 
     * @param name
     *            用户的昵称
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 得到域名
     * 
     * @return 域名
     */
    public String getHelpAddress() {
        return helpAddress;
    }

    /**
     * 设置域名
     * 
     * @param helpAddress
     *            域名
     */
    public void setHelpAddress(String helpAddress) {
        this.helpAddress = helpAddress;
    }

    /**
     * 得到用户的邮箱
     * 
     * @return 用户的邮箱
     */
    public String getEmail() {
        return email;
    }

    /**
     * 设置用户的邮箱
     * 
     * @param email
     *            用户的邮箱
     */
    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * 得到用户的AppId
     * 
     * @return AppId
     */
    public String getAppId() {
        return appId;
    }

    /**
     * 设置用户的AppId
     * 
     * @param appId
     *            AppId
     */
    public void setAppId(String appId) {
        this.appId = appId;
    }
}
