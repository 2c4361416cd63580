/*
 * Collects unrelated helpers in one class that also serves as several listener and callback types:
 * boolean settings stored through a shared preferences editor, card shadow padding, text direction
 * detection, media view event logging, reflective access to hidden View members, and removal of
 * whole emoji spans during input. initPrefs fills the static prefs and editor fields that every
 * setting getter and setter reads, so it has to run first. Each reflective lookup is tried once
 * and cached in a static field next to a resolved flag. The class keeps no instance fields, so the
 * eight prebuilt static instances all behave alike.
 */
package app.widget.clock;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Path;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.TransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.cardview.widget.CardView;
import androidx.cardview.widget.CardViewDelegate;
import androidx.core.text.TextDirectionHeuristicsCompat;
import androidx.emoji2.text.EmojiSpan;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import callbacks.Callback;
import card.CardBackground;
import card.CardShadow;
import drawing.ClockDrawUtils;

public class ClockWidgetHelper implements MenuPresenter.Callback, MediaViewListener, TextDirectionHeuristicsCompat.TextDirectionAlgorithm, Callback {
    /**
     * Built once in the static block below; since no instance fields exist, any of them can stand
     * in for another, and a caller can share one instead of allocating.
     */
    public static final ClockWidgetHelper cardInstance;
    public static final ClockWidgetHelper clockInstance;
    public static final ClockWidgetHelper defaultInstance;
    public static final ClockWidgetHelper emojiInstance;
    public static final ClockWidgetHelper fallbackInstance;
    public static ClockWidgetHelper instance;
    public static final ClockWidgetHelper mediaInstance;
    /**
     * Both are null until initPrefs runs, and the editor is then reused by every setter until
     * initPrefs runs again.
     */
    public static SharedPreferences.Editor editor;
    public static SharedPreferences prefs;
    public static final ClockWidgetHelper spanInstance;
    /**
     * Holds View.setFrame once it has been looked up, or null if the lookup failed;
     * setFrameMethodResolved is set after the first attempt either way, so later calls skip the
     * lookup.
     */
    public static Method setFrameMethod;
    public static boolean setFrameMethodResolved;
    public static final ClockWidgetHelper widgetInstance;
    /**
     * The same caching pair, for the View field mViewFlags used by setViewFlagsBits.
     */
    public static Field viewFlagsField;
    public static boolean viewFlagsFieldResolved;

    static {
        defaultInstance = new ClockWidgetHelper();
        fallbackInstance = new ClockWidgetHelper();
        emojiInstance = new ClockWidgetHelper();
        mediaInstance = new ClockWidgetHelper();
        cardInstance = new ClockWidgetHelper();
        spanInstance = new ClockWidgetHelper();
        clockInstance = new ClockWidgetHelper();
        widgetInstance = new ClockWidgetHelper();
    }

    public ClockWidgetHelper() {
    }

    public ClockWidgetHelper(int i) {
    }

    public ClockWidgetHelper(int i, Object o) {
    }

    public ClockWidgetHelper(RecyclerView view) {
    }

    public ClockWidgetHelper(int[] values, ValueAnimator animator) {
    }

    /**
     * Each free and premium setter passes the shared editor, its value and a key built from the
     * tier and a style number to ClockDrawUtils.putBoolean. The free tier covers styles 1 to 21
     * and the premium tier 1 to 19, so a new style needs its own method with a matching key.
     */
    public static void setFreeSecondHandVisibility1(Boolean bool) {
        ClockDrawUtils.putBoolean(editor, bool, "pref_free_clock_second_hand_visibility_style_1");
    }

    public static void setFreeSecondHandVisibility10(Boolean bool) {
        ClockDrawUtils.putBoolean(editor, bool, "pref_free_clock_second_hand_visibility_style_10");
    }

    public static void setFreeSecondHandVisibility11(Boolean bool) {
        ClockDrawUtils.putBoolean(editor, bool, "pref_free_clock_second_hand_visibility_style_11");
    }

    public static void setFreeSecondHandVisibility12(Boolean bool) {
        ClockDrawUtils.putBoolean(editor, bool, "pref_free_clock_second_hand_visibility_style_12");
    }

