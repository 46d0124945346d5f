/*
 * Wraps PopupWindow so that any number of dismiss listeners can be attached and the screen behind
 * it can be dimmed after it shows. A builder gathers the content view, size, gravity, animation
 * and listeners before any popup exists. The builder makes the popup lazily, on create() or its
 * first showAtLocation, and copies every stored setting onto it. Once the popup exists, later
 * setter calls go straight to it. On dismiss the popup calls each listener, and the builder's own
 * listener drops the runnables the builder posted through HandlerAction.
 */
package com.hjq.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.hjq.base.action.AnimAction;
import com.hjq.base.action.HandlerAction;

import java.util.ArrayList;
import java.util.List;

/**
 * PopupWindow whose dismiss listeners receive the popup itself, built through {@link Builder}.
 */
public class BasePopupWindow extends PopupWindow implements AnimAction, PopupWindow.OnDismissListener {

    private final Context mContext;
    private final List<OnDismissListener> mDismissListeners = new ArrayList<>();
    /**
     * Dim amount that applyDim applies to the popup window; 0 or less leaves the window undimmed.
     */
    private float mBackgroundDimAmount;

    public BasePopupWindow(@NonNull Context context) {
        super(context);
        mContext = context;
        // The popup registers itself as the platform dismiss listener and passes the event on to
        // every entry of mDismissListeners. A later call to PopupWindow.setOnDismissListener would
        // replace it and stop that.
        super.setOnDismissListener(this);
    }

    public Context getContext() {
        return mContext;
    }

    public void addOnDismissListener(@NonNull OnDismissListener listener) {
        mDismissListeners.add(listener);
    }

    /**
     * Dims the screen behind the popup while it shows; 0 turns the dim off.
     */
    public void setBackgroundDimAmount(float dimAmount) {
        // Only stored here; it takes effect on the next showAtLocation, since applyDim runs only
        // there.
        mBackgroundDimAmount = dimAmount;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // The dim is set after super shows the window, because only then is the content view
        // attached to the popup's window with params that can be changed.
        applyDim();
    }

