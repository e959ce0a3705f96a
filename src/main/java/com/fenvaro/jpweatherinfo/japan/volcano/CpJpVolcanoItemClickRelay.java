/*
 * Relays item clicks from the volcano card's adapter. When the card has an item listener, it reads
 * the clicked entry, treats the listener as a JpVolcanoEarthquakeCard.ListViewHolder and opens
 * JpWeatherInfoActivity from that holder's outer card.
 */
package com.fenvaro.jpweatherinfo.japan.volcano;

import app.forecast.cards.JpVolcanoEarthquakeCard;

import com.fenvaro.weather16_new.ui.activity.JpWeatherInfoActivity;

import adapter.BaseListAdapter;

public class CpJpVolcanoItemClickRelay implements BaseListAdapter.AdapterItemClickListener {

    public final CpJpVolcanoEarthQuakeInfoCard card;

    public CpJpVolcanoItemClickRelay(CpJpVolcanoEarthQuakeInfoCard aCard) {
        card = aCard;
    }

    @Override
    public void onItemClick(int aPos) {
        CpJpVolcanoEarthQuakeInfoCard.ItemClickListener listener = card.itemClickListener;
        if (listener != null) {
            // aPos indexes card.adapter, and the item at that position must be a
            // volcano.feed.VolcanoEntry for this cast to succeed.
            String link = ((volcano.feed.VolcanoEntry) card.adapter.getItem(aPos)).link;
            // The card's listener must be a JpVolcanoEarthquakeCard.ListViewHolder; any other implementation makes this
            // cast throw ClassCastException.
            JpVolcanoEarthquakeCard.ListViewHolder viewHolder = (JpVolcanoEarthquakeCard.ListViewHolder) listener;
            JpVolcanoEarthquakeCard listCard = viewHolder.outer;
            // The activity gets the outer card's context, its findPosition() result and the fixed
            // value 1.
            JpWeatherInfoActivity.startVolcanoOrTyphoon(listCard.itemView.getContext(), listCard.findPosition(), 1);
        }
    }
}