    public static void setFreeSecondHandVisibility13(Boolean bool) {
        ClockDrawUtils.putBoolean(editor, bool, "pref_free_clock_second_hand_visibility_style_13");
    }

    public static void setFreeSecondHandVisibility14(Boolean bool) {
        ClockDrawUtils.putBoolean(editor, bool, "pref_free_clock_second_hand_visibility_style_14");
    }

    public static void setFreeSecondHandVisibility15(Boolean bool) {
        ClockDrawUtils.putBoolean(editor, bool, "pref_free_clock_second_hand_visibility_style_15");
    }

    public static void setFreeSecondHandVisibility16(Boolean bool) {
        ClockDrawUtils.putBoolean(editor, bool, "pref_free_clock_second_hand_visibility_style_16");
    }

    public static void setFreeSecondHandVisibility17(Boolean bool) {
        ClockDrawUtils.putBoolean(editor, bool, "pref_free_clock_second_hand_visibility_style_17");
    }

    public static void setFreeSecondHandVisibility18(Boolean bool) {
        ClockDrawUtils.putBoolean(editor, bool, "pref_free_clock_second_hand_visibility_style_18");
    }

    public static void setFreeSecondHandVisibility19(Boolean bool) {
        ClockDrawUtils.putBoolean(editor, bool, "pref_free_clock_second_hand_visibility_style_19");
    }

    public static void setFreeSecondHandVisibility2(Boolean bool) {
        ClockDrawUtils.putBoolean(editor, bool, "pref_free_clock_second_hand_visibility_style_2");
    }

    public static void setFreeSecondHandVisibility20(Boolean bool) {
        ClockDrawUtils.putBoolean(editor, bool, "pref_free_clock_second_hand_visibility_style_20");
    }

    public static void setFreeSecondHandVisibility21(Boolean bool) {
        ClockDrawUtils.putBoolean(editor, bool, "pref_free_clock_second_hand_visibility_style_21");
    }

    public static void setFreeSecondHandVisibility3(Boolean bool) {
        ClockDrawUtils.putBoolean(editor, bool, "pref_free_clock_second_hand_visibility_style_3");
    }

    public static void setFreeSecondHandVisibility4(Boolean bool) {
        ClockDrawUtils.putBoolean(editor, bool, "pref_free_clock_second_hand_visibility_style_4");
    }

    public static void setFreeSecondHandVisibility5(Boolean bool) {
        ClockDrawUtils.putBoolean(editor, bool, "pref_free_clock_second_hand_visibility_style_5");
    }

    public static void setFreeSecondHandVisibility6(Boolean bool) {
        ClockDrawUtils.putBoolean(editor, bool, "pref_free_clock_second_hand_visibility_style_6");
    }

    public static void setFreeSecondHandVisibility7(Boolean bool) {
        ClockDrawUtils.putBoolean(editor, bool, "pref_free_clock_second_hand_visibility_style_7");
    }

    public static void setFreeSecondHandVisibility8(Boolean bool) {
        ClockDrawUtils.putBoolean(editor, bool, "pref_free_clock_second_hand_visibility_style_8");
    }

    public static void setFreeSecondHandVisibility9(Boolean bool) {
        ClockDrawUtils.putBoolean(editor, bool, "pref_free_clock_second_hand_visibility_style_9");
    }

    /**
     * Premium keys follow the free pattern with "premium" in place of "free", so the two tiers
     * never share a stored flag.
     */
    public static void setPremiumSecondHandVisibility1(Boolean bool) {
        ClockDrawUtils.putBoolean(editor, bool, "pref_premium_clock_second_hand_visibility_style_1");
    }

    public static void setPremiumSecondHandVisibility10(Boolean bool) {
        ClockDrawUtils.putBoolean(editor, bool, "pref_premium_clock_second_hand_visibility_style_10");
    }

    public static void setPremiumSecondHandVisibility11(Boolean bool) {
        ClockDrawUtils.putBoolean(editor, bool, "pref_premium_clock_second_hand_visibility_style_11");
    }

    public static void setPremiumSecondHandVisibility12(Boolean bool) {
        ClockDrawUtils.putBoolean(editor, bool, "pref_premium_clock_second_hand_visibility_style_12");
    }

    public static void setPremiumSecondHandVisibility13(Boolean bool) {
        ClockDrawUtils.putBoolean(editor, bool, "pref_premium_clock_second_hand_visibility_style_13");
    }

