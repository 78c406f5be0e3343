/*
 * Three texture IDs, 0 through 2, for the second set of world backgrounds.
 */
package com.quarirex.casinospin.resources;

public interface TexturesWorldsBG2
{
    static final int COWBG_ID = 0;
    static final int MUSIC_BG_ID = 1;
    static final int SEA_BG_ID = 2;

}
