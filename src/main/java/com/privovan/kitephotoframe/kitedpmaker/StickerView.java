/*
 * Holds one bitmap and a Matrix that maps bitmap pixels to view coordinates. Drawing, hit tests
 * and handle positions all read that matrix. Placement resets it, and touch moves post
 * translation, scale and rotation onto it. Taps are reported through OperationListener: the red
 * handle calls onDeleteClick, and a touch on the picture outside edit mode calls onEdit.
 */
package com.privovan.kitephotoframe.kitedpmaker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

/**
 * A picture placed over the frame. In edit mode it shows a border, a red delete handle at its
 * top-left corner and a blue scale/rotate handle at its bottom-right corner.
 */
public class StickerView extends View {

    private static final int NONE = 0, MOVE = 1, SCALE = 2;

    private Bitmap mBitmap;
    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The handle radius is 12 dp converted to pixels. It sets the size the handles are drawn at
     * and the touch distance that counts as hitting one.
     */
    private final float radius;
    private boolean isInEdit;
    private int mode = NONE;
    private float lastX, lastY;
    private OperationListener operationListener;

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);

        void onTop(StickerView stickerView);
    }

    public StickerView(Context context) {
        super(context);
        radius = 12 * getResources().getDisplayMetrics().density;
        // A stroke width of radius / 6 gives a 2 dp border.
        paint.setStrokeWidth(radius / 6);
    }

    public void setImageResource(int resId) {
        setBitmap(BitmapFactory.decodeResource(getResources(), resId));
    }

    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        place();
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        isInEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener listener) {
        operationListener = listener;
    }

    // Centres the picture, its longer side half the view's smaller side.
    private void place() {
        matrix.reset();
        if (mBitmap == null || getWidth() == 0) {
            return;
        }
        // Example: a 200x100 bitmap in a 400x300 view gives side 200 and s = 300 / 2 / 200 = 0.75.
        // The picture becomes 150x75, and a translation of (125, 112.5) centres it.
        float side = Math.max(mBitmap.getWidth(), mBitmap.getHeight());
        float s = Math.min(getWidth(), getHeight()) / 2f / side;
        matrix.setScale(s, s);
        matrix.postTranslate((getWidth() - mBitmap.getWidth() * s) / 2, (getHeight() - mBitmap.getHeight() * s) / 2);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only the first real size places the picture; later size changes keep the user's moves,
        // scales and rotations.
        if (oldw == 0) {
            place();
        }
    }

    // The picture's corners on screen: top-left, top-right, bottom-right, bottom-left.
    private float[] corners() {
        float w = mBitmap.getWidth(), h = mBitmap.getHeight();
        float[] p = {0, 0, w, 0, w, h, 0, h};
        matrix.mapPoints(p);
        return p;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap == null) {
            return;
        }
        canvas.drawBitmap(mBitmap, matrix, null);
        if (isInEdit) {
            float[] p = corners();
            Path path = new Path();
            path.moveTo(p[0], p[1]);
            for (int i = 2; i < 8; i += 2) {
                path.lineTo(p[i], p[i + 1]);
            }
            path.close();
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.RED);
            canvas.drawCircle(p[0], p[1], radius, paint);
            paint.setColor(Color.BLUE);
            canvas.drawCircle(p[4], p[5], radius, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        float[] p = corners();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The delete handle is checked first, and the method returns before lastX and
                // lastY are updated, so a tap on the handle wins over a hit on the picture beneath
                // it.
                if (isInEdit && Math.hypot(x - p[0], y - p[1]) <= radius) {
                    operationListener.onDeleteClick();
                    return true;
                }
                if (isInEdit && Math.hypot(x - p[4], y - p[5]) <= radius) {
                    mode = SCALE;
                } else if (onPicture(x, y)) {
                    mode = MOVE;
                    if (!isInEdit) {
                        operationListener.onEdit(this);
                    }
                } else {
                    // Returning false for a touch off the picture leaves the gesture to the views
                    // underneath, and this view gets no further events for that gesture.
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == MOVE) {
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == SCALE) {
                    // Scale and rotation pivot on the picture's centre, the midpoint of its
                    // diagonal. The factor is the ratio of the finger's new distance from the
                    // centre to its old one. Example: moving from 50 px to 75 px away gives s =
                    // 1.5.
                    float cx = (p[0] + p[4]) / 2, cy = (p[1] + p[5]) / 2;
                    float s = (float) (Math.hypot(x - cx, y - cy) / Math.hypot(lastX - cx, lastY - cy));
                    double turn = Math.atan2(y - cy, x - cx) - Math.atan2(lastY - cy, lastX - cx);
                    matrix.postScale(s, s, cx, cy);
                    matrix.postRotate((float) Math.toDegrees(turn), cx, cy);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }

    private boolean onPicture(float x, float y) {
        // The touch is mapped back through the inverse matrix into bitmap pixels, so a rotated or
        // scaled picture is tested against its true outline; points on the edges count as hits.
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] q = {x, y};
        inverse.mapPoints(q);
        return q[0] >= 0 && q[1] >= 0 && q[0] <= mBitmap.getWidth() && q[1] <= mBitmap.getHeight();
    }
}
