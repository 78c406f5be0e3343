/** Stand-in for AndEngine's BaseAudioManager: keeps the audio entities made through it (stubs/java, see README). */
package org.andengine.audio;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAudioManager<T extends BaseAudioEntity> {
	private final List<T> mAudioEntities = new ArrayList<T>();

	public synchronized void add(final T pAudioEntity) {
		this.mAudioEntities.add(pAudioEntity);
	}

	public synchronized boolean remove(final BaseAudioEntity pAudioEntity) {
		return this.mAudioEntities.remove(pAudioEntity);
	}
}
