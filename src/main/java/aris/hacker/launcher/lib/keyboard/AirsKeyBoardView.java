/*
 * A KeyboardView that paints its keys itself. onDraw walks the keys of the keyboard last passed to
 * setKeyboard. According to mode, it draws each key as an icon, a text label or, for the space
 * key, an outlined rounded rectangle, all in keyColor through one shared Paint. In the
 * numeric-special mode the same pass also stores in rightType a value picked from certain key
 * codes, which getRightType reports afterwards. setTextColor changes keyColor and forces every key
 * to be redrawn.
 */
package aris.hacker.launcher.lib.keyboard;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;
import android.util.Log;

import androidx.datastore.preferences.protobuf.KeyDrawMath;

import aris.hacker.launcher.R;

public class AirsKeyBoardView extends KeyboardView {

    private static final String TAG = "AirsKeyBoardView";
    public final Context context;
    /**
     * Inset in pixels applied on each side of an icon key. drawKeyIcon drops it to 0 for keys too
     * small to hold it.
     */
    public final int iconPadding = 35;
    public final Paint paint;
    public final int screenWidth;
    public int keyColor = 0xffffffff;
    /**
     * Starts at 9 and is rewritten only while onDraw runs in MODE_NUM_SPECIAL. It is set once per
     * matching key, so the value left is that of the last matching key in the keyboard's key
     * order.
     */
    public int rightType = 9;

    public int mode = MODE_NORMAL;

    private static final int MODE_NORMAL = 100;

    private static final int MODE_ONLY_NUM = 101;

    private static final int MODE_NUM_SPECIAL = 102;

    /**
     * onDraw reads the keys from this field. It stays null, and nothing is drawn, until
     * setKeyboard is called.
     */
    public Keyboard keyboard;

    public AirsKeyBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;

        paint = new Paint();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (keyboard == null) {
            return;
        }

