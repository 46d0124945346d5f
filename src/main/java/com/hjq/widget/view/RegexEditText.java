package com.hjq.widget.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.regex.Pattern;

/**
 * Edit text that only accepts input keeping its whole text matched by a regular expression, set
 * with {@link #setInputRegex}. Without a regex every input is accepted.
 */
public class RegexEditText extends AppCompatEditText implements InputFilter {

    private Pattern mPattern;

    public RegexEditText(Context context) {
        this(context, null);
    }

    public RegexEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public RegexEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addFilters(this);
    }

    /**
     * A null or empty regex removes the restriction.
     */
    public void setInputRegex(String regex) {
        mPattern = regex == null || regex.isEmpty() ? null : Pattern.compile(regex);
    }

    /**
     * Adds a filter after the ones already set, instead of replacing them as setFilters does.
     */
    public void addFilters(InputFilter filter) {
        InputFilter[] old = getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = filter;
        setFilters(filters);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (mPattern == null) {
            return null;
        }
        // Deleting is always allowed, so the user can correct any text.
        if (start == end) {
            return null;
        }
        String result = new StringBuilder(dest)
                .replace(dstart, dend, source.subSequence(start, end).toString())
                .toString();
        return mPattern.matcher(result).matches() ? null : "";
    }
}
