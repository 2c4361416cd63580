/*
 * Handles the switches of a clock customization screen, with one listener per switch whose role is
 * fixed by its mode. Mode 0 governs the wallpaper background and reads the system wallpaper
 * through the activity's host context once the read-storage permission is granted. Any other mode
 * stores the second-hand option for the activity's current clockType. Each setting is stored
 * through the activity's helper instance rather than through static calls. The second-hand path
 * then updates the activity's flag and ends with drawPreview.
 */
package app.clock.customize;

import res.ContextColors;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.pm.PackageManager;
import android.widget.CompoundButton;

import photo.effecttech.analog.clock.analogclockwidget.R;
import photo.effecttech.analog.clock.analogclockwidget.activity.ClockCustomizationActivity;
import app.util.PermissionHelper;

public final class ClockCustomizationSwitchListener implements CompoundButton.OnCheckedChangeListener{
    // 0: wallpaper background switch, otherwise: option switch of the current clock style
    public final int mode;
    /**
     * Supplies the host context, the helper that stores settings, the preview view, and the
     * clockType and secondHandVisible fields used on each toggle.
     */
    public final ClockCustomizationActivity activity;

    /**
     * The mode picks the switch's role once and cannot change later, so each switch gets its own
     * listener.
     */
    public ClockCustomizationSwitchListener(final ClockCustomizationActivity activity, final int value) {
        this.mode = value;
        this.activity = activity;
    }

