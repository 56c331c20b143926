package com.belvivia.WhereIn.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.belvivia.WhereIn.R;
import com.belvivia.WhereIn.activity.MainActivity;
import com.belvivia.WhereIn.util.WXPayUtils;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import java.lang.reflect.Field;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Registration from the sign-in gate: with an inviter, or by phone and WeChat pay. */
public class RegisterTest extends AccountSteps {
  @Test // register with an inviter; a bad e-mail, a taken name and an unknown inviter are refused
  public void inviterRegistrationCreatesTheAccount() {
    Activity r = gate(start(MainActivity.class), R.id.mButton_select_reg, 0);
    invite(r, "newbie", "newbie.mail", "alice");
    assertEquals(r.getString(R.string.incorrect_mailbox_format), toast());
    invite(r, "alice", "newbie@example.com", "bob");
    waitFor("taken", () -> toast().equals(r.getString(R.string.username_has_been_registered)));
    invite(r, "newbie", "newbie@example.com", "nobody");
    waitFor("no inviter", () -> toast().equals(r.getString(R.string.invalid_inviter_account)));
    assertEquals("[]", get("/api/get_accounts?names=%5B%22newbie%22%5D"));
    AlertDialog gate = ShadowAlertDialog.getLatestAlertDialog();
    invite(r, "newbie", "newbie@example.com", "alice");
    waitFor("notice", () -> ShadowAlertDialog.getLatestAlertDialog() != gate);
    AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals(r.getString(R.string.wechat_notice), shadowOf(notice).getMessage().toString());
    assertEquals("newbie", account("newbie").get("name").getAsString());
  }

  @Test // register by phone; the billing stand-in keeps the order unpaid, so nothing is created; paid (by the test), the account is made and signs in by phone
  public void phoneRegistrationPaysThenSignsInByPhone() throws Exception {
    Activity p = gate(start(MainActivity.class), R.id.mButton_select_reg, 1);
    View v = p.getWindow().getDecorView();
    waitFor("accounts left", () -> text(v, R.id.mTextView_surplus).equals("5"));
    EditText name = p.findViewById(R.id.mEditText_username), phone = p.findViewById(R.id.mEditText_phone);
    name.requestFocus();
    name.setText("alice");
    phone.requestFocus();
    waitFor("taken", () -> text(v, R.id.mTextView_username).equals(p.getString(R.string.username_already_exists)));
    name.requestFocus();
    name.setText("traveller");
    phone.requestFocus();
    waitFor("free", () -> p.findViewById(R.id.mTextView_username).getVisibility() == View.GONE
        && p.findViewById(R.id.mImageView_correct).getVisibility() == View.VISIBLE);
    phone.setText("13900139000");
    // an all-digit password, even typed the same in both fields, does not allow getting a code
    ((EditText) p.findViewById(R.id.mEditText_password1)).setText("12345678");
    ((EditText) p.findViewById(R.id.mEditText_password)).setText("12345678");
    assertFalse(p.findViewById(R.id.mButton_get_code).isEnabled());
    ((EditText) p.findViewById(R.id.mEditText_password)).setText("Trip2024");
    ((EditText) p.findViewById(R.id.mEditText_password1)).setText("Trip2024");
    weChatInstalled();
    String unpaid = pay(p);
    weChat(BaseResp.ErrCode.ERR_OK);
    assertTrue(get("/pay/order_query?out_trade_no=" + unpaid).contains("the order is unpaid"));
    assertEquals("[]", get("/api/get_accounts?names=%5B%22traveller%22%5D"));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
    markPaid(pay(p));
    weChat(BaseResp.ErrCode.ERR_OK);
    TextView done = dialogView().findViewById(R.id.mButton_establish);
    waitFor("account made", () -> done.getText().toString().equals(p.getString(R.string.to_login)));
    assertEquals("traveller", account("traveller").get("name").getAsString());
    click(done);
    Activity l = next(p);
    assertEquals("loginPhone", l.getIntent().getStringExtra("type"));
    EditText user = l.findViewById(R.id.mEditText_Nick);
    assertEquals(l.getString(R.string.pay_phone), user.getHint().toString());
    user.setText("13900139000");
    ((EditText) l.findViewById(R.id.mEditText_password)).setText("Trip2024");
    click(l.findViewById(R.id.mButton_login));
    waitFor("sign-in", l::isFinishing);
    assertEquals("traveller", prefs("WhereIn").getString("username", ""));
  }

  private static void invite(Activity r, String name, String email, String inviter) {
    ((EditText) r.findViewById(R.id.mEditText_Nickname)).setText(name);
    ((EditText) r.findViewById(R.id.mEditText_Email)).setText(email);
    ((EditText) r.findViewById(R.id.mEditText_yao)).setText(inviter);
    ((EditText) r.findViewById(R.id.mEditText_Weixin)).setText("wx_" + name);
    click(r.findViewById(R.id.mButton_Login));
  }

  /** Gets an SMS code, enters it and taps pay; returns the order WeChat was asked to pay. */
  private static String pay(Activity p) {
    String code = smsCode("13900139000", () -> click(p.findViewById(R.id.mButton_get_code)));
    ((EditText) p.findViewById(R.id.mEditText_verification_code)).setText(code);
    String before = field(p, "out_trade_no");
    click(p.findViewById(R.id.mButton_pay));
    waitFor("order", () -> !before.equals(field(p, "out_trade_no")));
    return field(p, "out_trade_no");
  }

  /** The billing stand-in takes no money and keeps every order unpaid: as a payment would, the test marks one paid. */
  @SuppressWarnings("unchecked")
  private static void markPaid(String order) throws ReflectiveOperationException {
    Field orders = server.StubServer.class.getDeclaredField("orders");
    orders.setAccessible(true);
    ((java.util.Map<String, String>) orders.get(null)).put(order, "paid");
  }

  /** WeChat answers the pay request. */
  private static void weChat(int errCode) {
    PayResp r = new PayResp();
    r.errCode = errCode;
    WXPayUtils.getInstance().onResp(r);
    idle();
  }

  /** WeChat is on the device (its signature is not checked here: its certificate is not on this host). */
  private static void weChatInstalled() throws ReflectiveOperationException {
    PackageInfo w = new PackageInfo();
    w.packageName = "com.tencent.mm";
    w.applicationInfo = new ApplicationInfo();
    w.applicationInfo.packageName = w.packageName;
    w.applicationInfo.metaData = new Bundle();
    w.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", Build.PAY_SUPPORTED_SDK_INT);
    shadowOf(app().getPackageManager()).installPackage(w);
    Field api = WXPayUtils.class.getDeclaredField("api");
    api.setAccessible(true);
    api.set(WXPayUtils.getInstance(), WXAPIFactory.createWXAPI(app(), null, false));
  }
}
