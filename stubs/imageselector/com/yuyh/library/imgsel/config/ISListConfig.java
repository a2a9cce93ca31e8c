/*
 * Stand-in for ImageSelector's com.yuyh.library.imgsel.config.ISListConfig (the yuyh
 * ImageSelector library is not served by any registry): the options of one picker run, made with
 * its Builder and carried to ISListActivity in the intent.
 */
package com.yuyh.library.imgsel.config;

import java.io.Serializable;

public class ISListConfig implements Serializable {

    public boolean multiSelect = true;
    public int maxNum = 9;
    public boolean needCamera = true;
    public String btnText;
    public boolean needCrop = false;
    public String title;

    private ISListConfig(Builder builder) {
        this.multiSelect = builder.multiSelect;
        this.maxNum = builder.maxNum;
        this.needCamera = builder.needCamera;
        this.btnText = builder.btnText;
        this.needCrop = builder.needCrop;
        this.title = builder.title;
    }

    public static class Builder {
        private boolean multiSelect = true;
        private int maxNum = 9;
        private boolean needCamera = true;
        private String btnText;
        private boolean needCrop = false;
        private String title;

        public Builder multiSelect(boolean multiSelect) {
            this.multiSelect = multiSelect;
            return this;
        }

        public Builder maxNum(int maxNum) {
            this.maxNum = maxNum;
            return this;
        }

        public Builder needCamera(boolean needCamera) {
            this.needCamera = needCamera;
            return this;
        }

        public Builder btnText(String btnText) {
            this.btnText = btnText;
            return this;
        }

        /** Kept for the call sites; this stand-in offers no crop step (the app passes false). */
        public Builder needCrop(boolean needCrop) {
            this.needCrop = needCrop;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public ISListConfig build() {
            return new ISListConfig(this);
        }
    }
}
