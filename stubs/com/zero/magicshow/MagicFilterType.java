// Stand-in for the image filter library's filter type (com.zero.magicshow.MagicFilterType): each type is a ColorMatrix.
package com.zero.magicshow;

import android.graphics.ColorMatrix;

public enum MagicFilterType {
    NONE(1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0),
    GRAY(.213f, .715f, .072f, 0, 0, .213f, .715f, .072f, 0, 0, .213f, .715f, .072f, 0, 0, 0, 0, 0, 1, 0),
    SEPIA(.393f, .769f, .189f, 0, 0, .349f, .686f, .168f, 0, 0, .272f, .534f, .131f, 0, 0, 0, 0, 0, 1, 0),
    INVERT(-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0),
    WARM(1.2f, 0, 0, 0, 0, 0, 1.05f, 0, 0, 0, 0, 0, .85f, 0, 0, 0, 0, 0, 1, 0),
    COOL(.85f, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1.2f, 0, 0, 0, 0, 0, 1, 0),
    BRIGHT(1, 0, 0, 0, 40, 0, 1, 0, 0, 40, 0, 0, 1, 0, 40, 0, 0, 0, 1, 0);

    private final float[] matrix;

    MagicFilterType(float... matrix) {
        this.matrix = matrix;
    }

    public ColorMatrix getColorMatrix() {
        return new ColorMatrix(matrix);
    }
}
