/*
 * Holds the version-update record that ApiService.queryUpdateInfo returns inside a BaseResponse.
 * Every field is a plain string with a getter and setter, and isForce turns the mustUpdate string
 * into a yes/no answer.
 */
package com.lorrera.entity;

import com.xujl.fastlib.utils.StringUtils;

public class UpdateInfo {

    private String appFileId;
    private String deployNote;
    private String versionName;
    private String versionNum;
    private String mustUpdate;

    public String getVersionNum() {
        return versionNum;
    }

    public void setVersionNum(String versionNum) {
        this.versionNum = versionNum;
    }

    public String getDeployNote() {
        return deployNote;
    }

    public void setDeployNote(String deployNote) {
        this.deployNote = deployNote;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getAppFileId() {
        return appFileId;
    }

    public void setAppFileId(String appFileId) {
        this.appFileId = appFileId;
    }

    public String getMustUpdate() {
        return mustUpdate;
    }

    public void setMustUpdate(String mustUpdate) {
        this.mustUpdate = mustUpdate;
    }
    /**
     * True only when mustUpdate is exactly "1"; null, "0", "true" or any other text all give
     * false, so a non-forced update is assumed unless the value matches.
     */
    public boolean isForce() {
        return StringUtils.equals("1", mustUpdate);
    }
}
