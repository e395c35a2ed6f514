/*
 * Holds the czOrder and pdfPath strings as a plain mutable object; each setter stores its argument
 * as given, null included, without checks.
 */
package com.daltelix.certify.bean.base;

public class PutProofSuccessBean {

    private String czOrder;
    private String pdfPath;

    public String getCzOrder() {
        return czOrder;
    }

    public void setCzOrder(String czOrder) {
        this.czOrder = czOrder;
    }

    public String getPdfPath() {
        return pdfPath;
    }

    public void setPdfPath(String pdfPath) {
        this.pdfPath = pdfPath;
    }
}
