/*
 * Gives every RecyclerView item the same margin on all four sides, so neighbouring items end up
 * two offsets apart.
 */
package com.Bramevel.colourcallflash.screeenadapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ScreenCallOffsetDecoration extends RecyclerView.ItemDecoration {
    int mItemOffset;

    public ScreenCallOffsetDecoration(Context context, int itemOffsetId) {
        // Read once as whole pixels; itemOffsetId must name a dimension resource.
        mItemOffset = context.getResources().getDimensionPixelSize(itemOffsetId);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.set(mItemOffset, mItemOffset, mItemOffset, mItemOffset);
    }
}
