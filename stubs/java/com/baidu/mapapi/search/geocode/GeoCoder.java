// Stand-in for com.baidu.mapapi.search.geocode.GeoCoder (whose real build needs a device's native code and the map
// provider's servers): a reverse lookup asks the map web API's reverse_geocoding/v3 (with places) at the address in
// the System property wherein.server (default: the map API host the screens use) and hands the answer's address
// and places to the listener on the main thread; a failed or unreadable answer comes back as RESULT_NOT_FOUND.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class GeoCoder {
    private final OkHttpClient client = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        String url = System.getProperty("wherein.server", "https://api.map.baidu.com")
                + "/reverse_geocoding/v3/?location=" + option.location.latitude + "," + option.location.longitude
                + "&output=json&extensions_poi=1";
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(new ReverseGeoCodeResult());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                deliver(parse(response.body().string()));
            }
        });
        return true;
    }

    /**
     * Only drops the listener: a lookup already queued still runs, and its answer is dropped in
     * deliver.
     */
    public void destroy() {
        listener = null;
    }

    private void deliver(ReverseGeoCodeResult result) {
        main.post(() -> {
            if (listener != null) listener.onGetReverseGeoCodeResult(result);
        });
    }

    private static ReverseGeoCodeResult parse(String body) {
        ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        try {
            JSONObject json = new JSONObject(body);
            // A missing status reads as -1, so any answer without status 0 leaves the result at
            // RESULT_NOT_FOUND, with no address and no places.
            if (json.optInt("status", -1) != 0) return result;
            JSONObject answer = json.getJSONObject("result");
            JSONObject location = answer.getJSONObject("location");
            result.location = new LatLng(location.getDouble("lat"), location.getDouble("lng"));
            result.address = answer.optString("formatted_address");
            JSONObject component = answer.optJSONObject("addressComponent");
            JSONArray pois = answer.optJSONArray("pois");
            for (int i = 0; pois != null && i < pois.length(); i++) {
                JSONObject poi = pois.getJSONObject(i);
                JSONObject point = poi.getJSONObject("point");
                PoiInfo info = new PoiInfo();
                info.name = poi.optString("name");
                info.address = poi.optString("addr");
                // In this answer x is the longitude and y the latitude, hence the swapped order.
                info.location = new LatLng(point.getDouble("y"), point.getDouble("x"));
                if (component != null) {
                    // Every place gets the city and district of the looked-up point, not of its
                    // own position.
                    info.city = component.optString("city");
                    info.area = component.optString("district");
                }
                result.poiList.add(info);
            }
            result.error = SearchResult.ERRORNO.NO_ERROR;
        } catch (JSONException e) {
            result.poiList.clear();
        }
        return result;
    }
}
