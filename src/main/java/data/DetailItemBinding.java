package data;

import java.util.List;

import model.AlertItem;
import model.DailyItem;
import model.HourlyItem;
import model.WeatherInfo;

/**
 * The weather a widget draws: its city, the hours and days from the last day on, and the alerts.
 */
public class DetailItemBinding {
    public final WeatherInfo weatherInfo;
    public final List<HourlyItem> hourlyItems;
    public final List<DailyItem> dailyItems;
    public final List<AlertItem> alertItems;

    public DetailItemBinding(WeatherInfo weatherInfo, List<HourlyItem> hourlyItems,
            List<DailyItem> dailyItems, List<AlertItem> alertItems) {
        this.weatherInfo = weatherInfo;
        this.hourlyItems = hourlyItems;
        this.dailyItems = dailyItems;
        this.alertItems = alertItems;
    }
}
