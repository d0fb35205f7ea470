/*
 * Supplies the forum carousel pages and shrinks each page by its distance from the centre.
 * PostDiscussionFragment uses one instance as both the adapter and the page transformer of its
 * ViewPager. getItem builds a ForumItemFragment at the small scale, and transformPage then
 * rescales each page as it scrolls. getForum hands back the forum list so the caller can map the
 * current page to a forum.
 */
package com.daltevex.connectedinvestors.discussionsforum.discussions.fragments;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.model.realm.Forum;

import java.util.List;

public class CarouselPagerAdapter extends FragmentStatePagerAdapter implements ViewPager.PageTransformer {

    public static final float BIG_SCALE = 0.65f;
    /**
     * Equals 0.4. SMALL_SCALE is a compile-time constant, so the qualified forward reference is
     * allowed.
     */
    public static final float DIFF_SCALE = BIG_SCALE - CarouselPagerAdapter.SMALL_SCALE;
    public static final float SMALL_SCALE = 0.25f;

    private PostDiscussionFragment context;
    private FragmentManager fragmentManager;
    private float scale;
    private List<Forum> forum;


    public CarouselPagerAdapter(PostDiscussionFragment context, FragmentManager fm, List<Forum> forum) {
        super(fm);
        fragmentManager = fm;
        this.context = context;
        this.forum = forum;
    }

    @Override
    public Fragment getItem(int position) {
        try {
            scale = SMALL_SCALE;
            // The page count is the static PostDiscussionFragment.count, so the modulo leaves
            // in-range positions unchanged. A zero count makes it throw; the exception is caught
            // and position keeps its value.
            position = position % PostDiscussionFragment.count;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ForumItemFragment.newInstance(context.getActivity(), position, scale);
    }

    @Override
    public int getCount() {
        try {
            return PostDiscussionFragment.count;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void transformPage(View page, float position) {
        CarouselLinearLayout myLinearLayout = (CarouselLinearLayout) page.findViewById(R.id.root_container);
        float scale = BIG_SCALE;
        // Scale drops by 0.4 per page of offset: the centre page is 0.65, an offset of ±0.5 gives
        // 0.45, and ±1 gives 0.25. An offset of ±2 would give -0.15, which is clamped to 0 below.
        if (position > 0) {
            scale = scale - position * DIFF_SCALE;
        } else {
            scale = scale + position * DIFF_SCALE;
        }
        if (scale < 0) scale = 0;
        myLinearLayout.setScaleBoth(scale);
    }

    public List<Forum> getForum() {
        return forum;
    }
}
