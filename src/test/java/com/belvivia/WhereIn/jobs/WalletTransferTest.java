package com.belvivia.WhereIn.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import com.belvivia.WhereIn.R;
import com.belvivia.WhereIn.activity.TransferActivity;
import com.belvivia.WhereIn.fragment.MyFragment;
import com.tencent.smtt.sdk.WebView;
import java.lang.reflect.Method;
import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

public class WalletTransferTest extends UserSteps {
  /** Transfer STEEM with the typed active key; the signing page gets the transfer and its answer is shown. */
  @Test
  public void transferThroughSigningPage() throws Exception {
    TransferActivity t = transferScreen();
    recipient(t, "bob");
    type(t, R.id.mEditText_num, "1.5");
    type(t, R.id.mEditText_Remake, "lunch");
    click(t.findViewById(R.id.mButton_t));
    ((EditText) dialog().findViewById(R.id.mEditText_password)).setText("5KactiveKeyOfAlice");
    click(dialog().findViewById(R.id.mTextView_true));
    WebView page = t.findViewById(R.id.mWebView_transfer);
    ShadowWebView web = shadowOf((android.webkit.WebView) page.getView());
    assertEquals("file:///android_asset/steemTransfer.html", web.getLastLoadedUrl());
    page.getWebViewClient().onPageFinished(page, web.getLastLoadedUrl());
    assertEquals("javascript:transferJS(\"5KactiveKeyOfAlice\",\"alice\",\"bob\",\"1.500 STEEM\",\"lunch\",\"https:\\/\\/api.steemyy.com\")",
        web.getLastLoadedUrl());
    Object bridge = web.getJavascriptInterface("androidResult");
    Method result = bridge.getClass().getMethod("setResult", String.class, String.class);
    result.setAccessible(true);
    result.invoke(bridge, "null", "{\"id\":\"1\"}");
    idle();
    assertEquals(str(R.string.transfer_success_1), text(dialog().getWindow().getDecorView(), R.id.mTextView_text));
  }

  /** An amount above the balance is capped at it, and at most 3 decimals are kept. */
  @Test
  public void amountIsCappedAtTheBalance() {
    TransferActivity t = transferScreen();
    String balance = balance();
    type(t, R.id.mEditText_num, "100000");
    assertEquals(balance.split(" ")[0], text(t, R.id.mEditText_num));
    assertEquals(str(R.string.current_maximum_transfer) + balance, toast());
    type(t, R.id.mEditText_num, "1.23456");
    assertEquals("1.234", text(t, R.id.mEditText_num));
  }

  /** A recipient that is not on the chain is flagged and no signing page is opened. */
  @Test
  public void unknownRecipientIsRefused() {
    TransferActivity t = transferScreen();
    recipient(t, "nobody");
    waitFor("check", () -> t.findViewById(R.id.mTextView_prompt).getVisibility() == View.VISIBLE);
    assertEquals(str(R.string.username_does_not_exist), text(t, R.id.mTextView_prompt));
    type(t, R.id.mEditText_num, "1");
    click(t.findViewById(R.id.mButton_t));
    assertEquals(str(R.string.verifying_transfer_username), toast());
    assertFalse(String.valueOf(shadowOf((android.webkit.WebView) ((WebView) t.findViewById(R.id.mWebView_transfer)).getView())
        .getLastLoadedUrl()).contains("steemTransfer"));
  }

  /** The transfer screen from the transfer button on my tab, once my balance is in. */
  private TransferActivity transferScreen() {
    MyFragment my = tab(home(), 4, MyFragment.class);
    click(my.getView().findViewById(R.id.mButton_Tr));
    TransferActivity t = (TransferActivity) next(my.getActivity());
    String balance = balance();
    waitFor("balance", () -> ((EditText) t.findViewById(R.id.mEditText_num)).getHint().toString().endsWith(balance));
    return t;
  }

  private static String balance() {
    return account("alice").get("balance").getAsString();
  }

  /** Types the recipient and moves on to the amount, which has the name checked. */
  private static void recipient(TransferActivity t, String name) {
    t.findViewById(R.id.mEditText_Nick).requestFocus();
    type(t, R.id.mEditText_Nick, name);
    t.findViewById(R.id.mEditText_num).requestFocus();
    waitFor("name check", () -> t.findViewById(R.id.mProgressBar).getVisibility() != View.VISIBLE);
  }

  private static void type(TransferActivity t, int id, String s) {
    ((EditText) t.findViewById(id)).setText(s);
    idle();
  }
}
