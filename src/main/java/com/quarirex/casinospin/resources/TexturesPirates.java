/*
 * Sequential integer IDs 0 to 6, one per pirate-themed texture; interface fields are implicitly
 * public, static and final.
 */
package com.quarirex.casinospin.resources;

public interface TexturesPirates
{
    static final int BOAT_WHEEL_ID = 0;
    static final int HOOK_ID = 1;

    static final int PARROT_ID = 2;
    static final int PIRATE_ID = 3;
    static final int PIRATE_TREASURE_ID = 4;

    static final int SWORD_ID = 5;
    static final int TNT_ID = 6;
    
}
