/*
 * Custom view that draws a horizontal timer bar. A colored rounded segment starts at the left
 * padding, and its length is timeElapsed out of mMax. A background segment fills the rest of the
 * width. Both segments are centered vertically and are mBarHeight tall. The setters for colors,
 * max and count update the paints or state and invalidate the view to redraw it. The bar's
 * settings survive state save and restore through a Bundle.
 */
package com.normetra.nepaliquiz.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import com.normetra.nepaliquiz.R;

public class TimeOutBar extends View {
    /**
     * Bundle keys used by onSaveInstanceState and onRestoreInstanceState. INSTANCE_STATE holds the
     * parent View's own state.
     */
    private static final String INSTANCE_STATE = "saved_instance";
    private static final String INCIDENT_BAR_COLOR = "incident_bar_color";
    private static final String INCIDENT_BAR_BACKGROUND = "incident_bar_background";
    private static final String INCIDENT_MAX_VALUE = "incident_max_value";
    private static final String INCIDENT_COUNT = "incident_count";
    private static final String INCIDENT_BAR_HEIGHT = "incident_bar_height";

    private Paint mIncidentPaint;
    private Paint mBackgroundPaint;
    private int timeOutBarColor;
    private int mBarBackgroundColor;


    /**
     * setMaxIncidentValue keeps mMax above zero, and setIncidentCount keeps timeElapsed between 0
     * and mMax.
     */
    private int mMax = 100;
    private int timeElapsed = 0;

    private RectF mIncidentRectF = new RectF(0, 0, 0, 0);
    private RectF mBackgroundRectF = new RectF(0, 0, 0, 0);

    /**
     * Both heights are in pixels. defaultHeight is 10 dp converted by dp2px.
     */
    private float defaultHeight;
    private float mBarHeight;
    private Context mContext;

    public TimeOutBar(Context context) {
        this(context, null);
    }

