/*
 * Vertical index scroller that draws one label per section and bows the middle labels leftward
 * along a circle of radius 200 px, enlarging them as they bow. The ListAdapter supplies the count,
 * heights and labels. recalculate turns these into y offsets spread proportionally over the
 * content height, then updateArc derives each label's leftward shift, text scale and an outline
 * path. onLayout fixes the content bounds and circle geometry, so offsets are only meaningful
 * after the first changed layout. Touches pass through a lazily built GestureDetector to select,
 * which reports the section under the finger to the SectionListOwner and moves the highlight.
 */
package aris.hacker.launcher.ui.list;

import kotlin.Lazy;
import kotlin.LazyKt;

import aris.hacker.launcher.R;




import gesture.GestureInitializer;

import scroll.ScrollState;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import section.ListAdapter;
import section.SectionItem;
import section.SectionListOwner;

import java.util.ArrayList;

/**
 * Scroller on a Circular Arc
 */
public final class ListScroller extends View implements GestureDetector.OnGestureListener {

    /**
     * Created on first use through getGestureDetector, which happens on the first touch, not
     * during construction.
     */
    public final Lazy gestureDetectorLazy = LazyKt.lazy(new GestureInitializer(this.getContext(), 1, this));

    /**
     * Static, so every scroller that has not been given an adapter shares this one instance.
     */
    public static final ScrollState defaultAdapter = new ScrollState(5);

    public ListAdapter adapter = defaultAdapter;

    /**
     * Receives the section picked by a gesture
     */
    public SectionListOwner listener;

    /**
     * Position of the last ACTION_DOWN, compared in onTouchEvent to decide whether a move is
     * mostly vertical.
     */
    public float downX;

    public float downY;

    /**
     * View's x in its window, cached by getViewXInWindow; 0 means not yet measured.
     */
    public int windowX;

    /**
     * Container boundary
     */
    public final RectF contentBounds = new RectF();

    /**
     * Number of items
     */
    public int itemCount = 0;

    /**
     * The total height of all items
     */
    public int totalHeight = 0;

    /**
     * Text labels corresponding to each item
     */
    public String[] labels = new String[0];

    /**
     * Starting Y-coordinate of each item
     */
    public Integer[] offsets = new Integer[0];

    /**
     * Selected Index
     */
    public int selectedIndex = 0;

    /**
     * Horizontal offset of each item caused by the arc
     */
    public float[] arcOffsets = new float[0];

    /**
     * Per-item text size multiplier, 0.7 off the arc and up to 1.3 at the arc's deepest point, set
     * in updateArc.
     */
    public float[] textScales = new float[0];

    /**
     * Text boundary
     */
    public final Rect textBounds = new Rect();

    /**
     * Text font size
     */
    public float textSize = 50.0F;
    /**
     * Color of Unselected Text
     */
    public int textColor = Color.BLACK;

    /**
     * Onscreen Highlight Dot Color
     */
    public int highlightColor = Color.CYAN;

    /**
     * Selected Text Color
     */
    public int selectedTextColor = Color.WHITE;

    /**
     * Onscreen Highlight Dot Size
     */
    public float highlightRadius;

    /**
     * Content anchor x-coordinate
     */
    public int baseX;

    /**
     * Center X Coordinate
     */
    public int centerX;

    /**
     * Largest possible arc offset, about 100 px, used to normalise arcOffsets into textScales.
     */
    public int scaleRange;

    /**
     * Arc center
     */
    public final PointF arcCenter = new PointF();

    /**
     * Square of side 400 around arcCenter, the oval that Path.arcTo traces for the 200 px circle.
     */
    public final RectF arcBounds = new RectF();

    /**
     * Arc start and end points
     */
    public final PointF topPoint = new PointF();

    public final PointF bottomPoint = new PointF();

    /**
     * Y coordinates where the arc meets the content edge line
     */
    public final float[] arcEndpoints = new float[2];

    /**
     * Paint for Text and Canvas
     */
    public final Paint textPaint;

    public final Paint highlightPaint;

    /**
     * Outline of the edge line with the circular bulge, rebuilt by updateArc.
     */
    public final Path path = new Path();

    /**
     * Reports index to the listener, but only while both a listener exists and selectedIndex is a
     * valid offsets index.
     */
    public static final void scrollToItem(ListScroller scroller, int index) {
        if (null == scroller.listener) {
            return;
        }
        int curIndex = scroller.selectedIndex;
        if ((curIndex < 0) || (curIndex >= scroller.offsets.length)) {
            return;
        }
        scroller.offsets[curIndex].getClass();
        int centerTextPos = scroller.textBounds.bottom;
        if (scroller.listener != null) {
            scroller.getViewXInWindow();
            scroller.listener.scrollToSection(index);
        }
    }

