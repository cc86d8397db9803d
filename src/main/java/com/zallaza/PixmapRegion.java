/*
 * Plain mutable holder for one atlas region: sheet rectangle, original size, draw offset, 1-based
 * page, index and name.
 */
package com.zallaza;

public class PixmapRegion {
    public int X;
    public int Y;
    public int Width;
    public int Height;
    public int OriginalWidth;
    public int OriginalHeight;
    public int offsetX;
    public int offsetY;
    public int PageIndex;
    public int Index;
    public String Name;

}
