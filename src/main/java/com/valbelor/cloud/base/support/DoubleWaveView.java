/*
 * Draws two translucent white sine waves that fill the bottom of the view. The second wave is
 * shifted a quarter period and is more opaque, and it is drawn over the first.
 */
package com.valbelor.cloud.base.support;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 底部双层波浪装饰
 */
public class DoubleWaveView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public DoubleWaveView(Context context) {
        this(context, null);
    }

    public DoubleWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawWave(canvas, 0f, Color.argb(80, 255, 255, 255));
        drawWave(canvas, (float) Math.PI / 2, Color.argb(160, 255, 255, 255));
    }

    private void drawWave(Canvas canvas, float phase, int color) {
        int width = getWidth();
        int height = getHeight();
        // Nothing is drawn before layout gives the view a size.
        if (width == 0 || height == 0) {
            return;
        }
        // One full period spans the width, centered at half height with a quarter-height
        // amplitude, so the wave stays between height/4 and 3*height/4.
        float amplitude = height / 4f;
        path.reset();
        path.moveTo(0, height);
        // Samples every 4 pixels. When the width is not a multiple of 4 the last sample falls
        // short of the edge, and the lineTo(width, height) that follows closes that gap.
        for (int x = 0; x <= width; x += 4) {
            double angle = 2 * Math.PI * x / width + phase;
            path.lineTo(x, (float) (height / 2f + amplitude * Math.sin(angle)));
        }
        path.lineTo(width, height);
        path.close();
        paint.setColor(color);
        canvas.drawPath(path, paint);
    }
}
