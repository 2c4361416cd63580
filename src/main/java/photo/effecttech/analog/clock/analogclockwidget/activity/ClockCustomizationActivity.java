/*
 * Shows a preview of one analog clock style and lets the user set two options for it: whether the
 * system wallpaper appears behind the dial, and whether the second hand is drawn. onCreate reads a
 * style number and a widget position from the launching Intent, loads the dial and hand drawables
 * for that style, and builds one bitmap and canvas sized to the dial. It then calls
 * syncOptionsFromPrefs, which sets the check boxes, the wallpaper preview and secondHandVisible
 * from stored preferences. After that, drawPreview paints the clock at a fixed time into the
 * bitmap and shows it in the dial image. State shared between these steps lives in the instance
 * fields, and onRequestPermissionsResult keeps the wallpaper box, the stored flag and the preview
 * in agreement.
 */
package photo.effecttech.analog.clock.analogclockwidget.activity;

import res.ContextColors;
import res.DrawableLoaderKt;

import drawing.ClockDrawUtils;

import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import app.clock.customize.ClockCustomizationSwitchListener;
import app.clock.customize.CustomizationClickListener;

import app.widget.clock.ClockWidgetHelper;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.appcompat.app.AppCompatActivity;

import app.util.PermissionHelper;

import photo.effecttech.analog.clock.analogclockwidget.R;

/**
 * Every field is public and is set in onCreate, syncOptionsFromPrefs or drawPreview; the listener
 * objects made in onCreate receive this activity as their first argument.
 */
public final class ClockCustomizationActivity extends AppCompatActivity {
    public FloatingActionButton addFab;
    /**
     * Index into secondHandDefaults, so it must lie in 0..39; it comes from the
     * widget_clock_position extra, which defaults to 1.
     */
    public int clockPosition;
    /**
     * Bound to the bitmap field once in onCreate and reused by every drawPreview call; drawPreview
     * leaves its save stack as it found it.
     */
    public Canvas canvas;
    /**
     * The background's intrinsic size fixes the bitmap size in onCreate and the scale test in
     * drawPreview. The hour and minute hands are loaded for every listed style, the second hand
     * only for some.
     */
    public Drawable background;
    public Drawable hourHand;
    public Drawable minuteHand;
    /**
     * Stays null for styles whose case in onCreate loads no second-hand drawable, such as 4 or 52;
     * drawPreview draws it only when secondHandDefaults and secondHandVisible are both true.
     */
    public Drawable secondHand;
    /**
     * Picks the drawable set in onCreate and the preference key in syncOptionsFromPrefs: 1..21 map
     * to the ic_free_clock resources and keys, 51..69 to the ic_premium_clock ones.
     */
    public int clockType;
    /**
     * Set true at the start of drawPreview and cleared in the same call, so between calls it reads
     * false.
     */
    public boolean useBounds;
    /**
     * This activity itself, set in onCreate and passed to PermissionHelper and WallpaperManager.
     */
    public ClockCustomizationActivity host;
    public Bitmap bitmap;
    public ViewStub includeStub;
    public CheckBox wallpaperCheckBox, secondHandCheckBox;
    public ClockWidgetHelper helper;
    public LinearLayout secondHandOptionLayout, resetAllLayout;
    /**
     * Copies of the background's intrinsic width and height from onCreate; drawPreview takes half
     * of each as the rotation centre.
     */
    public int bitmapWidth, bitmapHeight;
    public int pinRequestCode = 123456;
    public ImageView dialerImage, wallpaperPreview;
    /**
     * Starts true and is overwritten by syncOptionsFromPrefs for any listed clockType; drawPreview
     * needs both this and the position's default to be true before it draws the second hand.
     */
    public boolean secondHandVisible = true;
    public Toolbar toolbar;


