/*
 * Single-chart card base that writes a "now" caption into binding.nowValue: the localized label, a
 * colon, then the given summary, such as "--" when a subclass has no data.
 */
package app.forecast.cards;

import android.annotation.SuppressLint;

import app.ui.binding.ChartHolderSingleBinding;

import weather.forecast.radar.channel.R;

/**
 * 带“当前”数值文本的单图表卡片
 */
public abstract class NowSummaryHolder extends PaddedViewHolder<ChartHolderSingleBinding> {

    public NowSummaryHolder(ChartHolderSingleBinding binding) {
        super(binding);
    }

    @SuppressLint("SetTextI18n")
    public void setNowSummary(String summary) {
        binding.nowValue.setText(getString2(R.string.w10_common_now) + ": " + summary);
    }
}
