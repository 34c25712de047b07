/*
 * Fills a grid of selectable call-screen videos from a list of ScreenCall_LED_Video items. For
 * each cell, getView sizes the cell and its thumbnail from the screen's pixel size. It then builds
 * an android.resource URI from the package name and the item's id and loads that URI into the
 * thumbnail with Glide. The selection mark shows only on the item whose URI string matches the
 * video stored under selecteVideoKey.
 */
package com.Bramevel.colourcallflash.screeenadapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.Bramevel.colourcallflash.R;
import com.Bramevel.colourcallflash.constant.ScreenCallLED_Constant;
import com.Bramevel.colourcallflash.screeeimage.RoundedImageView;
import com.Bramevel.colourcallflash.screeenutils.Screen_LED_PREFRANCE;
import com.Bramevel.colourcallflash.screeenutils.ScreenCall_LED_Video;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class ScreenCall_SelectVideoAdapter extends BaseAdapter {
    Context screencallmContext;
    ArrayList<ScreenCall_LED_Video> screencallimage;
    /**
     * Obtained once in the constructor and reused for every cell that has to be inflated.
     */
    LayoutInflater inflater = null;


    @SuppressLint("WrongConstant")
    public ScreenCall_SelectVideoAdapter(Context mContext, ArrayList<ScreenCall_LED_Video> thumbsIds) {
        this.screencallmContext = mContext;
        this.screencallimage = thumbsIds;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.screencallimage = thumbsIds;

    }

    @Override
    public int getCount() {
        return screencallimage.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the ScreenCall_LED_Video, so callers get the boxed
        // index.
        return position;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        View vi = view;
        // Reuses the recycled cell when one is given; otherwise inflates without a parent, so the
        // layout params set below are what size the cell.
        if (vi == null)
            vi = inflater.inflate(R.layout.colorcall_led_adapter, null);
        ImageView imageView = (RoundedImageView) vi.findViewById(R.id.image);
        ImageView sel = (ImageView) vi.findViewById(R.id.sel_image);

        RelativeLayout rl = (RelativeLayout) vi.findViewById(R.id.releitem);
        int width = screencallmContext.getResources().getDisplayMetrics().widthPixels;
        int height = screencallmContext.getResources().getDisplayMetrics().heightPixels;
        // The cell is half the screen wide and 650/1920 of its height. On a 1080x1920 screen that
        // gives a 540x650 cell, and the lines below give a 495x623 thumbnail with 3 px padding.
        rl.setLayoutParams(new LinearLayout.LayoutParams((width / 2), (height * 650) / 1920));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((width * 495) / 1080, (height * 623) / 1920);

        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageView.setLayoutParams(layoutParams);

        // The selection mark shares the same centered params object, so it covers exactly the
        // thumbnail area.
        sel.setLayoutParams(layoutParams);
        int top = (width * 3) / 1080;
        imageView.setPadding(top, top, top, top);

        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        String fileUrl = "android.resource://" + screencallmContext.getPackageName() + "/" + screencallimage.get(position).getId();
        Screen_LED_PREFRANCE mPref = new Screen_LED_PREFRANCE(screencallmContext);
        // default video resource
        String selImage = "android.resource://" + screencallmContext.getPackageName() + "/" + R.raw.call_video_1;

        // The stored value is compared as a full URI string, so a match needs the same
        // package-plus-id form as fileUrl. With nothing stored, the call_video_1 item is the one
        // marked.
        String pref = mPref.get_STRING(ScreenCallLED_Constant.selecteVideoKey, selImage);
        Uri uri = Uri.parse(fileUrl);
        if ((uri.toString().equals(pref))) {
            sel.setVisibility(View.VISIBLE);
        } else {
            sel.setVisibility(View.GONE);
        }
        Glide.with(screencallmContext).load(uri).into(imageView);
        return vi;
    }
}
