package com.privovan.kitephotoframe.kitedpmaker;

/**
 * One row of the sticker list: the sticker's drawable id.
 */
public class data_list1 {

    private int images1;

    public int getImages1() {
        return images1;
    }

    public void setImages1(int images1) {
        this.images1 = images1;
    }
}
