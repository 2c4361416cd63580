/*
 * Lets the user preview and set options for one analog clock style, chosen by the
 * "widget_clock_type" and "widget_clock_position" extras of the starting intent. onCreate loads
 * the dial and hand drawables for that type, sizes a bitmap to the dial, then calls refreshOptions
 * and drawClock before any checkbox listener is attached. refreshOptions copies stored settings
 * into the two checkboxes and into secondHandVisible, and drawClock reads that field to decide
 * whether the second hand is painted. The wallpaper option depends on storage permission, which is
 * asked for in onCreate or refreshOptions and settled in onRequestPermissionsResult. Menu items
 * and the reset row open a settings screen, a video guide dialog or a reset dialog, with the
 * actual work handed to separate listener classes.
 */
package photo.effecttech.analog.clock.analogclockwidget.activity

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.app.WallpaperManager
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewStub
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.VideoView
import androidx.appcompat.widget.Toolbar
import app.clock.customize.ResetAllClickListener
import app.ads.InterstitialLoader
import app.ads.NativeAdHolder
import app.clock.customize.ClockCustomization1SwitchListener
import app.clock.customize.PinWidgetClickListener
import app.clock.customize.VideoCompletionListener
import app.clock.customize.VideoDialogClickListener
import app.clock.customize.VideoPreparedListener
import app.widget.clock.ClockWidgetHelper
import app.widget.clock.TaggedValue
import res.ContextColors
import res.DrawableLoaderKt as ResourceDrawables
import drawing.ClockDrawUtils
import androidx.appcompat.app.AppCompatActivity
import app.util.PermissionHelper
import com.facebook.ads.NativeAdLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import photo.effecttech.analog.clock.analogclockwidget.R
import kotlin.math.min

/**
 * Implements View.OnClickListener so that the single onClick method can serve the reset-all row,
 * the only view here registered with setOnClickListener(this); other clicks go to separate
 * listener objects that receive this activity.
 */
class ClockCustomizationActivity1 : AppCompatActivity(), View.OnClickListener {
    /**
     * Set to this at the start of onCreate and passed to PermissionHelper, WallpaperManager and
     * the reset Dialog; reading it before onCreate runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activity: ClockCustomizationActivity1

    private lateinit var toolbar: Toolbar
    private lateinit var clockStubView: ViewStub
    private lateinit var dialerImage: ImageView
    private lateinit var addFab: FloatingActionButton
    private lateinit var wallpaperCheckBox: CheckBox
    private lateinit var secondHandVisibilityLayout: LinearLayout
    private lateinit var secondHandCheckBox: CheckBox
    /**
     * Shows the system wallpaper when the wallpaper option is on and storage permission is
     * granted; otherwise its image is cleared and it is painted with colorGray.
     */
    lateinit var wallpaperPreview: ImageView
    private lateinit var resetAllLayout: LinearLayout

    /**
     * Helper obtained in onCreate and given this activity through initPrefs; most later reads and
     * writes go through ClockWidgetHelper's own static calls rather than this reference.
     */
    private lateinit var settings: ClockWidgetHelper

    /**
     * Taken from the "widget_clock_type" extra (default 1). onCreate only recognizes 1–21 (free
     * drawables) and 51–69 (premium drawables 1–19, i.e. type minus 50); refreshOptions uses the
     * same numbers to pick the preference key.
     */
    @JvmField var clockType: Int = 0
    /**
     * Taken from the "widget_clock_position" extra (default 1). It indexes visibilityTable, so it
     * must lie in 0..39, and the value 25 switches the hand drawing order in drawClock.
     */
    private var clockPosition: Int = 0

    @JvmField var pinRequestCode = 123456

    /**
     * Forty flags indexed by clockPosition. A true entry shows the second-hand option row in
     * onCreate and lets drawClock paint the second hand. Read in order, entries 0–20 follow the
     * same true/false pattern as whether types 1–21 load a second-hand drawable in onCreate, and
     * entries 21–39 follow types 51–69.
     */
    private val visibilityTable: Array<Boolean> = arrayOf(
            true, true, true, false, true, true, false, true, false, true,
            true, false, false, false, false, true, false, true, false, false,
            false, true, false, true, true, false, true, false, true, true,
            false, true, true, true, false, true, true, false, false, true
    )

    /**
     * Starts true and is overwritten by refreshOptions for every recognized clockType; drawClock
     * paints the second hand only while this and the visibilityTable entry are both true.
     */
    @JvmField var secondHandVisible = true

    /* The bitmap on which the dial and hands are drawn. */
    private lateinit var clockBitmap: Bitmap
    /**
     * Created once in onCreate over clockBitmap and reused by every drawClock call, so each call
     * must leave its save/restore stack exactly as it found it.
     */
    private lateinit var canvas: Canvas

    /* Set while the bounds of the drawables still have to be set. */
    private var firstDraw = false

    /**
     * Its intrinsic size fixes the size of clockBitmap, and drawClock centers it in that bitmap.
     */
    private lateinit var clockFace: Drawable
    private lateinit var hourHand: Drawable
    private lateinit var minuteHand: Drawable
    /**
     * Assigned only for types whose onCreate case lists a second-hand drawable; for the others it
     * stays unset, and reading it throws UninitializedPropertyAccessException.
     */
    private lateinit var secondHand: Drawable
    /**
     * Copied from clockFace's intrinsic width and height in onCreate; drawClock uses them as the
     * canvas size and derives the center point from them.
     */
    private var bitmapWidth = 0
    private var bitmapHeight = 0

    /**
     * Reset to fixed values at the start of each drawClock call, so the preview always shows the
     * same hand positions rather than the current time.
     */
    private var secondHandAngle = 0.0f
    private var minuteHandSize = 0.0f
    private var hourHandSize = 0.0f


