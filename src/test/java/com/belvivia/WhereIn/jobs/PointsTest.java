/*
 * Opens the wallet and points screens from the My tab (tab 4) and checks their text against the
 * chain API and the points service. earnLockedPoints runs before the points screen opens: it casts
 * a vote and records it with the points service, so there are locked points to show and unlock.
 * points() and scaled() give the expected totals cut to three decimals, and unlockDialog types an
 * amount into the unlock dialog. row() builds the text one details row must show.
 */
package com.belvivia.WhereIn.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.belvivia.WhereIn.activity.Content;
import com.belvivia.WhereIn.R;
import com.belvivia.WhereIn.activity.MainActivity;
import com.belvivia.WhereIn.util.DESUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.math.BigDecimal;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Wallet and points, both opened from the My tab. */
public class PointsTest extends SignedInTest {
  /** The wallet shows my balances, my power and every transfer in my history. */
  @Test
  public void walletShowsBalancesPowerAndTransfers() {
    Activity w = open(home(), R.id.mLinearLayout_money);
    JsonObject me = JsonParser.parseString(get("/api/get_accounts?names=%5B%22alice%22%5D")).getAsJsonArray().get(0).getAsJsonObject();
    JsonObject props = JsonParser.parseString(get("/api/get_dynamic_global_properties")).getAsJsonObject();
    // Counts occurrences of the quoted "transfer" token. The quotes keep longer operation names
    // from matching, and text with two matches inside splits into three pieces, giving 2.
    int transfers = get("/api/get_account_history?account=alice&from=-1&limit=10000").split("\"transfer\"").length - 1;
    RecyclerView history = w.findViewById(R.id.mRecyclerView_History);
    // The history and power fields fill in later, so both are polled before reading.
    waitFor("history", () -> history.getAdapter().getItemCount() == transfers);
    waitFor("power", () -> !text(w.getWindow().getDecorView(), R.id.mTextView_Power).equals("0"));
    // Power is own plus received minus delegated vests, divided by vests per STEEM. The ratio is
    // cut to 6 decimals and the result to 3, both rounded down. For example, 2000000 vests with
    // 4000000 total vests and a 2000 fund give a ratio of 2000.000000 and 1000.000.
    BigDecimal sp = num(me, "vesting_shares").add(num(me, "received_vesting_shares")).subtract(num(me, "delegated_vesting_shares"))
        .divide(num(props, "total_vesting_shares").divide(num(props, "total_vesting_fund_steem"), 6, BigDecimal.ROUND_DOWN), 3, BigDecimal.ROUND_DOWN);
    View v = w.getWindow().getDecorView();
    // The unit after the space is dropped, so 12.000 STEEM must show as 12.000.
    assertEquals(me.get("balance").getAsString().split(" ")[0], text(v, R.id.mTextView_STEEM));
    assertEquals(me.get("sbd_balance").getAsString().split(" ")[0], text(v, R.id.mTextView_SBD));
    assertEquals(sp.toString(), text(v, R.id.mTextView_Power));
    // transfers > 0 shows the history assertion above compared a nonempty list.
    assertTrue(transfers > 0);
  }

  /** Points totals come from the points service, and an unlock request moves locked points to unlocking. */
  @Test
  public void pointsShowTotalsAndUnlockLockedPoints() {
    MainActivity a = home();
    earnLockedPoints();
    Activity p = open(a, R.id.mLinearLayout_integral);
    View v = p.getWindow().getDecorView();
    // The totals are read once, before the unlock, for the later before-and-after check.
    JsonObject before = points();
    waitFor("totals", () -> text(v, R.id.mTextView_integral).equals(scaled(before, "whereinPower")));
    assertEquals(scaled(before, "lockPower"), text(v, R.id.mTextView_locked));
    assertEquals(scaled(before, "usablePower"), text(v, R.id.mTextView_available));
    Dialog d = unlockDialog(p, "0.046");
    click(d.findViewById(R.id.mTextView_true));
    // The service is polled until it reports a nonzero unlocking amount.
    waitFor("unlock", () -> points().get("unlocking").getAsDouble() > 0);
    waitFor("screen update", () -> text(v, R.id.mTextView_unlock).equals("0.046"));
    // Locked points fall by exactly the unlocked amount.
    assertEquals(before.get("lockPower").getAsDouble() - 0.046, points().get("lockPower").getAsDouble(), 1e-9);
  }

