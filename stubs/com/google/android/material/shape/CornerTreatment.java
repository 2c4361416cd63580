// Stand-in for Material's CornerTreatment: a shape corner whose getCornerPath(...) builds the corner's path.
// The default draws nothing.
package com.google.android.material.shape;

public class CornerTreatment {
    /** Builds the corner's path for the given interpolation and radius. */
    public void getCornerPath(float interpolation, float radius, ShapePath shapePath) {
    }
}
