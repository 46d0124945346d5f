package com.selviro.ai.ui.adapter;

/**
 * Languages of the language popup; the same list as the pickers', under the name the popup's callers use.
 */
public class LanguageListAdapter extends LangSelectListAdapter {
}
