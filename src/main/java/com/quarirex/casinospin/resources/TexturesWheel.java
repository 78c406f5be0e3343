/*
 * Twelve sequential integer IDs, 0 through 11, one per wheel texture; every value is distinct and
 * the run from 0 has no gaps.
 */
package com.quarirex.casinospin.resources;

public interface TexturesWheel
{
    static final int BACKPIN_ID = 0;
    static final int CHAINS_ID = 1;
    static final int EARNING_FLACH_ID = 2;
    static final int EARNING_HOLDER_ID = 3;
    static final int JACKPOT_ID = 4;
    static final int JACKPOT_ON_ID = 5;
    static final int MIDPIN_ID = 6;
    static final int PIN_ID = 7;
    static final int PIN_BASE_ID = 8;

    static final int ROLETA_ID = 9;
    static final int ROLETA_LOCKED_ID = 10;
    static final int ROLETA_SEPERATOR_ID = 11;
}
