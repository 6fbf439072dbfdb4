/*
 * Turns a stroke-order string into a Bihua. Each "|"-separated stroke gives a symbol, which is
 * appended to bihuaStep, and a float array of polyline coordinates, which is added to strokes.
 * toPath then scales one such array into a square on screen. The two Hanzi views draw their
 * strokes through toPath.
 */
package com.rj.xbyang.widget.chinese.utils;

import android.graphics.Path;

import com.rj.xbyang.widget.chinese.bean.Chinese;

import java.util.ArrayList;
import java.util.List;

/**
 * 解析笔画数据。一笔写作“笔画符号:x0,y0,x1,y1,...”（坐标在 0-100 的方格内，y 向下），
 * 各笔按笔顺以“|”连接，例如 十 = "㇐:12,45,88,43|㇑:50,10,50,92"。
 * 笔画符号取 CJK 笔画区（U+31C0 起）的单个字符，依次连成 bihuaStep。
 */
public class BihuaParser {

    public static class Bihua {
        public int bihuaCount;
        public String bihuaStep = "";
        /** 每一笔的折线坐标 x0,y0,x1,y1,... */
        public List<float[]> strokes = new ArrayList<>();
    }

    /**
     * Reads only chinese.points, so a null chinese fails with a NullPointerException before
     * parsing starts.
     */
    public static Bihua convertFromChinese(Chinese chinese) {
        return parse(chinese.points);
    }

    public static Bihua parse(String points) {
        Bihua bihua = new Bihua();
        StringBuilder step = new StringBuilder();
        for (String stroke : points.split("\\|")) {
            int colon = stroke.indexOf(':');
            // A stroke with no colon, or with an empty symbol (colon at index 0), is skipped, so
            // it adds nothing to bihuaStep or bihuaCount.
            if (colon <= 0) {
                continue;
            }
            String[] numbers = stroke.substring(colon + 1).split(",");
            float[] xy = new float[numbers.length];
            for (int i = 0; i < numbers.length; i++) {
                // A coordinate that is not a number throws NumberFormatException and ends the
                // whole parse, not just that stroke.
                xy[i] = Float.parseFloat(numbers[i].trim());
            }
            step.append(stroke.substring(0, colon).trim());
            bihua.strokes.add(xy);
        }
        bihua.bihuaStep = step.toString();
        bihua.bihuaCount = bihua.strokes.size();
        return bihua;
    }

    /**
     * 一笔的折线换算到左上角为 (left, top)、边长为 size 的方格里。
     */
    public static Path toPath(float[] xy, float left, float top, float size) {
        Path path = new Path();
        // Coordinates are taken in pairs and a trailing odd value is ignored; e.g. 50,10,50,92
        // with left 0, top 0 and size 200 becomes moveTo(100,20), lineTo(100,184).
        for (int i = 0; i + 1 < xy.length; i += 2) {
            float x = left + xy[i] * size / 100f;
            float y = top + xy[i + 1] * size / 100f;
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        return path;
    }
}
