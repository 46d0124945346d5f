// Part of the stand-in for the AI module's back ends (see AiServiceServer).
package sim.aiserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Extractive summary: the text is cut into sentences, each word is counted (Latin words, and
 * two-character pieces of Chinese), each sentence is scored by the mean count of its words, and
 * the best third of the sentences (one to three) is returned in the original order.
 */
public final class Summarizer {

    private static final Set<String> STOP = new HashSet<>();

    static {
        for (String w : ("the a an is are was were be to of and or in on at for with it this that i you he she we they "
                + "my your our their as by from not but so if then there have has had do does did will would can could").split(" ")) {
            STOP.add(w);
        }
    }

    private Summarizer() {
    }

    public static String summarize(String text) {
        List<String> sentences = sentences(text);
        if (sentences.size() <= 1) {
            String only = sentences.isEmpty() ? text.trim() : sentences.get(0);
            return only.length() > 200 ? only.substring(0, 200) : only;
        }
        Map<String, Integer> counts = new HashMap<>();
        List<List<String>> words = new ArrayList<>();
        for (String s : sentences) {
            List<String> w = words(s);
            words.add(w);
            for (String x : w) {
                counts.merge(x, 1, Integer::sum);
            }
        }
        int keep = Math.max(1, Math.min(3, (sentences.size() + 2) / 3));
        double[] score = new double[sentences.size()];
        for (int i = 0; i < score.length; i++) {
            double sum = 0;
            for (String x : words.get(i)) {
                sum += counts.get(x);
            }
            score[i] = words.get(i).isEmpty() ? 0 : sum / words.get(i).size();
        }
        boolean[] chosen = new boolean[score.length];
        for (int k = 0; k < keep; k++) {
            int best = -1;
            for (int i = 0; i < score.length; i++) {
                if (!chosen[i] && (best < 0 || score[i] > score[best])) {
                    best = i;
                }
            }
            chosen[best] = true;
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < sentences.size(); i++) {
            if (chosen[i]) {
                if (out.length() > 0 && out.charAt(out.length() - 1) < 0x3000) {
                    out.append(' ');
                }
                out.append(sentences.get(i));
            }
        }
        return out.toString();
    }

    static List<String> sentences(String text) {
        List<String> out = new ArrayList<>();
        StringBuilder cur = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            cur.append(c);
            if ("。！？.!?；;\n".indexOf(c) >= 0) {
                String s = cur.toString().trim();
                if (!s.isEmpty()) {
                    out.add(s);
                }
                cur.setLength(0);
            }
        }
        String s = cur.toString().trim();
        if (!s.isEmpty()) {
            out.add(s);
        }
        return out;
    }

    static List<String> words(String sentence) {
        List<String> out = new ArrayList<>();
        StringBuilder latin = new StringBuilder();
        for (int i = 0; i < sentence.length(); i++) {
            char c = sentence.charAt(i);
            if (isCjk(c)) {
                if (i + 1 < sentence.length() && isCjk(sentence.charAt(i + 1))) {
                    out.add(sentence.substring(i, i + 2));
                }
            }
            if (Character.isLetterOrDigit(c) && !isCjk(c)) {
                latin.append(Character.toLowerCase(c));
            } else if (latin.length() > 0) {
                addLatin(latin, out);
            }
        }
        addLatin(latin, out);
        return out;
    }

    private static void addLatin(StringBuilder latin, List<String> out) {
        String w = latin.toString().toLowerCase(Locale.ROOT);
        if (w.length() > 1 && !STOP.contains(w)) {
            out.add(w);
        }
        latin.setLength(0);
    }

    private static boolean isCjk(char c) {
        return Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN;
    }
}
