/*
 * Scroll listener that calls loadMoreItems when a list using a LinearLayoutManager is scrolled
 * down to its last item.
 */
package com.daltevex.connectedinvestors.discussionsforum;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PaginationScrollListener extends RecyclerView.OnScrollListener {
    private LinearLayoutManager layoutManager;

    public PaginationScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy){
        super.onScrolled(recyclerView, dx, dy);

        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

        if (!isLoading() && !isLastPage()) {
            // E.g. 5 children visible from position 15 of 20 items gives 20 >= 20 and fires; each
            // further downward scroll fires again until isLoading returns true.
            if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                    && dy > 0) {
                loadMoreItems();
            }
        }
    }

    protected abstract void loadMoreItems();
    public abstract boolean isLastPage();
    public abstract boolean isLoading();
    public abstract int getTotalPageCount();
}
