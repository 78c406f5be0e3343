/*
 * Wraps the app's default SharedPreferences with typed getters and setters keyed by the string
 * constants. An inner CasinoStore keeps the score and spin balances as device-prefixed strings.
 * One Editor is created in the constructor and shared by every setter; most setters commit at once
 * through saveSettings, which also writes any puts staged earlier on that editor. The constructor
 * reads the package version code, builds the store, and seeds the first-launch balances.
 * Daily-visit state lives only in fields and is not persisted.
 */
package com.quarirex.casinospin.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.quarirex.casinospin.R;

import java.util.ArrayList;
import java.util.Calendar;

public class GameSettings {

	/**
	 * Getters read from here directly, so a value staged on mSettingsEditor is not visible to them
	 * until it is committed.
	 */
	private SharedPreferences mSettings = null;
	/**
	 * The single editor reused by every setter; one commit writes all puts pending on it.
	 */
	private SharedPreferences.Editor mSettingsEditor = null;
	/**
	 * Stays 0 if the package lookup in the constructor throws.
	 */
	private int mVersionCode = 0;
	/**
	 * Only whether it is zero matters: shouldShowDailyNag needs it non-zero.
	 */
	long mDaysDelta = 0L;
	private boolean mAwardDailyVisit = false;
	private boolean mDailyAwarded = false;

	public static final String TUTORIAL_ENABLED_ATTRIB = "show_tutorial";
	public static final String SOUND_ENABLED_ATTRIB = "enableSound";
	public static final String MUSIC_ENABLED_ATTRIB = "enableMusic";
	public static final String SCORE_DIRTY_ATTRIB = "score_dirty";
	public static final String HAS_BOUGHT = "hasBought";
	public static final String LAST_VISITED_WORLD_ATTRIB = "lastWorld";

	// check if Run Cow Run Promo was already displayed in game
	public static final String RUN_COW_RUN_PROMO_ATTRIB = "runCowRunDisplayed";

	public static final String IS_SPINA_SIMON_INTRO = "SimonGameIntro";

	public static final String IS_INVITE_FRIEND_ATTRIB = "inviteFriend";
	public static final String IS_LIKED_ATTRIB = "isLiked";
	public static final String IS_USER_SKIPPED_FB_ATTRIB = "isUserSkippedFB";
	public static final String IS_RATED_ATTRIB = "isRated";
	public static final String IS_INSTALLED_SLOTS_SURPRISE = "isSlotsSurprisedInstalled";
	public static final String NOTIFICATIONS_ENABLED_ATTRIB = "notifications";

	public static final String GAME_COUNTER = "gameCounter";

	private static final String AD_COUNTER_ID_ATTRIB = "adCounterId";
	private static final String AD_COUNTER_DISPLAYED = "adCounterDisplayed";

	/**
	 * Seeded once, by the constructor's first-launch block.
	 */
	public static final int INITIAL_SPINS_AMOUNT = 30;
	public static final int INITIAL_ANTISKULL_AMOUNT = 12;

	public static final String INIT_SPINS_ATTRIB = "initSpins";
	public static final String ANTISKULL_AMOUNT_ATTRIB = "antiSkullAmount";

	public static final String BIKINI_MODE_ATTRIB = "bikiniMode";

	/**
	 * Equals the Android API level number of version 4.2.
	 */
	public static final int JELLY_BEAN_4_2 = 17;
	
	/**
	 * Overwrites the count; addAntiSkull builds on this by adding to the current value.
	 */
	public void saveAntiSkull(int value) {
		mSettingsEditor.putInt(ANTISKULL_AMOUNT_ATTRIB, value);
		saveSettings();
	}

	public int getAntiSkull() {
		return mSettings.getInt(ANTISKULL_AMOUNT_ATTRIB, 0);
	}

	/**
	 * Read-modify-write: when the key is missing the read gives 0, so the first call stores 1.
	 */
	public void incrementGameCounter() {
		int currCounter = getGameCounter();
		currCounter += 1;
		mSettingsEditor.putInt(GAME_COUNTER, (currCounter));
		saveSettings();
	}

