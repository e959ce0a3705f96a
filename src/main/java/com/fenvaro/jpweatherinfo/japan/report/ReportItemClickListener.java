/*
 * An adapter click listener that links a report list item to its card. On a click it reads the
 * item's RSS entry and, through the card's listener, starts JpWeatherInfoActivity with the
 * holder's context and position.
 */
package com.fenvaro.jpweatherinfo.japan.report;

import app.forecast.cards.JpWeatherReportCard;

import com.fenvaro.weather16_new.ui.activity.JpWeatherInfoActivity;

import adapter.BaseListAdapter;

import app.report.ReportAdapter;

import rss.RssItem;

public class ReportItemClickListener implements BaseListAdapter.AdapterItemClickListener {

    /**
     * The card's itemClickListener is read on each click, so setting it after this listener is
     * created still takes effect.
     */
    public final CpJpWeatherReportCard card;
    public final ReportAdapter adapter;

    public ReportItemClickListener(CpJpWeatherReportCard card, ReportAdapter adapter) {
        this.card = card;
        this.adapter = adapter;
    }

    /**
     * Does nothing without a listener. The listener must be a JpWeatherReportCard.ReportCardClickTarget,
     * and the page type is always 2 whatever index is clicked.
     */
    @Override
    public void onItemClick(int index) {
        CpJpWeatherReportCard.OnItemClickListener listener = card.itemClickListener;
        if (listener != null) {
            // The index goes straight to getItem, and the result is cast to RssItem before its
            // link is read.
            String link = ((RssItem) adapter.getItem(index)).link;
            JpWeatherReportCard.ReportCardClickTarget target = (JpWeatherReportCard.ReportCardClickTarget) listener;
            JpWeatherInfoActivity.startVolcanoOrTyphoon(target.holder.itemView.getContext(), target.holder.findPosition(), 2);
        }
    }
}
