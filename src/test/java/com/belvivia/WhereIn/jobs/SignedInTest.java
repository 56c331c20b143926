package com.belvivia.WhereIn.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.belvivia.WhereIn.AppTest;
import com.belvivia.WhereIn.R;
import com.belvivia.WhereIn.activity.MainActivity;
import com.belvivia.WhereIn.activity.PostActivity;
import com.belvivia.WhereIn.activity.PostPartActivity;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Helpers for tests that start signed in as alice on MainActivity. */
public abstract class SignedInTest extends AppTest {
  /** Taps bottom tab {@code i} and returns the view of the fragment it shows. */
  protected static View tabPage(MainActivity a, int i) {
    tab(a, i);
    return page(a.findViewById(R.id.ViewPager), i);
  }

  /** The view of page {@code i} of a pager of fragments. */
  protected static View page(ViewPager pager, int i) {
    return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
  }

  /** On the My tab, waits for my posts and taps my newest one; returns the post screen once it shows the post. */
  protected PostPartActivity openMyNewestPost(MainActivity a) {
    RecyclerView grid = tabPage(a, 4).findViewById(R.id.mRecyclerView);
    waitFor("my posts", () -> grid.getAdapter().getItemCount() > 0);
    grid.measure(0, 0);
    grid.layout(0, 0, 720, 4000);
    click(grid.getChildAt(0).findViewById(R.id.mRelativeLayout));
    PostPartActivity p = (PostPartActivity) next(a);
    waitFor("post", () -> p.findViewById(R.id.mLinearLayout_Like).getVisibility() == View.VISIBLE);
    return p;
  }

  /** Opens the post screen's menu sheet and returns it. */
  protected static Dialog menu(PostPartActivity p) {
    click(p.findViewById(R.id.mImageView_Menu));
    return ShadowDialog.getLatestDialog();
  }

  /** Taps the post button (location allowed) and returns the new-post screen. */
  protected PostActivity compose(MainActivity a) {
    shadowOf(a.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.READ_PHONE_STATE);
    click(a.findViewById(R.id.mFrameLayout_fab));
    return (PostActivity) next(a);
  }

  /** Taps the new post's place row, waits for the picker's places, taps row {@code row} and hands the answer back; returns the picker. */
  protected Activity choosePlace(PostActivity post, int row) throws ClassNotFoundException {
    click(post.findViewById(R.id.mRelativeLayout_Address));
    ShadowActivity.IntentForResult r = shadowOf(post).getNextStartedActivityForResult();
    shadowOf(post).getNextStartedActivity();
    Activity picker = start(Class.forName(r.intent.getComponent().getClassName()).asSubclass(Activity.class), r.intent);
    ListView places = picker.findViewById(R.id.mListView);
    waitFor("places", () -> places.getAdapter().getCount() > 1);
    places.performItemClick(null, row, row);
    shadowOf(post).receiveResult(r.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    return picker;
  }

  /** Broadcasts one operation as alice through the signing service. */
  protected static void broadcast(String op, String body) {
    broadcast("[\"" + op + "\"," + body + "]");
  }
}