	public int getGameCounter() {
		return mSettings.getInt(GAME_COUNTER, 0);
	}
	
	/**
	 * Defaults to true, so the tutorial counts as enabled until it is explicitly turned off.
	 */
	public boolean isTutorialEnabeld() {
		return mSettings.getBoolean(TUTORIAL_ENABLED_ATTRIB, true);
	}
	
	public void setTutorialEnabeld(boolean isEnabled) {
		mSettingsEditor.putBoolean(TUTORIAL_ENABLED_ATTRIB, isEnabled);
		saveSettings();
	}
	
	public boolean hasBought() {
		return mSettings.getBoolean(HAS_BOUGHT, false);
	}
	
	public void setHasBought(boolean hasBought) {
		mSettingsEditor.putBoolean(HAS_BOUGHT, hasBought);
		saveSettings();
	}

	public boolean isRunCowRunPromoDisplayed() {
		return mSettings.getBoolean(RUN_COW_RUN_PROMO_ATTRIB, false);
	}

	public void setRunCowRunPromoDisplayed(boolean isDisplayed) {
		mSettingsEditor.putBoolean(RUN_COW_RUN_PROMO_ATTRIB, isDisplayed);
		saveSettings();
	}

	public int getLastVisitedWorldIndex() {
		return mSettings.getInt(LAST_VISITED_WORLD_ATTRIB, 0);
	}

	public void setLastVisitedWorldIndex(int worldId) {
		mSettingsEditor.putInt(LAST_VISITED_WORLD_ATTRIB, worldId);
		saveSettings();
	}

	
	/**
	 * Defaults to true when never written, and setScore sets it to true again on every score
	 * change.
	 */
	public boolean isScoreDirty() {
		return mSettings.getBoolean(SCORE_DIRTY_ATTRIB, true);
	}
	
	public void setScoreDirty(boolean isDirty) {
		mSettingsEditor.putBoolean(SCORE_DIRTY_ATTRIB, isDirty);
		saveSettings();
	}

	/**
	 * Generic accessors for any key, such as IS_RATED_ATTRIB or NOTIFICATIONS_ENABLED_ATTRIB,
	 * which have no dedicated methods.
	 */
	public void setBooleanAttribute(String name, boolean value) {
		mSettingsEditor.putBoolean(name, value);
		saveSettings();
	}

	public boolean getBooleanAttribute(String name, boolean defaultValue) {
		return mSettings.getBoolean(name, defaultValue);
	}
	
	public boolean isSpinaSimonGameIntro() {
		return mSettings.getBoolean(IS_SPINA_SIMON_INTRO, false);
	}
	
	public void setSpinaSimonGameIntro(boolean isSimonIntro) {
		mSettingsEditor.putBoolean(IS_SPINA_SIMON_INTRO, isSimonIntro);
		saveSettings();
	}
	
	public boolean shouldAwaredDailyVisit() {
		return mAwardDailyVisit;
	}

	/**
	 * After this call shouldShowDailyNag returns false whatever mDaysDelta holds, because
	 * mDailyAwarded is never reset in this class.
	 */
	public void dailyVisitAwarded() {
		mAwardDailyVisit = false;
		mDailyAwarded = true;
	}

	public boolean shouldShowDailyNag() {
		return !mDailyAwarded && (mDaysDelta != 0);
	}

	/**
	 * Returns the absolute epoch milliseconds written by saveNextDateBonus, or 0 if nothing was
	 * ever saved.
	 */
	public Long getNextDateBonus() {
		return mSettings.getLong("lastDate", 0);
	}

	public CasinoStoreInterface getCasinoStore()
	{
		return mStore;
	}
	
