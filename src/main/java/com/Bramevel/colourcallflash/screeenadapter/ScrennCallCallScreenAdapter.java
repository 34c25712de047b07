/*
 * Shows a grid of answer/reject button pairs over the currently chosen call video, so the user can
 * pick an answer-button style. Position i pairs the i-th image from the answer_image asset folder
 * with the i-th image from reject_image. The answer list's size sets the count, so the reject list
 * must be at least as long. Every cell uses the same background video, read from selecteVideoKey.
 * Only the cell whose answer asset URI equals the stored SelectedAnswerButtonKey value shows the
 * selection mark.
 */
package com.Bramevel.colourcallflash.screeenadapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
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
import com.Bramevel.colourcallflash.screeenutils.ScreenCall_LED_DesignHelper;
import com.Bramevel.colourcallflash.screeenutils.Screen_LED_PREFRANCE;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class ScrennCallCallScreenAdapter extends BaseAdapter {
    Context mContext;
    ArrayList<String> screenanswerButton, screeenrejectButton;

    public ScrennCallCallScreenAdapter(Context mContext, ArrayList<String> answerButton, ArrayList<String> rejectButton) {
        this.mContext = mContext;
        this.screenanswerButton = answerButton;
        this.screeenrejectButton = rejectButton;
    }

    @Override
    public int getCount() {
        // Only the answer list sets the count; getView reads the reject list at the same index.
        return screenanswerButton.size();
    }

    @Override
    public Object getItem(int i) {
        // No item object or stable id is exposed, so callers work from the position alone.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @SuppressLint("WrongConstant")
    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates a new cell on every call instead of reusing the recycled view, taking params
        // from the parent without attaching to it.
        view = inflater.inflate(R.layout.colorcall_led_call_screen_adapter, viewGroup, false);

        ImageView imageView = (RoundedImageView) view.findViewById(R.id.bg);
        ImageView answerBtn = (ImageView) view.findViewById(R.id.answerButton);
        ImageView rejectBtn = (ImageView) view.findViewById(R.id.rejectButton);
        ImageView sIm = (ImageView) view.findViewById(R.id.sel_lay);
        RelativeLayout rl = (RelativeLayout) view.findViewById(R.id.screenLayout);

        ImageView centerImage = (ImageView) view.findViewById(R.id.centerImage);

        new ScreenCall_LED_DesignHelper(mContext).JCRelative(centerImage, 357, 357, 20, 0, 0, 0, RelativeLayout.CENTER_HORIZONTAL);
        new ScreenCall_LED_DesignHelper(mContext).JCWieghted(answerBtn, 125, 125, 0, 0, 0, 0, Gravity.CENTER);
        new ScreenCall_LED_DesignHelper(mContext).JCWieghted(rejectBtn, 125, 125, 0, 0, 0, 0, Gravity.CENTER);

        int width = mContext.getResources().getDisplayMetrics().widthPixels;
        int height = mContext.getResources().getDisplayMetrics().heightPixels;

        // Uses the same proportional sizing as the video picker, with integer division rounding
        // down. On a 720x1280 screen the cell is 360x433, the background 330x415 and the padding 2
        // px.
        rl.setLayoutParams(new LinearLayout.LayoutParams((width / 2), (height * 650) / 1920));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((width * 495) / 1080, (height * 623) / 1920);

        imageView.setLayoutParams(layoutParams);
        // Background and selection mark share one params object with no centering rule, so the
        // mark lines up with the background.
        sIm.setLayoutParams(layoutParams);

        int top = (width * 3) / 1080;
        imageView.setPadding(top, top, top, top);

        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        Screen_LED_PREFRANCE mPref = new Screen_LED_PREFRANCE(mContext);
        // default video resource
        String defview = "android.resource://" + mContext.getPackageName() + "/" + R.raw.call_video_1;
        String fileUrl = mPref.get_STRING(ScreenCallLED_Constant.selecteVideoKey, defview);

        Screen_LED_PREFRANCE ImagePref = new Screen_LED_PREFRANCE(mContext);
        String answerButtonImage = ImagePref.get_STRING(ScreenCallLED_Constant.SelectedAnswerButtonKey, ScreenCallLED_Constant.defaultAnswerButton);

        String fileUrl1 = "file:///android_asset/answer_image/" + screenanswerButton.get(i);
        if (fileUrl1.equals(answerButtonImage)) {
            sIm.setVisibility(View.VISIBLE);
        } else {
            sIm.setVisibility(View.GONE);
        }

        Glide.with(mContext).load(fileUrl1).into(answerBtn);


        Glide.with(mContext).load("file:///android_asset/reject_image/" + screeenrejectButton.get(i)).into(rejectBtn);
        // Loads the stored video URI, or the call_video_1 resource when none is stored, as this
        // cell's preview background.
        Glide.with(mContext).load(fileUrl).into(imageView);

        return view;
    }
}