    /**
     * Reports a section for a drag at y: 0 at or above the content top, the last item at or below
     * the bottom, otherwise indexAt(y). In the middle case nothing is reported if selectedIndex is
     * out of range, for example after the item count shrank.
     */
    public static final void handleDrag(ListScroller scroller, float y) {
        if (null == scroller.listener) {
            return;
        }
        if (y <= scroller.contentBounds.top && scroller.offsets.length != 0) {
            scroller.offsets[0].intValue();
            int centerTextPosition = scroller.textBounds.bottom;
            if (scroller.listener != null) {
                scroller.getViewXInWindow();
                scroller.listener.scrollToSection(0);
            }
            return;
        }
        if (y >= scroller.contentBounds.bottom && scroller.itemCount > 0 && scroller.offsets.length > scroller.itemCount - 1) {
            scroller.offsets[scroller.itemCount - 1].intValue();
            int centerTextPosition = scroller.textBounds.bottom;
            if (scroller.listener != null) {
                scroller.getViewXInWindow();
                scroller.listener.scrollToSection(scroller.itemCount - 1);
            }
            return;
        }
        // This guard reads selectedIndex before select updates it, so it checks the previous
        // selection.
        int oldIndex = scroller.selectedIndex;
        if ((oldIndex < 0) || (oldIndex >= scroller.offsets.length)) {
            return;
        }
        if (oldIndex < scroller.itemCount) {
            scroller.offsets[oldIndex].intValue();
            if (scroller.selectedIndex + 1 < scroller.itemCount) {
                scroller.offsets[scroller.selectedIndex + 1].intValue();
            }
        }
        int index = scroller.indexAt(y);
        scroller.offsets[scroller.selectedIndex].intValue();
        int centerTextPosition = scroller.textBounds.bottom;
        if (scroller.listener != null) {
            scroller.getViewXInWindow();
            scroller.listener.scrollToSection(index);
        }
    }

    /**
     * Needs the circle geometry from onLayout and offsets from recalculate. An item whose offset
     * lies strictly between the two arc endpoints gets a leftward shift of sqrt(200² − d²) − 100,
     * where d is its distance from arcCenter.y; every other item gets 0.
     */
    public final void updateArc() {
        float temp = Math.abs(arcCenter.x - topPoint.x);
        // When the edge line is at or beyond the radius, the circle does not cross it. Both
        // endpoints then collapse to the center y, and no arc is drawn. With the layout in
        // onLayout the distance is 100, so the line cuts the circle.
        if (temp > 200.00F) { // arcRadius
            arcEndpoints[0] = arcEndpoints[1] = arcCenter.y;
        } else if (Math.abs(temp - 200.00F) <= 0.1F) {
            arcEndpoints[0] = arcEndpoints[1] = arcCenter.y;
        } else {
            float temp2 = (float) Math.sqrt(200.00F * 200.00F - temp * temp);
            arcEndpoints[0] = arcCenter.y - temp2;
            arcEndpoints[1] = arcCenter.y + temp2;
        }
        // About 100 px, the distance from the circle centre to the edge line, so the shift is 0 at
        // the arc ends and peaks at 200 − 100 = 100.
        float targetOffset = arcCenter.x - baseX;
        for (int i = 0; i < itemCount; i++) {
            if (offsets[i] <= arcEndpoints[0] || offsets[i] >= arcEndpoints[1]) {
                arcOffsets[i] = 0.0F;
            } else {
                // The midpoint of the two endpoints is arcCenter.y, so this is the item's vertical
                // distance from the circle centre.
                temp = Math.abs((arcEndpoints[1] - arcEndpoints[0]) / 2 - (offsets[i] - arcEndpoints[0]));
                arcOffsets[i] = (float) (Math.sqrt(200.00F * 200.00F - temp * temp) - targetOffset);
            }
        }

        for (int i = 0; i < itemCount; i++) {
            if (arcOffsets[i] != 0.0F) {
                // Example: an item 100 px from the centre has shift 173.2 − 100 = 73.2 and scale
                // 0.7 + 0.732 × 0.6 ≈ 1.14; at the centre it reaches 1.3.
                textScales[i] = (float) (0.70F + arcOffsets[i] / (float) scaleRange * (1.3F - 0.70F));
            } else {
                textScales[i] = 0.70F;
            }
        }
        // The endpoints coincide only when the circle misses the edge line, and then the path is a
        // straight segment.
        boolean hasControlPoint = arcEndpoints[0] != arcEndpoints[1];
        path.reset();
        path.moveTo(topPoint.x, Math.min(topPoint.y, arcEndpoints[0]));
        if (hasControlPoint) {
            // With the 100 px gap, acos(0.5) gives 60°, so the sweep is 120°: it starts at 240°
            // (the upper endpoint) and runs backwards through 180° (the leftmost point) to 120°.
            float controlAngle = (float) (Math.toDegrees(Math.acos(Math.abs(arcCenter.x - topPoint.x) / 200.00F)) * 2);
            path.lineTo(topPoint.x, arcEndpoints[0]);
            path.arcTo(arcBounds, controlAngle / 2 + 180, -controlAngle, false);
            path.moveTo(topPoint.x, arcEndpoints[1]);
        }
        path.lineTo(bottomPoint.x, bottomPoint.y);
        path.close();
    }

