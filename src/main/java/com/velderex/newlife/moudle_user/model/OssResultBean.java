/*
 * Holds three credential-named strings together with an int expireTime, and checks none of them.
 * expireTime is a bare int whose unit is not recorded here, and it defaults to 0 when unset, while
 * the strings default to null.
 */
package com.velderex.newlife.moudle_user.model;

public class OssResultBean {

    private String accessKeyId;
    private String accessKeySecret;
    private int expireTime;
    private String securityToken;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public int getExpireTime() {
        return expireTime;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public void setExpireTime(int expireTime) {
        this.expireTime = expireTime;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }
}
