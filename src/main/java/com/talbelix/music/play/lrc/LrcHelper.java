/*
 * Parses LRC lyrics from a file or a string into Lrc entries, each holding a time in milliseconds
 * and a line of text, sorted ascending by time. It also formats a millisecond time as mm:ss. Both
 * parse entry points split their input into lines and pass each line to parseLrc, then collect the
 * entries and sort them. A line with several timestamps yields one entry per timestamp with the
 * same text; lines with no leading timestamp or no text yield nothing.
 */
package com.talbelix.music.play.lrc;

import android.text.TextUtils;

import com.talbelix.music.util.YjFileUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LrcHelper {
    /**
     * TIME_REGEX captures the minutes, the seconds and a two- or three-digit fraction from one
     * stamp. LINE_REGEX requires one or more consecutive stamps at the start of the line; group 1
     * holds all the stamps and group 3 the remaining text.
     */
    private static final String TIME_REGEX = "\\[(\\d{2}):(\\d{2})\\.(\\d{2,3})]";
    private static final String LINE_REGEX = "((\\[\\d{2}:\\d{2}\\.\\d{2,3}])+)(.*)";
    private static final String CHARSET = "gbk";

    public static List<Lrc> parseLrcFromFile(File srcFile) {
        final List<Lrc> mLrcList = new ArrayList<>();
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;
        String line;
        try {
            // The charset comes from YjFileUtil.getEncoding for this file. If reading throws, the
            // trace is printed and the entries read so far are returned unsorted.
            inputStreamReader = new InputStreamReader(new FileInputStream(srcFile), YjFileUtil.INSTANCE.getEncoding(srcFile));
            bufferedReader = new BufferedReader(inputStreamReader);
            while ((line = bufferedReader.readLine()) != null) {
                List<Lrc> lrcs = parseLrc(line);
                if (lrcs == null || lrcs.size() == 0) {
                    continue;
                }
                mLrcList.addAll(lrcs);
            }
            sortLrcs(mLrcList);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStreamReader != null) {
                    inputStreamReader.close();
                }
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return mLrcList;
    }

    private static void sortLrcs(List<Lrc> lrcs) {
        Collections.sort(lrcs, new Comparator<Lrc>() {
            @Override
            public int compare(Lrc o1, Lrc o2) {
                return (int) (o1.getTime() - o2.getTime());
            }
        });
    }

    public static List<Lrc> parseLrcFromString(String lrcStr) {
        if (TextUtils.isEmpty(lrcStr)) {
            return new ArrayList<>();
        }

        StringBuilder stringBuilder = new StringBuilder();
        // Inserts a line break before each '[' that does not follow ']' or a line break.
        // "[00:01.00]a[00:02.00]b" therefore becomes two lines, while "[00:01.00][00:05.00]a"
        // keeps its stamps together.
        for (int i = 0; i < lrcStr.length(); i++) {
            final char c = lrcStr.charAt(i);
            if (c == '[' && i > 0) {
                if (lrcStr.charAt(i - 1) != ']' && lrcStr.charAt(i - 1) != '\n') {
                    stringBuilder.append('\n');
                }
            }
            stringBuilder.append(c);
        }
        lrcStr = stringBuilder.toString();

        final List<Lrc> lrcs = new ArrayList<>();
        final String[] split = lrcStr.split("\r?\n");
        for (String s : split) {
            lrcs.addAll(parseLrc(s));
        }

        Collections.sort(lrcs, (o1, o2) -> (int) (o1.getTime() - o2.getTime()));

        return lrcs;
    }


    /**
     * 分析出[00:00.00]中的时间  以及歌词
     */
    public static List<Lrc> parseLrc(String line) {
        if (line.trim().isEmpty()) {
            return new ArrayList<>();
        }
        List<Lrc> lrcs = new ArrayList<>();
        Matcher matcher_line = Pattern.compile(LINE_REGEX).matcher(line);
        boolean result = matcher_line.matches();
        if (!result) {
            return new ArrayList<>();
        }
        String time = matcher_line.group(1);
        String con = matcher_line.group(3);
        Matcher matcher_time = Pattern.compile(TIME_REGEX).matcher(time);
        // Each stamp in group 1 is handled in turn, so "[00:01.00][00:05.00]a" gives entries at
        // 1000 and 5000 ms, both with text "a".
        while (matcher_time.find()) {
            String min = matcher_time.group(1);
            String sec = matcher_time.group(2);
            String mil = matcher_time.group(3);
            Lrc lrc = new Lrc();
            if (con == null || con.length() == 0) {
                continue;
            }
            // two digits are hundredths of a second, three digits are milliseconds
            long millis = mil.length() == 3 ? Long.parseLong(mil) : Long.parseLong(mil) * 10;
            // "[01:02.50]" gives 1*60000 + 2*1000 + 500 = 62500, and "[01:02.500]" gives the same.
            lrc.setTime(Long.parseLong(min) * 60 * 1000 + Long.parseLong(sec) * 1000 + millis);
            lrc.setText(con);
            lrcs.add(lrc);
        }
        return lrcs;
    }

    public static String formatTime(long time) {
        // 62500 ms gives minute 1 and second 2, which formats as "01:02". Minutes are not capped,
        // so values of 100 or more print with three digits.
        int minute = (int) (time / 1000 / 60);
        int second = (int) (time / 1000 % 60);
        StringBuilder result = new StringBuilder();
        result.append(adjustFormat(minute)).append(":").append(adjustFormat(second));
        return result.toString();
    }

    private static String adjustFormat(int time) {
        // Pads only single digits: 5 becomes "05" and 12 stays "12".
        if (time < 10) {
            return "0" + time;
        } else {
            return time + "";
        }
    }
}
