/*
 * Reacts to a tap on a point of the yearly weight chart. It shows the point's weight in the value
 * text, and a second figure derived from the fragment's height and the matching element of the
 * supplied list. It then flags the tapped entry in the first data set so the chart can draw it
 * marked. A non-positive value blanks both texts and removes the highlight background.
 */
package app.activitydata.fragment;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.brirenia.common.bean.UnitBean;
import com.brirenia.letsfit.activitydata.R;

import java.util.ArrayList;

import app.util.AppUtils;
import app.device6.StringUtils;

public class ChartValueSelectedListener implements OnChartValueSelectedListener {
    public final WeightYearFragment settings;

    public final UnitBean unitBean;

    /**
     * Per-point values indexed by chart x minus one: entry x counts from 1, so x = 1 reads element
     * 0; each element is cast to Float.
     */
    public final java.util.List values;

    public ChartValueSelectedListener(WeightYearFragment chartSettings, UnitBean unitBean, java.util.List values) {
        settings = chartSettings;
        this.unitBean = unitBean;
        this.values = values;
    }

    @Override
    public void onValueSelected(Entry entry, Highlight highlight) {
        float val = entry.getY();
        String pendingText;
        // A zero or negative y is a point without a measurement, so both texts show "--" and the
        // background is cleared.
        if (val <= 0) {
            settings.binding.pbfValueText.setText("--");
            settings.binding.pbfUnitText.setText("--");
            settings.binding.linearLayout.setBackground(null);
        } else {
            // Unit weight 0 formats with "%.2f" (63.456 becomes "63.46"); any other unit goes
            // through appendFormattedDouble with 1.
            if (unitBean.weight == 0) {
                pendingText = AppUtils.appendFormattedWithSuffix(
                        "%.2f", new Object[]{val}, new StringBuilder(), ""
                );
            } else {
                pendingText = AppUtils.appendFormattedDouble(val, 1, new StringBuilder(), "");
            }
            settings.binding.linearLayout.setBackgroundResource(R.color.color_2632D74B);
            settings.binding.pbfValueText.setText(pendingText);

            // The unit text needs both a nonzero height and a non-empty list; otherwise it shows
            // "--".
            if (0 != settings.height) {
                if (null != values && values.size() > 0) {
                    // The list must hold an element for every x the chart can report, since x - 1
                    // is used directly as the index.
                    float comparisonVal = (Float) values.get((int) (entry.getX() - 1));
                    float val02 = AppUtils.divideByScaled(settings.height, settings.height, 10000, comparisonVal);
                    settings.binding.pbfUnitText.setText(StringUtils.formatDecimal(val02));
                } else {
                    settings.binding.pbfUnitText.setText("--");
                }
            } else {
                settings.binding.pbfUnitText.setText("--");
            }
        }
        // mark only the selected point with a positive value
        ILineDataSet dataSet = settings.binding.weightChart.getLineData().getDataSetByIndex(0);
        // Every entry's data flag is rewritten, so a previously tapped point loses its TRUE flag;
        // invalidate then redraws using the new flags.
        for (int j = 0; j < dataSet.getEntryCount(); j++) {
            Entry entry01 = dataSet.getEntryForIndex(j);
            if (j == (int) (entry.getX() - 1) && (entry01.getY() > 0)) {
                entry01.setData(Boolean.TRUE);
            } else {
                entry01.setData(Boolean.FALSE);
            }
        }
        settings.binding.weightChart.invalidate();
    }

    @Override
    public void onNothingSelected() {
    }
}
