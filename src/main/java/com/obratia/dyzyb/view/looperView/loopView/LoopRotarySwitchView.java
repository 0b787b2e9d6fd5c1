/*
 * Carousel layout. placeChildren spreads the children evenly around a circle from a shared angle
 * and sets each one's X offset, scale and Z. The rotate runnable moves the angle on by one child's
 * share, places the children again and posts itself. restart keeps at most one rotate pending, and
 * only while auto rotation is on and the view is attached. Detaching stops it.
 */
package com.obratia.dyzyb.view.looperView.loopView;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 旋转木马：子View排在半径为 r 的圆上，自动按方向转动
 */
public class LoopRotarySwitchView extends FrameLayout {
    public enum AutoScrollDirection {
        left, right
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private float r;
    private int multiple = 1;
    private boolean autoRotation;
    private AutoScrollDirection direction = AutoScrollDirection.left;
    private long autoRotationTime = 3000;
    private float angle;
    private final Runnable rotate = new Runnable() {
        @Override
        public void run() {
            if (getChildCount() > 0) {
                // One step is 360 divided by the child count: with 4 children the angle moves by
                // -90 for left and +90 for right.
                angle += (direction == AutoScrollDirection.left ? -360f : 360f) / getChildCount();
                placeChildren();
            }
            // Posts itself again even with no children, so ticks continue until removeCallbacks
            // stops them.
            handler.postDelayed(this, autoRotationTime);
        }
    };

    public LoopRotarySwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Children are placed again at once with the new radius.
     */
    public LoopRotarySwitchView setR(float r) {
        this.r = r;
        placeChildren();
        return this;
    }

    public LoopRotarySwitchView setMultiple(int multiple) {
        this.multiple = multiple;
        placeChildren();
        return this;
    }

    public LoopRotarySwitchView setAutoRotation(boolean autoRotation) {
        this.autoRotation = autoRotation;
        restart();
        return this;
    }

    /**
     * No restart is needed, because the next tick reads the new direction.
     */
    public LoopRotarySwitchView setAutoScrollDirection(AutoScrollDirection direction) {
        this.direction = direction;
        return this;
    }

    public LoopRotarySwitchView setAutoRotationTime(long autoRotationTime) {
        this.autoRotationTime = autoRotationTime;
        restart();
        return this;
    }

    private void restart() {
        // Removing first keeps repeated setter calls from starting several rotate loops.
        handler.removeCallbacks(rotate);
        if (autoRotation && isAttachedToWindow()) {
            handler.postDelayed(rotate, autoRotationTime);
        }
    }

    /** The front child (angle 0) is largest and on top; the others shrink towards the back. */
    private void placeChildren() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // Child i sits 360*i/count degrees past the angle. With 4 children and an angle of 0,
            // they sit at 0, 90, 180 and 270.
            double a = Math.toRadians(angle + 360f * i / count);
            // At 90 degrees sin is 1, so that child sits r to the right of centre, while the child
            // at 0 stays centred.
            child.setTranslationX((float) (Math.sin(a) * r));
            // Depth is 1 at the front (cos 1) and 0 at the back (cos -1), so scale runs from
            // multiple*1.0 down to multiple*0.6.
            float depth = (float) ((Math.cos(a) + 1) / 2);
            float scale = multiple * (0.6f + 0.4f * depth);
            child.setScaleX(scale);
            child.setScaleY(scale);
            // Higher depth draws on top, so the front child covers the others.
            child.setTranslationZ(depth);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restart();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(rotate);
        super.onDetachedFromWindow();
    }
}
