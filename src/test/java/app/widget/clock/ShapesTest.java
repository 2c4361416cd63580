/*
 * Checks how RoundRectState is copied and where the corner path of CutCornerTreatment starts and
 * ends.
 */
package app.widget.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import com.google.android.material.shape.ShapePath;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShapesTest {

    @Test
    public void roundRectStateCopyKeepsItsOwnBounds() {
        RoundRectState original = new RoundRectState(new ShapeState());
        original.bounds = new Rect(0, 0, 40, 20);
        original.cornerRadius = 6f;

        RoundRectState copy = new RoundRectState(original);
        // Changing the original's Rect after the copy must not reach the copy, so the copy holds
        // its own Rect.
        original.bounds.right = 99;

        assertEquals(new Rect(0, 0, 40, 20), copy.bounds);
        // Unlike bounds, shapeState is shared between the two states.
        assertSame(original.shapeState, copy.shapeState);
        assertEquals(6f, copy.cornerRadius, 0f);
        RoundRectDrawable drawable = (RoundRectDrawable) copy.newDrawable();
        // A drawable made from the copied state starts dirty and holds a state object other than
        // the original.
        assertTrue(drawable.dirty);
        assertNotSame(original, drawable.state);
    }

    @Test
    public void arcPathEndsOnTheTopEdge() {
        ShapePath path = new ShapePath();
        // With 0.5 and 20 the path starts at y 10 and ends at (10, 0), each point 0.5 × 20 along
        // its edge.
        new CutCornerTreatment().getCornerPath(0.5f, 20f, path);

        assertEquals(10f, path.startY, 0f);
        assertEquals(10f, path.endX, 1e-4f);
        assertEquals(0f, path.endY, 1e-4f);
    }
}
