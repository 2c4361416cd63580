/*
 * Tests ClockDrawUtils' hour arithmetic, its canvas rotation about a pivot, and the null check
 * used by onUpdate.
 */
package drawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode gives the canvas a real matrix, so pointAfter can read the rotations back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClockDrawUtilsTest {

    /**
     * Sends a point through the canvas's current matrix to show where a drawn point lands after
     * rotateCanvas.
     */
    private static float[] pointAfter(Canvas canvas, float x, float y) {
        float[] point = {x, y};
        Matrix matrix = canvas.getMatrix();
        matrix.mapPoints(point);
        return point;
    }

    @Test
    public void hourIsFractionalOnTheTwelveHourScale() {
        // 3 hours plus 45.5 of 60 minutes: 3 + 45.5 / 60 = 3.7583.
        assertEquals(3.7583f, ClockDrawUtils.computeHourAngle(0.5f, 45f, 60f, 3), 1e-4f);
        // Midnight with no minutes or seconds gives 0.
        assertEquals(0f, ClockDrawUtils.computeHourAngle(0f, 0f, 60f, 0), 0f);
    }

    @Test
    public void handsTurnByTheirShareOfTheDialAboutThePivot() {
        Canvas hand = new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        // 3 of 12 hours is a quarter turn: 12 o'clock's tip (100, 10) goes to 3 o'clock (190, 100).
        ClockDrawUtils.rotateCanvas(3f, 12f, 360f, hand, 100f, 100f);
        float[] tip = pointAfter(hand, 100f, 10f);
        assertEquals(190f, tip[0], 1e-3f);
        assertEquals(100f, tip[1], 1e-3f);

        Canvas second = new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        // 45 s is 0.75 of a minute: 270 degrees, to 9 o'clock.
        ClockDrawUtils.rotateSecondHand(0.75f, 60f, 60f, 360f, second, 100f, 100f);
        float[] secondTip = pointAfter(second, 100f, 10f);
        assertEquals(10f, secondTip[0], 1e-3f);
        assertEquals(100f, secondTip[1], 1e-3f);
    }

    @Test
    public void missingUpdateArgumentIsNamed() {
        // appWidgetManager is the only null argument, and the exception message must name it.
        NullPointerException missing = assertThrows(NullPointerException.class, () ->
                ClockDrawUtils.checkNotNullParameters(RuntimeEnvironment.getApplication(), "context", null, "appWidgetManager", new int[0], "appWidgetIds"));
        assertTrue(missing.getMessage().contains("appWidgetManager"));
    }
}
