package com.welrato.safecharge.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.welrato.safecharge.R;
import com.welrato.safecharge.data.model.MonthChargeData;
import com.welrato.safecharge.data.model.MonthYear;
import com.welrato.safecharge.data.model.Sum;
import com.welrato.safecharge.utils.UiUtil;
import com.welrato.safecharge.utils.data.DisplayOptions;
import com.welrato.safecharge.view.adapters.data.AllCardsChargesData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * The charge months of all cards as bars, one per month from the oldest (left) to the latest (right), each
 * with the month's total above it and its name below. Tapping a bar selects or unselects its month.
 * A month is identified by {@link MonthYear#toNumber()}.
 */
public class ExportChart extends View {

    private static final String STATE_SUPER = "STATE_SUPER";
    private static final String STATE_SELECTION = "STATE_SELECTION";

    // the bars of small totals keep a readable height
    private static final float MIN_MAX_AMOUNT = 1000f;

    private final List<MonthChargeData> months = new ArrayList<>();
    private final List<Integer> selection = new ArrayList<>();

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF barRect = new RectF();

    private int selectedColor;
    private int unselectedColor;
    private float textSize;
    private float barGap;
    private float minBarHeight;
    private float maxAmount = MIN_MAX_AMOUNT;

    public ExportChart(Context context) {
        super(context);
        init(context);
    }

    public ExportChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        selectedColor = ContextCompat.getColor(context, R.color.green_shade1);
        unselectedColor = ContextCompat.getColor(context, R.color.grey);
        textSize = dp(12);
        barGap = dp(6);
        minBarHeight = dp(2);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        setClickable(true);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Shows the total charge of every month of all cards; the months no longer shown leave the selection.
     */
    public void setData(AllCardsChargesData data) {
        months.clear();
        if (data != null && data.getTotalChargesAllCards() != null) {
            months.addAll(data.getTotalChargesAllCards());
        }
        Collections.sort(months, (m1, m2) -> m1.getMonthYear().compareTo(m2.getMonthYear()));

        maxAmount = MIN_MAX_AMOUNT;
        List<Integer> shown = new ArrayList<>();
        for (MonthChargeData month : months) {
            Sum sum = month.getSum();
            if (sum != null && sum.getAmount() != null) {
                maxAmount = Math.max(maxAmount, sum.getAmount());
            }
            shown.add(month.getMonthYear().toNumber());
        }
        selection.retainAll(shown);
        invalidate();
    }

    /**
     * The selected months ({@link MonthYear#toNumber()}), oldest first.
     */
    public Collection<Integer> getSelection() {
        List<Integer> result = new ArrayList<>(selection);
        Collections.sort(result);
        return result;
    }

    private int monthIndexAt(float x) {
        if (months.isEmpty()) {
            return -1;
        }
        float slotWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) months.size();
        int index = (int) ((x - getPaddingLeft()) / slotWidth);
        return index >= 0 && index < months.size() ? index : -1;
    }

    private void toggle(int index) {
        Integer month = months.get(index).getMonthYear().toNumber();
        if (!selection.remove(month)) {
            selection.add(month);
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return monthIndexAt(event.getX()) >= 0 || super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int index = monthIndexAt(event.getX());
            if (index >= 0) {
                toggle(index);
                performClick();
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (months.isEmpty()) {
            return;
        }
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float slotWidth = width / months.size();

        float lineHeight = textSize * 1.4f;
        // room for the amount above the bars and the month and year below them
        float barsTop = top + lineHeight;
        float barsBottom = top + height - 2 * lineHeight;
        float maxBarHeight = Math.max(barsBottom - barsTop, 0);

        for (int i = 0; i < months.size(); i++) {
            MonthChargeData month = months.get(i);
            MonthYear monthYear = month.getMonthYear();
            boolean selected = selection.contains(monthYear.toNumber());
            int color = selected ? selectedColor : unselectedColor;

            Sum sum = month.getSum();
            float amount = sum != null && sum.getAmount() != null ? Math.max(sum.getAmount(), 0f) : 0f;
            float barHeight = Math.max(maxBarHeight * amount / maxAmount, minBarHeight);

            float slotLeft = left + i * slotWidth;
            float centerX = slotLeft + slotWidth / 2;
            barRect.set(slotLeft + barGap / 2, barsBottom - barHeight, slotLeft + slotWidth - barGap / 2, barsBottom);
            barPaint.setColor(color);
            barPaint.setStyle(selected ? Paint.Style.FILL : Paint.Style.STROKE);
            barPaint.setStrokeWidth(dp(1));
            canvas.drawRect(barRect, barPaint);

            textPaint.setColor(color);
            textPaint.setFakeBoldText(selected);
            if (sum != null) {
                canvas.drawText(UiUtil.formatSum(getContext(), sum, DisplayOptions.HIDE, false).toString(),
                        centerX, barRect.top - textSize * 0.4f, textPaint);
            }
            canvas.drawText(monthYear.getMonth().getName(), centerX, barsBottom + lineHeight, textPaint);
            canvas.drawText(String.valueOf(monthYear.getYear()), centerX, barsBottom + 2 * lineHeight - textSize * 0.2f, textPaint);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        state.putParcelable(STATE_SUPER, super.onSaveInstanceState());
        state.putIntegerArrayList(STATE_SELECTION, new ArrayList<>(selection));
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            ArrayList<Integer> saved = bundle.getIntegerArrayList(STATE_SELECTION);
            selection.clear();
            if (saved != null) {
                selection.addAll(saved);
            }
            super.onRestoreInstanceState(bundle.getParcelable(STATE_SUPER));
            invalidate();
        } else {
            super.onRestoreInstanceState(state);
        }
    }
}
