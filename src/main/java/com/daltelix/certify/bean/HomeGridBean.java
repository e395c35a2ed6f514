/*
 * Plain holder for one grid cell's id, image and label.
 */
package com.daltelix.certify.bean;

/**
 * One cell of the home grids: position-based id, image resource and label.
 */
public class HomeGridBean {
    /**
     * Set from the cell's place in its grid, not from any server data.
     */
    private int id;
    /**
     * A drawable resource id; 0 until set.
     */
    private int img;
    private String text;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
