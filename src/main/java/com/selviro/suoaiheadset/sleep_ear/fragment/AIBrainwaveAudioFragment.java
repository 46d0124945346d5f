/*
 * Builds an audio-library page with a scaled image carousel, a dot indicator kept in step with it,
 * and two buttons that open the tuning and sound-elements screens. initByIDAndUi finds both views
 * and fills the carousel. A page-change callback then forwards each selected page to the
 * indicator, and onDestroyView removes that callback. initData does nothing here.
 */
package com.selviro.suoaiheadset.sleep_ear.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.ActivityUtils;
import com.google.android.material.imageview.ShapeableImageView;
import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.other.utils.DisplayUtil;
import com.selviro.suoaiheadset.sleep_ear.AudioLibraryActivity;
import com.selviro.suoaiheadset.sleep_ear.SoundElementsActivity;
import com.selviro.suoaiheadset.sleep_ear.TuningActivity;
import com.selviro.suoaiheadset.sleep_ear.base.SleepEarBaseFragment;
import com.selviro.suoaiheadset.sleep_ear.widget.CarouselDotIndicatorView;
import com.selviro.suoaiheadset.sleep_ear.widget.InfiniteCarouselView;

import java.util.ArrayList;
import java.util.List;

public class AIBrainwaveAudioFragment extends SleepEarBaseFragment<AudioLibraryActivity> {


    /**
     * Attaches an empty arguments bundle; nothing is read from it.
     */
    public static AIBrainwaveAudioFragment newInstance() {
        AIBrainwaveAudioFragment fragment = new AIBrainwaveAudioFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private InfiniteCarouselView carouselView;
    private CarouselDotIndicatorView indicatorView;
    /**
     * Kept so the same callback object can be unregistered on a repeat setup and in onDestroyView.
     */
    private ViewPager2.OnPageChangeCallback carouselPageCallback;

    /**
     * Sets side padding, page margin and a 0.85 minimum scale. It then submits four images that
     * alternate between two drawables and binds each page by index into that list.
     */
    private void initCarouselView() {
        carouselView.setSidePaddingPx(DisplayUtil.dpToPx(requireContext(), 60f));
        carouselView.setPageMarginPx(DisplayUtil.dpToPx(requireContext(), 16f));
        carouselView.setMinScale(0.85f);
        List<Integer> carouselItems = new ArrayList<>();
        carouselItems.add(R.drawable.bg_home_1);
        carouselItems.add(R.drawable.bg_home_2);
        carouselItems.add(R.drawable.bg_home_1);
        carouselItems.add(R.drawable.bg_home_2);
        // The binder indexes carouselItems with pos, so pos must stay within 0 to 3.
        carouselView.submit(
                R.layout.layout_item_ai_brainwave,
                carouselItems.size(),
                (view, pos) -> bindCarouselItem(view, carouselItems.get(pos))
        );

        // The indicator gets the same count of four and starts on the carousel's current real
        // item, so the dots match before any page change.
        if (indicatorView != null) {
            indicatorView.setCount(carouselItems.size());
            indicatorView.setSelectedPosition(carouselView.getCurrentRealItem());
        }
        // Any earlier callback is removed first, so running this again does not leave two
        // callbacks updating the indicator.
        if (carouselPageCallback != null) {
            carouselView.unregisterOnPageChangeCallback(carouselPageCallback);
        }
        carouselPageCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (indicatorView == null) {
                    return;
                }
                // Each selected position goes through toRealPosition before reaching the
                // indicator, which was sized to the four items.
                indicatorView.setSelectedPosition(carouselView.toRealPosition(position));
            }
        };
        carouselView.registerOnPageChangeCallback(carouselPageCallback);
    }

    @Override
    protected int getLayoutId() {

        return R.layout.fragment_ai_brainwave_audio;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initByIDAndUi() {
        getArguments();


        // Both views must be found before initCarouselView, which uses carouselView without a null
        // check.
        carouselView = findViewById(R.id.ai_brainwave_carousel);
        indicatorView = findViewById(R.id.ai_brainwave_indicator);
        initCarouselView();


    }

    @Override
    protected void initListeners() {
        // Registers the two buttons whose ids onNoDoubleClickCallback dispatches on.
        setOnClickListener(new int[]{R.id.btn_tuning, R.id.btn_sound_elements});
    }

    /**
     * Pages whose layout has no siv_img are left as inflated.
     */
    private void bindCarouselItem(View view, int resId) {
        ShapeableImageView imageView = view.findViewById(R.id.siv_img);
        if (imageView != null) {
            imageView.setImageResource(resId);
        }
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in initCarouselView, so the callback does not outlive this
        // view.
        if (carouselView != null && carouselPageCallback != null) {
            carouselView.unregisterOnPageChangeCallback(carouselPageCallback);
        }
        super.onDestroyView();
    }

    @Override
    protected void onNoDoubleClickCallback(View v) {


        // Dispatches by view id; any other id is ignored.
        if (v.getId() == R.id.btn_tuning) {
            ActivityUtils.startActivity(TuningActivity.class);
        } else if (v.getId() == R.id.btn_sound_elements) {
            ActivityUtils.startActivity(SoundElementsActivity.class);
        }


    }
}