    private void applyDim() {
        // Covers a dim of 0 or less and a popup with no content; the show is then left as it is.
        if (mBackgroundDimAmount <= 0 || getContentView() == null) {
            return;
        }
        // The popup's own window gets FLAG_DIM_BEHIND; it goes away with the window on dismiss.
        View container = getContentView().getRootView();
        // A content view that is not attached is its own root and has no
        // WindowManager.LayoutParams, so nothing is dimmed.
        if (!(container.getLayoutParams() instanceof WindowManager.LayoutParams)) {
            return;
        }
        WindowManager manager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        if (manager == null) {
            return;
        }
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) container.getLayoutParams();
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = mBackgroundDimAmount;
        // updateViewLayout pushes the changed flags and dim amount to the window that is already
        // on screen.
        manager.updateViewLayout(container, params);
    }

    @Override
    public void onDismiss() {
        // Iterates a copy, so a listener that adds another listener during the callback does not
        // break the loop; a listener added this way is first called on the next dismiss.
        for (OnDismissListener listener : new ArrayList<>(mDismissListeners)) {
            listener.onDismiss(this);
        }
    }

    public interface OnCreateListener {

        void onCreate(BasePopupWindow popupWindow);
    }

    public interface OnDismissListener {

        void onDismiss(BasePopupWindow popupWindow);
    }

    /**
     * Collects the popup's content and settings; the popup is made on create() or the first
     * show. Views can be looked up with findViewById before that.
     */
    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<?>> implements View.OnClickListener, HandlerAction {

        private final Context mContext;
        /**
         * Null until create(); each create() replaces it with a new popup.
         */
        private BasePopupWindow mPopupWindow;
        private View mContentView;

        @StyleRes
        private int mAnimStyle;
        private int mGravity = Gravity.NO_GRAVITY;
        /**
         * Default used when the content view has no layout params; setContentView overwrites
         * mWidth.
         */
        private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        private float mBackgroundDimAmount;

        private OnCreateListener mCreateListener;
        private final List<OnDismissListener> mDismissListeners = new ArrayList<>();

        public Builder(Context context) {
            mContext = context;
        }

        public B setContentView(@LayoutRes int id) {
            // Inflating against a throwaway FrameLayout, without attaching, gives the root view
            // LayoutParams built from its layout_width and layout_height, which
            // setContentView(View) then reads. With a null parent they would be null and the width
            // would fall back to wrap_content.
            return setContentView(LayoutInflater.from(mContext).inflate(id, new FrameLayout(mContext), false));
        }

        /**
         * The root's layout_width is used as the popup width unless setWidth was called. The
         * height stays wrap_content unless setHeight is called.
         */
        public B setContentView(View view) {
            mContentView = view;
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // For example, a root with layout_width match_parent gives -1, so the popup width
            // becomes MATCH_PARENT.
            mWidth = params != null ? params.width : ViewGroup.LayoutParams.WRAP_CONTENT;
            // Once the popup exists the new value goes straight onto it; before that, create()
            // applies it. The same holds for the animation, dim and dismiss setters.
            if (isCreated()) {
                mPopupWindow.setContentView(view);
            }
            // The unchecked cast returns the builder as its subclass type B, so chained calls keep
            // the subclass setters available.
            return (B) this;
        }

        /**
         * Gravity used by {@link #showAtLocation(View)}.
         */
        public B setGravity(int gravity) {
            mGravity = gravity;
            return (B) this;
        }

        public B setAnimStyle(@StyleRes int id) {
            mAnimStyle = id;
            if (isCreated()) {
                mPopupWindow.setAnimationStyle(id);
            }
            return (B) this;
        }

        public B setBackgroundDimAmount(float dimAmount) {
            mBackgroundDimAmount = dimAmount;
            if (isCreated()) {
                mPopupWindow.setBackgroundDimAmount(dimAmount);
            }
            return (B) this;
        }

        /**
         * Called with the popup right after create() makes it.
         */
        public B setOnCreateListener(@NonNull OnCreateListener listener) {
            mCreateListener = listener;
            return (B) this;
        }

        public B addOnDismissListener(@NonNull OnDismissListener listener) {
            mDismissListeners.add(listener);
            if (isCreated()) {
                mPopupWindow.addOnDismissListener(listener);
            }
            return (B) this;
        }

        public BasePopupWindow create() {
            // showAtLocation also goes through here, so showing a builder that has no content view
            // throws as well.
            if (mContentView == null) {
                throw new IllegalArgumentException("The popup window has no content view");
            }
            // A popup still on screen is dismissed before it is replaced, as the builder keeps a
            // reference only to the newest one.
            if (isShowing()) {
                dismiss();
            }
            mPopupWindow = createPopupWindow(mContext);
            mPopupWindow.setContentView(mContentView);
            mPopupWindow.setWidth(mWidth);
            mPopupWindow.setHeight(mHeight);
            // 0 is the unset value, so the platform's default animation stays in that case.
            if (mAnimStyle != 0) {
                mPopupWindow.setAnimationStyle(mAnimStyle);
            }
            mPopupWindow.setFocusable(true);
            mPopupWindow.setTouchable(true);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mPopupWindow.setBackgroundDimAmount(mBackgroundDimAmount);
            // Listeners added to the builder are copied onto each popup it makes, so they survive
            // a second create().
            for (OnDismissListener listener : mDismissListeners) {
                mPopupWindow.addOnDismissListener(listener);
            }
            // Added after the caller's listeners, so those run first. Dismissing the popup then
            // cancels every runnable the builder posted with itself as token.
            mPopupWindow.addOnDismissListener(popupWindow -> removeCallbacks());
            if (mCreateListener != null) {
                mCreateListener.onCreate(mPopupWindow);
            }
            return mPopupWindow;
        }

        protected BasePopupWindow createPopupWindow(Context context) {
            return new BasePopupWindow(context);
        }

        /**
         * Shows the popup in the window of the given view, placed by the gravity.
         */
        public void showAtLocation(View parent) {
            // Nothing is shown for a finishing or destroyed activity, and in that case the popup
            // is not created either.
            if (!canShow()) {
                return;
            }
            if (!isCreated()) {
                create();
            }
            // The x and y offsets are always 0, so placement comes only from mGravity, which
            // defaults to NO_GRAVITY.
            mPopupWindow.showAtLocation(parent, mGravity, 0, 0);
        }

        private boolean canShow() {
            Activity activity = getActivity();
            return activity == null || !(activity.isFinishing() || activity.isDestroyed());
        }

        public void dismiss() {
            if (mPopupWindow == null) {
                return;
            }
            Activity activity = getActivity();
            // Skipped when the owning activity is already destroyed; with no activity behind the
            // context, the dismiss always goes ahead.
            if (activity != null && activity.isDestroyed()) {
                return;
            }
            mPopupWindow.dismiss();
        }

        public boolean isCreated() {
            return mPopupWindow != null;
        }

        public boolean isShowing() {
            return mPopupWindow != null && mPopupWindow.isShowing();
        }

        /**
         * The popup made by create() or a show call, or null before that.
         */
        public BasePopupWindow getPopupWindow() {
            return mPopupWindow;
        }

        public Context getContext() {
            return mContext;
        }

        /**
         * The activity the context belongs to, or null if there is none.
         */
        public Activity getActivity() {
            Context context = mContext;
            // Unwraps wrapper contexts one level at a time. For example, a ContextThemeWrapper
            // around an Activity returns that Activity, while the application context unwraps to a
            // base that is not a wrapper and yields null.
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
            if (mContentView == null) {
                throw new IllegalStateException("Call setContentView before findViewById");
            }
            return mContentView.findViewById(id);
        }

        public void startActivity(Class<? extends Activity> clazz) {
            Intent intent = new Intent(mContext, clazz);
            // A context without an activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
            if (getActivity() == null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            mContext.startActivity(intent);
        }

        public void setOnClickListener(@IdRes int... ids) {
            for (int id : ids) {
                // Each id must exist in the content view; findViewById throws
                // IllegalStateException when no content view is set.
                findViewById(id).setOnClickListener(this);
            }
        }

        public void setOnClickListener(View... views) {
            for (View view : views) {
                // Clicks go to this builder's onClick, which subclasses override to handle them.
                view.setOnClickListener(this);
            }
        }

        /**
         * Receives clicks of the views registered through setOnClickListener. Does nothing here.
         */
        @Override
        public void onClick(View view) {
        }
    }
}