        for (Keyboard.Key key : keyboard.getKeys()) {

            switch (mode) {
                case MODE_NORMAL:
                    switch (key.codes[0]) {
                        case Keyboard.KEYCODE_DELETE:   //<-
                            drawKeyIcon(R.drawable.ic_delete_key, canvas, key, iconPadding);
                            break;
                        case -1:   //enter
                            drawKeyIcon(R.drawable.ic_enter_key, canvas, key, iconPadding);
                            break;
                        case 123123:    //123
                        case 789789:
                            drawKeyLabel(canvas, key);
                            break;
                        case 32:
                            // The space key gets an outline only, inset 8 px left and right and 18
                            // px top and bottom. With density 3 the corner radius is 4*3+0.5 =
                            // 12.5 px and the stroke is 3.5 px, since the float cast keeps the
                            // half.
                            RectF spaceRect = new RectF(0, 0, 0, 0);
                            spaceRect.left = key.x + 8;
                            spaceRect.right = key.x + key.width - 8;
                            spaceRect.top = key.y + 18;
                            spaceRect.bottom = key.y - 18 + key.height;
                            float roundRadius = (float) (4 * context.getResources().getDisplayMetrics().density + 0.5f);
                            float borderW = (float) (1 * context.getResources().getDisplayMetrics().density + 0.5f);
                            paint.setStrokeWidth(borderW);
                            paint.setStyle(Paint.Style.STROKE);
                            paint.setColor(keyColor);
                            canvas.drawRoundRect(spaceRect, roundRadius, roundRadius, paint);
                            break;
                        default:
                            drawKeyLabel(canvas, key);
                            break;
                    }
                    break;
                case MODE_ONLY_NUM:
                    switch (key.codes[0]) {
                        case 123123:
                        case 456456:
                            drawKeyLabel(canvas,  key);
                            break;
                        case Keyboard.KEYCODE_DELETE:   //<-
                            drawKeyIcon(R.drawable.ic_delete_key, canvas, key, iconPadding);
                            break;
                        default:
                            drawKeyLabel(canvas,  key);
                            break;
                    }
                    break;
                case MODE_NUM_SPECIAL:
                    switch (key.codes[0]) {
                        // A done key chooses between 12 and 13 by its label. A done key with any
                        // other label leaves rightType unchanged.
                        case Keyboard.KEYCODE_DONE:
                            if ("完成".equals(key.label)) {
                                rightType = 12;
                            } else if ("下一项".equals(key.label)) {
                                rightType = 13;
                            }
                            break;
                        case 46:
                            rightType = 11;
                            break;
                        case 88:
                            rightType = 10;
                            break;
                        case 0:
                            rightType = 9;
                            break;
                    }

                    Log.d("", "drawNumSpecialKey: " + key.codes[0] + "  " + key.label + "  " + key.x + "  " + key.y + "  " + key.width + "  " + key.height);

                    // A done key with no label gets nothing drawn, not even an icon. Every other
                    // key goes to drawKeyLabel.
                    if (Keyboard.KEYCODE_DONE == key.codes[0] && key.label == null) {
                        // a done key without a label is not drawn
                    } else {
                        drawKeyLabel(canvas,  key);
                    }

                    break;
            }
        }
    }


    /**
     * @param drawableId 图片资源id
     * @param canvas     画布
     * @param key        当前key
     * @param padding    间隙
     */
    public final void drawKeyIcon(int drawableId, Canvas canvas, Keyboard.Key key, int padding) {
        Resources res = context.getResources();
        Drawable icon = res.getDrawable(drawableId);
        // MULTIPLY tints the icon with keyColor. With the default opaque white, the icon's colors
        // stay as they are.
        icon.setColorFilter(keyColor, PorterDuff.Mode.MULTIPLY);
        // With the default padding of 35, a key narrower or shorter than 70 px gets padding 0. The
        // icon then fills the whole key instead of getting inverted bounds.
        if (key.width < 2 * padding || key.height < 2 * padding) {
            Log.e(TAG, "drawKeyIcon: padding is too large");
            padding = 0;
        }
        // Bounds are the key rectangle shrunk by padding on all sides: x 100, width 150 and
        // padding 35 give left 135 and right 215.
        int drawableRight = key.x + key.width - padding;
        int drawableBottom = key.y + key.height - padding;
        icon.setBounds(key.x + padding, key.y + padding, drawableRight, drawableBottom);
        icon.draw(canvas);
    }

    public final void drawKeyLabel(Canvas canvas, Keyboard.Key key) {
        Rect bounds = new Rect();

        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true);
        // Style and color are set on every call because the space key may have left the shared
        // Paint in STROKE.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(keyColor);
        int keyCode = key.codes[0];

        if (46 == keyCode) {
            paint.setTextSize(75F);
        } else if (123123 == keyCode) {
            paint.setTextSize(45);
        } else {
            if (Keyboard.KEYCODE_DONE == keyCode) {
                // Size scales with screen width against a 1080 px base, in integer math: 1080 px
                // gives 50 and 720 px gives 33. The result is never below 1.
                int size = 50 * screenWidth / 1080;
                paint.setTextSize(size > 1 ? size : 1);
            } else {
                int size = 50 * screenWidth / 1080;
                paint.setTextSize(size > 1 ? size : 1);
            }
        }

        switch (mode) {
            case MODE_NORMAL:
                if (key.label != null) {
                    paint.getTextBounds(key.label.toString(), 0, key.label.toString().length(), bounds);
                    // CENTER alignment puts the text's middle at the key's horizontal centre. The
                    // baseline sits half the text height below the key's vertical centre, so key y
                    // 0, height 100 and text height 40 give a baseline at 70.
                    canvas.drawText(key.label.toString(), key.x + key.width / 2, key.y + key.height / 2 + bounds.height() / 2, paint);
                }
                break;
            case MODE_ONLY_NUM:
                paint.getTextBounds(key.label.toString(), 0, key.label.toString().length(), bounds);
                canvas.drawText(key.label.toString(), key.x + key.width / 2, key.y + key.height / 2 + bounds.height() / 2, paint);
                break;
            case MODE_NUM_SPECIAL:
                if (key.label != null) {
                    paint.getTextBounds(key.label.toString(), 0, key.label.toString().length(), bounds);
                    canvas.drawText(key.label.toString(), key.x + key.width / 2, key.y + key.height / 2 + bounds.height() / 2, paint);
                } else if (-3 == key.codes[0]) {
                    //画backspace的icon
                    key.icon.setBounds(KeyDrawMath.scaledOffset(key.width, 9, 20, key.x), KeyDrawMath.scaledOffset(key.height, 3, 8, key.y),
                            KeyDrawMath.scaledOffset(key.width, 11, 20, key.x), KeyDrawMath.scaledOffset(key.height, 5, 8, key.y));
                    key.icon.draw(canvas);
                } else if (Keyboard.KEYCODE_DELETE == key.codes[0]) {
                    // The delete icon covers the middle 20% of the key's width and 34.4% of its
                    // height: a key at x 0 with width 200 spans 80 to 120.
                    key.icon.setBounds(key.x + (int) (key.width * 0.4), key.y + (int) (key.height * 0.328), key.x + (int) (key.width * 0.6),
                            key.y + (int) (key.height * 0.672));
                    key.icon.draw(canvas);
                }
                break;
        }
    }

    @Override
    public void setKeyboard(Keyboard keyboard) {
        super.setKeyboard(keyboard);
        // The parent gets the keyboard first; this copy is the one onDraw iterates.
        this.keyboard = keyboard;
    }

    public void setTextColor(int color) {
        keyColor = color;
        // invalidateAllKeys makes every key redraw, so the new color reaches the text, the
        // outlines and the icon tints.
        invalidateAllKeys();
    }

    public int getRightType() {
        return rightType;
    }
}
