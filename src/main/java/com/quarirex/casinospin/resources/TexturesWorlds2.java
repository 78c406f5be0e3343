/*
 * A single texture ID, 0, for the second world texture set.
 */
package com.quarirex.casinospin.resources;

public interface TexturesWorlds2
{
    static final int PIRATESBTN_ID = 0;

}
