package com.quaneno.imlib.im.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情工具类
 */
public class EmojiUtils {
    /**
     * The emoji the chat's emoji panel offers, as Unicode code points: the emoticons block
     * U+1F600..U+1F64F.
     */
    public static List<Integer> getEmojiArray() {
        List<Integer> list = new ArrayList<>(0x50);
        for (int codePoint = 0x1F600; codePoint <= 0x1F64F; codePoint++) {
            list.add(codePoint);
        }
        return list;
    }

    /**
     * True when the text contains an emoji (the caller then refuses it with 不能输入表情).
     */
    public static boolean noContainsEmoji(String text) {
        for (int i = 0; i < text.length(); ) {
            int codePoint = text.codePointAt(i);
            if (isEmoji(codePoint)) {
                return true;
            }
            i += Character.charCount(codePoint);
        }
        return false;
    }

    private static boolean isEmoji(int codePoint) {
        return (codePoint >= 0x1F000 && codePoint <= 0x1FAFF)   // 表情, 符号, 国旗
                || (codePoint >= 0x2600 && codePoint <= 0x27BF) // 杂项符号, 装饰符号
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF) // 箭头, 星形
                || codePoint == 0x200D || codePoint == 0xFE0F;  // 连接符, 表情变体选择符
    }
}