    /**
     * Order matters here. The views are bound and the stub is inflated first. The drawables are
     * then loaded, and the bitmap is built from the loaded background. Preferences are read before
     * the first draw, and the check-box listeners are attached only afterwards, so the first
     * setChecked calls do not reach them.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clock_customization);
        host= this;

        // Every view looked up here lives in activity_clock_customization; the dial image is
        // looked up only after the stub is inflated.
        addFab=(FloatingActionButton)findViewById(R.id.activity_clock_customization_add_automatically_fab_btn);
        toolbar=(Toolbar)findViewById(R.id.activity_clock_customization_toolbar);
        includeStub=(ViewStub)findViewById(R.id.activity_clock_customization_include_view);
        wallpaperCheckBox=(CheckBox)findViewById(R.id.activity_clock_customization_option_wallpaper_shown_or_not_check_box);
        secondHandCheckBox=(CheckBox)findViewById(R.id.activity_clock_customization_option_second_hand_visibility_check_box);
        LinearLayout viewStubLayout=(LinearLayout)findViewById(R.id.activity_clock_customization_lly_viewstub);
        secondHandOptionLayout =(LinearLayout)findViewById(R.id.activity_clock_customization_option_second_hand_visibility_lly);
        resetAllLayout=(LinearLayout)findViewById(R.id.activity_clock_customization_option_reset_all_lly);
        wallpaperPreview=(ImageView)findViewById(R.id.activity_clock_customization_preview_iv_wallpaper);
        // setSupportActionBar must run first so that getSupportActionBar returns the
        // toolbar-backed bar used on the next lines.
        setSupportActionBar(toolbar);
        ActionBar actionBar=getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_white_arraow));
        actionBar.setTitle(getResources().getString(R.string.activity_toolbar_title_customization));
        toolbar.setTitleTextColor(getResources().getColor(R.color.colorWhite));
        // The second argument of CustomizationClickListener tells the three click sources apart: 0
        // for this navigation icon, 1 for the add button, 2 for the reset row.
        toolbar.setNavigationOnClickListener(new CustomizationClickListener(this,0));
        // The shared helper instance is given this activity through initPrefs before
        // syncOptionsFromPrefs reads ClockWidgetHelper.prefs and the wallpaper flag.
        ClockWidgetHelper widgetHelper= ClockWidgetHelper.emojiInstance;
        widgetHelper.initPrefs(this);
        helper= widgetHelper;
        Intent intent=getIntent();
        // Missing extras fall back to style 1 and position 1; secondHandDefaults[1] is true, so
        // that pair shows the second-hand option row.
        clockType=intent.getIntExtra("widget_clock_type",1);
        clockPosition =intent.getIntExtra("widget_clock_position",1);

        // The stub's layout must be set before inflate. bg_dialer_img exists only in the inflated
        // clock_style layout, so the lookup for it must follow inflate or it would return null.
        includeStub.setLayoutResource(R.layout.clock_style);
        includeStub.inflate();
        dialerImage=(ImageView)findViewById(R.id.bg_dialer_img);

        // The Boolean entry is unboxed here. A clockPosition outside 0..39 throws
        // ArrayIndexOutOfBoundsException before any drawable is loaded.
        boolean result=secondHandDefaults[clockPosition];

        // The second-hand option is offered only for positions whose default says the clock has a
        // second hand; position 25 holds false, so its row is gone.
        if (result){
            secondHandOptionLayout.setVisibility(View.VISIBLE);
        }else {
            secondHandOptionLayout.setVisibility(View.GONE);
        }

        // Each case loads the dial, hour and minute drawables for one style. A second-hand
        // drawable is loaded exactly for the styles whose preference default in
        // syncOptionsFromPrefs is true. The size read after the switch needs background, so
        // clockType must match one of these cases.
        switch (clockType) {

            // Cases 1 to 21 load ic_free_clock drawables carrying the same style number as the
            // case.
            case 1:

                background = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_free_clock_bg_style_1, null);

                hourHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_free_clock_hour_style_1, null);

                minuteHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_free_clock_minute_style_1, null);

                secondHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_free_clock_second_style_1, null);

                break;

            case 2:

                background = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_free_clock_bg_style_2, null);

                hourHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_free_clock_hour_style_2, null);

                minuteHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_free_clock_minute_style_2, null);

                secondHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_free_clock_second_style_2, null);

                break;

            case 3:

                background = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_free_clock_bg_style_3, null);

                hourHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_free_clock_hour_style_3, null);

                minuteHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_free_clock_minute_style_3, null);

                secondHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_free_clock_second_style_3, null);

                break;

            // Style 4 loads no second hand, so secondHand keeps its earlier value, which is null
            // on a fresh activity.
            case 4:

                background = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_free_clock_bg_style_4, null);

                hourHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_free_clock_hour_style_4, null);

                minuteHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_free_clock_minute_style_4, null);

                break;

            case 5:

                background = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_free_clock_bg_style_5, null);

                hourHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_free_clock_hour_style_5, null);

                minuteHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_free_clock_minute_style_5, null);

                secondHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_free_clock_second_style_5, null);

                break;

            case 6:

                background = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_free_clock_bg_style_6, null);

                hourHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_free_clock_hour_style_6, null);

                minuteHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_free_clock_minute_style_6, null);

                secondHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_free_clock_second_style_6, null);

                break;

            case 7:

                background = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_free_clock_bg_style_7, null);

                hourHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_free_clock_hour_style_7, null);

                minuteHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_free_clock_minute_style_7, null);


                break;

            case 8:

                background = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_free_clock_bg_style_8, null);

                hourHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_free_clock_hour_style_8, null);

                minuteHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_free_clock_minute_style_8, null);

                secondHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_free_clock_second_style_8, null);

                break;

            case 9:

                background = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_free_clock_bg_style_9, null);

                hourHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_free_clock_hour_style_9, null);

                minuteHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_free_clock_minute_style_9, null);


                break;

            case 10:

                background = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_free_clock_bg_style_10, null);

                hourHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_free_clock_hour_style_10, null);

                minuteHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_free_clock_minute_style_10, null);

                secondHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_free_clock_second_style_10, null);

                break;

            case 11:

                background = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_free_clock_bg_style_11, null);

                hourHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_free_clock_hour_style_11, null);

                minuteHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_free_clock_minute_style_11, null);

                secondHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_free_clock_second_style_11, null);

                break;

            case 12:

                background = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_free_clock_bg_style_12, null);

                hourHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_free_clock_hour_style_12, null);

                minuteHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_free_clock_minute_style_12, null);

                break;


            case 13:

                background = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_free_clock_bg_style_13, null);

                hourHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_free_clock_hour_style_13, null);

                minuteHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_free_clock_minute_style_13, null);

                break;

            case 14:

                background = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_free_clock_bg_style_14, null);

                hourHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_free_clock_hour_style_14, null);

                minuteHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_free_clock_minute_style_14, null);

                break;

            case 15:

                background = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_free_clock_bg_style_15, null);

                hourHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_free_clock_hour_style_15, null);

                minuteHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_free_clock_minute_style_15, null);

                break;

            case 16:

                background = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_free_clock_bg_style_16, null);

                hourHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_free_clock_hour_style_16, null);

                minuteHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_free_clock_minute_style_16, null);

                secondHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_free_clock_second_style_16, null);

                break;

            case 17:

                background = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_free_clock_bg_style_17, null);

                hourHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_free_clock_hour_style_17, null);

                minuteHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_free_clock_minute_style_17, null);

                break;

            case 18:

                background = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_free_clock_bg_style_18, null);

                hourHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_free_clock_hour_style_18, null);

                minuteHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_free_clock_minute_style_18, null);

                secondHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_free_clock_second_style_18, null);

                break;

            case 19:

                background = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_free_clock_bg_style_19, null);

                hourHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_free_clock_hour_style_19, null);

                minuteHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_free_clock_minute_style_19, null);

                break;

            case 20:

                background = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_free_clock_bg_style_20, null);

                hourHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_free_clock_hour_style_20, null);

                minuteHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_free_clock_minute_style_20, null);

                break;

            case 21:

                background = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_free_clock_bg_style_21, null);

                hourHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_free_clock_hour_style_21, null);

                minuteHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_free_clock_minute_style_21, null);

                break;

            // Cases 51 to 69 load ic_premium_clock drawables numbered clockType minus 50; for
            // example, 51 loads style_1 and 69 loads style_19.
            case 51:

                background = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_premium_clock_bg_style_1, null);

                hourHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_premium_clock_hour_style_1, null);

                minuteHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_premium_clock_minute_style_1, null);

                secondHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_premium_clock_second_style_1, null);

                break;

            case 52:

                background = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_premium_clock_bg_style_2, null);

                hourHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_premium_clock_hour_style_2, null);

                minuteHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_premium_clock_minute_style_2, null);

                break;

            case 53:

                background = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_premium_clock_bg_style_3, null);

                hourHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_premium_clock_hour_style_3, null);

                minuteHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_premium_clock_minute_style_3, null);

                secondHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_premium_clock_second_style_3, null);

                break;

            case 54:

                background = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_premium_clock_bg_style_4, null);

                hourHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_premium_clock_hour_style_4, null);

                minuteHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_premium_clock_minute_style_4, null);

                secondHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_premium_clock_second_style_4, null);

                break;

            case 55:

                background = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_premium_clock_bg_style_5, null);

                hourHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_premium_clock_hour_style_5, null);

                minuteHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_premium_clock_minute_style_5, null);

                break;

            case 56:

                background = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_premium_clock_bg_style_6, null);

                hourHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_premium_clock_hour_style_6, null);

                minuteHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_premium_clock_minute_style_6, null);

                secondHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_premium_clock_second_style_6, null);

                break;

            case 57:

                background = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_premium_clock_bg_style_7, null);

                hourHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_premium_clock_hour_style_7, null);

                minuteHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_premium_clock_minute_style_7, null);


                break;

            case 58:

                background = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_premium_clock_bg_style_8, null);

                hourHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_premium_clock_hour_style_8, null);

                minuteHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_premium_clock_minute_style_8, null);

                secondHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_premium_clock_second_style_8, null);

                break;

            case 59:

                background = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_premium_clock_bg_style_9, null);

                hourHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_premium_clock_hour_style_9, null);

                minuteHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_premium_clock_minute_style_9, null);

                secondHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_premium_clock_second_style_9, null);

                break;

            case 60:

                background = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_premium_clock_bg_style_10, null);

                hourHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_premium_clock_hour_style_10, null);

                minuteHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_premium_clock_minute_style_10, null);

                break;

            case 61:

                background = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_premium_clock_bg_style_11, null);

                hourHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_premium_clock_hour_style_11, null);

                minuteHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_premium_clock_minute_style_11, null);

                secondHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_premium_clock_second_style_11, null);

                break;

            case 62:

                background = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_premium_clock_bg_style_12, null);

                hourHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_premium_clock_hour_style_12, null);

                minuteHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_premium_clock_minute_style_12, null);

                secondHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_premium_clock_second_style_12, null);

                break;


            case 63:

                background = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_premium_clock_bg_style_13, null);

                hourHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_premium_clock_hour_style_13, null);

                minuteHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_premium_clock_minute_style_13, null);

                secondHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_premium_clock_second_style_13, null);

                break;

            case 64:

                background = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_premium_clock_bg_style_14, null);

                hourHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_premium_clock_hour_style_14, null);

                minuteHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_premium_clock_minute_style_14, null);

                break;

            case 65:

                background = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_premium_clock_bg_style_15, null);

                hourHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_premium_clock_hour_style_15, null);

                minuteHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_premium_clock_minute_style_15, null);

                secondHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_premium_clock_second_style_15, null);

                break;

            case 66:

                background = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_premium_clock_bg_style_16, null);

                hourHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_premium_clock_hour_style_16, null);

                minuteHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_premium_clock_minute_style_16, null);

                secondHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_premium_clock_second_style_16, null);

                break;

            case 67:

                background = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_premium_clock_bg_style_17, null);

                hourHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_premium_clock_hour_style_17, null);

                minuteHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_premium_clock_minute_style_17, null);

                break;

            case 68:

                background = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_premium_clock_bg_style_18, null);

                hourHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_premium_clock_hour_style_18, null);

                minuteHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_premium_clock_minute_style_18, null);

                break;

            case 69:

                background = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_premium_clock_bg_style_19, null);

                hourHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_premium_clock_hour_style_19, null);

                minuteHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_premium_clock_minute_style_19, null);

                secondHand = DrawableLoaderKt.loadDrawable(getResources(), R.drawable.ic_premium_clock_second_style_19, null);

                break;
        }


        // The bitmap takes the dial's intrinsic pixel size, so a 512 by 512 dial gives a 512 by
        // 512 bitmap. Bitmap.createBitmap rejects a zero or negative size, so the background must
        // report positive dimensions.
        bitmapWidth= background.getIntrinsicWidth();

        bitmapHeight= background.getIntrinsicHeight();

        // ARGB_8888 keeps an alpha channel, so the pixels outside the dial stay transparent after
        // drawPreview erases to color 0.
        bitmap= Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);

        // The canvas is tied to this bitmap once; every later drawPreview draws through it into
        // the same pixels.
        canvas=new Canvas(bitmap);

        // Must run before drawPreview, because it sets secondHandVisible, which decides whether
        // the second hand is drawn.
        syncOptionsFromPrefs();

        drawPreview();

        // The add button is shown only on API 26 (Android O) and later and is gone below that; its
        // click listener is attached in both cases.
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.O){
            addFab.setVisibility(View.VISIBLE);
        }
        else {
            addFab.setVisibility(View.GONE);
        }
        // These listeners are attached after syncOptionsFromPrefs, so the setChecked calls in that
        // first sync are not reported to them. Any later setChecked that changes a box's state is
        // reported.
        addFab.setOnClickListener(new CustomizationClickListener(this,1));
        wallpaperCheckBox.setOnCheckedChangeListener(new ClockCustomizationSwitchListener(this, 0));

        secondHandCheckBox.setOnCheckedChangeListener(new ClockCustomizationSwitchListener(this, 1));

        // With the wallpaper option on, syncOptionsFromPrefs has asked already.
        if (!ClockWidgetHelper.getShouldShowWallpaper() && PermissionHelper.checkPermission(host)!= PackageManager.PERMISSION_GRANTED){
            // When access is granted, onRequestPermissionsResult stores the wallpaper option as on
            // under request code 1234, even though the option was off when this request was made.
            PermissionHelper.requestPermission(host,new String[]{"android.permission.READ_EXTERNAL_STORAGE"});
        }
        resetAllLayout.setOnClickListener(new CustomizationClickListener(this,2));
    }




    /**
     * Brings both check boxes, the wallpaper preview and secondHandVisible into line with stored
     * preferences. It does not redraw the dial, so drawPreview must follow for a changed
     * secondHandVisible to show.
     */
    public final void syncOptionsFromPrefs() {
        Boolean shouldShowWallpaper = ClockWidgetHelper.getShouldShowWallpaper();
        // The Boolean from ClockWidgetHelper is unboxed for setChecked.
        wallpaperCheckBox.setChecked(shouldShowWallpaper);

        if (ClockWidgetHelper.getShouldShowWallpaper()) {

            // If the option is on but read access is missing, the preview is left as it is and a
            // request is made. Only with access already granted is the system wallpaper drawable
            // shown.
            if (PermissionHelper.checkPermission(host) != PackageManager.PERMISSION_GRANTED) {
                PermissionHelper.requestPermission(host,new String[]{"android.permission.READ_EXTERNAL_STORAGE"});
            } else {
                wallpaperPreview.setImageDrawable(WallpaperManager.getInstance(host).getDrawable());
            }
        } else {
            // Clearing the image and painting the gray background gives the same look as the
            // denied path in onRequestPermissionsResult.
            wallpaperPreview.setImageDrawable(null);
            wallpaperPreview.setBackgroundColor(ContextColors.getColor(getResources(),R.color.colorGray));
        }

        // Each listed clockType reads its own key. The default passed to getBoolean is true
        // exactly for the styles whose case in onCreate loads a second-hand drawable, so an unset
        // key matches what that style can draw.
        Boolean secondHandPref;
        switch (clockType) {
            case 1:
                secondHandPref = ClockDrawUtils.getBoolean(ClockWidgetHelper.prefs, "pref_free_clock_second_hand_visibility_style_1", true);
                break;
            case 2:
                secondHandPref = ClockDrawUtils.getBoolean(ClockWidgetHelper.prefs, "pref_free_clock_second_hand_visibility_style_2", true);
                break;
            case 3:
                secondHandPref = ClockDrawUtils.getBoolean(ClockWidgetHelper.prefs, "pref_free_clock_second_hand_visibility_style_3", true);
                break;
            case 4:
                // Style 4 loads no second-hand drawable in onCreate, so its unset default is
                // false.
                secondHandPref = ClockDrawUtils.getBoolean(ClockWidgetHelper.prefs, "pref_free_clock_second_hand_visibility_style_4", false);
                break;
            case 5:
                secondHandPref = ClockDrawUtils.getBoolean(ClockWidgetHelper.prefs, "pref_free_clock_second_hand_visibility_style_5", true);
                break;
            case 6:
                secondHandPref = ClockDrawUtils.getBoolean(ClockWidgetHelper.prefs, "pref_free_clock_second_hand_visibility_style_6", true);
                break;
            case 7:
                secondHandPref = ClockDrawUtils.getBoolean(ClockWidgetHelper.prefs, "pref_free_clock_second_hand_visibility_style_7", false);
                break;
            case 8:
                secondHandPref = ClockDrawUtils.getBoolean(ClockWidgetHelper.prefs, "pref_free_clock_second_hand_visibility_style_8", true);
                break;
            case 9:
                secondHandPref = ClockDrawUtils.getBoolean(ClockWidgetHelper.prefs, "pref_free_clock_second_hand_visibility_style_9", false);
                break;
            case 10:
                secondHandPref = ClockDrawUtils.getBoolean(ClockWidgetHelper.prefs, "pref_free_clock_second_hand_visibility_style_10", true);
                break;
            case 11:
                secondHandPref = ClockDrawUtils.getBoolean(ClockWidgetHelper.prefs, "pref_free_clock_second_hand_visibility_style_11", true);
                break;
            case 12:
                secondHandPref = ClockDrawUtils.getBoolean(ClockWidgetHelper.prefs, "pref_free_clock_second_hand_visibility_style_12", false);
                break;
            case 13:
                secondHandPref = ClockDrawUtils.getBoolean(ClockWidgetHelper.prefs, "pref_free_clock_second_hand_visibility_style_13", false);
                break;
            case 14:
                secondHandPref = ClockDrawUtils.getBoolean(ClockWidgetHelper.prefs, "pref_free_clock_second_hand_visibility_style_14", false);
                break;
            case 15:
                secondHandPref = ClockDrawUtils.getBoolean(ClockWidgetHelper.prefs, "pref_free_clock_second_hand_visibility_style_15", false);
                break;
            case 16:
                secondHandPref = ClockDrawUtils.getBoolean(ClockWidgetHelper.prefs, "pref_free_clock_second_hand_visibility_style_16", true);
                break;
            case 17:
                secondHandPref = ClockDrawUtils.getBoolean(ClockWidgetHelper.prefs, "pref_free_clock_second_hand_visibility_style_17", false);
                break;
            case 18:
                secondHandPref = ClockDrawUtils.getBoolean(ClockWidgetHelper.prefs, "pref_free_clock_second_hand_visibility_style_18", true);
                break;
            case 19:
                secondHandPref = ClockDrawUtils.getBoolean(ClockWidgetHelper.prefs, "pref_free_clock_second_hand_visibility_style_19", false);
                break;
            case 20:
                secondHandPref = ClockDrawUtils.getBoolean(ClockWidgetHelper.prefs, "pref_free_clock_second_hand_visibility_style_20", false);
                break;
            case 21:
                secondHandPref = ClockDrawUtils.getBoolean(ClockWidgetHelper.prefs, "pref_free_clock_second_hand_visibility_style_21", false);
                break;
            // Premium keys are numbered clockType minus 50; for example, 51 reads the style_1 key
            // and 69 reads the style_19 key.
            case 51:
                secondHandPref = ClockDrawUtils.getBoolean(ClockWidgetHelper.prefs, "pref_premium_clock_second_hand_visibility_style_1", true);
                break;
            case 52:
                secondHandPref = ClockDrawUtils.getBoolean(ClockWidgetHelper.prefs, "pref_premium_clock_second_hand_visibility_style_2", false);
                break;
            case 53:
                secondHandPref = ClockDrawUtils.getBoolean(ClockWidgetHelper.prefs, "pref_premium_clock_second_hand_visibility_style_3", true);
                break;
            case 54:
                secondHandPref = ClockDrawUtils.getBoolean(ClockWidgetHelper.prefs, "pref_premium_clock_second_hand_visibility_style_4", true);
                break;
            case 55:
                secondHandPref = ClockDrawUtils.getBoolean(ClockWidgetHelper.prefs, "pref_premium_clock_second_hand_visibility_style_5", false);
                break;
            case 56:
                secondHandPref = ClockDrawUtils.getBoolean(ClockWidgetHelper.prefs, "pref_premium_clock_second_hand_visibility_style_6", true);
                break;
            case 57:
                secondHandPref = ClockDrawUtils.getBoolean(ClockWidgetHelper.prefs, "pref_premium_clock_second_hand_visibility_style_7", false);
                break;
            case 58:
                secondHandPref = ClockDrawUtils.getBoolean(ClockWidgetHelper.prefs, "pref_premium_clock_second_hand_visibility_style_8", true);
                break;
            case 59:
                secondHandPref = ClockDrawUtils.getBoolean(ClockWidgetHelper.prefs, "pref_premium_clock_second_hand_visibility_style_9", true);
                break;
            case 60:
                secondHandPref = ClockDrawUtils.getBoolean(ClockWidgetHelper.prefs, "pref_premium_clock_second_hand_visibility_style_10", false);
                break;
            case 61:
                secondHandPref = ClockDrawUtils.getBoolean(ClockWidgetHelper.prefs, "pref_premium_clock_second_hand_visibility_style_11", true);
                break;
            case 62:
                secondHandPref = ClockDrawUtils.getBoolean(ClockWidgetHelper.prefs, "pref_premium_clock_second_hand_visibility_style_12", true);
                break;
            case 63:
                secondHandPref = ClockDrawUtils.getBoolean(ClockWidgetHelper.prefs, "pref_premium_clock_second_hand_visibility_style_13", true);
                break;
            case 64:
                secondHandPref = ClockDrawUtils.getBoolean(ClockWidgetHelper.prefs, "pref_premium_clock_second_hand_visibility_style_14", false);
                break;
            case 65:
                secondHandPref = ClockDrawUtils.getBoolean(ClockWidgetHelper.prefs, "pref_premium_clock_second_hand_visibility_style_15", true);
                break;
            case 66:
                secondHandPref = ClockDrawUtils.getBoolean(ClockWidgetHelper.prefs, "pref_premium_clock_second_hand_visibility_style_16", true);
                break;
            case 67:
                secondHandPref = ClockDrawUtils.getBoolean(ClockWidgetHelper.prefs, "pref_premium_clock_second_hand_visibility_style_17", false);
                break;
            case 68:
                secondHandPref = ClockDrawUtils.getBoolean(ClockWidgetHelper.prefs, "pref_premium_clock_second_hand_visibility_style_18", false);
                break;
            case 69:
                secondHandPref = ClockDrawUtils.getBoolean(ClockWidgetHelper.prefs, "pref_premium_clock_second_hand_visibility_style_19", true);
                break;
            // An unknown clockType keeps the current secondHandVisible, which is true on a fresh
            // activity, and only syncs the check box to it.
            default:
                secondHandCheckBox.setChecked(secondHandVisible);
                return;
        }

        // The stored value replaces the field so the next drawPreview follows it, and the check
        // box is set to match.
        secondHandVisible = secondHandPref;
        secondHandCheckBox.setChecked(secondHandVisible);
    }

