/*
 * Holds one record id as text.
 */
package com.daltelix.certify.bean;

/**
 * The record id the server gives a local capture; later file uploads send it back.
 */
public class LocalBean {
    private String localId;

    public String getLocalId() {
        return localId;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }
}
