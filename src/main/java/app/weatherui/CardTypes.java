/*
 * Defines a fixed set of card styles, each an anonymous CardStyle subclass created once when the
 * class loads, with a string name and a createHelper override that builds one specific page or
 * card helper inside a parent ViewGroup. Callers take a style constant and call createHelper
 * whenever they need a helper for a view. dispatchUpdate is separate from the styles: it passes an
 * update notification on to every listener registered in WeatherUiApi.listeners.
 */
package app.weatherui;

import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

import java.util.WeakHashMap;

import app.airquality.ui.AirQualityCardHolder;
import app.airquality.ui.AirQualityPageHelper;
import app.radar.card.MsnRadarMapCardHolder;
import app.radar.card.MsnRadarMapPageHolder;
import app.radar.card.RadarMapCardHolder;
import app.radar.card.RadarMapPageHolder;
import app.ui.alert.AlertSceneHelper;
import app.ui.alert.EarthquakeMapCard;
import app.ui.alert.EarthquakeSceneCard;
import helper.AbstractPageHelper;
import card.CardStyle;

public class CardTypes {
  /**
   * Each constant below follows this pattern: the string goes to the CardStyle constructor, and
   * createHelper returns a newly constructed helper on every call, so two calls never share one
   * helper.
   */
  public static final CardStyle airQualityPage = new CardStyle("AirQualityIndexPage") {
    @Override
    public AbstractPageHelper createHelper(ViewGroup parent, Lifecycle lifecycle) {
      return new AirQualityPageHelper(parent, lifecycle);
    }
  };

  /**
   * The only style whose helper is built without the Lifecycle argument; the lifecycle passed to
   * createHelper is ignored here.
   */
  public static final CardStyle airQualityCard = new CardStyle("AirQualityIndexCard") {
    @Override
    public AbstractPageHelper createHelper(ViewGroup parent, Lifecycle lifecycle) {
      return new AirQualityCardHolder(parent);
    }
  };

  static {
    new WeakHashMap<>();
    new WeakHashMap<>();
  }

  public static final CardStyle earthquakeAlertPage = new CardStyle("WeatherAlertEarthquakePage") {
    @Override
    public AbstractPageHelper createHelper(ViewGroup parent, Lifecycle lifecycle) {
      return new AlertSceneHelper(parent, lifecycle);
    }
  };

  public static final CardStyle goWeatherRadarCard = new CardStyle("GoWeatherRadarMapCard") {
    @Override
    public AbstractPageHelper createHelper(ViewGroup parent, Lifecycle lifecycle) {
      return new RadarMapCardHolder(parent, lifecycle);
    }
  };

  public static final CardStyle goWeatherRadarPage = new CardStyle("GoWeatherRadarMapPage") {
    @Override
    public AbstractPageHelper createHelper(ViewGroup parent, Lifecycle lifecycle) {
      return new RadarMapPageHolder(parent, lifecycle);
    }
  };

  public static final CardStyle msnRadarCard = new CardStyle("MsnRadarMapCard") {
    @Override
    public AbstractPageHelper createHelper(ViewGroup parent, Lifecycle lifecycle) {
      return new MsnRadarMapCardHolder(parent, lifecycle);
    }
  };

  public static final CardStyle msnRadarPage = new CardStyle("MsnRadarMapPage") {
    @Override
    public AbstractPageHelper createHelper(ViewGroup parent, Lifecycle lifecycle) {
      return new MsnRadarMapPageHolder(parent, lifecycle);
    }
  };

  public static final CardStyle earthquakeMapCard = new CardStyle("EarthquakeMapCard") {
    @Override
    public AbstractPageHelper createHelper(ViewGroup parent, Lifecycle lifecycle) {
      return new EarthquakeMapCard(parent, lifecycle);
    }
  };

  public static final CardStyle earthquakeMapPage = new CardStyle("EarthquakeMapPage") {
    @Override
    public AbstractPageHelper createHelper(ViewGroup parent, Lifecycle lifecycle) {
      return new EarthquakeSceneCard(parent, lifecycle);
    }
  };

  static {
    new WeakHashMap<>();
    new WeakHashMap<>();
    new WeakHashMap<>();
    new WeakHashMap<>();
    new WeakHashMap<>();
    new WeakHashMap<>();
    new WeakHashMap<>();
  }

  /**
   * Forwards the three values unchanged to each listener, in HashSet iteration order, which is not
   * fixed. A listener that throws stops the loop, so later listeners miss the update. Adding or
   * removing listeners from inside onUpdate changes the set while it is being iterated and may
   * throw ConcurrentModificationException.
   */
  public static void dispatchUpdate(int updateType, int lastUpdateTime, boolean willExpire) {
    for (WeatherUiApi.UpdateListener listener : WeatherUiApi.listeners)
      listener.onUpdate(updateType, lastUpdateTime, willExpire);
  }
}
