/*
 * Lets the user pick a place on a Baidu map and hands it back to the calling screen with result
 * code 3. A LocationClient reports fixes about once a second. The first fix centers the map and
 * decides whether typed searches use the China geocoder web API or the abroad place search. Typing
 * in the box, or lifting a finger after dragging the map, runs a search, and every search path
 * clears and refills the shared mInfoList and then redraws the list. Web responses are posted back
 * with runOnUiThread before they touch the map or the list.
 */
package com.belvivia.WhereIn.activity;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.google.gson.Gson;
import com.belvivia.WhereIn.R;
import com.belvivia.WhereIn.adapter.AddRessAdapter;
import com.belvivia.WhereIn.entity.AddRessSearchBean;
import com.belvivia.WhereIn.entity.AddRessSearchInternationalBean;
import com.belvivia.WhereIn.entity.PoiAddressBean;
import com.belvivia.WhereIn.http.OkHttpClient;
import com.belvivia.WhereIn.util.OtherUtils;
import com.belvivia.WhereIn.util.SPUtils;
import com.belvivia.WhereIn.util.ToastUtil;
import com.belvivia.WhereIn.view.ViewUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The activity is also the list's item-click listener, so onItemClick reads mInfoList by the
 * clicked position.
 */
public class AddRessActivity extends AppCompatActivity implements AdapterView.OnItemClickListener{

    private String TAG=getClass().getName();
    @BindView(R.id.mTextView_bar)
    TextView mTextView_bar;
    @BindView(R.id.mImageView_Back)
    ImageView mImageView_Back;
    @BindView(R.id.mTextView_post)
    TextView mTextView_post;
    @BindView(R.id.mMapView)
    MapView mMapView;
    @BindView(R.id.mListView)
    ListView mListView;
    @BindView(R.id.mEditText_Search)
    EditText mEditText_Search;

    private LocationClient mlocationClient = null;
    /**
     * Cleared on the first fix. This means only that fix recenters the map and starts the first
     * search, while later fixes only move the location marker.
     */
    private boolean isFirstLoc = true;
    /**
     * Holds the coordinates passed in the intent extras when those are non-empty, otherwise the
     * latest fix.
     */
    private double mLantitude;
    private double mLongtitude;
    private BaiduMap mBaiduMap;
    /**
     * Starts as the map's initial target and is replaced on every fix.
     */
    private LatLng mLoactionLatLng;

    /**
     * The touch listener does nothing while this is null, and it is re-read on each finger-up.
     */
    private Point mCenterPoint=null;//屏幕中心
    private GeoCoder mGeoCoder=null;//反地理编码
    private AddRessAdapter mAdapter; //适配器
    /**
     * Position 0 never returns its own data, because onItemClick maps it to the "no location"
     * choice; the search paths below fill the list with that in mind.
     */
    private List<PoiInfo> mInfoList;//地址列表
    private Gson gson=null;
    /**
     * The handler and the pending runnable debounce the abroad search; onDestroy cancels any
     * runnable still queued.
     */
    private Handler handler;
    private Runnable runnable;
    /**
     * Stays true until the first fix says otherwise, and picks which path a typed search takes.
     */
    private boolean isChina=true;
    /**
     * Sent as the region of the abroad search; it stays empty unless the first fix was abroad.
     */
    private String countryName="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_ress);
        ButterKnife.bind(this);

