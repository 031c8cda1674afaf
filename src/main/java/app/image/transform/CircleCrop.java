/*
 * Crops a bitmap to a centered square, paints it into a circle through an anti-aliased bitmap
 * shader, then strokes a ring on top. The ring width is given in dp and converted to pixels with
 * the system display density when the object is built. Glide's disk cache key is built from that
 * width and the ring color, so differently bordered results are cached apart.
 */
package app.image.transform;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class CircleCrop extends BitmapTransformation {
	public Paint borderPaint;
	public float borderWidth;

	public CircleCrop(int borderWidthDp, int borderColor) {
		borderWidth = borderWidthDp * Resources.getSystem().getDisplayMetrics().density;
		borderPaint = new Paint();
		borderPaint.setDither(true);
		borderPaint.setAntiAlias(true);
		borderPaint.setColor(borderColor);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(borderWidth);
	}

	@Override
	public Bitmap transform(BitmapPool pool, Bitmap bitmap, int x, int y) {
		if (bitmap == null) {
			return null;
		}

		// The square side is the shorter edge minus half the ring width, cut to an int; e.g.
		// 200x300 with a 6 px ring gives 197, so x_ = 1 and y_ = 51 center the crop.
		int size = (int) (Math.min(bitmap.getWidth(), bitmap.getHeight()) - (borderWidth / 2));

		int x_ = (bitmap.getWidth() - size) / 2;
		int y_ = (bitmap.getHeight() - size) / 2;

		Bitmap squared = Bitmap.createBitmap(bitmap, x_, y_, size, size);

		// A bitmap is taken from Glide's pool when one fits, and a new one is made only if the
		// pool returns null.
		Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
		if (result == null) {
			result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		}

		Canvas canvas = new Canvas(result);
		Paint paint = new Paint();
		paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		paint.setAntiAlias(true);
		float r = size / 2.0f;
		canvas.drawCircle(r, r, r, paint);

		if (borderPaint != null) {
			// The stroke is centered on its path, so shrinking the radius by half the width keeps
			// the whole ring inside the bitmap.
			canvas.drawCircle(r, r, r - borderWidth / 2, borderPaint);
		}
		return result;
	}

	@Override
	public void updateDiskCacheKey(MessageDigest messageDigest) {
		messageDigest.update(("app.image.transform.CircleCrop" + borderWidth + borderPaint.getColor()).getBytes(CHARSET));
	}
}
