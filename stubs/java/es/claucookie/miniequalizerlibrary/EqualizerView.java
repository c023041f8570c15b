// Stand-in for es.claucookie.miniequalizerlibrary (not served here): a few bars that move while playing.
package es.claucookie.miniequalizerlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class EqualizerView extends View {
    private static final int BARS = 3;
    private final Paint paint = new Paint();
    private final Runnable tick = this::tick;
    private boolean animating;
    private int frame;

    public EqualizerView(Context context) {
        this(context, null);
    }

    public EqualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The bar color is fixed and attrs reach only View, so the library's own styling
        // attributes have no effect here.
        paint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
    }

    /** Starts the bars moving. */
    public void animateBars() {
        if (!animating) {
            animating = true;
            post(tick);
        }
    }

    /** Stops them, back at rest. */
    public void stopBars() {
        animating = false;
        removeCallbacks(tick);
        frame = 0;
        invalidate();
    }

    private void tick() {
        if (animating) {
            frame++;
            invalidate();
            postDelayed(tick, 120);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() / (2f * BARS - 1), h = getHeight();
        for (int b = 0; b < BARS; b++) {
            float level = animating ? 0.2f + 0.8f * Math.abs((float) Math.sin((frame + 2 * b) * 0.6)) : 0.2f;
            canvas.drawRect(2 * b * w, h * (1 - level), 2 * b * w + w, h, paint);
        }
    }
}
