// Part of the stand-in for the iFlytek speech services (com.iflytek.sparkchain, com.iflytek.aikit), which no registry serves.
package sim.speech;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * What the stand-in language model answers. There is no model here, so the answer is worked out
 * from the prompt and the conversation memory only, in the prompt's language (Chinese when it
 * has Chinese characters): it computes an arithmetic expression found in the prompt, tells the
 * device's date or time when asked, recalls the previous question when asked about it, says that
 * no weather data is available (naming the location the prompt carries), and otherwise reports
 * what it can see in the prompt: its length and key words, and which turn of the conversation it
 * is. A "简略回答:" prefix asks for the short form.
 */
public final class LocalChat {

    private static final Pattern EXPRESSION = Pattern.compile("[-+*/×÷^().\\d\\s]*\\d[-+*/×÷^().\\d\\s]*");
    private static final String[] EN_STOP = {"the", "a", "an", "is", "are", "was", "were", "be", "to", "of", "and", "or",
            "in", "on", "at", "for", "with", "what", "how", "why", "who", "when", "where", "which", "do", "does", "did",
            "i", "you", "he", "she", "it", "we", "they", "me", "my", "your", "can", "could", "please", "tell", "about",
            "this", "that", "there", "have", "has", "will", "would", "should", "not", "no", "yes", "some", "any"};
    private static final String ZH_STOP = "的了是吗呢吧啊我你他她它们这那个什么怎么为何请告诉一下有没在和与就都也还要会能给把被让";

    private LocalChat() {
    }

    /**
     * @param prompt  what was asked
     * @param history earlier questions and answers, oldest first, as {question, answer}
     */
    public static String answer(String prompt, List<String[]> history) {
        String text = prompt == null ? "" : prompt.trim();
        boolean brief = false;
        if (text.startsWith("简略回答:") || text.startsWith("简略回答：")) {
            brief = true;
            text = text.substring(5).trim();
        }
        boolean zh = hasChinese(text);
        // Of the history, only its size (the turn number) and, further down, the last question are
        // read, and earlier answers are never used; the iFlytek service sends the earlier exchange
        // to its model as context.
        int turn = history.size() + 1;

        String location = null;
        int loc = text.indexOf("当前位置：");
        if (loc >= 0) {
            location = text.substring(loc + 5).trim();
            text = text.substring(0, loc).trim();
        }

        String lower = text.toLowerCase(Locale.ROOT);
        String expression = findExpression(text);
        if (expression != null) {
            try {
                String value = format(new Calculator(expression).parse());
                return zh ? expression.trim() + " = " + value + "。" : expression.trim() + " = " + value + ".";
            } catch (IllegalArgumentException e) {
                // not a well-formed expression: answered below
            }
        }
        if (text.contains("天气") || lower.contains("weather")) {
            String place = location == null || location.isEmpty() ? (zh ? "未知" : "unknown") : location;
            return zh ? "本地引擎没有天气数据，无法查询天气。你所在的位置：" + place + "。"
                    : "The local engine has no weather data, so it cannot tell the weather. Your location: " + place + ".";
        }
        if (text.contains("几点") || text.contains("时间") || lower.contains("time")) {
            String now = new SimpleDateFormat("HH:mm", Locale.ROOT).format(new Date());
            return zh ? "现在是 " + now + "。" : "It is " + now + ".";
        }
        if (text.contains("日期") || text.contains("今天几号") || text.contains("星期") || lower.contains("date") || lower.contains("today")) {
            String today = new SimpleDateFormat("yyyy-MM-dd EEEE", zh ? Locale.CHINESE : Locale.ENGLISH).format(new Date());
            return zh ? "今天是 " + today + "。" : "Today is " + today + ".";
        }
        if (text.contains("刚才") || text.contains("上一个问题") || lower.contains("previous question") || lower.contains("what did i ask")) {
            if (history.isEmpty()) {
                return zh ? "这是本次对话的第一个问题。" : "This is the first question of this conversation.";
            }
            String last = history.get(history.size() - 1)[0];
            return zh ? "你上一个问题是：" + last : "Your previous question was: " + last;
        }

        List<String> keywords = keywords(text, zh);
        int length = text.codePointCount(0, text.length());
        if (brief) {
            return zh ? "关键词：" + join(keywords, "、") + "。" : "Key words: " + join(keywords, ", ") + ".";
        }
        if (zh) {
            return "你的问题共 " + length + " 个字，关键词：" + join(keywords, "、") + "。这是本次对话的第 " + turn
                    + " 轮。本地引擎不能联网，只能做计算、报时和整理你说的内容。";
        }
        return "Your question has " + length + " characters; key words: " + join(keywords, ", ") + ". This is turn "
                + turn + " of the conversation. The local engine is offline: it can compute, tell the time and sort what you said.";
    }

