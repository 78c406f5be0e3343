package com.quarirex.casinospin.levels;

import android.util.SparseArray;

import java.io.IOException;

import org.andengine.entity.IEntity;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.SAXUtils;
import org.andengine.util.debug.Debug;
import org.andengine.util.level.IEntityLoader;
import org.andengine.util.level.LevelLoader;
import org.xml.sax.Attributes;

public class CasinoLevel {

	/**
	 * Map of levels ordered by <code>fromLevel</code>. <br>
	 * It is used as a reference to calculate the current level and aquired amount per level.
	 */
	public SparseArray<LevelDAO> mLevelMap;
	/** Map of worlds ordered by world <code>id</code>. <br> */
	public SparseArray<WorldDAO> mWorldMap;
	/** Map of worlds ordered by <code>unlockFromLevel</code>. <br>
	 * It is used as a reference to calculate what is the level that is required to unlock a world. <br>
	 * You can use it If you want to know what is the level required to unlock a world <code>X</code>.
	 */
	public SparseArray<WorldDAO> mLevelToWorldMap;
	/**
	 * xml 'from level' attribute
	 */
	public int fromLevel = 0;
	/**
	 * xml 'to level' attribute
	 */
	public int toLevel = 0;
	/** Holds total coins needed to reach current level */
	public int accumulatedAmount = 0;
	/**
	 * xml 'amount per level' attribute
	 */
	public int mAmountPerLevel = 0;

	public int mCurrentLevel = 0;

	private BaseGameActivity mContext;

	public CasinoLevel(BaseGameActivity context) {
		mContext = context;

		mLevelMap = new SparseArray<LevelDAO>();
		mWorldMap = new SparseArray<WorldDAO>();
		mLevelToWorldMap = new SparseArray<WorldDAO>();

		processLevelEditor();
	}

	protected static final String TAG_ENTITY_ATTRIBUTE_X = null;

	private static final String TAG_AMOUNT_PER_LEVEL = "amountPerLevel";
	private static final String TAG_FROM_LEVEL = "fromLevel";
	private static final String TAG_TO_LEVEL = "toLevel";

	private static final String TAG_ID = "id";
	private static final String TAG_NAME = "name";
	private static final String TAG_UNLOCK_FROM_LEVEL = "unlockFromLevel";

	private void processLevelEditor() {
		final LevelLoader levelLoader = new LevelLoader();
		levelLoader.setAssetBasePath("levels/");

		// Child tags are handled only after their parent tag has been read. "levels" and "worlds"
		// are registered when "game" is seen, and "level" and "world" when their lists are seen,
		// so level.xml must keep that nesting order.
		levelLoader.registerEntityLoader("game", new IEntityLoader() {
			public IEntity onLoadEntity(final String pEntityName, final Attributes pAttributes) {
				levelLoader.registerEntityLoader("levels", new IEntityLoader() {
					public IEntity onLoadEntity(final String pEntityName, final Attributes pAttributes) {
						levelLoader.registerEntityLoader("level", new IEntityLoader() {
							public IEntity onLoadEntity(final String pEntityName, final Attributes pAttributes) {

								final LevelDAO level = createLevelDAO(pAttributes);

								// Keyed by fromLevel, so two ranges with the same fromLevel leave
								// only the later one.
								mLevelMap.put(level.fromLevel, level);

								return null;
							}
						});

						return null;
					}
				});

				levelLoader.registerEntityLoader("worlds", new IEntityLoader() {
					public IEntity onLoadEntity(final String pEntityName, final Attributes pAttributes) {
						levelLoader.registerEntityLoader("world", new IEntityLoader() {
							public IEntity onLoadEntity(final String pEntityName, final Attributes pAttributes) {
								final WorldDAO world = createWorlDAO(pAttributes);

								mWorldMap.put(world.id, world);
								// Worlds sharing an unlockFromLevel all stay in mWorldMap, but
								// only the last one stays in mLevelToWorldMap.
								mLevelToWorldMap.put(world.unlockFromLevel, world);

								return null;
							}
						});

						return null;
					}
				});

				return null;
			}
		});

		try {
			// A read failure is only logged. The maps stay empty, and calcLevelFromScore then
			// returns -1.
			levelLoader.loadLevelFromAsset(mContext.getAssets(), "level.xml");
		}
		catch (final IOException e) {
			Debug.e(e);
		}
	}

	private LevelDAO createLevelDAO(Attributes pAttributes) {
		LevelDAO levelDAO = new LevelDAO();

		// Missing attributes become 0.
		levelDAO.amountPerLevel = SAXUtils.getIntAttribute(pAttributes, TAG_AMOUNT_PER_LEVEL, 0);
		levelDAO.fromLevel = SAXUtils.getIntAttribute(pAttributes, TAG_FROM_LEVEL, 0);
		levelDAO.toLevel = SAXUtils.getIntAttribute(pAttributes, TAG_TO_LEVEL, 0);

		return levelDAO;
	}

	private WorldDAO createWorlDAO(Attributes pAttributes) {
		final WorldDAO worldDAO = new WorldDAO();

		worldDAO.id = SAXUtils.getIntAttribute(pAttributes, TAG_ID, 0);
		worldDAO.name = SAXUtils.getAttribute(pAttributes, TAG_NAME, "");
		worldDAO.unlockFromLevel = SAXUtils.getIntAttribute(pAttributes, TAG_UNLOCK_FROM_LEVEL, 0);

		return worldDAO;
	}

	/**
	 * Walks levels 1..999, adding each level's amountPerLevel, and returns the first level whose
	 * running total reaches score. For example, with ranges 1-2 at 100 and 3-5 at 200, the totals
	 * are 100, 200, 400, so score 250 gives level 3. A score of 0 or less gives the first covered
	 * level. On return, the public fields describe that level.
	 */
	public int calcLevelFromScore(long score) {
		fromLevel = 0;
		toLevel = 0;
		mAmountPerLevel = 0;
		accumulatedAmount = 0;

		LevelDAO currentLevel = null;

		for (int i = 1; i < 1000; i++) {

			// A new range is looked up only once i passes the current range's toLevel. Levels
			// covered by no range add nothing and are never returned.
			if (toLevel < i) {
				currentLevel = mLevelMap.get(i);
			}

			if (currentLevel != null) {
				fromLevel = currentLevel.fromLevel;
				toLevel = currentLevel.toLevel;
			}
			else {
				continue;
			}

			if (i >= fromLevel && i <= toLevel) {

				mAmountPerLevel = currentLevel.amountPerLevel;
				accumulatedAmount += mAmountPerLevel;

				if (accumulatedAmount >= score) {
					mCurrentLevel = i;
					return mCurrentLevel;
				}

			}
		}

		// -1 means the score is beyond level 999's total or no ranges were loaded.
		mCurrentLevel = -1;
		return mCurrentLevel;
	}
}
