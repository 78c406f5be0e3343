/*
 * Two texture IDs, 0 and 1, for the first set of world backgrounds.
 */
package com.quarirex.casinospin.resources;

public interface TexturesWorldsBG
{
    static final int CAKE_BG_ID = 0;
    static final int NOOGRA_BG_ID = 1;
}
