package app.clock.customize;

import app.res.ContextColors;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.pm.PackageManager;
import android.widget.CompoundButton;

import photo.effecttech.analog.clock.analogclockwidget.R;
import photo.effecttech.analog.clock.analogclockwidget.activity.ClockCustomizationActivity1;
import app.util.PermissionHelper;
import app.widget.clock.ClockWidgetHelper;

/**
 * This is the same switch handling as the other customization listener, but it is bound to
 * ClockCustomizationActivity1 and writes through static ClockWidgetHelper methods instead of a
 * helper instance.
 */
public final class ClockCustomization1SwitchListener implements CompoundButton.OnCheckedChangeListener{
    // 0: wallpaper background switch, otherwise: option switch of the current clock style
    public final int mode;
    public final ClockCustomizationActivity1 activity;

    public ClockCustomization1SwitchListener(final ClockCustomizationActivity1 activity, final int value) {
        this.mode = value;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton childCompoundButton, final boolean isChecked) {
        final ClockCustomizationActivity1 obj = activity;
        // A mode of 0 is the wallpaper background switch. Any other value toggles the second hand
        // of the style currently being edited.
        switch (this.mode) {
            case 0:
                if(isChecked) {
                    // The wallpaper is read only after this check passes. If the permission is
                    // missing, only the request is made, so the stored flag stays unchanged until
                    // the switch is turned on again with the permission granted.
                    if (PermissionHelper.checkPermission(obj.activity)
                            != PackageManager.PERMISSION_GRANTED)
                        PermissionHelper.requestPermissions(obj.activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
                    else
                    {
                        // The drawable is set on the preview first, then the flag is saved. That
                        // keeps what the user sees and what is stored in step.
                        WallpaperManager wallpaperManager = WallpaperManager.getInstance(obj.activity);
                        (obj).backgroundImage.setImageDrawable(wallpaperManager.getDrawable());
                        ClockWidgetHelper.setWallpaperBackground(isChecked);
                    }
                }
                else
                {
                    // Switching off needs no permission. The flag is cleared before the preview is
                    // reset to plain gray.
                    ClockWidgetHelper.setWallpaperBackground(isChecked);
                    (obj).backgroundImage.setImageDrawable(null);
                    // With the image drawable removed, this background colour is what remains
                    // visible in the preview.
                    obj.backgroundImage.setBackgroundColor(ContextColors.getColor(obj.getResources(), R.color.colorGray));
                }
                break;

            default: {
                // store the option for the clock style being edited
                switch (obj.clockType) {
                    case 1: {
                        ClockWidgetHelper.setClock1SecondHand(isChecked);
                        break;
                    }
                    case 2: {
                        ClockWidgetHelper.setClock2SecondHand(isChecked);
                        break;
                    }
                    case 3: {
                        ClockWidgetHelper.setClock3SecondHand(isChecked);
                        break;
                    }
                    case 4: {
                        ClockWidgetHelper.setClock4SecondHand(isChecked);
                        break;
                    }
                    case 5: {
                        ClockWidgetHelper.setClock5SecondHand(isChecked);
                        break;
                    }
                    case 6: {
                        ClockWidgetHelper.setClock6SecondHand(isChecked);
                        break;
                    }
                    case 7: {
                        ClockWidgetHelper.setClock7SecondHand(isChecked);
                        break;
                    }
                    case 8: {
                        ClockWidgetHelper.setClock8SecondHand(isChecked);
                        break;
                    }
                    case 9: {
                        ClockWidgetHelper.setClock9SecondHand(isChecked);
                        break;
                    }
                    case 10: {
                        ClockWidgetHelper.setClock10SecondHand(isChecked);
                        break;
                    }
                    case 11: {
                        ClockWidgetHelper.setClock11SecondHand(isChecked);
                        break;
                    }
                    case 12: {
                        ClockWidgetHelper.setClock12SecondHand(isChecked);
                        break;
                    }
                    case 13: {
                        ClockWidgetHelper.setClock13SecondHand(isChecked);
                        break;
                    }
                    case 14: {
                        ClockWidgetHelper.setClock14SecondHand(isChecked);
                        break;
                    }
                    case 15: {
                        ClockWidgetHelper.setClock15SecondHand(isChecked);
                        break;
                    }
                    case 16: {
                        ClockWidgetHelper.setClock16SecondHand(isChecked);
                        break;
                    }
                    case 17: {
                        ClockWidgetHelper.setClock17SecondHand(isChecked);
                        break;
                    }
                    case 18: {
                        ClockWidgetHelper.setClock18SecondHand(isChecked);
                        break;
                    }
                    case 19: {
                        ClockWidgetHelper.setClock19SecondHand(isChecked);
                        break;
                    }
                    case 20: {
                        ClockWidgetHelper.setClock20SecondHand(isChecked);
                        break;
                    }
                    case 21: {
                        ClockWidgetHelper.setClock21SecondHand(isChecked);
                        break;
                    }
                    default: {
                        // The same value is switched on again to reach styles 51 to 69. Types 22
                        // to 50 or above 69 store nothing.
                        switch (obj.clockType) {
                            case 51: {
                                ClockWidgetHelper.setClock51SecondHand(isChecked);
                                break;
                            }
                            case 52: {
                                ClockWidgetHelper.setClock52SecondHand(isChecked);
                                break;
                            }
                            case 53: {
                                ClockWidgetHelper.setClock53SecondHand(isChecked);
                                break;
                            }
                            case 54: {
                                ClockWidgetHelper.setClock54SecondHand(isChecked);
                                break;
                            }
                            case 55: {
                                ClockWidgetHelper.setClock55SecondHand(isChecked);
                                break;
                            }
                            case 56: {
                                ClockWidgetHelper.setClock56SecondHand(isChecked);
                                break;
                            }
                            case 57: {
                                ClockWidgetHelper.setClock57SecondHand(isChecked);
                                break;
                            }
                            case 58: {
                                ClockWidgetHelper.setClock58SecondHand(isChecked);
                                break;
                            }
                            case 59: {
                                ClockWidgetHelper.setClock59SecondHand(isChecked);
                                break;
                            }
                            case 60: {
                                ClockWidgetHelper.setClock60SecondHand(isChecked);
                                break;
                            }
                            case 61: {
                                ClockWidgetHelper.setClock61SecondHand(isChecked);
                                break;
                            }
                            case 62: {
                                ClockWidgetHelper.setClock62SecondHand(isChecked);
                                break;
                            }
                            case 63: {
                                ClockWidgetHelper.setClock63SecondHand(isChecked);
                                break;
                            }
                            case 64: {
                                ClockWidgetHelper.setClock64SecondHand(isChecked);
                                break;
                            }
                            case 65: {
                                ClockWidgetHelper.setClock65SecondHand(isChecked);
                                break;
                            }
                            case 66: {
                                ClockWidgetHelper.setClock66SecondHand(isChecked);
                                break;
                            }
                            case 67: {
                                ClockWidgetHelper.setClock67SecondHand(isChecked);
                                break;
                            }
                            case 68: {
                                ClockWidgetHelper.setClock68SecondHand(isChecked);
                                break;
                            }
                            case 69: {
                                ClockWidgetHelper.setClock69SecondHand(isChecked);
                                break;
                            }
                        }
                    }
                }
                (obj).secondHandVisible = isChecked;
                (obj).drawClock();
                // The visibility field is set and the clock redrawn for every clock type,
                // including unmatched ones, so the screen reflects the switch even when nothing
                // was saved.
                break;
            }
        }
    }
}
