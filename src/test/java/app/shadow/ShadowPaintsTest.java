/*
 * Checks that ShadowPaints.applyColor keeps the RGB of an opaque colour and gives the start, mid
 * and end shades alpha 0x44, 0x14 and 0x00, and that the shadow paint takes the start shade.
 */
package app.shadow;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShadowPaintsTest {

    @Test
    public void colourGivesThreeFadingShades() {
        ShadowPaints paints = new ShadowPaints();
        paints.applyColor(0xFF336699);

        assertEquals(0x44336699, paints.startColor);
        assertEquals(0x14336699, paints.midColor);
        assertEquals(0x00336699, paints.endColor);
        assertEquals(0x44336699, paints.shadowPaint.getColor());
    }
}
