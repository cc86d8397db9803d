/*
 * Reads a text atlas pack file into page file handles and named rectangular regions, then copies
 * those regions from page pixmaps onto a target pixmap. The constructor runs load, which fills
 * ImageLoadSources and regions. Each DrawRegion overload finds a region by name and draws it from
 * PixmapSheet at PageIndex - 1, optionally nudged by offsets that depend on the gear and the
 * frame. AdjustFrames is instance state: overloads taking adjustFrames set it, and the value stays
 * in force for later calls that do not take it. readValue and readTuple parse single lines for
 * load, and readTuple writes into the shared static tuple array.
 */
package com.zallaza;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.zallaza.gear.Gear;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class PixmapAtlas implements Disposable {

    /**
     * Chooses between plain placement and the gear/frame nudges in DrawRegion; it starts true and
     * keeps whatever value the last adjustFrames overload set.
     */
    boolean AdjustFrames = true;
    /**
     * Page images, drawn from by PageIndex - 1; dispose releases every entry.
     */
    public List<Pixmap> PixmapSheet = new ArrayList<>();
    /**
     * Page file handles in pack order; its size at parse time gives a region's 1-based PageIndex.
     */
    public List<FileHandle> ImageLoadSources = new ArrayList<>();
    /**
     * Regions in file order; lookups take the first one whose Name matches.
     */
    public List<PixmapRegion> regions = new ArrayList<>();
    String PackFilepath;
    /**
     * Page currently being parsed; null means the next non-blank line names a new page.
     */
    FileHandle imageLoadSource;
    PixmapRegion region;

    public PixmapAtlas (FileHandle packfile) {
        PackFilepath = packfile.path();
        load(packfile);
    }
    /**
     * Sets AdjustFrames persistently before delegating, so later four-argument calls inherit the
     * value.
     */
    public Pixmap DrawRegion(Pixmap pixmap, String regionName, Gear gear, int frame, boolean adjustFrames) {
        AdjustFrames = adjustFrames;

        return DrawRegion(pixmap, regionName, gear, frame);
    }
    /**
     * Looks up regionName linearly; if none matches, the blank region has PageIndex 0, so
     * PixmapSheet.get(-1) throws, the catch prints the trace and pixmap is returned undrawn.
     */
    public Pixmap DrawRegion(Pixmap pixmap, String regionName, Gear gear, int frame) {
        PixmapRegion region = new PixmapRegion();
        for (PixmapRegion r : regions) {
            if (r.Name.equals(regionName)) {
                region = r;
                break;
            }
        }
        try {
            if (!AdjustFrames) {
                // The y term turns offsetY, counted upward, into a downward coordinate: offsetY
                // 100 and Height 50 give 512 - 100 - 50 = 362.
                pixmap.drawPixmap(PixmapSheet.get(region.PageIndex - 1),
                        region.offsetX,
                        512 - region.offsetY - region.Height,
                        region.X,
                        region.Y,
                        region.Width,
                        region.Height);

            } else {
                // Branches are tested in order and the first match wins, so a legendary weapon
                // gets the legendary shift; all three shifts apply only from frame 9 on, and this
                // one moves the region 15 right and 5 up.
                if (gear.name.equals("Possessed Carthage Face") && frame >= 9) {
                    pixmap.drawPixmap(PixmapSheet.get(region.PageIndex - 1),
                            region.offsetX + 15,
                            512 - region.offsetY - region.Height - 5,
                            region.X,
                            region.Y,
                            region.Width,
                            region.Height);
                } else if (gear.skin == Gear.SkinRarity.legendary && frame >= 9) {
                    // Moves the region 10 right and 10 down, so x 30 becomes 40.
                    pixmap.drawPixmap(PixmapSheet.get(region.PageIndex - 1),
                            region.offsetX + 10,
                            512 - region.offsetY - region.Height + 10,
                            region.X,
                            region.Y,
                            region.Width,
                            region.Height);
                } else if (gear.type == Gear.Type.weapon && !gear.name.equals("Farmer's Pitchfork of Pointyness") && frame >= 9) {
                    // Weapons other than the named pitchfork get the same 10/10 shift as legendary
                    // skins.
                    pixmap.drawPixmap(PixmapSheet.get(region.PageIndex - 1),
                            region.offsetX + 10,
                            512 - region.offsetY - region.Height + 10,
                            region.X,
                            region.Y,
                            region.Width,
                            region.Height);
                } else {
                    pixmap.drawPixmap(PixmapSheet.get(region.PageIndex - 1),
                            region.offsetX,
                            512 - region.offsetY - region.Height,
                            region.X,
                            region.Y,
                            region.Width,
                            region.Height);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pixmap;
    }

    public Pixmap DrawRegion(Pixmap pixmap, String regionName, Gear gear, int frame, boolean adjustFrames, int offsetX, int offsetY) {
        AdjustFrames = adjustFrames;
        // As with the other adjustFrames overload, the flag change outlives this call.
        return DrawRegion(pixmap, regionName, gear, frame, offsetX, offsetY);
    }

    /**
     * Uses the same lookup and branch order as the four-argument version, with adjX and adjY added
     * to every placement.
     */
    public Pixmap DrawRegion(Pixmap pixmap, String regionName, Gear gear, int frame, int adjX, int adjY) {
        PixmapRegion region = new PixmapRegion();
        for (PixmapRegion r : regions) {
            if (r.Name.equals(regionName)) {
                region = r;
                break;
            }
        }
        try {
            if (!AdjustFrames) {
                pixmap.drawPixmap(PixmapSheet.get(region.PageIndex - 1),
                        region.offsetX + adjX,
                        512 - region.offsetY - region.Height + adjY,
                        region.X,
                        region.Y,
                        region.Width,
                        region.Height);

            } else {
                // Unlike the other overload, this case fires for any frame from 0 and shifts only
                // 5 right before adjX, plus 5 up.
                if (gear.name.equals("Possessed Carthage Face") && frame >= 0) {
                    pixmap.drawPixmap(PixmapSheet.get(region.PageIndex - 1),
                            region.offsetX + adjX + 5,
                            512 - region.offsetY - region.Height - 5 + adjY,
                            region.X,
                            region.Y,
                            region.Width,
                            region.Height);
                } else if (gear.skin == Gear.SkinRarity.legendary && frame >= 9) {
                    pixmap.drawPixmap(PixmapSheet.get(region.PageIndex - 1),
                            region.offsetX + adjX + 10,
                            512 - region.offsetY - region.Height + 10 + adjY,
                            region.X,
                            region.Y,
                            region.Width,
                            region.Height);
                } else if (gear.type == Gear.Type.weapon && !gear.name.equals("Farmer's Pitchfork of Pointyness") && frame >= 9) {
                    pixmap.drawPixmap(PixmapSheet.get(region.PageIndex - 1),
                            region.offsetX + adjX + 10,
                            512 - region.offsetY - region.Height + 10 + adjY,
                            region.X,
                            region.Y,
                            region.Width,
                            region.Height);
                } else {
                    pixmap.drawPixmap(PixmapSheet.get(region.PageIndex - 1),
                            region.offsetX + adjX,
                            512 - region.offsetY - region.Height + adjY,
                            region.X,
                            region.Y,
                            region.Width,
                            region.Height);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pixmap;
    }
    private void load(FileHandle packfile) {
        // Page images are resolved relative to the pack file's directory.
        FileHandle imagesDir = packfile.parent();

        BufferedReader reader = new BufferedReader(new InputStreamReader(packfile.read()), 64);
        try {
            // Reads until readLine returns null; any parse error escapes to the catch below.
            while (true) {

                String line = reader.readLine();
                if (line == null)
                    break;
                // A blank line ends the current page's block.
                if (line.trim().length() == 0)
                    imageLoadSource = null;
                else if (imageLoadSource == null) {
                    // Page header: the format, filter and repeat lines are read to keep the reader
                    // in step; valueOf rejects unknown names, but the parsed values are not kept.
                    imageLoadSource = imagesDir.child(line);
                    ImageLoadSources.add(imageLoadSource);
                    Pixmap.Format format = Pixmap.Format.valueOf(readValue(reader));
                    readTuple(reader);
                    Texture.TextureFilter min = Texture.TextureFilter.valueOf(tuple[0]);
                    Texture.TextureFilter max = Texture.TextureFilter.valueOf(tuple[1]);
                    String direction = readValue(reader);
                } else {
                    // Region entry: the line itself is the region name, followed by rotate, xy,
                    // size, optional split and pad, orig, offset and index lines.
                    Boolean rotate = Boolean.valueOf(readValue(reader));
                    readTuple(reader);
                    int left = Integer.parseInt(tuple[0]);
                    int top = Integer.parseInt(tuple[1]);
                    readTuple(reader);
                    int width = Integer.parseInt(tuple[0]);
                    int height = Integer.parseInt(tuple[1]);

                    PixmapRegion region = new PixmapRegion();

                    // This is 1-based because the page was already appended; the draw code
                    // subtracts 1.
                    region.PageIndex = ImageLoadSources.size();
                    region.X = left;
                    region.Y = top;
                    region.Width = width;
                    region.Height = height;
                    region.Name = line;

                    // A 4-value tuple here is split, a second 4-value tuple is pad, and the next
                    // tuple is orig; if the first tuple has 2 values, it already is orig.
                    if (readTuple(reader) == 4) { // split is optional
                        if (readTuple(reader) == 4) readTuple(reader);
                    }

                    region.OriginalWidth = Integer.parseInt(tuple[0]);
                    region.OriginalHeight = Integer.parseInt(tuple[1]);

                    readTuple(reader);
                    region.offsetX = Integer.parseInt(tuple[0]);
                    region.offsetY = Integer.parseInt(tuple[1]);

                    region.Index = Integer.parseInt(readValue(reader));
                    regions.add(region);
                }
            }
        } catch (Exception ex) {
            // Wraps all failures, including a NullPointerException from readValue or readTuple at
            // end of file.
            throw new GdxRuntimeException("Error reading pack file: ", ex);
        } finally {
            try {
                // Runs on both success and failure; close errors are ignored.
                reader.close();
            } catch (IOException ignored) {
            }
        }
    }
    /**
     * Shared by every instance; each readTuple call overwrites it, so values must be read before
     * the next call.
     */
    static final String[] tuple = new String[4]; // values parsed by readTuple

    /**
     * Returns the trimmed text after the first colon, so 'index: -1' gives '-1'.
     */
    static String readValue(BufferedReader reader) throws IOException {
        String line = reader.readLine();
        int colon = line.indexOf(':');
        if (colon == -1)
            throw new GdxRuntimeException("Invalid line: " + line);
        return line.substring(colon + 1).trim();
    }

    /**
     * Returns the number of tuple values read.
     */
    static int readTuple(BufferedReader reader) throws IOException {
        // Splits the text after the colon on commas into at most four trimmed values; 'xy: 10, 20'
        // sets tuple[0] to '10' and tuple[1] to '20' and returns 2.
        String line = reader.readLine();
        int colon = line.indexOf(':');
        if (colon == -1)
            throw new GdxRuntimeException("Invalid line: " + line);
        int i = 0, lastMatch = colon + 1;
        // At most three commas are consumed; anything beyond them stays in tuple[3], commas
        // included.
        for (i = 0; i < 3; i++) {
            int comma = line.indexOf(',', lastMatch);
            if (comma == -1) {
                // A value with no comma is rejected, so every tuple line needs at least two
                // values.
                if (i == 0) throw new GdxRuntimeException("Invalid line: " + line);
                break;
            }
            tuple[i] = line.substring(lastMatch, comma).trim();
            lastMatch = comma + 1;
        }
        tuple[i] = line.substring(lastMatch).trim();
        return i + 1;
    }
    /**
     * Copies the region into its own pixmap, then fills a square whose side is the longer edge by
     * inverse mapping. Each destination pixel takes the source pixel rotated by angle around the
     * square's centre, and pixels whose source falls outside stay unset. The caller owns the
     * returned pixmap.
     */
    public Pixmap rotatePixmap(Pixmap sheet, PixmapRegion region, float angle) {
        Pixmap ToRotate = new Pixmap(region.Width, region.Height, sheet.getFormat());
        for (int x = region.X; x < region.Width + region.X; x++) {
            for (int y = region.Y; y < region.Height + region.Y; y++) {
                ToRotate.drawPixel(x - region.X,y - region.Y,sheet.getPixel(x, y));
            }
        }
        // Determine the dimensions of the final pixmap
        int width = Math.max(ToRotate.getWidth(), ToRotate.getHeight());
        int height = Math.max(ToRotate.getWidth(), ToRotate.getHeight());

        // Create a new pixmap to store the rotated image
        Pixmap rotated = new Pixmap(width, height, ToRotate.getFormat());

        // Compute the rotation
        double radians = Math.toRadians(angle);
        double cos = Math.cos(radians);
        double sin = Math.sin(radians);

        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                int centerx = width / 2;
                int centery = height / 2;
                int m = x - centerx;
                int n = y - centery;
                // At angle 90, cos is 0 and sin is 1, so m=3, n=0 maps to j=centerx, k=centery-3.
                int j = (int) (m * cos + n * sin) + centerx;
                int k = (int) (n * cos - m * sin) + centery;

                // Check if the coordinates are within the bounds of the rotated pixmap
                if (j >= 0 && j < width && k >= 0 && k < height) {
                    rotated.drawPixel(x, y, ToRotate.getPixel(j, k));
                }
            }
        }

        // Only the temporary copy is freed here.
        ToRotate.dispose();
        return rotated;
    }
    @Override
    public void dispose() {
        // Pixmaps hold native memory, so each page must be released here.
        for (Pixmap p : PixmapSheet) {
            p.dispose();
        }
    }
}
