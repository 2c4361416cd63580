/*
 * Covers three separate ClockWidgetHelper routines: the text direction check, emoji-aware deletion
 * through an input connection, and CardView padding for a CardBackground.
 */
package app.widget.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;

import androidx.cardview.widget.CardView;
import androidx.cardview.widget.CardViewDelegate;
import androidx.emoji2.text.EmojiSpan;

import card.CardBackground;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClockWidgetHelperTest {

    private final ClockWidgetHelper helper = ClockWidgetHelper.defaultInstance;

    @Test
    public void checkRtlTellsTheFirstStrongDirection() {
        // The second argument limits how many chars are scanned. A Latin letter first gives 1, and
        // a Hebrew letter or U+202B first gives 0. The first three chars of "12 abc" hold no
        // letter and give 2.
        assertEquals(1, helper.checkRtl("12 abc", 6));
        assertEquals(0, helper.checkRtl("1 \u05d0b", 4));
        assertEquals(0, helper.checkRtl("\u202ba", 2));
        assertEquals(2, helper.checkRtl("12 abc", 3));
    }

    @Test
    public void deleteSurroundingEmojiWidensToTheWholeSpanAndRefusesARange() {
        BaseInputConnection connection = new BaseInputConnection(new View(RuntimeEnvironment.getApplication()), true);
        // The emoji is one surrogate pair of two chars, so the text is 4 long and the span covers
        // 1 to 3.
        SpannableStringBuilder text = new SpannableStringBuilder("x\ud83d\ude00y");
        text.setSpan(new EmojiSpan(), 1, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        Selection.setSelection(text, 1, 3);
        // With a range selected the call declines, and the text keeps all 4 chars.
        assertFalse(ClockWidgetHelper.deleteSurroundingEmoji(connection, text, 1, 0, false));
        assertEquals(4, text.length());

        Selection.setSelection(text, 3);
        // With the caret just after the emoji, deleting 1 char before it widens to the whole
        // 2-char span and leaves "xy".
        assertTrue(ClockWidgetHelper.deleteSurroundingEmoji(connection, text, 1, 0, false));
        assertEquals("xy", text.toString());
    }

    /**
     * Overrides getUseCompatPadding so that each case fixes compat padding on or off.
     */
    private static CardView card(boolean compatPadding) {
        return new CardView(RuntimeEnvironment.getApplication()) {
            @Override
            public boolean getUseCompatPadding() {
                return compatPadding;
            }
        };
    }

    @Test
    public void applyCardViewPaddingReservesShadowSpaceOnlyWithCompatPadding() {
        CardView withCompat = card(true);
        CardBackground background = new CardBackground(Color.WHITE, 10f);
        helper.applyCardViewPadding(new CardViewDelegate(background, withCompat), 2f);
        // Horizontal: (1 - cos 45) * 10 + 2 = 4.93; vertical: 2 * 1.5 + 2.93 = 5.93; both rounded up.
        assertEquals(5, withCompat.getPaddingLeft());
        assertEquals(6, withCompat.getPaddingTop());
        assertEquals(5, withCompat.getPaddingRight());
        assertEquals(6, withCompat.getPaddingBottom());
        // The card's background keeps the 2 and is told to inset for padding.
        assertEquals(2f, background.padding, 0f);
        assertTrue(background.insetForPadding);

        CardView without = card(false);
        // The 7 px set here is cleared to 0 when compat padding is off.
        without.setPadding(7, 7, 7, 7);
        helper.applyCardViewPadding(new CardViewDelegate(new CardBackground(Color.WHITE, 10f), without), 2f);
        assertEquals(0, without.getPaddingLeft());
        assertEquals(0, without.getPaddingTop());
    }
}
