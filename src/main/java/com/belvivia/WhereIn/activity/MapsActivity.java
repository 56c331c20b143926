/*
 * Lists points of interest around a coordinate for the user to attach, then returns the choice to
 * the caller. The coordinate comes from the extras or, when they are empty, from a GPS fix. places
 * sends it as "lat,lng" to the reverse geocoder and appends each returned place to mInfoList on
 * the main thread. mInfoList always starts with a blank placeholder, so list positions and indices
 * match.
 */
package com.belvivia.WhereIn.activity;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.google.gson.Gson;
import com.belvivia.WhereIn.R;
import com.belvivia.WhereIn.adapter.AddRessAdapter;
import com.belvivia.WhereIn.entity.PoiAddressBean;
import com.belvivia.WhereIn.http.OkHttpClient;
import com.belvivia.WhereIn.util.GPSUtils;
import com.belvivia.WhereIn.util.ToastUtil;
import com.belvivia.WhereIn.view.ViewUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Places near the point in the extras "mLantitude"/"mLongtitude" (empty: the device location),
 * from the web reverse geocoder, without a map. A place returns result code 4 with "address", "name", "latitude", "longitude";
 * row 0 (the "no location" row of AddRessAdapter) returns code 3 like AddRessActivity.
 */
public class MapsActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.mTextView_bar)
    TextView mTextView_bar;
    @BindView(R.id.mTextView_post)
    TextView mTextView_post;
    @BindView(R.id.mListView)
    ListView mListView;
    /**
     * Rows of the list: index 0 is the placeholder for the no-location row, and real places follow
     * in reply order.
     */
    private final List<PoiInfo> mInfoList = new ArrayList<>();
    private AddRessAdapter mAdapter;
    /**
     * Set only when the device location is requested, hence the null check in onDestroy.
     */
    private GPSUtils gpsUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        ButterKnife.bind(this);
        ViewUtils.setImmersionStateMode(this);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        mTextView_bar.setHeight(ViewUtils.getStatusBarHeight(this));
        mTextView_post.setText(R.string.post_positioning);
        // Blank entry for row 0, which the adapter shows as the no-location choice and onItemClick
        // handles without reading it.
        mInfoList.add(new PoiInfo());
        mAdapter = new AddRessAdapter(this, mInfoList);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        String latitude = getIntent().getStringExtra("mLantitude");
        // Only the latitude is checked; when it is present, mLongtitude is used as given, so the
        // caller must pass both.
        if (latitude == null || latitude.isEmpty()) {
            gpsUtils = new GPSUtils(this);
            gpsUtils.getLngAndLat(new GPSUtils.OnLocationResultListener() {
                @Override
                public void onLocationResult(Location location) {
                    // Formats the fix as latitude,longitude, e.g. 31.23,121.47.
                    places(location.getLatitude() + "," + location.getLongitude());
                }

                @Override
                public void OnLocationChange(Location location) {
                }
            });
        } else {
            places(latitude + "," + getIntent().getStringExtra("mLongtitude"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (gpsUtils != null) {
            gpsUtils.removeUpdates();
        }
    }

    private void places(String location) {
        // location is inserted as is, already in the latitude,longitude order the request uses.
        OkHttpClient.initGet("https://api.map.baidu.com/reverse_geocoding/v3/?ak=YOUR_BAIDU_AK&mcode=YOUR_MCODE;com.belvivia.WhereIn&language=local&location="
                + location + "&output=json&extensions_poi=1").enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                ToastUtil.showShort(MapsActivity.this, R.string.get_data_failure);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Reads the body on the callback thread; only the list and adapter changes move to
                // the UI thread, where the adapter needs them.
                final String result = response.body().string();
                runOnUiThread(() -> {
                    try {
                        // A malformed reply or a missing result or pois list throws here; places
                        // added before the failure stay, and the adapter is refreshed either way.
                        for (PoiAddressBean.ResultBean.PoisBean poi : new Gson().fromJson(result, PoiAddressBean.class).getResult().getPois()) {
                            PoiInfo info = new PoiInfo();
                            info.name = poi.getName();
                            info.address = poi.getAddr();
                            // Each point carries x as longitude and y as latitude, so they are
                            // swapped into LatLng(latitude, longitude): x=121.47, y=31.23 gives
                            // LatLng(31.23, 121.47).
                            info.location = new LatLng(poi.getPoint().getY(), poi.getPoint().getX());
                            mInfoList.add(info);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mAdapter.notifyDataSetChanged();
                });
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // Row 0 returns code 3 with only a name; a real place returns code 4 with its coordinates
        // as decimal strings.
        if (position == 0) {
            intent.putExtra("name", getString(R.string.no_show_location));
            setResult(3, intent);
        } else {
            PoiInfo info = mInfoList.get(position);
            intent.putExtra("address", info.getAddress());
            intent.putExtra("name", info.getName());
            intent.putExtra("latitude", String.valueOf(info.getLocation().latitude));
            intent.putExtra("longitude", String.valueOf(info.getLocation().longitude));
            setResult(4, intent);
        }
        finish();
    }
}
