/*
 * Shows a bitmap, rotates it in steps and cuts a centered region of a given aspect ratio out of
 * the rotated image, optionally scaled. setSource must come first. It resets the rotation, and
 * before it has run, rotate does nothing and getCroppedImage returns null.
 */
package com.branoro.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * 裁剪图片的视图：显示原图，可左右旋转，按宽高比从中间裁出结果。
 */
public class CropImageView extends AppCompatImageView {

    private Bitmap source;
    private int degrees;

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSource(Bitmap bitmap) {
        source = bitmap;
        degrees = 0;
        setImageBitmap(bitmap);
    }

    /**
     * @param delta 旋转角度，左转 -90，右转 90
     */
    public void rotate(int delta) {
        AppMethodBeat.i(250002);
        if (source != null) {
            // Adding 360 keeps the sum from going negative. From 0, a left turn gives (0 - 90 +
            // 360) % 360 = 270.
            degrees = (degrees + delta + 360) % 360;
            setImageBitmap(rotated());
        }
        AppMethodBeat.o(250002);
    }

    private Bitmap rotated() {
        // With no rotation the source bitmap itself is returned, not a copy.
        if (degrees == 0) {
            return source;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * 从旋转后的图片中间裁出 aspectX:aspectY 的区域；outputX/outputY 大于 0 时缩放到该尺寸。
     */
    @Nullable
    public Bitmap getCroppedImage(int aspectX, int aspectY, int outputX, int outputY) {
        AppMethodBeat.i(250003);
        if (source == null) {
            AppMethodBeat.o(250003);
            return null;
        }
        Bitmap image = rotated();
        int width = image.getWidth();
        int height = image.getHeight();
        if (aspectX > 0 && aspectY > 0) {
            // Compares the two ratios without dividing. For a 400x300 image at 1:1, 400 > 300, so
            // the width becomes 300. A non-positive aspect keeps the whole image.
            if (width * aspectY > height * aspectX) {
                width = height * aspectX / aspectY;
            } else {
                height = width * aspectY / aspectX;
            }
        }
        // Centers the region: for that image x = (400 - 300) / 2 = 50 and y = 0.
        Bitmap cropped = Bitmap.createBitmap(image, (image.getWidth() - width) / 2, (image.getHeight() - height) / 2, width, height);
        if (outputX > 0 && outputY > 0) {
            cropped = Bitmap.createScaledBitmap(cropped, outputX, outputY, true);
        }
        AppMethodBeat.o(250003);
        return cropped;
    }
}