    /**
     * Paints the dial and hands at a fixed time into the shared bitmap and shows it in the dial
     * image. background, hourHand and minuteHand must be loaded, and secondHand too when the
     * position default and the preference both allow it. Each save here is matched by a restore,
     * so no rotation or scale is left on the canvas after the call.
     */
    public final void drawPreview() {
        // These fixed values place the hands instead of the current time, so every call draws the
        // same pose; only secondHandVisible and the loaded drawables change the result.
        seconds = 1.0F;
        minutes = 96.0F;
        hours = 14.6F;
        this.useBounds=true;

        // The bitmap is reused between calls, so it is cleared to transparent 0 first; without
        // this, a hand from an earlier draw, such as a second hand since switched off, would stay
        // visible.
        this.bitmap.eraseColor(0);

        // The flag is kept in a local for the rest of this call, so every drawable gets its bounds
        // below after the field is cleared.
        boolean useBounds = this.useBounds;
        if (this.useBounds) {
            this.useBounds = false;
        }

        int width = this.bitmapWidth;
        int height = this.bitmapHeight;
        // Integer division: a 301-pixel-wide bitmap gives centerX 150, and every drawable is
        // centred on this point.
        int centerX = width / 2;
        int centerY = height / 2;
        int intrinsicWidth = this.background.getIntrinsicWidth();
        int intrinsicHeight = this.background.getIntrinsicHeight();
        // Records whether an extra save was made for scaling, so the matching restore runs at the
        // very end.
        int scaled;
        // Shrink the drawing when the dial is larger than the bitmap.
        if (width < intrinsicWidth || height < intrinsicHeight) {
            // For example, a 400 by 400 bitmap with a 500 by 400 dial gives scale min(0.8, 1.0) =
            // 0.8 about the centre. onCreate sized the bitmap from this same drawable, so the
            // sizes normally match and this branch is skipped.
            float scale = Math.min((float)width / (float)intrinsicWidth, (float)height / (float)intrinsicHeight);
            // This save is popped by the final restore, after all hands are drawn.
            this.canvas.save();
            this.canvas.scale(scale, scale, (float)centerX, (float)centerY);
            scaled = 1;
        } else {
            scaled = 0;
        }

        if (useBounds) {
            // Bounds centre the drawable on the bitmap centre: a 400 by 400 bitmap and a 300 by
            // 300 dial give bounds from 50,50 to 350,350.
            int halfWidth = intrinsicWidth / 2;
            int halfHeight = intrinsicHeight / 2;
            this.background.setBounds(centerX - halfWidth, centerY - halfHeight, halfWidth + centerX, halfHeight + centerY);
        }

        // The dial is drawn first so that the hands paint over it.
        this.background.draw(this.canvas);
        // Holds the hand that is drawn after the branch, while that branch's second rotation is
        // still saved on the canvas; being drawn later, it ends up above the other hand.
        Drawable lastHand;
        int halfWidth;
        int halfHeight;
        // Position 25 draws the minute hand below the hour hand.
        if (this.clockPosition == 25) {
            this.canvas.save();
            float pivotX = (float)centerX;
            float pivotY = (float)centerY;
            // Each hand gets its own save and a rotation about the centre. The restore after the
            // first hand drops its rotation, so the next hand starts from the unrotated canvas,
            // which is only scaled if the scale branch ran.
            ClockDrawUtils.rotateCanvas(minutes, 60.0F, 360.0F, this.canvas, pivotX, pivotY);
            if (useBounds) {
                halfWidth = this.minuteHand.getIntrinsicWidth() / 2;
                halfHeight = this.minuteHand.getIntrinsicHeight() / 2;
                this.minuteHand.setBounds(centerX - halfWidth, centerY - halfHeight, halfWidth + centerX, halfHeight + centerY);
            }

            this.minuteHand.draw(this.canvas);
            this.canvas.restore();
            // This save stays open. The hour hand is drawn after the branch, and the save is
            // popped later, by the restore before the second hand or by the one after that block.
            this.canvas.save();
            ClockDrawUtils.rotateCanvas(hours, 12.0F, 360.0F, this.canvas, pivotX, pivotY);
            if (useBounds) {
                halfWidth = this.hourHand.getIntrinsicWidth() / 2;
                halfHeight = this.hourHand.getIntrinsicHeight() / 2;
                this.hourHand.setBounds(centerX - halfWidth, centerY - halfHeight, halfWidth + centerX, halfHeight + centerY);
            }

            lastHand = this.hourHand;
        } else {
            // Every other position draws the hour hand first, which leaves the minute hand on top.
            this.canvas.save();
            float pivotX = (float)centerX;
            float pivotY = (float)centerY;
            ClockDrawUtils.rotateCanvas(hours, 12.0F, 360.0F, this.canvas, pivotX, pivotY);
            if (useBounds) {
                halfWidth = this.hourHand.getIntrinsicWidth() / 2;
                halfHeight = this.hourHand.getIntrinsicHeight() / 2;
                this.hourHand.setBounds(centerX - halfWidth, centerY - halfHeight, halfWidth + centerX, halfHeight + centerY);
            }

            this.hourHand.draw(this.canvas);
            this.canvas.restore();
            this.canvas.save();
            ClockDrawUtils.rotateCanvas(minutes, 60.0F, 360.0F, this.canvas, pivotX, pivotY);
            if (useBounds) {
                halfWidth = this.minuteHand.getIntrinsicWidth() / 2;
                halfHeight = this.minuteHand.getIntrinsicHeight() / 2;
                this.minuteHand.setBounds(centerX - halfWidth, centerY - halfHeight, halfWidth + centerX, halfHeight + centerY);
            }

            lastHand = this.minuteHand;
        }

        lastHand.draw(this.canvas);
        // The position default also decides, in onCreate, whether the option row is shown. When
        // both values are true, secondHand must be non-null, which holds when the style's case
        // loaded a second-hand drawable.
        if (secondHandDefaults[this.clockPosition] && this.secondHandVisible) {
            // This restore pops the rotation left open for lastHand, and the new save holds the
            // second-hand rotation; the restore after this block pops whichever save is then on
            // top.
            this.canvas.restore();
            this.canvas.save();
            // The angle is seconds/60*60*360, which equals seconds*360. With seconds at 1.0 that
            // is 360 degrees, one full turn, so the hand appears as its drawable points. Unlike
            // the other hands, this one does not go through rotateCanvas.
            this.canvas.rotate(seconds / 60.0F * 60.0F * 360.0F, (float) centerX, (float) centerY);
            if (useBounds) {
                halfWidth = this.secondHand.getIntrinsicWidth() / 2;
                halfHeight = this.secondHand.getIntrinsicHeight() / 2;
                this.secondHand.setBounds(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight);
            }

            this.secondHand.draw(this.canvas);
        }

        // Pops the hand save left open on either path; when scaling was applied, the next restore
        // pops the scale save as well.
        this.canvas.restore();
        if (scaled != 0) {
            this.canvas.restore();
        }

        // The same bitmap object is handed to the dial image on every call.
        this.dialerImage.setImageBitmap(this.bitmap);
    }
    /**
     * minutes, hours and seconds hold the preview time that is written at the start of every
     * drawPreview call and, within this class, read only there.
     */
    public float minutes;
    public float hours;
    public float seconds;

