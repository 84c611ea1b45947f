/*
 * On native graphics, this checks that GradientStateDrawable, drawing a solid colour, applies the
 * alpha set on the drawable.
 */
package app.drawable;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GradientStateDrawableTest {
    @Test
    public void solidColourKeepsTheAlphaSet() {
        GradientState state = new GradientState();
        state.hasSolidColor = true;
        state.solidColor = Color.RED;
        GradientStateDrawable drawable = new GradientStateDrawable(state);
        drawable.setBounds(0, 0, 10, 10);
        // Color.RED has alpha 255. A centre pixel alpha of 128 therefore shows that setAlpha(128)
        // scaled the fill, not the colour's own alpha.
        drawable.setAlpha(128);
        Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        drawable.draw(new Canvas(bitmap));
        assertEquals(128, Color.alpha(bitmap.getPixel(5, 5)));
    }
}
