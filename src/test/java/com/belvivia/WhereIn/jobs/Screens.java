/*
 * Helpers for feed and post tests. They find the fragment the user currently sees, lay out a list
 * so its rows can be read, read the author order of a feed page straight from the server, and
 * click a view by its label. The fragment search walks resumed, user-visible fragments
 * depth-first, down into child managers, and the titled lookup waits on that search. rows waits
 * for the adapter and forces a tall layout, and row and nicks depend on that layout having been
 * done. After each test the feed statics on Content are put back, so one test's tab choice does
 * not carry into the next.
 */
package com.belvivia.WhereIn.jobs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.belvivia.WhereIn.AppTest;
import com.belvivia.WhereIn.R;
import com.belvivia.WhereIn.activity.Content;
import com.belvivia.WhereIn.activity.MainActivity;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.After;

/** Shared steps of the feed and post screens: shown fragments, laid-out lists, tabs, writes to the stand-in. */
abstract class Screens extends AppTest {
  /**
   * Runs after every test. Content's tag fields are static and outlive the activity, so without
   * this they would carry into the next test in the same process.
   */
  @After
  public void resetFeedStatics() {
    Content.ALLTAG = "关注";
    Content.HomeTAG = "";
  }

  /**
   * Returns the first resumed, visible fragment of type c, child managers included. It fails at
   * once instead of waiting, so callers that must wait use the titled overload.
   */
  static <F extends Fragment> F shown(FragmentActivity a, Class<F> c) {
    F f = find(a.getSupportFragmentManager(), c);
    if (f == null) throw new AssertionError(c.getSimpleName() + " is not shown");
    return f;
  }

  /**
   * For pagers where several pages share one class: waits until the visible fragment of type c has
   * the given title argument. It then fetches that fragment through the plain overload, which
   * repeats the search.
   */
  static <F extends Fragment> F shown(FragmentActivity a, Class<F> c, String title) {
    waitFor(title + " page", () -> {
      F f = find(a.getSupportFragmentManager(), c);
      return f != null && title.equals(f.getArguments().getString("title"));
    });
    return shown(a, c);
  }

  /**
   * Goes depth-first through the manager's fragments in list order. A fragment that is not
   * resumed, or whose user-visible hint is false, is skipped along with its children, so pager
   * pages off screen are never returned. Returns null when nothing matches.
   */
  private static <F extends Fragment> F find(FragmentManager m, Class<F> c) {
    for (Fragment f : m.getFragments()) {
      if (!f.isResumed() || !f.getUserVisibleHint()) continue;
      if (c.isInstance(f)) return c.cast(f);
      F inner = find(f.getChildFragmentManager(), c);
      if (inner != null) return inner;
    }
    return null;
  }

  /**
   * The cast is unchecked and takes whatever type the caller assigns, so a wrong target fails with
   * ClassCastException at the call site. requireView throws if the fragment has no view yet.
   */
  @SuppressWarnings("unchecked")
  static <V extends View> V view(Fragment f, int id) {
    return (V) f.requireView().findViewById(id);
  }

  /**
   * Waits until the adapter holds at least n items, then measures and lays the list out at 720 by
   * 30000 pixels. That layout makes RecyclerView bind view holders for the rows that fit in that
   * height.
   */
  static RecyclerView rows(Fragment f, int n) {
    RecyclerView list = view(f, R.id.mRecyclerView);
    waitFor(n + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= n);
    list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 720, 30000);
    return list;
  }

  /**
   * Needs the list laid out by rows first. findViewHolderForAdapterPosition returns null for a
   * position with no bound holder, and this line then throws NullPointerException.
   */
  static View row(RecyclerView list, int i) {
    return list.findViewHolderForAdapterPosition(i).itemView;
  }

  /**
   * Reads the nickname of every adapter position in order, so every row has to be bound.
   */
  static List<String> nicks(RecyclerView list) {
    List<String> l = new ArrayList<>();
    for (int i = 0; i < list.getAdapter().getItemCount(); i++) l.add(text(row(list, i), R.id.mTextView_Nick));
    return l;
  }

  /**
   * Collects author fields in the order of the server's answer, using a regex instead of a JSON
   * parser. Only double quotes and braces are percent-encoded. For example, sort created, tag
   * travel and limit 20 request
   * /api/get_discussions_by_created?query=%7B%22tag%22:%22travel%22,%22limit%22:%2220%22%7D.
   */
  static List<String> page(String sort, String tag, int limit) {
    String q = "{\"tag\":\"" + tag + "\",\"limit\":\"" + limit + "\"}";
    Matcher m = Pattern.compile("\"author\":\"([^\"]*)\"").matcher(
        get("/api/get_discussions_by_" + sort + "?query=" + q.replace("\"", "%22").replace("{", "%7B").replace("}", "%7D")));
    List<String> l = new ArrayList<>();
    while (m.find()) l.add(m.group(1));
    return l;
  }

  /**
   * Clicks the first view, in depth-first order, whose text equals label exactly. On a miss the
   * error lists every text under root.
   */
  static void clickText(View root, String label) {
    View v = withText(root, label);
    if (v == null) throw new AssertionError("no \"" + label + "\" in " + texts(root));
    click(v);
  }

  /**
   * A pre-order search: the view itself is tested first, then each child in index order. The
   * instanceof test in the loop condition ends the loop at once for views that are not groups.
   */
  private static View withText(View v, String label) {
    if (v instanceof TextView && ((TextView) v).getText().toString().equals(label)) return v;
    for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
      View found = withText(((ViewGroup) v).getChildAt(i), label);
      if (found != null) return found;
    }
    return null;
  }

  /** Signs alice in and opens the Home tab. */
  @Override
  protected MainActivity home() {
    // Tab 0 is selected after the parent's setup, so Home is the page that shown and find see.
    MainActivity a = super.home();
    tab(a, 0);
    return a;
  }

}
