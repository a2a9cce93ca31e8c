/*
 * Holds a bucketName string, an endpoint string and a list of object name strings. The getter
 * returns the stored list itself and the setter keeps the caller's reference, so a change made to
 * the list on either side shows on both.
 */
package com.velderex.newlife.moudle_user.model;

import java.util.List;

public class OssOtherBean {

    private String bucketName;
    private String endpoint;
    private List<String> objectNameArr;

    public String getBucketName() {
        return bucketName;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public List<String> getObjectNameArr() {
        return objectNameArr;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public void setObjectNameArr(List<String> objectNameArr) {
        this.objectNameArr = objectNameArr;
    }
}
