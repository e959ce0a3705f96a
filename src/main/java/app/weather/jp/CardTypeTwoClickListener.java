/*
 * Click listener that opens the held card's weather detail through the static
 * CpJpOtherWeatherInfoCard.openWeatherDetail, passing the card and the fixed type 2.
 */
package app.weather.jp;

import android.view.View;

import com.fenvaro.jpweatherinfo.japan.other.CpJpOtherWeatherInfoCard;

public class CardTypeTwoClickListener implements View.OnClickListener
{
    public final CpJpOtherWeatherInfoCard card;
public CardTypeTwoClickListener(CpJpOtherWeatherInfoCard card) {
    this.card = card;
}
    @Override
    public void onClick(View v)
    {
        CpJpOtherWeatherInfoCard.openWeatherDetail(this.card, 2);
    }
}