	/**
	 * Stores the current time plus the given minutes; for example, 20 minutes is stored as now +
	 * 1,200,000 ms.
	 */
	public void saveNextDateBonus(int minutes) {
		Calendar rightNow = Calendar.getInstance();
		rightNow.add(Calendar.MINUTE, minutes);

		mSettingsEditor.putLong("lastDate", rightNow.getTimeInMillis());

		saveSettings();
	}

	public boolean isUSerSkippedFaceBook() {
		return mSettings.getBoolean(IS_USER_SKIPPED_FB_ATTRIB, false);
	}

	public void setUserSKippedFaceBook(boolean isSkipped) {
		mSettingsEditor.putBoolean(IS_USER_SKIPPED_FB_ATTRIB, isSkipped);
		saveSettings();
	}

	private void saveSettings() {
		// commit writes synchronously and applies every pending put on the shared editor.
		mSettingsEditor.commit();
	}
	
	public int getVersionCode()
	{
		return mVersionCode;
	}

	/**
	 * Compares without storing anything, so it must be called before isFirstRunAfterVersionUpdate
	 * in the same launch, because that method overwrites the stored code. If the key is missing
	 * and mVersionCode is also 0, it reports false.
	 */
	public boolean isFirstDontSave() {
		int lastVersion = mSettings.getInt("versionCode", 0);
		if (lastVersion != mVersionCode) {
			// it's the first time running this version
			return true;
		}

		// the version has stayed the same
		return false;
	}

	/**
	 * Compares against the value read before the write, so only the first call after a version
	 * change returns true; later calls see the stored code match.
	 */
	public boolean isFirstRunAfterVersionUpdate() {
		int lastVersion = mSettings.getInt("versionCode", 0);
		mSettingsEditor.putInt("versionCode", mVersionCode);
		saveSettings();
		if (lastVersion != mVersionCode) {
			// it's the first time running this version
			return true;
		}

		// the version has stayed the same
		return false;
	}
	
	public void setEnableMusic(boolean enableMusic)
	{
		mSettingsEditor.putBoolean(MUSIC_ENABLED_ATTRIB, enableMusic);
		saveSettings();
	}

	public boolean isEnableMusic()
	{
		return mSettings.getBoolean(MUSIC_ENABLED_ATTRIB, true);
	}
	
	public void setEnableSound(boolean enableSound)
	{
		mSettingsEditor.putBoolean(SOUND_ENABLED_ATTRIB, enableSound);
		saveSettings();
	}
	
	public boolean isEnableSound()
	{
		return mSettings.getBoolean(SOUND_ENABLED_ATTRIB, true);
	}
	
	public int getLastAdCounter() {
		return mSettings.getInt(AD_COUNTER_ID_ATTRIB, 0);
	}
	
	public void setLastAdCounter(int count) {
		// Only staged on the editor; it is persisted by the next method here that calls
		// saveSettings.
		mSettingsEditor.putInt(AD_COUNTER_ID_ATTRIB, count);
	}
	
	public int getCountAdCounterDisplayed() {
		return mSettings.getInt(AD_COUNTER_DISPLAYED, 0);
	}
	
	public void setCountAdCounterDisplayed(int count) {
		// Staged without a commit, like setLastAdCounter.
		mSettingsEditor.putInt(AD_COUNTER_DISPLAYED, count);
	}
	

	/**
	 * Created in the constructor before the first-launch seeding, which writes spins through it.
	 */
	CasinoStore mStore;
	public GameSettings(Context context) {

		// Uses the application context, so the preferences and the store are not tied to the
		// lifetime of the passed context.
		mSettings = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
		mSettingsEditor = mSettings.edit();


		PackageManager manager = context.getPackageManager();
		try {
		    // The package name comes from the generated R class; on NameNotFoundException
		    // mVersionCode keeps 0.
		    final PackageInfo info = manager.getPackageInfo(R.class.getPackage().getName(), 0);
		    mVersionCode = info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
		    e.printStackTrace();
		}

		// Must come before the seeding below, because setSpins builds its stored string from the
		// store's device id.
		mStore = new CasinoStore(context.getApplicationContext());

		// first run: seed the initial spins, anti-skulls and bonus date
		boolean isExisted = mSettings.getBoolean(INIT_SPINS_ATTRIB, false);
		// Each write commits separately, and the INIT_SPINS_ATTRIB flag is committed last, so if
		// the sequence stops midway the seeding runs again on the next launch.
		if (!isExisted)			
		{
			mStore.setSpins(INITIAL_SPINS_AMOUNT);
			saveAntiSkull(INITIAL_ANTISKULL_AMOUNT);
			saveNextDateBonus(20);
			mSettingsEditor.putBoolean(INIT_SPINS_ATTRIB, true);
			saveSettings();
		}

	}
	
