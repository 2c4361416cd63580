/*
 * Lists the clock styles from a resource array in a grid, and opens the customization screen on a
 * tap or long press, passing a type code and the grid position. On first launch it shows a video
 * user-guide dialog once, remembered by a shared-preferences flag. Back presses open an exit
 * dialog with a native ad and rate, no and yes buttons instead of leaving at once. onCreate relies
 * on call order: views are found first, then the preferences helper and adapter are set up, and
 * only then is the list configured and the flag read.
 */
package photo.effecttech.analog.clock.analogclockwidget.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.WidgetAdapter;

import app.ads.NativeAdHolder;
import app.ads.BannerAdHolder;

import app.clock.customize.VideoCompletionListener;
import app.clock.customize.VideoDialogClickListener;
import app.clock.customize.VideoPreparedListener;
import app.clock.customize.MainActivityClickListener;
import app.clock.customize.DialogClickListener;

import app.widget.clock.ClockWidgetHelper;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.NativeAdLayout;

import androidx.recyclerview.widget.DividerItemDecoration;

import listener.OnWidgetClickListener;
import listener.OnWidgetLongClickListener;

import java.util.ArrayList;

import photo.effecttech.analog.clock.analogclockwidget.R;

import res.ContextColors;
import res.DrawableLoaderKt;

public final class MainActivity extends AppCompatActivity implements OnWidgetClickListener, OnWidgetLongClickListener {

    /**
     * Clicks on these go to MainActivityClickListener with codes 0 (share) and 1 (info); code 2 is
     * used by the exit dialog's rate button.
     */
    public ImageView shareButton, infoButton;
    public RecyclerView recyclerView;

    /**
     * Drawable resource ids of the style previews, one per grid cell in array order; the adapter
     * is built over this same list.
     */
    public final ArrayList<Integer> widgetIds = new ArrayList<>();
    public WidgetAdapter widgetAdapter;
    public TypedArray clockStyleImages;

    public ClockWidgetHelper prefsHelper;

    /**
     * Self reference, used as the Context for the divider decoration.
     */
    public MainActivity activity;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        activity = this;

        // The banner loads with the application context into the layout's banner container.
        NativeAdLayout nativeAdLayout = findViewById(R.id.banner_container);
        new BannerAdHolder().loadBannerAd(getApplicationContext(), nativeAdLayout);

        // initLayout must run before initRecyclerView, because that method dereferences
        // recyclerView; initVar must run before it too, because it creates the adapter that is
        // attached.
        initLayout();
        initVar();

        initRecyclerView();

        // Read only after initVar has called initPrefs on the helper.
        SharedPreferences prefs = ClockWidgetHelper.prefs;
        // The default true makes a missing key, as on first launch, show the guide; writing false
        // afterwards keeps it from showing again.
        if (prefs.getBoolean("pref_is_user_guide_should_show_or_not", true)) {
            showUserGuideDialog();
            ClockWidgetHelper.editor.putBoolean("pref_is_user_guide_should_show_or_not", false).apply();
        }

