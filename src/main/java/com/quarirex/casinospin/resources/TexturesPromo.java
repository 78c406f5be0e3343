/*
 * A single texture ID for the promo set, whose only value is 0.
 */
package com.quarirex.casinospin.resources;

public interface TexturesPromo
{
    final static int COW_PROMO_ID = 0;
}
