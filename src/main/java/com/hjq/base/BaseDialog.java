/*
 * Dialog layer in two parts. BaseDialog keeps its own lists of show and dismiss listeners and
 * registers itself as the single framework listener. Its Builder gathers the content and window
 * settings before any dialog exists. create() makes the dialog through the overridable
 * createDialog, copies the content, cancel flags and listeners into it, and then writes size,
 * gravity, animation and dim into the window through applyWindow. After that, every setter updates
 * both the builder's field and the live dialog, so settings made before or after creation take
 * effect. show() creates the dialog on demand and does nothing for a finishing or destroyed
 * activity.
 */
package com.hjq.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import com.hjq.base.action.AnimAction;
import com.hjq.base.action.HandlerAction;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog with a transparent window whose content, size, gravity and animation come from its
 * {@link Builder}. Show and dismiss listeners receive the dialog itself.
 */
public class BaseDialog extends AppCompatDialog implements AnimAction,
        DialogInterface.OnShowListener, DialogInterface.OnDismissListener {

    /**
     * Called in the order they were added; a listener added twice runs twice.
     */
    private final List<OnShowListener> mShowListeners = new ArrayList<>();
    private final List<OnDismissListener> mDismissListeners = new ArrayList<>();

    public BaseDialog(Context context) {
        this(context, 0);
    }

    public BaseDialog(Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        // Going through super claims the framework's single listener slot for this dialog, and the
        // lists then fan each event out. Calling setOnShowListener or setOnDismissListener on the
        // dialog later would take that slot, and the lists would stop receiving events.
        super.setOnShowListener(this);
        super.setOnDismissListener(this);
    }

    public void addOnShowListener(OnShowListener listener) {
        mShowListeners.add(listener);
    }

    public void addOnDismissListener(OnDismissListener listener) {
        mDismissListeners.add(listener);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Iterates over a copy, so a listener may add listeners during delivery without a
        // ConcurrentModificationException; listeners added this way run on the next event.
        for (OnShowListener listener : new ArrayList<>(mShowListeners)) {
            listener.onShow(this);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        for (OnDismissListener listener : new ArrayList<>(mDismissListeners)) {
            listener.onDismiss(this);
        }
    }

    public interface OnShowListener {

        void onShow(BaseDialog dialog);
    }

    public interface OnDismissListener {

        void onDismiss(BaseDialog dialog);
    }

    /**
     * Collects the dialog's content and settings; the dialog itself is made on create() or the
     * first show(). Views can be looked up with findViewById before that.
     */
    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<?>> implements View.OnClickListener, HandlerAction {

        private final Context mContext;
        /**
         * Null until create(); each create() replaces it with a fresh dialog.
         */
        private BaseDialog mDialog;
        private View mContentView;

        @StyleRes
        private int mAnimStyle;
        /**
         * Defaults: centred, wrap_content in both directions, cancelable by back and by an outside
         * touch, and dimmed to half behind the dialog.
         */
        private int mGravity = Gravity.CENTER;
        private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        /**
         * Set by setWidth, so a later setContentView keeps an explicit width instead of taking the
         * root's layout_width.
         */
        private boolean mWidthSet;
        private boolean mCancelable = true;
        private boolean mCanceledOnTouchOutside = true;
        private float mBackgroundDimAmount = 0.5f;

        private final List<OnShowListener> mShowListeners = new ArrayList<>();
        private final List<OnDismissListener> mDismissListeners = new ArrayList<>();

        public Builder(Context context) {
            mContext = context;
        }

        public B setContentView(@LayoutRes int id) {
            // The throwaway parent gives the root view its layout params from the XML.
            return setContentView(LayoutInflater.from(mContext).inflate(id, new FrameLayout(mContext), false));
        }

        /**
         * The root's layout_width is used as the window width unless setWidth was called. The
         * height stays wrap_content unless setHeight is called.
         */
        public B setContentView(View view) {
            mContentView = view;
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (!mWidthSet) {
                // The root's layout_width becomes the window width, for example MATCH_PARENT (-1)
                // or a pixel size from the XML; a view without layout params keeps wrap_content.
                mWidth = params != null ? params.width : ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            // After create(), the new view replaces the live dialog's content and the window is
            // refitted to the current settings.
            if (isCreated()) {
                mDialog.setContentView(view);
                applyWindow();
            }
            return (B) this;
        }

        public B setGravity(int gravity) {
            mGravity = gravity;
            if (isCreated()) {
                applyWindow();
            }
            return (B) this;
        }

        public B setWidth(int width) {
            mWidth = width;
            mWidthSet = true;
            if (isCreated()) {
                applyWindow();
            }
            return (B) this;
        }

        public B setHeight(int height) {
            mHeight = height;
            if (isCreated()) {
                applyWindow();
            }
            return (B) this;
        }

        /**
         * A style holding window animations, such as {@link AnimAction#ANIM_BOTTOM}.
         */
        public B setAnimStyle(@StyleRes int id) {
            mAnimStyle = id;
            if (isCreated()) {
                applyWindow();
            }
            return (B) this;
        }

        /**
         * 0 turns the dim behind the dialog off.
         */
        public B setBackgroundDimAmount(float dimAmount) {
            mBackgroundDimAmount = dimAmount;
            if (isCreated()) {
                applyWindow();
            }
            return (B) this;
        }

        public B setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            if (isCreated()) {
                mDialog.setCancelable(cancelable);
            }
            return (B) this;
        }

        public B setCanceledOnTouchOutside(boolean cancel) {
            mCanceledOnTouchOutside = cancel;
            // Dialog.setCanceledOnTouchOutside(true) also turns cancelable on, so it is only
            // passed on while mCancelable holds; create() applies the same check.
            if (isCreated() && mCancelable) {
                mDialog.setCanceledOnTouchOutside(cancel);
            }
            return (B) this;
        }

        public B addOnShowListener(@NonNull OnShowListener listener) {
            mShowListeners.add(listener);
            // Stored for later create() calls and also added to the live dialog, so the listener
            // follows every dialog this builder makes.
            if (isCreated()) {
                mDialog.addOnShowListener(listener);
            }
            return (B) this;
        }

        public B addOnDismissListener(@NonNull OnDismissListener listener) {
            mDismissListeners.add(listener);
            if (isCreated()) {
                mDialog.addOnDismissListener(listener);
            }
            return (B) this;
        }

        /**
         * Builds a new dialog from the current settings.
         */
        public BaseDialog create() {
            if (mContentView == null) {
                throw new IllegalArgumentException("The dialog has no content view");
            }
            // Building again replaces the dialog; a dialog that is showing is dismissed first, so
            // it does not stay on screen after the builder drops it.
            if (isShowing()) {
                dismiss();
            }
            // The content view still has its parent from the previous dialog. It must be detached
            // first, or the new dialog's setContentView throws IllegalStateException when it adds
            // a view that already has a parent.
            ViewGroup oldParent = (ViewGroup) mContentView.getParent();
            if (oldParent != null) {
                oldParent.removeView(mContentView);
            }
            // Subclasses override createDialog to return a BaseDialog subtype; everything after
            // this line configures whatever it returns.
            mDialog = createDialog(mContext);
            mDialog.setContentView(mContentView);
            mDialog.setCancelable(mCancelable);
            if (mCancelable) {
                mDialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
            }
            // User listeners are added before the cleanup listener, so on dismiss they run before
            // the builder's posts are removed.
            for (OnShowListener listener : mShowListeners) {
                mDialog.addOnShowListener(listener);
            }
            for (OnDismissListener listener : mDismissListeners) {
                mDialog.addOnDismissListener(listener);
            }
            // Pending posts of this builder must not run against a closed dialog.
            mDialog.addOnDismissListener(dialog -> removeCallbacks());
            // Needs mDialog, so it has to follow createDialog.
            applyWindow();
            return mDialog;
        }

        protected BaseDialog createDialog(Context context) {
            return new BaseDialog(context);
        }

        private void applyWindow() {
            Window window = mDialog.getWindow();
            // With no window, the settings stay in the builder's fields and nothing is applied.
            if (window == null) {
                return;
            }
            // The transparent window background leaves the content view's own background as the
            // only visible frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = mWidth;
            params.height = mHeight;
            params.gravity = mGravity;
            // 0 means no style was given, so the theme's window animation stays.
            if (mAnimStyle != 0) {
                params.windowAnimations = mAnimStyle;
            }
            // Any positive amount turns dimming on. 0 or a negative value clears the flag and
            // leaves dimAmount as it was.
            if (mBackgroundDimAmount > 0) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                params.dimAmount = mBackgroundDimAmount;
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            // Changes to params take effect only once they are written back here.
            window.setAttributes(params);
        }

        /**
         * Shows the dialog, creating it first if needed. Nothing happens once the activity behind
         * the context is finishing or destroyed.
         */
        public BaseDialog show() {
            Activity activity = getActivity();
            // Adding a window for a finishing or destroyed activity fails with a
            // BadTokenException, so the method returns the current dialog instead, which is null
            // if none was created.
            if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
                return mDialog;
            }
            if (!isCreated()) {
                create();
            }
            // A repeated show() while the dialog is visible does nothing.
            if (!mDialog.isShowing()) {
                mDialog.show();
            }
            return mDialog;
        }

        public void dismiss() {
            if (mDialog == null) {
                return;
            }
            Activity activity = getActivity();
            // Only a destroyed activity skips dismissal; a finishing one still dismisses, unlike
            // in show().
            if (activity != null && activity.isDestroyed()) {
                return;
            }
            mDialog.dismiss();
        }

        public boolean isCreated() {
            return mDialog != null;
        }

        public boolean isShowing() {
            return mDialog != null && mDialog.isShowing();
        }

        /**
         * The dialog made by create() or show(), or null before that.
         */
        public BaseDialog getDialog() {
            return mDialog;
        }

        public Context getContext() {
            return mContext;
        }

        /**
         * The activity the context belongs to, or null if there is none.
         */
        public Activity getActivity() {
            Context context = mContext;
            // Walks the chain of base contexts. A ContextThemeWrapper around an activity yields
            // that activity, while the application context leads to a context that is not a
            // wrapper, which ends the loop with null.
            while (context instanceof ContextWrapper) {
                if (context instanceof Activity) {
                    return (Activity) context;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
            return null;
        }

        public View getContentView() {
            return mContentView;
        }

        public <V extends View> V findViewById(@IdRes int id) {
            // Before setContentView there is nothing to search, so this throws instead of
            // returning null.
            if (mContentView == null) {
                throw new IllegalStateException("Call setContentView before findViewById");
            }
            return mContentView.findViewById(id);
        }

        public Resources getResources() {
            return mContext.getResources();
        }

        public String getString(@StringRes int id) {
            return mContext.getString(id);
        }

        @ColorInt
        public int getColor(@ColorRes int id) {
            return ContextCompat.getColor(mContext, id);
        }

        public void setOnClickListener(@IdRes int... ids) {
            for (int id : ids) {
                // Ids are looked up in the content view. An id missing there makes findViewById
                // return null, and this line then throws NullPointerException.
                findViewById(id).setOnClickListener(this);
            }
        }

        public void setOnClickListener(View... views) {
            for (View view : views) {
                view.setOnClickListener(this);
            }
        }

        /**
         * Receives clicks of the views registered through setOnClickListener. Does nothing here.
         */
        @Override
        public void onClick(View view) {
        }

        public void showKeyboard(View view) {
            if (view == null) {
                return;
            }
            InputMethodManager manager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            // getSystemService may return null; the call then does nothing.
            if (manager == null) {
                return;
            }
            // Focus comes first because showSoftInput only acts on the view that has focus.
            view.requestFocus();
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