        shareButton.setOnClickListener(new MainActivityClickListener(this, 0));
        infoButton.setOnClickListener(new MainActivityClickListener(this, 1));

    }

    private void initLayout() {
        shareButton = findViewById(R.id.activity_main_iv_share);
        infoButton = findViewById(R.id.activity_main_iv_info);
        recyclerView = findViewById(R.id.activity_main_widget_selection_recycler_view);
    }

    private void initVar() {
        // Shared static helper instance, initialized with this activity before any preference is
        // read.
        prefsHelper = ClockWidgetHelper.emojiInstance;
        prefsHelper.initPrefs(this);

        new Dialog(this);
        new Dialog(this);
        clockStyleImages = getResources().obtainTypedArray(R.array.widget_clock_style_images_array);
        // Cleared before filling so the list holds exactly one entry per array item; getResourceId
        // yields 0 for an entry that is not a resource.
        widgetIds.clear();
        for (int i = 0; i < clockStyleImages.length(); i++)
            widgetIds.add(clockStyleImages.getResourceId(i, 0));

        widgetAdapter = new WidgetAdapter(widgetIds);
        // Both listeners point back here, so taps land in onWidgetClick and long presses in
        // onWidgetLongClick with the adapter position.
        widgetAdapter.onWidgetClickListener = this;
        widgetAdapter.onWidgetLongClickListener = this;
    }

    private void initRecyclerView() {
        DividerItemDecoration horizontalLineDecoration = new DividerItemDecoration(activity);
        Resources resources = getResources();
        Drawable drawable = DrawableLoaderKt.loadDrawable(resources, R.drawable.divider_grid_view, null);
        // A missing divider drawable aborts setup with an exception instead of adding an empty
        // decoration.
        if (drawable == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }
        horizontalLineDecoration.drawable = drawable;
        recyclerView.addItemDecoration(horizontalLineDecoration);

        GridLayoutManager layoutManager = new GridLayoutManager();
        recyclerView.setLayoutManager(layoutManager);
        // Any registered scroll listeners are cleared before the adapter is attached.
        ArrayList listeners = recyclerView.scrollListeners;
        if (listeners != null) {
            listeners.clear();
        }
        recyclerView.setAdapter(widgetAdapter);

    }

    @Override
    public final void onBackPressed() {
        // A new dialog is built on each back press, and super.onBackPressed is never called, so
        // leaving depends on the dialog's buttons.
        final Dialog exitdialog = new Dialog(this);
        exitdialog.setContentView(R.layout.namemean_popular_exit_dialog);
        exitdialog.setTitle("Custom Dialog");
        // Touches outside do not close it, though the dialog stays cancelable by the back key.
        exitdialog.setCanceledOnTouchOutside(false);

        final RelativeLayout rate = exitdialog.findViewById(R.id.rate);
        final RelativeLayout no = exitdialog.findViewById(R.id.no);
        final RelativeLayout yes = exitdialog.findViewById(R.id.yes);
        NativeAdLayout exitdialog_layout = exitdialog.findViewById(R.id.facebook_native_lay);

        // The native ad loads into the dialog's own ad container, with this activity as context.
        NativeAdHolder nativeAdHolder = new NativeAdHolder();
        nativeAdHolder.loadNativeAd(this, exitdialog_layout);

        rate.setOnClickListener(new MainActivityClickListener(this, 2));
        // No and yes share one listener class, told apart by codes 0 and 1, and each gets the
        // dialog so it can act on it.
        no.setOnClickListener(new DialogClickListener(this, exitdialog, 0));
        yes.setOnClickListener(new DialogClickListener(this, exitdialog, 1));

        exitdialog.show();
    }

    public final void showUserGuideDialog() { // call only one place when we open app first time
        Dialog videoDialog = new Dialog(this);

        videoDialog.setContentView(R.layout.dialog_user_guide);
        videoDialog.setCancelable(true);
        videoDialog.setCanceledOnTouchOutside(true);

        VideoView videoview = videoDialog.findViewById(R.id.dialog_user_guide_vv);
        TextView buttonOk = videoDialog.findViewById(R.id.dialog_user_guide_tv_ok);
        // Vertical gradient over the first 120 pixels of the text, yellow at the top to pink;
        // CLAMP repeats the end colours past that band.
        LinearGradient textShader = new LinearGradient(0, 0, 0, 120,
                ContextColors.getColor(getResources(), R.color.colorYellow),
                ContextColors.getColor(getResources(), R.color.colorPink), Shader.TileMode.CLAMP);
        buttonOk.getPaint().setShader(textShader);
        // The video is addressed by an android.resource URI made from the package name and a fixed
        // path segment.
        String uriPath = "android.resource://" + getPackageName().toString() + "/2131820544";
        Uri uri = Uri.parse(uriPath);
        videoview.setVideoURI(uri);

        // Prepared and completion listeners each receive the VideoView and code 1, as does the OK
        // button's listener, which also gets the dialog.
        videoview.setOnPreparedListener(new VideoPreparedListener(videoview, 1));
        videoview.setOnCompletionListener(new VideoCompletionListener(videoview, 1));
        buttonOk.setOnClickListener(new VideoDialogClickListener(videoview, videoDialog, 1));
        videoDialog.show();
    }

    /**
     * Opens the customization screen of the style at this grid position: free styles 1-21 at
     * positions 0-20, premium styles 51-69 at positions 21-39.
     */
    @Override
    public final void onWidgetClick(int position) {
        Intent intent = new Intent(this, ClockCustomizationActivity1.class);
        // Boundary trace: position 20 gives type 21, position 21 gives 51, and position 39 gives
        // 69.
        intent.putExtra("widget_clock_type", position <= 20 ? position + 1 : position + 30);
        intent.putExtra("widget_clock_position", position);
        startActivity(intent);
    }

    @Override
    public final void onWidgetLongClick(int position) {
        // A long press behaves exactly like a tap.
        onWidgetClick(position);
    }

}
