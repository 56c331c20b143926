/*
 * Covers choosing a place for a new post and showing a post's place on a map. Screens are compared
 * with the reverse-geocoding result that places() reads for a coordinate. compose and choosePlace
 * move between PostActivity and the picker; the int passed to choosePlace is the picker row, where
 * row 0 clears the place and row n picks the nth nearby place. The picker class depends on the
 * mapIndex preference in WhereIn1, and its result code and extras become the post's address line.
 */
package com.belvivia.WhereIn.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import androidx.recyclerview.widget.RecyclerView;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.belvivia.WhereIn.R;
import com.belvivia.WhereIn.activity.AddRessActivity;
import com.belvivia.WhereIn.activity.MainActivity;
import com.belvivia.WhereIn.activity.MapActivity;
import com.belvivia.WhereIn.activity.MapsActivity;
import com.belvivia.WhereIn.activity.PostActivity;
import com.belvivia.WhereIn.activity.PostPartActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.junit.Test;

/** Choosing a new post's place on the map, and seeing a post's place on the map. */
public class PlacesTest extends SignedInTest {
  /** The map lists the places near me from the map web API; a place goes back to the new post with code 3. */
  @Test
  public void pickAPlaceNearMeForANewPost() throws Exception {
    PostActivity post = compose(home());
    // The coordinate is written as latitude,longitude.
    JsonObject near = places("31.2304,121.4737");
    JsonArray pois = near.getAsJsonArray("pois");
    JsonObject first = pois.get(0).getAsJsonObject();
    Activity picker = choosePlace(post, 1);
    Intent answer = shadowOf(picker).getResultIntent();
    assertEquals(AddRessActivity.class, picker.getClass());
    // The picker lists one more row than there are places, namely the clearing row at the top.
    assertEquals(1 + pois.size(), ((ListView) picker.findViewById(R.id.mListView)).getAdapter().getCount());
    // Code 3 identifies an answer from AddRessActivity.
    assertEquals(3, shadowOf(picker).getResultCode());
    assertEquals(first.get("name").getAsString(), answer.getStringExtra("name"));
    assertEquals(first.get("addr").getAsString(), answer.getStringExtra("address"));
    JsonObject at = first.getAsJsonObject("point");
    // The location extra splices the point's y as latitude and x as longitude, each written as its
    // JSON text.
    assertEquals("latitude: " + at.get("y") + ", longitude: " + at.get("x"), answer.getStringExtra("location"));
    String city = near.getAsJsonObject("addressComponent").get("city").getAsString();
    // The address line joins the geocoded city and the place name with a middle dot.
    assertEquals(city + "·" + first.get("name").getAsString(), text(post.getWindow().getDecorView(), R.id.mTextView_Address));
  }

  /** The map setting 2 opens MapsActivity (answer code 4), and the first row takes the place off again. */
  @Test
  public void mapSettingPicksThePickerAndFirstRowClearsThePlace() throws Exception {
    PostActivity post = compose(home());
    choosePlace(post, 1);
    // The preference is committed before the second pick, so this pick opens MapsActivity.
    prefs("WhereIn1").edit().putInt("mapIndex", 2).commit();
    Activity maps = choosePlace(post, 2);
    // MapsActivity answers from the places near this other coordinate, and row 2 picks the second
    // of them.
    JsonObject second = places("31.24,121.49").getAsJsonArray("pois").get(1).getAsJsonObject();
    assertEquals(MapsActivity.class, maps.getClass());
    assertEquals(4, shadowOf(maps).getResultCode());
    assertEquals(second.get("name").getAsString(), text(post.getWindow().getDecorView(), R.id.mTextView_Address));
    // Unlike AddRessActivity's single location string, MapsActivity returns latitude as its own
    // extra.
    assertEquals(second.getAsJsonObject("point").get("y").getAsString(), shadowOf(maps).getResultIntent().getStringExtra("latitude"));
    // Row 0 removes the place, and the address line reverts to the click_select_location prompt.
    choosePlace(post, 0);
    assertEquals(post.getString(R.string.click_select_location), text(post.getWindow().getDecorView(), R.id.mTextView_Address));
  }

  /** A post's place row opens the map centred on that place. */
  @Test
  public void postPlaceOpensOnTheMap() {
    MainActivity a = home();
    // The saved place is keyed by the post URL, in author@permlink form.
    post("/app/location/save", "{\"postUrl\":\"alice@wherein-1\",\"buildingName\":\"杭州市·西湖\",\"detailedAddress\":\"龙井路1号\","
        + "\"latitude\":\"30.2431\",\"longitude\":\"120.1503\",\"country\":\"中国\",\"province\":\"浙江省\",\"city\":\"杭州市\"}", "");
    PostPartActivity p = openMyNewestPost(a);
    RecyclerView list = p.findViewById(R.id.mRecyclerView);
    list.measure(0, 0);
    list.layout(0, 0, 720, 4000);
    View place = list.getChildAt(0).findViewById(R.id.mLinearLayout_Address);
    // The place row is filled in after the post shows, so its visibility is polled.
    waitFor("place row", () -> place.getVisibility() == View.VISIBLE);
    assertEquals("杭州市·西湖", text(place, R.id.mTextView_Address));
    click(place);
    MapActivity m = (MapActivity) next(p);
    // The map must centre on exactly the saved coordinates.
    LatLng centre = ((MapView) m.findViewById(R.id.mMapView)).getMap().getMapStatus().target;
    assertEquals(30.2431, centre.latitude, 1e-9);
    assertEquals(120.1503, centre.longitude, 1e-9);
  }

  /**
   * Returns the result object, which holds the pois list and the addressComponent.
   */
  private static JsonObject places(String at) {
    return JsonParser.parseString(get("/reverse_geocoding/v3/?location=" + at + "&extensions_poi=1")).getAsJsonObject().getAsJsonObject("result");
  }
}
