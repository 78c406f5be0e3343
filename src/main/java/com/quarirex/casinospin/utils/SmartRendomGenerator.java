/*
 * Produces a sequence of integers. When enabled, a fixed tutorial sequence comes first. After
 * that, each value is either taken in order from a shuffled preset list or drawn uniformly from 0
 * to the item count minus one. The preset list is chosen from the progress bar's level and a
 * random draw, and is rebuilt only when its index is back at zero.
 */
package com.quarirex.casinospin.utils;

import com.quarirex.casinospin.objects.ProgressBarObject;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class SmartRendomGenerator
{
	private static final String TAG = "smart";
	private boolean isTutorialEnabled = true;
	private List<Integer> tutorialList;
	private List<Integer> shuffledList;
	private Random mRandom = new Random();
	private Integer[] bestArr = new Integer[] { 0, 1, 2, 3, 4, 5, 6, 8, 9, 10, 11 };
	private Integer[] bestArrCakeWorld = new Integer[] { 1, 2, 3, 4, 5, 6, 7, 9, 10, 11 };
	private Integer[] medArr = new Integer[] { 0, 1, 3, 4, 5, 8, 9, 10 };
	private Integer[] smallArr = new Integer[] { 3, 5, 2, 11 };
	private int mListIndex = 0;
	private int mTutorialListIndex = 0;
	private ProgressBarObject mProgressBar;
	private int mTotalITems;

	public SmartRendomGenerator(boolean pIsTutorialEnabled, int pTotalItemsCount, ProgressBarObject pProgressBar)
	{
		mProgressBar = pProgressBar;
		isTutorialEnabled = pIsTutorialEnabled;
		mTotalITems = pTotalItemsCount;
		tutorialList = Arrays.asList(new Integer[] {3, 9, 5, 3});
	}
	
	private void shuffleList()
	{
		Collections.shuffle(shuffledList);
	}
	
	public int getNextInt(boolean pTotalRandom)
	{
		Integer ret = null;
		if (isTutorialEnabled && mTutorialListIndex < tutorialList.size())
		{
			// The tutorial yields 3, 9, 5, 3, once each, before normal generation starts.
			ret = tutorialList.get(mTutorialListIndex ++);
		} else
		{
			ret = getShuffledInt(pTotalRandom);
		}

		return ret;
	}
	
	private Integer getShuffledInt(boolean pTotalRandom)
	{
		initShuffledList();
		
		// the shuffled list is only used when the flag is set and items remain
		if (!pTotalRandom || mListIndex >= shuffledList.size())
		{
			// Chance of 1 in maxLimit to reset mListIndex so the next call rebuilds the list;
			// level 3 gives 1 in 7, and level 16 or above caps at 1 in 20.
			int maxLimit = 4+ mProgressBar.mLevel;
			maxLimit = maxLimit > 20 ? 20 : maxLimit;
			int i = mRandom.nextInt(maxLimit);
			if (i == 1)
			{
				mListIndex = 0;
			}
			// This branch is also taken once the list is used up, because mListIndex stays at its
			// size until a reset.
			return mRandom.nextInt(mTotalITems);
		} else
		{
			return shuffledList.get(mListIndex ++);
		}
	}
	
	private void initShuffledList()
	{
		// Drawn on every call but used only when the list is rebuilt.
		int val = mRandom.nextInt(5);

		if (mListIndex == 0)
		{
			// Level 1 picks bestArr with chance 2 in 5 (val 0 or 1), else medArr; other levels
			// pick a best list only when val is 1 (1 in 5), else smallArr.
			if (mProgressBar.mLevel == 1)
			{
				if (val < 2)
				{
					shuffledList = Arrays.asList(bestArr);
				} else
				{
					shuffledList = Arrays.asList(medArr);
				}
			} else
			{
				if (val == 1)
				{
					// Levels 5 and 6 use bestArrCakeWorld in place of bestArr.
					if (5 <= mProgressBar.mLevel && 7 > mProgressBar.mLevel)
					{
						shuffledList = Arrays.asList(bestArrCakeWorld);
					} else
					{
						shuffledList = Arrays.asList(bestArr);
					}
				} else
				{
					shuffledList = Arrays.asList(smallArr);
				}
			}
			// Arrays.asList is backed by the array, so the shuffle reorders that field's array in
			// place, and the order carries over to later rebuilds.
			shuffleList();
		}
	}
}
