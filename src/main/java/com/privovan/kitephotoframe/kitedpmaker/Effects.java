/*
 * Expands a compact per-effect row into an Android 4x5 ColorMatrix and sets it as the ImageView's
 * colour filter, so the drawable is recoloured at draw time and its pixels are left alone. Each
 * public applyEffectN method is a fixed entry point that passes N to apply. applyEffectNone
 * removes the filter instead. EffectAdapter calls these by list position: position 0 means none
 * and position N means effect N.
 */
package com.privovan.kitephotoframe.kitedpmaker;

import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * Colour effects 1..22 for the photo and its previews. Row N-1 of M gives effect N's red, green
 * and blue outputs, each as r, g, b multipliers and an offset; alpha is kept.
 */
public class Effects {

    /**
     * Each row holds 12 numbers, in groups of four per output channel: the red, green and blue
     * multipliers, then an offset in 0..255 units. Example: the invert row gives R' = -1*R + 255,
     * so red 200 becomes 55.
     */
    private static final double[][] M = {
            {.3, .59, .11, 0, .3, .59, .11, 0, .3, .59, .11, 0}, // grey
            {.39, .77, .19, 0, .35, .69, .17, 0, .27, .53, .13, 0}, // sepia
            {-1, 0, 0, 255, 0, -1, 0, 255, 0, 0, -1, 255}, // invert
            {0, 0, 1, 0, 0, 1, 0, 0, 1, 0, 0, 0}, // red and blue swapped
            {0, 0, 1, 0, 1, 0, 0, 0, 0, 1, 0, 0}, // channels rotated
            {0, 1, 0, 0, 0, 0, 1, 0, 1, 0, 0, 0}, // channels rotated the other way
            {1.2, 0, 0, 20, 0, 1, 0, 0, 0, 0, .8, 0}, // warm
            {.7, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1.3, 30}, // cool
            {1.5, 0, 0, -64, 0, 1.5, 0, -64, 0, 0, 1.5, -64}, // high contrast
            {.5, 0, 0, 100, 0, .5, 0, 100, 0, 0, .5, 100}, // faded
            {1.7, -.59, -.11, 0, -.3, 1.41, -.11, 0, -.3, -.59, 1.89, 0}, // vivid
            {1.3, 0, 0, 20, 0, 1.3, 0, 20, 0, 0, 1.3, 20}, // bright
            {.6, 0, 0, 0, 0, .6, 0, 0, 0, 0, .6, 0}, // dark
            {1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}, // red only
            {.7, 0, 0, 0, 0, 1.2, 0, 30, 0, 0, .7, 0}, // green tint
            {.5, 0, 0, 0, 0, .6, 0, 0, 0, 0, 1.2, 40}, // night
            {1.1, 0, 0, 30, 0, .7, 0, 0, 0, 0, 1.1, 30}, // purple
            {.5, .5, .2, 40, .3, .6, .1, 20, .2, .3, .3, 10}, // vintage
            {.45, .89, .17, -100, .45, .89, .17, -100, .45, .89, .17, -100}, // hard black and white
            {-1, 0, 0, 255, 0, 1, 0, 0, 0, 0, 1, 0}, // red inverted
            {1.2, .1, 0, 10, .1, 1, 0, 10, 0, 0, .5, 0}, // golden
            {.3, .59, .11, 0, .3, .59, .11, 0, .3, .59, .11, 60}, // blue grey
    };

    /**
     * n counts from 1, so effect n reads M[n - 1], and values outside 1..22 throw
     * ArrayIndexOutOfBoundsException. The 20 floats start at zero, so every weight left unset,
     * including alpha's weight on the colours, is zero.
     */
    private static void apply(ImageView view, int n) {
        float[] a = new float[20];
        for (int i = 0; i < 12; i++) {
            // i / 4 picks the matrix row, whose five columns are the R, G, B and A weights and
            // then the offset. The fourth value of each group skips the alpha column and lands in
            // the offset. Example: i = 3 gives 0 * 5 + 4 = 4, i = 4 gives 5, and i = 11 gives 2 *
            // 5 + 4 = 14.
            a[i / 4 * 5 + (i % 4 == 3 ? 4 : i % 4)] = (float) M[n - 1][i];
        }
        // Index 18 is alpha's weight on alpha in the last row, so alpha passes through unchanged;
        // left at zero, every pixel would become transparent.
        a[18] = 1;
        view.setColorFilter(new ColorMatrixColorFilter(a));
    }

    /**
     * Clearing the filter, rather than applying an identity matrix, brings back the drawable's own
     * colours.
     */
    public static void applyEffectNone(ImageView view) { view.clearColorFilter(); }
    public static void applyEffect1(ImageView view) { apply(view, 1); }
    public static void applyEffect2(ImageView view) { apply(view, 2); }
    public static void applyEffect3(ImageView view) { apply(view, 3); }
    public static void applyEffect4(ImageView view) { apply(view, 4); }
    public static void applyEffect5(ImageView view) { apply(view, 5); }
    public static void applyEffect6(ImageView view) { apply(view, 6); }
    public static void applyEffect7(ImageView view) { apply(view, 7); }
    public static void applyEffect8(ImageView view) { apply(view, 8); }
    public static void applyEffect9(ImageView view) { apply(view, 9); }
    public static void applyEffect10(ImageView view) { apply(view, 10); }
    public static void applyEffect11(ImageView view) { apply(view, 11); }
    public static void applyEffect12(ImageView view) { apply(view, 12); }
    public static void applyEffect13(ImageView view) { apply(view, 13); }
    public static void applyEffect14(ImageView view) { apply(view, 14); }
    public static void applyEffect15(ImageView view) { apply(view, 15); }
    public static void applyEffect16(ImageView view) { apply(view, 16); }
    public static void applyEffect17(ImageView view) { apply(view, 17); }
    public static void applyEffect18(ImageView view) { apply(view, 18); }
    public static void applyEffect19(ImageView view) { apply(view, 19); }
    public static void applyEffect20(ImageView view) { apply(view, 20); }
    public static void applyEffect21(ImageView view) { apply(view, 21); }
    public static void applyEffect22(ImageView view) { apply(view, 22); }
}
