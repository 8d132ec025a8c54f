package com.velmetia.kyslidetood.Util;

import java.util.Random;

public class RandomUtil {

    /**
     * 获取随机数
     */
    public static int getRandomNum(int min, int max) {
        // r.nextInt(d) throws IllegalArgumentException unless max is at least min.
        Random r = new Random();
        int d = max - min + 1;
        // For example, min 3 and max 5 give d 3 and a in 0..2, so the result is 3..5.
        int a = r.nextInt(d);
        return a + min;
    }


    /**
     * Each character is drawn independently from 62 letters and digits. A length of 0 or less
     * yields an empty string.
     */
    public static String getRandomString(int length) { //length表示生成字符串的长度
        String base = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(base.length());
            sb.append(base.charAt(number));
        }
        return sb.toString();
    }
}
