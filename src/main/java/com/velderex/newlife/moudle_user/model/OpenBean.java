/*
 * Wraps one boolean flag, originalSalesOpened, which is false until it is set to true.
 */
package com.velderex.newlife.moudle_user.model;

public class OpenBean {
    private boolean originalSalesOpened;

    public boolean isOriginalSalesOpened() {
        return originalSalesOpened;
    }

    public void setOriginalSalesOpened(boolean originalSalesOpened) {
        this.originalSalesOpened = originalSalesOpened;
    }
}
