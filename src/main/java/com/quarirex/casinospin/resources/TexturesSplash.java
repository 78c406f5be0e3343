/*
 * A single texture ID, 0, for the splash set; the interface holds constants only.
 */
package com.quarirex.casinospin.resources;

public interface TexturesSplash
{
    static final int SPLASH_ID = 0;

}
