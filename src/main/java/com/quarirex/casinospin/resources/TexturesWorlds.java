/*
 * Fourteen sequential integer IDs, 0 through 13, for the world-selection textures, listed in
 * alphabetical order of name with the values following that order, each distinct and with no gaps.
 */
package com.quarirex.casinospin.resources;

public interface TexturesWorlds
{
    static final int ANIMALS_WORLD_ID = 0;
    static final int ARROW_LEFT_ID = 1;
    static final int ARROW_RIGHT_ID = 2;
    static final int CAKEWORLD_ID = 3;
    static final int FRUITWORLD_ID = 4;
    static final int JEWELRY_WORLD_ID = 5;
    static final int LOCK_ID = 6;
    static final int LOCK_SHADER_ID = 7;
    static final int MUSIC_WORLD_ID = 8;
    static final int NUTSWORLD_ID = 9;
    static final int PIN_OFF_ID = 10;
    static final int PIN_ON_ID = 11;
    static final int SEA_WORLD_ID = 12;
    static final int SOONWORLD_ID = 13;
}
