package com.fenvaro.jpweatherinfo.japan.volcano;

import cards.ListCard;
import app.forecast.cards.ListViewHolder;

import com.fenvaro.weather16_new.ui.activity.JpWeatherInfoActivity;

import adapter.BaseListAdapter;

/**
 * Forwards item clicks from the volcano card's adapter to the card's listener.
 */
public class CpJpVolcanoItemClickRelay implements BaseListAdapter.AdapterItemClickListener {

    public final CpJpVolcanoEarthQuakeInfoCard card;

    public CpJpVolcanoItemClickRelay(CpJpVolcanoEarthQuakeInfoCard aCard) {
        card = aCard;
    }

    @Override
    public void onItemClick(int aPos) {
        CpJpVolcanoEarthQuakeInfoCard.ItemClickListener listener = card.itemClickListener;
        // With no listener set, clicks are ignored.
        if (listener != null) {
            String link = card.adapter.getItem(aPos).link;
            // The card's listener must be a ListViewHolder; any other implementation makes this
            // cast throw ClassCastException.
            ListViewHolder viewHolder = (ListViewHolder) listener;
            ListCard listCard = viewHolder.outer;
            JpWeatherInfoActivity.startVolcanoOrTyphoon(listCard.itemView.getContext(), listCard.c(), 1);
        }
    }
}
