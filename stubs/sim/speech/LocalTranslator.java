// Part of the stand-in for the iFlytek speech services (com.iflytek.sparkchain, com.iflytek.aikit), which no registry serves.
package sim.speech;

import android.icu.text.Transliterator;

import java.util.HashMap;
import java.util.Map;

/**
 * What the stand-in "translation" does. No translation model is available here, so it does not
 * translate: it rewrites the text into the target language's script with ICU transliteration
 * (e.g. 你好 → "ni hao" for English, "Привет" → "プリヴェト" for Japanese) and marks the result
 * with the target code, "[en] ni hao". Where the target script can't be reached from the source
 * (Latin text into Chinese) the text stays as it is, still marked. Same source and target: the
 * text is returned unchanged.
 */
public final class LocalTranslator {

    private static final Map<String, String> TARGET_RULES = new HashMap<>();

    static {
        TARGET_RULES.put("en", "Any-Latin; Latin-ASCII");
        TARGET_RULES.put("fr", "Any-Latin");
        TARGET_RULES.put("es", "Any-Latin");
        TARGET_RULES.put("de", "Any-Latin");
        TARGET_RULES.put("it", "Any-Latin");
        TARGET_RULES.put("pt", "Any-Latin");
        TARGET_RULES.put("vi", "Any-Latin");
        TARGET_RULES.put("ja", "Any-Latin; Latin-ASCII; Latin-Katakana");
        TARGET_RULES.put("ko", "Any-Latin; Latin-ASCII; Latin-Hangul");
        TARGET_RULES.put("ru", "Any-Latin; Latin-ASCII; Latin-Cyrillic");
        TARGET_RULES.put("ar", "Any-Latin; Latin-ASCII; Latin-Arabic");
        TARGET_RULES.put("th", "Any-Latin; Latin-ASCII; Latin-Thai");
    }

    private LocalTranslator() {
    }

    public static String translate(String from, String to, String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        if (to == null || to.equals(from)) {
            return text;
        }
        String rule = TARGET_RULES.get(to);
        String out = text;
        if (rule != null) {
            try {
                out = Transliterator.getInstance(rule).transliterate(text);
            } catch (RuntimeException | LinkageError e) {
                out = text;
            }
        }
        return "[" + to + "] " + out;
    }
}
