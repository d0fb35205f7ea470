/*
 * Fills an equity panel from an Equity value. After setEquity and then init, the layout is
 * inflated and each figure is shown: the equity percentage in a full-circle donut, and total
 * equity, market value and total mortgage as dollar amounts. A figure that is null has its
 * container hidden instead. If no Equity was set, the layout stays as inflated. The result is not
 * attached here; getRootView returns it.
 */
package com.daltevex.connectedinvestors.properties.propertydetails;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.utils.CustomStringUtils;
import com.daltevex.connectedinvestors.model.retrofit.propertyadditionalinfo.Equity;

public class EquityCustomView extends FrameLayout {

    private View rootView;
    private LayoutInflater inflater;
    private Equity equity;

    public EquityCustomView(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    public void init() {
        // Not attached to this frame; this must follow setEquity because initView reads the stored
        // value.
        this.rootView = inflater.inflate(R.layout.fragment_equity, this, false);
        initView();
    }

    private void initView() {
        DonutChartCI donutChartCI = rootView.findViewById(R.id.donut_full_circle);
        TextView totalMortgageTextView = rootView.findViewById(R.id.total_mortgage);
        TextView marketValueTextView = rootView.findViewById(R.id.market_value);
        TextView totalEquityTextView = rootView.findViewById(R.id.total_equity);
        TextView equityTextView = rootView.findViewById(R.id.equity_percent);
        RelativeLayout donutFullContainer = rootView.findViewById(R.id.donut_full_container);
        LinearLayout totalEquityContainer = rootView.findViewById(R.id.total_equity_container);
        LinearLayout marketValueContainer = rootView.findViewById(R.id.market_value_container);
        LinearLayout totalMortgageContainer = rootView.findViewById(R.id.total_mortgage_container);
        donutChartCI.setCirceType(DonutChartCI.CHART_FULL_CIRCLE);

        if (getEquity() != null) {
            Integer totalMortgage = getEquity().getTotalMortgage();
            Integer marketValue = getEquity().getMarketValue();
            Integer totalEquity = getEquity().getTotalEquity();
            Integer equity = getEquity().getEquity();

            if (equity == null) {
                donutFullContainer.setVisibility(GONE);
            } else {
                // The donut colour splits at 30 percent: 30 or more uses one colour and anything
                // lower uses the other, so 29 falls in the lower group.
                if (equity >= 30) {
                    donutChartCI.setColorForChart(Color.parseColor("#84bc3d"));
                } else {
                    donutChartCI.setColorForChart(Color.parseColor("#ff0000"));
                }
                donutChartCI.setTotalMortgage(1);
                donutChartCI.setTotalEquity(1);
                donutChartCI.setMarketValue(1);

                equityTextView.setText(equity != null ? (equity + "%") : "0%");
            }
            if (totalEquity == null) {
                totalEquityContainer.setVisibility(GONE);
            } else {

                // Amounts get a dollar prefix in front of the value formatted by
                // CustomStringUtils.convertThousands.
                totalEquityTextView.setText(totalEquity != null ? ("$" + CustomStringUtils.convertThousands(totalEquity)) : "$0");
            }
            if (marketValue == null) {
                marketValueContainer.setVisibility(GONE);
            } else {
                marketValueTextView.setText(marketValue != null ? ("$" + CustomStringUtils.convertThousands(marketValue)) : "$0");
            }
            if (totalMortgage == null) {
                totalMortgageContainer.setVisibility(GONE);
            } else {
                totalMortgageTextView.setText(totalMortgage != null ? ("$" + CustomStringUtils.convertThousands(totalMortgage)) : "$0");
            }
        }
    }

    public Equity getEquity() {
        return equity;
    }

    public void setEquity(Equity equity) {
        this.equity = equity;
    }

    /**
     * Returns the inflated layout rather than the hierarchy root; it is null before init.
     */
    @Override
    public View getRootView() {
        return this.rootView;
    }
}