    public static void setPremiumSecondHandVisibility14(Boolean bool) {
        ClockDrawUtils.putBoolean(editor, bool, "pref_premium_clock_second_hand_visibility_style_14");
    }

    public static void setPremiumSecondHandVisibility15(Boolean bool) {
        ClockDrawUtils.putBoolean(editor, bool, "pref_premium_clock_second_hand_visibility_style_15");
    }

    public static void setPremiumSecondHandVisibility16(Boolean bool) {
        ClockDrawUtils.putBoolean(editor, bool, "pref_premium_clock_second_hand_visibility_style_16");
    }

    public static void setPremiumSecondHandVisibility17(Boolean bool) {
        ClockDrawUtils.putBoolean(editor, bool, "pref_premium_clock_second_hand_visibility_style_17");
    }

    public static void setPremiumSecondHandVisibility18(Boolean bool) {
        ClockDrawUtils.putBoolean(editor, bool, "pref_premium_clock_second_hand_visibility_style_18");
    }

    public static void setPremiumSecondHandVisibility19(Boolean bool) {
        ClockDrawUtils.putBoolean(editor, bool, "pref_premium_clock_second_hand_visibility_style_19");
    }

    public static void setPremiumSecondHandVisibility2(Boolean bool) {
        ClockDrawUtils.putBoolean(editor, bool, "pref_premium_clock_second_hand_visibility_style_2");
    }

    public static void setPremiumSecondHandVisibility3(Boolean bool) {
        ClockDrawUtils.putBoolean(editor, bool, "pref_premium_clock_second_hand_visibility_style_3");
    }

    public static void setPremiumSecondHandVisibility4(Boolean bool) {
        ClockDrawUtils.putBoolean(editor, bool, "pref_premium_clock_second_hand_visibility_style_4");
    }

    public static void setPremiumSecondHandVisibility5(Boolean bool) {
        ClockDrawUtils.putBoolean(editor, bool, "pref_premium_clock_second_hand_visibility_style_5");
    }

    public static void setPremiumSecondHandVisibility6(Boolean bool) {
        ClockDrawUtils.putBoolean(editor, bool, "pref_premium_clock_second_hand_visibility_style_6");
    }

    public static void setPremiumSecondHandVisibility7(Boolean bool) {
        ClockDrawUtils.putBoolean(editor, bool, "pref_premium_clock_second_hand_visibility_style_7");
    }

    public static void setPremiumSecondHandVisibility8(Boolean bool) {
        ClockDrawUtils.putBoolean(editor, bool, "pref_premium_clock_second_hand_visibility_style_8");
    }

    public static void setPremiumSecondHandVisibility9(Boolean bool) {
        ClockDrawUtils.putBoolean(editor, bool, "pref_premium_clock_second_hand_visibility_style_9");
    }

    /**
     * Writes the same key that getShouldShowWallpaper reads, and that getter passes true as its
     * fallback argument.
     */
    public static void setShouldShowWallpaper(Boolean bool) {
        ClockDrawUtils.putBoolean(editor, bool, "pref_should_wallpaper_show_or_not");
    }

    public static Boolean getShouldShowWallpaper() {
        return ClockDrawUtils.getBoolean(prefs, "pref_should_wallpaper_show_or_not", true);
    }

    /**
     * Returns a new Path that holds one straight, unclosed segment from (startX, startY) to (endX,
     * endY).
     */
    public static Path makeLinePath(float startX, float startY, float endX, float endY) {
        Path path = new Path();
        path.moveTo(startX, startY);
        path.lineTo(endX, endY);
        return path;
    }

