/*
 * Parses text made of "name: value" lines. findValueByKey returns one value looked up by
 * case-insensitive key prefix; parseInfoEntries turns every two-part line into an InfoItem,
 * swapping some known field names for fixed localized labels and logging each entry through
 * Logger.
 */
package com.drarivik.AndroidBench.util;

import com.drarivik.AndroidBench.model.InfoItem;

import java.util.ArrayList;
import java.util.List;

public final class TextParser {

    // Returns the trimmed value of the first "key: value" line whose key starts with the given key.
    public static String findValueByKey(String str, String key) {

        if (key == null || "".equals(key)) {
            return ("");
        }

        // Matching is case-insensitive: the key is upper-cased here and each line's name before
        // the comparison; the name is not trimmed, so leading spaces stop a match.
        key = key.toUpperCase();

        if (str == null || "".equals(str.trim())) {
            return ("");
        }

        String[] strings = str.split("\n");

        for (int i = 0; i < strings.length; i++) {

            String[] line = strings[i].split(":");

            // Lines with no colon, more than one colon, or nothing after the colon are skipped,
            // since split drops trailing empty parts. For example key "memt" matches "MemTotal:
            // 1024 kB" and returns "1024 kB".
            if (line.length == 2) {
                if (line[0].toUpperCase().startsWith(key)) {
                    return line[1].trim();
                }
            }
        }

        return "";
    }

    public static List parseInfoEntries(final String source) {

        final List ret = new ArrayList();

        // A null source gives null, not an empty list.
        if (source == null) {

            return (null);
        }

        final String[] lines = source.split("\n");

        for (int i = 0; i < lines.length; i++) {

            final String[] line = lines[i].split(":");

            InfoItem entry = new InfoItem();

            if (line.length == 2) {
                String name = line[0].trim();

                if ("Processor".equalsIgnoreCase(name)) {
                    name = "\u5904\u7406\u5668";
                } else if ("Features".equals(name)) {
                    name = "\u7279\u6027";
                } else if ("CPU architecture".equalsIgnoreCase(name)) {
                    name = "CPU\u67b6\u6784";
                } else if ("CPU revision".equalsIgnoreCase(name)) {
                    name = "CPU\u4fee\u8ba2\u7248";
                } else if ("revision".equalsIgnoreCase(name)) {
                    name = "\u4fee\u8ba2\u7248";
                } else if ("hardware".equalsIgnoreCase(name)) {
                    name = "\u786c\u4ef6";
                } else if ("serial".equalsIgnoreCase(name)) {
                    name = "\u5e8f\u5217\u53f7";
                } else if ("buffers".equalsIgnoreCase(name)) {
                    name = "\u7f13\u51b2\u533a";
                } else if ("cached".equalsIgnoreCase(name)) {
                    name = "\u7f13\u5b58";
                } else if ("swapcached".equalsIgnoreCase(name)) {
                    name = "\u4ea4\u6362\u533a";
                } else if ("MemTotal".equalsIgnoreCase(name)) {
                    name = "\u5185\u5b58\u5927\u5c0f";
                } else if ("MemFree".equalsIgnoreCase(name)) {
                    name = "\u7a7a\u95f2\u5185\u5b58";
                }
                // The name gets " :" appended and the value is kept untrimmed, leading space
                // included.
                entry.name = (String.valueOf(name) + " :");
                entry.value = line[1];
                ret.add(entry);

                Logger.log("parsor", String.valueOf(line[0]) + ":" + line[1]);
            }
        }

        return ret;
    }
}
