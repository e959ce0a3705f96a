/*
 * Click listener that opens the held card's weather detail through the static
 * CpJpOtherWeatherInfoCard.openWeatherDetail, passing the card and the fixed type 4.
 */
package app.weather.jp;

import android.view.View;

import com.fenvaro.jpweatherinfo.japan.other.CpJpOtherWeatherInfoCard;

public class CardTypeFourClickListener implements View.OnClickListener
{
    public final CpJpOtherWeatherInfoCard card;
    public CardTypeFourClickListener(CpJpOtherWeatherInfoCard card) {
        this.card = card;
    }
    @Override
    public void onClick(View v)
    {
        CpJpOtherWeatherInfoCard.openWeatherDetail(this.card, 4);
    }
}
