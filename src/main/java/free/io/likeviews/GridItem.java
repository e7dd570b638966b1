/*
 * Holds one grid row's tag text, numeric total and selection flag.
 */
package free.io.likeviews;

public class GridItem {
    boolean selected = false;
    String hastag = "";
    float total = 0;
}