    /**
     * Builds the screen in a fixed order: finds the views, sets up the toolbar, reads prefs and
     * intent extras, inflates the clock stub, loads the style's drawables, creates the bitmap and
     * canvas, syncs options and draws, and only then attaches the checkbox listeners.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_clock_customization)
        activity = this
        // Hands the ad container to NativeAdHolder together with this activity before any other
        // view is found.
        val frameLayout: NativeAdLayout = findViewById(R.id.native_ad_container)
        NativeAdHolder().loadNativeAd(this, frameLayout)
        addFab = findViewById(R.id.activity_clock_customization_add_automatically_fab_btn)
        toolbar = findViewById(R.id.activity_clock_customization_toolbar)
        clockStubView = findViewById(R.id.activity_clock_customization_include_view)
        wallpaperCheckBox =
                findViewById(R.id.activity_clock_customization_option_wallpaper_shown_or_not_check_box)
        secondHandCheckBox =
                findViewById(R.id.activity_clock_customization_option_second_hand_visibility_check_box)
        val linearLayout: LinearLayout =
                findViewById(R.id.activity_clock_customization_lly_viewstub)
        secondHandVisibilityLayout = findViewById(R.id.activity_clock_customization_option_second_hand_visibility_lly)
        resetAllLayout = findViewById(R.id.activity_clock_customization_option_reset_all_lly)

        wallpaperPreview = findViewById(R.id.activity_clock_customization_preview_iv_wallpaper)

        // setSupportActionBar installs its own navigation listener on the toolbar, so the listener
        // set below must come after this call to replace it; toolbar navigation clicks then go to
        // PinWidgetClickListener instead of onOptionsItemSelected.
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        toolbar.navigationIcon = resources.getDrawable(R.drawable.ic_white_arraow)
        supportActionBar!!.title = resources.getString(R.string.activity_toolbar_title_customization)
        toolbar.setTitleTextColor(resources.getColor(R.color.colorWhite))
        toolbar.setNavigationOnClickListener(PinWidgetClickListener(this, 0))

        // Read shared preferences.
        settings = ClockWidgetHelper.emojiInstance
        // Runs before refreshOptions, which reads ClockWidgetHelper.prefs and the stored wallpaper
        // flag.
        settings.initPrefs(this)
        val intent = intent
        // Both extras default to 1 when absent; the position must still be a valid index into the
        // 40-entry visibilityTable or the check below throws ArrayIndexOutOfBoundsException.
        clockType = intent.getIntExtra("widget_clock_type", 1)
        clockPosition = intent.getIntExtra("widget_clock_position", 1)
        // A ViewStub needs its layout resource before inflate(), and inflate() may be called only
        // once; a second call throws IllegalStateException because the stub has already left the
        // hierarchy.
        clockStubView.layoutResource = R.layout.clock_style
        clockStubView.inflate()
        // This lookup follows inflate(), since a ViewStub adds its layout's views to the hierarchy
        // only when it is inflated.
        dialerImage = findViewById(R.id.bg_dialer_img)

        // Hides the whole second-hand option row, not just the checkbox, for positions whose table
        // entry is false.
        if (true == visibilityTable[clockPosition]) {
            secondHandVisibilityLayout.visibility = View.VISIBLE
        } else {
            secondHandVisibilityLayout.visibility = View.GONE
        }

        // There is no else branch, so clockType must be one of the listed values; any other leaves
        // clockFace unset and the intrinsicWidth read after this block throws. Types 4, 7, 9,
        // 12–15, 17, 19–21, 52, 55, 57, 60, 64, 67 and 68 load no second hand.
        when (clockType) {
            1 -> {
                clockFace = ResourceDrawables.loadDrawable(
                    resources, R.drawable.ic_free_clock_bg_style_1, null
                )
                hourHand = ResourceDrawables.loadDrawable(
                    resources, R.drawable.ic_free_clock_hour_style_1, null
                )
                minuteHand = ResourceDrawables.loadDrawable(
                    resources,
                    R.drawable.ic_free_clock_minute_style_1, null
                )
                secondHand = ResourceDrawables.loadDrawable(
                    resources,
                    R.drawable.ic_free_clock_second_style_1, null
                )
            }
            2 -> {
                clockFace = ResourceDrawables.loadDrawable(
                    resources, R.drawable.ic_free_clock_bg_style_2, null
                )
                hourHand = ResourceDrawables.loadDrawable(
                    resources, R.drawable.ic_free_clock_hour_style_2, null
                )
                minuteHand = ResourceDrawables.loadDrawable(
                    resources,
                    R.drawable.ic_free_clock_minute_style_2, null
                )
                secondHand = ResourceDrawables.loadDrawable(
                    resources,
                    R.drawable.ic_free_clock_second_style_2, null
                )
            }
            3 -> {
                clockFace = ResourceDrawables.loadDrawable(
                    resources, R.drawable.ic_free_clock_bg_style_3, null
                )
                hourHand = ResourceDrawables.loadDrawable(
                    resources, R.drawable.ic_free_clock_hour_style_3, null
                )
                minuteHand = ResourceDrawables.loadDrawable(
                    resources,
                    R.drawable.ic_free_clock_minute_style_3, null
                )
                secondHand = ResourceDrawables.loadDrawable(
                    resources,
                    R.drawable.ic_free_clock_second_style_3, null
                )
            }
            // Like the other cases without a second hand, this style's second-hand preference
            // default in refreshOptions is false.
            4 -> {
                clockFace = ResourceDrawables.loadDrawable(
                    resources, R.drawable.ic_free_clock_bg_style_4, null
                )
                hourHand = ResourceDrawables.loadDrawable(
                    resources, R.drawable.ic_free_clock_hour_style_4, null
                )
                minuteHand = ResourceDrawables.loadDrawable(
                    resources,
                    R.drawable.ic_free_clock_minute_style_4, null
                )
            }
            5 -> {
                clockFace = ResourceDrawables.loadDrawable(
                    resources, R.drawable.ic_free_clock_bg_style_5, null
                )
                hourHand = ResourceDrawables.loadDrawable(
                    resources, R.drawable.ic_free_clock_hour_style_5, null
                )
                minuteHand = ResourceDrawables.loadDrawable(
                    resources,
                    R.drawable.ic_free_clock_minute_style_5, null
                )
                secondHand = ResourceDrawables.loadDrawable(
                    resources,
                    R.drawable.ic_free_clock_second_style_5, null
                )
            }
            6 -> {
                clockFace = ResourceDrawables.loadDrawable(
                    resources, R.drawable.ic_free_clock_bg_style_6, null
                )
                hourHand = ResourceDrawables.loadDrawable(
                    resources, R.drawable.ic_free_clock_hour_style_6, null
                )
                minuteHand = ResourceDrawables.loadDrawable(
                    resources,
                    R.drawable.ic_free_clock_minute_style_6, null
                )
                secondHand = ResourceDrawables.loadDrawable(
                    resources,
                    R.drawable.ic_free_clock_second_style_6, null
                )
            }
            7 -> {
                clockFace = ResourceDrawables.loadDrawable(
                    resources, R.drawable.ic_free_clock_bg_style_7, null
                )
                hourHand = ResourceDrawables.loadDrawable(
                    resources, R.drawable.ic_free_clock_hour_style_7, null
                )
                minuteHand = ResourceDrawables.loadDrawable(
                    resources,
                    R.drawable.ic_free_clock_minute_style_7, null
                )
            }
            8 -> {
                clockFace = ResourceDrawables.loadDrawable(
                    resources, R.drawable.ic_free_clock_bg_style_8, null
                )
                hourHand = ResourceDrawables.loadDrawable(
                    resources, R.drawable.ic_free_clock_hour_style_8, null
                )
                minuteHand = ResourceDrawables.loadDrawable(
                    resources,
                    R.drawable.ic_free_clock_minute_style_8, null
                )
                secondHand = ResourceDrawables.loadDrawable(
                    resources,
                    R.drawable.ic_free_clock_second_style_8, null
                )
            }
            9 -> {
                clockFace = ResourceDrawables.loadDrawable(
                    resources, R.drawable.ic_free_clock_bg_style_9, null
                )
                hourHand = ResourceDrawables.loadDrawable(
                    resources, R.drawable.ic_free_clock_hour_style_9, null
                )
                minuteHand = ResourceDrawables.loadDrawable(
                    resources,
                    R.drawable.ic_free_clock_minute_style_9, null
                )
            }
            10 -> {
                clockFace = ResourceDrawables.loadDrawable(
                    resources, R.drawable.ic_free_clock_bg_style_10, null
                )
                hourHand = ResourceDrawables.loadDrawable(
                    resources, R.drawable.ic_free_clock_hour_style_10, null
                )
                minuteHand = ResourceDrawables.loadDrawable(
                    resources,
                    R.drawable.ic_free_clock_minute_style_10, null
                )
                secondHand = ResourceDrawables.loadDrawable(
                    resources,
                    R.drawable.ic_free_clock_second_style_10, null
                )
            }
            11 -> {
                clockFace = ResourceDrawables.loadDrawable(
                    resources, R.drawable.ic_free_clock_bg_style_11, null
                )
                hourHand = ResourceDrawables.loadDrawable(
                    resources, R.drawable.ic_free_clock_hour_style_11, null
                )
                minuteHand = ResourceDrawables.loadDrawable(
                    resources,
                    R.drawable.ic_free_clock_minute_style_11, null
                )
                secondHand = ResourceDrawables.loadDrawable(
                    resources,
                    R.drawable.ic_free_clock_second_style_11, null
                )
            }
            12 -> {
                clockFace = ResourceDrawables.loadDrawable(
                    resources, R.drawable.ic_free_clock_bg_style_12, null
                )
                hourHand = ResourceDrawables.loadDrawable(
                    resources, R.drawable.ic_free_clock_hour_style_12, null
                )
                minuteHand = ResourceDrawables.loadDrawable(
                    resources,
                    R.drawable.ic_free_clock_minute_style_12, null
                )
            }
            13 -> {
                clockFace = ResourceDrawables.loadDrawable(
                    resources, R.drawable.ic_free_clock_bg_style_13, null
                )
                hourHand = ResourceDrawables.loadDrawable(
                    resources, R.drawable.ic_free_clock_hour_style_13, null
                )
                minuteHand = ResourceDrawables.loadDrawable(
                    resources,
                    R.drawable.ic_free_clock_minute_style_13, null
                )
            }
            14 -> {
                clockFace = ResourceDrawables.loadDrawable(
                    resources, R.drawable.ic_free_clock_bg_style_14, null
                )
                hourHand = ResourceDrawables.loadDrawable(
                    resources, R.drawable.ic_free_clock_hour_style_14, null
                )
                minuteHand = ResourceDrawables.loadDrawable(
                    resources,
                    R.drawable.ic_free_clock_minute_style_14, null
                )
            }
            15 -> {
                clockFace = ResourceDrawables.loadDrawable(
                    resources, R.drawable.ic_free_clock_bg_style_15, null
                )
                hourHand = ResourceDrawables.loadDrawable(
                    resources, R.drawable.ic_free_clock_hour_style_15, null
                )
                minuteHand = ResourceDrawables.loadDrawable(
                    resources,
                    R.drawable.ic_free_clock_minute_style_15, null
                )
            }
            16 -> {
                clockFace = ResourceDrawables.loadDrawable(
                    resources, R.drawable.ic_free_clock_bg_style_16, null
                )
                hourHand = ResourceDrawables.loadDrawable(
                    resources, R.drawable.ic_free_clock_hour_style_16, null
                )
                minuteHand = ResourceDrawables.loadDrawable(
                    resources,
                    R.drawable.ic_free_clock_minute_style_16, null
                )
                secondHand = ResourceDrawables.loadDrawable(
                    resources,
                    R.drawable.ic_free_clock_second_style_16, null
                )
            }
            17 -> {
                clockFace = ResourceDrawables.loadDrawable(
                    resources, R.drawable.ic_free_clock_bg_style_17, null
                )
                hourHand = ResourceDrawables.loadDrawable(
                    resources, R.drawable.ic_free_clock_hour_style_17, null
                )
                minuteHand = ResourceDrawables.loadDrawable(
                    resources,
                    R.drawable.ic_free_clock_minute_style_17, null
                )
            }
            18 -> {
                clockFace = ResourceDrawables.loadDrawable(
                    resources, R.drawable.ic_free_clock_bg_style_18, null
                )
                hourHand = ResourceDrawables.loadDrawable(
                    resources, R.drawable.ic_free_clock_hour_style_18, null
                )
                minuteHand = ResourceDrawables.loadDrawable(
                    resources,
                    R.drawable.ic_free_clock_minute_style_18, null
                )
                secondHand = ResourceDrawables.loadDrawable(
                    resources,
                    R.drawable.ic_free_clock_second_style_18, null
                )
            }
            19 -> {
                clockFace = ResourceDrawables.loadDrawable(
                    resources, R.drawable.ic_free_clock_bg_style_19, null
                )
                hourHand = ResourceDrawables.loadDrawable(
                    resources, R.drawable.ic_free_clock_hour_style_19, null
                )
                minuteHand = ResourceDrawables.loadDrawable(
                    resources,
                    R.drawable.ic_free_clock_minute_style_19, null
                )
            }
            20 -> {
                clockFace = ResourceDrawables.loadDrawable(
                    resources, R.drawable.ic_free_clock_bg_style_20, null
                )
                hourHand = ResourceDrawables.loadDrawable(
                    resources, R.drawable.ic_free_clock_hour_style_20, null
                )
                minuteHand = ResourceDrawables.loadDrawable(
                    resources,
                    R.drawable.ic_free_clock_minute_style_20, null
                )
            }
            21 -> {
                clockFace = ResourceDrawables.loadDrawable(
                    resources, R.drawable.ic_free_clock_bg_style_21, null
                )
                hourHand = ResourceDrawables.loadDrawable(
                    resources, R.drawable.ic_free_clock_hour_style_21, null
                )
                minuteHand = ResourceDrawables.loadDrawable(
                    resources,
                    R.drawable.ic_free_clock_minute_style_21, null
                )
            }

            // Types 51–69 load the premium drawable sets numbered 1–19, that is, type minus 50;
            // for example 53 loads style 3.
            51 -> {
                clockFace = ResourceDrawables.loadDrawable(
                    resources, R.drawable.ic_premium_clock_bg_style_1, null
                )
                hourHand = ResourceDrawables.loadDrawable(
                    resources, R.drawable.ic_premium_clock_hour_style_1, null
                )
                minuteHand = ResourceDrawables.loadDrawable(
                    resources,
                    R.drawable.ic_premium_clock_minute_style_1, null
                )
                secondHand = ResourceDrawables.loadDrawable(
                    resources,
                    R.drawable.ic_premium_clock_second_style_1, null
                )
            }
            52 -> {
                clockFace = ResourceDrawables.loadDrawable(
                    resources, R.drawable.ic_premium_clock_bg_style_2, null
                )
                hourHand = ResourceDrawables.loadDrawable(
                    resources, R.drawable.ic_premium_clock_hour_style_2, null
                )
                minuteHand = ResourceDrawables.loadDrawable(
                    resources,
                    R.drawable.ic_premium_clock_minute_style_2, null
                )
            }
            53 -> {
                clockFace = ResourceDrawables.loadDrawable(
                    resources, R.drawable.ic_premium_clock_bg_style_3, null
                )
                hourHand = ResourceDrawables.loadDrawable(
                    resources, R.drawable.ic_premium_clock_hour_style_3, null
                )
                minuteHand = ResourceDrawables.loadDrawable(
                    resources,
                    R.drawable.ic_premium_clock_minute_style_3, null
                )
                secondHand = ResourceDrawables.loadDrawable(
                    resources,
                    R.drawable.ic_premium_clock_second_style_3, null
                )
            }
            54 -> {
                clockFace = ResourceDrawables.loadDrawable(
                    resources, R.drawable.ic_premium_clock_bg_style_4, null
                )
                hourHand = ResourceDrawables.loadDrawable(
                    resources, R.drawable.ic_premium_clock_hour_style_4, null
                )
                minuteHand = ResourceDrawables.loadDrawable(
                    resources,
                    R.drawable.ic_premium_clock_minute_style_4, null
                )
                secondHand = ResourceDrawables.loadDrawable(
                    resources,
                    R.drawable.ic_premium_clock_second_style_4, null
                )
            }
            55 -> {
                clockFace = ResourceDrawables.loadDrawable(
                    resources, R.drawable.ic_premium_clock_bg_style_5, null
                )
                hourHand = ResourceDrawables.loadDrawable(
                    resources, R.drawable.ic_premium_clock_hour_style_5, null
                )
                minuteHand = ResourceDrawables.loadDrawable(
                    resources,
                    R.drawable.ic_premium_clock_minute_style_5, null
                )
            }
            56 -> {
                clockFace = ResourceDrawables.loadDrawable(
                    resources, R.drawable.ic_premium_clock_bg_style_6, null
                )
                hourHand = ResourceDrawables.loadDrawable(
                    resources, R.drawable.ic_premium_clock_hour_style_6, null
                )
                minuteHand = ResourceDrawables.loadDrawable(
                    resources,
                    R.drawable.ic_premium_clock_minute_style_6, null
                )
                secondHand = ResourceDrawables.loadDrawable(
                    resources,
                    R.drawable.ic_premium_clock_second_style_6, null
                )
            }
            57 -> {
                clockFace = ResourceDrawables.loadDrawable(
                    resources, R.drawable.ic_premium_clock_bg_style_7, null
                )
                hourHand = ResourceDrawables.loadDrawable(
                    resources, R.drawable.ic_premium_clock_hour_style_7, null
                )
                minuteHand = ResourceDrawables.loadDrawable(
                    resources,
                    R.drawable.ic_premium_clock_minute_style_7, null
                )
            }
            58 -> {
                clockFace = ResourceDrawables.loadDrawable(
                    resources, R.drawable.ic_premium_clock_bg_style_8, null
                )
                hourHand = ResourceDrawables.loadDrawable(
                    resources, R.drawable.ic_premium_clock_hour_style_8, null
                )
                minuteHand = ResourceDrawables.loadDrawable(
                    resources,
                    R.drawable.ic_premium_clock_minute_style_8, null
                )
                secondHand = ResourceDrawables.loadDrawable(
                    resources,
                    R.drawable.ic_premium_clock_second_style_8, null
                )
            }
            59 -> {
                clockFace = ResourceDrawables.loadDrawable(
                    resources, R.drawable.ic_premium_clock_bg_style_9, null
                )
                hourHand = ResourceDrawables.loadDrawable(
                    resources, R.drawable.ic_premium_clock_hour_style_9, null
                )
                minuteHand = ResourceDrawables.loadDrawable(
                    resources,
                    R.drawable.ic_premium_clock_minute_style_9, null
                )
                secondHand = ResourceDrawables.loadDrawable(
                    resources,
                    R.drawable.ic_premium_clock_second_style_9, null
                )
            }
            60 -> {
                clockFace = ResourceDrawables.loadDrawable(
                    resources, R.drawable.ic_premium_clock_bg_style_10, null
                )
                hourHand = ResourceDrawables.loadDrawable(
                    resources, R.drawable.ic_premium_clock_hour_style_10, null
                )
                minuteHand = ResourceDrawables.loadDrawable(
                    resources,
                    R.drawable.ic_premium_clock_minute_style_10, null
                )
            }
            61 -> {
                clockFace = ResourceDrawables.loadDrawable(
                    resources, R.drawable.ic_premium_clock_bg_style_11, null
                )
                hourHand = ResourceDrawables.loadDrawable(
                    resources, R.drawable.ic_premium_clock_hour_style_11, null
                )
                minuteHand = ResourceDrawables.loadDrawable(
                    resources,
                    R.drawable.ic_premium_clock_minute_style_11, null
                )
                secondHand = ResourceDrawables.loadDrawable(
                    resources,
                    R.drawable.ic_premium_clock_second_style_11, null
                )
            }
            62 -> {
                clockFace = ResourceDrawables.loadDrawable(
                    resources, R.drawable.ic_premium_clock_bg_style_12, null
                )
                hourHand = ResourceDrawables.loadDrawable(
                    resources, R.drawable.ic_premium_clock_hour_style_12, null
                )
                minuteHand = ResourceDrawables.loadDrawable(
                    resources,
                    R.drawable.ic_premium_clock_minute_style_12, null
                )
                secondHand = ResourceDrawables.loadDrawable(
                    resources,
                    R.drawable.ic_premium_clock_second_style_12, null
                )
            }
            63 -> {
                clockFace = ResourceDrawables.loadDrawable(
                    resources, R.drawable.ic_premium_clock_bg_style_13, null
                )
                hourHand = ResourceDrawables.loadDrawable(
                    resources, R.drawable.ic_premium_clock_hour_style_13, null
                )
                minuteHand = ResourceDrawables.loadDrawable(
                    resources,
                    R.drawable.ic_premium_clock_minute_style_13, null
                )
                secondHand = ResourceDrawables.loadDrawable(
                    resources,
                    R.drawable.ic_premium_clock_second_style_13, null
                )
            }
            64 -> {
                clockFace = ResourceDrawables.loadDrawable(
                    resources, R.drawable.ic_premium_clock_bg_style_14, null
                )
                hourHand = ResourceDrawables.loadDrawable(
                    resources, R.drawable.ic_premium_clock_hour_style_14, null
                )
                minuteHand = ResourceDrawables.loadDrawable(
                    resources,
                    R.drawable.ic_premium_clock_minute_style_14, null
                )
            }
            65 -> {
                clockFace = ResourceDrawables.loadDrawable(
                    resources, R.drawable.ic_premium_clock_bg_style_15, null
                )
                hourHand = ResourceDrawables.loadDrawable(
                    resources, R.drawable.ic_premium_clock_hour_style_15, null
                )
                minuteHand = ResourceDrawables.loadDrawable(
                    resources,
                    R.drawable.ic_premium_clock_minute_style_15, null
                )
                secondHand = ResourceDrawables.loadDrawable(
                    resources,
                    R.drawable.ic_premium_clock_second_style_15, null
                )
            }
            66 -> {
                clockFace = ResourceDrawables.loadDrawable(
                    resources, R.drawable.ic_premium_clock_bg_style_16, null
                )
                hourHand = ResourceDrawables.loadDrawable(
                    resources, R.drawable.ic_premium_clock_hour_style_16, null
                )
                minuteHand = ResourceDrawables.loadDrawable(
                    resources,
                    R.drawable.ic_premium_clock_minute_style_16, null
                )
                secondHand = ResourceDrawables.loadDrawable(
                    resources,
                    R.drawable.ic_premium_clock_second_style_16, null
                )
            }
            67 -> {
                clockFace = ResourceDrawables.loadDrawable(
                    resources, R.drawable.ic_premium_clock_bg_style_17, null
                )
                hourHand = ResourceDrawables.loadDrawable(
                    resources, R.drawable.ic_premium_clock_hour_style_17, null
                )
                minuteHand = ResourceDrawables.loadDrawable(
                    resources,
                    R.drawable.ic_premium_clock_minute_style_17, null
                )
            }
            68 -> {
                clockFace = ResourceDrawables.loadDrawable(
                    resources, R.drawable.ic_premium_clock_bg_style_18, null
                )
                hourHand = ResourceDrawables.loadDrawable(
                    resources, R.drawable.ic_premium_clock_hour_style_18, null
                )
                minuteHand = ResourceDrawables.loadDrawable(
                    resources,
                    R.drawable.ic_premium_clock_minute_style_18, null
                )
            }
            69 -> {
                clockFace = ResourceDrawables.loadDrawable(
                    resources, R.drawable.ic_premium_clock_bg_style_19, null
                )
                hourHand = ResourceDrawables.loadDrawable(
                    resources, R.drawable.ic_premium_clock_hour_style_19, null
                )
                minuteHand = ResourceDrawables.loadDrawable(
                    resources,
                    R.drawable.ic_premium_clock_minute_style_19, null
                )
                secondHand = ResourceDrawables.loadDrawable(
                    resources,
                    R.drawable.ic_premium_clock_second_style_19, null
                )
            }
        }
        // The bitmap takes the dial's intrinsic size, for example a 600×600 dial gives a 600×600
        // ARGB_8888 bitmap of 600·600·4 = 1,440,000 bytes. A drawable with no intrinsic size
        // reports -1, and createBitmap throws IllegalArgumentException for a width or height of 0
        // or less.
        bitmapWidth = clockFace.intrinsicWidth
        bitmapHeight = clockFace.intrinsicHeight

        clockBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
        // Built once here; drawClock reuses this canvas on every redraw instead of creating a new
        // one.
        canvas = ClockDrawUtils.createCanvas(clockBitmap, clockBitmap)

        // refreshOptions must run before drawClock because it sets secondHandVisible, which
        // drawClock reads. Both run before the checkbox listeners are attached below, so setting
        // isChecked here does not trigger those listeners.
        refreshOptions()
        drawClock()

        // The add button is shown only on Android 8.0 (API 26) and later and is hidden on older
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            addFab.visibility = View.VISIBLE
        } else {
            addFab.visibility = View.GONE
        }
        addFab.setOnClickListener(PinWidgetClickListener(this, 1))
        // Both checkboxes share one listener class and are told apart by the second argument. They
        // are attached only after refreshOptions has set their initial state.
        wallpaperCheckBox.setOnCheckedChangeListener(ClockCustomization1SwitchListener(this, 0))
        secondHandCheckBox.setOnCheckedChangeListener(ClockCustomization1SwitchListener(this, 1))
        // With the wallpaper option on, refreshOptions() has asked already.
        if (!ClockWidgetHelper.getShouldShowWallpaper() && PermissionHelper.checkPermission(activity) != PackageManager.PERMISSION_GRANTED) {
            PermissionHelper.requestPermission(activity, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE))
        }
        // Routes taps on the reset row to this activity's onClick.
        resetAllLayout.setOnClickListener(this)
    }


    /**
     * Returning true makes the inflated R.menu.main appear in the toolbar.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    /**
     * Returns true for every item, including ids that neither branch handles, so the event is
     * always reported as consumed.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_share) {
            // The intent is not started here; it is passed with this activity and a TaggedValue to
            // InterstitialLoader.showInterstitial.
            val intentPin = Intent(this@ClockCustomizationActivity1, SettingsActivity::class.java)
            InterstitialLoader().showInterstitial(this, intentPin, TaggedValue(4, this))
        } else if (item.itemId == R.id.menu_info) {
            // A fresh guide dialog is built on each tap; it closes on back or on a touch outside
            // it, as well as through the OK text.
            val dialog: Dialog
            dialog = Dialog(this@ClockCustomizationActivity1)
            dialog.setContentView(R.layout.dialog_user_guide)
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)


            val videoView: VideoView = dialog.findViewById<VideoView>(R.id.dialog_user_guide_vv)
            val tvOk: TextView = dialog.findViewById<TextView>(R.id.dialog_user_guide_tv_ok)
            // Vertical gradient in the text paint's coordinates from y=0 (colorYellow) to y=120
            // (colorPink); both x values are 0, so the color varies only with height, and CLAMP
            // keeps the end colors beyond that range. For example, text at y=60 gets the midpoint
            // color.
            val textShader: Shader = LinearGradient(
                0f, 0f, 0f, 120f,
                ContextColors.getColor(resources, R.color.colorYellow), ContextColors.getColor(resources, R.color.colorPink), Shader.TileMode.CLAMP
            )
            tvOk.paint.setShader(textShader)

            videoView.setVideoURI(Uri.parse("android.resource://" + packageName.toString() + "/" + R.raw.tut))
            // The prepared and completion listeners get the VideoView itself; the OK listener also
            // gets the dialog so it can act on both.
            videoView.setOnPreparedListener(VideoPreparedListener(videoView, 0))
            videoView.setOnCompletionListener(VideoCompletionListener(videoView, 0))

            tvOk.setOnClickListener(VideoDialogClickListener(videoView, dialog, 0))
            // Shown only after the video source and all listeners are set.
            dialog.show()
        }
        return true
    }

    /**
     * Copies stored settings into the UI. It sets the wallpaper checkbox and preview, possibly
     * requesting storage permission, then loads this style's second-hand flag into
     * secondHandVisible and the checkbox. It does not redraw; callers that need the preview
     * updated must call drawClock afterwards.
     */
    fun refreshOptions() { // Wallpaper option.
        val showWallpaper = ClockWidgetHelper.getShouldShowWallpaper()
        // When called after onCreate, setting isChecked fires the checkbox listener if the state
        // actually changes.
        wallpaperCheckBox.isChecked = showWallpaper

        if (ClockWidgetHelper.getShouldShowWallpaper()) {
            // When permission is missing, the preview is left as it was;
            // onRequestPermissionsResult fills it in or turns the option off.
            if (PermissionHelper.checkPermission(activity) != PackageManager.PERMISSION_GRANTED) {
                PermissionHelper.requestPermission(activity, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE))
            } else {
                // Permission is granted, so the current system wallpaper drawable is shown
                // directly behind the clock preview.
                val wallpaperManager = WallpaperManager.getInstance(activity)
                wallpaperPreview.setImageDrawable(wallpaperManager.drawable)
            }
        } else {
            // With the option off, both the image and any earlier wallpaper are removed, leaving a
            // flat gray background.
            wallpaperPreview.setImageDrawable(null)
            wallpaperPreview.setBackgroundColor(
                    ContextColors.getColor(
                            resources,
                            R.color.colorGray
                    )
            )
        }
        // Each recognized type reads its own preference key with its own default, and each default
        // is true exactly for the types whose onCreate case loads a second-hand drawable. For an
        // unrecognized type, the else branch keeps the current secondHandVisible and only copies
        // it to the checkbox.
        when (clockType) {
            1 -> {
                secondHandVisible = ClockDrawUtils.getBoolean(
                        ClockWidgetHelper.prefs,
                        "pref_free_clock_second_hand_visibility_style_1", true
                )
                secondHandCheckBox.isChecked = secondHandVisible
            }
            2 -> {
                secondHandVisible = ClockDrawUtils.getBoolean(
                        ClockWidgetHelper.prefs,
                        "pref_free_clock_second_hand_visibility_style_2", true
                )
                secondHandCheckBox.isChecked = secondHandVisible
            }
            3 -> {
                secondHandVisible = ClockDrawUtils.getBoolean(
                        ClockWidgetHelper.prefs,
                        "pref_free_clock_second_hand_visibility_style_3", true
                )
                secondHandCheckBox.isChecked = secondHandVisible
            }
            // Style 4 loads no second-hand drawable in onCreate, so its preference default is
            // false here.
            4 -> {
                secondHandVisible = ClockDrawUtils.getBoolean(
                        ClockWidgetHelper.prefs,
                        "pref_free_clock_second_hand_visibility_style_4", false
                )
                secondHandCheckBox.isChecked = secondHandVisible
            }
            5 -> {
                secondHandVisible = ClockDrawUtils.getBoolean(
                        ClockWidgetHelper.prefs,
                        "pref_free_clock_second_hand_visibility_style_5", true
                )
                secondHandCheckBox.isChecked = secondHandVisible
            }
            6 -> {
                secondHandVisible = ClockDrawUtils.getBoolean(
                        ClockWidgetHelper.prefs,
                        "pref_free_clock_second_hand_visibility_style_6", true
                )
                secondHandCheckBox.isChecked = secondHandVisible
            }
            7 -> {
                secondHandVisible = ClockDrawUtils.getBoolean(
                        ClockWidgetHelper.prefs,
                        "pref_free_clock_second_hand_visibility_style_7", false
                )
                secondHandCheckBox.isChecked = secondHandVisible
            }
            8 -> {
                secondHandVisible = ClockDrawUtils.getBoolean(
                        ClockWidgetHelper.prefs,
                        "pref_free_clock_second_hand_visibility_style_8", true
                )
                secondHandCheckBox.isChecked = secondHandVisible
            }
            9 -> {
                secondHandVisible = ClockDrawUtils.getBoolean(
                        ClockWidgetHelper.prefs,
                        "pref_free_clock_second_hand_visibility_style_9", false
                )
                secondHandCheckBox.isChecked = secondHandVisible
            }
            10 -> {
                secondHandVisible = ClockDrawUtils.getBoolean(
                        ClockWidgetHelper.prefs,
                        "pref_free_clock_second_hand_visibility_style_10", true
                )
                secondHandCheckBox.isChecked = secondHandVisible
            }
            11 -> {
                secondHandVisible = ClockDrawUtils.getBoolean(
                        ClockWidgetHelper.prefs,
                        "pref_free_clock_second_hand_visibility_style_11", true
                )
                secondHandCheckBox.isChecked = secondHandVisible
            }
            12 -> {
                secondHandVisible = ClockDrawUtils.getBoolean(
                        ClockWidgetHelper.prefs,
                        "pref_free_clock_second_hand_visibility_style_12", false
                )
                secondHandCheckBox.isChecked = secondHandVisible
            }
            13 -> {
                secondHandVisible = ClockDrawUtils.getBoolean(
                        ClockWidgetHelper.prefs,
                        "pref_free_clock_second_hand_visibility_style_13", false
                )
                secondHandCheckBox.isChecked = secondHandVisible
            }
            14 -> {
                secondHandVisible = ClockDrawUtils.getBoolean(
                        ClockWidgetHelper.prefs,
                        "pref_free_clock_second_hand_visibility_style_14", false
                )
                secondHandCheckBox.isChecked = secondHandVisible
            }
            15 -> {
                secondHandVisible = ClockDrawUtils.getBoolean(
                        ClockWidgetHelper.prefs,
                        "pref_free_clock_second_hand_visibility_style_15", false
                )
                secondHandCheckBox.isChecked = secondHandVisible
            }
            16 -> {
                secondHandVisible = ClockDrawUtils.getBoolean(
                        ClockWidgetHelper.prefs,
                        "pref_free_clock_second_hand_visibility_style_16", true
                )
                secondHandCheckBox.isChecked = secondHandVisible
            }
            17 -> {
                secondHandVisible = ClockDrawUtils.getBoolean(
                        ClockWidgetHelper.prefs,
                        "pref_free_clock_second_hand_visibility_style_17", false
                )
                secondHandCheckBox.isChecked = secondHandVisible
            }
            18 -> {
                secondHandVisible = ClockDrawUtils.getBoolean(
                        ClockWidgetHelper.prefs,
                        "pref_free_clock_second_hand_visibility_style_18", true
                )
                secondHandCheckBox.isChecked = secondHandVisible
            }
            19 -> {
                secondHandVisible = ClockDrawUtils.getBoolean(
                        ClockWidgetHelper.prefs,
                        "pref_free_clock_second_hand_visibility_style_19", false
                )
                secondHandCheckBox.isChecked = secondHandVisible
            }
            20 -> {
                secondHandVisible = ClockDrawUtils.getBoolean(
                        ClockWidgetHelper.prefs,
                        "pref_free_clock_second_hand_visibility_style_20", false
                )
                secondHandCheckBox.isChecked = secondHandVisible
            }
            21 -> {
                secondHandVisible = ClockDrawUtils.getBoolean(
                        ClockWidgetHelper.prefs,
                        "pref_free_clock_second_hand_visibility_style_21", false
                )
                secondHandCheckBox.isChecked = secondHandVisible
            }
            // Types 51–69 use the "pref_premium_..." keys numbered 1–19, the same type-minus-50
            // numbering that onCreate uses for the drawables.
            51 -> {
                secondHandVisible = ClockDrawUtils.getBoolean(
                        ClockWidgetHelper.prefs,
                        "pref_premium_clock_second_hand_visibility_style_1", true
                )
                secondHandCheckBox.isChecked = secondHandVisible
            }
            52 -> {
                secondHandVisible = ClockDrawUtils.getBoolean(
                        ClockWidgetHelper.prefs,
                        "pref_premium_clock_second_hand_visibility_style_2", false
                )
                secondHandCheckBox.isChecked = secondHandVisible
            }
            53 -> {
                secondHandVisible = ClockDrawUtils.getBoolean(
                        ClockWidgetHelper.prefs,
                        "pref_premium_clock_second_hand_visibility_style_3", true
                )
                secondHandCheckBox.isChecked = secondHandVisible
            }
            54 -> {
                secondHandVisible = ClockDrawUtils.getBoolean(
                        ClockWidgetHelper.prefs,
                        "pref_premium_clock_second_hand_visibility_style_4", true
                )
                secondHandCheckBox.isChecked = secondHandVisible
            }
            55 -> {
                secondHandVisible = ClockDrawUtils.getBoolean(
                        ClockWidgetHelper.prefs,
                        "pref_premium_clock_second_hand_visibility_style_5", false
                )
                secondHandCheckBox.isChecked = secondHandVisible
            }
            56 -> {
                secondHandVisible = ClockDrawUtils.getBoolean(
                        ClockWidgetHelper.prefs,
                        "pref_premium_clock_second_hand_visibility_style_6", true
                )
                secondHandCheckBox.isChecked = secondHandVisible
            }
            57 -> {
                secondHandVisible = ClockDrawUtils.getBoolean(
                        ClockWidgetHelper.prefs,
                        "pref_premium_clock_second_hand_visibility_style_7", false
                )
                secondHandCheckBox.isChecked = secondHandVisible
            }
            58 -> {
                secondHandVisible = ClockDrawUtils.getBoolean(
                        ClockWidgetHelper.prefs,
                        "pref_premium_clock_second_hand_visibility_style_8", true
                )
                secondHandCheckBox.isChecked = secondHandVisible
            }
            59 -> {
                secondHandVisible = ClockDrawUtils.getBoolean(
                        ClockWidgetHelper.prefs,
                        "pref_premium_clock_second_hand_visibility_style_9", true
                )
                secondHandCheckBox.isChecked = secondHandVisible
            }
            60 -> {
                secondHandVisible = ClockDrawUtils.getBoolean(
                        ClockWidgetHelper.prefs,
                        "pref_premium_clock_second_hand_visibility_style_10", false
                )
                secondHandCheckBox.isChecked = secondHandVisible
            }
            61 -> {
                secondHandVisible = ClockDrawUtils.getBoolean(
                        ClockWidgetHelper.prefs,
                        "pref_premium_clock_second_hand_visibility_style_11", true
                )
                secondHandCheckBox.isChecked = secondHandVisible
            }
            62 -> {
                secondHandVisible = ClockDrawUtils.getBoolean(
                        ClockWidgetHelper.prefs,
                        "pref_premium_clock_second_hand_visibility_style_12", true
                )
                secondHandCheckBox.isChecked = secondHandVisible
            }
            63 -> {
                secondHandVisible = ClockDrawUtils.getBoolean(
                        ClockWidgetHelper.prefs,
                        "pref_premium_clock_second_hand_visibility_style_13", true
                )
                secondHandCheckBox.isChecked = secondHandVisible
            }
            64 -> {
                secondHandVisible = ClockDrawUtils.getBoolean(
                        ClockWidgetHelper.prefs,
                        "pref_premium_clock_second_hand_visibility_style_14", false
                )
                secondHandCheckBox.isChecked = secondHandVisible
            }
            65 -> {
                secondHandVisible = ClockDrawUtils.getBoolean(
                        ClockWidgetHelper.prefs,
                        "pref_premium_clock_second_hand_visibility_style_15", true
                )
                secondHandCheckBox.isChecked = secondHandVisible
            }
            66 -> {
                secondHandVisible = ClockDrawUtils.getBoolean(
                        ClockWidgetHelper.prefs,
                        "pref_premium_clock_second_hand_visibility_style_16", true
                )
                secondHandCheckBox.isChecked = secondHandVisible
            }
            67 -> {
                secondHandVisible = ClockDrawUtils.getBoolean(
                        ClockWidgetHelper.prefs,
                        "pref_premium_clock_second_hand_visibility_style_17", false
                )
                secondHandCheckBox.isChecked = secondHandVisible
            }
            68 -> {
                secondHandVisible = ClockDrawUtils.getBoolean(
                        ClockWidgetHelper.prefs,
                        "pref_premium_clock_second_hand_visibility_style_18", false
                )
                secondHandCheckBox.isChecked = secondHandVisible
            }
            69 -> {
                secondHandVisible = ClockDrawUtils.getBoolean(
                        ClockWidgetHelper.prefs,
                        "pref_premium_clock_second_hand_visibility_style_19", true
                )
                secondHandCheckBox.isChecked = secondHandVisible
            }
            else -> secondHandCheckBox.isChecked = secondHandVisible
        }
    }

    /**
     * Draws one static frame into clockBitmap and shows it in dialerImage: dial first, then hour
     * and minute hands in an order set by clockPosition, then optionally the second hand. Each
     * path leaves exactly one canvas save open before the final restore, plus one more if scaling
     * was applied, so the shared canvas ends each call unchanged.
     */
    fun drawClock() {
        // These fixed values go to ClockDrawUtils.rotateCanvas with 60 for the minute hand and 12
        // for the hour hand, and the second-hand angle feeds the rotation below.
        secondHandAngle = 1.0f
        minuteHandSize = 96.0f
        hourHandSize = 14.6f

        var needsRestore = false
        // The field is set true just before it is copied into the local below, so the local is
        // always true and every call re-sets the bounds of each drawable it draws.
        firstDraw = true
        // Clears the previous frame, since the same bitmap and canvas are drawn over on every
        // call.
        clockBitmap.eraseColor(Color.TRANSPARENT)
        val firstDraw = this.firstDraw
        if (firstDraw) {
            this.firstDraw = false
        }
        val width = bitmapWidth
        val height = bitmapHeight
        // Integer division, so an odd size rounds down; for example, a width of 301 gives xCenter
        // 150.
        val xCenter = width / 2
        val yCenter = height / 2
        val bgImageWidth = clockFace.intrinsicWidth
        val bgImageHeight = clockFace.intrinsicHeight

        // bitmapWidth and bitmapHeight come from this same drawable's intrinsic size in onCreate,
        // so this runs only if the dial now reports a larger size. For example, a 400-wide bitmap
        // and a 500-wide dial give scale 0.8, applied around the center.
        if (width < bgImageWidth || height < bgImageHeight) {
            val scx = width.toFloat() / bgImageWidth
            val scy = height.toFloat() / bgImageHeight
            val scale = min(scx, scy)
            // This save is undone by the needsRestore restore at the end, after every hand has
            // been drawn at the smaller scale.
            canvas.save()
            canvas.scale(scale, scale, xCenter.toFloat(), yCenter.toFloat())
            needsRestore = true
        }


        // Centers the dial on the bitmap center. For a 400×400 bitmap and a 400×400 dial, the
        // bounds are (0, 0, 400, 400).
        if (firstDraw) {
            val halfWidth = bgImageWidth / 2
            val halfHeight = bgImageHeight / 2
            clockFace.setBounds(
                    xCenter - halfWidth,
                    yCenter - halfHeight,
                    xCenter + halfWidth,
                    yCenter + halfHeight
            )
        }
        // Drawn before any save and rotation, so the dial itself never rotates.
        clockFace.draw(canvas)

        // Position 25 draws the minute hand below the hour hand.
        if (clockPosition == 25) {
            // This save is closed by the restore after the minute hand, so the hour hand starts
            // from the unrotated canvas.
            canvas.save()
            ClockDrawUtils.rotateCanvas(minuteHandSize, 60.0f, 360.0f, canvas, xCenter.toFloat(), yCenter.toFloat())
            if (firstDraw) {
                val halfWidth = minuteHand.intrinsicWidth / 2
                val halfHeight = minuteHand.intrinsicHeight / 2
                // Each hand is centered on the dial center and rotated about that point. For
                // example, a 20×300 hand on a 400×400 bitmap gets bounds (190, 50, 210, 350).
                minuteHand.setBounds(
                        xCenter - halfWidth,
                        yCenter - halfHeight,
                        xCenter + halfWidth,
                        yCenter + halfHeight
                )
            }
            minuteHand.draw(canvas)


            canvas.restore()
            // This save stays open into the second-hand block or the final restore, which removes
            // the hour rotation.
            canvas.save()
            ClockDrawUtils.rotateCanvas(hourHandSize, 12.0f, 360.0f, canvas, xCenter.toFloat(), yCenter.toFloat())
            if (firstDraw) {
                val halfWidth = hourHand.intrinsicWidth / 2
                val halfHeight = hourHand.intrinsicHeight / 2
                hourHand.setBounds(
                        xCenter - halfWidth,
                        yCenter - halfHeight,
                        xCenter + halfWidth,
                        yCenter + halfHeight
                )
            }
            hourHand.draw(canvas)
        } else {
            // Outside position 25 the hour hand is drawn first, so the minute hand lands on top of
            // it.
            canvas.save()
            ClockDrawUtils.rotateCanvas(hourHandSize, 12.0f, 360.0f, canvas, xCenter.toFloat(), yCenter.toFloat())
            if (firstDraw) {
                val halfWidth = hourHand.intrinsicWidth / 2
                val halfHeight = hourHand.intrinsicHeight / 2
                hourHand.setBounds(
                        xCenter - halfWidth,
                        yCenter - halfHeight,
                        xCenter + halfWidth,
                        yCenter + halfHeight
                )
            }
            hourHand.draw(canvas)
            // Removes the hour rotation before the minute hand is rotated on its own.
            canvas.restore()
            // As in the other branch, this save is left open for the second-hand block or the
            // final restore.
            canvas.save()

            ClockDrawUtils.rotateCanvas(minuteHandSize, 60.0f, 360.0f, canvas, xCenter.toFloat(), yCenter.toFloat())
            if (firstDraw) {
                val halfWidth = minuteHand.intrinsicWidth / 2
                val halfHeight = minuteHand.intrinsicHeight / 2
                minuteHand.setBounds(
                        xCenter - halfWidth,
                        yCenter - halfHeight,
                        xCenter + halfWidth,
                        yCenter + halfHeight
                )
            }
            minuteHand.draw(canvas)
        }


        // Kotlin's `and` does not short-circuit, so the table lookup happens even when
        // secondHandVisible is false. The second hand is drawn only when both are true, and
        // secondHand must have been loaded for this type.
        if ((true == visibilityTable[clockPosition]) and secondHandVisible) {
            // Drops the last hand's rotation and opens a fresh save, so the second hand is rotated
            // from the plain (or only scaled) canvas.
            canvas.restore()
            canvas.save()
            // With secondHandAngle 1.0 the angle is 1.0 / 60 × 60 × 360 = 360 degrees, a full
            // turn, so the hand ends up drawn as if unrotated.
            canvas.rotate(
                    secondHandAngle / 60.0f * 60.0f * 360.0f,
                    xCenter.toFloat(),
                    yCenter.toFloat()
            )
            if (firstDraw) {
                val halfWidth = secondHand.intrinsicWidth / 2
                val halfHeight = secondHand.intrinsicHeight / 2
                secondHand.setBounds(
                        xCenter - halfWidth,
                        yCenter - halfHeight,
                        xCenter + halfWidth,
                        yCenter + halfHeight
                )
            }
            secondHand.draw(canvas)
        }

        // Closes the single save left open by whichever branch ran above, with or without the
        // second-hand block.
        canvas.restore()
        // Closes the scaling save from the size check, if one was opened; it has to come after the
        // restore above because saves unwind in reverse order.
        if (needsRestore) {
            canvas.restore()
        }

        // Shows the same bitmap object on every call, now holding the freshly drawn frame.
        dialerImage.setImageBitmap(clockBitmap)
    }

    /**
     * Settles the wallpaper option after a storage permission request: a grant shows the wallpaper
     * and stores the option as on, while a denial or cancellation stores it as off and grays the
     * preview.
     */
    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Only request code 1234 changes anything here; results for any other code leave the
            // UI and stored settings untouched.
            1234 -> {
                // If request is cancelled, the result arrays are empty.
                if ((grantResults.isNotEmpty()
                                && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                ) {
                    // Permission granted: show the wallpaper behind the preview.
                    val wallpaperManager = WallpaperManager.getInstance(activity)
                    wallpaperPreview.setImageDrawable(wallpaperManager.drawable)
                    // The stored flag is written before the checkbox is changed here, but after it
                    // in the denied branch. Setting isChecked fires the listener attached in
                    // onCreate when the state changes, so that listener sees a different stored
                    // value in each branch.
                    ClockWidgetHelper.setShouldShowWallpaper(true)
                    wallpaperCheckBox.isChecked = true
                } else {
                    // Permission denied: turn the wallpaper option off.
                    wallpaperCheckBox.isChecked = false
                    ClockWidgetHelper.setShouldShowWallpaper(false)
                    wallpaperPreview.setImageDrawable(null)
                    wallpaperPreview.setBackgroundColor(
                            ContextColors.getColor(
                                    resources,
                                    R.color.colorGray
                            )
                    )
                }
                // Returns right away; nothing else in the method runs after this case.
                return
            }
            else -> {
                // Ignore all other requests.
            }
        }
    }

    /**
     * Always reports RESULT_OK with an empty Intent, whatever the user changed. super is not
     * called; finish() alone closes the activity.
     */
    override fun onBackPressed() {
        val intent: Intent = Intent()
        setResult(Activity.RESULT_OK, intent);
        finish()
    }

    /**
     * Only the reset-all row is acted on; any other view passed in is ignored.
     */
    override fun onClick(v: View?) {
        if (v == resetAllLayout) {
            val dialog: Dialog = Dialog(activity)
            // Dialog.getWindow is non-null for a dialog built this way; the transparent window
            // background lets the dialog_reset_all layout supply its own background.
            dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
            dialog.setContentView(R.layout.dialog_reset_all)

            val tvReset: TextView = dialog.findViewById<TextView>(R.id.dialog_reset_tv_reset_all)
            // The reset action is handed to ResetAllClickListener along with this activity and the
            // dialog, so that listener can close the dialog.
            tvReset.setOnClickListener(ResetAllClickListener(this, 4, dialog))
            dialog.show()
        }
    }
}
