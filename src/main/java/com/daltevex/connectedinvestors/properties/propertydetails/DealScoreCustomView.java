/*
 * Builds a deal-score panel. The caller creates the view, passes a DealScore through setDealScore,
 * then calls init, which inflates the layout and fills it. The filled layout is not attached to
 * this frame; getRootView returns it. The score text is hidden when it is missing. A horizontal
 * bar chart is drawn only for the equity, value score and rehab effort figures that are set and
 * nonzero, each labelled as n/10 and coloured by MyBarDataSet according to its value.
 */
package com.daltevex.connectedinvestors.properties.propertydetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.utils.Utils;
import com.daltevex.connectedinvestors.model.retrofit.propertyadditionalinfo.DealScore;

import java.util.ArrayList;
import java.util.List;

public class DealScoreCustomView extends FrameLayout {
    /**
     * Inflated layout, which getRootView returns; it stays null until init runs.
     */
    private View rootView;
    private HorizontalBarChart barChart;
    private LayoutInflater inflater;
    private DealScore dealScore;
    private Context mContext;

    public DealScoreCustomView(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
        mContext = context;
    }

    public void init() {
        // attachToRoot is false, so the layout is not added to this frame and callers must place
        // getRootView themselves; setDealScore has to come first because initView reads dealScore.
        rootView = inflater.inflate(R.layout.fragment_deal_score, this, false);
        initView();
    }

    private void initView() {
        barChart = rootView.findViewById(R.id.barchart);
        TextView textView = rootView.findViewById(R.id.score);
        if (dealScore != null && dealScore.getScore() != null) {
            textView.setText(dealScore.getScore());
        } else {
            textView.setVisibility(GONE);
        }

        if (dealScore != null) {
            // Skips the chart when all three figures are null or zero, so whenever setBarChartData
            // runs it builds at least one bar and its counter ends at 1 or more.
            if (!((dealScore.getEquity() == null || dealScore.getEquity() == 0)
                    & (dealScore.getRehabEffort() == null || dealScore.getRehabEffort() == 0)
                    & (dealScore.getValueScore() == null || dealScore.getValueScore() == 0)))
                setBarChartData();
        }
    }

    private void setBarChartData() {
        final List<String> labels = new ArrayList<>();
        // counter is both the next bar's x position and, at the end, the bar count; labels are
        // added in the same order, so label i names the bar at x = i. For example, equity null,
        // value score 6 and rehab 3 give labels [Value Score, Rehab Effort] at x 0 and 1, with
        // counter 2.
        int counter = 0;
        List<BarEntry> barEntries = new ArrayList<>();

        if (dealScore.getEquity() != null && dealScore.getEquity() != 0) {
            labels.add("Equity");
            barEntries.add(new BarEntry(counter, dealScore.getEquity()));
            counter++;
        }

        if (dealScore.getValueScore() != null && dealScore.getValueScore() != 0) {
            labels.add("Value Score");
            barEntries.add(new BarEntry(counter, dealScore.getValueScore()));
            counter++;
        }

        if (dealScore.getRehabEffort() != null && dealScore.getRehabEffort() != 0) {
            labels.add("Rehab Effort");
            barEntries.add(new BarEntry(counter, dealScore.getRehabEffort()));
            counter++;
        }
        ViewGroup.LayoutParams layoutParams = barChart.getLayoutParams();

        MyBarDataSet myBarDataSet = new MyBarDataSet(barEntries, "BarDataSet");
        float barWidth;
        int[] colorArray = {ContextCompat.getColor(mContext, R.color.red), ContextCompat.getColor(mContext, R.color.orange), ContextCompat.getColor(mContext, R.color.colorAccent)};
        // MyBarDataSet chooses among these by value rather than by position: below 4 it uses the
        // first, below 7 the second, and otherwise the third.
        myBarDataSet.setColors(colorArray[0], colorArray[1], colorArray[2]);
        myBarDataSet.setDrawValues(true);
        final BarData data = new BarData(myBarDataSet);
        data.setDrawValues(true);
        data.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                // Rounds to a whole number out of ten, e.g. 7.6 becomes "8/10".
                return String.valueOf(Math.round(value)) + "/10";
            }
        });
        // Axis bounds run half a unit past the first and last bar positions so the bars sit
        // centred. The chart grows taller and the bars wider as the count rises: 1, 2 and 3 bars
        // give 120, 140 and 200 dp. The else branch handles 3 bars.
        if (counter == 1) {
            barChart.getXAxis().setAxisMaximum(0.5f);
            barChart.getXAxis().setAxisMinimum(-0.5f);
            layoutParams.height = Utils.convertDpToPx(120);
            barChart.setLayoutParams(layoutParams);
            barWidth = 0.4f;
            data.setBarWidth(barWidth);
        } else if (counter == 2) {
            barChart.getXAxis().setAxisMaximum(1.5f);
            barChart.getXAxis().setAxisMinimum(-0.5f);
            layoutParams.height = Utils.convertDpToPx(140);
            barChart.setLayoutParams(layoutParams);
            barWidth = 0.5f;
            data.setBarWidth(barWidth);
        } else {
            barChart.getXAxis().setAxisMaximum(2.5f);
            barChart.getXAxis().setAxisMinimum(-0.5f);
            layoutParams.height = Utils.convertDpToPx(200);
            barChart.setLayoutParams(layoutParams);
            barWidth = 0.6f;
            data.setBarWidth(barWidth);
        }
        barChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(labels));
        barChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);

        // The value axis is hidden but fixed to 0–10, so a bar's length is its share of 10 rather
        // than of the largest value shown.
        barChart.getAxisLeft().setAxisMaximum(10f);
        barChart.getAxisLeft().setAxisMinimum(0);
        barChart.getXAxis().setDrawGridLines(false);
        barChart.getAxisLeft().setEnabled(false);
        barChart.getAxisRight().setEnabled(false);
        barChart.getXAxis().setEnabled(true);
        // Granularity 1 keeps one label per whole index, so labels line up with bars.
        barChart.getXAxis().setGranularity(1f);
        barChart.getXAxis().setGranularityEnabled(true);
        barChart.getDescription().setEnabled(false);
        barChart.getLegend().setEnabled(false);
        barChart.setRenderer(new MyBarRenderer(barChart, barChart.getAnimator(),
                barChart.getViewPortHandler()));

        // Zooming and touch are both off, so the chart stays static.
        barChart.setScaleEnabled(false);
        barChart.setTouchEnabled(false);
        barChart.setData(data);

        // Recomputes the chart after the new data, and invalidate then redraws it.
        barChart.notifyDataSetChanged();
        barChart.setFitBars(true);
        barChart.invalidate();
    }

    public DealScore getDealScore() {
        return dealScore;
    }

    public void setDealScore(DealScore dealScore) {
        this.dealScore = dealScore;
    }

    /**
     * Overrides View.getRootView to return the inflated layout instead of the top of the view
     * hierarchy; it is null before init.
     */
    @Override
    public View getRootView() {
        return this.rootView;
    }

}
