/*
 * Shows a checkbox whose label is the login agreement tip, with the privacy policy and user
 * agreement names inside it made bold, tinted with the primary color, drawn without underline and
 * made tappable. Each constructor ends in the three-argument one, which builds the label once
 * after the superclass has applied XML attributes. Tapping either name opens BrowserActivity with
 * that document's URL and title, while taps elsewhere on the label still toggle the box.
 */
package com.selviro.suoaiheadset.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.blankj.utilcode.util.StringUtils;
import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.other.MyUtils;
import com.selviro.suoaiheadset.ui.activity.BrowserActivity;

public class AgreementCheckBox extends AppCompatCheckBox {
    public AgreementCheckBox(Context context) {
        this(context, null);
    }

    public AgreementCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initAgreementStyle runs after super, so any android:text given in XML is replaced by the
     * agreement label.
     */
    public AgreementCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAgreementStyle();
    }

    private void initAgreementStyle() {
        Context context = getContext();
        String privacyPolicy = context.getString(R.string.privacy_policy);
        String userAgreement = context.getString(R.string.user_agreement);

        String agreementText = context.getString(R.string.ai_login_agree_tip);

        int privacyPolicyStart = agreementText.indexOf(privacyPolicy);
        int privacyPolicyEnd = privacyPolicy.length() + privacyPolicyStart;
        int userAgreementStart = agreementText.indexOf(userAgreement);
        int userAgreementEnd = userAgreement.length() + userAgreementStart;

        SpannableString spannableString = new SpannableString(agreementText);
        // Opens the privacy policy URL, titled with R.string.privacy, in the context of the view
        // that was tapped.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                BrowserActivity.start(widget.getContext(),
                        MyUtils.getPrivacyPolicyUrl(),
                        StringUtils.getString(R.string.privacy));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // super applies the link styling, and the underline is then turned off so the bold
                // color spans alone mark the links.
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        }, privacyPolicyStart, privacyPolicyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                BrowserActivity.start(widget.getContext(),
                        MyUtils.getUserAgreement(),
                        StringUtils.getString(R.string.user_agreement));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        }, userAgreementStart, userAgreementEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(context.getColor(R.color.primary_color)), privacyPolicyStart, privacyPolicyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), privacyPolicyStart, privacyPolicyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(context.getColor(R.color.primary_color)), userAgreementStart, userAgreementEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), userAgreementStart, userAgreementEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the ClickableSpans never receive taps and the label reads as
        // plain text.
        setMovementMethod(LinkMovementMethod.getInstance());
        setText(spannableString);
    }
}
