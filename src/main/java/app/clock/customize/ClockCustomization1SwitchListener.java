/*
 * Reacts to the toggles on the first clock customization screen; each switch gets its own
 * listener, and the mode passed at construction fixes its role. Mode 0 drives the wallpaper
 * background. Turning it on reads the system wallpaper into the activity's preview and stores the
 * choice through ClockWidgetHelper, unless the read-storage permission is still missing, in which
 * case it only asks for it. Turning it off clears the stored flag and paints the preview gray. Any
 * other mode stores the second-hand option for the style held in the activity's clockType, then
 * copies the value into the activity and redraws its clock.
 */
package app.clock.customize;

import res.ContextColors;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.pm.PackageManager;
import android.widget.CompoundButton;

import photo.effecttech.analog.clock.analogclockwidget.R;
import photo.effecttech.analog.clock.analogclockwidget.activity.ClockCustomizationActivity1;
import app.util.PermissionHelper;
import app.widget.clock.ClockWidgetHelper;

public final class ClockCustomization1SwitchListener implements CompoundButton.OnCheckedChangeListener{
    // 0: wallpaper background switch, otherwise: option switch of the current clock style
    public final int mode;
    /**
     * Screen whose wallpaperPreview, clockType and secondHandVisible fields are read and written
     * on each toggle; apart from this reference and the mode, the listener holds no state of its
     * own.
     */
    public final ClockCustomizationActivity1 activity;

    /**
     * Both values are fixed for the life of the listener, so each switch needs its own instance
     * with the mode that matches its role.
     */
    public ClockCustomization1SwitchListener(final ClockCustomizationActivity1 activity, final int value) {
        this.mode = value;
        this.activity = activity;
    }

