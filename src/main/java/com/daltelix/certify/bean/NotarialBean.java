/*
 * Holds one office's id, name, address, description and door photo address.
 */
package com.daltelix.certify.bean;

/**
 * One notarial office to choose for a certificate order.
 */
public class NotarialBean {
    /**
     * The id that identifies the chosen office; the other fields are for display.
     */
    private int id;
    private String name;
    private String address;
    private String description;
    /**
     * Image address as text, loaded as given.
     */
    private String doorheadImg;//门头照片地址

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDoorheadImg() {
        return doorheadImg;
    }

    public void setDoorheadImg(String doorheadImg) {
        this.doorheadImg = doorheadImg;
    }
}
