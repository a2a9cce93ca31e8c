/*
 * Plain holder for two image strings, a customs declaration image and a logistics document image,
 * with getters and setters and no checks.
 */
package com.velderex.newlife.module_order.bean;

public class DsGetDocumentsImgBean {
    private String customsDeclarationImg;
    private String logisticsDocumentImg;

    public String getCustomsDeclarationImg() {
        return customsDeclarationImg;
    }

    public String getLogisticsDocumentImg() {
        return logisticsDocumentImg;
    }

    public void setCustomsDeclarationImg(String customsDeclarationImg) {
        this.customsDeclarationImg = customsDeclarationImg;
    }

    public void setLogisticsDocumentImg(String logisticsDocumentImg) {
        this.logisticsDocumentImg = logisticsDocumentImg;
    }
}
