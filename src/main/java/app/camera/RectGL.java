/*
 * Immutable integer rectangle whose equality, hash and text form each use all four fields. Both
 * constructors produce a rectangle with x, y, width and height all zero.
 */
package app.camera;

/**
 * Integer rectangle given by its x, y, width and height.
 */
public final class RectGL {

    public final int x;
    public final int y;
    public final int width;
    public final int height;

    public RectGL(){
        this(0);
    }

    public RectGL(int ignored) {
        this.x = 0;
        this.y = 0;
        this.width = 0;
        this.height = 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RectGL)) return false;

        RectGL rectInt = (RectGL) o;

        if (x != rectInt.x) return false;
        if (y != rectInt.y) return false;
        if (width != rectInt.width) return false;
        return height == rectInt.height;
    }

    @Override
    public int hashCode() {
        // Fields are folded in order with multiplier 31, so equal rectangles always hash alike.
        // The all-zero rectangle hashes to 0.
        int result = x;
        result = 31 * result + y;
        result = 31 * result + width;
        result = 31 * result + height;
        return result;
    }

    @Override
    public String toString() {
        // Example output: "RectGL(x=0, y=0, width=0, height=0)".
        return "RectGL(" +
                "x=" + x +
                ", y=" + y +
                ", width=" + width +
                ", height=" + height +
                ")";
    }
}
