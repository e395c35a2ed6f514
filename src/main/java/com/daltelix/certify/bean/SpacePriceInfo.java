/*
 * Holds six coin prices as ints, three for extra years and three for extra space. It is a plain
 * mutable bean, so unset prices read as 0.
 */
package com.daltelix.certify.bean;

/**
 * Coin prices for one, two or three more years and for 1, 2 or 5 more GB of space.
 */
public class SpacePriceInfo {
    /**
     * The suffix gives the number of years: time1 is one more year and time3 is three.
     */
    private int time1;
    private int time2;
    private int time3;
    /**
     * The suffix gives the number of gigabytes. There are fields for 1, 2 and 5 GB, and no field
     * for 3 or 4.
     */
    private int space1;
    private int space2;
    private int space5;

    public int getTime1() {
        return time1;
    }

    public void setTime1(int time1) {
        this.time1 = time1;
    }

    public int getTime2() {
        return time2;
    }

    public void setTime2(int time2) {
        this.time2 = time2;
    }

    public int getTime3() {
        return time3;
    }

    public void setTime3(int time3) {
        this.time3 = time3;
    }

    public int getSpace1() {
        return space1;
    }

    public void setSpace1(int space1) {
        this.space1 = space1;
    }

    public int getSpace2() {
        return space2;
    }

    public void setSpace2(int space2) {
        this.space2 = space2;
    }

    public int getSpace5() {
        return space5;
    }

    public void setSpace5(int space5) {
        this.space5 = space5;
    }
}