  /** An amount above the locked points is cut to them, and 0 is refused without a request. */
  @Test
  public void unlockAmountIsCappedAndZeroRefused() {
    MainActivity a = home();
    earnLockedPoints();
    Activity p = open(a, R.id.mLinearLayout_integral);
    String locked = scaled(points(), "lockPower");
    waitFor("totals", () -> text(p.getWindow().getDecorView(), R.id.mTextView_locked).equals(locked));
    Dialog d = unlockDialog(p, "5");
    // An amount above the locked total is replaced by that total in the field and explained by a
    // toast.
    assertEquals(locked, ((EditText) d.findViewById(R.id.mEditText_locking)).getText().toString());
    assertTrue(toast(), toast().startsWith(p.getString(R.string.current_maximum_unlock)));
    ((EditText) d.findViewById(R.id.mEditText_locking)).setText("0");
    click(d.findViewById(R.id.mTextView_true));
    // Zero is refused on the screen, and the following check shows no unlock reached the service.
    assertEquals(p.getString(R.string.unlock_integral_cannot), toast());
    assertEquals(0, points().get("unlocking").getAsDouble(), 0);
  }

  /** My point records are listed newest first, and a vote row opens the voted post. */
  @Test
  public void pointDetailsListNewestFirstAndOpenPost() {
    MainActivity a = home();
    earnLockedPoints();
    Activity p = open(a, R.id.mLinearLayout_integral);
    click(p.findViewById(R.id.mTextView_details));
    Activity d = next(p);
    JsonObject data = JsonParser.parseString(get("/integral/user?userName=alice&page=1")).getAsJsonObject().getAsJsonObject("data");
    JsonObject like = data.getAsJsonArray("integralRecords").get(0).getAsJsonObject();
    JsonObject del = data.getAsJsonArray("delegators").get(0).getAsJsonObject();
    RecyclerView rows = d.findViewById(R.id.mRecyclerView_integral);
    // Exactly two rows are expected, the like record and the delegator entry, in that order.
    waitFor("records", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
    rows.measure(0, 0);
    rows.layout(0, 0, 720, 1280);
    assertEquals(row(like) + row(del), texts(rows));
    // The vote row opens the voted post, passing its author as username and its permlink as link.
    click(rows.getChildAt(0).findViewById(R.id.mRelativeLayout_item_integral));
    Activity post = next(d);
    assertEquals("bob", post.getIntent().getStringExtra("username"));
    assertEquals("wherein-2", post.getIntent().getStringExtra("link"));
    waitFor("post", () -> texts(post.getWindow().getDecorView()).contains("Street food night"));
  }

  private Activity open(MainActivity a, int id) {
    click(tabPage(a, 4).findViewById(id));
    return next(a);
  }

  /** alice upvotes bob's post and the points service records it with all of it locked. */
  private static void earnLockedPoints() {
    // A full-weight vote gives the points service a vote it can record.
    broadcast("vote", "{\"voter\":\"alice\",\"author\":\"bob\",\"permlink\":\"wherein-2\",\"weight\":10000}");
    // With lockScale 100, all the earned points are locked. The X-Token value has any line breaks
    // removed, since a header value cannot span lines.
    String r = post("/integral/like", "{\"author\":\"bob\",\"permlink\":\"wherein-2\",\"voter\":\"alice\",\"lockScale\":100}",
        Content.ToKen, "X-Token", DESUtil.encryptResult(System.currentTimeMillis()).replace("\n", ""));
    // "code":1 is the service's success answer.
    assertTrue(r, r.contains("\"code\":1"));
  }

  private static Dialog unlockDialog(Activity p, String amount) {
    click(p.findViewById(R.id.mRelativeLayout_locked));
    // The dialog just opened by the locked row is the latest one.
    Dialog d = ShadowDialog.getLatestDialog();
    ((EditText) d.findViewById(R.id.mEditText_locking)).setText(amount);
    // Idling lets the dialog react to the typed amount, such as capping it to the locked total and
    // showing the toast, before the caller reads it.
    idle();
    return d;
  }

  private static JsonObject points() {
    return JsonParser.parseString(get("/integral/user?userName=alice&page=1")).getAsJsonObject()
        .getAsJsonObject("data").getAsJsonObject("user");
  }

  private static String scaled(JsonObject user, String key) {
    // Cuts to three decimals without rounding, so 1.23456 becomes 1.234, matching how the screen
    // shows totals.
    return new BigDecimal(user.get(key).getAsString()).setScale(3, BigDecimal.ROUND_DOWN).toString();
  }

  /** A details row: its time and its points. */
  private static String row(JsonObject r) {
    // The text is the time, a line break, "+ " and the points rounded half up to three decimals,
    // then a line break; 1.23456 gives 1.235.
    return r.get("pointsOutTime").getAsString() + "\n+ " + new BigDecimal(r.get("powerValue").getAsDouble()).setScale(3, BigDecimal.ROUND_HALF_UP) + "\n";
  }

  private static BigDecimal num(JsonObject o, String key) {
    // Drops a unit suffix after the first space, so 1.500 STEEM becomes 1.500.
    return new BigDecimal(o.get(key).getAsString().split(" ")[0]);
  }
}
