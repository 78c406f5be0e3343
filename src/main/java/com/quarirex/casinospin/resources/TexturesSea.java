/*
 * Seven sequential integer IDs, 0 through 6, one per sea-themed texture, with no gaps or
 * duplicates.
 */
package com.quarirex.casinospin.resources;

public interface TexturesSea
{
    static final int CRAB_ID = 0;
    static final int FISH_ID = 1;
    static final int SEAHORSE_ID = 2;

    static final int SEASTAR_ID = 3;
    static final int SHARK_ID = 4;
    static final int TURTULE_ID = 5;
    static final int WHALE_ID = 6;
}
