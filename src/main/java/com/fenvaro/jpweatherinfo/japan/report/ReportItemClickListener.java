package com.fenvaro.jpweatherinfo.japan.report;

import cards.ReportHolder;

import com.fenvaro.weather16_new.ui.activity.JpWeatherInfoActivity;

import listadapter.BaseListAdapter;

import app.report.ReportAdapter;

import rss.RssItem;

public class ReportItemClickListener implements BaseListAdapter.AdapterItemClickListener {

    public final CpJpWeatherReportCard card;
    public final ReportAdapter adapter;

    public ReportItemClickListener(CpJpWeatherReportCard card, ReportAdapter adapter) {
        this.card = card;
        this.adapter = adapter;
    }

    /**
     * Does nothing without a listener. The listener must be a ReportHolder.ReportCardClickTarget,
     * and the page type is always 2 whatever index is clicked.
     */
    @Override
    public void onItemClick(int index) {
        CpJpWeatherReportCard.OnItemClickListener listener = card.itemClickListener;
        if (listener != null) {
            String link = ((RssItem) adapter.getItem(index)).link;
            ReportHolder.ReportCardClickTarget target = (ReportHolder.ReportCardClickTarget) listener;
            JpWeatherInfoActivity.startFromReport(target.holder.itemView.getContext(), target.holder.c(), 2);
        }
    }
}