    public TimeOutBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        defaultHeight = dp2px(10);
        timeOutBarColor = getResources().getColor(R.color.colorGreen);
        mBarBackgroundColor = getResources().getColor(android.R.color.white);
        mBarHeight = defaultHeight;
        initializePainters();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measure(widthMeasureSpec, true), measure(heightMeasureSpec, false));
    }

    /**
     * Width and height share this logic. An exact spec is used as is. Otherwise the result is the
     * suggested minimum plus padding, and under AT_MOST the width grows to the full available size
     * while the height is capped at it. Example: AT_MOST width 300 with minimum 0 and padding 20
     * gives max(20, 300) = 300, while AT_MOST height 300 with the same minimum and padding gives
     * min(20, 300) = 20.
     */
    private int measure(int measureSpec, boolean isWidth) {
        int result;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        int padding = isWidth ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        if (mode == MeasureSpec.EXACTLY) {
            result = size;
        } else {
            result = isWidth ? getSuggestedMinimumWidth() : getSuggestedMinimumHeight();
            result += padding;
            if (mode == MeasureSpec.AT_MOST) {
                if (isWidth) {
                    result = Math.max(result, size);
                } else {
                    result = Math.min(result, size);
                }
            }
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The rectangles are recomputed on every draw, so changes to size, padding and count show
        // up on the next frame.
        calculateDrawRectF();

        canvas.drawRoundRect(mIncidentRectF,8,8,mIncidentPaint);
        // The background rect begins where the filled part ends, so the two do not overlap.
        canvas.drawRect(mBackgroundRectF,mBackgroundPaint);
    }

    private void initializePainters() {
        mIncidentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mIncidentPaint.setColor(timeOutBarColor);


        mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBackgroundPaint.setColor(mBarBackgroundColor);
     }

    /**
     * The fill width is the inner width times count over max. Example: width 300, no padding, max
     * 100 and count 25 give right = 300 / 100 * 25 = 75, so the background spans 75 to 300. With a
     * view height of 40 and a bar height of 20, both segments run from 10 to 30.
     */
    private void calculateDrawRectF() {
        mIncidentRectF.left = getPaddingLeft();
        mIncidentRectF.top = (getHeight() / 2.0f) - (mBarHeight / 2.0f);
        // Multiplying max by 1.0f forces float division, so fractional widths per unit are kept.
        mIncidentRectF.right = ((getWidth() - getPaddingLeft() - getPaddingRight())/ (getMaxIncidentValue() * 1.0f )) * getIncidentCount() + getPaddingLeft() ;

        mIncidentRectF.bottom = (getHeight() / 2.0f) + (mBarHeight / 2.0f);

        mBackgroundRectF.left = mIncidentRectF.right;
        mBackgroundRectF.right = getWidth() - getPaddingRight();
        mBackgroundRectF.top = (getHeight() / 2.0f) + (-mBarHeight / 2.0f);
        mBackgroundRectF.bottom = (getHeight() / 2.0f) + (mBarHeight / 2.0f);
    }

    public int getBarBackgroundColor() {
        return mBarBackgroundColor;
    }

    public int getBarColor() {
        return timeOutBarColor;
    }

    public int getIncidentCount() {
        return timeElapsed;
    }

    public int getMaxIncidentValue() {
        return mMax;
    }

    public float getBarHeight() {
        return mBarHeight;
    }

    public void setBarHeight(float height) {
      this.mBarHeight = height;
    }

    public void setBarBackgroundColor(int backgroundColor) {
        this.mBarBackgroundColor = backgroundColor;
        mBackgroundPaint.setColor(mBarBackgroundColor);
        invalidate();
    }

    public void setBarColor(int progressColor) {
        this.timeOutBarColor = progressColor;
        mIncidentPaint.setColor(timeOutBarColor);
        invalidate();
    }

    public void setMaxIncidentValue(int max) {
        // Non-positive values are ignored, which keeps the divisor in calculateDrawRectF above
        // zero.
        if(max > 0) {
            this.mMax = max;
            invalidate();
        }
    }

    public void setIncidentCount(int incidentCount) {
        // Counts outside 0 to the current max are ignored without a redraw.
        if (incidentCount <= getMaxIncidentValue() && incidentCount >= 0) {
            this.timeElapsed = incidentCount;
            invalidate();
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        // The parent's state is nested under INSTANCE_STATE so that onRestoreInstanceState can
        // unwrap it and hand it back.
        bundle.putParcelable(INSTANCE_STATE, super.onSaveInstanceState());
        bundle.putFloat(INCIDENT_BAR_HEIGHT, getBarHeight());
        bundle.putInt(INCIDENT_BAR_COLOR, getBarColor());
        bundle.putInt(INCIDENT_BAR_BACKGROUND, getBarBackgroundColor());
        bundle.putInt(INCIDENT_MAX_VALUE, getMaxIncidentValue());
        bundle.putInt(INCIDENT_COUNT, getIncidentCount());

        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            mBarHeight = bundle.getFloat(INCIDENT_BAR_HEIGHT);
            timeOutBarColor = bundle.getInt(INCIDENT_BAR_COLOR);
            mBarBackgroundColor = bundle.getInt(INCIDENT_BAR_BACKGROUND);
            // The paints are rebuilt after the colors are read, so they draw with the restored
            // colors.
            initializePainters();
            // Max is restored before the count because setIncidentCount rejects values above the
            // current max.
            setMaxIncidentValue(bundle.getInt(INCIDENT_MAX_VALUE));
            setIncidentCount(bundle.getInt(INCIDENT_COUNT));
            super.onRestoreInstanceState(bundle.getParcelable(INSTANCE_STATE));
            return;
        }
        super.onRestoreInstanceState(state);
    }

    /**
     * Scales dp by screen density and adds 0.5. For example, density 2 turns 10 dp into 20.5 px.
     */
    public float dp2px(float dp) {
        float scale = getResources().getDisplayMetrics().density;
        return (dp * scale) + 0.5f;
    }

}
