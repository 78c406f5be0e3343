/** Stand-in for AndEngine's ColorModifier: eases the entity's red, green and blue (stubs/java, see README). */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.BaseDurationModifier;

public class ColorModifier extends BaseDurationModifier<IEntity> implements IEntityModifier {
	private final float[] mFrom;
	private final float[] mTo;

	/** The colours are read now, so passing an entity's live colour is fine. */
	public ColorModifier(final float pDuration, final Color pFromColor, final Color pToColor) {
		super(pDuration);
		this.mFrom = new float[] { pFromColor.getRed(), pFromColor.getGreen(), pFromColor.getBlue() };
		this.mTo = new float[] { pToColor.getRed(), pToColor.getGreen(), pToColor.getBlue() };
	}

	@Override
	protected void onManagedInitialize(final IEntity pEntity) {
		pEntity.setColor(this.mFrom[0], this.mFrom[1], this.mFrom[2]);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		final float p = this.mDuration <= 0 ? 1 : this.mSecondsElapsed / this.mDuration;
		pEntity.setColor(this.mFrom[0] + p * (this.mTo[0] - this.mFrom[0]), this.mFrom[1] + p * (this.mTo[1] - this.mFrom[1]), this.mFrom[2] + p * (this.mTo[2] - this.mFrom[2]));
	}
}