    /**
     * Runs on every change of checked state, including changes made from code, so calling
     * setChecked on the bound switch also stores the value and redraws.
     */
    @Override
    public final void onCheckedChanged(final CompoundButton childCompoundButton, final boolean isChecked) {
        // Local alias of the activity; every branch below works through it.
        final ClockCustomizationActivity1 obj = activity;
        // Only mode 0 is special; every other mode value, whatever its number, takes the
        // second-hand path.
        switch (this.mode) {
            case 0:
                // Turning on needs the wallpaper to be readable, so the permission is checked
                // before anything is stored.
                if(isChecked) {
                    // Without the grant only a permission request is sent; neither the preview nor
                    // the stored flag changes in this call.
                    if (PermissionHelper.checkPermission(obj.activity)
                            != PackageManager.PERMISSION_GRANTED)
                        PermissionHelper.requestPermission(obj.activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
                    else
                    {
                        // With permission held, the current system wallpaper drawable becomes the
                        // preview image, and only after that is the flag saved as true.
                        WallpaperManager wallpaperManager = WallpaperManager.getInstance(obj.activity);
                        (obj).wallpaperPreview.setImageDrawable(wallpaperManager.getDrawable());
                        ClockWidgetHelper.setShouldShowWallpaper(isChecked);
                    }
                }
                else
                {
                    // Turning off needs no permission: the flag is saved as false first, and then
                    // the preview image is dropped.
                    ClockWidgetHelper.setShouldShowWallpaper(isChecked);
                    (obj).wallpaperPreview.setImageDrawable(null);
                    // Once the drawable is cleared, the gray color from resources is what stays
                    // visible in the preview.
                    obj.wallpaperPreview.setBackgroundColor(ContextColors.getColor(obj.getResources(), R.color.colorGray));
                }
                // Without this break, control would fall into the default branch and also write
                // the wallpaper value into a second-hand setting.
                break;

            // Second-hand path: the matching per-style setter stores the value, then
            // secondHandVisible is updated and drawClock is called, even when clockType matched no
            // setter.
            default: {
                // store the option for the clock style being edited
                switch (obj.clockType) {
                    // Styles 1 to 21 map one to one onto the Free setters with the same suffix;
                    // for example, clockType 7 calls setFreeSecondHandVisibility7.
                    case 1: {
                        ClockWidgetHelper.setFreeSecondHandVisibility1(isChecked);
                        break;
                    }
                    case 2: {
                        ClockWidgetHelper.setFreeSecondHandVisibility2(isChecked);
                        break;
                    }
                    case 3: {
                        ClockWidgetHelper.setFreeSecondHandVisibility3(isChecked);
                        break;
                    }
                    case 4: {
                        ClockWidgetHelper.setFreeSecondHandVisibility4(isChecked);
                        break;
                    }
                    case 5: {
                        ClockWidgetHelper.setFreeSecondHandVisibility5(isChecked);
                        break;
                    }
                    case 6: {
                        ClockWidgetHelper.setFreeSecondHandVisibility6(isChecked);
                        break;
                    }
                    case 7: {
                        ClockWidgetHelper.setFreeSecondHandVisibility7(isChecked);
                        break;
                    }
                    case 8: {
                        ClockWidgetHelper.setFreeSecondHandVisibility8(isChecked);
                        break;
                    }
                    case 9: {
                        ClockWidgetHelper.setFreeSecondHandVisibility9(isChecked);
                        break;
                    }
                    case 10: {
                        ClockWidgetHelper.setFreeSecondHandVisibility10(isChecked);
                        break;
                    }
                    case 11: {
                        ClockWidgetHelper.setFreeSecondHandVisibility11(isChecked);
                        break;
                    }
                    case 12: {
                        ClockWidgetHelper.setFreeSecondHandVisibility12(isChecked);
                        break;
                    }
                    case 13: {
                        ClockWidgetHelper.setFreeSecondHandVisibility13(isChecked);
                        break;
                    }
                    case 14: {
                        ClockWidgetHelper.setFreeSecondHandVisibility14(isChecked);
                        break;
                    }
                    case 15: {
                        ClockWidgetHelper.setFreeSecondHandVisibility15(isChecked);
                        break;
                    }
                    case 16: {
                        ClockWidgetHelper.setFreeSecondHandVisibility16(isChecked);
                        break;
                    }
                    case 17: {
                        ClockWidgetHelper.setFreeSecondHandVisibility17(isChecked);
                        break;
                    }
                    case 18: {
                        ClockWidgetHelper.setFreeSecondHandVisibility18(isChecked);
                        break;
                    }
                    case 19: {
                        ClockWidgetHelper.setFreeSecondHandVisibility19(isChecked);
                        break;
                    }
                    case 20: {
                        ClockWidgetHelper.setFreeSecondHandVisibility20(isChecked);
                        break;
                    }
                    case 21: {
                        ClockWidgetHelper.setFreeSecondHandVisibility21(isChecked);
                        break;
                    }
                    // Any clockType outside 1 to 21 lands here and is tested again against the
                    // Premium range.
                    default: {
                        switch (obj.clockType) {
                            // Styles 51 to 69 map onto the Premium setters by subtracting 50, so
                            // clockType 55 calls setPremiumSecondHandVisibility5 and 69 calls the
                            // 19th. Values such as 0, 30 or 70 match nothing and store no setting.
                            case 51: {
                                ClockWidgetHelper.setPremiumSecondHandVisibility1(isChecked);
                                break;
                            }
                            case 52: {
                                ClockWidgetHelper.setPremiumSecondHandVisibility2(isChecked);
                                break;
                            }
                            case 53: {
                                ClockWidgetHelper.setPremiumSecondHandVisibility3(isChecked);
                                break;
                            }
                            case 54: {
                                ClockWidgetHelper.setPremiumSecondHandVisibility4(isChecked);
                                break;
                            }
                            case 55: {
                                ClockWidgetHelper.setPremiumSecondHandVisibility5(isChecked);
                                break;
                            }
                            case 56: {
                                ClockWidgetHelper.setPremiumSecondHandVisibility6(isChecked);
                                break;
                            }
                            case 57: {
                                ClockWidgetHelper.setPremiumSecondHandVisibility7(isChecked);
                                break;
                            }
                            case 58: {
                                ClockWidgetHelper.setPremiumSecondHandVisibility8(isChecked);
                                break;
                            }
                            case 59: {
                                ClockWidgetHelper.setPremiumSecondHandVisibility9(isChecked);
                                break;
                            }
                            case 60: {
                                ClockWidgetHelper.setPremiumSecondHandVisibility10(isChecked);
                                break;
                            }
                            case 61: {
                                ClockWidgetHelper.setPremiumSecondHandVisibility11(isChecked);
                                break;
                            }
                            case 62: {
                                ClockWidgetHelper.setPremiumSecondHandVisibility12(isChecked);
                                break;
                            }
                            case 63: {
                                ClockWidgetHelper.setPremiumSecondHandVisibility13(isChecked);
                                break;
                            }
                            case 64: {
                                ClockWidgetHelper.setPremiumSecondHandVisibility14(isChecked);
                                break;
                            }
                            case 65: {
                                ClockWidgetHelper.setPremiumSecondHandVisibility15(isChecked);
                                break;
                            }
                            case 66: {
                                ClockWidgetHelper.setPremiumSecondHandVisibility16(isChecked);
                                break;
                            }
                            case 67: {
                                ClockWidgetHelper.setPremiumSecondHandVisibility17(isChecked);
                                break;
                            }
                            case 68: {
                                ClockWidgetHelper.setPremiumSecondHandVisibility18(isChecked);
                                break;
                            }
                            case 69: {
                                ClockWidgetHelper.setPremiumSecondHandVisibility19(isChecked);
                                break;
                            }
                        }
                    }
                }
                (obj).secondHandVisible = isChecked;
                (obj).drawClock();
                // Reached only after secondHandVisible has been set and drawClock has been called,
                // which happens on every non-zero mode.
                break;
            }
        }
    }
}
