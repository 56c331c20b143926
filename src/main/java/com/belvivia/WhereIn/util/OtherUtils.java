/*
 * Stateless helpers shared by screens: text checks, pixel and money formatting, file deletion,
 * font and keyboard settings, location and SIM checks, and building the tag menu from the local
 * database. Each text check uses String.matches, which must match the whole text, so a partial
 * match fails and a null string throws.
 */
package com.belvivia.WhereIn.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.location.Address;
import android.location.Geocoder;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.belvivia.WhereIn.db.SQLUtils;
import com.belvivia.WhereIn.entity.ExpandableListViewBean;
import com.belvivia.WhereIn.entity.TAGBean;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class OtherUtils {

    /** Keeps the activity's text at the default scale, whatever the system font size. */
    public static void config(Activity activity) {
        Resources res = activity.getResources();
        // A copy is changed so the shared configuration object is not altered directly;
        // updateConfiguration then applies it to these resources.
        Configuration configuration = new Configuration(res.getConfiguration());
        configuration.fontScale = 1f;
        res.updateConfiguration(configuration, res.getDisplayMetrics());
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds positive values to the nearest pixel: 10 dp at density
        // 2.75 gives 27.5 + 0.5, so 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static boolean checkEmaile(String s) {
        return s.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }

    public static boolean checkEnglish(String s) {
        return s.matches("[a-zA-Z]+");
    }

    public static boolean checkEnglishornum(String s) {
        return s.matches("[a-zA-Z0-9]+");
    }

    /** true when the text holds a character that is not a letter or digit. */
    public static boolean checkzhongx(String s) {
        // The '*' lets the empty string match, so "" gives false, while "ab_1" gives true because
        // of the underscore.
        return !s.matches("[a-zA-Z0-9]*");
    }

    public static boolean checkEnglishandxian(String s) {
        // Accepts only lowercase letters and hyphens: "my-name" passes, "name1" fails.
        return s.matches("[a-z-]+");
    }

    public static boolean isNumeric(String s) {
        return s.matches("[0-9]+");
    }

    public static boolean isPhone(String s) {
        // Eleven digits, a 1 then 3 to 9: "13812345678" passes, "12812345678" fails.
        return s.matches("1[3-9][0-9]{9}");
    }

    public static void deleteSingleFile(String path) {
        File file = new File(path);
        if (file.exists() && file.isFile()) {
            file.delete();
        }
    }

    /** The drawer's tag menu from the tag table: shown top-level tags, each with its shown children. */
    public static List<ExpandableListViewBean> expand(Context context) {
        List<ExpandableListViewBean> groups = new ArrayList<>();
        // Runs one child query per top-level tag. A group is added even when no child passes the
        // visual check, with an empty list.
        for (TAGBean.DataBean tag : SQLUtils.QuerySQL(context)) {
            ExpandableListViewBean group = new ExpandableListViewBean();
            group.setId(tag.getId());
            group.setChinese(tag.getChinese());
            group.setEnglish(tag.getEnglish());
            List<ExpandableListViewBean.ListBean> children = new ArrayList<>();
            for (TAGBean.DataBean c : SQLUtils.QuerySQLChind(context, String.valueOf(tag.getId()))) {
                if (c.getVisual() == 1) {
                    ExpandableListViewBean.ListBean child = new ExpandableListViewBean.ListBean();
                    child.setId(c.getId());
                    child.setParent(c.getParent());
                    child.setChinese(c.getChinese());
                    child.setEnglish(c.getEnglish());
                    children.add(child);
                }
            }
            group.setList(children);
            groups.add(group);
        }
        return groups;
    }

    /** Reverse geocoding: type 0 gives the country name, 1 the city; "" when unknown. */
    public static String getCountryCity(Context context, double lat, double lng, int type) {
        try {
            // getFromLocation blocks while it looks up the address, so call this off the main
            // thread. An IOException when the service is unavailable ends in "".
            List<Address> list = new Geocoder(context, Locale.getDefault()).getFromLocation(lat, lng, 1);
            if (list != null && !list.isEmpty()) {
                String s = type == 0 ? list.get(0).getCountryName() : list.get(0).getLocality();
                return s == null ? "" : s;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getLocalVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** true while the post created at the given chain time is less than seven days old. */
    public static boolean getPastDate(String created) {
        long time = FormatCurrentData.toMillis(created);
        // An unreadable timestamp gives -1 and so false; seven days is 604,800,000 ms.
        return time >= 0 && System.currentTimeMillis() - time < 7L * 24 * 60 * 60 * 1000;
    }

    public static void hintKeyBoard(View v, Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /** Rough bounding box of mainland China. */
    public static boolean isChinaLatLng(Context context, double lat, double lng) {
        // The bounds are exclusive: (39.9, 116.4) passes.
        return lat > 3.86 && lat < 53.55 && lng > 73.66 && lng < 135.05;
    }

    /** SIM issued by a Chinese operator (MCC 460). */
    public static boolean isChinaSimCard(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The operator code is MCC plus MNC. Without a SIM it is empty, which gives false.
        String operator = tm.getSimOperator();
        return operator != null && operator.startsWith("460");
    }

    /** Amounts of a thousand and more as "12.35K", of a million and more as "1.23M". */
    public static String moneySimplify(String amount) {
        BigDecimal value;
        try {
            value = new BigDecimal(amount);
        } catch (NumberFormatException e) {
            // Non-numeric text comes back unchanged, and so does any value below 1000.
            return amount;
        }
        BigDecimal abs = value.abs();
        if (abs.compareTo(new BigDecimal(1000000)) >= 0) {
            // ROUND_DOWN truncates to two decimals toward zero and keeps the sign: "1239999" gives
            // "1.23M", "12349" gives "12.34K", "-2500" gives "-2.50K".
            return value.divide(new BigDecimal(1000000), 2, BigDecimal.ROUND_DOWN).toPlainString() + "M";
        }
        if (abs.compareTo(new BigDecimal(1000)) >= 0) {
            return value.divide(new BigDecimal(1000), 2, BigDecimal.ROUND_DOWN).toPlainString() + "K";
        }
        return amount;
    }
}
