// Stand-in for the crop view library com.oginotihiro.cropview (not served): a small view that shows
// the picked image with its crop frame and crops the frame (centred, aspect F:G) to H x I pixels.
package com.oginotihiro.cropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import java.io.InputStream;

public class CropView extends View {
    /** Source image. */
    public Uri E;
    /** Aspect ratio F:G. */
    public int F = 1;
    public int G = 1;
    /** Output size H x I. */
    public int H;
    public int I;
    public Bitmap bitmap;
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public final Paint shade = new Paint();
    public final Paint frame = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shade.setColor(0x99000000);
        frame.setStyle(Paint.Style.STROKE);
        frame.setStrokeWidth(2f * getResources().getDisplayMetrics().density);
        frame.setColor(Color.WHITE);
    }

    /** Loads the image from E (scaled down to at most 2048 px a side) and shows it. */
    public void f(Context context) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(context, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 2048) {
            options.inSampleSize *= 2;
        }
        bitmap = decode(context, options);
        invalidate();
    }

    public Bitmap decode(Context context, BitmapFactory.Options options) {
        try (InputStream in = context.getContentResolver().openInputStream(E)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The largest centred F:G part of the image. */
    public Rect cropRect() {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int cw = w;
        int ch = w * G / F;
        if (ch > h) {
            ch = h;
            cw = h * F / G;
        }
        return new Rect((w - cw) / 2, (h - ch) / 2, (w + cw) / 2, (h + ch) / 2);
    }

    /** The cropped image scaled to H x I, or null when no image could be loaded. */
    public Bitmap getOutput() {
        if (bitmap == null) {
            return null;
        }
        Bitmap out = Bitmap.createBitmap(H, I, Bitmap.Config.ARGB_8888);
        new Canvas(out).drawBitmap(bitmap, cropRect(), new Rect(0, 0, H, I), paint);
        return out;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null || getWidth() == 0) {
            return;
        }
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        float left = (getWidth() - bitmap.getWidth() * scale) / 2;
        float top = (getHeight() - bitmap.getHeight() * scale) / 2;
        RectF image = new RectF(left, top, left + bitmap.getWidth() * scale, top + bitmap.getHeight() * scale);
        canvas.drawBitmap(bitmap, null, image, paint);
        Rect c = cropRect();
        RectF crop = new RectF(left + c.left * scale, top + c.top * scale, left + c.right * scale, top + c.bottom * scale);
        canvas.drawRect(image.left, image.top, image.right, crop.top, shade);
        canvas.drawRect(image.left, crop.bottom, image.right, image.bottom, shade);
        canvas.drawRect(image.left, crop.top, crop.left, crop.bottom, shade);
        canvas.drawRect(crop.right, crop.top, image.right, crop.bottom, shade);
        canvas.drawRect(crop, frame);
    }
}
