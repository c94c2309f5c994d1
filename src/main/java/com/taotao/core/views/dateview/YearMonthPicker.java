/*
 * Year-and-month picker with a year label between two arrows and a grid of twelve month cells. In
 * the current year, months after the current one are grey and can't be clicked. State lives in the
 * year and month fields: setDate sets both, and refreshView redraws the label, the highlight and
 * which months are enabled, with -1 meaning no month is selected. Tapping a month selects it and
 * reports the shown year and that month to the OnDateSelectListener. Arrow taps step the year and
 * clear the selection; the right arrow stops at the current year. The view starts on the current
 * year with nothing selected.
 */
package com.taotao.core.views.dateview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taotao.core.R;

import util.DateUtils;

public class YearMonthPicker extends LinearLayout implements View.OnClickListener {

    public interface OnDateSelectListener {
        void onDateSelect(int year, int month);
    }

    private OnDateSelectListener dateSelectListener;

    /**
     * The year shown, which also decides which month cells are enabled.
     */
    private int year;
    /**
     * The selected month, 1 to 12, or -1 when none is selected.
     */
    private int month;

    private TextView yearText;
    private ImageView leftArrow;
    private ImageView rightArrow;

    /**
     * Cells for months 1 to 12, reached by number through getMonthView.
     */
    private TextView month1, month2, month3, month4, month5, month6, month7, month8, month9,
            month10, month11, month12;
    public YearMonthPicker(Context context) {
        super(context);
        initView(context);
    }



    /**
     * Set the OnDateSelectListener, told the year and month of each month cell tapped.
     *
     * @param l the OnDateSelectListener
     */
    public void setDateSelectListener(OnDateSelectListener l) {
        dateSelectListener = l;
    }

    // Refresh all
    void refreshView() {
        // selectMonth already runs updateMonthStates, so the final call repeats that step.
        setYear(year);
        selectMonth(month);
        updateMonthStates();
    }

    private void updateMonthStates(){
        // In the current year, cells after the current month go grey and can't be clicked, and
        // earlier ones go black. For example, if the current month is 5, cells 6 to 12 are grey.
        // The black text would cover a selected cell's white text, so the selected month gets its
        // highlight again.
        if(year == DateUtils.getCurrentYear()){//等于
            for(int i=1;i<=12;i++){
                if(i > DateUtils.getCurrentMonth()){
                    getMonthView(i).setClickable(false);
                    getMonthView(i).setTextColor(Color.parseColor("#BCBCBC"));
                }else{
                    getMonthView(i).setClickable(true);
                    getMonthView(i).setTextColor(Color.parseColor("#000000"));

                    if(month == i){
                        setMonthSelected(getMonthView(i), true);
                    }
                }
            }
            // The right arrow gets a different image in the current year, where it can't advance,
            // than in earlier years.
            rightArrow.setImageResource(R.drawable.bm_select_right);
        }
        if(year < DateUtils.getCurrentYear()){//小于
            rightArrow.setImageResource(R.drawable.bm_select_year_right_on);
            // Cells greyed while the current year was shown keep setClickable(false), so every
            // cell is enabled again here. The grey text itself was already reset by selectMonth's
            // repaint.
            for(int i=1;i<=12;i++){
                getMonthView(i).setClickable(true);
            }
        }
    }

    /**
     * Returns null for any number outside 1 to 12; the callers here pass only values inside that
     * range.
     */
    TextView getMonthView(int month){
        switch (month){
            case 1:
                return month1;
            case 2:
                return month2;
            case 3:
                return month3;
            case 4:
                return month4;
            case 5:
                return month5;
            case 6:
                return month6;
            case 7:
                return month7;
            case 8:
                return month8;
            case 9:
                return month9;
            case 10:
                return month10;
            case 11:
                return month11;
            case 12:
                return month12;
        }
        return null;
    }
    /**
     * Repaints all twelve cells so that only m is highlighted, and m = -1 clears every highlight.
     * updateMonthStates then puts back the grey on disabled months that this repaint turned black.
     */
    void selectMonth(int m) {
        this.month = m;
        for (int i = 1; i <= 12; i++) {
            if (i == m) {
                setMonthSelected(getMonthView(i), true);
            } else {
                setMonthSelected(getMonthView(i), false);
            }
        }
        updateMonthStates();
    }

