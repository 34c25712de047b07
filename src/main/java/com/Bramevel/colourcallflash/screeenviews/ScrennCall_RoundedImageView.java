/*
 * Overrides only the radius, using half the shorter side: a 120x80 view gets 40, so square views
 * become circles and others pill shapes.
 */
package com.Bramevel.colourcallflash.screeenviews;

import android.content.Context;
import android.util.AttributeSet;

import com.Bramevel.colourcallflash.screeeimage.RoundedImageView;

// An ImageView drawn round: the contact's photo.
public class ScrennCall_RoundedImageView extends RoundedImageView {

    public ScrennCall_RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float cornerRadius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }
}