    /**
     * Copies the card view's padding flags into its background, then sets the space the view
     * reserves for its shadow; the casts require the background to be a CardBackground and the
     * view to be a CardView.
     */
    public void applyCardViewPadding(CardViewDelegate delegate, float padding) {
        CardBackground background = (CardBackground) delegate.getCardBackground();
        boolean uc = ((CardView) delegate.getCardView()).getUseCompatPadding();
        boolean pc = ((CardView) delegate.getCardView()).getPreventCornerOverlap();
        // The background changes only when the padding or either flag differs from what it already
        // holds, and only then are its bounds recomputed and a redraw requested.
        if (padding != background.padding || background.insetForPadding != uc || background.insetForRadius != pc) {
            background.padding = padding;
            background.insetForPadding = uc;
            background.insetForRadius = pc;
            background.updateBounds(null);
            background.invalidateSelf();
        }
        // With compatibility padding off, the shadow reserves no space, so all four sides get 0
        // and the sums below are skipped.
        if (!((CardView) delegate.getCardView()).getUseCompatPadding()) {
            delegate.setShadowPadding(0, 0, 0, 0);
            return;
        }
        // Fetched again so that the padding just stored above feeds the sums.
        CardBackground background2 = (CardBackground) delegate.getCardBackground();
        float cardPadding = background2.padding;
        float radius = background2.radius;
        float horizontalPadding;
        // Preventing corner overlap adds (1 - cornerFactor) of the radius to the card padding;
        // without it, the horizontal padding is the card padding alone.
        if (((CardView) delegate.getCardView()).getPreventCornerOverlap()) {
            horizontalPadding = (float) ((1.0 - CardShadow.cornerFactor) * radius + cardPadding);
        } else {
            int i = CardShadow.paddingMode;
            horizontalPadding = cardPadding;
        }
        // Both values round up to whole pixels, so 4.3 becomes 5; the horizontal result goes to
        // left and right, and the vertical one from CardShadow.verticalPadding goes to top and
        // bottom.
        int ceil = (int) Math.ceil(horizontalPadding);
        int ceil2 = (int) Math.ceil(CardShadow.verticalPadding(cardPadding, radius, ((CardView) delegate.getCardView()).getPreventCornerOverlap()));
        delegate.setShadowPadding(ceil, ceil2, ceil, ceil2);
    }

    /**
     * Hands back the same array, with no filter added or removed.
     */
    public InputFilter[] applyInputFilters(InputFilter[] inputFilterArr) {
        return inputFilterArr;
    }

    // Returns 0 for right-to-left, 1 for left-to-right and 2 if no strong direction is found.
    @Override
    public int checkRtl(CharSequence text, int count) {
        // Scans from index 0, so count must not exceed text.length(), or charAt fails.
        int end = 0 + count;
        int state = 2;
        // The loop ends at the first character that sets state to 0 or 1; characters of other
        // classes, such as digits and spaces, leave it at 2 and scanning goes on. For "12ab" the
        // digits keep 2 and 'a' yields 1, and with no letters at all the result stays 2.
        for (int index = 0; index < end && state == 2; index++) {
            byte directionality = Character.getDirectionality(text.charAt(index));
            // Left-to-right skips this block and reaches state 1.
            if (directionality != Character.DIRECTIONALITY_LEFT_TO_RIGHT) {
                if (directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT
                        || directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC) {
                    state = 0;
                    continue;
                }
                switch (directionality) {
                    // Breaking out of the switch reaches state 1, so these count as left-to-right.
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                        break;
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                        state = 0;
                        continue;
                    default:
                        state = 2;
                        continue;
                }
            }
            state = 1;
        }
        return state;
    }

    public boolean isDeletionEnabled() {
        return false;
    }

    public boolean isSpannableSupported(Spannable spannable) {
        return false;
    }

    /**
     * Each media view callback below only writes an info log line naming the event, and the volume
     * callback adds the new volume; nothing else is kept or changed.
     */
    @Override
    public void onComplete(MediaView mediaView) {
        Log.i("Name", "MediaViewEvent: Completed");
    }

    @Override
    public void onEnterFullscreen(MediaView mediaView) {
        Log.i("Name", "MediaViewEvent: EnterFullscreen");
    }

    @Override
    public void onExitFullscreen(MediaView mediaView) {
        Log.i("Name", "MediaViewEvent: ExitFullscreen");
    }

    @Override
    public void onFullscreenBackground(MediaView mediaView) {
        Log.i("Name", "MediaViewEvent: FullscreenBackground");
    }

    @Override
    public void onFullscreenForeground(MediaView mediaView) {
        Log.i("Name", "MediaViewEvent: FullscreenForeground");
    }

    @Override
    public void onPause(MediaView mediaView) {
        Log.i("Name", "MediaViewEvent: Paused");
    }

