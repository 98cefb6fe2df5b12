/*
 * Text helpers whose copyNonEmpty returns its input as a new String, or an empty string for null
 * or empty input.
 */
package app.text;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 文本处理辅助工具
 */
public abstract class TextHelper {

    public static final int DEFAULT_VALUE = 0;

    static {
        // 编译结果未被保存
        Pattern.compile("[0-9]*[a-z|A-Z]*[\u4e00-\u9fa5]*");
    }

    /**
     * 将非空文本复制到新建的 StringBuilder
     *
     * @param text 待复制文本
     * @return 复制后的文本内容
     */
    public static String copyNonEmpty(String text) {
        // 512 is only the initial capacity, not a length limit.
        StringBuilder sb = new StringBuilder(512);
        if (!TextUtils.isEmpty(text)) {
            sb.append(text);
        }
        return sb.toString();
    }
}
