/*
 * Holds process-wide mutable settings and cached data in public static fields that any class can
 * read or overwrite. The values return to these defaults only when the process starts again.
 */
package com.belvivia.WhereIn.activity;

import com.belvivia.WhereIn.entity.CommentBean;
import com.belvivia.WhereIn.entity.VoteBean;
import com.belvivia.WhereIn.http.Http;

import java.util.List;

public class Content {
    public static int ID = 1;
    public static String ToKen = "";
    public static String UserName;
    public static String JSONRPC = "2.0";
    public static String HomeTAG = "";

    public static String TAG = "hive-193186";
    public static String MEDTHOD = Http.by_created;
    public static String ALLTAG = "关注";
    public static String Vests = "1780.0";
    public static String HuiLv = "6.5"; // 汇率
    public static int LockScale = 50;
    public static String ExchangeRate = "1"; // 币种汇率
    public static Boolean Adult = true; // 是否开启成人内容
    public static int BarHeight = 20; // 状态栏高度
    public static String Node = "https://api.steemyy.com";

    public static String FeeDBaes;
    public static String Expires_In;
    public static String WhereINTAG = "\n\n[WhereIn Android](http://www.product.example)"; // 标签

    /**
     * Both lists stay null until other code assigns them, so readers must check for null before
     * use.
     */
    public static List<VoteBean> voteBeanList; // 投票列表数据
    public static List<CommentBean> commentBeanList; // 评论列表数据

}
