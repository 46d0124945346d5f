/*
 * Builds the country list once per dialog from a string array, sorts it by the name in the display
 * language and hands it to CountryCodeListAdapter. Each change in the SearchView replaces the
 * adapter's list with a filtered view of that same sorted list. The picked flag ties the two
 * outcomes together: a row click sets it before dismissing, and onDismiss calls onFail whenever
 * the dialog closes without it, whether by the back arrow or otherwise.
 */
package com.selviro.suoaiheadset.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.databinding.DialogCountryCodeBinding;
import com.selviro.suoaiheadset.http.data.response.CountryCodeAndPhoneCode;
import com.selviro.suoaiheadset.ui.adapter.CountryCodeListAdapter;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Full-screen list of countries with their calling codes, searchable by name or code. Picking a
 * row reports its code (without "+"); closing without a pick reports onFail.
 */
public class CodePickerDialogFragment extends DialogFragment {

    public interface ICodeCallBack {

        void onResult(String code);

        void onFail();
    }

    private ICodeCallBack callBack;
    /**
     * True only after a row click in this dialog instance; it is reset each time the dialog is
     * built.
     */
    private boolean picked;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        picked = false;
        DialogCountryCodeBinding binding = DialogCountryCodeBinding.inflate(requireActivity().getLayoutInflater());

        // Only the first configured locale decides: a Chinese language ("zh") switches names and
        // sort order to Chinese, and every other language uses English.
        boolean isChinese = "zh".equals(getResources().getConfiguration().getLocales().get(0).getLanguage());
        List<CountryCodeAndPhoneCode> all = loadCountries(isChinese);

        CountryCodeListAdapter adapter = new CountryCodeListAdapter(isChinese);
        adapter.setOnItemClickListener(data -> {
            // Set before dismiss, so that onDismiss sees the pick and does not report onFail.
            picked = true;
            dismiss();
            if (callBack != null) {
                callBack.onResult(data.getPhoneCode());
            }
        });
        binding.rvCode.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.rvCode.setAdapter(adapter);
        adapter.submitList(all);

        binding.svSearch.setQueryHint(getString(R.string.ui_search));
        binding.svSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling; filtering
                // already happens on each change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Always filters the full list, not the last result, so deleting characters widens
                // the matches again.
                adapter.submitList(filter(all, newText));
                return true;
            }
        });
        // The back arrow closes without a pick, which ends in onFail.
        binding.ivArrow.setOnClickListener(v -> dismiss());

        Dialog dialog = new Dialog(requireActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(binding.getRoot());
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            // Fills the whole screen with a white background.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Reports onFail for every close that came without a pick.
        if (!picked && callBack != null) {
            callBack.onFail();
        }
    }

    public void setCallBack(ICodeCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Builds the rows from R.array.ui_country_phone_codes ("ISO:code"), naming each region in
     * Chinese and English through the platform's locale data, sorted by the name shown.
     */
    private List<CountryCodeAndPhoneCode> loadCountries(boolean isChinese) {
        List<CountryCodeAndPhoneCode> list = new ArrayList<>();
        for (String entry : getResources().getStringArray(R.array.ui_country_phone_codes)) {
            // Each entry must contain a colon: "FR:33" gives region FR and code "33", and the
            // platform names that region in Chinese and in English.
            int colon = entry.indexOf(':');
            Locale region = new Locale("", entry.substring(0, colon));
            list.add(new CountryCodeAndPhoneCode(entry.substring(colon + 1),
                    region.getDisplayCountry(Locale.CHINESE), region.getDisplayCountry(Locale.ENGLISH)));
        }
        // Collator orders names by the rules of the shown language rather than by raw character
        // codes.
        Collator collator = Collator.getInstance(isChinese ? Locale.CHINESE : Locale.ENGLISH);
        Collections.sort(list, (a, b) -> isChinese
                ? collator.compare(a.getChineseName(), b.getChineseName())
                : collator.compare(a.getEnglishName(), b.getEnglishName()));
        return list;
    }

    /**
     * Rows whose Chinese or English name contains the query, or whose code starts with it ("+"
     * ignored). An empty query keeps every row.
     */
    private static List<CountryCodeAndPhoneCode> filter(List<CountryCodeAndPhoneCode> all, String query) {
        // The query is trimmed, lower-cased and stripped of one leading "+". For example, "+86"
        // matches codes starting with 86, "fra" matches English names containing it in any case,
        // and Chinese names are matched as typed.
        String q = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        if (q.startsWith("+")) {
            q = q.substring(1);
        }
        if (q.isEmpty()) {
            return all;
        }
        List<CountryCodeAndPhoneCode> result = new ArrayList<>();
        for (CountryCodeAndPhoneCode item : all) {
            if (item.getPhoneCode().startsWith(q)
                    || item.getChineseName().contains(q)
                    || item.getEnglishName().toLowerCase(Locale.ROOT).contains(q)) {
                result.add(item);
            }
        }
        return result;
    }
}
