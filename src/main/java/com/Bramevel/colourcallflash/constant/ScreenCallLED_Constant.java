/*
 * Holds the preference keys and stored values that the screens and services share. It also sets
 * the asset URIs of the default answer and reject button images, used when no button has been
 * chosen.
 */
package com.Bramevel.colourcallflash.constant;

public class ScreenCallLED_Constant {
    public static String selecteVideoKey = "selectedVideo";
    public static String mainSwitchKey = "mainService";
    public static String VibrateKey = "isVibrate";
    public static String FlashKey = "isFlash";
    /**
     * These two values are stored under a phone number's key to mark that number blocked or not
     * blocked.
     */
    public static String BLOCK = "BlockNumber";
    public static String UNBLOCK = "UnBlockNumber";
    public static String TEMP = "check";
    public static String SelectedAnswerButtonKey = "answer";
    public static String SelectedRejectButtonKey = "reject";
    public static String defaultAnswerButton = "file:///android_asset/answer_image/a_answer.png";
    public static String defaultRejectButton = "file:///android_asset/reject_image/a_reject.png";
}
