package app.clock.customize;

import app.res.ContextColors;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.pm.PackageManager;
import android.widget.CompoundButton;

import photo.effecttech.analog.clock.analogclockwidget.R;
import photo.effecttech.analog.clock.analogclockwidget.activity.ClockCustomizationActivity;
import app.util.PermissionHelper;

/**
 * One listener class serves several switches; the mode given at construction decides which setting
 * a toggle writes.
 */
public final class ClockCustomizationSwitchListener implements CompoundButton.OnCheckedChangeListener{
    // 0: wallpaper background switch, otherwise: option switch of the current clock style
    public final int mode;
    public final ClockCustomizationActivity activity;

    public ClockCustomizationSwitchListener(final ClockCustomizationActivity activity, final int value) {
        this.mode = value;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton childCompoundButton, final boolean isChecked) {
        final ClockCustomizationActivity obj = activity;
        // The mode is fixed per instance, so each switch needs its own listener built with the
        // right value.
        switch (this.mode) {
            case 0:
                if(isChecked) {
                    // Reading the device wallpaper is what this check guards. When the permission
                    // is missing, only the request is made and nothing is stored, so the wallpaper
                    // flag is written only when the switch turns on with the permission already
                    // granted.
                    if (PermissionHelper.checkPermission(obj.activity)
                            != PackageManager.PERMISSION_GRANTED)
                        PermissionHelper.requestPermissions(obj.activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
                    else
                    {
                        WallpaperManager wallpaperManager = WallpaperManager.getInstance(obj.activity);
                        // The preview shows the current wallpaper before the flag is saved, so
                        // both stay in step when this branch runs.
                        obj.backgroundImage.setImageDrawable(wallpaperManager.getDrawable());

                        obj.clockWidgetHelper.setWallpaperBackground(isChecked);
                    }
                }
                else
                {
                    // Turning the switch off needs no permission, so the flag is always cleared
                    // here.
                    obj.clockWidgetHelper.setWallpaperBackground(isChecked);
                    obj.backgroundImage.setImageDrawable(null);
                    // Clearing the image drawable lets the gray background colour show through in
                    // place of the wallpaper.
                    obj.backgroundImage.setBackgroundColor(ContextColors.getColor(obj.getResources(), R.color.colorGray));
                }
                break;

            default: {
                // store the option for the clock style being edited
                switch (obj.clockType) {
                    case 1:
                        obj.clockWidgetHelper.setClock1SecondHand(isChecked);
                        break;

                    case 2:
                        obj.clockWidgetHelper.setClock2SecondHand(isChecked);
                        break;

                    case 3:
                        obj.clockWidgetHelper.setClock3SecondHand(isChecked);
                        break;

                    case 4:
                        obj.clockWidgetHelper.setClock4SecondHand(isChecked);
                        break;

                    case 5:
                        obj.clockWidgetHelper.setClock5SecondHand(isChecked);
                        break;

                    case 6:
                        obj.clockWidgetHelper.setClock6SecondHand(isChecked);
                        break;

                    case 7:
                        obj.clockWidgetHelper.setClock7SecondHand(isChecked);
                        break;

                    case 8:
                        obj.clockWidgetHelper.setClock8SecondHand(isChecked);
                        break;

                    case 9:
                        obj.clockWidgetHelper.setClock9SecondHand(isChecked);
                        break;

                    case 10:
                        obj.clockWidgetHelper.setClock10SecondHand(isChecked);
                        break;

                    case 11:
                        obj.clockWidgetHelper.setClock11SecondHand(isChecked);
                        break;

                    case 12:
                        obj.clockWidgetHelper.setClock12SecondHand(isChecked);
                        break;

                    case 13:
                        obj.clockWidgetHelper.setClock13SecondHand(isChecked);
                        break;

                    case 14:
                        obj.clockWidgetHelper.setClock14SecondHand(isChecked);
                        break;

                    case 15:
                        obj.clockWidgetHelper.setClock15SecondHand(isChecked);
                        break;

                    case 16:
                        obj.clockWidgetHelper.setClock16SecondHand(isChecked);
                        break;

                    case 17:
                        obj.clockWidgetHelper.setClock17SecondHand(isChecked);
                        break;

                    case 18:
                        obj.clockWidgetHelper.setClock18SecondHand(isChecked);
                        break;

                    case 19:
                        obj.clockWidgetHelper.setClock19SecondHand(isChecked);
                        break;

                    case 20:
                        obj.clockWidgetHelper.setClock20SecondHand(isChecked);
                        break;

                    case 21:
                        obj.clockWidgetHelper.setClock21SecondHand(isChecked);
                        break;

                    // A nested switch on the same value covers the second range, 51 to 69. Values
                    // 22 to 50 and above 69 match no case.
                    default: {
                        switch (obj.clockType) {
                            case 51:
                                obj.clockWidgetHelper.setClock51SecondHand(isChecked);
                                break;

                            case 52:
                                obj.clockWidgetHelper.setClock52SecondHand(isChecked);
                                break;

                            case 53:
                                obj.clockWidgetHelper.setClock53SecondHand(isChecked);
                                break;

                            case 54:
                                obj.clockWidgetHelper.setClock54SecondHand(isChecked);
                                break;

                            case 55:
                                obj.clockWidgetHelper.setClock55SecondHand(isChecked);
                                break;

                            case 56:
                                obj.clockWidgetHelper.setClock56SecondHand(isChecked);
                                break;

                            case 57:
                                obj.clockWidgetHelper.setClock57SecondHand(isChecked);
                                break;

                            case 58:
                                obj.clockWidgetHelper.setClock58SecondHand(isChecked);
                                break;

                            case 59:
                                obj.clockWidgetHelper.setClock59SecondHand(isChecked);
                                break;

                            case 60:
                                obj.clockWidgetHelper.setClock60SecondHand(isChecked);
                                break;

                            case 61:
                                obj.clockWidgetHelper.setClock61SecondHand(isChecked);
                                break;

                            case 62:
                                obj.clockWidgetHelper.setClock62SecondHand(isChecked);
                                break;

                            case 63:
                                obj.clockWidgetHelper.setClock63SecondHand(isChecked);
                                break;

                            case 64:
                                obj.clockWidgetHelper.setClock64SecondHand(isChecked);
                                break;

                            case 65:
                                obj.clockWidgetHelper.setClock65SecondHand(isChecked);
                                break;

                            case 66:
                                obj.clockWidgetHelper.setClock66SecondHand(isChecked);
                                break;

                            case 67:
                                obj.clockWidgetHelper.setClock67SecondHand(isChecked);
                                break;

                            case 68:
                                obj.clockWidgetHelper.setClock68SecondHand(isChecked);
                                break;

                            case 69:
                                obj.clockWidgetHelper.setClock69SecondHand(isChecked);
                                break;
                        }
                    }
                }
                // This runs for every clock type, even one that matched no case, so the preview
                // always follows the switch.
                obj.secondHandVisible = isChecked;
                (obj).drawPreview();
                break;
            }
        }
    }
}
