package com.belvivia.WhereIn.wxapi;

/**
 * Where WeChat returns pay results; handled like share results.
 */
public class WXPayEntryActivity extends WXEntryActivity {
}