    @Override
    public void onPlay(MediaView mediaView) {
        Log.i("Name", "MediaViewEvent: Play");
    }

    @Override
    public void onVolumeChange(MediaView mediaView, float f) {
        Log.i("Name", "MediaViewEvent: Volume " + f);
    }

    public TransformationMethod passThroughTransformation(TransformationMethod transformationMethod) {
        return transformationMethod;
    }

    public void setActiveState(boolean bool) {
    }

    public void setEnabledState(boolean bool) {
    }

    /**
     * Calls the non-public View.setFrame through reflection to set the view's edges directly. The
     * lookup runs on the first call only, and if it failed, this call and every later call do
     * nothing.
     */
    public void setFrameCompat(View view, int left, int top, int right, int bottom) {
        if (!setFrameMethodResolved) {
            try {
                Class cls = Integer.TYPE;
                // Asks for the overload that takes four int parameters and lifts its access check.
                setFrameMethod = View.class.getDeclaredMethod("setFrame", new Class[]{cls, cls, cls, cls});
                setFrameMethod.setAccessible(true);
            } catch (NoSuchMethodException e) {
                Log.i("ViewUtilsBase", "Failed to retrieve setFrame method", e);
            }
            // Set even after a failed lookup, so a missing method is logged once and not searched
            // for again.
            setFrameMethodResolved = true;
        }
        Method method = setFrameMethod;
        if (method != null) {
            try {
                method.invoke(view, new Object[]{Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom)});
            } catch (IllegalAccessException ignored) {
            } catch (InvocationTargetException e2) {
                // An exception thrown inside setFrame comes back wrapped, so its cause is rethrown
                // unchecked; an access failure is ignored and leaves the frame unchanged.
                throw new RuntimeException(e2.getCause());
            }
        }
    }

    // Clears bits 0xc of the view's mViewFlags and sets the given flags.
    public void setViewFlagsBits(View view, int flags) {
        // Looks up and caches mViewFlags on the first call, following the same once-only pattern
        // as setFrameCompat.
        if (!viewFlagsFieldResolved) {
            try {
                viewFlagsField = View.class.getDeclaredField("mViewFlags");
                viewFlagsField.setAccessible(true);
            } catch (NoSuchFieldException ignored) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ");
            }
            viewFlagsFieldResolved = true;
        }
        if (viewFlagsField != null) {
            try {
                // -13 equals ~0xc, so only those two bits are cleared and every other bit is kept;
                // flags is ORed in as given, so any bits in it outside 0xc are set too. A stored
                // 0x1c with flags 0x4 gives 0x14.
                viewFlagsField.setInt(view, (viewFlagsField.getInt(view) & -13) | flags);
            } catch (IllegalAccessException ignored) {
            }
        }
    }

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
    }

    /**
     * Returns false, so this callback claims no submenu.
     */
    @Override
    public boolean onOpenSubMenu(MenuBuilder subMenu) {
        return false;
    }

    /**
     * Opens the "AnalogClockWidget" preferences in private mode and keeps one editor for all
     * setters; a second call replaces both static fields with new objects.
     */
    public void initPrefs(Context context) {
        prefs = context.getSharedPreferences("AnalogClockWidget", 0);
        SharedPreferences sharedPreferences = prefs;
        editor = sharedPreferences.edit();
    }

    /**
     * Returns the package's signatures from the PackageInfo fetched with GET_SIGNATURES; an
     * unknown package name throws NameNotFoundException to the caller.
     */
    public Signature[] getSignatures(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
    }

    // Deletes whole emoji spans around a collapsed selection; returns whether anything was removed.
    public static boolean deleteSurroundingEmoji(InputConnection conn, Editable text, int before, int after, boolean forceDelete) {
        // Negative counts, or a null text or connection, return false before any work is done.
        if (text == null || conn == null || before < 0 || after < 0) {
            return false;
        }
        int selectionStart = Selection.getSelectionStart(text);
        int selectionEnd = Selection.getSelectionEnd(text);
        // Only a collapsed cursor is handled; a selected range or an unset selection (-1) returns
        // false.
        if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
            int startPos;
            int endPos;
            boolean success = false;
            // Force mode counts code points, so a surrogate pair counts once, and an unpaired
            // surrogate met on the way gives -1 and makes the method return false; otherwise the
            // counts are plain chars clamped to the text bounds.
            if (forceDelete) {
                // Move back by "before" code points; -1 if a surrogate pair is broken.
                startPos = -1;
                int remaining = Math.max(before, 0);
                int length = text.length();
                if (selectionStart >= 0 && length >= selectionStart && remaining >= 0) {
                    int pos = selectionStart;
                    boolean pendingLow = false;
                    while (true) {
                        if (remaining == 0) {
                            startPos = pos;
                            break;
                        }
                        pos--;
                        // Running off the start means fewer code points exist than were asked for,
                        // so the start clamps to 0, unless a low surrogate is still waiting for
                        // its pair. With "ab", cursor 2 and before 5, the walk passes b and a and
                        // stops at 0.
                        if (pos < 0) {
                            if (!pendingLow) {
                                startPos = 0;
                            }
                            break;
                        }
                        // Walking back, a low surrogate must be followed by its high half before
                        // the pair counts as one, and a high surrogate met alone ends the walk
                        // with -1.
                        char ch = text.charAt(pos);
                        if (pendingLow) {
                            if (!Character.isHighSurrogate(ch)) {
                                break;
                            }
                            remaining--;
                            pendingLow = false;
                        } else if (!Character.isSurrogate(ch)) {
                            remaining--;
                        } else if (Character.isHighSurrogate(ch)) {
                            break;
                        } else {
                            pendingLow = true;
                        }
                    }
                }
                // Move forward by "after" code points; -1 if a surrogate pair is broken.
                endPos = -1;
                int remainingAfter = Math.max(after, 0);
                int textLength = text.length();
                if (selectionEnd >= 0 && textLength >= selectionEnd && remainingAfter >= 0) {
                    int pos = selectionEnd;
                    boolean pendingHigh = false;
                    while (true) {
                        if (remainingAfter == 0) {
                            endPos = pos;
                            break;
                        }
                        // Past the end, the range clamps to the text length, unless a high
                        // surrogate at the end is left without its pair.
                        if (pos >= textLength) {
                            if (!pendingHigh) {
                                endPos = textLength;
                            }
                            break;
                        }
                        // Walking forward, the mirror rule holds: a high surrogate must be
                        // followed by a low one, and a low surrogate met alone ends the walk with
                        // -1.
                        char ch = text.charAt(pos);
                        if (pendingHigh) {
                            if (!Character.isLowSurrogate(ch)) {
                                break;
                            }
                            remainingAfter--;
                            pos++;
                            pendingHigh = false;
                        } else if (!Character.isSurrogate(ch)) {
                            remainingAfter--;
                            pos++;
                        } else if (Character.isLowSurrogate(ch)) {
                            break;
                        } else {
                            pos++;
                            pendingHigh = true;
                        }
                    }
                }
                if (startPos == -1 || endPos == -1) {
                    return false;
                }
            } else {
                // Plain mode clamps instead of walking: cursor 5 with before 10 gives a start of
                // 0, and an end past the text is cut to its length.
                startPos = Math.max(selectionStart - before, 0);
                endPos = Math.min(selectionEnd + after, text.length());
            }
            EmojiSpan[] emojiSpans = text.getSpans(startPos, endPos, EmojiSpan.class);
            // With no emoji span in the range, nothing is deleted and false is returned.
            if (emojiSpans != null && emojiSpans.length > 0) {
                // Widens the range to cover every emoji span it touches, so none is cut part-way.
                // With 'x' plus a span at 1..3, cursor 3 and before 1, the range 2..3 grows to
                // 1..3.
                for (EmojiSpan span : emojiSpans) {
                    int emojiStart = text.getSpanStart(span);
                    int emojiEnd = text.getSpanEnd(span);
                    startPos = Math.min(emojiStart, startPos);
                    endPos = Math.max(emojiEnd, endPos);
                }
                // Keeps the widened range inside the text before deleting.
                startPos = Math.max(startPos, 0);
                endPos = Math.min(endPos, text.length());
                // The delete sits inside a batch edit on the connection, so the input method sees
                // it as one change.
                conn.beginBatchEdit();
                text.delete(startPos, endPos);
                conn.endBatchEdit();
                success = true;
            }
            return success;
        }
        return false;
    }
}
