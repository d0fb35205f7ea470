/*
 * Shows an after-repair value as a dollar amount and a percent drawn on a partial donut chart.
 * Callers construct the view, pass the value through setAfterRepairValue and then call init. init
 * inflates a layout without attaching it to this frame, then fills its button, label and chart;
 * the filled layout is read back through getRootView.
 */
package com.daltevex.connectedinvestors.properties.propertydetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.utils.CustomStringUtils;
import com.daltevex.connectedinvestors.model.retrofit.propertyadditionalinfo.AfterRepairValue;

public class AfterRepairValueCustomView extends FrameLayout {

    private View rootView;
    private AfterRepairValue afterRepairValue;
    private LayoutInflater inflater;

    public AfterRepairValueCustomView(Context context) {
        super(context);

        inflater = LayoutInflater.from(context);
    }

    public void init() {
        // attachToRoot is false, so the inflated tree is held only in rootView and is not added as
        // a child of this frame.
        rootView = inflater.inflate(R.layout.fragment_after_repair_value, this, false);
        initView();
    }

    private void initView() {
        DonutChartCI circle = (DonutChartCI) rootView.findViewById(R.id.donut_incomplete_circle);
        Button estimatedArv = (Button) rootView.findViewById(R.id.estimated_arv);
        TextView arvPercent = (TextView) rootView.findViewById(R.id.arv_percent);

        // The value must be set before init, because it is dereferenced here and on the next line.
        Integer percent = getAfterRepairValue().getPercent();
        estimatedArv.setText(String.format("$%s", CustomStringUtils.convertThousands(getAfterRepairValue().getEstimatedArv())));

        if (afterRepairValue != null) {
            if (percent != null) {
                arvPercent.setText(percent + "%");
                // The chart takes a fraction, built here from the percent digits
                if (percent != 100) {
                    // Single digits get a leading zero, so 5 becomes 0.05 rather than 0.5, while
                    // 45 becomes 0.45; 0 takes the else branch and gives 0.0.
                    if (percent > 0 && percent < 10)
                    circle.setPrDrawCircle(Float.parseFloat((("0.0" + percent) + 'f')));
                    else
                    circle.setPrDrawCircle(Float.parseFloat(("0." + percent) + 'f'));
                } else {
                    // A full value is drawn just short of a closed circle
                    circle.setPrDrawCircle(0.985f);
                }
            }

            // The circle type is set whenever a value exists, even if its percent is null.
            circle.setCirceType(DonutChartCI.CHART_INCOMPLETE_CIRCLE);
        }
    }

    /**
     * Returns the inflated layout rather than the top of the view hierarchy; it is null until init
     * runs.
     */
    @Override
    public View getRootView() {
        return rootView;
    }

    public AfterRepairValue getAfterRepairValue() {
        return afterRepairValue;
    }

    public void setAfterRepairValue(AfterRepairValue afterRepairValue) {
        this.afterRepairValue = afterRepairValue;
    }
}
