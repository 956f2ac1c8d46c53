// Stands in for the image cropper library's crop view: only its guidelines setting is used.
package com.theartofdev.edmodo.cropper;

public class CropImageView {

    public enum Guidelines {
        ON
    }
}
