/*
 * Holds one effect thumbnail's drawable id, read by EffectAdapter's onBindViewHolder.
 */
package com.privovan.kitephotoframe.kitedpmaker;

public class data_list2 {
    private int images2;

    public int getImages2() {
        return images2;
    }

    public void setImages2(int images2) {
        this.images2 = images2;
    }
}
