package com.belvivia.WhereIn.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.belvivia.WhereIn.AppTest;
import com.belvivia.WhereIn.R;
import com.belvivia.WhereIn.activity.MainActivity;
import com.belvivia.WhereIn.activity.PostPartActivity;
import com.belvivia.WhereIn.activity.UserInfoActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import org.robolectric.shadows.ShadowDialog;

/** Steps shared by the signed-in tests: open screens the way a user does and read the stand-in back. */
abstract class UserSteps extends AppTest {
  /** Taps the given tab of the bottom bar and returns its page. */
  protected <F extends Fragment> F tab(MainActivity a, int index, Class<F> page) {
    tab(a, index);
    return fragment(a, page);
  }

  /** A fragment of the given class shown anywhere in the activity. */
  protected static <F extends Fragment> F fragment(FragmentActivity a, Class<F> cls) {
    Object[] found = {null};
    waitFor(cls.getSimpleName(), () -> (found[0] = find(a.getSupportFragmentManager(), cls)) != null);
    return cls.cast(found[0]);
  }

  private static Fragment find(FragmentManager m, Class<?> cls) {
    for (Fragment f : m.getFragments()) {
      Fragment hit = cls.isInstance(f) && f.getView() != null ? f : find(f.getChildFragmentManager(), cls);
      if (hit != null) return hit;
    }
    return null;
  }

  /** The list under {@code root} that shows the given adapter. */
  protected static RecyclerView list(View root, Class<?> adapter) {
    RecyclerView[] found = {null};
    waitFor(adapter.getSimpleName(), () -> (found[0] = search(root, adapter)) != null);
    return found[0];
  }

  private static RecyclerView search(View v, Class<?> adapter) {
    if (v instanceof RecyclerView && adapter.isInstance(((RecyclerView) v).getAdapter())) return (RecyclerView) v;
    for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
      RecyclerView r = search(((ViewGroup) v).getChildAt(i), adapter);
      if (r != null) return r;
    }
    return null;
  }

  /** Waits for the list to fill, lays it out and returns the first row whose {@code id} text starts with {@code value}. */
  protected static View row(RecyclerView list, int id, String value) {
    waitFor("rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
    list.measure(0, 0);
    list.layout(0, 0, 720, 20000);
    for (int i = 0; i < list.getChildCount(); i++) {
      if (text(list.getChildAt(i), id).startsWith(value)) return list.getChildAt(i);
    }
    throw new AssertionError("no row with " + value);
  }

  /** Opens a post from its card on the Hot tab. */
  protected PostPartActivity post(MainActivity a, String author) {
    click(row(a.findViewById(R.id.mRecyclerView), R.id.mTextView_Nick, author).findViewById(R.id.mRelativeLayout));
    PostPartActivity p = (PostPartActivity) next(a);
    waitFor("post", () -> text(p, R.id.mTextView_Nick).equals(author));
    return p;
  }

  /** Opens a user's profile from their avatar on a Hot tab card. */
  protected UserInfoActivity profile(MainActivity a, String user) {
    click(row(a.findViewById(R.id.mRecyclerView), R.id.mTextView_Nick, user).findViewById(R.id.mImageView_Head));
    return (UserInfoActivity) next(a);
  }

  protected static String text(Activity a, int id) {
    return text(a.getWindow().getDecorView(), id);
  }

  protected static Dialog dialog() {
    return ShadowDialog.getLatestDialog();
  }

  protected static String str(int id) {
    return app().getString(id);
  }

  /** The stand-in's answer as JSON. */
  protected static JsonElement json(String pathAndQuery) {
    return JsonParser.parseString(get(pathAndQuery));
  }
}
