/*
 * Holds the strings of a version check result: a download address, an update mode, a version code,
 * and two description texts whose names end in Lao and Zh. No logic is attached, so versionCode is
 * compared or parsed only by callers, and each field is null until its setter runs.
 */
package com.velderex.newlife.moudle_user.model;

public class CheckVersionResultBean {

    private String downUrl;
    /**
     * Free text here; no allowed values are checked.
     */
    private String updateMode;
    private String versionCode;
    private String versionDescLao;
    private String versionDescZh;

    public String getDownUrl() {
        return downUrl;
    }

    public String getUpdateMode() {
        return updateMode;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionDescLao() {
        return versionDescLao;
    }

    public String getVersionDescZh() {
        return versionDescZh;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public void setUpdateMode(String updateMode) {
        this.updateMode = updateMode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionDescLao(String versionDescLao) {
        this.versionDescLao = versionDescLao;
    }

    public void setVersionDescZh(String versionDescZh) {
        this.versionDescZh = versionDescZh;
    }
}
