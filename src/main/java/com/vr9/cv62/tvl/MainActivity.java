/*
 * Puts the four fragments into fl_content and switches between them by index. tabIds[i] opens
 * fragments[i]. showPage hides the current page, then shows the chosen one or adds it on first
 * use, and updates the selected state of the tabs. currentPage starts at -1, so the first call has
 * nothing to hide.
 */
package com.vr9.cv62.tvl;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.fragment.FourFragment;
import com.vr9.cv62.tvl.fragment.GeneralFragment;
import com.vr9.cv62.tvl.fragment.HomeFragment;
import com.vr9.cv62.tvl.fragment.ThreeFragment;

/**
 * Launcher screen: a tab bar over the four pages, home first.
 */
public class MainActivity extends BaseActivity {
    public int[] tabIds = {R.id.tv_tab_home, R.id.tv_tab_general, R.id.tv_tab_three, R.id.tv_tab_four};
    /**
     * The fragments are created with the activity, and each is added only on its first visit.
     */
    public Fragment[] fragments = {new HomeFragment(), new GeneralFragment(), new ThreeFragment(), new FourFragment()};
    public int currentPage = -1;

    @Override
    public int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        for (int i = 0; i < tabIds.length; i++) {
            // A per-iteration copy, since the lambda needs an effectively final value.
            int page = i;
            findViewById(tabIds[i]).setOnClickListener(v -> showPage(page));
        }
        showPage(0);
    }

    public void showPage(int page) {
        // Tapping the tab that is already showing does nothing.
        if (page == currentPage) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentPage >= 0) {
            transaction.hide(fragments[currentPage]);
        }
        // A page that was already added is shown again rather than re-added, so it keeps its views
        // and state.
        if (fragments[page].isAdded()) {
            transaction.show(fragments[page]);
        } else {
            transaction.add(R.id.fl_content, fragments[page]);
        }
        // Commits at once, so isAdded and the fragment's visibility are up to date before the next
        // tap.
        transaction.commitNow();
        currentPage = page;
        for (int i = 0; i < tabIds.length; i++) {
            findViewById(tabIds[i]).setSelected(i == page);
        }
    }

    /**
     * The user page is the last tab.
     */
    public void openUserPage() {
        // With four fragments, this is index 3.
        showPage(fragments.length - 1);
    }
}