        init();
    }
    private void init() {
        ViewUtils.setImmersionStateMode(this);
        // Lays content out behind the status bar with dark status icons; the bar spacer below is
        // then sized to the status bar height so views start beneath it.
        getWindow().getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR  );

        mTextView_bar.setHeight(ViewUtils.getStatusBarHeight(this));
        SPUtils spUtils=new SPUtils(this,"WhereIn1");
        // Only the exact stored value "hive" picks the hive back icon; a missing key defaults to
        // "steem", which gets the other icon.
        String mSwitch_hive=spUtils.getString("mSwitch_hive","steem");
        if(mSwitch_hive.equals("hive"))
        {
            mImageView_Back.setImageResource(R.mipmap.return_hive);
        }
        else
        {
            mImageView_Back.setImageResource(R.mipmap.moer_back);
        }
        gson = new Gson();
        handler=new Handler();
        mBaiduMap = mMapView.getMap();
        mInfoList=new ArrayList<PoiInfo>();
        // Zoom 17 is applied before the map status is read, so the captured center point and
        // target reflect the initial status.
        float zoomLevel=17;
        MapStatusUpdate mapStatusUpdate= MapStatusUpdateFactory.zoomTo(zoomLevel);
        mBaiduMap.setMapStatus(mapStatusUpdate);
        mBaiduMap.setOnMapTouchListener(touchListener);
        mCenterPoint=mBaiduMap.getMapStatus().targetScreen;
        mLoactionLatLng=mBaiduMap.getMapStatus().target;
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        mBaiduMap.setMyLocationEnabled(true);
        //定位
        mlocationClient = new LocationClient(this);
        //声明LocationClient类
        MyLocationListener myLocationListener = new MyLocationListener();
        mlocationClient.registerLocationListener(myLocationListener);
        //注册监听函数
        LocationClientOption locationClientOption = new LocationClientOption();

        // GPS is on, and coordinates come in bd09ll, the system used by the LatLng values given to
        // the map. A 1000 ms scan span makes onReceiveLocation repeat, and address and POI data
        // are requested with each fix.
        locationClientOption.setOpenGps(true);
        //打开GPS
        locationClientOption.setCoorType("bd09ll");
        //设置坐标类型
        locationClientOption.setScanSpan(1000);
        locationClientOption.setIsNeedAddress(true);
        //获取地址信息
        locationClientOption.setIsNeedLocationPoiList(true);
        mlocationClient.setLocOption(locationClientOption);

        // Started only after setLocOption, so the first fix already uses these options.
        mlocationClient.start();

        //搜索坐标
        mGeoCoder = GeoCoder.newInstance();
        // Only reverse-geocode results are handled by GeoListener; forward lookups go through the
        // web API in SearchAddress.
        mGeoCoder.setOnGetGeoCodeResultListener(GeoListener);

        mListView.setOnItemClickListener(this);
        mAdapter=new AddRessAdapter(this,mInfoList);
        // Every search path calls notifyDataSetChanged after it changes mInfoList.
        mListView.setAdapter(mAdapter);



        mEditText_Search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(final Editable editable) {
                final String newText=editable.toString();
                // An empty box is ignored, so clearing the text leaves the current list in place.
                if(!newText.isEmpty()) {
                    if(isChina) {
                        // In China a request is sent on every edit, with no delay.
                        SearchAddress(newText);
                    }
                    else {
                        // Abroad, each edit cancels the pending search and schedules a new one.
                        // Typing "abc" quickly therefore sends a single query for "abc", one
                        // second after the last keystroke.
                        if(runnable!=null)
                        {
                            handler.removeCallbacks(runnable);
                        }
                        runnable = new Runnable() {
                            //要执行的任务

                            @Override
                            public void run() {
                                //搜索国外地址
                                SearchAddressInternational(newText,countryName);
                            }
                        };
                        handler.postDelayed(runnable, 1000);
                    }
                }
            }
        });

    }

    /**
     * Forward-geocodes the typed text. On success the map moves to the found point, and a reverse
     * geocode of that point refills the list through GeoListener.
     */
    private void SearchAddress(String pName) {

        try {
            // UTF-8 is available on every Java platform, so the encoded form is what gets sent; a
            // space, for example, becomes "+".
            pName= URLEncoder.encode(pName,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        OkHttpClient.initGet(
                "https://api.map.baidu.com/geocoder/v2/?output=json&ak=YOUR_BAIDU_AK&mcode=YOUR_MCODE;com.belvivia.WhereIn&address="
                        +pName).enqueue(new Callback() {
            // A network failure leaves the map and the list as they were.
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the callback's thread, and only the resulting string is
                // handed to the UI thread.
                final String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                        AddRessSearchBean addRessSearchBean =gson.fromJson(result,AddRessSearchBean.class);
                        // Status 0 means success. Any other status leaves the map and list
                        // unchanged. A body that does not parse, or lacks the result or location
                        // object, is only logged.
                        if(addRessSearchBean.getStatus()==0) {
                            LatLng latLngs=new
                                    LatLng(addRessSearchBean.getResult().getLocation().getLat()
                                    ,addRessSearchBean.getResult().getLocation().getLng());
                            MapStatusUpdate mapStatusUpdate= MapStatusUpdateFactory.newLatLng(latLngs);
                            mBaiduMap.animateMapStatus(mapStatusUpdate);

                            // The list is not filled here; it waits for the asynchronous
                            // reverse-geocode result.
                            mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                                    .location(latLngs));
                        }
                        } catch (Exception e) {
                            Log.e("cxy","搜索地址报错："+e.getMessage());
                        }
                    }

                });
            }
        });
    }
    /**
     * 搜索国外地址
     * */
    private void SearchAddressInternational(String pName,String pCountry) {

        // The query is encoded in the same way as in SearchAddress. The request asks for page 0
        // with up to 10 results.
        try {
            pName= URLEncoder.encode(pName,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        OkHttpClient.initGet(
                "https://api.map.baidu.com/place_abroad/v1/search?query="
                        +pName+"&page_size=10&page_num=0&scope=1&region="+pCountry
                        +"&output=json&ak=YOUR_BAIDU_AK").enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                // Any body containing a "num" key is dropped before parsing, so the map and list
                // stay as they were.
                if(result.contains("\"num\":"))
                {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try
                        {
                            AddRessSearchInternationalBean addRessSearchInternationalBean =gson.fromJson(result,AddRessSearchInternationalBean.class);
                            if(addRessSearchInternationalBean.getStatus()==0) {
                                // Nothing changes unless the status is 0 and at least one result
                                // came back; the map then moves to the first result.
                                if(!addRessSearchInternationalBean.getResults().isEmpty()) {
                                    LatLng latLng = new LatLng(addRessSearchInternationalBean.getResults().get(0).getLocation().getLat()
                                            , addRessSearchInternationalBean.getResults().get(0).getLocation().getLng());
                                    MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(latLng);
                                    mBaiduMap.animateMapStatus(msu);
                                    mInfoList.clear();
                                    // Each result's city comes from OtherUtils.getCountryCity with
                                    // mode 1. The first result is added twice, so three results
                                    // give the list [r0, r0, r1, r2], and position 0 is the slot
                                    // that onItemClick claims.
                                    for (int i = 0; i < addRessSearchInternationalBean.getResults().size(); i++) {
                                        PoiInfo PoiResult = new PoiInfo();
                                        LatLng latLngs = new
                                                LatLng(addRessSearchInternationalBean.getResults().get(i).getLocation().getLat()
                                                , addRessSearchInternationalBean.getResults().get(i).getLocation().getLng());


                                        PoiResult.name = addRessSearchInternationalBean.getResults().get(i).getName();
                                        PoiResult.address = addRessSearchInternationalBean.getResults().get(i).getAddress();
                                        PoiResult.location = latLngs;
                                        PoiResult.city = OtherUtils.getCountryCity(AddRessActivity.this
                                                , latLngs.latitude, latLngs.longitude,1);
                                        if (i == 0) {
                                            mInfoList.add(PoiResult);
                                        }
                                        mInfoList.add(PoiResult);
                                    }
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                        catch (Exception e)
                        {
                            Log.e("cxy","搜索国外地址报错："+e.getMessage());
                        }
                    }

                });
            }
        });
    }

    /**
     * ButterKnife's binding routes back-icon clicks here. finish() runs without setResult, so the
     * caller receives no chosen place.
     */
    @OnClick({R.id.mImageView_Back})
    public void OnClick(View mView)
    {
        switch (mView.getId())
        {
            case  R.id.mImageView_Back:
                this.finish();
                break;
            default:break;
        }

    }

    /**
     * Shared by the typed China search, map drags inside China, and a first fix in China.
     */
    private OnGetGeoCoderResultListener GeoListener = new OnGetGeoCoderResultListener() {
         @Override
         public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
         }

         @Override
         public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
             // Only results without an error are handled. Trace: clear, add the "[位置]" entry
             // twice, append for example 5 POIs, then remove index 0. That leaves 6 entries with
             // "[位置]" at position 0.
             if (reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
                 PoiInfo PoiResult = new PoiInfo();
                 PoiResult.address = reverseGeoCodeResult.getAddress();
                 PoiResult.location = reverseGeoCodeResult.getLocation();
                 PoiResult.name = "[位置]";
                 mInfoList.clear();
                 mInfoList.add(PoiResult);
                 mInfoList.add(PoiResult);
                 if(reverseGeoCodeResult.getPoiList()!=null)
                     mInfoList.addAll(reverseGeoCodeResult.getPoiList());
                 if (mInfoList!=null&&!mInfoList.isEmpty()) {
                     mInfoList.remove(0);
                 }
                 mAdapter.notifyDataSetChanged();
             }
         }
     };
    /**
     * 地图移动监听事件
     */
    private BaiduMap.OnMapTouchListener touchListener = new BaiduMap.OnMapTouchListener() {

         @Override
         public void onTouch(MotionEvent motionEvent) {
             // Only the finger-up action triggers a lookup, so one drag produces one search rather
             // than one per move event.
             if (motionEvent.getAction() == MotionEvent.ACTION_UP) {//手指离开时
                 if (mCenterPoint == null) {
                     return;
                 }
                 try {
                     mCenterPoint = mBaiduMap.getMapStatus().targetScreen;// 屏幕中心
                     LatLng mLatlng = mBaiduMap.getProjection().fromScreenLocation(mCenterPoint);

                     // Each dropped point is checked separately for being inside China,
                     // independently of the isChina flag set from the first fix.
                     if (OtherUtils.isChinaLatLng(AddRessActivity.this, mLatlng.latitude, mLatlng.longitude)) {
                         mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(mLatlng));
                     }
                     else
                     {
                         poiInternational(mLatlng.latitude,mLatlng.longitude);
                     }
                 } catch (Exception e) {
                     // Any failure while projecting or searching is shown to the user as a toast
                     // as well as logged.
                     ToastUtil.showLong(AddRessActivity.this, getString(R.string.page_exception)+e.getMessage());
                     Log.e("cxy", e.getMessage());
                 }
             }
         }
     };

    /**
     * Reverse-geocodes a point abroad through the web API, with local-language names and nearby
     * POIs requested. It is used by map drags outside China and by a first fix abroad.
     */
    public void poiInternational(double latitude,double longitude) {
        OkHttpClient.initGet(
                "https://api.map.baidu.com/reverse_geocoding/v3/?ak=YOUR_BAIDU_AK&mcode=YOUR_MCODE;com.belvivia.WhereIn&language=local&location="
                        +latitude+","+longitude
                        +"&output=json&extensions_poi=1").enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                // This catch only covers posting the Runnable. The parsing inside run() happens
                // later on the UI thread and has its own catch.
                try {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                            PoiAddressBean poiAddressBean =gson.fromJson(result,PoiAddressBean.class);
                            if(poiAddressBean.getStatus()==0) {
                                // The list changes only when the status is 0 and at least one POI
                                // came back; a found address with no POIs leaves it as it was.
                                if(!poiAddressBean.getResult().getPois().isEmpty()) {

                                    PoiInfo PoiResult = new PoiInfo();
                                    PoiResult.address = poiAddressBean.getResult().getFormatted_address();
                                    LatLng latLngs=new LatLng(poiAddressBean.getResult().getLocation().getLat(),
                                            poiAddressBean.getResult().getLocation().getLng());
                                    PoiResult.location = latLngs;
                                    PoiResult.name = "[位置]";
                                    mInfoList.clear();
                                    // As in GeoListener, the entry is added twice and index 0 is
                                    // removed below, so 4 POIs give 5 entries with "[位置]" first.
                                    mInfoList.add(PoiResult);
                                    mInfoList.add(PoiResult);
                                    for (int i = 0; i < poiAddressBean.getResult().getPois().size(); i++) {
                                        PoiInfo PoiResult1 = new PoiInfo();
                                        // A POI point stores longitude in x and latitude in y, so
                                        // y goes first into LatLng.
                                        LatLng latLngs1 = new
                                                LatLng(poiAddressBean.getResult().getPois().get(i).getPoint().getY()
                                                , poiAddressBean.getResult().getPois().get(i).getPoint().getX());


                                        PoiResult1.name = poiAddressBean.getResult().getPois().get(i).getName();
                                        PoiResult1.address = poiAddressBean.getResult().getPois().get(i).getAddr();
                                        PoiResult1.location = latLngs1;
                                        // Every POI gets the city of the queried point, not its
                                        // own.
                                        PoiResult1.city = poiAddressBean.getResult().getAddressComponent().getCity();



                                        mInfoList.add(PoiResult1);
                                    }
                                    if (mInfoList!=null&&!mInfoList.isEmpty()) {
                                        mInfoList.remove(0);
                                    }
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                            } catch (Exception e) {
                                Log.e("cxy","周边地址报错："+e.getMessage());
                            }
                        }

                    });
                }
                catch (Exception e)
                {
                    Log.e("cxy",e.getMessage());
                }
            }
        });

    }
    /**
     * 设置自己位置跟地图位置重合
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        /**
         * Called on every fix, about once a second. The marker is updated each time, while
         * recentering and searching happen only on the first call.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
                // map view 销毁后不在处理新接收的位置
                if (location == null || mMapView == null)
                    return;

                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(location.getRadius())
                        .latitude(location.getLatitude())
                        .longitude(location.getLongitude()).build();
                mBaiduMap.setMyLocationData(locData);

                MyLocationConfiguration myLocationConfiguration = new MyLocationConfiguration
                        (MyLocationConfiguration.LocationMode.NORMAL, true,null);
                mBaiduMap.setMyLocationConfiguration(myLocationConfiguration);//定位跟随状态为普通点图标
                //设定中心点坐标
                if(!getIntent().getStringExtra("mLantitude").equals("")) {
                    mLantitude=Double.parseDouble(getIntent().getStringExtra("mLantitude"));
                    mLongtitude=Double.parseDouble(getIntent().getStringExtra("mLongtitude"));
                    mAdapter.setScrolling(true);
                }else
                {
                    mAdapter.setScrolling(false);
                    mLantitude=location.getLatitude();
                    mLongtitude=location.getLongitude();
                }
                LatLng latLng = new LatLng(mLantitude, mLongtitude);
                mLoactionLatLng=new LatLng(mLantitude, mLongtitude);
                //设定地图中心点
                if (isFirstLoc) {
                    isFirstLoc = false;
                    MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(latLng);
                    mBaiduMap.animateMapStatus(mapStatusUpdate);
                    // 0：定位点在国外
                    if(location.getLocationWhere()==0)
                    {
                        // isChina and countryName are decided only here, so they follow the first
                        // fix for the rest of the screen's life.
                        isChina=false;
                        countryName= OtherUtils.getCountryCity(AddRessActivity.this,mLantitude,mLongtitude,0);
                        poiInternational(mLantitude,mLongtitude);
                    }
                    else
                    {
                        isChina=true;
                        mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
                    }

                }
        }
    }

    //列表点击
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


        // Position 0 sends back only the "no location" string as "name", with no address or
        // coordinates.
        if (position == 0) {
            Intent intent = new Intent();
            intent.putExtra("name", getResources().getString(R.string.no_show_location));
            setResult(3, intent);
            this.finish();
        } else {
            // The location travels as the text form of the LatLng, so the caller must parse that
            // text.
            String latLng=String.valueOf(mInfoList.get(position).getLocation());
            Intent intent = new Intent();
            intent.putExtra("name", mInfoList.get(position).getName());
            intent.putExtra("address", mInfoList.get(position).getAddress());
            intent.putExtra("location", latLng);
            intent.putExtra("area", mInfoList.get(position).getArea());
            intent.putExtra("city", mInfoList.get(position).getCity());
            setResult(3, intent);
            this.finish();
        }
    }

    /**
     * Location updates, the geocoder and any pending debounced search are stopped before the
     * location layer is turned off and the map view is destroyed last.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //退出时销毁定位
        mlocationClient.stop();
        mGeoCoder.destroy();
        if(runnable!=null)
        {
            handler.removeCallbacks(runnable);
        }
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        //在activity执行onDestroy时必须调用mMapView.onDestroy()
        mMapView.onDestroy();
    }
}
