/*
 * Holds a star's position and size; radius is half the size and inset a fifth of the radius, so
 * size 20 gives radius 10 and inset 2.
 */
package app.ui.stars;

public class StarParticle {
    public float x;
    public int y;
    public int width;
    public int size;
    public float radius;
    public float inset;

    public StarParticle(int x, int y, int width, int size) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.size = size;
        radius = size / 2f;
        int quarterSize = size / 4;
        inset = radius / 5f;
    }
}