    /**
     * Back ends the activity with RESULT_OK and an empty Intent, without calling super, so the
     * caller gets RESULT_OK whenever the user leaves this way.
     */
    @Override
    public final void onBackPressed() {
        Intent i=new Intent();
        setResult(RESULT_OK,i);
        finish();
    }

    /**
     * Only request code 1234 is handled. An empty grantResults, as happens when a request is
     * cancelled, counts as denied. Both outcomes store the wallpaper flag through
     * ClockWidgetHelper and set the check box to match, so the box, the stored flag and the
     * preview agree.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1234) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // On grant, the system wallpaper replaces the preview and the option is stored as
                // on, even if it was off when the request was made from onCreate.
                wallpaperPreview.setImageDrawable(WallpaperManager.getInstance(host).getDrawable());
                ClockWidgetHelper.setShouldShowWallpaper(Boolean.TRUE);
                wallpaperCheckBox.setChecked(true);
            } else {
                // If the box's checked state changes here, the listener attached in onCreate is
                // called.
                wallpaperCheckBox.setChecked(false);
                ClockWidgetHelper.setShouldShowWallpaper(Boolean.FALSE);
                wallpaperPreview.setImageDrawable(null);
                wallpaperPreview.setBackgroundColor(ContextColors.getColor(this.getResources(),R.color.colorGray));

            }
        }
    }
    // Whether the clock at each widget position has a second hand.
    public final Boolean[] secondHandDefaults;



    /**
     * Android creates the activity through this no-argument constructor before onCreate, so the
     * final array is ready by the time onCreate and drawPreview index it. Its 40 entries, indexes
     * 0 to 39, are filled in order. Index 25, the position that draws the minute hand under the
     * hour hand, holds false, so that position never draws a second hand.
     */
    public ClockCustomizationActivity(){
        // The entries are Boolean objects, so the reads in onCreate and drawPreview unbox them.
        Boolean[] defaults=new Boolean[40];
        int index=0;
        defaults[index++]=true;
        defaults[index++]=true;
        defaults[index++]=true;
        defaults[index++]=false;
        defaults[index++]=true;
        defaults[index++]=true;
        defaults[index++]=false;
        defaults[index++]=true;
        defaults[index++]=false;
        defaults[index++]=true;
        defaults[index++]=true;
        defaults[index++]=false;
        defaults[index++]=false;
        defaults[index++]=false;
        defaults[index++]=false;
        defaults[index++]=true;
        defaults[index++]=false;
        defaults[index++]=true;
        defaults[index++]=false;
        defaults[index++]=false;
        defaults[index++]=false;
        defaults[index++]=true;
        defaults[index++]=false;
        defaults[index++]=true;
        defaults[index++]=true;
        defaults[index++]=false;
        defaults[index++]=true;
        defaults[index++]=false;
        defaults[index++]=true;
        defaults[index++]=true;
        defaults[index++]=false;
        defaults[index++]=true;
        defaults[index++]=true;
        defaults[index++]=true;
        defaults[index++]=false;
        defaults[index++]=true;
        defaults[index++]=true;
        defaults[index++]=false;
        defaults[index++]=false;
        // The last entry, index 39, is written without incrementing, because no slot follows it.
        defaults[index]=true;
        secondHandDefaults=defaults;

    }

}
