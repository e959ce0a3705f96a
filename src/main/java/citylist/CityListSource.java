/*
 * Builds the picker's area tree from the JMA area JSON when subscribed. subscribe fetches the text
 * with a 256 KB starting buffer, then emits the finished root once, followed by completion. parse
 * walks offices, class10s, class15s and class20s, following each entry's children codes. Offices
 * and areas become CityInfo nodes with their codes, and groups become header CityInfo nodes
 * without one. Cities become LocationInfo entries of their group, and names follow the device
 * language.
 */
package citylist;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import base.ByteArrayPool;
import citydata.CityInfo;
import citydata.LocationInfo;
import com.fenvaro.common.component.activity.jp_city.JpCityListSelectView;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

/**
 * Loads the area list of Japan for the city picker from the JMA area table: prefectures (offices)
 * hold areas (class10s), which hold groups (class15s) of cities (class20s). A failed load gives an
 * empty list.
 */
public class CityListSource implements ObservableOnSubscribe<CityInfo> {
    public final JpCityListSelectView view;

    public CityListSource(JpCityListSelectView view) {
        this.view = view;
    }

    @Override
    public void subscribe(ObservableEmitter<CityInfo> emitter) {
        CityInfo root = new CityInfo();
        try {
            // The URL comes from the JmaAreaUrl setting, with the JMA address as default; a null
            // text means the request failed and leaves root empty.
            String text = new ByteArrayPool(256).fetchText(app.res.WeatherDataApi.setting("JmaAreaUrl", "https://www.jma.go.jp/bosai/common/const/area.json"));
            if (text != null) {
                parse(new JSONObject(text), root);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failure partway through parsing would leave part of a tree, so clearing it makes
            // the result all or nothing.
            root.children.clear();
        }
        // The root is emitted whether or not loading worked, so a failure reaches the picker as an
        // empty list rather than as onError.
        emitter.onNext(root);
        emitter.onComplete();
    }

    public static void parse(JSONObject json, CityInfo root) throws Exception {
        // Japanese names are used only when the device language is ja.
        boolean japanese = "ja".equals(Locale.getDefault().getLanguage());
        // getJSONObject throws when a section is missing, and subscribe catches that and empties
        // the tree.
        JSONObject offices = json.getJSONObject("offices");
        JSONObject class10s = json.getJSONObject("class10s");
        JSONObject class15s = json.getJSONObject("class15s");
        JSONObject class20s = json.getJSONObject("class20s");
        Iterator<String> officeCodes = offices.keys();
        while (officeCodes.hasNext()) {
            String officeCode = officeCodes.next();
            JSONObject office = offices.getJSONObject(officeCode);
            CityInfo officeInfo = area(office, officeCode, japanese);
            for (String areaCode : children(office)) {
                // Codes missing from the next table are skipped without error.
                JSONObject area = class10s.optJSONObject(areaCode);
                if (area == null) continue;
                CityInfo areaInfo = area(area, areaCode, japanese);
                for (String groupCode : children(area)) {
                    JSONObject group = class15s.optJSONObject(groupCode);
                    if (group == null) continue;
                    // A group is only a header over its cities, so it has no code of its own.
                    CityInfo groupInfo = area(group, "", japanese);
                    for (String cityCode : children(group)) {
                        JSONObject city = class20s.optJSONObject(cityCode);
                        if (city == null) continue;
                        LocationInfo location = new LocationInfo();
                        location.name = name(city, japanese);
                        location.code = cityCode;
                        groupInfo.locations.add(location);
                    }
                    // A group is added even when none of its cities were found in class20s.
                    areaInfo.children.add(groupInfo);
                }
                officeInfo.children.add(areaInfo);
            }
            root.children.add(officeInfo);
        }
    }

    public static CityInfo area(JSONObject json, String code, boolean japanese) {
        CityInfo info = new CityInfo();
        info.name = name(json, japanese);
        info.code = code;
        return info;
    }

    /**
     * {"name":"X","enName":""} gives "X" in any language; a non-empty enName wins unless the
     * language is ja.
     */
    public static String name(JSONObject json, boolean japanese) {
        String enName = json.optString("enName", "");
        return japanese || enName.isEmpty() ? json.optString("name", "") : enName;
    }

    /**
     * A missing or non-array children gives an empty list, and missing elements become empty
     * strings.
     */
    public static ArrayList<String> children(JSONObject json) {
        ArrayList<String> list = new ArrayList<>();
        JSONArray array = json.optJSONArray("children");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                list.add(array.optString(i));
            }
        }
        return list;
    }
}