    public static boolean hasChinese(String text) {
        for (int i = 0; i < text.length(); i++) {
            Character.UnicodeScript script = Character.UnicodeScript.of(text.charAt(i));
            if (script == Character.UnicodeScript.HAN) {
                return true;
            }
        }
        return false;
    }

    /**
     * The most frequent content words (up to five, in order of first appearance among equals).
     */
    public static List<String> keywords(String text, boolean zh) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        if (zh) {
            StringBuilder run = new StringBuilder();
            for (int i = 0; i <= text.length(); i++) {
                char c = i < text.length() ? text.charAt(i) : ' ';
                boolean han = Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN;
                if (han && ZH_STOP.indexOf(c) < 0) {
                    run.append(c);
                } else {
                    if (run.length() >= 2) {
                        counts.merge(run.toString(), 1, Integer::sum);
                    }
                    run.setLength(0);
                }
            }
        }
        for (String word : text.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) {
            if (word.length() > 1 && !isEnStop(word) && !hasChinese(word)) {
                counts.merge(word, 1, Integer::sum);
            }
        }
        List<Map.Entry<String, Integer>> entries = new ArrayList<>(counts.entrySet());
        entries.sort((a, b) -> b.getValue() - a.getValue());
        List<String> out = new ArrayList<>();
        for (Map.Entry<String, Integer> e : entries) {
            if (out.size() == 5) {
                break;
            }
            out.add(e.getKey());
        }
        if (out.isEmpty() && !text.isEmpty()) {
            out.add(text.length() > 12 ? text.substring(0, 12) : text);
        }
        return out;
    }

    private static boolean isEnStop(String word) {
        for (String s : EN_STOP) {
            if (s.equals(word)) {
                return true;
            }
        }
        return false;
    }

    private static String findExpression(String text) {
        Matcher m = EXPRESSION.matcher(text);
        String best = null;
        while (m.find()) {
            String e = m.group().trim();
            if (e.matches(".*\\d\\s*[-+*/×÷^]\\s*[(\\d].*") && (best == null || e.length() > best.length())) {
                best = e;
            }
        }
        return best;
    }

    private static String join(List<String> parts, String sep) {
        StringBuilder sb = new StringBuilder();
        for (String p : parts) {
            if (sb.length() > 0) {
                sb.append(sep);
            }
            sb.append(p);
        }
        return sb.toString();
    }

    private static String format(double v) {
        if (v == Math.rint(v) && Math.abs(v) < 1e15) {
            return String.valueOf((long) v);
        }
        String s = String.format(Locale.ROOT, "%.6f", v);
        return s.replaceAll("0+$", "").replaceAll("\\.$", "");
    }

    /** Recursive-descent calculator: + - * / ^ × ÷ and parentheses. */
    private static final class Calculator {
        private final String s;
        private int pos;

        Calculator(String expression) {
            s = expression.replace('×', '*').replace('÷', '/').replaceAll("\\s+", "");
        }

        double parse() {
            double v = sum();
            if (pos != s.length()) {
                throw new IllegalArgumentException("unexpected " + s.charAt(pos));
            }
            return v;
        }

        private double sum() {
            double v = product();
            while (pos < s.length() && (s.charAt(pos) == '+' || s.charAt(pos) == '-')) {
                char op = s.charAt(pos++);
                double r = product();
                v = op == '+' ? v + r : v - r;
            }
            return v;
        }

        private double product() {
            double v = power();
            while (pos < s.length() && (s.charAt(pos) == '*' || s.charAt(pos) == '/')) {
                char op = s.charAt(pos++);
                double r = power();
                if (op == '/' && r == 0) {
                    throw new IllegalArgumentException("division by zero");
                }
                v = op == '*' ? v * r : v / r;
            }
            return v;
        }

        private double power() {
            double base = unary();
            if (pos < s.length() && s.charAt(pos) == '^') {
                pos++;
                return Math.pow(base, power());
            }
            return base;
        }

        private double unary() {
            if (pos < s.length() && s.charAt(pos) == '-') {
                pos++;
                return -unary();
            }
            if (pos < s.length() && s.charAt(pos) == '(') {
                pos++;
                double v = sum();
                if (pos >= s.length() || s.charAt(pos) != ')') {
                    throw new IllegalArgumentException("missing )");
                }
                pos++;
                return v;
            }
            int start = pos;
            while (pos < s.length() && (Character.isDigit(s.charAt(pos)) || s.charAt(pos) == '.')) {
                pos++;
            }
            if (start == pos) {
                throw new IllegalArgumentException("number expected");
            }
            return Double.parseDouble(s.substring(start, pos));
        }
    }
}
