/*
 * Holds one encrypted file path.
 */
package com.daltelix.certify.bean;

/**
 * The encrypted path of a PDF the server generated.
 */
public class PdfBean {
    private String filePath;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
