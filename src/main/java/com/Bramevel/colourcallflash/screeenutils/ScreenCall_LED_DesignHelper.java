/*
 * Converts sizes and margins into device pixels and installs them on views as layout parameters
 * for a LinearLayout, RelativeLayout or FrameLayout parent. Each method reads the display metrics
 * from the Context given to the constructor. Widths and horizontal margins are multiplied by the
 * screen width and divided by 1080, and heights and vertical margins use the screen height and
 * 1920. The method then builds a new LayoutParams, may add gravity, a weight of 1 or
 * RelativeLayout rules, and replaces the view's parameters with it. The Context is the only shared
 * state, so calls may come in any order, but each call discards whatever an earlier call set on
 * the same view.
 */
package com.Bramevel.colourcallflash.screeenutils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

// Sizes and margins are given for a 1080x1920 reference screen and scaled to the device's display.
public class ScreenCall_LED_DesignHelper {

    /**
     * Display metrics are read through this Context on every call, so sizes follow the orientation
     * current at call time. A view sized before a rotation keeps its old pixel values until a
     * method is called on it again.
     */
    Context mContext;

    /**
     * Builds a full-width LinearLayout child whose height is scaled from the reference. On a
     * 1280-pixel-tall screen, Height 300 gives 1280*300/1920 = 200 pixels.
     */
    public void _ViewParamsLinearLayout(View view, int Height) {
        // The multiplication comes before the division so the fraction is not lost before scaling,
        // and the int result is truncated. For example, Height 100 on 1280 pixels gives
        // 128000/1920 = 66, not 67.
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (this.mContext.getResources().getDisplayMetrics().heightPixels * Height) / 1920));
    }

    /**
     * Builds a LinearLayout child whose height wraps its content. The value passed as Height
     * becomes the width and is scaled against the screen height and 1920, so that width tracks how
     * tall the display is. Here the margin arguments already follow setMargins' order of left,
     * top, right, bottom.
     */
    public void HeighWrap(View view, int Height, int Left, int Top, int Right, int bottom, int gravity) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((this.mContext.getResources().getDisplayMetrics().heightPixels * Height) / 1920, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each margin is scaled on its own axis. For example, Left 54 on a 720-pixel-wide screen
        // gives 720*54/1080 = 36 pixels.
        params.setMargins((this.mContext.getResources().getDisplayMetrics().widthPixels * Left) / 1080, (this.mContext.getResources().getDisplayMetrics().heightPixels * Top) / 1920, (this.mContext.getResources().getDisplayMetrics().widthPixels * Right) / 1080, (this.mContext.getResources().getDisplayMetrics().heightPixels * bottom) / 1920);
        // In a LinearLayout this gravity positions the child across the layout's orientation axis.
        params.gravity = gravity;
        view.setLayoutParams(params);
    }

    /**
     * Builds a fixed-size RelativeLayout child with no rules, so it sits at the parent's top-left
     * corner. On a 720x1280 screen, Widht 540 and Height 960 give 360x640 pixels.
     */
    public void _ViewParamsRelativeLayout(View view, int Height, int Widht) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((this.mContext.getResources().getDisplayMetrics().widthPixels * Widht) / 1080, (this.mContext.getResources().getDisplayMetrics().heightPixels * Height) / 1920);
        view.setLayoutParams(params);
    }

    /**
     * Builds a fixed-size LinearLayout child with default gravity and no weight. Height comes
     * before Widht in the arguments, but the constructor takes the width first.
     */
    public void _ViewParamsLinearLayout(View view, int Height, int Widht) {
        view.setLayoutParams(new LinearLayout.LayoutParams((this.mContext.getResources().getDisplayMetrics().widthPixels * Widht) / 1080, (this.mContext.getResources().getDisplayMetrics().heightPixels * Height) / 1920));
    }

    /**
     * Builds a full-width FrameLayout child of scaled height and always reserves a 25-unit bottom
     * margin, which is 1280*25/1920 = 16 pixels on a 1280-pixel-tall screen.
     */
    public void _ScrollViewParam(View view, int Height) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (this.mContext.getResources().getDisplayMetrics().heightPixels * Height) / 1920);
        params.setMargins(0, 0, 0, (this.mContext.getResources().getDisplayMetrics().heightPixels * 25) / 1920);
        view.setLayoutParams(params);
    }

    /**
     * Adds one verb-only rule, such as a parent-alignment or centering constant, to the scaled
     * size. Rules that need an anchor view id cannot be given through addRule(int).
     */
    public void _ViewParamsRelativeLayout(View view, int Height, int Widht, int Rule) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((this.mContext.getResources().getDisplayMetrics().widthPixels * Widht) / 1080, (this.mContext.getResources().getDisplayMetrics().heightPixels * Height) / 1920);
        params.addRule(Rule);
        view.setLayoutParams(params);
    }

    /**
     * Only the left margin is scaled from an argument; the other three are multiplied by zero and
     * are therefore always 0.
     */
    public void _ViewParamsRelativeLayout(View view, int Height, int Widht, int Rule, int Left) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((this.mContext.getResources().getDisplayMetrics().widthPixels * Widht) / 1080, (this.mContext.getResources().getDisplayMetrics().heightPixels * Height) / 1920);
        params.setMargins((this.mContext.getResources().getDisplayMetrics().widthPixels * Left) / 1080, (this.mContext.getResources().getDisplayMetrics().heightPixels * 0) / 1920, (this.mContext.getResources().getDisplayMetrics().widthPixels * 0) / 1080, (this.mContext.getResources().getDisplayMetrics().heightPixels * 0) / 1920);
        params.addRule(Rule);
        view.setLayoutParams(params);
    }

    /**
     * The gravity places the child inside the frame; Gravity.CENTER, for example, centers it.
     */
    public void _ViewParamsFrameLayout(View view, int Height, int Widht, int gravity) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((this.mContext.getResources().getDisplayMetrics().widthPixels * Widht) / 1080, (this.mContext.getResources().getDisplayMetrics().heightPixels * Height) / 1920);
        params.gravity = gravity;
        view.setLayoutParams(params);
    }

    /**
     * The margin arguments come as Top, Bottom, Right, Left, which differs from setMargins' order
     * of left, top, right, bottom. Callers must therefore pass the vertical margins first.
     */
    public void _FrameLayoutMargin(View view, int Height, int Widht, int gravity, int Top, int Bottom, int Right, int Left) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((this.mContext.getResources().getDisplayMetrics().widthPixels * Widht) / 1080, (this.mContext.getResources().getDisplayMetrics().heightPixels * Height) / 1920);
        params.setMargins((this.mContext.getResources().getDisplayMetrics().widthPixels * Left) / 1080, (this.mContext.getResources().getDisplayMetrics().heightPixels * Top) / 1920, (this.mContext.getResources().getDisplayMetrics().widthPixels * Right) / 1080, (this.mContext.getResources().getDisplayMetrics().heightPixels * Bottom) / 1920);
        params.gravity = gravity;
        view.setLayoutParams(params);
    }

    /**
     * Works like the FrameLayout margin method but takes one verb-only rule instead of gravity.
     * The same Top, Bottom, Right, Left argument order applies, with Rule placed before the
     * margins.
     */
    public void _RelativeLayoutMargin(View view, int Height, int Widht, int Rule, int Top, int Bottom, int Right, int Left) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((this.mContext.getResources().getDisplayMetrics().widthPixels * Widht) / 1080, (this.mContext.getResources().getDisplayMetrics().heightPixels * Height) / 1920);
        params.setMargins((this.mContext.getResources().getDisplayMetrics().widthPixels * Left) / 1080, (this.mContext.getResources().getDisplayMetrics().heightPixels * Top) / 1920, (this.mContext.getResources().getDisplayMetrics().widthPixels * Right) / 1080, (this.mContext.getResources().getDisplayMetrics().heightPixels * Bottom) / 1920);
        params.addRule(Rule);
        view.setLayoutParams(params);
    }

    /**
     * Adds two verb-only rules, Rule2 first and then Rule. Distinct rules accumulate, so, for
     * example, aligning to the parent's bottom and centering horizontally can be combined.
     */
    public void _RelativeLayoutMargin(View view, int Height, int Widht, int Rule, int Rule2, int Top, int Bottom, int Right, int Left) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((this.mContext.getResources().getDisplayMetrics().widthPixels * Widht) / 1080, (this.mContext.getResources().getDisplayMetrics().heightPixels * Height) / 1920);
        params.setMargins((this.mContext.getResources().getDisplayMetrics().widthPixels * Left) / 1080, (this.mContext.getResources().getDisplayMetrics().heightPixels * Top) / 1920, (this.mContext.getResources().getDisplayMetrics().widthPixels * Right) / 1080, (this.mContext.getResources().getDisplayMetrics().heightPixels * Bottom) / 1920);
        params.addRule(Rule2);
        params.addRule(Rule);
        view.setLayoutParams(params);
    }

    /**
     * Only the vertical size follows the reference; the width stays MATCH_PARENT in a
     * RelativeLayout parent.
     */
    public void _RelativeLayoutVideoView(View video, int Height) {
        video.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (this.mContext.getResources().getDisplayMetrics().heightPixels * Height) / 1920));
    }

    /**
     * Sizes the view the same way as the RelativeLayout video method, but for a LinearLayout
     * parent.
     */
    public void _LinearLayoutVideoView(View video, int Height) {
        video.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (this.mContext.getResources().getDisplayMetrics().heightPixels * Height) / 1920));
    }

    /**
     * The child is full width with a content-wrapped height, and only its margins are scaled.
     */
    public void _LinearLayoutMargin(View view, int Top, int Bottom, int Right, int Left) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins((this.mContext.getResources().getDisplayMetrics().widthPixels * Left) / 1080, (this.mContext.getResources().getDisplayMetrics().heightPixels * Top) / 1920, (this.mContext.getResources().getDisplayMetrics().widthPixels * Right) / 1080, (this.mContext.getResources().getDisplayMetrics().heightPixels * Bottom) / 1920);
        view.setLayoutParams(params);
    }

    /**
     * Uses the same scaled margins as the full-width overload, but both dimensions wrap content,
     * so the child takes only the room its content needs.
     */
    public void _LinearLayoutMarginLast(View view, int Top, int Bottom, int Right, int Left) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins((this.mContext.getResources().getDisplayMetrics().widthPixels * Left) / 1080, (this.mContext.getResources().getDisplayMetrics().heightPixels * Top) / 1920, (this.mContext.getResources().getDisplayMetrics().widthPixels * Right) / 1080, (this.mContext.getResources().getDisplayMetrics().heightPixels * Bottom) / 1920);
        view.setLayoutParams(params);
    }

    /**
     * Sets a fixed scaled size plus scaled margins, without gravity or weight. Its parameters are
     * identical to those from the seven-argument MarginLinear.
     */
    public void _LinearLayoutMargin(View view, int Height, int Widht, int Top, int Bottom, int Right, int Left) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((this.mContext.getResources().getDisplayMetrics().widthPixels * Widht) / 1080, (this.mContext.getResources().getDisplayMetrics().heightPixels * Height) / 1920);
        params.setMargins((this.mContext.getResources().getDisplayMetrics().widthPixels * Left) / 1080, (this.mContext.getResources().getDisplayMetrics().heightPixels * Top) / 1920, (this.mContext.getResources().getDisplayMetrics().widthPixels * Right) / 1080, (this.mContext.getResources().getDisplayMetrics().heightPixels * Bottom) / 1920);
        view.setLayoutParams(params);
    }

    /**
     * Builds the same size and margins as _LinearLayoutMargin and also gives the child a layout
     * weight.
     */
    public void _LinearLayoutMarginWeight(View view, int Height, int Widht, int Top, int Bottom, int Right, int Left) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((this.mContext.getResources().getDisplayMetrics().widthPixels * Widht) / 1080, (this.mContext.getResources().getDisplayMetrics().heightPixels * Height) / 1920);
        params.setMargins((this.mContext.getResources().getDisplayMetrics().widthPixels * Left) / 1080, (this.mContext.getResources().getDisplayMetrics().heightPixels * Top) / 1920, (this.mContext.getResources().getDisplayMetrics().widthPixels * Right) / 1080, (this.mContext.getResources().getDisplayMetrics().heightPixels * Bottom) / 1920);
        // A weight of 1 makes the LinearLayout give this child a share of any space left after
        // measuring. The child can therefore grow past its scaled size along the layout's
        // orientation.
        params.weight = 1.0f;
        view.setLayoutParams(params);
    }

    /**
     * Sets a scaled size, scaled margins and gravity with no weight. The result matches the
     * gravity-taking MarginLinear and _LinearLayoutMargin overloads.
     */
    public void JC(View view, int Height, int Widht, int Top, int Bottom, int Right, int Left, int gravity) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((this.mContext.getResources().getDisplayMetrics().widthPixels * Widht) / 1080, (this.mContext.getResources().getDisplayMetrics().heightPixels * Height) / 1920);
        params.setMargins((this.mContext.getResources().getDisplayMetrics().widthPixels * Left) / 1080, (this.mContext.getResources().getDisplayMetrics().heightPixels * Top) / 1920, (this.mContext.getResources().getDisplayMetrics().widthPixels * Right) / 1080, (this.mContext.getResources().getDisplayMetrics().heightPixels * Bottom) / 1920);
        params.gravity = gravity;
        view.setLayoutParams(params);
    }

    /**
     * Combines JC's gravity with a weight of 1, so the child both claims leftover space and is
     * aligned across the layout's axis.
     */
    public void JCWieghted(View view, int Height, int Widht, int Top, int Bottom, int Right, int Left, int gravity) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((this.mContext.getResources().getDisplayMetrics().widthPixels * Widht) / 1080, (this.mContext.getResources().getDisplayMetrics().heightPixels * Height) / 1920);
        params.setMargins((this.mContext.getResources().getDisplayMetrics().widthPixels * Left) / 1080, (this.mContext.getResources().getDisplayMetrics().heightPixels * Top) / 1920, (this.mContext.getResources().getDisplayMetrics().widthPixels * Right) / 1080, (this.mContext.getResources().getDisplayMetrics().heightPixels * Bottom) / 1920);
        params.gravity = gravity;
        params.weight = 1.0f;
        view.setLayoutParams(params);
    }

    /**
     * Works like JC for a RelativeLayout, with a rule in place of gravity. The rule is the last
     * argument here, whereas _RelativeLayoutMargin takes it before the margins.
     */
    public void JCRelative(View view, int Height, int Widht, int Top, int Bottom, int Right, int Left, int Rule) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((this.mContext.getResources().getDisplayMetrics().widthPixels * Widht) / 1080, (this.mContext.getResources().getDisplayMetrics().heightPixels * Height) / 1920);
        params.setMargins((this.mContext.getResources().getDisplayMetrics().widthPixels * Left) / 1080, (this.mContext.getResources().getDisplayMetrics().heightPixels * Top) / 1920, (this.mContext.getResources().getDisplayMetrics().widthPixels * Right) / 1080, (this.mContext.getResources().getDisplayMetrics().heightPixels * Bottom) / 1920);
        params.addRule(Rule);
        view.setLayoutParams(params);
    }

    /**
     * Fills the LinearLayout parent in both directions, inset by scaled margins. Any View is
     * accepted here, not only a list.
     */
    public void _Recycler(View recycler, int Top, int Bottom, int Right, int Left) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMargins((this.mContext.getResources().getDisplayMetrics().widthPixels * Left) / 1080, (this.mContext.getResources().getDisplayMetrics().heightPixels * Top) / 1920, (this.mContext.getResources().getDisplayMetrics().widthPixels * Right) / 1080, (this.mContext.getResources().getDisplayMetrics().heightPixels * Bottom) / 1920);
        recycler.setLayoutParams(params);
    }

    /**
     * Yields the same parameters as JC and the gravity-taking MarginLinear, given the same
     * arguments in the same order.
     */
    public void _LinearLayoutMargin(View view, int Height, int Widht, int Top, int Bottom, int Right, int Left, int gravity) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((this.mContext.getResources().getDisplayMetrics().widthPixels * Widht) / 1080, (this.mContext.getResources().getDisplayMetrics().heightPixels * Height) / 1920);
        params.setMargins((this.mContext.getResources().getDisplayMetrics().widthPixels * Left) / 1080, (this.mContext.getResources().getDisplayMetrics().heightPixels * Top) / 1920, (this.mContext.getResources().getDisplayMetrics().widthPixels * Right) / 1080, (this.mContext.getResources().getDisplayMetrics().heightPixels * Bottom) / 1920);
        params.gravity = gravity;
        view.setLayoutParams(params);
    }

    /**
     * Sets a scaled size, scaled margins and gravity, with no weight.
     */
    public void MarginLinear(View view, int Height, int Widht, int Top, int Bottom, int Right, int Left, int gravity) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((this.mContext.getResources().getDisplayMetrics().widthPixels * Widht) / 1080, (this.mContext.getResources().getDisplayMetrics().heightPixels * Height) / 1920);
        params.setMargins((this.mContext.getResources().getDisplayMetrics().widthPixels * Left) / 1080, (this.mContext.getResources().getDisplayMetrics().heightPixels * Top) / 1920, (this.mContext.getResources().getDisplayMetrics().widthPixels * Right) / 1080, (this.mContext.getResources().getDisplayMetrics().heightPixels * Bottom) / 1920);
        params.gravity = gravity;
        view.setLayoutParams(params);
    }

    /**
     * Sets a scaled size and scaled margins, with default gravity and no weight.
     */
    public void MarginLinear(View view, int Height, int Widht, int Top, int Bottom, int Right, int Left) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((this.mContext.getResources().getDisplayMetrics().widthPixels * Widht) / 1080, (this.mContext.getResources().getDisplayMetrics().heightPixels * Height) / 1920);
        params.setMargins((this.mContext.getResources().getDisplayMetrics().widthPixels * Left) / 1080, (this.mContext.getResources().getDisplayMetrics().heightPixels * Top) / 1920, (this.mContext.getResources().getDisplayMetrics().widthPixels * Right) / 1080, (this.mContext.getResources().getDisplayMetrics().heightPixels * Bottom) / 1920);
        view.setLayoutParams(params);
    }

    /**
     * Fills a RelativeLayout parent, inset by scaled margins, with no rules. The margin arguments
     * keep the Top, Bottom, Right, Left order.
     */
    public void _RelativeLayoutMargin(View view, int Top, int Bottom, int Right, int Left) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMargins((this.mContext.getResources().getDisplayMetrics().widthPixels * Left) / 1080, (this.mContext.getResources().getDisplayMetrics().heightPixels * Top) / 1920, (this.mContext.getResources().getDisplayMetrics().widthPixels * Right) / 1080, (this.mContext.getResources().getDisplayMetrics().heightPixels * Bottom) / 1920);
        view.setLayoutParams(params);
    }

    /**
     * Uses the same fill-and-inset parameters as the four-margin overload and adds one verb-only
     * rule, which is taken last.
     */
    public void _RelativeLayoutMargin(View view, int Top, int Bottom, int Right, int Left, int Rule) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMargins((this.mContext.getResources().getDisplayMetrics().widthPixels * Left) / 1080, (this.mContext.getResources().getDisplayMetrics().heightPixels * Top) / 1920, (this.mContext.getResources().getDisplayMetrics().widthPixels * Right) / 1080, (this.mContext.getResources().getDisplayMetrics().heightPixels * Bottom) / 1920);
        params.addRule(Rule);
        view.setLayoutParams(params);
    }

    /**
     * Every layout method dereferences the stored Context for its resources, so it must be
     * non-null before any of them runs.
     */
    public ScreenCall_LED_DesignHelper(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Sets a scaled size and gravity with no weight. It differs from the four-argument JC only in
     * that JC also sets a weight of 1.
     */
    public void _ViewParamsLinearLayout(View view, int Height, int Widht, int gravity) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((this.mContext.getResources().getDisplayMetrics().widthPixels * Widht) / 1080, (this.mContext.getResources().getDisplayMetrics().heightPixels * Height) / 1920);
        params.gravity = gravity;
        view.setLayoutParams(params);
    }

    public void _ViewParamsLinearLayout(View view, int Height, int Widht, int gravity, int gravity2) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((this.mContext.getResources().getDisplayMetrics().widthPixels * Widht) / 1080, (this.mContext.getResources().getDisplayMetrics().heightPixels * Height) / 1920);
        params.gravity = gravity;
        params.gravity = gravity2;
        view.setLayoutParams(params);
    }

    /**
     * The width is scaled from the reference while the height fills the parent, which fits a
     * column inside a horizontal LinearLayout.
     */
    public void JK(View view, int Widht, int gravity, int gravity2) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((this.mContext.getResources().getDisplayMetrics().widthPixels * Widht) / 1080, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = gravity;
        params.gravity = gravity2;
        view.setLayoutParams(params);
    }

    /**
     * Unlike the eight-argument JC, this overload sets no margins and gives the child a weight of
     * 1, so it takes a share of leftover space.
     */
    public void JC(View view, int Height, int Widht, int gravity) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((this.mContext.getResources().getDisplayMetrics().widthPixels * Widht) / 1080, (this.mContext.getResources().getDisplayMetrics().heightPixels * Height) / 1920);
        params.gravity = gravity;
        params.weight = 1.0f;
        view.setLayoutParams(params);
    }
}
