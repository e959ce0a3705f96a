/*
 * Fetches air quality for a city's coordinates and caches the response per city as waqi.json.
 * refresh downloads only when that file is missing or older than an hour, validates the response
 * and rotates it into place. It then returns readCache, which parses the file and stamps the
 * result with the file's modification time. isCacheValid judges freshness from that stamp.
 */
package app.weather;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.world_air_quality_index_project._JsonAirQualityBean_waqi;

import app.res.WeatherDataApi;
import app.weather.parse.WaqiDataParser;
import app.fileio.JsonIoHelper;
import app.weatherapi.SponsorApi;
import model.AirQuality;
import app.weather.data.CityData;

import java.io.File;
import java.io.InputStream;
import java.util.Locale;

public class WaqiAirQualityProvider extends WeatherProviders.WeatherProvider<AirQuality> {
    public final String cacheDir(CityData cityData) {
        return WeatherDataUtils.cityCacheDir(cityData.cityKey, "WorldAqiProject");
    }

    public final boolean isFresh(long lastModified) {
        long now = System.currentTimeMillis();
        // Exclusive at both ends, unlike EarthquakeProvider.isRecent: a file written this
        // millisecond or exactly one hour ago is not fresh.
        return now > lastModified && now < lastModified + 60 * 60 * 1000;
    }

    @Override
    public boolean isCacheValid(CityData cityData, AirQuality data) {
        return data != null && isFresh(data.updateTime);
    }

    @Override
    public AirQuality readCache(CityData cityData) {
        File dataFile = new File(cacheDir(cityData) + "/waqi.json");
        fileLocks.lockFile(dataFile);
        try {
            _JsonAirQualityBean_waqi bean = new JsonIoHelper<_JsonAirQualityBean_waqi>(new TypeToken<_JsonAirQualityBean_waqi>() {
            }).readFile(dataFile);
            // File.lastModified gives 0 for a missing file, and 0 never passes isFresh.
            return WaqiDataParser.parseAirQuality(bean, cityData.cityId, dataFile.lastModified());
        } finally {
            fileLocks.unlockFile(dataFile);
        }
    }

    @Override
    public AirQuality refresh(CityData cityData) {
        File dataFile = new File(cacheDir(cityData) + "/waqi.json");
        fileLocks.lockFile(dataFile);
        try {
            boolean needsDownload;
            if (!dataFile.exists() || !isFresh(dataFile.lastModified())) {
                needsDownload = true;
            } else {
                needsDownload = false;
            }

            if (needsDownload) {
                File oldDataFile = new File(cacheDir(cityData) + "/waqi.old.json");
                File newDataFile = new File(cacheDir(cityData) + "/waqi.new.json");

                // Locale.US with seven decimals makes 31.2304 into 31.2304000 with a dot in every
                // locale. Host and token come from settings with defaults.
                InputStream stream = SponsorApi.openStream(WeatherDataApi.setting("WaqiHost", "https://api.waqi.info") + String.format(Locale.US, "/feed/geo:%.7f;%.7f/?token=", cityData.latitude, cityData.longitude) + WeatherDataApi.setting("WaqiToken", "YOUR_WAQI_TOKEN"));

                if (downloader.download(stream, newDataFile)) {
                    _JsonAirQualityBean_waqi newData = new JsonIoHelper<_JsonAirQualityBean_waqi>(new TypeToken<_JsonAirQualityBean_waqi>() {
                    }).readFile(newDataFile);

                    // Only a response with a data object and status ok, in any letter case, is
                    // accepted. Anything else is reported as failed and leaves the current file
                    // untouched.
                    if (newData != null && newData.data != null && "ok".equalsIgnoreCase(newData.status)) {
                        WeatherDataApi.collectDatasourceWeatherUpdate(cityData.cityId, "Waqi.AirQuality", true);

                        // Rotate: current file becomes .old, the new download becomes current
                        boolean deleteOldDone = !oldDataFile.exists() || oldDataFile.delete();
                        // Rotation order is delete .old, move the current file to .old, then move
                        // .new to current. Failures only throw in mustInit mode.
                        boolean renameDataDone = !dataFile.exists() || dataFile.renameTo(oldDataFile);
                        boolean renameNewDone = newDataFile.renameTo(dataFile);
                        if (WeatherDataApi.mustInit) {
                            if (!deleteOldDone || !renameDataDone || !renameNewDone) {
                                throw new IllegalArgumentException("下载天气JSON文件时、重命名失败！！！！cityData=" + cityData + ", dataFile=" + dataFile.getAbsolutePath() + ", a=" + deleteOldDone + ", b=" + renameDataDone + " ,c=" + renameNewDone);
                            }
                        }
                    } else {
                        WeatherDataApi.collectDatasourceWeatherUpdate(cityData.cityId, "Waqi.AirQuality", false);
                        if (WeatherDataApi.mustInit) {
                            throw new IllegalStateException("下载天气JSON文件时、校验错误！cityData=" + cityData);
                        }
                    }
                }
            }
            // Also reached after a failed download or check, so the older cached file is returned.
            // This runs while the file lock is still held.
            return readCache(cityData);
        } finally {
            fileLocks.unlockFile(dataFile);
        }
    }
}