    void setYear(int y) {
        // This only updates the label; the year field is set by setDate.
        yearText.setText(y + "年");
    }


    private void initView(Context context) {
        // The layout is inflated into this LinearLayout as its children, so the findViewById calls
        // below search inside it.
        LayoutInflater.from(context).inflate(R.layout.bm_year_month_select_view, this);
        this.yearText = findViewById(R.id.tv_year);
        this.leftArrow = findViewById(R.id.iv_select_year_left);
        this.rightArrow = findViewById(R.id.iv_select_year_right);
        this.leftArrow.setOnClickListener(this);
        this.rightArrow.setOnClickListener(this);
        month1 = findViewById(R.id.tv_month_1);
        month2 = findViewById(R.id.tv_month_2);
        month3 = findViewById(R.id.tv_month_3);
        month4 = findViewById(R.id.tv_month_4);
        month5 = findViewById(R.id.tv_month_5);
        month6 = findViewById(R.id.tv_month_6);
        month7 = findViewById(R.id.tv_month_7);
        month8 = findViewById(R.id.tv_month_8);
        month9 = findViewById(R.id.tv_month_9);
        month10 = findViewById(R.id.tv_month_10);
        month11 = findViewById(R.id.tv_month_11);
        month12 = findViewById(R.id.tv_month_12);
        month1.setOnClickListener(this);
        month2.setOnClickListener(this);
        month3.setOnClickListener(this);
        month4.setOnClickListener(this);
        month5.setOnClickListener(this);
        month6.setOnClickListener(this);
        month7.setOnClickListener(this);
        month8.setOnClickListener(this);
        month9.setOnClickListener(this);
        month10.setOnClickListener(this);
        month11.setOnClickListener(this);
        month12.setOnClickListener(this);
        // Starts on the current year with month -1, so no cell is highlighted.
        setDate(DateUtils.getCurrentYear(),-1);
    }

    public void setDate(int year,int month) {
        this.year = year;
        this.month = month;
        refreshView();
    }

    /**
     * A selected cell gets white text on the selection drawable; any other cell gets black text on
     * a white background, which also hides any grey.
     */
    public void setMonthSelected(TextView textView, boolean selected) {
        if (selected) {
            textView.setTextColor(Color.parseColor("#FFFFFF"));
            textView.setBackgroundResource(R.drawable.bm_month_select);
        } else {
            textView.setTextColor(Color.parseColor("#000000"));
            textView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
    }

    public YearMonthPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public YearMonthPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    @Override
    public void onClick(View v) {
        // Each month cell maps to its number. Cells made unclickable never reach this method.
        if (v.getId() == R.id.tv_month_1) {
            selectMonth(1);
        } else if (v.getId() == R.id.tv_month_2) {
            selectMonth(2);
        } else if (v.getId() ==  R.id.tv_month_3) {
            selectMonth(3);
        } else if (v.getId() == R.id.tv_month_4) {
            selectMonth(4);
        } else if (v.getId() == R.id.tv_month_5) {
            selectMonth(5);
        } else if (v.getId() == R.id.tv_month_6) {
            selectMonth(6);
        } else if (v.getId() == R.id.tv_month_7) {
            selectMonth(7);
        } else if (v.getId() == R.id.tv_month_8) {
            selectMonth(8);
        } else if (v.getId() == R.id.tv_month_9) {
            selectMonth(9);
        } else if (v.getId() == R.id.tv_month_10) {
            selectMonth(10);
        } else if (v.getId() == R.id.tv_month_11) {
            selectMonth(11);
        } else if (v.getId() == R.id.tv_month_12) {
            selectMonth(12);
        } else if (v.getId() == R.id.iv_select_year_left) {
            // Left arrow: moves to the previous year with no month selected, and has no lower
            // limit. selectMonth(-1) clears the highlights again and reruns the enable logic.
            setDate(year - 1,-1);
            selectMonth(-1);
        } else if (v.getId() == R.id.iv_select_year_right) {
            // Returning here also skips the listener call below.
            if(year >= DateUtils.getCurrentYear()){
                return;
            }
            setDate(year + 1,-1);
            selectMonth(-1);
        }
        // Arrow taps never notify the listener. A month tap reports the year on display together
        // with the tapped month.
        if (dateSelectListener != null && v != leftArrow && v != rightArrow) {
            dateSelectListener.onDateSelect(year, month);
        }


    }
}