    /**
     * Fires for user taps and for programmatic setChecked calls alike, so restoring a state
     * through setChecked also saves it again and redraws.
     */
    @Override
    public final void onCheckedChanged(final CompoundButton childCompoundButton, final boolean isChecked) {
        // Local alias of the activity, used by every branch.
        final ClockCustomizationActivity obj = activity;
        // Any mode other than 0 is treated as the second-hand switch.
        switch (this.mode) {
            case 0:
                // Only the switch to on touches the wallpaper, and that step is gated on the
                // read-storage permission.
                if(isChecked) {
                    // The permission check and the later WallpaperManager lookup both go through
                    // obj.host, not through the activity reference itself.
                    if (PermissionHelper.checkPermission(obj.host)
                            != PackageManager.PERMISSION_GRANTED)
                        PermissionHelper.requestPermission(obj.host, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
                    else
                    {
                        // With the grant, the system wallpaper drawable fills the preview before
                        // true is handed to the helper; without it, the permission request is the
                        // only effect of this call.
                        WallpaperManager wallpaperManager = WallpaperManager.getInstance(obj.host);
                        obj.wallpaperPreview.setImageDrawable(wallpaperManager.getDrawable());

                        obj.helper.setShouldShowWallpaper(isChecked);
                    }
                }
                else
                {
                    // Switching off stores false, removes the preview image, and falls back to the
                    // gray color resource.
                    obj.helper.setShouldShowWallpaper(isChecked);
                    obj.wallpaperPreview.setImageDrawable(null);
                    obj.wallpaperPreview.setBackgroundColor(ContextColors.getColor(obj.getResources(), R.color.colorGray));
                }
                // The wallpaper branch ends here without calling drawPreview; the preview view was
                // already changed directly above.
                break;

            // After the helper stores the value, secondHandVisible is set and drawPreview runs for
            // every clockType, whether or not a setter matched.
            default: {
                // store the option for the clock style being edited
                switch (obj.clockType) {
                    // clockType N from 1 to 21 calls setFreeSecondHandVisibilityN on the helper;
                    // for example, 3 calls setFreeSecondHandVisibility3.
                    case 1:
                        obj.helper.setFreeSecondHandVisibility1(isChecked);
                        break;

                    case 2:
                        obj.helper.setFreeSecondHandVisibility2(isChecked);
                        break;

                    case 3:
                        obj.helper.setFreeSecondHandVisibility3(isChecked);
                        break;

                    case 4:
                        obj.helper.setFreeSecondHandVisibility4(isChecked);
                        break;

                    case 5:
                        obj.helper.setFreeSecondHandVisibility5(isChecked);
                        break;

                    case 6:
                        obj.helper.setFreeSecondHandVisibility6(isChecked);
                        break;

                    case 7:
                        obj.helper.setFreeSecondHandVisibility7(isChecked);
                        break;

                    case 8:
                        obj.helper.setFreeSecondHandVisibility8(isChecked);
                        break;

                    case 9:
                        obj.helper.setFreeSecondHandVisibility9(isChecked);
                        break;

                    case 10:
                        obj.helper.setFreeSecondHandVisibility10(isChecked);
                        break;

                    case 11:
                        obj.helper.setFreeSecondHandVisibility11(isChecked);
                        break;

                    case 12:
                        obj.helper.setFreeSecondHandVisibility12(isChecked);
                        break;

                    case 13:
                        obj.helper.setFreeSecondHandVisibility13(isChecked);
                        break;

                    case 14:
                        obj.helper.setFreeSecondHandVisibility14(isChecked);
                        break;

                    case 15:
                        obj.helper.setFreeSecondHandVisibility15(isChecked);
                        break;

                    case 16:
                        obj.helper.setFreeSecondHandVisibility16(isChecked);
                        break;

                    case 17:
                        obj.helper.setFreeSecondHandVisibility17(isChecked);
                        break;

                    case 18:
                        obj.helper.setFreeSecondHandVisibility18(isChecked);
                        break;

                    case 19:
                        obj.helper.setFreeSecondHandVisibility19(isChecked);
                        break;

                    case 20:
                        obj.helper.setFreeSecondHandVisibility20(isChecked);
                        break;

                    case 21:
                        obj.helper.setFreeSecondHandVisibility21(isChecked);
                        break;

                    // Values outside 1 to 21 are looked up again here among the Premium styles.
                    default: {
                        switch (obj.clockType) {
                            // The Premium setter index is clockType minus 50: 51 gives 1, 60 gives
                            // 10 and 69 gives 19. Any other value, such as 25 or 70, leaves the
                            // helper untouched.
                            case 51:
                                obj.helper.setPremiumSecondHandVisibility1(isChecked);
                                break;

                            case 52:
                                obj.helper.setPremiumSecondHandVisibility2(isChecked);
                                break;

                            case 53:
                                obj.helper.setPremiumSecondHandVisibility3(isChecked);
                                break;

                            case 54:
                                obj.helper.setPremiumSecondHandVisibility4(isChecked);
                                break;

                            case 55:
                                obj.helper.setPremiumSecondHandVisibility5(isChecked);
                                break;

                            case 56:
                                obj.helper.setPremiumSecondHandVisibility6(isChecked);
                                break;

                            case 57:
                                obj.helper.setPremiumSecondHandVisibility7(isChecked);
                                break;

                            case 58:
                                obj.helper.setPremiumSecondHandVisibility8(isChecked);
                                break;

                            case 59:
                                obj.helper.setPremiumSecondHandVisibility9(isChecked);
                                break;

                            case 60:
                                obj.helper.setPremiumSecondHandVisibility10(isChecked);
                                break;

                            case 61:
                                obj.helper.setPremiumSecondHandVisibility11(isChecked);
                                break;

                            case 62:
                                obj.helper.setPremiumSecondHandVisibility12(isChecked);
                                break;

                            case 63:
                                obj.helper.setPremiumSecondHandVisibility13(isChecked);
                                break;

                            case 64:
                                obj.helper.setPremiumSecondHandVisibility14(isChecked);
                                break;

                            case 65:
                                obj.helper.setPremiumSecondHandVisibility15(isChecked);
                                break;

                            case 66:
                                obj.helper.setPremiumSecondHandVisibility16(isChecked);
                                break;

                            case 67:
                                obj.helper.setPremiumSecondHandVisibility17(isChecked);
                                break;

                            case 68:
                                obj.helper.setPremiumSecondHandVisibility18(isChecked);
                                break;

                            case 69:
                                obj.helper.setPremiumSecondHandVisibility19(isChecked);
                                break;
                        }
                    }
                }
                // The in-memory flag is updated after the store and before drawPreview is called.
                obj.secondHandVisible = isChecked;
                (obj).drawPreview();
                // Closes the second-hand path once the redraw has been requested.
                break;
            }
        }
    }
}
