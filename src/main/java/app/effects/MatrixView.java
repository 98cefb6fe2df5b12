/*
 * Draws a falling-character rain effect. onSizeChanged allocates an offscreen bitmap the size of
 * the view, fills it black and sets one row counter per font-width column. Each onDraw copies that
 * bitmap to the screen, darkens it slightly with a translucent black rectangle so older characters
 * fade, draws one random character per column and advances the counters. While running is true
 * each draw schedules the next invalidate, so the animation starts when running is set and the
 * view is invalidated, and stops when running is cleared.
 */
package app.effects;

import app.debug.DebugFlags;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.Log;
import android.view.View;


import java.util.Random;

public final class MatrixView extends View {
    public Bitmap canvasBitmap;
    public Canvas canvas;
    public int columnSize;
    public int fontSize;
    public Paint paint;
    public Paint backgroundPaint;
    public int[] textPosition;
    public String text;
    public String[] textStrings;
    public boolean running;
    public final Handler handler = new Handler();
    public Random rand;
    public int textLength;

    // Fields set by onSizeChanged
    public int width = 1000000;
    public int height = 100;

    public MatrixView(Context context) {
        super(context, null);
        this.fontSize = 15;
        // Before layout this is 1000000 / 15 = 66666; onSizeChanged replaces it with width /
        // fontSize.
        this.columnSize = 1000000 / fontSize;
        this.text = "ABCEDFGHIJKLMNOPQRSTUVWXYZ1234567890~!@#$%^&*";
        this.textLength = text.length();
        this.rand = new Random();
        // Split the text into one-character strings
        char[] textArray = text.toCharArray();
        textStrings = new String[textArray.length];
        int i = 0;
        for (char c : textArray) {
            textStrings[i] = "" + c;
            i++;
        }

        // Paint for the falling characters only
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF00FF00);
        // The text size matches the 15-pixel column pitch; setFontSize changes only the pitch, not
        // this size.
        paint.setTextSize(15);

        // Paint for the background
        backgroundPaint = new Paint();
    }

    public final Paint getBackgroundPaint() {
        return this.backgroundPaint;
    }

    public final Canvas getCanvas() {
        return this.canvas;
    }

    public final Bitmap getCanvasBitmap() {
        return this.canvasBitmap;
    }

    public final int getColumnSize() {
        return this.columnSize;
    }

    public final int getFontSize() {
        return this.fontSize;
    }

    public final Paint getPaint() {
        return this.paint;
    }

    public final Random getRand() {
        return this.rand;
    }

    public final String getText() {
        return this.text;
    }

    public final int getTextLength() {
        return this.textLength;
    }

    public final int[] getTextPosition() {
        return this.textPosition;
    }

    public final String[] getTextStrings() {
        return this.textStrings;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (DebugFlags.debug) {
            Log.d("MatrixEffect", "draw");
        }
        backgroundPaint.setColor(0xFF000000);
        try {
            // Shows the offscreen image as it stood after the last draw, so the characters drawn
            // below appear one frame later.
            canvas.drawBitmap(canvasBitmap, 0, 0, paint);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        Paint paint = new Paint();
        paint.setColor(0xFF000000);
        // Alpha 5 of 255 over the whole bitmap each frame makes older characters fade gradually
        // instead of vanishing at once.
        paint.setAlpha(5);
        paint.setStyle(Paint.Style.FILL);
        if (this.canvas != null) {
            this.canvas.drawRect(0, 0, width, height, paint);
        }

        //From each column of drops
        if (this.textPosition != null) {
            int length = this.textPosition.length;
            for (int i = 0; i < length; i++) {
                if (this.canvas != null) {
                    // Column i is drawn at x = fontSize * i and y = textPosition[i] * fontSize;
                    // with fontSize 15, counter 4 in column 2 draws at (30, 60).
                    this.canvas.drawText(textStrings[rand.nextInt(textLength)], fontSize * i, textPosition[i] * fontSize, this.paint);
                }
                // Once a drop is below the bottom edge it restarts with a 2.5% chance per frame,
                // so columns reset at scattered times; after the increment below, the counter
                // becomes 1.
                if (textPosition[i] * fontSize > height && Math.random() > 0.975) {
                    textPosition[i] = 0;
                }
                textPosition[i]++;
            }
        }
        // Each draw posts the next one 40 ms later, roughly 25 frames per second, while running.
        if (running) {
            handler.postDelayed(this::invalidate, 40);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Clamped to at least 1 because createBitmap rejects zero dimensions.
        width = Math.max(1, w);
        height = Math.max(1, h);
        super.onSizeChanged(w, h, oldw, oldh);
        try {
            canvasBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(canvasBitmap);
        } catch (Exception ex) {
            ex.printStackTrace();
            // On failure the previous bitmap, canvas and counters stay in place.
            return;
        }

        Paint paint = new Paint();
        paint.setColor(0xFF000000);
        paint.setAlpha(0xFF);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(0, 0, width, height, paint);

        columnSize = width / fontSize; //Column size from font size and width

        // One extra slot is allocated but skipped by the loop, so it starts at 0; for example,
        // width 300 gives 20 columns and 21 counters.
        textPosition = new int[columnSize + 1]; //Initialise text positions
        int i = 0;
        while (i < columnSize) { //For each column
            textPosition[i] = 1;
            i++;
        }
    }

    public final void setBackgroundPaint(Paint backgroundPaint) {
        this.backgroundPaint = backgroundPaint;
    }

    public final void setCanvas(Canvas canvas) {
        this.canvas = canvas;
    }

    public final void setCanvasBitmap(Bitmap canvasBitmap) {
        this.canvasBitmap = canvasBitmap;
    }

    /**
     * Changes only the character color; the fade rectangle uses its own paint.
     */
    public final void setColor(int color) {
        paint.setColor(color);
    }

    public final void setColumnSize(int columnSize) {
        this.columnSize = columnSize;
    }

    public final void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public final void setPaint(Paint paint) {
        this.paint = paint;
    }

    public final void setRand(Random rand) {
        this.rand = rand;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final void setTextLength(int textLength) {
        this.textLength = textLength;
    }

    public final void setTextPosition(int[] textPosition) {
        this.textPosition = textPosition;
    }

    public final void setTextStrings(String[] textStrings) {
        this.textStrings = textStrings;
    }
}
