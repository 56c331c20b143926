package com.belvivia.WhereIn.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.Test;

/** The four signing pages from the built app's assets, run under node against the stand-in's chain node. */
public class PagesTest extends AccountSteps {

  @Test // the private key's public key, or the error text for a malformed key
  public void verificationPageGivesThePublicKey() throws Exception {
    assertEquals(ALICE_ACTIVE_PUB,
        run("verificationSteemPrivateKey.html", "verification(" + q("alice") + "," + q(ALICE_ACTIVE_WIF) + ")").get(0).getAsString());
    assertFalse(run("verificationSteemPrivateKey.html", "verification(" + q("alice") + "," + q("5Jnotakey") + ")").get(0).getAsString().startsWith("STM"));
  }

  @Test // the memo public key the name and master password derive
  public void validationPageDerivesTheMemoKey() throws Exception {
    assertEquals(account("bob").get("memo_key").getAsString(),
        run("steemValidation.html", "validationJS(" + q("bob") + "," + q("bobpass1") + ")").get(0).getAsString());
  }

  @Test // steemJS signs account_update and the node applies it
  public void broadcastPageUpdatesTheProfile() throws Exception {
    JsonObject update = new JsonObject();
    update.addProperty("account", "alice");
    update.addProperty("memo_key", account("alice").get("memo_key").getAsString());
    update.addProperty("json_metadata", "{\"profile\":{\"about\":\"Noodles and maps\"}}");
    JsonArray r = run("steemBroadcast.html",
        "steemJS(" + q(ALICE_ACTIVE_WIF) + ",{\"operations\":[[\"account_update\"," + update + "]]},'alice','" + node() + "')");
    assertEquals("null", r.get(0).getAsString());
    assertEquals("{\"profile\":{\"about\":\"Noodles and maps\"}}", account("alice").get("json_metadata").getAsString());
  }

  @Test // transfers: transferJS signs the transfer and the node moves the money
  public void transferPageMovesTheMoney() throws Exception {
    double alice = balance("alice"), bob = balance("bob");
    JsonArray r = run("steemTransfer.html", "transferJS(" + q(ALICE_ACTIVE_WIF) + "," + q("alice") + "," + q("bob") + ","
        + q("1.500 STEEM") + "," + q("thanks") + "," + q(node()) + ")");
    assertEquals("null", r.get(0).getAsString());
    assertEquals(alice - 1.5, balance("alice"), 1e-9);
    assertEquals(bob + 1.5, balance("bob"), 1e-9);
  }

  /** Copies the page and its scripts out of the app's assets, runs {@code call} in it under node; returns setResult's arguments. */
  private static JsonArray run(String page, String call) throws Exception {
    Path dir = Files.createTempDirectory("pages");
    for (String f : new String[] {page, "steem.min.js", "broadcast.js"}) {
      try (InputStream in = app().getAssets().open(f)) {
        Files.copy(in, dir.resolve(f));
      }
    }
    Process p = new ProcessBuilder("node", "src/test/resources/js/run-page.js", dir.toString(), page, "javascript:" + call)
        .redirectError(ProcessBuilder.Redirect.INHERIT).start();
    String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
    assertEquals(out, 0, p.waitFor());
    return JsonParser.parseString(out.substring(out.lastIndexOf('\n') + 1)).getAsJsonArray();
  }

  private static String q(String s) {
    return new JsonPrimitive(s).toString();
  }

  private static String node() {
    return System.getProperty("wherein.server") + "/steem";
  }

  private static double balance(String name) {
    return Double.parseDouble(account(name).get("balance").getAsString().replace(" STEEM", ""));
  }
}