	/**
	 * Non-static inner class: it writes through the outer mSettings and mSettingsEditor, and
	 * delegates anti-skulls to the outer plain-int methods, which have no device prefix.
	 */
	class CasinoStore implements CasinoStoreInterface
	{
		public ArrayList<Integer> mHats = new ArrayList<Integer>();
		private static final String COINS_STR = "snioc";
		private static final String SPINS_STR = "offset_key";
		public String mDeviceId;
		
		
		public CasinoStore(Context context)
		{
			// Reads the device's ANDROID_ID to use as the prefix for stored balances.
			mDeviceId = Settings.Secure.getString(context.getContentResolver(),
		            Settings.Secure.ANDROID_ID); 
			
			// Falls back to a fixed id when none is available, so a prefix always exists.
			if (mDeviceId == null || mDeviceId.equals("")) {
				mDeviceId = "123456789";
			}
			
		}
		
	    @Override
		public void setScore(long val) {
			// Writes the long and then marks the score dirty; both writes are committed.
			setValueInShared(val, COINS_STR);
			setScoreDirty(true);
		}

		@Override
		public int getCurrentScoreBalance() {
			// A missing key reads as "", which lacks the prefix, so the balance is 0.
			return getValueFromShared(mSettings.getString(COINS_STR, ""));
		}

		@Override
		public void setSpins(int spins) {
			setValueInShared(spins, SPINS_STR);
		}
		
		@Override
		public int getCurrentSpinsBalance() {
			return getValueFromShared(mSettings.getString(SPINS_STR, ""));
		}
		
		// values are stored as "<deviceId>_<value>"
		private void setValueInShared(long val, String index) {
			String valPayload = mDeviceId + "_" + String.valueOf(val);
			mSettingsEditor.putString(index, valPayload);
			saveSettings();
		}
		
		/**
		 * Returns 0 unless the string starts with this device's prefix and the rest parses to a
		 * non-negative int. For example, with id "a1": "a1_42" gives 42, "a1_-3" gives 0 and
		 * "b2_42" gives 0.
		 */
		private int getValueFromShared(String toConvert) {
			int value = 0;
			String prefix = mDeviceId + "_";
			
			if (toConvert.startsWith(prefix))
			{				
				String toParse = toConvert.substring(prefix.length());
				try
				{
					// Non-digits, or values beyond int range (possible because setScore accepts a
					// long), throw here and are caught, leaving value at 0.
					int parsed = Integer.parseInt(toParse);
									
					if (parsed >= 0) {
						value = parsed;
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				
			}
			return value;			
		}
		
		@Override
		public void addSpins(int spinsToAdd) {

			// Non-positive amounts are ignored; otherwise the current balance plus the amount is
			// stored, for example 30 + 5 gives 35.
			if (spinsToAdd > 0) {
				final int currentSpinBalance = getCurrentSpinsBalance();
				setSpins(currentSpinBalance + spinsToAdd);
			}
			
		}

		@Override
		public void addAntiSkull(int amount) {
			// Same rule for anti-skulls: amounts of 0 or less change nothing, and positive ones
			// are added to getAntiSkull's value and committed.
			if (amount > 0) {
				int antiSkull = getAntiSkull();				
				antiSkull = antiSkull + amount;
				saveAntiSkull(antiSkull);
			}
		}

	}
	
}
