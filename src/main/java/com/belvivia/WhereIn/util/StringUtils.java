package com.belvivia.WhereIn.util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
    // markdown ![..](url) | <img src="url"> | bare link to an image file
    private static final Pattern IMAGE = Pattern.compile(
            "!\\[[^\\]]*\\]\\(\\s*<?([^)\\s>]+)>?[^)]*\\)"
                    + "|<img[^>]*?\\ssrc\\s*=\\s*[\"']?([^\"'\\s>]+)"
                    + "|(https?://[^\\s\"'<>()\\[\\]]+?\\.(?:png|jpe?g|gif|webp|bmp)(?:\\?[^\\s\"'<>()\\[\\]]*)?)(?![\\w./])",
            Pattern.CASE_INSENSITIVE);

    /** Image URLs of a post body in order of appearance; empty when there are none. */
    public static List<String> extractImageUrls(String body) {
        List<String> urls = new ArrayList<>();
        if (body == null) {
            return urls;
        }
        Matcher m = IMAGE.matcher(body);
        while (m.find()) {
            urls.add(m.group(1) != null ? m.group(1) : m.group(2) != null ? m.group(2) : m.group(3));
        }
        return urls;
    }
}