    /**
     * Each item owns the band between the midpoints with its neighbours. For offsets 25, 125 and
     * 225, y = 50 gives 0 and y = 80 gives 1, because the first midpoint above 80 is 175, at i =
     * 2. With no items, values off either end give 0 or −1.
     */
    public final int indexAt(float y) {
        if (y <= contentBounds.top) return 0;
        if (y >= contentBounds.bottom) return itemCount - 1;
        int currentOffset = 0;
        for (int i = 0; i < offsets.length; i++) {
            if ((currentOffset + offsets[i]) / (float) 2 > y) return (int) Math.max(0, i - 1);
            currentOffset = offsets[i];
        }
        return itemCount - 1;
    }

    private final GestureDetector getGestureDetector() {
        return (GestureDetector) gestureDetectorLazy.getValue();
    }

    /**
     * Looked up only while the cached value is 0, so a view whose window x really is 0 queries
     * again on every call.
     */
    private final int getViewXInWindow() {
        if (windowX == 0) {
            final int[] loc = new int[2];
            getLocationInWindow(loc);
            windowX = loc[0];
        }
        return windowX;
    }

    /**
     * Attribute defaults apply only when attrs is non-null; without attrs, highlightRadius stays 0
     * and no highlight dot is visible.
     */
    public ListScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            Resources.Theme theme = context.getTheme();
            TypedArray a = theme.obtainStyledAttributes(attrs, R.styleable.ListScroller, 0, 0);
            try {
                textColor = a.getColor(R.styleable.ListScroller_lsTextColor, Color.BLACK);
                highlightColor = a.getColor(R.styleable.ListScroller_lsHighlightColor, Color.CYAN);
                selectedTextColor = a.getColor(R.styleable.ListScroller_lsSelectedTextColor, Color.WHITE);
                textSize = a.getDimension(R.styleable.ListScroller_lsTextSize, 50.0F);
                highlightRadius = a.getDimensionPixelSize(R.styleable.ListScroller_lsHighlightRadius, 34);
            } finally {
                a.recycle();
            }
        }
        setClickable(true);
        textPaint = new Paint();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        highlightPaint = new Paint();
        highlightPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        highlightPaint.setAntiAlias(true);
        highlightPaint.setStrokeCap(Paint.Cap.ROUND);
        highlightPaint.setColor(highlightColor);
        // Runs before any layout, so the offsets and arc values computed here are placeholders
        // until onLayout recalculates.
        recalculate();
    }

    /**
     * The arrays and totalHeight are rebuilt only when the adapter's item count changes; labels
     * reset to empty are refetched lazily in onDraw.
     */
    public final void recalculate() {
        // Calculate size
        int newItemCount = adapter.getItemCount();
        if (newItemCount != this.itemCount) {
            this.itemCount = newItemCount;
            int calHeight = 0;
            for (int i = 0; i < newItemCount; i++) {
                calHeight += adapter.getItemHeight(i);
            }
            totalHeight = calHeight;
            offsets = new Integer[newItemCount];
            for (int i = 0; i < newItemCount; i++) {
                offsets[i] = 0;
            }
            labels = new String[newItemCount];
            for (int i = 0; i < newItemCount; i++) {
                labels[i] = "";
            }
            arcOffsets = new float[newItemCount];
            for (int i = 0; i < newItemCount; i++) {
                arcOffsets[i] = 0.0F;
            }
            textScales = new float[newItemCount];
            for (int i = 0; i < newItemCount; i++) {
                textScales[i] = 1.0F;
            }
        }
        float usableHeight = contentBounds.height();
        int currentOffset = (int) contentBounds.top;
        for (int i = 0; i < itemCount; i++) {
            offsets[i] = currentOffset;
            // Offsets accumulate proportionally to item height. Example: heights 1, 1 and 2,
            // usable height 400 and top 25 give 25, 125 and 225. A zero totalHeight makes each
            // step NaN, which casts to 0.
            currentOffset += (int) ((float) adapter.getItemHeight(i) / totalHeight * usableHeight);
        }
        updateArc();
        invalidate();
    }

    @Override
    public final void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);

        for (int i = 0; i < itemCount; i++) {
            // An empty cached label is treated as not yet loaded and is fetched from the adapter.
            final CharSequence labelI = (i >= 0 && i <= labels.length - 1) ? labels[i] : null;
            if (labelI == null || labelI.length() == 0) {
                labels[i] = adapter.getLabel(i);
            }
            final String label = labels[i];
            boolean selected = i == selectedIndex;
            textPaint.setColor(selected ? selectedTextColor : textColor);
            textPaint.setTextSize(textScales[i] * textSize);
            // Shifts the baseline by half of ascent plus descent so the glyphs are vertically
            // centred on the item offset; for example, ascent −40 and descent 10 put the baseline
            // 15 px below it.
            final float textY = offsets[i] - ((textPaint.descent() + textPaint.ascent()) / (float) 2);
            final float drawX = baseX - arcOffsets[i];
            // The dot is drawn before the text so the selected label paints over it. textBounds is
            // filled here and later read by scrollToItem and handleDrag.
            if (selected) {
                final String selectedTextI = adapter.getLabel(i);
                textPaint.getTextBounds(selectedTextI, 0, selectedTextI.length(), textBounds);
                canvas.drawCircle(drawX, (float) offsets[i] + (float) textBounds.bottom / (float) 2, highlightRadius * textScales[i], highlightPaint);
            }
            canvas.drawText(label, 0, label.length(), drawX, textY, textPaint);
        }
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Geometry is recomputed only when the bounds change, so a relayout with the same size
        // keeps the current offsets.
        if (changed) {
            contentBounds.left = getPaddingLeft();
            // Insetting by half the text size keeps the labels at the first and last offsets,
            // which are centred there, from being clipped.
            contentBounds.top = getPaddingTop() + textSize / 2;
            contentBounds.right = r - l - getPaddingRight();
            contentBounds.bottom = b - t - getPaddingBottom() - textSize / 2;

            topPoint.x = contentBounds.right - textSize / 2;
            topPoint.y = contentBounds.top;

            bottomPoint.x = contentBounds.right - textSize / 2;
            bottomPoint.y = contentBounds.bottom;

            baseX = (int) topPoint.x;
            // The arc center lies half a radius to the right of the edge line, so the circle
            // bulges 100 px left of it.
            centerX = (int) (topPoint.x + 100.0F);
            scaleRange = Math.abs(baseX - (int) (topPoint.x + 100));

            arcCenter.x = centerX;
            arcCenter.y = contentBounds.centerY();

            // The circle sits 100 px right of the edge line, so only its left cap crosses it; for
            // content centred at y 500 the bulge spans about 326.8 to 673.2.
            arcBounds.left = arcCenter.x - 200.00F;
            arcBounds.top = arcCenter.y - 200.00F;
            arcBounds.right = arcCenter.x + 200.00F;
            arcBounds.bottom = arcCenter.y + 200.00F;

            recalculate();
        }
    }

    public final void setAdapter(@NonNull ListAdapter adapter) {
        // A ListAdapter considered equal to the current one triggers no recalculation.
        if (adapter.equals(this.adapter)) {
            return;
        }
        this.adapter = adapter;
        recalculate();
    }

    @Override
    public final boolean onTouchEvent(@NonNull MotionEvent event) {
        // The detector sees every event first, so select can fire on down, tap and scroll even
        // when this method returns true itself.
        boolean b = getGestureDetector().onTouchEvent(event);
        switch (event.getAction()) {
            // Claiming the down event and blocking parent interception keeps a scrolling ancestor
            // from taking over the gesture.
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                ViewParent parent = getParent();
                if (null != parent) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // A mostly vertical move is kept by this view; a mostly horizontal one returns the
                // detector's result.
                if (Math.abs(event.getY() - downY) > Math.abs(event.getX() - downX)) {
                    return true;
                }
        }
        return b;
    }

    public final void setListGestureListener(SectionListOwner listener) {
        this.listener = listener;
    }

    /** A touch, drag or tap on the scroller jumps to the section under the finger. */
    private boolean select(float y) {
        // The listener is notified before selectedIndex changes, so handleDrag works from the
        // previous selection.
        handleDrag(this, y);
        int index = indexAt(y);
        if (index >= 0 && index < itemCount && index != selectedIndex) {
            selectedIndex = index;
            invalidate();
        }
        // Always reports the event as consumed, even when y maps to no item or to the current
        // selection.
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return select(e.getY());
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return select(e.getY());
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return select(e2.getY());
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Flings select nothing; only the positions seen by down, tap and scroll matter.
        return false;
    }
}
