/*
 * A Glide transformation that stretches the source bitmap to the target width and height and draws
 * it through a rounded-rect path with its own radius at each corner. equals, hashCode and the disk
 * cache key all come from the radii, so Glide treats two transforms with the same corners as one
 * and can reuse their cached results.
 */
package app.ui.background;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.Arrays;

/** Scales the bitmap to the target size and rounds each corner by its own radius (in px). */
public class CornerTransform extends BitmapTransformation {
    private final float[] radii;

    public CornerTransform(Context context, float leftTop, float rightTop, float rightBottom, float leftBottom) {
        // Path.addRoundRect reads an x and y radius for each corner, in the order top-left,
        // top-right, bottom-right, bottom-left. Writing each radius twice makes every corner
        // circular.
        radii = new float[]{leftTop, leftTop, rightTop, rightTop, rightBottom, rightBottom, leftBottom, leftBottom};
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap source, int width, int height) {
        Bitmap out = pool.get(width, height, Bitmap.Config.ARGB_8888);
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // Each axis is scaled on its own, so the aspect ratio isn't kept. A 200x100 source drawn
        // into 100x100 gets scales 0.5 and 1.
        matrix.setScale(width / (float) source.getWidth(), height / (float) source.getHeight());
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, width, height), radii, Path.Direction.CW);
        // Only pixels inside the rounded path are painted, so the corners outside it get nothing
        // drawn.
        new Canvas(out).drawPath(path, paint);
        return out;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest digest) {
        digest.update(CornerTransform.class.getName().getBytes());
        // Four bytes per float, 32 bytes for the eight radii, added to the digest after the class
        // name.
        ByteBuffer buffer = ByteBuffer.allocate(4 * radii.length);
        for (float radius : radii) buffer.putFloat(radius);
        digest.update(buffer.array());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CornerTransform && Arrays.equals(radii, ((CornerTransform) o).radii);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(radii);
    }
}
