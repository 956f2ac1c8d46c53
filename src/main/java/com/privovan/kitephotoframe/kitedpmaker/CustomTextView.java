/*
 * Adapts StickerView's callbacks to its own listener type, so text-sticker callers get a
 * CustomTextView rather than a StickerView and need no cast.
 */
package com.privovan.kitephotoframe.kitedpmaker;

import android.content.Context;

/**
 * The text sticker: a StickerView over the rendered text bitmap, reporting itself to its own
 * listener type.
 */
public class CustomTextView extends StickerView {

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(CustomTextView customTextView);

        void onTop(CustomTextView customTextView);
    }

    public CustomTextView(Context context) {
        super(context);
    }

    /**
     * Installs one wrapping StickerView listener, so a later call replaces an earlier one. Each
     * callback drops the StickerView argument and passes CustomTextView.this, which is the same
     * object typed for the caller.
     */
    public void setOperationListener(final OperationListener listener) {
        super.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                listener.onDeleteClick();
            }

            @Override
            public void onEdit(StickerView stickerView) {
                listener.onEdit(CustomTextView.this);
            }

            @Override
            public void onTop(StickerView stickerView) {
                listener.onTop(CustomTextView.this);
            }
        });
    }
}
