/*
 * Sound elements screen showing a looping carousel of five circular items, each with its own
 * image. initByIDAndUi first fills items, then configures the carousel and submits the item layout
 * with items.size() as the count and a binder that picks an image from the position. The
 * page-change callback is kept in a field, so a repeat configuration replaces it rather than
 * adding another.
 */
package com.selviro.suoaiheadset.sleep_ear;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.other.utils.DisplayUtil;
import com.selviro.suoaiheadset.sleep_ear.base.SleepEarBaseActivity;
import com.selviro.suoaiheadset.sleep_ear.widget.InfiniteCarouselView;

import java.util.ArrayList;

/**
 * <p>description：声音元素</p>
 *
 */
public class SoundElementsActivity extends SleepEarBaseActivity {


    private InfiniteCarouselView carouselView;

    private ViewPager2.OnPageChangeCallback carouselPageCallback;

    /**
     * Holds five entries after initCarouselData. The carousel uses only the list's size, and the
     * binder chooses images by index, not by title.
     */
    private final ArrayList<SoundElementItem> items = new ArrayList<>();

    @Override
    protected void initByIDAndUi() {
        carouselView = findViewById(R.id.sound_elements_carousel);
        // Order matters: the binder divides by items.size(), so items must be filled before the
        // carousel is configured, or a zero size would throw ArithmeticException during binding.
        initCarouselData();
        initCarouselView();
    }

    /**
     * 声音元素
     */
    private void initCarouselData() {
        // Clearing first keeps the list at five entries if this runs again.
        items.clear();
        items.add(new SoundElementItem("颂钵", ""));
        items.add(new SoundElementItem("木鱼", ""));
        items.add(new SoundElementItem("古琴", ""));
        items.add(new SoundElementItem("气泡声", ""));
        items.add(new SoundElementItem("雨声", ""));
    }

    private static final class SoundElementItem {
        final String title;
        final String desc;

        SoundElementItem(String title, String desc) {
            this.title = title;
            this.desc = desc;
        }
    }

    private void initCarouselView() {
        // Without the carousel view there is nothing to configure, so the filled items go unused.
        if (carouselView == null) {
            return;
        }
        // 两侧留白宽度
        int sidePadding = DisplayUtil.dpToPx(this, 80);
        carouselView.setSidePaddingPx(sidePadding);
        // 轮播item间的间距
        carouselView.setPageMarginPx(DisplayUtil.dpToPx(this, 16));
        // 轮播item左右两侧的item的缩放情况
        carouselView.setMinScale(0.75f);
        // 轮播向下的偏移量
        carouselView.setDiagonalOffsetYPx(DisplayUtil.dpToPx(this, 100));

        carouselView.submit(
                R.layout.layout_item_sound_elements_circle,
                items.size(),
                (view, realPosition) -> {
                    ImageView iv = view.findViewById(R.id.iv_image);
                    // 0-4
                    if (realPosition % items.size() == 0) {
                        iv.setImageResource(R.drawable.img_element_singing_bowl);
                    } else if (realPosition % items.size() == 1) {
                        iv.setImageResource(R.drawable.img_element_wooden_fish);
                    } else if (realPosition % items.size() == 2) {
                        iv.setImageResource(R.drawable.img_element_guqin);
                    } else if (realPosition % items.size() == 3) {
                        iv.setImageResource(R.drawable.img_element_bubble);
                    } else if (realPosition % items.size() == 4) {
                        iv.setImageResource(R.drawable.img_element_rain);
                    }
                }
        );

        // 解绑上一次的
        if (carouselPageCallback != null) {
            carouselView.unregisterOnPageChangeCallback(carouselPageCallback);
        }
        // 重新绑定
        carouselPageCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int runtimePosition) {
                super.onPageSelected(runtimePosition);
                carouselView.toRealPosition(runtimePosition);
            }

        };
        carouselView.registerOnPageChangeCallback(carouselPageCallback);
    }


    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sound_elements;
    }

    @Override
    protected void onNoDoubleClickCallback(View v) {

    }
}
