/*
 * Reads and writes the system clipboard through the application-wide context, and pulls an invite
 * code out of clipboard text. getInviteCode builds on getClipboardTexts and checks each clip item
 * in order, returning the first match. Both return null when nothing matches or an exception
 * occurs.
 */
package app.clipboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.dreamlin.base.ui.BaseApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ClipboardHelper {

    public static void copyToClipboard(final String str) {
        // Replaces the whole primary clip with a single plain-text item labelled "text".
        ClipboardManager cm = (ClipboardManager) BaseApplication.instance.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("text", str);
        cm.setPrimaryClip(clipData);
    }

    public static List<String> getClipboardTexts() {
        try {
            ClipboardManager clipboardManager = (ClipboardManager) BaseApplication.instance.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = clipboardManager.getPrimaryClip();
            // A missing clip or an item without text throws here or below, and the catch turns
            // that into a null result.
            int count = clipData.getItemCount();
            if (count > 0) {
                List<String> texts = new ArrayList<>(count);
                for (int i = 0; i < count; i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    String str = item.getText().toString();
                    texts.add(str);
                }
                return texts;
            }
        } catch (Exception e) {
        }
        return null;
    }

    public static String getInviteCode() {
        try {
            List<String> strings = getClipboardTexts();
            if (strings != null && strings.size() > 0) {
                for (String str : strings) {
                    if (str.startsWith("ddnc4://")) {
                        return str.substring(8);
                    }
                    if (str.contains("邀请码")) {
                        // Only the first run of digits directly after the marker phrase is
                        // captured. For example, the marker followed by "5678x" yields "5678".
                        Pattern p = Pattern.compile("邀请码(\\d+)");
                        Matcher m = p.matcher(str);
                        if (m.find()) {
                            return m.group(1);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return null;
    }
}
