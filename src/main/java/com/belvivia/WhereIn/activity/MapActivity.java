/*
 * Shows a Baidu map centred on a latitude and longitude passed in the launching intent, at zoom
 * 17, with a marker on that point. The title bar is themed from a stored preference. onCreate sets
 * the layout, binds the views and then calls init, which sets up the status bar, theme and map in
 * that order. The back icon finishes the activity, and onDestroy releases the map view.
 */
package com.belvivia.WhereIn.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.belvivia.WhereIn.R;
import com.belvivia.WhereIn.util.SPUtils;
import com.belvivia.WhereIn.view.ViewUtils;

public class MapActivity extends AppCompatActivity {
    @BindView(R.id.mTextView_bar)
    TextView mTextView_bar;
    @BindView(R.id.mMapView)
    MapView mMapView;
    @BindView(R.id.mImageView_Back)
    ImageView mImageView_Back;
    @BindView(R.id.mTextView_Title)
    TextView mTextView_Title;
    /**
     * Taken from mMapView in init and used again in onDestroy, so init must run before the
     * activity can be destroyed.
     */
    private BaiduMap baiduMap;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        // Must follow setContentView, because the binding looks views up under the window's decor
        // view.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        ViewUtils.setImmersionStateMode(this);
        // 布局延伸到状态栏下，状态栏使用深色图标
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // The bar view is sized to the status bar height, so content laid out under the
        // full-screen flags starts below the system icons.
        mTextView_bar.setHeight(ViewUtils.getStatusBarHeight(MapActivity.this));
        SPUtils spUtils=new SPUtils(MapActivity.this,"WhereIn1");
        // Reads "mSwitch_hive" from the "WhereIn1" store, defaulting to "steem". Only the exact
        // value "hive" picks the hive icon and colour; any other value, or no stored value, uses
        // the default pair.
        if(spUtils.getString("mSwitch_hive","steem").equals("hive")){
            mImageView_Back.setImageResource(R.mipmap.return_hive);
            mTextView_Title.setTextColor(this.getResources().getColor(R.color.color_hive));
        }else {
            mImageView_Back.setImageResource(R.mipmap.moer_back);
            mTextView_Title.setTextColor(this.getResources().getColor(R.color.bg_color3));
        }
        mTextView_Title.setText(R.string.post_positioning);
        // Missing extras default to 0.0, so an intent without coordinates centres the map and the
        // marker at latitude 0, longitude 0.
        double Latitude = getIntent().getDoubleExtra("Latitude",0.0);// 纬度
        double Longitude = getIntent().getDoubleExtra("Longitude",0.0);// 经度
        //获取地图控制器

        baiduMap = mMapView.getMap();
        // Zoom is applied first. The builder below sets only the target.
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(17.0f);
        baiduMap.setMapStatus(msu);
        //定义地图状态（设置中心点位置）
        MapStatus.Builder builder = new MapStatus.Builder();
        // The centre and the marker use the same coordinates, so the marker sits at the middle of
        // the view.
        builder.target(new LatLng(Latitude, Longitude));
        //改变地图状态
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

        // 定义Maker坐标点
        LatLng point = new LatLng(Latitude, Longitude);
        // 构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.mipmap.icon_geo);
        // 构建MarkerOption，用于在地图上添加Marker
        MarkerOptions option = new MarkerOptions()
                .position(point)
                .icon(bitmap);
        // 在地图上添加Marker，并显示
        baiduMap.addOverlay(option);
    }

    @OnClick({R.id.mImageView_Back})
    public void OnClickLintener(View view) {
        switch (view.getId()) {
            // Only the back icon is routed here; any other id falls through the switch and does
            // nothing.
            case R.id.mImageView_Back://返回
                this.finish();
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁地图
        mMapView.onDestroy();
        baiduMap.setMyLocationEnabled(false);
    }
}
