/*
 * Draws a two-option pill switch: a rounded background, a rounded selection block over one half,
 * and the start and end labels centred in their halves. isSelectEnd picks the half. While
 * isReverse is true, the block's left edge is moved by the inherited fraction, so it slides
 * between halves as the 200 ms linear animator runs. Colors, labels, radius and padding come from
 * XML attributes. A widget.SwitchClickListener handles clicks and a SwitchAnimationListener
 * listens to the animator, and both are given this view. setSelect jumps straight to a state and
 * redraws, while the text setters only store their values for the next draw.
 */
package com.fenvaro.common.component.widgets;

import widget.AnimatedFractionView;
import widget.SwitchAnimationListener;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import app.util.CollectionUtils;

import weather.forecast.radar.channel.R;

public class CustomTwoSelectSwitchButton extends AnimatedFractionView {
    public Paint bgPaint = new Paint();
    public Paint textPaint = new Paint();
    public Paint selectPaint = new Paint();
    /**
     * When true, onDraw places the block from fraction instead of fixing it to one half.
     */
    public boolean isReverse;//是否反向
    public float rectPadding = 10;//矩形内边距
    public boolean isSelectEnd = false;//是否选择最后一个
    public float rectRadius = 10;//矩形圆角半径
    public String startText;//首尾文本
    public String endText;
    public final RectF selectRect = new RectF();//选择矩形块
    public RectF boundsRect = null;//绘制区域
    public int selectTextColor = Color.WHITE;
    public int unSelectTextColor = Color.WHITE;
    public SwitchClickListener switchListener;

    public CustomTwoSelectSwitchButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        bgPaint.setStrokeWidth(1);
        bgPaint.setAntiAlias(true);
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setColor(Color.BLACK);

        selectPaint.setStrokeWidth(1);
        selectPaint.setAntiAlias(true);
        selectPaint.setStyle(Paint.Style.FILL);
        selectPaint.setColor(Color.YELLOW);

        textPaint.setStrokeWidth(1);
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(CollectionUtils.spToPx(getContext(), 12));
        // Default padding of 2 dp; whenever attrs is non-null, the attribute read below replaces
        // it, falling back to 10 px.
        rectPadding = CollectionUtils.dpToPx(2);
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CustomTwoSelectSwitchButton);
            startText = typedArray.getString(R.styleable.CustomTwoSelectSwitchButton_start_text);
            endText = typedArray.getString(R.styleable.CustomTwoSelectSwitchButton_end_text);

            int switchBgColor = typedArray.getColor(R.styleable.CustomTwoSelectSwitchButton_switch_bg_color, Color.BLACK);
            bgPaint.setColor(switchBgColor);

            int selectBgColor = typedArray.getColor(R.styleable.CustomTwoSelectSwitchButton_select_bg_color, Color.WHITE);
            selectPaint.setColor(selectBgColor);

            isSelectEnd = typedArray.getBoolean(R.styleable.CustomTwoSelectSwitchButton_is_select_end, false);

            selectTextColor = typedArray.getColor(R.styleable.CustomTwoSelectSwitchButton_select_text_color, Color.WHITE);
            unSelectTextColor = typedArray.getColor(R.styleable.CustomTwoSelectSwitchButton_un_select_text_color, Color.WHITE);

            rectRadius = typedArray.getDimension(R.styleable.CustomTwoSelectSwitchButton_rect_radius, 10);
            rectPadding = typedArray.getDimension(R.styleable.CustomTwoSelectSwitchButton_rect_padding, 10);
            typedArray.recycle();
        }
        getValueAnimator().addListener(new SwitchAnimationListener(this));
        getValueAnimator().setDuration(200);
        getValueAnimator().setInterpolator(new LinearInterpolator());
        setOnClickListener(new widget.SwitchClickListener(this));

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The bounds are cached on the first draw, so the background keeps the first width and
        // height even if the view is later resized.
        if (boundsRect == null) {
            boundsRect = new RectF(0, 0, getWidth(), getHeight());
        }
        canvas.drawRoundRect(boundsRect, rectRadius, rectRadius, bgPaint);
        // Each block covers half the width minus two paddings; with width 200, height 60 and
        // padding 5, the block is 90 wide, so it spans 5 to 95 on the start side and 105 to 195 on
        // the end side.
        float rectWidth = getWidth() / 2f - 2 * rectPadding;
        float rectRight = rectWidth;
        float rectTop = rectPadding;
        float rectBottom = getHeight() - 2 * rectPadding;
        float rectLeft;
        float xLeft = getWidth() / 2f;
        if (isSelectEnd) {
            if (isReverse) {
                // Slides from the end half toward the start: with the numbers above, the left edge
                // is 105 at fraction 0 and 5 at fraction 1.
                rectLeft = xLeft + rectPadding - (xLeft * fraction);
            } else {
                rectLeft = rectPadding + xLeft;
            }
        } else {
            if (isReverse) {
                // Slides from the start half toward the end: the left edge goes from 5 at fraction
                // 0 to 105 at fraction 1.
                rectLeft = rectPadding + (fraction * xLeft);
            } else {
                rectLeft = rectPadding;
            }
        }
        rectRight += rectLeft;
        // rectBottom subtracted two paddings, so adding one back gives an inset of rectPadding on
        // both top and bottom; with height 60 and padding 5 the block spans 5 to 55.
        selectRect.set(rectLeft, rectTop, rectRight, rectBottom + rectPadding);
        canvas.drawRoundRect(selectRect, rectRadius, rectRadius, selectPaint);
        int textWidth = 0;
        float textRectCenter = 0;
        textRectCenter = (getWidth() / 2f) - (2 * rectPadding);
        if (startText != null) {
            //中心点
            textWidth = measureTextWidth(textPaint, startText);
            // Centres the label in the start half: textRectCenter equals the block width, so with
            // width 200, padding 5 and a 40 px label, x = 45 + 5 - 20 = 30.
            float textX = (textRectCenter / 2f) + rectPadding - (textWidth / 2f);
            // The label over the block uses the selected color; the other label uses the
            // unselected one.
            textPaint.setColor(isSelectEnd ? unSelectTextColor : selectTextColor);
            float y = (getHeight() / 2f);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // The baseline is set so the text's vertical centre lands on y: half the
            // ascent-to-descent height, minus the descent, is added to the view's middle.
            float y2 = (fm.descent - fm.ascent) / 2 - fm.descent + y;
            canvas.drawText(startText, textX, y2, textPaint);
        }

        if (endText != null) {
            //中心点调整
            textWidth = measureTextWidth(textPaint, endText);
            // The same centring is shifted by half the width: with the numbers above, x = 45 + 105
            // - 20 = 130.
            float textX = (textRectCenter / 2f) + (rectPadding + getWidth() / 2f) - (textWidth / 2f);
            textPaint.setColor(isSelectEnd ? selectTextColor : unSelectTextColor);
            float y = (getHeight() / 2f);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            float y2 = (fm.descent - fm.ascent) / 2 - fm.descent + y;
            canvas.drawText(endText, textX, y2, textPaint);
        }
    }

    /**
     * Changes the chosen half without touching isReverse or fraction, and requests a redraw at
     * once.
     */
    public void setSelect(boolean selected) {
        this.isSelectEnd = selected;
        invalidate();
    }

    public void setIOnSwitchClickListener(SwitchClickListener listener) {
        this.switchListener = listener;
    }

    public void setStartText(String startText) {
        this.startText = startText;
    }

    public void setEndText(String endText) {
        this.endText = endText;
    }

    public interface SwitchClickListener {
        void onSwitchClick(Boolean selected);
    }
}
